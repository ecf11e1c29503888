/*
 * Holds one user row with an id, login name, user name and external mail id. Field and accessor
 * names keep the upper-case underscore form, and each value is null until its setter runs.
 */
package com.app.wrench.smartprojectipms.customDataClasses.Correspondencepage;

public class UserList {
   /**
    * Boxed Integer, so an id that was never set stays null rather than 0.
    */
   private Integer USER_ID;
   private String LOGIN_NAME;
    private String USER_NAME;
    private String EXT_MAIL_ID;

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

    public String getEXT_MAIL_ID() {
        return EXT_MAIL_ID;
    }

    public void setEXT_MAIL_ID(String EXT_MAIL_ID) {
        this.EXT_MAIL_ID = EXT_MAIL_ID;
    }
}
