/*
 * Set-only holder for a document operation's inputs: document, revision and version numbers, plus
 * an associated id, an associated document and an association type.
 */
package com.app.wrench.smartprojectipms.model.Documents;

public class DocumentOperationParameters {

    int DocumentId;
    /**
     * RevisionNo starts at -1 while every other int starts at 0, so a caller that never calls
     * setRevisionNo passes -1 for it.
     */
    int RevisionNo=-1;
    int VersionNo;
    int AssociatedId;
    int AssociatedDocumentId;
    /**
     * Only associationType begins lowercase, so with no annotations a reflective serializer would
     * emit this key in lowercase and the others capitalised.
     */
    int associationType;

    public void setAssociatedId(int associatedId) {
        AssociatedId = associatedId;
    }

    public void setDocumentId(int documentId) {
        DocumentId = documentId;
    }

    public void setRevisionNo(int revisionNo) {
        RevisionNo = revisionNo;
    }

    public void setVersionNo(int versionNo) {
        VersionNo = versionNo;
    }

    public void setAssociationType(int associationType) {
        this.associationType = associationType;
    }

    public void setAssociatedDocumentId(int associatedDocumentId) {
        AssociatedDocumentId = associatedDocumentId;
    }
}
