/*
 * Gson maps the ProjectRadarDetails array onto a list of ProjectRadarDetail. When the key is
 * missing the getter returns null, so callers must check before iterating.
 */
package com.app.wrench.smartprojectipms.model.DashBoard;

import com.app.wrench.smartprojectipms.model.Utilities.BaseResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DashboardResponse extends BaseResponse {

    @SerializedName("ProjectRadarDetails")
    @Expose
    private List<ProjectRadarDetail> projectRadarDetails;

    public List<ProjectRadarDetail> getProjectRadarDetails() {
        return projectRadarDetails;
    }
}
