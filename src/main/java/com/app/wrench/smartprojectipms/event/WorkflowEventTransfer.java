/*
 * Wraps one PreValidatedWorkflowOperationResponse, stored by reference in the constructor and
 * returned by the getter. WorkflowEventTransferComplete has the same field, constructor and
 * getter, so the two classes differ only in type.
 */
package com.app.wrench.smartprojectipms.event;

import com.app.wrench.smartprojectipms.model.WorkFlow.PreValidatedWorkflowOperationResponse;

public class WorkflowEventTransfer {

    PreValidatedWorkflowOperationResponse preValidatedWorkflowOperationResponse;

    public WorkflowEventTransfer(PreValidatedWorkflowOperationResponse preValidatedWorkflowOperationResponse) {
        this.preValidatedWorkflowOperationResponse = preValidatedWorkflowOperationResponse;
    }

    public PreValidatedWorkflowOperationResponse getPreValidatedWorkflowOperationResponse() {
        return preValidatedWorkflowOperationResponse;
    }
}
