/*
 * Wraps one PreValidatedWorkflowOperationResponse exactly as WorkflowEventTransfer does. Because
 * the classes are distinct types, a method parameter typed to one will not accept the other, even
 * though their contents are identical.
 */
package com.app.wrench.smartprojectipms.event;

import com.app.wrench.smartprojectipms.model.WorkFlow.PreValidatedWorkflowOperationResponse;

public class WorkflowEventTransferComplete {

    PreValidatedWorkflowOperationResponse preValidatedWorkflowOperationResponse;

    public WorkflowEventTransferComplete(PreValidatedWorkflowOperationResponse preValidatedWorkflowOperationResponse) {
        this.preValidatedWorkflowOperationResponse = preValidatedWorkflowOperationResponse;
    }

    public PreValidatedWorkflowOperationResponse getPreValidatedWorkflowOperationResponse() {
        return preValidatedWorkflowOperationResponse;
    }
}
