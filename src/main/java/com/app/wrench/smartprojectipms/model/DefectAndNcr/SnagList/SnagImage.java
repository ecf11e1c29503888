/*
 * Describes an image on a snag: ids, a FILE_ID, a temporary URL, the original file name, an
 * IMAGE_TYPE code and the image content as Base64 text. SnagList sends these in snagImages.
 */
package com.app.wrench.smartprojectipms.model.DefectAndNcr.SnagList;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SnagImage {
    @SerializedName("OPERATION_ID")
    @Expose
    private Integer OPERATION_ID;
    @SerializedName("SNAG_ID")
    @Expose
    private Integer SNAG_ID;
    @SerializedName("FILE_ID")
    @Expose
    private Integer FILE_ID;
    @SerializedName("TEMP_FILE_URL")
    @Expose
    private String TEMP_FILE_URL;
    @SerializedName("ORIGINAL_FILE_NAME")
    @Expose
    private String ORIGINAL_FILE_NAME;
    /**
     * Base64 turns each 3 bytes into 4 characters, so a 3 MB image becomes about 4 MB of JSON
     * text, held in memory as one String.
     */
    @SerializedName("FILE_BASE64_STRING")
    @Expose
    private String FILE_BASE64_STRING;
    @SerializedName("IMAGE_TYPE")
    @Expose
    private Integer IMAGE_TYPE;

    public Integer getOPERATION_ID() {
        return OPERATION_ID;
    }

    /**
     * Here the parameters share the field names, so the this. prefix is what assigns the field;
     * without it the parameter would be assigned to itself and the field would stay unchanged.
     */
    public void setOPERATION_ID(Integer OPERATION_ID) {
        this.OPERATION_ID = OPERATION_ID;
    }

    public Integer getSNAG_ID() {
        return SNAG_ID;
    }

    public void setSNAG_ID(Integer SNAG_ID) {
        this.SNAG_ID = SNAG_ID;
    }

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
