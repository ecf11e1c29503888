/*
 * Response model extending BaseResponse with a list of per-document operation statuses. The field
 * has no Gson annotations, so under default naming its JSON key is documentOperationStatus.
 */
package com.app.wrench.smartprojectipms.model.Documents;

import com.app.wrench.smartprojectipms.model.Utilities.BaseResponse;

import java.util.List;

public class AttachLatestReferencedDocumentResponse extends BaseResponse {
    private List<DocumentOperationStatus> documentOperationStatus;
    public List<DocumentOperationStatus> getDocumentOperationStatus() {
        return documentOperationStatus;
    }

    public void setDocumentOperationStatus(List<DocumentOperationStatus> documentOperationStatus) {
        this.documentOperationStatus = documentOperationStatus;
    }
}
