/*
 * Carries one document row linked to an NCR as mutable fields with one getter and setter each:
 * ids, document number and description, sheet, revision values, order and creation date. Nothing
 * is computed or checked. A getter returns exactly what its setter last stored, or the field's
 * initial value.
 */
package com.app.wrench.smartprojectipms.customDataClasses.NcrDetails;

public class NcrDocuments {
    private Integer NCR_ID;
    private Integer IDOC_ID;
    private String DOC_NO;
    private String DOC_DESCRIPTION;
    private String SHEET_NO;
    /**
     * ORDER_ID and ORDER_NO are independent fields; setting one never updates the other, so
     * whoever fills the object must keep them matching.
     */
    private Integer ORDER_ID;
    /**
     * CREATED_ON is held as a String, so no parsing or format check happens here.
     */
    private String CREATED_ON;
    private Integer DOC_STATUS;
    /**
     * Two revision values sit side by side, the String USER_REV_NO_VALUE and the Integer
     * INT_REV_NO, and no link between them is enforced.
     */
    private String USER_REV_NO_VALUE;
    private Integer INT_REV_NO;

    private String ORDER_NO;
    private Integer GENO_KEY;
    private Integer VERSION_NO;
    /**
     * CORR_SOURCE is the only field with an initializer: it reads 0 before any setter call, while
     * every other field reads null.
     */
    private Integer CORR_SOURCE=0;


    public Integer getNCR_ID() {
        return this.NCR_ID;
    }
    public void setNCR_ID(Integer value) {
        this.NCR_ID = value;
    }
    public Integer getIDOC_ID() {
        return this.IDOC_ID;
    }
    public void setIDOC_ID(Integer value) {
        this.IDOC_ID = value;
    }
    public String getDOC_NO() {
        return this.DOC_NO;
    }
    public void setDOC_NO(String value) {
        this.DOC_NO = value;
    }
    public String getDOC_DESCRIPTION() {
        return this.DOC_DESCRIPTION;
    }
    public void setDOC_DESCRIPTION(String value) {
        this.DOC_DESCRIPTION = value;
    }
    public String getSHEET_NO() {
        return this.SHEET_NO;
    }
    public void setSHEET_NO(String value) {
        this.SHEET_NO = value;
    }
    public Integer getORDER_ID() {
        return this.ORDER_ID;
    }
    public void setORDER_ID(Integer value) {
        this.ORDER_ID = value;
    }
    public String getCREATED_ON() {
        return this.CREATED_ON;
    }
    public void setCREATED_ON(String value) {
        this.CREATED_ON = value;
    }
    public Integer getDOC_STATUS() {
        return this.DOC_STATUS;
    }
    public void setDOC_STATUS(Integer value) {
        this.DOC_STATUS = value;
    }
    public String getUSER_REV_NO_VALUE() {
        return this.USER_REV_NO_VALUE;
    }
    public void setUSER_REV_NO_VALUE(String value) {
        this.USER_REV_NO_VALUE = value;
    }
    public Integer getINT_REV_NO() {
        return this.INT_REV_NO;
    }
    public void setINT_REV_NO(Integer value) {
        this.INT_REV_NO = value;
    }
    public String getORDER_NO() {
        return this.ORDER_NO;
    }
    public void setORDER_NO(String value) {
        this.ORDER_NO = value;
    }
    public Integer getVERSION_NO() {
        return this.VERSION_NO;
    }
    public void setVERSION_NO(Integer value) {
        this.VERSION_NO = value;
    }
    public Integer getGENO_KEY() {
        return this.GENO_KEY;
    }
    public void setGENO_KEY(Integer value) {
        this.GENO_KEY = value;
    }
    public Integer getCORR_SOURCE() {
        return this.CORR_SOURCE;
    }
    public void setCORR_SOURCE(Integer value) {
        this.CORR_SOURCE = value;
    }
}
