/*
 * Reply that adds one list of GetWFStageUserDetails rows to BaseResponse. The key matches the
 * field name, not the getter, whose name doubles the "get". A missing key leaves the list null
 * rather than empty.
 */
package com.app.wrench.smartprojectipms.model.WorkFlow;

import com.app.wrench.smartprojectipms.model.Utilities.BaseResponse;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetWFStageUserResponse extends BaseResponse {

    @SerializedName("getWFStageUserDetails")
    @Expose
    private List<GetWFStageUserDetails> getWFStageUserDetails;

    public List<GetWFStageUserDetails> getGetWFStageUserDetails() {
        return getWFStageUserDetails;
    }

    public void setGetWFStageUserDetails(List<GetWFStageUserDetails> getWFStageUserDetails) {
        this.getWFStageUserDetails = getWFStageUserDetails;
    }
}
