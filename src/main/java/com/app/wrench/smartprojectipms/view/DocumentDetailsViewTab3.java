/*
 * Callbacks for a document tab that shows checklist history and triggered checklists. The history
 * callback also receives a file name String beside its DataResponse.
 */
package com.app.wrench.smartprojectipms.view;

import com.app.wrench.smartprojectipms.model.DefectAndNcr.DataResponse;

public interface DocumentDetailsViewTab3 {
    public void getCheckListHistoryDetailsResponse(DataResponse response1, String file_name);
    public void getCheckListHistoryDetailsResponseError(String error);
    public void getCheckedTriggeredListResponse(DataResponse response);
    public void getCheckedTriggeredListResponseError(String error);
}
