/*
 * Request naming a document by id, revision number, GenoKey and view id; all four are primitive
 * ints, so any that is not set stays 0 rather than null.
 */
package com.app.wrench.smartprojectipms.model.Documents;

import com.app.wrench.smartprojectipms.model.Utilities.BaseRequest;

public class GetDisplayDocumentDetailsRequest extends BaseRequest {
    int DocumentID;
    int RevisionNo;
    int GenoKey;
    int ViewID;

    public void setDocumentID(int documentID) {
        DocumentID = documentID;
    }

    public void setRevisionNo(int revisionNo) {
        RevisionNo = revisionNo;
    }

    public void setGenoKey(int genoKey) {
        GenoKey = genoKey;
    }

    public void setViewID(int viewID) {
        ViewID = viewID;
    }
}
