/*
 * Carries one origin entry with code, name, contact, address and audit fields. Each field has a
 * getter and setter that store or return it unchanged. Numeric fields are Integer wrappers and the
 * rest are Strings, so every field reads null until it is set. The accessor names keep the fields'
 * upper-case spelling, as in getORIGIN_ID. No value is validated, parsed or derived from another;
 * LAST_EDITED_ON, for example, is held as text in whatever format the caller supplies. The class
 * does not implement Serializable.
 */
package com.app.wrench.smartprojectipms.customDataClasses;

public class OriginListCustomClass {

    private Integer ORIGIN_ID;

    /**
     * Integer ORIGIN and String ORIGIN_STR are independent fields; setting one leaves the other as
     * it was.
     */
    private Integer ORIGIN;

    private String ORIGIN_STR;

    private String ORIGIN_TYPE;

    private String ORIGIN_CODE;

    private String ORIGIN_NAME;

    /**
     * The three address lines and CITY are separate Strings, and nothing here joins them into one
     * address.
     */
    private String ADDR1;

    private String ADDR2;

    private String ADDR3;

    private String CITY;

    private String PHONE;

    private String MOBILE;

    private String FAX;

    /**
     * Stored as given, with no check that the text is a well-formed e-mail address.
     */
    private String EMAIL;

    private String DOC_ORIGIN;

    private Integer SRV_ID;

    /**
     * Integer rather than Boolean, so it can hold any number or null.
     */
    private Integer USED_IN_DOCCAT;

    private String LAST_EDITED_BY;

    /**
     * Text rather than a date type, so ordering or comparing these values needs parsing by the
     * caller.
     */
    private String LAST_EDITED_ON;

    /**
     * Integer with no unit or bound enforced here. It is null when unset, so unboxing it to int at
     * that point throws NullPointerException.
     */
    private Integer MAXIMUM_ALLOWED_FILE_SIZE;

    private Integer VENDOR_REGISTRATION_ID;

    private Integer TEMPLATE_ID;

    public Integer getORIGIN_ID() {
        return ORIGIN_ID;
    }

    /**
     * Parameter names match the field names, which is why each setter writes through this.
     */
    public void setORIGIN_ID(Integer ORIGIN_ID) {
        this.ORIGIN_ID = ORIGIN_ID;
    }

    public Integer getORIGIN() {
        return ORIGIN;
    }

    public void setORIGIN(Integer ORIGIN) {
        this.ORIGIN = ORIGIN;
    }

    public String getORIGIN_STR() {
        return ORIGIN_STR;
    }

    public void setORIGIN_STR(String ORIGIN_STR) {
        this.ORIGIN_STR = ORIGIN_STR;
    }

    public String getORIGIN_TYPE() {
        return ORIGIN_TYPE;
    }

    public void setORIGIN_TYPE(String ORIGIN_TYPE) {
        this.ORIGIN_TYPE = ORIGIN_TYPE;
    }

    public String getORIGIN_CODE() {
        return ORIGIN_CODE;
    }

    public void setORIGIN_CODE(String ORIGIN_CODE) {
        this.ORIGIN_CODE = ORIGIN_CODE;
    }

    public String getORIGIN_NAME() {
        return ORIGIN_NAME;
    }

    public void setORIGIN_NAME(String ORIGIN_NAME) {
        this.ORIGIN_NAME = ORIGIN_NAME;
    }

    public String getADDR1() {
        return ADDR1;
    }

    public void setADDR1(String ADDR1) {
        this.ADDR1 = ADDR1;
    }

    public String getADDR2() {
        return ADDR2;
    }

    public void setADDR2(String ADDR2) {
        this.ADDR2 = ADDR2;
    }

    public String getADDR3() {
        return ADDR3;
    }

    public void setADDR3(String ADDR3) {
        this.ADDR3 = ADDR3;
    }

    public String getCITY() {
        return CITY;
    }

    public void setCITY(String CITY) {
        this.CITY = CITY;
    }

    public String getPHONE() {
        return PHONE;
    }

    public void setPHONE(String PHONE) {
        this.PHONE = PHONE;
    }

    public String getMOBILE() {
        return MOBILE;
    }

    public void setMOBILE(String MOBILE) {
        this.MOBILE = MOBILE;
    }

    public String getFAX() {
        return FAX;
    }

    public void setFAX(String FAX) {
        this.FAX = FAX;
    }

    public String getEMAIL() {
        return EMAIL;
    }

    public void setEMAIL(String EMAIL) {
        this.EMAIL = EMAIL;
    }

    public String getDOC_ORIGIN() {
        return DOC_ORIGIN;
    }

    public void setDOC_ORIGIN(String DOC_ORIGIN) {
        this.DOC_ORIGIN = DOC_ORIGIN;
    }

    public Integer getSRV_ID() {
        return SRV_ID;
    }

    public void setSRV_ID(Integer SRV_ID) {
        this.SRV_ID = SRV_ID;
    }

    public Integer getUSED_IN_DOCCAT() {
        return USED_IN_DOCCAT;
    }

    public void setUSED_IN_DOCCAT(Integer USED_IN_DOCCAT) {
        this.USED_IN_DOCCAT = USED_IN_DOCCAT;
    }

    public String getLAST_EDITED_BY() {
        return LAST_EDITED_BY;
    }

    public void setLAST_EDITED_BY(String LAST_EDITED_BY) {
        this.LAST_EDITED_BY = LAST_EDITED_BY;
    }

    public String getLAST_EDITED_ON() {
        return LAST_EDITED_ON;
    }

    public void setLAST_EDITED_ON(String LAST_EDITED_ON) {
        this.LAST_EDITED_ON = LAST_EDITED_ON;
    }

    public Integer getMAXIMUM_ALLOWED_FILE_SIZE() {
        return MAXIMUM_ALLOWED_FILE_SIZE;
    }

    public void setMAXIMUM_ALLOWED_FILE_SIZE(Integer MAXIMUM_ALLOWED_FILE_SIZE) {
        this.MAXIMUM_ALLOWED_FILE_SIZE = MAXIMUM_ALLOWED_FILE_SIZE;
    }

    public Integer getVENDOR_REGISTRATION_ID() {
        return VENDOR_REGISTRATION_ID;
    }

    public void setVENDOR_REGISTRATION_ID(Integer VENDOR_REGISTRATION_ID) {
        this.VENDOR_REGISTRATION_ID = VENDOR_REGISTRATION_ID;
    }

    public Integer getTEMPLATE_ID() {
        return TEMPLATE_ID;
    }

    public void setTEMPLATE_ID(Integer TEMPLATE_ID) {
        this.TEMPLATE_ID = TEMPLATE_ID;
    }
}
