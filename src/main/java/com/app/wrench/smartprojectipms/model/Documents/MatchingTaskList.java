/*
 * Holds one TaskId and ProcessId pair, used as an entry in LinkDocumentToObjectRequest's
 * MatchingTaskList.
 */
package com.app.wrench.smartprojectipms.model.Documents;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MatchingTaskList {
    /**
     * Both ids are nullable Integers; with Gson's default settings a null one is left out of the
     * JSON.
     */
    @SerializedName("TaskId")
    @Expose
    private Integer TaskId;

    @SerializedName("ProcessId")
    @Expose
    private Integer ProcessId;

    public Integer getProcessId() {
        return ProcessId;
    }

    public void setProcessId(Integer processId) {
        ProcessId = processId;
    }

    public Integer getTaskId() {
        return TaskId;
    }

    public void setTaskId(Integer taskId) {
        TaskId = taskId;
    }
}
