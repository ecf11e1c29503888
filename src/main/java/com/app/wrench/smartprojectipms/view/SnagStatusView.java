/*
 * Declares two callback pairs, one for a managed-file result and one for a snag status update,
 * each receiving either the response object or a String error message.
 */
package com.app.wrench.smartprojectipms.view;

import com.app.wrench.smartprojectipms.model.DefectAndNcr.ProcessResponse;
import com.app.wrench.smartprojectipms.model.FileManager.ManageFileResponse;

public interface SnagStatusView {
    void getManageFileResponse(ManageFileResponse body);

    void getManageFileError(String s);

    void snagStatusUpdateResponse(ProcessResponse body);

    void snagStatusUpdateResponseError(String s);
}
