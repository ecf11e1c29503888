/*
 * Declares the callbacks for editing an Ncr: lookups for master data, area codes, specialisations,
 * vendors, BOQ and defect categories, along with user lists, Ncr details, custom properties and
 * their value lists, file management, downloads, and Ncr and image updates. It matches
 * IssueEditTab1View method for method, with Ncr in place of Issue and NcrImages in place of
 * IssueImages. Several lookups share DataResponse, so the callback that receives a body tells the
 * implementer which list it holds.
 */
package com.app.wrench.smartprojectipms.view;

import com.app.wrench.smartprojectipms.customDataClasses.NcrDetails.NcrImages;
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

public interface NcrEditTab1View {

    /**
     * The background download and getDownloadFileResponse both use DownloadFileResponse, and
     * getDownloadFileError is the only download failure callback declared.
     */
    void getDownloadFileResponseBackground(DownloadFileResponse downloadFileResponse);

    /**
     * Two update error callbacks are declared, this one and getNcrUpdateError, against three
     * update successes: the single image, the image list and the Ncr itself.
     */
    void getUpdateError(String error);

    void getNcrUpdateError(String error);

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
     * Single-image result: the ProcessResponse arrives with a name and a position.
     */
    void getNcrUpdateImageResponse(ProcessResponse body, String name, int position);

    /**
     * Image-list result: hands back the whole List<NcrImages> and an access token string.
     */
    void getUpdateNcrImage(ProcessResponse body, List<NcrImages> name, String accessToken);

    void getDownloadFileResponse(DownloadFileResponse downloadFileResponse);

    void getManageFileResponse(ManageFileResponse manageFileResponse);

    void getManageFileError(String error);

    void getNcrUpdateResponse(ProcessResponse body);

    void ncrDetailResponse(DataResponse body);

    void ncrDetailError(String error);

    void getCustomPropertyResponseData(ObjectCustomPropertyResponse objectCustomPropertyResponse);

    void getCustomPropertyResponseDataError(String error);

    void getCustomPropertyLOVResponse(CustomPropertyLOVResponse customPropertyLOVResponse);

    void getCustomPropertyLOVResponseError(String error);

    /**
     * The condition and status variants carry the same DataResponse as ncrDetailResponse, and
     * ncrDetailError is the only Ncr detail error callback declared.
     */
    void ncrDetailResponseCondition(DataResponse body);



    void ncrDetailResponseStatus(DataResponse body);
}
