/*
 * Gson-mapped image tied to an OPERATION_ID rather than an NCR_ID. It holds a FILE_ID,
 * TEMP_FILE_URL, ORIGINAL_FILE_NAME and a base64 payload: the same keys as NCRImage, minus NCR_ID
 * and IMAGE_TYPE.
 */
package com.app.wrench.smartprojectipms.model.DefectAndNcr.NcrList;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class NCRProcessImage {

    @SerializedName("FILE_ID")
    @Expose
    private Integer FILE_ID;
    @SerializedName("TEMP_FILE_URL")
    @Expose
    private String TEMP_FILE_URL;
    @SerializedName("ORIGINAL_FILE_NAME")
    @Expose
    private String ORIGINAL_FILE_NAME;
    @SerializedName("OPERATION_ID")
    @Expose
    private Integer OPERATION_ID;
    /**
     * Base64 text of the whole file at 4 characters per 3 bytes, so a 30 KB image adds about 40 KB
     * to the JSON; decoding is left to the caller.
     */
    @SerializedName("FILE_BASE64_STRING")
    @Expose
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
