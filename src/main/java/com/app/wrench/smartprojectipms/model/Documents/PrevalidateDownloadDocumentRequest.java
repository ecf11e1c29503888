/*
 * Collects the options for a download pre-validation request on top of BaseRequest: a file name,
 * an association type, folder and naming settings kept as strings, and a list of
 * DocumentOperationParameters. The class has setters only, so its values leave it only through
 * reflection-based serialization of the fields.
 */
package com.app.wrench.smartprojectipms.model.Documents;

import com.app.wrench.smartprojectipms.model.Utilities.BaseRequest;

import java.util.List;

public class PrevalidateDownloadDocumentRequest extends BaseRequest {


    /**
     * A primitive int, so it is 0 until setAssociationType is called, while every other field
     * stays null until set.
     */
    private int associationType;

    public void setFileName(String fileName) {
        FileName = fileName;
    }

    public void setAssociationType(int associationType) {
        this.associationType = associationType;
    }

    public void setDownLoadFolderWise(String downLoadFolderWise) {
        DownLoadFolderWise = downLoadFolderWise;
    }

    public void setImplementFilenameLogic(String implementFilenameLogic) {
        ImplementFilenameLogic = implementFilenameLogic;
    }

    public void setDownloadFolderName(String downloadFolderName) {
        DownloadFolderName = downloadFolderName;
    }

    public void setDownloadSpecter(String downloadSpecter) {
        DownloadSpecter = downloadSpecter;
    }

    public void setDocumentOperationParameters(List<DocumentOperationParameters> documentOperationParameters) {
        this.documentOperationParameters = documentOperationParameters;
    }

    private String FileName;
    private String DownLoadFolderWise;
    private String ImplementFilenameLogic;
    private String DownloadFolderName;
    private String DownloadSpecter;
    private List<DocumentOperationParameters> documentOperationParameters;

}
