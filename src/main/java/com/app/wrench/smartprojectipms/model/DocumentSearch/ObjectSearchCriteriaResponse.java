/*
 * Reply holding two lists read from JSON, one of SearchCriterion definitions and one of
 * SavedSearchCriterion entries, on top of whatever BaseResponse carries.
 */
package com.app.wrench.smartprojectipms.model.DocumentSearch;

import com.app.wrench.smartprojectipms.model.Utilities.BaseResponse;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ObjectSearchCriteriaResponse extends BaseResponse {

    /**
     * Stays null, not empty, when the JSON has no ObjectSearchCriteria key, so callers must check
     * before iterating.
     */
    @SerializedName("ObjectSearchCriteria")
    @Expose
    private List<SearchCriterion> ObjectSearchCriteria;

    public List<SearchCriterion> getObjectSearchCriteria() {
        return ObjectSearchCriteria;
    }

    public void setObjectSearchCriteria(List<SearchCriterion> objectSearchCriteria) {
        ObjectSearchCriteria = objectSearchCriteria;
    }

    /**
     * Filled independently of ObjectSearchCriteria, and also null when its key is missing.
     */
    @SerializedName("SavedSearchCriteria")
    @Expose
    private List<SavedSearchCriterion> SavedSearchCriteria;

    public List<SavedSearchCriterion> getSavedSearchCriteria() {
        return SavedSearchCriteria;
    }

    public void setSavedSearchCriteria(List<SavedSearchCriterion> savedSearchCriteria) {
        SavedSearchCriteria = savedSearchCriteria;
    }
}
