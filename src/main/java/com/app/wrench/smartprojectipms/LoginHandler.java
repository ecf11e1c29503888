package com.app.wrench.smartprojectipms;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.app.wrench.smartprojectipms.model.Authentication.LoginRequest;
import com.app.wrench.smartprojectipms.model.Authentication.LoginResponse;
import com.app.wrench.smartprojectipms.service.ApiService;
import com.google.gson.Gson;

import retrofit2.Response;

/**
 * Logs in again with the stored login and password, on the thread that runs it. CommonService
 * joins that thread and then reads the token, the connection status ("true"/"false") and the
 * error text (the error list as JSON, "" when there is none).
 */
public class LoginHandler implements Runnable {

    private String value;
    private String connectionStatus = "true";
    private String error = "";

    @Override
    public void run() {
        try {
            SharedPreferences sharedpreferences = MyApplication.getAppContext().getSharedPreferences("mypref", Context.MODE_PRIVATE);
            LoginRequest data = new LoginRequest();
            data.setLoginName(sharedpreferences.getString("Login", ""));
            data.setPassword(sharedpreferences.getString("Password", ""));
            data.setServerId(-1);
            data.setWorkStationId("Android");
            data.setPasswordEncrypted(0);
            Response<LoginResponse> response = new ApiService().getAPI().getLoginResponseCall(data).execute();
            LoginResponse loginResponse = response.body();
            if (loginResponse != null) {
                value = loginResponse.getToken();
                if (loginResponse.getErrorMsg() != null && loginResponse.getErrorMsg().size() > 0) {
                    error = new Gson().toJson(loginResponse.getErrorMsg());
                }
            }
        } catch (Exception e) {
            Log.d("LoginHandler", "run: " + e.getMessage());
            connectionStatus = "false";
        }
    }

    public String getValue() {
        return value;
    }

    public String getConnectionStatus() {
        return connectionStatus;
    }

    public String getError() {
        return error;
    }
}
