/*
 * Holds one user's entry in an NCR closure list as plain mutable fields, each with one getter and
 * one setter. Nothing is validated or derived. Each setter overwrites its field and each getter
 * returns it as stored, so instances share no state.
 */
package com.app.wrench.smartprojectipms.customDataClasses.NcrDetails;

public class NcrClosureUsers {
    private Integer NCR_ID;
    private Integer USER_ID;
    private String LOGIN_NAME;
    private String USER_NAME;
    /**
     * IS_CLOSED is an Integer rather than a boolean, so any number, or null, is accepted with no
     * limit enforced here.
     */
    private Integer IS_CLOSED;
    private String CLOSED_ON;

    private Integer OperationId;
    /**
     * newelyAdded starts at 0 but OperationId starts at null, so unboxing getOperationId() on a
     * fresh instance throws NullPointerException.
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
    public Integer getIS_CLOSED() {
        return IS_CLOSED;
    }
    public void setIS_CLOSED(Integer value) {
        this.IS_CLOSED = value;
    }
    public String getCLOSED_ON() {
        return CLOSED_ON;
    }
    public void setCLOSED_ON(String value) {
        this.CLOSED_ON = value;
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
