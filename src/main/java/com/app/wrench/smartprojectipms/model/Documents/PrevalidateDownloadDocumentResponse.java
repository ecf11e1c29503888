/*
 * Response that adds a DocumentList to BaseResponse; Gson fills the list by reflection from the
 * DocumentList key, and it stays null when that key is absent.
 */
package com.app.wrench.smartprojectipms.model.Documents;

import com.app.wrench.smartprojectipms.model.Utilities.BaseResponse;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PrevalidateDownloadDocumentResponse extends BaseResponse {

    public List<DocumentOperationParameters> getDocumentList() {
        return DocumentList;
    }

    @SerializedName("DocumentList")
    @Expose
    List<DocumentOperationParameters> DocumentList;

}
