/*
 * Declares callbacks for an NCR list screen: loading the list, checking security, removing
 * entries, closing or updating status, notifying, and fetching details. Status close and status
 * update share one error method, ncrStatusProcessError.
 */
package com.app.wrench.smartprojectipms.view;

import com.app.wrench.smartprojectipms.model.DefectAndNcr.DataResponse;
import com.app.wrench.smartprojectipms.model.DefectAndNcr.ProcessResponse;
import com.app.wrench.smartprojectipms.model.Security.CheckSecurityResponse;

public interface NcrListView {
    /**
     * Takes the same DataResponse type as ncrListResponse but is a separate callback with no error
     * counterpart named for it.
     */
    void ncrListResponseStatus(DataResponse dataResponse);
    void ncrListError(String error);
    void ncrListResponse(DataResponse dataResponse);
    void securityResponse(CheckSecurityResponse checkSecurityResponse);
    void securityError(String error);
    void ncrListRemoveError(String error);
    void ncrListRemoveResponse(ProcessResponse processResponse);

    void ncrStatusCloseResponse(ProcessResponse processResponse);
    void ncrStatusUpdateResponse(ProcessResponse processResponse);
    void ncrStatusProcessError(String error);

    void notifyNcrError(String error);
    void notifyNcrResponse(DataResponse dataResponse);

    void ncrDetailError(String error);
    void ncrDetailResponse(DataResponse dataResponse);
}
