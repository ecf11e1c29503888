/*
 * Holds one project rule set as read from or written to JSON by Gson, each field bound to a
 * PascalCase key through @SerializedName; the accessors only read and assign the fields, with no
 * checks or defaults.
 */
package com.app.wrench.smartprojectipms.model.Wbs;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ProjectRule {
    @SerializedName("ProgressValueType")
    @Expose
    private Integer progressValueType;
    /**
     * Typed as Object, so Gson fills it with whatever JSON value arrives: a string stays a String,
     * a number such as 3 becomes the Double 3.0, an object becomes a map, and null or an absent
     * key leaves it null.
     */
    @SerializedName("RuleSetCaption")
    @Expose
    private Object ruleSetCaption;
    @SerializedName("RuleSetID")
    @Expose
    private Integer ruleSetID;
    @SerializedName("RuleSetName")
    @Expose
    private String ruleSetName;
    @SerializedName("RuleSetSlNo")
    @Expose
    private Integer ruleSetSlNo;
    @SerializedName("RuleSetType")
    @Expose
    private Integer ruleSetType;

    public Integer getProgressValueType() {
        return progressValueType;
    }

    public void setProgressValueType(Integer progressValueType) {
        this.progressValueType = progressValueType;
    }

    public Object getRuleSetCaption() {
        return ruleSetCaption;
    }

    public void setRuleSetCaption(Object ruleSetCaption) {
        this.ruleSetCaption = ruleSetCaption;
    }

    public Integer getRuleSetID() {
        return ruleSetID;
    }

    public void setRuleSetID(Integer ruleSetID) {
        this.ruleSetID = ruleSetID;
    }

    public String getRuleSetName() {
        return ruleSetName;
    }

    public void setRuleSetName(String ruleSetName) {
        this.ruleSetName = ruleSetName;
    }

    public Integer getRuleSetSlNo() {
        return ruleSetSlNo;
    }

    public void setRuleSetSlNo(Integer ruleSetSlNo) {
        this.ruleSetSlNo = ruleSetSlNo;
    }

    public Integer getRuleSetType() {
        return ruleSetType;
    }

    public void setRuleSetType(Integer ruleSetType) {
        this.ruleSetType = ruleSetType;
    }

}
