/*
 * One association purpose as an Integer id and a description, read from JSON keys with the same
 * names; AssociationPurposeResponse carries a list of these, and both fields stay null when
 * absent.
 */
package com.app.wrench.smartprojectipms.model.Utilities;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AssociationPurposeDetails {

    @SerializedName("PurposeId")
    @Expose
    private Integer PurposeId;
    @SerializedName("PurposeDescription")
    @Expose
    private String PurposeDescription;

    public Integer getPurposeId() {
        return PurposeId;
    }

    public void setPurposeId(Integer purposeId) {
        PurposeId = purposeId;
    }

    public String getPurposeDescription() {
        return PurposeDescription;
    }

    public void setPurposeDescription(String purposeDescription) {
        PurposeDescription = purposeDescription;
    }

}
