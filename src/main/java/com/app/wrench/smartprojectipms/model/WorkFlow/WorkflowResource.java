/*
 * One resource row for a workflow stage of an object, carrying login and user names, a resource
 * type, a sequence and a lock sequence, a plan date and a status. Its fields are camelCase, so
 * @SerializedName is what maps them to capitalised JSON keys such as ObjectId. Rows come back in
 * the list held by WorkflowResourceResponse and can also be filled through the setters.
 */
package com.app.wrench.smartprojectipms.model.WorkFlow;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class WorkflowResource {

    @SerializedName("ObjectId")
    @Expose
    private Integer objectId;
    @SerializedName("StageId")
    @Expose
    private Integer stageId;
    @SerializedName("ResourceType")
    @Expose
    private Integer resourceType;
    @SerializedName("LoginName")
    @Expose
    private String loginName;
    @SerializedName("Sequence")
    @Expose
    private Integer sequence;
    /**
     * planDate keeps the raw string from the JSON and is never parsed here, so checking the date
     * format falls to the caller. WorkflowStageResource holds PlanDate as an Integer instead, so a
     * value moved between the two must be converted.
     */
    @SerializedName("PlanDate")
    @Expose
    private String planDate;
    @SerializedName("LockSequence")
    @Expose
    private Integer lockSequence;
    @SerializedName("Status")
    @Expose
    private Integer status;
    @SerializedName("UserName")
    @Expose
    private String userName;
    /**
     * objectType is a String in this class, while the request classes in this package send
     * ObjectType as an Integer.
     */
    @SerializedName("ObjectType")
    @Expose
    private String objectType;

    public Integer getLockSequence() {
        return lockSequence;
    }

    public String getLoginName() {
        return loginName;
    }

    public Integer getObjectId() {
        return objectId;
    }

    public String getObjectType() {
        return objectType;
    }

    public String getPlanDate() {
        return planDate;
    }

    public Integer getResourceType() {
        return resourceType;
    }

    public Integer getSequence() {
        return sequence;
    }

    public Integer getStageId() {
        return stageId;
    }

    public Integer getStatus() {
        return status;
    }

    public String getUserName() {
        return userName;
    }

    public void setLockSequence(Integer lockSequence) {
        this.lockSequence = lockSequence;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    public void setObjectId(Integer objectId) {
        this.objectId = objectId;
    }

    public void setObjectType(String objectType) {
        this.objectType = objectType;
    }

    public void setPlanDate(String planDate) {
        this.planDate = planDate;
    }

    public void setResourceType(Integer resourceType) {
        this.resourceType = resourceType;
    }

    public void setSequence(Integer sequence) {
        this.sequence = sequence;
    }

    public void setStageId(Integer stageId) {
        this.stageId = stageId;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
