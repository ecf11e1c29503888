/*
 * Declares the callbacks a screen implements to receive results of login, privacy policy
 * acceptance, nucleus URL lookup, nucleus login and OTP requests. The operations come in pairs:
 * one method takes the parsed response model and a matching method takes a String message for the
 * failure case.
 */
package com.app.wrench.smartprojectipms.view;

import com.app.wrench.smartprojectipms.model.AccessControl.ServerDetailsResponse;
import com.app.wrench.smartprojectipms.model.Authentication.AcceptPrivacyPolicyResponse;
import com.app.wrench.smartprojectipms.model.Authentication.LoginResponse;
import com.app.wrench.smartprojectipms.model.DefectAndNcr.DataResponse;
import com.app.wrench.smartprojectipms.model.DefectAndNcr.ProcessResponse;

public interface AcceptPrivacyPolicyView {

    void loginResponseFromView(LoginResponse loginResponse);

    void loginResponseError(String msg);

    void acceptPrivacyPolicyError(String msg);

    void acceptPrivacyPolicyResponse(AcceptPrivacyPolicyResponse acceptPrivacyPolicyResponse);

    void nucleusUrlResponse(ServerDetailsResponse response);

    void nucleusUrlError(String msg);

    void getNucleusLoginResponse(DataResponse getNucleusLoginResponse);

    void getNucleusLoginResponseError(String msg);

    void getOtpResponseData(ProcessResponse otpResponsedata);

    /**
     * Receives a String error message, even though its parameter name matches the success model
     * passed to getOtpResponseData.
     */
    void getOtpResponseDataError(String otpResponsedata);

}
