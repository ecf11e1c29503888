/*
 * Declares the callbacks through which an implementer receives document-list, smart-folder
 * genealogy, bulk security, rule-criteria and checked-trigger results. Results arrive as typed
 * response objects and failures arrive as String messages. Two list callbacks take the same
 * DocumentListResponse type through different methods, so the method that fires tells the
 * implementer which list request it answers.
 */
package com.app.wrench.smartprojectipms.view;

import com.app.wrench.smartprojectipms.model.DefectAndNcr.DataResponse;
import com.app.wrench.smartprojectipms.model.Documents.DocGenealogyPropertiesResponse;
import com.app.wrench.smartprojectipms.model.Documents.DocumentListResponse;
import com.app.wrench.smartprojectipms.model.Security.BulkCheckSecurityResponse;
import com.app.wrench.smartprojectipms.model.SmartFolder.GetSmartFolderRuleCriteriaMappingValuesResponse;

public interface DocumentListView {
    /**
     * The next-page result reports failure through documentListResponseFromViewLoadError, not
     * through documentListResponseError.
     */
    void documentListResponseFromViewLoad(DocumentListResponse documentListResponse);

    void documentListResponseError(String error);

    void documentListResponseFromView(DocumentListResponse documentListResponse);

    void smartFolderDocGenealogyPropetiesResponse(DocGenealogyPropertiesResponse body);

    void smartFolderDocGenealogyPropertiesResponseError(String error);

    void getBulkCheckSecurityError(String error);

    void getBulkCheckSecurityResponse(BulkCheckSecurityResponse bulkCheckSecurityResponse);

    void docAddRuleCriteriaValue(GetSmartFolderRuleCriteriaMappingValuesResponse getSmartFolderRuleCriteriaMappingValuesResponse);

    void docAddRuleCriteriaError(String error);

    void documentListResponseFromViewLoadError(String error);

    /**
     * The only callback here that takes an argument besides the response: a position is handed
     * back together with the body.
     */
    void getCheckedTriggeredListResponse(DataResponse body, int position);

    void getCheckedTriggeredListResponseError(String error);
}
