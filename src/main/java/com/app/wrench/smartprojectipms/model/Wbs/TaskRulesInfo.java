/*
 * Progress record of one task rule, read by Gson and editable by the app: its identity and parent
 * link, three finish dates kept as raw strings, and percentage and quantity figures as boxed
 * Doubles. Every field has a getter, and all but the rule type text and the planned percentage
 * also have setters, so those two hold only what the reply carried. No setter checks or converts
 * its input, and nothing in the class ties the percentage to the quantities.
 */
package com.app.wrench.smartprojectipms.model.Wbs;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One progress rule of a task.
 */
public class TaskRulesInfo {

    @SerializedName("RuleID")
    @Expose
    private Integer ruleID;

    /**
     * Links this rule to another rule by id; it is null when the reply gives none, and the class
     * does not check that the parent exists.
     */
    @SerializedName("ParentRuleId")
    @Expose
    private Integer parentRuleId;

    @SerializedName("RuleName")
    @Expose
    private String ruleName;

    @SerializedName("RuleTypeText")
    @Expose
    private String ruleTypeText;

    /**
     * Dates stay as the text the reply carries; nothing here parses or checks their format, so
     * callers that compare or display them must parse them first.
     */
    @SerializedName("PlannedFinishDate")
    @Expose
    private String plannedFinishDate;

    @SerializedName("ForecastFinishDate")
    @Expose
    private String forecastFinishDate;

    @SerializedName("ActualFinishDate")
    @Expose
    private String actualFinishDate;

    /**
     * Percentage has a setter and plannedPercentage does not, so the app can overwrite the first
     * while the planned value stays as received.
     */
    @SerializedName("Percentage")
    @Expose
    private Double percentage;

    @SerializedName("PlannedPercentage")
    @Expose
    private Double plannedPercentage;

    @SerializedName("ForecastedQuantity")
    @Expose
    private Double forecastedQuantity;

    @SerializedName("AchievedQuantity")
    @Expose
    private Double achievedQuantity;

    @SerializedName("EarnedValue")
    @Expose
    private Double earnedValue;

    /**
     * Kept apart from achievedQuantity; the class stores both without computing either from the
     * other.
     */
    @SerializedName("PrevCumulativeAchQuantity")
    @Expose
    private Double prevCumulativeAchQuantity;

    @SerializedName("RemainingQuantity")
    @Expose
    private Double remainingQuantity;

    public Integer getRuleID() {
        return ruleID;
    }

    public void setRuleID(Integer ruleID) {
        this.ruleID = ruleID;
    }

    public Integer getParentRuleId() {
        return parentRuleId;
    }

    public void setParentRuleId(Integer parentRuleId) {
        this.parentRuleId = parentRuleId;
    }

    public String getRuleName() {
        return ruleName;
    }

    public void setRuleName(String ruleName) {
        this.ruleName = ruleName;
    }

    public String getRuleTypeText() {
        return ruleTypeText;
    }

    public String getPlannedFinishDate() {
        return plannedFinishDate;
    }

    public void setPlannedFinishDate(String plannedFinishDate) {
        this.plannedFinishDate = plannedFinishDate;
    }

    public String getForecastFinishDate() {
        return forecastFinishDate;
    }

    public void setForecastFinishDate(String forecastFinishDate) {
        this.forecastFinishDate = forecastFinishDate;
    }

    public String getActualFinishDate() {
        return actualFinishDate;
    }

    public void setActualFinishDate(String actualFinishDate) {
        this.actualFinishDate = actualFinishDate;
    }

    public Double getPercentage() {
        return percentage;
    }

    /**
     * Stores the value unchanged with no range check, so values outside 0 to 100, or null, are
     * kept as given.
     */
    public void setPercentage(Double percentage) {
        this.percentage = percentage;
    }

    public Double getPlannedPercentage() {
        return plannedPercentage;
    }

    public Double getForecastedQuantity() {
        return forecastedQuantity;
    }

    public void setForecastedQuantity(Double forecastedQuantity) {
        this.forecastedQuantity = forecastedQuantity;
    }

    public Double getAchievedQuantity() {
        return achievedQuantity;
    }

    public void setAchievedQuantity(Double achievedQuantity) {
        this.achievedQuantity = achievedQuantity;
    }

    public Double getEarnedValue() {
        return earnedValue;
    }

    public void setEarnedValue(Double earnedValue) {
        this.earnedValue = earnedValue;
    }

    public Double getPrevCumulativeAchQuantity() {
        return prevCumulativeAchQuantity;
    }

    public void setPrevCumulativeAchQuantity(Double prevCumulativeAchQuantity) {
        this.prevCumulativeAchQuantity = prevCumulativeAchQuantity;
    }

    public Double getRemainingQuantity() {
        return remainingQuantity;
    }

    public void setRemainingQuantity(Double remainingQuantity) {
        this.remainingQuantity = remainingQuantity;
    }
}
