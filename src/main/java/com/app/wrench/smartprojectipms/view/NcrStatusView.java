/*
 * Declares success and String error callbacks for two operations: updating an NCR status, which
 * returns a ProcessResponse, and managing a file, which returns a ManageFileResponse.
 */
package com.app.wrench.smartprojectipms.view;

import com.app.wrench.smartprojectipms.model.DefectAndNcr.ProcessResponse;
import com.app.wrench.smartprojectipms.model.FileManager.ManageFileResponse;

public interface NcrStatusView {
    void ncrStatusUpdateResponseError(String error);
    void ncrStatusUpdateResponse(ProcessResponse processResponse);

    void getManageFileError(String error);
    void getManageFileResponse(ManageFileResponse manageFileResponse);

}
