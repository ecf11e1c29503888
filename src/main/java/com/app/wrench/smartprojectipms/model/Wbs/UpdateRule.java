/*
 * Write-only request element naming a rule within a process and the actual finish date to give it.
 * Every field, ids included, is a String, so callers must convert numeric ids before setting them.
 */
package com.app.wrench.smartprojectipms.model.Wbs;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Sets the actual finish date of a rule.
 */
public class UpdateRule {

    @SerializedName("ActualFinishDate")
    @Expose
    private String actualFinishDate;

    @SerializedName("ProcessId")
    @Expose
    private String processId;

    @SerializedName("RuleId")
    @Expose
    private String ruleId;

    public void setActualFinishDate(String actualFinishDate) {
        this.actualFinishDate = actualFinishDate;
    }

    public void setProcessId(String processId) {
        this.processId = processId;
    }

    public void setRuleId(String ruleId) {
        this.ruleId = ruleId;
    }
}
