/*
 * Response that extends BaseResponse with a list of FileInformation entries. Its field name starts
 * in lowercase, so a name-based mapper reads the key fileDetails.
 */
package com.app.wrench.smartprojectipms.model.FileManager;

import com.app.wrench.smartprojectipms.model.Utilities.BaseResponse;

import java.util.List;

public class FileDetailsReseponse extends BaseResponse {

    List<FileInformation> fileDetails;

    public List<FileInformation> getFileDetails() {
        return fileDetails;
    }

    public void setFileDetails(List<FileInformation> fileDetails) {
        this.fileDetails = fileDetails;
    }
}
