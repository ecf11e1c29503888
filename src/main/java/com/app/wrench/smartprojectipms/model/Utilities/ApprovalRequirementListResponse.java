/*
 * Response that adds the ApprovalRequirementLists list with a getter only, so the list is filled
 * by a deserializer that writes the field directly, or by code in this package, and is null when
 * the key is absent.
 */
package com.app.wrench.smartprojectipms.model.Utilities;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ApprovalRequirementListResponse extends BaseResponse {

    @SerializedName("ApprovalRequirementLists")
    @Expose
    List<ApprovalRequirementList> ApprovalRequirementLists;

    public List<ApprovalRequirementList> getApprovalRequirementLists() {
        return ApprovalRequirementLists;
    }
}
