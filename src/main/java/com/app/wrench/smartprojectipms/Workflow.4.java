package com.app.wrench.smartprojectipms;

import android.util.Log;
import android.widget.TextView;
import com.app.wrench.smartprojectipms.customDataClasses.NucleusCustomClass;
import com.app.wrench.smartprojectipms.customDataClasses.WorkflowCheckerList;
import com.app.wrench.smartprojectipms.customDataClasses.WorkflowObjectDetails;
import com.app.wrench.smartprojectipms.customDataClasses.WorkflowUserDetails;
import com.app.wrench.smartprojectipms.model.WorkFlow.GetNextStage;
import com.app.wrench.smartprojectipms.model.WorkFlow.PreValidatedWorkflowOperationObjectInfo;
import com.app.wrench.smartprojectipms.model.WorkFlow.WorkflowTeam;
import com.app.wrench.smartprojectipms.model.WorkFlow.WorkflowTeamResponse;
import com.app.wrench.smartprojectipms.presenter.WorkflowPresenter;
import com.app.wrench.smartprojectipms.view.WorkflowView;

import java.util.ArrayList;
import java.util.List;

/**
 * Screen that routes the pre-validated documents to a next workflow stage and receives the
 * presenter's team and stage results through WorkflowView.
 */
public class Workflow extends BaseActivityNavigation implements WorkflowView
{

    /**
     * documentDisplayCount indexes preValidatedWorkflowOperationObjectInfos (the document being
     * edited) and stageDisplayCount indexes tempList (the stage being edited).
     */
    int documentDisplayCount,stageDisplayCount;

    TextView workflow_team,workflow_current_stage;
    List<WorkflowCheckerList> workflowCheckerLists;
    CommonService commonService;
    /**
     * Zero means no common destination stage is set; the copy rules below switch on that.
     */
    int commonDestinationStageId;

    List<WorkflowUserDetails> workflowCcUserDetailsList;


    WorkflowObjectDetails workflowObjectDetails;
    List<GetNextStage> getNextStages;
    List<GetNextStage> getSingleStages;
    List<GetNextStage> getConditionParallelStages;
    List<GetNextStage> getConditionNonParallelStages;
    List<GetNextStage> bypassList;
    List<GetNextStage> tempList;
    TransparentProgressDialog pd;
    List<WorkflowUserDetails> workflowToUserDetailsList;

    WorkflowPresenter workflowPresenter;
    List<NucleusCustomClass> nucleusCustomClassListtemp;
    ArrayList<PreValidatedWorkflowOperationObjectInfo> preValidatedWorkflowOperationObjectInfos;
    // Back press is handled as a cancel
    @Override
    public void onBackPressed(){
        backControl("Cancel");
    }

    Boolean isParallel;
    // Copies the current document's To/Cc users onto the other documents for the target stage
    public void workflow_stage_resource_assign(){
        try {
            // isParallel is a Boolean, so a null value throws on unboxing here and lands in the
            // catch below with neither list changed.
            if(isParallel&&bypassList.size()== 0){
                // This branch only runs when there is no bypass stage, and it takes the
                // destination from the stage shown at stageDisplayCount.
                int destStageId = tempList.get(stageDisplayCount).getDestinationStageId();

                WorkflowCheckerList workflowCheckerList = new WorkflowCheckerList();
                workflowCheckerList.setStageId(destStageId);
                // A checker entry is appended on every call, so repeated calls add one entry per
                // call.
                workflowCheckerLists.add(workflowCheckerList);

                // Matching entries are swapped for null rather than removed so that indices stay
                // put during the forward scan; a real remove would shift the next entry into slot
                // i and skip it. Only other documents' entries for destStageId go; the current
                // document's entries and other stages' entries stay.
                for (int i = 0; i < workflowToUserDetailsList.size(); i++) {
                    if (!workflowToUserDetailsList.get(i).getDocumentId().equals(preValidatedWorkflowOperationObjectInfos.get(documentDisplayCount).getObjectId())&&workflowToUserDetailsList.get(i).getStageId()==destStageId) {
                        workflowToUserDetailsList.remove(i);
                        workflowToUserDetailsList.add(i, null);
                    }

                }
                for (int i = 0; i < workflowCcUserDetailsList.size(); i++) {
                    if (!workflowCcUserDetailsList.get(i).getDocumentId().equals(preValidatedWorkflowOperationObjectInfos.get(documentDisplayCount).getObjectId())&&workflowCcUserDetailsList.get(i).getStageId()==destStageId) {
                        workflowCcUserDetailsList.remove(i);
                        workflowCcUserDetailsList.add(i, null);
                    }
                }
                // remove(null) drops one placeholder per call and returns false once none are
                // left, so the empty loop strips them all.
                while (workflowToUserDetailsList.remove(null)) {

                }
                while (workflowCcUserDetailsList.remove(null)) {

                }
                List<WorkflowUserDetails> workflowUserlist= new ArrayList<>();
                List<WorkflowUserDetails> workflowCcUserlist= new ArrayList<>();
                // Fresh objects are built so the current document's own entries are not changed
                // when the copies get a new document id below.
                for(int i=0;i<workflowToUserDetailsList.size();i++){
                    if(preValidatedWorkflowOperationObjectInfos.get(documentDisplayCount).getObjectId().equals(workflowToUserDetailsList.get(i).getDocumentId())&&workflowToUserDetailsList.get(i).getStageId()==destStageId) {
                        WorkflowUserDetails workflowUserDetails = new WorkflowUserDetails();
                        workflowUserDetails.setResourceType(workflowToUserDetailsList.get(i).getResourceType());
                        workflowUserDetails.setLoginName(workflowToUserDetailsList.get(i).getLoginName());
                        workflowUserDetails.setUsername(workflowToUserDetailsList.get(i).getUsername());
                        workflowUserDetails.setSequence(workflowToUserDetailsList.get(i).getSequence());
                        workflowUserDetails.setStageId(destStageId);
                        workflowUserlist.add(workflowUserDetails);
                    }
                }
                for(int i=0;i<workflowCcUserDetailsList.size();i++){
                    if(preValidatedWorkflowOperationObjectInfos.get(documentDisplayCount).getObjectId().equals(workflowCcUserDetailsList.get(i).getDocumentId())&&workflowCcUserDetailsList.get(i).getStageId()==destStageId) {
                        WorkflowUserDetails workflowCcUserDetails = new WorkflowUserDetails();
                        workflowCcUserDetails.setResourceType(workflowCcUserDetailsList.get(i).getResourceType());
                        workflowCcUserDetails.setLoginName(workflowCcUserDetailsList.get(i).getLoginName());
                        workflowCcUserDetails.setUsername(workflowCcUserDetailsList.get(i).getUsername());
                        workflowCcUserDetails.setSequence(workflowCcUserDetailsList.get(i).getSequence());
                        workflowCcUserDetails.setStageId(destStageId);
                        workflowCcUserlist.add(workflowCcUserDetails);
                    }
                }




                // Documents are matched by object id, so any entry with the same id as the current
                // document is skipped as well as the current one.
                for(int j=0;j<preValidatedWorkflowOperationObjectInfos.size();j++){
                    if(!preValidatedWorkflowOperationObjectInfos.get(j).getObjectId().equals(preValidatedWorkflowOperationObjectInfos.get(documentDisplayCount).getObjectId())) {

                        for (int g = 0; g < workflowUserlist.size(); g++) {
                            workflowUserlist.get(g).setDocumentId(preValidatedWorkflowOperationObjectInfos.get(j).getObjectId());
                            workflowToUserDetailsList.add(workflowUserlist.get(g));
                        }
                        for (int g = 0; g < workflowCcUserlist.size(); g++) {
                            workflowCcUserlist.get(g).setDocumentId(preValidatedWorkflowOperationObjectInfos.get(j).getObjectId());
                            workflowCcUserDetailsList.add(workflowCcUserlist.get(g));
                        }
                    }
                }

            } else {
                // Unlike the parallel branch, every entry of another document is dropped whatever
                // its stage, so all other documents are rebuilt from the current one.
                for (int i = 0; i < workflowToUserDetailsList.size(); i++) {
                    if (!workflowToUserDetailsList.get(i).getDocumentId().equals(preValidatedWorkflowOperationObjectInfos.get(documentDisplayCount).getObjectId())) {
                        workflowToUserDetailsList.remove(i);
                        workflowToUserDetailsList.add(i, null);
                    }

                }

                while (workflowToUserDetailsList.remove(null)) {

                }
                for (int i = 0; i < workflowCcUserDetailsList.size(); i++) {
                    if (!workflowCcUserDetailsList.get(i).getDocumentId().equals(preValidatedWorkflowOperationObjectInfos.get(documentDisplayCount).getObjectId())) {
                        workflowCcUserDetailsList.remove(i);
                        workflowCcUserDetailsList.add(i, null);
                    }
                }
                while (workflowCcUserDetailsList.remove(null)) {

                }

                // Workflow team id 1 is the case that loads unguided stage details in
                // getWorkFlowTeamResponse; its copies get the stage from
                // nucleusCustomClassListtemp or from the fallback below.
                if(preValidatedWorkflowOperationObjectInfos.get(0).getWorkflowTeamId()==1) {
                    int docId=preValidatedWorkflowOperationObjectInfos.get(documentDisplayCount).getObjectId();
                    for (int j = 0; j < preValidatedWorkflowOperationObjectInfos.size(); j++) {
                        if (docId != preValidatedWorkflowOperationObjectInfos.get(j).getObjectId()) {
                            // The list grows while it is scanned, because size() is read on every
                            // pass. The appended copies carry another document's id, so they fail
                            // the docId test and are never copied again.
                            for (int l = 0; l < workflowToUserDetailsList.size(); l++) {
                                if (workflowToUserDetailsList.get(l).getDocumentId() == docId) {
                                    WorkflowUserDetails workflowUserDetails = new WorkflowUserDetails();
                                    workflowUserDetails.setUsername(workflowToUserDetailsList.get(l).getUsername());
                                    workflowUserDetails.setLoginName(workflowToUserDetailsList.get(l).getLoginName());
                                    workflowUserDetails.setResourceType(workflowToUserDetailsList.get(l).getResourceType());
                                    workflowUserDetails.setSequence(workflowToUserDetailsList.get(l).getSequence());
                                    // The first entry of nucleusCustomClassListtemp sets the stage
                                    // when there is one. Otherwise the first document's stage
                                    // decides: stage 1 gives 2, and any other stage gives 1.
                                    if (nucleusCustomClassListtemp.size() > 0) {
                                        workflowUserDetails.setStageId(nucleusCustomClassListtemp.get(0).getStageId());

                                    } else {
                                        if (preValidatedWorkflowOperationObjectInfos.get(0).getStageId() == 1) {
                                            workflowUserDetails.setStageId(2);

                                        } else {
                                            workflowUserDetails.setStageId(1);
                                        }
                                    }
                                    workflowUserDetails.setDocumentId(preValidatedWorkflowOperationObjectInfos.get(j).getObjectId());
                                    workflowToUserDetailsList.add(workflowUserDetails);
                                }
                            }
                            for (int k = 0; k < workflowCcUserDetailsList.size(); k++) {

                                if (workflowCcUserDetailsList.get(k).getDocumentId() == docId) {
                                    WorkflowUserDetails workflowCcUserDetails = new WorkflowUserDetails();
                                    workflowCcUserDetails.setUsername(workflowCcUserDetailsList.get(k).getUsername());
                                    workflowCcUserDetails.setLoginName(workflowCcUserDetailsList.get(k).getLoginName());
                                    workflowCcUserDetails.setResourceType(workflowCcUserDetailsList.get(k).getResourceType());
                                    workflowCcUserDetails.setSequence(workflowCcUserDetailsList.get(k).getSequence());
                                    if (nucleusCustomClassListtemp.size() > 0) {
                                        workflowCcUserDetails.setStageId(nucleusCustomClassListtemp.get(0).getStageId());

                                    } else {
                                        if (preValidatedWorkflowOperationObjectInfos.get(0).getStageId() == 1) {
                                            workflowCcUserDetails.setStageId(2);

                                        } else {
                                            workflowCcUserDetails.setStageId(1);
                                        }
                                    }
                                    workflowCcUserDetails.setDocumentId(preValidatedWorkflowOperationObjectInfos.get(j).getObjectId());

                                    workflowCcUserDetailsList.add(workflowCcUserDetails);

                                }
                            }
                        }

                    }
                }




                // With a bypass stage, every copy goes to commonDestinationStageId. This can run
                // in the same call as the team-1 block above, and each block appends its own
                // copies.
                if (bypassList.size()>0) {


                    int docId=preValidatedWorkflowOperationObjectInfos.get(documentDisplayCount).getObjectId();
                    for (int j = 0; j < preValidatedWorkflowOperationObjectInfos.size(); j++) {
                        if (docId != preValidatedWorkflowOperationObjectInfos.get(j).getObjectId()) {
                            for (int l = 0; l < workflowToUserDetailsList.size(); l++) {
                                if (workflowToUserDetailsList.get(l).getDocumentId() == docId) {
                                    WorkflowUserDetails workflowUserDetails = new WorkflowUserDetails();
                                    workflowUserDetails.setUsername(workflowToUserDetailsList.get(l).getUsername());
                                    workflowUserDetails.setLoginName(workflowToUserDetailsList.get(l).getLoginName());
                                    workflowUserDetails.setResourceType(workflowToUserDetailsList.get(l).getResourceType());
                                    workflowUserDetails.setSequence(workflowToUserDetailsList.get(l).getSequence());
                                    workflowUserDetails.setStageId(commonDestinationStageId);
                                    workflowUserDetails.setDocumentId(preValidatedWorkflowOperationObjectInfos.get(j).getObjectId());
                                    workflowToUserDetailsList.add(workflowUserDetails);
                                }
                            }
                            for (int k = 0; k < workflowCcUserDetailsList.size(); k++) {

                                if (workflowCcUserDetailsList.get(k).getDocumentId() == docId) {
                                    WorkflowUserDetails workflowCcUserDetails = new WorkflowUserDetails();
                                    workflowCcUserDetails.setUsername(workflowCcUserDetailsList.get(k).getUsername());
                                    workflowCcUserDetails.setLoginName(workflowCcUserDetailsList.get(k).getLoginName());
                                    workflowCcUserDetails.setResourceType(workflowCcUserDetailsList.get(k).getResourceType());
                                    workflowCcUserDetails.setSequence(workflowCcUserDetailsList.get(k).getSequence());
                                    workflowCcUserDetails.setStageId(commonDestinationStageId);
                                    workflowCcUserDetails.setDocumentId(preValidatedWorkflowOperationObjectInfos.get(j).getObjectId());

                                    workflowCcUserDetailsList.add(workflowCcUserDetails);

                                }
                            }
                        }

                    }

                } else {


                    // && binds tighter than ||, so this reads single > 0 || next > 0 ||
                    // (conditional non-parallel > 0 && common != 0). For example, with no single
                    // or next stages, a non-parallel condition stage qualifies only once
                    // commonDestinationStageId is non-zero.
                    if (getSingleStages.size() > 0 || (getNextStages.size() > 0 || getConditionNonParallelStages.size() > 0 && commonDestinationStageId != 0)) {
                        int docId=preValidatedWorkflowOperationObjectInfos.get(documentDisplayCount).getObjectId();
                        for (int j = 0; j < preValidatedWorkflowOperationObjectInfos.size(); j++) {
                            if (docId != preValidatedWorkflowOperationObjectInfos.get(j).getObjectId()) {
                                for (int l = 0; l < workflowToUserDetailsList.size(); l++) {
                                    if (workflowToUserDetailsList.get(l).getDocumentId() == docId) {
                                        WorkflowUserDetails workflowUserDetails = new WorkflowUserDetails();
                                        workflowUserDetails.setUsername(workflowToUserDetailsList.get(l).getUsername());
                                        workflowUserDetails.setLoginName(workflowToUserDetailsList.get(l).getLoginName());
                                        workflowUserDetails.setResourceType(workflowToUserDetailsList.get(l).getResourceType());
                                        workflowUserDetails.setSequence(workflowToUserDetailsList.get(l).getSequence());
                                        workflowUserDetails.setStageId(commonDestinationStageId);
                                        workflowUserDetails.setDocumentId(preValidatedWorkflowOperationObjectInfos.get(j).getObjectId());
                                        workflowToUserDetailsList.add(workflowUserDetails);
                                    }
                                }
                                for (int k = 0; k < workflowCcUserDetailsList.size(); k++) {

                                    if (workflowCcUserDetailsList.get(k).getDocumentId() == docId) {
                                        WorkflowUserDetails workflowCcUserDetails = new WorkflowUserDetails();
                                        workflowCcUserDetails.setUsername(workflowCcUserDetailsList.get(k).getUsername());
                                        workflowCcUserDetails.setLoginName(workflowCcUserDetailsList.get(k).getLoginName());
                                        workflowCcUserDetails.setResourceType(workflowCcUserDetailsList.get(k).getResourceType());
                                        workflowCcUserDetails.setSequence(workflowCcUserDetailsList.get(k).getSequence());
                                        workflowCcUserDetails.setStageId(commonDestinationStageId);
                                        workflowCcUserDetails.setDocumentId(preValidatedWorkflowOperationObjectInfos.get(j).getObjectId());

                                        workflowCcUserDetailsList.add(workflowCcUserDetails);

                                    }
                                }
                            }

                        }
                    }


                    // Parallel condition stages with no common destination take the destination of
                    // tempList's first stage. This block is not exclusive with the one above, so
                    // when both match, each other document gets two sets of copies.
                    if (getConditionParallelStages.size() > 0 && commonDestinationStageId == 0) {

                        int docId=preValidatedWorkflowOperationObjectInfos.get(documentDisplayCount).getObjectId();
                        for (int j = 0; j < preValidatedWorkflowOperationObjectInfos.size(); j++) {
                            if (docId != preValidatedWorkflowOperationObjectInfos.get(j).getObjectId()) {
                                for (int l = 0; l < workflowToUserDetailsList.size(); l++) {

                                    if (workflowToUserDetailsList.get(l).getDocumentId() == docId) {
                                        WorkflowUserDetails workflowUserDetails = new WorkflowUserDetails();
                                        workflowUserDetails.setUsername(workflowToUserDetailsList.get(l).getUsername());
                                        workflowUserDetails.setLoginName(workflowToUserDetailsList.get(l).getLoginName());
                                        workflowUserDetails.setResourceType(workflowToUserDetailsList.get(l).getResourceType());
                                        workflowUserDetails.setSequence(workflowToUserDetailsList.get(l).getSequence());
                                        workflowUserDetails.setStageId(tempList.get(0).getDestinationStageId());
                                        workflowUserDetails.setDocumentId(preValidatedWorkflowOperationObjectInfos.get(j).getObjectId());
                                        workflowToUserDetailsList.add(workflowUserDetails);
                                    }
                                }
                                for (int k = 0; k < workflowCcUserDetailsList.size(); k++) {

                                    if (workflowCcUserDetailsList.get(k).getDocumentId() == docId) {
                                        WorkflowUserDetails workflowCcUserDetails = new WorkflowUserDetails();
                                        workflowCcUserDetails.setUsername(workflowCcUserDetailsList.get(k).getUsername());
                                        workflowCcUserDetails.setLoginName(workflowCcUserDetailsList.get(k).getLoginName());
                                        workflowCcUserDetails.setResourceType(workflowCcUserDetailsList.get(k).getResourceType());
                                        workflowCcUserDetails.setSequence(workflowCcUserDetailsList.get(k).getSequence());
                                        workflowCcUserDetails.setStageId(tempList.get(0).getDestinationStageId());
                                        workflowCcUserDetails.setDocumentId(preValidatedWorkflowOperationObjectInfos.get(j).getObjectId());

                                        workflowCcUserDetailsList.add(workflowCcUserDetails);

                                    }
                                }
                            }

                        }
                    }
                }
            }

            // Logs the final To and Cc lists after the copies are made.
            Log.d("WorkflowToUder",""+workflowToUserDetailsList);
            Log.d("workflowCcUser",""+workflowCcUserDetailsList);

        }catch (Exception e){
            Log.d("e",e.toString());
        }

    }

    /**
     * Only the first team in the response is used. An empty list throws and is logged. A null team
     * id leaves the screen, the presenter and the progress dialog untouched.
     */
    @Override
    public void getWorkFlowTeamResponse(WorkflowTeamResponse workflowTeamResponse) {
        try {
            if(((WorkflowTeam) workflowTeamResponse.getWorkflowTeamList().get(0)).getWorkflowTeamId() !=null){
                workflowObjectDetails.setWorkflowTeamId(((WorkflowTeam) workflowTeamResponse.getWorkflowTeamList().get(0)).getWorkflowTeamId());
                workflowObjectDetails.setWorkflowTeamName(((WorkflowTeam) workflowTeamResponse.getWorkflowTeamList().get(0)).getWorkflowTeamName());

                workflow_team.setText(((WorkflowTeam) workflowTeamResponse.getWorkflowTeamList().get(0)).getWorkflowTeamName());
                // The current stage shown is always the first document's stage.
                workflow_current_stage.setText(preValidatedWorkflowOperationObjectInfos.get(0).getStageName());
                // A new presenter is built on every team response and replaces any earlier one.
                workflowPresenter = new WorkflowPresenter(this);
                // When offline, no request is made and the dialog is dismissed. When online, the
                // dialog is shown before the request and stays up until a presenter callback
                // handles it.
                if (!commonService.checkConnection()) {

                    commonService.showToast(getString(R.string.Str_Show_Toast_Error), this);
                    pd.dismiss();
                }
                else {
                    pd.show();
                    // The choice between unguided and guided uses the first document's team id,
                    // not the id just read from the response. Guided routing asks for next stages
                    // with that document's run, routing and routing sub ids.
                    if(preValidatedWorkflowOperationObjectInfos.get(0).getWorkflowTeamId()==1){
                        workflowPresenter.getUnGuidedWorkflowStageDetailsPre();
                    }else {
                        workflowPresenter.getNextStagePre(preValidatedWorkflowOperationObjectInfos.get(0).getRunId(),preValidatedWorkflowOperationObjectInfos.get(0).getRoutingId(),preValidatedWorkflowOperationObjectInfos.get(0).getRoutingSubId());

                    }
                }

            }
        }catch (Exception e){
            Log.d("e",e.toString());
        }

    }

    @Override
    public void getWorkflowTeamError(String s) {
        // Errors only dismiss the progress dialog. Any exception from that, such as when the
        // dialog was never created, is ignored.
        try {
            pd.dismiss();
        }catch (Exception e){

        }
    }
}
