/*
 * Bundles a project's internal and external resources as two separate lists, plus two Integer
 * settings, on top of BaseResponse fields. Each accessor returns or assigns the stored reference
 * unchanged.
 */
package com.app.wrench.smartprojectipms.model.project;

import com.app.wrench.smartprojectipms.model.Utilities.BaseResponse;

import java.util.List;

public class ProjectResoucesResponse extends BaseResponse {
    private Integer ActualDurationBasedOn;
    /**
     * This AllowTimeLog is response-level. It is independent of the AllowTimeLog that each
     * ProjectResourceDetails entry carries, and nothing merges the two.
     */
    private Integer AllowTimeLog;
    /**
     * Either list may be null if never set, so iterate only after a null check.
     */
    private List<ProjectResourceDetails> ProjectResources;
    private List<ExternalResourceDetails> ProjectExternalResources;

    public List<ProjectResourceDetails> getProjectResources() {
        return ProjectResources;
    }

    public void setProjectResources(List<ProjectResourceDetails> projectResources) {
        ProjectResources = projectResources;
    }

    public List<ExternalResourceDetails> getProjectExternalResources() {
        return ProjectExternalResources;
    }

    public void setProjectExternalResources(List<ExternalResourceDetails> projectExternalResources) {
        ProjectExternalResources = projectExternalResources;
    }

    public Integer getActualDurationBasedOn() { return ActualDurationBasedOn; }

    public void setActualDurationBasedOn(Integer actualDurationBasedOn) { ActualDurationBasedOn = actualDurationBasedOn; }

    public Integer getAllowTimeLog() { return AllowTimeLog; }

    public void setAllowTimeLog(Integer allowTimeLog) { AllowTimeLog = allowTimeLog; }

}
