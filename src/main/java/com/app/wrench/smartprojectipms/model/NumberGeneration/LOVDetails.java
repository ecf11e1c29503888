/*
 * One entry of a numbering list block, as Gson reads it from JSON: a field name the app can read
 * and rewrite, and a value it can only read.
 */
package com.app.wrench.smartprojectipms.model.NumberGeneration;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One value of a numbering list block.
 */
public class LOVDetails {

    @SerializedName("FieldName")
    @Expose
    private String fieldName;

    @SerializedName("Value")
    @Expose
    private String value;

    public String getFieldName() {
        return fieldName;
    }

    public void setFieldName(String fieldName) {
        this.fieldName = fieldName;
    }

    public String getValue() {
        return value;
    }
}
