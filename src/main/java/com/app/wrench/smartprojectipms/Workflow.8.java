package com.app.wrench.smartprojectipms;

import android.util.Log;
import android.view.View;
import android.widget.TextView;
import com.app.wrench.smartprojectipms.customDataClasses.WorkflowUserDetails;
import com.app.wrench.smartprojectipms.model.WorkFlow.CheckSecurity;
import com.app.wrench.smartprojectipms.model.WorkFlow.GetNextStage;
import com.app.wrench.smartprojectipms.model.WorkFlow.PreValidatedWorkflowOperationObjectInfo;
import com.app.wrench.smartprojectipms.model.WorkFlow.StageResourceDetailsBulkCriteria;
import com.app.wrench.smartprojectipms.model.WorkFlow.WFStageResourceDetailsBulkResponse;
import com.app.wrench.smartprojectipms.model.WorkFlow.WFTeamStagePropertiesResponse;
import com.app.wrench.smartprojectipms.presenter.WorkflowPresenter;
import com.app.wrench.smartprojectipms.view.WorkflowView;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * This screen receives the workflow presenter callbacks and fills the "to" and "cc" recipient
 * fields for the document currently shown.
 */
public class Workflow extends BaseActivityNavigation implements WorkflowView {

    TextView workflow_to, workflow_cc, workflow_sequence;
    /**
     * This is a boxed Boolean, so it holds null until it is set, and unboxing it before then
     * throws a NullPointerException.
     */
    Boolean isSequence;
    CommonService commonService;

    TransparentProgressDialog pd;

    WorkflowPresenter workflowPresenter;

    int objecttype;

    /**
     * The resource and routing code pick between these lists by which are non-empty, so an empty
     * list means that route is not taken.
     */
    List<GetNextStage> getConditionParallelStages, getNextparallelStages, getSingleStages, getConditionNonParallelStages, bypassList;

    ArrayList<PreValidatedWorkflowOperationObjectInfo> preValidatedWorkflowOperationObjectInfos;

    List<WorkflowUserDetails> workflowToUserDetailsList, workflowCcUserDetailsList;

    /**
     * documentDisplayCount indexes preValidatedWorkflowOperationObjectInfos and
     * reassignPermissionList, and stageDisplayCount indexes tempList. commonDestinationStageId is
     * the stage given to every user in the bypass and single-stage cases.
     */
    int stageDisplayCount, documentDisplayCount,commonDestinationStageId;

    List<CheckSecurity> reassignPermissionList;

    List<GetNextStage> tempList;
    int workflowOperationType;


    @Override
    public void getWorkflowTeamStageProperitesResponseError(String message) {
        try{
        pd.dismiss();
    }
    catch (Exception e)
    {
        ;
    }
    }

    @Override
    public void getWorkflowTeamStagePropertiesResponseNew(WFTeamStagePropertiesResponse getWorkflowNextStageDetailsResponse, List<StageResourceDetailsBulkCriteria> stageResourceDetailsBulkCriteria) {
        try {
            // Only the first stage property is read, and an approval value of 2 shows the sequence
            // field. This method never sets isSequence back to false. If the property list is
            // empty, get(0) throws and the exception is only logged, leaving the dialog as it was.
            if (getWorkflowNextStageDetailsResponse.getWFTeamStageProperties().get(0).getApprovalOfStage() == 2) {
                workflow_sequence.setVisibility(View.VISIBLE);
                isSequence = true;
            }
            // When offline, the resource request is skipped and the dialog is dismissed. Otherwise
            // the dialog stays up until the resource response or its error callback dismisses it.
            if (commonService.checkConnection() == false) {
                commonService.showToast(getString(R.string.Str_Show_Toast_Error), this);
                pd.dismiss();
            } else {
                pd.show();
                workflowPresenter.getNewWorkflowResourcePre(stageResourceDetailsBulkCriteria , preValidatedWorkflowOperationObjectInfos,objecttype,this,"Workflow");
            }
        } catch (Exception e) {
            Log.d("e", e.toString());
        }
    }

    @Override
    public void getWorkflowTeamStagePropertiesResponseNewError(String message) {
        try{
        pd.dismiss();
    }
    catch (Exception e)
    {
        ;
    }
    }

    // Resource type 2 entries fill the "to" users, resource type 1 entries the "cc" users.
    @Override
    public void getWorkflowResourcesNewResponse(WFStageResourceDetailsBulkResponse getWorkflowResourcesResponse) {


        try {
            // Both lists are cleared first so that each response replaces the users from an
            // earlier response instead of adding to them.
            workflowToUserDetailsList.clear();
            workflowCcUserDetailsList.clear();
            String multipletoUsers = "";
            String multiplecc = "";
            // The branches are tried in a fixed order: bypass first, then single stages, then
            // tempList. The routing request below uses the same order, so keep the two in step or
            // the recipients and the routing request will describe different stages.
            if (bypassList.size() > 0) {
                for (int i = 0; i < getWorkflowResourcesResponse.getStageResourceDetailsBulk().size(); i++) {
                    if (getWorkflowResourcesResponse.getStageResourceDetailsBulk().get(i).getResourceType() == 2) {
                        if (getWorkflowResourcesResponse.getStageResourceDetailsBulk().get(i).getStageID() == commonDestinationStageId) {
                            // The first matching name is written without a separator and later
                            // ones get a leading comma. For example, names A, B and C for the
                            // shown document and destination stage give "A,B,C". Entries for other
                            // documents or stages are left out of the text.
                            if (!multipletoUsers.equals("") && preValidatedWorkflowOperationObjectInfos.get(documentDisplayCount).getObjectId().equals(getWorkflowResourcesResponse.getStageResourceDetailsBulk().get(i).getObjectID())) {
                                multipletoUsers = multipletoUsers + "," + getWorkflowResourcesResponse.getStageResourceDetailsBulk().get(i).getUserName();
                            } else if(preValidatedWorkflowOperationObjectInfos.get(documentDisplayCount).getObjectId().equals(getWorkflowResourcesResponse.getStageResourceDetailsBulk().get(i).getObjectID()))
                            {
                                multipletoUsers = multipletoUsers + getWorkflowResourcesResponse.getStageResourceDetailsBulk().get(i).getUserName();
                            }
                        }
                    }
                }

                // Unlike the text built above, this list takes every "to" entry in the response,
                // whatever its stage or document. Each one is stamped with
                // commonDestinationStageId rather than the entry's own stage.
                for (int i = 0; i < getWorkflowResourcesResponse.getStageResourceDetailsBulk().size(); i++) {
                    if (getWorkflowResourcesResponse.getStageResourceDetailsBulk().get(i).getResourceType() == 2) {
                        WorkflowUserDetails workflowUserDetails = new WorkflowUserDetails();
                        workflowUserDetails.setUsername(getWorkflowResourcesResponse.getStageResourceDetailsBulk().get(i).getUserName());
                        workflowUserDetails.setLoginName(getWorkflowResourcesResponse.getStageResourceDetailsBulk().get(i).getLoginName());
                        workflowUserDetails.setResourceType(getWorkflowResourcesResponse.getStageResourceDetailsBulk().get(i).getResourceType());
                        // A sequence of 0 is stored as null for "to" users. The cc users below
                        // keep the raw value, including 0.
                        if (getWorkflowResourcesResponse.getStageResourceDetailsBulk().get(i).getSequence() == 0) {
                            workflowUserDetails.setSequence(null);
                        } else {
                            workflowUserDetails.setSequence(getWorkflowResourcesResponse.getStageResourceDetailsBulk().get(i).getSequence());
                        }
                        workflowUserDetails.setStageId(commonDestinationStageId);
                        workflowUserDetails.setDocumentId(getWorkflowResourcesResponse.getStageResourceDetailsBulk().get(i).getObjectID());
                        workflowToUserDetailsList.add(workflowUserDetails);
                    }
                }
                for (int i = 0; i < getWorkflowResourcesResponse.getStageResourceDetailsBulk().size(); i++) {
                    if (getWorkflowResourcesResponse.getStageResourceDetailsBulk().get(i).getResourceType() == 1) {
                        if (getWorkflowResourcesResponse.getStageResourceDetailsBulk().get(i).getStageID() == commonDestinationStageId) {
                            if (!multiplecc.equals("") && preValidatedWorkflowOperationObjectInfos.get(documentDisplayCount).getObjectId().equals(getWorkflowResourcesResponse.getStageResourceDetailsBulk().get(i).getObjectID())) {
                                multiplecc = multiplecc + "," + getWorkflowResourcesResponse.getStageResourceDetailsBulk().get(i).getUserName();
                            } else if(preValidatedWorkflowOperationObjectInfos.get(documentDisplayCount).getObjectId().equals(getWorkflowResourcesResponse.getStageResourceDetailsBulk().get(i).getObjectID()))
                            {
                                multiplecc = multiplecc + getWorkflowResourcesResponse.getStageResourceDetailsBulk().get(i).getUserName();
                            }
                        }
                        if (getWorkflowResourcesResponse.getStageResourceDetailsBulk().get(i).getResourceType() == 1) {
                            WorkflowUserDetails workflowUserDetails = new WorkflowUserDetails();

                            workflowUserDetails.setUsername(getWorkflowResourcesResponse.getStageResourceDetailsBulk().get(i).getUserName());
                            workflowUserDetails.setLoginName(getWorkflowResourcesResponse.getStageResourceDetailsBulk().get(i).getLoginName());
                            workflowUserDetails.setResourceType(getWorkflowResourcesResponse.getStageResourceDetailsBulk().get(i).getResourceType());
                            workflowUserDetails.setSequence(getWorkflowResourcesResponse.getStageResourceDetailsBulk().get(i).getSequence());
                            workflowUserDetails.setStageId(commonDestinationStageId);
                            workflowUserDetails.setDocumentId(getWorkflowResourcesResponse.getStageResourceDetailsBulk().get(i).getObjectID());
                            workflowCcUserDetailsList.add(workflowUserDetails);
                        }
                    }
                }
            } else if (getSingleStages.size() > 0) {
                for (int i = 0; i < getWorkflowResourcesResponse.getStageResourceDetailsBulk().size(); i++) {
                    if (getWorkflowResourcesResponse.getStageResourceDetailsBulk().get(i).getResourceType() == 2) {
                        if (getWorkflowResourcesResponse.getStageResourceDetailsBulk().get(i).getStageID() == commonDestinationStageId) {
                            if (!multipletoUsers.equals("") && preValidatedWorkflowOperationObjectInfos.get(documentDisplayCount).getObjectId().equals(getWorkflowResourcesResponse.getStageResourceDetailsBulk().get(i).getObjectID())) {
                                multipletoUsers = multipletoUsers + "," + getWorkflowResourcesResponse.getStageResourceDetailsBulk().get(i).getUserName();
                            } else if(preValidatedWorkflowOperationObjectInfos.get(documentDisplayCount).getObjectId().equals(getWorkflowResourcesResponse.getStageResourceDetailsBulk().get(i).getObjectID()))
                            {
                                multipletoUsers = multipletoUsers + getWorkflowResourcesResponse.getStageResourceDetailsBulk().get(i).getUserName();
                            }
                        }
                    }
                }

                // Same rule as the bypass branch: every type 2 entry is listed under
                // commonDestinationStageId, and a sequence of 0 becomes null.
                for (int i = 0; i < getWorkflowResourcesResponse.getStageResourceDetailsBulk().size(); i++) {
                    if (getWorkflowResourcesResponse.getStageResourceDetailsBulk().get(i).getResourceType() == 2) {
                        WorkflowUserDetails workflowUserDetails = new WorkflowUserDetails();

                        workflowUserDetails.setUsername(getWorkflowResourcesResponse.getStageResourceDetailsBulk().get(i).getUserName());
                        workflowUserDetails.setLoginName(getWorkflowResourcesResponse.getStageResourceDetailsBulk().get(i).getLoginName());
                        workflowUserDetails.setResourceType(getWorkflowResourcesResponse.getStageResourceDetailsBulk().get(i).getResourceType());
                        if (getWorkflowResourcesResponse.getStageResourceDetailsBulk().get(i).getSequence() == 0) {
                            workflowUserDetails.setSequence(null);
                        } else {
                            workflowUserDetails.setSequence(getWorkflowResourcesResponse.getStageResourceDetailsBulk().get(i).getSequence());
                        }
                        workflowUserDetails.setStageId(commonDestinationStageId);
                        workflowUserDetails.setDocumentId(getWorkflowResourcesResponse.getStageResourceDetailsBulk().get(i).getObjectID());
                        workflowToUserDetailsList.add(workflowUserDetails);
                    }
                }

                for (int i = 0; i < getWorkflowResourcesResponse.getStageResourceDetailsBulk().size(); i++) {
                    if (getWorkflowResourcesResponse.getStageResourceDetailsBulk().get(i).getResourceType() == 1) {
                        if (getWorkflowResourcesResponse.getStageResourceDetailsBulk().get(i).getStageID() == commonDestinationStageId) {
                            if (!multiplecc.equals("") && preValidatedWorkflowOperationObjectInfos.get(documentDisplayCount).getObjectId().equals(getWorkflowResourcesResponse.getStageResourceDetailsBulk().get(i).getObjectID())) {
                                multiplecc = multiplecc + "," + getWorkflowResourcesResponse.getStageResourceDetailsBulk().get(i).getUserName();
                            } else if( preValidatedWorkflowOperationObjectInfos.get(documentDisplayCount).getObjectId().equals(getWorkflowResourcesResponse.getStageResourceDetailsBulk().get(i).getObjectID()))
                            {
                                multiplecc = multiplecc + getWorkflowResourcesResponse.getStageResourceDetailsBulk().get(i).getUserName();
                            }
                        }
                        if (getWorkflowResourcesResponse.getStageResourceDetailsBulk().get(i).getResourceType() == 1) {
                            WorkflowUserDetails workflowUserDetails = new WorkflowUserDetails();

                            workflowUserDetails.setUsername(getWorkflowResourcesResponse.getStageResourceDetailsBulk().get(i).getUserName());
                            workflowUserDetails.setLoginName(getWorkflowResourcesResponse.getStageResourceDetailsBulk().get(i).getLoginName());
                            workflowUserDetails.setResourceType(getWorkflowResourcesResponse.getStageResourceDetailsBulk().get(i).getResourceType());
                            workflowUserDetails.setSequence(getWorkflowResourcesResponse.getStageResourceDetailsBulk().get(i).getSequence());
                            workflowUserDetails.setStageId(commonDestinationStageId);
                            workflowUserDetails.setDocumentId(getWorkflowResourcesResponse.getStageResourceDetailsBulk().get(i).getObjectID());
                            workflowCcUserDetailsList.add(workflowUserDetails);
                        }
                    }
                }
            } else {
                if (tempList.size() > 0) {

                    for (int i = 0; i < getWorkflowResourcesResponse.getStageResourceDetailsBulk().size(); i++) {
                        for (int j = 0; j < tempList.size(); j++) {
                            if (getWorkflowResourcesResponse.getStageResourceDetailsBulk().get(i).getResourceType() == 2) {
                                // Each resource entry is checked against every stage in tempList.
                                // An entry whose stage appears twice in tempList is therefore
                                // added to the lists twice. The visible text only takes entries
                                // for the stage at stageDisplayCount and the document at
                                // documentDisplayCount.
                                if (Objects.equals(getWorkflowResourcesResponse.getStageResourceDetailsBulk().get(i).getStageID(), tempList.get(j).getDestinationStageId())) {
                                    if (!multipletoUsers.equals("") && tempList.get(stageDisplayCount).getDestinationStageId().equals(getWorkflowResourcesResponse.getStageResourceDetailsBulk().get(i).getStageID()) && preValidatedWorkflowOperationObjectInfos.get(documentDisplayCount).getObjectId().equals(getWorkflowResourcesResponse.getStageResourceDetailsBulk().get(i).getObjectID())) {
                                        multipletoUsers = multipletoUsers + "," + getWorkflowResourcesResponse.getStageResourceDetailsBulk().get(i).getUserName();
                                    } else if (tempList.get(stageDisplayCount).getDestinationStageId().equals(getWorkflowResourcesResponse.getStageResourceDetailsBulk().get(i).getStageID()) && preValidatedWorkflowOperationObjectInfos.get(documentDisplayCount).getObjectId().equals(getWorkflowResourcesResponse.getStageResourceDetailsBulk().get(i).getObjectID())) {
                                        multipletoUsers = multipletoUsers + getWorkflowResourcesResponse.getStageResourceDetailsBulk().get(i).getUserName();
                                    }

                                    if (getWorkflowResourcesResponse.getStageResourceDetailsBulk().get(i).getResourceType() == 2) {
                                        WorkflowUserDetails workflowUserDetails = new WorkflowUserDetails();

                                        workflowUserDetails.setUsername(getWorkflowResourcesResponse.getStageResourceDetailsBulk().get(i).getUserName());
                                        workflowUserDetails.setLoginName(getWorkflowResourcesResponse.getStageResourceDetailsBulk().get(i).getLoginName());
                                        workflowUserDetails.setResourceType(getWorkflowResourcesResponse.getStageResourceDetailsBulk().get(i).getResourceType());
                                        workflowUserDetails.setSequence(getWorkflowResourcesResponse.getStageResourceDetailsBulk().get(i).getSequence());
                                        workflowUserDetails.setStageId(tempList.get(j).getDestinationStageId());
                                        workflowUserDetails.setDocumentId(getWorkflowResourcesResponse.getStageResourceDetailsBulk().get(i).getObjectID());
                                        workflowToUserDetailsList.add(workflowUserDetails);
                                    }
                                }
                            }

                            // Cc entries of type 1 are matched the same way as the "to" entries
                            // above, and their stage id comes from the tempList stage they
                            // matched.
                            if (getWorkflowResourcesResponse.getStageResourceDetailsBulk().get(i).getResourceType() == 1) {
                                if (Objects.equals(getWorkflowResourcesResponse.getStageResourceDetailsBulk().get(i).getStageID(), tempList.get(j).getDestinationStageId())) {
                                    if (!multiplecc.equals("") && tempList.get(stageDisplayCount).getDestinationStageId().equals(getWorkflowResourcesResponse.getStageResourceDetailsBulk().get(i).getStageID()) && preValidatedWorkflowOperationObjectInfos.get(documentDisplayCount).getObjectId().equals(getWorkflowResourcesResponse.getStageResourceDetailsBulk().get(i).getObjectID())) {
                                        multiplecc = multiplecc + "," + getWorkflowResourcesResponse.getStageResourceDetailsBulk().get(i).getUserName();
                                    } else if (tempList.get(stageDisplayCount).getDestinationStageId().equals(getWorkflowResourcesResponse.getStageResourceDetailsBulk().get(i).getStageID()) && getWorkflowResourcesResponse.getStageResourceDetailsBulk().get(i).getObjectID().equals(preValidatedWorkflowOperationObjectInfos.get(documentDisplayCount).getObjectId())) {
                                        multiplecc = multiplecc + getWorkflowResourcesResponse.getStageResourceDetailsBulk().get(i).getUserName();
                                    }

                                    if (getWorkflowResourcesResponse.getStageResourceDetailsBulk().get(i).getResourceType() == 1) {
                                        WorkflowUserDetails workflowUserDetails = new WorkflowUserDetails();

                                        workflowUserDetails.setUsername(getWorkflowResourcesResponse.getStageResourceDetailsBulk().get(i).getUserName());
                                        workflowUserDetails.setLoginName(getWorkflowResourcesResponse.getStageResourceDetailsBulk().get(i).getLoginName());
                                        workflowUserDetails.setResourceType(getWorkflowResourcesResponse.getStageResourceDetailsBulk().get(i).getResourceType());
                                        workflowUserDetails.setSequence(getWorkflowResourcesResponse.getStageResourceDetailsBulk().get(i).getSequence());
                                        workflowUserDetails.setStageId(tempList.get(j).getDestinationStageId());
                                        workflowUserDetails.setDocumentId(getWorkflowResourcesResponse.getStageResourceDetailsBulk().get(i).getObjectID());
                                        workflowCcUserDetailsList.add(workflowUserDetails);
                                    }
                                }
                            }
                        }
                    }
                }

            }
            // The text fields show only the names for the current document and stage, while the
            // user lists can hold entries for other documents too.
            workflow_cc.setText(multiplecc);
            workflow_to.setText(multipletoUsers);
            // reassignPermissionList is indexed by the same documentDisplayCount as
            // preValidatedWorkflowOperationObjectInfos, so the two lists must line up per
            // document. A permission of 0 locks both fields, and an empty list leaves them
            // editable.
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
            Log.d("WorkflowToUser=", "" + workflowToUserDetailsList);
            Log.d("workflowCC", "" + workflowCcUserDetailsList);
             // The dialog is dismissed here and, when online, shown again straight away for the
             // routing request that follows.
             pd.dismiss();
            if (commonService.checkConnection() == false) {
                commonService.showToast(getString(R.string.Str_Show_Toast_Error), this);
                pd.dismiss();
            } else {
                pd.show();
                // A new presenter replaces the one that made the resource request.
                workflowPresenter = new WorkflowPresenter(Workflow.this);
                if (bypassList.size() > 0)
                {
                    // The bypass route always sends operation type 2, not workflowOperationType.
                    workflowPresenter.getWorkflowRoutingMessagesPre(objecttype, preValidatedWorkflowOperationObjectInfos, 2, bypassList);
                }
                else if (getSingleStages.size() > 0) {
                    workflowPresenter.getWorkflowRoutingMessagesPre(objecttype, preValidatedWorkflowOperationObjectInfos, workflowOperationType, getSingleStages);
                } else if (getConditionParallelStages.size() > 0 && getConditionNonParallelStages.size() > 0) {
                    // This branch needs both condition lists to be non-empty. If only one of them
                    // is filled, the parallel stage check that follows decides.
                    workflowPresenter.getWorkflowRoutingMessagesPre(objecttype, preValidatedWorkflowOperationObjectInfos, workflowOperationType, tempList);
                } else if (getNextparallelStages.size() > 0) {
                    workflowPresenter.getWorkflowRoutingMessagesPre(objecttype, preValidatedWorkflowOperationObjectInfos, workflowOperationType, tempList);
                }

            }
        } catch (Exception e) {
            // Any failure ends up here, such as documentDisplayCount or stageDisplayCount being
            // past the end of its list. The dialog is dismissed, and the user lists keep whatever
            // was added before the failure.
            pd.dismiss();
            Log.d("e", e.toString());
        }
    }

    @Override
    public void getWorkflowResourcesNewResponseError(String message) {
        try {
        pd.dismiss();
    }
    catch (Exception e)
    {
        ;
    }
    }

}
