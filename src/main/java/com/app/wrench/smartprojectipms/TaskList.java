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

public class TaskList extends BaseActivityNavigation implements SmartFolderTaskView, GetProjectSettingsView, ConnectivityReceiver.ConnectivityReceiverListener {

    private static final String TAG = TaskList.class.getSimpleName();
    public static final String mypreference = "mypref";
    ConnectivityReceiver connectivityReceiver;

    int pageNum = 1;
    int pageSize=20;

    String AttachType = "";
    String image_url;
    ExistingAttachCustom existingAttachCustom;
    SharedPreferences sharedpreferences;
    SharedPreferences.Editor editor;
    private static final int REQUEST_CODE = 6384;
    ActionMode actionMode;
    MyActionModeCallbackTask callback;
    int obj_sub_type;
    int obj_type;
    RecyclerView.LayoutManager layoutManager;
    private int totalItemCount, pastVisibleItems;
    private int visibleItemCount;
    private int previous_total = 0;
    private boolean isloading = true;
    private int view_threshold = 20;
    List<SmartFolderTaskDetail> smartFolderTaskDetails,smartFolderTaskDetails_pagn;
    SmartFolderTaskPresenter smartFolderTaskPresenter;
    List<String> colors,folderNameList;
    CommonService commonService;
    TransparentProgressDialog pd;
    RecyclerView task_recycler_view;
    Integer Folder_Number;
    String Folder_Name, Str_User = "", foldernameStr = "", str_taskNames = "";
    Integer Folder_Criteria_Id;
    TextView folder_name_task_tv;
    ActionBar actionbar;
    TaskListAdapter taskListAdapter;
    int pos;
    List<SmartFolderTaskDetail> selectList,selectListQuantityOnly,selectListQuantityOnlyTemp,selectListQuantityCompletedTask;
    List<SmartFolderTaskDetail> selectListBackUp,offlineFolderList, selectListTemp,updateBulkProgressTableList;
    List<Integer> taskListTemp,taskListWithOfflineData;
    List<SmartFolderTaskDetail> listReadForTaskName;
    ArrayList<SmartFolderTaskDetail> smartFolderTaskDetails_list, smartFolderTaskDetails_list_pagn;
    List<BulkUpdateProjectDetails> bulkUpdateProjectDetailsList;
    int selectionCount = 0;
    Boolean actionModeStatus = false;
    int changed = 0;
    DB db;
    Snackbar snackbar = null;
    TextView textViewSnackBar = null;
    LinearLayout linear_activity_task_list, linear_search_bar;
    ImageView linear_task_list_img_search, searchbar_back_button, searchbar_clear_button, additional_filter_iv;
    boolean networkScrolled = false;
    EditText searchbar_edit_text;
    RelativeLayout relative_task_list;
    int filterStatus = 0;
    List<SmartFolderTaskDetail> insertSelectListToDb, updateSelectListToDb,differentProjectIdQuantityOnly;
    ProgressBar progressBar;
    RelatedDocumentsDetail relatedDocumentsDetailGlobalKeep;
    int projectSettingCounter = 0, folderId = 0;
    GetProjectSettingsPresenter getProjectSettingsPresenter;
    boolean diffProjectId = false;
    String fromAdditionalFilter = "", additionalFilterCriteria = "";

    @Override
    public void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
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
        if (event.getDisplayValue().equalsIgnoreCase("Reassign")) {
            MessageEvent stickyEvent = EventBus.getDefault().removeStickyEvent(MessageEvent.class);
            if (stickyEvent != null) {
                EventBus.getDefault().removeStickyEvent(stickyEvent);
            }
            Intent intent = getIntent();
            finish();
            startActivity(intent);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_task_list);
        
        try {
            connectivityReceiver = new ConnectivityReceiver();
            actionbar = getSupportActionBar();
            actionbar.setDisplayHomeAsUpEnabled(true);
            commonService = new CommonService();
            pd = new TransparentProgressDialog(this);
            progressBar = (ProgressBar) findViewById(R.id.progressBar);
            getProjectSettingsPresenter = new GetProjectSettingsPresenter(this);
            task_recycler_view = (RecyclerView) findViewById(R.id.task_recycler_view);
            task_recycler_view.setHasFixedSize(true);

            layoutManager = new LinearLayoutManager(getApplicationContext());
            task_recycler_view.setLayoutManager(layoutManager);
            taskListAdapter = new TaskListAdapter();
            callback = new MyActionModeCallbackTask();
            existingAttachCustom = new ExistingAttachCustom();

            sharedpreferences = getSharedPreferences(mypreference, Context.MODE_PRIVATE);
            Str_User = sharedpreferences.getString("Login", null);
            folderId = sharedpreferences.getInt("folderIdShared", 0);
            fromAdditionalFilter = sharedpreferences.getString("fromAdditionalFilter","");
            additionalFilterCriteria = sharedpreferences.getString("additionalFilterCriteria","");
            String attached_comment_task = sharedpreferences.getString("attached_comment_task", "");
            if (attached_comment_task.equalsIgnoreCase("true")) {
                obj_sub_type = 12;
                obj_type = 10;
            } else if (attached_comment_task.equalsIgnoreCase("false")) {
                obj_sub_type = 18;
                obj_type = 10;
            }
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
            colors = Arrays.asList(this.getResources().getStringArray(R.array.colorsList));

            folder_name_task_tv = (TextView) findViewById(R.id.folder_name_task_tv);
            linear_activity_task_list = (LinearLayout) findViewById(R.id.linear_activity_task_list);
            linear_search_bar = (LinearLayout) findViewById(R.id.linear_search_bar);
            linear_task_list_img_search = (ImageView) findViewById(R.id.linear_task_list_img_search);
            searchbar_edit_text = (EditText) findViewById(R.id.searchbar_edit_text);
            searchbar_back_button = (ImageView) findViewById(R.id.searchbar_back_button);
            searchbar_clear_button = (ImageView) findViewById(R.id.searchbar_clear_button);
            relative_task_list = (RelativeLayout) findViewById(R.id.relative_task_list);
            additional_filter_iv = (ImageView) findViewById(R.id.additional_filter_iv);
            if (!additionalFilterCriteria.equalsIgnoreCase("")) {
                additional_filter_iv.setColorFilter(ContextCompat.getColor(TaskList.this,
                        R.color.red));
            }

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
                    if (changed == 1) {
                        if(commonService.checkConnection()){
                            ScrollView sample = (ScrollView) findViewById(10001);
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

            searchbar_edit_text.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                    if (searchbar_edit_text.getText().toString().equalsIgnoreCase("")) {

                        commonService.showToast(getString(R.string.Str_Enter_Valid_Data),TaskList.this);
                    }  else {
                        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                            if(commonService.checkConnection()){
                                actionModeStatus = false;
                                selectionCount = 0;
                                selectList.clear();
                                if (actionMode != null) {
                                    actionMode.finish();
                                }
                                filterStatus = 1;
                                pageNum = 1;
                                pageSize = 20;
                                previous_total = 0;
                                selectList.clear();
                                if (!searchbar_edit_text.getText().toString().equals("")) {

                                    ScrollView sample = (ScrollView) findViewById(10001);
                                    if (sample != null) {
                                        relative_task_list.removeViewInLayout(sample);
                                    }
                                    // quotes are doubled so the search text stays inside the SQL literal
                                    String searchText = searchbar_edit_text.getText().toString().replace("'", "''");
                                    String criteria;
                                    if (Folder_Criteria_Id == 10) {
                                        if (additionalFilterCriteria.equalsIgnoreCase("")) {
                                            criteria = "((WD.TASK_NAME  LIKE '%" + searchText + "%') OR " +
                                                    "(WU.USER_NAME  LIKE '%" + searchText + "%'))";
                                        } else {
                                            criteria = "((WD.TASK_NAME  LIKE '%" + searchText + "%') OR " +
                                                    "(WU.USER_NAME  LIKE '%" + searchText + "%') AND " +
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
                                    smartFolderTaskPresenter.getTaskListDetails(Folder_Number, pageNum, pageSize, Folder_Criteria_Id, 0, criteria);
                                    pd.show();
                                    changed = 1;
                                }
                            }
                        }
                    }
                    return true;
                }
            });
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
                            ScrollView sample = (ScrollView) findViewById(10001);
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
            if (bundle != null) {
                Folder_Number = bundle.getInt("Folder_Number", -1);
                Folder_Name = bundle.getString("Folder_Name", null);
                Folder_Criteria_Id = bundle.getInt("Folder_Criteria_id", -1);
                AttachType = bundle.getString("Type_Of_Attachment", "");
                image_url = bundle.getString("Image_Url", null);

            } else {
                Log.d("Error", "Parameters not passed");
            }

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
            folder_name_task_tv.setText(Folder_Name);
            smartFolderTaskPresenter = new SmartFolderTaskPresenter(this);
            if (commonService.checkConnection()) {
                pd.show();
                if (fromAdditionalFilter.equalsIgnoreCase("fromAdditionalFilter")) {
                    smartFolderTaskPresenter.getTaskListDetails(Folder_Number, pageNum, pageSize, Folder_Criteria_Id, 0, additionalFilterCriteria);
                } else {
                    smartFolderTaskPresenter.getTaskListDetails(Folder_Number, pageNum, pageSize, Folder_Criteria_Id, 0, "");
                }
            }

            editor = sharedpreferences.edit();
            editor.putInt("TaskSmartFolderID", Folder_Number);
            editor.putString("TaskSmartFolderName", Folder_Name);
            editor.putInt("TaskSmartFolderCriteriaId", Folder_Criteria_Id);
            editor.apply();

        } catch (Exception e) {
            Log.d("e", e.toString());
        }
    }
}
