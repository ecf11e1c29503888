/*
 * Request body carrying a single project id; it has the same shape as the basic details request
 * but is a separate type.
 */
package com.app.wrench.smartprojectipms.model.project;

import com.app.wrench.smartprojectipms.model.Utilities.BaseRequest;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ProjectDetailsRequest extends BaseRequest {

    @SerializedName("ProjectId")
    @Expose
    private Integer projectId;

    public void setProjectId(Integer projectId) {
        this.projectId = projectId;
    }
}
