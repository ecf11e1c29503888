/*
 * Request for the configured forward message. It extends BaseRequest with a routing id, a run id
 * and an object count, each a boxed Integer that stays null until its setter is called.
 */
package com.app.wrench.smartprojectipms.model.WorkFlow;

import com.app.wrench.smartprojectipms.model.Utilities.BaseRequest;

public class GetConfiguredForwardMessageRequest extends BaseRequest {

    private Integer RoutingId, RunId, ObjectCount;

    public Integer getRunId() {
        return RunId;
    }

    public void setRunId(Integer runId) {
        RunId = runId;
    }

    public Integer getObjectCount() {
        return ObjectCount;
    }

    public void setObjectCount(Integer objectCount) {
        ObjectCount = objectCount;
    }

    public Integer getRoutingId() {
        return RoutingId;
    }

    public void setRoutingId(Integer routingId) {
        RoutingId = routingId;
    }
}
