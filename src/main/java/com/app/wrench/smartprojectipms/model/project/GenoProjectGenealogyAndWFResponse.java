/*
 * Wraps a list of ProjectWf entries in a BaseResponse, so the inherited response fields and this
 * list travel together in one reply.
 */
package com.app.wrench.smartprojectipms.model.project;

import com.app.wrench.smartprojectipms.model.Utilities.BaseResponse;

import java.util.List;

public class GenoProjectGenealogyAndWFResponse extends BaseResponse {

    private List<ProjectWf> ProjectGenealogyAndWFDetails;

    public List<ProjectWf> getProjectGenealogyAndWFDetails() {
        return ProjectGenealogyAndWFDetails;
    }

    public void setProjectGenealogyAndWFDetails(List<ProjectWf> projectGenealogyAndWFDetails) {
        ProjectGenealogyAndWFDetails = projectGenealogyAndWFDetails;
    }
}
