/*
 * Pairs a PreValidatedWorkflowOperationResponse with a list of message strings. Both are kept as
 * the references passed to the constructor and returned unchanged by the getters.
 */
package com.app.wrench.smartprojectipms.event;

import com.app.wrench.smartprojectipms.model.WorkFlow.PreValidatedWorkflowOperationResponse;

import java.util.List;

public class WorkflowEventTransferMessage {

    PreValidatedWorkflowOperationResponse preValidatedWorkflowOperationResponse;
    /**
     * Nothing here checks this list for null or emptiness, so getMessage returns whatever the
     * constructor received, including null.
     */
    List<String> message;

    public WorkflowEventTransferMessage(PreValidatedWorkflowOperationResponse preValidatedWorkflowOperationResponse, List<String> message) {
        this.preValidatedWorkflowOperationResponse = preValidatedWorkflowOperationResponse;
        this.message = message;
    }

    public PreValidatedWorkflowOperationResponse getPreValidatedWorkflowOperationResponse() {
        return preValidatedWorkflowOperationResponse;
    }

    public List<String> getMessage() {
        return message;
    }
}
