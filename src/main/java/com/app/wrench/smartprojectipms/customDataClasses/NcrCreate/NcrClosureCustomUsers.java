/*
 * Describes one user attached to an NCR for closure, with the NCR and user ids, login and display
 * names, a closed flag and closure time. It adds two camel-case fields, operationId and
 * newelyAdded, beside the upper-case ones, and only gets and sets them.
 */
package com.app.wrench.smartprojectipms.customDataClasses.NcrCreate;

public class NcrClosureCustomUsers {

    private Integer NCR_ID;
    private Integer USER_ID;
    private String LOGIN_NAME;
    private String USER_NAME;
    /**
     * Integer flag rather than boolean, so it can be null as well as any number.
     */
    private Integer IS_CLOSED;
    /**
     * Closure time is held as a String; no date format is parsed or checked here.
     */
    private String CLOSED_ON;
    private Integer operationId;
    /**
     * Defaults to 0, unlike every other field, so a freshly built object reads 0 until a setter
     * changes it; setting null is still allowed.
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
