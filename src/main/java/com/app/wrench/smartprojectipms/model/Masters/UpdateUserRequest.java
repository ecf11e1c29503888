/*
 * Request body holding a list of OUser entries with the session Token beside them. It has only
 * setters, so it is filled and then serialized.
 */
package com.app.wrench.smartprojectipms.model.Masters;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class UpdateUserRequest {

    /**
     * Sent under the lower camel case key oUser, unlike the upper-case keys inside each entry.
     */
    @SerializedName("oUser")
    @Expose
    private List<OUser> oUser;

    @SerializedName("Token")
    @Expose
    private String token;

    public void setOUser(List<OUser> oUser) {
        this.oUser = oUser;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
