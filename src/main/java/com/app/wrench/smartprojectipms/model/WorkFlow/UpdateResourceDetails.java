/*
 * Names one value change for a stage resource: the process and stage, the login name of the
 * resource, and the column to change with its new value as text. There are no Gson annotations, so
 * with default naming the JSON keys are the field names exactly as declared, such as ProcessId.
 */
package com.app.wrench.smartprojectipms.model.WorkFlow;

public class UpdateResourceDetails {
    private Integer ProcessId;
    private Integer StageId;
    private String LoginName;
    private String ColumnName;
    /**
     * Always a String whatever the column's type, so the caller must turn numbers or dates into
     * text first.
     */
    private String Value;

    public Integer getProcessId() {
        return ProcessId;
    }

    public void setProcessId(Integer processId) {
        ProcessId = processId;
    }

    public Integer getStageId() {
        return StageId;
    }

    public void setStageId(Integer stageId) {
        StageId = stageId;
    }

    public String getLoginName() {
        return LoginName;
    }

    public void setLoginName(String loginName) {
        LoginName = loginName;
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
