/*
 * Response model holding a nested NucleusDataList under DataList, lists of NucleusProcessDetail
 * and NucleusObjectInfo, and a Token string. The class computes none of these: Gson fills them,
 * and the setters let code replace any of them.
 */
package com.app.wrench.smartprojectipms.model.Utilities;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class NucleusBaseResponse {

    public NucleusDataList getDataList() {
        return dataList;
    }

    public void setDataList(NucleusDataList dataList) {
        this.dataList = dataList;
    }

    /**
     * The field name is lowercase dataList while the key is DataList; the annotation connects the
     * two.
     */
    @SerializedName("DataList")
    @Expose
    private NucleusDataList dataList;
    @SerializedName("ProcessDetails")
    @Expose
    private List<NucleusProcessDetail> ProcessDetails;
    /**
     * Each NucleusObjectInfo pairs an ObjectId with a ProcessId, both ints that read as 0 when
     * missing.
     */
    @SerializedName("ObjectInfo")
    @Expose
    private List<NucleusObjectInfo> ObjectInfo;
    @SerializedName("Token")
    @Expose
    private String Token;

    public List<NucleusProcessDetail> getProcessDetails() {
        return ProcessDetails;
    }

    public void setProcessDetails(List<NucleusProcessDetail> processDetails) {
        ProcessDetails = processDetails;
    }

    public List<NucleusObjectInfo> getObjectInfo() {
        return ObjectInfo;
    }

    public void setObjectInfo(List<NucleusObjectInfo> objectInfo) {
        ObjectInfo = objectInfo;
    }

    public String getToken() {
        return Token;
    }

    public void setToken(String token) {
        Token = token;
    }

}
