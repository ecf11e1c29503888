/*
 * Request extending BaseRequest that names one document by id for a correspondence query. The id
 * is null until set.
 */
package com.app.wrench.smartprojectipms.model.Documents;

import com.app.wrench.smartprojectipms.model.Utilities.BaseRequest;

public class CorrespondenceDetailsRequest extends BaseRequest {
    private Integer DocumentId;
    public Integer getDocumentId() {
        return DocumentId;
    }

    public void setDocumentId(Integer documentId) {
        DocumentId = documentId;
    }
}
