/*
 * Declares two success callbacks, one for the no-quantity case and one for the quantity case, both
 * receiving a CreateRuleResponse, plus one String error callback for both.
 */
package com.app.wrench.smartprojectipms.view;

import com.app.wrench.smartprojectipms.model.Wbs.CreateRuleResponse;

public interface UpdateProgressDialogView {
    void updateProgressDialogNoQuantity(CreateRuleResponse response);

    void updateProgressDialogQuantity(CreateRuleResponse response);

    void updateProgressDialogError(String error);
}
