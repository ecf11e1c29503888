/*
 * Serializable LOV criterion for a search request with the same five JSON keys as
 * SearchCriteriaDetails. It is a standalone class, not a subclass, and its fields are set through
 * setters only.
 */
package com.app.wrench.smartprojectipms.model.DocumentSearch;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SearchCustomLovCriteriaDetails implements Serializable {

    @Expose
    @SerializedName("ProcessID")
    private int ProcessID;
    @Expose
    @SerializedName("FieldName")
    private String FieldName;
    @Expose
    @SerializedName("FieldValue")
    private String FieldValue;
    @Expose
    @SerializedName("Operator")
    private int Operator;
    /**
     * Primitive int here, unlike the boxed RangeId in SearchCriteriaDetails, so an unset range is
     * written as 0 instead of being omitted.
     */
    @Expose
    @SerializedName("RangeId")
    private int RangeId;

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

    public void setRangeId(int rangeId) {
        RangeId = rangeId;
    }
}
