/*
 * Describes one rule to create or update for a process, as a Gson bean whose fields all carry
 * @Expose and an explicit JSON key. It travels inside the CreateRule list of CreateRuleRequest.
 * Its getters and setters copy values straight through with no validation, so any link between
 * fields, such as a parent rule id, the manual-rule flag or the dates, is left to the code that
 * fills it and to the receiving side.
 */
package com.app.wrench.smartprojectipms.model.Wbs;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CreateRule {

    @Expose
    @SerializedName("ProcessId")
    private Integer processId;
    @Expose
    @SerializedName("RuleDescription")
    private String ruleDescription;
    /**
     * The explicit null initialisers in this group match Java's default for reference fields, so
     * they change nothing. Fields without them, such as processId, are just as null until they are
     * set or parsed.
     */
    @Expose
    @SerializedName("RuleId")
    private Integer RuleId = null;
    @Expose
    @SerializedName("SerialNumber")
    private Integer SerialNumber = null;
    @Expose
    @SerializedName("RuleText")
    private String RuleText = null;

    /**
     * Dates and values here are plain Strings, so this class checks or converts no date or number
     * format. Whatever text the caller sets is sent as it is, and text that arrives is stored as
     * it is.
     */
    @Expose
    @SerializedName("ForecastFinishDate")
    private String ForecastFinishDate = null;
    @Expose
    @SerializedName("PlannedFinishDate")
    private String PlannedFinishDate = null;
    @Expose
    @SerializedName("ScheduleCode")
    private String ScheduleCode = null;
    @Expose
    @SerializedName("ForecastedValue")
    private String ForecastedValue = null;
    @Expose
    @SerializedName("CustPlannedValue")
    private String CustPlannedValue = null;
    /**
     * CreateNewManualRule is a boxed Boolean, so it has three states: true, false and null, and a
     * fresh instance holds null. Testing it directly in an if statement throws
     * NullPointerException when it was never set.
     */
    @Expose
    @SerializedName("CreateNewManualRule")
    private Boolean CreateNewManualRule = null;

    @Expose
    @SerializedName("ParentRuleId")
    private Integer parentRuleId;
    @Expose
    @SerializedName("ActualFinishDate")
    private String actualFinishDate;
    @Expose
    @SerializedName("CompletionPercentage")
    private String completionPercentage;

    /**
     * EarnedValue and PreviousActualValue are Float rather than float, so they stay null when
     * unset, and Gson's default settings leave them out of the output instead of sending 0.
     */
    @Expose
    @SerializedName("EarnedValue")
    private Float EarnedValue;

    @Expose
    @SerializedName("RuleType")
    private Integer ruleType;

    @Expose
    @SerializedName("Remarks")
    private String remarks;

    /**
     * These accessors sit above the PreviousActualValue field declaration. Java resolves fields
     * regardless of their order in a class, so this placement has no effect.
     */
    public Float getPreviousActualValue() {
        return  PreviousActualValue;
    }

    public void setPreviousActualValue(Float previousActualValue) {
        PreviousActualValue = previousActualValue;
    }

    @Expose
    @SerializedName("PreviousActualValue")
    private Float PreviousActualValue;

    public Integer getRuleId() {
        return RuleId;
    }

    public void setRuleId(Integer ruleId) {
        RuleId = ruleId;
    }

    public Integer getSerialNumber() {
        return SerialNumber;
    }

    public void setSerialNumber(Integer serialNumber) {
        SerialNumber = serialNumber;
    }

    public String getRuleText() {
        return RuleText;
    }

    public void setRuleText(String ruleText) {
        RuleText = ruleText;
    }

    public String getForecastFinishDate() {
        return ForecastFinishDate;
    }

    public void setForecastFinishDate(String forecastFinishDate) {
        ForecastFinishDate = forecastFinishDate;
    }

    public String getPlannedFinishDate() {
        return PlannedFinishDate;
    }

    public void setPlannedFinishDate(String plannedFinishDate) {
        PlannedFinishDate = plannedFinishDate;
    }

    public String getScheduleCode() {
        return ScheduleCode;
    }

    public void setScheduleCode(String scheduleCode) {
        ScheduleCode = scheduleCode;
    }

    public String getForecastedValue() {
        return ForecastedValue;
    }

    public void setForecastedValue(String forecastedValue) {
        ForecastedValue = forecastedValue;
    }

    public String getCustPlannedValue() {
        return CustPlannedValue;
    }

    public void setCustPlannedValue(String custPlannedValue) {
        CustPlannedValue = custPlannedValue;
    }

    public Boolean getCreateNewManualRule() {
        return CreateNewManualRule;
    }

    public void setCreateNewManualRule(Boolean createNewManualRule) {
        CreateNewManualRule = createNewManualRule;
    }

    public Float getEarnedValue() {

        return EarnedValue;
    }

    public void setEarnedValue(Float earnedValue) {
        EarnedValue = earnedValue;
    }

    public Integer getParentRuleId() {
        return parentRuleId;
    }

    public void setParentRuleId(Integer parentRuleId) {
        this.parentRuleId = parentRuleId;
    }

    public String getRuleDescription() {
        return ruleDescription;
    }

    public void setRuleDescription(String ruleDescription) {
        this.ruleDescription = ruleDescription;
    }

    public String getActualFinishDate() {
        return actualFinishDate;
    }

    public void setActualFinishDate(String actualFinishDate) {
        this.actualFinishDate = actualFinishDate;
    }

    public String getCompletionPercentage() {
        return completionPercentage;
    }

    public void setCompletionPercentage(String completionPercentage) {
        this.completionPercentage = completionPercentage;
    }

    public Integer getProcessId() {
        return processId;
    }

    public void setProcessId(Integer processId) {
        this.processId = processId;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public Integer getRuleType() {
        return ruleType;
    }

    public void setRuleType(Integer ruleType) {
        this.ruleType = ruleType;
    }
}
