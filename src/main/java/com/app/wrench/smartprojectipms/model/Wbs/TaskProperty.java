/*
 * Describes one configurable property: its group, its labels in three languages, its default value
 * in several forms, its type codes and size values, and a set of Integer flag fields. Gson binds
 * each field to the JSON key named in its @SerializedName. The class is Serializable, so instances
 * can also go through Java object serialization. Nothing here validates or derives anything, and
 * each getter returns what was last set or parsed.
 */
package com.app.wrench.smartprojectipms.model.Wbs;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class shape. Adding, removing
 * or retyping a field changes that id, and bytes written with the old shape then fail to read back
 * with InvalidClassException.
 */
public class TaskProperty implements Serializable {

    @SerializedName("GroupId")
    @Expose
    private Integer groupId;
    @SerializedName("GroupDescription")
    @Expose
    private String groupDescription;
    /**
     * Gson stores a String, Double, Boolean, List or Map in an Object field, depending on the
     * JSON. Java serialization of this object succeeds only when that runtime value is itself
     * Serializable.
     */
    @SerializedName("GroupDescriptionChinese")
    @Expose
    private Object groupDescriptionChinese;
    @SerializedName("GroupDescriptionSpanish")
    @Expose
    private Object groupDescriptionSpanish;
    @SerializedName("FieldName")
    @Expose
    private String fieldName;
    @SerializedName("FieldDescription")
    @Expose
    private String fieldDescription;
    @SerializedName("FieldDescriptionChinese")
    @Expose
    private Object fieldDescriptionChinese;
    /**
     * FieldDescriptionSpanish is a String, while FieldDescriptionChinese and both non-default
     * group descriptions are Object. Code that reads the languages side by side has to handle the
     * two types differently.
     */
    @SerializedName("FieldDescriptionSpanish")
    @Expose
    private String fieldDescriptionSpanish;
    /**
     * The default is held in two String forms plus an Integer id. The class never syncs one form
     * to another, so calling one setter leaves the other two unchanged.
     */
    @SerializedName("DefaultValue")
    @Expose
    private String defaultValue;
    @SerializedName("DefaultValueInternal")
    @Expose
    private String defaultValueInternal;
    @SerializedName("DefaultValueInternalId")
    @Expose
    private Integer defaultValueInternalId;
    /**
     * DefaultValueTo is Object, so a numeric value comes back as a Double (10 becomes 10.0) and
     * must be type-checked before use.
     */
    @SerializedName("DefaultValueTo")
    @Expose
    private Object defaultValueTo;
    /**
     * ControlType and DataType are raw Integer codes. Nothing here maps them to meanings, so any
     * interpretation lives in the code that reads them.
     */
    @SerializedName("ControlType")
    @Expose
    private Integer controlType;
    @SerializedName("DataType")
    @Expose
    private Integer dataType;
    /**
     * Length, Precision and Scale are stored as given with no range check, so null, zero or
     * negative values pass through unchanged.
     */
    @SerializedName("Length")
    @Expose
    private Integer length;
    @SerializedName("Precision")
    @Expose
    private Integer precision;
    @SerializedName("Scale")
    @Expose
    private Integer scale;
    @SerializedName("SerialNumber")
    @Expose
    private Integer serialNumber;
    @SerializedName("Comments")
    @Expose
    private Object comments;
    /**
     * MandatoryProperty and the Is… and Enable… fields are Integer rather than boolean. A JSON
     * true or false under these keys fails the parse. A missing key leaves null, which throws
     * NullPointerException when unboxed in a test such as if (getIsVisible() == 1).
     */
    @SerializedName("MandatoryProperty")
    @Expose
    private Integer mandatoryProperty;
    @SerializedName("IsInternalID")
    @Expose
    private Integer isInternalID;
    @SerializedName("IsMultipleLOV")
    @Expose
    private Integer isMultipleLOV;
    /**
     * LovIds is a single String, not a list. A JSON array under this key fails the parse, and any
     * splitting of the string is left to the caller.
     */
    @SerializedName("LovIds")
    @Expose
    private String lovIds;
    @SerializedName("LovType")
    @Expose
    private Integer lovType;
    @SerializedName("IsVisible")
    @Expose
    private Integer isVisible;
    @SerializedName("IsCustomProperty")
    @Expose
    private Integer isCustomProperty;
    @SerializedName("IsCorrespondenceProperty")
    @Expose
    private Integer isCorrespondenceProperty;
    @SerializedName("EnableEditor")
    @Expose
    private Integer enableEditor;
    /**
     * DisplayValue and DateFieldValue are plain strings with no parsing, so a date keeps whatever
     * text format the JSON used.
     */
    @SerializedName("DisplayValue")
    @Expose
    private String displayValue;
    @SerializedName("DateFieldValue")
    @Expose
    private String DateFieldValue;
    @SerializedName("EnableBrowseButton")
    @Expose
    private Integer enableBrowseButton;
    @SerializedName("EnableRemoveButton")
    @Expose
    private Integer enableRemoveButton;

    public String getDateFieldValue() {
        return DateFieldValue;
    }

    public void setDateFieldValue(String dateFieldValue) {
        DateFieldValue = dateFieldValue;
    }

    public Object getComments() {
        return comments;
    }

    public void setComments(Object comments) {
        this.comments = comments;
    }

    public Integer getControlType() {
        return controlType;
    }

    public void setControlType(Integer controlType) {
        this.controlType = controlType;
    }

    public Integer getDataType() {
        return dataType;
    }

    public void setDataType(Integer dataType) {
        this.dataType = dataType;
    }

    public String getDefaultValue() {
        return defaultValue;
    }

    public void setDefaultValue(String defaultValue) {
        this.defaultValue = defaultValue;
    }

    public String getDefaultValueInternal() {
        return defaultValueInternal;
    }

    public void setDefaultValueInternal(String defaultValueInternal) {
        this.defaultValueInternal = defaultValueInternal;
    }

    public Integer getDefaultValueInternalId() {
        return defaultValueInternalId;
    }

    public void setDefaultValueInternalId(Integer defaultValueInternalId) {
        this.defaultValueInternalId = defaultValueInternalId;
    }

    public Object getDefaultValueTo() {
        return defaultValueTo;
    }

    public void setDefaultValueTo(Object defaultValueTo) {
        this.defaultValueTo = defaultValueTo;
    }

    public String getDisplayValue() {
        return displayValue;
    }

    public void setDisplayValue(String displayValue) {
        this.displayValue = displayValue;
    }

    public Integer getEnableBrowseButton() {
        return enableBrowseButton;
    }

    public void setEnableBrowseButton(Integer enableBrowseButton) {
        this.enableBrowseButton = enableBrowseButton;
    }

    public Integer getEnableEditor() {
        return enableEditor;
    }

    public void setEnableEditor(Integer enableEditor) {
        this.enableEditor = enableEditor;
    }

    public Integer getEnableRemoveButton() {
        return enableRemoveButton;
    }

    public void setEnableRemoveButton(Integer enableRemoveButton) {
        this.enableRemoveButton = enableRemoveButton;
    }

    public String getFieldDescription() {
        return fieldDescription;
    }

    public void setFieldDescription(String fieldDescription) {
        this.fieldDescription = fieldDescription;
    }

    public Object getFieldDescriptionChinese() {
        return fieldDescriptionChinese;
    }

    public void setFieldDescriptionChinese(Object fieldDescriptionChinese) {
        this.fieldDescriptionChinese = fieldDescriptionChinese;
    }

    public String getFieldDescriptionSpanish() {
        return fieldDescriptionSpanish;
    }

    public void setFieldDescriptionSpanish(String fieldDescriptionSpanish) {
        this.fieldDescriptionSpanish = fieldDescriptionSpanish;
    }

    public String getFieldName() {
        return fieldName;
    }

    public void setFieldName(String fieldName) {
        this.fieldName = fieldName;
    }

    public String getGroupDescription() {
        return groupDescription;
    }

    public void setGroupDescription(String groupDescription) {
        this.groupDescription = groupDescription;
    }

    public Object getGroupDescriptionChinese() {
        return groupDescriptionChinese;
    }

    public void setGroupDescriptionChinese(Object groupDescriptionChinese) {
        this.groupDescriptionChinese = groupDescriptionChinese;
    }

    public Object getGroupDescriptionSpanish() {
        return groupDescriptionSpanish;
    }

    public void setGroupDescriptionSpanish(Object groupDescriptionSpanish) {
        this.groupDescriptionSpanish = groupDescriptionSpanish;
    }

    public Integer getGroupId() {
        return groupId;
    }

    public void setGroupId(Integer groupId) {
        this.groupId = groupId;
    }

    public Integer getIsCorrespondenceProperty() {
        return isCorrespondenceProperty;
    }

    public void setIsCorrespondenceProperty(Integer isCorrespondenceProperty) {
        this.isCorrespondenceProperty = isCorrespondenceProperty;
    }

    public Integer getIsCustomProperty() {
        return isCustomProperty;
    }

    public void setIsCustomProperty(Integer isCustomProperty) {
        this.isCustomProperty = isCustomProperty;
    }

    public Integer getIsInternalID() {
        return isInternalID;
    }

    public void setIsInternalID(Integer isInternalID) {
        this.isInternalID = isInternalID;
    }

    public Integer getIsMultipleLOV() {
        return isMultipleLOV;
    }

    public void setIsMultipleLOV(Integer isMultipleLOV) {
        this.isMultipleLOV = isMultipleLOV;
    }

    public Integer getIsVisible() {
        return isVisible;
    }

    public void setIsVisible(Integer isVisible) {
        this.isVisible = isVisible;
    }

    public Integer getLength() {
        return length;
    }

    public void setLength(Integer length) {
        this.length = length;
    }

    public String getLovIds() {
        return lovIds;
    }

    public void setLovIds(String lovIds) {
        this.lovIds = lovIds;
    }

    public Integer getLovType() {
        return lovType;
    }

    public void setLovType(Integer lovType) {
        this.lovType = lovType;
    }

    public Integer getMandatoryProperty() {
        return mandatoryProperty;
    }

    public void setMandatoryProperty(Integer mandatoryProperty) {
        this.mandatoryProperty = mandatoryProperty;
    }

    public Integer getPrecision() {
        return precision;
    }

    public void setPrecision(Integer precision) {
        this.precision = precision;
    }

    public Integer getScale() {
        return scale;
    }

    public void setScale(Integer scale) {
        this.scale = scale;
    }

    public Integer getSerialNumber() {
        return serialNumber;
    }

    public void setSerialNumber(Integer serialNumber) {
        this.serialNumber = serialNumber;
    }
}
