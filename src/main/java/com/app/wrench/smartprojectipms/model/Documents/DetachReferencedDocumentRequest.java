/*
 * Batch request to detach references, adding a list of DetachReferencedDocumentDetails entries to
 * the BaseRequest fields.
 */
package com.app.wrench.smartprojectipms.model.Documents;

import com.app.wrench.smartprojectipms.model.Utilities.BaseRequest;

import java.util.List;

public class DetachReferencedDocumentRequest extends BaseRequest {

    /**
     * Null until the setter runs. The setter stores the caller's list reference, so later changes
     * to that list carry into this request.
     */
    private List<DetachReferencedDocumentDetails> detachReferencedDocumentDetails;

    public List<DetachReferencedDocumentDetails> getDetachReferencedDocumentDetails() {
        return detachReferencedDocumentDetails;
    }

    public void setDetachReferencedDocumentDetails(List<DetachReferencedDocumentDetails> detachReferencedDocumentDetails) {
        this.detachReferencedDocumentDetails = detachReferencedDocumentDetails;
    }


}
