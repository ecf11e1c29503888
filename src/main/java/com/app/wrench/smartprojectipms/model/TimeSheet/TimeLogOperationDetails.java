/*
 * Holder for one submit entry: a process id, a timesheet id and free-text remarks, each stored by
 * its setter without validation.
 */
package com.app.wrench.smartprojectipms.model.TimeSheet;

public class TimeLogOperationDetails {
    private Integer ProcessIdSubmit;
    private Integer TimesheetId;
    /**
     * Remarks is a plain String, so null and empty text are both kept as given.
     */
    private String Remarks;

    public Integer getProcessIdSubmit() {
        return ProcessIdSubmit;
    }

    public void setProcessIdSubmit(Integer processIdSubmit) {
        ProcessIdSubmit = processIdSubmit;
    }

    public Integer getTimesheetId() {
        return TimesheetId;
    }

    public void setTimesheetId(Integer timesheetId) {
        TimesheetId = timesheetId;
    }

    public String getRemarks() {
        return Remarks;
    }

    public void setRemarks(String remarks) {
        Remarks = remarks;
    }
}
