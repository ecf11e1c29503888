/*
 * Holds two lists for an outgoing request, one of main-document details and one of
 * associated-document details, on top of inherited BaseRequest state; Gson writes each list under
 * the key fixed by its @SerializedName.
 */
package com.app.wrench.smartprojectipms.model.Documents;

import com.app.wrench.smartprojectipms.model.Utilities.BaseRequest;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AddAssoDocumentRequest extends BaseRequest {

    @Expose
    @SerializedName("associatedDocumentDetails")
    private List<AssociatedDocumentDetails> associatedDocumentDetails;

    @Expose
    @SerializedName("mainDocumentDetails")
    private List<MainDocumentDetails> mainDocumentDetails;

    /**
     * Stores the caller's list reference as given; a list left null is omitted from Gson output
     * under default settings.
     */
    public void setMainDocumentDetails(List<MainDocumentDetails> mainDocumentDetails) {
        this.mainDocumentDetails = mainDocumentDetails;
    }

    public void setAssociatedDocumentDetails(List<AssociatedDocumentDetails> associatedDocumentDetails) {
        this.associatedDocumentDetails = associatedDocumentDetails;
    }
}
