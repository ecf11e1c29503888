/*
 * Request body carrying a task ID and task revision number under the keys TaskId and
 * TaskRevisionNumber, serialized by Gson together with the fields inherited from BaseRequest.
 */
package com.app.wrench.smartprojectipms.model.Wbs;

import com.app.wrench.smartprojectipms.model.Utilities.BaseRequest;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RelatedFileRequest extends BaseRequest {
    /**
     * If left null, this key is dropped from the output under Gson's default of not serializing
     * nulls.
     */
    @SerializedName("TaskId")
    @Expose
    private Integer TaskId;
    @SerializedName("TaskRevisionNumber")
    @Expose
    private Integer TaskRevisionNumber;

    public Integer getTaskId() {
        return TaskId;
    }

    public void setTaskId(Integer taskId) {
        TaskId = taskId;
    }

    public Integer getTaskRevisionNumber() {
        return TaskRevisionNumber;
    }

    public void setTaskRevisionNumber(Integer taskRevisionNumber) {
        TaskRevisionNumber = taskRevisionNumber;
    }
}
