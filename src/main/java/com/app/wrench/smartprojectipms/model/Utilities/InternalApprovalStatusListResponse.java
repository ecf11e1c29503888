/*
 * Response model wrapping the InternalApprovalStatusList entries found under the
 * InternalApprovalStatusCollection key; the setter lets code build the list directly.
 */
package com.app.wrench.smartprojectipms.model.Utilities;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class InternalApprovalStatusListResponse extends BaseResponse {


    public List<InternalApprovalStatusList> getInternalApprovalStatusCollection() {
        return InternalApprovalStatusCollection;
    }

    public void setInternalApprovalStatusCollection(List<InternalApprovalStatusList> internalApprovalStatusCollection) {
        InternalApprovalStatusCollection = internalApprovalStatusCollection;
    }

    /**
     * Stays null when the key is missing, so code that iterates over it needs a null check first.
     */
    @SerializedName("InternalApprovalStatusCollection")
    @Expose
    private List<InternalApprovalStatusList>  InternalApprovalStatusCollection;




}
