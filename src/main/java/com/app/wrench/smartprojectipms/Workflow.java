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
import butterknife.BindView;
import com.app.wrench.smartprojectipms.Enumeratorhandler.EnumeratorValues;
import com.app.wrench.smartprojectipms.Tabs_Workflow.WorkflowTab1;
import com.app.wrench.smartprojectipms.Tabs_Workflow.WorkflowTab2;
import com.app.wrench.smartprojectipms.customDataClasses.NucleusCustomClass;
import com.app.wrench.smartprojectipms.customDataClasses.WorkflowCheckerList;
import com.app.wrench.smartprojectipms.customDataClasses.WorkflowObjectDetails;
import com.app.wrench.smartprojectipms.customDataClasses.WorkflowStages;
import com.app.wrench.smartprojectipms.customDataClasses.WorkflowUserDetails;
import com.app.wrench.smartprojectipms.interfaces.BypassDialogListener;
import com.app.wrench.smartprojectipms.interfaces.SequenceDialogListener;
import com.app.wrench.smartprojectipms.interfaces.UserDialogListener;
import com.app.wrench.smartprojectipms.model.Documents.DocumentToRelease;
import com.app.wrench.smartprojectipms.model.Documents.ReleaseDocumentResponse;
import com.app.wrench.smartprojectipms.model.Documents.SelectedObjects;
import com.app.wrench.smartprojectipms.model.Security.BulkCheckSecurityResponse;
import com.app.wrench.smartprojectipms.model.Security.SecurityResponse;
import com.app.wrench.smartprojectipms.model.Utilities.UserListResponse;
import com.app.wrench.smartprojectipms.model.Wbs.TaskCompleteResponse;
import com.app.wrench.smartprojectipms.model.Wbs.TaskOperationParameters;
import com.app.wrench.smartprojectipms.model.WorkFlow.CheckSecurity;
import com.app.wrench.smartprojectipms.model.WorkFlow.DefaultStageColor;
import com.app.wrench.smartprojectipms.model.WorkFlow.DefaultStageColorResponse;
import com.app.wrench.smartprojectipms.model.WorkFlow.DocumentOperationResponse;
import com.app.wrench.smartprojectipms.model.WorkFlow.GetNextStage;
import com.app.wrench.smartprojectipms.model.WorkFlow.GetNextStageResponse;
import com.app.wrench.smartprojectipms.model.WorkFlow.GetUserListResponse;
import com.app.wrench.smartprojectipms.model.WorkFlow.NucleusGetUnGuidedWorkflowStageDetailsResponse;
import com.app.wrench.smartprojectipms.model.WorkFlow.PreValidatedWorkflowOperationObjectInfo;
import com.app.wrench.smartprojectipms.model.WorkFlow.RoutingMessages;
import com.app.wrench.smartprojectipms.model.WorkFlow.StageResourceDetailsBulkCriteria;
import com.app.wrench.smartprojectipms.model.WorkFlow.TaskOperationResponse;
import com.app.wrench.smartprojectipms.model.WorkFlow.TaskOperationStatus;
import com.app.wrench.smartprojectipms.model.WorkFlow.WFRunStageStatus;
import com.app.wrench.smartprojectipms.model.WorkFlow.WFRunStageStatusResponse;
import com.app.wrench.smartprojectipms.model.WorkFlow.WFStageResourceDetailsBulkResponse;
import com.app.wrench.smartprojectipms.model.WorkFlow.WFTeamStageProperties;
import com.app.wrench.smartprojectipms.model.WorkFlow.WFTeamStagePropertiesResponse;
import com.app.wrench.smartprojectipms.model.WorkFlow.WorkflowResource;
import com.app.wrench.smartprojectipms.model.WorkFlow.WorkflowResourceResponse;
import com.app.wrench.smartprojectipms.model.WorkFlow.WorkflowTeamResponse;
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
import java.util.Objects;

/**
 * Workflow screen. Holds the views, stage and user lists and counters
 * used across the workflow operations.
 */
public class Workflow extends BaseActivityNavigation implements WorkflowView {



    /**
     * A static field belongs to the class, so every Workflow instance and any other class share
     * this one reference.
     */
    static Workflow workflow;
    /**
     * These lists are public and static, so every instance shares them and any class can read or
     * replace them. They stay null until assigned.
     */
    public static List<GetUserListResponse> workflowTab1List;
    public static List<WorkflowUserDetails> workflowTab2List;

    String tabFrom, tabButton;
    String button;
    int linkType_condition = 0;
    int isFromCorrespondence = -1;
    /**
     * These are boxed Booleans. Each starts as false, but if one is ever set to null, testing it
     * in a condition throws a NullPointerException on unboxing.
     */
    Boolean isParallel = false, isCondtionParallel = false, isSequence = false;
    /**
     * None of the list and object fields from here down has an initializer, so each is null until
     * assigned.
     */
    List<GetNextStage> tempList, getNextStages;
    List<GetNextStage> getSingleStages, getNextparallelStages, getConditionParallelStages, getConditionNonParallelStages, getNextStagestemp;
    List<GetUserListResponse> getUserListResponsesTo;
    List<GetUserListResponse> tempUserListResponsesTo;
    List<GetUserListResponse> getUserCcListResponses;
    List<GetUserListResponse> tempuserCcListResponses;
    List<TaskOperationParameters> taskOperationParametersList;
    List<CheckSecurity> reassignPermissionList;
    ArrayList<PreValidatedWorkflowOperationObjectInfo> preValidatedWorkflowOperationObjectInfos;
    WorkflowObjectDetails workflowObjectDetails;
    List<DocumentToRelease> documentToReleaseList;
    List<GetNextStage> bypassList;
    List<WorkflowUserDetails> workflowUserDetails, workflowToUserDetailsList, workflowCcUserDetailsList, workflowUserDetailsGlobal;
    List<WorkflowCheckerList> workflowCheckerLists;
    List<WFRunStageStatus> wfRunStageStatusList;
    WFTeamStageProperties wfTeamStageDialog;
    List<WFTeamStageProperties> wfTeamStagePropertiesList;
    List<NucleusCustomClass> nucleusCustomClassList, nucleusCustomClassListtemp;
    List<WorkflowStages> workflowStagesList;
    List<DefaultStageColor> defaultStageColorList;

    int OrderId = 0;
    int objecttype = 0;
    int workflowOperationType = 0;
    SharedPreferences sharedpreferences;
    int documentDisplayCount=0,stageDisplayCount = 0;

    String fromButton, previousButton, previous;
    WorkflowPresenter workflowPresenter;
    CommonService commonService;

    TransparentProgressDialog pd;
    LinearLayout workflow_linear_top, workflow_linear_check_box_complete;
    RadioGroup radio_group_manual;
    RadioButton radio_all, radio_any, radio_Sequenced;
    @BindView(R.id.workflow_subject)
    EditText workflow_subject;
    Button workflow_send, workflow_reset, workflow_cancel;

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
    TextView workflow_stage, workflow_current_stage, workflow_team;

    ImageView workflow_img_more, workflow_next_stage_clear;
    RelativeLayout workflow_info_relative;
    CardView workflow_cardview, workflow_cardview2;
    ExpandableRelativeLayout expandableLinearLayout;
    LinearLayout workflow_linear_stage, workflow_linear_manual, workflow_linear_Document, workflow_linear_check_box;
    ImageView workflow_arrow_right, workflow_arrow_left, workflow_arrow_right_document, workflow_arrow_left_document, workflow_arrow_right_document2, workflow_arrow_left_document2;
    TextView workflow_document, workflow_sequence, workflow_txt_info, workflow_document2, txt_apply_comment;
    CheckBox workflow_checkbox,workflow_checkbox_complete;
    EditText workflow_msg2;
    WebView workflow_msg;
    int allObjectsPermitted = 1;
    String securityMessage = "";
    /**
     * As a public static final String, this value is inlined into every class that reads it when
     * compiled, so changing it means recompiling those classes too.
     */
    public static final String mypreference = "mypref";
    SharedPreferences.Editor editor;

    int webserviceCount = 0;

    /**
     * The manual stage counters start at 1, while the other counters in this class start at 0.
     */
    int currentManualStage = 1, nextmanualStage = 1;
    int selectedradio = 0;



    /**
     * With no initializer, these start at 0, the Java default for int.
     */
    int commonObjectId;
    int commonDestinationStageId;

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
                                        String bodyHtml = str.replaceAll("u003C", "<").replaceAll("\\\\n", "<br>").replace("\\", "");
                                        StringBuffer s1 = new StringBuffer(bodyHtml);
                                        s1.replace(6, 56, "");
                                        String withoutHeader = s1.toString();
                                        StringBuffer s3 = new StringBuffer(withoutHeader);
                                        s3.replace(withoutHeader.length() - 13, withoutHeader.length() - 7, "");
                                        String withoutTail = s3.toString();

                                        StringBuffer s4 = new StringBuffer(withoutTail);
                                        s4.replace(0, 1, "");
                                        String withoutLeadingQuote = s4.toString();

                                        StringBuffer s5 = new StringBuffer(withoutLeadingQuote);
                                        s5.replace(withoutLeadingQuote.length() - 1, withoutLeadingQuote.length(), "");
                                        String routingComments = s5.toString();
                                        if (isParallel && bypassList.size() == 0) {
                                            for (int x = 0; x < workflowStagesList.size(); x++) {
                                                if (workflowStagesList.get(x).getStageId() == tempList.get(stageDisplayCount).getDestinationStageId()) {
                                                    workflowStagesList.get(x).setTaskForNextStage(workflow_subject.getText().toString());
                                                    workflowStagesList.get(x).setTaskForNextStageCCuser(workflow_subject.getText().toString());
                                                    workflowStagesList.get(x).setRoutingComments(routingComments);
                                                }
                                            }
                                        } else {
                                            for (int x = 0; x < workflowStagesList.size(); x++) {
                                                workflowStagesList.get(x).setTaskForNextStage(workflow_subject.getText().toString());
                                                workflowStagesList.get(x).setTaskForNextStageCCuser(workflow_subject.getText().toString());
                                                workflowStagesList.get(x).setRoutingComments(routingComments);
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
                                        String bodyHtml = str.replaceAll("u003C", "<").replaceAll("\\\\n", "<br>").replace("\\", "");
                                        StringBuffer s1 = new StringBuffer(bodyHtml);
                                        s1.replace(6, 56, "");
                                        String withoutHeader = s1.toString();
                                        StringBuffer s3 = new StringBuffer(withoutHeader);
                                        s3.replace(withoutHeader.length() - 13, withoutHeader.length() - 7, "");
                                        String withoutTail = s3.toString();

                                        StringBuffer s4 = new StringBuffer(withoutTail);
                                        s4.replace(0, 1, "");
                                        String withoutLeadingQuote = s4.toString();

                                        StringBuffer s5 = new StringBuffer(withoutLeadingQuote);
                                        s5.replace(withoutLeadingQuote.length() - 1, withoutLeadingQuote.length(), "");
                                        String routingComments = s5.toString();
                                        if (isParallel && bypassList.size() == 0) {
                                            for (int x = 0; x < workflowStagesList.size(); x++) {
                                                if (workflowStagesList.get(x).getStageId() == tempList.get(stageDisplayCount).getDestinationStageId()) {
                                                    workflowStagesList.get(x).setTaskForNextStage(workflow_subject.getText().toString());
                                                    workflowStagesList.get(x).setTaskForNextStageCCuser(workflow_subject.getText().toString());
                                                    workflowStagesList.get(x).setRoutingComments(routingComments);
                                                }
                                            }
                                        } else {
                                            for (int x = 0; x < workflowStagesList.size(); x++) {
                                                workflowStagesList.get(x).setTaskForNextStage(workflow_subject.getText().toString());
                                                workflowStagesList.get(x).setTaskForNextStageCCuser(workflow_subject.getText().toString());
                                                workflowStagesList.get(x).setRoutingComments(routingComments);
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
                                        int selectedPosition = dialog.getListView().getCheckedItemPosition();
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
                                public void onReceiveValue(String outerHtml) {

                                    String str = htmlRemovedStageKeeping(outerHtml);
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
                                public void onReceiveValue(String outerHtml) {

                                    String str = htmlRemovedStageKeeping(outerHtml);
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
                                            String remarks = htmlRemovedCompleted(s);
                                            String remarksWithoutNbsp = remarks.replaceAll("&nbsp;", "");
                                            if (remarks.trim().equalsIgnoreCase("")) {
                                                CommonDialog commonDialog = new CommonDialog(Workflow.this, getString(R.string.Str_Enter_Comments));
                                                commonDialog.setCanceledOnTouchOutside(false);
                                                commonDialog.show();
                                            } else if (remarksWithoutNbsp.trim().equalsIgnoreCase("")) {
                                                CommonDialog commonDialog = new CommonDialog(Workflow.this, getString(R.string.Str_Enter_Comments));
                                                commonDialog.setCanceledOnTouchOutside(false);
                                                commonDialog.show();
                                            } else {
                                                for (int x = 0; x < preValidatedWorkflowOperationObjectInfos.size(); x++) {
                                                    for (int y = 0; y < documentToReleaseList.size(); y++) {
                                                        if (documentToReleaseList.get(y).getDocId().equals(preValidatedWorkflowOperationObjectInfos.get(x).getObjectId())) {
                                                            documentToReleaseList.get(y).setRemarks(remarks);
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
                                            String remarks = htmlRemovedCompleted(s);
                                            String remarksWithoutNbsp = remarks.replaceAll("&nbsp;", "");
                                            if (remarks.trim().equalsIgnoreCase("")) {
                                                CommonDialog commonDialog = new CommonDialog(Workflow.this, getString(R.string.Str_Enter_Comments));
                                                commonDialog.setCanceledOnTouchOutside(false);
                                                commonDialog.show();
                                            } else if (remarksWithoutNbsp.trim().equalsIgnoreCase("")) {
                                                CommonDialog commonDialog = new CommonDialog(Workflow.this, getString(R.string.Str_Enter_Comments));
                                                commonDialog.setCanceledOnTouchOutside(false);
                                                commonDialog.show();
                                            } else {
                                                for (int x = 0; x < preValidatedWorkflowOperationObjectInfos.size(); x++) {
                                                    for (int y = 0; y < taskOperationParametersList.size(); y++) {
                                                        if (taskOperationParametersList.get(y).getTaskID().equals(preValidatedWorkflowOperationObjectInfos.get(x).getObjectId())) {
                                                            taskOperationParametersList.get(y).setRemarks(remarks);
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

    // Back press is handled as a cancel
    @Override
    public void onBackPressed(){
        backControl("Cancel");
    }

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
            if(workflowTeamResponse.getWorkflowTeamList().get(0).getWorkflowTeamId() !=null){
                workflowObjectDetails.setWorkflowTeamId(workflowTeamResponse.getWorkflowTeamList().get(0).getWorkflowTeamId());
                workflowObjectDetails.setWorkflowTeamName(workflowTeamResponse.getWorkflowTeamList().get(0).getWorkflowTeamName());

                workflow_team.setText(workflowTeamResponse.getWorkflowTeamList().get(0).getWorkflowTeamName());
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

    @Override
    public void getWorkflowRoutingMessagesResponse(RoutingMessages routingMessages) {
        try {
            workflowStagesList.clear();
            if (getSingleStages.size() > 0) {
                for (int i = 0; i < preValidatedWorkflowOperationObjectInfos.size(); i++) {
                    WorkflowStages workflowStages = new WorkflowStages();
                    workflowStages.setDocumentId(preValidatedWorkflowOperationObjectInfos.get(i).getObjectId());
                    workflowStages.setStageId(commonDestinationStageId);
                    workflowStages.setTaskForNextStage(routingMessages.getRoutingMessagesList().get(0).getRouteSubject());
                    workflowStages.setTaskForNextStageCCuser(routingMessages.getRoutingMessagesList().get(0).getcCMessage());
                    workflowStages.setRoutingComments(routingMessages.getRoutingMessagesList().get(0).getRouteMessage());
                    workflowStagesList.add(workflowStages);
                }
            } else if (tempList.size() > 0 && !isParallel) {
                for (int i = 0; i < preValidatedWorkflowOperationObjectInfos.size(); i++) {
                    WorkflowStages workflowStages = new WorkflowStages();
                    workflowStages.setDocumentId(preValidatedWorkflowOperationObjectInfos.get(i).getObjectId());
                    workflowStages.setStageId(tempList.get(0).getDestinationStageId());
                    workflowStages.setTaskForNextStage(routingMessages.getRoutingMessagesList().get(0).getRouteSubject());
                    workflowStages.setTaskForNextStageCCuser(routingMessages.getRoutingMessagesList().get(0).getcCMessage());
                    workflowStages.setRoutingComments(routingMessages.getRoutingMessagesList().get(0).getRouteMessage());
                    workflowStagesList.add(workflowStages);
                }

            } else if (tempList.size() > 0 && isParallel && bypassList.size() == 0) {
                for (int i = 0; i < preValidatedWorkflowOperationObjectInfos.size(); i++) {
                    for (int j = 0; j < tempList.size(); j++) {
                        WorkflowStages workflowStages = new WorkflowStages();
                        workflowStages.setDocumentId(preValidatedWorkflowOperationObjectInfos.get(i).getObjectId());
                        workflowStages.setStageId(tempList.get(j).getDestinationStageId());
                        workflowStages.setTaskForNextStage(routingMessages.getRoutingMessagesList().get(j).getRouteSubject());
                        workflowStages.setTaskForNextStageCCuser(routingMessages.getRoutingMessagesList().get(j).getcCMessage());
                        workflowStages.setRoutingComments(routingMessages.getRoutingMessagesList().get(j).getRouteMessage());
                        workflowStagesList.add(workflowStages);
                    }
                }
            } else if (bypassList.size() > 0) {
                for (int i = 0; i < preValidatedWorkflowOperationObjectInfos.size(); i++) {
                    WorkflowStages workflowStages = new WorkflowStages();
                    workflowStages.setDocumentId(preValidatedWorkflowOperationObjectInfos.get(i).getObjectId());
                    workflowStages.setStageId(bypassList.get(0).getDestinationStageId());
                    workflowStages.setTaskForNextStage(routingMessages.getRoutingMessagesList().get(0).getRouteSubject());
                    workflowStages.setTaskForNextStageCCuser(routingMessages.getRoutingMessagesList().get(0).getcCMessage());
                    workflowStages.setRoutingComments(routingMessages.getRoutingMessagesList().get(0).getRouteMessage());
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
                    workflowStages1.setTaskForNextStage(routingMessages.getRoutingMessagesList().get(0).getRouteSubject());
                    workflowStages1.setTaskForNextStageCCuser(routingMessages.getRoutingMessagesList().get(0).getcCMessage());
                    workflowStages1.setRoutingComments(routingMessages.getRoutingMessagesList().get(0).getRouteMessage());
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
                    workflow_msg.loadDataWithBaseURL("", "<div contenteditable='true' style='outline:none;'>" + routingMessages.getRoutingMessagesList().get(0).getRouteMessage() + "</div>", "text/html", "UTF-8", "");
                    workflow_subject.setText(routingMessages.getRoutingMessagesList().get(0).getRouteSubject());
                    workflow_subject.setEnabled(true);
                }else{
                    workflow_msg.getSettings().setJavaScriptEnabled(true);
                    workflow_msg.loadDataWithBaseURL("", "<div contenteditable='true' style='outline:none;'>COMPLETED</div>", "text/html", "UTF-8", "");
                    workflow_subject.setEnabled(false);
                }

            } else {
                workflow_msg.getSettings().setJavaScriptEnabled(true);
                workflow_msg.loadDataWithBaseURL("", "<div contenteditable='true' style='outline:none;'>" + routingMessages.getRoutingMessagesList().get(0).getRouteMessage() + "</div>", "text/html", "UTF-8", "");
                workflow_subject.setText(routingMessages.getRoutingMessagesList().get(0).getRouteSubject());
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
            if (!commonService.showError(userListResponse.getErrorMsg(), Workflow.this)) {
                pd.dismiss();
                return;
            }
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
            // size, and only then is userAddition run.
            if (webserviceCount >= workflowTab1List.size()) {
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

    /**
     * Leaves the workflow screen for the page named by the saved flags or by previous. A from of
     * "Cancel" asks for confirmation first; any other value navigates at once. A null from throws,
     * which the catch below only logs. If neither a flag nor previous matches, no activity is
     * started and this one stays open.
     */
    void backControl(final String from) {
        try {

            // When offline, only a toast is shown. No preference is cleared and the activity stays
            // open.
            if (!commonService.checkConnection())
                commonService.showToast(getString(R.string.Str_Show_Toast_Error), this);
            else {
                // The checkbox key is removed before the Cancel dialog is shown. It is therefore
                // gone even if the user answers "No", or if the progress dialog stops the prompt
                // from appearing. Only the offline path keeps it.
                editor = sharedpreferences.edit();
                editor.remove("WorkflowUserSelectionTabProjectCheckbox");
                editor.apply();
                if (from.equals("Cancel")) {
                    // While the progress dialog is showing, Cancel does nothing beyond the
                    // preference removal above.
                    if (!pd.isShowing()) {
                        mDrawerLayout.closeDrawers();
                        android.app.AlertDialog.Builder adb = new android.app.AlertDialog.Builder(Workflow.this);
                        adb.setTitle(R.string.Str_Abort);
                        // Not cancelable, so the back key or an outside touch cannot dismiss it;
                        // the user has to choose Yes or No.
                        adb.setCancelable(false);
                        adb.setMessage(R.string.Str_Abort_Operation);
                        // "No" only dismisses the dialog, and the user stays on this screen.
                        adb.setNegativeButton("No", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        });
                        adb.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                            // This handler runs after backControl has returned, so the try/catch
                            // around backControl does not cover it. An exception thrown here, such
                            // as equalsIgnoreCase called on a null previous, is not caught by that
                            // block.
                            public void onClick(DialogInterface dialog, int which) {

                               // Flags are stored as strings and compared case-insensitively, so
                               // "TRUE" also counts as set.
                               String open_from = sharedpreferences.getString("Snag edit page search enabled", "false");
                                String snag_creation = sharedpreferences.getString("Snag creation page search enabled", "false");
                               String issue="";
                                issue = sharedpreferences.getString("Issue edit page search enabled", "false");
                                String correspondence ="";
                                correspondence = sharedpreferences.getString("Correspondence page enabled", "false");
                                // The four page flags are tested before previous, in this fixed
                                // order. Only the first flag found "true" is removed, so any other
                                // flag still set stays and wins on the next back. A missing key
                                // reads as "false" and never matches.
                                if (open_from.equalsIgnoreCase("true")) {

                                    editor=sharedpreferences.edit();
                                    editor.remove("Snag edit page search enabled");
                                    editor.apply();
                                    Intent in = new Intent(Workflow.this, Search.class);
                                    in.putExtra("From", "Snag Edit page");
                                    in.putExtra("isOpen", 1);
                                    startActivity(in);
                                    // Each branch starts the target, overrides the transition for
                                    // that start, then finishes. Workflow is therefore not left on
                                    // the back stack.
                                    overridePendingTransition(R.anim.exit2, R.anim.enter2);
                                    finish();


                                } else if(snag_creation.equalsIgnoreCase("true"))
                                {
                                    editor=sharedpreferences.edit();
                                    editor.remove("Snag creation page search enabled");
                                    editor.apply();

                                    Intent in = new Intent(Workflow.this, Search.class);
                                    in.putExtra("From", "snag_attach");
                                    in.putExtra("isOpen", 1);
                                    startActivity(in);
                                    overridePendingTransition(R.anim.exit2, R.anim.enter2);
                                    finish();
                                }
                                //Issue
                                else if (issue.equalsIgnoreCase("true")) {
                                    editor=sharedpreferences.edit();
                                    editor.remove("Issue edit page search enabled");
                                    editor.apply();
                                    Intent in = new Intent(Workflow.this, Search.class);
                                    // The issue search flag opens Search with the same "From"
                                    // value as the snag creation branch.
                                    in.putExtra("From", "snag_attach");
                                    in.putExtra("isOpen", 1);
                                    startActivity(in);
                                    overridePendingTransition(R.anim.exit2, R.anim.enter2);
                                    finish();
                                }
                                //Correspondence Add attachment page
                                else if (correspondence.equalsIgnoreCase("true"))
                                {

                                    editor=sharedpreferences.edit();
                                    editor.remove("Correspondence page enabled");
                                    editor.apply();
                                    Intent in = new Intent(Workflow.this, Search.class);
                                    in.putExtra("From", "CorrespondencePage");
                                    in.putExtra("isOpen", 1);
                                    startActivity(in);
                                    overridePendingTransition(R.anim.exit2, R.anim.enter2);
                                    finish();
                                }
                                //CorrespondenceList Send
                                else if (previous.equalsIgnoreCase("CorrespondenceListSend")) {

                                // The correspondence branches clear "Correspondence From" before
                                // leaving.
                                editor=sharedpreferences.edit();
                                editor.remove("Correspondence From");
                                editor.apply();
                                Intent in = new Intent(Workflow.this, CorrespondenceList.class);
                                in.putExtra("Folder_Name", sharedpreferences.getString("Folder_Name", ""));
                                in.putExtra("Folder_Number", sharedpreferences.getInt("Folder_Number", -1));
                                in.putExtra("Folder_Criteria_id", sharedpreferences.getInt("Folder_Criteria_id", -1));
                                startActivity(in);
                                overridePendingTransition(R.anim.exit2, R.anim.enter2);
                                finish();
                            }
                            //CorrespondenceTree
                            else if (previous.equalsIgnoreCase("CorrespondenceTree")) {


                                editor=sharedpreferences.edit();
                                editor.remove("Correspondence From");
                                editor.apply();
                                Intent in = new Intent(Workflow.this, DocumentTree.class);
                                in.putExtra("IsDoc", EnumeratorValues.ObjectType.CORRESPONDENCE.getObjectType());
                                startActivity(in);
                                overridePendingTransition(R.anim.exit2, R.anim.enter2);
                                finish();

                            }
                            //CorrespondenceList
                            else if (previous.equalsIgnoreCase("CorrespondenceList")) {

                                // After a confirmed cancel, "CorrespondenceList" goes to
                                // CorrespondencePage with the saved correspondence extras. The
                                // non-Cancel path opens CorrespondenceList for the same label.
                                editor=sharedpreferences.edit();
                                editor.remove("Correspondence From");
                                editor.apply();
                                Intent in = new Intent(Workflow.this, CorrespondencePage.class);
                                in.putExtra("From", "CorrespondenceList");
                                // A missing genealogy key is sent as -2, unlike the -1 default of
                                // the other integer extras here.
                                in.putExtra("GenealogyKey", sharedpreferences.getInt("Correspondence Genealogy Key Workflow", -2));
                                in.putExtra("Folder Number", sharedpreferences.getInt("Folder_Number", -1));
                                in.putExtra("Folder Criteria Id", sharedpreferences.getInt("Folder_Criteria_id", -1));
                                in.putExtra("Folder Type", sharedpreferences.getInt("Correspondence Folder Type", -1));
                                in.putExtra("Operation", sharedpreferences.getString("Correspondence Operation", ""));
                                in.putExtra("Document Id", sharedpreferences.getInt("Correspondence Document Id", -1));
                                in.putExtra("Document version Number", sharedpreferences.getInt("Correspondence Version Number", -1));
                                in.putExtra("Document Revision Number", sharedpreferences.getInt("Correspondence Revision Number", -1));
                                startActivity(in);
                                overridePendingTransition(R.anim.exit2, R.anim.enter2);
                                finish();

                            }
                            //Correspondence Snag
                            else if (previous.equalsIgnoreCase("Snag Edit Page") || previous.equalsIgnoreCase("Issue Edit Page") || previous.equalsIgnoreCase("Ncr Edit Page")) {

                                // A confirmed cancel from a snag, issue or NCR edit page goes to
                                // CorrespondencePage, not to the edit activity. Only snag and
                                // issue set a "From" extra below; "Ncr Edit Page" sends none.
                                editor=sharedpreferences.edit();
                                editor.remove("Correspondence From");
                                editor.apply();
                                Intent in = new Intent(Workflow.this, CorrespondencePage.class);
                                if(previous.equalsIgnoreCase("Snag Edit Page"))
                                {
                                    in.putExtra("From", "Snag Edit Page");
                                }
                                if(previous.equalsIgnoreCase("Issue Edit Page"))
                                {
                                    in.putExtra("From", "Issue Edit Page");
                                }
                                in.putExtra("GenealogyKey", sharedpreferences.getInt("Correspondence Genealogy Key Workflow", -2));
                                in.putExtra("Folder Number", sharedpreferences.getInt("Folder_Number", -1));
                                in.putExtra("Folder Criteria Id", sharedpreferences.getInt("Folder_Criteria_id", -1));
                                in.putExtra("Folder Type", sharedpreferences.getInt("Correspondence Folder Type", -1));
                                in.putExtra("Operation", sharedpreferences.getString("Correspondence Operation", ""));
                                in.putExtra("Document Id", sharedpreferences.getInt("Correspondence Document Id", -1));
                                in.putExtra("Document version Number", sharedpreferences.getInt("Correspondence Version Number", -1));
                                in.putExtra("Document Revision Number", sharedpreferences.getInt("Correspondence Revision Number", -1));
                                startActivity(in);
                                overridePendingTransition(R.anim.exit2, R.anim.enter2);
                                finish();
                            }
                            //DocumentList->Workflow->Back pressed ->DocumentList
                            else if (previous.equals("DocumentList")) {
                                // From here on, previous is compared with equals, so these labels
                                // must match case exactly. The correspondence and edit-page labels
                                // above are compared case-insensitively.
                                int gunoKey = sharedpreferences.getInt("Folder_Number", -1);
                                int folderCriteriaId = sharedpreferences.getInt("Folder_Criteria_id", -1);
                                // A missing folder name is passed as a null extra, not an empty
                                // string.
                                String folderName = sharedpreferences.getString("Folder_Name", null);

                                Intent intent = new Intent(Workflow.this, DocumentList.class);
                                intent.putExtra("Folder_Name", folderName);
                                intent.putExtra("Folder_Number", gunoKey);
                                intent.putExtra("Folder_Criteria_id", folderCriteriaId);
                                startActivity(intent);
                                overridePendingTransition(R.anim.exit2, R.anim.enter2);
                                finish();

                            }
                            //DocumentDetails->Workflow->Back pressed ->DocumentDetails
                            else if (previous.equals("Document Details")) {
                                int documentId = sharedpreferences.getInt("Document_Details_Doc_ID", -1);
                                int object_revision_number = sharedpreferences.getInt("Document_Details_Internal_Revision_Number", -1);
                                int object_version_number = sharedpreferences.getInt("Document_Details_VersionNo", -1);
                                // Here GenoKey always comes from Folder_Number and no "From" extra
                                // is sent. The non-Cancel path chooses the key by objecttype and
                                // adds "From".
                                int gunokey = sharedpreferences.getInt("Folder_Number", -1);
                                String documentNo = sharedpreferences.getString("Document_Details_Document_NO", "");

                                Intent intent = new Intent(Workflow.this, DocumentDetails.class);
                                intent.putExtra("DocumentID", documentId);
                                intent.putExtra("RevisionNo", object_revision_number);
                                intent.putExtra("GenoKey", gunokey);
                                intent.putExtra("VersionNo", object_version_number);
                                intent.putExtra("DocumentNo", documentNo);
                                intent.putExtra("From2", "Workflow");
                                intent.putExtra("DocumentDescription", sharedpreferences.getString("Document_Details_Document_Description", ""));
                                startActivity(intent);
                                overridePendingTransition(R.anim.exit2, R.anim.enter2);
                                finish();
                            }

                            //TaskList->Workflow->Back pressed ->TaskList
                            else if (previous.equals("Task List")) {
                                // Task list returns read the TaskSmartFolder keys, not the
                                // Folder_Number and Folder_Name keys used for task details.
                                int viewId = sharedpreferences.getInt("TaskSmartFolderID", -1);
                                String folderName = sharedpreferences.getString("TaskSmartFolderName", null);
                                int folderCriteriaId = sharedpreferences.getInt("TaskSmartFolderCriteriaId", -1);
                                Intent intent = new Intent(Workflow.this, TaskList.class);
                                intent.putExtra("Folder_Name", folderName);
                                intent.putExtra("Folder_Number", viewId);
                                intent.putExtra("Folder_Criteria_id", folderCriteriaId);
                                startActivity(intent);
                                overridePendingTransition(R.anim.exit2, R.anim.enter2);
                                finish();

                            }
                            //TaskDetail->Workflow->Back pressed ->TaskDetail
                            else if (previous.equals("Task Details")) {
                                int folderNumber = sharedpreferences.getInt("Folder_Number", -1);
                                String folderName = sharedpreferences.getString("Folder_Name", null);
                                int folderCriteriaId = sharedpreferences.getInt("Folder_Criteria_id", -1);
                                int id = sharedpreferences.getInt("NewTaskID", -1);

                                Intent intent = new Intent(Workflow.this, TaskDetailActivity.class);
                                intent.putExtra("Folder_Name", folderName);
                                intent.putExtra("Folder_Number", folderNumber);
                                intent.putExtra("Task_Id", id);
                                intent.putExtra("Folder_Criteria_Id", folderCriteriaId);
                                intent.putExtra("Task_Name", sharedpreferences.getString("NewTaskName_Task_Detail", ""));
                                intent.putExtra("Task_Routing_Id", sharedpreferences.getInt("NewTask_Routing_Id", -1));
                                intent.putExtra("Task_Routing_SubId", sharedpreferences.getInt("NewTask_Routing_Sub_Id", -1));
                                intent.putExtra("Task_Rund_Id", sharedpreferences.getInt("NewTask_Run_Id", -1));

                                startActivity(intent);
                                overridePendingTransition(R.anim.exit2, R.anim.enter2);
                                finish();

                                //Search->Workflow->Back pressed->Search
                            } else if (previous.equals("Search")) {
                                Intent in = new Intent(Workflow.this, com.app.wrench.smartprojectipms.Search.class);
                                // Only objecttype 0 and 1 set "From". Any other value opens Search
                                // with no "From" extra but still with isOpen 1.
                                if (objecttype == 0)
                                {
                                    in.putExtra("From", getString(R.string.Str_Document));

                                }
                                if (objecttype == 1) {
                                    in.putExtra("From", getString(R.string.Str_Task));

                                }
                                in.putExtra("isOpen", 1);
                                startActivity(in);
                                overridePendingTransition(R.anim.exit2, R.anim.enter2);
                                finish();
                            }
                        }

                    });
                        android.app.AlertDialog alert2 = adb.create();
                        alert2.show();
                    }
                } else {
                    String open_from="";
                    // The non-Cancel path asks for no confirmation and does not check the progress
                    // dialog. It uses the same flag priority as the Yes handler.
                    open_from = sharedpreferences.getString("Snag edit page search enabled", "false");
                    String  snag_creation= sharedpreferences.getString("Snag creation page search enabled", "false");
                    String issue = sharedpreferences.getString("Issue edit page search enabled", "false");
                    String correspondence = sharedpreferences.getString("Correspondence page enabled", "false");
                    if (open_from.equalsIgnoreCase("true")) {

                        editor=sharedpreferences.edit();
                        editor.remove("Snag edit page search enabled");
                        editor.apply();
                        Intent in = new Intent(Workflow.this, Search.class);
                        in.putExtra("From", "Snag Edit page");
                        in.putExtra("isOpen", 1);
                        startActivity(in);
                        overridePendingTransition(R.anim.exit2, R.anim.enter2);
                        finish();
                    } else if(snag_creation.equalsIgnoreCase("true"))
                    {

                        editor=sharedpreferences.edit();
                        editor.remove("Snag creation page search enabled");
                        editor.apply();
                        Intent in = new Intent(Workflow.this, Search.class);
                        in.putExtra("From", "snag_attach");
                        in.putExtra("isOpen", 1);
                        startActivity(in);
                        overridePendingTransition(R.anim.exit2, R.anim.enter2);
                        finish();

                    }//Issue edit page search
                    else if (issue.equalsIgnoreCase("true"))
                    {

                        editor=sharedpreferences.edit();
                        editor.remove("Issue edit page search enabled");
                        editor.apply();
                        Intent in = new Intent(Workflow.this, Search.class);
                        in.putExtra("From", "snag_attach");
                        in.putExtra("isOpen", 1);
                        startActivity(in);
                        overridePendingTransition(R.anim.exit2, R.anim.enter2);
                        finish();
                    }
                    //CorrespondencePage
                    else if (correspondence.equalsIgnoreCase("true"))
                    {

                        editor=sharedpreferences.edit();
                        editor.remove("Correspondence page enabled");
                        editor.apply();
                        Intent in = new Intent(Workflow.this, Search.class);
                        in.putExtra("From", "CorrespondencePage");
                        in.putExtra("isOpen", 1);
                        startActivity(in);
                        overridePendingTransition(R.anim.exit2, R.anim.enter2);
                        finish();
                    }
                    //CorrespondenceListSend
                    else if (previous.equalsIgnoreCase("CorrespondenceListSend")) {


                        editor=sharedpreferences.edit();
                        editor.remove("Correspondence From");
                        editor.apply();
                        Intent in = new Intent(Workflow.this, CorrespondenceList.class);
                        in.putExtra("Folder_Name", sharedpreferences.getString("Folder_Name", ""));
                        in.putExtra("Folder_Number", sharedpreferences.getInt("Folder_Number", -1));
                        in.putExtra("Folder_Criteria_id", sharedpreferences.getInt("Folder_Criteria_id", -1));
                        startActivity(in);
                        overridePendingTransition(R.anim.exit2, R.anim.enter2);
                        finish();

                    }
                    //CorrespondenceTree
                    else if (previous.equalsIgnoreCase("CorrespondenceTree")) {


                        editor=sharedpreferences.edit();
                        editor.remove("Correspondence From");
                        editor.apply();
                        Intent in = new Intent(Workflow.this, DocumentTree.class);
                        in.putExtra("IsDoc", EnumeratorValues.ObjectType.CORRESPONDENCE.getObjectType());
                        startActivity(in);
                        overridePendingTransition(R.anim.exit2, R.anim.enter2);
                        finish();

                    }
                    //CorrespondenceList
                    else if (previous.equalsIgnoreCase("CorrespondenceList")) {

                        editor=sharedpreferences.edit();
                        editor.remove("Correspondence From");
                        editor.apply();
                        Intent in = new Intent(Workflow.this, CorrespondenceList.class);
                        in.putExtra("Folder_Name", sharedpreferences.getString("Folder_Name", ""));
                        in.putExtra("Folder_Number", sharedpreferences.getInt("Folder_Number", -1));
                        in.putExtra("Folder_Criteria_id", sharedpreferences.getInt("Folder_Criteria_id", -1));
                        startActivity(in);
                        overridePendingTransition(R.anim.exit2, R.anim.enter2);
                        finish();

                    }
                    //Snag Edit page->Workflow->Back Pressed->Prvious->Snag EditPage
                    else if (previous.equalsIgnoreCase("Snag Edit Page")) {
                        // The non-Cancel path reopens the edit activity itself, with values read
                        // from the shared "defect ncr" keys. "Correspondence From" is not cleared
                        // in this branch or the issue and NCR branches.
                        Intent in = new Intent(Workflow.this, SnagEditActivity.class);

                        in.putExtra("order_id", sharedpreferences.getString("defect ncr order id", ""));
                        in.putExtra("project_number", sharedpreferences.getString("defect ncr project number", ""));
                        in.putExtra("project_description", sharedpreferences.getString("defect ncr project description", ""));
                        in.putExtra("snag_id", sharedpreferences.getInt("defect ncr id", -1));
                        in.putExtra("origin_id", sharedpreferences.getInt("defect ncr origin id", -1));
                        in.putExtra("snag_Status_new",sharedpreferences.getInt("defect ncr snag status new", -1));
                        in.putExtra("snag_Status",sharedpreferences.getInt("defect ncr snag status", -1));

                        // This is the lowercase "from" key, separate from the "From" extra used by
                        // the other targets.
                        in.putExtra("from","Correspondence Page");
                        startActivity(in);
                        overridePendingTransition(R.anim.exit2, R.anim.enter2);
                        finish();
                    }
                    //Issue Edit Page
                    else if (previous.equalsIgnoreCase("Issue Edit Page")) {
                        Intent in = new Intent(Workflow.this, IssueEditActivity.class);

                        in.putExtra("order_id", sharedpreferences.getString("defect ncr order id", ""));
                        in.putExtra("project_number", sharedpreferences.getString("defect ncr project number", ""));
                        in.putExtra("project_description", sharedpreferences.getString("defect ncr project description", ""));
                        in.putExtra("issue_id",sharedpreferences.getInt("defect ncr id", -1));
                        in.putExtra("origin_id", sharedpreferences.getInt("defect ncr origin id", -1));
                        in.putExtra("issue_Status_new",sharedpreferences.getInt("defect ncr snag status new", -1));
                        in.putExtra("issue_Status",sharedpreferences.getInt("defect ncr snag status", -1));

                        in.putExtra("from","Correspondence Page");
                        startActivity(in);
                        overridePendingTransition(R.anim.exit2, R.anim.enter2);
                        finish();

                    }
                    //Ncr Edit Page
                    else if (previous.equalsIgnoreCase("Ncr Edit Page")) {

                        Intent in = new Intent(Workflow.this, NcrEditActivity.class);
                        in.putExtra("order_id", sharedpreferences.getString("defect ncr order id", ""));
                        in.putExtra("project_number", sharedpreferences.getString("defect ncr project number", ""));
                        in.putExtra("project_description", sharedpreferences.getString("defect ncr project description", ""));
                        in.putExtra("ncr_id",sharedpreferences.getInt("defect ncr id", -1));
                        in.putExtra("origin_id", sharedpreferences.getInt("defect ncr origin id", -1));
                        in.putExtra("ncr_Status_new",sharedpreferences.getInt("defect ncr snag status new", -1));
                        in.putExtra("ncr_Status",sharedpreferences.getInt("defect ncr snag status", -1));
                        // Only the NCR target receives the property string.
                        in.putExtra("ncr_Property", sharedpreferences.getString("defect ncr property",""));
                        in.putExtra("from", "Correspondence Page");
                        startActivity(in);
                        overridePendingTransition(R.anim.exit2, R.anim.enter2);
                        finish();
                    }
                    //DocumentList->Workflow->Back pressed ->DocumentList
                    else if (previous.equals("DocumentList")) {
                        int gunoKey = sharedpreferences.getInt("Folder_Number", -1);
                        int folderCriteriaId = sharedpreferences.getInt("Folder_Criteria_id", -1);
                        String folderName = sharedpreferences.getString("Folder_Name", null);

                        Intent intent = new Intent(Workflow.this, DocumentList.class);

                        intent.putExtra("Folder_Name", folderName);
                        intent.putExtra("Folder_Number", gunoKey);
                        intent.putExtra("Folder_Criteria_id", folderCriteriaId);
                        startActivity(intent);
                        overridePendingTransition(R.anim.exit2, R.anim.enter2);
                        finish();

                    }
                    //DocumentDetails->Workflow->Back pressed ->DocumentDetails
                    else if (previous.equals("Document Details")) {
                        int documentId = sharedpreferences.getInt("Document_Details_Doc_ID", -1);
                        int object_revision_number = sharedpreferences.getInt("Document_Details_Internal_Revision_Number", -1);
                        int object_version_number = sharedpreferences.getInt("Document_Details_VersionNo", -1);
                        // objecttype 0 takes the folder number. Any other value takes the saved
                        // document genealogy key; for example, objecttype 1 reads
                        // "Document_Details_Geno_key".
                        int gunokey = (objecttype == 0) ? sharedpreferences.getInt("Folder_Number", -1) : sharedpreferences.getInt("Document_Details_Geno_key", -1);
                        String documentNo = sharedpreferences.getString("Document_Details_Document_NO", "");

                        Intent intent = new Intent(Workflow.this, DocumentDetails.class);
                        intent.putExtra("DocumentID", documentId);
                        intent.putExtra("RevisionNo", object_revision_number);
                        intent.putExtra("GenoKey", gunokey);
                        intent.putExtra("VersionNo", object_version_number);
                        intent.putExtra("DocumentNo", documentNo);
                        // Sends objecttype as text; for example, 1 becomes "1".
                        intent.putExtra("From", "" + objecttype);
                        intent.putExtra("From2", "Workflow");
                        intent.putExtra("DocumentDescription", sharedpreferences.getString("Document_Details_Document_Description", ""));
                        startActivity(intent);
                        overridePendingTransition(R.anim.exit2, R.anim.enter2);
                        finish();

                    }
                    //TaskList->Workflow->Back pressed ->TaskList Page
                    else if (previous.equals("Task List")) {
                        int viewId = sharedpreferences.getInt("TaskSmartFolderID", -1);
                        String folderName = sharedpreferences.getString("TaskSmartFolderName", null);
                        int folderCriteriaId = sharedpreferences.getInt("TaskSmartFolderCriteriaId", -1);
                        Intent intent = new Intent(Workflow.this, TaskList.class);
                        intent.putExtra("Folder_Name", folderName);
                        intent.putExtra("Folder_Number", viewId);
                        intent.putExtra("Folder_Criteria_id", folderCriteriaId);
                        startActivity(intent);
                        overridePendingTransition(R.anim.exit2, R.anim.enter2);
                        finish();

                    }
                    //TaskDetail->Workflow->Back pressed ->TaskDetail
                    else if (previous.equals("Task Details")) {
                        int folderNumber = sharedpreferences.getInt("Folder_Number", -1);
                        String folderName = sharedpreferences.getString("Folder_Name", null);
                        int folderCriteriaId = sharedpreferences.getInt("Folder_Criteria_id", -1);
                        int id = sharedpreferences.getInt("NewTaskID", -1);
                        Intent intent = new Intent(Workflow.this, TaskDetailActivity.class);
                        intent.putExtra("Folder_Name", folderName);
                        intent.putExtra("Folder_Number", folderNumber);
                        intent.putExtra("Task_Id", id);
                        intent.putExtra("Folder_Criteria_Id", folderCriteriaId);
                        intent.putExtra("Task_Name", sharedpreferences.getString("NewTaskName_Task_Detail", ""));
                        intent.putExtra("Task_Routing_Id", sharedpreferences.getInt("NewTask_Routing_Id", -1));
                        intent.putExtra("Task_Routing_SubId", sharedpreferences.getInt("NewTask_Routing_Sub_Id", -1));
                        intent.putExtra("Task_Rund_Id", sharedpreferences.getInt("NewTask_Run_Id", -1));
                        startActivity(intent);
                        overridePendingTransition(R.anim.exit2, R.anim.enter2);
                        finish();

                        //Search->Workflow->Back pressed->Search
                    }
                    else if (previous.equals("Search")) {
                        Intent in = new Intent(Workflow.this, Search.class);
                        // As in the Yes handler: only 0 and 1 add a "From" label, and isOpen is
                        // sent either way.
                        if (objecttype == 0)
                            in.putExtra("From", getString(R.string.Str_Document));
                        if (objecttype == 1)
                            in.putExtra("From", getString(R.string.Str_Task));
                        in.putExtra("isOpen", 1);
                        startActivity(in);
                        overridePendingTransition(R.anim.exit2, R.anim.enter2);
                        finish();
                    }
                }
            }
        } catch (Exception e) {
            Log.d("e", e.toString());
        }
    }

    /**
     * Returns null instead of throwing when the input is too short for the fixed cuts below.
     */
    public String htmlRemovedCompleted(String str) {
        try{
            // Concatenation turns a null argument into the text "null" rather than throwing here.
            str += "";
            Log.d("str=", str);

            // unescape "<", turn escaped line breaks into <br> and drop the remaining backslashes
            str = str.replaceAll("u003C", "<").replaceAll("\\\\n", "<br>").replace("\\", "");

            // cut the fixed-length header and the fixed-length tail around the body
            StringBuffer sb1 = new StringBuffer(str);
            sb1.replace(6, 56, "");
            str = sb1.toString();
            StringBuffer sb2 = new StringBuffer(str);
            // The tail offsets count from the already shortened string: a 100-char input becomes
            // 50, this drops 6 more, and the quote trims leave 42.
            sb2.replace(str.length() - 13, str.length() - 7, "");
            str = sb2.toString();

            StringBuffer s3 = new StringBuffer(str);
            s3.replace(0, 1, "");  // for Removing "
            str = s3.toString();

            StringBuffer sb4 = new StringBuffer(str);
            sb4.replace(str.length() - 1, str.length(), "");  // for removing the last quote
            str = sb4.toString();

            str = str.replace("<body>", "");
            str = str.replace("</body>", "");
            str = str.replaceAll("</div>", " ");
            str = str.replaceAll("<div>", " ");
            Log.d("str=", str);
            return str;
        }catch (Exception e){
            Log.d("e", e.toString());
            return null;
        }
    }

    /**
     * Same cuts as htmlRemovedCompleted, but keeps the body and div tags and wraps the result in
     * html tags.
     */
    public String htmlRemovedStageKeeping(String str) {
        try{
            str += "";
            Log.d("str=", str);

            // unescape "<", turn escaped line breaks into <br> and drop the remaining backslashes
            str = str.replaceAll("u003C", "<").replaceAll("\\\\n", "<br>").replace("\\", "");

            // cut the fixed-length header and the fixed-length tail around the body
            StringBuffer sb1 = new StringBuffer(str);
            sb1.replace(6, 56, "");
            str = sb1.toString();
            StringBuffer sb2 = new StringBuffer(str);
            sb2.replace(str.length() - 13, str.length() - 7, "");
            str = sb2.toString();

            StringBuffer s3 = new StringBuffer(str);
            s3.replace(0, 1, "");  // for Removing "
            str = s3.toString();

            StringBuffer sb4 = new StringBuffer(str);
            sb4.replace(str.length() - 1, str.length(), "");  // for removing the last quote
            str = sb4.toString();
            return "<html>" + str + "</html>";
        }catch (Exception e){
            Log.d("e", e.toString());
            return null;
        }
    }

    public boolean messagaBodyCheck(String str){
        try{
            str = str.replaceAll("<br>", "");
            str = str.replaceAll("<div>", "");
            str = str.replaceAll("</div>", "");
            // True only when nothing but br and div tags sits inside an otherwise empty html body;
            // a null argument ends up returning false.
            if(str.equalsIgnoreCase("<html><body></body></html>")){
                return true;
            }else{
                return false;
            }
        }catch (Exception e){
            Log.d("e", e.toString());
        }
        return false;
    }
}
