/*
 * Result of a batch delete: a list of DocumentOperationStatus entries plus a summary message,
 * alongside the BaseResponse fields.
 */
package com.app.wrench.smartprojectipms.model.Documents;

import com.app.wrench.smartprojectipms.model.Utilities.BaseResponse;

import java.util.List;

public class DeleteDocumentResponse extends BaseResponse {

    /**
     * Both fields are null until set. The getter returns the stored list itself, so changes made
     * through it show up in this object.
     */
    private List<DocumentOperationStatus> DocumentOperationStatusCollection;
    private String DeleteStatusMessage;

    public List<DocumentOperationStatus> getDocumentOperationStatusCollection() {
        return DocumentOperationStatusCollection;
    }

    public void setDocumentOperationStatusCollection(List<DocumentOperationStatus> documentOperationStatusCollection) {
        DocumentOperationStatusCollection = documentOperationStatusCollection;
    }

    public String getDeleteStatusMessage() {
        return DeleteStatusMessage;
    }

    public void setDeleteStatusMessage(String deleteStatusMessage) {
        DeleteStatusMessage = deleteStatusMessage;
    }
}
