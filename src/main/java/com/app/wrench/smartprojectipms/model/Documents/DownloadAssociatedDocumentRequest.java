/*
 * Builds a request to download associated documents; it has setters only, so its values are read
 * straight from the fields, as a reflection-based serializer reads them.
 */
package com.app.wrench.smartprojectipms.model.Documents;

import com.app.wrench.smartprojectipms.model.Utilities.BaseRequest;

import java.util.List;

public class DownloadAssociatedDocumentRequest extends BaseRequest {
    private  String FileName;
    private  Boolean DownloadFolderwise;
    private  Boolean ImplementFilenameLogic;
    /**
     * Primitive int, so it is 0 until setViewMode runs and, unlike the Boolean fields, can never
     * be null.
     */
    private  int ViewMode;
    private List<AssociatedDocumentOperationParameters> assoDocumentOperationParameters;

    public void setAssoDocumentOperationParameters(List<AssociatedDocumentOperationParameters> assoDocumentOperationParameters) {
        this.assoDocumentOperationParameters = assoDocumentOperationParameters;
    }

    public void setFileName(String fileName) {
        FileName = fileName;
    }

    public void setDownloadFolderwise(Boolean downloadFolderwise) {
        DownloadFolderwise = downloadFolderwise;
    }

    public void setViewMode(int viewMode) {
        ViewMode = viewMode;
    }

    public void setImplementFilenameLogic(Boolean implementFilenameLogic) {
        ImplementFilenameLogic = implementFilenameLogic;
    }

}
