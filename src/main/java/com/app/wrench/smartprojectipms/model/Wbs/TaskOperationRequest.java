/*
 * Wraps a list of TaskOperationParameters under the JSON key TaskParametersForOperation, alongside
 * BaseRequest's own keys. The list is stored and returned as the same reference.
 */
package com.app.wrench.smartprojectipms.model.Wbs;

import com.app.wrench.smartprojectipms.model.Utilities.BaseRequest;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TaskOperationRequest extends BaseRequest {

    @SerializedName("TaskParametersForOperation")
    @Expose
    private List<TaskOperationParameters> TaskParametersForOperation;

    public List<TaskOperationParameters> getTaskParametersForOperation() {
        // Returns null until the setter runs, and otherwise the caller's own list, so later
        // changes to that list show up here.
        return TaskParametersForOperation;
    }

    public void setTaskParametersForOperation(List<TaskOperationParameters> taskParametersForOperation) {
        TaskParametersForOperation = taskParametersForOperation;
    }
}
