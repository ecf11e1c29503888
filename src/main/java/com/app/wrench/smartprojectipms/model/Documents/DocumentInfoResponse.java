/*
 * Reply wrapper that adds the DocumentInfo list to the fields of BaseResponse. It is filled from
 * the reply and read through its one getter.
 */
package com.app.wrench.smartprojectipms.model.Documents;

import com.app.wrench.smartprojectipms.model.Utilities.BaseResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DocumentInfoResponse extends BaseResponse {

    @SerializedName("DocumentInfo")
    @Expose
    private List<DocumentInfo> documentInfo;

    /**
     * Returns null when the reply has no DocumentInfo key.
     */
    public List<DocumentInfo> getDocumentInfo() {
        return documentInfo;
    }
}
