/*
 * Response wrapper that adds a list of origin entries to the fields of BaseResponse; each array
 * element is decoded as an OriginTypeList.
 */
package com.app.wrench.smartprojectipms.model.Utilities;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class OriginTypeResponse extends BaseResponse {

    /**
     * Null when the reply lacks the OriginTypeLists key, and an empty list when the array is
     * present but empty.
     */
    @SerializedName("OriginTypeLists")
    @Expose
    private List<OriginTypeList> OriginTypeLists;

    /**
     * 
     * @return
     *     The OriginTypeLists
     */
    public List<OriginTypeList> getOriginTypeLists() {
        return OriginTypeLists;
    }

    /**
     * 
     * @param originTypeLists
     *     The OriginTypeLists
     */
    public void setOriginTypeLists(List<OriginTypeList> originTypeLists) {
        this.OriginTypeLists = originTypeLists;
    }

}
