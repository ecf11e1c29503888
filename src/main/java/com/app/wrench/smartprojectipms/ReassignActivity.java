/*
 * Lets the user change the To and Cc resources of the current workflow stage for one or more
 * documents, tasks or correspondence items, and sends that change to the server. Loading is a
 * chain of presenter calls, each started from the previous success callback: workflow team, stage
 * properties, stage resources, then routing details, which reveals the content. The lists are
 * edited through chips, through the user selection screen whose result returns as a sticky
 * EventBus event, and through a sequence dialog for sequential stages. On save, only the
 * differences from the load-time snapshots are sent.
 */
package com.app.wrench.smartprojectipms;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.Toolbar;

import com.app.wrench.smartprojectipms.Enumeratorhandler.EnumeratorValues;
import com.app.wrench.smartprojectipms.Tabs_Workflow.WorkflowTab1;
import com.app.wrench.smartprojectipms.Tabs_Workflow.WorkflowTab2;
import com.app.wrench.smartprojectipms.customDataClasses.WorkflowUserDetails;
import com.app.wrench.smartprojectipms.event.MessageEvent;
import com.app.wrench.smartprojectipms.event.WorkflowUserTransfer;
import com.app.wrench.smartprojectipms.interfaces.SequenceDialogListener;
import com.app.wrench.smartprojectipms.model.Documents.SelectedObjects;
import com.app.wrench.smartprojectipms.model.Utilities.UserListResponse;
import com.app.wrench.smartprojectipms.model.WorkFlow.GetUserListResponse;
import com.app.wrench.smartprojectipms.model.WorkFlow.PreValidatedWorkflowOperationObjectInfo;
import com.app.wrench.smartprojectipms.model.WorkFlow.ReassignRequestInfo;
import com.app.wrench.smartprojectipms.model.WorkFlow.ReassignResponse;
import com.app.wrench.smartprojectipms.model.WorkFlow.ReassignUserInfo;
import com.app.wrench.smartprojectipms.model.WorkFlow.RoutingDetailsResponse;
import com.app.wrench.smartprojectipms.model.WorkFlow.StageResourceDetailsBulkCriteria;
import com.app.wrench.smartprojectipms.model.WorkFlow.UpdateResourceDetails;
import com.app.wrench.smartprojectipms.model.WorkFlow.UpdateRoutingDetails;
import com.app.wrench.smartprojectipms.model.WorkFlow.UpdateRoutingDetailsResponse;
import com.app.wrench.smartprojectipms.model.WorkFlow.WFRoutingDetails;
import com.app.wrench.smartprojectipms.model.WorkFlow.WFRoutingDetailsResponse;
import com.app.wrench.smartprojectipms.model.WorkFlow.WFStageResourceDetailsBulkResponse;
import com.app.wrench.smartprojectipms.model.WorkFlow.WFTeamStagePropertiesResponse;
import com.app.wrench.smartprojectipms.model.WorkFlow.WorkflowTeamResponse;
import com.app.wrench.smartprojectipms.presenter.WorkflowPresenter;
import com.app.wrench.smartprojectipms.view.ReassignView;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.snackbar.Snackbar;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Serves as the ReassignView that WorkflowPresenter reports back to, the click handler for its
 * buttons and labels, and the connectivity listener registered with MyApplication. Most presenter
 * callbacks dismiss the shared progress dialog on error, so a failed step ends the load chain and
 * leaves the screen waiting.
 */
public class ReassignActivity extends AppCompatActivity implements ReassignView,View.OnClickListener,ConnectivityReceiver.ConnectivityReceiverListener {

    //Initialising variables
    TextView document_no,workflow_name,workflow_stage,txt_document_number,text_sequence,text_to,text_cc;
    private static final String TAG="ReassignActivity";
    /**
     * Progress dialog shared by every request. Its showing state also blocks back navigation in
     * onBackPressed, so each callback path must dismiss it or the user cannot leave the screen.
     */
    TransparentProgressDialog pd;

    private int SpannedLength=0, chipLength=4;
    ConnectivityReceiver connectivityReceiver;

    /**
     * The snackbar from the last disconnect notice is kept here so that a later reconnect can
     * relabel and dismiss that same bar. textViewSnackBar is the message view found inside it and
     * is recoloured on each change.
     */
    Snackbar snackbar = null;
    TextView textViewSnackBar=null;

    Toolbar toolbar;
    Button btn_cancel,btn_reassign;

    RelativeLayout constraint_reassign;
    ScrollView scroll_reassign;
    LinearLayout linear_button;
    //Taking shared preference keys
    SharedPreferences sharedpreferences;
    /**
     * Name of the private preference file. It holds the project filter flag for group lookups and
     * the folder details that backControl reads.
     */
    public static final String mypreference = "mypref";
    SharedPreferences.Editor editor;
    /**
     * The first list is the To list being edited, with resource type 2. The Load list is a
     * snapshot filled only in getWorkflowResourceResponse and is used to work out additions and
     * removals on save. Both lists hold the same user objects, so a field change such as a
     * sequence shows in both, while adding or removing an entry affects only one list.
     */
    List<WorkflowUserDetails> workflowToUserDetailsList,workflowToUserDetailsListLoad;
    /**
     * The Cc counterpart of the To lists, with resource type 1. The Load list again is the server
     * state at load time and is used only for comparison on save.
     */
    List<WorkflowUserDetails> workflowCcUserDetailsList,workflowCcUserDetailsListLoad;
    /**
     * The second list returned by the selection screen. In the To branch, users missing from it
     * are dropped from the current To list. In the Cc branch, it becomes the new Cc list.
     */
    List<WorkflowUserDetails> workflowTab2List;

    /**
     * Holds one entry per selected object, passed in the launching intent. Element 0 supplies the
     * labels, stage id, workflow team id, run id, routing id and routing sub id used in every
     * request. The full list is looped only to build per-object resource criteria and reassign
     * requests.
     */
    ArrayList<PreValidatedWorkflowOperationObjectInfo> preValidatedWorkflowOperationObjectInfos;
    ArrayList<SelectedObjects> selectedObjectsList;
    /**
     * Compared against EnumeratorValues.ObjectType DOCUMENT, TASK and CORRESPONDENCE. It defaults
     * to -1 when the extra is absent, a value that matches none of these three branches.
     */
    int objectType;

    /**
     * Replaced with a new presenter before most chained calls. Some branches build a local
     * presenter instead, which shadows this field for that call.
     */
    WorkflowPresenter workflowPresenter;

    /**
     * The first list returned by the selection screen. onEvent strips it down to group entries,
     * those whose user name starts with '+', and userCount then indexes the next group whose
     * members are fetched.
     */
    List<GetUserListResponse> workflowTab1List;

    //Taking Chip group for mapping users
    ChipGroup txt_appcompat_to,txt_appcompat_cc;
    //Taking Imageview for user addition in tab 1 and tab 2
    ImageView img_user_addition_to,img_user_addition_cc;

    /**
     * Taken from the ProjectId extra, with a default of -2. It is passed to the selection screen
     * and, only when the project checkbox preference is set, to the group member lookup.
     */
    Integer projectId;

    //Taking edit text for reassign comment
    AppCompatEditText txt_appcompat_reassign_comment;

    /**
     * Set to "userAdditionTo" or "userAdditionCc" just before the selection screen opens. onEvent
     * and getUserListResponse use it to choose which list to update. While it is still empty, an
     * incoming selection event changes neither list.
     */
    String reassignUserFrom="";
    /**
     * The number of groups already expanded into users. It is also the index into workflowTab1List
     * of the next group to request. onEvent resets it to 0 and getUserListResponse increments it.
     */
    int userCount=0;

    String reassignCalledFrom="";

    /**
     * Set to true only when the stage property approvalOfStage equals 2. It turns on the sequence
     * label and dialog, the check that every To user has a sequence before saving, and the
     * follow-up sequence update.
     */
    Boolean isSequenceStage=false;

    /**
     * Filled by getWorkflowRoutingDetailsResponse, with an empty list used when the response
     * carries none. It is read to find the active user's sequence. It stays null until that
     * response arrives.
     */
    List<WFRoutingDetails> wfRoutingDetailsList;

    CheckBox check_filter_resource_based_project;
    LinearLayout linear_check_filter_resource_based_project;

    /**
     * Provides the connectivity check, toasts and error handling. A true result from showError is
     * treated throughout as permission to use the response. A false result makes the caller stop
     * and dismiss the progress dialog.
     */
    CommonService commonService;

    @RequiresApi(api = Build.VERSION_CODES.N)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reassign);
        // All setup after setContentView runs in one try block. An exception in any step is only
        // logged, and the later steps, including the listener wiring at the end, do not run.
        try {
            commonService=new CommonService();
            //For setting toolbar
            toolbar = findViewById(R.id.reassign_toolbar);
            setSupportActionBar(toolbar);
            // The toolbar's back arrow works only while online. Offline, the tap does nothing and
            // the user stays on the screen.
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // NetWork Checking
                    if (commonService.checkConnection()) {
                        onBackPressed();
                    }
                }
            });

            // The receiver is also created here because onPause sets the field to null and
            // onResume rebuilds it when missing.
            connectivityReceiver = new ConnectivityReceiver();

            //Taking shared preference
            sharedpreferences = getSharedPreferences(mypreference,
                    Context.MODE_PRIVATE);

            //Intent Extras
            Bundle bundle = getIntent().getExtras();
            // The intent must carry a PreValidatedWorkflowOperationObjectInfo list with at least
            // one entry, because every label and request below reads element 0. A missing
            // ProjectId becomes -2 and a missing ObjectType becomes -1.
            if (bundle != null) {
                projectId = bundle.getInt("ProjectId",-2);
                preValidatedWorkflowOperationObjectInfos=(ArrayList<PreValidatedWorkflowOperationObjectInfo>) bundle.getSerializable("PreValidatedWorkflowOperationObjectInfo");
                selectedObjectsList=(ArrayList<SelectedObjects>) bundle.getSerializable("SelectedObjectList");
                objectType=bundle.getInt("ObjectType",-1);
            }

            //Transparent Progress Dialog
            pd=new TransparentProgressDialog(this);

            //Initialising Button
            btn_cancel=findViewById(R.id.btn_cancel);
            btn_reassign=findViewById(R.id.btn_reassign);

            //Initialising textviews
            document_no=findViewById(R.id.document_no);
            workflow_name=findViewById(R.id.workflow_name);
            workflow_stage=findViewById(R.id.workflow_stage);
            text_sequence=findViewById(R.id.text_sequence);
            txt_document_number=findViewById(R.id.txt_document_number);
            check_filter_resource_based_project=findViewById(R.id.check_filter_resource_based_project);
            linear_check_filter_resource_based_project=findViewById(R.id.linear_check_filter_resource_based_project);

            constraint_reassign=findViewById(R.id.constraint_reassign);

            // These four lists are created before any callback or event can reach them. The
            // response handlers and onEvent add to them without null checks.
            workflowToUserDetailsList=new ArrayList<>();
            workflowCcUserDetailsList=new ArrayList<>();
            workflowToUserDetailsListLoad=new ArrayList<>();
            workflowCcUserDetailsListLoad=new ArrayList<>();

            //Mapping Chip groups and image views
            txt_appcompat_to=findViewById(R.id.txt_appcompat_to);
            txt_appcompat_cc=findViewById(R.id.txt_appcompat_cc);
            img_user_addition_to=findViewById(R.id.img_user_addition_to);
            img_user_addition_cc=findViewById(R.id.img_user_addition_cc);
            scroll_reassign=findViewById(R.id.scroll_reassign);
            linear_button=findViewById(R.id.linear_button);
            text_to=findViewById(R.id.text_to);
            text_cc=findViewById(R.id.text_cc);

            //Mapping edit text
            txt_appcompat_reassign_comment=findViewById(R.id.txt_appcompat_reassign_comment);
            txt_appcompat_reassign_comment.clearFocus();
            // The sequence label stays hidden until the stage properties response shows that the
            // stage is sequential. Only then is it made visible and given a click listener.
            text_sequence.setVisibility(View.GONE);

            //Checking the object type and setting data accordingly
            if(objectType==EnumeratorValues.ObjectType.DOCUMENT.getObjectType())
            {
                txt_document_number.setText(getString(R.string.Str_list_document_number));
                document_no.setText(preValidatedWorkflowOperationObjectInfos.get(0).getDocumentNumber());
            }
            if(objectType==EnumeratorValues.ObjectType.TASK.getObjectType())
            {
                txt_document_number.setText(getString(R.string.Str_Task_Name));
                document_no.setText(preValidatedWorkflowOperationObjectInfos.get(0).getTaskName());
            }
           if(objectType==EnumeratorValues.ObjectType.CORRESPONDENCE.getObjectType())
            {
                txt_document_number.setText(getString(R.string.Str_Correspondence_Number));
                document_no.setText(preValidatedWorkflowOperationObjectInfos.get(0).getDocumentNumber());
            }

            //Setting stage name and workflow name
            workflow_stage.setText(preValidatedWorkflowOperationObjectInfos.get(0).getStageName());
            workflow_name.setText(preValidatedWorkflowOperationObjectInfos.get(0).getWorkflowTeamName());

            // The load chain starts only when online. If the screen opens offline, the first
            // request is sent from showSnack, once a reconnect follows a disconnect notice,
            // provided the content is still invisible.
            if(commonService.checkConnection())
            {
                //Fetching workflow team details
                workflowPresenter=new WorkflowPresenter(this);
                workflowPresenter.getWorkFlowTeamPre(preValidatedWorkflowOperationObjectInfos.get(0).getWorkflowTeamId(),preValidatedWorkflowOperationObjectInfos.get(0).getObjectId(),objectType);
                // The dialog is shown after the request is queued. It stays up through the team
                // and stage property steps until the resource response dismisses it.
                pd.show();
            }

            //Adding on click listeners
            btn_cancel.setOnClickListener(this);
            btn_reassign.setOnClickListener(this);

            linear_check_filter_resource_based_project.setOnClickListener(this);

            img_user_addition_to.setOnClickListener(this);
            img_user_addition_cc.setOnClickListener(this);
            text_to.setOnClickListener(this);
            text_cc.setOnClickListener(this);
        }
        catch (Exception e)
        {
            Log.d(TAG, "onCreate: "+e.getMessage());
        }
    }

    /**
     * Receives the selection screen's result. The event is sticky and runs on the main thread, so
     * it arrives as soon as onStart registers this activity on return from that screen. It updates
     * whichever list reassignUserFrom names, then either redraws the chips or starts expanding the
     * selected groups one by one.
     */
    @Subscribe(sticky = true,threadMode = ThreadMode.MAIN)
    public void onEvent(WorkflowUserTransfer workflowUserTransfer)
    {
        // Group expansion always starts again from the first group of this new selection.
        userCount=0;
        workflowTab1List=workflowUserTransfer.getWorkflowTab1List();

        workflowTab2List=workflowUserTransfer.getWorkflowTab2List();

        Log.d(TAG, "onEvent: "+workflowTab1List);
        Log.d(TAG, "onEvent: "+workflowTab2List);

        // A missing list from the event is treated as an empty selection, so the loops below can
        // run unchanged.
        if(workflowTab1List==null)
        {
            workflowTab1List=new ArrayList<>();
        }

        if(workflowTab2List==null)
        {
            workflowTab2List=new ArrayList<>();
        }

        //Checking whether to or cc
        if(reassignUserFrom.equalsIgnoreCase("userAdditionTo"))
        {
            //Derived logic for removing non selected users

            for(int k=0;k<workflowToUserDetailsList.size();k++)
            {
                int l;
                // This loop has an empty body and only advances l. Ending with l equal to the list
                // size means no case-insensitive login name match was found.
                for(l=0;l<workflowTab2List.size() && !(workflowTab2List.get(l).getLoginName().equalsIgnoreCase(workflowToUserDetailsList.get(k).getLoginName()));l++);

                if(l==workflowTab2List.size())
                {
                    workflowToUserDetailsList.remove(k);
                    workflowToUserDetailsList.add(k,null);
                }
            }

            while (workflowToUserDetailsList.remove(null));

            //Adding the selected users that are not groups and not yet in the list
            for(int k=0;k<workflowTab1List.size();k++)
            {
                if(!(workflowTab1List.get(k).getUserName().charAt(0)=='+'))
                {
                    int l;
                    for(l=0;l<workflowToUserDetailsList.size() && !(workflowToUserDetailsList.get(l).getLoginName().equalsIgnoreCase(workflowTab1List.get(k).getLoginName()));l++);

                    if(l==workflowToUserDetailsList.size())
                    {
                        WorkflowUserDetails workflowUserDetails=new WorkflowUserDetails();
                        workflowUserDetails.setUsername(workflowTab1List.get(k).getUserName());
                        workflowUserDetails.setLoginName(workflowTab1List.get(k).getLoginName());
                        workflowUserDetails.setResourceType(2);
                        workflowUserDetails.setSequence(null);
                        workflowUserDetails.setStageId(preValidatedWorkflowOperationObjectInfos.get(0).getStageId());
                        workflowUserDetails.setDocumentId(preValidatedWorkflowOperationObjectInfos.get(0).getObjectId());
                        workflowUserDetails.setNewlyAdded(1);
                        workflowToUserDetailsList.add(workflowUserDetails);
                    }
                }
            }

            //Keeping only the groups in the list
            for(int k=0;k<workflowTab1List.size();k++)
            {
                if(!(workflowTab1List.get(k).getUserName().charAt(0)=='+'))
                {
                    workflowTab1List.remove(k);
                    workflowTab1List.add(k,null);
                }
            }

            while (workflowTab1List.remove(null));

            //Checking whether the groups have been added or not
            if(workflowTab1List.size()==0)
            {
                //If groups have not been added then setting all the chips from workflowToUserDetailsList list
                txt_appcompat_to.removeAllViews();
                for(int k=0;k<workflowToUserDetailsList.size();k++)
                {
                    // Passing the parent with attach set to false gives the chip its layout
                    // parameters without adding it. addView then places it at the end.
                    Chip chip = (Chip) getLayoutInflater().inflate(R.layout.chip, txt_appcompat_to, false);
                    chip.setText(workflowToUserDetailsList.get(k).getUsername());

                    // The tag keeps the user object for the chip. The close handler reads it back
                    // to find the matching list entries by login name.
                    chip.setTag(workflowToUserDetailsList.get(k));
                    txt_appcompat_to.addView(chip);
                    // Closing a chip removes the chip, then every To entry with the same login
                    // name, ignoring case. The null-marker pass keeps the indices stable while
                    // doing so.
                    chip.setOnCloseIconClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            txt_appcompat_to.removeView(chip);

                            WorkflowUserDetails workflowUserDetails=(WorkflowUserDetails)chip.getTag();

                            for(int k=0;k<workflowToUserDetailsList.size();k++)
                            {
                                if(workflowToUserDetailsList.get(k).getLoginName().equalsIgnoreCase(workflowUserDetails.getLoginName()))
                                {
                                    workflowToUserDetailsList.remove(k);
                                    workflowToUserDetailsList.add(k,null);
                                }
                            }

                            while (workflowToUserDetailsList.remove(null));

                        }
                    });
                }
            }
            else
            {
                //If groups are present then fetching the users of the first group
                WorkflowPresenter workflowPresenter=new WorkflowPresenter(this);
                // When the project checkbox preference is set, projectId is passed so the lookup
                // covers only that project. Otherwise the project is passed as null.
                if(sharedpreferences.getBoolean("WorkflowUserSelectionTabProjectCheckbox",false))
                {
                    workflowPresenter.getGroupUsersPre(projectId,Integer.parseInt(workflowTab1List.get(userCount).getLoginName()));
                }else
                {
                    workflowPresenter.getGroupUsersPre(null,Integer.parseInt(workflowTab1List.get(userCount).getLoginName()));
                }

                // The dialog stays up until getUserListResponse has merged the last group or hits
                // an error.
                pd.show();
            }
        }
        // Unlike the To branch, which prunes the existing list, the Cc list is rebuilt from the
        // second returned list with fresh objects. Any earlier Cc user missing from that list
        // drops out. The save step compares by login name, so fresh objects still match the
        // snapshot.
        if(reassignUserFrom.equalsIgnoreCase("userAdditionCc"))
        {
            //Setting cc users from workflowTab2List
            workflowCcUserDetailsList.clear();

            for(int k=0;k<workflowTab2List.size();k++)
            {
                WorkflowUserDetails workflowUserDetails=new WorkflowUserDetails();
                workflowUserDetails.setUsername(workflowTab2List.get(k).getUsername());
                workflowUserDetails.setLoginName(workflowTab2List.get(k).getLoginName());
                workflowUserDetails.setResourceType(1);
                workflowUserDetails.setSequence(null);
                workflowUserDetails.setStageId(preValidatedWorkflowOperationObjectInfos.get(0).getStageId());
                workflowUserDetails.setDocumentId(preValidatedWorkflowOperationObjectInfos.get(0).getObjectId());

                workflowCcUserDetailsList.add(workflowUserDetails);
            }

            //Adding the selected users that are not groups and not yet in the list
            for(int k=0;k<workflowTab1List.size();k++)
            {
                if(!(workflowTab1List.get(k).getUserName().charAt(0)=='+'))
                {
                    int l;
                    for(l=0;l<workflowCcUserDetailsList.size() && !(workflowCcUserDetailsList.get(l).getLoginName().equalsIgnoreCase(workflowTab1List.get(k).getLoginName()));l++);

                    if(l==workflowCcUserDetailsList.size())
                    {
                        WorkflowUserDetails workflowUserDetails=new WorkflowUserDetails();
                        workflowUserDetails.setUsername(workflowTab1List.get(k).getUserName());
                        workflowUserDetails.setLoginName(workflowTab1List.get(k).getLoginName());
                        workflowUserDetails.setResourceType(2);
                        workflowUserDetails.setSequence(null);
                        workflowUserDetails.setStageId(preValidatedWorkflowOperationObjectInfos.get(0).getStageId());
                        workflowUserDetails.setDocumentId(preValidatedWorkflowOperationObjectInfos.get(0).getObjectId());
                        workflowCcUserDetailsList.add(workflowUserDetails);
                    }
                }
            }

            //Keeping only the groups in the list
            for(int k=0;k<workflowTab1List.size();k++)
            {
                if(!(workflowTab1List.get(k).getUserName().charAt(0)=='+'))
                {
                    workflowTab1List.remove(k);
                    workflowTab1List.add(k,null);
                }
            }

            while (workflowTab1List.remove(null));


            //Checking whether the groups have been added or not
            if(workflowTab1List.size()==0)
            {

                //If groups have not been added then setting all the chips from workflowCcUserDetailsList list
                txt_appcompat_cc.removeAllViews();
                for(int k=0;k<workflowCcUserDetailsList.size();k++)
                {
                    Chip chip = (Chip) getLayoutInflater().inflate(R.layout.chip, txt_appcompat_cc, false);
                    chip.setText(workflowCcUserDetailsList.get(k).getUsername());

                    chip.setTag(workflowCcUserDetailsList.get(k));
                    txt_appcompat_cc.addView(chip);
                    chip.setOnCloseIconClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            txt_appcompat_cc.removeView(chip);

                            WorkflowUserDetails workflowUserDetails=(WorkflowUserDetails)chip.getTag();

                            for(int k=0;k<workflowCcUserDetailsList.size();k++)
                            {
                                if(workflowCcUserDetailsList.get(k).getLoginName().equalsIgnoreCase(workflowUserDetails.getLoginName()))
                                {
                                    workflowCcUserDetailsList.remove(k);
                                    workflowCcUserDetailsList.add(k,null);
                                }
                            }

                            while (workflowCcUserDetailsList.remove(null));

                        }
                    });
                }
            }
            else
            {
                //If groups are present then fetching the users of the first group
                WorkflowPresenter workflowPresenter=new WorkflowPresenter(this);
                if(sharedpreferences.getBoolean("WorkflowUserSelectionTabProjectCheckbox",false))
                {
                    workflowPresenter.getGroupUsersPre(projectId,Integer.parseInt(workflowTab1List.get(userCount).getLoginName()));
                }
                else
                {
                    workflowPresenter.getGroupUsersPre(null,Integer.parseInt(workflowTab1List.get(userCount).getLoginName()));
                }

                pd.show();
            }
        }
    }
    /**
     * Registration delivers any pending sticky WorkflowUserTransfer at once. This is how the
     * selection screen's result reaches onEvent when the user comes back.
     */
    @Override
    protected void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
    }

    /**
     * The sticky event is removed before unregistering, so that the same selection is not applied
     * a second time on the next onStart.
     */
    @Override
    protected void onStop() {
        WorkflowUserTransfer workflowUserTransfer=EventBus.getDefault().removeStickyEvent(WorkflowUserTransfer.class);
        if(workflowUserTransfer!=null)
        {
            EventBus.getDefault().removeStickyEvent(workflowUserTransfer);
        }
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    /**
     * A new receiver is created when onPause has cleared the old one. This activity is also set as
     * the application's connectivity listener, so network changes reach
     * onNetworkConnectionChanged.
     */
    protected void onResume() {
        super.onResume();
        try{

            if (connectivityReceiver==null)
            {
                connectivityReceiver = new ConnectivityReceiver();
            }

            // register connection status listener
            MyApplication.getInstance().setConnectivityListener(ReassignActivity.this);

            //For Connection Listener
            IntentFilter filter = new IntentFilter();
            filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
            registerReceiver(connectivityReceiver, filter);

        }catch (Exception e){
            Log.d(TAG, "onResume: ");
        }
    }

    /**
     * Unregisters the receiver and clears the field, so onResume registers a fresh one. An
     * exception from unregisterReceiver is only logged.
     */
    protected void onPause() {
        super.onPause();
        try {
            if (connectivityReceiver!=null)
            {
                unregisterReceiver(connectivityReceiver);
                connectivityReceiver=null;
            }

        } catch (Exception ex) {
            Log.d(TAG, "onPause: ");
        }
    }

    /**
     * Back is ignored while the progress dialog is showing, so the user cannot leave during a
     * request. It is also ignored when offline. The project filter preference is cleared after
     * leaving, so the next use of the selection flow starts with the default of false.
     */
    public void onBackPressed() {

        if (pd.isShowing()) {

        }else {
            // NetWork Checking
            if (commonService.checkConnection()) {

                super.onBackPressed();

                editor = sharedpreferences.edit();
                editor.remove("WorkflowUserSelectionTabProjectCheckbox");
                editor.apply();
                overridePendingTransition(R.anim.exit2, R.anim.enter2);
            }

        }
    }

    /**
     * Opens the list screen that matches the object type, passing the saved folder name, number
     * and criteria id from preferences, and then finishes this screen. Documents and
     * correspondence read the same folder keys, while tasks read the task smart folder keys. A
     * missing correspondence folder name defaults to an empty string rather than null.
     */
    public void backControl() {

        if(objectType == EnumeratorValues.ObjectType.DOCUMENT.getObjectType()){

            int Folder_Number = sharedpreferences.getInt("Folder_Number",-1);
            int Folder_Criteria_id = sharedpreferences.getInt("Folder_Criteria_id",-1);
            String Folder_Name = sharedpreferences.getString("Folder_Name", null);


            Intent intent = new Intent(ReassignActivity.this, DocumentList.class);
            intent.putExtra("Folder_Name", Folder_Name);
            intent.putExtra("Folder_Number", Folder_Number);
            intent.putExtra("Folder_Criteria_id", Folder_Criteria_id);
            startActivity(intent);
            overridePendingTransition(R.anim.exit2,R.anim.enter2);
            finish();

        }if(objectType == EnumeratorValues.ObjectType.TASK.getObjectType()){
            int Folder_Number = sharedpreferences.getInt("TaskSmartFolderID",-1);
            String Folder_Name = sharedpreferences.getString("TaskSmartFolderName", null);
            int Folder_Criteria_id = sharedpreferences.getInt("TaskSmartFolderCriteriaId",-1);


            Intent intent = new Intent(ReassignActivity.this, TaskList.class);
            intent.putExtra("Folder_Name", Folder_Name);
            intent.putExtra("Folder_Number", Folder_Number);
            intent.putExtra("Folder_Criteria_id", Folder_Criteria_id);
            startActivity(intent);
            overridePendingTransition(R.anim.exit2,R.anim.enter2);
            finish();
        }
        if(objectType == EnumeratorValues.ObjectType.CORRESPONDENCE.getObjectType()){
            Intent Correspondence = new Intent(ReassignActivity.this,CorrespondenceList.class);
            int Folder_Number = sharedpreferences.getInt("Folder_Number",-1);
            Correspondence.putExtra("Folder_Name",sharedpreferences.getString("Folder_Name",""));
            Correspondence.putExtra("Folder_Number",Folder_Number);
            Correspondence.putExtra("Folder_Criteria_id",sharedpreferences.getInt("Folder_Criteria_id",-1));
            startActivity(Correspondence);
            overridePendingTransition(R.anim.exit2,R.anim.enter2);
            finish();
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void onClick(View view) {

        switch (view.getId())
        {
            // Both buttons are disabled before leaving, so a second tap cannot start another
            // action while the screen closes.
            case R.id.btn_cancel:
                if (commonService.checkConnection())
                {
                    //Cancel button clicked
                    btn_reassign.setEnabled(false);
                    btn_cancel.setEnabled(false);
                    onBackPressed();
                }
                break;
            // Saving disables both buttons and shows the dialog first, to stop a second
            // submission. Every failure path below, and each error callback, enables them again.
            case R.id.btn_reassign:
                if (commonService.checkConnection())
                {
                    //Save button clicked
                    btn_reassign.setEnabled(false);
                    btn_cancel.setEnabled(false);
                    pd.show();

                    boolean checkSequenceFilledOrNot=true;

                    // On a sequential stage, every current To user must have a sequence. A single
                    // null sequence blocks the save and shows a toast. Cc users are not checked.
                    if(isSequenceStage)
                    {
                        for(int k=0;k<workflowToUserDetailsList.size();k++)
                        {
                            if(workflowToUserDetailsList.get(k).getSequence()==null)
                            {
                                checkSequenceFilledOrNot=false;
                            }
                        }
                    }

                    if(!checkSequenceFilledOrNot)
                    {
                        commonService.showToast(getString(R.string.Str_Sequence_Details_Are_Not_Provided_For_Stage_Resources),ReassignActivity.this);
                        btn_reassign.setEnabled(true);
                        btn_cancel.setEnabled(true);
                        pd.dismiss();
                    }
                    else
                    {
                        // Works out the changes by login name, ignoring case. For example, if the
                        // snapshot holds [A,B] and the current list holds [B,C], then C is added
                        // and A is removed. Users present in both lists produce no request, even
                        // when other fields have changed.
                        List<WorkflowUserDetails> addedToUsersList=new ArrayList<>();
                        List<WorkflowUserDetails> removedToUsersList=new ArrayList<>();
                        List<WorkflowUserDetails> addedCcUsersList=new ArrayList<>();
                        List<WorkflowUserDetails> removedCcUsersList=new ArrayList<>();

                        for(int k=0;k<workflowToUserDetailsList.size();k++)
                        {
                            int l;
                            for(l=0;l<workflowToUserDetailsListLoad.size() && !(workflowToUserDetailsListLoad.get(l).getLoginName().equalsIgnoreCase(workflowToUserDetailsList.get(k).getLoginName()));l++);

                            if(workflowToUserDetailsListLoad.size()==l)
                            {
                                addedToUsersList.add(workflowToUserDetailsList.get(k));
                            }
                        }

                        // Snapshot To users that are no longer in the current list become
                        // removals. The snapshot object, with its loaded sequence, is the one
                        // reported.
                        for(int k=0;k<workflowToUserDetailsListLoad.size();k++)
                        {
                            int l;
                            for(l=0;l<workflowToUserDetailsList.size() && !(workflowToUserDetailsList.get(l).getLoginName().equalsIgnoreCase(workflowToUserDetailsListLoad.get(k).getLoginName()));l++);

                            if(workflowToUserDetailsList.size()==l)
                            {
                                removedToUsersList.add(workflowToUserDetailsListLoad.get(k));
                            }
                        }

                        Log.d(TAG, "onClick: "+addedToUsersList);
                        Log.d(TAG, "onClick: "+removedToUsersList);

                        // Cc additions use the same linear search as the To additions, here
                        // against the Cc snapshot.
                        for(int k=0;k<workflowCcUserDetailsList.size();k++)
                        {
                            int l;
                            for(l=0;l<workflowCcUserDetailsListLoad.size() && !(workflowCcUserDetailsListLoad.get(l).getLoginName().equalsIgnoreCase(workflowCcUserDetailsList.get(k).getLoginName()));l++);

                            if(workflowCcUserDetailsListLoad.size()==l)
                            {
                                addedCcUsersList.add(workflowCcUserDetailsList.get(k));
                            }
                        }

                        // Cc removals are the snapshot entries with no login name match in the
                        // current Cc list.
                        for(int k=0;k<workflowCcUserDetailsListLoad.size();k++)
                        {
                            int l;
                            for(l=0;l<workflowCcUserDetailsList.size() && !(workflowCcUserDetailsList.get(l).getLoginName().equalsIgnoreCase(workflowCcUserDetailsListLoad.get(k).getLoginName()));l++);

                            if(workflowCcUserDetailsList.size()==l)
                            {
                                removedCcUsersList.add(workflowCcUserDetailsListLoad.get(k));
                            }
                        }

                        Log.d(TAG, "onClick: "+addedCcUsersList);
                        Log.d(TAG, "onClick: "+removedCcUsersList);

                        List<ReassignRequestInfo> reassignRequestInfoList=new ArrayList<>();
                        List<ReassignUserInfo> reassignUserInfoList=new ArrayList<>();

                        // Builds one request per object, with process ids counting up from 1. For
                        // three objects, the process ids are 1, 2 and 3, each carrying that
                        // object's run id and stage id.
                        for(int k=0;k<preValidatedWorkflowOperationObjectInfos.size();k++)
                        {
                            ReassignRequestInfo reassignRequestInfo=new ReassignRequestInfo();
                            reassignRequestInfo.setProcessId((k+1));
                            reassignRequestInfo.setRunId(preValidatedWorkflowOperationObjectInfos.get(k).getRunId());
                            reassignRequestInfo.setStageId(preValidatedWorkflowOperationObjectInfos.get(k).getStageId());
                            // A null or empty comment is replaced by the default reassigned
                            // string. Any other text is sent as typed.
                            if(txt_appcompat_reassign_comment.getText()==null)
                            {
                                reassignRequestInfo.setRoutingComments(getString(R.string.Str_User_Reassigned));
                            }
                            else if(txt_appcompat_reassign_comment.getText().toString().equalsIgnoreCase("")) {

                                reassignRequestInfo.setRoutingComments(getString(R.string.Str_User_Reassigned));
                            }
                            else
                            {
                                reassignRequestInfo.setRoutingComments(txt_appcompat_reassign_comment.getText().toString());

                            }
                            reassignRequestInfoList.add(reassignRequestInfo);
                        }

                        // Builds the user changes in this order: added To, added Cc, removed Cc,
                        // removed To. Each uses process id 1 and the routing sub id of element 0.
                        // The resource type is fixed per list, 2 for To and 1 for Cc.
                        for(int k=0;k<addedToUsersList.size();k++)
                        {
                            ReassignUserInfo reassignUserInfo=new ReassignUserInfo();
                            reassignUserInfo.setLoginName(addedToUsersList.get(k).getLoginName());
                            reassignUserInfo.setOperationType(EnumeratorValues.ReassignStageResourceOperationType.Add.getReassignStageResourceOperationType());
                            reassignUserInfo.setResourceType(2);
                            reassignUserInfo.setSequence(addedToUsersList.get(k).getSequence());
                            reassignUserInfo.setRoutingSubId(preValidatedWorkflowOperationObjectInfos.get(0).getRoutingSubId());
                            reassignUserInfo.setProcessId(1);
                            reassignUserInfoList.add(reassignUserInfo);
                        }

                        for(int k=0;k<addedCcUsersList.size();k++)
                        {
                            ReassignUserInfo reassignUserInfo=new ReassignUserInfo();
                            reassignUserInfo.setLoginName(addedCcUsersList.get(k).getLoginName());
                            reassignUserInfo.setOperationType(EnumeratorValues.ReassignStageResourceOperationType.Add.getReassignStageResourceOperationType());
                            reassignUserInfo.setResourceType(1);
                            reassignUserInfo.setSequence(addedCcUsersList.get(k).getSequence());
                            reassignUserInfo.setRoutingSubId(preValidatedWorkflowOperationObjectInfos.get(0).getRoutingSubId());
                            reassignUserInfo.setProcessId(1);
                            reassignUserInfoList.add(reassignUserInfo);
                        }

                        for(int k=0;k<removedCcUsersList.size();k++)
                        {
                            ReassignUserInfo reassignUserInfo=new ReassignUserInfo();
                            reassignUserInfo.setLoginName(removedCcUsersList.get(k).getLoginName());
                            reassignUserInfo.setOperationType(EnumeratorValues.ReassignStageResourceOperationType.Remove.getReassignStageResourceOperationType());
                            reassignUserInfo.setResourceType(1);
                            reassignUserInfo.setSequence(removedCcUsersList.get(k).getSequence());
                            reassignUserInfo.setRoutingSubId(preValidatedWorkflowOperationObjectInfos.get(0).getRoutingSubId());
                            reassignUserInfo.setProcessId(1);
                            reassignUserInfoList.add(reassignUserInfo);
                        }

                        for(int k=0;k<removedToUsersList.size();k++)
                        {
                            ReassignUserInfo reassignUserInfo=new ReassignUserInfo();
                            reassignUserInfo.setLoginName(removedToUsersList.get(k).getLoginName());
                            reassignUserInfo.setOperationType(EnumeratorValues.ReassignStageResourceOperationType.Remove.getReassignStageResourceOperationType());
                            reassignUserInfo.setResourceType(2);
                            reassignUserInfo.setSequence(removedToUsersList.get(k).getSequence());
                            reassignUserInfo.setRoutingSubId(preValidatedWorkflowOperationObjectInfos.get(0).getRoutingSubId());
                            reassignUserInfo.setProcessId(1);
                            reassignUserInfoList.add(reassignUserInfo);
                        }

                        // When no user changed, the server is not asked to reassign. On a
                        // sequential stage, edited sequences may still need to be sent.
                        if(addedToUsersList.size()==0&&addedCcUsersList.size()==0&&removedCcUsersList.size()==0&&removedToUsersList.size()==0)
                        {
                            if(isSequenceStage)
                            {
                                //Sending Update Sequence
                                List<UpdateRoutingDetails> updateRoutingDetailsList=new ArrayList<>();
                                List<UpdateResourceDetails> updateResourceDetailsList=new ArrayList<>();

                                UpdateRoutingDetails updateRoutingDetails=new UpdateRoutingDetails();
                                updateRoutingDetails.setProcessId(1);
                                updateRoutingDetails.setRunId(preValidatedWorkflowOperationObjectInfos.get(0).getRunId());

                                updateRoutingDetailsList.add(updateRoutingDetails);

                                // Starts at 1, then takes the sequence of the last routing detail
                                // whose isActiveUser is 1. For example, routing details with
                                // sequences 1 (inactive) and 2 (active) give an active sequence of
                                // 2. To users with sequences 1, 2 and 3 then send only 2 and 3.
                                int activeSequence=1;

                                for(int k=0;k<wfRoutingDetailsList.size();k++)
                                {

                                    if(wfRoutingDetailsList.get(k).getIsActiveUser()==1)
                                    {
                                        activeSequence=wfRoutingDetailsList.get(k).getSequence();
                                    }
                                }

                                // Unboxing the sequence here cannot meet a null, because the check
                                // above has already confirmed that every To user has one.
                                for(int k=0;k<workflowToUserDetailsList.size();k++){
                                    if(workflowToUserDetailsList.get(k).getSequence()>=activeSequence){

                                        UpdateResourceDetails updateResourceDetails=new UpdateResourceDetails();
                                        updateResourceDetails.setProcessId(1);
                                        updateResourceDetails.setStageId(preValidatedWorkflowOperationObjectInfos.get(0).getStageId());
                                        updateResourceDetails.setLoginName(workflowToUserDetailsList.get(k).getLoginName());
                                        updateResourceDetails.setColumnName("SEQUENCE");
                                        updateResourceDetails.setValue(""+ workflowToUserDetailsList.get(k).getSequence());

                                        updateResourceDetailsList.add(updateResourceDetails);

                                    }
                                }

                                //Updating sequence only if there are resources to update
                                if(updateResourceDetailsList.size()>0){
                                    workflowPresenter=new WorkflowPresenter(this);
                                    workflowPresenter.getUpdateSequence(updateRoutingDetailsList,updateResourceDetailsList,null);
                                }
                                else {
                                    // The success path posts a sticky MessageEvent with the text
                                    // "Reassign" and then leaves. The dialog is dismissed first,
                                    // because onBackPressed ignores the press while the dialog
                                    // shows.
                                    pd.dismiss();
                                    commonService.showToast(getString(R.string.Str_Resource_Has_Been_ReAssigned_Successfully), ReassignActivity.this);
                                    EventBus.getDefault().postSticky(new MessageEvent("Reassign"));
                                    onBackPressed();
                                }
                            }
                            else
                            {
                                pd.dismiss();
                                commonService.showToast(getString(R.string.Str_Resource_Has_Been_ReAssigned_Successfully),ReassignActivity.this);
                                EventBus.getDefault().postSticky(new MessageEvent("Reassign"));
                                onBackPressed();
                            }
                        }
                        else
                        {
                            // Correspondence is sent with the DOCUMENT object type, which matches
                            // how its stage resources were requested. The buttons stay disabled
                            // until getSaveReassignResponse or its error callback.
                            WorkflowPresenter workflowPresenter=new WorkflowPresenter(this);
                            if(objectType==EnumeratorValues.ObjectType.DOCUMENT.getObjectType())
                            {
                                workflowPresenter.saveReassign(EnumeratorValues.ObjectType.DOCUMENT.getObjectType(),reassignRequestInfoList,reassignUserInfoList);
                            }
                            if(objectType==EnumeratorValues.ObjectType.TASK.getObjectType())
                            {
                                workflowPresenter.saveReassign(EnumeratorValues.ObjectType.TASK.getObjectType(),reassignRequestInfoList,reassignUserInfoList);
                            }
                            if(objectType==EnumeratorValues.ObjectType.CORRESPONDENCE.getObjectType())
                            {
                                workflowPresenter.saveReassign(EnumeratorValues.ObjectType.DOCUMENT.getObjectType(),reassignRequestInfoList,reassignUserInfoList);
                            }

                        }
                    }

                }
                break;
            // Opens the selection screen for Cc. The current Cc users are copied into a new list,
            // and that copy is placed in both tab classes' static fields. reassignUserFrom is set
            // first so that onEvent knows which list the result belongs to.
            case R.id.text_cc:
            case R.id.img_user_addition_cc:
                //On click for user addition in cc tab
                if (commonService.checkConnection())
                {
                    ArrayList<WorkflowUserDetails> workflowUserDetails=new ArrayList<>();
                    workflowUserDetails.addAll(workflowCcUserDetailsList);

                    reassignUserFrom="userAdditionCc";

                    Intent intent=new Intent(ReassignActivity.this,UserSelectionWorkflow.class);
                    intent.putExtra("OrderId",projectId);
                    intent.putExtra("From","Cc");
                    intent.putExtra("PageFrom","Reassign");
                    Bundle bundle=new Bundle();
                    bundle.putSerializable("PreValidatedWorkflowOperationObjectInfo",preValidatedWorkflowOperationObjectInfos);
                    intent.putExtras(bundle);
                    WorkflowTab1.workflowUserDetailsList=workflowUserDetails;
                    WorkflowTab2.workflowUserDetailsList=workflowUserDetails;
                    startActivity(intent);
                    overridePendingTransition(R.anim.enter,R.anim.exit);
                }
                break;
            // The To version of the selection launch. It differs from the Cc case only in the From
            // extra, the source list copied, and the target name stored in reassignUserFrom.
            case R.id.text_to:
            case R.id.img_user_addition_to:
                if (commonService.checkConnection())
                {
                    ArrayList<WorkflowUserDetails> workflowUserDetails=new ArrayList<>();
                    workflowUserDetails.addAll(workflowToUserDetailsList);

                    reassignUserFrom="userAdditionTo";

                    Intent intent=new Intent(ReassignActivity.this,UserSelectionWorkflow.class);
                    intent.putExtra("OrderId",projectId);
                    intent.putExtra("From","To");
                    intent.putExtra("PageFrom","Reassign");
                    Bundle bundle=new Bundle();
                    bundle.putSerializable("PreValidatedWorkflowOperationObjectInfo",preValidatedWorkflowOperationObjectInfos);
                    intent.putExtras(bundle);
                    WorkflowTab1.workflowUserDetailsList=workflowUserDetails;
                    WorkflowTab2.workflowUserDetailsList=workflowUserDetails;
                    startActivity(intent);
                    overridePendingTransition(R.anim.enter,R.anim.exit);
                }
                break;
            // A tap anywhere on the row flips the checkbox, but only while online.
            case R.id.linear_check_filter_resource_based_project:
                if (commonService.checkConnection())
                {
                    if (check_filter_resource_based_project.isChecked())
                    {
                        check_filter_resource_based_project.setChecked(false);
                    } else {
                        check_filter_resource_based_project.setChecked(true);
                    }
                }
                break;
            // Before the dialog opens, any To user without a sequence takes the sequence of the
            // snapshot entry with the same login name. Newly added users have no snapshot entry
            // and stay null for the dialog to fill.
            case R.id.text_sequence:

                for(int k=0;k<workflowToUserDetailsList.size();k++)
                {
                    for (int l=0;l<workflowToUserDetailsListLoad.size();l++)
                    {
                        if(workflowToUserDetailsList.get(k).getLoginName().equalsIgnoreCase(workflowToUserDetailsListLoad.get(l).getLoginName()) && workflowToUserDetailsList.get(k).getSequence()==null)
                        {
                            workflowToUserDetailsList.get(k).setSequence(workflowToUserDetailsListLoad.get(l).getSequence());
                        }
                    }
                }

                // The dialog receives the live To list and the routing details. It cannot be
                // cancelled by back or by touching outside, so it closes only through its
                // listener.
                SequenceNumberDialog sequenceNumberDialog=new SequenceNumberDialog(this,workflowToUserDetailsList,wfRoutingDetailsList);
                sequenceNumberDialog.show();
                sequenceNumberDialog.setCancelable(false);
                sequenceNumberDialog.setCanceledOnTouchOutside(false);
                // The label is disabled while the dialog is open, so a second dialog cannot be
                // started. Both listener paths enable it again.
                text_sequence.setEnabled(false);
                sequenceNumberDialog.setBypassDialogListener(new SequenceDialogListener() {

                    @Override
                    public void sequenceDiloagValue(List<WorkflowUserDetails> workflowUserDetails) {

                        text_sequence.setEnabled(true);

                        if(getCurrentFocus()!=null)
                        {
                            InputMethodManager inputManager = (InputMethodManager)
                                    ReassignActivity.this.getSystemService(Context.INPUT_METHOD_SERVICE);

                            inputManager.hideSoftInputFromWindow(ReassignActivity.this.getCurrentFocus().getWindowToken(),InputMethodManager.HIDE_NOT_ALWAYS);
                        }
                        workflowToUserDetailsList.clear();
                        workflowToUserDetailsList.addAll(workflowUserDetails);

                    }

                    @Override
                    public void sequenceDialogCancel() {

                        text_sequence.setEnabled(true);

                    }
                });
                break;
        }

    }

    /**
     * This is the second step of the load chain. On success, it shows the team name from the
     * response and requests the team's stage properties with the "reassign" argument. On error, it
     * only dismisses the dialog, and the content stays hidden.
     */
    @Override
    public void getWorkFlowTeamResponse(WorkflowTeamResponse workflowTeamResponse) {
        try {

            if(commonService.showError(workflowTeamResponse.getErrorMsg(),ReassignActivity.this))
            {
                //Setting workflow_name
                workflow_name.setText(workflowTeamResponse.getWorkflowTeamList().get(0).getWorkflowTeamName());
                //After getting workflow team details fetching workflow team property details
                workflowPresenter=new WorkflowPresenter(this);
                workflowPresenter.sendGetWorkflowTeamPre(preValidatedWorkflowOperationObjectInfos.get(0).getStageId(), preValidatedWorkflowOperationObjectInfos.get(0).getWorkflowTeamId(),"reassign",null);
            }else {
                pd.dismiss();
            }
        }catch (Exception ex)
        {
            pd.dismiss();
            Log.d(TAG, "getWorkFlowTeamResponse: ");
        }
    }

    /**
     * The chain stops here. Only the dialog is dismissed, so the screen stays without content
     * until a reconnect restarts the load.
     */
    @Override
    public void getWorkflowTeamError(String errorMessage) {
        try {
            pd.dismiss();
        } catch (Exception e) {
            Log.d(TAG, "getWorkflowTeamError: "+e.getMessage());
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void getWorkflowTeamStagePropertiesResponse(WFTeamStagePropertiesResponse wfTeamStagePropertiesResponse) {
        try {

            if(commonService.showError(wfTeamStagePropertiesResponse.getErrorMsg(),ReassignActivity.this))
            {
                //Checking whether the stage is sequencial or not

                if(wfTeamStagePropertiesResponse.getWFTeamStageProperties().get(0).getApprovalOfStage()==2)
                {
                    isSequenceStage=true;
                    text_sequence.setVisibility(View.VISIBLE);
                    text_sequence.setOnClickListener(this);
                }

                //Fetching workflow resource details after workflow team stage properties have been fetched
                List<StageResourceDetailsBulkCriteria> stageResourceDetailsBulkCriteriaList=new ArrayList<>();

                // Builds one criteria entry per object, with process ids counting up from 1. Each
                // entry uses the stage id from the properties response rather than the stage id of
                // the object.
                for(int k=0;k<preValidatedWorkflowOperationObjectInfos.size();k++)
                {
                    StageResourceDetailsBulkCriteria stageResourceDetailsBulkCriteria=new StageResourceDetailsBulkCriteria();
                    stageResourceDetailsBulkCriteria.setObjectId(preValidatedWorkflowOperationObjectInfos.get(k).getObjectId());

                    // Correspondence is requested as the DOCUMENT object type, and tasks as TASK.
                    // An unmatched object type leaves the criteria's type unset.
                    if(objectType==EnumeratorValues.ObjectType.DOCUMENT.getObjectType())
                    {
                        stageResourceDetailsBulkCriteria.setObjectType(EnumeratorValues.ObjectType.DOCUMENT.getObjectType());
                    }
                    if(objectType==EnumeratorValues.ObjectType.TASK.getObjectType())
                    {
                        stageResourceDetailsBulkCriteria.setObjectType(EnumeratorValues.ObjectType.TASK.getObjectType());
                    }
                    if(objectType==EnumeratorValues.ObjectType.CORRESPONDENCE.getObjectType())
                    {
                        stageResourceDetailsBulkCriteria.setObjectType(EnumeratorValues.ObjectType.DOCUMENT.getObjectType());
                    }
                    stageResourceDetailsBulkCriteria.setProcessId(k+1);
                    stageResourceDetailsBulkCriteria.setStageID(wfTeamStagePropertiesResponse.getWFTeamStageProperties().get(0).getStageId());
                    stageResourceDetailsBulkCriteriaList.add(stageResourceDetailsBulkCriteria);
                }

                //Send get workflow resource
                workflowPresenter=new WorkflowPresenter(this);

                // The same type mapping decides which call is made. When no branch matches, no
                // resource request is sent and the dialog keeps showing.
                if(objectType==EnumeratorValues.ObjectType.DOCUMENT.getObjectType())
                {
                    workflowPresenter.getNewWorkflowResourcePre(stageResourceDetailsBulkCriteriaList,preValidatedWorkflowOperationObjectInfos,EnumeratorValues.ObjectType.DOCUMENT.getObjectType(),this,"");
                }
                else if(objectType==EnumeratorValues.ObjectType.TASK.getObjectType())
                {
                    workflowPresenter.getNewWorkflowResourcePre(stageResourceDetailsBulkCriteriaList,preValidatedWorkflowOperationObjectInfos,EnumeratorValues.ObjectType.TASK.getObjectType(),this,"");
                }
                else if(objectType==EnumeratorValues.ObjectType.CORRESPONDENCE.getObjectType())
                {
                    workflowPresenter.getNewWorkflowResourcePre(stageResourceDetailsBulkCriteriaList,preValidatedWorkflowOperationObjectInfos,EnumeratorValues.ObjectType.DOCUMENT.getObjectType(),this,"");
                }


            }
            else {
                pd.dismiss();
            }
        }
        catch (Exception ex)
        {
            pd.dismiss();
            Log.d(TAG, "getWorkflowTeamStagePropertiesResponse: ");
        }
    }

    @Override
    public void getWorkflowTeamStagePropertiesResponseError(String errorMessage) {
        try {
            pd.dismiss();
        } catch (Exception e) {
            Log.d(TAG, "getWorkflowTeamStagePropertiesResponseError: ");
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void getWorkflowResourceResponse(WFStageResourceDetailsBulkResponse wfStageResourceDetailsBulkResponse)
    {
        try {

            pd.dismiss();
            if(commonService.showError(wfStageResourceDetailsBulkResponse.getErrorMsg(),ReassignActivity.this))
            {
                //Setting users based on to and cc resource type
                workflowToUserDetailsList.clear();
                workflowCcUserDetailsList.clear();
                workflowToUserDetailsListLoad.clear();
                workflowCcUserDetailsListLoad.clear();
                txt_appcompat_to.removeAllViews();
                txt_appcompat_cc.removeAllViews();

                for(int k=0;k<wfStageResourceDetailsBulkResponse.getStageResourceDetailsBulk().size();k++)
                {
                    // Rows with resource type 2 go to To, and rows with type 1 go to Cc. Rows with
                    // any other type are skipped.
                    if(wfStageResourceDetailsBulkResponse.getStageResourceDetailsBulk().get(k).getResourceType()==2)
                    {
                        WorkflowUserDetails workflowUserDetails=new WorkflowUserDetails();
                        workflowUserDetails.setUsername(wfStageResourceDetailsBulkResponse.getStageResourceDetailsBulk().get(k).getUserName());
                        workflowUserDetails.setLoginName(wfStageResourceDetailsBulkResponse.getStageResourceDetailsBulk().get(k).getLoginName());
                        workflowUserDetails.setResourceType(wfStageResourceDetailsBulkResponse.getStageResourceDetailsBulk().get(k).getResourceType());
                        // A To sequence of 0 is stored as null, meaning no sequence. On a
                        // sequential stage, this is what makes the save check demand one. Cc rows
                        // keep the raw value.
                        if(wfStageResourceDetailsBulkResponse.getStageResourceDetailsBulk().get(k).getSequence()==0){
                            workflowUserDetails.setSequence(null);
                        }
                        else {
                            workflowUserDetails.setSequence(wfStageResourceDetailsBulkResponse.getStageResourceDetailsBulk().get(k).getSequence());
                        }
                        // Every user takes the stage id of the first row, while the object id
                        // comes from each user's own row.
                        workflowUserDetails.setStageId(wfStageResourceDetailsBulkResponse.getStageResourceDetailsBulk().get(0).getStageID());
                        workflowUserDetails.setDocumentId(wfStageResourceDetailsBulkResponse.getStageResourceDetailsBulk().get(k).getObjectID());
                        // The same object is added to both the current list and the snapshot. This
                        // shared reference is what lets removals be detected by login name later.
                        workflowToUserDetailsList.add(workflowUserDetails);
                        workflowToUserDetailsListLoad.add(workflowUserDetails);
                    }
                    if(wfStageResourceDetailsBulkResponse.getStageResourceDetailsBulk().get(k).getResourceType()==1)
                    {
                        WorkflowUserDetails workflowUserDetails=new WorkflowUserDetails();
                        workflowUserDetails.setUsername(wfStageResourceDetailsBulkResponse.getStageResourceDetailsBulk().get(k).getUserName());
                        workflowUserDetails.setLoginName(wfStageResourceDetailsBulkResponse.getStageResourceDetailsBulk().get(k).getLoginName());
                        workflowUserDetails.setResourceType(wfStageResourceDetailsBulkResponse.getStageResourceDetailsBulk().get(k).getResourceType());
                        workflowUserDetails.setSequence(wfStageResourceDetailsBulkResponse.getStageResourceDetailsBulk().get(k).getSequence());
                        workflowUserDetails.setStageId(wfStageResourceDetailsBulkResponse.getStageResourceDetailsBulk().get(0).getStageID());
                        workflowUserDetails.setDocumentId(wfStageResourceDetailsBulkResponse.getStageResourceDetailsBulk().get(k).getObjectID());
                        workflowCcUserDetailsList.add(workflowUserDetails);
                        workflowCcUserDetailsListLoad.add(workflowUserDetails);
                    }
                }

                //Looping through to and cc to set them in chips
                for(int k=0;k<workflowToUserDetailsList.size();k++)
                {

                    Chip chip = (Chip) getLayoutInflater().inflate(R.layout.chip, txt_appcompat_to, false);
                    chip.setText(workflowToUserDetailsList.get(k).getUsername());

                    chip.setTag(workflowToUserDetailsList.get(k));
                    txt_appcompat_to.addView(chip);
                    chip.setOnCloseIconClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            txt_appcompat_to.removeView(chip);

                            WorkflowUserDetails workflowUserDetails=(WorkflowUserDetails)chip.getTag();

                            for(int k=0;k<workflowToUserDetailsList.size();k++)
                            {
                                if(workflowToUserDetailsList.get(k).getLoginName().equalsIgnoreCase(workflowUserDetails.getLoginName()))
                                {
                                    workflowToUserDetailsList.remove(k);
                                    workflowToUserDetailsList.add(k,null);
                                }
                            }

                            while (workflowToUserDetailsList.remove(null));
                        }
                    });
                }

                // Draws the Cc chips in the same way. Removing a chip removes the user from the
                // current Cc list only.
                for(int k=0;k<workflowCcUserDetailsList.size();k++)
                {

                    Chip chip = (Chip) getLayoutInflater().inflate(R.layout.chip, txt_appcompat_to, false);
                    chip.setText(workflowCcUserDetailsList.get(k).getUsername());

                    chip.setTag(workflowCcUserDetailsList.get(k));
                    txt_appcompat_cc.addView(chip);
                    chip.setOnCloseIconClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            txt_appcompat_cc.removeView(chip);

                            WorkflowUserDetails workflowUserDetails=(WorkflowUserDetails)chip.getTag();

                            for(int k=0;k<workflowCcUserDetailsList.size();k++)
                            {
                                if(workflowCcUserDetailsList.get(k).getLoginName().equalsIgnoreCase(workflowUserDetails.getLoginName()))
                                {
                                    workflowCcUserDetailsList.remove(k);
                                    workflowCcUserDetailsList.add(k,null);
                                }
                            }

                            while (workflowCcUserDetailsList.remove(null));

                        }
                    });
                }

                //Api to get workflow routing details
                List<SelectedObjects> selectedObjectsList=new ArrayList<>();

                SelectedObjects selectedObjects=new SelectedObjects();

                selectedObjects.setObjectId(preValidatedWorkflowOperationObjectInfos.get(0).getObjectId());
                selectedObjects.setRoutingId(preValidatedWorkflowOperationObjectInfos.get(0).getRoutingId());
                selectedObjects.setRunId(preValidatedWorkflowOperationObjectInfos.get(0).getRunId());


                selectedObjectsList.add(selectedObjects);

                workflowPresenter=new WorkflowPresenter(this);
                workflowPresenter.getWorkflowRoutingDetailsData(projectId,objectType,selectedObjectsList);


            }

        } catch (Exception ex) {
            Log.d(TAG, "getWorkflowResourceResponse: "+ex.getMessage());
        }

    }

    @Override
    public void getWorkflowResourceResponseError(String errorMessage) {
        try {
            pd.dismiss();
        } catch (Exception e) {
            Log.d(TAG, "getWorkflowResourceResponseError: "+e.getMessage());
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void getUserListResponse(UserListResponse userListResponse) {
        try {

            if(commonService.showError(userListResponse.getErrorMsg(),ReassignActivity.this))
            {
                // The counter is advanced before the check below, so it becomes the index of the
                // next group. For three groups, onEvent asks for index 0, and the responses raise
                // the counter to 1, 2 and 3. The third response finishes the expansion.
                userCount=userCount+1;

                //User list has been fetched for groups selected
                for(int k=0;k<userListResponse.getUserListResponseCollection().size();k++)
                {

                    if(reassignUserFrom.equalsIgnoreCase("userAdditionTo"))
                    {
                        int l;
                        for(l=0;l<workflowToUserDetailsList.size() && !(workflowToUserDetailsList.get(l).getLoginName().equalsIgnoreCase(userListResponse.getUserListResponseCollection().get(k).getLoginName()));l++);

                        if(l==workflowToUserDetailsList.size())
                        {
                            WorkflowUserDetails workflowUserDetails=new WorkflowUserDetails();
                            workflowUserDetails.setUsername(userListResponse.getUserListResponseCollection().get(k).getUserName());
                            workflowUserDetails.setLoginName(userListResponse.getUserListResponseCollection().get(k).getLoginName());
                            workflowUserDetails.setResourceType(2);
                            workflowUserDetails.setSequence(null);
                            workflowUserDetails.setStageId(preValidatedWorkflowOperationObjectInfos.get(0).getStageId());
                            workflowUserDetails.setDocumentId(preValidatedWorkflowOperationObjectInfos.get(0).getObjectId());
                            workflowUserDetails.setNewlyAdded(1);
                            workflowToUserDetailsList.add(workflowUserDetails);
                        }
                    }
                    if(reassignUserFrom.equalsIgnoreCase("userAdditionCc"))
                    {
                        int l;
                        for(l=0;l<workflowCcUserDetailsList.size() && !(workflowCcUserDetailsList.get(l).getLoginName().equalsIgnoreCase(userListResponse.getUserListResponseCollection().get(k).getLoginName()));l++);

                        if(l==workflowCcUserDetailsList.size())
                        {
                            WorkflowUserDetails workflowUserDetails=new WorkflowUserDetails();
                            workflowUserDetails.setUsername(userListResponse.getUserListResponseCollection().get(k).getUserName());
                            workflowUserDetails.setLoginName(userListResponse.getUserListResponseCollection().get(k).getLoginName());
                            workflowUserDetails.setResourceType(1);
                            workflowUserDetails.setSequence(null);
                            workflowUserDetails.setStageId(preValidatedWorkflowOperationObjectInfos.get(0).getStageId());
                            workflowUserDetails.setDocumentId(preValidatedWorkflowOperationObjectInfos.get(0).getObjectId());
                            workflowCcUserDetailsList.add(workflowUserDetails);
                        }
                    }
                }

                // While groups remain, the next group's members are requested with the same
                // project filter rule. The dialog is shown again for that request.
                if(userCount<workflowTab1List.size())
                {
                    WorkflowPresenter workflowPresenter=new WorkflowPresenter(this);
                    if(sharedpreferences.getBoolean("WorkflowUserSelectionTabProjectCheckbox",false))
                    {
                            workflowPresenter.getGroupUsersPre(projectId,Integer.parseInt(workflowTab1List.get(userCount).getLoginName()));
                    }
                    else
                    {
                        workflowPresenter.getGroupUsersPre(null,Integer.parseInt(workflowTab1List.get(userCount).getLoginName()));
                    }

                    pd.show();
                }else {

                    Log.d(TAG, "getUserListResponse: "+workflowToUserDetailsList);
                    Log.d(TAG, "getUserListResponse: "+workflowCcUserDetailsList);

                    // Both chip groups are redrawn, because the members may have been merged into
                    // either list.
                    txt_appcompat_to.removeAllViews();
                    txt_appcompat_cc.removeAllViews();

                    for(int k=0;k<workflowToUserDetailsList.size();k++)
                    {
                        Chip chip = (Chip) getLayoutInflater().inflate(R.layout.chip, txt_appcompat_to, false);
                        chip.setText(workflowToUserDetailsList.get(k).getUsername());

                        chip.setTag(workflowToUserDetailsList.get(k));
                        txt_appcompat_to.addView(chip);
                        chip.setOnCloseIconClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                txt_appcompat_to.removeView(chip);

                                WorkflowUserDetails workflowUserDetails=(WorkflowUserDetails)chip.getTag();

                                for(int k=0;k<workflowToUserDetailsList.size();k++)
                                {
                                    if(workflowToUserDetailsList.get(k).getLoginName().equalsIgnoreCase(workflowUserDetails.getLoginName()))
                                    {
                                        workflowToUserDetailsList.remove(k);
                                        workflowToUserDetailsList.add(k,null);
                                    }
                                }

                                while (workflowToUserDetailsList.remove(null));

                            }
                        });
                    }

                    for(int k=0;k<workflowCcUserDetailsList.size();k++)
                    {
                        Chip chip = (Chip) getLayoutInflater().inflate(R.layout.chip, txt_appcompat_cc, false);
                        chip.setText(workflowCcUserDetailsList.get(k).getUsername());

                        chip.setTag(workflowCcUserDetailsList.get(k));
                        txt_appcompat_cc.addView(chip);
                        chip.setOnCloseIconClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                txt_appcompat_cc.removeView(chip);

                                WorkflowUserDetails workflowUserDetails=(WorkflowUserDetails)chip.getTag();

                                for(int k=0;k<workflowCcUserDetailsList.size();k++)
                                {
                                    if(workflowCcUserDetailsList.get(k).getLoginName().equalsIgnoreCase(workflowUserDetails.getLoginName()))
                                    {
                                        workflowCcUserDetailsList.remove(k);
                                        workflowCcUserDetailsList.add(k,null);
                                    }
                                }

                                while (workflowCcUserDetailsList.remove(null));

                            }
                        });
                    }

                    // The dialog is dismissed only after the last group, so it spans the whole run
                    // of group requests.
                    pd.dismiss();
                }

            }
            else
            {
                // On an error response, the expansion stops. Members merged from earlier groups
                // stay in the list, but the chips are not redrawn to show them.
                pd.dismiss();
            }

        }

        catch (Exception e)
        {

            pd.dismiss();
            Log.d(TAG, "getUserListResponse: "+e.getMessage());
        }
    }

    @Override
    public void getUserListResponseError(String errorMessage) {
try{
    pd.dismiss();
        } catch (Exception e) {
            Log.d(TAG, "getUserListResponseError: "+e.getMessage());
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void getSaveReassignResponse(ReassignResponse reassignResponse) {
        try {
            if(commonService.showError(reassignResponse.getErrorMsg(),ReassignActivity.this))
            {
                if(isSequenceStage)
                {
                    //Sending Update Sequence
                    List<UpdateRoutingDetails> updateRoutingDetailsList=new ArrayList<>();
                    List<UpdateResourceDetails> updateResourceDetailsList=new ArrayList<>();

                    UpdateRoutingDetails updateRoutingDetails=new UpdateRoutingDetails();
                    updateRoutingDetails.setProcessId(1);
                    updateRoutingDetails.setRunId(preValidatedWorkflowOperationObjectInfos.get(0).getRunId());

                    updateRoutingDetailsList.add(updateRoutingDetails);

                    // Finds the active sequence in the same way as the no-change path in onClick.
                    // The rule is the last routing detail whose isActiveUser is 1, with a default
                    // of 1.
                    int activeSequence=1;

                    for(int k=0;k<wfRoutingDetailsList.size();k++)
                    {

                        if(wfRoutingDetailsList.get(k).getIsActiveUser()==1)
                        {
                            activeSequence=wfRoutingDetailsList.get(k).getSequence();
                        }
                    }

                    for(int k=0;k<workflowToUserDetailsList.size();k++){
                        if(workflowToUserDetailsList.get(k).getSequence()>=activeSequence){

                            UpdateResourceDetails updateResourceDetails=new UpdateResourceDetails();
                            updateResourceDetails.setProcessId(1);
                            updateResourceDetails.setStageId(preValidatedWorkflowOperationObjectInfos.get(0).getStageId());
                            updateResourceDetails.setLoginName(workflowToUserDetailsList.get(k).getLoginName());
                            updateResourceDetails.setColumnName("SEQUENCE");
                            updateResourceDetails.setValue(""+ workflowToUserDetailsList.get(k).getSequence());

                            updateResourceDetailsList.add(updateResourceDetails);

                        }
                    }

                    // The update is sent with whichever To rows reach the active sequence.
                    workflowPresenter=new WorkflowPresenter(this);
                    workflowPresenter.getUpdateSequence(updateRoutingDetailsList,updateResourceDetailsList,null);
                }
                else
                {
                    btn_reassign.setEnabled(true);
                    btn_cancel.setEnabled(true);
                    pd.dismiss();
                    commonService.showToast(getString(R.string.Str_Resource_Has_Been_ReAssigned_Successfully),ReassignActivity.this);
                    EventBus.getDefault().postSticky(new MessageEvent("Reassign"));
                    onBackPressed();
                }

            }
            else
            {
                // A rejected save enables both buttons again and dismisses the dialog, so the user
                // can edit and try again.
                btn_reassign.setEnabled(true);
                btn_cancel.setEnabled(true);
                pd.dismiss();
            }
        } catch (Exception e) {
            Log.d(TAG, "getSaveReassignResponse: "+e.getMessage());
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void getSaveReassignResponseError(String errorMessage) {
        try {
            btn_reassign.setEnabled(true);
            btn_cancel.setEnabled(true);
            pd.dismiss();
        } catch (Exception e) {
            Log.d(TAG, "getSaveReassignResponseError: "+e.getMessage());
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void getRoutingDetailsResponse(RoutingDetailsResponse routingDetailsResponse) {
        try {
            pd.dismiss();
            if(commonService.showError(routingDetailsResponse.getErrorMsg(),this))
            {
                scroll_reassign.setVisibility(View.VISIBLE);
                linear_button.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            Log.d(TAG, "getRoutingDetailsResponse: "+e.getMessage());
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void getRoutingDetailsResponseError(String errorMessage) {
        try {
            pd.dismiss();
        } catch (Exception e) {
            Log.d(TAG, "getRoutingDetailsResponseError: "+e.getMessage());
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void getUpdateSequenceResponse(UpdateRoutingDetailsResponse updateRoutingDetailsResponse) {
        try {
            pd.dismiss();
            if(commonService.showError(updateRoutingDetailsResponse.getErrorMsg(),ReassignActivity.this))
            {
                btn_reassign.setEnabled(true);
                btn_cancel.setEnabled(true);
                commonService.showToast(getString(R.string.Str_Resource_Has_Been_ReAssigned_Successfully),ReassignActivity.this);
                EventBus.getDefault().postSticky(new MessageEvent("Reassign"));
                onBackPressed();
            }
            else
            {
                btn_reassign.setEnabled(true);
                btn_cancel.setEnabled(true);
            }
        } catch (Exception e) {
            Log.d(TAG, "getUpdateSequenceResponse: "+e.getMessage());
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void getUpdateSequenceResponseError(String errorMessage) {
        try {
            btn_reassign.setEnabled(true);
            btn_cancel.setEnabled(true);
            pd.dismiss();
        } catch (Exception e) {
            Log.d(TAG, "getUpdateSequenceResponseError: "+e.getMessage());
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void getWorkflowRoutingDetailsResponse(WFRoutingDetailsResponse wfRoutingDetailsResponse) {
        try {
            pd.dismiss();
            if(commonService.showError(wfRoutingDetailsResponse.getErrorMsg(),ReassignActivity.this))
            {
                scroll_reassign.setVisibility(View.VISIBLE);
                linear_button.setVisibility(View.VISIBLE);
                wfRoutingDetailsList=wfRoutingDetailsResponse.getWfRoutingDetails();
                if(wfRoutingDetailsList==null){
                    wfRoutingDetailsList=new ArrayList<>();
                }

            }
        } catch (Exception e) {
            Log.d(TAG, "getWorkflowRoutingDetailsResponse: "+e.getMessage());
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void getWorkflowRoutingDetailsResponseError(String errorMessage) {
        try {
            pd.dismiss();
        } catch (Exception e) {
            Log.d(TAG, "getWorkflowRoutingDetailsResponseError: "+e.getMessage());
        }
    }


    // Callback will be called when there is change
    // in network connection
    @Override
    public void onNetworkConnectionChanged(boolean isConnected) {

        showSnack(isConnected);

    }



    // Showing the status in Snackbar
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    private void showSnack(boolean isConnected) {
        try {

            String message;
            int color;
            if (isConnected) {

                // Content and buttons that are both invisible mean the load chain has not
                // finished, so the dialog is shown ahead of the reload started further down.
                if (scroll_reassign.getVisibility()==View.INVISIBLE && linear_button.getVisibility()==View.INVISIBLE)
                {
                    pd.show();
                }

                message = getString(R.string.Str_Connected_To_Internet);
                color = getResources().getColor(R.color.white_new);

            } else {
                pd.dismiss();

                message = getString(R.string.Str_No_Internet_Connection);
                color = getResources().getColor(R.color.red);

            }

            // Each disconnect creates a new snackbar and stores it, replacing the reference to the
            // previous one. The text view inside it is kept for recolouring on reconnect.
            if (!isConnected) {

                snackbar = Snackbar.make(findViewById(R.id.constraint_reassign), message, Snackbar.LENGTH_INDEFINITE);
                View sbView = snackbar.getView();
                textViewSnackBar = sbView.findViewById(R.id.snackbar_text);
                textViewSnackBar.setTextColor(color);
                snackbar.show();
            } else {


                // A reconnect changes the display only after an earlier disconnect notice created
                // a snackbar. Without one, this branch does nothing.
                if (snackbar != null) {
                    snackbar.setText(message);
                    textViewSnackBar.setTextColor(color);
                    // The snackbar is copied into a final local variable so the background thread
                    // dismisses the bar present at this moment, even if the field is replaced
                    // later.
                    final Snackbar connectedBar = snackbar;
                    new Thread() {
                        public void run() {
                            try {
                                // The thread waits 1000 ms so that the connected message stays
                                // visible briefly before the bar is dismissed.
                                sleep(1000);

                                connectedBar.dismiss();

                                // Restarts the load chain from the workflow team request only
                                // while the content and buttons are still invisible. Once loaded,
                                // a reconnect does not reload the screen.
                                if (scroll_reassign.getVisibility()==View.INVISIBLE && linear_button.getVisibility()==View.INVISIBLE)
                                {

                                    //Fetching workflow team details again after reconnecting
                                    workflowPresenter=new WorkflowPresenter(ReassignActivity.this);
                                    workflowPresenter.getWorkFlowTeamPre(preValidatedWorkflowOperationObjectInfos.get(0).getWorkflowTeamId(),preValidatedWorkflowOperationObjectInfos.get(0).getObjectId(),objectType);
                                    pd.show();
                                }


                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }.start();
                }
            }
        } catch (Exception e) {
            Log.d("e", e.toString());
        }
    }
}
