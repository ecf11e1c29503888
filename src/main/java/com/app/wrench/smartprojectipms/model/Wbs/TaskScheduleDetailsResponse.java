/*
 * Read-only set of six task dates filled by Gson: a start and a finish for each of planned,
 * forecast and actual. Every value is a raw string, and any date whose key is missing from the
 * reply stays null.
 */
package com.app.wrench.smartprojectipms.model.Wbs;

import com.app.wrench.smartprojectipms.model.Utilities.BaseResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Planned, forecast and actual dates of a task.
 */
public class TaskScheduleDetailsResponse extends BaseResponse {

    @SerializedName("PlannedStartDate")
    @Expose
    private String plannedStartDate;

    @SerializedName("PlannedFinishDate")
    @Expose
    private String plannedFinishDate;

    @SerializedName("ForecastStartDate")
    @Expose
    private String forecastStartDate;

    @SerializedName("ForecastFinishDate")
    @Expose
    private String forecastFinishDate;

    /**
     * No field has a default, so the getters pass null straight through; a caller formatting a
     * date must check for null first.
     */
    @SerializedName("ActualStartDate")
    @Expose
    private String actualStartDate;

    @SerializedName("ActualFinishDate")
    @Expose
    private String actualFinishDate;

    public String getPlannedStartDate() {
        return plannedStartDate;
    }

    public String getPlannedFinishDate() {
        return plannedFinishDate;
    }

    public String getForecastStartDate() {
        return forecastStartDate;
    }

    public String getForecastFinishDate() {
        return forecastFinishDate;
    }

    public String getActualStartDate() {
        return actualStartDate;
    }

    public String getActualFinishDate() {
        return actualFinishDate;
    }
}
