/*
 * Describes one user row tied to an issue id, with login and display names, a closed flag and its
 * closed-on text, an operation id and a newelyAdded marker, all set and read through plain
 * accessors.
 */
package com.app.wrench.smartprojectipms.customDataClasses.IssueCreate;

public class IssueClosureCustomUsers {
    /**
     * Only newelyAdded has an initializer, so it reads 0 on a fresh object while every other
     * Integer here stays null until set.
     */
    private Integer ISSUE_ID,  USER_ID, IS_CLOSED, operationId, newelyAdded = 0;
    /**
     * CLOSED_ON is kept as a String, so no date parsing or format check happens here and its text
     * is stored exactly as given.
     */
    private String  LOGIN_NAME, USER_NAME, CLOSED_ON;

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
