/*
 * Holds the login reply read from JSON, on top of whatever BaseResponse declares: user and login
 * identifiers, the server's id and type, several service base URLs and a language. Each field has
 * a plain getter and setter, with no checks and no derived values.
 */
package com.app.wrench.smartprojectipms.model.Authentication;

import com.app.wrench.smartprojectipms.model.Utilities.BaseResponse;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LoginResponse extends BaseResponse {
    @SerializedName("UserId")
    @Expose
    private int UserId;
    @SerializedName("LoginAction")
    @Expose
    private int LoginAction;
    @SerializedName("LoginId")
    @Expose
    private String LoginId;
    @SerializedName("LoginName")
    @Expose
    private String LoginName;
    @SerializedName("PrivateServerUrl")
    @Expose
    private String PrivateServerUrl;
    /**
     * When a key is missing, int fields such as this one stay at 0 and String fields stay null, so
     * a reply of 0 cannot be told apart from an absent key.
     */
    @SerializedName("ServerId")
    @Expose
    private int ServerId;
    @SerializedName("ServerType")
    @Expose
    private int ServerType;
    /**
     * The URL strings are stored exactly as received; nothing here trims them, checks their format
     * or adds a trailing slash.
     */
    @SerializedName("ServerUrl")
    @Expose
    private String ServerUrl;
    @SerializedName("ExternalServiceUrl")
    @Expose
    private String ExternalServiceUrl;
    @SerializedName("ExternalWebAPIUrl")
    @Expose
    private String ExternalWebAPIUrl;
    @SerializedName("Language")
    @Expose
    private String Language;
    @SerializedName("NucleusWebAPIUrl")
    @Expose
    private String NucleusWebAPIUrl;
    @SerializedName("ServiceUrl")
    @Expose
    private String ServiceUrl;

    public int getUserId() {
        return UserId;
    }

    public void setUserId(int userId) {
        UserId = userId;
    }

    public int getLoginAction() {
        return LoginAction;
    }

    public String getLoginId() {
        return LoginId;
    }

    public String getLoginName() {
        return LoginName;
    }

    public String getPrivateServerUrl() {
        return PrivateServerUrl;
    }

    public int getServerId() {
        return ServerId;
    }

    public int getServerType() {
        return ServerType;
    }

    public String getServerUrl() {
        return ServerUrl;
    }

    public String getExternalServiceUrl() {
        return ExternalServiceUrl;
    }

    public String getExternalWebAPIUrl() {
        return ExternalWebAPIUrl;
    }

    public String getLanguage() {
        return Language;
    }

    public String getNucleusWebAPIUrl() {
        return NucleusWebAPIUrl;
    }

    public String getServiceUrl() {
        return ServiceUrl;
    }

    public void setLoginAction(int loginAction) {
        LoginAction = loginAction;
    }

    public void setLoginId(String loginId) {
        LoginId = loginId;
    }

    public void setLoginName(String loginName) {
        LoginName = loginName;
    }

    public void setPrivateServerUrl(String privateServerUrl) {
        PrivateServerUrl = privateServerUrl;
    }

    public void setServerId(int serverId) {
        ServerId = serverId;
    }

    public void setServerType(int serverType) {
        ServerType = serverType;
    }

    public void setServerUrl(String serverUrl) {
        ServerUrl = serverUrl;
    }

    public void setExternalServiceUrl(String externalServiceUrl) {
        ExternalServiceUrl = externalServiceUrl;
    }

    public void setExternalWebAPIUrl(String externalWebAPIUrl) {
        ExternalWebAPIUrl = externalWebAPIUrl;
    }

    public void setLanguage(String language) {
        Language = language;
    }

    public void setNucleusWebAPIUrl(String nucleusWebAPIUrl) {
        NucleusWebAPIUrl = nucleusWebAPIUrl;
    }

    public void setServiceUrl(String serviceUrl) {
        ServiceUrl = serviceUrl;
    }
}
