/*
 * One saved criterion value: a field name with its value and key value, plus numeric flags for
 * custom property, range type and operator, each mapped to a same-named JSON key.
 */
package com.app.wrench.smartprojectipms.model.DocumentSearch;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SavedSearchCriterion {

    /**
     * Every field here is boxed, so any key absent from the JSON leaves null, and the getter
     * returns null.
     */
    @SerializedName("CriteriaId")
    @Expose
    private Integer CriteriaId;
    @SerializedName("FieldName")
    @Expose
    private String FieldName;
    @SerializedName("Value")
    @Expose
    private String Value;
    /**
     * This is an Integer rather than a boolean, so callers compare it against numbers and must
     * handle null before unboxing.
     */
    @SerializedName("IsCustomProperty")
    @Expose
    private Integer IsCustomProperty;
    @SerializedName("RangeType")
    @Expose
    private Integer RangeType;

    /**
     * Kept separate from Value; the two strings are set and read independently.
     */
    @SerializedName("KeyValue")
    @Expose
    private String KeyValue;
    /**
     * Numeric operator code; nothing in this class checks its range.
     */
    @SerializedName("Operator")
    @Expose
    private Integer Operator;

    public Integer getCriteriaId() {
        return CriteriaId;
    }

    public void setCriteriaId(Integer criteriaId) {
        CriteriaId = criteriaId;
    }

    public String getFieldName() {
        return FieldName;
    }

    public void setFieldName(String fieldName) {
        FieldName = fieldName;
    }

    public String getValue() {
        return Value;
    }

    public void setValue(String value) {
        Value = value;
    }

    public Integer getIsCustomProperty() {
        return IsCustomProperty;
    }

    public void setIsCustomProperty(Integer isCustomProperty) {
        IsCustomProperty = isCustomProperty;
    }

    public Integer getRangeType() {
        return RangeType;
    }

    public void setRangeType(Integer rangeType) {
        RangeType = rangeType;
    }

    public String getKeyValue() {
        return KeyValue;
    }

    public void setKeyValue(String keyValue) {
        KeyValue = keyValue;
    }

    public Integer getOperator() {
        return Operator;
    }

    public void setOperator(Integer operator) {
        Operator = operator;
    }

}
