/*
 * Single no-argument callback raised when a re-login after session timeout succeeds.
 */
package com.app.wrench.smartprojectipms.interfaces;

public interface SessionTimeoutDialogLisener {

    void reloginSuccess();
}
