/*
 * Completion callback that carries a String result together with the list of folder task details
 * involved.
 */
package com.app.wrench.smartprojectipms.interfaces;

import com.app.wrench.smartprojectipms.model.SmartFolder.SmartFolderTaskDetail;

import java.util.List;

public interface OnMultipleFileUploadedForOfflineTask {

    void onTaskCompleted(String Result, List<SmartFolderTaskDetail> aSmartFolderTaskDetail);

}
