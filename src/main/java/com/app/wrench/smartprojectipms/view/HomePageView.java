/*
 * Declares the callbacks for many independent home-page requests: temp file paths, application
 * configuration, logout, home data, user details, task attachment, module licenses, file download
 * and pre-validation, server details, user profile and picture, plugin objects, quantity updates,
 * object search and user logo. Each success callback is followed by its own String error callback,
 * eighteen pairs in all. An implementer that starts one of these requests must handle both its
 * result and its failure.
 */
package com.app.wrench.smartprojectipms.view;

import com.app.wrench.smartprojectipms.model.AccessControl.LogoutResponse;
import com.app.wrench.smartprojectipms.model.AccessControl.ServerDetailsResponse;
import com.app.wrench.smartprojectipms.model.DefectAndNcr.DataResponse;
import com.app.wrench.smartprojectipms.model.DocumentSearch.SearchObjectResponse;
import com.app.wrench.smartprojectipms.model.FileManager.DownloadFileResponse;
import com.app.wrench.smartprojectipms.model.FileManager.FileDetailsReseponse;
import com.app.wrench.smartprojectipms.model.FileManager.GetTempFilePathResponse;
import com.app.wrench.smartprojectipms.model.Masters.GetUserResponse;
import com.app.wrench.smartprojectipms.model.Masters.UpdateUserProfileDisplayPictureResponse;
import com.app.wrench.smartprojectipms.model.Utilities.ApplicationConfigResponse;
import com.app.wrench.smartprojectipms.model.Utilities.GenerateWorkAsOneURLResponse;
import com.app.wrench.smartprojectipms.model.Utilities.HomeResponse;
import com.app.wrench.smartprojectipms.model.Utilities.ModuleConfiguredResponse;
import com.app.wrench.smartprojectipms.model.Utilities.UserLogoResponse;
import com.app.wrench.smartprojectipms.model.Wbs.UpdateProgressResponse;
import com.app.wrench.smartprojectipms.model.Wbs.UpdateTaskResponse;

public interface HomePageView {
    /**
     * There are two temp-file-path callbacks: this one takes a typed GetTempFilePathResponse,
     * while getNucleusTempFilePathResponse takes a generic DataResponse.
     */
    void tempFilePathViewResponse(GetTempFilePathResponse getTempFilePathResponse);

    void tempFilePathViewError(String error);

    void getApplicationConfigurationResponse(ApplicationConfigResponse body);

    void getApplicationConfigurationResponseError(String error);

    void getHomePageLogoutResponse(LogoutResponse logoutResponse);

    void getHomePageLogoutError(String error);

    void homeResponseFromView(HomeResponse homeResponse);

    void homeResponseError(String error);

    /**
     * DataResponse is shared by user list details, module license details and the nucleus temp
     * file path. Which callback receives the body is what tells the implementer what it holds.
     */
    void getUserListDetailsResponse(DataResponse body);

    void getUserListDetailsResponseError(String error);

    void getTaskAttachRelatedResponse(UpdateTaskResponse updateTaskResponse);

    void getTaskAttachRelatedError(String error);

    void getModuleLicenseDetailsResponse(DataResponse body);

    void getModuleLicenseDetailsError(String error);

    void getdownloadFileResponse(DownloadFileResponse downloadFileResponse);

    void getdownloadFileError(String error);

    /**
     * Pre-validation returns a FileDetailsReseponse, a different type from the
     * DownloadFileResponse of the download callback above.
     */
    void getPreValidateDownloadFileResponse(FileDetailsReseponse fileDetailsReseponse);

    void getPreValidateDownloadFileError(String error);

    void getNucleusTempFilePathResponse(DataResponse body);

    void getNucleusTempFilePathError(String error);

    void nucleusUrlResponse(ServerDetailsResponse body);

    void nucleusUrlError(String error);

    void userDetailResponse(GetUserResponse getUserResponse);

    void userDetailsError(String error);

    void updateUserProfileApiResponse(UpdateUserProfileDisplayPictureResponse body);

    void updateUserProfileApiError(String error);

    void getWorkAsOneResponse(GenerateWorkAsOneURLResponse generateWorkAsOneURLResponse);

    void getWorkAsOneError(String error);

    void getPluginObjectResponse(ModuleConfiguredResponse generateWorkAsOneURLResponse);

    void getpluginObjectError(String error);

    /**
     * Quantity updates answer with the same UpdateProgressResponse type that EditTaskScheduleView
     * uses for percentage updates.
     */
    void sendUpdateQuantityResponse(UpdateProgressResponse body);

    void sendUpdateQuantityError(String error);

    void searchObjectResponseback(SearchObjectResponse searchObjectResponse);

    void searchObjectResponseError(String error);

    void getUserLogoResponse(UserLogoResponse userLogoResponse);

    void getUserLogoResponseError(String error);
}
