/*
 * Read-only reply for a task's rules, filled by Gson: the per-rule entries plus the task-level
 * budgeted, remaining and earned quantities and the task's unit of measure.
 */
package com.app.wrench.smartprojectipms.model.Wbs;

import com.app.wrench.smartprojectipms.model.Utilities.BaseResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TaskRuleResponse extends BaseResponse {

    @SerializedName("TaskRuleDetails")
    @Expose
    private List<TaskRuleDetail> taskRuleDetails;

    /**
     * The quantity totals are boxed Doubles that are null when absent; the class derives none of
     * them from the others, so each holds exactly what the reply sent.
     */
    @SerializedName("BudgetedQuantity")
    @Expose
    private Double budgetedQuantity;

    @SerializedName("RemainingQuantity")
    @Expose
    private Double remainingQuantity;

    @SerializedName("EarnedQuantity")
    @Expose
    private Double earnedQuantity;

    @SerializedName("TaskUom")
    @Expose
    private String taskUom;

    public List<TaskRuleDetail> getTaskRuleDetails() {
        return taskRuleDetails;
    }

    public Double getBudgetedQuantity() {
        return budgetedQuantity;
    }

    public Double getRemainingQuantity() {
        return remainingQuantity;
    }

    public Double getEarnedQuantity() {
        return earnedQuantity;
    }

    public String getTaskUom() {
        return taskUom;
    }
}
