/*
 * Request body naming a task, a revision and a view, serialized by Gson with BaseRequest's fields.
 */
package com.app.wrench.smartprojectipms.model.Wbs;

import com.app.wrench.smartprojectipms.model.Utilities.BaseRequest;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TaskBasicDetailsRequest extends BaseRequest {

    /**
     * All three IDs are Strings, so they go out as quoted JSON values, for example "12" rather
     * than 12, and no numeric check happens here.
     */
    @SerializedName("RevisionNo")
    @Expose
    private String revisionNo;
    @SerializedName("TaskID")
    @Expose
    private String taskID;
    @SerializedName("ViewID")
    @Expose
    private String viewID;

    public String getRevisionNo() {
        return revisionNo;
    }

    public void setRevisionNo(String revisionNo) {
        this.revisionNo = revisionNo;
    }

    public String getTaskID() {
        return taskID;
    }

    public void setTaskID(String taskID) {
        this.taskID = taskID;
    }

    public String getViewID() {
        return viewID;
    }

    public void setViewID(String viewID) {
        this.viewID = viewID;
    }

}
