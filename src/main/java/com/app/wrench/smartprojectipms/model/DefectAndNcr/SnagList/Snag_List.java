/*
 * Carries one triple of field name, value type and value; the value is always held as text, and
 * ValueType is an integer whose codes are not defined here.
 */
package com.app.wrench.smartprojectipms.model.DefectAndNcr.SnagList;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Snag_List {

    @SerializedName("FieldName")
    @Expose
    private String FieldName;
    @SerializedName("ValueType")
    @Expose
    private Integer ValueType;
    /**
     * The Java field is the lower-case value, but Gson still reads and writes it under the key
     * "Value".
     */
    @SerializedName("Value")
    @Expose
    private String value;

    public String getFieldName() {
        return FieldName;
    }

    public void setFieldName(String fieldName) {
        FieldName = fieldName;
    }

    public Integer getValueType() {
        return ValueType;
    }

    public void setValueType(Integer valueType) {
        ValueType = valueType;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
