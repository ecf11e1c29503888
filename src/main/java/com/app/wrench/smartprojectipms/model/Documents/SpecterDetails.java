/*
 * Read-only record of an associated file, filled by Gson from JSON. @SerializedName fixes each
 * field's key, and @Expose keeps the field when Gson is built to drop unannotated fields. The
 * fields are package-private and there are no setters, so outside this package the values come
 * from deserialization or same-package code.
 */
package com.app.wrench.smartprojectipms.model.Documents;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SpecterDetails {
    @Expose
    @SerializedName("CreatedBy")
    String CreatedBy;
    @Expose
    @SerializedName("CreatedOn")
    String CreatedOn;
    @Expose
    @SerializedName("FileName")
    String FileName;
    @Expose
    @SerializedName("AssociationPurpose")
    String AssociationPurpose;
    @Expose
    @SerializedName("Description")
    String Description;

    /**
     * The numeric fields are primitive ints. When the JSON omits a key, Gson leaves the field at
     * 0, so 0 cannot be told apart from a missing id.
     */
    @Expose
    @SerializedName("AssociatedId")
    int AssociatedId;
    @Expose
    @SerializedName("VersionNumber")
    int VersionNumber;
    @Expose
    @SerializedName("AssociatedDocumentId")
    int AssociatedDocumentId;
    /**
     * AutoAttach is an int, not a boolean, so the JSON must give a number here. A JSON true or
     * false would fail to parse as an int.
     */
    @Expose
    @SerializedName("AutoAttach")
    int AutoAttach;
    @Expose
    @SerializedName("LastEditedOn")
    String LastEditedOn;
    @Expose
    @SerializedName("LastEditedBy")
    String LastEditedBy;
    /**
     * The key is "FileID" with a capital D, unlike the FileId accessor in RelatedFileDetails. Gson
     * matches keys case-sensitively, so the JSON must use exactly this casing.
     */
    @Expose
    @SerializedName("FileID")
    int FileID;
    /**
     * FileType and FileSize stay as the strings received, and nothing converts the size to a
     * number.
     */
    @Expose
    @SerializedName("FileType")
    String FileType;
    @Expose
    @SerializedName("FileSize")
    String FileSize;

    /**
     * The getters return the field values as deserialized, with no defaults or conversion.
     */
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

    public int getVersionNumber() {
        return VersionNumber;
    }

    public int getAssociatedDocumentId() {
        return AssociatedDocumentId;
    }

    public int getAutoAttach() {
        return AutoAttach;
    }

    public String getFileType() {
        return FileType;
    }

    public int getFileID() {
        return FileID;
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
