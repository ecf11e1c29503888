/*
 * Response carrying a list of TaskOperationStatus entries under the key
 * TaskCompleteStatusCollection, plus the fields from BaseResponse.
 */
package com.app.wrench.smartprojectipms.model.Wbs;

import com.app.wrench.smartprojectipms.model.Utilities.BaseResponse;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TaskCompleteResponse extends BaseResponse {
    /**
     * Stays null, not an empty list, when the key is missing from the JSON, so check for null
     * before iterating.
     */
    @SerializedName("TaskCompleteStatusCollection")
    @Expose
    private List<TaskOperationStatus> TaskCompleteStatusCollection;

    public List<TaskOperationStatus> getTaskCompleteStatusCollection() {
        return TaskCompleteStatusCollection;
    }

    public void setTaskCompleteStatusCollection(List<TaskOperationStatus> taskCompleteStatusCollection) {
        TaskCompleteStatusCollection = taskCompleteStatusCollection;
    }
}
