/*
 * Read-only per-task outcome filled by Gson: task id, numeric process status and remarks.
 */
package com.app.wrench.smartprojectipms.model.Wbs;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Outcome of the progress update of one task.
 */
public class ProgressUpdateResult {

    @SerializedName("TaskId")
    @Expose
    private Integer taskId;

    /**
     * Returned as a boxed Integer, so it can be null; unboxing it without a check would throw.
     */
    @SerializedName("ProcessStatus")
    @Expose
    private Integer processStatus;

    @SerializedName("Remarks")
    @Expose
    private String remarks;

    public Integer getTaskId() {
        return taskId;
    }

    public Integer getProcessStatus() {
        return processStatus;
    }

    public String getRemarks() {
        return remarks;
    }
}
