/*
 * Write-only holder for a content search value and its process ID; it has setters but no getters.
 */
package com.app.wrench.smartprojectipms.model.DocumentSearch;

public class ContentSearchValue {

    private String FieldValue;
    private int ProcessID;

    public void setProcessID(int processID) {
        ProcessID = processID;
    }

    public void setFieldValue(String fieldValue) {
        FieldValue = fieldValue;
    }
}
