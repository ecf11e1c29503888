/*
 * Declares callbacks for a task's related files: listing them, downloading one, removing one and
 * checking bulk security. Each has a success method that takes a response object and an error
 * method that takes a String.
 */
package com.app.wrench.smartprojectipms.view;

import com.app.wrench.smartprojectipms.model.FileManager.DownloadFileResponse;
import com.app.wrench.smartprojectipms.model.Security.BulkCheckSecurityResponse;
import com.app.wrench.smartprojectipms.model.Wbs.RelatedFileResponse;
import com.app.wrench.smartprojectipms.model.Wbs.UpdateTaskResponse;

public interface TaskRelatedFileView {
    void getTaskRelatedFilesResponse(RelatedFileResponse response);

    void getTaskRelatedFilesError(String error);

    void downloadRelatedFileResponse(DownloadFileResponse response);

    void downloadRelatedFileError(String error);

    void getTaskRemoveRelatedFileResponse(UpdateTaskResponse response);

    void getTaskRemoveRelatedFileError(String error);

    /**
     * The security response comes with a taskId, so the implementer can tie the check to its task.
     */
    void getSecurityConfigurationView(BulkCheckSecurityResponse response, String taskId);

    void getSecurityConfigurationError(String message);
}
