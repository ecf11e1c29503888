/*
 * Describes one project resource: identity, position, calendar, cost and group text, followed by
 * Integer permission-style settings such as EditProject, EditBudget and ApproveRejectChangeOrder.
 * Each getter returns the field as stored and each setter overwrites it without checks, so values
 * can be null until filled. The class holds no logic tying the settings together.
 */
package com.app.wrench.smartprojectipms.model.project;

public class ProjectResourceDetails {
    /**
     * LoginName and UserName are separate strings; nothing here derives one from the other.
     */
    private String LoginName;
    private String UserName;
    private String PositionName;
    /**
     * CalendarId and CalendarName are stored independently, so setting the id does not refresh the
     * name.
     */
    private Integer CalendarId;
    private String CalendarName;
    /**
     * The Edit fields and ApproveRejectChangeOrder are Integer codes, not booleans. A null value
     * unboxed to int throws NullPointerException, and == between two Integer objects tests
     * identity, so use equals or a null-checked intValue.
     */
    private Integer EditProject;
    private Integer EditWBS;
    /**
     * This AllowTimeLog is per resource. It is held apart from the fields of the same name in
     * ProjectBasicInfo and ProjectResoucesResponse.
     */
    private Integer AllowTimeLog;
    private String OriginCode;
    /**
     * CostPerHour is a String, not a number. Callers must parse it before arithmetic and handle
     * text that does not parse.
     */
    private String CostPerHour;
    private String GroupDescription;
    private Integer EditBudget;
    private Integer EditCommitment;
    private Integer EditChangeRequest;
    private Integer EditChangeOrder;
    private Integer ApproveRejectChangeOrder;
    private Integer EditRisk;
    private Integer EditSnag;
    private Integer EditNCRQuality;
    private Integer EditNCRSafety;
    private Integer EditIssue;

    public String getLoginName() {
        return LoginName;
    }

    public void setLoginName(String loginName) {
        LoginName = loginName;
    }

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String userName) {
        UserName = userName;
    }

    public String getPositionName() {
        return PositionName;
    }

    public void setPositionName(String positionName) {
        PositionName = positionName;
    }

    public Integer getCalendarId() {
        return CalendarId;
    }

    public void setCalendarId(Integer calendarId) {
        CalendarId = calendarId;
    }

    public String getCalendarName() { return CalendarName; }

    public void setCalendarName(String calendarName) { CalendarName = calendarName; }

    public Integer getEditProject() { return EditProject; }

    public void setEditProject(Integer editProject) { EditProject = editProject; }

    public Integer getEditWBS() { return EditWBS; }

    public void setEditWBS(Integer editWBS) { EditWBS = editWBS; }

    public Integer getAllowTimeLog() { return AllowTimeLog; }

    public void setAllowTimeLog(Integer allowTimeLog) { AllowTimeLog = allowTimeLog; }

    public String getOriginCode() { return OriginCode; }

    public void setOriginCode(String originCode) { OriginCode = originCode; }

    /**
     * Returns the raw text as stored, with no currency or decimal format applied.
     */
    public String getCostPerHour() { return CostPerHour; }

    public void setCostPerHour(String costPerHour) { CostPerHour = costPerHour; }

    public String getGroupDescription() { return GroupDescription; }

    public void setGroupDescription(String groupDescription) { GroupDescription = groupDescription; }

    public Integer getEditBudget() { return EditBudget; }

    public void setEditBudget(Integer editBudget) { EditBudget = editBudget; }

    public Integer getEditCommitment() { return EditCommitment; }

    public void setEditCommitment(Integer editCommitment) { EditCommitment = editCommitment; }

    public Integer getEditChangeRequest() { return EditChangeRequest; }

    public void setEditChangeRequest(Integer editChangeRequest) { EditChangeRequest = editChangeRequest; }

    public Integer getEditChangeOrder() { return EditChangeOrder; }

    public void setEditChangeOrder(Integer editChangeOrder) { EditChangeOrder = editChangeOrder; }

    public Integer getApproveRejectChangeOrder() { return ApproveRejectChangeOrder; }

    public void setApproveRejectChangeOrder(Integer approveRejectChangeOrder) { ApproveRejectChangeOrder = approveRejectChangeOrder; }

    public Integer getEditRisk() { return EditRisk; }

    public void setEditRisk(Integer editRisk) { EditRisk = editRisk; }

    public Integer getEditSnag() { return EditSnag; }

    public void setEditSnag(Integer editSnag) { EditSnag = editSnag; }

    public Integer getEditNCRQuality() { return EditNCRQuality; }

    public void setEditNCRQuality(Integer editNCRQuality) { EditNCRQuality = editNCRQuality; }

    public Integer getEditNCRSafety() { return EditNCRSafety; }

    public void setEditNCRSafety(Integer editNCRSafety) { EditNCRSafety = editNCRSafety; }

    public Integer getEditIssue() { return EditIssue; }

    public void setEditIssue(Integer editIssue) { EditIssue = editIssue; }

}
