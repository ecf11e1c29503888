/*
 * Declares one callback pair for sending a hybrid progress update: an UpdateProgressResponse on
 * success or a String error.
 */
package com.app.wrench.smartprojectipms.view;

import com.app.wrench.smartprojectipms.model.Wbs.UpdateProgressResponse;

public interface TaskRuleForUpdateHybridView {
    void sendUpdateHybridResponse(UpdateProgressResponse response);

    void sendUpdateHybridError(String error);
}
