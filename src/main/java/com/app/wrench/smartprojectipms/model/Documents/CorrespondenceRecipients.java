/*
 * Mutable model for one correspondence recipient. It holds a login name, mail id and user name, a
 * user group's id, name and type, and a recipient mode and type held as Integers. All fields start
 * null, and the setters store values unchecked.
 */
package com.app.wrench.smartprojectipms.model.Documents;

public class CorrespondenceRecipients {
    private String LoginName;

    public String getLoginName() {
        return LoginName;
    }

    public void setLoginName(String loginName) {
        LoginName = loginName;
    }

    private String MailId;

    public String getMailId() {
        return MailId;
    }

    public void setMailId(String mailId) {
        MailId = mailId;
    }

    /**
     * RecipientMode and RecipientType are numeric codes whose meanings are not defined in this
     * class, and null means unset.
     */
    private Integer RecipientMode;

    public Integer getRecipientMode() {
        return RecipientMode;
    }

    public void setRecipientMode(Integer recipientMode) {
        RecipientMode = recipientMode;
    }

    private Integer RecipientType;

    public Integer getRecipientType() {
        return RecipientType;
    }

    public void setRecipientType(Integer recipientType) {
        RecipientType = recipientType;
    }

    /**
     * The group fields sit beside the user fields, and nothing here requires one set or the other
     * to be filled.
     */
    private Integer UserGroupId;

    public Integer getUserGroupId() {
        return UserGroupId;
    }

    public void setUserGroupId(Integer userGroupId) {
        UserGroupId = userGroupId;
    }

    private String UserGroupName;
    public String getUserGroupName() {
        return UserGroupName;
    }

    public void setUserGroupName(String userGroupName) {
        UserGroupName = userGroupName;
    }


    private Integer UserGroupType;

    public Integer getUserGroupType() {
        return UserGroupType;
    }

    public void setUserGroupType(Integer userGroupType) {
        UserGroupType = userGroupType;
    }

    private String UserName;

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String userName) {
        UserName = userName;
    }
}
