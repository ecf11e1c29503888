/*
 * Definition of one search criterion as read from JSON: its ID, names, data type, sizes, object
 * type and subtype, criterion type, range type and LOV type, plus two lowercase-keyed IDs,
 * editTextId and linearId. It extends BaseResponse, so each criterion also carries the base
 * response fields. Every field is a boxed Integer or a String, so missing keys stay null.
 */
package com.app.wrench.smartprojectipms.model.DocumentSearch;

import com.app.wrench.smartprojectipms.model.Utilities.BaseResponse;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SearchCriterion extends BaseResponse {

    /**
     * Keyed in lower camel case unlike the other fields; it has both a getter and a setter, so it
     * can be written after parsing as well as read from JSON.
     */
    @SerializedName("editTextId")
    @Expose
    private Integer editTextId;
    @SerializedName("linearId")
    @Expose
    private Integer linearId;
    /**
     * Boxed, so getCriteriaId returns null when the JSON omitted it, and callers that unbox must
     * check first.
     */
    @SerializedName("CriteriaId")
    @Expose
    private Integer CriteriaId;

    @SerializedName("CriteriaName")
    @Expose
    private String CriteriaName;

    @SerializedName("CriteriaFieldName")
    @Expose
    private String CriteriaFieldName;

    @SerializedName("IsCustomProperty")
    @Expose
    private Integer IsCustomProperty;
    @SerializedName("LovType")
    @Expose
    private Integer LovType;

    @SerializedName("ObjectType")
    @Expose
    private Integer ObjectType;

    @SerializedName("ObjectSubType")
    @Expose
    private Integer ObjectSubType;

    @SerializedName("CriteriaDataType")
    @Expose
    private Integer CriteriaDataType;

    @SerializedName("CriteriaFieldSize")
    @Expose
    private Integer CriteriaFieldSize;

    @SerializedName("CriteriaFieldDecimalSize")
    @Expose
    private Integer CriteriaFieldDecimalSize;

    @SerializedName("CriteriaType")
    @Expose
    private Integer CriteriaType;

    @SerializedName("CriteriaNameSP")
    @Expose
    private String CriteriaNameSP;

    @SerializedName("RangeType")
    @Expose
    private Integer RangeType;

    /**
     * A string key field name, kept separate from CriteriaFieldName and set on its own.
     */
    @SerializedName("KeyCriteriaField")
    @Expose
    private String KeyCriteriaField;



    public Integer getLovType() {
        return LovType;
    }

    public void setLovType(Integer lovType) {
        LovType = lovType;
    }

    /**
     * Overloaded with setLinearId(int) below, and both store into the same Integer field. Java
     * picks this version for an Integer argument or a null literal and the int version for a
     * primitive, so passing null is only possible through this one.
     */
    public void setLinearId(Integer linearId) {
        this.linearId = linearId;
    }

    public Integer getEditTextId() {
        return editTextId;
    }

    public void setEditTextId(Integer editTextId) {
        this.editTextId = editTextId;
    }

    public Integer getCriteriaId() {
        return CriteriaId;
    }

    public void setCriteriaId(Integer criteriaId) {
        CriteriaId = criteriaId;
    }

    public String getCriteriaName() {
        return CriteriaName;
    }

    public void setCriteriaName(String criteriaName) {
        CriteriaName = criteriaName;
    }

    public String getCriteriaFieldName() {
        return CriteriaFieldName;
    }

    public void setCriteriaFieldName(String criteriaFieldName) {
        CriteriaFieldName = criteriaFieldName;
    }

    public Integer getIsCustomProperty() {
        return IsCustomProperty;
    }

    public void setIsCustomProperty(Integer isCustomProperty) {
        IsCustomProperty = isCustomProperty;
    }

    public Integer getObjectType() {
        return ObjectType;
    }

    public void setObjectType(Integer objectType) {
        ObjectType = objectType;
    }

    public Integer getObjectSubType() {
        return ObjectSubType;
    }

    public void setObjectSubType(Integer objectSubType) {
        ObjectSubType = objectSubType;
    }

    public Integer getCriteriaDataType() {
        return CriteriaDataType;
    }

    public void setCriteriaDataType(Integer criteriaDataType) {
        CriteriaDataType = criteriaDataType;
    }

    public Integer getCriteriaFieldSize() {
        return CriteriaFieldSize;
    }

    public void setCriteriaFieldSize(Integer criteriaFieldSize) {
        CriteriaFieldSize = criteriaFieldSize;
    }

    public Integer getCriteriaFieldDecimalSize() {
        return CriteriaFieldDecimalSize;
    }

    public void setCriteriaFieldDecimalSize(Integer criteriaFieldDecimalSize) {
        CriteriaFieldDecimalSize = criteriaFieldDecimalSize;
    }

    public Integer getCriteriaType() {
        return CriteriaType;
    }

    public void setCriteriaType(Integer criteriaType) {
        CriteriaType = criteriaType;
    }

    public String getCriteriaNameSP() {
        return CriteriaNameSP;
    }

    public void setCriteriaNameSP(String criteriaNameSP) {
        CriteriaNameSP = criteriaNameSP;
    }

    public Integer getRangeType() {
        return RangeType;
    }

    public void setRangeType(Integer rangeType) {
        RangeType = rangeType;
    }

    public String getKeyCriteriaField() {
        return KeyCriteriaField;
    }

    public void setKeyCriteriaField(String keyCriteriaField) {
        KeyCriteriaField = keyCriteriaField;
    }

    /**
     * Returns int by unboxing the Integer field. Calling it while linearId is null, as after
     * parsing JSON without that key, throws NullPointerException, so set it first through either
     * setLinearId overload.
     */
    public int getLinearId() {
        return linearId;
    }

    /**
     * Autoboxes the primitive into the Integer field; for example, setLinearId(3) stores Integer
     * 3, which getLinearId then unboxes back to 3.
     */
    public void setLinearId(int linearId) {
        this.linearId = linearId;
    }
}
