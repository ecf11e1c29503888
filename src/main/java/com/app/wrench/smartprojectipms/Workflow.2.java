package com.app.wrench.smartprojectipms;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import com.app.wrench.smartprojectipms.Tabs_Workflow.WorkflowTab1;
import com.app.wrench.smartprojectipms.Tabs_Workflow.WorkflowTab2;
import com.app.wrench.smartprojectipms.customDataClasses.NucleusCustomClass;
import com.app.wrench.smartprojectipms.customDataClasses.WorkflowCheckerList;
import com.app.wrench.smartprojectipms.customDataClasses.WorkflowObjectDetails;
import com.app.wrench.smartprojectipms.customDataClasses.WorkflowStages;
import com.app.wrench.smartprojectipms.customDataClasses.WorkflowUserDetails;
import com.app.wrench.smartprojectipms.interfaces.SequenceDialogListener;
import com.app.wrench.smartprojectipms.model.Documents.DocumentToRelease;
import com.app.wrench.smartprojectipms.model.Wbs.TaskOperationParameters;
import com.app.wrench.smartprojectipms.model.WorkFlow.CheckSecurity;
import com.app.wrench.smartprojectipms.model.WorkFlow.DefaultStageColor;
import com.app.wrench.smartprojectipms.model.WorkFlow.GetNextStage;
import com.app.wrench.smartprojectipms.model.WorkFlow.GetUserListResponse;
import com.app.wrench.smartprojectipms.model.WorkFlow.PreValidatedWorkflowOperationObjectInfo;
import com.app.wrench.smartprojectipms.model.WorkFlow.WFRunStageStatus;
import com.app.wrench.smartprojectipms.model.WorkFlow.WFTeamStageProperties;
import com.app.wrench.smartprojectipms.presenter.WorkflowPresenter;
import com.app.wrench.smartprojectipms.view.WorkflowView;
import com.github.aakira.expandablelayout.ExpandableLayoutListener;
import com.github.aakira.expandablelayout.ExpandableRelativeLayout;
import com.github.aakira.expandablelayout.Utils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class Workflow extends BaseActivityNavigation implements WorkflowView {
    TextView workflow_team, workflow_response, workflow_current_stage, workflow_bypass, workflow_next_stage, workflow_sequence, workflow_to, workflow_cc, workflow_stage, txt_label_response,
            workflow_txt_info, workflow_document, workflow_document2, txt_label_next_stage, txt_apply_comment, txt_apply_resource;
    EditText workflow_subject, workflow_msg2;
    WebView workflow_msg;
    CheckBox workflow_checkbox, workflow_checkbox_complete;
    Button workflow_cancel, workflow_send, workflow_reset;
    LinearLayout workflow_linear_top, workflow_linear_stage, workflow_linear_Document, workflow_linear_check_box, workflow_linear_manual, workflow_linear_check_box_complete;
    ImageView workflow_arrow_left_document, workflow_arrow_right_document, workflow_arrow_left_document2, workflow_arrow_right_document2, workflow_next_stage_clear, workflow_img_more,
            workflow_arrow_left, workflow_arrow_right;
    RadioButton radio_Sequenced, radio_all, radio_any;
    CommonService commonService;
    TransparentProgressDialog pd;
    SharedPreferences sharedpreferences;
    SharedPreferences.Editor editor;
    List<GetUserListResponse> getUserListResponsesTo, getUserCcListResponses;
    List<GetNextStage> getNextStages, getNextStagestemp, getNextparallelStages, getConditionParallelStages, getConditionNonParallelStages, getSingleStages, tempList, bypassList;
    List<WorkflowUserDetails> workflowToUserDetailsList, workflowUserDetails, workflowCcUserDetailsList, workflowUserDetailsGlobal;
    List<WFTeamStageProperties> wfTeamStagePropertiesList;
    List<WorkflowStages> workflowStagesList;
    List<WFRunStageStatus> wfRunStageStatusList;
    List<DefaultStageColor> defaultStageColorList;
    List<DocumentToRelease> documentToReleaseList;
    List<TaskOperationParameters> taskOperationParametersList;
    List<WorkflowCheckerList> workflowCheckerLists;
    List<NucleusCustomClass> nucleusCustomClassList, nucleusCustomClassListtemp;
    List<CheckSecurity> reassignPermissionList;
    int stageDisplayCount, objecttype, allObjectsPermitted, selectedradio, documentDisplayCount, OrderId, webserviceCount, currentManualStage, workflowOperationType, commonObjectId,
            commonDestinationStageId, isFromCorrespondence;
    Boolean isParallel, isSequence;
    String button, previous, securityMessage, tabButton, tabFrom;
    WorkflowPresenter workflowPresenter;
    WorkflowObjectDetails workflowObjectDetails;

    public static List<WorkflowUserDetails> workflowTab2List;
    public static List<GetUserListResponse> workflowTab1List;
    ArrayList<PreValidatedWorkflowOperationObjectInfo> preValidatedWorkflowOperationObjectInfos;
    static Workflow workflow;
    ExpandableRelativeLayout expandableLinearLayout;
    CardView workflow_cardview, workflow_cardview2;
    RadioGroup radio_group_manual;
    RelativeLayout workflow_info_relative;
    WFTeamStageProperties wfTeamStageDialog;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_workflow);
        try {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            sharedpreferences = getSharedPreferences("mypref", Context.MODE_PRIVATE);
            Bundle extras = getIntent().getExtras();
            if (extras != null) {
                workflowOperationType = extras.getInt("workflowOperationType", -1);
                objecttype = extras.getInt("Object", -1);
                button = extras.getString("Button", null);
                previous = extras.getString("Previous", null);
                preValidatedWorkflowOperationObjectInfos = (ArrayList<PreValidatedWorkflowOperationObjectInfo>) extras.getSerializable("PreValidatedWorkflowOperationObjectInfo");
                OrderId = extras.getInt("OrderId", -1);
                isFromCorrespondence = extras.getInt("IsFromCorrespondence", -1);
                tabFrom = extras.getString("From", "");
                tabButton = extras.getString("TabButton", "");
            }
            pd = new TransparentProgressDialog(this);
            commonService = new CommonService();
            workflow = this;
            getNextStages = new ArrayList<>();
            getNextStagestemp = new ArrayList<>();
            bypassList = new ArrayList<>();
            getNextparallelStages = new ArrayList<>();
            getSingleStages = new ArrayList<>();
            tempList = new ArrayList<>();
            getConditionParallelStages = new ArrayList<>();
            getConditionNonParallelStages = new ArrayList<>();
            workflowUserDetails = new ArrayList<>();
            getUserListResponsesTo = new ArrayList<>();
            getUserCcListResponses = new ArrayList<>();
            workflowObjectDetails = new WorkflowObjectDetails();
            workflowStagesList = new ArrayList<>();
            workflowCcUserDetailsList = new ArrayList<>();
            workflowToUserDetailsList = new ArrayList<>();
            wfTeamStagePropertiesList = new ArrayList<>();
            wfRunStageStatusList = new ArrayList<>();
            defaultStageColorList = new ArrayList<>();
            documentToReleaseList = new ArrayList<>();
            taskOperationParametersList = new ArrayList<>();
            nucleusCustomClassList = new ArrayList<>();
            nucleusCustomClassListtemp = new ArrayList<>();
            workflowCheckerLists = new ArrayList<>();
            workflowUserDetailsGlobal = new ArrayList<>();
            workflow_info_relative = findViewById(R.id.workflow_info_relative);
            workflow_checkbox = findViewById(R.id.workflow_checkbox);
            workflow_linear_top = findViewById(R.id.workflow_linear_top);
            workflow_linear_stage = findViewById(R.id.workflow_linear_stage);
            workflow_linear_Document = findViewById(R.id.workflow_linear_Document);
            workflow_linear_check_box = findViewById(R.id.workflow_linear_check_box);
            workflow_linear_manual = findViewById(R.id.workflow_linear_manual);
            workflow_cancel = findViewById(R.id.workflow_cancel);
            workflow_send = findViewById(R.id.workflow_send);
            workflow_reset = findViewById(R.id.workflow_reset);
            workflow_team = findViewById(R.id.workflow_team);
            workflow_response = findViewById(R.id.workflow_response);
            workflow_current_stage = findViewById(R.id.workflow_current_stage);
            workflow_bypass = findViewById(R.id.workflow_bypass);
            workflow_next_stage = findViewById(R.id.workflow_next_stage);
            workflow_sequence = findViewById(R.id.workflow_sequence);
            workflow_to = findViewById(R.id.workflow_to);
            workflow_cc = findViewById(R.id.workflow_cc);
            workflow_subject = findViewById(R.id.workflow_subject);
            workflow_stage = findViewById(R.id.workflow_stage);
            workflow_txt_info = findViewById(R.id.workflow_txt_info);
            workflow_msg = findViewById(R.id.workflow_msg);
            workflow_document = findViewById(R.id.workflow_document);
            workflow_arrow_right_document = findViewById(R.id.workflow_arrow_right_document);
            workflow_arrow_left_document = findViewById(R.id.workflow_arrow_left_document);
            workflow_arrow_left = findViewById(R.id.workflow_arrow_left);
            workflow_arrow_right = findViewById(R.id.workflow_arrow_right);
            workflow_img_more = findViewById(R.id.workflow_img_more);
            expandableLinearLayout = findViewById(R.id.workflow_expandableLayout);
            workflow_cardview = findViewById(R.id.workflow_cardview);
            workflow_cardview2 = findViewById(R.id.workflow_cardview2);
            workflow_document2 = findViewById(R.id.workflow_document2);
            workflow_arrow_left_document2 = findViewById(R.id.workflow_arrow_left_document2);
            workflow_arrow_right_document2 = findViewById(R.id.workflow_arrow_right_document2);
            workflow_msg2 = findViewById(R.id.workflow_msg2);
            txt_label_next_stage = findViewById(R.id.txt_label_next_stage);
            txt_label_response = findViewById(R.id.txt_label_response);
            radio_group_manual = findViewById(R.id.radio_group_manual);
            radio_any = findViewById(R.id.radio_any);
            radio_all = findViewById(R.id.radio_all);
            radio_Sequenced = findViewById(R.id.radio_Sequenced);
            workflow_next_stage_clear = findViewById(R.id.workflow_next_stage_clear);
            workflow_checkbox_complete = findViewById(R.id.workflow_checkbox_complete);
            workflow_linear_check_box_complete = findViewById(R.id.workflow_linear_check_box_complete);
            txt_apply_comment = findViewById(R.id.txt_apply_comment);
            txt_apply_resource = findViewById(R.id.txt_apply_resource);
            workflowPresenter = new WorkflowPresenter(this);

            workflow_send.setText(button);

            Gson gson = new Gson();
            String json = sharedpreferences.getString("WorkflowReassignPermission", null);
            Type type1 = new TypeToken<ArrayList<CheckSecurity>>() {
            }.getType();
            reassignPermissionList = gson.fromJson(json, type1);
            if (reassignPermissionList == null) {
                reassignPermissionList = new ArrayList<>();
            }

            if (workflow_send.getText().toString().equals(getString(R.string.Str_Complete))) {
                if (tabFrom.equalsIgnoreCase("")) {
                    workflow_cardview.setVisibility(View.GONE);
                    workflow_cardview2.setVisibility(View.VISIBLE);
                    workflow_response.setText(getString(R.string.Str_OK));
                    if (preValidatedWorkflowOperationObjectInfos.size() > 1) {
                        workflow_arrow_left_document2.setVisibility(View.VISIBLE);
                        workflow_arrow_right_document2.setVisibility(View.VISIBLE);
                        workflow_linear_check_box_complete.setVisibility(View.VISIBLE);
                        if (objecttype == 0) {
                            txt_apply_comment.setText(getString(R.string.Str_Apply_Comment_Document));
                        }
                        if (objecttype == 1) {
                            txt_apply_comment.setText(getString(R.string.Str_Apply_Comment_Task));
                        }
                    }
                    if (objecttype == 0) {
                        workflow_document2.setText(String.valueOf(preValidatedWorkflowOperationObjectInfos.get(0).getDocumentNumber()));
                    }
                    if (objecttype == 1) {
                        workflow_document2.setText(String.valueOf(preValidatedWorkflowOperationObjectInfos.get(0).getTaskName()));
                    }
                    workflow_arrow_left_document2.setColorFilter(ContextCompat.getColor(Workflow.this, R.color.text_color_label), PorterDuff.Mode.SRC_IN);
                    workflow_bypass.setEnabled(true);
                    workflow_bypass.setClickable(true);
                    workflow_bypass.setFocusable(true);
                }
            }

            if (preValidatedWorkflowOperationObjectInfos.get(0).getWorkflowTeamId() == 1) {
                workflow_response.setText(getString(R.string.Str_OK));
            }
            if (objecttype == 0) {
                workflow_document.setText(preValidatedWorkflowOperationObjectInfos.get(0).getDocumentNumber());
            }
            if (objecttype == 1) {
                workflow_document.setText(preValidatedWorkflowOperationObjectInfos.get(0).getTaskName());
            }
            commonObjectId = preValidatedWorkflowOperationObjectInfos.get(0).getObjectId();
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 0.45f);
            params.setMargins(0, 0, 1, 0);
            workflow_cancel.setLayoutParams(params);
            LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 0.45f);
            workflow_send.setLayoutParams(params1);

            workflow_next_stage_clear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    workflow_next_stage_clear.setVisibility(View.GONE);
                    workflow_next_stage.setText("");
                    workflow_next_stage.setEnabled(true);
                    if (workflowStagesList.size() > 0) {
                        for (int y = 0; y < workflowStagesList.size(); y++) {
                            if (preValidatedWorkflowOperationObjectInfos.get(0).getStageId() == 1) {
                                workflowStagesList.get(y).setStageId(2);
                            } else {
                                workflowStagesList.get(y).setStageId(1);
                            }
                        }
                    }
                    if (workflowToUserDetailsList.size() > 0) {
                        for (int p = 0; p < workflowToUserDetailsList.size(); p++) {
                            if (preValidatedWorkflowOperationObjectInfos.get(0).getStageId() == 1) {
                                workflowToUserDetailsList.get(p).setStageId(2);
                            } else {
                                workflowToUserDetailsList.get(p).setStageId(1);
                            }
                        }
                    }
                    if (workflowCcUserDetailsList.size() > 0) {
                        for (int p = 0; p < workflowCcUserDetailsList.size(); p++) {
                            if (preValidatedWorkflowOperationObjectInfos.get(0).getStageId() == 1) {
                                workflowCcUserDetailsList.get(p).setStageId(2);
                            } else {
                                workflowCcUserDetailsList.get(p).setStageId(1);
                            }
                        }
                    }
                    nucleusCustomClassListtemp.clear();
                    if (workflowToUserDetailsList.size() == 0 && workflowCcUserDetailsList.size() == 0) {
                        workflow_send.setText(getString(R.string.Str_Complete));
                        workflow_subject.setText("");
                        workflow_subject.setEnabled(false);
                        if (objecttype == 0) {
                            workflow_msg.loadDataWithBaseURL("", "<div contenteditable='true' style='outline:none;'>" + documentToReleaseList.get(0).getRemarks() + "</div>", "text/html", "UTF-8", "");
                        }
                        if (objecttype == 1) {
                            workflow_msg.loadDataWithBaseURL("", "<div contenteditable='true' style='outline:none;'>" + taskOperationParametersList.get(0).getRemarks() + "</div>", "text/html", "UTF-8", "");
                        }
                    }
                }
            });

            radio_group_manual.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    switch (checkedId) {
                        case R.id.radio_all:
                            selectedradio = 1;
                            isSequence = false;
                            workflow_sequence.setVisibility(View.GONE);
                            Log.d("t", "" + selectedradio);
                            break;
                        case R.id.radio_any:
                            selectedradio = 0;
                            isSequence = false;
                            workflow_sequence.setVisibility(View.GONE);
                            Log.d("t", "" + selectedradio);
                            break;
                        case R.id.radio_Sequenced:
                            selectedradio = 2;
                            isSequence = true;
                            if (workflowToUserDetailsList.size() > 0) {
                                workflow_sequence.setVisibility(View.VISIBLE);
                            }
                            Log.d("t", "" + selectedradio);
                            break;
                    }
                }
            });

            workflow_reset.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 0.45f);
                    params.setMargins(0, 0, 1, 0);
                    workflow_cancel.setLayoutParams(params);
                    LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 0.45f);
                    workflow_send.setLayoutParams(params1);
                    workflow_reset.setVisibility(View.GONE);
                    workflow_next_stage.setText("");
                    tempList.clear();
                    workflow_to.setText("");
                    workflow_cc.setText("");
                    workflow_subject.setText("");
                    workflow_msg.loadUrl("about:blank");
                    workflow_to.setEnabled(false);
                    workflow_cc.setEnabled(false);
                    workflow_subject.setEnabled(false);
                    workflowToUserDetailsList.clear();
                    workflowCcUserDetailsList.clear();
                    workflowStagesList.clear();
                    getSingleStages.clear();
                    getNextparallelStages.clear();
                    getConditionParallelStages.clear();
                    getConditionNonParallelStages.clear();
                    commonDestinationStageId = 0;
                    workflow_checkbox.setChecked(false);
                    workflow_response.setText("");
                    workflow_send.setText(R.string.Str_Send);
                    wfTeamStageDialog = null;
                    wfTeamStagePropertiesList.clear();
                    tabFrom = "";
                    tabButton = "";
                    if (workflowTab1List != null) {
                        workflowTab1List.clear();
                    }
                    if (workflowTab2List != null) {
                        workflowTab2List.clear();
                    }
                    isParallel = false;
                    if (workflow_sequence.getVisibility() == View.VISIBLE) {
                        workflow_sequence.setVisibility(View.INVISIBLE);
                        isSequence = false;
                    }
                    isSequence = false;
                    if (bypassList.size() > 0 && button.equals(getString(R.string.Str_Complete))) {
                        bypassList.clear();
                        workflow_cardview2.setVisibility(View.VISIBLE);
                        workflow_cardview.setVisibility(View.GONE);
                        workflow_send.setText(button);
                        workflow_response.setText(getString(R.string.Str_OK));
                        if (preValidatedWorkflowOperationObjectInfos.size() > 1) {
                            workflow_arrow_left_document2.setVisibility(View.VISIBLE);
                            workflow_arrow_right_document2.setVisibility(View.VISIBLE);
                            workflow_linear_check_box_complete.setVisibility(View.VISIBLE);
                            if (objecttype == 0) {
                                txt_apply_comment.setText(getString(R.string.Str_Apply_Comment_Document));
                            }
                            if (objecttype == 1) {
                                txt_apply_comment.setText(getString(R.string.Str_Apply_Comment_Task));
                            }
                        }
                        if (objecttype == 0) {
                            workflow_document2.setText(preValidatedWorkflowOperationObjectInfos.get(0).getDocumentNumber());
                        }
                        if (objecttype == 1) {
                            workflow_document2.setText(preValidatedWorkflowOperationObjectInfos.get(0).getTaskName());
                        }
                    }
                    if (bypassList.size() > 0) {
                        bypassList.clear();
                    }

                    if (getNextparallelStages.size() > 0) {
                        isParallel = true;
                    }
                    if (!commonService.checkConnection()) {
                        commonService.showToast(getString(R.string.Str_Show_Toast_Error), Workflow.this);
                        pd.dismiss();
                    } else {
                        pd.show();
                        workflowPresenter.getWorkflowSecurityPre(preValidatedWorkflowOperationObjectInfos, objecttype);
                    }

                }
            });

            if (preValidatedWorkflowOperationObjectInfos.size() > 1) {
                workflow_linear_check_box.setVisibility(View.VISIBLE);
                if (objecttype == 0) {
                    txt_apply_resource.setText(getString(R.string.Str_Apply_Recipients_document));
                }
                if (objecttype == 1) {
                    txt_apply_resource.setText(getString(R.string.Str_Apply_Recipients_Task));
                }
                workflow_arrow_right_document.setVisibility(View.VISIBLE);
                workflow_arrow_left_document.setVisibility(View.VISIBLE);
                workflow_arrow_left_document.setColorFilter(ContextCompat.getColor(Workflow.this, R.color.text_color_label), PorterDuff.Mode.SRC_IN);
            }

            workflow_linear_check_box.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (workflow_checkbox.isChecked()) {
                        workflow_checkbox.setChecked(false);
                    } else {
                        if (isParallel && bypassList.size() == 0) {
                            WorkflowCheckerList check = new WorkflowCheckerList();
                            check.setStageId(tempList.get(stageDisplayCount).getDestinationStageId());
                            workflowCheckerLists.add(check);
                        }
                        workflow_checkbox.setChecked(true);
                        if (workflow_checkbox.isChecked()) {
                            workflow_stage_resource_assign();
                        }
                    }
                }
            });

            workflow_linear_check_box_complete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (workflow_checkbox_complete.isChecked()) {
                        workflow_checkbox_complete.setChecked(false);
                    } else {
                        workflow_checkbox_complete.setChecked(true);
                        if (objecttype == 0) {
                            documentToReleaseList.clear();
                            for (int i = 0; i < preValidatedWorkflowOperationObjectInfos.size(); i++) {
                                DocumentToRelease documentToRelease = new DocumentToRelease();
                                documentToRelease.setProcessId(i + 1);
                                documentToRelease.setDocId(preValidatedWorkflowOperationObjectInfos.get(i).getObjectId());
                                documentToRelease.setRemarks(workflow_msg2.getText().toString().trim());
                                documentToReleaseList.add(documentToRelease);
                            }
                        }
                        if (objecttype == 1) {
                            taskOperationParametersList.clear();
                            for (int i = 0; i < preValidatedWorkflowOperationObjectInfos.size(); i++) {
                                TaskOperationParameters taskOperationParameters = new TaskOperationParameters();
                                taskOperationParameters.setProcessId(i + 1);
                                taskOperationParameters.setTaskID(preValidatedWorkflowOperationObjectInfos.get(i).getObjectId());
                                taskOperationParameters.setRemarks(workflow_msg2.getText().toString().trim());
                                taskOperationParametersList.add(taskOperationParameters);
                            }
                        }
                    }
                }
            });

            workflow_bypass.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!commonService.checkConnection()) {
                        commonService.showToast(getString(R.string.Str_Show_Toast_Error), Workflow.this);
                        pd.dismiss();
                    } else {
                        pd.show();
                        wfTeamStagePropertiesList.clear();
                        workflowPresenter = new WorkflowPresenter(Workflow.this);
                        workflowPresenter.sendGetWorkflowCompleteStagePre(preValidatedWorkflowOperationObjectInfos.get(0).getWorkflowTeamId());
                    }
                }
            });

            workflow_sequence.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    List<WorkflowUserDetails> workflowUserDetail = new ArrayList<>();
                    for (int x = 0; x < workflowToUserDetailsList.size(); x++) {
                        if (workflowToUserDetailsList.get(x).getDocumentId().equals(preValidatedWorkflowOperationObjectInfos.get(documentDisplayCount).getObjectId())) {
                            WorkflowUserDetails workflowUserDetails = new WorkflowUserDetails();
                            workflowUserDetails.setSequence(workflowToUserDetailsList.get(x).getSequence());
                            workflowUserDetails.setUsername(workflowToUserDetailsList.get(x).getUsername());
                            workflowUserDetails.setStageId(workflowToUserDetailsList.get(x).getStageId());
                            workflowUserDetails.setResourceType(workflowToUserDetailsList.get(x).getResourceType());
                            workflowUserDetails.setLoginName(workflowToUserDetailsList.get(x).getLoginName());
                            workflowUserDetails.setDocumentId(workflowToUserDetailsList.get(x).getDocumentId());
                            workflowUserDetail.add(workflowUserDetails);
                        }
                    }
                    SequenceNumberDialog sequenceNumberDialog = new SequenceNumberDialog(Workflow.this, workflowUserDetail, null);
                    sequenceNumberDialog.show();
                    sequenceNumberDialog.setCancelable(false);
                    sequenceNumberDialog.setCanceledOnTouchOutside(false);
                    workflow_sequence.setEnabled(false);

                    sequenceNumberDialog.setBypassDialogListener(new SequenceDialogListener() {
                        @Override
                        public void sequenceDiloagValue(List<WorkflowUserDetails> value) {
                            workflow_sequence.setEnabled(true);
                            if (getCurrentFocus() != null) {
                                InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
                                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                            }

                            for (int i = 0; i < workflowToUserDetailsList.size(); i++) {
                                if (workflowToUserDetailsList.get(i).getDocumentId().equals(preValidatedWorkflowOperationObjectInfos.get(documentDisplayCount).getObjectId())) {
                                    workflowToUserDetailsList.remove(i);
                                    workflowToUserDetailsList.add(i, null);
                                }
                            }
                            while (workflowToUserDetailsList.remove(null)) {
                            }
                            workflowToUserDetailsList.addAll(value);
                            if (workflow_checkbox.isChecked()) {
                                workflow_stage_resource_assign();
                            }
                        }

                        @Override
                        public void sequenceDialogCancel() {
                            workflow_sequence.setEnabled(true);
                        }
                    });
                }
            });

            workflow_img_more.setColorFilter(ContextCompat.getColor(Workflow.this, R.color.bg_screen1), PorterDuff.Mode.SRC_IN);
            expandableLinearLayout.collapse();

            workflow_info_relative.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    expandableLinearLayout.toggle();
                }
            });

            expandableLinearLayout.setListener(new ExpandableLayoutListener() {
                @Override
                public void onAnimationStart() {

                }

                @Override
                public void onAnimationEnd() {

                }

                @Override
                public void onPreOpen() {
                    ObjectAnimator animator = ObjectAnimator.ofFloat(workflow_img_more, "rotation", 0f, 180f);
                    animator.setDuration(50);
                    animator.setInterpolator(Utils.createInterpolator(8));
                    animator.start();
                    workflow_txt_info.setTextColor(getResources().getColor(R.color.black));
                    workflow_img_more.setColorFilter(ContextCompat.getColor(Workflow.this, R.color.black), PorterDuff.Mode.SRC_IN);
                }

                @Override
                public void onPreClose() {
                    ObjectAnimator animator = ObjectAnimator.ofFloat(workflow_img_more, "rotation", 180f, 0f);
                    animator.setDuration(50);
                    animator.setInterpolator(Utils.createInterpolator(8));
                    animator.start();
                    workflow_txt_info.setTextColor(getResources().getColor(R.color.bg_screen1));
                    workflow_img_more.setColorFilter(ContextCompat.getColor(Workflow.this, R.color.bg_screen1), PorterDuff.Mode.SRC_IN);
                }

                @Override
                public void onOpened() {

                }

                @Override
                public void onClosed() {

                }
            });

            workflow_msg.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    Log.d("t=", "hi");
                    workflow_msg.evaluateJavascript("(function(){return window.document.body.outerHTML})();", new ValueCallback<String>() {
                        @Override
                        public void onReceiveValue(String s) {
                            Log.d("t=", s);
                        }
                    });
                    workflow_msg.requestDisallowInterceptTouchEvent(true);
                    return false;
                }
            });
            workflow_msg.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    return true;
                }
            });
            workflow_msg2.addTextChangedListener(new TextWatcher() {

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    if (objecttype == 0) {
                        if (workflow_checkbox_complete.isChecked()) {
                            documentToReleaseList.clear();
                            for (int i = 0; i < preValidatedWorkflowOperationObjectInfos.size(); i++) {
                                DocumentToRelease documentToRelease = new DocumentToRelease();
                                documentToRelease.setProcessId(i + 1);
                                documentToRelease.setDocId(preValidatedWorkflowOperationObjectInfos.get(i).getObjectId());
                                documentToRelease.setRemarks(workflow_msg2.getText().toString().trim());
                                documentToReleaseList.add(documentToRelease);
                            }
                        } else {
                            for (int j = 0; j < documentToReleaseList.size(); j++) {
                                if (documentToReleaseList.get(j).getDocId().equals(preValidatedWorkflowOperationObjectInfos.get(documentDisplayCount).getObjectId())) {
                                    documentToReleaseList.remove(j);
                                    documentToReleaseList.add(j, null);
                                }
                            }
                            while (documentToReleaseList.remove(null)) {
                            }
                            DocumentToRelease documentToRelease1 = new DocumentToRelease();
                            documentToRelease1.setProcessId(documentDisplayCount + 1);
                            documentToRelease1.setDocId(preValidatedWorkflowOperationObjectInfos.get(documentDisplayCount).getObjectId());
                            documentToRelease1.setRemarks(workflow_msg2.getText().toString().trim());
                            documentToReleaseList.add(documentToRelease1);
                        }
                    }
                    if (objecttype == 1) {
                        if (workflow_checkbox_complete.isChecked()) {
                            taskOperationParametersList.clear();
                            for (int i = 0; i < preValidatedWorkflowOperationObjectInfos.size(); i++) {
                                TaskOperationParameters taskOperationParameters = new TaskOperationParameters();
                                taskOperationParameters.setProcessId(i + 1);
                                taskOperationParameters.setTaskID(preValidatedWorkflowOperationObjectInfos.get(i).getObjectId());
                                taskOperationParameters.setRemarks(workflow_msg2.getText().toString().trim());
                                taskOperationParametersList.add(taskOperationParameters);
                            }
                        } else {
                            for (int j = 0; j < taskOperationParametersList.size(); j++) {
                                if (taskOperationParametersList.get(j).getTaskID().equals(preValidatedWorkflowOperationObjectInfos.get(documentDisplayCount).getObjectId())) {
                                    taskOperationParametersList.remove(j);
                                    taskOperationParametersList.add(j, null);
                                }
                            }
                            while (taskOperationParametersList.remove(null)) {
                            }

                            TaskOperationParameters taskOperationParameters = new TaskOperationParameters();
                            taskOperationParameters.setProcessId(documentDisplayCount + 1);
                            taskOperationParameters.setTaskID(preValidatedWorkflowOperationObjectInfos.get(documentDisplayCount).getObjectId());
                            taskOperationParameters.setRemarks(workflow_msg2.getText().toString().trim());
                            taskOperationParametersList.add(taskOperationParameters);
                        }
                    }
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });
            workflow_msg.setLongClickable(false);
            if (!tabFrom.equals("")) {
                Gson gson1 = new Gson();
                String json1 = sharedpreferences.getString("workflowObjectDetails", null);
                Type type3 = new TypeToken<WorkflowObjectDetails>() {
                }.getType();
                workflowObjectDetails = gson1.fromJson(json1, type3);
                stageDisplayCount = sharedpreferences.getInt("stage_display_count", 0);
                documentDisplayCount = sharedpreferences.getInt("document_display_count", 0);
                String workflowStagesString = sharedpreferences.getString("workflowStagesList", null);
                Type type4 = new TypeToken<ArrayList<WorkflowStages>>() {
                }.getType();
                workflowStagesList = gson1.fromJson(workflowStagesString, type4);
                if (workflowStagesList == null) {
                    workflowStagesList = new ArrayList<>();
                }
                String workflowToUserDetailsString = sharedpreferences.getString("workflowToUserDetailsList", null);
                Type type5 = new TypeToken<ArrayList<WorkflowUserDetails>>() {
                }.getType();
                workflowToUserDetailsList = gson1.fromJson(workflowToUserDetailsString, type5);
                if (workflowToUserDetailsList == null) {
                    workflowToUserDetailsList = new ArrayList<>();
                }
                String workflowCcUserDetailsString = sharedpreferences.getString("workflowCcUserDetailsList", null);
                Type type6 = new TypeToken<ArrayList<WorkflowUserDetails>>() {
                }.getType();
                workflowCcUserDetailsList = gson1.fromJson(workflowCcUserDetailsString, type6);
                if (workflowCcUserDetailsList == null) {
                    workflowCcUserDetailsList = new ArrayList<>();
                }

                String getNextStagesString = sharedpreferences.getString("getNextStages", null);
                Type type7 = new TypeToken<ArrayList<GetNextStage>>() {
                }.getType();
                getNextStages = gson1.fromJson(getNextStagesString, type7);
                if (getNextStages == null) {
                    getNextStages = new ArrayList<>();
                }
                String getNextparallelStagesString = sharedpreferences.getString("getNextparallelStages", null);
                Type type8 = new TypeToken<ArrayList<GetNextStage>>() {
                }.getType();
                getNextparallelStages = gson1.fromJson(getNextparallelStagesString, type8);
                if (getNextparallelStages == null) {
                    getNextparallelStages = new ArrayList<>();
                }
                if (getNextparallelStages.size() > 0 && bypassList.size() == 0) {
                    isParallel = true;
                    txt_label_next_stage.setTextColor(getResources().getColor(R.color.bg_screen1));
                    if (preValidatedWorkflowOperationObjectInfos.size() > 0) {
                        if (objecttype == 0) {
                            txt_apply_resource.setText(getString(R.string.Str_Apply_Recipients_document_Parallel_stage));
                        }
                        if (objecttype == 1) {
                            txt_apply_resource.setText(getString(R.string.Str_Apply_Recipients_Task_Parallel_stage));
                        }
                    }
                }
                String getConditionParallelStagesString = sharedpreferences.getString("getConditionParallelStages", null);
                Type type9 = new TypeToken<ArrayList<GetNextStage>>() {
                }.getType();
                getConditionParallelStages = gson1.fromJson(getConditionParallelStagesString, type9);
                if (getConditionParallelStages == null) {
                    getConditionParallelStages = new ArrayList<>();
                }
                String getConditionNonParallelStagesString = sharedpreferences.getString("getConditionNonParallelStages", null);
                Type type10 = new TypeToken<ArrayList<GetNextStage>>() {
                }.getType();
                getConditionNonParallelStages = gson1.fromJson(getConditionNonParallelStagesString, type10);
                if (getConditionNonParallelStages == null) {
                    getConditionNonParallelStages = new ArrayList<>();
                }
                String getSingleStagesString = sharedpreferences.getString("getSingleStages", null);
                Type type11 = new TypeToken<ArrayList<GetNextStage>>() {
                }.getType();
                getSingleStages = gson1.fromJson(getSingleStagesString, type11);
                if (getSingleStages == null) {
                    getSingleStages = new ArrayList<>();
                }
                String tempListString = sharedpreferences.getString("tempList", null);
                Type type12 = new TypeToken<ArrayList<GetNextStage>>() {
                }.getType();
                tempList = gson1.fromJson(tempListString, type12);
                if (tempList == null) {
                    tempList = new ArrayList<>();
                }
                String bypassListString = sharedpreferences.getString("bypassList", null);
                Type type13 = new TypeToken<ArrayList<GetNextStage>>() {
                }.getType();
                bypassList = gson1.fromJson(bypassListString, type13);
                if (bypassList == null) {
                    bypassList = new ArrayList<>();
                }

                String wfRunStageStatusString = sharedpreferences.getString("wfRunStageStatusList", null);
                Type type14 = new TypeToken<ArrayList<WFRunStageStatus>>() {
                }.getType();
                wfRunStageStatusList = gson1.fromJson(wfRunStageStatusString, type14);
                if (wfRunStageStatusList == null) {
                    wfRunStageStatusList = new ArrayList<>();
                }
                String defaultStageColorListString = sharedpreferences.getString("defaultStageColorList", null);
                Type type15 = new TypeToken<ArrayList<DefaultStageColor>>() {
                }.getType();
                defaultStageColorList = gson1.fromJson(defaultStageColorListString, type15);
                if (defaultStageColorList == null) {
                    defaultStageColorList = new ArrayList<>();
                }
                String wfTeamStagePropertiesString = sharedpreferences.getString("wfTeamStagePropertiesList", null);
                Type type16 = new TypeToken<ArrayList<WFTeamStageProperties>>() {
                }.getType();
                wfTeamStagePropertiesList = gson1.fromJson(wfTeamStagePropertiesString, type16);
                if (wfTeamStagePropertiesList == null) {
                    wfTeamStagePropertiesList = new ArrayList<>();
                }
                String documentToReleaseListString = sharedpreferences.getString("documentToReleaseList", null);
                Type type17 = new TypeToken<ArrayList<DocumentToRelease>>() {
                }.getType();
                documentToReleaseList = gson1.fromJson(documentToReleaseListString, type17);
                if (documentToReleaseList == null) {
                    documentToReleaseList = new ArrayList<>();
                }
                String taskOperationParametersListString = sharedpreferences.getString("taskOperationParametersList", null);
                Type type18 = new TypeToken<ArrayList<TaskOperationParameters>>() {
                }.getType();
                taskOperationParametersList = gson1.fromJson(taskOperationParametersListString, type18);
                if (taskOperationParametersList == null) {
                    taskOperationParametersList = new ArrayList<>();
                }
                String nucleusCustomClassListString = sharedpreferences.getString("nucleusCustomClassList", null);
                Type type19 = new TypeToken<ArrayList<NucleusCustomClass>>() {
                }.getType();
                nucleusCustomClassList = gson1.fromJson(nucleusCustomClassListString, type19);
                if (nucleusCustomClassList == null) {
                    nucleusCustomClassList = new ArrayList<>();
                }
                String nucleusCustomClassListtempString = sharedpreferences.getString("nucleusCustomClassListtemp", null);
                Type type20 = new TypeToken<ArrayList<NucleusCustomClass>>() {
                }.getType();
                nucleusCustomClassListtemp = gson1.fromJson(nucleusCustomClassListtempString, type20);
                if (nucleusCustomClassListtemp == null) {
                    nucleusCustomClassListtemp = new ArrayList<>();
                }

                String getNextStagestempString = sharedpreferences.getString("getNextStagestemp", null);
                Type type21 = new TypeToken<ArrayList<GetNextStage>>() {
                }.getType();
                getNextStagestemp = gson1.fromJson(getNextStagestempString, type21);
                if (getNextStagestemp == null) {
                    getNextStagestemp = new ArrayList<>();
                }

                allObjectsPermitted = sharedpreferences.getInt("allObjectsPermitted", 1);
                securityMessage = sharedpreferences.getString("securityMessage", "");

                commonDestinationStageId = sharedpreferences.getInt("commonDestinationStageId", 0);
                String isSequenceString = sharedpreferences.getString("isSequence", "");
                if (isSequenceString.equals("true")) {
                    isSequence = true;
                    if (preValidatedWorkflowOperationObjectInfos.get(0).getWorkflowTeamId() != 1) {
                        workflow_sequence.setVisibility(View.VISIBLE);
                    }
                } else {
                    isSequence = false;
                }
                if (nucleusCustomClassList.size() > 0) {
                    txt_label_next_stage.setTextColor(getResources().getColor(R.color.bg_screen1));
                    if (workflowTab1List.size() > 0 || workflowTab2List.size() > 0) {
                        workflow_linear_manual.setVisibility(View.VISIBLE);
                    }
                }

                if (nucleusCustomClassListtemp.size() > 0) {
                    workflow_next_stage_clear.setVisibility(View.VISIBLE);
                }
                workflow_response.setText(sharedpreferences.getString("workflow_response", ""));
                if (workflow_response.getText().toString().equalsIgnoreCase(getResources().getString(R.string.Str_OK))) {
                    if (getConditionParallelStages.size() > 0 && getConditionNonParallelStages.size() > 0 && bypassList.size() == 0) {
                        txt_label_response.setTextColor(getResources().getColor(R.color.bg_screen1));
                    }
                    if (getConditionParallelStages.size() > 1 && bypassList.size() == 0) {
                        txt_label_next_stage.setTextColor(getResources().getColor(R.color.bg_screen1));
                    }
                } else {
                    if (bypassList.size() == 0) {
                        txt_label_response.setTextColor(getResources().getColor(R.color.bg_screen1));
                        if (getConditionNonParallelStages.size() > 1) {
                            txt_label_next_stage.setTextColor(getResources().getColor(R.color.bg_screen1));
                        }
                    }
                }
                workflow_next_stage.setText(sharedpreferences.getString("workflow_next_stage", ""));
                workflow_subject.setEnabled(true);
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
                workflow_response.setEnabled(true);
                workflow_next_stage.setEnabled(true);
                workflow_bypass.setEnabled(true);
                workflow_team.setText(sharedpreferences.getString("workflow_team", ""));
                workflow_current_stage.setText(sharedpreferences.getString("workflow_current_stage", ""));
                objecttype = sharedpreferences.getInt("object_type_workflow", 0);
                boolean complete = sharedpreferences.getBoolean("workflow_checkbox", false);
                workflow_checkbox.setChecked(complete);
                if (objecttype == 0) {
                    workflow_document.setText(preValidatedWorkflowOperationObjectInfos.get(documentDisplayCount).getDocumentNumber());
                }
                if (objecttype == 1) {
                    workflow_document.setText(preValidatedWorkflowOperationObjectInfos.get(documentDisplayCount).getTaskName());
                }

                if (workflowStagesList != null && workflowStagesList.size() > 0) {
                    if (isParallel && bypassList.size() == 0) {
                        for (int x = 0; x < workflowStagesList.size(); x++) {
                            if (workflowStagesList.get(x).getStageId() == tempList.get(stageDisplayCount).getDestinationStageId()) {
                                workflow_subject.setText(workflowStagesList.get(x).getTaskForNextStage());
                                workflow_msg.getSettings().setJavaScriptEnabled(true);
                                workflow_msg.loadDataWithBaseURL("", "<div contenteditable='true' style='outline:none;'>" + workflowStagesList.get(x).getRoutingComments() + "</div>", "text/html", "UTF-8", "");
                            }
                        }
                    } else {
                        workflow_subject.setText(workflowStagesList.get(0).getTaskForNextStage());
                        workflow_msg.getSettings().setJavaScriptEnabled(true);
                        workflow_msg.loadDataWithBaseURL("", "<div contenteditable='true' style='outline:none;'>" + workflowStagesList.get(0).getRoutingComments() + "</div>", "text/html", "UTF-8", "");
                    }
                }
                if (workflowTab2List.size() == 0) {
                    if (isParallel && bypassList.size() == 0) {
                        for (int n = 0; n < workflowToUserDetailsList.size(); n++) {
                            if (tabFrom.equalsIgnoreCase(getString(R.string.Str_To)) && tabButton.equalsIgnoreCase(getString(R.string.Str_OK)) && workflowToUserDetailsList.get(n).getStageId().equals(tempList.get(stageDisplayCount).getDestinationStageId())) {
                                if (workflowToUserDetailsList.get(n).getDocumentId().equals(preValidatedWorkflowOperationObjectInfos.get(documentDisplayCount).getObjectId())) {
                                    workflowToUserDetailsList.remove(n);
                                    workflowToUserDetailsList.add(n, null);
                                }
                            }
                        }
                        for (int j = 0; j < workflowCcUserDetailsList.size(); j++) {
                            if (tabFrom.equals(getString(R.string.Str_Cc)) && tabButton.equalsIgnoreCase(getString(R.string.Str_OK)) && workflowCcUserDetailsList.get(j).getStageId().equals(tempList.get(stageDisplayCount).getDestinationStageId())) {
                                if (workflowCcUserDetailsList.get(j).getDocumentId().equals(preValidatedWorkflowOperationObjectInfos.get(documentDisplayCount).getObjectId())) {
                                    workflowCcUserDetailsList.remove(j);
                                    workflowCcUserDetailsList.add(j, null);
                                }
                            }
                        }
                        while (workflowToUserDetailsList.remove(null)) {
                        }
                        while (workflowCcUserDetailsList.remove(null)) {
                        }

                    } else {
                        if (bypassList.size() > 0) {
                            for (int n = 0; n < workflowToUserDetailsList.size(); n++) {
                                if (tabFrom.equalsIgnoreCase(getString(R.string.Str_To)) && tabButton.equalsIgnoreCase(getString(R.string.Str_OK)) && workflowToUserDetailsList.get(n).getDocumentId().equals(preValidatedWorkflowOperationObjectInfos.get(documentDisplayCount).getObjectId()) && workflowToUserDetailsList.get(n).getStageId().equals(bypassList.get(0).getDestinationStageId())) {
                                    workflowToUserDetailsList.remove(n);
                                    workflowToUserDetailsList.add(n, null);
                                }
                            }
                            for (int j = 0; j < workflowCcUserDetailsList.size(); j++) {
                                if (tabFrom.equalsIgnoreCase(getString(R.string.Str_Cc)) && tabButton.equalsIgnoreCase(getString(R.string.Str_OK)) && workflowCcUserDetailsList.get(j).getDocumentId().equals(preValidatedWorkflowOperationObjectInfos.get(documentDisplayCount).getObjectId()) && workflowCcUserDetailsList.get(j).getStageId().equals(bypassList.get(0).getDestinationStageId())) {
                                    workflowCcUserDetailsList.remove(j);
                                    workflowCcUserDetailsList.add(j, null);
                                }
                            }
                        } else if (getSingleStages.size() > 0) {
                            for (int n = 0; n < workflowToUserDetailsList.size(); n++) {
                                if (tabFrom.equalsIgnoreCase(getString(R.string.Str_To)) && tabButton.equalsIgnoreCase(getString(R.string.Str_OK)) && workflowToUserDetailsList.get(n).getDocumentId().equals(preValidatedWorkflowOperationObjectInfos.get(documentDisplayCount).getObjectId()) && workflowToUserDetailsList.get(n).getStageId().equals(commonDestinationStageId)) {
                                    workflowToUserDetailsList.remove(n);
                                    workflowToUserDetailsList.add(n, null);
                                }
                            }

                            for (int j = 0; j < workflowCcUserDetailsList.size(); j++) {
                                if (tabFrom.equalsIgnoreCase(getString(R.string.Str_Cc)) && tabButton.equalsIgnoreCase(getString(R.string.Str_OK)) && workflowCcUserDetailsList.get(j).getDocumentId().equals(preValidatedWorkflowOperationObjectInfos.get(documentDisplayCount).getObjectId()) && workflowCcUserDetailsList.get(j).getStageId().equals(commonDestinationStageId)) {
                                    workflowCcUserDetailsList.remove(j);
                                    workflowCcUserDetailsList.add(j, null);
                                }
                            }
                        } else if (tempList.size() > 0) {
                            for (int n = 0; n < workflowToUserDetailsList.size(); n++) {
                                if (tabFrom.equalsIgnoreCase(getString(R.string.Str_To)) && tabButton.equalsIgnoreCase(getString(R.string.Str_OK)) && workflowToUserDetailsList.get(n).getDocumentId().equals(preValidatedWorkflowOperationObjectInfos.get(documentDisplayCount).getObjectId()) && workflowToUserDetailsList.get(n).getStageId().equals(tempList.get(0).getDestinationStageId())) {
                                    workflowToUserDetailsList.remove(n);
                                    workflowToUserDetailsList.add(n, null);
                                }
                            }
                            for (int j = 0; j < workflowCcUserDetailsList.size(); j++) {
                                if (tabFrom.equalsIgnoreCase(getString(R.string.Str_Cc)) && tabButton.equalsIgnoreCase(getString(R.string.Str_OK)) && workflowCcUserDetailsList.get(j).getDocumentId().equals(preValidatedWorkflowOperationObjectInfos.get(documentDisplayCount).getObjectId()) && workflowCcUserDetailsList.get(j).getStageId().equals(tempList.get(0).getDestinationStageId())) {
                                    workflowCcUserDetailsList.remove(j);
                                    workflowCcUserDetailsList.add(j, null);
                                }
                            }
                        } else if (nucleusCustomClassList.size() > 0) {
                            for (int n = 0; n < workflowToUserDetailsList.size(); n++) {
                                if (tabFrom.equalsIgnoreCase(getString(R.string.Str_To)) && tabButton.equalsIgnoreCase(getString(R.string.Str_To)) && workflowToUserDetailsList.get(n).getDocumentId().equals(preValidatedWorkflowOperationObjectInfos.get(documentDisplayCount).getObjectId())) {
                                    workflowToUserDetailsList.remove(n);
                                    workflowToUserDetailsList.add(n, null);
                                }
                            }
                            for (int j = 0; j < workflowCcUserDetailsList.size(); j++) {
                                if (tabFrom.equalsIgnoreCase(getString(R.string.Str_Cc)) && tabButton.equalsIgnoreCase(getString(R.string.Str_OK)) && workflowCcUserDetailsList.get(j).getDocumentId().equals(preValidatedWorkflowOperationObjectInfos.get(documentDisplayCount).getObjectId())) {
                                    workflowCcUserDetailsList.remove(j);
                                    workflowCcUserDetailsList.add(j, null);
                                }
                            }
                        }
                        while (workflowToUserDetailsList.remove(null)) {
                        }
                        while (workflowCcUserDetailsList.remove(null)) {
                        }
                    }
                }
                if (bypassList.size() > 0) {
                    workflow_reset.setVisibility(View.VISIBLE);
                    LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 0.3f);
                    params2.setMargins(0, 0, 1, 0);
                    workflow_cancel.setLayoutParams(params2);
                    workflow_reset.setLayoutParams(params2);
                    LinearLayout.LayoutParams params3 = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 0.3f);
                    workflow_send.setLayoutParams(params3);
                    workflow_send.setText(R.string.Str_Bypass_New);
                    if (preValidatedWorkflowOperationObjectInfos.size() > 0) {
                        if (objecttype == 0) {
                            txt_apply_resource.setText(getString(R.string.Str_Apply_Recipients_document));
                        }
                        if (objecttype == 1) {
                            txt_apply_resource.setText(getString(R.string.Str_Apply_Recipients_Task));
                        }
                    }
                }
                if (preValidatedWorkflowOperationObjectInfos.get(0).getWorkflowTeamId() == 1) {
                    workflow_bypass.setVisibility(View.GONE);
                    workflow_response.setText(getResources().getString(R.string.Str_OK));
                    workflow_next_stage.setEnabled(true);
                    if (workflowTab1List.size() > 0 || workflowTab2List.size() > 0) {
                        if (tabButton.equals(getString(R.string.Str_OK))) {
                            workflow_send.setText(getString(R.string.Str_Send));
                        }
                    }
                    String radioSelectedstring = sharedpreferences.getString("radioSelected", "");
                    if (radioSelectedstring.equals("any")) {
                        radio_any.setChecked(true);
                        selectedradio = 0;
                    }
                    if (radioSelectedstring.equals("all")) {
                        radio_all.setChecked(true);
                        selectedradio = 1;
                    }
                    if (radioSelectedstring.equals("sequenced")) {
                        radio_Sequenced.setChecked(true);
                        selectedradio = 2;
                    }
                }
                if (getNextparallelStages.size() > 0 && bypassList.size() == 0) {
                    isParallel = true;
                    workflow_linear_stage.setVisibility(View.VISIBLE);
                    workflow_stage.setText(tempList.get(stageDisplayCount).getStageName());
                    workflow_linear_stage.setVisibility(View.VISIBLE);
                    if (tempList.size() == 1) {
                        workflow_arrow_right.setVisibility(View.INVISIBLE);
                        workflow_arrow_left.setVisibility(View.INVISIBLE);
                    } else if (tempList.size() > 1) {
                        workflow_arrow_right.setVisibility(View.VISIBLE);
                        workflow_arrow_left.setVisibility(View.VISIBLE);
                        if (stageDisplayCount == 0) {
                            workflow_arrow_left.setColorFilter(ContextCompat.getColor(Workflow.this, R.color.text_color_label), PorterDuff.Mode.SRC_IN);
                            workflow_arrow_right.setColorFilter(ContextCompat.getColor(Workflow.this, R.color.text_color_black), PorterDuff.Mode.SRC_IN);
                        } else if (stageDisplayCount == tempList.size() - 1) {
                            workflow_arrow_left.setColorFilter(ContextCompat.getColor(Workflow.this, R.color.text_color_black), PorterDuff.Mode.SRC_IN);
                            workflow_arrow_right.setColorFilter(ContextCompat.getColor(Workflow.this, R.color.text_color_label), PorterDuff.Mode.SRC_IN);
                        } else {
                            workflow_arrow_right.setColorFilter(ContextCompat.getColor(Workflow.this, R.color.text_color_black), PorterDuff.Mode.SRC_IN);
                            workflow_arrow_left.setColorFilter(ContextCompat.getColor(Workflow.this, R.color.text_color_black), PorterDuff.Mode.SRC_IN);
                        }
                    }
                }
                if (preValidatedWorkflowOperationObjectInfos.size() > 1) {
                    workflow_arrow_right_document.setVisibility(View.VISIBLE);
                    workflow_arrow_left_document.setVisibility(View.VISIBLE);
                    if (documentDisplayCount == 0) {
                        workflow_arrow_left_document.setColorFilter(ContextCompat.getColor(Workflow.this, R.color.text_color_label), PorterDuff.Mode.SRC_IN);
                        workflow_arrow_right_document.setColorFilter(ContextCompat.getColor(Workflow.this, R.color.text_color_black), PorterDuff.Mode.SRC_IN);
                    } else if (documentDisplayCount == preValidatedWorkflowOperationObjectInfos.size() - 1) {
                        workflow_arrow_left_document.setColorFilter(ContextCompat.getColor(Workflow.this, R.color.text_color_black), PorterDuff.Mode.SRC_IN);
                        workflow_arrow_right_document.setColorFilter(ContextCompat.getColor(Workflow.this, R.color.text_color_label), PorterDuff.Mode.SRC_IN);
                    } else {
                        workflow_arrow_right_document.setColorFilter(ContextCompat.getColor(Workflow.this, R.color.text_color_black), PorterDuff.Mode.SRC_IN);
                        workflow_arrow_left_document.setColorFilter(ContextCompat.getColor(Workflow.this, R.color.text_color_black), PorterDuff.Mode.SRC_IN);
                    }
                }
                for (int z = 0; z < workflowTab1List.size(); z++) {
                    if (workflowTab1List.get(z).getUserName().charAt(0) != '+') {
                        WorkflowUserDetails workflowUserDetails = new WorkflowUserDetails();
                        if (tabFrom.equals("To")) {
                            workflowUserDetails.setResourceType(2);
                        } else {
                            workflowUserDetails.setResourceType(1);
                        }
                        workflowUserDetails.setDocumentId(preValidatedWorkflowOperationObjectInfos.get(documentDisplayCount).getObjectId());

                        if (bypassList.size() > 0) {
                            workflowUserDetails.setStageId(bypassList.get(0).getDestinationStageId());
                        } else if (getNextparallelStages.size() > 0) {
                            workflowUserDetails.setStageId(tempList.get(stageDisplayCount).getDestinationStageId());
                        } else if (getSingleStages.size() > 0) {
                            workflowUserDetails.setStageId(commonDestinationStageId);
                        } else if (getConditionParallelStages.size() > 0 && getConditionNonParallelStages.size() > 0) {
                            workflowUserDetails.setStageId(tempList.get(0).getDestinationStageId());
                        }
                        if (nucleusCustomClassList.size() > 0) {

                            if (nucleusCustomClassListtemp.size() > 0) {
                                workflowUserDetails.setStageId(nucleusCustomClassListtemp.get(0).getStageId());
                            } else {
                                if (preValidatedWorkflowOperationObjectInfos.get(0).getStageId() == 1) {
                                    workflowUserDetails.setStageId(2);
                                } else {
                                    workflowUserDetails.setStageId(1);
                                }
                            }
                        }
                        workflowUserDetails.setUsername(workflowTab1List.get(z).getUserName());
                        workflowUserDetails.setLoginName(workflowTab1List.get(z).getLoginName());
                        workflowTab2List.add(workflowUserDetails);
                    }
                }
                for (int z = 0; z < workflowTab1List.size(); z++) {
                    if (workflowTab1List.get(z).getUserName().charAt(0) != '+') {
                        workflowTab1List.remove(z);
                        workflowTab1List.add(z, null);
                    }
                }
                while (workflowTab1List.remove(null)) {
                }

                if (workflowTab1List.size() > 0) {
                    if (!commonService.checkConnection()) {
                        commonService.showToast(getString(R.string.Str_Show_Toast_Error), Workflow.this);
                        pd.dismiss();
                    } else {
                        pd.show();
                        if (sharedpreferences.getBoolean("WorkflowUserSelectionTabProjectCheckbox", false)) {
                            workflowPresenter.getGroupUsersPre(OrderId, Integer.parseInt(workflowTab1List.get(webserviceCount).getLoginName()));
                        } else {
                            workflowPresenter.getGroupUsersPre(null, Integer.parseInt(workflowTab1List.get(webserviceCount).getLoginName()));

                        }
                    }
                } else {
                    userAddition();
                }
            } else {
                workflowObjectDetails.setRoutingId(preValidatedWorkflowOperationObjectInfos.get(0).getRoutingId());
                workflowObjectDetails.setRoutingSubId(preValidatedWorkflowOperationObjectInfos.get(0).getRoutingSubId());
                workflowObjectDetails.setObjectType(objecttype);
                currentManualStage = preValidatedWorkflowOperationObjectInfos.get(0).getStageId();
                pd.show();
                if (preValidatedWorkflowOperationObjectInfos.get(0).getWorkflowTeamId() == 1) {
                    workflow_send.setText(getString(R.string.Str_Complete));
                    workflow_bypass.setVisibility(View.GONE);
                }
                if (!commonService.checkConnection()) {
                    commonService.showToast(getString(R.string.Str_Show_Toast_Error), Workflow.this);
                    pd.dismiss();
                } else {
                    pd.show();
                    workflowPresenter.getWorkflowSecurityPre(preValidatedWorkflowOperationObjectInfos, objecttype);
                }
            }
            workflow_to.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    workflow_msg.evaluateJavascript("(function(){return window.document.body.outerHTML})();", new ValueCallback<String>() {
                        @Override
                        public void onReceiveValue(String s) {

                            if (!commonService.checkConnection()) {
                                commonService.showToast(getString(R.string.Str_Show_Toast_Error), Workflow.this);
                                pd.dismiss();
                            } else {
                                if (preValidatedWorkflowOperationObjectInfos.get(0).getWorkflowTeamId() != 1) {
                                    String str = s + "";
                                    Log.d("str=", str);
                                    try {
                                        String str1 = str.replaceAll("u003C", "<").replaceAll("\\\\n", "<br>").replace("\\", "");
                                        StringBuffer s1 = new StringBuffer(str1);
                                        s1.replace(6, 56, "");
                                        String str3 = s1.toString();
                                        StringBuffer s3 = new StringBuffer(str3);
                                        s3.replace(str3.length() - 13, str3.length() - 7, "");
                                        String str4 = s3.toString();

                                        StringBuffer s4 = new StringBuffer(str4);
                                        s4.replace(0, 1, "");
                                        String str2 = s4.toString();

                                        StringBuffer s5 = new StringBuffer(str2);
                                        s5.replace(str2.length() - 1, str2.length(), "");
                                        String str5 = s5.toString();
                                        if (isParallel && bypassList.size() == 0) {
                                            for (int x = 0; x < workflowStagesList.size(); x++) {
                                                if (workflowStagesList.get(x).getStageId() == tempList.get(stageDisplayCount).getDestinationStageId()) {
                                                    workflowStagesList.get(x).setTaskForNextStage(workflow_subject.getText().toString());
                                                    workflowStagesList.get(x).setTaskForNextStageCCuser(workflow_subject.getText().toString());
                                                    workflowStagesList.get(x).setRoutingComments(str5);
                                                }
                                            }
                                        } else {
                                            for (int x = 0; x < workflowStagesList.size(); x++) {
                                                workflowStagesList.get(x).setTaskForNextStage(workflow_subject.getText().toString());
                                                workflowStagesList.get(x).setTaskForNextStageCCuser(workflow_subject.getText().toString());
                                                workflowStagesList.get(x).setRoutingComments(str5);
                                            }
                                        }
                                        Log.d("val", workflowStagesList + "");
                                    } catch (Exception e) {

                                    }
                                }
                                editor = sharedpreferences.edit();
                                Gson gson = new Gson();
                                String json = gson.toJson(workflowObjectDetails);
                                editor.putString("workflowObjectDetails", json);
                                String workflowStagesString = gson.toJson(workflowStagesList);
                                editor.putString("workflowStagesList", workflowStagesString);
                                String workflowToUserDetailsString = gson.toJson(workflowToUserDetailsList);
                                editor.putString("workflowToUserDetailsList", workflowToUserDetailsString);
                                String workflowCcUserDetailsString = gson.toJson(workflowCcUserDetailsList);
                                editor.putString("workflowCcUserDetailsList", workflowCcUserDetailsString);
                                String getNextStagesString = gson.toJson(getNextStages);
                                editor.putString("getNextStages", getNextStagesString);
                                String getNextparallelStagesString = gson.toJson(getNextparallelStages);
                                editor.putString("getNextparallelStages", getNextparallelStagesString);
                                String getConditionParallelStagesString = gson.toJson(getConditionParallelStages);
                                editor.putString("getConditionParallelStages", getConditionParallelStagesString);
                                String getConditionNonParallelStagesString = gson.toJson(getConditionNonParallelStages);
                                editor.putString("getConditionNonParallelStages", getConditionNonParallelStagesString);
                                String getSingleStagesString = gson.toJson(getSingleStages);
                                editor.putString("getSingleStages", getSingleStagesString);
                                String tempListString = gson.toJson(tempList);
                                editor.putString("tempList", tempListString);
                                String bypassListString = gson.toJson(bypassList);
                                editor.putString("bypassList", bypassListString);

                                String wfRunStageStatusString = gson.toJson(wfRunStageStatusList);
                                editor.putString("wfRunStageStatusList", wfRunStageStatusString);
                                String defaultStageColorListString = gson.toJson(defaultStageColorList);
                                editor.putString("defaultStageColorList", defaultStageColorListString);
                                String wfTeamStagePropertiesString = gson.toJson(wfTeamStagePropertiesList);
                                editor.putString("wfTeamStagePropertiesList", wfTeamStagePropertiesString);
                                String documentToReleaseListString = gson.toJson(documentToReleaseList);
                                editor.putString("documentToReleaseList", documentToReleaseListString);
                                String taskOperationParametersListString = gson.toJson(taskOperationParametersList);
                                editor.putString("taskOperationParametersList", taskOperationParametersListString);
                                String nucleusCustomClassListString = gson.toJson(nucleusCustomClassList);
                                editor.putString("nucleusCustomClassList", nucleusCustomClassListString);
                                String nucleusCustomClassListtempString = gson.toJson(nucleusCustomClassListtemp);
                                editor.putString("nucleusCustomClassListtemp", nucleusCustomClassListtempString);
                                String getNextStagestempString = gson.toJson(getNextStagestemp);
                                editor.putString("getNextStagestemp", getNextStagestempString);
                                String radioSelectedString = "";
                                if (radio_any.isChecked()) {
                                    radioSelectedString = "any";
                                }
                                if (radio_all.isChecked()) {
                                    radioSelectedString = "all";
                                }
                                if (radio_Sequenced.isChecked()) {
                                    radioSelectedString = "sequenced";
                                }
                                if (workflow_checkbox.isChecked()) {
                                    editor.putBoolean("workflow_checkbox", true);
                                } else {
                                    editor.putBoolean("workflow_checkbox", false);
                                }
                                editor.putString("radioSelected", radioSelectedString);
                                editor.putInt("allObjectsPermitted", allObjectsPermitted);
                                editor.putString("securityMessage", securityMessage);
                                editor.putInt("commonDestinationStageId", commonDestinationStageId);
                                editor.putString("workflow_response", workflow_response.getText().toString());
                                editor.putString("workflow_next_stage", workflow_next_stage.getText().toString());
                                editor.putString("workflow_team", workflow_team.getText().toString());
                                editor.putString("workflow_current_stage", workflow_current_stage.getText().toString());
                                editor.putInt("stage_display_count", stageDisplayCount);
                                editor.putInt("document_display_count", documentDisplayCount);
                                editor.putInt("object_type_workflow", objecttype);
                                if (isSequence) {
                                    editor.putString("isSequence", "true");
                                } else {
                                    editor.putString("isSequence", "false");
                                }
                                editor.apply();
                                Intent intent = new Intent(Workflow.this, UserSelectionWorkflow.class);
                                intent.putExtra("OrderId", OrderId);
                                intent.putExtra("Object", objecttype);
                                intent.putExtra("workflowOperationType", workflowOperationType);
                                intent.putExtra("Button", button);
                                intent.putExtra("Previous", previous);
                                intent.putExtra("From", "To");
                                intent.putExtra("PageFrom", "Workflow");
                                intent.putExtra("documentDisplayCount", documentDisplayCount);

                                if (getNextparallelStages.size() > 0) {
                                    if (bypassList.size() > 0) {
                                        intent.putExtra("isParallel", 0);
                                        intent.putExtra("stageId", 0);
                                    } else {
                                        intent.putExtra("isParallel", 1);
                                        intent.putExtra("stageId", tempList.get(stageDisplayCount).getDestinationStageId());
                                    }
                                } else {
                                    intent.putExtra("isParallel", 0);
                                    intent.putExtra("stageId", 0);
                                }
                                ArrayList<WorkflowUserDetails> userDetailsList = new ArrayList<>();
                                userDetailsList.addAll(workflowToUserDetailsList);
                                ArrayList<PreValidatedWorkflowOperationObjectInfo> preValidatedList = new ArrayList<>();
                                preValidatedList.addAll(preValidatedWorkflowOperationObjectInfos);
                                WorkflowTab1.workflowUserDetailsList = userDetailsList;
                                WorkflowTab2.workflowUserDetailsList = userDetailsList;
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("PreValidatedWorkflowOperationObjectInfo", preValidatedList);
                                intent.putExtras(bundle);

                                startActivity(intent);
                                overridePendingTransition(R.anim.enter, R.anim.exit);
                            }
                        }
                    });

                }
            });
            workflow_cc.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    workflow_msg.evaluateJavascript("(function(){return window.document.body.outerHTML})();", new ValueCallback<String>() {
                        @Override
                        public void onReceiveValue(String s) {
                            if (!commonService.checkConnection()) {
                                commonService.showToast(getString(R.string.Str_Show_Toast_Error), Workflow.this);
                                pd.dismiss();
                            } else {
                                if (preValidatedWorkflowOperationObjectInfos.get(0).getWorkflowTeamId() != 1) {
                                    String str = s + "";
                                    Log.d("str=", str);
                                    try {
                                        String str1 = str.replaceAll("u003C", "<").replaceAll("\\\\n", "<br>").replace("\\", "");
                                        StringBuffer s1 = new StringBuffer(str1);
                                        s1.replace(6, 56, "");
                                        String str3 = s1.toString();
                                        StringBuffer s3 = new StringBuffer(str3);
                                        s3.replace(str3.length() - 13, str3.length() - 7, "");
                                        String str4 = s3.toString();

                                        StringBuffer s4 = new StringBuffer(str4);
                                        s4.replace(0, 1, "");
                                        String str2 = s4.toString();

                                        StringBuffer s5 = new StringBuffer(str2);
                                        s5.replace(str2.length() - 1, str2.length(), "");
                                        String str5 = s5.toString();
                                        if (isParallel && bypassList.size() == 0) {
                                            for (int x = 0; x < workflowStagesList.size(); x++) {
                                                if (workflowStagesList.get(x).getStageId() == tempList.get(stageDisplayCount).getDestinationStageId()) {
                                                    workflowStagesList.get(x).setTaskForNextStage(workflow_subject.getText().toString());
                                                    workflowStagesList.get(x).setTaskForNextStageCCuser(workflow_subject.getText().toString());
                                                    workflowStagesList.get(x).setRoutingComments(str5);
                                                }
                                            }
                                        } else {
                                            for (int x = 0; x < workflowStagesList.size(); x++) {
                                                workflowStagesList.get(x).setTaskForNextStage(workflow_subject.getText().toString());
                                                workflowStagesList.get(x).setTaskForNextStageCCuser(workflow_subject.getText().toString());
                                                workflowStagesList.get(x).setRoutingComments(str5);
                                            }
                                        }
                                        Log.d("val", workflowStagesList + "");
                                    } catch (Exception e) {

                                    }
                                }
                                editor = sharedpreferences.edit();
                                Gson gson = new Gson();
                                String json = gson.toJson(workflowObjectDetails);
                                editor.putString("workflowObjectDetails", json);
                                String workflowStagesString = gson.toJson(workflowStagesList);
                                editor.putString("workflowStagesList", workflowStagesString);
                                String workflowToUserDetailsString = gson.toJson(workflowToUserDetailsList);
                                editor.putString("workflowToUserDetailsList", workflowToUserDetailsString);
                                String workflowCcUserDetailsString = gson.toJson(workflowCcUserDetailsList);
                                editor.putString("workflowCcUserDetailsList", workflowCcUserDetailsString);
                                String getNextStagesString = gson.toJson(getNextStages);
                                editor.putString("getNextStages", getNextStagesString);
                                String getNextparallelStagesString = gson.toJson(getNextparallelStages);
                                editor.putString("getNextparallelStages", getNextparallelStagesString);
                                String getConditionParallelStagesString = gson.toJson(getConditionParallelStages);
                                editor.putString("getConditionParallelStages", getConditionParallelStagesString);
                                String getConditionNonParallelStagesString = gson.toJson(getConditionNonParallelStages);
                                editor.putString("getConditionNonParallelStages", getConditionNonParallelStagesString);
                                String getSingleStagesString = gson.toJson(getSingleStages);
                                editor.putString("getSingleStages", getSingleStagesString);
                                String tempListString = gson.toJson(tempList);
                                editor.putString("tempList", tempListString);
                                String bypassListString = gson.toJson(bypassList);
                                editor.putString("bypassList", bypassListString);

                                String wfRunStageStatusString = gson.toJson(wfRunStageStatusList);
                                editor.putString("wfRunStageStatusList", wfRunStageStatusString);
                                String defaultStageColorListString = gson.toJson(defaultStageColorList);
                                editor.putString("defaultStageColorList", defaultStageColorListString);
                                String wfRunStageStatusListString = gson.toJson(wfRunStageStatusList);
                                editor.putString("wfRunStageStatusList", wfRunStageStatusListString);
                                String wfTeamStagePropertiesString = gson.toJson(wfTeamStagePropertiesList);
                                editor.putString("wfTeamStagePropertiesList", wfTeamStagePropertiesString);
                                String documentToReleaseListString = gson.toJson(documentToReleaseList);
                                editor.putString("documentToReleaseList", documentToReleaseListString);
                                String taskOperationParametersListString = gson.toJson(taskOperationParametersList);
                                editor.putString("taskOperationParametersList", taskOperationParametersListString);
                                String nucleusCustomClassListString = gson.toJson(nucleusCustomClassList);
                                editor.putString("nucleusCustomClassList", nucleusCustomClassListString);
                                String nucleusCustomClassListtempString = gson.toJson(nucleusCustomClassListtemp);
                                editor.putString("nucleusCustomClassListtemp", nucleusCustomClassListtempString);
                                String getNextStagestempString = gson.toJson(getNextStagestemp);
                                editor.putString("getNextStagestemp", getNextStagestempString);
                                String radioSelectedString = "";
                                if (radio_any.isChecked()) {
                                    radioSelectedString = "any";
                                }
                                if (radio_all.isChecked()) {
                                    radioSelectedString = "all";
                                }
                                if (radio_Sequenced.isChecked()) {
                                    radioSelectedString = "sequenced";
                                }
                                if (workflow_checkbox.isChecked()) {
                                    editor.putBoolean("workflow_checkbox", true);
                                } else {
                                    editor.putBoolean("workflow_checkbox", false);
                                }
                                editor.putString("radioSelected", radioSelectedString);
                                editor.putInt("allObjectsPermitted", allObjectsPermitted);
                                editor.putString("securityMessage", securityMessage);
                                editor.putInt("commonDestinationStageId", commonDestinationStageId);
                                editor.putString("workflow_response", workflow_response.getText().toString());
                                editor.putString("workflow_next_stage", workflow_next_stage.getText().toString());
                                editor.putString("workflow_team", workflow_team.getText().toString());
                                editor.putString("workflow_current_stage", workflow_current_stage.getText().toString());
                                editor.putInt("stage_display_count", stageDisplayCount);
                                editor.putInt("document_display_count", documentDisplayCount);
                                editor.putInt("object_type_workflow", objecttype);
                                if (isSequence) {
                                    editor.putString("isSequence", "true");
                                } else {
                                    editor.putString("isSequence", "false");
                                }
                                editor.apply();
                                Intent intent = new Intent(Workflow.this, UserSelectionWorkflow.class);
                                intent.putExtra("OrderId", OrderId);
                                intent.putExtra("Object", objecttype);
                                intent.putExtra("workflowOperationType", workflowOperationType);
                                intent.putExtra("Button", button);
                                intent.putExtra("Previous", previous);
                                intent.putExtra("From", "Cc");
                                intent.putExtra("PageFrom", "Workflow");
                                intent.putExtra("documentDisplayCount", documentDisplayCount);

                                if (getNextparallelStages.size() > 0) {
                                    if (bypassList.size() > 0) {
                                        intent.putExtra("isParallel", 0);
                                        intent.putExtra("stageId", 0);
                                    } else {
                                        intent.putExtra("isParallel", 1);
                                        intent.putExtra("stageId", tempList.get(stageDisplayCount).getDestinationStageId());
                                    }
                                } else {
                                    intent.putExtra("isParallel", 0);
                                    intent.putExtra("stageId", 0);
                                }
                                ArrayList<WorkflowUserDetails> userDetailsList = new ArrayList<>();
                                userDetailsList.addAll(workflowCcUserDetailsList);
                                ArrayList<PreValidatedWorkflowOperationObjectInfo> preValidatedList = new ArrayList<>();
                                preValidatedList.addAll(preValidatedWorkflowOperationObjectInfos);
                                WorkflowTab1.workflowUserDetailsList = userDetailsList;
                                WorkflowTab2.workflowUserDetailsList = userDetailsList;
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("PreValidatedWorkflowOperationObjectInfo", preValidatedList);
                                intent.putExtras(bundle);
                                startActivity(intent);
                                overridePendingTransition(R.anim.enter, R.anim.exit);
                            }
                        }
                    });
                }
            });

            txt_label_next_stage.setOnClickListener(v -> {
                if (txt_label_next_stage.getCurrentTextColor() == getResources().getColor(R.color.bg_screen1)) {
                    workflow_next_stage.performClick();
                }
            });
            workflow_next_stage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    List<GetNextStage> tempListNextStage = new ArrayList<>();
                    if (getNextparallelStages.size() > 0 && bypassList.size() == 0) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(Workflow.this);
                        builder.setTitle(R.string.Str_Select_Stage);
                        List<String> stringList = new ArrayList<>();
                        for (int r = 0; r < getNextparallelStages.size(); r++) {
                            stringList.add(getNextparallelStages.get(r).getStageName());
                        }
                        final CharSequence[] items = stringList.toArray(new CharSequence[stringList.size()]);
                        boolean[] check = new boolean[stringList.size()];
                        for (int j = 0; j < getNextparallelStages.size(); j++) {
                            int i;
                            for (i = 0; i < tempList.size(); i++) {
                                if (tempList.get(i).getDestinationStageId().equals(getNextparallelStages.get(j).getDestinationStageId())) {
                                    check[j] = true;
                                    break;
                                }
                            }
                            if (i == tempList.size()) {
                                check[j] = false;
                            }
                        }

                        if (tempList.size() > 0) {
                            tempListNextStage.addAll(tempList);
                        }

                        builder.setMultiChoiceItems(items, check, new DialogInterface.OnMultiChoiceClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which, boolean isChecked) {
                                for (int i = 0; i < getNextparallelStages.size(); i++) {
                                    if (getNextparallelStages.get(i).getStageName().equals(stringList.get(which)) && isChecked) {
                                        tempListNextStage.add(getNextparallelStages.get(i));
                                    } else if (getNextparallelStages.get(i).getStageName().equals(stringList.get(which)) && !isChecked) {
                                        tempListNextStage.remove(getNextparallelStages.get(i));
                                    }
                                }
                            }
                        }).setPositiveButton(R.string.Str_OK, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        }).setNegativeButton(R.string.Str_Cancel, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        });
                        final AlertDialog dialog = builder.create();
                        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
                            @Override
                            public void onShow(DialogInterface dialogInterface) {
                                AlertDialog dialog = (AlertDialog) dialogInterface;
                                // Getting the AlertDialog's button here
                                dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if (tempListNextStage.size() == 0) {
                                            commonService.showToast(getString(R.string.Str_Select_A_Stage), Workflow.this);
                                        } else {
                                            tempList.clear();
                                            tempList.addAll(tempListNextStage);
                                            tempListNextStage.clear();
                                            getNextStagestemp.addAll(tempList);
                                            workflow_next_stage.setText("");
                                            workflow_to.setText("");
                                            workflow_cc.setText("");
                                            workflow_subject.setText("");
                                            workflow_msg.loadUrl("about:blank");
                                            workflow_to.setEnabled(false);
                                            workflow_cc.setEnabled(false);
                                            workflow_subject.setEnabled(false);
                                            workflow_linear_stage.setVisibility(View.GONE);
                                            workflow_checkbox.setChecked(false);
                                            isParallel = true;
                                            String stages = "";
                                            for (int stage = 0; stage < tempList.size(); stage++) {
                                                if (stages.equals("")) {
                                                    stages = stages + tempList.get(stage).getStageName();
                                                } else {
                                                    stages = stages + "," + tempList.get(stage).getStageName();
                                                }
                                            }
                                            workflow_stage.setText(tempList.get(0).getStageName());
                                            workflow_linear_stage.setVisibility(View.VISIBLE);
                                            workflow_next_stage.setText(stages);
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
                                            wfTeamStagePropertiesList.clear();
                                            bypassList.clear();

                                            if (tempList.size() == 1) {
                                                workflow_arrow_right.setVisibility(View.INVISIBLE);
                                                workflow_arrow_left.setVisibility(View.INVISIBLE);
                                            } else {
                                                workflow_arrow_right.setVisibility(View.VISIBLE);
                                                workflow_arrow_left.setVisibility(View.VISIBLE);
                                                workflow_arrow_left.setColorFilter(ContextCompat.getColor(Workflow.this, R.color.text_color_label), PorterDuff.Mode.SRC_IN);
                                                workflow_arrow_right.setColorFilter(ContextCompat.getColor(Workflow.this, R.color.text_color_black), PorterDuff.Mode.SRC_IN);
                                            }
                                            if (!commonService.checkConnection()) {
                                                commonService.showToast(getString(R.string.Str_Show_Toast_Error), Workflow.this);
                                                pd.dismiss();
                                            } else {
                                                workflowPresenter.sendGetWorkflowTeamPre(tempList.get(0).getDestinationStageId(), preValidatedWorkflowOperationObjectInfos.get(0).getWorkflowTeamId(), "workflow1", null);
                                                pd.show();
                                            }
                                            dialog.dismiss();
                                        }
                                    }
                                });

                                dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        dialog.dismiss();
                                    }
                                });
                            }
                        });
                        dialog.setCanceledOnTouchOutside(false);
                        dialog.setCancelable(false);
                        dialog.show();
                    }
                    if (getConditionParallelStages.size() > 1 && workflow_response.getText().toString().equalsIgnoreCase(getString(R.string.Str_OK)) && bypassList.size() == 0) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(Workflow.this);
                        builder.setTitle(R.string.Str_Select_Stage);
                        List<String> stringList = new ArrayList<>();
                        for (int r = 0; r < getConditionParallelStages.size(); r++) {
                            stringList.add(getConditionParallelStages.get(r).getStageName());
                        }
                        final CharSequence[] items = stringList.toArray(new CharSequence[stringList.size()]);
                        boolean[] check = new boolean[stringList.size()];
                        for (int j = 0; j < getConditionParallelStages.size(); j++) {
                            int i;
                            for (i = 0; i < tempList.size(); i++) {
                                if (tempList.get(i).getDestinationStageId().equals(getConditionParallelStages.get(j).getDestinationStageId())) {
                                    check[j] = true;
                                    break;
                                }
                            }
                            if (i == tempList.size()) {
                                check[j] = false;
                            }
                        }

                        if (tempList.size() > 0) {
                            tempListNextStage.addAll(tempList);
                        }
                        builder.setMultiChoiceItems(items, check, new DialogInterface.OnMultiChoiceClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which, boolean isChecked) {
                                for (int i = 0; i < getConditionParallelStages.size(); i++) {
                                    if (getConditionParallelStages.get(i).getStageName().equals(stringList.get(which)) && isChecked) {
                                        tempListNextStage.add(getConditionParallelStages.get(i));
                                    } else if (getConditionParallelStages.get(i).getStageName().equals(stringList.get(which)) && !isChecked) {
                                        for (int x = 0; x < tempListNextStage.size(); x++) {
                                            if (tempListNextStage.get(x).getStageName().equalsIgnoreCase(stringList.get(which))) {
                                                tempListNextStage.remove(x);
                                                tempListNextStage.add(x, null);
                                            }
                                        }
                                        while (tempListNextStage.remove(null)) {
                                        }
                                    }
                                }
                            }
                        }).setPositiveButton(R.string.Str_OK, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        }).setNegativeButton(R.string.Str_Cancel, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        });
                        final AlertDialog dialog = builder.create();
                        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
                            @Override
                            public void onShow(DialogInterface dialogInterface) {
                                AlertDialog dialog = (AlertDialog) dialogInterface;
                                // Getting the AlertDialog's button here
                                dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if (tempListNextStage.size() == 0) {
                                            commonService.showToast(getString(R.string.Str_Select_A_Stage), Workflow.this);
                                        } else if (tempListNextStage.size() > 1) {
                                            commonService.showToast(getString(R.string.Str_Cannot_Send_Multiple), Workflow.this);
                                        } else {
                                            tempList.clear();
                                            tempList.addAll(tempListNextStage);
                                            tempListNextStage.clear();
                                            getNextStagestemp.addAll(tempList);
                                            workflow_next_stage.setText("");
                                            workflow_to.setText("");
                                            workflow_cc.setText("");
                                            workflow_subject.setText("");
                                            workflow_msg.loadUrl("about:blank");
                                            workflow_to.setEnabled(false);
                                            workflow_cc.setEnabled(false);
                                            workflow_subject.setEnabled(false);
                                            workflow_sequence.setVisibility(View.INVISIBLE);
                                            String stages = "";
                                            for (GetNextStage nextStage : tempList) {
                                                if (stages.equals("")) {
                                                    stages = stages + nextStage.getStageName();
                                                } else {
                                                    stages = stages + "," + nextStage.getStageName();
                                                }
                                            }
                                            workflow_next_stage.setText(stages);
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
                                            if (!commonService.checkConnection()) {
                                                commonService.showToast(getString(R.string.Str_Show_Toast_Error), Workflow.this);
                                                pd.dismiss();
                                            } else {
                                                workflowPresenter.sendGetWorkflowTeamPre(tempList.get(0).getDestinationStageId(), preValidatedWorkflowOperationObjectInfos.get(0).getWorkflowTeamId(), "workflow1", null);
                                                pd.show();
                                            }
                                            dialog.dismiss();
                                        }
                                    }
                                });

                                dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        dialog.dismiss();
                                    }
                                });
                            }
                        });
                        dialog.setCanceledOnTouchOutside(false);
                        dialog.setCancelable(false);
                        dialog.show();
                    }
                    if (getConditionNonParallelStages.size() > 1 && (workflow_response.getText().toString().equalsIgnoreCase(getString(R.string.Str_Rejected)) || workflow_response.getText().toString().equalsIgnoreCase(getString(R.string.Str_More_Info))) && bypassList.size() == 0) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(Workflow.this);
                        builder.setTitle(R.string.Str_Select_Stage);
                        List<String> stringList = new ArrayList<>();
                        for (int r = 0; r < getConditionNonParallelStages.size(); r++) {
                            stringList.add(getConditionNonParallelStages.get(r).getStageName());
                        }
                        final CharSequence[] items = stringList.toArray(new CharSequence[stringList.size()]);
                        boolean[] check = new boolean[stringList.size()];
                        for (int j = 0; j < getConditionNonParallelStages.size(); j++) {
                            int i;
                            for (i = 0; i < tempList.size(); i++) {
                                if (tempList.get(i).getDestinationStageId().equals(getConditionNonParallelStages.get(j).getDestinationStageId())) {
                                    check[j] = true;
                                    break;
                                }
                            }
                            if (i == tempList.size()) {
                                check[j] = false;
                            }
                        }

                        if (tempList.size() > 0) {
                            tempListNextStage.addAll(tempList);
                        }
                        builder.setMultiChoiceItems(items, check, new DialogInterface.OnMultiChoiceClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which, boolean isChecked) {
                                for (int i = 0; i < getConditionNonParallelStages.size(); i++) {
                                    if (getConditionNonParallelStages.get(i).getStageName().equals(stringList.get(which)) && isChecked) {
                                        tempListNextStage.add(getConditionNonParallelStages.get(i));
                                    } else if (getConditionNonParallelStages.get(i).getStageName().equals(stringList.get(which)) && !isChecked) {
                                        for (int x = 0; x < tempListNextStage.size(); x++) {
                                            if (tempListNextStage.get(x).getStageName().equalsIgnoreCase(stringList.get(which))) {
                                                tempListNextStage.remove(x);
                                                tempListNextStage.add(x, null);
                                            }
                                        }
                                        while (tempListNextStage.remove(null)) {
                                        }
                                    }
                                }
                            }
                        }).setPositiveButton(R.string.Str_OK, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        }).setNegativeButton(R.string.Str_Cancel, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        });
                        final AlertDialog dialog = builder.create();
                        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
                            @Override
                            public void onShow(DialogInterface dialogInterface) {
                                AlertDialog dialog = (AlertDialog) dialogInterface;
                                // Getting the AlertDialog's button here
                                dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if (tempListNextStage.size() == 0) {
                                            commonService.showToast(getString(R.string.Str_Select_A_Stage), Workflow.this);
                                        } else if (tempListNextStage.size() > 1) {
                                            commonService.showToast(getString(R.string.Str_Cannot_Send_Multiple), Workflow.this);
                                        } else {
                                            tempList.clear();
                                            tempList.addAll(tempListNextStage);
                                            tempListNextStage.clear();
                                            getNextStagestemp.addAll(tempList);
                                            workflow_next_stage.setText("");
                                            workflow_to.setText("");
                                            workflow_cc.setText("");
                                            workflow_subject.setText("");
                                            workflow_msg.loadUrl("about:blank");
                                            workflow_to.setEnabled(false);
                                            workflow_cc.setEnabled(false);
                                            workflow_subject.setEnabled(false);
                                            workflow_sequence.setVisibility(View.INVISIBLE);
                                            String stages = "";
                                            for (GetNextStage nextStage : tempList) {
                                                if (stages.equals("")) {
                                                    stages = stages + nextStage.getStageName();
                                                } else {
                                                    stages = stages + "," + nextStage.getStageName();
                                                }
                                            }
                                            workflow_next_stage.setText(stages);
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
                                            if (!commonService.checkConnection()) {
                                                commonService.showToast(getString(R.string.Str_Show_Toast_Error), Workflow.this);
                                                pd.dismiss();
                                            } else {
                                                workflowPresenter.sendGetWorkflowTeamPre(tempList.get(0).getDestinationStageId(), preValidatedWorkflowOperationObjectInfos.get(0).getWorkflowTeamId(), "workflow1", null);
                                                pd.show();
                                            }
                                            dialog.dismiss();
                                        }
                                    }
                                });

                                dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        dialog.dismiss();
                                    }
                                });
                            }
                        });
                        dialog.setCanceledOnTouchOutside(false);
                        dialog.setCancelable(false);
                        dialog.show();
                    }
                    if (nucleusCustomClassList.size() > 0) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(Workflow.this);
                        builder.setTitle(R.string.Str_Select_Stage);
                        List<String> stringList = new ArrayList<>();
                        int checkedPosition = -1;
                        for (int r = 0; r < nucleusCustomClassList.size(); r++) {
                            stringList.add(nucleusCustomClassList.get(r).getStageName());
                            if (nucleusCustomClassListtemp.size() > 0) {
                                if (nucleusCustomClassListtemp.get(0).getStageId() == nucleusCustomClassList.get(r).getStageId()) {
                                    checkedPosition = r;
                                }
                            }
                        }
                        final CharSequence[] items = stringList.toArray(new CharSequence[stringList.size()]);
                        builder.setSingleChoiceItems(items, checkedPosition, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                nucleusCustomClassListtemp.clear();
                                for (int i = 0; i < nucleusCustomClassList.size(); i++) {
                                    if (nucleusCustomClassList.get(i).getStageName().equals(stringList.get(which))) {
                                        nucleusCustomClassListtemp.add(nucleusCustomClassList.get(i));
                                    }
                                }
                            }
                        }).setPositiveButton(R.string.Str_OK, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        }).setNegativeButton(R.string.Str_Cancel, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        });
                        final AlertDialog dialog = builder.create();
                        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
                            @Override
                            public void onShow(DialogInterface dialogInterface) {
                                AlertDialog dialog = (AlertDialog) dialogInterface;
                                // Getting the AlertDialog's button here
                                dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if (nucleusCustomClassListtemp.size() == 0) {
                                            commonService.showToast(getString(R.string.Str_Select_A_Stage), Workflow.this);
                                        } else {
                                            if (preValidatedWorkflowOperationObjectInfos.get(0).getWorkflowTeamId() == 1) {
                                                for (int p = 0; p < preValidatedWorkflowOperationObjectInfos.size(); p++) {
                                                    for (int s = 0; s < workflowStagesList.size(); s++) {
                                                        if (workflowStagesList.get(s).getDocumentId() == preValidatedWorkflowOperationObjectInfos.get(p).getObjectId()) {
                                                            workflowStagesList.get(s).setStageId(nucleusCustomClassListtemp.get(0).getStageId());
                                                        }
                                                    }
                                                }
                                                for (int p = 0; p < workflowToUserDetailsList.size(); p++) {
                                                    if (workflowToUserDetailsList.get(p).getDocumentId().equals(preValidatedWorkflowOperationObjectInfos.get(documentDisplayCount).getObjectId())) {
                                                        workflowToUserDetailsList.get(p).setStageId(nucleusCustomClassListtemp.get(0).getStageId());
                                                    }
                                                }
                                                for (int p = 0; p < workflowCcUserDetailsList.size(); p++) {
                                                    if (workflowCcUserDetailsList.get(p).getDocumentId().equals(preValidatedWorkflowOperationObjectInfos.get(documentDisplayCount).getObjectId())) {
                                                        workflowCcUserDetailsList.get(p).setStageId(nucleusCustomClassListtemp.get(0).getStageId());
                                                    }
                                                }
                                            }

                                            workflow_next_stage_clear.setVisibility(View.VISIBLE);
                                            workflow_next_stage.setText(nucleusCustomClassListtemp.get(0).getStageName());
                                            workflow_send.setText(getString(R.string.Str_Send));
                                            workflow_subject.setEnabled(true);
                                            workflow_send.setText(getString(R.string.Str_Send));
                                            if (workflow_checkbox.isChecked()) {
                                                workflow_stage_resource_assign();
                                            }
                                            List<GetNextStage> getNextStageList = new ArrayList<>();
                                            GetNextStage nextStage = new GetNextStage();
                                            nextStage.setStageName("");
                                            nextStage.setDestinationStageId(nucleusCustomClassListtemp.get(0).getStageId());
                                            getNextStageList.add(nextStage);
                                            workflowPresenter = new WorkflowPresenter(Workflow.this);
                                            workflowPresenter.getWorkflowRoutingMessagesPre(objecttype, preValidatedWorkflowOperationObjectInfos, workflowOperationType, getNextStageList);
                                            pd.show();
                                            dialog.dismiss();
                                        }
                                    }
                                });

                                dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if (workflow_next_stage.getText().toString().equalsIgnoreCase("")) {
                                            nucleusCustomClassListtemp.clear();
                                        }
                                        dialog.dismiss();
                                    }
                                });
                            }
                        });
                        dialog.setCanceledOnTouchOutside(false);
                        dialog.setCancelable(false);
                        dialog.show();
                    }
                }
            });

            workflow_response.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getConditionParallelStages.size() > 0 && getConditionNonParallelStages.size() > 0 && bypassList.size() == 0) {
                        final CharSequence[] items = {getString(R.string.Str_OK), getString(R.string.Str_Rejected), getString(R.string.Str_More_Info)};
                        AlertDialog.Builder builder = new AlertDialog.Builder(Workflow.this);
                        builder.setTitle(R.string.Str_Workflow_Response);
                        int checkedItem = -1;
                        for (int o = 0; o < items.length; o++) {
                            if (items[o].toString().equalsIgnoreCase(workflow_response.getText().toString())) {
                                checkedItem = o;
                            }
                        }
                        builder.setSingleChoiceItems(items, checkedItem, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        }).setPositiveButton(R.string.Str_OK, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        }).setNegativeButton(R.string.Str_Cancel, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        });
                        final AlertDialog dialog = builder.create();
                        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
                            @Override
                            public void onShow(DialogInterface dialogInterface) {
                                AlertDialog dialog = (AlertDialog) dialogInterface;

                                // Getting the AlertDialog's button here
                                dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        int selectedPosition = ((AlertDialog) dialog).getListView().getCheckedItemPosition();
                                        if (selectedPosition == -1) {
                                            commonService.showToast(getString(R.string.Str_Select_A_Response), Workflow.this);
                                        } else {
                                            workflow_response.setText("");
                                            workflow_next_stage.setText("");
                                            workflow_next_stage.setEnabled(false);
                                            workflow_to.setText("");
                                            workflow_cc.setText("");
                                            workflow_subject.setText("");
                                            workflow_msg.loadUrl("about:blank");
                                            tempList.clear();
                                            workflow_response.setText(items[selectedPosition]);
                                            getNextStagestemp.clear();
                                            workflow_sequence.setVisibility(View.INVISIBLE);
                                            if (bypassList.size() > 0) {
                                                bypassList.clear();
                                                LinearLayout.LayoutParams params4 = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 0.45f);
                                                params4.setMargins(0, 0, 1, 0);
                                                workflow_cancel.setLayoutParams(params4);
                                                LinearLayout.LayoutParams params5 = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 0.45f);
                                                tabFrom = "";
                                                tabButton = "";
                                                workflow_send.setLayoutParams(params5);
                                                workflow_reset.setVisibility(View.GONE);
                                                workflow_next_stage.setText("");
                                                tempList.clear();
                                                workflow_to.setText("");
                                                workflow_cc.setText("");
                                                workflow_subject.setText("");
                                                workflow_msg.loadUrl("about:blank");
                                                workflow_to.setEnabled(false);
                                                workflow_cc.setEnabled(false);
                                                workflow_subject.setEnabled(false);
                                                workflowToUserDetailsList.clear();
                                                workflowCcUserDetailsList.clear();
                                                workflowStagesList.clear();
                                                workflow_checkbox.setChecked(false);
                                                workflow_send.setText(R.string.Str_Send);
                                                wfTeamStageDialog = null;
                                                wfTeamStagePropertiesList.clear();
                                                if (workflowTab1List != null) {
                                                    workflowTab1List.clear();
                                                }
                                                if (workflowTab2List != null) {
                                                    workflowTab2List.clear();
                                                }
                                                isParallel = false;
                                                isSequence = false;
                                            }

                                            if (items[selectedPosition].equals(getString(R.string.Str_OK))) {
                                                txt_label_next_stage.setTextColor(getResources().getColor(R.color.text_color_label));
                                                if (getConditionParallelStages.size() > 1) {
                                                    workflow_next_stage.setEnabled(true);
                                                    txt_label_next_stage.setTextColor(getResources().getColor(R.color.bg_screen1));
                                                } else {
                                                    workflow_next_stage.setText(getConditionParallelStages.get(0).getStageName());
                                                    tempList.add(getConditionParallelStages.get(0));
                                                    workflowPresenter.sendGetWorkflowTeamPre(tempList.get(0).getDestinationStageId(), preValidatedWorkflowOperationObjectInfos.get(0).getWorkflowTeamId(), "workflow1", null);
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

                                            if (items[selectedPosition].equals(getString(R.string.Str_Rejected)) || items[selectedPosition].equals(getString(R.string.Str_More_Info))) {
                                                txt_label_next_stage.setTextColor(getResources().getColor(R.color.text_color_label));
                                                if (getConditionNonParallelStages.size() > 1) {
                                                    workflow_next_stage.setEnabled(true);
                                                    workflow_to.setEnabled(false);
                                                    workflow_cc.setEnabled(false);
                                                    txt_label_next_stage.setTextColor(getResources().getColor(R.color.bg_screen1));
                                                } else {
                                                    workflow_next_stage.setText(getConditionNonParallelStages.get(0).getStageName());
                                                    tempList.add(getConditionNonParallelStages.get(0));
                                                    workflowPresenter.sendGetWorkflowTeamPre(tempList.get(0).getDestinationStageId(), preValidatedWorkflowOperationObjectInfos.get(0).getWorkflowTeamId(), "workflow1", null);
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
                                            dialog.dismiss();
                                        }
                                    }
                                });

                                dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        dialog.dismiss();
                                    }
                                });
                            }
                        });
                        dialog.setCanceledOnTouchOutside(false);
                        dialog.setCancelable(false);
                        dialog.show();
                    }
                }
            });

            workflow_arrow_left_document2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    workflow_arrow_right_document2.setColorFilter(ContextCompat.getColor(Workflow.this, R.color.black), PorterDuff.Mode.SRC_IN);
                    if (documentDisplayCount == 1) {
                        workflow_arrow_left_document2.setColorFilter(ContextCompat.getColor(Workflow.this, R.color.text_color_label), PorterDuff.Mode.SRC_IN);
                    }
                    if (documentDisplayCount != 0 && preValidatedWorkflowOperationObjectInfos.size() > 0) {
                        documentDisplayCount--;
                        if (objecttype == 0) {
                            workflow_document2.setText(String.valueOf(preValidatedWorkflowOperationObjectInfos.get(documentDisplayCount).getDocumentNumber()));
                            int i;
                            for (i = 0; i < documentToReleaseList.size(); i++) {
                                if (documentToReleaseList.get(i).getDocId().equals(preValidatedWorkflowOperationObjectInfos.get(documentDisplayCount).getObjectId())) {
                                    workflow_msg2.setText(documentToReleaseList.get(i).getRemarks());
                                    workflow_msg2.setSelection(workflow_msg2.getText().length());
                                    break;
                                }
                            }
                            if (i == documentToReleaseList.size()) {
                                workflow_msg2.setText("");
                                workflow_msg2.setHint(R.string.Str_Comment);
                            }
                        }
                        if (objecttype == 1) {
                            workflow_document2.setText(String.valueOf(preValidatedWorkflowOperationObjectInfos.get(documentDisplayCount).getTaskName()));
                            int i;
                            for (i = 0; i < taskOperationParametersList.size(); i++) {
                                if (taskOperationParametersList.get(i).getTaskID().equals(preValidatedWorkflowOperationObjectInfos.get(documentDisplayCount).getObjectId())) {
                                    workflow_msg2.setText(taskOperationParametersList.get(i).getRemarks());
                                    workflow_msg2.setSelection(workflow_msg2.getText().length());
                                    break;
                                }
                            }
                            if (i == taskOperationParametersList.size()) {
                                workflow_msg2.setText("");
                                workflow_msg2.setHint(R.string.Str_Comment);
                            }
                        }
                    }
                }
            });
            workflow_arrow_right_document2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    workflow_arrow_left_document2.setColorFilter(ContextCompat.getColor(Workflow.this, R.color.black), PorterDuff.Mode.SRC_IN);
                    if (documentDisplayCount == preValidatedWorkflowOperationObjectInfos.size() - 2) {
                        workflow_arrow_right_document2.setColorFilter(ContextCompat.getColor(Workflow.this, R.color.text_color_label), PorterDuff.Mode.SRC_IN);
                    }
                    if (preValidatedWorkflowOperationObjectInfos.size() > 0) {
                        if (documentDisplayCount < preValidatedWorkflowOperationObjectInfos.size() - 1) {
                            documentDisplayCount++;
                            if (objecttype == 0) {
                                workflow_document2.setText(String.valueOf(preValidatedWorkflowOperationObjectInfos.get(documentDisplayCount).getDocumentNumber()));
                                int i;
                                for (i = 0; i < documentToReleaseList.size(); i++) {
                                    if (documentToReleaseList.get(i).getDocId().equals(preValidatedWorkflowOperationObjectInfos.get(documentDisplayCount).getObjectId())) {
                                        workflow_msg2.setText(documentToReleaseList.get(i).getRemarks());
                                        workflow_msg2.setSelection(workflow_msg2.getText().length());
                                        break;
                                    }
                                }
                                if (i == documentToReleaseList.size()) {
                                    workflow_msg2.setText("");
                                    workflow_msg2.setHint(R.string.Str_Comment);
                                }
                            }
                            if (objecttype == 1) {
                                workflow_document2.setText(String.valueOf(preValidatedWorkflowOperationObjectInfos.get(documentDisplayCount).getTaskName()));
                                int i;
                                for (i = 0; i < taskOperationParametersList.size(); i++) {
                                    if (taskOperationParametersList.get(i).getTaskID().equals(preValidatedWorkflowOperationObjectInfos.get(documentDisplayCount).getObjectId())) {
                                        workflow_msg2.setText(taskOperationParametersList.get(i).getRemarks());
                                        workflow_msg2.setSelection(workflow_msg2.getText().length());
                                        break;
                                    }
                                }
                                if (i == taskOperationParametersList.size()) {
                                    workflow_msg2.setText("");
                                    workflow_msg2.setHint(R.string.Str_Comment);
                                }
                            }
                        }
                    }
                }
            });

            workflow_arrow_left_document.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    workflow_arrow_right_document.setColorFilter(ContextCompat.getColor(Workflow.this, R.color.black), PorterDuff.Mode.SRC_IN);
                    if (documentDisplayCount == 1) {
                        workflow_arrow_left_document.setColorFilter(ContextCompat.getColor(Workflow.this, R.color.text_color_label), PorterDuff.Mode.SRC_IN);
                    }
                    if (documentDisplayCount != 0 && preValidatedWorkflowOperationObjectInfos.size() > 0) {
                        documentDisplayCount--;
                        if (objecttype == 0) {
                            workflow_document.setText(preValidatedWorkflowOperationObjectInfos.get(documentDisplayCount).getDocumentNumber());
                        }
                        if (objecttype == 1) {
                            workflow_document.setText(preValidatedWorkflowOperationObjectInfos.get(documentDisplayCount).getTaskName());
                        }
                        if (getNextparallelStages.size() > 0 && bypassList.size() == 0) {
                            workflow_checkbox.setChecked(false);
                            if (tempList.size() > 0) {
                                workflow_stage.setText(tempList.get(0).getStageName());
                            }
                            stageDisplayCount = 0;
                            for (int x = 0; x < workflowCheckerLists.size(); x++) {
                                if (workflowCheckerLists.get(x).getStageId() == tempList.get(stageDisplayCount).getDestinationStageId()) {
                                    workflow_checkbox.setChecked(true);
                                }
                            }
                            String toUsers = "";
                            String ccUsers = "";
                            workflow_arrow_left.setColorFilter(ContextCompat.getColor(Workflow.this, R.color.text_color_label), PorterDuff.Mode.SRC_IN);
                            workflow_arrow_right.setColorFilter(ContextCompat.getColor(Workflow.this, R.color.text_color_black), PorterDuff.Mode.SRC_IN);
                            for (int x = 0; x < workflowToUserDetailsList.size(); x++) {
                                if (workflowToUserDetailsList.get(x).getResourceType() == 2 && workflowToUserDetailsList.get(x).getDocumentId().equals(preValidatedWorkflowOperationObjectInfos.get(documentDisplayCount).getObjectId()) && workflowToUserDetailsList.get(x).getStageId().equals(tempList.get(stageDisplayCount).getDestinationStageId())) {
                                    if (toUsers.equals("")) {
                                        toUsers = toUsers + workflowToUserDetailsList.get(x).getUsername();
                                    } else {
                                        toUsers = toUsers + "," + workflowToUserDetailsList.get(x).getUsername();
                                    }
                                }
                            }
                            for (int x = 0; x < workflowCcUserDetailsList.size(); x++) {
                                if (workflowCcUserDetailsList.get(x).getResourceType() == 1 && workflowCcUserDetailsList.get(x).getDocumentId().equals(preValidatedWorkflowOperationObjectInfos.get(documentDisplayCount).getObjectId()) && workflowCcUserDetailsList.get(x).getStageId().equals(tempList.get(stageDisplayCount).getDestinationStageId())) {
                                    if (ccUsers.equals("")) {
                                        ccUsers = ccUsers + workflowCcUserDetailsList.get(x).getUsername();
                                    } else {
                                        ccUsers = ccUsers + "," + workflowCcUserDetailsList.get(x).getUsername();
                                    }
                                }
                            }
                            for (int x = 0; x < workflowStagesList.size(); x++) {
                                if (tempList.size() > 1) {
                                    if (workflowStagesList.get(x).getStageId() == tempList.get(stageDisplayCount).getDestinationStageId()) {
                                        workflow_subject.setText(workflowStagesList.get(x).getTaskForNextStage());
                                        workflow_msg.getSettings().setJavaScriptEnabled(true);
                                        workflow_msg.loadDataWithBaseURL("", "<div contenteditable='true' style='outline:none;'>" + workflowStagesList.get(x).getRoutingComments() + "</div>", "text/html", "UTF-8", "");
                                    }
                                }
                            }
                            workflow_to.setText(toUsers);
                            workflow_cc.setText(ccUsers);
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
                        } else if (getSingleStages.size() > 0 || preValidatedWorkflowOperationObjectInfos.get(0).getWorkflowTeamId() == 1) {
                            String toUsers = "";
                            String ccUsers = "";
                            for (int x = 0; x < workflowToUserDetailsList.size(); x++) {
                                if (workflowToUserDetailsList.get(x).getResourceType() == 2 && workflowToUserDetailsList.get(x).getDocumentId().equals(preValidatedWorkflowOperationObjectInfos.get(documentDisplayCount).getObjectId())) {
                                    if (toUsers.equals("")) {
                                        toUsers = toUsers + workflowToUserDetailsList.get(x).getUsername();
                                    } else {
                                        toUsers = toUsers + "," + workflowToUserDetailsList.get(x).getUsername();
                                    }
                                }
                            }
                            for (int x = 0; x < workflowCcUserDetailsList.size(); x++) {
                                if (workflowCcUserDetailsList.get(x).getResourceType() == 1 && workflowCcUserDetailsList.get(x).getDocumentId().equals(preValidatedWorkflowOperationObjectInfos.get(documentDisplayCount).getObjectId())) {
                                    if (ccUsers.equals("")) {
                                        ccUsers = ccUsers + workflowCcUserDetailsList.get(x).getUsername();
                                    } else {
                                        ccUsers = ccUsers + "," + workflowCcUserDetailsList.get(x).getUsername();
                                    }
                                }
                            }
                            workflow_to.setText(toUsers);
                            workflow_cc.setText(ccUsers);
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
                        } else if (getConditionParallelStages.size() > 0 && getConditionNonParallelStages.size() > 0) {
                            String toUsers = "";
                            String ccUsers = "";
                            for (int x = 0; x < workflowToUserDetailsList.size(); x++) {
                                if (workflowToUserDetailsList.get(x).getResourceType() == 2 && workflowToUserDetailsList.get(x).getDocumentId().equals(preValidatedWorkflowOperationObjectInfos.get(documentDisplayCount).getObjectId())) {
                                    if (toUsers.equals("")) {
                                        toUsers = toUsers + workflowToUserDetailsList.get(x).getUsername();
                                    } else {
                                        toUsers = toUsers + "," + workflowToUserDetailsList.get(x).getUsername();
                                    }
                                }
                            }
                            for (int x = 0; x < workflowCcUserDetailsList.size(); x++) {
                                if (workflowCcUserDetailsList.get(x).getResourceType() == 1 && workflowCcUserDetailsList.get(x).getDocumentId().equals(preValidatedWorkflowOperationObjectInfos.get(documentDisplayCount).getObjectId())) {
                                    if (ccUsers.equals("")) {
                                        ccUsers = ccUsers + workflowCcUserDetailsList.get(x).getUsername();
                                    } else {
                                        ccUsers = ccUsers + "," + workflowCcUserDetailsList.get(x).getUsername();
                                    }
                                }
                            }
                            workflow_to.setText(toUsers);
                            workflow_cc.setText(ccUsers);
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
                        } else if (bypassList.size() > 0) {
                            String toUsers = "";
                            String ccUsers = "";
                            for (int x = 0; x < workflowToUserDetailsList.size(); x++) {
                                if (workflowToUserDetailsList.get(x).getResourceType() == 2 && workflowToUserDetailsList.get(x).getDocumentId().equals(preValidatedWorkflowOperationObjectInfos.get(documentDisplayCount).getObjectId())) {
                                    if (toUsers.equals("")) {
                                        toUsers = toUsers + workflowToUserDetailsList.get(x).getUsername();
                                    } else {
                                        toUsers = toUsers + "," + workflowToUserDetailsList.get(x).getUsername();
                                    }
                                }
                            }
                            for (int x = 0; x < workflowCcUserDetailsList.size(); x++) {
                                if (workflowCcUserDetailsList.get(x).getResourceType() == 1 && workflowCcUserDetailsList.get(x).getDocumentId().equals(preValidatedWorkflowOperationObjectInfos.get(documentDisplayCount).getObjectId())) {
                                    if (ccUsers.equals("")) {
                                        ccUsers = ccUsers + workflowCcUserDetailsList.get(x).getUsername();
                                    } else {
                                        ccUsers = ccUsers + "," + workflowCcUserDetailsList.get(x).getUsername();
                                    }
                                }
                            }
                            workflow_to.setText(toUsers);
                            workflow_cc.setText(ccUsers);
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
                        } else {
                            workflow_to.setText("");
                            workflow_cc.setText("");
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
                        }
                    }
                }
            });

            workflow_arrow_right_document.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    workflow_arrow_left_document.setColorFilter(ContextCompat.getColor(Workflow.this, R.color.black), PorterDuff.Mode.SRC_IN);
                    if (documentDisplayCount == preValidatedWorkflowOperationObjectInfos.size() - 2) {
                        workflow_arrow_right_document.setColorFilter(ContextCompat.getColor(Workflow.this, R.color.text_color_label), PorterDuff.Mode.SRC_IN);
                    }
                    if (preValidatedWorkflowOperationObjectInfos.size() > 0) {
                        if (documentDisplayCount < preValidatedWorkflowOperationObjectInfos.size() - 1) {
                            documentDisplayCount++;
                            if (objecttype == 0) {
                                workflow_document.setText(preValidatedWorkflowOperationObjectInfos.get(documentDisplayCount).getDocumentNumber());
                            }
                            if (objecttype == 1) {
                                workflow_document.setText(preValidatedWorkflowOperationObjectInfos.get(documentDisplayCount).getTaskName());
                            }
                            if (getNextparallelStages.size() > 0 && bypassList.size() == 0) {
                                workflow_checkbox.setChecked(false);
                                if (tempList.size() > 0) {
                                    workflow_stage.setText(tempList.get(0).getStageName());
                                }
                                stageDisplayCount = 0;
                                for (int x = 0; x < workflowCheckerLists.size(); x++) {
                                    if (workflowCheckerLists.get(x).getStageId() == tempList.get(stageDisplayCount).getDestinationStageId()) {
                                        workflow_checkbox.setChecked(true);
                                    }
                                }
                                String toUsers = "";
                                String ccUsers = "";
                                workflow_arrow_left.setColorFilter(ContextCompat.getColor(Workflow.this, R.color.text_color_label), PorterDuff.Mode.SRC_IN);
                                workflow_arrow_right.setColorFilter(ContextCompat.getColor(Workflow.this, R.color.text_color_black), PorterDuff.Mode.SRC_IN);
                                for (int x = 0; x < workflowToUserDetailsList.size(); x++) {
                                    if (workflowToUserDetailsList.get(x).getResourceType() == 2 && workflowToUserDetailsList.get(x).getDocumentId().equals(preValidatedWorkflowOperationObjectInfos.get(documentDisplayCount).getObjectId()) && workflowToUserDetailsList.get(x).getStageId().equals(tempList.get(stageDisplayCount).getDestinationStageId())) {
                                        if (toUsers.equals("")) {
                                            toUsers = toUsers + workflowToUserDetailsList.get(x).getUsername();
                                        } else {
                                            toUsers = toUsers + "," + workflowToUserDetailsList.get(x).getUsername();
                                        }
                                    }
                                }
                                for (int x = 0; x < workflowCcUserDetailsList.size(); x++) {
                                    if (workflowCcUserDetailsList.get(x).getResourceType() == 1 && workflowCcUserDetailsList.get(x).getDocumentId().equals(preValidatedWorkflowOperationObjectInfos.get(documentDisplayCount).getObjectId()) && workflowCcUserDetailsList.get(x).getStageId().equals(tempList.get(stageDisplayCount).getDestinationStageId())) {
                                        if (ccUsers.equals("")) {
                                            ccUsers = ccUsers + workflowCcUserDetailsList.get(x).getUsername();
                                        } else {
                                            ccUsers = ccUsers + "," + workflowCcUserDetailsList.get(x).getUsername();
                                        }
                                    }
                                }
                                for (int x = 0; x < workflowStagesList.size(); x++) {
                                    if (tempList.size() > 1) {
                                        if (workflowStagesList.get(x).getStageId() == tempList.get(stageDisplayCount).getDestinationStageId()) {
                                            workflow_subject.setText(workflowStagesList.get(x).getTaskForNextStage());
                                            workflow_msg.getSettings().setJavaScriptEnabled(true);
                                            workflow_msg.loadDataWithBaseURL("", "<div contenteditable='true' style='outline:none;'>" + workflowStagesList.get(x).getRoutingComments() + "</div>", "text/html", "UTF-8", "");
                                        }
                                    }
                                }
                                workflow_to.setText(toUsers);
                                workflow_cc.setText(ccUsers);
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
                            } else if (getSingleStages.size() > 0 || preValidatedWorkflowOperationObjectInfos.get(0).getWorkflowTeamId() == 1) {
                                String toUsers = "";
                                String ccUsers = "";
                                for (int x = 0; x < workflowToUserDetailsList.size(); x++) {
                                    if (workflowToUserDetailsList.get(x).getResourceType() == 2 && workflowToUserDetailsList.get(x).getDocumentId().equals(preValidatedWorkflowOperationObjectInfos.get(documentDisplayCount).getObjectId())) {
                                        if (toUsers.equals("")) {
                                            toUsers = toUsers + workflowToUserDetailsList.get(x).getUsername();
                                        } else {
                                            toUsers = toUsers + "," + workflowToUserDetailsList.get(x).getUsername();
                                        }
                                    }
                                }
                                for (int x = 0; x < workflowCcUserDetailsList.size(); x++) {
                                    if (workflowCcUserDetailsList.get(x).getResourceType() == 1 && workflowCcUserDetailsList.get(x).getDocumentId().equals(preValidatedWorkflowOperationObjectInfos.get(documentDisplayCount).getObjectId())) {
                                        if (ccUsers.equals("")) {
                                            ccUsers = ccUsers + workflowCcUserDetailsList.get(x).getUsername();
                                        } else {
                                            ccUsers = ccUsers + "," + workflowCcUserDetailsList.get(x).getUsername();
                                        }
                                    }
                                }
                                workflow_to.setText(toUsers);
                                workflow_cc.setText(ccUsers);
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
                            } else if (getConditionParallelStages.size() > 0 && getConditionNonParallelStages.size() > 0) {
                                String toUsers = "";
                                String ccUsers = "";
                                for (int x = 0; x < workflowToUserDetailsList.size(); x++) {
                                    if (workflowToUserDetailsList.get(x).getResourceType() == 2 && workflowToUserDetailsList.get(x).getDocumentId().equals(preValidatedWorkflowOperationObjectInfos.get(documentDisplayCount).getObjectId())) {
                                        if (toUsers.equals("")) {
                                            toUsers = toUsers + workflowToUserDetailsList.get(x).getUsername();
                                        } else {
                                            toUsers = toUsers + "," + workflowToUserDetailsList.get(x).getUsername();
                                        }
                                    }
                                }
                                for (int x = 0; x < workflowCcUserDetailsList.size(); x++) {
                                    if (workflowCcUserDetailsList.get(x).getResourceType() == 1 && workflowCcUserDetailsList.get(x).getDocumentId().equals(preValidatedWorkflowOperationObjectInfos.get(documentDisplayCount).getObjectId())) {
                                        if (ccUsers.equals("")) {
                                            ccUsers = ccUsers + workflowCcUserDetailsList.get(x).getUsername();
                                        } else {
                                            ccUsers = ccUsers + "," + workflowCcUserDetailsList.get(x).getUsername();
                                        }
                                    }
                                }
                                workflow_to.setText(toUsers);
                                workflow_cc.setText(ccUsers);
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
                            } else if (bypassList.size() > 0) {
                                String toUsers = "";
                                String ccUsers = "";
                                for (int x = 0; x < workflowToUserDetailsList.size(); x++) {
                                    if (workflowToUserDetailsList.get(x).getResourceType() == 2 && workflowToUserDetailsList.get(x).getDocumentId().equals(preValidatedWorkflowOperationObjectInfos.get(documentDisplayCount).getObjectId())) {
                                        if (toUsers.equals("")) {
                                            toUsers = toUsers + workflowToUserDetailsList.get(x).getUsername();
                                        } else {
                                            toUsers = toUsers + "," + workflowToUserDetailsList.get(x).getUsername();
                                        }
                                    }
                                }
                                for (int x = 0; x < workflowCcUserDetailsList.size(); x++) {
                                    if (workflowCcUserDetailsList.get(x).getResourceType() == 1 && workflowCcUserDetailsList.get(x).getDocumentId().equals(preValidatedWorkflowOperationObjectInfos.get(documentDisplayCount).getObjectId())) {
                                        if (ccUsers.equals("")) {
                                            ccUsers = ccUsers + workflowCcUserDetailsList.get(x).getUsername();
                                        } else {
                                            ccUsers = ccUsers + "," + workflowCcUserDetailsList.get(x).getUsername();
                                        }
                                    }
                                }
                                workflow_to.setText(toUsers);
                                workflow_cc.setText(ccUsers);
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

                            } else {
                                workflow_to.setText("");
                                workflow_cc.setText("");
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
                            }
                        }
                    }
                }
            });

            workflow_arrow_right.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    workflow_arrow_left.setColorFilter(ContextCompat.getColor(Workflow.this, R.color.black), PorterDuff.Mode.SRC_IN);
                    if (stageDisplayCount == tempList.size() - 2) {
                        workflow_arrow_right.setColorFilter(ContextCompat.getColor(Workflow.this, R.color.text_color_label), PorterDuff.Mode.SRC_IN);
                    }
                    if (tempList.size() > 0) {
                        if (stageDisplayCount < tempList.size() - 1) {
                            workflow_msg.evaluateJavascript("(function(){return window.document.body.outerHTML})();", new ValueCallback<String>() {
                                @Override
                                public void onReceiveValue(String str1) {

                                    String str = htmlRemovedStageKeeping(str1);
                                    Log.d("workflowStagesList", workflowStagesList + "");
                                    for (int x = 0; x < workflowStagesList.size(); x++) {
                                        if (workflowStagesList.get(x).getStageId() == tempList.get(stageDisplayCount).getDestinationStageId()) {
                                            workflowStagesList.get(x).setTaskForNextStage(workflow_subject.getText().toString());
                                            workflowStagesList.get(x).setTaskForNextStageCCuser(workflow_subject.getText().toString());
                                            workflowStagesList.get(x).setRoutingComments(str);
                                        }
                                    }
                                    stageDisplayCount++;
                                    for (int x = 0; x < workflowStagesList.size(); x++) {
                                        if (workflowStagesList.get(x).getStageId() == tempList.get(stageDisplayCount).getDestinationStageId()) {
                                            workflow_subject.setText(workflowStagesList.get(x).getTaskForNextStage());
                                            workflow_msg.getSettings().setJavaScriptEnabled(true);
                                            workflow_msg.loadDataWithBaseURL("", "<div contenteditable='true' style='outline:none;'>" + workflowStagesList.get(x).getRoutingComments() + "</div>", "text/html", "UTF-8", "");
                                        }
                                    }
                                    workflow_checkbox.setChecked(false);
                                    for (int z = 0; z < workflowCheckerLists.size(); z++) {
                                        if (workflowCheckerLists.get(z).getStageId() == tempList.get(stageDisplayCount).getDestinationStageId()) {
                                            workflow_checkbox.setChecked(true);
                                        }
                                    }
                                    workflow_stage.setText(tempList.get(stageDisplayCount).getStageName());
                                    String toUsers = "";
                                    String ccUsers = "";
                                    for (int x = 0; x < workflowToUserDetailsList.size(); x++) {
                                        if (tempList.get(stageDisplayCount).getDestinationStageId().equals(workflowToUserDetailsList.get(x).getStageId())) {
                                            if (preValidatedWorkflowOperationObjectInfos.get(documentDisplayCount).getObjectId().equals(workflowToUserDetailsList.get(x).getDocumentId())) {
                                                if (toUsers.equals("")) {
                                                    toUsers = toUsers + workflowToUserDetailsList.get(x).getUsername();
                                                } else {
                                                    toUsers = toUsers + "," + workflowToUserDetailsList.get(x).getUsername();
                                                }
                                            }
                                        }
                                    }
                                    workflow_to.setText(toUsers);
                                    for (int x = 0; x < workflowCcUserDetailsList.size(); x++) {
                                        if (tempList.get(stageDisplayCount).getDestinationStageId().equals(workflowCcUserDetailsList.get(x).getStageId())) {
                                            if (preValidatedWorkflowOperationObjectInfos.get(documentDisplayCount).getObjectId().equals(workflowCcUserDetailsList.get(x).getDocumentId())) {
                                                if (ccUsers.equals("")) {
                                                    ccUsers = ccUsers + workflowCcUserDetailsList.get(x).getUsername();
                                                } else {
                                                    ccUsers = ccUsers + "," + workflowCcUserDetailsList.get(x).getUsername();
                                                }
                                            }
                                        }
                                    }
                                    workflow_cc.setText(ccUsers);
                                }
                            });
                        }
                    }
                }
            });

            workflow_arrow_left.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    workflow_arrow_right.setColorFilter(ContextCompat.getColor(Workflow.this, R.color.black), PorterDuff.Mode.SRC_IN);
                    if (stageDisplayCount == 1) {
                        workflow_arrow_left.setColorFilter(ContextCompat.getColor(Workflow.this, R.color.text_color_label), PorterDuff.Mode.SRC_IN);
                    }
                    if (stageDisplayCount != 0) {
                        if (tempList.size() > 0) {
                            workflow_checkbox.setChecked(false);
                            workflow_msg.evaluateJavascript("(function(){return window.document.body.outerHTML})();", new ValueCallback<String>() {
                                @Override
                                public void onReceiveValue(String str1) {

                                    String str = htmlRemovedStageKeeping(str1);
                                    for (int x = 0; x < workflowStagesList.size(); x++) {
                                        if (workflowStagesList.get(x).getStageId() == tempList.get(stageDisplayCount).getDestinationStageId()) {
                                            workflowStagesList.get(x).setTaskForNextStage(workflow_subject.getText().toString());
                                            workflowStagesList.get(x).setTaskForNextStageCCuser(workflow_subject.getText().toString());
                                            workflowStagesList.get(x).setRoutingComments(str);
                                        }
                                    }
                                    Log.d("workflowStagesList", workflowStagesList + "");
                                    stageDisplayCount--;
                                    for (int x = 0; x < workflowStagesList.size(); x++) {
                                        if (workflowStagesList.get(x).getStageId() == tempList.get(stageDisplayCount).getDestinationStageId()) {
                                            workflow_subject.setText(workflowStagesList.get(x).getTaskForNextStage());
                                            workflow_msg.getSettings().setJavaScriptEnabled(true);
                                            workflow_msg.loadDataWithBaseURL("", "<div contenteditable='true' style='outline:none;'>" + workflowStagesList.get(x).getRoutingComments() + "</div>", "text/html", "UTF-8", "");
                                        }
                                    }
                                    for (int z = 0; z < workflowCheckerLists.size(); z++) {
                                        if (workflowCheckerLists.get(z).getStageId() == tempList.get(stageDisplayCount).getDestinationStageId()) {
                                            workflow_checkbox.setChecked(true);
                                        }
                                    }
                                    workflow_stage.setText(tempList.get(stageDisplayCount).getStageName());
                                    String toUsers = "";
                                    String ccUsers = "";
                                    for (int x = 0; x < workflowToUserDetailsList.size(); x++) {
                                        if (tempList.get(stageDisplayCount).getDestinationStageId().equals(workflowToUserDetailsList.get(x).getStageId())) {
                                            if (preValidatedWorkflowOperationObjectInfos.get(documentDisplayCount).getObjectId().equals(workflowToUserDetailsList.get(x).getDocumentId())) {
                                                if (toUsers.equals("")) {
                                                    toUsers = toUsers + workflowToUserDetailsList.get(x).getUsername();
                                                } else {
                                                    toUsers = toUsers + "," + workflowToUserDetailsList.get(x).getUsername();
                                                }
                                            }
                                        }
                                    }
                                    workflow_to.setText(toUsers);
                                    for (int x = 0; x < workflowCcUserDetailsList.size(); x++) {
                                        if (tempList.get(stageDisplayCount).getDestinationStageId().equals(workflowCcUserDetailsList.get(x).getStageId())) {
                                            if (preValidatedWorkflowOperationObjectInfos.get(documentDisplayCount).getObjectId().equals(workflowCcUserDetailsList.get(x).getDocumentId())) {
                                                if (ccUsers.equals("")) {
                                                    ccUsers = ccUsers + workflowCcUserDetailsList.get(x).getUsername();
                                                } else {
                                                    ccUsers = ccUsers + "," + workflowCcUserDetailsList.get(x).getUsername();
                                                }
                                            }
                                        }
                                    }
                                    workflow_cc.setText(ccUsers);
                                }
                            });
                        }
                    }
                }
            });

            workflow_send.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (workflow_send.getText().toString().equals(getString(R.string.Str_Complete))) {
                        if (objecttype == 0) {
                            Log.d("Hi", "Hello");
                            if (isFromCorrespondence == 1) {
                                for (int i = 0; i < documentToReleaseList.size(); i++) {
                                    documentToReleaseList.get(i).setSendCorrespondence(1);
                                }
                            }
                            int i;
                            for (i = 0; i < documentToReleaseList.size(); i++) {
                                if (documentToReleaseList.get(i).getRemarks() != null && !documentToReleaseList.get(i).getRemarks().equals("")) {

                                } else {
                                    break;
                                }
                            }
                            if (i == documentToReleaseList.size() && documentToReleaseList.size() > 0 && documentToReleaseList.size() == preValidatedWorkflowOperationObjectInfos.size()) {
                                if (preValidatedWorkflowOperationObjectInfos.get(0).getWorkflowTeamId() == 1) {
                                    workflow_msg.evaluateJavascript("(function(){return window.document.body.outerHTML})();", new ValueCallback<String>() {
                                        @Override
                                        public void onReceiveValue(String s) {
                                            String str1 = htmlRemovedCompleted(s);
                                            String str2 = str1.replaceAll("&nbsp;", "");
                                            if (str1.trim().equalsIgnoreCase("")) {
                                                CommonDialog commonDialog = new CommonDialog(Workflow.this, getString(R.string.Str_Enter_Comments));
                                                commonDialog.setCanceledOnTouchOutside(false);
                                                commonDialog.show();
                                            } else if (str2.trim().equalsIgnoreCase("")) {
                                                CommonDialog commonDialog = new CommonDialog(Workflow.this, getString(R.string.Str_Enter_Comments));
                                                commonDialog.setCanceledOnTouchOutside(false);
                                                commonDialog.show();
                                            } else {
                                                for (int x = 0; x < preValidatedWorkflowOperationObjectInfos.size(); x++) {
                                                    for (int y = 0; y < documentToReleaseList.size(); y++) {
                                                        if (documentToReleaseList.get(y).getDocId().equals(preValidatedWorkflowOperationObjectInfos.get(x).getObjectId())) {
                                                            documentToReleaseList.get(y).setRemarks(str1);
                                                        }
                                                        if (previous.equalsIgnoreCase("CorrespondenceTree") || previous.equalsIgnoreCase("CorrespondenceList") || previous.equalsIgnoreCase("CorrespondenceListSend") || previous.equalsIgnoreCase("Snag Edit Page") || previous.equalsIgnoreCase("Issue Edit Page")
                                                                || previous.equalsIgnoreCase("Ncr Edit Page")) {
                                                            documentToReleaseList.get(y).setSendCorrespondence(1);
                                                        }
                                                    }
                                                }
                                                if (!commonService.checkConnection()) {
                                                    commonService.showToast(getString(R.string.Str_Show_Toast_Error), Workflow.this);
                                                    pd.dismiss();
                                                } else {
                                                    pd.show();
                                                    workflowPresenter.completeDocumentWorkflow(documentToReleaseList);
                                                }
                                            }
                                        }
                                    });

                                } else {
                                    if (!commonService.checkConnection()) {
                                        commonService.showToast(getString(R.string.Str_Show_Toast_Error), Workflow.this);
                                        pd.dismiss();
                                    } else {
                                        pd.show();
                                        workflowPresenter.completeDocumentWorkflow(documentToReleaseList);
                                    }
                                }

                            } else {
                                CommonDialog commonDialog = new CommonDialog(Workflow.this, getString(R.string.Str_Enter_Comments));
                                commonDialog.setCanceledOnTouchOutside(false);
                                commonDialog.show();
                            }
                        }
                        if (objecttype == 1) {
                            Log.d("Hi", "Hello");
                            int i;
                            for (i = 0; i < taskOperationParametersList.size(); i++) {
                                if (taskOperationParametersList.get(i).getRemarks() != null && !taskOperationParametersList.get(i).getRemarks().equals("")) {
                                    if (previous.equalsIgnoreCase("CorrespondenceTree") || previous.equalsIgnoreCase("CorrespondenceList") || previous.equalsIgnoreCase("CorrespondenceListSend") || previous.equalsIgnoreCase("Snag Edit Page") || previous.equalsIgnoreCase("Issue Edit Page")
                                            || previous.equalsIgnoreCase("Ncr Edit Page")) {
                                        documentToReleaseList.get(i).setSendCorrespondence(1);
                                    }
                                } else {
                                    break;
                                }
                            }
                            if (i == taskOperationParametersList.size() && taskOperationParametersList.size() > 0 && taskOperationParametersList.size() == preValidatedWorkflowOperationObjectInfos.size()) {
                                if (preValidatedWorkflowOperationObjectInfos.get(0).getWorkflowTeamId() == 1) {
                                    workflow_msg.evaluateJavascript("(function(){return window.document.body.outerHTML})();", new ValueCallback<String>() {
                                        @Override
                                        public void onReceiveValue(String s) {
                                            String str1 = htmlRemovedCompleted(s);
                                            String str2 = str1.replaceAll("&nbsp;", "");
                                            if (str1.trim().equalsIgnoreCase("")) {
                                                CommonDialog commonDialog = new CommonDialog(Workflow.this, getString(R.string.Str_Enter_Comments));
                                                commonDialog.setCanceledOnTouchOutside(false);
                                                commonDialog.show();
                                            } else if (str2.trim().equalsIgnoreCase("")) {
                                                CommonDialog commonDialog = new CommonDialog(Workflow.this, getString(R.string.Str_Enter_Comments));
                                                commonDialog.setCanceledOnTouchOutside(false);
                                                commonDialog.show();
                                            } else {
                                                for (int x = 0; x < preValidatedWorkflowOperationObjectInfos.size(); x++) {
                                                    for (int y = 0; y < taskOperationParametersList.size(); y++) {
                                                        if (taskOperationParametersList.get(y).getTaskID().equals(preValidatedWorkflowOperationObjectInfos.get(x).getObjectId())) {
                                                            taskOperationParametersList.get(y).setRemarks(str1);
                                                        }
                                                    }
                                                }
                                                if (!commonService.checkConnection()) {
                                                    commonService.showToast(getString(R.string.Str_Show_Toast_Error), Workflow.this);
                                                    pd.dismiss();
                                                } else {
                                                    pd.show();
                                                    workflowPresenter.completeTaskWorkflow(taskOperationParametersList);
                                                }
                                            }
                                        }
                                    });

                                } else {
                                    if (!commonService.checkConnection()) {
                                        commonService.showToast(getString(R.string.Str_Show_Toast_Error), Workflow.this);
                                        pd.dismiss();
                                    } else {
                                        pd.show();
                                        workflowPresenter.completeTaskWorkflow(taskOperationParametersList);
                                    }
                                }

                            } else {
                                CommonDialog commonDialog = new CommonDialog(Workflow.this, getString(R.string.Str_Enter_Comments));
                                commonDialog.setCanceledOnTouchOutside(false);
                                commonDialog.show();
                            }
                        }
                    } else {
                        if (preValidatedWorkflowOperationObjectInfos.get(0).getWorkflowTeamId() == 1) {
                            sendCommon();
                        } else {
                            if (workflow_next_stage.getText().toString().equals("")) {
                                CommonDialog commonDialog = new CommonDialog(Workflow.this, getString(R.string.Str_Select_Next_Stage));
                                commonDialog.setCanceledOnTouchOutside(false);
                                commonDialog.show();
                            } else {
                                sendCommon();
                            }
                        }
                    }
                }
            });

            workflow_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    backControl("Cancel");
                }
            });
        } catch (Exception e) {
            Log.d("e", e.toString());
        }
    }

}
