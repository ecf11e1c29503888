/*
 * Extends BaseRequest with the run, routing and routing sub ids that pick routing rows, plus
 * filter criteria as free text. Any of these can be left null.
 */
package com.app.wrench.smartprojectipms.model.WorkFlow;

import com.app.wrench.smartprojectipms.model.Utilities.BaseRequest;

public class WFRoutingDetailsRequest extends BaseRequest {
    private Integer RunId;
    private Integer RoutingId;
    private Integer RoutingSubId;
    /**
     * Passed on as an opaque string; this class neither parses nor checks it.
     */
    private String FilterCriteria;

    public Integer getRunId() {
        return RunId;
    }

    public void setRunId(Integer runId) {
        RunId = runId;
    }

    public Integer getRoutingId() {
        return RoutingId;
    }

    public void setRoutingId(Integer routingId) {
        RoutingId = routingId;
    }

    public Integer getRoutingSubId() {
        return RoutingSubId;
    }

    public void setRoutingSubId(Integer routingSubId) {
        RoutingSubId = routingSubId;
    }

    public String getFilterCriteria() {
        return FilterCriteria;
    }

    public void setFilterCriteria(String filterCriteria) {
        FilterCriteria = filterCriteria;
    }
}
