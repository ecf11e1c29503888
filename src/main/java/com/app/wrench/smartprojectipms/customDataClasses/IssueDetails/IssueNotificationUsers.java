/*
 * Holds one user's link to one issue: identifiers, login and user name, an operation code and an
 * added marker, each behind a getter and setter that only store and return the value.
 */
package com.app.wrench.smartprojectipms.customDataClasses.IssueDetails;

public class IssueNotificationUsers {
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
        return OperationId;
    }

    public void setOperationId(Integer operationId) {
        // The field OperationId and the parameter operationId differ in case, so the bare
        // assignment reaches the field without this.
        OperationId = operationId;
    }
    public Integer getNewelyAdded() {
        return newelyAdded;
    }

    public void setNewelyAdded(Integer newelyAdded) {
        this.newelyAdded = newelyAdded;
    }

    private Integer ISSUE_ID;
    private Integer USER_ID;
    private String LOGIN_NAME;
    private String USER_NAME;
    /**
     * OperationId starts null while newelyAdded starts 0, so a fresh object returns null from
     * getOperationId but 0 from getNewelyAdded. Unboxing the first to int throws
     * NullPointerException.
     */
    private Integer OperationId;
    private Integer newelyAdded=0;


}
