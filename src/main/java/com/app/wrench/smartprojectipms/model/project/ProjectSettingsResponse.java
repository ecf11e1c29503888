/*
 * Wraps one ProjectSettings object under the lowercase JSON key projectSettings and inherits
 * whatever BaseResponse declares, while the nested object uses its own PascalCase keys.
 */
package com.app.wrench.smartprojectipms.model.project;

import com.app.wrench.smartprojectipms.model.Utilities.BaseResponse;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ProjectSettingsResponse extends BaseResponse {

    /**
     * Null when the response has no projectSettings key, so check it before reading any setting.
     */
    @SerializedName("projectSettings")
    @Expose
    private ProjectSettings projectSettings;


    public ProjectSettingsResponse() {
    }

    /**
     *
     * @return
     * The projectSettings
     */
    public ProjectSettings getProjectSettings() {
        return projectSettings;
    }

    /**
     *
     * @param projectSettings
     * The projectSettings
     */
    public void setProjectSettings(ProjectSettings projectSettings) {
        this.projectSettings = projectSettings;
    }

}
