/*
 * Serializable criterion sent in a search request: a field name, a field value, a process ID, an
 * operator and an optional range ID. The fields are written through setters only and read by Gson.
 */
package com.app.wrench.smartprojectipms.model.DocumentSearch;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SearchCriteriaDetails implements Serializable {

    @SerializedName("FieldName")
    @Expose
    private String FieldName;
    @SerializedName("FieldValue")
    @Expose
    private String FieldValue;
    /**
     * This is a primitive int, so an unset value is written as 0 rather than left out.
     */
    @SerializedName("ProcessID")
    @Expose
    private int ProcessID;
    @SerializedName("Operator")
    @Expose
    private int Operator;
    /**
     * Unlike the other numbers this one is boxed, so leaving it unset keeps it null, and Gson by
     * default omits it.
     */
    @SerializedName("RangeId")
    @Expose
    private Integer RangeId;

    public void setProcessID(int processID) {
        ProcessID = processID;
    }

    public void setFieldName(String fieldName) {
        FieldName = fieldName;
    }

    public void setFieldValue(String fieldValue) {
        FieldValue = fieldValue;
    }

    public void setOperator(int operator) {
        Operator = operator;
    }

    public void setRangeId(Integer rangeId) {
        RangeId = rangeId;
    }
}
