/*
 * Carries the details of one task returned by the server: ids for the task, project, view and
 * workflow team, a revision number, a summary flag, the decimal precision for percentages, the
 * edit-permission state and a list of TaskProperty entries. It extends BaseResponse and implements
 * Serializable, so Gson can fill an instance from the annotated keys and the instance can also go
 * through Java serialization. The accessors only store and return values.
 */
package com.app.wrench.smartprojectipms.model.Wbs;

import com.app.wrench.smartprojectipms.model.Utilities.BaseResponse;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class DisplayTaskDetailsResponse extends BaseResponse implements Serializable {

    @Expose
    @SerializedName("ApplyGenoDefaultSettings")
    private Boolean applyGenoDefaultSettings;
    @Expose
    @SerializedName("EditPermissionDenied")
    private Boolean editPermissionDenied;
    /**
     * The message is typed Object, so Gson fills it with whatever JSON type arrives: a String for
     * text, a Double for a number or a map for an object. Callers must check its type before
     * casting.
     */
    @Expose
    @SerializedName("EditPermissionDeniedMessage")
    private Object editPermissionDeniedMessage;
    /**
     * Java serialization writes each TaskProperty element, and the object held in
     * editPermissionDeniedMessage, along with this instance. Those objects must therefore be
     * serializable at run time or writing fails.
     */
    @Expose
    @SerializedName("TaskProperties")
    private List<TaskProperty> taskProperties = null;
    @Expose
    @SerializedName("IsSummary")
    private Integer isSummary;
    /**
     * percentageDecimalPrecision is an Integer that is null when the key is missing. Code that
     * formats percentages with it needs a fallback for that case.
     */
    @Expose
    @SerializedName("PercentageDecimalPrecision")
    private Integer percentageDecimalPrecision;
    @Expose
    @SerializedName("ProjectId")
    private Integer projectId;
    @Expose
    @SerializedName("Remarks")
    private String remarks;
    @Expose
    @SerializedName("SelectedViewId")
    private Integer selectedViewId;
    @Expose
    @SerializedName("TaskId")
    private Integer taskId;
    @Expose
    @SerializedName("TaskRevisionNumber")
    private Integer taskRevisionNumber;
    @Expose
    @SerializedName("WorkflowTeamId")
    private Integer workflowTeamId;

    public Boolean getApplyGenoDefaultSettings() {
        return applyGenoDefaultSettings;
    }

    public void setApplyGenoDefaultSettings(Boolean applyGenoDefaultSettings) {
        this.applyGenoDefaultSettings = applyGenoDefaultSettings;
    }

    public Boolean getEditPermissionDenied() {
        return editPermissionDenied;
    }

    public void setEditPermissionDenied(Boolean editPermissionDenied) {
        this.editPermissionDenied = editPermissionDenied;
    }

    public Object getEditPermissionDeniedMessage() {
        return editPermissionDeniedMessage;
    }

    public void setEditPermissionDeniedMessage(Object editPermissionDeniedMessage) {
        this.editPermissionDeniedMessage = editPermissionDeniedMessage;
    }

    public Integer getIsSummary() {
        return isSummary;
    }

    public void setIsSummary(Integer isSummary) {
        this.isSummary = isSummary;
    }

    public Integer getPercentageDecimalPrecision() {
        return percentageDecimalPrecision;
    }

    public void setPercentageDecimalPrecision(Integer percentageDecimalPrecision) {
        this.percentageDecimalPrecision = percentageDecimalPrecision;
    }

    public Integer getProjectId() {
        return projectId;
    }

    public void setProjectId(Integer projectId) {
        this.projectId = projectId;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public Integer getSelectedViewId() {
        return selectedViewId;
    }

    public void setSelectedViewId(Integer selectedViewId) {
        this.selectedViewId = selectedViewId;
    }

    public Integer getTaskId() {
        return taskId;
    }

    public void setTaskId(Integer taskId) {
        this.taskId = taskId;
    }

    public List<TaskProperty> getTaskProperties() {
        return taskProperties;
    }

    public void setTaskProperties(List<TaskProperty> taskProperties) {
        this.taskProperties = taskProperties;
    }

    public Integer getTaskRevisionNumber() {
        return taskRevisionNumber;
    }

    public void setTaskRevisionNumber(Integer taskRevisionNumber) {
        this.taskRevisionNumber = taskRevisionNumber;
    }

    public Integer getWorkflowTeamId() {
        return workflowTeamId;
    }

    public void setWorkflowTeamId(Integer workflowTeamId) {
        this.workflowTeamId = workflowTeamId;
    }
}
