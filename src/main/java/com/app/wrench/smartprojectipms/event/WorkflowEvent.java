/*
 * Holds a single workflow message string, which is set in the constructor and returned by the
 * getter.
 */
package com.app.wrench.smartprojectipms.event;

public class WorkflowEvent {

    String workflowMessage;

    public WorkflowEvent(String workflowMessage) {
        this.workflowMessage = workflowMessage;
    }

    public String getWorkflowMessage() {
        return workflowMessage;
    }
}
