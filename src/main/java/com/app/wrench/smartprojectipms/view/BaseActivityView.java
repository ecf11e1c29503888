/*
 * Declares the logout and getWorkAsOne URL callbacks, each paired with a String error callback.
 */
package com.app.wrench.smartprojectipms.view;

import com.app.wrench.smartprojectipms.model.AccessControl.LogoutResponse;
import com.app.wrench.smartprojectipms.model.Utilities.GenerateWorkAsOneURLResponse;

public interface BaseActivityView {
    void getLogoutResponse(LogoutResponse logoutResponse);

    void getLogoutErrorNew(String msg);

    void getWorkAsOneError(String msg);

    void getWorkAsOne(GenerateWorkAsOneURLResponse generateWorkAsOneURLResponse);

}
