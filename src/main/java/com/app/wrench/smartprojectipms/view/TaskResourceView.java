/*
 * Declares callbacks for task resources: one pair for loading resource details and one for the
 * task update, whose success method also receives a String message.
 */
package com.app.wrench.smartprojectipms.view;

import com.app.wrench.smartprojectipms.model.Wbs.TaskResouceDetailsResponse;
import com.app.wrench.smartprojectipms.model.Wbs.UpdateTaskResponse;

public interface TaskResourceView {
    void getTaskResouceDetailsResponse(TaskResouceDetailsResponse response);

    void getTaskResouceDetailsResponseError(String error);

    void getUpdateTaskResponse(UpdateTaskResponse response, String message);

    void getUpdateTaskResponseError(String error);
}
