/*
 * Holds one workflow user entry: names, resource type and sequence, stage and document ids,
 * locking data and a newly-added marker. It implements Serializable, and every field is a String,
 * Integer or Boolean, so Java serialization can write out and read back an instance whole.
 */
package com.app.wrench.smartprojectipms.customDataClasses;

import java.io.Serializable;

public class WorkflowUserDetails implements Serializable {

    private String username;

    private String loginName;


    private Integer resourceType;

    private Integer sequence;

    private Integer stageId;

    private Integer documentId;

    private Integer LockSequence;

    /**
     * canLock is a boxed Boolean and may be null, so using its value directly in a condition
     * throws NullPointerException until it is set.
     */
    private Boolean canLock;

    /**
     * newlyAdded is the only field with a starting value, so it reads as 0 rather than null until
     * set; all other fields start null.
     */
    private Integer newlyAdded = 0;

    public Integer getStageId() {
        return stageId;
    }

    public void setStageId(Integer stageId) {
        this.stageId = stageId;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getLoginName() {

        return loginName;
    }


    public Integer getResourceType() {
        return resourceType;
    }

    public Integer getSequence() {
        return sequence;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    public void setResourceType(Integer resourceType) {
        this.resourceType = resourceType;
    }

    public void setSequence(Integer sequence) {
        this.sequence = sequence;
    }

    public Integer getDocumentId() {
        return documentId;
    }

    public void setDocumentId(Integer documentId) {
        this.documentId = documentId;
    }

    public Integer getLockSequence() {
        return LockSequence;
    }

    public void setLockSequence(Integer lockSequence) {
        LockSequence = lockSequence;
    }

    public Boolean getCanLock() {
        return canLock;
    }

    public void setCanLock(Boolean canLock) {
        this.canLock = canLock;
    }

    public Integer getNewlyAdded() {
        return newlyAdded;
    }

    public void setNewlyAdded(Integer newlyAdded) {
        this.newlyAdded = newlyAdded;
    }
}
