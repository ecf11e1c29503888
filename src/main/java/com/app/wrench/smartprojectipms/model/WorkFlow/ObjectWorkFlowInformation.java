/*
 * One JSON row describing an object's run, routing and stage ids, several status codes, hold and
 * conditional markers, and the current stage's name and resources. Gson binds each field to its
 * annotated key, and getters and setters pass values through unchanged, with no checks, conversion
 * or derived values.
 */
package com.app.wrench.smartprojectipms.model.WorkFlow;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ObjectWorkFlowInformation {

    /**
     * Every numeric field is an Integer, not an int, so a key missing from the JSON leaves null.
     * Unboxing such a getter result into an int throws NullPointerException.
     */
    @SerializedName("RunId")
    @Expose
    private Integer RunId;
    @SerializedName("Status")
    @Expose
    private Integer Status;
    @SerializedName("RoutingId")
    @Expose
    private Integer RoutingId;
    @SerializedName("RoutingSubId")
    @Expose
    private Integer RoutingSubId;
    @SerializedName("RoutingStatus")
    @Expose
    private Integer RoutingStatus;
    @SerializedName("StageStatus")
    @Expose
    private Integer StageStatus;
    @SerializedName("RouteSubType")
    @Expose
    private Integer RouteSubType;
    /**
     * ObjectType arrives as text here, while HasWFRequest and ObjectInfoRequest send an object
     * type as an Integer. Moving a value between them needs an explicit conversion.
     */
    @SerializedName("ObjectType")
    @Expose
    private String ObjectType;
    @SerializedName("ObjectId")
    @Expose
    private Integer ObjectId;
    /**
     * The key is WorkFlowTeamId with a capital F. PreValidatedWorkflowOperationObjectInfo uses
     * WorkflowTeamId and HasWFResponse uses WFTeamId. Gson matches keys exactly, so each class
     * must keep its own spelling.
     */
    @SerializedName("WorkFlowTeamId")
    @Expose
    private Integer WorkFlowTeamId;
    @SerializedName("StageId")
    @Expose
    private Integer StageId;
    @SerializedName("SentToLoginName")
    @Expose
    private String SentToLoginName;
    /**
     * IsHeld and IsConditional are Integer codes, not booleans, so callers compare their values
     * rather than test them as flags. Nothing here maps those values.
     */
    @SerializedName("IsHeld")
    @Expose
    private Integer IsHeld;
    @SerializedName("IsConditional")
    @Expose
    private Integer IsConditional;
    /**
     * CurrentStageResources is kept as a single String exactly as received. It is not parsed into
     * separate entries.
     */
    @SerializedName("CurrentStageResources")
    @Expose
    private String CurrentStageResources;
    @SerializedName("CurrentStageName")
    @Expose
    private String CurrentStageName;

    public String getObjectType() {
        return ObjectType;
    }

    public void setObjectType(String objectType) {
        ObjectType = objectType;
    }

    public Integer getObjectId() {
        return ObjectId;
    }

    public void setObjectId(Integer objectId) {
        ObjectId = objectId;
    }

    public Integer getWorkFlowTeamId() {
        return WorkFlowTeamId;
    }

    public void setWorkFlowTeamId(Integer workFlowTeamId) {
        WorkFlowTeamId = workFlowTeamId;
    }

    public Integer getRunId() {
        return RunId;
    }

    public void setRunId(Integer runId) {
        RunId = runId;
    }

    public Integer getStatus() {
        return Status;
    }

    public void setStatus(Integer status) {
        Status = status;
    }

    public Integer getRoutingId() {
        return RoutingId;
    }

    public void setRoutingId(Integer routingId) {
        RoutingId = routingId;
    }

    public Integer getRoutingSubId() {
        return RoutingSubId;
    }

    public void setRoutingSubId(Integer routingSubId) {
        RoutingSubId = routingSubId;
    }

    public Integer getRoutingStatus() {
        return RoutingStatus;
    }

    public void setRoutingStatus(Integer routingStatus) {
        RoutingStatus = routingStatus;
    }

    public Integer getStageStatus() {
        return StageStatus;
    }

    public void setStageStatus(Integer stageStatus) {
        StageStatus = stageStatus;
    }

    public Integer getStageId() {
        return StageId;
    }

    public void setStageId(Integer stageId) {
        StageId = stageId;
    }

    public Integer getRouteSubType() {
        return RouteSubType;
    }

    public void setRouteSubType(Integer routeSubType) {
        RouteSubType = routeSubType;
    }

    public String getSentToLoginName() {
        return SentToLoginName;
    }

    public void setSentToLoginName(String sentToLoginName) {
        SentToLoginName = sentToLoginName;
    }

    public Integer getIsHeld() {
        return IsHeld;
    }

    public void setIsHeld(Integer isHeld) {
        IsHeld = isHeld;
    }

    public Integer getIsConditional() {
        return IsConditional;
    }

    public void setIsConditional(Integer isConditional) {
        IsConditional = isConditional;
    }

    public String getCurrentStageResources() {
        return CurrentStageResources;
    }

    public void setCurrentStageResources(String currentStageResources) {
        CurrentStageResources = currentStageResources;
    }

    public String getCurrentStageName() {
        return CurrentStageName;
    }

    public void setCurrentStageName(String currentStageName) {
        CurrentStageName = currentStageName;
    }
}
