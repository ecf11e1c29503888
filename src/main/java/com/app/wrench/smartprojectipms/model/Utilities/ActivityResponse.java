/*
 * Response that adds a list of ActivityLists entries to the status, message and token fields of
 * BaseResponse; the list is null until it is set.
 */
package com.app.wrench.smartprojectipms.model.Utilities;

import java.util.List;

public class ActivityResponse extends BaseResponse {
    private java.util.List<ActivityLists> ActivityLists;

    public List<com.app.wrench.smartprojectipms.model.Utilities.ActivityLists> getActivityLists() {
        return ActivityLists;
    }

    public void setActivityLists(List<com.app.wrench.smartprojectipms.model.Utilities.ActivityLists> activityLists) {
        ActivityLists = activityLists;
    }
}
