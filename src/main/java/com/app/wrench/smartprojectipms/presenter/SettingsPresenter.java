/*
 * Sends a logout request carrying the stored session token and passes the result to a
 * SettingsView. The constructor reads the login name, token and server id from the "mypref" shared
 * preferences once, so the request uses the token that was stored when this presenter was built.
 */
package com.app.wrench.smartprojectipms.presenter;

import android.content.Context;

import com.app.wrench.smartprojectipms.CommonPresenter.CustomPresenter;
import com.app.wrench.smartprojectipms.CommonService;
import com.app.wrench.smartprojectipms.MyApplication;
import com.app.wrench.smartprojectipms.model.AccessControl.LogoutRequest;
import com.app.wrench.smartprojectipms.model.AccessControl.LogoutResponse;
import com.app.wrench.smartprojectipms.service.ApiService;
import com.app.wrench.smartprojectipms.view.SettingsView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SettingsPresenter extends CustomPresenter {

    /**
     * Receives the logout result or error; set once by the constructor.
     */
    SettingsView settingsView;


    /**
     * Missing preference keys leave the login and token null and serverId at -1, and nothing here
     * checks for that before a request is built.
     */
    public SettingsPresenter(SettingsView settingsView) {
        this.settingsView=settingsView;
        commonService = new CommonService();
        if (apiService == null) {
            apiService = new ApiService();
        }
        sharedpreferences = MyApplication.getAppContext().getSharedPreferences("mypref", Context.MODE_PRIVATE);
        Str_User = sharedpreferences.getString("Login", null);
        Token = sharedpreferences.getString("Token", null);
        serverId = sharedpreferences.getInt("ServerId",-1);
    }

    /**
     * Returns at once; Retrofit runs the call in the background and later invokes one of the two
     * callbacks below.
     */
    public void getLogoutSettings(){
        LogoutRequest logoutRequest=new LogoutRequest();
        logoutRequest.setToken(Token);
        apiService.getAPI().getLogOutResponseCall(logoutRequest).enqueue(new Callback<LogoutResponse>() {
            @Override
            public void onResponse(Call<LogoutResponse> call, Response<LogoutResponse> response) {
                LogoutResponse logoutResponse=response.body();
                // Retrofit leaves body() null for a non-success HTTP status, so such a reply is
                // reported to the view as "No Internet" and the HTTP status message is shown as a
                // toast.
                if (logoutResponse==null){
                    settingsView.getLogoutError("No Internet");
                    commonService.showToast(response.message(), MyApplication.getAppContext());
                }
                else{
                    settingsView.getLogoutResponse(logoutResponse);
                }
            }

            @Override
            public void onFailure(Call<LogoutResponse> call, Throwable t) {
                // Covers transport or conversion failures, where no HTTP response exists to show.
                settingsView.getLogoutError("No Internet");
                commonService.showErrorToast(MyApplication.getAppContext());
            }
        });
    }
}
