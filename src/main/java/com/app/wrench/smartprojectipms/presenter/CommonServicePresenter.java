/*
 * Sends the signed-in user's requests to the app's server API through Retrofit and passes each
 * result or failure to whichever screen built the presenter. Each constructor stores one view and
 * sets one or both routing tags, viewController and from. It then calls initializeBlock, which
 * loads the login name, token and server id that nearly every request carries. Most public methods
 * build a request, enqueue it, and inside the callbacks compare a routing tag to choose which view
 * method to call. Several methods hand their own arguments back to the view, so a screen can chain
 * steps such as rule criteria, then document properties, then genealogy, or prevalidate a download
 * and then fetch it.
 */
package com.app.wrench.smartprojectipms.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.app.wrench.smartprojectipms.CommonPresenter.CustomPresenter;
import com.app.wrench.smartprojectipms.CommonService;
import com.app.wrench.smartprojectipms.Enumeratorhandler.EnumeratorValues;
import com.app.wrench.smartprojectipms.MyApplication;
import com.app.wrench.smartprojectipms.customDataClasses.DefectThumbnilCreation;
import com.app.wrench.smartprojectipms.interfaces.CreateNcrView;
import com.app.wrench.smartprojectipms.model.DocumentSearch.ContentSearchValue;
import com.app.wrench.smartprojectipms.model.DocumentSearch.SearchCriteriaDetails;
import com.app.wrench.smartprojectipms.model.DocumentSearch.SearchCustomCriteriaDetails;
import com.app.wrench.smartprojectipms.model.DocumentSearch.SearchCustomLovCriteriaDetails;
import com.app.wrench.smartprojectipms.model.DocumentSearch.SearchDetails;
import com.app.wrench.smartprojectipms.model.DocumentSearch.SearchFilterFields;
import com.app.wrench.smartprojectipms.model.DocumentSearch.SearchObjectRequest;
import com.app.wrench.smartprojectipms.model.DocumentSearch.SearchObjectResponse;
import com.app.wrench.smartprojectipms.model.DocumentSearch.SearchSortOrder;
import com.app.wrench.smartprojectipms.model.Documents.AddAssoDocumentRequest;
import com.app.wrench.smartprojectipms.model.Documents.AddAssoDocumentResponse;
import com.app.wrench.smartprojectipms.model.Documents.AssociatedDocumentDetails;
import com.app.wrench.smartprojectipms.model.Documents.DocGenealogyPropertiesResponse;
import com.app.wrench.smartprojectipms.model.Documents.DocumentOperationParameters;
import com.app.wrench.smartprojectipms.model.Documents.DownloadDocumentRequest;
import com.app.wrench.smartprojectipms.model.Documents.DownloadDocumentResponse;
import com.app.wrench.smartprojectipms.model.Documents.FollowupOptions;
import com.app.wrench.smartprojectipms.model.Documents.FollowupOptionsRequest;
import com.app.wrench.smartprojectipms.model.Documents.GetDocumentPropertiesRequest;
import com.app.wrench.smartprojectipms.model.Documents.GetDocumentPropertiesResponse;
import com.app.wrench.smartprojectipms.model.Documents.GetModuleRestrictedFileTypeRequest;
import com.app.wrench.smartprojectipms.model.Documents.GetModuleRestrictedFileTypeResponse;
import com.app.wrench.smartprojectipms.model.Documents.MainDocumentDetails;
import com.app.wrench.smartprojectipms.model.Documents.PrevalidateDownloadDocumentRequest;
import com.app.wrench.smartprojectipms.model.Documents.PrevalidateDownloadDocumentResponse;
import com.app.wrench.smartprojectipms.model.Documents.SelectedObjects;
import com.app.wrench.smartprojectipms.model.Documents.SmartFolderDocDetails;
import com.app.wrench.smartprojectipms.model.FileManager.BulkManageFileInfo;
import com.app.wrench.smartprojectipms.model.FileManager.DownloadFileResponse;
import com.app.wrench.smartprojectipms.model.FileManager.DownloadfileRequest;
import com.app.wrench.smartprojectipms.model.FileManager.FileDetailsReseponse;
import com.app.wrench.smartprojectipms.model.FileManager.ManageBulkFileRequest;
import com.app.wrench.smartprojectipms.model.FileManager.ManageFileResponse;
import com.app.wrench.smartprojectipms.model.Masters.CalendarDetailsOfTheDaysRequest;
import com.app.wrench.smartprojectipms.model.Masters.CalendarDetailsResponse;
import com.app.wrench.smartprojectipms.model.Masters.OUser;
import com.app.wrench.smartprojectipms.model.Masters.UpdateUserProfileDisplayPictureRequest;
import com.app.wrench.smartprojectipms.model.Masters.UpdateUserProfileDisplayPictureResponse;
import com.app.wrench.smartprojectipms.model.Masters.UpdateUserRequest;
import com.app.wrench.smartprojectipms.model.Masters.UpdateUserResponse;
import com.app.wrench.smartprojectipms.model.Masters.UserDisplayPicture;
import com.app.wrench.smartprojectipms.model.Masters.UserInfo;
import com.app.wrench.smartprojectipms.model.Security.BulkCheckSecurityRequest;
import com.app.wrench.smartprojectipms.model.Security.BulkCheckSecurityResponse;
import com.app.wrench.smartprojectipms.model.SmartFolder.GetSmartFolderRuleCriteriaMappingValuesRequest;
import com.app.wrench.smartprojectipms.model.SmartFolder.GetSmartFolderRuleCriteriaMappingValuesResponse;
import com.app.wrench.smartprojectipms.model.Utilities.ApplicationConfigResponse;
import com.app.wrench.smartprojectipms.model.Utilities.BaseRequest;
import com.app.wrench.smartprojectipms.model.Utilities.GetRestrictedFileTypesResponse;
import com.app.wrench.smartprojectipms.model.Utilities.UserDetailsResponseApiResponse;
import com.app.wrench.smartprojectipms.model.WorkFlow.GetNextStageRequest;
import com.app.wrench.smartprojectipms.model.WorkFlow.GetNextStageResponse;
import com.app.wrench.smartprojectipms.model.WorkFlow.HasWFRequest;
import com.app.wrench.smartprojectipms.model.WorkFlow.HasWFResponse;
import com.app.wrench.smartprojectipms.model.WorkFlow.ObjectInfoRequest;
import com.app.wrench.smartprojectipms.model.WorkFlow.PreValidateSendRequest;
import com.app.wrench.smartprojectipms.model.WorkFlow.PreValidatedWorkflowOperationObjectInfo;
import com.app.wrench.smartprojectipms.model.WorkFlow.PreValidatedWorkflowOperationResponse;
import com.app.wrench.smartprojectipms.service.ApiService;
import com.app.wrench.smartprojectipms.view.AdditionalFilterView;
import com.app.wrench.smartprojectipms.view.BulkUpdateQuantityView;
import com.app.wrench.smartprojectipms.view.CheckListAttachmentDialogView;
import com.app.wrench.smartprojectipms.view.CheckListDetailDialogHolderView;
import com.app.wrench.smartprojectipms.view.CheckListDetailDialogView;
import com.app.wrench.smartprojectipms.view.CheckListView;
import com.app.wrench.smartprojectipms.view.CommonServiceView;
import com.app.wrench.smartprojectipms.view.CorrespondanceView;
import com.app.wrench.smartprojectipms.view.CorrespondenceAdditionalInformatonView;
import com.app.wrench.smartprojectipms.view.CorrespondenceDetailsView;
import com.app.wrench.smartprojectipms.view.CorrespondenceListView;
import com.app.wrench.smartprojectipms.view.CreateIssueView;
import com.app.wrench.smartprojectipms.view.CreateSnagView;
import com.app.wrench.smartprojectipms.view.DocumentAddView;
import com.app.wrench.smartprojectipms.view.DocumentDetailsViewTab2;
import com.app.wrench.smartprojectipms.view.DocumentListView;
import com.app.wrench.smartprojectipms.view.GenealogyDialogView;
import com.app.wrench.smartprojectipms.view.HomePageView;
import com.app.wrench.smartprojectipms.view.IssueEditTab1View;
import com.app.wrench.smartprojectipms.view.IssueStatusView;
import com.app.wrench.smartprojectipms.view.NcrEditTab1View;
import com.app.wrench.smartprojectipms.view.NcrStatusView;
import com.app.wrench.smartprojectipms.view.SearchView;
import com.app.wrench.smartprojectipms.view.SmartFolderTaskView;
import com.app.wrench.smartprojectipms.view.SnagEditTab1View;
import com.app.wrench.smartprojectipms.view.SnagStatusView;
import com.app.wrench.smartprojectipms.view.TaskRelatedFileView;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * One presenter class serves many unrelated screens. Each instance holds exactly one non-null
 * view, the one passed to the constructor that built it, and every callback reaches that view only
 * through a string match on viewController or from. A branch can only fire for the tag its
 * constructor set, so each callback reaches at most the stored view. When a method is called on an
 * instance whose tag matches none of its branches, the request still goes out but no view hears
 * about the result, apart from any toast.
 */
public class CommonServicePresenter extends CustomPresenter {
    private static final String TAG = "CommonServicePresenter";
    /**
     * Routing tag that most callbacks test before calling a view. It stays empty for instances
     * built by constructors that set only from (task list, bulk quantity, snag, issue and NCR
     * screens). Those instances therefore match no viewController branch, such as the ones in
     * getNextStagePre or getConfigurationCalender. The strings must match the constructor values
     * exactly, apart from case where equalsIgnoreCase is used.
     */
    String viewController = "";
    /**
     * Each of these view references is assigned by at most one constructor, and the rest stay
     * null. A callback branch that calls one of them is safe only because it is guarded by the tag
     * that the same constructor sets.
     */
    private TaskRelatedFileView taskRelatedFileView;
    private DocumentAddView documentAddView;
    private GenealogyDialogView genealogyDialogView;
    private CommonServiceView commonServiceView;
    private DocumentListView documentListView;
    private CorrespondenceListView correspondenceListView;
    private HomePageView homePageView;
    private CorrespondanceView correspondanceView;
    private DocumentDetailsViewTab2 documentDetailsViewTab2;
    private CorrespondenceAdditionalInformatonView correspondenceAdditionalInformatonView;
    private CorrespondenceDetailsView correspondenceDetailsView;
    private CheckListAttachmentDialogView checkListAttachmentDialogView;
    private CheckListDetailDialogHolderView checkListDetailDialogHolderView;
    private CheckListDetailDialogView checkListDetailDialogView;
    private CheckListView checkListView;
    private AdditionalFilterView additionalFilterView;
    private SearchView searchView;
    /**
     * Second routing tag, read by manageFileApi and getSecurityConfiguration instead of
     * viewController. The checklist attachment dialog and search constructors set both tags, so
     * those screens can receive callbacks from either family of methods.
     */
    String from = "";
    private SmartFolderTaskView smartFolderTaskView;
    private BulkUpdateQuantityView bulkUpdateQuantityView;
    private SnagEditTab1View snagEditTab1View;
    private IssueEditTab1View issueEditTab1View;
    private NcrEditTab1View ncrEditTab1View;
    private SnagStatusView snagStatusView;
    private IssueStatusView issueStatusView;
    private NcrStatusView ncrStatusView;
    private CreateSnagView createSnagView;
    private CreateNcrView createNcrView;
    private  CreateIssueView createIssueView;

    /**
     * Built this way, the instance routes under "Common" to commonServiceView. Several methods,
     * including addAssocatedDocumentPre, prevalidateDownloadDocumentPre, downloadDocumentPre, the
     * workflow prevalidations, the user updates, getSearchObjectPreCommon and getUploadFileTypes,
     * call commonServiceView without any tag check. They need an instance built by this
     * constructor.
     */
    public CommonServicePresenter(CommonServiceView commonServiceView) {
        this.commonServiceView = commonServiceView;
        viewController = "Common";
        initializeBlock();
    }
    /**
     * Sets only from, so this screen receives only from-routed callbacks. In the methods shown,
     * that means getSecurityConfiguration under "TaskRelatedFileFragment".
     */
    public CommonServicePresenter(TaskRelatedFileView taskRelatedFileView) {
        this.taskRelatedFileView = taskRelatedFileView;
        from = "TaskRelatedFileFragment";
        initializeBlock();

    }
    public CommonServicePresenter(DocumentAddView documentAddView) {
        this.documentAddView = documentAddView;
        viewController = "documentAdd";
        initializeBlock();
    }
    /**
     * The genealogy dialog is routed under the tag "taskRelatedFragment". That tag is only tested
     * in addSmartFolderDocGeneGenealogyPropertiesPre, so that is the only result this instance
     * forwards.
     */
    public CommonServicePresenter(GenealogyDialogView genealogyDialogView, int i) {
        this.genealogyDialogView =genealogyDialogView;
        viewController = "taskRelatedFragment";
        initializeBlock();
    }
    public CommonServicePresenter(DocumentListView documentListView) {
        this.documentListView = documentListView;
        viewController = "DocumentList";
        initializeBlock();
    }
    public CommonServicePresenter(CorrespondenceListView correspondenceListView) {
        this.correspondenceListView = correspondenceListView;
        viewController = "CorrespondenceList";
        initializeBlock();
    }
    public CommonServicePresenter(HomePageView homePageView) {
        this.homePageView = homePageView;
        viewController = "homePage";
        initializeBlock();
    }
    public CommonServicePresenter(CorrespondanceView correspondanceView) {
        this.correspondanceView = correspondanceView;
        viewController = "CorrespondencePage";
        initializeBlock();
    }
    public CommonServicePresenter(DocumentDetailsViewTab2 documentDetailsViewTab2) {
        this.documentDetailsViewTab2 =documentDetailsViewTab2;
        viewController ="Document Details Tab2";
        initializeBlock();
    }
    public CommonServicePresenter(CorrespondenceAdditionalInformatonView correspondenceAdditionalInformatonView) {
        this.correspondenceAdditionalInformatonView = correspondenceAdditionalInformatonView;
        viewController = "CorrespondenceAdditionalInformatonView";
        initializeBlock();
    }
    public CommonServicePresenter(CorrespondenceDetailsView correspondenceDetailsView) {
        this.correspondenceDetailsView = correspondenceDetailsView;
        viewController = "Correspondence Details";
        initializeBlock();
    }
    /**
     * Sets both tags to the same string. The attachment dialog can then receive download results,
     * which are routed by viewController, and manage-file results, which are routed by from.
     */
    public CommonServicePresenter(CheckListAttachmentDialogView checkListAttachmentDialogView) {
        this.checkListAttachmentDialogView = checkListAttachmentDialogView;
        viewController = "CheckListAttachmentDialog";
        from ="CheckListAttachmentDialog";
        initializeBlock();
    }

    public CommonServicePresenter(CheckListDetailDialogHolderView checkListDetailDialogHolderView) {
        this.checkListDetailDialogHolderView = checkListDetailDialogHolderView;
        viewController = "CheckListDetailDialogHolder";
        initializeBlock();
    }

    public CommonServicePresenter(CheckListDetailDialogView checkListDetailDialogView) {
        this.checkListDetailDialogView = checkListDetailDialogView;
        viewController = "CheckListDetailDialog";
        initializeBlock();
    }

    public CommonServicePresenter(CheckListView checkListView) {
        this.checkListView = checkListView;
        viewController = "CheckListActivity";
        initializeBlock();
    }
    public CommonServicePresenter(AdditionalFilterView additionalFilterView) {
        this.additionalFilterView = additionalFilterView;
        viewController = "AdditionalFilter";
        initializeBlock();
    }
    /**
     * Both tags are "SearchList", so this instance reaches searchView from
     * getSecurityConfiguration (routed by from) and from getNextStagePre and
     * getUserDetailsFromLoginName (routed by viewController).
     */
    public CommonServicePresenter(SearchView searchView) {
        this.searchView = searchView;
        from ="SearchList";
        viewController ="SearchList";
        initializeBlock();
    }

    /**
     * Only from is set, to "TaskList", so this instance is served solely by
     * getSecurityConfiguration.
     */
    public CommonServicePresenter(SmartFolderTaskView smartFolderTaskView) {
        this.smartFolderTaskView = smartFolderTaskView;
        from ="TaskList";
        initializeBlock();
    }

    public CommonServicePresenter(BulkUpdateQuantityView bulkUpdateQuantityView) {
        this.bulkUpdateQuantityView = bulkUpdateQuantityView;
        from ="BulkUpdateQuantity";
        initializeBlock();
    }


    /**
     * The snag, issue and NCR edit, status and create constructors all set only from. Their
     * callbacks come from manageFileApi, which uploads thumbnails and routes its result by from.
     */
    public CommonServicePresenter(SnagEditTab1View snagEditTab1View) {
        this. snagEditTab1View = snagEditTab1View;
        from ="EditSnag";
        initializeBlock();
    }
    public CommonServicePresenter(IssueEditTab1View issueEditTab1View) {
    this.issueEditTab1View = issueEditTab1View;
    from ="EditIssue";
    initializeBlock();
    }
    public CommonServicePresenter(NcrEditTab1View ncrEditTab1View) {
    this.ncrEditTab1View = ncrEditTab1View;
    from ="EditNcr";
    initializeBlock();
    }
    public CommonServicePresenter(SnagStatusView snagStatusView) {
        this.snagStatusView = snagStatusView;
        from ="SnagStatus";
        initializeBlock();
    }
    public CommonServicePresenter(IssueStatusView issueStatusView) {
    this.issueStatusView = issueStatusView;
    from ="IssueStatus";
    initializeBlock();
    }
    public CommonServicePresenter(NcrStatusView ncrStatusView) {
    this.ncrStatusView = ncrStatusView;
    from ="NcrStatus";
    initializeBlock();
}
    public CommonServicePresenter(CreateSnagView createSnagView) {
    this .createSnagView = createSnagView;
    from ="CreateSnag";
    initializeBlock();
}
    public CommonServicePresenter(CreateNcrView createNcrView) {
        this.createNcrView = createNcrView;
        from ="CreateNcr";
        initializeBlock();

    }
    public CommonServicePresenter(CreateIssueView createIssueView) {
        this.createIssueView = createIssueView;
        from ="CreateIssue";
        initializeBlock();
    }




    /// <summary>
    /// Initialize the block
    /// </summary>
    private void initializeBlock() {
        // A new CommonService, which supplies the toasts used by the callbacks, is created for
        // each presenter. The ApiService is created only when the inherited field is still null,
        // so an existing one is reused.
        commonService = new CommonService();
        if (apiService == null) {
            apiService = new ApiService();
        }

        // Every instance reads the same "mypref" preferences through the application context, so a
        // presenter can be built from any screen without its own Context. The values are copied
        // once here, so a login or token saved after construction is not seen by this instance.
        sharedpreferences = MyApplication.getAppContext().getSharedPreferences("mypref", Context.MODE_PRIVATE);
        // Missing keys give null for the login name and token and -1 for the server id. Those
        // values are then sent as they are in every request this instance builds.
        Str_User = sharedpreferences.getString("Login", null);
        Token = sharedpreferences.getString("Token", null);
        serverId = sharedpreferences.getInt("ServerId", -1);

    }


    /**
     * Blocking counterpart of downloadFileCommon. It sends the same request with a synchronous
     * execute() on a new thread and waits for that thread before returning. The result is the
     * parsed body, or null when the call throws, when the HTTP response has no parsable body, or
     * when the wait is interrupted. Callers must handle a null return.
     */
    public DownloadFileResponse getDownloadFileBackGround(List<SelectedObjects> selectedObjects) {

        // A one-element array gives the anonymous thread a mutable slot to write into, because a
        // local captured by an inner class must be effectively final.
        final DownloadFileResponse[] fileResponse = new DownloadFileResponse[1];
        try {
            /* Runs the call on a worker thread and waits for it to finish*/
            Thread t1 = new Thread() {
                public void run() {
                    try {
                        /* Add Request*/
                        DownloadfileRequest request = new DownloadfileRequest();
                        request.setSelectedObjects(selectedObjects);
                        request.setLoginName(Str_User);
                        request.setServerId(serverId);
                        request.setToken(Token);
                        // execute() runs on the worker thread rather than the caller's. Android
                        // forbids network I/O on the main thread, so a synchronous call made there
                        // directly would throw.
                        Response<DownloadFileResponse> downloadFileResponse = apiService.getAPI().getdownloadFile(request).execute();
                        fileResponse[0] = downloadFileResponse.body();

                    } catch (Exception e) {
                        Log.d(TAG, "run: "+e.getMessage());
                    }
                }
            };
            t1.start();
            // join() makes the caller wait until the worker has stored its result. The caller is
            // therefore blocked for the full length of the request, on whatever thread it is
            // running.
            t1.join();
        } catch (Exception ex) {
            Log.d(TAG, "getDownloadFileBackGround: "+ex.getMessage());

        }finally {
            // The return sits in finally, so it runs in every case. Any exception from start or
            // join is logged above and then swallowed, and the method returns whatever the worker
            // stored, which may be null.
            return fileResponse[0];
        }

    }


    /**
     * Asynchronous download of the selected file objects. Results go only to the correspondence
     * details screen or the checklist attachment dialog; any other viewController gets only the
     * toasts.
     */
    public void downloadFileCommon(final List<SelectedObjects> selectedObjects) {
        /* Add Request*/
        DownloadfileRequest request = new DownloadfileRequest();
        request.setSelectedObjects(selectedObjects);
        request.setLoginName(Str_User);
        request.setServerId(serverId);
        request.setToken(Token);
        // Retrofit runs the request in the background and, on Android, delivers onResponse and
        // onFailure on the main thread. The views can therefore update their UI directly from
        // these callbacks.
        apiService.getAPI().getdownloadFile(request).enqueue(new Callback<DownloadFileResponse>() {
            @Override
            public void onResponse(Call<DownloadFileResponse> call, Response<DownloadFileResponse> response) {
                /* Response*/
                DownloadFileResponse fileResponse = response.body();
                // Retrofit gives a null body for non-2xx responses, for example a 500. The toast
                // then shows the HTTP reason phrase from response.message(), and the view gets its
                // error callback as it would for a network failure.
                if (fileResponse == null) {
                    commonService.showToast(response.message(), MyApplication.getAppContext());


                    if (viewController.equalsIgnoreCase("Correspondence Details")) {
                        correspondenceDetailsView.getDownloadFileError("No Ineternet");
                    }
                    if (viewController.equalsIgnoreCase("CheckListAttachmentDialog")) {
                        checkListAttachmentDialogView.getDownloadFileResponseError("No Internet");
                    }
                }else {
                    if (viewController.equalsIgnoreCase("Correspondence Details")){
                        correspondenceDetailsView.getDownloadFileResponse(fileResponse);
                    }
                    if (viewController.equalsIgnoreCase("CheckListAttachmentDialog")) {
                        checkListAttachmentDialogView.getDownloadFileResponse(fileResponse);
                    }
                }

            }

            @Override
            public void onFailure(Call<DownloadFileResponse> call, Throwable t) {

                // An IllegalStateException gets the error callback, without a toast, here and in
                // every onFailure in this class.
                if (!(t instanceof IllegalStateException)) {
                    commonService.showErrorToast(MyApplication.getAppContext());
                }
                if(viewController.equalsIgnoreCase("Correspondence Details")) {
                    correspondenceDetailsView.getDownloadFileError("No Ineternet");
                }if(viewController.equalsIgnoreCase("CheckListAttachmentDialog")){
                    checkListAttachmentDialogView.getDownloadFileResponseError("No Internet");
                }
            }
        });
    }

    /**
     * Asks the server for details of the selected files, through the file-details endpoint and not
     * the download one, before any download. Only the correspondence details screen is notified.
     * On success it also receives the original selectedObjects, so it can start the actual
     * download with the same list.
     */
    public void prevalidateDownloadFile(final List<SelectedObjects> selectedObjects) {
        /* Add Request*/
       DownloadfileRequest request = new DownloadfileRequest();
       request.setSelectedObjects(selectedObjects);
       request.setToken(Token);
       request.setServerId(serverId);
       request.setLoginName(Str_User);
        apiService.getAPI().getFileDetails(request).enqueue(new Callback<FileDetailsReseponse>() {
            @Override
            public void onResponse(Call<FileDetailsReseponse> call, Response<FileDetailsReseponse> response) {
                /* Response*/
                FileDetailsReseponse downloadFileResponse = response.body();
                if (downloadFileResponse == null) {
                    commonService.showToast(response.message(), MyApplication.getAppContext());

                    if (viewController.equalsIgnoreCase("Correspondence Details")){
                        correspondenceDetailsView.getPrevalidateDownloadFileResponseError("NO Internet");
                    }
                }else{
                    if (viewController.equalsIgnoreCase("Correspondence Details")) {
                        // Passing selectedObjects back saves the screen from keeping its own copy
                        // between the prevalidation and the download.
                        correspondenceDetailsView.getPreValidateDownloadFileResponse(downloadFileResponse,selectedObjects);
                    }

                }

            }

            @Override
            public void onFailure(Call<FileDetailsReseponse> call, Throwable t) {

                if (!(t instanceof IllegalStateException)) {
                    commonService.showErrorToast(MyApplication.getAppContext());
                }
                if(viewController.equalsIgnoreCase("Correspondence Details")) {
                    correspondenceDetailsView.getPrevalidateDownloadFileResponseError("NO Internet");
                }

            }
        });
    }

    /**
     * Registers uploaded defect images with the server in one bulk call. Each entry points the
     * server at a copy in its TEMP folder and asks for a thumbnail. The list may be empty, in
     * which case the request carries no files. The result is routed by from to one of the snag,
     * issue or NCR screens or the attachment dialog.
     */
    public void manageFileApi(List<DefectThumbnilCreation> defectThumbnilCreationList) {
        ManageBulkFileRequest manageBulkFileRequest = new ManageBulkFileRequest();

        // The base URL is read from preferences here on every call, unlike the login values cached
        // in initializeBlock. It defaults to an empty string when unset.
        String serverUrl1 = sharedpreferences.getString("Server_URL","");
      List<BulkManageFileInfo> bulkManageFileInfoList = new ArrayList<>();
       for(int i  = 0 ;i<defectThumbnilCreationList.size() ; i++){

           String defectUrl = serverUrl1.substring(0,serverUrl1.indexOf("SVC")-1)+"/TEMP/"+defectThumbnilCreationList.get(i).getEncodedFileName();
           BulkManageFileInfo bulkManageFileInfo = new BulkManageFileInfo();
         bulkManageFileInfo.setFileName(defectThumbnilCreationList.get(i).getFileName());
         // Process ids run 1, 2, 3 and so on in list order, giving each file entry a distinct
         // number within the request.
         bulkManageFileInfo.setProcessId((i+1));
         bulkManageFileInfo.setFileURL(defectUrl);
         // Every entry gets the same fixed document type, is marked not encrypted (0), and asks
         // for a thumbnail (1).
         bulkManageFileInfo.setDocumentType(29);
         bulkManageFileInfo.setIsEncrypted(0);
         bulkManageFileInfo.setIsThumbnailRequired(1);
         bulkManageFileInfoList.add(bulkManageFileInfo);
       }
       manageBulkFileRequest.setManageFileRequest(bulkManageFileInfoList);
        manageBulkFileRequest.setToken(Token);
        manageBulkFileRequest.setLoginName(Str_User);
        // This request carries only the token and login name. Unlike most requests in this class,
        // it sets no server id.
        apiService.getAPI().getManageFileBulkResponseCall(manageBulkFileRequest).enqueue(new Callback<ManageFileResponse>() {
            @Override
            public void onResponse(Call<ManageFileResponse> call, Response<ManageFileResponse> response) {
                ManageFileResponse manageFileResponse = response.body();
                // A null body and an onFailure lead to the same per-screen error call with "No
                // Internet". Neither path shows a toast, so the screen must report the problem
                // itself.
                if (manageFileResponse == null){

                    if (from.equalsIgnoreCase("EditSnag")){
                        snagEditTab1View.getManageFileError("No Internet");
                    }
                    if (from.equalsIgnoreCase("EditIssue")){
                        issueEditTab1View.getManageFileError("No Internet");
                    }
                    if (from.equalsIgnoreCase("EditNcr")){
                         ncrEditTab1View.getManageFileError("No Internet");
                    }
                    if (from.equalsIgnoreCase("CreateSnag")){
                        createSnagView.getManageFileError("No Internet");
                    }
                    if (from.equalsIgnoreCase("CreateIssue")){
                        createIssueView.getmanagefileError("No Internet");
                    }
                    if (from.equalsIgnoreCase("CreateNcr")){
                        createNcrView.getManageFileError("No Internet");
                    }
                    if (from.equalsIgnoreCase("SnagStatus")){
                        snagStatusView.getManageFileError("No Internet");
                    }
                    if (from.equalsIgnoreCase("IssueStatus")){
                        issueStatusView.getManageFileError("No Internet");
                    }
                    if (from.equalsIgnoreCase("NcrStatus")){
                        ncrStatusView.getManageFileError("No Internet");
                    }
                    if (from.equalsIgnoreCase("CheckListAttachmentDialog")){
                        checkListAttachmentDialogView.getManageFileError("No Internet");
                    }

                }else{

                    if (from.equalsIgnoreCase("EditSnag")){
                        snagEditTab1View.getManageFileResponse(manageFileResponse);
                    }
                    if (from.equalsIgnoreCase("EditIssue")){
                        issueEditTab1View.getManageFileResponse(manageFileResponse);
                    }
                    if (from.equalsIgnoreCase("EditNcr")){
                        ncrEditTab1View.getManageFileResponse(manageFileResponse);
                    }
                    if (from.equalsIgnoreCase("CreateSnag")){
                        createSnagView.getManageFileResponse(manageFileResponse);
                    }
                    if (from.equalsIgnoreCase("CreateIssue")){
                        createIssueView.getManageFileResponse(manageFileResponse);
                    }
                    if (from.equalsIgnoreCase("CreateNcr")){
                        createNcrView.getManageFileResponse(manageFileResponse);
                    }
                    if (from.equalsIgnoreCase("SnagStatus")){
                        snagStatusView.getManageFileResponse(manageFileResponse);
                    }
                    if (from.equalsIgnoreCase("IssueStatus")){
                        issueStatusView.getManageFileResponse(manageFileResponse);
                    }
                    if (from.equalsIgnoreCase("NcrStatus")){
                        ncrStatusView.getManageFileResponse(manageFileResponse);
                    }
                    if (from.equalsIgnoreCase("CheckListAttachmentDialog")){
                        checkListAttachmentDialogView.getManageFileResponse(manageFileResponse);
                    }
                }
            }

            // Unlike most failure handlers here, this one shows no toast for any kind of
            // Throwable. Only the routed view is told.
            @Override
            public void onFailure(Call<ManageFileResponse> call, Throwable t) {
                if (from.equalsIgnoreCase("EditSnag")){
                    snagEditTab1View.getManageFileError("No Internet");
                }
                if (from.equalsIgnoreCase("EditIssue")){
                    issueEditTab1View.getManageFileError("No Internet");
                }
                if (from.equalsIgnoreCase("EditNcr")){
                    ncrEditTab1View.getManageFileError("No Internet");
                }
                if (from.equalsIgnoreCase("CreateSnag")){
                    createSnagView.getManageFileError("No Internet");
                }
                if (from.equalsIgnoreCase("CreateIssue")){
                    createIssueView.getmanagefileError("No Internet");
                }
                if (from.equalsIgnoreCase("CreateNcr")){
                    createNcrView.getManageFileError("No Internet");
                }
                if (from.equalsIgnoreCase("SnagStatus")){
                    snagStatusView.getManageFileError("No Internet");
                }
                if (from.equalsIgnoreCase("IssueStatus")){
                    issueStatusView.getManageFileError("No Internet");
                }
                if (from.equalsIgnoreCase("NcrStatus")){
                    ncrStatusView.getManageFileError("No Internet");
                }
                if (from.equalsIgnoreCase("CheckListAttachmentDialog")){
                    checkListAttachmentDialogView.getManageFileError("No Internet");
                }

            }
        });

    }

    /**
     * Links the given documents to one main document. Before sending, it changes each
     * AssociatedDocumentDetails in the caller's list in place: file id becomes -1, and download
     * file id and file size become null. The caller's objects therefore keep these values after
     * the call returns.
     */
    public void addAssociatedDocumentsGlobal(List<AssociatedDocumentDetails> associatedDocumentsDetails, int mainDocId,
                                             int mainDocRevisionNo, int associateType, int mainDocVersionNo) {
        for (int i = 0; i < associatedDocumentsDetails.size(); i++) {
            associatedDocumentsDetails.get(i).setFileId(-1);
            associatedDocumentsDetails.get(i).setDownloadFileid(null);
            associatedDocumentsDetails.get(i).setFileSize(null);
        }
        // Exactly one main-document entry is sent, with process id 1, carrying the id, revision,
        // version and association type given by the caller.
        List<MainDocumentDetails> mainDocumentDetails = new ArrayList<>();
        MainDocumentDetails mainDocumentDetails1 = new MainDocumentDetails();
        mainDocumentDetails1.setMainDocumentId(mainDocId);
        mainDocumentDetails1.setMainDocumentRevisionNumber(mainDocRevisionNo);
        mainDocumentDetails1.setAssociationType(associateType);
        mainDocumentDetails1.setMainDocumenVersionNumber(mainDocVersionNo);
        mainDocumentDetails1.setProcessId(1);
        mainDocumentDetails.add(mainDocumentDetails1);

        AddAssoDocumentRequest addAssoDocumentRequest = new AddAssoDocumentRequest();
        addAssoDocumentRequest.setAssociatedDocumentDetails(associatedDocumentsDetails);
        addAssoDocumentRequest.setMainDocumentDetails(mainDocumentDetails);
        addAssoDocumentRequest.setToken(Token);
        addAssoDocumentRequest.setLoginName(Str_User);
        addAssoDocumentRequest.setServerId(serverId);
        // Only the "CorrespondencePage" screen receives the outcome. A failure is reported to it
        // without a toast.
        apiService.getAPI().getAssoDocumentResponseCall(addAssoDocumentRequest).enqueue(new Callback<AddAssoDocumentResponse>() {
            @Override
            public void onResponse(Call<AddAssoDocumentResponse> call, Response<AddAssoDocumentResponse> response) {
                AddAssoDocumentResponse assoDocumentResponse = response.body();
                if (assoDocumentResponse == null) {
                    commonService.showToast(response.message(), MyApplication.getAppContext());

                    if (viewController.equalsIgnoreCase("CorrespondencePage")){
                        correspondanceView.getAddAssociatedDocumentResponseError("No Internet");
                    }
                }else {
                    if (viewController.equalsIgnoreCase("CorrespondencePage")){
                        correspondanceView.getAddAssociatedDocumentResponse(assoDocumentResponse);
                    }
                }
            }

            @Override
            public void onFailure(Call<AddAssoDocumentResponse> call, Throwable t) {
                if (viewController.equalsIgnoreCase("CorrespondencePage")) {
                    correspondanceView.getAddAssociatedDocumentResponseError("No Internet");
                }

            }
        });
    }

    /**
     * Attaches one uploaded temporary file to the document that the details screen last stored in
     * preferences. Both callbacks call commonServiceView with no tag check, so the instance must
     * have been built with the CommonServiceView constructor. The context and objectDocNo are not
     * used in the request; they are handed back on success.
     */
    public void addAssocatedDocumentPre(final String fileName, final String tempFileUrl, final String fileType,
                                        final Context context, final String objectDocNo) {
        // When the details screen has not stored these keys, the request is sent with document id
        // -1 and revision -1.
        int docId = sharedpreferences.getInt("Document_Details_Doc_ID", -1);
        int docrev = sharedpreferences.getInt("Document_Details_Internal_Revision_Number", -1);
        sharedpreferences.getString("Document_Details_Document_NO", null);
        List<MainDocumentDetails> mainDocumentDetails = new ArrayList<>();
        MainDocumentDetails mainDocumentDetails1 = new MainDocumentDetails();
        mainDocumentDetails1.setProcessId(1);
        mainDocumentDetails1.setMainDocumentId(docId);
        mainDocumentDetails1.setMainDocumentRevisionNumber(docrev);
        mainDocumentDetails1.setAssociationType(1);
        mainDocumentDetails.add(mainDocumentDetails1);
        List<AssociatedDocumentDetails> associatedDocumentDetails = new ArrayList<>();
        AssociatedDocumentDetails associatedDocumentDetails1 = new AssociatedDocumentDetails();
        associatedDocumentDetails1.setProcessId(1);
        associatedDocumentDetails1.setFileId(-1);
        // A leading dot is added to the extension, so "pdf" becomes ".pdf". A caller that already
        // passes ".pdf" would send "..pdf".
        associatedDocumentDetails1.setFileType("." + fileType);
        associatedDocumentDetails1.setFileName(fileName);
        associatedDocumentDetails1.setTempFileURL(tempFileUrl);
        // The file name is used both as the name and as the source location. Run, routing and
        // routing-sub ids are -1, and the association type is fixed at 1 on both the main and the
        // associated entry.
        associatedDocumentDetails1.setSourceLocation(fileName);
        associatedDocumentDetails1.setRunId(-1);
        associatedDocumentDetails1.setRoutingId(-1);
        associatedDocumentDetails1.setRoutingSubId(-1);
        associatedDocumentDetails1.setAutoAttach(0);
        associatedDocumentDetails1.setAssociationType(1);
        associatedDocumentDetails1.setDocumentType(0);
        associatedDocumentDetails1.setTempWebFileURL("");
        associatedDocumentDetails.add(associatedDocumentDetails1);

        AddAssoDocumentRequest addAssoDocumentRequest = new AddAssoDocumentRequest();
        addAssoDocumentRequest.setMainDocumentDetails(mainDocumentDetails);
        addAssoDocumentRequest.setAssociatedDocumentDetails(associatedDocumentDetails);
        addAssoDocumentRequest.setLoginName(Str_User);
        addAssoDocumentRequest.setToken(Token);
        addAssoDocumentRequest.setServerId(serverId);
        apiService.getAPI().getAssoDocumentResponseCall(addAssoDocumentRequest).enqueue(new Callback<AddAssoDocumentResponse>() {
            @Override
            public void onResponse(Call<AddAssoDocumentResponse> call, Response<AddAssoDocumentResponse> response) {
                AddAssoDocumentResponse assoDocumentResponse = response.body();
                if(assoDocumentResponse == null){
                    commonService.showToast(response.message(), MyApplication.getAppContext());

                    // The screen receives the error with or without a toast: a toast is shown only
                    // for an HTTP error here, or in onFailure for anything other than
                    // IllegalStateException.
                    commonServiceView.addAssociatedDocumentError("No Internet");
                }else {
                    commonServiceView.addAssociatedDocumentResponse(assoDocumentResponse, context, objectDocNo);
                }

            }

            @Override
            public void onFailure(Call<AddAssoDocumentResponse> call, Throwable t) {
                if (!(t instanceof IllegalStateException)) {
                    commonService.showErrorToast(MyApplication.getAppContext());
                    t.printStackTrace();
                }
                commonServiceView.addAssociatedDocumentError("No Internet");



            }
        });

    }


    /**
     * Asks whether the given object has a workflow. The answer goes to the correspondence page or
     * the document add screen, depending on viewController. Neither failure path shows a toast.
     */
    public void checkHasWorkFlow(final Integer objectID, final Integer objectType) {
        HasWFRequest request = new HasWFRequest();
        request.setObjectId(objectID);
        request.setObjectType(objectType);
        request.setToken(Token);
        request.setServerId(serverId);
        request.setLoginName(Str_User);
        apiService.getAPI().getHasWorkflowResponseCall(request).enqueue(new Callback<HasWFResponse>() {
            @Override
            public void onResponse(Call<HasWFResponse> call, Response<HasWFResponse> response) {
                HasWFResponse hasWFResponse = response.body();
                // A null body is treated the same as a network failure: the matching screen gets
                // "No Internet", and no toast is shown here.
                if (hasWFResponse == null){
                    if(viewController.equalsIgnoreCase("CorrespondencePage")) {
                        correspondanceView.hasWorkflowResponseError("No Internet");
                    }
                    if(viewController.equalsIgnoreCase("documentAdd")) {
                        documentAddView.getHasWorkflowResponseError("No Internet");
                    }

                }else{
                    if(viewController.equalsIgnoreCase("CorrespondencePage")) {
                        correspondanceView.hasWorkflowResponse(hasWFResponse);
                    }
                    if(viewController.equalsIgnoreCase("documentAdd")) {
                        documentAddView.getHasWorkflowResponse(hasWFResponse);
                    }

                }

            }

            @Override
            public void onFailure(Call<HasWFResponse> call, Throwable t) {
                if(viewController.equalsIgnoreCase("CorrespondencePage")) {
                    correspondanceView.hasWorkflowResponseError("No Internet");
                }
                if(viewController.equalsIgnoreCase("documentAdd")) {
                    documentAddView.getHasWorkflowResponseError("No Internet");
                }


            }
        });
    }

    /**
     * Fetches the property layout for a new document. Two preference keys and ye_type decide where
     * the document is parented. The "Common" branch hands every argument back together with the
     * result, so the screen can continue the add flow. Those values match the parameters of
     * addSmartFolderDocGeneGenealogyPropertiesPre, which takes this method's response as
     * objDocPropResponse. supetappudu is always sent as the genealogy key, and the view id is
     * always -1.
     */
    public void addDocumentPropertiesPre(final Context context,
                                         final GetSmartFolderRuleCriteriaMappingValuesResponse objResponse,
                                         final String type, final int supetappudu,
                                         final int ye_type, final int voopukadataavuga) {
        // These are read on every call, so they reflect the folder and task most recently stored
        // by other screens. Missing keys give -1 and an empty destination string.
        int folder_number_int = sharedpreferences.getInt("Folder_Number", -1);
        int TaskId = sharedpreferences.getInt("NewTaskID", -1);
        String relatedDestinationType = sharedpreferences.getString("Related Destination", "");
        GetDocumentPropertiesRequest getDocumentPropertiesRequest = new GetDocumentPropertiesRequest();
        getDocumentPropertiesRequest.setLoginName(Str_User);
        getDocumentPropertiesRequest.setToken(Token);
        getDocumentPropertiesRequest.setServerId(serverId);
        getDocumentPropertiesRequest.setGenoKey(supetappudu);
        getDocumentPropertiesRequest.setViewId(-1);
        // ye_type 0 parents the document to the folder id from "Folder_Number" with parent object
        // type 27. It sets no order id, creation type or relation type.
        if (ye_type == 0) {
            getDocumentPropertiesRequest.setParentObjectId(folder_number_int);
            getDocumentPropertiesRequest.setParentObjectType(27);

        }
        // ye_type 1 parents the document to the task from "NewTaskID" with parent type 1. It sends
        // voopukadataavuga as the order id and fixes the creation type at 1. Any ye_type other
        // than 0 or 1 leaves all parent fields unset.
        if (ye_type == 1) {
            getDocumentPropertiesRequest.setOrderId(voopukadataavuga);
            getDocumentPropertiesRequest.setParentObjectId(TaskId);
            getDocumentPropertiesRequest.setParentObjectType(1);
            getDocumentPropertiesRequest.setDocumentCreationType(1);

            // The relation type follows the stored destination, case-insensitively: "Link" gives 0
            // and "Refer" gives 1. Any other value, including the empty default, leaves the
            // relation type unset.
            if (relatedDestinationType.equalsIgnoreCase("Link")) {
                getDocumentPropertiesRequest.setObjectRelationType(0);
            }
            if (relatedDestinationType.equalsIgnoreCase("Refer")) {
                getDocumentPropertiesRequest.setObjectRelationType(1);
            }
        }
        apiService.getAPI().getAddDocumentPropertyResponseCall(getDocumentPropertiesRequest).enqueue(new Callback<GetDocumentPropertiesResponse>() {
            @Override
            public void onResponse(Call<GetDocumentPropertiesResponse> call,
                                   Response<GetDocumentPropertiesResponse> response) {
                GetDocumentPropertiesResponse objDocPropResponse = response.body();
                if (objDocPropResponse == null){
                    commonService.showToast(response.message(), MyApplication.getAppContext());

                    if(viewController.equalsIgnoreCase("Common")) {
                        commonServiceView.addDocumentPropertiesError("No Internet");
                    }
                    if(viewController.equalsIgnoreCase("CorrespondenceAdditionalInformatonView")) {
                        correspondenceAdditionalInformatonView.GetDocumentPropertiesResponseError("No Internet");
                    }
                    if(viewController.equalsIgnoreCase("CorrespondencePage")) {
                        correspondanceView.GetDocumentPropertiesResponseError("No Internet");
                    }

                }else{
                    if(viewController.equalsIgnoreCase("Common")) {
                        // Only the "Common" screen receives the original arguments. The two
                        // correspondence screens get just the properties response.
                        commonServiceView.addDocumentPropertiesResponse(context, objResponse, type, supetappudu, ye_type, objDocPropResponse);
                    }
                    if(viewController.equalsIgnoreCase("CorrespondenceAdditionalInformatonView")) {
                        correspondenceAdditionalInformatonView.GetDocumentPropertiesResponseView(objDocPropResponse);
                    }
                    if (viewController.equalsIgnoreCase("CorrespondencePage")){
                        correspondanceView.GetDocumentPropertiesResponseView(objDocPropResponse);
                    }
                }

            }

            @Override
            public void onFailure(Call<GetDocumentPropertiesResponse> call, Throwable t) {
                if(viewController.equalsIgnoreCase("Common")) {
                    commonServiceView.addDocumentPropertiesError("No Internet");
                }
                if(viewController.equalsIgnoreCase("CorrespondenceAdditionalInformatonView")) {
                    correspondenceAdditionalInformatonView.GetDocumentPropertiesResponseError("No Internet");
                }
                if(viewController.equalsIgnoreCase("CorrespondencePage")) {
                    correspondanceView.GetDocumentPropertiesResponseError("No Internet");
                }


            }
        });
    }

    /**
     * First step of the smart-folder add flow. It loads the rule-criteria mapping values for the
     * folder stored under "Folder_Number" (-1 if missing). The "Common" screen also gets path,
     * ye_type and type back, so it can carry them into the next request.
     */
    public void addSmartFolderRuleCriteriaPre(final Context context,
                                              final String path, final int ye_type,
                                              final String type) {
        int folder_number = sharedpreferences.getInt("Folder_Number", -1);
        GetSmartFolderRuleCriteriaMappingValuesRequest smartFolderRuleCriteriaRequest = new GetSmartFolderRuleCriteriaMappingValuesRequest();
        smartFolderRuleCriteriaRequest.setSmartFolderID(folder_number);
        smartFolderRuleCriteriaRequest.setToken(Token);
        smartFolderRuleCriteriaRequest.setLoginName(Str_User);
        smartFolderRuleCriteriaRequest.setServerId(serverId);
        apiService.getAPI().getSmartFolderRuleCriteriaMappingValuesResponseCall(smartFolderRuleCriteriaRequest)
                .enqueue(new Callback<GetSmartFolderRuleCriteriaMappingValuesResponse>() {
                    @Override
                    public void onResponse(Call<GetSmartFolderRuleCriteriaMappingValuesResponse> call,
                                           Response<GetSmartFolderRuleCriteriaMappingValuesResponse> response) {
                        GetSmartFolderRuleCriteriaMappingValuesResponse fetchValuesResponse = response.body();
                        if(fetchValuesResponse == null){
                            commonService.showToast(response.message(), MyApplication.getAppContext());

                            // The "Common", "DocumentList" and "CorrespondenceList" tags are
                            // compared case-sensitively with equals here, while "AdditionalFilter"
                            // uses equalsIgnoreCase. The constructors set these exact spellings,
                            // so all four match.
                            if (viewController.equals("Common")){
                                commonServiceView.addSmartFodlerRuleCriteriaError("No Internet");
                            }
                            if (viewController.equals("DocumentList")){
                                documentListView.docAddRuleCriteriaError("No Internet");
                            }
                            if (viewController.equals("CorrespondenceList")){
                                correspondenceListView.getSmartFolderRuleCriteriaError("No Internet");
                            }
                            if (viewController.equalsIgnoreCase("AdditionalFilter")){
                                additionalFilterView.getSmartFolderRuleCriteriaError("No Internet");
                            }
                        }else {
                            if (viewController.equals("Common")){
                                // The response is passed on unchanged as objResponse.
                                // addDocumentPropertiesPre and
                                // addSmartFolderDocGeneGenealogyPropertiesPre both take it as
                                // their GetSmartFolderRuleCriteriaMappingValuesResponse parameter.
                                commonServiceView.addSmartFolderRulecriteriaResponse(fetchValuesResponse, context, path, ye_type, type);
                            }
                            if (viewController.equals("DocumentList")){
                                documentListView.docAddRuleCriteriaValue(fetchValuesResponse);
                            }
                            if (viewController.equals("CorrespondenceList")){
                                correspondenceListView.getSmartFolderRuleCriteriaResponse(fetchValuesResponse);

                            }
                            if (viewController.equalsIgnoreCase("AdditionalFilter")){
                                additionalFilterView.getSmartFolderRuleCriteriaResponse(fetchValuesResponse);
                            }
                        }
                    }

                    // Only the three screens tested below are told about a failure, after the
                    // toast check.
                    @Override
                    public void onFailure(Call<GetSmartFolderRuleCriteriaMappingValuesResponse> call, Throwable t) {
                        if (!(t instanceof IllegalStateException)) {
                            commonService.showErrorToast(MyApplication.getAppContext());
                            t.printStackTrace();
                        }
                        if (viewController.equals("Common")){
                            commonServiceView.addSmartFodlerRuleCriteriaError("No Internet");
                        }
                        if (viewController.equals("DocumentList")){
                            documentListView.docAddRuleCriteriaError("No Internet");
                        }
                        if (viewController.equals("CorrespondenceList")){
                            correspondenceListView.getSmartFolderRuleCriteriaError("No Internet");
                        }
                    }
                });
    }

    /**
     * First half of a two-step document download, routed only to commonServiceView. Each
     * smart-folder document becomes one operation entry with revision and version -1, and the list
     * is sent for prevalidation. An empty input sends an empty list.
     */
    public void prevalidateDownloadDocumentPre(List<SmartFolderDocDetails> smartFolderDocDetails,
                                               final Context context) {
        List<DocumentOperationParameters> documentOperationParameters = new ArrayList<>();
        // The entries follow the input order one to one. For example, documents with ids 5 and 9
        // give two entries, (5, -1, -1) and (9, -1, -1).
        for (int i = 0; i < smartFolderDocDetails.size(); i++) {
            DocumentOperationParameters documentOperationParameters1 = new DocumentOperationParameters();
            documentOperationParameters1.setDocumentId(smartFolderDocDetails.get(i).getDocId());
            documentOperationParameters1.setRevisionNo(-1);
            documentOperationParameters1.setVersionNo(-1);
            documentOperationParameters.add(documentOperationParameters1);
        }
        PrevalidateDownloadDocumentRequest prevalidateRequest = new PrevalidateDownloadDocumentRequest();
        prevalidateRequest.setToken(Token);
        prevalidateRequest.setLoginName(Str_User);
        prevalidateRequest.setServerId(serverId);
        prevalidateRequest.setDocumentOperationParameters(documentOperationParameters);
        apiService.getAPI().getPrevalidateDownloadDocumentResponseCall(prevalidateRequest)
                .enqueue(new Callback<PrevalidateDownloadDocumentResponse>() {
                    @Override
                    public void onResponse(Call<PrevalidateDownloadDocumentResponse> call,
                                           Response<PrevalidateDownloadDocumentResponse> response) {
                        PrevalidateDownloadDocumentResponse prevalidateResponse = response.body();
                        if (prevalidateResponse == null){
                            commonServiceView.preValidateDocumentDownloadError("No Internet");
                        }else {
                            // The same documentOperationParameters list is returned with the
                            // result. It has the type downloadDocumentPre expects, so the screen
                            // can send the prevalidated list straight to the download.
                            commonServiceView.preValidateDocumentDownload(prevalidateResponse, documentOperationParameters, context);
                        }

                    }

                    @Override
                    public void onFailure(Call<PrevalidateDownloadDocumentResponse> call, Throwable t) {
                        if (!(t instanceof IllegalStateException)) {
                            commonService.showErrorToast(MyApplication.getAppContext());
                            t.printStackTrace();
                        }
                        commonServiceView.preValidateDocumentDownloadError("No Internet");
                    }
                });

    }

    /**
     * Second half of the download flow. It sends the given operation list with both download flags
     * set to true. Results go only to commonServiceView, so the instance must be built for
     * "Common".
     */
    public void downloadDocumentPre(List<DocumentOperationParameters> documentOperationParameters,
                                    final Context context) {
        DownloadDocumentRequest downloadRequest = new DownloadDocumentRequest();
        downloadRequest.setDownloadSpecter(true);
        downloadRequest.setToken(Token);
        downloadRequest.setLoginName(Str_User);
        downloadRequest.setServerId(serverId);
        downloadRequest.setImplementFilenameLogic(true);
        downloadRequest.setDocumentOperationParameters(documentOperationParameters);
        apiService.getAPI().getDownloadDocumentResponseCall(downloadRequest).enqueue(new Callback<DownloadDocumentResponse>() {
            @Override
            public void onResponse(Call<DownloadDocumentResponse> call,
                                   Response<DownloadDocumentResponse> response) {
                DownloadDocumentResponse downloadDocumentResponse = response.body();
                if (downloadDocumentResponse == null){
                    commonServiceView.downloadDocumentError("No Internet");
                }else{
                    commonServiceView.downloadDocument(downloadDocumentResponse, context);
                }

            }

            @Override
            public void onFailure(Call<DownloadDocumentResponse> call, Throwable t) {
                // This failure handler never shows a toast. It only prints the stack trace for
                // exceptions other than IllegalStateException before notifying the screen.
                if (!(t instanceof IllegalStateException)) {
                    t.printStackTrace();
                }
                commonServiceView.downloadDocumentError("No Internet");


            }
        });

    }

    /**
     * Fetches genealogy properties by passing supetappudu directly as the call argument. The other
     * parameters are not sent; only the "Common" screen gets them back, so it can finish the add
     * flow with all three earlier responses. The result can reach six different screens, chosen by
     * viewController.
     */
    public void addSmartFolderDocGeneGenealogyPropertiesPre(final Context context,
                                                            final GetSmartFolderRuleCriteriaMappingValuesResponse objResponse,
                                                            final String type, final int supetappudu,
                                                            final int ye_type,
                                                            final GetDocumentPropertiesResponse objDocPropResponse) {

        // No login name, token or server id is attached here, because the call takes only
        // supetappudu.
        apiService.getAPI().getDocGenealogyPropertiesResponseCall(supetappudu).enqueue(new Callback<DocGenealogyPropertiesResponse>() {
            @Override
            public void onResponse(Call<DocGenealogyPropertiesResponse> call,
                                   Response<DocGenealogyPropertiesResponse> response) {
                DocGenealogyPropertiesResponse docGenealogyPropResponse = response.body();
                if (docGenealogyPropResponse == null) {
                    commonService.showToast(response.message(), MyApplication.getAppContext());
                    if(viewController.equalsIgnoreCase("Common")) {
                        commonServiceView.addSmartFolderDocGeneGenealogyPropertiesError("No Internet");
                    }
                    if(viewController.equalsIgnoreCase("DocumentList")) {
                        documentListView.smartFolderDocGenealogyPropertiesResponseError("No Internet");
                    }
                    if(viewController.equalsIgnoreCase("CorrespondenceList")) {
                        correspondenceListView.smartFolderDocGenealogyPropertiesResponseError("No Internet");
                    }
                    if (viewController.equalsIgnoreCase("taskRelatedFragment")){
                        genealogyDialogView.getDocGenealogyPropertiesResponseError("No Internet");
                    }
                    if (viewController.equalsIgnoreCase("CorrespondencePage")){
                        correspondanceView.getDocGenealogyPropertiesResponseError("No Internet");
                    }
                    if (viewController.equalsIgnoreCase("Document Details Tab2")){
                        documentDetailsViewTab2.getDocGenealogyPropertiesResponseError("No Internet");
                    }
                } else {
                    if(viewController.equalsIgnoreCase("Common")) {
                        commonServiceView.addSmartFolderDocGeneGenealogyProperties(docGenealogyPropResponse,
                                context, objResponse, type, supetappudu, ye_type, objDocPropResponse);
                    }
                    if(viewController.equalsIgnoreCase("DocumentList")) {
                        documentListView.smartFolderDocGenealogyPropetiesResponse(docGenealogyPropResponse);
                    }
                    if(viewController.equalsIgnoreCase("CorrespondenceList")) {
                        correspondenceListView.smartFolderDocGenealogyPropetiesResponse(docGenealogyPropResponse);
                    }
                    if (viewController.equalsIgnoreCase("taskRelatedFragment")){
                        genealogyDialogView.getDocGenealogyPropertiesResponse(docGenealogyPropResponse);
                    }
                    if (viewController.equalsIgnoreCase("CorrespondencePage")){
                        correspondanceView.getDocGenealogyPropertiesResponse(docGenealogyPropResponse);
                    }
                    if (viewController.equalsIgnoreCase("Document Details Tab2")){
                        // The details tab also gets supetappudu back, so it knows which genealogy
                        // key the properties belong to.
                        documentDetailsViewTab2.getDocGenealogyPropertiesResponse(docGenealogyPropResponse,supetappudu);
                    }
                }
            }

            @Override
            public void onFailure(Call<DocGenealogyPropertiesResponse> call, Throwable t) {
                if (!(t instanceof IllegalStateException)) {
                    t.printStackTrace();
                    commonService.showErrorToast(MyApplication.getAppContext());
                }
                if(viewController.equalsIgnoreCase("Common")) {
                    commonServiceView.addSmartFolderDocGeneGenealogyPropertiesError("No Internet");
                }
                if(viewController.equalsIgnoreCase("DocumentList")) {
                    documentListView.smartFolderDocGenealogyPropertiesResponseError("No Internet");
                }
                if(viewController.equalsIgnoreCase("CorrespondenceList")) {
                    correspondenceListView.smartFolderDocGenealogyPropertiesResponseError("No Internet");
                }
                if (viewController.equalsIgnoreCase("taskRelatedFragment")){
                    genealogyDialogView.getDocGenealogyPropertiesResponseError("No Internet");
                }
                if (viewController.equalsIgnoreCase("CorrespondencePage")){
                    correspondanceView.getDocGenealogyPropertiesResponseError("No Internet");
                }
                if (viewController.equalsIgnoreCase("Document Details Tab2")){
                    documentDetailsViewTab2.getDocGenealogyPropertiesResponseError("No Internet");
                }

            }
        });
    }

    /**
     * Prevalidates starting a workflow (operation type 1) for the objects described by the
     * caller's ObjectInfoRequest. The result and ye_type go only to commonServiceView.
     */
    public void prevalidateWorkflowPre(final Context context,
                                       ObjectInfoRequest objectInfoRequest,
                                       final int ye_type) {
        PreValidateSendRequest sendRequest = new PreValidateSendRequest();
        sendRequest.setLoginName(Str_User);
        sendRequest.setToken(Token);
        sendRequest.setServerId(serverId);
        // Operation type 1 is also used by preValidateReassignPre, so both methods send the same
        // operation type to the same endpoint.
        sendRequest.setWorkflowOperationType(1);
        sendRequest.setObjectInfoRequest(objectInfoRequest);
        apiService.getAPI().getPreValidateWorkflowOperationResponseCall(sendRequest)
                .enqueue(new Callback<PreValidatedWorkflowOperationResponse>() {
                    @Override
                    public void onResponse(Call<PreValidatedWorkflowOperationResponse> call,
                                           Response<PreValidatedWorkflowOperationResponse> response) {
                        PreValidatedWorkflowOperationResponse validatedWorkflowOperationResponse = response.body();
                        if (validatedWorkflowOperationResponse == null){
                            commonService.showToast(response.message(), MyApplication.getAppContext());
                            commonServiceView.startWorkflowCommonError("No Internet", context);
                        }else{
                            commonServiceView.startWorkFlowCommon(validatedWorkflowOperationResponse, context, ye_type);
                        }

                    }

                    @Override
                    public void onFailure(Call<PreValidatedWorkflowOperationResponse> call, Throwable t) {
                        if (!(t instanceof IllegalStateException)) {
                            commonService.showErrorToast(MyApplication.getAppContext());
                        }
                        commonServiceView.startWorkflowCommonError("No Internet", context);

                    }
                });
    }

    /**
     * Builds the object description itself and prevalidates workflow operation type 1, the same
     * value prevalidateWorkflowPre uses. On success, the screen gets back the context, project id,
     * object type and selected objects it passed in.
     */
    public void preValidateReassignPre(final Context context,
                                       final List<SelectedObjects> selectedObjList,
                                       final int objectType,
                                       final Integer projID) {
        ObjectInfoRequest objInfoRequest = new ObjectInfoRequest();
        objInfoRequest.setLoginName(Str_User);
        objInfoRequest.setToken(Token);
        // Documents and tasks keep their own object type. A correspondence is sent with the
        // document type. Any other objectType leaves the object type unset, and the request is
        // still sent.
        if (objectType == EnumeratorValues.ObjectType.DOCUMENT.getObjectType()) {
            objInfoRequest.setObjectType(EnumeratorValues.ObjectType.DOCUMENT.getObjectType());
        }
        if (objectType == EnumeratorValues.ObjectType.TASK.getObjectType()) {
            objInfoRequest.setObjectType(EnumeratorValues.ObjectType.TASK.getObjectType());
        }
        if (objectType == EnumeratorValues.ObjectType.CORRESPONDENCE.getObjectType()) {
            objInfoRequest.setObjectType(EnumeratorValues.ObjectType.DOCUMENT.getObjectType());
        }
        objInfoRequest.setObjectIds(selectedObjList);
        objInfoRequest.setProjectId(projID);

        PreValidateSendRequest preValidateSendRequest = new PreValidateSendRequest();
        preValidateSendRequest.setLoginName(Str_User);
        preValidateSendRequest.setToken(Token);
        preValidateSendRequest.setServerId(serverId);
        preValidateSendRequest.setWorkflowOperationType(1);
        preValidateSendRequest.setObjectInfoRequest(objInfoRequest);

        // Login and token are set both on the inner ObjectInfoRequest and on the outer request,
        // and only the outer one carries the server id.
        apiService.getAPI().getPreValidateWorkflowOperationResponseCall(preValidateSendRequest)
                .enqueue(new Callback<PreValidatedWorkflowOperationResponse>() {
                    @Override
                    public void onResponse(Call<PreValidatedWorkflowOperationResponse> call,
                                           Response<PreValidatedWorkflowOperationResponse> response) {

                        PreValidatedWorkflowOperationResponse workflowOperationResponse = response.body();
                        if (workflowOperationResponse == null){
                            commonService.showToast(response.message(), MyApplication.getAppContext());


                            commonServiceView.getPreValidateReassignResponseError("No Internet");
                        }else {
                            // Echoing the caller's arguments lets the screen carry on to the
                            // reassign step without keeping that state itself.
                            commonServiceView.getPreValidateReassignResponse(workflowOperationResponse, context, projID, objectType, selectedObjList);
                        }

                    }

                    @Override
                    public void onFailure(Call<PreValidatedWorkflowOperationResponse> call, Throwable t) {
                        if (!(t instanceof IllegalStateException)) {
                            commonService.showErrorToast(MyApplication.getAppContext());
                        }
                        commonServiceView.getPreValidateReassignResponseError("No Internet");

                    }
                });



    }

    /**
     * Prevalidates a bulk forward with the same object-type mapping as preValidateReassignPre.
     * Here the ObjectInfoRequest is sent directly to the bulk-forward endpoint, with no wrapper,
     * server id or project id; projID is only echoed back on success.
     */
    public void preValidateForwardPre(final Context context,
                                      final List<SelectedObjects> selectedObjList,
                                      final int objectType,
                                      final int projID) {
        ObjectInfoRequest objInfoRequest = new ObjectInfoRequest();
        objInfoRequest.setLoginName(Str_User);
        objInfoRequest.setToken(Token);
        if (objectType == EnumeratorValues.ObjectType.DOCUMENT.getObjectType()) {
            objInfoRequest.setObjectType(EnumeratorValues.ObjectType.DOCUMENT.getObjectType());
        }
        if (objectType == EnumeratorValues.ObjectType.TASK.getObjectType()) {
            objInfoRequest.setObjectType(EnumeratorValues.ObjectType.TASK.getObjectType());
        }
        if (objectType == EnumeratorValues.ObjectType.CORRESPONDENCE.getObjectType()) {
            objInfoRequest.setObjectType(EnumeratorValues.ObjectType.DOCUMENT.getObjectType());
        }
        objInfoRequest.setObjectIds(selectedObjList);
        // The request carries the login name and token set just above, together with the selected
        // objects and their mapped type.
        apiService.getAPI().getPreValidateBulkForwardCall(objInfoRequest).enqueue(new Callback<PreValidatedWorkflowOperationResponse>() {
            @Override
            public void onResponse(Call<PreValidatedWorkflowOperationResponse> call, Response<PreValidatedWorkflowOperationResponse> response) {
                PreValidatedWorkflowOperationResponse getForwardPrevResponse = response.body();
                if (getForwardPrevResponse == null){
                    commonService.showToast(response.message(), MyApplication.getAppContext());

                    commonServiceView.getPreValidateForwardResponseError("No Internet");
                }else {
                    commonServiceView.getPreValidateForwardResponse(getForwardPrevResponse, context, projID, objectType, selectedObjList);
                }

            }

            @Override
            public void onFailure(Call<PreValidatedWorkflowOperationResponse> call, Throwable t) {
                if (!(t instanceof IllegalStateException)) {
                    commonService.showErrorToast(MyApplication.getAppContext());


                }
                commonServiceView.getPreValidateForwardResponseError("No Internet");
            }
        });
    }

    /**
     * Updates the user's record with a new image URL and file name. One OUser entry with process
     * id 1 is sent, and the login name goes inside UserInfo.
     */
    public void updateUserPresenter(final int userId, final String imageFileUrl, final String imageFileName) {
        UpdateUserRequest updateUserRequest = new UpdateUserRequest();
        OUser ouser = new OUser();
        List<OUser> oUserList = new ArrayList<>();
        UserInfo userInfo = new UserInfo();
        userInfo.setUSERID(userId);
        userInfo.setLOGINNAME(Str_User);
        userInfo.setIMAGEFILEURL(imageFileUrl);
        userInfo.setIMAGEFILENAME(imageFileName);

        ouser.setUserInfo(userInfo);
        ouser.setPROCESSID(1);
        oUserList.add(ouser);
        updateUserRequest.setOUser(oUserList);
        updateUserRequest.setToken(Token);


        // User updates go through getNucleusAPI instead of getAPI, and only the token is set on
        // the outer request.
        apiService.getNucleusAPI().getUpdateUserCall(updateUserRequest).enqueue(new Callback<UpdateUserResponse>() {
            @Override
            public void onResponse(Call<UpdateUserResponse> call, Response<UpdateUserResponse> response) {
                UpdateUserResponse objUpdateUserResponse = response.body();
                if (objUpdateUserResponse == null){
                    commonService.showToast(response.message(), MyApplication.getAppContext());


                    commonServiceView.updateUserError("No Internet");
                }else{
                    commonServiceView.updateUserApiResponse(objUpdateUserResponse);
                }

            }

            @Override
            public void onFailure(Call<UpdateUserResponse> call, Throwable t) {
                if (!(t instanceof IllegalStateException)) {
                    commonService.showErrorToast(MyApplication.getAppContext());
                    t.printStackTrace();
                }
                commonServiceView.updateUserError("No Internet");


            }
        });
    }

    /**
     * Updates the user's display picture through the same getNucleusAPI accessor. The list holds
     * one entry, with operation id 1 and process id 1, plus the caller's user, URL, name and file
     * id.
     */
    public void updateUserProfilePresenter(final int userId, final String imageFileUrl, final String imageFileName, final int imageFileId) {
        UpdateUserProfileDisplayPictureRequest updateUserProfileDisplayPictureRequest = new UpdateUserProfileDisplayPictureRequest();
        List<UserDisplayPicture> userDisplayPictureList = new ArrayList<>();
        UserDisplayPicture userDisplayPicture = new UserDisplayPicture();
        userDisplayPicture.setOPERATIONID(1);
        userDisplayPicture.setUSERID(userId);
        userDisplayPicture.setIMAGEFILEURL(imageFileUrl);
        userDisplayPicture.setIMAGEFILENAME(imageFileName);
        userDisplayPicture.setIMAGEFILEID(imageFileId);
        userDisplayPicture.setPROCESSID(1);
        userDisplayPictureList.add(userDisplayPicture);
        updateUserProfileDisplayPictureRequest.setUserDisplayPicture(userDisplayPictureList);
        updateUserProfileDisplayPictureRequest.setToken(Token);
        apiService.getNucleusAPI().getUpdateUserProfileDisplayPicture(updateUserProfileDisplayPictureRequest)
                .enqueue(new Callback<UpdateUserProfileDisplayPictureResponse>() {
                    @Override
                    public void onResponse(Call<UpdateUserProfileDisplayPictureResponse> call,
                                           Response<UpdateUserProfileDisplayPictureResponse> response) {
                        UpdateUserProfileDisplayPictureResponse updateUserResponse = response.body();
                        if (updateUserResponse == null){
                            commonService.showToast(response.message(), MyApplication.getAppContext());

                            commonServiceView.updateUserProfileApiError("No Internet");
                        }else{
                            commonServiceView.updateUserProfileApiResponse(updateUserResponse);
                        }

                    }

                    @Override
                    public void onFailure(Call<UpdateUserProfileDisplayPictureResponse> call, Throwable t) {
                        if (!(t instanceof IllegalStateException)) {
                            commonService.showErrorToast(MyApplication.getAppContext());
                            t.printStackTrace();

                        }
                        commonServiceView.updateUserProfileApiError("No Internet");
                    }
                });
    }

    /**
     * Searches the documents of the task stored under "NewTaskID" and returns the raw result to
     * commonServiceView. The search string, context and ye_type are not sent; they are only handed
     * back for the screen to use with the results.
     */
    public void getSearchObjectPreCommon(final Context context, final String searchStr, final int ye_type) {
        SearchObjectRequest request = new SearchObjectRequest();
        List<SearchDetails> searchDetailsList = new ArrayList<>();
        List<SearchCriteriaDetails> searchCriteriaDetailsList = new ArrayList<>();
        List<SearchFilterFields> searchFilterFieldsList = new ArrayList<>();

        SearchDetails searchDetail = new SearchDetails();
        searchDetail.setProcessID(1);
        // One request returns at most the first page of 1000 rows, so results past row 1000 are
        // never fetched by this method.
        searchDetail.setRowCount(1000);
        searchDetail.setPageNumber(1);
        searchDetail.setSearchType(0);
        searchDetail.setSearchPurpose(0);
        searchDetailsList.add(searchDetail);

        // If no task is stored, the criterion becomes Task_Id = "-1". The id is sent as text, so
        // 42 becomes "42".
        int Task_Id = sharedpreferences.getInt("NewTaskID", -1);
        SearchCriteriaDetails searchCriteriaDetail1 = new SearchCriteriaDetails();
        searchCriteriaDetail1.setProcessID(1);
        searchCriteriaDetail1.setFieldName("Task_Id");
        searchCriteriaDetail1.setFieldValue(Task_Id + "");
        searchCriteriaDetail1.setOperator(0);
        searchCriteriaDetail1.setRangeId(0);
        searchCriteriaDetailsList.add(searchCriteriaDetail1);

        // The loop runs i from 0 to 17 and every index has a branch, so exactly 18 filter fields
        // are added, each with process id 1, in the order listed. Adding a field means raising the
        // bound and adding a branch; otherwise the extra index gets an empty SearchFilterFields.
        for (int i = 0; i < 18; i++) {
            SearchFilterFields searchFilterFields = new SearchFilterFields();
            if (i == 0) {
                searchFilterFields.setProcessID(1);
                searchFilterFields.setFieldName("ORDER_ID");
            } else if (i == 1) {
                searchFilterFields.setProcessID(1);
                searchFilterFields.setFieldName("ORDER_NO");
            } else if (i == 2) {
                searchFilterFields.setProcessID(1);
                searchFilterFields.setFieldName("TASK_ID");
            } else if (i == 3) {
                searchFilterFields.setProcessID(1);
                searchFilterFields.setFieldName("TASK_NAME");
            } else if (i == 4) {
                searchFilterFields.setProcessID(1);
                searchFilterFields.setFieldName("TASK_REVNO");
            } else if (i == 5) {
                searchFilterFields.setProcessID(1);
                searchFilterFields.setFieldName("DOC_NO");
            } else if (i == 6) {
                searchFilterFields.setProcessID(1);
                searchFilterFields.setFieldName("SHEET_NO");
            } else if (i == 7) {
                searchFilterFields.setProcessID(1);
                searchFilterFields.setFieldName("DOC_GENO_KEY");
            } else if (i == 8) {
                searchFilterFields.setProcessID(1);
                searchFilterFields.setFieldName("DOC_GENEALOGY_STRING");
            } else if (i == 9) {
                searchFilterFields.setProcessID(1);
                searchFilterFields.setFieldName("CLIENT_DOC_NO");
            } else if (i == 10) {
                searchFilterFields.setProcessID(1);
                searchFilterFields.setFieldName("VENDOR_DOC_NO");
            } else if (i == 11) {
                searchFilterFields.setProcessID(1);
                searchFilterFields.setFieldName("APR_REQ_CODE");
            } else if (i == 12) {
                searchFilterFields.setProcessID(1);
                searchFilterFields.setFieldName("SYSTEM_CODE");
            } else if (i == 13) {
                searchFilterFields.setProcessID(1);
                searchFilterFields.setFieldName("GROUP_DESC");
            } else if (i == 14) {
                searchFilterFields.setProcessID(1);
                searchFilterFields.setFieldName("AREA_CODE");
            } else if (i == 15) {
                searchFilterFields.setProcessID(1);
                searchFilterFields.setFieldName("AREA_DESCRIPTION");
            } else if (i == 16) {
                searchFilterFields.setProcessID(1);
                searchFilterFields.setFieldName("DESCR");
            } else if (i == 17) {
                searchFilterFields.setProcessID(1);
                searchFilterFields.setFieldName("ORIGIN_NAME");
            }
            searchFilterFieldsList.add(searchFilterFields);
        }
        // Object type 1 and result mode 2 are fixed for this search. getCommonSearchObject also
        // uses result mode 2, but takes its object type from the caller.
        request.setSearchObjectType(1);
        request.setObjectSearchDetails(searchDetailsList);
        request.setObjectSearchCriteriaDetails(searchCriteriaDetailsList);
        request.setObjectSearchFilterDetails(searchFilterFieldsList);
        request.setSearchResultMode(2);
        request.setLoginName(Str_User);
        request.setToken(Token);
        request.setServerId(serverId);

        apiService.getAPI().getSearchObjectResponseCall(request).enqueue(new Callback<SearchObjectResponse>() {
            @Override
            public void onResponse(Call<SearchObjectResponse> call,
                                   final Response<SearchObjectResponse> response) {
                SearchObjectResponse model = response.body();
                if (model == null) {
                    commonService.showToast(response.message(), MyApplication.getAppContext());

                    commonServiceView.searchObjectError("No Internet");
                } else {
                    // The failure path below notifies the screen before printing the stack trace,
                    // and shows no toast.
                    commonServiceView.searchObjectViewResponse(model, context, searchStr, ye_type);
                }

            }

            @Override
            public void onFailure(Call<SearchObjectResponse> call, Throwable t) {
                commonServiceView.searchObjectError("No Internet");
                if (!(t instanceof IllegalStateException)) {
                    t.printStackTrace();
                }
            }
        });
    }

    /**
     * Loads the server-wide list of restricted file types so the "Common" screen can check a
     * chosen file at path before uploading it. The path and type are only handed back.
     */
    public void getUploadFileTypes(final Context context, final String path, final String type) {
        BaseRequest request = new BaseRequest();
        request.setLoginName(Str_User);
        request.setToken(Token);
        request.setServerId(serverId);
        

        apiService.getAPI().getRestrictedFileTypesResponseCall(request).enqueue(new Callback<GetRestrictedFileTypesResponse>() {
            @Override
            public void onResponse(Call<GetRestrictedFileTypesResponse> call, Response<GetRestrictedFileTypesResponse> response) {
                GetRestrictedFileTypesResponse fileTypesResponse = response.body();
                if (fileTypesResponse == null) {
                    commonService.showToast(response.message(), MyApplication.getAppContext());

                    commonServiceView.getuploadFileTypeError("No Internet");

                } else {
                    commonServiceView.getUploadFileTypeResponse(fileTypesResponse, context, path, type);
                }

            }

            @Override
            public void onFailure(Call<GetRestrictedFileTypesResponse> call, Throwable t) {
                if (!(t instanceof IllegalStateException)) {
                    // This failure toast uses the caller's context, not the application context
                    // used elsewhere, so it depends on that context still being usable when the
                    // callback runs.
                    commonService.showErrorToast(context);
                }
                commonServiceView.getuploadFileTypeError("No Internet");
            }
        });
    }

    /**
     * Like getUploadFileTypes, but asks for the restrictions of one module: moduleId,
     * objectMainType and objectSubType become the object id, type and sub-type. Only the "Common"
     * screen gets path and type back; the correspondence page receives just the response.
     */
    public void getModuleRestrictedFileTypePre(final Context context, final String path, final String type, final int moduleId, final int objectMainType, final int objectSubType) {
        GetModuleRestrictedFileTypeRequest request = new GetModuleRestrictedFileTypeRequest();
        request.setObjectID(moduleId);
        request.setObjectType(objectMainType);
        request.setObjectSubType(objectSubType);
        request.setLoginName(Str_User);
        request.setToken(Token);
        request.setServerId(serverId);
        apiService.getAPI().getModuleRestrictedFileTypeResponseCall(request).enqueue(new Callback<GetModuleRestrictedFileTypeResponse>() {
            @Override
            public void onResponse(Call<GetModuleRestrictedFileTypeResponse> call,
                                   Response<GetModuleRestrictedFileTypeResponse> response) {
                GetModuleRestrictedFileTypeResponse getModuKesrictedFileTypeResponse = response.body();
                if (getModuKesrictedFileTypeResponse == null){
                    commonService.showToast(response.message(), MyApplication.getAppContext());

                    if(viewController.equalsIgnoreCase("Common")) {
                        commonServiceView.getModuleRestrictedFileTypeResponseError("No Internet");
                    }
                    if (viewController.equalsIgnoreCase("CorrespondencePage")){
                        correspondanceView.getModuleRestrictedFileTypeResponseError("No Internet");
                    }
                }else {
                    if(viewController.equalsIgnoreCase("Common")) {
                        commonServiceView.getModuleRestrictedFileTypeResponse(getModuKesrictedFileTypeResponse, context, path, type);
                    }
                    if (viewController.equalsIgnoreCase("CorrespondencePage")){
                        correspondanceView.getModuleRestrictedFileTypeResponse(getModuKesrictedFileTypeResponse);
                    }
                }
            }

            @Override
            public void onFailure(Call<GetModuleRestrictedFileTypeResponse> call, Throwable t) {
                if (!(t instanceof IllegalStateException)) {
                    commonService.showErrorToast(context);


                }
                if(viewController.equalsIgnoreCase("Common")) {
                    commonServiceView.getModuleRestrictedFileTypeResponseError("No Internet");}
                if (viewController.equalsIgnoreCase("CorrespondencePage")){
                    correspondanceView.getModuleRestrictedFileTypeResponseError("No Internet");
                }
            }
        });
    }

    /**
     * Loads the application configuration. The "Common" screen receives it together with path and
     * searchStr, and the home page receives only the response.
     */
    public void getApplicationConfiguration(final Context context, final String path, final String searchStr) {
        BaseRequest request = new BaseRequest();
        request.setLoginName(Str_User);
        request.setToken(Token);
        request.setServerId(serverId);
        request.setSecretKey("YOUR_SECRET_KEY");

        apiService.getAPI().getApplicationConfigurationResponseCall(request).enqueue(new Callback<ApplicationConfigResponse>() {
            @Override
            public void onResponse(Call<ApplicationConfigResponse> call, Response<ApplicationConfigResponse> response) {
                ApplicationConfigResponse applicationConfigurationResponse = response.body();
                if(applicationConfigurationResponse == null){
                    commonService.showToast(response.message(), MyApplication.getAppContext());

                    if(viewController.equalsIgnoreCase("Common")) {
                        commonServiceView.getApplicationConfiguration("No Internet");
                    }
                    if(viewController.equalsIgnoreCase("homePage")) {
                        homePageView.getApplicationConfigurationResponseError("No Interenet");
                    }


                }else {
                    if(viewController.equalsIgnoreCase("Common")) {
                        commonServiceView.getApplicationConfigurationResponse(applicationConfigurationResponse, context, path, searchStr);
                    }
                    if(viewController.equalsIgnoreCase("homePage")) {
                        homePageView.getApplicationConfigurationResponse(applicationConfigurationResponse);

                    }
                }
            }

            @Override
            public void onFailure(Call<ApplicationConfigResponse> call, Throwable t) {
                if(viewController.equalsIgnoreCase("Common")) {
                    commonServiceView.getApplicationConfiguration("No Internet");

                }
                if(viewController.equalsIgnoreCase("homePage")) {
                    homePageView.getApplicationConfigurationResponseError("No Interenet");


                }

                // Here the error toast is shown after the screens are notified, and it uses the
                // caller's context.
                if(!(t instanceof IllegalStateException)){
                    commonService.showErrorToast(context);


                }
            }
        });

    }

    /**
     * Checks the user's rights of securityType on the selected objects of objectType. The result
     * is routed by from rather than viewController, and no server id is set. source is not sent;
     * it is handed back so the screen can tell which action asked for the check.
     */
    public void getSecurityConfiguration(List<SelectedObjects> selectedObjects, int objectType, int securityType,
                                         final String source) {
        BulkCheckSecurityRequest request = new BulkCheckSecurityRequest();
        request.setSelectedObjects(selectedObjects);
        request.setObjectType(objectType);
        request.setSecurityType(securityType);
        request.setLoginName(Str_User);
        request.setToken(Token);
        apiService.getAPI().getBulkCheckSecurityCall(request).enqueue(new Callback<BulkCheckSecurityResponse>() {
            @Override
            public void onResponse(Call<BulkCheckSecurityResponse> call,
                                   Response<BulkCheckSecurityResponse> response) {
                BulkCheckSecurityResponse checkSecurityResponse = response.body();
                if (checkSecurityResponse == null) {
                    commonService.showToast(response.message(), MyApplication.getAppContext());


                    // The four from values tested here belong to the task list, bulk quantity,
                    // search and task-related-file constructors. Any other instance gets only the
                    // toast.
                    if (from.equalsIgnoreCase("TaskList")){
                        smartFolderTaskView.getSecurityConfigurationError("No Internet");
                    }
                    if (from.equalsIgnoreCase("BulkUpdateQuantity")){
                        bulkUpdateQuantityView.getSecurityConfigurationError("No Internet");
                    }
                    if (from.equalsIgnoreCase("SearchList")){
                        searchView.getSecurityConfigurationError("No Internet");
                    }
                    if (from.equalsIgnoreCase("TaskRelatedFileFragment")){
                        taskRelatedFileView.getSecurityConfigurationError("No Internet");
                    }

                } else {

                    if (from.equalsIgnoreCase("TaskList")){
                        smartFolderTaskView.getSecurityConfigurationView(checkSecurityResponse, source);
                    }
                    if (from.equalsIgnoreCase("BulkUpdateQuantity")){
                        bulkUpdateQuantityView.getSecurityConfigurationView(checkSecurityResponse, source);
                    }
                    if (from.equalsIgnoreCase("SearchList")){
                        searchView.getSecurityConfigurationView(checkSecurityResponse, source);
                    }
                    if (from.equalsIgnoreCase("TaskRelatedFileFragment")){
                        taskRelatedFileView.getSecurityConfigurationView(checkSecurityResponse, source);
                    }
                }
            }

            @Override
            public void onFailure(Call<BulkCheckSecurityResponse> call, Throwable t) {
                if (from.equalsIgnoreCase("TaskList")){
                    smartFolderTaskView.getSecurityConfigurationError("No Internet");
                }
                if (from.equalsIgnoreCase("BulkUpdateQuantity")){
                    bulkUpdateQuantityView.getSecurityConfigurationError("No Internet");
                }
                if (from.equalsIgnoreCase("SearchList")){
                    searchView.getSecurityConfigurationError("No Internet");
                }
                if(from.equalsIgnoreCase("TaskRelatedFileFragment")){
                    taskRelatedFileView.getSecurityConfigurationError("No Internet");
                }


                if (!(t instanceof IllegalStateException)) {
                    commonService.showErrorToast(MyApplication.getAppContext());
                }
            }
        });

    }

    /**
     * Asks for the next workflow stage using the run, routing and routing-sub ids of the first
     * entry only. The list must not be empty: get(0) on an empty list throws
     * IndexOutOfBoundsException before any request is made. The intent and activity are not sent;
     * the "Common" and search screens get them back to continue navigation.
     */
    public void getNextStagePre( final Intent intent, final List<PreValidatedWorkflowOperationObjectInfo> objectInfo, final Activity activity) {

        GetNextStageRequest request = new GetNextStageRequest();
        // Further entries in objectInfo are ignored, so all objects are assumed to share the first
        // entry's workflow position.
        request.setRunId(objectInfo.get(0).getRunId());
        request.setRoutingId(objectInfo.get(0).getRoutingId());
        request.setRoutingSubId(objectInfo.get(0).getRoutingSubId());
        request.setToken(Token);
        request.setLoginName(Str_User);
        request.setServerId(serverId);
        apiService.getAPI().getNextStageResponseCall(request).enqueue(new Callback<GetNextStageResponse>() {
            @Override
            public void onResponse(Call<GetNextStageResponse> call, Response<GetNextStageResponse> response) {
                GetNextStageResponse model = response.body();
                if(model == null){
                    commonService.showToast(response.message(), MyApplication.getAppContext());

                    if (viewController.equalsIgnoreCase("Common")) {
                        commonServiceView.getNextStageError("No Internet");
                    }
                    if (viewController.equalsIgnoreCase("CorrespondencePage")) {
                        correspondanceView.getNextStageResponseError("No Internet");
                    }
                    if (viewController.equalsIgnoreCase("SearchList")) {
                        searchView.getNextStageError("No Internet");
                    }
                }else {
                    if (viewController.equalsIgnoreCase("Common")) {
                        // The correspondence page gets only the model. The other two screens also
                        // receive the intent and activity they passed in.
                        commonServiceView.getNextStageresponse(model, intent, activity);
                    }
                    if (viewController.equalsIgnoreCase("CorrespondencePage")){
                        correspondanceView.getNexttStageResponse(model);
                    }
                    if (viewController.equalsIgnoreCase("SearchList")){
                        searchView.getNextStageresponse(model, intent, activity);
                    }
                }

            }

            @Override
            public void onFailure(Call<GetNextStageResponse> call, Throwable t) {
                if (viewController.equalsIgnoreCase("Common")){
                    commonServiceView.getNextStageError("No Internet");
                }
                if (viewController.equalsIgnoreCase("CorrespondencePage")){
                    correspondanceView.getNextStageResponseError("No Internet");
                }
                if (viewController.equalsIgnoreCase("SearchList")) {
                    searchView.getNextStageError("No Internet");
                }

            }
        });



    }
    /**
     * Fetches the calendar configured for the project. The result goes to one of the four
     * correspondence screens, chosen by viewController. A typical next step is
     * getCorrespondenceDetailsForFolllowup, whose calendar id and week start this response can
     * supply.
     */
    public void getConfigurationCalender(int projectId){
        CalendarDetailsOfTheDaysRequest request = new CalendarDetailsOfTheDaysRequest();
        request.setProjectId(projectId);
        request.setToken(Token);
        request.setLoginName(Str_User);
        request.setServerId(serverId);
        apiService.getAPI().getConfiguredCalendarIDCall(request).enqueue(new Callback<CalendarDetailsResponse>() {
            @Override
            public void onResponse(Call<CalendarDetailsResponse> call, Response<CalendarDetailsResponse> response) {
                CalendarDetailsResponse model = response.body();
                if (model == null){
                    commonService.showToast(response.message(), MyApplication.getAppContext());

                    if (viewController.equalsIgnoreCase("CorrespondenceAdditionalInformatonView")){
                        correspondenceAdditionalInformatonView.getCalendarDetailsError("NO Internet");
                    }if (viewController.equalsIgnoreCase("CorrespondenceList")){
                        correspondenceListView.getCalendarDetailsResponseError("No Internet");
                    }
                    if (viewController.equalsIgnoreCase("CorrespondencePage")){
                        correspondanceView.getFollowUpCalendarResponseError("No Interent");
                    }
                    if (viewController.equalsIgnoreCase("Correspondence Details")){
                        correspondenceDetailsView.getConfiguredCalenderResponseError("No Internet");
                    }
                }else{
                    if (viewController.equalsIgnoreCase("CorrespondenceAdditionalInformatonView")) {
                        correspondenceAdditionalInformatonView.getCalendarDetailsResponse(model);
                    }if (viewController.equalsIgnoreCase("CorrespondenceList")) {
                        correspondenceListView.getCalendarDetailsResponse(model);
                    }
                    if (viewController.equalsIgnoreCase("CorrespondencePage")){
                        correspondanceView.getFollowUpCalendarResponse(model);
                    }
                    if (viewController.equalsIgnoreCase("Correspondence Details")){
                        correspondenceDetailsView.getConfiguredCalenderResponse(model);
                    }
                }
            }

            @Override
            public void onFailure(Call<CalendarDetailsResponse> call, Throwable t) {
                if (!(t instanceof IllegalStateException)) {
                    commonService.showErrorToast(MyApplication.getAppContext());
                }
                if (viewController.equalsIgnoreCase("CorrespondenceAdditionalInformatonView")){
                    correspondenceAdditionalInformatonView.getCalendarDetailsError("NO Internet");
                }
                if (viewController.equalsIgnoreCase("CorrespondenceList")){
                    correspondenceListView.getCalendarDetailsResponseError("No Internet");
                }
                if (viewController.equalsIgnoreCase("CorrespondencePage")){
                    correspondanceView.getFollowUpCalendarResponseError("No Interent");
                }
                if (viewController.equalsIgnoreCase("Correspondence Details")){
                    correspondenceDetailsView.getConfiguredCalenderResponseError("No Internet");
                }
            }
        });
    }

    /**
     * Loads the follow-up options for a calendar id and a week start day. The result goes to one
     * of three correspondence screens; the correspondence page has no branch here.
     */
    public void getCorrespondenceDetailsForFolllowup(int weekstarton, int calendarid){
        FollowupOptionsRequest request = new FollowupOptionsRequest();
        request.setCalendarId(calendarid);
        request.setWeekStartsOn(weekstarton);
        request.setToken(Token);
        request.setLoginName(Str_User);
        request.setServerId(serverId);
        apiService.getAPI().getCalenderFollowUpCall(request).enqueue(new Callback<FollowupOptions>() {
            @Override
            public void onResponse(Call<FollowupOptions> call, Response<FollowupOptions> response) {
                FollowupOptions model = response.body();
                if (model == null){
                    commonService.showToast(response.message(), MyApplication.getAppContext());

                    if (viewController.equalsIgnoreCase("CorrespondenceAdditionalInformatonView")){
                        correspondenceAdditionalInformatonView.getFollowupError("No Internet");
                    }
                    if (viewController.equalsIgnoreCase("CorrespondenceList")){
                        correspondenceListView.getFollowupError("No Internet");
                    }
                    if (viewController.equalsIgnoreCase("Correspondence Details")){
                        correspondenceDetailsView.getFolloupError("No Internet");
                    }
                }else{
                    if (viewController.equalsIgnoreCase("CorrespondenceAdditionalInformatonView")){
                        correspondenceAdditionalInformatonView.getFollowupOptions(model);
                    }
                    if (viewController.equalsIgnoreCase("CorrespondenceList")){
                        correspondenceListView.getFollowupOptions(model);
                    }
                    if (viewController.equalsIgnoreCase("Correspondence Details")){
                        correspondenceDetailsView.getFollowupOptions(model);
                    }
                }

            }

            @Override
            public void onFailure(Call<FollowupOptions> call, Throwable t) {
                if (!(t instanceof IllegalStateException)) {
                    commonService.showErrorToast(MyApplication.getAppContext());
                }
                if (viewController.equalsIgnoreCase("CorrespondenceAdditionalInformatonView")){
                    correspondenceAdditionalInformatonView.getFollowupError("No Internet");
                }
                if (viewController.equalsIgnoreCase("CorrespondenceList")){
                    correspondenceListView.getFollowupError("No Internet");
                }
                if (viewController.equalsIgnoreCase("Correspondence Details")){
                    correspondenceDetailsView.getFolloupError("No Internet");
                }


            }
        });


    }

    /**
     * Generic object search. Every caller-built list and the additional conditions string are sent
     * as given, with result mode fixed at 2. Only the "CorrespondencePage" screen is notified, so
     * on any other instance the result is dropped.
     */
    public void getCommonSearchObject(final List<SearchDetails> searchDetailsList,
                                      final List<SearchCriteriaDetails> searchCriteriaDetailsList,
                                      final List<SearchCustomCriteriaDetails> searchCustomCriteriaDetailsList,
                                      final List<SearchSortOrder> objectSearchSortOrder,
                                      final List<SearchFilterFields> searchFilterFieldsList,
                                      final List<ContentSearchValue> contentSearchValueList,
                                      final List<SearchCustomLovCriteriaDetails> searchCustomLovCriteriaDetailsList,
                                      final int searchObjectType,
                                      final String addnaltionalCondition) {
        final SearchObjectRequest request = new SearchObjectRequest();
        request.setSearchObjectType(searchObjectType);
        request.setObjectSearchDetails(searchDetailsList);
        request.setObjectSearchCriteriaDetails(searchCriteriaDetailsList);
        request.setObjectSearchCustomCriteriaDetails(searchCustomCriteriaDetailsList);
        request.setObjectSearchSortOrder(objectSearchSortOrder);
        request.setObjectSearchFilterDetails(searchFilterFieldsList);
        // No list is copied or checked, so null or empty lists go to the server exactly as the
        // caller built them.
        request.setSearchResultMode(2);
        request.setObjectContentSearchValue(contentSearchValueList);
        request.setObjectSearchCustomLovCriteriaDetails(searchCustomLovCriteriaDetailsList);
        request.setAdditionalConditions(addnaltionalCondition);
        request.setToken(Token);
        request.setLoginName(Str_User);
        request.setServerId(serverId);
        apiService.getAPI().getSearchObjectResponseCall(request).enqueue(new Callback<SearchObjectResponse>() {
            @Override
            public void onResponse(Call<SearchObjectResponse> call, Response<SearchObjectResponse> response) {
                SearchObjectResponse searchObjectResponse = response.body();
                if (searchObjectResponse == null){
                    // Unlike most handlers here, a null body shows no toast; the screen only gets
                    // its error callback.
                    if (viewController.equalsIgnoreCase("CorrespondencePage")){
                        correspondanceView.getSearchObjectResponseError("No Internet");
                    }
                }else{
                    if (viewController.equalsIgnoreCase("CorrespondencePage")){
                        correspondanceView.getSearchObjectResponse(searchObjectResponse);
                    }
                }
            }

            @Override
            public void onFailure(Call<SearchObjectResponse> call, Throwable t) {
                // The toast check sits inside the tag test, so instances routed elsewhere show
                // nothing at all on failure.
                if (viewController.equalsIgnoreCase("CorrespondencePage")){
                    if (!(t instanceof IllegalStateException)) {
                        commonService.showErrorToast(MyApplication.getAppContext());
                    }
                    correspondanceView.getSearchObjectResponseError("No Internet");
                }
            }
        });
    }


    /**
     * Looks up a user by login name. The name is the only argument to the call, with no token or
     * server id attached. Only the search screen receives the result.
     */
    public void getUserDetailsFromLoginName(String logInName){
        // The caller's logInName is used here, not the cached Str_User, so any user can be looked
        // up, not only the one signed in.
        apiService.getAPI().getUserDetailsResponseCall(logInName).enqueue(new Callback<UserDetailsResponseApiResponse>() {
            @Override
            public void onResponse(Call<UserDetailsResponseApiResponse> call, Response<UserDetailsResponseApiResponse> response) {
                UserDetailsResponseApiResponse userDetailsResponseApiResponse = response.body();
                if (userDetailsResponseApiResponse == null){
                    commonService.showToast(response.message(), MyApplication.getAppContext());


                    if (viewController.equalsIgnoreCase("SearchList")){
                        searchView.getUserDetailsResponseError("No Internet");
                    }
                }else{
                    if (viewController.equalsIgnoreCase("SearchList")){
                        searchView.getUserDetailsResponse(userDetailsResponseApiResponse);
                    }
                }
            }

            @Override
            public void onFailure(Call<UserDetailsResponseApiResponse> call, Throwable t) {
                if (!(t instanceof IllegalStateException)){
                    commonService.showErrorToast(MyApplication.getAppContext());
                }
                if (viewController.equalsIgnoreCase("SearchList")){
                    searchView.getUserDetailsResponseError("No Internet");
                }
            }
        });
    }
}
