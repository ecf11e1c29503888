/*
 * One entry of an internal approval status collection: a code, its description, and two Integer
 * values, RevisionRequired and Selected. Gson reads each one from the key of the same name.
 */
package com.app.wrench.smartprojectipms.model.Utilities;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class InternalApprovalStatusList {
    @SerializedName("InternalApprovalStatusCode")
    @Expose
    private String InternalApprovalStatusCode;
    @SerializedName("InternalApprovalStatusDescription")
    @Expose
    private String InternalApprovalStatusDescription;
    /**
     * This is an Integer, not an int, so a missing key leaves it null, and unboxing it, as in
     * getRevisionRequired() == 1, then throws NullPointerException.
     */
    @SerializedName("RevisionRequired")
    @Expose
    private Integer RevisionRequired;
    /**
     * The same null rule as RevisionRequired applies, so check for null before comparing with a
     * number.
     */
    @SerializedName("Selected")
    @Expose
    private Integer Selected;

    public String getInternalApprovalStatusCode() {
        return InternalApprovalStatusCode;
    }

    public void setInternalApprovalStatusCode(String internalApprovalStatusCode) {
        InternalApprovalStatusCode = internalApprovalStatusCode;
    }

    public String getInternalApprovalStatusDescription() {
        return InternalApprovalStatusDescription;
    }

    public void setInternalApprovalStatusDescription(String internalApprovalStatusDescription) {
        InternalApprovalStatusDescription = internalApprovalStatusDescription;
    }

    public Integer getRevisionRequired() {
        return RevisionRequired;
    }

    public void setRevisionRequired(Integer revisionRequired) {
        RevisionRequired = revisionRequired;
    }


    public Integer getSelected() {
        return Selected;
    }

    public void setSelected(Integer selected) {
        Selected = selected;
    }
}
