/*
 * Collects login values through setters only. LoginName, Password, ServerId, WorkStationId and
 * PasswordEncrypted are public and can be read directly, while NeedsOTP, OTP and Token stay
 * private with no getter.
 */
package com.app.wrench.smartprojectipms.model.Authentication;

public class LoginRequest {
    /**
     * A boxed Boolean, so it stays null until setNeedsOTP autoboxes a primitive value into it.
     */
    private Boolean NeedsOTP;
    private String OTP;
    public String LoginName;
    public String Password;
    public int ServerId;
    public String WorkStationId;
    public int PasswordEncrypted;
    /**
     * Token starts null, the same value it would get by default.
     */
    private String Token=null;

    public void setLoginName(String loginName) {
        LoginName = loginName;
    }

    public void setPassword(String password) {
        Password = password;
    }

    public void setServerId(int serverId) {
        ServerId = serverId;
    }

    public void setWorkStationId(String workStationId) {
        WorkStationId = workStationId;
    }

    public void setPasswordEncrypted(int passwordEncrypted) {
        PasswordEncrypted = passwordEncrypted;
    }

    public void setToken(String token) {
        Token = token;
    }

    public void setNeedsOTP(boolean needsOTP) {
        NeedsOTP = needsOTP;
    }

    public void setOTP(String OTP) {
        this.OTP = OTP;
    }
}
