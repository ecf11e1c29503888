/*
 * Carries the definition and current value of one object property as Gson reads it from JSON, with
 * every annotated field bound to its capitalised key. Besides the server data it keeps two
 * client-side fields, an edit-text id and an edited flag, that have no JSON key of their own.
 * Accessors only read and write fields, and nothing here validates or converts values. Flags such
 * as IsVisible or MandatoryProperty arrive as plain ints, and each label exists in three language
 * variants that callers choose between.
 */
package com.app.wrench.smartprojectipms.model.Documents;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Every field is a String, int, Integer or Boolean, all of which are serializable themselves, so
 * default Java serialization carries the whole object, including editTextId and isEdited.
 */
public class ObjectPropertiesList implements Serializable {
    /**
     * ControlType, DataType and the other int fields default to 0 when their JSON key is absent,
     * so a 0 cannot be told apart from a missing value.
     */
    @SerializedName("ControlType")
    @Expose
    int ControlType;
    /**
     * Boxed, unlike ControlType and DataType: a missing LovType key leaves null here, whereas a
     * missing int key leaves 0, so null and 0 mean different things.
     */
    @SerializedName("LovType")
    @Expose
    Integer LovType;
    /**
     * Kept as the raw string from JSON; no date parsing happens in this class.
     */
    @SerializedName("DateFieldValue")
    @Expose
    String DateFieldValue;
    @SerializedName("Comments")
    @Expose
    String Comments;
    @SerializedName("DataType")
    @Expose
    int DataType;
    @SerializedName("DefaultValue")
    @Expose
    String DefaultValue;
    /**
     * DefaultValueInternal and DefaultValueInternalId come from separate JSON keys and are never
     * kept in step by this class; setting one leaves the other as it was.
     */
    @SerializedName("DefaultValueInternal")
    @Expose
    String DefaultValueInternal;
    @SerializedName("DefaultValueInternalId")
    @Expose
    int DefaultValueInternalId;
    @SerializedName("DefaultValueTo")
    @Expose
    String DefaultValueTo;
    @SerializedName("IsCorrespondenceProperty")
    @Expose
    int IsCorrespondenceProperty;
    @SerializedName("IsCustomProperty")
    @Expose
    int IsCustomProperty;
    @SerializedName("EnableBrowseButton")
    @Expose
    int EnableBrowseButton;
    @SerializedName("EnableEditor")
    @Expose
    int EnableEditor;
    @SerializedName("EnableRemoveButton")
    @Expose
    int EnableRemoveButton;
    /**
     * The three description fields are independent keys with no fallback between them, so a
     * missing Spanish or Chinese text stays null even when FieldDescription is set.
     */
    @SerializedName("FieldDescription")
    @Expose
    String FieldDescription;
    @SerializedName("FieldDescriptionSpanish")
    @Expose
    String FieldDescriptionSpanish;
    @SerializedName("FieldDescriptionChinese")
    @Expose
    String FieldDescriptionChinese;
    @SerializedName("DisplayValue")
    @Expose
    String DisplayValue;
    @SerializedName("GroupId")
    @Expose
    int GroupId;
    @SerializedName("FieldName")
    @Expose
    String FieldName;
    /**
     * Group labels follow the same three-language pattern as the field descriptions and are
     * likewise independent of each other.
     */
    @SerializedName("GroupDescription")
    @Expose
    String GroupDescription;
    @SerializedName("GroupDescriptionSpanish")
    @Expose
    String GroupDescriptionSpanish;
    @SerializedName("GroupDescriptionChinese")
    @Expose
    String GroupDescriptionChinese;
    @SerializedName("IsInternalID")
    @Expose
    int IsInternalID;
    @SerializedName("IsMultipleLOV")
    @Expose
    int IsMultipleLOV;
    @SerializedName("IsVisible")
    @Expose
    int IsVisible;
    /**
     * Length and FieldSize are Integer, so an absent key stays null; unboxing getLength() or
     * getFieldSize() into an int then throws NullPointerException.
     */
    @SerializedName("Length")
    @Expose
    Integer Length;
    @SerializedName("FieldSize")
    @Expose
    Integer FieldSize;
    @SerializedName("MandatoryProperty")
    @Expose
    int MandatoryProperty;
    @SerializedName("Precision")
    @Expose
    int Precision;
    @SerializedName("Scale")
    @Expose
    int Scale;
    @SerializedName("SerialNumber")
    @Expose
    int SerialNumber;
    /**
     * Stored as a single string exactly as received; this class does not split or parse it.
     */
    @SerializedName("LovIds")
    @Expose
    String LovIds;
    Integer editTextId;
    /**
     * Starts false for objects created with new; setEdited accepts null, after which unboxing
     * getEdited() throws.
     */
    Boolean isEdited = false;

    /**
     * Boxed, so it returns null until setEditTextId is called.
     */
    public Integer getEditTextId() {
        return editTextId;
    }

    public void setEditTextId(Integer editTextId) {
        this.editTextId = editTextId;
    }

    public String getFieldDescription() {
        return FieldDescription;
    }

    public String getFieldDescriptionSpanish() {
        return FieldDescriptionSpanish;
    }

    public String getFieldDescriptionChinese() {
        return FieldDescriptionChinese;
    }

    public int getDataType() {
        return DataType;
    }

    public String getFieldName() {
        return FieldName;
    }

    public String getGroupDescription() {
        return GroupDescription;
    }

    public String getGroupDescriptionSpanish() {
        return GroupDescriptionSpanish;
    }

    public String getGroupDescriptionChinese() {
        return GroupDescriptionChinese;
    }

    public int getGroupId() {
        return GroupId;
    }

    public String getDefaultValue() {
        return DefaultValue;
    }

    public String getDefaultValueTo() {
        return DefaultValueTo;
    }

    public String getDisplayValue() {
        return DisplayValue;
    }

    public String getDefaultValueInternal() {
        return DefaultValueInternal;
    }

    public int getDefaultValueInternalId() {
        return DefaultValueInternalId;
    }

    public int getMandatoryProperty() {
        return MandatoryProperty;
    }

    public int getIsCorrespondenceProperty() {
        return IsCorrespondenceProperty;
    }

    public int getIsCustomProperty() {
        return IsCustomProperty;
    }

    public int getControlType() {
        return ControlType;
    }

    public int getSerialNumber() {
        return SerialNumber;
    }

    public Integer getLength() {
        return Length;
    }

    public int getPrecision() {
        return Precision;
    }

    public int getScale() {
        return Scale;
    }

    public int getEnableEditor() {
        return EnableEditor;
    }

    public int getEnableBrowseButton() {
        return EnableBrowseButton;
    }

    public int getEnableRemoveButton() {
        return EnableRemoveButton;
    }

    public int getIsVisible() {
        return IsVisible;
    }

    public int getIsMultipleLOV() {
        return IsMultipleLOV;
    }

    public int getIsInternalID() {
        return IsInternalID;
    }

    public String getComments() {
        return Comments;
    }

    public String getLovIds() {
        return LovIds;
    }

    public void setFieldDescription(String fieldDescription) {
        FieldDescription = fieldDescription;
    }

    public void setFieldDescriptionSpanish(String fieldDescriptionSpanish) {
        FieldDescriptionSpanish = fieldDescriptionSpanish;
    }

    public void setFieldDescriptionChinese(String fieldDescriptionChinese) {
        FieldDescriptionChinese = fieldDescriptionChinese;
    }

    public void setDataType(int dataType) {
        DataType = dataType;
    }

    public void setFieldName(String fieldName) {
        FieldName = fieldName;
    }

    public void setGroupDescription(String groupDescription) {
        GroupDescription = groupDescription;
    }

    public void setGroupDescriptionSpanish(String groupDescriptionSpanish) {
        GroupDescriptionSpanish = groupDescriptionSpanish;
    }

    public void setGroupDescriptionChinese(String groupDescriptionChinese) {
        GroupDescriptionChinese = groupDescriptionChinese;
    }

    public void setGroupId(int groupId) {
        GroupId = groupId;
    }

    public void setDefaultValue(String defaultValue) {
        DefaultValue = defaultValue;
    }

    public void setDefaultValueTo(String defaultValueTo) {
        DefaultValueTo = defaultValueTo;
    }

    public void setDisplayValue(String displayValue) {
        DisplayValue = displayValue;
    }

    public void setDefaultValueInternal(String defaultValueInternal) {
        DefaultValueInternal = defaultValueInternal;
    }

    public void setDefaultValueInternalId(int defaultValueInternalId) {
        DefaultValueInternalId = defaultValueInternalId;
    }

    public void setMandatoryProperty(int mandatoryProperty) {
        MandatoryProperty = mandatoryProperty;
    }

    public void setIsCorrespondenceProperty(int isCorrespondenceProperty) {
        IsCorrespondenceProperty = isCorrespondenceProperty;
    }

    public void setIsCustomProperty(int isCustomProperty) {
        IsCustomProperty = isCustomProperty;
    }

    public void setControlType(int controlType) {
        ControlType = controlType;
    }

    public void setSerialNumber(int serialNumber) {
        SerialNumber = serialNumber;
    }

    /**
     * Takes an int and autoboxes it into the Integer field, so this setter cannot put Length back
     * to null; for example, setLength(40) makes getLength() return 40.
     */
    public void setLength(int length) {
        Length = length;
    }

    public void setPrecision(int precision) {
        Precision = precision;
    }

    public void setScale(int scale) {
        Scale = scale;
    }

    public void setEnableEditor(int enableEditor) {
        EnableEditor = enableEditor;
    }

    public void setEnableBrowseButton(int enableBrowseButton) {
        EnableBrowseButton = enableBrowseButton;
    }

    public void setEnableRemoveButton(int enableRemoveButton) {
        EnableRemoveButton = enableRemoveButton;
    }

    public void setIsVisible(int isVisible) {
        IsVisible = isVisible;
    }

    public void setIsMultipleLOV(int isMultipleLOV) {
        IsMultipleLOV = isMultipleLOV;
    }

    public void setIsInternalID(int isInternalID) {
        IsInternalID = isInternalID;
    }

    public void setComments(String comments) {
        Comments = comments;
    }

    public void setLovIds(String lovIds) {
        LovIds = lovIds;
    }

    public String getDateFieldValue() {
        return DateFieldValue;
    }

    public void setDateFieldValue(String dateFieldValue) {
        DateFieldValue = dateFieldValue;
    }

    public Integer getLovType() {
        return LovType;
    }

    public void setLovType(Integer lovType) {
        LovType = lovType;
    }

    /**
     * Returns the Boolean object itself, which is null after setEdited(null), so unboxing it in a
     * condition throws NullPointerException.
     */
    public Boolean getEdited() {
        return isEdited;
    }

    public void setEdited(Boolean edited) {
        isEdited = edited;
    }

    public Integer getFieldSize() {
        return FieldSize;
    }

    /**
     * Unlike setLength, this setter takes an Integer, so passing null clears FieldSize back to the
     * absent state.
     */
    public void setFieldSize(Integer fieldSize) {
        FieldSize = fieldSize;
    }
}
