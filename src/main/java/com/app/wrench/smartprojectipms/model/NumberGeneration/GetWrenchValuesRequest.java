/*
 * Request body for fetching value lists: template, process and block ids as nullable Integers,
 * plus a list of BlockDetails, all under annotated Gson keys.
 */
package com.app.wrench.smartprojectipms.model.NumberGeneration;

import com.app.wrench.smartprojectipms.model.Utilities.BaseRequest;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetWrenchValuesRequest  extends BaseRequest {

@SerializedName("TemplateId")
@Expose
private Integer templateId;
@SerializedName("ProcessId")
@Expose
private Integer processId;
@SerializedName("BlockId")
@Expose
private Integer blockId;

    @SerializedName("BlockDetails")
    @Expose
    private List<BlockDetails> blockDetails = null;

    public List<BlockDetails> getBlockDetails() {
        return blockDetails;
    }

    public void setBlockDetails(List<BlockDetails> blockDetails) {
        this.blockDetails = blockDetails;
    }

    public Integer getProcessId() {
        return processId;
    }

    public void setProcessId(Integer processId) {
        this.processId = processId;
    }

    public Integer getBlockId() {
        return blockId;
    }

    public void setBlockId(Integer blockId) {
        this.blockId = blockId;
    }

    public Integer getTemplateId() {
        return templateId;
    }

    public void setTemplateId(Integer templateId) {
        this.templateId = templateId;
    }



}
