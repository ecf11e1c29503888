/*
 * No-argument callback raised through onSessionLogout, carrying no data.
 */
package com.app.wrench.smartprojectipms.interfaces;

public interface LogoutListener {
    void onSessionLogout();
}
