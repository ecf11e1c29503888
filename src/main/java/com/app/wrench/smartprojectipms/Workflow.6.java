package com.app.wrench.smartprojectipms;
import android.util.Log;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import com.app.wrench.smartprojectipms.customDataClasses.NucleusCustomClass;
import com.app.wrench.smartprojectipms.customDataClasses.WorkflowStages;
import com.app.wrench.smartprojectipms.customDataClasses.WorkflowUserDetails;
import com.app.wrench.smartprojectipms.interfaces.UserDialogListener;
import com.app.wrench.smartprojectipms.model.Documents.DocumentToRelease;
import com.app.wrench.smartprojectipms.model.Utilities.UserListResponse;
import com.app.wrench.smartprojectipms.model.Wbs.TaskOperationParameters;
import com.app.wrench.smartprojectipms.model.WorkFlow.GetNextStage;
import com.app.wrench.smartprojectipms.model.WorkFlow.GetUserListResponse;
import com.app.wrench.smartprojectipms.model.WorkFlow.PreValidatedWorkflowOperationObjectInfo;
import com.app.wrench.smartprojectipms.model.WorkFlow.RoutingMessages;
import com.app.wrench.smartprojectipms.model.WorkFlow.RoutingMessagesList;
import com.app.wrench.smartprojectipms.view.WorkflowView;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class Workflow extends BaseActivityNavigation implements WorkflowView {

    Boolean isParallel;
    TransparentProgressDialog pd;
    ArrayList<PreValidatedWorkflowOperationObjectInfo> preValidatedWorkflowOperationObjectInfos;
    List<WorkflowStages> workflowStagesList;
    List<GetNextStage> getNextparallelStages, getConditionParallelStages, getConditionNonParallelStages, getSingleStages;
    List<WorkflowUserDetails> workflowToUserDetailsList, workflowCcUserDetailsList;
    List<GetUserListResponse> tempUserListResponsesTo, tempuserCcListResponses;
    List<DocumentToRelease> documentToReleaseList;
    List<TaskOperationParameters> taskOperationParametersList;
    List<GetNextStage> tempList;
    List<GetNextStage> bypassList;
    List<NucleusCustomClass> nucleusCustomClassListtemp;
    int objecttype, commonDestinationStageId;
    int documentDisplayCount, stageDisplayCount;
    TextView workflow_to, workflow_cc;
    CheckBox workflow_checkbox;
    WebView workflow_msg;
    Button workflow_send;
    EditText workflow_subject;

    @Override
    public void getWorkflowRoutingMessagesResponse(RoutingMessages routingMessages) {
        try {
            workflowStagesList.clear();
            if (getSingleStages.size() > 0) {
                for (int i = 0; i < preValidatedWorkflowOperationObjectInfos.size(); i++) {
                    WorkflowStages workflowStages = new WorkflowStages();
                    workflowStages.setDocumentId(preValidatedWorkflowOperationObjectInfos.get(i).getObjectId());
                    workflowStages.setStageId(commonDestinationStageId);
                    workflowStages.setTaskForNextStage(((RoutingMessagesList) routingMessages.getRoutingMessagesList().get(0)).getRouteSubject());
                    workflowStages.setTaskForNextStageCCuser(((RoutingMessagesList) routingMessages.getRoutingMessagesList().get(0)).getcCMessage());
                    workflowStages.setRoutingComments(((RoutingMessagesList) routingMessages.getRoutingMessagesList().get(0)).getRouteMessage());
                    workflowStagesList.add(workflowStages);
                }
            } else if (tempList.size() > 0 && !isParallel) {
                for (int i = 0; i < preValidatedWorkflowOperationObjectInfos.size(); i++) {
                    WorkflowStages workflowStages = new WorkflowStages();
                    workflowStages.setDocumentId(preValidatedWorkflowOperationObjectInfos.get(i).getObjectId());
                    workflowStages.setStageId(tempList.get(0).getDestinationStageId());
                    workflowStages.setTaskForNextStage(((RoutingMessagesList) routingMessages.getRoutingMessagesList().get(0)).getRouteSubject());
                    workflowStages.setTaskForNextStageCCuser(((RoutingMessagesList) routingMessages.getRoutingMessagesList().get(0)).getcCMessage());
                    workflowStages.setRoutingComments(((RoutingMessagesList) routingMessages.getRoutingMessagesList().get(0)).getRouteMessage());
                    workflowStagesList.add(workflowStages);
                }

            } else if (tempList.size() > 0 && isParallel && bypassList.size() == 0) {
                for (int i = 0; i < preValidatedWorkflowOperationObjectInfos.size(); i++) {
                    for (int j = 0; j < tempList.size(); j++) {
                        WorkflowStages workflowStages = new WorkflowStages();
                        workflowStages.setDocumentId(preValidatedWorkflowOperationObjectInfos.get(i).getObjectId());
                        workflowStages.setStageId(tempList.get(j).getDestinationStageId());
                        workflowStages.setTaskForNextStage(((RoutingMessagesList) routingMessages.getRoutingMessagesList().get(j)).getRouteSubject());
                        workflowStages.setTaskForNextStageCCuser(((RoutingMessagesList) routingMessages.getRoutingMessagesList().get(j)).getcCMessage());
                        workflowStages.setRoutingComments(((RoutingMessagesList) routingMessages.getRoutingMessagesList().get(j)).getRouteMessage());
                        workflowStagesList.add(workflowStages);
                    }
                }
            } else if (bypassList.size() > 0) {
                for (int i = 0; i < preValidatedWorkflowOperationObjectInfos.size(); i++) {
                    WorkflowStages workflowStages = new WorkflowStages();
                    workflowStages.setDocumentId(preValidatedWorkflowOperationObjectInfos.get(i).getObjectId());
                    workflowStages.setStageId(bypassList.get(0).getDestinationStageId());
                    workflowStages.setTaskForNextStage(((RoutingMessagesList) routingMessages.getRoutingMessagesList().get(0)).getRouteSubject());
                    workflowStages.setTaskForNextStageCCuser(((RoutingMessagesList) routingMessages.getRoutingMessagesList().get(0)).getcCMessage());
                    workflowStages.setRoutingComments(((RoutingMessagesList) routingMessages.getRoutingMessagesList().get(0)).getRouteMessage());
                    workflowStagesList.add(workflowStages);
                }
            }

            if (preValidatedWorkflowOperationObjectInfos.get(0).getWorkflowTeamId() == 1) {
                for (int i = 0; i < preValidatedWorkflowOperationObjectInfos.size(); i++) {
                    WorkflowStages workflowStages1 = new WorkflowStages();
                    workflowStages1.setDocumentId(preValidatedWorkflowOperationObjectInfos.get(i).getObjectId());
                    if (nucleusCustomClassListtemp.size() > 0) {
                        workflowStages1.setStageId(nucleusCustomClassListtemp.get(0).getStageId());
                    } else {
                        if (preValidatedWorkflowOperationObjectInfos.get(0).getStageId() == 1) {
                            workflowStages1.setStageId(2);
                        } else {
                            workflowStages1.setStageId(1);
                        }
                    }
                    workflowStages1.setTaskForNextStage(((RoutingMessagesList) routingMessages.getRoutingMessagesList().get(0)).getRouteSubject());
                    workflowStages1.setTaskForNextStageCCuser(((RoutingMessagesList) routingMessages.getRoutingMessagesList().get(0)).getcCMessage());
                    workflowStages1.setRoutingComments(((RoutingMessagesList) routingMessages.getRoutingMessagesList().get(0)).getRouteMessage());
                    workflowStagesList.add(workflowStages1);
                }

                if (objecttype == 0) { //Document
                    int i = 0;
                    documentToReleaseList.clear();
                    while (i < preValidatedWorkflowOperationObjectInfos.size()) {
                        DocumentToRelease documentToRelease = new DocumentToRelease();
                        documentToRelease.setRemarks(getString(R.string.Str_Completed_Caps));
                        documentToRelease.setDocId(preValidatedWorkflowOperationObjectInfos.get(i).getObjectId());
                        i++;
                        documentToRelease.setProcessId(i);
                        documentToReleaseList.add(documentToRelease);
                    }
                }
                if (objecttype == 1) {
                    int i = 0;
                    taskOperationParametersList.clear();
                    while (i < preValidatedWorkflowOperationObjectInfos.size()) {
                        TaskOperationParameters taskOperationParameters = new TaskOperationParameters();
                        taskOperationParameters.setRemarks(getString(R.string.Str_Completed_Caps));
                        taskOperationParameters.setTaskID(preValidatedWorkflowOperationObjectInfos.get(i).getObjectId());
                        i++;
                        taskOperationParameters.setProcessId(i);
                        taskOperationParametersList.add(taskOperationParameters);
                    }
                }
            }

            if (preValidatedWorkflowOperationObjectInfos.get(0).getWorkflowTeamId() == 1) {
                if(workflow_send.getText().toString().equalsIgnoreCase("Send")) {
                    workflow_msg.getSettings().setJavaScriptEnabled(true);
                    workflow_msg.loadDataWithBaseURL("", "<div contenteditable='true' style='outline:none;'>" + ((RoutingMessagesList) routingMessages.getRoutingMessagesList().get(0)).getRouteMessage() + "</div>", "text/html", "UTF-8", "");
                    workflow_subject.setText(((RoutingMessagesList) routingMessages.getRoutingMessagesList().get(0)).getRouteSubject());
                    workflow_subject.setEnabled(true);
                }else{
                    workflow_msg.getSettings().setJavaScriptEnabled(true);
                    workflow_msg.loadDataWithBaseURL("", "<div contenteditable='true' style='outline:none;'>COMPLETED</div>", "text/html", "UTF-8", "");
                    workflow_subject.setEnabled(false);
                }

            } else {
                workflow_msg.getSettings().setJavaScriptEnabled(true);
                workflow_msg.loadDataWithBaseURL("", "<div contenteditable='true' style='outline:none;'>" + ((RoutingMessagesList) routingMessages.getRoutingMessagesList().get(0)).getRouteMessage() + "</div>", "text/html", "UTF-8", "");
                workflow_subject.setText(((RoutingMessagesList) routingMessages.getRoutingMessagesList().get(0)).getRouteSubject());
                workflow_subject.setEnabled(true);
            }
            pd.dismiss();
            Log.d("WorkflowStagesList", workflowStagesList + "");
        } catch (Exception e) {
            Log.d("e", e.toString());
        }
    }

    @Override
    public void getWorkflowRoutingMessagesError(String message) {
        try {
            pd.dismiss();
        } catch (Exception e) {

        }
    }

    @Override
    public void getUsersResponse(UserListResponse userListResponse, final String location) {
        try {
            UserDialog userDialog = null;
            if (isParallel) {
                if (location.equals("To")) {
                    tempUserListResponsesTo = new ArrayList<>();
                    for (int k = 0; k < workflowToUserDetailsList.size(); k++) {
                        if (workflowToUserDetailsList.get(k).getDocumentId().equals(preValidatedWorkflowOperationObjectInfos.get(documentDisplayCount).getObjectId()) &&
                                Objects.equals(workflowToUserDetailsList.get(k).getStageId(), tempList.get(stageDisplayCount).getDestinationStageId())) {
                            GetUserListResponse getUserListResponse1 = new GetUserListResponse();
                            getUserListResponse1.setUserName(workflowToUserDetailsList.get(k).getUsername());
                            getUserListResponse1.setLoginName(workflowToUserDetailsList.get(k).getLoginName());
                            getUserListResponse1.setResourceType(workflowToUserDetailsList.get(k).getResourceType());
                            tempUserListResponsesTo.add(getUserListResponse1);
                        }
                    }
                    userDialog = new UserDialog(this, userListResponse.getUserListResponseCollection(), tempUserListResponsesTo);
                } else if (location.equals("Cc")) {
                    tempuserCcListResponses = new ArrayList<>();
                    for (int k = 0; k < workflowCcUserDetailsList.size(); k++) {
                        if (workflowCcUserDetailsList.get(k).getDocumentId().equals(preValidatedWorkflowOperationObjectInfos.get(documentDisplayCount).getObjectId()) &&
                                Objects.equals(workflowCcUserDetailsList.get(k).getStageId(), tempList.get(stageDisplayCount).getDestinationStageId())) {
                            GetUserListResponse getUserListResponse1 = new GetUserListResponse();
                            getUserListResponse1.setUserName(workflowCcUserDetailsList.get(k).getUsername());
                            getUserListResponse1.setLoginName(workflowCcUserDetailsList.get(k).getLoginName());
                            getUserListResponse1.setResourceType(workflowCcUserDetailsList.get(k).getResourceType());
                            tempuserCcListResponses.add(getUserListResponse1);
                        }
                    }
                    userDialog = new UserDialog(this, userListResponse.getUserListResponseCollection(), tempuserCcListResponses);
                }

            } else {
                if (location.equals("To")) {
                    tempUserListResponsesTo = new ArrayList<>();
                    for (int l = 0; l < workflowToUserDetailsList.size(); l++) {
                        if (workflowToUserDetailsList.get(l).getDocumentId().equals(preValidatedWorkflowOperationObjectInfos.get(documentDisplayCount).getObjectId())) {
                            GetUserListResponse getUserListResponse1 = new GetUserListResponse();
                            getUserListResponse1.setUserName(workflowToUserDetailsList.get(l).getUsername());
                            getUserListResponse1.setLoginName(workflowToUserDetailsList.get(l).getLoginName());
                            getUserListResponse1.setResourceType(workflowToUserDetailsList.get(l).getResourceType());
                            getUserListResponse1.setSequence(workflowToUserDetailsList.get(l).getSequence());
                            tempUserListResponsesTo.add(getUserListResponse1);
                        }
                    }
                    userDialog = new UserDialog(this, userListResponse.getUserListResponseCollection(), tempUserListResponsesTo);
                } else if (location.equals("Cc")) {
                    tempuserCcListResponses = new ArrayList<>();
                    for (int m = 0; m < workflowCcUserDetailsList.size(); m++) {
                        if (workflowCcUserDetailsList.get(m).getDocumentId().equals(preValidatedWorkflowOperationObjectInfos.get(documentDisplayCount).getObjectId())) {
                            GetUserListResponse getUserListResponse1 = new GetUserListResponse();
                            getUserListResponse1.setUserName(workflowCcUserDetailsList.get(m).getUsername());
                            getUserListResponse1.setLoginName(workflowCcUserDetailsList.get(m).getLoginName());
                            getUserListResponse1.setResourceType(workflowCcUserDetailsList.get(m).getResourceType());
                            getUserListResponse1.setSequence(workflowCcUserDetailsList.get(m).getSequence());
                            tempuserCcListResponses.add(getUserListResponse1);
                        }
                    }
                    userDialog = new UserDialog(this, userListResponse.getUserListResponseCollection(), tempuserCcListResponses);
                }

            }
            userDialog.setCanceledOnTouchOutside(false);
            userDialog.show();
            userDialog.setuserDialogListener(new UserDialogListener() {
                @Override
                public void userDialogList(List<GetUserListResponse> getUserListResponse) {
                    String text = "";
                    for (int i = 0; i < getUserListResponse.size(); i++) {
                        if (text.equals("")) {
                            text = text + getUserListResponse.get(i).getUserName();
                        } else {
                            text = text + "," + getUserListResponse.get(i).getUserName();
                        }
                    }
                    if (location.equals("To")){
                        workflow_to.setText(text);
                    }
                    if (location.equals("Cc")){
                        workflow_cc.setText(text);
                    }

                    // Drop the earlier selection for the shown document (and stage) before adding the new one
                    if (isParallel) {
                        for (int p = 0; p < workflowToUserDetailsList.size(); p++) {
                            if (workflowToUserDetailsList.get(p).getDocumentId().equals(preValidatedWorkflowOperationObjectInfos.get(documentDisplayCount).getObjectId()) && location.equals("To") && workflowToUserDetailsList.get(p).getStageId().equals(tempList.get(stageDisplayCount).getDestinationStageId())) {
                                workflowToUserDetailsList.remove(p);
                                workflowToUserDetailsList.add(p, null);
                            }
                        }
                        while (workflowToUserDetailsList.remove(null)) {
                        }
                        for (int q = 0; q < workflowCcUserDetailsList.size(); q++) {
                            if (workflowCcUserDetailsList.get(q).getDocumentId().equals(preValidatedWorkflowOperationObjectInfos.get(documentDisplayCount).getObjectId()) && location.equals("Cc") && workflowCcUserDetailsList.get(q).getStageId().equals(tempList.get(stageDisplayCount).getDestinationStageId())) {
                                workflowCcUserDetailsList.remove(q);
                                workflowCcUserDetailsList.add(q, null);
                            }
                        }
                        while (workflowCcUserDetailsList.remove(null)) {
                        }
                    } else {
                        for (int p = 0; p < workflowToUserDetailsList.size(); p++) {
                            if (workflowToUserDetailsList.get(p).getDocumentId().equals(preValidatedWorkflowOperationObjectInfos.get(documentDisplayCount).getObjectId()) && location.equals("To")) {
                                workflowToUserDetailsList.remove(p);
                                workflowToUserDetailsList.add(p, null);
                            }
                        }
                        while (workflowToUserDetailsList.remove(null)) {

                        }
                        for (int q = 0; q < workflowCcUserDetailsList.size(); q++) {
                            if (workflowCcUserDetailsList.get(q).getDocumentId().equals(preValidatedWorkflowOperationObjectInfos.get(documentDisplayCount).getObjectId()) && location.equals("Cc")) {
                                workflowCcUserDetailsList.remove(q);
                                workflowCcUserDetailsList.add(q, null);
                            }
                        }
                        while (workflowCcUserDetailsList.remove(null)) {
                        }
                    }

                    if (getSingleStages.size() > 0) {
                        for (int i = 0; i < getUserListResponse.size(); i++) {
                            WorkflowUserDetails workflowUserDetails = new WorkflowUserDetails();
                            workflowUserDetails.setUsername(getUserListResponse.get(i).getUserName());
                            workflowUserDetails.setLoginName(getUserListResponse.get(i).getLoginName());
                            workflowUserDetails.setStageId(commonDestinationStageId);
                            workflowUserDetails.setDocumentId(preValidatedWorkflowOperationObjectInfos.get(documentDisplayCount).getObjectId());
                            workflowUserDetails.setSequence(getUserListResponse.get(i).getSequence());
                            if (location.equals("To")) {
                                workflowUserDetails.setResourceType(2);
                                workflowToUserDetailsList.add(workflowUserDetails);
                            }
                            if (location.equals("Cc")) {
                                workflowUserDetails.setResourceType(1);
                                workflowCcUserDetailsList.add(workflowUserDetails);
                            }
                        }
                    }
                    if (getConditionParallelStages.size() > 0 && getConditionNonParallelStages.size() > 0) {
                        for (int i = 0; i < getUserListResponse.size(); i++) {
                            WorkflowUserDetails workflowUserDetails = new WorkflowUserDetails();
                            workflowUserDetails.setUsername(getUserListResponse.get(i).getUserName());
                            workflowUserDetails.setLoginName(getUserListResponse.get(i).getLoginName());
                            workflowUserDetails.setStageId(tempList.get(0).getDestinationStageId());
                            workflowUserDetails.setSequence(getUserListResponse.get(i).getSequence());
                            workflowUserDetails.setDocumentId(preValidatedWorkflowOperationObjectInfos.get(documentDisplayCount).getObjectId());
                            if (location.equals("To")) {
                                workflowUserDetails.setResourceType(2);
                                workflowToUserDetailsList.add(workflowUserDetails);
                            }
                            if (location.equals("Cc")) {
                                workflowUserDetails.setResourceType(1);
                                workflowCcUserDetailsList.add(workflowUserDetails);
                            }
                        }
                    }

                    //Parallel Tasks
                    if (getNextparallelStages.size() > 0) {
                        for (int j = 0; j < getUserListResponse.size(); j++) {
                            WorkflowUserDetails workflowUserDetails1 = new WorkflowUserDetails();
                            workflowUserDetails1.setUsername(getUserListResponse.get(j).getUserName());
                            workflowUserDetails1.setLoginName(getUserListResponse.get(j).getLoginName());
                            workflowUserDetails1.setSequence(getUserListResponse.get(j).getSequence());
                            workflowUserDetails1.setStageId(tempList.get(stageDisplayCount).getDestinationStageId());
                            workflowUserDetails1.setDocumentId(preValidatedWorkflowOperationObjectInfos.get(documentDisplayCount).getObjectId());
                            if (location.equals("To")) {
                                workflowUserDetails1.setResourceType(2);
                                workflowToUserDetailsList.add(workflowUserDetails1);
                            }
                            if (location.equals("Cc")) {
                                workflowUserDetails1.setResourceType(1);
                                workflowCcUserDetailsList.add(workflowUserDetails1);
                            }
                        }
                    }

                    if (workflow_checkbox.isChecked()) {
                        workflow_stage_resource_assign();
                    }
                    Log.d("workflowTo", workflowToUserDetailsList + "");
                    Log.d("workflowCc", workflowCcUserDetailsList + "");
                }

                @Override
                public void userDialogCanceled() {

                }
            });
            pd.dismiss();
        } catch (Exception e) {
            Log.d("e", e.toString());
        }
    }

    @Override
    public void getuserresponseError(String message) {
        try {
            pd.dismiss();
        } catch (Exception e) {

        }
    }
}
