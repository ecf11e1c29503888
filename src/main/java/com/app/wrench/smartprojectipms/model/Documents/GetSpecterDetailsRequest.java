/*
 * Wraps a list of DocumentOperationParameters with BaseRequest's fields; the list can be set but
 * not read back.
 */
package com.app.wrench.smartprojectipms.model.Documents;

import com.app.wrench.smartprojectipms.model.Utilities.BaseRequest;

import java.util.List;

public class GetSpecterDetailsRequest extends BaseRequest {
    /**
     * Package-private and unannotated, so Gson uses documentOperationParameters as the key; it
     * stays null until the setter is called.
     */
    List<DocumentOperationParameters> documentOperationParameters;

    public void setDocumentOperationParameters(List<DocumentOperationParameters> documentOperationParameters) {
        this.documentOperationParameters = documentOperationParameters;
    }
}
