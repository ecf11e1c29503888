/*
 * Gson-mapped reply carrying a set of server and service URLs on top of the shared BaseResponse
 * fields. Each @SerializedName key repeats its field name exactly, so the incoming JSON must use
 * the same capitalization for the value to bind. There is no ServerIdentifier field, so such a key
 * in the JSON is skipped, as Gson ignores unknown keys by default. @Expose only has an effect when
 * the Gson instance is built to exclude fields that lack it.
 */
package com.app.wrench.smartprojectipms.model.AccessControl;

import com.app.wrench.smartprojectipms.model.Utilities.BaseResponse;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ServerDetailsResponse extends BaseResponse {

    @SerializedName("ServerUrl")
    @Expose
    private String ServerUrl;

    @SerializedName("AtomServiceURL")
    @Expose
    private String AtomServiceURL;

    @SerializedName("AtomServiceExternalURL")
    @Expose
    private String AtomServiceExternalURL;

    /**
     * This key is the only one that starts with a lower-case letter, so a JSON key spelled
     * "InternalServerUrl" would not bind and the field would stay null.
     */
    @SerializedName("internalServerUrl")
    @Expose
    private String internalServerUrl;

    @SerializedName("WebAPIExternalUrl")
    @Expose
    private String WebAPIExternalUrl;

    @SerializedName("NucleusWebAPIUrl")
    @Expose
    private String NucleusWebAPIUrl;

    public String getServerUrl() {
        return ServerUrl;
    }

    public void setServerUrl(String serverUrl) {
        ServerUrl = serverUrl;
    }

    public void setAtomServiceURL(String atomServiceURL) {
        AtomServiceURL = atomServiceURL;
    }

    public String getAtomServiceExternalURL() {
        return AtomServiceExternalURL;
    }

    public void setAtomServiceExternalURL(String atomServiceExternalURL) {
        AtomServiceExternalURL = atomServiceExternalURL;
    }

    public void setNucleusWebAPIUrl(String nucleusWebAPIUrl) {
        NucleusWebAPIUrl = nucleusWebAPIUrl;
    }

    public void setWebAPIExternalUrl(String webAPIExternalUrl) {
        WebAPIExternalUrl = webAPIExternalUrl;
    }

    public void setInternalServerUrl(String internalServerUrl) {
        this.internalServerUrl = internalServerUrl;
    }


    public String getAtomServiceURL() {
        return AtomServiceURL;
    }

    public String getNucleusWebAPIUrl() {
        return NucleusWebAPIUrl;
    }

    public String getWebAPIExternalUrl() {
        return WebAPIExternalUrl;
    }

    public String getInternalServerUrl() {
        return internalServerUrl;
    }
}
