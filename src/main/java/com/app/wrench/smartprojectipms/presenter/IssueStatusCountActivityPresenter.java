/*
 * Fetches issue counts for an order from two Nucleus endpoints and passes them to an
 * IssueStatusActivityView. getTotalIssueCount asks for origin-wise totals, optionally limited to
 * the user's own issues, and getIssueCount asks for the origin-wise status breakdown. Both build a
 * DataRequest of named object properties with the token read at construction and run
 * asynchronously. When the body is null, the view's error callback runs before the HTTP message
 * toast.
 */
package com.app.wrench.smartprojectipms.presenter;

import android.content.Context;

import com.app.wrench.smartprojectipms.CommonPresenter.CustomPresenter;
import com.app.wrench.smartprojectipms.CommonService;
import com.app.wrench.smartprojectipms.MyApplication;
import com.app.wrench.smartprojectipms.model.DefectAndNcr.DataRequest;
import com.app.wrench.smartprojectipms.model.DefectAndNcr.DataResponse;
import com.app.wrench.smartprojectipms.model.SmartFolder.NucleusObjectProperties;
import com.app.wrench.smartprojectipms.service.ApiService;
import com.app.wrench.smartprojectipms.view.IssueStatusActivityView;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class IssueStatusCountActivityPresenter extends CustomPresenter {
    IssueStatusActivityView issueStatusActivityView;

    /**
     * Creates the API client only if none exists, then reads login, token and server id (default
     * -1) once from "mypref".
     */
    public IssueStatusCountActivityPresenter(IssueStatusActivityView issueStatusActivityView) {
        this.issueStatusActivityView = issueStatusActivityView;
        if (apiService == null) {
            apiService = new ApiService();
        }
        commonService = new CommonService();
        sharedpreferences = MyApplication.getAppContext().getSharedPreferences("mypref", Context.MODE_PRIVATE);
        Str_User = sharedpreferences.getString("Login", null);
        Token = sharedpreferences.getString("Token", null);
        serverId = sharedpreferences.getInt("ServerId", -1);
    }

    /**
     * strOrderId must be empty or a decimal integer. Empty leaves ORDER_ID without a value, while
     * a non-numeric string throws NumberFormatException before any request is made. ORIGIN_WISE is
     * always 1. myIssueCount goes straight into SHOW_ONLY_MY_ISSUE, so the caller supplies that
     * flag rather than it coming from preferences.
     */
    public void getTotalIssueCount(String strOrderId, int myIssueCount) {
        DataRequest dataRequest = new DataRequest();
        dataRequest.setToken(Token);
        final List<NucleusObjectProperties> nucleusObjectProperties = new ArrayList<>();
        NucleusObjectProperties nucleusObjectProperties1 = new NucleusObjectProperties();

        nucleusObjectProperties1.setPROPERTY("ORDER_ID");
        if (!strOrderId.equalsIgnoreCase("")) {
            nucleusObjectProperties1.setPROPERTY_VALUE(Integer.parseInt(strOrderId));
        }
        nucleusObjectProperties.add(nucleusObjectProperties1);

        nucleusObjectProperties1 = new NucleusObjectProperties();
        nucleusObjectProperties1.setPROPERTY("ORIGIN_WISE");
        nucleusObjectProperties1.setPROPERTY_VALUE(1);
        nucleusObjectProperties.add(nucleusObjectProperties1);


        // flag to show only the user's own issues
        nucleusObjectProperties1 = new NucleusObjectProperties();
        nucleusObjectProperties1.setPROPERTY("SHOW_ONLY_MY_ISSUE");
        nucleusObjectProperties1.setPROPERTY_VALUE(myIssueCount);
        nucleusObjectProperties.add(nucleusObjectProperties1);


        dataRequest.setObjectProperties(nucleusObjectProperties);
        Call<DataResponse> processServer = apiService.getNucleusAPI().getIssueListCount(dataRequest);
        processServer.enqueue(new Callback<DataResponse>() {
            @Override
            public void onResponse(Call<DataResponse> call, Response<DataResponse> response) {
                DataResponse dataResponse = response.body();
                // Retrofit returns a null body for non-2xx replies, so a server error also ends
                // here and is reported as "No Internet".
                if (dataResponse == null) {
                    issueStatusActivityView.getIssueStatusCountError("No Internet");
                    commonService.showToast(response.message(), MyApplication.getAppContext());
                } else {
                    issueStatusActivityView.getIssueStatusCount(dataResponse);
                }
            }

            @Override
            public void onFailure(Call<DataResponse> call, Throwable t) {
                // An IllegalStateException gets no toast, but the view still gets the error.
                if (!(t instanceof IllegalStateException)) {
                    commonService.showErrorToast(MyApplication.getAppContext());
                    t.printStackTrace();
                }
                issueStatusActivityView.getIssueStatusCountError("No Internet");
            }
        });


    }
 /**
  * Sends only the ORDER_ID property to the origin-wise status-count endpoint, with the same empty
  * and parsing rules as getTotalIssueCount. Results and errors use the OriginWise callbacks.
  */
 public void getIssueCount(String strOrderId) {
        DataRequest dataRequest = new DataRequest();
        dataRequest.setToken(Token);
        final List<NucleusObjectProperties> nucleusObjectProperties = new ArrayList<>();
        NucleusObjectProperties nucleusObjectProperties1 = new NucleusObjectProperties();

        nucleusObjectProperties1.setPROPERTY("ORDER_ID");
        if (!strOrderId.equalsIgnoreCase("")) {
            nucleusObjectProperties1.setPROPERTY_VALUE(Integer.parseInt(strOrderId));
        }
        nucleusObjectProperties.add(nucleusObjectProperties1);

        dataRequest.setObjectProperties(nucleusObjectProperties);
        Call<DataResponse> processServer = apiService.getNucleusAPI().getOriginWiseIssueStatusCount(dataRequest);
        processServer.enqueue(new Callback<DataResponse>() {
            @Override
            public void onResponse(Call<DataResponse> call, Response<DataResponse> response) {
                DataResponse dataResponse = response.body();
                if (dataResponse == null) {
                    issueStatusActivityView.getOriginWiseIssueStatusCountError("No Internet");
                    commonService.showToast(response.message(), MyApplication.getAppContext());
                } else {
                    issueStatusActivityView.getOriginWiseIssueStatusCountResponse(dataResponse);
                }
            }

            @Override
            public void onFailure(Call<DataResponse> call, Throwable t) {
                if (!(t instanceof IllegalStateException)) {
                    commonService.showErrorToast(MyApplication.getAppContext());
                    t.printStackTrace();
                }
                issueStatusActivityView.getOriginWiseIssueStatusCountError("No Internet");
            }
        });


    }


}
