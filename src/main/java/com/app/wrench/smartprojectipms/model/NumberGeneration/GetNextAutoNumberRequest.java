/*
 * Request body for the next auto number of a template. It carries the same template, block and
 * process ids and block details as the list-of-values request, plus the dependent details. Callers
 * fill it only through setters, and with no getters Gson alone reads the fields.
 */
package com.app.wrench.smartprojectipms.model.NumberGeneration;

import com.app.wrench.smartprojectipms.model.Utilities.BaseRequest;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Asks for the next number of a numbering template.
 */
public class GetNextAutoNumberRequest extends BaseRequest {

    @SerializedName("BlockId")
    @Expose
    private Integer blockId;

    @SerializedName("TemplateId")
    @Expose
    private Integer templateId;

    @SerializedName("ProcessId")
    @Expose
    private Integer processId;

    /**
     * The setter stores the caller's list reference as given, so changes made to that list before
     * serialization are sent too.
     */
    @SerializedName("DependentDetails")
    @Expose
    private List<DependentDetails> dependentDetails;

    @SerializedName("BlockDetails")
    @Expose
    private List<BlockDetails> blockDetails;

    public void setBlockId(Integer blockId) {
        this.blockId = blockId;
    }

    public void setTemplateId(Integer templateId) {
        this.templateId = templateId;
    }

    public void setProcessId(Integer processId) {
        this.processId = processId;
    }

    public void setDependentDetails(List<DependentDetails> dependentDetails) {
        this.dependentDetails = dependentDetails;
    }

    public void setBlockDetails(List<BlockDetails> blockDetails) {
        this.blockDetails = blockDetails;
    }
}
