/*
 * Lets the user send one or more pre-validated workflow objects (document, correspondence or task)
 * onward to picked recipients. The user can set a subject, an editable HTML message, optional
 * alert and due dates and a progress-blocking choice. At start WorkflowPresenter loads the
 * configured routing message, which is shown inside a contenteditable div in a WebView. Recipients
 * arrive as sticky EventBus events from the user-selection and can-forward screens, and user
 * groups are expanded into members by chained requests, one group at a time. Pressing Forward runs
 * a callback chain: mail content, routing message again, the edited HTML read back from the
 * WebView, web-link configuration, then generateMailBody, which builds the mail and sends the
 * document or task forward request. The field forwardedMessageCalledFrom tells the shared
 * routing-message callback which path a reply belongs to, and the progress dialog pd stays up
 * across each chain and blocks back navigation while it shows.
 */
package com.app.wrench.smartprojectipms;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.app.wrench.smartprojectipms.Enumeratorhandler.EnumeratorValues;
import com.app.wrench.smartprojectipms.Tabs_Workflow.WorkflowTab1;
import com.app.wrench.smartprojectipms.Tabs_Workflow.WorkflowTab2;
import com.app.wrench.smartprojectipms.customDataClasses.DocTaskStatus;
import com.app.wrench.smartprojectipms.customDataClasses.ForwardPage.ForwardPageProgress;
import com.app.wrench.smartprojectipms.customDataClasses.WorkflowUserDetails;
import com.app.wrench.smartprojectipms.event.ForwardUserTransfer;
import com.app.wrench.smartprojectipms.event.WorkflowUserTransfer;
import com.app.wrench.smartprojectipms.interfaces.SnagPriorityListener;
import com.app.wrench.smartprojectipms.model.Documents.SelectedObjects;
import com.app.wrench.smartprojectipms.model.Utilities.GenerateWebLinkReponse;
import com.app.wrench.smartprojectipms.model.Utilities.GetWebLinkConfigurationResponse;
import com.app.wrench.smartprojectipms.model.Utilities.UserListResponse;
import com.app.wrench.smartprojectipms.model.WorkFlow.DocumentOperationResponse;
import com.app.wrench.smartprojectipms.model.WorkFlow.ForwardRequestInfo;
import com.app.wrench.smartprojectipms.model.WorkFlow.ForwardUserInfo;
import com.app.wrench.smartprojectipms.model.WorkFlow.GetConfiguredForwardMessageResponse;
import com.app.wrench.smartprojectipms.model.WorkFlow.GetUserListResponse;
import com.app.wrench.smartprojectipms.model.WorkFlow.MailContent;
import com.app.wrench.smartprojectipms.model.WorkFlow.MailContentResponse;
import com.app.wrench.smartprojectipms.model.WorkFlow.PreValidatedWorkflowOperationObjectInfo;
import com.app.wrench.smartprojectipms.model.WorkFlow.TaskOperationResponse;
import com.app.wrench.smartprojectipms.model.WorkFlow.WorkflowMail;
import com.app.wrench.smartprojectipms.presenter.WorkflowPresenter;
import com.app.wrench.smartprojectipms.view.ForwardView;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.Snackbar;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jsoup.Jsoup;
import org.jsoup.safety.Safelist;

//Forwards the selected workflow items to the chosen users together with a mail message
//The forward message is loaded from the configured routing message and can be edited before sending

public class ForwardActivity extends AppCompatActivity implements View.OnClickListener, ConnectivityReceiver.ConnectivityReceiverListener, ForwardView {
    /**
     * Created lazily in onResume and unregistered and nulled in onPause, so a fresh registration
     * happens on each resume.
     */
    ConnectivityReceiver connectivityReceiver;
    Toolbar toolbar;
    TextView progress, text_forward_settings, due_date, alert_date, text_to;
    ChipGroup txt_appcompat_to;
    WebView forward_msg_details;
    ImageView img_user_addition_to;
    Button btn_cancel, btn_forward;
    ScrollView scroll_forward;
    DatePickerDialog.OnDateSetListener date_for_alert, date_for_due;
    LinearLayout linear_button;
    Calendar myCalendar_alert_date, myCalendar_due_date;
    /**
     * Set to "Due Date" or "Alert Date" by the date label clicks just before a picker opens;
     * updateLabel uses it to decide which label and saved value to write, because both pickers
     * share that method.
     */
    String due_date_save, alert_date_save, dateFrom = "";
    private static final String TAG = "ForwardActivity";
    RelativeLayout constraint_forward;
    /**
     * patternDate_show is replaced in onCreate by the "CommonDateFormat" preference and is used to
     * parse the date labels; myFormatSave is the pattern used to build the saved values before
     * commonService.DateEncode.
     */
    String patternDate_show = "dd/MM/yyyy hh:mm aaa", myFormatSave = "dd-MMM-yyyy hh:mm:ss a";
    SharedPreferences.Editor editor;
    SharedPreferences sharedpreferences;
    public static final String mypreference = "mypref";
    Snackbar snackbar = null;
    TextView textViewSnackBar = null;
    TransparentProgressDialog pd;
    CommonService commonService;
    EditText subject;
    SimpleDateFormat sdfSave;
    /**
     * Current recipient list, keyed in practice by login name; each entry becomes one chip, and it
     * is what the can-forward screen edits and what generateMailBody turns into ForwardUserInfo
     * rows.
     */
    List<WorkflowUserDetails> workflowToUserDetailsList;
    List<DocTaskStatus> progressList;
    ArrayList<ForwardPageProgress> forwardPageProgressArrayList;
    ArrayList<PreValidatedWorkflowOperationObjectInfo> preValidatedWorkflowOperationObjectInfos;
    /**
     * Holds the first-tab selection from the last WorkflowUserTransfer; after onEvent filters it,
     * only group entries (names starting with '+') remain, and userCount indexes into it while
     * members are fetched.
     */
    List<GetUserListResponse> workflowTab1List;
    List<WorkflowUserDetails> workflowTab2List;
    ArrayList<SelectedObjects> selectedObjectsList;
    /**
     * userCount is the index of the next group whose members should be requested; objectCount ends
     * up equal to the number of pre-validated objects and is sent with each routing-message
     * request.
     */
    int progressId, userCount = 0, objectCount = 0, projectId, objectType;
    /**
     * Rows for the mail table, filled by getInformationMailContentResponse and read by
     * generateMailBody; it is replaced with an empty list rather than left null, so the size check
     * there does not fail.
     */
    List<MailContent> mailContentGlobal;
    GetWebLinkConfigurationResponse getWebLinkConfigurationResponseGlobal;
    /**
     * forwardedMessageCalledFrom is "load" for the first message fetch and "forward" once the send
     * chain starts; apiMessage keeps the server's routing HTML and messageContent the edited HTML
     * read back from the WebView, and generateMailBody chooses between them.
     */
    String forwardedMessageCalledFrom = "", apiMessage = "", messageContent = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Layout must be set before any findViewById call below.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forward);
        try {

            //initialize toolbar and set in action bar
            toolbar = findViewById(R.id.forward_toolbar);
            setSupportActionBar(toolbar);
            // The listener only runs on a later tap, by which time commonService has been assigned
            // a few lines down, so going back is allowed only while connected.
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (commonService.checkConnection()) {
                        onBackPressed();
                    }
                }
            });

            commonService = new CommonService();

            //get the bundle parameter and assign the data
            Bundle b = getIntent().getExtras();
            // The caller is expected to pass the pre-validated objects, the selected objects, the
            // project id (default -2) and the object type (default -1); without the bundle the
            // object list stays null and the rest of this try block is abandoned at the object
            // count loop.
            if (b != null) {
                projectId = b.getInt("ProjectId", -2);
                preValidatedWorkflowOperationObjectInfos = (ArrayList) b.getSerializable("PreValidatedWorkflowOperationObjectInfo");
                selectedObjectsList = (ArrayList) b.getSerializable("SelectedObjectList");
                objectType=b.getInt("ObjectType",-1);
            }
            //Read the values saved in SharedPrefrence
            sharedpreferences = getSharedPreferences(mypreference, Context.MODE_PRIVATE);

            //initialize the view
            progress = findViewById(R.id.progress);
            text_forward_settings = findViewById(R.id.text_forward_settings);
            due_date = findViewById(R.id.due_date);
            alert_date = findViewById(R.id.alert_date);
            subject = findViewById(R.id.subject);
            img_user_addition_to = findViewById(R.id.img_user_addition_to);
            txt_appcompat_to = (ChipGroup) findViewById(R.id.txt_appcompat_to);
            forward_msg_details = findViewById(R.id.forward_msg_details);
            btn_cancel = findViewById(R.id.btn_cancel);
            btn_forward = findViewById(R.id.btn_forward);
            constraint_forward = findViewById(R.id.constraint_forward);
            scroll_forward = findViewById(R.id.scroll_forward);
            linear_button = findViewById(R.id.linear_button);
            // The stored common format includes a time part; it is kept whole here for parsing,
            // while updateLabel cuts it down to the date part for display.
            patternDate_show = sharedpreferences.getString("CommonDateFormat", "dd/MMM/yyyy hh:mm aaa");
            text_to = findViewById(R.id.text_to);
            commonService = new CommonService();

            workflowToUserDetailsList = new ArrayList<>();
            forwardPageProgressArrayList = new ArrayList<>();
            progressList = new ArrayList<>();

            subject.clearFocus();
            // Saved dates always use the fixed myFormatSave pattern and device locale, independent
            // of the user's display format, before DateEncode is applied.
            sdfSave = new SimpleDateFormat(myFormatSave, Locale.getDefault());
            myCalendar_alert_date = Calendar.getInstance();
            myCalendar_due_date = Calendar.getInstance();

            //assign clicklistener
            btn_cancel.setOnClickListener(this);
            btn_forward.setOnClickListener(this);
            img_user_addition_to.setOnClickListener(this);
            text_forward_settings.setOnClickListener(this);
            alert_date.setOnClickListener(this);
            due_date.setOnClickListener(this);
            progress.setOnClickListener(this);
            text_to.setOnClickListener(this);

            //initialize progress dialog
            pd = new TransparentProgressDialog(this);

            // Only year, month and day are changed on the calendar; the time of day stays as it
            // was when Calendar.getInstance() created it in onCreate.
            date_for_alert = new DatePickerDialog.OnDateSetListener() {

                @Override
                public void onDateSet(DatePicker view, int year, int monthOfYear,
                                      int dayOfMonth) {
                    myCalendar_alert_date.set(Calendar.YEAR, year);
                    myCalendar_alert_date.set(Calendar.MONTH, monthOfYear);
                    myCalendar_alert_date.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                    updateLabel();
                }

            };
            date_for_due = new DatePickerDialog.OnDateSetListener() {

                @Override
                public void onDateSet(DatePicker view, int year, int monthOfYear,
                                      int dayOfMonth) {
                    myCalendar_due_date.set(Calendar.YEAR, year);
                    myCalendar_due_date.set(Calendar.MONTH, monthOfYear);
                    myCalendar_due_date.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                    updateLabel();
                }
            };
            //get total object count
            for (int index = 0; index < preValidatedWorkflowOperationObjectInfos.size(); index++) {
                objectCount++;
            }
            // Marks this request as the "load" path so getConfiguredForwardResponse fills the
            // subject and editor instead of starting a send; the run id of the first object alone
            // is used for the message.
            if (commonService.checkConnection()) {
                forwardedMessageCalledFrom = "load";

                //load the configured forward message
                new WorkflowPresenter(this).getForwardMessageDetails(preValidatedWorkflowOperationObjectInfos.get(0).getRunId(), objectCount);
                pd.show();
            }
            //set progress values
            DocTaskStatus docTaskStatus = new DocTaskStatus();
            docTaskStatus.setId(EnumeratorValues.ProgressClosureValues.DontBlockProgressAndClosure.getProgressClosureValues());
            docTaskStatus.setValue(getString(R.string.Str_Do_Not_Block_The_Progress));
            progressList.add(docTaskStatus);

            progressId = EnumeratorValues.ProgressClosureValues.DontBlockProgressAndClosure.getProgressClosureValues();
            progress.setText(getString(R.string.Str_Do_Not_Block_The_Progress));

            docTaskStatus = new DocTaskStatus();
            docTaskStatus.setId(EnumeratorValues.ProgressClosureValues.BlockProgressOfCurrentStage.getProgressClosureValues());
            docTaskStatus.setValue(getString(R.string.Str_BLock_Completion_Of_The_Current_Stage));
            progressList.add(docTaskStatus);

            docTaskStatus = new DocTaskStatus();
            docTaskStatus.setId(EnumeratorValues.ProgressClosureValues.BlockClosure.getProgressClosureValues());
            docTaskStatus.setValue(getString(R.string.Str_Block_Completion_Of_The_Item));
            progressList.add(docTaskStatus);

            docTaskStatus = new DocTaskStatus();
            docTaskStatus.setId(EnumeratorValues.ProgressClosureValues.BlockProgressOfAllActiveStages.getProgressClosureValues());
            docTaskStatus.setValue(getString(R.string.Str_Block_Progress_Of_All_Active_Stage));
            progressList.add(docTaskStatus);

            // Long clicks are consumed so the WebView shows no text-selection menu; the same
            // listener is set again further down with the same effect.
            forward_msg_details.setBackgroundColor(Color.TRANSPARENT);
            forward_msg_details.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    return true;
                }
            });
            // JavaScript is enabled because the send path reads the edited HTML back with
            // evaluateJavascript.
            forward_msg_details.getSettings().setJavaScriptEnabled(true);
            // Asking the parent not to intercept lets the WebView take scroll gestures inside the
            // ScrollView; returning false keeps normal WebView touch handling, including caret
            // placement for editing.
            forward_msg_details.setOnTouchListener(new View.OnTouchListener() {

                @Override
                public boolean onTouch(View view, MotionEvent event) {
                    Log.d("t=", "hi");
                    forward_msg_details.requestDisallowInterceptTouchEvent(true);
                    return false;
                }
            });
            forward_msg_details.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    return true;
                }
            });
        } catch (Exception ex) {
            Log.d(TAG, "onCreate: ");
        }
    }

    //method to update the alert/due date labels and their saved values
    public void updateLabel() {

        // Display uses only the date part of the stored format: with the default "dd/MMM/yyyy
        // hh:mm aaa", the text before the first space gives "dd/MMM/yyyy", so the label shows for
        // example "05/Jul/2024" style output with no time.
        String format_show = sharedpreferences.getString("CommonDateFormat", "dd/MMM/yyyy hh:mm aaa");
        format_show = format_show.substring(0, format_show.indexOf(" "));
        SimpleDateFormat sdfDisplay = new SimpleDateFormat(format_show, Locale.getDefault());
        // Only the label named by dateFrom is rewritten; the other date keeps its text and saved
        // value.
        if (dateFrom.equalsIgnoreCase("Alert Date")) {
            alert_date.setText(sdfDisplay.format(myCalendar_alert_date.getTime()));
            alert_date_save = commonService.DateEncode(sdfSave.format(myCalendar_alert_date.getTime()));
        }
        if (dateFrom.equalsIgnoreCase("Due Date")) {
            due_date.setText(sdfDisplay.format(myCalendar_due_date.getTime()));
            due_date_save = commonService.DateEncode(sdfSave.format(myCalendar_due_date.getTime()));
        }

        Log.d(TAG, "updateLabel: alert date " + alert_date_save);
        Log.d(TAG, "updateLabel: due date " + due_date_save);
    }

    //Read the values passed back by event
    //Add the values pssed to List To view
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(WorkflowUserTransfer transfer) {
        //restart the group member fetch at the first group of this selection
        userCount = 0;
        // Each new selection event restarts the group walk from the first group; workflowTab1List
        // is replaced below, so an old index would point into the wrong list.
        workflowTab1List = transfer.getWorkflowTab1List();
        workflowTab2List = transfer.getWorkflowTab2List();
        Log.d(TAG, "onEvent: " + workflowTab1List);
        Log.d(TAG, "onEvent: " + workflowTab2List);
        // A null list from the event is treated as an empty selection so the loops below need no
        // null checks.
        if (workflowTab1List == null) {
            workflowTab1List = new ArrayList<>();
        }
        if (workflowTab2List == null) {
            workflowTab2List = new ArrayList<>();
        }
        //compare from tab 2 list and remove if the item is not found
        for (int index1 = 0; index1 < workflowToUserDetailsList.size(); index1++) {

            // Drops current recipients whose login name (case-insensitive) is absent from the
            // second-tab list; a removed entry is replaced with null instead of deleted so the
            // outer index keeps pointing at the right elements, and nulls are stripped afterwards.
            int index2;
            for (index2 = 0; index2 < workflowTab2List.size(); index2++) {
                if (workflowTab2List.get(index2).getLoginName().equalsIgnoreCase
                        (workflowToUserDetailsList.get(index1).getLoginName())) {
                    break;
                }
            }
            // The inner loop ran to the end without a break, meaning no match was found.
            if (index2 == workflowTab2List.size()) {
                workflowToUserDetailsList.remove(index1);
                workflowToUserDetailsList.add(index1, null);
            }
        }
        // List.remove(Object) removes one null per call and returns false once none remain, so
        // this empty loop clears all the markers.
        while (workflowToUserDetailsList.remove(null)) {
        }
        //add the data to workflowToUserDetailsList
        for (int index1 = 0; index1 < workflowTab1List.size(); index1++) {
            // Entries whose display name starts with '+' are groups; they are skipped here and
            // expanded later through getGroupUsersPre.
            if (workflowTab1List.get(index1).getUserName().charAt(0) == '+') {
                continue;
            }
            //add the tab1 user if not already in the list
            int index2;
            for (index2 = 0; index2 < workflowToUserDetailsList.size(); index2++) {
                if (workflowToUserDetailsList.get(index2).getLoginName().equalsIgnoreCase
                        (workflowTab1List.get(index1).getLoginName())) {
                    break;
                }
            }
            // A first-tab user is added only when its login name is not already present, so
            // choosing someone on both tabs gives one recipient.
            if (index2 == workflowToUserDetailsList.size()) {
                WorkflowUserDetails workflowUserDetails = new WorkflowUserDetails();
                workflowUserDetails.setUsername(workflowTab1List.get(index1).getUserName());
                workflowUserDetails.setLoginName(workflowTab1List.get(index1).getLoginName());
                // Directly chosen users get canLock true, which later becomes CanForward 1; group
                // members added in getGroupUsersResponse get false instead.
                workflowUserDetails.setResourceType(2);
                workflowUserDetails.setSequence(null);
                workflowUserDetails.setStageId(preValidatedWorkflowOperationObjectInfos.get(0).getStageId());
                workflowUserDetails.setDocumentId(preValidatedWorkflowOperationObjectInfos.get(0).getObjectId());
                workflowUserDetails.setCanLock(true);
                workflowToUserDetailsList.add(workflowUserDetails);
            }
        }
        //keep only user groups (names starting with '+') so their members can be fetched
        for (int index1 = 0; index1 < workflowTab1List.size(); index1++) {
            // Same null-marker technique as above, this time keeping only the '+' group entries,
            // so workflowTab1List becomes the queue of groups whose members still need fetching.
            if (workflowTab1List.get(index1).getUserName().charAt(0) != '+') {
                workflowTab1List.remove(index1);
                workflowTab1List.add(index1, null);
            }
        }
        while (workflowTab1List.remove(null)) {
        }

        // With no groups the chips can be drawn right away; otherwise drawing waits until
        // getGroupUsersResponse has handled the last group.
        if (workflowTab1List.size() == 0) {
            txt_appcompat_to.removeAllViews();
            for (int index1 = 0; index1 < workflowToUserDetailsList.size(); index1++) {
                Chip chip = (Chip) getLayoutInflater().inflate(R.layout.chip, txt_appcompat_to, false);
                chip.setText(workflowToUserDetailsList.get(index1).getUsername());
                chip.setTag(workflowToUserDetailsList.get(index1));
                txt_appcompat_to.addView(chip);
                // Closing a chip removes the view and every recipient with the same login name
                // (case-insensitive), again via null markers, so the list and chips stay in step.
                chip.setOnCloseIconClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        txt_appcompat_to.removeView(chip);
                        WorkflowUserDetails workflowUserDetails = (WorkflowUserDetails) chip.getTag();
                        for (int index1 = 0; index1 < workflowToUserDetailsList.size(); index1++) {
                            if (workflowToUserDetailsList.get(index1).getLoginName().equalsIgnoreCase(workflowUserDetails.getLoginName())) {
                                workflowToUserDetailsList.remove(index1);
                                workflowToUserDetailsList.add(index1, null);
                            }
                        }
                        while (workflowToUserDetailsList.remove(null)) {
                        }
                    }
                });
            }
        } else {
            WorkflowPresenter workflowPresenter = new WorkflowPresenter(this);
            // The first group's login name is parsed as an int, so group entries must carry a
            // numeric login name; projectId is passed only when the project checkbox preference is
            // true, otherwise null.
            if (sharedpreferences.getBoolean("WorkflowUserSelectionTabProjectCheckbox", false)) {
                workflowPresenter.getGroupUsersPre(projectId, Integer.parseInt(workflowTab1List.get(userCount).getLoginName()));
            } else {
                workflowPresenter.getGroupUsersPre(null, Integer.parseInt(workflowTab1List.get(userCount).getLoginName()));
            }
            pd.show();
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void event(ForwardUserTransfer forwardUserTransfer) {
        try {
            // Applies the can-forward choices made on the CanForward screen to existing
            // recipients, matched by exact login name; users not already in the list are ignored.
            List<WorkflowUserDetails> workflowUserDetailsList = forwardUserTransfer.getWorkflowUserDetailsList();
            if (workflowUserDetailsList == null) {
                workflowUserDetailsList = new ArrayList<>();
            }
            for (int index1 = 0; index1 < workflowUserDetailsList.size(); index1++) {
                for (int index2 = 0; index2 < workflowToUserDetailsList.size(); index2++) {
                    // Case-sensitive equals here, unlike the case-insensitive matching used
                    // elsewhere in this file.
                    if (workflowToUserDetailsList.get(index2).getLoginName().equals(workflowUserDetailsList.get(index1).getLoginName())) {
                        workflowToUserDetailsList.get(index2).setCanLock(workflowUserDetailsList.get(index1).getCanLock());
                    }
                }
            }
        } catch (Exception exception) {
            Log.d(TAG, "event: " + exception.getMessage());
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // EventBus delivers sticky events on registration, so a selection posted while this screen
        // was stopped is applied as soon as it comes back to the foreground.
        EventBus.getDefault().register(this);
    }


    @Override
    protected void onStop() {

        // Both sticky events are cleared before unregistering so a selection already applied is
        // not replayed the next time onStart registers.
        WorkflowUserTransfer stickyEvent = EventBus.getDefault().removeStickyEvent(WorkflowUserTransfer.class);
        if (stickyEvent != null) {
            EventBus.getDefault().removeStickyEvent(stickyEvent);
        }

        ForwardUserTransfer forwardUserTransfer = EventBus.getDefault().removeStickyEvent(ForwardUserTransfer.class);
        if (forwardUserTransfer != null) {
            EventBus.getDefault().removeStickyEvent(forwardUserTransfer);
        }
        // Unregistering here pairs with the register in onStart, so events are only received while
        // the activity is started.
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    @Override
    public void onBackPressed() {
        // Back is ignored while pd shows, so a running request chain cannot lose its screen, and
        // also when offline.
        if (!pd.isShowing()) {
            if (commonService.checkConnection()) {
                super.onBackPressed();
                // The project-scope flag for group lookup is removed when leaving, so the next
                // forward screen starts with the default false.
                editor = sharedpreferences.edit();
                editor.remove("WorkflowUserSelectionTabProjectCheckbox");
                editor.apply();
                overridePendingTransition(R.anim.exit2, R.anim.enter2);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.img_user_addition_to:
            case R.id.text_to:
                if (commonService.checkConnection()) {
                    // The user-selection screen gets a new list holding the current recipients,
                    // not the field itself, so edits there reach this screen only through the
                    // WorkflowUserTransfer event.
                    ArrayList<WorkflowUserDetails> workflowUserDetailsArrayList = new ArrayList<>();
                    workflowUserDetailsArrayList.addAll(workflowToUserDetailsList);
                    Intent intent = new Intent(ForwardActivity.this, UserSelectionWorkflow.class);
                    intent.putExtra("OrderId", projectId);
                    intent.putExtra("From", "To");
                    intent.putExtra("PageFrom", "Forward");
                    Bundle b = new Bundle();
                    b.putSerializable("PreValidatedWorkflowOperationObjectInfo", preValidatedWorkflowOperationObjectInfos);
                    intent.putExtras(b);
                    // Both tabs read their preselected users from these shared fields, so they
                    // must be set before startActivity.
                    WorkflowTab1.workflowUserDetailsList = workflowUserDetailsArrayList;
                    WorkflowTab2.workflowUserDetailsList = workflowUserDetailsArrayList;
                    startActivity(intent);
                    overridePendingTransition(R.anim.enter, R.anim.exit);
                }
                break;

            case R.id.text_forward_settings:
                // The can-forward screen needs at least one recipient; with none a toast is shown
                // and nothing opens.
                if (workflowToUserDetailsList.size() == 0) {
                    commonService.showToast(getString(R.string.Str_Please_Select_Resources), ForwardActivity.this);
                } else {
                    Intent intent = new Intent(ForwardActivity.this, CanForward.class);
                    Bundle b = new Bundle();
                    b.putSerializable("WorkflowToUserDetails", (Serializable) workflowToUserDetailsList);
                    intent.putExtras(b);
                    startActivity(intent);
                }
                break;

            case R.id.progress:
                // Shows the four progress choices with the current progressId marked; the listener
                // set just after stores the chosen text and id.
                SnagPriorityDialog progressDialog = new SnagPriorityDialog(ForwardActivity.this, progressList, getString(R.string.Str_Progress), progressId);
                progressDialog.setCanceledOnTouchOutside(false);
                progressDialog.setCancelable(true);
                progressDialog.show();
                progressDialog.setSnagPriorityListener(new SnagPriorityListener() {
                    @Override
                    public void snagPriorityValueSelected(String value, int id) {
                        progress.setText(value);
                        progressId = id;
                    }
                });
                break;

            case R.id.due_date:
                // dateFrom must be set before the picker opens, since updateLabel relies on it
                // when a date is picked.
                dateFrom = "Due Date";
                String currentdate = due_date.getText().toString();
                // If the label text parses with the display pattern the picker opens on that day;
                // on failure or an empty label the parse leaves date null and the picker opens on
                // the due calendar's stored day.
                SimpleDateFormat format = new SimpleDateFormat(patternDate_show, Locale.getDefault());
                Date date = null;
                try {
                    date = format.parse(currentdate);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                if (date != null) {
                    CharSequence day_s = DateFormat.format("dd", date);
                    int day = Integer.parseInt(day_s.toString());
                    CharSequence month_s = DateFormat.format("MM", date);
                    // "MM" gives a 1-based month, while DatePickerDialog takes it 0-based, hence
                    // month - 1 below: a July date yields "07", so 6 is passed.
                    int month = Integer.parseInt(month_s.toString());
                    CharSequence year_s = DateFormat.format("yyyy", date);
                    int year = Integer.parseInt(year_s.toString());
                    DatePickerDialog dialog = new DatePickerDialog(
                            ForwardActivity.this, date_for_due, year, month - 1, day);
                    // The neutral Clear button empties the label and sets the saved value to null,
                    // so the request is sent without a due date.
                    dialog.setButton(DatePickerDialog.BUTTON_NEUTRAL, getString(R.string.Str_Clear_New), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            due_date.setText("");
                            due_date_save = null;
                        }
                    });
                    dialog.show();
                } else {
                    DatePickerDialog dialog = new DatePickerDialog(
                            ForwardActivity.this, date_for_due,
                            myCalendar_due_date.get(Calendar.YEAR), myCalendar_due_date.get(Calendar.MONTH),
                            myCalendar_due_date.get(Calendar.DAY_OF_MONTH));
                    dialog.setButton(DatePickerDialog.BUTTON_NEUTRAL, getString(R.string.Str_Clear_New), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            due_date.setText("");
                            due_date_save = null;
                        }
                    });
                    dialog.show();
                }


                break;
            case R.id.alert_date:
                // Same flow as the due date, but for the alert date, whose picker also gets a
                // lower bound.
                dateFrom = "Alert Date";
                currentdate = alert_date.getText().toString();
                format = new SimpleDateFormat(patternDate_show, Locale.getDefault());
                date = null;
                try {
                    date = format.parse(currentdate);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                if (date != null) {
                    CharSequence day_s = DateFormat.format("dd", date);
                    int day = Integer.parseInt(day_s.toString());
                    CharSequence month_s = DateFormat.format("MM", date);
                    int month = Integer.parseInt(month_s.toString());
                    CharSequence year_s = DateFormat.format("yyyy", date);
                    int year = Integer.parseInt(year_s.toString());
                    // The current time is used as the minimum date, so no day before today can be
                    // picked as an alert.
                    long min_date = (System.currentTimeMillis());
                    DatePickerDialog dialog = new DatePickerDialog(
                            ForwardActivity.this, date_for_alert, year, month - 1, day);
                    dialog.getDatePicker().setMinDate(min_date);
                    dialog.setButton(DatePickerDialog.BUTTON_NEUTRAL, getString(R.string.Str_Clear_New), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            alert_date.setText("");
                            alert_date_save = null;
                        }
                    });
                    dialog.show();
                } else {
                    DatePickerDialog dialog = new DatePickerDialog(
                            ForwardActivity.this, date_for_alert, myCalendar_alert_date.get(Calendar.YEAR), myCalendar_alert_date.get(Calendar.MONTH),
                            myCalendar_alert_date.get(Calendar.DAY_OF_MONTH));
                    long min_date = (System.currentTimeMillis());
                    dialog.getDatePicker().setMinDate(min_date);
                    dialog.setButton(DatePickerDialog.BUTTON_NEUTRAL, getString(R.string.Str_Clear_New), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            alert_date.setText("");
                            alert_date_save = null;
                        }
                    });
                    dialog.show();
                }

                break;

            case R.id.btn_cancel:
                onBackPressed();
                break;

            case R.id.btn_forward:
                if (commonService.checkConnection()) {
                    // Object ids are joined with commas in list order; for ids 11, 12 and 15 the
                    // result is "11,12,15".
                    String objectId = "";
                    if (workflowToUserDetailsList.size() == 0) {
                        commonService.showToast(getString(R.string.Str_Please_Select_Resources), ForwardActivity.this);
                    } else {
                        for (int index1 = 0; index1 < preValidatedWorkflowOperationObjectInfos.size(); index1++) {
                            if (objectId.equalsIgnoreCase("")) {
                                objectId = "" + preValidatedWorkflowOperationObjectInfos.get(index1).getObjectId();
                            } else {
                                objectId += "," + preValidatedWorkflowOperationObjectInfos.get(index1).getObjectId();
                            }
                        }

                        WorkflowPresenter workflowPresenter = new WorkflowPresenter(this);
                        // Starts the send chain with the mail-content request; the reply lands in
                        // getInformationMailContentResponse.
                        if(objectType==EnumeratorValues.ObjectType.DOCUMENT.getObjectType()){
                            workflowPresenter.getInformationMailContentForward(objectId,""+ EnumeratorValues.ObjectType.DOCUMENT.getObjectType());
                        }
                        if(objectType==EnumeratorValues.ObjectType.TASK.getObjectType()){
                            workflowPresenter.getInformationMailContentForward(objectId,""+ EnumeratorValues.ObjectType.TASK.getObjectType());
                        }
                        // Correspondence is requested with the document object type code, the same
                        // mapping used when building the request in generateMailBody.
                        if(objectType==EnumeratorValues.ObjectType.CORRESPONDENCE.getObjectType()){
                            workflowPresenter.getInformationMailContentForward(objectId,""+ EnumeratorValues.ObjectType.DOCUMENT.getObjectType());
                        }
                        // pd stays up across the whole chain and is dismissed by the last callback
                        // or by any error callback.
                        pd.show();
                    }
                }
                break;
        }
    }

    @Override
    public void onNetworkConnectionChanged(boolean isConnected) {
        // Called through MyApplication's connectivity listener, set in onResume, whenever the
        // receiver sees a network change.
        showSnack(isConnected);
    }

    @Override
    protected void onPause() {
        super.onPause();
        try {
            // The receiver is registered only in onResume, so it is unregistered here and nulled
            // to let onResume register a new one.
            if (connectivityReceiver != null) {
                unregisterReceiver(connectivityReceiver);
                connectivityReceiver = null;
            }
        } catch (Exception ignored) {
            Log.d(TAG, "onPause: ");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            if (connectivityReceiver == null) {
                connectivityReceiver = new ConnectivityReceiver();
            }
            MyApplication.getInstance().setConnectivityListener(this);
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
            // CONNECTIVITY_ACTION broadcasts drive ConnectivityReceiver, which calls back
            // onNetworkConnectionChanged.
            registerReceiver(connectivityReceiver, intentFilter);
        } catch (Exception ignored) {
            Log.d(TAG, "onResume: ");
        }

    }


    //Method to check the internet connectivity
    //If there is no internet
    //Display no internet connectivity message
    private void showSnack(boolean isConnected) {
        try {
            String message;
            int color;
            // On reconnect the loader is shown again only when the message area is still hidden
            // but the buttons are visible, which is taken as a sign that the first message load
            // did not finish.
            if (isConnected) {
                if (scroll_forward.getVisibility() == View.INVISIBLE && linear_button.getVisibility() == View.VISIBLE) {
                    pd.show();
                }
                message = getString(R.string.Str_Connected_To_Internet);
                color = getResources().getColor(R.color.white_new);
            } else {
                pd.dismiss();
                message = getString(R.string.Str_No_Internet_Connection);
                color = getResources().getColor(R.color.red);
            }
            // Offline shows an indefinite red snackbar and dismisses pd, because pending replies
            // may never arrive.
            if (!isConnected) {
                snackbar = Snackbar.make(findViewById(R.id.constraint_forward), message, BaseTransientBottomBar.LENGTH_INDEFINITE);
                View sbView = snackbar.getView();
                textViewSnackBar = sbView.findViewById(R.id.snackbar_text);
                textViewSnackBar.setTextColor(color);
                snackbar.show();
            } else {
                // The reconnect message reuses the existing snackbar; if none was ever shown,
                // nothing is displayed.
                if (snackbar != null) {
                    snackbar.setText(message);
                    textViewSnackBar.setTextColor(color);
                    final Snackbar connectedBar = snackbar;
                    // Waits one second so the "connected" text can be read, then dismisses it and,
                    // if the message area is still hidden, repeats the "load" request.
                    new Thread() {
                        @Override
                        public void run() {
                            try {
                                sleep(1000L);
                                connectedBar.dismiss();
                                if (scroll_forward.getVisibility() == View.INVISIBLE && linear_button.getVisibility() == View.VISIBLE) {
                                    forwardedMessageCalledFrom = "load";
                                    //load the configured forward message
                                    new WorkflowPresenter(ForwardActivity.this).getForwardMessageDetails(preValidatedWorkflowOperationObjectInfos.get(0).getRunId(), objectCount);
                                    pd.show();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }.start();
                }
            }
        } catch (Exception exception) {
            Log.d(TAG, "showSnack: " + exception.getMessage());
        }
    }

    @Override
    public void getGroupUsersResponse(UserListResponse userListResponse) {
        try {
            // Counted before the error check, so userCount always points at the next group even
            // when this reply carries an error.
            userCount++;
            // Members go through the same duplicate check as direct users, so someone in two
            // groups, or chosen directly and in a group, appears once.
            if (commonService.showError(userListResponse.getErrorMsg(), ForwardActivity.this)) {

                //add the group members not already in the list
                for (int index1 = 0; index1 < userListResponse.getUserListResponseCollection().size(); index1++) {
                    int index2;
                    for (index2 = 0; index2 < workflowToUserDetailsList.size(); index2++) {
                        if (workflowToUserDetailsList.get(index2).getLoginName().equalsIgnoreCase
                                (userListResponse.getUserListResponseCollection().get(index1).getLoginName())) {
                            break;
                        }
                    }
                    if (index2 == workflowToUserDetailsList.size()) {
                        WorkflowUserDetails workflowUserDetails = new WorkflowUserDetails();
                        workflowUserDetails.setUsername(userListResponse.getUserListResponseCollection().get(index1).getUserName());
                        workflowUserDetails.setLoginName(userListResponse.getUserListResponseCollection().get(index1).getLoginName());
                        workflowUserDetails.setResourceType(2);
                        workflowUserDetails.setSequence(null);
                        workflowUserDetails.setStageId(preValidatedWorkflowOperationObjectInfos.get(0).getStageId());
                        workflowUserDetails.setDocumentId(preValidatedWorkflowOperationObjectInfos.get(0).getObjectId());
                        // Group members start with canLock false, so they get CanForward 0 unless
                        // the can-forward screen changes it.
                        workflowUserDetails.setCanLock(false);
                        workflowToUserDetailsList.add(workflowUserDetails);
                    }
                }

                // Requests the next group while any remain; with three groups this method runs
                // three times, userCount going 1, 2, 3, and the chips are drawn only on the third
                // call.
                if (userCount < workflowTab1List.size()) {
                    WorkflowPresenter workflowPresenter = new WorkflowPresenter(this);
                    if (sharedpreferences.getBoolean("WorkflowUserSelectionTabProjectCheckbox", false)) {
                        workflowPresenter.getGroupUsersPre(projectId, Integer.parseInt(workflowTab1List.get(userCount).getLoginName()));
                    } else {
                        workflowPresenter.getGroupUsersPre(null, Integer.parseInt(workflowTab1List.get(userCount).getLoginName()));
                    }
                    pd.show();
                } else {
                    // All chips are rebuilt from the list so direct users and expanded members are
                    // shown together.
                    txt_appcompat_to.removeAllViews();
                    for (int index1 = 0; index1 < workflowToUserDetailsList.size(); index1++) {
                        Chip chip = (Chip) getLayoutInflater().inflate(R.layout.chip, txt_appcompat_to, false);
                        chip.setText(workflowToUserDetailsList.get(index1).getUsername());
                        chip.setTag(workflowToUserDetailsList.get(index1));
                        txt_appcompat_to.addView(chip);
                        chip.setOnCloseIconClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                txt_appcompat_to.removeView(chip);
                                WorkflowUserDetails workflowUserDetails = (WorkflowUserDetails) chip.getTag();
                                for (int index1 = 0; index1 < workflowToUserDetailsList.size(); index1++) {
                                    if (workflowToUserDetailsList.get(index1).getLoginName().equalsIgnoreCase(workflowUserDetails.getLoginName())) {
                                        workflowToUserDetailsList.remove(index1);
                                        workflowToUserDetailsList.add(index1, null);
                                    }
                                }
                                while (workflowToUserDetailsList.remove(null)) {
                                }
                            }
                        });
                    }
                    // pd is dismissed only after the last group, keeping back navigation blocked
                    // through the whole chain.
                    pd.dismiss();
                }
            } else {
                pd.dismiss();
            }
        } catch (Exception exception) {
            Log.d(TAG, "getGroupUsersResponse: " + exception.getMessage());
        }
    }

    @Override
    public void getGroupUsersResponseError(String error) {
        try {
            pd.dismiss();
        } catch (Exception exception) {
            Log.d(TAG, "getGroupUsersResponseError: " + exception.getMessage());
        }
    }

    @Override
    public void getConfiguredForwardResponse(GetConfiguredForwardMessageResponse getConfiguredForwardMessageResponse) {
        try {
            // One callback serves both paths; it proceeds only when showError returns true and the
            // reply holds at least one routing message, and only the first message is used.
            if (commonService.showError(getConfiguredForwardMessageResponse.getErrorMsg(), ForwardActivity.this)) {
                if (getConfiguredForwardMessageResponse.getRoutingMessagesList().size() > 0) {

                    // "load" path: fills the subject and wraps the sanitised routing HTML in a
                    // contenteditable div so the user can edit it in place, then reveals the form
                    // and buttons.
                    if (forwardedMessageCalledFrom.equalsIgnoreCase("load")) {
                        pd.dismiss();
                        subject.setText(getConfiguredForwardMessageResponse.getRoutingMessagesList().get(0).getRouteSubject());
                        // loadDataWithBaseURL with an empty base URL and the HTML passed through
                        // cleanMessageHtml; the outline style hides the focus border of the
                        // editable div.
                        forward_msg_details.loadDataWithBaseURL("", "<div contenteditable='true' style='outline:none;height:100%;width:100%;'>" +
                                cleanMessageHtml(getConfiguredForwardMessageResponse.getRoutingMessagesList().get(0).getRouteMessage())
                                + "</div>", "text/html", "UTF-8", "");
                        scroll_forward.setVisibility(View.VISIBLE);
                        linear_button.setVisibility(View.VISIBLE);
                    }
                    // "forward" path: keeps the server HTML in apiMessage, then reads the current
                    // body of the WebView so any edits made by the user are included.
                    if (forwardedMessageCalledFrom.equalsIgnoreCase("forward")) {
                        apiMessage = getConfiguredForwardMessageResponse.getRoutingMessagesList().get(0).getRouteMessage();

                        // evaluateJavascript hands back the result as a JSON string, so quotes,
                        // newlines and '<' arrive escaped and are undone below.
                        forward_msg_details.evaluateJavascript("(function(){return window.document.body.outerHTML})();", new ValueCallback<String>() {
                            @Override
                            public void onReceiveValue(String html) {
                                String content = html + "";
                                Log.d("str=", content);
                                // Replacing "u003C" leaves its backslash behind; the plain
                                // backslash removal a few lines down deletes it.
                                content = content.replaceAll("u003C", "<");
                                content = content.replaceAll("\\\\n", "<br>");
                                content = content.replaceAll("<body>", "");
                                content = content.replaceAll("</body>", "");
                                content = content.replaceAll("\\\\t", "");
                                content = content.replace("\\", "");
                                // The surrounding JSON quotes are trimmed one at each end, only
                                // when present.
                                if (content.charAt(0) == '\"') {
                                    content = content.substring(1, content.length());
                                }

                                Log.d(TAG, "onReceiveValue: " + content.charAt(content.length() - 1));
                                if (content.charAt(content.length() - 1) == '\"') {
                                    content = content.substring(0, content.length() - 1);
                                }
                                // strip the wrapping editable div added when the message was loaded
                                StringBuffer sbf = new StringBuffer(content);
                                // Removes a fixed 73 characters at the start and 6 at the end;
                                // this depends on the content beginning and ending exactly with
                                // the wrapper markup written on load.
                                sbf.replace(0, 73, "");
                                content = sbf.toString();
                                sbf = new StringBuffer(content);
                                sbf.replace(content.length() - 6, content.length(), "");
                                content = sbf.toString();
                                // The edited HTML is stored for generateMailBody, which runs after
                                // the web-link configuration reply arrives.
                                messageContent = content;
                                // Next step of the chain: the link configuration for the Forward
                                // operation, answered in getWebLinkConfiguration.
                                new WorkflowPresenter(ForwardActivity.this).getWebLinkConfigurationDetails(EnumeratorValues.Operations.Forward.getOperations());
                            }
                        });
                    }
                } else {
                    pd.dismiss();
                }
            } else {
                pd.dismiss();
            }
        } catch (Exception exception) {
            Log.d(TAG, "getConfiguredForwardResponse: " + exception.getMessage());
        }
    }

    @Override
    public void getConfiguredForwardResponseError(String error) {
        try {
            pd.dismiss();
        } catch (Exception exception) {
            Log.d(TAG, "getConfiguredForwardResponseError: " + exception.getMessage());
        }
    }

    @Override
    public void getInformationMailContentResponse(MailContentResponse mailContentResponse) {
        try {
            // Mail rows are kept for the table in the mail body, then the routing message is
            // fetched again in "forward" mode; pd stays up through this step.
            if (commonService.showError(mailContentResponse.getErrorMsg(), ForwardActivity.this)) {
                mailContentGlobal = mailContentResponse.getMailcontent();
                if (mailContentGlobal == null) {
                    mailContentGlobal = new ArrayList<>();
                }
                // Must be set before the request below so the reply takes the forward branch.
                forwardedMessageCalledFrom = "forward";

                //load the configured forward message
                new WorkflowPresenter(this).getForwardMessageDetails(preValidatedWorkflowOperationObjectInfos.get(0).getRunId(), objectCount);
            } else {
                pd.dismiss();
            }
        } catch (Exception exception) {
            Log.d(TAG, "getInformationMailContentResponse: " + exception.getMessage());
        }
    }

    @Override
    public void getInformationMailContentResponseError(String error) {
        try {
            pd.dismiss();
        } catch (Exception exception) {
            Log.d(TAG, "getInformationMailContentResponseError: " + exception.getMessage());
        }
    }

    @Override
    public void getWebLinkConfiguration(GetWebLinkConfigurationResponse getWebLinkConfigurationResponse) {
        try {
            if (commonService.showError(getWebLinkConfigurationResponse.getErrorMsg(), ForwardActivity.this)) {
                // Stored for generateMailBody, which reads the internal and external link settings
                // from it.
                getWebLinkConfigurationResponseGlobal = getWebLinkConfigurationResponse;
                generateMailBody();
            } else {
                pd.dismiss();
            }
        } catch (Exception exception) {
            pd.dismiss();
            Log.d(TAG, "getWebLinkConfiguration: " + exception.getMessage());
        }

    }

    @Override
    public void getWebLinkConfigurationError(String error) {
        try {
            pd.dismiss();
        } catch (Exception exception) {
            Log.d(TAG, "getWebLinkConfigurationError: " + exception.getMessage());
        }

    }

    @Override
    public void getForwardDocumentResponse(DocumentOperationResponse documentOperationResponse) {
        try {
            // Dismissed first so the result toast or the error dialog is not shown under the
            // loader.
            pd.dismiss();
            if (commonService.showError(documentOperationResponse.getErrorMsg(), ForwardActivity.this)) {
                // A null or empty status collection is treated as full success: toast and leave
                // the screen.
                if (documentOperationResponse.getDocumentOperationStatusCollection() == null) {
                    commonService.showToast(getString(R.string.Str_Item_Is_Forwarded_Successfully), ForwardActivity.this);
                    onBackPressed();
                } else {
                    if (documentOperationResponse.getDocumentOperationStatusCollection().size() == 0) {
                        commonService.showToast(getString(R.string.Str_Item_Is_Forwarded_Successfully), ForwardActivity.this);
                        onBackPressed();
                    } else {
                        // Builds one block per failed object: bold underlined encoded document
                        // number, line break, error text, with <br> between blocks. Two failures A
                        // and B give "<b><u>A</u></b><br>errA<br><b><u>B</u></b><br>errB".
                        String content = "";
                        for (int index = 0; index < documentOperationResponse.getDocumentOperationStatusCollection().size(); index++) {
                            if (content.equalsIgnoreCase("")) {
                                content += "<b><u>" + encodeText(documentOperationResponse.getDocumentOperationStatusCollection().get(index).getDocumentNumber()) +
                                        "</u></b><br>" + documentOperationResponse.getDocumentOperationStatusCollection().get(index).getProcessErrorMessage();
                            } else {
                                content += "<br><b><u>" + encodeText(documentOperationResponse.getDocumentOperationStatusCollection().get(index).getDocumentNumber()) +
                                        "</u></b><br>" + documentOperationResponse.getDocumentOperationStatusCollection().get(index).getProcessErrorMessage();
                            }
                        }
                        // If the loop produced text the user stays on this screen to read it; the
                        // empty check is the fallback that leaves the screen.
                        if (!content.equalsIgnoreCase("")) {
                            CustomHtmlDialog customHtmlDialog = new CustomHtmlDialog(ForwardActivity.this, content);
                            customHtmlDialog.show();
                            // The dialog's listener does nothing, so closing it keeps the forward
                            // screen open.
                            customHtmlDialog.setCustomHtmlDialogListener(() -> {
                            });
                        } else {
                            commonService.showToast(getString(R.string.Str_Item_Is_Forwarded_Successfully), ForwardActivity.this);
                            onBackPressed();
                        }
                    }
                }
            }
        } catch (Exception e) {
            Log.d(TAG, "getForwardDocumentResponse: " + e.getMessage());
        }
    }

    @Override
    public void getForwardDocumentResponseError(String error) {
        try {
            pd.dismiss();
        } catch (Exception e) {
            Log.d(TAG, "getForwardDocumentResponseError: " + e.getMessage());
        }
    }

    @Override
    public void getForwardTaskResponse(TaskOperationResponse taskOperationResponse) {
        try {
            // Tasks get no per-object status list; any reply that passes showError is reported as
            // success and the screen closes.
            pd.dismiss();
            if (commonService.showError(taskOperationResponse.getErrorMsg(), ForwardActivity.this)) {
                commonService.showToast(getString(R.string.Str_Item_Is_Forwarded_Successfully), ForwardActivity.this);
                onBackPressed();
            }
        } catch (Exception e) {
            Log.d(TAG, "getForwardTaskResponse: " + e.getMessage());
        }
    }

    @Override
    public void getForwardTaskResponseError(String error) {
        try {
            pd.dismiss();
        } catch (Exception e) {
            Log.d(TAG, "getForwardTaskResponseError: " + e.getMessage());
        }
    }

    /**
     * Sanitises routing HTML with jsoup's relaxed safelist plus style attributes on all tags, so
     * the layout of the configured message survives; null input gives null.
     */
    private static String cleanMessageHtml(String html) {
        if (html == null) {
            return null;
        }
        return Jsoup.clean(html, Safelist.relaxed().addAttributes(":all", "style"));
    }

    /**
     * HTML-escapes text such as document numbers before they go into markup; null stays null.
     */
    private static String encodeText(String text) {
        return text == null ? null : TextUtils.htmlEncode(text);
    }

    private void generateMailBody() {
        //build the mail body and send the forward request
        try {
            // pd is dismissed at the start and again after the body is built, even though the
            // forward request below is still pending.
            pd.dismiss();
            String internalLink = "", externalLink = "";
            // Links columns are added when either link setting is above zero; both columns are
            // then added together, even if only one kind is configured.
            Boolean linkAvailable = false;
            if (getWebLinkConfigurationResponseGlobal.getInternalLink() > 0 || getWebLinkConfigurationResponseGlobal.getExternalLink() > 0) {
                linkAvailable = true;
            }
            String message;
            // Plain text without tags is compared: if the user did not change the wording, the
            // server's original HTML is used instead of the WebView's re-serialised markup.
            String htmlAPIMessage = Jsoup.parse(apiMessage).text();
            String htmlMessageContent = Jsoup.parse(messageContent).text();
            if (htmlAPIMessage.equalsIgnoreCase(htmlMessageContent)) {
                message = apiMessage;
            } else {
                message = messageContent;
            }
            // An empty message gets a built-in greeting and introductory line before the table.
            if (message.equalsIgnoreCase("")) {
                message = "<html><head>" +
                        "<style type=\"text/css\">.mail_tble td{padding:5px;max-width:250px;word-wrap:break-word;}" +
                        "*{font-family:'Segoe UI', Tahoma, Geneva, Verdana, sans-serif;}</style>" +
                        "</head><body> " + "Greetings," +
                        "<br><br>Please find the attached deliverable for your information.Kindly do the needful." +
                        "<br><br><table class=\"mail_tble\" style=\"table-layout: auto; border-collapse: collapse\" border=\"1\">" +
                        " <tr style= \"font-weight: bold; text-transform: none;   font-style: normal; font-variant: normal\"> ";
            } else {
                // Text from "Regards," onward is dropped because a fresh sign-off is added at the
                // end; "Hi team<br>Regards,<br>X" keeps "Hi team<br>". When it is missing or at
                // position 0 the whole message is kept.
                int endIndex = message.indexOf("Regards,");
                if (endIndex > 0 && message.length() >= endIndex) {
                    String htmlText = message.substring(0, endIndex);
                    message = "<html><head>" +
                            "<style type=\"text/css\">.mail_tble td{padding:5px;max-width:250px;word-wrap:break-word;}" +
                            "*{font-family:'Segoe UI', Tahoma, Geneva, Verdana, sans-serif;}</style>" +
                            "</head><body> " + htmlText +
                            "<br><table class=\"mail_tble\" style=\"table-layout: auto; border-collapse: collapse\" border=\"1\">" +
                            " <tr style= \"font-weight: bold; text-transform: none;   font-style: normal; font-variant: normal\"> ";
                } else {
                    message = "<html><head>" +
                            "<style type=\"text/css\">.mail_tble td{padding:5px;max-width:250px;word-wrap:break-word;}" +
                            "*{font-family:'Segoe UI', Tahoma, Geneva, Verdana, sans-serif;}</style>" +
                            "</head><body> " + message + "<br>" + "<br><table class=\"mail_tble\" style=\"table-layout: auto; border-collapse: collapse\" border=\"1\">" +
                            " <tr style= \"font-weight: bold; text-transform: none;   font-style: normal; font-variant: normal\"> ";
                }
            }
            // Each branch above left an open header row; when there are no mail rows it is closed
            // empty by the "</tr>" added after this block.
            if (mailContentGlobal.size() > 0) {
                message += "";
                message += "<th bgcolor=\"#C0E4FF\" style=\"min-width:45; padding:5px 10px\" >Sl.No</th>";
                message += "<th bgcolor=\"#C0E4FF\" style=\"min-width:45; padding:5px 10px\" > Document Number/Reserved Document Number </th>";
                message += "<th bgcolor=\"#C0E4FF\" style=\"min-width:45; padding:5px 10px\" > Revision Number</th>";
                message += "<th bgcolor=\"#C0E4FF\" style=\"min-width:45; padding:5px 10px\" >Document Description/Task Name</th>";
                // Link header cells are added only when links are configured, keeping the column
                // count equal to the cells added per row below.
                if (linkAvailable) {
                    message += "<th bgcolor=\"#C0E4FF\" style=\"min-width:45; padding:5px 10px\" >Internal Link</th>";
                    message += "<th bgcolor=\"#C0E4FF\" style=\"min-width:45; padding:5px 10px\" >External Link</th>";
                }
                message += "</tr>";
                // Each row's opening <tr> here is closed by the next row's <tr> or by the final
                // "</tr>"; cells hold a 1-based serial number and encoded number, revision and
                // description.
                for (int index = 0; index < mailContentGlobal.size(); index++) {
                    String objectName;
                    String objectDescription;
                    String revision;
                    objectName = mailContentGlobal.get(index).getDocumentNumber();
                    revision = mailContentGlobal.get(index).getRevisionNumber();
                    objectDescription = mailContentGlobal.get(index).getDocumentDescription();
                    // A missing revision shows as an empty cell.
                    if (revision == null) {
                        revision = "";
                    }
                    // Serial numbers start at 1: the third mail row gets 3 in its first cell.
                    message += "<tr>" +
                            "<td>" + (index + 1) + "</td>" +
                            "<td>" + encodeText(objectName) + "</td>" +
                            "<td>" + encodeText(revision.toString()) + "</td>" +
                            "<td>" + encodeText(objectDescription) + "</td>";
                    // Links are generated per row with a direct call on the presenter that returns
                    // its response, using this row's DocID alone.
                    if (linkAvailable) {
                        internalLink = "";
                        externalLink = "";
                        WorkflowPresenter workflowPresenter = new WorkflowPresenter(this);
                        List<Integer> integerList = new ArrayList<>();
                        // DocID is parsed as an int, so mail rows must carry a numeric id.
                        integerList.add(Integer.parseInt(mailContentGlobal.get(index).getDocID()));
                        GenerateWebLinkReponse generateWebLinkReponse = null;
                        // Documents and correspondence both ask for links under the document
                        // object type; tasks use the task type.
                        if(objectType==EnumeratorValues.ObjectType.DOCUMENT.getObjectType()||objectType==EnumeratorValues.ObjectType.CORRESPONDENCE.getObjectType()){
                            generateWebLinkReponse = workflowPresenter.getWebLinksData(integerList, EnumeratorValues.ObjectType.DOCUMENT.getObjectType(),
                                    EnumeratorValues.Operations.Forward.getOperations(), getWebLinkConfigurationResponseGlobal.getExternalLink(),
                                    getWebLinkConfigurationResponseGlobal.getInternalLink());
                        }
                        if(objectType==EnumeratorValues.ObjectType.TASK.getObjectType()){
                            generateWebLinkReponse = workflowPresenter.getWebLinksData(integerList, EnumeratorValues.ObjectType.TASK.getObjectType(),
                                    EnumeratorValues.Operations.Forward.getOperations(), getWebLinkConfigurationResponseGlobal.getExternalLink(),
                                    getWebLinkConfigurationResponseGlobal.getInternalLink());
                        }

                        // Without a response or links, both cells stay empty but are still
                        // written, so the table stays aligned.
                        if (generateWebLinkReponse != null) {
                            if (generateWebLinkReponse.getWebLinks() != null && generateWebLinkReponse.getWebLinks().size() > 0) {
                                // Keeps the part after the first '-': "a-b-c" gives "b-c"; when
                                // there is no '-', indexOf returns -1 and the whole link is kept.
                                internalLink = generateWebLinkReponse.getWebLinks().get(0).getInternalWebLink().
                                        substring(generateWebLinkReponse.getWebLinks().get(0).getInternalWebLink().indexOf("-") + 1,
                                                generateWebLinkReponse.getWebLinks().get(0).getInternalWebLink().length());
                                externalLink = generateWebLinkReponse.getWebLinks().get(0).getExternalWebLink().
                                        substring(generateWebLinkReponse.getWebLinks().get(0).getExternalWebLink().indexOf("-") + 1,
                                                generateWebLinkReponse.getWebLinks().get(0).getExternalWebLink().length());
                            }
                        }

                        message += "<td>" + internalLink + "</td>" +
                                "<td>" + externalLink + "</td>";
                    }
                }
            }
            // Closes the last open row: the last data row, or the header row when there were no
            // rows.
            message += "</tr>";
            // The same style block is also put in front of the <html> tag, in addition to the copy
            // in the head.
            message = "<style type=\"text/css\">.mail_tble td{padding:5px;max-width:250px;word-wrap:break-word;}*{font-family:'Segoe UI', Tahoma, Geneva, Verdana, sans-serif;}</style>" + message;
            // Adds the table end, the sign-off and the Login_Name preference, empty if it is not
            // set.
            message += "</table><br>Regards,<br>" + sharedpreferences.getString("Login_Name", "") + "</body></html>";
            pd.dismiss();
            Log.d(TAG, "generateMailBody: " + message);

            List<ForwardRequestInfo> forwardRequestInfoArrayList = new ArrayList<>();
            List<ForwardUserInfo> forwardUserInfoArrayList = new ArrayList<>();
            List<WorkflowMail> workflowmailArrayList = new ArrayList<>();

            // Saved dates are rebuilt from the calendars while their labels are non-empty; a
            // cleared label leaves the null set by its Clear button, and an untouched label leaves
            // the value null.
            if (!alert_date.getText().toString().equalsIgnoreCase("")) {
                alert_date_save = commonService.DateEncode(sdfSave.format(myCalendar_alert_date.getTime()));
            }
            if (!due_date.getText().toString().equalsIgnoreCase("")) {
                due_date_save = commonService.DateEncode(sdfSave.format(myCalendar_due_date.getTime()));
            }
            // One request entry per object with processId index + 1; the user and mail lists below
            // use the same ids to link their rows to each object.
            for (int index1 = 0; index1 < preValidatedWorkflowOperationObjectInfos.size(); index1++) {
                //populate ForwardRequestInfo
                ForwardRequestInfo forwardRequestInfo = new ForwardRequestInfo();
                forwardRequestInfo.setAlertDate(alert_date_save);
                forwardRequestInfo.setDueDate(due_date_save);
                forwardRequestInfo.setMessage(message);

                if(objectType==EnumeratorValues.ObjectType.DOCUMENT.getObjectType()){
                    forwardRequestInfo.setObjectType(EnumeratorValues.ObjectType.DOCUMENT.getObjectType());
                }
                if(objectType==EnumeratorValues.ObjectType.CORRESPONDENCE.getObjectType()){
                    forwardRequestInfo.setObjectType(EnumeratorValues.ObjectType.DOCUMENT.getObjectType());
                }
                if(objectType==EnumeratorValues.ObjectType.TASK.getObjectType()){
                    forwardRequestInfo.setObjectType(EnumeratorValues.ObjectType.TASK.getObjectType());
                }
                forwardRequestInfo.setObjectId(preValidatedWorkflowOperationObjectInfos.get(index1).getObjectId());

                // Process ids start at 1: the second object becomes process 2.
                forwardRequestInfo.setProcessId(index1 + 1);
                forwardRequestInfo.setProgressAndClossure(progressId);
                forwardRequestInfo.setRoutingId(preValidatedWorkflowOperationObjectInfos.get(index1).getRoutingId());
                forwardRequestInfo.setRoutingSubId(preValidatedWorkflowOperationObjectInfos.get(index1).getRoutingSubId());
                forwardRequestInfo.setRunId(preValidatedWorkflowOperationObjectInfos.get(index1).getRunId());
                forwardRequestInfo.setSubject(subject.getText().toString());

                forwardRequestInfoArrayList.add(forwardRequestInfo);
            }

            //populate ForwardUserInfo
            for (int index1 = 0; index1 < preValidatedWorkflowOperationObjectInfos.size(); index1++) {
                // Every recipient is repeated for every object: 2 objects and 3 users give 6
                // entries with process ids 1, 1, 1, 2, 2, 2.
                for (int index2 = 0; index2 < workflowToUserDetailsList.size(); index2++) {
                    ForwardUserInfo forwardUserInfo = new ForwardUserInfo();
                    forwardUserInfo.setProcessId(index1 + 1);
                    // canLock maps to CanForward 1, otherwise 0.
                    if (workflowToUserDetailsList.get(index2).getCanLock()) {
                        forwardUserInfo.setCanForward(1);
                    } else {
                        forwardUserInfo.setCanForward(0);
                    }
                    forwardUserInfo.setLoginName(workflowToUserDetailsList.get(index2).getLoginName());
                    forwardUserInfoArrayList.add(forwardUserInfo);
                }
            }

            //populate workflowMail
            for (int index1 = 0; index1 < preValidatedWorkflowOperationObjectInfos.size(); index1++) {
                // One mail per object, all with the same body and subject and each with that
                // object's stage id.
                WorkflowMail workflowMail = new WorkflowMail();
                workflowMail.setProcessId(index1 + 1);
                workflowMail.setMailContent(message);
                workflowMail.setMailSubject(subject.getText().toString());
                workflowMail.setStageId(preValidatedWorkflowOperationObjectInfos.get(index1).getStageId());
                workflowmailArrayList.add(workflowMail);
            }
            // The request lists go to the document or task forward call by objectType; the reply
            // arrives in getForwardDocumentResponse or getForwardTaskResponse, and another
            // objectType sends nothing.
            if(objectType==EnumeratorValues.ObjectType.DOCUMENT.getObjectType()||objectType==EnumeratorValues.ObjectType.CORRESPONDENCE.getObjectType()){
                WorkflowPresenter workflowPresenter = new WorkflowPresenter(ForwardActivity.this);
                workflowPresenter.forwardDocumentData(forwardRequestInfoArrayList, forwardUserInfoArrayList, workflowmailArrayList);
            }
            if(objectType==EnumeratorValues.ObjectType.TASK.getObjectType()){
                WorkflowPresenter workflowPresenter = new WorkflowPresenter(ForwardActivity.this);
                workflowPresenter.forwardTaskData(forwardRequestInfoArrayList, forwardUserInfoArrayList, workflowmailArrayList);
            }
        } catch (Exception exception) {
            Log.d(TAG, "generateMailBody: " + exception.getMessage());
        }
    }
}
