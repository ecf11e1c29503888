/*
 * Callback contract through which the results of correspondence operations reach an implementer:
 * numbering, distribution lists, users, mail, genealogy, workflow, files, follow-up and calendar.
 * Every operation has a success method that receives its typed response model and a sibling error
 * method that receives a String. All methods return void, so results are pushed into the
 * implementer rather than returned, and whoever calls these decides the thread and the order. A
 * few success methods also carry a request value (a position, a project id, a document id or a
 * tree node) so the result can be matched to the request that produced it.
 */
package com.app.wrench.smartprojectipms.view;

import com.app.wrench.smartprojectipms.holder.SearchTreeItemHolder;
import com.app.wrench.smartprojectipms.model.DefectAndNcr.DataResponse;
import com.app.wrench.smartprojectipms.model.DocumentSearch.SearchObjectResponse;
import com.app.wrench.smartprojectipms.model.Documents.AddAssoDocumentResponse;
import com.app.wrench.smartprojectipms.model.Documents.AddDocumentResponse;
import com.app.wrench.smartprojectipms.model.Documents.AssociatedDocsNotInNativeServerVault;
import com.app.wrench.smartprojectipms.model.Documents.AttachLatestReferencedDocumentResponse;
import com.app.wrench.smartprojectipms.model.Documents.CorrespondenceDetailsResponse;
import com.app.wrench.smartprojectipms.model.Documents.DeleteDocumentResponse;
import com.app.wrench.smartprojectipms.model.Documents.DetachReferencedDocumentResponse;
import com.app.wrench.smartprojectipms.model.Documents.DisplayDocumentDetailsResponse;
import com.app.wrench.smartprojectipms.model.Documents.DistributionUserAndGroupResponse;
import com.app.wrench.smartprojectipms.model.Documents.DocGenealogyPropertiesResponse;
import com.app.wrench.smartprojectipms.model.Documents.DocumentInfoResponse;
import com.app.wrench.smartprojectipms.model.Documents.DocumentNumberingTemplateResponse;
import com.app.wrench.smartprojectipms.model.Documents.DownloadAssociatedDocumentResponse;
import com.app.wrench.smartprojectipms.model.Documents.FollowupOptions;
import com.app.wrench.smartprojectipms.model.Documents.GetDocumentPropertiesResponse;
import com.app.wrench.smartprojectipms.model.Documents.GetModuleRestrictedFileTypeResponse;
import com.app.wrench.smartprojectipms.model.Documents.ReferencedDocumentDetailsResponse;
import com.app.wrench.smartprojectipms.model.Documents.RelatedFileDetailsResponse;
import com.app.wrench.smartprojectipms.model.Documents.ReleaseDocumentResponse;
import com.app.wrench.smartprojectipms.model.Documents.ReplaceResponse;
import com.app.wrench.smartprojectipms.model.Documents.UpdateDocumentsResponse;
import com.app.wrench.smartprojectipms.model.FileManager.ManageFileResponse;
import com.app.wrench.smartprojectipms.model.Mail.SendMailResponse;
import com.app.wrench.smartprojectipms.model.Masters.CalendarDetailsResponse;
import com.app.wrench.smartprojectipms.model.Masters.GetDistributionListDetailsResponse;
import com.app.wrench.smartprojectipms.model.Masters.GetDistributionListResponse;
import com.app.wrench.smartprojectipms.model.NumberGeneration.GeneratedNumberResponse;
import com.app.wrench.smartprojectipms.model.NumberGeneration.NumberingBlocksResponse;
import com.app.wrench.smartprojectipms.model.PersonalSettings.TrackMailResponse;
import com.app.wrench.smartprojectipms.model.SmartFolder.NucleusPersonalFolderObjectLinkResponse;
import com.app.wrench.smartprojectipms.model.Utilities.BaseResponse;
import com.app.wrench.smartprojectipms.model.Utilities.ExternalEmailIDsResponse;
import com.app.wrench.smartprojectipms.model.Utilities.GenealogyListResponse;
import com.app.wrench.smartprojectipms.model.Utilities.UserListResponse;
import com.app.wrench.smartprojectipms.model.WorkFlow.AssignWorkflowResponse;
import com.app.wrench.smartprojectipms.model.WorkFlow.DocumentOperationResponse;
import com.app.wrench.smartprojectipms.model.WorkFlow.GetNextStageResponse;
import com.app.wrench.smartprojectipms.model.WorkFlow.HasWFResponse;
import com.app.wrench.smartprojectipms.model.WorkFlow.PreValidatedWorkflowOperationResponse;
import com.app.wrench.smartprojectipms.model.WorkFlow.RoutingMessages;
import com.app.wrench.smartprojectipms.model.WorkFlow.WFTeamStagePropertiesResponse;
import com.app.wrench.smartprojectipms.model.WorkFlow.WorkflowResourceResponse;
import com.app.wrench.smartprojectipms.model.WorkFlow.WorkflowTeamResponse;
import com.app.wrench.smartprojectipms.model.project.GenoProjectGenealogyAndWFResponse;
import com.app.wrench.smartprojectipms.model.project.ProjectResoucesResponse;
import com.unnamed.b.atv.model.TreeNode;

/**
 * None of these methods has a default body, so a class implementing this interface must supply
 * every one, error callbacks included, even if it never triggers the matching request.
 */
public interface CorrespondanceView {

    /**
     * Delivers the numbering template model. The separate numbering-block and generated-number
     * callbacks below keep each step's result apart, so an implementation can react to each one on
     * its own.
     */
    void getDocumentNumberingTemplateResponse(DocumentNumberingTemplateResponse response);

    void getDocumentNumberingTemplateResponseError(String error);

    void getDistributionListResponse(GetDistributionListResponse response);

    void getDistributionListResponseError(String error);

    void getUsersResponse(UserListResponse response);

    void getUserResponseError(String error);

    void getGenerateNumberResponse(GeneratedNumberResponse response);

    void getGenerateNumberResponseError(String error);

    /**
     * The int arrives together with the blocks model, so the implementer can apply the result at
     * that position without storing it between request and reply. The interface places no range on
     * the value.
     */
    void getNumberingBlocksResponse(NumberingBlocksResponse response, int position);

    void getNumberingBlockResponseError(String error);

    /**
     * Creating a correspondence reports through the general AddDocumentResponse model, the same
     * kind of model the document operations use.
     */
    void getAddCorrespondenceResponse(AddDocumentResponse response);

    void getAddCorrespondenceError(String error);

    void getUpdateCorrespondenceResponse(UpdateDocumentsResponse model);

    void getUpdateCorrespondenceResponseError(String error);

    void getDistributionUserAndGroupResponse(DistributionUserAndGroupResponse response);
    void getDistributionUserAndGroupResponseError(String error);

    /**
     * The error callback is declared before its success partner here; declaration order inside an
     * interface has no effect on how either method is called.
     */
    void getDistributionlistDetailsResponseError(String error);
    void getDistributionListDetailsResponse(GetDistributionListDetailsResponse response);

    void getDetachReferenceDocumentResponse(DetachReferencedDocumentResponse response);
    void getDetachreferenceDocumentResponseError(String error);

    void getNexttStageResponse(GetNextStageResponse response);
    void getNextStageResponseError(String error);
    void getSendMailResponse(SendMailResponse response);

    void getSendMailResponseError(String error);
    void getGenealogyCorrespondanceResponse(GenealogyListResponse model);

    void getGenealogyCorrespondanceError(String error);

    /**
     * Unlike the top-level genealogy callback above, this one also receives the parent item and
     * the TreeNode, so the loaded level can be attached under that node without a separate record
     * of which node was requested.
     */
    void getGenealogyCorrespondanceResponseChild(GenealogyListResponse model, SearchTreeItemHolder.IconTreeItem2 parent, TreeNode childNode);

    void getGenealogyCorrespondanceErrorChild(String error);

    void getRelatedFileResponse(RelatedFileDetailsResponse model);
    void getRelatedFileResponseError(String error);

    void getReferenceDocumentDetailsResponse(ReferencedDocumentDetailsResponse response);
    void getReferenceDocumentDetailsResponseError(String error);

    void hasWorkflowResponse(HasWFResponse model);
    void hasWorkflowResponseError(String error);

    /**
     * Receives DisplayDocumentDetailsResponse. The similarly named users callback below takes
     * CorrespondenceDetailsResponse plus a document id, so the two report different data.
     */
    void getCorrespondenceDetailsResponse(DisplayDocumentDetailsResponse response);
    void getCorrespondenceDetailsResponseError(String error);

    void getDeleteDocumentResponse(DeleteDocumentResponse response);
    void getDeleteDocumentError(String error);

    /**
     * The project id travels back with the genealogy and workflow model, letting an implementation
     * tell apart replies for several projects requested in turn.
     */
    void getGenoProjectGenealogyAndWFResponse(GenoProjectGenealogyAndWFResponse response, String projectId);
    void getGenoProjectGenealogyAndWFResponseError(String error);

    void getProjectResourceDetailsResponse(ProjectResoucesResponse response, String projectId);
    void getProjectResourceDetailsResponseError(String error);

    /**
     * The document id is delivered with the info model for the same reason: to pair each reply
     * with the document it describes.
     */
    void getDocumentDetailsResponse(DocumentInfoResponse response, String documentId);
    void getDocumentDetailsResponseError(String error);

    /**
     * The download pre-check reports through AssociatedDocsNotInNativeServerVault, not a generic
     * response, so the implementer sees which associated documents that check returned.
     */
    void getPrevalidateDownloadFileResponse(AssociatedDocsNotInNativeServerVault response);
    void getPrevalidateDownloadFileResponseError(String error);

    void getManageFileResponse(ManageFileResponse response);
    void getManageFileError(String error);

    void getSearchObjectResponse(SearchObjectResponse response);
    void getSearchObjectResponseError(String error);

    void getCorrespondenceDetailsResponseUsers(CorrespondenceDetailsResponse response, String documentId);
    void getCorrespondenceDetailsResponsusereseError(String error);

    void getPersonalFolderObjectLinkResponse(NucleusPersonalFolderObjectLinkResponse response);
    void getPersonalFolderObjectLinkError(String error);

    void getLinkDocumentLinkToObjectResponse(DocumentOperationResponse response);
    void getLinkDocumentLinkToObjectError(String error);

    /**
     * Paired with getReplaceResponseError below, which takes its message as a plain String like
     * every other error callback here.
     */
    void getReplaceReponse(ReplaceResponse response);

    void getReplaceResponseError(String s);
    void getDownloadAssociatedDocumentResponse(DownloadAssociatedDocumentResponse response);
    void getDownloadAssociatedDocumentResponseError(String error);

    /**
     * Java allows the upper-case method name; implementers must match it exactly, case included,
     * or the class will not compile as an implementation.
     */
    void GetDocumentPropertiesResponseView(GetDocumentPropertiesResponse response);
    void GetDocumentPropertiesResponseError(String error);

    void getFollowUpOptions(FollowupOptions response);
    void getFollowUpOptionsError(String error);

    void getDocGenealogyPropertiesResponse(DocGenealogyPropertiesResponse response);
    void getDocGenealogyPropertiesResponseError(String error);

    void getAddAssociatedDocumentResponse(AddAssoDocumentResponse response);
    void getAddAssociatedDocumentResponseError(String error);

    /**
     * Deleting an associated document yields only a BaseResponse, so the success path carries no
     * model beyond what that base type holds.
     */
    void getDeleteAssociatedDocumentResponse(BaseResponse response);
    void getDeleteAssociatedDocumentResponseError(String error);

    void getAttachLatestReferenceDocumentResponse(AttachLatestReferencedDocumentResponse response);
    void getAttachLatestReferenceDocumentError(String error);

    /**
     * This success method and the next share a name and differ only by parameter type, so Java
     * picks one at compile time. A String argument selects the error version, and a bare null
     * literal is ambiguous and will not compile without a cast.
     */
    void getPreValidateWorkflowResponse(PreValidatedWorkflowOperationResponse response);
    void getPreValidateWorkflowResponse(String error);

    void getAssignWorkflowResponse(AssignWorkflowResponse response);
    void getAssignWorkflowResponseError(String error);

    void getWorkFlowTeamResponse(WorkflowTeamResponse response);
    void getWorkflowTeamError(String error);

    void getWorkflowTeamStagePropertiesResponse(WFTeamStagePropertiesResponse response);
    void getWorkflowTeamStagePropertiesResponseError(String error);

    void getWorkflowRoutingMessagesResponse(RoutingMessages response);
    void getWorkflowRoutingMessagesError(String error);

    void getWorkflowResourceResponse(WorkflowResourceResponse response);
    void getWorkflowResourceResponseError(String error);

    /**
     * Receives the same UserListResponse type as getUsersResponse. Having two methods keeps the
     * results of the two user requests in separate handlers.
     */
    void getUserListGroupResponse(UserListResponse response);
    void getUserListGroupResponseError(String error);

    void getModuleRestrictedFileTypeResponse(GetModuleRestrictedFileTypeResponse response);
    void getModuleRestrictedFileTypeResponseError(String error);

    void getTrackMailResponse(TrackMailResponse response);
    void getTrackMailResponseError(String error);

    /**
     * The String arrives alongside the DataResponse, so the implementer can branch on it when
     * handling the user list.
     */
    void getUserListDetailsResponse(DataResponse response, String userListChecker);
    void getUserListDetailsResponseError(String error);

    /**
     * The release error callback precedes its success method; the pairing is by name and not by
     * position.
     */
    void getReleaseDocumentResponsEror(String error);

    void getReleaseDocumentResponse(ReleaseDocumentResponse model);


    void getExternalEmailIDsResponse(ExternalEmailIDsResponse response);

    void getExternalEmailIDsResponseError(String error);



    /**
     * Follow-up calendar details arrive as CalendarDetailsResponse, the same model the other views
     * use for their calendar callbacks.
     */
    void getFollowUpCalendarResponse(CalendarDetailsResponse response);

    void getFollowUpCalendarResponseError(String error);
}
