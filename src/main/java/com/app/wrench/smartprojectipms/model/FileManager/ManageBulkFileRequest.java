/*
 * Wraps many BulkManageFileInfo entries in one BaseRequest. The base fields appear once, while
 * each entry carries its own file fields and ProcessId.
 */
package com.app.wrench.smartprojectipms.model.FileManager;

import com.app.wrench.smartprojectipms.model.Utilities.BaseRequest;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ManageBulkFileRequest extends BaseRequest {

    @SerializedName("ManageFileRequest")
    @Expose
    private List<BulkManageFileInfo> ManageFileRequest;

    /**
     * Returns the stored list itself, so a caller's changes show up in the request.
     */
    public List<BulkManageFileInfo> getManageFileRequest() {
        return ManageFileRequest;
    }

    public void setManageFileRequest(List<BulkManageFileInfo> manageFileRequest) {
        ManageFileRequest = manageFileRequest;
    }
}
