/*
 * Read-only team entry parsed into WorkflowTeamResponse, with an id, a name and an integer
 * BypassFirstStageOnStart setting. It has no setters, so only Gson's reflection sets its fields.
 */
package com.app.wrench.smartprojectipms.model.WorkFlow;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class WorkflowTeam {

    @SerializedName("WorkflowTeamId")
    @Expose
    private Integer WorkflowTeamId;
    @SerializedName("WorkflowTeamName")
    @Expose
    private String WorkflowTeamName;
    @SerializedName("BypassFirstStageOnStart")
    @Expose
    private Integer BypassFirstStageOnStart;

    public Integer getWorkflowTeamId() {
        return WorkflowTeamId;
    }

    public String getWorkflowTeamName() {
        return WorkflowTeamName;
    }

    /**
     * Returns null when the reply lacks this key.
     */
    public Integer getBypassFirstStageOnStart() {
        return BypassFirstStageOnStart;
    }
}
