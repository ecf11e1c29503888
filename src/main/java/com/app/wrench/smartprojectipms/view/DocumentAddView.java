/*
 * Declares the callbacks a document-creation screen implements to receive the results of its
 * lookups and actions. These include project details, system, approval, area and life-cycle codes,
 * revision series and sheet sizes. They also include custom property lists, number generation,
 * mobile field settings, workflow assignment, genealogy, personal-folder links, task details and
 * the added document itself. Results arrive as typed response models, and most have a companion
 * method that receives a failure as a String. Some callbacks carry an extra argument handed back
 * with the response, such as a String type, an int block id or a MobileObjectFieldSettings.
 */
package com.app.wrench.smartprojectipms.view;

import com.app.wrench.smartprojectipms.model.DocumentSearch.SearchObjectResponse;
import com.app.wrench.smartprojectipms.model.Documents.AddDocumentResponse;
import com.app.wrench.smartprojectipms.model.Documents.DocumentNumberGenerationFieldsResponse;
import com.app.wrench.smartprojectipms.model.Documents.DocumentNumberingTemplateResponse;
import com.app.wrench.smartprojectipms.model.Masters.RevisionSeriesDetailsList;
import com.app.wrench.smartprojectipms.model.Masters.SheetSizeList;
import com.app.wrench.smartprojectipms.model.NumberGeneration.GeneratedNumberResponse;
import com.app.wrench.smartprojectipms.model.NumberGeneration.GetDeletedNumbersResponse;
import com.app.wrench.smartprojectipms.model.NumberGeneration.NumberingBlocksResponse;
import com.app.wrench.smartprojectipms.model.SmartFolder.NucleusPersonalFolderObjectLinkResponse;
import com.app.wrench.smartprojectipms.model.Utilities.ApprovalRequirementListResponse;
import com.app.wrench.smartprojectipms.model.Utilities.AreaListResponse;
import com.app.wrench.smartprojectipms.model.Utilities.BaseResponse;
import com.app.wrench.smartprojectipms.model.Utilities.CustomPropertyLOVResponse;
import com.app.wrench.smartprojectipms.model.Utilities.EnableProjectSecurityResponse;
import com.app.wrench.smartprojectipms.model.Utilities.GetMobileObjectFieldSettingsResponse;
import com.app.wrench.smartprojectipms.model.Utilities.LifeCycleStatusListResponse;
import com.app.wrench.smartprojectipms.model.Utilities.MobileObjectFieldSettings;
import com.app.wrench.smartprojectipms.model.Utilities.SystemListResponse;
import com.app.wrench.smartprojectipms.model.Wbs.TaskBasicDetailsResponse;
import com.app.wrench.smartprojectipms.model.WorkFlow.AssignWorkflowResponse;
import com.app.wrench.smartprojectipms.model.WorkFlow.DocumentOperationResponse;
import com.app.wrench.smartprojectipms.model.WorkFlow.HasWFResponse;
import com.app.wrench.smartprojectipms.model.WorkFlow.RoutingMessages;
import com.app.wrench.smartprojectipms.model.WorkFlow.WFTeamStagePropertiesResponse;
import com.app.wrench.smartprojectipms.model.WorkFlow.WorkflowResourceResponse;
import com.app.wrench.smartprojectipms.model.WorkFlow.WorkflowTeamResponse;
import com.app.wrench.smartprojectipms.model.project.GenoProjectGenealogyAndWFResponse;
import com.app.wrench.smartprojectipms.model.project.GetProjectBasicDetailsResponse;

public interface DocumentAddView {

    void getProjectDetailsResponse(GetProjectBasicDetailsResponse response);
    void getProjectDetailsError(String error);
    void addSystemCode(SystemListResponse response);
    void addSystemCodeError(String error);
    void addApprovalRequirementCode(ApprovalRequirementListResponse response);
    void addApprovalRequirementError(String error);
    void addAreaCode(AreaListResponse response);
    void addAreaCodeError(String error);
    /**
     * Life-cycle statuses come with a String type beside the list. addNewRevisionSeriesDetails and
     * getGenoProjectGenealogyAndWFResponse follow the same pattern.
     */
    void addGetLifeCycleStatus(LifeCycleStatusListResponse response, String type);
    void addLifeCycleStatusError(String error);
    void addSearchObjectDetails(SearchObjectResponse response);
    void addSearchObjectDetailsError(String error);
    /**
     * There are two revision-series callbacks: this one also takes a type String, while
     * addRevisionSeriesDetails below takes only the list.
     */
    void addNewRevisionSeriesDetails(RevisionSeriesDetailsList detailsList, String type);
    void addNewRevisionSeriesDetailsError(String error);
    /**
     * Custom property value lists arrive through addCustomPropertyLov,
     * addCustomPropertyMultipleLOV and addCustomPropertyNoDialog, all as a
     * CustomPropertyLOVResponse. Only addCustomPropertyNoDialog also receives the
     * MobileObjectFieldSettings.
     */
    void addCustomPropertyLov(CustomPropertyLOVResponse propertyLOV);
    void addCustomPropertyLovError(String error);
    void addCustomPropertyMultipleLOV(CustomPropertyLOVResponse propertyLOV);
    void addCustomPropertyMultipleLovError(String error);
    void addCustomPropertyNoDialog(CustomPropertyLOVResponse propertyLOV,MobileObjectFieldSettings settings);
    /**
     * The added document's response comes with an int block id, the same extra argument that
     * addLoadNumberingBlocks receives.
     */
    void addDocumentDetails(AddDocumentResponse response, int blockId);
    void addDocumentError(String error);

    /**
     * Number generation reports through several callbacks, each with its own error method. They
     * deliver the generated number, the numbering blocks with a block id, the numbering template,
     * the generation fields and the deleted numbers.
     */
    void addGenerateNumber(GeneratedNumberResponse response);
    void addGeneratedNumberError(String error);
    void addLoadNumberingBlocks(NumberingBlocksResponse response, int blockId);
    void addLoadNumberingBlocksError(String error);
    void addNumberingDetails(DocumentNumberingTemplateResponse response);
    void addNumberingDetailsError(String error);
    /**
     * revNo is a boxed Integer, so it can arrive as null rather than as a number.
     */
    void addRevisionDetails(Integer revNo);
    void addRevisionDetailsError(String error);
    void addRevisionSeriesDetails(RevisionSeriesDetailsList detailsList);
    void addRevisionSeriesDetailsError(String error);
    void addSheetSize(SheetSizeList list);
    void addSheetSizeError(String error);


    void addGetMobileObjectProperties(GetMobileObjectFieldSettingsResponse response);
    void addGetMobileObjectPropertiesError(String error);

    /**
     * Workflow results come through separate callbacks for the has-workflow check, team,
     * resources, assignment, routing messages and team stage properties. The interface itself
     * fixes no order among them.
     */
    void getHasWorkflowResponse(HasWFResponse response);
    void getHasWorkflowResponseError(String error);
    void getWorkFlowTeamResponse(WorkflowTeamResponse response);
    void getWorkflowTeamError(String error);
    void getWorkflowResourceResponse(WorkflowResourceResponse response);
    void getWorkflowResourceResponseError(String error);
    void getAssignWorkflowResponse(AssignWorkflowResponse response);
    void getAssignWorkflowResponseError(String error);

    void getDocumentNumberGenerationFieldsResponse(DocumentNumberGenerationFieldsResponse response);
    void getDocumentNumberGenerationFieldsResponseError(String error);

    void getWorkflowRoutingMessagesResponse(RoutingMessages response);
    void getWorkflowRoutingMessagesError(String error);
    void getEnabledProjectSecurity(EnableProjectSecurityResponse response);
    void getEnableProjectSecurityError(String error);


    void getWorkflowTeamStagePropertiesResponse(WFTeamStagePropertiesResponse response);
    void getWorkflowTeamStagePropertiesResponseError(String error);


    void getDeletedNumbersResponseView(GetDeletedNumbersResponse response);
    void getDeletedNumbersResponseError(String error);

    /**
     * The permission check for adding a related item to a task returns a plain BaseResponse. Its
     * error method carries a Pre suffix that its success method lacks.
     */
    void getPermissionToAddRelatedItemToTaskResponse(BaseResponse response);
    void getPermissionToAddRelatedItemToTaskPreError(String error);

    /**
     * The String type is handed back with the genealogy and workflow response, so the implementer
     * can tell which request it answers.
     */
    void getGenoProjectGenealogyAndWFResponse(GenoProjectGenealogyAndWFResponse response, String type);
    void getGenoProjectGenealogyAndWFResponseError(String error);

    /**
     * Personal-folder links and document-to-object links report through separate callback pairs
     * with their own response types.
     */
    void addPersonalFolderObjectLink(NucleusPersonalFolderObjectLinkResponse objectLink);
    void addPersonalFolderObjectLinkError(String error);

    void getLinkDocumentLinkDocumentToObjectResponse(DocumentOperationResponse response);
    void getLinkDocumentLinkDocumentToObjectError(String error);

    void getTaskDetailsResponse(TaskBasicDetailsResponse basicDetailsResponse);
    void getTaskDetailsResponseError(String error);



}
