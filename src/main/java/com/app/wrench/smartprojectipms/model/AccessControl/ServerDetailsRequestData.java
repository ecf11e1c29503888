package com.app.wrench.smartprojectipms.model.AccessControl;

/**
 * Unannotated, so SecretKey and InputSVCURL are the keys exactly as written. Both stay null until
 * set.
 */
public class ServerDetailsRequestData {
    private String SecretKey;

    private String InputSVCURL;

    /**
     * @return The SecretKey
     */
    public String getSecretKey() {
        return SecretKey;
    }

    /**
     * @param secretKey The SecretKey
     */
    public void setSecretKey(String secretKey) {
        this.SecretKey = secretKey;
    }

    /**
     * @return The InputSVCURL
     */
    public String getInputSVCURL() {
        return InputSVCURL;
    }

    /**
     * @param inputSVCURL The InputSVCURL
     */
    public void setInputSVCURL(String inputSVCURL) {
        this.InputSVCURL = inputSVCURL;
    }

}
