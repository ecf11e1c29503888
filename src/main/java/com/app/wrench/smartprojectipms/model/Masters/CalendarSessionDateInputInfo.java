/*
 * Pairs a ProcessId with a date the client picked. The date is kept as a String rather than a date
 * type, so no parsing or format check happens here.
 */
package com.app.wrench.smartprojectipms.model.Masters;

public class CalendarSessionDateInputInfo {
    private Integer ProcessId;
    private String ClientSelectedDate;

    public Integer getProcessId() {
        return ProcessId;
    }

    public void setProcessId(Integer processId) {
        ProcessId = processId;
    }

    public String getClientSelectedDate() {
        return ClientSelectedDate;
    }

    public void setClientSelectedDate(String clientSelectedDate) {
        ClientSelectedDate = clientSelectedDate;
    }
}
