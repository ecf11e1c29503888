/*
 * Declares callbacks for a document details tab that covers comments, Specter details, security
 * checks, associated documents, referenced documents, object links and genealogy. Associated
 * documents can be downloaded, pre-validated or deleted. Results arrive as typed response models,
 * and each failure arrives as a String message in its own paired method. Some callbacks carry
 * context handed back with the response, such as a link id, a list position, or a tree item and
 * parent node for expanding a genealogy tree.
 */
package com.app.wrench.smartprojectipms.view;

import com.app.wrench.smartprojectipms.holder.SearchTreeItemHolder;
import com.app.wrench.smartprojectipms.model.Documents.AssociatedDocsNotInNativeServerVault;
import com.app.wrench.smartprojectipms.model.Documents.DefaultGenealogy;
import com.app.wrench.smartprojectipms.model.Documents.DetachReferencedDocumentResponse;
import com.app.wrench.smartprojectipms.model.Documents.DocGenealogyPropertiesResponse;
import com.app.wrench.smartprojectipms.model.Documents.DownloadAssociatedDocumentResponse;
import com.app.wrench.smartprojectipms.model.Documents.GetCommentDetailsResponse;
import com.app.wrench.smartprojectipms.model.Documents.GetSpecterDetailsResponse;
import com.app.wrench.smartprojectipms.model.Documents.ReferencedDocumentDetailsResponse;
import com.app.wrench.smartprojectipms.model.Security.BulkCheckSecurityResponse;
import com.app.wrench.smartprojectipms.model.Utilities.BaseResponse;
import com.app.wrench.smartprojectipms.model.Utilities.GenealogyListResponse;
import com.app.wrench.smartprojectipms.model.WorkFlow.DocumentOperationResponse;
import com.unnamed.b.atv.model.TreeNode;

public interface DocumentDetailsViewTab2 {
    public void displayCommentResponsepre(GetCommentDetailsResponse response);
    public void displayCommentDetailError(String error);
    public void displaySpecterResponsepre(GetSpecterDetailsResponse specterDetailsResponse);
    public void displaySpecterDetailError(String error);
    /**
     * The link id comes back with the bulk security result, tying the check to the link it was
     * made for.
     */
    public void getSecurityResponse(BulkCheckSecurityResponse response,int linkId);
    public void getSecuirtyError(String error);

    void downloadAssociatedDocumentResponse(DownloadAssociatedDocumentResponse response);
    void downloadAssociatedDocumentError(String error);
    /**
     * Pre-validation of a download returns the associated documents that are not in the native
     * server vault, separately from the download result itself.
     */
    void prevalidateDownloadDocumentResponse(AssociatedDocsNotInNativeServerVault response);
    void prevalidateDownloadDocumentError(String error);
    void deleteAssociatedDocumentResponse( BaseResponse response);
    void deleteAssociatedDocumentError(String error);
    void getReferenceDocumentDetailsResponse(ReferencedDocumentDetailsResponse response);
    void getReferenceDocumentDetailsResponseError(String error);
    void getDetachReferenceDocumentResponse(DetachReferencedDocumentResponse response);
    void getDetachReferenceDocumentResponseError(String error);
    /**
     * Three callbacks deliver a GenealogyListResponse: getGenealogyList, genealogyListResponseData
     * and getGenealogyResponseChild. The last also receives the tree item and its parent TreeNode,
     * so child results can be placed under the node that was expanded.
     */
    void getGenealogyList(GenealogyListResponse response);
    void getGenealogyListError(String error);
    void getLinkDocumentLinkToObjectResponse(DocumentOperationResponse response);
    void getLinkDocumentLinkToObjectError(String error);
    void getDefaultGenealogyResponse(DefaultGenealogy response);
    void getDefaultGenealogyResponseError(String error);
    /**
     * The int position is handed back with the genealogy properties, so the implementer can match
     * them to an entry.
     */
    void getDocGenealogyPropertiesResponse(DocGenealogyPropertiesResponse response, int position);
    void getDocGenealogyPropertiesResponseError(String error);
    void genealogyListResponseData(GenealogyListResponse response);
    void genealogyListResponseError(String error);
    void getGenealogyResponseChild(GenealogyListResponse response, SearchTreeItemHolder.IconTreeItem2 iconTreeItem2, TreeNode parent);
    void getGenealogyResponseChildError(String error);

}
