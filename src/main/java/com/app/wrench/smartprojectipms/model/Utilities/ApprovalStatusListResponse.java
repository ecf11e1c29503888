/*
 * Response that adds a list of ApprovalStatusList entries under the key ApprovalStatusList; the
 * field has the same name as its element type, and the accessors spell out java.util.List even
 * though List is imported.
 */
package com.app.wrench.smartprojectipms.model.Utilities;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ApprovalStatusListResponse extends BaseResponse{
    @SerializedName("ApprovalStatusList")
    @Expose
   List<ApprovalStatusList> ApprovalStatusList;

    public java.util.List<ApprovalStatusList> getApprovalStatusList() {
        return ApprovalStatusList;
    }

    public void setApprovalStatusList(java.util.List<ApprovalStatusList> approvalStatusList) {
        ApprovalStatusList = approvalStatusList;
    }
}
