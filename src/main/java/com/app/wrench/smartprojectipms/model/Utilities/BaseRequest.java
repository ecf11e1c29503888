/*
 * Holds the session and client context that ActivityRequest, ApprovalRequirementListRequest,
 * AreaListRequest and ChangeObjectReadStatusRequest inherit: server id, login name, token, time
 * zone data and a secret key. Only SecretKey has a getter; the other fields are set before
 * sending, and no method here reads them.
 */
package com.app.wrench.smartprojectipms.model.Utilities;

public class BaseRequest {
    private Integer ServerId;
    private String LoginName;
    private String Token;
    private String ClientTimeZoneOffset;
    private String ClientTimeZone;
    private String ClientTimeZoneToken;
    private  String SecretKey;

    public String getSecretKey() {
        return SecretKey;
    }

    public void setSecretKey(String secretKey) {
        SecretKey = secretKey;
    }

    public void setLoginName(String loginName) {
        LoginName = loginName;
    }

    public void setToken(String token) {
        Token = token;
    }

    public void setServerId(Integer serverId) {


        ServerId = serverId;
    }

    public void setClientTimeZoneOffset(String clientTimeZoneOffset) {
        ClientTimeZoneOffset = clientTimeZoneOffset;
    }

    public void setClientTimeZoneToken(String clientTimeZoneToken) {
        ClientTimeZoneToken = clientTimeZoneToken;
    }

    public void setClientTimeZone(String clientTimeZone) {
        ClientTimeZone = clientTimeZone;
    }
}
