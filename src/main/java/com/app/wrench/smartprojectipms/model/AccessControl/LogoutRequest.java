/*
 * Gson-mapped logout request carrying only the session token under the JSON key "Token".
 */
package com.app.wrench.smartprojectipms.model.AccessControl;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LogoutRequest {
    @SerializedName("Token")
    @Expose
    private String Token;

    public String getToken() {
        return Token;
    }

    public void setToken(String token) {
        Token = token;
    }
}
