/*
 * Records one file attached to an issue within an operation. It holds the operation, issue and
 * file ids, a temporary file URL and the original file name, all under upper-case JSON keys.
 */
package com.app.wrench.smartprojectipms.model.DefectAndNcr.IssueList;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class IssueFile {
    /**
     * The three ids are primitive ints, so each defaults to 0 when unset or when its key is
     * missing from the JSON.
     */
    @SerializedName("OPERATION_ID")
    @Expose
    private int OPERATION_ID;

    @SerializedName("ISSUE_ID")
    @Expose
    private int ISSUE_ID;

    @SerializedName("FILE_ID")
    @Expose
    private int FILE_ID;

    /**
     * Strings are stored exactly as received or set, without checking the URL format. Each is null
     * until assigned.
     */
    @SerializedName("TEMP_FILE_URL")
    @Expose
    private String TEMP_FILE_URL;

    /**
     * Kept apart from TEMP_FILE_URL, so the original name is available even though the stored URL
     * may differ from it.
     */
    @SerializedName("ORIGINAL_FILE_NAME")
    @Expose
    private String ORIGINAL_FILE_NAME;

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

    /**
     * The FILE_ID accessors are declared last but map to the field declared before TEMP_FILE_URL.
     * Accessor order has no effect on JSON.
     */
    public int getFILE_ID() {
        return FILE_ID;
    }

    public void setFILE_ID(int FILE_ID) {
        this.FILE_ID = FILE_ID;
    }

}
