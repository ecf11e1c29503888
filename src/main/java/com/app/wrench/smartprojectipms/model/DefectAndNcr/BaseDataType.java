/*
 * Holds a field name with an integer type code and an integer value as plain properties. Unlike
 * the Gson models beside it, its fields carry no serialization annotations, and its setters store
 * values without any checks.
 */
package com.app.wrench.smartprojectipms.model.DefectAndNcr;

public class BaseDataType {

    private String FieldName;
    private int ValueType;
    private int Value;

    public String getFieldName() {
        return FieldName;
    }

    public void setFieldName(String fieldName) {
        FieldName = fieldName;
    }

    public int getValueType() {
        return ValueType;
    }

    public void setValueType(int valueType) {
        ValueType = valueType;
    }

    public int getValue() {
        return Value;
    }

    public void setValue(int value) {
        Value = value;
    }
}
