/*
 * Describes one user to be notified about an NCR: the NCR id, user id, login and display names, an
 * operationId and a newelyAdded marker that starts at 0. It matches the closure-user class field
 * for field except that it has no closed flag or closure time.
 */
package com.app.wrench.smartprojectipms.customDataClasses.NcrCreate;

public class NcrNotificationCustomUsers {

    private Integer NCR_ID;
    private Integer USER_ID;
    private String LOGIN_NAME;
    private String USER_NAME;
    private Integer operationId;
    /**
     * Starts at 0 while every other field starts null, so it reads 0 with no setter call.
     */
    private Integer newelyAdded = 0;

    public Integer getNCR_ID() {
        return NCR_ID;
    }
    public void setNCR_ID(Integer value) {
        this.NCR_ID = value;
    }
    public Integer getUSER_ID() {
        return USER_ID;
    }
    public void setUSER_ID(Integer value) {
        this.USER_ID = value;
    }
    public String getLOGIN_NAME() {
        return LOGIN_NAME;
    }
    public void setLOGIN_NAME(String value) {
        this.LOGIN_NAME = value;
    }
    public String getUSER_NAME() {
        return USER_NAME;
    }
    public void setUSER_NAME(String value) {
        this.USER_NAME = value;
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
