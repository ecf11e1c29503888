/*
 * Declares the callbacks for a filter screen. They deliver project, WBS, genealogy, smart folder
 * rule criteria, user list, object search and project security results. Each operation has one
 * method taking a parsed response model and a partner taking a String error message. An
 * implementer must handle both outcomes of every request it issues. The genealogy lookup has two
 * variants: a top-level one and a per-node child one.
 */
package com.app.wrench.smartprojectipms.view;

import com.app.wrench.smartprojectipms.holder.SearchTreeItemHolder;
import com.app.wrench.smartprojectipms.model.DefectAndNcr.DataResponse;
import com.app.wrench.smartprojectipms.model.DocumentSearch.SearchObjectResponse;
import com.app.wrench.smartprojectipms.model.SmartFolder.GetSmartFolderRuleCriteriaMappingValuesResponse;
import com.app.wrench.smartprojectipms.model.Utilities.EnableProjectSecurityResponse;
import com.app.wrench.smartprojectipms.model.Utilities.GenealogyListResponse;
import com.app.wrench.smartprojectipms.model.Wbs.GetProjectBasedWBSDetailsResponse;
import com.app.wrench.smartprojectipms.model.Wbs.WBSDetailsResponse;
import com.app.wrench.smartprojectipms.model.project.GetProjectBasicDetailsResponse;
import com.unnamed.b.atv.model.TreeNode;

public interface AdditionalFilterView {
    void getProjectBasedWBSDetailsError(String msg);

    void getProjectBasedWBSDetailsResponse(GetProjectBasedWBSDetailsResponse getProjectBasedWBSDetailsResponse);

    void getProjectBasicDetailsResponseError(String msg);

    void getProjectBasicDetailsResponse(GetProjectBasicDetailsResponse getProjectBasicDetailsResponse);

    void getWbsDetailsResponseError(String msg);

    void getWbsDetailsResponse(WBSDetailsResponse wbsDetailsResponse);

    void getGenealogyError(String errorMsg);

    /**
     * Top-level genealogy result. It carries only the list, unlike the child variant below, which
     * also identifies the tree position.
     */
    void getGenealogyResponse(GenealogyListResponse genealogyResponse);

    void getSmartFolderRuleCriteriaResponse(GetSmartFolderRuleCriteriaMappingValuesResponse getSmartFolderRuleCriteriaMappingValuesResponse);

    void getSmartFolderRuleCriteriaError(String errorMsg);

    /**
     * Passes the parent tree item and its TreeNode back with the response. The implementer can
     * then place the returned genealogy entries under the node that was queried without tracking
     * that node itself.
     */
    void getGenealogyResponseChild(GenealogyListResponse genealogyResponse, SearchTreeItemHolder.IconTreeItem2 parent, TreeNode node);

    void getGenealogyErrorChild(String errorMsg);

    void getUserListDetailsResponseError(String msg);

    void getUserListDetailsResponse(DataResponse getUserListDetailsResponse);

    void getSearchObjectError(String errorMsg);

    void getSearchObjectResponse(SearchObjectResponse searchObjectResponse);

    /**
     * The success and error names differ here (getEnabledProjectSecurity and
     * getEnableProjectSecurityError), so an implementer must match both spellings exactly.
     */
    void getEnabledProjectSecurity(EnableProjectSecurityResponse enableProjectSecurityResponse);

    void getEnableProjectSecurityError(String msg);
}
