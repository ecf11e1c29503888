/*
 * Holds one named value as Gson reads it: a field name, an integer value type and the value as
 * text, so callers convert Value themselves by ValueType.
 */
package com.app.wrench.smartprojectipms.model.DefectAndNcr.SnagList;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DefectCategoryListModel {

    @SerializedName("FieldName")
    @Expose
    private String FieldName;

    @SerializedName("ValueType")
    @Expose
    private Integer ValueType;

    /**
     * The field is lowercase value while its key is Value; the annotation, not the field name,
     * drives the mapping.
     */
    @SerializedName("Value")
    @Expose
    private String value;

    public String getFieldName() {
        return FieldName;
    }

    public void setFieldName(String FieldName) {
        this.FieldName = FieldName;
    }

    public Integer getValueType() {
        return ValueType;
    }

    public void setValueType(Integer ValueType) {
        this.ValueType = ValueType;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

}
