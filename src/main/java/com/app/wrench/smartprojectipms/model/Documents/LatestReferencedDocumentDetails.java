/*
 * Plain holder for five nullable Integer values: ProcessId, ReferenceDocumentId, DocumentId,
 * RevisionNumber and Association.
 */
package com.app.wrench.smartprojectipms.model.Documents;

public class LatestReferencedDocumentDetails {
    /**
     * It has no base class and no Gson annotations, so any JSON mapping relies on the exact field
     * names as keys, and each field stays null until it is set or read from a matching key.
     */
    private Integer ProcessId;

    private Integer ReferenceDocumentId;

    private Integer DocumentId;

    private Integer RevisionNumber;

    /**
     * Association is kept as a bare Integer; this class puts no limit on its values.
     */
    private Integer Association;

    public Integer getProcessId() {
        return ProcessId;
    }

    public void setProcessId(Integer processId) {
        ProcessId = processId;
    }

    public Integer getDocumentId() {
        return DocumentId;
    }

    public void setDocumentId(Integer documentId) {
        DocumentId = documentId;
    }

    public Integer getRevisionNumber() {
        return RevisionNumber;
    }

    public void setRevisionNumber(Integer revisionNumber) {
        RevisionNumber = revisionNumber;
    }

    public Integer getReferenceDocumentId() {
        return ReferenceDocumentId;
    }

    public void setReferenceDocumentId(Integer referenceDocumentId) {
        ReferenceDocumentId = referenceDocumentId;
    }

    public Integer getAssociation() {
        return Association;
    }

    public void setAssociation(Integer association) {
        Association = association;
    }
}
