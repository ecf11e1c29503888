/*
 * Describes one workflow team: its id, its name and a numeric BypassFirstStageOnStart setting,
 * each bound by Gson to its named key.
 */
package com.app.wrench.smartprojectipms.model.WorkFlow;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class WFTeamDetails {
    @Expose
    @SerializedName("WFTeamID")
    private Integer WFTeamID;
    @Expose
    @SerializedName("WFTeamName")
    private String WFTeamName;
    /**
     * An Integer flag, not a boolean, so the JSON must carry a number here. A null means the key
     * was missing, and the code reading it must decide how to treat that.
     */
    @Expose
    @SerializedName("BypassFirstStageOnStart")
    private Integer BypassFirstStageOnStart;

    public Integer getWFTeamID() {
        return WFTeamID;
    }

    public void setWFTeamID(Integer wfTeamID) {
        WFTeamID = wfTeamID;
    }

    public String getWFTeamName() {
        return WFTeamName;
    }

    public void setWFTeamName(String wfTeamName) {
        WFTeamName = wfTeamName;
    }

    public Integer getBypassFirstStageOnStart() {
        return BypassFirstStageOnStart;
    }

    public void setBypassFirstStageOnStart(Integer bypassFirstStageOnStart) {
        BypassFirstStageOnStart = bypassFirstStageOnStart;
    }
}
