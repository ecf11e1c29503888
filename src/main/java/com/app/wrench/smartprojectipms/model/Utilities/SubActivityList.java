/*
 * Plain holder for one sub-activity id and description; without @SerializedName, Gson's default
 * naming uses the capitalised field names as the JSON keys.
 */
package com.app.wrench.smartprojectipms.model.Utilities;

public class SubActivityList {
    private Integer SubActivityId;
    private String SubActivityDescription;

    public Integer getSubActivityId() {
        return this.SubActivityId;
    }

    /**
     * The parameter is called activityId, but it sets SubActivityId.
     */
    public void setSubActivityId(Integer activityId) {
        this.SubActivityId = activityId;
    }

    public String getSubActivityDescription() {
        return this.SubActivityDescription;
    }

    public void setSubActivityDescription(String activityDescription) {
        this.SubActivityDescription = activityDescription;
    }
}
