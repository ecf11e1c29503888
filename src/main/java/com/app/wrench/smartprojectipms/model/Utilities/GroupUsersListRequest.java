/*
 * Request holding a project id, a list of group ids and an OriginFiltering value, each mapped to
 * the JSON key of the same name.
 */
package com.app.wrench.smartprojectipms.model.Utilities;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GroupUsersListRequest extends BaseRequest {
    @SerializedName("ProjectId")
    @Expose
    private Integer ProjectId;
    /**
     * A default Gson instance leaves out a null list but writes an empty list as [], so the two
     * reach the server differently.
     */
    @SerializedName("GroupIds")
    @Expose
    private List<Integer> GroupIds;
    @SerializedName("OriginFiltering")
    @Expose
    private Integer OriginFiltering;

    public Integer getProjectId() {
        return ProjectId;
    }

    public void setProjectId(Integer projectId) {
        ProjectId = projectId;
    }

    public List<Integer> getGroupIds() {
        return GroupIds;
    }

    public void setGroupIds(List<Integer> groupIds) {
        GroupIds = groupIds;
    }

    public Integer getOriginFiltering() {
        return OriginFiltering;
    }

    public void setOriginFiltering(Integer originFiltering) {
        OriginFiltering = originFiltering;
    }
}
