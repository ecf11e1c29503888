/*
 * Result of a detach request: a list of DocumentOperationStatus entries added to the BaseResponse
 * fields, null until set.
 */
package com.app.wrench.smartprojectipms.model.Documents;

import com.app.wrench.smartprojectipms.model.Utilities.BaseResponse;

import java.util.List;

public class DetachReferencedDocumentResponse extends BaseResponse {

    /**
     * Unlike DeleteDocumentResponse, this field name starts in lowercase, which matters to any
     * serializer that keys on field names.
     */
    private List<DocumentOperationStatus> documentOperationStatus;

    public List<DocumentOperationStatus> getDocumentOperationStatus() {
        return documentOperationStatus;
    }

    public void setDocumentOperationStatus(List<DocumentOperationStatus> documentOperationStatus) {
        this.documentOperationStatus = documentOperationStatus;
    }
}
