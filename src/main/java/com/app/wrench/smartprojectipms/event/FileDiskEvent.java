/*
 * Carries a list of SnagStatusFiles, stored as the caller's own reference and returned unchanged
 * by getFileSelectList.
 */
package com.app.wrench.smartprojectipms.event;

import com.app.wrench.smartprojectipms.customDataClasses.SnagStatusPage.SnagStatusFiles;

import java.util.List;

public class FileDiskEvent {

    List<SnagStatusFiles> fileSelectList;

    public FileDiskEvent(List<SnagStatusFiles> fileSelectList) {
        this.fileSelectList = fileSelectList;
    }

    public List<SnagStatusFiles> getFileSelectList() {
        return fileSelectList;
    }
}
