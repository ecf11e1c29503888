/*
 * Requests S-curve progress data for a project and passes the reply to a GraphPageView. The
 * constructor loads the login name, token and server id from the "mypref" shared preferences.
 * getScurveDetails fills a request with fixed filter values, the current time as the as-on date,
 * and those credentials. It then enqueues the request with Retrofit, so the view is later called
 * with graphViewResponse or graphViewError.
 */
package com.app.wrench.smartprojectipms.presenter;

import android.content.Context;

import com.app.wrench.smartprojectipms.CommonPresenter.CustomPresenter;
import com.app.wrench.smartprojectipms.CommonService;
import com.app.wrench.smartprojectipms.MyApplication;
import com.app.wrench.smartprojectipms.model.DashBoard.ScurveRequest;
import com.app.wrench.smartprojectipms.model.DashBoard.ScurveResponse;
import com.app.wrench.smartprojectipms.service.ApiService;
import com.app.wrench.smartprojectipms.view.GraphPageView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GraphPagePresenter extends CustomPresenter {
    private GraphPageView graphPageView;

    public GraphPagePresenter(GraphPageView graphPageView) {
        this.graphPageView = graphPageView;
        // An existing apiService is reused; one is built only when the field is null.
        if (apiService == null) {
            apiService = new ApiService();
        }
        commonService = new CommonService();
        sharedpreferences = MyApplication.getAppContext().getSharedPreferences("mypref",
                Context.MODE_PRIVATE);

        Str_User = sharedpreferences.getString("Login", null);
        Token = sharedpreferences.getString("Token", null);
        // A server id that was never stored reads as -1 and is sent as -1 in every request.
        serverId = sharedpreferences.getInt("ServerId", -1);
    }


    /**
     * Apart from the project id, the as-on date and the credentials, every request field is the
     * same constant on each call. For a clock reading of 1000 ms, the as-on date text is
     * "/Date(1000+0000)/". The method returns right after enqueuing.
     */
    public void getScurveDetails(int projectId) {

        ScurveRequest request = new ScurveRequest();
        request.setProjectId(projectId);
        request.setPeriodType(3);
        request.setWbsLevel(-1);
        request.setWbsLevelName("");
        request.setArea(-1);
        request.setGenoLevel(0);
        request.setGenoKeys(-1);
        request.setAreaLevel(-1);
        // The as-on date is the current time in the /Date(...)/ text form, so each call asks for
        // the progress as of the moment it is made.
        request.setAsOnDate("/Date(" + System.currentTimeMillis() + "+0000)/");
        request.setCutOffType(0);
        request.setCutOffDate(0);
        request.setCutOffDay(0);
        request.setIsForecastProgressReq(1);
        request.setIsAsOnPeriodReq(1);
        request.setOriginType(-1);
        request.setOriginCodes(-1);
        request.setSystemKeys(-1);
        request.setCustomCharkey(-1);
        request.setCustomCharValues(-1);
        request.setToken(Token);
        request.setLoginName(Str_User);
        request.setServerId(serverId);

        Call<ScurveResponse> scurveResponseCall = apiService.getAPI().getScurveGraph(request);
        scurveResponseCall.enqueue(new Callback<ScurveResponse>() {
            @Override
            public void onResponse(Call<ScurveResponse> call, Response<ScurveResponse> response) {
                ScurveResponse scurveResponse = response.body();
                // A null body, as Retrofit gives for a non-2xx status, toasts the HTTP status
                // message and reports "No Internet" to the view.
                if (scurveResponse == null) {
                    commonService.showToast(response.message(), MyApplication.getAppContext());
                    graphPageView.graphViewError("No Internet");
                } else {
                    // Only a non-null body is passed on, so graphViewResponse never receives null.
                    graphPageView.graphViewResponse(scurveResponse);
                }
            }

            @Override
            public void onFailure(Call<ScurveResponse> call, Throwable t) {
                // IllegalStateException failures get no toast but still report "No Internet".
                // Other failures toast, print the stack trace and report "No Internet".
                if (!(t instanceof IllegalStateException)) {
                    commonService.showErrorToast(MyApplication.getAppContext());
                    t.printStackTrace();
                }
                graphPageView.graphViewError("No Internet");
            }
        });
    }
}
