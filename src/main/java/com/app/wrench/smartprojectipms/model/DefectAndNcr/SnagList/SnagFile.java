/*
 * Describes a file on a snag: its OPERATION_ID, SNAG_ID and FILE_ID, a temporary URL and the
 * original file name. SnagList sends these in snagFiles.
 */
package com.app.wrench.smartprojectipms.model.DefectAndNcr.SnagList;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SnagFile {
    @SerializedName("OPERATION_ID")
    @Expose
    private Integer OPERATION_ID;
    @SerializedName("SNAG_ID")
    @Expose
    private Integer SNAG_ID;
    /**
     * TEMP_FILE_URL is a plain String, and nothing in this class checks its form.
     */
    @SerializedName("TEMP_FILE_URL")
    @Expose
    private String TEMP_FILE_URL;
    @SerializedName("ORIGINAL_FILE_NAME")
    @Expose
    private String ORIGINAL_F_NAME;
    @SerializedName("FILE_ID")
    @Expose
    private Integer FILE_ID;

    public Integer getOPERATION_ID() {
        return OPERATION_ID;
    }

    public void setOPERATION_ID(Integer oPERATIONID) {
        this.OPERATION_ID = oPERATIONID;
    }

    public Integer getSNAG_ID() {
        return SNAG_ID;
    }

    public void setSNAG_ID(Integer sNAGID) {
        this.SNAG_ID = sNAGID;
    }

    public String getTEMP_FILE_URL() {
        return TEMP_FILE_URL;
    }

    public void setTEMP_FILE_URL(String tEMPFILEURL) {
        this.TEMP_FILE_URL = tEMPFILEURL;
    }

    public String getORIGINAL_FILE_NAME() {
        return ORIGINAL_F_NAME;
    }

    public void setORIGINAL_FILE_NAME(String oRIGINALFILENAME) {
        this.ORIGINAL_F_NAME = oRIGINALFILENAME;
    }

    public Integer getFILE_ID() {
        return FILE_ID;
    }

    public void setFILE_ID(Integer fILEID) {
        this.FILE_ID = fILEID;
    }

}
