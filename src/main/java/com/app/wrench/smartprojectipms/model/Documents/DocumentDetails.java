/*
 * Mutable record of one document's identity and revision data, with a getter and setter per field,
 * each mapped to the JSON key named on it. All numeric fields are boxed Integers, so each starts
 * as null and stays null when its key is absent, unlike the int-based response classes alongside
 * it. Callers unboxing them into int must check for null first, or they get a
 * NullPointerException.
 */
package com.app.wrench.smartprojectipms.model.Documents;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DocumentDetails {
    @SerializedName("DocumentId")
    @Expose
    private Integer DocumentId;
    @SerializedName("GenoKey")
    @Expose
    private Integer GenoKey;
    @SerializedName("DocumentNumber")
    @Expose
    private String DocumentNumber;
    @SerializedName("DocumentDescription")
    @Expose
    private String DocumentDescription;
    @SerializedName("SheetNumber")
    @Expose
    private String SheetNumber;
    @SerializedName("OrderID")
    @Expose
    private Integer OrderID;
    /**
     * The revision is carried twice: InternalRevisionNumber as a number and RevisionNoValue as
     * text. Nothing in this class keeps the two consistent, so separate setter calls can leave
     * them disagreeing.
     */
    @SerializedName("InternalRevisionNumber")
    @Expose
    private Integer InternalRevisionNumber;
    @SerializedName("VersionNumber")
    @Expose
    private Integer VersionNumber;
    /**
     * Free text, so no format is imposed on the revision value.
     */
    @SerializedName("RevisionNoValue")
    @Expose
    private String RevisionNoValue;

    public Integer getDocumentId() {
        return DocumentId;
    }

    /**
     * Setters assign without validation, so null or any number is stored as given.
     */
    public void setDocumentId(Integer documentId) {
        DocumentId = documentId;
    }

    public Integer getGenoKey() {
        return GenoKey;
    }

    public void setGenoKey(Integer genoKey) {
        GenoKey = genoKey;
    }

    public String getDocumentNumber() {
        return DocumentNumber;
    }

    public void setDocumentNumber(String documentNumber) {
        DocumentNumber = documentNumber;
    }

    public String getDocumentDescription() {
        return DocumentDescription;
    }

    public void setDocumentDescription(String documentDescription) {
        DocumentDescription = documentDescription;
    }

    public String getSheetNumber() {
        return SheetNumber;
    }

    public void setSheetNumber(String sheetNumber) {
        SheetNumber = sheetNumber;
    }

    public Integer getOrderID() {
        return OrderID;
    }

    public void setOrderID(Integer orderID) {
        OrderID = orderID;
    }

    public Integer getInternalRevisionNumber() {
        return InternalRevisionNumber;
    }

    public void setInternalRevisionNumber(Integer internalRevisionNumber) {
        InternalRevisionNumber = internalRevisionNumber;
    }

    public Integer getVersionNumber() {
        return VersionNumber;
    }

    public void setVersionNumber(Integer versionNumber) {
        VersionNumber = versionNumber;
    }

    public String getRevisionNoValue() {
        return RevisionNoValue;
    }

    public void setRevisionNoValue(String revisionNoValue) {
        RevisionNoValue = revisionNoValue;
    }
}
