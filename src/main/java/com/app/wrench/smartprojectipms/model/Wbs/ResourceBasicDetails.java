/*
 * Carries a task ID and revision number with a login name, user name, last-edit details and a row
 * status, all as plain fields without annotations; under Gson's default naming the capitalized
 * field names become the JSON keys.
 */
package com.app.wrench.smartprojectipms.model.Wbs;

public class ResourceBasicDetails {
    private Integer TaskID;
    private Integer TaskRevNo;
    private String LoginName;
    private String LastEditedBy;
    /**
     * Kept as a String, so any date format arrives unparsed and converting it to a date is left to
     * callers.
     */
    private String LastEditedOn;
    private String UserName;

    /**
     * No allowed values are enforced here; whatever text is set is stored and returned as-is.
     */
    private String RowStatus;

    public Integer getTaskID() {
        return TaskID;
    }

    public void setTaskID(Integer taskID) {
        TaskID = taskID;
    }

    public Integer getTaskRevNo() {
        return TaskRevNo;
    }

    public void setTaskRevNo(Integer taskRevNo) {
        TaskRevNo = taskRevNo;
    }

    public String getLoginName() {
        return LoginName;
    }

    public void setLoginName(String loginName) {
        LoginName = loginName;
    }

    public String getLastEditedBy() {
        return LastEditedBy;
    }

    public void setLastEditedBy(String lastEditedBy) {
        LastEditedBy = lastEditedBy;
    }

    public String getLastEditedOn() {
        return LastEditedOn;
    }

    public void setLastEditedOn(String lastEditedOn) {
        LastEditedOn = lastEditedOn;
    }

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String userName) {
        UserName = userName;
    }

    public String getRowStatus() {
        return RowStatus;
    }

    public void setRowStatus(String rowStatus) {
        RowStatus = rowStatus;
    }
}
