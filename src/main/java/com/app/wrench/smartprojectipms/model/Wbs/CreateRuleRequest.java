/*
 * Wraps the payload of a create-rule call: it extends BaseRequest and adds a list of CreateRule
 * entries and a list of UpdateTaskRequestInfo entries under keys of the same names.
 */
package com.app.wrench.smartprojectipms.model.Wbs;

import com.app.wrench.smartprojectipms.model.Utilities.BaseRequest;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Create rule request
 */
public class CreateRuleRequest extends BaseRequest {
    /**
     * The setters store the list references as given. A list left null is omitted under Gson's
     * default settings rather than sent as an empty array.
     */
    @Expose
    @SerializedName("CreateRule")
    private java.util.List<CreateRule> CreateRule;
    @Expose
    @SerializedName("UpdateTaskRequestInfo")
    private java.util.List<UpdateTaskRequestInfo> UpdateTaskRequestInfo;

    public java.util.List<CreateRule> getCreateRule() {
        return CreateRule;
    }

    public void setCreateRule(java.util.List<CreateRule> createRule) {
        CreateRule = createRule;
    }

    public List<UpdateTaskRequestInfo> getUpdateTaskRequestInfo() {
        return UpdateTaskRequestInfo;
    }

    public void setUpdateTaskRequestInfo(List<UpdateTaskRequestInfo> updateTaskRequestInfo) {
        UpdateTaskRequestInfo = updateTaskRequestInfo;
    }
}
