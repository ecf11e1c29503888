/*
 * Callback contract for the extra fields of a correspondence: numbering blocks and generated
 * numbers, templates, deleted numbers, number-generation fields, project security, object search,
 * follow-up options, document properties, calendars, custom-property value lists and next-date
 * calculation. Each success method receives its response model, and a paired method receives the
 * failure as a String.
 */
package com.app.wrench.smartprojectipms.view;

import com.app.wrench.smartprojectipms.model.DocumentSearch.SearchObjectResponse;
import com.app.wrench.smartprojectipms.model.Documents.CalculatedNextDate;
import com.app.wrench.smartprojectipms.model.Documents.DocumentNumberGenerationFieldsResponse;
import com.app.wrench.smartprojectipms.model.Documents.DocumentNumberingTemplateResponse;
import com.app.wrench.smartprojectipms.model.Documents.FollowupOptions;
import com.app.wrench.smartprojectipms.model.Documents.GetDocumentPropertiesResponse;
import com.app.wrench.smartprojectipms.model.Documents.ObjectPropertiesList;
import com.app.wrench.smartprojectipms.model.Masters.CalendarDetailsResponse;
import com.app.wrench.smartprojectipms.model.NumberGeneration.GeneratedNumberResponse;
import com.app.wrench.smartprojectipms.model.NumberGeneration.GetDeletedNumbersResponse;
import com.app.wrench.smartprojectipms.model.NumberGeneration.NumberingBlocksResponse;
import com.app.wrench.smartprojectipms.model.Utilities.CustomPropertyLOVResponse;
import com.app.wrench.smartprojectipms.model.Utilities.EnableProjectSecurityResponse;
import com.app.wrench.smartprojectipms.model.Utilities.UserListResponse;

public interface CorrespondenceAdditionalInformatonView {

    /**
     * Alongside the blocks model the implementer receives an int, so it can place the result
     * without keeping its own record of the request.
     */
    void getNumberingBlocksResponse(NumberingBlocksResponse response, int value);

    void getNumberingBlocksError(String error);

    void getGenerateNumberResponse(GeneratedNumberResponse response);

    void getGenerateNumberError(String error);

    void getDocumentNumberingTemplateResponse(DocumentNumberingTemplateResponse response);

    void getDocumentNumberingTemplateError(String error);

    void getCorrespondenceUserResponse(UserListResponse response);

    void getCorrespondenceUserResponseError(String error);

    void getDeletedNumbersResponseView(GetDeletedNumbersResponse response);

    void getDeletedNumbersResponseError(String error);

    void getDocumentNumberGenerationFieldsResponse(DocumentNumberGenerationFieldsResponse response);

    void getDocumentNumberGenerationFieldsResponseError(String error);

    void getEnabledProjectSecurity(EnableProjectSecurityResponse response);
    void getEnableProjectSecurityError(String error);

    void getSearchObjectResponse(SearchObjectResponse response);
    void getSearchObjectError(String error);

    void getFollowupOptions(FollowupOptions response);
    void getFollowupError(String error);

    /**
     * The method name starts with a capital letter, which Java permits; an implementation must use
     * the same spelling.
     */
    void GetDocumentPropertiesResponseView(GetDocumentPropertiesResponse response);
    void GetDocumentPropertiesResponseError(String error);

    void getCalendarDetailsResponse(CalendarDetailsResponse response);
    void getCalendarDetailsError(String error);

    /**
     * The ObjectPropertiesList comes back with the LOV response, so the value list can be applied
     * to that property set directly.
     */
    void getCustomPropertyLovResponse(CustomPropertyLOVResponse response, ObjectPropertiesList objectPropertiesList);
    void getCustomPropertyLovError(String error);

    /**
     * The computed date arrives as a CalculatedNextDate model; failures arrive through the String
     * callback below.
     */
    void getCalculateNextDateReponse(CalculatedNextDate response);
    void getCalculateNextDateResponseError(String error);
}
