/*
 * Describes one entry of a custom-property value list as read from JSON: its identifiers, stored
 * value, texts and an int selection marker. compareTo orders entries by ValueDescription, so
 * sorting a list of them, for example with Collections.sort, arranges them by that text.
 */
package com.app.wrench.smartprojectipms.model.Utilities;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CustomPropertyLOV implements Comparable<CustomPropertyLOV>{

    @SerializedName("CharId")
    @Expose
    private int CharId;

    @SerializedName("ClassId")
    @Expose
    private int ClassId;

    @SerializedName("Description")
    @Expose
    private String Description;

    @SerializedName("ID")
    @Expose
    private int ID;

    /**
     * IsSelected is a primitive int, so a missing IsSelected key yields 0, the same as an explicit
     * 0.
     */
    @SerializedName("IsSelected")
    @Expose
    private int IsSelected;

    @SerializedName("Value")
    @Expose
    private String Value;

    @SerializedName("ValueDescription")
    @Expose
    private String ValueDescription;

    public int getID() {
        return ID;
    }

    public String getValue() {
        return Value;
    }

    public String getDescription() {
        return Description;
    }

    public String getValueDescription() {
        return ValueDescription;
    }

    public int getIsSelected() {
        return IsSelected;
    }

    public int getCharId() {
        return CharId;
    }

    public int getClassId() {
        return ClassId;
    }

    public void setID(int ID) {
        this.ID = ID;
    }

    public void setValue(String value) {
        Value = value;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public void setValueDescription(String valueDescription) {
        ValueDescription = valueDescription;
    }

    public void setIsSelected(int isSelected) {
        IsSelected = isSelected;
    }

    public void setCharId(int charId) {
        CharId = charId;
    }

    public void setClassId(int classId) {
        ClassId = classId;
    }

    @Override
    public int compareTo(CustomPropertyLOV customPropertyLOV) {
        // String.compareTo is case-sensitive and compares UTF-16 code units, so "Zinc" sorts
        // before "apple" because 'Z' is 90 and 'a' is 97. Both entries must have a non-null
        // ValueDescription; the other entry's value is read straight from its field.
        return getValueDescription().compareTo(customPropertyLOV.ValueDescription);
    }
}
