/*
 * Parsed reply to a list query: a list of SmartFolderDocDetails rows plus a total count, both
 * read-only through getters.
 */
package com.app.wrench.smartprojectipms.model.Documents;

import com.app.wrench.smartprojectipms.model.Utilities.BaseResponse;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DocumentListResponse extends BaseResponse {

    @Expose
    @SerializedName("smartFolderDocDetails")
    private List<SmartFolderDocDetails> smartFolderDocDetails;
    /**
     * The total arrives as a String, so callers needing a number must parse it and handle null
     * when the key is absent.
     */
    @Expose
    @SerializedName("totalCount")
    private String totalCount;

    public List<SmartFolderDocDetails> getSmartFolderDocDetails() {
        return smartFolderDocDetails;
    }

    public String getTotalCount() {
        return totalCount;
    }
}
