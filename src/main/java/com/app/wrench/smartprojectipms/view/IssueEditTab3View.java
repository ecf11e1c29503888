/*
 * Declares callbacks for an issue's tasks and task packages. These cover single-task updates with
 * a name and position, list updates that return the whole List<IssueTasksCustom>, and issue
 * details. There are also two package update success callbacks with a single String error callback
 * between them.
 */
package com.app.wrench.smartprojectipms.view;

import com.app.wrench.smartprojectipms.customDataClasses.IssueDetails.IssueTasksCustom;
import com.app.wrench.smartprojectipms.model.DefectAndNcr.DataResponse;
import com.app.wrench.smartprojectipms.model.DefectAndNcr.ProcessResponse;

import java.util.List;

public interface IssueEditTab3View {
    void getIssueUpdateTaskResponse(ProcessResponse processResponse, String name, int position);

    void getUpdateIssueResponse(ProcessResponse processResponse, List<IssueTasksCustom> tasksCustoms, String name);

    void getIssueUpdateError(String error);

    void issueDetailResponse(DataResponse body);

    void issueDetailError(String error);

    void getIssueUpdateTaskPackageResponse(ProcessResponse processResponse);

    void getIssueUpdateTaskResponsePackage(ProcessResponse processResponse);

    void getIssueUpdateTaskPackageError(String error);



}
