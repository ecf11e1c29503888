/*
 * Describes one link between two stages of a workflow team: a link id, its text, and the source
 * and destination stage ids. Gson reads each of these from its named key.
 */
package com.app.wrench.smartprojectipms.model.WorkFlow;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class WFTeamStageLinkProperties {
    @Expose
    @SerializedName("LinkID")
    private Integer LinkID;
    @Expose
    @SerializedName("LinkText")
    private String LinkText;
    /**
     * Both stage ids are nullable Integers, and nothing here checks that either is set or that the
     * two differ.
     */
    @Expose
    @SerializedName("SourceStageID")
    private Integer SourceStageID;
    @Expose
    @SerializedName("DestinationStageID")
    private Integer DestinationStageID;

    public Integer getLinkID() {
        return LinkID;
    }

    public void setLinkID(Integer linkID) {
        LinkID = linkID;
    }

    public String getLinkText() {
        return LinkText;
    }

    public void setLinkText(String linkText) {
        LinkText = linkText;
    }

    public Integer getSourceStageID() {
        return SourceStageID;
    }

    public void setSourceStageID(Integer sourceStageID) {
        SourceStageID = sourceStageID;
    }

    public Integer getDestinationStageID() {
        return DestinationStageID;
    }

    public void setDestinationStageID(Integer destinationStageID) {
        DestinationStageID = destinationStageID;
    }
}
