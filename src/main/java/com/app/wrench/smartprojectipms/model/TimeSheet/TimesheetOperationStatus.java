/*
 * Result record for one timesheet operation, pairing the process and timesheet ids with the
 * timesheet's date, activity text, a numeric status and an error message.
 * TimesheetSubmissionResponse returns a list of these. All fields are set and read through plain
 * accessors with no checks.
 */
package com.app.wrench.smartprojectipms.model.TimeSheet;

public class TimesheetOperationStatus {
    private Integer ProcessId;
    private Integer TimesheetId;
    /**
     * The date is kept as a String, so its format is whatever the producer set.
     */
    private String TimesheetDate;
    private String Activity;
    private String ActivityDescription;
    /**
     * The status is an Integer with no meaning defined here; read it together with
     * ProcessErrorMessage, which is also unchecked and may be null.
     */
    private Integer ProcessStatus;
    private String ProcessErrorMessage;

    public Integer getProcessId() {
        return ProcessId;
    }

    public void setProcessId(Integer processId) {
        ProcessId = processId;
    }

    public Integer getTimesheetId() {
        return TimesheetId;
    }

    public void setTimesheetId(Integer timesheetId) {
        TimesheetId = timesheetId;
    }

    public String getTimesheetDate() {
        return TimesheetDate;
    }

    public void setTimesheetDate(String timesheetDate) {
        TimesheetDate = timesheetDate;
    }

    public String getActivity() {
        return Activity;
    }

    public void setActivity(String activity) {
        Activity = activity;
    }

    public String getActivityDescription() {
        return ActivityDescription;
    }

    public void setActivityDescription(String activityDescription) {
        ActivityDescription = activityDescription;
    }

    public Integer getProcessStatus() {
        return ProcessStatus;
    }

    public void setProcessStatus(Integer processStatus) {
        ProcessStatus = processStatus;
    }

    public String getProcessErrorMessage() {
        return ProcessErrorMessage;
    }

    public void setProcessErrorMessage(String processErrorMessage) {
        ProcessErrorMessage = processErrorMessage;
    }
}
