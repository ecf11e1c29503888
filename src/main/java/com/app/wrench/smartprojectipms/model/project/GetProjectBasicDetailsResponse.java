/*
 * Maps a reply holding a list of ProjectsBasicDetail entries and a WBS id through Gson
 * annotations, with the BaseResponse fields inherited.
 */
package com.app.wrench.smartprojectipms.model.project;

import com.app.wrench.smartprojectipms.model.Utilities.BaseResponse;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetProjectBasicDetailsResponse
        extends BaseResponse
{

    /**
     * SerializedName fixes the JSON key independently of the Java field name. Expose only has
     * effect when Gson is built to exclude unannotated fields. The list stays null when the key is
     * absent.
     */
    @SerializedName("ProjectsBasicDetails")
    @Expose
    private List<ProjectsBasicDetail> projectsBasicDetails = null;
    @SerializedName("WbsId")
    @Expose
    private Integer wbsId;

    public List<ProjectsBasicDetail> getProjectsBasicDetails() {
        return projectsBasicDetails;
    }

    public void setProjectsBasicDetails(List<ProjectsBasicDetail> projectsBasicDetails) {
        this.projectsBasicDetails = projectsBasicDetails;
    }

    public Integer getWbsId() {
        return wbsId;
    }

    public void setWbsId(Integer wbsId) {
        this.wbsId = wbsId;
    }

}
