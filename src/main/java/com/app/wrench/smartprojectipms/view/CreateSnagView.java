/*
 * Declares the callbacks a snag-creation screen implements to receive the results of its lookups
 * and its save. The lookups cover users, specialisations, vendors, BOQ items, numbering, custom
 * properties, disciplines, areas, snag groups and defect categories. Each result arrives as a
 * typed response model, and each failure arrives as a String message in its own paired method.
 * Methods such as getSpecialisationResponse, getBoqResponse and createGenerateNumber match
 * CreateIssueView exactly in name and parameters, so one class can serve both interfaces with a
 * single body for each.
 */
package com.app.wrench.smartprojectipms.view;

import com.app.wrench.smartprojectipms.model.CustomProperties.ObjectCustomPropertyResponse;
import com.app.wrench.smartprojectipms.model.DefectAndNcr.DataResponse;
import com.app.wrench.smartprojectipms.model.DefectAndNcr.ProcessResponse;
import com.app.wrench.smartprojectipms.model.DefectAndNcr.SnagList.Data_List;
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

public interface CreateSnagView {

    /**
     * getSnagUserResponse and getSnagFixedByUsersResponse both take a UserListResponse, so the
     * method that is called tells the implementer which user list came back.
     */
    void getSnagUserResponse(UserListResponse response);
    void getSnagUserError(String error);
    void getSpecialisationResponse(DataResponse response);
    void getSpecialisationResponseError(String error);
    void getVendorResponse(DataResponse response);
    void getVendorResponseError(String error);
    void getBoqResponse(DataResponse response);
    void getBoqResponseError(String error);
    void getCreateSnagResponseView(ProcessResponse response);
    void getCreateSnagResponseError(String error);
    void getManageFileResponse(ManageFileResponse response);
    /**
     * This method uses camel case, unlike CreateIssueView.getmanagefileError, so the two
     * interfaces do not share this error method.
     */
    void getManageFileError(String error);
    void createGenerateNumber(GeneratedNumberResponse response);
    void createGeneratedNumberError(String error);
    void createLoadNumberingBlocks(NumberingBlocksResponse response, int blockId);
    void createLoadNumberingBlocksError(String error);
    void createNumberingTemplate(NumberingTemplateResponse response);
    void createNumberingTemplateError(String error);
    void getUserDetailResponseView(GetUserDetailsResponse response);
    void getUserDetailResponseError(String error);
    void getCustomPropertyResponseData(ObjectCustomPropertyResponse response);
    void getCustomPropertyResponseDataError(String error);
    void getCustomPropertyLOVResponse(CustomPropertyLOVResponse response);
    void getCustomPropertyLOVResponseError(String error);
    void getSnagFixedByUsersResponse(UserListResponse response);
    void getSnagFixedByUsersError(String error);

    /**
     * Discipline results come through two separate pairs of callbacks. getNewDisciplineResponse
     * takes a GetMasterDataResponse, and getDisciplineResponse below takes a Data_List.
     */
    void getNewDisciplineResponse(GetMasterDataResponse response);
    void getNewDisciplineError(String error);
    void getAreaCodeResponse(AreaListResponse response);
    void getAreaResponseError(String error);

    /**
     * The snag group list and the snag group details report through separate callbacks that use
     * the same response types as the issue screen.
     */
    void getSnagGroupListResp(GetSnagGroupListResponse response);
    void getSnagGroupListError(String error);
    void getSnagGroupDetailsResp(GetSnagGroupDetailsResponse response);
    void getSnagGroupDetailsError(String error);
    void createDefectCategoryResponse(DataResponse response);
    void createDefectCategoryError(String error);
    void getDisciplineError(String errorText);
    void getDisciplineResponse(Data_List response);
}
