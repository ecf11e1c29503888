/*
 * Request on top of BaseRequest carrying one document id plus a list of DocumentTrackMail entries,
 * each with its own document id.
 */
package com.app.wrench.smartprojectipms.model.Documents;

import com.app.wrench.smartprojectipms.model.Utilities.BaseRequest;

import java.util.List;

public class DocumentTrackMailRequest extends BaseRequest {
    private Integer documentId;
    /**
     * The setter keeps the caller's list itself, so later changes to that list are seen by this
     * request, and a null list stays null.
     */
    private List<DocumentTrackMail> documentTrackMail;

    public Integer getDocumentId() {
        return documentId;
    }

    public void setDocumentId(Integer documentId) {
        this.documentId = documentId;
    }

    public List<DocumentTrackMail> getDocumentTrackMail() {
        return documentTrackMail;
    }

    public void setDocumentTrackMail(List<DocumentTrackMail> documentTrackMail) {
        this.documentTrackMail = documentTrackMail;
    }
}
