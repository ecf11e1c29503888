/*
 * Declares one callback pair that delivers a user and group list, or a String error.
 */
package com.app.wrench.smartprojectipms.view;

import com.app.wrench.smartprojectipms.model.Utilities.UserListResponse;

public interface UserSelectionWorkflowView {
    void userSelectionUsersAndGroups(UserListResponse body);

    void userSelectionUsersAndGroupsError(String s);
}
