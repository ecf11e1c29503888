/*
 * Carries the options for a document download: transmittal number, file name, view mode, folder
 * and file-name flags, an association type and the list of DocumentOperationParameters. Every
 * field is a reference type, so anything not set stays null.
 */
package com.app.wrench.smartprojectipms.model.Documents;

import com.app.wrench.smartprojectipms.model.Utilities.BaseRequest;

import java.util.List;

public class DownloadDocumentRequest extends BaseRequest {

    private String TransmittalNumber;
    private String FileName;

    /**
     * The explicit null matches the default for an Integer; with Gson's default settings a null
     * field is left out of the JSON, so an unset view mode is omitted rather than sent as 0.
     */
    private Integer ViewMode =null;
    private String DownloadFolderName;
    private Boolean ImplementFilenameLogic;
    /**
     * Spelled with capital L and W; DownloadAssociatedDocumentRequest spells its counterpart
     * DownloadFolderwise, so under name-based keys the two requests send differently cased keys.
     */
    private Boolean DownLoadFolderWise;

    private Boolean DownloadSpecter;
    /**
     * The setter stores the caller's list reference, so later changes to that list show in this
     * request.
     */
    private List<DocumentOperationParameters> documentOperationParameters;

    /**
     * Lower-case first letter, unlike most fields here, so under name-based keys it goes out as
     * associationType.
     */
    private Integer associationType;



    public void setDocumentOperationParameters(List<DocumentOperationParameters> documentOperationParameters) {
        this.documentOperationParameters = documentOperationParameters;
    }

    public Boolean getDownloadSpecter() {
        return DownloadSpecter;
    }

    public void setDownloadSpecter(Boolean downloadSpecter) {
        DownloadSpecter = downloadSpecter;
    }

    public List<DocumentOperationParameters> getDocumentOperationParameters() {
        return documentOperationParameters;
    }

    public String getFileName() {
        return FileName;
    }

    public void setFileName(String fileName) {
        FileName = fileName;
    }

    public Integer getAssociationType() {
        return associationType;
    }

    public void setAssociationType(Integer associationType) {
        this.associationType = associationType;
    }

    public Boolean getDownLoadFolderWise() {
        return DownLoadFolderWise;
    }

    public void setDownLoadFolderWise(Boolean downLoadFolderWise) {
        DownLoadFolderWise = downLoadFolderWise;
    }

    public Boolean getImplementFilenameLogic() {
        return ImplementFilenameLogic;
    }

    public void setImplementFilenameLogic(Boolean implementFilenameLogic) {
        ImplementFilenameLogic = implementFilenameLogic;
    }

    public String getTransmittalNumber() {
        return TransmittalNumber;
    }

    public void setTransmittalNumber(String transmittalNumber) {
        TransmittalNumber = transmittalNumber;
    }

    public String getDownloadFolderName() {
        return DownloadFolderName;
    }

    public void setDownloadFolderName(String downloadFolderName) {
        DownloadFolderName = downloadFolderName;
    }

    public Integer getViewMode() {
        return ViewMode;
    }

    public void setViewMode(Integer viewMode) {
        ViewMode = viewMode;
    }
}
