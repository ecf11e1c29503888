/*
 * Read-only rule entry filled by Gson from JSON, giving a rule's id and name with its percentage
 * and forecasted quantity as boxed Doubles.
 */
package com.app.wrench.smartprojectipms.model.Wbs;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One rule of a task with its quantity figures.
 */
public class TaskRuleDetail {

    @SerializedName("RuleID")
    @Expose
    private Integer ruleID;

    @SerializedName("RuleName")
    @Expose
    private String ruleName;

    /**
     * Boxed Double that is null when the reply omits the key, so arithmetic on it needs a null
     * check first.
     */
    @SerializedName("Percentage")
    @Expose
    private Double percentage;

    @SerializedName("ForecastedQuantity")
    @Expose
    private Double forecastedQuantity;

    public Integer getRuleID() {
        return ruleID;
    }

    public String getRuleName() {
        return ruleName;
    }

    public Double getPercentage() {
        return percentage;
    }

    public Double getForecastedQuantity() {
        return forecastedQuantity;
    }
}
