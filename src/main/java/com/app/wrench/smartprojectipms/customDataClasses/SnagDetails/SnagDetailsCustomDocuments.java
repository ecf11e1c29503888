/*
 * Mutable holder for one document row linked to a snag: document id and number, description,
 * sheet, order id and number, creation time, status, revision values, version and GENO_KEY. Each
 * accessor reads or writes its own field with no checks or conversions, so values, null included,
 * pass through exactly as set.
 */
package com.app.wrench.smartprojectipms.customDataClasses.SnagDetails;

public class SnagDetailsCustomDocuments {

    private Integer SNAG_ID;
    private Integer IDOC_ID;
    private String DOC_NO;
    private String DOC_DESCRIPTION;
    /**
     * SHEET_NO is text, unlike the numeric ids, so sorting or comparing it goes by string order,
     * where "10" comes before "9".
     */
    private String SHEET_NO;
    private Integer ORDER_ID;
    /**
     * The creation time stays a String; nothing here parses it, so a value in any format is
     * accepted.
     */
    private String CREATED_ON;
    private Integer DOC_STATUS;
    /**
     * The revision shown to users is text, while INT_REV_NO is an Integer. The class does not keep
     * the two consistent, so each must be set on its own.
     */
    private String USER_REV_NO_VALUE;
    private Integer INT_REV_NO;
    private String ORDER_NO;
    private Integer VERSION_NO;
    private Integer GENO_KEY;
    /**
     * This is the only field with a default: a fresh object returns 0 rather than null from
     * getCORR_SOURCE until a setter call replaces it, possibly with null.
     */
    private Integer CORR_SOURCE=0;

    public Integer getSNAG_ID() {
        return SNAG_ID;
    }

    public void setSNAG_ID(Integer SNAG_ID) {
        this.SNAG_ID = SNAG_ID;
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

    public Integer getDOC_STATUS() {
        return DOC_STATUS;
    }

    public void setDOC_STATUS(Integer DOC_STATUS) {
        this.DOC_STATUS = DOC_STATUS;
    }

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
}
