/*
 * Holds follow-up settings for correspondence: a status, start, end and due dates, values for
 * today, tomorrow, this week and next week, and a flag for a this-week alert. It extends
 * BaseResponse, so it carries the base reply fields too, yet every field also has a setter, so it
 * can be filled locally as well as read.
 */
package com.app.wrench.smartprojectipms.model.Documents;

import com.app.wrench.smartprojectipms.model.Utilities.BaseResponse;

public class FollowupOptions extends BaseResponse{
    /**
     * Holds one Integer, not a list; FollowupOptionsRequest sends its ids as a List<Integer> in
     * CorrespondenceDocId.
     */
    private Integer CorrespondenceIDs;
    private Integer FollowUpStatus;
    private String ThisWeek;
    /**
     * Boxed Boolean, null unless set, so unboxing it in a condition throws NullPointerException
     * when it is unset.
     */
    private Boolean ShowalertforThisWeek ;
    /**
     * The date and week fields are plain Strings; this class neither parses nor checks their
     * format.
     */
    private String StartDate;
    private String EndDate;
    private String NextWeek;
    private String Tomorrow;
    private String DueDate;
    private String Today;
    public Integer getCorrespondenceIDs() {
        return CorrespondenceIDs;
    }

    public void setCorrespondenceIDs(Integer correspondenceIDs) {
        CorrespondenceIDs = correspondenceIDs;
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

    public Integer getFollowUpStatus() {
        return FollowUpStatus;
    }

    public void setFollowUpStatus(Integer followUpStatus) {
        FollowUpStatus = followUpStatus;
    }

    public Boolean getShowalertforThisWeek() {
        return ShowalertforThisWeek;
    }

    public void setShowalertforThisWeek(Boolean showalertforThisWeek) {
        ShowalertforThisWeek = showalertforThisWeek;
    }

    public String getToday() {
        return Today;
    }

    public void setToday(String today) {
        Today = today;
    }

    public String getTomorrow() {
        return Tomorrow;
    }

    public void setTomorrow(String tomorrow) {
        Tomorrow = tomorrow;
    }

    public String getThisWeek() {
        return ThisWeek;
    }

    public void setThisWeek(String thisWeek) {
        ThisWeek = thisWeek;
    }

    public String getNextWeek() {
        return NextWeek;
    }

    public void setNextWeek(String nextWeek) {
        NextWeek = nextWeek;
    }

    public String getDueDate() {
        return DueDate;
    }

    public void setDueDate(String dueDate) {
        DueDate = dueDate;
    }


}
