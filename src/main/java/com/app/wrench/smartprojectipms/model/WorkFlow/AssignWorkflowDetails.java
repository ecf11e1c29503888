/*
 * Describes one object to put on a workflow: its id and type, the process and workflow team ids, a
 * stage-approval value, a mail flag, and the mail subjects and body to send. AssignWorkflowRequest
 * carries a list of these, and the class only stores values through its getters and setters.
 */
package com.app.wrench.smartprojectipms.model.WorkFlow;

public class AssignWorkflowDetails {
    /**
     * All six numeric fields are primitive ints, so any that are not set stay 0 rather than null,
     * and a caller has no way to mark one as unset.
     */
    private int ObjectId,ObjectType, ProcessId, WorkflowTeamId,ApprovalOfStage,MailRequired;
    /**
     * The three message strings stay null until their setters are called.
     */
    private String MessageContent, MessageSubjectCcUser,MessageSubjectToUser;

    public int getProcessId() {
        return ProcessId;
    }

    public void setProcessId(int processId) {
        ProcessId = processId;
    }

    public int getWorkflowTeamId() {
        return WorkflowTeamId;
    }

    public void setWorkflowTeamId(int workflowTeamId) {
        WorkflowTeamId = workflowTeamId;
    }

    public int getObjectId() {
        return ObjectId;
    }

    public void setObjectId(int objectId) {
        ObjectId = objectId;
    }

    public int getObjectType() {
        return ObjectType;
    }

    public void setObjectType(int objectType) {
        ObjectType = objectType;
    }

    public String getMessageContent() {
        return MessageContent;
    }

    public void setMessageContent(String messageContent) {
        MessageContent = messageContent;
    }

    public String getMessageSubjectCcUser() {
        return MessageSubjectCcUser;
    }

    public void setMessageSubjectCcUser(String messageSubjectCcUser) {
        MessageSubjectCcUser = messageSubjectCcUser;
    }

    public int getApprovalOfStage() {
        return ApprovalOfStage;
    }

    public void setApprovalOfStage(int approvalOfStage) {
        ApprovalOfStage = approvalOfStage;
    }

    public String getMessageSubjectToUser() {
        return MessageSubjectToUser;
    }

    public void setMessageSubjectToUser(String messageSubjectToUser) {
        MessageSubjectToUser = messageSubjectToUser;
    }

    public int getMailRequired() {
        return MailRequired;
    }

    public void setMailRequired(int mailRequired) {
        MailRequired = mailRequired;
    }
}
