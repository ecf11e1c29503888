/*
 * Gson-mapped pair of a group id and a primary marker, used as the element type of
 * ResetPasswordRequest's group list.
 */
package com.app.wrench.smartprojectipms.model.Administration;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SelectedUserGroup {

    @SerializedName("GroupID")
    @Expose
    private Integer groupID;
    /**
     * Integer rather than boolean, so it goes to JSON as a number and is omitted while it is null.
     */
    @SerializedName("IsPrimary")
    @Expose
    private Integer isPrimary;

    public Integer getGroupID() {
        return groupID;
    }

    public void setGroupID(Integer groupID) {
        this.groupID = groupID;
    }

    public Integer getIsPrimary() {
        return isPrimary;
    }

    public void setIsPrimary(Integer isPrimary) {
        this.isPrimary = isPrimary;
    }

}
