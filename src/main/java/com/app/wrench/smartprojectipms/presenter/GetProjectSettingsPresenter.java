/*
 * Fetches the settings of one project and passes them, together with the project id that was asked
 * for, to a GetProjectSettingsView. The constructor reads the login name and token from the
 * "mypref" shared preferences. getProjectSettings puts these, the project id and the inherited
 * serverId into one request and enqueues it with Retrofit, so results reach the view
 * asynchronously.
 */
package com.app.wrench.smartprojectipms.presenter;

import android.content.Context;

import com.app.wrench.smartprojectipms.CommonPresenter.CustomPresenter;
import com.app.wrench.smartprojectipms.CommonService;
import com.app.wrench.smartprojectipms.MyApplication;
import com.app.wrench.smartprojectipms.model.project.ProjectDetailsRequest;
import com.app.wrench.smartprojectipms.model.project.ProjectSettingsResponse;
import com.app.wrench.smartprojectipms.service.ApiService;
import com.app.wrench.smartprojectipms.view.GetProjectSettingsView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GetProjectSettingsPresenter extends CustomPresenter {

    GetProjectSettingsView getProjectSettingsView;

    public GetProjectSettingsPresenter(GetProjectSettingsView getProjectSettingsView) {
        this.getProjectSettingsView = getProjectSettingsView;
        commonService = new CommonService();

        // An existing apiService is kept; a new one is made only while the field is null.
        if (apiService == null) {
            apiService = new ApiService();
        }

        sharedpreferences = MyApplication.getAppContext().getSharedPreferences("mypref",
                Context.MODE_PRIVATE);
        // Missing keys leave the login and token null, and the request then carries null
        // credentials.
        Str_User = sharedpreferences.getString("Login", null);
        Token = sharedpreferences.getString("Token", null);
    }

    /**
     * projectId is final so the callback can hand it back with the response. That lets the view
     * match each reply to the project it requested.
     */
    public void getProjectSettings(final int projectId) {
        ProjectDetailsRequest projectDetailsRequest = new ProjectDetailsRequest();
        projectDetailsRequest.setProjectId(projectId);
        projectDetailsRequest.setToken(Token);
        projectDetailsRequest.setServerId(serverId);
        projectDetailsRequest.setLoginName(Str_User);

        Call<ProjectSettingsResponse> call = apiService.getAPI().getProjectSettingsResponseCall(projectDetailsRequest);
        call.enqueue(new Callback<ProjectSettingsResponse>() {
            @Override
            public void onResponse(Call<ProjectSettingsResponse> call, Response<ProjectSettingsResponse> response) {
                ProjectSettingsResponse projectSettingsResponse = response.body();
                // A null body, as for a non-2xx status, toasts the status message and reports "No
                // Internet" to the view.
                if (projectSettingsResponse == null) {
                    commonService.showToast(response.message(), MyApplication.getAppContext());
                    getProjectSettingsView.getProjectSettingsError("No Internet");
                } else {
                    getProjectSettingsView.getProjectSettingsResponse(projectSettingsResponse, projectId);
                }
            }

            @Override
            public void onFailure(Call<ProjectSettingsResponse> call, Throwable t) {
                // IllegalStateException gets no toast but still reports "No Internet". Other
                // failures toast and report "No Internet" without printing the stack trace.
                if (!(t instanceof IllegalStateException)) {
                    commonService.showErrorToast(MyApplication.getAppContext());
                }
                getProjectSettingsView.getProjectSettingsError("No Internet");
            }
        });
    }
}
