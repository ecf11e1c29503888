/*
 * Wraps a list of RoutingDetails on top of BaseResponse; the list is null when the JSON lacks a
 * RoutingDetails key.
 */
package com.app.wrench.smartprojectipms.model.WorkFlow;

import com.app.wrench.smartprojectipms.model.Utilities.BaseResponse;

import java.util.List;

public class RoutingDetailsResponse extends BaseResponse {

    private List<RoutingDetails> RoutingDetails;

    /**
     * The fully qualified name refers to the same RoutingDetails type as the field's element.
     */
    public List<com.app.wrench.smartprojectipms.model.WorkFlow.RoutingDetails> getRoutingDetails() {
        return RoutingDetails;
    }

    public void setRoutingDetails(List<com.app.wrench.smartprojectipms.model.WorkFlow.RoutingDetails> routingDetails) {
        RoutingDetails = routingDetails;
    }

}
