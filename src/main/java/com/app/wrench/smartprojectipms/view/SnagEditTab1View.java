/*
 * Declares the callbacks a snag edit tab receives for loading snag details and updating the snag
 * and its images. It also covers managing and downloading files, and loading custom property
 * values and users for notifying and fixing. Further loads cover defect categories, BOQ,
 * disciplines, specialisations, vendors, master data, area codes and user details. Most loads pair
 * a typed response with a String error method, but several success callbacks have no error method
 * named for them. Snag details arrive through three separate DataResponse callbacks, so an
 * implementation must handle each variant.
 */
package com.app.wrench.smartprojectipms.view;

import com.app.wrench.smartprojectipms.customDataClasses.SnagDetails.SnagImages;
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

public interface SnagEditTab1View {

    /**
     * snagDetailsResponse, snagDetailsResponseUpdateStatus and snagDetailResponseCondition all
     * take a DataResponse, and snagDetailError is the one detail error method named for them.
     */
    void snagDetailsResponse(DataResponse dataResponse);
    void snagDetailError(String error);
    void snagDetailsResponseUpdateStatus(DataResponse dataResponse);

    void getSnagUpdateResponse(ProcessResponse processResponse);
    void getSnagUpdateError(String error);

    void getManageFileResponse(ManageFileResponse manageFileResponse);
    void getManageFileError(String error);

    void getDownloadFileResponse(DownloadFileResponse downloadFileResponse);
    void getDownloadFileError(String error);

    void getCustomPropertyLovResponse(CustomPropertyLOVResponse customPropertyLOVResponse);
    void getCustomPropertyLOVResponseError(String error);

    void getUpdateError(String error);
    /**
     * Passes the SnagImages list and a key with the response, while getSnagUpdateImageResponse
     * below passes a key and a position instead.
     */
    void getUpdateSnagImage(ProcessResponse processResponse, List<SnagImages> removeList, String key);

    void getSnagNotifyUserError(String error);
    void getSnagNotifyUserResponse(UserListResponse userListResponse);

    void getSnagUserResponse(UserListResponse userListResponse);
    void getSnagUserError(String error);

    void getSnagFixedByUsersResponse(UserListResponse userListResponse);
    void getSnagFixedByUsersError(String error);

    void getSnagUpdateImageResponse(ProcessResponse processResponse,String Key,int position);

    void   snagDetailResponseCondition(DataResponse dataResponse);

    /**
     * A second download-file callback with the same response type as getDownloadFileResponse; both
     * share getDownloadFileError as the error method named for downloads.
     */
    void getDownloadFileResponseBackground(DownloadFileResponse downloadFileResponse);

    void getDefectCtegoryResponse(DataResponse dataResponse);
    void getDefectCategoryError(String error);

    void getBoqResponse(DataResponse dataResponse);
    void getBoqResponseError(String error);

    void getDisciplineResposne(DataResponse dataResponse);
    void getDisciplineError(String error);

    void getSpecialisationResponse(DataResponse dataResponse);
    void getSpecialisationResponseError(String error);

    void getVendorResponse(DataResponse dataResponse);
    void getVendorResponseError(String error);

    /**
     * Custom property data and custom property LOV values are separate operations, with different
     * response types and separate error methods.
     */
    void getCustomPropertyResponseData(ObjectCustomPropertyResponse objectCustomPropertyResponse);
    void getCustomPropertyResponseDataError(String error);

    void getMasterDataResponse(GetMasterDataResponse getMasterDataResponse);
    void getMasterDataError(String error);

    void getAreaCodeResponse(AreaListResponse areaListResponse);
    void getAreaCodeError(String error);

    void getUserDetailResponseView(GetUserDetailsResponse getUserDetailsResponse);
    void getUserDetailResponseError(String error);
}
