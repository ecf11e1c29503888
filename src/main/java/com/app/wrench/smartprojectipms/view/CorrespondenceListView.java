/*
 * Callback contract for a correspondence list: loading documents, genealogy at the top level and
 * per child node, reply genealogy, smart-folder properties and rules, mail tracking, downloads and
 * pre-checks, deletion, read status, follow-up, calendar and bulk security checks. Each success
 * method takes its response model and has a paired error method that takes a String.
 */
package com.app.wrench.smartprojectipms.view;

import com.app.wrench.smartprojectipms.holder.SearchTreeItemHolder;
import com.app.wrench.smartprojectipms.model.Documents.DefaultGenealogy;
import com.app.wrench.smartprojectipms.model.Documents.DeleteDocumentResponse;
import com.app.wrench.smartprojectipms.model.Documents.DocGenealogyPropertiesResponse;
import com.app.wrench.smartprojectipms.model.Documents.DocumentListResponse;
import com.app.wrench.smartprojectipms.model.Documents.DocumentTrackMailResponse;
import com.app.wrench.smartprojectipms.model.Documents.DownloadDocumentResponse;
import com.app.wrench.smartprojectipms.model.Documents.FollowupOptions;
import com.app.wrench.smartprojectipms.model.Documents.GetWrenchTypeCorrespondenceGenealogyDetails;
import com.app.wrench.smartprojectipms.model.Documents.MailTrackingDetailsResponse;
import com.app.wrench.smartprojectipms.model.Documents.PrevalidateDownloadDocumentResponse;
import com.app.wrench.smartprojectipms.model.Masters.CalendarDetailsResponse;
import com.app.wrench.smartprojectipms.model.PersonalSettings.TrackMailResponse;
import com.app.wrench.smartprojectipms.model.Security.BulkCheckSecurityResponse;
import com.app.wrench.smartprojectipms.model.SmartFolder.GetSmartFolderRuleCriteriaMappingValuesResponse;
import com.app.wrench.smartprojectipms.model.Utilities.BaseResponse;
import com.app.wrench.smartprojectipms.model.Utilities.GenealogyListResponse;
import com.unnamed.b.atv.model.TreeNode;

/**
 * None of these methods has a default body, so every implementer must define them all.
 */
public interface CorrespondenceListView {
    /**
     * This method and correspondenceListViewLoad both receive DocumentListResponse. Because they
     * are separate callbacks, the implementer can treat the two list requests differently.
     */
    void correspondenceListView(DocumentListResponse documentListResponse);
    void correspondenceListViewError(String error);

    void correspondenceListViewLoad(DocumentListResponse documentListResponse);
    void correspondenceListViewViewLoadError(String error);

    void getCorrespondenceReplyGenealogy(DefaultGenealogy response);
    void getCorrespondenceReplyGenealogyError(String error);


    void getGenealogyCorrespondenceList(GenealogyListResponse response);
    void getGenealogyCorrespondenceListError(String error);

    /**
     * The parent item and TreeNode travel with the child list, so the result can be attached under
     * the node it was loaded for.
     */
    void getGenealogyCorrespondenceListChild(GenealogyListResponse response, SearchTreeItemHolder.IconTreeItem2 parent, TreeNode childNode);
    void getGenealogyCorrespondenceListErrorChild(String error);

    void getWrenchTypeCorrespondenceGenealogyResponse(GetWrenchTypeCorrespondenceGenealogyDetails response);
    void getWrenchTypeCorrespondenceGenealogyResponseError(String error);

    void smartFolderDocGenealogyPropetiesResponse(DocGenealogyPropertiesResponse response);
    void smartFolderDocGenealogyPropertiesResponseError(String error);

    void getTrackMailResponse(TrackMailResponse response);
    void getTrackMailResponseError(String error);

    void getSmartFolderRuleCriteriaResponse(GetSmartFolderRuleCriteriaMappingValuesResponse response);
    void getSmartFolderRuleCriteriaError(String error);

    void getDownloadFileResponse(DownloadDocumentResponse response);
    void getDownloadFileError(String error);

    void getPrevalidateDownloadDocumentResponse(PrevalidateDownloadDocumentResponse response);
    void getPrevalidateDownloadDocumentResponseError(String error);

    void getDeleteDocumentResponse(DeleteDocumentResponse response);
    void getDeleteDocumentResponseError(String error);

    /**
     * Changing read status returns only a BaseResponse, so no further model comes with success.
     */
    void getChangeObjectReadStatusResponse(BaseResponse response);
    void getChangeObjectReadStatusResponseError(String error);

    /**
     * Both the follow-up update and getFollowupOptions below deliver FollowupOptions, but through
     * distinct methods, which keeps an update result apart from a plain options fetch.
     */
    void getUpdateFollowUpResponse(FollowupOptions response);
    void getUpdateFollowUpResponseError(String error);

    void getCalendarDetailsResponse(CalendarDetailsResponse response);
    void getCalendarDetailsResponseError(String error);

    void getFollowupOptions(FollowupOptions response);
    void getFollowupError(String error);

    /**
     * The error callback comes first; the success method that receives BulkCheckSecurityResponse
     * follows.
     */
    void getBulkCheckSecurityError(String error);

    void getBulkCheckSecurityResponse(BulkCheckSecurityResponse response);

    /**
     * Mail tracking details and track-mail documents use two different models,
     * MailTrackingDetailsResponse and DocumentTrackMailResponse, each with its own String error
     * callback.
     */
    void getMailTrackingDetailsResponse(MailTrackingDetailsResponse response);

    void getMailTrackingDetailsResponseError(String error);

    void getTrackMailDocumentResponse(DocumentTrackMailResponse response);

    void getTrackMailDocumentresponseError(String error);
}
