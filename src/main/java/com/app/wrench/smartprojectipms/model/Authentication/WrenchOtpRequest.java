/*
 * Bundles the authentication, object, OTP, source and remark values for one OTP request. It is a
 * plain holder with one getter and one setter per field and no validation.
 */
package com.app.wrench.smartprojectipms.model.Authentication;

public class WrenchOtpRequest {

    /**
     * Numeric fields are boxed Integer, so any field never set stays null instead of 0, which
     * keeps an unset value distinct from a real zero.
     */
    private Integer AUTHENTICATION_TYPE;
    private String AUTHENTICATION_ID;
    private String AUTHENTICATION_PASSWORD;
    private Integer OBJECT_TYPE;
    private Integer OBJECT_ID;
    private Integer OTP_ID;
    private Integer OTP_TYPE;
    private String OTP;
    private String SOURCE_ID;
    private String REMARKS;
    /**
     * An Integer flag rather than a boolean, so the type itself does not limit it to two values.
     */
    private Integer IS_PASSWORD_ENCRYPTED;
    private Integer OTP_SOURCE;

    public Integer getAUTHENTICATION_TYPE() {
        return AUTHENTICATION_TYPE;
    }

    public void setAUTHENTICATION_TYPE(Integer AUTHENTICATION_TYPE) {
        this.AUTHENTICATION_TYPE = AUTHENTICATION_TYPE;
    }

    public String getAUTHENTICATION_ID() {
        return AUTHENTICATION_ID;
    }

    public void setAUTHENTICATION_ID(String AUTHENTICATION_ID) {
        this.AUTHENTICATION_ID = AUTHENTICATION_ID;
    }

    public String getAUTHENTICATION_PASSWORD() {
        return AUTHENTICATION_PASSWORD;
    }

    public void setAUTHENTICATION_PASSWORD(String AUTHENTICATION_PASSWORD) {
        this.AUTHENTICATION_PASSWORD = AUTHENTICATION_PASSWORD;
    }

    public Integer getOBJECT_TYPE() {
        return OBJECT_TYPE;
    }

    public void setOBJECT_TYPE(Integer OBJECT_TYPE) {
        this.OBJECT_TYPE = OBJECT_TYPE;
    }

    public Integer getOBJECT_ID() {
        return OBJECT_ID;
    }

    public void setOBJECT_ID(Integer OBJECT_ID) {
        this.OBJECT_ID = OBJECT_ID;
    }

    public Integer getOTP_TYPE() {
        return OTP_TYPE;
    }

    public void setOTP_TYPE(Integer OTP_TYPE) {
        this.OTP_TYPE = OTP_TYPE;
    }

    public Integer getOTP_ID() {
        return OTP_ID;
    }

    public void setOTP_ID(Integer OTP_ID) {
        this.OTP_ID = OTP_ID;
    }

    public String getOTP() {
        return OTP;
    }

    public void setOTP(String oTP) {
        this.OTP = oTP;
    }

    public String getSOURCE_ID() {
        return SOURCE_ID;
    }

    public void setSOURCE_ID(String SOURCE_ID) {
        this.SOURCE_ID = SOURCE_ID;
    }

    public String getREMARKS() {
        return REMARKS;
    }

    public void setREMARKS(String REMARKS) {
        this.REMARKS = REMARKS;
    }

    public Integer getIS_PASSWORD_ENCRYPTED() {
        return IS_PASSWORD_ENCRYPTED;
    }

    public void setIS_PASSWORD_ENCRYPTED(Integer IS_PASSWORD_ENCRYPTED) {
        this.IS_PASSWORD_ENCRYPTED = IS_PASSWORD_ENCRYPTED;
    }

    public Integer getOTP_SOURCE() {
        return OTP_SOURCE;
    }

    public void setOTP_SOURCE(Integer OTP_SOURCE) {
        this.OTP_SOURCE = OTP_SOURCE;
    }

}
