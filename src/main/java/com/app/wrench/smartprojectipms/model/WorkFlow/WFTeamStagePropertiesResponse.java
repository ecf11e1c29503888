/*
 * Gathers three lists parsed from one JSON reply: stage properties, stage link properties and team
 * details, each under its own key and added to the fields of BaseResponse. Gson creates the lists
 * during deserialization. Nothing here links entries across the lists, so any matching by id is
 * left to the caller.
 */
package com.app.wrench.smartprojectipms.model.WorkFlow;

import com.app.wrench.smartprojectipms.model.Utilities.BaseResponse;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class WFTeamStagePropertiesResponse extends BaseResponse {
    /**
     * Each list stays null rather than empty when its key is missing from the reply, so iterate
     * only after a null check.
     */
    @SerializedName("WFTeamStageProperties")
    @Expose
    private List<WFTeamStageProperties> WFTeamStageProperties;
    @SerializedName("WFTeamStageLinkProperties")
    @Expose
    private List<WFTeamStageLinkProperties> WFTeamStageLinkProperties;
    @SerializedName("WFTeamDetails")
    @Expose
    private List<WFTeamDetails> WFTeamDetails;

    public List<WFTeamStageProperties> getWFTeamStageProperties() {
        return WFTeamStageProperties;
    }

    public void setWFTeamStageProperties(List<WFTeamStageProperties> WFTeamStageProperties) {
        this.WFTeamStageProperties = WFTeamStageProperties;
    }

    public List<WFTeamStageLinkProperties> getWFTeamStageLinkProperties() {
        return WFTeamStageLinkProperties;
    }

    public void setWFTeamStageLinkProperties(List<WFTeamStageLinkProperties> WFTeamStageLinkProperties) {
        this.WFTeamStageLinkProperties = WFTeamStageLinkProperties;
    }

    public List<WFTeamDetails> getWFTeamDetails() {
        return WFTeamDetails;
    }

    public void setWFTeamDetails(List<WFTeamDetails> WFTeamDetails) {
        this.WFTeamDetails = WFTeamDetails;
    }
}
