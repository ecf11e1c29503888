/*
 * Request body carrying a stage id and a workflow team id, which Gson writes under the keys
 * StageId and WorkflowTeamId next to the fields inherited from BaseRequest.
 */
package com.app.wrench.smartprojectipms.model.WorkFlow;

import com.app.wrench.smartprojectipms.model.Utilities.BaseRequest;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class WFTeamStagePropertiesRequest extends BaseRequest {
    /**
     * An id left unset stays null, and Gson by default omits null fields from its output.
     */
    @SerializedName("StageId")
    @Expose
    private Integer StageId;
    @SerializedName("WorkflowTeamId")
    @Expose
    private Integer WorkflowTeamId;

    public Integer getStageId() {
        return StageId;
    }

    public void setStageId(Integer stageId) {
        this.StageId = stageId;
    }

    public Integer getWorkflowTeamId() {
        return WorkflowTeamId;
    }

    public void setWorkflowTeamId(Integer workflowTeamId) {
        this.WorkflowTeamId = workflowTeamId;
    }
}
