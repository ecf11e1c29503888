/*
 * Response wrapper that adds a collection of GetUserListResponse entries to BaseResponse, under
 * the key UserListResponseCollection.
 */
package com.app.wrench.smartprojectipms.model.Utilities;

import com.app.wrench.smartprojectipms.model.WorkFlow.GetUserListResponse;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class UserListResponse extends BaseResponse{

    @SerializedName("UserListResponseCollection")
    @Expose
    private List<GetUserListResponse> UserListResponseCollection = null;

    public List<GetUserListResponse> getUserListResponseCollection() {
        return UserListResponseCollection;
    }
}
