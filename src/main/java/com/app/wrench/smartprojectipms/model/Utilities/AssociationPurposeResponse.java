/*
 * Response that adds a list of AssociationPurposeDetails under the lower camel key
 * associationPurposeDetails. The list starts null and stays null when the key is absent, so check
 * it before iterating.
 */
package com.app.wrench.smartprojectipms.model.Utilities;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AssociationPurposeResponse extends BaseResponse {
    @SerializedName("associationPurposeDetails")
    @Expose
    private List<AssociationPurposeDetails> associationPurposeDetails = null;

    public List<AssociationPurposeDetails> getAssociationPurposeDetails() {
        return associationPurposeDetails;
    }

    public void setAssociationPurposeDetails(List<AssociationPurposeDetails> associationPurposeDetails) {
        this.associationPurposeDetails = associationPurposeDetails;
    }
}
