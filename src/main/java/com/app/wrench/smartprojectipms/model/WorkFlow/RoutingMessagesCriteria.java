/*
 * One set of criteria for fetching routing messages: process id, object type, workflow operation
 * type, workflow team, source and destination stage ids, plus a response code and message text.
 * Every field has a getter and setter and @SerializedName fixes each JSON key, so callers fill an
 * instance and add it to RoutingMessagesCriteriaRequest.
 */
package com.app.wrench.smartprojectipms.model.WorkFlow;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RoutingMessagesCriteria {

    @SerializedName("ProcessId")
    @Expose
    private Integer processId;
    @SerializedName("ObjectType")
    @Expose
    private Integer objectType;
    @SerializedName("WFOperationType")
    @Expose
    private Integer wFOperationType;
    @SerializedName("WorkflowTeamId")
    @Expose
    private Integer workflowTeamId;
    @SerializedName("SourceStageId")
    @Expose
    private Integer sourceStageId;
    /**
     * All the ids are boxed Integers, so under Gson's default settings any left unset are omitted
     * from the JSON rather than sent as 0.
     */
    @SerializedName("DestinationStageId")
    @Expose
    private Integer destinationStageId;
    @SerializedName("Response")
    @Expose
    private Integer Response;
    @SerializedName("Message")
    @Expose
    private String Message;

    public Integer getProcessId() {
        return processId;
    }

    public Integer getObjectType() {
        return objectType;
    }

    /**
     * The getter and setter keep the field's lower-case w (getwFOperationType), while the JSON key
     * is WFOperationType.
     */
    public Integer getwFOperationType() {
        return wFOperationType;
    }

    public Integer getWorkflowTeamId() {
        return workflowTeamId;
    }

    public Integer getSourceStageId() {
        return sourceStageId;
    }

    public Integer getDestinationStageId() {
        return destinationStageId;
    }

    public Integer getResponse() {
        return Response;
    }

    public String getMessage() {
        return Message;
    }

    public void setProcessId(Integer processId) {
        this.processId = processId;
    }

    public void setObjectType(Integer objectType) {
        this.objectType = objectType;
    }

    public void setwFOperationType(Integer wFOperationType) {
        this.wFOperationType = wFOperationType;
    }

    public void setWorkflowTeamId(Integer workflowTeamId) {
        this.workflowTeamId = workflowTeamId;
    }

    public void setSourceStageId(Integer sourceStageId) {
        this.sourceStageId = sourceStageId;
    }

    public void setDestinationStageId(Integer destinationStageId) {
        this.destinationStageId = destinationStageId;
    }

    public void setResponse(Integer Response) {
        this.Response = Response;
    }

    public void setMessage(String Message) {
        this.Message = Message;
    }

}
