/*
 * Holds one attachment entry for an outgoing mail as four nullable Integer fields with plain
 * getters and setters. SendMailRequest carries a list of these next to its mail and recipient
 * lists.
 */
package com.app.wrench.smartprojectipms.model.Mail;

public class MailAttachments {
    /**
     * These are boxed Integer rather than int, so an unset value stays null instead of becoming 0.
     */
    private Integer ProcessId;
    private Integer DocumentId;
    private Integer RevisionNumber;
    private Integer DocumentAssociationType;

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

    public Integer getDocumentAssociationType() {
        return DocumentAssociationType;
    }

    public void setDocumentAssociationType(Integer documentAssociationType) {
        DocumentAssociationType = documentAssociationType;
    }
}
