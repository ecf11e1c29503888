/*
 * Response wrapper exposing the TaskRulesInfo list; the getter returns null, not an empty list,
 * when the reply lacks that key.
 */
package com.app.wrench.smartprojectipms.model.Wbs;

import com.app.wrench.smartprojectipms.model.Utilities.BaseResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TaskRuleDetailsResponse extends BaseResponse {

    @SerializedName("TaskRulesInfo")
    @Expose
    private List<TaskRulesInfo> taskRulesInfo;

    public List<TaskRulesInfo> getTaskRulesInfo() {
        return taskRulesInfo;
    }
}
