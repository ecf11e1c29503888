/*
 * Read-only field entry filled from JSON: a field name, an integer value type and the value
 * itself, kept as a string so that any conversion is left to the caller.
 */
package com.app.wrench.smartprojectipms.model.SmartFolder;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class NucleusPersonalFolderLevelInfoFields {

    @Expose
    @SerializedName("FieldName")
    private String FieldName;
    /**
     * Primitive, so an absent key reads as 0.
     */
    @Expose
    @SerializedName("ValueType")
    private int ValueType;
    @Expose
    @SerializedName("Value")
    private String Value;


    public String getFieldName() {
        return FieldName;
    }

    public int getValueType() {
        return ValueType;
    }

    public String getValue() {
        return Value;
    }
}
