/*
 * Standalone request with public LoginName and ServerId fields and only setters; it does not
 * extend BaseRequest.
 */
package com.app.wrench.smartprojectipms.model.Utilities;

public class HomeRequest {
    public String LoginName;
    public int ServerId;

    public void setLoginName(String loginName) {
        LoginName = loginName;
    }

    public void setServerId(int serverId) {
        ServerId = serverId;
    }
}
