/*
 * uploadOfflineData fills progressList and imageList and resets imageCounter and failedCount. The
 * presenter and upload callbacks then advance that shared state, one request at a time, each
 * calling uploadNextFile to move on. When showError reports an error for the quantity request, the
 * chain stops there. Otherwise it ends in searchObjectResponseback or searchObjectResponseError,
 * and both rebuild the list from the local database through loadTasks. selectList holds the ticked
 * tasks and is emptied whenever loadTasks builds a new adapter. Every move to another screen
 * finishes this activity.
 */
package com.app.wrench.smartprojectipms;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.SearchView;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.wrench.smartprojectipms.database.DB;
import com.app.wrench.smartprojectipms.interfaces.OnMultipleFileUploadedForOfflineTask;
import com.app.wrench.smartprojectipms.model.DocumentSearch.SearchCriteriaDetails;
import com.app.wrench.smartprojectipms.model.DocumentSearch.SearchDetails;
import com.app.wrench.smartprojectipms.model.DocumentSearch.SearchFilterFields;
import com.app.wrench.smartprojectipms.model.DocumentSearch.SearchObjectResponse;
import com.app.wrench.smartprojectipms.model.DocumentSearch.SearchResultObjectInfo;
import com.app.wrench.smartprojectipms.model.DocumentSearch.SearchSortOrder;
import com.app.wrench.smartprojectipms.model.SmartFolder.SmartFolderTaskDetail;
import com.app.wrench.smartprojectipms.model.Wbs.ProgressUpdateResult;
import com.app.wrench.smartprojectipms.model.Wbs.UpdateProgressResponse;
import com.app.wrench.smartprojectipms.model.Wbs.UpdateTaskResponse;
import com.app.wrench.smartprojectipms.presenter.SearchPresenter;
import com.app.wrench.smartprojectipms.presenter.TaskRelatedFilePresenter;
import com.app.wrench.smartprojectipms.presenter.TaskRuleForUpdateQuantityPresenter;
import com.app.wrench.smartprojectipms.view.OfflineTaskListView;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Tasks of the offline folder chosen on OfflineFolderActivity ("folderName" in the preferences).
 * Ticked tasks go to OfflineBulkUpdateQuantity, and a row opens its stored quantities and files in
 * OfflineBulkUpdateDetailActivity. Upload sends the stored quantities, then the stored files one
 * by one, and refreshes the tasks from the server. Sent rows leave the local tables; refused rows
 * stay with the server's message.
 */
public class OfflineTaskListActivity extends BaseActivityNavigation implements OfflineTaskListView,
        OnMultipleFileUploadedForOfflineTask {

    // columns of task_list_table refreshed from the search result after an upload
    private static final String[][] REFRESHED_COLUMNS = {{"EARNED_QUANTITY", "EarnedQuantity"},
            {"EARNED_QUANTITY", "EarnedQuantityOriginal"}, {"REMAINING_QUANTITY", "RemainingQuantity"},
            {"BUDGETED_QUANTITY", "BudgedtedQuantity"}, {"FORECAST_QUANTITY", "ForcastQuantity"},
            {"PERCENT_COMPLETED", "TaskPercentageCompletion"}, {"STATUS", "TaskStatus"}};

    ActionBar actionbar;
    DB db;
    /**
     * When fromWhere is "offlineHomePage", the up button is hidden and the drawer is locked
     * closed.
     */
    String folderName = "", fromWhere = "";
    RecyclerView task_list_recycler_view;
    LinearLayout ln_nodata;
    SearchView search;
    TextView search_name_tv;
    Button update_qty_btn, upload_btn;
    OfflineTaskAdapter offlineTaskAdapter;
    /**
     * taskList is this folder's rows, sorted; selectList is the ticked tasks; progressList and
     * imageList are the pending quantity and file rows of every task in the folder, not only the
     * ticked ones.
     */
    List<SmartFolderTaskDetail> taskList, selectList, progressList, imageList;
    /**
     * imageCounter indexes imageList at the file being sent. failedCount counts rows refused or
     * not sent during the current upload, and it decides between the failure dialog and the
     * success toast.
     */
    int imageCounter, failedCount;
    TaskRuleForUpdateQuantityPresenter taskRuleForUpdateQuantityPresenter;
    TaskRelatedFilePresenter taskRelatedFilePresenter;
    SearchPresenter searchPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_offline_task_list);
        fromWhere = sharedpreferences.getString("fromWhere", "");
        actionbar = getSupportActionBar();
        if (fromWhere.equalsIgnoreCase("offlineHomePage")) {
            actionbar.setDisplayHomeAsUpEnabled(false);
            mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        } else {
            actionbar.setDisplayHomeAsUpEnabled(true);
        }
        folderName = sharedpreferences.getString("folderName", "");
        db = new DB(getApplicationContext());
        // The same open database serves adapter binds, loadTasks and every upload callback.
        db.openDatabase();
        taskRuleForUpdateQuantityPresenter = new TaskRuleForUpdateQuantityPresenter(this);
        taskRelatedFilePresenter = new TaskRelatedFilePresenter(this);
        searchPresenter = new SearchPresenter(this);
        selectList = new ArrayList<>();
        progressList = new ArrayList<>();
        imageList = new ArrayList<>();
        // initView must run before loadTasks, which uses the recycler view, the search view and
        // the no-data layout it finds.
        initView();
        search_name_tv.setText(folderName);
        loadTasks();
    }

    private void initView() {
        ln_nodata = findViewById(R.id.ln_nodata);
        search = findViewById(R.id.search);
        search_name_tv = findViewById(R.id.search_name_tv);
        update_qty_btn = findViewById(R.id.update_qty_btn);
        upload_btn = findViewById(R.id.upload_btn);
        task_list_recycler_view = findViewById(R.id.task_list_recycler_view);
        task_list_recycler_view.setLayoutManager(new LinearLayoutManager(this));
        search.setQueryHint(getString(R.string.Str_Search));
        search.setOnSearchClickListener(v -> search_name_tv.setVisibility(View.GONE));
        // Returning false lets the SearchView do its own close handling after the title is shown
        // again.
        search.setOnCloseListener(() -> {
            search_name_tv.setVisibility(View.VISIBLE);
            return false;
        });
        search.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                if (offlineTaskAdapter != null) {
                    // The filter lowercases each task number as well, so matching ignores case; an
                    // empty query matches every row.
                    offlineTaskAdapter.filter(newText.toLowerCase());
                }
                return false;
            }
        });
        update_qty_btn.setOnClickListener(v -> goToBulkUpdateQuantity());
        upload_btn.setOnClickListener(v -> uploadOfflineData());
    }

    private void loadTasks() {
        // Tasks belong to a folder through the json_str column, which is matched against the
        // stored folder name.
        taskList = db.getAllSmartFolderTaskLabels("SELECT * FROM task_list_table where json_str = ?", folderName);
        Collections.sort(taskList);
        // A new adapter shows no ticks, so earlier selections are dropped to keep selectList in
        // step with the checkboxes.
        selectList.clear();
        offlineTaskAdapter = new OfflineTaskAdapter(taskList);
        task_list_recycler_view.setAdapter(offlineTaskAdapter);
        // Clearing the search text fires onQueryTextChange with "", so the new adapter shows every
        // row.
        search.setQuery("", false);
        ln_nodata.setVisibility(taskList.size() == 0 ? View.VISIBLE : View.GONE);
        task_list_recycler_view.setVisibility(taskList.size() == 0 ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The folder list is started explicitly because the screens here finish themselves when
        // they move on.
        startActivity(new Intent(OfflineTaskListActivity.this, OfflineFolderActivity.class));
        overridePendingTransition(R.anim.exit2, R.anim.enter2);
        finish();
    }

    private void goToBulkUpdateQuantity() {
        if (selectList.size() == 0) {
            commonService.showToast(getString(R.string.Str_Please_Select_An_Item), this);
            return;
        }
        Intent intent = new Intent(OfflineTaskListActivity.this, OfflineBulkUpdateQuantity.class);
        // A copy goes into the extra, not the live selection list.
        intent.putExtra("selectListTask", new ArrayList<>(selectList));
        startActivity(intent);
        overridePendingTransition(R.anim.enter, R.anim.exit);
        finish();
    }

    private void goToDetail(SmartFolderTaskDetail task) {
        Intent intent = new Intent(OfflineTaskListActivity.this, OfflineBulkUpdateDetailActivity.class);
        intent.putExtra("task_id", task.getTaskID());
        intent.putExtra("task_name", task.getTaskName());
        intent.putExtra("task_project_id", task.getProjectID());
        intent.putExtra("from", "OfflineTaskListActivity");
        // The whole folder list travels with the tapped task's id, name and project.
        intent.putExtra("selectListTask", (Serializable) taskList);
        startActivity(intent);
        overridePendingTransition(R.anim.enter, R.anim.exit);
        finish();
    }

    /**
     * Collects this folder's stored quantities and files and sends the quantities first; the
     * files follow in sendUpdateQuantityResponse, or at once when no quantity is stored.
     */
    private void uploadOfflineData() {
        if (!commonService.checkConnection()) {
            commonService.showToast(getString(R.string.Str_Show_Toast_Error), this);
            return;
        }
        progressList.clear();
        imageList.clear();
        failedCount = 0;
        for (SmartFolderTaskDetail task : taskList) {
            // Task ids are passed as strings to the Taskid queries.
            progressList.addAll(db.getAllUpdateBulkProgressLabels("SELECT * FROM update_bulk_progress_table where Taskid = ?", "" + task.getTaskID()));
            imageList.addAll(db.getAllUpdateBulkImageLabels("SELECT * FROM bulk_update_image_table where Taskid = ?", "" + task.getTaskID()));
        }
        if (progressList.size() == 0 && imageList.size() == 0) {
            commonService.showToast(getString(R.string.Str_No_Data_Available), this);
            return;
        }
        // Null edit values become "" so the request carries empty strings for those fields.
        for (SmartFolderTaskDetail row : progressList) {
            if (row.getEditTextValue() == null) {
                row.setEditTextValue("");
            }
            if (row.getPrevQtyEditTextValue() == null) {
                row.setPrevQtyEditTextValue("");
            }
        }
        // The counter is reset before either branch, because the file chain starts at index 0 in
        // both.
        imageCounter = 0;
        if (progressList.size() > 0) {
            pd.show();
            // The reply arrives in sendUpdateQuantityResponse or sendUpdateQuantityError.
            taskRuleForUpdateQuantityPresenter.synchronizeBulkUpdateQuantity(progressList);
        } else {
            uploadNextFile();
        }
    }

    @Override
    public void sendUpdateQuantityResponse(UpdateProgressResponse updateProgressResponse) {
        pd.dismiss();
        // showError returns false when there are errors. The chain then stops here: no files are
        // sent, no refresh is made, and every quantity row stays stored.
        if (!commonService.showError(updateProgressResponse.getErrorMsg(), this)) {
            return;
        }
        // Results come in the order of the rows sent, one per row.
        List<ProgressUpdateResult> results = updateProgressResponse.getProgressUpdateResult();
        for (int i = 0; i < progressList.size(); i++) {
            // A missing result (null list, or a list shorter than the rows sent) becomes null for
            // that row.
            ProgressUpdateResult result = results != null && i < results.size() ? results.get(i) : null;
            String offlineId = "" + progressList.get(i).getOfflineId();
            // Example: three rows sent and results [status 1, status 0 with remarks "X", missing].
            // Row 0 is deleted. Row 1 stays, with QuantityUploadError "X", and failedCount becomes
            // 1. Row 2 is deleted only if OperationStatus is 1; otherwise it stays with no message
            // and is not counted. A result with a null status is deleted.
            if (result != null && result.getProcessStatus() != null && result.getProcessStatus() != 1) {
                failedCount++;
                db.updateRowDynamicColumnName(new String[]{"QuantityUploadError"}, new String[]{result.getRemarks()},
                        offlineId, "id", "update_bulk_progress_table");
            } else if (result != null || updateProgressResponse.getOperationStatus() == 1) {
                db.deleteEntry(offlineId, "id", "update_bulk_progress_table");
            }
        }
        // Files are sent next whatever happened to the quantities.
        uploadNextFile();
    }

    @Override
    public void sendUpdateQuantityError(String error) {
        pd.dismiss();
        // Every quantity row counts as failed, and all of them stay in the table unchanged.
        failedCount += progressList.size();
        uploadNextFile();
    }

    private void uploadNextFile() {
        // Files go one at a time; sendFileList holds only the current row, and imageCounter is
        // passed as its position. The result comes back in onTaskCompleted.
        if (imageCounter < imageList.size()) {
            List<SmartFolderTaskDetail> sendFileList = new ArrayList<>();
            sendFileList.add(imageList.get(imageCounter));
            new UploadMultipleFileToVaultForOfflineTask(this, imageList.get(imageCounter).getImagePath(), imageCounter,
                    this, sendFileList).execute();
        } else {
            // After the last file, or when there are none, the tasks are refreshed from the
            // server.
            refreshTasks();
        }
    }

    @Override
    public void onTaskCompleted(String result, List<SmartFolderTaskDetail> sendFileList) {
        // The upload result is kept as the row's send file name and passed, with the task id and
        // the local file name, to getTaskAttachment. The reply comes to
        // getTaskAttachRelatedResponse or getTaskAttachRelatedError.
        SmartFolderTaskDetail file = sendFileList.get(0);
        file.setSendFileName(result);
        pd.show();
        taskRelatedFilePresenter.getTaskAttachment(result, "", 0, 0, 0, 0, "", "" + file.getTaskID(),
                new File(file.getImagePath()).getName());
    }

    @Override
    public void getTaskAttachRelatedResponse(UpdateTaskResponse updateTaskResponse) {
        pd.dismiss();
        // imageCounter still points at this file, because only the two attachment callbacks
        // advance it.
        SmartFolderTaskDetail file = imageList.get(imageCounter);
        List<String> errors = updateTaskResponse.getErrorMsg();
        // A null or empty error list means success, and the stored row is deleted; otherwise the
        // messages are joined with spaces and kept on the row.
        if (errors == null || errors.size() == 0) {
            db.deleteEntry("" + file.getBulkImageId(), "id", "bulk_update_image_table");
        } else {
            failedCount++;
            db.updateRowDynamicColumnName(new String[]{"ImageUploadError"}, new String[]{TextUtils.join(" ", errors)},
                    "" + file.getBulkImageId(), "id", "bulk_update_image_table");
        }
        // The counter advances whatever the outcome, so one failed file does not stop the files
        // after it.
        imageCounter++;
        uploadNextFile();
    }

    @Override
    public void getTaskAttachRelatedError(String error) {
        pd.dismiss();
        // The row stays stored, with no error message written to it.
        failedCount++;
        imageCounter++;
        uploadNextFile();
    }

    /**
     * Asks the server for the current quantities of this folder's tasks; searchObjectResponseback
     * writes them into task_list_table.
     */
    private void refreshTasks() {
        // Example: tasks 12, 15 and 20 give "12,15,20,", and the trailing comma is then cut off.
        // An empty folder skips the server and just reloads.
        String taskIDs = "";
        for (SmartFolderTaskDetail task : taskList) {
            taskIDs = taskIDs + task.getTaskID() + ",";
        }
        if (taskIDs.equalsIgnoreCase("")) {
            loadTasks();
            return;
        }
        taskIDs = taskIDs.substring(0, taskIDs.length() - 1);

        List<SearchFilterFields> searchFilterFieldsList = new ArrayList<>();
        // These are the server names in REFRESHED_COLUMNS plus TASK_NAME, which is used for
        // sorting.
        String[] fieldNames = {"TASK_NAME", "PERCENT_COMPLETED", "STATUS", "BUDGETED_QUANTITY", "EARNED_QUANTITY",
                "FORECAST_QUANTITY", "REMAINING_QUANTITY"};
        for (String fieldName : fieldNames) {
            SearchFilterFields searchFilterFields = new SearchFilterFields();
            searchFilterFields.setProcessID(1);
            searchFilterFields.setFieldName(fieldName);
            searchFilterFieldsList.add(searchFilterFields);
        }
        List<SearchSortOrder> searchSortOrderList = new ArrayList<>();
        SearchSortOrder searchSortOrder = new SearchSortOrder();
        searchSortOrder.setFieldName("TASK_NAME");
        searchSortOrder.setProcessID(1);
        searchSortOrder.setSortOrder(0);
        searchSortOrderList.add(searchSortOrder);
        List<SearchCriteriaDetails> searchCriteriaDetailsList = new ArrayList<>();
        SearchCriteriaDetails searchCriteriaDetails = new SearchCriteriaDetails();
        searchCriteriaDetails.setOperator(0);
        searchCriteriaDetails.setRangeId(0);
        searchCriteriaDetails.setProcessID(1);
        // The single criterion is IS_SUMMARY with value "0".
        searchCriteriaDetails.setFieldName("IS_SUMMARY");
        searchCriteriaDetails.setFieldValue("0");
        searchCriteriaDetailsList.add(searchCriteriaDetails);
        List<SearchDetails> searchDetailsList = new ArrayList<>();
        SearchDetails searchDetails = new SearchDetails();
        searchDetails.setProcessID(1);
        // The row count equals the task count and the page is 1, so every task in the folder fits
        // on one page.
        searchDetails.setRowCount(taskList.size());
        searchDetails.setPageNumber(1);
        searchDetails.setSearchPurpose(0);
        searchDetailsList.add(searchDetails);

        pd.show();
        // The reply comes to searchObjectResponseback or searchObjectResponseError.
        searchPresenter.searchObjectPre(searchDetailsList, searchCriteriaDetailsList, null, searchSortOrderList,
                searchFilterFieldsList, null, null, 1, taskIDs, "Search", 0, 0, 0);
    }

    @Override
    public void searchObjectResponseback(SearchObjectResponse searchObjectResponse) {
        pd.dismiss();
        if (searchObjectResponse.getObjectSearchResults() != null) {
            // Each result row is a list of name/value properties: ITEM_ID gives the task id, and
            // each property named in REFRESHED_COLUMNS gives a local column.
            for (List<SearchResultObjectInfo> row : searchObjectResponse.getObjectSearchResults()) {
                String taskId = null;
                List<String> columns = new ArrayList<>();
                List<String> values = new ArrayList<>();
                for (SearchResultObjectInfo property : row) {
                    if ("ITEM_ID".equals(property.getPropertyName())) {
                        taskId = property.getPropertyValue();
                    }
                    for (String[] column : REFRESHED_COLUMNS) {
                        // Example: a row with ITEM_ID "15", EARNED_QUANTITY "40" and STATUS "2"
                        // sets EarnedQuantity and EarnedQuantityOriginal to 40 and TaskStatus to 2
                        // on TaskID 15. EARNED_QUANTITY matches two entries, so it fills both
                        // columns.
                        if (column[0].equals(property.getPropertyName())) {
                            columns.add(column[1]);
                            values.add(property.getPropertyValue());
                        }
                    }
                }
                // Rows with no ITEM_ID, or with no matching column, leave the table untouched.
                if (taskId != null && columns.size() > 0) {
                    db.updateRowDynamicColumnName(columns.toArray(new String[0]), values.toArray(new String[0]),
                            taskId, "TaskID", "task_list_table");
                }
            }
        }
        // failedCount covers both refused quantity rows and files that were not accepted.
        if (failedCount > 0) {
            new CommonDialog(this, getString(R.string.Str_UpdateFail)).show();
        } else {
            commonService.showToast(getString(R.string.Str_updatedSuccessfully), this);
        }
        // Reloading also refreshes the pending flags, since sent rows are gone from the local
        // tables.
        loadTasks();
    }

    @Override
    public void searchObjectResponseError(String error) {
        pd.dismiss();
        // A failed search shows no outcome message and reloads whatever is stored.
        loadTasks();
    }

    /**
     * One row per task: tick to select for quantity update, tap to open its stored details. The
     * flag marks tasks with quantities or files not yet uploaded.
     */
    public class OfflineTaskAdapter extends RecyclerView.Adapter<OfflineTaskAdapter.ViewHolder> {
        /**
         * mFilteredList starts as the same list as responseList. filter replaces it with a new
         * list and never changes responseList.
         */
        List<SmartFolderTaskDetail> responseList, mFilteredList;

        public OfflineTaskAdapter(List<SmartFolderTaskDetail> responseList) {
            this.responseList = responseList;
            this.mFilteredList = responseList;
        }

        public void filter(String query) {
            mFilteredList = new ArrayList<>();
            for (SmartFolderTaskDetail task : responseList) {
                // Only the task number is searched, and the caller passes the query already
                // lowercased.
                if (task.getTaskObjectNo().toLowerCase().contains(query)) {
                    mFilteredList.add(task);
                }
            }
            notifyDataSetChanged();
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.offline_task_list_row, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            // Positions index the filtered list, not the full one.
            final SmartFolderTaskDetail task = mFilteredList.get(position);
            holder.task_name_tv.setText(task.getTaskObjectNo());
            holder.wbs_tv.setText(task.getWBSLevelDescription() != null ? task.getWBSLevelDescription() : "");
            holder.budgeted_tv.setText(showQuantity(task.getBudgedtedQuantity()));
            holder.earned_tv.setText(showQuantity(task.getEarnedQuantity()));
            holder.remaining_tv.setText(showQuantity(task.getRemainingQuantity()));

            String taskId = "" + task.getTaskID();
            // The flag is read from the database on each bind, so it shows the rows that are still
            // pending once the list is rebuilt after an upload.
            boolean pending = db.getAllUpdateBulkProgressLabels("SELECT * FROM update_bulk_progress_table where Taskid = ?", taskId).size() > 0
                    || db.getAllUpdateBulkImageLabels("SELECT * FROM bulk_update_image_table where Taskid = ?", taskId).size() > 0;
            holder.flag_img.setVisibility(pending ? View.VISIBLE : View.GONE);

            // The old listener is removed first. Otherwise setChecked on a recycled holder would
            // fire it and add or remove the task previously bound to that row.
            holder.select_cb.setOnCheckedChangeListener(null);
            holder.select_cb.setChecked(selectList.contains(task));
            holder.select_cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        selectList.add(task);
                    } else {
                        selectList.remove(task);
                    }
                }
            });
            // Tapping the row, not the checkbox, opens the task's details.
            holder.ln_top.setOnClickListener(v -> goToDetail(task));
        }

        private String showQuantity(Object quantity) {
            // A null quantity, or one whose text is "null", is shown as "0".
            return quantity == null || quantity.toString().equalsIgnoreCase("null") ? "0" : quantity.toString();
        }

        @Override
        public int getItemCount() {
            return mFilteredList.size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            LinearLayout ln_top;
            CheckBox select_cb;
            TextView task_name_tv, wbs_tv, budgeted_tv, earned_tv, remaining_tv;
            ImageView flag_img;

            public ViewHolder(View itemView) {
                super(itemView);
                ln_top = itemView.findViewById(R.id.ln_top);
                select_cb = itemView.findViewById(R.id.select_cb);
                task_name_tv = itemView.findViewById(R.id.task_name_tv);
                wbs_tv = itemView.findViewById(R.id.wbs_tv);
                budgeted_tv = itemView.findViewById(R.id.budgeted_tv);
                earned_tv = itemView.findViewById(R.id.earned_tv);
                remaining_tv = itemView.findViewById(R.id.remaining_tv);
                flag_img = itemView.findViewById(R.id.flag_img);
            }
        }
    }
}
