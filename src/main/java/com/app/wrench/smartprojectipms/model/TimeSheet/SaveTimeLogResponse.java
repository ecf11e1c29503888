/*
 * Response model returning a list of Integer time-log ids; the setter stores the given list
 * itself, and the field stays null until it is set.
 */
package com.app.wrench.smartprojectipms.model.TimeSheet;

import com.app.wrench.smartprojectipms.model.Utilities.BaseResponse;

import java.util.List;

public class SaveTimeLogResponse extends BaseResponse {
    private List<Integer> TimeLogID;

    public List<Integer> getTimeLogID() {
        return TimeLogID;
    }

    public void setTimeLogID(List<Integer> timeLogIds) {
        TimeLogID = timeLogIds;
    }
}
