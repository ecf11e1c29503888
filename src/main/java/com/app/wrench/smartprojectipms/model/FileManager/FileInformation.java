/*
 * Minimal file descriptor listed in FileDetailsReseponse, holding an id, the original file name
 * and a type.
 */
package com.app.wrench.smartprojectipms.model.FileManager;

public class FileInformation {
    /**
     * This is a primitive int, so an absent id reads as 0 rather than null, unlike the Integer ids
     * in the Gson-annotated classes.
     */
    int FileId;
    String OriginalFileName;
    String FileType;

    public int getFileId() {
        return FileId;
    }

    public void setFileId(int fileId) {
        FileId = fileId;
    }

    public String getOriginalFileName() {
        return OriginalFileName;
    }

    public void setOriginalFileName(String originalFileName) {
        OriginalFileName = originalFileName;
    }

    public String getFileType() {
        return FileType;
    }

    public void setFileType(String fileType) {
        FileType = fileType;
    }
}
