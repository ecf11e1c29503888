/*
 * Request pairing a list of DocumentOperationParameters with an int array of document property
 * codes; getters and setters pass both as the same references, never copies.
 */
package com.app.wrench.smartprojectipms.model.Documents;

import com.app.wrench.smartprojectipms.model.Utilities.BaseRequest;

import java.util.List;

public class GetDocumentInfoRequest extends BaseRequest {
    List<DocumentOperationParameters> documentOperationParameters;
    /**
     * The getter returns the live array, so writes through it change this request; a null array
     * and an empty array are separate states.
     */
    int[] documentProperties;

    public List<DocumentOperationParameters> getDocumentOperationParameters() {
        return documentOperationParameters;
    }

    public void setDocumentOperationParameters(List<DocumentOperationParameters> documentOperationParameters) {
        this.documentOperationParameters = documentOperationParameters;
    }

    public int[] getDocumentProperties() {
        return documentProperties;
    }

    public void setDocumentProperties(int[] documentProperties) {
        this.documentProperties = documentProperties;
    }

}
