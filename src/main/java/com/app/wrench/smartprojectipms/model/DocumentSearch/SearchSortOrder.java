/*
 * Write-only sort instruction: a process ID, the field to sort by and an int sort order, with no
 * getters or Gson annotations.
 */
package com.app.wrench.smartprojectipms.model.DocumentSearch;

public class SearchSortOrder {

    private int ProcessID;
    private String FieldName;
    private int SortOrder;

    public void setProcessID(int processID) {
        ProcessID = processID;
    }

    public void setFieldName(String fieldName) {
        FieldName = fieldName;
    }

    public void setSortOrder(int sortOrder) {
        SortOrder = sortOrder;
    }
}
