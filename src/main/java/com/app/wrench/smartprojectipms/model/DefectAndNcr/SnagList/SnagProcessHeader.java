/*
 * Holds one header record of a snag process log as a Gson-mapped bean: each field is bound to an
 * exact upper-case JSON key through @SerializedName, and every accessor just reads or writes its
 * field, with no validation or conversion. The numeric fields are boxed Integers, so a key missing
 * from the JSON leaves null rather than 0, and callers that unbox them must check for null first.
 */
package com.app.wrench.smartprojectipms.model.DefectAndNcr.SnagList;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SnagProcessHeader {

    @SerializedName("OPERATION_ID")
    @Expose
    private Integer OPERATION_ID;

    @SerializedName("SNAG_PROCESS_ID")
    @Expose
    private Integer SNAG_PROCESS_ID;

    @SerializedName("SNAG_ID")
    @Expose
    private Integer SNAG_ID;

    @SerializedName("USER_ID")
    @Expose
    private Integer USER_ID;

    @SerializedName("SNAG_STATUS")
    @Expose
    private Integer SNAG_STATUS;

    @SerializedName("COMMENTS")
    @Expose
    private String COMMENTS;

    /**
     * Dates are kept as plain strings, so their format is whatever the JSON carries; nothing here
     * parses or checks them.
     */
    @SerializedName("LOG_DATE")
    @Expose
    private String LOG_DATE;

    /**
     * Status codes are raw integers whose meaning this class does not define.
     */
    @SerializedName("RECTIFICATION_STATUS")
    @Expose
    private Integer RECTIFICATION_STATUS;

    @SerializedName("RECTIFICATION_REMARKS")
    @Expose
    private String RECTIFICATION_REMARKS;

    @SerializedName("ACTUAL_FINISH_DATE")
    @Expose
    private String ACTUAL_FINISH_DATE;

    public Integer getOPERATION_ID() {
        return OPERATION_ID;
    }

    public void setOPERATION_ID(Integer OPERATION_ID) {
        this.OPERATION_ID = OPERATION_ID;
    }

    public Integer getSNAG_PROCESS_ID() {
        return SNAG_PROCESS_ID;
    }

    /**
     * Stores the argument in SNAG_PROCESS_ID; despite the parameter's name, the SNAG_ID field is
     * left untouched.
     */
    public void setSNAG_PROCESS_ID(Integer SNAG_ID) {
        this.SNAG_PROCESS_ID = SNAG_ID;
    }

    public Integer getSNAG_ID() {
        return SNAG_ID;
    }

    public void setSNAG_ID(Integer SNAG_ID) {
        this.SNAG_ID = SNAG_ID;
    }

    public Integer getUSER_ID() {
        return USER_ID;
    }

    public void setUSER_ID(Integer USER_ID) {
        this.USER_ID = USER_ID;
    }

    public Integer getSNAG_STATUS() {
        return SNAG_STATUS;
    }

    public void setSNAG_STATUS(Integer SNAG_STATUS) {
        this.SNAG_STATUS = SNAG_STATUS;
    }

    public String getCOMMENTS() {
        return COMMENTS;
    }

    public void setCOMMENTS(String COMMENTS) {
        this.COMMENTS = COMMENTS;
    }

    public String getLOG_DATE() {
        return LOG_DATE;
    }

    public void setLOG_DATE(String LOG_DATE) {
        this.LOG_DATE = LOG_DATE;
    }

    public Integer getRECTIFICATION_STATUS() {
        return RECTIFICATION_STATUS;
    }

    public void setRECTIFICATION_STATUS(Integer RECTIFICATION_STATUS) {
        this.RECTIFICATION_STATUS = RECTIFICATION_STATUS;
    }

    public String getRECTIFICATION_REMARKS() {
        return RECTIFICATION_REMARKS;
    }

    public void setRECTIFICATION_REMARKS(String RECTIFICATION_REMARKS) {
        this.RECTIFICATION_REMARKS = RECTIFICATION_REMARKS;
    }

    public String getACTUAL_FINISH_DATE() {
        return ACTUAL_FINISH_DATE;
    }

    public void setACTUAL_FINISH_DATE(String ACTUAL_FINISH_DATE) {
        this.ACTUAL_FINISH_DATE = ACTUAL_FINISH_DATE;
    }
}
