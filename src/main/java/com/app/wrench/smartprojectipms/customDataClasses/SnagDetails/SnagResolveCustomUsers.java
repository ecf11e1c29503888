/*
 * Links one user to a snag along with the user's login and display names, an origin code and name,
 * and an operation id. Every field starts as null and is read and written directly through its
 * getter and setter, with no defaults or checks.
 */
package com.app.wrench.smartprojectipms.customDataClasses.SnagDetails;

public class SnagResolveCustomUsers {

    private Integer SNAG_ID;
    private Integer USER_ID;
    private String LOGIN_NAME;
    private String USER_NAME;
    private String ORIGIN_CODE;
    private String ORIGIN_NAME;
    /**
     * operationId has no default, so it reads as null until set, unlike the newelyAdded field in
     * SnagNotificationCustomUsers, which starts at 0.
     */
    private Integer operationId;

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
     * Stores the value as given; no set of allowed operation codes is defined in this class.
     */
    public void setOperationId(Integer operationId) {
        this.operationId = operationId;
    }
}
