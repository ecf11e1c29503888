/*
 * Plain holder for one search field. Values go in through the setters and come back unchanged from
 * the getters, with no checking or conversion. The Integer members stay null until set, so a
 * caller that unboxes one to int before it is filled gets a NullPointerException.
 */
package com.app.wrench.smartprojectipms.customDataClasses;

/**
 * One search field offered on the search screens: its caption, field name, kind and the edit text that holds its value.
 */
public class SearchCustomClass {

    private String caption;

    private String description;

    private Integer internalId;

    private String code;

    private String objectType;

    /**
     * isCustom and isLov are whole numbers rather than booleans, so callers compare them as
     * Integer values, and null means the flag was never set.
     */
    private Integer isCustom;

    private Integer isLov;

    private Integer dataType;

    private String fieldName;

    private Integer rangeType;

    /**
     * A primitive int, so it reads 0 until setEditTextId is called, and a caller cannot tell an
     * unset id from a real id of 0.
     */
    private int editTextId;

    public void setCaption(String caption) {
        this.caption = caption;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public Integer getInternalId() {
        return internalId;
    }

    public void setInternalId(Integer internalId) {
        this.internalId = internalId;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getObjectType() {
        return objectType;
    }

    public void setObjectType(String objectType) {
        this.objectType = objectType;
    }

    public Integer getIsCustom() {
        return isCustom;
    }

    public void setIsCustom(Integer isCustom) {
        this.isCustom = isCustom;
    }

    public Integer getIsLov() {
        return isLov;
    }

    public void setIsLov(Integer isLov) {
        this.isLov = isLov;
    }

    public Integer getDataType() {
        return dataType;
    }

    public void setDataType(Integer dataType) {
        this.dataType = dataType;
    }

    public String getFieldName() {
        return fieldName;
    }

    public void setFieldName(String fieldName) {
        this.fieldName = fieldName;
    }

    public Integer getRangeType() {
        return rangeType;
    }

    public void setRangeType(Integer rangeType) {
        this.rangeType = rangeType;
    }

    public int getEditTextId() {
        return editTextId;
    }

    public void setEditTextId(int editTextId) {
        this.editTextId = editTextId;
    }
}
