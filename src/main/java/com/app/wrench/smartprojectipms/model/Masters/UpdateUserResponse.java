/*
 * Reply to the user update, read through one getter that returns the ProcessDetails list. Unlike
 * DocumentInfoResponse, it does not extend BaseResponse.
 */
package com.app.wrench.smartprojectipms.model.Masters;

import com.app.wrench.smartprojectipms.model.DefectAndNcr.ProcessDetail;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class UpdateUserResponse {

    @SerializedName("ProcessDetails")
    @Expose
    private List<ProcessDetail> processDetails;

    /**
     * Null when the reply has no ProcessDetails key.
     */
    public List<ProcessDetail> getProcessDetails() {
        return processDetails;
    }
}
