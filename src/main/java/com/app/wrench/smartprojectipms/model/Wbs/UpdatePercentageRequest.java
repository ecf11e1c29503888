/*
 * Request body for a percentage update that combines the rules to create, the tasks being updated
 * and the taskProgressCapturedAs integer. Callers fill it through setters, and Gson alone reads
 * it.
 */
package com.app.wrench.smartprojectipms.model.Wbs;

import com.app.wrench.smartprojectipms.model.Utilities.BaseRequest;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class UpdatePercentageRequest extends BaseRequest {

    @SerializedName("CreateRule")
    @Expose
    private List<CreateRule> createRule;

    @SerializedName("UpdateTaskRequestInfo")
    @Expose
    private List<UpdateTaskRequestInfo> updateTaskRequestInfo;

    /**
     * Boxed, so an unset value stays null rather than 0.
     */
    @SerializedName("TaskProgressCapturedAs")
    @Expose
    private Integer taskProgressCapturedAs;

    public void setCreateRule(List<CreateRule> createRule) {
        this.createRule = createRule;
    }

    public void setUpdateTaskRequestInfo(List<UpdateTaskRequestInfo> updateTaskRequestInfo) {
        this.updateTaskRequestInfo = updateTaskRequestInfo;
    }

    public void setTaskProgressCapturedAs(Integer taskProgressCapturedAs) {
        this.taskProgressCapturedAs = taskProgressCapturedAs;
    }
}
