/*
 * Wraps a list of WFRoutingDetails in a BaseResponse.
 */
package com.app.wrench.smartprojectipms.model.WorkFlow;

import com.app.wrench.smartprojectipms.model.Utilities.BaseResponse;

import java.util.List;

public class WFRoutingDetailsResponse extends BaseResponse {
    /**
     * The name starts with a lower case letter and has no annotation, so its default JSON key is
     * wfRoutingDetails.
     */
    private List<WFRoutingDetails> wfRoutingDetails;

    public List<WFRoutingDetails> getWfRoutingDetails() {
        return wfRoutingDetails;
    }

    public void setWfRoutingDetails(List<WFRoutingDetails> wfRoutingDetails) {
        this.wfRoutingDetails = wfRoutingDetails;
    }
}
