/*
 * Reads the login, token and server id from the preferences once, when a subclass is constructed.
 * A presenter built before those values change keeps the old ones. Missing values come back as
 * null for the two strings and -1 for the server id.
 */
package com.app.wrench.smartprojectipms.CommonPresenter;

import android.content.Context;
import android.content.SharedPreferences;

import com.app.wrench.smartprojectipms.CommonService;
import com.app.wrench.smartprojectipms.MyApplication;
import com.app.wrench.smartprojectipms.service.ApiService;

/**
 * Base of the presenters: the session values read from "mypref" and the services they call.
 */
public class CustomPresenter {

    protected CommonService commonService;
    protected ApiService apiService;
    protected SharedPreferences sharedpreferences;
    protected SharedPreferences.Editor editor;
    protected String Str_User;
    protected String Token;
    protected Integer serverId;

    public CustomPresenter() {
        // MyApplication must already hold its context here, because every subclass constructor
        // runs this lookup first.
        sharedpreferences = MyApplication.getAppContext().getSharedPreferences("mypref", Context.MODE_PRIVATE);
        Str_User = sharedpreferences.getString("Login", null);
        Token = sharedpreferences.getString("Token", null);
        serverId = sharedpreferences.getInt("ServerId", -1);
    }
}
