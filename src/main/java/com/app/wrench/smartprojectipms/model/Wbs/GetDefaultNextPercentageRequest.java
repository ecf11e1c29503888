/*
 * Request body that names one task by its id, held as a String rather than a number, for the
 * default next percentage.
 */
package com.app.wrench.smartprojectipms.model.Wbs;

import com.app.wrench.smartprojectipms.model.Utilities.BaseRequest;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GetDefaultNextPercentageRequest extends BaseRequest {

    @SerializedName("TaskID")
    @Expose
    private String taskID;

    public void setTaskID(String taskID) {
        this.taskID = taskID;
    }
}
