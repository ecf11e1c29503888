/*
 * Declares the callbacks for editing an issue: master data, area codes, specialisations, vendors,
 * BOQ, defect categories, user lists, issue details, custom properties and their value lists, file
 * management, downloads, and issue and image updates. Many lookups return the generic
 * DataResponse, so the callback that receives a body tells the implementer which list it holds.
 * Error callbacks do not line up one to one with success callbacks. Two download successes share a
 * single declared download error, three issue detail successes share a single detail error, and
 * three update successes have two update errors between them.
 */
package com.app.wrench.smartprojectipms.view;

import com.app.wrench.smartprojectipms.customDataClasses.IssueDetails.IssueImages;
import com.app.wrench.smartprojectipms.model.CustomProperties.ObjectCustomPropertyResponse;
import com.app.wrench.smartprojectipms.model.DefectAndNcr.DataResponse;
import com.app.wrench.smartprojectipms.model.DefectAndNcr.ProcessResponse;
import com.app.wrench.smartprojectipms.model.DefectAndNcr.SnagList.GetUserDetailsResponse;
import com.app.wrench.smartprojectipms.model.FileManager.DownloadFileResponse;
import com.app.wrench.smartprojectipms.model.FileManager.ManageFileResponse;
import com.app.wrench.smartprojectipms.model.Masters.GetMasterDataResponse;
import com.app.wrench.smartprojectipms.model.Utilities.AreaListResponse;
import com.app.wrench.smartprojectipms.model.Utilities.CustomPropertyLOVResponse;
import com.app.wrench.smartprojectipms.model.Utilities.UserListResponse;

import java.util.List;

public interface IssueEditTab1View {

    /**
     * Background and foreground downloads arrive through separate callbacks that take the same
     * DownloadFileResponse type.
     */
    void getDownloadFileResponseBackground(DownloadFileResponse downloadFileResponse);

    void getUpdateError(String error);

    void getIssueUpdateError(String error);

    void getmasterDataError(String error);

    void getmasterDataResponse(GetMasterDataResponse getMasterDataResponse);

    void getDownloadFileError(String error);

    void getAreaCodeError(String error);

    void getAreaCodeResponse(AreaListResponse areaListResponse);

    void getSpecialisationResponse(DataResponse body);

    void getSpecialisationResponseError(String error);

    void getVendorResponse(DataResponse body);

    void getVendorResponseError(String error);

    void getBoqResponse(DataResponse body);

    void getBoqResponseError(String error);

    void getDefectCategoryResponse(DataResponse body);

    void getDefectCategoryError(String error);

    void getUserDetailsResponse(GetUserDetailsResponse getUserDetailsResponse);

    void getUserDetailsError(String error);

    void getSnagNotifyUserResponse(UserListResponse userListResponse);

    void getSnagNotifyUserError(String error);

    void getSnagFixedByUsersResponse(UserListResponse userListResponse);

    void getSnagFixedByUsersError(String error);

    void getSnagUserError(String error);

    void getSnagUserResponse(UserListResponse userListResponse);

    /**
     * Single-image result: besides the ProcessResponse, it hands back a name and a position.
     */
    void getIssueUpdateImageResponse(ProcessResponse body, String name, int position);

    /**
     * Image-list result: hands back the whole List<IssueImages> plus an access token string with
     * the response.
     */
    void getUpdateIssueImage(ProcessResponse body, List<IssueImages> name, String accessToken);

    void getDownloadFileResponse(DownloadFileResponse downloadFileResponse);

    void getManageFileResponse(ManageFileResponse manageFileResponse);

    void getManageFileError(String error);

    void getIssueUpdateResponse(ProcessResponse body);

    void issueDetailResponse(DataResponse body);

    void issueDetailError(String error);

    void getCustomPropertyResponseData(ObjectCustomPropertyResponse objectCustomPropertyResponse);

    void getCustomPropertyResponseDataError(String error);

    void getCustomPropertyLOVResponse(CustomPropertyLOVResponse customPropertyLOVResponse);

    void getCustomPropertyLOVResponseError(String error);

    /**
     * The condition and status variants take the same DataResponse as issueDetailResponse, so
     * which of the three fires tells the implementer what the body describes.
     */
    void issueDetailResponseCondition(DataResponse body);



    void issueDetailResponseStatus(DataResponse body);
}
