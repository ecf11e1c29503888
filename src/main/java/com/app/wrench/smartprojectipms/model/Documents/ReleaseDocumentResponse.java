/*
 * Response to a release call that adds a per-document status list to BaseResponse.
 */
package com.app.wrench.smartprojectipms.model.Documents;

import com.app.wrench.smartprojectipms.model.Utilities.BaseResponse;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ReleaseDocumentResponse extends BaseResponse {
    @Expose
    @SerializedName("ReleaseStatusCollection")
    private List<DocumentOperationStatus> ReleaseStatusCollection;


    public List<DocumentOperationStatus> getReleaseStatusCollection() {
        return ReleaseStatusCollection;
    }

    public void setReleaseStatusCollection(List<DocumentOperationStatus> releaseStatusCollection) {
        ReleaseStatusCollection = releaseStatusCollection;
    }
}
