/*
 * Mutable holder for a user group offered as a correspondence recipient: numeric id, name, group
 * type, recipient mode and recipient type. Every field is a boxed Integer or a String with a plain
 * getter and setter, so each value is null until set and no range is enforced.
 */
package com.app.wrench.smartprojectipms.customDataClasses.Correspondencepage;

public class CorrespondenceUserGroupCustom {
    private Integer UserGroupId;

    private String UserGroupName;

    private Integer UserGroupType;

    private Integer RecipientMode;

    /**
     * This is an Integer, while CorrespondenceRecipientCustom keeps its RecipientType as a String,
     * so the two values cannot be assigned to each other without a conversion.
     */
    private Integer RecipientType;

    public Integer getUserGroupId() {
        return UserGroupId;
    }

    public void setUserGroupId(Integer userGroupId) {
        UserGroupId = userGroupId;
    }

    public String getUserGroupName() {
        return UserGroupName;
    }

    public void setUserGroupName(String userGroupName) {
        UserGroupName = userGroupName;
    }

    public Integer getUserGroupType() {
        return UserGroupType;
    }

    public void setUserGroupType(Integer userGroupType) {
        UserGroupType = userGroupType;
    }

    public Integer getRecipientMode() {
        return RecipientMode;
    }

    public void setRecipientMode(Integer recipientMode) {
        RecipientMode = recipientMode;
    }

    public Integer getRecipientType() {
        return RecipientType;
    }

    public void setRecipientType(Integer recipientType) {
        RecipientType = recipientType;
    }
}
