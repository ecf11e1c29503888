/*
 * Holds one custom property's definition and value as Gson reads and writes it: name, value,
 * caption, numeric type and list-of-values codes, ids and size limits. Each field marked with
 * @Expose and @SerializedName maps to a JSON key spelled exactly like the field, so the key stays
 * fixed even if the Java field is renamed. IsCorrespondenceProperty and displayValue have no
 * annotations, so a Gson built with excludeFieldsWithoutExposeAnnotation neither reads nor writes
 * them.
 */
package com.app.wrench.smartprojectipms.model.Documents;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CustomPropertyBasicDetails {
    @Expose
    @SerializedName("CharName")
    String CharName;
    @Expose
    @SerializedName("CharValue")
    String CharValue;
    @Expose
    @SerializedName("CharCaption")
    String CharCaption;
    /**
     * DataType, IsMandatory, LovType, CharId, ClassId and MultipleLov are primitive ints, so a key
     * missing from the JSON leaves them at 0 rather than null.
     */
    @Expose
    @SerializedName("DataType")
    int DataType;
    @Expose
    @SerializedName("IsMandatory")
    int IsMandatory;
    @Expose
    @SerializedName("LovType")
    int LovType;
    @Expose
    @SerializedName("CharId")
    int CharId;
    @Expose
    @SerializedName("ClassId")
    int ClassId;
    @Expose
    @SerializedName("MultipleLov")
    int MultipleLov;
    /**
     * Starts at 1. When unannotated fields are excluded, this value survives deserialization
     * unchanged; otherwise a JSON key named IsCorrespondenceProperty could overwrite it.
     */
    int IsCorrespondenceProperty=1;
    /**
     * Starts as an empty string, not null, so getDisplayValue can be used before setDisplayValue
     * is called.
     */
    String displayValue="";
    /**
     * FieldSize and DecimalSize are plain ints, so each reads 0 when the JSON omits it.
     */
    @Expose
    @SerializedName("FieldSize")
    int FieldSize;
    @Expose
    @SerializedName("DecimalSize")
    int DecimalSize;

    public String getCharName() {
        return CharName;
    }

    public String getCharValue() {
        return CharValue;
    }

    public String getCharCaption() {
        return CharCaption;
    }

    public int getDataType() {
        return DataType;
    }

    public int getIsMandatory() {
        return IsMandatory;
    }

    public int getLovType() {
        return LovType;
    }

    public int getCharId() {
        return CharId;
    }

    public int getClassId() {
        return ClassId;
    }

    public void setCharName(String charName) {
        CharName = charName;
    }

    public void setCharValue(String charValue) {
        CharValue = charValue;
    }

    public void setCharCaption(String charCaption) {
        CharCaption = charCaption;
    }

    public void setDataType(int dataType) {
        DataType = dataType;
    }

    public void setIsMandatory(int isMandatory) {
        IsMandatory = isMandatory;
    }

    public void setLovType(int lovType) {
        LovType = lovType;
    }

    public void setCharId(int charId) {
        CharId = charId;
    }

    public void setClassId(int classId) {
        ClassId = classId;
    }

    public int getIsCorrespondenceProperty() {
        return IsCorrespondenceProperty;
    }

    public void setIsCorrespondenceProperty(int isCorrespondenceProperty) {
        IsCorrespondenceProperty = isCorrespondenceProperty;
    }

    public String getDisplayValue() {
        return displayValue;
    }

    public void setDisplayValue(String displayValue) {
        this.displayValue = displayValue;
    }

    public int getMultipleLov() {
        return MultipleLov;
    }

    public void setMultipleLov(int multipleLov) {
        this.MultipleLov = multipleLov;
    }

    public int getFieldSize() {
        return FieldSize;
    }

    public void setFieldSize(int fieldSize) {
        FieldSize = fieldSize;
    }

    public int getDecimalSize() {
        return DecimalSize;
    }

    public void setDecimalSize(int decimalSize) {
        DecimalSize = decimalSize;
    }
}
