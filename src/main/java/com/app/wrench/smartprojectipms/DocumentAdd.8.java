package com.app.wrench.smartprojectipms;

import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import com.app.wrench.smartprojectipms.customDataClasses.ProjectDetails;
import com.app.wrench.smartprojectipms.interfaces.CustomHtmlDialogListener;
import com.app.wrench.smartprojectipms.model.Documents.DocumentNumberGenerationFieldsResponse;
import com.app.wrench.smartprojectipms.model.NumberGeneration.GetDeletedNumbersResponse;
import com.app.wrench.smartprojectipms.model.Utilities.LifeCycleStatusList;
import com.app.wrench.smartprojectipms.model.Wbs.TaskBasicDetailsResponse;
import com.app.wrench.smartprojectipms.model.WorkFlow.HasWFResponse;
import com.app.wrench.smartprojectipms.model.WorkFlow.WorkflowTeamResponse;
import com.app.wrench.smartprojectipms.model.project.GenoProjectGenealogyAndWFResponse;
import com.app.wrench.smartprojectipms.presenter.DocumentAddPresenter;
import com.app.wrench.smartprojectipms.presenter.WorkflowPresenter;
import com.app.wrench.smartprojectipms.view.DocumentAddView;
import com.app.wrench.smartprojectipms.view.ReverseMappingView;
import java.util.List;

/**
 * Each callback catches and logs its own exceptions, so a malformed response ends that step
 * without crashing the activity.
 */
public class DocumentAdd extends BaseActivityNavigation implements DocumentAddView, ReverseMappingView, View.OnClickListener {
    int objectType;
    TransparentProgressDialog pd;
    DocumentAddPresenter documentAddPresenter;
    String destination;
    int geno_key;
    /**
     * templateIdDummy stays -1 unless set elsewhere and is what getLoadNumberingBlocksPre
     * receives.
     */
    int templateIdDummy = -1, taskId;

    /**
     * 0 means no workflow team has been resolved for this document.
     */
    int projectWorkflowTeamId = 0;
    int bypassFirstStageOnStart = 0;
    List<LifeCycleStatusList> lifeCycleStatusListListtemp;
    CommonService commonService;

    DocumentNumberGenerationFieldsResponse documentNumberGenerationFieldsResponse;

    SharedPreferences sharedpreferences;
    SharedPreferences.Editor editor;

    private CheckBox chk_start_workflow;

    GetDeletedNumbersResponse getDeletedNumbersResponse;
    boolean state = false;

    @Override
    public void getGenoProjectGenealogyAndWFResponse(GenoProjectGenealogyAndWFResponse genoProjectGenealogyAndWFResponse, String fromMethod) {
        try {
            // The dialog is dismissed first, so the spinner closes even when showError reports an
            // error or a later step throws.
            pd.dismiss();
            if(commonService.showError(genoProjectGenealogyAndWFResponse.getErrorMsg(), DocumentAdd.this)) {
                if (genoProjectGenealogyAndWFResponse.getProjectGenealogyAndWFDetails().size() > 0) {
                    // Prefer the workflow team whose issue purpose matches the first life cycle status,
                    // otherwise fall back to the entry without an issue purpose.
                    boolean orCreated = false;
                    // The loop does not break, so when several entries match geno_key and the
                    // first life cycle status code, the last one sets projectWorkflowTeamId.
                    for(int i = 0; i < genoProjectGenealogyAndWFResponse.getProjectGenealogyAndWFDetails().size(); i++){
                        if(genoProjectGenealogyAndWFResponse.getProjectGenealogyAndWFDetails().get(i).getGenoKey() == geno_key){
                            // The size check keeps get(0) off an empty status list, and the null
                            // check keeps equals off a missing issue purpose code.
                            if(lifeCycleStatusListListtemp.size() > 0 && genoProjectGenealogyAndWFResponse.getProjectGenealogyAndWFDetails().get(i).getIssuePurposeode() != null && genoProjectGenealogyAndWFResponse.getProjectGenealogyAndWFDetails().get(i).getIssuePurposeode().equals(lifeCycleStatusListListtemp.get(0).getLCSCode())){
                                orCreated = true;
                                projectWorkflowTeamId = genoProjectGenealogyAndWFResponse.getProjectGenealogyAndWFDetails().get(i).getWfTeamId();
                            }
                        }
                    }
                    // This second pass runs only when the first pass found no matching issue
                    // purpose. Among entries for geno_key, the last one with issue purpose id 0
                    // wins. If neither pass matches, projectWorkflowTeamId keeps its earlier
                    // value.
                    for(int i = 0; i < genoProjectGenealogyAndWFResponse.getProjectGenealogyAndWFDetails().size(); i++){
                        if(genoProjectGenealogyAndWFResponse.getProjectGenealogyAndWFDetails().get(i).getGenoKey() == geno_key){
                            if(genoProjectGenealogyAndWFResponse.getProjectGenealogyAndWFDetails().get(i).getIssuePurposeID() == 0 && !orCreated){
                                projectWorkflowTeamId = genoProjectGenealogyAndWFResponse.getProjectGenealogyAndWFDetails().get(i).getWfTeamId();
                            }
                        }
                    }
                }
                // Other fromMethod values only update projectWorkflowTeamId and leave the checkbox
                // and team request alone.
                if(fromMethod.equalsIgnoreCase("load") || fromMethod.equalsIgnoreCase("project")) {
                    // A missing preference reads as 0, so the checkbox is hidden only when neither
                    // the project nor the stored preference supplies a workflow team.
                    if(projectWorkflowTeamId == 0 && sharedpreferences.getInt("Add Document Workflow Team Id", 0)==0){
                        chk_start_workflow.setVisibility(View.GONE);
                    }
                    else {
                        chk_start_workflow.setVisibility(View.VISIBLE);
                        WorkflowPresenter workflowPresenter = new WorkflowPresenter(DocumentAdd.this);
                        // A team found in the project genealogy takes precedence over the stored
                        // preference. In this branch the stored id is non-zero, so the -1 default
                        // is not used.
                        if(projectWorkflowTeamId == 0)
                            workflowPresenter.sendGetWorkflowTeamPre(0, sharedpreferences.getInt("Add Document Workflow Team Id", -1), "Document Add", null);
                        else
                            workflowPresenter.sendGetWorkflowTeamPre(0, projectWorkflowTeamId, "Document Add", null);

                        // The dialog is closed again by getWorkFlowTeamResponse or
                        // getWorkflowTeamError.
                        pd.show();
                    }
                }
            }
        } catch (Exception e) {
            Log.d("DocumentAdd", "getGenoProjectGenealogyAndWFResponse: " + e.getMessage());
        }
    }

    @Override
    public void getGenoProjectGenealogyAndWFResponseError(String error) {
        try {
            pd.dismiss();
        } catch (Exception e) {
            Log.d("DocumentAdd", "getGenoProjectGenealogyAndWFResponseError: " + e.getMessage());
        }
    }

    @Override
    public void getHasWorkflowResponse(HasWFResponse hasWFResponse) {
        try {
            pd.dismiss();
            if(commonService.showError(hasWFResponse.getErrorMsg(), DocumentAdd.this)) {
                // With destination "Link", an existing workflow team (non-zero id) clears the
                // stored workflow settings instead of loading workflow resources. Every other
                // destination always loads them.
                if (destination.equalsIgnoreCase("Link")) {
                    if (hasWFResponse.getWFTeamId() == 0) {
                        startWorkflowResourceLoading();
                    } else {
                        editor = sharedpreferences.edit();
                        editor.remove("Add Document CanAdOwnerAsFirstStageResource");
                        editor.remove("Add Document Workflow Team Id");
                        editor.apply();
                    }
                } else {
                    startWorkflowResourceLoading();
                }
            }
        } catch (Exception e) {
            Log.d("DocumentAdd", "getHasWorkflowResponse: " + e.getMessage());
        }
    }

    @Override
    public void getHasWorkflowResponseError(String error) {
        try {
            pd.dismiss();
        } catch (Exception e) {
            Log.d("DocumentAdd", "getHasWorkflowResponseError: " + e.getMessage());
        }
    }

    @Override
    public void getWorkFlowTeamResponse(WorkflowTeamResponse workflowTeamResponse) {
        try {
            pd.dismiss();
            if(commonService.showError(workflowTeamResponse.getErrorMsg(), DocumentAdd.this)) {
                // Only the first team's flag is read. An empty team list throws, is logged, and
                // leaves bypassFirstStageOnStart unchanged.
                bypassFirstStageOnStart = workflowTeamResponse.getWorkflowTeamList().get(0).getBypassFirstStageOnStart();
            }
        } catch (Exception e) {
            Log.d("DocumentAdd", "getWorkFlowTeamResponse: " + e.getMessage());
        }
    }

    @Override
    public void getWorkflowTeamError(String error) {
        try {
            pd.dismiss();
        } catch (Exception e) {
            Log.d("DocumentAdd", "getWorkflowTeamError: " + e.getMessage());
        }
    }

    int projectId = -1;
    List<ProjectDetails> projectDetailsListtemp;
    @Override
    public void getTaskDetailsResponse(TaskBasicDetailsResponse taskBasicDetailsResponse) {
        try {
            String message = "";
            if(taskBasicDetailsResponse.getErrorMsg()!=null) {
                if (taskBasicDetailsResponse.getErrorMsg().size() > 0) {
                    pd.dismiss();
                    for (int i = 0; i < taskBasicDetailsResponse.getErrorMsg().size(); i++) {
                        // Messages are joined with no separator between them.
                        message = message + taskBasicDetailsResponse.getErrorMsg().get(i);
                    }
                    CustomHtmlDialog customHtmlDialog = new CustomHtmlDialog(DocumentAdd.this, message);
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

                            // objectType 1 returns to the task detail screen and 0 to the document
                            // list. Any other value clears the keys and stays on this screen.
                            if(objectType == 1){
                                int taskId = sharedpreferences.getInt("TaskSmartFolderID", -1);
                                String taskName = sharedpreferences.getString("TaskSmartFolderName", "");
                                Intent intent = new Intent(DocumentAdd.this,TaskDetailActivity.class);
                                intent.putExtra("Folder_Number", taskId);
                                // Task_Id takes the field taskId, not the local taskId declared
                                // above it, which holds the smart folder id read from preferences
                                // and is sent as Folder_Number.
                                intent.putExtra("Task_Id", DocumentAdd.this.taskId);
                                intent.putExtra("Folder_Name", taskName);
                                intent.putExtra("From", "Document Add");
                                intent.putExtra("Task_Name", sharedpreferences.getString("NewTaskName_Task_Detail", ""));
                                intent.putExtra("Task_Routing_Id", sharedpreferences.getInt("NewTask_Routing_Id", -1));
                                intent.putExtra("Task_Routing_SubId", sharedpreferences.getInt("NewTask_Routing_Sub_Id", -1));
                                intent.putExtra("Task_Rund_Id", sharedpreferences.getInt("NewTask_Run_Id", -1));
                                startActivity(intent);
                                // The transition override is applied straight after startActivity
                                // so it affects this switch.
                                overridePendingTransition(R.anim.exit2, R.anim.enter2);
                                finish();
                            }

                            if(objectType == 0){
                                int folderNumber = sharedpreferences.getInt("Folder_Number", -1);
                                int folder_Criteria_id = sharedpreferences.getInt("Folder_Criteria_id", -1);
                                String folder_Name = sharedpreferences.getString("Folder_Name", null);
                                Intent intent = new Intent(DocumentAdd.this,DocumentList.class);
                                intent.putExtra("Folder_Name", folder_Name);
                                intent.putExtra("Folder_Number", folderNumber);
                                intent.putExtra("Folder_Criteria_id", folder_Criteria_id);
                                startActivity(intent);
                                overridePendingTransition(R.anim.exit2, R.anim.enter2);
                                finish();
                            }
                        }
                    });
                }
            }
            else{
                // The success path leaves the progress dialog open while the mobile object
                // properties request runs. An empty properties list throws and is only logged.
                projectId = taskBasicDetailsResponse.getTaskBasicProperties().get(0).getOrderID();

                ProjectDetails projectDetails = new ProjectDetails();
                projectDetails.setOrderDescription(taskBasicDetailsResponse.getTaskBasicProperties().get(0).getOrderDescription());
                // ProjectDetails keeps the order id as text, so the int is turned into a string by
                // appending "".
                projectDetails.setOrderId(taskBasicDetailsResponse.getTaskBasicProperties().get(0).getOrderID() + "");
                projectDetails.setOrderNo(taskBasicDetailsResponse.getTaskBasicProperties().get(0).getOrderNo());

                // projectDetailsListtemp must already be non-null here; this appends to it and
                // does not replace it.
                projectDetailsListtemp.add(projectDetails);

                documentAddPresenter = new DocumentAddPresenter(DocumentAdd.this);
                documentAddPresenter.getMobileObjectPropertiesPre(geno_key);
            }
        } catch (Exception e) {
            Log.d("DocumentAdd", "getTaskDetailsResponse: " + e.getMessage());
        }
    }

    @Override
    public void getTaskDetailsResponseError(String error) {
        try {
            pd.dismiss();
        } catch (Exception e) {
            Log.d("DocumentAdd", "getTaskDetailsResponseError: " + e.getMessage());
        }
    }

    @Override
    public void getDeletedNumbersResponseView(GetDeletedNumbersResponse getDeletedNumbersResponse) {
        try{
            pd.dismiss();
            // A null response changes nothing. A response with a null list is stored but leaves
            // state as it was.
            if(getDeletedNumbersResponse != null) {
                this.getDeletedNumbersResponse = getDeletedNumbersResponse;
                if (getDeletedNumbersResponse.getDeletedNumbers() != null) {
                    if(getDeletedNumbersResponse.getDeletedNumbers().size() == 0){
                        state = false;
                    }
                    else{
                        // state is true only when the server returns at least one deleted number.
                        state = true;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void getDeletedNumbersResponseError(String error) {
        try {
            pd.dismiss();
        } catch (Exception e) {
            Log.d("DocumentAdd", "getDeletedNumbersResponseError: " + e.getMessage());
        }
    }

    @Override
    public void getDocumentNumberGenerationFieldsResponse(DocumentNumberGenerationFieldsResponse documentNumberGenerationFieldsResponse) {
        try {
            // The progress dialog is not dismissed here because the numbering blocks request
            // follows at once.
            this.documentNumberGenerationFieldsResponse = documentNumberGenerationFieldsResponse;
            documentAddPresenter = new DocumentAddPresenter(DocumentAdd.this);
            documentAddPresenter.getLoadNumberingBlocksPre(templateIdDummy);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
