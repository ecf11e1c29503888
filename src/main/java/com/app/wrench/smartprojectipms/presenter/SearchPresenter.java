/*
 * Builds search requests from the logged-in user's stored credentials, sends them through the
 * Retrofit API service, and routes each response or error back to the screen that created the
 * presenter. Each constructor stores one view and tags fromWhere with a screen name.
 * searchObjectPre reads that tag twice: once to choose how its additional condition string is
 * assembled, and again to pick the view callback. For the search screen the typed key is woven
 * into LIKE clauses and optional filters kept in shared preferences, while the other three screens
 * pass a comma-separated list of task ids. searchObjectSingle and searchObjectWorkflow report only
 * to the search screen view.
 */
package com.app.wrench.smartprojectipms.presenter;

import android.content.Context;

import com.app.wrench.smartprojectipms.CommonPresenter.CustomPresenter;
import com.app.wrench.smartprojectipms.CommonService;
import com.app.wrench.smartprojectipms.MyApplication;
import com.app.wrench.smartprojectipms.customDataClasses.ExistingAttachCustom;
import com.app.wrench.smartprojectipms.customDataClasses.UpdateTaskCustom;
import com.app.wrench.smartprojectipms.model.DocumentSearch.ContentSearchValue;
import com.app.wrench.smartprojectipms.model.DocumentSearch.SearchCriteriaDetails;
import com.app.wrench.smartprojectipms.model.DocumentSearch.SearchCustomCriteriaDetails;
import com.app.wrench.smartprojectipms.model.DocumentSearch.SearchCustomLovCriteriaDetails;
import com.app.wrench.smartprojectipms.model.DocumentSearch.SearchDetails;
import com.app.wrench.smartprojectipms.model.DocumentSearch.SearchFilterFields;
import com.app.wrench.smartprojectipms.model.DocumentSearch.SearchObjectRequest;
import com.app.wrench.smartprojectipms.model.DocumentSearch.SearchObjectResponse;
import com.app.wrench.smartprojectipms.model.DocumentSearch.SearchSortOrder;
import com.app.wrench.smartprojectipms.model.Documents.SelectedObjects;
import com.app.wrench.smartprojectipms.model.WorkFlow.ObjectInfoRequest;
import com.app.wrench.smartprojectipms.model.WorkFlow.ObjectWFInformationResponse;
import com.app.wrench.smartprojectipms.service.ApiService;
import com.app.wrench.smartprojectipms.view.BulkUpdateQuantityView;
import com.app.wrench.smartprojectipms.view.HomePageView;
import com.app.wrench.smartprojectipms.view.OfflineTaskListView;
import com.app.wrench.smartprojectipms.view.SearchView;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Each constructor sets exactly one of the four view fields and leaves the other three null, and
 * fromWhere records which one was set.
 */
public class SearchPresenter extends CustomPresenter {

    /**
     * Null unless the SearchView constructor was used; searchObjectSingle and searchObjectWorkflow
     * call it without checking.
     */
    private SearchView searchView;
    private BulkUpdateQuantityView bulkUpdateQuantityView;
    private HomePageView homePageView;
    private OfflineTaskListView offlineTaskListView;
    /**
     * Routing tag set only by the constructors, to "Search", "bulkUpdateQuantity", "homePage" or
     * "offlineTaskListActivity"; every comparison against it ignores case.
     */
    String fromWhere="";
    /**
     * All four constructors run the same setup: create a CommonService, reuse the inherited
     * apiService if one is already set, and load login name, token and server id from the "mypref"
     * preferences. A missing server id reads as -1 and missing strings as null; only the stored
     * view and the tag differ.
     */
    public SearchPresenter(BulkUpdateQuantityView bulkUpdateQuantityView){
        this.bulkUpdateQuantityView=bulkUpdateQuantityView;
        commonService = new CommonService();
        if (apiService == null) {
            apiService = new ApiService();
        }
        sharedpreferences = MyApplication.getAppContext().getSharedPreferences("mypref", Context.MODE_PRIVATE);
        Str_User = sharedpreferences.getString("Login", null);
        Token = sharedpreferences.getString("Token", null);
        serverId = sharedpreferences.getInt("ServerId", -1);
        fromWhere="bulkUpdateQuantity";
    }
    /**
     * Home page variant; its searches take the task-id-list branch of searchObjectPre.
     */
    public SearchPresenter(HomePageView homePageView){
        this.homePageView=homePageView;
        commonService = new CommonService();
        if (apiService == null) {
            apiService = new ApiService();
        }
        sharedpreferences = MyApplication.getAppContext().getSharedPreferences("mypref", Context.MODE_PRIVATE);
        Str_User = sharedpreferences.getString("Login", null);
        Token = sharedpreferences.getString("Token", null);
        serverId = sharedpreferences.getInt("ServerId", -1);
        fromWhere="homePage";
    }
    /**
     * Offline task list variant; it gets the same id-list handling as the home page.
     */
    public SearchPresenter(OfflineTaskListView offlineTaskListView){
        this.offlineTaskListView=offlineTaskListView;
        commonService = new CommonService();
        if (apiService == null) {
            apiService = new ApiService();
        }
        sharedpreferences = MyApplication.getAppContext().getSharedPreferences("mypref", Context.MODE_PRIVATE);
        Str_User = sharedpreferences.getString("Login", null);
        Token = sharedpreferences.getString("Token", null);
        serverId = sharedpreferences.getInt("ServerId", -1);
        fromWhere="offlineTaskListActivity";
    }
    /**
     * Search screen variant; only this one takes the free-text branch and receives the pagination
     * callback.
     */
    public SearchPresenter(SearchView searchView) {
        this.searchView = searchView;
        commonService = new CommonService();
        if (apiService == null) {
            apiService = new ApiService();
        }
        sharedpreferences = MyApplication.getAppContext().getSharedPreferences("mypref", Context.MODE_PRIVATE);
        Str_User = sharedpreferences.getString("Login", null);
        Token = sharedpreferences.getString("Token", null);
        serverId = sharedpreferences.getInt("ServerId", -1);
        fromWhere="Search";
    }

    /**
     * Assembles one SearchObjectRequest and sends it asynchronously; nothing is returned, and
     * results arrive through view callbacks. mode 0 builds conditions on DOC_NO, DOC_DESCRIPTION
     * and MAIL_SUBJECT, and mode 1 builds them on TASK_NAME or TASK_ID. progress 0 selects the
     * plain response callback and any other value selects the pagination one. from is compared
     * with equals in the response handler, so it must be non-null whenever that comparison is
     * reached.
     */
    public void searchObjectPre(List<SearchDetails> objectSearchDetails,
                                List<SearchCriteriaDetails> objectSearchCriteriaDetails,
                                List<SearchCustomCriteriaDetails> objectSearchCustomCriteriaDetails,
                                List<SearchSortOrder> objectSearchSortOrder,
                                List<SearchFilterFields> objectSearchFilterDetails, List<ContentSearchValue> objectContentSearchValue,
                                List<SearchCustomLovCriteriaDetails> objectSearchCustomLovCriteriaDetails,
                                int mode, String searchKey, String from, int progress,int attachMode,int excludeCorrSource) {


        SearchObjectRequest searchObjectRequest = new SearchObjectRequest();
        // This path needs a non-null searchKey, because replace is called on it before any check.
        if (fromWhere.equalsIgnoreCase("Search")) {

            searchObjectRequest.setSearchObjectType(mode);
            searchObjectRequest.setObjectSearchDetails(objectSearchDetails);
            searchObjectRequest.setObjectSearchCriteriaDetails(objectSearchCriteriaDetails);
            searchObjectRequest.setObjectSearchCustomCriteriaDetails(objectSearchCustomCriteriaDetails);
            searchObjectRequest.setObjectSearchSortOrder(objectSearchSortOrder);
            searchObjectRequest.setObjectSearchFilterDetails(objectSearchFilterDetails);
            // Result mode 2 is fixed here and in the other screens' block alike.
            searchObjectRequest.setSearchResultMode(2);
            searchObjectRequest.setObjectContentSearchValue(objectContentSearchValue);
            searchObjectRequest.setObjectSearchCustomLovCriteriaDetails(objectSearchCustomLovCriteriaDetails);
            searchObjectRequest.setToken(Token);
            searchObjectRequest.setLoginName(Str_User);
            searchObjectRequest.setServerId(serverId);

            // the search key goes into SQL string literals, so quotes are doubled
            searchKey = searchKey.replace("'", "''");

            // With a typed key, the key becomes LIKE patterns; for example, key O'Neil becomes
            // O''Neil and yields DOC_NO like '%O''Neil%'.
            if (!searchKey.equals("")) {

                if (mode == 0) {
                    // A stored time-sheet filter overrides attachMode and excludeCorrSource
                    // entirely. It is appended right after the closing parenthesis, so it must
                    // carry its own leading connector such as AND.
                    String additionalFilter = sharedpreferences.getString("additionalFilter_time_sheet", "");
                    if (!additionalFilter.equalsIgnoreCase(""))
                    {
                        searchObjectRequest.setAdditionalConditions("(DOC_NO like '%" + searchKey + "%' or DOC_DESCRIPTION like '%" + searchKey + "%' or MAIL_SUBJECT like '%" + searchKey + "%') " + additionalFilter);
                    }
                    else
                    {
                        // attachMode 0 is plain document search; with excludeCorrSource 1 the
                        // ISNULL wrapper makes a null CORR_SOURCE count as 0, so those rows stay
                        // in the results.
                        if(attachMode==0)
                        {
                            if(excludeCorrSource==1)
                            {
                                searchObjectRequest.setAdditionalConditions("(ISNULL(CORR_SOURCE,0)<>1)"+" AND ("  + "DOC_NO like '%" + searchKey + "%' or DOC_DESCRIPTION like '%" + searchKey + "%' or MAIL_SUBJECT like '%" + searchKey + "%')");

                            }
                            else
                            {
                                searchObjectRequest.setAdditionalConditions("(DOC_NO like '%" + searchKey + "%' or DOC_DESCRIPTION like '%" + searchKey + "%' or MAIL_SUBJECT like '%" + searchKey + "%')");
                            }

                        }
                        // attachMode 1 narrows the search with the ExistingAttachCustom JSON
                        // stored under existingAttachCustom. That entry must hold a parsable
                        // object, because its getters are called on the parsed result without a
                        // null check.
                        if(attachMode==1)
                        {
                            String existingAttachCustomString=sharedpreferences.getString("existingAttachCustom","");
                            ExistingAttachCustom existingAttachCustom1= new Gson().fromJson(existingAttachCustomString, ExistingAttachCustom.class);
                            String criteriaField="";
                            if(excludeCorrSource==1)
                            {
                                criteriaField=" (ISNULL(CORR_SOURCE,0)<>1)"+" AND ("  + "DOC_NO like '%" + searchKey + "%' or DOC_DESCRIPTION like '%" + searchKey + "%' or MAIL_SUBJECT like '%" + searchKey + "%')";
                            }
                            else
                            {
                                criteriaField=" (DOC_NO like '%" + searchKey + "%' or DOC_DESCRIPTION like '%" + searchKey + "%' or MAIL_SUBJECT like '%" + searchKey + "%')";
                            }
                            // The genealogy key is appended only when it is set and is neither -1
                            // nor 0; for example, key 42 adds AND GENO_KEY=42.
                            if(existingAttachCustom1.getDocument_Genealogy_Key() !=null) {
                                if (existingAttachCustom1.getDocument_Genealogy_Key()!=-1 && existingAttachCustom1.getDocument_Genealogy_Key()!=0) {
                                    String docGeneaKey = " AND GENO_KEY=" + existingAttachCustom1.getDocument_Genealogy_Key() + " ";
                                    criteriaField = criteriaField + docGeneaKey;
                                }
                            }
                            // This branch runs only with a non-empty key, so when a reserved
                            // number exists the added DOC_NO equality uses the typed key, and only
                            // rows whose document number equals the key exactly survive the OR'd
                            // LIKE group.
                            if(existingAttachCustom1.getReserved_Document_Number()!=null){
                                if(!searchKey.equalsIgnoreCase(""))
                                {
                                    String reservedDocNum = " AND DOC_NO='" + searchKey + "' ";
                                    criteriaField = criteriaField + reservedDocNum;
                                }
                                else
                                {
                                    String reservedDocNum = " AND DOC_NO='" + existingAttachCustom1.getReserved_Document_Number() + "' ";
                                    criteriaField = criteriaField + reservedDocNum;
                                }

                            }
                            // The sheet number adds an exact SHEET_NO match only when it is
                            // non-empty.
                            if(existingAttachCustom1.getSheetNumber()!=null){
                                if(!existingAttachCustom1.getSheetNumber().equalsIgnoreCase(""))
                                {
                                    String sheetNo= " AND SHEET_NO='" +existingAttachCustom1.getSheetNumber()+"' ";
                                    criteriaField=criteriaField+sheetNo;
                                }
                            }
                            // Clauses accumulate in a fixed order: exclusion and LIKE group first,
                            // then GENO_KEY, DOC_NO and SHEET_NO. The result replaces any
                            // condition set earlier on the request.
                            searchObjectRequest.setAdditionalConditions(criteriaField);
                        }

                    }
                }
                // In task search the key is matched against TASK_NAME only, and a stored
                // time-sheet filter takes precedence over a stored task filter.
                if (mode == 1) {
                    String additionalFilter = sharedpreferences.getString("additionalFilter_time_sheet", "");
                    String additionalFilterTask = sharedpreferences.getString("additionalFilter_task", "");
                    if (!additionalFilter.equalsIgnoreCase(""))
                    {
                        searchObjectRequest.setAdditionalConditions("TASK_NAME  LIKE '%" + searchKey+"%' "+additionalFilter);
                    }
                    else if (!additionalFilterTask.equalsIgnoreCase(""))
                    {
                        // No space is inserted before additionalFilterTask, so the stored task
                        // filter must begin with its own whitespace or connector.
                        searchObjectRequest.setAdditionalConditions("TASK_NAME  LIKE '%" + searchKey+ "%'" + additionalFilterTask);
                    }
                    else
                    {
                        searchObjectRequest.setAdditionalConditions("TASK_NAME  LIKE '%" + searchKey+ "%'" );
                    }
                }
            } else {
                // With an empty key, conditions come only from stored filters and attach settings;
                // attachMode 0 with excludeCorrSource 0 sets no additional condition at all.
                if (mode == 0) {
                    String additionalFilter = sharedpreferences.getString("additionalFilter_time_sheet", "");
                    // For example, a stored filter " AND X=5" becomes " X=5"; indexOf finds the
                    // first AND in the string.
                    if (!additionalFilter.equalsIgnoreCase(""))
                    {
                        // the stored filter starts with "AND", which is cut off here
                        searchObjectRequest.setAdditionalConditions(additionalFilter.substring(additionalFilter.indexOf("AND")+3, additionalFilter.length()));
                    }
                    else
                    {
                        if(attachMode==0)
                        {
                            if(excludeCorrSource==1)
                            {
                                searchObjectRequest.setAdditionalConditions("(ISNULL(CORR_SOURCE,0)<>1)");

                            }

                        }
                        // These are the same attach criteria as the keyed branch, but without LIKE
                        // terms; here the DOC_NO match uses the stored reserved number, and only
                        // when it is non-empty.
                        if(attachMode==1)
                        {
                            String existingAttachCustomString=sharedpreferences.getString("existingAttachCustom","");
                            ExistingAttachCustom existingAttachCustom1= new Gson().fromJson(existingAttachCustomString, ExistingAttachCustom.class);
                            String criteriaField="";
                            if(excludeCorrSource==1)
                            {
                                criteriaField="(ISNULL(CORR_SOURCE,0)<>1)";
                            }
                            if(existingAttachCustom1.getDocument_Genealogy_Key() !=null) {
                                if (existingAttachCustom1.getDocument_Genealogy_Key()!=-1 && existingAttachCustom1.getDocument_Genealogy_Key()!=0) {
                                    String docGeneaKey = " AND GENO_KEY=" + existingAttachCustom1.getDocument_Genealogy_Key() + " ";
                                    criteriaField = criteriaField + docGeneaKey;
                                }
                            }
                            if(existingAttachCustom1.getReserved_Document_Number()!=null){
                                if(!existingAttachCustom1.getReserved_Document_Number().equalsIgnoreCase("")) {
                                    String reservedDocNum = " AND DOC_NO='" + existingAttachCustom1.getReserved_Document_Number() + "' ";
                                    criteriaField = criteriaField + reservedDocNum;
                                }

                            }
                            if(existingAttachCustom1.getSheetNumber()!=null){
                                if(!existingAttachCustom1.getSheetNumber().equalsIgnoreCase(""))
                                {
                                    String sheetNo= " AND SHEET_NO='" +existingAttachCustom1.getSheetNumber()+"' ";
                                    criteriaField=criteriaField+sheetNo;
                                }
                            }
                            // criteriaField can stay empty when neither the exclusion nor any
                            // stored attach value applies.
                            searchObjectRequest.setAdditionalConditions(criteriaField);
                        }

                    }
                }
                // With an empty key the pattern is TASK_NAME LIKE '%%', which matches every
                // non-null name, so only the stored filter actually narrows the results.
                if (mode == 1) {
                    String additionalFilter = sharedpreferences.getString("additionalFilter_time_sheet", "");
                    String additionalFilterTask = sharedpreferences.getString("additionalFilter_task", "");
                    if (!additionalFilter.equalsIgnoreCase(""))
                    {
                        searchObjectRequest.setAdditionalConditions("TASK_NAME  LIKE '%" + searchKey+"%' "+additionalFilter);

                    }
                    // This is a separate if, so when both filters are stored the task filter is
                    // set second and replaces the time-sheet one; with neither stored, no
                    // condition is set.
                    if (!additionalFilterTask.equalsIgnoreCase(""))
                    {
                        searchObjectRequest.setAdditionalConditions("TASK_NAME  LIKE '%" + searchKey+ "%'" + additionalFilterTask);
                    }

                }
            }
        }
        // The other three screens get the same list fields and result mode but no free-text
        // handling: searchKey is read as task ids, and mode 0 sets no additional condition.
        if (fromWhere.equalsIgnoreCase("bulkUpdateQuantity")||fromWhere.equalsIgnoreCase("homePage")||fromWhere.equalsIgnoreCase("offlineTaskListActivity")) {
            searchObjectRequest.setSearchObjectType(mode);
            searchObjectRequest.setObjectSearchDetails(objectSearchDetails);
            searchObjectRequest.setObjectSearchCriteriaDetails(objectSearchCriteriaDetails);
            searchObjectRequest.setObjectSearchCustomCriteriaDetails(objectSearchCustomCriteriaDetails);
            searchObjectRequest.setObjectSearchSortOrder(objectSearchSortOrder);
            searchObjectRequest.setObjectSearchFilterDetails(objectSearchFilterDetails);
            searchObjectRequest.setSearchResultMode(2);
            searchObjectRequest.setObjectContentSearchValue(objectContentSearchValue);
            searchObjectRequest.setObjectSearchCustomLovCriteriaDetails(objectSearchCustomLovCriteriaDetails);
            searchObjectRequest.setToken(Token);
            searchObjectRequest.setLoginName(Str_User);
            searchObjectRequest.setServerId(serverId);
            // For example, searchKey "12, 7,x" gives " TASK_ID IN (12,7)".
            if(mode==1){
                String taskIds=numericIdList(searchKey);
                searchObjectRequest.setAdditionalConditions(" TASK_ID IN ("+taskIds+")");

            }
        }

        // Retrofit on Android delivers these callbacks on the main thread; fromWhere is read again
        // there to pick the view.
        apiService.getAPI().getSearchObjectResponseCall(searchObjectRequest).enqueue(new Callback<SearchObjectResponse>() {
            @Override
            public void onResponse(Call<SearchObjectResponse> call, Response<SearchObjectResponse> response) {
                SearchObjectResponse res = response.body();

                // A null body covers responses such as unsuccessful HTTP statuses. The toast shows
                // the HTTP status message, while the view always receives the same "No internet"
                // text regardless of cause.
                if (res == null) {
                   commonService.showToast(response.message(),MyApplication.getAppContext());
                    if (fromWhere.equalsIgnoreCase("Search"))
                    {
                        searchView.searchObjectResponseError("No internet");
                    }
                    else if (fromWhere.equalsIgnoreCase("bulkUpdateQuantity"))
                    {
                        bulkUpdateQuantityView.searchObjectResponseError("No internet");
                    }
                    else if (fromWhere.equalsIgnoreCase("homePage"))
                    {
                        homePageView.searchObjectResponseError("No internet");
                    }
                    else if (fromWhere.equalsIgnoreCase("offlineTaskListActivity"))
                    {
                        offlineTaskListView.searchObjectResponseError("No internet");
                    }
                } else {
                    // For the search screen the plain callback fires only when from is exactly
                    // "Search" (case-sensitive, unlike the fromWhere checks); the other three
                    // screens receive it unconditionally.
                    if (progress ==0) {
                        if (fromWhere.equalsIgnoreCase("Search"))
                        {
                            if (from.equals("Search")) {
                                searchView.searchObjectResponseback(res);
                            }
                        }
                        else if (fromWhere.equalsIgnoreCase("bulkUpdateQuantity"))
                        {
                            bulkUpdateQuantityView.searchObjectResponseback(res);
                        }
                        else if (fromWhere.equalsIgnoreCase("homePage"))
                        {
                            homePageView.searchObjectResponseback(res);
                        }
                        else if (fromWhere.equalsIgnoreCase("offlineTaskListActivity"))
                        {
                            offlineTaskListView.searchObjectResponseback(res);
                        }
                    } else {
                        // Non-zero progress is handled only by the search screen; for any other
                        // screen or any other from value the response is dropped without a
                        // callback.
                        if (from.equals("Search")) {
                            searchView.searchObjectResponsebackPagination(res);
                        }
                    }

                }
            }

            @Override
            public void onFailure(Call<SearchObjectResponse> call, Throwable t) {
                // An IllegalStateException skips the toast and stack trace, but the view still
                // gets its error callback below.
                if (!(t instanceof IllegalStateException)) {
                    commonService.showErrorToast(MyApplication.getAppContext());
                    t.printStackTrace();
                }
                if (fromWhere.equalsIgnoreCase("Search"))
                {
                    searchView.searchObjectResponseError("No internet");
                }
                else if (fromWhere.equalsIgnoreCase("bulkUpdateQuantity"))
                {
                    bulkUpdateQuantityView.searchObjectResponseError("No internet");
                }
                else if (fromWhere.equalsIgnoreCase("homePage"))
                {
                    homePageView.searchObjectResponseError("No internet");
                }
                else if (fromWhere.equalsIgnoreCase("offlineTaskListActivity"))
                {
                    offlineTaskListView.searchObjectResponseError("No internet");
                }
            }
        });
    }

    /**
     * Keeps only comma-separated tokens that, once trimmed, are whole integers with an optional
     * minus sign, and joins them with single commas; null gives "". For example, " 5,abc, -3,,2.5"
     * gives "5,-3".
     */
    private static String numericIdList(String ids) {
        StringBuilder idList = new StringBuilder();
        if (ids == null) {
            return "";
        }
        for (String part : ids.split(",")) {
            String id = part.trim();
            // matches tests the whole token, so "12a", "+4" and empty tokens are all rejected.
            if (id.matches("-?\\d+")) {
                // A comma is written only before the second and later kept ids, so the result
                // never has a leading or trailing comma.
                if (idList.length() > 0) {
                    idList.append(",");
                }
                idList.append(id);
            }
        }
        return idList.toString();
    }

    /**
     * Reloads one task by id and returns the result with the caller's list position, so the search
     * screen can refresh that row. Only searchView is called, so the presenter must have been
     * built with the SearchView constructor.
     */
    public void searchObjectSingle(UpdateTaskCustom updateTaskCustom, final int position) {

        SearchObjectRequest searchObjectRequest = new SearchObjectRequest();
        List<SearchCriteriaDetails> objectSearchCriteriaDetails = new ArrayList<>();
        SearchCriteriaDetails searchCriteriaDetails = new SearchCriteriaDetails();
        // The single criterion matches Task_Id with operator 0, and the id is sent as text built
        // by string concatenation.
        searchCriteriaDetails.setFieldName("Task_Id");
        searchCriteriaDetails.setFieldValue(updateTaskCustom.getTaskId() + "");
        searchCriteriaDetails.setOperator(0);
        searchCriteriaDetails.setProcessID(1);
        searchCriteriaDetails.setRangeId(null);
        objectSearchCriteriaDetails.add(searchCriteriaDetails);

        List<SearchDetails> objectSearchDetails = new ArrayList<>();
        SearchDetails searchDetails = new SearchDetails();
        // Asks for page 1 with up to 1000 rows.
        searchDetails.setPageNumber(1);
        searchDetails.setProcessID(1);
        searchDetails.setRowCount(1000);
        searchDetails.setSearchPurpose(0);
        objectSearchDetails.add(searchDetails);

        // Sixteen field names are added, each under process id 1, the same process id used by the
        // criteria and details entries; they are sent in this order.
        List<SearchFilterFields> objectSearchFilterDetails = new ArrayList<>();
        SearchFilterFields searchFilterFields = new SearchFilterFields();
        searchFilterFields.setProcessID(1);
        searchFilterFields.setFieldName("TASK_NAME");
        objectSearchFilterDetails.add(searchFilterFields);
        searchFilterFields = new SearchFilterFields();
        searchFilterFields.setProcessID(1);
        searchFilterFields.setFieldName("TASK_REVNO");
        objectSearchFilterDetails.add(searchFilterFields);
        searchFilterFields = new SearchFilterFields();
        searchFilterFields.setProcessID(1);
        searchFilterFields.setFieldName("PERCENT_COMPLETED");
        objectSearchFilterDetails.add(searchFilterFields);
        searchFilterFields = new SearchFilterFields();
        searchFilterFields.setProcessID(1);
        searchFilterFields.setFieldName("STATUS");
        objectSearchFilterDetails.add(searchFilterFields);
        searchFilterFields = new SearchFilterFields();
        searchFilterFields.setProcessID(1);
        searchFilterFields.setFieldName("ORDER_NO");
        objectSearchFilterDetails.add(searchFilterFields);
        searchFilterFields = new SearchFilterFields();
        searchFilterFields.setProcessID(1);
        searchFilterFields.setFieldName("DOC_NO");
        objectSearchFilterDetails.add(searchFilterFields);
        searchFilterFields = new SearchFilterFields();
        searchFilterFields.setProcessID(1);
        searchFilterFields.setFieldName("GENO_KEY");
        objectSearchFilterDetails.add(searchFilterFields);
        searchFilterFields = new SearchFilterFields();
        searchFilterFields.setProcessID(1);
        searchFilterFields.setFieldName("DOC_GENO_KEY");
        objectSearchFilterDetails.add(searchFilterFields);
        searchFilterFields = new SearchFilterFields();
        searchFilterFields.setProcessID(1);
        searchFilterFields.setFieldName("RULE_SET_ID");
        objectSearchFilterDetails.add(searchFilterFields);
        searchFilterFields = new SearchFilterFields();
        searchFilterFields.setProcessID(1);
        searchFilterFields.setFieldName("PROGRESS_VALUE_TYPE");
        objectSearchFilterDetails.add(searchFilterFields);
        searchFilterFields = new SearchFilterFields();
        searchFilterFields.setProcessID(1);
        searchFilterFields.setFieldName("BUDGETED_QUANTITY");
        objectSearchFilterDetails.add(searchFilterFields);
        searchFilterFields = new SearchFilterFields();
        searchFilterFields.setProcessID(1);
        searchFilterFields.setFieldName("EARNED_QUANTITY");
        objectSearchFilterDetails.add(searchFilterFields);
        searchFilterFields = new SearchFilterFields();
        searchFilterFields.setProcessID(1);
        searchFilterFields.setFieldName("TASK_UOM");
        objectSearchFilterDetails.add(searchFilterFields);
        searchFilterFields = new SearchFilterFields();
        searchFilterFields.setProcessID(1);
        searchFilterFields.setFieldName("FORECAST_QUANTITY");
        objectSearchFilterDetails.add(searchFilterFields);
        searchFilterFields = new SearchFilterFields();
        searchFilterFields.setProcessID(1);
        searchFilterFields.setFieldName("REMAINING_QUANTITY");
        objectSearchFilterDetails.add(searchFilterFields);
        searchFilterFields = new SearchFilterFields();
        searchFilterFields.setProcessID(1);
        searchFilterFields.setFieldName("DECIMAL_PRECISION");
        objectSearchFilterDetails.add(searchFilterFields);


        searchObjectRequest.setObjectSearchCriteriaDetails(objectSearchCriteriaDetails);
        searchObjectRequest.setObjectSearchDetails(objectSearchDetails);
        searchObjectRequest.setObjectSearchFilterDetails(objectSearchFilterDetails);

        // Type 1 is the mode for which searchObjectPre builds TASK_NAME and TASK_ID conditions.
        // Unlike that method, this request sets no sort order, custom criteria, content search or
        // LOV lists.
        searchObjectRequest.setSearchObjectType(1);
        searchObjectRequest.setSearchResultMode(2);
        searchObjectRequest.setLoginName(Str_User);
        searchObjectRequest.setServerId(serverId);
        searchObjectRequest.setToken(Token);

        apiService.getAPI().getSearchObjectResponseCall(searchObjectRequest).enqueue(new Callback<SearchObjectResponse>() {
            @Override
            public void onResponse(Call<SearchObjectResponse> call, Response<SearchObjectResponse> response) {

                SearchObjectResponse searchObjectResponse = response.body();

                // A null body and a transport failure both end in searchObjectItemsError, and the
                // position is not passed back on either error path.
                if (searchObjectResponse == null) {
                    searchView.searchObjectItemsError("No Internet");
                } else {


                    searchView.searchObjectItemsResponse(searchObjectResponse, position);

                }
            }

            @Override
            public void onFailure(Call<SearchObjectResponse> call, Throwable t) {
                // The same rule applies here: an IllegalStateException suppresses only the toast,
                // not the error callback.
                if (!(t instanceof IllegalStateException)) {
                    commonService.showErrorToast(MyApplication.getAppContext());
                }
                searchView.searchObjectItemsError("No Internet");
            }
        });
    }

    /**
     * Fetches workflow information for the selected objects and hands the original list,
     * categoryType and from back to the search screen along with the response, so the view acts on
     * the same selection. Like searchObjectSingle, this needs the SearchView constructor.
     */
    public void searchObjectWorkflow(final List<SelectedObjects> selectedObjectsList, int categoryType, final String from) {

        ObjectInfoRequest objectInfoRequest = new ObjectInfoRequest();
        objectInfoRequest.setServerId(serverId);
        objectInfoRequest.setToken(Token);
        objectInfoRequest.setLoginName(Str_User);
        objectInfoRequest.setObjectIds(selectedObjectsList);
        objectInfoRequest.setObjectType(categoryType);

        apiService.getAPI().getDocumentWorkflowInformationCall(objectInfoRequest).enqueue(new Callback<ObjectWFInformationResponse>() {
            @Override
            public void onResponse(Call<ObjectWFInformationResponse> call, Response<ObjectWFInformationResponse> response) {
                ObjectWFInformationResponse objectWFInformationResponse = response.body();
                if (objectWFInformationResponse == null) {
                   commonService.showToast(response.message(),MyApplication.getAppContext());
                    searchView.getWorkflowDetailsError("No Internet");
                } else {

                        // categoryType is not declared final, but the anonymous class can capture
                        // it because it is effectively final; all three arguments are passed back
                        // unchanged.
                        searchView.getWorkflowDetailsResponse(objectWFInformationResponse,selectedObjectsList,categoryType,from);

                }
            }

            @Override
            public void onFailure(Call<ObjectWFInformationResponse> call, Throwable t) {
                // As in the other calls, an IllegalStateException suppresses the toast but still
                // reports the error to the view.
                if (!(t instanceof IllegalStateException)) {
                    commonService.showErrorToast(MyApplication.getAppContext());
                }
                searchView.getWorkflowDetailsError("No Internet");
            }
        });
    }
}
