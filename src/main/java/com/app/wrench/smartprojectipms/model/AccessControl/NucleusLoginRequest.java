package com.app.wrench.smartprojectipms.model.AccessControl;

/**
 * There are no serialization annotations, so a field-reflecting serializer such as Gson uses these
 * exact uppercase names as keys. Renaming a field changes the payload.
 */
public class NucleusLoginRequest {

    /**
     * Boxed fields stay null until set, and Gson omits null fields by default.
     */
    private Integer SERVER_ID;

    private String LOGIN_NAME;

    private String PASSWORD;

    private String OTP;

    private String WORKSTATION_ID;

    private String WORKSTATION_NAME;

    private String TIME_ZONE_ID;

    private String LANGUAGE;

    /**
     * This flag is an Integer rather than a boolean, and the setter accepts any value, including
     * null.
     */
    private Integer IS_PASSWORD_ENCRYPTED;

    /**
     * @return The SERVERID
     */
    public Integer getSERVER_ID() {
        return SERVER_ID;
    }

    /**
     * @param serverId The SERVERID
     */
    public void setSERVER_ID(Integer serverId) {
        this.SERVER_ID = serverId;
    }

    /**
     * @return The LoginName
     */
    public String getLOGIN_NAME() {
        return LOGIN_NAME;
    }

    /**
     * @param loginName The LoginName
     */
    public void setLOGIN_NAME(String loginName) {
        this.LOGIN_NAME = loginName;
    }

    /**
     * @return The Password
     */
    public String getPASSWORD() {
        return PASSWORD;
    }

    /**
     * @param password The Password
     */
    public void setPASSWORD(String password) {
        this.PASSWORD = password;
    }

    /**
     * @return The OTP
     */
    public String getOTP() {
        return OTP;
    }

    /**
     * @param oTP The OTP
     */
    public void setOTP(String oTP) {
        this.OTP = oTP;
    }

    /**
     * @return The WorkstationID
     */
    public String getWORKSTATION_ID() {
        return WORKSTATION_ID;
    }

    /**
     * @param workstationId The WorkstationID
     */
    public void setWORKSTATION_ID(String workstationId) {
        this.WORKSTATION_ID = workstationId;
    }

    /**
     * @return The WorkstationName
     */
    public String getWORKSTATION_NAME() {
        return WORKSTATION_NAME;
    }

    /**
     * @param workstationName The WorkstationName
     */
    public void setWORKSTATION_NAME(String workstationName) {
        this.WORKSTATION_NAME = workstationName;
    }

    /**
     * @return The TimeZoneId
     */
    public String getTIME_ZONE_ID() {
        return TIME_ZONE_ID;
    }

    /**
     * @param timeZoneId The TimeZoneId
     */
    public void setTIME_ZONE_ID(String timeZoneId) {
        this.TIME_ZONE_ID = timeZoneId;
    }

    /**
     * @return The Language
     */
    public String getLANGUAGE() {
        return LANGUAGE;
    }

    /**
     * @param language The Language
     */
    public void setLANGUAGE(String language) {
        this.LANGUAGE = language;
    }

    /**
     * @return The IsPasswordEncrypted
     */
    public Integer getIS_PASSWORD_ENCRYPTED() {
        return IS_PASSWORD_ENCRYPTED;
    }

    /**
     * @param isPasswordEncrypted The IsPasswordEncrypted
     */
    public void setIS_PASSWORD_ENCRYPTED(Integer isPasswordEncrypted) {
        this.IS_PASSWORD_ENCRYPTED = isPasswordEncrypted;
    }

}
