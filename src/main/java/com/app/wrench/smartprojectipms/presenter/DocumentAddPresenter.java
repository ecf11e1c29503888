/*
 * Presenter that sends document-related requests to the server through Retrofit and hands each
 * answer to the screen that built it. Each constructor takes one view interface, stores it in its
 * own field and records a string tag in strFrom. Every callback compares strFrom with fixed tags
 * to choose which view method to call, so a result reaches only the screen whose tag matches.
 * initializeValues runs from every constructor and loads the login name, token and server id from
 * shared preferences; each request copies these values in before it is enqueued. Calls are
 * asynchronous: a method returns at once and its result arrives later in onResponse or onFailure,
 * where a null body or a failure becomes an error callback carrying a fixed text.
 */
package com.app.wrench.smartprojectipms.presenter;

import android.content.Context;
import android.util.Log;

import com.app.wrench.smartprojectipms.CommonPresenter.CustomPresenter;
import com.app.wrench.smartprojectipms.CommonService;
import com.app.wrench.smartprojectipms.Enumeratorhandler.EnumeratorValues;
import com.app.wrench.smartprojectipms.MyApplication;
import com.app.wrench.smartprojectipms.interfaces.CreateNcrView;
import com.app.wrench.smartprojectipms.model.DocumentSearch.SearchCriteriaDetails;
import com.app.wrench.smartprojectipms.model.DocumentSearch.SearchDetails;
import com.app.wrench.smartprojectipms.model.DocumentSearch.SearchFilterFields;
import com.app.wrench.smartprojectipms.model.DocumentSearch.SearchObjectRequest;
import com.app.wrench.smartprojectipms.model.DocumentSearch.SearchObjectResponse;
import com.app.wrench.smartprojectipms.model.Documents.AddBasicDocument;
import com.app.wrench.smartprojectipms.model.Documents.AddCorrespondenceDocument;
import com.app.wrench.smartprojectipms.model.Documents.AddCorrespondenceRecipients;
import com.app.wrench.smartprojectipms.model.Documents.AddDocumentRequest;
import com.app.wrench.smartprojectipms.model.Documents.AddDocumentResponse;
import com.app.wrench.smartprojectipms.model.Documents.DocumentNumberingTemplateRequest;
import com.app.wrench.smartprojectipms.model.Documents.DocumentNumberingTemplateResponse;
import com.app.wrench.smartprojectipms.model.Documents.LinkDocumentToObjectDetails;
import com.app.wrench.smartprojectipms.model.Documents.LinkDocumentToObjectRequest;
import com.app.wrench.smartprojectipms.model.Documents.ObjectPropertiesList;
import com.app.wrench.smartprojectipms.model.Documents.SaveCustomProperty;
import com.app.wrench.smartprojectipms.model.Documents.SmartFolderDocDetails;
import com.app.wrench.smartprojectipms.model.Documents.UpdateDocumentDetails;
import com.app.wrench.smartprojectipms.model.Documents.UpdateDocumentRequest;
import com.app.wrench.smartprojectipms.model.Documents.UpdateDocumentsResponse;
import com.app.wrench.smartprojectipms.model.Masters.RevisionSeriesDetailsList;
import com.app.wrench.smartprojectipms.model.Masters.RevisionSeriesDetailsListRequest;
import com.app.wrench.smartprojectipms.model.Masters.SheetSizeList;
import com.app.wrench.smartprojectipms.model.NumberGeneration.BlockDetails;
import com.app.wrench.smartprojectipms.model.NumberGeneration.DependentDetails;
import com.app.wrench.smartprojectipms.model.NumberGeneration.GenerateNumberRequest;
import com.app.wrench.smartprojectipms.model.NumberGeneration.GeneratedNumberResponse;
import com.app.wrench.smartprojectipms.model.NumberGeneration.GetNextAutoNumberRequest;
import com.app.wrench.smartprojectipms.model.NumberGeneration.GetNextAutoNumberResponse;
import com.app.wrench.smartprojectipms.model.NumberGeneration.NumberingBlocksResponse;
import com.app.wrench.smartprojectipms.model.SmartFolder.NucleusPersonalFolder;
import com.app.wrench.smartprojectipms.model.SmartFolder.NucleusPersonalFolderHeader;
import com.app.wrench.smartprojectipms.model.SmartFolder.NucleusPersonalFolderLink;
import com.app.wrench.smartprojectipms.model.SmartFolder.NucleusPersonalFolderObjectLinkRequest;
import com.app.wrench.smartprojectipms.model.SmartFolder.NucleusPersonalFolderObjectLinkResponse;
import com.app.wrench.smartprojectipms.model.Utilities.ApprovalRequirementListRequest;
import com.app.wrench.smartprojectipms.model.Utilities.ApprovalRequirementListResponse;
import com.app.wrench.smartprojectipms.model.Utilities.AreaListRequest;
import com.app.wrench.smartprojectipms.model.Utilities.AreaListResponse;
import com.app.wrench.smartprojectipms.model.Utilities.BaseResponse;
import com.app.wrench.smartprojectipms.model.Utilities.CustomPropertyLOVRequest;
import com.app.wrench.smartprojectipms.model.Utilities.CustomPropertyLOVResponse;
import com.app.wrench.smartprojectipms.model.Utilities.EnableProjectSecurityResponse;
import com.app.wrench.smartprojectipms.model.Utilities.GetMobileObjectFieldSettingsRequest;
import com.app.wrench.smartprojectipms.model.Utilities.GetMobileObjectFieldSettingsResponse;
import com.app.wrench.smartprojectipms.model.Utilities.LifeCycleStatusListRequest;
import com.app.wrench.smartprojectipms.model.Utilities.LifeCycleStatusListResponse;
import com.app.wrench.smartprojectipms.model.Utilities.MobileObjectFieldSettings;
import com.app.wrench.smartprojectipms.model.Utilities.SystemListResponse;
import com.app.wrench.smartprojectipms.model.Wbs.TaskDetailsRequest;
import com.app.wrench.smartprojectipms.model.WorkFlow.DocumentOperationResponse;
import com.app.wrench.smartprojectipms.service.ApiService;
import com.app.wrench.smartprojectipms.view.AdditionalFilterView;
import com.app.wrench.smartprojectipms.view.AdvancedSearchView;
import com.app.wrench.smartprojectipms.view.CorrespondanceView;
import com.app.wrench.smartprojectipms.view.CorrespondenceAdditionalInformatonView;
import com.app.wrench.smartprojectipms.view.CreateIssueView;
import com.app.wrench.smartprojectipms.view.CreateSnagView;
import com.app.wrench.smartprojectipms.view.CreateTimeSheetView;
import com.app.wrench.smartprojectipms.view.DashBoardView;
import com.app.wrench.smartprojectipms.view.DocumentAddView;
import com.app.wrench.smartprojectipms.view.DocumentCustomPropertyEditDialogView;
import com.app.wrench.smartprojectipms.view.DocumentDetailsViewTab2;
import com.app.wrench.smartprojectipms.view.IssueEditTab1View;
import com.app.wrench.smartprojectipms.view.NcrEditTab1View;
import com.app.wrench.smartprojectipms.view.NumberingTemplateView;
import com.app.wrench.smartprojectipms.view.ProjectSelectionDialogView;
import com.app.wrench.smartprojectipms.view.SearchDashboardView;
import com.app.wrench.smartprojectipms.view.SearchView;
import com.app.wrench.smartprojectipms.view.SingleSelectionDialogTwoSectionView;
import com.app.wrench.smartprojectipms.view.SnagEditTab1View;
import com.app.wrench.smartprojectipms.view.SnagProjectListView;
import com.app.wrench.smartprojectipms.view.TaskCustomPropertyEditDialogView;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Extends CustomPresenter, which supplies the commonService, apiService, sharedpreferences,
 * editor, Str_User, Token and serverId fields used throughout, since none of them is declared in
 * this class; initializeValues fills them. One instance serves one screen for its whole life,
 * because the routing tag in strFrom is set once in the constructor and never changed afterwards.
 */
public class DocumentAddPresenter extends CustomPresenter {

    /**
     * Only the view field matching the constructor used is non-null, and the rest stay null. A
     * callback that calls a view whose constructor was not used would therefore throw a
     * NullPointerException on the main thread. Keep each new view call behind a check on strFrom,
     * as the existing branches do.
     */
    private DocumentAddView documentAddView;

    private DocumentDetailsViewTab2 documentDetailsViewTab2;

    /**
     * Routing tag set by each constructor, for example "Document", "CreateSnag" or "Dashboard
     * Main". Callbacks compare it with equals in some places and equalsIgnoreCase in others, so a
     * new tag must use exactly the spelling and case of the existing checks to be matched by both
     * kinds.
     */
    String strFrom = "";
    /**
     * Extra switch read only by getSearchObjectPre. In the first request shape a value of "Yes"
     * adds a LOGIN_NAME criterion, and in the second shape a value of "1" does. Constructors that
     * take no showOnly argument leave it as the empty string, which turns both off.
     */
    String showOnly = "";

    private SearchDashboardView searchDashboardView;
    private CorrespondenceAdditionalInformatonView correspondenceAdditionalInformatonView;
    private AdditionalFilterView additionalFilterView;
    private SearchView searchView;
    private DashBoardView dashBoardView;
    private NumberingTemplateView numberingTemplateView;
    private AdvancedSearchView advancedSearchView;
    private SingleSelectionDialogTwoSectionView singleSelectionDialogTwoSectionView;
    private CreateSnagView createSnagView;
    private DocumentCustomPropertyEditDialogView documentCustomPropertyEditDialogView;
    private TaskCustomPropertyEditDialogView taskCustomPropertyEditDialogView;
    private ProjectSelectionDialogView projectSelectionDialogView;
    private CreateIssueView createIssueView;
    private CreateNcrView createNcrView;
    private CorrespondanceView correspondanceView;
    private CreateTimeSheetView createTimeSheetView;
    private SnagEditTab1View snagEditTab1View;
    private SnagProjectListView snagProjectListView;
    private IssueEditTab1View issueEditTab1View;
    private NcrEditTab1View ncrEditTab1View;

    /**
     * Each constructor follows the same order: store the one view, set the tag that routes its
     * results, then call initializeValues last so that the session values are loaded before any
     * request method can run.
     */
    public DocumentAddPresenter(CreateNcrView createNcrView) {
        this.createNcrView = createNcrView;
        strFrom = "CreateNcr";
        initializeValues();
    }

    /**
     * AdditionalFilter is one of the tags in the second request shape of getSearchObjectPre, so of
     * the showOnly values only "1" has an effect: it narrows the project search to the logged-in
     * user.
     */
    public DocumentAddPresenter(AdditionalFilterView additionalFilterView, String showOnly) {
        this.additionalFilterView = additionalFilterView;
        strFrom = "AdditionalFilter";
        this.showOnly = showOnly;
        initializeValues();
    }

    public DocumentAddPresenter(AdvancedSearchView advancedSearchView) {
        this.advancedSearchView = advancedSearchView;
        strFrom = "Advanced Search";
        initializeValues();
    }

    public DocumentAddPresenter(CorrespondanceView correspondanceView) {
        this.correspondanceView = correspondanceView;
        strFrom = "Correspondence Add";
        initializeValues();
    }

    /**
     * CorrespondenceInfo also falls in the second request shape of getSearchObjectPre, so, as for
     * AdditionalFilter, only a showOnly of "1" adds the login criterion.
     */
    public DocumentAddPresenter(CorrespondenceAdditionalInformatonView correspondenceAdditionalInformatonView, String showOnly) {
        this.correspondenceAdditionalInformatonView = correspondenceAdditionalInformatonView;
        strFrom = "CorrespondenceInfo";
        this.showOnly = showOnly;
        initializeValues();
    }

    public DocumentAddPresenter(CreateIssueView createIssueView) {
        this.createIssueView = createIssueView;
        strFrom = "CreateIssue";
        initializeValues();
    }

    public DocumentAddPresenter(CreateSnagView createSnagView) {
        this.createSnagView = createSnagView;
        commonService = new CommonService();
        strFrom = "CreateSnag";
        initializeValues();
    }

    public DocumentAddPresenter(CreateTimeSheetView createTimeSheetView) {
        this.createTimeSheetView = createTimeSheetView;
        strFrom = "Create Time Sheet";
        initializeValues();
    }

    public DocumentAddPresenter(DashBoardView dashBoardView) {
        this.dashBoardView = dashBoardView;
        strFrom = "Dashboard Main";
        initializeValues();
    }

    public DocumentAddPresenter(DocumentAddView documentAddView) {
        this.documentAddView = documentAddView;
        strFrom = "Document";
        initializeValues();
    }

    public DocumentAddPresenter(DocumentCustomPropertyEditDialogView documentCustomPropertyEditDialogView) {
        this.documentCustomPropertyEditDialogView = documentCustomPropertyEditDialogView;
        strFrom = "DocumentCustomPropertyEditDialog";
        showOnly = "";
        initializeValues();
    }

    public DocumentAddPresenter(DocumentDetailsViewTab2 documentDetailsViewTab2) {
        this.documentDetailsViewTab2 = documentDetailsViewTab2;
        strFrom = "Document Details Tab2";
        initializeValues();
    }

    public DocumentAddPresenter(IssueEditTab1View issueEditTab1View) {
        this.issueEditTab1View = issueEditTab1View;
        strFrom = "Issue Edit";
        initializeValues();
    }

    public DocumentAddPresenter(NcrEditTab1View ncrEditTab1View) {
        this.ncrEditTab1View = ncrEditTab1View;
        strFrom = "EditNcr";
        initializeValues();
    }

    /**
     * Two constructors share the NumberingTemplate tag. This one leaves showOnly empty, and no
     * method reads showOnly for this tag, so the two constructors give presenters that behave the
     * same.
     */
    public DocumentAddPresenter(NumberingTemplateView numberingTemplateView) {
        this.numberingTemplateView = numberingTemplateView;
        strFrom = "NumberingTemplate";
        initializeValues();
    }

    public DocumentAddPresenter(NumberingTemplateView numberingTemplateView, String showOnly) {
        this.numberingTemplateView = numberingTemplateView;
        strFrom = "NumberingTemplate";
        this.showOnly = showOnly;
        initializeValues();
    }

    /**
     * projectSelectionDialog is in the second request shape of getSearchObjectPre, where a
     * showOnly of "1" limits the project list with a LOGIN_NAME criterion holding the current
     * user.
     */
    public DocumentAddPresenter(ProjectSelectionDialogView projectSelectionDialogView, String showOnly) {
        this.projectSelectionDialogView = projectSelectionDialogView;
        strFrom = "projectSelectionDialog";
        this.showOnly = showOnly;
        initializeValues();
    }

    public DocumentAddPresenter(SearchDashboardView searchDashboardView) {
        this.searchDashboardView = searchDashboardView;
        strFrom = "Dashboard";
        initializeValues();
    }

    public DocumentAddPresenter(SearchView searchView) {
        this.searchView = searchView;
        strFrom = "Search";
        initializeValues();
    }

    /**
     * The two-section dialog is in the first request shape of getSearchObjectPre, where it gets a
     * LOGIN_NAME criterion only when showOnly equals "Yes", ignoring case; any other value sends
     * its criteria list empty.
     */
    public DocumentAddPresenter(SingleSelectionDialogTwoSectionView singleSelectionDialogTwoSectionView, String showOnly) {
        this.singleSelectionDialogTwoSectionView = singleSelectionDialogTwoSectionView;
        this.showOnly = showOnly;
        strFrom = "Single Selection Dialog Two Section";
        initializeValues();

    }

    public DocumentAddPresenter(SnagEditTab1View snagEditTab1View) {
        this.snagEditTab1View = snagEditTab1View;
        strFrom = "EditSnag";
        initializeValues();
    }

    public DocumentAddPresenter(SnagProjectListView snagProjectListView) {
        this.snagProjectListView = snagProjectListView;
        strFrom = "SnagProjectList";
        initializeValues();
    }

    public DocumentAddPresenter(TaskCustomPropertyEditDialogView taskCustomPropertyEditDialogView) {
        this.taskCustomPropertyEditDialogView = taskCustomPropertyEditDialogView;
        strFrom = "TaskCustomPropertyEditDialog";
        showOnly = "";
        initializeValues();
    }

    /**
     * Builds a fresh CommonService every time but keeps an existing ApiService, creating one only
     * when none is present yet. The session values are read once from the private "mypref"
     * preferences: Login and Token fall back to null and ServerId to -1 when missing. They are
     * copied at construction, so a presenter built before a new login keeps sending the old token
     * until a new presenter replaces it.
     */
    private void initializeValues() {
        commonService = new CommonService();
        if (apiService == null) {
            apiService = new ApiService();
        }
        // The application context from MyApplication is used instead of a view context, so this
        // works whichever screen built the presenter; MyApplication.getAppContext() must already
        // return a context when a constructor runs.
        sharedpreferences = MyApplication.getAppContext().getSharedPreferences("mypref", Context.MODE_PRIVATE);
        Str_User = sharedpreferences.getString("Login", null);
        Token = sharedpreferences.getString("Token", null);
        serverId = sharedpreferences.getInt("ServerId", -1);
    }

    // Get Mobile Object Field Settings
    public void getMobileObjectPropertiesPre(final int objecttype) {
        // Asks the server for the mobile field settings of one object type, sent as the genoKey
        // together with configuration id 3. Only the Document tag gets a view callback. For any
        // other tag a null body still shows the status toast and a failure still shows the error
        // toast, but no view hears back.
        GetMobileObjectFieldSettingsRequest obj = new GetMobileObjectFieldSettingsRequest();
        obj.setConfigurationId(3);
        obj.setGenoKey(objecttype);
        obj.setToken(Token);
        obj.setLoginName(Str_User);
        obj.setServerId(serverId);
        // Logs the request object at debug level under the tag "Error"; what is printed depends on
        // the toString of the request class.
        Log.d("Error", "" + obj);
        // enqueue returns at once. Retrofit runs the call in the background and, on Android,
        // delivers onResponse and onFailure on the main thread by default, so the view methods
        // called from the callbacks can touch the UI directly.
        apiService.getAPI().getMobileObjectFieldSettingsResponseCall(obj).enqueue(new Callback<GetMobileObjectFieldSettingsResponse>() {
            @Override
            public void onResponse(Call<GetMobileObjectFieldSettingsResponse> call, Response<GetMobileObjectFieldSettingsResponse> response) {
                GetMobileObjectFieldSettingsResponse getMobileObjectFieldSettingsResponse = response.body();
                // Retrofit gives a null body when the HTTP status is not successful or the body
                // cannot be read. The status message is then shown as a toast and the view
                // receives the fixed text "No Internet", even though the network itself worked.
                if (getMobileObjectFieldSettingsResponse == null) {
                    commonService.showToast(response.message(), MyApplication.getAppContext());
                    if (strFrom.equalsIgnoreCase("Document"))
                        documentAddView.addGetMobileObjectPropertiesError("No Internet");
                } else {
                    if (strFrom.equalsIgnoreCase("Document"))
                        documentAddView.addGetMobileObjectProperties(getMobileObjectFieldSettingsResponse);
                }
            }

            @Override
            public void onFailure(Call<GetMobileObjectFieldSettingsResponse> call, Throwable t) {
                // An IllegalStateException shows no toast, but the view is still told of the
                // error. Every onFailure in this class applies the same rule.
                if (!(t instanceof IllegalStateException)) {
                    commonService.showErrorToast(MyApplication.getAppContext());
                    t.printStackTrace();
                }
                if (strFrom.equalsIgnoreCase("Document"))
                    documentAddView.addGetMobileObjectPropertiesError("No Internet");
            }
        });
    }


    /**
     * Results go to documentAddView without a check on strFrom, so only the Document presenter may
     * call this. A null body, as from an unsuccessful HTTP answer, goes to the error callback.
     */
    public void getRevisionDetailsPre(final int projectId, final int orderId, final int revisionVal) {
        // orderId goes in as the genoKey, projectId as the project id and revisionVal as the
        // object type. The answer is a single Integer handed straight to the view.
        RevisionSeriesDetailsListRequest obj = new RevisionSeriesDetailsListRequest();
        obj.setGenoKey(orderId);
        obj.setProjectId(projectId);
        obj.setObjectType(revisionVal);
        obj.setToken(Token);
        obj.setLoginName(Str_User);
        obj.setServerId(serverId);
        apiService.getAPI().getRevisionSeriesResponseCall(obj).enqueue(new Callback<Integer>() {
            @Override
            public void onResponse(Call<Integer> call, Response<Integer> response) {
                // A boxed Integer keeps a missing body apart from zero: a server answer of 0 still
                // reaches addRevisionDetails, while a null body goes to the error method.
                Integer integer = response.body();
                if (integer == null) {
                    commonService.showToast(response.message(), MyApplication.getAppContext());
                    documentAddView.addRevisionDetailsError("No Internet");
                } else {
                    documentAddView.addRevisionDetails(integer);
                }
            }

            // Both the null-body path and the failure path end in the same view method with the
            // same text, so the view cannot tell a network failure from an unsuccessful HTTP
            // answer; only the toast differs.
            @Override
            public void onFailure(Call<Integer> call, Throwable t) {
                if (!(t instanceof IllegalStateException)) {
                    commonService.showErrorToast(MyApplication.getAppContext());
                    t.printStackTrace();
                }
                documentAddView.addRevisionDetailsError("No Internet");
            }
        });
    }

    /**
     * Fills the same request type as getRevisionDetailsPre but maps the ids the other way round:
     * projectId is sent as the genoKey and orderId as the request's project id, and
     * revisionSeriesVal picks the series whose details are fetched. Like getRevisionDetailsPre,
     * all outcomes go to documentAddView with no tag check, so only a presenter built for the
     * Document tag may call it.
     */
    public void getRevisionSeriesDetailsPre(final int projectId, final int orderId, final int revisionVal, final int revisionSeriesVal) {
        RevisionSeriesDetailsListRequest obj = new RevisionSeriesDetailsListRequest();
        obj.setLoginName(Str_User);
        obj.setToken(Token);
        obj.setObjectType(revisionVal);
        obj.setGenoKey(projectId);
        obj.setProjectId(orderId);
        obj.setRevisionSeriesId(revisionSeriesVal);
        obj.setServerId(serverId);
        apiService.getAPI().getRevisionSeriesDetailsResponseCall(obj).enqueue(new Callback<RevisionSeriesDetailsList>() {
            @Override
            public void onResponse(Call<RevisionSeriesDetailsList> call, Response<RevisionSeriesDetailsList> response) {
                // Logs the raw body, which may be null, under the tag "Error" before the null
                // check below.
                Log.d("Error", "" + response.body());
                RevisionSeriesDetailsList revisionSeriesDetailsList = response.body();
                if (revisionSeriesDetailsList == null) {
                    commonService.showToast(response.message(), MyApplication.getAppContext());
                    documentAddView.addRevisionSeriesDetailsError("No Internet");
                } else {
                    documentAddView.addRevisionSeriesDetails(revisionSeriesDetailsList);
                }
            }

            @Override
            public void onFailure(Call<RevisionSeriesDetailsList> call, Throwable t) {
                if (!(t instanceof IllegalStateException)) {
                    commonService.showErrorToast(MyApplication.getAppContext());
                    t.printStackTrace();
                }
                documentAddView.addRevisionSeriesDetailsError("No Internet");
            }
        });
    }


    /**
     * Sends exactly the same request as getRevisionSeriesDetailsPre to the same endpoint. Only the
     * view methods differ, and forNewRevisionSeries is not sent: it is handed back unchanged with
     * the answer. All outcomes go to documentAddView with no tag check.
     */
    public void getNewRevisionSeriesDetailsPre(final int projectId, final int orderId, final int revisionVal, final int revisionSeriesVal, final String forNewRevisionSeries) {
        RevisionSeriesDetailsListRequest obj = new RevisionSeriesDetailsListRequest();
        obj.setLoginName(Str_User);
        obj.setToken(Token);
        obj.setObjectType(revisionVal);
        obj.setGenoKey(projectId);
        obj.setProjectId(orderId);
        obj.setRevisionSeriesId(revisionSeriesVal);
        obj.setServerId(serverId);
        apiService.getAPI().getRevisionSeriesDetailsResponseCall(obj).enqueue(new Callback<RevisionSeriesDetailsList>() {
            @Override
            public void onResponse(Call<RevisionSeriesDetailsList> call, Response<RevisionSeriesDetailsList> response) {
                RevisionSeriesDetailsList revisionSeriesDetailsList = response.body();
                if (revisionSeriesDetailsList == null) {
                    commonService.showToast(response.message(), MyApplication.getAppContext());
                    documentAddView.addNewRevisionSeriesDetailsError("No Internet");
                } else {
                    documentAddView.addNewRevisionSeriesDetails(revisionSeriesDetailsList, forNewRevisionSeries);
                }
            }

            @Override
            public void onFailure(Call<RevisionSeriesDetailsList> call, Throwable t) {
                if (!(t instanceof IllegalStateException)) {
                    commonService.showErrorToast(MyApplication.getAppContext());
                    t.printStackTrace();
                }
                documentAddView.addNewRevisionSeriesDetailsError("No Internet");
            }
        });
    }

    // Search Document Object
    public void getSearchObjectPre() {
        // Builds one of two search requests for search object type 5, chosen by the tag, then
        // sends it and routes the answer through an if-else chain, so exactly one view is told. A
        // tag in neither group, such as "Search" or "CreateSnag", sends the request with none of
        // these fields set, and because no branch in the callbacks names it, no view hears back;
        // its only feedback is a toast.
        final SearchObjectRequest obj = new SearchObjectRequest();
        // First shape, for Document, Advanced Search and the two-section dialog: one page holding
        // at most 1000 rows, with process id 1 and search type and search purpose both 0.
        if (strFrom.equals("Document") || strFrom.equals("Advanced Search") || strFrom.equals("Single Selection Dialog Two Section")) {
            SearchDetails objSearchDetails = new SearchDetails();

            List<SearchDetails> objSearchDetailList = new ArrayList<>();
            List<SearchCriteriaDetails> objSearchCriteriaDetailsList = new ArrayList<>();
            List<SearchFilterFields> objSearchFilterFieldsList = new ArrayList<>();
            objSearchDetails.setProcessID(1);
            // Only page 1 is requested with a row count of 1000, so when more than 1000 objects
            // match, the rest are not returned to these three screens.
            objSearchDetails.setRowCount(1000);
            objSearchDetails.setPageNumber(1);
            objSearchDetails.setSearchType(0);
            objSearchDetails.setSearchPurpose(0);
            objSearchDetailList.add(objSearchDetails);
            if (strFrom.equals("Dashboard") || strFrom.equalsIgnoreCase("Dashboard Main")) {
                SearchCriteriaDetails objSearchCriteriaDetails = new SearchCriteriaDetails();
                objSearchCriteriaDetails.setProcessID(1);
                objSearchCriteriaDetails.setFieldName("LOGIN_NAME");
                objSearchCriteriaDetails.setFieldValue(Str_User);
                objSearchCriteriaDetailsList.add(objSearchCriteriaDetails);
            }
            // Document and Advanced Search always add one LOGIN_NAME criterion holding the current
            // user. Their constructors leave showOnly empty, so the check below does not add a
            // second one for them.
            if (strFrom.equals("Document") || strFrom.equals("Advanced Search")) {
                SearchCriteriaDetails objSearchCriteriaDetails = new SearchCriteriaDetails();
                objSearchCriteriaDetails.setProcessID(1);
                objSearchCriteriaDetails.setFieldName("LOGIN_NAME");
                objSearchCriteriaDetails.setFieldValue(Str_User);
                objSearchCriteriaDetailsList.add(objSearchCriteriaDetails);
            }

            // Reached in practice by the two-section dialog. With showOnly "Yes", in any case, it
            // gets one LOGIN_NAME criterion; otherwise its criteria list is sent empty and the
            // search is not narrowed by user.
            if (showOnly.equalsIgnoreCase("Yes")) {
                SearchCriteriaDetails objSearchCriteriaDetails = new SearchCriteriaDetails();
                objSearchCriteriaDetails.setProcessID(1);
                objSearchCriteriaDetails.setFieldName("LOGIN_NAME");
                objSearchCriteriaDetails.setFieldValue(Str_User);
                objSearchCriteriaDetailsList.add(objSearchCriteriaDetails);
            }

            // The loop index picks the column name, so the four result columns are added in a
            // fixed order: ORDER_ID at 0, ORDER_NO at 1, ORDER_DESCRIPTION at 2 and STATUS_DISPLAY
            // at 3, each with process id 1. The final else means any index past 2 gets
            // STATUS_DISPLAY.
            for (int i = 0; i < 4; i++) {
                SearchFilterFields obj1 = new SearchFilterFields();
                if (i == 0) {
                    obj1.setFieldName("ORDER_ID");
                    obj1.setProcessID(1);
                } else if (i == 1) {
                    obj1.setFieldName("ORDER_NO");
                    obj1.setProcessID(1);
                } else if (i == 2) {
                    obj1.setFieldName("ORDER_DESCRIPTION");
                    obj1.setProcessID(1);
                } else {
                    obj1.setFieldName("STATUS_DISPLAY");
                    obj1.setProcessID(1);
                }
                objSearchFilterFieldsList.add(obj1);
            }

            // Search result mode 2 is set in this shape and in the second shape alike. Only this
            // first shape sends filter fields; the second leaves them unset.
            obj.setSearchObjectType(5);
            obj.setObjectSearchDetails(objSearchDetailList);
            obj.setObjectSearchCriteriaDetails(objSearchCriteriaDetailsList);
            obj.setObjectSearchFilterDetails(objSearchFilterFieldsList);
            obj.setSearchResultMode(2);
            obj.setLoginName(Str_User);
            obj.setToken(Token);
            obj.setServerId(serverId);
        }
        // Second shape, for the two dashboard tags, CorrespondenceInfo, AdditionalFilter,
        // projectSelectionDialog and Create Time Sheet. None of these tags is in the first group,
        // so the two blocks never both fill the same request.
        if (strFrom.equals("Dashboard") || strFrom.equalsIgnoreCase("Dashboard Main") || strFrom.equalsIgnoreCase("CorrespondenceInfo") || strFrom.equalsIgnoreCase("AdditionalFilter")
                || strFrom.equalsIgnoreCase("projectSelectionDialog") || strFrom.equalsIgnoreCase("Create Time Sheet")) {
            obj.setSearchObjectType(5);
            List<SearchDetails> objSearchDetailList = new ArrayList<>();
            SearchDetails objSearchDetails = new SearchDetails();
            objSearchDetails.setProcessID(1);
            // A row count of 100000 on page 1 in effect asks for the whole list in a single
            // answer.
            objSearchDetails.setRowCount(100000);
            objSearchDetails.setPageNumber(1);
            objSearchDetails.setSearchType(0);
            objSearchDetails.setSearchPurpose(0);
            objSearchDetailList.add(objSearchDetails);

            // The four non-dashboard tags get a PROJECT_ENQUIRY criterion equal to "0" with
            // operator 0. The two dashboard tags send no criteria list at all, so their search is
            // not filtered by this code.
            if (strFrom.equalsIgnoreCase("CorrespondenceInfo") || strFrom.equalsIgnoreCase("projectSelectionDialog") || strFrom.equalsIgnoreCase("AdditionalFilter") || strFrom.equalsIgnoreCase("Create Time Sheet")) {
                List<SearchCriteriaDetails> objSearchCriteriaDetailsList = new ArrayList<>();
                SearchCriteriaDetails objSearchCriteriaDetails = new SearchCriteriaDetails();
                objSearchCriteriaDetails.setProcessID(1);
                objSearchCriteriaDetails.setFieldName("PROJECT_ENQUIRY");
                objSearchCriteriaDetails.setFieldValue("0");
                objSearchCriteriaDetails.setOperator(0);
                objSearchCriteriaDetailsList.add(objSearchCriteriaDetails);

                // Here showOnly must be "1" to narrow the result to the logged-in user; a "Yes",
                // which the first shape accepts, has no effect in this shape.
                if (showOnly.equalsIgnoreCase("1")) {
                    SearchCriteriaDetails objSearchCriteriaDetails1 = new SearchCriteriaDetails();
                    objSearchCriteriaDetails1.setProcessID(1);
                    objSearchCriteriaDetails1.setFieldName("LOGIN_NAME");
                    objSearchCriteriaDetails1.setFieldValue(Str_User);
                    objSearchCriteriaDetailsList.add(objSearchCriteriaDetails1);
                }

                obj.setObjectSearchCriteriaDetails(objSearchCriteriaDetailsList);
            }
            obj.setObjectSearchDetails(objSearchDetailList);
            // The sort order is set to null explicitly, so the request carries no sort settings.
            obj.setObjectSearchSortOrder(null);
            obj.setSearchResultMode(2);
            obj.setToken(Token);
            obj.setLoginName(Str_User);
            obj.setServerId(serverId);
            // Stores the user name under key_login_name_check_dashboard. commit writes
            // synchronously on the calling thread and finishes before the request is enqueued;
            // apply would write in the background instead.
            editor = sharedpreferences.edit();
            editor.putString("key_login_name_check_dashboard", Str_User);
            editor.commit();


        }
        apiService.getAPI().getSearchObjectResponseCall(obj).enqueue(new Callback<SearchObjectResponse>() {
            @Override
            public void onResponse(Call<SearchObjectResponse> call, Response<SearchObjectResponse> response) {
                SearchObjectResponse searchObjectResponse = response.body();
                if (searchObjectResponse == null) {
                    commonService.showToast(response.message(), MyApplication.getAppContext());
                    // The error chain lists the tags in the same order as the success chain, and
                    // the first match wins. Tags compared with equals, such as "Document",
                    // "Dashboard" and "Advanced Search", must match case exactly, while the others
                    // ignore case.
                    if (strFrom.equals("Document"))
                        documentAddView.addSearchObjectDetailsError("No Internet");
                    else if (strFrom.equals("Dashboard"))
                        searchDashboardView.searchObjectValueError("No Internet");
                    else if (strFrom.equalsIgnoreCase("Dashboard Main"))
                        dashBoardView.searchObjectValueError("No Internet");
                    else if (strFrom.equals("Advanced Search"))
                        advancedSearchView.getSearchObjectError("No Internet");
                    else if (strFrom.equalsIgnoreCase("Single Selection Dialog Two Section"))
                        singleSelectionDialogTwoSectionView.getSearchObjectDetailResponseError("No Internet");
                    else if (strFrom.equalsIgnoreCase("CorrespondenceInfo"))
                        correspondenceAdditionalInformatonView.getSearchObjectError("No Internet");
                    else if (strFrom.equalsIgnoreCase("projectSelectionDialog"))
                        projectSelectionDialogView.getSearchObjectError("No Internet");
                    else if (strFrom.equalsIgnoreCase("AdditionalFilter"))
                        additionalFilterView.getSearchObjectError("No Internet");
                    else if (strFrom.equalsIgnoreCase("Create Time Sheet"))
                        createTimeSheetView.getSearchObjectResponseError("No Internet");
                } else {
                    // Each tag has a matching pair of methods on its view, one for the response
                    // here and one for the error text above, so adding a tag means adding a branch
                    // to both chains and to onFailure.
                    if (strFrom.equals("Document"))
                        documentAddView.addSearchObjectDetails(searchObjectResponse);
                    else if (strFrom.equals("Dashboard"))
                        searchDashboardView.searchObjectValueResponse(searchObjectResponse);
                    else if (strFrom.equalsIgnoreCase("Dashboard Main"))
                        dashBoardView.searchObjectValueResponse(searchObjectResponse);
                    else if (strFrom.equals("Advanced Search"))
                        advancedSearchView.getSearchObjectResponse(searchObjectResponse);
                    else if (strFrom.equalsIgnoreCase("Single Selection Dialog Two Section"))
                        singleSelectionDialogTwoSectionView.getSearchObjectDetailsResponse(searchObjectResponse);
                    else if (strFrom.equalsIgnoreCase("CorrespondenceInfo"))
                        correspondenceAdditionalInformatonView.getSearchObjectResponse(searchObjectResponse);
                    else if (strFrom.equalsIgnoreCase("projectSelectionDialog"))
                        projectSelectionDialogView.getSearchObjectResponse(searchObjectResponse);
                    else if (strFrom.equalsIgnoreCase("AdditionalFilter"))
                        additionalFilterView.getSearchObjectResponse(searchObjectResponse);
                    else if (strFrom.equalsIgnoreCase("Create Time Sheet"))
                        createTimeSheetView.getSearchObjectResponse(searchObjectResponse);
                }

            }

            @Override
            public void onFailure(Call<SearchObjectResponse> call, Throwable t) {
                if (!(t instanceof IllegalStateException)) {
                    commonService.showErrorToast(MyApplication.getAppContext());
                    t.printStackTrace();
                }
                if (strFrom.equals("Document"))
                    documentAddView.addSearchObjectDetailsError("No Internet");
                else if (strFrom.equals("Dashboard"))
                    searchDashboardView.searchObjectValueError("No Internet");
                else if (strFrom.equalsIgnoreCase("Dashboard Main"))
                    dashBoardView.searchObjectValueError("No Internet");
                else if (strFrom.equals("Advanced Search"))
                    advancedSearchView.getSearchObjectError("No Internet");
                else if (strFrom.equalsIgnoreCase("Single Selection Dialog Two Section"))
                    singleSelectionDialogTwoSectionView.getSearchObjectDetailResponseError("No Internet");
                else if (strFrom.equalsIgnoreCase("CorrespondenceInfo"))
                    correspondenceAdditionalInformatonView.getSearchObjectError("No Internet");
                else if (strFrom.equalsIgnoreCase("projectSelectionDialog"))
                    projectSelectionDialogView.getSearchObjectError("No Internet");
                else if (strFrom.equalsIgnoreCase("AdditionalFilter"))
                    additionalFilterView.getSearchObjectError("No Internet");
                else if (strFrom.equalsIgnoreCase("Create Time Sheet"))
                    createTimeSheetView.getSearchObjectResponseError("No Internet");
            }
        });
    }


    // Get Life Cycle Status for Document
    public void GetLifeCycleStatusPre(final int projectId, final String groupId) {
        // Fetches the life cycle statuses of one project. groupId is not sent to the server; it is
        // kept in the callback and handed back to the Document view with the list.
        LifeCycleStatusListRequest objLifeCycleStatusListRequest = new LifeCycleStatusListRequest();
        objLifeCycleStatusListRequest.setLoginName(Str_User);
        objLifeCycleStatusListRequest.setProjectId(projectId);
        objLifeCycleStatusListRequest.setToken(Token);
        objLifeCycleStatusListRequest.setServerId(serverId);
        apiService.getAPI().getLifeCycleStatusResponseCall(objLifeCycleStatusListRequest).enqueue(new Callback<LifeCycleStatusListResponse>() {
            @Override
            public void onResponse(Call<LifeCycleStatusListResponse> call, Response<LifeCycleStatusListResponse> response) {
                LifeCycleStatusListResponse objLifeCycleStatusListResponse = response.body();
                if (objLifeCycleStatusListResponse == null) {
                    commonService.showToast(response.message(), MyApplication.getAppContext());
                    // Both error paths send every tag other than Document to advancedSearchView,
                    // which only the Advanced Search constructor sets, so only these two tags may
                    // call this method. The success branch, by contrast, checks both tags and
                    // ignores all others.
                    if (strFrom.equals("Document"))
                        documentAddView.addLifeCycleStatusError("No Internet");
                    else
                        advancedSearchView.getLifeCycleStatusResponseError("No Internet");
                } else {
                    if (strFrom.equals("Document"))
                        documentAddView.addGetLifeCycleStatus(objLifeCycleStatusListResponse, groupId);
                    if (strFrom.equals("Advanced Search"))
                        advancedSearchView.getLifeCycleStatusResponse(objLifeCycleStatusListResponse);
                }
            }

            @Override
            public void onFailure(Call<LifeCycleStatusListResponse> call, Throwable t) {
                if (!(t instanceof IllegalStateException)) {
                    commonService.showErrorToast(MyApplication.getAppContext());
                    t.printStackTrace();
                }
                if (strFrom.equals("Document"))
                    documentAddView.addLifeCycleStatusError("No Internet");
                else
                    advancedSearchView.getLifeCycleStatusResponseError("No Internet");
            }
        });
    }

    //Get Area Code for Document
    public void GetAreaCodePre(final int projectId) {
        // The project id is sent as the request's order id, together with the session values.
        AreaListRequest objAreaListRequest = new AreaListRequest();
        objAreaListRequest.setOrderId(projectId);
        objAreaListRequest.setToken(Token);
        objAreaListRequest.setLoginName(Str_User);
        objAreaListRequest.setServerId(serverId);

        apiService.getAPI().getAreaListResponseCall(objAreaListRequest).enqueue(new Callback<AreaListResponse>() {
            @Override
            public void onResponse(Call<AreaListResponse> call, Response<AreaListResponse> response) {
                AreaListResponse objAreaListResponse = response.body();
                if (objAreaListResponse == null) {
                    commonService.showToast(response.message(), MyApplication.getAppContext());
                    // Eight tags can receive the area list. The checks are separate ifs rather
                    // than an else chain, but strFrom holds a single tag, so at most one of them
                    // matches.
                    if (strFrom.equals("Document"))
                        documentAddView.addAreaCodeError("No Internet");
                    if (strFrom.equals("Advanced Search"))
                        advancedSearchView.getAreaResponseError("No Internet");
                    if (strFrom.equalsIgnoreCase("CreateSnag"))
                        createSnagView.getAreaResponseError("No Internet");
                    if (strFrom.equalsIgnoreCase("CreateIssue"))
                        createIssueView.getAreaResponseError("No Internet");
                    if (strFrom.equalsIgnoreCase("CreateNcr"))
                        createNcrView.getAreaResponseError("No Internet");
                    if (strFrom.equalsIgnoreCase("EditSnag"))
                        snagEditTab1View.getAreaCodeError("No Internet");
                    if (strFrom.equalsIgnoreCase("Issue Edit"))
                        issueEditTab1View.getAreaCodeError("No internet");
                    if (strFrom.equalsIgnoreCase("EditNcr"))
                        ncrEditTab1View.getAreaCodeError("No Internet");
                } else {
                    if (strFrom.equals("Advanced Search"))
                        advancedSearchView.getAreaCodeResponse(objAreaListResponse);
                    if (strFrom.equals("Document"))
                        documentAddView.addAreaCode(objAreaListResponse);
                    if (strFrom.equalsIgnoreCase("CreateSnag"))
                        createSnagView.getAreaCodeResponse(objAreaListResponse);
                    if (strFrom.equalsIgnoreCase("CreateIssue"))
                        createIssueView.getAreaCodeResponse(objAreaListResponse);
                    if (strFrom.equalsIgnoreCase("CreateNcr"))
                        createNcrView.getAreaCodeResponse(objAreaListResponse);
                    if (strFrom.equalsIgnoreCase("EditSnag"))
                        snagEditTab1View.getAreaCodeResponse(objAreaListResponse);
                    if (strFrom.equalsIgnoreCase("Issue Edit"))
                        issueEditTab1View.getAreaCodeResponse(objAreaListResponse);
                    if (strFrom.equalsIgnoreCase("EditNcr"))
                        ncrEditTab1View.getAreaCodeResponse(objAreaListResponse);
                }
            }

            @Override
            public void onFailure(Call<AreaListResponse> call, Throwable t) {
                if (!(t instanceof IllegalStateException)) {
                    commonService.showErrorToast(MyApplication.getAppContext());
                    t.printStackTrace();
                }
                if (strFrom.equals("Document"))
                    documentAddView.addAreaCodeError("No Internet");
                if (strFrom.equals("Advanced Search"))
                    advancedSearchView.getAreaResponseError("No Internet");
                if (strFrom.equalsIgnoreCase("CreateSnag"))
                    createSnagView.getAreaResponseError("No Internet");
                if (strFrom.equalsIgnoreCase("CreateIssue"))
                    createIssueView.getAreaResponseError("No Internet");
                if (strFrom.equalsIgnoreCase("CreateNcr"))
                    createNcrView.getAreaResponseError("No Internet");
                if (strFrom.equalsIgnoreCase("EditSnag"))
                    snagEditTab1View.getAreaCodeError("No Internet");
                if (strFrom.equalsIgnoreCase("Issue Edit"))
                    issueEditTab1View.getAreaCodeError("No internet");
                if (strFrom.equalsIgnoreCase("EditNcr"))
                    ncrEditTab1View.getAreaCodeError("No Internet");
            }
        });


    }

    // Get System Code for Document
    public void GetSystemPre(final int projectId) {
        // Passes only the project id to the endpoint; no token, login name or server id is added.
        // Only Document, Advanced Search and Create Time Sheet get results, and their tags are
        // compared case-sensitively.
        apiService.getAPI().getSystemListResponseCall(projectId).enqueue(new Callback<SystemListResponse>() {
            @Override
            public void onResponse(Call<SystemListResponse> call, Response<SystemListResponse> response) {
                SystemListResponse objSystemListResponse = response.body();
                if (objSystemListResponse == null) {
                    commonService.showToast(response.message(), MyApplication.getAppContext());
                    if (strFrom.equals("Document"))
                        documentAddView.addSystemCodeError("No Internet");
                    if (strFrom.equals("Advanced Search"))
                        advancedSearchView.getSystemResponseError("No Internet");
                    if (strFrom.equals("Create Time Sheet"))
                        createTimeSheetView.getSystemResponseError("No Internet");
                } else {
                    if (strFrom.equals("Document"))
                        documentAddView.addSystemCode(objSystemListResponse);
                    if (strFrom.equals("Advanced Search"))
                        advancedSearchView.getSystemResponse(objSystemListResponse);
                    if (strFrom.equals("Create Time Sheet"))
                        createTimeSheetView.getSystemResponse(objSystemListResponse);
                }
            }

            @Override
            public void onFailure(Call<SystemListResponse> call, Throwable t) {
                if (!(t instanceof IllegalStateException)) {
                    commonService.showErrorToast(MyApplication.getAppContext());
                    t.printStackTrace();
                }
                if (strFrom.equals("Document"))
                    documentAddView.addSystemCodeError("No Internet");
                if (strFrom.equals("Advanced Search"))
                    advancedSearchView.getSystemResponseError("No Internet");
                if (strFrom.equals("Create Time Sheet"))
                    createTimeSheetView.getSystemResponseError("No Internet");
            }
        });
    }


    // Get Approval Requirement Code for Document
    public void getApprovalrequirementCodePre(final int projectId) {
        // The request carries only the project id; no token, login name or server id is set on it.
        // Only the Document and Advanced Search tags receive the answer or the error.
        ApprovalRequirementListRequest objApprovalRequirementListRequest = new ApprovalRequirementListRequest();
        objApprovalRequirementListRequest.setProjectId(projectId);
        apiService.getAPI().getApprovalRequirementDetailsResponseCall(objApprovalRequirementListRequest).enqueue(new Callback<ApprovalRequirementListResponse>() {
            @Override
            public void onResponse(Call<ApprovalRequirementListResponse> call, Response<ApprovalRequirementListResponse> response) {
                ApprovalRequirementListResponse objApprovalRequirementListResponse = response.body();
                if (objApprovalRequirementListResponse == null) {
                    commonService.showToast(response.message(), MyApplication.getAppContext());
                    if (strFrom.equals("Document"))
                        documentAddView.addApprovalRequirementError("No Internet");
                    if (strFrom.equals("Advanced Search"))
                        advancedSearchView.getApprovalRequirementError("No Internet");
                } else {
                    if (strFrom.equals("Document"))
                        documentAddView.addApprovalRequirementCode(objApprovalRequirementListResponse);
                    if (strFrom.equals("Advanced Search"))
                        advancedSearchView.getApprovalRequirementResponse(objApprovalRequirementListResponse);
                }
            }

            @Override
            public void onFailure(Call<ApprovalRequirementListResponse> call, Throwable t) {
                if (!(t instanceof IllegalStateException)) {
                    commonService.showErrorToast(MyApplication.getAppContext());
                    t.printStackTrace();
                }
                if (strFrom.equals("Document"))
                    documentAddView.addApprovalRequirementError("No Internet");
                if (strFrom.equals("Advanced Search"))
                    advancedSearchView.getApprovalRequirementError("No Internet");
            }
        });
    }

    // Get Sheet Size Code for Document

    public void getSheetSizePre() {
        // Takes no arguments and sends nothing, so the list is the same for every project. Only
        // Document and Advanced Search are told the result.
        apiService.getAPI().getSheetSizeResponseCall().enqueue(new Callback<SheetSizeList>() {
            @Override
            public void onResponse(Call<SheetSizeList> call, Response<SheetSizeList> response) {
                SheetSizeList objSheetSizeList = response.body();
                if (objSheetSizeList == null) {
                    commonService.showToast(response.message(), MyApplication.getAppContext());
                    if (strFrom.equals("Document"))
                        documentAddView.addSheetSizeError("No Internet");
                    if (strFrom.equals("Advanced Search"))
                        advancedSearchView.getSheetSizeError("No Internet");
                } else {
                    if (strFrom.equals("Document"))
                        documentAddView.addSheetSize(objSheetSizeList);
                    if (strFrom.equals("Advanced Search"))
                        advancedSearchView.getSheetSizeResponse(objSheetSizeList);
                }
            }

            @Override
            public void onFailure(Call<SheetSizeList> call, Throwable t) {
                if (!(t instanceof IllegalStateException)) {
                    commonService.showErrorToast(MyApplication.getAppContext());
                    t.printStackTrace();
                }
                if (strFrom.equals("Document"))
                    documentAddView.addSheetSizeError("No Internet");
                if (strFrom.equals("Advanced Search"))
                    advancedSearchView.getSheetSizeError("No Internet");
            }
        });
    }

    // Get Numbering Template Detailed for Document
    public void getDocumentNumberingDetailsPre(int projectId, int genealogyId) {
        // Requests the numbering templates for one project and genealogy id with document creation
        // type 1. Four tags receive the answer: Document, CorrespondenceInfo, Correspondence Add
        // and Search.
        DocumentNumberingTemplateRequest obj = new DocumentNumberingTemplateRequest();
        obj.setDocumentCreationType(1);
        obj.setGenealogyId(genealogyId);
        obj.setProjectId(projectId);
        obj.setLoginName(Str_User);
        obj.setToken(Token);
        obj.setServerId(serverId);
        apiService.getAPI().getDocumentNumberingTemplateResponseCall(obj).enqueue(new Callback<DocumentNumberingTemplateResponse>() {
            @Override
            public void onResponse(Call<DocumentNumberingTemplateResponse> call, Response<DocumentNumberingTemplateResponse> response) {
                DocumentNumberingTemplateResponse objDocumentNumberingTemplateResponse = response.body();
                if (objDocumentNumberingTemplateResponse == null) {
                    commonService.showToast(response.message(), MyApplication.getAppContext());
                    if (strFrom.equalsIgnoreCase("Document"))
                        documentAddView.addNumberingDetailsError("No Internet");
                    if (strFrom.equalsIgnoreCase("CorrespondenceInfo"))
                        correspondenceAdditionalInformatonView.getDocumentNumberingTemplateError("No Internet");
                    if (strFrom.equalsIgnoreCase("Correspondence Add"))
                        correspondanceView.getDocumentNumberingTemplateResponseError("No Internet");
                    if (strFrom.equalsIgnoreCase("Search"))
                        searchView.getDocumentNumberingTemplateResponseError("No Internet");
                } else {
                    if (strFrom.equalsIgnoreCase("Document"))
                        documentAddView.addNumberingDetails(objDocumentNumberingTemplateResponse);
                    if (strFrom.equalsIgnoreCase("CorrespondenceInfo"))
                        correspondenceAdditionalInformatonView.getDocumentNumberingTemplateResponse(objDocumentNumberingTemplateResponse);
                    if (strFrom.equalsIgnoreCase("Correspondence Add"))
                        correspondanceView.getDocumentNumberingTemplateResponse(objDocumentNumberingTemplateResponse);
                    if (strFrom.equalsIgnoreCase("Search"))
                        searchView.getDocumentNumberingTemplateResponse(objDocumentNumberingTemplateResponse);
                }
            }

            @Override
            public void onFailure(Call<DocumentNumberingTemplateResponse> call, Throwable t) {
                if (!(t instanceof IllegalStateException)) {
                    commonService.showErrorToast(MyApplication.getAppContext());
                    t.printStackTrace();
                }
                if (strFrom.equalsIgnoreCase("Document"))
                    documentAddView.addNumberingDetailsError("No Internet");
                if (strFrom.equalsIgnoreCase("CorrespondenceInfo"))
                    correspondenceAdditionalInformatonView.getDocumentNumberingTemplateError("No Internet");
                if (strFrom.equalsIgnoreCase("Correspondence Add"))
                    correspondanceView.getDocumentNumberingTemplateResponseError("No Internet");
                if (strFrom.equalsIgnoreCase("Search"))
                    searchView.getDocumentNumberingTemplateResponseError("No Internet");
            }
        });
    }

    //Get Load Numbering Block for Document
    public void getLoadNumberingBlocksPre(final int templateID) {
        // Passes the template id straight to the endpoint without any session values. The same
        // templateID is handed back with the blocks, so a view that asked for several templates in
        // turn can pair each answer with its template.
        apiService.getAPI().getNumberingBlocksCall(templateID).enqueue(new Callback<NumberingBlocksResponse>() {
            @Override
            public void onResponse(Call<NumberingBlocksResponse> call, Response<NumberingBlocksResponse> response) {
                NumberingBlocksResponse objNumberingBlocksResponse = response.body();
                if (objNumberingBlocksResponse == null) {
                    commonService.showToast(response.message(), MyApplication.getAppContext());
                    if (strFrom.equalsIgnoreCase("Document"))
                        documentAddView.addLoadNumberingBlocksError("No Internet");
                    if (strFrom.equalsIgnoreCase("CreateSnag"))
                        createSnagView.createLoadNumberingBlocksError("No Internet");
                    if (strFrom.equalsIgnoreCase("CreateIssue"))
                        createIssueView.createLoadNumberingBlocksError("No Internet");
                    if (strFrom.equalsIgnoreCase("CreateNcr"))
                        createNcrView.createLoadNumberingBlocksError("No Internet");
                    if (strFrom.equalsIgnoreCase("CorrespondenceInfo"))
                        correspondenceAdditionalInformatonView.getNumberingBlocksError("No Internet");
                    if (strFrom.equalsIgnoreCase("Correspondence Add"))
                        correspondanceView.getNumberingBlockResponseError("No Internet");
                    if (strFrom.equalsIgnoreCase("Search"))
                        searchView.getNumberingBlockResponseError("No Internet");
                    if (strFrom.equalsIgnoreCase("NumberingTemplate"))
                        numberingTemplateView.createLoadNumberingBlocksError("No Internet");
                } else {
                    // Eight tags receive the blocks. The Document view's method is named
                    // addLoadNumberingBlocks, while the create screens use
                    // createLoadNumberingBlocks, so each branch calls the name its own view
                    // declares.
                    if (strFrom.equalsIgnoreCase("Document"))
                        documentAddView.addLoadNumberingBlocks(objNumberingBlocksResponse, templateID);
                    if (strFrom.equalsIgnoreCase("CreateSnag"))
                        createSnagView.createLoadNumberingBlocks(objNumberingBlocksResponse, templateID);
                    if (strFrom.equalsIgnoreCase("CreateIssue"))
                        createIssueView.createLoadNumberingBlocks(objNumberingBlocksResponse, templateID);
                    if (strFrom.equalsIgnoreCase("CreateNcr"))
                        createNcrView.createLoadNumberingBlocks(objNumberingBlocksResponse, templateID);
                    if (strFrom.equalsIgnoreCase("CorrespondenceInfo"))
                        correspondenceAdditionalInformatonView.getNumberingBlocksResponse(objNumberingBlocksResponse, templateID);
                    if (strFrom.equalsIgnoreCase("Correspondence Add"))
                        correspondanceView.getNumberingBlocksResponse(objNumberingBlocksResponse, templateID);
                    if (strFrom.equalsIgnoreCase("Search"))
                        searchView.getNumberingBlocksResponse(objNumberingBlocksResponse, templateID);
                    if (strFrom.equalsIgnoreCase("NumberingTemplate"))
                        numberingTemplateView.createLoadNumberingBlocks(objNumberingBlocksResponse, templateID);
                }
            }

            @Override
            public void onFailure(Call<NumberingBlocksResponse> call, Throwable t) {
                if (!(t instanceof IllegalStateException)) {
                    commonService.showErrorToast(MyApplication.getAppContext());
                    t.printStackTrace();
                }
                if (strFrom.equalsIgnoreCase("Document"))
                    documentAddView.addLoadNumberingBlocksError("No Internet");
                if (strFrom.equalsIgnoreCase("CreateSnag"))
                    createSnagView.createLoadNumberingBlocksError("No Internet");
                if (strFrom.equalsIgnoreCase("CreateIssue"))
                    createIssueView.createLoadNumberingBlocksError("No Internet");
                if (strFrom.equalsIgnoreCase("CreateNcr"))
                    createNcrView.createLoadNumberingBlocksError("No Internet");
                if (strFrom.equalsIgnoreCase("CorrespondenceInfo"))
                    correspondenceAdditionalInformatonView.getNumberingBlocksError("No Internet");
                if (strFrom.equalsIgnoreCase("Correspondence Add"))
                    correspondanceView.getNumberingBlockResponseError("No Internet");
                if (strFrom.equalsIgnoreCase("Search"))
                    searchView.getNumberingBlockResponseError("No Internet");
                if (strFrom.equalsIgnoreCase("NumberingTemplate"))
                    numberingTemplateView.createLoadNumberingBlocksError("No Internet");
            }
        });

    }

    //Get Next Auto Number Response
    public void getNextAutoNumberPre(int blockID, int templateID, List<BlockDetails> objBlockDetailsList, List<DependentDetails> objDependentDetailsList) {
        // Asks for the next automatic number of a template, with process id 1 and the session
        // values. Both lists are attached exactly as the caller passes them. All outcomes go to
        // numberingTemplateView with no tag check, so only a presenter built with a
        // NumberingTemplate constructor may call this.
        final GetNextAutoNumberRequest obj = new GetNextAutoNumberRequest();
        // A blockID of -1 means no block: the setter is skipped and the request keeps its own
        // default block id, so -1 itself is never sent.
        if (blockID != -1)
            obj.setBlockId(blockID);
        obj.setTemplateId(templateID);
        obj.setProcessId(1);
        obj.setToken(Token);
        obj.setLoginName(Str_User);
        obj.setServerId(serverId);
        obj.setDependentDetails(objDependentDetailsList);
        obj.setBlockDetails(objBlockDetailsList);
        apiService.getAPI().getNextAutoNumberResponseCall(obj).enqueue(new Callback<GetNextAutoNumberResponse>() {
            @Override
            public void onResponse(Call<GetNextAutoNumberResponse> call, Response<GetNextAutoNumberResponse> response) {
                GetNextAutoNumberResponse getNextAutoNumberResponse = response.body();
                // A null body shows the HTTP status message as a toast before the view's error
                // method runs with the fixed text.
                if (getNextAutoNumberResponse == null) {
                    commonService.showToast(response.message(), MyApplication.getAppContext());
                    numberingTemplateView.getNextAutoNumberResponseErrorView("No Internet");
                } else {
                    numberingTemplateView.getNextAutoNumberResponseView(getNextAutoNumberResponse);
                }
            }

            @Override
            public void onFailure(Call<GetNextAutoNumberResponse> call, Throwable t) {
                if (!(t instanceof IllegalStateException)) {
                    commonService.showErrorToast(MyApplication.getAppContext());
                    t.printStackTrace();
                }
                numberingTemplateView.getNextAutoNumberResponseErrorView("No Internet");
            }
        });
    }


    // Generate Number for Document
    public void generateNumber(int templateID, List<BlockDetails> objBlockDetailsList) {
        // Asks for one new number, an object count of 1, from the given template, with process id
        // 1 and considerUnusedNumber 0. The block values chosen on screen go in as
        // objBlockDetailsList. Eight tags receive the result, each through its own pair of success
        // and error methods.
        GenerateNumberRequest obj = new GenerateNumberRequest();
        obj.setConsiderUnusedNumber(0);
        obj.setProcessId(1);
        obj.setObjectCount(1);
        obj.setTemplateId(templateID);
        obj.setBlockDetails(objBlockDetailsList);
        obj.setToken(Token);
        obj.setLoginName(Str_User);
        obj.setServerId(serverId);
        apiService.getAPI().getGenerateNumberResponseCall(obj).enqueue(new Callback<GeneratedNumberResponse>() {
            @Override
            public void onResponse(Call<GeneratedNumberResponse> call, Response<GeneratedNumberResponse> response) {
                GeneratedNumberResponse objGeneratedNumberResponse = response.body();
                if (objGeneratedNumberResponse == null) {
                    commonService.showToast(response.message(), MyApplication.getAppContext());
                    if (strFrom.equalsIgnoreCase("Document"))
                        documentAddView.addGeneratedNumberError("No Internet");
                    if (strFrom.equalsIgnoreCase("CreateSnag"))
                        createSnagView.createGeneratedNumberError("No Internet");
                    if (strFrom.equalsIgnoreCase("CreateIssue"))
                        createIssueView.createGeneratedNumberError("No Internet");
                    if (strFrom.equalsIgnoreCase("CreateNcr"))
                        createNcrView.createGeneratedNumberError("No Internet");
                    if (strFrom.equalsIgnoreCase("CorrespondenceInfo"))
                        correspondenceAdditionalInformatonView.getGenerateNumberError("N Internet");
                    if (strFrom.equalsIgnoreCase("Correspondence Add"))
                        correspondanceView.getGenerateNumberResponseError("No Internet");
                    if (strFrom.equalsIgnoreCase("Search"))
                        searchView.getGenerateNumberResponseError("No Internet");
                    if (strFrom.equalsIgnoreCase("NumberingTemplate"))
                        numberingTemplateView.createGeneratedNumberError("No Internet");
                } else {
                    if (strFrom.equalsIgnoreCase("Document"))
                        documentAddView.addGenerateNumber(objGeneratedNumberResponse);
                    if (strFrom.equalsIgnoreCase("CreateSnag"))
                        createSnagView.createGenerateNumber(objGeneratedNumberResponse);
                    if (strFrom.equalsIgnoreCase("CreateIssue"))
                        createIssueView.createGenerateNumber(objGeneratedNumberResponse);
                    if (strFrom.equalsIgnoreCase("CreateNcr"))
                        createNcrView.createGenerateNumber(objGeneratedNumberResponse);
                    if (strFrom.equalsIgnoreCase("CorrespondenceInfo"))
                        correspondenceAdditionalInformatonView.getGenerateNumberResponse(objGeneratedNumberResponse);
                    if (strFrom.equalsIgnoreCase("Correspondence Add"))
                        correspondanceView.getGenerateNumberResponse(objGeneratedNumberResponse);
                    if (strFrom.equalsIgnoreCase("Search"))
                        searchView.getGenerateNumberResponse(objGeneratedNumberResponse);
                    if (strFrom.equalsIgnoreCase("NumberingTemplate"))
                        numberingTemplateView.createGenerateNumber(objGeneratedNumberResponse);
                }
            }

            @Override
            public void onFailure(Call<GeneratedNumberResponse> call, Throwable t) {
                if (!(t instanceof IllegalStateException)) {
                    commonService.showErrorToast(MyApplication.getAppContext());
                    t.printStackTrace();
                }
                if (strFrom.equalsIgnoreCase("Document"))
                    documentAddView.addGeneratedNumberError("No Internet");
                if (strFrom.equalsIgnoreCase("CreateSnag"))
                    createSnagView.createGeneratedNumberError("No Internet");
                if (strFrom.equalsIgnoreCase("CreateIssue"))
                    createIssueView.createGeneratedNumberError("No Internet");
                if (strFrom.equalsIgnoreCase("CreateNcr"))
                    createNcrView.createGeneratedNumberError("No Internet");
                if (strFrom.equalsIgnoreCase("CorrespondenceInfo"))
                    correspondenceAdditionalInformatonView.getGenerateNumberError("N Internet");
                if (strFrom.equalsIgnoreCase("Correspondence Add"))
                    correspondanceView.getGenerateNumberResponseError("No Internet");
                if (strFrom.equalsIgnoreCase("Search"))
                    searchView.getGenerateNumberResponseError("No Internet");
                if (strFrom.equalsIgnoreCase("NumberingTemplate"))
                    numberingTemplateView.createGeneratedNumberError("No Internet");
            }
        });
    }

    //get Custom Property Lov for Document
    public void getCustomPropertyLov(final MobileObjectFieldSettings objMobileObjectFieldSettings, int cPLovGroupId, int objectType, int projectId, final int docId, final int docAlias, final ObjectPropertiesList objectPropertiesLists) {
        // Builds a list-of-values request for one custom property field. Two disjoint tag groups
        // fill it in different ways, then the object type and the session values are added for
        // every caller. The field name must contain the numeric property id, or Integer.parseInt
        // throws NumberFormatException here, before any request is sent; a null field settings
        // object throws NullPointerException at the same point.
        CustomPropertyLOVRequest obj = new CustomPropertyLOVRequest();
        if (strFrom.equalsIgnoreCase("NumberingTemplate") || strFrom.equalsIgnoreCase("CorrespondenceInfo") || strFrom.equalsIgnoreCase("Advanced Search") || strFrom.equalsIgnoreCase("Document")) {
            // CorrespondenceInfo and NumberingTemplate parse the whole field name as the id.
            // Advanced Search and Document take the text after the first underscore: for "CP_42",
            // indexOf gives 2, substring(3) gives "42" and the id is 42. With no underscore,
            // indexOf returns -1, substring(0) keeps the whole name and it is parsed as is.
            if (strFrom.equalsIgnoreCase("CorrespondenceInfo") || strFrom.equalsIgnoreCase("NumberingTemplate"))
                obj.setCharId(Integer.parseInt(objMobileObjectFieldSettings.getFieldName()));
            else
                obj.setCharId(Integer.parseInt((objMobileObjectFieldSettings.getFieldName()).substring(objMobileObjectFieldSettings.getFieldName().indexOf("_") + 1, objMobileObjectFieldSettings.getFieldName().length())));
            obj.setClassId(objMobileObjectFieldSettings.getClassId());
            // For these four tags docId fills both the parent object id and the folder id, with
            // parent object type 27 and revision number -1; the char and class combination and the
            // LOV id are sent as null.
            obj.setParentObjectID(docId);
            obj.setParentObjectType(27);
            obj.setFolderID(docId);
            obj.setProjectID(projectId);
            obj.setCharIdClassIdCombination(null);
            obj.setRevisionNo(-1);
            obj.setLovId(null);
            if (strFrom.equalsIgnoreCase("CreateIssue") || strFrom.equalsIgnoreCase("Issue Edit"))
                obj.setObjectId(20);
            else if (strFrom.equalsIgnoreCase("CreateNcr") || strFrom.equalsIgnoreCase("EditNcr")) {
                if (sharedpreferences.getString("ncr_type", "").equalsIgnoreCase("safety"))
                    obj.setObjectId(22);
                else if (sharedpreferences.getString("ncr_type", "").equalsIgnoreCase("quality"))
                    obj.setObjectId(21);
            } else
                obj.setObjectId(0);
        }
        // Second group of nine tags, none of which is in the first group. Here docId is sent as
        // the object id instead of the parent and folder ids. Create Time Sheet takes the text
        // after the first underscore, as worked above; the other eight parse the whole field name.
        if (strFrom.equalsIgnoreCase("TaskCustomPropertyEditDialog") || strFrom.equalsIgnoreCase("Create Time Sheet") || strFrom.equalsIgnoreCase("DocumentCustomPropertyEditDialog") || strFrom.equalsIgnoreCase("CreateIssue") || strFrom.equalsIgnoreCase("Issue Edit") || strFrom.equalsIgnoreCase("CreateSnag") || strFrom.equalsIgnoreCase("CreateNcr") || strFrom.equalsIgnoreCase("EditSnag") || strFrom.equalsIgnoreCase("EditNcr")) {
            if (strFrom.equalsIgnoreCase("Create Time Sheet"))
                obj.setCharId(Integer.parseInt((objMobileObjectFieldSettings.getFieldName()).substring(objMobileObjectFieldSettings.getFieldName().indexOf("_") + 1, objMobileObjectFieldSettings.getFieldName().length())));
            else
                obj.setCharId(Integer.parseInt(objMobileObjectFieldSettings.getFieldName()));
            obj.setClassId(objMobileObjectFieldSettings.getClassId());
            obj.setObjectId(docId);
            obj.setProjectID(projectId);
        }

        // Set for every tag, including tags in neither group, which send only these four values.
        obj.setObjectType(objectType);
        obj.setToken(Token);
        obj.setLoginName(Str_User);
        obj.setServerId(serverId);
        apiService.getAPI().getCustomPropertyResponseCall(obj).enqueue(new Callback<CustomPropertyLOVResponse>() {
            @Override
            public void onResponse(Call<CustomPropertyLOVResponse> call, Response<CustomPropertyLOVResponse> response) {
                CustomPropertyLOVResponse customPropertyResponse = response.body();
                // The error path lists thirteen tags, the same thirteen that build a request in
                // one of the two groups above; onFailure below uses the same list.
                if (customPropertyResponse == null) {
                    commonService.showToast(response.message(), MyApplication.getAppContext());
                    if (strFrom.equalsIgnoreCase("Document"))
                        documentAddView.addCustomPropertyLovError("No Internet");
                    if (strFrom.equalsIgnoreCase("Advanced Search"))
                        advancedSearchView.getCustomPropertyResponseError("No Internet");
                    if (strFrom.equalsIgnoreCase("CorrespondenceInfo"))
                        correspondenceAdditionalInformatonView.getCustomPropertyLovError("No Internet");
                    if (strFrom.equalsIgnoreCase("NumberingTemplate"))
                        numberingTemplateView.getCustomPropertyLovError("No Internet");
                    if (strFrom.equalsIgnoreCase("TaskCustomPropertyEditDialog"))
                        taskCustomPropertyEditDialogView.getCustomPropertyResponseError("No Internet");
                    if (strFrom.equalsIgnoreCase("DocumentCustomPropertyEditDialog"))
                        documentCustomPropertyEditDialogView.getCustomPropertyResponseError("No Internet");
                    if (strFrom.equalsIgnoreCase("Create Time Sheet"))
                        createTimeSheetView.getCustomPropertyResponseError("No Internet");
                    if (strFrom.equalsIgnoreCase("CreateIssue"))
                        createIssueView.getCustomPropertyLOVResponseError("No Internet");
                    if (strFrom.equalsIgnoreCase("Issue Edit"))
                        issueEditTab1View.getCustomPropertyLOVResponseError("No Internet");
                    if (strFrom.equalsIgnoreCase("CreateSnag"))
                        createSnagView.getCustomPropertyLOVResponseError("No Internet");
                    if (strFrom.equalsIgnoreCase("CreateNcr"))
                        createNcrView.getCustomPropertyLOVResponseError("No Internet");
                    if (strFrom.equalsIgnoreCase("EditSnag"))
                        snagEditTab1View.getCustomPropertyLOVResponseError("No Internet");
                    if (strFrom.equalsIgnoreCase("EditNcr"))
                        ncrEditTab1View.getCustomPropertyLOVResponseError("No Internet");
                } else {
                    // isMultipleLOV equal to 1 changes the outcome only for the Document view,
                    // which then gets addCustomPropertyMultipleLOV. Every other tag gets the same
                    // method in both branches.
                    if (objMobileObjectFieldSettings.getIsMultipleLOV() == 1) {
                        if (strFrom.equalsIgnoreCase("Document")) {
                            // A docAlias of 0 sends the list to the Document view's picker method;
                            // any other value calls addCustomPropertyNoDialog instead, passing the
                            // field settings along with the list.
                            if (docAlias == 0)
                                documentAddView.addCustomPropertyMultipleLOV(customPropertyResponse);
                            else
                                documentAddView.addCustomPropertyNoDialog(customPropertyResponse, objMobileObjectFieldSettings);
                        }
                        if (strFrom.equalsIgnoreCase("Advanced Search"))
                            advancedSearchView.getCustompropertyResponse(customPropertyResponse);
                        if (strFrom.equalsIgnoreCase("CorrespondenceInfo"))
                            correspondenceAdditionalInformatonView.getCustomPropertyLovResponse(customPropertyResponse, objectPropertiesLists);
                        if (strFrom.equalsIgnoreCase("NumberingTemplate"))
                            numberingTemplateView.getCustomPropertyLovResponse(customPropertyResponse, objectPropertiesLists);
                        if (strFrom.equalsIgnoreCase("TaskCustomPropertyEditDialog"))
                            taskCustomPropertyEditDialogView.getCustomPropertyResponse(customPropertyResponse);
                        if (strFrom.equalsIgnoreCase("DocumentCustomPropertyEditDialog"))
                            documentCustomPropertyEditDialogView.getCustomPropertyResponse(customPropertyResponse);
                        if (strFrom.equalsIgnoreCase("Create Time Sheet"))
                            createTimeSheetView.getCustomPropertyLovResponse(customPropertyResponse);
                        if (strFrom.equalsIgnoreCase("CreateIssue"))
                            createIssueView.getCustomPropertyLOVResponse(customPropertyResponse);
                        if (strFrom.equalsIgnoreCase("Issue Edit"))
                            issueEditTab1View.getCustomPropertyLOVResponse(customPropertyResponse);
                        if (strFrom.equalsIgnoreCase("CreateSnag"))
                            createSnagView.getCustomPropertyLOVResponse(customPropertyResponse);
                        if (strFrom.equalsIgnoreCase("CreateNcr"))
                            createNcrView.getCustomPropertyLOVResponse(customPropertyResponse);
                        if (strFrom.equalsIgnoreCase("EditSnag"))
                            snagEditTab1View.getCustomPropertyLovResponse(customPropertyResponse);
                        if (strFrom.equalsIgnoreCase("EditNcr"))
                            ncrEditTab1View.getCustomPropertyLOVResponse(customPropertyResponse);
                    } else {
                        // Single-value branch: the Document view gets addCustomPropertyLov when
                        // docAlias is 0 and addCustomPropertyNoDialog otherwise, as in the
                        // multiple-value branch.
                        if (strFrom.equalsIgnoreCase("Document")) {
                            if (docAlias == 0)
                                documentAddView.addCustomPropertyLov(customPropertyResponse);
                            else
                                documentAddView.addCustomPropertyNoDialog(customPropertyResponse, objMobileObjectFieldSettings);
                        }
                        if (strFrom.equalsIgnoreCase("Advanced Search"))
                            advancedSearchView.getCustompropertyResponse(customPropertyResponse);
                        if (strFrom.equalsIgnoreCase("CorrespondenceInfo"))
                            correspondenceAdditionalInformatonView.getCustomPropertyLovResponse(customPropertyResponse, objectPropertiesLists);
                        if (strFrom.equalsIgnoreCase("NumberingTemplate"))
                            numberingTemplateView.getCustomPropertyLovResponse(customPropertyResponse, objectPropertiesLists);
                        if (strFrom.equalsIgnoreCase("TaskCustomPropertyEditDialog"))
                            taskCustomPropertyEditDialogView.getCustomPropertyResponse(customPropertyResponse);
                        if (strFrom.equalsIgnoreCase("DocumentCustomPropertyEditDialog"))
                            documentCustomPropertyEditDialogView.getCustomPropertyResponse(customPropertyResponse);
                        if (strFrom.equalsIgnoreCase("Create Time Sheet"))
                            createTimeSheetView.getCustomPropertyLovResponse(customPropertyResponse);
                        if (strFrom.equalsIgnoreCase("CreateIssue"))
                            createIssueView.getCustomPropertyLOVResponse(customPropertyResponse);
                        if (strFrom.equalsIgnoreCase("Issue Edit"))
                            issueEditTab1View.getCustomPropertyLOVResponse(customPropertyResponse);
                        if (strFrom.equalsIgnoreCase("CreateSnag"))
                            createSnagView.getCustomPropertyLOVResponse(customPropertyResponse);
                        if (strFrom.equalsIgnoreCase("CreateNcr"))
                            createNcrView.getCustomPropertyLOVResponse(customPropertyResponse);
                        if (strFrom.equalsIgnoreCase("EditSnag"))
                            snagEditTab1View.getCustomPropertyLovResponse(customPropertyResponse);
                        if (strFrom.equalsIgnoreCase("EditNcr"))
                            ncrEditTab1View.getCustomPropertyLOVResponse(customPropertyResponse);
                    }

                }
            }

            @Override
            public void onFailure(Call<CustomPropertyLOVResponse> call, Throwable t) {
                if (!(t instanceof IllegalStateException)) {
                    commonService.showErrorToast(MyApplication.getAppContext());
                    t.printStackTrace();
                }
                if (strFrom.equalsIgnoreCase("Document"))
                    documentAddView.addCustomPropertyLovError("No Internet");
                if (strFrom.equalsIgnoreCase("Advanced Search"))
                    advancedSearchView.getCustomPropertyResponseError("No Internet");
                if (strFrom.equalsIgnoreCase("CorrespondenceInfo"))
                    correspondenceAdditionalInformatonView.getCustomPropertyLovError("No Internet");
                if (strFrom.equalsIgnoreCase("NumberingTemplate"))
                    numberingTemplateView.getCustomPropertyLovError("No Internet");
                if (strFrom.equalsIgnoreCase("TaskCustomPropertyEditDialog"))
                    taskCustomPropertyEditDialogView.getCustomPropertyResponseError("No Internet");
                if (strFrom.equalsIgnoreCase("DocumentCustomPropertyEditDialog"))
                    documentCustomPropertyEditDialogView.getCustomPropertyResponseError("No Internet");
                if (strFrom.equalsIgnoreCase("Create Time Sheet"))
                    createTimeSheetView.getCustomPropertyResponseError("No Internet");
                if (strFrom.equalsIgnoreCase("CreateIssue"))
                    createIssueView.getCustomPropertyLOVResponseError("No Internet");
                if (strFrom.equalsIgnoreCase("Issue Edit"))
                    issueEditTab1View.getCustomPropertyLOVResponseError("No Internet");
                if (strFrom.equalsIgnoreCase("CreateSnag"))
                    createSnagView.getCustomPropertyLOVResponseError("No Internet");
                if (strFrom.equalsIgnoreCase("CreateNcr"))
                    createNcrView.getCustomPropertyLOVResponseError("No Internet");
                if (strFrom.equalsIgnoreCase("EditSnag"))
                    snagEditTab1View.getCustomPropertyLOVResponseError("No Internet");
                if (strFrom.equalsIgnoreCase("EditNcr"))
                    ncrEditTab1View.getCustomPropertyLOVResponseError("No Internet");
            }
        });

    }

    // Add Document
    public void addDocumentPre(List<AddBasicDocument> objAddBasicDocumentList, List<SaveCustomProperty> objSaveCustomPropertyList, List<AddCorrespondenceDocument> objAddCorrespondenceDocumentList, List<AddCorrespondenceRecipients> objAddCorrespondenceRecipientsList, final int orderId) {
        AddDocumentRequest obj = new AddDocumentRequest();
        // Document sends the basic documents and custom properties, allows an older revision to be
        // added and asks for a notification mail. Correspondence Add also sends the correspondence
        // documents and recipients and the mail flag, but leaves the old-revision flag unset. Any
        // other tag sends only the session values, and the lists it passes are not used.
        if (strFrom.equalsIgnoreCase("Document")) {
            obj.setAddBasicDocuments(objAddBasicDocumentList);
            obj.setSaveCustomProperties(objSaveCustomPropertyList);
            obj.setCanAddOldRevision(true);
            obj.setSendNotificationMail(true);
        }
        if (strFrom.equalsIgnoreCase("Correspondence Add")) {
            obj.setAddBasicDocuments(objAddBasicDocumentList);
            obj.setSaveCustomProperties(objSaveCustomPropertyList);
            obj.setAddCorrespondenceDocuments(objAddCorrespondenceDocumentList);
            obj.setAddCorrespondenceRecipients(objAddCorrespondenceRecipientsList);
            obj.setSendNotificationMail(true);
            obj.setSendNotificationMail(true);
        }
        obj.setToken(Token);
        obj.setLoginName(Str_User);
        obj.setServerId(serverId);
        // The callbacks handle only Document and Correspondence Add, matching the two tags that
        // fill the request above.
        apiService.getAPI().getAddDocumentResponseCall(obj).enqueue(new Callback<AddDocumentResponse>() {
            @Override
            public void onResponse(Call<AddDocumentResponse> call, Response<AddDocumentResponse> response) {
                AddDocumentResponse addDocumentResponse = response.body();
                if (addDocumentResponse == null) {
                    commonService.showToast(response.message(), MyApplication.getAppContext());
                    if (strFrom.equalsIgnoreCase("Document"))
                        documentAddView.addDocumentError("No Internet");
                    if (strFrom.equalsIgnoreCase("Correspondence Add"))
                        correspondanceView.getAddCorrespondenceError("No Internet");
                } else {
                    if (strFrom.equalsIgnoreCase("Document"))
                        documentAddView.addDocumentDetails(addDocumentResponse, orderId);
                    if (strFrom.equalsIgnoreCase("Correspondence Add"))
                        correspondanceView.getAddCorrespondenceResponse(addDocumentResponse);
                }
            }

            @Override
            public void onFailure(Call<AddDocumentResponse> call, Throwable t) {
                // Only the Document tag shows the error toast and prints the stack trace on
                // failure; Correspondence Add is told of the error with no toast.
                if (strFrom.equalsIgnoreCase("Document")) {
                    if (!(t instanceof IllegalStateException)) {
                        commonService.showErrorToast(MyApplication.getAppContext());
                        t.printStackTrace();
                    }
                    documentAddView.addDocumentError("No Internet");
                }
                if (strFrom.equalsIgnoreCase("Correspondence Add"))
                    correspondanceView.getAddCorrespondenceError("No Internet");
            }
        });

    }

    /**
     * Puts one document into one personal folder through the separate Nucleus API client. The
     * request nests a single folder whose header and single link both use operation id 4, with
     * process id 1 on the folder. Only the token is set; no login name or server id is sent.
     * Document and Correspondence Add get the result.
     */
    public void addDocumentObjectLinkPre(int folderId, int docId) {
        NucleusPersonalFolderHeader headerObj = new NucleusPersonalFolderHeader();
        headerObj.setFOLDER_ID(folderId);
        headerObj.setOPERATION_ID(4);
        NucleusPersonalFolderLink linkObj = new NucleusPersonalFolderLink();
        linkObj.setOBJECT_ID(docId);
        linkObj.setOPERATION_ID(4);
        List<NucleusPersonalFolderLink> linkList = new ArrayList<>();
        linkList.add(linkObj);

        NucleusPersonalFolder folderObj = new NucleusPersonalFolder();
        folderObj.setPersonalFolderHeader(headerObj);
        folderObj.setPersonalFolderLink(linkList);
        folderObj.setPROCESS_ID(1);

        List<NucleusPersonalFolder> folderList = new ArrayList<>();
        folderList.add(folderObj);

        NucleusPersonalFolderObjectLinkRequest obj = new NucleusPersonalFolderObjectLinkRequest();
        obj.setPersonalfolder(folderList);
        obj.setToken(Token);

        // getNucleusAPI is a different client from the getAPI used by every other method in this
        // class.
        apiService.getNucleusAPI().getNucleusPersonalFolderObjectLinkCall(obj).enqueue(new Callback<NucleusPersonalFolderObjectLinkResponse>() {
            @Override
            public void onResponse(Call<NucleusPersonalFolderObjectLinkResponse> call, Response<NucleusPersonalFolderObjectLinkResponse> response) {
                NucleusPersonalFolderObjectLinkResponse objNucleusPersonalFolderObjectLinkResponse = response.body();
                if (objNucleusPersonalFolderObjectLinkResponse == null) {
                    commonService.showToast(response.message(), MyApplication.getAppContext());
                    if (strFrom.equalsIgnoreCase("Document"))
                        documentAddView.addPersonalFolderObjectLinkError("No Internet");
                    if (strFrom.equalsIgnoreCase("Correspondence Add"))
                        correspondanceView.getPersonalFolderObjectLinkError("No Internet");
                } else {
                    if (strFrom.equalsIgnoreCase("Document"))
                        documentAddView.addPersonalFolderObjectLink(objNucleusPersonalFolderObjectLinkResponse);
                    if (strFrom.equalsIgnoreCase("Correspondence Add"))
                        correspondanceView.getPersonalFolderObjectLinkResponse(objNucleusPersonalFolderObjectLinkResponse);
                }
            }

            @Override
            public void onFailure(Call<NucleusPersonalFolderObjectLinkResponse> call, Throwable t) {
                if (!(t instanceof IllegalStateException)) {
                    commonService.showErrorToast(MyApplication.getAppContext());
                    t.printStackTrace();
                }
                if (strFrom.equalsIgnoreCase("Document"))
                    documentAddView.addPersonalFolderObjectLinkError("No Internet");
                if (strFrom.equalsIgnoreCase("Correspondence Add"))
                    correspondanceView.getPersonalFolderObjectLinkError("No Internet");
            }
        });

    }

    // Permission to Add Related Item to Task Response
    public void getPermissionToAddRelatedItemToTaskPre(Integer docId, Integer order, Integer refernceObjectType, Integer orderID) {
        // The task id and revision number are sent as strings built with "" + value, so a null
        // Integer becomes the text "null". The reference object type goes in as the genealogy key
        // and orderID as the order id.
        TaskDetailsRequest obj = new TaskDetailsRequest();
        obj.setTaskID("" + docId);
        obj.setGeneologyKey(refernceObjectType);
        obj.setOrderId(orderID);
        obj.setRevisionNo("" + order);
        obj.setToken(Token);
        obj.setLoginName(Str_User);
        obj.setServerId(serverId);
        apiService.getAPI().getPermissionToAddRelatedItemToTask(obj).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                BaseResponse baseResponse = response.body();
                // Any tag other than Search gets its answer on documentAddView, which only the
                // Document constructor sets, so only the Search and Document tags may call this
                // method.
                if (baseResponse == null) {
                    commonService.showToast(response.message(), MyApplication.getAppContext());
                    if (strFrom.equalsIgnoreCase("Search"))
                        searchView.getPermissionDetailError("No Internet");
                    else
                        documentAddView.getPermissionToAddRelatedItemToTaskPreError("No Internet");
                } else {
                    if (strFrom.equalsIgnoreCase("Search"))
                        searchView.getPermissionDetailsResponse(baseResponse);
                    else
                        documentAddView.getPermissionToAddRelatedItemToTaskResponse(baseResponse);
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                if (!(t instanceof IllegalStateException)) {
                    // On failure only the stack trace is printed; no error toast is shown, unlike
                    // most methods here.
                    t.printStackTrace();
                }
                if (strFrom.equalsIgnoreCase("Search"))
                    searchView.getPermissionDetailError("No Internet");
                else
                    documentAddView.getPermissionToAddRelatedItemToTaskPreError("No Internet");
            }
        });
    }

    /**
     * Links the documents in resultList to a parent object. revSeriesId is sent as the document
     * creation type and modelStatus as the parent object type, and the parent is refernceObject at
     * revision objRevNo. A null resultList or type throws NullPointerException before anything is
     * sent.
     */
    public void getLinkDocumentLinkDocumentToObject(Integer refernceObject, List<SmartFolderDocDetails> resultList, Integer currentLinkListCode, Integer linkStatus, Integer objRevNo, String type, Integer modelStatus, Integer revSeriesId) {
        LinkDocumentToObjectRequest obj = new LinkDocumentToObjectRequest();
        obj.setDocumentCreationType(revSeriesId);
        obj.setParentObjectType(modelStatus);
        obj.setParentObjectId(refernceObject);
        obj.setParentObjectRevisionNo(objRevNo);
        // type picks the relation, ignoring case: "Link" or "Refer". Any other value leaves the
        // relation type unset.
        if (type.equalsIgnoreCase("Link"))
            obj.setObjectRelationType(EnumeratorValues.RelationType.Link.getRelationType());
        if (type.equalsIgnoreCase("Refer"))
            obj.setObjectRelationType(EnumeratorValues.RelationType.Refer.getRelationType());
        List<LinkDocumentToObjectDetails> linkDocumentToObjectDetailsList = new ArrayList<>();
        // One detail per entry in resultList, each holding that entry's document id; an empty list
        // sends an empty detail list. Correspondence Add and Document Details Tab2 send only the
        // id, while other tags add currentLinkListCode as the file id when it is not null and
        // linkStatus as the genoKey.
        for (int i = 0; i < resultList.size(); i++) {
            if (strFrom.equalsIgnoreCase("Correspondence Add")) {
                LinkDocumentToObjectDetails obj1 = new LinkDocumentToObjectDetails();
                obj1.setDocumentId(resultList.get(i).getDocId());
                linkDocumentToObjectDetailsList.add(obj1);
            } else if (strFrom.equalsIgnoreCase("Document Details Tab2")) {
                LinkDocumentToObjectDetails obj1 = new LinkDocumentToObjectDetails();
                obj1.setDocumentId(resultList.get(i).getDocId());
                linkDocumentToObjectDetailsList.add(obj1);
            } else {
                LinkDocumentToObjectDetails obj1 = new LinkDocumentToObjectDetails();
                obj1.setDocumentId(resultList.get(i).getDocId());
                if (currentLinkListCode != null)
                    obj1.setFileId(currentLinkListCode);
                obj1.setGenoKey(linkStatus);
                linkDocumentToObjectDetailsList.add(obj1);
            }
        }
        // The same two tags also mark the link as a Reference association; other tags leave the
        // association type unset.
        if (strFrom.equalsIgnoreCase("Correspondence Add") || strFrom.equalsIgnoreCase("Document Details Tab2"))
            obj.setAssociationType(EnumeratorValues.AssociationType.Reference.getAssociationType());
        obj.setLinkDocumentToObjectDetails(linkDocumentToObjectDetailsList);
        // No server id is set on this request, unlike most requests in this class.
        obj.setToken(Token);
        obj.setLoginName(Str_User);
        obj.setToken(Token);
        apiService.getAPI().getLinkDocumentToObjectResponseCall(obj).enqueue(new Callback<DocumentOperationResponse>() {
            @Override
            public void onResponse(Call<DocumentOperationResponse> call, Response<DocumentOperationResponse> response) {
                DocumentOperationResponse documentOperationResponse = response.body();
                if (documentOperationResponse == null) {
                    commonService.showToast(response.message(), MyApplication.getAppContext());
                    if (strFrom.equalsIgnoreCase("Search"))
                        searchView.getDocumentLinkObjectError("No Internet");
                    if (strFrom.equalsIgnoreCase("Document"))
                        documentAddView.getLinkDocumentLinkDocumentToObjectError("No internet");
                    if (strFrom.equalsIgnoreCase("Correspondence Add"))
                        correspondanceView.getLinkDocumentLinkToObjectError("No Internet");
                    if (strFrom.equalsIgnoreCase("Document Details Tab2"))
                        documentDetailsViewTab2.getLinkDocumentLinkToObjectError("No Internet");
                } else {
                    if (strFrom.equalsIgnoreCase("Search"))
                        searchView.getDocumentLinkObjectResponse(documentOperationResponse, type);
                    if (strFrom.equalsIgnoreCase("Document"))
                        documentAddView.getLinkDocumentLinkDocumentToObjectResponse(documentOperationResponse);
                    if (strFrom.equalsIgnoreCase("Correspondence Add"))
                        correspondanceView.getLinkDocumentLinkToObjectResponse(documentOperationResponse);
                    if (strFrom.equalsIgnoreCase("Document Details Tab2"))
                        documentDetailsViewTab2.getLinkDocumentLinkToObjectResponse(documentOperationResponse);

                }

            }

            @Override
            public void onFailure(Call<DocumentOperationResponse> call, Throwable t) {
                if (!(t instanceof IllegalStateException)) {
                    t.printStackTrace();
                }
                if (strFrom.equalsIgnoreCase("Search"))
                    searchView.getDocumentLinkObjectError("No Internet");
                if (strFrom.equalsIgnoreCase("Document"))
                    documentAddView.getLinkDocumentLinkDocumentToObjectError("No internet");
                if (strFrom.equalsIgnoreCase("Correspondence Add"))
                    correspondanceView.getLinkDocumentLinkToObjectError("No Internet");
                if (strFrom.equalsIgnoreCase("Document Details Tab2"))
                    documentDetailsViewTab2.getLinkDocumentLinkToObjectError("No Internet");
            }
        });
    }

    // Get Enable Project Security for documents
    public void getEnabledProjectSecurity() {
        // Sends only the login name as the call argument; no token or server id goes with it. Six
        // tags get the answer.
        apiService.getAPI().getEnabledProjectSecurityResponseCall(Str_User).enqueue(new Callback<EnableProjectSecurityResponse>() {
            @Override
            public void onResponse(Call<EnableProjectSecurityResponse> call, Response<EnableProjectSecurityResponse> response) {
                EnableProjectSecurityResponse enableProjectSecurityResponse = response.body();
                if (enableProjectSecurityResponse == null) {
                    commonService.showToast(response.message(), MyApplication.getAppContext());
                    if (strFrom.equalsIgnoreCase("Document"))
                        documentAddView.getEnableProjectSecurityError("No Internet");
                    if (strFrom.equalsIgnoreCase("Advanced Search"))
                        advancedSearchView.getEnableProjectSecurityError("No Internet");
                    if (strFrom.equalsIgnoreCase("SnagProjectList"))
                        snagProjectListView.getEnableProjectSecurityError("No Internet");
                    if (strFrom.equalsIgnoreCase("CorrespondenceInfo"))
                        correspondenceAdditionalInformatonView.getEnableProjectSecurityError("No Internet");
                    if (strFrom.equalsIgnoreCase("AdditionalFilter"))
                        additionalFilterView.getEnableProjectSecurityError("No Internet");
                    if (strFrom.equalsIgnoreCase("Create Time Sheet"))
                        createTimeSheetView.getEnableProjectSecurityError("No Internet");
                } else {
                    if (strFrom.equalsIgnoreCase("Document"))
                        documentAddView.getEnabledProjectSecurity(enableProjectSecurityResponse);
                    if (strFrom.equalsIgnoreCase("Advanced Search"))
                        advancedSearchView.getEnableProjectSecurityResponse(enableProjectSecurityResponse);
                    if (strFrom.equalsIgnoreCase("SnagProjectList"))
                        snagProjectListView.getEnableProjectSecurityResponse(enableProjectSecurityResponse);
                    if (strFrom.equalsIgnoreCase("CorrespondenceInfo"))
                        correspondenceAdditionalInformatonView.getEnabledProjectSecurity(enableProjectSecurityResponse);
                    if (strFrom.equalsIgnoreCase("AdditionalFilter"))
                        additionalFilterView.getEnabledProjectSecurity(enableProjectSecurityResponse);
                    if (strFrom.equalsIgnoreCase("Create Time Sheet"))
                        createTimeSheetView.getEnabledProjectSecurity(enableProjectSecurityResponse);

                }
            }

            // On failure no toast is shown and nothing is printed, whatever the exception; only
            // the view is told.
            @Override
            public void onFailure(Call<EnableProjectSecurityResponse> call, Throwable t) {
                if (strFrom.equalsIgnoreCase("Document"))
                    documentAddView.getEnableProjectSecurityError("No Internet");
                if (strFrom.equalsIgnoreCase("Advanced Search"))
                    advancedSearchView.getEnableProjectSecurityError("No Internet");
                if (strFrom.equalsIgnoreCase("SnagProjectList"))
                    snagProjectListView.getEnableProjectSecurityError("No Internet");
                if (strFrom.equalsIgnoreCase("CorrespondenceInfo"))
                    correspondenceAdditionalInformatonView.getEnableProjectSecurityError("No Internet");
                if (strFrom.equalsIgnoreCase("AdditionalFilter"))
                    additionalFilterView.getEnableProjectSecurityError("No Internet");
                if (strFrom.equalsIgnoreCase("Create Time Sheet"))
                    createTimeSheetView.getEnableProjectSecurityError("No Internet");
            }
        });
    }

    //Update Document
    public void updateDocumentDetailsPre(List<UpdateDocumentDetails> objUpdateDetailList, List<SaveCustomProperty> objSaveCustomPropertyList) {
        // Sends the edited document details and custom properties, always against the latest
        // revision. All outcomes go to documentCustomPropertyEditDialogView with no tag check, so
        // only a presenter built with the DocumentCustomPropertyEditDialog constructor may call
        // this.
        UpdateDocumentRequest obj = new UpdateDocumentRequest();
        obj.setDocumentDetails(objUpdateDetailList);
        obj.setCustomProperties(objSaveCustomPropertyList);
        obj.setLatestRevision(true);
        obj.setLoginName(Str_User);
        obj.setToken(Token);
        obj.setServerId(serverId);
        apiService.getAPI().getUpdateDocumentResponsecall(obj).enqueue(new Callback<UpdateDocumentsResponse>() {
            @Override
            public void onResponse(Call<UpdateDocumentsResponse> call, Response<UpdateDocumentsResponse> response) {
                UpdateDocumentsResponse updateDocumentResponse = response.body();
                if (updateDocumentResponse == null) {
                    commonService.showToast(response.message(), MyApplication.getAppContext());
                    documentCustomPropertyEditDialogView.getUpdateDocumentResponseError("No Internet");

                } else {
                    documentCustomPropertyEditDialogView.getUpdateDocumentResponse(updateDocumentResponse);
                }
            }

            @Override
            public void onFailure(Call<UpdateDocumentsResponse> call, Throwable t) {
                // A failure shows the error toast unless it is an IllegalStateException, but no
                // stack trace is printed here.
                if (!(t instanceof IllegalStateException)) {
                    commonService.showErrorToast(MyApplication.getAppContext());
                }
                documentCustomPropertyEditDialogView.getUpdateDocumentResponseError("No Internet");
            }
        });
    }

}
