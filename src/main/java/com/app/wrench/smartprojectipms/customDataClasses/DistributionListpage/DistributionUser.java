/*
 * Holds one internal member of a distribution list: the list id it belongs to, the user id, login
 * and display names, and a user type. The accessors are plain copies with no validation, so every
 * field stays null until set.
 */
package com.app.wrench.smartprojectipms.customDataClasses.DistributionListpage;

public class DistributionUser {
    private Integer DL_ID;
    private Integer USER_ID;
    private String LOGIN_NAME;
    private String USER_NAME;
    /**
     * Held as a String here, whereas CorrespondenceRecipientCustom keeps its user type as an
     * Integer.
     */
    private String USER_TYPE;

    public Integer getDL_ID() {
        return DL_ID;
    }

    public void setDL_ID(Integer DL_ID) {
        this.DL_ID = DL_ID;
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

    public String getUSER_TYPE() {
        return USER_TYPE;
    }

    public void setUSER_TYPE(String USER_TYPE) {
        this.USER_TYPE = USER_TYPE;
    }
}
