/*
 * Declares callbacks for issue lists and status lists, a security check, status updates, issue
 * details, removal, notification and close updates. The list arrives through either
 * issueListViewResponse or issueListViewResponseStatus, both as DataResponse, and
 * issueListViewResponseEoor is the only list failure callback declared.
 */
package com.app.wrench.smartprojectipms.view;

import com.app.wrench.smartprojectipms.model.DefectAndNcr.DataResponse;
import com.app.wrench.smartprojectipms.model.DefectAndNcr.ProcessResponse;
import com.app.wrench.smartprojectipms.model.Security.CheckSecurityResponse;

public interface IssueListView {
    void issueListViewResponse(DataResponse body);

    void issueSecurityResponse(CheckSecurityResponse checkSecurityResponse);

    void issueSecurityError(String error);

    void issueListViewResponseEoor(String error);

    void issueStatusProcessError(String error);

    void issueStatusUpdateResponse(ProcessResponse processResponse);

    void issueListViewResponseStatus(DataResponse body);


    void issueDetailsResponse(DataResponse body);

    void issueDetailsError(String error);

    void issueListRemoveResponse(ProcessResponse body);

    void issueListRemoveError(String error);

    void issueNotifyResponse(DataResponse body);

    void issueNotifyError(String error);

    /**
     * Close updates take a ProcessResponse, like status updates and removal, and no separate error
     * callback is declared for them.
     */
    void issueCloseUpdateResponse(ProcessResponse body);
}
