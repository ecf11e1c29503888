/*
 * One life cycle status entry: code, description, status, status description and revision series
 * values, each mapped by Gson from the key of the same name. The setters come first and the
 * getters last, with the fields between them, and every field has both.
 */
package com.app.wrench.smartprojectipms.model.Utilities;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LifeCycleStatusList {

    /**
     * String fields like this one stay null when their key is missing from the JSON.
     */
    @SerializedName("RevisionSeries")
    @Expose
    private String RevisionSeries;


    /**
     * The parameter has the same name as the field, so this. is needed; without it the parameter
     * would be assigned to itself and the field would not change.
     */
    public void setLCSCode(String LCSCode) {
        this.LCSCode = LCSCode;
    }

    public void setLCSDescription(String LCSDescription) {
        this.LCSDescription = LCSDescription;
    }

    public void setRevisionSeries(String revisionSeries) {
        RevisionSeries = revisionSeries;
    }

    public void setLCSStatus(String LCSStatus) {
        this.LCSStatus = LCSStatus;
    }

    public void setLCSStatusDescription(String LCSStatusDescription) {
        this.LCSStatusDescription = LCSStatusDescription;
    }

    public void setRevSeriesDesc(String revSeriesDesc) {
        RevSeriesDesc = revSeriesDesc;
    }

    public void setRevisionSeriesId(int revisionSeriesId) {
        RevisionSeriesId = revisionSeriesId;
    }

    public void setUseExistingRevisionSeries(int useExistingRevisionSeries) {
        UseExistingRevisionSeries = useExistingRevisionSeries;
    }

    @SerializedName("LCSCode")
    @Expose
    private String LCSCode;
    @SerializedName("LCSDescription")
    @Expose
    private String LCSDescription;
    @SerializedName("LCSStatus")
    @Expose
    private String LCSStatus;
    @SerializedName("LCSStatusDescription")
    @Expose
    private String LCSStatusDescription;
    @SerializedName("RevSeriesDesc")
    @Expose
    private String RevSeriesDesc;

    /**
     * This is a primitive int, so a missing key or a JSON null leaves it at 0, and
     * getRevisionSeriesId() cannot tell a missing id from a real 0.
     */
    @SerializedName("RevisionSeriesId")
    @Expose
    private int RevisionSeriesId;

    /**
     * Same primitive rule: when the JSON has no such key, getUseExistingRevisionSeries() returns
     * 0, just as if the server had sent 0.
     */
    @SerializedName("UseExistingRevisionSeries")
    @Expose
    private int UseExistingRevisionSeries;

    public String getLCSCode() {
        return LCSCode;
    }

    public String getLCSDescription() {
        return LCSDescription;
    }

    public String getRevisionSeries() {
        return RevisionSeries;
    }

    public String getLCSStatus() {
        return LCSStatus;
    }

    public String getLCSStatusDescription() {
        return LCSStatusDescription;
    }

    public String getRevSeriesDesc() {
        return RevSeriesDesc;
    }

    public int getRevisionSeriesId() {
        return RevisionSeriesId;
    }

    public int getUseExistingRevisionSeries() {
        return UseExistingRevisionSeries;
    }
}
