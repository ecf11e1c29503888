/*
 * Declares one callback pair that delivers vendor data as a DataResponse, or a String error.
 */
package com.app.wrench.smartprojectipms.view;

import com.app.wrench.smartprojectipms.model.DefectAndNcr.DataResponse;

public interface VendorDialogView {
    void getVendorResponse(DataResponse body);

    void getVendorResponseError(String message);
}
