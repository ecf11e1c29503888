/*
 * Response to a workflow assignment. It extends BaseResponse with the per-object results, one
 * error block, a list of warning blocks and a list of user stage origin statuses, and it only
 * stores what the setters are given.
 */
package com.app.wrench.smartprojectipms.model.WorkFlow;

import com.app.wrench.smartprojectipms.model.Utilities.BaseResponse;

import java.util.List;

public class AssignWorkflowResponse extends BaseResponse{

    /**
     * This is the only field that starts in lower case, so under field-name-based serialization
     * its key is spelled differently from the capitalised ones.
     */
    private List<AssignWorkflow> assignWorkflow;
    private ErrorBlock Error;
    private List<ErrorBlock> Warnings;
    private List<UserStageOriginStatus> UserStageOriginStatus;

    public List<AssignWorkflow> getAssignWorkflow() {
        return assignWorkflow;
    }

    public void setAssignWorkflow(List<AssignWorkflow> assignWorkflow) {
        this.assignWorkflow = assignWorkflow;
    }

    public ErrorBlock getError() {
        return Error;
    }

    public void setError(ErrorBlock error) {
        Error = error;
    }

    public List<ErrorBlock> getWarnings() {
        return Warnings;
    }

    public void setWarnings(List<ErrorBlock> warnings) {
        Warnings = warnings;
    }

    public List<UserStageOriginStatus> getUserStageOriginStatus() {
        return UserStageOriginStatus;
    }

    public void setUserStageOriginStatus(List<UserStageOriginStatus> userStageOriginStatus) {
        UserStageOriginStatus = userStageOriginStatus;
    }
}
