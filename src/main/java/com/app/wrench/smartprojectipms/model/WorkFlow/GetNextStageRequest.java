/*
 * Request for the next stages of a workflow run, extending BaseRequest with the run, routing and
 * routing sub ids.
 */
package com.app.wrench.smartprojectipms.model.WorkFlow;

import com.app.wrench.smartprojectipms.model.Utilities.BaseRequest;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GetNextStageRequest extends BaseRequest{
    @SerializedName("RunId")
    @Expose
    private Integer runId;
    @SerializedName("RoutingId")
    @Expose
    private Integer routingId;
    @SerializedName("RoutingSubId")
    @Expose
    private Integer routingSubId;

    /**
     * No args constructor for use in serialization
     *
     */
    public GetNextStageRequest() {
    }

    /**
     * There are setters but no getters, so the values leave the object only when Gson reads the
     * fields. Under Gson's default null handling, any id that is not set is left out of the JSON.
     */
    public void setRunId(Integer runId) {
        this.runId = runId;
    }

    public void setRoutingId(Integer routingId) {
        this.routingId = routingId;
    }

    public void setRoutingSubId(Integer routingSubId) {
        this.routingSubId = routingSubId;
    }
}
