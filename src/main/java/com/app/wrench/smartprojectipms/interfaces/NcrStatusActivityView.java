/*
 * Declares three success and error pairs: two count results as DataResponse and a security check
 * as CheckSecurityResponse, with errors as Strings.
 */
package com.app.wrench.smartprojectipms.interfaces;

import com.app.wrench.smartprojectipms.model.DefectAndNcr.DataResponse;
import com.app.wrench.smartprojectipms.model.Security.CheckSecurityResponse;

public interface NcrStatusActivityView  {

    /**
     * Both count methods share DataResponse, so the method called is what tells them apart.
     */
    void getNcrStatusCount(DataResponse getNCrStatusCount);
    void getNcrStatusCountError(String message);

    void getOriginWiseNcrStatusCountResponse(DataResponse getNCrOriginWiseStatusCount);
    void getOriginWiseNcrStatusCountError(String message);

    void ncrSecurityResponse(CheckSecurityResponse checkSecurityResponse);
    void ncrSecurityError(String error);

}
