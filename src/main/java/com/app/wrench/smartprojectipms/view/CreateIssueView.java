/*
 * Declares the callbacks a screen for raising an issue implements to receive the results of its
 * lookups and its save. The lookups cover users, specialisations, vendors, BOQ items, numbering,
 * custom properties, disciplines, areas, issue groups and defect categories. Results arrive as
 * typed response models, and a failure arrives as a String message in a matching method. Many
 * methods have the same name and parameter types as methods in CreateSnagView, so a class
 * implementing both interfaces fulfils each shared method with one body.
 */
package com.app.wrench.smartprojectipms.view;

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

public interface CreateIssueView {

    /**
     * getUserResponse and getFixedByUsersResponse both take a UserListResponse, so the method that
     * is called tells the implementer which user list came back.
     */
    void getUserResponse(UserListResponse response);
    void getUserError(String error);
    void getSpecialisationResponse(DataResponse response);
    void getSpecialisationResponseError(String error);
    void getVendorResponse(DataResponse response);
    void getVendorResponseError(String error);
    void getBoqResponse(DataResponse response);
    void getBoqResponseError(String error);
    void getCreateIssueResponseView(ProcessResponse response);
    void getCreateIssueResponseError(String error);
    void getManageFileResponse(ManageFileResponse response);
    /**
     * This method is spelled getmanagefileError in lower case, so it is a different method from
     * CreateSnagView.getManageFileError, and a class implementing both interfaces must define
     * both.
     */
    void getmanagefileError(String error);
    void createGenerateNumber(GeneratedNumberResponse response);
    void createGeneratedNumberError(String error);
    /**
     * The int block id is handed back together with the blocks response, so the implementer can
     * tie the result to a block.
     */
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
    void getFixedByUsersResponse(UserListResponse response);
    void getFixedByUsersError(String error);

    void getNewDisciplineResponse(GetMasterDataResponse response);
    void getNewDisciplineError(String error);
    void getAreaCodeResponse(AreaListResponse response);
    void getAreaResponseError(String error);

    /**
     * The group list and group details use the snag group response models, so issue and snag
     * screens read the same data shapes.
     */
    void getIssueGroupListResp(GetSnagGroupListResponse response);
    void getIssueGroupListError(String error);
    void getIssueGroupDetailsResp(GetSnagGroupDetailsResponse response);
    void getIssueGroupDetailsError(String error);

    void createDefectCategoryResponse(DataResponse response);
    void createDefectCategoryError(String error);

}
