/*
 * Batch delete request that adds a list of DeleteDocument entries to the BaseRequest fields, so
 * several documents and revisions go in one call.
 */
package com.app.wrench.smartprojectipms.model.Documents;

import com.app.wrench.smartprojectipms.model.Utilities.BaseRequest;

import java.util.List;

public class DeleteDocumentRequest extends BaseRequest {

    /**
     * Null until setDeleteDocument is called. The setter keeps the caller's list reference rather
     * than copying it.
     */
    private List<DeleteDocument> deleteDocument;

    public List<DeleteDocument> getDeleteDocument() {
        return deleteDocument;
    }

    public void setDeleteDocument(List<DeleteDocument> deleteDocument) {
        this.deleteDocument = deleteDocument;
    }
}
