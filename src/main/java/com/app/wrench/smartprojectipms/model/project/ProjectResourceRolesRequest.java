/*
 * Carries a project id and a resource login name on top of BaseRequest fields. Both stay null
 * until their setters are called.
 */
package com.app.wrench.smartprojectipms.model.project;

import com.app.wrench.smartprojectipms.model.Utilities.BaseRequest;

public class ProjectResourceRolesRequest extends BaseRequest {
    private Integer ProjectId;
    private String ResourceLoginName;

    public Integer getProjectId() {
        return ProjectId;
    }

    public void setProjectId(Integer projectId) {
        ProjectId = projectId;
    }

    public String getResourceLoginName() {
        return ResourceLoginName;
    }

    public void setResourceLoginName(String resourceLoginName) {
        ResourceLoginName = resourceLoginName;
    }
}
