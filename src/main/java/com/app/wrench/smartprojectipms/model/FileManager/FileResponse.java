/*
 * Per-file result inside ManageFileResponse, read from JSON by its SerializedName keys, which
 * equal the field names. All fields are wrappers, so any that the server omits stay null.
 */
package com.app.wrench.smartprojectipms.model.FileManager;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FileResponse {
    @SerializedName("FileID")
    @Expose
    private Integer FileID;

    @SerializedName("FileUrl")
    @Expose
    private String FileUrl;

    /**
     * This class stores the Base64 text undecoded, so callers must decode it themselves.
     */
    @SerializedName("Base64String")
    @Expose
    private String Base64String;

    /**
     * ErrorMsg and ProcessStatus are separate fields, and nothing here ties one to the other, so
     * callers check both.
     */
    @SerializedName("ErrorMsg")
    @Expose
    private String ErrorMsg;

    @SerializedName("ProcessStatus")
    @Expose
    private Integer ProcessStatus;

    public Integer getFileID() {
        return FileID;
    }

    public void setFileID(Integer fileID) {
        FileID = fileID;
    }

    public String getFileUrl() {
        return FileUrl;
    }

    public void setFileUrl(String fileUrl) {
        FileUrl = fileUrl;
    }

    public String getBase64String() {
        return Base64String;
    }

    public void setBase64String(String base64String) {
        Base64String = base64String;
    }

    public String getErrorMsg() {
        return ErrorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        ErrorMsg = errorMsg;
    }

    public Integer getProcessStatus() {
        return ProcessStatus;
    }

    public void setProcessStatus(Integer processStatus) {
        ProcessStatus = processStatus;
    }
}
