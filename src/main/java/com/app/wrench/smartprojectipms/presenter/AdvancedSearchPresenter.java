/*
 * Presenter that sends lookup requests for the search, filter, correspondence, document and snag
 * screens and hands each result back to the screen that created it. Each constructor stores one
 * view, sets a screen tag and loads the saved login name, token and server id. Each request method
 * builds a request from those values and sends it asynchronously with Retrofit. A success goes to
 * the view's response callback. An empty body or a failed call goes to the matching error
 * callback. The user-list and genealogy calls choose their target view by the screen tag, and the
 * genealogy call also shapes its request by that tag.
 */
package com.app.wrench.smartprojectipms.presenter;

import android.content.Context;

import com.app.wrench.smartprojectipms.CommonPresenter.CustomPresenter;
import com.app.wrench.smartprojectipms.CommonService;
import com.app.wrench.smartprojectipms.Enumeratorhandler.EnumeratorValues;
import com.app.wrench.smartprojectipms.MyApplication;
import com.app.wrench.smartprojectipms.holder.SearchTreeItemHolder;
import com.app.wrench.smartprojectipms.model.DocumentSearch.ObjectSearchCriteriaRequest;
import com.app.wrench.smartprojectipms.model.DocumentSearch.ObjectSearchCriteriaResponse;
import com.app.wrench.smartprojectipms.model.Utilities.ApprovalStatusListResponse;
import com.app.wrench.smartprojectipms.model.Utilities.GenealogyListRequest;
import com.app.wrench.smartprojectipms.model.Utilities.GenealogyListResponse;
import com.app.wrench.smartprojectipms.model.Utilities.InternalApprovalStatusCodeRequest;
import com.app.wrench.smartprojectipms.model.Utilities.InternalApprovalStatusListResponse;
import com.app.wrench.smartprojectipms.model.Utilities.ObjectsProperties;
import com.app.wrench.smartprojectipms.model.Utilities.OriginTypeResponse;
import com.app.wrench.smartprojectipms.model.Utilities.UserListRequest;
import com.app.wrench.smartprojectipms.model.Utilities.UserListResponse;
import com.app.wrench.smartprojectipms.service.ApiService;
import com.app.wrench.smartprojectipms.view.AdditionalFilterView;
import com.app.wrench.smartprojectipms.view.AdvancedSearchView;
import com.app.wrench.smartprojectipms.view.CorrespondanceView;
import com.app.wrench.smartprojectipms.view.CorrespondenceAdditionalInformatonView;
import com.app.wrench.smartprojectipms.view.CorrespondenceDetailsView;
import com.app.wrench.smartprojectipms.view.CorrespondenceListView;
import com.app.wrench.smartprojectipms.view.DocumentDetailsViewTab2;
import com.app.wrench.smartprojectipms.view.DocumentTreeView;
import com.app.wrench.smartprojectipms.view.SnagUsersView;
import com.app.wrench.smartprojectipms.view.TaskRelatedDocumentView;
import com.unnamed.b.atv.model.TreeNode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * One instance serves exactly one screen: only the view field matching the constructor used is
 * non-null, and the methods reach it through the from tag. Calling a method whose callback targets
 * a different view dereferences a null field once the response arrives.
 */
public class AdvancedSearchPresenter extends CustomPresenter {

    /**
     * Of these view references, only the one passed to the constructor is set; the rest stay null
     * for the instance's lifetime.
     */
    private AdvancedSearchView advancedSearchView;
    private AdditionalFilterView additionalFilterView;
    private DocumentTreeView documentTreeView;
    private CorrespondanceView correspondanceView;
    private CorrespondenceListView correspondenceListView;
    private CorrespondenceDetailsView correspondenceDetailsView;
    private TaskRelatedDocumentView taskRelatedDocumentView;
    private SnagUsersView snagUsersView;
    /**
     * Screen tag compared case-insensitively in getUsersPre and getGenealogy to pick the target
     * view and, for genealogy, the request shape; it stays "" for the snag constructor.
     */
    String from ="";
    private DocumentDetailsViewTab2 documentDetailsViewTab2;
    private CorrespondenceAdditionalInformatonView correspondenceAdditionalInformatonView;
/**
 * Set to "snag" only by the SnagUsersView constructor.
 */
String strFrom="";
 /**
  * Holds the preference value last read by getGenealogy in its search/filter branch; a value of
  * "true" switches that request to correspondence genealogies.
  */
 String   adnl_filtr_load_cor_genlgy="";
    /**
     * This is the only constructor that makes getSearchObjectCriteris, getApprovalStatusPre,
     * getInternalApprovalPre and getOriginPre usable, because their callbacks always go to
     * advancedSearchView.
     */
    public AdvancedSearchPresenter(AdvancedSearchView advancedSearchView){
      this.advancedSearchView = advancedSearchView;
        from="AdvanceSearch";
      initializeValues();
    }

    /**
     * The tag is fixed to "TaskRelatedDocument" here, which getGenealogy uses to send a
     * non-correspondence request (flag 0) and to route results to taskRelatedDocumentView.
     */
    public AdvancedSearchPresenter(TaskRelatedDocumentView taskRelatedDocumentView,String from) {
        this.taskRelatedDocumentView=taskRelatedDocumentView;
        this.from = "TaskRelatedDocument";
        initializeValues();
    }

    /**
     * The "Document Details Tab2" tag makes getGenealogy pass folderId as the default key with a
     * parent key of 0, unlike every other tag.
     */
    public AdvancedSearchPresenter(DocumentDetailsViewTab2 documentDetailsViewTab2) {
        this.documentDetailsViewTab2 = documentDetailsViewTab2;
        from = "Document Details Tab2";
        initializeValues();
    }

    /**
     * Shares getGenealogy's correspondence request shape with the Correspondance, DocumentTree and
     * CorrespondenceList tags, but results go to correspondenceDetailsView.
     */
    public AdvancedSearchPresenter(CorrespondenceDetailsView correspondenceDetailsView) { this.correspondenceDetailsView=correspondenceDetailsView;
        from="Correspondence Details";
        initializeValues();
    }

    /**
     * Tagged "CorrespondenceList"; genealogy results go to the correspondenceListView callbacks.
     */
    public AdvancedSearchPresenter(CorrespondenceListView correspondenceListView) { this.correspondenceListView=correspondenceListView;
        from="CorrespondenceList";
        initializeValues();
    }

    /**
     * Tagged "DocumentTree"; genealogy requests still use the correspondence shape (flag 1, source
     * 1) under this tag.
     */
    public AdvancedSearchPresenter(DocumentTreeView documentTreeView) {
        this.documentTreeView = documentTreeView;
        from = "DocumentTree";
        initializeValues();
    }

    /**
     * Tagged "AdditionalFilter", which shares the preference-driven genealogy request with
     * "AdvanceSearch" but delivers results to additionalFilterView.
     */
    public AdvancedSearchPresenter(AdditionalFilterView additionalFilterView) {
        this.additionalFilterView = additionalFilterView;
        from="AdditionalFilter";
        initializeValues();
    }

    /**
     * Tagged "Correspondance", which getUsersPre and getGenealogy both route to
     * correspondanceView.
     */
    public  AdvancedSearchPresenter(CorrespondanceView correspondanceView,int num){
        this.correspondanceView=correspondanceView;
        from="Correspondance";
        initializeValues();
    }

    /**
     * Leaves from as "", so getUsersPre and getGenealogy match no branch and call no view for this
     * instance; getUsersPreSnag routes by its own argument instead.
     */
    public  AdvancedSearchPresenter(SnagUsersView snagUsersView){
        this.snagUsersView=snagUsersView;
        strFrom="snag";
    initializeValues();
    }

    /**
     * Tagged "CorrespondenceInfo", which only getUsersPre recognises; getGenealogy matches no
     * branch for this tag.
     */
    public  AdvancedSearchPresenter(CorrespondenceAdditionalInformatonView correspondenceAdditionalInformatonView){
        this.correspondenceAdditionalInformatonView=correspondenceAdditionalInformatonView;
        from="CorrespondenceInfo";
        initializeValues();
    }

    /**
     * Must run in every constructor because each request copies Token, serverId and Str_User from
     * the fields set here. The values are read once, so a login or token saved later is not seen
     * by an existing instance. Missing entries give null for login and token and -1 for the server
     * id.
     */
    private void initializeValues(){
        commonService = new CommonService();
        // Reuses an ApiService already held by the inherited field and only creates one when it is
        // null.
        if (apiService == null)
            apiService = new ApiService();
        sharedpreferences = MyApplication.getAppContext().getSharedPreferences("mypref", Context.MODE_PRIVATE);
        Str_User = sharedpreferences.getString("Login", null);
        Token = sharedpreferences.getString("Token", null);
        serverId = sharedpreferences.getInt("ServerId", -1);
    }

    /**
     * Loads the criteria for a new search: search id 0 with the given object type. The result or
     * error always goes to advancedSearchView.
     */
    public void getSearchObjectCriteris(int objectType){
        ObjectSearchCriteriaRequest objectSearchCriteriaRequest = new ObjectSearchCriteriaRequest();

        objectSearchCriteriaRequest.setToken(Token);
        objectSearchCriteriaRequest.setServerId(serverId);
        objectSearchCriteriaRequest.setLoginName(Str_User);
        objectSearchCriteriaRequest.setSearchId(0);
        objectSearchCriteriaRequest.setSearchObjectType(objectType);

        apiService.getAPI().getSearchCriteriaCall(objectSearchCriteriaRequest).enqueue(new Callback<ObjectSearchCriteriaResponse>() {
            @Override
            public void onResponse(Call<ObjectSearchCriteriaResponse> call, Response<ObjectSearchCriteriaResponse> response) {
                ObjectSearchCriteriaResponse searchCriteriaResponse = response.body();
                // Retrofit gives a null body for a non-2xx reply or an empty body, so this shows
                // the HTTP reason phrase and reports the same "no internet" error as a network
                // failure.
                if (searchCriteriaResponse == null) {
                    commonService.showToast(response.message(), MyApplication.getAppContext());
                    advancedSearchView.searchCriteriaResponseError("no internet");
                } else {
                    advancedSearchView.searchCriteriaResponse(searchCriteriaResponse);
                }
            }

            @Override
            public void onFailure(Call<ObjectSearchCriteriaResponse> call, Throwable t) {
                // An IllegalStateException gets the error callback, without a toast.
                if (!(t instanceof IllegalStateException)){
                    commonService.showErrorToast(MyApplication.getAppContext());
                    t.printStackTrace();
                }
                advancedSearchView.searchCriteriaResponseError("no internet");
            }
        });
    }

    /**
     * Fetches approval statuses for an object: folderId goes in as the object id and
     * objectGenealogyID as the order id. Callbacks go to advancedSearchView only.
     */
    public void getApprovalStatusPre(int folderId,int objectGenealogyID,int objectType){
        ObjectsProperties objectsProperties = new ObjectsProperties();

        objectsProperties.setOrderId(objectGenealogyID);
        objectsProperties.setObjectType(objectType);
        objectsProperties.setObjectId(folderId);
        objectsProperties.setToken(Token);
        objectsProperties.setLoginName(Str_User);
        objectsProperties.setServerId(serverId);

        apiService.getAPI().getApprovalStatusDetails(objectsProperties).enqueue(new Callback<ApprovalStatusListResponse>() {
            @Override
            public void onResponse(Call<ApprovalStatusListResponse> call, Response<ApprovalStatusListResponse> response) {
                ApprovalStatusListResponse approvalStatusListResponse = response.body();

                if (approvalStatusListResponse == null){
                    commonService.showToast(response.message(), MyApplication.getAppContext());
                    advancedSearchView.getApprovalStatusError("no internet");
                }
                else {
                    advancedSearchView.getApprovalStatusResponse(approvalStatusListResponse);
                }
            }

            @Override
            public void onFailure(Call<ApprovalStatusListResponse> call, Throwable t) {
                if (!(t instanceof   IllegalStateException)){
                    commonService.showErrorToast(MyApplication.getAppContext());
                    t.printStackTrace();
                }
                advancedSearchView.getApprovalStatusError("no internet");
            }
        });
    }

    /**
     * Fetches internal approval status codes for the folder and object type. The
     * include-unselected flag is set to 1 on every call, so the request is not limited to selected
     * entries.
     */
    public void getInternalApprovalPre(int folderId, int objectType){

        InternalApprovalStatusCodeRequest internalApprovalStatusCodeRequest = new InternalApprovalStatusCodeRequest();

        internalApprovalStatusCodeRequest.setObjectId(folderId);
        internalApprovalStatusCodeRequest.setObjectType(objectType);
        internalApprovalStatusCodeRequest.setIncludeUnselectedMasterData(1);
        internalApprovalStatusCodeRequest.setToken(Token);
        internalApprovalStatusCodeRequest.setLoginName(Str_User);
        internalApprovalStatusCodeRequest.setServerId(serverId);

        apiService.getAPI().getInternalApprovalStatusDetails(internalApprovalStatusCodeRequest).enqueue(new Callback<InternalApprovalStatusListResponse>() {
            @Override
            public void onResponse(Call<InternalApprovalStatusListResponse> call, Response<InternalApprovalStatusListResponse> response) {
                InternalApprovalStatusListResponse internalApprovalStatusListResponse = response.body();
                // As elsewhere, an empty body becomes a toast plus the error callback, never a
                // success callback with null.
                if (internalApprovalStatusListResponse == null){
                    commonService.showToast(response.message(), MyApplication.getAppContext());
                    advancedSearchView.getInternalApprovalError("no internet");
                }
                else {
                    advancedSearchView.getInternalApprovalStatusResponse(internalApprovalStatusListResponse);
                }
            }

            @Override
            public void onFailure(Call<InternalApprovalStatusListResponse> call, Throwable t) {
                if (!(t instanceof IllegalStateException)){
                    commonService.showErrorToast(MyApplication.getAppContext());
                    t.printStackTrace();
                }
                advancedSearchView.getInternalApprovalError("no internet");
            }
        });
    }

    /**
     * Loads the user list for a project with origin filtering. The result goes to one of three
     * views chosen by the screen tag. Any other tag, including the snag instance's "", shows a
     * toast on error but calls no view.
     */
    public void getUsersPre(Integer projectId,Integer originType){
        UserListRequest userListRequest=new UserListRequest();

        userListRequest.setProjectId(projectId);
        userListRequest.setToken(Token);
        userListRequest.setLoginName(Str_User);
        userListRequest.setServerId(serverId);
        userListRequest.setOriginFiltering(originType);

        apiService.getAPI().getUserListresponseCall(userListRequest).enqueue(new Callback<UserListResponse>() {
            @Override
            public void onResponse(Call<UserListResponse> call, Response<UserListResponse> response) {
                UserListResponse userListResponse = response.body();
                if (userListResponse == null){
                    commonService.showToast(response.message(), MyApplication.getAppContext());
                    // The three tag checks are separate ifs, but the tags differ, so at most one
                    // matches for a given instance.
                    if (from.equalsIgnoreCase("AdvanceSearch")) {
                        advancedSearchView.getUserError("No Internet");
                    }
                    if (from.equalsIgnoreCase("Correspondance")) {
                        correspondanceView.getUserResponseError("No Internet");
                    }
                    if (from.equalsIgnoreCase("CorrespondenceInfo")) {
                        correspondenceAdditionalInformatonView.getCorrespondenceUserResponseError("No Internet");
                    }
                }
                else {
                    if (from.equalsIgnoreCase("AdvanceSearch")) {
                        advancedSearchView.getUsersResponse(userListResponse);
                    }
                    if (from.equalsIgnoreCase("Correspondance")) {
                        correspondanceView.getUsersResponse(userListResponse);
                    }
                    if (from.equalsIgnoreCase("CorrespondenceInfo")) {
                        correspondenceAdditionalInformatonView.getCorrespondenceUserResponse(userListResponse);
                    }
                }
            }

            @Override
            public void onFailure(Call<UserListResponse> call, Throwable t) {
                if (!(t instanceof IllegalStateException)){
                    commonService.showErrorToast(MyApplication.getAppContext());
                    t.printStackTrace();
                }
                if (from.equalsIgnoreCase("AdvanceSearch")) {
                    advancedSearchView.getUserError("No Internet");
                }
                if (from.equalsIgnoreCase("Correspondance")) {
                    correspondanceView.getUserResponseError("No Internet");
                }
                if (from.equalsIgnoreCase("CorrespondenceInfo")) {
                    correspondenceAdditionalInformatonView.getCorrespondenceUserResponseError("No Internet");
                }
            }
        });
    }

    /**
     * The from parameter shadows the field, so routing here uses the caller's value
     * ("snag_fixedby", "snag_notify" or "snag_approver"), not the screen tag. No origin filtering
     * is set on this request.
     */
    public void getUsersPreSnag(String from,String projectId){
        UserListRequest userListRequest=new UserListRequest();

        userListRequest.setToken(Token);
        userListRequest.setLoginName(Str_User);
        userListRequest.setServerId(serverId);
        // A project id goes out only for notify/approver lookups with a non-empty id. For example,
        // from "snag_notify" with "42" sends project 42, while "snag_fixedby" sends none whatever
        // the id. A non-numeric id makes Integer.valueOf throw NumberFormatException before the
        // call is sent. A null projectId throws here unless from is "snag_fixedby", since the &&
        // stops before it is touched.
        if(!from.equalsIgnoreCase("snag_fixedby") && !projectId.equalsIgnoreCase("")){
            userListRequest.setProjectId(Integer.valueOf(projectId));
        }
        apiService.getAPI().getUserListresponseCall(userListRequest).enqueue(new Callback<UserListResponse>() {
            @Override
            public void onResponse(Call<UserListResponse> call, Response<UserListResponse> response) {
                UserListResponse userListResponse = response.body();
                if (userListResponse == null){
                    commonService.showToast(response.message(), MyApplication.getAppContext());
                    // Fixed-by lookups get their own callbacks, while notify and approver share
                    // getSnagUserResponse and getSnagUserError. An unrecognised from value reaches
                    // no callback.
                    if (from.equalsIgnoreCase("snag_fixedby")) {
                        snagUsersView.getSnagFixedByUsersError("No Internet");
                    }else if (from.equalsIgnoreCase("snag_notify")) {
                        snagUsersView.getSnagUserError("No Internet");
                    }else if (from.equalsIgnoreCase("snag_approver")) {
                        snagUsersView.getSnagUserError("No Internet");
                    }
                }
                else {
                    if (from.equalsIgnoreCase("snag_fixedby")) {
                        snagUsersView.getSnagFixedByUsersResponse(userListResponse);
                    }else if (from.equalsIgnoreCase("snag_notify")) {
                        snagUsersView.getSnagUserResponse(userListResponse);
                    }else if (from.equalsIgnoreCase("snag_approver")) {
                        snagUsersView.getSnagUserResponse(userListResponse);
                    }
                }
            }

            @Override
            public void onFailure(Call<UserListResponse> call, Throwable t) {
                if (!(t instanceof IllegalStateException)){
                    commonService.showErrorToast(MyApplication.getAppContext());
                    t.printStackTrace();
                }
                if (from.equalsIgnoreCase("snag_fixedby")) {
                    snagUsersView.getSnagFixedByUsersError("No Internet");
                }else if (from.equalsIgnoreCase("snag_notify")) {
                    snagUsersView.getSnagUserError("No Internet");
                }else if (from.equalsIgnoreCase("snag_approver")) {
                    snagUsersView.getSnagUserError("No Internet");
                }
            }
        });
    }

    /**
     * Sends the origin-type call with no request body, so no token, login or server id is attached
     * here. The result always goes to advancedSearchView.
     */
    public void getOriginPre(){
        apiService.getAPI().getOriginTypeResponsCall().enqueue(new Callback<OriginTypeResponse>() {
            @Override
            public void onResponse(Call<OriginTypeResponse> call, Response<OriginTypeResponse> response) {
                OriginTypeResponse originListResponse = response.body();
                if (originListResponse == null){
                    commonService.showToast(response.message(),MyApplication.getAppContext());
                    advancedSearchView.getOriginError("No Internet");
                }
                else {
                    advancedSearchView.getOriginResponse(originListResponse);
                }
            }

            @Override
            public void onFailure(Call<OriginTypeResponse> call, Throwable t) {
                if (!(t instanceof IllegalStateException)){
                    commonService.showErrorToast(MyApplication.getAppContext());
                    t.printStackTrace();
                }
                advancedSearchView.getOriginError("No Internet");
            }
        });
    }

    /**
     * Loads one level of the genealogy tree. The from parameter ("Parent" or "Child", any case)
     * picks the top-level or child callback. The screen tag (this.from) picks the request shape
     * and the target view. value and node are passed through unchanged to child callbacks so the
     * view can attach the result under the expanded tree node.
     */
    public void getGenealogy(int objectType, int folderId, String from, SearchTreeItemHolder.IconTreeItem2 value, TreeNode node){
        GenealogyListRequest genealogyListRequest=new GenealogyListRequest();
// Search and filter screens decide per call whether to list correspondence genealogies by
// rereading the shared preference. Any value other than "true" (case-insensitive), including a
// missing key read as "", gives the general listing: flag -1, DisplayAll, source 0.
if(this.from.equalsIgnoreCase("AdvanceSearch") || this.from.equalsIgnoreCase("AdditionalFilter")){
        genealogyListRequest.setParentGenoKey(folderId);
        genealogyListRequest.setObjectType(objectType);
    // Reread on every call, so a change to the preference applies to the next expansion without
    // rebuilding the presenter.
    adnl_filtr_load_cor_genlgy= sharedpreferences.getString("adnl_filtr_load_cor_genlgy", "");
    if(adnl_filtr_load_cor_genlgy.equalsIgnoreCase("true")){
        genealogyListRequest.setIsCorrespondenceGenealogy(1);
        genealogyListRequest.setGenealogyFilterCriteria(EnumeratorValues.GenealogyFilterCriteria.DisplayGenealogiesHavingAddPermission.getGenealogyFilterCriteria());
        genealogyListRequest.setCorrespondenceSource(1);
    }else {
        genealogyListRequest.setIsCorrespondenceGenealogy(-1);
        genealogyListRequest.setGenealogyFilterCriteria(EnumeratorValues.GenealogyFilterCriteria.DisplayAll.getGenealogyFilterCriteria());
        genealogyListRequest.setCorrespondenceSource(0);
    }



        // Every shape except Document Details Tab2 sends a default key of 0 and puts folderId in
        // the parent key; all of them request the first level only.
        genealogyListRequest.setParentDefaultGenoKey(0);
        genealogyListRequest.setLoadFirstlevelOnly(true);
}
   else if(this.from.equalsIgnoreCase("Correspondance") || this.from.equalsIgnoreCase("DocumentTree") || this.from.equalsIgnoreCase("CorrespondenceList") || this.from.equalsIgnoreCase("Correspondence Details")){
       genealogyListRequest.setParentGenoKey(folderId);
       genealogyListRequest.setObjectType(objectType);
       genealogyListRequest.setIsCorrespondenceGenealogy(1);
       genealogyListRequest.setGenealogyFilterCriteria(EnumeratorValues.GenealogyFilterCriteria.DisplayGenealogiesHavingAddPermission.getGenealogyFilterCriteria());
       genealogyListRequest.setCorrespondenceSource(1);
       genealogyListRequest.setParentDefaultGenoKey(0);
       genealogyListRequest.setLoadFirstlevelOnly(true);
   }
   else if(this.from.equalsIgnoreCase("Document Details Tab2")){
       genealogyListRequest.setParentGenoKey(0);
       genealogyListRequest.setObjectType(objectType);
       genealogyListRequest.setIsCorrespondenceGenealogy(-1);
       genealogyListRequest.setGenealogyFilterCriteria(EnumeratorValues.GenealogyFilterCriteria.DisplayGenealogiesHavingAddPermission.getGenealogyFilterCriteria());
       genealogyListRequest.setCorrespondenceSource(0);
       genealogyListRequest.setParentDefaultGenoKey(folderId);
       genealogyListRequest.setLoadFirstlevelOnly(true);
}
        // This is a separate if, not part of the chain above, but the tags differ so only one
        // block applies. A tag matching no block, such as "CorrespondenceInfo" or the snag
        // instance's "", sends a request carrying only the credentials set below.
        if(this.from.equalsIgnoreCase("TaskRelatedDocument")){
            genealogyListRequest.setParentGenoKey(folderId);
            genealogyListRequest.setObjectType(objectType);
            genealogyListRequest.setIsCorrespondenceGenealogy(0);
            genealogyListRequest.setGenealogyFilterCriteria(EnumeratorValues.GenealogyFilterCriteria.DisplayGenealogiesHavingAddPermission.getGenealogyFilterCriteria());
            genealogyListRequest.setCorrespondenceSource(0);
            genealogyListRequest.setParentDefaultGenoKey(0);
            genealogyListRequest.setLoadFirstlevelOnly(true);
        }
        // Credentials are added after the tag-specific fields, so every request shape carries
        // them.
        genealogyListRequest.setServerId(serverId);
        genealogyListRequest.setToken(Token);
        genealogyListRequest.setLoginName(Str_User);
        // Inside this callback, from is the captured "Parent"/"Child" argument, while
        // AdvancedSearchPresenter.this.from is the screen tag; the two are checked together to
        // pick one callback.
        apiService.getAPI().getGenealogyCall(genealogyListRequest).enqueue(new Callback<GenealogyListResponse>() {
            @Override
            public void onResponse(Call<GenealogyListResponse> call, Response<GenealogyListResponse> response) {
             GenealogyListResponse genealogyListResponse = response.body();
             // A null body reaches only the error callbacks, for the matching screen and level. A
             // level value other than "Parent" or "Child" (any case) reaches none of them after
             // the toast.
             if (genealogyListResponse == null){
                 commonService.showToast(response.message(), MyApplication.getAppContext());
                 if (AdvancedSearchPresenter.this.from.equalsIgnoreCase("AdvanceSearch")) {
                     if (from.equalsIgnoreCase("Parent")) {
                         advancedSearchView.getGenealogyError("No Internet");
                     }
                     if (from.equalsIgnoreCase("Child")) {
                         advancedSearchView.getGenealogyErrorChild("No Internet");
                     }
                 }
                 else if (AdvancedSearchPresenter.this.from.equalsIgnoreCase("AdditionalFilter")) {
                     if (from.equalsIgnoreCase("Parent")) {
                         additionalFilterView.getGenealogyError("No Internet");
                     }
                     if (from.equalsIgnoreCase("Child")) {
                         additionalFilterView.getGenealogyErrorChild("No Internet");
                     }
                 }
                 else if (AdvancedSearchPresenter.this.from.equalsIgnoreCase("Correspondance")) {
                     if (from.equalsIgnoreCase("Parent")) {
                         correspondanceView.getGenealogyCorrespondanceError("No Internet");
                     }
                     if (from.equalsIgnoreCase("Child")) {
                         correspondanceView.getGenealogyCorrespondanceErrorChild("No Internet");
                     }
                 }
                 else if (AdvancedSearchPresenter.this.from.equalsIgnoreCase("DocumentTree")) {
                     if (from.equalsIgnoreCase("Parent")) {
                         documentTreeView.getGenealogyResponseError("No Internet");
                     }
                     if (from.equalsIgnoreCase("Child")) {
                         documentTreeView.getGenealogyResponseChildError("No Internet");
                     }
                 }
                 else if (AdvancedSearchPresenter.this.from.equalsIgnoreCase("CorrespondenceList")) {
                     if (from.equalsIgnoreCase("Parent")) {
                         correspondenceListView.getGenealogyCorrespondenceListError("No Internet");
                     }
                     if (from.equalsIgnoreCase("Child")) {
                         correspondenceListView.getGenealogyCorrespondenceListErrorChild("No Internet");
                     }
                 } else if (AdvancedSearchPresenter.this.from.equalsIgnoreCase("Correspondence Details")) {
                     if (from.equalsIgnoreCase("Parent")) {
                         correspondenceDetailsView.getGenealogyCorrespondenceListError("No Internet");
                     }
                     if (from.equalsIgnoreCase("Child")) {
                         correspondenceDetailsView.getGenealogyCorrespondenceListErrorChild("No Internet");
                     }
                 }
                 else if (AdvancedSearchPresenter.this.from.equalsIgnoreCase("TaskRelatedDocument")) {
                     if (from.equalsIgnoreCase("Parent")) {
                         taskRelatedDocumentView.getGenealogyResponseError("No Internet");
                     }
                     // equalsIgnoreCase makes "child" here behave the same as "Child" in the other
                     // branches.
                     if (from.equalsIgnoreCase("child")) {
                         taskRelatedDocumentView.getGenealogyResponseChildTaskError("No Internet");
                     }
                 }
                 else if (AdvancedSearchPresenter.this.from.equalsIgnoreCase("Document Details Tab2")) {
                     if (from.equalsIgnoreCase("Parent")) {
                         documentDetailsViewTab2.getGenealogyListError("No Internet");
                     }
                     if (from.equalsIgnoreCase("child")) {
                         documentDetailsViewTab2.getGenealogyResponseChildError("No Internet");
                     }
                 }
            } else {
                 // Top-level results get only the response, while child results also get the value
                 // and node passed in, so the view can place the loaded level under the node that
                 // was expanded.
                 if (AdvancedSearchPresenter.this.from.equalsIgnoreCase("AdvanceSearch")) {
                     if (from.equalsIgnoreCase("Parent")) {
                         advancedSearchView.getGenealogyResponse(genealogyListResponse);
                     }
                     if (from.equalsIgnoreCase("Child")) {
                         advancedSearchView.getGenealogyResponseChild(genealogyListResponse, value, node);
                     }
                 }
                 else if (AdvancedSearchPresenter.this.from.equalsIgnoreCase("AdditionalFilter")) {
                     if (from.equalsIgnoreCase("Parent")) {
                         additionalFilterView.getGenealogyResponse(genealogyListResponse);
                     }
                     if (from.equalsIgnoreCase("Child")) {
                         additionalFilterView.getGenealogyResponseChild(genealogyListResponse, value, node);
                     }
                 }

                 else if (AdvancedSearchPresenter.this.from.equalsIgnoreCase("Correspondance")) {
                     if (from.equalsIgnoreCase("Parent")) {
                         correspondanceView.getGenealogyCorrespondanceResponse(genealogyListResponse);
                     }
                     if (from.equalsIgnoreCase("Child")) {
                         correspondanceView.getGenealogyCorrespondanceResponseChild(genealogyListResponse, value, node);
                     }
                 }
                 else if (AdvancedSearchPresenter.this.from.equalsIgnoreCase("DocumentTree")) {
                     if (from.equalsIgnoreCase("Parent")) {
                         documentTreeView.getGenealogyResponse(genealogyListResponse);
                     }
                     if (from.equalsIgnoreCase("child")) {
                         documentTreeView.getGenealogyReponseChild(genealogyListResponse, value, node);
                     }
                 }
                 else if (AdvancedSearchPresenter.this.from.equalsIgnoreCase("CorrespondenceList")) {
                     if (from.equalsIgnoreCase("Parent")) {
                         correspondenceListView.getGenealogyCorrespondenceList(genealogyListResponse);
                     }
                     if (from.equalsIgnoreCase("child")) {
                         correspondenceListView.getGenealogyCorrespondenceListChild(genealogyListResponse, value, node);
                     }
                 }
                 else if (AdvancedSearchPresenter.this.from.equalsIgnoreCase("Correspondence Details")) {
                     if (from.equalsIgnoreCase("Parent")) {
                         correspondenceDetailsView.getGenealogyCorrespondenceList(genealogyListResponse);
                     }
                     if (from.equalsIgnoreCase("child")) {
                         correspondenceDetailsView.getGenealogyCorrespondenceListChild(genealogyListResponse, value, node);
                     }
                 }
                 else if (AdvancedSearchPresenter.this.from.equalsIgnoreCase("TaskRelatedDocument")) {
                     if (from.equalsIgnoreCase("Parent")) {
                         taskRelatedDocumentView.getGenealogyResponse(genealogyListResponse);
                     }
                     if (from.equalsIgnoreCase("child")) {
                         taskRelatedDocumentView.getGenealogyResponseChildTask(genealogyListResponse, value, node);
                     }
                 }
                 else if (AdvancedSearchPresenter.this.from.equalsIgnoreCase("Document Details Tab2")) {
                     if (from.equalsIgnoreCase("Parent")) {
                         documentDetailsViewTab2.getGenealogyList(genealogyListResponse);
                     }
                     if (from.equalsIgnoreCase("child")) {
                         documentDetailsViewTab2.getGenealogyResponseChild(genealogyListResponse, value, node);
                     }
                 }
             }
            }

            @Override
            public void onFailure(Call<GenealogyListResponse> call, Throwable t) {
                // As in the other calls, an IllegalStateException gets the error callback, without
                // a toast.
                if (!(t instanceof IllegalStateException)){
                    commonService.showErrorToast(MyApplication.getAppContext());
                    t.printStackTrace();
                }
                // The failure routing mirrors the null-body branch in onResponse, so a screen gets
                // the same error callback whether the server replied without a body or the call
                // failed outright.
                if (AdvancedSearchPresenter.this.from.equalsIgnoreCase("AdvanceSearch")) {
                    if (from.equalsIgnoreCase("Parent")) {
                        advancedSearchView.getGenealogyError("No Internet");
                    }
                    if (from.equalsIgnoreCase("Child")) {
                        advancedSearchView.getGenealogyErrorChild("No Internet");
                    }
                }
                else if (AdvancedSearchPresenter.this.from.equalsIgnoreCase("AdditionalFilter")) {
                    if (from.equalsIgnoreCase("Parent")) {
                        additionalFilterView.getGenealogyError("No Internet");
                    }
                    if (from.equalsIgnoreCase("Child")) {
                        additionalFilterView.getGenealogyErrorChild("No Internet");
                    }
                }
                else if (AdvancedSearchPresenter.this.from.equalsIgnoreCase("Correspondance")) {
                    if (from.equalsIgnoreCase("Parent")) {
                        correspondanceView.getGenealogyCorrespondanceError("No Internet");
                    }
                    if (from.equalsIgnoreCase("Child")) {
                        correspondanceView.getGenealogyCorrespondanceErrorChild("No Internet");
                    }
                }
                else if (AdvancedSearchPresenter.this.from.equalsIgnoreCase("DocumentTree")) {
                    if (from.equalsIgnoreCase("Parent")) {
                        documentTreeView.getGenealogyResponseError("No Internet");
                    }
                    if (from.equalsIgnoreCase("Child")) {
                        documentTreeView.getGenealogyResponseChildError("No Internet");
                    }
                }
                else if (AdvancedSearchPresenter.this.from.equalsIgnoreCase("CorrespondenceList")) {
                    if (from.equalsIgnoreCase("Parent")) {
                        correspondenceListView.getGenealogyCorrespondenceListError("No Internet");
                    }
                    if (from.equalsIgnoreCase("Child")) {
                        correspondenceListView.getGenealogyCorrespondenceListErrorChild("No Internet");
                    }
                }
                else if (AdvancedSearchPresenter.this.from.equalsIgnoreCase("Correspondence Details")) {
                    if (from.equalsIgnoreCase("Parent")) {
                        correspondenceDetailsView.getGenealogyCorrespondenceListError("No Internet");
                    }
                    if (from.equalsIgnoreCase("Child")) {
                        correspondenceDetailsView.getGenealogyCorrespondenceListErrorChild("No Internet");
                    }
                }
                else if (AdvancedSearchPresenter.this.from.equalsIgnoreCase("TaskRelatedDocument")) {
                    if (from.equalsIgnoreCase("Parent")) {
                        taskRelatedDocumentView.getGenealogyResponseError("No Internet");
                    }
                    if (from.equalsIgnoreCase("child")) {
                        taskRelatedDocumentView.getGenealogyResponseChildTaskError("No Internet");
                    }
                }
                else if (AdvancedSearchPresenter.this.from.equalsIgnoreCase("Document Details Tab2")) {
                    if (from.equalsIgnoreCase("Parent")) {
                        documentDetailsViewTab2.getGenealogyListError("No Internet");
                    }
                    if (from.equalsIgnoreCase("child")) {
                        documentDetailsViewTab2.getGenealogyResponseChildError("No Internet");
                    }
                }
            }
        });
    }
}
