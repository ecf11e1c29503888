/*
 * Response wrapper that adds a list of UserGroupList entries to BaseResponse.
 */
package com.app.wrench.smartprojectipms.model.Utilities;

import java.util.List;

public class UserGroupResponse extends BaseResponse {

    private List<UserGroupList> UserGroupLists;

    public List<UserGroupList> getUserGroupLists() {
        return this.UserGroupLists;
    }

    /**
     * The parameter has the same name as the field, so the this. prefix is needed; without it the
     * assignment would only write the parameter back to itself.
     */
    public void setUserGroupLists(List<UserGroupList> UserGroupLists) {
        this.UserGroupLists = UserGroupLists;
    }
}
