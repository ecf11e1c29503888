/*
 * Describes one stage target of a SendRequest: process and stage ids, task text for the next stage
 * and its CC user, routing comments, and integer codes for final transmittal, stage type and stage
 * approval. Every field has a setter and a getter and starts null.
 */
package com.app.wrench.smartprojectipms.model.WorkFlow;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SendStages {

    /**
     * The explicit = null matches Java's default for object fields; under default Gson settings
     * any field still null at serialization is left out of the JSON.
     */
    @SerializedName("ProcessId")
    @Expose
    private Integer processId = null;
    @SerializedName("StageId")
    @Expose
    private Integer stageId = null;
    /**
     * The task texts and routing comments are plain Strings with no length or format check here.
     */
    @SerializedName("TaskForNextStage")
    @Expose
    private String taskForNextStage = null;
    @SerializedName("TaskForNextStageCCUser")
    @Expose
    private String taskForNextStageCCUser = null;
    @SerializedName("RoutingComments")
    @Expose
    private String routingComments = null;
    /**
     * IsFinalTransmittal, StageType and ApprovalOfStage are Integer codes, not Booleans, so the
     * JSON carries numbers for them.
     */
    @SerializedName("IsFinalTransmittal")
    @Expose
    private Integer IsFinalTransmittal = null;
    @SerializedName("StageType")
    @Expose
    private Integer StageType = null;
    @SerializedName("ApprovalOfStage")
    @Expose
    private Integer ApprovalOfStage = null;



    public void setProcessId(Integer processId) {
        this.processId = processId;
    }

    public void setStageId(Integer stageId) {
        this.stageId = stageId;
    }

    public void setTaskForNextStage(String taskForNextStage) {
        this.taskForNextStage = taskForNextStage;
    }

    public void setTaskForNextStageCCUser(String taskForNextStageCCUser) {
        this.taskForNextStageCCUser = taskForNextStageCCUser;
    }

    public void setRoutingComments(String routingComments) {
        this.routingComments = routingComments;
    }

    /**
     * The setter keeps the Is prefix, so setIsFinalTransmittal and getIsFinalTransmittal both
     * match the JSON key's spelling.
     */
    public void setIsFinalTransmittal(Integer isFinalTransmittal) {
        IsFinalTransmittal = isFinalTransmittal;
    }

    public void setStageType(Integer stageType) {
        StageType = stageType;
    }

    public void setApprovalOfStage(Integer approvalOfStage) {
        ApprovalOfStage = approvalOfStage;
    }

    public Integer getProcessId() {
        return processId;
    }

    public Integer getStageId() {
        return stageId;
    }

    public String getTaskForNextStage() {
        return taskForNextStage;
    }

    public String getTaskForNextStageCCUser() {
        return taskForNextStageCCUser;
    }

    public String getRoutingComments() {
        return routingComments;
    }

    public Integer getIsFinalTransmittal() {
        return IsFinalTransmittal;
    }

    public Integer getStageType() {
        return StageType;
    }

    public Integer getApprovalOfStage() {
        return ApprovalOfStage;
    }
}
