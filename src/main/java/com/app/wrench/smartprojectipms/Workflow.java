package com.app.wrench.smartprojectipms;

import android.content.SharedPreferences;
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
import androidx.cardview.widget.CardView;
import com.app.wrench.smartprojectipms.customDataClasses.NucleusCustomClass;
import com.app.wrench.smartprojectipms.customDataClasses.WorkflowCheckerList;
import com.app.wrench.smartprojectipms.customDataClasses.WorkflowObjectDetails;
import com.app.wrench.smartprojectipms.customDataClasses.WorkflowStages;
import com.app.wrench.smartprojectipms.customDataClasses.WorkflowUserDetails;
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
import com.github.aakira.expandablelayout.ExpandableRelativeLayout;

import java.util.ArrayList;
import java.util.List;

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
    EditText workflow_subject;
    Button workflow_send, workflow_reset, workflow_cancel;

    TextView txt_label_response, txt_label_next_stage, workflow_next_stage, workflow_stage, workflow_current_stage, workflow_team, workflow_response;

    ImageView workflow_img_more, workflow_next_stage_clear;
    RelativeLayout workflow_info_relative;
    CardView workflow_cardview, workflow_cardview2;
    ExpandableRelativeLayout expandableLinearLayout;
    LinearLayout workflow_linear_stage, workflow_linear_manual, workflow_linear_Document, workflow_linear_check_box;
    ImageView workflow_arrow_right, workflow_arrow_left, workflow_arrow_right_document, workflow_arrow_left_document, workflow_arrow_right_document2, workflow_arrow_left_document2;
    TextView workflow_to, workflow_cc, workflow_document, workflow_sequence, workflow_txt_info, workflow_document2, txt_apply_comment, txt_apply_resource, workflow_bypass;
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
}
