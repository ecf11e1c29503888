package com.app.wrench.smartprojectipms;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import com.app.wrench.smartprojectipms.customDataClasses.WorkflowUserDetails;
import com.app.wrench.smartprojectipms.model.WorkFlow.DocumentOperationResponse;
import com.app.wrench.smartprojectipms.model.WorkFlow.GetNextStage;
import com.app.wrench.smartprojectipms.model.WorkFlow.PreValidatedWorkflowOperationObjectInfo;
import com.app.wrench.smartprojectipms.model.WorkFlow.StageResourceDetailsBulkCriteria;
import com.app.wrench.smartprojectipms.model.WorkFlow.WFTeamStagePropertiesResponse;
import com.app.wrench.smartprojectipms.model.WorkFlow.WorkflowResourceResponse;
import com.app.wrench.smartprojectipms.presenter.WorkflowPresenter;
import com.app.wrench.smartprojectipms.view.WorkflowView;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Screen that sends the pre-validated objects on through the workflow. It receives the presenter's
 * callbacks through WorkflowView and fills the To/Cc recipient lists for the next stage.
 */
public class Workflow extends BaseActivityNavigation implements WorkflowView {
    TextView workflow_response,workflow_sequence,workflow_to,workflow_cc;
    int objecttype;
    ArrayList<PreValidatedWorkflowOperationObjectInfo> preValidatedWorkflowOperationObjectInfos;
    CommonService commonService;
    WorkflowPresenter workflowPresenter;
    List<GetNextStage> tempList;
    List<GetNextStage> getNextStages;
    List<GetNextStage> getConditionNonParallelStages;
    List<GetNextStage> getConditionParallelStages;
    List<GetNextStage> getNextparallelStages;
    List<GetNextStage> getSingleStages;
    String previous;
    /**
     * A value of 0 is read below as "no single destination stage".
     */
    int commonDestinationStageId;
    /**
     * Cc and To recipients, held as one entry per user per object sent.
     */
    List<WorkflowUserDetails> workflowCcUserDetailsList;
    List<WorkflowUserDetails> workflowToUserDetailsList;
    Boolean isSequence;
    TransparentProgressDialog pd;


    @Override
    public void getWorkflowResourceResponseCondition(WorkflowResourceResponse workflowResourceResponse) {
        try {
            String toUsersName = "", ccUsersName = "";
            // Both lists are cleared first so that a repeated resource response replaces the
            // recipients instead of appending to them.
            workflowToUserDetailsList.clear();
            workflowCcUserDetailsList.clear();
            if (getNextStages.size() > 0) {
                for (int m = 0; m < workflowResourceResponse.getWorkflowResourceList().size(); m++) {
                    // Resource type 2 fills the To list and type 1 fills the Cc list. Only
                    // resources on the common destination stage count here.
                    if (workflowResourceResponse.getWorkflowResourceList().get(m).getResourceType() == 2 && workflowResourceResponse.getWorkflowResourceList().get(m).getStageId() == commonDestinationStageId) {
                        if (!toUsersName.equals(""))
                            toUsersName += "," + workflowResourceResponse.getWorkflowResourceList().get(m).getUserName();
                        else
                            toUsersName += workflowResourceResponse.getWorkflowResourceList().get(m).getUserName();

                        // One detail entry is made per user per object being sent. For example, 3
                        // To users and 2 objects give 6 To entries, while the name string lists
                        // each user once.
                        for (int i = 0; i < preValidatedWorkflowOperationObjectInfos.size(); i++) {
                            WorkflowUserDetails workflowUserDetails = new WorkflowUserDetails();
                            workflowUserDetails.setUsername(workflowResourceResponse.getWorkflowResourceList().get(m).getUserName());
                            workflowUserDetails.setLoginName(workflowResourceResponse.getWorkflowResourceList().get(m).getLoginName());
                            workflowUserDetails.setResourceType(workflowResourceResponse.getWorkflowResourceList().get(m).getResourceType());
                            workflowUserDetails.setSequence(workflowResourceResponse.getWorkflowResourceList().get(m).getSequence());
                            workflowUserDetails.setStageId(commonDestinationStageId);
                            workflowUserDetails.setDocumentId(preValidatedWorkflowOperationObjectInfos.get(i).getObjectId());
                            workflowToUserDetailsList.add(workflowUserDetails);
                        }
                    }
                    if (workflowResourceResponse.getWorkflowResourceList().get(m).getResourceType() == 1 && workflowResourceResponse.getWorkflowResourceList().get(m).getStageId() == commonDestinationStageId) {
                        if (!ccUsersName.equals(""))
                            ccUsersName += "," + workflowResourceResponse.getWorkflowResourceList().get(m).getUserName();
                        else
                            ccUsersName += workflowResourceResponse.getWorkflowResourceList().get(m).getUserName();

                        for (int i = 0; i < preValidatedWorkflowOperationObjectInfos.size(); i++) {
                            WorkflowUserDetails workflowUserDetails = new WorkflowUserDetails();
                            workflowUserDetails.setUsername(workflowResourceResponse.getWorkflowResourceList().get(m).getUserName());
                            workflowUserDetails.setLoginName(workflowResourceResponse.getWorkflowResourceList().get(m).getLoginName());
                            workflowUserDetails.setResourceType(workflowResourceResponse.getWorkflowResourceList().get(m).getResourceType());
                            workflowUserDetails.setSequence(workflowResourceResponse.getWorkflowResourceList().get(m).getSequence());
                            workflowUserDetails.setStageId(commonDestinationStageId);
                            workflowUserDetails.setDocumentId(preValidatedWorkflowOperationObjectInfos.get(i).getObjectId());
                            workflowCcUserDetailsList.add(workflowUserDetails);
                        }
                    }}}
            // A common destination stage id of 0 means there is no single target stage. Recipients
            // then come from every destination stage in tempList instead.
            if(tempList.size()>0&&commonDestinationStageId==0){
                for (int i = 0; i < workflowResourceResponse.getWorkflowResourceList().size(); i++){
                    for (int k = 0; k < tempList.size(); k++) {
                        if (workflowResourceResponse.getWorkflowResourceList().get(i).getResourceType() == 2 && Objects.equals(workflowResourceResponse.getWorkflowResourceList().get(i).getStageId(), tempList.get(k).getDestinationStageId())) {
                            // The display string only takes users of the first stage in tempList,
                            // but the detail lists below take users of every listed stage. With
                            // stages [10, 11], a user on stage 11 is sent as a recipient but does
                            // not appear in the text field.
                            if (!toUsersName.equals("")&&tempList.get(0).getDestinationStageId().equals(workflowResourceResponse.getWorkflowResourceList().get(i).getStageId()))
                                toUsersName += "," + workflowResourceResponse.getWorkflowResourceList().get(i).getUserName();
                            else if(tempList.get(0).getDestinationStageId().equals(workflowResourceResponse.getWorkflowResourceList().get(i).getStageId()))
                                toUsersName += workflowResourceResponse.getWorkflowResourceList().get(i).getUserName();
                            // The stage id stored is the tempList entry that matched. Each user is
                            // therefore tied to their own destination stage, not to a shared one.
                            for (int j = 0; j < preValidatedWorkflowOperationObjectInfos.size(); j++) {
                                WorkflowUserDetails workflowUserDetails = new WorkflowUserDetails();
                                workflowUserDetails.setUsername(workflowResourceResponse.getWorkflowResourceList().get(i).getUserName());
                                workflowUserDetails.setLoginName(workflowResourceResponse.getWorkflowResourceList().get(i).getLoginName());
                                workflowUserDetails.setResourceType(workflowResourceResponse.getWorkflowResourceList().get(i).getResourceType());
                                workflowUserDetails.setSequence(workflowResourceResponse.getWorkflowResourceList().get(i).getSequence());
                                workflowUserDetails.setStageId(tempList.get(k).getDestinationStageId());
                                workflowUserDetails.setDocumentId(preValidatedWorkflowOperationObjectInfos.get(j).getObjectId());
                                workflowToUserDetailsList.add(workflowUserDetails);
                            }
                        }
                        if (workflowResourceResponse.getWorkflowResourceList().get(i).getResourceType() == 1 && Objects.equals(workflowResourceResponse.getWorkflowResourceList().get(i).getStageId(), tempList.get(k).getDestinationStageId())) {
                            if (!ccUsersName.equals("")&&tempList.get(0).getDestinationStageId().equals(workflowResourceResponse.getWorkflowResourceList().get(i).getStageId()))
                                ccUsersName += "," + workflowResourceResponse.getWorkflowResourceList().get(i).getUserName();
                            else if(tempList.get(0).getDestinationStageId().equals(workflowResourceResponse.getWorkflowResourceList().get(i).getStageId()))
                                ccUsersName += workflowResourceResponse.getWorkflowResourceList().get(i).getUserName();
                            for (int j = 0; j < preValidatedWorkflowOperationObjectInfos.size(); j++) {
                                WorkflowUserDetails workflowUserDetails = new WorkflowUserDetails();
                                workflowUserDetails.setUsername(workflowResourceResponse.getWorkflowResourceList().get(i).getUserName());
                                workflowUserDetails.setLoginName(workflowResourceResponse.getWorkflowResourceList().get(i).getLoginName());
                                workflowUserDetails.setResourceType(workflowResourceResponse.getWorkflowResourceList().get(i).getResourceType());
                                workflowUserDetails.setSequence(workflowResourceResponse.getWorkflowResourceList().get(i).getSequence());
                                workflowUserDetails.setStageId(tempList.get(k).getDestinationStageId());
                                workflowUserDetails.setDocumentId(preValidatedWorkflowOperationObjectInfos.get(j).getObjectId());
                                workflowCcUserDetailsList.add(workflowUserDetails);
                            }}
                    }
                }
            }
            // This block only runs when a common stage id is set, yet it still matches users
            // against every conditional non-parallel destination stage.
            if(getConditionNonParallelStages.size()>0&&commonDestinationStageId!=0){
                for (int i = 0; i < workflowResourceResponse.getWorkflowResourceList().size(); i++){
                    for (int k = 0; k < getConditionNonParallelStages.size(); k++) {
                        if (workflowResourceResponse.getWorkflowResourceList().get(i).getResourceType() == 2 && Objects.equals(workflowResourceResponse.getWorkflowResourceList().get(i).getStageId(), getConditionNonParallelStages.get(k).getDestinationStageId())) {
                            // As above, the text field only lists users of the first conditional
                            // stage, while entries are built for all of them.
                            if (!toUsersName.equals("")&&getConditionNonParallelStages.get(0).getDestinationStageId().equals(workflowResourceResponse.getWorkflowResourceList().get(i).getStageId()))
                                toUsersName += "," + workflowResourceResponse.getWorkflowResourceList().get(i).getUserName();
                            else if(getConditionNonParallelStages.get(0).getDestinationStageId().equals(workflowResourceResponse.getWorkflowResourceList().get(i).getStageId()))
                                toUsersName += workflowResourceResponse.getWorkflowResourceList().get(i).getUserName();
                            for (int j = 0; j < preValidatedWorkflowOperationObjectInfos.size(); j++) {
                                WorkflowUserDetails workflowUserDetails = new WorkflowUserDetails();
                                workflowUserDetails.setUsername(workflowResourceResponse.getWorkflowResourceList().get(i).getUserName());
                                workflowUserDetails.setLoginName(workflowResourceResponse.getWorkflowResourceList().get(i).getLoginName());
                                workflowUserDetails.setResourceType(workflowResourceResponse.getWorkflowResourceList().get(i).getResourceType());
                                workflowUserDetails.setSequence(workflowResourceResponse.getWorkflowResourceList().get(i).getSequence());
                                workflowUserDetails.setStageId(getConditionNonParallelStages.get(k).getDestinationStageId());
                                workflowUserDetails.setDocumentId(preValidatedWorkflowOperationObjectInfos.get(j).getObjectId());
                                workflowToUserDetailsList.add(workflowUserDetails);
                            }
                        }
                        if (workflowResourceResponse.getWorkflowResourceList().get(i).getResourceType() == 1 && Objects.equals(workflowResourceResponse.getWorkflowResourceList().get(i).getStageId(), getConditionNonParallelStages.get(k).getDestinationStageId())) {
                            if (!ccUsersName.equals("")&&getConditionNonParallelStages.get(0).getDestinationStageId().equals(workflowResourceResponse.getWorkflowResourceList().get(i).getStageId()))
                                ccUsersName += "," + workflowResourceResponse.getWorkflowResourceList().get(i).getUserName();
                            else if(getConditionNonParallelStages.get(0).getDestinationStageId().equals(workflowResourceResponse.getWorkflowResourceList().get(i).getStageId()))
                                ccUsersName += workflowResourceResponse.getWorkflowResourceList().get(i).getUserName();
                            for (int j = 0; j < preValidatedWorkflowOperationObjectInfos.size(); j++) {
                                WorkflowUserDetails workflowUserDetails = new WorkflowUserDetails();
                                workflowUserDetails.setUsername(workflowResourceResponse.getWorkflowResourceList().get(i).getUserName());
                                workflowUserDetails.setLoginName(workflowResourceResponse.getWorkflowResourceList().get(i).getLoginName());
                                workflowUserDetails.setResourceType(workflowResourceResponse.getWorkflowResourceList().get(i).getResourceType());
                                workflowUserDetails.setSequence(workflowResourceResponse.getWorkflowResourceList().get(i).getSequence());
                                workflowUserDetails.setStageId(getConditionNonParallelStages.get(k).getDestinationStageId());
                                workflowUserDetails.setDocumentId(preValidatedWorkflowOperationObjectInfos.get(j).getObjectId());
                                workflowCcUserDetailsList.add(workflowUserDetails);
                            }}
                    }
                }
            }

            // Only the joined names are shown here. The detail lists built above are what hold the
            // per-object recipients.
            workflow_cc.setText(ccUsersName);
            workflow_to.setText(toUsersName);

            if (!commonService.checkConnection()) {
                commonService.showToast(getString(R.string.Str_Show_Toast_Error), this);
            } else pd.show();
            pd.dismiss();

        } catch (Exception e) {
            Log.d("e", e.toString());
        }


    }

    @Override
    public void getWorkflowResourceResponseError(String errorMessage) {
        try {
            pd.dismiss();
        } catch (Exception e) {
        }

    }

    @Override
    public void getSendDocumentResponse(DocumentOperationResponse sendDocumentResponse) {
        try {
            if(sendDocumentResponse.getErrorMsg()!=null) {
                if (sendDocumentResponse.getErrorMsg().size() > 0) {
                    String html="<br>";

                    // Builds one HTML block per document, made of its number followed by its
                    // process error message.
                    for (int m = 0; m < sendDocumentResponse.getDocumentOperationStatusCollection().size(); m++) {
                        html+="<u>"+sendDocumentResponse.getDocumentOperationStatusCollection().get(m).getDocumentNumber()+"</u><br><br>";
                        html+=sendDocumentResponse.getDocumentOperationStatusCollection().get(m).getProcessErrorMessage()+"<br>";
                        html+="<br>";
                    }
                    // If the status collection was empty, the string is still just "<br>". The raw
                    // error list is shown instead.
                    if(html.equalsIgnoreCase("<br>"))commonService.showError(sendDocumentResponse.getErrorMsg(), this);
                    else commonService.showErrorMsg2(html,this);
                } else {
                    // These source screens deal with items rather than documents, so they get the
                    // item wording in the success toast. Any other value of previous gets the
                    // document wording.
                    if (previous.equalsIgnoreCase("CorrespondenceList")||previous.equalsIgnoreCase("CorrespondenceTree")||previous.equalsIgnoreCase("CorrespondenceListSend")||previous.equalsIgnoreCase("Snag Edit Page")||
                 previous.equalsIgnoreCase("Issue Edit Page") || previous.equalsIgnoreCase("Ncr Edit Page"))
                        commonService.showToast(getString(R.string.Str_Item_Sent_Successfully), this);
                    else
                        commonService.showToast(getString(R.string.Str_Document_Sent_Successfully), this);
                    backControl("Success");
                }
            } else {
                // Same wording choice as in the branch above, used when the response has no error
                // list at all.
                if (previous.equalsIgnoreCase("CorrespondenceList")||previous.equalsIgnoreCase("CorrespondenceTree")||previous.equalsIgnoreCase("CorrespondenceListSend")||previous.equalsIgnoreCase("Snag Edit Page")||
                 previous.equalsIgnoreCase("Issue Edit Page")|| previous.equalsIgnoreCase("Ncr Edit Page"))
                    commonService.showToast(getString(R.string.Str_Item_Sent_Successfully), this);
                else
                    commonService.showToast(getString(R.string.Str_Document_Sent_Successfully), this);
                backControl("Success");
            }
            pd.dismiss();
        } catch (Exception e) {
            Log.d("e", e.toString());
        }

    }

    @Override
    public void getSendDocumentResponseError(String errorMessage) {
        try {
            pd.dismiss();
        } catch (Exception e) {
        }
    }

    /**
     * Decides whether the sequence option is shown and builds the stage resource criteria for each
     * kind of next stage. It then asks the presenter for the matching resources.
     */
    @Override
    public void getWorkflowTeamStagePropertiesResponse(WFTeamStagePropertiesResponse wfTeamStagePropertiesResponse) {
        try {
            // One criteria list is shared by every branch below. Entries added by an earlier
            // branch stay in it and are sent again by any later request.
            List<StageResourceDetailsBulkCriteria> getStageResourceDetailsBulkCriteria = new ArrayList<>();
            if (getSingleStages.size() > 0){
                for (int i=0; i< wfTeamStagePropertiesResponse.getWFTeamStageProperties().size(); i++){
                    // A stage whose approval value is 2 makes the sequence view visible. Nothing
                    // here hides it again or sets isSequence back to false.
                    if (wfTeamStagePropertiesResponse.getWFTeamStageProperties().get(i).getStageId() == commonDestinationStageId && wfTeamStagePropertiesResponse.getWFTeamStageProperties().get(i).getApprovalOfStage() == 2) {
                        workflow_sequence.setVisibility(View.VISIBLE);
                        isSequence=true;
                    }}}
                // Reads tempList.get(0), so tempList must hold at least one stage whenever any of
                // these three lists is non-empty. Otherwise the index error jumps to the catch
                // below, and neither the sequence flag nor any resource request is set up.
                if (getConditionParallelStages.size()>0|| getConditionNonParallelStages.size()>0||getNextparallelStages.size()>0){
                    for (int i=0; i< wfTeamStagePropertiesResponse.getWFTeamStageProperties().size(); i++){
                        if (wfTeamStagePropertiesResponse.getWFTeamStageProperties().get(i).getStageId().equals(tempList.get(0).getDestinationStageId()) && wfTeamStagePropertiesResponse.getWFTeamStageProperties().get(i).getApprovalOfStage() == 2){
                            workflow_sequence.setVisibility(View.VISIBLE);
                            isSequence=true;
                        }}}



            // Single stage: one criterion per object, all aimed at the common destination stage.
            if (getSingleStages.size() > 0){
                if (!commonService.checkConnection()) {
                    commonService.showToast(getString(R.string.Str_Show_Toast_Error), this);
                    pd.dismiss();
                } else {
                    // s is incremented before use, so process ids start at 1 and match the
                    // object's position plus one. For 3 objects they are 1, 2 and 3.
                    int s=0;
                    for (int i = 0; i < preValidatedWorkflowOperationObjectInfos.size(); i++) {
                        StageResourceDetailsBulkCriteria stageResourceDetailsBulkCriteria = new StageResourceDetailsBulkCriteria();
                        stageResourceDetailsBulkCriteria.setObjectId(preValidatedWorkflowOperationObjectInfos.get(i).getObjectId());
                        stageResourceDetailsBulkCriteria.setObjectType(objecttype);
                        s++;
                        stageResourceDetailsBulkCriteria.setProcessId(s);
                        stageResourceDetailsBulkCriteria.setStageID(commonDestinationStageId);

                        getStageResourceDetailsBulkCriteria.add(stageResourceDetailsBulkCriteria);
                    }
                    workflowPresenter = new WorkflowPresenter(this);
                    //call Response
                    if (!commonService.checkConnection()) {
                        commonService.showToast(getString(R.string.Str_Show_Toast_Error), this);
                        pd.dismiss();
                    } else {
                        pd.show();
                        workflowPresenter.getNewWorkflowResourcePre(getStageResourceDetailsBulkCriteria, preValidatedWorkflowOperationObjectInfos, objecttype, this, "Workflow");
                    }}}
            // The request below goes out whenever either conditional list is non-empty, even if
            // the response text matches neither OK nor Rejected/More Info. In that case it carries
            // only what the criteria list already holds.
            if (getConditionParallelStages.size() > 0 || getConditionNonParallelStages.size() > 0){

                // Parallel conditional stages are only queried when the chosen response is OK.
                if (getConditionParallelStages.size() > 0  && workflow_response.getText().toString().equalsIgnoreCase(getString(R.string.Str_OK))) {
                    // j is incremented before use, so the first criterion in this branch gets
                    // process id 2 rather than 1.
                    int j=1;
                    for (int i = 0; i < preValidatedWorkflowOperationObjectInfos.size(); i++) {
                        for (int k = 0; k < tempList.size(); k++) {
                            StageResourceDetailsBulkCriteria stageResourceDetailsBulkCriteria = new StageResourceDetailsBulkCriteria();
                            stageResourceDetailsBulkCriteria.setObjectId(preValidatedWorkflowOperationObjectInfos.get(i).getObjectId());
                            stageResourceDetailsBulkCriteria.setObjectType(objecttype);
                            j++;
                            stageResourceDetailsBulkCriteria.setProcessId(j);
                            stageResourceDetailsBulkCriteria.setStageID(tempList.get(k).getDestinationStageId());

                            getStageResourceDetailsBulkCriteria.add(stageResourceDetailsBulkCriteria);
                        }

                    }
                }

                // Non-parallel conditional stages are only queried for a Rejected or More Info
                // response.
                if (getConditionNonParallelStages.size() > 0 && (workflow_response.getText().toString().equalsIgnoreCase(getString(R.string.Str_Rejected))||workflow_response.getText().toString().equalsIgnoreCase(getString(R.string.Str_More_Info)))) {
                    // Process ids run over object × stage pairs in order. With 2 objects and 3
                    // stages, object 0 gets ids 1–3 on its three stages and object 1 gets 4–6.
                    int j=1;
                    for (int i = 0; i < preValidatedWorkflowOperationObjectInfos.size(); i++) {
                        for (int l = 0; l < tempList.size(); l++) {
                            StageResourceDetailsBulkCriteria stageResourceDetailsBulkCriteria = new StageResourceDetailsBulkCriteria();
                            stageResourceDetailsBulkCriteria.setObjectId(preValidatedWorkflowOperationObjectInfos.get(i).getObjectId());
                            stageResourceDetailsBulkCriteria.setObjectType(objecttype);
                            stageResourceDetailsBulkCriteria.setProcessId(j);
                            stageResourceDetailsBulkCriteria.setStageID(tempList.get(l).getDestinationStageId());
                            getStageResourceDetailsBulkCriteria.add(stageResourceDetailsBulkCriteria);
                            j++;

                        }
                    }
                }
                if (!commonService.checkConnection()) {
                    commonService.showToast(getString(R.string.Str_Show_Toast_Error), this);
                    pd.dismiss();
                } else {
                    pd.show();
                    workflowPresenter = new WorkflowPresenter(this);
                    //call Response
                    workflowPresenter.getNewWorkflowResourcePre(getStageResourceDetailsBulkCriteria, preValidatedWorkflowOperationObjectInfos, objecttype, this, "Workflow");
                }
            }
            // Next parallel stages are queried for every object on every stage in tempList,
            // whatever the chosen response.
            if (getNextparallelStages.size() > 0 ) {
                // Same numbering as above: w counts object × stage pairs from 1. For 2 objects and
                // 2 stages the ids are 1–4.
                int w=1;
                for (int i = 0;i < preValidatedWorkflowOperationObjectInfos.size(); i++) {
                    for (int j = 0; j < tempList.size(); j++) {
                        StageResourceDetailsBulkCriteria stageResourceDetailsBulkCriteria = new StageResourceDetailsBulkCriteria();
                        stageResourceDetailsBulkCriteria.setObjectId(preValidatedWorkflowOperationObjectInfos.get(i).getObjectId());
                        stageResourceDetailsBulkCriteria.setObjectType(objecttype);
                        stageResourceDetailsBulkCriteria.setProcessId(w);
                        w++;
                        stageResourceDetailsBulkCriteria.setStageID(tempList.get(j).getDestinationStageId());
                        getStageResourceDetailsBulkCriteria.add(stageResourceDetailsBulkCriteria);
                    }
                }
                //call Response
                if (!commonService.checkConnection()) {
                    commonService.showToast(getString(R.string.Str_Show_Toast_Error), this);
                    pd.dismiss();
                } else {
                    pd.show();
                    workflowPresenter = new WorkflowPresenter(this);
                    workflowPresenter.getNewWorkflowResourcePre(getStageResourceDetailsBulkCriteria, preValidatedWorkflowOperationObjectInfos, objecttype, this, "Workflow");
                }
            }
            pd.dismiss();

        } catch (Exception e) {
            Log.d("e", e.toString());
        }
    }
}
