/*
 * Requests the value of a numbering block for a generated number and passes it to the reverse
 * mapping view. The constructor loads the saved login, token and server id and prepares the
 * services. After that, each call to getNumberingBlockValuePre sends one asynchronous request.
 */
package com.app.wrench.smartprojectipms.presenter;

import android.content.Context;

import com.app.wrench.smartprojectipms.CommonPresenter.CustomPresenter;
import com.app.wrench.smartprojectipms.CommonService;
import com.app.wrench.smartprojectipms.MyApplication;
import com.app.wrench.smartprojectipms.model.NumberGeneration.GetNumberingBlockValueRequest;
import com.app.wrench.smartprojectipms.model.NumberGeneration.GetNumberingBlockValueResponse;
import com.app.wrench.smartprojectipms.service.ApiService;
import com.app.wrench.smartprojectipms.view.ReverseMappingView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ReverseMappingPresenter extends CustomPresenter {
    private ReverseMappingView reverseMappingView;

    public ReverseMappingPresenter(ReverseMappingView reverseMappingView) {
        this.reverseMappingView = reverseMappingView;
        // The API service is only created when the inherited field has none yet, while the common
        // service is replaced on every construction.
        if (apiService == null) {
            apiService = new ApiService();
        }
        commonService = new CommonService();
        // Missing saved values come back as null for login and token and as -1 for the server id,
        // and they are sent as they are.
        sharedpreferences = MyApplication.getAppContext().getSharedPreferences
                ("mypref", Context.MODE_PRIVATE);
        Str_User = sharedpreferences.getString("Login", null);
        Token = sharedpreferences.getString("Token", null);
        serverId = sharedpreferences.getInt("ServerId", -1);
    }

    /**
     * Copies the five caller values and the three session fields into one request; the view learns
     * the outcome only through getNumberingBlockValueResponseView or getNumberingBlockValueError.
     */
    public void getNumberingBlockValuePre(final int genoKey, final int templateId, final String genNo, final int objectType, final int projectId) {
        GetNumberingBlockValueRequest request = new GetNumberingBlockValueRequest();
        request.setGenoKey(genoKey);
        request.setTemplateId(templateId);
        request.setGenNo(genNo);
        request.setObjectType(objectType);
        request.setProjectId(projectId);
        request.setToken(Token);
        request.setServerId(serverId);
        request.setLoginName(Str_User);
        apiService.getAPI().getNumberingBlockValueResponseCall(request).enqueue(new Callback<GetNumberingBlockValueResponse>() {
            @Override
            public void onResponse(Call<GetNumberingBlockValueResponse> call, Response<GetNumberingBlockValueResponse> response) {
                GetNumberingBlockValueResponse getNumberingBlockValueResponse = response.body();
                // Retrofit leaves the body null for an unsuccessful HTTP status, so the status
                // message is toasted and the view gets the same error text as a network failure.
                if (getNumberingBlockValueResponse == null) {
                    commonService.showToast(response.message(), MyApplication.getAppContext());
                    reverseMappingView.getNumberingBlockValueError("No Internet");
                } else {
                    reverseMappingView.getNumberingBlockValueResponseView(getNumberingBlockValueResponse);
                }
            }

            @Override
            public void onFailure(Call<GetNumberingBlockValueResponse> call, Throwable e) {
                // IllegalStateException failures get the view callback without a toast.
                if (!(e instanceof IllegalStateException)) {
                    commonService.showErrorToast(MyApplication.getAppContext());
                    e.printStackTrace();
                }
                reverseMappingView.getNumberingBlockValueError("No Internet");
            }
        });
    }
}
