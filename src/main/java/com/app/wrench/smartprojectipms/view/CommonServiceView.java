/*
 * Declares the callbacks shared by many screens. They cover application configuration, object
 * search, smart folder rule criteria and document properties, file type restrictions, document
 * download, workflow forward, reassign, start and close, and user profile updates. Many success
 * methods take back the Context plus type strings, positions, page indexes or selected objects
 * alongside the response. This lets the receiver carry on the flow it started without storing that
 * state itself. Error methods take a String message.
 */
package com.app.wrench.smartprojectipms.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.app.wrench.smartprojectipms.model.DocumentSearch.SearchObjectResponse;
import com.app.wrench.smartprojectipms.model.Documents.AddAssoDocumentResponse;
import com.app.wrench.smartprojectipms.model.Documents.DocGenealogyPropertiesResponse;
import com.app.wrench.smartprojectipms.model.Documents.DocumentOperationParameters;
import com.app.wrench.smartprojectipms.model.Documents.DownloadDocumentResponse;
import com.app.wrench.smartprojectipms.model.Documents.GetDocumentPropertiesResponse;
import com.app.wrench.smartprojectipms.model.Documents.GetModuleRestrictedFileTypeResponse;
import com.app.wrench.smartprojectipms.model.Documents.PrevalidateDownloadDocumentResponse;
import com.app.wrench.smartprojectipms.model.Documents.SelectedObjects;
import com.app.wrench.smartprojectipms.model.Masters.UpdateUserProfileDisplayPictureResponse;
import com.app.wrench.smartprojectipms.model.Masters.UpdateUserResponse;
import com.app.wrench.smartprojectipms.model.SmartFolder.GetSmartFolderRuleCriteriaMappingValuesResponse;
import com.app.wrench.smartprojectipms.model.Utilities.ApplicationConfigResponse;
import com.app.wrench.smartprojectipms.model.Utilities.GetRestrictedFileTypesResponse;
import com.app.wrench.smartprojectipms.model.WorkFlow.DocumentOperationResponse;
import com.app.wrench.smartprojectipms.model.WorkFlow.GetNextStageResponse;
import com.app.wrench.smartprojectipms.model.WorkFlow.GetWFStageUserResponse;
import com.app.wrench.smartprojectipms.model.WorkFlow.PreValidatedWorkflowOperationObjectInfo;
import com.app.wrench.smartprojectipms.model.WorkFlow.PreValidatedWorkflowOperationResponse;
import com.app.wrench.smartprojectipms.model.WorkFlow.TaskOperationResponse;
import com.app.wrench.smartprojectipms.model.WorkFlow.WFStageResourceDetailsBulkResponse;

import java.util.List;

public interface CommonServiceView {
    /**
     * Despite its name, this takes only a String. It is the error partner of
     * getApplicationConfigurationResponse.
     */
    void getApplicationConfiguration(String msg);

    /**
     * The folderId and value strings are passed back with the configuration, so the caller's
     * request context arrives with the result.
     */
    void getApplicationConfigurationResponse(ApplicationConfigResponse ApplicationConfigResponse, Context context, String folderId, String value);

    void searchObjectError(String msg);

    void searchObjectViewResponse(SearchObjectResponse searchObjectViewResponse, Context context, String type, int position);

    void addSmartFodlerRuleCriteriaError(String msg);

    void addSmartFolderRulecriteriaResponse(GetSmartFolderRuleCriteriaMappingValuesResponse getSmartFolderRuleCriteriaMappingValuesResponse, Context mContext, String type, int pageIndex, String msg);

    void addDocumentPropertiesError(String msg);

    void addDocumentPropertiesResponse(Context mContext, GetSmartFolderRuleCriteriaMappingValuesResponse getSmartFolderRuleCriteriaMappingValuesResponse, String type, int pageIndex, int pagesize, GetDocumentPropertiesResponse getDocumentPropertiesResponse);

    void addSmartFolderDocGeneGenealogyPropertiesError(String msg);

    /**
     * Receives the genealogy properties together with the earlier rule-criteria response and
     * document properties. All three results arrive in one call, along with type, page index and
     * page size.
     */
    void addSmartFolderDocGeneGenealogyProperties(DocGenealogyPropertiesResponse docGenealogyPropertiesResponse, Context mContext, GetSmartFolderRuleCriteriaMappingValuesResponse getSmartFolderRuleCriteriaMappingValuesResponse, String type, int pageIndex, int pagesize, GetDocumentPropertiesResponse getDocGeneGenealogyPropertiesResponsedata);

    void getNextStageError(String msg);

    /**
     * Hands back an Intent and an Activity with the next stage, so the receiver can launch the
     * following screen from that activity.
     */
    void getNextStageresponse(GetNextStageResponse nextStageResponse, Intent intent, Activity activity);

    void getUploadFileTypeResponse(GetRestrictedFileTypesResponse getRestrictedFileTypesResponse, Context context, String type, String msg);

    void getuploadFileTypeError(String msg);

    void getModuleRestrictedFileTypeResponse(GetModuleRestrictedFileTypeResponse getModuleRestrictedFileTypeResponse, Context context, String type, String msg);

    void getModuleRestrictedFileTypeResponseError(String msg);

    void downloadDocument(DownloadDocumentResponse downloadDocumentResponse, Context context);

    void downloadDocumentError(String msg);

    /**
     * The position here is a boxed Integer and may be null, unlike the int positions used by other
     * callbacks. The selected objects list is returned with the result.
     */
    void getPreValidateForwardResponse(PreValidatedWorkflowOperationResponse forwardResponse, Context context, Integer position, int pageIndex, List<SelectedObjects> selectedObjects);

    void getPreValidateForwardResponseError(String msg);

    void getPreValidateReassignResponse(PreValidatedWorkflowOperationResponse reassignResponse, Context context, Integer position, int pageIndex, List<SelectedObjects> selectedObjects);

    void getPreValidateReassignResponseError(String msg);

    /**
     * Passes the prevalidated object infos and a type string along with the stage users. The
     * receiver can then pair the users with the objects being routed.
     */
    void workflowStageUsersResponse(int position, GetWFStageUserResponse wfStageUserResponse, List<PreValidatedWorkflowOperationObjectInfo> preValidatedWorkflowOrObjectInfos, Context context, String type);

    void workflowStageUsersError(String msg);

    void addAssociatedDocumentError(String msg);

    void addAssociatedDocumentResponse(AddAssoDocumentResponse getDocumentPropertiesResponse, Context mContext, String type);

    void updateUserApiResponse(UpdateUserResponse updateUserResponse);

    void updateUserError(String msg);

    void updateUserProfileApiResponse(UpdateUserProfileDisplayPictureResponse profileDisplayPictureResponse);

    void updateUserProfileApiError(String msg);

    void startWorkFlowCommon(PreValidatedWorkflowOperationResponse preValidatedWorkflowOperationResponse, Context context, int objectPosition);

    /**
     * The only error callback here that also receives a Context.
     */
    void startWorkflowCommonError(String msg, Context context);

    void closeTaskWorkflowResponse(TaskOperationResponse taskOperationResponse, Context context);

    void closeTaskWorkflowError(String msg);

    void closeWorkflowResponse(DocumentOperationResponse documentOperationResponse, Context context);

    void closeWorkflowError(String msg);

    /**
     * Besides the stage resource details, it returns the prevalidated object infos, the object
     * position and the command string. These let the receiver continue the same close or start
     * operation.
     */
    void closeWorkflowStartResponse(WFStageResourceDetailsBulkResponse wfStageResourceDetailsBulkResponse, List<PreValidatedWorkflowOperationObjectInfo> preValidatedWorkflowOrObjectInfos, Context context, int objectPosition, String strCmd);

    void closeWorkflowStartError(String msg);

    /**
     * The document operation parameters list comes back with the prevalidation result, so the
     * download can proceed with the same parameters.
     */
    void preValidateDocumentDownload(PrevalidateDownloadDocumentResponse prevalidateDownloadDocumentResponse, List<DocumentOperationParameters> parameters, Context mContext);

    void preValidateDocumentDownloadError(String msg);

}
