/*
 * Request that lists the documents to release, extending BaseRequest with one Gson-mapped list.
 */
package com.app.wrench.smartprojectipms.model.Documents;

import com.app.wrench.smartprojectipms.model.Utilities.BaseRequest;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ReleaseDocumentRequest extends BaseRequest {
    @Expose
    @SerializedName("DocumentsToRelease")
    private List<DocumentToRelease> DocumentsToRelease;

    public List<DocumentToRelease> getDocumentsToRelease() {
        return DocumentsToRelease;
    }

    public void setDocumentsToRelease(List<DocumentToRelease> documentsToRelease) {
        DocumentsToRelease = documentsToRelease;
    }
}
