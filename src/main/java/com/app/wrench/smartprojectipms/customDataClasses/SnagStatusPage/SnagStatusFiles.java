package com.app.wrench.smartprojectipms.customDataClasses.SnagStatusPage;

/**
 * A file picked or photographed for a defect, NCR or issue: its local path and the temporary
 * name it was uploaded to the vault under, and the file id the vault gave it.
 */
public class SnagStatusFiles {

    private String fileName;
    private String tempFileName;
    private Integer fileId;

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getTempFileName() {
        return tempFileName;
    }

    public void setTempFileName(String tempFileName) {
        this.tempFileName = tempFileName;
    }

    public Integer getFileId() {
        return fileId;
    }

    public void setFileId(Integer fileId) {
        this.fileId = fileId;
    }
}
