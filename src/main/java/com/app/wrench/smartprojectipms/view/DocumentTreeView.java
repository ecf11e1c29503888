/*
 * Declares callbacks for folder-structure trees, genealogy trees, correspondence genealogy details
 * and bulk security checks, with every failure reported as a String. The child variants hand back
 * the response together with a tree item value and a TreeNode from the tree library. The result
 * therefore arrives already paired with a node of the tree.
 */
package com.app.wrench.smartprojectipms.view;

import com.app.wrench.smartprojectipms.holder.IconTreeItemHolder;
import com.app.wrench.smartprojectipms.holder.SearchTreeItemHolder;
import com.app.wrench.smartprojectipms.model.Documents.GetWrenchTypeCorrespondenceGenealogyDetails;
import com.app.wrench.smartprojectipms.model.Security.BulkCheckSecurityResponse;
import com.app.wrench.smartprojectipms.model.SmartFolder.NucleusGetPersonalFolderStructureResponse;
import com.app.wrench.smartprojectipms.model.Utilities.GenealogyListResponse;
import com.unnamed.b.atv.model.TreeNode;

public interface DocumentTreeView {
    void documentTreeResponseFromView(NucleusGetPersonalFolderStructureResponse documentListResponse);

    /**
     * Only this one error callback is declared for folder-structure results, covering both the
     * top-level callback and the child callback.
     */
    void documentTreeResponseError(String error);

    void documentTreeResponseFromViewChild(NucleusGetPersonalFolderStructureResponse documentListResponse, IconTreeItemHolder.IconTreeItem value, TreeNode node);

    void getGenealogyResponse(GenealogyListResponse genealogyListResponse);

    void getGenealogyResponseError(String error);

    /**
     * Uses SearchTreeItemHolder.IconTreeItem2 for the value, while the folder child callback uses
     * IconTreeItemHolder.IconTreeItem.
     */
    void getGenealogyReponseChild(GenealogyListResponse genealogyListResponse, SearchTreeItemHolder.IconTreeItem2 value, TreeNode node);

    void getGenealogyResponseChildError(String error);

    void getWrenchTypeCorrespondenceGenealogyResponse(GetWrenchTypeCorrespondenceGenealogyDetails response);

    void getWrenchTypeCorrespondenceGenealogyError(String error);

    void getBulkCheckSecurityError(String error);

    void getBulkCheckSecurityResponse(BulkCheckSecurityResponse bulkCheckSecurityResponse);
}
