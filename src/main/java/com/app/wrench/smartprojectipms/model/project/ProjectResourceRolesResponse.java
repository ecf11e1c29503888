/*
 * Carries a list of ProjectResourceRoleInfo entries alongside the inherited BaseResponse fields.
 * The list stays null until set and is handed out by reference.
 */
package com.app.wrench.smartprojectipms.model.project;

import com.app.wrench.smartprojectipms.model.Utilities.BaseResponse;

import java.util.List;

public class ProjectResourceRolesResponse extends BaseResponse {
    private List<ProjectResourceRoleInfo> ResourceRoles;

    public List<ProjectResourceRoleInfo> getResourceRoles() {
        return ResourceRoles;
    }

    public void setResourceRoles(List<ProjectResourceRoleInfo> resourceRoles) {
        ResourceRoles = resourceRoles;
    }
}
