/*
 * Holds one project's descriptive, status, ownership, revision, time-booking and mail settings as
 * a flat bean, with a getter and setter per field. No accessor validates or converts: each getter
 * returns the stored reference and each setter overwrites it, so any field may be null until set.
 * Numbers use boxed Integer and Double, and dates stay as strings, so parsing and null checks are
 * left to the code that reads them.
 */
package com.app.wrench.smartprojectipms.model.project;

/**
 * Field names are capitalized. A reflection-based mapper keyed on field names needs incoming keys
 * with the same spelling, so renaming a field changes which key fills it.
 */
public class ProjectBasicInfo {
    /**
     * ProjectId is numeric while ProjectNumber is a String, so the two are not interchangeable as
     * lookup keys.
     */
    private Integer ProjectId;
    private String ProjectNumber;
    private String ProjectDescription;
    private String ProjectShortDescription;
    /**
     * ProjectGenoKey and ProjectGenealogy are kept side by side as an Integer and a String.
     * Nothing here keeps them consistent with each other.
     */
    private Integer ProjectGenoKey;
    private String ProjectGenealogy;
    /**
     * Start and end dates are plain strings. No format is enforced or parsed here, so comparing
     * them as strings is only meaningful if the producer uses a sortable format.
     */
    private String StartDate;
    private String EndDate;
    /**
     * ProjectStatus holds a numeric code and ProjectStatusDescription holds text. Setting one does
     * not update the other.
     */
    private Integer ProjectStatus;
    private String ProjectStatusDescription;
    /**
     * PercentageCompleted is stored unrounded. PercentageDecimalPrecision is held separately and
     * is not applied by this class, so callers round for display themselves.
     */
    private Double PercentageCompleted;
    private String CustomerCode;
    private String CustomerName;
    private String EnquiryCustomerName;
    private String ProjectManagerLoginName;
    private String ProjectManagerUserName;
    private String ProjectManagerDesignation;
    /**
     * The internal revision is an Integer while the external revision is a String, so the external
     * value can carry non-numeric labels.
     */
    private Integer ProjectInternalRevisionNumber;
    private String ProjectExternalRevisionNumber;
    private Integer ProjectType;
    private String Remarks;
    private Integer RevisionSeriesId;
    /**
     * HasWBS, ConfidentialProject and the time-booking fields below are Integer codes rather than
     * booleans. Unboxing a null one into int throws NullPointerException, and == between two
     * Integer objects compares identity, so null-check and use equals.
     */
    private Integer HasWBS;
    private Integer ConfidentialProject;
    private Integer PercentageDecimalPrecision;
    /**
     * TimeBookingLevel, TimeBookingMode and AllowTimeLog are independent fields, and no rule here
     * ties one to another.
     */
    private Integer TimeBookingLevel;
    private Integer TimeBookingMode;
    private Integer AllowTimeLog;
    /**
     * The three mail settings are separate fields, each assigned without validation.
     */
    private String MailId;
    private Integer MailGenoKey;
    private String MailPassword;
    /**
     * PersonsHourRate is a Double, so it may be null and carries binary floating-point rounding
     * when summed as money.
     */
    private Double PersonsHourRate;
    /**
     * SmartFolderId and RBSId are plain Integer values, and nothing here checks that they refer to
     * an existing record.
     */
    private Integer SmartFolderId;
    private Integer RBSId;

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

    /**
     * Like every accessor in this class, these return and assign the field directly with no
     * defaulting, so a key that was never set reads back as null.
     */
    public Integer getProjectGenoKey() {
        return ProjectGenoKey;
    }

    public void setProjectGenoKey(Integer projectGenoKey) {
        ProjectGenoKey = projectGenoKey;
    }

    public String getProjectGenealogy() {
        return ProjectGenealogy;
    }

    public void setProjectGenealogy(String projectGenealogy) {
        ProjectGenealogy = projectGenealogy;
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

    public Integer getProjectStatus() {
        return ProjectStatus;
    }

    public void setProjectStatus(Integer projectStatus) {
        ProjectStatus = projectStatus;
    }

    public String getProjectStatusDescription() {
        return ProjectStatusDescription;
    }

    public void setProjectStatusDescription(String projectStatusDescription) {
        ProjectStatusDescription = projectStatusDescription;
    }

    /**
     * Returns the boxed value. Assigning it to a primitive double throws NullPointerException when
     * the field was never set.
     */
    public Double getPercentageCompleted() {
        return PercentageCompleted;
    }

    public void setPercentageCompleted(Double percentageCompleted) {
        PercentageCompleted = percentageCompleted;
    }

    public String getCustomerCode() {
        return CustomerCode;
    }

    public void setCustomerCode(String customerCode) {
        CustomerCode = customerCode;
    }

    public String getCustomerName() {
        return CustomerName;
    }

    public void setCustomerName(String customerName) {
        CustomerName = customerName;
    }

    public String getEnquiryCustomerName() {
        return EnquiryCustomerName;
    }

    public void setEnquiryCustomerName(String enquiryCustomerName) {
        EnquiryCustomerName = enquiryCustomerName;
    }

    public String getProjectManagerLoginName() {
        return ProjectManagerLoginName;
    }

    public void setProjectManagerLoginName(String projectManagerLoginName) {
        ProjectManagerLoginName = projectManagerLoginName;
    }

    public String getProjectManagerUserName() {
        return ProjectManagerUserName;
    }

    public void setProjectManagerUserName(String projectManagerUserName) {
        ProjectManagerUserName = projectManagerUserName;
    }

    public String getProjectManagerDesignation() {
        return ProjectManagerDesignation;
    }

    public void setProjectManagerDesignation(String projectManagerDesignation) {
        ProjectManagerDesignation = projectManagerDesignation;
    }

    public Integer getProjectInternalRevisionNumber() {
        return ProjectInternalRevisionNumber;
    }

    public void setProjectInternalRevisionNumber(Integer projectInternalRevisionNumber) {
        ProjectInternalRevisionNumber = projectInternalRevisionNumber;
    }

    public String getProjectExternalRevisionNumber() {
        return ProjectExternalRevisionNumber;
    }

    public void setProjectExternalRevisionNumber(String projectExternalRevisionNumber) {
        ProjectExternalRevisionNumber = projectExternalRevisionNumber;
    }

    public Integer getProjectType() {
        return ProjectType;
    }

    public void setProjectType(Integer projectType) {
        ProjectType = projectType;
    }

    public String getRemarks() {
        return Remarks;
    }

    public void setRemarks(String remarks) {
        Remarks = remarks;
    }

    public Integer getRevisionSeriesId() {
        return RevisionSeriesId;
    }

    public void setRevisionSeriesId(Integer revisionSeriesId) {
        RevisionSeriesId = revisionSeriesId;
    }

    public Integer getHasWBS() {
        return HasWBS;
    }

    public void setHasWBS(Integer hasWBS) {
        HasWBS = hasWBS;
    }

    /**
     * The short-description accessors sit apart from the other description accessors but read and
     * write their own field like the rest.
     */
    public String getProjectShortDescription() {
        return ProjectShortDescription;
    }

    public void setProjectShortDescription(String projectShortDescription) {
        ProjectShortDescription = projectShortDescription;
    }

    public Integer getConfidentialProject() {
        return ConfidentialProject;
    }

    public void setConfidentialProject(Integer confidentialProject) {
        ConfidentialProject = confidentialProject;
    }

    public Integer getPercentageDecimalPrecision() {
        return PercentageDecimalPrecision;
    }

    public void setPercentageDecimalPrecision(Integer percentageDecimalPrecision) {
        PercentageDecimalPrecision = percentageDecimalPrecision;
    }

    public Integer getTimeBookingLevel() { return TimeBookingLevel; }

    public void setTimeBookingLevel(Integer timeBookingLevel) { TimeBookingLevel = timeBookingLevel; }

    public Integer getTimeBookingMode() { return TimeBookingMode; }

    public void setTimeBookingMode(Integer timeBookingMode) { TimeBookingMode = timeBookingMode; }

    public Integer getAllowTimeLog() { return AllowTimeLog; }

    public void setAllowTimeLog(Integer allowTimeLog) { AllowTimeLog = allowTimeLog; }

    public String getMailId() { return MailId; }

    public void setMailId(String mailId) { MailId = mailId; }

    public Integer getMailGenoKey() { return MailGenoKey; }

    public void setMailGenoKey(Integer mailGenoKey) { MailGenoKey = mailGenoKey; }

    public String getMailPassword() { return MailPassword; }

    public void setMailPassword(String mailPassword) { MailPassword = mailPassword; }

    public Double getPersonsHourRate() { return PersonsHourRate; }

    public void setPersonsHourRate(Double personsHourRate) { PersonsHourRate = personsHourRate; }

    public Integer getSmartFolderId() { return SmartFolderId; }

    public void setSmartFolderId(Integer smartFolderId) { SmartFolderId = smartFolderId; }

    /**
     * The setter's parameter is spelled rbsId, yet it assigns the RBSId field.
     */
    public Integer getRBSId() { return RBSId; }

    public void setRBSId(Integer rbsId) { RBSId = rbsId; }

}
