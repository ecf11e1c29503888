/*
 * One approval status entry read from JSON: a code and a description, a RevisionRequired number, a
 * client code and a work percentage. ApprovalStatusListResponse carries a list of these entries,
 * and each accessor passes its value through unchanged.
 */
package com.app.wrench.smartprojectipms.model.Utilities;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ApprovalStatusList {
    @SerializedName("ApprovalStatusCode")
    @Expose
    private String ApprovalStatusCode;
    @SerializedName("ApprovalStatusDescription")
    @Expose
    private String ApprovalStatusDescription;
    /**
     * A boxed Integer that is null when the key is absent, so comparing it to an int literal with
     * == unboxes it and throws NullPointerException if it is unset.
     */
    @SerializedName("RevisionRequired")
    @Expose
    private Integer RevisionRequired;
    @SerializedName("ClientCode")
    @Expose
    private String ClientCode;
    /**
     * No range check: any integer from the JSON, including values outside 0 to 100, is stored as
     * it arrives.
     */
    @SerializedName("WorkPercent")
    @Expose
    private Integer WorkPercent;

    public String getApprovalStatusCode() {
        return ApprovalStatusCode;
    }

    public void setApprovalStatusCode(String approvalStatusCode) {
        ApprovalStatusCode = approvalStatusCode;
    }

    public String getApprovalStatusDescription() {
        return ApprovalStatusDescription;
    }

    public void setApprovalStatusDescription(String approvalStatusDescription) {
        ApprovalStatusDescription = approvalStatusDescription;
    }

    public Integer getRevisionRequired() {
        return RevisionRequired;
    }

    public void setRevisionRequired(Integer revisionRequired) {
        RevisionRequired = revisionRequired;
    }

    public String getClientCode() {
        return ClientCode;
    }

    public void setClientCode(String clientCode) {
        ClientCode = clientCode;
    }

    public Integer getWorkPercent() {
        return WorkPercent;
    }

    public void setWorkPercent(Integer workPercent) {
        WorkPercent = workPercent;
    }
}
