/*
 * Holds the reply to a task completion update, which Gson reads from JSON: a bulk operation id and
 * two lists, along with whatever BaseResponse carries. Each @SerializedName fixes the JSON key, so
 * a Java field can be renamed without changing the key it reads.
 */
package com.app.wrench.smartprojectipms.model.Wbs;

import com.app.wrench.smartprojectipms.model.Utilities.BaseResponse;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class UpdateTaskCompletionResponse extends BaseResponse {

    /**
     * This key starts with a capital B while the other two keys start lowercase. Gson matches keys
     * case-sensitively, so a spelling that differs from the server's leaves the field null.
     */
    @SerializedName("BulkOperationId")
    @Expose
    private Integer bulkOperationId;
    /**
     * The elements are untyped, so Gson builds them as generic maps, lists, strings, Double
     * numbers or booleans, and callers must cast them.
     */
    @SerializedName("processStatusDetails")
    @Expose
    private List<Object> processStatusDetails = null;
    /**
     * Stays null when the key is absent from the JSON, so check before iterating.
     */
    @SerializedName("taskOperationStatus")
    @Expose
    private List<TaskOperationStatus> taskOperationStatus = null;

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

    public List<TaskOperationStatus> getTaskOperationStatus() {
        return taskOperationStatus;
    }

    public void setTaskOperationStatus(List<TaskOperationStatus> taskOperationStatus) {
        this.taskOperationStatus = taskOperationStatus;
    }

}
