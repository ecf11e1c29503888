/*
 * Declares callbacks for task remarks: loading them through a DisplayTaskDetailsResponse, updating
 * them, and a bulk security check that also receives an int from. Each success method takes a
 * response object, and each failure takes a String message.
 */
package com.app.wrench.smartprojectipms.view;

import com.app.wrench.smartprojectipms.model.Security.BulkCheckSecurityResponse;
import com.app.wrench.smartprojectipms.model.Wbs.DisplayTaskDetailsResponse;
import com.app.wrench.smartprojectipms.model.Wbs.UpdateTaskResponse;

public interface TaskRemarksView {
    void getTaskRemarksRespons(DisplayTaskDetailsResponse response);

    void getTaskRemarksError(String message);

    void updateTaskRemarksResponse(UpdateTaskResponse response);

    void updateTaskRemarksError(String message);

    void getSecurityResponse(BulkCheckSecurityResponse body, int from);

    void getSecuirtyError(String message);
}
