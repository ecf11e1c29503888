/*
 * Fetches dashboard ribbon data for a set of order IDs and hands the result to a DashBoardView.
 * The constructor reads the login name, token and server ID from the "mypref" shared preferences
 * once. getDashboard therefore sends whatever values were stored when the presenter was built. The
 * request runs asynchronously through Retrofit, and each outcome reaches one of two view
 * callbacks: dashBoardSuccess with the parsed body, or dashBoardError with the fixed text "No
 * Internet".
 */
package com.app.wrench.smartprojectipms.presenter;

import android.content.Context;

import com.app.wrench.smartprojectipms.CommonPresenter.CustomPresenter;
import com.app.wrench.smartprojectipms.CommonService;
import com.app.wrench.smartprojectipms.MyApplication;
import com.app.wrench.smartprojectipms.model.DashBoard.DashboardResponse;
import com.app.wrench.smartprojectipms.model.DashBoard.UserBasedProjectRadarDataRequest;
import com.app.wrench.smartprojectipms.service.ApiService;
import com.app.wrench.smartprojectipms.view.DashBoardView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DashBoardPresenter extends CustomPresenter {
    private DashBoardView dashBoardView;

    public DashBoardPresenter(DashBoardView dashBoardView) {
        this.dashBoardView = dashBoardView;
        // A new ApiService is built only when the inherited field is null, so an instance already
        // set is kept.
        if(apiService==null){
            apiService=new ApiService();

        }
        commonService=new CommonService();
        sharedpreferences = MyApplication.getAppContext().getSharedPreferences("mypref",
                Context.MODE_PRIVATE);
        // Missing keys give null for the login and token and -1 for the server ID, and these are
        // sent in the request unchecked.
        Str_User= sharedpreferences.getString("Login", null);
        Token= sharedpreferences.getString("Token", null);
        serverId= sharedpreferences.getInt("ServerId", -1);
    }


    /**
     * str_OrderID is passed through unchanged as the order IDs. The method returns at once, and
     * the result arrives later through the callbacks.
     */
    public void  getDashboard(String str_OrderID){


        UserBasedProjectRadarDataRequest userBasedProjectRadarDataRequest=new UserBasedProjectRadarDataRequest();
        userBasedProjectRadarDataRequest.setOrderIds(str_OrderID);
        userBasedProjectRadarDataRequest.setToken(Token);
        userBasedProjectRadarDataRequest.setLoginName(Str_User);
        userBasedProjectRadarDataRequest.setServerId(serverId);

        Call<DashboardResponse> determinaintecall= apiService.getAPI().getDashboardRibbon(userBasedProjectRadarDataRequest);
        determinaintecall.enqueue(new Callback<DashboardResponse>() {
            @Override
            public void onResponse(Call<DashboardResponse> call, Response<DashboardResponse> response) {

                DashboardResponse getDashboardResponse = response.body();
                // Retrofit leaves the body null for non-2xx responses. An HTTP 500, for example,
                // toasts its status message and still reports "No Internet" to the view.
                if (getDashboardResponse == null){
                    commonService.showToast(response.message(), MyApplication.getAppContext());
                    dashBoardView.dashBoardError("No Internet");
                    return;
                }

                dashBoardView.dashBoardSuccess(getDashboardResponse);

            }

            @Override
            public void onFailure(Call<DashboardResponse> call, Throwable t) {

                // An IllegalStateException gets the view's error callback, without a toast.
                if (t instanceof IllegalStateException) {
                    dashBoardView.dashBoardError("No Internet");
                    return;
                }

                // Any other Throwable, such as an IOException from a dropped connection, shows the
                // generic error toast and prints the stack trace before the same view error.
                commonService.showErrorToast(MyApplication.getAppContext());
                t.printStackTrace();

                dashBoardView.dashBoardError("No Internet");
            }
        });

    }


}
