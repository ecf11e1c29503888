/*
 * Callback returning a chosen String with its int position, or a no-argument cancel.
 */
package com.app.wrench.smartprojectipms.interfaces;

public interface CustomPropertySingleLovListener {
    void customPropertySingleLovDialogValue(String value, int position);
    void customPropertySingleLovDialogCncel();
}
