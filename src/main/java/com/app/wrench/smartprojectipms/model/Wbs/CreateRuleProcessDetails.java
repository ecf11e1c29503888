/*
 * Holds one result entry of a create-rule call as a Gson bean: the process, task and rule ids plus
 * the rule description and an error message, each under an explicit JSON key. CreateRuleResponse
 * carries a list of these. The class only stores values and does not itself separate success from
 * failure, so callers inspect ErrorMessage and RuleId themselves.
 */
package com.app.wrench.smartprojectipms.model.Wbs;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CreateRuleProcessDetails {

    @Expose
    @SerializedName("ProcessId")
    private Integer ProcessId;
    @Expose
    @SerializedName("TaskId")
    private Integer TaskId;
    @Expose
    @SerializedName("RuleId")
    private Integer RuleId;
    @Expose
    @SerializedName("RuleDescription")
    private String RuleDescription;
    @Expose
    @SerializedName("ErrorMessage")
    private String ErrorMessage;

    public Integer getProcessId() {
        return ProcessId;
    }

    public void setProcessId(Integer processId) {
        ProcessId = processId;
    }

    public Integer getTaskId() {
        return TaskId;
    }

    public void setTaskId(Integer taskId) {
        TaskId = taskId;
    }

    public Integer getRuleId() {
        return RuleId;
    }

    public void setRuleId(Integer ruleId) {
        RuleId = ruleId;
    }

    public String getRuleDescription() {
        return RuleDescription;
    }

    public void setRuleDescription(String ruleDescription) {
        RuleDescription = ruleDescription;
    }

    public String getErrorMessage() {
        return ErrorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        ErrorMessage = errorMessage;
    }
}
