/*
 * Receives a master-data reply: process details, loosely typed object info, a DataList whose
 * ORIGIN holds nested Common_Format lists, and a token. Gson fills each field by its key, and a
 * key absent from the JSON leaves its field null.
 */
package com.app.wrench.smartprojectipms.model.Masters;

import com.app.wrench.smartprojectipms.model.DefectAndNcr.ProcessDetail;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetMasterDataResponse {

    @SerializedName("ProcessDetails")
    @Expose
    private List<ProcessDetail> processDetails = null;
    @SerializedName("ObjectInfo")
    @Expose
    private List<Object> objectInfo = null;
    @SerializedName("DataList")
    @Expose
    private DataList dataList;
    @SerializedName("Token")
    @Expose
    private String token;

    public DataList getDataList() {
        return dataList;
    }

    public void setDataList(DataList dataList) {
        this.dataList = dataList;
    }

    public List<ProcessDetail> getProcessDetails() {
        return processDetails;
    }

    public void setProcessDetails(List<ProcessDetail> processDetails) {
        this.processDetails = processDetails;
    }

    public List<Object> getObjectInfo() {
        return objectInfo;
    }

    public void setObjectInfo(List<Object> objectInfo) {
        this.objectInfo = objectInfo;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

}
