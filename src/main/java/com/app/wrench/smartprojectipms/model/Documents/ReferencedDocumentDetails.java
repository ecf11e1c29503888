/*
 * Holds the details of one referenced document: its number, description, revision and sheet data,
 * who created and last edited it and when, the associated and parent documents, and the attachment
 * record. Several values come in pairs, such as ReferenceDocVersionNumber beside
 * ReferenceDocCurVersionNumber and ReferenceDocStatus beside ReferenceDocCurrentStatus; this class
 * stores both values of each pair and never compares them. Accessors are declared first and fields
 * last, and each accessor only reads or writes its one field.
 */
package com.app.wrench.smartprojectipms.model.Documents;

/**
 * No Gson annotations, so when Gson maps this class it uses the field names as they stand,
 * capitals included, as JSON keys.
 */
public class ReferencedDocumentDetails {
    public String getLastEditedBy() {
        return LastEditedBy;
    }

    public void setLastEditedBy(String lastEditedBy) {
        LastEditedBy = lastEditedBy;
    }

    public String getCreatedOn() {
        return CreatedOn;
    }

    public void setCreatedOn(String createdOn) {
        CreatedOn = createdOn;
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

    public String getRevisionNumber() {
        return RevisionNumber;
    }

    public void setRevisionNumber(String revisionNumber) {
        RevisionNumber = revisionNumber;
    }

    public String getUserRevisionNumber() {
        return UserRevisionNumber;
    }

    public void setUserRevisionNumber(String userRevisionNumber) {
        UserRevisionNumber = userRevisionNumber;
    }

    public String getSheetNumber() {
        return SheetNumber;
    }

    public void setSheetNumber(String sheetNumber) {
        SheetNumber = sheetNumber;
    }

    /**
     * Returns the Integer field itself, which is null until set; unboxing it into an int then
     * throws NullPointerException, and the same holds for every Integer getter here.
     */
    public Integer getNumberOfSheets() {
        return NumberOfSheets;
    }

    public void setNumberOfSheets(Integer numberOfSheets) {
        NumberOfSheets = numberOfSheets;
    }

    public Integer getAssociatedDocumentId() {
        return AssociatedDocumentId;
    }

    public void setAssociatedDocumentId(Integer associatedDocumentId) {
        AssociatedDocumentId = associatedDocumentId;
    }

    public Integer getAssociatedDocumentInternalRevNumber() {
        return AssociatedDocumentInternalRevNumber;
    }

    public void setAssociatedDocumentInternalRevNumber(Integer associatedDocumentInternalRevNumber) {
        AssociatedDocumentInternalRevNumber = associatedDocumentInternalRevNumber;
    }

    public String getAssociatedDocumentFileName() {
        return AssociatedDocumentFileName;
    }

    public void setAssociatedDocumentFileName(String associatedDocumentFileName) {
        AssociatedDocumentFileName = associatedDocumentFileName;
    }

    public String getLastEditedOn() {
        return LastEditedOn;
    }

    public void setLastEditedOn(String lastEditedOn) {
        LastEditedOn = lastEditedOn;
    }

    public String getLastEditedByUser() {
        return LastEditedByUser;
    }

    public void setLastEditedByUser(String lastEditedByUser) {
        LastEditedByUser = lastEditedByUser;
    }

    public String getCreatedBy() {
        return CreatedBy;
    }

    public void setCreatedBy(String createdBy) {
        CreatedBy = createdBy;
    }

    public String getParentDocUserRevisionNoValue() {
        return ParentDocUserRevisionNoValue;
    }

    public void setParentDocUserRevisionNoValue(String parentDocUserRevisionNoValue) {
        ParentDocUserRevisionNoValue = parentDocUserRevisionNoValue;
    }

    public String getParentDocInternalRevisionNo() {
        return ParentDocInternalRevisionNo;
    }

    public void setParentDocInternalRevisionNo(String parentDocInternalRevisionNo) {
        ParentDocInternalRevisionNo = parentDocInternalRevisionNo;
    }

    public Integer getDocumentType() {
        return DocumentType;
    }

    public void setDocumentType(Integer documentType) {
        DocumentType = documentType;
    }

    public Integer getCorrespondenceSource() {
        return CorrespondenceSource;
    }

    public void setCorrespondenceSource(Integer correspondenceSource) {
        CorrespondenceSource = correspondenceSource;
    }

    public String getMailSubject() {
        return MailSubject;
    }

    public void setMailSubject(String mailSubject) {
        MailSubject = mailSubject;
    }

    public Integer getReferenceDocumentCurrentRevisionNumber() {
        return ReferenceDocumentCurrentRevisionNumber;
    }

    public void setReferenceDocumentCurrentRevisionNumber(Integer referenceDocumentCurrentRevisionNumber) {
        ReferenceDocumentCurrentRevisionNumber = referenceDocumentCurrentRevisionNumber;
    }

    public Integer getParentDocumentId() {
        return ParentDocumentId;
    }

    public void setParentDocumentId(Integer parentDocumentId) {
        ParentDocumentId = parentDocumentId;
    }

    public Integer getFileId() {
        return FileId;
    }

    public void setFileId(Integer fileId) {
        FileId = fileId;
    }

    public String getReferenceDocumentAttachedOn() {
        return ReferenceDocumentAttachedOn;
    }

    public void setReferenceDocumentAttachedOn(String referenceDocumentAttachedOn) {
        ReferenceDocumentAttachedOn = referenceDocumentAttachedOn;
    }

    public String getReferenceDocumentAttachedBy() {
        return ReferenceDocumentAttachedBy;
    }

    public void setReferenceDocumentAttachedBy(String referenceDocumentAttachedBy) {
        ReferenceDocumentAttachedBy = referenceDocumentAttachedBy;
    }

    public String getFileSize() {
        return FileSize;
    }

    public void setFileSize(String fileSize) {
        FileSize = fileSize;
    }

    public Integer getReferenceDocVersionNumber() {
        return ReferenceDocVersionNumber;
    }

    public void setReferenceDocVersionNumber(Integer referenceDocVersionNumber) {
        ReferenceDocVersionNumber = referenceDocVersionNumber;
    }

    public Integer getReferenceDocCurVersionNumber() {
        return ReferenceDocCurVersionNumber;
    }

    public void setReferenceDocCurVersionNumber(Integer referenceDocCurVersionNumber) {
        ReferenceDocCurVersionNumber = referenceDocCurVersionNumber;
    }

    public String getLatestAssociatedDocumentFileName() {
        return LatestAssociatedDocumentFileName;
    }

    public void setLatestAssociatedDocumentFileName(String latestAssociatedDocumentFileName) {
        LatestAssociatedDocumentFileName = latestAssociatedDocumentFileName;
    }

    public Integer getReferenceDocStatus() {
        return ReferenceDocStatus;
    }

    public void setReferenceDocStatus(Integer referenceDocStatus) {
        ReferenceDocStatus = referenceDocStatus;
    }

    public Integer getReferenceDocCurrentStatus() {
        return ReferenceDocCurrentStatus;
    }

    public void setReferenceDocCurrentStatus(Integer referenceDocCurrentStatus) {
        ReferenceDocCurrentStatus = referenceDocCurrentStatus;
    }

    /**
     * LastEditedBy and LastEditedByUser are two separate strings; setting one does not change the
     * other.
     */
    private String LastEditedBy;
    private String DocumentNumber;
    private String DocumentDescription;
    /**
     * Revision numbers here are Strings, while AssociatedDocumentInternalRevNumber and
     * ReferenceDocumentCurrentRevisionNumber are Integers, so comparing them needs a parse step;
     * as strings, "10" sorts before "9".
     */
    private String RevisionNumber;
    private String UserRevisionNumber;

    /**
     * SheetNumber is a String while NumberOfSheets is an Integer, and the two are never checked
     * against each other here.
     */
    private String SheetNumber;

    private Integer NumberOfSheets;

    private Integer AssociatedDocumentId;

    private Integer AssociatedDocumentInternalRevNumber;
    /**
     * AssociatedDocumentFileName and LatestAssociatedDocumentFileName are stored side by side
     * without any check that they match.
     */
    private String AssociatedDocumentFileName;

    /**
     * Dates are kept as plain strings; nothing here parses them or applies a time zone.
     */
    private String CreatedOn;

    private String LastEditedOn;

    private String LastEditedByUser;

    private String CreatedBy;

    /**
     * The parent document's revision values are Strings, while ParentDocumentId is an Integer.
     */
    private String ParentDocUserRevisionNoValue;

    private String ParentDocInternalRevisionNo;
    private Integer DocumentType;

    /**
     * CorrespondenceSource and DocumentType are Integers with no set of allowed values checked
     * here, so any number or null is accepted.
     */
    private Integer CorrespondenceSource;
    private String MailSubject;
    private Integer ReferenceDocumentCurrentRevisionNumber;

    /**
     * ParentDocumentId and FileId are nullable Integers; no code here ties FileId to
     * AssociatedDocumentId or to either file name.
     */
    private Integer ParentDocumentId;
    private Integer FileId;
    private String ReferenceDocumentAttachedOn;
    private String ReferenceDocumentAttachedBy;
    /**
     * FileSize is a String, so any arithmetic or sorting by size needs a parse first; as text,
     * "900" sorts after "1200".
     */
    private String FileSize;
    /**
     * ReferenceDocVersionNumber and ReferenceDocCurVersionNumber are independent Integers; compare
     * them with equals, since == on two Integer objects compares references and can be false for
     * equal values above 127.
     */
    private Integer ReferenceDocVersionNumber;
    private Integer ReferenceDocCurVersionNumber;
    private String LatestAssociatedDocumentFileName;
    /**
     * The status pair follows the same pattern: both are nullable Integers, set separately and
     * compared nowhere in this class.
     */
    private Integer ReferenceDocStatus;
    private Integer ReferenceDocCurrentStatus;
}
