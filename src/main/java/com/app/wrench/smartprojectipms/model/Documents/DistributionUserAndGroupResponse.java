/*
 * Response describing one distribution list: its id, code and description, with its users and its
 * groups in two separate lists, added to the BaseResponse fields. DistributionUser and
 * DistributionUserGroup entries also carry a list id, code and description, so the same values can
 * appear at both levels.
 */
package com.app.wrench.smartprojectipms.model.Documents;

import com.app.wrench.smartprojectipms.model.Utilities.BaseResponse;

import java.util.List;

public class DistributionUserAndGroupResponse extends BaseResponse {

    private String DistributionListCode;
    private String DistributionListDescription;
    private Integer DistributionListId;
    /**
     * Both lists are null until set, so callers must check before iterating. Each setter stores
     * the caller's list as is, without copying.
     */
    private List<DistributionUser> distributionUser;

    public List<DistributionUser> getDistributionUser() {
        return distributionUser;
    }

    public void setDistributionUser(List<DistributionUser> distributionUser) {
        this.distributionUser = distributionUser;
    }

    public List<DistributionUserGroup> getDistributionUserGroup() {
        return distributionUserGroup;
    }

    public void setDistributionUserGroup(List<DistributionUserGroup> distributionUserGroup) {
        this.distributionUserGroup = distributionUserGroup;
    }

    /**
     * Declared below its accessors; like distributionUser it stays null until
     * setDistributionUserGroup runs.
     */
    private List<DistributionUserGroup> distributionUserGroup;

    public String getDistributionListCode() {
        return DistributionListCode;
    }

    public void setDistributionListCode(String distributionListCode) {
        DistributionListCode = distributionListCode;
    }

    public String getDistributionListDescription() {
        return DistributionListDescription;
    }

    public void setDistributionListDescription(String distributionListDescription) {
        DistributionListDescription = distributionListDescription;
    }

    public Integer getDistributionListId() {
        return DistributionListId;
    }

    public void setDistributionListId(Integer distributionListId) {
        DistributionListId = distributionListId;
    }


}
