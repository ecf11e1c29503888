/*
 * Receives the add-document reply: Gson fills the list from the AddDocumentInfo key, one
 * AddDocumentResponseInfo per entry, and leaves it null if the key is absent.
 */
package com.app.wrench.smartprojectipms.model.Documents;

import com.app.wrench.smartprojectipms.model.Utilities.BaseResponse;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AddDocumentResponse extends BaseResponse {

    @Expose
    @SerializedName("AddDocumentInfo")
    private List<AddDocumentResponseInfo> AddDocumentInfo;

    public List<AddDocumentResponseInfo> getAddDocumentInfo() {
        return AddDocumentInfo;
    }
}
