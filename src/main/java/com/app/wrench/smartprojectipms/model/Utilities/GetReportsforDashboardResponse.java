/*
 * Response wrapper for the dashboard's report list; getReports returns null when the reply carries
 * no Reports key.
 */
package com.app.wrench.smartprojectipms.model.Utilities;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetReportsforDashboardResponse extends BaseResponse {

    @SerializedName("Reports")
    @Expose
    private List<Report> reports;

    public List<Report> getReports() {
        return reports;
    }
}
