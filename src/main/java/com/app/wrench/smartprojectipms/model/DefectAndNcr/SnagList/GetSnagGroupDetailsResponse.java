/*
 * Receives a group-details answer through Gson: one Data_List holding the named result sections, a
 * list of ProcessDetail entries, untyped object info and a token. Each part stays null when its
 * key is absent.
 */
package com.app.wrench.smartprojectipms.model.DefectAndNcr.SnagList;

import com.app.wrench.smartprojectipms.model.DefectAndNcr.ProcessDetail;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetSnagGroupDetailsResponse {

    /**
     * A single object rather than a list; the arrays sit inside Data_List's own sections.
     */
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

    /**
     * The setter parameters are capitalized like the JSON keys but assign to the lowercase fields.
     */
    public void setDataList(Data_List DataList) {
        this.dataList = DataList;
    }

    public List<ProcessDetail> getProcessDetails() {
        return processDetails;
    }

    public void setProcessDetails(List<ProcessDetail> ProcessDetails) {
        this.processDetails = ProcessDetails;
    }

    public List<Object> getObjectInfo() {
        return objectInfo;
    }

    public void setObjectInfo(List<Object> ObjectInfo) {
        this.objectInfo = ObjectInfo;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String Token) {
        this.token = Token;
    }

}
