/*
 * Extends ProcessResponse with a Data_List bound to the DataList key. The other reply fields come
 * from the parent type.
 */
package com.app.wrench.smartprojectipms.model.Masters;

import com.app.wrench.smartprojectipms.model.DefectAndNcr.ProcessResponse;
import com.app.wrench.smartprojectipms.model.DefectAndNcr.SnagList.Data_List;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GetDistributionListResponse extends ProcessResponse{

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
