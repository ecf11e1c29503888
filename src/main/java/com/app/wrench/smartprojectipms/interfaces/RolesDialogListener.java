/*
 * Single callback delivering the list of user groups chosen in a roles dialog.
 */
package com.app.wrench.smartprojectipms.interfaces;

import com.app.wrench.smartprojectipms.model.Utilities.UserGroupList;

import java.util.List;

public interface RolesDialogListener {

    void rolesDialogValue(List<UserGroupList> specialisationCustomClasses);
}
