/*
 * Declares callbacks for numbering-template work: creating a template, loading custom property
 * lists of values and LOV details, and fetching document number generation fields. It also covers
 * the next auto number, deleted numbers, the values behind getWrenchValuesResponse, numbering
 * blocks and generating a number. Every operation pairs a success method with a String error
 * method. The interface fixes no order between these operations.
 */
package com.app.wrench.smartprojectipms.view;

import com.app.wrench.smartprojectipms.model.Documents.DocumentNumberGenerationFieldsResponse;
import com.app.wrench.smartprojectipms.model.Documents.ObjectPropertiesList;
import com.app.wrench.smartprojectipms.model.NumberGeneration.GeneratedNumberResponse;
import com.app.wrench.smartprojectipms.model.NumberGeneration.GetDeletedNumbersResponse;
import com.app.wrench.smartprojectipms.model.NumberGeneration.GetLOVDetailsResponse;
import com.app.wrench.smartprojectipms.model.NumberGeneration.GetNextAutoNumberResponse;
import com.app.wrench.smartprojectipms.model.NumberGeneration.GetWrenchValuesResponse;
import com.app.wrench.smartprojectipms.model.NumberGeneration.NumberingBlocksResponse;
import com.app.wrench.smartprojectipms.model.NumberGeneration.NumberingTemplateResponse;
import com.app.wrench.smartprojectipms.model.Utilities.CustomPropertyLOVResponse;

public interface NumberingTemplateView {
    void createNumberingTemplate(NumberingTemplateResponse numberingTemplateResponse);
    void createNumberingTemplateError(String error);

    /**
     * Passes an ObjectPropertiesList alongside the LOV response, so the callback receives both the
     * property and its values together.
     */
    void getCustomPropertyLovResponse(CustomPropertyLOVResponse customPropertyLOVResponse, ObjectPropertiesList objectPropertiesList);
    void getCustomPropertyLovError(String error);


    void getLOVDetailsResponseError(String error);
    void getLOVDetailsResponse(GetLOVDetailsResponse getLOVDetailsResponse);

    void createGeneratedNumberError(String error);
    void createGenerateNumber(GeneratedNumberResponse generatedNumberResponse);

    void getDocumentNumberGenerationFieldsResponseError(String error);
    void getDocumentNumberGenerationFieldsResponse(DocumentNumberGenerationFieldsResponse documentNumberGenerationFieldsResponse);

    void getNextAutoNumberResponseErrorView(String error);
    void getNextAutoNumberResponseView(GetNextAutoNumberResponse getNextAutoNumberResponse);

    void createLoadNumberingBlocksError(String error);
    /**
     * Carries an int drop-down position alongside the blocks response; the interface places no
     * range on it.
     */
    void createLoadNumberingBlocks(NumberingBlocksResponse numberingBlocksResponse,int currentDropDownPosition);

    void getDeletedNumbersResponseError(String error);
    void getDeletedNumbersResponseView(GetDeletedNumbersResponse getDeletedNumbersResponse);

    void getWrenchValuesResponseError(String error);
    void getWrenchValuesResponse(GetWrenchValuesResponse getWrenchValuesResponse);

}
