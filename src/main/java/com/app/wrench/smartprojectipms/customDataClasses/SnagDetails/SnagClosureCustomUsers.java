/*
 * Mutable holder for one user's row against a snag: snag and user ids, login and display names, a
 * closed flag with its closing time, plus operationId and newelyAdded. Each getter returns its
 * field as stored, and each setter overwrites it without any checks.
 */
package com.app.wrench.smartprojectipms.customDataClasses.SnagDetails;

public class SnagClosureCustomUsers {

    private Integer SNAG_ID;
    private Integer USER_ID;
    private String LOGIN_NAME;
    private String USER_NAME;
    /**
     * An Integer, not a boolean, and null until set, so a caller that unboxes or compares it must
     * guard against null first.
     */
    private Integer IS_CLOSED;
    /**
     * Kept as text; nothing here parses it or checks its format.
     */
    private String CLOSED_ON;
    private Integer operationId;
    /**
     * This is the only field with a default: a new instance reports 0 here, while every other
     * field starts as null. setNewelyAdded(null) still replaces the 0 with null.
     */
    private Integer newelyAdded=0;

    public Integer getSNAG_ID() {
        return SNAG_ID;
    }

    public void setSNAG_ID(Integer SNAG_ID) {
        this.SNAG_ID = SNAG_ID;
    }

    public Integer getUSER_ID() {
        return USER_ID;
    }

    public void setUSER_ID(Integer USER_ID) {
        this.USER_ID = USER_ID;
    }

    public String getLOGIN_NAME() {
        return LOGIN_NAME;
    }

    public void setLOGIN_NAME(String LOGIN_NAME) {
        this.LOGIN_NAME = LOGIN_NAME;
    }

    public String getUSER_NAME() {
        return USER_NAME;
    }

    public void setUSER_NAME(String USER_NAME) {
        this.USER_NAME = USER_NAME;
    }

    public Integer getIS_CLOSED() {
        return IS_CLOSED;
    }

    public void setIS_CLOSED(Integer IS_CLOSED) {
        this.IS_CLOSED = IS_CLOSED;
    }

    public String getCLOSED_ON() {
        return CLOSED_ON;
    }

    public void setCLOSED_ON(String CLOSED_ON) {
        this.CLOSED_ON = CLOSED_ON;
    }

    public Integer getOperationId() {
        return operationId;
    }

    public void setOperationId(Integer operationId) {
        this.operationId = operationId;
    }

    public Integer getNewelyAdded() {
        return newelyAdded;
    }

    public void setNewelyAdded(Integer newelyAdded) {
        this.newelyAdded = newelyAdded;
    }
}
