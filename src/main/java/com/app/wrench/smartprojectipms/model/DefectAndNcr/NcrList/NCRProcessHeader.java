/*
 * Gson-mapped record of one step taken on an NCR: the acting USER_ID, the resulting NCR_STATUS and
 * rectification status, comments and remarks, a LOG_DATE and an ACTUAL_FINISH_DATE, keyed by
 * NCR_ID, OPERATION_ID and NCR_PROCESS_ID. Every field is a boxed type or a String, so absent keys
 * stay null, and nothing is validated or converted here.
 */
package com.app.wrench.smartprojectipms.model.DefectAndNcr.NcrList;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class NCRProcessHeader {

    @SerializedName("OPERATION_ID")
    @Expose
    private Integer OPERATION_ID;
    @SerializedName("NCR_ID")
    @Expose
    private Integer NCR_ID;
    @SerializedName("USER_ID")
    @Expose
    private Integer USER_ID;
    @SerializedName("NCR_STATUS")
    @Expose
    private Integer NCR_STATUS;
    @SerializedName("COMMENTS")
    @Expose
    private String COMMENTS;
    /**
     * The key here is RECTIFICATION_STATUS, while the matching field in NCRHeader uses
     * RECTIFICAION_STATUS, so moving a value between the two classes has to go through the
     * getters.
     */
    @SerializedName("RECTIFICATION_STATUS")
    @Expose
    private Integer RECTIFICATION_STATUS;
    @SerializedName("RECTIFICATION_REMARKS")
    @Expose
    private String RECTIFICATION_REMARKS;
    /**
     * LOG_DATE and ACTUAL_FINISH_DATE are Strings copied verbatim from the JSON, and no format is
     * checked or converted here.
     */
    @SerializedName("LOG_DATE")
    @Expose
    private String LOG_DATE;
    /**
     * NCR_PROCESS_ID is separate from NCR_ID, so several of these records can share one NCR_ID
     * while each carries its own process id.
     */
    @SerializedName("NCR_PROCESS_ID")
    @Expose
    private Integer NCR_PROCESS_ID;
    @SerializedName("ACTUAL_FINISH_DATE")
    @Expose
    private String ACTUAL_FINISH_DATE;

    public Integer getOPERATION_ID() {
        return OPERATION_ID;
    }

    public void setOPERATION_ID(Integer OPERATION_ID) {
        this.OPERATION_ID = OPERATION_ID;
    }

    public Integer getNCR_ID() {
        return NCR_ID;
    }

    public void setNCR_ID(Integer NCR_ID) {
        this.NCR_ID = NCR_ID;
    }

    public Integer getUSER_ID() {
        return USER_ID;
    }

    public void setUSER_ID(Integer USER_ID) {
        this.USER_ID = USER_ID;
    }

    public Integer getNCR_STATUS() {
        return NCR_STATUS;
    }

    public void setNCR_STATUS(Integer NCR_STATUS) {
        this.NCR_STATUS = NCR_STATUS;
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

    public Integer getNCR_PROCESS_ID() {
        return NCR_PROCESS_ID;
    }

    public void setNCR_PROCESS_ID(Integer NCR_PROCESS_ID) {
        this.NCR_PROCESS_ID = NCR_PROCESS_ID;
    }

    public String getACTUAL_FINISH_DATE() {
        return ACTUAL_FINISH_DATE;
    }

    public void setACTUAL_FINISH_DATE(String ACTUAL_FINISH_DATE) {
        this.ACTUAL_FINISH_DATE = ACTUAL_FINISH_DATE;
    }

}
