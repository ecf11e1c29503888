/*
 * Sends a password change for the logged-in user or for a named user and passes the server's
 * answer to the reset password view. The constructor loads the saved login, token and server id
 * and creates the services. getResetPasswordRequest then builds the request and enqueues it,
 * reporting back through resetPasswordResponse or resetPasswordError.
 */
package com.app.wrench.smartprojectipms.presenter;

import android.content.Context;
import android.util.Log;

import com.app.wrench.smartprojectipms.CommonPresenter.CustomPresenter;
import com.app.wrench.smartprojectipms.CommonService;
import com.app.wrench.smartprojectipms.MyApplication;
import com.app.wrench.smartprojectipms.model.Administration.ResetPasswordRequest;
import com.app.wrench.smartprojectipms.model.Administration.ResetPasswordResponse;
import com.app.wrench.smartprojectipms.model.Administration.SelectedUser;
import com.app.wrench.smartprojectipms.service.ApiService;
import com.app.wrench.smartprojectipms.view.ResetPasswordView;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ResetPasswordPresenter extends CustomPresenter {
    private ResetPasswordView resetPasswordView;

    public ResetPasswordPresenter(ResetPasswordView resetPasswordView) {
        this.resetPasswordView = resetPasswordView;
        if (apiService == null) {
            apiService = new ApiService();
        }
        commonService = new CommonService();
        sharedpreferences = MyApplication.getAppContext().getSharedPreferences
                ("mypref", Context.MODE_PRIVATE);
        Str_User = sharedpreferences.getString("Login", null);
        Token = sharedpreferences.getString("Token", null);
        serverId = sharedpreferences.getInt("ServerId", -1);
    }

    /**
     * A single space as the existing password is turned into an empty string before sending. A
     * null existing password throws inside the try and is only logged, so no request is made and
     * the view is not told.
     */
    public void getResetPasswordRequest(String ExistingPassword, String NewPassword,String User) {
        try {
            if (ExistingPassword.equalsIgnoreCase(" ")) {
                ExistingPassword = "";
            }
            ResetPasswordRequest resetPasswordRequest = new ResetPasswordRequest();
            List<SelectedUser> selectedUserslist = new ArrayList<>();
            SelectedUser selectedUser = new SelectedUser();
            // A null or empty User falls back to the stored login, so the change targets the
            // current user; any other value, such as another login name, targets that user
            // instead.
            if (User==null) {
                selectedUser.setLoginName(Str_User);
            } else if (User.equalsIgnoreCase("")) {
                selectedUser.setLoginName(Str_User);
            }else {
                selectedUser.setLoginName(User);
            }
            selectedUserslist.add(selectedUser);
            resetPasswordRequest.setSelectedUser(selectedUserslist);
            // The same numeric flags are sent on every call: settings type 1, criteria type 0,
            // strong-password enforcement 1 and existing-password-encrypted 0.
            resetPasswordRequest.setSettingsType(1);
            resetPasswordRequest.setSettingCriteriaType(0);
            resetPasswordRequest.setExistingPassword(ExistingPassword);
            resetPasswordRequest.setNewPassword(NewPassword);
            resetPasswordRequest.setIsStrongPasswordEnforced(1);
            resetPasswordRequest.setIsExistingPasswordEncrypted(0);
            resetPasswordRequest.setToken(Token);
            // The acting login is the stored user even when a different user's password is being
            // reset.
            resetPasswordRequest.setLoginName(Str_User);
            apiService.getAPI().getResetPassword(resetPasswordRequest).enqueue(new Callback<ResetPasswordResponse>() {
                @Override
                public void onResponse(Call<ResetPasswordResponse> call, Response<ResetPasswordResponse> response) {
                    ResetPasswordResponse resetPasswordResponse = response.body();
                    // A null body means an unsuccessful HTTP status; its message is toasted and
                    // the view receives the No Internet error.
                    if (resetPasswordResponse == null) {
                        commonService.showToast(response.message(), MyApplication.getAppContext());
                        resetPasswordView.resetPasswordError("No Internet");
                    } else {
                        resetPasswordView.resetPasswordResponse(resetPasswordResponse);
                    }
                }

                @Override
                public void onFailure(Call<ResetPasswordResponse> call, Throwable t) {
                    // Failures of type IllegalStateException show no toast but are still reported
                    // to the view.
                    if (!(t instanceof IllegalStateException)) {
                        commonService.showErrorToast(MyApplication.getAppContext());
                        t.printStackTrace();
                    }
                    resetPasswordView.resetPasswordError("No Internet");
                }
            });
        } catch (Exception e) {
            Log.d("e", e.toString());
        }
    }
}
