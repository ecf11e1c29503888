/*
 * Holds one user linked to resolving an NCR, together with an origin code and name. Each field has
 * one getter and one setter, and there is no other logic.
 */
package com.app.wrench.smartprojectipms.customDataClasses.NcrDetails;

public class NcrResolveUsers {
    private Integer NCR_ID;
    private Integer USER_ID;
    private String LOGIN_NAME;
    private String USER_NAME;
    private String ORIGIN_CODE;
    private String ORIGIN_NAME;
    /**
     * Unlike the notification and closure user records, operationId here starts at 0, not null.
     * getOperationId() can therefore be unboxed on a fresh instance unless a caller has set it to
     * null.
     */
    private Integer operationId = 0;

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
    public String getORIGIN_CODE() {
        return ORIGIN_CODE;
    }
    public void setORIGIN_CODE(String value) {
        this.ORIGIN_CODE = value;
    }
    public String getORIGIN_NAME() {
        return ORIGIN_NAME;
    }
    public void setORIGIN_NAME(String value) {
        this.ORIGIN_NAME = value;
    }
    public Integer getOperationId() {
        return operationId;
    }
    public void setOperationId(Integer operationId) {
        this.operationId = operationId;
    }
}
