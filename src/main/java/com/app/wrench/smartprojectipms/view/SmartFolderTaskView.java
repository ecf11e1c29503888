/*
 * Declares callbacks for a smart folder task screen: task basic details, related documents, rule
 * details, triggered lists and security checks. It also covers loading the task view, a further
 * load, and a single item. Each operation has a typed response method, and most have a String
 * error method. taskViewResponse and taskViewResponseLoad share one error method, taskViewError.
 */
package com.app.wrench.smartprojectipms.view;

import com.app.wrench.smartprojectipms.customDataClasses.UpdateTaskCustom;
import com.app.wrench.smartprojectipms.model.DefectAndNcr.DataResponse;
import com.app.wrench.smartprojectipms.model.Security.BulkCheckSecurityResponse;
import com.app.wrench.smartprojectipms.model.SmartFolder.GetSmartFolderTaskDetailsResponse;
import com.app.wrench.smartprojectipms.model.Wbs.TaskBasicDetailsResponse;
import com.app.wrench.smartprojectipms.model.Wbs.TaskRelatedDocumentResponse;
import com.app.wrench.smartprojectipms.model.Wbs.TaskRuleDetailsResponse;

public interface SmartFolderTaskView {
    /**
     * Carries an UpdateTaskCustom, a key and a position with the details, matching
     * searchtaskDetailResponse in SearchView.
     */
    void taskBasicDetailsResponse(TaskBasicDetailsResponse taskBasicDetailsResponse, UpdateTaskCustom updateTaskCustom, String key, int postion);
    void taskBasicDetailError(String error);

    void getTaskRelatedDocumentError(String error);
    void getTaskRelatedDocumentView(TaskRelatedDocumentResponse taskRelatedDocumentResponse);

    void taskRuleDetailsError(String error);
    void taskRuleDetailsView(TaskRuleDetailsResponse taskRuleDetailsResponse);
    /**
     * The int here is named role, while SearchView's callback of the same name calls it postion;
     * the interface gives it no fixed meaning.
     */
    void getCheckedTriggeredListResponse(DataResponse dataResponse, int role);
    void getCheckedTriggeredListResponseError(String error);

    void getSecurityConfigurationError(String error);
    void getSecurityConfigurationView(BulkCheckSecurityResponse bulkCheckSecurityResponse,String operationType);

    void taskViewResponse(GetSmartFolderTaskDetailsResponse getSmartFolderTaskDetailsResponse);
    void taskViewError(String error);
    void taskViewResponseLoad(GetSmartFolderTaskDetailsResponse getSmartFolderTaskDetailsResponse);

    void getSecurityResponse(BulkCheckSecurityResponse bulkCheckSecurityResponse,int position);
    void getSecuirtyError(String error);

    void  getSingleItemResponseView(GetSmartFolderTaskDetailsResponse getSmartFolderTaskDetailsResponses, int postiion);
    void getSingleItemResponseError(String err);


}
