/*
 * Declares the callbacks for a checklist attachment dialog. They cover the triggered checklist
 * list, updates to triggered checklist details, trigger details, file download and file
 * management. Each returns a typed response or a String error message.
 */
package com.app.wrench.smartprojectipms.view;

import com.app.wrench.smartprojectipms.model.DefectAndNcr.DataResponse;
import com.app.wrench.smartprojectipms.model.DefectAndNcr.ProcessResponse;
import com.app.wrench.smartprojectipms.model.FileManager.DownloadFileResponse;
import com.app.wrench.smartprojectipms.model.FileManager.ManageFileResponse;

public interface CheckListAttachmentDialogView {
    void getCheckedTriggeredListResponse(DataResponse checkedTriggeredListResponse);

    void getCheckedTriggeredListResponseError(String msg);

    void getUpdateTriggeredListDetailsResponse(ProcessResponse processResponse);

    void getUpdateTriggeredListDetailsResponseError(String msg);

    void getCheckLIstTriggerDetailsResponseError(String msg);

    void getCheckListTriggerDetailsResponse(DataResponse getCheckListTriggerDetailsResponsedata);

    void getDownloadFileResponse(DownloadFileResponse downloadFileResponse);

    void getDownloadFileResponseError(String msg);

    void getManageFileResponse(ManageFileResponse managefileResponse);

    void getManageFileError(String msg);
}
