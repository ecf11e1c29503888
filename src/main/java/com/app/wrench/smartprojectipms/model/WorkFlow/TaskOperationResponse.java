/*
 * Extends BaseResponse with three lists returned by a task operation: a status entry for each
 * task, user stage origin entries, and error blocks. Gson fills each list from its named key. A
 * missing key leaves its list null rather than empty, so callers must check for null before
 * iterating.
 */
package com.app.wrench.smartprojectipms.model.WorkFlow;

import com.app.wrench.smartprojectipms.model.Utilities.BaseResponse;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TaskOperationResponse extends BaseResponse {
    @Expose
    @SerializedName("TaskOperationStatusCollection")
    private List<TaskOperationStatus> TaskOperationStatusCollection;

    /**
     * Returns the stored list itself, not a copy, so changes a caller makes to it are visible
     * through this response.
     */
    public List<TaskOperationStatus> getTaskOperationStatusCollection() {
        return TaskOperationStatusCollection;
    }

    public void setTaskOperationStatusCollection(List<TaskOperationStatus> taskOperationStatusCollection) {
        TaskOperationStatusCollection = taskOperationStatusCollection;
    }

    @Expose
    @SerializedName("UserStageOriginStatus")
    private List<UserStageOriginStatus> UserStageOriginStatus;

    public List<UserStageOriginStatus> getUserStageOriginStatus() {
        return UserStageOriginStatus;
    }

    public void setUserStageOriginStatus(List<UserStageOriginStatus> userStageOriginStatus) {
        UserStageOriginStatus = userStageOriginStatus;
    }

    @Expose
    @SerializedName("Error")
    private List<ErrorBlock> Error;

    public List<ErrorBlock> getError() {
        return Error;
    }

    public void setError(List<ErrorBlock> error) {
        Error = error;
    }
}
