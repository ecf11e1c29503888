/*
 * Gson-mapped record identifying one document association: its association id, associated
 * document, version, parent document and association type. All five are primitive ints, so an
 * absent JSON key leaves 0 rather than null. Each has a plain setter and getter.
 */
package com.app.wrench.smartprojectipms.model.Documents;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AssociatedDocumentOperationParameters {

    @SerializedName("AssoID")
    @Expose
    private int AssoID;

    @SerializedName("AssociatedDocumentId")
    @Expose
    private int AssociatedDocumentId;

    @SerializedName("VersionNumber")
    @Expose
    private int VersionNumber;

    @SerializedName("ParentDocumentId")
    @Expose
    private int ParentDocumentId;

    @SerializedName("AssociationType")
    @Expose
    private int AssociationType;

    public void setAssoID(int assoID) {
        this.AssoID = assoID;
    }

    public void setAssociatedDocumentId(int associatedDocumentId) {
        this.AssociatedDocumentId = associatedDocumentId;
    }

    public void setVersionNumber(int versionNumber) {
        this.VersionNumber = versionNumber;
    }

    public void setParentDocumentId(int parentDocumentId) {
        this.ParentDocumentId = parentDocumentId;
    }

    public void setAssociationType(int associationType) {
        this.AssociationType = associationType;
    }

    public int getAssoID() {
        return AssoID;
    }

    public int getAssociatedDocumentId() {
        return AssociatedDocumentId;
    }

    public int getVersionNumber() {
        return VersionNumber;
    }

    public int getParentDocumentId() {
        return ParentDocumentId;
    }

    public int getAssociationType() {
        return AssociationType;
    }
}
