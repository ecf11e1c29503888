/*
 * Describes one related document as carried in JSON: its ID, number, sheet, client and vendor
 * numbers, revision and version values, link and object type codes with their descriptions, a
 * genealogy string and key, and a weightage. Gson binds each field to its @SerializedName key, so
 * the key string, not the Java name, decides what is read. The getters and setters do nothing
 * beyond reading and assigning.
 */
package com.app.wrench.smartprojectipms.model.Wbs;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RelatedDocumentsDetail {
    /**
     * Object rather than String, so Gson keeps the raw JSON type here: a quoted value arrives as a
     * String, but a bare number like 1201 arrives as the Double 1201.0, and callers must convert
     * before treating it as text.
     */
    @SerializedName("ClientDocumentNumber")
    @Expose
    private Object clientDocumentNumber;
    @SerializedName("DocumentDescription")
    @Expose
    private String documentDescription;
    @SerializedName("DocumentGenealogyString")
    @Expose
    private String documentGenealogyString;
    @SerializedName("DocumentID")
    @Expose
    private Integer documentID;
    @SerializedName("DocumentNumber")
    @Expose
    private String documentNumber;
    /**
     * Unlike revisionNumber and revisionNumberValue, which are text, this one is numeric; a JSON
     * value that does not fit an int, such as 3000000000, or has a fraction makes Gson fail the
     * whole parse.
     */
    @SerializedName("InternalRevisionNumber")
    @Expose
    private Integer internalRevisionNumber;
    @SerializedName("LinkTypeDescription")
    @Expose
    private String linkTypeDescription;
    @SerializedName("LinkTypeId")
    @Expose
    private Integer linkTypeId;
    @SerializedName("ObjectTypeDescription")
    @Expose
    private String objectTypeDescription;
    @SerializedName("GenoKey")
    @Expose
    private Integer GenoKey;

    /**
     * Bound to the key spelled Objecttype with a lowercase t; Gson matches keys case-sensitively,
     * so a JSON key ObjectType would leave this field null.
     */
    @SerializedName("Objecttype")
    @Expose
    private Integer objecttype;
    @SerializedName("RevisionNumber")
    @Expose
    private String revisionNumber;
    @SerializedName("RevisionNumberValue")
    @Expose
    private String revisionNumberValue;
    @SerializedName("SheetNumber")
    @Expose
    private String sheetNumber;
    /**
     * Same Object typing as clientDocumentNumber, so its runtime class depends on the JSON value
     * sent.
     */
    @SerializedName("VendorDocumentNumber")
    @Expose
    private Object vendorDocumentNumber;
    @SerializedName("VersionNumber")
    @Expose
    private Integer versionNumber;
    /**
     * Integer, so a fractional weightage such as 12.5 cannot be held and makes parsing throw.
     */
    @SerializedName("Weightage")
    @Expose
    private Integer weightage;

    public Object getClientDocumentNumber() {
        return clientDocumentNumber;
    }

    public void setClientDocumentNumber(Object clientDocumentNumber) {
        this.clientDocumentNumber = clientDocumentNumber;
    }

    public String getDocumentDescription() {
        return documentDescription;
    }

    public void setDocumentDescription(String documentDescription) {
        this.documentDescription = documentDescription;
    }

    public String getDocumentGenealogyString() {
        return documentGenealogyString;
    }

    public void setDocumentGenealogyString(String documentGenealogyString) {
        this.documentGenealogyString = documentGenealogyString;
    }

    public Integer getDocumentID() {
        return documentID;
    }

    public void setDocumentID(Integer documentID) {
        this.documentID = documentID;
    }

    public String getDocumentNumber() {
        return documentNumber;
    }

    public void setDocumentNumber(String documentNumber) {
        this.documentNumber = documentNumber;
    }

    public Integer getInternalRevisionNumber() {
        return internalRevisionNumber;
    }

    public void setInternalRevisionNumber(Integer internalRevisionNumber) {
        this.internalRevisionNumber = internalRevisionNumber;
    }

    public String getLinkTypeDescription() {
        return linkTypeDescription;
    }

    public void setLinkTypeDescription(String linkTypeDescription) {
        this.linkTypeDescription = linkTypeDescription;
    }

    public Integer getLinkTypeId() {
        return linkTypeId;
    }

    public void setLinkTypeId(Integer linkTypeId) {
        this.linkTypeId = linkTypeId;
    }

    public String getObjectTypeDescription() {
        return objectTypeDescription;
    }

    public void setObjectTypeDescription(String objectTypeDescription) {
        this.objectTypeDescription = objectTypeDescription;
    }

    public Integer getObjecttype() {
        return objecttype;
    }

    public void setObjecttype(Integer objecttype) {
        this.objecttype = objecttype;
    }

    public String getRevisionNumber() {
        return revisionNumber;
    }

    public void setRevisionNumber(String revisionNumber) {
        this.revisionNumber = revisionNumber;
    }

    public String getRevisionNumberValue() {
        return revisionNumberValue;
    }

    public void setRevisionNumberValue(String revisionNumberValue) {
        this.revisionNumberValue = revisionNumberValue;
    }

    public String getSheetNumber() {
        return sheetNumber;
    }

    public void setSheetNumber(String sheetNumber) {
        this.sheetNumber = sheetNumber;
    }

    public Object getVendorDocumentNumber() {
        return vendorDocumentNumber;
    }

    public void setVendorDocumentNumber(Object vendorDocumentNumber) {
        this.vendorDocumentNumber = vendorDocumentNumber;
    }

    public Integer getVersionNumber() {
        return versionNumber;
    }

    public void setVersionNumber(Integer versionNumber) {
        this.versionNumber = versionNumber;
    }

    public Integer getWeightage() {
        return weightage;
    }

    public void setWeightage(Integer weightage) {
        this.weightage = weightage;
    }

    public Integer getGenoKey() {
        return GenoKey;
    }

    public void setGenoKey(Integer genoKey) {
        this.GenoKey = genoKey;
    }

}
