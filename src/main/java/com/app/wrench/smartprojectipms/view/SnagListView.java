/*
 * Declares callbacks for a snag list screen covering list loading, removal, notification, security
 * checks, detail lookup, and status update and close. Successes arrive as DataResponse,
 * ProcessResponse or CheckSecurityResponse objects, and each failure arrives as a String message.
 */
package com.app.wrench.smartprojectipms.view;

import com.app.wrench.smartprojectipms.model.DefectAndNcr.DataResponse;
import com.app.wrench.smartprojectipms.model.DefectAndNcr.ProcessResponse;
import com.app.wrench.smartprojectipms.model.Security.CheckSecurityResponse;

public interface SnagListView {
    void snagListViewResponseStatus(DataResponse body);

    void snagListViewError(String s);

    void sngListViewResponse(DataResponse dataResponseList);

    void sngListRemoveError(String message);

    void snagListRemoveResponse(ProcessResponse body);

    void snagNotifyResponse(DataResponse body);

    void snagNotifyError(String s);

    void snagSecurityError(String s);

    void snagSecuirtyResponse(CheckSecurityResponse body);

    void snagDetailsResponse(DataResponse dataResponse);

    void snagDetailsError(String s);

    void snagStatusProcessError(String s);

    /**
     * Status update and status close each have their own success callback, but both have only
     * snagStatusProcessError for failures.
     */
    void snagStatusUpdateResponse(ProcessResponse body);

    void snagStatusCloseResponse(ProcessResponse body);
}
