/*
 * Receives the reply to the associated-document request: Gson fills both lists from the exact,
 * case-sensitive keys named in @SerializedName and callers read them through the getters, while a
 * key missing from the reply leaves its list null.
 */
package com.app.wrench.smartprojectipms.model.Documents;

import com.app.wrench.smartprojectipms.model.Utilities.BaseResponse;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AddAssoDocumentResponse extends BaseResponse {

    @Expose
    @SerializedName("docOperationStatus")
    private List<DocumentOperationStatus> docOperationStatus;

    @Expose
    @SerializedName("AddedAssociatedDocuments")
    private List<AddedAssoDocumentDetails> AddedAssociatedDocuments;

    public List<AddedAssoDocumentDetails> getAddedAssociatedDocuments() {
        return AddedAssociatedDocuments;
    }
    public List<DocumentOperationStatus> getDocOperationStatus() {
        return docOperationStatus;
    }
}
