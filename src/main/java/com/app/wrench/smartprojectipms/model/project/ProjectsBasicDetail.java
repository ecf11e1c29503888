/*
 * Carries one project's summary record as Gson reads it. Every field is mapped to a PascalCase
 * JSON key through @SerializedName and exposed through a getter and setter that store and return
 * values unchanged. Ids and codes are boxed Integer, dates are Strings, progress is a Double, and
 * two keys are typed Object so they take whatever JSON value arrives. No field is derived from
 * another, so paired values such as status code and status text match only if the source sends
 * them that way.
 */
package com.app.wrench.smartprojectipms.model.project;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Has no explicit constructor, so Java supplies the no-argument one that Gson can use; any key
 * missing from the JSON leaves its field null.
 */
public class ProjectsBasicDetail {

    /**
     * An Integer code, not a Boolean, so the JSON must send a number here; a JSON true or false
     * fails to parse.
     */
    @SerializedName("ConfidentialProject")
    @Expose
    private Integer confidentialProject;
    /**
     * CustomerCode and CustomerName are independent Strings, so one can be present while the other
     * is null.
     */
    @SerializedName("CustomerCode")
    @Expose
    private String customerCode;
    @SerializedName("CustomerName")
    @Expose
    private String customerName;
    /**
     * Kept as the raw String from JSON with no date parsing. Ordering or comparing dates needs an
     * explicit parse in the caller, using whatever format the server sends.
     */
    @SerializedName("EndDate")
    @Expose
    private String endDate;
    /**
     * Typed Object, so Gson picks the Java type from the JSON value: a string becomes String, a
     * number Double, an object LinkedTreeMap, an array ArrayList, and null stays null. Check with
     * instanceof before casting.
     */
    @SerializedName("EnquiryCustomerName")
    @Expose
    private Object enquiryCustomerName;
    /**
     * An Integer rather than a Boolean; its values are not checked here.
     */
    @SerializedName("HasWBS")
    @Expose
    private Integer hasWBS;
    /**
     * MailGenoKey, MailId and MailPassword are three separate fields read as given, and setting
     * one leaves the others unchanged.
     */
    @SerializedName("MailGenoKey")
    @Expose
    private Integer mailGenoKey;
    @SerializedName("MailId")
    @Expose
    private String mailId;
    @SerializedName("MailPassword")
    @Expose
    private String mailPassword;
    /**
     * A Double, so fractional progress such as 42.5 is kept; Gson also accepts a whole JSON number
     * like 40 here and stores 40.0.
     */
    @SerializedName("PercentageCompleted")
    @Expose
    private Double percentageCompleted;
    /**
     * Same key as in ProjectSettings, but this copy is filled from the project detail JSON and is
     * not synchronized with the settings object.
     */
    @SerializedName("PercentageDecimalPrecision")
    @Expose
    private Integer percentageDecimalPrecision;
    /**
     * An Integer, so Gson accepts 150 but throws JsonSyntaxException for a value with a fractional
     * part such as 150.5.
     */
    @SerializedName("PersonsHourRate")
    @Expose
    private Integer personsHourRate;
    @SerializedName("ProjectDescription")
    @Expose
    private String projectDescription;
    /**
     * The external revision number is a String while the internal one below is an Integer, so text
     * is accepted here but the internal value must be numeric.
     */
    @SerializedName("ProjectExternalRevisionNumber")
    @Expose
    private String projectExternalRevisionNumber;
    /**
     * The ProjectGenealogy String and the ProjectGenoKey Integer are set independently, and
     * neither is computed from the other.
     */
    @SerializedName("ProjectGenealogy")
    @Expose
    private String projectGenealogy;
    @SerializedName("ProjectGenoKey")
    @Expose
    private Integer projectGenoKey;
    /**
     * Boxed here, unlike the primitive int projectId in ProjectSettings, so a missing key yields
     * null rather than 0.
     */
    @SerializedName("ProjectId")
    @Expose
    private Integer projectId;
    @SerializedName("ProjectInternalRevisionNumber")
    @Expose
    private Integer projectInternalRevisionNumber;
    /**
     * Three Strings about the project manager, each copied as received and each possibly null on
     * its own.
     */
    @SerializedName("ProjectManagerDesignation")
    @Expose
    private String projectManagerDesignation;
    @SerializedName("ProjectManagerLoginName")
    @Expose
    private String projectManagerLoginName;
    @SerializedName("ProjectManagerUserName")
    @Expose
    private String projectManagerUserName;
    /**
     * A String, so leading zeros or letters in the number are kept exactly.
     */
    @SerializedName("ProjectNumber")
    @Expose
    private String projectNumber;
    @SerializedName("ProjectShortDescription")
    @Expose
    private String projectShortDescription;
    /**
     * The ProjectStatus code and the ProjectStatusDescription text come as separate keys, and
     * updating the code with its setter does not change the description.
     */
    @SerializedName("ProjectStatus")
    @Expose
    private Integer projectStatus;
    @SerializedName("ProjectStatusDescription")
    @Expose
    private String projectStatusDescription;
    @SerializedName("ProjectType")
    @Expose
    private Integer projectType;
    /**
     * Another Object field. Like EnquiryCustomerName, it holds whichever Java type Gson chose for
     * the JSON value, so toString() on a map or list gives its structure rather than plain text.
     */
    @SerializedName("Remarks")
    @Expose
    private Object remarks;
    /**
     * Named RevisionSeriesId here, whereas ProjectSettings reads a DocumentRevisionSeriesId key;
     * the two are separate fields in separate objects.
     */
    @SerializedName("RevisionSeriesId")
    @Expose
    private Integer revisionSeriesId;
    /**
     * Like EndDate, a raw String, so comparing two such strings is textual rather than
     * chronological unless the format happens to sort that way.
     */
    @SerializedName("StartDate")
    @Expose
    private String startDate;


    /**
     * 
     * @return
     *     The confidentialProject
     */
    public Integer getConfidentialProject() {
        // Returns the boxed value as stored, which is null when the key was absent, so unboxing
        // into an int needs a null check first.
        return confidentialProject;
    }

    /**
     * 
     * @param confidentialProject
     *     The ConfidentialProject
     */
    public void setConfidentialProject(Integer confidentialProject) {
        this.confidentialProject = confidentialProject;
    }

    /**
     * 
     * @return
     *     The customerCode
     */
    public String getCustomerCode() {
        return customerCode;
    }

    /**
     * 
     * @param customerCode
     *     The CustomerCode
     */
    public void setCustomerCode(String customerCode) {
        this.customerCode = customerCode;
    }

    /**
     * 
     * @return
     *     The customerName
     */
    public String getCustomerName() {
        return customerName;
    }

    /**
     * 
     * @param customerName
     *     The CustomerName
     */
    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    /**
     * 
     * @return
     *     The endDate
     */
    public String getEndDate() {
        return endDate;
    }

    /**
     * 
     * @param endDate
     *     The EndDate
     */
    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    /**
     * 
     * @return
     *     The enquiryCustomerName
     */
    public Object getEnquiryCustomerName() {
        // Returns Object, so the caller must test its runtime type: it may be a String, Double,
        // map, list or null.
        return enquiryCustomerName;
    }

    /**
     * 
     * @param enquiryCustomerName
     *     The EnquiryCustomerName
     */
    public void setEnquiryCustomerName(Object enquiryCustomerName) {
        this.enquiryCustomerName = enquiryCustomerName;
    }

    /**
     * 
     * @return
     *     The hasWBS
     */
    public Integer getHasWBS() {
        return hasWBS;
    }

    /**
     * 
     * @param hasWBS
     *     The HasWBS
     */
    public void setHasWBS(Integer hasWBS) {
        this.hasWBS = hasWBS;
    }

    /**
     * 
     * @return
     *     The mailGenoKey
     */
    public Integer getMailGenoKey() {
        return mailGenoKey;
    }

    /**
     * 
     * @param mailGenoKey
     *     The MailGenoKey
     */
    public void setMailGenoKey(Integer mailGenoKey) {
        this.mailGenoKey = mailGenoKey;
    }

    /**
     * 
     * @return
     *     The mailId
     */
    public String getMailId() {
        return mailId;
    }

    /**
     * 
     * @param mailId
     *     The MailId
     */
    public void setMailId(String mailId) {
        this.mailId = mailId;
    }

    /**
     * 
     * @return
     *     The mailPassword
     */
    public String getMailPassword() {
        return mailPassword;
    }

    /**
     * 
     * @param mailPassword
     *     The MailPassword
     */
    public void setMailPassword(String mailPassword) {
        this.mailPassword = mailPassword;
    }

    /**
     * 
     * @return
     *     The percentageCompleted
     */
    public Double getPercentageCompleted() {
        // No rounding is applied here; the precision value is a separate field and this getter
        // does not use it.
        return percentageCompleted;
    }

    /**
     * 
     * @param percentageCompleted
     *     The PercentageCompleted
     */
    public void setPercentageCompleted(Double percentageCompleted) {
        this.percentageCompleted = percentageCompleted;
    }

    /**
     * 
     * @return
     *     The percentageDecimalPrecision
     */
    public Integer getPercentageDecimalPrecision() {
        return percentageDecimalPrecision;
    }

    /**
     * 
     * @param percentageDecimalPrecision
     *     The PercentageDecimalPrecision
     */
    public void setPercentageDecimalPrecision(Integer percentageDecimalPrecision) {
        // Stores the value as given, so negative or null values are accepted; no setter in this
        // class validates its input.
        this.percentageDecimalPrecision = percentageDecimalPrecision;
    }

    /**
     * 
     * @return
     *     The personsHourRate
     */
    public Integer getPersonsHourRate() {
        return personsHourRate;
    }

    /**
     * 
     * @param personsHourRate
     *     The PersonsHourRate
     */
    public void setPersonsHourRate(Integer personsHourRate) {
        this.personsHourRate = personsHourRate;
    }

    /**
     * 
     * @return
     *     The projectDescription
     */
    public String getProjectDescription() {
        return projectDescription;
    }

    /**
     * 
     * @param projectDescription
     *     The ProjectDescription
     */
    public void setProjectDescription(String projectDescription) {
        this.projectDescription = projectDescription;
    }

    /**
     * 
     * @return
     *     The projectExternalRevisionNumber
     */
    public String getProjectExternalRevisionNumber() {
        return projectExternalRevisionNumber;
    }

    /**
     * 
     * @param projectExternalRevisionNumber
     *     The ProjectExternalRevisionNumber
     */
    public void setProjectExternalRevisionNumber(String projectExternalRevisionNumber) {
        this.projectExternalRevisionNumber = projectExternalRevisionNumber;
    }

    /**
     * 
     * @return
     *     The projectGenealogy
     */
    public String getProjectGenealogy() {
        return projectGenealogy;
    }

    /**
     * 
     * @param projectGenealogy
     *     The ProjectGenealogy
     */
    public void setProjectGenealogy(String projectGenealogy) {
        this.projectGenealogy = projectGenealogy;
    }

    /**
     * 
     * @return
     *     The projectGenoKey
     */
    public Integer getProjectGenoKey() {
        return projectGenoKey;
    }

    /**
     * 
     * @param projectGenoKey
     *     The ProjectGenoKey
     */
    public void setProjectGenoKey(Integer projectGenoKey) {
        this.projectGenoKey = projectGenoKey;
    }

    /**
     * 
     * @return
     *     The projectId
     */
    public Integer getProjectId() {
        // Returns an Integer that is null when ProjectId was missing. Compare ids with equals,
        // because == on two Integer objects outside the small cached range compares references;
        // for example, two Integer objects holding 1000 can be unequal under ==.
        return projectId;
    }

    /**
     * 
     * @param projectId
     *     The ProjectId
     */
    public void setProjectId(Integer projectId) {
        this.projectId = projectId;
    }

    /**
     * 
     * @return
     *     The projectInternalRevisionNumber
     */
    public Integer getProjectInternalRevisionNumber() {
        return projectInternalRevisionNumber;
    }

    /**
     * 
     * @param projectInternalRevisionNumber
     *     The ProjectInternalRevisionNumber
     */
    public void setProjectInternalRevisionNumber(Integer projectInternalRevisionNumber) {
        this.projectInternalRevisionNumber = projectInternalRevisionNumber;
    }

    /**
     * 
     * @return
     *     The projectManagerDesignation
     */
    public String getProjectManagerDesignation() {
        return projectManagerDesignation;
    }

    /**
     * 
     * @param projectManagerDesignation
     *     The ProjectManagerDesignation
     */
    public void setProjectManagerDesignation(String projectManagerDesignation) {
        this.projectManagerDesignation = projectManagerDesignation;
    }

    /**
     * 
     * @return
     *     The projectManagerLoginName
     */
    public String getProjectManagerLoginName() {
        return projectManagerLoginName;
    }

    /**
     * 
     * @param projectManagerLoginName
     *     The ProjectManagerLoginName
     */
    public void setProjectManagerLoginName(String projectManagerLoginName) {
        this.projectManagerLoginName = projectManagerLoginName;
    }

    /**
     * 
     * @return
     *     The projectManagerUserName
     */
    public String getProjectManagerUserName() {
        return projectManagerUserName;
    }

    /**
     * 
     * @param projectManagerUserName
     *     The ProjectManagerUserName
     */
    public void setProjectManagerUserName(String projectManagerUserName) {
        this.projectManagerUserName = projectManagerUserName;
    }

    /**
     * 
     * @return
     *     The projectNumber
     */
    public String getProjectNumber() {
        return projectNumber;
    }

    /**
     * 
     * @param projectNumber
     *     The ProjectNumber
     */
    public void setProjectNumber(String projectNumber) {
        this.projectNumber = projectNumber;
    }

    /**
     * 
     * @return
     *     The projectShortDescription
     */
    public String getProjectShortDescription() {
        return projectShortDescription;
    }

    /**
     * 
     * @param projectShortDescription
     *     The ProjectShortDescription
     */
    public void setProjectShortDescription(String projectShortDescription) {
        this.projectShortDescription = projectShortDescription;
    }

    /**
     * 
     * @return
     *     The projectStatus
     */
    public Integer getProjectStatus() {
        return projectStatus;
    }

    /**
     * 
     * @param projectStatus
     *     The ProjectStatus
     */
    public void setProjectStatus(Integer projectStatus) {
        this.projectStatus = projectStatus;
    }

    /**
     * 
     * @return
     *     The projectStatusDescription
     */
    public String getProjectStatusDescription() {
        return projectStatusDescription;
    }

    /**
     * 
     * @param projectStatusDescription
     *     The ProjectStatusDescription
     */
    public void setProjectStatusDescription(String projectStatusDescription) {
        this.projectStatusDescription = projectStatusDescription;
    }

    /**
     * 
     * @return
     *     The projectType
     */
    public Integer getProjectType() {
        return projectType;
    }

    /**
     * 
     * @param projectType
     *     The ProjectType
     */
    public void setProjectType(Integer projectType) {
        this.projectType = projectType;
    }

    /**
     * 
     * @return
     *     The remarks
     */
    public Object getRemarks() {
        // Returns Object, which is a String for a JSON string and a Double for a JSON number, so 5
        // comes back as 5.0.
        return remarks;
    }

    /**
     * 
     * @param remarks
     *     The Remarks
     */
    public void setRemarks(Object remarks) {
        this.remarks = remarks;
    }

    /**
     * 
     * @return
     *     The revisionSeriesId
     */
    public Integer getRevisionSeriesId() {
        return revisionSeriesId;
    }

    /**
     * 
     * @param revisionSeriesId
     *     The RevisionSeriesId
     */
    public void setRevisionSeriesId(Integer revisionSeriesId) {
        this.revisionSeriesId = revisionSeriesId;
    }

    /**
     * 
     * @return
     *     The startDate
     */
    public String getStartDate() {
        return startDate;
    }

    /**
     * 
     * @param startDate
     *     The StartDate
     */
    public void setStartDate(String startDate) {
        // Setters accept null, which clears the field, and Gson's default serialization then
        // leaves that key out of the output.
        this.startDate = startDate;
    }

}
