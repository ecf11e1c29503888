/*
 * Declares a success callback with a LogoutResponse and a String error callback for logging out.
 */
package com.app.wrench.smartprojectipms.view;

import com.app.wrench.smartprojectipms.model.AccessControl.LogoutResponse;

public interface SettingsView {
    void getLogoutError(String error);
    void getLogoutResponse(LogoutResponse logoutResponse);
}
