/*
 * Request that adds two id lists and two integer filters to BaseRequest, each written under the
 * key from its Gson annotation. The setters store the lists by reference, so later changes a
 * caller makes to a list show up in the request.
 */
package com.app.wrench.smartprojectipms.model.WorkFlow;

import com.app.wrench.smartprojectipms.model.Utilities.BaseRequest;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetWFStageUserRequest extends BaseRequest {
    @SerializedName("WFRunIDs")
    @Expose
    private List<Integer> WFRunIDs;
    @SerializedName("WFRoutingIDs")
    @Expose
    private List<Integer> WFRoutingIDs;
    /**
     * These two keys start lower case while the list keys are capitalized. The server sees exactly
     * these spellings, so they must be kept as they are.
     */
    @SerializedName("resourceStatus")
    @Expose
    private Integer resourceStatus;
    @SerializedName("resourceType")
    @Expose
    private Integer resourceType;


    public List<Integer> getWFRunIDs() {
        return WFRunIDs;
    }

    public void setWFRunIDs(List<Integer> wFRunIDs) {
        WFRunIDs = wFRunIDs;
    }

    public List<Integer> getWFRoutingIDs() {
        return WFRoutingIDs;
    }

    public void setWFRoutingIDs(List<Integer> wFRoutingIDs) {
        WFRoutingIDs = wFRoutingIDs;
    }

    public Integer getResourceStatus() {
        return resourceStatus;
    }

    public void setResourceStatus(Integer resourceStatus) {
        this.resourceStatus = resourceStatus;
    }

    public Integer getResourceType() {
        return resourceType;
    }

    public void setResourceType(Integer resourceType) {
        this.resourceType = resourceType;
    }
}
