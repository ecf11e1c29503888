/*
 * Declares one pair for checklist trigger details: a DataResponse on success or a String error
 * message.
 */
package com.app.wrench.smartprojectipms.view;

import com.app.wrench.smartprojectipms.model.DefectAndNcr.DataResponse;

public interface CheckListDetailDialogHolderView {
    void getCheckListTriggerDetailsResponse(DataResponse getCheckListTriggerDetailsResponsedata);

    void getCheckListTriggerDetailsResponseError(String msg);
}
