/*
 * Wraps a list of StageResourceDetailsBulk rows in a BaseResponse. Gson reads the list from the
 * lower case key stageResourceDetailsBulk.
 */
package com.app.wrench.smartprojectipms.model.WorkFlow;

import com.app.wrench.smartprojectipms.model.Utilities.BaseResponse;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class WFStageResourceDetailsBulkResponse extends BaseResponse {
    @SerializedName("stageResourceDetailsBulk")
    @Expose
    private List<StageResourceDetailsBulk> stageResourceDetailsBulk;

    /**
     * Returns the stored list itself, not a copy, so changes a caller makes to it are visible
     * through this response.
     */
    public List<StageResourceDetailsBulk> getStageResourceDetailsBulk() {
        return stageResourceDetailsBulk;
    }

    public void setStageResourceDetailsBulk(List<StageResourceDetailsBulk> stageResourceDetailsBulk) {
        this.stageResourceDetailsBulk = stageResourceDetailsBulk;
    }
}
