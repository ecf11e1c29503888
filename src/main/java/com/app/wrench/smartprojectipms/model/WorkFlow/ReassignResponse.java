/*
 * Result of a reassign call: a document operation result, a task operation result and a list of
 * per-user stage status entries, on top of what BaseResponse holds.
 */
package com.app.wrench.smartprojectipms.model.WorkFlow;

import com.app.wrench.smartprojectipms.model.Utilities.BaseResponse;

import java.util.List;

public class ReassignResponse extends BaseResponse {

    private DocumentOperationResponse DocumentReassignResponse;

    private TaskOperationResponse TaskReassignResponse;

    /**
     * The field shares its name with its element type; in type positions Java still resolves
     * UserStageOriginStatus to the type. It is null when the JSON carries no such key.
     */
    private List<UserStageOriginStatus> UserStageOriginStatus;

    public DocumentOperationResponse getDocumentReassignResponse() {
        return DocumentReassignResponse;
    }

    public void setDocumentReassignResponse(DocumentOperationResponse documentReassignResponse) {
        DocumentReassignResponse = documentReassignResponse;
    }

    public List<UserStageOriginStatus> getUserStageOriginStatus() {
        return UserStageOriginStatus;
    }

    public void setUserStageOriginStatus(List<UserStageOriginStatus> userStageOriginStatus) {
        UserStageOriginStatus = userStageOriginStatus;
    }

}
