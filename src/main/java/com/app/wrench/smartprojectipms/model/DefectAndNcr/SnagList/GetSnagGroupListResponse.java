/*
 * Holds a JSON response that Gson fills by matching each @SerializedName key to a field: a
 * DataList object, lists under ProcessDetails and ObjectInfo, and a Token string. The getters and
 * setters only read and write the fields, with no checks or copies.
 */
package com.app.wrench.smartprojectipms.model.DefectAndNcr.SnagList;

import com.app.wrench.smartprojectipms.model.DefectAndNcr.ProcessDetail;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetSnagGroupListResponse {

    @SerializedName("DataList")
    @Expose
    private Data_List dataList;
    @SerializedName("ProcessDetails")
    @Expose
    private List<ProcessDetail> processDetails = null;
    @SerializedName("ObjectInfo")
    @Expose
    private List<Object> objectInfo = null;
    @SerializedName("Token")
    @Expose
    private String token;

    public Data_List getDataList() {
        return dataList;
    }

    public void setDataList(Data_List dataList) {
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
