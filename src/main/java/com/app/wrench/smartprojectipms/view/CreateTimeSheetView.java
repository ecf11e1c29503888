/*
 * Declares the callbacks a timesheet entry screen implements to receive the results of its
 * requests. These cover task and document lookups, user groups, project security, system, activity
 * and sub-activity lists, custom property data and inherited values, and object search. They also
 * cover the outcomes of saving a time log and submitting a timesheet. Results arrive as typed
 * response models and failures as String messages. Saving and submitting report through separate
 * callbacks with different response types, SaveTimeLogResponse and TimesheetSubmissionResponse.
 */
package com.app.wrench.smartprojectipms.view;

import com.app.wrench.smartprojectipms.model.CustomProperties.ObjectCustomPropertyResponse;
import com.app.wrench.smartprojectipms.model.DocumentSearch.SearchObjectResponse;
import com.app.wrench.smartprojectipms.model.TimeSheet.GetTaskNameResponse;
import com.app.wrench.smartprojectipms.model.TimeSheet.ResponseCustomPropertyInherit;
import com.app.wrench.smartprojectipms.model.TimeSheet.SaveTimeLogResponse;
import com.app.wrench.smartprojectipms.model.TimeSheet.TimesheetSubmissionResponse;
import com.app.wrench.smartprojectipms.model.Utilities.ActivityResponse;
import com.app.wrench.smartprojectipms.model.Utilities.CustomPropertyDetailsResponse;
import com.app.wrench.smartprojectipms.model.Utilities.CustomPropertyLOVResponse;
import com.app.wrench.smartprojectipms.model.Utilities.EnableProjectSecurityResponse;
import com.app.wrench.smartprojectipms.model.Utilities.SubActivityResponse;
import com.app.wrench.smartprojectipms.model.Utilities.SystemListResponse;
import com.app.wrench.smartprojectipms.model.Utilities.UserGroupResponse;

public interface CreateTimeSheetView {
    /**
     * Task and document lookups both deliver a GetTaskNameResponse, so the method that is called,
     * not the payload type, tells the implementer which lookup finished.
     */
    void getTimeSheetTaskResponse(GetTaskNameResponse response);
    void getTimeSheetTaskResponseError(String error);
    void getTimeSheetDocumentResponse(GetTaskNameResponse response);
    void getTimeSheetDocumentResponseError(String error);
    void getUserGroupResponse(UserGroupResponse response2);
    void getUserGroupResponseError(String error);
    void getCreateTimeSheetResponse(SaveTimeLogResponse response);
    void getCreateTimeSheetResponseError(String error);
    void getCreateTimeSheetSubmitResponse(TimesheetSubmissionResponse response);
    void getCreateTimeSheetSubmitResponseError(String error);
    void getEnabledProjectSecurity(EnableProjectSecurityResponse response);
    void getEnableProjectSecurityError(String error);
    void getSystemResponse(SystemListResponse response);
    void getSystemResponseError(String error);
    void getActivityResponse(ActivityResponse response);
    void getActivityResponseError(String error);
    void getSubActivityResponse(SubActivityResponse response);
    void getSubActivityResponseError(String error);
    /**
     * Custom property results come in several forms, each with its own callback: object property
     * values, property details, an inherit response and a value list.
     */
    void getCustomPropertyResponseData(ObjectCustomPropertyResponse response);
    void getCustomPropertyResponseDataError(String error);
    void getCustomPropertyDetailsResponse(CustomPropertyDetailsResponse response);
    void getCustomPropertyDetailsResponseError(String error);
    void getCustomPropertyResponseError(String error);
    void getResponseCustomPropertyInherit(ResponseCustomPropertyInherit response);
    void getResponseCustomPropertyInheritError(String error);
    void getCustomPropertyLovResponse(CustomPropertyLOVResponse response);
    void getSearchObjectResponse(SearchObjectResponse response);
    void getSearchObjectResponseError(String error);
}
