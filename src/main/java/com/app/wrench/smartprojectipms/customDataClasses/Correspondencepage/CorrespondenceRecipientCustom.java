/*
 * Mutable holder for one correspondence recipient: a recipient type string, a display name, a
 * login name, a numeric user type, a group id and an edit-load flag. Each field is read and
 * written only through its plain getter and setter, with no checks or conversions.
 */
package com.app.wrench.smartprojectipms.customDataClasses.Correspondencepage;

public class CorrespondenceRecipientCustom {
    private String RecipientType;

    private String DisplayName;

    private Integer UserType;

    private Integer GroupId;

    private String LoginName;

    /**
     * Starts as Boolean.FALSE rather than null, so getEditLoad returns false until a caller sets
     * it; setEditLoad(null) would put null back. The accessors drop the "is" prefix from the field
     * name.
     */
    private Boolean isEditLoad=false;

    public String getRecipientType() {
        return RecipientType;
    }

    public void setRecipientType(String recipientType) {
        RecipientType = recipientType;
    }



    public String getDisplayName() {
        return DisplayName;
    }

    public void setDisplayName(String displayName) {
        DisplayName = displayName;
    }

    public Integer getUserType() {
        return UserType;
    }

    public void setUserType(Integer userType) {
        UserType = userType;
    }

    public Integer getGroupId() {
        return GroupId;
    }

    public void setGroupId(Integer groupId) {
        GroupId = groupId;
    }


    public String getLoginName() {
        return LoginName;
    }

    public void setLoginName(String loginName) {
        LoginName = loginName;
    }

    public Boolean getEditLoad() {
        return isEditLoad;
    }

    public void setEditLoad(Boolean editLoad) {
        isEditLoad = editLoad;
    }
}
