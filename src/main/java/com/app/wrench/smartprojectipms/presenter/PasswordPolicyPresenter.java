/*
 * Fetches the password policy for the stored login and hands it to a PasswordPolicyView. The
 * constructor copies the login name, token and server id from the "mypref" preferences.
 * getPasswordPolicyRequest sends the login name and token through Retrofit and returns before the
 * reply arrives. A parsed body reaches passwordPolicyResponse, while a null body or a failure
 * reaches passwordPolicyError with "No Internet".
 */
package com.app.wrench.smartprojectipms.presenter;

import android.content.Context;

import com.app.wrench.smartprojectipms.CommonPresenter.CustomPresenter;
import com.app.wrench.smartprojectipms.CommonService;
import com.app.wrench.smartprojectipms.MyApplication;
import com.app.wrench.smartprojectipms.model.Utilities.PasswordPoliciesMainResponse;
import com.app.wrench.smartprojectipms.model.Utilities.PwdPolicyrequest;
import com.app.wrench.smartprojectipms.service.ApiService;
import com.app.wrench.smartprojectipms.view.PasswordPolicyView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PasswordPolicyPresenter extends CustomPresenter {

    /**
     * Receives both the policy and any error; it is set only by the constructor.
     */
    private PasswordPolicyView passwordPolicyView;

    /**
     * Session values are read once here; a missing Login or Token gives null and a missing
     * ServerId gives -1.
     */
    public PasswordPolicyPresenter(PasswordPolicyView passwordPolicyView) {
        this.passwordPolicyView = passwordPolicyView;

        if(apiService==null){
            apiService = new ApiService();
        }
        commonService = new CommonService();

        sharedpreferences = MyApplication.getAppContext().getSharedPreferences("mypref",
                Context.MODE_PRIVATE);
        Str_User = sharedpreferences.getString("Login", null);
        Token = sharedpreferences.getString("Token",null);
        serverId = sharedpreferences.getInt("ServerId",-1);
    }
    /**
     * Takes no arguments: the request carries only the login name and token captured at
     * construction, so a null login or token is sent as is.
     */
    public void getPasswordPolicyRequest()
    {
        PwdPolicyrequest request = new PwdPolicyrequest();
        request.setLoginName(Str_User);
        request.setToken(Token);

        Call<PasswordPoliciesMainResponse> call = apiService.getAPI().getPasswordPolicy(request);
        call.enqueue(new Callback<PasswordPoliciesMainResponse>() {
            @Override
            public void onResponse(Call<PasswordPoliciesMainResponse> call, Response<PasswordPoliciesMainResponse> response) {

                PasswordPoliciesMainResponse res = response.body();
                // A null body, as Retrofit gives for a non-2xx reply, toasts the HTTP status
                // message before the error callback.
                if (res == null) {
                    commonService.showToast(response.message(),MyApplication.getAppContext());
                    passwordPolicyView.passwordPolicyError("No Internet");
                } else {
                    passwordPolicyView.passwordPolicyResponse(res);

                }
            }

            @Override
            public void onFailure(Call<PasswordPoliciesMainResponse> call, Throwable t) {
                // An IllegalStateException failure gives no toast, but passwordPolicyError still
                // runs.
                if (!(t instanceof IllegalStateException)) {
                    commonService.showErrorToast(MyApplication.getAppContext());
                    t.printStackTrace();
                }
                passwordPolicyView.passwordPolicyError("No Internet");
            }
        });
    }
}
