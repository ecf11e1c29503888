/*
 * Declares callbacks for issue status counts, both overall and origin-wise, each as a
 * DataResponse, plus a security check result. Each of the three has its own String error callback.
 */
package com.app.wrench.smartprojectipms.view;

import com.app.wrench.smartprojectipms.model.DefectAndNcr.DataResponse;
import com.app.wrench.smartprojectipms.model.Security.CheckSecurityResponse;

public interface IssueStatusActivityView {
    void getIssueStatusCount(DataResponse body);

    void getIssueStatusCountError(String error);

    void issueSecurityResponse(CheckSecurityResponse checkSecurityResponse);

    void issueSecurityError(String error);

    void getOriginWiseIssueStatusCountResponse(DataResponse body);

    void getOriginWiseIssueStatusCountError(String error);
}
