/*
 * Reads one entry of the AddedAssociatedDocuments list in an association reply; Gson sets both
 * package-private int fields by their keys, and a missing key leaves 0.
 */
package com.app.wrench.smartprojectipms.model.Documents;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AddedAssoDocumentDetails {


    @Expose
    @SerializedName("AddedAssociatedDocumentId")
    int AddedAssociatedDocumentId;

    @Expose
    @SerializedName("AssociatedId")
    int AssociatedId;

    public int getAddedAssociatedDocumentId() {
        return AddedAssociatedDocumentId;
    }

    public int getAssociatedId() {
        return AssociatedId;
    }
}
