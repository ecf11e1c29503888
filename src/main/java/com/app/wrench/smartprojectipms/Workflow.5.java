package com.app.wrench.smartprojectipms;
import android.util.Log;
import android.widget.EditText;
import android.widget.TextView;
import com.app.wrench.smartprojectipms.customDataClasses.WorkflowUserDetails;
import com.app.wrench.smartprojectipms.model.WorkFlow.CheckSecurity;
import com.app.wrench.smartprojectipms.model.WorkFlow.GetNextStage;
import com.app.wrench.smartprojectipms.model.WorkFlow.GetNextStageResponse;
import com.app.wrench.smartprojectipms.model.WorkFlow.PreValidatedWorkflowOperationObjectInfo;
import com.app.wrench.smartprojectipms.model.WorkFlow.WorkflowResource;
import com.app.wrench.smartprojectipms.model.WorkFlow.WorkflowResourceResponse;
import com.app.wrench.smartprojectipms.presenter.WorkflowPresenter;
import com.app.wrench.smartprojectipms.view.WorkflowView;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;

/**
 * Activity for a workflow step. It receives next-stage and resource callbacks through WorkflowView
 * and fills the next stage, response, To, Cc and subject fields from them.
 */
public class Workflow extends BaseActivityNavigation implements WorkflowView {

    @BindView(R.id.workflow_to)
    TextView workflow_to;
    @BindView(R.id.workflow_cc)
    TextView workflow_cc;
    @BindView(R.id.workflow_next_stage)
    TextView workflow_next_stage;
    @BindView(R.id.workflow_response)
    TextView workflow_response;
    @BindView(R.id.workflow_bypass)
    TextView workflow_bypass;
    @BindView(R.id.txt_label_response)
    TextView txt_label_response;
    @BindView(R.id.txt_apply_resource)
    TextView txt_apply_resource;
    @BindView(R.id.txt_label_next_stage)
    TextView txt_label_next_stage;
    String button;
    /**
     * Each list below only grows in this class. Entries from earlier callbacks stay unless cleared
     * elsewhere.
     */
    List<GetNextStage> getNextStagestemp;
    List<GetNextStage> getSingleStages;
    List<GetNextStage> getConditionParallelStages;
    List<GetNextStage> getConditionNonParallelStages;
    List<GetNextStage> getNextparallelStages;
    WorkflowPresenter workflowPresenter;
    CommonService commonService;
    TransparentProgressDialog pd;
    /**
     * Set only when exactly one next stage comes back. Every To/Cc detail recorded later is
     * stamped with this value.
     */
    int commonDestinationStageId;
    List<GetNextStage> tempList;
    @BindView(R.id.workflow_subject)
    EditText workflow_subject;
    int objecttype;
    ArrayList<PreValidatedWorkflowOperationObjectInfo> preValidatedWorkflowOperationObjectInfos;
    /**
     * Holds at most one entry per document id. The first matching resource of a type wins, and
     * later resources for the same document are skipped.
     */
    List<WorkflowUserDetails> workflowToUserDetailsList;
    List<WorkflowUserDetails> workflowCcUserDetailsList;
    int documentDisplayCount;
    /**
     * Indexed by documentDisplayCount, so that index must be valid whenever this list is
     * non-empty.
     */
    List<CheckSecurity> reassignPermissionList;

    @Override
    public void getNextStageresponse(GetNextStageResponse getNextStageResponse) {
        try {
            // A Complete action needs no stage choice, so the response only closes the progress
            // dialog.
            if (button.equalsIgnoreCase(getString(R.string.Str_Complete))) {
                pd.dismiss();
            } else {
                // No next stages means nothing to fill, so only the dialog is closed.
                if (getNextStageResponse.getNextStages().size() == 0) {
                    pd.dismiss();
                } else if (getNextStageResponse.getNextStages().size() == 1) {
                    workflow_next_stage.setText(getNextStageResponse.getNextStages().get(0).getStageName());
                    workflow_response.setText(getString(R.string.Str_OK));
                    // Kept so resource details can be tagged with the stage they were fetched for.
                    commonDestinationStageId = getNextStageResponse.getNextStages().get(0).getDestinationStageId();
                    getSingleStages.add(getNextStageResponse.getNextStages().get(0));
                    workflow_bypass.setClickable(true);
                    workflow_bypass.setFocusable(true);
                    workflow_bypass.setEnabled(true);
                    workflowPresenter = new WorkflowPresenter(this);
                    // When offline, no team request is sent and the dialog is closed. The stage
                    // fields stay filled.
                    if (commonService.checkConnection() == false) {
                        commonService.showToast(getString(R.string.Str_Show_Toast_Error), this);
                        pd.dismiss();
                    } else {
                        // The dialog is shown again before the team request.
                        pd.show();
                        getNextStagestemp.add(getNextStageResponse.getNextStages().get(0));
                        // Uses the first pre-validated object's team id, so that list must not be
                        // empty here.
                        workflowPresenter.sendGetWorkflowTeamPre(getNextStageResponse.getNextStages().get(0).getDestinationStageId(), preValidatedWorkflowOperationObjectInfos.get(0).getWorkflowTeamId(), "workflow1", null);
                    }
                } else {
                    int linkType = getNextStageResponse.getNextStages().get(0).getLinkType();
                    // j ends equal to the stage count only if every stage matches stage 0's link
                    // type. For example, link types [0,0,0] end with j = 3 = size, while [0,1,0]
                    // breaks at j = 1.
                    int j = 1;
                    for (j = 1; j < getNextStageResponse.getNextStages().size(); j++) {
                        //check linkType
                        if (getNextStageResponse.getNextStages().get(j).getLinkType() == linkType) {
                        } else {
                            break;
                        }
                    }
                    if (j == getNextStageResponse.getNextStages().size()) {
                        //all next stages share the same link type
                        for (int i = 0; i < getNextStageResponse.getNextStages().size(); i++) {
                            getNextparallelStages.add(getNextStageResponse.getNextStages().get(i));
                            workflow_response.setText(R.string.Str_OK);

                        }
                        // The user must pick among these stages, so To, Cc and subject are locked
                        // and only the next-stage field is enabled.
                        txt_label_next_stage.setTextColor(getResources().getColor(R.color.bg_screen1));
                        workflow_next_stage.setEnabled(true);
                        workflow_to.setEnabled(false);
                        workflow_cc.setEnabled(false);
                        workflow_subject.setEnabled(false);
                        workflow_bypass.setClickable(true);
                        workflow_bypass.setFocusable(true);
                        workflow_bypass.setEnabled(true);
                        if (preValidatedWorkflowOperationObjectInfos.size() > 0) {
                            // Values other than 0 and 1 leave this label unchanged.
                            if (objecttype == 0) {
                                txt_apply_resource.setText(getString(R.string.Str_Apply_Recipients_document_Parallel_stage));
                            }
                            if (objecttype == 1) {
                                txt_apply_resource.setText(getString(R.string.Str_Apply_Recipients_Task_Parallel_stage));
                            }
                        }

                    } else {
                        //not all work flows are parallel flows
                        for (int i = 0; i < getNextStageResponse.getNextStages().size(); i++) {
                            if (getNextStageResponse.getNextStages().get(i).getLinkType() == 0) {
                                //parallel flows
                                getConditionParallelStages.add(getNextStageResponse.getNextStages().get(i));
                            } else {
                                //serial type flows
                                getConditionNonParallelStages.add(getNextStageResponse.getNextStages().get(i));
                            }
                        }
                        // Mixed link types: recipients stay locked until the number of link-type-0
                        // stages is known.
                        workflow_next_stage.setEnabled(true);
                        workflow_to.setEnabled(false);
                        workflow_cc.setEnabled(false);
                        workflow_subject.setEnabled(false);
                        // With more than one link-type-0 stage the user must choose, so nothing is
                        // preselected.
                        if (getConditionParallelStages.size() > 1) {
                            //multiple parallel flows
                            workflow_next_stage.setEnabled(true);
                            workflow_response.setText(getString(R.string.Str_OK));
                            txt_label_response.setTextColor(getResources().getColor(R.color.bg_screen1));
                            txt_label_next_stage.setTextColor(getResources().getColor(R.color.bg_screen1));
                        } else {
                            //single parallel flow
                            txt_label_response.setTextColor(getResources().getColor(R.color.bg_screen1));
                            workflow_response.setText(getString(R.string.Str_OK));
                            // A single link-type-0 stage is chosen automatically, and its team is
                            // requested right away.
                            workflow_next_stage.setText(getConditionParallelStages.get(0).getStageName());
                            tempList.add(getConditionParallelStages.get(0));
                            workflowPresenter.sendGetWorkflowTeamPre(tempList.get(0).getDestinationStageId(), preValidatedWorkflowOperationObjectInfos.get(0).getWorkflowTeamId(), "workflow1", null);
                            // A reassign permission of 0 locks To and Cc. With no permission
                            // entries they stay editable.
                            if (reassignPermissionList.size() > 0) {
                                if (reassignPermissionList.get(documentDisplayCount).getReassignPermission() == 0) {
                                    workflow_to.setEnabled(false);
                                    workflow_cc.setEnabled(false);
                                } else {
                                    workflow_to.setEnabled(true);
                                    workflow_cc.setEnabled(true);
                                }
                            } else {
                                workflow_to.setEnabled(true);
                                workflow_cc.setEnabled(true);
                            }
                            workflow_subject.setEnabled(true);
                            workflow_bypass.setClickable(true);
                            workflow_bypass.setFocusable(true);
                            workflow_bypass.setEnabled(true);
                        }
                    }
                    // Closes the dialog for both multi-stage outcomes.
                    pd.dismiss();
                }
            }
        } catch (Exception e) {
            // Any exception, including an out-of-range index on an empty list, is only logged.
            Log.d("e", e.toString());
        }
    }

    @Override
    public void getNextStageError(String error) {
        // A failure while closing the dialog is ignored.
        try {
            pd.dismiss();
        } catch (Exception ex) {
        }

    }

    @Override
    public void getWorkflowResourceResponse(WorkflowResourceResponse workflowResourceResponse) {
        try {
            // Only resources of the first pre-validated object contribute names to the visible
            // fields. Resources of other objects go only into the detail lists.
            String toUserNames = "";
            String ccUserNames = "";
            for (int y = 0; y < workflowResourceResponse.getWorkflowResourceList().size(); y++) {
                // Resource type 2 fills the To side. Types other than 1 and 2 are ignored.
                if (workflowResourceResponse.getWorkflowResourceList().get(y).getResourceType() == 2) {
                    // A comma is added only after the first name. For example, names A then B for
                    // the first object give "A,B".
                    if (!toUserNames.equals("") && preValidatedWorkflowOperationObjectInfos.get(0).getObjectId().equals(workflowResourceResponse.getWorkflowResourceList().get(y).getObjectId())) {
                        toUserNames = toUserNames + "," + workflowResourceResponse.getWorkflowResourceList().get(y).getUserName();
                    } else {
                        if (preValidatedWorkflowOperationObjectInfos.get(0).getObjectId().equals(workflowResourceResponse.getWorkflowResourceList().get(y).getObjectId()))
                            toUserNames = toUserNames + workflowResourceResponse.getWorkflowResourceList().get(y).getUserName();
                    }
                    // Records a detail for each pre-validated object whose id matches this
                    // resource.
                    for (int v = 0; v < preValidatedWorkflowOperationObjectInfos.size(); v++) {
                        if (preValidatedWorkflowOperationObjectInfos.get(v).getObjectId().equals(workflowResourceResponse.getWorkflowResourceList().get(y).getObjectId())) {
                            // An empty list needs no lookup, so the first resource is added
                            // directly.
                            if (workflowToUserDetailsList.size() == 0) {
                                WorkflowUserDetails workflowUserDetails = new WorkflowUserDetails();
                                workflowUserDetails.setUsername(workflowResourceResponse.getWorkflowResourceList().get(y).getUserName());
                                workflowUserDetails.setLoginName(workflowResourceResponse.getWorkflowResourceList().get(y).getLoginName());
                                workflowUserDetails.setResourceType(workflowResourceResponse.getWorkflowResourceList().get(y).getResourceType());
                                workflowUserDetails.setSequence(workflowResourceResponse.getWorkflowResourceList().get(y).getSequence());
                                workflowUserDetails.setStageId(commonDestinationStageId);
                                workflowUserDetails.setDocumentId(preValidatedWorkflowOperationObjectInfos.get(v).getObjectId());
                                workflowToUserDetailsList.add(workflowUserDetails);
                            } else {
                                //find doc id in list
                                int m = 0;
                                // m reaches the list size only when no entry exists yet for this
                                // document. Then the resource is added, giving one To entry per
                                // document.
                                for (m = 0; m < workflowToUserDetailsList.size(); m++) {
                                    if (workflowToUserDetailsList.get(m).getDocumentId().equals(workflowResourceResponse.getWorkflowResourceList().get(y).getObjectId())) {
                                        break;
                                    }
                                }
                                if (m == workflowToUserDetailsList.size()) {
                                    //new workflow object should be added
                                    WorkflowUserDetails workflowUserDetails = new WorkflowUserDetails();
                                    workflowUserDetails.setUsername(workflowResourceResponse.getWorkflowResourceList().get(y).getUserName());
                                    workflowUserDetails.setLoginName(workflowResourceResponse.getWorkflowResourceList().get(y).getLoginName());
                                    workflowUserDetails.setResourceType(workflowResourceResponse.getWorkflowResourceList().get(y).getResourceType());
                                    workflowUserDetails.setSequence(workflowResourceResponse.getWorkflowResourceList().get(y).getSequence());
                                    workflowUserDetails.setStageId(commonDestinationStageId);
                                    workflowUserDetails.setDocumentId(preValidatedWorkflowOperationObjectInfos.get(v).getObjectId());
                                    workflowToUserDetailsList.add(workflowUserDetails);
                                }
                            }
                        }
                    }
                }
                // Resource type 1 fills the Cc side with the same first-object and
                // one-per-document rules as To.
                if (workflowResourceResponse.getWorkflowResourceList().get(y).getResourceType() == 1) {
                    if (!ccUserNames.equals("") && preValidatedWorkflowOperationObjectInfos.get(0).getObjectId().equals(workflowResourceResponse.getWorkflowResourceList().get(y).getObjectId())) {
                        ccUserNames = ccUserNames + "," + workflowResourceResponse.getWorkflowResourceList().get(y).getUserName();
                    } else {
                        if (preValidatedWorkflowOperationObjectInfos.get(0).getObjectId().equals(workflowResourceResponse.getWorkflowResourceList().get(y).getObjectId()))
                            ccUserNames = ccUserNames + workflowResourceResponse.getWorkflowResourceList().get(y).getUserName();
                    }

                    for (int v = 0; v < preValidatedWorkflowOperationObjectInfos.size(); v++) {
                        if (preValidatedWorkflowOperationObjectInfos.get(v).getObjectId().equals(workflowResourceResponse.getWorkflowResourceList().get(y).getObjectId())) {
                            if (workflowCcUserDetailsList.size() == 0) {
                                WorkflowUserDetails workflowUserDetails = new WorkflowUserDetails();
                                workflowUserDetails.setUsername(workflowResourceResponse.getWorkflowResourceList().get(y).getUserName());
                                workflowUserDetails.setLoginName(workflowResourceResponse.getWorkflowResourceList().get(y).getLoginName());
                                workflowUserDetails.setResourceType(workflowResourceResponse.getWorkflowResourceList().get(y).getResourceType());
                                workflowUserDetails.setSequence(workflowResourceResponse.getWorkflowResourceList().get(y).getSequence());
                                workflowUserDetails.setStageId(commonDestinationStageId);
                                workflowUserDetails.setDocumentId(preValidatedWorkflowOperationObjectInfos.get(v).getObjectId());
                                workflowCcUserDetailsList.add(workflowUserDetails);
                            } else {
                                int k = 0;
                                for (k = 0; k < workflowCcUserDetailsList.size(); k++) {
                                    if (workflowCcUserDetailsList.get(k).getDocumentId().equals(workflowResourceResponse.getWorkflowResourceList().get(y).getObjectId())) {
                                        break;
                                    }
                                }
                                // k reaching the size means this document has no Cc entry yet.
                                if (k == workflowCcUserDetailsList.size()) {
                                    WorkflowUserDetails workflowUserDetails = new WorkflowUserDetails();
                                    workflowUserDetails.setUsername(workflowResourceResponse.getWorkflowResourceList().get(y).getUserName());
                                    workflowUserDetails.setLoginName(workflowResourceResponse.getWorkflowResourceList().get(y).getLoginName());
                                    workflowUserDetails.setResourceType(workflowResourceResponse.getWorkflowResourceList().get(y).getResourceType());
                                    workflowUserDetails.setSequence(workflowResourceResponse.getWorkflowResourceList().get(y).getSequence());
                                    workflowUserDetails.setStageId(commonDestinationStageId);
                                    workflowUserDetails.setDocumentId(preValidatedWorkflowOperationObjectInfos.get(v).getObjectId());
                                    workflowCcUserDetailsList.add(workflowUserDetails);
                                }
                            }
                        }
                    }
                }
            }
            // Both fields are overwritten and become empty when no resource of that type belongs
            // to the first object.
            workflow_cc.setText(ccUserNames);
            workflow_to.setText(toUserNames);
            pd.dismiss();
        } catch (Exception e) {
            Log.d("e", e.toString());
        }

    }

    @Override
    public void getWorkflowResourceError(String errormsg) {
        try {
            // A failure while closing the dialog is ignored.
            pd.dismiss();
        } catch (Exception ex) {
        }
    }
}
