/*
 * Request body extending BaseRequest with a list of IssueProcessLog entries.
 */
package com.app.wrench.smartprojectipms.model.DefectAndNcr.IssueList;

import com.app.wrench.smartprojectipms.model.Utilities.BaseRequest;

import java.util.List;

public class IssueProcessLogRequest extends BaseRequest {

    private List<IssueProcessLog> issueProcessLogs;

    public List<IssueProcessLog> getIssueProcessLogs() {
        return issueProcessLogs;
    }

    public void setIssueProcessLogs(List<IssueProcessLog> processLogs) {
        this.issueProcessLogs = processLogs;
    }
}
