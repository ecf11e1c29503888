/*
 * Read-only pair of an object type and the number of search results for it.
 */
package com.app.wrench.smartprojectipms.model.DocumentSearch;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ObjectSearchResultCount {

    /**
     * No setters exist, so values arrive only through Gson reflection, and a missing key leaves 0.
     */
    @SerializedName("ObjectType")
    @Expose
    private int ObjectType;

    @SerializedName("SearchResultCount")
    @Expose
    private int SearchResultCount;

    public int getObjectType() {
        return ObjectType;
    }

    public int getSearchResultCount() {
        return SearchResultCount;
    }
}
