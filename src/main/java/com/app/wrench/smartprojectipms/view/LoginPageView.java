/*
 * Declares callbacks for signing in and out: a nucleus login with a generic DataResponse, the
 * standard login, control settings, OTP results as ProcessResponse, and logout. Each of the five
 * success callbacks is followed by its own String error callback.
 */
package com.app.wrench.smartprojectipms.view;

import com.app.wrench.smartprojectipms.model.AccessControl.LogoutResponse;
import com.app.wrench.smartprojectipms.model.Authentication.LoginResponse;
import com.app.wrench.smartprojectipms.model.DefectAndNcr.DataResponse;
import com.app.wrench.smartprojectipms.model.DefectAndNcr.ProcessResponse;
import com.app.wrench.smartprojectipms.model.Utilities.ControlSettingResponse;

public interface LoginPageView {
    void getNucleusLoginResponse(DataResponse body);

    void getNucleusLoginResponseError(String error);

    void loginResponseFromView(LoginResponse loginResponse);

    void loginResponseError(String error);

    void controlSettingsResponseView(ControlSettingResponse controlSettingResponse);

    void controlSettingsError(String error);

    void getOtpResponseData(ProcessResponse body);

    void getOtpResponseDataError(String error);

    void getLogoutResponse(LogoutResponse logoutResponse);

    void getLogoutResponseError(String error);
}
