/*
 * Callback passing boqId together with its boqUnit and boqCode strings in one call.
 */
package com.app.wrench.smartprojectipms.interfaces;

public interface BoqDialogListener {
    void getBoqDialogDataValue(int boqId ,String boqUnit,String boqCode);
}
