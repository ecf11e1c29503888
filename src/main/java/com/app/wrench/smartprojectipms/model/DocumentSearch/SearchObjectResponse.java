/*
 * Search reply holding the searched object type, a total result count, nested per-result property
 * lists and per-object-type counts, on top of the BaseResponse fields. It has setters as well as
 * getters.
 */
package com.app.wrench.smartprojectipms.model.DocumentSearch;

import com.app.wrench.smartprojectipms.model.Utilities.BaseResponse;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SearchObjectResponse extends BaseResponse {
    @Expose
    @SerializedName("SearchObjectType")
    private int SearchObjectType;

    /**
     * This is a primitive, so a reply without this key yields 0, not null.
     */
    @Expose
    @SerializedName("TotalSearchResultCount")
    private int TotalSearchResultCount;

    /**
     * A list of lists: each inner list groups SearchResultObjectInfo entries, each a property
     * name, value and data type. It is null when the key is absent.
     */
    @Expose
    @SerializedName("ObjectSearchResults")
    private List<List<SearchResultObjectInfo>> ObjectSearchResults;

    /**
     * Each entry is an ObjectSearchResultCount that pairs an object type with its count.
     */
    @SerializedName("GlobalSearchResults")
    @Expose
    private List<ObjectSearchResultCount> GlobalSearchResults;

    public void setSearchObjectType(int searchObjectType) {
        SearchObjectType = searchObjectType;
    }

    public void setTotalSearchResultCount(int totalSearchResultCount) {
        TotalSearchResultCount = totalSearchResultCount;
    }

    public void setObjectSearchResults(List<List<SearchResultObjectInfo>> objectSearchResults) {
        ObjectSearchResults = objectSearchResults;
    }

    public void setGlobalSearchResults(List<ObjectSearchResultCount> globalSearchResults) {
        GlobalSearchResults = globalSearchResults;
    }

    public int getSearchObjectType() {
        return SearchObjectType;
    }

    public int getTotalSearchResultCount() {
        return TotalSearchResultCount;
    }

    public List<List<SearchResultObjectInfo>> getObjectSearchResults() {
        return ObjectSearchResults;
    }

    public List<ObjectSearchResultCount> getGlobalSearchResults() {
        return GlobalSearchResults;
    }

}
