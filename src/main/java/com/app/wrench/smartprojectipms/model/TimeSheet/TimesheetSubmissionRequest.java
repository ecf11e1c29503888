/*
 * Request model for submitting timesheets, carrying one list of input details and one list of
 * submit details, added to what BaseRequest holds.
 */
package com.app.wrench.smartprojectipms.model.TimeSheet;

import com.app.wrench.smartprojectipms.model.Utilities.BaseRequest;

import java.util.List;

public class TimesheetSubmissionRequest extends BaseRequest {
    /**
     * These two fields have no access modifier, so other classes in this package can read or
     * replace the lists directly without going through the setters.
     */
    List<TimeLogInputDetails> timeLogInputDetails;
    List<TimeLogOperationDetails> timeLogSubmitDetails;

    public List<TimeLogInputDetails> getTimeLogInputDetails() {
        return timeLogInputDetails;
    }

    public void setTimeLogInputDetails(List<TimeLogInputDetails> timeLogInputDetails) {
        this.timeLogInputDetails = timeLogInputDetails;
    }

    public List<TimeLogOperationDetails> getTimeLogSubmitDetails() {
        return timeLogSubmitDetails;
    }

    public void setTimeLogSubmitDetails(List<TimeLogOperationDetails> timeLogSubmitDetails) {
        this.timeLogSubmitDetails = timeLogSubmitDetails;
    }
}
