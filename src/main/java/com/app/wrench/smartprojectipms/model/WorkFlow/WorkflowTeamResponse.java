/*
 * Reply wrapper whose WorkflowTeamList, filled by Gson from the key of the same name, is null
 * rather than empty when that key is missing.
 */
package com.app.wrench.smartprojectipms.model.WorkFlow;

import com.app.wrench.smartprojectipms.model.Utilities.BaseResponse;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class WorkflowTeamResponse extends BaseResponse {

    @SerializedName("WorkflowTeamList")
    @Expose
    List<WorkflowTeam> WorkflowTeamList;

    public List<WorkflowTeam> getWorkflowTeamList() {
        return WorkflowTeamList;
    }
}
