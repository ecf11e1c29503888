/*
 * Request body that pairs a list of RoutingMessagesCriteria with a list of RoutingCriteria, on top
 * of the BaseRequest fields.
 */
package com.app.wrench.smartprojectipms.model.WorkFlow;

import com.app.wrench.smartprojectipms.model.Utilities.BaseRequest;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RoutingMessagesCriteriaRequest extends BaseRequest {

    /**
     * Both lists start null. Under default Gson settings a list that is never set is left out of
     * the JSON, while an empty list is sent as [].
     */
    @SerializedName("RoutingMessagesCriteria")
    @Expose
    private List<RoutingMessagesCriteria> routingMessagesCriteria = null;
    @SerializedName("RoutingCriteria")
    @Expose
    private List<RoutingCriteria> routingCriteria = null;

    public List<RoutingMessagesCriteria> getRoutingMessagesCriteria() {
        return routingMessagesCriteria;
    }

    public List<RoutingCriteria> getRoutingCriteria() {
        return routingCriteria;
    }

    public void setRoutingMessagesCriteria(List<RoutingMessagesCriteria> routingMessagesCriteria) {
        this.routingMessagesCriteria = routingMessagesCriteria;
    }

    public void setRoutingCriteria(List<RoutingCriteria> routingCriteria) {
        this.routingCriteria = routingCriteria;
    }
}
