/*
 * Adds a list of related-document entries, read by Gson from the RelatedDocumentsDetails key, to
 * whatever BaseResponse carries.
 */
package com.app.wrench.smartprojectipms.model.Wbs;

import com.app.wrench.smartprojectipms.model.Utilities.BaseResponse;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TaskRelatedDocumentResponse extends BaseResponse {

    @SerializedName("RelatedDocumentsDetails")
    @Expose
    private List<RelatedDocumentsDetail> relatedDocumentsDetails = null;

    public List<RelatedDocumentsDetail> getRelatedDocumentsDetails() {
        return relatedDocumentsDetails;
    }

    public void setRelatedDocumentsDetails(List<RelatedDocumentsDetail> relatedDocumentsDetails) {
        this.relatedDocumentsDetails = relatedDocumentsDetails;
    }
}
