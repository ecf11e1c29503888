/*
 * Holds the reply to an associated-document download, mapped from JSON by Gson through the
 * @SerializedName keys; it has getters only, so its values come from deserialization.
 */
package com.app.wrench.smartprojectipms.model.Documents;

import com.app.wrench.smartprojectipms.model.Utilities.BaseResponse;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DownloadAssociatedDocumentResponse extends BaseResponse {

    @Expose
    @SerializedName("associatedDocumentOperationResponse")
    private List<AssociatedDocumentOperationResponse> associatedDocumentOperationResponse;

    /**
     * Boxed Boolean that is null when the key is missing; test for null before using it as a
     * condition, since unboxing null throws NullPointerException.
     */
    @Expose
    @SerializedName("ViewWithWebViewer")
    private Boolean ViewWithWebViewer;

    @Expose
    @SerializedName("WebFilePath")
    private String WebFilePath;

    @Expose
    @SerializedName("FilePath")
    private String FilePath;

    public List<AssociatedDocumentOperationResponse> getAssociatedDocumentOperationResponse() {
        return associatedDocumentOperationResponse;
    }

    public String getFilePath() {
        return FilePath;
    }

    public String getWebFilePath() {
        return WebFilePath;
    }

    public Boolean getViewWithWebViewer() {
        return ViewWithWebViewer;
    }
}
