/*
 * Per-file result inside DownloadFileResponse, holding an id, a name, remarks, an error message
 * and a status code, with plain fields and accessors only.
 */
package com.app.wrench.smartprojectipms.model.FileManager;

public class FileInfo {
    /**
     * FileID and ProcessStatus are primitive int, so a key missing from the JSON leaves 0, which
     * cannot be told apart from a real 0.
     */
    int FileID;
    String FileName;
    String FileRemarks;
    String ProcessErrorMessage;
    int ProcessStatus;

    public int getFileID() {
        return FileID;
    }

    public void setFileID(int fileID) {
        FileID = fileID;
    }

    public String getFileName() {
        return FileName;
    }

    public void setFileName(String fileName) {
        FileName = fileName;
    }

    public String getFileRemarks() {
        return FileRemarks;
    }

    public void setFileRemarks(String fileRemarks) {
        FileRemarks = fileRemarks;
    }

    public String getProcessErrorMessage() {
        return ProcessErrorMessage;
    }

    public void setProcessErrorMessage(String processErrorMessage) {
        ProcessErrorMessage = processErrorMessage;
    }

    public int getProcessStatus() {
        return ProcessStatus;
    }

    public void setProcessStatus(int processStatus) {
        ProcessStatus = processStatus;
    }
}
