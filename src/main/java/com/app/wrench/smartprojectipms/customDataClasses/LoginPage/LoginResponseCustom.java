/*
 * Carries the result of a login as a token string, a login id, an integer action flag and a user
 * id, all starting null, with plain accessors.
 */
package com.app.wrench.smartprojectipms.customDataClasses.LoginPage;

public class LoginResponseCustom {

    private String TOKEN;
    private String LOGIN_ID;
    /**
     * Kept as a raw Integer; no meaning for its values is defined in this class.
     */
    private Integer ACTION_FLAG;
    private Integer USER_ID;

    public String getTOKEN() {
        return TOKEN;
    }
    public void setTOKEN(String value) {
        this.TOKEN = value;
    }
    public String getLOGIN_ID() {
        return LOGIN_ID;
    }
    public void setLOGIN_ID(String value) {
        this.LOGIN_ID = value;
    }
    public Integer getACTION_FLAG() {
        return ACTION_FLAG;
    }
    public void setACTION_FLAG(Integer value) {
        this.ACTION_FLAG = value;
    }
    public Integer getUSER_ID() {
        return USER_ID;
    }
    public void setUSER_ID(Integer value) {
        this.USER_ID = value;
    }
}
