/*
 * Declares callbacks for requesting OTP data, for a login returning LoginResponse and for a second
 * login returning DataResponse, each paired with a String error method.
 */
package com.app.wrench.smartprojectipms.view;

import com.app.wrench.smartprojectipms.model.Authentication.LoginResponse;
import com.app.wrench.smartprojectipms.model.DefectAndNcr.DataResponse;
import com.app.wrench.smartprojectipms.model.DefectAndNcr.ProcessResponse;

public interface OtpActivityView {
    void getOtpResponseDataError(String string);
    void  getOtpResponseData(ProcessResponse processResponse);
    void loginResponseError(String error);
    void loginResponse(LoginResponse loginResponse);
    void getNucleusLoginResponseError(String error);
    void getNucleusLoginResponse(DataResponse dataResponse);
}
