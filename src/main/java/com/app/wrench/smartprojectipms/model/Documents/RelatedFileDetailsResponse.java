/*
 * Response that adds a list of RelatedFileDetails to what BaseResponse already holds. The list is
 * null until it is set.
 */
package com.app.wrench.smartprojectipms.model.Documents;

import com.app.wrench.smartprojectipms.model.Utilities.BaseResponse;

import java.util.List;

public class RelatedFileDetailsResponse  extends BaseResponse {
    private List<RelatedFileDetails> relatedFileDetails;


    public List<RelatedFileDetails> getRelatedFileDetails() {
        return relatedFileDetails;
    }

    /**
     * The setter stores the caller's list reference without copying it, so later changes to that
     * list show through the getter.
     */
    public void setRelatedFileDetails(List<RelatedFileDetails> relatedFileDetails) {
        this.relatedFileDetails = relatedFileDetails;
    }
}
