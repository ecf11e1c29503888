/*
 * Carries one custom property to save: the process and object it belongs to, the object type, the
 * property's field name and value, a LovID, a data type and a CharId. Each accessor only stores or
 * returns its field. The class implements Serializable, so instances can pass through Java object
 * serialization.
 */
package com.app.wrench.smartprojectipms.model.Documents;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java serialization derives one from the class structure.
 * Adding or removing members changes that id, and previously serialized instances will no longer
 * read back.
 */
public class SaveCustomProperty implements Serializable {
    private int ProcessId;
    private int ObjectId;
    private int ObjectType;
    private String CustomPropertyFieldName;
    /**
     * The value is a String whatever DataType says, so callers convert it. For example, a numeric
     * property 42 is stored as "42".
     */
    private String CustomPropertyValue;
    /**
     * Every numeric field is a primitive int, so an unset field reads 0. A LovID of 0 cannot be
     * told apart from one that was never set.
     */
    private int LovID;
    private int DataType;
    private int CharId;

    public int getCharId() {
        return CharId;
    }

    public void setCharId(int charId) {
        this.CharId = charId;
    }

    public void setProcessId(int processId) {
        this.ProcessId = processId;
    }

    public void setObjectId(int objectId) {
        this.ObjectId = objectId;
    }

    public void setObjectType(int objectType) {
        this.ObjectType = objectType;
    }

    public void setCustomPropertyFieldName(String customPropertyFieldName) {
        this.CustomPropertyFieldName = customPropertyFieldName;
    }

    public void setCustomPropertyValue(String customPropertyValue) {
        this.CustomPropertyValue = customPropertyValue;
    }

    public void setLovID(int lovID) {
        this.LovID = lovID;
    }

    public void setDataType(int dataType) {
        this.DataType = dataType;
    }

    public int getProcessId() {
        return ProcessId;
    }

    public int getObjectId() {
        return ObjectId;
    }

    public int getObjectType() {
        return ObjectType;
    }

    public String getCustomPropertyFieldName() {
        return CustomPropertyFieldName;
    }

    public String getCustomPropertyValue() {
        return CustomPropertyValue;
    }

    public int getLovID() {
        return LovID;
    }

    public int getDataType() {
        return DataType;
    }

}
