/*
 * Response model exposing the LifeCycleStatusList entries read from the LifeCycleStatusLists key;
 * with no setter, Gson fills the list.
 */
package com.app.wrench.smartprojectipms.model.Utilities;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LifeCycleStatusListResponse extends BaseResponse {
    @SerializedName("LifeCycleStatusLists")
    @Expose
    private List<LifeCycleStatusList> LifeCycleStatusLists;

    public List<LifeCycleStatusList> getLifeCycleStatusLists() {
        return LifeCycleStatusLists;
    }
}
