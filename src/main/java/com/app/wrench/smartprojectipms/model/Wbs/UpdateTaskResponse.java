/*
 * Holds the reply to a general task update, which Gson reads from JSON. It uses the same three
 * keys as UpdateTaskCompletionResponse, but its taskOperationStatus list holds
 * TaskOperationstatus2 elements rather than TaskOperationStatus, so one class cannot parse into
 * the other.
 */
package com.app.wrench.smartprojectipms.model.Wbs;

import com.app.wrench.smartprojectipms.model.Utilities.BaseResponse;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class UpdateTaskResponse extends BaseResponse {


    @SerializedName("BulkOperationId")
    @Expose
    private Integer bulkOperationId;
    /**
     * The elements are untyped, so Gson yields generic maps, lists, strings, Double numbers or
     * booleans.
     */
    @SerializedName("processStatusDetails")
    @Expose
    private List<Object> processStatusDetails = null;
    /**
     * Null when the key is missing from the JSON; check before iterating.
     */
    @SerializedName("taskOperationStatus")
    @Expose
    private List<TaskOperationstatus2> taskOperationStatus = null;

    public Integer getBulkOperationId() {
        return bulkOperationId;
    }

    public void setBulkOperationId(Integer bulkOperationId) {
        this.bulkOperationId = bulkOperationId;
    }

    public List<Object> getProcessStatusDetails() {
        return processStatusDetails;
    }

    public void setProcessStatusDetails(List<Object> processStatusDetails) {
        this.processStatusDetails = processStatusDetails;
    }

    public List<TaskOperationstatus2> getTaskOperationStatus() {
        return taskOperationStatus;
    }

    public void setTaskOperationStatus(List<TaskOperationstatus2> taskOperationStatus) {
        this.taskOperationStatus = taskOperationStatus;
    }
}
