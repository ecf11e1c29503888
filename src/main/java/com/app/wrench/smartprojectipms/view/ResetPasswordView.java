/*
 * Declares one success callback with a ResetPasswordResponse and one String error callback for
 * resetting a password.
 */
package com.app.wrench.smartprojectipms.view;

import com.app.wrench.smartprojectipms.model.Administration.ResetPasswordResponse;

public interface ResetPasswordView {
    void resetPasswordError(String error);
    void resetPasswordResponse(ResetPasswordResponse resetPasswordResponse);
}
