/*
 * Describes one field change on a routing entry, identified by process, routing id and routing sub
 * id, with the column name and its new value as text. With no Gson annotations, its JSON keys
 * default to the declared field names.
 */
package com.app.wrench.smartprojectipms.model.WorkFlow;

public class UpdateRoutingFieldDetails {

    private Integer ProcessId;
    private Integer RoutingId;
    /**
     * RoutingId and RoutingSubId together pick the entry, the same pair of ids that
     * WFRoutingDetails carries.
     */
    private Integer RoutingSubId;
    private String ColumnName;
    private String Value;

    public Integer getProcessId() {
        return ProcessId;
    }

    public void setProcessId(Integer processId) {
        ProcessId = processId;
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

    public String getColumnName() {
        return ColumnName;
    }

    public void setColumnName(String columnName) {
        ColumnName = columnName;
    }

    public String getValue() {
        return Value;
    }

    public void setValue(String value) {
        Value = value;
    }
}
