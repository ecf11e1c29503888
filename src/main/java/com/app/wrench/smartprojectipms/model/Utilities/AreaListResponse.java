/*
 * Response that adds an AreaList list read from the AreaList key; it has a getter only, and the
 * list is null when the JSON has no such key.
 */
package com.app.wrench.smartprojectipms.model.Utilities;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AreaListResponse extends BaseResponse {

    @SerializedName("AreaList")
    @Expose
  List<AreaList> AreaList;

    public List<AreaList> getAreaList() {
        return AreaList;
    }
}
