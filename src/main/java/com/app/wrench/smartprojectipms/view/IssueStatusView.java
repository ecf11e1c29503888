/*
 * Declares two callback pairs: file management results as ManageFileResponse and issue status
 * updates as ProcessResponse, each with a String error callback.
 */
package com.app.wrench.smartprojectipms.view;

import com.app.wrench.smartprojectipms.model.DefectAndNcr.ProcessResponse;
import com.app.wrench.smartprojectipms.model.FileManager.ManageFileResponse;

public interface IssueStatusView {
    void getManageFileResponse(ManageFileResponse manageFileResponse);

    void getManageFileError(String error);

    void issueStatusUpdateResponse(ProcessResponse processResponse);

    void issueStatusUpdateResponseError(String error);
}
