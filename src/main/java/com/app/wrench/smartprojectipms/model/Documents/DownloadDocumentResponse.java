/*
 * Holds the reply to a document download, filled by Gson from JSON: per-document operation
 * statuses, per-file download details, and the file paths and viewer settings for showing the
 * result.
 */
package com.app.wrench.smartprojectipms.model.Documents;

import com.app.wrench.smartprojectipms.model.Utilities.BaseResponse;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DownloadDocumentResponse extends BaseResponse {

    /**
     * Both lists are null, not empty, when their keys are absent.
     */
    @Expose
    @SerializedName("documentOperationStatus")
    private List<DocumentOperationStatus> documentOperationStatus;

    @Expose
    @SerializedName("downloadDocumentDetails")
    private List<DownloadDocumentDetails> downloadDocumentDetails;

    /**
     * Primitive boolean, so a missing key reads as false; DownloadAssociatedDocumentResponse maps
     * the same key to a nullable Boolean instead.
     */
    @Expose
    @SerializedName("ViewWithWebViewer")
    private boolean ViewWithWebViewer;

    @Expose
    @SerializedName("WebFilePath")
    private String WebFilePath;

    /**
     * Primitive int, so a missing key reads as 0, the same as an explicit 0.
     */
    @Expose
    @SerializedName("UsePDFViewer")
    private int UsePDFViewer;

    @Expose
    @SerializedName("FilePath")
    private String FilePath;

    public String getFilePath() {
        return FilePath;
    }

    public int getUsePDFViewer() {
        return UsePDFViewer;
    }

    public String getWebFilePath() {
        return WebFilePath;
    }

    public boolean isViewWithWebViewer() {
        return ViewWithWebViewer;
    }

    public List<DocumentOperationStatus> getDocumentOperationStatus() {
        return documentOperationStatus;
    }

    public List<DownloadDocumentDetails> getDownloadDocumentDetails() {
        return downloadDocumentDetails;
    }
}
