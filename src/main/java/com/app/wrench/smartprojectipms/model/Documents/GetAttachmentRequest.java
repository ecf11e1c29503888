/*
 * Request wrapping a list of DocumentOperationParameters for fetching attachments; the list is
 * null until set, and the setter stores the caller's list itself, not a copy.
 */
package com.app.wrench.smartprojectipms.model.Documents;

import com.app.wrench.smartprojectipms.model.Utilities.BaseRequest;

import java.util.List;

public class GetAttachmentRequest extends BaseRequest{
    private List<DocumentOperationParameters> documentOperationParameters;

    public List<DocumentOperationParameters> getDocumentOperationParameters() {
        return documentOperationParameters;
    }

    public void setDocumentOperationParameters(List<DocumentOperationParameters> documentOperationParameters) {
        this.documentOperationParameters = documentOperationParameters;
    }

}
