/*
 * Holds a server reply of organisation-wide control settings, on top of whatever BaseResponse
 * carries. Gson reads each field through its @SerializedName key. Every value except the currency
 * symbol String is a boxed Integer, so a key absent from the JSON leaves its field null rather
 * than 0, and a caller must test for null before unboxing. The getters and setters only read and
 * write the fields; no method checks or converts a value.
 */
package com.app.wrench.smartprojectipms.model.Utilities;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ControlSettingResponse extends BaseResponse {

    @SerializedName("CalendarID")
    @Expose
    private Integer CalendarID;

    @SerializedName("ChecklistMustBeCompleted")
    @Expose
    private Integer ChecklistMustBeCompleted;

    @SerializedName("DecimalForPercentageValues")
    @Expose
    private Integer DecimalForPercentageValues;

    @SerializedName("ManualWFStageApproveAll")
    @Expose
    private Integer ManualWFStageApproveAll;

    @SerializedName("OrganisationCurrencySymbol")
    @Expose
    private String OrganisationCurrencySymbol;

    @SerializedName("EmailLoginEnabled")
    @Expose
    private Integer EmailLoginEnabled;

    @SerializedName("PhoneLoginEnabled")
    @Expose
    private Integer PhoneLoginEnabled;

    @SerializedName("AllowAutoCloseCheckpoints")
    @Expose
    private Integer AllowAutoCloseCheckpoints;

    @SerializedName("IsStrongPasswordEnforced")
    @Expose
    private Integer IsStrongPasswordEnforced;

    /**
     * The accessors follow a different order from the fields. Gson maps by field, not by these
     * methods, so their order has no effect on what is read or written.
     */
    public Integer getIsStrongPasswordEnforced() {
        return IsStrongPasswordEnforced;
    }

    public void setIsStrongPasswordEnforced(Integer isStrongPasswordEnforced) {
        IsStrongPasswordEnforced = isStrongPasswordEnforced;
    }

    public String getOrganisationCurrencySymbol() {
        return OrganisationCurrencySymbol;
    }

    public void setOrganisationCurrencySymbol(String organisationCurrencySymbol) {
        OrganisationCurrencySymbol = organisationCurrencySymbol;
    }

    public Integer getEmailLoginEnabled() {
        return EmailLoginEnabled;
    }

    public void setEmailLoginEnabled(Integer emailLoginEnabled) {
        EmailLoginEnabled = emailLoginEnabled;
    }

    public Integer getPhoneLoginEnabled() {
        return PhoneLoginEnabled;
    }

    public void setPhoneLoginEnabled(Integer phoneLoginEnabled) {
        PhoneLoginEnabled = phoneLoginEnabled;
    }

    public Integer getAllowAutoCloseCheckpoints() {
        return AllowAutoCloseCheckpoints;
    }

    public void setAllowAutoCloseCheckpoints(Integer allowAutoCloseCheckpoints) {
        AllowAutoCloseCheckpoints = allowAutoCloseCheckpoints;
    }

    public Integer getCalendarID() {
        return CalendarID;
    }

    public void setCalendarID(Integer calendarID) {
        CalendarID = calendarID;
    }

    public Integer getChecklistMustBeCompleted() {
        return ChecklistMustBeCompleted;
    }

    public void setChecklistMustBeCompleted(Integer checklistMustBeCompleted) {
        ChecklistMustBeCompleted = checklistMustBeCompleted;
    }

    public Integer getDecimalForPercentageValues() {
        return DecimalForPercentageValues;
    }

    public void setDecimalForPercentageValues(Integer decimalForPercentageValues) {
        DecimalForPercentageValues = decimalForPercentageValues;
    }

    public Integer getManualWFStageApproveAll() {
        return ManualWFStageApproveAll;
    }

    public void setManualWFStageApproveAll(Integer manualWFStageApproveAll) {
        ManualWFStageApproveAll = manualWFStageApproveAll;
    }
}
