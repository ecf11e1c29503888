/*
 * Declares the callbacks for a workflow screen: resources, team stage properties, next stage,
 * completing stages, tasks and documents, users and group users, teams, sending tasks and
 * documents, routing messages, run-stage status, security checks and default stage colours. Most
 * successes take a typed response, and every error method takes a String message. The pairing is
 * not one-to-one, though: WorkflowResourceResponse has two success callbacks and two error
 * methods. An implementer must therefore decide which error path each request uses.
 */
package com.app.wrench.smartprojectipms.view;

import com.app.wrench.smartprojectipms.model.Documents.ReleaseDocumentResponse;
import com.app.wrench.smartprojectipms.model.Security.BulkCheckSecurityResponse;
import com.app.wrench.smartprojectipms.model.Utilities.UserListResponse;
import com.app.wrench.smartprojectipms.model.Wbs.TaskCompleteResponse;
import com.app.wrench.smartprojectipms.model.WorkFlow.DefaultStageColorResponse;
import com.app.wrench.smartprojectipms.model.WorkFlow.DocumentOperationResponse;
import com.app.wrench.smartprojectipms.model.WorkFlow.GetNextStageResponse;
import com.app.wrench.smartprojectipms.model.WorkFlow.NucleusGetUnGuidedWorkflowStageDetailsResponse;
import com.app.wrench.smartprojectipms.model.WorkFlow.RoutingMessages;
import com.app.wrench.smartprojectipms.model.WorkFlow.StageResourceDetailsBulkCriteria;
import com.app.wrench.smartprojectipms.model.WorkFlow.TaskOperationResponse;
import com.app.wrench.smartprojectipms.model.WorkFlow.WFRunStageStatusResponse;
import com.app.wrench.smartprojectipms.model.WorkFlow.WFStageResourceDetailsBulkResponse;
import com.app.wrench.smartprojectipms.model.WorkFlow.WFTeamStagePropertiesResponse;
import com.app.wrench.smartprojectipms.model.WorkFlow.WorkflowResourceResponse;
import com.app.wrench.smartprojectipms.model.WorkFlow.WorkflowTeamResponse;

import java.util.List;

public interface WorkflowView {
    void getWorkflowResourceResponse(WorkflowResourceResponse response);

    void getWorkflowResourceError(String error);

    void getWorkflowTeamStagePropertiesResponse(WFTeamStagePropertiesResponse response);

    void getWorkflowTeamStageProperitesResponseError(String error);

    void getNextStageresponse(GetNextStageResponse response);

    void getNextStageError(String error);

    /**
     * Stage completion answers with the same WFTeamStagePropertiesResponse type as the team stage
     * properties load, so only the method called tells the two apart.
     */
    void getCompleteStageResponse(WFTeamStagePropertiesResponse response);

    void getCompleteStageError(String error);

    void getCompleteTaskResponse(TaskCompleteResponse response);

    void getCompletetaskError(String error);

    /**
     * This is a second resource error method besides getWorkflowResourceError. Both take a String,
     * and the interface does not say which request each one answers.
     */
    void getWorkflowResourceResponseError(String error);

    void getUnGuidedWorkflowStageDetailsResponse(NucleusGetUnGuidedWorkflowStageDetailsResponse response);

    void getUnGuidedWorkflowStageDetailsError(String error);

    /**
     * Receives the destUserId with the user list, so the implementer can relate the list to that
     * user.
     */
    void getUsersResponse(UserListResponse response, String destUserId);

    void getuserresponseError(String s);

    void getWorkFlowTeamResponse(WorkflowTeamResponse response);

    void getWorkflowTeamError(String s);

    void getSendTaskResponse(TaskOperationResponse response);

    void getSendTaskError(String s);

    void getSendDocumentResponse(DocumentOperationResponse response);

    void getSendDocumentResponseError(String s);

    void getCompleteDocumentResponse(ReleaseDocumentResponse response);

    void getCompleteDocumentResponseError(String error);

    void getGroupUsersResponse(UserListResponse response);

    void getGroupUsersError(String error);

    void getWorkflowRoutingMessagesResponse(RoutingMessages response);

    void getWorkflowRoutingMessagesError(String error);

    void getWorkflowRunStageResponse(WFRunStageStatusResponse body);

    void getWorkflowRunStageError(String s);

    void getWorkflowSecurityResponse(BulkCheckSecurityResponse response);

    void getWorkflowSecurityError(String s);

    void getWorkflowResourcesNewResponse(WFStageResourceDetailsBulkResponse body);

    void getWorkflowResourcesNewResponseError(String s);

    /**
     * Receives the team stage properties together with the list of
     * StageResourceDetailsBulkCriteria, so the implementer has the criteria this result belongs
     * to.
     */
    void getWorkflowTeamStagePropertiesResponseNew(WFTeamStagePropertiesResponse wFTeamStagePropertiesResponse, List<StageResourceDetailsBulkCriteria> stageBulkCriteriaList);

    void getWorkflowTeamStagePropertiesResponseNewError(String s);

    /**
     * This is a second success callback for WorkflowResourceResponse, separate from
     * getWorkflowResourceResponse, and it has no error method of its own.
     */
    void getWorkflowResourceResponseCondition(WorkflowResourceResponse workflowResourceResponse);

    /**
     * Default stage colours arrive as a DefaultStageColorResponse, and their failure arrives
     * through getDefaultWorkflowStageColorError.
     */
    void getDefaultWorkflowStaeColorResponse(DefaultStageColorResponse defaultStageColorResponse);

    void getDefaultWorkflowStageColorError(String s);

}
