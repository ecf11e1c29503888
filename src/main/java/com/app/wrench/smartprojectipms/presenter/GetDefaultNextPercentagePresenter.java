/*
 * Asks the server for a task's default next completion percentage and hands the reply to a
 * GetDefaultNextPercentageView. The constructor loads the login name, token and server id from the
 * "mypref" shared preferences. getDefaultNextPercentageDetails sends the task id with the login
 * name and token. The enqueued Retrofit call later reports back through either
 * getDefaultNextPercentageViewResponse or getDefaultNextPercentageViewError.
 */
package com.app.wrench.smartprojectipms.presenter;

import android.content.Context;

import com.app.wrench.smartprojectipms.CommonPresenter.CustomPresenter;
import com.app.wrench.smartprojectipms.CommonService;
import com.app.wrench.smartprojectipms.MyApplication;
import com.app.wrench.smartprojectipms.model.Wbs.GetDefaultNextPercentageRequest;
import com.app.wrench.smartprojectipms.model.Wbs.GetDefaultNextPercentageResponse;
import com.app.wrench.smartprojectipms.service.ApiService;
import com.app.wrench.smartprojectipms.view.GetDefaultNextPercentageView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GetDefaultNextPercentagePresenter extends CustomPresenter {

    private GetDefaultNextPercentageView getDefaultNextPercentageView;


    public GetDefaultNextPercentagePresenter(GetDefaultNextPercentageView getDefaultNextPercentageView1) {
        getDefaultNextPercentageView = getDefaultNextPercentageView1;
        // An apiService that is already set is reused; a new one is created only when the field is
        // null.
        if (apiService == null) {
            apiService = new ApiService();
        }
        commonService = new CommonService();
        sharedpreferences = MyApplication.getAppContext().getSharedPreferences("mypref",
                Context.MODE_PRIVATE);
        // Absent keys leave the login and token null and the server id at -1. The request built
        // below sends only the login and token, not the server id.
        Str_User = sharedpreferences.getString("Login", null);
        Token = sharedpreferences.getString("Token", null);
        serverId = sharedpreferences.getInt("ServerId", -1);
    }

    /**
     * Returns as soon as the call is enqueued. The task id is passed through as the caller's
     * string, with no check for null or empty text.
     */
    public void getDefaultNextPercentageDetails(String taskID) {
        GetDefaultNextPercentageRequest getDefaultNextPercentageRequest = new GetDefaultNextPercentageRequest();
        getDefaultNextPercentageRequest.setTaskID(taskID);
        getDefaultNextPercentageRequest.setLoginName(Str_User);
        getDefaultNextPercentageRequest.setToken(Token);

        Call<GetDefaultNextPercentageResponse> getDefaultNextPercentageResponseCall = apiService.getAPI().getDefaultNextPercentageResponseCall(getDefaultNextPercentageRequest);
        getDefaultNextPercentageResponseCall.enqueue(new Callback<GetDefaultNextPercentageResponse>() {
            @Override
            public void onResponse(Call<GetDefaultNextPercentageResponse> call, Response<GetDefaultNextPercentageResponse> response) {
                GetDefaultNextPercentageResponse defaultNextPercentageResponse = response.body();
                // A missing body, as Retrofit gives for a non-2xx status, toasts the HTTP status
                // message and is reported to the view as "No Internet", the same as a network
                // failure.
                if (defaultNextPercentageResponse == null) {
                    commonService.showToast(response.message(), MyApplication.getAppContext());
                    getDefaultNextPercentageView.getDefaultNextPercentageViewError("No Internet");
                } else {
                    getDefaultNextPercentageView.getDefaultNextPercentageViewResponse(defaultNextPercentageResponse);
                }
            }

            @Override
            public void onFailure(Call<GetDefaultNextPercentageResponse> call, Throwable t) {
                // IllegalStateException failures report "No Internet" to the view with no toast.
                // All other failures toast, print the stack trace and report "No Internet".
                if (!(t instanceof IllegalStateException)) {
                    commonService.showErrorToast(MyApplication.getAppContext());
                    t.printStackTrace();
                }
                getDefaultNextPercentageView.getDefaultNextPercentageViewError("No Internet");
            }
        });
    }
}
