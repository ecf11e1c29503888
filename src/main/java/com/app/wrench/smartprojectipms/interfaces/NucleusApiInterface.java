/*
 * Declares the server endpoints the app calls through Retrofit. Each method names a POST path
 * relative to the base URL of the Retrofit instance that builds the implementation, and the
 * argument is sent as the request body, serialized by that instance's converter. A returned Call
 * does nothing until execute() or enqueue() runs it, and a Call runs only once, so a retry needs
 * clone(). Many list, count, detail and notify endpoints share the generic
 * DataRequest/DataResponse pair, while the snag, issue and NCR create, update, remove and process
 * endpoints answer with ProcessResponse.
 */
package com.app.wrench.smartprojectipms.interfaces;

import com.app.wrench.smartprojectipms.model.AccessControl.NucleusLoginRequest;
import com.app.wrench.smartprojectipms.model.Authentication.WrenchOtpRequest;
import com.app.wrench.smartprojectipms.model.CheckList.UpdateCheckListRequest;
import com.app.wrench.smartprojectipms.model.DefectAndNcr.DataRequest;
import com.app.wrench.smartprojectipms.model.DefectAndNcr.DataResponse;
import com.app.wrench.smartprojectipms.model.DefectAndNcr.IssueList.IssueListRequest;
import com.app.wrench.smartprojectipms.model.DefectAndNcr.IssueList.IssueProcessLogRequest;
import com.app.wrench.smartprojectipms.model.DefectAndNcr.NcrList.NCRListRequest;
import com.app.wrench.smartprojectipms.model.DefectAndNcr.NcrList.NCRProcessLogRequest;
import com.app.wrench.smartprojectipms.model.DefectAndNcr.ProcessResponse;
import com.app.wrench.smartprojectipms.model.DefectAndNcr.SnagList.GetSnagGroupDetailsRequest;
import com.app.wrench.smartprojectipms.model.DefectAndNcr.SnagList.GetSnagGroupDetailsResponse;
import com.app.wrench.smartprojectipms.model.DefectAndNcr.SnagList.GetSnagGroupListRequest;
import com.app.wrench.smartprojectipms.model.DefectAndNcr.SnagList.GetSnagGroupListResponse;
import com.app.wrench.smartprojectipms.model.DefectAndNcr.SnagList.SnagListRequest;
import com.app.wrench.smartprojectipms.model.DefectAndNcr.SnagList.SnagProcessLogRequest;
import com.app.wrench.smartprojectipms.model.Masters.GetDistributionListDetailsRequest;
import com.app.wrench.smartprojectipms.model.Masters.GetDistributionListDetailsResponse;
import com.app.wrench.smartprojectipms.model.Masters.GetDistributionListRequest;
import com.app.wrench.smartprojectipms.model.Masters.GetDistributionListResponse;
import com.app.wrench.smartprojectipms.model.Masters.GetMasterDataRequest;
import com.app.wrench.smartprojectipms.model.Masters.GetMasterDataResponse;
import com.app.wrench.smartprojectipms.model.Masters.GetUserRequest;
import com.app.wrench.smartprojectipms.model.Masters.GetUserResponse;
import com.app.wrench.smartprojectipms.model.Masters.UpdateUserProfileDisplayPictureRequest;
import com.app.wrench.smartprojectipms.model.Masters.UpdateUserProfileDisplayPictureResponse;
import com.app.wrench.smartprojectipms.model.Masters.UpdateUserRequest;
import com.app.wrench.smartprojectipms.model.Masters.UpdateUserResponse;
import com.app.wrench.smartprojectipms.model.SmartFolder.NucleusGetPersonalFolderStructureRequest;
import com.app.wrench.smartprojectipms.model.SmartFolder.NucleusGetPersonalFolderStructureResponse;
import com.app.wrench.smartprojectipms.model.SmartFolder.NucleusPersonalFolderObjectLinkRequest;
import com.app.wrench.smartprojectipms.model.SmartFolder.NucleusPersonalFolderObjectLinkResponse;
import com.app.wrench.smartprojectipms.model.Utilities.GetModuleLicenseDetailsRequest;
import com.app.wrench.smartprojectipms.model.WorkFlow.NucleusGetUnGuidedWorkflowStageDetailsRequest;
import com.app.wrench.smartprojectipms.model.WorkFlow.NucleusGetUnGuidedWorkflowStageDetailsResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Retrofit.create produces the implementation of this interface. The paths have no leading slash,
 * so each one resolves beneath the path of the base URL rather than replacing it.
 */
public interface NucleusApiInterface {

    /**
     * Login answers with the shared DataResponse type, the same one the list and count endpoints
     * below use, so its result must fit that common shape.
     */
    @POST("AccessControl/Login")
    Call<DataResponse> getLoginDetailsCall(@Body NucleusLoginRequest nucleusLoginRequest);

    /**
     * User details use a dedicated request and response pair, unlike the user list at
     * Master/GetUserList, which goes through the generic DataRequest.
     */
    @POST("Master/GetUser")
    Call<GetUserResponse> getUserDetailsCall(@Body GetUserRequest getUserRequest);
    /*Entity Api Request*/
    @POST("PersonalFolder/GetPersonalFolderStructure")
    Call<NucleusGetPersonalFolderStructureResponse> getNucleusPersonalFolderStructureCall(@Body NucleusGetPersonalFolderStructureRequest nucleusGetPersonalFolderStructureRequest);

    /**
     * GetMasterList and the other DataRequest endpoints take the same body type, so the server
     * tells them apart by path alone and not by the shape of the body.
     */
    @POST("Master/GetMasterList")
    Call<DataResponse> getMaster(@Body DataRequest master);

    /**
     * Reuses the folder-structure request and response types but posts to
     * GetPersonalFolderDetails, so changing either type affects this call and
     * getNucleusPersonalFolderStructureCall together.
     */
    @POST("PersonalFolder/GetPersonalFolderDetails")
    Call<NucleusGetPersonalFolderStructureResponse> getNucleusChildPersonalFolderDetailsCall(@Body NucleusGetPersonalFolderStructureRequest nucleusGetPersonalFolderStructureRequest);
    /*Workflow Api Request*/
    @POST("Master/GetUnGuidedWorkflowStageDetails")
    Call<NucleusGetUnGuidedWorkflowStageDetailsResponse> getUnGuidedWorkflowStageDetailsCall(@Body NucleusGetUnGuidedWorkflowStageDetailsRequest nucleusGetUnGuidedWorkflowStageDetailsRequest);
    /*Update portfolio data api call*/
    @POST("Master/UpdateUser")
    Call<UpdateUserResponse> getUpdateUserCall(@Body UpdateUserRequest updateUserRequest);

    /**
     * The display picture update has its own request and response types, separate from the
     * Master/UpdateUser call above.
     */
    @POST("Master/UpdateUserProfileDisplayPicture")
    Call<UpdateUserProfileDisplayPictureResponse> getUpdateUserProfileDisplayPicture(
            @Body UpdateUserProfileDisplayPictureRequest updateUserProfileDisplayPictureRequest);

    @POST("Master/GetUserList")
    Call<DataResponse> getUserListResponse(@Body DataRequest master);

    /**
     * OTP generation answers with ProcessResponse, the same result type used by the snag, issue
     * and NCR actions.
     */
    @POST("AccessControl/GenerateOTP")
    Call<ProcessResponse> getGeneratedOTPDetails(@Body WrenchOtpRequest wrenchOtpRequest);

    @POST("PersonalFolder/PersonalFolderObjectLink")
    Call<NucleusPersonalFolderObjectLinkResponse> getNucleusPersonalFolderObjectLinkCall(@Body NucleusPersonalFolderObjectLinkRequest nucleusGetPersonalFolderStructureRequest);
    /**
     * The file-manager path lookup also goes through the generic DataRequest/DataResponse pair.
     */
    @POST("FileManager/GetTempFilePath")
    Call<DataResponse> getTempFilePath(@Body DataRequest tempFilePath);

//Checklist
    @POST("Checklist/GetTriggeredCheckLists")
    Call<DataResponse> getTriggeredCheckListsDetails(@Body DataRequest master);

    /**
     * The checklist reads (trigger details, history, triggered lists) share
     * DataRequest/DataResponse. Only the update below uses a typed body.
     */
    @POST("Checklist/GetCheckListTriggerDetails")
    Call<DataResponse> getCheckListTriggerDetails(@Body DataRequest master);

    @POST("Checklist/GetChecklistHistory")
    Call<DataResponse> getCheckListHistoryDetails(@Body DataRequest master);

    /**
     * The triggered-checklist update sends an UpdateCheckListRequest and reads a ProcessResponse.
     */
    @POST("Checklist/UpdateTriggeredChecklist")
    Call<ProcessResponse> getUpdateTriggeredCheckListDetails(@Body UpdateCheckListRequest updateCheckListRequest);
    //Defect And Ncr

    @POST("DefectManagement/GetNCRGroupDetails")
    Call<GetSnagGroupDetailsResponse> getNCRGroupDetails(@Body GetSnagGroupDetailsRequest getNcrGroupDetailsRequest);

    /**
     * Snag, NCR and issue group lists share GetSnagGroupListRequest and GetSnagGroupListResponse,
     * so only the path picks the kind of group.
     */
    @POST("DefectManagement/GetSnagGroupList")
    Call<GetSnagGroupListResponse> getSnagGroupList(@Body GetSnagGroupListRequest getSnagGroupListRequest);

    /**
     * Snag, NCR and issue group details likewise share GetSnagGroupDetailsRequest and
     * GetSnagGroupDetailsResponse.
     */
    @POST("DefectManagement/GetSnagGroupDetails")
    Call<GetSnagGroupDetailsResponse> getSnagGroupDetails(@Body GetSnagGroupDetailsRequest getSnagGroupDetailsRequest);

    @POST("DefectManagement/GetNCRGroupList")
    Call<GetSnagGroupListResponse> getNCRGroupList(@Body GetSnagGroupListRequest getSnagGroupListRequest);

    @POST("Master/GetDefectCategoryList")
    Call<DataResponse> getDefectCategoryList(@Body DataRequest master);

    @POST("Master/GetOriginList")
    Call<DataResponse> getOriginListResponse(@Body DataRequest master);

    @POST("DefectManagement/GetSnagList")
    Call<DataResponse> getSnagList(@Body DataRequest master);

    /**
     * The status-count endpoints for snags, issues and NCRs all use DataRequest/DataResponse and
     * differ only by path.
     */
    @POST("DefectManagement/GetSnagListStatusCount")
    Call<DataResponse> getSnagListCount(@Body DataRequest master);

    @POST("DefectManagement/GetSnagDetails")
    Call<DataResponse> getSnagDetails(@Body DataRequest master);

    @POST("DefectManagement/NotifySnag")
    Call<DataResponse>  getNotifySnag(@Body DataRequest master);

    /**
     * Processing a snag takes a typed SnagProcessLogRequest and returns ProcessResponse, not the
     * DataResponse that NotifySnag returns.
     */
    @POST("DefectManagement/ProcessSnag")
    Call<ProcessResponse> getProcessSnag(@Body SnagProcessLogRequest snagProcessLogRequest);

    /**
     * The license lookup sends a typed GetModuleLicenseDetailsRequest but reads the generic
     * DataResponse.
     */
    @POST("Utilities/GetModuleLicenseDetails")
    Call<DataResponse> getModuleLicenseDetails(@Body GetModuleLicenseDetailsRequest processSnagRequest);

    /**
     * Create, update and remove snag all send one SnagListRequest body and read ProcessResponse.
     * The path alone selects the action.
     */
    @POST("DefectManagement/CreateSnag")
    Call<ProcessResponse> getCreateSnag(@Body SnagListRequest snagListRequest);

    @POST("DefectManagement/UpdateSnag")
    Call<ProcessResponse>  getUpdateSnag(@Body SnagListRequest snagListRequest);

    @POST("DefectManagement/RemoveSnag")
    Call<ProcessResponse> getRemoveSnag(@Body SnagListRequest snagListRequest);

    @POST("DefectManagement/GetIssueList")
    Call<DataResponse> getIssueList(@Body DataRequest master);

    @POST("DefectManagement/GetIssueListStatusCount")
    Call<DataResponse> getIssueListCount(@Body DataRequest master);

    @POST("DefectManagement/GetIssueDetails")
    Call<DataResponse> getIssueDetails(@Body DataRequest master);

    @POST("DefectManagement/GetIssueGroupList")
    Call<GetSnagGroupListResponse>  getIssueGroupList(@Body GetSnagGroupListRequest getIssueGroupListRequest);

    @POST("DefectManagement/GetIssueGroupDetails")
    Call<GetSnagGroupDetailsResponse> getIssueGroupDetails(@Body GetSnagGroupDetailsRequest getSnagGroupDetailsRequest);

    /**
     * The issue create, remove and update calls follow the same pattern with IssueListRequest.
     */
    @POST("DefectManagement/CreateIssue")
    Call<ProcessResponse> getCreateIssue(@Body IssueListRequest issueListRequest);

    @POST("DefectManagement/RemoveIssue")
    Call<ProcessResponse> getRemoveIssue(@Body IssueListRequest issueListRequest);

    @POST("DefectManagement/UpdateIssue")
    Call<ProcessResponse> getUpdateIssue(@Body IssueListRequest issueListRequest);

    @POST("DefectManagement/ProcessIssue")
    Call<ProcessResponse>  getProcessIssue(@Body IssueProcessLogRequest issueProcessLogRequest);

    @POST("DefectManagement/NotifyIssue")
    Call<DataResponse>  getNotifyIssue(@Body DataRequest master);

    /**
     * Binds the same path, body type and result type as getCreateIssue. The two names differ only
     * in letter case, which Java treats as distinct methods.
     */
    @POST("DefectManagement/CreateIssue")
    Call<ProcessResponse> getCreateissue(@Body IssueListRequest issueListRequest);

    /**
     * The BOQ order item list is served from the BillOfQuantity path but still uses the generic
     * pair.
     */
    @POST("BillOfQuantity/GetOrderBOQItemList")
    Call<DataResponse> getBoqOrderList(@Body DataRequest master);

    @POST("DefectManagement/GetNCRListStatusCount")
    Call<DataResponse> getNCRListStatusCount(@Body DataRequest master);

    @POST("DefectManagement/GetNCRList")
    Call<DataResponse> getNCRList(@Body DataRequest master);

    @POST("DefectManagement/GetNCRDetails")
    Call<DataResponse> getNCRDetails(@Body DataRequest master);

    /**
     * Posts to the same DefectManagement/GetNCRListStatusCount path and uses the same types as
     * getNCRListStatusCount.
     */
    @POST("DefectManagement/GetNCRListStatusCount")
            Call<DataResponse> getNcrListCount(@Body DataRequest master);

    /**
     * The NCR create, update and remove calls send one NCRListRequest body and read
     * ProcessResponse, mirroring the snag and issue calls.
     */
    @POST("DefectManagement/CreateNCR")
    Call<ProcessResponse> getCreateNcr(@Body NCRListRequest ncrListRequest);

    @POST("DefectManagement/UpdateNCR")
    Call<ProcessResponse> getUpdateNcr(@Body NCRListRequest ncrListRequest);

    @POST("DefectManagement/RemoveNCR")
    Call<ProcessResponse> getRemoveNcr(@Body NCRListRequest ncrListRequest);

    @POST("DefectManagement/ProcessNCR")
    Call<ProcessResponse>  getProcessNCR(@Body NCRProcessLogRequest ncrProcessLogRequest);

    /**
     * NotifySnag, NotifyIssue and NotifyNCR take DataRequest and return DataResponse, unlike the
     * Process endpoints, which return ProcessResponse.
     */
    @POST("DefectManagement/NotifyNCR")
    Call<DataResponse>  getNotifyNcr(@Body DataRequest master);

    /**
     * This method and the next both post to Master/GetDistributionListDetails: this one reads the
     * generic DataResponse, the next the dedicated GetDistributionListDetailsResponse.
     */
    @POST("Master/GetDistributionListDetails")
    Call<DataResponse> getDistributionDetailsList(@Body DataRequest master);

    @POST("Master/GetDistributionListDetails")
    Call<GetDistributionListDetailsResponse> getDistributionListDetailsResponse(@Body GetDistributionListDetailsRequest getDistributionListDetailsRequest);

    /**
     * The correspondence distribution list has its own typed request and response.
     */
    @POST("Master/GetDistributionListForCorrespondance")
    Call<GetDistributionListResponse> getDistributionListForCorrespondence(@Body GetDistributionListRequest getDistributionListRequest);

    @POST("Master/GetMasterData")
    Call<GetMasterDataResponse> getMasterData(@Body GetMasterDataRequest getMasterDataRequest);


    /**
     * Overloads getSnagGroupList with a DataRequest body. Java picks the overload by the static
     * argument type: passing a GetSnagGroupListRequest selects the typed version declared earlier,
     * and a DataRequest selects this one. Both post to the same path.
     */
    @POST("DefectManagement/GetSnagGroupList")
    Call<DataResponse> getSnagGroupList(@Body DataRequest master);

    /**
     * The origin-wise status counts for issues, NCRs and snags share DataRequest/DataResponse and
     * differ only by path.
     */
    @POST("DefectManagement/GetOriginWiseIssueStatusCount")
    Call<DataResponse> getOriginWiseIssueStatusCount(@Body DataRequest master);

    @POST("DefectManagement/GetOriginWiseNCRStatusCount")
    Call<DataResponse> getOriginWiseNcrStatusCount(@Body DataRequest master);

    @POST("DefectManagement/GetOriginWiseSnagStatusCount")
    Call<DataResponse> getOriginWiseSnagStatusCount(@Body DataRequest master);

    /**
     * Posts to the same DefectManagement/GetIssueListStatusCount path and uses the same types as
     * getIssueListCount.
     */
    @POST("DefectManagement/GetIssueListStatusCount")
    Call<DataResponse>  getissueListCount(@Body DataRequest master);
}
