/*
 * No-argument callback; the call itself is the only signal it carries.
 */
package com.app.wrench.smartprojectipms.interfaces;

public interface CustomDialogChangePwdListener {
    void setCustomDialogChangePWdListener();
}
