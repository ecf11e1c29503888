/*
 * Two Integer values that plain accessors set and read; both stay null until set.
 */
package com.app.wrench.smartprojectipms.customDataClasses.TaskListPage;

/**
 * Whether a project allows editing the previous actual value in bulk update.
 */
public class BulkUpdateProjectDetails {

    private Integer projectId;

    /**
     * An Integer flag rather than a boolean, so callers compare it to a number and must check for
     * null before unboxing.
     */
    private Integer enablePreviousActualValue;

    public Integer getProjectId() {
        return projectId;
    }

    public void setProjectId(Integer projectId) {
        this.projectId = projectId;
    }

    public Integer getEnablePreviousActualValue() {
        return enablePreviousActualValue;
    }

    public void setEnablePreviousActualValue(Integer enablePreviousActualValue) {
        this.enablePreviousActualValue = enablePreviousActualValue;
    }
}
