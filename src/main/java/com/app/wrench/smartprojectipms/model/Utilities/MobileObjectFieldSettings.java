/*
 * Holds the settings for one object field: property id, name, description, order, selection and
 * mandatory flags, data and control types, range and class ids, sizes and list-of-values flags.
 * Gson fills each field from the key of the same name, except OrderSerialNo, which also accepts a
 * key spelled with a leading space. Every numeric field is a primitive int, so a missing key reads
 * as 0. IsSelected is the only nullable Boolean.
 */
package com.app.wrench.smartprojectipms.model.Utilities;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MobileObjectFieldSettings {
    public int getDecimalSize() {
        return DecimalSize;
    }

    public void setDecimalSize(int decimalSize) {
        DecimalSize = decimalSize;
    }

    public int getFieldSize() {
        return FieldSize;
    }

    public void setFieldSize(int fieldSize) {
        FieldSize = fieldSize;
    }

    @SerializedName("PropertyId")
    @Expose
    private int PropertyId;
    @SerializedName("FieldName")
    @Expose
    private String FieldName;
    @SerializedName("FieldDescription")
    @Expose
    private String FieldDescription;
    /**
     * Gson reads either OrderSerialNo with a leading space or plain OrderSerialNo into this field,
     * and if one JSON object has both keys, the one read last wins. When writing, Gson always uses
     * the value key, which is the spaced one.
     */
    @SerializedName(value = " OrderSerialNo", alternate = {"OrderSerialNo"})
    @Expose
    private int OrderSerialNo;
    /**
     * This is a boxed Boolean that is null when the key is missing, so if (s.getSelected()) throws
     * NullPointerException, while Boolean.TRUE.equals(s.getSelected()) does not.
     */
    @SerializedName("IsSelected")
    @Expose
    private Boolean IsSelected;
    @SerializedName("Mandatory")
    @Expose
    private int Mandatory;
    @SerializedName("DataType")
    @Expose
    private int DataType;
    @SerializedName("RangeId")
    @Expose
    private int RangeId;
    @SerializedName("ClassName")
    @Expose
    private String ClassName;
    @SerializedName("IsCustomProperty")
    @Expose
    private int IsCustomProperty;
    @SerializedName("IsLov")
    @Expose
    private int IsLov;
    @SerializedName("ControlType")
    @Expose
    private int ControlType;
    @SerializedName("ClassId")
    @Expose
    private int ClassId;
    /**
     * Like the other int fields, DecimalSize and FieldSize read as 0 when their keys are missing,
     * so a size of 0 looks the same as a missing one.
     */
    @SerializedName("DecimalSize")
    @Expose
    private int DecimalSize;
    @SerializedName("FieldSize")
    @Expose
    private int FieldSize;
    @SerializedName("IsMultipleLOV")
    @Expose
    private int IsMultipleLOV;


    public int getPropertyId() {
        return PropertyId;
    }

    public String getFieldName() {
        return FieldName;
    }

    public String getFieldDescription() {
        return FieldDescription;
    }

    public int getOrderSerialNo() {
        return OrderSerialNo;
    }

    /**
     * These accessor names drop the Is prefix of the field and key, unlike getIsLov and
     * getIsCustomProperty.
     */
    public Boolean getSelected() {
        return IsSelected;
    }

    public int getMandatory() {
        return Mandatory;
    }

    public int getDataType() {
        return DataType;
    }

    public int getRangeId() {
        return RangeId;
    }

    public String getClassName() {
        return ClassName;
    }

    public int getIsCustomProperty() {
        return IsCustomProperty;
    }

    public int getIsLov() {
        return IsLov;
    }

    public int getControlType() {
        return ControlType;
    }

    public int getClassId() {
        return ClassId;
    }

    public int getIsMultipleLOV() {
        return IsMultipleLOV;
    }

    public void setPropertyId(int propertyId) {
        PropertyId = propertyId;
    }

    public void setFieldName(String fieldName) {
        FieldName = fieldName;
    }

    public void setFieldDescription(String fieldDescription) {
        FieldDescription = fieldDescription;
    }

    public void setOrderSerialNo(int orderSerialNo) {
        OrderSerialNo = orderSerialNo;
    }

    public void setSelected(Boolean selected) {
        IsSelected = selected;
    }

    public void setMandatory(int mandatory) {
        Mandatory = mandatory;
    }

    public void setDataType(int dataType) {
        DataType = dataType;
    }

    public void setRangeId(int rangeId) {
        RangeId = rangeId;
    }

    public void setClassName(String className) {
        ClassName = className;
    }

    public void setIsCustomProperty(int isCustomProperty) {
        IsCustomProperty = isCustomProperty;
    }

    public void setIsLov(int isLov) {
        IsLov = isLov;
    }

    public void setControlType(int controlType) {
        ControlType = controlType;
    }

    public void setClassId(int classId) {
        ClassId = classId;
    }

    public void setIsMultipleLOV(int isMultipleLOV) {
        IsMultipleLOV = isMultipleLOV;
    }


}
