/*
 * Describes one resource group with a code, a description and two duration strings. Because it
 * extends TaskResourceDetails, it also inherits the three resource lists, and Gson reads and
 * writes them along with these fields.
 */
package com.app.wrench.smartprojectipms.model.Wbs;

public class TaskResourceGroups extends TaskResourceDetails {

    private Integer GroupCode;
    private String GroupDesc;
    /**
     * The durations are plain strings with no parsing, so any arithmetic on them requires the
     * caller to parse them first.
     */
    private String Duration;
    private String ActualDuration;

    public Integer getGroupCode() {
        return GroupCode;
    }

    public void setGroupCode(Integer groupCode) {
        GroupCode = groupCode;
    }

    public String getGroupDesc() {
        return GroupDesc;
    }

    public void setGroupDesc(String groupDesc) {
        GroupDesc = groupDesc;
    }

    public String getDuration() {
        return Duration;
    }

    public void setDuration(String duration) {
        Duration = duration;
    }

    public String getActualDuration() {
        return ActualDuration;
    }

    public void setActualDuration(String actualDuration) {
        ActualDuration = actualDuration;
    }
}
