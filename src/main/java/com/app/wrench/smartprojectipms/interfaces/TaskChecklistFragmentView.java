/*
 * Result callbacks for a checklist screen: the triggered-checklist and checklist-history loads
 * each report a DataResponse on success or a String on error. The history success also passes a
 * checklist-details String.
 */
package com.app.wrench.smartprojectipms.interfaces;

import com.app.wrench.smartprojectipms.model.DefectAndNcr.DataResponse;

public interface TaskChecklistFragmentView {

    void getCheckedTriggeredListResponse( DataResponse dataResponse);

    void getCheckedTriggeredListResponseError(String response);

    void getCheckListHistoryDetailsResponse(DataResponse dataResponse, String checkListDetails);

    void getCheckListHistoryDetailsResponseError(String response);

}
