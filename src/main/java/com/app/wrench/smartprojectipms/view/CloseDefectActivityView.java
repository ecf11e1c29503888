/*
 * Declares the callbacks for closing defects. Issue, NCR and snag status updates each return a
 * ProcessResponse or a String error message.
 */
package com.app.wrench.smartprojectipms.view;

import com.app.wrench.smartprojectipms.model.DefectAndNcr.ProcessResponse;

public interface CloseDefectActivityView {

    void issueStatusUpdateResponse(ProcessResponse issueStatusResponse);

    void issueCloseUpdateResponseError(String msg);

    void ncrStatusCloseResponse(ProcessResponse ncrCloseStatusResponse);

    void ncrStatusProcessError(String msg);

    void snagStatusUpdateResponse(ProcessResponse ncrCloseStatusResponse);

    void snagStatusProcessError(String msg);

}
