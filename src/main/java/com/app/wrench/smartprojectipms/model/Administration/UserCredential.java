/*
 * Plain holder for a login name, user name, temporary password, mail id, two integer mail flags
 * and an error message. It has no Gson annotations, so any JSON mapping relies on the field names
 * as written. The fields are package-private, so code in the same package can read and write them
 * directly without going through the accessors.
 */
package com.app.wrench.smartprojectipms.model.Administration;

public class UserCredential {

    String LoginName;
    String UserName;
    String TempPassword;
    String MailId;
    /**
     * These two flags are primitive int, so an instance that was never set reads 0 rather than
     * null, and a missing value cannot be told apart from an explicit 0.
     */
    int DenyExtMail;
    int EnableExtMail;
    String ErrorMessage;

    public String getLoginName() {
        return LoginName;
    }

    public void setLoginName(String loginName) {
        LoginName = loginName;
    }

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String userName) {
        UserName = userName;
    }

    public String getTempPassword() {
        return TempPassword;
    }

    public void setTempPassword(String tempPassword) {
        TempPassword = tempPassword;
    }

    public String getMailId() {
        return MailId;
    }

    public void setMailId(String mailId) {
        MailId = mailId;
    }

    public int getDenyExtMail() {
        return DenyExtMail;
    }

    public void setDenyExtMail(int denyExtMail) {
        DenyExtMail = denyExtMail;
    }

    public int getEnableExtMail() {
        return EnableExtMail;
    }

    public void setEnableExtMail(int enableExtMail) {
        EnableExtMail = enableExtMail;
    }

    public String getErrorMessage() {
        return ErrorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        ErrorMessage = errorMessage;
    }
}
