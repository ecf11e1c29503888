package com.app.wrench.smartprojectipms;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.ActionMode;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.app.wrench.smartprojectipms.customDataClasses.ExistingAttachCustom;
import com.app.wrench.smartprojectipms.customDataClasses.SearchDocument;
import com.app.wrench.smartprojectipms.customDataClasses.SearchTask;
import com.app.wrench.smartprojectipms.database.DB;
import com.app.wrench.smartprojectipms.interfaces.SearchSelectionDialogListener;
import com.app.wrench.smartprojectipms.model.DocumentSearch.ContentSearchValue;
import com.app.wrench.smartprojectipms.model.DocumentSearch.SearchCriteriaDetails;
import com.app.wrench.smartprojectipms.model.DocumentSearch.SearchCustomCriteriaDetails;
import com.app.wrench.smartprojectipms.model.DocumentSearch.SearchCustomLovCriteriaDetails;
import com.app.wrench.smartprojectipms.model.DocumentSearch.SearchDetails;
import com.app.wrench.smartprojectipms.model.DocumentSearch.SearchFilterFields;
import com.app.wrench.smartprojectipms.model.DocumentSearch.SearchSortOrder;
import com.app.wrench.smartprojectipms.model.Documents.SmartFolderDocDetails;
import com.app.wrench.smartprojectipms.model.SmartFolder.SmartFolderTaskDetail;
import com.app.wrench.smartprojectipms.presenter.GetProjectSettingsPresenter;
import com.app.wrench.smartprojectipms.presenter.SearchPresenter;
import com.app.wrench.smartprojectipms.view.GetProjectSettingsView;
import com.app.wrench.smartprojectipms.view.SearchView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Search screen for documents and tasks. The entry point ("From" extra or preference flags) fixes
 * the object type, whether the user may swap types, and which extra settings go with each request.
 * Results load page by page as the list scrolls.
 */
public class Search extends BaseActivityNavigation implements SearchView, GetProjectSettingsView, ConnectivityReceiver.ConnectivityReceiverListener {

    TransparentProgressDialog pd;
    SearchAdapter searchAdapter;
    SearchPresenter searchPresenter;
    RecyclerView search_list_recycler;
    LinearLayout linear_filter_icon, linear_swap;
    TextView txt_search_head, txt_main_search;
    ConnectivityReceiver connectivityReceiver;
    ProgressBar search_progressBar;
    RelativeLayout relative_search_list;
    ImageView img_activity_filter, img_tick_search;
    String from;
    String from_issue_attach_task;

    DB db;
    LinearLayoutManager layoutManager;
    List<SearchDetails> searchDetailsList;
    List<ContentSearchValue> contentSearchValueList;
    List<SearchSortOrder> searchSortOrderList;
    List<SearchCriteriaDetails> searchCriteriaDetailsList;
    List<SearchFilterFields> searchFilterFieldsList;
    List<SearchDocument> searchDocumentList;
    List<SearchTask> searchTaskList;
    List<SearchCustomCriteriaDetails> searchCustomCriteriaDetailsList;
    List<SearchCustomLovCriteriaDetails> searchCustomLovCriteriaDetailsList;
    ExistingAttachCustom existingAttachCustom;
    /**
     * 0 searches documents and 1 searches tasks. It is sent with every searchObjectPre call.
     */
    int objectType = 0;

    private int totalItemCount,visibleItemCount;
    private int pastVisibleItems;
    int pageNum=1;
    ActionBar actionbar;

    Boolean actionModeStatus = false;
    ActionMode actionMode;
    SharedPreferences sharedpreferences;
    SharedPreferences.Editor editor;
    MyActionModeCallback callback;
    List<SmartFolderDocDetails> selectList,selectList2;
    List<SmartFolderTaskDetail> selectList3;
    /**
     * true while a page request is outstanding. It is cleared when the item count grows past
     * previous_total.
     */
    private boolean isloading = true;
    /**
     * previous_total is the item count seen at the last page request. view_threshold is how many
     * items before the end the next page is requested.
     */
    private int previous_total = 0, view_threshold = 20;
    int isOpen=0;
    String Type_Of_Attachment = "";
    String image_url = "";
    String order_id,project_number,project_description;

    /**
     * The text of the last search that was actually sent. Empty input does not change it.
     */
    String lastSearched = "";
    int obj_type,obj_sub_type;

    List<String> colors;

    CommonService commonService;
    GetProjectSettingsPresenter getProjectSettingsPresenter;
    List<SmartFolderTaskDetail> selectListQuantityOnly, differentProjectIdQuantityOnly;
    List<SmartFolderTaskDetail> selectListQuantityCompletedTask;
    List<SmartFolderTaskDetail> selectListSingleBulkQty;
    List<SmartFolderTaskDetail> selectListQuantityOnlyTemp;
    List<SmartFolderTaskDetail> updateSelectListToDb;

    List<SmartFolderTaskDetail> selectListTemp;
    List<SmartFolderTaskDetail> offlineFolderList;

    List<String> folderNameList;
    List<Integer> taskListTemp;
    List<Integer> taskListWithOfflineData;

    List<SmartFolderTaskDetail> updateBulkProgressTableList ;
    List<SmartFolderTaskDetail> listReadForTaskName ;
    List<SmartFolderTaskDetail> selectListBackUp;

    /**
     * Once true, every scroll event that reaches the check requests another page.
     */
    boolean networkScrolled=false;

    /**
     * Set to 1 for "Link" attach flows. It is sent with every search request.
     */
    int genealogySetting=0;
    int taskAttachSetting=0;
    int folderId=0;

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


}
