/*
 * Carries a list of WorkflowUserDetails. The constructor keeps the caller's list reference, and
 * the getter returns that same list, or null if null was passed.
 */
package com.app.wrench.smartprojectipms.event;

import com.app.wrench.smartprojectipms.customDataClasses.WorkflowUserDetails;

import java.util.List;

public class ForwardUserTransfer {
    List<WorkflowUserDetails> workflowUserDetailsList;

    public ForwardUserTransfer(List<WorkflowUserDetails> workflowUserDetailsList) {
        this.workflowUserDetailsList = workflowUserDetailsList;
    }

    public List<WorkflowUserDetails> getWorkflowUserDetailsList() {
        return workflowUserDetailsList;
    }
}
