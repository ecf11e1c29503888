/*
 * Request model extending BaseRequest that carries a list of referenced document details. The list
 * is null until set, and the setter stores the reference it is given.
 */
package com.app.wrench.smartprojectipms.model.Documents;

import com.app.wrench.smartprojectipms.model.Utilities.BaseRequest;

import java.util.List;

public class AttachLatestReferencedDocumentRequest extends BaseRequest {
    List<LatestReferencedDocumentDetails> ReferencedDocumentDetails;

    public List<LatestReferencedDocumentDetails> getReferencedDocumentDetails() {
        return ReferencedDocumentDetails;
    }

    public void setReferencedDocumentDetails(List<LatestReferencedDocumentDetails> referencedDocumentDetails) {
        ReferencedDocumentDetails = referencedDocumentDetails;
    }
}
