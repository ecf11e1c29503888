/*
 * Extends BaseResponse with two lists read from JSON: per-process results under "ProcessDetails"
 * and process-to-object id pairs under "ObjectInfo". DataResponse builds on this class to add list
 * data.
 */
package com.app.wrench.smartprojectipms.model.DefectAndNcr;

import com.app.wrench.smartprojectipms.model.Utilities.BaseResponse;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ProcessResponse extends BaseResponse {

    @SerializedName("ProcessDetails")
    @Expose

    private List<ProcessDetail> ProcessDetails = null;

    @SerializedName("ObjectInfo")
    @Expose

    private List<ObjectInfo> ObjectInfo = null;

    public List<ProcessDetail> getProcessDetails() {
        return ProcessDetails;
    }

    public void setProcessDetails(List<ProcessDetail> processDetails) {
        this.ProcessDetails = processDetails;
    }

    public List<ObjectInfo> getObjectInfo() {
        return ObjectInfo;
    }

    /**
     * Assigns the field directly without this., which works because the parameter name differs in
     * case.
     */
    public void setObjectInfo(List<ObjectInfo> objectInfo) {
        ObjectInfo = objectInfo;
    }

}
