/*
 * Declares three callback pairs for a snag status screen: overall status counts, origin-wise
 * status counts and a security check, each taking either the response object or a String error
 * message.
 */
package com.app.wrench.smartprojectipms.view;

import com.app.wrench.smartprojectipms.model.DefectAndNcr.DataResponse;
import com.app.wrench.smartprojectipms.model.Security.CheckSecurityResponse;

public interface SnagStatusActivityView {
    void getSnagStatusCount(DataResponse body);

    void getSnagStatusCountError(String s);

    void getOriginWiseSnagStatusCountResponse(DataResponse body);

    void getOriginWiseSnagStatusCountError(String s);

    void snagSecuirtyResponse(CheckSecurityResponse body);

    void snagSecurityError(String message);
}
