/*
 * Gson-mapped image attached to an NCR and scoped by NCR_ID and OPERATION_ID. It carries the same
 * FILE_ID, TEMP_FILE_URL and ORIGINAL_FILE_NAME as NCRFile, plus an IMAGE_TYPE code and the image
 * content as a base64 string, and NCRList holds these in nCRImages.
 */
package com.app.wrench.smartprojectipms.model.DefectAndNcr.NcrList;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class NCRImage {

    @SerializedName("OPERATION_ID")
    @Expose
    private Integer OPERATION_ID;
    @SerializedName("NCR_ID")
    @Expose
    private Integer NCR_ID;
    @SerializedName("FILE_ID")
    @Expose
    private Integer FILE_ID;
    /**
     * Bare Integer code; this class defines no set of allowed values.
     */
    @SerializedName("IMAGE_TYPE")
    @Expose
    private Integer IMAGE_TYPE;
    @SerializedName("TEMP_FILE_URL")
    @Expose
    private String TEMP_FILE_URL;
    @SerializedName("ORIGINAL_FILE_NAME")
    @Expose
    private String ORIGINAL_FILE_NAME;
    /**
     * The whole file content as base64 text, which takes 4 characters for every 3 bytes, so a 300
     * KB image adds about 400 KB to the JSON; decoding is left to the caller.
     */
    @SerializedName("FILE_BASE64_STRING")
    @Expose
    private String FILE_BASE64_STRING;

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

    public Integer getFILE_ID() {
        return FILE_ID;
    }

    public void setFILE_ID(Integer FILE_ID) {
        this.FILE_ID = FILE_ID;
    }

    public Integer getIMAGE_TYPE() {
        return IMAGE_TYPE;
    }

    public void setIMAGE_TYPE(Integer IMAGE_TYPE) {
        this.IMAGE_TYPE = IMAGE_TYPE;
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
}
