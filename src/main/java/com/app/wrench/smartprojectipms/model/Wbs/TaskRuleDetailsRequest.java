/*
 * Request body pairing a filter condition string with a list of task details; callers set both,
 * and because the class has no getters only Gson reads them.
 */
package com.app.wrench.smartprojectipms.model.Wbs;

import com.app.wrench.smartprojectipms.model.Utilities.BaseRequest;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TaskRuleDetailsRequest extends BaseRequest {

    @SerializedName("FilterCondition")
    @Expose
    private String filterCondition;

    @SerializedName("TaskDetails")
    @Expose
    private List<TaskDetail> taskDetails;

    public void setFilterCondition(String filterCondition) {
        this.filterCondition = filterCondition;
    }

    public void setTaskDetails(List<TaskDetail> taskDetails) {
        this.taskDetails = taskDetails;
    }
}
