/*
 * Extends BaseRequest with a list of workflow team ids. With no annotations, its JSON key defaults
 * to WFTeamIds.
 */
package com.app.wrench.smartprojectipms.model.WorkFlow;

import com.app.wrench.smartprojectipms.model.Utilities.BaseRequest;

import java.util.List;

public class WFTeamDetailsRequest extends BaseRequest {
    private List<Integer> WFTeamIds;

    public List<Integer> getWFTeamIds() {
        return WFTeamIds;
    }

    public void setWFTeamIds(List<Integer> wfTeamIds) {
        WFTeamIds = wfTeamIds;
    }
}
