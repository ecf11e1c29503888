/*
 * One candidate next stage: the link type, id and text that lead to it, plus the destination stage
 * id and its name. Gson maps each field to a JSON key, and GetNextStageResponse carries a list of
 * these.
 */
package com.app.wrench.smartprojectipms.model.WorkFlow;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GetNextStage {
    @SerializedName("LinkType")
    @Expose
    private Integer linkType;
    @SerializedName("DestinationStageId")
    @Expose
    private Integer destinationStageId;
    @SerializedName("LinkText")
    @Expose
    private String linkText;
    @SerializedName("LinkId")
    @Expose
    private Integer linkId;
    @SerializedName("StageName")
    @Expose
    private String stageName;

    public Integer getDestinationStageId() {
        return destinationStageId;
    }

    public Integer getLinkId() {
        return linkId;
    }

    public String getLinkText() {
        return linkText;
    }

    public Integer getLinkType() {
        return linkType;
    }

    public String getStageName() {
        return stageName;
    }

    public void setDestinationStageId(Integer destinationStageId) {
        this.destinationStageId = destinationStageId;
    }

    public void setLinkId(Integer linkId) {
        this.linkId = linkId;
    }

    public void setLinkText(String linkText) {
        this.linkText = linkText;
    }

    public void setLinkType(Integer linkType) {
        this.linkType = linkType;
    }

    public void setStageName(String stageName) {
        this.stageName = stageName;
    }
}
