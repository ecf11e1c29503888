/*
 * Shows a list of tasks and lets the user enter, for each row, an achieved quantity, remarks and,
 * when the enablePrevAchvQty preference is 1, a previous achieved quantity. The rows that qualify
 * are then sent in one bulk update, together with an achieved date and time the user can choose.
 * Text watchers in BulkQuantityAdapter write each edit straight into the shared
 * SmartFolderTaskDetail objects. sendSmartFolderTaskList is re-pointed at the adapter's shown list
 * whenever an adapter is built or a filter is applied, so a search filter decides which rows the
 * floating button considers. The presenters answer through the BulkUpdateQuantityView methods;
 * after an update, the activity re-runs a search for the shown task IDs and rebuilds the adapter
 * from the result. Attachments start at a row's add-image icon, pass a security check and a
 * permission request, and come back as a document pick or as sticky EventBus events.
 */
package com.app.wrench.smartprojectipms;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.wrench.smartprojectipms.customDataClasses.ExistingAttachCustom;
import com.app.wrench.smartprojectipms.customDataClasses.SearchTask;
import com.app.wrench.smartprojectipms.event.HasImageEvent;
import com.app.wrench.smartprojectipms.event.ImageDataCamera;
import com.app.wrench.smartprojectipms.fileChooser.FileUtils;
import com.app.wrench.smartprojectipms.interfaces.CustomHtmlDialogListener;
import com.app.wrench.smartprojectipms.interfaces.RelatedItemDialogListener;
import com.app.wrench.smartprojectipms.model.DocumentSearch.SearchCriteriaDetails;
import com.app.wrench.smartprojectipms.model.DocumentSearch.SearchDetails;
import com.app.wrench.smartprojectipms.model.DocumentSearch.SearchFilterFields;
import com.app.wrench.smartprojectipms.model.DocumentSearch.SearchObjectResponse;
import com.app.wrench.smartprojectipms.model.DocumentSearch.SearchSortOrder;
import com.app.wrench.smartprojectipms.model.Documents.SelectedObjects;
import com.app.wrench.smartprojectipms.model.Security.BulkCheckSecurityResponse;
import com.app.wrench.smartprojectipms.model.Security.SecurityResponse;
import com.app.wrench.smartprojectipms.model.SmartFolder.GetSmartFolderTaskDetailsResponse;
import com.app.wrench.smartprojectipms.model.SmartFolder.SmartFolderTaskDetail;
import com.app.wrench.smartprojectipms.model.Wbs.ProgressUpdateResult;
import com.app.wrench.smartprojectipms.model.Wbs.UpdateProgressResponse;
import com.app.wrench.smartprojectipms.presenter.CommonServicePresenter;
import com.app.wrench.smartprojectipms.presenter.SearchPresenter;
import com.app.wrench.smartprojectipms.presenter.SmartFolderTaskPresenter;
import com.app.wrench.smartprojectipms.presenter.TaskRuleForUpdateQuantityPresenter;
import com.app.wrench.smartprojectipms.view.BulkUpdateQuantityView;
import com.app.wrench.smartprojectipms.widget.InputFilterDecimal;
import com.github.aakira.expandablelayout.ExpandableLayout;
import com.github.aakira.expandablelayout.ExpandableLayoutListenerAdapter;
import com.github.aakira.expandablelayout.ExpandableLinearLayout;
import com.github.aakira.expandablelayout.Utils;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.Gson;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.DexterError;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.PermissionRequestErrorListener;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import java.sql.Time;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Serves as the click listener for achieved_date and fab_update_qty, and as the
 * BulkUpdateQuantityView that the search, task-rule, smart-folder and common-service presenters
 * call back. sharedpreferences and editor are used across this class and its adapter but are not
 * declared here; they come from the superclass chain. Each write through editor is followed by
 * apply() before another screen is started that may read it.
 */
public class BulkUpdateQuantity extends BaseActivityNavigation implements View.OnClickListener, BulkUpdateQuantityView {
    RecyclerView task_list_recycler_view;
    LinearLayoutManager layoutManager;
    /**
     * Not a list of its own. After each adapter is built it is the same object as that adapter's
     * responseList, and after each filter it is mFilteredList. Edits typed into rows are therefore
     * visible here, and the update button reads rows from it.
     */
    List<SmartFolderTaskDetail> sendSmartFolderTaskList;
    /**
     * Rows chosen for the next bulk update. It is cleared and refilled on each update tap and
     * passed to the presenter. When the results arrive it is read again by index, so its order
     * must match the order the results come back in.
     */
    List<SmartFolderTaskDetail> sendSmartFolderTaskListTemp;
    /**
     * Sent rows whose result had a processStatus other than 1. Its size is compared with the sent
     * list to decide whether a refresh is worth running after the error dialog closes.
     */
    List<SmartFolderTaskDetail> sendSmartFolderTaskListErrorCount;
    /**
     * Tasks received through the selectListTask intent extra; only the first adapter shows them.
     */
    List<SmartFolderTaskDetail> smartFolderTaskDetailList;
    FloatingActionButton fab_update_qty;
    TextView achieved_date;
    LinearLayout ln_nodata;
    /**
     * Progress dialog shown around server calls; every presenter callback in this class dismisses
     * it first.
     */
    TransparentProgressDialog pd;
    TaskRuleForUpdateQuantityPresenter taskRuleForUpdateQuantityPresenter;
    CommonService commonService;
    List<ProgressUpdateResult> progressUpdateResults;
    /**
     * Replaced rather than updated on each refresh. Each new adapter re-points
     * sendSmartFolderTaskList in its constructor and starts unfiltered, even if the SearchView
     * still holds text.
     */
    BulkQuantityAdapter bulkQuantityAdapter;
    List<String> pathLocal;
    List<String> pathGlobal;
    String path1;
    /**
     * Label format, for example dd/MM/yyyy 02:05 PM after upper-casing. The send pattern below is
     * the form dateString is kept in before DateEncode.
     */
    String patternDate_show = "dd/MM/yyyy hh:mm a";
    String patternDate_to_send = "dd-MMM-yyyy hh:mm:ss a";
    ActionBar actionbar;
    /**
     * Holds the date picked in the date picker and seeds the picker's starting day. Its hour and
     * minute are set after a time is accepted.
     */
    Calendar myCalendar;
    // for image
    private static final int REQUEST_CODE = 6384;
    List<Uri> uris;
    String image_url;
    List<String> selectList;
    String AttachType = "";
    //for Search
    SearchView search;
    TextView search_name_tv;
    RelativeLayout rl_search;
    SearchPresenter searchPresenter;
    /**
     * Intermediate rows built from a search response, one SearchTask per result, before they are
     * converted to SmartFolderTaskDetail.
     */
    List<SearchTask> searchTaskList;
    /**
     * These four request parts are built once in onCreate and reused unchanged for every refresh
     * search.
     */
    List<SearchSortOrder> searchSortOrderList;
    List<SearchFilterFields> searchFilterFieldsList;
    List<SearchCriteriaDetails> searchCriteriaDetailsList;
    List<SearchDetails> searchDetailsList;
    /**
     * Converted search results. This list becomes the new adapter's list, and with it the new
     * sendSmartFolderTaskList.
     */
    List<SmartFolderTaskDetail> selectList3;
    SmartFolderTaskPresenter smartFolderTaskPresenter;
    List<SmartFolderTaskDetail> smartFolderTaskDetailListRefreshed;
    /**
     * Collects matching refreshed tasks in taskViewResponse before they are shown.
     */
    List<SmartFolderTaskDetail> smartFolderTaskDetailRefreshListTemp;
    //list of Folder
    Integer Folder_Number;
    String Folder_Name;
    Integer Folder_Criteria_Id;
    ExistingAttachCustom existingAttachCustom;
    /**
     * Read as text. "true" sends Back to Search, while "false" or null send it to TaskList. After
     * any search refresh it holds only "true" or "false".
     */
    String fromSearch;
    int globalCounter = 0;
    /**
     * Encoded form produced by CommonService.DateEncode. This is what sendBulkUpdateQuantity
     * receives; the label only mirrors it for display.
     */
    String encd_date = "";
    DatePickerDialog.OnDateSetListener date;
    /**
     * Date and time in the send pattern. It stays empty until a date is picked, and while it is
     * empty an accepted time does not re-encode encd_date.
     */
    String dateString = "";
    /**
     * Read once, when the search details are built in onCreate; changing them later does not alter
     * the request already built.
     */
    int pageNum = 1;
    int pageSize = 20;
    /**
     * A value of 1 shows the previous-quantity field and lets a non-zero previous quantity alone
     * qualify a row. A value of 0 hides the field; any other value lets no row qualify in the
     * update check.
     */
    int showHidePrevAchvdQty;
    /**
     * Scratch values for the row being checked in the update loop. They are reset to 0 for each
     * row, so a blank or "." field counts as zero.
     */
    double checkZeroEarnedQty;
    double checkZeroPrevQty;

    /**
     * Builds the screen in a fixed order: read the task list, create the presenters and empty
     * working lists, build the search request used for refreshes, read the folder extras, find the
     * views, and then fill the list. Later refreshes change only the task ID string passed
     * alongside this request.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bulk_update_quantity);
        // The extra is cast to a List of SmartFolderTaskDetail. Sorting uses that class's
        // compareTo, the same ordering applied to refreshed results in searchObjectResponseback.
        smartFolderTaskDetailList = (List<SmartFolderTaskDetail>) getIntent().getSerializableExtra("selectListTask");
        Collections.sort(smartFolderTaskDetailList);

        actionbar = getSupportActionBar();
        actionbar.setDisplayHomeAsUpEnabled(true);
        commonService = new CommonService();
        pd = new TransparentProgressDialog(this);
        taskRuleForUpdateQuantityPresenter = new TaskRuleForUpdateQuantityPresenter(this);
        smartFolderTaskPresenter = new SmartFolderTaskPresenter(this);
        searchPresenter = new SearchPresenter(this);
        existingAttachCustom = new ExistingAttachCustom();
        pd.dismiss();
        sharedpreferences = getSharedPreferences("mypref", Context.MODE_PRIVATE);
        // Read only here, so a change to enablePrevAchvQty while the screen is open takes effect
        // only when the activity is created again.
        showHidePrevAchvdQty = sharedpreferences.getInt("enablePrevAchvQty", 0);
        pathGlobal = new ArrayList<>();
        pathLocal = new ArrayList<>();
        uris = new ArrayList<>();
        selectList = new ArrayList<>();
        progressUpdateResults = new ArrayList<>();
        sendSmartFolderTaskList = new ArrayList<>();
        sendSmartFolderTaskListTemp = new ArrayList<>();
        smartFolderTaskDetailRefreshListTemp = new ArrayList<>();
        sendSmartFolderTaskListErrorCount = new ArrayList<>();
        searchTaskList = new ArrayList<>();
        searchSortOrderList = new ArrayList<>();
        searchFilterFieldsList = new ArrayList<>();
        searchCriteriaDetailsList = new ArrayList<>();
        searchDetailsList = new ArrayList<>();
        selectList3 = new ArrayList<>();
        // Twenty fields are requested, all under process 1, and each name is matched by a case in
        // searchObjectResponseback. A field added here without a matching case there is fetched
        // but dropped.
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
        // Refresh results come back sorted on TASK_NAME with sort order 0 under process 1; the
        // rows are sorted again locally after conversion.
        SearchSortOrder searchSortOrder = new SearchSortOrder();
        searchSortOrder.setFieldName("TASK_NAME");
        searchSortOrder.setProcessID(1);
        searchSortOrder.setSortOrder(0);
        searchSortOrderList.add(searchSortOrder);
        // The only criterion sent is field IS_SUMMARY with value "0", operator 0 and range ID 0.
        SearchCriteriaDetails searchCriteriaDetails = new SearchCriteriaDetails();
        searchCriteriaDetails.setOperator(0);
        searchCriteriaDetails.setRangeId(0);
        searchCriteriaDetails.setProcessID(1);
        searchCriteriaDetails.setFieldName("IS_SUMMARY");
        searchCriteriaDetails.setFieldValue("0");
        searchCriteriaDetailsList.add(searchCriteriaDetails);
        // With the default values a refresh asks for page 1 with a row count of 20 and search
        // purpose 0.
        SearchDetails searchDetails = new SearchDetails();
        searchDetails.setProcessID(1);
        searchDetails.setRowCount(pageSize);
        searchDetails.setPageNumber(pageNum);
        searchDetails.setSearchPurpose(0);
        searchDetailsList.add(searchDetails);

        // Missing ints fall back to -1 and missing strings to null. With no extras at all the
        // folder fields stay null, and Back passes those nulls on to TaskList.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            Folder_Number = bundle.getInt("Folder_Number", -1);
            Folder_Name = bundle.getString("Folder_Name", null);
            Folder_Criteria_Id = bundle.getInt("Folder_Criteria_id", -1);
            fromSearch = bundle.getString("fromSearch", null);
        } else {
            Log.d("Error", "Parameters not passed");
        }

        // initView must run before the two listeners below are attached, because it looks up
        // achieved_date and fab_update_qty. datepickerForCreate must run before the first
        // achieved_date tap, which hands the date listener to the picker.
        initView();
        achieved_date.setOnClickListener(this);
        fab_update_qty.setOnClickListener(this);
        myCalendar = Calendar.getInstance();
        datepickerForCreate();
        // Default achieved date sent with an update until a time is accepted. The label shows the
        // same moment in patternDate_show, upper-cased so the AM/PM marker reads in capitals.
        encd_date = commonService.DateEncode(commonService.DateEncodeConversion());
        Log.d("enc", "default : " + encd_date);
        SimpleDateFormat sdf = new SimpleDateFormat(patternDate_show, Locale.getDefault());
        String currentDateandTime = sdf.format(new Date());
        achieved_date.setText(currentDateandTime.toUpperCase());
        // Without a task list no adapter exists, and the SearchView gets no query listener, since
        // that listener calls into the adapter.
        if (smartFolderTaskDetailList != null) {
            bulkQuantityAdapter = new BulkQuantityAdapter(smartFolderTaskDetailList);
            task_list_recycler_view.setAdapter(bulkQuantityAdapter);
            searchText(search);
        }
    }

    /**
     * Registered here and unregistered in onStop. Sticky events posted while the screen was away
     * are delivered as soon as it registers again.
     */
    @Override
    protected void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        //this condition is used to remove specific event and prevent firing that event more than one time .
        ImageDataCamera stickyEvent = EventBus.getDefault().removeStickyEvent(ImageDataCamera.class);
        if (stickyEvent != null) {
            // "Consume" the sticky event
            EventBus.getDefault().removeStickyEvent(stickyEvent);
        }
        HasImageEvent stickyEvent1 = EventBus.getDefault().removeStickyEvent(HasImageEvent.class);
        if (stickyEvent1 != null) {
            // "Consume" the sticky event
            EventBus.getDefault().removeStickyEvent(stickyEvent1);
        }

        // Unregistering after the two sticky events are removed keeps an already handled event
        // from being delivered again on the next onStart.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed() runs first. The intents started after it still open the previous
        // list screen, carrying the folder extras this screen received.
        super.onBackPressed();
        // fromSearch equal to "true" (any case) returns to Search with the From and isOpen extras.
        // "false" or null return to TaskList. Any other string gets only the default back
        // behaviour.
        if (fromSearch != null) {
            if (fromSearch.equalsIgnoreCase("true")) {
                Intent intent = new Intent(BulkUpdateQuantity.this, Search.class);
                intent.putExtra("From", "BulkUpdateQuantity");
                intent.putExtra("isOpen", 1);
                startActivity(intent);
                overridePendingTransition(R.anim.exit2, R.anim.enter2);
                finish();
            } else if (fromSearch.equalsIgnoreCase("false")) {
                Intent intent = new Intent(BulkUpdateQuantity.this, TaskList.class);
                intent.putExtra("Folder_Name", Folder_Name);
                intent.putExtra("Folder_Number", Folder_Number);
                intent.putExtra("Folder_Criteria_id", Folder_Criteria_Id);
                overridePendingTransition(R.anim.exit2, R.anim.enter2);
                startActivity(intent);
                finish();
            }
        } else {
            Intent intent = new Intent(BulkUpdateQuantity.this, TaskList.class);
            intent.putExtra("Folder_Name", Folder_Name);
            intent.putExtra("Folder_Number", Folder_Number);
            intent.putExtra("Folder_Criteria_id", Folder_Criteria_Id);
            overridePendingTransition(R.anim.exit2, R.anim.enter2);
            startActivity(intent);
            finish();
        }
    }

    // Called on the UI thread when an ImageDataCamera event is posted.
    //This method is sticky, so an event stuck to the EventBus is delivered here
    // even later, when someone has subscribed.
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(ImageDataCamera event) {
        Log.d("Message", event.getImage());
        // The image path comes from the event. Every character in the regex class \p{C} is
        // replaced with "/" before the upload, the same cleaning onActivityResult applies to
        // picked files.
        path1 = event.getImage();
        Log.d("path", path1);
        path1 = path1.replaceAll("\\p{C}", "/");
        // Uploads with the tag "BulkUpdateQuantity", the same tag used for picked non-image files.
        commonService.uploadDocument(BulkUpdateQuantity.this, path1, "BulkUpdateQuantity");
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(HasImageEvent hasImageEvent) {
        Log.d("kkk", "val: " + hasImageEvent.getHasEvent());
        // Only a getHasEvent value of "true" (any case) marks rows; any other value is ignored.
        if (hasImageEvent.getHasEvent().equalsIgnoreCase("true")) {
            // imgPosition is saved when the row's add-image icon is tapped. -1 means no row was
            // saved. The row itself is found by the NewTaskID saved alongside it.
            int pos = sharedpreferences.getInt("imgPosition", -1);
            if (pos != -1) {
                if (bulkQuantityAdapter != null) {
                    int taskId = sharedpreferences.getInt("NewTaskID", -1);
                    // Every row in the adapter's full list whose task ID equals the saved
                    // NewTaskID gets attachedFile 1, which onBindViewHolder turns into a visible
                    // picture icon. The null check comes first because the comparison unboxes the
                    // Integer.
                    for (SmartFolderTaskDetail row : bulkQuantityAdapter.responseList) {
                        if (row.getTaskID() != null && row.getTaskID() == taskId) {
                            row.setAttachedFile(1);
                        }
                    }
                    bulkQuantityAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Handles only the picker opened by showChooser. Any other request code, a cancel, or
        // missing data goes straight to super.
        if (requestCode == REQUEST_CODE && resultCode == RESULT_OK && data != null) {
            try {
                Uri uri = data.getData();
                Log.d("Error", "Uri = " + uri.toString());
                // The picked URI is saved under PhotoEditingImageUri before the path lookup, so it
                // is stored even when the lookup below fails.
                editor = sharedpreferences.edit();
                editor.putString("PhotoEditingImageUri", uri.toString());
                editor.apply();
                try {
                    // FileUtils turns the content URI into a file path, then \p{C} characters
                    // become "/". A null path, or a name without a dot, throws here or just below;
                    // the result is the File select error log and no upload.
                    String path = FileUtils.getPath(this, uri).replaceAll("\\p{C}", "/");
                    MimeTypeMap mime = MimeTypeMap.getSingleton();
                    // Example: /storage/x/photo.JPG gives extension ".JPG", then "jpg" once the
                    // dot is dropped and the text lower-cased. MimeTypeMap maps that to
                    // image/jpeg, so the photo-editor branch is taken. An unknown extension gives
                    // a null type, which also ends in the catch.
                    String extension = path.substring(path.lastIndexOf("."));
                    String type = mime.getMimeTypeFromExtension(extension.substring(1, extension.length()).toLowerCase());
                    Log.d("type", "" + type);
                    if (type.toLowerCase().startsWith("image")) {
                        // images go through the photo editor before upload
                        Intent intent = new Intent(BulkUpdateQuantity.this, PhotoEditing.class);
                        intent.putExtra("image_url", path);
                        intent.putExtra("image_from", "DocumentList");
                        intent.putExtra("Type_Of_Attachment", "BulkUpdateQuantity");
                        startActivity(intent);
                        overridePendingTransition(R.anim.enter, R.anim.exit);
                    } else {
                        // Any MIME type that does not start with "image" is uploaded directly from
                        // its path.
                        commonService.uploadDocument(BulkUpdateQuantity.this, path, "BulkUpdateQuantity");
                    }
                } catch (Exception e) {
                    Log.d("Error", "File select error");
                }
            } catch (Exception e) {
                Log.d("e", e.toString());
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Filters on every keystroke with a lower-cased query, which the filter compares against
     * lower-cased task names. Returning false keeps the SearchView's default handling; submitting
     * adds nothing further.
     */
    private void searchText(final SearchView search) {
        search.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextChange(String query) {
                // filter recycler view as the query changes
                bulkQuantityAdapter.getFilter().filter(query.toLowerCase());
                return false;
            }

            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }
        });
    }

    private void datepickerForCreate() {
        // Copies the picked year, month and day into myCalendar and keeps its current time fields.
        // updateLabel then shows the date and opens the time picker.
        date = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                Date d = myCalendar.getTime();
                myCalendar.set(Calendar.YEAR, year);
                myCalendar.set(Calendar.MONTH, monthOfYear);
                myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                updateLabel();
            }
        };
    }

    /**
     * Second half of picking an achieved date. dateString gets the picked date with myCalendar's
     * current time in the send pattern, and the label gets the display pattern. encd_date changes
     * only once a time is accepted.
     */
    private void updateLabel() {

        SimpleDateFormat sdf = new SimpleDateFormat("dd-MMM-yyyy hh:mm:ss a", Locale.getDefault());
        SimpleDateFormat holidays_sdf = new SimpleDateFormat(patternDate_show, Locale.getDefault());
        dateString = new SimpleDateFormat(patternDate_to_send, Locale.getDefault()).format(myCalendar.getTime());
        achieved_date.setText(holidays_sdf.format(myCalendar.getTime()).toUpperCase());

        // The time picker opens at the device's current hour and minute, not at myCalendar's time,
        // and uses 12-hour display because of the false argument.
        Calendar calendar = Calendar.getInstance();
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);

        TimePickerDialog timePickerDialog = new TimePickerDialog(this, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                String AM_PM;
                int hour;
                String min;
                // Converts the 24-hour hourOfDay into 12-hour text: 0 becomes 12 AM, 12 stays 12
                // PM, 13 to 23 lose 12 and are PM, and 1 to 11 are AM. Example: hourOfDay 14 with
                // minute 5 gives hour 2 and min "05", so selectedTime is "2:05 PM".
                if (hourOfDay > 12) {
                    hour = hourOfDay - 12;
                    AM_PM = "PM";
                } else {
                    if (hourOfDay == 0) {
                        hour = hourOfDay + 12;
                        AM_PM = "AM";
                    } else if (hourOfDay == 12) {
                        AM_PM = "PM";
                        hour = hourOfDay;
                    } else {
                        AM_PM = "AM";
                        hour = hourOfDay;
                    }
                }
                if (minute < 10) {
                    min = "0" + minute;
                } else {
                    min = String.valueOf(minute);
                }
                String selectedTime = hour + ":" + min + " " + AM_PM;
                // Keeps the label's date part, meaning everything before its first space, and
                // appends the chosen time. The current time goes through the same pattern, so both
                // sides lose their seconds before the comparison.
                String currentTime = new SimpleDateFormat(patternDate_show, Locale.getDefault()).format(new Date());
                String newDateWithNewTime = achieved_date.getText().toString().substring(0, achieved_date.getText().toString().indexOf(" ")) + " " + selectedTime;
                // If the label or the time fails to parse, the ParseException catch runs and the
                // label, dateString and encd_date stay as they were.
                SimpleDateFormat dateFormat = new SimpleDateFormat(patternDate_show);
                try {
                    Date date1 = dateFormat.parse(currentTime);
                    Date date2 = dateFormat.parse(newDateWithNewTime);

                    // A time later than now is refused. The label and encd_date fall back to the
                    // current time and a toast is shown. dateString is not touched on this
                    // branch.
                    if (date2.compareTo(date1) > 0) {
                        String currentDateandTime = new SimpleDateFormat(patternDate_show, Locale.getDefault()).format(new Date());
                        achieved_date.setText(currentDateandTime);
                        encd_date = commonService.DateEncode(commonService.DateEncodeConversion());
                        Toast.makeText(getApplicationContext(), R.string.str_timeValidation, Toast.LENGTH_LONG).show();
                    } else {
                        // Accepted: the label gets the picked time. dateString keeps its date part
                        // and takes the time, first as selectedTime and then, below, in the
                        // zero-padded hh:mm:ss a form of the send pattern.
                        achieved_date.setText(achieved_date.getText().toString().substring(0, achieved_date.getText().toString().indexOf(" ")) + " " + selectedTime);
                        if (!dateString.equalsIgnoreCase("")) {
                            dateString = dateString.substring(0, dateString.toString().indexOf(" ")) + " " + selectedTime;
                        }
                        // Updates myCalendar's hour and minute from the choice. The dateString
                        // built on the next date pick comes from myCalendar, so it starts from
                        // these fields.
                        myCalendar.set(Calendar.HOUR, hourOfDay);
                        myCalendar.set(Calendar.MINUTE, minute);
                        // Formats the chosen time as hh:mm:ss a. Example: hourOfDay 14 and minute
                        // 5 give "02:05:00 PM"; the date part of this Time value is not used.
                        Time timeValue = new Time(hourOfDay, minute, 0);
                        String t = new SimpleDateFormat("hh:mm:ss a").format(timeValue);
                        Log.d("tt", achieved_date.getText().toString());
                        if (!dateString.equalsIgnoreCase("")) {
                            dateString = dateString.substring(0, dateString.toString().indexOf(" ")) + " " + t;
                            Log.d("ss", "da: " + dateString);
                            // encd_date changes here, and is reset to now when a time is refused or
                            // a response arrives. It is the achieved date sent with the bulk update.
                            encd_date = commonService.DateEncode(dateString);
                            Log.d("enc", "ok : " + encd_date);
                        }
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        }, hour, minute, false);

        // getButton returns the button only after show(), which is why show comes first. With
        // outside touches, cancel and the negative button all disabled, the dialog closes only by
        // confirming a time, and onTimeSet then runs.
        timePickerDialog.show();
        timePickerDialog.setCanceledOnTouchOutside(false);
        timePickerDialog.setCancelable(false);
        Button b = timePickerDialog.getButton(DialogInterface.BUTTON_NEGATIVE);
        b.setVisibility(View.GONE);
    }

    /**
     * Looks up the views the activity uses and wires how the SearchView and the search_name_tv
     * label show and hide around each other.
     */
    private void initView() {
        ln_nodata = findViewById(R.id.ln_nodata);
        search = findViewById(R.id.search);
        search_name_tv = findViewById(R.id.search_name_tv);
        rl_search = findViewById(R.id.rl_search);
        fab_update_qty = findViewById(R.id.fab_update_qty);
        achieved_date = findViewById(R.id.achieved_date);

        layoutManager = new LinearLayoutManager(this);
        task_list_recycler_view = findViewById(R.id.task_list_recycler_view);
        task_list_recycler_view.setLayoutManager(layoutManager);

        // Tapping anywhere on the search row expands the SearchView.
        rl_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                search.setIconified(false);
            }
        });
        search.setQueryHint(getResources().getString(R.string.Str_Search));
        // search_close_btn is the SearchView's own close button, found by its appcompat ID, and
        // this listener replaces its default action. It clears the query, which runs the filter
        // with an empty string and restores the full list. It then collapses the view and shows
        // the update button that a no-match filter may have hidden.
        View closeButton = search.findViewById(R.id.search_close_btn);

        // Set on click listener
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                search.setQuery("", false);
                search.setIconified(true);
                fab_update_qty.show();
            }
        });
        // search_name_tv is hidden while the search field is open and shown again when it closes,
        // so the label and the field are not visible together.
        search.setOnCloseListener(new SearchView.OnCloseListener() {
            @Override
            public boolean onClose() {
                search_name_tv.setVisibility(View.VISIBLE);
                return false;
            }
        });
        search.setOnSearchClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                search_name_tv.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.achieved_date:
                // The picker opens on myCalendar's date, that is, the last picked date or today.
                DatePickerDialog datePickerDialog = new DatePickerDialog(BulkUpdateQuantity.this, date, myCalendar
                        .get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                        myCalendar.get(Calendar.DAY_OF_MONTH));
                // The latest selectable date is now plus one hour (1000*60*60 ms). A time later
                // than now on the picked day is refused afterwards by the check in updateLabel.
                datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis() + 1000 * 60 * 60);
                datePickerDialog.show();
                break;
            case R.id.fab_update_qty:
                // If setIconified(true) leaves the view expanded, the view is collapsed directly
                // and the label restored.
                search.setIconified(true);
                if (!search.isIconified()) {
                    search.onActionViewCollapsed();
                    search_name_tv.setVisibility(View.VISIBLE);
                }
                // Set to true by the validation of the first chosen row below; when true, nothing
                // is sent.
                boolean checkError = false;
                sendSmartFolderTaskListTemp.clear();
                // Chooses rows from sendSmartFolderTaskList, the rows the adapter shows, with
                // blank or "." fields counted as 0. With showHidePrevAchvdQty 0 a row needs a
                // non-zero quantity; with 1, a non-zero quantity or previous quantity is enough.
                // Example: quantity "" with previous "5" is skipped in mode 0 and chosen in mode
                // 1.
                for (int i = 0; i < sendSmartFolderTaskList.size(); i++) {
                    checkZeroEarnedQty = 0;
                    checkZeroPrevQty = 0;
                    if (!sendSmartFolderTaskList.get(i).getEditTextValue().equalsIgnoreCase("") && !sendSmartFolderTaskList.get(i).getEditTextValue().equalsIgnoreCase(".")) {
                        checkZeroEarnedQty = Double.parseDouble(sendSmartFolderTaskList.get(i).getEditTextValue());
                    }
                    if (!sendSmartFolderTaskList.get(i).getPrevQtyEditTextValue().equalsIgnoreCase("") && !sendSmartFolderTaskList.get(i).getPrevQtyEditTextValue().equalsIgnoreCase(".")) {
                        checkZeroPrevQty = Double.parseDouble(sendSmartFolderTaskList.get(i).getPrevQtyEditTextValue());
                    }
                    if (showHidePrevAchvdQty == 0) {
                        if (checkZeroEarnedQty != 0) {
                            sendSmartFolderTaskListTemp.add(sendSmartFolderTaskList.get(i));
                        }
                    } else if (showHidePrevAchvdQty == 1) {
                        if (checkZeroEarnedQty != 0 || checkZeroPrevQty != 0) {
                            sendSmartFolderTaskListTemp.add(sendSmartFolderTaskList.get(i));
                        }
                    }
                }
                // Checked after the rows are chosen but before any validation message, so an
                // offline tap sends nothing.
                if (!commonService.checkConnection()) {
                    return;
                }
                // Only the first chosen row goes through the checks below; later rows are sent
                // without them.
                if (sendSmartFolderTaskListTemp.size() > 0) {
                    double earnedQuantity;
                    double prevQty;
                    if (sendSmartFolderTaskListTemp.size() > 0) {
                        // A first row whose quantity is only "." fails at once with the general
                        // failure toast.
                        if (sendSmartFolderTaskListTemp.get(0).getEditTextValue().trim().equalsIgnoreCase(".")) {
                            checkError = true;
                            Toast.makeText(BulkUpdateQuantity.this, R.string.Str_operationFailedQuantityTask, Toast.LENGTH_LONG).show();
                        } else {
                            // A first row with a blank quantity was chosen for its previous
                            // quantity alone, which happens in mode 1. It is dropped when that
                            // previous quantity does not exceed the earned quantity, for example
                            // previous 5 against earned 5, and the loop after it strips any null
                            // entries. An earned or previous value of "" or "." counts as 0 here.
                            if (sendSmartFolderTaskListTemp.get(0).getEditTextValue().trim().equalsIgnoreCase("")) {
                                earnedQuantity = (!sendSmartFolderTaskListTemp.get(0).getEarnedQuantity().toString().trim().equalsIgnoreCase("") && !sendSmartFolderTaskListTemp.get(0).getEarnedQuantity().toString().trim().equalsIgnoreCase("."))
                                        ? Double.parseDouble(sendSmartFolderTaskListTemp.get(0).getEarnedQuantity().toString()) : 0;
                                prevQty = (!sendSmartFolderTaskListTemp.get(0).getPrevQtyEditTextValue().trim().equalsIgnoreCase("") && !sendSmartFolderTaskListTemp.get(0).getPrevQtyEditTextValue().trim().equalsIgnoreCase("."))
                                        ? Double.parseDouble(sendSmartFolderTaskListTemp.get(0).getPrevQtyEditTextValue()) : 0;
                                if (sendSmartFolderTaskListTemp.get(0).getEditTextValue().trim().equalsIgnoreCase("")
                                        && (prevQty <= earnedQuantity)) {
                                    sendSmartFolderTaskListTemp.remove(0);
                                    while (sendSmartFolderTaskListTemp.remove(null)) {
                                    }
                                }
                            }
                            // If dropping that row left nothing to send, the failure toast appears
                            // and break leaves the switch without sending.
                            if (sendSmartFolderTaskListTemp.isEmpty()) {
                                Toast.makeText(BulkUpdateQuantity.this, R.string.Str_operationFailedQuantityTask, Toast.LENGTH_LONG).show();
                                break;
                            }
                            earnedQuantity = 0;
                            if (sendSmartFolderTaskListTemp.get(0).getPrevQtyEditTextValue().equalsIgnoreCase("")
                                    && sendSmartFolderTaskListTemp.get(0).getPrevQtyEditTextValue().equalsIgnoreCase(".")) {
                                if (sendSmartFolderTaskListTemp.get(0).getPrevQtyEditTextValue().equalsIgnoreCase("")
                                        || sendSmartFolderTaskListTemp.get(0).getPrevQtyEditTextValue().equalsIgnoreCase(".")) {
                                    double previousQuantity = -1;
                                    Log.d("ccc",""+sendSmartFolderTaskListTemp.get(0).getEarnedQuantity());
                                    if (sendSmartFolderTaskListTemp.get(0).getEarnedQuantity() != null && !sendSmartFolderTaskListTemp.get(0).getEarnedQuantity().toString().equalsIgnoreCase("")) {
                                        earnedQuantity = Double.parseDouble(sendSmartFolderTaskListTemp.get(0).getEarnedQuantity().toString());
                                    }
                                    if (previousQuantity >= earnedQuantity) {
                                    } else {
                                        checkError = true;
                                        commonService.showToast(getString(R.string.Str_Previous_Achieved_Quantity_Cannot_Be_Lesser_Than_Earned_Quantity), BulkUpdateQuantity.this);
                                    }
                                }
                            } else {
                                // Checks that the first row's previous quantity is not below its
                                // earned quantity. Before parsing, the previous quantity defaults
                                // to -1 in mode 1 and to 0 otherwise, and a "." field keeps that
                                // default; a blank field takes the earned value and so passes.
                                // Example in mode 1 with earned 10: previous "8" fails, "." gives
                                // -1 and fails, and "" passes.
                                if (showHidePrevAchvdQty == 1) {
                                    prevQty = -1;
                                } else {
                                    prevQty = 0;
                                }
                                Log.d("ccc",""+sendSmartFolderTaskListTemp.get(0).getEarnedQuantity());
                                if (sendSmartFolderTaskListTemp.get(0).getEarnedQuantity() != null && !sendSmartFolderTaskListTemp.get(0).getEarnedQuantity().toString().equalsIgnoreCase("")) {
                                    earnedQuantity = Double.parseDouble(sendSmartFolderTaskListTemp.get(0).getEarnedQuantity().toString());
                                }
                                if (!sendSmartFolderTaskListTemp.get(0).getPrevQtyEditTextValue().equalsIgnoreCase("")) {
                                    if (!sendSmartFolderTaskListTemp.get(0).getPrevQtyEditTextValue().equalsIgnoreCase(".")) {
                                        prevQty = Double.parseDouble(sendSmartFolderTaskListTemp.get(0).getPrevQtyEditTextValue());
                                    }
                                } else {
                                    prevQty = earnedQuantity;
                                }
                                if (!(prevQty >= earnedQuantity)) {
                                    checkError = true;
                                    commonService.showToast(getString(R.string.Str_Previous_Achieved_Quantity_Cannot_Be_Lesser_Than_Earned_Quantity), BulkUpdateQuantity.this);
                                }
                            }
                        }
                    }
                    // The progress dialog stays up until sendUpdateQuantityResponse or
                    // sendUpdateQuantityError dismisses it. encd_date carries the achieved date,
                    // so a time picked earlier is used until a response resets it.
                    if (!checkError) {
                        pd.show();
                        taskRuleForUpdateQuantityPresenter.sendBulkUpdateQuantity(sendSmartFolderTaskListTemp, encd_date);
                    }
                } else {
                    // No row qualified: none had a non-zero quantity, or, in mode 1, a non-zero
                    // previous quantity.
                    Toast.makeText(this, R.string.Str_operationFailedQuantityTask, Toast.LENGTH_LONG).show();
                }
                break;
        }
    }

    @Override
    public void getSecurityConfigurationView(BulkCheckSecurityResponse bulkCheckSecurityResponse, String type_of_permission) {
        try {
            pd.dismiss();
            if (commonService.showError(bulkCheckSecurityResponse.getErrorMsg(), BulkUpdateQuantity.this)) {
                SecurityResponse response = bulkCheckSecurityResponse.getSecurityResponses().get(0);
                if (!response.getFailureMessage().equalsIgnoreCase("")) {
                    CommonDialog commonDialog = new CommonDialog(BulkUpdateQuantity.this, response.getFailureMessage());
                    commonDialog.show();
                } else {
                    Dexter.withActivity(BulkUpdateQuantity.this)
                            .withPermissions(
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                    Manifest.permission.CAMERA
                            ).withListener(new MultiplePermissionsListener() {
                        @Override
                        public void onPermissionsChecked(MultiplePermissionsReport report) {
                            // With both permissions granted, a chooser offers device or camera.
                            // Device opens the document picker handled in onActivityResult; camera
                            // opens SmartCameraPage tagged BulkUpdateQuantity. Other sources, and
                            // dialog errors, do nothing.
                            if (report.areAllPermissionsGranted()) {
                                ChooserDialogRelatedLink cdd = new ChooserDialogRelatedLink(BulkUpdateQuantity.this, "");
                                cdd.show();
                                cdd.setRelatedItemDialogListener(new RelatedItemDialogListener() {
                                    @Override
                                    public void relatedItemDialogValue(String source, String value) {
                                        if (source.equalsIgnoreCase("device")) {
                                            showChooser();
                                        }
                                        if (source.equalsIgnoreCase("camera")) {
                                            Intent intent = new Intent(BulkUpdateQuantity.this, SmartCameraPage.class);
                                            intent.putExtra("Type_Of_Attachment", "BulkUpdateQuantity");
                                            startActivity(intent);
                                            overridePendingTransition(R.anim.enter, R.anim.exit);
                                        }
                                    }

                                    @Override
                                    public void relatedItemDialogError(String source) {

                                    }
                                });
                            }
                            // Checked separately from the grant branch. A permanently denied
                            // permission leads to the settings dialog, since the system will not
                            // show the request again.
                            if (report.isAnyPermissionPermanentlyDenied()) {
                                commonService.showSettingsDialog(BulkUpdateQuantity.this);
                            }
                        }

                        @Override
                        public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, final PermissionToken token) {
                            // The request carries on immediately, with no rationale shown first.
                            token.continuePermissionRequest();
                        }
                    }).withErrorListener(new PermissionRequestErrorListener() {
                        @Override
                        public void onError(DexterError error) {
                            Log.d("Error", "Error occurred!");
                        }
                    })
                            .onSameThread()
                            .check();
                }
            }
        } catch (Exception e) {
            // Any exception, including an empty security response list, is only logged; the
            // progress dialog was already dismissed at the top.
            Log.d("e", e.toString());
        }
    }

    private void permissionStart(final String source, final String type_of_permission) {
        try {
            Dexter.withActivity(BulkUpdateQuantity.this)
                    .withPermissions(
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.CAMERA
                    ).withListener(new MultiplePermissionsListener() {
                @Override
                public void onPermissionsChecked(MultiplePermissionsReport report) {
                    if (report.areAllPermissionsGranted()) {
                        if (source.equals("device")) {
                            showChooser();
                        }
                        if (source.equals("camera")) {
                            sharedpreferences = getSharedPreferences("mypref", Context.MODE_PRIVATE);
                            editor = sharedpreferences.edit();
                            editor.putInt("Camera_Id", 0);
                            editor.apply();
                            Intent iCame = new Intent(BulkUpdateQuantity.this, SmartCameraPage.class);
                            iCame.putExtra("Type_Of_Attachment", "bulkUpdateQuantity");
                            startActivity(iCame);
                            finish();
                        }
                    }
                    if (report.isAnyPermissionPermanentlyDenied()) {
                        commonService.showSettingsDialog(BulkUpdateQuantity.this);
                    }
                }

                @Override
                public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, final PermissionToken token) {
                    token.continuePermissionRequest();
                }
            }).withErrorListener(new PermissionRequestErrorListener() {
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
     * Opens the system document picker for one local, openable file of any type, and the result
     * arrives in onActivityResult under REQUEST_CODE. If no app can handle the intent, the
     * exception is swallowed and the tap has no effect.
     */
    private void showChooser() {
        try {
            Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
            intent.setType("*/*");
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, false);
            intent.putExtra(Intent.EXTRA_LOCAL_ONLY, true);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            startActivityForResult(intent, REQUEST_CODE);
        } catch (ActivityNotFoundException e) {
        }
    }

    @Override
    public void getSecurityConfigurationError(String error) {
        // Dismisses the dialog shown by the add-image tap; no message is shown for the error.
        pd.dismiss();
    }

    @Override
    public void sendUpdateQuantityResponse(UpdateProgressResponse updateProgressResponse) {
        try {
            pd.dismiss();
            encd_date = commonService.DateEncode(commonService.DateEncodeConversion());
            Log.d("enc", "default : " + encd_date);
            SimpleDateFormat sdf = new SimpleDateFormat(patternDate_show, Locale.getDefault());
            String currentDateandTime = sdf.format(new Date());
            achieved_date.setText(currentDateandTime.toUpperCase());

            if (updateProgressResponse.getOperationStatus() == 1) {
                commonService.showToast(getString(R.string.Str_updatedSuccessfully), BulkUpdateQuantity.this);
                if (commonService.checkConnection()) {
                    // The refresh asks for every row in sendSmartFolderTaskList, not only the rows
                    // that were sent. The IDs are joined with commas and the trailing comma
                    // removed: task IDs 12, 15 and 18 give "12,15,18". The search response
                    // rebuilds the adapter in searchObjectResponseback.
                    String taskIDs = "";
                    for (int i = 0; i < sendSmartFolderTaskList.size(); i++) {
                        taskIDs = taskIDs + sendSmartFolderTaskList.get(i).getTaskID() + ",";
                    }
                    if (!taskIDs.equalsIgnoreCase("")) {
                        taskIDs = taskIDs.substring(0, taskIDs.length() - 1);
                    }
                    pd.show();
                    searchPresenter.searchObjectPre(searchDetailsList, searchCriteriaDetailsList, null, searchSortOrderList, searchFilterFieldsList, null, null, 1, taskIDs, "Search", 0, 0, 0);
                }
            }
            if (updateProgressResponse.getProgressUpdateResult() != null) {
                String errorString = "";
                // The error list is built from this response only.
                if (sendSmartFolderTaskListErrorCount.size() > 0) {
                    sendSmartFolderTaskListErrorCount.clear();
                }
                for (int i = 0; i < updateProgressResponse.getProgressUpdateResult().size(); i++) {
                    // A result whose processStatus is not 1 is treated as a failure. Results are
                    // matched by index to the tasks that were sent and are listed only when the
                    // sent task at that index has the same ID.
                    if (updateProgressResponse.getProgressUpdateResult().get(i).getProcessStatus() != 1) {
                        if (sendSmartFolderTaskListTemp.get(i).getTaskID().equals(updateProgressResponse.getProgressUpdateResult().get(i).getTaskId())) {
                            sendSmartFolderTaskListErrorCount.add(sendSmartFolderTaskListTemp.get(i));
                            // Each failure adds the task name, bold and underlined, and the
                            // server's remarks as HTML. Two failures give two <br>-separated
                            // blocks shown together in one CustomHtmlDialog.
                            errorString = errorString + "<br>" + "<b><u>" + sendSmartFolderTaskListTemp.get(i).getTaskName() + "</b></u>" + "<br>" + updateProgressResponse.getProgressUpdateResult().get(i).getRemarks() + "<br>";
                        }
                    }
                }
                if (!errorString.equalsIgnoreCase("")) {
                    final CustomHtmlDialog customHtmlDialog = new CustomHtmlDialog(BulkUpdateQuantity.this, errorString);
                    customHtmlDialog.show();
                    customHtmlDialog.setCustomHtmlDialogListener(new CustomHtmlDialogListener() {
                        @Override
                        public void customHtmlDiloagClosed() {
                            if (commonService.checkConnection()) {
                                // When every sent task failed, there is nothing to refresh.
                                // Otherwise the rows are reloaded once the error dialog is closed.
                                if (sendSmartFolderTaskListErrorCount.size() == sendSmartFolderTaskListTemp.size()) {
                                    sendSmartFolderTaskListErrorCount.clear();
                                } else {
                                    String taskIDs = "";
                                    // Same comma-joined ID string as after a success, built from
                                    // the shown rows.
                                    for (int j = 0; j < sendSmartFolderTaskList.size(); j++) {
                                        taskIDs = taskIDs + sendSmartFolderTaskList.get(j).getTaskID() + ",";
                                    }
                                    if (!taskIDs.equalsIgnoreCase("")) {
                                        taskIDs = taskIDs.substring(0, taskIDs.length() - 1);
                                    }
                                    pd.show();
                                    searchPresenter.searchObjectPre(searchDetailsList, searchCriteriaDetailsList, null, searchSortOrderList, searchFilterFieldsList, null, null, 1, taskIDs, "Search", 0, 0, 0);
                                }
                            }
                        }
                    });
                }
            }
        } catch (Exception e) {
            // Any exception, such as a null response, is printed and the screen keeps its current
            // rows; the dialog was already dismissed.
            e.printStackTrace();
        }
    }

    @Override
    public void sendUpdateQuantityError(String error) {
        // Only the dialog is closed. The picked date and the typed values stay, so the user can
        // send again.
        pd.dismiss();
    }

    @Override
    public void taskViewResponse(GetSmartFolderTaskDetailsResponse getSmartFolderTaskDetailsResponse) {
        try {
            pd.dismiss();
            if (getSmartFolderTaskDetailsResponse != null) {
                smartFolderTaskDetailListRefreshed = getSmartFolderTaskDetailsResponse.getSmartFolderTaskDetails();
                for (int i = 0; i < smartFolderTaskDetailListRefreshed.size(); i++) {
                    for (int j = 0; j < sendSmartFolderTaskList.size(); j++) {
                        if (smartFolderTaskDetailListRefreshed.get(i).getTaskID().equals(sendSmartFolderTaskList.get(j).getTaskID())) {
                            smartFolderTaskDetailRefreshListTemp.add(smartFolderTaskDetailListRefreshed.get(i));
                        }
                    }
                }
                Log.d("qq", "" + smartFolderTaskDetailRefreshListTemp.size());
                Collections.reverse(smartFolderTaskDetailRefreshListTemp);
                bulkQuantityAdapter = new BulkQuantityAdapter(smartFolderTaskDetailRefreshListTemp);
                task_list_recycler_view.setAdapter(bulkQuantityAdapter);
                bulkQuantityAdapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void taskViewError(String error) {
        // Only closes the progress dialog; the current rows stay.
        try {
            pd.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void searchObjectResponseback(SearchObjectResponse searchObjectResponse) {
        try {
            pd.dismiss();
            if (searchObjectResponse != null) {
                selectList3.clear();
                searchTaskList.clear();
                for (int i = 0; i < searchObjectResponse.getObjectSearchResults().size(); i++) {
                    SearchTask searchTask = new SearchTask();
                    for (int j = 0; j < searchObjectResponse.getObjectSearchResults().get(i).size(); j++) {

                        // Several names land in setters with other names: ITEM_ID in setTaskId,
                        // ORDER_NO in setProjectId, EARNED_QUANTITY in setCumulatedQuantitiy and
                        // ORDER_VIEW_ALL_RESOURCES in setInternalRevisionNumber. TASK_NAME fills
                        // both name and object number, so refreshed rows show the task name as
                        // their title.
                        switch (searchObjectResponse.getObjectSearchResults().get(i).get(j).getPropertyName()) {
                            case "ITEM_ID":
                                searchTask.setTaskId(searchObjectResponse.getObjectSearchResults().get(i).get(j).getPropertyValue());
                                break;

                            case "TASK_NAME":
                                searchTask.setTaskName(searchObjectResponse.getObjectSearchResults().get(i).get(j).getPropertyValue());
                                searchTask.setTaskObjectNo(searchObjectResponse.getObjectSearchResults().get(i).get(j).getPropertyValue());
                                break;

                            case "DOC_NO":
                                searchTask.setReservedDocumentNumber(searchObjectResponse.getObjectSearchResults().get(i).get(j).getPropertyValue());
                                break;

                            case "PERCENT_COMPLETED":
                                searchTask.setPercentage(searchObjectResponse.getObjectSearchResults().get(i).get(j).getPropertyValue());
                                break;
                            case "ORDER_NO":
                                searchTask.setProjectId(searchObjectResponse.getObjectSearchResults().get(i).get(j).getPropertyValue());
                                break;
                            case "ORDER_ID":
                                searchTask.setOrderID(searchObjectResponse.getObjectSearchResults().get(i).get(j).getPropertyValue());
                                break;
                            case "STATUS":
                                searchTask.setTaskStatus(searchObjectResponse.getObjectSearchResults().get(i).get(j).getPropertyValue());
                                break;
                            case "TASK_REVNO":
                                searchTask.setTaskRevisionNumber(searchObjectResponse.getObjectSearchResults().get(i).get(j).getPropertyValue());
                                break;

                            case "GENO_KEY":
                                searchTask.setGenoKey(searchObjectResponse.getObjectSearchResults().get(i).get(j).getPropertyValue());
                                break;

                            case "ORDER_VIEW_ALL_RESOURCES":
                                searchTask.setInternalRevisionNumber(searchObjectResponse.getObjectSearchResults().get(i).get(j).getPropertyValue());
                                break;

                            case "DOC_GENO_KEY":
                                searchTask.setDocumentGenoKey(searchObjectResponse.getObjectSearchResults().get(i).get(j).getPropertyValue());
                                break;

                            case "RULE_SET_ID":
                                searchTask.setRuleSetId(searchObjectResponse.getObjectSearchResults().get(i).get(j).getPropertyValue());
                                break;

                            case "PROGRESS_VALUE_TYPE":
                                searchTask.setProgressValue(searchObjectResponse.getObjectSearchResults().get(i).get(j).getPropertyValue());
                                break;

                            case "BUDGETED_QUANTITY":
                                searchTask.setBudgetedQuantity(searchObjectResponse.getObjectSearchResults().get(i).get(j).getPropertyValue());
                                break;

                            case "EARNED_QUANTITY":
                                searchTask.setCumulatedQuantitiy(searchObjectResponse.getObjectSearchResults().get(i).get(j).getPropertyValue());
                                break;

                            case "FORECAST_QUANTITY":
                                searchTask.setForecastQuantity(searchObjectResponse.getObjectSearchResults().get(i).get(j).getPropertyValue());
                                break;

                            case "REMAINING_QUANTITY":
                                searchTask.setRemainingQuantity(searchObjectResponse.getObjectSearchResults().get(i).get(j).getPropertyValue());
                                break;

                            case "TASK_UOM":
                                searchTask.setUom(searchObjectResponse.getObjectSearchResults().get(i).get(j).getPropertyValue());
                                break;

                            case "DECIMAL_PRECISION":
                                searchTask.setPrecision(searchObjectResponse.getObjectSearchResults().get(i).get(j).getPropertyValue());
                                break;
                            case "SHEET_NO":
                                searchTask.setSheetNumber(searchObjectResponse.getObjectSearchResults().get(i).get(j).getPropertyValue());
                                break;
                            case "DOC_GENEALOGY_STRING":
                                searchTask.setDocumentGenealogyString(searchObjectResponse.getObjectSearchResults().get(i).get(j).getPropertyValue());
                                break;
                            case "WBS_LEVEL_CODE":
                                searchTask.setWBS_LEVEL_CODE(searchObjectResponse.getObjectSearchResults().get(i).get(j).getPropertyValue());
                                break;
                            case "WBS_LEVEL_DESC":
                                searchTask.setWBS_LEVEL_DESC(searchObjectResponse.getObjectSearchResults().get(i).get(j).getPropertyValue());
                                break;

                        }

                    }
                    searchTaskList.add(searchTask);
                }
                Log.d("searchObjectResponseback: ", "" + searchTaskList);

                // Converts each SearchTask to a SmartFolderTaskDetail. Empty document number,
                // sheet, revision and document geno key become null; IDs and revision are parsed
                // as ints and percentages as floats. A missing or non-numeric ITEM_ID makes
                // parseInt throw, and the catch at the end then leaves the previous adapter
                // showing.
                for (int i = 0; i < searchTaskList.size(); i++) {
                    SmartFolderTaskDetail smartFolderTaskDetail = new SmartFolderTaskDetail();
                    smartFolderTaskDetail.setTaskName(searchTaskList.get(i).getTaskName());
                    smartFolderTaskDetail.setTaskObjectNo(searchTaskList.get(i).getTaskObjectNo());
                    if (searchTaskList.get(i).getReservedDocumentNumber().equalsIgnoreCase("")) {
                        smartFolderTaskDetail.setReservedDocNumber(null);
                    } else {
                        smartFolderTaskDetail.setReservedDocNumber(searchTaskList.get(i).getReservedDocumentNumber());
                    }
                    if (searchTaskList.get(i).getSheetNumber() == null) {
                        smartFolderTaskDetail.setSheetNumber(null);
                    } else if (searchTaskList.get(i).getSheetNumber().equalsIgnoreCase("")) {
                        smartFolderTaskDetail.setSheetNumber(null);
                    } else {
                        smartFolderTaskDetail.setSheetNumber(searchTaskList.get(i).getSheetNumber());
                    }
                    smartFolderTaskDetail.setTaskStatus(searchTaskList.get(i).getTaskStatus());
                    if (searchTaskList.get(i).getOrderID() != null && !searchTaskList.get(i).getOrderID().equalsIgnoreCase("")) {
                        smartFolderTaskDetail.setProjectID(Integer.parseInt(searchTaskList.get(i).getOrderID()));
                    }
                    if (searchTaskList.get(i).getPercentage() != null && !searchTaskList.get(i).getPercentage().equalsIgnoreCase("")) {
                        smartFolderTaskDetail.setPercentCompleted(Float.parseFloat(searchTaskList.get(i).getPercentage()));
                    }
                    if (searchTaskList.get(i).getPercentage() != null && !searchTaskList.get(i).getPercentage().equalsIgnoreCase("")) {
                        smartFolderTaskDetail.setTaskPercentageCompletion(Float.valueOf(searchTaskList.get(i).getPercentage()));
                    }
                    smartFolderTaskDetail.setTaskID(Integer.parseInt(searchTaskList.get(i).getTaskId()));
                    if (searchTaskList.get(i).getTaskRevisionNumber() == null) {
                        smartFolderTaskDetail.setTaskRevisionNumber(null);
                    } else if (searchTaskList.get(i).getTaskRevisionNumber().equalsIgnoreCase("")) {
                        smartFolderTaskDetail.setTaskRevisionNumber(null);
                    } else {
                        smartFolderTaskDetail.setTaskRevisionNumber(Integer.parseInt(searchTaskList.get(i).getTaskRevisionNumber()));
                    }
                    if (searchTaskList.get(i).getDocumentGenoKey() == null) {
                        smartFolderTaskDetail.setDocumentGenoKey(null);
                    } else if (searchTaskList.get(i).getDocumentGenoKey().equalsIgnoreCase("")) {
                        smartFolderTaskDetail.setDocumentGenoKey(null);
                    } else {
                        smartFolderTaskDetail.setDocumentGenoKey(Integer.parseInt(searchTaskList.get(i).getDocumentGenoKey()));
                    }
                    smartFolderTaskDetail.setDocumentGenealogy(searchTaskList.get(i).getDocumentGenealogyString());
                    if (searchTaskList.get(i).getProgressValue() != null && !searchTaskList.get(i).getProgressValue().equalsIgnoreCase("")) {
                        smartFolderTaskDetail.setProgressCapturedAs(Integer.valueOf(searchTaskList.get(i).getProgressValue()));
                    }
                    // Quantities are copied as received. EARNED_QUANTITY becomes the earned
                    // quantity that the row display and the update check read.
                    smartFolderTaskDetail.setBudgedtedQuantity(searchTaskList.get(i).getBudgetedQuantity());
                    smartFolderTaskDetail.setRemainingQuantity(searchTaskList.get(i).getRemainingQuantity());
                    smartFolderTaskDetail.setEarnedQuantity(searchTaskList.get(i).getCumulatedQuantitiy());
                    smartFolderTaskDetail.setForcastQuantity(searchTaskList.get(i).getForecastQuantity());
                    if (searchTaskList.get(i).getPercentage() != null && !searchTaskList.get(i).getPercentage().equalsIgnoreCase("")) {
                        smartFolderTaskDetail.setPercentCompleted(Float.valueOf(searchTaskList.get(i).getPercentage()));
                    }
                    smartFolderTaskDetail.setTaskUom(searchTaskList.get(i).getUom());
                    smartFolderTaskDetail.setWBSLevelCode(searchTaskList.get(i).getWBS_LEVEL_CODE());
                    smartFolderTaskDetail.setWBSLevelDescription(searchTaskList.get(i).getWBS_LEVEL_DESC());
                    selectList3.add(smartFolderTaskDetail);
                }
                // Sorted like the initial list, then shown through a new adapter that also becomes
                // sendSmartFolderTaskList. Quantities and remarks typed into the old rows are not
                // carried over, since these are new objects.
                Collections.sort(selectList3);
                bulkQuantityAdapter = new BulkQuantityAdapter(selectList3);
                task_list_recycler_view.setAdapter(bulkQuantityAdapter);
                bulkQuantityAdapter.notifyDataSetChanged();
                // After any refresh fromSearch is no longer null: null becomes "false", "false"
                // stays, and anything else becomes "true". Back then goes to TaskList unless the
                // screen came from Search. The next-arrow tap stops saving routing IDs, because it
                // saves them only while fromSearch is null.
                if (fromSearch == null) {
                    fromSearch = "false";
                } else {
                    if (fromSearch.equalsIgnoreCase("false")) {
                        fromSearch = "false";
                    } else {
                        fromSearch = "true";
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void searchObjectResponseError(String error) {
        try {
            // Only closes the progress dialog; the current rows stay.
            pd.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the tasks with editable quantity, previous-quantity and remarks fields, and filters
     * them by task name. responseList is the full list and mFilteredList the shown one. Positions
     * used by listeners index mFilteredList, but edits land in the task objects, which both lists
     * share.
     */
    public class BulkQuantityAdapter extends RecyclerView.Adapter<BulkQuantityAdapter.ViewHolder> implements Filterable {
        List<SmartFolderTaskDetail> mFilteredList;
        List<SmartFolderTaskDetail> responseList;
        private Filter mFilter;
        /**
         * Expanded state per shown position; unset positions read false, so rows start collapsed.
         * The key is the position in mFilteredList, so after a filter the state stays with
         * positions, not with tasks.
         */
        private SparseBooleanArray expandState = new SparseBooleanArray();
        SparseBooleanArray markState = new SparseBooleanArray();

        /**
         * Both lists start as the same object, and sendSmartFolderTaskList is pointed at it too,
         * so building an adapter changes what the update button reads.
         */
        public BulkQuantityAdapter(List<SmartFolderTaskDetail> responseList) {
            this.responseList = responseList;
            this.mFilteredList = responseList;
            sendSmartFolderTaskList = this.responseList;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.bulk_update_quantity_row, parent, false);
            return new ViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(final ViewHolder holder, final int position) {
            // The holder is kept out of the recycled pool, so the listeners attached below, which
            // capture this position, are not handed to another row by recycling.
            holder.setIsRecyclable(false);
            // Both title fields show the task object number, while the filter matches on the task
            // name.
            holder.taskName_top.setText(mFilteredList.get(position).getTaskObjectNo());
            holder.task_name_expand.setText(mFilteredList.get(position).getTaskObjectNo());
            holder.remarks_et.setText(mFilteredList.get(position).getRemarksEditTextValue());
            // The attachment area and its attach icon are visible only while the row has remarks.
            // The remarks watcher below applies the same rule as the user types.
            if (!mFilteredList.get(position).getRemarksEditTextValue().equalsIgnoreCase("")) {
                holder.ln_attachmnt.setVisibility(View.VISIBLE);
                holder.attach_img.setVisibility(View.VISIBLE);

            } else {
                holder.ln_attachmnt.setVisibility(View.INVISIBLE);
                holder.attach_img.setVisibility(View.INVISIBLE);
            }
            // WBS text is "CODE (DESC)" when both values are non-blank, otherwise whichever one is
            // non-blank. With both blank the field keeps its layout text.
            if(mFilteredList.get(position).getWBSLevelCode() != null || mFilteredList.get(position).getWBSLevelDescription() != null) {
                if (mFilteredList.get(position).getWBSLevelCode() != null && !mFilteredList.get(position).getWBSLevelCode().trim().equalsIgnoreCase("") && mFilteredList.get(position).getWBSLevelDescription() != null && !mFilteredList.get(position).getWBSLevelDescription().trim().equalsIgnoreCase("")) {
                    holder.wbs_level_expand.setText(mFilteredList.get(position).getWBSLevelCode() + " (" + mFilteredList.get(position).getWBSLevelDescription() + ")");
                } else if (mFilteredList.get(position).getWBSLevelCode() != null && !mFilteredList.get(position).getWBSLevelCode().trim().equalsIgnoreCase("")) {
                    holder.wbs_level_expand.setText(mFilteredList.get(position).getWBSLevelCode());
                } else if (mFilteredList.get(position).getWBSLevelDescription() != null && !mFilteredList.get(position).getWBSLevelDescription().trim().equalsIgnoreCase("")) {
                    holder.wbs_level_expand.setText(mFilteredList.get(position).getWBSLevelDescription());
                }
            }
            // A forecast that is missing, blank or zero shows the budgeted quantity under a
            // Budgeted heading; any other forecast is shown under Forecast. Example: forecast "0"
            // shows Budgeted, while forecast "12.5" shows 12.5 under Forecast. Missing or blank
            // values display as "0".
            double forecast = 0;
            if (mFilteredList.get(position).getForcastQuantity() != null && !mFilteredList.get(position).getForcastQuantity().toString().trim().equalsIgnoreCase("")) {
                forecast = Double.valueOf(mFilteredList.get(position).getForcastQuantity().toString());
            }
            if (forecast == 0) {
                holder.budgeted_forecast_heading.setText("Budgeted");
                if (mFilteredList.get(position).getBudgedtedQuantity() == null) {
                    holder.budgeted_tv.setText("0");
                } else if (mFilteredList.get(position).getBudgedtedQuantity().toString().trim().equalsIgnoreCase("")) {
                    holder.budgeted_tv.setText("0");
                } else {
                    holder.budgeted_tv.setText("" + mFilteredList.get(position).getBudgedtedQuantity());
                }

            } else {
                holder.budgeted_forecast_heading.setText("Forecast");
                if (mFilteredList.get(position).getForcastQuantity() == null) {
                    holder.budgeted_tv.setText("0");
                } else if (mFilteredList.get(position).getForcastQuantity().toString().trim().equalsIgnoreCase("")) {
                    holder.budgeted_tv.setText("0");
                } else {
                    holder.budgeted_tv.setText("" + mFilteredList.get(position).getForcastQuantity());
                }

            }
            // Earned shows "0" for a missing or blank value.
            if (mFilteredList.get(position).getEarnedQuantity() == null) {
                holder.earned_tv.setText("0");
            } else if (mFilteredList.get(position).getEarnedQuantity().toString().trim().equalsIgnoreCase("")) {
                holder.earned_tv.setText("0");
            } else {
                holder.earned_tv.setText("" + mFilteredList.get(position).getEarnedQuantity());
            }
            if (mFilteredList.get(position).getTaskUom() != null) {
                holder.uom_expand.setText("" + mFilteredList.get(position).getTaskUom());
            }
            holder.percntge_compltn_expand.setText("" + mFilteredList.get(position).getTaskPercentageCompletion());
            // The ViewHolder's text watcher also runs for text set in code, so this value and the
            // ones set below are written back into the task at the holder's adapter position.
            if (holder.prev_quantity_et.getText().toString().equalsIgnoreCase("")) {
                holder.prev_quantity_et.setText("" + mFilteredList.get(position).getEarnedQuantity());
            }
            // Mode 1 shows the previous-quantity field and its label. Otherwise the field is
            // INVISIBLE, so it still takes up space, while the label is GONE.
            if (showHidePrevAchvdQty == 1) {
                holder.prev_quantity_et.setVisibility(View.VISIBLE);
                holder.prev_qty_tv.setVisibility(View.VISIBLE);
            } else {
                holder.prev_quantity_et.setVisibility(View.INVISIBLE);
                holder.prev_qty_tv.setVisibility(View.GONE);
            }
            // Stored edits are restored from the task into both quantity fields, so typed values
            // survive rebinding and filtering.
            holder.prev_quantity_et.setText("" + mFilteredList.get(position).getPrevQtyEditTextValue());
            holder.quantity_et.setText("" + mFilteredList.get(position).getEditTextValue());
            holder.remaining_tv.setText("" + mFilteredList.get(position).getRemainingQuantity());
            // The picture icon appears only when attachedFile is 1, which onMessageEvent sets
            // after an upload.
            if (mFilteredList.get(position).getAttachedFile() == 1) {
                holder.ln_attachmnt.setVisibility(View.VISIBLE);
                holder.pic_img.setVisibility(View.VISIBLE);
            }
            // Marks the layout as living in a RecyclerView for the expandable-layout library, then
            // restores the saved state for this position.
            holder.expandableLayout.setInRecyclerView(true);
            holder.expandableLayout.setExpanded(expandState.get(position));
            // Opening turns the arrow from 0 to 180 degrees and closing turns it back. Each also
            // records the new state, so a rebind restores it.
            holder.expandableLayout.setListener(new ExpandableLayoutListenerAdapter() {
                @Override
                public void onPreOpen() {
                    createRotateAnimator(holder.arrow_button, 0f, 180f).start();
                    expandState.put(position, true);
                }

                @Override
                public void onPreClose() {
                    createRotateAnimator(holder.arrow_button, 180f, 0f).start();
                    expandState.put(position, false);
                }

            });

            // Tapping the row header first snaps the arrow to the angle of the saved state, then
            // toggles the layout, whose listener animates the arrow.
            holder.ln_parent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    holder.arrow_button.setRotation(expandState.get(position) ? 180f : 0f);
                    onClickButton(holder.expandableLayout);
                }
            });
            holder.next.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Before TaskDetailActivity opens, the row's document, folder and task details
                    // are stored as JSON under existingAttachCustom, and the task ID, revision and
                    // name under their own keys, along with BulkUpdateQuantityEnabled "true". The
                    // same IDs also travel as intent extras, with From set to
                    // "OnlineBulkUpdateQty".
                    existingAttachCustom.setGenoKey(mFilteredList.get(position).getDocumentGenoKey());
                    existingAttachCustom.setFrom("Link");
                    existingAttachCustom.setOrderId(mFilteredList.get(position).getProjectID());
                    existingAttachCustom.setRevisionNumber(mFilteredList.get(position).getTaskRevisionNumber());
                    existingAttachCustom.setTaskId(mFilteredList.get(position).getTaskID());
                    existingAttachCustom.setFolder_Criteria_Id(Folder_Criteria_Id);
                    existingAttachCustom.setFolderName(Folder_Name);
                    existingAttachCustom.setFolderNumber(Folder_Number);
                    existingAttachCustom.setDocument_Genealogy_Key(mFilteredList.get(position).getDocumentGenoKey());
                    existingAttachCustom.setDocument_Genalogy_String(mFilteredList.get(position).getDocumentGenealogy());
                    existingAttachCustom.setReserved_Document_Number(mFilteredList.get(position).getReservedDocNumber());
                    existingAttachCustom.setTaskName(mFilteredList.get(position).getTaskName());
                    if (mFilteredList.get(position).getSheetNumber() != null) {
                        existingAttachCustom.setSheetNumber(mFilteredList.get(position).getSheetNumber());
                    }
                    editor = sharedpreferences.edit();
                    Gson gson = new Gson();
                    String jsonCar = gson.toJson(existingAttachCustom);
                    editor.putString("existingAttachCustom", jsonCar);
                    Log.d("kk", "" + fromSearch);

                    editor.putInt("NewTaskID", mFilteredList.get(position).getTaskID());
                    // A task without a revision removes TaskRevisionNumber, so a revision saved
                    // for an earlier task is not read for this one.
                    if (mFilteredList.get(position).getTaskRevisionNumber() != null) {
                        editor.putInt("TaskRevisionNumber", mFilteredList.get(position).getTaskRevisionNumber());
                    } else {
                        editor.remove("TaskRevisionNumber");
                    }
                    editor.putString("NewTaskName_Task_Detail", mFilteredList.get(position).getTaskName());
                    // Routing and run IDs are saved only while fromSearch is null, which is no
                    // longer the case after the first search refresh. From then on those keys keep
                    // whatever was saved last.
                    if (!(fromSearch != null)){
                        editor.putInt("NewTask_Routing_Id", mFilteredList.get(position).getRoutingId());
                        editor.putInt("NewTask_Routing_Sub_Id", mFilteredList.get(position).getRoutingSubId());
                        editor.putInt("NewTask_Run_Id", mFilteredList.get(position).getRunId());
                    }
                    editor.putString("BulkUpdateQuantityEnabled", "true");
                    editor.apply();
                    Intent intent = new Intent(BulkUpdateQuantity.this, TaskDetailActivity.class);
                    intent.putExtra("Folder_Name", Folder_Name);
                    intent.putExtra("Folder_Number", Folder_Number);
                    intent.putExtra("Task_Id", mFilteredList.get(position).getTaskID());
                    intent.putExtra("Folder_Criteria_Id", Folder_Criteria_Id);
                    intent.putExtra("Task_Name", mFilteredList.get(position).getTaskName());
                    intent.putExtra("Task_Routing_Id", mFilteredList.get(position).getRoutingId());
                    intent.putExtra("Task_Routing_SubId", mFilteredList.get(position).getRoutingSubId());
                    intent.putExtra("Task_Rund_Id", mFilteredList.get(position).getRunId());
                    intent.putExtra("From", "OnlineBulkUpdateQty");
                    startActivity(intent);
                    overridePendingTransition(R.anim.enter, R.anim.exit);

                }
            });
            holder.add_image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Works only online. It saves the row's task ID, plus its position for
                    // onMessageEvent, then requests the security configuration for this one task.
                    // The answer arrives in getSecurityConfigurationView, which continues to
                    // permissions and file choice; an offline tap does nothing here.
                    Boolean checkConnection = commonService.checkConnection();
                    if (checkConnection) {
                        List<SelectedObjects> guidList = new ArrayList<SelectedObjects>();
                        SelectedObjects selectedObjects = new SelectedObjects();
                        editor = sharedpreferences.edit();
                        editor.putInt("NewTaskID", mFilteredList.get(position).getTaskID());
                        // Saved so the HasImageEvent that follows an upload knows a row was
                        // chosen. It is an index into the filtered list, not a task ID.
                        editor.putInt("imgPosition", position);
                        editor.apply();
                        selectedObjects.setObjectId(mFilteredList.get(position).getTaskID());
                        guidList.add(selectedObjects);
                        CommonServicePresenter commonServicePresenter = new CommonServicePresenter(BulkUpdateQuantity.this);
                        commonServicePresenter.getSecurityConfiguration(guidList, 1, 16, "Related File");
                        pd.show();
                    }
                }
            });

            // While a finger is on the remarks field, the parent is told not to intercept touches,
            // so a drag scrolls the field's text rather than the list; lifting the finger hands
            // touches back. ACTION_MASK strips the pointer-index bits before the check. Returning
            // false lets the field handle the touch as usual.
            holder.remarks_et.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (v.getId() == R.id.remarks_et) {
                        v.getParent().requestDisallowInterceptTouchEvent(true);
                        switch (event.getAction() & MotionEvent.ACTION_MASK) {
                            case MotionEvent.ACTION_UP:
                                v.getParent().requestDisallowInterceptTouchEvent(false);
                                break;
                        }
                    }
                    return false;
                }
            });
            holder.remarks_et.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                    // Remarks are stored on the task at the position captured when the row was
                    // bound, not at the holder's current adapter position.
                    mFilteredList.get(position).setRemarksEditTextValue(charSequence.toString());
                    if (!charSequence.toString().equalsIgnoreCase("")) {
                        holder.ln_attachmnt.setVisibility(View.VISIBLE);
                        holder.attach_img.setVisibility(View.VISIBLE);
                    } else {
                        holder.ln_attachmnt.setVisibility(View.INVISIBLE);
                        holder.attach_img.setVisibility(View.INVISIBLE);
                    }
                }

                @Override
                public void afterTextChanged(Editable editable) {

                }
            });
        }

        /**
         * Toggling fires onPreOpen or onPreClose, which animate the arrow and record the state.
         */
        private void onClickButton(final ExpandableLayout expandableLayout1) {
            expandableLayout1.toggle();
        }

        /**
         * A 300 ms animation of the view's rotation property, with an interpolator taken from the
         * library's Utils.
         */
        public ObjectAnimator createRotateAnimator(final View target, final float from, final float to) {
            ObjectAnimator animator = ObjectAnimator.ofFloat(target, "rotation", from, to);
            animator.setDuration(300);
            animator.setInterpolator(Utils.createInterpolator(8));
            return animator;
        }

        @Override
        public int getItemCount() {
            // Counts the shown rows, so a filter with no matches shows none.
            return mFilteredList.size();
        }

        /**
         * Holds one row's views. Its two quantity fields write every change back to the task at
         * the holder's current adapter position.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {
            TextView taskName_top, task_name_expand, wbs_level_expand, budgeted_tv,
                     earned_tv, remaining_tv, uom_expand, percntge_compltn_expand, prev_qty_tv;
            EditText quantity_et, remarks_et,prev_quantity_et;
            ExpandableLinearLayout expandableLayout;
            RelativeLayout arrow_button, rl_parent;
            LinearLayout ln_parent, ln_attachmnt;
            View underline1;
            ImageView add_image, attach_img, pic_img, next;
            TextView budgeted_forecast_heading;

            public ViewHolder(View itemView) {
                super(itemView);
                taskName_top = itemView.findViewById(R.id.taskName_top);
                task_name_expand = itemView.findViewById(R.id.task_name_expand);
                wbs_level_expand = itemView.findViewById(R.id.wbs_level_expand);
                budgeted_tv = itemView.findViewById(R.id.budgeted_tv);
                earned_tv = itemView.findViewById(R.id.earned_tv);
                remaining_tv = itemView.findViewById(R.id.remaining_tv);
                uom_expand = itemView.findViewById(R.id.uom_expand);
                percntge_compltn_expand = itemView.findViewById(R.id.percntge_compltn_expand);
                remarks_et = itemView.findViewById(R.id.remarks_et);
                expandableLayout = itemView.findViewById(R.id.expandableLayout);
                arrow_button = itemView.findViewById(R.id.arrow_button);
                rl_parent = itemView.findViewById(R.id.rl_parent);
                ln_parent = itemView.findViewById(R.id.ln_parent);
                underline1 = itemView.findViewById(R.id.underline1);
                add_image = itemView.findViewById(R.id.add_image);
                attach_img = itemView.findViewById(R.id.attach_img);
                pic_img = itemView.findViewById(R.id.pic_img);
                next = itemView.findViewById(R.id.next);
                ln_attachmnt = itemView.findViewById(R.id.ln_attachmnt);
                budgeted_forecast_heading = itemView.findViewById(R.id.budgeted_forecast_heading);
                prev_qty_tv = itemView.findViewById(R.id.prev_qty_tv);
                quantity_et = itemView.findViewById(R.id.quantity_et);
                quantity_et.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                        // getAdapterPosition is read on each change, so the value goes to
                        // whichever task the holder shows at that moment.
                        mFilteredList.get(getAdapterPosition()).setEditTextValue(quantity_et.getText().toString());
                    }

                    @Override
                    public void afterTextChanged(Editable editable) {

                    }
                });
                prev_quantity_et = itemView.findViewById(R.id.prev_quantity_et);
                prev_quantity_et.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                        mFilteredList.get(getAdapterPosition()).setPrevQtyEditTextValue(prev_quantity_et.getText().toString());
                    }

                    @Override
                    public void afterTextChanged(Editable editable) {

                    }
                });
                // Both quantity fields get the same InputFilterDecimal(10, 4) filter; setFilters
                // replaces any filters they had before.
                quantity_et.setFilters(new InputFilter[]{new InputFilterDecimal(10, 4)});
                prev_quantity_et.setFilters(new InputFilter[]{new InputFilterDecimal(10, 4)});
            }
        }

        @Override
        public Filter getFilter() {
            if (mFilter != null) {
                return mFilter;
            }
            mFilter = new Filter() {
                @Override
                protected FilterResults performFiltering(CharSequence charSequence) {
                    String charString = charSequence.toString();
                    // An empty query restores the full list and also resets the send list to it.
                    // Both fields are set in publishResults on the UI thread.
                    List<SmartFolderTaskDetail> result;
                    if (charString.isEmpty()) {
                        result = responseList;
                    } else {
                        List<SmartFolderTaskDetail> filteredList = new ArrayList<>();
                        for (SmartFolderTaskDetail smartFolderTaskDetail : responseList) {
                            // The match ignores case only because searchText lower-cases the query
                            // and the name is lower-cased here. Example: query "pipe" keeps a task
                            // named "Pipe Rack A".
                            if (smartFolderTaskDetail.getTaskName().toLowerCase().contains(charString)) {
                                filteredList.add(smartFolderTaskDetail);
                            }
                        }
                        result = filteredList;
                    }
                    FilterResults filterResults = new FilterResults();
                    filterResults.values = result;
                    return filterResults;
                }

                @Override
                protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                    // Re-points sendSmartFolderTaskList at the filtered list, so only matching
                    // rows can be sent. With no matches the list is swapped for the no-data view
                    // and the update button is hidden. The visibility checks keep that swap from
                    // repeating, and the list comes back only when matches return.
                    mFilteredList = (List<SmartFolderTaskDetail>) filterResults.values;
                    sendSmartFolderTaskList = mFilteredList;
                    notifyDataSetChanged();
                    if (mFilteredList.size() == 0) {
                        if (task_list_recycler_view.getVisibility() != View.GONE) {
                            task_list_recycler_view.setVisibility(View.GONE);
                            ln_nodata.setVisibility(View.VISIBLE);
                            fab_update_qty.hide();
                        }
                    } else {
                        if (task_list_recycler_view.getVisibility() == View.GONE) {
                            task_list_recycler_view.setVisibility(View.VISIBLE);
                            ln_nodata.setVisibility(View.GONE);
                            fab_update_qty.show();
                        }
                    }

                }
            };
            return mFilter;
        }


    }

}
