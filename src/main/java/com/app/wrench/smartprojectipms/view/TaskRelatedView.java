/*
 * Declares four callback pairs for relating items to a task: updating and attaching relations,
 * loading association purposes and managing a file. Updates and attaches both answer with
 * UpdateTaskResponse, and every failure arrives as a String message.
 */
package com.app.wrench.smartprojectipms.view;

import com.app.wrench.smartprojectipms.model.FileManager.ManageFileResponse;
import com.app.wrench.smartprojectipms.model.Utilities.AssociationPurposeResponse;
import com.app.wrench.smartprojectipms.model.Wbs.UpdateTaskResponse;

public interface TaskRelatedView {
    void getTaskUpdateRelatedResponse(UpdateTaskResponse response);

    void getTaskUpdateRelatedError(String error);

    void getTaskAttachRelatedResponse(UpdateTaskResponse body);

    void getTaskAttachRelatedError(String s);

    void getTaskRelatedViewResponse(AssociationPurposeResponse response);

    void getTaskRelatedViewError(String error);

    void getManagedFileResponse(ManageFileResponse body);

    void getManageFileError(String s);
}
