/*
 * Adds a task id and a revision number, written by Gson under the TaskID and RevisionNumber keys,
 * to the fields of BaseRequest.
 */
package com.app.wrench.smartprojectipms.model.Wbs;

import com.app.wrench.smartprojectipms.model.Utilities.BaseRequest;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TaskRelatedDocumentsDetailsRequest extends BaseRequest {

    /**
     * Both fields are Integer, so an unset value stays null. By default Gson leaves null fields
     * out of the JSON unless serializeNulls is enabled.
     */
    @SerializedName("TaskID")
    @Expose
    private Integer taskID;
    @SerializedName("RevisionNumber")
    @Expose
    private Integer revisionNumber;

    public Integer getRevisionNumber() {
        return revisionNumber;
    }

    public void setRevisionNumber(Integer revisionNumber) {
        this.revisionNumber = revisionNumber;
    }

    public Integer getTaskID() {
        return taskID;
    }

    public void setTaskID(Integer taskID) {
        this.taskID = taskID;
    }
}
