/*
 * Holds the header of one WBS, used as an element of WBSDetailsResponse: ids, reference and
 * revision, the owning project, schedule dates, name, status, edit timestamps and settings for
 * percentages and planning. Dates and timestamps are kept as raw Strings and are not parsed, so
 * their format is whatever the JSON carries. Every field is boxed and stays null when absent.
 * There is no @SerializedName, so under Gson defaults each key must equal its field name exactly.
 */
package com.app.wrench.smartprojectipms.model.Wbs;

public class WBSHeaderDetails {

    private Integer WBSId;
    private String WBSReferenceNumber;
    private Integer WBSRevisionNumber;
    private Integer ProjectId;
    private String ProjectNumber;
    private String ProjectDescription;
    /**
     * Kept as text, so it must be parsed before comparing or sorting; string order matches date
     * order only in some formats.
     */
    private String StartDate;
    private String EndDate;
    /**
     * A boxed Double, so a missing value is null rather than 0.0; unboxing it into a double
     * without a check throws NullPointerException.
     */
    private Double PercentageCompletionOrder;
    /**
     * Holds a numeric code only; no range is checked here, and the same holds for WbsStatus,
     * PlanningMode and EditActual.
     */
    private Integer AutoScheduleOption;
    private Integer NumberOfDays;
    private String WbsName;
    private Integer WbsStatus;
    private String LastEditedOn;
    private String LastUpdatedOn;
    /**
     * Only stored here; nothing in this class rounds or formats a percentage with it.
     */
    private Integer PercentageDecimalPrecision;
    private Integer PlanningMode;
    private Integer EditActual;

    public Integer getWBSId() {
        return WBSId;
    }

    /**
     * The parameter has the same name as the field, so this. is required; without it the
     * assignment would set the parameter to itself. The same applies to setWBSReferenceNumber and
     * setWBSRevisionNumber.
     */
    public void setWBSId(Integer WBSId) {
        this.WBSId = WBSId;
    }

    public String getWBSReferenceNumber() {
        return WBSReferenceNumber;
    }

    public void setWBSReferenceNumber(String WBSReferenceNumber) {
        this.WBSReferenceNumber = WBSReferenceNumber;
    }

    public Integer getWBSRevisionNumber() {
        return WBSRevisionNumber;
    }

    public void setWBSRevisionNumber(Integer WBSRevisionNumber) {
        this.WBSRevisionNumber = WBSRevisionNumber;
    }

    public Integer getProjectId() {
        return ProjectId;
    }

    public void setProjectId(Integer projectId) {
        ProjectId = projectId;
    }

    public String getProjectNumber() {
        return ProjectNumber;
    }

    public void setProjectNumber(String projectNumber) {
        ProjectNumber = projectNumber;
    }

    public String getProjectDescription() {
        return ProjectDescription;
    }

    public void setProjectDescription(String projectDescription) {
        ProjectDescription = projectDescription;
    }

    public String getStartDate() {
        return StartDate;
    }

    public void setStartDate(String startDate) {
        StartDate = startDate;
    }

    public String getEndDate() {
        return EndDate;
    }

    public void setEndDate(String endDate) {
        EndDate = endDate;
    }

    public Double getPercentageCompletionOrder() {
        return PercentageCompletionOrder;
    }

    public void setPercentageCompletionOrder(Double percentageCompletionOrder) {
        PercentageCompletionOrder = percentageCompletionOrder;
    }

    public Integer getAutoScheduleOption() {
        return AutoScheduleOption;
    }

    public void setAutoScheduleOption(Integer autoScheduleOption) {
        AutoScheduleOption = autoScheduleOption;
    }

    public Integer getNumberOfDays() {
        return NumberOfDays;
    }

    public void setNumberOfDays(Integer numberOfDays) {
        NumberOfDays = numberOfDays;
    }

    public String getWbsName() {
        return WbsName;
    }

    public void setWbsName(String wbsName) {
        WbsName = wbsName;
    }

    public Integer getWbsStatus() {
        return WbsStatus;
    }

    public void setWbsStatus(Integer wbsStatus) {
        WbsStatus = wbsStatus;
    }

    public String getLastEditedOn() {
        return LastEditedOn;
    }

    public void setLastEditedOn(String lastEditedOn) {
        LastEditedOn = lastEditedOn;
    }

    public String getLastUpdatedOn() {
        return LastUpdatedOn;
    }

    public void setLastUpdatedOn(String lastUpdatedOn) {
        LastUpdatedOn = lastUpdatedOn;
    }

    public Integer getPercentageDecimalPrecision() {
        return PercentageDecimalPrecision;
    }

    public void setPercentageDecimalPrecision(Integer percentageDecimalPrecision) {
        PercentageDecimalPrecision = percentageDecimalPrecision;
    }

    public Integer getPlanningMode() {
        return PlanningMode;
    }

    public void setPlanningMode(Integer planningMode) {
        PlanningMode = planningMode;
    }

    public Integer getEditActual() {
        return EditActual;
    }

    public void setEditActual(Integer editActual) {
        EditActual = editActual;
    }
}
