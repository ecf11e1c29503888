package com.app.wrench.smartprojectipms.model.DashBoard;

import com.app.wrench.smartprojectipms.model.Utilities.BaseRequest;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Asks for the progress radar of the given projects (comma-separated order ids).
 */
public class UserBasedProjectRadarDataRequest extends BaseRequest {

    @SerializedName("OrderIds")
    @Expose
    private String orderIds;

    public void setOrderIds(String orderIds) {
        this.orderIds = orderIds;
    }
}
