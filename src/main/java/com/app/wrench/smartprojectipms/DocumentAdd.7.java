package com.app.wrench.smartprojectipms;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;

import com.app.wrench.smartprojectipms.Enumeratorhandler.EnumeratorValues;
import com.app.wrench.smartprojectipms.customDataClasses.ProjectDetails;
import com.app.wrench.smartprojectipms.interfaces.CustomHtmlDialogListener;
import com.app.wrench.smartprojectipms.model.Documents.AddDocumentResponse;
import com.app.wrench.smartprojectipms.model.Documents.AddDocumentResponseInfo;
import com.app.wrench.smartprojectipms.model.Utilities.EnableProjectSecurityResponse;
import com.app.wrench.smartprojectipms.model.WorkFlow.AssignWorkflowDetails;
import com.app.wrench.smartprojectipms.model.WorkFlow.AssignWorkflowResponse;
import com.app.wrench.smartprojectipms.model.WorkFlow.DocumentOperationResponse;
import com.app.wrench.smartprojectipms.model.WorkFlow.RoutingMessages;
import com.app.wrench.smartprojectipms.model.WorkFlow.RoutingMessagesList;
import com.app.wrench.smartprojectipms.model.WorkFlow.WFTeamStageProperties;
import com.app.wrench.smartprojectipms.model.WorkFlow.WFTeamStagePropertiesResponse;
import com.app.wrench.smartprojectipms.model.WorkFlow.WorkflowMail;
import com.app.wrench.smartprojectipms.model.WorkFlow.WorkflowResource;
import com.app.wrench.smartprojectipms.model.WorkFlow.WorkflowResourceResponse;
import com.app.wrench.smartprojectipms.model.WorkFlow.WorkflowStageResource;
import com.app.wrench.smartprojectipms.model.project.GetProjectBasicDetailsResponse;
import com.app.wrench.smartprojectipms.model.project.ProjectsBasicDetail;
import com.app.wrench.smartprojectipms.presenter.DocumentAddPresenter;
import com.app.wrench.smartprojectipms.presenter.WorkflowPresenter;
import com.app.wrench.smartprojectipms.view.DocumentAddView;
import com.app.wrench.smartprojectipms.view.ReverseMappingView;
import java.util.ArrayList;
import java.util.List;

/**
 * Screen for adding a document. Server replies arrive through the DocumentAddView and
 * ReverseMappingView callbacks below, and each step starts the next request. Shared preferences
 * carry state between this screen and the screens it returns to.
 */
public class DocumentAdd extends BaseActivityNavigation implements View.OnClickListener, DocumentAddView, ReverseMappingView {
    private CheckBox chk_start_workflow;
    /**
     * -1 until project details arrive.
     */
    int projectId = -1;
    int projectSecurity = 0;
    /**
     * 0 until a stage of type 1 is found.
     */
    int firstWorkflowStageId = 0;
    CommonService commonService;
    DocumentAddPresenter documentAddPresenter;
    List<WFTeamStageProperties> wfTeamStagePropertiesListGlobal;
    List<ProjectDetails> projectDetailsListtemp;
    List<WorkflowResource> workflowResourceListGlobal;
    List<WorkflowResource> allWorkflowResourceGlobal;
    TransparentProgressDialog pd;
    int geno_key, taskId, objectType;
    String from;
    Integer systemIdWorkflow, areaCodeWorkflow;
    SharedPreferences sharedpreferences;
    SharedPreferences.Editor editor;
    /**
     * 0 means no project team, so the stored team id is used instead.
     */
    int projectWorkflowTeamId = 0;
    private AddDocumentResponse addDocumentResponseGlobal;
    Integer projectIdWorkflow;



    @Override
    public void getLinkDocumentLinkDocumentToObjectResponse(DocumentOperationResponse addDocumentToObjectResponse) {
        String status = "";
        // A non-null but empty error list shows nothing and does not navigate. Only the progress
        // dialog is dismissed at the end.
        if (addDocumentToObjectResponse.getErrorMsg() != null) {
            if (addDocumentToObjectResponse.getErrorMsg().size() > 0) {
                for (int i = 0; i < addDocumentToObjectResponse.getErrorMsg().size(); i++) {
                    status += (addDocumentToObjectResponse.getErrorMsg().get(i));

                }
                // This message means the document was added even though linking reported it, so
                // the success text is put in front of it.
                if (status.contains("This task is completed")) {
                    status = getString(R.string.Str_Document_IS_Added_Successfully) + status;
                }

                CustomHtmlDialog customHtmlDialog = new CustomHtmlDialog(this, status);
                customHtmlDialog.setCanceledOnTouchOutside(false);
                customHtmlDialog.setCancelable(false);
                customHtmlDialog.show();
                // Closing this dialog does nothing, so the user stays on this screen.
                customHtmlDialog.setCustomHtmlDialogListener(new CustomHtmlDialogListener() {
                    @Override
                    public void customHtmlDiloagClosed() {

                    }
                });
            }
        } else {
            status = getString(R.string.Str_Document_IS_Added_Successfully);
            commonService.showToast(status,this);
            // Defaults -1 and "" are passed on unchanged when nothing was stored.
            int folderNumber = sharedpreferences.getInt("TaskSmartFolderID", -1);
            String folderName = sharedpreferences.getString("TaskSmartFolderName", "");
            int criteriaId = sharedpreferences.getInt("TaskSmartFolderCriteriaId", -1);
            editor = sharedpreferences.edit();
            // These keys are removed so the next add starts without the previous project-security
            // flag and location.
            editor.remove("DocumentAddProjectEnabled");
            editor.remove("LocationGranted");
            editor.remove("Lattitude");
            editor.remove("Longitude");
            editor.remove("Altitude");
            editor.remove("Address");
            editor.apply();


            // from must be non-null, or equals throws. At most one of the three branches matches.
            // Each branch starts the caller's screen and finishes this one.
            if (from.equals("TaskDetails")) {
                Intent intent = new Intent(DocumentAdd.this, TaskDetailActivity.class);
                intent.putExtra("Folder_Number", folderNumber);
                intent.putExtra("Task_Id", taskId);
                intent.putExtra("Folder_Name", folderName);
                intent.putExtra("From", "Document Add");
                intent.putExtra("Task_Name", sharedpreferences.getString("NewTaskName_Task_Detail", ""));
                intent.putExtra("Task_Routing_Id", sharedpreferences.getInt("NewTask_Routing_Id", -1));
                intent.putExtra("Task_Routing_SubId", sharedpreferences.getInt("NewTask_Routing_Sub_Id", -1));
                intent.putExtra("Task_Rund_Id", sharedpreferences.getInt("NewTask_Run_Id", -1));
                startActivity(intent);
                overridePendingTransition(R.anim.exit2, R.anim.enter2);
                finish();


            }
            if (from.equals("TaskList")) {
                Intent intent = new Intent(DocumentAdd.this, TaskList.class);
                intent.putExtra("Folder_Number", folderNumber);
                intent.putExtra("Folder_Name", folderName);
                intent.putExtra("Folder_Criteria_id", criteriaId);
                startActivity(intent);
                overridePendingTransition(R.anim.exit2, R.anim.enter2);
                finish();
            }
            if (from.equals("Search")) {
                Intent intent = new Intent(DocumentAdd.this, Search.class);
                intent.putExtra("isOpen", 1);
                intent.putExtra("From", "Task");
                startActivity(intent);
                overridePendingTransition(R.anim.exit2, R.anim.enter2);
                finish();
            }
        }
        pd.dismiss();
    }
    @Override
    public void getLinkDocumentLinkDocumentToObjectError(String error) {
        pd.dismiss();
    }

    @Override
    public void getProjectDetailsResponse(GetProjectBasicDetailsResponse getProjectBasicDetailsResponse) {
        String status = "";
        if (getProjectBasicDetailsResponse.getErrorMsg() != null) {
            if (getProjectBasicDetailsResponse.getErrorMsg().size() > 0) {
                pd.dismiss();
                for (int i = 0; i < getProjectBasicDetailsResponse.getErrorMsg().size(); i++) {
                    status += getProjectBasicDetailsResponse.getErrorMsg().get(i);
                }
                CustomHtmlDialog customHtmlDialog = new CustomHtmlDialog(this, status);
                customHtmlDialog.setCancelable(false);
                customHtmlDialog.setCanceledOnTouchOutside(false);
                customHtmlDialog.show();
                customHtmlDialog.setCustomHtmlDialogListener(new CustomHtmlDialogListener() {
                    @Override
                    public void customHtmlDiloagClosed() {
                        editor = sharedpreferences.edit();
                        editor.remove("DocumentAddProjectEnabled");
                        editor.remove("LocationGranted");
                        editor.remove("Lattitude");
                        editor.remove("Longitude");
                        editor.remove("Altitude");
                        editor.remove("Address");
                        editor.apply();
                        // task object
                        if (objectType == 1) {
                            int folderNumber = sharedpreferences.getInt("TaskSmartFolderID", -1);
                            String folderName = sharedpreferences.getString("TaskSmartFolderName", "");

                            Intent intent = new Intent(DocumentAdd.this, TaskDetailActivity.class);
                            intent.putExtra("Folder_Number", folderNumber);
                            intent.putExtra("Task_Id", taskId);
                            intent.putExtra("Folder_Name", folderName);
                            intent.putExtra("From", "Document Add");
                            intent.putExtra("Task_Name", sharedpreferences.getString("NewTaskName_Task_Detail", ""));
                            intent.putExtra("Task_Routing_Id", sharedpreferences.getInt("NewTask_Routing_Id", -1));
                            intent.putExtra("Task_Routing_SubId", sharedpreferences.getInt("NewTask_Routing_Sub_Id", -1));
                            intent.putExtra("Task_Rund_Id", sharedpreferences.getInt("NewTask_Run_Id", -1));
                            startActivity(intent);
                            overridePendingTransition(R.anim.exit2, R.anim.enter2);
                            finish();
                        }
                        // document object
                        if (objectType == 0) {
                            // Document lists are restored from keys other than the task
                            // smart-folder keys used above.
                            int folderNumber = sharedpreferences.getInt("Folder_Number", -1);
                            int FolderCriteriaId = sharedpreferences.getInt("Folder_Criteria_id", -1);

                            // The folder name defaults to null here, not "".
                            String folderName = sharedpreferences.getString("Folder_Name", null);

                            Intent intent = new Intent(DocumentAdd.this, DocumentList.class);
                            intent.putExtra("Folder_Name", folderName);
                            intent.putExtra("Folder_Number", folderNumber);
                            intent.putExtra("Folder_Criteria_id", FolderCriteriaId);
                            startActivity(intent);
                            overridePendingTransition(R.anim.exit2, R.anim.enter2);
                            finish();
                        }
                    }
                });
            }
        } else {
            // Assumes at least one project detail. An empty list throws here, and this method has
            // no catch.
            projectId = getProjectBasicDetailsResponse.getProjectsBasicDetails().get(0).getProjectId();
            ProjectDetails projectDetails = new ProjectDetails();
            projectDetails.setOrderDescription(getProjectBasicDetailsResponse.getProjectsBasicDetails().get(0).getProjectDescription());
            projectDetails.setOrderId("" + getProjectBasicDetailsResponse.getProjectsBasicDetails().get(0).getProjectId());
            projectDetails.setOrderNo(getProjectBasicDetailsResponse.getProjectsBasicDetails().get(0).getProjectNumber());
            projectDetailsListtemp.add(projectDetails);


            // Next step: load the object properties for geno_key.
            documentAddPresenter = new DocumentAddPresenter(this);
            documentAddPresenter.getMobileObjectPropertiesPre(geno_key);
        }
    }

    @Override
    public void getProjectDetailsError(String error) {
        pd.dismiss();
    }
    @Override
    public void getEnabledProjectSecurity(EnableProjectSecurityResponse enableProjectSecurityResponse) {
        // Continues only when showError returns true for this error list.
        if (commonService.showError(enableProjectSecurityResponse.getErrorMsg(), this)) {
            try {
                // Only the value 1 writes the flag. Any other value leaves a flag that is already
                // stored unchanged.
                if (enableProjectSecurityResponse.getEnableProjectSecurity() == 1) {
                    editor = sharedpreferences.edit();
                    editor.putBoolean("DocumentAddProjectEnabled", true);
                    editor.apply();
                }
                projectSecurity = enableProjectSecurityResponse.getEnableProjectSecurity();
                // The dialog is dismissed and shown again around the next request, so it stays
                // visible while the object search runs.
                pd.dismiss();

                documentAddPresenter = new DocumentAddPresenter(this);
                documentAddPresenter.getSearchObjectPre();
                pd.show();
            } catch (Exception ex) {
                Log.d("e", ex.getMessage());
            }
        }
    }

    @Override
    public void getEnableProjectSecurityError(String error) {
        try {
            pd.dismiss();
        } catch (Exception ex) {
            Log.d("e", ex.getMessage());
        }
    }

    @Override
    public void getWorkflowTeamStagePropertiesResponse(WFTeamStagePropertiesResponse getWorkflowTeamStagePropertiesResponse) {
        try {
            if (commonService.showError(getWorkflowTeamStagePropertiesResponse.getErrorMsg(), this)) {
                wfTeamStagePropertiesListGlobal = getWorkflowTeamStagePropertiesResponse.getWFTeamStageProperties();

                // A null stage list is replaced with an empty one, so the loop runs zero times and
                // firstWorkflowStageId keeps its value.
                if (wfTeamStagePropertiesListGlobal == null) {
                    wfTeamStagePropertiesListGlobal = new ArrayList<>();
                }

                for (int i = 0; i < wfTeamStagePropertiesListGlobal.size(); i++) {
                    if (wfTeamStagePropertiesListGlobal.get(i).getStageType() == 1) {
                        // If several stages have type 1, the last one wins. If none does, the id
                        // stays at its previous value, 0 at first. Only resources whose stage id
                        // equals that value are then treated as first-stage.
                        firstWorkflowStageId = wfTeamStagePropertiesListGlobal.get(i).getStageId();
                    }
                }
                WorkflowPresenter workflowPresenter = new WorkflowPresenter(this);
                List<Integer> resourceType = new ArrayList<>();
                // Only resource type 0 is requested.
                resourceType.add(0);
                // A project team id of 0 means no project team is set. The stored team id is used
                // instead, with -1 when none was stored.
                if (projectWorkflowTeamId == 0) {
                    workflowPresenter.getWorkflowResourcesPreForCondition(sharedpreferences.getInt("Add Document Workflow Team Id", -1),
                            EnumeratorValues.ObjectType.DOCUMENT.getObjectType(),
                            resourceType, projectIdWorkflow, areaCodeWorkflow, systemIdWorkflow);
                } else {
                    workflowPresenter.getWorkflowResourcesPreForCondition(projectWorkflowTeamId,
                            EnumeratorValues.ObjectType.DOCUMENT.getObjectType(),
                            resourceType, projectIdWorkflow, areaCodeWorkflow, systemIdWorkflow);
                }
                // The dialog stays up until a later step in the workflow chain dismisses it.
                pd.show();

            } else {
                pd.dismiss();
            }

        } catch (Exception ex) {
            Log.d("DocumentAdd", "getWorkflowTeamStagePropertiesResponse: " + ex.getMessage());
        }
    }

    @Override
    public void getWorkflowTeamStagePropertiesResponseError(String error) {
        try {
            pd.dismiss();
        } catch (Exception ex) {
            Log.d("DocumentAdd", "getWorkflowTeamStagePropertiesResponseError: " + ex.getMessage());
        }
    }

    @Override
    public void getWorkflowResourceResponse(WorkflowResourceResponse getWorkflowResourceResponse) {
        try {
            if (commonService.showError(getWorkflowResourceResponse.getErrorMsg(), this)) {
                // Both lists are cleared so that a repeated response does not add duplicates.
                allWorkflowResourceGlobal.clear();
                workflowResourceListGlobal.clear();
                // Only resources of the first stage go into workflowResourceListGlobal here. The
                // rest are added when the routing messages arrive.
                for (int i = 0; i < getWorkflowResourceResponse.getWorkflowResourceList().size(); i++) {
                    if (getWorkflowResourceResponse.getWorkflowResourceList().get(i).getStageId() == firstWorkflowStageId) {
                        workflowResourceListGlobal.add(getWorkflowResourceResponse.getWorkflowResourceList().get(i));
                    }
                }
                allWorkflowResourceGlobal.addAll(getWorkflowResourceResponse.getWorkflowResourceList());
                // The checkbox is only ever set to checked here, never cleared, so a stored value
                // other than 1 keeps its current state.
                if (sharedpreferences.getInt("Add Document Can Start Workflow", 0) == 1) {
                    chk_start_workflow.setChecked(true);
                }
                chk_start_workflow.setVisibility(View.VISIBLE);
                chk_start_workflow.setEnabled(true);
                WorkflowPresenter getWorkflowTeamPre = new WorkflowPresenter(this);
                List<Integer> workflowTeamId = new ArrayList<>();
                // A project team id of 1 or below falls back to the stored team id here. The
                // resource request above only falls back when the id is exactly 0.
                if (projectWorkflowTeamId > 1) {
                    workflowTeamId.add(projectWorkflowTeamId);
                } else {
                    workflowTeamId.add(sharedpreferences.getInt("Add Document Workflow Team Id", -1));
                }

                // Next step: load the workflow team details. The progress dialog stays shown.
                getWorkflowTeamPre.getWorkflowTeamDetails(workflowTeamId);
            } else {
                pd.dismiss();
            }


        } catch (Exception ex) {
            Log.d("DocumentAdd", "getWorkflowResourceResponse: " + ex.getMessage());
        }
    }

    @Override
    public void getWorkflowResourceResponseError(String error) {
        try {
            pd.dismiss();
        } catch (Exception ex) {
            Log.d("DocumentAdd", "getWorkflowResourceResponseError: " + ex.getMessage());
        }
    }

    @Override
    public void getAssignWorkflowResponse(AssignWorkflowResponse assignWorkflowResponse) {
        try {
            if (commonService.showError(assignWorkflowResponse.getErrorMsg(), this)) {
                // The workflow was assigned, so the add is completed. Nothing is called when
                // showError returns false.
                postAddOperation();
            }
        } catch (Exception ex) {
            Log.d("DocumentAdd", "getAssignWorkflowResponse: " + ex.getMessage());
        }
    }

    @Override
    public void getAssignWorkflowResponseError(String error) {
        try {
            pd.dismiss();
        } catch (Exception ex) {
            Log.d("DocumentAdd", "getAssignWorkflowResponseError: " + ex.getMessage());
        }
    }

    @Override
    public void getWorkflowRoutingMessagesResponse(RoutingMessages getRoutingMessagesResponse) {
        try {
            if (commonService.showError(getRoutingMessagesResponse.getErrorMsg(), this)) {
                List<AssignWorkflowDetails> assignWorkflowDetailsList = new ArrayList<>();
                AssignWorkflowDetails assignWorkflowDetails = new AssignWorkflowDetails();

                // Same team choice as in getWorkflowResourceResponse, so the team whose resources
                // were loaded is the team that gets assigned.
                if (projectWorkflowTeamId > 1) {
                    assignWorkflowDetails.setWorkflowTeamId(projectWorkflowTeamId);
                } else {
                    assignWorkflowDetails.setWorkflowTeamId(sharedpreferences.getInt("Add Document Workflow Team Id", -1));
                }
                // Process id 1 is also used for every stage resource and for the mail below. Keep
                // these three values the same.
                assignWorkflowDetails.setProcessId(1);
                // addDocumentResponseGlobal must already hold the add result, and only its first
                // document is assigned. A null result or an empty list throws into the catch
                // below, which only logs.
                assignWorkflowDetails.setObjectId(addDocumentResponseGlobal.getAddDocumentInfo().get(0).getDocumentId());
                assignWorkflowDetails.setObjectType(EnumeratorValues.ObjectType.DOCUMENT.getObjectType());
                // Mail is required, so the workflow mail built below is sent with the assignment.
                assignWorkflowDetails.setMailRequired(1);
                // Only the first routing message is used. An empty message list throws into the
                // catch below.
                assignWorkflowDetails.setMessageContent(getRoutingMessagesResponse.getRoutingMessagesList().get(0).getRouteMessage());
                assignWorkflowDetails.setMessageSubjectCcUser(getRoutingMessagesResponse.getRoutingMessagesList().get(0).getcCMessage());
                assignWorkflowDetails.setMessageSubjectToUser(getRoutingMessagesResponse.getRoutingMessagesList().get(0).getRouteSubject());
                assignWorkflowDetailsList.add(assignWorkflowDetails);

                for (int i = 0; i < allWorkflowResourceGlobal.size(); i++) {
                    // The first-stage resources were already placed in this list by
                    // getWorkflowResourceResponse. This loop appends the resources of every other
                    // stage after them, so first-stage resources always come first in the
                    // assignment sent below.
                    if (allWorkflowResourceGlobal.get(i).getStageId() != firstWorkflowStageId) {
                        workflowResourceListGlobal.add(allWorkflowResourceGlobal.get(i));
                    }
                }
                List<WorkflowStageResource> workflowStageResourceList = new ArrayList<>();
                for (int i = 0; i < workflowResourceListGlobal.size(); i++) {
                    WorkflowStageResource workflowStageResource = new WorkflowStageResource();
                    workflowStageResource.setLoginName(workflowResourceListGlobal.get(i).getLoginName());
                    workflowStageResource.setProcessId(1);
                    workflowStageResource.setStageId(workflowResourceListGlobal.get(i).getStageId());
                    workflowStageResource.setResourceType(workflowResourceListGlobal.get(i).getResourceType());
                    workflowStageResource.setSequence(workflowResourceListGlobal.get(i).getSequence());
                    workflowStageResourceList.add(workflowStageResource);
                }
                List<WorkflowMail> workflowMailList = new ArrayList<>();
                WorkflowMail workflowMail = new WorkflowMail();
                workflowMail.setMailSubject(getRoutingMessagesResponse.getRoutingMessagesList().get(0).getRouteSubject());
                workflowMail.setMailContent(getRoutingMessagesResponse.getRoutingMessagesList().get(0).getRouteMessage());
                workflowMail.setProcessId(1);
                // The mail is tied to the first stage only.
                workflowMail.setStageId(firstWorkflowStageId);
                workflowMailList.add(workflowMail);
                WorkflowPresenter workflowPresenter = new WorkflowPresenter(this);
                workflowPresenter.getAssignWorkflow(assignWorkflowDetailsList, workflowStageResourceList, workflowMailList);


            } else {
                pd.dismiss();
            }

        } catch (Exception ex) {
            Log.d("DocumentAdd", "getWorkflowRoutingMessagesResponse: " + ex.getMessage());
        }
    }

    @Override
    public void getWorkflowRoutingMessagesError(String error) {
        try {
            pd.dismiss();
        } catch (Exception ex) {
            Log.d("DocumentAdd", "getWorkflowRoutingMessagesError: " + ex.getMessage());
        }
    }
}
