/*
 * Data holder for one time-log entry to be created: the date, start and end times and duration,
 * the task, order, document and system it is booked against, and several status values.
 * NewTimeLogRequest carries a list of these. Setters assign without any checks and getters return
 * the stored value, so every rule about which fields must be present or consistent lives outside
 * this class.
 */
package com.app.wrench.smartprojectipms.model.TimeSheet;

public class NewTimeLogDetails {
    private Integer ProcessId;
    /**
     * The date is a String, so its format is whatever the caller supplies; this class never parses
     * it.
     */
    private String TimeLogDate;
    private Integer ActivityId;
    private Integer OrderId;
    private String DisciplineCode;
    private Integer SubActivityId;
    private String Remarks;
    /**
     * StartTime, EndTime and Duration are independent Strings; nothing here derives Duration from
     * the two times or checks that EndTime comes after StartTime.
     */
    private String StartTime;
    private String EndTime;
    private String Duration;
    private Integer TaskId;
    private Integer DocumentId;
    /**
     * An Integer with no range check, so values outside 0 to 100, or null, are stored as given.
     */
    private Integer CompletionPercentage;
    /**
     * TimeZone is a free-form String that is stored alongside the time values but never applied to
     * them here.
     */
    private String TimeZone;
    /**
     * Billable, IsOvertime and IsBooking are Integers rather than booleans, so they can hold null
     * or any integer, and code that reads them must decide how to treat each value.
     */
    private Integer Billable;
    private Integer IsOvertime;
    private Integer IsBooking;
    private Integer TaskGenealogyKey;
    private Integer SystemId;
    private Integer InternalRevisionNumber;
    /**
     * Both the SubActivityId number and this SubActivity text are stored; the class does not keep
     * the two in step.
     */
    private String SubActivity;
    /**
     * GroupId and GroupCode are separate Integers that can be set independently.
     */
    private Integer GroupId;
    private Integer GroupCode;

    public Integer getProcessId() {
        return ProcessId;
    }

    public void setProcessId(Integer processId) {
        ProcessId = processId;
    }

    public String getTimeLogDate() {
        return TimeLogDate;
    }

    public void setTimeLogDate(String timeLogDate) {
        TimeLogDate = timeLogDate;
    }

    public Integer getActivityId() {
        return ActivityId;
    }

    public void setActivityId(Integer activityId) {
        ActivityId = activityId;
    }

    public Integer getOrderId() {
        return OrderId;
    }

    public void setOrderId(Integer orderId) {
        OrderId = orderId;
    }

    public String getDisciplineCode() {
        return DisciplineCode;
    }

    public void setDisciplineCode(String disciplineCode) {
        DisciplineCode = disciplineCode;
    }

    public Integer getSubActivityId() {
        return SubActivityId;
    }

    public void setSubActivityId(Integer subActivityId) {
        SubActivityId = subActivityId;
    }

    public String getRemarks() {
        return Remarks;
    }

    public void setRemarks(String remarks) {
        Remarks = remarks;
    }

    public String getStartTime() {
        return StartTime;
    }

    public void setStartTime(String startTime) {
        StartTime = startTime;
    }

    public String getEndTime() {
        return EndTime;
    }

    public void setEndTime(String endTime) {
        EndTime = endTime;
    }

    public String getDuration() {
        return Duration;
    }

    public void setDuration(String duration) {
        Duration = duration;
    }

    public Integer getTaskId() {
        return TaskId;
    }

    public void setTaskId(Integer taskId) {
        TaskId = taskId;
    }

    public Integer getDocumentId() {
        return DocumentId;
    }

    public void setDocumentId(Integer documentId) {
        DocumentId = documentId;
    }

    public Integer getCompletionPercentage() {
        return CompletionPercentage;
    }

    public void setCompletionPercentage(Integer completionPercentage) {
        CompletionPercentage = completionPercentage;
    }

    public String getTimeZone() {
        return TimeZone;
    }

    public void setTimeZone(String timeZone) {
        TimeZone = timeZone;
    }

    public Integer getBillable() {
        return Billable;
    }

    public void setBillable(Integer billable) {
        Billable = billable;
    }

    public Integer getIsOvertime() {
        return IsOvertime;
    }

    public void setIsOvertime(Integer isOvertime) {
        IsOvertime = isOvertime;
    }

    public Integer getIsBooking() {
        return IsBooking;
    }

    public void setIsBooking(Integer isBooking) {
        IsBooking = isBooking;
    }

    public Integer getTaskGenealogyKey() {
        return TaskGenealogyKey;
    }

    public void setTaskGenealogyKey(Integer taskGenealogyKey) {
        TaskGenealogyKey = taskGenealogyKey;
    }

    public Integer getSystemId() {
        return SystemId;
    }

    public void setSystemId(Integer systemId) {
        SystemId = systemId;
    }

    public Integer getInternalRevisionNumber() {
        return InternalRevisionNumber;
    }

    public void setInternalRevisionNumber(Integer internalRevisionNumber) {
        InternalRevisionNumber = internalRevisionNumber;
    }

    public String getSubActivity() {
        return SubActivity;
    }

    public void setSubActivity(String subActivity) {
        SubActivity = subActivity;
    }

    public Integer getGroupId() {
        return GroupId;
    }

    public void setGroupId(Integer groupId) {
        GroupId = groupId;
    }

    public Integer getGroupCode() {
        return GroupCode;
    }

    public void setGroupCode(Integer groupCode) {
        GroupCode = groupCode;
    }
}
