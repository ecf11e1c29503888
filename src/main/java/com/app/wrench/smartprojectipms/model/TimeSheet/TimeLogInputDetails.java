/*
 * Holder for one Integer process id used as input; it is stored and returned as given, with no
 * checks.
 */
package com.app.wrench.smartprojectipms.model.TimeSheet;

public class TimeLogInputDetails {
    private Integer ProcessIdInput;

    public Integer getProcessIdInput() {
        return ProcessIdInput;
    }

    public void setProcessIdInput(Integer processIdInput) {
        ProcessIdInput = processIdInput;
    }
}
