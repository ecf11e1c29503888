/*
 * Single callback delivering the origin entries selected in a vendor dialog.
 */
package com.app.wrench.smartprojectipms.interfaces;

import com.app.wrench.smartprojectipms.customDataClasses.OriginListCustomClass;

import java.util.List;

public interface VendorDialogListener {

    void getVendorDialogListener(List<OriginListCustomClass> vendorCustomClass);
}
