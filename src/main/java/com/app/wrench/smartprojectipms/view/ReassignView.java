/*
 * Declares callbacks for a reassignment screen. It loads workflow teams, team stage properties,
 * stage resources, workflow routing details, routing details and users, saves the reassignment and
 * updates the sequence. Each operation pairs a typed response method with a String error method.
 * The interface itself fixes no order between the loads and the save.
 */
package com.app.wrench.smartprojectipms.view;

import com.app.wrench.smartprojectipms.model.Utilities.UserListResponse;
import com.app.wrench.smartprojectipms.model.WorkFlow.ReassignResponse;
import com.app.wrench.smartprojectipms.model.WorkFlow.RoutingDetailsResponse;
import com.app.wrench.smartprojectipms.model.WorkFlow.UpdateRoutingDetailsResponse;
import com.app.wrench.smartprojectipms.model.WorkFlow.WFRoutingDetailsResponse;
import com.app.wrench.smartprojectipms.model.WorkFlow.WFStageResourceDetailsBulkResponse;
import com.app.wrench.smartprojectipms.model.WorkFlow.WFTeamStagePropertiesResponse;
import com.app.wrench.smartprojectipms.model.WorkFlow.WorkflowTeamResponse;

public interface ReassignView {
    void getWorkFlowTeamResponse(WorkflowTeamResponse workflowTeamResponse);
    void getWorkflowTeamError(String error);

    void getWorkflowTeamStagePropertiesResponse(WFTeamStagePropertiesResponse wfTeamStagePropertiesResponse);
    void getWorkflowTeamStagePropertiesResponseError(String error);

    /**
     * Resource details arrive as a single bulk response object.
     */
    void getWorkflowResourceResponse(WFStageResourceDetailsBulkResponse wfStageResourceDetailsBulkResponse);
    void getWorkflowResourceResponseError(String error);

    void getWorkflowRoutingDetailsResponse(WFRoutingDetailsResponse wfRoutingDetailsResponse);
    void getWorkflowRoutingDetailsResponseError(String error);

    void getRoutingDetailsResponse(RoutingDetailsResponse routingDetailsResponse);
    void getRoutingDetailsResponseError(String error);

    void getSaveReassignResponse(ReassignResponse reassignResponse);
    void getSaveReassignResponseError(String error);

    /**
     * Reports a sequence update with UpdateRoutingDetailsResponse, a type distinct from the
     * RoutingDetailsResponse used for loading.
     */
    void getUpdateSequenceResponse(UpdateRoutingDetailsResponse updateRoutingDetailsResponse);
    void getUpdateSequenceResponseError(String error);

    void getUserListResponse(UserListResponse userListResponse);
    void getUserListResponseError(String error);
}
