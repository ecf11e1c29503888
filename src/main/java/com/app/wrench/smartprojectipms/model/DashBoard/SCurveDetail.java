/*
 * Gson fills six progress values for each period. There are only getters, so the app reads these
 * values but does not change them.
 */
package com.app.wrench.smartprojectipms.model.DashBoard;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Progress of one period of the S-curve.
 */
public class SCurveDetail {

    /**
     * Planned, forecast and actual progress each come as a periodic value and a cumulative value.
     * All are taken from the reply as sent, and nothing here derives one from another.
     */
    @SerializedName("PeriodicPlannedProgress")
    @Expose
    private Double periodicPlannedProgress;

    @SerializedName("CumulativePlannedProgress")
    @Expose
    private Double cumulativePlannedProgress;

    @SerializedName("PeriodicForecastProgress")
    @Expose
    private Double periodicForecastProgress;

    @SerializedName("CumulativeForecastProgress")
    @Expose
    private Double cumulativeForecastProgress;

    @SerializedName("PeriodicActualProgress")
    @Expose
    private Double periodicActualProgress;

    /**
     * All six values are Double objects, so a period whose reply lacks a key yields null rather
     * than zero, and callers must check before doing arithmetic.
     */
    @SerializedName("CumulativeActualProgress")
    @Expose
    private Double cumulativeActualProgress;

    public Double getPeriodicPlannedProgress() {
        return periodicPlannedProgress;
    }

    public Double getCumulativePlannedProgress() {
        return cumulativePlannedProgress;
    }

    public Double getPeriodicForecastProgress() {
        return periodicForecastProgress;
    }

    public Double getCumulativeForecastProgress() {
        return cumulativeForecastProgress;
    }

    public Double getPeriodicActualProgress() {
        return periodicActualProgress;
    }

    public Double getCumulativeActualProgress() {
        return cumulativeActualProgress;
    }
}
