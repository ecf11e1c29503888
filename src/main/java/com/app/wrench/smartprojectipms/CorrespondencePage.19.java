package com.app.wrench.smartprojectipms;

import android.content.SharedPreferences;
import android.util.Log;
import android.view.View;

import androidx.appcompat.widget.PopupMenu;

import com.app.wrench.smartprojectipms.Enumeratorhandler.EnumeratorValues;
import com.app.wrench.smartprojectipms.TokenAutoComplete.CorrespondenceManage.PersonCorrespondence;
import com.app.wrench.smartprojectipms.TokenAutoComplete.TokenCompleteTextView;
import com.app.wrench.smartprojectipms.interfaces.CustomHtmlDialogListener;
import com.app.wrench.smartprojectipms.interfaces.OnMultipleFileUploaded;
import com.app.wrench.smartprojectipms.model.Documents.AddDocumentResponse;
import com.app.wrench.smartprojectipms.model.Documents.AddDocumentResponseInfo;
import com.app.wrench.smartprojectipms.model.Documents.AssociatedDocumentDetails;
import com.app.wrench.smartprojectipms.model.Documents.GetModuleRestrictedFileTypeResponse;
import com.app.wrench.smartprojectipms.model.Documents.ModuleRestrictedFileType;
import com.app.wrench.smartprojectipms.model.WorkFlow.AssignWorkflowDetails;
import com.app.wrench.smartprojectipms.model.WorkFlow.AssignWorkflowResponse;
import com.app.wrench.smartprojectipms.model.WorkFlow.PreValidatedWorkflowOperationResponse;
import com.app.wrench.smartprojectipms.model.WorkFlow.RoutingMessages;
import com.app.wrench.smartprojectipms.model.WorkFlow.RoutingMessagesList;
import com.app.wrench.smartprojectipms.model.WorkFlow.WorkflowMail;
import com.app.wrench.smartprojectipms.model.WorkFlow.WorkflowResource;
import com.app.wrench.smartprojectipms.model.WorkFlow.WorkflowStageResource;
import com.app.wrench.smartprojectipms.model.project.GenoProjectGenealogyAndWFResponse;
import com.app.wrench.smartprojectipms.model.project.ProjectWf;
import com.app.wrench.smartprojectipms.presenter.WorkflowPresenter;
import com.app.wrench.smartprojectipms.view.CorrespondanceView;
import java.util.ArrayList;
import java.util.List;

/**
 * Screen for a correspondence that chains server callbacks. A file-type restriction check leads to
 * genealogy loading and then external mail. Pre-validation leads to starting the correspondence.
 * Routing messages lead to workflow assignment and then closing the page with "Save".
 */
public class CorrespondencePage extends BaseActivityNavigation implements View.OnClickListener, CorrespondanceView,
        TokenCompleteTextView.TokenListener<PersonCorrespondence>, PopupMenu.OnMenuItemClickListener, OnMultipleFileUploaded, ConnectivityReceiver.ConnectivityReceiverListener, View.OnLongClickListener {

    TransparentProgressDialog pd;
    SharedPreferences sharedpreferences;

    //Global variables
    String operation;
    int documentId;
    int genealogyKey;
    AddDocumentResponse addDocumentResponseGlobal;
    List<WorkflowResource> workflowResourceListGlobal;
    List<WorkflowResource> allWorkflowResourceGlobal;

    List<AssociatedDocumentDetails> associatedDocumentDetailsList;

    Boolean isFinalReleaseStage;
    Boolean isSend;
    String sendVia;
    /**
     * Stage whose resources are left out of the stage resource list and to which the single
     * workflow mail is bound.
     */
    int firstWorkflowStageId;
    /**
     * Filled from the genealogy entry matching genealogyKey. Only values above 1 override the
     * stored default team.
     */
    int projectWorkflowTeamId;

    
    @Override
    public void getWorkflowRoutingMessagesResponse(RoutingMessages routingMessages) {
        try {
            // showError returning true is the go-ahead. Otherwise the progress dialog is closed
            // here, because no further request follows.
            if (commonService.showError(routingMessages.getErrorMsg(), this)) {
                List<AssignWorkflowDetails> assignWorkflowDetails = new ArrayList<>();
                // A team id of 0 or 1 counts as unknown. The preference fallback yields -1 when
                // the key was never stored.
                AssignWorkflowDetails objWorkflowDetail = new AssignWorkflowDetails();

                // Project-specific workflow team when known, otherwise the stored default
                if (projectWorkflowTeamId > 1)
                    objWorkflowDetail.setWorkflowTeamId(projectWorkflowTeamId);
                else
                    objWorkflowDetail.setWorkflowTeamId(sharedpreferences.getInt("Add Document Workflow Team Id", -1));

                objWorkflowDetail.setProcessId(1);
                // New documents take the id from the first entry of the add response, so that
                // response must hold at least one entry.
                if (operation.equalsIgnoreCase("edit"))
                    objWorkflowDetail.setObjectId(documentId);
                else
                    objWorkflowDetail.setObjectId(addDocumentResponseGlobal.getAddDocumentInfo().get(0).getDocumentId());
                objWorkflowDetail.setObjectType(EnumeratorValues.ObjectType.DOCUMENT.getObjectType());
                objWorkflowDetail.setMailRequired(1);//Mail required-Yes
                // Only the first routing message is used. An empty list throws and ends in the
                // catch below, which only logs.
                objWorkflowDetail.setMessageContent(routingMessages.getRoutingMessagesList().get(0).getRouteMessage());
                objWorkflowDetail.setMessageSubjectCcUser(routingMessages.getRoutingMessagesList().get(0).getcCMessage());
                objWorkflowDetail.setMessageSubjectToUser(routingMessages.getRoutingMessagesList().get(0).getRouteSubject());
                assignWorkflowDetails.add(objWorkflowDetail);


                // Resources outside the first workflow stage
                for (int i = 0; i < allWorkflowResourceGlobal.size(); i++) {
                    // Appends to workflowResourceListGlobal and keeps whatever entries it already
                    // holds.
                    if (allWorkflowResourceGlobal.get(i).getStageId() != firstWorkflowStageId)
                        workflowResourceListGlobal.add(allWorkflowResourceGlobal.get(i));

                }

                // Stage resources
                List<WorkflowStageResource> assignWorkflowStageDetails = new ArrayList<>();
                for (int i = 0; i < workflowResourceListGlobal.size(); i++) {
                    WorkflowStageResource objWorkflowStageResource = new WorkflowStageResource();
                    objWorkflowStageResource.setLoginName(workflowResourceListGlobal.get(i).getLoginName());
                    objWorkflowStageResource.setProcessId(1);
                    objWorkflowStageResource.setStageId(workflowResourceListGlobal.get(i).getStageId());
                    objWorkflowStageResource.setResourceType(workflowResourceListGlobal.get(i).getResourceType());
                    objWorkflowStageResource.setSequence(workflowResourceListGlobal.get(i).getSequence());
                    assignWorkflowStageDetails.add(objWorkflowStageResource);

                }

                //Mail content
                List<WorkflowMail> workflowMailDetails = new ArrayList<>();
                WorkflowMail objWorkflowMail = new WorkflowMail();
                objWorkflowMail.setMailSubject(routingMessages.getRoutingMessagesList().get(0).getRouteSubject());
                objWorkflowMail.setMailContent(routingMessages.getRoutingMessagesList().get(0).getRouteMessage());
                objWorkflowMail.setProcessId(1);
                // The mail belongs to the first stage, whose resources are excluded from the stage
                // list above.
                objWorkflowMail.setStageId(firstWorkflowStageId);
                workflowMailDetails.add(objWorkflowMail);

                //Assign workflow
                new WorkflowPresenter(this).getAssignWorkflow(assignWorkflowDetails, assignWorkflowStageDetails, workflowMailDetails);
            } else
                pd.dismiss();
        } catch (Exception ex) {
            Log.d("CorrespondencePage", "getWorkflowRoutingMessagesResponse: " + ex.getMessage());
        }
    }

    /**
     * Error callbacks here only close the progress dialog and show nothing themselves. The page
     * stays open.
     */
    @Override
    public void getWorkflowRoutingMessagesError(String error) {
        try {
            pd.dismiss();          
            
        } catch (Exception ex) {
            Log.d("CorrespondencePage", "getWorkflowRoutingMessagesError: " + ex.getMessage());
        }
    }

    @Override
    public void getAssignWorkflowResponse(AssignWorkflowResponse assignWorkflowResponse) {
        try {
            pd.dismiss();
            // A null error list means success. A non-empty list is shown as HTML, but the save
            // still completes. An empty list also counts as success.
            if (assignWorkflowResponse.getErrorMsg() == null) {
                
                if (isSend)
                    commonService.showToast(getString(R.string.Str_Correspondence_Saved_Successfully_And_Workflow_Started), this);
                else
                    commonService.showToast(getString(R.string.Str_Correspondence_Saved_Successfully_And_Workflow_Started), this);
                backControl("Save");
            } else if (assignWorkflowResponse.getErrorMsg().size() > 0) {
                String errorMessage = "";
                for (int i = 0; i < assignWorkflowResponse.getErrorMsg().size(); i++) {
                    // Messages are joined with no separator, so each should carry its own HTML
                    // line breaks.
                    errorMessage += assignWorkflowResponse.getErrorMsg().get(i);

                }
                // If every message is empty, no dialog appears and the page stays open.
                if (!errorMessage.equalsIgnoreCase("")) {
                    CustomHtmlDialog customHtmlDialog = new CustomHtmlDialog(this, errorMessage);
                    customHtmlDialog.setCancelable(false);
                    customHtmlDialog.setCanceledOnTouchOutside(false);
                    customHtmlDialog.show();
                    // Leaving the page waits until the non-cancelable dialog is closed through its
                    // own control.
                    customHtmlDialog.setCustomHtmlDialogListener(() -> {
                        commonService.showToast(getString(R.string.Str_Correspondence_Saved_Successfully), this);
                        backControl("Save");
                    });

                }
            } else {
                commonService.showToast(getString(R.string.Str_Workflow_Assigned_Successfully), this);
                backControl("Save");
            }
        } catch (Exception ex) {
            Log.d("CorrespondencePage", "getAssignWorkflowResponse: " + ex.getMessage());
        }
    }

    @Override
    public void getAssignWorkflowResponseError(String error) {
        try {
            pd.dismiss();           
            
        } catch (Exception ex) {
            Log.d("CorrespondencePage", "getAssignWorkflowResponseError: " + ex.getMessage());
        }
    }   

    @Override
    public void getPreValidateWorkflowResponse(PreValidatedWorkflowOperationResponse preValidatedWorkflowResponse) {
        try {
            if (commonService.showError(preValidatedWorkflowResponse.getErrorMsg(), this)) {
                // A false flag leaves isFinalReleaseStage at its earlier value rather than
                // resetting it.
                if (preValidatedWorkflowResponse.getShowOptionComplete())
                    isFinalReleaseStage = true;

                // Passing pre-validation switches to send mode before the correspondence is
                // started.
                sendVia = "Send to recipients";
                isSend = true;
                startCorrespondence();
            } else
                pd.dismiss();
        } catch (Exception ex) {
            Log.d("CorrespondencePage", "getPreValidateWorkflowResponse: " + ex.getMessage());
        }

    }

    @Override
    public void getPreValidateWorkflowResponse(String error) {
        try {
            pd.dismiss();          
            
        } catch (Exception ex) {
            Log.d("CorrespondencePage", "getPreValidateWorkflowResponse: " + ex.getMessage());
        }
    }   

    @Override
    public void getGenoProjectGenealogyAndWFResponse(GenoProjectGenealogyAndWFResponse genoProjectGenealogyAndWFResponse, String actionType) {
        try {
            pd.dismiss();
            if (commonService.showError(genoProjectGenealogyAndWFResponse.getErrorMsg(), this)) {
                if (genoProjectGenealogyAndWFResponse.getProjectGenealogyAndWFDetails().size() > 0) {
                    for (int i = 0; i < genoProjectGenealogyAndWFResponse.getProjectGenealogyAndWFDetails().size(); i++) {
                        // The last matching genealogy entry wins. With no match,
                        // projectWorkflowTeamId keeps its previous value.
                        if (genoProjectGenealogyAndWFResponse.getProjectGenealogyAndWFDetails().get(i).getGenoKey() == genealogyKey)
                            projectWorkflowTeamId = genoProjectGenealogyAndWFResponse.getProjectGenealogyAndWFDetails().get(i).getWfTeamId();
                    }
                }
                // Reached only when showError allows it, even when the details list is empty.
                loadExternalMail();
            }
        } catch (Exception ex) {
            Log.d("CorrespondencePage", "getGenoProjectGenealogyAndWFResponse: " + ex.getMessage());
        }
    }

    @Override
    public void getGenoProjectGenealogyAndWFResponseError(String error) {
        try {
            pd.dismiss();          
            
        } catch (Exception ex) {
            Log.d("CorrespondencePage", "getGenoProjectGenealogyAndWFResponseError: " + ex.getMessage());
        }
    }

    @Override
    public void getModuleRestrictedFileTypeResponse(GetModuleRestrictedFileTypeResponse getModuleRestrictedFileTypeResponse) {
        try {
            pd.dismiss();
            if (commonService.showError(getModuleRestrictedFileTypeResponse.getErrorMsg(), this)) {

                Log.d("CorrespondencePage", "getModuleRestrictedFileTypeResponse: "+associatedDocumentDetailsList);
                // A null or empty restriction list means nothing is blocked, so loading continues
                // directly.
                if (getModuleRestrictedFileTypeResponse.getRestrictedFileTypeDetails() == null)
                    loadGenealogyData();
                else if (getModuleRestrictedFileTypeResponse.getRestrictedFileTypeDetails().size() == 0)
                    loadGenealogyData();
                else {
                    String uniqueID = "";
                    String alterText = "";
                    for (int i = 0; i < associatedDocumentDetailsList.size(); i++) {
                        for (int j = 0; j < getModuleRestrictedFileTypeResponse.getRestrictedFileTypeDetails().size(); j++) {
                            Log.d("CorrespondencePage", "getModuleRestrictedFileTypeResponse: "+associatedDocumentDetailsList.get(i).getFileName().substring(associatedDocumentDetailsList.get(i).getFileName().lastIndexOf(".")+1,associatedDocumentDetailsList.get(i).getFileName().length()));
                            // The extension here keeps its dot, so "report.PDF" gives ".PDF",
                            // which is compared case-insensitively with getFileType. A name with
                            // no dot makes lastIndexOf return -1 and substring throw, which ends
                            // in the catch below.
                            if ((associatedDocumentDetailsList.get(i).getFileName().substring(associatedDocumentDetailsList.get(i).getFileName().lastIndexOf("."),associatedDocumentDetailsList.get(i).getFileName().length())).equalsIgnoreCase(getModuleRestrictedFileTypeResponse.getRestrictedFileTypeDetails().get(j).getFileType())) {
                                if (getModuleRestrictedFileTypeResponse.getRestrictedFileTypeDetails().get(j).getIsModuleRestrictionExists() == 0)
                                    alterText = MyApplication.getAppContext().getString(R.string.str_global_restriction);

                                else if (getModuleRestrictedFileTypeResponse.getRestrictedFileTypeDetails().get(j).getIsModuleRestrictionExists() == 1)
                                    alterText = MyApplication.getAppContext().getString(R.string.str_module_restriction_correspondence);

                                // One block is added per matching file type. A file that matches
                                // several entries is listed several times.
                                uniqueID = uniqueID + "<br><b><u>" + associatedDocumentDetailsList.get(i).getFileName() + "</u></b><br><br>" + alterText + "<br><br>";
                            }

                        }
                    }
                    // Any match stops the flow. Closing the dialog does nothing, so the user must
                    // remove the listed files and try again.
                    if (!uniqueID.equalsIgnoreCase("")) {
                        String strImmutable=uniqueID+ "<br>" +
                                getString(R.string.str_remove_restricted_files_and_try_again);
                        
                        CustomHtmlDialog customHtmlDialog = new CustomHtmlDialog(this, strImmutable);
                        customHtmlDialog.show();
                        customHtmlDialog.setCustomHtmlDialogListener(new CustomHtmlDialogListener() {
                            @Override
                            public void customHtmlDiloagClosed() {
                            }
                        });
                    } else {
                        loadGenealogyData();
                    }
                }
            }
        } catch (Exception ex) {
            Log.d("CorrespondencePage", "getModuleRestrictedFileTypeResponse: " + ex.getMessage());
        }
    }

    @Override
    public void getModuleRestrictedFileTypeResponseError(String error) {
        try {
            pd.dismiss();          
            
        } catch (Exception ex) {
            Log.d("CorrespondencePage", "getModuleRestrictedFileTypeResponseError: " + ex.getMessage());
        }
    }

}
