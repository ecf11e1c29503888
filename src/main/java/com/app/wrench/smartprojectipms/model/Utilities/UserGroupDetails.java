/*
 * One group membership of a user: a numeric group code, a primary marker and the group's
 * description.
 */
package com.app.wrench.smartprojectipms.model.Utilities;

public class UserGroupDetails {
    private Integer GroupCode;
    /**
     * IsPrimary is a boxed Integer rather than a boolean, so null, 0 and other values have to be
     * handled by its readers.
     */
    private Integer IsPrimary;
    private String GroupDesc;

    public Integer getGroupCode() {
        return GroupCode;
    }

    public void setGroupCode(Integer groupCode) {
        GroupCode = groupCode;
    }

    public Integer getIsPrimary() {
        return IsPrimary;
    }

    public void setIsPrimary(Integer isPrimary) {
        IsPrimary = isPrimary;
    }

    public String getGroupDesc() {
        return GroupDesc;
    }

    public void setGroupDesc(String groupDesc) {
        GroupDesc = groupDesc;
    }
}
