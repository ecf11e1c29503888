/*
 * Holds one activity entry as an id, a code and a description, each read and written through a
 * plain getter and setter pair; ActivityResponse carries a list of these entries.
 */
package com.app.wrench.smartprojectipms.model.Utilities;

public class ActivityLists {

    /**
     * A boxed Integer, so it stays null until set rather than defaulting to 0.
     */
    private Integer ActivityId;
    private String ActivityCode;
    private String ActivityDescription;

    public Integer getActivityId() {
        return ActivityId;
    }

    public void setActivityId(Integer activityId) {
        ActivityId = activityId;
    }

    public String getActivityCode() {
        return ActivityCode;
    }

    public void setActivityCode(String activityCode) {
        ActivityCode = activityCode;
    }

    public String getActivityDescription() {
        return ActivityDescription;
    }

    public void setActivityDescription(String activityDescription) {
        ActivityDescription = activityDescription;
    }
}
