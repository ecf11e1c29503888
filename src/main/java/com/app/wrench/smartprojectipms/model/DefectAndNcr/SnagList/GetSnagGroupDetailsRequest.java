/*
 * Carries a group-details query through Gson: a typed list of ObjectProperty entries, two loosely
 * typed filter lists and a token. Unlike NCRProcessLogRequest it extends no base class and holds
 * its Token key itself.
 */
package com.app.wrench.smartprojectipms.model.DefectAndNcr.SnagList;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetSnagGroupDetailsRequest {

    @SerializedName("objectProperties")
    @Expose
    private List<ObjectProperty> objectProperties = null;
    /**
     * Declared as List<Object>, so Gson writes any element type, but on parsing untyped elements
     * come back as maps, lists, strings, Doubles or booleans rather than domain objects.
     */
    @SerializedName("filterProperties")
    @Expose
    private List<Object> filterProperties = null;
    @SerializedName("filterCriteria")
    @Expose
    private List<Object> filterCriteria = null;
    /**
     * The key is the capitalized Token while the field is lowercase token.
     */
    @SerializedName("Token")
    @Expose
    private String token;

    public List<ObjectProperty> getObjectProperties() {
        return objectProperties;
    }

    public void setObjectProperties(List<ObjectProperty> objectProperties) {
        this.objectProperties = objectProperties;
    }

    public List<Object> getFilterProperties() {
        return filterProperties;
    }

    public void setFilterProperties(List<Object> filterProperties) {
        this.filterProperties = filterProperties;
    }

    public List<Object> getFilterCriteria() {
        return filterCriteria;
    }

    public void setFilterCriteria(List<Object> filterCriteria) {
        this.filterCriteria = filterCriteria;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

}
