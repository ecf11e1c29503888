/*
 * Holds one user's link to one issue: identifiers, login and user name, a closed flag, a closed
 * time kept as text, an operation code and an added marker. Each field is read and written through
 * a plain getter and setter pair that stores and returns the value unchanged, with no checks or
 * conversion.
 */
package com.app.wrench.smartprojectipms.customDataClasses.IssueDetails;

public class IssueClosureUsers {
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

    /**
     * CLOSED_ON is held as a String, not a date type, so any text is kept exactly as given,
     * including an empty string or null.
     */
    public String getCLOSED_ON() {
        return CLOSED_ON;
    }

    public void setCLOSED_ON(String CLOSED_ON) {
        this.CLOSED_ON = CLOSED_ON;
    }

    public Integer getOperationId() {
        return OperationId;
    }

    public void setOperationId(Integer operationId) {
        // The parameter is operationId and the field is OperationId, and Java names are
        // case-sensitive, so this assigns the field without needing this.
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
    private Integer IS_CLOSED;
    private String CLOSED_ON;
    private Integer OperationId;
    /**
     * newelyAdded starts at 0 rather than null, so getNewelyAdded returns 0 on an object that was
     * never set, while every other field here starts null.
     */
    private Integer newelyAdded=0;

}
