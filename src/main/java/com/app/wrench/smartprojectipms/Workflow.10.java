package com.app.wrench.smartprojectipms;

import android.content.SharedPreferences;
import android.util.Log;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.app.wrench.smartprojectipms.customDataClasses.NucleusCustomClass;
import com.app.wrench.smartprojectipms.customDataClasses.WorkflowUserDetails;
import com.app.wrench.smartprojectipms.model.Documents.ReleaseDocumentResponse;
import com.app.wrench.smartprojectipms.model.Documents.SelectedObjects;
import com.app.wrench.smartprojectipms.model.Utilities.UserListResponse;
import com.app.wrench.smartprojectipms.model.WorkFlow.GetNextStage;
import com.app.wrench.smartprojectipms.model.WorkFlow.GetUserListResponse;
import com.app.wrench.smartprojectipms.model.WorkFlow.NucleusGetUnGuidedWorkflowStageDetailsResponse;
import com.app.wrench.smartprojectipms.model.WorkFlow.PreValidatedWorkflowOperationObjectInfo;
import com.app.wrench.smartprojectipms.model.WorkFlow.TaskOperationResponse;
import com.app.wrench.smartprojectipms.model.WorkFlow.TaskOperationStatus;
import com.app.wrench.smartprojectipms.model.WorkFlow.WFTeamStageProperties;
import com.app.wrench.smartprojectipms.model.WorkFlow.WFTeamStagePropertiesResponse;
import com.app.wrench.smartprojectipms.presenter.WorkflowPresenter;
import com.app.wrench.smartprojectipms.view.WorkflowView;

import java.util.ArrayList;
import java.util.List;

public class Workflow extends BaseActivityNavigation implements WorkflowView {
    CommonService commonService;
    EditText workflow_subject;
    WebView workflow_msg;
    WorkflowPresenter workflowPresenter;
    int webserviceCount, documentDisplayCount, stageDisplayCount;
    /**
     * Static, so these lists are shared by every instance and outlive this activity.
     */
    public static List<GetUserListResponse> workflowTab1List;
    public static List<WorkflowUserDetails> workflowTab2List;
    List<NucleusCustomClass> nucleusCustomClassList, nucleusCustomClassListtemp;
    TextView txt_label_next_stage;
    SharedPreferences sharedpreferences;
    TransparentProgressDialog pd;
    List<WFTeamStageProperties> wfTeamStagePropertiesList;
    int objecttype, OrderId;
    int nextmanualStage, commonDestinationStageId;
    List<GetNextStage> getSingleStages, getNextparallelStages, tempList, bypassList, getConditionParallelStages, getConditionNonParallelStages;
    ArrayList<PreValidatedWorkflowOperationObjectInfo> preValidatedWorkflowOperationObjectInfos;

    int workflowOperationType;

    String tabFrom;

    @Override
    public void getCompletetaskError(String err) {
        try {
            pd.dismiss();
        } catch (Exception ignored) {

        }
    }

    @Override
    public void getCompleteDocumentResponse(ReleaseDocumentResponse response) {
        try {
            if (response.getErrorMsg() != null) {
                if (response.getErrorMsg().size() > 0) {
                    commonService.showErrorMsg(response.getErrorMsg(), Workflow.this);
                } else {
                    commonService.showToast(getString(R.string.Str_Item_Completed), Workflow.this);
                    backControl("Success");
                }
            } else {
                commonService.showToast(getString(R.string.Str_Item_Completed), Workflow.this);
                backControl("Success");
            }
            pd.dismiss();
        } catch (Exception e) {
            Log.d("e", e.toString());
        }
    }

    @Override
    public void getCompleteDocumentResponseError(String err) {
        try {
            pd.dismiss();
        } catch (Exception ignored) {

        }
    }

    @Override
    public void getCompleteStageResponse(WFTeamStagePropertiesResponse wfTeamStagePropertiesResponse) {
        try {
            wfTeamStagePropertiesList.addAll(wfTeamStagePropertiesResponse.getWFTeamStageProperties());
            // Several objects go through a per-object run stage status check. A single object
            // first checks the connection, then loads default colors.
            if (preValidatedWorkflowOperationObjectInfos.size() > 1) {
                pd.show();
                workflowPresenter = new WorkflowPresenter(this);
                workflowPresenter.getWorkflowRunStageStatus(preValidatedWorkflowOperationObjectInfos, objecttype);
            } else if (!commonService.checkConnection()) {
                commonService.showToast(getString(R.string.Str_Show_Toast_Error), Workflow.this);
                pd.dismiss();
            } else {
                pd.show();
                workflowPresenter = new WorkflowPresenter(this);
                workflowPresenter.getDefaultColorResponsePre();
            }
        } catch (Exception e) {
            Log.d("e", e.toString());
        }
    }

    @Override
    public void getCompleteStageError(String err) {
        try {
            pd.dismiss();
        } catch (Exception ignored) {

        }
    }

    @Override
    public void getGroupUsersResponse(UserListResponse userListResponse) {
        try {
            webserviceCount++;
            // Matching entries are set to null rather than removed so that indexes p in the inner
            // loop stay valid. The nulls are purged right after, which leaves at most one entry
            // per login name from this response.
            for (int j = 0; j < userListResponse.getUserListResponseCollection().size(); j++) {
                for (int p = 0; p < workflowTab2List.size(); p++) {
                    if (workflowTab2List.get(p).getLoginName().equals(userListResponse.getUserListResponseCollection().get(j).getLoginName())) {
                        workflowTab2List.remove(p);
                        workflowTab2List.add(p, null);
                    }
                }

                while (workflowTab2List.remove(null)) ;

                WorkflowUserDetails workflowUserDetails = new WorkflowUserDetails();
                // Resource type 2 marks users added from the "To" tab; anything else is stored as
                // 1.
                if (tabFrom.equals("To")) {
                    workflowUserDetails.setResourceType(2);
                } else {
                    workflowUserDetails.setResourceType(1);
                }
                workflowUserDetails.setDocumentId(preValidatedWorkflowOperationObjectInfos.get(documentDisplayCount).getObjectId());
                // Stage id priority: bypass first, then the parallel stage currently displayed,
                // then the shared single destination, then the first conditional stage, then
                // unguided stages.
                if (bypassList.size() > 0) {
                    workflowUserDetails.setStageId(bypassList.get(0).getDestinationStageId());
                } else if (getNextparallelStages.size() > 0) {
                    workflowUserDetails.setStageId(tempList.get(stageDisplayCount).getDestinationStageId());
                } else if (getSingleStages.size() > 0) {
                    workflowUserDetails.setStageId(commonDestinationStageId);
                } else if (getConditionParallelStages.size() > 0 && getConditionNonParallelStages.size() > 0) {
                    workflowUserDetails.setStageId(tempList.get(0).getDestinationStageId());
                } else if (nucleusCustomClassList.size() > 0) {
                    if (nucleusCustomClassListtemp.size() > 0) {
                        workflowUserDetails.setStageId(nucleusCustomClassListtemp.get(0).getStageId());
                    } else {
                        // With no unguided stage picked, the stage alternates between 1 and 2
                        // based on the first object's current stage.
                        if (preValidatedWorkflowOperationObjectInfos.get(0).getStageId() == 1) {
                            workflowUserDetails.setStageId(2);
                        } else {
                            workflowUserDetails.setStageId(1);
                        }
                    }
                }
                workflowUserDetails.setLoginName(userListResponse.getUserListResponseCollection().get(j).getLoginName());
                workflowUserDetails.setUsername(userListResponse.getUserListResponseCollection().get(j).getUserName());
                workflowTab2List.add(workflowUserDetails);
            }

            // Group lookups run one at a time, each reply requesting the next entry of
            // workflowTab1List at index webserviceCount. The chain ends when the count reaches
            // size - 1, and only then is userAddition run.
            if (webserviceCount >= workflowTab1List.size() - 1) {
                pd.dismiss();
                userAddition();
            } else {
                workflowPresenter = new WorkflowPresenter(this);
                if (sharedpreferences.getBoolean("WorkflowUserSelectionTabProjectCheckbox", false)) {
                    // The login name of a tab-one entry is parsed as a numeric id. A non-numeric
                    // value throws NumberFormatException, which the catch below only logs, leaving
                    // the dialog shown.
                    workflowPresenter.getGroupUsersPre(OrderId, Integer.parseInt(workflowTab1List.get(webserviceCount).getLoginName()));
                } else {
                    workflowPresenter.getGroupUsersPre(null, Integer.parseInt(workflowTab1List.get(webserviceCount).getLoginName()));

                }
            }
        } catch (Exception e) {
            Log.d("e", e.toString());
        }
    }


    @Override
    public void getGroupUsersError(String err) {
        try {
            pd.dismiss();
        } catch (Exception ignored) {

        }
    }

    @Override
    public void getUnGuidedWorkflowStageDetailsResponse(NucleusGetUnGuidedWorkflowStageDetailsResponse response) {
        try {
            if (response.getDataList().getUNGUIDED_WORKFLOW_STAGES() != null) {
                for (int i = 0; i < response.getDataList().getUNGUIDED_WORKFLOW_STAGES().size(); i++) {
                    NucleusCustomClass nucleusCustomClass = new NucleusCustomClass();
                    // Each unguided stage row holds the stage id in column 0 and the stage name in
                    // column 1. A non-numeric id throws and skips the routing request below.
                    nucleusCustomClass.setStageId(Integer.parseInt(response.getDataList().getUNGUIDED_WORKFLOW_STAGES().get(i).get(0).getValue()));
                    nucleusCustomClass.setStageName(response.getDataList().getUNGUIDED_WORKFLOW_STAGES().get(i).get(1).getValue());
                    nucleusCustomClassList.add(nucleusCustomClass);
                }

                if (response.getDataList().getUNGUIDED_WORKFLOW_STAGES().size() > 0) {
                    // The next-stage label is recoloured only when at least one unguided stage
                    // exists.
                    txt_label_next_stage.setTextColor(getResources().getColor(R.color.bg_screen1));
                }
            }

            if (!commonService.checkConnection()) {
                commonService.showToast(getString(R.string.Str_Show_Toast_Error), Workflow.this);
                pd.dismiss();
            } else {
                pd.dismiss();
                workflowPresenter = new WorkflowPresenter(this);
                // Routing messages are requested for exactly one next stage, the manual one, with
                // an empty name.
                List<GetNextStage> nextStages = new ArrayList<>();
                GetNextStage obj = new GetNextStage();
                obj.setStageName("");
                obj.setDestinationStageId(nextmanualStage);
                nextStages.add(obj);
                workflow_msg.getSettings().setJavaScriptEnabled(true);
                // The message body is preset to an editable COMPLETED block, and the subject is
                // locked.
                workflow_msg.loadDataWithBaseURL("", "<div contenteditable='true' style='outline:none;'>COMPLETED</div>", "text/html", "UTF-8", "");
                workflow_subject.setEnabled(false);
                workflowPresenter.getWorkflowRoutingMessagesPre(objecttype, preValidatedWorkflowOperationObjectInfos, workflowOperationType, nextStages);
            }

            // Dismissed again on every path; repeated dismiss calls are harmless here because any
            // exception is caught.
            pd.dismiss();
        } catch (Exception e) {
            Log.d("e", e.toString());
        }
    }

    @Override
    public void getUnGuidedWorkflowStageDetailsError(String err) {
        try {
            pd.dismiss();
        } catch (Exception ignored) {

        }
    }

    @Override
    public void getSendTaskResponse(TaskOperationResponse response) {
        try {
            if (response.getErrorMsg() != null) {
                if (response.getErrorMsg().size() > 0) {
                    String str = "";
                    // One block per task status, with the underlined task name followed by its
                    // error.
                    for (int i = 0; i < response.getTaskOperationStatusCollection().size(); i++) {
                        str = str + "<br><br><u>" + response.getTaskOperationStatusCollection().get(i).getTaskName() + "" + "</u><br><br>" + response.getTaskOperationStatusCollection().get(i).getErrorMessage() + " ";
                        str = str + "<br>";
                    }

                    // An empty string means no per-task statuses came back, so the general error
                    // list is shown instead.
                    if (str.equals("")) {
                        commonService.showError(response.getErrorMsg(), Workflow.this);
                    } else {
                        commonService.showErrorMsg2(str, this);
                    }
                } else {
                    commonService.showToast(getString(R.string.Str_Task_Sent_Successfully), Workflow.this);
                    backControl("Success");
                }
            } else {
                commonService.showToast(getString(R.string.Str_Task_Sent_Successfully), Workflow.this);
                backControl("Success");
            }
            pd.dismiss();
        } catch (Exception e) {
            Log.d("e", e.toString());
        }
    }

    @Override
    public void getSendTaskError(String err) {
        try {
            pd.dismiss();
        } catch (Exception ignored) {

        }
    }

    void getNextStageResourcesAll(int RiID, int RsID, int CRID, int CRSID) {
        try {
            List<SelectedObjects> objects = new ArrayList<>();
            // One SelectedObjects is built per pre-validated object, carrying its run and routing
            // ids.
            for (int j = 0; j < preValidatedWorkflowOperationObjectInfos.size(); j++) {
                SelectedObjects obj = new SelectedObjects();
                obj.setObjectId(preValidatedWorkflowOperationObjectInfos.get(j).getObjectId());
                obj.setRunId(preValidatedWorkflowOperationObjectInfos.get(j).getRunId());
                obj.setRoutingId(preValidatedWorkflowOperationObjectInfos.get(j).getRoutingId());
                obj.setRoutingSubId(preValidatedWorkflowOperationObjectInfos.get(j).getRoutingSubId());
                objects.add(obj);
            }
            // The order id comes from the first object only. An empty list throws here, and the
            // exception is silently swallowed.
            workflowPresenter.getWorkflowresourcesPre(preValidatedWorkflowOperationObjectInfos.get(0).getOrderId(), objecttype, objects);

        } catch (Exception ignored) {

        }
    }
}
