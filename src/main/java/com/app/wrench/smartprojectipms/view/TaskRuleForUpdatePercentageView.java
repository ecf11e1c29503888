/*
 * Declares one callback pair for sending a percentage progress update: an UpdateProgressResponse
 * on success or a String error.
 */
package com.app.wrench.smartprojectipms.view;

import com.app.wrench.smartprojectipms.model.Wbs.UpdateProgressResponse;

public interface TaskRuleForUpdatePercentageView {

    void sendUpdatePercentageResponse(UpdateProgressResponse response);

    void sendUpdatePercentageError(String error);
}
