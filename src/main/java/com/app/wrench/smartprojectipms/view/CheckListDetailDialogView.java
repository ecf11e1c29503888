/*
 * Declares the callbacks for a checklist detail dialog: triggered-detail updates, trigger details,
 * bulk security checks and control settings. Each has a typed success method and a String error
 * method.
 */
package com.app.wrench.smartprojectipms.view;

import com.app.wrench.smartprojectipms.model.DefectAndNcr.DataResponse;
import com.app.wrench.smartprojectipms.model.DefectAndNcr.ProcessResponse;
import com.app.wrench.smartprojectipms.model.Security.BulkCheckSecurityResponse;
import com.app.wrench.smartprojectipms.model.Utilities.ControlSettingResponse;

public interface CheckListDetailDialogView {
    void getUpdateTriggeredListDetailsResponse(ProcessResponse processResponse);

    void getUpdateTriggeredListDetailsResponseError(String msg);

    void getCheckListTriggerDetailsResponse(DataResponse getCheckListTriggerDetailsResponsedata);

    void getCheckLIstTriggerDetailsResponseError(String msg);

    void getBulkCheckSecurityResponse(BulkCheckSecurityResponse bulkCheckSecurityResponse);

    void getBulkCheckSecurityResponseError(String error);

    void getControlSettingResponse(ControlSettingResponse controlSettingResponse);

    void getControlSettingError(String error);
}
