/*
 * Group entry used for listing and selecting groups, with a code, a description, a second
 * description for pop-up display, a selection marker and a primary marker. Values are only stored;
 * nothing here derives one field from another.
 */
package com.app.wrench.smartprojectipms.model.Utilities;

public class UserGroupList {
    private Integer GroupCode;
    private String GroupDescription;
    /**
     * GroupDescriptionPopUpDisplay is set independently of GroupDescription, so the two can
     * differ.
     */
    private String GroupDescriptionPopUpDisplay;
    /**
     * GroupSelected is a boxed Integer that starts null and has no default selection.
     */
    private Integer GroupSelected;
    /**
     * Lower-case, unlike its siblings, so under default naming its key is isPrimary, while
     * UserGroupDetails uses IsPrimary for the same idea.
     */
    private Integer isPrimary;

    public Integer getGroupSelected() {
        return this.GroupSelected;
    }

    public void setGroupSelected(Integer groupSelected) {
        this.GroupSelected = groupSelected;
    }

    public Integer getGroupCode() {
        return this.GroupCode;
    }

    public void setGroupCode(Integer groupCode) {
        this.GroupCode = groupCode;
    }

    public String getGroupDescription() {
        return this.GroupDescription;
    }

    public void setGroupDescription(String groupDescription) {
        this.GroupDescription = groupDescription;
    }

    public String getGroupDescriptionPopUpDisplay() {
        return this.GroupDescriptionPopUpDisplay;
    }

    public void setGroupDescriptionPopUpDisplay(String groupDescriptionPopUpDisplay) {
        this.GroupDescriptionPopUpDisplay = groupDescriptionPopUpDisplay;
    }

    public Integer getIsPrimary() {
        return isPrimary;
    }

    public void setIsPrimary(Integer isPrimary) {
        this.isPrimary = isPrimary;
    }
}
