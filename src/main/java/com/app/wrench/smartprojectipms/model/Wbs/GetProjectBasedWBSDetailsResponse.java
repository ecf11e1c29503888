/*
 * Adds to BaseResponse a project's WBS entries, read from the key getWBSList into GetWBSList
 * objects.
 */
package com.app.wrench.smartprojectipms.model.Wbs;

import com.app.wrench.smartprojectipms.model.Utilities.BaseResponse;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Get all WBS list Response
 *
 */
public class GetProjectBasedWBSDetailsResponse extends BaseResponse {

    @Expose
    @SerializedName("getWBSList")
    private java.util.List<GetWBSList> getWBSList;

    /**
     * The getter is named getGetWBSList because the field is named getWBSList. It returns the
     * stored list itself, or null when the key was absent.
     */
    public List<GetWBSList> getGetWBSList() {
        return getWBSList;
    }

    public void setGetWBSList(List<GetWBSList> getWBSList) {
        this.getWBSList = getWBSList;
    }
}
