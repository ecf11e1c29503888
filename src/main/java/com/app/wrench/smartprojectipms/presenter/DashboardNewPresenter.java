/*
 * Loads the dashboard reports for the logged-in user and delivers them to a DashboardNewView. The
 * constructor caches the login name, token and server ID from the "mypref" shared preferences in
 * fields declared on this class. getDashboardNew then builds its request from those cached values.
 * The call runs asynchronously via Retrofit. Success passes the parsed body to
 * dashBoardNewSuccess, and every failure path ends in dashBoardNewError with the text "No
 * Internet".
 */
package com.app.wrench.smartprojectipms.presenter;

import android.content.Context;

import com.app.wrench.smartprojectipms.CommonPresenter.CustomPresenter;
import com.app.wrench.smartprojectipms.CommonService;
import com.app.wrench.smartprojectipms.MyApplication;
import com.app.wrench.smartprojectipms.model.Utilities.GetReportsforDashboardRequest;
import com.app.wrench.smartprojectipms.model.Utilities.GetReportsforDashboardResponse;
import com.app.wrench.smartprojectipms.service.ApiService;
import com.app.wrench.smartprojectipms.view.DashboardNewView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DashboardNewPresenter extends CustomPresenter {
    String Str_User, Token;
    Integer serverId;

    private DashboardNewView dashboardNewView;

    public DashboardNewPresenter(DashboardNewView dashboardNewView) {
        this.dashboardNewView = dashboardNewView;
        // This keeps any ApiService already set on the inherited field and builds a new one only
        // when it is null.
        if (apiService == null) {
            apiService = new ApiService();
        }
        commonService = new CommonService();

        sharedpreferences = MyApplication.getAppContext().getSharedPreferences("mypref",
                Context.MODE_PRIVATE);
        Str_User = sharedpreferences.getString("Login", null);
        Token = sharedpreferences.getString("Token", null);
        // With no stored server ID this is -1, boxed into the Integer field.
        serverId = sharedpreferences.getInt("ServerId", -1);
    }


    /**
     * The request carries only the login name and token, and the method returns before the
     * response arrives.
     */
    public void getDashboardNew() {
        final GetReportsforDashboardRequest getReportsforDashboardRequest = new GetReportsforDashboardRequest();
        getReportsforDashboardRequest.setLoginName(Str_User);
        getReportsforDashboardRequest.setToken(Token);


        Call<GetReportsforDashboardResponse> determinaintecall = apiService.getAPI().getReportsforDashboard(getReportsforDashboardRequest);
        determinaintecall.enqueue(new Callback<GetReportsforDashboardResponse>() {
            @Override
            public void onResponse(Call<GetReportsforDashboardResponse> call, Response<GetReportsforDashboardResponse> response) {

                GetReportsforDashboardResponse getDashboardNewResponse = response.body();
                // A null body covers non-2xx responses, for example a 401, whose status message is
                // toasted before the view gets the error.
                if (getDashboardNewResponse == null) {
                    commonService.showToast(response.message(), MyApplication.getAppContext());
                    dashboardNewView.dashBoardNewError("No Internet");
                    return;
                }


                dashboardNewView.dashBoardNewSuccess(getDashboardNewResponse);

            }

            @Override
            public void onFailure(Call<GetReportsforDashboardResponse> call, Throwable t) {

                // An IllegalStateException reports an error to the view with no toast.
                if (t instanceof IllegalStateException) {
                    dashboardNewView.dashBoardNewError("No Internet");
                    return;
                }

                // Any other Throwable, such as a socket timeout, triggers both the generic error
                // toast and a printed stack trace.
                commonService.showErrorToast(MyApplication.getAppContext());
                t.printStackTrace();

                dashboardNewView.dashBoardNewError("No Internet");
            }
        });

    }

}
