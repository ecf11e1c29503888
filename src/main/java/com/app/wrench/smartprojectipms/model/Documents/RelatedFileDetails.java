/*
 * Holds one related-file record: who created and last edited it and when, its name, purpose,
 * description, revision and version, several ids, a document type and a size. It is a plain
 * mutable holder with no logic, and each getter returns exactly what its setter last stored. Every
 * field is a reference type with no initializer, so each one reads null until it is set.
 * RelatedFileDetailsResponse carries a list of these records.
 */
package com.app.wrench.smartprojectipms.model.Documents;

public class RelatedFileDetails {
    private String CreatedBy;
    /**
     * CreatedOn and LastEditedOn are Strings, not parsed dates, so they keep whatever format the
     * filler supplies. Compare or sort them only after parsing them yourself.
     */
    private String CreatedOn;
    private String FileName;
    private String AssociationPurpose;
    private String Description;
    /**
     * RevisionNumber is a String while VersionNumber is an Integer. A revision such as "A" fits
     * here, but arithmetic works only on VersionNumber.
     */
    private String RevisionNumber;
    /**
     * The ids are boxed Integer, so an unset id reads null rather than 0. This differs from
     * SpecterDetails, where the matching int fields default to 0, so check for null before
     * unboxing.
     */
    private Integer AssociatedDocumentId;
    private String LastEditedOn;
    private String LastEditedBy;
    /**
     * DocumentType is a bare Integer code, and nothing in this class limits its range.
     */
    private Integer DocumentType;
    private Integer FileId;
    private Integer AssociatedId;
    /**
     * FileSize is text, so a value such as "2 MB" is passed through unchanged and is never
     * converted to a number.
     */
    private String FileSize;
    private Integer VersionNumber;

    /**
     * The setters assign without validation. For example, setFileName(null) makes getFileName
     * return null.
     */
    public String getCreatedBy() {
        return CreatedBy;
    }

    public void setCreatedBy(String createdBy) {
        CreatedBy = createdBy;
    }

    public String getCreatedOn() {
        return CreatedOn;
    }

    public void setCreatedOn(String createdOn) {
        CreatedOn = createdOn;
    }

    public String getFileName() {
        return FileName;
    }

    public void setFileName(String fileName) {
        FileName = fileName;
    }

    public String getAssociationPurpose() {
        return AssociationPurpose;
    }

    public void setAssociationPurpose(String associationPurpose) {
        AssociationPurpose = associationPurpose;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public String getRevisionNumber() {
        return RevisionNumber;
    }

    public void setRevisionNumber(String revisionNumber) {
        RevisionNumber = revisionNumber;
    }

    public Integer getAssociatedDocumentId() {
        return AssociatedDocumentId;
    }

    public void setAssociatedDocumentId(Integer associatedDocumentId) {
        AssociatedDocumentId = associatedDocumentId;
    }

    public String getLastEditedOn() {
        return LastEditedOn;
    }

    public void setLastEditedOn(String lastEditedOn) {
        LastEditedOn = lastEditedOn;
    }

    public String getLastEditedBy() {
        return LastEditedBy;
    }

    public void setLastEditedBy(String lastEditedBy) {
        LastEditedBy = lastEditedBy;
    }

    public Integer getDocumentType() {
        return DocumentType;
    }

    public void setDocumentType(Integer documentType) {
        DocumentType = documentType;
    }

    public Integer getFileId() {
        return FileId;
    }

    public void setFileId(Integer fileId) {
        FileId = fileId;
    }

    public Integer getAssociatedId() {
        return AssociatedId;
    }

    public void setAssociatedId(Integer associatedId) {
        AssociatedId = associatedId;
    }

    public String getFileSize() {
        return FileSize;
    }

    public void setFileSize(String fileSize) {
        FileSize = fileSize;
    }

    public Integer getVersionNumber() {
        return VersionNumber;
    }

    public void setVersionNumber(Integer versionNumber) {
        VersionNumber = versionNumber;
    }
}
