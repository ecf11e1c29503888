/*
 * Request body for an S-curve. The caller sets the needed filters through the setters, and Gson
 * writes each field under its SerializedName key alongside what BaseRequest adds. There are no
 * getters, so the object is built, sent and not read back. Every field is an object type, so one
 * left unset stays null.
 */
package com.app.wrench.smartprojectipms.model.DashBoard;

import com.app.wrench.smartprojectipms.model.Utilities.BaseRequest;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Filters of the S-curve report of one project.
 */
public class ScurveRequest extends BaseRequest {

    @SerializedName("ProjectId")
    @Expose
    private Integer projectId;

    /**
     * PeriodType and the other selector fields are plain numbers, and this class attaches no
     * meaning or range to them.
     */
    @SerializedName("PeriodType")
    @Expose
    private Integer periodType;

    /**
     * WbsLevel is sent as a number and WbsLevelName as text, and nothing here checks that the two
     * agree.
     */
    @SerializedName("WbsLevel")
    @Expose
    private Integer wbsLevel;

    @SerializedName("WbsLevelName")
    @Expose
    private String wbsLevelName;

    @SerializedName("Area")
    @Expose
    private Integer area;

    /**
     * GenoKeys, like OriginCodes, SystemKeys and CustomCharValues further down, holds one Integer,
     * so only one value can be passed per field.
     */
    @SerializedName("GenoLevel")
    @Expose
    private Integer genoLevel;

    @SerializedName("GenoKeys")
    @Expose
    private Integer genoKeys;

    @SerializedName("AreaLevel")
    @Expose
    private Integer areaLevel;

    /**
     * AsOnDate is sent as text in whatever format the caller passes, with no parsing here, while
     * CutOffDate below is an Integer.
     */
    @SerializedName("AsOnDate")
    @Expose
    private String asOnDate;

    @SerializedName("CutOffType")
    @Expose
    private Integer cutOffType;

    @SerializedName("CutOffDate")
    @Expose
    private Integer cutOffDate;

    @SerializedName("CutOffDay")
    @Expose
    private Integer cutOffDay;

    /**
     * IsForecastProgressReq and IsAsOnPeriodReq are flags sent as Integers rather than booleans.
     */
    @SerializedName("IsForecastProgressReq")
    @Expose
    private Integer isForecastProgressReq;

    @SerializedName("IsAsOnPeriodReq")
    @Expose
    private Integer isAsOnPeriodReq;

    @SerializedName("OriginType")
    @Expose
    private Integer originType;

    @SerializedName("OriginCodes")
    @Expose
    private Integer originCodes;

    @SerializedName("SystemKeys")
    @Expose
    private Integer systemKeys;

    @SerializedName("CustomCharkey")
    @Expose
    private Integer customCharkey;

    @SerializedName("CustomCharValues")
    @Expose
    private Integer customCharValues;

    /**
     * Each setter only stores its argument, so passing null clears a filter that was set before.
     */
    public void setProjectId(Integer projectId) {
        this.projectId = projectId;
    }

    public void setPeriodType(Integer periodType) {
        this.periodType = periodType;
    }

    public void setWbsLevel(Integer wbsLevel) {
        this.wbsLevel = wbsLevel;
    }

    public void setWbsLevelName(String wbsLevelName) {
        this.wbsLevelName = wbsLevelName;
    }

    public void setArea(Integer area) {
        this.area = area;
    }

    public void setGenoLevel(Integer genoLevel) {
        this.genoLevel = genoLevel;
    }

    public void setGenoKeys(Integer genoKeys) {
        this.genoKeys = genoKeys;
    }

    public void setAreaLevel(Integer areaLevel) {
        this.areaLevel = areaLevel;
    }

    public void setAsOnDate(String asOnDate) {
        this.asOnDate = asOnDate;
    }

    public void setCutOffType(Integer cutOffType) {
        this.cutOffType = cutOffType;
    }

    public void setCutOffDate(Integer cutOffDate) {
        this.cutOffDate = cutOffDate;
    }

    public void setCutOffDay(Integer cutOffDay) {
        this.cutOffDay = cutOffDay;
    }

    public void setIsForecastProgressReq(Integer isForecastProgressReq) {
        this.isForecastProgressReq = isForecastProgressReq;
    }

    public void setIsAsOnPeriodReq(Integer isAsOnPeriodReq) {
        this.isAsOnPeriodReq = isAsOnPeriodReq;
    }

    public void setOriginType(Integer originType) {
        this.originType = originType;
    }

    public void setOriginCodes(Integer originCodes) {
        this.originCodes = originCodes;
    }

    public void setSystemKeys(Integer systemKeys) {
        this.systemKeys = systemKeys;
    }

    public void setCustomCharkey(Integer customCharkey) {
        this.customCharkey = customCharkey;
    }

    public void setCustomCharValues(Integer customCharValues) {
        this.customCharValues = customCharValues;
    }
}
