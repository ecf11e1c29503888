/*
 * Describes one downloadable file in a download reply, filled by Gson from the JSON keys in each
 * @SerializedName and read through getters only.
 */
package com.app.wrench.smartprojectipms.model.Documents;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DownloadDocumentDetails {
    @Expose
    @SerializedName("DownloadPath")
    private String DownloadPath;
    @Expose
    @SerializedName("SourcePath")
    private String SourcePath;
    /**
     * Primitive int, so a missing key reads as 0 rather than null, and a check against 0 cannot
     * tell absent from sent as 0.
     */
    @Expose
    @SerializedName("IsInWrenchDrive")
    private int IsInWrenchDrive;
    @Expose
    @SerializedName("FileName")
    private String FileName;
    @Expose
    @SerializedName("DocumentNumber")
    private String DocumentNumber;
    /**
     * Also a primitive int, so a missing DocumentID reads as 0.
     */
    @Expose
    @SerializedName("DocumentID")
    private int DocumentID;
    @Expose
    @SerializedName("FileURL")
    private String FileURL;

    public int getDocumentID() {
        return DocumentID;
    }

    public String getDocumentNumber() {
        return DocumentNumber;
    }

    public String getFileName() {
        return FileName;
    }

    public int getIsInWrenchDrive() {
        return IsInWrenchDrive;
    }

    public String getSourcePath() {
        return SourcePath;
    }

    public String getDownloadPath() {
        return DownloadPath;
    }

    public String getFileURL() {
        return FileURL;
    }
}
