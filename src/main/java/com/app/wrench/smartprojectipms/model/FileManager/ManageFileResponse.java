/*
 * Extends BaseResponse with a top-level FileID and a list of per-file FileResponse results. Either
 * one stays null when the JSON lacks its key.
 */
package com.app.wrench.smartprojectipms.model.FileManager;

import com.app.wrench.smartprojectipms.model.Utilities.BaseResponse;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ManageFileResponse extends BaseResponse {

    @SerializedName("FileID")
    @Expose
    private Integer FileID;

    /**
     * This field shares its name with the FileResponse type. In declarations such as the List type
     * argument, the simple name still resolves to the type.
     */
    @SerializedName("FileResponse")
    @Expose
    private List<FileResponse> FileResponse;

    public Integer getFileID() {
        return FileID;
    }

    public void setFileID(Integer fileID) {
        FileID = fileID;
    }

    public List<FileResponse> getFileResponse() {
        return FileResponse;
    }

    public void setFileResponse(List<FileResponse> fileResponse) {
        FileResponse = fileResponse;
    }
}
