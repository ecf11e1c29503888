/*
 * Response that adds a list of ReferencedDocumentDetails to BaseResponse; the list stays null
 * until set, and its field name is lower camel case, unlike the capitalised fields in the element
 * class.
 */
package com.app.wrench.smartprojectipms.model.Documents;

import com.app.wrench.smartprojectipms.model.Utilities.BaseResponse;

import java.util.List;

public class ReferencedDocumentDetailsResponse extends BaseResponse {

    public List<ReferencedDocumentDetails> getReferencedDocDetails() {
        return referencedDocDetails;
    }

    public void setReferencedDocDetails(List<ReferencedDocumentDetails> referencedDocDetails) {
        this.referencedDocDetails = referencedDocDetails;
    }

    private List<ReferencedDocumentDetails> referencedDocDetails;
}
