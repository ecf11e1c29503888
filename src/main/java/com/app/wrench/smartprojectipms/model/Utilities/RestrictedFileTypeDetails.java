/*
 * Id and name pair for one file type, decoded by Gson under the keys FileTypeID and FileType.
 */
package com.app.wrench.smartprojectipms.model.Utilities;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java serialization derives one from the class shape, and
 * adding or renaming fields changes it.
 */
public class RestrictedFileTypeDetails implements Serializable {
    @SerializedName("FileTypeID")
    @Expose
    private Integer FileTypeID;
    @SerializedName("FileType")
    @Expose
    private String FileType;

    public Integer getFileTypeID() {
        return FileTypeID;
    }

    public void setFileTypeID(Integer fileTypeID) {
        FileTypeID = fileTypeID;
    }

    public String getFileType() {
        return FileType;
    }

    public void setFileType(String fileType) {
        FileType = fileType;
    }
}
