/*
 * One entry of the dashboard reply. Gson fills it from the keys named on each field, and its
 * setters can also change it. It is Serializable, so an entry can be put into an Intent or Bundle
 * and read back on another screen.
 */
package com.app.wrench.smartprojectipms.model.DashBoard;

import java.io.Serializable;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Planned and actual progress of one project.
 */
public class ProjectRadarDetail implements Serializable {

    /**
     * The project id is an Integer read from ProjectId, kept apart from the text ProjectNo.
     */
    @SerializedName("ProjectId")
    @Expose
    private Integer projectId;

    @SerializedName("ProjectNo")
    @Expose
    private String projectNo;

    @SerializedName("ProjectDescription")
    @Expose
    private String projectDescription;

    /**
     * Progress values are Double objects, so a missing key gives null, and unboxing to double
     * without a check throws NullPointerException. Nothing here limits their range or relates
     * planned progress to actual progress.
     */
    @SerializedName("PlannedProgress")
    @Expose
    private Double plannedProgress;

    @SerializedName("ActualProgress")
    @Expose
    private Double actualProgress;

    public Integer getProjectId() {
        return projectId;
    }

    public void setProjectId(Integer projectId) {
        this.projectId = projectId;
    }

    public String getProjectNo() {
        return projectNo;
    }

    public void setProjectNo(String projectNo) {
        this.projectNo = projectNo;
    }

    public String getProjectDescription() {
        return projectDescription;
    }

    public void setProjectDescription(String projectDescription) {
        this.projectDescription = projectDescription;
    }

    public Double getPlannedProgress() {
        return plannedProgress;
    }

    public void setPlannedProgress(Double plannedProgress) {
        this.plannedProgress = plannedProgress;
    }

    public Double getActualProgress() {
        return actualProgress;
    }

    public void setActualProgress(Double actualProgress) {
        this.actualProgress = actualProgress;
    }
}
