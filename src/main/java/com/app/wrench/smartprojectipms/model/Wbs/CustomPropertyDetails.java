/*
 * Describes one custom property: its identity, its class, the permissions and flags that govern
 * it, its data type, and its current and default values. It is a plain bean with no Gson
 * annotations and no logic beyond field access.
 */
package com.app.wrench.smartprojectipms.model.Wbs;

/**
 * Custom property details
 *
 */
public class CustomPropertyDetails {
    private Integer CharID;
    private String CharName;
    private String FieldName;
    private Integer LOVType;
    private Integer ClassID;
    /**
     * CanAdd, CanModify, CanView and IsObsolete are Integers rather than booleans, so they can
     * hold null or any number, and nothing here limits them to 0 or 1.
     */
    private Integer CanAdd;
    private Integer CanModify;
    private Integer CanView;
    private Integer IsObsolete;
    private Integer DataType;
    /**
     * CharValue and DefaultValue are both Strings whatever DataType says, so any conversion to the
     * declared type falls to the caller.
     */
    private String CharValue;
    private String DefaultValue;
    private String ClassName;

    public Integer getCharID() {
        return CharID;
    }

    public void setCharID(Integer charID) {
        CharID = charID;
    }

    public String getCharName() {
        return CharName;
    }

    public void setCharName(String charName) {
        CharName = charName;
    }

    public String getFieldName() {
        return FieldName;
    }

    public void setFieldName(String fieldName) {
        FieldName = fieldName;
    }

    public Integer getLOVType() {
        return LOVType;
    }

    public void setLOVType(Integer lovType) {
        LOVType = lovType;
    }

    public Integer getClassID() {
        return ClassID;
    }

    public void setClassID(Integer classID) {
        ClassID = classID;
    }

    public Integer getCanAdd() {
        return CanAdd;
    }

    public void setCanAdd(Integer canAdd) {
        CanAdd = canAdd;
    }

    public Integer getCanModify() {
        return CanModify;
    }

    public void setCanModify(Integer canModify) {
        CanModify = canModify;
    }

    public Integer getCanView() {
        return CanView;
    }

    public void setCanView(Integer canView) {
        CanView = canView;
    }

    public Integer getIsObsolete() {
        return IsObsolete;
    }

    public void setIsObsolete(Integer isObsolete) {
        IsObsolete = isObsolete;
    }

    public Integer getDataType() {
        return DataType;
    }

    public void setDataType(Integer dataType) {
        DataType = dataType;
    }

    public String getCharValue() {
        return CharValue;
    }

    public void setCharValue(String charValue) {
        CharValue = charValue;
    }

    public String getDefaultValue() {
        return DefaultValue;
    }

    public void setDefaultValue(String defaultValue) {
        DefaultValue = defaultValue;
    }

    public String getClassName() {
        return ClassName;
    }

    public void setClassName(String className) {
        ClassName = className;
    }
}
