/*
 * Describes one user row tied to an issue id, with login and display names, the user's origin code
 * and name, and an operation id.
 */
package com.app.wrench.smartprojectipms.customDataClasses.IssueCreate;

public class IssueResolveCustomUsers {
    /**
     * Unlike the closure and notification rows there is no newelyAdded field here, so all three
     * Integers start as null.
     */
    private Integer ISSUE_ID,  USER_ID, operationId;
    private String  LOGIN_NAME, USER_NAME, ORIGIN_CODE, ORIGIN_NAME;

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

    public String getORIGIN_CODE() {
        return ORIGIN_CODE;
    }

    public void setORIGIN_CODE(String ORIGIN_CODE) {
        this.ORIGIN_CODE = ORIGIN_CODE;
    }

    public String getORIGIN_NAME() {
        return ORIGIN_NAME;
    }

    public void setORIGIN_NAME(String ORIGIN_NAME) {
        this.ORIGIN_NAME = ORIGIN_NAME;
    }

    public Integer getOperationId() {
        return operationId;
    }

    /**
     * operationId is stored as given, and nothing here limits its values or checks it against the
     * issue or the user.
     */
    public void setOperationId(Integer operationId) {
        this.operationId = operationId;
    }
}
