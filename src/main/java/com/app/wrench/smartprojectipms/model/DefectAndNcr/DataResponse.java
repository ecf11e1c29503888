/*
 * Extends ProcessResponse with a single "DataList" payload, so one parsed reply carries the base
 * response fields, the process details, the object info and the list data together.
 */
package com.app.wrench.smartprojectipms.model.DefectAndNcr;

import com.app.wrench.smartprojectipms.model.DefectAndNcr.SnagList.Data_List;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DataResponse extends ProcessResponse {
    @SerializedName("DataList")
    @Expose

    private Data_List dataList;

    public Data_List getDataList() {
        return dataList;
    }

    public void setDataList(Data_List dataList) {
        this.dataList = dataList;
    }
}
