/*
 * Response for a file download that adds a path, a host name and per-file results, as FileInfo
 * items, to BaseResponse. With no SerializedName annotations, a name-based JSON mapper uses the
 * capitalized field names themselves as keys.
 */
package com.app.wrench.smartprojectipms.model.FileManager;

import com.app.wrench.smartprojectipms.model.Utilities.BaseResponse;

import java.util.List;

public class DownloadFileResponse extends BaseResponse {
    String FilePath;
    String HostName;
    List<FileInfo> FileInformations;

    public String getFilePath() {
        return FilePath;
    }

    public void setFilePath(String filePath) {
        FilePath = filePath;
    }

    public String getHostName() {
        return HostName;
    }

    public void setHostName(String hostName) {
        HostName = hostName;
    }

    public List<FileInfo> getFileInformations() {
        return FileInformations;
    }

    public void setFileInformations(List<FileInfo> fileInformations) {
        FileInformations = fileInformations;
    }
}
