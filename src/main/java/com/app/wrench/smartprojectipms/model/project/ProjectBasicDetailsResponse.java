/*
 * Carries a ProjectBasicInfo list and a WBS id on top of BaseResponse fields.
 */
package com.app.wrench.smartprojectipms.model.project;

import com.app.wrench.smartprojectipms.model.Utilities.BaseResponse;

import java.util.List;

public class ProjectBasicDetailsResponse extends BaseResponse {

    private List<ProjectBasicInfo> ProjectsBasicDetails;
    private int WbsId;
}
