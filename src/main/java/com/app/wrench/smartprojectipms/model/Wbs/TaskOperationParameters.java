/*
 * Holds one entry of an operation request as four Gson-mapped values: ProcessId, TaskID and
 * TaskRevisionNumber as Integers, and Remarks as a string. Each is set and read directly.
 */
package com.app.wrench.smartprojectipms.model.Wbs;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TaskOperationParameters {
    @SerializedName("ProcessId")
    @Expose
    private Integer  ProcessId;
    @SerializedName("TaskID")
    @Expose
    private Integer  TaskID;
    /**
     * An Integer here, while TaskDetails keeps the same key as a String, so a value such as "3"
     * must be parsed before it is set.
     */
    @SerializedName("TaskRevisionNumber")
    @Expose
    private Integer  TaskRevisionNumber;
    @SerializedName("Remarks")
    @Expose
    private String Remarks;

    public Integer getProcessId() {
        return ProcessId;
    }

    public void setProcessId(Integer processId) {
        ProcessId = processId;
    }

    public Integer getTaskID() {
        return TaskID;
    }

    public void setTaskID(Integer taskID) {
        TaskID = taskID;
    }

    public Integer getTaskRevisionNumber() {
        return TaskRevisionNumber;
    }

    public void setTaskRevisionNumber(Integer taskRevisionNumber) {
        TaskRevisionNumber = taskRevisionNumber;
    }

    public String getRemarks() {
        return Remarks;
    }

    public void setRemarks(String remarks) {
        Remarks = remarks;
    }
}
