/*
 * Request base holding a LoginName and a Token, each mapped to the JSON key of the same name; it
 * does not extend BaseRequest.
 */
package com.app.wrench.smartprojectipms.model.Utilities;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class NucleusBaseRequest {

    @SerializedName("LoginName")
    @Expose
    private String LoginName;
    @SerializedName("Token")
    @Expose
    private String Token;

    public String getToken() {
        return Token;
    }

    public void setToken(String token) {
        Token = token;
    }

    public String getLoginName() {
        return LoginName;
    }

    public void setLoginName(String loginName) {
        LoginName = loginName;
    }
}
