/*
 * Declares two callback pairs that deliver user lists, one for snag users and one for fixed-by
 * users, or else a String error.
 */
package com.app.wrench.smartprojectipms.view;

import com.app.wrench.smartprojectipms.model.Utilities.UserListResponse;

public interface SnagUsersView {
    void getSnagUserResponse(UserListResponse userListResponse);

    void getSnagUserError(String s);

    void getSnagFixedByUsersResponse(UserListResponse userListResponse);

    void getSnagFixedByUsersError(String s);
}
