/*
 * Holds one user's ids, login and display names, primary group, disabled flag, origin values and
 * image file id, as a bean whose accessors only store and return each field.
 */
package com.app.wrench.smartprojectipms.customDataClasses.HomePage;

public class UserInfoDetails {
    /**
     * These Integer fields stay null until set, so a caller must handle an unset user id or origin
     * before unboxing it.
     */
    private Integer USER_ID, IS_DISABLED_USER, ORIGIN, ORIGIN_ID;
    private String LOGIN_NAME, USER_NAME, PRIMARY_USER_GROUP;
    /**
     * Unlike the other numbers this is a primitive int, so it reads as 0 rather than null when
     * never set, and a caller cannot tell an unset id from a stored 0.
     */
    private int IMAGE_FILE_ID;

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

    public Integer getIS_DISABLED_USER() {
        return IS_DISABLED_USER;
    }

    public void setIS_DISABLED_USER(Integer IS_DISABLED_USER) {
        this.IS_DISABLED_USER = IS_DISABLED_USER;
    }

    public String getPRIMARY_USER_GROUP() {
        return PRIMARY_USER_GROUP;
    }

    public void setPRIMARY_USER_GROUP(String PRIMARY_USER_GROUP) {
        this.PRIMARY_USER_GROUP = PRIMARY_USER_GROUP;
    }

    public int getIMAGE_FILE_ID() {
        return IMAGE_FILE_ID;
    }

    public void setIMAGE_FILE_ID(int IMAGE_FILE_ID) {
        this.IMAGE_FILE_ID = IMAGE_FILE_ID;
    }

    public Integer getORIGIN() {
        return ORIGIN;
    }

    public void setORIGIN(Integer ORIGIN) {
        this.ORIGIN = ORIGIN;
    }

    public Integer getORIGIN_ID() {
        return ORIGIN_ID;
    }

    public void setORIGIN_ID(Integer ORIGIN_ID) {
        this.ORIGIN_ID = ORIGIN_ID;
    }
}
