/*
 * Declares seventeen success and error pairs: each success method takes a typed response object,
 * and its partner takes a String message. The interface fixes no call order between pairs, so an
 * implementer should not assume one result arrives before another, or that a success and an error
 * for the same request are exclusive.
 */
package com.app.wrench.smartprojectipms.interfaces;

import com.app.wrench.smartprojectipms.model.CustomProperties.ObjectCustomPropertyResponse;
import com.app.wrench.smartprojectipms.model.DefectAndNcr.DataResponse;
import com.app.wrench.smartprojectipms.model.DefectAndNcr.ProcessResponse;
import com.app.wrench.smartprojectipms.model.DefectAndNcr.SnagList.GetSnagGroupDetailsResponse;
import com.app.wrench.smartprojectipms.model.DefectAndNcr.SnagList.GetSnagGroupListResponse;
import com.app.wrench.smartprojectipms.model.DefectAndNcr.SnagList.GetUserDetailsResponse;
import com.app.wrench.smartprojectipms.model.FileManager.ManageFileResponse;
import com.app.wrench.smartprojectipms.model.Masters.GetMasterDataResponse;
import com.app.wrench.smartprojectipms.model.NumberGeneration.GeneratedNumberResponse;
import com.app.wrench.smartprojectipms.model.NumberGeneration.NumberingBlocksResponse;
import com.app.wrench.smartprojectipms.model.NumberGeneration.NumberingTemplateResponse;
import com.app.wrench.smartprojectipms.model.Utilities.AreaListResponse;
import com.app.wrench.smartprojectipms.model.Utilities.CustomPropertyLOVResponse;
import com.app.wrench.smartprojectipms.model.Utilities.UserListResponse;

public interface CreateNcrView {

    /**
     * Vendor, specialisation and defect category results all take DataResponse, so only the method
     * called tells them apart.
     */
    void getVendorResponse(DataResponse getVendorResponse);
    void getVendorResponseError(String message);

    void getSpecialisationResponse(DataResponse getVendorResponse);
    void getSpecialisationResponseError(String message);

    /**
     * This and getFixedByUsersResponse both take UserListResponse; keep the two lists apart by
     * method, not by type.
     */
    void getUserResponse(UserListResponse userListResponse);
    void getUserError(String message);

    void getAreaCodeResponse(AreaListResponse areaListResponse);
    void getAreaResponseError(String message);

    void createDefectCategoryResponse(DataResponse getDefectCategory);
    void createDefectCategoryError(String message);

    /**
     * An int travels beside the blocks response, passed through exactly as the caller supplies it.
     */
    void createLoadNumberingBlocks(NumberingBlocksResponse numberingBlocksResponse,int integer);
    void createLoadNumberingBlocksError(String message);

    /**
     * Template, block and generated-number results come in separate pairs, so each can fail on its
     * own.
     */
    void createNumberingTemplate(NumberingTemplateResponse numberingTemplateResponse);
    void createNumberingTemplateError(String message);

    void createGenerateNumber(GeneratedNumberResponse generatedNumberResponse);
    void createGeneratedNumberError(String message);

    void getCustomPropertyLOVResponse(CustomPropertyLOVResponse customPropertyLOVResponse);
    void getCustomPropertyLOVResponseError(String error);

    void getFixedByUsersResponse(UserListResponse userListResponse);
    void getFixedByUsersError(String error);

    void getManageFileResponse(ManageFileResponse manageFileResponse);
    void getManageFileError(String error);

    /**
     * Result of the create request itself as a ProcessResponse, kept apart from the lookup results
     * above.
     */
    void getCreateNcrResponseView(ProcessResponse processResponse);
    void getCreateNcrResponseError(String error);

    /**
     * Group list and group details reuse response types from the SnagList model package.
     */
    void getNcrGroupListResp(GetSnagGroupListResponse getGroupListResponse);
    void getNcrGroupListError(String error);

    void getNcrGroupDetailsResp(GetSnagGroupDetailsResponse getSnagGroupDetailResponse);
    void getNcrGroupDetailsError(String error);

    void getUserDetailResponseView(GetUserDetailsResponse getUserDetailsResponse);
    void getUserDetailResponseError(String error);

    /**
     * Custom property data arrives as ObjectCustomPropertyResponse, distinct from the LOV response
     * in getCustomPropertyLOVResponse.
     */
    void getCustomPropertyResponseData(ObjectCustomPropertyResponse objectCustomPropertyResponse);
    void getCustomPropertyResponseDataError(String error);

    void getNewDisciplineResponse(GetMasterDataResponse getMasterDataResponse);
    void getNewDisciplineError(String message);



}
