/*
 * Request body with the same objectProperties and filterCriteria keys as DataRequest, but its
 * properties are ObjectProperty entries. It carries its own Token instead of extending
 * BaseRequest. It has only setters, so all three values are set before serialization.
 */
package com.app.wrench.smartprojectipms.model.DefectAndNcr.SnagList;

import com.app.wrench.smartprojectipms.model.DefectAndNcr.FilterCriteria;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Asks for the snag, issue or NCR groups.
 */
public class GetSnagGroupListRequest {

    /**
     * Stays null until setObjectProperties is called.
     */
    @SerializedName("objectProperties")
    @Expose
    private List<ObjectProperty> objectProperties;

    @SerializedName("filterCriteria")
    @Expose
    private List<FilterCriteria> filterCriteria;

    /**
     * Sent under the capitalized key Token, while the two list keys use lower camel case.
     */
    @SerializedName("Token")
    @Expose
    private String token;

    public void setObjectProperties(List<ObjectProperty> objectProperties) {
        this.objectProperties = objectProperties;
    }

    public void setFilterCriteria(List<FilterCriteria> filterCriteria) {
        this.filterCriteria = filterCriteria;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
