/*
 * Extends WorkflowDataRequest with one Boolean, which Gson serializes under its field name
 * ShowWFTeamWithExternalStages.
 */
package com.app.wrench.smartprojectipms.model.WorkFlow;

public class WorkflowTeamRequest extends WorkflowDataRequest {

    private Boolean ShowWFTeamWithExternalStages;

    public void setShowWFTeamWithExternalStages(Boolean showWFTeamWithExternalStages) {
        ShowWFTeamWithExternalStages = showWFTeamWithExternalStages;
    }
}
