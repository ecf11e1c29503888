/*
 * Request body for the list-of-values entries of a numbering block: callers set the template,
 * block and process ids plus the block details, and Gson writes each field under its annotated
 * JSON key.
 */
package com.app.wrench.smartprojectipms.model.NumberGeneration;

import com.app.wrench.smartprojectipms.model.Utilities.BaseRequest;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Asks for the values of a list block of a numbering template.
 */
public class GetLOVDetailsRequest extends BaseRequest {

    @SerializedName("BlockDetails")
    @Expose
    private List<BlockDetails> blockDetails;

    /**
     * Boxed ids stay null until their setter runs, so an id that is never set is not sent as 0.
     */
    @SerializedName("ProcessId")
    @Expose
    private Integer processId;

    @SerializedName("BlockId")
    @Expose
    private Integer blockId;

    @SerializedName("TemplateId")
    @Expose
    private Integer templateId;

    public void setBlockDetails(List<BlockDetails> blockDetails) {
        this.blockDetails = blockDetails;
    }

    public void setProcessId(Integer processId) {
        this.processId = processId;
    }

    public void setBlockId(Integer blockId) {
        this.blockId = blockId;
    }

    public void setTemplateId(Integer templateId) {
        this.templateId = templateId;
    }
}
