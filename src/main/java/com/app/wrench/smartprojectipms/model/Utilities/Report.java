/*
 * Read-only record of one dashboard report, filled by Gson from JSON: a config id, a display name
 * and a URL, each null when the reply leaves that key out.
 */
package com.app.wrench.smartprojectipms.model.Utilities;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One report offered on the dashboard.
 */
public class Report {

    @SerializedName("ConfigId")
    @Expose
    private Integer configId;

    @SerializedName("ReportName")
    @Expose
    private String reportName;

    @SerializedName("ReportUrl")
    @Expose
    private String reportUrl;

    public Integer getConfigId() {
        return configId;
    }

    public String getReportName() {
        return reportName;
    }

    public String getReportUrl() {
        return reportUrl;
    }
}
