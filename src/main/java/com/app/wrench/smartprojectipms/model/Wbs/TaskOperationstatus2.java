/*
 * Uses the same JSON keys as TaskOperationStatus but types TaskName, WbsRefNumber, ErrorCode and
 * RoutingID as Object, so Gson accepts any JSON type that arrives under those keys. Callers reach
 * the values only through the plain accessors and must check the runtime type before using an
 * Object field.
 */
package com.app.wrench.smartprojectipms.model.Wbs;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TaskOperationstatus2 {

    @SerializedName("TaskId")
    @Expose
    private Integer taskId;
    /**
     * Gson fills an Object field with a String for text, a Double for any number, a Boolean, a
     * List for an array or a Map for an object, so the value's type follows the JSON and not this
     * declaration.
     */
    @SerializedName("TaskName")
    @Expose
    private Object taskName;
    @SerializedName("WbsRefNumber")
    @Expose
    private Object wbsRefNumber;
    /**
     * ErrorMessage stays a String, so a JSON number there is read as its text (7 becomes "7"),
     * while an object or array fails the parse.
     */
    @SerializedName("ErrorMessage")
    @Expose
    private String errorMessage;
    @SerializedName("ProcessId")
    @Expose
    private Integer processId;
    @SerializedName("ProcessStatus")
    @Expose
    private Integer processStatus;
    @SerializedName("ErrorCode")
    @Expose
    private Object errorCode;
    /**
     * "RoutingID": 12 is stored as Double 12.0, so casting getRoutingID() to Integer throws
     * ClassCastException. Convert it through Number instead.
     */
    @SerializedName("RoutingID")
    @Expose
    private Object routingID;

    public Object getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(Object errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public Integer getProcessId() {
        return processId;
    }

    public void setProcessId(Integer processId) {
        this.processId = processId;
    }

    public Integer getProcessStatus() {
        return processStatus;
    }

    public void setProcessStatus(Integer processStatus) {
        this.processStatus = processStatus;
    }

    public Object getRoutingID() {
        return routingID;
    }

    public void setRoutingID(Object routingID) {
        this.routingID = routingID;
    }

    public Integer getTaskId() {
        return taskId;
    }

    public void setTaskId(Integer taskId) {
        this.taskId = taskId;
    }

    public Object getTaskName() {
        return taskName;
    }

    public void setTaskName(Object taskName) {
        this.taskName = taskName;
    }

    public Object getWbsRefNumber() {
        return wbsRefNumber;
    }

    public void setWbsRefNumber(Object wbsRefNumber) {
        this.wbsRefNumber = wbsRefNumber;
    }
}
