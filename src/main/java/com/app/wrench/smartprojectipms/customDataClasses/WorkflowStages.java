/*
 * Holds a workflow stage id and document id, routing comments, and text for the next stage's task
 * and its CC user, each set and read without checks.
 */
package com.app.wrench.smartprojectipms.customDataClasses;

public class WorkflowStages {
    private Integer stageId;

    /**
     * stageId is a boxed Integer returned as int, so calling this getter before setStageId throws
     * NullPointerException. getDocumentId behaves the same way until setDocumentId has run.
     */
    public int getStageId() {
        return stageId;
    }

    public void setStageId(int statusId) {
        this.stageId = statusId;
    }

    public int getDocumentId() {
        return documentId;
    }

    public void setDocumentId(int documentId) {
        this.documentId = documentId;
    }

    private Integer documentId;

    private String taskForNextStage;

    public String getTaskForNextStageCCuser() {
        return taskForNextStageCCuser;
    }

    public void setTaskForNextStageCCuser(String taskForNextStageCCuser) {
        this.taskForNextStageCCuser = taskForNextStageCCuser;
    }

    private String taskForNextStageCCuser;


    public String getTaskForNextStage() {
        return taskForNextStage;
    }

    public void setTaskForNextStage(String taskForNextStage) {
        this.taskForNextStage = taskForNextStage;
    }

    public String getRoutingComments() {
        return routingComments;
    }

    public void setRoutingComments(String routingComments) {
        this.routingComments = routingComments;
    }

    private String routingComments;


}
