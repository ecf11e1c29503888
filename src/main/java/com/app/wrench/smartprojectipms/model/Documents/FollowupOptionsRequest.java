/*
 * Collects the parameters for a follow-up call: calendar, date range, week start, follow-up id,
 * correspondence document ids, status, recipient value, comments and due date. Every field is a
 * reference type that starts null and has its own getter and setter, so callers fill only what a
 * given call needs. Dates are plain Strings with no format check here.
 */
package com.app.wrench.smartprojectipms.model.Documents;

import com.app.wrench.smartprojectipms.model.Utilities.BaseRequest;

import java.util.List;

public class FollowupOptionsRequest extends BaseRequest {
    private Integer CalendarId;
    private String StartDate;
    private String EndDate;
    private Integer WeekStartsOn;
    /**
     * Used as written, FolloupId, wherever keys come from field names.
     */
    private Integer FolloupId;
    /**
     * A list, so one request can name several correspondence documents; the setter keeps the
     * caller's list reference, not a copy.
     */
    private List<Integer> CorrespondenceDocId;
    private Integer FollowUpStatus;
    /**
     * An Integer, not a Boolean, so any number can be set; nothing here limits its range.
     */
    private Integer IsRecipient;
    private String FollowUpComments;
    private String DueDate;
    /**
     * Each assignment repeats the null Java already gives a reference field, so a new request has
     * every field unset; with Gson's default settings those nulls are left out of the JSON.
     */
    public FollowupOptionsRequest(){
        this.CalendarId=null;
        this.StartDate=null;
        this.EndDate=null;
        this.WeekStartsOn=null;
        this.FolloupId=null;
        this.CorrespondenceDocId=null;
        this.FollowUpStatus=null;
        this.IsRecipient = null;
        this.FollowUpComments=null;
        this.DueDate=null;
    }

    public Integer getCalendarId() {
        return CalendarId;
    }

    public void setCalendarId(Integer calendarId) {
        CalendarId = calendarId;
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

    public Integer getWeekStartsOn() {
        return WeekStartsOn;
    }

    public void setWeekStartsOn(Integer weekStartsOn) {
        WeekStartsOn = weekStartsOn;
    }

    public Integer getFolloupId() {
        return FolloupId;
    }

    public void setFolloupId(Integer folloupId) {
        FolloupId = folloupId;
    }

    public List<Integer> getCorrespondenceDocId() {
        return CorrespondenceDocId;
    }

    public void setCorrespondenceDocId(List<Integer> correspondenceDocId) {
        CorrespondenceDocId = correspondenceDocId;
    }

    public Integer getFollowUpStatus() {
        return FollowUpStatus;
    }

    public void setFollowUpStatus(Integer followUpStatus) {
        FollowUpStatus = followUpStatus;
    }

    public Integer getIsRecipient() {
        return IsRecipient;
    }

    public void setIsRecipient(Integer isRecipient) {
        IsRecipient = isRecipient;
    }

    public String getFollowUpComments() {
        return FollowUpComments;
    }

    public void setFollowUpComments(String followUpComments) {
        FollowUpComments = followUpComments;
    }

    public String getDueDate() {
        return DueDate;
    }

    public void setDueDate(String dueDate) {
        DueDate = dueDate;
    }
}
