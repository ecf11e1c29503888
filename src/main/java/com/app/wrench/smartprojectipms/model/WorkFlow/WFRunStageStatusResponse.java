/*
 * Wraps the list of WFRunStageStatus entries, one per stage, in a BaseResponse. Gson reads the
 * list from the lower case key wfRunStageStatus, and a missing key makes the getter return null.
 */
package com.app.wrench.smartprojectipms.model.WorkFlow;

import com.app.wrench.smartprojectipms.model.Utilities.BaseResponse;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class WFRunStageStatusResponse extends BaseResponse {
    @Expose
    @SerializedName("wfRunStageStatus")
    private List<WFRunStageStatus> wfRunStageStatus;

    public List<WFRunStageStatus> getWfRunStageStatus() {
        return wfRunStageStatus;
    }

    public void setWfRunStageStatus(List<WFRunStageStatus> wfRunStageStatus) {
        this.wfRunStageStatus = wfRunStageStatus;
    }
}
