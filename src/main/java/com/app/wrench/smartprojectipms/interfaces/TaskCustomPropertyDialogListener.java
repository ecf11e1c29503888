/*
 * Single no-argument callback signalling that a custom-property update succeeded.
 */
package com.app.wrench.smartprojectipms.interfaces;

public interface TaskCustomPropertyDialogListener {

    public void updateSuccess();
}
