/*
 * Extends BaseResponse with a list of UpdateDocumentResponseInfo results. The list stays null
 * until setUpdateDocumentsInfo is called, and the getter then returns that same list rather than a
 * copy.
 */
package com.app.wrench.smartprojectipms.model.Documents;

import com.app.wrench.smartprojectipms.model.Utilities.BaseResponse;

import java.util.List;

public class UpdateDocumentsResponse  extends BaseResponse {

    private List<UpdateDocumentResponseInfo> UpdateDocumentsInfo;

    /**
     * Gets or Sets UpdateDocumentsInfo
     */
    public List<UpdateDocumentResponseInfo> getUpdateDocumentsInfo() {
        return UpdateDocumentsInfo;
    }

    public void setUpdateDocumentsInfo(List<UpdateDocumentResponseInfo> UpdateDocumentsInfo) {
        this.UpdateDocumentsInfo = UpdateDocumentsInfo;
    }

    


}
