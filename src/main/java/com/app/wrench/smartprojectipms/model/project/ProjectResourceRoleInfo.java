/*
 * One entry of the ResourceRoles list in ProjectResourceRolesResponse. It holds a group id, a
 * group code and description, a budgeted duration and a SelectedRoles value, each behind a plain
 * getter and setter.
 */
package com.app.wrench.smartprojectipms.model.project;

public class ProjectResourceRoleInfo {
    private Integer UserGroupId;
    private Integer GroupCode;
    private String GroupDescription;
    /**
     * BudgetedDuration is a boxed Double and SelectedRoles a boxed Integer. Either may be null and
     * must be checked before unboxing.
     */
    private Double BudgetedDuration;
    private Integer SelectedRoles;

    public Integer getUserGroupId() {
        return UserGroupId;
    }

    public void setUserGroupId(Integer userGroupId) {
        UserGroupId = userGroupId;
    }

    public Integer getGroupCode() {
        return GroupCode;
    }

    public void setGroupCode(Integer groupCode) {
        GroupCode = groupCode;
    }

    public String getGroupDescription() { return GroupDescription; }

    public void setGroupDescription(String groupDescription) { GroupDescription = groupDescription; }

    public Double getBudgetedDuration() { return BudgetedDuration; }

    public void setBudgetedDuration(Double budgetedDuration) { BudgetedDuration = budgetedDuration; }

    public Integer getSelectedRoles() { return SelectedRoles; }

    public void setSelectedRoles(Integer selectedRoles) { SelectedRoles = selectedRoles; }

}
