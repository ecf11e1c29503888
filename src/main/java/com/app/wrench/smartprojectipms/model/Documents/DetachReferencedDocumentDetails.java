/*
 * Describes one reference to detach: a process, a document and its revision, and a referenced
 * document with its own revision number.
 */
package com.app.wrench.smartprojectipms.model.Documents;

public class DetachReferencedDocumentDetails {

    /**
     * Boxed Integers let an unset id or revision stay null instead of reading as 0.
     */
    private Integer ProcessId;
    private Integer DocumentId;
    private Integer RevisionNumber;
    /**
     * The reference pair is set independently of DocumentId and RevisionNumber; nothing here
     * checks that either pair is complete before the object is sent.
     */
    private Integer ReferenceDocumentId;
    private Integer ReferenceDocumentRevisionNumber;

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

    public Integer getReferenceDocumentRevisionNumber() {
        return ReferenceDocumentRevisionNumber;
    }

    public void setReferenceDocumentRevisionNumber(Integer referenceDocumentRevisionNumber) {
        ReferenceDocumentRevisionNumber = referenceDocumentRevisionNumber;
    }
}
