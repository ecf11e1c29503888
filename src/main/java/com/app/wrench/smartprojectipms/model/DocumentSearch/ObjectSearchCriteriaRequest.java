/*
 * Request body holding an object type and a search ID as nullable Integers, sent under those JSON
 * keys along with the fields inherited from BaseRequest.
 */
package com.app.wrench.smartprojectipms.model.DocumentSearch;

import com.app.wrench.smartprojectipms.model.Utilities.BaseRequest;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ObjectSearchCriteriaRequest extends BaseRequest {

    /**
     * This is a boxed Integer, so the key can be left unset, and Gson's default settings skip null
     * fields when writing JSON.
     */
    @SerializedName("SearchObjectType")
    @Expose
    private Integer SearchObjectType;

    @SerializedName("SearchId")
    @Expose
    private Integer SearchId;

    public Integer getSearchObjectType() {
        return SearchObjectType;
    }

    public void setSearchObjectType(Integer searchObjectType) {
        SearchObjectType = searchObjectType;
    }

    public Integer getSearchId() {
        return SearchId;
    }

    public void setSearchId(Integer searchId) {
        SearchId = searchId;
    }
}
