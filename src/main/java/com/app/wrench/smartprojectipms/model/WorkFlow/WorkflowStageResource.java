/*
 * Outbound stage resource entry keyed by process id and stage id, with a login name, a resource
 * type, a sequence, a lock sequence and a plan date. The field names mix camelCase and capitals,
 * but each @SerializedName fixes the JSON key, so renaming a field leaves the wire format
 * unchanged.
 */
package com.app.wrench.smartprojectipms.model.WorkFlow;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class WorkflowStageResource {

    @SerializedName("ProcessId")
    @Expose
    private Integer processId;
    @SerializedName("StageId")
    @Expose
    private Integer stageId;
    @SerializedName("ResourceType")
    @Expose
    private Integer resourceType;
    @SerializedName("LoginName")
    @Expose
    private String loginName;
    /**
     * Sequence and LockSequence are boxed, so null means unset and default Gson leaves them out of
     * the output.
     */
    @SerializedName("Sequence")
    @Expose
    private Integer Sequence;
    /**
     * PlanDate is an Integer here while WorkflowResource stores planDate as a String, so a value
     * moved between the two needs an explicit conversion.
     */
    @SerializedName("PlanDate")
    @Expose
    private Integer PlanDate;
    @SerializedName("LockSequence")
    @Expose
    private Integer LockSequence;

    public void setProcessId(Integer processId) {
        this.processId = processId;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    public void setStageId(Integer stageId) {
        this.stageId = stageId;
    }

    public void setResourceType(Integer resourceType) {
        this.resourceType = resourceType;
    }

    public void setSequence(Integer sequence) {
        Sequence = sequence;
    }

    public void setPlanDate(Integer planDate) {
        PlanDate = planDate;
    }

    public void setLockSequence(Integer lockSequence) {
        LockSequence = lockSequence;
    }

    public Integer getProcessId() {
        return processId;
    }

    public String getLoginName() {
        return loginName;
    }

    public Integer getStageId() {
        return stageId;
    }

    public Integer getResourceType() {
        return resourceType;
    }

    public Integer getSequence() {
        return Sequence;
    }

    public Integer getPlanDate() {
        return PlanDate;
    }

    public Integer getLockSequence() {
        return LockSequence;
    }
}
