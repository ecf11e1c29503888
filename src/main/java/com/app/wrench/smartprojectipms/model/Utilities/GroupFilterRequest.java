/*
 * Request carrying filter settings: a project id, a login name, one string of selected group codes
 * and a booked-roles value, each with a getter and setter.
 */
package com.app.wrench.smartprojectipms.model.Utilities;

public class GroupFilterRequest extends BaseRequest {

    public Integer getGroupResourceFilterProjectId() {
        return GroupResourceFilterProjectId;
    }

    public void setGroupResourceFilterProjectId(Integer groupResourceFilterProjectId) {
        GroupResourceFilterProjectId = groupResourceFilterProjectId;
    }

    public String getFilterbyLoginName() {
        return FilterbyLoginName;
    }

    public void setFilterbyLoginName(String filterbyLoginName) {
        FilterbyLoginName = filterbyLoginName;
    }

    public String getSelectedGroupCodes() {
        return SelectedGroupCodes;
    }

    public void setSelectedGroupCodes(String selectedGroupCodes) {
        SelectedGroupCodes = selectedGroupCodes;
    }

    public Integer getFilterProjectBookedRoles() {
        return FilterProjectBookedRoles;
    }

    public void setFilterProjectBookedRoles(Integer filterProjectBookedRoles) {
        FilterProjectBookedRoles = filterProjectBookedRoles;
    }

    /**
     * These fields are declared after their accessors and have no annotations, so Gson writes the
     * field names as JSON keys. They are objects, so they stay null until set, and a default Gson
     * instance leaves null fields out of the output.
     */
    private Integer GroupResourceFilterProjectId;
    private String FilterbyLoginName;
    private String SelectedGroupCodes;
    private Integer FilterProjectBookedRoles;
}
