/*
 * Holds one stage entry of a workflow team as parsed from JSON, with a team id and a stage id, the
 * stage and team names, and a set of integer settings. Gson fills the fields by reflection from
 * the keys named in each @SerializedName. The getters and setters read and write those same fields
 * with no checks. Instances arrive as list elements in WFTeamStagePropertiesResponse.
 */
package com.app.wrench.smartprojectipms.model.WorkFlow;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class WFTeamStageProperties {

    /**
     * WorkflowTeamId and StageId together say which stage of which team this entry describes. They
     * are the same pair of ids that WFTeamStagePropertiesRequest carries.
     */
    @SerializedName("WorkflowTeamId")
    @Expose
    private Integer WorkflowTeamId;
    @SerializedName("StageId")
    @Expose
    private Integer StageId;
    @SerializedName("StageName")
    @Expose
    private String StageName;
    @SerializedName("TeamName")
    @Expose
    private String TeamName;
    /**
     * The settings from here down are boxed Integers, so a key missing from the JSON leaves them
     * null. Comparing one with an int unboxes it and then throws NullPointerException, so test for
     * null first.
     */
    @SerializedName("IsConditional")
    @Expose
    private Integer IsConditional;
    @SerializedName("ApprovalOfStage")
    @Expose
    private Integer ApprovalOfStage;
    @SerializedName("ApprovalOfParallelStage")
    @Expose
    private Integer ApprovalOfParallelStage;
    @SerializedName("StageType")
    @Expose
    private Integer StageType;
    @SerializedName("IsReceiptStage")
    @Expose
    private Integer IsReceiptStage;
    @SerializedName("IsSingleStageUser")
    @Expose
    private Integer IsSingleStageUser;

    /**
     * Each getter returns the stored reference unchanged, so it yields null for any key absent
     * from the parsed JSON.
     */
    public Integer getWorkflowTeamId() {
        return WorkflowTeamId;
    }

    public void setWorkflowTeamId(Integer workflowTeamId) {
        WorkflowTeamId = workflowTeamId;
    }

    public Integer getStageId() {
        return StageId;
    }

    public void setStageId(Integer stageId) {
        StageId = stageId;
    }

    public String getStageName() {
        return StageName;
    }

    public void setStageName(String stageName) {
        StageName = stageName;
    }

    public String getTeamName() {
        return TeamName;
    }

    public void setTeamName(String teamName) {
        TeamName = teamName;
    }

    public Integer getIsConditional() {
        return IsConditional;
    }

    public void setIsConditional(Integer isConditional) {
        IsConditional = isConditional;
    }

    public Integer getApprovalOfStage() {
        return ApprovalOfStage;
    }

    public void setApprovalOfStage(Integer approvalOfStage) {
        ApprovalOfStage = approvalOfStage;
    }

    public Integer getApprovalOfParallelStage() {
        return ApprovalOfParallelStage;
    }

    public void setApprovalOfParallelStage(Integer approvalOfParallelStage) {
        ApprovalOfParallelStage = approvalOfParallelStage;
    }

    public Integer getStageType() {
        return StageType;
    }

    public void setStageType(Integer stageType) {
        StageType = stageType;
    }

    public Integer getIsReceiptStage() {
        return IsReceiptStage;
    }

    public void setIsReceiptStage(Integer isReceiptStage) {
        IsReceiptStage = isReceiptStage;
    }

    public Integer getIsSingleStageUser() {
        return IsSingleStageUser;
    }

    public void setIsSingleStageUser(Integer isSingleStageUser) {
        IsSingleStageUser = isSingleStageUser;
    }
}
