/*
 * Pairs a header name with a list of string values, both mapped by Gson to JSON keys of the same
 * name.
 */
package com.app.wrench.smartprojectipms.model.WorkFlow;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ErrorData {

    @SerializedName("HeaderName")
    @Expose
    private String HeaderName;
    /**
     * This may be null when the key is absent, which is a different case from an empty list.
     */
    @SerializedName("FieldValue")
    @Expose
    private List<String> FieldValue;

    public String getHeaderName() {
        return HeaderName;
    }

    public void setHeaderName(String headerName) {
        HeaderName = headerName;
    }

    public List<String> getFieldValue() {
        return FieldValue;
    }

    public void setFieldValue(List<String> fieldValue) {
        FieldValue = fieldValue;
    }
}
