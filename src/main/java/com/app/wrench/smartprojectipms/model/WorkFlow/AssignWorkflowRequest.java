/*
 * Request body for assigning workflows. It extends BaseRequest with the objects to assign, the
 * per-stage resources, robos and mails, a batch mail text, a matrix resource-distribution flag and
 * a stage to redirect to at start. Each list is kept by reference exactly as passed to its setter,
 * and nothing is checked or copied here.
 */
package com.app.wrench.smartprojectipms.model.WorkFlow;

import com.app.wrench.smartprojectipms.model.Utilities.BaseRequest;

import java.util.List;

public class AssignWorkflowRequest extends BaseRequest{

    private List<AssignWorkflowDetails> WorkflowDetails;
    /**
     * Each list field has the same name as its element type. Java keeps type and variable names
     * apart, so this compiles, and in expressions inside this class the bare name means the field.
     */
    private List<WorkflowStageResource> WorkflowStageResource;
    private List<WorkflowRobos> WorkflowRobos;
    private List<WorkflowMail> WorkflowMail;
    private String BatchMailMessage;
    /**
     * This is a boxed Boolean, so it stays null when never set. Its accessors drop the Is prefix,
     * so bean tools see the property as matrixWFResourceDestribution.
     */
    private Boolean IsMatrixWFResourceDestribution;
    /**
     * This is a primitive int, so it is 0 unless the setter is called.
     */
    private int StageIdToRedirectOnStartWF;

    public List<AssignWorkflowDetails> getWorkflowDetails() {
        return WorkflowDetails;
    }

    public void setWorkflowDetails(List<AssignWorkflowDetails> workflowDetails) {
        WorkflowDetails = workflowDetails;
    }

    public List<WorkflowStageResource> getWorkflowStageResource() {
        return WorkflowStageResource;
    }

    public void setWorkflowStageResource(List<WorkflowStageResource> workflowStageResource) {
        WorkflowStageResource = workflowStageResource;
    }

    public List<WorkflowRobos> getWorkflowRobos() {
        return WorkflowRobos;
    }

    public void setWorkflowRobos(List<WorkflowRobos> workflowRobos) {
        WorkflowRobos = workflowRobos;
    }

    public List<WorkflowMail> getWorkflowMail() {
        return WorkflowMail;
    }

    public void setWorkflowMail(List<WorkflowMail> workflowMail) {
        WorkflowMail = workflowMail;
    }

    public String getBatchMailMessage() {
        return BatchMailMessage;
    }

    public void setBatchMailMessage(String batchMailMessage) {
        BatchMailMessage = batchMailMessage;
    }

    public Boolean getMatrixWFResourceDestribution() {
        return IsMatrixWFResourceDestribution;
    }

    public void setMatrixWFResourceDestribution(Boolean matrixWFResourceDestribution) {
        IsMatrixWFResourceDestribution = matrixWFResourceDestribution;
    }

    public int getStageIdToRedirectOnStartWF() {
        return StageIdToRedirectOnStartWF;
    }

    public void setStageIdToRedirectOnStartWF(int stageIdToRedirectOnStartWF) {
        StageIdToRedirectOnStartWF = stageIdToRedirectOnStartWF;
    }
}
