/*
 * Callback with two outcomes: a list of WFTeamStageProperties, or a no-argument
 * bypassDialogValueNotSelected call instead.
 */
package com.app.wrench.smartprojectipms.interfaces;

import com.app.wrench.smartprojectipms.model.WorkFlow.WFTeamStageProperties;

import java.util.List;

public interface BypassDialogListener {
    void bypassDialogValue(List<WFTeamStageProperties> wfTeamStageProperties);
    void bypassDialogValueNotSelected();
}
