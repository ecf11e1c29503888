/*
 * Request that adds a single ActivityId to BaseRequest; the value stays null, and so is omitted
 * under Gson's defaults, until the setter is called.
 */
package com.app.wrench.smartprojectipms.model.Utilities;

public class SubActivityRequest extends BaseRequest {
    private Integer ActivityId;

    public Integer getActivityId() {
        return this.ActivityId;
    }

    public void setActivityId(Integer activityId) {
        this.ActivityId = activityId;
    }
}
