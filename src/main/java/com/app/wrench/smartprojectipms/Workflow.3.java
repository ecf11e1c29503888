package com.app.wrench.smartprojectipms;
import android.util.Log;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import com.app.wrench.smartprojectipms.customDataClasses.NucleusCustomClass;
import com.app.wrench.smartprojectipms.customDataClasses.WorkflowObjectDetails;
import com.app.wrench.smartprojectipms.customDataClasses.WorkflowStages;
import com.app.wrench.smartprojectipms.customDataClasses.WorkflowUserDetails;
import com.app.wrench.smartprojectipms.model.WorkFlow.GetNextStage;
import com.app.wrench.smartprojectipms.model.WorkFlow.PreValidatedWorkflowOperationObjectInfo;
import com.app.wrench.smartprojectipms.presenter.WorkflowPresenter;
import com.app.wrench.smartprojectipms.view.WorkflowView;

import java.util.ArrayList;
import java.util.List;

/**
 * Activity that takes a subject from workflow_subject and a message body from the workflow_msg
 * WebView, then sends a document or task workflow through WorkflowPresenter. It receives the
 * results as the WorkflowView.
 */
public class Workflow extends BaseActivityNavigation implements WorkflowView {

    EditText workflow_subject;
    WebView workflow_msg;
    Button workflow_send;

    CommonService commonService;
    WorkflowPresenter workflowPresenter;

    TransparentProgressDialog pd;

    int objecttype;

    WorkflowObjectDetails workflowObjectDetails;
    ArrayList<PreValidatedWorkflowOperationObjectInfo> preValidatedWorkflowOperationObjectInfos;
    List<WorkflowUserDetails> workflowCcUserDetailsList;
    List<WorkflowUserDetails> workflowToUserDetailsList;
    List<WorkflowStages> workflowStagesList;
    List<GetNextStage> tempList, bypassList;

    List<NucleusCustomClass> nucleusCustomClassList;

    int commonDestinationStageId, workflowOperationType;
    Boolean isParallel;

    static Workflow workflow;
    List<GetNextStage> getSingleStages;

    int selectedradio;
   int stageDisplayCount;
    /**
     * Returns the static workflow field as it stands, which can be null.
     */
    public static Workflow getInstance() {
        return workflow;
    }


    /**
     * Entry point for sending. It checks the connection, reads the WebView body asynchronously,
     * checks that subject and message are filled, then builds or updates the stage list and sends
     * it. Exceptions inside the callbacks are dropped silently. The outer catch only logs, and it
     * only sees errors thrown before evaluateJavascript returns.
     */
    public void sendCommon() {
        try {
            if (!commonService.checkConnection()) {
                commonService.showToast(getString(R.string.Str_Show_Toast_Error), Workflow.this);
            } else {
                Log.d("workflowStageList", "" + workflowStagesList);
                // isParallel is a boxed Boolean, so a null value throws here and is only logged.
                // The per-stage parallel path runs only when there are no bypass entries.
                if (isParallel && bypassList.size() == 0) {
                    workflow_msg.evaluateJavascript("(function(){return window.document.body.outerHTML})();", new ValueCallback<String>() {
                        @Override
                        public void onReceiveValue(String str) {
                            String s = "" + str;
                            String ht2 = "";
                            Log.d("str=", s);

                            try {
                               // Unescape the JSON-quoted body HTML and cut off its wrapper
                               String ht1 = (s.replaceAll("u003C", "<")).replaceAll("\\\\n", "<br>");
                               // This must run after the \n replacement above. If the backslashes
                               // were stripped first, "\n" would become a plain "n" instead of
                               // "<br>".
                               ht2 = ht1.replace("\\", "");

                               StringBuffer sb1 = new StringBuffer(ht2);
                               // Drops the 50 characters at indexes 6 to 55. The fixed offsets
                               // assume the body markup always starts the same way. A string
                               // shorter than 6 characters throws, and nothing is sent.
                               sb1.replace(6,56,"");
                               ht2 = sb1.toString();

                                StringBuffer sb2 = new StringBuffer(ht2);
                                // Removes 6 characters and keeps the last 7. For a length of 100,
                                // indexes 87 to 92 go. The offsets are taken before the quotes are
                                // stripped, so the closing quote is one of the 7 kept.
                                sb2.replace(ht2.length()-13,ht2.length()-7,"");
                                ht2 = sb2.toString();

                                StringBuffer sb3 = new StringBuffer(ht2);
                                // Drops the opening quote of the JSON string.
                                sb3.replace(0,1,"");
                                ht2 = sb3.toString();

                                StringBuffer sb4 = new StringBuffer(ht2);
                                // Drops the closing quote. This step must come after the
                                // end-relative cut above.
                                sb4.replace(ht2.length() - 1,ht2.length(),"");
                                ht2 = sb4.toString();

                                final String htmlForRemoveStrIE = htmlRemovedStageKeeping(str);

                                for (int i = 0; i < workflowStagesList.size(); i++) {
                                    // Only the stage shown now, tempList at stageDisplayCount,
                                    // takes the current subject and message. The other stages keep
                                    // the comments stored for them earlier.
                                    if (workflowStagesList.get(i).getStageId() == tempList.get(stageDisplayCount).getDestinationStageId()) {
                                        workflowStagesList.get(i).setTaskForNextStage(workflow_subject.getText().toString());
                                        workflowStagesList.get(i).setTaskForNextStageCCuser(workflow_subject.getText().toString());
                                        workflowStagesList.get(i).setRoutingComments(htmlForRemoveStrIE);
                                    } else {

                                           // The startsWith check makes wrapping happen once.
                                           // Pressing send again does not nest <html> tags. A null
                                           // comment throws and aborts the send.
                                           if (!workflowStagesList.get(i).getRoutingComments().startsWith("<html>")){
                                               workflowStagesList.get(i).setRoutingComments("<html>"+workflowStagesList.get(i).getRoutingComments()+"</html>");
                                           }

                                    }
                                }
                                // These are flags, not counts. Any single stage with an empty
                                // subject or an empty message blocks the whole send.
                                int subjectStatus = 0;
                                int shareStatue = 0;
                                for (int i = 0; i < workflowStagesList.size(); i++) {
                                    if (workflowStagesList.get(i).getTaskForNextStage().equals("")) {
                                        subjectStatus = 1;
                                    }
                                    if (messagaBodyCheck(workflowStagesList.get(i).getRoutingComments())) {
                                        shareStatue = 1;
                                    }

                                }

                                Log.d("hi", "hello");
                                // If both fields are missing, only the subject toast is shown.
                                if (subjectStatus == 1) {
                                    commonService.showToast(getString(R.string.Str_Subject_Field), Workflow.this);
                                } else if (shareStatue == 1) {
                                    commonService.showToast(getString(R.string.Str_Message_Field_Mandatory), Workflow.this);
                                }
                                if (subjectStatus == 0 && shareStatue == 0) {
                                    // A new presenter is created for every send.
                                    workflowPresenter = new WorkflowPresenter(Workflow.this);
                                    pd.show();

                                    Log.d("t",workflow_send.getText().toString());
                                    Log.d("t1","2131755101");
                                    // Bypass mode is chosen by comparing the button label with the
                                    // Str_Bypass_New string. Changing that label text changes
                                    // which request is sent. Bypass always passes operation type 2
                                    // and -1.
                                    if (workflow_send.getText().toString().equals(getResources().getString(R.string.Str_Bypass_New))) {
                                        // Only objecttype 0 (document) and 1 (task) lead to a
                                        // request. Any other value sends nothing after the
                                        // progress dialog is shown.
                                        if (objecttype == 0)
                                            workflowPresenter.sendDocumentWorkflow(workflowObjectDetails, workflowStagesList, workflowToUserDetailsList, workflowCcUserDetailsList, preValidatedWorkflowOperationObjectInfos, 2, objecttype,-1);
                                        if (objecttype == 1)
                                            workflowPresenter.sendTaskWorkflow(workflowObjectDetails, workflowStagesList, workflowToUserDetailsList, workflowCcUserDetailsList, preValidatedWorkflowOperationObjectInfos, 2, objecttype,-1);
                                    } else {
                                        // Only when the first object's team id is 1 is the
                                        // selected radio value passed. Otherwise -1 is sent.
                                        if (preValidatedWorkflowOperationObjectInfos.get(0).getWorkflowTeamId() == 1) {
                                            if (objecttype == 0)
                                                workflowPresenter.sendDocumentWorkflow(workflowObjectDetails, workflowStagesList, workflowToUserDetailsList, workflowCcUserDetailsList, preValidatedWorkflowOperationObjectInfos, workflowOperationType, objecttype,selectedradio);
                                            if (objecttype == 1)
                                                workflowPresenter.sendTaskWorkflow(workflowObjectDetails, workflowStagesList, workflowToUserDetailsList, workflowCcUserDetailsList, preValidatedWorkflowOperationObjectInfos, workflowOperationType, objecttype,selectedradio);
                                        } else {
                                            if (objecttype == 0)
                                                workflowPresenter.sendDocumentWorkflow(workflowObjectDetails, workflowStagesList, workflowToUserDetailsList, workflowCcUserDetailsList, preValidatedWorkflowOperationObjectInfos, workflowOperationType, objecttype,-1);
                                            if (objecttype == 1)
                                                workflowPresenter.sendTaskWorkflow(workflowObjectDetails, workflowStagesList, workflowToUserDetailsList, workflowCcUserDetailsList, preValidatedWorkflowOperationObjectInfos, workflowOperationType, objecttype,-1);
                                        }
                                    }
                                }
                            } catch (Exception e) {
                            }
                        }
                    });
                } else {
                    workflow_msg.evaluateJavascript("(function(){return window.document.body.outerHTML})();", new ValueCallback<String>() {
                        @Override
                        public void onReceiveValue(String str) {
                            String s = "" + str;
                            String ht2 = "";
                            Log.d("str=", s);
                            String htmlForRemoveStrIE = "";

                            try {
                                // Unescape the JSON-quoted body HTML and cut off its wrapper
                                String ht1 = (s.replaceAll("u003C", "<")).replaceAll("\\\\n", "<br>");
                                ht2 = ht1.replace("\\", "");

                                StringBuffer sb1 = new StringBuffer(ht2);
                                sb1.replace(6, 56, "");
                                ht2 = sb1.toString();

                                StringBuffer sb2 = new StringBuffer(ht2);
                                sb2.replace(ht2.length() - 13, ht2.length() - 7, "");
                                ht2 = sb2.toString();

                                StringBuffer sb3 = new StringBuffer(ht2);
                                sb3.replace(0, 1, "");
                                ht2 = sb3.toString();

                                StringBuffer sb4 = new StringBuffer(ht2);
                                sb4.replace(ht2.length() - 1, ht2.length(), "");
                                ht2 = sb4.toString();
                                 // The trimmed body is wrapped as an HTML document. The emptiness
                                 // check below and the stored routing comments both rely on this
                                 // wrapper.
                                 htmlForRemoveStrIE = "<html>"+ht2+"</html>";

                                boolean subjectStatus = false;
                                if (workflow_subject.getText().toString().equalsIgnoreCase("")) {
                                    commonService.showToast(getString(R.string.Str_Subject_Field), Workflow.this);
                                    subjectStatus = true;
                                }

                                boolean shareStatue = false;
                                // The body counts as empty when only <br>, <div> and </div> tags
                                // remain. For example, "<html><body><div><br></div></body></html>"
                                // is empty. Spaces and other tags make it non-empty. The check
                                // ignores case.
                                if (htmlForRemoveStrIE.replaceAll("<br>", "").replaceAll("<div>", "").replaceAll("</div>", "").equalsIgnoreCase("<html><body></body></html>")) {
                                    commonService.showToast(getString(R.string.Str_Message_Field_Mandatory), Workflow.this);
                                    shareStatue = true;
                                }
                                if (subjectStatus == false && shareStatue == false) {
                                    // For team id 1, the existing stages are kept and the new
                                    // entries are appended. For any other team id, the list is
                                    // rebuilt from scratch.
                                    if (preValidatedWorkflowOperationObjectInfos.get(0).getWorkflowTeamId() != 1) {
                                        workflowStagesList.clear();
                                    }


                                    // The branches are tried in order: bypass, single stage,
                                    // sequential next stage, then nucleus. Each builds one entry
                                    // per object with the same stage, subject and message. For
                                    // example, 3 objects give 3 entries.
                                    if (bypassList.size() > 0) {
                                        for (int k = 0; k < preValidatedWorkflowOperationObjectInfos.size(); k++) {
                                            WorkflowStages workflowStages = new WorkflowStages();
                                            workflowStages.setDocumentId(preValidatedWorkflowOperationObjectInfos.get(k).getObjectId());
                                            // Bypass and single-stage sends both use
                                            // commonDestinationStageId.
                                            workflowStages.setStageId(commonDestinationStageId);
                                            workflowStages.setTaskForNextStage(workflow_subject.getText().toString());
                                            workflowStages.setTaskForNextStageCCuser(workflow_subject.getText().toString());
                                            workflowStages.setRoutingComments(htmlForRemoveStrIE);
                                            workflowStagesList.add(workflowStages);
                                        }
                                    } else if (getSingleStages.size() > 0) {
                                        for (int k = 0; k < preValidatedWorkflowOperationObjectInfos.size(); k++) {
                                            WorkflowStages workflowStages = new WorkflowStages();
                                            workflowStages.setDocumentId(preValidatedWorkflowOperationObjectInfos.get(k).getObjectId());
                                            workflowStages.setStageId(commonDestinationStageId);
                                            workflowStages.setTaskForNextStage(workflow_subject.getText().toString());
                                            workflowStages.setTaskForNextStageCCuser(workflow_subject.getText().toString());
                                            workflowStages.setRoutingComments(htmlForRemoveStrIE);
                                            workflowStagesList.add(workflowStages);
                                        }
                                    } else if (tempList.size() > 0 && isParallel == false) {
                                        for (int k = 0; k < preValidatedWorkflowOperationObjectInfos.size(); k++) {
                                            WorkflowStages workflowStages = new WorkflowStages();
                                            workflowStages.setDocumentId(preValidatedWorkflowOperationObjectInfos.get(k).getObjectId());
                                            workflowStages.setStageId(tempList.get(0).getDestinationStageId());
                                            workflowStages.setTaskForNextStage(workflow_subject.getText().toString());
                                            workflowStages.setTaskForNextStageCCuser(workflow_subject.getText().toString());
                                            workflowStages.setRoutingComments(htmlForRemoveStrIE);
                                            workflowStagesList.add(workflowStages);
                                        }
                                    } else if (nucleusCustomClassList.size() > 0) {
                                        // The destination id is read before the clear below. The
                                        // list must still hold an entry at this point, or get(0)
                                        // throws and nothing is sent.
                                        int destStageId = workflowStagesList.get(0).getStageId();
                                        workflowStagesList.clear();
                                        for (int k = 0; k < preValidatedWorkflowOperationObjectInfos.size(); k++) {
                                            WorkflowStages workflowStages = new WorkflowStages();
                                            workflowStages.setDocumentId(preValidatedWorkflowOperationObjectInfos.get(k).getObjectId());
                                            workflowStages.setStageId(destStageId);
                                            workflowStages.setTaskForNextStage(workflow_subject.getText().toString());
                                            workflowStages.setTaskForNextStageCCuser(workflow_subject.getText().toString());
                                            workflowStages.setRoutingComments(htmlForRemoveStrIE);
                                            workflowStagesList.add(workflowStages);
                                        }
                                        Log.d("hi", "" + workflowStagesList);
                                    }


                                    workflowPresenter = new WorkflowPresenter(Workflow.this);
                                    pd.show();
                                    Log.d("t",workflow_send.getText().toString());
                                    Log.d("t1","2131755101");
                                    if (workflow_send.getText().toString().equals(getResources().getString(R.string.Str_Bypass_New))) {

                                        if (objecttype == 0)
                                            workflowPresenter.sendDocumentWorkflow(workflowObjectDetails, workflowStagesList, workflowToUserDetailsList, workflowCcUserDetailsList, preValidatedWorkflowOperationObjectInfos, 2, objecttype,-1);
                                        if (objecttype == 1)
                                            workflowPresenter.sendTaskWorkflow(workflowObjectDetails, workflowStagesList, workflowToUserDetailsList, workflowCcUserDetailsList, preValidatedWorkflowOperationObjectInfos, 2, objecttype,-1);
                                    } else {
                                        if (preValidatedWorkflowOperationObjectInfos.get(0).getWorkflowTeamId() == 1) {
                                            if (objecttype == 0)
                                                workflowPresenter.sendDocumentWorkflow(workflowObjectDetails, workflowStagesList, workflowToUserDetailsList, workflowCcUserDetailsList, preValidatedWorkflowOperationObjectInfos, workflowOperationType, objecttype,selectedradio);
                                            if (objecttype == 1)
                                                workflowPresenter.sendTaskWorkflow(workflowObjectDetails, workflowStagesList, workflowToUserDetailsList, workflowCcUserDetailsList, preValidatedWorkflowOperationObjectInfos, workflowOperationType, objecttype,selectedradio);
                                        } else {
                                            if (objecttype == 0)
                                                workflowPresenter.sendDocumentWorkflow(workflowObjectDetails, workflowStagesList, workflowToUserDetailsList, workflowCcUserDetailsList, preValidatedWorkflowOperationObjectInfos, workflowOperationType, objecttype,-1);
                                            if (objecttype == 1)
                                                workflowPresenter.sendTaskWorkflow(workflowObjectDetails, workflowStagesList, workflowToUserDetailsList, workflowCcUserDetailsList, preValidatedWorkflowOperationObjectInfos, workflowOperationType, objecttype,-1);
                                        }
                                    }
                                }
                            } catch (Exception e) {
                            }
                        }
                    });
                }


            }



        } catch (Exception e) {
            Log.d("e", e.toString());
        }
    }

}
