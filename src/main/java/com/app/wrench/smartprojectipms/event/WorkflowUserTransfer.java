/*
 * Carries two user lists side by side, one of WorkflowUserDetails and one of GetUserListResponse.
 * Both are taken as ArrayList references in the constructor and returned unchanged by the getters.
 */
package com.app.wrench.smartprojectipms.event;

import com.app.wrench.smartprojectipms.customDataClasses.WorkflowUserDetails;
import com.app.wrench.smartprojectipms.model.WorkFlow.GetUserListResponse;

import java.util.ArrayList;

public class WorkflowUserTransfer {

    ArrayList<WorkflowUserDetails> workflowTab2List;
    ArrayList<GetUserListResponse> workflowTab1List;

    /**
     * The Tab2 list comes first and the Tab1 list second, and because their element types differ,
     * passing them in the wrong order fails to compile.
     */
    public WorkflowUserTransfer(ArrayList<WorkflowUserDetails> workflowTab2List, ArrayList<GetUserListResponse> workflowTab1List) {
        this.workflowTab2List = workflowTab2List;
        this.workflowTab1List = workflowTab1List;
    }

    public ArrayList<WorkflowUserDetails> getWorkflowTab2List() {
        return workflowTab2List;
    }

    public ArrayList<GetUserListResponse> getWorkflowTab1List() {
        return workflowTab1List;
    }
}
