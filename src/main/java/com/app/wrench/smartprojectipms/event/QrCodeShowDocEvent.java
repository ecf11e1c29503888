/*
 * Pairs a showLatest string with a DocumentInfoResponse. Both are fixed by the constructor, there
 * are no setters, and each getter returns the stored reference unchanged.
 */
package com.app.wrench.smartprojectipms.event;

import com.app.wrench.smartprojectipms.model.Documents.DocumentInfoResponse;

public class QrCodeShowDocEvent {
    String showLatest;
    DocumentInfoResponse documentInfoResponse;

    public QrCodeShowDocEvent(String showLatest, DocumentInfoResponse documentInfoResponse) {
        this.showLatest = showLatest;
        this.documentInfoResponse = documentInfoResponse;
    }

    public String getShowLatest() {
        return showLatest;
    }

    public DocumentInfoResponse getDocumentInfoResponse() {
        return documentInfoResponse;
    }
}
