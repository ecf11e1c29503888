/*
 * Response wrapper that adds an array of SystemList entries to BaseResponse, under the key
 * SystemLists.
 */
package com.app.wrench.smartprojectipms.model.Utilities;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SystemListResponse extends BaseResponse {
    @SerializedName("SystemLists")
    @Expose
   List<SystemList> SystemLists;

    public List<SystemList> getSystemLists() {
        return SystemLists;
    }
}
