/*
 * Holds one project's configuration as a plain data object that Gson fills from JSON and writes
 * back to it. Each annotated field is tied to a PascalCase key through @SerializedName. The two
 * int identifiers at the top carry no annotation and are matched by their own field names. Values
 * move only through the public getters and setters, and nothing here validates, converts or links
 * one setting to another. ProjectSettingsResponse carries an instance of it under its
 * projectSettings key.
 */
package com.app.wrench.smartprojectipms.model.project;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ProjectSettings {



   private int projectId;
   /**
    * Also an unannotated primitive int, so a missing value reads as 0 rather than null, and
    * callers cannot tell an absent id from an id of 0.
    */
   private int projectSettingsId;


    public int getProjectId() {
        return projectId;
    }

    public void setProjectId(int projectId) {
        this.projectId = projectId;
    }

    public int getProjectSettingsId() {
        return projectSettingsId;
    }

    public void setProjectSettingsId(int projectSettingsId) {
        this.projectSettingsId = projectSettingsId;
    }




    /**
     * Gson can call this no-argument constructor before it sets fields by reflection. It leaves
     * every boxed field null and both ints at 0.
     */
    public ProjectSettings() {
    }

    /**
     * A Double, so fractional values such as 2.5 survive parsing; it is the only floating-point
     * setting in this class.
     */
    @SerializedName("AgeingDays")
    @Expose
    private Double ageingDays;
    /**
     * Many switches here are Integer rather than Boolean, so the JSON must send them as numbers;
     * Gson rejects a JSON true or false for an Integer field with a JsonSyntaxException.
     */
    @SerializedName("AllowDuplicateFileName")
    @Expose
    private Integer allowDuplicateFileName;
    @SerializedName("AllowRevisionNoDuplication")
    @Expose
    private Integer allowRevisionNoDuplication;
    @SerializedName("AllowTimeLog")
    @Expose
    private Integer allowTimeLog;
    @SerializedName("ApproverMandatoryForMeeting")
    @Expose
    private Integer approverMandatoryForMeeting;
    /**
     * BookingLevel and BookingMode are separate Integer codes whose values are not checked here,
     * so any whole number the JSON holds is stored as given.
     */
    @SerializedName("BookingLevel")
    @Expose
    private Integer bookingLevel;
    @SerializedName("BookingMode")
    @Expose
    private Integer bookingMode;
    @SerializedName("CalculateProgressBasedOn")
    @Expose
    private Integer calculateProgressBasedOn;
    /**
     * CalendarId and CalendarName arrive as two independent fields, and setting one does not
     * update the other, so the two stay in step only if both are set.
     */
    @SerializedName("CalendarId")
    @Expose
    private Integer calendarId;
    @SerializedName("CalendarName")
    @Expose
    private String calendarName;
    @SerializedName("ClearManuallyAddedResources")
    @Expose
    private Integer clearManuallyAddedResources;
    @SerializedName("CompleteTaskOnLinkedDocWfComplete")
    @Expose
    private Integer completeTaskOnLinkedDocWfComplete;
    /**
     * Same id-plus-text pairing as the calendar fields: DocumentRevisionSeries is the String and
     * DocumentRevisionSeriesId the Integer, each set on its own.
     */
    @SerializedName("DocumentRevisionSeries")
    @Expose
    private String documentRevisionSeries;
    @SerializedName("DocumentRevisionSeriesId")
    @Expose
    private Integer documentRevisionSeriesId;
    /**
     * Boolean, unlike most flags in this class, so this key expects JSON true or false; a numeric
     * 0 or 1 here fails to parse.
     */
    @SerializedName("EditingTaskScheduleAfterApproval")
    @Expose
    private Boolean editingTaskScheduleAfterApproval;
    @SerializedName("EnableFileReplication")
    @Expose
    private Integer enableFileReplication;
    @SerializedName("EnablePreviousActualValue")
    @Expose
    private Integer enablePreviousActualValue;
    @SerializedName("EnableXref")
    @Expose
    private Integer enableXref;
    /**
     * Together with EditingTaskScheduleAfterApproval and RestrictReceivedBackDateEditing, this is
     * one of the three keys in this class that take JSON booleans.
     */
    @SerializedName("InheritTaskCustomPropertiesToLinkedDocuments")
    @Expose
    private Boolean inheritTaskCustomPropertiesToLinkedDocuments;
    @SerializedName("MinimumRuleDateAsScheduledStartDate")
    @Expose
    private Integer minimumRuleDateAsScheduledStartDate;
    @SerializedName("PackageBasedProgressMeasurement")
    @Expose
    private Integer packageBasedProgressMeasurement;
    /**
     * Integer read straight from JSON. ProjectsBasicDetail has a field under the same key, but the
     * two objects are filled separately and can hold different values.
     */
    @SerializedName("PercentageDecimalPrecision")
    @Expose
    private Integer percentageDecimalPrecision;
    /**
     * Kept as a raw String with no formatting applied; null when the key is absent.
     */
    @SerializedName("ProjectCurrencySymbol")
    @Expose
    private String projectCurrencySymbol;
    @SerializedName("RestrictReceivedBackDateEditing")
    @Expose
    private Boolean restrictReceivedBackDateEditing;
    @SerializedName("RestrictTimeLogEntry")
    @Expose
    private Integer restrictTimeLogEntry;
    @SerializedName("RiskAnalysisMode")
    @Expose
    private Integer riskAnalysisMode;
    /**
     * SmartFolderId and SmartFolderName form another independent id-and-name pair.
     */
    @SerializedName("SmartFolderId")
    @Expose
    private Integer smartFolderId;
    @SerializedName("SmartFolderName")
    @Expose
    private String smartFolderName;
    @SerializedName("UpdateTaskActualFinishDate")
    @Expose
    private Integer updateTaskActualFinishDate;

    /**
     * Returns the boxed Double as stored, which is null when AgeingDays was missing, so unboxing
     * it into a double throws NullPointerException.
     */
    public Double getAgeingDays() {
        return ageingDays;
    }

    public void setAgeingDays(Double ageingDays) {
        this.ageingDays = ageingDays;
    }

    /**
     * Returns null if the key was absent. A comparison such as == 1 unboxes this Integer and
     * throws NullPointerException in that case.
     */
    public Integer getAllowDuplicateFileName() {
        return allowDuplicateFileName;
    }

    public void setAllowDuplicateFileName(Integer allowDuplicateFileName) {
        this.allowDuplicateFileName = allowDuplicateFileName;
    }

    public Integer getAllowRevisionNoDuplication() {
        return allowRevisionNoDuplication;
    }

    public void setAllowRevisionNoDuplication(Integer allowRevisionNoDuplication) {
        this.allowRevisionNoDuplication = allowRevisionNoDuplication;
    }

    public Integer getAllowTimeLog() {
        return allowTimeLog;
    }

    public void setAllowTimeLog(Integer allowTimeLog) {
        this.allowTimeLog = allowTimeLog;
    }

    public Integer getApproverMandatoryForMeeting() {
        return approverMandatoryForMeeting;
    }

    public void setApproverMandatoryForMeeting(Integer approverMandatoryForMeeting) {
        this.approverMandatoryForMeeting = approverMandatoryForMeeting;
    }

    public Integer getBookingLevel() {
        return bookingLevel;
    }

    public void setBookingLevel(Integer bookingLevel) {
        this.bookingLevel = bookingLevel;
    }

    public Integer getBookingMode() {
        return bookingMode;
    }

    public void setBookingMode(Integer bookingMode) {
        this.bookingMode = bookingMode;
    }

    public Integer getCalculateProgressBasedOn() {
        return calculateProgressBasedOn;
    }

    public void setCalculateProgressBasedOn(Integer calculateProgressBasedOn) {
        this.calculateProgressBasedOn = calculateProgressBasedOn;
    }

    public Integer getCalendarId() {
        return calendarId;
    }

    public void setCalendarId(Integer calendarId) {
        this.calendarId = calendarId;
    }

    public String getCalendarName() {
        return calendarName;
    }

    public void setCalendarName(String calendarName) {
        this.calendarName = calendarName;
    }

    public Integer getClearManuallyAddedResources() {
        return clearManuallyAddedResources;
    }

    public void setClearManuallyAddedResources(Integer clearManuallyAddedResources) {
        this.clearManuallyAddedResources = clearManuallyAddedResources;
    }

    public Integer getCompleteTaskOnLinkedDocWfComplete() {
        return completeTaskOnLinkedDocWfComplete;
    }

    public void setCompleteTaskOnLinkedDocWfComplete(Integer completeTaskOnLinkedDocWfComplete) {
        this.completeTaskOnLinkedDocWfComplete = completeTaskOnLinkedDocWfComplete;
    }

    public String getDocumentRevisionSeries() {
        return documentRevisionSeries;
    }

    public void setDocumentRevisionSeries(String documentRevisionSeries) {
        this.documentRevisionSeries = documentRevisionSeries;
    }

    public Integer getDocumentRevisionSeriesId() {
        return documentRevisionSeriesId;
    }

    public void setDocumentRevisionSeriesId(Integer documentRevisionSeriesId) {
        this.documentRevisionSeriesId = documentRevisionSeriesId;
    }

    /**
     * Returns a Boolean that may be null, so a direct if (getEditingTaskScheduleAfterApproval())
     * throws NullPointerException when the key was missing; Boolean.TRUE.equals avoids that.
     */
    public Boolean getEditingTaskScheduleAfterApproval() {
        return editingTaskScheduleAfterApproval;
    }

    public void setEditingTaskScheduleAfterApproval(Boolean editingTaskScheduleAfterApproval) {
        this.editingTaskScheduleAfterApproval = editingTaskScheduleAfterApproval;
    }

    public Integer getEnableFileReplication() {
        return enableFileReplication;
    }

    public void setEnableFileReplication(Integer enableFileReplication) {
        this.enableFileReplication = enableFileReplication;
    }

    public Integer getEnablePreviousActualValue() {
        return enablePreviousActualValue;
    }

    public void setEnablePreviousActualValue(Integer enablePreviousActualValue) {
        this.enablePreviousActualValue = enablePreviousActualValue;
    }

    public Integer getEnableXref() {
        return enableXref;
    }

    public void setEnableXref(Integer enableXref) {
        this.enableXref = enableXref;
    }

    public Boolean getInheritTaskCustomPropertiesToLinkedDocuments() {
        return inheritTaskCustomPropertiesToLinkedDocuments;
    }

    public void setInheritTaskCustomPropertiesToLinkedDocuments(Boolean inheritTaskCustomPropertiesToLinkedDocuments) {
        this.inheritTaskCustomPropertiesToLinkedDocuments = inheritTaskCustomPropertiesToLinkedDocuments;
    }

    public Integer getMinimumRuleDateAsScheduledStartDate() {
        return minimumRuleDateAsScheduledStartDate;
    }

    public void setMinimumRuleDateAsScheduledStartDate(Integer minimumRuleDateAsScheduledStartDate) {
        this.minimumRuleDateAsScheduledStartDate = minimumRuleDateAsScheduledStartDate;
    }

    public Integer getPackageBasedProgressMeasurement() {
        return packageBasedProgressMeasurement;
    }

    public void setPackageBasedProgressMeasurement(Integer packageBasedProgressMeasurement) {
        this.packageBasedProgressMeasurement = packageBasedProgressMeasurement;
    }

    public Integer getPercentageDecimalPrecision() {
        return percentageDecimalPrecision;
    }

    public void setPercentageDecimalPrecision(Integer percentageDecimalPrecision) {
        this.percentageDecimalPrecision = percentageDecimalPrecision;
    }

    public String getProjectCurrencySymbol() {
        return projectCurrencySymbol;
    }

    public void setProjectCurrencySymbol(String projectCurrencySymbol) {
        this.projectCurrencySymbol = projectCurrencySymbol;
    }

    public Boolean getRestrictReceivedBackDateEditing() {
        return restrictReceivedBackDateEditing;
    }

    public void setRestrictReceivedBackDateEditing(Boolean restrictReceivedBackDateEditing) {
        this.restrictReceivedBackDateEditing = restrictReceivedBackDateEditing;
    }

    public Integer getRestrictTimeLogEntry() {
        return restrictTimeLogEntry;
    }

    public void setRestrictTimeLogEntry(Integer restrictTimeLogEntry) {
        this.restrictTimeLogEntry = restrictTimeLogEntry;
    }

    public Integer getRiskAnalysisMode() {
        return riskAnalysisMode;
    }

    public void setRiskAnalysisMode(Integer riskAnalysisMode) {
        this.riskAnalysisMode = riskAnalysisMode;
    }

    public Integer getSmartFolderId() {
        return smartFolderId;
    }

    public void setSmartFolderId(Integer smartFolderId) {
        this.smartFolderId = smartFolderId;
    }

    public String getSmartFolderName() {
        return smartFolderName;
    }

    public void setSmartFolderName(String smartFolderName) {
        this.smartFolderName = smartFolderName;
    }

    public Integer getUpdateTaskActualFinishDate() {
        return updateTaskActualFinishDate;
    }

    /**
     * Setters store the given value without checks. Passing null clears the setting, and Gson then
     * omits that key when it serializes with default settings.
     */
    public void setUpdateTaskActualFinishDate(Integer updateTaskActualFinishDate) {
        this.updateTaskActualFinishDate = updateTaskActualFinishDate;
    }

}
