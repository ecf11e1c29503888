/*
 * Response model returning a list of per-operation statuses, added to what BaseResponse holds. The
 * list is stored and returned as the same instance, and it is null until the setter is called.
 */
package com.app.wrench.smartprojectipms.model.TimeSheet;

import com.app.wrench.smartprojectipms.model.Utilities.BaseResponse;

import java.util.List;

public class TimesheetSubmissionResponse extends BaseResponse {
    private List<TimesheetOperationStatus> timesheetOperationStatus;

    public List<TimesheetOperationStatus> getTimesheetOperationStatus() {
        return timesheetOperationStatus;
    }

    public void setTimesheetOperationStatus(List<TimesheetOperationStatus> timesheetOperationStatus) {
        this.timesheetOperationStatus = timesheetOperationStatus;
    }
}
