/*
 * No-argument callback whose single method, updateSuccess, carries no data.
 */
package com.app.wrench.smartprojectipms.interfaces;

public interface DocumentCustomPropertyDialogListener {
    void updateSuccess();
}
