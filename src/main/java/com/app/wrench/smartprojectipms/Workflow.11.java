package com.app.wrench.smartprojectipms;

import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import com.app.wrench.smartprojectipms.customDataClasses.NucleusCustomClass;
import com.app.wrench.smartprojectipms.customDataClasses.WorkflowStages;
import com.app.wrench.smartprojectipms.customDataClasses.WorkflowUserDetails;
import com.app.wrench.smartprojectipms.model.Documents.DocumentToRelease;
import com.app.wrench.smartprojectipms.model.Wbs.TaskOperationParameters;
import com.app.wrench.smartprojectipms.model.WorkFlow.GetNextStage;
import com.app.wrench.smartprojectipms.model.WorkFlow.GetUserListResponse;
import com.app.wrench.smartprojectipms.model.WorkFlow.PreValidatedWorkflowOperationObjectInfo;
import com.app.wrench.smartprojectipms.view.WorkflowView;

import java.util.ArrayList;
import java.util.List;

public class Workflow extends BaseActivityNavigation implements WorkflowView  {
    public static List<GetUserListResponse> workflowTab1List;
    public static List<WorkflowUserDetails> workflowTab2List;
    Button workflow_send;
    TextView workflow_sequence;
    CheckBox workflow_checkbox;
    EditText workflow_subject;
    WebView workflow_msg;
    Boolean isParallel;
    Boolean isSequence;
    List<NucleusCustomClass> nucleusCustomClassListtemp;
    TextView workflow_to,workflow_cc;
    int objecttype;
    List<GetNextStage> getNextparallelStages;
    List<GetNextStage> getSingleStages;
    ArrayList<PreValidatedWorkflowOperationObjectInfo> preValidatedWorkflowOperationObjectInfos;
    int documentDisplayCount;
    int stageDisplayCount;
    List<GetNextStage> getConditionParallelStages;
    List<GetNextStage> getConditionNonParallelStages;
    String tabFrom;
    String tabButton;
    List<DocumentToRelease> documentToReleaseList;
    List<TaskOperationParameters> taskOperationParametersList;
    List<GetNextStage> bypassList;
    List<WorkflowStages> workflowStagesList;
    int commonDestinationStageId;
    List<GetNextStage> tempList;
    List<WorkflowUserDetails> workflowToUserDetailsList;
    List<WorkflowUserDetails> workflowCcUserDetailsList;

    /**
     * Rebuilds the To and Cc user lists for the current document and stage,
     * then updates the related labels and buttons.
     */
    void userAddition()
    {

        try
        {
            Log.d("workflow_tab1",""+ workflowTab1List);
            Log.d("workflow_tab2",""+ workflowTab2List);

            int destinationstageId = 0;
            int docId = 0;
            int cc_docId = 0;
            Log.d("t",""+ workflowToUserDetailsList);
            Log.d("c",""+ workflowCcUserDetailsList);

            if(isParallel && bypassList.size() == 0){

                if(workflowToUserDetailsList.size() > 0){
                    docId = preValidatedWorkflowOperationObjectInfos.get(documentDisplayCount).getObjectId();
                }
                if(workflowCcUserDetailsList.size() > 0){
                    cc_docId = preValidatedWorkflowOperationObjectInfos.get(documentDisplayCount).getObjectId();
                }
                if(tempList.size() > 0){
                    destinationstageId = tempList.get(stageDisplayCount).getDestinationStageId();
                }
                for(int t = 0; t<workflowToUserDetailsList.size() ; t++){
                    if(workflowToUserDetailsList.get(t).getDocumentId().equals(docId) && workflowToUserDetailsList.get(t).getStageId().equals(destinationstageId) && tabFrom.equalsIgnoreCase("To") && tabButton.equalsIgnoreCase("Ok")){
                        workflowToUserDetailsList.remove(t);
                        workflowToUserDetailsList.add(t,null);
                    }
                }

                for(int c = 0; c<workflowCcUserDetailsList.size() ; c++){
                    if(workflowCcUserDetailsList.get(c).getDocumentId().equals(cc_docId) && workflowCcUserDetailsList.get(c).getStageId().equals(destinationstageId) && tabFrom.equalsIgnoreCase("Cc") && tabButton.equalsIgnoreCase("Ok")){
                        workflowCcUserDetailsList.remove(c);
                        workflowCcUserDetailsList.add(c,null);
                    }
                }

                while(workflowToUserDetailsList.remove(null));
                while(workflowCcUserDetailsList.remove(null));
            }else{
                if (workflowToUserDetailsList.size() > 0) {
                    docId = preValidatedWorkflowOperationObjectInfos.get(documentDisplayCount).getObjectId();
                }
                if (workflowCcUserDetailsList.size() > 0) {
                    cc_docId = preValidatedWorkflowOperationObjectInfos.get(documentDisplayCount).getObjectId();
                }
                for (int t = 0; t < workflowToUserDetailsList.size(); t++) {
                    if (workflowToUserDetailsList.get(t).getDocumentId().equals(docId) && tabFrom.equalsIgnoreCase(getString(R.string.Str_To)) && tabButton.equalsIgnoreCase(getString(R.string.Str_OK))) {
                        workflowToUserDetailsList.remove(t);
                        workflowToUserDetailsList.add(t, null);
                    }
                }

                for (int c = 0; c < workflowCcUserDetailsList.size(); c++) {
                    if (workflowCcUserDetailsList.get(c).getDocumentId().equals(cc_docId) && tabFrom.equalsIgnoreCase(getString(R.string.Str_Cc)) && tabButton.equalsIgnoreCase(getString(R.string.Str_OK))) {
                        workflowCcUserDetailsList.remove(c);
                        workflowCcUserDetailsList.add(c, null);
                    }
                }

                while (workflowToUserDetailsList.remove(null)) ;
                while (workflowCcUserDetailsList.remove(null)) ;
            }
            Log.d("t",""+ workflowToUserDetailsList);
            Log.d("c",""+ workflowCcUserDetailsList);
            if(bypassList.size()>0){
                for(int tm2 = 0; tm2<workflowTab2List.size() ; tm2++){
                    if(workflowTab2List.get(tm2).getDocumentId().equals(preValidatedWorkflowOperationObjectInfos.get(documentDisplayCount).getObjectId()) && workflowTab2List.get(tm2).getStageId().equals(bypassList.get(0).getDestinationStageId()) && !tabButton.equalsIgnoreCase(getString(R.string.Str_Cancel))){
                        WorkflowUserDetails workflowUserDetails = new WorkflowUserDetails();
                        workflowUserDetails.setUsername(workflowTab2List.get(tm2).getUsername());
                        workflowUserDetails.setLoginName(workflowTab2List.get(tm2).getLoginName());
                        workflowUserDetails.setStageId(bypassList.get(0).getDestinationStageId());
                        workflowUserDetails.setDocumentId(preValidatedWorkflowOperationObjectInfos.get(documentDisplayCount).getObjectId());
                        workflowUserDetails.setSequence(workflowTab2List.get(tm2).getSequence());
                        if(tabFrom.equalsIgnoreCase(getString(R.string.Str_To))){
                            workflowUserDetails.setResourceType(2);
                            workflowToUserDetailsList.add(workflowUserDetails);
                        }
                        if(tabFrom.equalsIgnoreCase(getString(R.string.Str_Cc))){
                            workflowUserDetails.setResourceType(1);
                            workflowCcUserDetailsList.add(workflowUserDetails);
                        }
                    }
                }
            }else{
                if(getSingleStages.size() > 0){
                    for(int tm2 = 0; tm2<workflowTab2List.size() ; tm2++){
                        if(workflowTab2List.get(tm2).getDocumentId().equals(preValidatedWorkflowOperationObjectInfos.get(documentDisplayCount).getObjectId()) && !tabButton.equalsIgnoreCase(getString(R.string.Str_Cancel))){
                            WorkflowUserDetails workflowUserDetails = new WorkflowUserDetails();
                            workflowUserDetails.setUsername(workflowTab2List.get(tm2).getUsername());
                            workflowUserDetails.setLoginName(workflowTab2List.get(tm2).getLoginName());
                            workflowUserDetails.setStageId(commonDestinationStageId);
                            workflowUserDetails.setDocumentId(preValidatedWorkflowOperationObjectInfos.get(documentDisplayCount).getObjectId());
                            workflowUserDetails.setSequence(workflowTab2List.get(tm2).getSequence());
                            if(tabFrom.equalsIgnoreCase(getString(R.string.Str_To))){
                                workflowUserDetails.setResourceType(2);
                                workflowToUserDetailsList.add(workflowUserDetails);
                            }
                            if(tabFrom.equalsIgnoreCase(getString(R.string.Str_Cc))){
                                workflowUserDetails.setResourceType(1);
                                workflowCcUserDetailsList.add(workflowUserDetails);
                            }
                        }
                    }
                }else if(getConditionParallelStages.size() > 0 && getConditionNonParallelStages.size() > 0){
                    for(int tm2 = 0; tm2<workflowTab2List.size() ; tm2++){
                        if(workflowTab2List.get(tm2).getDocumentId().equals(preValidatedWorkflowOperationObjectInfos.get(documentDisplayCount).getObjectId()) && workflowTab2List.get(tm2).getStageId().equals(tempList.get(0).getDestinationStageId()) && !tabButton.equalsIgnoreCase(getString(R.string.Str_Cancel))){
                            WorkflowUserDetails workflowUserDetails = new WorkflowUserDetails();
                            workflowUserDetails.setUsername(workflowTab2List.get(tm2).getUsername());
                            workflowUserDetails.setLoginName(workflowTab2List.get(tm2).getLoginName());
                            workflowUserDetails.setStageId(tempList.get(0).getDestinationStageId());
                            workflowUserDetails.setSequence(workflowTab2List.get(tm2).getSequence());
                            workflowUserDetails.setDocumentId(preValidatedWorkflowOperationObjectInfos.get(documentDisplayCount).getObjectId());
                            if(tabFrom.equalsIgnoreCase(getString(R.string.Str_To))){
                                workflowUserDetails.setResourceType(2);
                                workflowToUserDetailsList.add(workflowUserDetails);
                            }
                            if(tabFrom.equalsIgnoreCase(getString(R.string.Str_Cc))){
                                workflowUserDetails.setResourceType(1);
                                workflowCcUserDetailsList.add(workflowUserDetails);
                            }
                        }
                    }
                }else{
                    if(getNextparallelStages.size() > 0){
                        for(int tm2 = 0; tm2<workflowTab2List.size() ; tm2++){
                            if(workflowTab2List.get(tm2).getDocumentId().equals(preValidatedWorkflowOperationObjectInfos.get(documentDisplayCount).getObjectId()) && workflowTab2List.get(tm2).getStageId().equals(tempList.get(stageDisplayCount).getDestinationStageId()) && !tabButton.equalsIgnoreCase(getString(R.string.Str_Cancel)))
                            {
                                WorkflowUserDetails workflowUserDetails = new WorkflowUserDetails();
                                workflowUserDetails.setUsername(workflowTab2List.get(tm2).getUsername());
                                workflowUserDetails.setLoginName(workflowTab2List.get(tm2).getLoginName());
                                workflowUserDetails.setSequence(workflowTab2List.get(tm2).getSequence());
                                workflowUserDetails.setStageId(tempList.get(stageDisplayCount).getDestinationStageId());
                                workflowUserDetails.setDocumentId(preValidatedWorkflowOperationObjectInfos.get(documentDisplayCount).getObjectId());
                                if(tabFrom.equalsIgnoreCase(getString(R.string.Str_To))){
                                    workflowUserDetails.setResourceType(2);
                                    workflowToUserDetailsList.add(workflowUserDetails);
                                }
                                if(tabFrom.equalsIgnoreCase(getString(R.string.Str_Cc))){
                                    workflowUserDetails.setResourceType(1);
                                    workflowCcUserDetailsList.add(workflowUserDetails);
                                }
                            }
                        }
                    }
                }
            }
            Log.d("hello","Hi");
            if(preValidatedWorkflowOperationObjectInfos.get(0).getWorkflowTeamId() == 1){

                if(nucleusCustomClassListtemp.size() > 0){
                    for(int tm3 = 0; tm3<workflowTab2List.size() ; tm3++) {
                        if (workflowTab2List.get(tm3).getDocumentId().equals(preValidatedWorkflowOperationObjectInfos.get(documentDisplayCount).getObjectId()) && workflowTab2List.get(tm3).getStageId().equals(nucleusCustomClassListtemp.get(stageDisplayCount).getStageId()) && !tabButton.equalsIgnoreCase(getString(R.string.Str_Cancel))){
                            WorkflowUserDetails workflowUserDetails = new WorkflowUserDetails();
                            workflowUserDetails.setUsername(workflowTab2List.get(tm3).getUsername());
                            workflowUserDetails.setLoginName(workflowTab2List.get(tm3).getLoginName());
                            workflowUserDetails.setSequence(workflowTab2List.get(tm3).getSequence());
                            workflowUserDetails.setStageId(nucleusCustomClassListtemp.get(stageDisplayCount).getStageId());
                            workflowUserDetails.setDocumentId(preValidatedWorkflowOperationObjectInfos.get(documentDisplayCount).getObjectId());
                            if(tabFrom.equalsIgnoreCase(getString(R.string.Str_To))){
                                workflowUserDetails.setResourceType(2);
                                workflowToUserDetailsList.add(workflowUserDetails);
                            }
                            if(tabFrom.equalsIgnoreCase(getString(R.string.Str_Cc))){
                                workflowUserDetails.setResourceType(1);
                                workflowCcUserDetailsList.add(workflowUserDetails);
                            }
                        }
                    }
                }else if(preValidatedWorkflowOperationObjectInfos.get(0).getStageId() == 1){
                    for(int tm3 = 0; tm3<workflowTab2List.size() ; tm3++){
                        if(workflowTab2List.get(tm3).getDocumentId().equals(preValidatedWorkflowOperationObjectInfos.get(documentDisplayCount).getObjectId()) && !tabButton.equalsIgnoreCase(getString(R.string.Str_Cancel))){
                            WorkflowUserDetails workflowUserDetails = new WorkflowUserDetails();
                            workflowUserDetails.setUsername(workflowTab2List.get(tm3).getUsername());
                            workflowUserDetails.setLoginName(workflowTab2List.get(tm3).getLoginName());
                            workflowUserDetails.setSequence(workflowTab2List.get(tm3).getSequence());
                            workflowUserDetails.setStageId(2);
                            workflowUserDetails.setDocumentId(preValidatedWorkflowOperationObjectInfos.get(documentDisplayCount).getObjectId());
                            if(tabFrom.equalsIgnoreCase(getString(R.string.Str_To))){
                                workflowUserDetails.setResourceType(2);
                                workflowToUserDetailsList.add(workflowUserDetails);
                            }
                            if(tabFrom.equalsIgnoreCase(getString(R.string.Str_Cc))){
                                workflowUserDetails.setResourceType(1);
                                workflowCcUserDetailsList.add(workflowUserDetails);
                            }
                        }
                    }
                }else{
                    for(int tm3 = 0; tm3<workflowTab2List.size() ; tm3++){
                        if(workflowTab2List.get(tm3).getDocumentId().equals(preValidatedWorkflowOperationObjectInfos.get(documentDisplayCount).getObjectId()) && !tabButton.equalsIgnoreCase(getString(R.string.Str_Cancel))){
                            WorkflowUserDetails workflowUserDetails = new WorkflowUserDetails();
                            workflowUserDetails.setUsername(workflowTab2List.get(tm3).getUsername());
                            workflowUserDetails.setLoginName(workflowTab2List.get(tm3).getLoginName());
                            workflowUserDetails.setSequence(workflowTab2List.get(tm3).getSequence());
                            workflowUserDetails.setStageId(1);
                            workflowUserDetails.setDocumentId(preValidatedWorkflowOperationObjectInfos.get(documentDisplayCount).getObjectId());
                            if(tabFrom.equalsIgnoreCase(getString(R.string.Str_To))){
                                workflowUserDetails.setResourceType(2);
                                workflowToUserDetailsList.add(workflowUserDetails);
                            }
                            if(tabFrom.equalsIgnoreCase(getString(R.string.Str_Cc))){
                                workflowUserDetails.setResourceType(1);
                                workflowCcUserDetailsList.add(workflowUserDetails);
                            }
                        }
                    }
                }
                Log.d("To",""+workflowToUserDetailsList);
                Log.d("Cc",""+workflowCcUserDetailsList);
                if(nucleusCustomClassListtemp.size() <= 0 && workflowToUserDetailsList.size() <= 0 && workflowCcUserDetailsList.size() <= 0){
                    workflow_send.setText(getString(R.string.Str_Complete));
                    workflow_subject.setEnabled(false);
                    workflow_subject.setText("");
                    if(objecttype == 0){
                        workflow_msg.loadUrl("about:blank");
                        workflow_msg.loadDataWithBaseURL("","<div contenteditable='true' style='outline:none;'>" + documentToReleaseList.get(0).getRemarks() + "</div>","text/html","UTF-8","");
                    }
                    if(objecttype == 1){
                        workflow_msg.loadUrl("about:blank");
                        workflow_msg.loadDataWithBaseURL("","<div contenteditable='true' style='outline:none;'>" + taskOperationParametersList.get(0).getRemarks() + "</div>","text/html","UTF-8","");
                    }
                }else{
                    workflow_send.setText(getString(R.string.Str_Send));
                    workflow_subject.setEnabled(true);
                    workflow_subject.setText(workflowStagesList.get(0).getTaskForNextStage());
                    workflow_msg.loadUrl("about:blank");
                    workflow_msg.loadDataWithBaseURL("","<div contenteditable='true' style='outline:none;'>" + workflowStagesList.get(0).getRoutingComments() + "</div>","text/html","UTF-8","");
                }
                if(workflowToUserDetailsList.size() > 0 && isSequence){
                    workflow_sequence.setVisibility(View.VISIBLE);
                }
            }

            if(isParallel && bypassList.size() == 0){
                String words = "";
                for(int i=0; i<workflowToUserDetailsList.size(); i++){
                    if(workflowToUserDetailsList.get(i).getDocumentId().equals(preValidatedWorkflowOperationObjectInfos.get(documentDisplayCount).getObjectId()) && workflowToUserDetailsList.get(i).getStageId().equals(tempList.get(stageDisplayCount).getDestinationStageId())){
                        if(words.equals("")){
                            words = words +  workflowToUserDetailsList.get(i).getUsername();
                        }else{
                            words = words + "," + workflowToUserDetailsList.get(i).getUsername();
                        }
                    }
                }
                workflow_to.setText(words);
                String words1 = "";
                for(int j=0; j<workflowCcUserDetailsList.size(); j++){
                    if(workflowCcUserDetailsList.get(j).getDocumentId().equals(preValidatedWorkflowOperationObjectInfos.get(documentDisplayCount).getObjectId()) && workflowCcUserDetailsList.get(j).getStageId().equals(tempList.get(stageDisplayCount).getDestinationStageId())){
                        if(words1.equals("")){
                            words1 = words1 +  workflowCcUserDetailsList.get(j).getUsername();
                        }else{
                            words1 = words1 + "," + workflowCcUserDetailsList.get(j).getUsername();
                        }
                    }
                }
                workflow_cc.setText(words1);
            }else{
                String words = "";
                for(int i=0; i<workflowToUserDetailsList.size(); i++){
                    if(workflowToUserDetailsList.get(i).getDocumentId().equals(preValidatedWorkflowOperationObjectInfos.get(documentDisplayCount).getObjectId())){
                        if(words.equals("")){
                            words = words +  workflowToUserDetailsList.get(i).getUsername();
                        }else{
                            words = words + "," + workflowToUserDetailsList.get(i).getUsername();
                        }
                    }
                }
                workflow_to.setText(words);
                String words1 = "";
                for(int j=0; j<workflowCcUserDetailsList.size(); j++){
                    if(workflowCcUserDetailsList.get(j).getDocumentId().equals(preValidatedWorkflowOperationObjectInfos.get(documentDisplayCount).getObjectId())){
                        if(words1.equals("")){
                            words1 = words1 +  workflowCcUserDetailsList.get(j).getUsername();
                        }else{
                            words1 = words1 + "," + workflowCcUserDetailsList.get(j).getUsername();
                        }
                    }
                }
                workflow_cc.setText(words1);
            }
            if(workflow_checkbox.isChecked()){
                workflow_stage_resource_assign();
            }
        }catch (Exception e){
            Log.d("e",e.toString());
        }

    }

}
