/*
 * Response model exposing a UserName string, read from the UserName key, next to the BaseResponse
 * fields.
 */
package com.app.wrench.smartprojectipms.model.Utilities;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class HomeResponse extends BaseResponse {

    @SerializedName("UserName")
    @Expose
    private String UserName;

    public String getUserName() {
        return UserName;
    }
}
