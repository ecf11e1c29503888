/*
 * Minimal holder of one nullable document id, used as the list element type of
 * DocumentTrackMailRequest.
 */
package com.app.wrench.smartprojectipms.model.Documents;

public class DocumentTrackMail {

    private Integer DocumentId;

    public Integer getDocumentId() {
        return DocumentId;
    }

    public void setDocumentId(Integer documentId) {
        DocumentId = documentId;
    }
}
