/*
 * Declares two result and error callback pairs: a user list as UserListResponse and user list
 * details as a generic DataResponse, with failures reported as Strings.
 */
package com.app.wrench.smartprojectipms.view;

import com.app.wrench.smartprojectipms.model.DefectAndNcr.DataResponse;
import com.app.wrench.smartprojectipms.model.Utilities.UserListResponse;

public interface FixedByView {
    void fixedByUsersResponse(UserListResponse userListResponse);

    void fixedByUsersError(String error);

    void getUserListDetailsResponse(DataResponse body);

    void getUserListDetailsResponseError(String error);
}
