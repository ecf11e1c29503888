/*
 * Declares the callbacks a search screen receives for object search and pagination, related
 * documents, user details, workflow details and next stages, and triggered lists. It also covers
 * task details, permissions, document numbering templates and number generation, document
 * downloads, linking, read status, mail tracking and security checks. Most operations pair a typed
 * response method with a String error method. Several callbacks carry extra arguments alongside
 * the response, such as positions, keys, selections, or an Intent and Activity. The interface does
 * not fix which method of a pair is invoked, or the order between operations.
 */
package com.app.wrench.smartprojectipms.view;

import android.app.Activity;
import android.content.Intent;

import com.app.wrench.smartprojectipms.customDataClasses.UpdateTaskCustom;
import com.app.wrench.smartprojectipms.model.DefectAndNcr.DataResponse;
import com.app.wrench.smartprojectipms.model.DocumentSearch.SearchObjectResponse;
import com.app.wrench.smartprojectipms.model.Documents.DocumentNumberingTemplateResponse;
import com.app.wrench.smartprojectipms.model.Documents.DocumentTrackMailResponse;
import com.app.wrench.smartprojectipms.model.Documents.DownloadDocumentResponse;
import com.app.wrench.smartprojectipms.model.Documents.PrevalidateDownloadDocumentResponse;
import com.app.wrench.smartprojectipms.model.Documents.SelectedObjects;
import com.app.wrench.smartprojectipms.model.NumberGeneration.GeneratedNumberResponse;
import com.app.wrench.smartprojectipms.model.NumberGeneration.NumberingBlocksResponse;
import com.app.wrench.smartprojectipms.model.Security.BulkCheckSecurityResponse;
import com.app.wrench.smartprojectipms.model.Utilities.BaseResponse;
import com.app.wrench.smartprojectipms.model.Utilities.UserDetailsResponseApiResponse;
import com.app.wrench.smartprojectipms.model.Wbs.TaskBasicDetailsResponse;
import com.app.wrench.smartprojectipms.model.Wbs.TaskRelatedDocumentResponse;
import com.app.wrench.smartprojectipms.model.WorkFlow.DocumentOperationResponse;
import com.app.wrench.smartprojectipms.model.WorkFlow.GetNextStageResponse;
import com.app.wrench.smartprojectipms.model.WorkFlow.ObjectWFInformationResponse;

import java.util.List;

public interface SearchView {
    void searchRelatedDocumentError(String error);
    void getSearchRelatedDocumentView(TaskRelatedDocumentResponse taskRelatedDocumentResponse);

    /**
     * Three search result callbacks are declared: a plain result, a pagination result, and item
     * results tagged with a pagination position; only the plain and item results have error
     * methods named for them.
     */
    void searchObjectResponseback(SearchObjectResponse searchObjectResponse);
    void searchObjectResponseError(String error);
    void searchObjectResponsebackPagination(SearchObjectResponse searchObjectResponse);
    void searchObjectItemsError(String error);
    void searchObjectItemsResponse(SearchObjectResponse searchObjectResponse, int paginationPosition);

    void getUserDetailsResponse(UserDetailsResponseApiResponse userDetailsResponseApiResponse);
    void getUserDetailsResponseError(String error);

    /**
     * Hands back the selected objects, an int object type value and a process type string with the
     * workflow response; the interface gives these no fixed values.
     */
    void getWorkflowDetailsResponse(ObjectWFInformationResponse objectWFInformationResponse, List<SelectedObjects> selectedObjectsList, int objectTypeEnum, String processType);
    void getWorkflowDetailsError(String error);

    /**
     * Passes an Android Intent and Activity with the next-stage response, so an implementation has
     * both objects at hand when it handles this callback.
     */
    void getNextStageresponse(GetNextStageResponse getNextStageResponse, Intent intent, Activity activity);
    void getNextStageError(String error);

    void getCheckedTriggeredListResponse(DataResponse dataResponse, int postion);
    void getCheckedTriggeredListResponseError(String error);

    /**
     * Carries an UpdateTaskCustom, a key and a position with the task details, matching the shape
     * of taskBasicDetailsResponse in SmartFolderTaskView.
     */
    void searchtaskDetailResponse(TaskBasicDetailsResponse taskBasicDetailsResponse, UpdateTaskCustom updateTaskCustom, String key, int position);
    void searchTaskDetailError(String error);

    void getPermissionDetailsResponse(BaseResponse baseResponse);
    void getPermissionDetailError(String error);

    void getDocumentNumberingTemplateResponse(DocumentNumberingTemplateResponse documentNumberingTemplateResponse);
    void getDocumentNumberingTemplateResponseError(String error);

    void getGenerateNumberResponse(GeneratedNumberResponse generatedNumberResponse);
    void getGenerateNumberResponseError(String error);

    void getNumberingBlocksResponse(NumberingBlocksResponse numberingBlocksResponse, int currentDropDownPosition);
    void getNumberingBlockResponseError(String error);

    void getDownloadDocumentResponseError(String error);
    void getDownloadDocumentResponse(DownloadDocumentResponse downloadDocumentResponse);

    void getpreValidateDownloaDocumentResponseError(String error);
    void getpreValidateDownloadDocumentResponse(PrevalidateDownloadDocumentResponse prevalidateDownloadDocumentResponse);


    void getDocumentLinkObjectError(String error);
    void getDocumentLinkObjectResponse(DocumentOperationResponse documentOperationResponse, String key);

    void getChangeObjectReadStatusResponseError(String error);
    void getChangeObjectReadStatusResponse(BaseResponse baseResponse);

    void getTrackMailDocumentResponseError(String error);
    void getTrackMailDocumentResponse(DocumentTrackMailResponse documentTrackMailResponse);


    void getSecurityConfigurationError(String error);
    /**
     * Two security callbacks share BulkCheckSecurityResponse: this one tags it with an operation
     * type string, while getSecurityResponse tags it with an int position.
     */
    void getSecurityConfigurationView(BulkCheckSecurityResponse bulkCheckSecurityResponse,String operationType);

    void getSecurityResponse(BulkCheckSecurityResponse bulkCheckSecurityResponse,int position);
    void getSecuirtyError(String error);
}
