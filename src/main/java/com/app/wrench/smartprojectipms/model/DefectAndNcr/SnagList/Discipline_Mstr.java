/*
 * Holds one named value for the DISCIPLINE_MSTR section: a field name, an integer value type and
 * the value as text, the same shape as DefectCategoryListModel.
 */
package com.app.wrench.smartprojectipms.model.DefectAndNcr.SnagList;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Discipline_Mstr {

    @SerializedName("FieldName")
    @Expose
    private String FieldName;

    /**
     * Boxed, so it is null when the key is missing; comparing it with == against another Integer
     * compares references, not values.
     */
    @SerializedName("ValueType")
    @Expose
    private Integer ValueType;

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
