/*
 * Declares one callback pair for project settings; on success an int code arrives alongside the
 * response.
 */
package com.app.wrench.smartprojectipms.view;

import com.app.wrench.smartprojectipms.model.project.ProjectSettingsResponse;

public interface GetProjectSettingsView {
    void getProjectSettingsResponse(ProjectSettingsResponse projectSettingsResponse, int code);

    void getProjectSettingsError(String error);
}
