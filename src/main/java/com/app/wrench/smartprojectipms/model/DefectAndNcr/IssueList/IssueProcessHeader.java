/*
 * Gson-mapped header for one process log entry on an issue, carried inside IssueProcessLog
 * alongside its images. Every field is a boxed Integer or a String, so any value missing from the
 * JSON stays null and, under default Gson settings, is left out again when the object is written
 * back.
 */
package com.app.wrench.smartprojectipms.model.DefectAndNcr.IssueList;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class IssueProcessHeader {

    @Expose
    @SerializedName("OPERATION_ID")
    private Integer OPERATION_ID;

    @Expose
    @SerializedName("PROCESS_LOG_ID")
    private Integer PROCESS_LOG_ID;

    @Expose
    @SerializedName("ISSUE_ID")
    private Integer ISSUE_ID;

    @Expose
    @SerializedName("USER_ID")
    private Integer USER_ID;

    /**
     * Status codes are plain Integers with no range check or mapping in this class.
     */
    @Expose
    @SerializedName("ISSUE_STATUS")
    private Integer ISSUE_STATUS;

    @Expose
    @SerializedName("COMMENTS")
    private String COMMENTS;

    /**
     * The explicit null initialisers on this field and RECTIFICATION_REMARKS match the default
     * every other field already gets, so they change nothing about what Gson reads or writes.
     */
    @Expose
    @SerializedName("RECTIFICATION_STATUS")
    private Integer RECTIFICATION_STATUS = null;

    @Expose
    @SerializedName("RECTIFICATION_REMARKS")
    private String RECTIFICATION_REMARKS = null;

    /**
     * Dates are kept as raw strings with no parsing or checking here, so their format is whatever
     * the sender supplies and callers must agree on it.
     */
    @Expose
    @SerializedName("LOG_DATE")
    private String LOG_DATE;

    @Expose
    @SerializedName("ACTUAL_FINISH_DATE")
    private String ACTUAL_FINISH_DATE ;

    public Integer getOPERATION_ID() {
        return OPERATION_ID;
    }

    public void setOPERATION_ID(Integer OPERATION_ID) {
        this.OPERATION_ID = OPERATION_ID;
    }

    public Integer getPROCESS_LOG_ID() {
        return PROCESS_LOG_ID;
    }

    public void setPROCESS_LOG_ID(Integer PROCESS_LOG_ID) {
        this.PROCESS_LOG_ID = PROCESS_LOG_ID;
    }

    public Integer getISSUE_ID() {
        return ISSUE_ID;
    }

    public void setISSUE_ID(Integer ISSUE_ID) {
        this.ISSUE_ID = ISSUE_ID;
    }

    public Integer getUSER_ID() {
        return USER_ID;
    }

    public void setUSER_ID(Integer USER_ID) {
        this.USER_ID = USER_ID;
    }

    public Integer getISSUE_STATUS() {
        return ISSUE_STATUS;
    }

    public void setISSUE_STATUS(Integer ISSUE_STATUS) {
        this.ISSUE_STATUS = ISSUE_STATUS;
    }

    public String getCOMMENTS() {
        return COMMENTS;
    }

    public void setCOMMENTS(String COMMENTS) {
        this.COMMENTS = COMMENTS;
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

    public String getLOG_DATE() {
        return LOG_DATE;
    }

    public void setLOG_DATE(String LOG_DATE) {
        this.LOG_DATE = LOG_DATE;
    }

    public String getACTUAL_FINISH_DATE() {
        return ACTUAL_FINISH_DATE;
    }

    public void setACTUAL_FINISH_DATE(String ACTUAL_FINISH_DATE) {
        this.ACTUAL_FINISH_DATE = ACTUAL_FINISH_DATE;
    }
}
