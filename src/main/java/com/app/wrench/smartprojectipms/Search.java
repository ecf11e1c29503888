package com.app.wrench.smartprojectipms;

import android.content.SharedPreferences;
import android.view.ActionMode;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.app.wrench.smartprojectipms.customDataClasses.ExistingAttachCustom;
import com.app.wrench.smartprojectipms.customDataClasses.SearchDocument;
import com.app.wrench.smartprojectipms.customDataClasses.SearchTask;
import com.app.wrench.smartprojectipms.customDataClasses.TaskListPage.BulkUpdateProjectDetails;
import com.app.wrench.smartprojectipms.database.DB;
import com.app.wrench.smartprojectipms.model.DocumentSearch.ContentSearchValue;
import com.app.wrench.smartprojectipms.model.DocumentSearch.SearchCriteriaDetails;
import com.app.wrench.smartprojectipms.model.DocumentSearch.SearchCustomCriteriaDetails;
import com.app.wrench.smartprojectipms.model.DocumentSearch.SearchCustomLovCriteriaDetails;
import com.app.wrench.smartprojectipms.model.DocumentSearch.SearchDetails;
import com.app.wrench.smartprojectipms.model.DocumentSearch.SearchFilterFields;
import com.app.wrench.smartprojectipms.model.DocumentSearch.SearchSortOrder;
import com.app.wrench.smartprojectipms.model.Documents.SmartFolderDocDetails;
import com.app.wrench.smartprojectipms.model.SmartFolder.SmartFolderTaskDetail;
import com.app.wrench.smartprojectipms.model.Wbs.RelatedDocumentsDetail;
import com.app.wrench.smartprojectipms.presenter.DocumentAddPresenter;
import com.app.wrench.smartprojectipms.presenter.GetProjectSettingsPresenter;
import com.app.wrench.smartprojectipms.presenter.SearchPresenter;
import com.app.wrench.smartprojectipms.view.GetProjectSettingsView;
import com.app.wrench.smartprojectipms.view.SearchView;
import com.google.android.material.snackbar.Snackbar;
import java.util.List;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.ScrollView;
import com.app.wrench.smartprojectipms.interfaces.SearchSelectionDialogListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.ViewGroup;
import com.app.wrench.smartprojectipms.model.DocumentSearch.SearchObjectResponse;
import com.app.wrench.smartprojectipms.model.DocumentSearch.SearchResultObjectInfo;
import com.app.wrench.smartprojectipms.Enumeratorhandler.EnumeratorValues;
import com.app.wrench.smartprojectipms.customDataClasses.UpdateTaskCustom;
import com.app.wrench.smartprojectipms.interfaces.CustomDialogPercentageManualRuleDialogListener;
import com.app.wrench.smartprojectipms.interfaces.CustomHtmlDialogListener;
import com.app.wrench.smartprojectipms.model.Wbs.TaskBasicDetailsResponse;
import java.io.Serializable;
import com.app.wrench.smartprojectipms.customDataClasses.CheckListPage.CheckListTriggerDetails;
import com.app.wrench.smartprojectipms.customDataClasses.SearchCustomClass;
import com.app.wrench.smartprojectipms.interfaces.RelatedItemDialogListener;
import com.app.wrench.smartprojectipms.interfaces.RelatedItemDialogSingleSelectionListener;
import com.app.wrench.smartprojectipms.model.DefectAndNcr.DataResponse;
import com.app.wrench.smartprojectipms.model.DefectAndNcr.ProcessDetail;
import com.app.wrench.smartprojectipms.model.Documents.DocumentOperationStatus;
import com.app.wrench.smartprojectipms.model.Documents.PrevalidateDownloadDocumentResponse;
import com.app.wrench.smartprojectipms.model.Documents.SelectedObjects;
import com.app.wrench.smartprojectipms.model.Security.BulkCheckSecurityResponse;
import com.app.wrench.smartprojectipms.model.Security.SecurityResponse;
import com.app.wrench.smartprojectipms.model.Utilities.BaseResponse;
import com.app.wrench.smartprojectipms.model.Wbs.TaskRelatedDocumentResponse;
import com.app.wrench.smartprojectipms.model.WorkFlow.DocumentOperationResponse;
import com.app.wrench.smartprojectipms.model.WorkFlow.ObjectInfoRequest;
import com.app.wrench.smartprojectipms.model.WorkFlow.ObjectWFInformationResponse;
import com.app.wrench.smartprojectipms.model.WorkFlow.ObjectWorkFlowInformation;
import com.app.wrench.smartprojectipms.presenter.CorrespondenceListPresenter;
import com.app.wrench.smartprojectipms.presenter.SecurityPresenter;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import androidx.appcompat.app.AlertDialog;
import com.app.wrench.smartprojectipms.FileManageHandler.DownloadFileHandler;
import com.app.wrench.smartprojectipms.interfaces.WorkflowFinalReleaseDialogListner;
import com.app.wrench.smartprojectipms.model.Documents.DocumentNumberingTemplateResponse;
import com.app.wrench.smartprojectipms.model.Documents.DocumentTrackMailResponse;
import com.app.wrench.smartprojectipms.model.Documents.DownloadDocumentResponse;
import com.app.wrench.smartprojectipms.model.NumberGeneration.GeneratedNumberResponse;
import com.app.wrench.smartprojectipms.model.NumberGeneration.NumberingBlocksResponse;
import com.app.wrench.smartprojectipms.model.Utilities.UserDetailsResponseApiResponse;
import com.app.wrench.smartprojectipms.model.WorkFlow.GetNextStageResponse;
import com.app.wrench.smartprojectipms.presenter.CommonServicePresenter;
import com.app.wrench.smartprojectipms.event.WorkflowEventTransferComplete;
import com.app.wrench.smartprojectipms.event.WorkflowEventTransferMessage;
import com.app.wrench.smartprojectipms.interfaces.CommonDiloagListener;
import com.app.wrench.smartprojectipms.model.WorkFlow.PreValidatedWorkflowOperationObjectInfo;
import com.app.wrench.smartprojectipms.model.project.ProjectSettingsResponse;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import android.Manifest;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.widget.ArrayAdapter;
import android.widget.Button;
import com.app.wrench.smartprojectipms.model.Offline.OfflineFolder;
import com.app.wrench.smartprojectipms.widget.CustomAutoCompleteTextView;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.DexterError;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.PermissionRequestErrorListener;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;
import android.content.ActivityNotFoundException;
import android.net.Uri;
import android.provider.Settings;
import android.view.Menu;
import android.view.MenuInflater;
import android.webkit.MimeTypeMap;
import androidx.drawerlayout.widget.DrawerLayout;
import com.app.wrench.smartprojectipms.fileChooser.FileUtils;
import com.app.wrench.smartprojectipms.interfaces.ChooserDialogListener;
import android.view.MenuItem;
import com.app.wrench.smartprojectipms.event.DocumentSnagEvent;
import com.app.wrench.smartprojectipms.event.TaskIssueEvent;
import java.util.Collections;
import android.util.SparseBooleanArray;
import com.app.wrench.smartprojectipms.holder.MyViewHolder;
import com.app.wrench.smartprojectipms.holder.MyViewHolder2;
import com.app.wrench.smartprojectipms.holder.MyViewHolder3;
import android.annotation.SuppressLint;
import android.graphics.Color;
import com.amulyakhare.textdrawable.TextDrawable;
import com.app.wrench.smartprojectipms.model.Wbs.TaskProperty;
import com.app.wrench.smartprojectipms.presenter.CheckListPresenter;
import com.app.wrench.smartprojectipms.presenter.SmartFolderTaskPresenter;
import com.app.wrench.smartprojectipms.presenter.TaskRelatedDocumentPresenter;
import com.github.aakira.expandablelayout.ExpandableLayoutListenerAdapter;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import java.text.DecimalFormat;
import java.util.Random;
import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.animation.AccelerateDecelerateInterpolator;
import com.github.aakira.expandablelayout.Utils;

/**
 * Activity class that is used for displaying the search of the project.
 *
 * Adapter Used: SearchAdapter
 *
 */
public class Search extends BaseActivityNavigation implements SearchView, GetProjectSettingsView, ConnectivityReceiver.ConnectivityReceiverListener {

    private static final String TAG = "Search";
    List<SearchDocument> searchDocumentList;
    SearchPresenter searchPresenter;
    LinearLayoutManager layoutManager;
    private int visibleItemCount, totalItemCount, pastVisibleItems;
    /**
     * 0 searches documents and 1 searches tasks. It is sent with every searchObjectPre call.
     */
    int objectType = 0;

    /**
     * Paging starts at 1 rather than 0, with 20 items per page.
     */
    int pageNum = 1, pageSize = 20;


    RelativeLayout relative_search_list;

    /*-----Shared Preference-----*/
    public static final String mypreference = "mypref";
    SharedPreferences sharedpreferences;

    SharedPreferences.Editor editor;  // To edit the Shared Preference
    /*--------------------------*/

    RecyclerView search_list_recycler;

    TextView txt_main_search;

    // Dialog for visualizing the wait
    TransparentProgressDialog pd;
    ImageView img_tick_search;

    String doc_no;
    String project_number;
    String project_description;
    /**
     * main_no, main_rev_no and doc_no are set by the attach button just before permissionStart,
     * from the row that was tapped.
     */
    int main_no;
    int main_rev_no;
    int obj_type;
    int obj_sub_type;
    /**
     * Only overwritten when the tapped row has a non-blank key. Otherwise the value from a
     * previous attach tap is what gets stored under "Document_geno_key".
     */
    int genoKey;
    String order_id;
    List<SearchFilterFields> searchFilterFieldsList;

    List<BulkUpdateProjectDetails> bulkUpdateProjectDetailsList;
    List<ContentSearchValue> contentSearchValueList;

    List<SearchCustomCriteriaDetails> searchCustomCriteriaDetailsList;
    List<SearchCustomLovCriteriaDetails> searchCustomLovCriteriaDetailsList;
    List<SearchDetails> searchDetailsList;
    List<SearchSortOrder> searchSortOrderList;
    ImageView img_activity_filter;
    TextView txt_search_head;
    List<SearchTask> searchTaskList;

    List<SearchCriteriaDetails> searchCriteriaDetailsList;

    ActionMode actionMode;
    MyActionModeCallback callback;
    /**
     * Boxed Boolean: using it in a condition unboxes it, which throws NullPointerException if it
     * is ever set to null, so keep it assigned to true or false.
     */
    Boolean actionModeStatus = false;
    /**
     * Shared count of checked rows across document and task lists. Each circle tap moves it by
     * exactly one, and reaching zero ends the action mode.
     */
    int selectionCount = 0;

    ProgressBar search_progressBar;
    /**
     * true while a page request is outstanding. It is cleared when the item count grows past
     * previous_total.
     */
    private boolean isloading = true;
    /**
     * previous_total is the item count seen at the last page request. view_threshold is how many
     * items before the end the next page is requested.
     */
    private int previous_total = 0;

    /**
     * Set to the same value as pageSize (20); if one changes, check whether the other should too.
     */
    private int view_threshold = 20;
    String from_issue_attach_task;

    LinearLayout linear_swap;
    LinearLayout linear_filter_icon;
    int isOpen = 0;
    /**
     * Starts empty rather than null so string comparisons on it are safe before an attachment type
     * is chosen.
     */
    String Type_Of_Attachment = "";
    String image_url = "";
    String fromSnag;
    DB db;
    /**
     * Both start null until a snackbar is created, so any dismiss or text update must check for
     * null first.
     */
    Snackbar snackbar = null;
    TextView textViewSnackBar = null;
    SearchAdapter searchAdapter;
    /**
     * Private and static; a result is matched to its request by this exact value, so other request
     * codes in this activity must differ from it.
     */
    private static final int REQUEST_CODE = 6384;

    /**
     * Once true, every scroll event that reaches the check requests another page.
     */
    boolean networkScrolled = false;
    CommonService commonService;
    /**
     * Tasks checked through the circle icon. While it is non-empty, tapping a task row does not
     * open the task.
     */
    List<SmartFolderTaskDetail> selectList3;
    /**
     * The list handed to the next step, holding exactly the one task chosen from the search
     * results.
     */
    List<SmartFolderTaskDetail> selectListQuantityOnly;
    List<SmartFolderTaskDetail> selectListQuantityOnlyTemp;
    List<SmartFolderTaskDetail> selectListQuantityCompletedTask;

    /**
     * Holds at most one task at a time, and only between the build and the clear in
     * searchtaskDetailResponse.
     */
    List<SmartFolderTaskDetail> selectListSingleBulkQty;
    List<SmartFolderTaskDetail> differentProjectIdQuantityOnly;
    List<SmartFolderTaskDetail> updateSelectListToDb;
    List<SmartFolderTaskDetail> offlineFolderList;
    List<SmartFolderTaskDetail> listReadForTaskName;
    List<SmartFolderTaskDetail> selectListTemp;
    /**
     * Documents checked through the circle icon. While it is non-empty, tapping a document row
     * does not open its details.
     */
    List<SmartFolderDocDetails> selectList;
    /**
     * Holds exactly one document for the single-row download button. It is cleared before each use
     * so a download never includes rows picked earlier.
     */
    List<SmartFolderDocDetails> selectList2;
    GetProjectSettingsPresenter getProjectSettingsPresenter;
    List<SmartFolderTaskDetail> updateBulkProgressTableList;
    List<Integer> taskListTemp;
    List<Integer> taskListWithOfflineData;
    /**
     * Starts as an empty string so it can be compared with new search text before any search has
     * run.
     */
    String lastSearched = "";
    String from;

    /**
     * Set to 1 for "Link" attach flows. It is sent with every search request.
     */
    int genealogySetting = 0;
    int taskAttachSetting = 0;
    SearchDocument searchDocumentGlobalCorrespondence;
    RelatedDocumentsDetail relatedDocumentsDetailGlobalKeep;
    /**
     * Number of selected items treated as correspondence. A correspondence workflow only proceeds
     * when this is exactly 1 and normalCount is 0.
     */
    int correspondenceCount = 0;
    int normalCount = 0;

    /**
     * These fields carry state between the asynchronous callbacks.
     * searchDocumentGlobalCorrespondence must be set before the download, user-details or
     * track-mail callbacks run, since all of them read it.
     */
    String correspondenceMessageGlobal = "";
    String globalUsername = "";
    /**
     * One shared object reused by every task action. Fields that a given path does not set keep
     * whatever an earlier tap on any row left there before it is serialized.
     */
    ExistingAttachCustom existingAttachCustom;
    String foldernameStr = "";
    List<SmartFolderTaskDetail> selectListBackUp;
    ConnectivityReceiver connectivityReceiver;
    DocumentAddPresenter documentAddPresenter;
    List<String> folderNameList;
    String str_taskNames = "";
    int folderId = 0;
    int projectSettingCounter = 0;
    boolean diffProjectId = false;
    /**
     * Color strings passed to Color.parseColor. Rows draw an index from 0 to 10, so this list
     * needs at least 11 parseable entries, or get throws IndexOutOfBoundsException and parseColor
     * throws IllegalArgumentException.
     */
    List<String> colors;
    ActionBar actionbar;
    String fromWhichChecklist = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_search);
        actionbar = getSupportActionBar();
        actionbar.setDisplayHomeAsUpEnabled(true);

        connectivityReceiver = new ConnectivityReceiver();
        commonService = new CommonService();
        pd = new TransparentProgressDialog(this);
        getProjectSettingsPresenter = new GetProjectSettingsPresenter(this);

        db = new DB(getApplicationContext());
        db.openDatabase();

        searchDetailsList = new ArrayList<>();
        searchSortOrderList = new ArrayList<>();
        searchFilterFieldsList = new ArrayList<>();
        contentSearchValueList = new ArrayList<>();
        searchDocumentList = new ArrayList<>();
        searchTaskList = new ArrayList<>();

        search_list_recycler = findViewById(R.id.search_list_recycler);
        img_activity_filter = findViewById(R.id.img_activity_filter);
        linear_filter_icon = findViewById(R.id.linear_filter_icon);

        search_list_recycler.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(this);
        search_list_recycler.setLayoutManager(layoutManager);


        search_progressBar = findViewById(R.id.search_progressBar);
        relative_search_list = findViewById(R.id.relative_search_list);
        img_tick_search = findViewById(R.id.img_tick_search);
        linear_swap = findViewById(R.id.linear_swap);
        txt_search_head = findViewById(R.id.txt_search_head);
        txt_main_search = findViewById(R.id.txt_main_search);

        selectList = new ArrayList<>();
        selectList2 = new ArrayList<>();
        selectList3 = new ArrayList<>();
        selectListQuantityOnly = new ArrayList<>();
        selectListQuantityCompletedTask = new ArrayList<>();
        selectListSingleBulkQty = new ArrayList<>();
        selectListQuantityOnlyTemp = new ArrayList<>();
        differentProjectIdQuantityOnly = new ArrayList<>();
        updateSelectListToDb = new ArrayList<>();
        selectListTemp = new ArrayList<>();
        offlineFolderList = new ArrayList<>();
        folderNameList = new ArrayList<>();
        taskListTemp = new ArrayList<>();
        taskListWithOfflineData = new ArrayList<>();
        updateBulkProgressTableList = new ArrayList<>();
        listReadForTaskName = new ArrayList<>();
        selectListBackUp = new ArrayList<>();

        // "mypref" carries mode flags, saved criteria and the attach context between this screen
        // and the ones that open it.
        sharedpreferences = getSharedPreferences("mypref", MODE_PRIVATE);
        callback = new MyActionModeCallback();
        existingAttachCustom = new ExistingAttachCustom();

        Bundle extras = getIntent().getExtras();

        folderId=sharedpreferences.getInt("folderIdShared", 0);
        editor = this.sharedpreferences.edit();
        editor.putInt("folderIdShared",folderId);
        editor.apply();

        from_issue_attach_task=sharedpreferences.getString("from_issue_attach_task","false");

        if (extras == null) {

            Log.d("Error", "Parameters not passed");

            from = "";
        } else {
            // "From" selects the mode. A missing value becomes "", which falls back to document
            // search below.
            from = extras.getString("From", "");
            isOpen = extras.getInt("isOpen",0);
            searchCriteriaDetailsList  = (ArrayList<SearchCriteriaDetails>) extras.getSerializable("searchCriteriaDetailsList");
            searchCustomCriteriaDetailsList  = (ArrayList<SearchCustomCriteriaDetails>) extras.getSerializable("searchCustomCriteriaDetailsList");
            searchCustomLovCriteriaDetailsList  = (ArrayList<SearchCustomLovCriteriaDetails>) extras.getSerializable("searchCustomLovCriteriaDetailsList");
            Type_Of_Attachment  = extras.getString("Type_Of_Attachment","");
            image_url = extras.getString("Image_Url",null);
            order_id = extras.getString("order_id");
            project_number = extras.getString("project_number");
            project_description = extras.getString("project_description");
        }
        // The "from_issue_attach_task" preference overrides whatever "From" the intent carried.
        // The mode blocks below then see "issue_attach_task".
        if (from_issue_attach_task.equalsIgnoreCase("true")){
            from="issue_attach_task";
        }

        // The mode blocks run in order, and each later match overwrites objectType, the header and
        // the hint. Any from that matches none of them keeps objectType 0 from the field default.
        if (from.equals("")) {
            from = getString(R.string.Str_Document);
            txt_main_search.setHint(getString(R.string.Str_Number_Description_Subject));
            objectType = 0;


        }
        if (from.equals(getString(R.string.Str_Document))) {
            txt_search_head.setText(from);
            txt_main_search.setHint(getString(R.string.Str_Number_Description_Subject));
            objectType = 0;


        }
        if (from.equals(getString(R.string.Str_Task))) {
            txt_search_head.setText(from);
            txt_main_search.setHint(getString(R.string.Str_Name));
            objectType = 1;

        }

        // Attach and edit entry points are locked to document search. The swap control is disabled
        // and the tick is hidden.
        if (from.equals("snag_attach") || from.equalsIgnoreCase("Snag Edit page") || from.equalsIgnoreCase("Issue Edit page") || from.equalsIgnoreCase("CorrespondencePage") || from.equalsIgnoreCase("Create time sheet document") || from.equalsIgnoreCase("Attach document to Document")) {
            txt_search_head.setText(getString(R.string.Str_Document));
            txt_main_search.setHint(getString(R.string.Str_Number_Description_Subject));
            objectType = 0;
            img_tick_search.setVisibility(View.GONE);
            linear_swap.setEnabled(false);
        }

        // Task attach entry points are locked to task search in the same way, with objectType 1.
        if(from.equalsIgnoreCase("issue_attach_task") ||from.equalsIgnoreCase("Create time sheet task") ){
            linear_swap.setEnabled(false);
            img_tick_search.setVisibility(View.GONE);
            objectType = 1;
            txt_search_head.setText(getString(R.string.Str_Task));
            txt_main_search.setHint(getString(R.string.Str_Name));
        }
        // The three "existing document" flags force document search. They read
        // existingAttachCustom back from its JSON preference, replacing the empty instance made in
        // onCreate. A "Link" origin switches genealogySetting to 1 for every search this screen
        // sends.
        if (sharedpreferences.getBoolean("existing_documt_document_list",false)){
            txt_search_head.setHint(getString(R.string.Str_Document));
            txt_main_search.setHint(getString(R.string.Str_Number_Description_Subject));
            objectType = 0;
            img_tick_search.setVisibility(View.INVISIBLE);
            linear_swap.setEnabled(false);
            Gson gson = new Gson();
            String json = sharedpreferences.getString("existingAttachCustom", "");
            existingAttachCustom = gson.fromJson(json, ExistingAttachCustom.class);
            if (existingAttachCustom.getFrom().equalsIgnoreCase("Link")){
                genealogySetting=1;
            }
        }
        if (sharedpreferences.getBoolean("existing_documt_taskt_details_tab",false)){
            txt_search_head.setHint(getString(R.string.Str_Document));
            txt_main_search.setHint(getString(R.string.Str_Number_Description_Subject));
            objectType = 0;
            img_tick_search.setVisibility(View.INVISIBLE);
            linear_swap.setEnabled(false);
            Gson gson = new Gson();
            String json = sharedpreferences.getString("existingAttachCustom", "");
            existingAttachCustom = gson.fromJson(json, ExistingAttachCustom.class);
            if (existingAttachCustom.getFrom().equalsIgnoreCase("Link")){
                genealogySetting=1;
            }
        }
        if (sharedpreferences.getBoolean("existing_document_attach_search",false)){
            txt_search_head.setHint(getString(R.string.Str_Document));
            txt_main_search.setHint(getString(R.string.Str_Number_Description_Subject));
            objectType = 0;
            img_tick_search.setVisibility(View.INVISIBLE);
            linear_swap.setEnabled(false);

            Gson gson = new Gson();
            String json = sharedpreferences.getString("existingAttachCustom", "");
            existingAttachCustom = gson.fromJson(json, ExistingAttachCustom.class);
            if (existingAttachCustom.getFrom().equalsIgnoreCase("Link")){
                genealogySetting=1;
            }
        }
        // taskAttachSetting is 1 whenever any of the three existing-document flags is set. It is
        // passed as the last argument of every searchObjectPre call.
        if (sharedpreferences.getBoolean("existing_document_attach_search",false) || sharedpreferences.getBoolean("existing_documt_taskt_details_tab",false) || sharedpreferences.getBoolean("existing_documt_document_list",false) ){
            taskAttachSetting=1;
        }

        // RepeatSearch and BulkUpdateQuantity both become plain task mode with swapping allowed.
        // from is rewritten to Str_Task so later equality checks, such as the IS_SUMMARY filter,
        // treat them as task searches.
        if (from.equalsIgnoreCase("RepeatSearch")){
            img_tick_search.setVisibility(View.VISIBLE);
            linear_swap.setEnabled(true);
            objectType = 1;
            from = getString(R.string.Str_Task);
            txt_search_head.setText(getString(R.string.Str_Task));
            txt_main_search.setHint(getString(R.string.Str_Name));
        }

        if (from.equalsIgnoreCase("BulkUpdateQuantity")) {
            img_tick_search.setVisibility(View.VISIBLE);
            linear_swap.setEnabled(true);
            objectType = 1;
            from = getString(R.string.Str_Task);
            txt_search_head.setText(getString(R.string.Str_Task));
            txt_main_search.setHint(getString(R.string.Str_Name));
        }

        colors = (Arrays.asList(getResources().getStringArray(R.array.colorsList)));

        // Defaults are type 10 and sub-type 18. A stored "true" for attached_comment_task_search
        // selects sub-type 12, and any other value keeps 18.
        obj_type = 10;
        obj_sub_type = 18;
        String attachedCommentTaskAttachSearch=sharedpreferences.getString("attached_comment_task_search","");
        if (attachedCommentTaskAttachSearch.equalsIgnoreCase("true")){
            obj_type = 10;
            obj_sub_type=12;
        }
        else if (attachedCommentTaskAttachSearch.equalsIgnoreCase("false")){
            obj_type = 10;
            obj_sub_type = 18;
        }

        initialValues();
        // Extras may lack these lists, or there may be no extras at all. Empty lists are put in
        // place so the size checks and clear() calls below never meet null.
        if (searchCriteriaDetailsList==null){
            searchCriteriaDetailsList=  new ArrayList<SearchCriteriaDetails>();
        }
        if (searchCustomCriteriaDetailsList==null){
            searchCustomCriteriaDetailsList=  new ArrayList<SearchCustomCriteriaDetails>();
        }
        if (searchCustomLovCriteriaDetailsList==null){
            searchCustomLovCriteriaDetailsList=  new ArrayList<SearchCustomLovCriteriaDetails>();
        }
        // With no criteria passed in, a search starts on its own only for a "Link" attach that has
        // a reserved document number and is not a reopen (isOpen != 1). It uses that number as the
        // search text. Otherwise the list stays empty until the user searches.
        if (searchCriteriaDetailsList.size() <= 0 && searchCustomCriteriaDetailsList.size() <= 0 && searchCustomLovCriteriaDetailsList.size() <= 0) {
            if (existingAttachCustom.getReserved_Document_Number()!=null && existingAttachCustom.getFrom().equalsIgnoreCase("Link") && isOpen!=1){
                pageNum = 1;
                isloading = true;
                previous_total = 0;

                initialValues();
                if (searchAdapter != null) {
                    searchAdapter.searchDocumentList.clear();
                    searchAdapter.searchTaskList.clear();
                    searchAdapter.notifyDataSetChanged();
                }
                searchDocumentList.clear();
                searchTaskList.clear();
                searchCriteriaDetailsList.clear();
                searchCustomCriteriaDetailsList.clear();
                searchCustomLovCriteriaDetailsList.clear();
                selectList.clear();
                selectList2.clear();
                selectList3.clear();
                actionModeStatus = false;
                if (actionMode != null){
                    actionMode.finish();
                }
                txt_main_search.setText(existingAttachCustom.getReserved_Document_Number());
                txt_main_search.getText().toString().replaceAll("'", "\"");
                lastSearched = txt_main_search.getText().toString();
                searchPresenter = new SearchPresenter(this);
                searchPresenter.searchObjectPre(searchDetailsList, searchCriteriaDetailsList, searchCustomCriteriaDetailsList, searchSortOrderList, searchFilterFieldsList, contentSearchValueList,
                        searchCustomLovCriteriaDetailsList, objectType, txt_main_search.getText().toString(), "Search",0,genealogySetting,taskAttachSetting);
                pd.show();
            }

        }else if (commonService.checkConnection()) {
            // from is compared with the localized Str_Task string, so this only matches task mode
            // as set above.
            if(from.equals(getString(R.string.Str_Task))){
                // Exclude summary tasks from the task results
                SearchCriteriaDetails task= new SearchCriteriaDetails();
                task.setOperator(0);
                task.setRangeId(0);
                task.setProcessID(1);
                task.setFieldName("IS_SUMMARY");
                task.setFieldValue("0");
                searchCriteriaDetailsList.add(task);
            }
            searchPresenter = new SearchPresenter(this);
            searchPresenter.searchObjectPre(searchDetailsList, searchCriteriaDetailsList, searchCustomCriteriaDetailsList, searchSortOrderList, searchFilterFieldsList, contentSearchValueList, searchCustomLovCriteriaDetailsList, objectType, "", "Search",0,genealogySetting,taskAttachSetting);
            pd.show();
        }

        if (isOpen==1){// Restore the saved search criteria and text
            Gson gson = new Gson();
            String json2 ="";
            String searchText;
            // Document and task searches keep separate saved state. Task keys carry a "_task"
            // suffix, and the text is stored under "Search String" for tasks but "Search String2"
            // for documents.
            if (objectType==0){
                json2 = sharedpreferences.getString("searchCriteriaDetailsList", null);;
                Type type2 = new TypeToken<ArrayList<SearchCriteriaDetails>>() {}.getType();
                searchCriteriaDetailsList = gson.fromJson(json2, type2);
                json2 = sharedpreferences.getString("searchCustomCriteriaDetailsList", null);;
                Type type3 = new TypeToken<ArrayList<SearchCustomCriteriaDetails>>() {}.getType();
                searchCustomCriteriaDetailsList = gson.fromJson(json2, type3);
                json2 = sharedpreferences.getString("searchCustomLovCriteriaDetailsList", null);;
                Type type4 = new TypeToken<ArrayList<SearchCustomLovCriteriaDetails>>() {}.getType();
                searchCustomLovCriteriaDetailsList = gson.fromJson(json2, type4);
                searchText = sharedpreferences.getString("Search String2", "");
            }else {
                json2 = sharedpreferences.getString("searchCriteriaDetailsList_task", null);;
                Type type2 = new TypeToken<ArrayList<SearchCriteriaDetails>>() {}.getType();
                searchCriteriaDetailsList = gson.fromJson(json2, type2);
                json2 = sharedpreferences.getString("searchCustomCriteriaDetailsList_task", null);;
                Type type3 = new TypeToken<ArrayList<SearchCustomCriteriaDetails>>() {}.getType();
                searchCustomCriteriaDetailsList = gson.fromJson(json2, type3);
                json2 = sharedpreferences.getString("searchCustomLovCriteriaDetailsList_task", null);;
                Type type4 = new TypeToken<ArrayList<SearchCustomLovCriteriaDetails>>() {}.getType();
                searchCustomLovCriteriaDetailsList = gson.fromJson(json2, type4);
                searchText = sharedpreferences.getString("Search String", "");
            }
            txt_main_search.setText(searchText);
            // lastSearched is replaced only by non-empty restored text, so an empty restore keeps
            // the earlier value.
            if (!searchText.equalsIgnoreCase("")) {
                lastSearched = searchText;
            }
            // A missing preference yields a null JSON string, for which Gson returns null. Empty
            // lists are substituted so the search call gets real lists.
            if (searchCriteriaDetailsList==null){
                searchCriteriaDetailsList=  new ArrayList<SearchCriteriaDetails>();
            }
            if (searchCustomCriteriaDetailsList==null){
                searchCustomCriteriaDetailsList=  new ArrayList<SearchCustomCriteriaDetails>();
            }
            if (searchCustomLovCriteriaDetailsList==null){
                searchCustomLovCriteriaDetailsList=  new ArrayList<SearchCustomLovCriteriaDetails>();
            }
            if(commonService.checkConnection()) {
                searchPresenter = new SearchPresenter(this);
                searchPresenter.searchObjectPre(searchDetailsList, searchCriteriaDetailsList, searchCustomCriteriaDetailsList, searchSortOrderList, searchFilterFieldsList, contentSearchValueList, searchCustomLovCriteriaDetailsList, objectType, searchText, "Search",0,genealogySetting,taskAttachSetting);
                pd.show();
            }
        }

        linear_swap.setOnClickListener(view -> {
            SearchSelectionDialog searchSelection = new SearchSelectionDialog(Search.this, from);
            searchSelection.show();
            searchSelection.setBypassDialogListener(new SearchSelectionDialogListener() {
                @Override
                public void getSearchSelectionDialogvalue(String tabvalue) {

                    // The view with id 10001, when present, is taken out of the result area before
                    // the mode changes.
                    ScrollView scrollview = Search.this.findViewById(10001);
                    if (scrollview != null) {
                        relative_search_list.removeViewInLayout(scrollview);
                    }
                    // The swap control is enabled again after any choice, including in locked
                    // attach modes.
                    linear_swap.setEnabled(true);

                    if (tabvalue.equals(getString(R.string.Str_Document))) {
                        objectType = 0;
                        txt_search_head.setText(getString(R.string.Str_Document));
                        from = getString(R.string.Str_Document);
                        txt_main_search.setHint(getString(R.string.Str_Number_Description_Subject));
                        actionModeStatus = false;
                        if (actionMode != null) {
                            actionMode.finish();
                        }
                    }
                    if (tabvalue.equals(getString(R.string.Str_Task))) {
                        objectType = 1;
                        txt_search_head.setText(getString(R.string.Str_Task));
                        from = getString(R.string.Str_Task);
                        txt_main_search.setHint(getString(R.string.Str_Name));
                        actionModeStatus = false;
                        if (actionMode != null) {
                            actionMode.finish();
                        }
                    }
                    // Switching type drops current results and clears the search text, so nothing
                    // from the previous object type stays on screen.
                    initialValues();
                    if (searchAdapter != null) {
                        searchAdapter.searchDocumentList.clear();
                        searchAdapter.searchTaskList.clear();
                        searchAdapter.notifyDataSetChanged();
                    }
                    searchDetailsList.clear();
                    searchTaskList.clear();
                    txt_main_search.setText("");
                }

                @Override
                public void getSearchSelectionDialogCancel() {
                    linear_swap.setEnabled(true);
                }
            });

        });

        txt_main_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (commonService.checkConnection()) {
                        // A new typed search restarts paging. It goes back to page 1 with
                        // previous_total 0, and isloading is true so scrolling waits for the first
                        // page.
                        pageNum = 1;
                        isloading = true;
                        previous_total = 0;

                        initialValues();
                        if (searchAdapter != null) {
                            searchAdapter.searchDocumentList.clear();
                            searchAdapter.searchTaskList.clear();
                            searchAdapter.notifyDataSetChanged();
                        }
                        searchDocumentList.clear();
                        searchTaskList.clear();
                        // A typed search discards criteria that came from advanced search, so only
                        // the text and the task filter below apply.
                        searchCriteriaDetailsList.clear();
                        searchCustomCriteriaDetailsList.clear();
                        searchCustomLovCriteriaDetailsList.clear();
                        // Selections and the action mode are dropped because the listed items are
                        // about to change.
                        selectList.clear();
                        selectList2.clear();
                        selectList3.clear();
                        actionModeStatus = false;
                        if (actionMode != null){
                            actionMode.finish();
                        }
                        if (txt_main_search.getText().toString().equals("")) {
                            commonService.showToast(getString(R.string.Str_Enter_Valid_Data), Search.this);
                            ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
                        }

                        if (txt_main_search.getText().toString().trim().length() == 0){
                            commonService.showToast(getString(R.string.Str_Enter_Valid_Data), Search.this);
                            ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
                        }

                        // A request is sent only when the text has at least one non-space
                        // character. Blank input only shows the toast and the keyboard.
                        if (!txt_main_search.getText().toString().equals("") && txt_main_search.getText().toString().trim().length() != 0) {

                            txt_main_search.getText().toString().replaceAll("'", "\"");
                            if (commonService.checkConnection()) {
                                // Summary tasks are excluded for issue task attach as well as
                                // plain task search.
                                if (from.equals(getString(R.string.Str_Task)) || from.equalsIgnoreCase("issue_attach_task")) {
                                    SearchCriteriaDetails task= new SearchCriteriaDetails();
                                    task.setOperator(0);
                                    task.setRangeId(0);
                                    task.setProcessID(1);
                                    task.setFieldName("IS_SUMMARY");
                                    task.setFieldValue("0");
                                    searchCriteriaDetailsList.add(task);
                                }
                                // lastSearched is set only when a request is actually sent.
                                lastSearched = txt_main_search.getText().toString();
                                searchPresenter = new SearchPresenter(Search.this);
                                searchPresenter.searchObjectPre(searchDetailsList, searchCriteriaDetailsList, searchCustomCriteriaDetailsList, searchSortOrderList, searchFilterFieldsList, contentSearchValueList, searchCustomLovCriteriaDetailsList, objectType, txt_main_search.getText().toString(), "Search",0,genealogySetting,taskAttachSetting);
                                pd.show();
                            }
                        }
                    }
                }
                // Returning false leaves the editor action unconsumed, so the default handling of
                // the key still runs.
                return false;
            }
        });


        linear_filter_icon.setOnClickListener(view -> {

            if (commonService.checkConnection()) {
                // In task mode the document attach flag is removed before advanced search opens,
                // so it cannot force document mode later.
                if (objectType==1){
                    editor = sharedpreferences.edit();
                    editor.remove("existing_document_attach_search");
                    editor.apply();
                }
                // For issue task attach, the project id, number and description are stored in
                // preferences under the "defectNcr Task ..." keys.
                if (from.equalsIgnoreCase("issue_attach_task")){
                     editor = sharedpreferences.edit();
                     editor.putString("defectNcr Task Project Id",order_id);
                     editor.putString("defectNcr Task Project String",project_number);
                     editor.putString("defectNcr Task Project Description String",project_description);
                    editor.apply();
                }
                Intent intent = new Intent(Search.this, AdvancedSearch.class);
                intent.putExtra("From",from);
                // "FromGlobal" is added only for the attach and edit entry points. Other modes
                // send only "From".
                if (from.equalsIgnoreCase("Snag Edit page") || from.equalsIgnoreCase("snag_attach") || from.equalsIgnoreCase("Issue Edit page")|| from.equalsIgnoreCase("CorrespondencePage") || from.equalsIgnoreCase("issue_attach_task") || from.equalsIgnoreCase("Create time sheet document")|| from.equalsIgnoreCase("Create time sheet task")|| from.equalsIgnoreCase("Attach document to Document")){
                    intent.putExtra("FromGlobal",from);
                }
                intent.putExtra("ExisttingAttachCustom", existingAttachCustom);
                startActivity(intent);
                overridePendingTransition(R.anim.enter, R.anim.exit);
                // This screen is finished so it does not stay on the back stack under
                // AdvancedSearch.
                finish();
            }

        });

        search_list_recycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Paging is attempted only while a connection is available. Offline scrolling
                // changes nothing.
                if (commonService.checkConnection()) {
                    visibleItemCount = layoutManager.getChildCount();
                    totalItemCount = layoutManager.getItemCount();
                    pastVisibleItems = layoutManager.findFirstVisibleItemPosition();

                    // While the progress bar is showing, no scroll event can start another page.
                    // This keeps an in-flight request from being duplicated.
                    if (search_progressBar.getVisibility() != View.VISIBLE) {
                        // Only downward scrolls, or a pending network-triggered scroll, can lead
                        // to a page request.
                        if (dy > 0 || networkScrolled == true) {

                            if (isloading) {
                                // isloading is cleared only once the adapter holds more items than
                                // at the last request. This means a previous page has arrived, and
                                // it stops the same position from firing several page requests.
                                if (totalItemCount > previous_total) {
                                    isloading = false;
                                    previous_total = totalItemCount;
                                }
                            }
                            // A new page is requested when the items left below the visible ones
                            // are within view_threshold (20) of the first visible position. With
                            // 40 items loaded, 8 visible and the first visible at 12, 40 - 8 = 32
                            // <= 12 + 20 = 32, so page pageNum + 1 is fetched. The check is
                            // evaluated as (!isloading && nearEnd) || networkScrolled.
                            if (!isloading && (totalItemCount - visibleItemCount) <= (pastVisibleItems + view_threshold) || networkScrolled == true) {

                                networkScrolled = true;
                                // pageNum is advanced before performPagination runs, so the
                                // request uses the new page number.
                                pageNum = pageNum + 1;
                                performPagination();
                                // isloading is set back to true so the next page waits until
                                // totalItemCount grows past previous_total again.
                                isloading = true;
                            }
                        }
                    }
                }
            }
        });
    }

    @Override
    protected void onResume() {

        super.onResume();
        try {
            // Set again on every resume so network callbacks reach this activity and not a screen
            // that is no longer visible.
            MyApplication.getInstance().setConnectivityListener(this);
            if (connectivityReceiver == null) {
                connectivityReceiver = new ConnectivityReceiver();
            }

            IntentFilter filter = new IntentFilter();
            filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
            // Any failure to register is swallowed here and the screen still resumes.
            registerReceiver(connectivityReceiver, filter);
        } catch (Exception e) {

        }

    }

    @Override
    protected void onPause() {

        try {
            // The receiver is nulled after unregistering, so a later pause skips the unregister
            // call and does not unregister twice.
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
        showSnack(isConnected);
    }

    /**
     * Offline always builds a new indefinite snackbar. Coming back online only updates and
     * dismisses the last one, so if the connection was never lost, nothing is shown.
     */
    private void showSnack(boolean isConnected) {
        String message;
        int color;
        if (isConnected) {
            message = getString(R.string.Str_Connected_To_Internet);
            color = (getResources().getColor(R.color.white_new));
        } else {
            message = getString(R.string.Str_No_Internet_Connection);
            color = (getResources().getColor(R.color.red));
        }
        if (!isConnected) {

            snackbar = Snackbar.make(findViewById(R.id.relative_search_list), message, Snackbar.LENGTH_INDEFINITE);
            // The text view is kept beside the snackbar. It is always assigned together with it,
            // so the online branch can recolour it whenever snackbar is non-null.
            textViewSnackBar = snackbar.getView().findViewById(R.id.snackbar_text);
            textViewSnackBar.setTextColor(color);
            snackbar.show();

        } else {
            if (snackbar != null) {
                snackbar.setText(message);
                textViewSnackBar.setTextColor(color);

                // The one-second delay lets the "connected" text stay visible briefly before the
                // snackbar is dismissed. The sleep runs off the UI thread so it does not block it.
                final Snackbar connectedBar = snackbar;
                Thread t = new Thread() {

                    @Override
                    public void run() {
                        try {
                            sleep(1000);
                            connectedBar.dismiss();

                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }

                };
                t.start();
            }
        }
    }

    @Override
    public void onBackPressed() {

        // Back is ignored entirely while offline, so the user stays on this screen until a
        // connection returns.
        if (commonService.checkConnection()) {
            super.onBackPressed();

            // The flags are checked in this order and the first match wins. A stale flag from an
            // earlier flow therefore takes precedence over the "From" extra.
            if (sharedpreferences.getBoolean("existing_documt_document_list", false)) {
                editor = sharedpreferences.edit();
                // These keys hold the saved search state. Removing them stops the next search
                // screen from restoring this search.
                editor.remove("searchCriteriaDetailsList");
                editor.remove("searchCustomCriteriaDetailsList");
                editor.remove("searchCustomLovCriteriaDetailsList");
                editor.remove("Search String");
                editor.remove("Search String2");
                editor.remove("existing_documt_document_list");
                editor.remove("searchCustomClassList");
                editor.apply();

                Intent intentTaskList = new Intent(Search.this, TaskList.class);
                intentTaskList.putExtra("Folder_Name", existingAttachCustom.getFolderName());
                intentTaskList.putExtra("Folder_Number", existingAttachCustom.getFolderNumber());
                intentTaskList.putExtra("Folder_Criteria_id", existingAttachCustom.getFolder_Criteria_Id());
                startActivity(intentTaskList);
                //Animation
                overridePendingTransition(R.anim.exit2, R.anim.enter2);
                finish();
            } else if (sharedpreferences.getBoolean("existing_documt_taskt_details_tab", false)) {
                // The saved search is kept only when "Search window enabled" is the string "true",
                // compared without case. Any other value, or a missing value, clears it.
                if (!sharedpreferences.getString("Search window enabled", "").equalsIgnoreCase("true")) {
                    editor = sharedpreferences.edit();
                    editor.remove("searchCriteriaDetailsList");
                    editor.remove("searchCustomCriteriaDetailsList");
                    editor.remove("searchCustomLovCriteriaDetailsList");
                    editor.remove("Search String");
                    editor.remove("Search String2");
                    editor.remove("existing_documt_taskt_details_tab");
                    editor.remove("searchCustomClassList");
                    // Stores the order id so the task details screen can pick the project it came
                    // from.
                    editor.putInt("TaskResourceTabProject", existingAttachCustom.getOrderId());
                    editor.apply();
                }

                Intent intentTaskName = new Intent(Search.this, TaskDetailActivity.class);
                intentTaskName.putExtra("Folder_Name", existingAttachCustom.getFolderName());
                intentTaskName.putExtra("Folder_Number", existingAttachCustom.getFolderNumber());
                intentTaskName.putExtra("Folder_Criteria_Id", existingAttachCustom.getFolder_Criteria_Id());
                intentTaskName.putExtra("Folder_Criteria_Id", existingAttachCustom.getFolder_Criteria_Id());
                intentTaskName.putExtra("Task_Id", existingAttachCustom.getTaskId());
                intentTaskName.putExtra("Task_Name", existingAttachCustom.getTaskName());
                intentTaskName.putExtra("From", "Wrench document attach");
                startActivity(intentTaskName);
                //Animation
                overridePendingTransition(R.anim.exit2, R.anim.enter2);
                finish();
            } else if (sharedpreferences.getBoolean("existing_document_attach_search", false) && objectType == 0) {
                editor = sharedpreferences.edit();
                // The flag is removed before relaunching Search. Otherwise the relaunched screen
                // would match this branch again on its own back press and loop.
                editor.remove("existing_document_attach_search");
                editor.apply();

                Intent intentSearch = new Intent(Search.this, Search.class);
                intentSearch.putExtra("From", "RepeatSearch");
                intentSearch.putExtra("isOpen", 1);
                startActivity(intentSearch);
                //Animation
                overridePendingTransition(R.anim.exit2, R.anim.enter2);
                finish();
            } else if (from.equalsIgnoreCase("snag_attach") || from.equalsIgnoreCase("Snag Edit page")
                    || from.equalsIgnoreCase("Issue Edit page") || from.equalsIgnoreCase("CorrespondencePage")
                    || from.equalsIgnoreCase("issue_attach_task")) {

                // These callers return to the previous screen instead of starting a new one, so
                // only the search cache is cleared.
                clearSearchCache();
                //Animation
                overridePendingTransition(R.anim.exit2, R.anim.enter2);
                super.onBackPressed();
            } else if (from.equalsIgnoreCase("Create time sheet task") || from.equalsIgnoreCase("Create time sheet document") || from.equalsIgnoreCase("Attach document to Document")) {
                clearSearchCache();
                //Animation
                overridePendingTransition(R.anim.exit2, R.anim.enter2);
                super.onBackPressed();
            } else {

                // Default exit: HomePage opens as the root of a fresh task, and every screen
                // beneath it is discarded.
                clearSearchCache();

                Intent intentTaskCardList = new Intent(Search.this, HomePage.class);
                // CLEAR_TASK works only together with NEW_TASK. Both flags are needed to empty the
                // back stack.
                intentTaskCardList.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intentTaskCardList);
                //Animation
                overridePendingTransition(R.anim.exit2, R.anim.enter2);
                finish();
            }
        }
    }

    /**
     * Resets the request lists and fills them with the fixed fields and sort orders for the
     * current objectType. It must run before performPagination, which reuses the filter and sort
     * lists built here.
     */
    public void initialValues() {
        // Clearing first means repeated calls replace the fields instead of appending duplicates
        // to them.
        searchDetailsList.clear();
        searchFilterFieldsList.clear();
        searchSortOrderList.clear();

        SearchDetails searchDetails = new SearchDetails();

        if (objectType == 0) {
            searchDetails.setProcessID(1);
            searchDetails.setRowCount(pageSize);
            searchDetails.setPageNumber(pageNum);
            // Search type is set only for objectType 0. For tasks it keeps whatever default
            // SearchDetails has.
            searchDetails.setSearchType(0);
            searchDetails.setSearchPurpose(0);

        }
        if (objectType == 1) {
            searchDetails.setProcessID(1);
            searchDetails.setRowCount(pageSize);
            searchDetails.setPageNumber(pageNum);
            searchDetails.setSearchPurpose(0);

        }

        // Exactly one SearchDetails entry is sent per request.
        searchDetailsList.add(searchDetails);
        // The field names are sent as-is. Every entry carries ProcessID 1 to match the
        // SearchDetails entry above.
        if (objectType == 0) {
            SearchFilterFields searchFilterFields = new SearchFilterFields();
            searchFilterFields.setProcessID(1);
            searchFilterFields.setFieldName("DOC_NO");
            searchFilterFieldsList.add(searchFilterFields);

            SearchFilterFields searchFilterFields1 = new SearchFilterFields();
            searchFilterFields1.setProcessID(1);
            searchFilterFields1.setFieldName("DOC_DESCRIPTION");
            searchFilterFieldsList.add(searchFilterFields1);

            SearchFilterFields searchFilterFields2 = new SearchFilterFields();
            searchFilterFields2.setProcessID(1);
            searchFilterFields2.setFieldName("GENEALOGY_STRING");
            searchFilterFieldsList.add(searchFilterFields2);

            SearchFilterFields searchFilterFields3 = new SearchFilterFields();
            searchFilterFields3.setProcessID(1);
            searchFilterFields3.setFieldName("CREATED_ON");
            searchFilterFieldsList.add(searchFilterFields3);

            SearchFilterFields searchFilterFields4 = new SearchFilterFields();
            searchFilterFields4.setProcessID(1);
            searchFilterFields4.setFieldName("REV_NO_VALUE");
            searchFilterFieldsList.add(searchFilterFields4);

            SearchFilterFields searchFilterFields5 = new SearchFilterFields();
            searchFilterFields5.setProcessID(1);
            searchFilterFields5.setFieldName("ORDER_NO");
            searchFilterFieldsList.add(searchFilterFields5);

            SearchFilterFields searchFilterFields6 = new SearchFilterFields();
            searchFilterFields6.setProcessID(1);
            searchFilterFields6.setFieldName("USER_REV_NO_VALUE");
            searchFilterFieldsList.add(searchFilterFields6);

            SearchFilterFields searchFilterFields7 = new SearchFilterFields();
            searchFilterFields7.setProcessID(1);
            searchFilterFields7.setFieldName("VERSION_NO");
            searchFilterFieldsList.add(searchFilterFields7);

            SearchFilterFields searchFilterFields8 = new SearchFilterFields();
            searchFilterFields8.setProcessID(1);
            searchFilterFields8.setFieldName("GENO_KEY");
            searchFilterFieldsList.add(searchFilterFields8);

            SearchFilterFields searchFilterFields9 = new SearchFilterFields();
            searchFilterFields9.setProcessID(1);
            searchFilterFields9.setFieldName("INT_REV_NO");
            searchFilterFieldsList.add(searchFilterFields9);

            SearchFilterFields searchFilterFields10 = new SearchFilterFields();
            searchFilterFields10.setProcessID(1);
            searchFilterFields10.setFieldName("CORR_SOURCE");
            searchFilterFieldsList.add(searchFilterFields10);

            SearchFilterFields searchFilterFields11 = new SearchFilterFields();
            searchFilterFields11.setProcessID(1);
            searchFilterFields11.setFieldName("DOC_STATUS");
            searchFilterFieldsList.add(searchFilterFields11);

            SearchFilterFields searchFilterFields12 = new SearchFilterFields();
            searchFilterFields12.setProcessID(1);
            searchFilterFields12.setFieldName("MAIL_FROM");
            searchFilterFieldsList.add(searchFilterFields12);

            SearchFilterFields searchFilterFields13 = new SearchFilterFields();
            searchFilterFields13.setProcessID(1);
            searchFilterFields13.setFieldName("MAIL_SUBJECT");
            searchFilterFieldsList.add(searchFilterFields13);

            SearchFilterFields searchFilterFields14 = new SearchFilterFields();
            searchFilterFields14.setProcessID(1);
            searchFilterFields14.setFieldName("FILE_TYPE");
            searchFilterFieldsList.add(searchFilterFields14);

            SearchFilterFields searchFilterFields15 = new SearchFilterFields();
            searchFilterFields15.setProcessID(1);
            searchFilterFields15.setFieldName("CURRENT_STAGE");
            searchFilterFieldsList.add(searchFilterFields15);

            // Two sort entries, DOC_NO then DOC_DESCRIPTION, both with sort order 0. They are
            // added in this order.
            SearchSortOrder searchSortOrder = new SearchSortOrder();
            searchSortOrder.setFieldName("DOC_NO");
            searchSortOrder.setProcessID(1);
            searchSortOrder.setSortOrder(0);
            searchSortOrderList.add(searchSortOrder);

            SearchSortOrder searchSortOrder1 = new SearchSortOrder();
            searchSortOrder1.setFieldName("DOC_DESCRIPTION");
            searchSortOrder1.setProcessID(1);
            searchSortOrder1.setSortOrder(0);
            searchSortOrderList.add(searchSortOrder1);

        }
        if (objectType == 1) {

            SearchFilterFields searchFilterFields = new SearchFilterFields();
            searchFilterFields.setProcessID(1);
            searchFilterFields.setFieldName("TASK_NAME");
            searchFilterFieldsList.add(searchFilterFields);

            SearchFilterFields searchFilterFields1 = new SearchFilterFields();
            searchFilterFields1.setProcessID(1);
            searchFilterFields1.setFieldName("TASK_REVNO");
            searchFilterFieldsList.add(searchFilterFields1);

            SearchFilterFields searchFilterFields2 = new SearchFilterFields();
            searchFilterFields2.setProcessID(1);
            searchFilterFields2.setFieldName("PERCENT_COMPLETED");
            searchFilterFieldsList.add(searchFilterFields2);

            SearchFilterFields searchFilterFields3 = new SearchFilterFields();
            searchFilterFields3.setProcessID(1);
            searchFilterFields3.setFieldName("STATUS");
            searchFilterFieldsList.add(searchFilterFields3);

            SearchFilterFields searchFilterFields4 = new SearchFilterFields();
            searchFilterFields4.setProcessID(1);
            searchFilterFields4.setFieldName("ORDER_NO");
            searchFilterFieldsList.add(searchFilterFields4);

            SearchFilterFields searchFilterFields5 = new SearchFilterFields();
            searchFilterFields5.setProcessID(1);
            searchFilterFields5.setFieldName("DOC_NO");
            searchFilterFieldsList.add(searchFilterFields5);

            SearchFilterFields searchFilterFields6 = new SearchFilterFields();
            searchFilterFields6.setProcessID(1);
            searchFilterFields6.setFieldName("GENO_KEY");
            searchFilterFieldsList.add(searchFilterFields6);

            SearchFilterFields searchFilterFields7 = new SearchFilterFields();
            searchFilterFields7.setProcessID(1);
            searchFilterFields7.setFieldName("DOC_GENO_KEY");
            searchFilterFieldsList.add(searchFilterFields7);

            SearchFilterFields searchFilterFields8 = new SearchFilterFields();
            searchFilterFields8.setProcessID(1);
            searchFilterFields8.setFieldName("RULE_SET_ID");
            searchFilterFieldsList.add(searchFilterFields8);

            SearchFilterFields searchFilterFields9 = new SearchFilterFields();
            searchFilterFields9.setProcessID(1);
            searchFilterFields9.setFieldName("PROGRESS_VALUE_TYPE");
            searchFilterFieldsList.add(searchFilterFields9);

            SearchFilterFields searchFilterFields10 = new SearchFilterFields();
            searchFilterFields10.setProcessID(1);
            searchFilterFields10.setFieldName("BUDGETED_QUANTITY");
            searchFilterFieldsList.add(searchFilterFields10);

            SearchFilterFields searchFilterFields11 = new SearchFilterFields();
            searchFilterFields11.setProcessID(1);
            searchFilterFields11.setFieldName("EARNED_QUANTITY");
            searchFilterFieldsList.add(searchFilterFields11);

            SearchFilterFields searchFilterFields12 = new SearchFilterFields();
            searchFilterFields12.setProcessID(1);
            searchFilterFields12.setFieldName("TASK_UOM");
            searchFilterFieldsList.add(searchFilterFields12);

            SearchFilterFields searchFilterFields13 = new SearchFilterFields();
            searchFilterFields13.setProcessID(1);
            searchFilterFields13.setFieldName("FORECAST_QUANTITY");
            searchFilterFieldsList.add(searchFilterFields13);

            SearchFilterFields searchFilterFields14 = new SearchFilterFields();
            searchFilterFields14.setProcessID(1);
            searchFilterFields14.setFieldName("REMAINING_QUANTITY");
            searchFilterFieldsList.add(searchFilterFields14);

            SearchFilterFields searchFilterFields15 = new SearchFilterFields();
            searchFilterFields15.setProcessID(1);
            searchFilterFields15.setFieldName("DECIMAL_PRECISION");
            searchFilterFieldsList.add(searchFilterFields15);

            SearchFilterFields searchFilterFields16 = new SearchFilterFields();
            searchFilterFields16.setProcessID(1);
            searchFilterFields16.setFieldName("SHEET_NO");
            searchFilterFieldsList.add(searchFilterFields16);

            SearchFilterFields searchFilterFields17 = new SearchFilterFields();
            searchFilterFields17.setProcessID(1);
            searchFilterFields17.setFieldName("DOC_GENEALOGY_STRING");
            searchFilterFieldsList.add(searchFilterFields17);

            SearchFilterFields searchFilterFields18 = new SearchFilterFields();
            searchFilterFields18.setProcessID(1);
            searchFilterFields18.setFieldName("WBS_LEVEL_CODE");
            searchFilterFieldsList.add(searchFilterFields18);

            SearchFilterFields searchFilterFields19 = new SearchFilterFields();
            searchFilterFields19.setProcessID(1);
            searchFilterFields19.setFieldName("WBS_LEVEL_DESC");
            searchFilterFieldsList.add(searchFilterFields19);

            SearchFilterFields searchFilterFields20 = new SearchFilterFields();
            searchFilterFields20.setProcessID(1);
            searchFilterFields20.setFieldName("EARLY_PERCENT");
            searchFilterFieldsList.add(searchFilterFields20);

            SearchFilterFields searchFilterFields21 = new SearchFilterFields();
            searchFilterFields21.setProcessID(1);
            searchFilterFields21.setFieldName("LATE_PERCENT");
            searchFilterFieldsList.add(searchFilterFields21);

            // Tasks have a single sort entry on TASK_NAME.
            SearchSortOrder searchSortOrder = new SearchSortOrder();
            searchSortOrder.setFieldName("TASK_NAME");
            searchSortOrder.setProcessID(1);
            searchSortOrder.setSortOrder(0);
            searchSortOrderList.add(searchSortOrder);

        }


    }

    /**
     * Re-requests with the current pageNum. Only searchDetailsList is rebuilt; the criteria, sort,
     * filter and content lists are reused as they stand. Nothing happens while offline, and the
     * progress bar stays hidden.
     */
    public void performPagination() {
        if (commonService.checkConnection()) {
            searchDetailsList.clear();
            SearchDetails searchDetails = new SearchDetails();

            if (objectType == 0) {
                searchDetails.setProcessID(1);
                searchDetails.setRowCount(pageSize);
                // The caller must update pageNum before calling this, because this method never
                // changes it.
                searchDetails.setPageNumber(pageNum);
                searchDetails.setSearchType(0);
                searchDetails.setSearchPurpose(0);

            }
            if (objectType == 1) {
                searchDetails.setProcessID(1);
                searchDetails.setRowCount(pageSize);
                searchDetails.setPageNumber(pageNum);
                searchDetails.setSearchPurpose(0);

            }

            searchDetailsList.add(searchDetails);

            // The progress bar is shown only after the request details are built, and only when a
            // request is actually sent.
            search_progressBar.setVisibility(View.VISIBLE);

            // A new presenter is created for each page request.
            searchPresenter = new SearchPresenter(Search.this);
            // The typed search text is read at call time, so editing the text box between pages
            // changes the search for later pages.
            searchPresenter.searchObjectPre(searchDetailsList, searchCriteriaDetailsList, searchCustomCriteriaDetailsList,
                    searchSortOrderList, searchFilterFieldsList, contentSearchValueList, searchCustomLovCriteriaDetailsList,
                    objectType, txt_main_search.getText().toString(), "Search", 1, genealogySetting, taskAttachSetting);
        }
    }
    /**
     * Builds the result list from a search response, or shows an empty-result view when there are
     * no rows. It then sends any pending attachment upload and closes the progress dialog. Each
     * result row is a list of name/value properties, and only the names matched below are copied.
     */
    @Override
    public void searchObjectResponseback(SearchObjectResponse searchObjectResponse) {
        // An empty result list gets a generated empty-result view instead of a list. It also
        // clears the adapter so rows from an earlier search disappear.
        if(searchObjectResponse.getObjectSearchResults().size()==0)
        {
            // Removes any empty-result view left by an earlier response so repeated empty searches
            // do not stack views. The lookup uses the fixed id 10001 assigned below, and the outer
            // ScrollView is reached before its child of the same id.
            ScrollView scrollView = findViewById(10001);
            if (scrollView != null)
                relative_search_list.removeViewInLayout(scrollView);

            ScrollView layout = new ScrollView(this);
            layout.setBackgroundColor(getResources().getColor(android.R.color.transparent));
            ViewGroup.LayoutParams lay_params;
            lay_params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);
            layout.setLayoutParams(lay_params);
            // This id is what the removal above and in the results branch looks for, so both must
            // keep using the same value.
            layout.setId(10001);

            LinearLayout ll = new LinearLayout(this);
            ll.setOrientation(LinearLayout.VERTICAL);
            ll.setId(10001);
            ImageView nodata = new ImageView(this);

            TextView txt_nodata = new TextView(this);
            txt_nodata.setText(R.string.Str_No_data_found_New);
            txt_nodata.setTextColor(getResources().getColor(R.color.text_color_label));
            txt_nodata.setTypeface(Typeface.SANS_SERIF);
            txt_nodata.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
            // Screens with a size value above 8 get a 700 by 700 scaled image and 24 sp text, and
            // smaller ones get the unscaled image and 20 sp text.
            if (commonService.getScreenSizes() > 8) {
                // The no_data_found resource must be a bitmap drawable, because the cast fails
                // otherwise.
                Bitmap srcBitmap = ((BitmapDrawable) this.getResources().
                        getDrawable(R.drawable.no_data_found)).getBitmap();
                nodata.setImageDrawable(new BitmapDrawable(getResources(),
                        Bitmap.createScaledBitmap(srcBitmap, 700, 700, true)));

                txt_nodata.setTextSize(24);
                // one shared params object is used for the image, the text and the container
                LinearLayout.LayoutParams lay_params_img;
                lay_params_img = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);
                ll.addView(nodata, lay_params_img);
                ll.addView(txt_nodata, lay_params_img);
                // Margins set after addView still apply because the views hold this same object.
                // The 50 is in pixels, not dp.
                lay_params_img.setMargins(0, 50, 0, 50);
                ll.setGravity(Gravity.CENTER);

                layout.addView(ll, lay_params_img);
            } else {
                nodata.setImageResource(R.drawable.no_data_found);
                txt_nodata.setTextSize(20);
                LinearLayout.LayoutParams lay_params_img;
                lay_params_img = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                ll.addView(nodata, lay_params_img);
                ll.addView(txt_nodata, lay_params_img);
                lay_params_img.setMargins(0, 50, 0, 50);
                ll.setGravity(Gravity.CENTER);

                layout.addView(ll, lay_params_img);
            }
            relative_search_list.addView(layout);
            // A null adapter empties the list so the empty-result view is the only content shown.
            search_list_recycler.setAdapter(null);
        }
       else {
            txt_main_search.clearFocus();
            // Any earlier empty-result view is removed before real rows are shown so the two do
            // not overlap.
            ScrollView scrollView = findViewById(10001);
            if (scrollView != null)
                relative_search_list.removeViewInLayout(scrollView);
            // An objectType of 0 maps rows to documents and 1 maps rows to tasks. Any other value
            // builds no list but still runs the upload check and dismisses the dialog.
            if (objectType == 0) {
                for (int i = 0; i < searchObjectResponse.getObjectSearchResults().size(); i++) {
                    SearchDocument searchDocument = new SearchDocument();
                    for (int j = 0; j < searchObjectResponse.getObjectSearchResults().get(i).size(); j++) {
                        // A switch on a String throws NullPointerException if a property name is
                        // null. Unknown names are ignored, and if a name repeats in one row the
                        // last value wins.
                        switch (searchObjectResponse.getObjectSearchResults().get(i).get(j).getPropertyName()) {
                            case "DOC_NO":
                                searchDocument.setDocumentNumber(searchObjectResponse.getObjectSearchResults().get(i).get(j).getPropertyValue());
                                break;
                            case "DOC_DESCRIPTION":
                                searchDocument.setDocumentDescription(searchObjectResponse.getObjectSearchResults().get(i).get(j).getPropertyValue());
                                break;
                            case "REV_NO_VALUE":
                                searchDocument.setRevisionNumber(searchObjectResponse.getObjectSearchResults().get(i).get(j).getPropertyValue());
                                break;
                            case "USER_REV_NO_VALUE":
                                searchDocument.setExternallRevisionNumber(searchObjectResponse.getObjectSearchResults().get(i).get(j).getPropertyValue());
                                break;

                            case "INT_REV_NO":
                                searchDocument.setInternalRevisionNumber(searchObjectResponse.getObjectSearchResults().get(i).get(j).getPropertyValue());
                                break;
                            case "VERSION_NO":
                                searchDocument.setVersionNumber(searchObjectResponse.getObjectSearchResults().get(i).get(j).getPropertyValue());
                                break;

                            case "FILE_TYPE":
                                searchDocument.setFileType(searchObjectResponse.getObjectSearchResults().get(i).get(j).getPropertyValue());
                                break;

                            case "ORDER_NO":
                                searchDocument.setProjectId(searchObjectResponse.getObjectSearchResults().get(i).get(j).getPropertyValue());
                                break;

                            case "ITEM_ID":
                                searchDocument.setDocumentId(searchObjectResponse.getObjectSearchResults().get(i).get(j).getPropertyValue());
                                break;

                            case "CURRENT_STAGE":
                                searchDocument.setCurrentStage(searchObjectResponse.getObjectSearchResults().get(i).get(j).getPropertyValue());
                                break;

                            case "GENO_KEY":
                                searchDocument.setGenoKey(searchObjectResponse.getObjectSearchResults().get(i).get(j).getPropertyValue());
                                break;

                            case "CREATED_ON":
                                // CREATED_ON is read through the date accessor, unlike every other
                                // document property.
                                searchDocument.setCreatedOn(searchObjectResponse.getObjectSearchResults().get(i).get(j).getDatePropertyValue());
                                break;

                            case "ORDER_ID":
                                searchDocument.setOrderId(searchObjectResponse.getObjectSearchResults().get(i).get(j).getPropertyValue());
                                break;

                            case "CORR_SOURCE":
                                searchDocument.setCorrespondenceSource(searchObjectResponse.getObjectSearchResults().get(i).get(j).getPropertyValue());
                                break;
                            case "MAIL_SUBJECT":
                                searchDocument.setMailSubject(searchObjectResponse.getObjectSearchResults().get(i).get(j).getPropertyValue());
                                break;
                            case "MAIL_FROM":
                                searchDocument.setMailFrom(searchObjectResponse.getObjectSearchResults().get(i).get(j).getPropertyValue());
                                break;
                            case "DOC_STATUS":
                                searchDocument.setDocumentStatus(searchObjectResponse.getObjectSearchResults().get(i).get(j).getPropertyValue());
                                break;
                        }
                    }
                    // Rows are appended to the list held by the activity, and this method does not
                    // clear it first.
                    searchDocumentList.add(searchDocument);
                }
                // The document adapter is given the activity as well, while the task adapter below
                // gets only the list.
                searchAdapter = new SearchAdapter(searchDocumentList,Search.this);
                search_list_recycler.setAdapter(searchAdapter);
            }
            if (objectType == 1) {
                for (int i = 0; i < searchObjectResponse.getObjectSearchResults().size(); i++) {
                    SearchTask searchTask = new SearchTask();

                    for (int j = 0; j < searchObjectResponse.getObjectSearchResults().get(i).size(); j++) {
                        switch (searchObjectResponse.getObjectSearchResults().get(i).get(j).getPropertyName()) {
                            case "SHEET_NO":
                                searchTask.setSheetNumber(searchObjectResponse.getObjectSearchResults().get(i).get(j).getPropertyValue());
                                break;

                            case "BUDGETED_QUANTITY":
                                searchTask.setBudgetedQuantity(searchObjectResponse.getObjectSearchResults().get(i).get(j).getPropertyValue());
                                break;
                            case "EARNED_QUANTITY":
                                searchTask.setCumulatedQuantitiy(searchObjectResponse.getObjectSearchResults().get(i).get(j).getPropertyValue());
                                break;
                            case "TASK_UOM":
                                searchTask.setUom(searchObjectResponse.getObjectSearchResults().get(i).get(j).getPropertyValue());
                                break;
                            case "GENO_KEY":
                                searchTask.setGenoKey(searchObjectResponse.getObjectSearchResults().get(i).get(j).getPropertyValue());
                                break;
                            case "FORECAST_QUANTITY":
                                searchTask.setForecastQuantity(searchObjectResponse.getObjectSearchResults().get(i).get(j).getPropertyValue());
                                break;

                            case "TASK_REVNO":
                                searchTask.setTaskRevisionNumber(searchObjectResponse.getObjectSearchResults().get(i).get(j).getPropertyValue());
                                break;
                            case "REMAINING_QUANTITY":
                                searchTask.setRemainingQuantity(searchObjectResponse.getObjectSearchResults().get(i).get(j).getPropertyValue());
                                break;
                            case "PERCENT_COMPLETED":
                                searchTask.setPercentage(searchObjectResponse.getObjectSearchResults().get(i).get(j).getPropertyValue());

                                break;
                            case "EARLY_PERCENT":
                                searchTask.setEarlyPercentage(searchObjectResponse.getObjectSearchResults().get(i).get(j).getPropertyValue());

                                break;
                            case "LATE_PERCENT":
                                searchTask.setLatePercentage(searchObjectResponse.getObjectSearchResults().get(i).get(j).getPropertyValue());
                                break;
                            case "PROGRESS_VALUE_TYPE":
                                searchTask.setProgressValue(searchObjectResponse.getObjectSearchResults().get(i).get(j).getPropertyValue());

                                break;
                            case "RULE_SET_ID":
                                searchTask.setRuleSetId(searchObjectResponse.getObjectSearchResults().get(i).get(j).getPropertyValue());
                                break;
                            case "STATUS":
                                searchTask.setTaskStatus(searchObjectResponse.getObjectSearchResults().get(i).get(j).getPropertyValue());
                                break;
                            case "TASK_NAME":
                                searchTask.setTaskName(searchObjectResponse.getObjectSearchResults().get(i).get(j).getPropertyValue());
                                break;
                            case "ITEM_ID":
                                searchTask.setTaskId(searchObjectResponse.getObjectSearchResults().get(i).get(j).getPropertyValue());
                                break;
                            case "DOC_NO":
                                searchTask.setReservedDocumentNumber(searchObjectResponse.getObjectSearchResults().get(i).get(j).getPropertyValue());
                                break;
                            case "ORDER_ID":
                                searchTask.setOrderID(searchObjectResponse.getObjectSearchResults().get(i).get(j).getPropertyValue());
                                break;
                            case "DOC_GENEALOGY_STRING":
                                searchTask.setDocumentGenealogyString(searchObjectResponse.getObjectSearchResults().get(i).get(j).getPropertyValue());
                                break;
                            case "DOC_GENO_KEY":
                                searchTask.setDocumentGenoKey(searchObjectResponse.getObjectSearchResults().get(i).get(j).getPropertyValue());
                                break;
                            case "WBS_LEVEL_CODE":
                                searchTask.setWBS_LEVEL_CODE(searchObjectResponse.getObjectSearchResults().get(i).get(j).getPropertyValue());
                                break;
                            case "WBS_LEVEL_DESC":
                                searchTask.setWBS_LEVEL_DESC(searchObjectResponse.getObjectSearchResults().get(i).get(j).getPropertyValue());
                                break;
                            case "ORDER_NO":
                                searchTask.setProjectId(searchObjectResponse.getObjectSearchResults().get(i).get(j).getPropertyValue());
                                break;
                            case "ORDER_VIEW_ALL_RESOURCES":
                                searchTask.setInternalRevisionNumber(searchObjectResponse.getObjectSearchResults().get(i).get(j).getPropertyValue());
                                break;
                            case "DECIMAL_PRECISION":
                                searchTask.setPrecision(searchObjectResponse.getObjectSearchResults().get(i).get(j).getPropertyValue());
                                break;
                        }
                    }
                    // Like the document branch, this appends to the activity's list without
                    // clearing it.
                    searchTaskList.add(searchTask);

                }
                searchAdapter = new SearchAdapter(searchTaskList);
                search_list_recycler.setAdapter(searchAdapter);
            }
        }
        Log.d("Hello" , "Hi");

        // An attachment request is only sent once a search response has arrived, and an empty type
        // means nothing is pending.
        if(!(Type_Of_Attachment.equals("")))
        {
            if((Type_Of_Attachment.equalsIgnoreCase("Document Attach Search")))
            {
                Log.d("kkk", "1");
                // When no Document_geno_key is stored, -1 is passed.
                commonService.uploadDocumentNewApi(this,image_url,Type_Of_Attachment,sharedpreferences.getInt("Document_geno_key", -1),obj_type,obj_sub_type);
                // The type is reset right after the upload, so the later checks in this block fail
                // and later responses do not upload again. At most one upload runs per response.
                Type_Of_Attachment="";
            }
            if((Type_Of_Attachment.equalsIgnoreCase("Related Item Task List Search")))
            {
                Log.d("kkk","2");
                commonService.uploadDocumentNewApi(this,image_url,Type_Of_Attachment,sharedpreferences.getInt("Document_geno_key", -1), obj_type,obj_sub_type);
                Type_Of_Attachment="";
            }
            if((Type_Of_Attachment.equalsIgnoreCase("Related Item Search List Attach")))
            {
                Log.d("kkk","3");
                commonService.uploadDocumentNewApi(this,image_url,Type_Of_Attachment, sharedpreferences.getInt("Document_geno_key", -1),obj_type,obj_sub_type);
                Type_Of_Attachment="";
            }
        }
        // The dialog is dismissed on every path, empty or not, so it must already have been
        // created before a search response can arrive.
        pd.dismiss();

    }
    /**
     * Turns one page of generic search rows into SearchDocument or SearchTask objects, chosen by
     * objectType, and hands that page to the adapter.
     */
    @Override
    public void searchObjectResponsebackPagination(SearchObjectResponse response) {
        // Cleared first so a later scroll can request the next page, even if parsing below throws.
        networkScrolled=false;
        if (objectType==0)
        {
            // The list is reused for every page and holds only this page's rows. Earlier pages
            // reach the adapter through addDocumentList, not through this list.
            searchDocumentList.clear();
            // An empty result still clears the list and passes an empty list to the adapter.
            for(int i=0;i<response.getObjectSearchResults().size();i++)
            {
                SearchDocument document=new SearchDocument();
                for(int j=0;j<response.getObjectSearchResults().get(i).size();j++)
                {   switch (response.getObjectSearchResults().get(i).get(j).getPropertyName()){
                    case "CREATED_ON":
                        // CREATED_ON is the only property read through getDatePropertyValue. All
                        // others are taken from getPropertyValue.
                        document.setCreatedOn( response.getObjectSearchResults().get(i).get(j).getDatePropertyValue());
                        break;
                    case "GENO_KEY":
                        document.setGenoKey( response.getObjectSearchResults().get(i).get(j).getPropertyValue());
                        break;
                    case "DOC_NO":
                        document.setDocumentNumber( response.getObjectSearchResults().get(i).get(j).getPropertyValue());
                        break;
                    case "INT_REV_NO":
                        document.setInternalRevisionNumber( response.getObjectSearchResults().get(i).get(j).getPropertyValue());
                        break;
                    case "USER_REV_NO_VALUE":
                        document.setExternallRevisionNumber( response.getObjectSearchResults().get(i).get(j).getPropertyValue());
                        break;
                    case "REV_NO_VALUE":
                        document.setRevisionNumber( response.getObjectSearchResults().get(i).get(j).getPropertyValue());
                        break;
                    case "VERSION_NO":
                        document.setVersionNumber( response.getObjectSearchResults().get(i).get(j).getPropertyValue());
                        break;
                    case "DOC_DESCRIPTION":
                        document.setDocumentDescription( response.getObjectSearchResults().get(i).get(j).getPropertyValue());
                        break;
                    case "CORR_SOURCE":
                        document.setCorrespondenceSource( response.getObjectSearchResults().get(i).get(j).getPropertyValue());
                        break;
                    case "FILE_TYPE":
                        document.setFileType( response.getObjectSearchResults().get(i).get(j).getPropertyValue());
                        break;
                    case "ORDER_ID":
                        document.setOrderId(response.getObjectSearchResults().get(i).get(j).getPropertyValue());
                        break;
                    case "MAIL_SUBJECT":
                        document.setMailSubject( response.getObjectSearchResults().get(i).get(j).getPropertyValue());
                        break;
                    // For documents, ORDER_NO is stored as the project id, while ORDER_ID is
                    // stored separately as the order id.
                    case "ORDER_NO":
                        document.setProjectId( response.getObjectSearchResults().get(i).get(j).getPropertyValue());
                        break;
                    case "MAIL_FROM":
                        document.setMailFrom( response.getObjectSearchResults().get(i).get(j).getPropertyValue());
                        break;
                    case "DOC_STATUS":
                        document.setDocumentStatus( response.getObjectSearchResults().get(i).get(j).getPropertyValue());
                        break;
                    case "ITEM_ID":
                        document.setDocumentId( response.getObjectSearchResults().get(i).get(j).getPropertyValue());
                        break;
                    case "CURRENT_STAGE":
                        document.setCurrentStage(response.getObjectSearchResults().get(i).get(j).getPropertyValue());
                        break;

                }

                }
                searchDocumentList.add(document);

            }
            // Debug output of the adapter's current document list. It does not change state.
            Log.d("t",""+searchAdapter.searchDocumentList);
            searchAdapter.addDocumentList(searchDocumentList);

        }
        // This is a separate if, not an else, but objectType holds one value, so at most one
        // branch runs. Any value other than 0 or 1 parses nothing and only hides the progress bar.
        if (objectType==1)
        {
            // This mirrors the document branch: the list is reused and cleared, and holds only
            // this page of tasks.
            searchTaskList.clear();
            for(int i=0;i<response.getObjectSearchResults().size();i++)
            {
                SearchTask task=new SearchTask();
                for(int j=0;j<response.getObjectSearchResults().get(i).size();j++)
                {   switch (response.getObjectSearchResults().get(i).get(j).getPropertyName()) {


                    case "GENO_KEY":
                        task.setGenoKey( response.getObjectSearchResults().get(i).get(j).getPropertyValue());
                        break;
                    case "TASK_NAME":
                        task.setTaskName( response.getObjectSearchResults().get(i).get(j).getPropertyValue());
                        break;

                    case "DOC_GENO_KEY":
                        task.setDocumentGenoKey( response.getObjectSearchResults().get(i).get(j).getPropertyValue());
                        break;
                    case "DOC_NO":
                        // For tasks, DOC_NO is stored as the reserved document number.
                        task.setReservedDocumentNumber( response.getObjectSearchResults().get(i).get(j).getPropertyValue());
                        break;
                    case "PERCENT_COMPLETED":
                        task.setPercentage( response.getObjectSearchResults().get(i).get(j).getPropertyValue());
                        break;
                    case "ORDER_VIEW_ALL_RESOURCES":
                        task.setInternalRevisionNumber( response.getObjectSearchResults().get(i).get(j).getPropertyValue());
                        break;
                    case "ORDER_NO":
                        // As with documents, ORDER_NO goes to the project id and ORDER_ID to the
                        // order id.
                        task.setProjectId( response.getObjectSearchResults().get(i).get(j).getPropertyValue());
                        break;
                    case "RULE_SET_ID":
                        task.setRuleSetId( response.getObjectSearchResults().get(i).get(j).getPropertyValue());
                        break;
                    case "ORDER_ID":
                        task.setOrderID( response.getObjectSearchResults().get(i).get(j).getPropertyValue());
                        break;
                    case "STATUS":
                        task.setTaskStatus( response.getObjectSearchResults().get(i).get(j).getPropertyValue());
                        break;
                    case "FORECAST_QUANTITY":
                        task.setForecastQuantity( response.getObjectSearchResults().get(i).get(j).getPropertyValue());
                        break;
                    case "REMAINING_QUANTITY":
                        task.setRemainingQuantity( response.getObjectSearchResults().get(i).get(j).getPropertyValue());
                        break;
                    case "DECIMAL_PRECISION":
                        task.setPrecision( response.getObjectSearchResults().get(i).get(j).getPropertyValue());
                        break;
                    case "EARNED_QUANTITY":
                        task.setCumulatedQuantitiy( response.getObjectSearchResults().get(i).get(j).getPropertyValue());
                        break;
                    case "WBS_LEVEL_DESC":
                        task.setWBS_LEVEL_DESC( response.getObjectSearchResults().get(i).get(j).getPropertyValue());
                        break;
                    case "LATE_PERCENT":
                        task.setLatePercentage( response.getObjectSearchResults().get(i).get(j).getPropertyValue());
                        break;
                    case "SHEET_NO":
                        task.setSheetNumber( response.getObjectSearchResults().get(i).get(j).getPropertyValue());
                        break;
                    case "WBS_LEVEL_CODE":
                        task.setWBS_LEVEL_CODE( response.getObjectSearchResults().get(i).get(j).getPropertyValue());
                        break;
                    case "EARLY_PERCENT":
                        task.setEarlyPercentage( response.getObjectSearchResults().get(i).get(j).getPropertyValue());
                        break;
                    case "ITEM_ID":
                        task.setTaskId( response.getObjectSearchResults().get(i).get(j).getPropertyValue());
                        break;
                    case "PROGRESS_VALUE_TYPE":
                        task.setProgressValue( response.getObjectSearchResults().get(i).get(j).getPropertyValue());
                        break;
                    case "TASK_REVNO":
                        task.setTaskRevisionNumber( response.getObjectSearchResults().get(i).get(j).getPropertyValue());
                        break;
                    case "DOC_GENEALOGY_STRING":
                        task.setDocumentGenealogyString( response.getObjectSearchResults().get(i).get(j).getPropertyValue());
                        break;
                    case "BUDGETED_QUANTITY":
                        task.setBudgetedQuantity( response.getObjectSearchResults().get(i).get(j).getPropertyValue());
                        break;
                    case "TASK_UOM":
                        task.setUom( response.getObjectSearchResults().get(i).get(j).getPropertyValue());
                        break;


                }

                }
                searchTaskList.add(task);

            }
            searchAdapter.addtaskList(searchTaskList);

        }
        // This runs for every objectType, so the indicator is hidden even when nothing was parsed.
        search_progressBar.setVisibility(View.GONE);

    }

    @Override
    public void searchObjectResponseError(String error) {

        pd.dismiss();
        if (search_progressBar.getVisibility() == View.VISIBLE) pageNum -= 1;
        search_progressBar.setVisibility(View.GONE);
        // Resets the attachment type to empty after a failed search.
        Type_Of_Attachment="";
    }

    @Override
    public void searchtaskDetailResponse(TaskBasicDetailsResponse taskBasicDetailsResponseIm, UpdateTaskCustom updateTaskCustomIm, final String sourceIm, final int positionIm) {
        // The progress dialog is dismissed before any branching, so every outcome below, including
        // a caught exception, leaves it hidden.
        pd.dismiss();
        try {

            // A non-null error list means the request failed, and nothing else is done. An empty
            // list shows no message and still skips the update flow.
            if(taskBasicDetailsResponseIm.getErrorMsg()!=null){
                if(taskBasicDetailsResponseIm.getErrorMsg().size()>0){
                    commonService.showError(taskBasicDetailsResponseIm.getErrorMsg(),Search.this);
                }
            }else {
                // Only responses raised from this screen, tagged "Search" in any letter case,
                // drive the update flow. Other sources are ignored.
                if (sourceIm.equalsIgnoreCase("Search")) {

                    // When editing is denied, the message is shown and the flow stops there.
                    // Closing the dialog does nothing further.
                    if(taskBasicDetailsResponseIm.getEditPermissionDenied()){
                        CustomHtmlDialog customHtmlDialog=new CustomHtmlDialog(Search.this, taskBasicDetailsResponseIm.getEditPermissionDeniedMessage());
                        customHtmlDialog.show();
                        customHtmlDialog.setCustomHtmlDialogListener(new CustomHtmlDialogListener() {
                            @Override
                            public void customHtmlDiloagClosed() {

                            }
                        });
                    }else {
                        // A rule set id above zero means a rule applies. Quantity tasks then go
                        // through the bulk quantity path, and any other progress type gets the
                        // manual percentage dialog.
                        if (updateTaskCustomIm.getRuleSetId() > 0) {
                            if (updateTaskCustomIm.getProgress() == EnumeratorValues.ProgressMeasuredIn.Quantity.getProgressMeasuredIn()) {


                                SmartFolderTaskDetail smartFolderTaskDetail = new SmartFolderTaskDetail();
                                smartFolderTaskDetail.setTaskName(searchAdapter.searchTaskList.get(positionIm).getTaskName());
                                // The object number is filled from the task name, not from a
                                // separate field.
                                smartFolderTaskDetail.setTaskObjectNo(searchAdapter.searchTaskList.get(positionIm).getTaskName());
                                // Null and empty strings are both stored as null, so later code
                                // sees one "absent" value.
                                if (searchAdapter.searchTaskList.get(positionIm).getReservedDocumentNumber() == null) {
                                    smartFolderTaskDetail.setReservedDocNumber(null);
                                } else if (searchAdapter.searchTaskList.get(positionIm).getReservedDocumentNumber().equalsIgnoreCase("")) {
                                    smartFolderTaskDetail.setReservedDocNumber(null);
                                } else {


                                    smartFolderTaskDetail.setReservedDocNumber(searchAdapter.searchTaskList.get(positionIm).getReservedDocumentNumber());
                                }
                                smartFolderTaskDetail.setTaskStatus(searchAdapter.searchTaskList.get(positionIm).getTaskStatus());


                                // The order id, not the project id, is parsed into the integer
                                // project ID. The project id string is kept as the project number.
                                if (searchAdapter.searchTaskList.get(positionIm).getOrderID() != null && !searchAdapter.searchTaskList.get(positionIm).getOrderID().equalsIgnoreCase("")) {
                                    smartFolderTaskDetail.setProjectID(Integer.parseInt(searchAdapter.searchTaskList.get(positionIm).getOrderID()));
                                }
                                if (searchAdapter.searchTaskList.get(positionIm).getProjectId() != null && !searchAdapter.searchTaskList.get(positionIm).getProjectId().equalsIgnoreCase("")) {
                                    smartFolderTaskDetail.setProjectNumber(searchAdapter.searchTaskList.get(positionIm).getProjectId());
                                }
                                if (searchAdapter.searchTaskList.get(positionIm).getPercentage() != null && !searchAdapter.searchTaskList.get(positionIm).getPercentage().equalsIgnoreCase("")) {
                                    smartFolderTaskDetail.setPercentCompleted(Float.parseFloat(searchAdapter.searchTaskList.get(positionIm).getPercentage()));
                                }
                                if (searchAdapter.searchTaskList.get(positionIm).getPercentage() != null && !searchAdapter.searchTaskList.get(positionIm).getPercentage().equalsIgnoreCase("")) {
                                    smartFolderTaskDetail.setTaskPercentageCompletion(Float.valueOf(searchAdapter.searchTaskList.get(positionIm).getPercentage()));
                                }

                                if (searchAdapter.searchTaskList.get(positionIm).getSheetNumber() == null) {
                                    smartFolderTaskDetail.setSheetNumber(null);
                                } else if (searchAdapter.searchTaskList.get(positionIm).getSheetNumber().equalsIgnoreCase("")) {
                                    smartFolderTaskDetail.setSheetNumber(null);
                                } else {


                                    smartFolderTaskDetail.setSheetNumber(searchAdapter.searchTaskList.get(positionIm).getSheetNumber());
                                }

                                // The task id is parsed with no null or empty check. A missing or
                                // non-numeric id throws NumberFormatException, which the outer
                                // catch prints, and the handler ends before the task is added to
                                // any list.
                                smartFolderTaskDetail.setTaskID(Integer.parseInt(searchAdapter.searchTaskList.get(positionIm).getTaskId()));


                                if (searchAdapter.searchTaskList.get(positionIm).getTaskRevisionNumber() == null) {
                                    smartFolderTaskDetail.setTaskRevisionNumber(null);
                                } else if (searchAdapter.searchTaskList.get(positionIm).getTaskRevisionNumber().equalsIgnoreCase("")) {
                                    smartFolderTaskDetail.setTaskRevisionNumber(null);
                                } else {


                                    smartFolderTaskDetail.setTaskRevisionNumber(Integer.parseInt(searchAdapter.searchTaskList.get(positionIm).getTaskRevisionNumber()));
                                }
                                if (searchAdapter.searchTaskList.get(positionIm).getDocumentGenoKey() == null) {
                                    smartFolderTaskDetail.setDocumentGenoKey(null);
                                } else if (searchAdapter.searchTaskList.get(positionIm).getDocumentGenoKey().equalsIgnoreCase("")) {
                                    smartFolderTaskDetail.setDocumentGenoKey(null);
                                } else {


                                    smartFolderTaskDetail.setDocumentGenoKey(Integer.parseInt(searchAdapter.searchTaskList.get(positionIm).getDocumentGenoKey()));
                                }
                                smartFolderTaskDetail.setDocumentGenealogy(searchAdapter.searchTaskList.get(positionIm).getDocumentGenealogyString());
                                smartFolderTaskDetail.setPartGeneology(Integer.parseInt(searchAdapter.searchTaskList.get(positionIm).getTaskId()));
                                if (searchAdapter.searchTaskList.get(positionIm).getProgressValue() != null && !searchAdapter.searchTaskList.get(positionIm).getProgressValue().equalsIgnoreCase("")) {
                                    smartFolderTaskDetail.setProgressCapturedAs(Integer.valueOf(searchAdapter.searchTaskList.get(positionIm).getProgressValue()));
                                }
                                smartFolderTaskDetail.setBudgedtedQuantity(searchAdapter.searchTaskList.get(positionIm).getBudgetedQuantity());
                                smartFolderTaskDetail.setRemainingQuantity(searchAdapter.searchTaskList.get(positionIm).getRemainingQuantity());
                                smartFolderTaskDetail.setEarnedQuantity(searchAdapter.searchTaskList.get(positionIm).getCumulatedQuantitiy());
                                smartFolderTaskDetail.setForcastQuantity(searchAdapter.searchTaskList.get(positionIm).getForecastQuantity());
                                if (searchAdapter.searchTaskList.get(positionIm).getPercentage() != null && !searchAdapter.searchTaskList.get(positionIm).getPercentage().equalsIgnoreCase("")) {
                                    smartFolderTaskDetail.setPercentCompleted(Float.valueOf(searchAdapter.searchTaskList.get(positionIm).getPercentage()));
                                }
                                smartFolderTaskDetail.setTaskUom(searchAdapter.searchTaskList.get(positionIm).getUom());
                                smartFolderTaskDetail.setWBSLevelCode(searchAdapter.searchTaskList.get(positionIm).getWBS_LEVEL_CODE());
                                smartFolderTaskDetail.setWBSLevelDescription(searchAdapter.searchTaskList.get(positionIm).getWBS_LEVEL_DESC());

                                // selectListSingleBulkQty is a one-item staging list. It must be
                                // empty here so that get(0) below picks up this task, which is why
                                // every path that adds to it clears it again before returning.
                                selectListSingleBulkQty.add(smartFolderTaskDetail);

                                // Clearing the adapter's marks and the document selection drops
                                // any multi-selection, so only the tapped task is carried forward.
                                searchAdapter.markState.clear();
                                selectList.clear();

                                selectListQuantityOnly.clear();
                                selectListQuantityOnly.add(selectListSingleBulkQty.get(0));
                                // The search state is saved before the screen is left, so the same
                                // criteria and search text can be restored on return.
                                retainSearchTask(existingAttachCustom);

                                // Project settings are requested only when a connection is
                                // available. Offline, the state is saved but nothing further
                                // happens from this tap.
                                if (commonService.checkConnection()) {
                                    callProjectSettigsPresenter("online");
                                }

                                selectListSingleBulkQty.clear();

                            } else {

                                // On confirm, the dialog hands back the edited task and the same
                                // row position. Those are sent to searchObjectSingle, and its
                                // answer comes back to searchObjectItemsResponse.
                                final CustomDialogPercentageManualRule customDialogPercentageManualRule = new CustomDialogPercentageManualRule(Search.this, updateTaskCustomIm, positionIm);
                                customDialogPercentageManualRule.show();
                                customDialogPercentageManualRule.setCustomDialogPercentageManualRuleDialogListener(new CustomDialogPercentageManualRuleDialogListener() {
                                    @Override
                                    public void updateCustompercentage(UpdateTaskCustom updateTaskCustomIm, int positionIm) {
                                        SearchPresenter searchPresenter = new SearchPresenter(Search.this);
                                        searchPresenter.searchObjectSingle(updateTaskCustomIm, positionIm);
                                        // The progress dialog is shown after the request is
                                        // started and is dismissed in the response callback.
                                        pd.show();
                                    }
                                });
                            }

                        } else if (updateTaskCustomIm.getProgress() != -1) {

                            // Date-measured tasks always go through the manual percentage dialog,
                            // with or without a rule set.
                            if (updateTaskCustomIm.getProgress() == EnumeratorValues.ProgressMeasuredIn.Date.getProgressMeasuredIn()) {

                                final CustomDialogPercentageManualRule customDialogPercentageManualRule = new CustomDialogPercentageManualRule(Search.this, updateTaskCustomIm, positionIm);
                                customDialogPercentageManualRule.show();
                                customDialogPercentageManualRule.setCustomDialogPercentageManualRuleDialogListener(new CustomDialogPercentageManualRuleDialogListener() {
                                    @Override
                                    public void updateCustompercentage(UpdateTaskCustom updateTaskCustomIm, int positionIm) {
                                        SearchPresenter searchPresenter = new SearchPresenter(Search.this);
                                        searchPresenter.searchObjectSingle(updateTaskCustomIm, positionIm);
                                        pd.show();
                                    }
                                });


                            } else if (updateTaskCustomIm.getProgress() == EnumeratorValues.ProgressMeasuredIn.Quantity.getProgressMeasuredIn()) {


                                SmartFolderTaskDetail smartFolderTaskDetail = new SmartFolderTaskDetail();
                                smartFolderTaskDetail.setTaskName(searchAdapter.searchTaskList.get(positionIm).getTaskName());
                                smartFolderTaskDetail.setTaskObjectNo(searchAdapter.searchTaskList.get(positionIm).getTaskName());
                                if (searchAdapter.searchTaskList.get(positionIm).getReservedDocumentNumber() == null) {
                                    smartFolderTaskDetail.setReservedDocNumber(null);
                                } else if (searchAdapter.searchTaskList.get(positionIm).getReservedDocumentNumber().equalsIgnoreCase("")) {
                                    smartFolderTaskDetail.setReservedDocNumber(null);
                                } else {


                                    smartFolderTaskDetail.setReservedDocNumber(searchAdapter.searchTaskList.get(positionIm).getReservedDocumentNumber());
                                }
                                smartFolderTaskDetail.setTaskStatus(searchAdapter.searchTaskList.get(positionIm).getTaskStatus());


                                if (searchAdapter.searchTaskList.get(positionIm).getOrderID() != null && !searchAdapter.searchTaskList.get(positionIm).getOrderID().equalsIgnoreCase("")) {
                                    smartFolderTaskDetail.setProjectID(Integer.parseInt(searchAdapter.searchTaskList.get(positionIm).getOrderID()));
                                }
                                if (searchAdapter.searchTaskList.get(positionIm).getProjectId() != null && !searchAdapter.searchTaskList.get(positionIm).getProjectId().equalsIgnoreCase("")) {
                                    smartFolderTaskDetail.setProjectNumber(searchAdapter.searchTaskList.get(positionIm).getProjectId());
                                }
                                if (searchAdapter.searchTaskList.get(positionIm).getPercentage() != null && !searchAdapter.searchTaskList.get(positionIm).getPercentage().equalsIgnoreCase("")) {
                                    smartFolderTaskDetail.setPercentCompleted(Float.parseFloat(searchAdapter.searchTaskList.get(positionIm).getPercentage()));
                                }
                                if (searchAdapter.searchTaskList.get(positionIm).getPercentage() != null && !searchAdapter.searchTaskList.get(positionIm).getPercentage().equalsIgnoreCase("")) {
                                    smartFolderTaskDetail.setTaskPercentageCompletion(Float.valueOf(searchAdapter.searchTaskList.get(positionIm).getPercentage()));
                                }

                                if (searchAdapter.searchTaskList.get(positionIm).getSheetNumber() == null) {
                                    smartFolderTaskDetail.setSheetNumber(null);
                                } else if (searchAdapter.searchTaskList.get(positionIm).getSheetNumber().equalsIgnoreCase("")) {
                                    smartFolderTaskDetail.setSheetNumber(null);
                                } else {


                                    smartFolderTaskDetail.setSheetNumber(searchAdapter.searchTaskList.get(positionIm).getSheetNumber());
                                }

                                smartFolderTaskDetail.setTaskID(Integer.parseInt(searchAdapter.searchTaskList.get(positionIm).getTaskId()));


                                if (searchAdapter.searchTaskList.get(positionIm).getTaskRevisionNumber() == null) {
                                    smartFolderTaskDetail.setTaskRevisionNumber(null);
                                } else if (searchAdapter.searchTaskList.get(positionIm).getTaskRevisionNumber().equalsIgnoreCase("")) {
                                    smartFolderTaskDetail.setTaskRevisionNumber(null);
                                } else {


                                    smartFolderTaskDetail.setTaskRevisionNumber(Integer.parseInt(searchAdapter.searchTaskList.get(positionIm).getTaskRevisionNumber()));
                                }
                                if (searchAdapter.searchTaskList.get(positionIm).getDocumentGenoKey() == null) {
                                    smartFolderTaskDetail.setDocumentGenoKey(null);
                                } else if (searchAdapter.searchTaskList.get(positionIm).getDocumentGenoKey().equalsIgnoreCase("")) {
                                    smartFolderTaskDetail.setDocumentGenoKey(null);
                                } else {


                                    smartFolderTaskDetail.setDocumentGenoKey(Integer.parseInt(searchAdapter.searchTaskList.get(positionIm).getDocumentGenoKey()));
                                }
                                smartFolderTaskDetail.setDocumentGenealogy(searchAdapter.searchTaskList.get(positionIm).getDocumentGenealogyString());
                                smartFolderTaskDetail.setPartGeneology(Integer.parseInt(searchAdapter.searchTaskList.get(positionIm).getTaskId()));
                                if (searchAdapter.searchTaskList.get(positionIm).getProgressValue() != null && !searchAdapter.searchTaskList.get(positionIm).getProgressValue().equalsIgnoreCase("")) {
                                    smartFolderTaskDetail.setProgressCapturedAs(Integer.valueOf(searchAdapter.searchTaskList.get(positionIm).getProgressValue()));
                                }
                                smartFolderTaskDetail.setBudgedtedQuantity(searchAdapter.searchTaskList.get(positionIm).getBudgetedQuantity());
                                smartFolderTaskDetail.setRemainingQuantity(searchAdapter.searchTaskList.get(positionIm).getRemainingQuantity());
                                smartFolderTaskDetail.setEarnedQuantity(searchAdapter.searchTaskList.get(positionIm).getCumulatedQuantitiy());
                                smartFolderTaskDetail.setForcastQuantity(searchAdapter.searchTaskList.get(positionIm).getForecastQuantity());
                                if (searchAdapter.searchTaskList.get(positionIm).getPercentage() != null && !searchAdapter.searchTaskList.get(positionIm).getPercentage().equalsIgnoreCase("")) {
                                    smartFolderTaskDetail.setPercentCompleted(Float.valueOf(searchAdapter.searchTaskList.get(positionIm).getPercentage()));
                                }
                                smartFolderTaskDetail.setTaskUom(searchAdapter.searchTaskList.get(positionIm).getUom());
                                smartFolderTaskDetail.setWBSLevelCode(searchAdapter.searchTaskList.get(positionIm).getWBS_LEVEL_CODE());
                                smartFolderTaskDetail.setWBSLevelDescription(searchAdapter.searchTaskList.get(positionIm).getWBS_LEVEL_DESC());

                                selectListSingleBulkQty.add(smartFolderTaskDetail);

                                searchAdapter.markState.clear();
                                selectList.clear();

                                selectListQuantityOnly.clear();
                                selectListQuantityOnly.add(selectListSingleBulkQty.get(0));

                                retainSearchTask(existingAttachCustom);

                                // The single-task list is passed to BulkUpdateQuantity as a
                                // Serializable extra. The cast fails at run time if the list's
                                // class is not Serializable, and that failure is only printed by
                                // the catch below.
                                Intent in = new Intent(Search.this, BulkUpdateQuantity.class);
                                in.putExtra("selectListTask", (Serializable) selectListQuantityOnly);
                                // The flag is the string "true", not a boolean extra, so the
                                // receiver has to read it as a string.
                                in.putExtra("fromSearch", "true");
                                startActivity(in);
                                overridePendingTransition(R.anim.enter, R.anim.exit);
                                // This screen is closed after the handoff. The saved preferences
                                // are what allow the search to be restored later.
                                finish();
                                // finish() only schedules the activity to close, so this line
                                // still runs. Clearing here keeps the staging list empty for the
                                // next tap.
                                selectListSingleBulkQty.clear();

                            }
                        }
                    }
                }
            }
        } catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Saves the current search state under fixed keys: the attach context, the three criteria
     * lists and the search text. Gson writes a null list as the text "null".
     */
    private void retainSearchTask(ExistingAttachCustom existingAttachCustomIm) {

        editor = sharedpreferences.edit();

        Gson gsonExistingAttachCustom = new Gson();
        String json = gsonExistingAttachCustom.toJson(existingAttachCustomIm);
        editor.putString("existingAttachCustom", json);

        Gson gsonCriteria = new Gson();
        String jsonCriteria = gsonCriteria.toJson(searchCriteriaDetailsList);
        editor.putString("searchCriteriaDetailsList_task", jsonCriteria);

        Gson gsonCustomCriteria = new Gson();
        String jsonCustomCriteria = gsonCustomCriteria.toJson(searchCustomCriteriaDetailsList);
        editor.putString("searchCustomCriteriaDetailsList_task", jsonCustomCriteria);

        Gson gsonCustomLovCriteria = new Gson();
        String jsonCustomLovCriteria = gsonCustomLovCriteria.toJson(searchCustomLovCriteriaDetailsList);
        editor.putString("searchCustomLovCriteriaDetailsList_task", jsonCustomLovCriteria);


        // The text box is read only while no earlier search string has been stored. After that,
        // the remembered string is kept even if the box has changed.
        if(lastSearched.equalsIgnoreCase("")){
            lastSearched = txt_main_search.getText().toString();
        }
        editor.putString("Search String", lastSearched);


        // All keys are written in one apply(), which commits to disk in the background. A reader
        // in the same process still sees the new values at once.
        editor.apply();
    }

    @Override
    public void searchTaskDetailError(String messageIm) {
        pd.dismiss();

    }



    @Override
    public void searchObjectItemsResponse(final SearchObjectResponse searchObjectResponseIm, final int positionIm) {
        try {
            pd.dismiss();

            // The row is updated only when showError returns true for this error list.
            if(commonService.showError(searchObjectResponseIm.getErrorMsg(), Search.this)){

                // Properties are read by position from the first result row: index 4 is the
                // percentage, 5 the status and 16 the remaining quantity. A row with fewer than 17
                // properties throws, and the exception is only logged. Because the setters run in
                // order, the percentage and status may already be changed before the list is
                // refreshed.
                searchAdapter.searchTaskList.get(positionIm).setPercentage(searchObjectResponseIm.getObjectSearchResults().get(0).get(4).getPropertyValue());
                searchAdapter.searchTaskList.get(positionIm).setTaskStatus(searchObjectResponseIm.getObjectSearchResults().get(0).get(5).getPropertyValue());
                searchAdapter.searchTaskList.get(positionIm).setRemainingQuantity(searchObjectResponseIm.getObjectSearchResults().get(0).get(16).getPropertyValue());

                searchAdapter.notifyDataSetChanged();
            }

        } catch (Exception ex) {
            Log.d("Exception", ex.toString());
        }
    }

    @Override
    public void getSecurityConfigurationView(BulkCheckSecurityResponse response, final String id) {
        try{
            pd.dismiss();
            if(commonService.showError(response.getErrorMsg(), Search.this)){
                // Only the first security response is inspected. An empty failure message means
                // the related-link chooser is offered.
                if(!response.getSecurityResponses().get(0).getFailureMessage().equalsIgnoreCase("")){
                    new CommonDialog(this, response.getSecurityResponses().get(0).getFailureMessage()).show();
                }
                else {
                    final ChooserDialogRelatedLink relatedLink = new ChooserDialogRelatedLink(Search.this,id);
                    relatedLink.setCancelable(true);
                    relatedLink.setCanceledOnTouchOutside(false);
                    relatedLink.show();
                    relatedLink.setRelatedItemDialogListener(new RelatedItemDialogListener() {
                            @Override
                            public void relatedItemDialogValue(String data_id, String log_destination) {
                                // The chosen destination is persisted and the attachment type is
                                // set before permissionStart, so the later attach flow knows where
                                // to go and where the request came from.
                                editor = sharedpreferences.edit();
                                editor.putString("Related Destination",log_destination);
                                editor.apply();
                                Type_Of_Attachment ="Related Item Task List Search";
                                permissionStart(data_id, log_destination);

                            }

                            @Override
                            public void relatedItemDialogError(String destinationName) {

                            }
                        }
                    );
                }
            }
        }
        catch (Exception e){
            // Exceptions are logged and swallowed, so a failed callback leaves the screen as it
            // is.
            Log.d("e", e.toString());
        }
    }

    @Override
    public void getSecurityConfigurationError(String data) {
        try{
            pd.dismiss();
        }
        catch (Exception e) {
            Log.d("e", e.toString());
        }


    }

    @Override
    public void getWorkflowDetailsResponse(ObjectWFInformationResponse response, List<SelectedObjects> requestObject,
                                           int objectType, String callFrom) {

        try {

            pd.dismiss();
            // The error is shown, but its result is not checked. The Workflow branch below still
            // runs for whatever workflow information came back.
            commonService.showError(response.getErrorMsg(), Search.this);
            if(callFrom.equalsIgnoreCase("Workflow")){
                ObjectInfoRequest objectInfoRequest = new ObjectInfoRequest();
                List<SelectedObjects> selectedObjectsList =new ArrayList<>();
                // Credentials are reread from the "mypref" file in private mode (0). Both values
                // are null if they were never stored.
                sharedpreferences = MyApplication.getAppContext().getSharedPreferences("mypref", Context.MODE_PRIVATE);
                String UserName = sharedpreferences.getString("Login", null);
                String Token = sharedpreferences.getString("Token", null);

                // One SelectedObjects is built for each workflow entry, copying its object, run
                // and routing ids for the start request.
                for(int i=0;i<response.getObjectWorkFlowInformation().size();i++){
                    SelectedObjects selectedObjects = new SelectedObjects();
                    selectedObjects.setObjectId(response.getObjectWorkFlowInformation().get(i).getObjectId());
                    selectedObjects.setRunId(response.getObjectWorkFlowInformation().get(i).getRunId());
                    selectedObjects.setRoutingSubId(response.getObjectWorkFlowInformation().get(i).getRoutingSubId());
                    selectedObjects.setRoutingId(response.getObjectWorkFlowInformation().get(i).getRoutingId());
                    selectedObjectsList.add(selectedObjects);
                }
                objectInfoRequest.setObjectIds(selectedObjectsList);
                objectInfoRequest.setToken(Token);
                objectInfoRequest.setLoginName(UserName);
                objectInfoRequest.setObjectType(objectType);
                commonService.startWorkflow(Search.this,objectInfoRequest,objectType);
            }
        }
        catch (Exception e) {
           Log.d("e", e.toString());
        }
    }

    @Override

    public void getWorkflowDetailsError(String details) {
        try{
            pd.dismiss();
        }
        catch (Exception ignored) {

        }
    }

    @Override
    public void getPermissionDetailsResponse(BaseResponse response) {
        try{
            pd.dismiss();

            if(commonService.showError(response.getErrorMsg(), Search.this)){
                // The link call runs only after permission succeeds. The wait dialog stays up
                // until getDocumentLinkObjectResponse or getDocumentLinkObjectError dismisses it.
                documentAddPresenter=new DocumentAddPresenter(Search.this);

                documentAddPresenter.getLinkDocumentLinkDocumentToObject(existingAttachCustom.getTaskId(),selectList,null,
                        existingAttachCustom.getGenoKey(), existingAttachCustom.getRevisionNumber(),existingAttachCustom.getFrom(), EnumeratorValues.Objects.Task.getObjects(), EnumeratorValues.DocumentType.MainDocument.getDocumentType());

                // The dialog is shown after the request is queued. The matching callbacks dismiss
                // it.
                pd.show();
            }
        }
        catch (Exception e) {
            Log.d("e", e.toString());
        }
    }

    @Override
    public void getPermissionDetailError(String response) {
        try{
            pd.dismiss();
        }
        catch (Exception e) {
        }
    }

    @Override
    public void getDocumentLinkObjectResponse(DocumentOperationResponse response, String from) {

        try {
            pd.dismiss();
            String errorMessage ="";
            // Per-document errors are collected as HTML for CustomHtmlDialog. An entry is included
            // only when both its error message and its document number are non-empty, so an error
            // with a blank number does not block the success path.
            for (int i=0;i<response.getDocumentOperationStatusCollection().size();i++) {

                if (!response.getDocumentOperationStatusCollection().get(i).getProcessErrorMessage().equals("")) {
                    if(!response.getDocumentOperationStatusCollection().get(i).getDocumentNumber().equalsIgnoreCase("")){
                        errorMessage = errorMessage + "<br><u><b>" + response.getDocumentOperationStatusCollection().get(i).getDocumentNumber() + "</b></u><br>" + response.getDocumentOperationStatusCollection().get(i).getProcessErrorMessage() + "<br><br>";
                    }
                }

            }

            // Any collected document error shows the HTML dialog instead. The success toast and
            // the navigation below happen only when no entry reported an error.
            if (errorMessage.equalsIgnoreCase("")) {
                if (commonService.showError(response.getErrorMsg(), Search.this)) {

                    if (from.equalsIgnoreCase("Link")) {
                        commonService.showToast(getString(R.string.Str_Document_Linked_Successfully), this);
                    }

                    if (from.equalsIgnoreCase("Refer")) {
                        commonService.showToast(getString(R.string.Str_Document_Refered_Successfully), this);
                    }


                    // These preference flags record which screen started the attach. Each branch
                    // removes its own flag and the saved search list before navigating back there
                    // and finishing.
                    if (sharedpreferences.getBoolean("existing_documt_document_list", false)) {
                        editor = sharedpreferences.edit();
                        editor.remove("existing_documt_document_list");
                        editor.remove("searchCustomClassList");
                        editor.apply();

                        Intent task = new Intent(Search.this, TaskList.class);
                        task.putExtra("Folder_Name", existingAttachCustom.getFolderName());
                        task.putExtra("Folder_Number", existingAttachCustom.getFolderNumber());
                        task.putExtra("Folder_Criteria_id", existingAttachCustom.getFolder_Criteria_Id());
                        startActivity(task);
                        overridePendingTransition(R.anim.exit2, R.anim.enter2);
                        finish();

                    }
                    if (sharedpreferences.getBoolean("existing_documt_taskt_details_tab", false)) {
                        editor = sharedpreferences.edit();
                        editor.remove("existing_documt_taskt_details_tab");
                        editor.remove("searchCustomClassList");
                        // The task's order id is saved so the task detail screen can reopen the
                        // matching tab.
                        editor.putInt("TaskResourceTabProject", existingAttachCustom.getOrderId());
                        editor.apply();

                        Intent task = new Intent(Search.this, TaskDetailActivity.class);
                        task.putExtra("Folder_Name", existingAttachCustom.getFolderName());
                        task.putExtra("Folder_Number", existingAttachCustom.getFolderNumber());
                        task.putExtra("Folder_Criteria_Id", existingAttachCustom.getFolder_Criteria_Id());
                        task.putExtra("Folder_Criteria_Id", existingAttachCustom.getFolder_Criteria_Id());
                        task.putExtra("Task_Id", existingAttachCustom.getTaskId());
                        task.putExtra("Task_Name", existingAttachCustom.getTaskName());
                        task.putExtra("From","Wrench document attach");

                        startActivity(task);
                        overridePendingTransition(R.anim.exit2, R.anim.enter2);
                        finish();

                    }
                    if (sharedpreferences.getBoolean("existing_document_attach_search", false)) {

                        editor = sharedpreferences.edit();

                        Gson gson = new Gson();
                        String json = sharedpreferences.getString("searchCustomClassList", null);
                        Type type = new TypeToken<List<SearchCustomClass>>() {
                        }.getType();
                        List<SearchCustomClass> existingSearchList = gson.fromJson(json, type);
                        // If nothing is stored under searchCustomClassList, it is treated as an
                        // empty list.
                        if (existingSearchList == null) {
                            existingSearchList = new ArrayList<>();
                        }

                        // Document entries are replaced with null at the same index rather than
                        // removed, so later elements keep their positions and none is skipped
                        // while the loop runs. For example, [Task, Document, Document] becomes
                        // [Task, null, null], where a direct removal would have skipped the second
                        // Document.
                        for (int i=0;i<existingSearchList.size();i++){
                            if(existingSearchList.get(i).getObjectType().equalsIgnoreCase("Document")){
                                existingSearchList.remove(i);
                                existingSearchList.add(i,null);
                            }
                        }

                        while (existingSearchList.remove(null));
                        String json2 = gson.toJson(existingSearchList);
                        editor.putString("searchCustomClassList", json2);
                        editor.apply();


                        // Search is restarted in RepeatSearch mode and this instance is finished,
                        // so the old results screen does not remain on the back stack.
                        Intent task = new Intent(Search.this, Search.class);
                        task.putExtra("From", "RepeatSearch");
                        task.putExtra("isOpen", 1);
                        startActivity(task);
                        overridePendingTransition(R.anim.enter, R.anim.exit);
                        finish();
                    }
                }
            } else {

                CustomHtmlDialog dialog = new CustomHtmlDialog(Search.this,errorMessage);
                dialog.show();

                dialog.setCustomHtmlDialogListener(new CustomHtmlDialogListener() {
                    @Override
                    public void customHtmlDiloagClosed() {

                    }
                });
            }
        }
        catch (Exception e) {
            Log.d("e", e.toString());
        }
    }

    @Override
    public void getDocumentLinkObjectError(String data) {
        try{
            pd.dismiss();
        }
        catch (Exception e) {
        }
    }

    @Override
    public void getCheckedTriggeredListResponse(DataResponse response, int searchCriteria) {
        try{
            Log.d("tester","which chkLst : "+fromWhichChecklist);
            pd.dismiss();

            // Only the first process detail's errors are examined. Any errors at all stop the
            // checklist from opening.
            if (response.getProcessDetails().get(0).getErrorDetails().size() > 0){
                commonService.showNucleusError(response.getProcessDetails().get(0).getErrorDetails(),Search.this);
            }

            else {
                CheckListTriggerDetails checkListTriggerDetails = new CheckListTriggerDetails();
                List<Object> checkListTriggerDetailsList = (List<Object>) commonService.parseNucluesData(response.getDataList().getTRIGGER_DETAILS(), checkListTriggerDetails);

                // A null list and an empty list lead to the same "no checklists" toast.
                if (checkListTriggerDetailsList == null)
                    commonService.showToast(getString(R.string.Str_No_CheckLists_Found), Search.this );
                else if (checkListTriggerDetailsList.size() == 0)
                    commonService.showToast(getString(R.string.Str_No_CheckLists_Found), Search.this );
                else{
                    editor = sharedpreferences.edit();
                    Gson gson = new Gson();
                    // The trigger list is passed to CheckListActivity as JSON in shared
                    // preferences, not as an intent extra.
                    String json1 = gson.toJson(checkListTriggerDetailsList);
                    editor.putString("CheckListTriggerDetailsList", json1);
                    editor.apply();
                    Intent checkLstActivity = new Intent(Search.this, CheckListActivity.class);
                    // If fromWhichChecklist is neither "document" nor "task", no objectType extra
                    // is added.
                    if(fromWhichChecklist.equalsIgnoreCase("document")){
                        checkLstActivity.putExtra("objectType", EnumeratorValues.ObjectType.DOCUMENT.getObjectType());

                    }else if(fromWhichChecklist.equalsIgnoreCase("task")) {
                        checkLstActivity.putExtra("objectType", EnumeratorValues.ObjectType.TASK.getObjectType());
                    }
                    // searchCriteria is forwarded as the object id of the checklist screen.
                    checkLstActivity.putExtra("objectId", searchCriteria);
                    startActivity(checkLstActivity);
                    overridePendingTransition(R.anim.enter, R.anim.exit);
                }
            }
        }
        catch (Exception e) {
            Log.d("Search", "getCheckedTriggeredListResponse: "+ e.getMessage());
        }
    }

    @Override
    public void getCheckedTriggeredListResponseError(String response) {
        try {
            pd.dismiss();
        }
        catch (Exception e) {
            Log.d("Search", "getCheckedTriggeredListResponseError: "+e.getMessage());
        }
    }


    @Override
    public void getSearchRelatedDocumentView(TaskRelatedDocumentResponse response) {
        pd.dismiss();
        if (commonService.showError(response.getErrorMsg(), Search.this)){

            List<RelatedDocumentsDetail> rightRelatedDocuments = new ArrayList<>();
            int countLink=0;
            for(int i=0;i<response.getRelatedDocumentsDetails().size();i++){
                if(response.getRelatedDocumentsDetails().get(i).getLinkTypeId()==0){
                    countLink++;
                    rightRelatedDocuments.add(response.getRelatedDocumentsDetails().get(i));
                }
            }

            // With one link-type-0 document, it is used directly. With several, the user picks
            // one. With none, only a toast is shown.
            if(countLink==1){
                int index;
                // With exactly one entry of link type 0, this loop always breaks on that entry, so
                // index never reaches size() and the get below is in range.
                for( index=0;index<response.getRelatedDocumentsDetails().size();index++){

                    if(response.getRelatedDocumentsDetails().get(index).getLinkTypeId() == 0){
                        break;
                    }
                }

                // This field must be set before the security request is sent, because
                // getSecurityResponse reads it when request type 29 comes back.
                relatedDocumentsDetailGlobalKeep =response.getRelatedDocumentsDetails().get(index);

                List<SelectedObjects> objectNumbers = new ArrayList<>();
                SelectedObjects selectedObjects = new SelectedObjects();
                selectedObjects.setObjectId(response.getRelatedDocumentsDetails().get(index).getDocumentID());
                objectNumbers.add(selectedObjects);

                // to check security and goin to attach page
                new SecurityPresenter(this).getSecurityValues(0,objectNumbers, 29);
                pd.show();



            }
            else {
                // No related document with link type 0 exists, so nothing can be attached.
                if(countLink==0){
                    commonService.showToast(getString(R.string.Str_Cannot_Attach_Link_Document_Is_Not_Available),Search.this);
                }
                else {
                    RelatedItemDialogSingleSelection dialogSingleSelection = new RelatedItemDialogSingleSelection(Search.this,rightRelatedDocuments);
                    dialogSingleSelection.show();
                    dialogSingleSelection.setRelatedItemDialogSingleSelectionListener(new RelatedItemDialogSingleSelectionListener() {
                        @Override
                        public void relatedItemDialogValue(RelatedDocumentsDetail relatedDocumentsDetail) {
                            // The chosen document is kept for getSecurityResponse, which runs
                            // after the asynchronous security check below.
                            relatedDocumentsDetailGlobalKeep= relatedDocumentsDetail;

                            List<SelectedObjects> objectNumbers = new ArrayList<>();
                            SelectedObjects selectedObjects = new SelectedObjects();
                            selectedObjects.setObjectId(relatedDocumentsDetail.getDocumentID());
                            objectNumbers.add(selectedObjects);
                            // to check security and goin to attach page
                            new SecurityPresenter(Search.this).getSecurityValues(0, objectNumbers, 29);
                            pd.show();
                        }
                    });
                }
            }
        }
    }

    @Override
    public void searchRelatedDocumentError(String response) {
        pd.dismiss();
    }

    @Override
    public void getSecurityResponse(BulkCheckSecurityResponse response, int requestType) {

        try {
            pd.dismiss();
            if (commonService.showError(response.getErrorMsg(), Search.this)) {
                if (requestType == 29) {
                    // Only the first security response is checked. An empty failure message counts
                    // as permission granted, and an empty response list throws and is caught
                    // below.
                    if (!response.getSecurityResponses().get(0).getFailureMessage().equalsIgnoreCase("")) {
                        new CommonDialog(this, response.getSecurityResponses().get(0).getFailureMessage()).show();
                    } else {
                        editor = sharedpreferences.edit();
                        editor.putInt("Document_Details_Doc_ID", relatedDocumentsDetailGlobalKeep.getDocumentID());
                        editor.putInt("Document_Details_Internal_Revision_Number", relatedDocumentsDetailGlobalKeep.getInternalRevisionNumber());
                        editor.putString("Document_Details_Document_NO", relatedDocumentsDetailGlobalKeep.getDocumentNumber());
                        editor.apply();

                        // The document id, revision and number are saved to preferences first, so
                        // they are already stored when the permission flow starts.
                        permissionStart("Related Item Search List Attach");

                    }
                }
            }
        }catch (Exception e){

            Log.d("e",e.getMessage());
        }

    }

    @Override
    public void getSecuirtyError(String data) {
        try {
            pd.dismiss();
        } catch (Exception e) {

            Log.d("e",e.getMessage());
        }

    }

    @Override
    public void getpreValidateDownloadDocumentResponse(PrevalidateDownloadDocumentResponse response) {
        try {
            // On success the wait dialog is left showing while the download continues. It is
            // dismissed only on an error or an exception.
            if (commonService.showError(response.getErrorMsg(), Search.this)) {
                CorrespondenceListPresenter correspondenceListPresenter = new CorrespondenceListPresenter(this);
                // searchDocumentGlobalCorrespondence must already hold the selected document. A
                // document id that is not numeric throws NumberFormatException, which the catch
                // handles by dismissing the dialog.
                correspondenceListPresenter.downloadDocumentPre(Integer.parseInt(searchDocumentGlobalCorrespondence.getDocumentId()));
            }
            else
                pd.dismiss();
        }
        catch (Exception e){
            pd.dismiss();
            Log.d("Search", "getpreValidateDownloadDocumentResponse: "+e.getMessage());
        }
    }
    //endregion


    //region Receive Context SearchView Methods
    @Override
    public void getpreValidateDownloaDocumentResponseError(String message) {
        // pd.dismiss is wrapped so a failure while closing the dialog is only logged.
        try {
            pd.dismiss();
        } catch (Exception e) {
            Log.d("Search", "getpreValidateDownloaDocumentResponseError: " + e.getMessage());
        }
    }

    @Override
    public void getDownloadDocumentResponse(DownloadDocumentResponse downloadDocumentResponse) {
        try {
            // Continues only when showError returns true. Otherwise it just closes the progress
            // dialog.
            if (commonService.showError(downloadDocumentResponse.getErrorMsg(), Search.this)) {

                //Removing if Existing entry is present
                editor = sharedpreferences.edit();
                editor.remove("Search window enabled document");
                editor.apply();

                //Getting Mail Content
                sharedpreferences = getSharedPreferences("mypref", Context.MODE_PRIVATE);
                String serverpath = sharedpreferences.getString("Server_URL", "");
                // Server_URL must contain "SVC" with one separator character before it. For a
                // value "Base/SVC/x", the base is "Base", giving "Base/TEMP/" plus the web file
                // path. Without "SVC", indexOf gives -1, substring throws, and the catch below
                // logs and dismisses the progress dialog.
                String filepath = serverpath.substring(0, serverpath.indexOf("SVC") - 1) + "/TEMP/" + downloadDocumentResponse.getWebFilePath();
                DownloadFileHandler downloadFileHandler = new DownloadFileHandler(filepath);
                // The download runs on its own thread and the document opens on the main thread
                // once it has finished, so getFileContent is read only after the handler is done.
                new Thread(() -> {
                    downloadFileHandler.run();
                    runOnUiThread(() -> openDownloadedDocument(downloadFileHandler));
                }).start();
            } else
                pd.dismiss();
        } catch (Exception e) {
            pd.dismiss();
            Log.d("Search", "getDownloadDocumentResponse: " + e.getMessage());
        }
    }

    private void openDownloadedDocument(DownloadFileHandler downloadFileHandler) {
        try {
            final String mailcontent = downloadFileHandler.getFileContent();
            //End

            //Storing searchcriteria and the latest searched
            editor = sharedpreferences.edit();
            Gson gson = new Gson();

            // Each criteria list is stored as JSON under its own field name. Gson writes a
            // null list as the text "null".
            String json = gson.toJson(searchCriteriaDetailsList);
            editor.putString("searchCriteriaDetailsList", json);

            String json1 = gson.toJson(searchCustomCriteriaDetailsList);
            editor.putString("searchCustomCriteriaDetailsList", json1);

            String json2 = gson.toJson(searchCustomLovCriteriaDetailsList);
            editor.putString("searchCustomLovCriteriaDetailsList", json2);

            //For Retaining Latest searched Value
            if (lastSearched.equalsIgnoreCase("")) {
                lastSearched = txt_main_search.getText().toString();
            }

            editor.putString("Search String2", lastSearched);

            // "from" must be non-null here, or equalsIgnoreCase throws into the catch.
            if (from.equalsIgnoreCase("CorrespondencePage"))
                editor.putString("Search window enabled document", "true");
            //end

            editor.apply();

            //if Draft online correspondence
            if (Integer.parseInt(searchDocumentGlobalCorrespondence.getDocumentStatus()) == 0) {
                // Status 0 opens the document in CorrespondencePage for editing. The ids must
                // be numeric, or parseInt throws into the catch.
                pd.dismiss();

                Intent intent = new Intent(Search.this, CorrespondencePage.class);
                intent.putExtra("From", "Search");
                intent.putExtra("Operation", "Edit");
                intent.putExtra("Document Id", Integer.parseInt(searchDocumentGlobalCorrespondence.getDocumentId()));
                intent.putExtra("Document version Number", searchDocumentGlobalCorrespondence.getVersionNumber());
                intent.putExtra("Document Revision Number", Integer.parseInt(searchDocumentGlobalCorrespondence.getInternalRevisionNumber()));
                intent.putExtra("GenealogyKey", Integer.parseInt(searchDocumentGlobalCorrespondence.getGenoKey()));


                // The mail content goes through preferences, not the intent, and is written
                // before the activity starts.
                editor = sharedpreferences.edit();
                editor.putString("Document Mail Content", mailcontent);
                editor.apply();

                //For Project Launch
                if (searchDocumentGlobalCorrespondence.getOrderId() == null)
                    intent.putExtra("Document Project Id", -2);

                else if (!searchDocumentGlobalCorrespondence.getOrderId().equalsIgnoreCase("")) {
                    // Only a non-empty order id is parsed. A null or empty order id sends -2
                    // instead.
                    intent.putExtra("Document Project Id", Integer.parseInt(searchDocumentGlobalCorrespondence.getOrderId()));
                } else
                    intent.putExtra("Document Project Id", -2);

                startActivity(intent);
                overridePendingTransition(R.anim.enter, R.anim.exit);
                finish();
            }

            //If Published Inbox Addons
            if (Integer.parseInt(searchDocumentGlobalCorrespondence.getDocumentStatus()) == 3) {
                // Status 3 does not open a page here. The mail content waits in
                // correspondenceMessageGlobal, and the user-details call leads on to the
                // track-mail lookup, which writes it to preferences.
                pd.dismiss();
                correspondenceMessageGlobal = mailcontent;

                CommonServicePresenter commonServicePresenter = new CommonServicePresenter(this);
                commonServicePresenter.getUserDetailsFromLoginName(searchDocumentGlobalCorrespondence.getMailFrom());

            }
        } catch (Exception e) {
            pd.dismiss();
            Log.d("Search", "getDownloadDocumentResponse: " + e.getMessage());
        }
    }

    @Override
    public void getDownloadDocumentResponseError(String message) {
        try {
            pd.dismiss();
        } catch (Exception e) {
            Log.d("Search", "getDownloadDocumentResponseError: " + e.getMessage());
        }
    }

    @Override
    public void getTrackMailDocumentResponse(DocumentTrackMailResponse documentTrackMailResponse) {
        try {
            if (commonService.showError(documentTrackMailResponse.getErrorMsg(), this)) {
                if (documentTrackMailResponse.getPromptDocumentTrackMailDetails().size() > 0) {
                    // Final so the dialog listeners below can capture it. It holds just this one
                    // document id.
                    final List<SmartFolderDocDetails> documentDetails = new ArrayList<>();

                    SmartFolderDocDetails smartFolderDocDetails = new SmartFolderDocDetails();
                    smartFolderDocDetails.setDocId(Integer.parseInt(searchDocumentGlobalCorrespondence.getDocumentId()));
                    documentDetails.add(smartFolderDocDetails);

                    //Track Mail Is Unread
                    if (documentTrackMailResponse.getPromptDocumentTrackMailDetails().get(0).getPromptTrackMail() == EnumeratorValues.CorrespondenceReadStatus.UnRead.getCorrespondenceReadStatus()) {

                        // Only the first track-mail entry decides. An UnRead prompt is answered
                        // with ReadAcknowledged, and a Read prompt with UnRead.
                        CorrespondenceListPresenter presenter = new CorrespondenceListPresenter(this);
                        presenter.markReadAndUnRead(documentDetails, null, EnumeratorValues.ObjectType.DOCUMENT.getObjectType(), EnumeratorValues.CorrespondenceReadStatus.ReadAcknowledged.getCorrespondenceReadStatus(), null);

                    }
                    //Track Mail is Read
                    else if (documentTrackMailResponse.getPromptDocumentTrackMailDetails().get(0).getPromptTrackMail() == EnumeratorValues.CorrespondenceReadStatus.Read.getCorrespondenceReadStatus()) {

                        CorrespondenceListPresenter presenter = new CorrespondenceListPresenter(this);
                        presenter.markReadAndUnRead(documentDetails, null, EnumeratorValues.ObjectType.DOCUMENT.getObjectType(), EnumeratorValues.CorrespondenceReadStatus.UnRead.getCorrespondenceReadStatus(), null);

                    }


                    //Acknowledged
                    else if (documentTrackMailResponse.getPromptDocumentTrackMailDetails().get(0).getPromptTrackMail() == EnumeratorValues.CorrespondenceReadStatus.ReadAcknowledged.getCorrespondenceReadStatus()) {

                        // ReadAcknowledged asks the user first. The dialog can't be cancelled, so
                        // one of the two buttons always chooses the status sent.
                        pd.dismiss();
                        AlertDialog.Builder builder = new AlertDialog.Builder(this);
                        builder.setCancelable(false);

                        // With no subject, the subject and its leading space are left out of the
                        // message.
                        if (searchDocumentGlobalCorrespondence.getMailSubject() == null)
                            builder.setMessage(searchDocumentGlobalCorrespondence.getMailFrom() + " " + getString(R.string.Str_Wants_To_Know_If_You_have_read_the_message) + getString(R.string.Str_Would_You_Like_To_Inform_The_User));

                        else
                            builder.setMessage(searchDocumentGlobalCorrespondence.getMailFrom() + " " + getString(R.string.Str_Wants_To_Know_If_You_have_read_the_message) + " " + searchDocumentGlobalCorrespondence.getMailSubject() + getString(R.string.Str_Would_You_Like_To_Inform_The_User));

                        // Cancel sends UnRead. OK sends ReadAcknowledged.
                        builder.setNegativeButton(R.string.Str_Cancel, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                CorrespondenceListPresenter presenter = new CorrespondenceListPresenter(Search.this);
                                presenter.markReadAndUnRead(documentDetails, null, EnumeratorValues.ObjectType.DOCUMENT.getObjectType(), EnumeratorValues.CorrespondenceReadStatus.UnRead.getCorrespondenceReadStatus(), null);

                            }
                        });
                        builder.setPositiveButton(R.string.Str_OK, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {

                                CorrespondenceListPresenter presenter = new CorrespondenceListPresenter(Search.this);
                                presenter.markReadAndUnRead(documentDetails, null, EnumeratorValues.ObjectType.DOCUMENT.getObjectType(), EnumeratorValues.CorrespondenceReadStatus.ReadAcknowledged.getCorrespondenceReadStatus(), null);

                            }
                        });

                        final AlertDialog alert11 = builder.create();
                        alert11.show();
                    }

                    //In Corresponding Detailspage update read marking
                    else {
                        // Any other prompt value opens the details page directly, the same way as
                        // when no track-mail entry comes back.
                        pd.dismiss();

                        editor = sharedpreferences.edit();
                        editor.remove("Search window enabled document");
                        editor.apply();

                        Intent intent = new Intent(this, CorrespondenceDetails.class);
                        intent.putExtra("Document Id", Integer.parseInt(searchDocumentGlobalCorrespondence.getDocumentId()));
                        intent.putExtra("Document version Number", Integer.parseInt(searchDocumentGlobalCorrespondence.getVersionNumber()));
                        intent.putExtra("Document Revision Number", Integer.parseInt(searchDocumentGlobalCorrespondence.getInternalRevisionNumber()));

                        editor = sharedpreferences.edit();
                        if (from.equalsIgnoreCase("CorrespondencePage"))
                            editor.putString("Search window enabled document", "true");
                        // This holds the content saved in the status-3 step. Otherwise it is still
                        // its initial empty string.
                        editor.putString("Document Mail Content", correspondenceMessageGlobal);
                        editor.apply();

                        intent.putExtra("Short Message", "");
                        intent.putExtra("Folder Criteria Id", -1);
                        intent.putExtra("From", "Search");
                        intent.putExtra("GlobalGenealogyKey", Integer.parseInt(searchDocumentGlobalCorrespondence.getGenoKey()));

                        startActivity(intent);
                        overridePendingTransition(R.anim.enter, R.anim.exit);
                        finish();
                    }
                } else {
                    // No track-mail details: open the details page without changing the read
                    // status.
                    pd.dismiss();

                    editor = sharedpreferences.edit();
                    editor.remove("Search window enabled document");
                    editor.apply();

                    Intent intent = new Intent(this, CorrespondenceDetails.class);
                    intent.putExtra("Document Id", Integer.parseInt(searchDocumentGlobalCorrespondence.getDocumentId()));
                    intent.putExtra("Document version Number", Integer.parseInt(searchDocumentGlobalCorrespondence.getVersionNumber()));
                    intent.putExtra("Document Revision Number", Integer.parseInt(searchDocumentGlobalCorrespondence.getInternalRevisionNumber()));

                    editor = sharedpreferences.edit();
                    if (from.equalsIgnoreCase("CorrespondencePage"))
                        editor.putString("Search window enabled document", "true");
                    editor.putString("Document Mail Content", correspondenceMessageGlobal);
                    editor.apply();

                    intent.putExtra("Short Message", "");
                    intent.putExtra("Folder Criteria Id", -1);
                    intent.putExtra("From", "Search");
                    intent.putExtra("GlobalGenealogyKey", Integer.parseInt(searchDocumentGlobalCorrespondence.getGenoKey()));

                    startActivity(intent);
                    overridePendingTransition(R.anim.enter, R.anim.exit);
                    finish();
                }

            } else {
                pd.dismiss();

            }
        } catch (Exception e) {
            // Unlike the download callback, a failure here also closes the progress dialog, for
            // example an empty list or a non-numeric id.
            pd.dismiss();
            Log.d("Search", "getTrackMailDocumentResponse: " + e.getMessage());
        }
    }

    @Override
    public void getTrackMailDocumentResponseError(String message) {
        try {
            pd.dismiss();

        } catch (Exception e) {
            Log.d("Search", "getTrackMailDocumentResponseError: " + e.getMessage());
        }
    }

    @Override
    public void getDocumentNumberingTemplateResponse(DocumentNumberingTemplateResponse documentNumberingTemplateResponse) {
        try {
            pd.dismiss();
            // The numbering responses only close the progress and show any error message. The
            // result of showError is not used.
            commonService.showError(documentNumberingTemplateResponse.getErrorMsg(), Search.this);
        } catch (Exception e) {
            Log.d("Search", "getDocumentNumberingTemplateResponse: " + e.getMessage());
        }
    }

    @Override
    public void getDocumentNumberingTemplateResponseError(String message) {
        try {
            pd.dismiss();
        } catch (Exception e) {
            Log.d("Search", "getDocumentNumberingTemplateResponseError: " + e.getMessage());
        }
    }

    @Override
    public void getNumberingBlocksResponse(NumberingBlocksResponse numberingBlocksResponse, final int sendTo) {
        try {
            pd.dismiss();
            commonService.showError(numberingBlocksResponse.getErrorMsg(), Search.this);
        } catch (Exception e) {
            Log.d("Search", "getNumberingBlocksResponse: " + e.getMessage());
        }
    }

    @Override
    public void getNumberingBlockResponseError(String message) {
        try {
            pd.dismiss();
        } catch (Exception e) {
            Log.d("Search", "getNumberingBlockResponseError: " + e.getMessage());
        }
    }

    @Override
    public void getGenerateNumberResponse(GeneratedNumberResponse generatedNumberResponse) {
        try {
            pd.dismiss();
            commonService.showError(generatedNumberResponse.getErrorMsg(), Search.this);
        } catch (Exception e) {
            Log.d("Search", "getGenerateNumberResponse: " + e.getMessage());
        }
    }

    @Override
    public void getGenerateNumberResponseError(String message) {
        try {
            pd.dismiss();
        } catch (Exception e) {
            Log.d("Search", "getGenerateNumberResponseError: " + e.getMessage());
        }
    }


    //To Get Next Stage
    @Override
    public void getNextStageresponse(GetNextStageResponse getNextStageResponse, final Intent intent, final Activity activity) {
        try {
            // Dismissed before the error check, so the progress closes on both outcomes.
            pd.dismiss();
            if (commonService.showError(getNextStageResponse.getErrorMsg(), Search.this)) {

                // With further stages the user picks Send or Complete. With none, the intent goes
                // straight on with Complete.
                if (getNextStageResponse.getNextStages().size() > 0) {
                    WorkflowFinalReleaseDialog dialog = new WorkflowFinalReleaseDialog(activity);
                    dialog.show();
                    dialog.setWorkflowFinalReleaseDialogListner(new WorkflowFinalReleaseDialogListner() {
                        @Override
                        public void workflowFinalReleaseDialogListner(String operation) {
                            // The operation is compared with the localized button texts. A value
                            // matching neither does nothing and leaves this page open.
                            if (operation.equalsIgnoreCase(getString(R.string.Str_Send))) {
                                intent.putExtra("Button", getString(R.string.Str_Send));
                                startActivity(intent);
                                overridePendingTransition(R.anim.enter, R.anim.exit);
                                finish();

                            }

                            if (operation.equalsIgnoreCase(getString(R.string.Str_Complete))) {
                                intent.putExtra("Button", getString(R.string.Str_Complete));
                                startActivity(intent);
                                overridePendingTransition(R.anim.enter, R.anim.exit);
                                finish();

                            }
                        }
                    });
                } else {
                    // This branch starts and finishes through the passed activity, while the
                    // dialog branch uses this one.
                    intent.putExtra("Button", activity.getString(R.string.Str_Complete));
                    activity.startActivity(intent);
                    activity.overridePendingTransition(R.anim.enter, R.anim.exit);
                    activity.finish();
                }
            }
        } catch (Exception e) {
            Log.d("Search", "getNextStageresponse: " + e.getMessage());
        }
    }

    @Override
    public void getNextStageError(String message) {
        try {
            pd.dismiss();
        } catch (Exception e) {
            Log.d("Search", "getNextStageError: " + e.getMessage());
        }
    }

    @Override
    public void getUserDetailsResponse(UserDetailsResponseApiResponse userDetailsListResponse) {
        try {
            if (commonService.showError(userDetailsListResponse.getErrorMsg(), this)) {
                // Only the first user entry is used. An empty list throws, and the catch closes
                // the progress.
                globalUsername = userDetailsListResponse.getUserDetailsListResponse().get(0).getUserName();

                List<Integer> DocumentIds = new ArrayList<>();
                // The track-mail settings are requested for this single document.
                DocumentIds.add(Integer.parseInt(searchDocumentGlobalCorrespondence.getDocumentId()));
                CorrespondenceListPresenter presenter = new CorrespondenceListPresenter(this);
                presenter.getDocumentTrackmailSettingsDetails(DocumentIds);
            } else {
                pd.dismiss();
            }
        } catch (Exception e) {
            pd.dismiss();
            Log.d("Search", "getUserDetailsResponse: " + e.getMessage());
        }
    }


    @Override
    public void getUserDetailsResponseError(String message) {
        try {
            pd.dismiss();
        } catch (Exception e) {
            Log.d("Search", "getUserDetailsResponseError: " + e.getMessage());
        }
    }
    /**
     * Opens CorrespondenceDetails for searchDocumentGlobalCorrespondence once the read-status
     * change comes back. It relies on that field having been set by one of the workflow handlers
     * first. A non-numeric id or a null "from" throws, and the catch only dismisses the progress
     * dialog.
     */
    @Override
    public void getChangeObjectReadStatusResponse(BaseResponse result) {
        try {
            if(commonService.showError(result.getErrorMsg(),this)){
                pd.dismiss();
                // The flag is always cleared first, then set again only when the search was opened
                // from the correspondence page. This keeps a stale flag from an earlier visit from
                // leaking into the details screen.
                editor=sharedpreferences.edit();
                editor.remove("Search window enabled document");
                editor.apply();
                Intent i=new Intent(Search.this,CorrespondenceDetails.class);
                i.putExtra("Document Id",Integer.parseInt(searchDocumentGlobalCorrespondence.getDocumentId()));
                i.putExtra("Document version Number",Integer.parseInt(searchDocumentGlobalCorrespondence.getVersionNumber()));
                i.putExtra("Document Revision Number",Integer.parseInt(searchDocumentGlobalCorrespondence.getInternalRevisionNumber()));
                editor=sharedpreferences.edit();
                if(from.equalsIgnoreCase("CorrespondencePage")){
                    editor.putString("Search window enabled document","true");
                }
                editor.putString("Document Mail Content",correspondenceMessageGlobal);
                editor.apply();
                i.putExtra("Short Message", "");
                i.putExtra("Folder Criteria Id", -1);
                i.putExtra("From", "Search");
                i.putExtra("GlobalGenealogyKey", Integer.parseInt(searchDocumentGlobalCorrespondence.getGenoKey()));
                startActivity(i);
                overridePendingTransition(R.anim.enter, R.anim.exit);
                // Search is finished, so going back from the details screen does not return to
                // this result list.
                finish();
            }else{
                pd.dismiss();
            }
        }
        catch (Exception e){
            pd.dismiss();
            Log.d("Search", "getChangeObjectReadStatusResponse: "+e.getMessage());
        }
    }

    @Override
    public void getChangeObjectReadStatusResponseError(String msg) {
        try {
            pd.dismiss();
        }
        catch (Exception e){
            Log.d("Search", "getChangeObjectReadStatusResponseError: "+e.getMessage());
        }
    }

    /**
     * This is a sticky subscription, so an event posted before onStart still arrives once
     * registered. onStop removes it so it does not replay on the next start.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void doWorkflowCorrespondence(WorkflowEventTransferMessage getCom) {
        // Only a single correspondence with no ordinary documents continues to the download check.
        // Every other mix of counts ends in a message or dialog.
        if(correspondenceCount==1&&normalCount==0){

            if(getCom.getPreValidatedWorkflowOperationResponse().getPreValidatedWorkflowOperationObjectInfo().size()==0){
                commonService.showErrorMsg(getCom.getMessage(),this);
            }else{
                SearchDocument searchDocumentMatched=null;
                // There is no break, so if several objects match, the last match in the adapter
                // list wins.
                for(int i=0;i<getCom.getPreValidatedWorkflowOperationResponse().getPreValidatedWorkflowOperationObjectInfo().size();i++){
                    for(int j=0;j<searchAdapter.searchDocumentList.size();j++){
                        if(getCom.getPreValidatedWorkflowOperationResponse().getPreValidatedWorkflowOperationObjectInfo().get(i).getObjectId()==Integer.parseInt(searchAdapter.searchDocumentList.get(j).getDocumentId())){
                            searchDocumentMatched=searchAdapter.searchDocumentList.get(j);
                        }
                    }

                }
                if(searchDocumentMatched!=null){
                    // Saved here because getChangeObjectReadStatusResponse reads it later to build
                    // the details intent.
                    searchDocumentGlobalCorrespondence=searchDocumentMatched;
                    new CorrespondenceListPresenter(this)
                            .prevalidateDownloadDocumentpre((Integer.parseInt(searchDocumentMatched.getDocumentId())));
                    pd.show();
                }
            }
        }else{
            if((normalCount>0&&correspondenceCount>0)){
                commonService.showErrorMsg(getCom.getMessage(),this);
            }else {
                if((normalCount>0&&correspondenceCount==0)){
                    if(getCom.getMessage()==null) {
                        CommonDialog dialog = new CommonDialog(this, getString(R.string.Str_No_Active_Workflow));
                        dialog.show();
                        dialog.setCommonDilaogListener(new CommonDiloagListener() {
                            @Override
                            public void commonDialogClosed() {

                            }
                        });
                    }else {
                        commonService.showErrorMsg(getCom.getMessage(), this);
                    }
                }else if((correspondenceCount>1&&normalCount==0)){
                    // getMessage() is used as a list here. A non-empty list is shown as-is; an
                    // empty one falls back to the multiple-correspondence dialog.
                    if(getCom.getMessage().size()>0){
                        commonService.showErrorMsg(getCom.getMessage(),this);
                    }else{
                        CommonDialog dialog = new CommonDialog(this, getString(R.string.Str_multiple_Documents_Cannot_Be_Selected_In_Case_Of_Wrench_Correspondence));
                        dialog.show();
                        dialog.setCommonDilaogListener(new CommonDiloagListener() {
                            @Override
                            public void commonDialogClosed() {

                            }
                        });

                    }
                }
            }
        }
    }
    /**
     * Same routing as doWorkflowCorrespondence, but for the complete action. Ordinary documents go
     * on to the Workflow screen once the next stage is resolved.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void doWorkflowComplete(WorkflowEventTransferComplete getCom) {
        if(correspondenceCount==1&&normalCount==0){
            SearchDocument searchDocumentMatched=null;
            for(int i=0;i<getCom.getPreValidatedWorkflowOperationResponse().getPreValidatedWorkflowOperationObjectInfo().size();i++){
                for(int j=0;j<searchAdapter.searchDocumentList.size();j++){
                    if(getCom.getPreValidatedWorkflowOperationResponse().getPreValidatedWorkflowOperationObjectInfo().get(i).getObjectId()==Integer.parseInt(searchAdapter.searchDocumentList.get(j).getDocumentId())){
                        searchDocumentMatched=searchAdapter.searchDocumentList.get(j);
                    }
                }

            }
            if(searchDocumentMatched!=null){
                searchDocumentGlobalCorrespondence=searchDocumentMatched;
                new CorrespondenceListPresenter(this)
                        .prevalidateDownloadDocumentpre((Integer.parseInt(searchDocumentMatched.getDocumentId())));
                pd.show();
            }
        }else{
            if((normalCount>0&&correspondenceCount>0)){
                CommonDialog dialog = new CommonDialog(this, getString(R.string.Str_multiple_Documents_Cannot_Be_Selected_In_Case_Of_Wrench_Correspondence));
                dialog.show();
                dialog.setCommonDilaogListener(new CommonDiloagListener() {
                    @Override
                    public void commonDialogClosed() {

                    }
                });
            }else {
                if((normalCount>0&&correspondenceCount==0)){
                    Intent i = new Intent(Search.this, Workflow.class);
                    i.putExtra("Previous", "Search");
                    i.putExtra("OrderId",getCom.getPreValidatedWorkflowOperationResponse().getOrderId());
                    i.putExtra("Object",  getCom.getPreValidatedWorkflowOperationResponse().getObjectsType());
                    i.putExtra("workflowOperationType",getCom.getPreValidatedWorkflowOperationResponse().getWorkflowOperationType());
                    i.putExtra("Button", getString(R.string.Str_Complete));

                    // Copied into an ArrayList because Bundle.putSerializable needs a Serializable
                    // list.
                    ArrayList<PreValidatedWorkflowOperationObjectInfo> objectInfo=new ArrayList<>();
                    objectInfo.addAll(getCom.getPreValidatedWorkflowOperationResponse().getPreValidatedWorkflowOperationObjectInfo());
                    Bundle args = new Bundle();
                    args.putSerializable("PreValidatedWorkflowOperationObjectInfo", objectInfo);
                    i.putExtras(args);
                    new CommonServicePresenter(Search.this).getNextStagePre(i,objectInfo,this);
                    pd.show();
                }else if((correspondenceCount>1&&normalCount==0)){
                    CommonDialog dialog = new CommonDialog(this, getString(R.string.Str_multiple_Documents_Cannot_Be_Selected_In_Case_Of_Wrench_Correspondence));
                    dialog.show();
                    dialog.setCommonDilaogListener(new CommonDiloagListener() {
                        @Override
                        public void commonDialogClosed() {

                        }
                    });
                }
            }
        }
    }
    @Override
    protected void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // removeStickyEvent(Class) already removes and returns the stored event. Clearing both
        // event types before unregistering stops an old workflow result from reopening a screen on
        // the next onStart.
        WorkflowEventTransferMessage stickyEvent = EventBus.getDefault().removeStickyEvent(WorkflowEventTransferMessage.class);
        if (stickyEvent != null) {
            // Better check that an event was actually posted before
            EventBus.getDefault().removeStickyEvent(stickyEvent);
        }
        WorkflowEventTransferComplete stickyEventComplete = EventBus.getDefault().removeStickyEvent(WorkflowEventTransferComplete.class);
        if (stickyEventComplete != null) {
            // Better check that an event was actually posted before
            EventBus.getDefault().removeStickyEvent(stickyEventComplete);
        }
        EventBus.getDefault().unregister(this);
    }
    /**
     * Online, a single response sets the enablePrevAchvQty preference. Offline, responses arrive
     * one project at a time and are chained until the counter reaches selectList3.size(). A
     * non-empty error list falls back to 1. A null or empty error list uses the server value.
     */
    @Override
    public void getProjectSettingsResponse(ProjectSettingsResponse result, int offlineProjectId) {
        if(sharedpreferences.getString("fromOnlineOrOffline","").equalsIgnoreCase("online")){
            pd.dismiss();
            if ((result.getErrorMsg() == null)) {
                editor=sharedpreferences.edit();
                editor.putInt("enablePrevAchvQty",result.getProjectSettings().getEnablePreviousActualValue());
                editor.apply();
            } else if (result.getErrorMsg().size() > 0) {
                editor=sharedpreferences.edit();
                editor.putInt("enablePrevAchvQty",1);
                editor.apply();
            } else {
                editor=sharedpreferences.edit();
                editor.putInt("enablePrevAchvQty",result.getProjectSettings().getEnablePreviousActualValue());
                editor.apply();
            }
            goToOnlineBulkUpdateQty();
        }else {
            BulkUpdateProjectDetails bulkUpdateProjectDetails;
            if ((result.getErrorMsg() == null)) {
                bulkUpdateProjectDetails = new BulkUpdateProjectDetails();
                bulkUpdateProjectDetails.setProjectId(selectList3.get(projectSettingCounter).getProjectID());
                bulkUpdateProjectDetails.setEnablePreviousActualValue(result.getProjectSettings().getEnablePreviousActualValue());
                bulkUpdateProjectDetailsList.add(bulkUpdateProjectDetails);
            } else if (result.getErrorMsg().size() > 0) {
                bulkUpdateProjectDetails = new BulkUpdateProjectDetails();
                bulkUpdateProjectDetails.setProjectId(selectList3.get(projectSettingCounter).getProjectID());
                bulkUpdateProjectDetails.setEnablePreviousActualValue(1);
                bulkUpdateProjectDetailsList.add(bulkUpdateProjectDetails);
            } else {
                bulkUpdateProjectDetails = new BulkUpdateProjectDetails();
                bulkUpdateProjectDetails.setProjectId(selectList3.get(projectSettingCounter).getProjectID());
                bulkUpdateProjectDetails.setEnablePreviousActualValue(result.getProjectSettings().getEnablePreviousActualValue());
                bulkUpdateProjectDetailsList.add(bulkUpdateProjectDetails);
            }
            // Advancing the counter before the next request keeps each response paired with the
            // project at the same index in selectList3.
            projectSettingCounter++;
            if (projectSettingCounter < selectList3.size()) {
                getProjectSettingsPresenter.getProjectSettings(selectList3.get(projectSettingCounter).getProjectID());
            } else {
                pd.dismiss();
                // This local DB shadows the field. moveForwardtoFolderDialog queries through the
                // field db, not this instance.
                DB db = new DB(getApplicationContext());
                db.openDatabase();
                for (int i = 0; i < bulkUpdateProjectDetailsList.size(); i++) {
                    String getEditLinkQuery = "SELECT  * FROM project_settings_table where ProjectSettingsProjectId = '" + bulkUpdateProjectDetailsList.get(i).getProjectId() + "' ";
                    // This is an upsert: update the row when the project already has settings,
                    // otherwise insert a new one.
                    if (db.getProjectSettingsLabels(getEditLinkQuery).size() > 0) {
                        db.updateRowDynamicColumnName(new String[]{"EnablePreviousActualValue"}, new String[]{String.valueOf(bulkUpdateProjectDetailsList.get(i).getEnablePreviousActualValue())}, String.valueOf(bulkUpdateProjectDetailsList.get(i).getProjectId()), "ProjectSettingsProjectId", "project_settings_table");
                    } else {
                        db.insertRow(new String[]{"ProjectSettingsProjectId", "EnablePreviousActualValue"}, new String[]{String.valueOf(bulkUpdateProjectDetailsList.get(i).getProjectId()), String.valueOf(bulkUpdateProjectDetailsList.get(i).getEnablePreviousActualValue())}, "project_settings_table");
                    }
                }
                moveForwardtoFolderDialog();
            }
        }
    }

    /**
     * Does nothing when diffProjectId is true. Otherwise it lists tasks that have offline changes
     * before going on to the folder dialog.
     */
    private void moveForwardtoFolderDialog(){
        if(!diffProjectId){
            if(taskListWithOfflineData.size()>0){
                for(int i=0;i<taskListWithOfflineData.size();i++){
                    for(int j=0;j<selectList3.size();j++){
                        if(taskListWithOfflineData.get(i).toString().equalsIgnoreCase(selectList3.get(j).getTaskID().toString())){
                            selectList3.remove(j);
                        }
                    }
                }

                // List.remove(Object) returns true while a null was removed, so the loop ends once
                // no null is left.
                while(selectList3.remove(null)){}

                while(taskListWithOfflineData.remove(null)){}

                Log.d("xxx mat",""+selectList3.size());
                listReadForTaskName.clear();
                // Each offline task id must have a row in task_list_table. An empty query result
                // makes get(0) throw.
                for(int i=0;i<taskListWithOfflineData.size();i++){
                    String sql = "SELECT  * FROM task_list_table where TaskID = '" + String.valueOf(taskListWithOfflineData.get(i)) + "' ";
                    SmartFolderTaskDetail smartFolderTaskDetail = new SmartFolderTaskDetail();
                    List<SmartFolderTaskDetail> taskLabels = db.getAllSmartFolderTaskLabels(sql);
                    smartFolderTaskDetail.setTaskName(taskLabels.get(0).getTaskName());
                    listReadForTaskName.add(smartFolderTaskDetail);
                }
                // str_taskNames is only reset in the OK handler, so it must be empty before this
                // append or earlier names repeat.
                for(int i=0;i<listReadForTaskName.size();i++){
                    str_taskNames+=listReadForTaskName.get(i).getTaskName()+"\n";
                }

                AlertDialog.Builder alertDialog = new AlertDialog.Builder(Search.this);
                alertDialog.setTitle(getString(R.string.Str_alert));
                alertDialog.setMessage(getString(R.string.Str_modified_offline_tasks)+"\n\n"+str_taskNames);
                // The dialog cannot be cancelled, so the OK handler is the only way past it and
                // always resets str_taskNames.
                alertDialog.setCancelable(false);
                alertDialog.setPositiveButton(R.string.Str_OK, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        str_taskNames="";
                        // When every backed-up task had offline changes, nothing is left for the
                        // folder dialog, so the selection mode is closed instead.
                        if(selectListBackUp.size()==listReadForTaskName.size()){
                            Log.d("vvv", "equal");
                            if (selectionCount > 0) {
                                if (!actionModeStatus) {
                                    actionMode = startActionMode(callback);
                                    actionModeStatus = true;
                                }

                                actionMode.setTitle(selectionCount + " " + getResources().getString(R.string.Str_Actionbar_title));
                            } else {
                                actionModeStatus = false;
                                actionMode.finish();
                            }
                            if (actionMode != null) {
                                actionMode.finish();
                            }
                        }else {
                            populateFolderDialog();
                        }
                    }
                });
                alertDialog.show();

            }else{
                populateFolderDialog();
            }
        }

    }

    @Override
    public void getProjectSettingsError(String msg) {
        pd.dismiss();
    }

    /**
     * val of -1 marks a failed addition and shows an error that the user cannot dismiss by
     * touching outside or pressing back. Any other value continues, by attachment type.
     */
    public void callDialog(int val, String Type_Of_callFolder) {
        if (val == -1) {
            CommonDialog errorDialog=new CommonDialog(Search.this,getString(R.string.Str_Document_Addition_Failed_Task));
            errorDialog.setCanceledOnTouchOutside(false);
            errorDialog.setCancelable(false);
            errorDialog.show();
        } else {
            if (Type_Of_callFolder.equalsIgnoreCase("Document")) {
                List<SelectedObjects> selectedObjects = new ArrayList<>();
                SelectedObjects selectedObjects1 = new SelectedObjects();
                // The object id comes from the stored "NewTaskID" preference. If that key was
                // never written, -1 is sent.
                selectedObjects1.setObjectId(sharedpreferences.getInt("NewTaskID", -1));
                selectedObjects.add(selectedObjects1);
                new CommonServicePresenter(Search.this).getSecurityConfiguration(selectedObjects,1,16,Type_Of_callFolder);
            } else {
                ChooserDialogRelatedLink cdd = new ChooserDialogRelatedLink(Search.this, Type_Of_callFolder);
                cdd.setCancelable(true);
                cdd.setCanceledOnTouchOutside(false);
                cdd.show();
                cdd.setRelatedItemDialogListener(new RelatedItemDialogListener() {
                    @Override
                    public void relatedItemDialogValue(String source, String destination) {
                        // The destination is stored before permissionStart runs, so later steps
                        // can read it from preferences.
                        editor=sharedpreferences.edit();
                        editor.putString("Related Destination",destination);
                        editor.apply();

                        // Marks the origin of the attachment flow for the code that handles its
                        // result.
                        Type_Of_Attachment="Related Item Task List Search";
                        permissionStart(source,destination);
                    }

                    @Override
                    public void relatedItemDialogError(String msg) {

                    }
                });

            }
        }
    }


    /**
     * Asks for storage and camera access together. Only the "device" and "camera" sources act once
     * both are granted; the second argument is not read here.
     */
    public void permissionStart(final String source, String s1) {

        Dexter.withActivity(this)
                .withPermissions(
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.CAMERA)
                .withListener(new MultiplePermissionsListener() {


                    @Override
                    public void onPermissionsChecked(MultiplePermissionsReport report) {
                        if (report.areAllPermissionsGranted()) {
                            // Runs only when every permission is granted. If either is refused,
                            // neither branch runs.
                            if (source.equals("device")) {
                                Search.this.showChooser();
                            }
                            if (source.equals("camera")) {
                                sharedpreferences = getSharedPreferences("mypref", Context.MODE_PRIVATE);
                                editor = sharedpreferences.edit();
                                // When no search has been run yet, whatever is in the search box
                                // is saved instead, so the camera flow still has a search string
                                // to restore.
                                if(lastSearched.equalsIgnoreCase("")){
                                    lastSearched = Search.this.txt_main_search.getText().toString();
                                }
                                // objectType 0 saves under "Search String2"; any other value saves
                                // under "Search String". Anything that reads these keys back must
                                // use the same split.
                                if(objectType == 0){
                                    editor.putString("Search String2", lastSearched);
                                }else {
                                    editor.putString("Search String", lastSearched);
                                }
                                editor.apply();
                                Intent intent = new Intent(Search.this, SmartCameraPage.class);
                                intent.putExtra("Type_Of_Attachment",Type_Of_Attachment);
                                startActivity(intent);
                                // This activity is closed after the camera page opens, so the
                                // saved preference is the only place the search string survives.
                                finish();
                            }

                        }

                        // This check is separate from the grant check above. After a permanent
                        // denial the system prompt no longer appears, so the user is sent to the
                        // settings dialog.
                        if (report.isAnyPermissionPermanentlyDenied()) {

                            commonService.showSettingsDialog(Search.this);
                        }

                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                        // The request goes ahead without showing any rationale first.
                        token.continuePermissionRequest();
                    }
                })
                .withErrorListener(new PermissionRequestErrorListener() {
                    @Override
                    public void onError(DexterError error) {
                        Log.d("Error", "Error occurred!");
                    }
                })
                .onSameThread()
                .check();

    }

      /**
       * Returns true when at least one selected document has CorrSource 1, whether or not offline
       * ones are also present. An empty list, or one with only offline documents, gives false.
       * Values other than 0 and 1 are counted as neither.
       */
      public Boolean checkMixedDocument(){
          boolean b = false;
          int offline = 0;
          int online = 0;
          for (int i = 0; i < selectList.size(); i++) {
              if(selectList.get(i).getCorrSource() == 0){
                  offline++;
              } if(selectList.get(i).getCorrSource() == 1){
                  online++;
              }
          }
          if(online >0){
              b = true;
          } if(online>0 && offline>0){
              b = true;

          }
        return b;
      }

    /**
     * sharedpreferences must already be set before this runs. All removals are applied in one
     * batch.
     */
    private void clearSearchCache(){
        editor = sharedpreferences.edit();
        editor.remove("existing_document_attach_search");
        editor.remove("searchCriteriaDetailsList");
        editor.remove("searchCustomCriteriaDetailsList");
        editor.remove("searchCustomLovCriteriaDetailsList");
        editor.remove("Search String");
        editor.remove("Search String2");
        editor.remove("searchCustomClassList");
        editor.remove("defectNcr Task Project Description String");
        editor.remove("defectNcr Task Project Id");
        editor.remove("defectNcr Task Project String");
        editor.remove("additionalFilter_time_sheet");
        editor.apply();
    }
    private void callProjectSettigsPresenter(String s){


        // The mode is written before any request goes out, so it is already stored by the time a
        // project-settings response can arrive.
        editor = sharedpreferences.edit();
        editor.putString("fromOnlineOrOffline",s);
        editor.apply();

        if(s.equalsIgnoreCase("online")){
            // Only the first task's project is looked up. If the list is empty, nothing is sent
            // and the progress dialog is not shown.
            if(selectListQuantityOnly.size()>0){
                if(selectListQuantityOnly.get(0).getProjectID() != null){
                    pd.show();getProjectSettingsPresenter.getProjectSettings(selectListQuantityOnly.get(0).getProjectID());

                }else{
                    commonService.showToast(getString(R.string.Str_No_Project_Id),Search.this);
                }  }
        }

        if(s.equalsIgnoreCase("offline")){
            if(selectList3.size()>0){
                // The result list and the counter are reset on every offline run, so leftovers
                // from an earlier run are not mixed in.
                bulkUpdateProjectDetailsList = new ArrayList<>();
                projectSettingCounter = 0;
                getProjectSettingsPresenter.getProjectSettings((selectList3.get(0).getProjectID()));
                pd.show();

            }
        }
    }

    private void goToOnlineBulkUpdateQty() {

        Intent intent = new Intent(Search.this, BulkUpdateQuantity.class);
        // Both the list and its items must be serializable, or the intent cannot carry them.
        intent.putExtra("selectListTask", (Serializable) selectListQuantityOnly);
        intent.putExtra("fromSearch","true");
        startActivity(intent);
        overridePendingTransition(R.anim.enter, R.anim.exit);

    }

    private void populateFolderDialog() {

        AlertDialog.Builder builder = new AlertDialog.Builder(Search.this);

        final ViewGroup viewGroup = findViewById(android.R.id.content);

        final View dialogView = LayoutInflater.from(this).inflate(R.layout.customview, viewGroup, false);
        builder.setView(dialogView);
        final AlertDialog alertDialog = builder.create();
        // The dialog cannot be dismissed by tapping outside or pressing back, so only Cancel or OK
        // close it.
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.setCancelable(false);
        alertDialog.show();

        final CustomAutoCompleteTextView autoTextView = dialogView.findViewById(R.id
                .autoTextView);

        List<String> arr_list = new ArrayList<String>();
        List<OfflineFolder> dt = db.getAllFolderLabels("select * from folder_table");
        arr_list.clear();
        for (int i = 0; i < dt.size(); i++) {
            arr_list.add(dt.get(i).getFolderName());
        }
        // The HashSet removes duplicate folder names but does not keep their order, so suggestions
        // may appear in any order.
        Set<String> s1 = new HashSet<String>(arr_list);
        arr_list.clear();
        arr_list.addAll(s1);


        ArrayAdapter<String> adapter = new ArrayAdapter<String>(getApplicationContext(), R.layout.custom_autocomplete, arr_list);
        autoTextView.setThreshold(1);//will start working from first character
        autoTextView.setAdapter(adapter);//setting the adapter data into the AutoCompleteTextView
        // Touching the field shows every suggestion before anything is typed. Returning false lets
        // normal touch handling, such as focus and cursor placement, continue.
        autoTextView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                autoTextView.showDropDown();
                return false;
            }
        });

        Button neutralButton = dialogView.findViewById(R.id.buttonCancel);
        neutralButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancelling also ends the action mode, which drops the current selection.
                if (actionMode != null) {

                    actionMode.finish();
                }
                    alertDialog.dismiss();
                }

        });

        Button okButton = dialogView.findViewById(R.id.buttonOk);

        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // saves the folder and stores the selected tasks offline under it

                foldernameStr = autoTextView.getText().toString();
                // The next folder id defaults to 0. It goes up by one after each insert, so the
                // first folder is stored with id 0 and 1 is saved for the next one.
                folderId = sharedpreferences.getInt("folderIdShared",0);
                // An empty name only shows a toast and leaves the dialog open.
                if (foldernameStr.equalsIgnoreCase("")) {

                    commonService.showToast(getString(R.string.Str_empty_folder_name),Search.this);
                }else {
                    alertDialog.dismiss();

                    Log.d("rrr", selectList3.size() + "");
                    // Uses a 12-hour clock with an AM/PM marker, in the device locale.
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd/MM/yyyy hh:mm a", Locale.getDefault());
                    String str_date = simpleDateFormat.format(new Date());
                    // This is a new local DB instance, separate from the field db used to load the
                    // folder list.
                    DB db = new DB(getApplicationContext());

                    db.openDatabase();

                    String loginname = sharedpreferences.getString("Login", null);

                    String[] Column = {"id", "FolderName"};

                    String[] Values = {String.valueOf(folderId), foldernameStr};

                    db.insertRow(Column, Values, "folder_table");
                    folderId++;
                    editor = sharedpreferences.edit();
                    editor.putInt("folderIdShared", folderId);
                    editor.apply();

                    List<SmartFolderTaskDetail> dt2 = db.getAllSmartFolderTaskLabels();


                    if (dt2.size() > 0) {
                        // tasks already stored offline are updated, the rest are inserted
                        updateSelectListToDb.clear();
                        for (int i = 0; i < selectList3.size(); i++) {
                            for (int j = 0; j < dt2.size(); j++) {
                                // Task IDs are matched by their text form, so an ID and its string
                                // value count as equal.
                                if (("" + dt2.get(j).getTaskID()).equalsIgnoreCase("" + selectList3.get(i).getTaskID())) {
                                    updateSelectListToDb.add(selectList3.get(i));
                                    // This update leaves out ForcastQuantity and ProjectId, so
                                    // existing rows keep the values already stored there. The
                                    // folder name is written to json_str, and
                                    // EarnedQuantityOriginal is reset to the current earned
                                    // quantity.
                                    String[] Column1 = {"TaskID", "TaskName", "BudgedtedQuantity", "EarnedQuantity", "RemainingQuantity", "TaskObjectNo", "WBSLevelCode", "WBSLevelDescription", "TaskUom", "TaskPercentageCompletion", "LoginName", "ReservedDocNumber", "TaskStatus", "ProjectNumber", "ProgressCapturedAs", "DownloadedOn", "EarnedQuantityOriginal" ,"json_str"};
                                    String[] Values1 = {String.valueOf(selectList3.get(i).getTaskID()), selectList3.get(i).getTaskName(), String.valueOf(selectList3.get(i).getBudgedtedQuantity()), String.valueOf(selectList3.get(i).getEarnedQuantity()), String.valueOf(selectList3.get(i).getRemainingQuantity()), selectList3.get(i).getTaskObjectNo(), selectList3.get(i).getWBSLevelCode(), selectList3.get(i).getWBSLevelDescription(), String.valueOf(selectList3.get(i).getTaskUom()), String.valueOf(selectList3.get(i).getTaskPercentageCompletion()), loginname, selectList3.get(i).getReservedDocNumber(), selectList3.get(i).getTaskStatus(), selectList3.get(i).getProjectNumber(), selectList3.get(i).getProgressCapturedAs() + "", str_date, String.valueOf(selectList3.get(i).getEarnedQuantity()) ,foldernameStr};
                                    db.updateRow(Column1, Values1, "" + selectList3.get(i).getTaskID(), "task_list_table");
                                }
                            }
                        }
                        // A list size is never negative, so this block always runs.
                        if (updateSelectListToDb.size() >= 0) {
                            selectListTemp.clear();
                            selectListTemp.addAll(selectList3);
                            // The removed items are the same objects taken from selectList3, so
                            // they are matched even if equals is not overridden. What remains are
                            // the tasks not yet stored.
                            selectListTemp.removeAll(updateSelectListToDb);

                            for (int i = 0; i < selectListTemp.size(); i++) {

                                String[] Column2 = {"TaskID", "TaskName", "BudgedtedQuantity", "EarnedQuantity", "RemainingQuantity", "TaskObjectNo", "WBSLevelCode", "WBSLevelDescription", "TaskUom", "TaskPercentageCompletion", "LoginName", "ReservedDocNumber", "TaskStatus", "ProjectNumber", "ProgressCapturedAs", "ForcastQuantity", "DownloadedOn", "EarnedQuantityOriginal",  "json_str", "ProjectId" };
                                String[] Values2 = {String.valueOf(selectListTemp.get(i).getTaskID()), selectListTemp.get(i).getTaskName(), String.valueOf(selectListTemp.get(i).getBudgedtedQuantity()), String.valueOf(selectListTemp.get(i).getEarnedQuantity()), String.valueOf(selectListTemp.get(i).getRemainingQuantity()), selectListTemp.get(i).getTaskObjectNo(), selectListTemp.get(i).getWBSLevelCode(), selectListTemp.get(i).getWBSLevelDescription(), String.valueOf(selectListTemp.get(i).getTaskUom()), String.valueOf(selectListTemp.get(i).getTaskPercentageCompletion()), loginname, selectListTemp.get(i).getReservedDocNumber(), selectListTemp.get(i).getTaskStatus(), selectListTemp.get(i).getProjectNumber(), selectListTemp.get(i).getProgressCapturedAs() + "", selectListTemp.get(i).getForcastQuantity()+"", str_date, String.valueOf(selectListTemp.get(i).getEarnedQuantity()) ,foldernameStr , String.valueOf(selectListTemp.get(i).getProjectID())};
                                db.insertRow(Column2, Values2, "task_list_table");

                            }

                        }
                    } else {
                        // No tasks are stored yet, so every selected task is inserted as a new
                        // row.
                        for (int i = 0; i < selectList3.size(); i++) {


                            String[] Column1 = {"TaskID", "TaskName", "BudgedtedQuantity", "EarnedQuantity", "RemainingQuantity", "TaskObjectNo", "WBSLevelCode", "WBSLevelDescription", "TaskUom", "TaskPercentageCompletion", "LoginName", "ReservedDocNumber", "TaskStatus", "ProjectNumber", "ProgressCapturedAs", "ForcastQuantity", "DownloadedOn", "EarnedQuantityOriginal" , "json_str", "ProjectId"};
                            String[] Values1 = {String.valueOf(selectList3.get(i).getTaskID()), selectList3.get(i).getTaskName(), String.valueOf(selectList3.get(i).getBudgedtedQuantity()), String.valueOf(selectList3.get(i).getEarnedQuantity()), String.valueOf(selectList3.get(i).getRemainingQuantity()), selectList3.get(i).getTaskObjectNo(), selectList3.get(i).getWBSLevelCode(), selectList3.get(i).getWBSLevelDescription(), String.valueOf(selectList3.get(i).getTaskUom()), String.valueOf(selectList3.get(i).getTaskPercentageCompletion()), loginname, selectList3.get(i).getReservedDocNumber(), selectList3.get(i).getTaskStatus(), selectList3.get(i).getProjectNumber(), selectList3.get(i).getProgressCapturedAs() + "", selectList3.get(i).getForcastQuantity()+"",  str_date, String.valueOf(selectList3.get(i).getEarnedQuantity()) ,foldernameStr, ""+selectList3.get(i).getProjectID()};
                            db.insertRow(Column1, Values1, "task_list_table");
                        }
                    }

                    if (selectionCount > 0) {
                        if (actionModeStatus == false) {
                            actionMode = startActionMode(callback);
                            actionModeStatus = true;
                        }

                        // The title shows the selection count, for example "3 " followed by the
                        // title string.
                        actionMode.setTitle(selectionCount + " " + getResources().getString(R.string.Str_Actionbar_title));
                    } else {
                        actionModeStatus = false;
                        actionMode.finish();
                    }

                    // Whatever the branch above did, the action mode ends once the tasks are
                    // saved.
                    if (actionMode != null) {
                        actionMode.finish();
                    }
                    commonService.showToast(getString(R.string.Str_task_made_offline),Search.this);
                    // The database is reopened to read back the stored rows, and the count is
                    // logged.
                    db.openDatabase();
                    List<SmartFolderTaskDetail> offlineRecord = db.getAllSmartFolderTaskLabels();
                    Log.d("rrrx", "retrive size: "+offlineRecord.size() );


            }  }    });

    }

    @Override
    public void searchObjectItemsError(String message) {

    }

    /**
     * Offers a jump to this app's system settings page, where permanently denied permissions can
     * still be granted.
     */
    private void showSettingsDialog() {

        AlertDialog.Builder builder = new AlertDialog.Builder(Search.this);
        builder.setTitle(getString(R.string.Str_Need_Permissions));
        builder.setMessage(R.string.Str_Permission_Grant);
        builder.setPositiveButton(R.string.Str_Goto_Settings, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
                openSettings();
            }
        });
        builder.setNegativeButton(R.string.Str_Cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        builder.show();

    }

    private void openSettings() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", getPackageName(), null);
        intent.setData(uri);
        // Code 101 is not matched in onActivityResult, so coming back from settings only reaches
        // super and does not retry the permission check.
        startActivityForResult(intent, 101);
    }

    /**
     * type decides the path. "Related Item Search List Attach" attaches under its own name; any
     * other value attaches as "Document Attach Search" after saving the current search state. Both
     * paths need storage and camera permissions granted first.
     */
    public void permissionStart(final String type) {
        Dexter.withActivity(this)
                .withPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
                .withListener(new MultiplePermissionsListener() {
                    @Override
                    public void onPermissionsChecked(MultiplePermissionsReport report) {
                        if (report.areAllPermissionsGranted()) {
                            // Only this exact type (case ignored) keeps its own name. Every other
                            // type saves the document and search criteria first and then attaches
                            // as "Document Attach Search".
                            if (type.equalsIgnoreCase("Related Item Search List Attach")) {
                                ChooserDialog chsr = new ChooserDialog(Search.this, type);
                                chsr.setChooserDialogListener(new ChooserDialogListener() {
                                    @Override
                                    public void userSelectedAValue(String vale) {
                                        if (vale.equals("Device")) {
                                            showChooser();
                                            // This is set after the picker starts, which still
                                            // works because startActivityForResult returns at once
                                            // and the result arrives later in onActivityResult.
                                            Type_Of_Attachment = type;
                                        } else {
                                            commonService.showToast(vale, Search.this);
                                        }
                                    }
                                });
                                chsr.show();
                            } else {
                                // The document ids and the criteria are written in two separate
                                // apply batches.
                                editor = sharedpreferences.edit();
                                editor.putInt("doc_id", main_no);
                                editor.putInt("doc_rev_no", main_rev_no);
                                editor.putString("doc_no", doc_no);
                                editor.apply();

                                Gson gson = new Gson();
                                editor = sharedpreferences.edit();
                                String json1 = gson.toJson(searchCriteriaDetailsList);
                                editor.putString("searchCriteriaDetailsList", json1);

                                String json2 = gson.toJson(searchCustomCriteriaDetailsList);
                                editor.putString("searchCustomCriteriaDetailsList", json2);

                                String json3 = gson.toJson(searchCustomLovCriteriaDetailsList);
                                editor.putString("searchCustomLovCriteriaDetailsList", json3);
                                // The search text is read from the field only while lastSearched
                                // is empty; once set, the stored value keeps being reused.
                                if (lastSearched.equalsIgnoreCase("")) {
                                    lastSearched = txt_main_search.getText().toString();
                                }
                                // An objectType of 0 saves under "Search String2" and any other
                                // value under "Search String". The same split is repeated below.
                                if (objectType == 0) {
                                    editor.putString("Search String2", lastSearched);
                                } else {
                                    editor.putString("Search String", lastSearched);
                                }
                                editor.apply();

                                ChooserDialog chsr = new ChooserDialog(Search.this, "Document Attach Search");
                                chsr.setChooserDialogListener(new ChooserDialogListener() {
                                    @Override
                                    public void userSelectedAValue(String vale) {
                                        if (vale.equals("Device")) {
                                            showChooser();
                                            Type_Of_Attachment = "Document Attach Search";
                                        } else {
                                            commonService.showToast(vale, Search.this);
                                        }
                                    }
                                });
                                chsr.show();
                            }

                        }
                        // check for permanent denial of any permission
                        if (report.isAnyPermissionPermanentlyDenied()) {
                            // show alert dialog navigating to Settings
                            showSettingsDialog();
                        }
                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                        // No rationale is shown. The system prompt continues straight away.
                        token.continuePermissionRequest();
                    }
                }).withErrorListener(new PermissionRequestErrorListener() {
            @Override
            public void onError(DexterError error) {
                Log.d("Error", "Error occurred!");
            }
        }).onSameThread().check();
    }

    public void showChooser() {
        Intent target = new Intent(Intent.ACTION_OPEN_DOCUMENT);
        target.setType("*/*");
        // With multiple selection off, the result carries one Uri in getData().
        target.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, false);
        target.putExtra(Intent.EXTRA_LOCAL_ONLY, true);
        target.addCategory(Intent.CATEGORY_OPENABLE);
        try {
            // If no picker activity exists, nothing happens and the user sees no message.
            startActivityForResult(target, REQUEST_CODE);
        } catch (ActivityNotFoundException e) {

        }
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent result) {
        // See which child activity is calling us back.
        if (requestCode == REQUEST_CODE && resultCode == RESULT_OK && result != null) {
            Uri uri = result.getData();
            editor = sharedpreferences.edit();
            editor.putString("PhotoEditingImageUri", uri.toString());
            editor.apply();
            Log.d("Error", "Uri = " + uri.toString());

            try {
                String myUrl = FileUtils.getPath(this, uri);
                String myUrl1 = myUrl.replaceAll("\\p{C}", "/");
                // When no attach flow is armed, the picked file is only stored as
                // PhotoEditingImageUri and logged.
                if (!Type_Of_Attachment.equals("")) {
                    MimeTypeMap myMime = MimeTypeMap.getSingleton();
                    // The extension is taken from the last dot, e.g. "/x/photo.JPG" gives ".JPG",
                    // then "jpg", then "image/jpeg". A path with no dot, or an extension
                    // MimeTypeMap does not know, throws here or on the next check and only reaches
                    // the log in the catch below.
                    String type = myUrl1.substring(myUrl1.lastIndexOf("."));
                    String mimeType = myMime.getMimeTypeFromExtension(type.substring(1, type.length()).toLowerCase());

                    Log.d("type", "" + mimeType);

                    // Images go to PhotoEditing and this screen finishes. Type_Of_Attachment is
                    // left set on this path, unlike the upload branches.
                    if (mimeType.toLowerCase().startsWith("image")) {
                        // This swaps the field to the "mypref" file with mode 0 (MODE_PRIVATE), so
                        // every later read and write through sharedpreferences, including the key
                        // read in the upload branches, uses that file.
                        sharedpreferences = getSharedPreferences("mypref", Context.MODE_PRIVATE);
                        editor = sharedpreferences.edit();
                        if (lastSearched.equalsIgnoreCase("")) {
                            lastSearched = txt_main_search.getText().toString();
                        }

                        if (objectType == 0) {
                            editor.putString("Search String2", lastSearched);
                        } else {
                            editor.putString("Search String", lastSearched);
                        }
                        editor.apply();
                        Intent intent = new Intent(this, PhotoEditing.class);
                        intent.putExtra("image_url", myUrl1);
                        intent.putExtra("image_from", "Search");
                        if (Type_Of_Attachment.equalsIgnoreCase("Document Attach Search")) {
                            intent.putExtra("Type_Of_Attachment", "Document Attach Search");
                        }
                        if (Type_Of_Attachment.equalsIgnoreCase("Related Item Task List Search")) {
                            intent.putExtra("Type_Of_Attachment", "Related Item Task List Search");
                        }
                        if (Type_Of_Attachment.equalsIgnoreCase("Related Item Search List Attach")) {
                            intent.putExtra("Type_Of_Attachment", "Related Item Search List Attach");
                        }
                        startActivity(intent);
                        overridePendingTransition(R.anim.enter, R.anim.exit);
                        finish();

                    } else {
                        // Each upload branch empties Type_Of_Attachment after it runs, so at most
                        // one of these three checks fires for a single picked file.
                        if (Type_Of_Attachment.equalsIgnoreCase("Document Attach Search")) {
                            Log.d("kkk", "4");
                            commonService.uploadDocumentNewApi(Search.this, myUrl1, "Document Attach", sharedpreferences.getInt("Document_geno_key", -1), obj_type, obj_sub_type);
                            Type_Of_Attachment = "";
                        }

                        if (Type_Of_Attachment.equalsIgnoreCase("Related Item Search List Attach")) {
                            Log.d("kkk", "5");
                            commonService.uploadDocumentNewApi(Search.this, myUrl1, "Document Attach", sharedpreferences.getInt("Document_geno_key", -1), obj_type, obj_sub_type);
                            Type_Of_Attachment = "";
                        }


                        if (Type_Of_Attachment.equalsIgnoreCase("Related Item Task List Search")) {
                            sharedpreferences = getSharedPreferences("mypref", Context.MODE_PRIVATE);
                            editor = sharedpreferences.edit();
                            if (lastSearched.equalsIgnoreCase("")) {
                                lastSearched = txt_main_search.getText().toString();
                            }

                            if (objectType == 0) {
                                editor.putString("Search String2", lastSearched);
                            } else {
                                editor.putString("Search String", lastSearched);
                            }
                            editor.apply();
                            Log.d("kkk", "6");
                            // Only this branch sends its own attachment type; the other two always
                            // send "Document Attach". The key defaults to -1 when
                            // "Document_geno_key" is absent.
                            commonService.uploadDocumentNewApi(Search.this, myUrl1, Type_Of_Attachment, sharedpreferences.getInt("Document_geno_key", -1), obj_type, obj_sub_type);
                            Type_Of_Attachment = "";
                        }

                    }
                }

            } catch (Exception e) {
                Log.d("Error", "File select error");

            }
        }
        // super runs for every result, handled or not.
        super.onActivityResult(requestCode, resultCode, result);
    }
    /**
     * Handles the multi-select action bar: send, download, take offline and bulk quantity update
     * for the selected documents and tasks.
     */
    class MyActionModeCallback implements ActionMode.Callback {

        @Override
        public boolean onCreateActionMode(ActionMode mode, Menu menu) {
            MenuInflater inflater = mode.getMenuInflater();
            // The menu is chosen by comparing the header text with localized strings, so both
            // sides follow the current locale.
            if (txt_search_head.getText().toString().equalsIgnoreCase(getString(R.string.Str_Task))) {
                inflater.inflate(R.menu.task_list_action_bar_menu, menu);
                if (from.equalsIgnoreCase("issue_attach_task") || from.equalsIgnoreCase("Create time sheet task")) {
                    menu.findItem(R.id.actionbar_download).setVisible(true);
                    menu.findItem(R.id.actionbar_overflow).setVisible(false);
                } else {
                    menu.findItem(R.id.actionbar_bulk_qty).setVisible(true);
                    menu.findItem(R.id.actionbar_offline).setVisible(true);

                }
            } else if (txt_search_head.getText().toString().equalsIgnoreCase(getString(R.string.Str_Document))) {
                inflater.inflate(R.menu.document_list_action_bar_menu, menu);
            }
            // Each of these flags, and the "from" list below, has the same effect: download is
            // hidden and send shows the attach icon. Their order does not matter.
            if (sharedpreferences.getBoolean("existing_documt_document_list", false)) {
                menu.findItem(R.id.actionbar_download).setVisible(false);
                menu.findItem(R.id.actionbar_send).setIcon(R.drawable.ic_attach_file);
            }
            if (sharedpreferences.getBoolean("existing_documt_taskt_details_tab", false)) {
                menu.findItem(R.id.actionbar_download).setVisible(false);
                menu.findItem(R.id.actionbar_send).setIcon(R.drawable.ic_attach_file);
            }
            if (sharedpreferences.getBoolean("existing_document_attach_search", false)) {
                menu.findItem(R.id.actionbar_download).setVisible(false);
                menu.findItem(R.id.actionbar_send).setIcon(R.drawable.ic_attach_file);
            }
            if (from.equalsIgnoreCase("snag_attach") || from.equalsIgnoreCase("Snag Edit page") || from.equalsIgnoreCase("Issue Edit page") || from.equalsIgnoreCase("CorrespondencePage") || from.equalsIgnoreCase("issue_attach_task") || from.equalsIgnoreCase("Create time sheet document") || from.equalsIgnoreCase("Create time sheet task") || from.equalsIgnoreCase("Attach document to Document")) {

                menu.findItem(R.id.actionbar_download);
                menu.findItem(R.id.actionbar_download).setVisible(false);
                menu.findItem(R.id.actionbar_send).setIcon(R.drawable.ic_attach_file);
            }
            // The drawer stays locked closed while the action mode is shown.
            mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
            // Returning true is what lets the action mode start.
            return true;
        }



        /**
         * Always returns false after handling the item.
         */
        @Override
        public boolean onActionItemClicked(ActionMode mode, MenuItem item) {


            switch (item.getItemId()) {
                case R.id.actionbar_send:

                    if(commonService.checkConnection()) {


                        // Any one of these three flags routes the send to adding the related item
                        // to an existing task instead of the caller-specific handling below.
                        if(sharedpreferences.getBoolean("existing_documt_document_list", false)||sharedpreferences.getBoolean("existing_documt_taskt_details_tab", false)||sharedpreferences.getBoolean("existing_document_attach_search", false)){


                            documentAddPresenter = new DocumentAddPresenter(Search.this);
                            documentAddPresenter.getPermissionToAddRelatedItemToTaskPre(existingAttachCustom.getTaskId(), existingAttachCustom.getRevisionNumber(), existingAttachCustom.getGenoKey(), existingAttachCustom.getOrderId());
                            // The progress dialog is shown after the permission request is issued.
                            pd.show();



                        }else {



                            // from must be non-null here. It selects which caller receives the
                            // selection.
                            if (from.equalsIgnoreCase("snag_attach") || from.equalsIgnoreCase("Snag Edit page") || from.equalsIgnoreCase("Issue Edit page")) {


                                clearSearchCache();
                                EventBus.getDefault().post(new DocumentSnagEvent(selectList));
                                overridePendingTransition(R.anim.exit2, R.anim.enter2);
                                finish();

                            } else if (from.equalsIgnoreCase("issue_attach_task")) {


                                clearSearchCache();
                                EventBus.getDefault().post(new TaskIssueEvent(selectList3));
                                overridePendingTransition(R.anim.exit2, R.anim.enter2);

                                finish();

                            } else if (from.equalsIgnoreCase("Create time sheet document")) {

                                // More than one document is rejected with a toast and the screen
                                // stays open.
                                if(selectList.size()>1){
                                    commonService.showToast(getString(R.string.Str_Select_A_Single_Document),Search.this);
                                }else {


                                    clearSearchCache();
                                    // Sticky posts stay available to a subscriber registered after
                                    // this screen finishes. The snag and issue branches use plain
                                    // post, so their receiver must already be registered.
                                    EventBus.getDefault().postSticky(new DocumentSnagEvent(selectList));
                                    overridePendingTransition(R.anim.exit2, R.anim.enter2);

                                    finish();
                                }

                            } else if (from.equalsIgnoreCase("Create time sheet task")) {

                                // More than one task is rejected with a toast and the screen stays
                                // open.
                                if(selectList3.size()>1){
                                    commonService.showToast(getString(R.string.Str_Select_A_Single_Task),Search.this);
                                }else {


                                    clearSearchCache();
                                    EventBus.getDefault().postSticky(new TaskIssueEvent(selectList3));
                                    overridePendingTransition(R.anim.exit2, R.anim.enter2);

                                    finish();
                                }

                            } else if (from.equalsIgnoreCase("Attach document to Document")) {


                                clearSearchCache();
                                EventBus.getDefault().postSticky(new DocumentSnagEvent(selectList));
                                overridePendingTransition(R.anim.exit2, R.anim.enter2);

                                finish();

                            } else if (from.equalsIgnoreCase("CorrespondencePage")) {



                                String messgae="";
                                // Entries without a physical file (empty file type) are replaced
                                // by null rather than removed, so the indices after them don't
                                // shift during the loop. With [A, B] both lacking files, removing
                                // A at 0 would move B to index 0, and i=1 would then skip it.
                                for(int i=0;i<selectList.size();i++){
                                    if(selectList.get(i).getFileType().equalsIgnoreCase("")){
                                        messgae =messgae+"<br>"+  "<b><u>" +selectList.get(i).getDocNumber()+"</u></b>"+ "<br><br>" + getString(R.string.Str_Selected_Document_Does_Not_Have_A_Physical_File);
                                        selectList.remove(i);
                                        selectList.add(i, null);
                                    }

                                }
                                while (selectList.remove(null));



                                // When any document was dropped, the list is posted only after the
                                // user closes the dialog. The posted list may then be empty.
                                if(!messgae.equalsIgnoreCase("")){
                                    final CustomHtmlDialog dialog=new CustomHtmlDialog(Search.this,messgae);
                                    dialog.show();
                                    dialog.setCustomHtmlDialogListener(new CustomHtmlDialogListener() {
                                        @Override
                                        public void customHtmlDiloagClosed() {


                                            clearSearchCache();
                                            EventBus.getDefault().postSticky(new DocumentSnagEvent(selectList));
                                            overridePendingTransition(R.anim.exit2, R.anim.enter2);

                                            finish();
                                        }
                                    });
                                }else {

                                    clearSearchCache();
                                    EventBus.getDefault().postSticky(new DocumentSnagEvent(selectList));
                                    overridePendingTransition(R.anim.exit2, R.anim.enter2);

                                    finish();
                                }



                            } else {

                                // The preferences field is reloaded from "mypref" before use,
                                // replacing whatever instance it held.
                                sharedpreferences = MyApplication.getAppContext().getSharedPreferences("mypref", Context.MODE_PRIVATE);

                                String userName = sharedpreferences.getString("Login", null);
                                String token = sharedpreferences.getString("Token", null);


                                editor = sharedpreferences.edit();


                                Gson gson = new Gson();
                                // The three criteria lists are stored as JSON under their own
                                // names, so the search can be rebuilt from preferences.
                                String json1 = gson.toJson(searchCriteriaDetailsList);
                                editor.putString("searchCriteriaDetailsList", json1);

                                String json2 = gson.toJson(searchCustomCriteriaDetailsList);
                                editor.putString("searchCustomCriteriaDetailsList", json2);

                                String json3 = gson.toJson(searchCustomLovCriteriaDetailsList);
                                editor.putString("searchCustomLovCriteriaDetailsList", json3);



                                // The current text box value is used only when no earlier search
                                // string was recorded.
                                if (lastSearched.equalsIgnoreCase("")) lastSearched = txt_main_search.getText().toString();

                                // objectType 0 is stored under "Search String2", and any other
                                // value under "Search String".
                                if (objectType == 0) {
                                    editor.putString("Search String2", lastSearched);
                                } else
                                    editor.putString("Search String", lastSearched);

                                editor.putString("Search window enabled", "true");
                                editor.apply();



                                ObjectInfoRequest workflowDocumentRequest = new ObjectInfoRequest();


                                if (searchDocumentList != null && selectList.size() > 0) {
                                    List<SelectedObjects> selectedObjects = new ArrayList<>();

                                    for (int i = 0; i < selectList.size(); i++) {
                                        SelectedObjects selectedObjects1 = new SelectedObjects();
                                        selectedObjects1.setObjectId(selectList.get(i).getDocId());


                                        selectedObjects1.setRoutingId(selectList.get(i).getRoutingId());
                                        selectedObjects1.setRoutingSubId(selectList.get(i).getRoutingSubId());
                                        selectedObjects1.setRunId(selectList.get(i).getRunId());

                                        selectedObjects.add(selectedObjects1);


                                    }
                                    workflowDocumentRequest.setObjectIds(selectedObjects);
                                    workflowDocumentRequest.setObjectType(EnumeratorValues.ObjectType.DOCUMENT.getObjectType());
                                }
                                // If both search lists exist and both selections are non-empty,
                                // this block runs second and overwrites the object ids and sets
                                // the type to 1. Only one object type is ever sent.
                                if (searchTaskList != null && selectList3.size() > 0) {
                                    List<SelectedObjects> selectedObjects = new ArrayList<>();

                                    for (int i = 0; i < selectList3.size(); i++) {
                                        SelectedObjects selectedObjects1 = new SelectedObjects();
                                        selectedObjects1.setObjectId(selectList3.get(i).getTaskID());
                                        // Task routing values are copied only when present, while
                                        // the document block above copies them unconditionally.
                                        if(selectList3.get(i).getRoutingId()!=null)
                                            selectedObjects1.setRoutingId(selectList3.get(i).getRoutingId());
                                        if(selectList3.get(i).getRoutingSubId()!=null)
                                            selectedObjects1.setRoutingSubId(selectList3.get(i).getRoutingSubId());
                                        if(selectList3.get(i).getRunId()!=null)
                                            selectedObjects1.setRunId(selectList3.get(i).getRunId());
                                        selectedObjects.add(selectedObjects1);


                                    }
                                    workflowDocumentRequest.setObjectIds(selectedObjects);
                                    workflowDocumentRequest.setObjectType(EnumeratorValues.ObjectType.TASK.getObjectType());
                                }
                                workflowDocumentRequest.setLoginName(userName);
                                workflowDocumentRequest.setToken(token);



                                // Counters are reset on each send so counts from an earlier press
                                // don't carry over.
                                normalCount=0;
                                correspondenceCount=0;

                                for (int i = 0; i < selectList.size(); i++) {

                                    // Only a source value of 1 counts as correspondence. Every
                                    // other value counts as normal.
                                    if (selectList.get(i).getCorrSource() == 1) {

                                        correspondenceCount = correspondenceCount + 1;

                                    } else {
                                        normalCount = normalCount + 1;

                                    }
                                }



                                if (objectType == 0) {


                                    // The completed and active-workflow checks run only when
                                    // correspondence is included and the selection is not exactly
                                    // one item. A single selected item always goes straight to the
                                    // workflow.
                                    if (correspondenceCount > 0 && selectList.size()!=1) {


                                        boolean completedDocument=false;


                                        for(int i=0;i<selectList.size();i++){
                                            // Every selected document's status must parse as an
                                            // integer or this throws. One status of 3 blocks the
                                            // whole selection.
                                            if(Integer.parseInt(selectList.get(i).getDocStatus())==3){
                                                completedDocument=true;
                                            }
                                        }


                                        if(completedDocument){// operation failed document contains released /completed document

                                            final CommonDialog dialog = new CommonDialog(Search.this,getString(R.string.Str_Operation_Failed_The_Selected_Objects_Are_Already_Released_Completed));
                                            dialog.show();

                                            dialog.setCommonDilaogListener(new CommonDiloagListener() {
                                                @Override
                                                public void commonDialogClosed() {

                                                }
                                            });

                                        }else {
                                            // Counts selected documents with an empty current
                                            // stage. The workflow is refused only when all of them
                                            // have none; otherwise the full request is sent,
                                            // including the unstaged ones.
                                            Integer integer = 0;


                                            for(int i=0;i<selectList.size();i++){
                                                if(((selectList.get(i).getCurrentStage()).equalsIgnoreCase("")))
                                                    integer=integer+1;
                                            }




                                            if(integer==selectList.size()){
                                                final CommonDialog dialog = new CommonDialog(Search.this,getString(R.string.Str_No_Active_Workflow_Items));
                                                dialog.show();

                                                dialog.setCommonDilaogListener(new CommonDiloagListener() {
                                                    @Override
                                                    public void commonDialogClosed() {

                                                    }
                                                });

                                            }else {
                                                commonService.startWorkflow(Search.this, workflowDocumentRequest, objectType);


                                            }

                                        }




                                    } else {

                                        commonService.startWorkflow(Search.this, workflowDocumentRequest, objectType);


                                    }

                                } else {

                                    commonService.startWorkflow(Search.this, workflowDocumentRequest, objectType);

                                }



                            }


                        }

                    }

                    // Without a connection, send does nothing and shows no message.
                    break;

                case R.id.actionbar_download:


                    // Without a connection, download does nothing and shows no message.
                    if(commonService.checkConnection()){

                        // A selection mixing in correspondence is refused with a dialog, and
                        // nothing is downloaded.
                        if(!checkMixedDocument()) commonService.permissionDownloadOnly(Search.this, selectList);
                        else {

                            final CommonDialog dialog = new CommonDialog(Search.this, getString(R.string.Str_Selected_Items_Contains_Wrench_Correspondence));
                            dialog.show();



                            dialog.setCommonDilaogListener(new CommonDiloagListener() {
                                @Override
                                public void commonDialogClosed() {


                                }
                            });
                        }

                    }
                    break;

                case R.id.actionbar_offline:



                    offlineFolderList.clear();//to clear old offline list

                    offlineFolderList = db.getAllSmartFolderTaskLabels();// getting all offline task

                    // Sorting fixes the order in which matching task ids are added to
                    // taskListTemp.
                    Collections.sort(offlineFolderList);

                    taskListTemp.clear();

                    //creating new task list ,which contains only offlined task ,and selected from search screen

                    for (int i = 0; i < offlineFolderList.size(); i++) {
                        // Ids are compared as strings. A task appearing twice in the offline list
                        // is added twice.
                        for (int j = 0; j < selectList3.size(); j++) {
                            if ((offlineFolderList.get(i).getTaskID().toString()).equalsIgnoreCase(selectList3.get(j).getTaskID().toString())) {
                                taskListTemp.add(offlineFolderList.get(i).getTaskID());
                            }
                        }
                    }


            taskListWithOfflineData.clear();// to clear old list

            for(int j=0;j<taskListTemp.size();j++){// to find out which task have offline data ,if have create new list with only those task

                // One query is issued per matched task. Any returned row marks the task as having
                // offline progress data, and only the first row's id is kept.
                String query = "SELECT  * FROM update_bulk_progress_table where TaskID = '" + String.valueOf((taskListTemp.get(j))) + "' ";

                updateBulkProgressTableList = db.getAllUpdateBulkProgressLabels(query);

                if(updateBulkProgressTableList.size()>0){

                    taskListWithOfflineData.add(updateBulkProgressTableList.get(0).getTaskID());

                }


            }






            folderNameList.clear();

            for (int i = 0; i < offlineFolderList.size(); i++) {

                if((offlineFolderList.get(i).getFolderName() != null) && !((offlineFolderList.get(i).getFolderName()).equalsIgnoreCase(""))){
                    folderNameList.add(offlineFolderList.get(i).getFolderName());
                }



            }
            //removing duplicate value from folder name list

            Set<String> set = new HashSet<>(folderNameList);

            // The set removes duplicate folder names, but HashSet order is unspecified, so the
            // list order changes.
            folderNameList.clear();
            folderNameList.addAll(set);

            // A copy of the task selection is kept before the project-settings request.
            selectListBackUp.clear();
            selectListBackUp.addAll(selectList3);

            // Quantity and project-mismatch state is reset before the offline settings request.
            selectListQuantityOnlyTemp.clear();
            differentProjectIdQuantityOnly.clear();
            diffProjectId=false;

                        callProjectSettigsPresenter("offline");



                    break;

                case R.id.actionbar_bulk_qty:


                    // All working lists are cleared so each press starts from the current
                    // selection only.
                    selectListQuantityOnly.clear();
                    selectListQuantityCompletedTask.clear();
                    selectListQuantityOnlyTemp.clear();
                    differentProjectIdQuantityOnly.clear();

                    for(int i=0;i<selectList3.size();i++){
                        // Only tasks whose progress is captured as quantity take part in bulk
                        // update.
                        if( selectList3.get(i).getProgressCapturedAs()==   EnumeratorValues.ProgressMeasuredIn.Quantity.getProgressMeasuredIn()){

                            selectListQuantityOnlyTemp.add(selectList3.get(i));

                        }

                    }


                    for(int i=0;i<selectListQuantityOnlyTemp.size();i++){

                        // The first quantity task's project is the reference. With projects [7, 7,
                        // 9], two tasks are kept and one is set aside as a different project.
                        if(selectListQuantityOnlyTemp.get(i).getProjectID().equals(selectListQuantityOnlyTemp.get(0).getProjectID())){

                            selectListQuantityOnly.add(selectListQuantityOnlyTemp.get(i));
                        }else {

                            differentProjectIdQuantityOnly.add(selectListQuantityOnlyTemp.get(i));
                        }


                    }

                    if(differentProjectIdQuantityOnly.size()>0){

                        // Any mismatch empties the kept list, so nothing proceeds after the alert.
                        // diffProjectId then stops the "no quantity task" alert below from also
                        // appearing.
                        selectListQuantityOnly.clear();
                        diffProjectId=true;

                        final AlertDialog.Builder alertDialog = new AlertDialog.Builder(Search.this);
                        alertDialog.setTitle(getString(R.string.Str_alert));
                        alertDialog.setMessage(getString(R.string.Str_Please_Select_Tasks_From_A_Same_Project));

                        alertDialog.setCancelable(false);
                        alertDialog.setPositiveButton(getString(R.string.Str_OK), new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {


                                dialog.dismiss();

                                // After the alert the action bar is restored for the current
                                // selection. With nothing selected, actionMode must already exist,
                                // or finish() fails.
                                if (selectionCount > 0) {
                                    if (!actionModeStatus) {
                                        actionMode = startActionMode(callback);
                                        actionModeStatus = true;
                                    }
                                    actionMode.setTitle(selectionCount + " " + getResources().getString(R.string.Str_Actionbar_title));

                                } else {
                                    actionModeStatus = false;
                                    actionMode.finish();//end multi-select mode
                                }

                            }
                        });
                        alertDialog.show();

                    }else {

                        diffProjectId=false;

                    }




                    if(selectListQuantityOnly.size()>0){

                        // A smaller quantity list means the selection also holds non-quantity
                        // tasks. The user must confirm continuing with the quantity tasks only.
                        if(selectListQuantityOnly.size()<selectList3.size() ){


                            final AlertDialog.Builder alertDialog = new AlertDialog.Builder(Search.this);
                            alertDialog.setTitle(getString(R.string.Str_alert));
                            alertDialog.setMessage(getString(R.string.Str_non_quantity_task_validation));
                            alertDialog.setNegativeButton(getString(R.string.Str_no), new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();

                                }
                            });

                            alertDialog.setPositiveButton(getString(R.string.Str_yes), new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {



                                    // The search state is retained before the project-settings
                                    // request, even when there is no connection and no request is
                                    // made.
                                    retainSearchTask(existingAttachCustom);

                                    if (commonService.checkConnection()) {
                                        callProjectSettigsPresenter("online");

                                    }




                                }
                            });
                            alertDialog.show();



                        }else if(selectListQuantityOnly.size()==selectList3.size()){


                            retainSearchTask(existingAttachCustom);

                            if (commonService.checkConnection()) {
                                callProjectSettigsPresenter("online");

                            }



                        }


                    }else{
                        // selectListQuantityOnly is always empty in this branch, so only
                        // diffProjectId decides whether this alert shows.
                        if(selectListQuantityOnly.size()== 0 && !diffProjectId ){


                            final AlertDialog.Builder alertDialog = new AlertDialog.Builder(Search.this);
                            alertDialog.setTitle(getString(R.string.Str_alert));
                            alertDialog.setMessage(getString(R.string.Str_operation_fail_non_qty_task));
                            alertDialog.setPositiveButton(getString(R.string.Str_OK), new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();

                                }
                            });
                            alertDialog.show();



                        }




                    }


                    break;

            }

            // Returning false tells the framework that this callback did not handle the item.
            return false;
        }

        @Override
        public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
            // Returning false reports that the menu was not changed, so it is not refreshed.
            return false;
        }

        @Override
        public void onDestroyActionMode(ActionMode mode) {
            actionModeStatus = false;
            // Marks are cleared only when something was selected, which avoids rebinding every row
            // when nothing changed.
            if (selectionCount != 0) {
                searchAdapter.clearSelections();
            }
            selectionCount = 0;
            // The drawer can be swiped open again once selection mode ends.
            mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
            // The selection lists are emptied so the next action mode starts with no carried-over
            // items. All three lists must be non-null by this point.
            selectList.clear();
            selectList2.clear();
            selectList3.clear();
        }
    }

    // Binds search results: status 1 and 2 show document rows, status 3 shows task rows.
    public class SearchAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * These two lists shadow the activity fields of the same name. Code inside the adapter
         * reads the adapter's own copies, while the criteria lists, selection lists and
         * preferences are the activity's.
         */
        List<SearchDocument> searchDocumentList = new ArrayList<>();
        List<SearchTask> searchTaskList = new ArrayList<>();
        /**
         * Keyed by adapter position. SparseBooleanArray.get returns false for positions never
         * stored, so every row starts collapsed, unchecked and without a remembered color.
         */
        SparseBooleanArray expandState = new SparseBooleanArray();
        /**
         * True when the row is checked. It drives the tick icon and the highlight on every bind,
         * and it keeps the highlight when the row collapses.
         */
        SparseBooleanArray markState = new SparseBooleanArray();
        /**
         * Marks positions that have already been bound once. Both branches set it to true, so from
         * the second bind on the color comes from colorList.get(position) instead of a fresh draw.
         */
        SparseBooleanArray markColor = new SparseBooleanArray();
        /**
         * One random index per row, drawn the first time the row is bound and read back by
         * position.
         */
        ArrayList<Integer> colorList = new ArrayList<>();
        int status;
        Context context;


        /**
         * Each task is copied field by field into a fresh SearchTask, so later changes to the
         * caller's list or its items do not reach the adapter. This constructor leaves the
         * document list empty, so every row reports view type 3.
         */
        public SearchAdapter(List<SearchTask> searchTaskList) {
            for (int i = 0; i < searchTaskList.size(); i++) {
                SearchTask searchTask = new SearchTask();
                searchTask.setGenoKey(searchTaskList.get(i).getGenoKey());
                searchTask.setTaskId(searchTaskList.get(i).getTaskId());
                searchTask.setTaskRevisionNumber(searchTaskList.get(i).getTaskRevisionNumber());
                searchTask.setTaskStatus(searchTaskList.get(i).getTaskStatus());
                searchTask.setProjectId(searchTaskList.get(i).getProjectId());
                searchTask.setOrderID(searchTaskList.get(i).getOrderID());

                // getPercentage() must not be null here. An empty value is stored as "0"; for
                // example, "" becomes "0", while "45" is kept as it is.
                if (searchTaskList.get(i).getPercentage().equalsIgnoreCase("")) {
                    searchTask.setPercentage("0");
                } else {
                    searchTask.setPercentage(searchTaskList.get(i).getPercentage());
                }
                searchTask.setReservedDocumentNumber(searchTaskList.get(i).getReservedDocumentNumber());
                searchTask.setTaskName(searchTaskList.get(i).getTaskName());
                searchTask.setInternalRevisionNumber(searchTaskList.get(i).getInternalRevisionNumber());
                searchTask.setDocumentGenoKey(searchTaskList.get(i).getDocumentGenoKey());
                searchTask.setProgressValue(searchTaskList.get(i).getProgressValue());
                searchTask.setRuleSetId(searchTaskList.get(i).getRuleSetId());
                searchTask.setForecastQuantity(searchTaskList.get(i).getForecastQuantity());
                searchTask.setCumulatedQuantitiy(searchTaskList.get(i).getCumulatedQuantitiy());
                searchTask.setBudgetedQuantity(searchTaskList.get(i).getBudgetedQuantity());
                searchTask.setRemainingQuantity(searchTaskList.get(i).getRemainingQuantity());
                searchTask.setPrecision(searchTaskList.get(i).getPrecision());
                searchTask.setUom(searchTaskList.get(i).getUom());
                searchTask.setSheetNumber(searchTaskList.get(i).getSheetNumber());
                searchTask.setDocumentGenealogyString(searchTaskList.get(i).getDocumentGenealogyString());
                searchTask.setWBS_LEVEL_CODE(searchTaskList.get(i).getWBS_LEVEL_CODE());
                searchTask.setWBS_LEVEL_DESC(searchTaskList.get(i).getWBS_LEVEL_DESC());
                searchTask.setEarlyPercentage(searchTaskList.get(i).getEarlyPercentage());
                searchTask.setLatePercentage(searchTaskList.get(i).getLatePercentage());

                this.searchTaskList.add(searchTask);
            }
            Log.d("val", "" + this.searchTaskList);
        }

        /**
         * Documents are copied into fresh SearchDocument objects in the same way. The task list
         * stays empty, so rows get type 1 or 2.
         */
        public SearchAdapter(List<SearchDocument> searchDocumentList, Context context) {
            for (int i = 0; i < searchDocumentList.size(); i++) {
                SearchDocument searchDocument = new SearchDocument();
                searchDocument.setVersionNumber(searchDocumentList.get(i).getVersionNumber());
                searchDocument.setGenoKey(searchDocumentList.get(i).getGenoKey());
                searchDocument.setDocumentId(searchDocumentList.get(i).getDocumentId());
                searchDocument.setExternallRevisionNumber(searchDocumentList.get(i).getExternallRevisionNumber());
                searchDocument.setRevisionNumber(searchDocumentList.get(i).getRevisionNumber());
                searchDocument.setProjectId(searchDocumentList.get(i).getProjectId());
                searchDocument.setCreatedOn(searchDocumentList.get(i).getCreatedOn());
                searchDocument.setDocumentDescription(searchDocumentList.get(i).getDocumentDescription());
                searchDocument.setDocumentNumber(searchDocumentList.get(i).getDocumentNumber());
                searchDocument.setInternalRevisionNumber(searchDocumentList.get(i).getInternalRevisionNumber());
                searchDocument.setDocumentStatus(searchDocumentList.get(i).getDocumentStatus());
                searchDocument.setCorrespondenceSource(searchDocumentList.get(i).getCorrespondenceSource());
                searchDocument.setOrderId(searchDocumentList.get(i).getOrderId());
                searchDocument.setMailFrom(searchDocumentList.get(i).getMailFrom());
                searchDocument.setMailSubject(searchDocumentList.get(i).getMailSubject());
                searchDocument.setFileType(searchDocumentList.get(i).getFileType());
                searchDocument.setCurrentStage(searchDocumentList.get(i).getCurrentStage());
                this.searchDocumentList.add(searchDocument);
            }


        }

        @Override
        public int getItemViewType(int position) {
            // Documents take precedence over tasks. A document row with a null or empty
            // description gets type 1, the header-only layout; any other document row gets type 2.
            // Type 3 is returned only when the document list is empty and tasks exist. Type 0
            // comes back only when both lists are empty.
            if (searchDocumentList.size() != 0) {
                if (searchDocumentList.get(position).getDocumentDescription() == null) {
                    // status keeps the type from the most recent call, so it describes the last
                    // row asked about, not the whole list. It is left unchanged when 0 is
                    // returned.
                    status = 1;
                    return 1;
                } else if (searchDocumentList.get(position).getDocumentDescription().equals("")) {
                    status = 1;
                    return 1;
                } else {
                    status = 2;
                    return 2;
                }

            } else if (searchTaskList.size() != 0) {
                status = 3;
                return 3;
            } else {
                return 0;
            }
        }

        /**
         * Only the mark state is reset; expand and colour state are kept. notifyDataSetChanged
         * rebinds every row so the marks disappear from the screen.
         */
        public void clearSelections() {
            markState.clear();
            notifyDataSetChanged();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(
                ViewGroup parent, int viewType) {
            if (viewType == 1) {
                // attachToRoot is false because RecyclerView attaches the view itself. Passing
                // parent still applies its layout params.
                View view = LayoutInflater.from(Search.this).inflate(R.layout.documet_list_item_one_header,
                        parent, false);
                return new MyViewHolder2(view);
            } else if (viewType == 2) {
                View view = LayoutInflater.from(Search.this).inflate(R.layout.document_list_item,
                        parent, false);
                return new MyViewHolder(view);
            } else if (viewType == 3) {
                View view = LayoutInflater.from(Search.this).inflate(R.layout.task_list_item_one_header,
                        parent, false);
                return new MyViewHolder3(view);
            }
            return null;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (status == 1) {
                // For status 1 the holder must have been created as MyViewHolder2, or this cast
                // throws ClassCastException.
                final MyViewHolder2 viewHolder = (MyViewHolder2) holder;
                // Holders are never recycled, so each position keeps its own views. A view hidden
                // here, such as download for correspondence rows, never needs to be shown again
                // for another row.
                viewHolder.setIsRecyclable(false);
                viewHolder.document_list_name.setText(searchDocumentList.get(position).getDocumentNumber());

                viewHolder.expandableLayout.setInRecyclerView(true);
                // Restores the expanded state from expandState. Unset positions read false and
                // stay collapsed.
                viewHolder.expandableLayout.setExpanded(expandState.get(position));

                // Expanded rows are highlighted and others are reset to white. A checked row is
                // highlighted again further down regardless of expansion.
                if (expandState.get(position)) {
                    viewHolder.document_list_linear_layout.setBackgroundColor(getResources().getColor(R.color.background_selection_list));

                } else {
                    viewHolder.document_list_linear_layout.setBackgroundColor(Color.WHITE);

                }
                // In these three entry modes the row's action buttons are hidden and the row click
                // is disabled. In every other mode both are restored.
                if(from.equalsIgnoreCase("Create time sheet document") || from.equalsIgnoreCase("Create time sheet task") || from.equalsIgnoreCase("Attach document to Document")){
                    viewHolder.ln_doc_buttons.setVisibility(View.GONE);
                    viewHolder.document_list_linear_layout.setEnabled(false);
                }
                else{
                    viewHolder.ln_doc_buttons.setVisibility(View.VISIBLE);
                    viewHolder.document_list_linear_layout.setEnabled(true);
                }

                // Keeps expandState in step with the user's toggles so a rebind restores the same
                // state. On close, a checked row keeps its highlight instead of turning white.
                viewHolder.expandableLayout.setListener(new ExpandableLayoutListenerAdapter() {
                    @Override
                    public void onPreOpen() {
                        viewHolder.document_list_linear_layout.setBackgroundColor(getResources().getColor(R.color.background_selection_list));
                        changeRotate(viewHolder.btn_document_list_expand, 0f, 180f).start();
                        expandState.put(position, true);
                    }

                    @Override
                    public void onPreClose() {
                        if(markState.get(position)==true){
                            viewHolder.document_list_linear_layout.setBackgroundColor(getResources().getColor(R.color.background_selection_list));
                            changeRotate(viewHolder.btn_document_list_expand, 180f, 0f).start();
                            expandState.put(position, false);
                        }else {
                            viewHolder.document_list_linear_layout.setBackgroundColor(Color.WHITE);
                            changeRotate(viewHolder.btn_document_list_expand, 180f, 0f).start();
                            expandState.put(position, false);
                        }
                    }
                });
                // Arrow rotation must match the end angle of the open and close animations: 180
                // when expanded, 0 when collapsed.
                viewHolder.btn_document_list_expand.setRotation(expandState.get(position) ? 180f : 0f);
                viewHolder.btn_document_list_expand.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        viewHolder.expandableLayout.toggle();
                    }
                });
                viewHolder.doc_list_docno.setText(searchDocumentList.get(position).getDocumentNumber());
                viewHolder.doc_list_desc.setText(searchDocumentList.get(position).getDocumentDescription());
                viewHolder.doc_list_internal.setText(searchDocumentList.get(position).getExternallRevisionNumber());
                viewHolder.doc_list_project.setText(searchDocumentList.get(position).getProjectId());
                String dateCreatedon=commonService.DateParsor(searchDocumentList.get(position).getCreatedOn());
                viewHolder.doc_list_createdon.setText(dateCreatedon);
                // The first character of the document number becomes the avatar letter. An empty
                // document number throws StringIndexOutOfBoundsException here.
                viewHolder.letter=searchDocumentList.get(position).getDocumentNumber().substring(0,1);
                final Random rand = new Random();
                // nextInt(11) returns 0 to 10 inclusive. colorList holds one entry per row, drawn
                // the first time the row is bound.
                while (colorList.size() <= position) {
                    colorList.add(rand.nextInt(11));
                }
                int i = colorList.get(position);
                // A correspondence source of 1 hides download, attach and the revision line. Null
                // or empty skips the check, and any other non-numeric text throws
                // NumberFormatException.
                if(searchDocumentList.get(position).getCorrespondenceSource()!=null)
                {
                    if(!searchDocumentList.get(position).getCorrespondenceSource().equalsIgnoreCase("")){
                        if(Integer.parseInt(searchDocumentList.get(position).getCorrespondenceSource())==1) {
                            viewHolder.list_item_img_download.setVisibility(View.GONE);
                            viewHolder.list_item_img_attach.setVisibility(View.GONE);
                            viewHolder.ln_revision_number.setVisibility(View.GONE);
                        }
                    }
                }
                // A checked row shows the tick in its stored color and sets letter to the tick
                // string. The circle tap handler reads markState to tell checked from unchecked.
                if(markState.get(position)==true){
                    TextDrawable drawable1 = TextDrawable.builder()
                            .beginConfig()
                            .bold()
                            .toUpperCase()
                            .endConfig()
                            .buildRound(getResources().getString(R.string.ic_tick), Color.parseColor(colors.get(colorList.get(position))));
                    viewHolder.letter=getResources().getString(R.string.ic_tick);
                    viewHolder.circleImageView.setImageDrawable(drawable1);
                    viewHolder.document_list_linear_layout.setBackgroundColor(getResources().getColor(R.color.background_selection_list));
                }
                else {
                    // After the first bind, reuse the color stored for this position. On the first
                    // bind, use i, which is the entry stored for this position.
                    if(markColor.get(position)==true){
                        TextDrawable drawable2 = TextDrawable.builder()
                                .beginConfig()
                                .toUpperCase()
                                .bold()
                                .endConfig()
                                .buildRound(viewHolder.letter, Color.parseColor(colors.get(colorList.get(position))));
                        viewHolder.circleImageView.setImageDrawable(drawable2);
                        markColor.put(position, true);
                    }else {
                        TextDrawable drawable2 = TextDrawable.builder()
                                .beginConfig()
                                .toUpperCase()
                                .bold()
                                .endConfig()
                                .buildRound(viewHolder.letter, Color.parseColor(colors.get(i)));
                        viewHolder.circleImageView.setImageDrawable(drawable2);
                        markColor.put(position, true);
                    }
                }
                // Opens details only when no document is checked. While a selection exists, row
                // taps do nothing.
                viewHolder.document_list_linear_layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (selectList.size() == 0) {
                            moveToDocumentDetails(position);
                        }
                    }
                });
                viewHolder.list_item_img_send.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        workflowModule(position);
                    }
                });
                viewHolder.list_item_img_attach.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Document id and internal revision must be numeric here. A blank internal
                        // revision throws NumberFormatException on this path, whereas the download
                        // path skips it.
                        main_no = Integer.parseInt(searchDocumentList.get(position).getDocumentId());
                        main_rev_no = Integer.parseInt(searchDocumentList.get(position).getInternalRevisionNumber());
                        doc_no = searchDocumentList.get(position).getDocumentNumber();
                        if(searchDocumentList.get(position).getGenoKey()!=null)
                        {
                            if(!searchDocumentList.get(position).getGenoKey().trim().equalsIgnoreCase("")) {
                                genoKey=Integer.parseInt(searchDocumentList.get(position).getGenoKey());
                            }
                        }
                        // This object type pair is set before permissionStart so later steps see
                        // it. The task comment-attach path uses sub type 12 instead.
                        obj_type = 10;
                        obj_sub_type = 18;
                        // apply() writes asynchronously, but later reads of the same
                        // SharedPreferences see the values at once. "attached_comment_task_search"
                        // is "false" here because this is a document attach, not a task comment
                        // attach.
                        editor = sharedpreferences.edit();
                        editor.putInt("Document_Details_Doc_ID", Integer.parseInt(searchDocumentList.get(position).getDocumentId()));
                        editor.putInt("Document_Details_Internal_Revision_Number", Integer.parseInt(searchDocumentList.get(position).getInternalRevisionNumber()));
                        editor.putString("Document_Details_Document_NO", searchDocumentList.get(position).getDocumentNumber());
                        editor.putInt("Document_geno_key", genoKey);
                        editor.putString("attached_comment_task_search", "false");
                        editor.apply();
                        permissionStart("Document Attach Search");
                    }
                });
                viewHolder.list_item_img_download.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The download runs only when connected. Offline, the tap has no effect.
                        if(commonService.checkConnection()) {
                            selectList2.clear();
                            SmartFolderDocDetails select = new SmartFolderDocDetails();
                            select.setDocId(Integer.parseInt(searchDocumentList.get(position).getDocumentId()));
                            select.setDocNumber(searchDocumentList.get(position).getDocumentNumber());
                            select.setMainDocumentDescription(searchDocumentList.get(position).getDocumentDescription());
                            select.setProjectNumber(searchDocumentList.get(position).getProjectId());
                            select.setCreatedOn(searchDocumentList.get(position).getCreatedOn());
                            // getInternalRevisionNumber must not be null here. Blank leaves the
                            // internal revision unset on the download item.
                            if(!searchDocumentList.get(position).getInternalRevisionNumber().equalsIgnoreCase(""))
                            {
                                select.setDocumentInternalRevisionNumber(Integer.parseInt(searchDocumentList.get(position).getInternalRevisionNumber()));
                            }

                            select.setDocumentVersionNumber(searchDocumentList.get(position).getVersionNumber());
                            selectList2.add(select);
                            // Always passes a one-element list holding just this row.
                            commonService.permissionDownloadOnly(Search.this, selectList2);
                        }
                    }
                });

                viewHolder.list_item_img_right.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                           moveToDocumentDetails(position);
                    }
                });
                // fromWhichChecklist records which kind of object the checklist request is for,
                // set before the request goes out. The progress dialog is shown after the call and
                // is left for the response path to close.
                viewHolder.list_item_checklist.setOnClickListener(v -> {
                    if (commonService.checkConnection()) {
                        fromWhichChecklist = "document";
                        new CheckListPresenter(Search.this)
                                .getTriggeredCheckLists(Integer.parseInt(searchDocumentList.get(position).getDocumentId()), null, EnumeratorValues.ObjectType.DOCUMENT.getObjectType(), null, null);
                        pd.show();
                    }
                });
                // The more button is hidden for document rows. The listener below stays attached
                // and only ever offers the checklist entry.
                viewHolder.list_item_img_more.setVisibility(View.GONE);
                viewHolder.list_item_img_more.setOnClickListener(view -> {
                    // inflate bottom sheet view
                    LayoutInflater inflater = LayoutInflater.from(Search.this);
                    @SuppressLint("InflateParams") final View sheetView = inflater.inflate(R.layout.fragment_document_list_dialog,
                            (ViewGroup) getWindow().getDecorView().getRootView(), false);

                    // set it to bottom sheet dialog
                    final BottomSheetDialog mBottomSheetDialog = new BottomSheetDialog(Search.this);
                    mBottomSheetDialog.setContentView(sheetView);

                    // make it know it's size
                    final BottomSheetBehavior mBehavior = BottomSheetBehavior.from((View) sheetView.getParent());
                    // getHeight() is zero before layout, so the peek height is read in the show
                    // callback. Making it equal to the sheet's height shows the whole sheet
                    // without dragging.
                    mBottomSheetDialog.setOnShowListener(dialog -> mBehavior.setPeekHeight(sheetView.getHeight()));

                    // show it
                    mBottomSheetDialog.show();
                    LinearLayout fragment_document_reassign = sheetView.findViewById(R.id.fragment_document_reassign);
                    LinearLayout fragment_document_forward = sheetView.findViewById(R.id.fragment_document_forward);
                    LinearLayout fragment_document_checkList = sheetView.findViewById(R.id.fragment_document_checkList);

                    // Forward and reassign are always hidden here, leaving only the checklist
                    // entry.
                    fragment_document_forward.setVisibility(View.GONE);
                    fragment_document_reassign.setVisibility(View.GONE);

                    fragment_document_checkList.setOnClickListener(view1 -> {
                        if (commonService.checkConnection()) {
                            fromWhichChecklist = "document";
                            new CheckListPresenter(Search.this)
                                    .getTriggeredCheckLists(Integer.parseInt(searchDocumentList.get(position).getDocumentId()), null, EnumeratorValues.ObjectType.DOCUMENT.getObjectType(), null, null);
                            pd.show();
                            mBottomSheetDialog.dismiss();
                        }

                    });

                });
                viewHolder.circleImageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The checked state is read from markState.
                        if(markState.get(position))
                        {
                            // Restores the first character of the document number as the avatar
                            // letter.
                            String cropped=searchDocumentList.get(position).getDocumentNumber().substring(0,1);
                            viewHolder.letter=cropped;
                            markState.put(position, false);
                            List_icon_rotate(viewHolder.circleImageView, 360f, 0f,viewHolder.document_list_linear_layout,0,cropped,position);
                            selectionCount-=1;
                            // Matching entries are replaced with null instead of removed, so
                            // indices do not shift mid-loop. The nulls are then dropped in one
                            // pass, removing every entry with this document id, not just the
                            // first.
                            for(int i=0;i<selectList.size();i++){
                                if(selectList.get(i).getDocId()==Integer.parseInt(searchDocumentList.get(position).getDocumentId())){
                                    selectList.remove(i);
                                    selectList.add(i,null);
                                }
                            }
                            while (selectList.remove(null));
                        }
                        else
                        {
                            // Checking a row stores a snapshot of the result in selectList for the
                            // action mode. Later changes to the result list do not update it.
                            List_icon_rotate(viewHolder.circleImageView, 0f, 360f,viewHolder.document_list_linear_layout,1,getResources().getString(R.string.ic_tick),position);
                            markState.put(position, true);
                            viewHolder.letter=getResources().getString(R.string.ic_tick);
                            selectionCount+=1;
                            SmartFolderDocDetails select = new SmartFolderDocDetails();
                            select.setDocId(Integer.parseInt(searchDocumentList.get(position).getDocumentId()));
                            select.setDocNumber(searchDocumentList.get(position).getDocumentNumber());
                            select.setMainDocumentDescription(searchDocumentList.get(position).getDocumentDescription());
                            select.setProjectNumber(searchDocumentList.get(position).getProjectId());
                            select.setCreatedOn(searchDocumentList.get(position).getCreatedOn());
                            if(!searchDocumentList.get(position).getInternalRevisionNumber().equalsIgnoreCase(""))
                            {
                                select.setDocumentInternalRevisionNumber(Integer.parseInt(searchDocumentList.get(position).getInternalRevisionNumber()));
                            }
                            select.setDocumentVersionNumber(searchDocumentList.get(position).getVersionNumber());
                            select.setRevisionNumber(searchDocumentList.get(position).getExternallRevisionNumber());
                            select.setDocStatus(searchDocumentList.get(position).getDocumentStatus());
                            select.setCurrentStage(searchDocumentList.get(position).getCurrentStage());
                            // A null or blank correspondence source is stored as 0.
                            if(searchDocumentList.get(position).getCorrespondenceSource()!=null) {
                                if(!searchDocumentList.get(position).getCorrespondenceSource().equalsIgnoreCase(""))
                                    select.setCorrSource(Integer.parseInt(searchDocumentList.get(position).getCorrespondenceSource()));
                                else
                                    select.setCorrSource(0);
                            }
                            else
                                select.setCorrSource(0);

                            // The geno key is parsed with no blank check on this path. Null or
                            // blank throws NumberFormatException and the row is not added.
                            select.setMailDocGenoKey(Integer.parseInt(searchDocumentList.get(position).getGenoKey()));
                            select.setFileType(searchDocumentList.get(position).getFileType());
                            selectList.add(select);
                        }
                        // The first check starts the action mode, and the title shows the count
                        // followed by the label, for example "3 " plus Str_Actionbar_title.
                        if(selectionCount>0){
                            if(actionModeStatus==false) {
                                actionMode=startActionMode(callback);
                                actionModeStatus=true;
                            }
                            actionMode.setTitle(selectionCount+" "+getResources().getString(R.string.Str_Actionbar_title));
                        }
                        else {
                            actionModeStatus=false;
                            // Reaching zero ends the action mode. The count only gets here after
                            // an uncheck, so actionMode was started earlier in the same session.
                            actionMode.finish();
                        }
                    }
                });
            }
            // Status 2 follows the same rules as status 1 using MyViewHolder. It also fills a
            // separate description view, and checks correspondence source before the entry-mode
            // check.
            if (status == 2) {
                // For status 2 the holder must have been created as MyViewHolder, or this cast
                // throws ClassCastException.
                final MyViewHolder viewHolder = (MyViewHolder) holder;
                viewHolder.setIsRecyclable(false);
                viewHolder.document_list_name.setText(searchDocumentList.get(position).getDocumentNumber());
                // The description must not be null. An empty description leaves the view with its
                // inflated text.
                if (!searchDocumentList.get(position).getDocumentDescription().equals("")) {
                    viewHolder.document_list_description.setText(searchDocumentList.get(position).getDocumentDescription());
                }
                viewHolder.expandableLayout.setInRecyclerView(true);
                viewHolder.expandableLayout.setExpanded(expandState.get(position));
                Log.d("Error", ""+markState.get(position));

                // A correspondence source of 1 hides download, attach and the revision line. Null
                // or empty skips the check.
                if (searchDocumentList.get(position).getCorrespondenceSource() != null) {
                    if (!searchDocumentList.get(position).getCorrespondenceSource().equalsIgnoreCase("")) {
                        if (Integer.parseInt(searchDocumentList.get(position).getCorrespondenceSource()) == 1) {
                            viewHolder.list_item_img_download.setVisibility(View.GONE);
                            viewHolder.list_item_img_attach.setVisibility(View.GONE);
                            viewHolder.ln_revision_number.setVisibility(View.GONE);
                        }
                    }
                }

                // In these three entry modes the action buttons are hidden and the row click is
                // disabled.
                if(from.equalsIgnoreCase("Create time sheet document") || from.equalsIgnoreCase("Create time sheet task") || from.equalsIgnoreCase("Attach document to Document")){
                    viewHolder.ln_doc_buttons.setVisibility(View.GONE);
                    viewHolder.document_list_linear_layout.setEnabled(false);
                }
                else{
                    viewHolder.ln_doc_buttons.setVisibility(View.VISIBLE);
                    viewHolder.document_list_linear_layout.setEnabled(true);
                }
                if (expandState.get(position)) {
                    viewHolder.document_list_linear_layout.setBackgroundColor(getResources().getColor(R.color.background_selection_list));

                } else {
                    viewHolder.document_list_linear_layout.setBackgroundColor(Color.WHITE);

                }
                // Keeps expandState current on toggle. A checked row keeps its highlight when it
                // collapses.
                viewHolder.expandableLayout.setListener(new ExpandableLayoutListenerAdapter() {
                    @Override
                    public void onPreOpen() {
                        viewHolder.document_list_linear_layout.setBackgroundColor(getResources().getColor(R.color.background_selection_list));
                        changeRotate(viewHolder.btn_document_list_expand, 0f, 180f).start();
                        expandState.put(position, true);
                    }

                    @Override
                    public void onPreClose() {
                        if (markState.get(position)) {
                            viewHolder.document_list_linear_layout.setBackgroundColor(getResources().getColor(R.color.background_selection_list));
                            changeRotate(viewHolder.btn_document_list_expand, 180f, 0f).start();
                            expandState.put(position, false);
                        } else {
                            viewHolder.document_list_linear_layout.setBackgroundColor(Color.WHITE);

                            changeRotate(viewHolder.btn_document_list_expand, 180f, 0f).start();
                            expandState.put(position, false);
                        }
                    }
                });
                viewHolder.btn_document_list_expand.setRotation(expandState.get(position) ? 180f : 0f);
                viewHolder.btn_document_list_expand.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        viewHolder.expandableLayout.toggle();
                    }
                });
                viewHolder.doc_list_docno.setText(searchDocumentList.get(position).getDocumentNumber());
                viewHolder.doc_list_desc.setText(searchDocumentList.get(position).getDocumentDescription());
                viewHolder.doc_list_internal.setText(searchDocumentList.get(position).getExternallRevisionNumber());
                viewHolder.doc_list_project.setText(searchDocumentList.get(position).getProjectId());
                String dateCreatedon = commonService.DateParsor(searchDocumentList.get(position).getCreatedOn());
                viewHolder.doc_list_createdon.setText(dateCreatedon);
                final Random rand = new Random();
                // The same 0 to 10 draw as for status 1, one entry per row.
                while (colorList.size() <= position) {
                    colorList.add(rand.nextInt(11));
                }
                int i = colorList.get(position);
                // An empty document number throws StringIndexOutOfBoundsException here.
                viewHolder.letter = searchDocumentList.get(position).getDocumentNumber().substring(0, 1);
                if (markState.get(position)) {
                    TextDrawable drawable1 = TextDrawable.builder()
                            .beginConfig()
                            .bold()
                            .toUpperCase()
                            .endConfig()
                            .buildRound(getResources().getString(R.string.ic_tick), Color.parseColor(colors.get(colorList.get(position))));
                    viewHolder.circleImageView.setImageDrawable(drawable1);
                    viewHolder.letter = getResources().getString(R.string.ic_tick);
                    viewHolder.document_list_linear_layout.setBackgroundColor(getResources().getColor(R.color.background_selection_list));
                }
                else {
                    if(markColor.get(position)==true){
                        TextDrawable drawable2 = TextDrawable.builder()
                                .beginConfig()
                                .bold()
                                .toUpperCase()
                                .endConfig()
                                .buildRound(viewHolder.letter, Color.parseColor(colors.get(colorList.get(position))));
                        viewHolder.circleImageView.setImageDrawable(drawable2);
                        markColor.put(position, true);
                    }else {
                        TextDrawable drawable2 = TextDrawable.builder()
                                .beginConfig()
                                .bold()
                                .toUpperCase()
                                .endConfig()
                                .buildRound(viewHolder.letter, Color.parseColor(colors.get(i)));
                        viewHolder.circleImageView.setImageDrawable(drawable2);
                        markColor.put(position, true);
                    }
                }
                // Opens details only while no document is checked.
                viewHolder.document_list_linear_layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (selectList.size() == 0) {
                            moveToDocumentDetails(position);
                        }
                    }
                });
                viewHolder.list_item_img_send.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        workflowModule(position);
                    }
                });
                viewHolder.list_item_img_attach.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Document id and internal revision must be numeric. Blank values throw
                        // here.
                        main_no = Integer.parseInt(searchDocumentList.get(position).getDocumentId());
                        main_rev_no = Integer.parseInt(searchDocumentList.get(position).getInternalRevisionNumber());
                        doc_no = searchDocumentList.get(position).getDocumentNumber();
                        if(searchDocumentList.get(position).getGenoKey()!=null)
                        {
                            if(!searchDocumentList.get(position).getGenoKey().trim().equalsIgnoreCase("")) {
                                genoKey=Integer.parseInt(searchDocumentList.get(position).getGenoKey());
                            }
                        }
                        obj_type = 10;
                        obj_sub_type = 18;
                        editor = sharedpreferences.edit();
                        editor.putInt("Document_Details_Doc_ID", Integer.parseInt(searchDocumentList.get(position).getDocumentId()));
                        editor.putInt("Document_Details_Internal_Revision_Number", Integer.parseInt(searchDocumentList.get(position).getInternalRevisionNumber()));
                        editor.putString("Document_Details_Document_NO", searchDocumentList.get(position).getDocumentNumber());
                        editor.putInt("Document_geno_key", genoKey);
                        editor.putString("attached_comment_task_search", "false");
                        editor.apply();
                        permissionStart("Document Attach Search");
                    }
                });
                // Downloads just this row, and only when connected.
                viewHolder.list_item_img_download.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if(commonService.checkConnection()) {
                            selectList2.clear();
                            SmartFolderDocDetails select = new SmartFolderDocDetails();
                            select.setDocId(Integer.parseInt(searchDocumentList.get(position).getDocumentId()));
                            select.setDocNumber(searchDocumentList.get(position).getDocumentNumber());
                            select.setMainDocumentDescription(searchDocumentList.get(position).getDocumentDescription());
                            select.setProjectNumber(searchDocumentList.get(position).getProjectId());
                            select.setCreatedOn(searchDocumentList.get(position).getCreatedOn());
                            if(!searchDocumentList.get(position).getInternalRevisionNumber().equalsIgnoreCase(""))
                            {
                                select.setDocumentInternalRevisionNumber(Integer.parseInt(searchDocumentList.get(position).getInternalRevisionNumber()));
                            }

                            select.setDocumentVersionNumber(searchDocumentList.get(position).getVersionNumber());
                            selectList2.add(select);
                            commonService.permissionDownloadOnly(Search.this, selectList2);
                        }
                    }
                });

                viewHolder.list_item_img_right.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                            moveToDocumentDetails(position);

                    }
                });
                viewHolder.list_item_checklist.setOnClickListener(v -> {
                    if (commonService.checkConnection()) {
                        fromWhichChecklist = "document";
                        new CheckListPresenter(Search.this)
                                .getTriggeredCheckLists(Integer.parseInt(searchDocumentList.get(position).getDocumentId()), null, EnumeratorValues.ObjectType.DOCUMENT.getObjectType(), null, null);
                        pd.show();
                    }
                });
                viewHolder.list_item_img_more.setVisibility(View.GONE);
                viewHolder.list_item_img_more.setOnClickListener(view -> {
                    // inflate bottom sheet view
                    LayoutInflater inflater = LayoutInflater.from(Search.this);
                    @SuppressLint("InflateParams") final View sheetView = inflater.inflate(R.layout.fragment_document_list_dialog,
                            (ViewGroup) getWindow().getDecorView().getRootView(), false);

                    // set it to bottom sheet dialog
                    final BottomSheetDialog mBottomSheetDialog = new BottomSheetDialog(Search.this);
                    mBottomSheetDialog.setContentView(sheetView);

                    // make it know it's size
                    final BottomSheetBehavior mBehavior = BottomSheetBehavior.from((View) sheetView.getParent());
                    mBottomSheetDialog.setOnShowListener(dialog -> mBehavior.setPeekHeight(sheetView.getHeight()));

                    // show it
                    mBottomSheetDialog.show();
                    LinearLayout fragment_document_reassign = sheetView.findViewById(R.id.fragment_document_reassign);
                    LinearLayout fragment_document_forward = sheetView.findViewById(R.id.fragment_document_forward);
                    LinearLayout fragment_document_checkList = sheetView.findViewById(R.id.fragment_document_checkList);

                    fragment_document_forward.setVisibility(View.GONE);
                    fragment_document_reassign.setVisibility(View.GONE);

                    fragment_document_checkList.setOnClickListener(view1 -> {
                        if (commonService.checkConnection()) {
                            fromWhichChecklist = "document";
                            new CheckListPresenter(Search.this)
                                    .getTriggeredCheckLists(Integer.parseInt(searchDocumentList.get(position).getDocumentId()), null, EnumeratorValues.ObjectType.DOCUMENT.getObjectType(), null, null);
                            pd.show();
                            mBottomSheetDialog.dismiss();
                        }

                    });

                });
                // Checked state is read from markState, as in the status 1 branch.
                viewHolder.circleImageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (markState.get(position)) {
                            String cropped = searchDocumentList.get(position).getDocumentNumber().substring(0, 1);
                            viewHolder.letter = cropped;
                            markState.put(position, false);
                            List_icon_rotate(viewHolder.circleImageView, 360f, 0f, viewHolder.document_list_linear_layout, 0, cropped, position);
                            selectionCount -= 1;

                            // Every entry with this document id is nulled in place and then
                            // removed, so no index is skipped during the loop.
                            for (int i = 0; i < selectList.size(); i++) {
                                if (selectList.get(i).getDocId() == Integer.parseInt(searchDocumentList.get(position).getDocumentId())) {
                                    selectList.remove(i);
                                    selectList.add(i, null);
                                }
                            }
                            while (selectList.remove(null)) ;
                        } else {
                            List_icon_rotate(viewHolder.circleImageView, 0f, 360f, viewHolder.document_list_linear_layout, 1, getResources().getString(R.string.ic_tick), position);
                            viewHolder.letter = getResources().getString(R.string.ic_tick);
                            markState.put(position, true);
                            selectionCount += 1;
                            SmartFolderDocDetails select = new SmartFolderDocDetails();
                            select.setDocId(Integer.parseInt(searchDocumentList.get(position).getDocumentId()));
                            select.setDocNumber(searchDocumentList.get(position).getDocumentNumber());
                            select.setMainDocumentDescription(searchDocumentList.get(position).getDocumentDescription());
                            select.setProjectNumber(searchDocumentList.get(position).getProjectId());
                            select.setCreatedOn(searchDocumentList.get(position).getCreatedOn());
                            if (!searchDocumentList.get(position).getInternalRevisionNumber().equalsIgnoreCase("")) {
                                select.setDocumentInternalRevisionNumber(Integer.parseInt(searchDocumentList.get(position).getInternalRevisionNumber()));
                            }

                            select.setDocumentVersionNumber(searchDocumentList.get(position).getVersionNumber());
                            select.setRevisionNumber(searchDocumentList.get(position).getExternallRevisionNumber());
                            select.setDocStatus(searchDocumentList.get(position).getDocumentStatus());
                            select.setCurrentStage(searchDocumentList.get(position).getCurrentStage());
                            if (searchDocumentList.get(position).getCorrespondenceSource() != null) {
                                if (!searchDocumentList.get(position).getCorrespondenceSource().equalsIgnoreCase(""))
                                    select.setCorrSource(Integer.parseInt(searchDocumentList.get(position).getCorrespondenceSource()));
                                else
                                    select.setCorrSource(0);
                            } else
                                select.setCorrSource(0);

                            // The geno key must be numeric for the row to be added to the
                            // selection.
                            select.setMailDocGenoKey(Integer.parseInt(searchDocumentList.get(position).getGenoKey()));
                            select.setFileType(searchDocumentList.get(position).getFileType());
                            selectList.add(select);
                        }
                        // Action mode starts on the first check and finishes when the shared count
                        // returns to zero.
                        if (selectionCount > 0) {
                            if (!actionModeStatus) {
                                actionMode = startActionMode(callback);
                                actionModeStatus = true;
                            }
                            actionMode.setTitle(selectionCount + " " + getResources().getString(R.string.Str_Actionbar_title));
                        } else {
                            actionModeStatus = false;
                            actionMode.finish();
                        }
                    }
                });
            }
            // Task rows use MyViewHolder3 and read searchTaskList, never searchDocumentList.
            if (status == 3) {
                // For status 3 the holder must have been created as MyViewHolder3, or this cast
                // throws ClassCastException.
                final MyViewHolder3 viewHolder = (MyViewHolder3) holder;
                viewHolder.setIsRecyclable(false);
                viewHolder.expandableLayout_task.setInRecyclerView(true);
                viewHolder.expandableLayout_task.setExpanded(expandState.get(position));
                if (expandState.get(position)) {
                    viewHolder.task_list_linear_layout.setBackgroundColor(getResources().getColor(R.color.background_selection_list));
                } else {
                    viewHolder.task_list_linear_layout.setBackgroundColor(Color.WHITE);
                }
                // Progress value must be numeric. Values 1 or 3 hide the manual button, 2 shows
                // the quantity icon, 0 shows the date icon, and any other number keeps the layout
                // default.
                if (Integer.parseInt(searchTaskList.get(position).getProgressValue()) == 1 || Integer.parseInt(searchTaskList.get(position).getProgressValue()) == 3) {
                    viewHolder.list_item_img_manual.setVisibility(View.GONE);
                }
                if (Integer.parseInt(searchTaskList.get(position).getProgressValue()) == 2) {
                    viewHolder.list_item_img_manual.setBackgroundResource(R.drawable.ic_quantity);
                }
                if (Integer.parseInt(searchTaskList.get(position).getProgressValue()) == 0) {
                    viewHolder.list_item_img_manual.setBackgroundResource(R.drawable.ic_date);
                }

                // from_issue_attach_task must be non-null here. Its value "true" hides the task
                // buttons and disables the row, just like the three named entry modes.
                if(from_issue_attach_task.equalsIgnoreCase("true") || from.equalsIgnoreCase("Create time sheet document") || from.equalsIgnoreCase("Create time sheet task") || from.equalsIgnoreCase("Attach document to Document")){
                    viewHolder.ln_task_buttons.setVisibility(View.GONE);
                    viewHolder.task_list_linear_layout.setEnabled(false);
                }
                else{
                    viewHolder.ln_task_buttons.setVisibility(View.VISIBLE);
                    viewHolder.task_list_linear_layout.setEnabled(true);
                }
                // Same expand bookkeeping as the document rows. A checked task keeps its highlight
                // when it collapses.
                viewHolder.expandableLayout_task.setListener(new ExpandableLayoutListenerAdapter() {
                    @Override
                    public void onPreOpen() {
                        viewHolder.task_list_linear_layout.setBackgroundColor(getResources().getColor(R.color.background_selection_list));
                        changeRotate(viewHolder.btn_task_list_expand, 0f, 180f).start();
                        expandState.put(position, true);
                    }

                    @Override
                    public void onPreClose() {
                        if (markState.get(position)) {
                            viewHolder.task_list_linear_layout.setBackgroundColor(getResources().getColor(R.color.background_selection_list));
                            changeRotate(viewHolder.btn_task_list_expand, 180f, 0f).start();
                            expandState.put(position, false);
                        } else {
                            viewHolder.task_list_linear_layout.setBackgroundColor(Color.WHITE);
                            changeRotate(viewHolder.btn_task_list_expand, 180f, 0f).start();
                            expandState.put(position, false);
                        }
                    }
                });
                viewHolder.btn_task_list_expand.setRotation(expandState.get(position) ? 180f : 0f);
                viewHolder.btn_task_list_expand.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        viewHolder.expandableLayout_task.toggle();
                    }
                });
                viewHolder.task_list_name.setText(searchTaskList.get(position).getTaskName());
                viewHolder.task_name_expnsn.setText(searchTaskList.get(position).getTaskName());
                viewHolder.resv_doc_no.setText(searchTaskList.get(position).getReservedDocumentNumber());
                // Only codes 0 to 4 are mapped. Null skips the block, and any other number leaves
                // the text as inflated.
                if (searchTaskList.get(position).getTaskStatus() != null) {
                    if (Integer.parseInt(searchTaskList.get(position).getTaskStatus()) == 0) {
                        viewHolder.task_status.setText(getString(R.string.Str_UnScheduled));
                    }
                    if (Integer.parseInt(searchTaskList.get(position).getTaskStatus()) == 1) {
                        viewHolder.task_status.setText(getString(R.string.Str_Scheduled));
                    }
                    if (Integer.parseInt(searchTaskList.get(position).getTaskStatus()) == 2) {
                        viewHolder.task_status.setText(getString(R.string.Str_WorkInProgress));
                    }
                    if (Integer.parseInt(searchTaskList.get(position).getTaskStatus()) == 3) {
                        viewHolder.task_status.setText(getString(R.string.Str_Issued));
                    }
                    if (Integer.parseInt(searchTaskList.get(position).getTaskStatus()) == 4) {
                        viewHolder.task_status.setText(getString(R.string.Str_Completed));
                    }
                }
                viewHolder.task_project_id.setText(searchTaskList.get(position).getProjectId());

                // Entered when either value is non-null; a null one counts as blank. Code "1.2" with
                // description "Civil" shows "1.2 (Civil)". A single non-blank value shows alone, and
                // two blanks leave the text unchanged.
                if (searchTaskList.get(position).getWBS_LEVEL_CODE() != null || searchTaskList.get(position).getWBS_LEVEL_DESC() != null) {
                    if (searchTaskList.get(position).getWBS_LEVEL_CODE() != null && !searchTaskList.get(position).getWBS_LEVEL_CODE().trim().equalsIgnoreCase("") && searchTaskList.get(position).getWBS_LEVEL_DESC() != null && !searchTaskList.get(position).getWBS_LEVEL_DESC().trim().equalsIgnoreCase(""))
                        viewHolder.task_wbs_level.setText(searchTaskList.get(position).getWBS_LEVEL_CODE() + " (" + searchTaskList.get(position).getWBS_LEVEL_DESC() + ")");
                    else if (searchTaskList.get(position).getWBS_LEVEL_CODE() != null && !searchTaskList.get(position).getWBS_LEVEL_CODE().trim().equalsIgnoreCase(""))
                        viewHolder.task_wbs_level.setText(searchTaskList.get(position).getWBS_LEVEL_CODE());
                    else if (searchTaskList.get(position).getWBS_LEVEL_DESC() != null && !searchTaskList.get(position).getWBS_LEVEL_DESC().trim().equalsIgnoreCase(""))
                        viewHolder.task_wbs_level.setText(searchTaskList.get(position).getWBS_LEVEL_DESC());
                }
                viewHolder.task_progress.setVisibility(View.VISIBLE);
                // Precision must be numeric here. Zero means whole numbers.
                if (Integer.parseInt(searchTaskList.get(position).getPrecision()) == 0) {
                    if (searchTaskList.get(position).getPercentage() != null)
                    {
                        if(!searchTaskList.get(position).getPercentage().trim().equalsIgnoreCase(""))
                        {
                            // Math.round on a float rounds half up, so "45.5" shows 46 and "45.4"
                            // shows 45. A null or blank percentage leaves both texts unset.
                            long percentage = Math.round(Float.parseFloat(searchTaskList.get(position).getPercentage()));
                            viewHolder.task_percnt_compltn.setText("" + percentage);
                            viewHolder.task_progress.setText(getString(R.string.Str_Progress) + " : " + percentage + " %");
                        }

                    }

                } else {
                    int precision;
                    if (searchTaskList.get(position).getPrecision() == null || searchTaskList.get(position).getPrecision().equalsIgnoreCase(""))
                        precision = 0;
                    else
                        precision = Integer.parseInt(searchTaskList.get(position).getPrecision());
                    // The pattern is "0." plus one zero per decimal place. Precision 2 gives
                    // "0.00", so 45.678 shows "45.68", and a missing percentage shows "0.00".
                    String stop = "0.";
                    for (int i = 0; i < precision; i++) {
                        stop = stop + "0";
                    }
                    DecimalFormat df = new DecimalFormat(stop);
                    float percentage = 0;
                    if (searchTaskList.get(position).getPercentage() != null && !searchTaskList.get(position).getPercentage().equalsIgnoreCase("")) {
                        percentage = Float.parseFloat(searchTaskList.get(position).getPercentage());
                    }
                    viewHolder.task_percnt_compltn.setText("" + df.format(percentage));
                    viewHolder.task_progress.setText(getString(R.string.Str_Progress) + " : " + df.format(percentage) + " %");
                }
                // An empty task name throws StringIndexOutOfBoundsException here.
                String firstletter = searchTaskList.get(position).getTaskName().substring(0, 1);
                viewHolder.letter = firstletter;
                final Random rand = new Random();
                while (colorList.size() <= position) {
                    colorList.add(rand.nextInt(11));
                }
                int i = colorList.get(position);
                // Checked tasks show the tick in the stored color. Unchecked tasks show their
                // first letter, using the fresh draw only on the first bind.
                if (markState.get(position)) {
                    TextDrawable drawable1 = TextDrawable.builder()
                            .beginConfig()
                            .bold()
                            .toUpperCase()
                            .endConfig()
                            .buildRound(getResources().getString(R.string.ic_tick), Color.parseColor(colors.get(colorList.get(position))));
                    viewHolder.letter = getResources().getString(R.string.ic_tick);
                    viewHolder.circleImageView.setImageDrawable(drawable1);
                    viewHolder.task_list_linear_layout.setBackgroundColor(getResources().getColor(R.color.background_selection_list));
                } else {
                    if (markColor.get(position) == true) {
                        TextDrawable drawable2 = TextDrawable.builder()
                                .beginConfig()
                                .bold()
                                .toUpperCase()
                                .endConfig()
                                .buildRound(firstletter, Color.parseColor(colors.get(colorList.get(position))));
                        viewHolder.circleImageView.setImageDrawable(drawable2);
                        markColor.put(position, true);
                    } else {
                        TextDrawable drawable2 = TextDrawable.builder()
                                .beginConfig()
                                .bold()
                                .toUpperCase()
                                .endConfig()
                                .buildRound(firstletter, Color.parseColor(colors.get(i)));
                        viewHolder.circleImageView.setImageDrawable(drawable2);
                        markColor.put(position, true);
                    }
                }
                // Only acts while no task is checked. It fills existingAttachCustom, stores the
                // criteria and search text, opens TaskDetailActivity, and finishes this screen so
                // it is not left on the back stack.
                viewHolder.task_list_linear_layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (selectList3.size() == 0) {
                            if (searchTaskList.get(position).getGenoKey() != null) {
                                existingAttachCustom.setGenoKey(Integer.parseInt(searchTaskList.get(position).getGenoKey()));
                            }
                            // A blank order id leaves the previous order id in place. A blank
                            // document geno key becomes -1, and a blank sheet number, reserved
                            // number or genealogy string becomes null.
                            if (!searchTaskList.get(position).getOrderID().equalsIgnoreCase("")) {
                                existingAttachCustom.setOrderId(Integer.parseInt(searchTaskList.get(position).getOrderID()));
                            }
                            if (searchTaskList.get(position).getDocumentGenoKey().equalsIgnoreCase("")) {
                                existingAttachCustom.setDocument_Genealogy_Key(-1);
                            } else
                                existingAttachCustom.setDocument_Genealogy_Key(Integer.parseInt(searchTaskList.get(position).getDocumentGenoKey()));
                            if (searchTaskList.get(position).getSheetNumber().equalsIgnoreCase("")) {
                                existingAttachCustom.setSheetNumber(null);
                            } else
                                existingAttachCustom.setSheetNumber(searchTaskList.get(position).getSheetNumber());
                            if (searchTaskList.get(position).getReservedDocumentNumber().equalsIgnoreCase(""))
                                existingAttachCustom.setReserved_Document_Number(null);
                            else
                                existingAttachCustom.setReserved_Document_Number(searchTaskList.get(position).getReservedDocumentNumber());
                            if (searchTaskList.get(position).getDocumentGenealogyString().equalsIgnoreCase(""))
                                existingAttachCustom.setDocument_Genalogy_String(null);
                            else
                                existingAttachCustom.setDocument_Genalogy_String(searchTaskList.get(position).getDocumentGenealogyString());
                            // Task revision and task id must be numeric.
                            existingAttachCustom.setRevisionNumber(Integer.parseInt(searchTaskList.get(position).getTaskRevisionNumber()));
                            existingAttachCustom.setTaskId(Integer.parseInt(searchTaskList.get(position).getTaskId()));
                            existingAttachCustom.setTaskName(searchTaskList.get(position).getTaskName());
                            editor = sharedpreferences.edit();
                            Gson gson = new Gson();
                            String existingAttachCustomJSON = gson.toJson(existingAttachCustom);
                            editor.putString("existingAttachCustom", existingAttachCustomJSON);
                            String searchCriteriaDetailsListJSON = gson.toJson(searchCriteriaDetailsList);
                            editor.putString("searchCriteriaDetailsList_task",searchCriteriaDetailsListJSON);
                            String searchCustomCriteriaDetailsListJSON = gson.toJson(searchCustomCriteriaDetailsList);
                            editor.putString("searchCustomCriteriaDetailsList_task",searchCustomCriteriaDetailsListJSON);
                            String searchCustomLovCriteriaDetailsListJSON = gson.toJson(searchCustomLovCriteriaDetailsList);
                            editor.putString("searchCustomLovCriteriaDetailsList_task",searchCustomLovCriteriaDetailsListJSON);
                            // Captures the box text only once. Later taps keep the first value.
                            if(lastSearched.equalsIgnoreCase(""))
                            {
                                lastSearched=txt_main_search.getText().toString();
                            }
                            editor.putString("Search String",lastSearched);
                            editor.putString("Search window enabled","true");
                            // Clears the flag that the existing link and refer paths set to true.
                            editor.remove("existing_document_attach_search");
                            editor.putInt("NewTaskID", Integer.parseInt(searchTaskList.get(position).getTaskId()));
                            editor.putInt("TaskRevisionNumber", Integer.parseInt(searchTaskList.get(position).getTaskRevisionNumber()));
                            editor.putString("NewTaskName_Task_Detail", searchTaskList.get(position).getTaskName());
                            // Order id must be numeric by this point, since it is parsed here with
                            // no blank check.
                            editor.putInt("TaskResourceTabProject", Integer.parseInt(searchTaskList.get(position).getOrderID()));
                            editor.apply();
                            // Ids go in as ints, but RevisionNo is passed as the raw string.
                            Intent i = new Intent(Search.this, TaskDetailActivity.class);
                            i.putExtra("Folder_Number", Integer.parseInt(searchTaskList.get(position).getGenoKey()));
                            i.putExtra("Task_Id", Integer.parseInt(searchTaskList.get(position).getTaskId()));
                            i.putExtra("From", "Search");
                            i.putExtra("Task_Name", searchTaskList.get(position).getTaskName());
                            i.putExtra("RevisionNo",searchTaskList.get(position).getTaskRevisionNumber());
                            startActivity(i);
                            // Must follow startActivity for the custom enter and exit animation to
                            // apply.
                            overridePendingTransition(R.anim.enter, R.anim.exit);
                            finish();
                        }
                    }
                });
                viewHolder.list_item_img_manual.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A null or blank progress value and rule set id are sent as -1.
                        int progressCaptured_as=-1;
                        int ruleSetId=-1;
                        if (searchTaskList.get(position).getProgressValue() != null && !searchTaskList.get(position).getProgressValue().equalsIgnoreCase(""))
                            progressCaptured_as = Integer.parseInt(searchTaskList.get(position).getProgressValue());
                        if (searchTaskList.get(position).getRuleSetId() != null && !searchTaskList.get(position).getRuleSetId().equalsIgnoreCase(""))
                            ruleSetId = Integer.parseInt(searchTaskList.get(position).getRuleSetId());
                        UpdateTaskCustom customChild = new UpdateTaskCustom();
                        customChild.setTaskName(searchTaskList.get(position).getTaskName());
                        customChild.setTaskId(Integer.parseInt(searchTaskList.get(position).getTaskId()));
                        customChild.setRuleSetId(ruleSetId);
                        customChild.setProgress(progressCaptured_as);
                        customChild.setForecastQuantity(searchTaskList.get(position).getForecastQuantity());
                        customChild.setUom(searchTaskList.get(position).getUom());
                        customChild.setRemainingQuantity(searchTaskList.get(position).getRemainingQuantity());
                        customChild.setCumulatedQuantitiy(searchTaskList.get(position).getCumulatedQuantitiy());
                        customChild.setBudgetedQuantity(searchTaskList.get(position).getBudgetedQuantity());
                        customChild.setForecastQuantity(searchTaskList.get(position).getForecastQuantity());
                        // Percentages must be non-null. A blank percentage, early percentage or
                        // late percentage is sent as null.
                        if (!searchTaskList.get(position).getPercentage().equalsIgnoreCase(""))
                            customChild.setPercentCompleted(Float.parseFloat(searchTaskList.get(position).getPercentage()));
                        else
                            customChild.setPercentCompleted(null);
                        if (!searchTaskList.get(position).getEarlyPercentage().equalsIgnoreCase(""))
                            customChild.setEarlyPercentage(Float.parseFloat(searchTaskList.get(position).getEarlyPercentage()));
                        else
                            customChild.setEarlyPercentage(null);
                        if (!searchTaskList.get(position).getLatePercentage().equalsIgnoreCase(""))
                            customChild.setLatePercentage(Float.parseFloat(searchTaskList.get(position).getLatePercentage()));
                        else
                            customChild.setLatePercentage(null);
                        // Precision and task revision must be numeric.
                        customChild.setDecimalSize(Integer.parseInt(searchTaskList.get(position).getPrecision()));
                        customChild.setRevisionNumber(Integer.parseInt(searchTaskList.get(position).getTaskRevisionNumber()));
                        // Passes the "Search" label, the snapshot and the row position to the
                        // presenter. The progress dialog is shown after the request goes out.
                        new SmartFolderTaskPresenter(Search.this).getTaskBasicDetails("Search", customChild, position);
                        pd.show();
                    }
                });
                // Task sheet offering checklist, comment attach, existing link or refer, and new
                // link, refer or file.
                viewHolder.list_item_img_more.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // inflate bottom sheet view
                        LayoutInflater inflater = LayoutInflater.from(Search.this);
                        @SuppressLint("InflateParams") final View sheetView = inflater.inflate(R.layout.fragment_task_list_dialog,
                                (ViewGroup) getWindow().getDecorView().getRootView(), false);

                        // set it to bottom sheet dialog
                        final BottomSheetDialog mBottomSheetDialog = new BottomSheetDialog(Search.this);
                        mBottomSheetDialog.setContentView(sheetView);

                        // make it know it's size
                        final BottomSheetBehavior mBehavior = BottomSheetBehavior.from((View) sheetView.getParent());
                        mBottomSheetDialog.setOnShowListener(new DialogInterface.OnShowListener() {
                            @Override
                            public void onShow(DialogInterface dialog) {
                                mBehavior.setPeekHeight(sheetView.getHeight());
                            }
                        });

                        // show it
                        mBottomSheetDialog.show();

                        LinearLayout fragment_task_list_link = sheetView.findViewById(R.id.fragment_task_list_link);
                        LinearLayout fragment_task_list_refer = sheetView.findViewById(R.id.fragment_task_list_refer);
                        LinearLayout fragment_task_list_file = sheetView.findViewById(R.id.fragment_task_list_file);
                        LinearLayout fragment_task_existing_link_document = sheetView.findViewById(R.id.fragment_task_existing_link_document);
                        LinearLayout fragment_task_existing_refer_document = sheetView.findViewById(R.id.fragment_task_existing_refer_document);
                        LinearLayout comment_attach = sheetView.findViewById(R.id.fragment_task_list_comment_attach);
                        LinearLayout fragment_task_checkList = sheetView.findViewById(R.id.fragment_task_checkList);
                        fragment_task_checkList.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (commonService.checkConnection()) {
                                    fromWhichChecklist = "task";
                                    // Task id must be numeric. fromWhichChecklist is set to "task"
                                    // before the request.
                                    new CheckListPresenter(Search.this)
                                            .getTriggeredCheckLists(Integer.valueOf(searchTaskList.get(position).getTaskId()), null, EnumeratorValues.ObjectType.TASK.getObjectType(), null, null);
                                    pd.show();
                                    mBottomSheetDialog.dismiss();
                                }

                            }
                        });
                        // Comment attach uses the document geno key as genoKey and the internal
                        // revision number, not the task revision. It sets sub type 12 and
                        // "attached_comment_task_search" to "true".
                        comment_attach.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mBottomSheetDialog.dismiss();
                                if(!searchTaskList.get(position).getDocumentGenoKey().equalsIgnoreCase(""))
                                {
                                    existingAttachCustom.setGenoKey(Integer.parseInt(searchTaskList.get(position).getDocumentGenoKey()));
                                }

                                existingAttachCustom.setFrom("Link");
                                if(!searchTaskList.get(position).getOrderID().equalsIgnoreCase(""))
                                {
                                    existingAttachCustom.setOrderId(Integer.parseInt(searchTaskList.get(position).getOrderID()));
                                }
                                existingAttachCustom.setRevisionNumber(Integer.parseInt(searchTaskList.get(position).getInternalRevisionNumber()));
                                existingAttachCustom.setTaskId(Integer.parseInt(searchTaskList.get(position).getTaskId()));
                                editor = sharedpreferences.edit();
                                Gson gson = new Gson();
                                String existingAttachCustomJSON = gson.toJson(existingAttachCustom);
                                editor.putString("existingAttachCustom", existingAttachCustomJSON);
                                String searchCriteriaDetailsListJSON = gson.toJson(searchCriteriaDetailsList);
                                editor.putString("searchCriteriaDetailsList_task",searchCriteriaDetailsListJSON);
                                String searchCustomCriteriaDetailsListJSON = gson.toJson(searchCustomCriteriaDetailsList);
                                editor.putString("searchCustomCriteriaDetailsList_task",searchCustomCriteriaDetailsListJSON);
                                String searchCustomLovCriteriaDetailsListJSON = gson.toJson(searchCustomLovCriteriaDetailsList);
                                editor.putString("searchCustomLovCriteriaDetailsList_task",searchCustomLovCriteriaDetailsListJSON);
                                if(lastSearched.equalsIgnoreCase(""))
                                {
                                    lastSearched=txt_main_search.getText().toString();
                                }
                                editor.putString("Search String",lastSearched);
                                obj_sub_type = 12;
                                obj_type = 10;
                                // "Document_geno_key" is written only for a non-null key, with
                                // blank stored as 0. For a null key the previously stored value
                                // remains.
                                if (searchTaskList.get(position).getDocumentGenoKey() != null) {
                                    if (!searchTaskList.get(position).getDocumentGenoKey().trim().equalsIgnoreCase("")) {
                                        editor.putInt("Document_geno_key", Integer.parseInt(searchTaskList.get(position).getDocumentGenoKey()));
                                    } else
                                        editor.putInt("Document_geno_key", 0);
                                }
                                editor.putString("attached_comment_task_search", "true");
                                editor.apply();

                                // Preferences are applied even when offline. Only the
                                // related-document request is skipped.
                                if(commonService.checkConnection()) {
                                    new TaskRelatedDocumentPresenter(Search.this).getTaskRelatedDocumentDetails(searchTaskList.get(position).getTaskId());
                                    pd.show();
                                }
                            }
                        });
                        // Existing link: stores the attach context with From "Link", sets
                        // existing_document_attach_search, strips Document entries from the saved
                        // search classes, then reopens Search as a new instance.
                        fragment_task_existing_link_document.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {


                                if(!searchTaskList.get(position).getDocumentGenoKey().equalsIgnoreCase(""))
                                {
                                    existingAttachCustom.setGenoKey(Integer.parseInt(searchTaskList.get(position).getGenoKey()));
                                }

                                existingAttachCustom.setFrom("Link");
                                if(!searchTaskList.get(position).getOrderID().equalsIgnoreCase(""))
                                {
                                    existingAttachCustom.setOrderId(Integer.parseInt(searchTaskList.get(position).getOrderID()));
                                }
                                existingAttachCustom.setRevisionNumber(Integer.parseInt(searchTaskList.get(position).getTaskRevisionNumber()));
                                existingAttachCustom.setTaskId(Integer.parseInt(searchTaskList.get(position).getTaskId()));
                                // A blank document geno key is stored as -1, and blank sheet
                                // number, reserved number and genealogy string as null.
                                if (searchTaskList.get(position).getDocumentGenoKey().equalsIgnoreCase(""))
                                    existingAttachCustom.setDocument_Genealogy_Key(-1);
                                else
                                    existingAttachCustom.setDocument_Genealogy_Key(Integer.parseInt(searchTaskList.get(position).getDocumentGenoKey()));
                                if (searchTaskList.get(position).getSheetNumber().equalsIgnoreCase("")) {
                                    existingAttachCustom.setSheetNumber(null);
                                } else
                                    existingAttachCustom.setSheetNumber(searchTaskList.get(position).getSheetNumber());
                                if (searchTaskList.get(position).getReservedDocumentNumber().equalsIgnoreCase(""))
                                    existingAttachCustom.setReserved_Document_Number(null);
                                else
                                    existingAttachCustom.setReserved_Document_Number(searchTaskList.get(position).getReservedDocumentNumber());
                                if (searchTaskList.get(position).getDocumentGenealogyString().equalsIgnoreCase(""))
                                    existingAttachCustom.setDocument_Genalogy_String(null);
                                else
                                    existingAttachCustom.setDocument_Genalogy_String(searchTaskList.get(position).getDocumentGenealogyString());
                                editor = sharedpreferences.edit();
                                Gson gson = new Gson();
                                String existingAttachCustomJSON = gson.toJson(existingAttachCustom);
                                editor.putString("existingAttachCustom", existingAttachCustomJSON);
                                editor.putBoolean("existing_document_attach_search", true);
                                String searchCriteriaDetailsListJSON = gson.toJson(searchCriteriaDetailsList);
                                editor.putString("searchCriteriaDetailsList_task",searchCriteriaDetailsListJSON);
                                String searchCustomCriteriaDetailsListJSON = gson.toJson(searchCustomCriteriaDetailsList);
                                editor.putString("searchCustomCriteriaDetailsList_task",searchCustomCriteriaDetailsListJSON);
                                String searchCustomLovCriteriaDetailsListJSON = gson.toJson(searchCustomLovCriteriaDetailsList);
                                editor.putString("searchCustomLovCriteriaDetailsList_task",searchCustomLovCriteriaDetailsListJSON);
                                if(lastSearched.equalsIgnoreCase(""))
                                {
                                    lastSearched=txt_main_search.getText().toString();
                                }
                                editor.putString("Search String",lastSearched);
                                obj_type = 10;
                                obj_sub_type = 18;
                                if (searchTaskList.get(position).getDocumentGenoKey() != null) {
                                    if (!searchTaskList.get(position).getDocumentGenoKey().trim().equalsIgnoreCase("")) {
                                        editor.putInt("Document_geno_key", Integer.parseInt(searchTaskList.get(position).getDocumentGenoKey()));
                                    } else
                                        editor.putInt("Document_geno_key", 0);
                                }
                                editor.putString("attached_comment_task_search", "false");
                                // Gson returns null for a null string, so a missing preference
                                // becomes an empty list below.
                                String searchCustomClassListJSON = sharedpreferences.getString("searchCustomClassList", null);
                                Type type5 = new TypeToken<List<SearchCustomClass>>() {
                                }.getType();
                                List<SearchCustomClass> searchCustomClassList = gson.fromJson(searchCustomClassListJSON, type5);
                                if(searchCustomClassList==null){
                                    searchCustomClassList=new ArrayList<>();
                                }
                                // Document entries are nulled in place so indices do not shift,
                                // then all nulls are removed in one pass.
                                for (int i = 0; i < searchCustomClassList.size(); i++) {
                                    if (searchCustomClassList.get(i).getObjectType().equalsIgnoreCase("Document")) {
                                        searchCustomClassList.remove(i);
                                        searchCustomClassList.add(i, null);
                                    }
                                }
                                while (searchCustomClassList.remove(null)) ;
                                searchCustomClassListJSON = gson.toJson(searchCustomClassList);
                                editor.putString("searchCustomClassList", searchCustomClassListJSON);
                                editor.apply();
                                // The new Search instance receives no extras. Its context is what
                                // was applied to the preferences above.
                                Intent intent= new Intent(Search.this,Search.class);
                                startActivity(intent);
                                overridePendingTransition(R.anim.enter, R.anim.exit);
                                finish();
                            }
                        });
                        // Existing refer: the same steps as existing link but with From "Refer".
                        // The document genealogy fields keep earlier values, and the saved search
                        // classes are left untouched.
                        fragment_task_existing_refer_document.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                if(!searchTaskList.get(position).getDocumentGenoKey().equalsIgnoreCase(""))
                                {
                                    existingAttachCustom.setGenoKey(Integer.parseInt(searchTaskList.get(position).getGenoKey()));
                                }
                                existingAttachCustom.setFrom("Refer");
                                if(!searchTaskList.get(position).getOrderID().equalsIgnoreCase(""))
                                {
                                    existingAttachCustom.setOrderId(Integer.parseInt(searchTaskList.get(position).getOrderID()));
                                }
                                existingAttachCustom.setRevisionNumber(Integer.parseInt(searchTaskList.get(position).getTaskRevisionNumber()));
                                existingAttachCustom.setTaskId(Integer.parseInt(searchTaskList.get(position).getTaskId()));
                                editor = sharedpreferences.edit();
                                Gson gson = new Gson();
                                String existingAttachCustomJSON = gson.toJson(existingAttachCustom);
                                editor.putString("existingAttachCustom", existingAttachCustomJSON);
                                editor.putBoolean("existing_document_attach_search", true);
                                String searchCriteriaDetailsListJSON = gson.toJson(searchCriteriaDetailsList);
                                editor.putString("searchCriteriaDetailsList_task",searchCriteriaDetailsListJSON);
                                String searchCustomCriteriaDetailsListJSON = gson.toJson(searchCustomCriteriaDetailsList);
                                editor.putString("searchCustomCriteriaDetailsList_task",searchCustomCriteriaDetailsListJSON);
                                String searchCustomLovCriteriaDetailsListJSON = gson.toJson(searchCustomLovCriteriaDetailsList);
                                editor.putString("searchCustomLovCriteriaDetailsList_task",searchCustomLovCriteriaDetailsListJSON);
                                if(lastSearched.equalsIgnoreCase(""))
                                {
                                    lastSearched=txt_main_search.getText().toString();
                                }
                                editor.putString("Search String",lastSearched);
                                obj_type = 10;
                                obj_sub_type = 18;
                                if (searchTaskList.get(position).getDocumentGenoKey() != null) {
                                    if (!searchTaskList.get(position).getDocumentGenoKey().trim().equalsIgnoreCase("")) {
                                        editor.putInt("Document_geno_key", Integer.parseInt(searchTaskList.get(position).getDocumentGenoKey()));
                                    } else
                                        editor.putInt("Document_geno_key", 0);
                                }
                                editor.putString("attached_comment_task_search", "false");
                                editor.apply();
                                Intent intent= new Intent(Search.this,Search.class);
                                startActivity(intent);
                                overridePendingTransition(R.anim.enter, R.anim.exit);
                                finish();
                            }
                        });
                        // New link: stores the criteria, task id and revision, and a one-entry
                        // STATUS property list. It then opens callDialog with the document geno
                        // key, or -1 when blank.
                        fragment_task_list_link.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mBottomSheetDialog.dismiss();
                                editor = sharedpreferences.edit();
                                Gson gson = new Gson();
                                String searchCriteriaDetailsListJSON = gson.toJson(searchCriteriaDetailsList);
                                editor.putString("searchCriteriaDetailsList_task",searchCriteriaDetailsListJSON);
                                String searchCustomCriteriaDetailsListJSON = gson.toJson(searchCustomCriteriaDetailsList);
                                editor.putString("searchCustomCriteriaDetailsList_task",searchCustomCriteriaDetailsListJSON);
                                String searchCustomLovCriteriaDetailsListJSON = gson.toJson(searchCustomLovCriteriaDetailsList);
                                editor.putString("searchCustomLovCriteriaDetailsList_task",searchCustomLovCriteriaDetailsListJSON);
                                editor.putInt("NewTaskID", Integer.parseInt(searchTaskList.get(position).getTaskId()));
                                editor.putInt("TaskRevisionNumber", Integer.parseInt(searchTaskList.get(position).getTaskRevisionNumber()));
                                editor.remove("existing_document_attach_search");
                                List<TaskProperty> taskProperties = new ArrayList<>();
                                TaskProperty taskProperty = new TaskProperty();
                                taskProperty.setFieldName("STATUS");
                                // Task status must be numeric here, with no null guard. Display
                                // values are fixed English strings. Codes outside 0 to 4 leave the
                                // display value unset.
                                if (Integer.parseInt(searchTaskList.get(position).getTaskStatus()) == 0) {
                                    taskProperty.setDisplayValue("Unscheduled");
                                }
                                if (Integer.parseInt(searchTaskList.get(position).getTaskStatus()) == 1) {
                                    taskProperty.setDisplayValue("Scheduled");
                                }
                                if (Integer.parseInt(searchTaskList.get(position).getTaskStatus()) == 2) {
                                    taskProperty.setDisplayValue("Work In Progress");
                                }
                                if (Integer.parseInt(searchTaskList.get(position).getTaskStatus()) == 3) {
                                    taskProperty.setDisplayValue("Issued");
                                }
                                if (Integer.parseInt(searchTaskList.get(position).getTaskStatus()) == 4) {
                                    taskProperty.setDisplayValue("Completed");
                                }
                                taskProperties.add(taskProperty);
                                String taskProperty_JSON = gson.toJson(taskProperties);
                                editor.putString("TaskPrperties", taskProperty_JSON);
                                obj_type = 10;
                                obj_sub_type = 18;
                                if (searchTaskList.get(position).getDocumentGenoKey() != null) {
                                    if (!searchTaskList.get(position).getDocumentGenoKey().trim().equalsIgnoreCase("")) {
                                        editor.putInt("Document_geno_key", Integer.parseInt(searchTaskList.get(position).getDocumentGenoKey()));
                                    } else
                                        editor.putInt("Document_geno_key", 0);
                                }
                                editor.putString("attached_comment_task_search", "false");
                                editor.apply();
                                // -1 is passed when there is no document geno key.
                                if (searchTaskList.get(position).getDocumentGenoKey().equalsIgnoreCase(""))
                                    callDialog(-1, "Link");
                                else
                                    callDialog(Integer.parseInt(searchTaskList.get(position).getDocumentGenoKey()), "Link");
                            }
                        });
                        // New refer: the same steps as new link, with "Refer" passed to
                        // callDialog.
                        fragment_task_list_refer.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mBottomSheetDialog.dismiss();
                                editor = sharedpreferences.edit();
                                Gson gson = new Gson();
                                String searchCriteriaDetailsListJSON = gson.toJson(searchCriteriaDetailsList);
                                editor.putString("searchCriteriaDetailsList_task",searchCriteriaDetailsListJSON);
                                String searchCustomCriteriaDetailsListJSON = gson.toJson(searchCustomCriteriaDetailsList);
                                editor.putString("searchCustomCriteriaDetailsList_task",searchCustomCriteriaDetailsListJSON);
                                String searchCustomLovCriteriaDetailsListJSON = gson.toJson(searchCustomLovCriteriaDetailsList);
                                editor.putString("searchCustomLovCriteriaDetailsList_task",searchCustomLovCriteriaDetailsListJSON);
                                editor.putInt("NewTaskID", Integer.parseInt(searchTaskList.get(position).getTaskId()));
                                editor.putInt("TaskRevisionNumber", Integer.parseInt(searchTaskList.get(position).getTaskRevisionNumber()));
                                editor.remove("existing_document_attach_search");
                                List<TaskProperty> taskProperties = new ArrayList<>();
                                TaskProperty taskProperty = new TaskProperty();
                                taskProperty.setFieldName("STATUS");
                                if (Integer.parseInt(searchTaskList.get(position).getTaskStatus()) == 0) {
                                    taskProperty.setDisplayValue("Unscheduled");
                                }
                                if (Integer.parseInt(searchTaskList.get(position).getTaskStatus()) == 1) {
                                    taskProperty.setDisplayValue("Scheduled");
                                }
                                if (Integer.parseInt(searchTaskList.get(position).getTaskStatus()) == 2) {
                                    taskProperty.setDisplayValue("Work In Progress");
                                }
                                if (Integer.parseInt(searchTaskList.get(position).getTaskStatus()) == 3) {
                                    taskProperty.setDisplayValue("Issued");
                                }
                                if (Integer.parseInt(searchTaskList.get(position).getTaskStatus()) == 4) {
                                    taskProperty.setDisplayValue("Completed");
                                }
                                taskProperties.add(taskProperty);
                                String taskProperty_JSON = gson.toJson(taskProperties);
                                editor.putString("TaskPrperties", taskProperty_JSON);
                                obj_type = 10;
                                obj_sub_type = 18;
                                if (searchTaskList.get(position).getDocumentGenoKey() != null) {
                                    if (!searchTaskList.get(position).getDocumentGenoKey().trim().equalsIgnoreCase("")) {
                                        editor.putInt("Document_geno_key", Integer.parseInt(searchTaskList.get(position).getDocumentGenoKey()));
                                    } else
                                        editor.putInt("Document_geno_key", 0);
                                }
                                editor.putString("attached_comment_task_search", "false");
                                editor.apply();
                                if (searchTaskList.get(position).getDocumentGenoKey().equalsIgnoreCase(""))
                                    callDialog(-1, "Refer");
                                else
                                    callDialog(Integer.parseInt(searchTaskList.get(position).getDocumentGenoKey()), "Refer");
                            }
                        });
                        // New file: like link and refer, but it leaves
                        // existing_document_attach_search in place and passes 0 rather than -1
                        // when the document geno key is blank.
                        fragment_task_list_file.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mBottomSheetDialog.dismiss();
                                mBottomSheetDialog.dismiss();
                                editor = sharedpreferences.edit();
                                Gson gson = new Gson();
                                String searchCriteriaDetailsListJSON = gson.toJson(searchCriteriaDetailsList);
                                editor.putString("searchCriteriaDetailsList_task",searchCriteriaDetailsListJSON);
                                String searchCustomCriteriaDetailsListJSON = gson.toJson(searchCustomCriteriaDetailsList);
                                editor.putString("searchCustomCriteriaDetailsList_task",searchCustomCriteriaDetailsListJSON);
                                String searchCustomLovCriteriaDetailsListJSON = gson.toJson(searchCustomLovCriteriaDetailsList);
                                editor.putString("searchCustomLovCriteriaDetailsList_task",searchCustomLovCriteriaDetailsListJSON);
                                editor.putInt("NewTaskID", Integer.parseInt(searchTaskList.get(position).getTaskId()));
                                editor.putInt("TaskRevisionNumber", Integer.parseInt(searchTaskList.get(position).getTaskRevisionNumber()));
                                List<TaskProperty> taskProperties = new ArrayList<>();
                                TaskProperty taskProperty = new TaskProperty();
                                taskProperty.setFieldName("STATUS");
                                if (Integer.parseInt(searchTaskList.get(position).getTaskStatus()) == 0) {
                                    taskProperty.setDisplayValue("Unscheduled");
                                }
                                if (Integer.parseInt(searchTaskList.get(position).getTaskStatus()) == 1) {
                                    taskProperty.setDisplayValue("Scheduled");
                                }
                                if (Integer.parseInt(searchTaskList.get(position).getTaskStatus()) == 2) {
                                    taskProperty.setDisplayValue("Work In Progress");
                                }
                                if (Integer.parseInt(searchTaskList.get(position).getTaskStatus()) == 3) {
                                    taskProperty.setDisplayValue("Issued");
                                }
                                if (Integer.parseInt(searchTaskList.get(position).getTaskStatus()) == 4) {
                                    taskProperty.setDisplayValue("Completed");
                                }
                                taskProperties.add(taskProperty);
                                String taskProperty_JSON = gson.toJson(taskProperties);
                                editor.putString("TaskPrperties", taskProperty_JSON);
                                obj_type = 10;
                                obj_sub_type = 18;
                                if (searchTaskList.get(position).getDocumentGenoKey() != null) {
                                    if (!searchTaskList.get(position).getDocumentGenoKey().trim().equalsIgnoreCase("")) {
                                        editor.putInt("Document_geno_key", Integer.parseInt(searchTaskList.get(position).getDocumentGenoKey()));
                                    } else
                                        editor.putInt("Document_geno_key", 0);
                                }
                                editor.putString("attached_comment_task_search", "false");
                                editor.apply();
                                if (searchTaskList.get(position).getDocumentGenoKey().equalsIgnoreCase(""))
                                    callDialog(0, "Document");
                                else
                                    callDialog(Integer.parseInt(searchTaskList.get(position).getDocumentGenoKey()), "Document");
                            }
                        });
                    }
                });
                viewHolder.list_item_img_send.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        workflowModule(position);
                    }
                });
                // Opens the task like a row tap, but is not gated by the selection. Geno key and
                // order id are parsed with no blank checks, so both must be numeric.
                viewHolder.list_item_img_right.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        editor = sharedpreferences.edit();
                        existingAttachCustom.setGenoKey(Integer.parseInt(searchTaskList.get(position).getGenoKey()));
                        existingAttachCustom.setOrderId(Integer.parseInt(searchTaskList.get(position).getOrderID()));
                        existingAttachCustom.setRevisionNumber(Integer.parseInt(searchTaskList.get(position).getTaskRevisionNumber()));
                        existingAttachCustom.setTaskId(Integer.parseInt(searchTaskList.get(position).getTaskId()));
                        existingAttachCustom.setTaskName(searchTaskList.get(position).getTaskName());
                        Gson gson = new Gson();
                        String existingAttachCustomJSON = gson.toJson(existingAttachCustom);
                        editor.putString("existingAttachCustom", existingAttachCustomJSON);
                        String searchCriteriaDetailsListJSON = gson.toJson(searchCriteriaDetailsList);
                        editor.putString("searchCriteriaDetailsList_task",searchCriteriaDetailsListJSON);
                        String searchCustomCriteriaDetailsListJSON = gson.toJson(searchCustomCriteriaDetailsList);
                        editor.putString("searchCustomCriteriaDetailsList_task",searchCustomCriteriaDetailsListJSON);
                        String searchCustomLovCriteriaDetailsListJSON = gson.toJson(searchCustomLovCriteriaDetailsList);
                        editor.putString("searchCustomLovCriteriaDetailsList_task",searchCustomLovCriteriaDetailsListJSON);
                        if(lastSearched.equalsIgnoreCase(""))
                        {
                            lastSearched=txt_main_search.getText().toString();
                        }
                        editor.putString("Search String",lastSearched);
                        editor.putString("Search window enabled","true");
                        editor.remove("existing_document_attach_search");
                        editor.putInt("NewTaskID", Integer.parseInt(searchTaskList.get(position).getTaskId()));
                        editor.putInt("TaskRevisionNumber", Integer.parseInt(searchTaskList.get(position).getTaskRevisionNumber()));
                        editor.putString("NewTaskName_Task_Detail", searchTaskList.get(position).getTaskName());
                        editor.putInt("TaskResourceTabProject", Integer.parseInt(searchTaskList.get(position).getOrderID()));
                        editor.apply();
                        Intent i = new Intent(Search.this, TaskDetailActivity.class);
                        i.putExtra("Folder_Number", Integer.parseInt(searchTaskList.get(position).getGenoKey()));
                        i.putExtra("Task_Id", Integer.parseInt(searchTaskList.get(position).getTaskId()));
                        i.putExtra("Task_Name", searchTaskList.get(position).getTaskName());
                        i.putExtra("RevisionNo",searchTaskList.get(position).getTaskRevisionNumber());
                        i.putExtra("From", "Search");
                        startActivity(i);
                        overridePendingTransition(R.anim.enter, R.anim.exit);
                        finish();
                    }
                });
                // Same as the arrow button, except From is "progress".
                viewHolder.list_item_img_prgrss.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        existingAttachCustom.setGenoKey(Integer.parseInt(searchTaskList.get(position).getGenoKey()));
                        existingAttachCustom.setOrderId(Integer.parseInt(searchTaskList.get(position).getOrderID()));
                        existingAttachCustom.setRevisionNumber(Integer.parseInt(searchTaskList.get(position).getTaskRevisionNumber()));
                        existingAttachCustom.setTaskId(Integer.parseInt(searchTaskList.get(position).getTaskId()));
                        existingAttachCustom.setTaskName(searchTaskList.get(position).getTaskName());
                        editor = sharedpreferences.edit();
                        Gson gson = new Gson();
                        String existingAttachCustomJSON = gson.toJson(existingAttachCustom);
                        editor.putString("existingAttachCustom", existingAttachCustomJSON);
                        String searchCriteriaDetailsListJSON = gson.toJson(searchCriteriaDetailsList);
                        editor.putString("searchCriteriaDetailsList_task",searchCriteriaDetailsListJSON);
                        String searchCustomCriteriaDetailsListJSON = gson.toJson(searchCustomCriteriaDetailsList);
                        editor.putString("searchCustomCriteriaDetailsList_task",searchCustomCriteriaDetailsListJSON);
                        String searchCustomLovCriteriaDetailsListJSON = gson.toJson(searchCustomLovCriteriaDetailsList);
                        editor.putString("searchCustomLovCriteriaDetailsList_task",searchCustomLovCriteriaDetailsListJSON);
                        if(lastSearched.equalsIgnoreCase(""))
                        {
                            lastSearched=txt_main_search.getText().toString();
                        }
                        editor.putString("Search String",lastSearched);
                        editor.putString("Search window enabled","true");
                        editor.remove("existing_document_attach_search");
                        editor.putInt("NewTaskID", Integer.parseInt(searchTaskList.get(position).getTaskId()));
                        editor.putInt("TaskRevisionNumber", Integer.parseInt(searchTaskList.get(position).getTaskRevisionNumber()));
                        editor.putString("NewTaskName_Task_Detail", searchTaskList.get(position).getTaskName());
                        editor.putInt("TaskResourceTabProject", Integer.parseInt(searchTaskList.get(position).getOrderID()));
                        editor.apply();
                        Intent i = new Intent(Search.this, TaskDetailActivity.class);
                        i.putExtra("Folder_Number", Integer.parseInt(searchTaskList.get(position).getGenoKey()));
                        i.putExtra("Task_Id", Integer.parseInt(searchTaskList.get(position).getTaskId()));
                        i.putExtra("Task_Name", searchTaskList.get(position).getTaskName());
                        i.putExtra("RevisionNo",searchTaskList.get(position).getTaskRevisionNumber());
                        i.putExtra("From", "progress");
                        startActivity(i);
                        overridePendingTransition(R.anim.enter, R.anim.exit);
                        finish();
                    }
                });

                // Checked state is read from markState.
                viewHolder.circleImageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if(markState.get(position))
                        {
                            String cropped=searchTaskList.get(position).getTaskName().substring(0,1);
                            viewHolder.letter=cropped;
                            markState.put(position, false);
                            List_icon_rotate(viewHolder.circleImageView, 360f, 0f,viewHolder.task_list_linear_layout,0,cropped,position);
                            selectionCount-=1;
                            for(int i=0;i<selectList3.size();i++){
                                Log.d("val",""+selectList3.get(i).getTaskID());
                                Log.d("val1",searchTaskList.get(position).getTaskId());
                                // Ids are compared as text: getTaskID().toString() against the raw
                                // task id. A row id of "007" does not match a stored 7.
                                if(selectList3.get(i).getTaskID().toString().equals(searchTaskList.get(position).getTaskId())){
                                    selectList3.remove(i);
                                    selectList3.add(i,null);
                                }
                            }
                            while (selectList3.remove(null));
                        }
                        else
                        {
                            // Stores a snapshot of the task in selectList3 for the action mode.
                            List_icon_rotate(viewHolder.circleImageView, 0f, 360f,viewHolder.task_list_linear_layout,1,getResources().getString(R.string.ic_tick),position);
                            markState.put(position, true);
                            viewHolder.letter=getResources().getString(R.string.ic_tick);
                            selectionCount+=1;
                            SmartFolderTaskDetail select = new SmartFolderTaskDetail();
                            select.setTaskName(searchTaskList.get(position).getTaskName());
                            // The task object number is set to the task name.
                            select.setTaskObjectNo(searchTaskList.get(position).getTaskName());
                            if(searchTaskList.get(position).getReservedDocumentNumber()==null)
                                select.setReservedDocNumber(null);
                            else if(searchTaskList.get(position).getReservedDocumentNumber().equalsIgnoreCase(""))
                                select.setReservedDocNumber(null);
                            else
                                select.setReservedDocNumber(searchTaskList.get(position).getReservedDocumentNumber());
                            select.setTaskStatus(searchTaskList.get(position).getTaskStatus());
                            // A blank order id leaves the project id unset. Percentage must be
                            // non-null here.
                            if (!searchTaskList.get(position).getOrderID().equalsIgnoreCase(""))
                                select.setProjectID(Integer.parseInt(searchTaskList.get(position).getOrderID()));
                            if (searchTaskList.get(position).getProjectId() != null && !searchTaskList.get(position).getProjectId().equalsIgnoreCase(""))
                                select.setProjectNumber(searchTaskList.get(position).getProjectId());
                            if (!searchTaskList.get(position).getPercentage().equalsIgnoreCase(""))
                                select.setPercentCompleted(Float.parseFloat(searchTaskList.get(position).getPercentage()));
                            if (!searchTaskList.get(position).getPercentage().equalsIgnoreCase(""))
                                select.setTaskPercentageCompletion(Float.valueOf(searchTaskList.get(position).getPercentage()));
                            if(searchTaskList.get(position).getSheetNumber()==null)
                                select.setSheetNumber(null);
                            else if(searchTaskList.get(position).getSheetNumber().equalsIgnoreCase(""))
                                select.setSheetNumber(null);
                            else
                                select.setSheetNumber(searchTaskList.get(position).getSheetNumber());
                            // Task id must be numeric. It is also used as the part genealogy
                            // below.
                            select.setTaskID(Integer.parseInt(searchTaskList.get(position).getTaskId()));
                            if(searchTaskList.get(position).getTaskRevisionNumber()==null)
                                select.setTaskRevisionNumber(null);
                            else if(searchTaskList.get(position).getTaskRevisionNumber().equalsIgnoreCase(""))
                                select.setTaskRevisionNumber(null);
                            else
                                select.setTaskRevisionNumber(Integer.parseInt(searchTaskList.get(position).getTaskRevisionNumber()));
                            if(searchTaskList.get(position).getDocumentGenoKey()==null)
                                select.setDocumentGenoKey(null);
                            else if(searchTaskList.get(position).getDocumentGenoKey().equalsIgnoreCase(""))
                                select.setDocumentGenoKey(null);
                            else
                                select.setDocumentGenoKey(Integer.parseInt(searchTaskList.get(position).getDocumentGenoKey()));
                            select.setDocumentGenealogy(searchTaskList.get(position).getDocumentGenealogyString());
                            select.setPartGeneology(Integer.parseInt(searchTaskList.get(position).getTaskId()));
                            // When reached, the progress value must be numeric, or valueOf throws
                            // NumberFormatException.
                            if (searchTaskList.get(position).getProgressValue() != null || !searchTaskList.get(position).getProgressValue().equalsIgnoreCase(""))
                                select.setProgressCapturedAs(Integer.valueOf(searchTaskList.get(position).getProgressValue()));
                            select.setBudgedtedQuantity(searchTaskList.get(position).getBudgetedQuantity());
                            select.setRemainingQuantity(searchTaskList.get(position).getRemainingQuantity());
                            select.setEarnedQuantity(searchTaskList.get(position).getCumulatedQuantitiy());
                            select.setForcastQuantity(searchTaskList.get(position).getForecastQuantity());
                            if (!(searchTaskList.get(position).getPercentage() == null || searchTaskList.get(position).getPercentage().equalsIgnoreCase("")))
                                select.setPercentCompleted(Float.valueOf(searchTaskList.get(position).getPercentage()));
                            select.setTaskUom(searchTaskList.get(position).getUom());
                            select.setWBSLevelCode(searchTaskList.get(position).getWBS_LEVEL_CODE());
                            select.setWBSLevelDescription(searchTaskList.get(position).getWBS_LEVEL_DESC());
                            selectList3.add(select);
                        }
                        // Action mode starts on the first check and finishes when the shared count
                        // returns to zero.
                        if(selectionCount>0){
                            if(actionModeStatus==false) {
                                actionMode=startActionMode(callback);
                                actionModeStatus=true;
                            }
                            actionMode.setTitle(selectionCount+" "+getResources().getString(R.string.Str_Actionbar_title));
                        }
                        else {
                            actionModeStatus=false;
                            actionMode.finish();
                        }
                    }
                });
            }
        }


        /**
         * Builds a 50 ms rotation animator but does not start it; the caller must call start().
         */
        private ObjectAnimator changeRotate(RelativeLayout v,float from,float to) {
            ObjectAnimator animY = ObjectAnimator.ofFloat(v, "rotation", from, to);
            animY.setDuration(50);
            animY.setInterpolator(Utils.createInterpolator(8));
            return animY;
        }

        /**
         * Flips the row icon around its vertical axis over 500 ms and sets the row background at
         * once. When a is 1, the row is always highlighted. Otherwise the highlight follows
         * expandState, which returns false for positions never set, so unknown rows turn white.
         */
        private void List_icon_rotate(final ImageView circleImageView,final float from, final float to, final LinearLayout linearLayout, final int a, final String letter, final int position){
            ObjectAnimator animY = ObjectAnimator.ofFloat(circleImageView,"rotationY",from,to);
            animY.setDuration(500);
            animY.setInterpolator(new AccelerateDecelerateInterpolator());
            animY.start();
            if (a == 1){
                linearLayout.setBackgroundColor(getResources().getColor(R.color.background_selection_list));
            }else{
                if (expandState.get(position) == true ){
                    linearLayout.setBackgroundColor(getResources().getColor(R.color.background_selection_list));

                }else{
                    linearLayout.setBackgroundColor(Color.WHITE);

                }

            }
            // Added after start() and still called, because the animation only runs on later
            // frames of the same thread.
            animY.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // The letter icon is swapped in only at the end of the flip. colorList must
                    // have an entry for this position, and that entry must index into colors. The
                    // colour string must be in a form Color.parseColor accepts, such as "#RRGGBB";
                    // otherwise it throws IllegalArgumentException.
                    TextDrawable drawable = TextDrawable.builder().beginConfig().bold().toUpperCase()
                            .endConfig()
                            .buildRound(letter, Color.parseColor(colors.get(colorList.get(position))));
                    circleImageView.setImageDrawable(drawable);
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });

        }

        /**
         * Before opening the workflow, saves the current search text and criteria so the search
         * can be restored later. Documents and tasks are stored under separate keys: "Search
         * String2" and the plain criteria keys for documents, "Search String" and the "_task" keys
         * for tasks. Does nothing when there is no connection.
         */
        private void workflowModule(int position) {
            if (commonService.checkConnection()) {

                editor = sharedpreferences.edit();
                // The flag is cleared first and set back to "true" only after the criteria are
                // written, so a stale "true" never stands beside half-written criteria. The
                // removal goes to whatever preferences object was held before the reassignment
                // below.
                editor.remove("Search window enabled document");
                editor.apply();
                sharedpreferences = MyApplication.getAppContext().getSharedPreferences("mypref", Context.MODE_PRIVATE);
                String userName = sharedpreferences.getString("Login", null);
                String token = sharedpreferences.getString("Token", null);
                editor = sharedpreferences.edit();
                Gson gson = new Gson();
                // The search text is taken from the box only while lastSearched is still empty;
                // once set, it is kept for later taps.
                if (lastSearched.equalsIgnoreCase("")) {
                    lastSearched = txt_main_search.getText().toString();
                }
                if (searchDocumentList.size() > 0) {
                    editor.putString("Search String2", lastSearched);
                    String searchCriteriaDetailsListString = gson.toJson(searchCriteriaDetailsList);
                    editor.putString("searchCriteriaDetailsList", searchCriteriaDetailsListString);
                    String searchCustomCriteriaDetailsListString = gson.toJson(searchCustomCriteriaDetailsList);
                    editor.putString("searchCustomCriteriaDetailsList", searchCustomCriteriaDetailsListString);
                    String searchCustomLovCriteriaDetailsListString = gson.toJson(searchCustomLovCriteriaDetailsList);
                    editor.putString("searchCustomLovCriteriaDetailsList", searchCustomLovCriteriaDetailsListString);
                } else {

                    editor.putString("Search String", lastSearched);
                    String searchCriteriaDetailsListString = gson.toJson(searchCriteriaDetailsList);
                    editor.putString("searchCriteriaDetailsList_task", searchCriteriaDetailsListString);
                    String searchCustomCriteriaDetailsListString = gson.toJson(searchCustomCriteriaDetailsList);
                    editor.putString("searchCustomCriteriaDetailsList_task", searchCustomCriteriaDetailsListString);
                    String searchCustomLovCriteriaDetailsListString = gson.toJson(searchCustomLovCriteriaDetailsList);
                    editor.putString("searchCustomLovCriteriaDetailsList_task", searchCustomLovCriteriaDetailsListString);
                }
                editor.putString("Search window enabled document", "true");
                editor.apply();


                ObjectInfoRequest objectInfoRequest = new ObjectInfoRequest();
                //getting workflow objects
                if (searchDocumentList != null && searchDocumentList.size() > 0) {
                    List<SelectedObjects> selectedObjectsList = new ArrayList<>();
                    SelectedObjects selectedObjects = new SelectedObjects();
                    // Throws NumberFormatException when the document id is null or not numeric.
                    // Position must be a valid index in the document list.
                    selectedObjects.setObjectId(Integer.parseInt(searchDocumentList.get(position).getDocumentId()));
                    selectedObjectsList.add(selectedObjects);
                    objectInfoRequest.setObjectIds(selectedObjectsList);
                    // Object type 0 marks a document here and 1 marks a task below, and the same
                    // number is passed as the last argument to startWorkflow.
                    objectInfoRequest.setObjectType(EnumeratorValues.ObjectType.DOCUMENT.getObjectType());
                    objectInfoRequest.setLoginName(userName);
                    objectInfoRequest.setToken(token);
                    if (from.equalsIgnoreCase("Snag Edit page")) {
                        editor = sharedpreferences.edit();
                        editor.putString("Snag edit page search enabled", "true");
                        editor.apply();
                    }

                    if (from.equalsIgnoreCase("snag_attach") || from.equalsIgnoreCase("issue_attach_task")) {
                        editor = sharedpreferences.edit();
                        editor.putString("Snag creation page search enabled", "true");
                        editor.apply();
                    }
                    if (from.equalsIgnoreCase("Issue Edit page")) {
                        editor = sharedpreferences.edit();
                        editor.putString("Issue edit page search enabled", "true");
                        editor.apply();
                    }


                    if (from.equalsIgnoreCase("CorrespondencePage")) {
                        editor = sharedpreferences.edit();
                        editor.putString("Correspondence page enabled", "true");
                        editor.apply();
                    }
                    // Both counters are reset on every call, so after the checks exactly one of
                    // them is 1 for the tapped document.
                    correspondenceCount = 0;
                    normalCount = 0;

                    // A null or empty correspondence source counts as a normal document. Any other
                    // value must parse as an integer, and only exactly 1 counts as correspondence.
                    if (searchDocumentList.get(position).getCorrespondenceSource() == null) {
                        normalCount += 1;
                    } else {
                        if (searchDocumentList.get(position).getCorrespondenceSource().equalsIgnoreCase("")) {
                            normalCount += 1;
                        } else {
                            if (Integer.parseInt(searchDocumentList.get(position).getCorrespondenceSource()) == 1) {
                                correspondenceCount += 1;
                            } else {
                                normalCount += 1;
                            }
                        }
                    }

                    commonService.startWorkflow(Search.this, objectInfoRequest,0);
                }

                // Reuses the same request object, so the task id list and type replace any
                // document values set above.
                if (searchTaskList != null && searchTaskList.size() > 0) {
                    List<SelectedObjects> selectedObjectsList1 = new ArrayList<>();
                    SelectedObjects selectedObjects = new SelectedObjects();
                    selectedObjects.setObjectId(Integer.parseInt(searchTaskList.get(position).getTaskId()));
                    selectedObjectsList1.add(selectedObjects);
                    objectInfoRequest.setObjectIds(selectedObjectsList1);
                    objectInfoRequest.setObjectType(EnumeratorValues.ObjectType.TASK.getObjectType());
                    objectInfoRequest.setLoginName(userName);
                    objectInfoRequest.setToken(token);
                    commonService.startWorkflow(Search.this, objectInfoRequest,1);
                }
            }
        }

        /**
         * Routes a tap on a document row by its correspondence source. Null, empty or any number
         * other than 1 opens the normal details screen. A source of 1 is refused with a dialog
         * when this search was opened from one of the four attach or edit pages; otherwise the
         * download is prevalidated first.
         */
        private void moveToDocumentDetails(int position) {
            if (commonService.checkConnection()) {
                if (searchDocumentList.get(position).getCorrespondenceSource() == null) {
                    moveToNonCorrespondenceDocument(position);
                } else {
                    if (searchDocumentList.get(position).getCorrespondenceSource().equalsIgnoreCase("")) {
                        moveToNonCorrespondenceDocument(position);
                    } else {
                        if (Integer.parseInt(searchDocumentList.get(position).getCorrespondenceSource()) == 1) {
                            if (from.equalsIgnoreCase("CorrespondencePage") || from.equalsIgnoreCase("snag_attach") || from.equalsIgnoreCase("Snag Edit page") || from.equalsIgnoreCase("Issue Edit page")) {
                                CommonDialog commonDialog = new CommonDialog(Search.this, getString(R.string.Str_Correspondence_Details_Cant_Viewed_While_Existing_Wrench_Document_Attach));
                                commonDialog.show();
                                commonDialog.setCommonDilaogListener(new CommonDiloagListener() {
                                    @Override
                                    public void commonDialogClosed() {

                                    }
                                });
                            } else {
                                // Keeps the tapped correspondence document in the activity so the
                                // presenter's callback can use it later.
                                searchDocumentGlobalCorrespondence = searchDocumentList.get(position);
                                CorrespondenceListPresenter correspondenceListPresenter = new CorrespondenceListPresenter(Search.this);
                                correspondenceListPresenter.prevalidateDownloadDocumentpre(Integer.parseInt(searchDocumentList.get(position).getDocumentId()));
                                // The progress dialog is shown after the request is sent and must
                                // be dismissed by the response handling.
                                pd.show();

                            }
                        } else {
                            moveToNonCorrespondenceDocument(position);
                        }
                    }
                }
            }
        }

        /**
         * Writes the document details and the search state to preferences before starting
         * DocumentDetails. Finishing this activity removes the search screen from the back stack,
         * so the saved search text and criteria are what let the search be rebuilt on return.
         */
        private void moveToNonCorrespondenceDocument(int position) {
            editor = sharedpreferences.edit();
            editor.remove("Search window enabled document");
            editor.apply();
            editor = sharedpreferences.edit();
            editor.putInt("Document_Details_Doc_ID", Integer.parseInt(searchDocumentList.get(position).getDocumentId()));
            editor.putString("Document_Details_Revision_No", searchDocumentList.get(position).getRevisionNumber());
            editor.putString("Document_Details_Document_NO", searchDocumentList.get(position).getDocumentNumber());
            editor.putString("Document_Details_Document_Description", searchDocumentList.get(position).getDocumentDescription());
            // Internal revision and version number must be numeric strings, or parseInt throws
            // before anything is applied.
            editor.putInt("Document_Details_Internal_Revision_Number", Integer.parseInt(searchDocumentList.get(position).getInternalRevisionNumber()));
            editor.putInt("Document_Details_VersionNo", Integer.parseInt(searchDocumentList.get(position).getVersionNumber()));


            Gson gson = new Gson();
            String searchCriteriaDetailsListString = gson.toJson(searchCriteriaDetailsList);
            editor.putString("searchCriteriaDetailsList", searchCriteriaDetailsListString);
            String searchCustomCriteriaDetailsListString = gson.toJson(searchCustomCriteriaDetailsList);
            editor.putString("searchCustomCriteriaDetailsList", searchCustomCriteriaDetailsListString);
            String searchCustomLovCriteriaDetailsListString = gson.toJson(searchCustomLovCriteriaDetailsList);
            editor.putString("searchCustomLovCriteriaDetailsList", searchCustomLovCriteriaDetailsListString);
            if (lastSearched.equalsIgnoreCase("")) {
                lastSearched = txt_main_search.getText().toString();
            }
            editor.putString("Search String2", lastSearched);
            editor.putString("Search window enabled document", "true");
            editor.apply();
            Intent documentDetails = new Intent(Search.this, DocumentDetails.class);
            documentDetails.putExtra("DocumentID", Integer.parseInt(searchDocumentList.get(position).getDocumentId()));
            documentDetails.putExtra("RevisionNo", Integer.parseInt(searchDocumentList.get(position).getInternalRevisionNumber()));
            // GenoKey is parsed here as well, so a row without a numeric GenoKey cannot be opened.
            documentDetails.putExtra("GenoKey", Integer.parseInt(searchDocumentList.get(position).getGenoKey()));
            documentDetails.putExtra("VersionNo", Integer.parseInt(searchDocumentList.get(position).getVersionNumber()));
            documentDetails.putExtra("DocumentNo", searchDocumentList.get(position).getDocumentNumber());
            documentDetails.putExtra("DocumentDescription", searchDocumentList.get(position).getDocumentDescription());
            documentDetails.putExtra("From", "Search");
            // These flags are applied before startActivity so the next screen already sees them
            // when it reads preferences.
            if (from.equalsIgnoreCase("Snag Edit page")) {
                editor = sharedpreferences.edit();
                editor.putString("Snag edit page search enabled", "true");
                editor.apply();
            }
            if (from.equalsIgnoreCase("snag_attach")) {
                editor = sharedpreferences.edit();
                editor.putString("Snag creation page search enabled", "true");
                editor.apply();
            }
            if (from.equalsIgnoreCase("Issue Edit page")) {
                editor = sharedpreferences.edit();
                editor.putString("Issue edit page search enabled", "true");
                editor.apply();
            }
            if (from.equalsIgnoreCase("CorrespondencePage")) {
                editor = sharedpreferences.edit();
                editor.putString("Correspondence page enabled", "true");
                editor.apply();
            }
            startActivity(documentDetails);
            overridePendingTransition(R.anim.enter, R.anim.exit);
            Search.this.finish();
        }


        @Override
        public int getItemCount() {
            // Documents win: when both lists are non-empty, only the document count is returned
            // and the task rows are never bound.
            if(searchDocumentList.size() != 0 ){
                return searchDocumentList.size();
            }else if(searchTaskList.size() != 0){
                return searchTaskList.size();

            }else{
                return 0;
            }
        }

        /**
         * Appends a field-by-field copy of each item without clearing earlier rows, so repeated
         * calls grow the list. A null list throws.
         */
        public void addDocumentList(List<SearchDocument> list) {
            for(int i = 0; i<list.size(); i++) {
                SearchDocument searchList = new SearchDocument();
                searchList.setVersionNumber(list.get(i).getVersionNumber());
                searchList.setGenoKey(list.get(i).getGenoKey());
                searchList.setDocumentId(list.get(i).getDocumentId());
                searchList.setExternallRevisionNumber(list.get(i).getExternallRevisionNumber());
                searchList.setRevisionNumber(list.get(i).getRevisionNumber());
                searchList.setProjectId(list.get(i).getProjectId());
                searchList.setCreatedOn(list.get(i).getCreatedOn());
                searchList.setDocumentDescription(list.get(i).getDocumentDescription());
                searchList.setDocumentNumber(list.get(i).getDocumentNumber());
                searchList.setInternalRevisionNumber(list.get(i).getInternalRevisionNumber());
                searchList.setDocumentStatus(list.get(i).getDocumentStatus());
                searchList.setCorrespondenceSource(list.get(i).getCorrespondenceSource());
                searchList.setOrderId(list.get(i).getOrderId());
                searchList.setMailFrom(list.get(i).getMailFrom());
                searchList.setMailSubject(list.get(i).getMailSubject());
                searchList.setFileType(list.get(i).getFileType());
                searchList.setCurrentStage(list.get(i).getCurrentStage());
                searchDocumentList.add(searchList);
            }
            notifyDataSetChanged();
        }

        /**
         * Appends copies of the given tasks the same way and refreshes the whole list once at the
         * end.
         */
        public void addtaskList(List<SearchTask> list) {
            for(int i = 0 ; i<list.size(); i++){
                SearchTask currentSearchTask = new SearchTask();
                currentSearchTask.setGenoKey(list.get(i).getGenoKey());
                currentSearchTask.setTaskId(list.get(i).getTaskId());
                currentSearchTask.setTaskRevisionNumber(list.get(i).getTaskRevisionNumber());
                currentSearchTask.setTaskStatus(list.get(i).getTaskStatus());
                currentSearchTask.setProjectId(list.get(i).getProjectId());
                currentSearchTask.setOrderID(list.get(i).getOrderID());
                // An empty percentage is stored as "0"; a null percentage throws
                // NullPointerException here.
                if (list.get(i).getPercentage().equalsIgnoreCase("")) {
                    currentSearchTask.setPercentage("0");
                } else {
                    currentSearchTask.setPercentage(list.get(i).getPercentage());
                }
                currentSearchTask.setReservedDocumentNumber(list.get(i).getReservedDocumentNumber());
                currentSearchTask.setTaskName(list.get(i).getTaskName());
                currentSearchTask.setTaskObjectNo(list.get(i).getTaskName());
                currentSearchTask.setInternalRevisionNumber(list.get(i).getInternalRevisionNumber());
                currentSearchTask.setDocumentGenoKey(list.get(i).getDocumentGenoKey());
                currentSearchTask.setRuleSetId(list.get(i).getRuleSetId());
                currentSearchTask.setProgressValue(list.get(i).getProgressValue());
                currentSearchTask.setBudgetedQuantity(list.get(i).getBudgetedQuantity());
                currentSearchTask.setCumulatedQuantitiy(list.get(i).getCumulatedQuantitiy());
                currentSearchTask.setForecastQuantity(list.get(i).getForecastQuantity());
                currentSearchTask.setRemainingQuantity(list.get(i).getRemainingQuantity());
                currentSearchTask.setUom(list.get(i).getUom());
                currentSearchTask.setPrecision(list.get(i).getPrecision());
                currentSearchTask.setSheetNumber(list.get(i).getSheetNumber());
                currentSearchTask.setDocumentGenealogyString(list.get(i).getDocumentGenealogyString());
                currentSearchTask.setWBS_LEVEL_CODE(list.get(i).getWBS_LEVEL_CODE());
                currentSearchTask.setWBS_LEVEL_DESC(list.get(i).getWBS_LEVEL_DESC());
                currentSearchTask.setEarlyPercentage(list.get(i).getEarlyPercentage());
                currentSearchTask.setLatePercentage(list.get(i).getLatePercentage());
                searchTaskList.add(currentSearchTask);
            }
            notifyDataSetChanged();
        }

    }

}
