/*
 * Holds one WBS entry of a project list: its id, name, reference number, end date, progress,
 * status and issue status, plus the customer, project manager, order number and project
 * descriptions. Gson reads each field from an explicit JSON key, and the accessors only store and
 * return values.
 */
package com.app.wrench.smartprojectipms.model.Wbs;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GetWBSList {

    @Expose
    @SerializedName("WbsId")
    private Integer wbsId;
    @Expose
    @SerializedName("WbsName")
    private String wbsName;
    /**
     * EndDate and Progress arrive as Strings, so no date or number parsing happens here. Callers
     * that sort by date or treat progress as a number must convert them and handle text that does
     * not parse.
     */
    @Expose
    @SerializedName("EndDate")
    private String endDate;
    @Expose
    @SerializedName("WbsReferenceNo")
    private String wbsReferenceNo;
    @Expose
    @SerializedName("Progress")
    private String progress;
    /**
     * Status is an Integer code while IssueStatus is a String, so the two are not interchangeable.
     * Status is null when its key is missing.
     */
    @Expose
    @SerializedName("Status")
    private Integer status;
    @Expose
    @SerializedName("Customer")
    private String customer;
    @Expose
    @SerializedName("ProjectManager")
    private String projectManager;
    /**
     * The keys ProjectDecription and ProjectShortDecription are matched exactly as spelled. The
     * annotation values must equal the keys the server sends, or these fields stay null.
     */
    @Expose
    @SerializedName("ProjectDecription")
    private String projectDecription;
    @Expose
    @SerializedName("IssueStatus")
    private String issueStatus;
    @Expose
    @SerializedName("OrderNo")
    private String orderNo;
    @Expose
    @SerializedName("ProjectShortDecription")
    private String projectShortDecription;

    public String getCustomer() {
        return customer;
    }

    public void setCustomer(String customer) {
        this.customer = customer;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public String getIssueStatus() {
        return issueStatus;
    }

    public void setIssueStatus(String issueStatus) {
        this.issueStatus = issueStatus;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getProgress() {
        return progress;
    }

    public void setProgress(String progress) {
        this.progress = progress;
    }

    public String getProjectDecription() {
        return projectDecription;
    }

    public void setProjectDecription(String projectDecription) {
        this.projectDecription = projectDecription;
    }

    public String getProjectManager() {
        return projectManager;
    }

    public void setProjectManager(String projectManager) {
        this.projectManager = projectManager;
    }

    public String getProjectShortDecription() {
        return projectShortDecription;
    }

    public void setProjectShortDecription(String projectShortDecription) {
        this.projectShortDecription = projectShortDecription;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public Integer getWbsId() {
        return wbsId;
    }

    public void setWbsId(Integer wbsId) {
        this.wbsId = wbsId;
    }

    public String getWbsName() {
        return wbsName;
    }

    public void setWbsName(String wbsName) {
        this.wbsName = wbsName;
    }

    public String getWbsReferenceNo() {
        return wbsReferenceNo;
    }

    public void setWbsReferenceNo(String wbsReferenceNo) {
        this.wbsReferenceNo = wbsReferenceNo;
    }
}
