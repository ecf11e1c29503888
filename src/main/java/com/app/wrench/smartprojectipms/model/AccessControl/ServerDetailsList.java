package com.app.wrench.smartprojectipms.model.AccessControl;

/**
 * This is one entry of ServerDetailsResponseData's list. It has no annotations, so the field names
 * are the keys and their mixed casing must stay as written.
 */
public class ServerDetailsList {

    private String ServerUrl;

    private String WebAPIExternalUrl;

    private String AtomServiceURL;

    /**
     * Starts lowercase, unlike its siblings. Renaming it to match them would change its key.
     */
    private String internalServerUrl;

    private String AtomServiceExternalURL;

    private String NucleusWebAPIUrl;

    /**
     * ServerDetailsResponse has no counterpart to this field.
     */
    private String ServerIdentifier;


    /**
     * @return The ServerUrl
     */
    public String getServerUrl() {
        return ServerUrl;
    }

    /**
     * @param serverUrl The ServerUrl
     */
    public void setServerUrl(String serverUrl) {
        this.ServerUrl = serverUrl;
    }

    /**
     * @return The WebAPIExternalUrl
     */
    public String getWebAPIExternalUrl() {
        return WebAPIExternalUrl;
    }

    /**
     * @param webAPIExternalUrl The WebAPIExternalUrl
     */
    public void setWebAPIExternalUrl(String webAPIExternalUrl) {
        this.WebAPIExternalUrl = webAPIExternalUrl;
    }

    /**
     * @return The AtomServiceURL
     */
    public String getAtomServiceURL() {
        return AtomServiceURL;
    }

    /**
     * @param atomServiceURL The AtomServiceURL
     */
    public void setAtomServiceURL(String atomServiceURL) {
        this.AtomServiceURL = atomServiceURL;
    }

    /**
     * @return The internalServerUrl
     */
    public String getInternalServerUrl() {
        return internalServerUrl;
    }

    /**
     * @param internalServerUrl The internalServerUrl
     */
    public void setInternalServerUrl(String internalServerUrl) {
        this.internalServerUrl = internalServerUrl;
    }

    /**
     * @return The AtomServiceExternalURL
     */
    public String getAtomServiceExternalURL() {
        return AtomServiceExternalURL;
    }

    /**
     * @param atomServiceExternalURL The AtomServiceExternalURL
     */
    public void setAtomServiceExternalURL(String atomServiceExternalURL) {
        this.AtomServiceExternalURL = atomServiceExternalURL;
    }

    /**
     * @return The NucleusWebAPIUrl
     */
    public String getNucleusWebAPIUrl() {
        return NucleusWebAPIUrl;
    }

    /**
     * @param nucleusWebAPIUrl The NucleusWebAPIUrl
     */
    public void setNucleusWebAPIUrl(String nucleusWebAPIUrl) {
        this.NucleusWebAPIUrl = nucleusWebAPIUrl;
    }

    /**
     * @return The ServerIdentifier
     */
    public String getServerIdentifier() {
        return ServerIdentifier;
    }

    /**
     * @param serverIdentifier The ServerIdentifier
     */
    public void setServerIdentifier(String serverIdentifier) {
        this.ServerIdentifier = serverIdentifier;
    }

}
