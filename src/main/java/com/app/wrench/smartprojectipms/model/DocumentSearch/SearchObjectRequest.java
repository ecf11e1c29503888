/*
 * Search request body that is assembled by calling setters and then serialized by Gson, together
 * with the fields from BaseRequest. It holds the object type, the result mode and extra condition
 * text. It also holds separate lists for search details, standard, custom and custom LOV criteria,
 * sort order, filter fields and content search values. No getters exist, so the data is only read
 * when serialized.
 */
package com.app.wrench.smartprojectipms.model.DocumentSearch;

import com.app.wrench.smartprojectipms.model.Utilities.BaseRequest;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SearchObjectRequest extends BaseRequest {

    /**
     * Free-form string; if left null, Gson's default settings drop it rather than send it empty.
     */
    @Expose
    @SerializedName("AdditionalConditions")
    private String AdditionalConditions;

    /**
     * This is a primitive, so it is always written, as 0 if its setter was never called.
     */
    @Expose
    @SerializedName("SearchResultMode")
    private int SearchResultMode;

    @Expose
    @SerializedName("SearchObjectType")
    private int SearchObjectType;

    /**
     * Each list left unset stays null, while an empty list is written as an empty JSON array.
     */
    @Expose
    @SerializedName("ObjectSearchDetails")
    private List<SearchDetails> ObjectSearchDetails;

    @Expose
    @SerializedName("ObjectSearchCriteriaDetails")
    private List<SearchCriteriaDetails> ObjectSearchCriteriaDetails;

    /**
     * Typed to the subclass SearchCustomCriteriaDetails, so plain SearchCriteriaDetails objects
     * cannot go in this list and must use the list above.
     */
    @Expose
    @SerializedName("ObjectSearchCustomCriteriaDetails")
    private List<SearchCustomCriteriaDetails> ObjectSearchCustomCriteriaDetails;

    /**
     * Uses the standalone LOV class, whose RangeId is a primitive int.
     */
    @Expose
    @SerializedName("ObjectSearchCustomLovCriteriaDetails")
    private List<SearchCustomLovCriteriaDetails> ObjectSearchCustomLovCriteriaDetails;


    @Expose
    @SerializedName("ObjectSearchSortOrder")
    private List<SearchSortOrder> ObjectSearchSortOrder;

    @Expose
    @SerializedName("ObjectSearchFilterDetails")
    private List<SearchFilterFields> ObjectSearchFilterDetails;

    @Expose
    @SerializedName("ObjectContentSearchValue")
    private List<ContentSearchValue> ObjectContentSearchValue;

    /**
     * Setters may be called in any order, since each replaces only one field.
     */
    public void setSearchObjectType(int searchObjectType) {
        SearchObjectType = searchObjectType;
    }

    public void setObjectSearchDetails(List<SearchDetails> objectSearchDetails) {
        ObjectSearchDetails = objectSearchDetails;
    }

    public void setObjectSearchCriteriaDetails(List<SearchCriteriaDetails> objectSearchCriteriaDetails) {
        ObjectSearchCriteriaDetails = objectSearchCriteriaDetails;
    }

    public void setObjectSearchCustomCriteriaDetails(List<SearchCustomCriteriaDetails> objectSearchCustomCriteriaDetails) {
        ObjectSearchCustomCriteriaDetails = objectSearchCustomCriteriaDetails;
    }

    public void setObjectSearchSortOrder(List<SearchSortOrder> objectSearchSortOrder) {
        ObjectSearchSortOrder = objectSearchSortOrder;
    }

    public void setObjectSearchFilterDetails(List<SearchFilterFields> objectSearchFilterDetails) {
        ObjectSearchFilterDetails = objectSearchFilterDetails;
    }

    public void setAdditionalConditions(String additionalConditions) {
        AdditionalConditions = additionalConditions;
    }

    public void setSearchResultMode(int searchResultMode) {
        SearchResultMode = searchResultMode;
    }

    public void setObjectContentSearchValue(List<ContentSearchValue> objectContentSearchValue) {
        ObjectContentSearchValue = objectContentSearchValue;
    }

    public void setObjectSearchCustomLovCriteriaDetails(List<SearchCustomLovCriteriaDetails> objectSearchCustomLovCriteriaDetails) {
        ObjectSearchCustomLovCriteriaDetails = objectSearchCustomLovCriteriaDetails;
    }
}
