/*
 * Holds application-wide settings read from JSON, with each field tied by @SerializedName to a key
 * of the same spelling and marked @Expose, so Gson still reads it when built to skip unannotated
 * fields. Integer fields hold numbers and String fields hold text exactly as sent. Every field is
 * boxed, so a key missing from the JSON leaves null rather than 0 or an empty string.
 * ApplicationConfigResponse carries a list of these objects. Getters and setters pass references
 * straight through, with no parsing, defaults or validation.
 */
package com.app.wrench.smartprojectipms.model.Utilities;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ApplicationConfigDetails {

    /**
     * Stored as a number, not a boolean; a caller testing it must check for null first, because
     * unboxing a null Integer into an int or comparing it to a literal throws
     * NullPointerException.
     */
    @SerializedName("EnableAttachReferenceDocument")
    @Expose
    private Integer EnableAttachReferenceDocument;
    /**
     * These three format strings are not interpreted here, so any code that formats dates needs
     * its own fallback when one of them is null.
     */
    @SerializedName("CustomDateFormatWithTime")
    @Expose
    private String CustomDateFormatWithTime;
    @SerializedName("CustomDateFormatWithoutTime")
    @Expose
    private String CustomDateFormatWithoutTime;
    @SerializedName("CustomDateFormatWithTimeExcelTemplate")
    @Expose
    private String CustomDateFormatWithTimeExcelTemplate;
    /**
     * A plain number passed through unchanged; its meaning is decided wherever it is read.
     */
    @SerializedName("CompareOption")
    @Expose
    private Integer CompareOption;
    /**
     * URLs are kept verbatim, with no added scheme and no trailing-slash handling, so callers that
     * append paths must deal with both.
     */
    @SerializedName("PDFViewerURL")
    @Expose
    private String PDFViewerURL;
    @SerializedName("ShowSSRSReportViewer")
    @Expose
    private Integer ShowSSRSReportViewer;
    /**
     * Held as text, not a number, so any splitting or numeric parsing of this value happens in the
     * code that reads it.
     */
    @SerializedName("SSRSReportViewerSplit")
    @Expose
    private String SSRSReportViewerSplit;
    @SerializedName("IntervalNotificationCount")
    @Expose
    private Integer IntervalNotificationCount;
    @SerializedName("UsergroupName")
    @Expose
    private String UsergroupName;
    @SerializedName("MetrixWorkflowResourceDestribution")
    @Expose
    private Integer MetrixWorkflowResourceDestribution;
    @SerializedName("PerformanceBenchMarkInMilliSeconds")
    @Expose
    private Integer PerformanceBenchMarkInMilliSeconds;
    /**
     * A single String, so if it holds several options the caller must split it.
     */
    @SerializedName("PagesizeOptions")
    @Expose
    private String PagesizeOptions;
    /**
     * Boxed like the other limits, so check for null before comparing it with a file length;
     * otherwise unboxing throws NullPointerException.
     */
    @SerializedName("MaxAllowedFileSize")
    @Expose
    private Integer MaxAllowedFileSize;
    @SerializedName("WorkAsOneURL")
    @Expose
    private String WorkAsOneURL;
    @SerializedName("SendMailAfterRouting")
    @Expose
    private Integer SendMailAfterRouting;
    @SerializedName("DisableSqCReplace")
    @Expose
    private Integer DisableSqCReplace;
    @SerializedName("LogError")
    @Expose
    private Integer LogError;
    @SerializedName("ResourceUtilityFilePath")
    @Expose
    private String ResourceUtilityFilePath;
    /**
     * The base address is stored as given; callers build request URLs from it and must handle a
     * null value.
     */
    @SerializedName("WrenchWebAPIURL")
    @Expose
    private String WrenchWebAPIURL;
    @SerializedName("ReportServerDomain")
    @Expose
    private String ReportServerDomain;
    @SerializedName("ReportServerUserName")
    @Expose
    private String ReportServerUserName;
    @SerializedName("ReportServerPassword")
    @Expose
    private String ReportServerPassword;
    @SerializedName("ReportServerURL")
    @Expose
    private String ReportServerURL;
    @SerializedName("TeamName")
    @Expose
    private String TeamName;
    @SerializedName("ClientCode")
    @Expose
    private String ClientCode;
    @SerializedName("SessionTime")
    @Expose
    private Integer SessionTime;

    public Integer getSessionTime() {
        return SessionTime;
    }

    public void setSessionTime(Integer sessionTime) {
        SessionTime = sessionTime;
    }

    public Integer getEnableAttachReferenceDocument() {
        return EnableAttachReferenceDocument;
    }

    public void setEnableAttachReferenceDocument(Integer enableAttachReferenceDocument) {
        EnableAttachReferenceDocument = enableAttachReferenceDocument;
    }

    public String getCustomDateFormatWithTime() {
        return CustomDateFormatWithTime;
    }

    public void setCustomDateFormatWithTime(String customDateFormatWithTime) {
        CustomDateFormatWithTime = customDateFormatWithTime;
    }

    public String getCustomDateFormatWithoutTime() {
        return CustomDateFormatWithoutTime;
    }

    public void setCustomDateFormatWithoutTime(String customDateFormatWithoutTime) {
        CustomDateFormatWithoutTime = customDateFormatWithoutTime;
    }

    public String getCustomDateFormatWithTimeExcelTemplate() {
        return CustomDateFormatWithTimeExcelTemplate;
    }

    public void setCustomDateFormatWithTimeExcelTemplate(String customDateFormatWithTimeExcelTemplate) {
        CustomDateFormatWithTimeExcelTemplate = customDateFormatWithTimeExcelTemplate;
    }

    public Integer getCompareOption() {
        return CompareOption;
    }

    public void setCompareOption(Integer compareOption) {
        CompareOption = compareOption;
    }

    public String getPDFViewerURL() {
        return PDFViewerURL;
    }

    /**
     * Java names are case-sensitive, so pDFViewerURL and PDFViewerURL are different names; the
     * this. prefix is optional here, and setters written with or without it behave the same.
     */
    public void setPDFViewerURL(String pDFViewerURL) {
        this.PDFViewerURL = pDFViewerURL;
    }

    public Integer getShowSSRSReportViewer() {
        return ShowSSRSReportViewer;
    }

    public void setShowSSRSReportViewer(Integer showSSRSReportViewer) {
        ShowSSRSReportViewer = showSSRSReportViewer;
    }

    public String getSSRSReportViewerSplit() {
        return SSRSReportViewerSplit;
    }

    /**
     * Same case-sensitive naming as the PDF viewer setter: the parameter differs from the field
     * only in its first letter.
     */
    public void setSSRSReportViewerSplit(String sSRSReportViewerSplit) {
        this.SSRSReportViewerSplit = sSRSReportViewerSplit;
    }

    public Integer getIntervalNotificationCount() {
        return IntervalNotificationCount;
    }

    public void setIntervalNotificationCount(Integer intervalNotificationCount) {
        this.IntervalNotificationCount = intervalNotificationCount;
    }

    public String getUsergroupName() {
        return UsergroupName;
    }

    public void setUsergroupName(String usergroupName) {
        this.UsergroupName = usergroupName;
    }

    public Integer getMetrixWorkflowResourceDestribution() {
        return MetrixWorkflowResourceDestribution;
    }

    public void setMetrixWorkflowResourceDestribution(Integer metrixWorkflowResourceDestribution) {
        MetrixWorkflowResourceDestribution = metrixWorkflowResourceDestribution;
    }

    public Integer getPerformanceBenchMarkInMilliSeconds() {
        return PerformanceBenchMarkInMilliSeconds;
    }

    public void setPerformanceBenchMarkInMilliSeconds(Integer performanceBenchMarkInMilliSeconds) {
        PerformanceBenchMarkInMilliSeconds = performanceBenchMarkInMilliSeconds;
    }

    public String getPagesizeOptions() {
        return PagesizeOptions;
    }

    public void setPagesizeOptions(String pagesizeOptions) {
        PagesizeOptions = pagesizeOptions;
    }

    public Integer getMaxAllowedFileSize() {
        return MaxAllowedFileSize;
    }

    public void setMaxAllowedFileSize(Integer maxAllowedFileSize) {
        MaxAllowedFileSize = maxAllowedFileSize;
    }

    public String getWorkAsOneURL() {
        return WorkAsOneURL;
    }

    public void setWorkAsOneURL(String workAsOneURL) {
        WorkAsOneURL = workAsOneURL;
    }

    public Integer getSendMailAfterRouting() {
        return SendMailAfterRouting;
    }

    public void setSendMailAfterRouting(Integer sendMailAfterRouting) {
        SendMailAfterRouting = sendMailAfterRouting;
    }

    public Integer getDisableSqCReplace() {
        return DisableSqCReplace;
    }

    public void setDisableSqCReplace(Integer disableSqCReplace) {
        DisableSqCReplace = disableSqCReplace;
    }

    public Integer getLogError() {
        return LogError;
    }

    public void setLogError(Integer logError) {
        LogError = logError;
    }

    public String getResourceUtilityFilePath() {
        return ResourceUtilityFilePath;
    }

    public void setResourceUtilityFilePath(String resourceUtilityFilePath) {
        ResourceUtilityFilePath = resourceUtilityFilePath;
    }

    public String getWrenchWebAPIURL() {
        return WrenchWebAPIURL;
    }

    public void setWrenchWebAPIURL(String wrenchWebAPIURL) {
        WrenchWebAPIURL = wrenchWebAPIURL;
    }

    public String getReportServerDomain() {
        return ReportServerDomain;
    }

    public void setReportServerDomain(String reportServerDomain) {
        ReportServerDomain = reportServerDomain;
    }
}
