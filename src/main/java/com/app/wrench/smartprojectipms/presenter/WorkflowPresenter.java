/*
 * Builds workflow requests for documents and tasks, sends them to the server through Retrofit, and
 * hands each answer to whichever screen created the presenter. Each constructor stores one view
 * and a matching strFrom tag, and the callbacks branch on that tag (or on a caller-supplied from
 * string) to choose the view method to call. Every request copies the login name, token and server
 * id that initalizeBlock read from shared preferences when the presenter was built. A null
 * response body leads to a toast with the HTTP message plus the view's error callback. A transport
 * failure leads to a generic error toast, usually skipped for IllegalStateException, plus the same
 * error callback. getWebLinksData is the one call that blocks and returns its result; every other
 * method returns at once and reports later through the view.
 */
package com.app.wrench.smartprojectipms.presenter;

import android.content.Context;
import android.util.Log;

import com.app.wrench.smartprojectipms.CommonPresenter.CustomPresenter;
import com.app.wrench.smartprojectipms.CommonService;
import com.app.wrench.smartprojectipms.Enumeratorhandler.EnumeratorValues;
import com.app.wrench.smartprojectipms.MyApplication;
import com.app.wrench.smartprojectipms.R;
import com.app.wrench.smartprojectipms.customDataClasses.WorkflowObjectDetails;
import com.app.wrench.smartprojectipms.customDataClasses.WorkflowStages;
import com.app.wrench.smartprojectipms.customDataClasses.WorkflowUserDetails;
import com.app.wrench.smartprojectipms.model.Documents.DocumentToRelease;
import com.app.wrench.smartprojectipms.model.Documents.ReleaseDocumentRequest;
import com.app.wrench.smartprojectipms.model.Documents.ReleaseDocumentResponse;
import com.app.wrench.smartprojectipms.model.Documents.SelectedObjects;
import com.app.wrench.smartprojectipms.model.Security.BulkCheckSecurityRequest;
import com.app.wrench.smartprojectipms.model.Security.BulkCheckSecurityResponse;
import com.app.wrench.smartprojectipms.model.Utilities.BaseRequest;
import com.app.wrench.smartprojectipms.model.Utilities.GenerateWebLinkInputs;
import com.app.wrench.smartprojectipms.model.Utilities.GenerateWebLinkReponse;
import com.app.wrench.smartprojectipms.model.Utilities.GetWebLinkConfigurationRequest;
import com.app.wrench.smartprojectipms.model.Utilities.GetWebLinkConfigurationResponse;
import com.app.wrench.smartprojectipms.model.Utilities.GroupUsersListRequest;
import com.app.wrench.smartprojectipms.model.Utilities.UserListResponse;
import com.app.wrench.smartprojectipms.model.Wbs.TaskCompleteResponse;
import com.app.wrench.smartprojectipms.model.Wbs.TaskOperationParameters;
import com.app.wrench.smartprojectipms.model.Wbs.TaskOperationRequest;
import com.app.wrench.smartprojectipms.model.WorkFlow.AssignWorkflowDetails;
import com.app.wrench.smartprojectipms.model.WorkFlow.AssignWorkflowRequest;
import com.app.wrench.smartprojectipms.model.WorkFlow.AssignWorkflowResponse;
import com.app.wrench.smartprojectipms.model.WorkFlow.CloseRequest;
import com.app.wrench.smartprojectipms.model.WorkFlow.CloseRequestInfo;
import com.app.wrench.smartprojectipms.model.WorkFlow.DefaultStageColorResponse;
import com.app.wrench.smartprojectipms.model.WorkFlow.DocumentOperationResponse;
import com.app.wrench.smartprojectipms.model.WorkFlow.ForwardRequest;
import com.app.wrench.smartprojectipms.model.WorkFlow.ForwardRequestInfo;
import com.app.wrench.smartprojectipms.model.WorkFlow.ForwardUserInfo;
import com.app.wrench.smartprojectipms.model.WorkFlow.GetConfiguredForwardMessageRequest;
import com.app.wrench.smartprojectipms.model.WorkFlow.GetConfiguredForwardMessageResponse;
import com.app.wrench.smartprojectipms.model.WorkFlow.GetNextStage;
import com.app.wrench.smartprojectipms.model.WorkFlow.GetNextStageRequest;
import com.app.wrench.smartprojectipms.model.WorkFlow.GetNextStageResponse;
import com.app.wrench.smartprojectipms.model.WorkFlow.GetWFStageResourceDetailsBulk;
import com.app.wrench.smartprojectipms.model.WorkFlow.GetWFStageUserRequest;
import com.app.wrench.smartprojectipms.model.WorkFlow.GetWFStageUserResponse;
import com.app.wrench.smartprojectipms.model.WorkFlow.MailContentResponse;
import com.app.wrench.smartprojectipms.model.WorkFlow.NucleusGetUnGuidedWorkflowStageDetailsRequest;
import com.app.wrench.smartprojectipms.model.WorkFlow.NucleusGetUnGuidedWorkflowStageDetailsResponse;
import com.app.wrench.smartprojectipms.model.WorkFlow.ObjectInfoRequest;
import com.app.wrench.smartprojectipms.model.WorkFlow.PreValidatedWorkflowOperationObjectInfo;
import com.app.wrench.smartprojectipms.model.WorkFlow.ReassignRequest;
import com.app.wrench.smartprojectipms.model.WorkFlow.ReassignRequestInfo;
import com.app.wrench.smartprojectipms.model.WorkFlow.ReassignResponse;
import com.app.wrench.smartprojectipms.model.WorkFlow.ReassignUserInfo;
import com.app.wrench.smartprojectipms.model.WorkFlow.RoutingCriteria;
import com.app.wrench.smartprojectipms.model.WorkFlow.RoutingDetailsResponse;
import com.app.wrench.smartprojectipms.model.WorkFlow.RoutingMessages;
import com.app.wrench.smartprojectipms.model.WorkFlow.RoutingMessagesCriteria;
import com.app.wrench.smartprojectipms.model.WorkFlow.RoutingMessagesCriteriaRequest;
import com.app.wrench.smartprojectipms.model.WorkFlow.SendRequest;
import com.app.wrench.smartprojectipms.model.WorkFlow.SendRequestObjectInfo;
import com.app.wrench.smartprojectipms.model.WorkFlow.SendStages;
import com.app.wrench.smartprojectipms.model.WorkFlow.StageResourceDetailsBulk;
import com.app.wrench.smartprojectipms.model.WorkFlow.StageResourceDetailsBulkCriteria;
import com.app.wrench.smartprojectipms.model.WorkFlow.TaskOperationResponse;
import com.app.wrench.smartprojectipms.model.WorkFlow.UpdateResourceDetails;
import com.app.wrench.smartprojectipms.model.WorkFlow.UpdateRoutingDetails;
import com.app.wrench.smartprojectipms.model.WorkFlow.UpdateRoutingDetailsRequest;
import com.app.wrench.smartprojectipms.model.WorkFlow.UpdateRoutingDetailsResponse;
import com.app.wrench.smartprojectipms.model.WorkFlow.UpdateRoutingFieldDetails;
import com.app.wrench.smartprojectipms.model.WorkFlow.WFRoutingDetailsRequest;
import com.app.wrench.smartprojectipms.model.WorkFlow.WFRoutingDetailsResponse;
import com.app.wrench.smartprojectipms.model.WorkFlow.WFRunStageStatusRequest;
import com.app.wrench.smartprojectipms.model.WorkFlow.WFRunStageStatusResponse;
import com.app.wrench.smartprojectipms.model.WorkFlow.WFStageResourceDetailsBulkResponse;
import com.app.wrench.smartprojectipms.model.WorkFlow.WFTeamDetailsRequest;
import com.app.wrench.smartprojectipms.model.WorkFlow.WFTeamStagePropertiesRequest;
import com.app.wrench.smartprojectipms.model.WorkFlow.WFTeamStagePropertiesResponse;
import com.app.wrench.smartprojectipms.model.WorkFlow.WorkflowMail;
import com.app.wrench.smartprojectipms.model.WorkFlow.WorkflowResourceRequest;
import com.app.wrench.smartprojectipms.model.WorkFlow.WorkflowResourceResponse;
import com.app.wrench.smartprojectipms.model.WorkFlow.WorkflowStageResource;
import com.app.wrench.smartprojectipms.model.WorkFlow.WorkflowTeamRequest;
import com.app.wrench.smartprojectipms.model.WorkFlow.WorkflowTeamResponse;
import com.app.wrench.smartprojectipms.model.project.GenoProjectGenealogyAndWFResponse;
import com.app.wrench.smartprojectipms.model.project.ProjectDetailsRequest;
import com.app.wrench.smartprojectipms.service.ApiService;
import com.app.wrench.smartprojectipms.view.CommonServiceView;
import com.app.wrench.smartprojectipms.view.CorrespondanceView;
import com.app.wrench.smartprojectipms.view.DocumentAddView;
import com.app.wrench.smartprojectipms.view.ForwardView;
import com.app.wrench.smartprojectipms.view.ReassignView;
import com.app.wrench.smartprojectipms.view.WorkflowView;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The session fields (Str_User, Token, serverId), the sharedpreferences handle and the apiService
 * and commonService helpers are not declared in this class, so they are inherited from
 * CustomPresenter. Every request builder below reads them as shared state, and they hold usable
 * values only after initalizeBlock has run in a constructor.
 */
public class WorkflowPresenter extends CustomPresenter {


    /**
     * Each instance sets exactly one of these six view references, through the constructor it was
     * built with, and leaves the other five null. Methods that serve several screens guard each
     * view call with a strFrom check. Methods that serve one screen call that view directly, so
     * they need the matching constructor or they throw NullPointerException when the callback
     * arrives.
     */
    private WorkflowView workflowView;
    private ReassignView reassignView;
    private ForwardView forwardView;
    private DocumentAddView documentAddView;
    private CommonServiceView commonServiceView;
    private CorrespondanceView correspondanceView;
    /**
     * Holds one of the six tags the constructors assign: "Workflow", "CommonService", "Reassign",
     * "Forward", "Correspondence Page" or "Document Add". Every dispatch in the callbacks compares
     * against these exact texts, so renaming a tag means changing each comparison that uses it.
     */
    String strFrom;
    /**
     * Copies the credentials once, at construction. A login or token stored in preferences after
     * the presenter exists is not seen by it, and a new presenter is needed to pick it up. Missing
     * keys give null for the two strings and -1 for the server id, and these values are sent as
     * they are.
     */
    private void initalizeBlock() {
        sharedpreferences = MyApplication.getAppContext()
                .getSharedPreferences("mypref", Context.MODE_PRIVATE);
        Str_User = sharedpreferences.getString("Login", null);
        Token = sharedpreferences.getString("Token", null);
        serverId = sharedpreferences.getInt("ServerId", -1);
        commonService = new CommonService();
        // apiService is only built when the inherited field is still null, so an existing instance
        // is reused. commonService, by contrast, is replaced on every construction.
        if (apiService == null) {
            apiService = new ApiService();
        }
    }


    /**
     * All six constructors follow the same order: store the view, set the tag, then call
     * initalizeBlock. The tag must be set before any request is sent, because the callbacks read
     * strFrom when the response arrives.
     */
    public WorkflowPresenter(WorkflowView wView) {
        this.workflowView = wView;
        this.strFrom = "Workflow";
        initalizeBlock();
    }

    /**
     * The CommonService tag is the only one the stage-resource, stage-user and close calls report
     * to through commonServiceView. Those calls pass their own context and from values through so
     * that the shared service view can finish the operation it started.
     */
    public WorkflowPresenter(CommonServiceView cservice) {
        this.commonServiceView = cservice;
        this.strFrom = "CommonService";
        initalizeBlock();
    }



    public WorkflowPresenter(ReassignView reassignView) {
        this.reassignView = reassignView;
        this.strFrom = "Reassign";
        initalizeBlock();
    }
    public WorkflowPresenter(ForwardView forwardView) {
        this.forwardView = forwardView;
        this.strFrom = "Forward";
        initalizeBlock();
    }
    public WorkflowPresenter(CorrespondanceView correspondanceView) {
        this.correspondanceView = correspondanceView;
        this.strFrom = "Correspondence Page";
        initalizeBlock();
    }
    public WorkflowPresenter(DocumentAddView documentAddView) {
        this.documentAddView = documentAddView;
       this. strFrom = "Document Add";
        initalizeBlock();
    }
    /**
     * Requests details for a whole list of workflow team ids in one call. Only the Document Add
     * and Correspondence Page screens get an answer. A presenter with any other tag sees the toast
     * on a null body but gets no view callback at all.
     */
    public void getWorkflowTeamDetails(List<Integer>workflowTeamIds) {
        WFTeamDetailsRequest wfTeamDetailsRequest = new WFTeamDetailsRequest();
        wfTeamDetailsRequest.setWFTeamIds(workflowTeamIds);
        wfTeamDetailsRequest.setToken(Token);
        wfTeamDetailsRequest.setLoginName(Str_User);
        wfTeamDetailsRequest.setServerId(serverId);
        apiService.getAPI().getWorkflowTeamDetailsCall(wfTeamDetailsRequest).enqueue(new Callback<WorkflowTeamResponse>() {
            @Override
            public void onResponse(Call<WorkflowTeamResponse> call, Response<WorkflowTeamResponse> response) {
                // Retrofit returns a null body for non-2xx replies and for empty bodies. The toast
                // then shows response.message(), the HTTP reason text, while the view receives the
                // fixed "No Internet" string.
                WorkflowTeamResponse workflowTeamResponse = response.body();
                if (workflowTeamResponse == null) {
                    commonService.showToast(response.message(), MyApplication.getAppContext());
                    if (strFrom.equalsIgnoreCase("Document Add")) {
                        documentAddView.getWorkflowTeamError("No Internet");
                    }
                    if (strFrom.equalsIgnoreCase("Correspondence Page")) {
                        correspondanceView.getWorkflowTeamError("No Internet");
                    }
                } else {
                    if (strFrom.equalsIgnoreCase("Document Add")) {
                        documentAddView.getWorkFlowTeamResponse(workflowTeamResponse);
                    }
                    if (strFrom.equalsIgnoreCase("Correspondence Page")) {
                        correspondanceView.getWorkFlowTeamResponse(workflowTeamResponse);
                    }
                }
            }
            @Override
            public void onFailure(Call<WorkflowTeamResponse> call, Throwable t) {
                // An IllegalStateException failure gets the view callback but no toast. Most
                // failure handlers in this class share this filter.
                if (!(t instanceof IllegalStateException)) {
                    commonService.showErrorToast(MyApplication.getAppContext());
                }
                if (strFrom.equalsIgnoreCase("Document Add")) {
                    documentAddView.getWorkflowTeamError("No Internet");
                }
                if (strFrom.equalsIgnoreCase("Correspondence Page")) {
                    correspondanceView.getWorkflowTeamError("No Internet");
                }
            }
        });
    }

    /**
     * Asks for one workflow team's data in the context of a single object, given its id and type.
     * Unlike getWorkflowTeamDetails, this call answers the Workflow and Reassign screens only.
     */
    public void getWorkFlowTeamPre(int workFlowTeamId, int objectId, int objectType) {
        WorkflowTeamRequest workflowTeamRequest = new WorkflowTeamRequest();
        workflowTeamRequest.setLoginName(Str_User);
        workflowTeamRequest.setToken(Token);
        workflowTeamRequest.setObjectId(objectId);
        workflowTeamRequest.setObjectType(objectType);
        workflowTeamRequest.setWorkflowTeamId(workFlowTeamId);
        workflowTeamRequest.setServerId(serverId);
        apiService.getAPI().getWorkFlowTeamResponseCall(workflowTeamRequest).enqueue(new Callback<WorkflowTeamResponse>() {
            @Override
            public void onResponse(Call<WorkflowTeamResponse> call, Response<WorkflowTeamResponse> response) {
                WorkflowTeamResponse workflowTeamResponse = response.body();
                if (workflowTeamResponse == null) {
                    commonService.showToast(response.message(), MyApplication.getAppContext());
                    if (strFrom.equalsIgnoreCase("Workflow")) {
                        workflowView.getWorkflowTeamError("No Internet");
                    }
                    if (strFrom.equalsIgnoreCase("Reassign")) {
                        reassignView.getWorkflowTeamError("No Internet");
                    }
                } else {
                    if (strFrom.equalsIgnoreCase("Workflow")) {
                        workflowView.getWorkFlowTeamResponse(workflowTeamResponse);
                    }
                    if (strFrom.equalsIgnoreCase("Reassign")) {
                        reassignView.getWorkFlowTeamResponse(workflowTeamResponse);
                    }
                }
            }
            @Override
            public void onFailure(Call<WorkflowTeamResponse> call, Throwable t) {
                if (!(t instanceof IllegalStateException)) {
                    commonService.showErrorToast(MyApplication.getAppContext());
                }
                if (strFrom.equalsIgnoreCase("Workflow")) {
                    workflowView.getWorkflowTeamError("No Internet");
                }
                if (strFrom.equalsIgnoreCase("Reassign")) {
                    reassignView.getWorkflowTeamError("No Internet");
                }
            }
        });
    }

    /**
     * Asks which stages can follow the current one for a single run, identified by run, routing
     * and routing sub id. The result goes only to workflowView, so the presenter must have been
     * built with the WorkflowView constructor.
     */
    public void getNextStagePre(int runId, int routingId, int routingSubId) {
        GetNextStageRequest getNextStageRequest = new GetNextStageRequest();
        getNextStageRequest.setRunId(runId);
        getNextStageRequest.setRoutingId(routingId);
        getNextStageRequest.setRoutingSubId(routingSubId);
        getNextStageRequest.setToken(Token);
        getNextStageRequest.setLoginName(Str_User);
        getNextStageRequest.setServerId(serverId);
        apiService.getAPI().getNextStageResponseCall(getNextStageRequest).enqueue(new Callback<GetNextStageResponse>() {
            @Override
            public void onResponse(Call<GetNextStageResponse> call, Response<GetNextStageResponse> response) {
                GetNextStageResponse getNextStageResponse = response.body();
                if (getNextStageResponse == null) {
                    commonService.showToast(response.message(), MyApplication.getAppContext());
                    workflowView.getNextStageError("No Internet");
                } else {
                    workflowView.getNextStageresponse(getNextStageResponse);
                }
            }
            @Override
            public void onFailure(Call<GetNextStageResponse> call, Throwable t) {
                if (!(t instanceof IllegalStateException)) {
                    commonService.showErrorToast(MyApplication.getAppContext());
                }
                workflowView.getNextStageError("No Internet");
            }
        });
    }
    /**
     * Fetches stage resources for a list of objects of one type, narrowed by project, area code
     * and system code, all passed as boxed Integers so they may be null. Three screens can receive
     * the result; the Workflow screen gets it through its separate "Condition" callback.
     */
    public void getWorkflowResourcesPreForCondition(Integer workFlowTeamID, Integer objectType, List<Integer>objectIDs,Integer projectID,Integer areaId,Integer systemId) {
        WorkflowResourceRequest wfRunStageStatusRequest = new WorkflowResourceRequest();
        // Stages that have no resource are always left out of the result; the caller cannot turn
        // this on.
        wfRunStageStatusRequest.setIncludeStageWithoutResource(false);
        wfRunStageStatusRequest.setObjectType(objectType);
        wfRunStageStatusRequest.setObjectIds(objectIDs);
        wfRunStageStatusRequest.setWorkflowTeamId(workFlowTeamID);
        wfRunStageStatusRequest.setProjectId(projectID);
        wfRunStageStatusRequest.setAreaCodeId(areaId);
        wfRunStageStatusRequest.setSystemCodeId(systemId);
        wfRunStageStatusRequest.setToken(Token);
        wfRunStageStatusRequest.setLoginName(Str_User);
        wfRunStageStatusRequest.setServerId(serverId);
        apiService.getAPI().getWorkflowResourceResponseCall(wfRunStageStatusRequest).enqueue(new Callback<WorkflowResourceResponse>() {
            @Override
            public void onResponse(Call<WorkflowResourceResponse> call, Response<WorkflowResourceResponse> response) {
                WorkflowResourceResponse workflowResourceResponse = response.body();
                if (workflowResourceResponse == null) {
                    commonService.showToast(response.message(), MyApplication.getAppContext());
                    if (strFrom.equalsIgnoreCase("Workflow")) {
                        workflowView.getWorkflowResourceResponseError("No Internet");
                    }
                    if (strFrom.equalsIgnoreCase("Document Add")) {
                        documentAddView.getWorkflowResourceResponseError("No Internet");
                    }
                    if (strFrom.equalsIgnoreCase("Correspondence Page")) {
                        correspondanceView.getWorkflowResourceResponseError("No Internet");
                    }
                } else {
                    if (strFrom.equalsIgnoreCase("Workflow")) {
                        workflowView.getWorkflowResourceResponseCondition(workflowResourceResponse);
                    }
                    if (strFrom.equalsIgnoreCase("Document Add")) {
                        documentAddView.getWorkflowResourceResponse(workflowResourceResponse);
                    }
                    if (strFrom.equalsIgnoreCase("Correspondence Page")) {
                       correspondanceView.getWorkflowResourceResponse(workflowResourceResponse);
                    }
                }
            }
            @Override
            public void onFailure(Call<WorkflowResourceResponse> call, Throwable t) {
                if (!(t instanceof IllegalStateException)) {
                    commonService.showErrorToast(MyApplication.getAppContext());
                }
                if (strFrom.equalsIgnoreCase("Workflow")) {
                    workflowView.getWorkflowResourceResponseError("No Internet");
                }
                if (strFrom.equalsIgnoreCase("Document Add")) {
                    // On a transport failure the Document Add screen receives the text "String
                    // error", whereas its null-body path above receives "No Internet". Code on
                    // that screen that tests the message will see the two cases differently.
                    documentAddView.getWorkflowResourceResponseError("String error");
                }
                if (strFrom.equalsIgnoreCase("Correspondence Page")) {
                    correspondanceView.getWorkflowResourceResponseError("No Internet");
                }
            }
        });
    }
    /**
     * Builds two parallel lists linked by processId. RoutingCriteria names which object and
     * routing each process applies to, and RoutingMessagesCriteria names the source and
     * destination stage of each process. The way the lists are filled depends on strFrom. The
     * server answer is routed back to the same screen family.
     */
    public void getWorkflowRoutingMessagesPre(int objectType, List<PreValidatedWorkflowOperationObjectInfo> wfObjectsDetails, int Wftype, List<GetNextStage> getNextStages) {
        RoutingMessagesCriteriaRequest routingMessagesCriteriaRequest = new RoutingMessagesCriteriaRequest();
        List<RoutingMessagesCriteria> routingMessagesCriteriaList = new ArrayList<>();
        List<RoutingCriteria> routingCriteriaList = new ArrayList<>();
        // Workflow mode, worked example: 2 objects and 3 next stages give 6 routing criteria with
        // processIds 1,2,3,1,2,3 and 3 message criteria with processIds 1,2,3. Each message
        // criterion's destination is the matching next stage. With one next stage the result is
        // one criterion per object, all with processId 1, and a single message criterion.
        if (strFrom.equalsIgnoreCase("Workflow")) {
            for (int i = 0; i < wfObjectsDetails.size(); i++) {
                // When several next stages exist, each object is repeated once per stage so that
                // the server can pair it with every possible destination. The processId j+1 here
                // lines up with the i+1 used for the message criteria below.
                if (getNextStages.size() > 1) {
                    for (int j = 0; j < getNextStages.size(); j++) {
                        RoutingCriteria routingCriteria = new RoutingCriteria();
                        routingCriteria.setProcessId(j + 1);
                        routingCriteria.setObjectId(wfObjectsDetails.get(i).getObjectId());
                        routingCriteria.setRoutingId(wfObjectsDetails.get(i).getRoutingId());
                        routingCriteria.setRoutingSubId(wfObjectsDetails.get(i).getRoutingSubId());
                        routingCriteriaList.add(routingCriteria);
                    }

                } else {
                    RoutingCriteria routingCriteria = new RoutingCriteria();
                    routingCriteria.setProcessId(1);
                    routingCriteria.setObjectId(wfObjectsDetails.get(i).getObjectId());
                    routingCriteria.setRoutingId(wfObjectsDetails.get(i).getRoutingId());
                    routingCriteria.setRoutingSubId(wfObjectsDetails.get(i).getRoutingSubId());
                    routingCriteriaList.add(routingCriteria);
                }
            }
            if (getNextStages.size() > 1) {
                for (int i = 0; i < getNextStages.size(); i++) {
                    RoutingMessagesCriteria routingMessagesCriteria = new RoutingMessagesCriteria();
                    routingMessagesCriteria.setProcessId(i + 1);
                    routingMessagesCriteria.setObjectType(objectType);
                    routingMessagesCriteria.setwFOperationType(Wftype);
                    // The team id and source stage come from the first object only, so every
                    // object in the list is expected to share the same workflow team and current
                    // stage.
                    routingMessagesCriteria.setWorkflowTeamId(wfObjectsDetails.get(0).getWorkflowTeamId());
                    routingMessagesCriteria.setSourceStageId(wfObjectsDetails.get(0).getStageId());
                    routingMessagesCriteria.setDestinationStageId(getNextStages.get(i).getDestinationStageId());
                    routingMessagesCriteriaList.add(routingMessagesCriteria);

                }
            } else {
                RoutingMessagesCriteria routingMessagesCriteria = new RoutingMessagesCriteria();
                routingMessagesCriteria.setProcessId(1);
                routingMessagesCriteria.setObjectType(objectType);
                routingMessagesCriteria.setwFOperationType(Wftype);
                routingMessagesCriteria.setWorkflowTeamId(wfObjectsDetails.get(0).getWorkflowTeamId());
                routingMessagesCriteria.setSourceStageId(wfObjectsDetails.get(0).getStageId());
                routingMessagesCriteria.setDestinationStageId(getNextStages.get(0).getDestinationStageId());
                routingMessagesCriteriaList.add(routingMessagesCriteria);
            }
            routingMessagesCriteriaRequest.setRoutingCriteria(routingCriteriaList);
            routingMessagesCriteriaRequest.setRoutingMessagesCriteria(routingMessagesCriteriaList);
        }
        // For the two add screens only the first object is used, and getNextStages is not read at
        // all. The object type is forced to document, and the object's own stage id becomes the
        // destination, because no source stage is set here. Presenters with any other tag send the
        // request without either criteria list.
        if (strFrom.equalsIgnoreCase("Document Add") || strFrom.equalsIgnoreCase("Correspondence Page")) {
            RoutingMessagesCriteria routingMessagesCriteria = new RoutingMessagesCriteria();
            routingMessagesCriteria.setProcessId(1);
            routingMessagesCriteria.setObjectType(EnumeratorValues.ObjectType.DOCUMENT.getObjectType());
            routingMessagesCriteria.setDestinationStageId(wfObjectsDetails.get(0).getStageId());
            routingMessagesCriteria.setwFOperationType(Wftype);
            routingMessagesCriteria.setWorkflowTeamId(wfObjectsDetails.get(0).getWorkflowTeamId());
            routingMessagesCriteriaList.add(routingMessagesCriteria);
            RoutingCriteria routingCriteria = new RoutingCriteria();
            routingCriteria.setObjectId(wfObjectsDetails.get(0).getObjectId());
            routingCriteria.setProcessId(1);
            routingCriteriaList.add(routingCriteria);
            routingMessagesCriteriaRequest.setRoutingCriteria(routingCriteriaList);
            routingMessagesCriteriaRequest.setRoutingMessagesCriteria(routingMessagesCriteriaList);
        }
        // The credentials are set after the mode-specific lists so that they are present whichever
        // branch ran. The criteria lists, however, are only attached in the Workflow and
        // add-screen branches.
        routingMessagesCriteriaRequest.setToken(Token);
        routingMessagesCriteriaRequest.setLoginName(Str_User);
        routingMessagesCriteriaRequest.setServerId(serverId);
        apiService.getAPI().getRoutingMessagesResponseCall(routingMessagesCriteriaRequest).enqueue(new Callback<RoutingMessages>() {
            @Override
            public void onResponse(Call<RoutingMessages> call, Response<RoutingMessages> response) {
                RoutingMessages routingMessages = response.body();
                if (routingMessages == null) {
                    commonService.showToast(response.message(), MyApplication.getAppContext());
                    if (strFrom.equalsIgnoreCase("Workflow")) {
                        workflowView.getWorkflowRoutingMessagesError("No Internet");
                    }
                    if (strFrom.equalsIgnoreCase("Document Add")) {
                        documentAddView.getWorkflowRoutingMessagesError("No Internet");
                    }
                    if (strFrom.equalsIgnoreCase("Correspondence Page")) {
                        correspondanceView.getWorkflowRoutingMessagesError("No Internet");
                    }

                } else {
                    if (strFrom.equalsIgnoreCase("Workflow")) {
                        workflowView.getWorkflowRoutingMessagesResponse(routingMessages);
                    }
                    if (strFrom.equalsIgnoreCase("Document Add")) {
                        documentAddView.getWorkflowRoutingMessagesResponse(routingMessages);
                    }
                    if (strFrom.equalsIgnoreCase("Correspondence Page")) {
                        correspondanceView.getWorkflowRoutingMessagesResponse(routingMessages);
                    }
                }
            }
            @Override
            public void onFailure(Call<RoutingMessages> call, Throwable t) {
                if (!(t instanceof IllegalStateException)) {
                    commonService.showErrorToast(MyApplication.getAppContext());
                }
                if (strFrom.equalsIgnoreCase("Workflow")) {
                    workflowView.getWorkflowRoutingMessagesError("No Internet");
                }
                if (strFrom.equalsIgnoreCase("Document Add")) {
                    documentAddView.getWorkflowRoutingMessagesError("No Internet");
                }
                if (strFrom.equalsIgnoreCase("Correspondence Page")) {
                    correspondanceView.getWorkflowRoutingMessagesError("No Internet");
                }
            }
        });
    }

    /**
     * Loads workflow resources for a set of selected objects within a project and answers only
     * workflowView. It needs the WorkflowView constructor.
     */
    public void getWorkflowresourcesPre(int projectId, int objectType, List<SelectedObjects> selectedObjects) {
        ObjectInfoRequest objectInfoRequest = new ObjectInfoRequest();
        objectInfoRequest.setProjectId(projectId);
        objectInfoRequest.setObjectType(objectType);
        objectInfoRequest.setObjectIds(selectedObjects);
        objectInfoRequest.setToken(Token);
        objectInfoRequest.setLoginName(Str_User);
        objectInfoRequest.setServerId(serverId);
        apiService.getAPI().getWorkflowResourcesCall(objectInfoRequest).enqueue(new Callback<WorkflowResourceResponse>() {
            @Override
            public void onResponse(Call<WorkflowResourceResponse> call, Response<WorkflowResourceResponse> response) {
                WorkflowResourceResponse workflowResourceResponse = response.body();
                if (workflowResourceResponse == null) {
                    commonService.showToast(response.message(), MyApplication.getAppContext());
                    workflowView.getWorkflowResourceError("No Internet");
                } else {
                    workflowView.getWorkflowResourceResponse(workflowResourceResponse);
                }
            }

            @Override
            public void onFailure(Call<WorkflowResourceResponse> call, Throwable t) {
                // This failure handler has no IllegalStateException check, so the error toast
                // appears for every failure, which is not the case for most other calls here.
                commonService.showErrorToast(MyApplication.getAppContext());
                workflowView.getWorkflowResourceError("No Internet");
            }
        });
    }


    /**
     * Dispatch uses the caller's from argument, not strFrom, compared case-insensitively. The
     * values matched are "workflow1", "workflow2", "reassign", "Document Add" and "Correspondence
     * Add". A value that matches none of them produces only the toast on a null body and no view
     * callback. The caller must pick a from value whose view this presenter actually holds.
     */
    public void sendGetWorkflowTeamPre(int stageId, int workFlowTeamId, String from,List<StageResourceDetailsBulkCriteria> stageResourceDetailsBulkCriteriaList) {
        WFTeamStagePropertiesRequest wfTeamStagePropertiesRequest = new WFTeamStagePropertiesRequest();
        wfTeamStagePropertiesRequest.setStageId(stageId);
        wfTeamStagePropertiesRequest.setWorkflowTeamId(workFlowTeamId);
        wfTeamStagePropertiesRequest.setToken(Token);
        wfTeamStagePropertiesRequest.setLoginName(Str_User);
        wfTeamStagePropertiesRequest.setServerId(serverId);
        apiService.getAPI().getWorkflowTeamStagesResponseCall(wfTeamStagePropertiesRequest).enqueue(new Callback<WFTeamStagePropertiesResponse>() {
            @Override
            public void onResponse(Call<WFTeamStagePropertiesResponse> call, Response<WFTeamStagePropertiesResponse> response) {
                WFTeamStagePropertiesResponse workflowTeamStagesResponse = response.body();
                if (workflowTeamStagesResponse == null) {
                    commonService.showToast(response.message(), MyApplication.getAppContext());
                    // "workflow1" and "workflow2" both go to workflowView but reach different
                    // callback pairs. This lets one screen run two stage-property lookups at once
                    // and tell their answers apart.
                    if (from.equalsIgnoreCase("workflow1")) {
                        workflowView.getWorkflowTeamStageProperitesResponseError("No Internet");
                    }
                    if (from.equalsIgnoreCase("workflow2")) {
                        workflowView.getWorkflowTeamStagePropertiesResponseNewError("No Internet");
                    }
                    if (from.equalsIgnoreCase("reassign")) {
                        reassignView.getWorkflowTeamStagePropertiesResponseError("No Internet");
                    }
                    if (from.equalsIgnoreCase("Document Add")) {
                        documentAddView.getWorkflowTeamStagePropertiesResponseError("no Internet");
                    }
                    if (from.equalsIgnoreCase("Correspondence Add")) {
                        correspondanceView.getWorkflowTeamStagePropertiesResponseError("No Internet");
                    }

                } else {
                    if (from.equalsIgnoreCase("workflow1")) {
                        workflowView.getWorkflowTeamStagePropertiesResponse(workflowTeamStagesResponse);
                    }
                    if (from.equalsIgnoreCase("workflow2")) {
                        // The criteria list given to this method is passed through untouched to
                        // the "workflow2" callback only. It is not sent to the server; it just
                        // travels with the response so the screen can carry on its next step.
                        workflowView.getWorkflowTeamStagePropertiesResponseNew(workflowTeamStagesResponse,stageResourceDetailsBulkCriteriaList);
                    }
                    if (from.equalsIgnoreCase("reassign")) {
                        reassignView.getWorkflowTeamStagePropertiesResponse(workflowTeamStagesResponse);
                    }
                    if (from.equalsIgnoreCase("Document Add")) {
                        documentAddView.getWorkflowTeamStagePropertiesResponse(workflowTeamStagesResponse);
                    }
                    if (from.equalsIgnoreCase("Correspondence Add")) {
                        correspondanceView.getWorkflowTeamStagePropertiesResponse(workflowTeamStagesResponse);
                    }
                    }
            }

            @Override
            public void onFailure(Call<WFTeamStagePropertiesResponse> call, Throwable t) {
                if (!(t instanceof IllegalStateException)) {
                    commonService.showErrorToast(MyApplication.getAppContext());
                }
                if (from.equalsIgnoreCase("workflow1")) {
                    workflowView.getWorkflowTeamStageProperitesResponseError("No Internet");
                }
                if (from.equalsIgnoreCase("workflow2")) {
                    workflowView.getWorkflowTeamStagePropertiesResponseNewError("No Internet");
                }
                if (from.equalsIgnoreCase("reassign")) {
                    reassignView.getWorkflowTeamStagePropertiesResponseError("No Internet");
                }
                if (from.equalsIgnoreCase("Document Add")) {
                    documentAddView.getWorkflowTeamStagePropertiesResponseError("no Internet");
                }
                if (from.equalsIgnoreCase("Correspondence Add")) {
                    correspondanceView.getWorkflowTeamStagePropertiesResponseError("No Internet");
                }
            }
        });

    }
    /**
     * Asks for the completion stage properties of a whole workflow team. Unlike
     * sendGetWorkflowTeamPre, no stage id is set, and only workflowView receives the result.
     */
    public void sendGetWorkflowCompleteStagePre(int workFlowTeamId) {
        WFTeamStagePropertiesRequest wfTeamStagePropertiesRequest = new WFTeamStagePropertiesRequest();
        wfTeamStagePropertiesRequest.setWorkflowTeamId(workFlowTeamId);
        wfTeamStagePropertiesRequest.setToken(Token);
        wfTeamStagePropertiesRequest.setLoginName(Str_User);
        wfTeamStagePropertiesRequest.setServerId(serverId);
        apiService.getAPI().getWorkflowTeamCompleteStageResponseCall(wfTeamStagePropertiesRequest).enqueue(new Callback<WFTeamStagePropertiesResponse>() {
            @Override
            public void onResponse(Call<WFTeamStagePropertiesResponse> call, Response<WFTeamStagePropertiesResponse> response) {
                WFTeamStagePropertiesResponse workflowTeamStagesResponse = response.body();
                if (workflowTeamStagesResponse == null) {
                    commonService.showToast(response.message(), MyApplication.getAppContext());
                        workflowView.getCompleteStageError("No Internet");
                } else {
                    workflowView.getCompleteStageResponse(workflowTeamStagesResponse);
                }
            }

            @Override
            public void onFailure(Call<WFTeamStagePropertiesResponse> call, Throwable t) {
                if (!(t instanceof IllegalStateException)) {
                    commonService.showErrorToast(MyApplication.getAppContext());
                }
                workflowView.getCompleteStageError("No Internet");
            }
        });

    }

    /**
     * Lists the users of one group within a project for the Workflow, Reassign or Forward screen.
     */
    public void getGroupUsersPre(Integer projectID,int stageId) {
        List<Integer>integerList =new ArrayList<>();
        // The stageId argument is sent as the single entry of the group id list. A caller wanting
        // users for several groups therefore has to call this once per id.
        integerList.add(stageId);
        GroupUsersListRequest groupUsersListRequest =new GroupUsersListRequest();
        groupUsersListRequest.setToken(Token);
        groupUsersListRequest.setLoginName(Str_User);
        groupUsersListRequest.setServerId(serverId);
        groupUsersListRequest.setGroupIds(integerList);
        groupUsersListRequest.setProjectId(projectID);
        apiService.getAPI().getGroupusersResponseCall(groupUsersListRequest).enqueue(new Callback<UserListResponse>() {
            @Override
            public void onResponse(Call<UserListResponse> call, Response<UserListResponse> response) {
                UserListResponse userListResponse = response.body();
                if (userListResponse == null) {
                    commonService.showToast(response.message(), MyApplication.getAppContext());
                    if (strFrom.equalsIgnoreCase("Workflow")) {
                        workflowView.getGroupUsersError("No Internet");
                    }
                    if (strFrom.equalsIgnoreCase("Reassign")) {
                        reassignView.getUserListResponseError("No Internet");
                    }
                    if (strFrom.equalsIgnoreCase("Forward")) {
                        forwardView.getGroupUsersResponseError("No Internet");
                    }

                } else {
                    if (strFrom.equalsIgnoreCase("Workflow")) {
                        workflowView.getGroupUsersResponse(userListResponse);
                    }
                    if (strFrom.equalsIgnoreCase("Reassign")) {
                        reassignView.getUserListResponse(userListResponse);
                    }
                    if (strFrom.equalsIgnoreCase("Forward")) {
                        forwardView.getGroupUsersResponse(userListResponse);
                    }
                }
            }

            // This failure handler shows no toast at all; the screen only gets its error callback
            // with "No Internet".
            @Override
            public void onFailure(Call<UserListResponse> call, Throwable t) {
                if (strFrom.equalsIgnoreCase("Workflow")) {
                    workflowView.getGroupUsersError("No Internet");
                }
                if (strFrom.equalsIgnoreCase("Reassign")) {
                    reassignView.getUserListResponseError("No Internet");
                }
                if (strFrom.equalsIgnoreCase("Forward")) {
                    forwardView.getGroupUsersResponseError("No Internet");
                }
            }
        });
    }
    /**
     * Fetches stage resources in bulk for the given criteria. wfObjectsDetails, objectType,
     * context and from are not sent to the server; they are handed back to commonServiceView so it
     * can continue a close or approve flow with the original inputs.
     */
    public void getNewWorkflowResourcePre(List<StageResourceDetailsBulkCriteria> stageResourceDetailsBulkCriteria, List<PreValidatedWorkflowOperationObjectInfo> wfObjectsDetails, int objectType, Context context, String from) {
        GetWFStageResourceDetailsBulk getWFStageResourceDetailsBulk = new GetWFStageResourceDetailsBulk();
        getWFStageResourceDetailsBulk.setStageResourceDetailsBulkCriteria(stageResourceDetailsBulkCriteria);
        getWFStageResourceDetailsBulk.setLoginName(Str_User);
        getWFStageResourceDetailsBulk.setToken(Token);
        getWFStageResourceDetailsBulk.setServerId(serverId);
        apiService.getAPI().getWorkflowStageResourceDetailsBulkResponseCall(getWFStageResourceDetailsBulk).enqueue(new Callback<WFStageResourceDetailsBulkResponse>() {
            @Override
            public void onResponse(Call<WFStageResourceDetailsBulkResponse> call, Response<WFStageResourceDetailsBulkResponse> response) {
                WFStageResourceDetailsBulkResponse getWFStageResourceDetailsBulkResponse = response.body();
                if (getWFStageResourceDetailsBulkResponse == null) {
                    commonService.showToast(response.message(), MyApplication.getAppContext());
                    // Plain equals is used here, while other methods use equalsIgnoreCase. Because
                    // strFrom only ever holds the exact constructor texts, both give the same
                    // result.
                    if (strFrom.equals("Workflow")) {
                        workflowView.getWorkflowResourcesNewResponseError("No Internet");
                    }
                    if (strFrom.equals("CommonService")) {
                        commonServiceView.closeWorkflowStartError("No Internet");
                    }
                    if (strFrom.equalsIgnoreCase("Reassign")) {
                        reassignView.getWorkflowResourceResponseError("No Internet");
                    }
                } else {
                    if (strFrom.equals("Workflow")) {
                        workflowView.getWorkflowResourcesNewResponse(getWFStageResourceDetailsBulkResponse);
                    }
                    if (strFrom.equals("CommonService")) {
                        // In CommonService mode a successful answer reaches the view only when
                        // from is exactly "Close" or "Approve"; both call the same method, with
                        // from telling them apart. Any other from value drops the result silently,
                        // although the error paths still call closeWorkflowStartError whatever
                        // from is.
                        if (from.equals("Close")) {
                            commonServiceView.closeWorkflowStartResponse(getWFStageResourceDetailsBulkResponse, wfObjectsDetails, context, objectType, from);
                        }
                        if (from.equals("Approve")) {
                            commonServiceView.closeWorkflowStartResponse(getWFStageResourceDetailsBulkResponse, wfObjectsDetails, context, objectType, from);
                        }
                    }
                    if (strFrom.equalsIgnoreCase("Reassign")) {
                        reassignView.getWorkflowResourceResponse(getWFStageResourceDetailsBulkResponse);
                    }
                }
            }

            @Override
            public void onFailure(Call<WFStageResourceDetailsBulkResponse> call, Throwable t) {
                if (!(t instanceof IllegalStateException)) {
                    commonService.showErrorToast(MyApplication.getAppContext());
                }
                if (strFrom.equals("Workflow")) {
                    workflowView.getWorkflowResourcesNewResponseError("No Internet");
                }
                if (strFrom.equals("CommonService")) {
                    commonServiceView.closeWorkflowStartError("No Internet");
                }
                if (strFrom.equalsIgnoreCase("Reassign")) {
                    reassignView.getWorkflowResourceResponseError("No Internet");
                }
            }
        });
    }

    /**
     * Collects the run and routing ids of all objects and asks which users are assigned to their
     * stages. The answer and the untouched caller arguments go only to commonServiceView, so the
     * CommonService constructor is required.
     */
    public void getWFStageUsersPre(List<StageResourceDetailsBulk> stageResourceDetailsBulk, int objectType, List<PreValidatedWorkflowOperationObjectInfo> wfObjectsDetails, Context context, String from) {
        GetWFStageUserRequest stageResourceDetailsBulkWF =new GetWFStageUserRequest();
        List<Integer>wfRunIds =new ArrayList<>();
        List<Integer>wfRoutingIds =new ArrayList<>();
        // The run id and routing id lists are filled in the same loop, so index k in both refers
        // to the same object. Changing one list without the other would break that pairing on the
        // server side.
        for(int i=0;i<wfObjectsDetails.size();i++) {
            wfRunIds.add(wfObjectsDetails.get(i).getRunId());
            wfRoutingIds.add(wfObjectsDetails.get(i).getRoutingId());
        }
        stageResourceDetailsBulkWF.setWFRoutingIDs(wfRoutingIds);
        stageResourceDetailsBulkWF.setWFRunIDs(wfRunIds);
        // Every call sends a fixed resource status of 0 and resource type of 2; callers have no
        // parameter to change either value.
        stageResourceDetailsBulkWF.setResourceStatus(0);
        stageResourceDetailsBulkWF.setResourceType(2);
        stageResourceDetailsBulkWF.setToken(Token);
        stageResourceDetailsBulkWF.setLoginName(Str_User);
        apiService.getAPI().getWorkflowStageUsersCall(stageResourceDetailsBulkWF).enqueue(new Callback<GetWFStageUserResponse>() {
            @Override
            public void onResponse(Call<GetWFStageUserResponse> call, Response<GetWFStageUserResponse> response) {
                GetWFStageUserResponse getWFStageUserResponse = response.body();
                if (getWFStageUserResponse == null) {
                    commonService.showToast(response.message(), MyApplication.getAppContext());
                        commonServiceView.workflowStageUsersError("No Internet");
                } else {
                    commonServiceView.workflowStageUsersResponse(objectType,getWFStageUserResponse, wfObjectsDetails, context, from);
                }
            }

            @Override
            public void onFailure(Call<GetWFStageUserResponse> call, Throwable t) {
                if (!(t instanceof IllegalStateException)) {
                    commonService.showErrorToast(MyApplication.getAppContext());
                }
                commonServiceView.workflowStageUsersError("No Internet");
            }
        });
    }
    /**
     * Asks for the stage status of a run, using only the first object's id and workflow team. An
     * empty list throws IndexOutOfBoundsException before anything is sent, and any further objects
     * are ignored.
     */
    public void getWorkflowRunStageStatus(List<PreValidatedWorkflowOperationObjectInfo> wfObjectsDetails,int objectType) {
        WFRunStageStatusRequest wfRunStageStatusRequest = new WFRunStageStatusRequest();
        wfRunStageStatusRequest.setObjectId(wfObjectsDetails.get(0).getObjectId());
        wfRunStageStatusRequest.setObjectType(objectType);
        wfRunStageStatusRequest.setToken(Token);
        wfRunStageStatusRequest.setLoginName(Str_User);
        wfRunStageStatusRequest.setWorkflowTeamId(wfObjectsDetails.get(0).getWorkflowTeamId());
        wfRunStageStatusRequest.setServerId(serverId);
        apiService.getAPI().getWorkflowRunStageStatusResponseCall(wfRunStageStatusRequest).enqueue(new Callback<WFRunStageStatusResponse>() {
            @Override
            public void onResponse(Call<WFRunStageStatusResponse> call, Response<WFRunStageStatusResponse> response) {
                WFRunStageStatusResponse wfRunStageStatusResponse = response.body();
                if (wfRunStageStatusResponse == null) {
                    commonService.showToast(response.message(), MyApplication.getAppContext());
                    workflowView.getWorkflowRunStageError("No Internet");
                } else {
                    workflowView.getWorkflowRunStageResponse(wfRunStageStatusResponse);
                }
            }

            @Override
            public void onFailure(Call<WFRunStageStatusResponse> call, Throwable t) {
                if (!(t instanceof IllegalStateException)) {
                    commonService.showErrorToast(MyApplication.getAppContext());
                }
                workflowView.getWorkflowRunStageError("No Internet");
            }
        });
    }

    /**
     * Needs nothing but the session credentials, and returns the default stage colours to
     * workflowView.
     */
    public void getDefaultColorResponsePre() {
        BaseRequest baseRequest =new BaseRequest();
        baseRequest.setToken(Token);
        baseRequest.setLoginName(Str_User);
        baseRequest.setServerId(serverId);
        apiService.getAPI().getDefaultColorResponseCall(baseRequest).enqueue(new Callback<DefaultStageColorResponse>() {
            @Override
            public void onResponse(Call<DefaultStageColorResponse> call, Response<DefaultStageColorResponse> response) {
                DefaultStageColorResponse defaultStageColorResponse = response.body();
                if (defaultStageColorResponse == null) {
                    commonService.showToast(response.message(), MyApplication.getAppContext());
                    workflowView.getDefaultWorkflowStageColorError("No Internet");
                } else {
                    workflowView.getDefaultWorkflowStaeColorResponse(defaultStageColorResponse);
                }
            }

            @Override
            public void onFailure(Call<DefaultStageColorResponse> call, Throwable t) {
                if (!(t instanceof IllegalStateException)) {
                    commonService.showErrorToast(MyApplication.getAppContext());
                }
                workflowView.getDefaultWorkflowStageColorError("No Internet");
            }
        });
    }

    /**
     * Builds one SelectedObjects entry per object, with id, routing, routing sub and run id in
     * list order, and asks the server to check security for all of them in one call.
     */
    public void getWorkflowSecurityPre(List<PreValidatedWorkflowOperationObjectInfo> wfObjectsDetails, int objectType) {
        List<SelectedObjects>selectedObjectsList =new ArrayList<>();
        for(int i = 0; i < wfObjectsDetails.size(); i ++) {
            SelectedObjects selectedObjects = new SelectedObjects();
            selectedObjects.setObjectId(wfObjectsDetails.get(i).getObjectId());
            selectedObjects.setRoutingId(wfObjectsDetails.get(i).getRoutingId());
            selectedObjects.setRoutingSubId(wfObjectsDetails.get(i).getRoutingSubId());
            selectedObjects.setRunId(wfObjectsDetails.get(i).getRunId());
            selectedObjectsList.add(selectedObjects);
        }

        BulkCheckSecurityRequest bulkCheckSecurityRequest =new BulkCheckSecurityRequest();
        bulkCheckSecurityRequest.setObjectType(objectType);
        bulkCheckSecurityRequest.setSelectedObjects(selectedObjectsList);
        bulkCheckSecurityRequest.setToken(Token);
        bulkCheckSecurityRequest.setLoginName(Str_User);
        bulkCheckSecurityRequest.setServerId(serverId);
        // The security type depends on objectType: 0 sends 14 and 1 sends 6. Any other object type
        // sends the request without a security type.
        if (objectType == 0)
            bulkCheckSecurityRequest.setSecurityType(14);
        if(objectType==1)
        {
            bulkCheckSecurityRequest.setSecurityType(6);
        }
        apiService.getAPI().getBulkCheckSecurityCall(bulkCheckSecurityRequest).enqueue(new Callback<BulkCheckSecurityResponse>() {
            @Override
            public void onResponse(Call<BulkCheckSecurityResponse> call, Response<BulkCheckSecurityResponse> response) {
                BulkCheckSecurityResponse bulkCheckSecurityResponse = response.body();
                if (bulkCheckSecurityResponse == null) {
                    commonService.showToast(response.message(), MyApplication.getAppContext());
                    workflowView.getWorkflowSecurityError("No Internet");
                } else {
                    workflowView.getWorkflowSecurityResponse(bulkCheckSecurityResponse);
                }
            }

            @Override
            public void onFailure(Call<BulkCheckSecurityResponse> call, Throwable t) {
                if (!(t instanceof IllegalStateException)) {
                    commonService.showErrorToast(MyApplication.getAppContext());
                }
                workflowView.getWorkflowSecurityError("No Internet");
            }
        });
    }

    /**
     * Goes through getNucleusAPI rather than getAPI, and sets only the login name and token, with
     * no server id. The result goes to workflowView.
     */
    public void getUnGuidedWorkflowStageDetailsPre() {
        NucleusGetUnGuidedWorkflowStageDetailsRequest request =new NucleusGetUnGuidedWorkflowStageDetailsRequest();
        request.setLoginName(Str_User);
        request.setToken(Token);
        apiService.getNucleusAPI().getUnGuidedWorkflowStageDetailsCall(request).enqueue(new Callback<NucleusGetUnGuidedWorkflowStageDetailsResponse>() {
            @Override
            public void onResponse(Call<NucleusGetUnGuidedWorkflowStageDetailsResponse> call, Response<NucleusGetUnGuidedWorkflowStageDetailsResponse> response) {
                NucleusGetUnGuidedWorkflowStageDetailsResponse response1 = response.body();
                if(response1 == null) {
                    commonService.showToast(response.message(), MyApplication.getAppContext());
                    workflowView.getUnGuidedWorkflowStageDetailsError("No Internet");
                } else {
                    workflowView.getUnGuidedWorkflowStageDetailsResponse(response1);
                }
            }

            @Override
            public void onFailure(Call<NucleusGetUnGuidedWorkflowStageDetailsResponse> call, Throwable t) {
                if(!(t instanceof IllegalStateException)) {
                    commonService.showErrorToast(MyApplication.getAppContext());
                }
                workflowView.getUnGuidedWorkflowStageDetailsError("No Internet");
            }
        });
    }

    /**
     * Closes the workflow of each given object with one shared comment. Each CloseRequestInfo gets
     * processId i+1, so the first object is process 1. The result goes to commonServiceView, and
     * the context given here supplies the error text.
     */
    public void closeDocumentWorkflow(List<PreValidatedWorkflowOperationObjectInfo> wfObjectsDetails,String comments, Context context) {
        CloseRequest closeRequest =new CloseRequest();
        List<CloseRequestInfo>closeRequestInfoList =new ArrayList<>();
        for(int i=0;i<wfObjectsDetails.size();i++) {
            CloseRequestInfo closeRequestInfo = new CloseRequestInfo();
            closeRequestInfo.setObjectId(wfObjectsDetails.get(i).getObjectId());
            // The object type sent is the fixed value 0, not a parameter. The same value is used
            // in closeTaskWorkflow below.
            closeRequestInfo.setObjectType(0);
            closeRequestInfo.setProcessId(i+1);
            closeRequestInfo.setRunId(wfObjectsDetails.get(i).getRunId());
            closeRequestInfo.setRoutingId(wfObjectsDetails.get(i).getRoutingId());
            closeRequestInfo.setRoutingSubId(wfObjectsDetails.get(i).getRoutingSubId());
            closeRequestInfo.setComments(comments);
            closeRequestInfoList.add(closeRequestInfo);
        }
        closeRequest.setCloseRequestInfo(closeRequestInfoList);
        closeRequest.setToken(Token);
        closeRequest.setLoginName(Str_User);
        closeRequest.setServerId(serverId);
        apiService.getAPI().getCloseDocumentResponseCall(closeRequest).enqueue(new Callback<DocumentOperationResponse>() {
            @Override
            public void onResponse(Call<DocumentOperationResponse> call, Response<DocumentOperationResponse> response) {
                DocumentOperationResponse documentOperationResponse = response.body();
                if (documentOperationResponse == null) {
                    commonService.showToast(response.message(), MyApplication.getAppContext());
                    // The error text is read from context.getString on the callback, so the
                    // context must still be non-null when the response arrives.
                    commonServiceView.closeWorkflowError(context.getString(R.string.Str_No_Internet_Connection));
                } else {
                    commonServiceView.closeWorkflowResponse(documentOperationResponse, context);
                }
            }
            @Override
            public void onFailure(Call<DocumentOperationResponse> call, Throwable t) {
                if (!(t instanceof IllegalStateException)) {
                    commonService.showErrorToast(MyApplication.getAppContext());
                }
                commonServiceView.closeWorkflowError(context.getString(R.string.Str_No_Internet_Connection));
            }
        });
    }

    /**
     * Builds exactly the same close request as closeDocumentWorkflow, with object type 0 and one
     * comment shared by all objects. It differs only in the endpoint (getCloseTaskCall), the
     * response type and the commonServiceView callbacks it reports to.
     */
    public void closeTaskWorkflow(List<PreValidatedWorkflowOperationObjectInfo> wfObjectsDetails, String comments, Context context) {
        CloseRequest closeRequest =new CloseRequest();
        List<CloseRequestInfo>closeRequestInfoList =new ArrayList<>();
        for(int i=0;i<wfObjectsDetails.size();i++) {
            CloseRequestInfo closeRequestInfo = new CloseRequestInfo();
            closeRequestInfo.setObjectId(wfObjectsDetails.get(i).getObjectId());
            closeRequestInfo.setObjectType(0);
            closeRequestInfo.setProcessId(i+1);
            closeRequestInfo.setRunId(wfObjectsDetails.get(i).getRunId());
            closeRequestInfo.setRoutingId(wfObjectsDetails.get(i).getRoutingId());
            closeRequestInfo.setRoutingSubId(wfObjectsDetails.get(i).getRoutingSubId());
            closeRequestInfo.setComments(comments);
            closeRequestInfoList.add(closeRequestInfo);
        }
        closeRequest.setCloseRequestInfo(closeRequestInfoList);
        closeRequest.setToken(Token);
        closeRequest.setLoginName(Str_User);
        closeRequest.setServerId(serverId);
        apiService.getAPI().getCloseTaskCall(closeRequest).enqueue(new Callback<TaskOperationResponse>() {
            @Override
            public void onResponse(Call<TaskOperationResponse> call, Response<TaskOperationResponse> response) {
                TaskOperationResponse taskOperationResponse = response.body();
                if (taskOperationResponse == null) {
                    commonService.showToast(response.message(), MyApplication.getAppContext());
                    commonServiceView.closeTaskWorkflowError(context.getString(R.string.Str_No_Internet_Connection));
                } else {
                    commonServiceView.closeTaskWorkflowResponse(taskOperationResponse, context);
                }
            }
            @Override
            public void onFailure(Call<TaskOperationResponse> call, Throwable t) {
                if (!(t instanceof IllegalStateException)) {
                    commonService.showErrorToast(MyApplication.getAppContext());
                }
                commonServiceView.closeTaskWorkflowError(context.getString(R.string.Str_No_Internet_Connection));
            }
        });
    }


    /**
     * Sends the caller's prepared task parameter list as it is, without validating or reordering
     * it, and reports to workflowView.
     */
    public void completeTaskWorkflow(List<TaskOperationParameters> taskOperationParametersList) {
        TaskOperationRequest taskOperationRequest = new TaskOperationRequest();
        taskOperationRequest.setTaskParametersForOperation(taskOperationParametersList);
        taskOperationRequest.setToken(Token);
        taskOperationRequest.setServerId(serverId);
        taskOperationRequest.setLoginName(Str_User);
        apiService.getAPI().getTaskCompleteResponseCall(taskOperationRequest).enqueue(new Callback<TaskCompleteResponse>() {
            @Override
            public void onResponse(Call<TaskCompleteResponse> call, Response<TaskCompleteResponse> response) {
                TaskCompleteResponse taskCompleteResponse = response.body();
                if (taskCompleteResponse == null) {
                    commonService.showToast(response.message(), MyApplication.getAppContext());
                    workflowView.getCompletetaskError("No Internet");
                } else {
                    workflowView.getCompleteTaskResponse(taskCompleteResponse);
                }
            }

            @Override
            public void onFailure(Call<TaskCompleteResponse> call, Throwable t) {
                if (!(t instanceof IllegalStateException)) {
                    commonService.showErrorToast(MyApplication.getAppContext());
                }
                workflowView.getCompletetaskError("No Internet");
            }
        });
    }


    /**
     * Sends the list of documents to release as it is. It can report to either the Workflow or the
     * Correspondence Page screen.
     */
    public void completeDocumentWorkflow(List<DocumentToRelease> documentToReleaseList) {
        ReleaseDocumentRequest releaseDocumentRequest = new ReleaseDocumentRequest();
        releaseDocumentRequest.setDocumentsToRelease(documentToReleaseList);
        releaseDocumentRequest.setToken(Token);
        releaseDocumentRequest.setLoginName(Str_User);
        releaseDocumentRequest.setServerId(serverId);
        apiService.getAPI().getReleaseDocumentResponseCall(releaseDocumentRequest).enqueue(new Callback<ReleaseDocumentResponse>() {
            @Override
            public void onResponse(Call<ReleaseDocumentResponse> call, Response<ReleaseDocumentResponse> response) {
                ReleaseDocumentResponse releaseDocumentResponse = response.body();
                if (releaseDocumentResponse == null) {
                    commonService.showToast(response.message(), MyApplication.getAppContext());
                    if (strFrom.equalsIgnoreCase("Workflow")) {
                        workflowView.getCompleteDocumentResponseError("No Internet");
                    }
                    if (strFrom.equalsIgnoreCase("Correspondence Page")) {
                        correspondanceView.getReleaseDocumentResponsEror("No Internet");
                    }
                } else {
                    if (strFrom.equalsIgnoreCase("Workflow")) {
                        workflowView.getCompleteDocumentResponse(releaseDocumentResponse);
                    }
                    if (strFrom.equalsIgnoreCase("Correspondence Page")) {
                        correspondanceView.getReleaseDocumentResponse(releaseDocumentResponse);
                    }
                }
            }
            // Here the toast filter sits inside the Workflow branch, so a Correspondence Page
            // presenter gets its error callback on failure but never an error toast.
            @Override
            public void onFailure(Call<ReleaseDocumentResponse> call, Throwable t) {
                if (strFrom.equalsIgnoreCase("Workflow")) {
                    if (!(t instanceof IllegalStateException)) {
                        commonService.showErrorToast(MyApplication.getAppContext());
                    }
                    workflowView.getCompleteDocumentResponseError("No Internet");
                }
                if (strFrom.equalsIgnoreCase("Correspondence Page")) {
                    correspondanceView.getReleaseDocumentResponsEror("No Internet");
                }
            }
        });
    }

    /**
     * Turns the per-screen selections into one send request. Each object i becomes process i+1,
     * and the stage, mail and resource entries join an object when their documentId equals that
     * object's id, taking the same processId. The result goes to workflowView.
     */
    public void sendDocumentWorkflow(WorkflowObjectDetails workflowObjectDetails, List<WorkflowStages> workflowStages, List<WorkflowUserDetails> workflowUserDetailsList, List<WorkflowUserDetails> workflowUserDetailsCCList, List<PreValidatedWorkflowOperationObjectInfo> preValidatedWorkflowOperationObjectInfoList, int operationType, int objectType, int isApprovalSelected) {
        // These debug logs print each argument's toString. The key of the fourth entry differs
        // from the third only in its first character.
        Log.d("workflowObjectDetails", "" + workflowObjectDetails);
        Log.d("workflowStagesList", "" + workflowStages);
        Log.d("workflowuserDetailsList", "" + workflowUserDetailsList);
        Log.d("2orkflowuserDetailsList", "" + workflowUserDetailsCCList);
        SendRequest sendRequest = new SendRequest();
        List<SendRequestObjectInfo> sendRequestObjectInfoList = new ArrayList<>();
        List<SendStages> sendStagesList = new ArrayList<>();
        List<WorkflowStageResource> workflowStageResourceList = new ArrayList<>();
        List<WorkflowMail> workflowMailList = new ArrayList<>();

        // Worked example: objects with ids 10 and 20 become processes 1 and 2. A stage whose
        // documentId is 20 becomes a SendStages entry with processId 2. A stage or user whose
        // documentId matches no object id is never sent.
        for (int i = 0; i < preValidatedWorkflowOperationObjectInfoList.size(); i++) {
            SendRequestObjectInfo sendRequestObjectInfo = new SendRequestObjectInfo();
            sendRequestObjectInfo.setProcessId(i + 1);
            sendRequestObjectInfo.setRunId(preValidatedWorkflowOperationObjectInfoList.get(i).getRunId());
            sendRequestObjectInfo.setRoutingId(preValidatedWorkflowOperationObjectInfoList.get(i).getRoutingId());
            sendRequestObjectInfo.setRoutingSubId(preValidatedWorkflowOperationObjectInfoList.get(i).getRoutingSubId());
            sendRequestObjectInfo.setObjectType(objectType);
            sendRequestObjectInfo.setObjectId(preValidatedWorkflowOperationObjectInfoList.get(i).getObjectId());
            sendRequestObjectInfoList.add(sendRequestObjectInfo);

            for (int j = 0; j < workflowStages.size(); j++) {
                // Stages are matched by comparing int values, with getObjectId unboxed through
                // intValue. A null object id therefore throws NullPointerException here.
                if (workflowStages.get(j).getDocumentId() == preValidatedWorkflowOperationObjectInfoList.get(i).getObjectId().intValue()) {
                    SendStages sendStages = new SendStages();
                    sendStages.setProcessId(i + 1);
                    sendStages.setStageId(workflowStages.get(j).getStageId());
                    sendStages.setTaskForNextStage(workflowStages.get(j).getTaskForNextStage());
                    sendStages.setTaskForNextStageCCUser(workflowStages.get(j).getTaskForNextStageCCuser());
                    sendStages.setRoutingComments(workflowStages.get(j).getRoutingComments());
                    // The value -1 means that no approval choice was made. Any other value is
                    // copied into every matched stage, together with the fixed stage type 4.
                    if (isApprovalSelected != -1) {
                        sendStages.setApprovalOfStage(isApprovalSelected);
                        sendStages.setStageType(4);
                    }
                    sendStagesList.add(sendStages);

                    // One mail entry is created for each matched stage: its subject is that
                    // stage's task text and its content is the routing comments. Two matched
                    // stages for one object therefore produce two mails with the same processId.
                    WorkflowMail workflowMail = new WorkflowMail();
                    workflowMail.setProcessId(i + 1);
                    workflowMail.setMailSubject(workflowStages.get(j).getTaskForNextStage());
                    workflowMail.setMailContent(workflowStages.get(j).getRoutingComments());
                    workflowMailList.add(workflowMail);
                }
            }

            // Users are matched with equals on getDocumentId, unlike the int comparison used for
            // stages. The entry's resource type comes from the user record itself.
            for (int j = 0; j < workflowUserDetailsList.size(); j++) {
                if (workflowUserDetailsList.get(j).getDocumentId().equals(preValidatedWorkflowOperationObjectInfoList.get(i).getObjectId())) {
                    WorkflowStageResource workflowStageResource = new WorkflowStageResource();
                    workflowStageResource.setProcessId(i + 1);
                    workflowStageResource.setLoginName(workflowUserDetailsList.get(j).getLoginName());
                    workflowStageResource.setStageId(workflowUserDetailsList.get(j).getStageId());
                    workflowStageResource.setResourceType(workflowUserDetailsList.get(j).getResourceType());
                    workflowStageResource.setSequence(workflowUserDetailsList.get(j).getSequence());
                    workflowStageResourceList.add(workflowStageResource);
                }
            }
            // CC users are added to the same resource list as the main users, in the same form.
            // Only the resourceType stored in each record tells the two apart on the server.
            for (int j = 0; j < workflowUserDetailsCCList.size(); j++) {
                if (workflowUserDetailsCCList.get(j).getDocumentId().equals(preValidatedWorkflowOperationObjectInfoList.get(i).getObjectId())) {
                    WorkflowStageResource workflowStageResource = new WorkflowStageResource();
                    workflowStageResource.setProcessId(i + 1);
                    workflowStageResource.setLoginName(workflowUserDetailsCCList.get(j).getLoginName());
                    workflowStageResource.setStageId(workflowUserDetailsCCList.get(j).getStageId());
                    workflowStageResource.setResourceType(workflowUserDetailsCCList.get(j).getResourceType());
                    workflowStageResource.setSequence(workflowUserDetailsCCList.get(j).getSequence());
                    workflowStageResourceList.add(workflowStageResource);
                }
            }
        }
        // The operation type applies to the whole request, not to each process, so every object in
        // a batch is sent with the same operation.
        sendRequest.setWFOperationType(operationType);
        sendRequest.setSendRequestObjectInfo(sendRequestObjectInfoList);
        sendRequest.setSendStages(sendStagesList);
        sendRequest.setWorkflowStageResource(workflowStageResourceList);
        sendRequest.setWorkflowMail(workflowMailList);
        sendRequest.setToken(Token);
        sendRequest.setLoginName(Str_User);
        sendRequest.setServerId(serverId);

        new Gson();

        apiService.getAPI().getSendResponseCall(sendRequest).enqueue(new Callback<DocumentOperationResponse>() {
            @Override
            public void onResponse(Call<DocumentOperationResponse> call, Response<DocumentOperationResponse> response) {
                DocumentOperationResponse response1 = response.body();
                if(response1 == null) {
                    commonService.showToast(response.message(), MyApplication.getAppContext());
                    workflowView.getSendDocumentResponseError("No Internet");
                } else {
                    workflowView.getSendDocumentResponse(response1);
                }
            }

            @Override
            public void onFailure(Call<DocumentOperationResponse> call, Throwable t) {
                if(!(t instanceof IllegalStateException)) {
                    commonService.showErrorToast(MyApplication.getAppContext());
                }
                workflowView.getSendDocumentResponseError("No Internet");
            }
        });

    }

    /**
     * Builds the request exactly as sendDocumentWorkflow does, with the same processId pairing and
     * documentId matching. It then sends it to getSendTaskResponseCall and reports to the task
     * callbacks of workflowView.
     */
    public void sendTaskWorkflow(WorkflowObjectDetails workflowObjectDetails, List<WorkflowStages> workflowStages, List<WorkflowUserDetails> workflowUserDetailsList, List<WorkflowUserDetails> workflowUserDetailsCCList, List<PreValidatedWorkflowOperationObjectInfo> preValidatedWorkflowOperationObjectInfoList, int operationType, int objectType, int isApprovalSelected) {
        SendRequest sendRequest = new SendRequest();
        List<SendRequestObjectInfo> sendRequestObjectInfoList = new ArrayList<>();
        List<SendStages> sendStagesList = new ArrayList<>();
        List<WorkflowStageResource> workflowStageResourceList = new ArrayList<>();
        List<WorkflowMail> workflowMailList = new ArrayList<>();

        for (int i = 0; i < preValidatedWorkflowOperationObjectInfoList.size(); i++) {
            SendRequestObjectInfo sendRequestObjectInfo = new SendRequestObjectInfo();
            sendRequestObjectInfo.setProcessId(i + 1);
            sendRequestObjectInfo.setRunId(preValidatedWorkflowOperationObjectInfoList.get(i).getRunId());
            sendRequestObjectInfo.setRoutingId(preValidatedWorkflowOperationObjectInfoList.get(i).getRoutingId());
            sendRequestObjectInfo.setRoutingSubId(preValidatedWorkflowOperationObjectInfoList.get(i).getRoutingSubId());
            sendRequestObjectInfo.setObjectType(objectType);
            sendRequestObjectInfo.setObjectId(preValidatedWorkflowOperationObjectInfoList.get(i).getObjectId());
            sendRequestObjectInfoList.add(sendRequestObjectInfo);

            for (int j = 0; j < workflowStages.size(); j++) {
                if (workflowStages.get(j).getDocumentId() == preValidatedWorkflowOperationObjectInfoList.get(i).getObjectId().intValue()) {
                    SendStages sendStages = new SendStages();
                    sendStages.setProcessId(i + 1);
                    sendStages.setStageId(workflowStages.get(j).getStageId());
                    sendStages.setTaskForNextStage(workflowStages.get(j).getTaskForNextStage());
                    sendStages.setTaskForNextStageCCUser(workflowStages.get(j).getTaskForNextStageCCuser());

                    sendStages.setRoutingComments(workflowStages.get(j).getRoutingComments());
                    if (isApprovalSelected != -1) {
                        sendStages.setApprovalOfStage(isApprovalSelected);
                        sendStages.setStageType(4);
                    }
                    sendStagesList.add(sendStages);
                    WorkflowMail workflowMail = new WorkflowMail();
                    workflowMail.setProcessId(i + 1);
                    workflowMail.setMailSubject(workflowStages.get(j).getTaskForNextStage());
                    workflowMail.setMailContent(workflowStages.get(j).getRoutingComments());
                    workflowMailList.add(workflowMail);
                }
            }

            for (int j = 0; j < workflowUserDetailsList.size(); j++) {
                if (workflowUserDetailsList.get(j).getDocumentId().equals(preValidatedWorkflowOperationObjectInfoList.get(i).getObjectId())) {
                    WorkflowStageResource workflowStageResource = new WorkflowStageResource();
                    workflowStageResource.setProcessId(i + 1);
                    workflowStageResource.setLoginName(workflowUserDetailsList.get(j).getLoginName());
                    workflowStageResource.setStageId(workflowUserDetailsList.get(j).getStageId());
                    workflowStageResource.setResourceType(workflowUserDetailsList.get(j).getResourceType());
                    workflowStageResource.setSequence(workflowUserDetailsList.get(j).getSequence());
                    workflowStageResourceList.add(workflowStageResource);
                }
            }
            for (int j = 0; j < workflowUserDetailsCCList.size(); j++) {
                if (workflowUserDetailsCCList.get(j).getDocumentId().equals(preValidatedWorkflowOperationObjectInfoList.get(i).getObjectId())) {
                    WorkflowStageResource workflowStageResource = new WorkflowStageResource();
                    workflowStageResource.setProcessId(i + 1);
                    workflowStageResource.setLoginName(workflowUserDetailsCCList.get(j).getLoginName());
                    workflowStageResource.setStageId(workflowUserDetailsCCList.get(j).getStageId());
                    workflowStageResource.setResourceType(workflowUserDetailsCCList.get(j).getResourceType());
                    workflowStageResource.setSequence(workflowUserDetailsCCList.get(j).getSequence());
                    workflowStageResourceList.add(workflowStageResource);
                }
            }
        }
        sendRequest.setWFOperationType(operationType);
        sendRequest.setSendRequestObjectInfo(sendRequestObjectInfoList);
        sendRequest.setSendStages(sendStagesList);
        sendRequest.setWorkflowStageResource(workflowStageResourceList);
        sendRequest.setWorkflowMail(workflowMailList);
        sendRequest.setToken(Token);
        sendRequest.setLoginName(Str_User);
        sendRequest.setServerId(serverId);
        apiService.getAPI().getSendTaskResponseCall(sendRequest).enqueue(new Callback<TaskOperationResponse>() {
            @Override
            public void onResponse(Call<TaskOperationResponse> call, Response<TaskOperationResponse> response) {
                TaskOperationResponse response1 = response.body();
                if(response1 == null) {
                    commonService.showToast(response.message(), MyApplication.getAppContext());
                    workflowView.getSendTaskError("No Internet");
                } else {
                    workflowView.getSendTaskResponse(response1);
                }
            }

            @Override
            public void onFailure(Call<TaskOperationResponse> call, Throwable t) {
                if(!(t instanceof IllegalStateException)) {
                    commonService.showErrorToast(MyApplication.getAppContext());
                }
                workflowView.getSendTaskError("No Internet");
            }
        });
    }
    //Responses and Request for Reassign Operation
    public void saveReassign(int objectType,List<ReassignRequestInfo>reassignRequestInformationList,List<ReassignUserInfo>resourcesToReassignList) {
        // The workflow operation type is fixed at 11 for every reassign request. The caller only
        // supplies the object type, the routing entries and the users to assign.
        ReassignRequest reassignRequest =new ReassignRequest();
        reassignRequest.setObjectType(objectType);
        reassignRequest.setWFOperationType(11);
        reassignRequest.setReassignRequestInformations(reassignRequestInformationList);
        reassignRequest.setResourcesToReassign(resourcesToReassignList);
        reassignRequest.setToken(Token);
        reassignRequest.setLoginName(Str_User);
        reassignRequest.setServerId(serverId);
        apiService.getAPI().getReassignResponseCall(reassignRequest).enqueue(new Callback<ReassignResponse>() {
            @Override
            public void onResponse(Call<ReassignResponse> call, Response<ReassignResponse> response) {
                ReassignResponse reassignResponse = response.body();
                if (reassignResponse == null) {
                    commonService.showToast(response.message(), MyApplication.getAppContext());
                    reassignView.getSaveReassignResponseError("No Internet");
                } else {
                    reassignView.getSaveReassignResponse(reassignResponse);
                }
            }

            @Override
            public void onFailure(Call<ReassignResponse> call, Throwable t) {
                if (!(t instanceof IllegalStateException)) {
                    commonService.showErrorToast(MyApplication.getAppContext());
                }
                reassignView.getSaveReassignResponseError("No Internet");
            }
        });
    }

    /**
     * Sends a run id together with the number of objects being forwarded, and returns the
     * configured forward message to forwardView. It needs the Forward constructor.
     */
    public void  getForwardMessageDetails(int runId,int size){
        GetConfiguredForwardMessageRequest configuredForwardMessageRequest=new GetConfiguredForwardMessageRequest();
        configuredForwardMessageRequest.setRunId(runId);
        configuredForwardMessageRequest.setObjectCount(size);
        configuredForwardMessageRequest.setToken(Token);
        configuredForwardMessageRequest.setLoginName(Str_User);
        configuredForwardMessageRequest.setServerId(serverId);
        apiService.getAPI().getConfiguredForwardMessageCall(configuredForwardMessageRequest).enqueue(new Callback<GetConfiguredForwardMessageResponse>() {
            @Override
            public void onResponse(Call<GetConfiguredForwardMessageResponse> call, Response<GetConfiguredForwardMessageResponse> response) {
                GetConfiguredForwardMessageResponse configuredForwardMessageResponse = response.body();
                if (configuredForwardMessageResponse == null) {
                    commonService.showToast(response.message(), MyApplication.getAppContext());
                    forwardView.getConfiguredForwardResponseError("No Internet");
                } else {
                    forwardView.getConfiguredForwardResponse(configuredForwardMessageResponse);
                }
            }

            @Override
            public void onFailure(Call<GetConfiguredForwardMessageResponse> call, Throwable t) {
                if (!(t instanceof IllegalStateException)) {
                    commonService.showErrorToast(MyApplication.getAppContext());
                }
                forwardView.getConfiguredForwardResponseError("No Internet");
            }
        });
    }

    public void getInformationMailContentForward(String action,String templateId){
        // Unlike the other calls, this one sends no request object and no credentials; only the
        // action and template id strings are passed to the API method.
        apiService.getAPI().getInformationMailContentCall(action,templateId).enqueue(new Callback<MailContentResponse>() {
            @Override
            public void onResponse(Call<MailContentResponse> call, Response<MailContentResponse> response) {
                MailContentResponse mailContentResponse = response.body();
                if (mailContentResponse == null) {
                    commonService.showToast(response.message(), MyApplication.getAppContext());
                    forwardView.getInformationMailContentResponseError("No Internet");
                } else {
                    forwardView.getInformationMailContentResponse(mailContentResponse);
                }
            }

            @Override
            public void onFailure(Call<MailContentResponse> call, Throwable t) {
                if (!(t instanceof IllegalStateException)) {
                    commonService.showErrorToast(MyApplication.getAppContext());
                }
                forwardView.getInformationMailContentResponseError("No Internet");
            }
        });
    }

    /**
     * Asks for the web link settings of one workflow operation type, and reports them to
     * forwardView.
     */
    public void getWebLinkConfigurationDetails(int workFlowType){
        GetWebLinkConfigurationRequest getWebLinkConfigurationRequest=new GetWebLinkConfigurationRequest();
        getWebLinkConfigurationRequest.setWorkflowOperation(workFlowType);
        getWebLinkConfigurationRequest.setLoginName(Str_User);
        getWebLinkConfigurationRequest.setToken(Token);
        getWebLinkConfigurationRequest.setServerId(serverId);
        apiService.getAPI().getWebLinkConfigurationCall(getWebLinkConfigurationRequest).enqueue(new Callback<GetWebLinkConfigurationResponse>() {
            @Override
            public void onResponse(Call<GetWebLinkConfigurationResponse> call, Response<GetWebLinkConfigurationResponse> response) {
                GetWebLinkConfigurationResponse getWebLinkConfigurationResponse = response.body();
                if (getWebLinkConfigurationResponse == null) {
                    commonService.showToast(response.message(), MyApplication.getAppContext());
                    forwardView.getWebLinkConfigurationError("No Internet");
                } else {
                    forwardView.getWebLinkConfiguration(getWebLinkConfigurationResponse);
                }
            }

            @Override
            public void onFailure(Call<GetWebLinkConfigurationResponse> call, Throwable t) {
                if (!(t instanceof IllegalStateException)) {
                    commonService.showErrorToast(MyApplication.getAppContext());
                }
                forwardView.getWebLinkConfigurationError("No Internet");
            }
        });
    }
    // Runs the web link call synchronously on a worker thread and waits for its result.
    public GenerateWebLinkReponse getWebLinksData(List<Integer>docId,Integer objectType,Integer WoeekFlowType,Integer IsExternalLink,Integer IsInternalLink){
        // A one-element array holds the result because the anonymous Thread cannot assign to a
        // local variable. Its slot starts null and stays null unless the call returns a body.
        final GenerateWebLinkReponse[] resultObject = new GenerateWebLinkReponse[1];
        try {
            Thread t = new Thread() {
                public void run() {
                    try {
                        GenerateWebLinkInputs inputs =new GenerateWebLinkInputs();
                        inputs.setObjectIDs(docId);
                        inputs.setObjectType(objectType);
                        inputs.setEnableExternalLink(IsExternalLink);
                        inputs.setEnableInternalLink(IsInternalLink);
                        inputs.setWorkflowOperation(WoeekFlowType);
                        inputs.setToken(Token);
                        inputs.setServerId(serverId);
                        inputs.setLoginName(Str_User);
                        // execute() runs the HTTP call on this worker thread and blocks it until
                        // the reply arrives. A non-2xx reply leaves body() null, which ends up as
                        // the returned value.
                        Response<GenerateWebLinkReponse> result1 = apiService.getAPI().getWebLinkCall(inputs).execute();
                        resultObject[0] = result1.body();
                    }catch (Exception e){
                       Log.d("Error","getWebLinksData: ");
                    }
                }
            };
            t.start();
            // join() makes the caller wait until the network call ends. Whatever thread calls
            // getWebLinksData is therefore blocked for the whole round trip.
            t.join();
        } catch(Exception e) {
            Log.d("error",e.getMessage());
        } finally {
            // Because the return sits in finally, the method always returns the slot's value,
            // which may be null. Any exception escaping the try block is discarded, so callers
            // must check for null.
            return resultObject[0];
        }
    }

    /**
     * Sends the forward request, user and mail lists as given, and reports to the document
     * callbacks of forwardView.
     */
    public void forwardDocumentData(List<ForwardRequestInfo>forwardRequestInformationList,List<ForwardUserInfo>forwardUserInformationList,List<WorkflowMail>forwardMailInformationList){
        ForwardRequest forwardRequest=new ForwardRequest();
        forwardRequest.setForwardRequestInfo(forwardRequestInformationList);
        forwardRequest.setForwardUserInfo(forwardUserInformationList);
        forwardRequest.setForwardMailInfo(forwardMailInformationList);
        forwardRequest.setToken(Token);
        forwardRequest.setLoginName(Str_User);
        forwardRequest.setServerId(serverId);
        apiService.getAPI().getForwardDocumentCall(forwardRequest).enqueue(new Callback<DocumentOperationResponse>() {
            @Override
            public void onResponse(Call<DocumentOperationResponse> call, Response<DocumentOperationResponse> response) {
                DocumentOperationResponse documentOperationResponse = response.body();
                if (documentOperationResponse == null) {
                    commonService.showToast(response.message(), MyApplication.getAppContext());
                    forwardView.getForwardDocumentResponseError("No Internet");
                } else {
                    forwardView.getForwardDocumentResponse(documentOperationResponse);
                }
            }

            @Override
            public void onFailure(Call<DocumentOperationResponse> call, Throwable t) {
                if (!(t instanceof IllegalStateException)) {
                    commonService.showErrorToast(MyApplication.getAppContext());
                }
                forwardView.getForwardDocumentResponseError("No Internet");
            }
        });
    }

    /**
     * Builds the same ForwardRequest as forwardDocumentData, but sends it to the task endpoint and
     * reports to the task callbacks of forwardView.
     */
    public void forwardTaskData(List<ForwardRequestInfo>forwardRequestInformationList,List<ForwardUserInfo>forwardUserInformationList,List<WorkflowMail>forwardMailInformationList){
        ForwardRequest forwardRequest=new ForwardRequest();
        forwardRequest.setForwardRequestInfo(forwardRequestInformationList);
        forwardRequest.setForwardUserInfo(forwardUserInformationList);
        forwardRequest.setForwardMailInfo(forwardMailInformationList);
        forwardRequest.setToken(Token);
        forwardRequest.setLoginName(Str_User);
        forwardRequest.setServerId(serverId);
        apiService.getAPI().getForwardTaskCall(forwardRequest).enqueue(new Callback<TaskOperationResponse>() {
            @Override
            public void onResponse(Call<TaskOperationResponse> call, Response<TaskOperationResponse> response) {
                TaskOperationResponse taskOperationResponse = response.body();
                if (taskOperationResponse == null) {
                    commonService.showToast(response.message(), MyApplication.getAppContext());
                    forwardView.getForwardTaskResponseError("No Internet");
                } else {
                    forwardView.getForwardTaskResponse(taskOperationResponse);
                }
            }

            @Override
            public void onFailure(Call<TaskOperationResponse> call, Throwable t) {
                if (!(t instanceof IllegalStateException)) {
                    commonService.showErrorToast(MyApplication.getAppContext());
                }
                forwardView.getForwardTaskResponseError("No Internet");
            }
        });
    }
    //Reassign Section
    public void getRoutingDetailsData(int projectId, int objectType, List<SelectedObjects> selectedObjects) {
        // Loads the routing details of the selected objects in a project for the Reassign screen,
        // and needs the ReassignView constructor.
        ObjectInfoRequest objectInfoRequest = new ObjectInfoRequest();
        objectInfoRequest.setObjectIds(selectedObjects);
        objectInfoRequest.setObjectType(objectType);
        objectInfoRequest.setProjectId(projectId);
        objectInfoRequest.setToken(Token);
        objectInfoRequest.setServerId(serverId);
        objectInfoRequest.setLoginName(Str_User);
        apiService.getAPI().getRoutingDetailsResponseCall(objectInfoRequest).enqueue(new Callback<RoutingDetailsResponse>() {
            @Override
            public void onResponse(Call<RoutingDetailsResponse> call, Response<RoutingDetailsResponse> response) {
                RoutingDetailsResponse routingDetailsResponse = response.body();
                if (routingDetailsResponse == null) {
                    commonService.showToast(response.message(), MyApplication.getAppContext());
                    reassignView.getRoutingDetailsResponseError("No Internet");
                } else {
                    reassignView.getRoutingDetailsResponse(routingDetailsResponse);
                }
            }

            @Override
            public void onFailure(Call<RoutingDetailsResponse> call, Throwable t) {
                if (!(t instanceof IllegalStateException)) {
                    commonService.showErrorToast(MyApplication.getAppContext());
                }
                reassignView.getRoutingDetailsResponseError("No Internet");
            }
        });
    }
    public void getWorkflowRoutingDetailsData(int projectId, int objectType, List<SelectedObjects> selectedObjects){
        WFRoutingDetailsRequest routingDetailsRequest=new WFRoutingDetailsRequest();
        // Only the routing and run id of the first selected object are sent. An empty list throws
        // IndexOutOfBoundsException before the call is made.
        routingDetailsRequest.setRoutingId(selectedObjects.get(0).getRoutingId());
        routingDetailsRequest.setRunId(selectedObjects.get(0).getRunId());
        routingDetailsRequest.setServerId(serverId);
        routingDetailsRequest.setLoginName(Str_User);
        routingDetailsRequest.setToken(Token);
        // The server filters on this comma-separated list of column names, so changing the text
        // changes which routing rows come back.
        routingDetailsRequest.setFilterCriteria("ROUTING_ID,ROUTE_SUB_TYPE,SEQUENCE,IS_ACTIVE_USER");
        apiService.getAPI().getWorkflowRoutingDetailsCall(routingDetailsRequest).enqueue(new Callback<WFRoutingDetailsResponse>() {
            @Override
            public void onResponse(Call<WFRoutingDetailsResponse> call, Response<WFRoutingDetailsResponse> response) {
                WFRoutingDetailsResponse wfRoutingDetailsResponse = response.body();
                if (wfRoutingDetailsResponse == null) {
                    commonService.showToast(response.message(), MyApplication.getAppContext());
                    reassignView.getWorkflowRoutingDetailsResponseError("No Internet");
                } else {
                    reassignView.getWorkflowRoutingDetailsResponse(wfRoutingDetailsResponse);
                }
            }
            @Override
            public void onFailure(Call<WFRoutingDetailsResponse> call, Throwable t) {
                if (!(t instanceof IllegalStateException)) {
                    commonService.showErrorToast(MyApplication.getAppContext());
                }
                reassignView.getWorkflowRoutingDetailsResponseError("No Internet");
            }
        });
    }
    /**
     * Sends the routing, resource and field updates together in one request, as given, and reports
     * the outcome to reassignView.
     */
    public void getUpdateSequence(List<UpdateRoutingDetails>updateRoutingDetailsList,List<UpdateResourceDetails>updateResourceDetailsList,List<UpdateRoutingFieldDetails>updateRoutingFieldDetailsList){
        UpdateRoutingDetailsRequest updateRoutingDetailsRequest=new UpdateRoutingDetailsRequest();
        updateRoutingDetailsRequest.setUpdateRoutingDetails(updateRoutingDetailsList);
        updateRoutingDetailsRequest.setUpdateResourceDetails(updateResourceDetailsList);
        updateRoutingDetailsRequest.setUpdateRoutingFieldDetails(updateRoutingFieldDetailsList);
        updateRoutingDetailsRequest.setToken(Token);
        updateRoutingDetailsRequest.setServerId(serverId);
        updateRoutingDetailsRequest.setLoginName(Str_User);
        apiService.getAPI().getUpdateSequenceCall(updateRoutingDetailsRequest).enqueue(new Callback<UpdateRoutingDetailsResponse>() {
            @Override
            public void onResponse(Call<UpdateRoutingDetailsResponse> call, Response<UpdateRoutingDetailsResponse> response) {
                UpdateRoutingDetailsResponse updateRoutingDetailsResponse = response.body();
                if (updateRoutingDetailsResponse == null) {
                    commonService.showToast(response.message(), MyApplication.getAppContext());
                    reassignView.getUpdateSequenceResponseError("No Internet");
                } else {
                    reassignView.getUpdateSequenceResponse(updateRoutingDetailsResponse);
                }
            }

            @Override
            public void onFailure(Call<UpdateRoutingDetailsResponse> call, Throwable t) {
                if (!(t instanceof IllegalStateException)) {
                    commonService.showErrorToast(MyApplication.getAppContext());
                }
                reassignView.getUpdateSequenceResponseError("No Internet");
            }
        });
    }

    /**
     * Attaches a workflow to objects in one call, with the stage resources and mails given. Only
     * the Document Add and Correspondence Page screens receive the outcome; other tags get just
     * the toast on a null body.
     */
    public void getAssignWorkflow(List<AssignWorkflowDetails>workflowDetails,List<WorkflowStageResource>workflowStageResources,List<WorkflowMail>workflowMails) {
        AssignWorkflowRequest assignWorkflowRequest=new AssignWorkflowRequest();
        assignWorkflowRequest.setWorkflowDetails(workflowDetails);
        assignWorkflowRequest.setWorkflowDetails(workflowDetails);
        assignWorkflowRequest.setWorkflowStageResource(workflowStageResources);
        assignWorkflowRequest.setWorkflowMail(workflowMails);
        assignWorkflowRequest.setToken(Token);
        assignWorkflowRequest.setLoginName(Str_User);
        apiService.getAPI().getAssignWorkflowCall(assignWorkflowRequest).enqueue(new Callback<AssignWorkflowResponse>() {
            @Override
            public void onResponse(Call<AssignWorkflowResponse> call, Response<AssignWorkflowResponse> response) {
                AssignWorkflowResponse assignWorkflowResponse = response.body();
                if (assignWorkflowResponse == null) {
                    commonService.showToast(response.message(), MyApplication.getAppContext());
                    if(strFrom.equalsIgnoreCase("Document Add")) {
                        documentAddView.getAssignWorkflowResponseError("No Internet");
                    }
                    if(strFrom.equalsIgnoreCase("Correspondence Page")) {
                        correspondanceView.getAssignWorkflowResponseError("No Internet");
                    }
                } else {
                    if(strFrom.equalsIgnoreCase("Document Add")) {
                        documentAddView.getAssignWorkflowResponse(assignWorkflowResponse);
                    }
                    if(strFrom.equalsIgnoreCase("Correspondence Page")) {
                        correspondanceView.getAssignWorkflowResponse(assignWorkflowResponse);
                    }
                }
            }

            @Override
            public void onFailure(Call<AssignWorkflowResponse> call, Throwable t) {
                if (!(t instanceof IllegalStateException)) {
                    commonService.showErrorToast(MyApplication.getAppContext());
                }
                if (strFrom.equalsIgnoreCase("Document Add")) {
                    documentAddView.getAssignWorkflowResponseError("No Internet");
                }
                if (strFrom.equalsIgnoreCase("Correspondence Page")) {
                    correspondanceView.getAssignWorkflowResponseError("No Internet");
                }
            }
        });
    }
    /**
     * Loads the project's genealogy and workflow data for one of the two add screens. The from
     * argument is not sent; it is handed back with a successful response so that the screen knows
     * which step asked for it.
     */
    public void getProjectWorkflowDetails(int projectId,String from) {
        ProjectDetailsRequest projectDetailsRequest =new ProjectDetailsRequest();
        projectDetailsRequest.setProjectId(projectId);
        projectDetailsRequest.setToken(Token);
        projectDetailsRequest.setLoginName(Str_User);
        projectDetailsRequest.setServerId(serverId);
        apiService.getAPI().getProjectGenealogyAndWFCall(projectDetailsRequest).enqueue(new Callback<GenoProjectGenealogyAndWFResponse>() {
            @Override
            public void onResponse(Call<GenoProjectGenealogyAndWFResponse> call, Response<GenoProjectGenealogyAndWFResponse> response) {
                GenoProjectGenealogyAndWFResponse genoProjectGenealogyAndWFResponse = response.body();
                if (genoProjectGenealogyAndWFResponse == null) {
                    commonService.showToast(response.message(), MyApplication.getAppContext());
                    if(strFrom.equalsIgnoreCase("Document Add")) {
                        documentAddView.getGenoProjectGenealogyAndWFResponseError("No Internet");
                    }
                    if(strFrom.equalsIgnoreCase("Correspondence Page")) {
                        correspondanceView.getGenoProjectGenealogyAndWFResponseError("No Internet");
                    }
                } else {
                    if(strFrom.equalsIgnoreCase("Document Add")) {
                        documentAddView.getGenoProjectGenealogyAndWFResponse(genoProjectGenealogyAndWFResponse,from);
                    }
                    if(strFrom.equalsIgnoreCase("Correspondence Page")) {
                        correspondanceView.getGenoProjectGenealogyAndWFResponse(genoProjectGenealogyAndWFResponse,from);
                    }
                }
            }

            @Override
            public void onFailure(Call<GenoProjectGenealogyAndWFResponse> call, Throwable t) {
                if (!(t instanceof IllegalStateException)) {
                    commonService.showErrorToast(MyApplication.getAppContext());
                }
                if (strFrom.equalsIgnoreCase("Document Add")) {
                    documentAddView.getGenoProjectGenealogyAndWFResponseError("No Internet");
                }
                if (strFrom.equalsIgnoreCase("Correspondence Page")) {
                    correspondanceView.getGenoProjectGenealogyAndWFResponseError("No Internet");
                }
            }
        });
    }
}
