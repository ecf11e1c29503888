/*
 * Describes one user row tied to an issue id, with login and display names, an operation id and a
 * newelyAdded marker, and carries no closed flag or closed-on text.
 */
package com.app.wrench.smartprojectipms.customDataClasses.IssueCreate;

public class IssueNotificationCustomUsers {
    /**
     * newelyAdded alone starts at 0, while ISSUE_ID, USER_ID and operationId stay null until a
     * setter runs.
     */
    private Integer ISSUE_ID,  USER_ID, operationId, newelyAdded = 0;
    private String  LOGIN_NAME, USER_NAME;

    public Integer getISSUE_ID() {
        return ISSUE_ID;
    }

    public void setISSUE_ID(Integer ISSUE_ID) {
        this.ISSUE_ID = ISSUE_ID;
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
     * Also accepts null because the field is Integer, and a caller that later unboxes the getter's
     * result would then fail.
     */
    public void setNewelyAdded(Integer newelyAdded) {
        this.newelyAdded = newelyAdded;
    }
}
