/*
 * Response that adds a document id, a revision number and a version number to BaseResponse, each a
 * primitive int read and written through plain accessors.
 */
package com.app.wrench.smartprojectipms.model.Documents;

import com.app.wrench.smartprojectipms.model.Utilities.BaseResponse;

public class QRCodeDecryptResponse extends BaseResponse {
    /**
     * Primitive ints default to 0, so a missing value reads as 0 rather than null.
     */
    private int DocumentId;
    private int RevisionNo;
    private int VersionNo;

    public int getDocumentId() {
        return DocumentId;
    }

    public void setDocumentId(int documentId) {
        DocumentId = documentId;
    }

    public int getRevisionNo() {
        return RevisionNo;
    }

    public void setRevisionNo(int revisionNo) {
        RevisionNo = revisionNo;
    }

    public int getVersionNo() {
        return VersionNo;
    }

    public void setVersionNo(int versionNo) {
        VersionNo = versionNo;
    }
}
