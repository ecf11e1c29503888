/*
 * Wraps a list of ProjectRule entries in a response that also carries the fields BaseResponse
 * defines, which Gson fills from the same JSON object.
 */
package com.app.wrench.smartprojectipms.model.Wbs;

import com.app.wrench.smartprojectipms.model.Utilities.BaseResponse;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ProjectRuleListResponse extends BaseResponse {
    @SerializedName("ProjectRules")
    @Expose
    private List<ProjectRule> projectRules = null;


    public List<ProjectRule> getProjectRules() {
        return projectRules;
    }

    public void setProjectRules(List<ProjectRule> projectRules) {
        this.projectRules = projectRules;
    }
}
