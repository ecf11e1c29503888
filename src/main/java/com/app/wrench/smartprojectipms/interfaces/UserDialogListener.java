/*
 * Callbacks for a user dialog: one receives the selected user list, the other signals cancel.
 */
package com.app.wrench.smartprojectipms.interfaces;

import com.app.wrench.smartprojectipms.model.WorkFlow.GetUserListResponse;

import java.util.List;

public interface UserDialogListener {

    void userDialogList(List<GetUserListResponse> userDialog);

    void userDialogCanceled();
}
