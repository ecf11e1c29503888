/*
 * Declares the callbacks an advanced search screen implements. Most pairs deliver one lookup list:
 * custom property values, approval and internal approval statuses, life cycle statuses, sheet
 * sizes, approval requirements, areas, users, origin types and systems. Further pairs return
 * genealogy trees, object search results, saved search criteria and the project security setting.
 * Every operation pairs a success method taking its typed response with an error method taking a
 * String message. Implementers therefore need both halves for each request they start.
 */
package com.app.wrench.smartprojectipms.view;

import com.app.wrench.smartprojectipms.holder.SearchTreeItemHolder;
import com.app.wrench.smartprojectipms.model.DocumentSearch.ObjectSearchCriteriaResponse;
import com.app.wrench.smartprojectipms.model.DocumentSearch.SearchObjectResponse;
import com.app.wrench.smartprojectipms.model.Masters.SheetSizeList;
import com.app.wrench.smartprojectipms.model.Utilities.ApprovalRequirementListResponse;
import com.app.wrench.smartprojectipms.model.Utilities.ApprovalStatusListResponse;
import com.app.wrench.smartprojectipms.model.Utilities.AreaListResponse;
import com.app.wrench.smartprojectipms.model.Utilities.CustomPropertyLOVResponse;
import com.app.wrench.smartprojectipms.model.Utilities.EnableProjectSecurityResponse;
import com.app.wrench.smartprojectipms.model.Utilities.GenealogyListResponse;
import com.app.wrench.smartprojectipms.model.Utilities.InternalApprovalStatusListResponse;
import com.app.wrench.smartprojectipms.model.Utilities.LifeCycleStatusListResponse;
import com.app.wrench.smartprojectipms.model.Utilities.OriginTypeResponse;
import com.app.wrench.smartprojectipms.model.Utilities.SystemListResponse;
import com.app.wrench.smartprojectipms.model.Utilities.UserListResponse;
import com.unnamed.b.atv.model.TreeNode;

public interface AdvancedSearchView {
    /**
     * The lookup-list pairs run from here through getSystemResponseError. Each list arrives in its
     * own model type rather than a shared one.
     */
    void getCustompropertyResponse(CustomPropertyLOVResponse customPropertyLOVResponse);

    void getCustomPropertyResponseError(String msg);

    void getApprovalStatusResponse(ApprovalStatusListResponse approvalStatusList);

    void getApprovalStatusError(String msg);

    void getInternalApprovalStatusResponse(InternalApprovalStatusListResponse internalApprovalStatusList);

    void getInternalApprovalError(String msg);

    void getLifeCycleStatusResponse(LifeCycleStatusListResponse lifeCycleStatusListResponse);

    /**
     * Error partner for getLifeCycleStatusResponse. The Response suffix in its name differs from
     * most other error methods here.
     */
    void getLifeCycleStatusResponseError(String msg);

    void getSheetSizeResponse(SheetSizeList sheetListResponse);

    void getSheetSizeError(String msg);

    void getApprovalRequirementResponse(ApprovalRequirementListResponse approvalRequirementListResponse);

    void getApprovalRequirementError(String msg);

    void getAreaCodeResponse(AreaListResponse areaCodeListResponse);

    void getAreaResponseError(String msg);

    void getUsersResponse(UserListResponse userListResponse);

    void getUserError(String msg);

    void getOriginResponse(OriginTypeResponse originTypeResponse);

    void getOriginError(String msg);

    void getSystemResponse(SystemListResponse systemListResponse);

    void getSystemResponseError(String msg);

    void getGenealogyError(String errorMsg);

    void getGenealogyResponse(GenealogyListResponse genealogyResponse);

    void getGenealogyErrorChild(String errorMsg);

    /**
     * Child genealogy result. It carries the parent tree item and TreeNode so the entries can be
     * attached beneath the node that was expanded.
     */
    void getGenealogyResponseChild(GenealogyListResponse genealogyResponse, SearchTreeItemHolder.IconTreeItem2 parent, TreeNode node);

    void getSearchObjectError(String errorMsg);

    void getSearchObjectResponse(SearchObjectResponse searchObjectResponse);

    void searchCriteriaResponseError(String msg);

    /**
     * Delivers stored search criteria as an ObjectSearchCriteriaResponse. It is distinct from
     * getSearchObjectResponse, which carries the search results themselves.
     */
    void searchCriteriaResponse(ObjectSearchCriteriaResponse objectSearchCriteria);

    void getEnableProjectSecurityResponse(EnableProjectSecurityResponse enableProjectSecurityResponse);

    void getEnableProjectSecurityError(String msg);
}
