/*
 * Carries the identity, process and error fields of one task operation, which Gson reads from or
 * writes to JSON. Each field is bound to a fixed key by @SerializedName, so the Java names can
 * change without changing the wire format.
 */
package com.app.wrench.smartprojectipms.model.Wbs;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TaskOperationStatus {

    /**
     * The numeric fields are Integer, not int, so a key that is absent or null in the JSON leaves
     * null. Unboxing such a value, as in int id = getTaskId(), throws NullPointerException.
     */
    @SerializedName("TaskId")
    @Expose
    private Integer TaskId;
    @SerializedName("TaskName")
    @Expose
    private String TaskName;
    @SerializedName("WbsRefNumber")
    @Expose
    private String WbsRefNumber;
    @SerializedName("ErrorMessage")
    @Expose
    private String ErrorMessage;
    @SerializedName("ProcessId")
    @Expose
    private Integer ProcessId;
    @SerializedName("ProcessStatus")
    @Expose
    private Integer ProcessStatus;
    /**
     * A fractional number such as 3.5 under ErrorCode makes Gson fail the whole parse with a
     * JsonSyntaxException rather than round it.
     */
    @SerializedName("ErrorCode")
    @Expose
    private Integer ErrorCode;
    @SerializedName("RoutingID")
    @Expose
    private Integer RoutingID;

    public Integer getTaskId() {
        return TaskId;
    }

    /**
     * The field name starts with a capital letter. The lowercase parameter is what keeps this
     * assignment from writing the field to itself, and every setter in this class relies on the
     * same difference.
     */
    public void setTaskId(Integer taskId) {
        TaskId = taskId;
    }

    public String getTaskName() {
        return TaskName;
    }

    public void setTaskName(String taskName) {
        TaskName = taskName;
    }

    public String getWbsRefNumber() {
        return WbsRefNumber;
    }

    public void setWbsRefNumber(String wbsRefNumber) {
        WbsRefNumber = wbsRefNumber;
    }

    public String getErrorMessage() {
        return ErrorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        ErrorMessage = errorMessage;
    }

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

    public Integer getErrorCode() {
        return ErrorCode;
    }

    public void setErrorCode(Integer errorCode) {
        ErrorCode = errorCode;
    }

    public Integer getRoutingID() {
        return RoutingID;
    }

    public void setRoutingID(Integer routingID) {
        RoutingID = routingID;
    }
}
