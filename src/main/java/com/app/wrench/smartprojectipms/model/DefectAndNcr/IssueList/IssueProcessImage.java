/*
 * Gson-mapped image record nested in IssueProcessLog, read and written through plain accessors. It
 * resembles IssueImage but has no ISSUE_ID or IMAGE_TYPE, and its ids are boxed Integers, so they
 * stay null rather than 0 when absent from the JSON.
 */
package com.app.wrench.smartprojectipms.model.DefectAndNcr.IssueList;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

//Model for the images of an issue process
public class IssueProcessImage {

    @Expose
    @SerializedName("FILE_ID")
    private Integer FILE_ID;

    @Expose
    @SerializedName("TEMP_FILE_URL")
    private String TEMP_FILE_URL;

    @Expose
    @SerializedName("ORIGINAL_FILE_NAME")
    private String ORIGINAL_FILE_NAME;

    @Expose
    @SerializedName("OPERATION_ID")
    private Integer OPERATION_ID;

    /**
     * The content travels as a Base64 string inside the JSON body, so an image adds about a third
     * more than its raw size to the payload.
     */
    @Expose
    @SerializedName("FILE_BASE64_STRING")
    private String FILE_BASE64_STRING;

    public Integer getFILE_ID() {
        return FILE_ID;
    }

    public void setFILE_ID(Integer FILE_ID) {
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

    public Integer getOPERATION_ID() {
        return OPERATION_ID;
    }

    public void setOPERATION_ID(Integer OPERATION_ID) {
        this.OPERATION_ID = OPERATION_ID;
    }

    public String getFILE_BASE64_STRING() {
        return FILE_BASE64_STRING;
    }

    public void setFILE_BASE64_STRING(String FILE_BASE64_STRING) {
        this.FILE_BASE64_STRING = FILE_BASE64_STRING;
    }
}
