/*
 * Request for comment details holding a package-private list of DocumentOperationParameters, set
 * only through its setter, which keeps the given list reference.
 */
package com.app.wrench.smartprojectipms.model.Documents;

import com.app.wrench.smartprojectipms.model.Utilities.BaseRequest;

import java.util.List;

public class GetCommentsDetailsRequest extends BaseRequest {
    List<DocumentOperationParameters> documentOperationParameters;
    public void setDocumentOperationParameters(List<DocumentOperationParameters> documentOperationParameters) {
        this.documentOperationParameters = documentOperationParameters;
    }
}
