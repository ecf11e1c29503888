/*
 * Describes one item to forward: the object, process, run and routing ids that locate it, a
 * subject and message, due and alert dates, and a ProgressAndClossure value. It is a plain bean
 * with no checks, and ForwardRequest carries a list of these.
 */
package com.app.wrench.smartprojectipms.model.WorkFlow;

public class ForwardRequestInfo {

    /**
     * The dates are held as plain Strings, so no date parsing or format check happens here, and
     * the sender must build them in whatever format the receiver reads.
     */
    private String Subject, Message, DueDate, AlertDate;
    /**
     * All seven numbers are boxed Integers that stay null until set, unlike the primitive ints in
     * AssignWorkflow.
     */
    private Integer ObjectId, ObjectType, ProcessId, RunId, RoutingId, RoutingSubId, ProgressAndClossure;

    public Integer getObjectId() {
        return ObjectId;
    }

    public void setObjectId(Integer objectId) {
        ObjectId = objectId;
    }

    public Integer getObjectType() {
        return ObjectType;
    }

    public void setObjectType(Integer objectType) {
        ObjectType = objectType;
    }

    public Integer getProcessId() {
        return ProcessId;
    }

    public void setProcessId(Integer processId) {
        ProcessId = processId;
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

    public String getDueDate() {
        return DueDate;
    }

    public void setDueDate(String dueDate) {
        DueDate = dueDate;
    }

    public String getAlertDate() {
        return AlertDate;
    }

    public void setAlertDate(String alertDate) {
        AlertDate = alertDate;
    }

    public String getSubject() {
        return Subject;
    }

    public void setSubject(String subject) {
        Subject = subject;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String message) {
        Message = message;
    }

    public Integer getProgressAndClossure() {
        return ProgressAndClossure;
    }

    public void setProgressAndClossure(Integer progressAndClossure) {
        ProgressAndClossure = progressAndClossure;
    }
}
