/*
 * Describes one group entry in the userGroupDetails list of UserDetailsListResponse, mapped by
 * Gson from the keys GroupCode, GroupDesc and IsPrimary.
 */
package com.app.wrench.smartprojectipms.model.DefectAndNcr.SnagList;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UserGroupDetail {

    @SerializedName("GroupCode")
    @Expose
    private Integer groupCode;
    @SerializedName("GroupDesc")
    @Expose
    private String groupDesc;
    /**
     * A boxed Integer rather than a boolean, so it holds whatever number the JSON sends, or null
     * when the key is missing.
     */
    @SerializedName("IsPrimary")
    @Expose
    private Integer isPrimary;

    public Integer getGroupCode() {
        return groupCode;
    }

    public void setGroupCode(Integer groupCode) {
        this.groupCode = groupCode;
    }

    public String getGroupDesc() {
        return groupDesc;
    }

    public void setGroupDesc(String groupDesc) {
        this.groupDesc = groupDesc;
    }

    public Integer getIsPrimary() {
        return isPrimary;
    }

    public void setIsPrimary(Integer isPrimary) {
        this.isPrimary = isPrimary;
    }
}
