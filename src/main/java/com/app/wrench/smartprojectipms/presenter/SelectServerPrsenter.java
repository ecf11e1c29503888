package com.app.wrench.smartprojectipms.presenter;

import android.content.Context;
import android.content.SharedPreferences;

import com.app.wrench.smartprojectipms.MyApplication;
import com.app.wrench.smartprojectipms.interfaces.SelectServerInterface;
import com.app.wrench.smartprojectipms.model.AccessControl.ServerDetailsRequestData;
import com.app.wrench.smartprojectipms.model.AccessControl.ServerDetailsResponseData;
import com.app.wrench.smartprojectipms.model.Authentication.SelectServerModel;
import com.app.wrench.smartprojectipms.service.ApiService;
import com.app.wrench.smartprojectipms.view.SelectServerView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Checks a typed service URL with the server and fetches the server's details. The URL under
 * test is stored as Server_URL, so ApiService reaches it; it is removed again when the server
 * does not answer "WrenchMobil".
 */
public class SelectServerPrsenter {

    private SelectServerView selectServerView;
    private SharedPreferences sharedpreferences;
    private ApiService apiService;

    public SelectServerPrsenter(SelectServerView selectServerView) {
        this.selectServerView = selectServerView;
        apiService = new ApiService();
        sharedpreferences = MyApplication.getAppContext().getSharedPreferences("mypref", Context.MODE_PRIVATE);
    }

    /**
     * Asks url whether it is the intended service. A first https attempt ("" tag) goes through
     * the "https/" sub-path; the "repeatCheck" retry goes to url itself.
     */
    public void checkIntentedUrl(String url, final String tag) {
        sharedpreferences.edit()
                .putString("Server_URL", url + "/")
                .putInt("EndHttps", tag.equalsIgnoreCase("repeatCheck") ? 1 : 0)
                .commit();
        apiService.getAPI().getIntenetedURL().enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                answer(response.body() == null ? "" : response.body(), tag);
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                answer(t.getMessage() == null ? "" : t.getMessage(), tag);
            }
        });
    }

    private void answer(String response, String tag) {
        if (!response.equals("WrenchMobil")) {
            sharedpreferences.edit().remove("Server_URL").commit();
        }
        selectServerView.isValidUrl(response, tag);
    }

    /**
     * Asks the site at url where its service is, passing url as the site name; the answer's
     * url goes to selectServerUrlString.
     */
    public void checkUrlExists(String url) {
        try {
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(url + "/")
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
            retrofit.create(SelectServerInterface.class).getServerUrl(url).enqueue(new Callback<SelectServerModel>() {
                @Override
                public void onResponse(Call<SelectServerModel> call, Response<SelectServerModel> response) {
                    if (response.body() == null || response.body().getUrl() == null) {
                        selectServerView.selectServerError(response.message());
                    } else {
                        selectServerView.selectServerUrlString(response.body().getUrl());
                    }
                }

                @Override
                public void onFailure(Call<SelectServerModel> call, Throwable t) {
                    selectServerView.selectServerError(String.valueOf(t.getMessage()));
                }
            });
        } catch (IllegalArgumentException e) {
            selectServerView.selectServerError(e.getMessage());
        }
    }

    /**
     * Fetches the details of the server whose service URL is stored in Server_URL.
     */
    public void getServerData() {
        String serverUrl = sharedpreferences.getString("Server_URL", "");
        final String url = serverUrl.endsWith("/") ? serverUrl.substring(0, serverUrl.length() - 1) : serverUrl;
        ServerDetailsRequestData request = new ServerDetailsRequestData();
        request.setInputSVCURL(url);
        apiService.getAPI().getServerDetailsBasedOnSVCURLCall(request).enqueue(new Callback<ServerDetailsResponseData>() {
            @Override
            public void onResponse(Call<ServerDetailsResponseData> call, Response<ServerDetailsResponseData> response) {
                if (response.body() == null) {
                    selectServerView.getServerDataResponseError(response.message());
                } else {
                    selectServerView.getServerDataResponse(response.body(), url);
                }
            }

            @Override
            public void onFailure(Call<ServerDetailsResponseData> call, Throwable t) {
                selectServerView.getServerDataResponseError("No Internet");
            }
        });
    }
}
