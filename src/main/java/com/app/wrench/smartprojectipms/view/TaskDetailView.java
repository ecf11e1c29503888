/*
 * Declares three callback pairs for a task detail screen: loading task details, updating task
 * completion and loading the project's basic details. Each pair has a success method that takes
 * the typed response and an error method that takes a String message, so each request has one path
 * for a result and one for a failure.
 */
package com.app.wrench.smartprojectipms.view;

import com.app.wrench.smartprojectipms.model.Wbs.DisplayTaskDetailsResponse;
import com.app.wrench.smartprojectipms.model.Wbs.UpdateTaskCompletionResponse;
import com.app.wrench.smartprojectipms.model.project.GetProjectBasicDetailsResponse;

public interface TaskDetailView {

    void taskDetailViewResponse(DisplayTaskDetailsResponse response);

    void taskDetailViewError(String error);

    void updateTaskCompletionViewResponse(UpdateTaskCompletionResponse response);

    void updateTaskCompletionViewError(String message);

    void getProjectBasicDetailsViewResponse(GetProjectBasicDetailsResponse response);

    void getProjectBasicDetailsViewError(String message);

}
