/*
 * Request body that adds a list of requested properties and a list of filters to whatever
 * BaseRequest carries. It has only setters, so callers fill it before it is serialized under the
 * JSON names given.
 */
package com.app.wrench.smartprojectipms.model.DefectAndNcr;

import com.app.wrench.smartprojectipms.model.SmartFolder.NucleusObjectProperties;
import com.app.wrench.smartprojectipms.model.Utilities.BaseRequest;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Generic request of the Nucleus list and detail calls: the properties asked for and the filters.
 */
public class DataRequest extends BaseRequest {

    /**
     * Stays null until setObjectProperties is called.
     */
    @SerializedName("objectProperties")
    @Expose
    private List<NucleusObjectProperties> objectProperties;

    /**
     * Stays null until setFilterCriteria is called, just like the property list.
     */
    @SerializedName("filterCriteria")
    @Expose
    private List<FilterCriteria> filterCriteria;

    public void setObjectProperties(List<NucleusObjectProperties> objectProperties) {
        this.objectProperties = objectProperties;
    }

    public void setFilterCriteria(List<FilterCriteria> filterCriteria) {
        this.filterCriteria = filterCriteria;
    }
}
