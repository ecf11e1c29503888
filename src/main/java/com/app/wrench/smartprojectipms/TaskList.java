package com.app.wrench.smartprojectipms;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.ActionMode;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.app.wrench.smartprojectipms.customDataClasses.ExistingAttachCustom;
import com.app.wrench.smartprojectipms.customDataClasses.TaskListPage.BulkUpdateProjectDetails;
import com.app.wrench.smartprojectipms.database.DB;
import com.app.wrench.smartprojectipms.event.AdditionalFilterEvent;
import com.app.wrench.smartprojectipms.event.MessageEvent;
import com.app.wrench.smartprojectipms.model.SmartFolder.SmartFolderTaskDetail;
import com.app.wrench.smartprojectipms.model.Wbs.RelatedDocumentsDetail;
import com.app.wrench.smartprojectipms.presenter.GetProjectSettingsPresenter;
import com.app.wrench.smartprojectipms.presenter.SmartFolderTaskPresenter;
import com.app.wrench.smartprojectipms.view.GetProjectSettingsView;
import com.app.wrench.smartprojectipms.view.SmartFolderTaskView;
import com.google.android.material.snackbar.Snackbar;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.view.Gravity;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import com.app.wrench.smartprojectipms.Enumeratorhandler.EnumeratorValues;
import com.app.wrench.smartprojectipms.customDataClasses.UpdateTaskCustom;
import com.app.wrench.smartprojectipms.interfaces.CustomDialogPercentageManualRuleDialogListener;
import com.app.wrench.smartprojectipms.model.SmartFolder.GetSmartFolderTaskDetailsResponse;
import com.app.wrench.smartprojectipms.model.Wbs.TaskBasicDetailsResponse;
import com.google.android.material.snackbar.BaseTransientBottomBar;
import android.content.DialogInterface;
import androidx.appcompat.app.AlertDialog;
import androidx.drawerlayout.widget.DrawerLayout;
import com.app.wrench.smartprojectipms.customDataClasses.CheckListPage.CheckListTriggerDetails;
import com.app.wrench.smartprojectipms.interfaces.RelatedItemDialogListener;
import com.app.wrench.smartprojectipms.interfaces.RelatedItemDialogSingleSelectionListener;
import com.app.wrench.smartprojectipms.model.DefectAndNcr.DataResponse;
import com.app.wrench.smartprojectipms.model.Documents.SelectedObjects;
import com.app.wrench.smartprojectipms.model.Security.BulkCheckSecurityResponse;
import com.app.wrench.smartprojectipms.model.Wbs.TaskRelatedDocumentResponse;
import com.app.wrench.smartprojectipms.model.project.ProjectSettingsResponse;
import com.app.wrench.smartprojectipms.presenter.SecurityPresenter;
import com.google.gson.Gson;
import android.Manifest;
import android.content.ActivityNotFoundException;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.widget.ArrayAdapter;
import android.widget.Button;
import com.app.wrench.smartprojectipms.interfaces.ChooserDialogListener;
import com.app.wrench.smartprojectipms.model.Offline.OfflineFolder;
import com.app.wrench.smartprojectipms.presenter.CommonServicePresenter;
import com.app.wrench.smartprojectipms.widget.CustomAutoCompleteTextView;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.DexterError;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.PermissionRequestErrorListener;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;
import android.net.Uri;
import android.util.SparseBooleanArray;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.webkit.MimeTypeMap;
import com.app.wrench.smartprojectipms.fileChooser.FileUtils;
import com.app.wrench.smartprojectipms.holder.MyViewHolder3;
import com.app.wrench.smartprojectipms.model.Wbs.TaskRuleDetailsResponse;
import com.app.wrench.smartprojectipms.model.WorkFlow.ObjectInfoRequest;
import java.util.Collections;
import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.graphics.Color;
import android.text.format.DateFormat;
import android.view.animation.AccelerateDecelerateInterpolator;
import com.amulyakhare.textdrawable.TextDrawable;
import com.app.wrench.smartprojectipms.model.Wbs.TaskProperty;
import com.app.wrench.smartprojectipms.presenter.CheckListPresenter;
import com.app.wrench.smartprojectipms.presenter.TaskRelatedDocumentPresenter;
import com.github.aakira.expandablelayout.ExpandableLayoutListenerAdapter;
import com.github.aakira.expandablelayout.Utils;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import java.text.DecimalFormat;
import java.util.Random;

/**
 * Task list screen. It can save the selected tasks into a named offline folder, open bulk quantity
 * update, and attach files or related items to tasks.
 *
 * Task list for a smart folder. Rows can be opened, expanded, or selected through their avatar for
 * multi-row actions, and several paths hand task context to other screens through shared
 * preferences before starting them.
 */
public class TaskList extends BaseActivityNavigation implements SmartFolderTaskView, GetProjectSettingsView, ConnectivityReceiver.ConnectivityReceiverListener {

    private static final String TAG = TaskList.class.getSimpleName();
    /**
     * Name of the private preferences file used for every hand-off in this screen; the send
     * actions and the camera path open "mypref" by its literal name, which is the same file.
     */
    public static final String mypreference = "mypref";
    /**
     * Created in onCreate, registered for connectivity broadcasts in onResume, and unregistered
     * and set to null in onPause, so each resume registers one receiver and a paused screen gets
     * no connectivity broadcasts.
     */
    ConnectivityReceiver connectivityReceiver;

    /**
     * Page to request next. Every fresh load (first load, search, leaving search) starts again at
     * 1; the scroll listener adds 1 before each further request, and taskViewError takes 1 off
     * when a page request fails, so the same page is asked for again.
     */
    int pageNum = 1;
    /**
     * Rows per request; set back to 20 together with pageNum whenever the list reloads from the
     * first page.
     */
    int pageSize=20;

    /**
     * Kind of attachment being made. A non-empty value from the launching intent makes
     * taskViewResponse upload image_url once the first page arrives; the related-link flows set
     * "Related Item Task List", and the one-argument permissionStart sets the type it was given
     * once the user picks Device. taskViewError and the reconnect reload clear it.
     */
    String AttachType = "";
    /**
     * File path to upload, taken from the Image_Url extra of the launching intent and handed on
     * unchanged to the additional filter screen.
     */
    String image_url;
    /**
     * One object reused by every row action. Each action overwrites the fields it sets and stores
     * the whole object as JSON under "existingAttachCustom", so a field an action skips, such as a
     * null sheet number, keeps the value written for an earlier row.
     */
    ExistingAttachCustom existingAttachCustom;
    /**
     * Replaced by the send actions and the camera path with a freshly fetched "mypref" instance;
     * every later read and edit goes through whichever instance was assigned last.
     */
    SharedPreferences sharedpreferences;
    SharedPreferences.Editor editor;
    /**
     * Request code that ties the picker started in showChooser to its branch in onActivityResult.
     */
    private static final int REQUEST_CODE = 6384;
    /**
     * The running multi-select action mode. It is set by startActionMode on the first avatar
     * selection and is never set back to null, so the null checks before finish only matter when
     * selection mode was never entered.
     */
    ActionMode actionMode;
    /**
     * One callback instance, reused every time action mode starts.
     */
    MyActionModeCallbackTask callback;
    /**
     * Object type and subtype passed to uploadDocumentNewApi. onCreate restores them from
     * "attached_comment_task", and the row menu sets them again before each attachment: 10 and 12
     * for comment attach, 10 and 18 for link, refer and file. When neither has run they keep the
     * int default 0.
     */
    int obj_sub_type;
    int obj_type;
    /**
     * The scroll listener reads child and item counts straight from this field; it is the same
     * manager the recycler view uses.
     */
    RecyclerView.LayoutManager layoutManager;
    //Pagination requirements
    private int totalItemCount, pastVisibleItems;
    /**
     * Rows currently laid out, refreshed on each scroll event and used with totalItemCount and
     * pastVisibleItems to measure how close the user is to the end.
     */
    private int visibleItemCount;
    /**
     * Item count recorded once the last requested page had arrived. A count above it ends the
     * loading state; every reload from page 1 sets it back to 0.
     */
    private int previous_total = 0;
    /**
     * True while the next page is still expected. It starts true, so the first downward scroll
     * only records the initial count in previous_total before deciding whether to load more.
     */
    private boolean isloading = true;
    /**
     * Look-ahead in rows. Example after the first page: total 20, 8 rows visible, first visible 0.
     * The first downward scroll ends loading (20 > 0, previous_total becomes 20), then 20 - 8 = 12
     * is at most 0 + 20, so page 2 is requested at once.
     */
    private int view_threshold = 20;
    /**
     * smartFolderTaskDetails holds the rows of the latest first-page load and
     * smartFolderTaskDetails_pagn the rows of the latest further page; both are copied into
     * ArrayLists before reaching the adapter.
     */
    List<SmartFolderTaskDetail> smartFolderTaskDetails,smartFolderTaskDetails_pagn;
    /**
     * Replaced by a new instance in the manual-progress and dialog paths; each later list request
     * goes through whichever instance was created last.
     */
    SmartFolderTaskPresenter smartFolderTaskPresenter;
    /**
     * Avatar colour strings; must hold at least 11 entries, indexed 0 to 10 on bind.
     */
    List<String> colors,folderNameList;
    /**
     * Helper for connection checks, toasts, error display, uploads, reassign and workflow calls,
     * created once in onCreate.
     */
    CommonService commonService;
    /**
     * One progress dialog shared by every request in this screen. Each request shows it and each
     * response or error callback dismisses it, except that the offline settings chain keeps it up
     * until its last response.
     */
    TransparentProgressDialog pd;
    RecyclerView task_recycler_view;
    /**
     * Folder id from the Folder_Number extra, -1 when that extra is absent. It goes with every
     * list request and is forwarded to the filter, detail and bulk update screens.
     */
    Integer Folder_Number;
    /**
     * Str_User is the login name written into saved offline rows and read again before each save;
     * foldernameStr is the name typed in the folder dialog; str_taskNames collects task names for
     * the offline-changes alert and is emptied when that alert is confirmed.
     */
    String Folder_Name, Str_User = "", foldernameStr = "", str_taskNames = "";
    /**
     * Folder criteria id from the Folder_Criteria_id extra. The value 10 adds the user-name search
     * term, shows the forward menu item, the sent-by line with its time, and the reassign, forward
     * and time sheet entries, and makes deselection match on routing and run ids as well as task
     * id.
     */
    Integer Folder_Criteria_Id;
    TextView folder_name_task_tv;
    ActionBar actionbar;
    TaskListAdapter taskListAdapter;
    /**
     * Overwritten on every bind with that row's position; getProjectSettingsResponse uses its own
     * local pos read from preferences.
     */
    int pos;
    /**
     * Task details of the marked rows, in the order they were selected.
     */
    List<SmartFolderTaskDetail> selectList,selectListQuantityOnly,selectListQuantityOnlyTemp,selectListQuantityCompletedTask;
    /**
     * selectListBackUp snapshots the selection when the offline action starts; offlineFolderList
     * holds rows read from task_list_table; selectListTemp holds the selected tasks that have no
     * stored row; updateBulkProgressTableList holds rows read from update_bulk_progress_table.
     */
    List<SmartFolderTaskDetail> selectListBackUp,offlineFolderList, selectListTemp,updateBulkProgressTableList;
    /**
     * taskListTemp gets one selected task id per matching task_list_table row;
     * taskListWithOfflineData keeps the ids among them that also have rows in
     * update_bulk_progress_table.
     */
    List<Integer> taskListTemp,taskListWithOfflineData;
    /**
     * Names of the tasks with pending offline changes, rebuilt for each alert.
     */
    List<SmartFolderTaskDetail> listReadForTaskName;
    ArrayList<SmartFolderTaskDetail> smartFolderTaskDetails_list, smartFolderTaskDetails_list_pagn;
    /**
     * Per-project settings gathered during the offline settings chain; a new list is made at the
     * start of each run.
     */
    List<BulkUpdateProjectDetails> bulkUpdateProjectDetailsList;
    /**
     * Number of marked rows; changes together with selectList in the avatar handler.
     */
    int selectionCount = 0;
    /**
     * True from the first selection until action mode ends; stops the avatar handler from starting
     * a second action mode while one is open.
     */
    Boolean actionModeStatus = false;
    /**
     * Set to 1 once a search request has been sent. Leaving search or clearing the text reloads
     * the unfiltered list only while it is 1 and then sets it back to 0, so closing search without
     * having searched makes no request.
     */
    int changed = 0;
    /**
     * Opened in onCreate and used by the offline menu action, the offline-changes check and the
     * folder suggestions; the settings write and the folder save open their own instances.
     */
    DB db;
    /**
     * Created on each disconnect and kept so the reconnect branch of showSnack can change its text
     * and colour through textViewSnackBar.
     */
    Snackbar snackbar = null;
    TextView textViewSnackBar = null;
    LinearLayout linear_activity_task_list, linear_search_bar;
    ImageView linear_task_list_img_search, searchbar_back_button, searchbar_clear_button, additional_filter_iv;
    /**
     * Set when the scroll listener requests a page and cleared when a page arrives. While it stays
     * true, which is the case after a failed page request, any scroll event in either direction
     * requests the page again.
     */
    boolean networkScrolled = false;
    EditText searchbar_edit_text;
    RelativeLayout relative_task_list;
    /**
     * 1 while a search is active, so performPagination pages through the search criteria; 0 pages
     * the plain or filtered list.
     */
    int filterStatus = 0;
    List<SmartFolderTaskDetail> insertSelectListToDb, updateSelectListToDb,differentProjectIdQuantityOnly;
    /**
     * Visible while a page request is in flight. The scroll listener does nothing while it is
     * visible, and taskViewError uses its visibility to tell a failed page from a failed first
     * load.
     */
    ProgressBar progressBar;
    /**
     * Related document picked for comment attachment, kept until getSecurityResponse stores its
     * id, revision and number.
     */
    RelatedDocumentsDetail relatedDocumentsDetailGlobalKeep;
    /**
     * projectSettingCounter indexes selectList during the offline settings chain. folderId is the
     * id given to the next folder_table row, mirrored in the "folderIdShared" preference.
     */
    int projectSettingCounter = 0, folderId = 0;
    /**
     * Serves both the online bulk update and detail paths and the offline chain; all of its
     * responses arrive in getProjectSettingsResponse.
     */
    GetProjectSettingsPresenter getProjectSettingsPresenter;
    /**
     * True when the bulk quantity selection spans more than one project. While it is true
     * moveForwardtoFolderDialog does nothing; the offline action sets it back to false before
     * starting.
     */
    boolean diffProjectId = false;
    /**
     * Both are read from preferences in onCreate. A non-empty additionalFilterCriteria tints the
     * filter icon red; searches and the reload after leaving search use it whenever it is
     * non-empty, while the first load, the reconnect reload and plain page requests use it only
     * when fromAdditionalFilter equals "fromAdditionalFilter". onBackPressed removes both keys.
     */
    String fromAdditionalFilter = "", additionalFilterCriteria = "";

    @Override
    public void onStart() {
        super.onStart();
        // Registered here and unregistered in onStop, so events arrive only while the screen is
        // started; sticky events posted in between are delivered on registration.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Both sticky event types are dropped before unregistering, so an event already handled is
        // not delivered again when onStart registers this screen once more.
        AdditionalFilterEvent stickyEvent_criteria = EventBus.getDefault().removeStickyEvent(AdditionalFilterEvent.class);
        if (stickyEvent_criteria != null) {
            EventBus.getDefault().removeStickyEvent(stickyEvent_criteria);
        }
        MessageEvent stickyEvent = EventBus.getDefault().removeStickyEvent(MessageEvent.class);
        if (stickyEvent != null)
            EventBus.getDefault().removeStickyEvent(stickyEvent);
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        // Only the display value "Reassign" is acted on; any other MessageEvent is ignored.
        // Because the subscription is sticky, an event posted before this screen registered still
        // arrives during onStart.
        if (event.getDisplayValue().equalsIgnoreCase("Reassign")) {
            // The sticky copy is removed first; left in place, it would reach the restarted
            // instance on its onStart and restart it again.
            MessageEvent stickyEvent = EventBus.getDefault().removeStickyEvent(MessageEvent.class);
            if (stickyEvent != null) {
                EventBus.getDefault().removeStickyEvent(stickyEvent);
            }
            // Finishing and starting the same intent rebuilds the screen with its original folder
            // extras, which reloads the list from page 1.
            Intent intent = getIntent();
            finish();
            startActivity(intent);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_task_list);
        
        // All setup sits in one try block, so an exception stops the rest of the setup at that
        // point and is only logged.
        try {
            connectivityReceiver = new ConnectivityReceiver();
            actionbar = getSupportActionBar();
            actionbar.setDisplayHomeAsUpEnabled(true);
            commonService = new CommonService();
            pd = new TransparentProgressDialog(this);
            progressBar = findViewById(R.id.progressBar);
            getProjectSettingsPresenter = new GetProjectSettingsPresenter(this);
            task_recycler_view = findViewById(R.id.task_recycler_view);
            // A fixed size lets RecyclerView skip a full relayout of itself when its adapter
            // content changes.
            task_recycler_view.setHasFixedSize(true);

            layoutManager = new LinearLayoutManager(getApplicationContext());
            task_recycler_view.setLayoutManager(layoutManager);
            // Placeholder with no list; taskViewResponse replaces it with an adapter that holds
            // rows. showSnack treats a null list as nothing loaded yet.
            taskListAdapter = new TaskListAdapter();
            callback = new MyActionModeCallbackTask();
            existingAttachCustom = new ExistingAttachCustom();

            sharedpreferences = getSharedPreferences(mypreference, Context.MODE_PRIVATE);
            // Null when no login is stored.
            Str_User = sharedpreferences.getString("Login", null);
            folderId = sharedpreferences.getInt("folderIdShared", 0);
            fromAdditionalFilter = sharedpreferences.getString("fromAdditionalFilter","");
            additionalFilterCriteria = sharedpreferences.getString("additionalFilterCriteria","");
            // Restores the object type pair chosen by the row menu before an earlier launch:
            // "true" (comment attach) gives 10 and 12, "false" (link, refer, file) gives 10 and
            // 18. Any other value, including the "" default, leaves both at 0.
            String attached_comment_task = sharedpreferences.getString("attached_comment_task", "");
            if (attached_comment_task.equalsIgnoreCase("true")) {
                obj_sub_type = 12;
                obj_type = 10;
            } else if (attached_comment_task.equalsIgnoreCase("false")) {
                obj_sub_type = 18;
                obj_type = 10;
            }
            // Writes back the folder id just read, 0 when absent, so the key exists from now on.
            editor = sharedpreferences.edit();
            editor.putInt("folderIdShared", folderId);
            editor.apply();

            db = new DB(this.getApplicationContext());
            db.openDatabase();

            selectList = new ArrayList<>();
            selectListQuantityOnly = new ArrayList<>();
            selectListQuantityOnlyTemp = new ArrayList<>();
            differentProjectIdQuantityOnly = new ArrayList<>();
            selectListQuantityCompletedTask = new ArrayList<>();
            selectListTemp = new ArrayList<>();
            selectListBackUp = new ArrayList<>();
            updateSelectListToDb = new ArrayList<>();
            insertSelectListToDb = new ArrayList<>();
            offlineFolderList = new ArrayList<>();
            folderNameList = new ArrayList<>();
            taskListTemp = new ArrayList<>();
            updateBulkProgressTableList = new ArrayList<>();
            taskListWithOfflineData = new ArrayList<>();
            listReadForTaskName = new ArrayList<>();
            // Colours come from the colorsList array resource; the adapter indexes it from 0 to
            // 10.
            colors = Arrays.asList(this.getResources().getStringArray(R.array.colorsList));

            folder_name_task_tv = findViewById(R.id.folder_name_task_tv);
            linear_activity_task_list = findViewById(R.id.linear_activity_task_list);
            linear_search_bar = findViewById(R.id.linear_search_bar);
            linear_task_list_img_search = findViewById(R.id.linear_task_list_img_search);
            searchbar_edit_text = findViewById(R.id.searchbar_edit_text);
            searchbar_back_button = findViewById(R.id.searchbar_back_button);
            searchbar_clear_button = findViewById(R.id.searchbar_clear_button);
            relative_task_list = findViewById(R.id.relative_task_list);
            additional_filter_iv = findViewById(R.id.additional_filter_iv);
            // A stored criteria string of any content tints the filter icon red; an empty one
            // leaves the icon as the layout draws it.
            if (!additionalFilterCriteria.equalsIgnoreCase("")) {
                additional_filter_iv.setColorFilter(ContextCompat.getColor(TaskList.this,
                        R.color.red));
            }

            // Opening search first ends any multi-select, then swaps the title row for the search
            // bar, focuses the field and asks for the soft keyboard. Nothing is requested until
            // the search key is pressed.
            linear_task_list_img_search.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (actionMode != null) {
                        actionMode.finish();
                    }
                    linear_activity_task_list.setVisibility(View.GONE);
                    linear_search_bar.setVisibility(View.VISIBLE);
                    searchbar_edit_text.setFocusable(true);
                    searchbar_edit_text.requestFocus();
                    InputMethodManager imm2 = (InputMethodManager)TaskList.this.getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm2.showSoftInput(searchbar_edit_text, InputMethodManager.SHOW_IMPLICIT);
                }
            });

            searchbar_back_button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    InputMethodManager imm2 = (InputMethodManager)TaskList.this.getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm2.hideSoftInputFromWindow(searchbar_back_button.getWindowToken(), 0);
                    searchbar_edit_text.setText("");
                    linear_search_bar.setVisibility(View.GONE);
                    linear_activity_task_list.setVisibility(View.VISIBLE);
                    filterStatus = 0;
                    if (actionMode != null) {
                        actionMode.finish();
                    }
                    // Only a search that was actually sent (changed == 1) needs the unfiltered
                    // list back. Offline, changed stays 1, so a later close or clear tries the
                    // reload again.
                    if (changed == 1) {
                        if(commonService.checkConnection()){
                            // 10001 is the id of the empty-state ScrollView that taskViewResponse
                            // adds; removing it before the reload keeps it from covering the list
                            // that comes back.
                            ScrollView sample = findViewById(10001);
                            if (sample != null) {
                                relative_task_list.removeViewInLayout(sample);
                            }
                            // Paging restarts at page 1 with previous_total 0, so the scroll
                            // listener measures growth from the new first page.
                            pageNum = 1;
                            pageSize = 20;
                            previous_total = 0;
                            // A stored additional filter stays applied after leaving search.
                            if (additionalFilterCriteria.equalsIgnoreCase("")) {
                                smartFolderTaskPresenter.getTaskListDetails(Folder_Number, pageNum, pageSize, Folder_Criteria_Id, 0, "");
                                pd.show();
                            } else {
                                smartFolderTaskPresenter.getTaskListDetails(Folder_Number, pageNum, pageSize, Folder_Criteria_Id, 0, additionalFilterCriteria);
                                pd.show();
                            }
                            // Reset only after the reload request has been sent.
                            changed = 0;
                        }

                    }
                }
            });

            // Empty text shows a toast whatever key was pressed. Otherwise only the search key
            // with a connection sends a query. The handler returns true in every case, so the key
            // event is always consumed.
            searchbar_edit_text.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                    if (searchbar_edit_text.getText().toString().equalsIgnoreCase("")) {

                        commonService.showToast(getString(R.string.Str_Enter_Valid_Data),TaskList.this);
                    }  else {
                        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                            if(commonService.checkConnection()){
                                // The current selection is dropped and action mode finished, since
                                // the rows it refers to are about to be replaced.
                                actionModeStatus = false;
                                selectionCount = 0;
                                selectList.clear();
                                if (actionMode != null) {
                                    actionMode.finish();
                                }
                                // filterStatus 1 makes later pages repeat this search, and page 1
                                // with previous_total 0 restarts the scroll bookkeeping.
                                filterStatus = 1;
                                pageNum = 1;
                                pageSize = 20;
                                previous_total = 0;
                                selectList.clear();
                                if (!searchbar_edit_text.getText().toString().equals("")) {

                                    ScrollView sample = findViewById(10001);
                                    if (sample != null) {
                                        relative_task_list.removeViewInLayout(sample);
                                    }
                                    // quotes are doubled so the search text stays inside the SQL literal
                                    String searchText = searchbar_edit_text.getText().toString().replace("'", "''");
                                    String criteria;
                                    // Criteria 10 also matches the user name. Spacing aside, the
                                    // text ab with no filter gives ((WD.TASK_NAME LIKE '%ab%') OR
                                    // (WU.USER_NAME LIKE '%ab%')), and a stored filter F turns it
                                    // into (((...) OR (...)) AND (F)). Other folders match the
                                    // task name only.
                                    if (Folder_Criteria_Id == 10) {
                                        if (additionalFilterCriteria.equalsIgnoreCase("")) {
                                            criteria = "((WD.TASK_NAME  LIKE '%" + searchText + "%') OR " +
                                                    "(WU.USER_NAME  LIKE '%" + searchText + "%'))";
                                        } else {
                                            criteria = "(((WD.TASK_NAME  LIKE '%" + searchText + "%') OR " +
                                                    "(WU.USER_NAME  LIKE '%" + searchText + "%')) AND " +
                                                    "("+additionalFilterCriteria+"))";
                                        }
                                    } else {
                                        if (additionalFilterCriteria.equalsIgnoreCase("")) {
                                            criteria = "(WD.TASK_NAME  LIKE '%" + searchText + "%') ";
                                        } else {
                                            criteria = "((WD.TASK_NAME  LIKE '%" + searchText + "%') AND " +
                                                    "("+additionalFilterCriteria+"))";
                                        }
                                    }
                                    // Every first-page request in this screen passes 0 as the
                                    // fifth argument; performPagination passes 1 for later pages.
                                    smartFolderTaskPresenter.getTaskListDetails(Folder_Number, pageNum, pageSize, Folder_Criteria_Id, 0, criteria);
                                    pd.show();
                                    // Marks that a searched list is showing, so leaving search
                                    // reloads the unfiltered one.
                                    changed = 1;
                                }
                            }
                        }
                    }
                    return true;
                }
            });
            // Only onTextChanged does anything: the clear button shows while the field has text
            // and hides when it is empty.
            searchbar_edit_text.addTextChangedListener(new TextWatcher() {
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    if (searchbar_edit_text.getText().toString().length() > 0) {
                        searchbar_clear_button.setVisibility(View.VISIBLE);
                    } else {
                        searchbar_clear_button.setVisibility(View.INVISIBLE);
                    }
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });

            // Clears the text and, like the back button, reloads the unfiltered list if a search
            // was sent, but leaves the search bar open.
            searchbar_clear_button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    searchbar_edit_text.setText("");
                    searchbar_clear_button.setVisibility(View.INVISIBLE);
                    filterStatus = 0;
                    if (actionMode != null) {
                        actionMode.finish();
                    }
                    if (changed == 1) {
                        if(commonService.checkConnection()){
                            ScrollView sample = findViewById(10001);
                            if (sample != null) {
                                relative_task_list.removeViewInLayout(sample);
                            }
                            pageNum = 1;
                            pageSize = 20;
                            previous_total = 0;
                            if (additionalFilterCriteria.equalsIgnoreCase("")) {
                                smartFolderTaskPresenter.getTaskListDetails(Folder_Number, pageNum, pageSize, Folder_Criteria_Id, 0, "");
                                pd.show();
                            } else {
                                smartFolderTaskPresenter.getTaskListDetails(Folder_Number, pageNum, pageSize, Folder_Criteria_Id, 0, additionalFilterCriteria);
                                pd.show();
                            }
                            changed = 0;
                        }
                    }
                }
            });


            //getting data from sent intent
            Bundle bundle = getIntent().getExtras();
            // Extras are read after the listeners are set but before the first request, which
            // needs Folder_Number and Folder_Criteria_Id. With no bundle the method only logs,
            // leaving those fields null.
            if (bundle != null) {
                Folder_Number = bundle.getInt("Folder_Number", -1);
                Folder_Name = bundle.getString("Folder_Name", null);
                Folder_Criteria_Id = bundle.getInt("Folder_Criteria_id", -1);
                AttachType = bundle.getString("Type_Of_Attachment", "");
                image_url = bundle.getString("Image_Url", null);

            } else {
                Log.d("Error", "Parameters not passed");
            }

            // Opens the additional filter screen with the same folder and attachment extras this
            // screen received, after recording "task" under "fromDocOrTaskOrCorr".
            additional_filter_iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    editor = sharedpreferences.edit();
                    editor.putString("fromDocOrTaskOrCorr", "task");
                    editor.apply();
                    Intent intent = new Intent(TaskList.this, AdditionalFilterDialog.class);
                    intent.putExtra("Folder_Criteria_id", Folder_Criteria_Id);
                    intent.putExtra("Folder_Number", Folder_Number);
                    intent.putExtra("Folder_Name", Folder_Name);
                    intent.putExtra("Type_Of_Attachment", AttachType);
                    intent.putExtra("Image_Url", image_url);
                    startActivity(intent);
                    overridePendingTransition(R.anim.enter, R.anim.exit);
                }
            });
            // With no folder name extra the text is set to null, which shows as an empty label.
            folder_name_task_tv.setText(Folder_Name);
            // Created only here, after the listeners that use it; those listeners run on later
            // user actions, when it already exists.
            smartFolderTaskPresenter = new SmartFolderTaskPresenter(this);
            // Offline, no request is made; the list stays empty until showSnack reloads it on
            // reconnect.
            if (commonService.checkConnection()) {
                pd.show();
                // The stored criteria is applied on first load only when the filter screen marked
                // this launch with "fromAdditionalFilter".
                if (fromAdditionalFilter.equalsIgnoreCase("fromAdditionalFilter")) {
                    smartFolderTaskPresenter.getTaskListDetails(Folder_Number, pageNum, pageSize, Folder_Criteria_Id, 0, additionalFilterCriteria);
                } else {
                    smartFolderTaskPresenter.getTaskListDetails(Folder_Number, pageNum, pageSize, Folder_Criteria_Id, 0, "");
                }
            }

            // Saves folder number, name and criteria id under the TaskSmartFolder keys. putInt
            // unboxes the Integer fields, so when the extras were missing the exception is caught
            // below and logged.
            editor = sharedpreferences.edit();
            editor.putInt("TaskSmartFolderID", Folder_Number);
            editor.putString("TaskSmartFolderName", Folder_Name);
            editor.putInt("TaskSmartFolderCriteriaId", Folder_Criteria_Id);
            editor.apply();

        } catch (Exception e) {
            Log.d("e", e.toString());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            // Routes connectivity changes reported through MyApplication to
            // onNetworkConnectionChanged on this screen.
            MyApplication.getInstance().setConnectivityListener(this);
            // Re-created when onPause released it, then registered for CONNECTIVITY_ACTION until
            // the next onPause.
            if (connectivityReceiver == null) {
                connectivityReceiver = new ConnectivityReceiver();
            }
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
            registerReceiver(connectivityReceiver, intentFilter);
        } catch (Exception e) {
            Log.d("e", e.toString());
        }
    }

    @Override
    protected void onPause() {
        try {
            // Unregistering and clearing the field pairs with the null check in onResume, so an
            // unregistered receiver is never unregistered twice.
            if (connectivityReceiver != null) {
                unregisterReceiver(connectivityReceiver);
                connectivityReceiver = null;
            }
        } catch (Exception e) {
            Log.d("e", e.getMessage());
        }
        super.onPause();

    }

    @Override
    public void onNetworkConnectionChanged(boolean isConnected) {
        // Every change goes to showSnack, which also reloads the list on reconnect when nothing
        // has loaded.
        showSnack(isConnected);
    }

    /**
     * Shows an indefinite red snackbar on disconnect. On reconnect the same snackbar switches to
     * the connected text and white colour, is dismissed after about a second, and the first page
     * is requested when no list has loaded. A reconnect with no earlier disconnect snackbar in
     * this instance does nothing.
     */
    private void showSnack(boolean isConnected) {
        try {
            String actionMessage;
            int color;
            if (isConnected) {
                actionMessage = getString(R.string.Str_Connected_To_Internet);
                color = getResources().getColor(R.color.white_new);
            } else {
                actionMessage = getString(R.string.Str_No_Internet_Connection);
                color = getResources().getColor(R.color.red);
            }
            if (!isConnected) {
                // A new snackbar is made on each disconnect and kept in the field for the
                // reconnect branch.
                snackbar = Snackbar
                        .make(findViewById(R.id.relative_task_list), actionMessage, BaseTransientBottomBar.LENGTH_INDEFINITE);
                View sbView = snackbar.getView();
                textViewSnackBar = sbView.findViewById(R.id.snackbar_text);
                textViewSnackBar.setTextColor(color);
                snackbar.show();
            } else {
                if (snackbar != null) {
                    snackbar.setText(actionMessage);
                    textViewSnackBar.setTextColor(color);
                    // A final local pins the current snackbar, so the delayed dismiss closes this
                    // one even if the field is replaced meanwhile.
                    final Snackbar connectedBar = snackbar;
                    // Waits one second on a separate thread rather than the UI thread, then
                    // dismisses.
                    new Thread() {
                        public void run() {
                            try {
                                sleep(1000);
                                connectedBar.dismiss();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }.start();


                    // Reloads only when nothing is loaded: no adapter, or an adapter with no list.
                    // AttachType is cleared first so the reloaded first page does not start an
                    // upload in taskViewResponse.
                    if (taskListAdapter == null) {
                        pd.show();
                        AttachType = "";
                        if(fromAdditionalFilter.equalsIgnoreCase("fromAdditionalFilter")){
                            smartFolderTaskPresenter.getTaskListDetails(Folder_Number, pageNum, pageSize, Folder_Criteria_Id, 0, additionalFilterCriteria);
                        }
                        else{
                            smartFolderTaskPresenter.getTaskListDetails(Folder_Number, pageNum, pageSize, Folder_Criteria_Id, 0, "");
                        }

                    } else {
                        if (taskListAdapter.smartFolderTaskDetails_list == null) {
                            pd.show();
                            AttachType = "";
                            if(fromAdditionalFilter.equalsIgnoreCase("fromAdditionalFilter")){
                                smartFolderTaskPresenter.getTaskListDetails(Folder_Number, pageNum, pageSize, Folder_Criteria_Id, 0, additionalFilterCriteria);
                            }
                            else{
                                smartFolderTaskPresenter.getTaskListDetails(Folder_Number, pageNum, pageSize, Folder_Criteria_Id, 0, "");
                            }

                        }
                    }
                }
            }
        } catch (Exception e) {
            Log.d("e", e.toString());
        }
    }

    /**
     * Offline, back does nothing at all, because the whole body is guarded by checkConnection.
     */
    @Override
    public void onBackPressed() {
        try {
            if (commonService.checkConnection()) {
                // Removes the stored search, filter and folder keys for documents, correspondence
                // and tasks, so the next launch of this screen reads empty filter values in
                // onCreate.
                editor = sharedpreferences.edit();
                editor.remove("adnl_filtr_load_cor_genlgy");
                editor.remove("docNo_shared");
                editor.remove("docDesc_shared");
                editor.remove("projectId_shared");
                editor.remove("projectIdInteger_shared");
                editor.remove("doc_geneolgy_shared");
                editor.remove("docGenId_shared");
                editor.remove("doc_status_shared");
                editor.remove("doc_status_id_shared");
                editor.remove("sent_by_shared");
                editor.remove("wu_username_shared");
                editor.remove("received_on_shared");

                editor.remove("resv_doc_no_shared");
                editor.remove("task_name_shared");
                editor.remove("wbs_level_shared");
                editor.remove("wbs_level_taskId_shared");


                editor.remove("corr_no_shared");
                editor.remove("mail_subject_shared");
                editor.remove("mail_to_shared");
                editor.remove("mail_cc_shared");

                editor.remove("fromAdditionalFilter");
                editor.remove("additionalFilterCriteria");

                //deleting prev folderNumber
                editor.remove("Folder_Number");
                // Without this key the next onCreate leaves obj_type and obj_sub_type at 0.
                editor.remove("attached_comment_task");
                editor.apply();

                // Goes to DocumentTree with IsDoc 1 rather than back to whatever screen opened
                // this one.
                Intent back_intent = new Intent(TaskList.this, DocumentTree.class);
                back_intent.putExtra("IsDoc", 1);
                startActivity(back_intent);
                overridePendingTransition(R.anim.exit2, R.anim.enter2);
                finish();
                super.onBackPressed();
            }
        } catch (Exception e) {
            Log.d("E", e.toString());
        }
    }

    /**
     * Handles a first-page response. An empty result clears the adapter list and adds an
     * empty-state view with id 10001 to relative_task_list, which the search and reload paths
     * remove before their next request. A result with rows gets a new adapter over a copy of the
     * rows plus a scroll listener that asks for further pages. A pending attachment type then
     * starts the upload.
     */
    @Override
    public void taskViewResponse(GetSmartFolderTaskDetailsResponse getSmartFolderTaskDetailsResponse) {
        try {
            pd.dismiss();
            // A null list throws here, after pd is already dismissed, and the catch logs it.
            if (getSmartFolderTaskDetailsResponse.getSmartFolderTaskDetails().size() == 0) {
                if (taskListAdapter != null) {
                    if (taskListAdapter.smartFolderTaskDetails_list != null) {
                        taskListAdapter.smartFolderTaskDetails_list.clear();
                    }
                }
                //code for no available task list drawable
                ScrollView scrollView = new ScrollView(TaskList.this);
                scrollView.setBackgroundColor(android.R.color.transparent);
                scrollView.setLayoutParams(new ViewGroup.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
                // Both the ScrollView and its inner layout get id 10001; a lookup by that id from
                // the activity finds the outer ScrollView first, since a parent is checked before
                // its children.
                scrollView.setId(10001);

                LinearLayout linearLayout = new LinearLayout(TaskList.this);
                linearLayout.setOrientation(LinearLayout.VERTICAL);
                linearLayout.setId(10001);


                ImageView imageView = new ImageView(TaskList.this);
                TextView textView = new TextView(TaskList.this);
                textView.setText(R.string.Str_No_data_found_task);

                textView.setTextColor(getResources().getColor(R.color.text_color_label));
                textView.setTypeface(Typeface.SANS_SERIF);
                textView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                // A getScreenSizes value above 8.0 gets a 700 by 700 scaled image and 24sp text;
                // smaller screens get the drawable as it is with 20sp text.
                if (commonService.getScreenSizes() > 8.0) {
                    Bitmap image = ((BitmapDrawable) getResources().getDrawable(R.drawable.no_data_found)).getBitmap();
                    imageView.setImageDrawable(new BitmapDrawable(getResources(), Bitmap.createScaledBitmap(image, 700, 700, true)));
                    textView.setTextSize(24);
                    LinearLayout.LayoutParams param_layout = new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
                    );
                    linearLayout.addView(imageView, param_layout);
                    linearLayout.addView(textView, param_layout);
                    param_layout.setMargins(0, 50, 0, 50);
                    linearLayout.setGravity(Gravity.CENTER);
                    scrollView.addView(linearLayout, param_layout);
                } else {
                    imageView.setImageResource(R.drawable.no_data_found);
                    textView.setTextSize(20);
                    LinearLayout.LayoutParams param_layout = new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
                    );
                    linearLayout.addView(imageView, param_layout);
                    linearLayout.addView(textView, param_layout);
                    param_layout.setMargins(0, 50, 0, 50);
                    linearLayout.setGravity(Gravity.CENTER);
                    scrollView.addView(linearLayout, param_layout);
                }
                // Added on top of the recycler inside relative_task_list.
                relative_task_list.addView(scrollView);


                // Detaching the adapter clears the rows from display; taskListAdapter still points
                // at the adapter whose list was just cleared.
                task_recycler_view.setAdapter(null);
            } else {
                if (taskListAdapter != null) {
                    if (taskListAdapter.smartFolderTaskDetails_list != null) {
                        taskListAdapter.smartFolderTaskDetails_list.clear();
                    }
                }
                // The response rows are copied into a new ArrayList that both the new adapter and
                // this activity field point to, so pages the adapter appends also appear in
                // smartFolderTaskDetails_list.
                smartFolderTaskDetails = getSmartFolderTaskDetailsResponse.getSmartFolderTaskDetails();
                smartFolderTaskDetails_list = new ArrayList<>();
                smartFolderTaskDetails_list.addAll(smartFolderTaskDetails);
                taskListAdapter = new TaskListAdapter(smartFolderTaskDetails_list);
                task_recycler_view.setAdapter(taskListAdapter);
                // The listener decides when to ask for the next page, using isloading,
                // previous_total and view_threshold.
                task_recycler_view.addOnScrollListener(new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                        super.onScrolled(recyclerView, dx, dy);
                        // Scrolling while offline never requests a page.
                        if (commonService.checkConnection()) {
                            visibleItemCount = layoutManager.getChildCount();
                            totalItemCount = layoutManager.getItemCount();
                            pastVisibleItems = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                            // No new request while a page is loading, shown by the visible
                            // progress bar.
                            if (progressBar.getVisibility() != View.VISIBLE) {
                                //return if recycler view scrolling upwards
                                if (dy > 0 || networkScrolled) {
                                    //check for loading to get previous total item count
                                    if (isloading) {
                                        // The item count grows once the last page has arrived,
                                        // which ends the loading state.
                                        if (totalItemCount > previous_total) {
                                            //check if there is any more data available
                                            //make it loading false
                                            isloading = false;
                                            previous_total = totalItemCount;
                                        }
                                    }

                                    if ((!isloading && (totalItemCount - visibleItemCount) <= (pastVisibleItems + view_threshold)) || networkScrolled) {
                                        //load next data set
                                        networkScrolled = true;
                                        // pageNum moves forward before the request; taskViewError
                                        // steps it back if the request fails.
                                        pageNum += 1;
                                        performPagination();
                                        // Loading again until the item count grows past
                                        // previous_total.
                                        isloading = true;
                                    }

                                }
                            }
                        }
                    }
                });
            }
            // An attachment type from the launching intent uploads image_url once the list has
            // loaded, using the document key stored by the row that began the attachment.
            if (!AttachType.equals("")) {

                // Upload the document through the new detail document API
                commonService.uploadDocumentNewApi(this, image_url, AttachType, sharedpreferences.getInt("Document_geno_key", -1), obj_type, obj_sub_type);

                // Only these two types are cleared here; any other type stays in AttachType.
                if (AttachType.equalsIgnoreCase("Related Item Task List")) {
                    AttachType = "";
                }
                if (AttachType.equalsIgnoreCase("Task List Comment Attach")) {
                    AttachType = "";
                }
            }


        } catch (Exception e) {
            Log.d("e", e.toString());
        }
    }

    //Pagination loading response
    @Override
    public void taskViewResponseLoad(GetSmartFolderTaskDetailsResponse getSmartFolderTaskDetailsResponse_pagination) {
        // Appends a further page to the current adapter and hides the page progress bar; an empty
        // page appends nothing.
        try {
            // Cleared only here, so forced retries from the scroll listener stop once a page
            // arrives.
            networkScrolled = false;
            smartFolderTaskDetails_pagn = getSmartFolderTaskDetailsResponse_pagination.getSmartFolderTaskDetails();
            smartFolderTaskDetails_list_pagn = new ArrayList<>();
            smartFolderTaskDetails_list_pagn.addAll(smartFolderTaskDetails_pagn);
            taskListAdapter.addTaskList(smartFolderTaskDetails_list_pagn);
            progressBar.setVisibility(View.GONE);
            pd.dismiss();
        } catch (Exception e) {
            Log.d("e", e.toString());
        }
    }

    /**
     * Requests page pageNum with the criteria of the current view: the plain or filtered list when
     * filterStatus is 0, or the search criteria rebuilt from the text now in the search field when
     * it is 1. The 1 in the fifth argument marks each of these as a later page.
     */
    private void performPagination() {
        try {
            if (commonService.checkConnection()) {
                // The visible bar blocks further scroll requests and tells taskViewError that a
                // page load is in flight.
                progressBar.setVisibility(View.VISIBLE);
                if (filterStatus == 0) {
                    // Plain pages use the stored criteria only when this launch came from the
                    // additional filter, matching the first load.
                    if(fromAdditionalFilter.equalsIgnoreCase("fromAdditionalFilter")){
                        smartFolderTaskPresenter.getTaskListDetails(Folder_Number, pageNum, pageSize, Folder_Criteria_Id, 1, additionalFilterCriteria);
                    }
                    else{
                        smartFolderTaskPresenter.getTaskListDetails(Folder_Number, pageNum, pageSize, Folder_Criteria_Id, 1, "");
                    }
                }
                if (filterStatus == 1) {
                    // Quotes are doubled so the search text stays inside the SQL literal
                    String searchText = searchbar_edit_text.getText().toString().replace("'", "''");
                    String filtrString;
                    if (Folder_Criteria_Id == 10) {
                        if (additionalFilterCriteria.equalsIgnoreCase("")) {
                            filtrString = "((WD.TASK_NAME  LIKE '%" + searchText + "%') OR (WU.USER_NAME  LIKE '%" + searchText + "%'))";
                        } else {
                            filtrString = "(((WD.TASK_NAME  LIKE '%" + searchText + "%') OR (WU.USER_NAME  LIKE '%" + searchText + "%')) AND (" + additionalFilterCriteria + "))";

                        }
                    } else {
                        if (additionalFilterCriteria.equalsIgnoreCase("")) {
                            filtrString = "(WD.TASK_NAME  LIKE '%" + searchText + "%') ";
                        } else {
                            filtrString = "((WD.TASK_NAME  LIKE '%" + searchText + "%') AND (" + additionalFilterCriteria + "))";
                        }
                    }

                    // Same criteria as the search action, so page 2 onwards stays within the
                    // searched rows.
                    smartFolderTaskPresenter.getTaskListDetails(Folder_Number, pageNum, pageSize, Folder_Criteria_Id, 1, filtrString);
                }
            }
        } catch (Exception e) {
            Log.d("e", e.toString());
        }
    }


    /**
     * Used for first-page and page failures alike. A visible progress bar means a page request
     * failed, so pageNum steps back and the next scroll asks for the same page again. AttachType
     * is cleared so no upload follows.
     */
    @Override
    public void taskViewError(String msg) {
        AttachType = "";
        if (progressBar.getVisibility() == View.VISIBLE) pageNum -= 1;
        progressBar.setVisibility(View.GONE);
        try {
            pd.dismiss();
        } catch (Exception e) {
            Log.d("e", e.toString());
        }

    }

    /**
     * Result of the manual-progress icon. Errors are shown; otherwise, for the "TaskList" caller,
     * a denied edit shows the server's HTML message and an allowed one starts progress entry by
     * capture mode and rule set. Quantity tasks go to bulk quantity update for that one task
     * through project settings; date tasks, and rule-set tasks not measured in quantity, open the
     * manual rule dialog, whose result refreshes the row.
     */
    @Override
    public void taskBasicDetailsResponse(TaskBasicDetailsResponse taskBasicDetailsResponse, UpdateTaskCustom updateTaskCustom, String activity_name, int position) {
        Log.d("hello", "Hi");
        try {
            pd.dismiss();
            // A non-null error list ends the handling here even when it is empty, in which case
            // nothing is shown.
            if (taskBasicDetailsResponse.getErrorMsg() != null) {
                if (taskBasicDetailsResponse.getErrorMsg().size() > 0) {
                    commonService.showError(taskBasicDetailsResponse.getErrorMsg(), TaskList.this);
                }
            } else {
                if (activity_name.equalsIgnoreCase("TaskList")) {
                    if (taskBasicDetailsResponse.getEditPermissionDenied()) {
                        // The dialog cannot be cancelled by touching outside it or by back.
                        final CustomHtmlDialog htmlDialog = new CustomHtmlDialog(this, taskBasicDetailsResponse.getEditPermissionDeniedMessage());
                        htmlDialog.setCanceledOnTouchOutside(false);
                        htmlDialog.setCancelable(false);
                        htmlDialog.show();

                    } else {
                        // A missing rule set arrives as -1 from the manual icon handler, so it
                        // takes the else branch just like 0.
                        if (updateTaskCustom.getRuleSetId() > 0) {
                            if (commonService.checkConnection()) {
                                if (updateTaskCustom.getProgress().intValue() == EnumeratorValues.ProgressMeasuredIn.Quantity.getProgressMeasuredIn()) {
                                    // A single-task bulk update: marks and the selection are
                                    // cleared so selectListQuantityOnly holds only the tapped row,
                                    // read by position from the rows loaded so far.
                                    taskListAdapter.markState.clear();
                                    selectList.clear();
                                    selectListQuantityOnly.clear();
                                    selectListQuantityOnly.add(smartFolderTaskDetails_list.get(position));
                                    if (commonService.checkConnection()) {
                                        // With "online" stored, getProjectSettingsResponse opens
                                        // the bulk quantity screen unless "fromDetails" still
                                        // holds "fromDetails" or "scheduleTab".
                                        callProjectSettigsPresenter("online");
                                    }
                                } else {
                                    // Any other capture mode with a rule set opens the manual rule
                                    // dialog.
                                    CustomDialogPercentageManualRule customDialogPercentage = new CustomDialogPercentageManualRule(TaskList.this, updateTaskCustom, position);
                                    customDialogPercentage.setCancelable(true);
                                    customDialogPercentage.show();

                                    customDialogPercentage.setCustomDialogPercentageManualRuleDialogListener(new CustomDialogPercentageManualRuleDialogListener() {
                                        @Override
                                        public void updateCustompercentage(UpdateTaskCustom updateTaskCustom, int position) {
                                            // The dialog's result goes through a new presenter;
                                            // getSingleItemResponseView then refreshes the row at
                                            // position.
                                            smartFolderTaskPresenter = new SmartFolderTaskPresenter(TaskList.this);
                                            smartFolderTaskPresenter.getSingleTaskDetails(updateTaskCustom, position);
                                            pd.show();
                                        }
                                    });
                                }
                            }
                        } else {
                            // Without a rule set only the date and quantity modes act; any other
                            // mode gets no dialog.
                            if (updateTaskCustom.getProgress().intValue() == EnumeratorValues.ProgressMeasuredIn.Date.getProgressMeasuredIn()) {
                                CustomDialogPercentageManualRule customDialogPercentage = new CustomDialogPercentageManualRule(TaskList.this, updateTaskCustom, position);
                                customDialogPercentage.setCancelable(true);
                                customDialogPercentage.show();

                                customDialogPercentage.setCustomDialogPercentageManualRuleDialogListener(new CustomDialogPercentageManualRuleDialogListener() {
                                    @Override
                                    public void updateCustompercentage(UpdateTaskCustom updateTaskCustom, int position) {
                                        smartFolderTaskPresenter = new SmartFolderTaskPresenter(TaskList.this);
                                        smartFolderTaskPresenter.getSingleTaskDetails(updateTaskCustom, position);
                                        pd.show();

                                    }
                                });

                            } else if (updateTaskCustom.getProgress().intValue() == EnumeratorValues.ProgressMeasuredIn.Quantity.getProgressMeasuredIn()) {
                                taskListAdapter.markState.clear();
                                selectList.clear();
                                selectListQuantityOnly.clear();
                                selectListQuantityOnly.add(smartFolderTaskDetails_list.get(position));
                                if (commonService.checkConnection()) {
                                    callProjectSettigsPresenter("online");
                                }
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            Log.e("xee", e + "");
        }

    }

    @Override
    public void taskBasicDetailError(String errorMsg) {
        try {
            // Only the progress dialog is closed; nothing is shown for this error.
            pd.dismiss();
        } catch (Exception e) {
        }
    }

    /**
     * Refreshes one row after a manual progress update. The row changes only when showError
     * returns true, the same gate the other callbacks use; percentage, status and remaining
     * quantity are copied from the first returned task and the whole list is redrawn.
     */
    @Override
    public void getSingleItemResponseView(GetSmartFolderTaskDetailsResponse getSmartFolderTaskDetailsResponse, int position) {
        try {
            pd.dismiss();
            Boolean isLogin = commonService.showError(getSmartFolderTaskDetailsResponse.getErrorMsg(), TaskList.this);
            if (isLogin) {
                // The value goes through its text form, so whatever numeric type the response uses
                // becomes a float.
                taskListAdapter.smartFolderTaskDetails_list.get(position).setTaskPercentageCompletion(Float.parseFloat(getSmartFolderTaskDetailsResponse.getSmartFolderTaskDetails().get(0).getTaskPercentageCompletion() + ""));
                taskListAdapter.smartFolderTaskDetails_list.get(position).setTaskStatus(getSmartFolderTaskDetailsResponse.getSmartFolderTaskDetails().get(0).getTaskStatus());
                taskListAdapter.smartFolderTaskDetails_list.get(position).setRemainingQuantity(getSmartFolderTaskDetailsResponse.getSmartFolderTaskDetails().get(0).getRemainingQuantity());
                taskListAdapter.notifyDataSetChanged();
            }

        } catch (Exception e) {
            Log.d("exception", e.toString());
        }
    }

    @Override
    public void getSingleItemResponseError(String errorMsg) {
        pd.dismiss();
    }


    /**
     * Answer to the security check callDialog sends for the file entry. A failure message is shown
     * in a dialog; otherwise the link chooser opens with Attachments as its form, and the user's
     * pick starts the permission flow.
     */
    @Override
    public void getSecurityConfigurationView(BulkCheckSecurityResponse bulkCheckSecurityResponse, String Attachments)
    {
        try{
            pd.dismiss();
            if (commonService.showError(bulkCheckSecurityResponse.getErrorMsg(), TaskList.this)) {
                // An empty failure message means access was granted. Any other text is shown to
                // the user instead of the link chooser.
                if (!bulkCheckSecurityResponse.getSecurityResponses().get(0).getFailureMessage().equalsIgnoreCase("")) {
                    CommonDialog commonDialog = new CommonDialog(TaskList.this, bulkCheckSecurityResponse.
                            getSecurityResponses().get(0).getFailureMessage());
                    commonDialog.show();
                } else {
                    ChooserDialogRelatedLink chooserDialogRelatedLink = new ChooserDialogRelatedLink(TaskList.this, Attachments);
                    chooserDialogRelatedLink.show();

                    chooserDialogRelatedLink.setRelatedItemDialogListener(new RelatedItemDialogListener() {
                        @Override
                        public void relatedItemDialogValue(String linkName, String objID) {

                            // The destination id is saved and AttachType is set before
                            // permissionStart, so both already hold these values when that flow
                            // runs.
                            editor = sharedpreferences.edit();
                            editor.putString("Related Destination", objID);
                            editor.apply();
                            AttachType = "Related Item Task List";
                            // permissionStart treats linkName as the source, and only "device" and
                            // "camera" lead anywhere there.
                            permissionStart(linkName,objID);

                        }

                        @Override
                        public void relatedItemDialogError(String error) {

                        }
                    });
                }
            }
        }
        catch (Exception e)
        {
            Log.d("e",e.toString());
        }
    }

    @Override
    public void getSecurityConfigurationError(String response)
    {
        // A failure while dismissing the progress dialog is ignored, so the error callback never
        // throws.
        try{
            pd.dismiss();
        }
        catch (Exception e)
        {

        }
    }

    /**
     * Reply to the comment-attach entry. The task's related documents with link type 0 are
     * collected and, once one is chosen, its security is checked under request code 29;
     * getSecurityResponse then stores the document and opens the attachment chooser.
     */
    @Override
    public void getTaskRelatedDocumentView(TaskRelatedDocumentResponse taskRelatedDocumentResponse)
    {
        pd.dismiss();
        if (commonService.showError(taskRelatedDocumentResponse.getErrorMsg(),TaskList.this))
        {
            List<RelatedDocumentsDetail> relatedDocumentsDetailList = new ArrayList<>();
            int links = 0;
            for (int i = 0; i < taskRelatedDocumentResponse.getRelatedDocumentsDetails().size(); i++)
            {
                // Only entries with link type 0 can be attached. One such entry skips the picker,
                // none shows a toast, and several open a single-selection dialog.
                if (taskRelatedDocumentResponse.getRelatedDocumentsDetails().get(i).getLinkTypeId() == 0) {
                    links++;
                    relatedDocumentsDetailList.add(taskRelatedDocumentResponse.getRelatedDocumentsDetails().get(i));

                }
            }
            if (links == 1) {
                // Finds the first link-type-0 entry in the full response list. When links is 1,
                // this is the same document that was collected above.
                int index = 0;
                for (int i = 0; i < taskRelatedDocumentResponse.getRelatedDocumentsDetails().size(); i++)
                {
                    if (taskRelatedDocumentResponse.getRelatedDocumentsDetails().get(i).getLinkTypeId() == 0) {
                        index = i;
                        break;
                    }
                }
                // Kept in a field because getSecurityResponse reads its document id, revision and
                // number after the asynchronous security check returns.
                relatedDocumentsDetailGlobalKeep = taskRelatedDocumentResponse.getRelatedDocumentsDetails().get(index);
                List<SelectedObjects> selectedObjectsList = new ArrayList<>();
                SelectedObjects selectedObjects1 = new SelectedObjects();
                selectedObjects1.setObjectId(taskRelatedDocumentResponse.getRelatedDocumentsDetails().get(index).getDocumentID());
                // Exactly one object is sent, which is why the response handlers read only the
                // first security response.
                selectedObjectsList.add(selectedObjects1);
                SecurityPresenter securityPresenter = new SecurityPresenter(TaskList.this);
                // Request code 29 must match the check in getSecurityResponse, which ignores every
                // other code.
                securityPresenter.getSecurityValues(0, selectedObjectsList, 29);
               // The progress dialog is dismissed by either the security response or its error
               // callback.
               pd.show();
            } else if (links == 0) {
                commonService.showToast(getString(R.string.Str_Cannot_Attach_Link_Document_Is_Not_Available), TaskList.this);
            } else {
                // Several candidates: the user picks one, and the pick goes through the same
                // security request as the single-candidate path.
                RelatedItemDialogSingleSelection relatedItemDialogSingleSelection = new RelatedItemDialogSingleSelection(TaskList.this, relatedDocumentsDetailList);
                relatedItemDialogSingleSelection.show();
                relatedItemDialogSingleSelection.setRelatedItemDialogSingleSelectionListener(new RelatedItemDialogSingleSelectionListener() {
                    @Override
                    public void relatedItemDialogValue(RelatedDocumentsDetail relatedDocumentsDetail) {
                        relatedDocumentsDetailGlobalKeep = relatedDocumentsDetail;
                        List<SelectedObjects> selectedObjectsList = new ArrayList<>();
                        SelectedObjects selectedObjects1 = new SelectedObjects();
                        selectedObjects1.setObjectId(relatedDocumentsDetail.getDocumentID());
                        selectedObjectsList.add(selectedObjects1);
                        SecurityPresenter securityPresenter = new SecurityPresenter(TaskList.this);
                        securityPresenter.getSecurityValues(0, selectedObjectsList, 29);
                        pd.show();
                    }
                });
            }
        }
    }

    @Override
    public void getTaskRelatedDocumentError(String response)
    {
        try{
            pd.dismiss();
        }
        catch (Exception e)
        {

        }
    }

    /**
     * Acts only on request code 29, the code both comment-attach paths use; results for any other
     * code just close the progress dialog.
     */
    @Override
    public void getSecurityResponse(BulkCheckSecurityResponse bulkCheckSecurityResponse,int reqCode)
    {
        try
        {
            pd.dismiss();
            if (commonService.showError(bulkCheckSecurityResponse.getErrorMsg(), TaskList.this)) {
                if (reqCode== 29) {
                    // Same rule as the attachment check: an empty failure message lets the
                    // document details be stored and the attach flow start.
                    if (!bulkCheckSecurityResponse.getSecurityResponses().get(0).getFailureMessage().equalsIgnoreCase("")) {
                        CommonDialog commonDialog = new CommonDialog(TaskList.this, bulkCheckSecurityResponse.
                                getSecurityResponses().get(0).getFailureMessage());
                        commonDialog.show();
                    } else {
                        // The document details must be written before permissionStart, which runs
                        // the attach step that follows.
                        editor = sharedpreferences.edit();
                        editor.putInt("Document_Details_Doc_ID", relatedDocumentsDetailGlobalKeep.getDocumentID());
                        editor.putInt("Document_Details_Internal_Revision_Number", relatedDocumentsDetailGlobalKeep.getInternalRevisionNumber());
                        editor.putString("Document_Details_Document_NO", relatedDocumentsDetailGlobalKeep.getDocumentNumber());
                        editor.apply();
                        // The one-argument permissionStart shows a chooser with this type and sets
                        // AttachType to it once the user picks Device.
                        permissionStart("Task List Comment Attach");
                    }
                }
            }
        }
        catch (Exception e)
        {
            Log.d("e",e.toString());
        }
    }

    @Override
    public void getSecuirtyError(String response)
    {
        try {
            pd.dismiss();
        } catch (Exception e) {

        }
    }

    /**
     * Reply to the checklist entry. TaskId is passed on to CheckListActivity as objectId, together
     * with the task object type.
     */
    @Override
    public void getCheckedTriggeredListResponse(DataResponse dataResponse,int TaskId) {
        try {
            pd.dismiss();
            // Only the first process entry's errors are checked. Any error there stops navigation.
            if (dataResponse.getProcessDetails().get(0).getErrorDetails().size() > 0) {
                commonService.showNucleusError(dataResponse.getProcessDetails().get(0).getErrorDetails(), TaskList.this);
            } else {
                CheckListTriggerDetails checkListTriggerDetails = new CheckListTriggerDetails();
                List<Object> checkListTriggerDetailsList = (List<Object>) commonService.parseNucluesData(dataResponse.getDataList().getTRIGGER_DETAILS(), checkListTriggerDetails);
                // Both a null result and an empty list mean no checklist is triggered for this
                // task.
                if (checkListTriggerDetailsList == null) {
                    commonService.showToast(getString(R.string.Str_No_CheckLists_Found), TaskList.this);
                } else {
                    if (checkListTriggerDetailsList.size() == 0) {
                        commonService.showToast(getString(R.string.Str_No_CheckLists_Found), TaskList.this);
                    } else {
                        editor = sharedpreferences.edit();
                        Gson gson = new Gson();
                        // The trigger list is handed over as JSON in shared preferences under
                        // "CheckListTriggerDetailsList". Only the object type and id travel as
                        // intent extras.
                        String jsonString = gson.toJson(checkListTriggerDetailsList);
                        editor.putString("CheckListTriggerDetailsList", jsonString);
                        editor.apply();
                        Intent i = new Intent(TaskList.this, CheckListActivity.class);
                        i.putExtra("objectType", EnumeratorValues.ObjectType.TASK.getObjectType());
                        i.putExtra("objectId", TaskId);
                        startActivity(i);
                        overridePendingTransition(R.anim.enter, R.anim.exit);
                    }
                }
            }
        }
        catch (Exception e)
        {
            Log.d("TaskList", "getCheckedTriggeredListResponse: " + e.getMessage());
        }
    }

    @Override
    public void getCheckedTriggeredListResponseError(String checkedTriggeredListResponse) {
        try {
            pd.dismiss();
        } catch (Exception e) {
            Log.d("TaskList", "getCheckedTriggeredListResponseError: " + e.getMessage());
        }
    }

    @Override
    public void getProjectSettingsResponse(ProjectSettingsResponse projectSettingsResponse,int id) {
        // This callback serves two flows. The "fromOnlineOrOffline" preference, written by
        // callProjectSettigsPresenter before the request, decides which branch handles the
        // response.
        if(sharedpreferences.getString("fromOnlineOrOffline","").equalsIgnoreCase("online")) {
            pd.dismiss();
            // When the server returns no value, the earlier "enablePrevAchvQty" stays; otherwise
            // the server value overwrites it.
            if(projectSettingsResponse.getErrorMsg() == null)
            {
                if (projectSettingsResponse.getProjectSettings().getEnablePreviousActualValue() != null) {
                    editor = sharedpreferences.edit();
                    editor.putInt("enablePrevAchvQty", projectSettingsResponse.getProjectSettings().getEnablePreviousActualValue());
                    editor.apply();
                }
            }
            else
            {
                // A non-empty error list forces enablePrevAchvQty to 1. An empty error list is
                // handled like a clean response.
                if (projectSettingsResponse.getErrorMsg().size() > 0) {
                    editor = sharedpreferences.edit();
                    editor.putInt("enablePrevAchvQty", 1);
                    editor.apply();
                }
                else
                {
                    if (projectSettingsResponse.getProjectSettings().getEnablePreviousActualValue() != null) {
                        editor = sharedpreferences.edit();
                        editor.putInt("enablePrevAchvQty", projectSettingsResponse.getProjectSettings().getEnablePreviousActualValue());
                        editor.apply();
                    }
                }
            }
            // "fromDetails" redirects back to the task detail screen for the stored list position
            // instead of the bulk update. The two branches differ only in the "From" extra ("" or
            // "progress").
            if(sharedpreferences.getString("fromDetails","").equalsIgnoreCase("fromDetails"))
            {
                // pos is the index into smartFolderTaskDetails_list saved when the redirect was
                // requested. It must be set whenever "fromDetails" is, because the -1 default is
                // not a valid index.
                int pos = sharedpreferences.getInt("pos",-1);
                editor =sharedpreferences.edit();
                // The redirect is marked as consumed here, so the next settings response takes the
                // bulk update path.
                editor.putString("fromDetails","valueClear");
                // The tapped task's project id is stored under "TaskResourceTabProject" before the
                // detail screen starts.
                editor.putInt("TaskResourceTabProject", smartFolderTaskDetails_list.get(pos).getProjectID());
                editor.apply();
                Intent intent = new Intent(TaskList.this,TaskDetailActivity.class);
                intent.putExtra("Folder_Name", Folder_Name);
                intent.putExtra("Folder_Number", Folder_Number);
                intent.putExtra("Task_Id", smartFolderTaskDetails_list.get(pos).getTaskID());
                intent.putExtra("Folder_Criteria_Id", Folder_Criteria_Id);
                intent.putExtra("From", "");
                intent.putExtra("Task_Name",smartFolderTaskDetails_list.get(pos).getTaskObjectNo());
                intent.putExtra("Task_Routing_Id", smartFolderTaskDetails_list.get(pos).getRoutingId());
                intent.putExtra("Task_Routing_SubId", smartFolderTaskDetails_list.get(pos).getRoutingSubId());
                intent.putExtra("Task_Rund_Id", smartFolderTaskDetails_list.get(pos).getRunId());
                intent.putExtra("RevisionNo",smartFolderTaskDetails_list.get(pos).getTaskRevisionNumber());
                startActivity(intent);
                overridePendingTransition(R.anim.enter, R.anim.exit);
                // This list is finished once the detail screen has started.
                finish();
            }
            else if(sharedpreferences.getString("fromDetails","").equalsIgnoreCase("scheduleTab"))
            {
                int pos = sharedpreferences.getInt("pos",-1);
                editor =sharedpreferences.edit();
                editor.putString("fromDetails","valueClear");
                editor.putInt("TaskResourceTabProject", smartFolderTaskDetails_list.get(pos).getProjectID());
                editor.apply();
                Intent intent = new Intent(TaskList.this,TaskDetailActivity.class);
                intent.putExtra("Folder_Name", Folder_Name);
                intent.putExtra("Folder_Number", Folder_Number);
                intent.putExtra("Task_Id", smartFolderTaskDetails_list.get(pos).getTaskID());
                intent.putExtra("Folder_Criteria_Id", Folder_Criteria_Id);
                intent.putExtra("From", "progress");
                intent.putExtra("Task_Name",smartFolderTaskDetails_list.get(pos).getTaskObjectNo());
                intent.putExtra("Task_Routing_Id", smartFolderTaskDetails_list.get(pos).getRoutingId());
                intent.putExtra("Task_Routing_SubId", smartFolderTaskDetails_list.get(pos).getRoutingSubId());
                intent.putExtra("Task_Rund_Id", smartFolderTaskDetails_list.get(pos).getRunId());
                intent.putExtra("RevisionNo",smartFolderTaskDetails_list.get(pos).getTaskRevisionNumber());
                startActivity(intent);
                overridePendingTransition(R.anim.enter, R.anim.exit);
                finish();
            }
            else
            {
                // Any other value, including "valueClear" left by an earlier redirect, continues
                // to the bulk quantity screen.
                goToOnlineBulkUpdateQty();
            }
        }
        else
        {
            // Offline chain: one request and one entry per selected task, not per distinct
            // project. For example, two selected tasks in project 5 give two entries for project
            // 5; the database loop below inserts the first and then updates that same row with the
            // second.
            if(projectSettingsResponse.getErrorMsg() == null) {
                BulkUpdateProjectDetails bulkUpdateProjectDetails = new BulkUpdateProjectDetails();
                // projectSettingCounter must still point at the task whose request produced this
                // response, so it is advanced only after the entry is added.
                bulkUpdateProjectDetails.setProjectId(selectList.get(projectSettingCounter).getProjectID());
                bulkUpdateProjectDetails.setEnablePreviousActualValue(projectSettingsResponse.getProjectSettings().getEnablePreviousActualValue());
                bulkUpdateProjectDetailsList.add(bulkUpdateProjectDetails);
            }
            else
            {
                // A non-empty error list falls back to enablePreviousActualValue 1. An empty list
                // counts as success and takes the server value.
                if (projectSettingsResponse.getErrorMsg().size() > 0) {
                    BulkUpdateProjectDetails bulkUpdateProjectDetails = new BulkUpdateProjectDetails();
                    bulkUpdateProjectDetails.setProjectId(selectList.get(projectSettingCounter).getProjectID());
                    bulkUpdateProjectDetails.setEnablePreviousActualValue(1);
                    bulkUpdateProjectDetailsList.add(bulkUpdateProjectDetails);
                }
                else {
                    BulkUpdateProjectDetails bulkUpdateProjectDetails = new BulkUpdateProjectDetails();
                    bulkUpdateProjectDetails.setProjectId(selectList.get(projectSettingCounter).getProjectID());
                    bulkUpdateProjectDetails.setEnablePreviousActualValue(projectSettingsResponse.getProjectSettings().getEnablePreviousActualValue());
                    bulkUpdateProjectDetailsList.add(bulkUpdateProjectDetails);
                }
            }
            // Offline settings are fetched one project at a time. Each response belongs to
            // selectList[projectSettingCounter], and the next request is sent only after the
            // previous one answers. For example, with 3 selected tasks there are 3 round-trips,
            // and the third response falls through to the database write below.
            projectSettingCounter++;
            if(projectSettingCounter < selectList.size())
            {
                getProjectSettingsPresenter.getProjectSettings(selectList.get(projectSettingCounter).getProjectID());
            }
            else
            {
                // The progress dialog stays open for the whole sequence of requests and closes
                // only after the last response.
                pd.dismiss();
                // A local DB handle is opened for this write, separate from the field.
                DB db = new DB(getApplicationContext());
                db.openDatabase();
                for(int i=0;i<bulkUpdateProjectDetailsList.size();i++) {
                    // project_settings_table keeps one row per project: update when a row exists,
                    // otherwise insert a new one.
                    String sqlCheck_Node = "SELECT  * FROM project_settings_table where ProjectSettingsProjectId = '" + bulkUpdateProjectDetailsList.get(i).getProjectId() + "' ";
                    List<?> projectSettingsList = db.getProjectSettingsLabels(sqlCheck_Node);
                    if(projectSettingsList.size() > 0) {
                        String cols[] = {"EnablePreviousActualValue"};
                        String values[] = {String.valueOf(bulkUpdateProjectDetailsList.get(i).getEnablePreviousActualValue())};
                        db.updateRowDynamicColumnName(cols,values,String.valueOf(bulkUpdateProjectDetailsList.get(i).getProjectId()),"ProjectSettingsProjectId","project_settings_table");
                    }
                    else
                    {
                        String cols[] = {"ProjectSettingsProjectId","EnablePreviousActualValue"};
                        String values[] = {String.valueOf(bulkUpdateProjectDetailsList.get(i).getProjectId()),String.valueOf(bulkUpdateProjectDetailsList.get(i).getEnablePreviousActualValue())};
                        db.insertRow(cols,values,"project_settings_table");
                    }
                }
                // The stored settings are followed by the offline-changes check and then the
                // folder dialog.
                moveForwardtoFolderDialog();
            }
        }
    }

    /**
     * Any failure, online or offline, only closes the dialog; in the offline chain no further
     * project is requested and the folder dialog does not open.
     */
    @Override
    public void getProjectSettingsError(String projectSettingsError) {
        pd.dismiss();
    }

    /**
     * Restores the screen after multi-select: unlocks the drawer, empties the selection and resets
     * the settings counter for the next run.
     */
    private void clearActionMode()
    {
        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
        actionModeStatus = false;
        // Adapter selections are cleared only when something is selected.
        if (selectionCount != 0)
        {
            taskListAdapter.clearSelections();
        }
        if (actionMode != null) {
            // finish runs onDestroyActionMode, which repeats these resets.
            actionMode.finish();
        }
        selectionCount = 0;
        selectList.clear();
        projectSettingCounter = 0;
    }

    /**
     * Before the folder dialog, tasks with pending offline progress rows (taskListWithOfflineData,
     * filled by the offline menu action) are listed in an alert and removed from selectList, so
     * populateFolderDialog writes only the others.
     */
    private void moveForwardtoFolderDialog()
    {
        // When diffProjectId is true, this method does nothing.
        if (!diffProjectId) {
            if (taskListWithOfflineData.size() > 0)
            {
                // Each id with pending changes is compared as text against the selected tasks.
                for (int j = 0; j < taskListWithOfflineData.size(); j++)
                {
                    for (int i = 0; i < selectList.size(); i++) {
                        if (taskListWithOfflineData.get(j).toString().equalsIgnoreCase(selectList.get(i).getTaskID().toString())) {
                            selectList.remove(i);
                        }
                    }
                }
                // List.remove(Object) returns true while a null is still present, so this loop
                // removes every null entry.
                while (selectList.remove(null)){}
                while (taskListWithOfflineData.remove(null)) {}
                Log.d("xxx mat", "" + selectList.size());
                // Names for this alert are rebuilt from task_list_table each time.
                listReadForTaskName.clear();
                for (int j = 0; j < taskListWithOfflineData.size(); j++) {
                    // Every id in taskListWithOfflineData needs a row in task_list_table, because
                    // get(0) below reads the first match.
                    String sqlCheck_Node1 = "SELECT  * FROM task_list_table where TaskID = '" + taskListWithOfflineData.get(j) + "' ";
                    List<SmartFolderTaskDetail> smartFolderTaskDetailList2 = db.getAllSmartFolderTaskLabels(sqlCheck_Node1);
                    SmartFolderTaskDetail taskNames = new SmartFolderTaskDetail();
                    taskNames.setTaskName(smartFolderTaskDetailList2.get(0).getTaskObjectNo());
                    listReadForTaskName.add(taskNames);
                }

                for (int l = 0; l < listReadForTaskName.size(); l++) {
                    // str_taskNames builds up across calls and is reset only when the alert is
                    // confirmed.
                    str_taskNames += listReadForTaskName.get(l).getTaskName() + "\n";
                }
                AlertDialog.Builder builder = new AlertDialog.Builder(TaskList.this);
                builder.setTitle(R.string.Str_alert);
                builder.setMessage(getString(R.string.Str_modified_offline_tasks) + "\n\n" + str_taskNames);
                // Not cancelable, so the user must confirm with OK, which also resets
                // str_taskNames.
                builder.setCancelable(false);
                builder.setPositiveButton(R.string.Str_OK, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        str_taskNames = "";
                        // If every originally selected task had offline changes, nothing is left
                        // to move, so the action mode simply closes. Otherwise the remaining tasks
                        // go on to the folder dialog.
                        if (selectListBackUp.size() == listReadForTaskName.size()) {
                            Log.d("vvv", "equal");
                            if (actionMode != null) {
                                actionMode.finish();
                            }
                        } else {
                            // For example, 3 selected tasks with 1 pending give sizes 3 and 1, so
                            // the folder dialog opens for the other 2.
                            populateFolderDialog();
                        }
                    }
                });
                builder.show();
            } else {
                // No pending offline changes, so the whole selection goes to the folder dialog.
                populateFolderDialog();
            }
        }
    }

  /**
   * Online mode queries only the first quantity-only task's project. Offline mode walks every
   * project in selectList through getProjectSettingsResponse. Any other mode value only updates
   * the preference.
   */
  private void callProjectSettigsPresenter(String fromOnlineOrOffline)
  {
        // The mode must be stored before the request is sent, because the response callback reads
        // it to pick its branch.
        editor = sharedpreferences.edit();
        editor.putString("fromOnlineOrOffline", fromOnlineOrOffline);
        editor.apply();
        if (fromOnlineOrOffline.equalsIgnoreCase("online"))
        {
            // An empty quantity list makes online mode do nothing beyond storing the preference.
            if(selectListQuantityOnly.size() > 0)
            {
                // Without a project id, no request is sent and the progress dialog is not shown.
                if (selectListQuantityOnly.get(0).getProjectID() != null) {
                    pd.show();
                    projectSettingCounter = 0;
                    getProjectSettingsPresenter.getProjectSettings(selectListQuantityOnly.get(0).getProjectID());
                } else {
                    commonService.showToast("No project id.", TaskList.this);
                }
            }
        }
        if (fromOnlineOrOffline.equalsIgnoreCase("offline"))
        {
            if(selectList.size() > 0) {
                // A fresh list for each offline run keeps results from an earlier run out of the
                // database write.
                bulkUpdateProjectDetailsList = new ArrayList<>();
                projectSettingCounter = 0;
                // Only the first task's project is requested here; getProjectSettingsResponse
                // requests each following one.
                getProjectSettingsPresenter.getProjectSettings(selectList.get(0).getProjectID());
                pd.show();
            }
        }
    }

    /**
     * Opens bulk quantity update with only the quantity-tracked selection. This screen is
     * finished, so going back will not return to it.
     */
    private void goToOnlineBulkUpdateQty() {
        Log.d("kur",""+selectListQuantityOnly.size());
        Intent in=new Intent(TaskList.this, BulkUpdateQuantity.class);
        // The cast only passes if the list's runtime class implements Serializable; otherwise it
        // throws ClassCastException before the activity starts.
        in.putExtra("selectListTask", (Serializable) selectListQuantityOnly);
        // The criteria id travels under "Folder_Criteria_id", the same key this screen reads from
        // its own intent.
        in.putExtra("Folder_Name", Folder_Name);
        in.putExtra("Folder_Number", Folder_Number);
        in.putExtra("Folder_Criteria_id", Folder_Criteria_Id);
        startActivity(in);
        overridePendingTransition(R.anim.enter, R.anim.exit);
        finish();
    }

    /**
     * Asks for a folder name, suggesting names already in folder_table. On OK it records the
     * folder and writes every selected task into task_list_table under that name. Existing rows
     * are updated and new ones inserted.
     */
    private void populateFolderDialog() {
        AlertDialog.Builder mBuilder = new AlertDialog.Builder(TaskList.this);
        ViewGroup viewGroup = findViewById(android.R.id.content);
        // Inflated with the content view for layout parameters but not attached to it; the dialog
        // becomes its parent.
        final View mView = LayoutInflater.from(TaskList.this).inflate(R.layout.customview, viewGroup, false);
        mBuilder.setView(mView);
        final AlertDialog alertDialog = mBuilder.create();
        alertDialog.setCanceledOnTouchOutside(false);
        // Only the Cancel and OK buttons close the dialog, so the action mode is always ended or
        // kept on purpose.
        alertDialog.setCancelable(false);
        alertDialog.show();

        final CustomAutoCompleteTextView acTextView = mView.findViewById(R.id.autoTextView);
        List<String> folderNames = new ArrayList<String>();
        String query="select * from folder_table";
        // Suggestions come from folder_table through the DB opened in onCreate.
        List<OfflineFolder> fav_data = db.getAllFolderLabels(query);
        folderNames.clear();
        for(int i=0;i<fav_data.size();i++){
            folderNames.add(fav_data.get(i).getFolderName());
        }

        // Remove duplicate folder names
        Set<String> hs = new HashSet<>();
        // HashSet keeps no order, so the suggestions appear in no set order.
        hs.addAll(folderNames);
        folderNames.clear();
        folderNames.addAll(hs);


        ArrayAdapter adapter = new ArrayAdapter<String>(getApplicationContext(),R.layout.custom_autocomplete,folderNames);
        // Suggestions filter from the first typed character; touching the field shows the full
        // list.
        acTextView.setThreshold(1);
        acTextView.setAdapter(adapter);

        acTextView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                acTextView.showDropDown();
                // Returning false lets the touch carry on to normal handling, so focus and the
                // cursor still work.
                return false;
            }
        });

        Button cancel = mView.findViewById(R.id.buttonCancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (actionMode != null) {
                    actionMode.finish();
                }
                alertDialog.dismiss();
            }
        });

        Button ok = mView.findViewById(R.id.buttonOk);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                foldernameStr = acTextView.getText().toString();
                // Next folder id, kept across launches; the first folder saved gets 0.
                folderId = sharedpreferences.getInt("folderIdShared", 0);
                // Only an exactly empty name is rejected. The dialog stays open so the user can
                // type one.
                if(foldernameStr.equalsIgnoreCase("")){
                    commonService.showToast(getResources().getString(R.string.Str_empty_folder_name),TaskList.this);
                }else{
                    // The dialog closes before the writes, so a failure during the save leaves it
                    // closed.
                    alertDialog.dismiss();
                    Log.d("rrr", ""+selectList.size());

                    // Uses a 12-hour clock with an AM/PM marker in the device locale. This text is
                    // stored as DownloadedOn for every task saved in this pass.
                    SimpleDateFormat sdfLead = new SimpleDateFormat("dd/MM/yyyy hh:mm a", Locale.getDefault());
                    // One timestamp is shared by every row of this save.
                    String currDateLead = sdfLead.format(new Date());

                    // A separate DB instance opened here; it hides the field for the rest of this
                    // handler.
                    DB db=new DB(getApplicationContext());
                    db.openDatabase();
                    Str_User=sharedpreferences.getString("Login",null);
                    // A folder_table row is written on every OK, even when the name is already
                    // listed. Duplicates are only collapsed when the suggestions are built.
                    db.insertRow(new String[]{"id", "FolderName"}, new String[]{String.valueOf(folderId), foldernameStr}, "folder_table");
                    // Increment after the insert and persist, e.g. stored 3 gives this row id 3
                    // and stores 4 for the next folder.
                    folderId++;
                    editor = sharedpreferences.edit();
                    editor.putInt("folderIdShared", folderId);
                    editor.apply();

                    // Tasks already stored offline decide, per selected task, between update and
                    // insert.
                    List<SmartFolderTaskDetail> fav_data = db.getAllSmartFolderTaskLabels();
                    // Stored tasks are matched by id. Example: selected tasks 7 and 9 with a
                    // stored row for 7 only: 7 is rewritten in place with the new folder name and
                    // 9 is inserted.
                    if (fav_data.size() > 0) {
                        updateSelectListToDb.clear();
                        for (int j = 0; j < selectList.size(); j++) {
                            for (int i = 0; i < fav_data.size(); i++) {
                                // TaskIDs are compared as text, so the match does not depend on
                                // how either side holds the id.
                                if(("" + fav_data.get(i).getTaskID()).equalsIgnoreCase("" + selectList.get(j).getTaskID())){
                                    // Tasks collected here are excluded from the insert pass
                                    // below. A task that matches several stored rows is added once
                                    // per match.
                                    updateSelectListToDb.add(selectList.get(j));

                                    // Rewrites the stored row keyed by TaskID and moves it to this
                                    // folder, which is kept in the json_str column.
                                    // ForcastQuantity and ProjectId are not in this column list,
                                    // so they keep their stored values. EarnedQuantityOriginal is
                                    // reset to the current earned quantity.
                                    db.updateRow(new String[]{
                                                    "TaskID",
                                                    "TaskName",
                                                    "BudgedtedQuantity",
                                                    "EarnedQuantity",
                                                    "RemainingQuantity",
                                                    "TaskObjectNo",
                                                    "WBSLevelCode",
                                                    "WBSLevelDescription",
                                                    "TaskUom",
                                                    "TaskPercentageCompletion",
                                                    "LoginName",
                                                    "ReservedDocNumber",
                                                    "TaskStatus",
                                                    "ProjectNumber",
                                                    "ProgressCapturedAs",
                                                    "DownloadedOn",
                                                    "EarnedQuantityOriginal",
                                                    "json_str"
                                            },
                                            new String[]{
                                                    String.valueOf(selectList.get(j).getTaskID()),
                                                    selectList.get(j).getTaskObjectNo(),
                                                    String.valueOf(selectList.get(j).getBudgedtedQuantity()),
                                                    String.valueOf(selectList.get(j).getEarnedQuantity()),
                                                    String.valueOf(selectList.get(j).getRemainingQuantity()),
                                                    selectList.get(j).getTaskObjectNo(),
                                                    selectList.get(j).getWBSLevelCode(),
                                                    selectList.get(j).getWBSLevelDescription(),
                                                    String.valueOf(selectList.get(j).getTaskUom()),
                                                    String.valueOf(selectList.get(j).getTaskPercentageCompletion()),
                                                    Str_User,
                                                    selectList.get(j).getReservedDocNumber(),
                                                    selectList.get(j).getTaskStatus(),
                                                    selectList.get(j).getProjectNumber(),
                                                    ""+selectList.get(j).getProgressCapturedAs(),
                                                    currDateLead,
                                                    String.valueOf(selectList.get(j).getEarnedQuantity()),
                                                    foldernameStr
                                            }, "" + selectList.get(j).getTaskID(), "task_list_table");
                                }
                            }
                        }

                        if (updateSelectListToDb.size() >= 0) {
                            // selectListTemp starts as a copy of the whole selection on each save.
                            selectListTemp.clear();
                            selectListTemp.addAll(selectList);

                            // Relies on SmartFolderTaskDetail equality. The matched entries are
                            // the same objects taken from selectList, so what remains is the tasks
                            // with no stored row.
                            selectListTemp.removeAll(updateSelectListToDb);


                            // Only tasks not found in task_list_table reach this insert, which
                            // also writes ForcastQuantity and ProjectId.
                            for (int k = 0; k < selectListTemp.size(); k++) { // new insert
                                db.insertRow(new String[]{
                                                "TaskID",
                                                "TaskName",
                                                "BudgedtedQuantity",
                                                "EarnedQuantity",
                                                "RemainingQuantity",
                                                "TaskObjectNo",
                                                "WBSLevelCode",
                                                "WBSLevelDescription",
                                                "TaskUom",
                                                "TaskPercentageCompletion",
                                                "LoginName",
                                                "ReservedDocNumber",
                                                "TaskStatus",
                                                "ProjectNumber",
                                                "ProgressCapturedAs",
                                                "ForcastQuantity",
                                                "DownloadedOn",
                                                "EarnedQuantityOriginal",
                                                "json_str",
                                                "ProjectId",
                                        },
                                        new String[]{
                                                String.valueOf(selectListTemp.get(k).getTaskID()),
                                                selectListTemp.get(k).getTaskObjectNo(),
                                                String.valueOf(selectListTemp.get(k).getBudgedtedQuantity()),
                                                String.valueOf(selectListTemp.get(k).getEarnedQuantity()),
                                                String.valueOf(selectListTemp.get(k).getRemainingQuantity()),
                                                selectListTemp.get(k).getTaskObjectNo(),
                                                selectListTemp.get(k).getWBSLevelCode(),
                                                selectListTemp.get(k).getWBSLevelDescription(),
                                                String.valueOf(selectListTemp.get(k).getTaskUom()),
                                                String.valueOf(selectListTemp.get(k).getTaskPercentageCompletion()),
                                                Str_User,
                                                selectListTemp.get(k).getReservedDocNumber(),
                                                selectListTemp.get(k).getTaskStatus(),
                                                selectListTemp.get(k).getProjectNumber(),
                                                ""+selectListTemp.get(k).getProgressCapturedAs(),
                                                ""+selectListTemp.get(k).getForcastQuantity(),
                                                currDateLead,
                                                String.valueOf(selectListTemp.get(k).getEarnedQuantity()),
                                                foldernameStr,
                                                String.valueOf(selectListTemp.get(k).getProjectID()),
                                        },"task_list_table");

                            }
                        }
                    } else { //new insert
                        // Nothing stored offline yet, so every selected task is inserted.
                        for (int j = 0; j < selectList.size(); j++) {
                            db.insertRow(new String[]{
                                            "TaskID",
                                            "TaskName",
                                            "BudgedtedQuantity",
                                            "EarnedQuantity",
                                            "RemainingQuantity",
                                            "TaskObjectNo",
                                            "WBSLevelCode",
                                            "WBSLevelDescription",
                                            "TaskUom",
                                            "TaskPercentageCompletion",
                                            "LoginName",
                                            "ReservedDocNumber",
                                            "TaskStatus",
                                            "ProjectNumber",
                                            "ProgressCapturedAs",
                                            "ForcastQuantity",
                                            "DownloadedOn",
                                            "EarnedQuantityOriginal",
                                            "json_str",
                                            "ProjectId",
                                    },
                                    new String[]{
                                            String.valueOf(selectList.get(j).getTaskID()),
                                            selectList.get(j).getTaskObjectNo(),
                                            String.valueOf(selectList.get(j).getBudgedtedQuantity()),
                                            String.valueOf(selectList.get(j).getEarnedQuantity()),
                                            String.valueOf(selectList.get(j).getRemainingQuantity()),
                                            selectList.get(j).getTaskObjectNo(),
                                            selectList.get(j).getWBSLevelCode(),
                                            selectList.get(j).getWBSLevelDescription(),
                                            String.valueOf(selectList.get(j).getTaskUom()),
                                            String.valueOf(selectList.get(j).getTaskPercentageCompletion()),
                                            Str_User,
                                            selectList.get(j).getReservedDocNumber(),
                                            selectList.get(j).getTaskStatus(),
                                            selectList.get(j).getProjectNumber(),
                                            ""+selectList.get(j).getProgressCapturedAs(),
                                            ""+selectList.get(j).getForcastQuantity(),
                                            currDateLead,
                                            String.valueOf(selectList.get(j).getEarnedQuantity()),
                                            foldernameStr,
                                            String.valueOf(selectList.get(j).getProjectID()),
                                    },"task_list_table");
                        }
                    }


                    // Leaves selection mode once the tasks are saved.
                    if (actionMode != null) {
                        actionMode.finish();
                    }
                    // The toast follows the save and the end of action mode.
                    commonService.showToast(getString(R.string.Str_task_made_offline), TaskList.this);
                    db.openDatabase();
                    Log.d("rrrx", "retrive size: " + db.getAllSmartFolderTaskLabels().size());
                }
            }
        });
    }

    /**
     * For "Document", asks the server for the security configuration of the task id stored as
     * "NewTaskID" (-1 if missing). For any other form, the related item chooser opens only for a
     * real ID, i.e. not -1 or 0. Any exception is logged and swallowed.
     */
    public void callDialog(int ID,String Form){
        try {
            if (Form.equalsIgnoreCase("Document")) {
                List<SelectedObjects> selectedObjectsList = new ArrayList<>();
                SelectedObjects selectedObjects = new SelectedObjects();
                selectedObjects.setObjectId(sharedpreferences.getInt("NewTaskID", -1));
                selectedObjectsList.add(selectedObjects);
                CommonServicePresenter commonServicePresenter = new CommonServicePresenter(TaskList.this);
                // The file entry stores NewTaskID just before calling here, so the tapped task is
                // the one checked.
                commonServicePresenter.getSecurityConfiguration(selectedObjectsList, 1, 16, Form);
                // The progress dialog is shown after the request is issued.
                pd.show();

            } else {
                // Callers pass the row's document genealogy key as ID; -1 or 0 shows the failure
                // dialog instead of the chooser.
                if (ID != -1 && ID != 0) {
                    ChooserDialogRelatedLink cdd = new ChooserDialogRelatedLink(TaskList.this, Form);
                    cdd.show();
                    cdd.setRelatedItemDialogListener(new RelatedItemDialogListener() {
                        @Override
                        public void relatedItemDialogValue(String ObjectID, String RowID) {
                            editor = sharedpreferences.edit();
                            // The key contains a space; readers must use exactly "Related
                            // Destination".
                            editor.putString("Related Destination", RowID);
                            editor.apply();
                            // Set before asking permissions so the camera path passes this type on
                            // to the camera screen.
                            AttachType= "Related Item Task List";
                            // ObjectID is used as the source, so only the values "device" and
                            // "camera" lead anywhere.
                            permissionStart(ObjectID, RowID);
                        }

                        @Override
                        public void relatedItemDialogError(String message) {

                        }
                    });
                } else {
                    new CommonDialog(TaskList.this, getString(R.string.Str_Document_Addition_Failed_Task)).show();
                }
            }
        }catch (Exception e){
            Log.d("e", e.toString());
        }
    }

    /**
     * Needs both storage and camera permission before offering the attachment chooser. A partial
     * denial that is not permanent does nothing. A permanent denial sends the user to the settings
     * prompt.
     */
    public void permissionStart(final String type) {
        // onSameThread delivers the callbacks on the calling thread, so the dialogs below may
        // touch the UI directly.
        Dexter.withActivity(TaskList.this)
                .withPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA
                ).withListener(new MultiplePermissionsListener() {
            @Override
            public void onPermissionsChecked(MultiplePermissionsReport report) {
                // check if all permissions are granted
                if (report.areAllPermissionsGranted()) {
                    // The chooser is built with type as its form.
                    final ChooserDialog chooserDialogNotes = new ChooserDialog(TaskList.this,type);
                    chooserDialogNotes.setChooserDialogListener(new ChooserDialogListener() {
                        @Override
                        public void userSelectedAValue(String value) {
                            if(value.equals("Device")){
                                showChooser();
                                // startActivityForResult returns at once, so the type is recorded
                                // before the picker result comes back.
                                AttachType = type;
                            }
                            else{
                                // Any other choice is shown as a toast and AttachType stays
                                // unchanged.
                                commonService.showToast(value,TaskList.this);
                            }
                        }

                    });
                    chooserDialogNotes.show();
                }

                // check for permanent denial of any permission
                else if (report.isAnyPermissionPermanentlyDenied()) {
                    // show alert dialog navigating to Settings
                    commonService.showSettingsDialog(TaskList.this);
                }
            }

            @Override
            public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                // Asks again straight away without showing a rationale.
                token.continuePermissionRequest();
            }
        }).
                withErrorListener(new PermissionRequestErrorListener() {
                    @Override
                    public void onError(DexterError error) {
                        Log.d("Error", "Error occurred!");
                    }
                })
                .onSameThread()
                .check();
    }

    /**
     * Runs the chosen source once both permissions are granted. "device" opens the file picker.
     * "camera" opens the camera screen and closes this one. Any other source does nothing.
     */
    public void permissionStart(final String source, final String RelatedOrDocID) {

        try {
            Dexter.withActivity(TaskList.this)
                    .withPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA
                    ).withListener(new MultiplePermissionsListener() {
                @Override
                public void onPermissionsChecked(MultiplePermissionsReport report) {
                    // check if all permissions are granted
                    if (report.areAllPermissionsGranted()) {
                        // Matching is case-sensitive, so "Device" or "Camera" do nothing here.
                        if (source.equals("device")) {
                            showChooser();
                        }
                        else if (source.equals("camera")) {

                            // Reloads "mypref" into the field before editing, so the Camera_Id
                            // reset goes to that file.
                            sharedpreferences = getSharedPreferences("mypref", Context.MODE_PRIVATE);
                            editor = sharedpreferences.edit();
                            // Camera_Id starts at 0 for each new camera session.
                            editor.putInt("Camera_Id", 0);
                            editor.apply();
                            // This screen finishes once the camera screen has started.
                            Intent in = new Intent(TaskList.this, SmartCameraPage.class);
                            // Carries the AttachType set by the caller; it must be assigned before
                            // this method runs.
                            in.putExtra("Type_Of_Attachment", AttachType);
                            startActivity(in);
                            finish();


                        }
                    }

                    // check for permanent denial of any permission
                    if (report.isAnyPermissionPermanentlyDenied()) {
                        // show alert dialog navigating to Settings
                        commonService.showSettingsDialog(TaskList.this);
                    }
                }

                @Override
                public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                    // Asks again at once, with no rationale shown.
                    token.continuePermissionRequest();
                }
            }).
                    withErrorListener(new PermissionRequestErrorListener() {
                        @Override
                        public void onError(DexterError error) {
                            Log.d("Error", "Error occurred!");
                        }
                    })
                    .onSameThread()
                    .check();
        } catch (Exception e) {
            Log.d("e", e.toString());
        }
    }

    /**
     * Opens the system document picker for one local file of any type. The result arrives under
     * REQUEST_CODE. If no picker exists, the exception is swallowed and nothing happens.
     */
    public void showChooser() {
        try {
            Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
            // Any type that can be opened as a stream, a single file, local only.
            intent.setType("*/*");
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, false);
            intent.putExtra(Intent.EXTRA_LOCAL_ONLY, true);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            startActivityForResult(intent, REQUEST_CODE);
        } catch (ActivityNotFoundException ex) {
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, final Intent data) {
        // Only the picker's request code is handled; other codes go straight to the super call.
        switch (requestCode) {
            // file chooser request
            case REQUEST_CODE:
                // A cancelled pick or null data does nothing.
                if (resultCode == RESULT_OK) {
                    if (data != null) {
                        try {
                            Uri uri = data.getData();
                            Log.d("Error", "Uri = " + uri.toString());
                            try {
                                // Get the file path from the URI
                                final String path = FileUtils.getPath(this, uri).replaceAll("\\p{C}", "/");
                                String type = "";
                                MimeTypeMap mime = MimeTypeMap.getSingleton();
                                // Everything after the last dot is the extension. For
                                // "/sdcard/a.JPG", extension is ".JPG", typeName is "JPG", and the
                                // lookup uses "jpg". A path with no dot throws here and ends in
                                // the catch.
                                String extension = path.substring(path.lastIndexOf("."));
                                String typeName = extension.substring(1, extension.length());
                                // An extension with no known MIME type leaves type null. Line 82
                                // then throws, the catch logs it, and no upload happens.
                                type = mime.getMimeTypeFromExtension(typeName.toLowerCase());
                                Log.d("type", "" + type);
                                // The URI is stored before branching, so it is saved for both the
                                // image and the upload path.
                                editor = sharedpreferences.edit();
                                editor.putString("PhotoEditingImageUri", uri.toString());
                                editor.apply();
                                // Image types go to the photo editor with this path and
                                // AttachType; other types are uploaded now with the current
                                // obj_type and obj_sub_type.
                                if (type.toLowerCase().startsWith("image")) {
                                    Intent intent = new Intent(TaskList.this, PhotoEditing.class);
                                    intent.putExtra("image_url", path);
                                    intent.putExtra("image_from", "DocumentList");
                                    intent.putExtra("Type_Of_Attachment", AttachType);
                                    startActivity(intent);
                                    overridePendingTransition(R.anim.enter, R.anim.exit);
                                    // After the photo editor is launched, this activity closes.
                                    this.finish();

                                } else
                                    commonService.uploadDocumentNewApi(this, path, AttachType, sharedpreferences.getInt("Document_geno_key", -1), obj_type, obj_sub_type);
                            } catch (Exception e) {
                                Log.d("Error", "File select error");
                            }
                        } catch (Exception e) {
                            Log.d("e", e.toString());
                        }
                    }
                    break;
                }
        }
        // The super call runs for every request code, including codes other than REQUEST_CODE.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Action bar callbacks for multi-select. The menu actions read selectList, and ending the mode
     * clears the selection and unlocks the drawer.
     */
    class MyActionModeCallbackTask implements ActionMode.Callback {

        // called when the action mode is created; startActionMode() was called
        @Override
        public boolean onCreateActionMode(ActionMode mode, Menu menu) {
            // inflate a menu resource providing context menu items
            MenuInflater inflater = mode.getMenuInflater();
            inflater.inflate(R.menu.task_list_action_bar_menu, menu);
            // Bulk quantity and offline are always shown; forward only for criteria 10.
            menu.findItem(R.id.actionbar_bulk_qty).setVisible(true);
            menu.findItem(R.id.actionbar_offline).setVisible(true);
            // Folder_Criteria_Id is unboxed here, so it must be set before action mode starts. The
            // forward item is shown only for criteria id 10.
            if (Folder_Criteria_Id == 10)
                menu.findItem(R.id.actionbar_workflow_forward).setVisible(true);
            // The drawer stays locked while action mode is open. onDestroyActionMode unlocks it.
            mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
            return true;
        }

        // called each time the action mode is shown; nothing to update
        @Override
        public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
            // Returning false means the menu is not changed each time it is shown.
            return false;
        }

        // called when the user selects a context menu item
        @Override
        public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
            try {
                switch (item.getItemId()) {
                    case R.id.actionbar_bulk_qty:
                        // These lists are shared fields, so they are cleared on every click.
                        // Otherwise an earlier selection would carry over.
                        selectListQuantityOnly.clear();
                        selectListQuantityCompletedTask.clear();
                        selectListQuantityOnlyTemp.clear();
                        differentProjectIdQuantityOnly.clear();
                        for (int i = 0; i < selectList.size(); i++) {
                            // A null progressCapturedAs throws here, and the outer catch logs it.
                            if (selectList.get(i).getProgressCapturedAs().intValue() == EnumeratorValues.ProgressMeasuredIn.Quantity.getProgressMeasuredIn()) {
                                selectListQuantityOnlyTemp.add(selectList.get(i));
                            }
                        }


                        for (int i = 0; i < selectListQuantityOnlyTemp.size(); i++) {
                            // The project of the first quantity task is the reference. For
                            // example, projects [5, 5, 7] put two tasks in selectListQuantityOnly
                            // and one in differentProjectIdQuantityOnly.
                            if (selectListQuantityOnlyTemp.get(i).getProjectID().equals(selectListQuantityOnlyTemp.get(0).getProjectID())) {
                                selectListQuantityOnly.add(selectListQuantityOnlyTemp.get(i));
                            } else {
                                differentProjectIdQuantityOnly.add(selectListQuantityOnlyTemp.get(i));
                            }
                        }


                        // One quantity task from a second project empties the whole quantity list.
                        // That sends the flow to the else branch below, where diffProjectId stops
                        // a second alert from showing. The OK button here ends action mode.
                        if (differentProjectIdQuantityOnly.size() > 0) {
                            selectListQuantityOnly.clear();
                            diffProjectId = true;
                            AlertDialog.Builder builder = new AlertDialog.Builder(TaskList.this);
                            builder.setTitle(R.string.Str_alert);
                            builder.setMessage(R.string.Str_Please_Select_Tasks_From_A_Same_Project);
                            builder.setCancelable(false);
                            builder.setPositiveButton(R.string.Str_OK, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    if (actionMode != null) {
                                        actionMode.finish();
                                    }
                                }
                            });
                            builder.show();
                        } else {
                            diffProjectId = false;
                        }


                        if (selectListQuantityOnly.size() > 0) {
                            // Some selected tasks are not quantity tasks, so the user confirms
                            // first. Yes goes on only when online. This path has no offline
                            // fallback.
                            if (selectListQuantityOnly.size() < selectList.size()) {
                                AlertDialog.Builder builder = new AlertDialog.Builder(TaskList.this);
                                builder.setTitle(R.string.Str_alert);
                                builder.setMessage(R.string.Str_non_quantity_task_validation);
                                builder.setNegativeButton(R.string.Str_no, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                });
                                // For example, 3 selected tasks with 2 quantity tasks in one
                                // project: 2 is less than 3, so Yes fetches settings and only
                                // those 2 go to the bulk screen.
                                builder.setPositiveButton(R.string.Str_yes, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        if (commonService.checkConnection()) {
                                            callProjectSettigsPresenter("online");
                                        }
                                    }
                                });
                                builder.show();
                            } else {
                                // selectListQuantityOnly is drawn from selectList, so here the
                                // sizes are always equal.
                                if (selectListQuantityOnly.size() == selectList.size()) {
                                    if (commonService.checkConnection()) {
                                        callProjectSettigsPresenter("online");
                                    }
                                }
                            }
                        } else {
                            // No quantity tasks at all gives the failure alert; a mixed-project
                            // selection has already shown its own alert.
                            if (selectListQuantityOnly.size() == 0 && !diffProjectId) {
                                AlertDialog.Builder builder = new AlertDialog.Builder(TaskList.this);
                                builder.setTitle(R.string.Str_alert);
                                builder.setMessage(R.string.Str_operation_fail_non_qty_task);
                                builder.setPositiveButton(R.string.Str_OK, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                });
                                builder.show();
                            }
                        }
                        break;

                    case R.id.actionbar_offline:
                        // The old list is emptied before the field is replaced by the database
                        // result.
                        offlineFolderList.clear();
                        offlineFolderList = db.getAllSmartFolderTaskLabels();
                        // Sorting uses SmartFolderTaskDetail's natural order, so it must implement
                        // Comparable.
                        Collections.sort(offlineFolderList);
                        taskListTemp.clear();
                        for (int i = 0; i < offlineFolderList.size(); i++) {
                            for (int j = 0; j < selectList.size(); j++) {
                                // Task ids are matched as strings. A task stored under several
                                // folder labels is added once per label, so taskListTemp can hold
                                // duplicates.
                                if (offlineFolderList.get(i).getTaskID().toString().equalsIgnoreCase(selectList.get(j).getTaskID().toString())) {
                                    taskListTemp.add(offlineFolderList.get(i).getTaskID());
                                }
                            }
                        }

                        // For example, if selected task 7 has a row in update_bulk_progress_table
                        // and task 9 does not, only 7 is kept here and moveForwardtoFolderDialog
                        // warns about it.
                        taskListWithOfflineData.clear();
                        for (int i = 0; i < taskListTemp.size(); i++) {
                            String selectQuery = "SELECT  * FROM update_bulk_progress_table where TaskID = '"
                                    + String.valueOf(taskListTemp.get(i)) + "' ";

                            updateBulkProgressTableList = db.getAllUpdateBulkProgressLabels(selectQuery);
                            // Only the task id of the first matching row is recorded.
                            if (updateBulkProgressTableList.size() > 0) {
                                taskListWithOfflineData.add(updateBulkProgressTableList.get(0).getTaskID());
                            }
                        }

                        folderNameList.clear();

                        for (int i = 0; i < offlineFolderList.size(); i++) {
                            if (offlineFolderList.get(i).getFolderName() != null && !offlineFolderList.get(i).getFolderName().equalsIgnoreCase("")) {
                                folderNameList.add(offlineFolderList.get(i).getFolderName());
                            }

                        }
                        // Running the names through a HashSet removes duplicate folder names.
                        // Their order is not kept.
                        Set<String> hs = new HashSet<>(folderNameList);
                        folderNameList.clear();
                        folderNameList.addAll(hs);
                        // This snapshot is taken because onDestroyActionMode clears selectList, so
                        // code that runs later on the offline path cannot rely on selectList.
                        selectListBackUp.clear();
                        selectListBackUp.addAll(selectList);
                        // Leftover bulk-quantity state is reset so it cannot affect the offline
                        // settings call.
                        selectListQuantityOnlyTemp.clear();
                        differentProjectIdQuantityOnly.clear();
                        diffProjectId = false;
                        // Starts the per-project settings chain; the folder dialog opens only
                        // after its last response.
                        callProjectSettigsPresenter("offline");
                        break;

                    case R.id.actionbar_send:
                        // Login and token are read fresh from "mypref" for each send.
                        sharedpreferences = MyApplication.getAppContext().getSharedPreferences("mypref", MODE_PRIVATE);
                        Str_User = sharedpreferences.getString("Login", null);

                        String Str_Token = sharedpreferences.getString("Token", null);

                        ObjectInfoRequest objectInfoRequest = new ObjectInfoRequest();
                        List<SelectedObjects> selectedObjectsList = new ArrayList<SelectedObjects>();
                        SelectedObjects selectedObjects = null;
                        // Each selected task goes as one object with its routing and run ids,
                        // under object type 1.
                        for (int i = 0; i < selectList.size(); i++) {
                            selectedObjects = new SelectedObjects();
                            selectedObjects.setObjectId(selectList.get(i).getTaskID());
                            selectedObjects.setRoutingSubId(selectList.get(i).getRoutingSubId());
                            selectedObjects.setRoutingId(selectList.get(i).getRoutingId());
                            selectedObjects.setRunId(selectList.get(i).getRunId());
                            selectedObjectsList.add(selectedObjects);
                        }
                        objectInfoRequest.setObjectIds(selectedObjectsList);
                        objectInfoRequest.setObjectType(1);
                        objectInfoRequest.setLoginName(Str_User);
                        objectInfoRequest.setToken(Str_Token);
                        commonService.startWorkflow(TaskList.this, objectInfoRequest, 1);
                        break;

                    case R.id.actionbar_workflow_forward:
                        List<SelectedObjects> selectedObjectsList1 = new ArrayList<SelectedObjects>();
                        for (int i = 0; i < selectList.size(); i++) {
                            selectedObjects = new SelectedObjects();
                            selectedObjects.setObjectId(selectList.get(i).getTaskID());
                            selectedObjects.setRoutingId(selectList.get(i).getRoutingId());
                            selectedObjects.setRoutingSubId(selectList.get(i).getRoutingSubId());
                            selectedObjects.setRunId(selectList.get(i).getRunId());
                            selectedObjectsList1.add(selectedObjects);
                        }
                        for (int i = 0; i < selectList.size(); i++) {
                            // Null project ids become -2 before line 305 unboxes them into an int,
                            // which would otherwise throw. This changes the task objects in
                            // selectList themselves.
                            if (selectList.get(i).getProjectID() == null) {
                                selectList.get(i).setProjectID(-2);
                            }
                        }
                        // A single task always goes forward with its own project id.
                        if (selectList.size() == 1) {
                            commonService.startWorkflowForward(TaskList.this, selectedObjectsList1, EnumeratorValues.ObjectType.TASK.getObjectType(), (selectList.get(0).getProjectID()));
                        } else {
                            // For example, project ids [5, 5, -2] give same_project false, so -2
                            // is passed.
                            boolean same_project = true;
                            int first_value = selectList.get(0).getProjectID();
                            for (int i = 1; i < selectList.size(); i++) {
                                // Each Integer is unboxed and compared by value against the first
                                // task's project.
                                if (first_value != selectList.get(i).getProjectID()) {
                                    same_project = false;
                                }
                            }
                            if (same_project) {
                                commonService.startWorkflowForward(TaskList.this, selectedObjectsList1, EnumeratorValues.ObjectType.TASK.getObjectType(), (selectList.get(0).getProjectID()));
                            } else {
                                // Mixed projects pass -2, the same value given to tasks with no
                                // project.
                                commonService.startWorkflowForward(TaskList.this, selectedObjectsList1, EnumeratorValues.ObjectType.TASK.getObjectType(), -2);
                            }
                        }

                        // Only the forward action ends action mode here. The other actions leave
                        // it open.
                        clearActionMode();

                        break;

                    default:
                        break;
                }
            } catch (Exception e) {
                Log.d("e", e.toString());
            }
            // Returning false reports the item as not handled. Any exception above is only logged.
            return false;
        }

        // called when the user exits the action mode
        @Override
        public void onDestroyActionMode(ActionMode mode) {

            try {
                mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
                actionModeStatus = false;
                // Adapter marks are cleared only when something was selected. The counters and the
                // list are reset in every case.
                if (selectionCount != 0) {
                    taskListAdapter.clearSelections();
                }
                selectionCount = 0;
                selectList.clear();
                // projectSettingCounter starts from zero again for the next action mode.
                projectSettingCounter = 0;
            } catch (Exception e) {
                Log.d("e", e.toString());
            }
        }
    }


    @Override
    public void taskRuleDetailsError(String error) {
    }

    @Override
    public void taskRuleDetailsView(TaskRuleDetailsResponse taskRuleDetailsResponse) {
    }


    /**
     * Binds task rows. Expand, selection and avatar-colour state live in the sparse arrays below,
     * keyed by adapter position.
     */
    public class TaskListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * The same list object the activity keeps in smartFolderTaskDetails_list when built in
         * taskViewResponse.
         */
        List<SmartFolderTaskDetail> smartFolderTaskDetails_list;
        /**
         * Positions whose detail panel is open.
         */
        SparseBooleanArray expandState = new SparseBooleanArray();

        /**
         * Positions currently selected and showing the tick.
         */
        SparseBooleanArray markState = new SparseBooleanArray();

        /**
         * Positions whose avatar colour has already been chosen once.
         * markState holds the selection marks, and clearSelections resets only markState.
         * expandState and markColor survive it.
         */
        SparseBooleanArray markColor = new SparseBooleanArray();

        /**
         * Indexes into colors, one per row, drawn the first time the row is bound.
         */
        ArrayList<Integer> colorList = new ArrayList<>();
        int status;

        /**
         * This constructor leaves the list null, so addTaskList then throws, and the exception is
         * caught and logged.
         */
        public TaskListAdapter() {
        }

        public TaskListAdapter(List<SmartFolderTaskDetail> TaskList) {
            // The adapter keeps the passed list itself, so addTaskList also grows the caller's
            // list.
            this.smartFolderTaskDetails_list = TaskList;

        }

        /**
         * Only marks are cleared; expandState and colours remain, and every row is rebound.
         */
        public void clearSelections() {
            try {
                markState.clear();
                notifyDataSetChanged();
            } catch (Exception e) {
            }
        }


        public void addTaskList(ArrayList<SmartFolderTaskDetail> smartFolderTaskDetails) {
            try {
                for (SmartFolderTaskDetail item : smartFolderTaskDetails) {
                    smartFolderTaskDetails_list.add(item);
                }
                // The full data set is refreshed, not just the appended range.
                notifyDataSetChanged();
            } catch (Exception e) {
                Log.d("e", e.toString());
            }
        }


        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // create a new view
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.task_list_item_one_header, parent, false);

            // Every row uses the same header layout, whatever viewType is passed.
            return new MyViewHolder3(view);
        }

        /**
         * Fills one row and attaches all its listeners. Each listener captures position, so every
         * action reads smartFolderTaskDetails_list.get(position) at the moment it is clicked.
         */
        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

            try {

                final MyViewHolder3 viewHolder = (MyViewHolder3) holder;

                // Holders are never reused, so every listener below keeps the position and holder
                // it was bound with. This holds only while rows are not reordered, inserted or
                // removed without being rebound.
                viewHolder.setIsRecyclable(false);

                viewHolder.expandableLayout_task.setInRecyclerView(true);

                // SparseBooleanArray returns false for positions never stored, so every row starts
                // collapsed.
                viewHolder.expandableLayout_task.setExpanded(expandState.get(position));

                // An expanded row gets the selection tint; the mark-state check further down can
                // also apply it to collapsed rows.
                if (expandState.get(position)) {
                    viewHolder.task_list_linear_layout.setBackgroundColor(getResources().getColor(R.color.background_selection_list));
                } else {
                    viewHolder.task_list_linear_layout.setBackgroundColor(Color.WHITE);
                }

                // Capture modes 1 and 3 hide the manual-progress icon; 2 and 0 pick the quantity
                // and date icons. Holders are not reused, so no branch has to restore visibility.
                if (smartFolderTaskDetails_list.get(position).getProgressCapturedAs() == 1 || smartFolderTaskDetails_list.get(position).getProgressCapturedAs() == 3) {
                    viewHolder.list_item_img_manual.setVisibility(View.GONE);
                }

                if (smartFolderTaskDetails_list.get(position).getProgressCapturedAs() == 2) {
                    viewHolder.list_item_img_manual.setBackgroundResource(R.drawable.ic_quantity);
                }

                if (smartFolderTaskDetails_list.get(position).getProgressCapturedAs() == 0) {
                    viewHolder.list_item_img_manual.setBackgroundResource(R.drawable.ic_date);
                }

                viewHolder.expandableLayout_task.setListener(new ExpandableLayoutListenerAdapter() {
                    @Override
                    public void onPreOpen() {
                        viewHolder.task_list_linear_layout.setBackgroundColor(getResources().getColor(R.color.background_selection_list));
                        changeRotate(viewHolder.btn_task_list_expand, 0F, 180F).start();
                        // Expansion is kept by position, so a row bound again later opens in the
                        // same state.
                        expandState.put(position, true);
                    }

                    @Override
                    public void onPreClose() {
                        // Both branches collapse the row and rotate the arrow back. A selected row
                        // keeps its tint after closing; an unselected one returns to white.
                        if (markState.get(position)) {
                            viewHolder.task_list_linear_layout.setBackgroundColor(getResources().getColor(R.color.background_selection_list));
                            changeRotate(viewHolder.btn_task_list_expand, 180F, 0F).start();
                            expandState.put(position, false);
                        } else {
                            viewHolder.task_list_linear_layout.setBackgroundColor(Color.WHITE);
                            changeRotate(viewHolder.btn_task_list_expand, 180F, 0F).start();
                            expandState.put(position, false);
                        }
                    }
                });

                // The arrow angle is set directly on bind because the rotate animation runs only
                // on a toggle.
                viewHolder.btn_task_list_expand.setRotation(expandState.get(position) ? 180F : 0F);
                viewHolder.btn_task_list_expand.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // toggle fires onPreOpen or onPreClose, which record the new state and
                        // rotate the arrow.
                        viewHolder.expandableLayout_task.toggle();
                    }
                });

                // pos holds the position of the most recently bound row, not of the row last
                // tapped.
                pos = position;

                // Rows without a task name fall back to the task object number, in both the title
                // and the expanded view.
                if (smartFolderTaskDetails_list.get(position).getTaskName() != null) {
                    viewHolder.task_list_name.setText(smartFolderTaskDetails_list.get(position).getTaskName());
                    viewHolder.task_name_expnsn.setText(smartFolderTaskDetails_list.get(position).getTaskName());
                } else {
                    viewHolder.task_list_name.setText(smartFolderTaskDetails_list.get(position).getTaskObjectNo());
                    viewHolder.task_name_expnsn.setText(smartFolderTaskDetails_list.get(position).getTaskObjectNo());
                }

                // Concatenating with "" turns a null number into the text "null", so a null number
                // shows as blank. So does a stored value spelled "null" in any case.
                if ((smartFolderTaskDetails_list.get(position).getReservedDocNumber() + "").equalsIgnoreCase("null")) {
                    viewHolder.resv_doc_no.setText("");
                } else {
                    viewHolder.resv_doc_no.setText("" + smartFolderTaskDetails_list.get(position).getReservedDocNumber());
                }

                if (smartFolderTaskDetails_list.get(position).getTaskStatus() != null) {
                    // Statuses 0 to 4 map to fixed labels; any other value leaves the text as the
                    // layout sets it.
                    if (Integer.parseInt(smartFolderTaskDetails_list.get(position).getTaskStatus()) == 0) {
                        viewHolder.task_status.setText(getString(R.string.Str_UnScheduled));
                    }
                    if (Integer.parseInt(smartFolderTaskDetails_list.get(position).getTaskStatus()) == 1) {
                        viewHolder.task_status.setText(getString(R.string.Str_Scheduled));
                    }
                    if (Integer.parseInt(smartFolderTaskDetails_list.get(position).getTaskStatus()) == 2) {
                        viewHolder.task_status.setText(getString(R.string.Str_Work_In_Progress));
                    }
                    if (Integer.parseInt(smartFolderTaskDetails_list.get(position).getTaskStatus()) == 3) {
                        viewHolder.task_status.setText(getString(R.string.Str_Issued));
                    }
                    if (Integer.parseInt(smartFolderTaskDetails_list.get(position).getTaskStatus()) == 4) {
                        viewHolder.task_status.setText(getString(R.string.Str_Completed));
                    }
                }

                // A null project number shows as the text "null".
                viewHolder.task_project_id.setText(smartFolderTaskDetails_list.get(position).getProjectNumber() + "");

                viewHolder.task_progress.setVisibility(View.VISIBLE);

                if (smartFolderTaskDetails_list.get(position).getPercentageDecimalPrecision() == 0) {

                    // Math.round rounds half up: 45.5 shows as 46 and 45.49 as 45.
                    long rounded = Math.round(smartFolderTaskDetails_list.get(position).getTaskPercentageCompletion());

                    viewHolder.task_percnt_compltn.setText("" + rounded);

                    viewHolder.task_progress.setText(getString(R.string.Str_Progress) + " : " + rounded + " %");

                } else {
                    // Precision n builds "0." followed by n zeros; with 2 the pattern is "0.00"
                    // and 45.678 shows as "45.68". DecimalFormat rounds half-even, so 0.125 shows
                    // as "0.12", and it uses the default locale's decimal separator.
                    String s = "0.";
                    for (int i = 0; i < smartFolderTaskDetails_list.get(position).getPercentageDecimalPrecision(); i++) {
                        s += "0";
                    }
                    DecimalFormat df = new DecimalFormat(s);

                    viewHolder.task_percnt_compltn.setText("" + df.format(smartFolderTaskDetails_list.get(position).getTaskPercentageCompletion()));

                    viewHolder.task_progress.setText(getString(R.string.Str_Progress) + " : " + df.format(smartFolderTaskDetails_list.get(position).getTaskPercentageCompletion()) + " %");
                }

                // Code and description show as "CODE (DESCRIPTION)" when both are non-blank,
                // otherwise whichever one is non-blank. The text is left untouched when both are
                // null or both blank.
                if (!(smartFolderTaskDetails_list.get(position).getWBSLevelCode() == null && smartFolderTaskDetails_list.get(position).getWBSLevelDescription() == null)) {
                    String wbsCode = smartFolderTaskDetails_list.get(position).getWBSLevelCode() != null ? smartFolderTaskDetails_list.get(position).getWBSLevelCode() : "";
                    String wbsDesc = smartFolderTaskDetails_list.get(position).getWBSLevelDescription() != null ? smartFolderTaskDetails_list.get(position).getWBSLevelDescription() : "";
                    if (!wbsCode.trim().equalsIgnoreCase("") && !wbsDesc.trim().equalsIgnoreCase("")) {
                        viewHolder.task_wbs_level.setText(wbsCode + " (" + wbsDesc + ")");
                    } else if (!wbsCode.trim().equalsIgnoreCase("")) {
                        viewHolder.task_wbs_level.setText(wbsCode);
                    } else if (!wbsDesc.trim().equalsIgnoreCase("")) {
                        viewHolder.task_wbs_level.setText(wbsDesc);
                    }
                }

                // The sent-by line and time appear only for criteria 10; other folders keep what
                // the layout sets.
                if (Folder_Criteria_Id != null) {
                    if (Folder_Criteria_Id == 10) {
                        viewHolder.task_stage_name.setText(getString(R.string.Str_Send_By) + " : " + smartFolderTaskDetails_list.get(position).getSentBy());
                        String sendDate = "";
                        // When the send date is null, sendDate stays empty and the sent time text
                        // is not set for the row.
                        if (smartFolderTaskDetails_list.get(position).getSendDate() != null) {
                            sendDate = commonService.DateParsor(smartFolderTaskDetails_list.get(position).getSendDate());
                        }
                        if (!sendDate.equals("")) {
                        // Both patterns use the default locale, so the MMM month text in sendDate
                        // has to be in that locale for parsing to succeed.
                        SimpleDateFormat sdf = new SimpleDateFormat("dd/MMM/yyyy hh:mm aaa", Locale.getDefault());
                        SimpleDateFormat sdfDate = new SimpleDateFormat("dd/MMM/yyyy", Locale.getDefault());

                        // DateFormat.parse reads only as much text as the pattern needs. The
                        // date-only pattern therefore yields midnight of the send day, while date
                        // keeps the full send time used for display.
                        Date dateS = sdfDate.parse(sendDate);
                        Date date = sdf.parse(sendDate);

                        Date todayTemp = new Date();
                        SimpleDateFormat sdfDate2 = new SimpleDateFormat("dd/MMM/yyyy", Locale.getDefault());
                        // Formatting today with the date-only pattern and parsing it back drops
                        // the time of day. today is then also midnight, and compareTo returns 0
                        // for any send time on the current day.
                        String todayDate = sdfDate2.format(todayTemp);
                        Date today = sdfDate2.parse(todayDate);

                        // A task sent today at 15:07 shows "3:07 PM". "h" has no leading zero,
                        // "mm" always has two digits, and the am/pm text follows the default
                        // locale.
                        if (dateS.compareTo(today) == 0) {
                            String hour = (String) DateFormat.format("h", date);
                            String min = (String) DateFormat.format("mm", date);
                            String am_pm = (String) DateFormat.format("aaa", date);
                            viewHolder.task_sent_time.setText(hour + ":" + min + " " + am_pm);
                        } else {
                            // getYear returns the year minus 1900 for both values, so comparing
                            // them still works. Sends from earlier days of this year show the
                            // month abbreviation and the day of month without a leading zero.
                            if (dateS.getYear() == today.getYear()) {
                                String monthName = (String) DateFormat.format("MMM", date);
                                viewHolder.task_sent_time.setText(monthName + " " + dateS.getDate());
                            } else {
                                // Sends from another year show the full numeric date with
                                // two-digit day and month, taken from the time-bearing date.
                                SimpleDateFormat sdfDate3 = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
                                String dateNew = sdfDate3.format(date);
                                viewHolder.task_sent_time.setText(dateNew);
                            }
                        }
                        }
                        // Made visible even when there is no send date, in which case the text
                        // keeps the layout's value.
                        viewHolder.task_sent_time.setVisibility(View.VISIBLE);
                        viewHolder.task_stage_name.setVisibility(View.VISIBLE);
                    }
                }

                // Only these three operation types, matched ignoring case, show the workspace
                // icon. IsForwarded 1 picks the forwarded variant of each.
                if (smartFolderTaskDetails_list.get(position).getOperationType() != null) {
                    if (smartFolderTaskDetails_list.get(position).getOperationType().equalsIgnoreCase("For Information")) {
                        viewHolder.list_item_img_item_workspace.setVisibility(View.VISIBLE);
                        if (smartFolderTaskDetails_list.get(position).getIsForwarded() == 1) {
                            viewHolder.list_item_img_item_workspace.setImageResource(R.drawable.ic_workspace_for_info_forward);
                        } else {
                            viewHolder.list_item_img_item_workspace.setImageResource(R.drawable.ic_workspace_for_information);
                        }
                    } else if (smartFolderTaskDetails_list.get(position).getOperationType().equalsIgnoreCase("Forward")) {
                        viewHolder.list_item_img_item_workspace.setVisibility(View.VISIBLE);
                        if (smartFolderTaskDetails_list.get(position).getIsForwarded() == 1) {
                            viewHolder.list_item_img_item_workspace.setImageResource(R.drawable.ic_workspace_forward_forward);
                        } else {
                            viewHolder.list_item_img_item_workspace.setImageResource(R.drawable.ic_workspace_for_forward);
                        }
                    } else if (smartFolderTaskDetails_list.get(position).getOperationType().equalsIgnoreCase("For Action")) {
                        viewHolder.list_item_img_item_workspace.setVisibility(View.VISIBLE);
                        if (smartFolderTaskDetails_list.get(position).getIsForwarded() == 1) {
                            viewHolder.list_item_img_item_workspace.setImageResource(R.drawable.ic_workspace_for_action_forward);
                        } else {
                            viewHolder.list_item_img_item_workspace.setImageResource(R.drawable.ic_workspace_for_action);
                        }
                    }
                }

                // The first character of the task object number is the avatar letter, so the
                // object number must be non-null with at least one character.
                String oneLetter = smartFolderTaskDetails_list.get(position).getTaskObjectNo().substring(0, 1);

                viewHolder.letter = oneLetter;

                // nextInt(11) gives 0 to 10, so colors must hold at least 11 entries that
                // Color.parseColor accepts.
                // colorList holds one entry per row, drawn the first time the row is bound.
                while (colorList.size() <= position) {
                    // Example: binding position 3 first on an empty list draws four indexes, one
                    // for each of positions 0 to 3.
                    colorList.add(new Random().nextInt(11));
                }
                int x = colorList.get(position);

                // Mark state takes priority over colour state: a selected row is redrawn with the
                // tick and the selection tint even when collapsed.
                if (markState.get(position)) {
                    TextDrawable checkDrawable = TextDrawable.builder()
                            .beginConfig().bold().
                                    toUpperCase()
                            .endConfig()
                            .buildRound(getResources().getString(R.string.ic_tick), Color.parseColor(colors.get(colorList.get(position))));


                    viewHolder.letter = getResources().getString(R.string.ic_tick);
                    viewHolder.circleImageView.setImageDrawable(checkDrawable);
                    viewHolder.task_list_linear_layout.setBackgroundColor(getResources().getColor(R.color.background_selection_list));
                } else if (markColor.get(position)) {

                    // This branch and the next both draw the letter in the colour at
                    // colorList.get(position), so a row keeps its colour across rebinds.
                    TextDrawable myDrawable = TextDrawable.builder()
                            .beginConfig().bold().
                                    toUpperCase()
                            .endConfig()
                            .buildRound(oneLetter, Color.parseColor(colors.get(colorList.get(position))));
                    viewHolder.circleImageView.setImageDrawable(myDrawable);

                    markColor.put(position, true);
                } else {
                    TextDrawable myDrawable = TextDrawable.builder()
                            .beginConfig().bold().
                                    toUpperCase()
                            .endConfig()
                            .buildRound(oneLetter, Color.parseColor(colors.get(x)));
                    viewHolder.circleImageView.setImageDrawable(myDrawable);

                    markColor.put(position, true);
                }

                viewHolder.task_list_linear_layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Tapping a row body acts only while nothing is selected. During a
                        // selection the avatar is the only control that changes it.
                        if (selectList.size() == 0) {

                            // Task context for the next screens is stored as JSON under
                            // "existingAttachCustom" plus individual keys. apply updates the
                            // in-memory preferences at once and writes to disk later, so later
                            // reads in this process see the new values.
                            existingAttachCustom.setGenoKey(smartFolderTaskDetails_list.get(position).getDocumentGenoKey());
                            existingAttachCustom.setFrom("Link");
                            existingAttachCustom.setOrderId(smartFolderTaskDetails_list.get(position).getProjectID());
                            existingAttachCustom.setRevisionNumber(smartFolderTaskDetails_list.get(position).getTaskRevisionNumber());
                            existingAttachCustom.setTaskId(smartFolderTaskDetails_list.get(position).getTaskID());
                            existingAttachCustom.setFolder_Criteria_Id(Folder_Criteria_Id);
                            existingAttachCustom.setFolderName(Folder_Name);
                            existingAttachCustom.setFolderNumber(Folder_Number);
                            existingAttachCustom.setDocument_Genealogy_Key(smartFolderTaskDetails_list.get(position).getDocumentGenoKey());
                            existingAttachCustom.setDocument_Genalogy_String(smartFolderTaskDetails_list.get(position).getDocumentGenealogy());
                            existingAttachCustom.setReserved_Document_Number(smartFolderTaskDetails_list.get(position).getReservedDocNumber());
                            existingAttachCustom.setTaskName(smartFolderTaskDetails_list.get(position).getTaskObjectNo());

                            if (smartFolderTaskDetails_list.get(position).getSheetNumber() != null) {
                                existingAttachCustom.setSheetNumber(smartFolderTaskDetails_list.get(position).getSheetNumber());
                            }

                            editor = sharedpreferences.edit();
                            Gson gson = new Gson();
                            String json = gson.toJson(existingAttachCustom);
                            editor.putString("existingAttachCustom", json);
                            editor.putInt("NewTaskID", smartFolderTaskDetails_list.get(position).getTaskID());
                            editor.putInt("TaskRevisionNumber", smartFolderTaskDetails_list.get(position).getTaskRevisionNumber());
                            editor.putString("NewTaskName_Task_Detail", smartFolderTaskDetails_list.get(position).getTaskObjectNo());
                            editor.putInt("NewTask_Routing_Id", smartFolderTaskDetails_list.get(position).getRoutingId());
                            editor.putInt("NewTask_Routing_Sub_Id", smartFolderTaskDetails_list.get(position).getRoutingSubId());
                            editor.putInt("NewTask_Run_Id", smartFolderTaskDetails_list.get(position).getRunId());
                            editor.putInt("Document_geno_key", smartFolderTaskDetails_list.get(position).getDocumentGenoKey());
                            editor.apply();

                            // Without a project ID nothing is requested and the progress dialog
                            // stays hidden, so the tap only updates the stored preferences.
                            if (smartFolderTaskDetails_list.get(position).getProjectID() != null) {
                                pd.show();
                                editor = sharedpreferences.edit();
                                editor.putString("fromOnlineOrOffline", "online");
                                // The value "fromDetails" marks a tap on the row body. The
                                // progress icon writes "scheduleTab" under the same key and
                                // otherwise follows the same steps.
                                editor.putString("fromDetails", "fromDetails");
                                editor.putInt("pos", position);
                                editor.apply();
                                getProjectSettingsPresenter.getProjectSettings(smartFolderTaskDetails_list.get(position).getProjectID());
                            }
                        }
                    }
                });

                // The arrow opens task detail directly, without fetching project settings first.
                viewHolder.list_item_img_right.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Offline taps do nothing; the task detail screen opens only with a
                        // connection.
                        if (commonService.checkConnection()) {

                            existingAttachCustom.setGenoKey(smartFolderTaskDetails_list.get(position).getDocumentGenoKey());
                            existingAttachCustom.setFrom("Link");
                            existingAttachCustom.setOrderId(smartFolderTaskDetails_list.get(position).getProjectID());
                            existingAttachCustom.setRevisionNumber(smartFolderTaskDetails_list.get(position).getTaskRevisionNumber());
                            existingAttachCustom.setTaskId(smartFolderTaskDetails_list.get(position).getTaskID());
                            existingAttachCustom.setFolder_Criteria_Id(Folder_Criteria_Id);
                            existingAttachCustom.setFolderName(Folder_Name);
                            existingAttachCustom.setFolderNumber(Folder_Number);
                            existingAttachCustom.setDocument_Genealogy_Key(smartFolderTaskDetails_list.get(position).getDocumentGenoKey());
                            existingAttachCustom.setDocument_Genalogy_String(smartFolderTaskDetails_list.get(position).getDocumentGenealogy());
                            existingAttachCustom.setReserved_Document_Number(smartFolderTaskDetails_list.get(position).getReservedDocNumber());
                            existingAttachCustom.setTaskName(smartFolderTaskDetails_list.get(position).getTaskObjectNo());

                            if (smartFolderTaskDetails_list.get(position).getSheetNumber() != null) {
                                existingAttachCustom.setSheetNumber(smartFolderTaskDetails_list.get(position).getSheetNumber());
                            }

                            editor = sharedpreferences.edit();
                            Gson gson = new Gson();
                            String json = gson.toJson(existingAttachCustom);
                            editor.putString("existingAttachCustom", json);
                            editor.putInt("NewTaskID", smartFolderTaskDetails_list.get(position).getTaskID());
                            editor.putInt("TaskRevisionNumber", smartFolderTaskDetails_list.get(position).getTaskRevisionNumber());
                            editor.putString("NewTaskName_Task_Detail", smartFolderTaskDetails_list.get(position).getTaskObjectNo());
                            editor.putInt("NewTask_Routing_Id", smartFolderTaskDetails_list.get(position).getRoutingId());
                            editor.putInt("NewTask_Routing_Sub_Id", smartFolderTaskDetails_list.get(position).getRoutingSubId());
                            editor.putInt("NewTask_Run_Id", smartFolderTaskDetails_list.get(position).getRunId());
                            editor.putInt("Document_geno_key", smartFolderTaskDetails_list.get(position).getDocumentGenoKey());
                            // Only this path also stores the project ID under
                            // "TaskResourceTabProject".
                            if (smartFolderTaskDetails_list.get(position).getProjectID() != null) {
                                editor.putInt("TaskResourceTabProject", smartFolderTaskDetails_list.get(position).getProjectID());
                            } else {
                                editor.remove("TaskResourceTabProject");
                            }
                            editor.apply();

                            Intent intent = new Intent(TaskList.this, TaskDetailActivity.class);
                            intent.putExtra("Folder_Name", Folder_Name);
                            intent.putExtra("Folder_Number", Folder_Number);
                            intent.putExtra("Task_Id", smartFolderTaskDetails_list.get(position).getTaskID());
                            intent.putExtra("Folder_Criteria_Id", Folder_Criteria_Id);
                            intent.putExtra("From", "");
                            intent.putExtra("Task_Name", smartFolderTaskDetails_list.get(position).getTaskObjectNo());
                            intent.putExtra("Task_Routing_Id", smartFolderTaskDetails_list.get(position).getRoutingId());
                            intent.putExtra("Task_Routing_SubId", smartFolderTaskDetails_list.get(position).getRoutingSubId());
                            intent.putExtra("Task_Rund_Id", smartFolderTaskDetails_list.get(position).getRunId());
                            intent.putExtra("RevisionNo", smartFolderTaskDetails_list.get(position).getTaskRevisionNumber());
                            startActivity(intent);

                            overridePendingTransition(R.anim.enter, R.anim.exit);
                            // This activity finishes after starting the detail screen, so it is
                            // removed from the back stack.
                            finish();
                        }

                    }
                });

                viewHolder.list_item_img_prgrss.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Same preference writes as the row-body tap, but only while online.
                        if (commonService.checkConnection()) {

                            existingAttachCustom.setGenoKey(smartFolderTaskDetails_list.get(position).getDocumentGenoKey());
                            existingAttachCustom.setFrom("Link");
                            existingAttachCustom.setOrderId(smartFolderTaskDetails_list.get(position).getProjectID());
                            existingAttachCustom.setRevisionNumber(smartFolderTaskDetails_list.get(position).getTaskRevisionNumber());
                            existingAttachCustom.setTaskId(smartFolderTaskDetails_list.get(position).getTaskID());
                            existingAttachCustom.setFolder_Criteria_Id(Folder_Criteria_Id);
                            existingAttachCustom.setFolderName(Folder_Name);
                            existingAttachCustom.setFolderNumber(Folder_Number);
                            existingAttachCustom.setDocument_Genealogy_Key(smartFolderTaskDetails_list.get(position).getDocumentGenoKey());
                            existingAttachCustom.setDocument_Genalogy_String(smartFolderTaskDetails_list.get(position).getDocumentGenealogy());
                            existingAttachCustom.setReserved_Document_Number(smartFolderTaskDetails_list.get(position).getReservedDocNumber());
                            existingAttachCustom.setTaskName(smartFolderTaskDetails_list.get(position).getTaskObjectNo());

                            if (smartFolderTaskDetails_list.get(position).getSheetNumber() != null) {
                                existingAttachCustom.setSheetNumber(smartFolderTaskDetails_list.get(position).getSheetNumber());
                            }

                            editor = sharedpreferences.edit();
                            Gson gson = new Gson();
                            String json = gson.toJson(existingAttachCustom);
                            editor.putString("existingAttachCustom", json);
                            editor.putInt("NewTaskID", smartFolderTaskDetails_list.get(position).getTaskID());
                            editor.putInt("TaskRevisionNumber", smartFolderTaskDetails_list.get(position).getTaskRevisionNumber());
                            editor.putString("NewTaskName_Task_Detail", smartFolderTaskDetails_list.get(position).getTaskObjectNo());
                            editor.putInt("NewTask_Routing_Id", smartFolderTaskDetails_list.get(position).getRoutingId());
                            editor.putInt("NewTask_Routing_Sub_Id", smartFolderTaskDetails_list.get(position).getRoutingSubId());
                            editor.putInt("NewTask_Run_Id", smartFolderTaskDetails_list.get(position).getRunId());
                            editor.putInt("Document_geno_key", smartFolderTaskDetails_list.get(position).getDocumentGenoKey());
                            editor.apply();

                            if (smartFolderTaskDetails_list.get(position).getProjectID() != null) {
                                pd.show();
                                editor = sharedpreferences.edit();
                                editor.putString("fromOnlineOrOffline", "online");
                                editor.putString("fromDetails", "scheduleTab");
                                editor.putInt("pos", position);
                                editor.apply();
                                getProjectSettingsPresenter.getProjectSettings(smartFolderTaskDetails_list.get(position).getProjectID());
                            }
                        }
                    }
                });

                viewHolder.list_item_img_more.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The layout is inflated with the decor view for layout parameters but not
                        // attached to it; the dialog becomes its parent.
                        View view = LayoutInflater.from(TaskList.this).inflate(R.layout.fragment_task_list_dialog, (ViewGroup) getWindow().getDecorView().getRootView(), false);
                        final BottomSheetDialog mBottomSheetDialog = new BottomSheetDialog(TaskList.this);
                        mBottomSheetDialog.setContentView(view);
                        final BottomSheetBehavior mBehavior = BottomSheetBehavior.from((View) view.getParent());
                        mBottomSheetDialog.setOnShowListener(new DialogInterface.OnShowListener() {
                            @Override
                            public void onShow(DialogInterface dialog) {
                                // The sheet's height is known only once it is shown. Setting the
                                // peek height here to the full content height makes the sheet open
                                // without being dragged up.
                                mBehavior.setPeekHeight(view.getHeight());
                            }
                        });
                        mBottomSheetDialog.show();
                        LinearLayout fragment_task_list_link= view.findViewById(R.id.fragment_task_list_link);
                        LinearLayout fragment_task_list_refer= view.findViewById(R.id.fragment_task_list_refer);
                        LinearLayout fragment_task_list_file= view.findViewById(R.id.fragment_task_list_file);
                        LinearLayout fragment_task_existing_link_document= view.findViewById(R.id.fragment_task_existing_link_document);
                        LinearLayout fragment_task_existing_refer_document= view.findViewById(R.id.fragment_task_existing_refer_document);
                        LinearLayout fragment_task_list_comment_attach= view.findViewById(R.id.fragment_task_list_comment_attach);
                        LinearLayout fragment_task_reassign= view.findViewById(R.id.fragment_task_reassign);
                        LinearLayout fragment_task_forward= view.findViewById(R.id.fragment_task_forward);
                        LinearLayout fragment_task_checkList= view.findViewById(R.id.fragment_task_checkList);
                        LinearLayout fragment_task_time_sheet= view.findViewById(R.id.fragment_task_time_sheet);

                        // Reassign, forward and time sheet entries are made visible only for
                        // folder criteria 10. Folder_Criteria_Id is unboxed here, so it must be
                        // non-null.
                        if(Folder_Criteria_Id == 10)
                        {
                            fragment_task_reassign.setVisibility(View.VISIBLE);
                            fragment_task_forward.setVisibility(View.VISIBLE);
                            fragment_task_time_sheet.setVisibility(View.VISIBLE);
                        }

                        // Opens CreateTimeSheet for this task while online; offline taps do
                        // nothing and the sheet stays open.
                        fragment_task_time_sheet.setOnClickListener(view1 -> {
                            if(commonService.checkConnection()){
                                Intent intent = new Intent(TaskList.this, CreateTimeSheet.class);
                                intent.putExtra("ObjectId", smartFolderTaskDetails_list.get(position).getTaskID());
                                intent.putExtra("ObjectType", EnumeratorValues.ObjectType.TASK.getObjectType());
                                // "TaskListTemp" carries the whole task detail, so
                                // SmartFolderTaskDetail must be Serializable or Parcelable for
                                // this putExtra to compile.
                                intent.putExtra("TaskListTemp", smartFolderTaskDetails_list.get(position));
                                startActivity(intent);

                                overridePendingTransition(R.anim.enter, R.anim.exit);
                                mBottomSheetDialog.dismiss();
                            }
                        });

                            fragment_task_checkList.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (commonService.checkConnection()) {
                                    // The checklist request is sent before the progress dialog
                                    // appears; both happen only while online.
                                    new CheckListPresenter(TaskList.this).getTriggeredCheckLists(smartFolderTaskDetails_list.get(position).getTaskID(),null,EnumeratorValues.ObjectType.TASK.getObjectType(),null,null);
                                    // show progress
                                    pd.show();
                                    mBottomSheetDialog.dismiss();
                                }
                            }
                        });

                        // Reassign from the sheet, offered only for criteria 10. A missing project
                        // id is sent as -2, and clearActionMode ends any selection afterwards.
                        fragment_task_reassign.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                List<SelectedObjects> seletectdList = new ArrayList<>();
                                SelectedObjects selectedObjects = new SelectedObjects();
                                selectedObjects.setObjectId(smartFolderTaskDetails_list.get(position).getTaskID());
                                selectedObjects.setRoutingSubId(smartFolderTaskDetails_list.get(position).getRoutingSubId());
                                selectedObjects.setRoutingId(smartFolderTaskDetails_list.get(position).getRoutingId());
                                selectedObjects.setRunId(smartFolderTaskDetails_list.get(position).getRunId());

                                seletectdList.add(selectedObjects);

                                // A task without a project ID is reassigned with -2 in place of
                                // the project ID.
                                if (smartFolderTaskDetails_list.get(position).getProjectID() != null) {
                                    commonService.startReassign(TaskList.this, seletectdList, EnumeratorValues.ObjectType.TASK.getObjectType(),smartFolderTaskDetails_list.get(position).getProjectID());
                                } else {
                                    commonService.startReassign(TaskList.this, seletectdList, EnumeratorValues.ObjectType.TASK.getObjectType(),-2);
                                }
                                mBottomSheetDialog.dismiss();

                                clearActionMode();
                            }
                        });

                        fragment_task_forward.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                List<SelectedObjects> seletectdList = new ArrayList<>();
                                SelectedObjects selectedObjects = new SelectedObjects();
                                selectedObjects.setObjectId(smartFolderTaskDetails_list.get(position).getTaskID());
                                selectedObjects.setRoutingSubId(smartFolderTaskDetails_list.get(position).getRoutingSubId());
                                selectedObjects.setRoutingId(smartFolderTaskDetails_list.get(position).getRoutingId());
                                selectedObjects.setRunId(smartFolderTaskDetails_list.get(position).getRunId());

                                seletectdList.add(selectedObjects);

                                // As with reassign, a task without a project ID is forwarded with
                                // -2 in place of the project ID.
                                if (smartFolderTaskDetails_list.get(position).getProjectID() != null) {
                                    commonService.startWorkflowForward(TaskList.this, seletectdList, EnumeratorValues.ObjectType.TASK.getObjectType(),smartFolderTaskDetails_list.get(position).getProjectID());
                                } else {
                                    commonService.startWorkflowForward(TaskList.this, seletectdList, EnumeratorValues.ObjectType.TASK.getObjectType(),-2);
                                }

                                mBottomSheetDialog.dismiss();

                                clearActionMode();
                            }
                        });

                        fragment_task_list_comment_attach.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The sheet closes first. The preferences are written even when
                                // offline, but related documents are requested only online.
                                mBottomSheetDialog.dismiss();

                                existingAttachCustom.setGenoKey(smartFolderTaskDetails_list.get(position).getDocumentGenoKey());
                                existingAttachCustom.setFrom("Link");
                                existingAttachCustom.setOrderId(smartFolderTaskDetails_list.get(position).getProjectID());
                                existingAttachCustom.setRevisionNumber(smartFolderTaskDetails_list.get(position).getTaskRevisionNumber());
                                existingAttachCustom.setTaskId(smartFolderTaskDetails_list.get(position).getTaskID());
                                existingAttachCustom.setFolder_Criteria_Id(Folder_Criteria_Id);
                                existingAttachCustom.setFolderName(Folder_Name);
                                existingAttachCustom.setFolderNumber(Folder_Number);
                                existingAttachCustom.setDocument_Genealogy_Key(smartFolderTaskDetails_list.get(position).getDocumentGenoKey());
                                existingAttachCustom.setDocument_Genalogy_String(smartFolderTaskDetails_list.get(position).getDocumentGenealogy());
                                existingAttachCustom.setReserved_Document_Number(smartFolderTaskDetails_list.get(position).getReservedDocNumber());
                                existingAttachCustom.setTaskName(smartFolderTaskDetails_list.get(position).getTaskObjectNo());

                                if (smartFolderTaskDetails_list.get(position).getSheetNumber() != null) {
                                    existingAttachCustom.setSheetNumber(smartFolderTaskDetails_list.get(position).getSheetNumber());
                                }

                                // This path sets obj_sub_type 12; the link, refer and file entries
                                // use 18. All of them use obj_type 10.
                                obj_sub_type = 12;
                                obj_type = 10;

                                editor = sharedpreferences.edit();
                                Gson gson = new Gson();
                                String json = gson.toJson(existingAttachCustom);
                                editor.putString("existingAttachCustom", json);
                                editor.putString("attached_comment_task", "true");
                                editor.putInt("Document_geno_key", smartFolderTaskDetails_list.get(position).getDocumentGenoKey());
                                editor.apply();

                                if (commonService.checkConnection()) {
                                    new TaskRelatedDocumentPresenter(TaskList.this).getTaskRelatedDocumentDetails(smartFolderTaskDetails_list.get(position).getTaskID() + "");
                                    pd.show();
                                }

                            }
                        });

                        fragment_task_existing_link_document.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                existingAttachCustom.setGenoKey(smartFolderTaskDetails_list.get(position).getDocumentGenoKey());
                                existingAttachCustom.setFrom("Link");
                                existingAttachCustom.setOrderId(smartFolderTaskDetails_list.get(position).getProjectID());
                                existingAttachCustom.setRevisionNumber(smartFolderTaskDetails_list.get(position).getTaskRevisionNumber());
                                existingAttachCustom.setTaskId(smartFolderTaskDetails_list.get(position).getTaskID());
                                existingAttachCustom.setFolder_Criteria_Id(Folder_Criteria_Id);
                                existingAttachCustom.setFolderName(Folder_Name);
                                existingAttachCustom.setFolderNumber(Folder_Number);

                                existingAttachCustom.setDocument_Genalogy_String(smartFolderTaskDetails_list.get(position).getDocumentGenealogy());
                                existingAttachCustom.setReserved_Document_Number(smartFolderTaskDetails_list.get(position).getReservedDocNumber());
                                existingAttachCustom.setTaskName(smartFolderTaskDetails_list.get(position).getTaskObjectNo());
                                existingAttachCustom.setDocument_Genealogy_Key(smartFolderTaskDetails_list.get(position).getDocumentGenoKey());
                                // Here the sheet number is copied without the null check used by
                                // the other paths.
                                existingAttachCustom.setSheetNumber(smartFolderTaskDetails_list.get(position).getSheetNumber());

                                editor = sharedpreferences.edit();
                                // Both existing-document entries set this flag, open Search and
                                // finish this activity. They differ only in From: "Link" here,
                                // "Refer" below.
                                editor.putBoolean("existing_documt_document_list", true);
                                Gson gson = new Gson();
                                String json = gson.toJson(existingAttachCustom);
                                editor.putString("existingAttachCustom", json);
                                editor.apply();

                                Intent intent = new Intent(TaskList.this, Search.class);
                                startActivity(intent);

                                overridePendingTransition(R.anim.enter, R.anim.exit);
                                finish();
                            }
                        });

                        fragment_task_existing_refer_document.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                existingAttachCustom.setGenoKey(smartFolderTaskDetails_list.get(position).getDocumentGenoKey());
                                // "Refer" is the only difference from the existing-link entry
                                // above.
                                existingAttachCustom.setFrom("Refer");
                                existingAttachCustom.setOrderId(smartFolderTaskDetails_list.get(position).getProjectID());
                                existingAttachCustom.setRevisionNumber(smartFolderTaskDetails_list.get(position).getTaskRevisionNumber());
                                existingAttachCustom.setTaskId(smartFolderTaskDetails_list.get(position).getTaskID());
                                existingAttachCustom.setFolder_Criteria_Id(Folder_Criteria_Id);
                                existingAttachCustom.setFolderName(Folder_Name);
                                existingAttachCustom.setFolderNumber(Folder_Number);

                                existingAttachCustom.setDocument_Genalogy_String(smartFolderTaskDetails_list.get(position).getDocumentGenealogy());
                                existingAttachCustom.setReserved_Document_Number(smartFolderTaskDetails_list.get(position).getReservedDocNumber());
                                existingAttachCustom.setTaskName(smartFolderTaskDetails_list.get(position).getTaskObjectNo());
                                existingAttachCustom.setDocument_Genealogy_Key(smartFolderTaskDetails_list.get(position).getDocumentGenoKey());
                                existingAttachCustom.setSheetNumber(smartFolderTaskDetails_list.get(position).getSheetNumber());

                                editor = sharedpreferences.edit();
                                editor.putBoolean("existing_documt_document_list", true);
                                Gson gson = new Gson();
                                String json = gson.toJson(existingAttachCustom);
                                editor.putString("existingAttachCustom", json);
                                editor.apply();

                                Intent intent = new Intent(TaskList.this, Search.class);
                                startActivity(intent);

                                overridePendingTransition(R.anim.enter, R.anim.exit);
                                finish();
                            }
                        });

                        fragment_task_list_link.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mBottomSheetDialog.dismiss();
                                editor = sharedpreferences.edit();
                                editor.putInt("NewTaskID", smartFolderTaskDetails_list.get(position).getTaskID());
                                editor.putInt("TaskRevisionNumber", smartFolderTaskDetails_list.get(position).getTaskRevisionNumber());
                                // obj_type and obj_sub_type are set on the activity before
                                // callDialog, so they describe the task this sheet was opened for.
                                obj_type = 10;
                                obj_sub_type = 18;

                                editor.putString("attached_comment_task", "false");
                                editor.putInt("Document_geno_key", smartFolderTaskDetails_list.get(position).getDocumentGenoKey());
                                Gson gson = new Gson();
                                List<TaskProperty> objectProps = new ArrayList();

                                TaskProperty taskProperty = new TaskProperty();
                                // The status goes out as a single STATUS property in fixed English
                                // text, not the localized labels used in the list. getTaskStatus
                                // must be a numeric string here, and a value outside 0 to 4 leaves
                                // the display value unset.
                                taskProperty.setFieldName("STATUS");

                                if (Integer.parseInt(smartFolderTaskDetails_list.get(position).getTaskStatus()) == 0) {
                                    taskProperty.setDisplayValue("Unscheduled");
                                }
                                if (Integer.parseInt(smartFolderTaskDetails_list.get(position).getTaskStatus()) == 1) {
                                    taskProperty.setDisplayValue("Scheduled");
                                }
                                if (Integer.parseInt(smartFolderTaskDetails_list.get(position).getTaskStatus()) == 2) {
                                    taskProperty.setDisplayValue("Work In Progress");
                                }
                                if (Integer.parseInt(smartFolderTaskDetails_list.get(position).getTaskStatus()) == 3) {
                                    taskProperty.setDisplayValue("Issued");
                                }
                                if (Integer.parseInt(smartFolderTaskDetails_list.get(position).getTaskStatus()) == 4) {
                                    taskProperty.setDisplayValue("Completed");
                                }


                                objectProps.add(taskProperty);

                                String objProps = gson.toJson(objectProps);
                                editor.putString("TaskPrperties", objProps);
                                editor.apply();
                                editor.apply();
                                // The second argument names the attachment kind: "Link" here,
                                // "Refer" and "Document" in the next two entries.
                                callDialog(smartFolderTaskDetails_list.get(position).getDocumentGenoKey(), "Link");
                            }
                        });

                        // Same preference writes as the link entry, then callDialog with "Refer".
                        fragment_task_list_refer.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mBottomSheetDialog.dismiss();
                                obj_type = 10;
                                obj_sub_type = 18;
                                editor = sharedpreferences.edit();
                                editor.putInt("NewTaskID", smartFolderTaskDetails_list.get(position).getTaskID());
                                editor.putInt("TaskRevisionNumber", smartFolderTaskDetails_list.get(position).getTaskRevisionNumber());
                                editor.putString("attached_comment_task", "false");
                                editor.putInt("Document_geno_key", smartFolderTaskDetails_list.get(position).getDocumentGenoKey());
                                Gson gson = new Gson();
                                List<TaskProperty> objectProps = new ArrayList();
                                TaskProperty taskProperty = new TaskProperty();
                                taskProperty.setFieldName("STATUS");
                                if (Integer.parseInt(smartFolderTaskDetails_list.get(position).getTaskStatus()) == 0) {
                                    taskProperty.setDisplayValue("Unscheduled");
                                }
                                if (Integer.parseInt(smartFolderTaskDetails_list.get(position).getTaskStatus()) == 1) {
                                    taskProperty.setDisplayValue("Scheduled");
                                }
                                if (Integer.parseInt(smartFolderTaskDetails_list.get(position).getTaskStatus()) == 2) {
                                    taskProperty.setDisplayValue("Work In Progress");
                                }
                                if (Integer.parseInt(smartFolderTaskDetails_list.get(position).getTaskStatus()) == 3) {
                                    taskProperty.setDisplayValue("Issued");
                                }
                                if (Integer.parseInt(smartFolderTaskDetails_list.get(position).getTaskStatus()) == 4) {
                                    taskProperty.setDisplayValue("Completed");
                                }
                                objectProps.add(taskProperty);

                                String objProps = gson.toJson(objectProps);
                                editor.putString("TaskPrperties", objProps);
                                editor.apply();
                                editor.apply();
                                callDialog(smartFolderTaskDetails_list.get(position).getDocumentGenoKey(), "Refer");
                            }
                        });

                        // Same writes as link and refer, but "Document" makes callDialog run a
                        // security check for NewTaskID instead of opening the chooser at once.
                        fragment_task_list_file.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                obj_type = 10;
                                obj_sub_type = 18;
                                mBottomSheetDialog.dismiss();
                                editor = sharedpreferences.edit();
                                editor.putInt("NewTaskID", smartFolderTaskDetails_list.get(position).getTaskID());
                                editor.putInt("TaskRevisionNumber", smartFolderTaskDetails_list.get(position).getTaskRevisionNumber());
                                editor.putString("attached_comment_task", "false");
                                editor.putInt("Document_geno_key", smartFolderTaskDetails_list.get(position).getDocumentGenoKey());
                                Gson gson = new Gson();
                                List<TaskProperty> objectProps = new ArrayList();
                                TaskProperty taskProperty = new TaskProperty();
                                taskProperty.setFieldName("STATUS");
                                if (Integer.parseInt(smartFolderTaskDetails_list.get(position).getTaskStatus()) == 0) {
                                    taskProperty.setDisplayValue("Unscheduled");
                                }
                                if (Integer.parseInt(smartFolderTaskDetails_list.get(position).getTaskStatus()) == 1) {
                                    taskProperty.setDisplayValue("Scheduled");
                                }
                                if (Integer.parseInt(smartFolderTaskDetails_list.get(position).getTaskStatus()) == 2) {
                                    taskProperty.setDisplayValue("Work In Progress");
                                }
                                if (Integer.parseInt(smartFolderTaskDetails_list.get(position).getTaskStatus()) == 3) {
                                    taskProperty.setDisplayValue("Issued");
                                }
                                if (Integer.parseInt(smartFolderTaskDetails_list.get(position).getTaskStatus()) == 4) {
                                    taskProperty.setDisplayValue("Completed");
                                }
                                objectProps.add(taskProperty);
                                String objProps = gson.toJson(objectProps);
                                editor.putString("TaskPrperties", objProps);
                                editor.apply();
                                editor.apply();
                                callDialog(smartFolderTaskDetails_list.get(position).getDocumentGenoKey(), "Document");
                            }
                        });

                    }
                });


                viewHolder.list_item_img_manual.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // The progress dialog appears before the request, and a new presenter is
                        // created on each tap.
                        pd.show();

                        smartFolderTaskPresenter = new SmartFolderTaskPresenter(TaskList.this);

                        int progressCaptured;
                        // A missing capture mode or rule set is passed as -1, and missing
                        // quantities or unit as empty strings, so these fields never reach the
                        // update object as null.
                        if (smartFolderTaskDetails_list.get(position).getProgressCapturedAs() != null) {
                            progressCaptured = smartFolderTaskDetails_list.get(position).getProgressCapturedAs();
                        } else {
                            progressCaptured = -1;
                        }

                        int ruleSetID;
                        if (smartFolderTaskDetails_list.get(position).getRuleSetID() != null) {
                            ruleSetID = smartFolderTaskDetails_list.get(position).getRuleSetID();
                        } else {
                            ruleSetID = -1;
                        }

                        String budgetedQty = "";
                        if (smartFolderTaskDetails_list.get(position).getBudgedtedQuantity() != null) {
                            budgetedQty = smartFolderTaskDetails_list.get(position).getBudgedtedQuantity() + "";
                        }

                        String forcastQty = "";
                        if (smartFolderTaskDetails_list.get(position).getForcastQuantity() != null) {
                            forcastQty = smartFolderTaskDetails_list.get(position).getForcastQuantity() + "";
                        }

                        String remainQty = "";
                        if (smartFolderTaskDetails_list.get(position).getRemainingQuantity() != null) {
                            remainQty = smartFolderTaskDetails_list.get(position).getRemainingQuantity() + "";
                        }

                        String cumulativeQty = "";
                        if (smartFolderTaskDetails_list.get(position).getEarnedQuantity() != null) {
                            cumulativeQty = smartFolderTaskDetails_list.get(position).getEarnedQuantity() + "";
                        }

                        String uom = "";
                        if (smartFolderTaskDetails_list.get(position).getTaskUom() != null) {
                            uom = smartFolderTaskDetails_list.get(position).getTaskUom() + "";
                        }

                        // The update object carries the row's quantities, capture mode, rule set
                        // and routing ids; taskBasicDetailsResponse receives an UpdateTaskCustom
                        // and position and picks the progress flow from them.
                        UpdateTaskCustom updateTaskCustom = new UpdateTaskCustom();
                        updateTaskCustom.setTaskId(smartFolderTaskDetails_list.get(position).getTaskID());
                        updateTaskCustom.setTaskName(smartFolderTaskDetails_list.get(position).getTaskObjectNo());
                        updateTaskCustom.setBudgetedQuantity(budgetedQty);
                        updateTaskCustom.setCumulatedQuantitiy(cumulativeQty);
                        updateTaskCustom.setForecastQuantity(forcastQty);
                        updateTaskCustom.setProgress(progressCaptured);
                        updateTaskCustom.setRemainingQuantity(remainQty);
                        updateTaskCustom.setRuleSetId(ruleSetID);
                        updateTaskCustom.setUom(uom);
                        updateTaskCustom.setFolderNumber(Folder_Number);
                        updateTaskCustom.setDecimalSize(smartFolderTaskDetails_list.get(position).getPercentageDecimalPrecision());
                        updateTaskCustom.setPercentCompleted(smartFolderTaskDetails_list.get(position).getTaskPercentageCompletion());
                        updateTaskCustom.setRevisionNumber(smartFolderTaskDetails_list.get(position).getTaskRevisionNumber());
                        updateTaskCustom.setRoutingId(smartFolderTaskDetails_list.get(position).getRoutingId());
                        updateTaskCustom.setRoutingSubId(smartFolderTaskDetails_list.get(position).getRoutingSubId());
                        updateTaskCustom.setRunId(smartFolderTaskDetails_list.get(position).getRunId());
                        updateTaskCustom.setFolderCriteria(Folder_Criteria_Id);

                        updateTaskCustom.setEarlyPercentage(smartFolderTaskDetails_list.get(position).getEarlyPercentage());

                        updateTaskCustom.setLatePercentage(smartFolderTaskDetails_list.get(position).getLatePercentage());

                        // "TaskList" is the caller name taskBasicDetailsResponse checks before
                        // doing anything.
                        smartFolderTaskPresenter.getTaskBasicDetails("TaskList", updateTaskCustom, position);

                    }
                });

                viewHolder.circleImageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // a selected row shows the tick instead of its letter
                        if (markState.get(position)) {

                            String oneLetter = smartFolderTaskDetails_list.get(position).getTaskObjectNo().substring(0, 1);

                            viewHolder.letter = oneLetter;

                            // The mark is dropped before the flip, and the letter is drawn when
                            // the flip ends.
                            markState.put(position, false);

                            // 0 means deselect, so the background stays tinted only for an
                            // expanded row.
                            List_icon_rotate(viewHolder.circleImageView, 360F, 0F, viewHolder.task_list_linear_layout, 0, oneLetter, position);

                            selectionCount--;

                            // Example: selectList [A, B, C], deselecting B gives [A, null, C], and
                            // the null is then removed, leaving [A, C].
                            for (int i = 0; i < selectList.size(); i++) {
                                if (Folder_Criteria_Id == 10) {
                                    // In folder criteria 10 a row is matched on task ID, routing
                                    // ID, routing sub ID, routing sub type and run ID together. In
                                    // every other folder the task ID alone picks the entry to
                                    // drop.
                                    if (selectList.get(i).getTaskID().equals(smartFolderTaskDetails_list.get(position).getTaskID()) && selectList.get(i).getRoutingId().equals(smartFolderTaskDetails_list.get(position).getRoutingId())
                                            && selectList.get(i).getRoutingSubId().equals(smartFolderTaskDetails_list.get(position).getRoutingSubId()) && selectList.get(i).getRoutingSubType().equals(smartFolderTaskDetails_list.get(position).getRoutingSubType())
                                            && selectList.get(i).getRunId().equals(smartFolderTaskDetails_list.get(position).getRunId())) {
                                        // The matched entry is replaced by a null in the same slot
                                        // and the loop stops, so only the first match is removed.
                                        selectList.remove(i);
                                        selectList.add(i, null);
                                        break;
                                    }
                                } else {
                                    if (selectList.get(i).getTaskID().equals(smartFolderTaskDetails_list.get(position).getTaskID())) {
                                        selectList.remove(i);
                                        selectList.add(i, null);
                                        break;
                                    }
                                }
                            }
                            while (selectList.remove(null)) ;

                        } else {

                            List_icon_rotate(viewHolder.circleImageView, 0F, 360F, viewHolder.task_list_linear_layout, 1, getResources().getString(R.string.ic_tick), position);

                            markState.put(position, true);
                            viewHolder.letter = getResources().getString(R.string.ic_tick);
                            selectionCount++;
                            // The row's own object is added, so changes made through selectList,
                            // such as forward setting a null project id to -2, also appear in the
                            // row's data.
                            selectList.add(smartFolderTaskDetails_list.get(position));
                        }

                        // Action mode starts once, on the first selection, and actionModeStatus
                        // blocks a second start. Later selections only change the title, e.g. "3 "
                        // followed by the actionbar title string.
                        if (selectionCount > 0) {
                            if (!actionModeStatus) {
                                actionMode = startActionMode(callback);
                                actionModeStatus = true;
                            }
                            actionMode.setTitle(selectionCount + " " + getResources().getString(R.string.Str_Actionbar_title));

                        } else {
                            // The last deselection closes action mode. This relies on actionMode
                            // having been started by an earlier selection.
                            actionModeStatus = false;

                            // Finishing runs onDestroyActionMode, which clears selectList and the
                            // counters again.
                            actionMode.finish();
                        }
                    }
                });

                // Reassign icon on the row: the same request as the sheet entry, for this one
                // task.
                viewHolder.list_item_img_reassign.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        List<SelectedObjects> seletectdList = new ArrayList<>();
                        SelectedObjects selectedObjects = new SelectedObjects();
                        selectedObjects.setObjectId(smartFolderTaskDetails_list.get(position).getTaskID());
                        selectedObjects.setRoutingSubId(smartFolderTaskDetails_list.get(position).getRoutingSubId());
                        selectedObjects.setRoutingId(smartFolderTaskDetails_list.get(position).getRoutingId());
                        selectedObjects.setRunId(smartFolderTaskDetails_list.get(position).getRunId());

                        seletectdList.add(selectedObjects);

                        if (smartFolderTaskDetails_list.get(position).getProjectID() != null) {
                            commonService.startReassign(TaskList.this, seletectdList, EnumeratorValues.ObjectType.TASK.getObjectType(),smartFolderTaskDetails_list.get(position).getProjectID());
                        } else {
                            commonService.startReassign(TaskList.this, seletectdList, EnumeratorValues.ObjectType.TASK.getObjectType(),-2);
                        }

                        // After reassigning, all selection state is reset: the drawer is unlocked
                        // and marks are cleared only if something was selected. The counters and
                        // list are then emptied, and action mode is finished if it was started.
                        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
                        actionModeStatus = false;
                        if (selectionCount != 0) {
                            taskListAdapter.clearSelections();
                        }
                        selectionCount = 0;
                        selectList.clear();
                        projectSettingCounter = 0;

                        if (actionMode != null) {
                            actionMode.finish();
                        }
                    }
                });

                viewHolder.list_item_img_send.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (commonService.checkConnection()) {
                            // This replaces the activity's sharedpreferences field with the
                            // "mypref" file, so later reads and edits through that field use it.
                            // Login and token are null when not stored.
                            sharedpreferences = MyApplication.getAppContext().getSharedPreferences("mypref", MODE_PRIVATE);
                            String loginparam = sharedpreferences.getString("Login", null);
                            String token = sharedpreferences.getString("Token", null);

                            ObjectInfoRequest objectInfoRequest = new ObjectInfoRequest();
                            List<SelectedObjects> selectedObjectsList = new ArrayList<>();
                            SelectedObjects selectedObjects = new SelectedObjects();

                            selectedObjects.setObjectId(smartFolderTaskDetails_list.get(position).getTaskID());
                            selectedObjects.setRoutingId(smartFolderTaskDetails_list.get(position).getRoutingId());
                            selectedObjects.setRoutingSubId(smartFolderTaskDetails_list.get(position).getRoutingSubId());
                            selectedObjects.setRunId(smartFolderTaskDetails_list.get(position).getRunId());

                            selectedObjectsList.add(selectedObjects);

                            objectInfoRequest.setObjectIds(selectedObjectsList);
                            // The same object type, 1, goes into the request and into
                            // startWorkflow.
                            objectInfoRequest.setObjectType(1);
                            objectInfoRequest.setLoginName(loginparam);
                            objectInfoRequest.setToken(token);

                            commonService.startWorkflow(TaskList.this,objectInfoRequest,1);
                        }
                    }
                });
            } catch (Exception e) {
                // Any exception while binding is only logged, so the row keeps whatever was set
                // before the failure.
                Log.d("e", e.toString());
            }
        }


        @Override
        public int getItemCount() {
            return smartFolderTaskDetails_list.size();
        }


        /**
         * Builds, but does not start, a 50 ms rotation of the expand arrow. It returns null if
         * building fails, and callers call start on the result directly.
         */
        private ObjectAnimator changeRotate(RelativeLayout button, float from, float to) {
            try {
                // Animates the view's rotation property from one angle to the other.
                ObjectAnimator rotate = ObjectAnimator.ofFloat(button, "rotation", from, to);
                rotate.setDuration(50);
                rotate.setInterpolator(Utils.createInterpolator(8));
                return rotate;
            } catch (Exception e) {
                Log.d("e", e.toString());
                return null;
            }
        }

        /**
         * Flips the avatar about its vertical axis over 500 ms; i == 1 means the row is being
         * selected. The background changes at once, but the new tick or letter drawable is set
         * only when the flip ends, in the colour stored for this position.
         */
        private void List_icon_rotate(final ImageView textView, float from, float to, LinearLayout item_main_layout, int i, String text, int position) {
            try {
                ObjectAnimator oa = ObjectAnimator.ofFloat(textView, "rotationY", from, to);
                oa.setDuration(500);
                oa.setInterpolator(new AccelerateDecelerateInterpolator());
                oa.start();

                // Selecting always tints the row; deselecting keeps the tint only for an expanded
                // row.
                if (i == 1) {
                    item_main_layout.setBackgroundColor(getResources().getColor(R.color.background_selection_list));
                } else if (expandState.get(position)) {
                    item_main_layout.setBackgroundColor(getResources().getColor(R.color.background_selection_list));
                } else {
                    item_main_layout.setBackgroundColor(Color.WHITE);
                }
                // The drawable swap waits for onAnimationEnd; the other listener methods do
                // nothing.
                oa.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animator) {

                    }

                    @Override
                    public void onAnimationCancel(Animator animator) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animator) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animator) {

                        TextDrawable myDrawable = TextDrawable.builder()
                                .beginConfig().bold().
                                        toUpperCase()
                                .endConfig()
                                .buildRound(text, Color.parseColor(colors.get(colorList.get(position))));
                        textView.setImageDrawable(myDrawable);

                    }
                });
            } catch (Exception e) {
                Log.d("e", e.toString());
            }

        }
    }
}
