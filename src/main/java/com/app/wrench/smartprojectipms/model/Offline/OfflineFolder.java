/*
 * Plain holder of a folder id and name with no JSON mapping; folderId is 0 and folderName is null
 * until they are set.
 */
package com.app.wrench.smartprojectipms.model.Offline;

/**
 * A folder of offline tasks.
 */
public class OfflineFolder {

    private int folderId;

    private String folderName;

    public int getFolderId() {
        return folderId;
    }

    public void setFolderId(int folderId) {
        this.folderId = folderId;
    }

    public String getFolderName() {
        return folderName;
    }

    public void setFolderName(String folderName) {
        this.folderName = folderName;
    }
}
