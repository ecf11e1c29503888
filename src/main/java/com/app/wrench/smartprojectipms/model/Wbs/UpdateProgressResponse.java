/*
 * Response wrapper holding the list of per-task ProgressUpdateResult entries; the list is null
 * when the reply has no ProgressUpdateResult key.
 */
package com.app.wrench.smartprojectipms.model.Wbs;

import com.app.wrench.smartprojectipms.model.Utilities.BaseResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class UpdateProgressResponse extends BaseResponse {

    @SerializedName("ProgressUpdateResult")
    @Expose
    private List<ProgressUpdateResult> progressUpdateResult;

    public List<ProgressUpdateResult> getProgressUpdateResult() {
        return progressUpdateResult;
    }
}
