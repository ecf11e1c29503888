/*
 * Extends BaseRequest with three independent lists of updates: routing entries keyed by process
 * and run, resource column changes, and routing field column changes. Nothing in the class links
 * the lists or requires any of them, so each can be null or empty.
 */
package com.app.wrench.smartprojectipms.model.WorkFlow;

import com.app.wrench.smartprojectipms.model.Utilities.BaseRequest;

import java.util.List;

public class UpdateRoutingDetailsRequest extends BaseRequest {
    /**
     * Each field has the same name as its element type, and in the accessor bodies a bare name
     * such as UpdateRoutingDetails in an assignment resolves to the field.
     */
    private List<UpdateRoutingDetails> UpdateRoutingDetails;
    private List<UpdateResourceDetails> UpdateResourceDetails;
    private List<UpdateRoutingFieldDetails> UpdateRoutingFieldDetails;

    public List<UpdateRoutingDetails> getUpdateRoutingDetails() {
        return UpdateRoutingDetails;
    }

    public void setUpdateRoutingDetails(List<UpdateRoutingDetails> updateRoutingDetails) {
        UpdateRoutingDetails = updateRoutingDetails;
    }

    public List<UpdateResourceDetails> getUpdateResourceDetails() {
        return UpdateResourceDetails;
    }

    public void setUpdateResourceDetails(List<UpdateResourceDetails> updateResourceDetails) {
        UpdateResourceDetails = updateResourceDetails;
    }

    public List<UpdateRoutingFieldDetails> getUpdateRoutingFieldDetails() {
        return UpdateRoutingFieldDetails;
    }

    public void setUpdateRoutingFieldDetails(List<UpdateRoutingFieldDetails> updateRoutingFieldDetails) {
        UpdateRoutingFieldDetails = updateRoutingFieldDetails;
    }
}
