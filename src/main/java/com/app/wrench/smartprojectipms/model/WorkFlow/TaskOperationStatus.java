/*
 * Describes the outcome of one task within a task operation: the process and task it concerns, the
 * task's WBS reference, a status code, a routing id, and an error code with a message. Instances
 * arrive in TaskOperationResponse's status list through Gson, each field bound to its
 * @SerializedName key. Field declarations are interleaved with the accessors, and Gson binds them
 * by field wherever they appear.
 */
package com.app.wrench.smartprojectipms.model.WorkFlow;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TaskOperationStatus {
    @Expose
    @SerializedName("ProcessId")
    private Integer ProcessId;
    @Expose
    @SerializedName("TaskId")
    private Integer TaskId;
    @Expose
    @SerializedName("TaskName")
    private String TaskName;

    public Integer getTaskId() {
        return TaskId;
    }

    public void setTaskId(Integer taskId) {
        TaskId = taskId;
    }

    public String getTaskName() {
        return TaskName;
    }

    public void setTaskName(String taskName) {
        TaskName = taskName;
    }

    @Expose
    @SerializedName("WbsRefNumber")
    private String WbsRefNumber;

    public String getWbsRefNumber() {
        return WbsRefNumber;
    }

    public void setWbsRefNumber(String wbsRefNumber) {
        WbsRefNumber = wbsRefNumber;
    }

    @Expose
    @SerializedName("ErrorMessage")
    private String ErrorMessage;

    public String getErrorMessage() {
        return ErrorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        ErrorMessage = errorMessage;
    }

    /**
     * A numeric status code that this class does not interpret, so the meaning of each value is
     * decided by the code that reads it.
     */
    @Expose
    @SerializedName("ProcessStatus")
    private Integer ProcessStatus;

    public Integer getProcessId() {
        return ProcessId;
    }

    public void setProcessId(Integer processId) {
        ProcessId = processId;
    }

    public Integer getProcessStatus() {
        return ProcessStatus;
    }

    public void setProcessStatus(Integer processStatus) {
        ProcessStatus = processStatus;
    }

    /**
     * Paired with ErrorMessage, but both are nullable and nothing here requires that when one is
     * set the other is too.
     */
    @Expose
    @SerializedName("ErrorCode")
    private Integer ErrorCode;

    public Integer getErrorCode() {
        return ErrorCode;
    }

    public void setErrorCode(Integer errorCode) {
        ErrorCode = errorCode;
    }

    /**
     * The JSON key is RoutingID with a capital ID. It stays null when the key is missing.
     */
    @Expose
    @SerializedName("RoutingID")
    private Integer RoutingID;

    public Integer getRoutingID() {
        return RoutingID;
    }

    public void setRoutingID(Integer routingID) {
        RoutingID = routingID;
    }
}
