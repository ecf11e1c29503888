/*
 * A mutable holder with a getter and setter per field and no checks. Its strings start null and
 * the sender flag false until set.
 */
package com.app.wrench.smartprojectipms.customDataClasses;

/**
 * A user shown on the correspondence screens; fromUser marks the sender.
 */
public class CustomUserClassCorrespondence {

    private String from;

    private String loginName;

    private String userName;

    private boolean fromUser;

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public String getLoginName() {
        return loginName;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    /**
     * The boolean getter is named getFromUser rather than isFromUser, and callers use that name.
     */
    public boolean getFromUser() {
        return fromUser;
    }

    public void setFromUser(boolean fromUser) {
        this.fromUser = fromUser;
    }
}
