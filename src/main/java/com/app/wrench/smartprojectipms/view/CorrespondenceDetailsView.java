/*
 * Callback contract for viewing a single correspondence: user lists, genealogy at the top level
 * and per child node, reply genealogy, related and referenced files, calendar, details, downloads
 * and their pre-checks, follow-up options and bulk security checks. Each success method receives a
 * typed model, and each has a paired String error method. Some success methods also pass back
 * request context, such as a tree parent and node or the selected objects.
 */
package com.app.wrench.smartprojectipms.view;

import com.app.wrench.smartprojectipms.holder.SearchTreeItemHolder;
import com.app.wrench.smartprojectipms.model.DefectAndNcr.DataResponse;
import com.app.wrench.smartprojectipms.model.Documents.AssociatedDocsNotInNativeServerVault;
import com.app.wrench.smartprojectipms.model.Documents.CorrespondenceDetailsResponse;
import com.app.wrench.smartprojectipms.model.Documents.DefaultGenealogy;
import com.app.wrench.smartprojectipms.model.Documents.DisplayDocumentDetailsResponse;
import com.app.wrench.smartprojectipms.model.Documents.DocumentInfoResponse;
import com.app.wrench.smartprojectipms.model.Documents.DownloadAssociatedDocumentResponse;
import com.app.wrench.smartprojectipms.model.Documents.FollowupOptions;
import com.app.wrench.smartprojectipms.model.Documents.GetWrenchTypeCorrespondenceGenealogyDetails;
import com.app.wrench.smartprojectipms.model.Documents.ReferencedDocumentDetailsResponse;
import com.app.wrench.smartprojectipms.model.Documents.RelatedFileDetailsResponse;
import com.app.wrench.smartprojectipms.model.Documents.SelectedObjects;
import com.app.wrench.smartprojectipms.model.FileManager.DownloadFileResponse;
import com.app.wrench.smartprojectipms.model.FileManager.FileDetailsReseponse;
import com.app.wrench.smartprojectipms.model.Masters.CalendarDetailsResponse;
import com.app.wrench.smartprojectipms.model.Security.BulkCheckSecurityResponse;
import com.app.wrench.smartprojectipms.model.Utilities.GenealogyListResponse;
import com.unnamed.b.atv.model.TreeNode;

import java.util.List;

/**
 * An implementer must provide every method below, since the interface declares no default bodies.
 */
public interface CorrespondenceDetailsView {

    void getUserListDetailsResponse(DataResponse response);

    void getUserListDetailsResponseError(String error);

    void getGenealogyCorrespondenceListError(String error);

    void getGenealogyCorrespondenceList(GenealogyListResponse genealogyListResponse);

    void getGenealogyCorrespondenceListErrorChild(String error);

    /**
     * The parent item and TreeNode are passed back with the child genealogy list, so the children
     * can be attached under the node they belong to.
     */
    void getGenealogyCorrespondenceListChild(GenealogyListResponse response, SearchTreeItemHolder.IconTreeItem2 parent, TreeNode childNode);

    void getReplyGenealogyResponse(DefaultGenealogy response);
    void getReplyGenealogyResponseError(String error);

    void getRelatedFileResponse(RelatedFileDetailsResponse response);
    void getRelatedFileResponseError(String error);

    void getConfiguredCalenderResponse(CalendarDetailsResponse response);
    void getConfiguredCalenderResponseError(String error);

    void getReferenceDocumentDetailsResponse(ReferencedDocumentDetailsResponse response);
    void getReferenceDocumentDetailsResponseError(String error);

    /**
     * Takes DisplayDocumentDetailsResponse, while the next success method takes
     * CorrespondenceDetailsResponse. The two are separate methods with distinct models, not
     * overloads.
     */
    void getCorresondenceDetailsResponse(DisplayDocumentDetailsResponse response);
    void getCorrespondenceDetailsResponsError(String error);

    void getCorrespondenceDetailsResponse(CorrespondenceDetailsResponse model);
    void getCorrespondenceDetailsResponseError(String error);

    void getDownloadFileResponse(DownloadFileResponse model);
    void getDownloadFileError(String error);

    /**
     * The error callback is declared before its success method; the order has no effect.
     */
    void getFolloupError(String error);
    void getFollowupOptions(FollowupOptions followupOptions);

    /**
     * Receives the same FollowupOptions type as getFollowupOptions above, but as a separate
     * method, so the two requests can be handled differently.
     */
    void getFollowUpOptionsReponse(FollowupOptions followupOptions);
    void getFollowUpOptionsReponseError(String error);

    void getWrenchTypeCorrespondenceGenealogyResponse(GetWrenchTypeCorrespondenceGenealogyDetails response);
    void getWrenchTypeCorrespondenceGenealogyResponseError(String error);

    void getDocumentDetailsResponseData(DocumentInfoResponse response);
    void getDocumentDetailsResponseError(String error);

    /**
     * The List of SelectedObjects comes back with the file details, so the download can go on for
     * exactly those objects without storing them elsewhere.
     */
    void getPreValidateDownloadFileResponse(FileDetailsReseponse fileDetailsReseponse, List<SelectedObjects> selectedObjects);
    void getPrevalidateDownloadFileResponseError(String error);

    void getAssociatedDownloadDocumentPre(AssociatedDocsNotInNativeServerVault response);
    void getAssociatedDownloadDocumentPreError(String error);

    void getDownloadAssociatedDocumentResponse(DownloadAssociatedDocumentResponse response);
    void getDownloadAssociatedDocumentResponseError(String error);


    /**
     * Bulk security results come in through the next method; this one receives only the failure
     * text.
     */
    void getBulkCheckSecurityError(String error);

    void getBulkCheckSecurityResponse(BulkCheckSecurityResponse response);


}
