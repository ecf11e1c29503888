/*
 * Gson-mapped record for one file attached to an NCR: its FILE_ID, a TEMP_FILE_URL and the
 * ORIGINAL_FILE_NAME, scoped by NCR_ID and OPERATION_ID. NCRList carries these in nCRFiles, and
 * unlike NCRImage this class holds no base64 content, so the file is reached only through the URL.
 */
package com.app.wrench.smartprojectipms.model.DefectAndNcr.NcrList;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class NCRFile {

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
     * Plain String; nothing here parses or checks it as a URL.
     */
    @SerializedName("TEMP_FILE_URL")
    @Expose
    private String TEMP_FILE_URL;
    /**
     * Carried apart from TEMP_FILE_URL, and nothing here derives one from the other.
     */
    @SerializedName("ORIGINAL_FILE_NAME")
    @Expose
    private String ORIGINAL_FILE_NAME;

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

}
