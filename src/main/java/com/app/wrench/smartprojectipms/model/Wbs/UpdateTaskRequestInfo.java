/*
 * Write-only pair of a process id and a task id, both Strings, used in the UpdateTaskRequestInfo
 * lists of both the percentage request and the task completion request.
 */
package com.app.wrench.smartprojectipms.model.Wbs;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Names the task an update applies to.
 */
public class UpdateTaskRequestInfo {

    @SerializedName("ProcessId")
    @Expose
    private String processId;

    @SerializedName("TaskId")
    @Expose
    private String taskId;

    public void setProcessId(String processId) {
        this.processId = processId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }
}
