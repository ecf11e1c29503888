/*
 * Gson-mapped record for one image attached to an issue, read and written through plain getters
 * and setters with no logic of its own. Each field's JSON key is fixed by @SerializedName, and
 * @Expose marks it for Gson instances built to skip unannotated fields.
 */
package com.app.wrench.smartprojectipms.model.DefectAndNcr.IssueList;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class IssueImage {
    /**
     * Primitive int fields become 0, not null, when their key is missing from incoming JSON, so a
     * zero here cannot be told apart from an absent value.
     */
    @Expose
    @SerializedName("OPERATION_ID")
    int OPERATION_ID;

    @Expose
    @SerializedName("ISSUE_ID")
    int ISSUE_ID;

    @Expose
    @SerializedName("FILE_ID")
    int FILE_ID;

    @Expose
    @SerializedName("TEMP_FILE_URL")
    String TEMP_FILE_URL;

    @Expose
    @SerializedName("ORIGINAL_FILE_NAME")
    String ORIGINAL_FILE_NAME;

    @Expose
    @SerializedName("FILE_BASE64_STRING")
    String FILE_BASE64_STRING;

    /**
     * Unlike the int fields, this Integer stays null when absent, and a default Gson leaves null
     * fields out of the JSON it writes.
     */
    @Expose
    @SerializedName("IMAGE_TYPE")
    private Integer IMAGE_TYPE ;

    public int getOPERATION_ID() {
        return OPERATION_ID;
    }

    public void setOPERATION_ID(int OPERATION_ID) {
        this.OPERATION_ID = OPERATION_ID;
    }

    public int getISSUE_ID() {
        return ISSUE_ID;
    }

    public void setISSUE_ID(int ISSUE_ID) {
        this.ISSUE_ID = ISSUE_ID;
    }

    public int getFILE_ID() {
        return FILE_ID;
    }

    public void setFILE_ID(int FILE_ID) {
        this.FILE_ID = FILE_ID;
    }

    public String getTEMP_FILE_URL() {
        return TEMP_FILE_URL;
    }

    public void setTEMP_FILE_URL(String TEMP_FILE_URL) {
        this.TEMP_FILE_URL = TEMP_FILE_URL;
    }

    public String getORIGINAL_FILE_NAME() {
        return ORIGINAL_FILE_NAME;
    }

    public void setORIGINAL_FILE_NAME(String ORIGINAL_FILE_NAME) {
        this.ORIGINAL_FILE_NAME = ORIGINAL_FILE_NAME;
    }

    public String getFILE_BASE64_STRING() {
        return FILE_BASE64_STRING;
    }

    public void setFILE_BASE64_STRING(String FILE_BASE64_STRING) {
        this.FILE_BASE64_STRING = FILE_BASE64_STRING;
    }

    public Integer getIMAGE_TYPE() {
        return IMAGE_TYPE;
    }

    public void setIMAGE_TYPE(Integer IMAGE_TYPE) {
        this.IMAGE_TYPE = IMAGE_TYPE;
    }
}
