/*
 * Sends a logout request for the session token stored in the "mypref" shared preferences, then
 * routes the result to one of three views. Each constructor stores a single view and sets the
 * matching tag in from. getLogoutValue later compares that tag to choose which view to call back.
 * Only the view passed to the constructor is set and the other view fields stay null, so the tag
 * and the stored view must always agree.
 */
package com.app.wrench.smartprojectipms.presenter;

import android.content.Context;

import com.app.wrench.smartprojectipms.CommonPresenter.CustomPresenter;
import com.app.wrench.smartprojectipms.CommonService;
import com.app.wrench.smartprojectipms.MyApplication;
import com.app.wrench.smartprojectipms.model.AccessControl.LogoutRequest;
import com.app.wrench.smartprojectipms.model.AccessControl.LogoutResponse;
import com.app.wrench.smartprojectipms.service.ApiService;
import com.app.wrench.smartprojectipms.view.BaseActivityView;
import com.app.wrench.smartprojectipms.view.HomePageView;
import com.app.wrench.smartprojectipms.view.LoginPageView;
import com.app.wrench.smartprojectipms.view.SettingsView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BaseActivityPresenter extends CustomPresenter{
    /**
     * Routing tag, compared case-insensitively in both logout callbacks; each constructor sets it
     * before initializeValues runs.
     */
    String from = "";
    private BaseActivityView baseActivityView;
    private HomePageView homePageView;
    private LoginPageView loginPageView;
    private SettingsView settingsView;


    public BaseActivityPresenter(HomePageView homePageView) {
        this.homePageView = homePageView;
        this.from = "Homepage";
        initializeValues();
    }

    public BaseActivityPresenter(BaseActivityView baseActivityView) {

        this.baseActivityView = baseActivityView;
        this.from = "Navigation";
        initializeValues();
    }

    /**
     * bg is not read; this constructor only sets the login view and the "Login Page" tag.
     */
    public BaseActivityPresenter(LoginPageView loginPageView, String bg) {
        this.loginPageView = loginPageView;
        this.from = "Login Page";
        initializeValues();
    }


    /**
     * The inherited apiService is kept if it already exists, while commonService is replaced every
     * time. Missing preference keys give a null login and token and a serverId of -1.
     */
    private void initializeValues() {
        commonService = new CommonService();
        if (apiService == null) {
            apiService = new ApiService();
        }
        sharedpreferences = MyApplication.getAppContext().getSharedPreferences("mypref", Context.MODE_PRIVATE);
        Str_User = sharedpreferences.getString("Login", null);
        Token = sharedpreferences.getString("Token", null);
        serverId = sharedpreferences.getInt("ServerId", -1);

    }

    /**
     * Asynchronous: it returns at once and the result arrives in the Retrofit callback. Token was
     * read when the presenter was built, so a token saved after that is not sent.
     */
    public void getLogoutValue() {
        LogoutRequest logoutRequest = new LogoutRequest();
        logoutRequest.setToken(Token);
        apiService.getAPI().getLogOutResponseCall(logoutRequest).enqueue(new Callback<LogoutResponse>() {
            @Override
            public void onResponse(Call<LogoutResponse> call, Response<LogoutResponse> response) {

                // Retrofit gives a null body for non-2xx responses or an empty body, and this case
                // is reported to the view just like a lost connection.
                LogoutResponse logoutResponse = response.body();
                if (logoutResponse == null) {
                    if (from.equalsIgnoreCase("Navigation")) {
                        baseActivityView.getLogoutErrorNew("No Internet");
                    }
                    if (from.equalsIgnoreCase("Homepage")) {
                        homePageView.getHomePageLogoutError("No Inernet");
                    }
                    if (from.equalsIgnoreCase("Login Page") || from.equalsIgnoreCase("Background Loading")) {
                        loginPageView.getLogoutResponseError("No Internet");
                    }

                } else {
                    if (from.equalsIgnoreCase("Navigation")) {
                        baseActivityView.getLogoutResponse(logoutResponse);
                    }
                    if (from.equalsIgnoreCase("Homepage")) {
                        homePageView.getHomePageLogoutResponse(logoutResponse);
                    }
                    if (from.equalsIgnoreCase("Login Page") || from.equalsIgnoreCase("Background Loading")) {
                        loginPageView.getLogoutResponse(logoutResponse);
                    }

                }
            }

            @Override
            public void onFailure(Call<LogoutResponse> call, Throwable t) {
                // Only the Navigation path also shows a toast before notifying its view.
                if (from.equalsIgnoreCase("Navigation")) {
                    commonService.showErrorToast(MyApplication.getAppContext());
                    baseActivityView.getLogoutErrorNew("No Internet");
                }
                if (from.equalsIgnoreCase("Homepage")) {
                    homePageView.getHomePageLogoutError("No Inernet");
                }
                if (from.equalsIgnoreCase("Login Page") || from.equalsIgnoreCase("Background Loading")) {
                    loginPageView.getLogoutResponseError("No Internet");

                }

            }
        });
    }
}
