/*
 * Links one user to a snag, carrying the user id, login and display names, an operation id and a
 * newelyAdded marker. All accessors are direct reads and writes.
 */
package com.app.wrench.smartprojectipms.customDataClasses.SnagDetails;

public class SnagNotificationCustomUsers {

    private Integer SNAG_ID;
    private Integer USER_ID;

    private Integer operationId;
    private String LOGIN_NAME;
    private String USER_NAME;
    /**
     * newelyAdded starts at 0, so an object whose setter is never called reports 0, while
     * operationId and the other fields start as null.
     */
    private Integer newelyAdded = 0;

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

    public Integer getOperationId() {
        return operationId;
    }

    public void setOperationId(Integer operationId) {
        this.operationId = operationId;
    }

    public Integer getNewelyAdded() {
        return newelyAdded;
    }

    /**
     * Accepts any Integer, null included; nothing here limits the marker to 0 or 1.
     */
    public void setNewelyAdded(Integer newelyAdded) {
        this.newelyAdded = newelyAdded;
    }
}
