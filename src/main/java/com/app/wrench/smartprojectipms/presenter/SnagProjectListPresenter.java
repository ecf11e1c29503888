/*
 * Fetches the project list for the snag screen through the general search endpoint and hands the
 * reply, or an error text, to a SnagProjectListView. The constructor reads the login name, token
 * and server id from the "mypref" preferences once. getSnagObjectPre then builds a
 * SearchObjectRequest from fixed paging values and a PROJECT_ENQUIRY criterion. When the stored
 * "my projects" switch is on, it also adds a login-name criterion and four result fields. The
 * presenter keeps its own session fields instead of inheriting them.
 */
package com.app.wrench.smartprojectipms.presenter;

import android.content.Context;
import android.content.SharedPreferences;

import com.app.wrench.smartprojectipms.CommonService;
import com.app.wrench.smartprojectipms.MyApplication;
import com.app.wrench.smartprojectipms.model.DocumentSearch.SearchCriteriaDetails;
import com.app.wrench.smartprojectipms.model.DocumentSearch.SearchDetails;
import com.app.wrench.smartprojectipms.model.DocumentSearch.SearchFilterFields;
import com.app.wrench.smartprojectipms.model.DocumentSearch.SearchObjectRequest;
import com.app.wrench.smartprojectipms.model.DocumentSearch.SearchObjectResponse;
import com.app.wrench.smartprojectipms.service.ApiService;
import com.app.wrench.smartprojectipms.view.SnagProjectListView;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SnagProjectListPresenter {

    private SnagProjectListView snagProjectListView;
    private CommonService commonService;

    /**
     * Session values are read once at construction. Token and Str_User are null, and serverId is
     * -1, when the keys are missing.
     */
    String Token;
    Integer serverId;
    String Str_User;

    private static final String mypreference = "mypref";
    SharedPreferences.Editor editor;
    private SharedPreferences sharedpreferences;
    private ApiService apiService;
    /**
     * Holds the last value read from the "myProjCheckd" preference, refreshed on each
     * getSnagObjectPre call.
     */
    String needFilterCriteria;

    public SnagProjectListPresenter(SnagProjectListView snagProjectListView) {

        this.snagProjectListView = snagProjectListView;
        if (apiService == null) {
            apiService = new ApiService();
        }
        commonService = new CommonService();


        sharedpreferences = MyApplication.getAppContext().getSharedPreferences(mypreference,
                Context.MODE_PRIVATE);
        Str_User = sharedpreferences.getString("Login", null);
        Token = sharedpreferences.getString("Token", null);
        serverId = sharedpreferences.getInt("ServerId", -1);

    }

    /**
     * Sends one search with object type 5 and result mode 2. It asks for page 1 with up to 100000
     * rows, so the whole list is expected in a single reply.
     */
    public void getSnagObjectPre() {

        SearchObjectRequest request = new SearchObjectRequest();
        request.setSearchObjectType(5);

        ArrayList<SearchDetails> objectSearchDetails = new ArrayList<>();
        List<SearchFilterFields> objectSearchFilterDetails = new ArrayList<>();
        List<SearchCriteriaDetails> objectSearchCriteriaDetails = new ArrayList<>();

        //Set All the Search Details
        SearchDetails orderSearch = new SearchDetails();
        orderSearch.setProcessID(1);
        orderSearch.setRowCount(100000);
        orderSearch.setPageNumber(1);
        orderSearch.setSearchType(0);
        orderSearch.setSearchPurpose(0);
        objectSearchDetails.add(orderSearch);

        //for custom Criteria
        SearchCriteriaDetails searchCriteriaDetails = new SearchCriteriaDetails();
        searchCriteriaDetails.setProcessID(1);
        searchCriteriaDetails.setFieldName("PROJECT_ENQUIRY");
        searchCriteriaDetails.setFieldValue("0");
        searchCriteriaDetails.setOperator(0);
        objectSearchCriteriaDetails.add(searchCriteriaDetails);

        //for Fields
        needFilterCriteria = sharedpreferences.getString("myProjCheckd", "true");
        if (needFilterCriteria.equalsIgnoreCase("true")) {
            SearchCriteriaDetails searchCriteriaDetails1 = new SearchCriteriaDetails();
            searchCriteriaDetails1.setProcessID(1);
            searchCriteriaDetails1.setFieldName("LOGIN_NAME");
            searchCriteriaDetails1.setFieldValue(Str_User);
            searchCriteriaDetails1.setOperator(0);
            objectSearchCriteriaDetails.add(searchCriteriaDetails1);

            // for filter Details
            for (int i = 0; i < 4; i++) {
                SearchFilterFields searchFilterFields = new SearchFilterFields();
                if (i == 0) {
                    searchFilterFields.setFieldName("ORDER_ID");
                    searchFilterFields.setProcessID(1);
                } else if (i == 1) {
                    searchFilterFields.setFieldName("ORDER_NO");
                    searchFilterFields.setProcessID(1);
                } else if (i == 2) {
                    searchFilterFields.setFieldName("ORDER_DESCRIPTION");
                    searchFilterFields.setProcessID(1);

                } else {
                    searchFilterFields.setFieldName("STATUS_DISPLAY");
                    searchFilterFields.setProcessID(1);
                }
                objectSearchFilterDetails.add(searchFilterFields);
            }
            request.setObjectSearchFilterDetails(objectSearchFilterDetails);
        }

        // adding all sections in a request
        request.setObjectSearchCriteriaDetails(objectSearchCriteriaDetails);
        request.setObjectSearchDetails(objectSearchDetails);
        request.setObjectSearchSortOrder(null);
        request.setSearchResultMode(2);
        request.setToken(Token);
        request.setLoginName(Str_User);
        // Login name and server id are sent along with the token, all taken from the values read
        // at construction.
        request.setServerId(serverId);

        Call<SearchObjectResponse> searchObjectCall = apiService.getAPI().getSearchObjectResponseCall(request);
        searchObjectCall.enqueue(new Callback<SearchObjectResponse>() {
            @Override
            public void onResponse(Call<SearchObjectResponse> call, Response<SearchObjectResponse> response) {

                SearchObjectResponse projectListResponseBody = response.body();
                // A null body comes from a non-success status or an empty reply. The HTTP message
                // is toasted, and the view gets "No Internet".
                if (projectListResponseBody == null) {
                    commonService.showToast(response.message(), MyApplication.getAppContext());
                    snagProjectListView.snagProjectListViewError("No Internet");
                } else {
                    snagProjectListView.snagProjectListViewResponse(projectListResponseBody);
                }


            }

            @Override
            public void onFailure(Call<SearchObjectResponse> call, Throwable t) {

                // An IllegalStateException gets no error toast or stack trace, but the view is
                // still sent the error text.
                if (!(t instanceof IllegalStateException)) {
                    commonService.showErrorToast(MyApplication.getAppContext());
                    t.printStackTrace();
                }
                snagProjectListView.snagProjectListViewError("No Internet");

            }
        });


    }
}
