/*
 * Receives the reply to a display-picture update: lists of ProcessDetail and ObjectInfo plus a
 * Token, each bound by Gson to its key. Unlike in GetMasterDataResponse, ObjectInfo here is typed,
 * so Gson builds ObjectInfo instances instead of maps.
 */
package com.app.wrench.smartprojectipms.model.Masters;

import com.app.wrench.smartprojectipms.model.DefectAndNcr.ProcessDetail;
import com.app.wrench.smartprojectipms.model.DefectAndNcr.ObjectInfo;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class UpdateUserProfileDisplayPictureResponse {

    @SerializedName("ProcessDetails")
    @Expose
    private List<ProcessDetail> processDetails = null;
    @SerializedName("ObjectInfo")
    @Expose
    private List<ObjectInfo> objectInfo = null;
    @SerializedName("Token")
    @Expose
    private String token;

    public List<ProcessDetail> getProcessDetails() {
        return processDetails;
    }

    public void setProcessDetails(List<ProcessDetail> processDetails) {
        this.processDetails = processDetails;
    }

    public List<ObjectInfo> getObjectInfo() {
        return objectInfo;
    }

    public void setObjectInfo(List<ObjectInfo> objectInfo) {
        this.objectInfo = objectInfo;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

}
