/*
 * Sends an accept-privacy-policy request for a login and password through the Retrofit API and
 * hands the outcome to an AcceptPrivacyPolicyView. The constructor reads the stored token from the
 * "mypref" preferences once. getPrivacyPolicy then builds the request, enqueues it, and in the
 * callback passes the view either the parsed body or the "No Internet" error string.
 */
package com.app.wrench.smartprojectipms.presenter;

import android.content.Context;

import com.app.wrench.smartprojectipms.CommonPresenter.CustomPresenter;
import com.app.wrench.smartprojectipms.CommonService;
import com.app.wrench.smartprojectipms.MyApplication;
import com.app.wrench.smartprojectipms.model.Authentication.AcceptPrivacyPolicyRequest;
import com.app.wrench.smartprojectipms.model.Authentication.AcceptPrivacyPolicyResponse;
import com.app.wrench.smartprojectipms.service.ApiService;
import com.app.wrench.smartprojectipms.view.AcceptPrivacyPolicyView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AcceptPrivacyPolicyPresenter extends CustomPresenter{
    private AcceptPrivacyPolicyView acceptPrivacyPolicyView;
    String Token;
    public AcceptPrivacyPolicyPresenter(AcceptPrivacyPolicyView acceptPrivacyPolicyView) {
        sharedpreferences = MyApplication.getAppContext().getSharedPreferences("mypref",
                Context.MODE_PRIVATE);
        commonService = new CommonService();
        this.acceptPrivacyPolicyView = acceptPrivacyPolicyView;
        if (apiService == null)
            apiService = new ApiService();
        // Read once here, so a token saved after construction is not picked up by this instance;
        // it is null when no token is stored.
        Token = sharedpreferences.getString("Token", null);
    }

    /**
     * Runs asynchronously: it returns at once, and the view hears back later from a Retrofit
     * callback. The password goes into the request exactly as passed in, with the encrypted flag
     * set to 0.
     */
    public void getPrivacyPolicy(String loginName,String password ) {
            AcceptPrivacyPolicyRequest request = new AcceptPrivacyPolicyRequest();
            request.setLoginName(loginName);
            request.setPassword(password);
            request.setPasswordEncrypted(0);
            request.setToken(Token);
            apiService.getAPI().getAcceptPrivacyPolicyResponseCall(request).
                    enqueue(new Callback<AcceptPrivacyPolicyResponse>() {
                        @Override
                        public void onResponse(Call<AcceptPrivacyPolicyResponse> call, Response<AcceptPrivacyPolicyResponse> response) {
                            AcceptPrivacyPolicyResponse acceptPrivacyPolicyResponse = response.body();

                            // Retrofit leaves the body null for a non-success HTTP status or an
                            // empty body, so the toast shows the HTTP status message while the
                            // view still gets the same "No Internet" text used for network
                            // failures.
                            if (acceptPrivacyPolicyResponse == null) {
                                commonService.showToast(response.message(),MyApplication.getAppContext());
                                acceptPrivacyPolicyView.acceptPrivacyPolicyError("No Internet");
                            } else {
                                acceptPrivacyPolicyView.acceptPrivacyPolicyResponse(acceptPrivacyPolicyResponse);
                            }
                        }

                        @Override
                        public void onFailure(Call<AcceptPrivacyPolicyResponse> call, Throwable t) {
                            // An IllegalStateException gets the error callback, without a toast.
                            if(!(t instanceof IllegalStateException)) {
                                commonService.showErrorToast(MyApplication.getAppContext());
                                t.printStackTrace();
                            }
                            acceptPrivacyPolicyView.acceptPrivacyPolicyError("No Internet");
                        }
                    });

    }

}
