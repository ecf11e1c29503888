/*
 * One row pairing a document with a parent object and that parent's revision number, written to
 * and read from JSON by Gson.
 */
package com.app.wrench.smartprojectipms.model.Documents;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LinkMultipleDocumentToObjectDetails {
    @SerializedName("ParentObjectID")
    @Expose
    private Integer ParentObjectID;

    /**
     * The Java field is DocumentID but the JSON key is DocumentId; only the key has to match what
     * is exchanged, while ParentObjectID keeps its upper-case ID in both.
     */
    @SerializedName("DocumentId")
    @Expose
    private Integer DocumentID;

    @SerializedName("ParentObjectRevisionNo")
    @Expose
    private Integer ParentObjectRevisionNo;

    public Integer getParentObjectID() {
        return ParentObjectID;
    }

    public void setParentObjectID(Integer parentObjectID) {
        ParentObjectID = parentObjectID;
    }

    public Integer getDocumentID() {
        return DocumentID;
    }

    public void setDocumentID(Integer documentID) {
        DocumentID = documentID;
    }

    public Integer getParentObjectRevisionNo() {
        return ParentObjectRevisionNo;
    }

    public void setParentObjectRevisionNo(Integer parentObjectRevisionNo) {
        ParentObjectRevisionNo = parentObjectRevisionNo;
    }
}
