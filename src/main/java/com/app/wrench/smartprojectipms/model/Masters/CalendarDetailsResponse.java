/*
 * Extends BaseResponse with two nullable Integers: a calendar id and the week-start value.
 */
package com.app.wrench.smartprojectipms.model.Masters;

import com.app.wrench.smartprojectipms.model.Utilities.BaseResponse;

public class CalendarDetailsResponse extends BaseResponse {
    private Integer CalendarId;
    /**
     * WeekStartOn is a plain Integer, and this class does not define which number maps to which
     * weekday.
     */
    private Integer   WeekStartOn;

    public Integer getWeekStartOn() {
        return WeekStartOn;
    }

    public void setWeekStartOn(Integer weekStartOn) {
        WeekStartOn = weekStartOn;
    }

    public Integer getCalendarId() {
        return CalendarId;
    }

    public void setCalendarId(Integer calendarId) {
        CalendarId = calendarId;
    }
}
