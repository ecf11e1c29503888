/*
 * Holds one object's details parsed from JSON: document number and sheet, run, routing and stage
 * ids, operation and task, sender and send date, and team. Gson fills each field from its
 * annotated key. The class offers only plain getters and setters, with all getters first and then
 * all setters, and nothing is checked or derived.
 */
package com.app.wrench.smartprojectipms.model.WorkFlow;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PreValidatedWorkflowOperationObjectInfo implements Serializable {

    /**
     * documentDescription is declared Object, so Gson fills it with whatever the JSON holds. That
     * is a String for text, a Double for a number, a Boolean, a map for an object, a list for an
     * array, or null. Callers must check its type before casting. Java serialization of the whole
     * instance succeeds only if the value held here is itself Serializable.
     */
    @Expose
    @SerializedName("DocumentDescription")
    private Object documentDescription;
    @Expose
    @SerializedName("DocumentNumber")
    private String documentNumber;
    @Expose
    @SerializedName("ObjectId")
    private Integer objectId;
    @Expose
    @SerializedName("ObjectType")
    private String objectType;
    @Expose
    @SerializedName("OperationType")
    private String operationType;
    @Expose
    @SerializedName("OrderId")
    private Integer orderId;
    @Expose
    @SerializedName("RoutingId")
    private Integer routingId;
    @Expose
    @SerializedName("RoutingSubId")
    private Integer routingSubId;
    /**
     * The key is RoutingSubType, while ObjectWorkFlowInformation reads RouteSubType. The same JSON
     * does not fill both classes' fields.
     */
    @Expose
    @SerializedName("RoutingSubType")
    private Integer routingSubType;
    @Expose
    @SerializedName("RunId")
    private Integer runId;
    @Expose
    @SerializedName("SentBy")
    private String sentBy;
    /**
     * sentDate is kept as the raw string from the JSON, with no parsing. Comparing two values
     * orders them character by character, not by date.
     */
    @Expose
    @SerializedName("SentDate")
    private String sentDate;
    @Expose
    @SerializedName("SheetNumber")
    private String sheetNumber;
    @Expose
    @SerializedName("StageId")
    private Integer stageId;
    @Expose
    @SerializedName("StageName")
    private String stageName;
    @Expose
    @SerializedName("TaskName")
    private String taskName;
    /**
     * The key is WorkflowTeamId with a lower-case f. Gson matches keys case-sensitively, so a
     * reply spelled WorkFlowTeamId would leave this field null.
     */
    @Expose
    @SerializedName("WorkflowTeamId")
    private Integer workflowTeamId;
    @Expose
    @SerializedName("WorkflowTeamName")
    private String workflowTeamName;


    public Object getDocumentDescription() {
        return this.documentDescription;
    }

    public String getDocumentNumber() {
        return this.documentNumber;
    }

    public Integer getObjectId() {
        return this.objectId;
    }

    public String getObjectType() {
        return this.objectType;
    }

    public String getOperationType() {
        return this.operationType;
    }

    public Integer getOrderId() {
        return this.orderId;
    }

    public Integer getRoutingId() {
        return this.routingId;
    }

    public Integer getRoutingSubId() {
        return this.routingSubId;
    }

    public Integer getRoutingSubType() {
        return this.routingSubType;
    }

    public Integer getRunId() {
        return this.runId;
    }

    public String getSentBy() {
        return this.sentBy;
    }

    public String getSentDate() {
        return this.sentDate;
    }

    public String getSheetNumber() {
        return this.sheetNumber;
    }

    public Integer getStageId() {
        return this.stageId;
    }

    public String getStageName() {
        return this.stageName;
    }

    public String getTaskName() {
        return this.taskName;
    }

    public Integer getWorkflowTeamId() {
        return this.workflowTeamId;
    }

    public String getWorkflowTeamName() {
        return this.workflowTeamName;
    }

    public void setDocumentDescription(Object documentDescription) {
        this.documentDescription = documentDescription;
    }

    public void setDocumentNumber(String documentNumber) {
        this.documentNumber = documentNumber;
    }

    public void setObjectId(Integer objectId) {
        this.objectId = objectId;
    }

    public void setObjectType(String objectType) {
        this.objectType = objectType;
    }

    public void setOperationType(String operationType) {
        this.operationType = operationType;
    }

    public void setOrderId(Integer orderId) {
        this.orderId = orderId;
    }

    public void setRoutingId(Integer routingId) {
        this.routingId = routingId;
    }

    public void setRoutingSubId(Integer routingSubId) {
        this.routingSubId = routingSubId;
    }

    public void setRoutingSubType(Integer routingSubType) {
        this.routingSubType = routingSubType;
    }

    public void setRunId(Integer runId) {
        this.runId = runId;
    }

    public void setSentBy(String sentBy) {
        this.sentBy = sentBy;
    }

    public void setSentDate(String sentDate) {
        this.sentDate = sentDate;
    }

    public void setSheetNumber(String sheetNumber) {
        this.sheetNumber = sheetNumber;
    }

    public void setStageId(Integer stageId) {
        this.stageId = stageId;
    }

    public void setStageName(String stageName) {
        this.stageName = stageName;
    }

    public void setTaskName(String taskName) {
        this.taskName = taskName;
    }

    public void setWorkflowTeamId(Integer workflowTeamId) {
        this.workflowTeamId = workflowTeamId;
    }

    public void setWorkflowTeamName(String workflowTeamName) {
        this.workflowTeamName = workflowTeamName;
    }

}
