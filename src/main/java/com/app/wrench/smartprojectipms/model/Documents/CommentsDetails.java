/*
 * Read-only Gson model for one comment file attached to a document: association and document ids,
 * file name, size and type, purpose, description, linked version, and who created and last edited
 * it and when. It has getters only, so values come solely from deserialization, and timestamps
 * stay as strings.
 */
package com.app.wrench.smartprojectipms.model.Documents;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CommentsDetails {

    @SerializedName("AssociatedId")
    @Expose
    int AssociatedId;

    @SerializedName("AssociatedDocumentId")
    @Expose
    int AssociatedDocumentId;

    @SerializedName("FileName")
    @Expose
    String FileName;

    @SerializedName("AssociationPurpose")
    @Expose
    String AssociationPurpose;

    /**
     * The int fields read 0 when their key is absent, while the String fields, including FileSize,
     * read null.
     */
    @SerializedName("DocumentType")
    @Expose
    int DocumentType;

    @SerializedName("FileSize")
    @Expose
    String FileSize;

    @SerializedName("Description")
    @Expose
    String Description;

    @SerializedName("LinkObjectVersionNo")
    @Expose
    int LinkObjectVersionNo;

    @SerializedName("CreatedBy")
    @Expose
    String CreatedBy;

    /**
     * CreatedOn and LastEditedOn keep the raw strings from JSON, and no date parsing happens here.
     */
    @SerializedName("CreatedOn")
    @Expose
    String CreatedOn;

    @SerializedName("LastEditedBy")
    @Expose
    String LastEditedBy;

    @SerializedName("LastEditedOn")
    @Expose
    String LastEditedOn;

    public String getCreatedBy() {
        return CreatedBy;
    }

    public String getCreatedOn() {
        return CreatedOn;
    }

    public String getFileName() {
        return FileName;
    }

    public String getAssociationPurpose() {
        return AssociationPurpose;
    }

    public String getDescription() {
        return Description;
    }

    public int getAssociatedDocumentId() {
        return AssociatedDocumentId;
    }

    public int getDocumentType() {
        return DocumentType;
    }

    public int getLinkObjectVersionNo() {
        return LinkObjectVersionNo;
    }

    public String getLastEditedOn() {
        return LastEditedOn;
    }

    public String getLastEditedBy() {
        return LastEditedBy;
    }

    public int getAssociatedId() {
        return AssociatedId;
    }

    public String getFileSize() {
        return FileSize;
    }
}
