/*
 * Holds one document tied to an issue: its identifiers, number, description and sheet, order id
 * and order number, creation time as text, status, two revision values, a version and two further
 * integer codes. Every accessor passes its value straight through, with nothing validated,
 * converted or computed, so callers get back exactly what they stored, null included.
 */
package com.app.wrench.smartprojectipms.customDataClasses.IssueDetails;

public class IssueDocuments {
    public Integer getISSUE_ID() {
        return ISSUE_ID;
    }

    public void setISSUE_ID(Integer ISSUE_ID) {
        this.ISSUE_ID = ISSUE_ID;
    }

    public Integer getIDOC_ID() {
        return IDOC_ID;
    }

    public void setIDOC_ID(Integer IDOC_ID) {
        this.IDOC_ID = IDOC_ID;
    }

    public String getDOC_NO() {
        return DOC_NO;
    }

    public void setDOC_NO(String DOC_NO) {
        this.DOC_NO = DOC_NO;
    }

    public String getDOC_DESCRIPTION() {
        return DOC_DESCRIPTION;
    }

    public void setDOC_DESCRIPTION(String DOC_DESCRIPTION) {
        this.DOC_DESCRIPTION = DOC_DESCRIPTION;
    }

    public String getSHEET_NO() {
        return SHEET_NO;
    }

    public void setSHEET_NO(String SHEET_NO) {
        this.SHEET_NO = SHEET_NO;
    }

    public Integer getORDER_ID() {
        return ORDER_ID;
    }

    public void setORDER_ID(Integer ORDER_ID) {
        this.ORDER_ID = ORDER_ID;
    }

    public String getCREATED_ON() {
        return CREATED_ON;
    }

    public void setCREATED_ON(String CREATED_ON) {
        this.CREATED_ON = CREATED_ON;
    }

    /**
     * All Integer fields here can be null, so unboxing getDOC_STATUS, getINT_REV_NO or
     * getVERSION_NO into an int throws NullPointerException until a value has been set.
     */
    public Integer getDOC_STATUS() {
        return DOC_STATUS;
    }

    public void setDOC_STATUS(Integer DOC_STATUS) {
        this.DOC_STATUS = DOC_STATUS;
    }

    /**
     * USER_REV_NO_VALUE is a String and INT_REV_NO is an Integer, stored independently, so setting
     * one never changes the other and nothing keeps the two revision values consistent.
     */
    public String getUSER_REV_NO_VALUE() {
        return USER_REV_NO_VALUE;
    }

    public void setUSER_REV_NO_VALUE(String USER_REV_NO_VALUE) {
        this.USER_REV_NO_VALUE = USER_REV_NO_VALUE;
    }

    public Integer getINT_REV_NO() {
        return INT_REV_NO;
    }

    public void setINT_REV_NO(Integer INT_REV_NO) {
        this.INT_REV_NO = INT_REV_NO;
    }

    /**
     * ORDER_NO text and the ORDER_ID number are separate fields; neither is looked up or derived
     * from the other here.
     */
    public String getORDER_NO() {
        return ORDER_NO;
    }

    public void setORDER_NO(String ORDER_NO) {
        this.ORDER_NO = ORDER_NO;
    }

    public Integer getVERSION_NO() {
        return VERSION_NO;
    }

    public void setVERSION_NO(Integer VERSION_NO) {
        this.VERSION_NO = VERSION_NO;
    }

    public Integer getGENO_KEY() {
        return GENO_KEY;
    }

    public void setGENO_KEY(Integer GENO_KEY) {
        this.GENO_KEY = GENO_KEY;
    }

    public Integer getCORR_SOURCE() {
        return CORR_SOURCE;
    }

    public void setCORR_SOURCE(Integer CORR_SOURCE) {
        this.CORR_SOURCE = CORR_SOURCE;
    }

    private Integer ISSUE_ID;
    private Integer IDOC_ID;
    private String DOC_NO;
    private String DOC_DESCRIPTION;
    private String SHEET_NO;
    private Integer ORDER_ID;
    /**
     * CREATED_ON is kept as text with no parsing or format check.
     */
    private String CREATED_ON;
    private Integer DOC_STATUS;
    private String USER_REV_NO_VALUE;
    private Integer INT_REV_NO;
    private String ORDER_NO;
    private Integer VERSION_NO;
    private Integer GENO_KEY;
    /**
     * CORR_SOURCE is the only field here with an initial value, so a fresh object returns 0 from
     * getCORR_SOURCE but null from getGENO_KEY and every other getter. setCORR_SOURCE(null) still
     * stores null.
     */
    private Integer CORR_SOURCE = 0;

}
