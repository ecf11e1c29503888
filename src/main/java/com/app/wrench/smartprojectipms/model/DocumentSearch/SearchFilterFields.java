/*
 * Write-only pair of a process ID and a field name, with no getters and no Gson annotations.
 */
package com.app.wrench.smartprojectipms.model.DocumentSearch;

public class SearchFilterFields {


    private int ProcessID;
    private String FieldName;

    public void setProcessID(int processID) {
        ProcessID = processID;
    }

    public void setFieldName(String fieldName) {
        FieldName = fieldName;
    }
}
