/*
 * Declares the Retrofit service that maps each remote server route the app calls to one Java
 * method, grouped by banner comments into areas such as authentication, documents, workflow, WBS
 * tasks, number generation, smart folders and timesheets. An implementation comes from
 * Retrofit.create, which reads the annotations. @POST methods serialize their single argument as
 * the request body through the converter configured on the Retrofit instance. @GET methods turn
 * their parameters into query-string pairs. Every method only builds a Call: nothing is sent until
 * the caller runs execute or enqueue, and the same converter turns the reply into the declared
 * model. The interface holds no state and enforces no order between calls, so any sequence, such
 * as a prevalidation followed by the matching action, is up to the callers.
 */
package com.app.wrench.smartprojectipms.interfaces;

import com.app.wrench.smartprojectipms.model.AccessControl.LogoutRequest;
import com.app.wrench.smartprojectipms.model.AccessControl.LogoutResponse;
import com.app.wrench.smartprojectipms.model.AccessControl.ServerDetailsRequest;
import com.app.wrench.smartprojectipms.model.AccessControl.ServerDetailsRequestData;
import com.app.wrench.smartprojectipms.model.AccessControl.ServerDetailsResponse;
import com.app.wrench.smartprojectipms.model.AccessControl.ServerDetailsResponseData;
import com.app.wrench.smartprojectipms.model.Administration.ResetPasswordRequest;
import com.app.wrench.smartprojectipms.model.Administration.ResetPasswordResponse;
import com.app.wrench.smartprojectipms.model.Authentication.AcceptPrivacyPolicyRequest;
import com.app.wrench.smartprojectipms.model.Authentication.AcceptPrivacyPolicyResponse;
import com.app.wrench.smartprojectipms.model.Authentication.LoginRequest;
import com.app.wrench.smartprojectipms.model.Authentication.LoginResponse;
import com.app.wrench.smartprojectipms.model.CustomProperties.CustomPropertyRequest;
import com.app.wrench.smartprojectipms.model.CustomProperties.ObjectCustomPropertyResponse;
import com.app.wrench.smartprojectipms.model.DashBoard.DashboardResponse;
import com.app.wrench.smartprojectipms.model.DashBoard.ScurveRequest;
import com.app.wrench.smartprojectipms.model.DashBoard.ScurveResponse;
import com.app.wrench.smartprojectipms.model.DashBoard.UserBasedProjectRadarDataRequest;
import com.app.wrench.smartprojectipms.model.DefectAndNcr.SnagList.GetUserDetailsResponse;
import com.app.wrench.smartprojectipms.model.DocumentSearch.ObjectSearchCriteriaRequest;
import com.app.wrench.smartprojectipms.model.DocumentSearch.ObjectSearchCriteriaResponse;
import com.app.wrench.smartprojectipms.model.DocumentSearch.SearchObjectRequest;
import com.app.wrench.smartprojectipms.model.DocumentSearch.SearchObjectResponse;
import com.app.wrench.smartprojectipms.model.Documents.AddAssoDocumentRequest;
import com.app.wrench.smartprojectipms.model.Documents.AddAssoDocumentResponse;
import com.app.wrench.smartprojectipms.model.Documents.AddDocumentRequest;
import com.app.wrench.smartprojectipms.model.Documents.AddDocumentResponse;
import com.app.wrench.smartprojectipms.model.Documents.AssociatedDocsNotInNativeServerVault;
import com.app.wrench.smartprojectipms.model.Documents.AttachLatestReferencedDocumentRequest;
import com.app.wrench.smartprojectipms.model.Documents.AttachLatestReferencedDocumentResponse;
import com.app.wrench.smartprojectipms.model.Documents.CalculatedNextDate;
import com.app.wrench.smartprojectipms.model.Documents.CorrespondenceAgeingDateCalculationCriteria;
import com.app.wrench.smartprojectipms.model.Documents.CorrespondenceDetailsRequest;
import com.app.wrench.smartprojectipms.model.Documents.CorrespondenceDetailsResponse;
import com.app.wrench.smartprojectipms.model.Documents.DefaultGenealogy;
import com.app.wrench.smartprojectipms.model.Documents.DeleteAssociatedDocumentRequest;
import com.app.wrench.smartprojectipms.model.Documents.DeleteDocumentRequest;
import com.app.wrench.smartprojectipms.model.Documents.DeleteDocumentResponse;
import com.app.wrench.smartprojectipms.model.Documents.DetachReferencedDocumentRequest;
import com.app.wrench.smartprojectipms.model.Documents.DetachReferencedDocumentResponse;
import com.app.wrench.smartprojectipms.model.Documents.DisplayDocumentDetailsResponse;
import com.app.wrench.smartprojectipms.model.Documents.DistributionUserAndGroupResponse;
import com.app.wrench.smartprojectipms.model.Documents.DocGenealogyPropertiesResponse;
import com.app.wrench.smartprojectipms.model.Documents.DocumentInfoResponse;
import com.app.wrench.smartprojectipms.model.Documents.DocumentListRequest;
import com.app.wrench.smartprojectipms.model.Documents.DocumentListResponse;
import com.app.wrench.smartprojectipms.model.Documents.DocumentNumberGenerationFieldsRequest;
import com.app.wrench.smartprojectipms.model.Documents.DocumentNumberGenerationFieldsResponse;
import com.app.wrench.smartprojectipms.model.Documents.DocumentNumberingTemplateRequest;
import com.app.wrench.smartprojectipms.model.Documents.DocumentNumberingTemplateResponse;
import com.app.wrench.smartprojectipms.model.Documents.DocumentTrackMailRequest;
import com.app.wrench.smartprojectipms.model.Documents.DocumentTrackMailResponse;
import com.app.wrench.smartprojectipms.model.Documents.DownloadAssociatedDocumentRequest;
import com.app.wrench.smartprojectipms.model.Documents.DownloadAssociatedDocumentResponse;
import com.app.wrench.smartprojectipms.model.Documents.DownloadDocumentRequest;
import com.app.wrench.smartprojectipms.model.Documents.DownloadDocumentResponse;
import com.app.wrench.smartprojectipms.model.Documents.FollowupOptions;
import com.app.wrench.smartprojectipms.model.Documents.FollowupOptionsRequest;
import com.app.wrench.smartprojectipms.model.Documents.GenealogyDistributionListRequest;
import com.app.wrench.smartprojectipms.model.Documents.GetAttachmentRequest;
import com.app.wrench.smartprojectipms.model.Documents.GetCommentDetailsResponse;
import com.app.wrench.smartprojectipms.model.Documents.GetCommentsDetailsRequest;
import com.app.wrench.smartprojectipms.model.Documents.GetDisplayDocumentDetailsRequest;
import com.app.wrench.smartprojectipms.model.Documents.GetDocumentInfoRequest;
import com.app.wrench.smartprojectipms.model.Documents.GetDocumentPropertiesRequest;
import com.app.wrench.smartprojectipms.model.Documents.GetDocumentPropertiesResponse;
import com.app.wrench.smartprojectipms.model.Documents.GetModuleRestrictedFileTypeRequest;
import com.app.wrench.smartprojectipms.model.Documents.GetModuleRestrictedFileTypeResponse;
import com.app.wrench.smartprojectipms.model.Documents.GetSpecterDetailsRequest;
import com.app.wrench.smartprojectipms.model.Documents.GetSpecterDetailsResponse;
import com.app.wrench.smartprojectipms.model.Documents.GetWrenchTypeCorrespondenceGenealogyDetails;
import com.app.wrench.smartprojectipms.model.Documents.LinkDocumentToObjectRequest;
import com.app.wrench.smartprojectipms.model.Documents.MailTrackingDetailsResponse;
import com.app.wrench.smartprojectipms.model.Documents.ObjectPropertyRequest;
import com.app.wrench.smartprojectipms.model.Documents.PrevalidateDownloadDocumentRequest;
import com.app.wrench.smartprojectipms.model.Documents.PrevalidateDownloadDocumentResponse;
import com.app.wrench.smartprojectipms.model.Documents.QRCodeDecryptRequest;
import com.app.wrench.smartprojectipms.model.Documents.QRCodeDecryptResponse;
import com.app.wrench.smartprojectipms.model.Documents.ReferencedDocumentDetailsResponse;
import com.app.wrench.smartprojectipms.model.Documents.RelatedFileDetailsResponse;
import com.app.wrench.smartprojectipms.model.Documents.ReleaseDocumentRequest;
import com.app.wrench.smartprojectipms.model.Documents.ReleaseDocumentResponse;
import com.app.wrench.smartprojectipms.model.Documents.ReplaceCollectionRequest;
import com.app.wrench.smartprojectipms.model.Documents.ReplaceResponse;
import com.app.wrench.smartprojectipms.model.Documents.UpdateDocumentRequest;
import com.app.wrench.smartprojectipms.model.Documents.UpdateDocumentsResponse;
import com.app.wrench.smartprojectipms.model.FileManager.DownloadFileResponse;
import com.app.wrench.smartprojectipms.model.FileManager.DownloadfileRequest;
import com.app.wrench.smartprojectipms.model.FileManager.FileDetailsReseponse;
import com.app.wrench.smartprojectipms.model.FileManager.GetTempFilePathRequest;
import com.app.wrench.smartprojectipms.model.FileManager.GetTempFilePathResponse;
import com.app.wrench.smartprojectipms.model.FileManager.ManageBulkFileRequest;
import com.app.wrench.smartprojectipms.model.FileManager.ManageFileRequest;
import com.app.wrench.smartprojectipms.model.FileManager.ManageFileResponse;
import com.app.wrench.smartprojectipms.model.Mail.SendMailResponse;
import com.app.wrench.smartprojectipms.model.Mail.SendmailRequestcommon;
import com.app.wrench.smartprojectipms.model.Masters.CalendarDetailsOfTheDaysRequest;
import com.app.wrench.smartprojectipms.model.Masters.CalendarDetailsResponse;
import com.app.wrench.smartprojectipms.model.Masters.RevisionSeriesDetailsList;
import com.app.wrench.smartprojectipms.model.Masters.RevisionSeriesDetailsListRequest;
import com.app.wrench.smartprojectipms.model.Masters.SheetSizeList;
import com.app.wrench.smartprojectipms.model.NumberGeneration.GenerateNumberRequest;
import com.app.wrench.smartprojectipms.model.NumberGeneration.GeneratedNumberResponse;
import com.app.wrench.smartprojectipms.model.NumberGeneration.GetDeletedNumbersRequest;
import com.app.wrench.smartprojectipms.model.NumberGeneration.GetDeletedNumbersResponse;
import com.app.wrench.smartprojectipms.model.NumberGeneration.GetLOVDetailsRequest;
import com.app.wrench.smartprojectipms.model.NumberGeneration.GetLOVDetailsResponse;
import com.app.wrench.smartprojectipms.model.NumberGeneration.GetNextAutoNumberRequest;
import com.app.wrench.smartprojectipms.model.NumberGeneration.GetNextAutoNumberResponse;
import com.app.wrench.smartprojectipms.model.NumberGeneration.GetNumberingBlockValueRequest;
import com.app.wrench.smartprojectipms.model.NumberGeneration.GetNumberingBlockValueResponse;
import com.app.wrench.smartprojectipms.model.NumberGeneration.GetWrenchValuesRequest;
import com.app.wrench.smartprojectipms.model.NumberGeneration.GetWrenchValuesResponse;
import com.app.wrench.smartprojectipms.model.NumberGeneration.NumberingBlocksResponse;
import com.app.wrench.smartprojectipms.model.NumberGeneration.NumberingTemplateRequest;
import com.app.wrench.smartprojectipms.model.NumberGeneration.NumberingTemplateResponse;
import com.app.wrench.smartprojectipms.model.PersonalSettings.TrackMailResponse;
import com.app.wrench.smartprojectipms.model.Security.BulkCheckSecurityRequest;
import com.app.wrench.smartprojectipms.model.Security.BulkCheckSecurityResponse;
import com.app.wrench.smartprojectipms.model.Security.CheckSecurityRequest;
import com.app.wrench.smartprojectipms.model.Security.CheckSecurityResponse;
import com.app.wrench.smartprojectipms.model.SmartFolder.GetSmartFolderObjectDetailsRequest;
import com.app.wrench.smartprojectipms.model.SmartFolder.GetSmartFolderRuleCriteriaMappingValuesRequest;
import com.app.wrench.smartprojectipms.model.SmartFolder.GetSmartFolderRuleCriteriaMappingValuesResponse;
import com.app.wrench.smartprojectipms.model.SmartFolder.GetSmartFolderTaskDetailsResponse;
import com.app.wrench.smartprojectipms.model.TimeSheet.GetTaskNameRequest;
import com.app.wrench.smartprojectipms.model.TimeSheet.GetTaskNameResponse;
import com.app.wrench.smartprojectipms.model.TimeSheet.NewTimeLogRequest;
import com.app.wrench.smartprojectipms.model.TimeSheet.RequestCustomPropertyInherit;
import com.app.wrench.smartprojectipms.model.TimeSheet.ResponseCustomPropertyInherit;
import com.app.wrench.smartprojectipms.model.TimeSheet.SaveTimeLogResponse;
import com.app.wrench.smartprojectipms.model.TimeSheet.TimesheetSubmissionRequest;
import com.app.wrench.smartprojectipms.model.TimeSheet.TimesheetSubmissionResponse;
import com.app.wrench.smartprojectipms.model.Utilities.ActivityRequest;
import com.app.wrench.smartprojectipms.model.Utilities.ActivityResponse;
import com.app.wrench.smartprojectipms.model.Utilities.ApplicationConfigResponse;
import com.app.wrench.smartprojectipms.model.Utilities.ApprovalRequirementListRequest;
import com.app.wrench.smartprojectipms.model.Utilities.ApprovalRequirementListResponse;
import com.app.wrench.smartprojectipms.model.Utilities.ApprovalStatusListResponse;
import com.app.wrench.smartprojectipms.model.Utilities.AreaListRequest;
import com.app.wrench.smartprojectipms.model.Utilities.AreaListResponse;
import com.app.wrench.smartprojectipms.model.Utilities.AssociationPurposeResponse;
import com.app.wrench.smartprojectipms.model.Utilities.BaseRequest;
import com.app.wrench.smartprojectipms.model.Utilities.BaseResponse;
import com.app.wrench.smartprojectipms.model.Utilities.ChangeObjectReadStatusRequest;
import com.app.wrench.smartprojectipms.model.Utilities.ControlSettingResponse;
import com.app.wrench.smartprojectipms.model.Utilities.CustomPropertyDetailsResponse;
import com.app.wrench.smartprojectipms.model.Utilities.CustomPropertyLOVRequest;
import com.app.wrench.smartprojectipms.model.Utilities.CustomPropertyLOVResponse;
import com.app.wrench.smartprojectipms.model.Utilities.EnableProjectSecurityResponse;
import com.app.wrench.smartprojectipms.model.Utilities.ExternalEmailIDsRequest;
import com.app.wrench.smartprojectipms.model.Utilities.ExternalEmailIDsResponse;
import com.app.wrench.smartprojectipms.model.Utilities.GenealogyListRequest;
import com.app.wrench.smartprojectipms.model.Utilities.GenealogyListResponse;
import com.app.wrench.smartprojectipms.model.Utilities.GenerateWebLinkInputs;
import com.app.wrench.smartprojectipms.model.Utilities.GenerateWebLinkReponse;
import com.app.wrench.smartprojectipms.model.Utilities.GenerateWorkAsOneURLRequest;
import com.app.wrench.smartprojectipms.model.Utilities.GenerateWorkAsOneURLResponse;
import com.app.wrench.smartprojectipms.model.Utilities.GetMobileObjectFieldSettingsRequest;
import com.app.wrench.smartprojectipms.model.Utilities.GetMobileObjectFieldSettingsResponse;
import com.app.wrench.smartprojectipms.model.Utilities.GetReportsforDashboardRequest;
import com.app.wrench.smartprojectipms.model.Utilities.GetReportsforDashboardResponse;
import com.app.wrench.smartprojectipms.model.Utilities.GetRestrictedFileTypesResponse;
import com.app.wrench.smartprojectipms.model.Utilities.GetWebLinkConfigurationRequest;
import com.app.wrench.smartprojectipms.model.Utilities.GetWebLinkConfigurationResponse;
import com.app.wrench.smartprojectipms.model.Utilities.GroupFilterRequest;
import com.app.wrench.smartprojectipms.model.Utilities.GroupUsersListRequest;
import com.app.wrench.smartprojectipms.model.Utilities.HomeRequest;
import com.app.wrench.smartprojectipms.model.Utilities.HomeResponse;
import com.app.wrench.smartprojectipms.model.Utilities.InternalApprovalStatusCodeRequest;
import com.app.wrench.smartprojectipms.model.Utilities.InternalApprovalStatusListResponse;
import com.app.wrench.smartprojectipms.model.Utilities.LifeCycleStatusListRequest;
import com.app.wrench.smartprojectipms.model.Utilities.LifeCycleStatusListResponse;
import com.app.wrench.smartprojectipms.model.Utilities.ModuleConfiguredResponse;
import com.app.wrench.smartprojectipms.model.Utilities.ObjectsProperties;
import com.app.wrench.smartprojectipms.model.Utilities.OrganisationLogoRequest;
import com.app.wrench.smartprojectipms.model.Utilities.OriginTypeResponse;
import com.app.wrench.smartprojectipms.model.Utilities.PasswordPoliciesMainResponse;
import com.app.wrench.smartprojectipms.model.Utilities.PwdPolicyrequest;
import com.app.wrench.smartprojectipms.model.Utilities.SubActivityRequest;
import com.app.wrench.smartprojectipms.model.Utilities.SubActivityResponse;
import com.app.wrench.smartprojectipms.model.Utilities.SystemListResponse;
import com.app.wrench.smartprojectipms.model.Utilities.UserDetailsResponseApiResponse;
import com.app.wrench.smartprojectipms.model.Utilities.UserGroupResponse;
import com.app.wrench.smartprojectipms.model.Utilities.UserListRequest;
import com.app.wrench.smartprojectipms.model.Utilities.UserListResponse;
import com.app.wrench.smartprojectipms.model.Utilities.UserLogoResponse;
import com.app.wrench.smartprojectipms.model.Wbs.CreateRuleRequest;
import com.app.wrench.smartprojectipms.model.Wbs.CreateRuleResponse;
import com.app.wrench.smartprojectipms.model.Wbs.DisplayTaskDetailsResponse;
import com.app.wrench.smartprojectipms.model.Wbs.GetDefaultNextPercentageRequest;
import com.app.wrench.smartprojectipms.model.Wbs.GetDefaultNextPercentageResponse;
import com.app.wrench.smartprojectipms.model.Wbs.GetProjectBasedWBSDetailsResponse;
import com.app.wrench.smartprojectipms.model.Wbs.ProjectRuleListResponse;
import com.app.wrench.smartprojectipms.model.Wbs.RelatedFileRequest;
import com.app.wrench.smartprojectipms.model.Wbs.RelatedFileResponse;
import com.app.wrench.smartprojectipms.model.Wbs.TaskBasicDetailsRequest;
import com.app.wrench.smartprojectipms.model.Wbs.TaskBasicDetailsResponse;
import com.app.wrench.smartprojectipms.model.Wbs.TaskCompleteResponse;
import com.app.wrench.smartprojectipms.model.Wbs.TaskDetailsRequest;
import com.app.wrench.smartprojectipms.model.Wbs.TaskOperationRequest;
import com.app.wrench.smartprojectipms.model.Wbs.TaskRelatedDocumentResponse;
import com.app.wrench.smartprojectipms.model.Wbs.TaskRelatedDocumentsDetailsRequest;
import com.app.wrench.smartprojectipms.model.Wbs.TaskResouceDetailsResponse;
import com.app.wrench.smartprojectipms.model.Wbs.TaskRuleDetailsRequest;
import com.app.wrench.smartprojectipms.model.Wbs.TaskRuleDetailsResponse;
import com.app.wrench.smartprojectipms.model.Wbs.TaskRuleResponse;
import com.app.wrench.smartprojectipms.model.Wbs.TaskScheduleDetailsRequest;
import com.app.wrench.smartprojectipms.model.Wbs.TaskScheduleDetailsResponse;
import com.app.wrench.smartprojectipms.model.Wbs.UpdatePercentageRequest;
import com.app.wrench.smartprojectipms.model.Wbs.UpdateProgressResponse;
import com.app.wrench.smartprojectipms.model.Wbs.UpdateTaskCompletionRequest;
import com.app.wrench.smartprojectipms.model.Wbs.UpdateTaskCompletionResponse;
import com.app.wrench.smartprojectipms.model.Wbs.UpdateTaskRequest;
import com.app.wrench.smartprojectipms.model.Wbs.UpdateTaskResponse;
import com.app.wrench.smartprojectipms.model.Wbs.WBSDetailsRequest;
import com.app.wrench.smartprojectipms.model.Wbs.WBSDetailsResponse;
import com.app.wrench.smartprojectipms.model.WorkFlow.AssignWorkflowRequest;
import com.app.wrench.smartprojectipms.model.WorkFlow.AssignWorkflowResponse;
import com.app.wrench.smartprojectipms.model.WorkFlow.CloseRequest;
import com.app.wrench.smartprojectipms.model.WorkFlow.DefaultStageColorResponse;
import com.app.wrench.smartprojectipms.model.WorkFlow.DocumentOperationResponse;
import com.app.wrench.smartprojectipms.model.WorkFlow.ForwardRequest;
import com.app.wrench.smartprojectipms.model.WorkFlow.GetConfiguredForwardMessageRequest;
import com.app.wrench.smartprojectipms.model.WorkFlow.GetConfiguredForwardMessageResponse;
import com.app.wrench.smartprojectipms.model.WorkFlow.GetNextStageRequest;
import com.app.wrench.smartprojectipms.model.WorkFlow.GetNextStageResponse;
import com.app.wrench.smartprojectipms.model.WorkFlow.GetWFStageResourceDetailsBulk;
import com.app.wrench.smartprojectipms.model.WorkFlow.GetWFStageUserRequest;
import com.app.wrench.smartprojectipms.model.WorkFlow.GetWFStageUserResponse;
import com.app.wrench.smartprojectipms.model.WorkFlow.HasWFRequest;
import com.app.wrench.smartprojectipms.model.WorkFlow.HasWFResponse;
import com.app.wrench.smartprojectipms.model.WorkFlow.MailContentResponse;
import com.app.wrench.smartprojectipms.model.WorkFlow.ObjectInfoRequest;
import com.app.wrench.smartprojectipms.model.WorkFlow.ObjectWFInformationResponse;
import com.app.wrench.smartprojectipms.model.WorkFlow.PreValidateSendRequest;
import com.app.wrench.smartprojectipms.model.WorkFlow.PreValidatedWorkflowOperationResponse;
import com.app.wrench.smartprojectipms.model.WorkFlow.ReassignRequest;
import com.app.wrench.smartprojectipms.model.WorkFlow.ReassignResponse;
import com.app.wrench.smartprojectipms.model.WorkFlow.RoutingDetailsResponse;
import com.app.wrench.smartprojectipms.model.WorkFlow.RoutingMessages;
import com.app.wrench.smartprojectipms.model.WorkFlow.RoutingMessagesCriteriaRequest;
import com.app.wrench.smartprojectipms.model.WorkFlow.SendRequest;
import com.app.wrench.smartprojectipms.model.WorkFlow.TaskOperationResponse;
import com.app.wrench.smartprojectipms.model.WorkFlow.UpdateRoutingDetailsRequest;
import com.app.wrench.smartprojectipms.model.WorkFlow.UpdateRoutingDetailsResponse;
import com.app.wrench.smartprojectipms.model.WorkFlow.WFRoutingDetailsRequest;
import com.app.wrench.smartprojectipms.model.WorkFlow.WFRoutingDetailsResponse;
import com.app.wrench.smartprojectipms.model.WorkFlow.WFRunStageStatusRequest;
import com.app.wrench.smartprojectipms.model.WorkFlow.WFRunStageStatusResponse;
import com.app.wrench.smartprojectipms.model.WorkFlow.WFStageResourceDetailsBulkResponse;
import com.app.wrench.smartprojectipms.model.WorkFlow.WFTeamDetailsRequest;
import com.app.wrench.smartprojectipms.model.WorkFlow.WFTeamStagePropertiesRequest;
import com.app.wrench.smartprojectipms.model.WorkFlow.WFTeamStagePropertiesResponse;
import com.app.wrench.smartprojectipms.model.WorkFlow.WorkflowResourceRequest;
import com.app.wrench.smartprojectipms.model.WorkFlow.WorkflowResourceResponse;
import com.app.wrench.smartprojectipms.model.WorkFlow.WorkflowTeamRequest;
import com.app.wrench.smartprojectipms.model.WorkFlow.WorkflowTeamResponse;
import com.app.wrench.smartprojectipms.model.project.GenoProjectGenealogyAndWFResponse;
import com.app.wrench.smartprojectipms.model.project.GetProjectBasicDetailsRequest;
import com.app.wrench.smartprojectipms.model.project.GetProjectBasicDetailsResponse;
import com.app.wrench.smartprojectipms.model.project.ProjectDetailsRequest;
import com.app.wrench.smartprojectipms.model.project.ProjectResoucesResponse;
import com.app.wrench.smartprojectipms.model.project.ProjectSettingsResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Every path has no leading slash, so Retrofit appends it to the path of the base URL, which must
 * end with a slash; a base path of /svc/ turns Access/Login into /svc/Access/Login. A few routes
 * are declared twice with different model types, Utilities/GetUserDetails and WBS/UpdateTask, so
 * the same server reply can be read into whichever model the chosen method declares. Changing a
 * parameter or return type changes the JSON that is written or expected, so it has to match what
 * the server exchanges.
 */
public interface ApiInterface {

    /*************************Authentication start***********************/
    @POST("Access/Login")
    Call<LoginResponse> getLoginResponseCall(@Body LoginRequest loginRequest);


    @POST("Access/GetServerDetailsBasedOnSVCURL")


    Call<ServerDetailsResponseData> getServerDetailsBasedOnSVCURLCall(@Body ServerDetailsRequestData serverURl);

    /**
     * Nothing reaches the server until the returned Call is executed or enqueued. A Call can run
     * only once, so resending the acceptance needs clone() or a new call from this method.
     */
    @POST("Access/AcceptPrivacyPolicy")

    Call<AcceptPrivacyPolicyResponse> getAcceptPrivacyPolicyResponseCall(@Body AcceptPrivacyPolicyRequest acceptPrivacy);

    /*************************Authentication end***********************/
    /*************************Dashboard start***********************/
    @POST("Utilities/GetReportsforDashboard")
    Call<GetReportsforDashboardResponse> getReportsforDashboard(@Body GetReportsforDashboardRequest getReportsforDashboardRequest);

    /**
     * The parameter is named like the dashboard reports request, but its declared type is
     * ScurveRequest. Only the type decides what JSON is posted; the parameter name is never sent.
     */
    @POST("DashBoard/GetStdRptSCurveDetails")
    Call<ScurveResponse> getScurveGraph(@Body ScurveRequest getReportsforDashboardRequest);

    /**
     * Retrofit sends this path exactly as written, including the Dashboard spelling. The S-curve
     * route above writes the same segment as DashBoard.
     */
    @POST("Dashboard/GetUserBasedProjectRadarDetails")
    Call<DashboardResponse> getDashboardRibbon(@Body UserBasedProjectRadarDataRequest userBasedProjectRadarDataRequest);

    /*************************Dashboard end***********************/
    /*************************logout start***********************/

    //logout
    @POST("Access/Logout")
    Call<LogoutResponse> getLogOutResponseCall(@Body LogoutRequest logoutRequest);
    /*************************logout end***********************/
    /*************************Changepassword start***********************/

    //GetpasswordPolicies
    @POST("Utilities/PasswordPolicies")
    Call<PasswordPoliciesMainResponse> getPasswordPolicy(@Body PwdPolicyrequest PasswordPoliciesRequest);
    //Get Reset Password
    @POST("Administration/ResetPassword")
    Call<ResetPasswordResponse> getResetPassword(@Body ResetPasswordRequest ResetPasswordRequest);
    /*************************Changepassword end***********************/


    /*************************personal settings start***********************/
    //Track mail
    @GET("PersonalSettings/GetTrackMailSettings")
    Call<TrackMailResponse> getTrackMailCall(@Query("LoginName") String LoginName);

    /*************************personal settings end***********************/
    /*************************Home start***********************/
    //GetUserDetails
    @GET("Utilities/GetUserDetails")
    Call<UserDetailsResponseApiResponse> getUserDetailsResponseCall(@Query("LoginName") String LoginName);


    //GetApplicationConfiguration
    @POST("Utilities/GetApplicationConfiguration")
    Call<ApplicationConfigResponse> getApplicationConfigurationResponseCall(@Body BaseRequest baseRequest);

    //GetHome
    @POST("Utilities/GetLoggedInUserDetails")
    Call<HomeResponse> getHomeResponseCall(@Body HomeRequest HomeRequest);

    //GetOrganization Logo
    @POST("Utilities/GetOrganisationLogo")
    Call<UserLogoResponse> getUserLogoResponseCall(@Body OrganisationLogoRequest OrganisationLogoRequest);

    //GetControlSettings
    @GET("Utilities/GetControlSettings")
    Call<ControlSettingResponse> getControlSettingsResponsCall();



    //GetgenealogyList

    @GET("Masters/GetGenealogyDetails")
    Call<GenealogyListResponse> getGenealogyDetailsCall(@Query("genoKey") int genoKey);

    /**
     * Both this POST and the GET Masters/GetGenealogyDetails above return GenealogyListResponse,
     * so the same response handling can serve either route. This route selects by a
     * GenealogyListRequest body, while the other takes one int genoKey query value.
     */
    @POST("Utilities/LoadGenealogy")
    Call<GenealogyListResponse> getGenealogyCall(@Body GenealogyListRequest genealogyListRequest);

    /*************************Home end***********************/
    /*************************Admin and Service start***********************/


    //Get System names list
    @GET("Utilities/GetSystem")
    Call<SystemListResponse> getSystemListResponseCall(@Query("projectId") int ProjectId);


    /**
     * The parameter is called SystemId, but that is only a Java name. Only the serialized
     * ServerDetailsRequest body reaches the server.
     */
    @POST("FileManager/GetServerDetails")
    Call<ServerDetailsResponse> getServerDetailsResponseCall(@Body ServerDetailsRequest SystemId);

    //manageFile

    @POST("FileManager/ManageFile")
    Call<ManageFileResponse> getManageFileResponseCall(@Body ManageFileRequest manageFileRequest);
    //manageFileBulk
    @POST("FileManager/ManageFileBulk")
    Call<ManageFileResponse> getManageFileBulkResponseCall(@Body ManageBulkFileRequest manageFileBulkRequest);
    //Download File
    @POST("FileManager/DownloadFile")
    Call<DownloadFileResponse> getdownloadFile(@Body DownloadfileRequest file);

    /**
     * This route takes the same DownloadfileRequest type as getdownloadFile above. One filled
     * request object can therefore be posted to both routes, each through its own Call; this one
     * returns FileDetailsReseponse, spelled as the declared model class.
     */
    @POST("FileManager/PreValidateDownloadFile")
    Call<FileDetailsReseponse> getFileDetails(@Body DownloadfileRequest file);

    /**
     * Like every method in this interface, it does no I/O itself. It returns an unexecuted Call
     * that yields GetTempFilePathResponse once it runs.
     */
    @POST("FileManager/GetTempFilePath")
    Call<GetTempFilePathResponse> getTempFilePath(@Body GetTempFilePathRequest getTempFilePathRequest);


    /*************************Admin and Service end***********************/
    @GET("Utilities/IsIntendedURL")
    Call<String> getIntenetedURL();
    /*************************Log Book start***********************/



    //Get Entities list for the given system id
    @POST("Utilities/GetActivity")
    Call<ActivityResponse> getActivityCall(@Body ActivityRequest systemId);

    //Get Sub Activities for given activity Id
    @POST("Utilities/GetSubActivity")
    Call<SubActivityResponse> getSubActivityCall(@Body SubActivityRequest actvityId);


    /*************************Log Book end***********************/

    /*************************QR reader start***********************/


    @POST("Document/DecryptQRCodestring")
    Call<QRCodeDecryptResponse> getRCodeDecryptResponseCall(@Body QRCodeDecryptRequest QRCodeDecryptResponse);
    /*************************QR reader end***********************/

    /*************************SearchObjects start***********************/


    //GetObjsearchCriteria
    @POST("DocumentSearch/GetSearchCriteria")
    Call<ObjectSearchCriteriaResponse> getSearchCriteriaCall(@Body ObjectSearchCriteriaRequest objectTypeRequest );

    /**
     * Both search methods name their parameter objectTypeRequest, but they post different types:
     * ObjectSearchCriteriaRequest for the criteria route and SearchObjectRequest here.
     */
    @POST("DocumentSearch/SearchObject")
    Call<SearchObjectResponse> getSearchObjectResponseCall(@Body SearchObjectRequest objectTypeRequest );


    /*************************SearchObjects end***********************/

    /*************************preferencesfremwork start***********************/


    @POST("Utilities/GetApprovalStatusDetails")
    Call<ApprovalStatusListResponse> getApprovalStatusDetails(@Body ObjectsProperties objectsProperties);

    /**
     * Returns the generic BaseResponse, the same type used by WBS/PermissionToAddRelatedItemToTask
     * and Document/DeleteAssociatedDocument. Callers get back only the fields BaseResponse
     * declares.
     */
    @POST("Utilities/ChangeObjectReadStatus")
    Call<BaseResponse> getChangeObjectReadStatusResponseCall(@Body ChangeObjectReadStatusRequest changeStatusRequest);

    /**
     * Sends one query pair. A LoginName of user1 gives
     * Utilities/GetEnableProjectSecurity?LoginName=user1, and Retrofit URL-encodes the value. If
     * the String is null, the pair is left out entirely.
     */
    @GET("Utilities/GetEnableProjectSecurity")
    Call<EnableProjectSecurityResponse> getEnabledProjectSecurityResponseCall(@Query("LoginName") String LoginName);

    /*************************preferencesfremwork end***********************/
    /*************************UserGroups start***********************/

    //Get User Groups
    @POST("Utilities/GetUserGroups")
    Call<UserGroupResponse> getUserGroupsCall(@Body GroupFilterRequest filterGroups);

    /*************************UserGroups end***********************/
    /*************************usersSelector start***********************/


    //Get Users List
    @POST("Utilities/GetUsers")
    Call<UserListResponse> getUserListresponseCall(@Body UserListRequest userListRequest1);

    /*************************usersSelector  end***********************/

    /*************************UserList start***********************/

    //Get Users List
    @POST("Utilities/GetUsersAndGroups")
    Call<UserListResponse> getUserListResponseNewCall(@Body UserListRequest userListRequest);

    /*************************UserList  end***********************/

    /*************************Group Selector start***********************/


    //Get Group list
    @POST("Utilities/GetGroupUsers")
    Call<UserListResponse> getGroupusersResponseCall(@Body GroupUsersListRequest getGroupusersRequest);

    /*************************Group Selector end***********************/

    /*************************LifeCycleMaster start***********************/

    //GetLifecycle status details
    @POST("Utilities/GetLifeCycleStatus")
    Call<LifeCycleStatusListResponse> getLifeCycleStatusResponseCall(@Body LifeCycleStatusListRequest lifeCycleStatusListRequest);
//GetApprovalRequirementDetails

    @POST("Utilities/GetApprovalRequirementDetails")
    Call<ApprovalRequirementListResponse> getApprovalRequirementDetailsResponseCall(@Body ApprovalRequirementListRequest arDetailsList);


    /*************************LifeCycleMaster  end***********************/

    /*************************ApprovalRequirementMaster start***********************/

    //get document custom property
    @POST("CustomProperties/GetCustomProperty")
    Call<ObjectCustomPropertyResponse> getCustomPropertyResponseCall(@Body CustomPropertyRequest customProprtyRequest);
    /*************************ApprovalRequirementMaster  end***********************/
    /*************************MailSelector start***********************/

    //Get External Email ids

    @POST("Utilities/GetExternalMailIDs")
    Call<ExternalEmailIDsResponse> getExternalMailIdResponseCall(@Body ExternalEmailIDsRequest externalEmailIDsRequest);

    //Get Send Mail response

    @POST("Mail/SendMail")
    Call<SendMailResponse> getSendMailCall(@Body SendmailRequestcommon sendMailRequest);


    /*************************MailSelector  end***********************/
    /*************************InternalStatus start***********************/


    //Get Internal approval status details

    @POST("Utilities/GetInternalApprovalStatusDetails")
    Call<InternalApprovalStatusListResponse> getInternalApprovalStatusDetails(@Body InternalApprovalStatusCodeRequest internalApprovalStatusCodeRequest);

    /*************************InternalStatus end***********************/
/*************************GenealogyEditor start***********************/


    @POST("Masters/getConfiguredCalendarID")
    Call<CalendarDetailsResponse> getConfiguredCalendarIDCall(@Body CalendarDetailsOfTheDaysRequest configuredCalendarRequest);

    /*************************GenealogyEditor end***********************/
/*************************GenealogyEditor start***********************/


    @GET("Masters/GetSheetSizes")
    Call<SheetSizeList> getSheetSizeResponseCall();


    /*************************GenealogyEditor end***********************/

    /*************************Masters start***********************/

    //get RevisionSeriesDetails
    @POST("Masters/GetRevisionSeriesDetails")
    Call<RevisionSeriesDetailsList> getRevisionSeriesDetailsResponseCall(@Body RevisionSeriesDetailsListRequest revisionSeriesDetailsListRequest);


    /**
     * Posts the same RevisionSeriesDetailsListRequest type as GetRevisionSeriesDetails, but
     * declares a bare Integer result. The converter must therefore read the reply body as a single
     * number rather than an object, and a body that is not a number fails at conversion instead of
     * producing a value.
     */
    @POST("Masters/GetRevisionSeries")
    Call<Integer> getRevisionSeriesResponseCall(@Body RevisionSeriesDetailsListRequest revisionSeries);


    /*************************Masters end***********************/

    /*************************FileManagement start***********************/

    @POST("Document/DownloadDocument")
    Call<DownloadDocumentResponse> getDownloadDocumentResponseCall(@Body DownloadDocumentRequest downloadDocumentRequest);

    /**
     * Posts GetDocumentInfoRequest and yields DocumentInfoResponse. A failed Call cannot be
     * executed again; a retry needs clone() or a fresh call.
     */
    @POST("Document/GetDocumentDetails")
    Call<DocumentInfoResponse> getDocumentDetailsResponseCall(@Body GetDocumentInfoRequest getDocumentInfoRequest);

    /**
     * The request model is UpdateDocumentRequest and the response model is
     * UpdateDocumentsResponse, in the plural. Both names refer to the declared classes, so they
     * must be used as written.
     */
    @POST("Document/UpdateDocument")
    Call<UpdateDocumentsResponse> getUpdateDocumentResponsecall(@Body UpdateDocumentRequest updateDocumentRequest);

    /**
     * Posts ReleaseDocumentRequest and yields ReleaseDocumentResponse. Each execution is a
     * separate POST, so running a cloned Call sends the release request a second time.
     */
    @POST("Document/ReleaseDocument")
    Call<ReleaseDocumentResponse> getReleaseDocumentResponseCall(@Body ReleaseDocumentRequest releaseDocumentRequest);

    /**
     * Each run posts the whole DeleteDocumentRequest body. As with the release route, a cloned
     * Call repeats the request on the server.
     */
    @POST("Document/DeleteDocument")
    Call<DeleteDocumentResponse> getDeleteDocumentResponseCall(@Body DeleteDocumentRequest deleteDocumentRequest);

    /**
     * Returns DocumentOperationResponse, the same model used by Workflow/CloseDocument,
     * ForwardDocument and SendDocument, so one result handler can read all four replies.
     */
    @POST("Document/LinkDocumentToObject")
    Call<DocumentOperationResponse> getLinkDocumentToObjectResponseCall(@Body LinkDocumentToObjectRequest linkDocumentToObjectRequest);



    /**
     * genoKey is a primitive int, so the pair is always sent; a value of 12 gives
     * Utilities/GetDocGenealogyProperties?genoKey=12. The key is spelled genoKey here and in
     * Masters/GetGenealogyDetails, while GetWrenchTypeCorrespondenceGenealogyDetails writes
     * GenoKey with a capital G.
     */
    @GET("Utilities/GetDocGenealogyProperties")
    Call<DocGenealogyPropertiesResponse> getDocGenealogyPropertiesResponseCall(@Query("genoKey") int genoKey);

    @POST("Document/GetDocumentNumberingTemplate")

    Call<DocumentNumberingTemplateResponse> getDocumentNumberingTemplateResponseCall(@Body DocumentNumberingTemplateRequest templateRequest );

    /**
     * parentDocumentId is a primitive int, so it is always in the URL. This route returns the same
     * DefaultGenealogy model as GetCorrespondenceReplyGenealogy, whose parameter is a boxed
     * Integer and can be left out when null.
     */
    @GET("Document/GetReferenceDocumentGenealogy")
    Call<DefaultGenealogy> getReferenceDocumentGenealogyCall(@Query("parentDocumentId") int parentDocumentId);

    /**
     * Posts AddDocumentRequest as the body. Whatever fields the converter writes for that model
     * are what the server receives, so changes to the model change the request.
     */
    @POST("Document/AddDocument")
    Call<AddDocumentResponse> getAddDocumentResponseCall(@Body AddDocumentRequest addDocumentRequest);

    /**
     * The route is GetAddDocumentProperties, reached through getAddDocumentPropertyResponseCall
     * with the GetDocumentPropertiesRequest and GetDocumentPropertiesResponse pair. Only the path
     * string decides which server action runs.
     */
    @POST("Document/GetAddDocumentProperties")
    Call<GetDocumentPropertiesResponse> getAddDocumentPropertyResponseCall(@Body GetDocumentPropertiesRequest addDocumentPropertiesRequest);

    /**
     * Posts a general ObjectPropertyRequest and reads MailTrackingDetailsResponse. This is a
     * separate route from Document/GetDocumentTrackMailSettings, which uses its own request and
     * response types.
     */
    @POST("Document/GetMailTrackingDetails")
    Call<MailTrackingDetailsResponse> getMailTrackingResponseCall(@Body ObjectPropertyRequest mailTrackingRequest);

    /**
     * This route is under TimeSheet although it is listed with file management. It shares
     * GetTaskNameRequest and GetTaskNameResponse with TimeSheet/GetTaskDetailsForTimeSheet, so the
     * same request building and response handling fit both routes.
     */
    @POST("TimeSheet/GetDocumentDetailsTimeSheet")
    Call<GetTaskNameResponse> getDocumentDetailsTimeSheetCall(@Body GetTaskNameRequest getTaskNameRequest);
    /**
     * This route is under NumberGeneration although it is listed with file management. The banner
     * comments are plain comments and have no effect on how Retrofit builds the call.
     */
    @POST("NumberGeneration/GetNextAutoNumber")
    Call<GetNextAutoNumberResponse> getNextAutoNumberResponseCall(@Body GetNextAutoNumberRequest nextAutoNumberRequest);

    /**
     * The path is GetDocumentNumberGenerationMappingValues, and it is paired with the
     * DocumentNumberGenerationFields request and response models.
     */
    @POST("Document/GetDocumentNumberGenerationMappingValues")
    Call<DocumentNumberGenerationFieldsResponse> getDocumentNumberGenerationFieldsResponseCall(@Body DocumentNumberGenerationFieldsRequest documentNumberGenerationFieldsRequest);


    /*************************FileManagement end***********************/
    @POST("Workflow/GetWFRunStageResources")
    Call<WFStageResourceDetailsBulkResponse> getWorkflowStageResourceDetailsBulkResponseCall(@Body GetWFStageResourceDetailsBulk wfStageResourcedetailpostdata);
    /**
     * This workflow route sits outside the workflow banner. Where a method is declared in the
     * interface does not change its URL or behaviour.
     */
    @POST("Workflow/GetNextStages")
    Call<GetNextStageResponse> getNextStageResponseCall(@Body GetNextStageRequest getNextStageRequests);

    /*************************WBS start***********************/
    @POST("WBS/GetDisplayTaskGeneralProperties")
    Call<DisplayTaskDetailsResponse> getDisplayTaskDetails(@Body TaskDetailsRequest request);

    /**
     * One of four routes that post UpdateTaskRequest and return UpdateTaskResponse; the others are
     * AttachTaskRelatedFiles, RemoveTaskRelatedFiles and UpdateTask. The same request shape is
     * reused, and only the path picks the server action.
     */
    @POST("WBS/UpdateTaskRelatedFiles")
    Call<UpdateTaskResponse> getUpdateTaskResponseCall(@Body UpdateTaskRequest request);

    /**
     * ProjectID is a boxed Integer. A null value makes Retrofit leave the pair out, giving
     * WBS/GetProjectBasedWBSDetails with no query string, while 42 gives ?ProjectID=42.
     */
    @GET("WBS/GetProjectBasedWBSDetails")
    Call<GetProjectBasedWBSDetailsResponse> getProjectBasedWBSDetailsCall(@Query("ProjectID") Integer ProjectID);

    /**
     * Unlike the GET route above, this one carries its selection in a WBSDetailsRequest body and
     * yields WBSDetailsResponse.
     */
    @POST("WBS/GetWBSDetails")
    Call<WBSDetailsResponse> getWBSDetailsResponseCall(@Body WBSDetailsRequest wbsDetailsRequest);
    /*************************WBS end***********************/
    /*************************TASK start***********************/
    @POST("WBS/GetTaskBasicDetails")
    Call<TaskBasicDetailsResponse> getTaskBasicDetailsResponseCall(@Body TaskDetailsRequest taskDetailsRequest);

    /**
     * Takes its own TaskScheduleDetailsRequest instead of the TaskDetailsRequest that most task
     * routes here share.
     */
    @POST("WBS/GetTaskScheduleDetails")
    Call<TaskScheduleDetailsResponse> getTaskScheduleDetails(@Body TaskScheduleDetailsRequest request);

    /**
     * The route GetAssignedTaskRuleSet posts a TaskBasicDetailsRequest and yields
     * ProjectRuleListResponse. The method name getProjectRuleList follows the response type, not
     * the path.
     */
    @POST("WBS/GetAssignedTaskRuleSet")
    Call<ProjectRuleListResponse> getProjectRuleList(@Body TaskBasicDetailsRequest request);

    /**
     * The path text, including the spelling Resouce, is sent as written, so it must match the
     * server route letter for letter. The same spelling appears in the response type
     * TaskResouceDetailsResponse.
     */
    @POST("WBS/GetTaskResouceDetails")
    Call<TaskResouceDetailsResponse> getTaskResourceDetailsCall(@Body TaskDetailsRequest request);

    /**
     * Posts TaskRelatedDocumentsDetailsRequest, with Documents in the plural, and reads
     * TaskRelatedDocumentResponse, in the singular.
     */
    @POST("WBS/GetTaskRelatedDocumentDetails")
    Call<TaskRelatedDocumentResponse> getTaskRelatedDocument(@Body TaskRelatedDocumentsDetailsRequest request);

    /**
     * Shares TaskDetailsRequest with the other task routes but returns plain BaseResponse. The
     * outcome is read only from the fields BaseResponse declares.
     */
    @POST("WBS/PermissionToAddRelatedItemToTask")
    Call<BaseResponse> getPermissionToAddRelatedItemToTask(@Body TaskDetailsRequest request);

    /**
     * The path writes Gettask with a lowercase t. It returns TaskRuleResponse, a different model
     * from the TaskRuleDetailsResponse of WBS/GetTaskRuleDetails.
     */
    @POST("WBS/GettaskRulesForUpdateQuantity")
    Call<TaskRuleResponse> getTaskRulesForUpdateQuantity(@Body TaskDetailsRequest request);


    /*************************TASK end***********************/
    /*************************ActiveProject start***********************/

    @POST("Project/GetProjectResouces")
    Call<ProjectResoucesResponse> getProjectResourceCall(@Body ProjectDetailsRequest request);

    /**
     * The path starts with a lowercase project, while its neighbours use Project. Retrofit sends
     * it exactly as written.
     */
    @POST("project/GetProjectBasicDetails")
    Call<GetProjectBasicDetailsResponse> getProjectBasicDetailsResponseCall(@Body GetProjectBasicDetailsRequest request);

    /**
     * Shares ProjectDetailsRequest with GetProjectResouces and GetProjectGenealogyAndWF. One
     * filled request object can back all three calls, each through its own Call.
     */
    @POST("Project/GetProjectSettings")
    Call<ProjectSettingsResponse> getProjectSettingsResponseCall(@Body ProjectDetailsRequest request);

    /**
     * Returns GenoProjectGenealogyAndWFResponse for the same ProjectDetailsRequest body used by
     * the two project routes above.
     */
    @POST("Project/GetProjectGenealogyAndWF")
    Call<GenoProjectGenealogyAndWFResponse> getProjectGenealogyAndWFCall(@Body ProjectDetailsRequest request);


    /*************************ActiveProject end***********************/
    /*************************CorrespondenceDetailsFollowups start***********************/

    @POST("Document/GetCorrespondenceDetailsBasedOnDocumentId")
    Call<CorrespondenceDetailsResponse> getCorrespondenceDetailsBasedOnDocumentCall(@Body CorrespondenceDetailsRequest request);

    /**
     * The method name says correspondence, but the route is GetGenealogyDistributionUsers with a
     * GenealogyDistributionListRequest body. It reads DistributionUserAndGroupResponse.
     */
    @POST("Document/GetGenealogyDistributionUsers")
    Call<DistributionUserAndGroupResponse> getCorrespondenceDistributionUsersCall(@Body GenealogyDistributionListRequest request);

    /**
     * FollowupOptionsRequest and FollowupOptions are also used by
     * Document/GetCalanderDatesForFollowup near the end. Both routes accept and return the same
     * models, so the same request and response handling fit both.
     */
    @POST("Document/GetFollowUpDates")
    Call<FollowupOptions> getFollowUpDatesResponseCall(@Body FollowupOptionsRequest request);

    /*************************CorrespondenceDetailsFollowups end***********************/
    /*************************CorrespondenceGenealogy start***********************/

    @GET("Document/GetCorrespondenceReplyGenealogy")
    Call<DefaultGenealogy> getCorrespondenceReplyGenealogyCall(@Query("parentCorrespondenceDocumentId") Integer parentCorrespondenceDocumentId);

    /*************************CorrespondenceGenealogy end***********************/
    /*************************CorrespondenceFollowups start***********************/

    @POST("Document/GetCorrespondenceAgeingDate")
    Call<CalculatedNextDate> getCalcualteNextDateCall(@Body CorrespondenceAgeingDateCalculationCriteria request);

    /**
     * The request model is GetCommentsDetailsRequest, with Comments in the plural, and the
     * response model is GetCommentDetailsResponse, in the singular. Both are the declared class
     * names.
     */
    @POST("Document/GetCommentsDetails")
    Call<GetCommentDetailsResponse> getCommentsDetailsResponseCall(@Body GetCommentsDetailsRequest request);

    /**
     * Callers must use the method identifier as written, with the spelling Documnet. Method names
     * never affect the URL, which comes only from the annotation.
     */
    @POST("Document/GetDisplayDocumentDetails")
    Call<DisplayDocumentDetailsResponse> getDisplayDocumnetResponseCall(@Body GetDisplayDocumentDetailsRequest request);

    /**
     * Retrofit writes the query key exactly as given, so a key of 5 gives ?GenoKey=5 here, against
     * ?genoKey=5 on Utilities/GetDocGenealogyProperties. The int value is always sent.
     */
    @GET("Document/GetWrenchTypeCorrespondenceGenealogyDetails")
    Call<GetWrenchTypeCorrespondenceGenealogyDetails> getWrenchTypeCorrespondenceGenealogyDetails(@Query("GenoKey") int GenoKey);

    /*************************CorrespondenceFollowups end***********************/
    /*************************DocumentPropgression start***********************/

    @POST("Document/GetModuleRestrictedFileType")
    Call<GetModuleRestrictedFileTypeResponse> getModuleRestrictedFileTypeResponseCall(@Body GetModuleRestrictedFileTypeRequest request);

    /**
     * Posts the shared BaseRequest, which GetApplicationConfiguration and
     * Workflow/GetDefaultStageColors also send. The body carries only what BaseRequest holds.
     */
    @POST("Utilities/GetRestrictedFileTypes")
    Call<GetRestrictedFileTypesResponse> getRestrictedFileTypesResponseCall(@Body BaseRequest request);

    /*************************DocumentPropgression end***********************/
    /***********NUMBER GENERATION start*****************/
    @POST("Workflow/GetWorkflowTeams")
    Call<WorkflowTeamResponse> getWorkFlowTeamResponseCall(@Body WorkflowTeamRequest getWorkFlowTeamRequest);

    /**
     * Workflow/GetWorkflowTeams above is listed under this number generation banner, but it has
     * nothing to do with numbering. This route loads numbering templates for a
     * NumberingTemplateRequest.
     */
    @POST("NumberGeneration/LoadNumberingTemplates")
    Call<NumberingTemplateResponse> getNumberingTemplateResponseCall(@Body NumberingTemplateRequest numberingTemplateRequest);

    /**
     * TemplateId is a primitive int and is always sent; template 7 gives
     * NumberGeneration/LoadNumberingBlocks?TemplateId=7.
     */
    @GET("NumberGeneration/LoadNumberingBlocks")
    Call<NumberingBlocksResponse> getNumberingBlocksCall(@Query("TemplateId") int TemplateId);

    /**
     * LROValueRequest is only the Java parameter name. The body posted is the serialized
     * GetLOVDetailsRequest.
     */
    @POST("NumberGeneration/GetLOVDetails")
    Call<GetLOVDetailsResponse> getLOVDetailsResponseCall(@Body GetLOVDetailsRequest LROValueRequest);


    /**
     * Yields GeneratedNumberResponse. Each execution is its own POST, so resending through clone()
     * asks the server to generate again rather than repeating the earlier answer.
     */
    @POST("NumberGeneration/GenerateNumber")
    Call<GeneratedNumberResponse> getGenerateNumberResponseCall(@Body GenerateNumberRequest generateNumberRequest);

    /**
     * Posts GetDeletedNumbersRequest and reads GetDeletedNumbersResponse, with no query parameters
     * involved.
     */
    @POST("NumberGeneration/GetDeletedNumbers")
    Call<GetDeletedNumbersResponse> getDeletedNumbersResponseCall(@Body GetDeletedNumbersRequest getDeletedNumbersRequest);

    /**
     * The route and both models use the name Wrench, kept exactly as declared.
     */
    @POST("NumberGeneration/GetWrenchValues")
    Call<GetWrenchValuesResponse> getWrenchValuesResponseCall(@Body GetWrenchValuesRequest getWrenchValuesRequest);

    /**
     * Posts GetNumberingBlockValueRequest and reads GetNumberingBlockValueResponse.
     */
    @POST("NumberGeneration/GetNumberingBlockValue")
    Call<GetNumberingBlockValueResponse> getNumberingBlockValueResponseCall(@Body GetNumberingBlockValueRequest getNumberingBlockValueRequest);


    /**
     * This workflow stage-users route is listed under the number generation banner. It posts
     * GetWFStageUserRequest and reads GetWFStageUserResponse.
     */
    @POST("Workflow/GetWFStageUsers")
    Call<GetWFStageUserResponse> getWorkflowStageUsersCall(@Body GetWFStageUserRequest wfStageUserRequest);

    /***********NUMBER GENERATION end*****************/
    /***********Workflow start*****************/
    @POST("Workflow/HasWorkFlow")
    Call<HasWFResponse> getHasWorkflowResponseCall(@Body HasWFRequest hasWfRequest);

    /**
     * Takes the shared BaseRequest body and reads DefaultStageColorResponse.
     */
    @POST("Workflow/GetDefaultStageColors")
    Call<DefaultStageColorResponse> getDefaultColorResponseCall(@Body BaseRequest baseRequest);

    /**
     * ObjectInfoRequest is the body for five workflow routes: this one,
     * GetDocumentWorkflowInformation, GetNextStageWFResources, PreValidateBulkForward and
     * PreValidateReassign. Only the path and the return type differ between them.
     */
    @POST("Workflow/GetRoutingDetails")
    Call<RoutingDetailsResponse> getRoutingDetailsResponseCall(@Body ObjectInfoRequest objectInfoRequest);

    /**
     * Reads ObjectWFInformationResponse for the same ObjectInfoRequest shape that
     * GetRoutingDetails posts.
     */
    @POST("Workflow/GetDocumentWorkflowInformation")
    Call<ObjectWFInformationResponse> getDocumentWorkflowInformationCall(@Body ObjectInfoRequest objectinformationrequest);

    /**
     * Posts GetConfiguredForwardMessageRequest and reads GetConfiguredForwardMessageResponse.
     */
    @POST("Workflow/GetConfiguredForwardMessage")
    Call<GetConfiguredForwardMessageResponse> getConfiguredForwardMessageCall(@Body GetConfiguredForwardMessageRequest configuredForwardMessagerequest);

    /**
     * Both GetNextStageWFResources and GetWorkflowResources return WorkflowResourceResponse, but
     * they post different bodies: ObjectInfoRequest here and WorkflowResourceRequest on the next
     * route.
     */
    @POST("Workflow/GetNextStageWFResources")
    Call<WorkflowResourceResponse> getWorkflowResourcesCall(@Body ObjectInfoRequest objectInfoRequest);

    /**
     * Yields the same WorkflowResourceResponse as the route above, so the same response handling
     * can read both.
     */
    @POST("Workflow/GetWorkflowResources")
    Call<WorkflowResourceResponse> getWorkflowResourceResponseCall(@Body WorkflowResourceRequest workflowResourceRequest);

    /**
     * GetWFRoutingDetails, with WFRoutingDetailsRequest and WFRoutingDetailsResponse, is a
     * separate route and model pair from GetRoutingDetails, which posts ObjectInfoRequest and
     * returns RoutingDetailsResponse.
     */
    @POST("Workflow/GetWFRoutingDetails")
    Call<WFRoutingDetailsResponse> getWorkflowRoutingDetailsCall(@Body WFRoutingDetailsRequest wfRoutingDetailsRequest);

    /**
     * The converter reads the reply straight into the RoutingMessages model for the posted
     * RoutingMessagesCriteriaRequest.
     */
    @POST("Workflow/GetWFRoutingMessages")
    Call<RoutingMessages> getRoutingMessagesResponseCall(@Body RoutingMessagesCriteriaRequest routingMessagesCriteriaRequest);

    /**
     * The route is UpdateSequence, but its models are UpdateRoutingDetailsRequest and
     * UpdateRoutingDetailsResponse.
     */
    @POST("Workflow/UpdateSequence")
    Call<UpdateRoutingDetailsResponse> getUpdateSequenceCall(@Body UpdateRoutingDetailsRequest updateRoutingDetailsRequest);

    /**
     * Posts WFRunStageStatusRequest and reads WFRunStageStatusResponse.
     */
    @POST("Workflow/GetWorkflowRunStageStatus")
    Call<WFRunStageStatusResponse> getWorkflowRunStageStatusResponseCall(@Body WFRunStageStatusRequest wfRunStageStatusRequest);

    /**
     * GetWorkFlowTeamStages and GetWFTeamStageProperties both post WFTeamStagePropertiesRequest
     * and return WFTeamStagePropertiesResponse; only the path separates them. The method name here
     * says CompleteStage, while the path says TeamStages.
     */
    @POST("Workflow/GetWorkFlowTeamStages")
    Call<WFTeamStagePropertiesResponse> getWorkflowTeamCompleteStageResponseCall(@Body WFTeamStagePropertiesRequest wfTeamStagePropertiesRequest);

    /**
     * Returns WorkflowTeamResponse, the same model as Workflow/GetWorkflowTeams, but takes a
     * WFTeamDetailsRequest body.
     */
    @POST("Workflow/GetWorkflowTeamDetails")
    Call<WorkflowTeamResponse> getWorkflowTeamDetailsCall(@Body WFTeamDetailsRequest wfTeamDetailsRequest);

    /**
     * Shares both request and response types with GetWorkFlowTeamStages above. Choosing this
     * method versus the other changes only the route called.
     */
    @POST("Workflow/GetWFTeamStageProperties")
    Call<WFTeamStagePropertiesResponse> getWorkflowTeamStagesResponseCall(@Body WFTeamStagePropertiesRequest wfTeamStagePropertiesRequest);

    /**
     * One of three prevalidation routes that return PreValidatedWorkflowOperationResponse; the
     * others are PreValidateSend and PreValidateReassign. Each is a separate call, and nothing
     * here links its result to the later operation.
     */
    @POST("Workflow/PreValidateBulkForward")
    Call<PreValidatedWorkflowOperationResponse> getPreValidateBulkForwardCall(@Body ObjectInfoRequest objectInfoRequest);

    /**
     * Takes its own PreValidateSendRequest, not the ObjectInfoRequest used by the other two
     * prevalidation routes.
     */
    @POST("Workflow/PreValidateSend")
    Call<PreValidatedWorkflowOperationResponse> getPreValidateWorkflowOperationResponseCall(@Body PreValidateSendRequest preValidateRequest);

    /**
     * CloseRequest is posted by both CloseTask and CloseDocument. CloseTask returns
     * TaskOperationResponse, while CloseDocument returns DocumentOperationResponse.
     */
    @POST("Workflow/CloseTask")
    Call<TaskOperationResponse> getCloseTaskCall(@Body CloseRequest closeTaskRequest);

    /**
     * SendRequest is shared with Workflow/SendDocument. This task variant returns
     * TaskOperationResponse.
     */
    @POST("Workflow/SendTask")
    Call<TaskOperationResponse> getSendTaskResponseCall(@Body SendRequest sendTaskRequest);

    /**
     * Posts AssignWorkflowRequest and reads AssignWorkflowResponse.
     */
    @POST("Workflow/AssignWorkFlow")
    Call<AssignWorkflowResponse> getAssignWorkflowCall(@Body AssignWorkflowRequest assignWorkflowRequest);

    /**
     * Posts ReassignRequest. The matching PreValidateReassign route takes ObjectInfoRequest
     * instead, so the two calls need different request objects.
     */
    @POST("Workflow/Reassign")
    Call<ReassignResponse> getReassignResponseCall(@Body ReassignRequest reassignRequest);

    /**
     * Sends two String query pairs in parameter order: ObjectId 15 and ObjectType 3 give
     * Workflow/GetInformationforMailContent?ObjectId=15&ObjectType=3. A null for either one drops
     * only that pair.
     */
    @GET("Workflow/GetInformationforMailContent")
    Call<MailContentResponse> getInformationMailContentCall(@Query("ObjectId") String ObjectId,
                                                            @Query("ObjectType") String ObjectType);

    /**
     * Posts the shared ObjectInfoRequest and reads the same PreValidatedWorkflowOperationResponse
     * model as the other prevalidation routes.
     */
    @POST("Workflow/PreValidateReassign")
    Call<PreValidatedWorkflowOperationResponse> getPrevalidateReassignResponseCall(@Body ObjectInfoRequest objectInfoRequest);

    /**
     * The parameter is named reassignRequest, but its type is CloseRequest. Only the type shapes
     * the JSON that is posted.
     */
    @POST("Workflow/CloseDocument")
    Call<DocumentOperationResponse> getCloseDocumentResponseCall(@Body CloseRequest reassignRequest);

    /**
     * ForwardRequest is shared with ForwardTask below. This document variant reads
     * DocumentOperationResponse.
     */
    @POST("Workflow/ForwardDocument")
    Call<DocumentOperationResponse> getForwardDocumentCall(@Body ForwardRequest forwardDocumentRequest);

    /**
     * Same ForwardRequest body as ForwardDocument, but this route reads TaskOperationResponse.
     */
    @POST("Workflow/ForwardTask")
    Call<TaskOperationResponse> getForwardTaskCall(@Body ForwardRequest forwardTaskRequest);

    /**
     * Posts SendRequest, shared with SendTask, and reads DocumentOperationResponse. The parameter
     * name sendmailPdfRequest is not sent.
     */
    @POST("Workflow/SendDocument")
    Call<DocumentOperationResponse> getSendResponseCall(@Body SendRequest sendmailPdfRequest);

    /*********************************************FilterFreamwork Start ************************************************/
    @POST("Utilities/GetArea")
    Call<AreaListResponse> getAreaListResponseCall(@Body AreaListRequest areaListRequest);

    /*********************************************FilterFreamwork end ************************************************/
    /******************CustomPropertyData start*************************/
    @GET("Utilities/GetAssociationPurpose")
    Call<AssociationPurposeResponse> getAssociationPurposeResponseCall();

    /**
     * Overloads the getCustomPropertyResponseCall declared in the ApprovalRequirementMaster block.
     * Java picks the method by argument type at compile time, so a CustomPropertyLOVRequest goes
     * to Utilities/GetCustomPropertyLOVs and a CustomPropertyRequest goes to
     * CustomProperties/GetCustomProperty.
     */
    @POST("Utilities/GetCustomPropertyLOVs")
    Call<CustomPropertyLOVResponse> getCustomPropertyResponseCall(@Body CustomPropertyLOVRequest customPropertyLOV);

    /**
     * folderType is a primitive int and is always sent; a value of 2 gives
     * Utilities/GetCustomPropertyFieldNames?folderType=2.
     */
    @GET("Utilities/GetCustomPropertyFieldNames")
    Call<CustomPropertyDetailsResponse> getCustomPropertyFieldNamesCall(@Query("folderType") int folderType);

    /******************CustomPropertyData end*************************/
    /************SmartFolder Start*******/
    @POST("Utilities/GetSmartFolderRuleCriteriaMappingValues")
    Call<GetSmartFolderRuleCriteriaMappingValuesResponse> getSmartFolderRuleCriteriaMappingValuesResponseCall(@Body GetSmartFolderRuleCriteriaMappingValuesRequest SmartTypeRequest);

    /**
     * This route and GetSmartFolderDocDetails both post DocumentListRequest and return
     * DocumentListResponse, so the same list handling can consume either. The path alone picks the
     * correspondence or document listing.
     */
    @POST("SmartFolder/GetSmartFolderCorrespondenceDetails")
    Call<DocumentListResponse> getSmartFolderCorrespondenceDetailsResponseCall(@Body DocumentListRequest smartFolderRequest);

    /**
     * Same request and response models as the correspondence route above, under a more general
     * method name.
     */
    @POST("SmartFolder/GetSmartFolderDocDetails")
    Call<DocumentListResponse> getDocumentListResponseCall(@Body DocumentListRequest documentListRequest);

    /**
     * Posts GetSmartFolderObjectDetailsRequest and reads GetSmartFolderTaskDetailsResponse, not
     * the DocumentListResponse used by the other smart folder routes.
     */
    @POST("SmartFolder/GetSmartFolderTaskDetails")
    Call<GetSmartFolderTaskDetailsResponse> getSmartfolderTaskDetail(@Body GetSmartFolderObjectDetailsRequest SmartFolderTaskRequest);

    /************SmartFolder end*******/

   /*************TimeSheet start******/

    @POST("TimeSheet/TimesheetSubmission")
    Call<TimesheetSubmissionResponse> getTimeSheetSubmissionCall(@Body TimesheetSubmissionRequest timeSheetSubmission);


    /**
     * Shares GetTaskNameRequest and GetTaskNameResponse with
     * TimeSheet/GetDocumentDetailsTimeSheet. Only the path differs between them.
     */
    @POST("TimeSheet/GetTaskDetailsForTimeSheet")
    Call<GetTaskNameResponse> getTaskDetailsForTimeSheetCall(@Body GetTaskNameRequest getTasknameRequest);

    /**
     * Posts NewTimeLogRequest to CreateTimesheet and reads SaveTimeLogResponse. Each run sends a
     * new POST.
     */
    @POST("TimeSheet/CreateTimesheet")
    Call<SaveTimeLogResponse> getCreateTimeSheetCall(@Body NewTimeLogRequest saveTimeHourRequest);


    /**
     * Posts RequestCustomPropertyInherit and reads ResponseCustomPropertyInherit.
     */
    @POST("TimeSheet/GetCustomPropertyInheritFrom")
    Call<ResponseCustomPropertyInherit> getCustomPropertyInheritFromCall(@Body RequestCustomPropertyInherit customPropertyInherit);
    /*******************TimeSheet end****/

    /**********************Mobile Settings Start********/
    @GET("Utilities/GetPlugInObjectsConfigurationInfo")
    Call<ModuleConfiguredResponse> getpluginObectInfoResponseCall();

    /**
     * Takes no parameters, so every call requests the same URL. It reads OriginTypeResponse.
     */
    @GET("Utilities/GetOriginType")
    Call<OriginTypeResponse> getOriginTypeResponsCall();

    /**
     * The path starts with lowercase administration and getMobileObjectProperties and is sent
     * exactly as written. Administration/ResetPassword above uses a capital A.
     */
    @POST("administration/getMobileObjectProperties")
    Call<GetMobileObjectFieldSettingsResponse> getMobileObjectFieldSettingsResponseCall(@Body GetMobileObjectFieldSettingsRequest settingsMenuRequest);


    /**********************Mobile Settings end********/

    /******************************************************WORK AS ONE CONTROL START**********************************************************/

    @POST("Utilities/GenerateWorkAsOneURL")
    Call<GenerateWorkAsOneURLResponse> getWorkAsOneResponseCall(@Body GenerateWorkAsOneURLRequest generateWorkAsOneURLRequest);

    /******************************************************WORK AS ONE CONTROL END************************************************************/


    /***********************************SEtting Modiule Start*/

    @POST("Utilities/GetWebLinkConfiguration")

    Call<GetWebLinkConfigurationResponse> getWebLinkConfigurationCall(@Body GetWebLinkConfigurationRequest weblinkrequict);

    /**
     * Posts GenerateWebLinkInputs to GetWebLinks and reads GenerateWebLinkReponse, spelled as the
     * declared model class.
     */
    @POST("Utilities/GetWebLinks")
    Call<GenerateWebLinkReponse> getWebLinkCall(@Body GenerateWebLinkInputs generateWebLinkInputs);

    /*************************************SEtting Module end*******************/
    @POST("WBS/CreateRule")
    Call<CreateRuleResponse> getCreateRuleResponseCall(@Body CreateRuleRequest createRuleRequest);

    /**
     * Posts the same UpdateTaskRequest and returns the same UpdateTaskResponse as
     * UpdateTaskRelatedFiles and RemoveTaskRelatedFiles. The path selects the attach action.
     */
    @POST("WBS/AttachTaskRelatedFiles")
    Call<UpdateTaskResponse> getAttachTaskRelatedResponseCall(@Body UpdateTaskRequest updateTaskRequest);

    /**
     * Posts TaskRuleDetailsRequest and reads TaskRuleDetailsResponse, a different model from the
     * TaskRuleResponse of GettaskRulesForUpdateQuantity.
     */
    @POST("WBS/GetTaskRuleDetails")
    Call<TaskRuleDetailsResponse> getTaskRuleDetails(@Body TaskRuleDetailsRequest ruleDetailsRequest);

    /**
     * Posts GetDefaultNextPercentageRequest and reads GetDefaultNextPercentageResponse.
     */
    @POST("WBS/GetDefaultNextPercentage")
    Call<GetDefaultNextPercentageResponse> getDefaultNextPercentageResponseCall(@Body GetDefaultNextPercentageRequest getDefaultNextPercentageRequest);

    /**
     * The route UpdateProgress is reached through getUpdatePercentage with an
     * UpdatePercentageRequest, and it reads UpdateProgressResponse.
     */
    @POST("WBS/UpdateProgress")
    Call<UpdateProgressResponse> getUpdatePercentage(@Body UpdatePercentageRequest updatePercentageRequest);

    /**
     * This document-level prevalidation is separate from FileManager/PreValidateDownloadFile,
     * which takes DownloadfileRequest and returns FileDetailsReseponse.
     */
    @POST("Document/PreValidateDownloadDocument")
    Call<PrevalidateDownloadDocumentResponse> getPrevalidateDownloadDocumentResponseCall(@Body PrevalidateDownloadDocumentRequest prevalidateDownloadDocumentRequest);

    /**
     * This route and DownloadAssociatedDocument below take the same
     * DownloadAssociatedDocumentRequest, so one request object can be posted to both. This one
     * reads AssociatedDocsNotInNativeServerVault.
     */
    @POST("Document/PreValidateDownloadAssociatedDocument")
    Call<AssociatedDocsNotInNativeServerVault> getPreValidateDownloadAssociatedDocumentCall(@Body DownloadAssociatedDocumentRequest downloadAssociatedDocumentRequest);

    /**
     * Uses the same body type as the associated-document prevalidation above and reads
     * DownloadAssociatedDocumentResponse.
     */
    @POST("Document/DownloadAssociatedDocument")
    Call<DownloadAssociatedDocumentResponse> getDownloadAssociatedDocumentCall(@Body DownloadAssociatedDocumentRequest downloadAssociatedDocumentRequest);

    /**
     * GetAttachmentRequest is posted by both this route and GetRelatedFileDetails below. This one
     * reads ReferencedDocumentDetailsResponse.
     */
    @POST("Document/GetReferencedDocDetails")
    Call<ReferencedDocumentDetailsResponse> getReferencedDocDetailsResponseCall(@Body GetAttachmentRequest documentrelatedfile);

    /**
     * Same GetAttachmentRequest body as GetReferencedDocDetails, but this route reads
     * RelatedFileDetailsResponse.
     */
    @POST("Document/GetRelatedFileDetails")
    Call<RelatedFileDetailsResponse> getRelatedFileDetailsResponseCall(@Body GetAttachmentRequest documentrelatedfile);

    /**
     * Posts ReplaceCollectionRequest and reads ReplaceResponse.
     */
    @POST("Document/Replace")
    Call<ReplaceResponse> getReplaceResponseCall(@Body ReplaceCollectionRequest replaceCollectionRequest);

    /**
     * The parameter is named replaceCollectionRequest, but its type is AddAssoDocumentRequest, and
     * only that type shapes the body. It reads AddAssoDocumentResponse.
     */
    @POST("Document/AddAssociatedDocument")
    Call<AddAssoDocumentResponse> getAssoDocumentResponseCall(@Body AddAssoDocumentRequest replaceCollectionRequest);

    /**
     * Reads only the generic BaseResponse. Callers see nothing beyond the fields that type
     * declares.
     */
    @POST("Document/DeleteAssociatedDocument")
    Call<BaseResponse> getDeleteAssociatedDocumentCall(@Body DeleteAssociatedDocumentRequest deleteAssociatedDocumentRequest);

    /**
     * Posts AttachLatestReferencedDocumentRequest to AttachLatestReferenceDocument; the path lacks
     * the d that the model names have.
     */
    @POST("Document/AttachLatestReferenceDocument")
    Call<AttachLatestReferencedDocumentResponse> getAttachLatestReferenceDocumentCall(@Body AttachLatestReferencedDocumentRequest attachDocumentRequest);

    /**
     * Posts DetachReferencedDocumentRequest and reads DetachReferencedDocumentResponse.
     */
    @POST("Document/DetachReferencedDocument")
    Call<DetachReferencedDocumentResponse> getDetachReferencedDocumentDetailsResponseCall(@Body DetachReferencedDocumentRequest referencedDocumentRequest);

    /**
     * The route and both models use the name Specter, kept exactly as declared.
     */
    @POST("Document/GetSpecterDetails")
    Call<GetSpecterDetailsResponse> getSpecterDetailsResponseCall(@Body GetSpecterDetailsRequest getSpecterDetailsRequest);

    /**
     * This document-level route posts DocumentTrackMailRequest. It is separate from the GET
     * PersonalSettings/GetTrackMailSettings, which takes a LoginName query value.
     */
    @POST("Document/GetDocumentTrackMailSettings")
    Call<DocumentTrackMailResponse> getDocumentTrackMailCall(@Body DocumentTrackMailRequest documentTrackMailRequest);


    /**************************ASN START**************************/


    /************Related File Start****************/

    @POST("WBS/GetTaskRelatedFiles")
    Call<RelatedFileResponse> getRelatedResponseCall(@Body RelatedFileRequest relatedFileRequest);

    /**
     * Shares UpdateTaskRequest and UpdateTaskResponse with the update and attach related-file
     * routes. The path alone selects removal.
     */
    @POST("WBS/RemoveTaskRelatedFiles")
    Call<UpdateTaskResponse> getRemoveTaskResponseCall(@Body UpdateTaskRequest updateTaskRequest);

    /**
     * WBS/UpdateTask is also declared below as getUpdateTaskCompletionCall, with
     * UpdateTaskCompletionRequest and UpdateTaskCompletionResponse. Both methods post to the same
     * URL and differ only in the JSON they write and read.
     */
    @POST("WBS/UpdateTask")
    Call<UpdateTaskResponse> getUpdateTask(@Body UpdateTaskRequest updateTaskRequest);


    /************Related File End****************/



    /*********************ASN END************************************/

    /*************************Security check start************************/
    @POST("Security/BulkCheckSecurity")
    Call<BulkCheckSecurityResponse> getBulkCheckSecurityCall(@Body BulkCheckSecurityRequest bulkCheckSecurityRequest);
    /*************************Security check end************************/


    @POST("Security/CheckSecurity")
    Call<CheckSecurityResponse> getSingleSecurityResponseCall(@Body CheckSecurityRequest checkSecurityRequest);

    /**********************Task Completion Start*****************************/

    @POST("WBS/TaskComplete")
    Call<TaskCompleteResponse> getTaskCompleteResponseCall(@Body TaskOperationRequest taskOperationRequest);

    /**
     * Same URL as getUpdateTask above. Calling this method writes an UpdateTaskCompletionRequest
     * body and reads the reply into UpdateTaskCompletionResponse instead of UpdateTaskResponse.
     */
    @POST("WBS/UpdateTask")
    Call<UpdateTaskCompletionResponse> getUpdateTaskCompletionCall(@Body UpdateTaskCompletionRequest TaskCompletionRequest);
    /***********************Task Completion End*****************************/

    /*****************************AutoCom start*******************/


    @GET("Utilities/GetUserDetails")
    Call<GetUserDetailsResponse> getUserDetailsCall(@Query("LoginName") String LoginName);

    /**
     * Shares FollowupOptionsRequest and FollowupOptions with Document/GetFollowUpDates. The path
     * is sent with the spelling Calander, exactly as written.
     */
    @POST("Document/GetCalanderDatesForFollowup")
    Call<FollowupOptions> getCalenderFollowUpCall(@Body FollowupOptionsRequest followupOptionsRequest);


    /********************************************AutoCom End********************************/


}
