/*
 * Adds to BaseResponse the per-rule results of a create-rule call, read from the key
 * CreateRuleResponseList into CreateRuleProcessDetails entries.
 */
package com.app.wrench.smartprojectipms.model.Wbs;

import com.app.wrench.smartprojectipms.model.Utilities.BaseResponse;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Create rule response
 *
 */
public class CreateRuleResponse extends BaseResponse {

    /**
     * This list stays null when the reply lacks the key, so check it before iterating.
     */
    @Expose
    @SerializedName("CreateRuleResponseList")
    private java.util.List<CreateRuleProcessDetails> CreateRuleResponseList;

    public List<CreateRuleProcessDetails> getCreateRuleResponseList() {
        return CreateRuleResponseList;
    }

    public void setCreateRuleResponseList(List<CreateRuleProcessDetails> createRuleResponseList) {
        CreateRuleResponseList = createRuleResponseList;
    }

}
