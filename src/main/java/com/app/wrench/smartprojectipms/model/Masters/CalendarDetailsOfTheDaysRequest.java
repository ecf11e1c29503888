/*
 * Asks for the calendar details of chosen days. It carries a project id and a list of
 * CalendarSessionDateInputInfo date entries, added to the fields of BaseRequest.
 */
package com.app.wrench.smartprojectipms.model.Masters;

import com.app.wrench.smartprojectipms.model.Utilities.BaseRequest;

import java.util.List;

public class CalendarDetailsOfTheDaysRequest extends BaseRequest {
    private Integer ProjectId;
    /**
     * The setter keeps the given list reference and does not copy it.
     */
    private List<CalendarSessionDateInputInfo> SelectedDates;

    public Integer getProjectId() {
        return ProjectId;
    }

    public void setProjectId(Integer projectId) {
        ProjectId = projectId;
    }

    public List<CalendarSessionDateInputInfo> getSelectedDates() {
        return SelectedDates;
    }

    public void setSelectedDates(List<CalendarSessionDateInputInfo> selectedDates) {
        SelectedDates = selectedDates;
    }
}
