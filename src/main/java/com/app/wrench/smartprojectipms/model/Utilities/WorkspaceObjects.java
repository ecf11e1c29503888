/*
 * Plain holder that ties an object id to run and routing ids; it has no annotations and no base
 * class, and every field starts null.
 */
package com.app.wrench.smartprojectipms.model.Utilities;

public class WorkspaceObjects {
    /**
     * All four ids are boxed Integer values, so callers must check for null before unboxing them.
     */
    private Integer ObjectId;
    private Integer RunId;
    private Integer RoutingId;
    private Integer RoutingSubId;

    /**
     * The explicit no-argument constructor lets reflection-based tools create an empty instance
     * before the setters fill it.
     */
    public WorkspaceObjects(){

    }

    public Integer getObjectId() {
        return ObjectId;
    }

    public void setObjectId(Integer objectId) {
        ObjectId = objectId;
    }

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
}
