/*
 * Gson writes the login name under the key LoginName. Only a setter exists, so the value is set
 * and sent but not read back here.
 */
package com.app.wrench.smartprojectipms.model.Administration;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A user whose password is reset.
 */
public class SelectedUser {

    @SerializedName("LoginName")
    @Expose
    private String loginName;

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }
}
