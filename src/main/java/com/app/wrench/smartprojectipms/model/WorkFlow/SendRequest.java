/*
 * Request body for a workflow send: the operation type, the objects to send, the target stages,
 * per-stage resources, workflow robos and mails, a batch mail text and a matrix resource
 * distribution flag. It has setters only, so callers build it and Gson writes it out under the
 * @SerializedName keys.
 */
package com.app.wrench.smartprojectipms.model.WorkFlow;

import com.app.wrench.smartprojectipms.model.Utilities.BaseRequest;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SendRequest extends BaseRequest {

    /**
     * The key and field keep the spelling Destribution; the setter is
     * setMatrixWFResourceDestribution, without the Is.
     */
    @SerializedName("IsMatrixWFResourceDestribution")
    @Expose
    private Boolean IsMatrixWFResourceDestribution;

    @SerializedName("WFOperationType")
    @Expose
    private Integer WFOperationType;

    /**
     * This JSON key is written exactly as sendRequestObjectInfo, starting with a lower-case s,
     * unlike the capitalised keys around it.
     */
    @SerializedName("sendRequestObjectInfo")
    @Expose
    private List<SendRequestObjectInfo> sendRequestObjectInfo;

    @SerializedName("SendStages")
    @Expose
    private List<SendStages> SendStages;

    @SerializedName("WorkflowStageResource")
    @Expose
    private List<WorkflowStageResource> WorkflowStageResource;

    @SerializedName("WorkflowRobos")
    @Expose
    private List<WorkflowRobos> WorkflowRobos;

    @SerializedName("WorkflowMail")
    @Expose
    private List<WorkflowMail> WorkflowMail;


    /**
     * Under Gson's default settings a null list or string is omitted from the output, so parts
     * left unset never reach the JSON as null.
     */
    @SerializedName("BatchMailMessage")
    @Expose
    private String BatchMailMessage;

    /**
     * No-argument constructor; every field starts null and is filled through the setters.
     */
    public SendRequest() {

    }

    public void setWFOperationType(Integer WFOperationType) {
        this.WFOperationType = WFOperationType;
    }

    public void setSendRequestObjectInfo(List<SendRequestObjectInfo> sendRequestObjectInfo) {
        this.sendRequestObjectInfo = sendRequestObjectInfo;
    }

    public void setSendStages(List<com.app.wrench.smartprojectipms.model.WorkFlow.SendStages> sendStages) {
        SendStages = sendStages;
    }

    public void setWorkflowStageResource(List<com.app.wrench.smartprojectipms.model.WorkFlow.WorkflowStageResource> workflowStageResource) {
        WorkflowStageResource = workflowStageResource;
    }

    public void setWorkflowRobos(List<com.app.wrench.smartprojectipms.model.WorkFlow.WorkflowRobos> workflowRobos) {
        WorkflowRobos = workflowRobos;
    }

    public void setWorkflowMail(List<com.app.wrench.smartprojectipms.model.WorkFlow.WorkflowMail> workflowMail) {
        WorkflowMail = workflowMail;
    }

    public void setBatchMailMessage(String batchMailMessage) {
        BatchMailMessage = batchMailMessage;
    }

    public void setMatrixWFResourceDestribution(Boolean matrixWFResourceDestribution) {
        IsMatrixWFResourceDestribution = matrixWFResourceDestribution;
    }
}
