package com.app.wrench.smartprojectipms;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.cardview.widget.CardView;
import com.app.wrench.smartprojectipms.interfaces.BypassDialogListener;
import com.app.wrench.smartprojectipms.model.Security.BulkCheckSecurityResponse;
import com.app.wrench.smartprojectipms.model.Security.SecurityResponse;
import com.app.wrench.smartprojectipms.model.Wbs.TaskCompleteResponse;
import com.app.wrench.smartprojectipms.model.WorkFlow.DefaultStageColor;
import com.app.wrench.smartprojectipms.model.WorkFlow.DefaultStageColorResponse;
import com.app.wrench.smartprojectipms.model.WorkFlow.GetNextStage;
import com.app.wrench.smartprojectipms.model.WorkFlow.PreValidatedWorkflowOperationObjectInfo;
import com.app.wrench.smartprojectipms.model.WorkFlow.StageResourceDetailsBulkCriteria;
import com.app.wrench.smartprojectipms.model.WorkFlow.WFRunStageStatus;
import com.app.wrench.smartprojectipms.model.WorkFlow.WFRunStageStatusResponse;
import com.app.wrench.smartprojectipms.model.WorkFlow.WFTeamStageProperties;
import com.app.wrench.smartprojectipms.presenter.WorkflowPresenter;
import com.app.wrench.smartprojectipms.view.WorkflowView;

import java.util.ArrayList;
import java.util.List;

/**
 * Workflow screen for sending one or more objects to their next stage, or bypassing to another
 * stage. Presenter replies arrive through the WorkflowView callbacks below, and each reply may
 * start the next request.
 */
public class Workflow extends BaseActivityNavigation implements WorkflowView {

    TransparentProgressDialog pd;

    int objecttype;
    CommonService commonService;
    WorkflowPresenter workflowPresenter;
    TextView workflow_next_stage, workflow_sequence, workflow_to, workflow_cc, workflow_bypass;
    TextView txt_label_next_stage, txt_label_response, workflow_response, txt_apply_resource;
    WFTeamStageProperties wfTeamStageDialog;
    /**
     * bypassList holds at most one entry: the stage last chosen as the bypass target. That stage
     * is kept out of later bypass choices.
     */
    List<GetNextStage> bypassList, getConditionParallelStages, getConditionNonParallelStages, getSingleStages, getNextparallelStages, getNextStagestemp;
    Button workflow_cancel, workflow_reset, workflow_send;
    LinearLayout workflow_linear_stage;
    ArrayList<PreValidatedWorkflowOperationObjectInfo> preValidatedWorkflowOperationObjectInfos;
    EditText workflow_subject;
    List<WFTeamStageProperties> wfTeamStagePropertiesList;
    List<DefaultStageColor> defaultStageColorList;
    int commonDestinationStageId;
    WebView workflow_msg;
    Boolean isSequence;
    CardView workflow_cardview, workflow_cardview2;
    String securityMessage;
    int allObjectsPermitted;

    @Override
    public void getWorkflowRunStageResponse(WFRunStageStatusResponse wfRunStageStatusResponse) {

        try {
            pd.dismiss();

            List<WFTeamStageProperties> wfTeamStagePropertiesListAll = new ArrayList<>();
            // Shallow copy taken before any filtering. The selection listener below reads the
            // current stage's type from this copy.
            wfTeamStagePropertiesListAll.addAll(wfTeamStagePropertiesList);

            BypassDialog bypassDialog = null;
            List<GetNextStage> ListnextStage = new ArrayList<>();
            // A bypass target was already picked. It is added to the excluded next stages so the
            // dialog does not offer it again.
            if (bypassList.size() > 0) {

                if (getSingleStages.size() > 0) {

                    bypassDialog = new BypassDialog(Workflow.this, wfTeamStagePropertiesList, wfRunStageStatusResponse.getWfRunStageStatus(), bypassList, defaultStageColorList, preValidatedWorkflowOperationObjectInfos.get(0).getStageId(), wfTeamStageDialog, getNextStagestemp);

                } else if (getConditionParallelStages.size() > 0 && getConditionNonParallelStages.size() > 0) {

                    ListnextStage.clear();
                    for (int i = 0; i < getConditionParallelStages.size(); i++) {
                        ListnextStage.add(getConditionParallelStages.get(i));
                    }

                    for (int i = 0; i < getConditionNonParallelStages.size(); i++) {
                        ListnextStage.add(getConditionNonParallelStages.get(i));
                    }
                    // Only the first bypass entry is excluded, because bypassList never holds more
                    // than one.
                    ListnextStage.add(bypassList.get(0));


                    bypassDialog = new BypassDialog(Workflow.this, wfTeamStagePropertiesList, wfRunStageStatusResponse.getWfRunStageStatus(), ListnextStage, defaultStageColorList, preValidatedWorkflowOperationObjectInfos.get(0).getStageId(), wfTeamStageDialog, getNextStagestemp);

                } else if (getNextparallelStages.size() > 0) {

                    ListnextStage.addAll(getNextparallelStages);

                    ListnextStage.add(bypassList.get(0));

                    bypassDialog = new BypassDialog(Workflow.this, wfTeamStagePropertiesList, wfRunStageStatusResponse.getWfRunStageStatus(), ListnextStage, defaultStageColorList, preValidatedWorkflowOperationObjectInfos.get(0).getStageId(), wfTeamStageDialog, getNextStagestemp);

                } else if (getSingleStages.size() == 0 && getConditionParallelStages.size() == 0 && getConditionNonParallelStages.size() == 0 && getNextparallelStages.size() == 0) {

                    // With no next stages at all, the empty single-stage list is passed, so no
                    // stage is reserved as the next one.
                    bypassDialog = new BypassDialog(Workflow.this, wfTeamStagePropertiesList, wfRunStageStatusResponse.getWfRunStageStatus(), getSingleStages, defaultStageColorList, preValidatedWorkflowOperationObjectInfos.get(0).getStageId(), wfTeamStageDialog, getNextStagestemp);
                }
                if (bypassDialog != null) {
                    Log.d("hi", "hello");
                    List<WFTeamStageProperties> bypassNew = new ArrayList<>();

                    // The stages left in bypassNew are the ones the dialog can offer. Only the
                    // first single stage's destination is excluded.
                    if (getSingleStages.size() > 0) {
                        for (int i = 0; i < wfTeamStagePropertiesList.size(); i++) {
                            if (!wfTeamStagePropertiesList.get(i).getStageId().equals(getSingleStages.get(0).getDestinationStageId())) {
                                bypassNew.add(wfTeamStagePropertiesList.get(i));
                            }
                        }
                    }
                    // If the inner loop runs to the end (j equals the size), the stage matched no
                    // next-stage destination and stays a bypass choice.
                    if (ListnextStage.size() > 0) {
                        for (int i = 0; i < wfTeamStagePropertiesList.size(); i++) {
                            int j;
                            for (j = 0; j < ListnextStage.size(); j++) {
                                if (wfTeamStagePropertiesList.get(i).getStageId().equals(ListnextStage.get(j).getDestinationStageId())) {
                                    break;

                                }

                            }
                            if (j == ListnextStage.size()) {
                                bypassNew.add(wfTeamStagePropertiesList.get(i));
                            }
                        }
                    }
                    // If nothing was excluded and nothing remained, fall back to every stage
                    // except the one currently picked as the next stage.
                    if (bypassNew.size() == 0 && ListnextStage.size() == 0 && getSingleStages.size() == 0) {
                        bypassNew.addAll(wfTeamStagePropertiesList);
                        // Entries are replaced with null instead of removed. This keeps the
                        // indices stable while the loop runs, so no element is skipped.
                        for (int i = 0; i < bypassNew.size(); i++) {
                            if (bypassNew.get(i).getStageId().equals(wfTeamStageDialog.getStageId())) {
                                bypassNew.remove(i);
                                bypassNew.add(i, null);
                            }
                        }
                        // Drop the entries marked for removal
                        while (bypassNew.remove(null)) {
                        }
                    }
                    Log.d("hi", "hello");
                    if (bypassList.size() > 0) {
                        for (int i = 0; i < bypassNew.size(); i++) {
                            if (bypassNew.get(i).getStageId().equals(bypassList.get(0).getDestinationStageId())) {
                                bypassNew.remove(i);
                                bypassNew.add(i, null);
                            }
                        }
                    }
                    // Strips the nulls left by the bypass-target pass. remove(null) returns false
                    // once none are left.
                    while (bypassNew.remove(null)) {
                    }
                    Log.d("hi", "hello");
                    // Stages whose run status is 0 for this object are not offered.
                    for (int i = 0; i < bypassNew.size(); i++) {
                        for (int j = 0; j < wfRunStageStatusResponse.getWfRunStageStatus().size(); j++) {

                            if (wfRunStageStatusResponse.getWfRunStageStatus().get(j).getStageId().equals(bypassNew.get(i).getStageId())) {

                                if (wfRunStageStatusResponse.getWfRunStageStatus().get(j).getStatus() == 0) {
                                    bypassNew.remove(i);
                                    bypassNew.add(i, null);
                                    // Stop scanning statuses once this entry is nulled. The next
                                    // comparison would otherwise call getStageId on null.
                                    break;
                                }
                            }

                        }
                    }
                    while (bypassNew.remove(null)) {
                    }
                    Log.d("hi", "hello");

                    // If every stage was filtered out, show a toast instead of an empty dialog.
                    if (bypassNew.size() == 0) {
                        commonService.showToast(getString(R.string.Str_Bypass_Page_Is_Not_Available), Workflow.this);
                    } else {
                        bypassDialog.show();
                        // Kept disabled while the dialog is open. Both listener callbacks turn it
                        // back on.
                        workflow_bypass.setEnabled(false);
                    }
                }
                // The dialog may only close through its own choices, so one listener callback
                // always runs and re-enables the bypass button.
                bypassDialog.setCancelable(false);
                bypassDialog.setCanceledOnTouchOutside(false);

            } else {

                // No bypass target yet. These checks are not exclusive, and later ones replace the
                // dialog built by earlier ones. A parallel next-stage set wins over a conditional
                // set, which wins over a single stage.
                if (getSingleStages.size() > 0) {

                    bypassDialog = new BypassDialog(Workflow.this, wfTeamStagePropertiesList, wfRunStageStatusResponse.getWfRunStageStatus(), getSingleStages, defaultStageColorList, preValidatedWorkflowOperationObjectInfos.get(0).getStageId(), wfTeamStageDialog, getNextStagestemp);

                    ListnextStage.add(getSingleStages.get(0));
                }

                if (getConditionParallelStages.size() > 0 && getConditionNonParallelStages.size() > 0) {

                    // Discards the single stage added above, so only the conditional destinations
                    // are excluded.
                    ListnextStage.clear();
                    for (int i = 0; i < getConditionParallelStages.size(); i++) {
                        ListnextStage.add(getConditionParallelStages.get(i));
                    }

                    for (int i = 0; i < getConditionNonParallelStages.size(); i++) {
                        ListnextStage.add(getConditionNonParallelStages.get(i));
                    }

                    bypassDialog = new BypassDialog(Workflow.this, wfTeamStagePropertiesList, wfRunStageStatusResponse.getWfRunStageStatus(), ListnextStage, defaultStageColorList, preValidatedWorkflowOperationObjectInfos.get(0).getStageId(), wfTeamStageDialog, getNextStagestemp);

                }
                if (getNextparallelStages.size() > 0) {

                    bypassDialog = new BypassDialog(Workflow.this, wfTeamStagePropertiesList, wfRunStageStatusResponse.getWfRunStageStatus(), getNextparallelStages, defaultStageColorList, preValidatedWorkflowOperationObjectInfos.get(0).getStageId(), wfTeamStageDialog, getNextStagestemp);

                }

                if (getSingleStages.size() == 0 && getConditionParallelStages.size() == 0 && getConditionNonParallelStages.size() == 0 && getNextparallelStages.size() == 0) {

                    bypassDialog = new BypassDialog(Workflow.this, wfTeamStagePropertiesList, wfRunStageStatusResponse.getWfRunStageStatus(), getSingleStages, defaultStageColorList, preValidatedWorkflowOperationObjectInfos.get(0).getStageId(), wfTeamStageDialog, getNextStagestemp);

                    bypassDialog.setCancelable(false);
                    bypassDialog.setCanceledOnTouchOutside(false);
                    List<WFTeamStageProperties> bypassNew = new ArrayList<>();
                    for (int i = 0; i < wfTeamStagePropertiesList.size(); i++) {
                        int j;
                        for (j = 0; j < ListnextStage.size(); j++) {
                            if (wfTeamStagePropertiesList.get(i).getStageId().equals(ListnextStage.get(j).getDestinationStageId())) {
                                break;

                            }

                        }
                        if (j == ListnextStage.size()) {
                            bypassNew.add(wfTeamStagePropertiesList.get(i));
                        }
                    }
                    // Removes the objects' current stage (taken from the first object) from the
                    // choices.
                    for (int i = 0; i < bypassNew.size(); i++) {
                        if (bypassNew.get(i).getStageId().equals(preValidatedWorkflowOperationObjectInfos.get(0).getStageId())) {
                            bypassNew.remove(i);
                        }
                    }
                    if (bypassNew.size() == 0) {
                        commonService.showToast(getString(R.string.Str_Bypass_Page_Is_Not_Available), Workflow.this);

                    } else {
                        bypassDialog.show();
                        workflow_bypass.setEnabled(false);
                    }
                } else {


                    // An empty stage list means there is nothing to bypass to. The user is asked
                    // to select a stage instead.
                    if (wfTeamStagePropertiesList.size() > 0) {
                        if (bypassDialog != null) {
                            bypassDialog.setCancelable(false);
                            bypassDialog.setCanceledOnTouchOutside(false);
                            List<WFTeamStageProperties> bypassNew = new ArrayList<>();
                            for (int i = 0; i < wfTeamStagePropertiesList.size(); i++) {
                                int j;
                                for (j = 0; j < ListnextStage.size(); j++) {
                                    if (wfTeamStagePropertiesList.get(i).getStageId().equals(ListnextStage.get(j).getDestinationStageId())) {
                                        break;

                                    }

                                }
                                if (j == ListnextStage.size()) {
                                    bypassNew.add(wfTeamStagePropertiesList.get(i));
                                }
                            }
                            for (int i = 0; i < bypassNew.size(); i++) {
                                if (bypassNew.get(i).getStageId().equals(preValidatedWorkflowOperationObjectInfos.get(0).getStageId())) {
                                    bypassNew.remove(i);
                                }
                            }
                            if (bypassNew.size() == 0) {
                                commonService.showToast(getString(R.string.Str_Bypass_Page_Is_Not_Available), Workflow.this);

                            } else {
                                bypassDialog.show();
                                workflow_bypass.setEnabled(false);
                            }

                        }

                    } else {
                        CommonDialog commonDialog = new CommonDialog(Workflow.this, getString(R.string.Str_Select_A_Stage));
                        commonDialog.show();
                        commonDialog.setCanceledOnTouchOutside(false);
                        pd.dismiss();
                    }
                }

            }

            // The listener is attached after the dialog is built, because it captures
            // wfTeamStagePropertiesListAll and the current field state.
            bypassDialog.setCanceledOnTouchOutside(false);
            bypassDialog.setBypassDialogListener(new BypassDialogListener() {
                @Override
                public void bypassDialogValue(List<WFTeamStageProperties> wfTeamStageProperties) {


                    workflow_bypass.setEnabled(true);
                    // Only the first selected stage is used. It is copied field by field into a
                    // new object, so the dialog's list is not shared with wfTeamStageDialog.
                    if (wfTeamStageProperties.size() > 0) {
                        wfTeamStageDialog = new WFTeamStageProperties();
                        wfTeamStageDialog.setIsConditional(wfTeamStageProperties.get(0).getIsConditional());
                        wfTeamStageDialog.setApprovalOfStage(wfTeamStageProperties.get(0).getApprovalOfStage());
                        wfTeamStageDialog.setApprovalOfParallelStage(wfTeamStageProperties.get(0).getApprovalOfParallelStage());
                        wfTeamStageDialog.setIsReceiptStage(wfTeamStageProperties.get(0).getIsReceiptStage());
                        wfTeamStageDialog.setIsSingleStageUser(wfTeamStageProperties.get(0).getIsSingleStageUser());
                        wfTeamStageDialog.setStageId(wfTeamStageProperties.get(0).getStageId());
                        wfTeamStageDialog.setStageName(wfTeamStageProperties.get(0).getStageName());
                        wfTeamStageDialog.setStageType(wfTeamStageProperties.get(0).getStageType());
                        wfTeamStageDialog.setTeamName(wfTeamStageProperties.get(0).getTeamName());
                        wfTeamStageDialog.setWorkflowTeamId(wfTeamStageProperties.get(0).getWorkflowTeamId());
                        workflow_next_stage.setText(wfTeamStageDialog.getStageName());

                        pd.dismiss();
                        // When the objects' current stage has type 4 in the snapshot, the first
                        // card is shown and the second is hidden.
                        for (int i = 0; i < wfTeamStagePropertiesListAll.size(); i++) {
                            if (wfTeamStagePropertiesListAll.get(i).getStageId().equals(preValidatedWorkflowOperationObjectInfos.get(0).getStageId())) {
                                if (wfTeamStagePropertiesListAll.get(i).getStageType() == 4) {
                                    workflow_cardview2.setVisibility(View.GONE);
                                    workflow_cardview.setVisibility(View.VISIBLE);

                                }
                            }

                        }
                        // Recipients, subject and message belong to the previous target. They are
                        // cleared before recipients are reloaded for the new stage.
                        workflow_to.setText("");
                        workflow_cc.setText("");
                        workflow_subject.setText("");
                        workflow_msg.loadUrl("about:blank");

                        workflow_sequence.setVisibility(View.INVISIBLE);
                        isSequence = false;
                        workflow_response.setText(getString(R.string.Str_OK));
                        txt_label_response.setTextColor(getResources().getColor(R.color.text_color_label));
                        txt_label_next_stage.setTextColor(getResources().getColor(R.color.text_color_label));

                        workflow_send.setText(R.string.Str_Bypass_New);

                        workflow_reset.setVisibility(View.VISIBLE);
                        // Three buttons at weight 0.3 each (0.9 in total). Cancel and reset share
                        // one params object with a 1-pixel right margin. Send gets fresh params
                        // without a margin.
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0,
                                ViewGroup.LayoutParams.MATCH_PARENT, 0.3f);
                        params.setMargins(0, 0, 1, 0);
                        workflow_cancel.setLayoutParams(params);
                        workflow_reset.setLayoutParams(params);
                        params = new LinearLayout.LayoutParams(0,
                                ViewGroup.LayoutParams.MATCH_PARENT, 0.3f);
                        workflow_send.setLayoutParams(params);

                        // One resource criteria per object, with a 1-based process id
                        List<StageResourceDetailsBulkCriteria> stageResourceDetailsBulkCriteria = new ArrayList<>();

                        for (int i = 0; i < preValidatedWorkflowOperationObjectInfos.size(); i++) {

                            StageResourceDetailsBulkCriteria stageResourceDetailsBulkCriteria1 = new StageResourceDetailsBulkCriteria();
                            stageResourceDetailsBulkCriteria1.setObjectId(preValidatedWorkflowOperationObjectInfos.get(i).getObjectId());
                            stageResourceDetailsBulkCriteria1.setObjectType(objecttype);
                            // Process ids follow list order. For example, three objects get ids 1,
                            // 2 and 3.
                            stageResourceDetailsBulkCriteria1.setProcessId(i + 1);
                            stageResourceDetailsBulkCriteria1.setStageID(wfTeamStageProperties.get(0).getStageId());
                            stageResourceDetailsBulkCriteria.add(stageResourceDetailsBulkCriteria1);
                        }
                        // Next-stage rows are hidden when the workflow continues through parallel
                        // stages.
                        if (getNextparallelStages.size() > 0) {
                            workflow_linear_stage.setVisibility(View.GONE);
                        }
                        // Replaces any earlier bypass target with the one just chosen. The next
                        // time the dialog opens, this stage is excluded.
                        bypassList.clear();
                        if (preValidatedWorkflowOperationObjectInfos.size() > 0) {
                            if (objecttype == 0) {
                                txt_apply_resource.setText(getString(R.string.Str_Apply_Recipients_document));
                            }
                            if (objecttype == 1) {
                                txt_apply_resource.setText(getString(R.string.Str_Apply_Recipients_Task));
                            }
                        }
                        commonDestinationStageId = wfTeamStageProperties.get(0).getStageId();
                        GetNextStage bypass = new GetNextStage();
                        bypass.setDestinationStageId(wfTeamStageProperties.get(0).getStageId());
                        bypass.setStageName(wfTeamStageProperties.get(0).getStageName());
                        bypassList.add(bypass);
                        isSequence = false;
                        workflowPresenter = new WorkflowPresenter(Workflow.this);
                        // Offline: only the progress dialog is dismissed, and the bypass choice
                        // stays on screen without recipients.
                        if (!commonService.checkConnection()) {
                            commonService.showToast(getString(R.string.Str_Show_Toast_Error), Workflow.this);
                            pd.dismiss();
                        } else {
                            pd.show();
                            // Loads recipients for the chosen stage. The team id is taken from the
                            // first object only.
                            workflowPresenter.sendGetWorkflowTeamPre(wfTeamStageProperties.get(0).getStageId(), preValidatedWorkflowOperationObjectInfos.get(0).getWorkflowTeamId(), "workflow2", stageResourceDetailsBulkCriteria);

                        }
                    }
                }

                @Override
                public void bypassDialogValueNotSelected() {

                    // Nothing chosen: the screen state is left as it was.
                    workflow_bypass.setEnabled(true);
                    pd.dismiss();
                }
            });
        } catch (Exception e) {
            Log.d("e", e.toString());
        }

    }

    @Override
    public void getWorkflowRunStageError(String errorMessage) {
        try {
            pd.dismiss();
        } catch (Exception e) {

        }
    }

    @Override
    public void getDefaultWorkflowStaeColorResponse(DefaultStageColorResponse defaultStageColorResponse) {

        try {
            if (!commonService.checkConnection()) {
                commonService.showToast(getString(R.string.Str_Show_Toast_Error), Workflow.this);
                pd.dismiss();
            } else {
                pd.show();
                // Cleared and refilled instead of reassigned, so the list object passed to dialogs
                // stays the same instance.
                defaultStageColorList.clear();
                defaultStageColorList.addAll(defaultStageColorResponse.getDefaultStageColors());
                workflowPresenter = new WorkflowPresenter(Workflow.this);
                // All objects are sent in one request. The reply is handled by
                // getWorkflowRunStageResponse.
                workflowPresenter.getWorkflowRunStageStatus(preValidatedWorkflowOperationObjectInfos, objecttype);
            }
        } catch (Exception e) {
            Log.d("e", e.toString());
        }

    }

    @Override
    public void getDefaultWorkflowStageColorError(String error) {
        try {
            pd.dismiss();
        } catch (Exception e) {
            Log.d("e", e.toString());
        }

    }

    @Override
    public void getWorkflowSecurityResponse(BulkCheckSecurityResponse bulkCheckSecurityResponse) {
        try {
            Log.d("Test=", "" + bulkCheckSecurityResponse);
            allObjectsPermitted = bulkCheckSecurityResponse.getAllObjectsPermitted();

            List<SecurityResponse> securityResponse = bulkCheckSecurityResponse.getSecurityResponses();

            if (securityResponse != null) {
                // Only the first response's failure message is appended. Messages from earlier
                // calls stay in front of it.
                securityMessage = securityMessage+securityResponse.get(0).getFailureMessage();
            }
            if (!commonService.checkConnection()) {
                commonService.showToast(getString(R.string.Str_Show_Toast_Error), Workflow.this);
            } else {

                pd.show();
                workflowPresenter = new WorkflowPresenter(Workflow.this);
                workflowPresenter.getWorkFlowTeamPre(preValidatedWorkflowOperationObjectInfos.get(0).getWorkflowTeamId(), preValidatedWorkflowOperationObjectInfos.get(0).getObjectId(), objecttype);

            }
            pd.show();
        } catch (Exception e) {
            Log.d("e", e.toString());
        }

    }

    @Override
    public void getWorkflowSecurityError(String error) {
        try {
            pd.dismiss();
        } catch (Exception e) {

        }

    }

    @Override
    public void getCompleteTaskResponse(TaskCompleteResponse taskCompleteResponse) {
        try {
            if (taskCompleteResponse.getErrorMsg() != null) {
                if (taskCompleteResponse.getErrorMsg().size() > 0) {
                    commonService.showErrorMsg(taskCompleteResponse.getErrorMsg(), Workflow.this);
                } else {
                    commonService.showToast(getString(R.string.Str_Item_Completed), Workflow.this);
                    backControl("Success");
                }
            } else {
                commonService.showToast(getString(R.string.Str_Item_Completed), Workflow.this);
                backControl("Success");

            }
            // Runs on both outcomes, so the progress dialog never stays up after a reply.
            pd.dismiss();
        } catch (Exception e) {
            Log.d("e", e.toString());
        }

    }

}
