/*
 * Gives the state of one stage in a workflow run: its id, status and stage type codes, whether it
 * is held, and an approval value. Gson maps each of these from its named JSON key.
 */
package com.app.wrench.smartprojectipms.model.WorkFlow;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class WFRunStageStatus {
    @Expose
    @SerializedName("StageId")
    private Integer StageId;
    @Expose
    @SerializedName("Status")
    private Integer Status;
    /**
     * An Integer flag rather than a boolean, so a null here means the key was missing, which is
     * not the same as any numeric value.
     */
    @Expose
    @SerializedName("IsHeld")
    private Integer IsHeld;
    @Expose
    @SerializedName("StageType")
    private Integer StageType;
    /**
     * A numeric code whose meaning is not defined in this class.
     */
    @Expose
    @SerializedName("ApprovalOfStage")
    private Integer ApprovalOfStage;

    public Integer getStageId() {
        return StageId;
    }

    public void setStageId(Integer stageId) {
        StageId = stageId;
    }

    public Integer getStatus() {
        return Status;
    }

    public void setStatus(Integer status) {
        Status = status;
    }

    public Integer getIsHeld() {
        return IsHeld;
    }

    public void setIsHeld(Integer isHeld) {
        IsHeld = isHeld;
    }

    public Integer getStageType() {
        return StageType;
    }

    public void setStageType(Integer stageType) {
        StageType = stageType;
    }

    public Integer getApprovalOfStage() {
        return ApprovalOfStage;
    }

    public void setApprovalOfStage(Integer approvalOfStage) {
        ApprovalOfStage = approvalOfStage;
    }
}
