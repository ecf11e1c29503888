package com.app.wrench.smartprojectipms;

import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.app.wrench.smartprojectipms.customDataClasses.ExistingAttachCustom;
import com.app.wrench.smartprojectipms.model.DocumentSearch.ContentSearchValue;
import com.app.wrench.smartprojectipms.model.DocumentSearch.SearchCriteriaDetails;
import com.app.wrench.smartprojectipms.model.DocumentSearch.SearchCustomCriteriaDetails;
import com.app.wrench.smartprojectipms.model.DocumentSearch.SearchCustomLovCriteriaDetails;
import com.app.wrench.smartprojectipms.model.DocumentSearch.SearchDetails;
import com.app.wrench.smartprojectipms.model.DocumentSearch.SearchFilterFields;
import com.app.wrench.smartprojectipms.model.DocumentSearch.SearchSortOrder;
import com.app.wrench.smartprojectipms.presenter.SearchPresenter;
import com.app.wrench.smartprojectipms.view.GetProjectSettingsView;
import com.app.wrench.smartprojectipms.view.SearchView;
import com.google.android.material.snackbar.Snackbar;
import java.util.List;

/**
 * Search screen that builds and pages a search request through SearchPresenter. objectType selects
 * the document (0) or task (1) field set, and connectivity changes are shown in a snackbar on
 * relative_search_list.
 */
public class Search extends BaseActivityNavigation implements SearchView, GetProjectSettingsView, ConnectivityReceiver.ConnectivityReceiverListener {
    RelativeLayout relative_search_list;
    /**
     * Only 0 and 1 are handled by initialValues and performPagination. Any other value still sends
     * a request, but with a default SearchDetails and no filter or sort fields.
     */
    int objectType = 0;
    ProgressBar search_progressBar;
    TextView txt_main_search;
    Snackbar snackbar = null;
    TextView textViewSnackBar = null;
    ExistingAttachCustom existingAttachCustom;
    SearchPresenter searchPresenter;
    List<SearchDetails> searchDetailsList;
    List<SearchCriteriaDetails> searchCriteriaDetailsList;
    List<SearchCustomCriteriaDetails> searchCustomCriteriaDetailsList;
    List<SearchCustomLovCriteriaDetails> searchCustomLovCriteriaDetailsList;
    List<SearchSortOrder> searchSortOrderList;
    List<SearchFilterFields> searchFilterFieldsList;
    List<ContentSearchValue> contentSearchValueList;
    ConnectivityReceiver connectivityReceiver;
    SharedPreferences sharedpreferences;
    SharedPreferences.Editor editor;
    CommonService commonService;
    String from;
    /**
     * One-based page counter sent as the page number. With pageSize 20, pageNum 3 asks for the
     * third block of 20 rows.
     */
    int pageNum = 1;
    int pageSize = 20;

    /**
     * Passed through unchanged to searchObjectPre on every paging request.
     */
    int genealogySetting = 0;
    int taskAttachSetting = 0;

    @Override
    protected void onResume() {

        super.onResume();
        try {
            // Set again on every resume so network callbacks reach this activity and not a screen
            // that is no longer visible.
            MyApplication.getInstance().setConnectivityListener(this);

            IntentFilter filter = new IntentFilter();
            filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
            // Any failure to register, including a missing receiver, is swallowed here and the
            // screen still resumes.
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
            textViewSnackBar = (TextView) snackbar.getView().findViewById(R.id.snackbar_text);
            textViewSnackBar.setTextColor(color);
            snackbar.show();

        } else {
            if (snackbar != null) {
                snackbar.setText(message);
                textViewSnackBar.setTextColor(color);

                // The one-second delay lets the "connected" text stay visible briefly before the
                // snackbar is dismissed. The sleep runs off the UI thread so it does not block it.
                Thread t = new Thread() {

                    @Override
                    public void run() {
                        try {
                            sleep(1000);
                            snackbar.dismiss();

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

}
