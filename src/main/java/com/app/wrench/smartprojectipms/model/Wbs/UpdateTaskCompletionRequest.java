/*
 * Request body that sends the identifiers of the tasks to update together with a list of task
 * details. The setters store both lists by reference, and Gson reads them only when the request is
 * turned into JSON.
 */
package com.app.wrench.smartprojectipms.model.Wbs;

import com.app.wrench.smartprojectipms.model.Utilities.BaseRequest;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class UpdateTaskCompletionRequest extends BaseRequest {

    @SerializedName("UpdateTaskRequestInfo")
    @Expose
    private List<UpdateTaskRequestInfo> updateTaskRequestInfo;

    @SerializedName("TaskDetails")
    @Expose
    private List<TaskDetail> taskDetails;

    public void setUpdateTaskRequestInfo(List<UpdateTaskRequestInfo> updateTaskRequestInfo) {
        this.updateTaskRequestInfo = updateTaskRequestInfo;
    }

    public void setTaskDetails(List<TaskDetail> taskDetails) {
        this.taskDetails = taskDetails;
    }
}
