/*
 * Response wrapper that adds a list of UserDetailsResponse profiles to BaseResponse.
 */
package com.app.wrench.smartprojectipms.model.Utilities;

import java.util.List;

public class UserDetailsResponseApiResponse extends BaseResponse{
    /**
     * Null when the reply lacks the key; under default naming the key is UserDetailsListResponse.
     */
    private List<UserDetailsResponse> UserDetailsListResponse;

    public List<UserDetailsResponse> getUserDetailsListResponse() {
        return UserDetailsListResponse;
    }

    public void setUserDetailsListResponse(List<UserDetailsResponse> userDetailsListResponse) {
        UserDetailsListResponse = userDetailsListResponse;
    }
}
