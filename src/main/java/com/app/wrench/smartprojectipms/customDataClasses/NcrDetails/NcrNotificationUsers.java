/*
 * Holds one user listed for notification on an NCR. It has the same id, name and operation fields
 * as the closure user record but no closed flag or date, each behind a plain getter and setter.
 */
package com.app.wrench.smartprojectipms.customDataClasses.NcrDetails;

public class NcrNotificationUsers {
    private Integer NCR_ID;
    private Integer USER_ID;
    private String LOGIN_NAME;
    private String USER_NAME;

    private Integer OperationId;
    /**
     * newelyAdded defaults to 0 while OperationId defaults to null, so code that unboxes
     * getOperationId() needs a value set first.
     */
    private Integer newelyAdded=0;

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
        return OperationId;
    }
    public void setOperationId(Integer Value) {
        this.OperationId = Value;
    }
    public Integer getNewelyAdded() {
        return newelyAdded;
    }
    public void setNewelyAdded(Integer newelyAdded) {
        this.newelyAdded = newelyAdded;
    }
}
