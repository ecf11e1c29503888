package com.app.wrench.smartprojectipms;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.PopupMenu;

import com.app.wrench.smartprojectipms.Enumeratorhandler.EnumeratorValues;
import com.app.wrench.smartprojectipms.TokenAutoComplete.CorrespondenceManage.PersonCorrespondence;
import com.app.wrench.smartprojectipms.TokenAutoComplete.TokenCompleteTextView;
import com.app.wrench.smartprojectipms.customDataClasses.DocTaskStatus;
import com.app.wrench.smartprojectipms.interfaces.OnMultipleFileUploaded;
import com.app.wrench.smartprojectipms.model.Documents.AddBasicDocument;
import com.app.wrench.smartprojectipms.model.Documents.AddDocumentResponse;
import com.app.wrench.smartprojectipms.model.Documents.DocGenealogyPropertiesResponse;
import com.app.wrench.smartprojectipms.model.WorkFlow.PreValidatedWorkflowOperationObjectInfo;
import com.app.wrench.smartprojectipms.model.WorkFlow.WFTeamStageProperties;
import com.app.wrench.smartprojectipms.model.WorkFlow.WFTeamStagePropertiesResponse;
import com.app.wrench.smartprojectipms.model.WorkFlow.WorkflowResource;
import com.app.wrench.smartprojectipms.model.WorkFlow.WorkflowResourceResponse;
import com.app.wrench.smartprojectipms.model.WorkFlow.WorkflowTeamResponse;
import com.app.wrench.smartprojectipms.presenter.CommonServicePresenter;
import com.app.wrench.smartprojectipms.presenter.CorrespondencePresenter;
import com.app.wrench.smartprojectipms.presenter.WorkflowPresenter;
import com.app.wrench.smartprojectipms.view.CorrespondanceView;
import java.util.ArrayList;
import java.util.List;

/**
 * Screen for adding or editing a correspondence. Saving and sending run as a chain of presenter
 * callbacks on this class. The genealogy properties response stores the workflow settings. The
 * stage properties response picks the first stage. The resource response collects that stage's
 * resources. The team response then either asks for routing messages or ends the flow with a
 * message and a return.
 */
public class CorrespondencePage extends BaseActivityNavigation implements
        View.OnClickListener, CorrespondanceView, TokenCompleteTextView.TokenListener<PersonCorrespondence>,
        PopupMenu.OnMenuItemClickListener, OnMultipleFileUploaded,
        ConnectivityReceiver.ConnectivityReceiverListener, View.OnLongClickListener {

    String operation, sendVia, clickFrom, valueLoaded;
    int projectId, genealogyKey, projectWorkflowTeamId, documentId, firstWorkflowStageId;
    /**
     * These are boxed Booleans, so they must be assigned before checks such as if (isSend) run. A
     * null value would throw on unboxing, and the callbacks' catch blocks only log it.
     */
    Boolean loadDefaultValue, isEdited, startSendCalled, isSend,
            workflowEnabled, isGenoDistributionCalled;
    TransparentProgressDialog pd;
    SharedPreferences sharedpreferences;
    SharedPreferences.Editor editor;

    String workflowCheckFrom, genealogyPropertyCalledFrom;
    List<WFTeamStageProperties> wfTeamStagePropertiesListGlobal;
    List<WorkflowResource> workflowResourceListGlobal, allWorkflowResourceGlobal;
    AddBasicDocument addBasicDocumentGlobal;
    AddDocumentResponse addDocumentResponseGlobal;
    CorrespondencePresenter correspondencePresenter;
    EditText edit_subject;

    @Override
    public void getUserListDetailsResponseError(String errorMessage) {
        // Dismissal sits inside a try so that a failure here is only logged.
        try {
            pd.dismiss();
        } catch (Exception e) {
            Log.d("CorrespondencePage", "getUserListDetailsResponseError: " + e.getMessage());
        }
    }

    /**
     * Asks whether to load the new genealogy's default values. Both answers request the same
     * document properties. Yes additionally resets the project id and clears the document number
     * first.
     */
    private void loadGenealogyData() {
        clickFrom = "genealogyDialog";
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.Str_Message));
        builder.setCancelable(false);
        builder.setMessage(R.string.Str_Do_You_Want_To_Load_The_Default_Values_Of_The_New_Genealogy);
        builder.setNegativeButton(R.string.Str_No, (dialog, which) -> {
            // operation must be non-null here, as it is called on directly.
            if (operation.equalsIgnoreCase("Edit")) {
                isEdited = true;
            }
            loadDefaultValue = false;
            valueLoaded = "GenealogyChange";
            CommonServicePresenter commonservicePresenter = new CommonServicePresenter(CorrespondencePage.this);
            commonservicePresenter.addDocumentPropertiesPre(MyApplication.getAppContext(), null, null, genealogyKey, 0, -2);
            pd.show();
        });
        builder.setPositiveButton(R.string.Str_Yes, (dialog, which) -> {
            isGenoDistributionCalled = false;
            if (operation.equalsIgnoreCase("Edit")) {
                isEdited = true;
            }
            loadDefaultValue = true;
            // The project id is set to the same -2 that is passed to the properties request below,
            // and copied into the stored document if there is one.
            projectId = -2;
            if (addBasicDocumentGlobal != null) {
                addBasicDocumentGlobal.setDocumentNumber(null);
                addBasicDocumentGlobal.setProjectId(projectId);
            }
            valueLoaded = "GenealogyChange";
            CommonServicePresenter commonservicePresenter = new CommonServicePresenter(CorrespondencePage.this);
            commonservicePresenter.addDocumentPropertiesPre(MyApplication.getAppContext(), null, null, genealogyKey, 0, -2);
            pd.show();
        });

        AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * Falls back to a project id of -2 when there is no stored document or it has no project id. A
     * new presenter replaces the field on every call.
     */
    private void loadExternalMail() {
        int projectIdLoc = -2;
        if (addBasicDocumentGlobal != null && addBasicDocumentGlobal.getProjectId() != null) {
            projectIdLoc = addBasicDocumentGlobal.getProjectId();
        }
        correspondencePresenter = new CorrespondencePresenter(this);
        correspondencePresenter.getExternalMailIds(EnumeratorValues.ObjectType.CORRESPONDENCE.getObjectType(), projectIdLoc);
    }

    @Override
    public void getDocGenealogyPropertiesResponse(DocGenealogyPropertiesResponse docGenoPropertyObject) {
        try {

            // Processing goes ahead only when showError returns true. Otherwise the progress
            // dialog is just dismissed.
            if (commonService.showError(docGenoPropertyObject.getErrorMsg(), this)) {

                // checkDialog and startSend are separate checks rather than an else-if, so the
                // field must hold exactly one of them for a single path to run.
                if (genealogyPropertyCalledFrom.equalsIgnoreCase("checkDialog")) {
                    // The sending-options dialog is only offered when either the project or the
                    // genealogy has a team id above 1. Otherwise the flow goes straight to sending
                    // to recipients.
                    if (projectWorkflowTeamId > 1 || docGenoPropertyObject.getWorkflowTeamId() > 1) {
                        List<DocTaskStatus> docTaskStatusArrayList = new ArrayList<>();
                        DocTaskStatus mildData = new DocTaskStatus();
                        mildData.setId(1);
                        mildData.setValue(getString(R.string.Str_Assign_And_Start_Workflow));
                        docTaskStatusArrayList.add(mildData);
                        DocTaskStatus highData = new DocTaskStatus();
                        highData.setId(2);
                        highData.setValue(getString(R.string.Str_Send_To_Recipients));
                        docTaskStatusArrayList.add(highData);

                        SnagPriorityDialog snagPriorityDialog = new SnagPriorityDialog(CorrespondencePage.this,
                                docTaskStatusArrayList, getString(R.string.Str_Sending_Options), -1);
                        snagPriorityDialog.setCanceledOnTouchOutside(false);
                        snagPriorityDialog.setCancelable(false);
                        snagPriorityDialog.show();
                        snagPriorityDialog.setSnagPriorityListener((sendVia, taskStatus) -> {
                            // An empty choice means the options dialog was closed without picking
                            // anything, so only the progress dialog is dismissed.
                            if (sendVia.equalsIgnoreCase("")) {
                                pd.dismiss();
                            } else {
                                // The lambda parameter shadows the field, so this is needed to
                                // keep the chosen option.
                                this.sendVia = sendVia;

                                edit_subject.clearFocus();

                                workflowCheckFrom = "send";
                                CommonServicePresenter commonservicePresenter = new CommonServicePresenter(CorrespondencePage.this);
                                commonservicePresenter.checkHasWorkFlow(documentId, EnumeratorValues.ObjectType.DOCUMENT.getObjectType());
                                pd.show();
                            }
                        });
                    } else {
                        sendVia = getString(R.string.Str_Send_To_Recipients);

                        edit_subject.clearFocus();

                        workflowCheckFrom = "send";
                        CommonServicePresenter commonservicePresenter = new CommonServicePresenter(CorrespondencePage.this);
                        commonservicePresenter.checkHasWorkFlow(documentId, EnumeratorValues.ObjectType.DOCUMENT.getObjectType());
                        pd.show();
                    }
                }
                if (genealogyPropertyCalledFrom.equalsIgnoreCase("startSend")) {
                    sharedpreferences = getSharedPreferences("mypref", Context.MODE_PRIVATE);
                    editor = sharedpreferences.edit();
                    // These values are written here and read back in the later callbacks of the
                    // chain. Because apply updates the in-memory preferences at once, the getInt
                    // call just below already sees the new team id.
                    editor.putInt("Add Document Workflow Team Id", docGenoPropertyObject.getWorkflowTeamId());
                    editor.putInt("Add Document CanAdOwnerAsFirstStageResource", docGenoPropertyObject.getCanAdOwnerAsFirstStageResource());
                    editor.putInt("Add Document Can Start Workflow", docGenoPropertyObject.getCanStartWorkflow());
                    editor.apply();
                    // Team ids of 1 or less are treated as no team. The project's team takes
                    // precedence over the one returned for the genealogy.
                    if (projectWorkflowTeamId > 1) {
                        WorkflowPresenter workflowPresenter = new WorkflowPresenter(CorrespondencePage.this);
                        workflowPresenter.sendGetWorkflowTeamPre(0,
                                projectWorkflowTeamId, "Correspondence Add", null);
                    } else if (sharedpreferences.getInt("Add Document Workflow Team Id", 0) > 1) {
                        WorkflowPresenter workflowPresenter = new WorkflowPresenter(CorrespondencePage.this);
                        workflowPresenter.sendGetWorkflowTeamPre(0,
                                sharedpreferences.getInt("Add Document Workflow Team Id", -1), "Correspondence Add", null);
                    } else {
                        // When there is no team, a send cannot go ahead. The send flags are
                        // cleared so the next attempt starts fresh. A plain save simply counts as
                        // done and leaves the screen.
                        if (isSend) {
                            pd.dismiss();
                            commonService.showToast("Default workflow team is not specified.", CorrespondencePage.this);
                            isSend = false;
                            workflowEnabled = false;
                            startSendCalled = false;
                            sendVia = "";
                        } else {
                            pd.dismiss();
                            commonService.showToast(getString(R.string.Str_Correspondence_Saved_Successfully), CorrespondencePage.this);
                            backControl("Save");
                        }

                    }
                }
            } else {
                pd.dismiss();
            }


        } catch (Exception e) {
            Log.d("CorrespondencePage", "getDocGenealogyPropertiesResponse: " + e.getMessage());

        }
    }

    @Override
    public void getDocGenealogyPropertiesResponseError(String errorMessage) {
        try {
            pd.dismiss();
        } catch (Exception e) {
            Log.d("CorrespondencePage", "getDocGenealogyPropertiesResponseError: " + e.getMessage());

        }
    }

    @Override
    public void getWorkflowTeamStagePropertiesResponse(WFTeamStagePropertiesResponse response) {
        try {
            if (commonService.showError(response.getErrorMsg(), this)) {

                wfTeamStagePropertiesListGlobal = response.getWFTeamStageProperties();
                if (wfTeamStagePropertiesListGlobal == null) {
                    wfTeamStagePropertiesListGlobal = new ArrayList<>();
                }

                // The stage with type 1 becomes the first stage. If several match, the last one
                // wins. If none match, firstWorkflowStageId keeps whatever value it had before.
                for (int i = 0; i < wfTeamStagePropertiesListGlobal.size(); i++) {
                    if (wfTeamStagePropertiesListGlobal.get(i).getStageType() == 1) {
                        firstWorkflowStageId = wfTeamStagePropertiesListGlobal.get(i).getStageId();
                    }
                }

                List<Integer> selectedStageIdList = new ArrayList<>();
                selectedStageIdList.add(0);

                WorkflowPresenter workflowPresenter = new WorkflowPresenter(CorrespondencePage.this);
                if (projectWorkflowTeamId > 1) {
                    workflowPresenter.getWorkflowResourcesPreForCondition(projectWorkflowTeamId,
                            EnumeratorValues.ObjectType.DOCUMENT.getObjectType(), selectedStageIdList,
                            addBasicDocumentGlobal.getProjectId(), null, null);

                } else {
                    workflowPresenter.getWorkflowResourcesPreForCondition(sharedpreferences.getInt("Add Document Workflow Team Id", -1),
                            EnumeratorValues.ObjectType.DOCUMENT.getObjectType(), selectedStageIdList,
                            addBasicDocumentGlobal.getProjectId(), null, null);

                }

            } else {
                // When the service reports an error during a plain save, the correspondence is
                // still treated as saved and the screen is closed. During a send the user stays on
                // the page.
                if (!isSend) {
                    backControl("Save");
                }
                pd.dismiss();
            }

        } catch (Exception e) {
            Log.d("CorrespondencePage", "getWorkflowTeamStagePropertiesResponse: " + e.getMessage());
        }
    }

    @Override
    public void getWorkflowTeamStagePropertiesResponseError(String errorMessage) {
        try {
            pd.dismiss();
        } catch (Exception e) {
            Log.d("CorrespondencePage", "getWorkflowTeamStagePropertiesResponseError: " + e.getMessage());
        }
    }

    @Override
    public void getWorkflowResourceResponse(WorkflowResourceResponse response) {
        try {
            if (commonService.showError(response.getErrorMsg(), this)) {
                // Both lists are cleared before refilling so that a repeated response does not add
                // its entries twice.
                workflowResourceListGlobal.clear();
                allWorkflowResourceGlobal.clear();

                // Only resources of the first stage go into workflowResourceListGlobal. The
                // complete list is kept separately in allWorkflowResourceGlobal.
                for (int i = 0; i < response.getWorkflowResourceList().size(); i++) {
                    if (response.getWorkflowResourceList().get(i).getStageId() == firstWorkflowStageId) {
                        workflowResourceListGlobal.add(response.getWorkflowResourceList().get(i));
                    }
                }

                allWorkflowResourceGlobal.addAll(response.getWorkflowResourceList());

                List<Integer> workflowTeamIdList = new ArrayList<>();
                if (projectWorkflowTeamId > 1) {
                    workflowTeamIdList.add(projectWorkflowTeamId);
                } else {
                    workflowTeamIdList.add(sharedpreferences.getInt("Add Document Workflow Team Id", -1));
                }

                WorkflowPresenter workflowPresenter = new WorkflowPresenter(this);
                workflowPresenter.getWorkflowTeamDetails(workflowTeamIdList);


            } else {
                if (!isSend) {
                    backControl("Save");
                }
                pd.dismiss();
            }
        } catch (Exception e) {
            Log.d("CorrespondencePage", "getWorkflowResourceResponseCondition: " + e.getMessage());
        }
    }

    @Override
    public void getWorkflowResourceResponseError(String errorMessage) {
        try {
            pd.dismiss();
        } catch (Exception e) {
            Log.d("CorrespondencePage", "getWorkflowResourceResponseError: " + e.getMessage());
        }
    }

    @Override
    public void getWorkFlowTeamResponse(WorkflowTeamResponse response) {

        try {
            if (commonService.showError(response.getErrorMsg(), this)) {

                int bypassFirstStage;
                // Only the first team in the list is read. The request in
                // getWorkflowResourceResponse asks for exactly one team id.
                bypassFirstStage = response.getWorkflowTeamList().get(0).getBypassFirstStageOnStart();

                if (sharedpreferences.getInt("Add Document CanAdOwnerAsFirstStageResource", 0) == 1
                        || bypassFirstStage == 1) {
                    int i;
                    // Add the logged-in user to the first stage unless already present
                    for (i = 0; i < workflowResourceListGlobal.size(); i++) {
                        // When an entry has a sequence, it only counts as the user's own entry if
                        // that sequence is 2. Entries without a sequence match on login name
                        // alone.
                        if (workflowResourceListGlobal.get(i).getSequence() != null) {
                            if (workflowResourceListGlobal.get(i).getLoginName().equals(sharedpreferences.getString("Login", ""))
                                    && workflowResourceListGlobal.get(i).getSequence() == 2) {
                                break;
                            }
                        } else {
                            if (workflowResourceListGlobal.get(i).getLoginName().equals(sharedpreferences.getString("Login", ""))) {
                                break;
                            }
                        }
                    }

                    // i only equals the size when the loop finished without a break, meaning no
                    // matching entry for the logged-in user was found.
                    if (i == workflowResourceListGlobal.size()) {
                        WorkflowResource workflowResource = new WorkflowResource();
                        workflowResource.setLoginName(sharedpreferences.getString("Login", null));
                        workflowResource.setResourceType(2);
                        workflowResource.setStageId(firstWorkflowStageId);
                        workflowResource.setSequence(null);
                        workflowResourceListGlobal.add(workflowResource);
                    }
                }
                // This is true whenever a team id above 1 exists and the stored Can Start Workflow
                // flag is 1. It is used further down to tell "workflow required but no first-stage
                // resources" apart from "no workflow to start".
                boolean workflowCancelled = false;
                if ((projectWorkflowTeamId > 1) && (sharedpreferences.getInt("Add Document Can Start Workflow", 0) == 1)) {
                    workflowCancelled = true;
                } else if ((sharedpreferences.getInt("Add Document Workflow Team Id", -1) > 1) && (sharedpreferences.getInt("Add Document Can Start Workflow", 0) == 1)) {
                    workflowCancelled = true;
                }
                // Starting the workflow needs all three: a team, at least one first-stage resource
                // and the Can Start Workflow flag. The project team id wins over the stored
                // genealogy team id, as everywhere else in this chain.
                if (projectWorkflowTeamId > 1 && workflowResourceListGlobal.size() > 0 && sharedpreferences.getInt("Add Document Can Start Workflow", 0) == 1) {

                    List<PreValidatedWorkflowOperationObjectInfo> preValidatedWorkflowOperationObjectList;
                    preValidatedWorkflowOperationObjectList = new ArrayList<>();

                    PreValidatedWorkflowOperationObjectInfo workflowObject = new PreValidatedWorkflowOperationObjectInfo();
                    if (operation.equalsIgnoreCase("edit")) {
                        workflowObject.setObjectId(documentId);
                    } else {
                        // In Add mode the new document's id comes from the first entry of the
                        // add-document response, so that response must be stored and non-empty by
                        // now. In Edit mode the existing documentId is used instead.
                        workflowObject.setObjectId(addDocumentResponseGlobal.getAddDocumentInfo().
                                get(0).getDocumentId());
                    }
                    workflowObject.setStageId(firstWorkflowStageId);
                    workflowObject.setWorkflowTeamId(projectWorkflowTeamId);
                    preValidatedWorkflowOperationObjectList.add(workflowObject);

                    WorkflowPresenter workflowPresenter = new WorkflowPresenter(CorrespondencePage.this);
                    workflowPresenter.getWorkflowRoutingMessagesPre(EnumeratorValues.ObjectType.DOCUMENT.getObjectType(),
                            preValidatedWorkflowOperationObjectList, EnumeratorValues.Operations.Assign.getOperations(),
                            null);
                    pd.show();
                } else if (sharedpreferences.getInt("Add Document Workflow Team Id", -1) > 1 && workflowResourceListGlobal.size() > 0
                        && sharedpreferences.getInt("Add Document Can Start Workflow", 0) == 1) {

                    List<PreValidatedWorkflowOperationObjectInfo> preValidatedWorkflowOperationObjectList;
                    preValidatedWorkflowOperationObjectList = new ArrayList<>();

                    PreValidatedWorkflowOperationObjectInfo workflowObject = new PreValidatedWorkflowOperationObjectInfo();
                    if (operation.equalsIgnoreCase("edit")) {
                        workflowObject.setObjectId(documentId);
                    } else {
                        workflowObject.setObjectId(addDocumentResponseGlobal.getAddDocumentInfo().
                                get(0).getDocumentId());
                    }
                    workflowObject.setStageId(firstWorkflowStageId);
                    workflowObject.setWorkflowTeamId(sharedpreferences.getInt("Add Document Workflow Team Id", -1));
                    preValidatedWorkflowOperationObjectList.add(workflowObject);

                    WorkflowPresenter workflowPresenter = new WorkflowPresenter(CorrespondencePage.this);
                    workflowPresenter.getWorkflowRoutingMessagesPre(EnumeratorValues.ObjectType.DOCUMENT.getObjectType(),
                            preValidatedWorkflowOperationObjectList, EnumeratorValues.Operations.Assign.getOperations(),
                            null);
                    pd.show();
                } else if (workflowCancelled && workflowResourceListGlobal.size() == 0) {

                    pd.dismiss();

                    CustomHtmlDialog customHtmlDialog = new CustomHtmlDialog(CorrespondencePage.this,
                            getString(R.string.Str_Workflow_Cannot_Be_Started_Without_Assigning_Resources_To_The_First_Stage));
                    customHtmlDialog.setCanceledOnTouchOutside(false);
                    customHtmlDialog.setCancelable(false);
                    customHtmlDialog.show();
                    // The listener is attached after show. Leaving the screen happens only when
                    // the user confirms the dialog.
                    customHtmlDialog.setCustomHtmlDialogListener(() -> {
                        commonService.showToast(getString(R.string.Str_Correspondence_Saved_Successfully), CorrespondencePage.this);
                        backControl("Save");
                    });

                    // The send state is reset right after the dialog is shown, before the user
                    // taps it, so the next send starts from scratch whatever the user does.
                    isSend = false;
                    workflowEnabled = false;
                    startSendCalled = false;
                    sendVia = "";

                } else {
                    pd.dismiss();
                    if (!isSend) {
                        commonService.showToast(getString(R.string.Str_Correspondence_Saved_Successfully), CorrespondencePage.this);
                        backControl("Save");

                    // If Send was called, send the document to the resources
                    } else {
                        // On an explicit send the Can Start Workflow flag is not checked. A team
                        // with first-stage resources is enough to request the routing messages.
                        if ((projectWorkflowTeamId > 1) && (workflowResourceListGlobal.size() > 0)) {

                            List<PreValidatedWorkflowOperationObjectInfo> preValidatedWorkflowOperationObjectList;
                            preValidatedWorkflowOperationObjectList = new ArrayList<>();

                            PreValidatedWorkflowOperationObjectInfo workflowObject = new PreValidatedWorkflowOperationObjectInfo();
                            if (operation.equalsIgnoreCase("edit")) {
                                workflowObject.setObjectId(documentId);
                            } else {
                                workflowObject.setObjectId(addDocumentResponseGlobal.getAddDocumentInfo().
                                        get(0).getDocumentId());
                            }
                            workflowObject.setStageId(firstWorkflowStageId);
                            workflowObject.setWorkflowTeamId(projectWorkflowTeamId);
                            preValidatedWorkflowOperationObjectList.add(workflowObject);

                            WorkflowPresenter workflowPresenter = new WorkflowPresenter(CorrespondencePage.this);
                            workflowPresenter.getWorkflowRoutingMessagesPre(EnumeratorValues.ObjectType.DOCUMENT.getObjectType(),
                                    preValidatedWorkflowOperationObjectList, EnumeratorValues.Operations.Assign.getOperations(),
                                    null);
                            pd.show();
                        } else if ((sharedpreferences.getInt("Add Document Workflow Team Id", -1) > 1) && (workflowResourceListGlobal.size() > 0)) {

                            List<PreValidatedWorkflowOperationObjectInfo> preValidatedWorkflowOperationObjectList;
                            preValidatedWorkflowOperationObjectList = new ArrayList<>();

                            PreValidatedWorkflowOperationObjectInfo workflowObject = new PreValidatedWorkflowOperationObjectInfo();
                            if (operation.equalsIgnoreCase("edit")) {
                                workflowObject.setObjectId(documentId);
                            } else {
                                workflowObject.setObjectId(addDocumentResponseGlobal.getAddDocumentInfo().
                                        get(0).getDocumentId());
                            }
                            workflowObject.setStageId(firstWorkflowStageId);
                            workflowObject.setWorkflowTeamId(sharedpreferences.getInt("Add Document Workflow Team Id", -1));
                            preValidatedWorkflowOperationObjectList.add(workflowObject);

                            WorkflowPresenter workflowPresenter = new WorkflowPresenter(CorrespondencePage.this);
                            workflowPresenter.getWorkflowRoutingMessagesPre(EnumeratorValues.ObjectType.DOCUMENT.getObjectType(),
                                    preValidatedWorkflowOperationObjectList, EnumeratorValues.Operations.Assign.getOperations(),
                                    null);
                            pd.show();
                        } else if ((workflowResourceListGlobal.size() == 0)) {

                            pd.dismiss();

                            CustomHtmlDialog customHtmlDialog = new CustomHtmlDialog(CorrespondencePage.this,
                                    getString(R.string.Str_Workflow_Cannot_Be_Started_Without_Assigning_Resources_To_The_First_Stage));
                            customHtmlDialog.setCanceledOnTouchOutside(false);
                            customHtmlDialog.setCancelable(false);
                            customHtmlDialog.show();
                            customHtmlDialog.setCustomHtmlDialogListener(() -> {
                                commonService.showToast(getString(R.string.Str_Correspondence_Saved_Successfully), CorrespondencePage.this);
                                backControl("Save");
                            });

                            isSend = false;
                            workflowEnabled = false;
                            startSendCalled = false;
                            sendVia = "";

                        }
                    }
                }
            } else {
                pd.dismiss();
            }

        } catch (Exception e) {
            Log.d("CorrespondencePage", "getWorkFlowTeamResponse: " + e.getMessage());
        }
    }

    @Override
    public void getWorkflowTeamError(String errorMessage) {

        try {
            pd.dismiss();
        } catch (Exception e) {
            Log.d("CorrespondencePage", "getWorkflowTeamError: " + e.getMessage());
        }

    }

}
