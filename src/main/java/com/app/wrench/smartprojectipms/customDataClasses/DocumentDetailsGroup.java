/*
 * Holds a group's int id, a short label and a description in default, Chinese and Spanish forms.
 * GroupId defaults to 0 and the Strings default to null.
 */
package com.app.wrench.smartprojectipms.customDataClasses;

public class DocumentDetailsGroup {
    /**
     * The fields are package-private, so classes in this package can read or write them without
     * going through the accessors.
     */
    int GroupId;
    String GroupDescription;
    String GroupDescriptionChinese;
    String GroupDescriptionSpanish;
    String GroupShort;

    public String getGroupShort() {
        return GroupShort;
    }

    public void setGroupShort(String groupShort) {
        GroupShort = groupShort;
    }

    public int getGroupId() {
        return GroupId;
    }

    public String getGroupDescription() {
        return GroupDescription;
    }

    public String getGroupDescriptionChinese() {
        return GroupDescriptionChinese;
    }

    public String getGroupDescriptionSpanish() {
        return GroupDescriptionSpanish;
    }

    public void setGroupId(int groupId) {
        // Assigns without this. because the parameter's case differs from the field's, so renaming
        // the parameter to GroupId would turn this into a self-assignment.
        GroupId = groupId;
    }

    public void setGroupDescription(String groupDescription) {
        GroupDescription = groupDescription;
    }

    public void setGroupDescriptionChinese(String groupDescriptionChinese) {
        GroupDescriptionChinese = groupDescriptionChinese;
    }

    public void setGroupDescriptionSpanish(String groupDescriptionSpanish) {
        GroupDescriptionSpanish = groupDescriptionSpanish;
    }
}
