/*
 * Holds one file-type record as Gson reads it from JSON: each field is bound to the capitalised
 * key in its @SerializedName and exposed, and the getters and setters only read and write those
 * fields.
 */
package com.app.wrench.smartprojectipms.model.Documents;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ModuleRestrictedFileType {
    @SerializedName("Description")
    @Expose
    private String Description;

    @SerializedName("FileType")
    @Expose
    private String FileType;

    @SerializedName("FileTypeID")
    @Expose
    private int FileTypeID;

    /**
     * An int, not a boolean, so Gson copies the JSON number unchanged and an absent key leaves 0;
     * callers test it as a number.
     */
    @SerializedName("IsModuleRestrictionExists")
    @Expose
    private int IsModuleRestrictionExists;

    public int getIsModuleRestrictionExists() {
        return IsModuleRestrictionExists;
    }

    public void setIsModuleRestrictionExists(int isModuleRestrictionExists) {
        IsModuleRestrictionExists = isModuleRestrictionExists;
    }

    public int getFileTypeID() {
        return FileTypeID;
    }

    public void setFileTypeID(int fileTypeID) {
        FileTypeID = fileTypeID;
    }

    public String getFileType() {
        return FileType;
    }

    public void setFileType(String fileType) {
        FileType = fileType;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        Description = description;
    }
}
