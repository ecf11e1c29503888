/*
 * Extends ProcessResponse with one Data_List that Gson reads from the DataList JSON key. It has
 * the same structure as GetDistributionListResponse.
 */
package com.app.wrench.smartprojectipms.model.Masters;

import com.app.wrench.smartprojectipms.model.DefectAndNcr.ProcessResponse;
import com.app.wrench.smartprojectipms.model.DefectAndNcr.SnagList.Data_List;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GetDistributionListDetailsResponse extends ProcessResponse{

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
