/*
 * One approval requirement entry, made of a code, a description and a Selected marker, read from
 * JSON keys with the same names; ApprovalRequirementListResponse carries a list of these entries.
 */
package com.app.wrench.smartprojectipms.model.Utilities;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ApprovalRequirementList {

    @SerializedName("ApprovalRequirementCode")
    @Expose
    private String ApprovalRequirementCode;
    @SerializedName("ApprovalRequirementDescription")
    @Expose
    private String ApprovalRequirementDescription;
    @SerializedName("Selected")
    @Expose
    private int Selected;

    public String getApprovalRequirementCode() {
        return ApprovalRequirementCode;
    }

    public String getApprovalRequirementDescription() {
        return ApprovalRequirementDescription;
    }

    public int getSelected() {
        return Selected;
    }

    public void setApprovalRequirementCode(String ApprovalRequirementCode) {
        this.ApprovalRequirementCode = ApprovalRequirementCode;
    }

    public void setApprovalRequirementDescription(String ApprovalRequirementDescription) {
        this.ApprovalRequirementDescription = ApprovalRequirementDescription;
    }

    public void setSelected(int Selected) {
        this.Selected = Selected;
    }
}
