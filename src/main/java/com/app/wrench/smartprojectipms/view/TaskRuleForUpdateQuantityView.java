/*
 * Declares two callback pairs: one delivers a TaskRuleResponse for the quantity update, the other
 * the UpdateProgressResponse after a quantity update is sent. Both fail with a String message.
 */
package com.app.wrench.smartprojectipms.view;

import com.app.wrench.smartprojectipms.model.Wbs.TaskRuleResponse;
import com.app.wrench.smartprojectipms.model.Wbs.UpdateProgressResponse;

public interface TaskRuleForUpdateQuantityView {
    void updateQuantityResponse(TaskRuleResponse response);

    void updateQuantityError(String error);

    void sendUpdateQuantityResponse(UpdateProgressResponse response);

    void sendUpdateQuantityError(String error);
}
