/*
 * Presenter that makes the home screen's server calls through Retrofit and passes each result to
 * whichever view it was built with. Each constructor stores one view and a fromWhere tag, then
 * calls initialValues, which loads the login name, token and server id from the "mypref" shared
 * preferences for the requests to reuse. Most public methods build a request and enqueue it
 * asynchronously. A non-null body goes to a success callback, while a null body or a transport
 * failure goes to an error callback, usually with the text "No Internet". Only
 * getUserDetailsResponse blocks: it runs a synchronous call on a worker thread and returns the
 * body.
 */
package com.app.wrench.smartprojectipms.presenter;

import android.content.Context;
import android.util.Log;

import com.app.wrench.smartprojectipms.CommonPresenter.CustomPresenter;
import com.app.wrench.smartprojectipms.CommonService;
import com.app.wrench.smartprojectipms.MyApplication;
import com.app.wrench.smartprojectipms.model.AccessControl.ServerDetailsRequest;
import com.app.wrench.smartprojectipms.model.AccessControl.ServerDetailsResponse;
import com.app.wrench.smartprojectipms.model.DefectAndNcr.DataRequest;
import com.app.wrench.smartprojectipms.model.DefectAndNcr.DataResponse;
import com.app.wrench.smartprojectipms.model.Documents.SelectedObjects;
import com.app.wrench.smartprojectipms.model.FileManager.DownloadFileResponse;
import com.app.wrench.smartprojectipms.model.FileManager.DownloadfileRequest;
import com.app.wrench.smartprojectipms.model.FileManager.FileDetailsReseponse;
import com.app.wrench.smartprojectipms.model.FileManager.GetTempFilePathRequest;
import com.app.wrench.smartprojectipms.model.FileManager.GetTempFilePathResponse;
import com.app.wrench.smartprojectipms.model.Masters.GetUserRequest;
import com.app.wrench.smartprojectipms.model.Masters.GetUserResponse;
import com.app.wrench.smartprojectipms.model.Masters.ObjectProperty;
import com.app.wrench.smartprojectipms.model.Masters.UpdateUserProfileDisplayPictureRequest;
import com.app.wrench.smartprojectipms.model.Masters.UpdateUserProfileDisplayPictureResponse;
import com.app.wrench.smartprojectipms.model.Masters.UserDisplayPicture;
import com.app.wrench.smartprojectipms.model.Utilities.FilterCriteria;
import com.app.wrench.smartprojectipms.model.Utilities.GenerateWorkAsOneURLRequest;
import com.app.wrench.smartprojectipms.model.Utilities.GenerateWorkAsOneURLResponse;
import com.app.wrench.smartprojectipms.model.Utilities.GetModuleLicenseDetailsRequest;
import com.app.wrench.smartprojectipms.model.Utilities.HomeRequest;
import com.app.wrench.smartprojectipms.model.Utilities.HomeResponse;
import com.app.wrench.smartprojectipms.model.Utilities.ModuleConfiguredResponse;
import com.app.wrench.smartprojectipms.model.Utilities.OrganisationLogoRequest;
import com.app.wrench.smartprojectipms.model.Utilities.UserDetailsResponseApiResponse;
import com.app.wrench.smartprojectipms.model.Utilities.UserLogoResponse;
import com.app.wrench.smartprojectipms.service.ApiService;
import com.app.wrench.smartprojectipms.view.AcceptPrivacyPolicyView;
import com.app.wrench.smartprojectipms.view.BaseActivityView;
import com.app.wrench.smartprojectipms.view.HomePageView;
import com.app.wrench.smartprojectipms.view.LoginPageView;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The fields commonService, apiService, sharedpreferences, Str_User, Token and serverId are
 * assigned here but not declared here, so they are inherited from CustomPresenter.
 */
public class HomePagePresenter extends CustomPresenter {

    /**
     * Each constructor sets only one of these four view fields and leaves the other three null. A
     * method therefore only works for the origin whose view it calls back, for example
     * homePageView for the home screen calls.
     */
    private HomePageView homePageView;
    private BaseActivityView baseActivityView;
    private LoginPageView loginPageView;
    private AcceptPrivacyPolicyView acceptPrivacyPolicyView;

    /**
     * Origin tag compared case-insensitively by getServerDetailsPre: "homePage", "LoginPage" or
     * "acceptPrivacyPolicy", or the empty initial value when built with a BaseActivityView.
     */
    String fromWhere = "";

    public HomePagePresenter(HomePageView homePageView) {
        this.homePageView = homePageView;
        fromWhere = "homePage";
        initialValues();
    }

    /**
     * fromWhere stays empty here, so server-detail requests from this origin match neither branch
     * in getServerDetailsPre.
     */
    public HomePagePresenter(BaseActivityView baseActivityView) {
        this.baseActivityView = baseActivityView;
        initialValues();
    }

    public HomePagePresenter(LoginPageView loginPageView) {
        this.loginPageView = loginPageView;
        fromWhere = "LoginPage";
        initialValues();
    }

    public HomePagePresenter(AcceptPrivacyPolicyView acceptPrivacyPolicyView) {
        this.acceptPrivacyPolicyView = acceptPrivacyPolicyView;
        fromWhere = "acceptPrivacyPolicy";
        initialValues();
    }

    /**
     * Shared setup for every constructor, run after the view field is stored.
     */
    private void initialValues() {
        commonService = new CommonService();
        // An apiService that is already present is kept, while commonService is always replaced
        // with a fresh instance.
        apiService = apiService == null ? new ApiService() : apiService;
        sharedpreferences = MyApplication.getAppContext().getSharedPreferences("mypref", Context.MODE_PRIVATE);
        // These values are read once per presenter, so a login or token saved to the preferences
        // later is only seen by a newly built presenter. If the keys are missing, Str_User and
        // Token are null and serverId is -1.
        Str_User = sharedpreferences.getString("Login", null);
        Token = sharedpreferences.getString("Token", null);
        serverId = sharedpreferences.getInt("ServerId", -1);
    }

    /**
     * Asks the main API for the home data of the stored login and reports it to homePageView.
     */
    public void checkLogggedInUser() {
        HomeRequest home_request = new HomeRequest();
        home_request.setLoginName(Str_User);
        // The server id is fixed at -1 here rather than taken from the stored serverId.
        home_request.setServerId(-1);

        apiService.getAPI().getHomeResponseCall(home_request).enqueue(new Callback<HomeResponse>() {
            @Override
            public void onResponse(Call<HomeResponse> call, retrofit2.Response<HomeResponse> response) {
                HomeResponse homeResponse = response.body();
                // Retrofit returns a null body for non-2xx responses, so an HTTP error lands here.
                // The toast shows the HTTP reason phrase, and the view still receives "No
                // Internet".
                if (homeResponse == null) {
                    commonService.showToast(response.message(), MyApplication.getAppContext());
                    homePageView.homeResponseError("No Internet");
                } else {
                    homePageView.homeResponseFromView(homeResponse);
                }
            }

            @Override
            public void onFailure(Call<HomeResponse> call, Throwable t) {
                // IllegalStateException failures print no stack trace but still reach the view's
                // error callback. The same rule holds in every onFailure in this class, except
                // getModuleLicenseDetailsPre, which still drops them.
                if (!(t instanceof IllegalStateException)) {
                    t.printStackTrace();
                }
                homePageView.homeResponseError("No Internet");
            }
        });
    }


    /**
     * Fetches the logo of type "M" for the stored user, server and token.
     */
    public void getUserLogoPre() {
        OrganisationLogoRequest userLogoRequest = new OrganisationLogoRequest();
        userLogoRequest.setLogoType("M");
        userLogoRequest.setLoginName(Str_User);
        userLogoRequest.setServerId(serverId);
        userLogoRequest.setToken(Token);

        apiService.getAPI().getUserLogoResponseCall(userLogoRequest).enqueue(new Callback<UserLogoResponse>() {
            @Override
            public void onResponse(Call<UserLogoResponse> call, retrofit2.Response<UserLogoResponse> response) {
                UserLogoResponse userLogoResponse = response.body();
                // Unlike most methods here, a null body shows no toast, and onFailure below
                // reports the error without logging the throwable.
                if (userLogoResponse == null){
                    homePageView.getUserLogoResponseError("No Internet");
                }else {
                    homePageView.getUserLogoResponse(userLogoResponse);
                }
            }

            @Override
            public void onFailure(Call<UserLogoResponse> call, Throwable t) {
                homePageView.getUserLogoResponseError("No Internet");
            }
        });
    }


    /**
     * Only the homePage and acceptPrivacyPolicy origins set a server id: the stored serverId for
     * the home page and a fixed 1 for the privacy-policy screen. For example, with ServerId 4 in
     * preferences, the home page sends 4 while the privacy screen sends 1. Other origins send the
     * request without a server id and get no callback.
     */
    public void getServerDetailsPre() {
        ServerDetailsRequest serverDetailsRequest = new ServerDetailsRequest();
        if (fromWhere.equalsIgnoreCase("homePage")) {
            serverDetailsRequest.setServerId(serverId);
        } else if (fromWhere.equalsIgnoreCase("acceptPrivacyPolicy")) {
            serverDetailsRequest.setServerId(1);
        }

        serverDetailsRequest.setToken(Token);
        apiService.getAPI().getServerDetailsResponseCall(serverDetailsRequest).enqueue(new Callback<ServerDetailsResponse>() {
            @Override
            public void onResponse(Call<ServerDetailsResponse> call, retrofit2.Response<ServerDetailsResponse> response) {
                ServerDetailsResponse serverDetailsResponse = response.body();
                if (serverDetailsResponse == null) {
                    commonService.showToast(response.message(), MyApplication.getAppContext());

                    // Responses are routed by the same fromWhere tag used to build the request, so
                    // each origin hears back only through its own view.
                    if (fromWhere.equalsIgnoreCase("homePage")) {
                        homePageView.nucleusUrlError("No Internet");
                    } else if (fromWhere.equalsIgnoreCase("acceptPrivacyPolicy")) {
                        acceptPrivacyPolicyView.nucleusUrlError("No Internet");
                    }
                } else {
                    if (fromWhere.equalsIgnoreCase("homePage")) {
                        homePageView.nucleusUrlResponse(serverDetailsResponse);
                    } else if (fromWhere.equalsIgnoreCase("acceptPrivacyPolicy")) {
                        acceptPrivacyPolicyView.nucleusUrlResponse(serverDetailsResponse);
                    }
                }
            }

            @Override
            public void onFailure(Call<ServerDetailsResponse> call, Throwable t) {
                if (!(t instanceof IllegalStateException)) {
                    t.printStackTrace();
                }
                if (fromWhere.equalsIgnoreCase("homePage")) {
                    homePageView.nucleusUrlError("No Internet");
                } else if (fromWhere.equalsIgnoreCase("acceptPrivacyPolicy")) {
                    acceptPrivacyPolicyView.nucleusUrlError("No Internet");
                }
            }
        });
    }


    /**
     * Loads user details from the Nucleus API using only the token, with one ObjectProperty entry
     * "USER_PROPERTIES" set to 3.
     */
    public void getUserDetails() {
        GetUserRequest getUserRequest = new GetUserRequest();
        ObjectProperty objectProperty = new ObjectProperty();
        objectProperty.setPROPERTY("USER_PROPERTIES");
        objectProperty.setPROPERTYVALUE(3);
        List<ObjectProperty> objectPropertyList = new ArrayList<>();
        objectPropertyList.add(objectProperty);
        getUserRequest.setObjectProperties(objectPropertyList);
        getUserRequest.setToken(Token);
        // This call goes to getNucleusAPI rather than getAPI, so it reaches a different service
        // than checkLogggedInUser.
        apiService.getNucleusAPI().getUserDetailsCall(getUserRequest).enqueue(new Callback<GetUserResponse>() {
            @Override
            public void onResponse(Call<GetUserResponse> call, retrofit2.Response<GetUserResponse> response) {
                GetUserResponse getUserResponse = response.body();

                if (getUserResponse == null) {
                    commonService.showToast(response.message(), MyApplication.getAppContext());
                    homePageView.userDetailsError("No Internet");
                } else {
                    homePageView.userDetailResponse(getUserResponse);
                }
            }

            @Override
            public void onFailure(Call<GetUserResponse> call, Throwable t) {
                if (!(t instanceof IllegalStateException)) {
                    t.printStackTrace();
                }
                homePageView.userDetailsError("No Internet");
            }
        });
    }


    /**
     * Asks the main API which plugin objects are configured. The request carries no login name or
     * token.
     */
    public void getModuleConfigureResponse() {
        apiService.getAPI().getpluginObectInfoResponseCall().enqueue(new Callback<ModuleConfiguredResponse>() {
            @Override
            public void onResponse(Call<ModuleConfiguredResponse> call, retrofit2.Response<ModuleConfiguredResponse> response) {
                ModuleConfiguredResponse response1 = response.body();
                if (response1 == null) {
                    Log.d("response", "onResponse: "+response.code());
                    // A null body with HTTP 405 is reported as "Not Found" and any other code as
                    // "No Internet". For example, a 500 error body yields "No Internet".
                    if(response.code()==405){
                        homePageView.getpluginObjectError("Not Found");
                    }else {
                        homePageView.getpluginObjectError("No Internet");
                    }
                } else {
                    homePageView.getPluginObjectResponse(response1);
                }
            }

            @Override
            public void onFailure(Call<ModuleConfiguredResponse> call, Throwable t) {
                if (!(t instanceof IllegalStateException)) {
                    t.printStackTrace();
                }
                homePageView.getpluginObjectError("No Internet");
            }
        });
    }

    /**
     * Requests license details for modules whose PARENT_MODULE_ID equals 43, using one filter
     * criterion with data type 0, operator 1 and serial number 1.
     */
    public void getModuleLicenseDetailsPre() {
        GetModuleLicenseDetailsRequest getModuleLicenseDetailsRequest = new GetModuleLicenseDetailsRequest();
        FilterCriteria filterCriteria = new FilterCriteria();
        filterCriteria.setdATATYPE(0);
        filterCriteria.setoPERATOR(1);
        filterCriteria.setpROPERTY("PARENT_MODULE_ID");
        filterCriteria.setpROPERTYVALUE(43);
        filterCriteria.setsLNO(1);
        List<FilterCriteria> filterCriteriaList = new ArrayList<>();
        filterCriteriaList.add(filterCriteria);
        getModuleLicenseDetailsRequest.setFilterCriteria(filterCriteriaList);
        getModuleLicenseDetailsRequest.setLoginName(Str_User);
        getModuleLicenseDetailsRequest.setToken(Token);
        apiService.getNucleusAPI().getModuleLicenseDetails(getModuleLicenseDetailsRequest).enqueue(new Callback<DataResponse>() {
            @Override
            public void onResponse(Call<DataResponse> call, retrofit2.Response<DataResponse> response) {
                DataResponse response1 = response.body();
                if (response1 == null) {
                    Log.d("response", "onResponse: "+response.code());
                    // Four cases count as "Not Found": code 405, code 404, code 34, or a reason
                    // phrase that equals "Not Found" after trimming, ignoring case. For example, a
                    // 404 with a null body gives "Not Found", while a 503 with phrase "Service
                    // Unavailable" gives "No Internet".
                    if(response.code()==405||response.code()==404||response.code()==34 ||response.message().trim().equalsIgnoreCase("Not Found")){
                        homePageView.getModuleLicenseDetailsError("Not Found");
                    }else {
                        homePageView.getModuleLicenseDetailsError("No Internet");
                    }
                } else {
                    homePageView.getModuleLicenseDetailsResponse(response1);
                }
            }

            @Override
            public void onFailure(Call<DataResponse> call, Throwable t) {
                if (!(t instanceof IllegalStateException)) {
                    t.printStackTrace();
                    homePageView.getModuleLicenseDetailsError("No Internet");
                }
            }
        });

    }


    /**
     * Sends one display-picture entry for the given user, with the arguments passed through
     * unchanged and OPERATIONID and PROCESSID both fixed at 1.
     */
    public void updateUserProfilePresenter(int USERID, String IMAGEFILEURL, String IMAGEFILENAME, int IMAGEFILEID) {
        UpdateUserProfileDisplayPictureRequest updateUserProfileDisplayPictureRequest = new UpdateUserProfileDisplayPictureRequest();
        List<UserDisplayPicture> userDisplayPictureList = new ArrayList<>();
        UserDisplayPicture userDisplayPicture = new UserDisplayPicture();
        userDisplayPicture.setOPERATIONID(1);
        userDisplayPicture.setUSERID(USERID);
        userDisplayPicture.setIMAGEFILEURL(IMAGEFILEURL);
        userDisplayPicture.setIMAGEFILENAME(IMAGEFILENAME);
        userDisplayPicture.setIMAGEFILEID(IMAGEFILEID);
        userDisplayPicture.setPROCESSID(1);
        userDisplayPictureList.add(userDisplayPicture);
        updateUserProfileDisplayPictureRequest.setUserDisplayPicture(userDisplayPictureList);
        updateUserProfileDisplayPictureRequest.setToken(Token);
        // The picture update goes to the Nucleus API, and the token is the only credential sent.
        apiService.getNucleusAPI().getUpdateUserProfileDisplayPicture(updateUserProfileDisplayPictureRequest).enqueue(new Callback<UpdateUserProfileDisplayPictureResponse>() {
            @Override
            public void onResponse(Call<UpdateUserProfileDisplayPictureResponse> call, retrofit2.Response<UpdateUserProfileDisplayPictureResponse> response) {
                UpdateUserProfileDisplayPictureResponse updateUserProfileDisplayPictureResponse = response.body();
                if (updateUserProfileDisplayPictureResponse == null) {
                    commonService.showToast(response.message(), MyApplication.getAppContext());
                    homePageView.updateUserProfileApiError("No Internet");
                } else {
                    homePageView.updateUserProfileApiResponse(updateUserProfileDisplayPictureResponse);
                }

            }

            @Override
            public void onFailure(Call<UpdateUserProfileDisplayPictureResponse> call, Throwable t) {
                if (!(t instanceof IllegalStateException)) {
                    t.printStackTrace();
                }
                homePageView.updateUserProfileApiError("No Internet");
            }
        });
    }

    /**
     * Asks the main API for a temporary file path for the stored login. The separate
     * getNucleusTempPath method asks the Nucleus API instead and sends only the token.
     */
    public void getTempFilePathApi() {
        GetTempFilePathRequest getTempFilePathRequest = new GetTempFilePathRequest();
        getTempFilePathRequest.setLoginName(Str_User);
        getTempFilePathRequest.setToken(Token);
        apiService.getAPI().getTempFilePath(getTempFilePathRequest).enqueue(new Callback<GetTempFilePathResponse>() {
            @Override
            public void onResponse(Call<GetTempFilePathResponse> call, retrofit2.Response<GetTempFilePathResponse> response) {
                GetTempFilePathResponse getTempFilePathResponse = response.body();
                if (getTempFilePathResponse == null) {
                    commonService.showToast(response.message(), MyApplication.getAppContext());
                    homePageView.tempFilePathViewError("No Internet");
                } else {
                    homePageView.tempFilePathViewResponse(getTempFilePathResponse);
                }
            }

            @Override
            public void onFailure(Call<GetTempFilePathResponse> call, Throwable t) {
                if (!(t instanceof IllegalStateException)) {
                    t.printStackTrace();
                }
                homePageView.tempFilePathViewError("No Internet");
            }
        });
    }

    /**
     * The from argument picks the view to notify: "Home" selects homePageView and "Navigation"
     * selects baseActivityView, both compared ignoring case. Any other value sends the request but
     * notifies no view.
     */
    public void getWorkAsOnePre(String from) {
        GenerateWorkAsOneURLRequest generateWorkAsOneURLRequest = new GenerateWorkAsOneURLRequest();
        generateWorkAsOneURLRequest.setToken(Token);
        generateWorkAsOneURLRequest.setLoginName(Str_User);

        apiService.getAPI().getWorkAsOneResponseCall(generateWorkAsOneURLRequest).enqueue(new Callback<GenerateWorkAsOneURLResponse>() {
            @Override
            public void onResponse(Call<GenerateWorkAsOneURLResponse> call, retrofit2.Response<GenerateWorkAsOneURLResponse> response) {
                GenerateWorkAsOneURLResponse generateWorkAsOneURLResponse = response.body();
                if (generateWorkAsOneURLResponse==null){
                    commonService.showToast(response.message(), MyApplication.getAppContext());
                    // At most one of these two independent checks can match, because one string
                    // cannot equal both words.
                    if (from.equalsIgnoreCase("Home")){
                        homePageView.getWorkAsOneError("No Internet");
                    }
                   if (from.equalsIgnoreCase("Navigation")) {
                        baseActivityView.getWorkAsOneError("No Internet");
                    }

                }else {
                    // On success the Navigation origin calls getWorkAsOne, not a method named
                    // getWorkAsOneResponse as the home view does.
                    if (from.equalsIgnoreCase("Home")) {
                        homePageView.getWorkAsOneResponse(generateWorkAsOneURLResponse);
                    } if (from.equalsIgnoreCase("Navigation")) {
                        baseActivityView.getWorkAsOne(generateWorkAsOneURLResponse);
                    }
                }
            }

            @Override
            public void onFailure(Call<GenerateWorkAsOneURLResponse> call, Throwable t) {
                // Only this onFailure also shows a generic error toast, and only for throwables
                // that are not IllegalStateException.
                if (!(t instanceof IllegalStateException)) {
                    commonService.showErrorToast(MyApplication.getAppContext());
                    t.printStackTrace();
                }
                if (from.equalsIgnoreCase("Home")){
                    homePageView.getWorkAsOneError("No Internet");
                }
                if (from.equalsIgnoreCase("Navigation")) {
                    baseActivityView.getWorkAsOneError("No Internet");
                }
            }
        });
    }

    /**
     * Wraps the single object id in a one-element SelectedObjects list and asks for that file's
     * details before any download. getdownloadFile builds the same request for the actual
     * download.
     */
    public void getPrevalidateDownloadFile(int objId) {
        DownloadfileRequest downloadfileRequest = new DownloadfileRequest();
        List<SelectedObjects> selectedObjectsList = new ArrayList<>();

        SelectedObjects selectedObjects = new SelectedObjects();
        selectedObjects.setObjectId(objId);
        selectedObjectsList.add(selectedObjects);
        downloadfileRequest.setSelectedObjects(selectedObjectsList);
        downloadfileRequest.setLoginName(Str_User);
        downloadfileRequest.setToken(Token);

        apiService.getAPI().getFileDetails(downloadfileRequest).enqueue(new Callback<FileDetailsReseponse>() {
            @Override
            public void onResponse(Call<FileDetailsReseponse> call, retrofit2.Response<FileDetailsReseponse> response) {
                FileDetailsReseponse fileDetailsReseponse = response.body();
                if (fileDetailsReseponse == null) {
                    commonService.showToast(response.message(), MyApplication.getAppContext());
                    homePageView.getPreValidateDownloadFileError("No Internet");
                } else {
                    homePageView.getPreValidateDownloadFileResponse(fileDetailsReseponse);
                }
            }

            @Override
            public void onFailure(Call<FileDetailsReseponse> call, Throwable t) {
                if (!(t instanceof IllegalStateException)) {
                    t.printStackTrace();
                }
                homePageView.getPreValidateDownloadFileError("No Internet");
            }
        });
    }

    /**
     * The request is built exactly like getPrevalidateDownloadFile's, but it is sent to the
     * download endpoint and answered through the getdownloadFile callbacks.
     */
    public void getdownloadFile(int objId) {
        DownloadfileRequest downloadfileRequest = new DownloadfileRequest();
        List<SelectedObjects> selectedObjectsList = new ArrayList<>();
        SelectedObjects selectedObjects = new SelectedObjects();
        selectedObjects.setObjectId(objId);
        selectedObjectsList.add(selectedObjects);
        downloadfileRequest.setSelectedObjects(selectedObjectsList);
        downloadfileRequest.setLoginName(Str_User);
        downloadfileRequest.setToken(Token);

        apiService.getAPI().getdownloadFile(downloadfileRequest).enqueue(new Callback<DownloadFileResponse>() {
            @Override
            public void onResponse(Call<DownloadFileResponse> call, retrofit2.Response<DownloadFileResponse> response) {
                DownloadFileResponse downloadFileResponse = response.body();
                if (downloadFileResponse == null) {
                    commonService.showToast(response.message(), MyApplication.getAppContext());
                    homePageView.getdownloadFileError("No Internet");
                } else {
                    homePageView.getdownloadFileResponse(downloadFileResponse);
                }
            }

            @Override
            public void onFailure(Call<DownloadFileResponse> call, Throwable t) {
                if (!(t instanceof IllegalStateException)) {
                    t.printStackTrace();
                }
                homePageView.getdownloadFileError("No Internet");
            }
        });
    }

    /**
     * Fetches the temporary file path from the Nucleus API with a request carrying only the token.
     */
    public void getNucleusTempPath() {
        DataRequest dataRequest = new DataRequest();
        dataRequest.setToken(Token);
        apiService.getNucleusAPI().getTempFilePath(dataRequest).enqueue(new Callback<DataResponse>() {
            @Override
            public void onResponse(Call<DataResponse> call, retrofit2.Response<DataResponse> response) {
                DataResponse dataResponse = response.body();
                if (dataResponse == null) {
                    commonService.showToast(response.message(), MyApplication.getAppContext());
                    homePageView.getNucleusTempFilePathError("No Internet");
                } else {
                    homePageView.getNucleusTempFilePathResponse(dataResponse);
                }
            }

            @Override
            public void onFailure(Call<DataResponse> call, Throwable t) {
                if (!(t instanceof IllegalStateException)) {
                    t.printStackTrace();
                }
                homePageView.getNucleusTempFilePathError("No Internet");
            }
        });
    }

    /**
     * Blocking call that returns the user-details body for the stored login. It returns null if
     * the call throws, the response has no body, or the wait is interrupted.
     */
    public UserDetailsResponseApiResponse getUserDetailsResponse() {
        // A one-element array is used because the anonymous thread can only capture effectively
        // final locals, yet it must hand back a result.
        final UserDetailsResponseApiResponse[] userDetailsResponse = new UserDetailsResponseApiResponse[1];
        try {
            Thread thread = new Thread() {
                public void run() {
                    try {
                        // execute() is the synchronous Retrofit call. Running it on a separate
                        // thread keeps Android from rejecting network work on the main thread,
                        // while join still makes the caller wait.
                        Response<UserDetailsResponseApiResponse> response = apiService.getAPI().getUserDetailsResponseCall(Str_User).execute();
                        userDetailsResponse[0] = response.body();
                    } catch (Exception e) {
                        Log.d("Error", "getWebLinksData: ");
                    }
                }
            };
            thread.start();
            // join waits for the worker to finish and guarantees that its write to the array is
            // visible before the read below.
            thread.join();
        } catch (Exception e) {
            Log.d("TAG", "getUserDetailsResponse: "+e.getMessage());
        }
        return userDetailsResponse[0];
    }

}
