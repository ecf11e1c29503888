/*
 * Declares callbacks for a task schedule screen: loading task details, schedule details, rule
 * details and the project rule list, updating the actual start and finish dates, and updating the
 * task. Each request has a success method that takes its response object and an error method that
 * takes a String message.
 */
package com.app.wrench.smartprojectipms.view;

import com.app.wrench.smartprojectipms.model.Wbs.DisplayTaskDetailsResponse;
import com.app.wrench.smartprojectipms.model.Wbs.ProjectRuleListResponse;
import com.app.wrench.smartprojectipms.model.Wbs.TaskRuleDetailsResponse;
import com.app.wrench.smartprojectipms.model.Wbs.TaskScheduleDetailsResponse;
import com.app.wrench.smartprojectipms.model.Wbs.UpdateTaskCompletionResponse;
import com.app.wrench.smartprojectipms.model.Wbs.UpdateTaskResponse;

public interface TaskScheduleView {

    void taskDetailViewResponse(DisplayTaskDetailsResponse response);

    void taskDetailViewError(String error);

    /**
     * Actual start and actual finish updates each have their own pair, but both answer with
     * UpdateTaskCompletionResponse, so only the method called tells them apart.
     */
    void updateActualStartDateView(UpdateTaskCompletionResponse response);

    void updateActualStartDateError(String message);

    void updateActualFinishDateView(UpdateTaskCompletionResponse response);

    void updateActualFinishDateError(String message);

    void taskScheduleDetailView(TaskScheduleDetailsResponse response);

    void taskScheduleDetailError(String message);

    void taskRuleDetailsView(TaskRuleDetailsResponse response);

    void taskRuleDetailsError(String message);

    /**
     * General task updates answer with UpdateTaskResponse, not the completion response used for
     * date changes.
     */
    void updateTaskView(UpdateTaskResponse response);

    void updateTaskError(String message);

    void taskProjectRuleListView(ProjectRuleListResponse response);

    void taskProjectRuleListError(String message);
}
