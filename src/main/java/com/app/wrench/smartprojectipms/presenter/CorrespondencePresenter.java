/*
 * Connects the correspondence screens to the backend. Public methods build request objects, most
 * of them stamped with the session token, login name and server id, and send them through
 * Retrofit. Each result, or an error text, goes back to a view. A presenter serves exactly one
 * view: its constructor stores that view and a tag in strFrom, and the callbacks compare the tag
 * to choose which view to call. Two lookups, group users and distribution details, block on a
 * worker thread and return the body; every other method uses enqueue. Login and token are read
 * from shared preferences once, when the presenter is built.
 */
package com.app.wrench.smartprojectipms.presenter;

import android.content.Context;
import android.util.Log;

import com.app.wrench.smartprojectipms.CommonPresenter.CustomPresenter;
import com.app.wrench.smartprojectipms.CommonService;
import com.app.wrench.smartprojectipms.Enumeratorhandler.EnumeratorValues;
import com.app.wrench.smartprojectipms.MyApplication;
import com.app.wrench.smartprojectipms.customDataClasses.CustomUserClassCorrespondence;
import com.app.wrench.smartprojectipms.model.DefectAndNcr.DataRequest;
import com.app.wrench.smartprojectipms.model.DefectAndNcr.DataResponse;
import com.app.wrench.smartprojectipms.model.DefectAndNcr.FilterCriteria;
import com.app.wrench.smartprojectipms.model.Documents.AddCorrespondenceDocument;
import com.app.wrench.smartprojectipms.model.Documents.AddCorrespondenceRecipients;
import com.app.wrench.smartprojectipms.model.Documents.AssociatedDocumentDetails;
import com.app.wrench.smartprojectipms.model.Documents.AttachLatestReferencedDocumentRequest;
import com.app.wrench.smartprojectipms.model.Documents.AttachLatestReferencedDocumentResponse;
import com.app.wrench.smartprojectipms.model.Documents.CalculatedNextDate;
import com.app.wrench.smartprojectipms.model.Documents.CorrespondenceAgeingDateCalculationCriteria;
import com.app.wrench.smartprojectipms.model.Documents.CorrespondenceDetailsRequest;
import com.app.wrench.smartprojectipms.model.Documents.CorrespondenceDetailsResponse;
import com.app.wrench.smartprojectipms.model.Documents.DetachReferencedDocumentDetails;
import com.app.wrench.smartprojectipms.model.Documents.DetachReferencedDocumentRequest;
import com.app.wrench.smartprojectipms.model.Documents.DetachReferencedDocumentResponse;
import com.app.wrench.smartprojectipms.model.Documents.DistributionUserAndGroupResponse;
import com.app.wrench.smartprojectipms.model.Documents.DocumentOperationParameters;
import com.app.wrench.smartprojectipms.model.Documents.GenealogyDistributionListRequest;
import com.app.wrench.smartprojectipms.model.Documents.GetAttachmentRequest;
import com.app.wrench.smartprojectipms.model.Documents.LatestReferencedDocumentDetails;
import com.app.wrench.smartprojectipms.model.Documents.ReferencedDocumentDetailsResponse;
import com.app.wrench.smartprojectipms.model.Documents.RelatedFileDetailsResponse;
import com.app.wrench.smartprojectipms.model.Documents.ReplaceCollectionRequest;
import com.app.wrench.smartprojectipms.model.Documents.ReplaceRequest;
import com.app.wrench.smartprojectipms.model.Documents.ReplaceResponse;
import com.app.wrench.smartprojectipms.model.Documents.SaveCorrespondenceExternalRecipients;
import com.app.wrench.smartprojectipms.model.Documents.SaveCustomProperty;
import com.app.wrench.smartprojectipms.model.Documents.SmartFolderDocDetails;
import com.app.wrench.smartprojectipms.model.Documents.UpdateCorrespondenceDocument;
import com.app.wrench.smartprojectipms.model.Documents.UpdateCorrespondenceRecipients;
import com.app.wrench.smartprojectipms.model.Documents.UpdateDocumentDetails;
import com.app.wrench.smartprojectipms.model.Documents.UpdateDocumentRequest;
import com.app.wrench.smartprojectipms.model.Documents.UpdateDocumentsResponse;
import com.app.wrench.smartprojectipms.model.FileManager.ManageFileRequest;
import com.app.wrench.smartprojectipms.model.FileManager.ManageFileResponse;
import com.app.wrench.smartprojectipms.model.Mail.MailAttachments;
import com.app.wrench.smartprojectipms.model.Mail.SendMail;
import com.app.wrench.smartprojectipms.model.Mail.SendMailExternalRecepients;
import com.app.wrench.smartprojectipms.model.Mail.SendMailInternalRecepients;
import com.app.wrench.smartprojectipms.model.Mail.SendMailRequest;
import com.app.wrench.smartprojectipms.model.Mail.SendMailResponse;
import com.app.wrench.smartprojectipms.model.Mail.SendmailRequestcommon;
import com.app.wrench.smartprojectipms.model.Masters.GetDistributionListRequest;
import com.app.wrench.smartprojectipms.model.Masters.GetDistributionListResponse;
import com.app.wrench.smartprojectipms.model.SmartFolder.NucleusObjectProperties;
import com.app.wrench.smartprojectipms.model.Utilities.ExternalEmailIDsRequest;
import com.app.wrench.smartprojectipms.model.Utilities.ExternalEmailIDsResponse;
import com.app.wrench.smartprojectipms.model.Utilities.GroupUsersListRequest;
import com.app.wrench.smartprojectipms.model.Utilities.UserListResponse;
import com.app.wrench.smartprojectipms.model.WorkFlow.ObjectInfoRequest;
import com.app.wrench.smartprojectipms.model.WorkFlow.PreValidateSendRequest;
import com.app.wrench.smartprojectipms.model.WorkFlow.PreValidatedWorkflowOperationResponse;
import com.app.wrench.smartprojectipms.model.project.ProjectDetailsRequest;
import com.app.wrench.smartprojectipms.model.project.ProjectResoucesResponse;
import com.app.wrench.smartprojectipms.service.ApiService;
import com.app.wrench.smartprojectipms.view.AdditionalFilterView;
import com.app.wrench.smartprojectipms.view.CorrespondanceView;
import com.app.wrench.smartprojectipms.view.CorrespondenceAdditionalInformatonView;
import com.app.wrench.smartprojectipms.view.CorrespondenceDetailsView;
import com.app.wrench.smartprojectipms.view.CorrespondenceResourceActivityView;
import com.app.wrench.smartprojectipms.view.DocumentDetailsViewTab2;
import com.app.wrench.smartprojectipms.view.HomePageView;
import com.app.wrench.smartprojectipms.view.IssueEditTab2View;
import com.app.wrench.smartprojectipms.view.NcrEditTab2View;
import com.app.wrench.smartprojectipms.view.SnagEditTab2View;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Extends CustomPresenter. initializeValues assigns its inherited fields commonService,
 * apiService, sharedpreferences, Str_User and Token, while serverId is only read here and is never
 * assigned in this class. Public methods fall into two styles. Most are fire-and-forget and answer
 * through view callbacks. The two blocking lookups return their response directly, or null.
 */
public class CorrespondencePresenter extends CustomPresenter {
    private static final String TAG = "CorrespondencePresenter";
    /**
     * One reference per supported screen. An instance has only the one its constructor set, and
     * every other stays null. Methods that call correspondanceView without checking strFrom
     * therefore need a presenter built with a CorrespondanceView.
     */
    CorrespondanceView correspondanceView;
    CorrespondenceDetailsView correspondenceDetailsView;
    SnagEditTab2View snagEditTab2View;
    IssueEditTab2View issueEditTab2View;
    NcrEditTab2View ncrEditTab2View;
    DocumentDetailsViewTab2 documentDetailsViewTab2;
    CorrespondenceAdditionalInformatonView correspondenceAdditionalInformatonView;
    CorrespondenceResourceActivityView correspondenceResourceActivityView;
    /**
     * Tag naming the screen this presenter serves. Callbacks compare it with equalsIgnoreCase
     * against the same literals the constructors write. A mismatch in spelling on either side
     * routes the result to no view, although the toast still shows.
     */
    String strFrom = "";
    HomePageView homePageView;
    AdditionalFilterView additionalFilterView;

    /**
     * Used by the additional-filter screen, which is reached only by getUserListDetails. Neither
     * filter branch in that method matches this tag, so the user-list request from this presenter
     * carries just the token.
     */
    public CorrespondencePresenter(AdditionalFilterView additionalFilterView) {
        this.additionalFilterView = additionalFilterView;
        strFrom = "AdditionalFilter";
        initializeValues();

    }

    /**
     * Serves the main correspondence screen. It is the only view reached by the methods that skip
     * the strFrom check, such as mail sending, file replace, external mail ids, distribution lists
     * and workflow pre-validation.
     */
    public CorrespondencePresenter(CorrespondanceView correspondanceView) {
        this.correspondanceView = correspondanceView;
        strFrom = "Correspondence Page";
        initializeValues();
    }

    /**
     * Serves the correspondence details screen. This class sends it correspondence details,
     * referenced-document details, related files and user lists.
     */
    public CorrespondencePresenter(CorrespondenceDetailsView correspondenceDetailsView) {
        this.correspondenceDetailsView = correspondenceDetailsView;
        strFrom = "Correspondence Details Page";
        initializeValues();

    }

    /**
     * Serves the snag edit tab. Its only result from this class is the correspondence details
     * lookup.
     */
    public CorrespondencePresenter(SnagEditTab2View snagEditTab2View) {
        this.snagEditTab2View = snagEditTab2View;
        strFrom = "Snag Edit Page";
        initializeValues();
    }

    /**
     * Issue edit tab, which, like the snag tab, only receives correspondence details.
     */
    public CorrespondencePresenter(IssueEditTab2View issueEditTab2View) {
        this.issueEditTab2View = issueEditTab2View;
        strFrom = "Issue Edit Page";
        initializeValues();
    }
    /**
     * NCR edit tab, which receives correspondence details and nothing else from this class.
     */
    public CorrespondencePresenter(NcrEditTab2View ncrEditTab2View) {
        this.ncrEditTab2View = ncrEditTab2View;
        strFrom = "Ncr Edit Page";
        initializeValues();
    }

    /**
     * Serves the second document details tab, which receives referenced-document details and
     * detach results.
     */
    public CorrespondencePresenter(DocumentDetailsViewTab2 documentDetailsViewTab2) {
        this.documentDetailsViewTab2 = documentDetailsViewTab2;
        strFrom = "Document Details Tab 2";
        initializeValues();
    }

    /**
     * Serves the additional information screen. Its only callbacks here come from
     * getAgeDateDetails.
     */
    public CorrespondencePresenter(CorrespondenceAdditionalInformatonView correspondenceAdditionalInformatonView) {
        this.correspondenceAdditionalInformatonView = correspondenceAdditionalInformatonView;
        strFrom = "Correspondence Additional Information";
        initializeValues();
    }

    public CorrespondencePresenter(CorrespondenceResourceActivityView correspondenceResourceActivityView) {
        this.correspondenceResourceActivityView = correspondenceResourceActivityView;
        strFrom = "Correspondence Resource Page";
        initializeValues();
    }

    /**
     * Serves the home page. getUserListDetails then asks only for the basic properties of the
     * logged-in user.
     */
    public CorrespondencePresenter(HomePageView homePageView) {
        this.homePageView = homePageView;
        strFrom = "Home Page";
        initializeValues();
    }

    /**
     * Every constructor calls this after storing its view and tag. The preference values are
     * copied into fields once. If the stored login or token changes later, this instance keeps
     * sending the values it read at construction.
     */
    private void initializeValues() {
        // A fresh CommonService is made for each presenter and is used for the toasts in every
        // callback.
        commonService = new CommonService();
        // The ApiService is created only when the inherited field is still null; an existing
        // instance is kept as is.
        if (apiService == null) {
            apiService = new ApiService();
        }

        // Login and token are null when their keys are absent from the preferences. They are then
        // sent as null in every request this instance builds.
        sharedpreferences = MyApplication.getAppContext().getSharedPreferences("mypref", Context.MODE_PRIVATE);
        Str_User = sharedpreferences.getString("Login", null);
        Token = sharedpreferences.getString("Token", null);

    }

    /**
     * Fetches the external e-mail ids known for an object type within a project and reports them
     * to correspondanceView.
     */
    public void getExternalMailIds(int mObjectType, int mProjectId) {

        ExternalEmailIDsRequest externalEmailIDsRequest = new ExternalEmailIDsRequest();
        externalEmailIDsRequest.setObjectType(mObjectType);
        // Only the correspondence object type asks for CC auto-suggestion. For any other type the
        // field is left unset on the request.
        if (mObjectType == EnumeratorValues.ObjectType.CORRESPONDENCE.getObjectType()) {
            externalEmailIDsRequest.setAutoSuggestionToCCUser(1);
        }
        externalEmailIDsRequest.setProjectId(mProjectId);
        externalEmailIDsRequest.setToken(Token);
        externalEmailIDsRequest.setServerId(serverId);
        externalEmailIDsRequest.setLoginName(Str_User);

        // enqueue sends the request off the calling thread. On Android, Retrofit delivers
        // onResponse or onFailure on the main thread, so the view can update its widgets directly
        // from these callbacks.
        Call<ExternalEmailIDsResponse> getExternalMailIDsResponse = apiService.getAPI().getExternalMailIdResponseCall(externalEmailIDsRequest);
        getExternalMailIDsResponse.enqueue(new Callback<ExternalEmailIDsResponse>() {
            @Override
            public void onResponse(Call<ExternalEmailIDsResponse> call, Response<ExternalEmailIDsResponse> response) {
                ExternalEmailIDsResponse externalEmailIDsResponse = response.body();
                // body() is null when the server answers with a non-success status or no body. The
                // toast then shows response.message(), the HTTP reason phrase, yet the view
                // receives the same "No Internet" text it gets on a network failure. Every
                // onResponse in this class handles a null body this way.
                if (externalEmailIDsResponse == null) {
                    commonService.showToast(response.message(), MyApplication.getAppContext());
                    correspondanceView.getExternalEmailIDsResponseError("No Internet");
                } else {
                    correspondanceView.getExternalEmailIDsResponse(externalEmailIDsResponse);
                }
            }

            @Override
            public void onFailure(Call<ExternalEmailIDsResponse> call, Throwable t) {
                // An IllegalStateException gets the error callback, without a toast. Any other
                // failure also shows the generic error toast. Every callback in this class follows
                // this rule.
                if (!(t instanceof IllegalStateException)) {
                    commonService.showErrorToast(MyApplication.getAppContext());
                }
                correspondanceView.getExternalEmailIDsResponseError("No Internet");
            }
        });

    }

    /**
     * Loads the correspondence distribution lists, optionally narrowed to one project, and reports
     * them to correspondanceView. Only the token is set; login name and server id are left out of
     * this request.
     */
    public void getDistributionListForCorrespondence(int mProjectId) {

        GetDistributionListRequest getDistributionListRequest = new GetDistributionListRequest();
        List<NucleusObjectProperties> nucleusObjectPropertiesList = new ArrayList<>();
        NucleusObjectProperties nucleusObjectProperties = new NucleusObjectProperties();
        nucleusObjectProperties.setPROPERTY("PROJECT_ID");
        nucleusObjectProperties.setPROPERTY_VALUE(mProjectId);
        nucleusObjectPropertiesList.add(nucleusObjectProperties);
        // The PROJECT_ID property is always built but attached only for a positive id. With
        // mProjectId 12 the request carries PROJECT_ID=12; with 0 or -1 it carries no object
        // properties at all.
        if(mProjectId>0){
            getDistributionListRequest.setObjectProperties(nucleusObjectPropertiesList);
        }

        getDistributionListRequest.setToken(Token);

        // Goes through getNucleusAPI rather than getAPI, as do the other DataRequest-style lookups
        // in this class: user lists and distribution details.
        Call<GetDistributionListResponse> getDistributionListResponseCall = apiService.getNucleusAPI().getDistributionListForCorrespondence(getDistributionListRequest);
        getDistributionListResponseCall.enqueue(new Callback<GetDistributionListResponse>() {
            @Override
            public void onResponse(Call<GetDistributionListResponse> call, Response<GetDistributionListResponse> response) {
                GetDistributionListResponse getDistributionListResponse = response.body();
                if (getDistributionListResponse == null) {
                    commonService.showToast(response.message(), MyApplication.getAppContext());
                    correspondanceView.getDistributionListResponseError("No Internet");
                } else {
                    correspondanceView.getDistributionListResponse(getDistributionListResponse);
                }
            }

            @Override
            public void onFailure(Call<GetDistributionListResponse> call, Throwable t) {
                if (!(t instanceof IllegalStateException)) {
                    commonService.showErrorToast(MyApplication.getAppContext());
                }
                correspondanceView.getDistributionListResponseError("No Internet");
            }
        });

    }

    /**
     * Attaches each selected document as a reference of the document docId, all with the same
     * association value, and reports the outcome to correspondanceView.
     */
    public void getAttachLatestReferenceDocument(List<SmartFolderDocDetails> selectedDocList, int docId, int mAssociation) {

        AttachLatestReferencedDocumentRequest attachLatestReferencedDocumentRequest = new AttachLatestReferencedDocumentRequest();
        List<LatestReferencedDocumentDetails> attachLatestReferencedDocumentList = new ArrayList<>();
        // Builds one detail per selected document. Process ids are the 1-based list position, so
        // three selections get 1, 2 and 3 in list order. An empty list still sends a request, with
        // an empty detail list.
        for (int i = 0; i < selectedDocList.size(); i++) {
            LatestReferencedDocumentDetails latestReferencedDocumentDetails = new LatestReferencedDocumentDetails();
            latestReferencedDocumentDetails.setAssociation(mAssociation);
            latestReferencedDocumentDetails.setProcessId(i + 1);
            latestReferencedDocumentDetails.setDocumentId(docId);
            latestReferencedDocumentDetails.setReferenceDocumentId(selectedDocList.get(i).getDocId());
            latestReferencedDocumentDetails.setRevisionNumber(-1);

            attachLatestReferencedDocumentList.add(latestReferencedDocumentDetails);
        }

        // Login name and token go on the outer request. Server id is not set on this one.
        attachLatestReferencedDocumentRequest.setLoginName(Str_User);
        attachLatestReferencedDocumentRequest.setToken(Token);
        attachLatestReferencedDocumentRequest.setReferencedDocumentDetails(attachLatestReferencedDocumentList);

        Call<AttachLatestReferencedDocumentResponse> attachLatestReferencedDocumentResponseCall = apiService.getAPI().getAttachLatestReferenceDocumentCall(attachLatestReferencedDocumentRequest);
        attachLatestReferencedDocumentResponseCall.enqueue(new Callback<AttachLatestReferencedDocumentResponse>() {

            @Override
            public void onResponse(Call<AttachLatestReferencedDocumentResponse> call, Response<AttachLatestReferencedDocumentResponse> response) {
                AttachLatestReferencedDocumentResponse attachLatestReferencedDocumentResponse = response.body();
                if (attachLatestReferencedDocumentResponse == null) {
                    commonService.showToast(response.message(), MyApplication.getAppContext());
                    correspondanceView.getAttachLatestReferenceDocumentError("No Internet");
                } else {
                    correspondanceView.getAttachLatestReferenceDocumentResponse(attachLatestReferencedDocumentResponse);
                }

            }

            @Override
            public void onFailure(Call<AttachLatestReferencedDocumentResponse> call, Throwable t) {
                if (!(t instanceof IllegalStateException)) {
                    commonService.showErrorToast(MyApplication.getAppContext());
                }
                correspondanceView.getAttachLatestReferenceDocumentError("No Internet");
            }
        });


    }


    /**
     * Fetches correspondence details for a document id and routes them by strFrom to one of five
     * views. The from argument is passed back only to correspondanceView; the other four views
     * receive just the response.
     */
    public void getCorrespondenceDetailsBasedOnDocumentId(int mCorrespondenceDocumentId,String from) {

        CorrespondenceDetailsRequest correspondenceDetailsRequest = new CorrespondenceDetailsRequest();
        correspondenceDetailsRequest.setDocumentId(mCorrespondenceDocumentId);
        correspondenceDetailsRequest.setToken(Token);
        correspondenceDetailsRequest.setLoginName(Str_User);
        correspondenceDetailsRequest.setServerId(serverId);

        Call<CorrespondenceDetailsResponse> getCorrespondenceDetailsResponseCall = apiService.getAPI().getCorrespondenceDetailsBasedOnDocumentCall(correspondenceDetailsRequest);
        getCorrespondenceDetailsResponseCall.enqueue(new Callback<CorrespondenceDetailsResponse>() {

            @Override
            public void onResponse(Call<CorrespondenceDetailsResponse> call, Response<CorrespondenceDetailsResponse> response) {
                CorrespondenceDetailsResponse correspondenceDetailsResponse = response.body();
                // The toast is shown for every origin. Only the five matching tags get an error
                // callback, so a presenter built for another screen, such as the document details
                // tab, gets no callback at all.
                if (correspondenceDetailsResponse == null) {
                    commonService.showToast(response.message(), MyApplication.getAppContext());
                    if(strFrom.equalsIgnoreCase("Correspondence Page")) {
                        correspondanceView.getCorrespondenceDetailsResponsusereseError("No Internet");
                    }
                    if(strFrom.equalsIgnoreCase("Correspondence Details Page")) {
                        correspondenceDetailsView.getCorrespondenceDetailsResponsError("No Internet");
                    }
                    if(strFrom.equalsIgnoreCase("Snag Edit Page")) {
                        snagEditTab2View.getCorrespondenceDetailsResponsError("No Internet");
                    }
                    if(strFrom.equalsIgnoreCase("Issue Edit Page")) {
                        issueEditTab2View.getCorrespondenceDetailsResponsError("No Internet");
                    }
                    if(strFrom.equalsIgnoreCase("Ncr Edit Page")) {
                        ncrEditTab2View.getCorrespondenceDetailsResponsError("No Internet");
                    }

                } else {
                    // The tag checks are separate ifs rather than else-if. At most one can match,
                    // because the tag literals are all different.
                    if(strFrom.equalsIgnoreCase("Correspondence Page")) {
                        correspondanceView.getCorrespondenceDetailsResponseUsers(correspondenceDetailsResponse,from);
                    }
                    if(strFrom.equalsIgnoreCase("Correspondence Details Page")) {
                        correspondenceDetailsView.getCorrespondenceDetailsResponse(correspondenceDetailsResponse);
                    }
                    if(strFrom.equalsIgnoreCase("Snag Edit Page")) {
                        snagEditTab2View.getCorrespondenceDetailsResponse(correspondenceDetailsResponse);
                    }
                    if(strFrom.equalsIgnoreCase("Issue Edit Page")) {
                        issueEditTab2View.getCorrespondenceDetailsResponse(correspondenceDetailsResponse);
                    }
                    if(strFrom.equalsIgnoreCase("Ncr Edit Page")) {
                        ncrEditTab2View.getCorrespondenceDetailsResponse(correspondenceDetailsResponse);
                    }


                }

            }

            @Override
            public void onFailure(Call<CorrespondenceDetailsResponse> call, Throwable t) {
                if (!(t instanceof IllegalStateException)) {
                    commonService.showErrorToast(MyApplication.getAppContext());
                }
                if(strFrom.equalsIgnoreCase("Correspondence Page")) {
                    correspondanceView.getCorrespondenceDetailsResponsusereseError("No Internet");
                }
                if(strFrom.equalsIgnoreCase("Correspondence Details Page")) {
                    correspondenceDetailsView.getCorrespondenceDetailsResponsError("No Internet");
                }
                if(strFrom.equalsIgnoreCase("Snag Edit Page")) {
                    snagEditTab2View.getCorrespondenceDetailsResponsError("No Internet");
                }
                if(strFrom.equalsIgnoreCase("Issue Edit Page")) {
                    issueEditTab2View.getCorrespondenceDetailsResponsError("No Internet");
                }
                if(strFrom.equalsIgnoreCase("Ncr Edit Page")) {
                    ncrEditTab2View.getCorrespondenceDetailsResponsError("No Internet");
                }
            }
        });

    }

    /**
     * Saves edits to a correspondence in one request: document fields, correspondence-specific
     * fields, custom properties and recipient changes. All four lists are passed through as given,
     * and the method adds only the session fields and the latest-revision flag.
     */
    public void updateCorrespondenceDetails(List<UpdateDocumentDetails> mUpdateDocumentDetailsList, List<UpdateCorrespondenceDocument> mUpdateCorrespondenceDocumentList, List<SaveCustomProperty> mSaveCustomPropertyList, List<UpdateCorrespondenceRecipients> updateCorrespondenceRecipientsCall) {

        UpdateDocumentRequest updateDocumentRequest = new UpdateDocumentRequest();
        updateDocumentRequest.setDocumentDetails(mUpdateDocumentDetailsList);
        updateDocumentRequest.setCorrespondenceDocuments(mUpdateCorrespondenceDocumentList);
        updateDocumentRequest.setCustomProperties(mSaveCustomPropertyList);
        updateDocumentRequest.setUpdateCorrespondenceRecipients(updateCorrespondenceRecipientsCall);
        updateDocumentRequest.setLatestRevision(true);
        updateDocumentRequest.setToken(Token);
        updateDocumentRequest.setServerId(serverId);
        updateDocumentRequest.setLoginName(Str_User);

        Call<UpdateDocumentsResponse> updateDocumentsResponseCall = apiService.getAPI().getUpdateDocumentResponsecall(updateDocumentRequest);
        updateDocumentsResponseCall.enqueue(new Callback<UpdateDocumentsResponse>() {
            @Override
            public void onResponse(Call<UpdateDocumentsResponse> call, Response<UpdateDocumentsResponse> response) {
                UpdateDocumentsResponse updateDocumentsResponse = response.body();
                // Only the correspondence screen is notified. A presenter built for any other view
                // still shows the toast, but no callback runs.
                if (updateDocumentsResponse == null) {
                    commonService.showToast(response.message(), MyApplication.getAppContext());
                    if(strFrom.equalsIgnoreCase("Correspondence Page")){
                        correspondanceView.getUpdateCorrespondenceResponseError("No Internet");
                    }

                } else {
                    if(strFrom.equalsIgnoreCase("Correspondence Page")) {
                        correspondanceView.getUpdateCorrespondenceResponse(updateDocumentsResponse);
                    }
                }
            }

            @Override
            public void onFailure(Call<UpdateDocumentsResponse> call, Throwable t) {
                if (!(t instanceof IllegalStateException)) {
                    commonService.showErrorToast(MyApplication.getAppContext());

                }
                if(strFrom.equalsIgnoreCase("Correspondence Page")) {
                    correspondanceView.getUpdateCorrespondenceResponseError("No Internet");
                }

            }
        });

    }

    /**
     * Requests referenced-document details for one document, sent as a single-entry
     * DocumentOperationParameters list. The answer goes to the correspondence view, the
     * correspondence details view or the document details tab, whichever strFrom names.
     */
    public void getReferenceDocDetailsCalls(int genoKey, int revisionNumber, int projectId) {

        GetAttachmentRequest getAttachmentRequest = new GetAttachmentRequest();
        List<DocumentOperationParameters> documentOperationParametersList = new ArrayList<>();
        DocumentOperationParameters documentOperationParameters = new DocumentOperationParameters();
        documentOperationParameters.setDocumentId(genoKey);
        documentOperationParameters.setVersionNo(projectId);
        documentOperationParameters.setRevisionNo(revisionNumber);
        documentOperationParametersList.add(documentOperationParameters);
        getAttachmentRequest.setDocumentOperationParameters(documentOperationParametersList);
        getAttachmentRequest.setToken(Token);
        getAttachmentRequest.setLoginName(Str_User);
        getAttachmentRequest.setServerId(serverId);

        Call<ReferencedDocumentDetailsResponse> referencedDocumentDetailsResponseCall = apiService.getAPI().getReferencedDocDetailsResponseCall(getAttachmentRequest);
        referencedDocumentDetailsResponseCall.enqueue(new Callback<ReferencedDocumentDetailsResponse>() {
            @Override
            public void onResponse(Call<ReferencedDocumentDetailsResponse> call, Response<ReferencedDocumentDetailsResponse> response) {
                ReferencedDocumentDetailsResponse referencedDocumentDetailsResponse = response.body();
                // For origins other than these three, a failed or empty response only raises the
                // toast.
                if (referencedDocumentDetailsResponse == null) {
                    commonService.showToast(response.message(), MyApplication.getAppContext());
                    if(strFrom.equalsIgnoreCase("Correspondence Page")) {
                        correspondanceView.getReferenceDocumentDetailsResponseError("No Internet");
                    }
                    if(strFrom.equalsIgnoreCase("Correspondence Details Page")) {
                        correspondenceDetailsView.getReferenceDocumentDetailsResponseError("No Internet");
                    }
                    if(strFrom.equalsIgnoreCase("Document Details Tab 2")) {
                        documentDetailsViewTab2.getReferenceDocumentDetailsResponseError("No Internet");
                    }

                } else {

                    if(strFrom.equalsIgnoreCase("Correspondence Page")) {
                        correspondanceView.getReferenceDocumentDetailsResponse(referencedDocumentDetailsResponse);
                    }
                    if(strFrom.equalsIgnoreCase("Correspondence Details Page")) {
                        correspondenceDetailsView.getReferenceDocumentDetailsResponse(referencedDocumentDetailsResponse);
                    }
                    if(strFrom.equalsIgnoreCase("Document Details Tab 2")) {
                        documentDetailsViewTab2.getReferenceDocumentDetailsResponse(referencedDocumentDetailsResponse);
                    }
                }

            }

            @Override
            public void onFailure(Call<ReferencedDocumentDetailsResponse> call, Throwable t) {
                if (!(t instanceof IllegalStateException)) {
                    commonService.showErrorToast(MyApplication.getAppContext());
                }
                if(strFrom.equalsIgnoreCase("Correspondence Page")) {
                    correspondanceView.getReferenceDocumentDetailsResponseError("No Internet");
                }

                if(strFrom.equalsIgnoreCase("Correspondence Details Page")) {
                    correspondenceDetailsView.getReferenceDocumentDetailsResponseError("No Internet");

                }
                if(strFrom.equalsIgnoreCase("Document Details Tab 2")) {
                    documentDetailsViewTab2.getReferenceDocumentDetailsResponseError("No Internet");
                }

            }
        });

    }

    /**
     * Looks up related file details using the same GetAttachmentRequest shape as
     * getReferenceDocDetailsCalls, with one parameter entry. It reports only to the correspondence
     * or correspondence details view.
     */
    public void getRelatedFileDetails(int projectId, int revisionNumber, int objectId) {
        GetAttachmentRequest getAttachmentRequest = new GetAttachmentRequest();
        List<DocumentOperationParameters> documentOperationParametersList = new ArrayList<>();
        DocumentOperationParameters documentOperationParameters = new DocumentOperationParameters();
        documentOperationParameters.setDocumentId(projectId);
        documentOperationParameters.setVersionNo(revisionNumber);
        documentOperationParameters.setRevisionNo(objectId);
        documentOperationParametersList.add(documentOperationParameters);
        getAttachmentRequest.setDocumentOperationParameters(documentOperationParametersList);
        getAttachmentRequest.setToken(Token);
        getAttachmentRequest.setLoginName(Str_User);
        getAttachmentRequest.setServerId(serverId);

        Call<RelatedFileDetailsResponse> relatedFileDetailsResponseCall = apiService.getAPI().getRelatedFileDetailsResponseCall(getAttachmentRequest);
        relatedFileDetailsResponseCall.enqueue(new Callback<RelatedFileDetailsResponse>() {
            @Override
            public void onResponse(Call<RelatedFileDetailsResponse> call, Response<RelatedFileDetailsResponse> response) {
                RelatedFileDetailsResponse relatedFileDetailsResponse = response.body();
                if (relatedFileDetailsResponse == null) {
                    commonService.showToast(response.message(), MyApplication.getAppContext());
                    if(strFrom.equalsIgnoreCase("Correspondence Page")) {
                        correspondanceView.getRelatedFileResponseError("No Internet");
                    }
                    if(strFrom.equalsIgnoreCase("Correspondence Details Page")) {
                        correspondenceDetailsView.getRelatedFileResponseError("No Internet");
                    }

                } else {
                    if(strFrom.equalsIgnoreCase("Correspondence Page")) {
                        correspondanceView.getRelatedFileResponse(relatedFileDetailsResponse);
                    }
                    if(strFrom.equalsIgnoreCase("Correspondence Details Page")) {
                        correspondenceDetailsView.getRelatedFileResponse(relatedFileDetailsResponse);
                    }
                }
            }

            @Override
            public void onFailure(Call<RelatedFileDetailsResponse> call, Throwable t) {
                if (!(t instanceof IllegalStateException)) {
                    commonService.showErrorToast(MyApplication.getAppContext());
                }
                if(strFrom.equalsIgnoreCase("Correspondence Page")) {
                    correspondanceView.getRelatedFileResponseError("No Internet");
                }
                if(strFrom.equalsIgnoreCase("Correspondence Details Page")) {
                    correspondenceDetailsView.getRelatedFileResponseError("No Internet");
                }
            }
        });

    }

    /**
     * Asks the file manager endpoint about one file, given by id, name and URL, and reports to
     * correspondanceView. No token, login name or server id is set on this request.
     */
    public void getManageFileDetails(int projectId, String filePath, String fileURL, int projectId1, int revisionNumber) {

        ManageFileRequest manageFileRequest = new ManageFileRequest();
        manageFileRequest.setFileId(projectId);
        manageFileRequest.setFileName(filePath);
        manageFileRequest.setFileURL(fileURL);
        manageFileRequest.setDocumentType(projectId1);
        manageFileRequest.setIsEncrypted(0);
        manageFileRequest.setObjectId(revisionNumber);

        Call<ManageFileResponse> manageFileResponseCall = apiService.getAPI().getManageFileResponseCall(manageFileRequest);
        manageFileResponseCall.enqueue(new Callback<ManageFileResponse>() {

            @Override
            public void onResponse(Call<ManageFileResponse> call, Response<ManageFileResponse> response) {

                ManageFileResponse manageFileResponse = response.body();
                if (manageFileResponse == null) {
                    commonService.showToast(response.message(), MyApplication.getAppContext());
                    correspondanceView.getManageFileError("No Internet");
                } else {
                    correspondanceView.getManageFileResponse(manageFileResponse);
                }

            }

            @Override
            public void onFailure(Call<ManageFileResponse> call, Throwable t) {

                if (!(t instanceof IllegalStateException)) {
                    commonService.showErrorToast(MyApplication.getAppContext());
                }
                correspondanceView.getManageFileError("No Internet");

            }
        });

    }

    /**
     * Replaces the file of document fileId with the file at the temporary URL fileLocation. It
     * sends a one-element replace collection and reports to correspondanceView.
     */
    public void getReplaceFileDetails(int fileId, String fileLocation, String filePrefixLocation, String originalFileName, String fileType) {


        ReplaceRequest replaceRequest = new ReplaceRequest();
        List<ReplaceRequest> replaceRequestList = new ArrayList<>();
        replaceRequest.setDocumentId(fileId);
        replaceRequest.setProcessId(1);
        replaceRequest.setFileId(-1);
        replaceRequest.setRevisionNoIndex(0);
        replaceRequest.setUserRevisionNoIndex(0);
        replaceRequest.setUserRevisionNoValue(null);
        replaceRequest.setTemporaryFileUrl(fileLocation);
        replaceRequest.setComments("");
        replaceRequest.setSourceLocation(filePrefixLocation);
        replaceRequest.setFileComposition(EnumeratorValues.FileComposition.File.getFileComposition());
        replaceRequest.setOriginalFileName(originalFileName);
        replaceRequest.setFileLastModifiedOn(null);
        replaceRequest.setIsPublished(1);
        replaceRequest.setFileType(fileType);
        replaceRequest.setIsEncrypted(0);

        // The single request is the only element of the list; ReplaceRequest serves as the item
        // type of the collection.
        replaceRequestList.add(replaceRequest);

        // The session fields go on the outer collection, not on the item.
        ReplaceCollectionRequest replaceCollectionRequest = new ReplaceCollectionRequest();
        replaceCollectionRequest.setReplaceRequestCollection(replaceRequestList);
        replaceCollectionRequest.setLoginName(Str_User);
        replaceCollectionRequest.setServerId(serverId);
        replaceCollectionRequest.setToken(Token);


        Call<ReplaceResponse> replaceResponseCall = apiService.getAPI().getReplaceResponseCall(replaceCollectionRequest);
        replaceResponseCall.enqueue(new Callback<ReplaceResponse>() {
            @Override
            public void onResponse(Call<ReplaceResponse> call, Response<ReplaceResponse> response) {

                ReplaceResponse replaceResponse = response.body();
                if (replaceResponse == null) {
                    commonService.showToast(response.message(), MyApplication.getAppContext());
                    correspondanceView.getReplaceResponseError("No Internet");
                } else {
                    correspondanceView.getReplaceReponse(replaceResponse);
                }
            }

            @Override
            public void onFailure(Call<ReplaceResponse> call, Throwable t) {
                if (!(t instanceof IllegalStateException)) {
                    commonService.showErrorToast(MyApplication.getAppContext());
                }
                correspondanceView.getReplaceResponseError("No Internet");
            }
        });


    }

    /**
     * Detaches the references listed by the caller, a list passed through unchanged. The result
     * goes to the correspondence screen or the document details tab.
     */
    public void getDetachReferenceDocumentDetails(List<DetachReferencedDocumentDetails> mDetachReferencedDocumentDetailsList) {

        DetachReferencedDocumentRequest detachReferencedDocumentRequest = new DetachReferencedDocumentRequest();
        // The caller's list is set as is, so its entries must already be complete; this method
        // adds only token, login name and server id.
        detachReferencedDocumentRequest.setDetachReferencedDocumentDetails(mDetachReferencedDocumentDetailsList);
        detachReferencedDocumentRequest.setToken(Token);
        detachReferencedDocumentRequest.setLoginName(Str_User);
        detachReferencedDocumentRequest.setServerId(serverId);

        Call<DetachReferencedDocumentResponse> detachReferencedDocumentResponseCall = apiService.getAPI().getDetachReferencedDocumentDetailsResponseCall(detachReferencedDocumentRequest);
        detachReferencedDocumentResponseCall.enqueue(new Callback<DetachReferencedDocumentResponse>() {

            @Override
            public void onResponse(Call<DetachReferencedDocumentResponse> call, Response<DetachReferencedDocumentResponse> response) {

                DetachReferencedDocumentResponse detachReferencedDocumentResponse = response.body();
                if (detachReferencedDocumentResponse == null) {
                    commonService.showToast(response.message(), MyApplication.getAppContext());
                    if(strFrom.equalsIgnoreCase("Correspondence Page")) {
                        correspondanceView.getDetachreferenceDocumentResponseError("No Internet");
                    }
                    if(strFrom.equalsIgnoreCase("Document Details Tab 2")) {
                        documentDetailsViewTab2.getDetachReferenceDocumentResponseError("No Internet");
                    }
                } else {

                    if(strFrom.equalsIgnoreCase("Correspondence Page")) {
                        correspondanceView.getDetachReferenceDocumentResponse(detachReferencedDocumentResponse);
                    }
                    if(strFrom.equalsIgnoreCase("Document Details Tab 2")) {
                        documentDetailsViewTab2.getDetachReferenceDocumentResponse(detachReferencedDocumentResponse);
                    }
                }


            }

            @Override
            public void onFailure(Call<DetachReferencedDocumentResponse> call, Throwable t) {

                if (!(t instanceof IllegalStateException)) {
                    commonService.showErrorToast(MyApplication.getAppContext());
                }
                if(strFrom.equalsIgnoreCase("Correspondence Page")) {
                    correspondanceView.getDetachreferenceDocumentResponseError("No Internet");
                }
                if(strFrom.equalsIgnoreCase("Document Details Tab 2")) {
                    documentDetailsViewTab2.getDetachReferenceDocumentResponseError("No Internet");
                }
            }
        });
    }

    /**
     * Builds and sends the mail for a correspondence. It holds one SendMail carrying the subject
     * and body from mAddCorrespondenceDocument, internal recipients by login name, external
     * recipients by address, and attachments from two document lists. All four lists must be
     * non-null because each is iterated; an empty list simply adds nothing of that kind.
     */
    public void getSentmail(AddCorrespondenceDocument mAddCorrespondenceDocument, List<AddCorrespondenceRecipients> mAddCorrespondenceRecipientsList, List<SaveCorrespondenceExternalRecipients> mSaveCorrespondenceExternalRecipientsList, int objectId, List<AssociatedDocumentDetails> mAssociatedDocumentDetailsList, List<SmartFolderDocDetails> mSmartFolderDocDetailsList) {
        SendmailRequestcommon mSendmailRequestcommon = new SendmailRequestcommon();
        List<SendMailRequest> mSendMailRequestList = new ArrayList<>();
        List<SendMail> mSendMailList;
        mSendMailList = new ArrayList<>();
        // Process id 1 appears on this single SendMail entry and on every recipient and attachment
        // built below. Object type 24, priority 1 and operation id 25 are the same for every mail
        // sent here.
        SendMail mSendMail = new SendMail();
        mSendMail.setProcessId(1);
        mSendMail.setSubject(mAddCorrespondenceDocument.getMailSubject());
        mSendMail.setMessage(mAddCorrespondenceDocument.getMailContent());
        mSendMail.setObjectType(24);
        mSendMail.setObjectId(objectId);
        mSendMail.setPriority(1);
        mSendMail.setOperationId(25);
        mSendMailList.add(mSendMail);

        // Internal recipients keep input order. Each login name carries its recipient type as the
        // mail mode.
        List<SendMailInternalRecepients> mSendMailInternalRecepientsList = new ArrayList<>();
        for (int i = 0; i < mAddCorrespondenceRecipientsList.size(); i++) {
            SendMailInternalRecepients mSendMailInternalRecepients = new SendMailInternalRecepients();
            mSendMailInternalRecepients.setLoginName(mAddCorrespondenceRecipientsList.get(i).getRecipients());
            mSendMailInternalRecepients.setProcessId(1);
            mSendMailInternalRecepients.setMailMode(mAddCorrespondenceRecipientsList.get(i).getRecipientType());
            mSendMailInternalRecepientsList.add(mSendMailInternalRecepients);
        }

        // External recipients use the same mapping, except that the recipient string goes into
        // ExternalMailId.
        List<SendMailExternalRecepients> mSendMailExternalRecepientsList = new ArrayList<>();
        for (int i = 0; i < mSaveCorrespondenceExternalRecipientsList.size(); i++) {
            SendMailExternalRecepients mSendMailExternalRecepients = new SendMailExternalRecepients();
            mSendMailExternalRecepients.setProcessId(1);
            mSendMailExternalRecepients.setMailMode(mSaveCorrespondenceExternalRecipientsList.get(i).getRecipientType());
            mSendMailExternalRecepients.setExternalMailId(mSaveCorrespondenceExternalRecipientsList.get(i).getRecipients());
            mSendMailExternalRecepientsList.add(mSendMailExternalRecepients);
        }

        // Associated documents supply their file id as the attachment's document id.
        List<MailAttachments> mMailAttachmentsList = new ArrayList<>();
        for (int i = 0; i < mAssociatedDocumentDetailsList.size(); i++) {
            MailAttachments mMailAttachments = new MailAttachments();
            mMailAttachments.setProcessId(1);
            mMailAttachments.setDocumentId(mAssociatedDocumentDetailsList.get(i).getFileId());
            mMailAttachments.setDocumentAssociationType(1);
            mMailAttachments.setRevisionNumber(0);
            mMailAttachmentsList.add(mMailAttachments);
        }

        // Smart-folder selections are appended after the associated documents, using their doc id.
        // With 2 associated documents and 3 selections, the list holds 5 attachments, the
        // associated ones first. Both sources use association type 1 and revision 0, and
        // duplicates are not removed.
        for (int i = 0; i < mSmartFolderDocDetailsList.size(); i++) {
            MailAttachments mMailAttachments = new MailAttachments();
            mMailAttachments.setProcessId(1);
            mMailAttachments.setDocumentId(mSmartFolderDocDetailsList.get(i).getDocId());
            mMailAttachments.setDocumentAssociationType(1);
            mMailAttachments.setRevisionNumber(0);
            mMailAttachmentsList.add(mMailAttachments);
        }
        // All the parts go into one SendMailRequest. That request is wrapped in a one-element list
        // inside SendmailRequestcommon, with mail operation 0.
        SendMailRequest mSendMailRequest = new SendMailRequest();
        mSendMailRequest.setMailAttachments(mMailAttachmentsList);
        mSendMailRequest.setSendMail(mSendMailList);
        mSendMailRequest.setSendMailExternalRecepients(mSendMailExternalRecepientsList);
        mSendMailRequest.setSendMailInternalRecepients(mSendMailInternalRecepientsList);
        mSendMailRequest.setToken(Token);
        mSendMailRequest.setServerId(serverId);
        mSendMailRequest.setLoginName(Str_User);
        mSendMailRequestList.add(mSendMailRequest);
        mSendmailRequestcommon.setSendMailRequest(mSendMailRequestList);
        mSendmailRequestcommon.setMailOperation(0);

        Call<SendMailResponse> sendMailResponseCall = apiService.getAPI().getSendMailCall(mSendmailRequestcommon);
        sendMailResponseCall.enqueue(new Callback<SendMailResponse>() {
            @Override
            public void onResponse(Call<SendMailResponse> call, Response<SendMailResponse> response) {
                SendMailResponse sendMailResponse = response.body();
                if (sendMailResponse == null) {
                    commonService.showToast(response.message(), MyApplication.getAppContext());
                    correspondanceView.getSendMailResponseError("No Internet");
                } else {
                    correspondanceView.getSendMailResponse(sendMailResponse);
                }
            }

            @Override
            public void onFailure(Call<SendMailResponse> call, Throwable t) {

                if (!(t instanceof IllegalStateException)) {
                    commonService.showErrorToast(MyApplication.getAppContext());
                }
                correspondanceView.getSendMailResponseError("No Internet");
            }
        });


    }

    /**
     * Asks the server for the next ageing date of a correspondence. The inputs are its genealogy
     * key, project, direction, ageing priority and the issue or letter date string, which is sent
     * as given without parsing. Only the additional information view receives the result.
     */
    public void getAgeDateDetails(int mGenoKey, int mProjectId, int mCorrespondenceDirection, int mAgeingDaysPriority, String mIssueOrLetterDate) {

        CorrespondenceAgeingDateCalculationCriteria mCorrespondenceAgeingDateCalculationCriteria = new CorrespondenceAgeingDateCalculationCriteria();
        mCorrespondenceAgeingDateCalculationCriteria.setLoginName(Str_User);
        mCorrespondenceAgeingDateCalculationCriteria.setToken(Token);
        mCorrespondenceAgeingDateCalculationCriteria.setLoginName(Str_User);
        mCorrespondenceAgeingDateCalculationCriteria.setProjectId(mProjectId);
        mCorrespondenceAgeingDateCalculationCriteria.setGenoKey(mGenoKey);
        mCorrespondenceAgeingDateCalculationCriteria.setCorrespondenceDirection(mCorrespondenceDirection);
        mCorrespondenceAgeingDateCalculationCriteria.setAgeingDaysPriority(mAgeingDaysPriority);
        mCorrespondenceAgeingDateCalculationCriteria.setIssueOrLetterDate(mIssueOrLetterDate);


        Call<CalculatedNextDate> calculatedNextDateCall = apiService.getAPI().getCalcualteNextDateCall(mCorrespondenceAgeingDateCalculationCriteria);
        calculatedNextDateCall.enqueue(new Callback<CalculatedNextDate>() {
            @Override
            public void onResponse(Call<CalculatedNextDate> call, Response<CalculatedNextDate> response) {
                CalculatedNextDate calculatedNextDate = response.body();
                if (calculatedNextDate == null) {
                    commonService.showToast(response.message(), MyApplication.getAppContext());
                    // A null body still raises the toast, but the error callback fires only for
                    // the additional information tag.
                    if(strFrom.equalsIgnoreCase("Correspondence Additional Information")){

                    correspondenceAdditionalInformatonView.getCalculateNextDateResponseError("No Internet");
                    }
                } else {
                    if(strFrom.equalsIgnoreCase("Correspondence Additional Information")){
                        correspondenceAdditionalInformatonView.getCalculateNextDateReponse(calculatedNextDate);
                    }
                }
            }

            @Override
            public void onFailure(Call<CalculatedNextDate> call, Throwable t) {

                if (!(t instanceof IllegalStateException)) {
                    commonService.showErrorToast(MyApplication.getAppContext());
                }
                if(strFrom.equalsIgnoreCase("Correspondence Additional Information")){
                    correspondenceAdditionalInformatonView.getCalculateNextDateResponseError("No Internet");
                }
            }
        });

    }

    /**
     * Loads a user list from the nucleus API with filter criteria chosen by strFrom and operation,
     * then routes the DataResponse by strFrom. The home page gets a fixed filter on the logged-in
     * user. The two correspondence screens get one of four operation-specific filters. Any other
     * tag sends only the token.
     */
    public void getUserListDetails(List<CustomUserClassCorrespondence> mCustomUserClassCorrespondenceList, String operation, Integer mFilterMode, Integer OrderId) {

        DataRequest mUserRequest = new DataRequest();
        // On the home page the request asks for basic user properties and filters LOGIN_NAME with
        // IsAnyOf against the stored login.
        if (strFrom.equalsIgnoreCase("Home Page")) {
            List<NucleusObjectProperties> mNucleusObjectPropertiesList = new ArrayList<>();
            NucleusObjectProperties mNucleusObjectPropertiesForUserProperties = new NucleusObjectProperties();
            mNucleusObjectPropertiesForUserProperties.setPROPERTY("USER_PROPERTIES");
            mNucleusObjectPropertiesForUserProperties.setPROPERTY_VALUE(EnumeratorValues.UserProperties.Basic.getUserProperties());
            mNucleusObjectPropertiesList.add(mNucleusObjectPropertiesForUserProperties);
            mUserRequest.setObjectProperties(mNucleusObjectPropertiesList);

            List<FilterCriteria> mFilterCriteriaList = new ArrayList<>();
            FilterCriteria mFilterCriteria = new FilterCriteria();
            mFilterCriteria.setCONDITION_END1("");
            mFilterCriteria.setCONDITION_END2(null);
            mFilterCriteria.setCONDITION_START1("");
            mFilterCriteria.setCONDITION_START2("");
            mFilterCriteria.setDATA_TYPE(EnumeratorValues.DataTypes.String.getDataTypes());
            mFilterCriteria.setOPERATOR(EnumeratorValues.Operator.IsAnyOf.getOperator());
            mFilterCriteria.setPROPERTY("UM.LOGIN_NAME");
            mFilterCriteria.setPROPERTY_VALUE(Str_User);
            mFilterCriteria.setSL_NO(1);
            mFilterCriteriaList.add(mFilterCriteria);
            mUserRequest.setFilterCriteria(mFilterCriteriaList);
        }


            // On the two correspondence screens the list and operation must be non-null, since
            // both are dereferenced before any check.
            if (strFrom.equalsIgnoreCase("Correspondence Page") || strFrom.equalsIgnoreCase("Correspondence Details Page")) {
                String mLoginName = "";
                // Joins the login names with commas: users a, b and c give "a,b,c", and an empty
                // list gives "". This string is the IsAnyOf value in three of the four operations.
                for (int i = 0; i < mCustomUserClassCorrespondenceList.size(); i++) {
                    if (mLoginName.equalsIgnoreCase("")) {
                        mLoginName = mLoginName + mCustomUserClassCorrespondenceList.get(i).getLoginName();
                    } else {
                        mLoginName = mLoginName + "," + mCustomUserClassCorrespondenceList.get(i).getLoginName();
                    }
                }
                // Both lists start empty. If operation matches none of the four names, they are
                // sent empty.
                List<NucleusObjectProperties> mNucleusObjectPropertiesList = new ArrayList<>();
                List<FilterCriteria> mFilterCriteriaList = new ArrayList<>();

                // disabled builds two rows, USERDISABLED = 1 AND LOGIN_NAME is any of the joined
                // names, and sets INCLUDE_DISABLED_USER to 1.
                if (operation.equalsIgnoreCase("disabled")) {
                    NucleusObjectProperties mNucleusObjectPropertiesforForIncludeAllUser = new NucleusObjectProperties();
                    mNucleusObjectPropertiesforForIncludeAllUser.setPROPERTY("INCLUDE_DISABLED_USER");
                    mNucleusObjectPropertiesforForIncludeAllUser.setPROPERTY_VALUE(1);
                    mNucleusObjectPropertiesList.add(mNucleusObjectPropertiesforForIncludeAllUser);

                    FilterCriteria mFilterCriteria1 = new FilterCriteria();
                    mFilterCriteria1.setCONDITION_END1("");
                    mFilterCriteria1.setCONDITION_END2(null);
                    mFilterCriteria1.setCONDITION_START1("");
                    mFilterCriteria1.setCONDITION_START2("");
                    mFilterCriteria1.setDATA_TYPE(EnumeratorValues.DataTypes.Int32.getDataTypes());
                    mFilterCriteria1.setOPERATOR(EnumeratorValues.Operator.Equal.getOperator());
                    mFilterCriteria1.setPROPERTY("UM.USERDISABLED");
                    mFilterCriteria1.setPROPERTY_VALUE(1);
                    mFilterCriteria1.setSL_NO(1);
                    mFilterCriteriaList.add(mFilterCriteria1);

                    FilterCriteria mFilterCriteria = new FilterCriteria();
                    mFilterCriteria.setCONDITION_END1("");
                    mFilterCriteria.setCONDITION_END2(null);
                    mFilterCriteria.setCONDITION_START1("AND");
                    mFilterCriteria.setCONDITION_START2("");
                    mFilterCriteria.setDATA_TYPE(EnumeratorValues.DataTypes.String.getDataTypes());
                    mFilterCriteria.setOPERATOR(EnumeratorValues.Operator.IsAnyOf.getOperator());
                    mFilterCriteria.setPROPERTY("UM.LOGIN_NAME");
                    mFilterCriteria.setPROPERTY_VALUE(mLoginName);
                    mFilterCriteria.setSL_NO(1);
                    mFilterCriteriaList.add(mFilterCriteria);

                }

                // message builds three rows that read ( USERDISABLED = 0 OR USERDISABLED = 1 ) AND
                // LOGIN_NAME is any of the joined names. The first row starts with "(", the second
                // starts with "OR" and ends with ")", and the third starts with "AND".
                if (operation.equalsIgnoreCase("message")) {
                    FilterCriteria mFilterCriteria1 = new FilterCriteria();
                    mFilterCriteria1.setCONDITION_END1("");
                    mFilterCriteria1.setCONDITION_END2(null);
                    mFilterCriteria1.setCONDITION_START1("(");
                    mFilterCriteria1.setCONDITION_START2("");
                    mFilterCriteria1.setDATA_TYPE(EnumeratorValues.DataTypes.Int32.getDataTypes());
                    mFilterCriteria1.setOPERATOR(EnumeratorValues.Operator.Equal.getOperator());
                    mFilterCriteria1.setPROPERTY("UM.USERDISABLED");
                    mFilterCriteria1.setPROPERTY_VALUE(0);
                    mFilterCriteria1.setSL_NO(1);
                    mFilterCriteriaList.add(mFilterCriteria1);

                    // Every row carries SL_NO 1. Grouping comes only from the bracket and
                    // connector strings, so the order of rows in the list matters.
                    FilterCriteria mFilterCriteria12 = new FilterCriteria();
                    mFilterCriteria12.setCONDITION_END1(")");
                    mFilterCriteria12.setCONDITION_END2(null);
                    mFilterCriteria12.setCONDITION_START1("OR");
                    mFilterCriteria12.setCONDITION_START2("");
                    mFilterCriteria12.setDATA_TYPE(EnumeratorValues.DataTypes.Int32.getDataTypes());
                    mFilterCriteria12.setOPERATOR(EnumeratorValues.Operator.Equal.getOperator());
                    mFilterCriteria12.setPROPERTY("UM.USERDISABLED");
                    mFilterCriteria12.setPROPERTY_VALUE(1);
                    mFilterCriteria12.setSL_NO(1);
                    mFilterCriteriaList.add(mFilterCriteria12);

                    FilterCriteria mFilterCriteria13 = new FilterCriteria();
                    mFilterCriteria13.setCONDITION_END1("");
                    mFilterCriteria13.setCONDITION_END2(null);
                    mFilterCriteria13.setCONDITION_START1("AND");
                    mFilterCriteria13.setCONDITION_START2("");
                    mFilterCriteria13.setDATA_TYPE(EnumeratorValues.DataTypes.String.getDataTypes());
                    mFilterCriteria13.setOPERATOR(EnumeratorValues.Operator.IsAnyOf.getOperator());
                    mFilterCriteria13.setPROPERTY("UM.LOGIN_NAME");
                    mFilterCriteria13.setPROPERTY_VALUE(mLoginName);
                    mFilterCriteria13.setSL_NO(1);
                    mFilterCriteriaList.add(mFilterCriteria13);

                    // message sets INCLUDE_DISABLED_USER to 1, while display builds the same three
                    // rows but sets it to 0. That flag is the only difference between the two
                    // operations.
                    NucleusObjectProperties mNucleusObjectPropertiesforForIncludeDisabledUser1 = new NucleusObjectProperties();
                    mNucleusObjectPropertiesforForIncludeDisabledUser1.setPROPERTY("INCLUDE_DISABLED_USER");
                    mNucleusObjectPropertiesforForIncludeDisabledUser1.setPROPERTY_VALUE(1);
                    mNucleusObjectPropertiesList.add(mNucleusObjectPropertiesforForIncludeDisabledUser1);
                }
                if (operation.equalsIgnoreCase("display")) {
                    FilterCriteria mFilterCriteria1 = new FilterCriteria();
                    mFilterCriteria1.setCONDITION_END1("");
                    mFilterCriteria1.setCONDITION_END2(null);
                    mFilterCriteria1.setCONDITION_START1("(");
                    mFilterCriteria1.setCONDITION_START2("");
                    mFilterCriteria1.setDATA_TYPE(EnumeratorValues.DataTypes.Int32.getDataTypes());
                    mFilterCriteria1.setOPERATOR(EnumeratorValues.Operator.Equal.getOperator());
                    mFilterCriteria1.setPROPERTY("UM.USERDISABLED");
                    mFilterCriteria1.setPROPERTY_VALUE(0);
                    mFilterCriteria1.setSL_NO(1);
                    mFilterCriteriaList.add(mFilterCriteria1);

                    FilterCriteria mFilterCriteria12 = new FilterCriteria();
                    mFilterCriteria12.setCONDITION_END1(")");
                    mFilterCriteria12.setCONDITION_END2(null);
                    mFilterCriteria12.setCONDITION_START1("OR");
                    mFilterCriteria12.setCONDITION_START2("");
                    mFilterCriteria12.setDATA_TYPE(EnumeratorValues.DataTypes.Int32.getDataTypes());
                    mFilterCriteria12.setOPERATOR(EnumeratorValues.Operator.Equal.getOperator());
                    mFilterCriteria12.setPROPERTY("UM.USERDISABLED");
                    mFilterCriteria12.setPROPERTY_VALUE(1);
                    mFilterCriteria12.setSL_NO(1);
                    mFilterCriteriaList.add(mFilterCriteria12);

                    FilterCriteria mFilterCriteria13 = new FilterCriteria();
                    mFilterCriteria13.setCONDITION_END1("");
                    mFilterCriteria13.setCONDITION_END2(null);
                    mFilterCriteria13.setCONDITION_START1("AND");
                    mFilterCriteria13.setCONDITION_START2("");
                    mFilterCriteria13.setDATA_TYPE(EnumeratorValues.DataTypes.String.getDataTypes());
                    mFilterCriteria13.setOPERATOR(EnumeratorValues.Operator.IsAnyOf.getOperator());
                    mFilterCriteria13.setPROPERTY("UM.LOGIN_NAME");
                    mFilterCriteria13.setPROPERTY_VALUE(mLoginName);
                    mFilterCriteria13.setSL_NO(1);
                    mFilterCriteriaList.add(mFilterCriteria13);

                    NucleusObjectProperties mNucleusObjectPropertiesforForIncludeDisabledUser2 = new NucleusObjectProperties();
                    mNucleusObjectPropertiesforForIncludeDisabledUser2.setPROPERTY("INCLUDE_DISABLED_USER");
                    mNucleusObjectPropertiesforForIncludeDisabledUser2.setPROPERTY_VALUE(0);
                    mNucleusObjectPropertiesList.add(mNucleusObjectPropertiesforForIncludeDisabledUser2);

                }
                // load ignores the joined names. It filters by order and origin instead, chosen by
                // OrderId and mFilterMode, and adds no object properties.
                if (operation.equalsIgnoreCase("load")) {


                    // A null OrderId becomes -2, which the checks below treat as no order given.
                    // mFilterMode is unboxed on every path through load, so it must not be null
                    // here.
                    int ordIDVal = OrderId == null ? -2 : OrderId;

                    // No order with mode 0 or -1 adds no criteria: OrderId null with mode -1 sends
                    // an empty filter list.
                    if (!((ordIDVal == -2) && (mFilterMode == 0 || mFilterMode == -1))) {
                        // No order with mode 1 adds a single row that filters by the user's
                        // origin.
                        if (ordIDVal == -2 && mFilterMode == 1) {
                            FilterCriteria mFilterCriteria1 = new FilterCriteria();
                            mFilterCriteria1.setCONDITION_END1("");
                            mFilterCriteria1.setCONDITION_END2(null);
                            mFilterCriteria1.setCONDITION_START1("");
                            mFilterCriteria1.setCONDITION_START2("");
                            mFilterCriteria1.setDATA_TYPE(EnumeratorValues.DataTypes.Int32.getDataTypes());
                            mFilterCriteria1.setOPERATOR(EnumeratorValues.Operator.Equal.getOperator());
                            // When the stored User_Origin, which is 3 if absent, equals the
                            // Discipline origin type, the row filters ORG.ORIGIN by that type.
                            // Otherwise it filters UM.ORIGIN_ID by the stored User_Origin_Id,
                            // which is 1 if absent.
                            if (sharedpreferences.getInt("User_Origin", 3) == EnumeratorValues.OriginType.Discipline.getOriginType()) {
                                mFilterCriteria1.setPROPERTY("ORG.ORIGIN");
                                mFilterCriteria1.setPROPERTY_VALUE(EnumeratorValues.OriginType.Discipline.getOriginType());
                            } else {
                                mFilterCriteria1.setPROPERTY("UM.ORIGIN_ID");
                                mFilterCriteria1.setPROPERTY_VALUE(sharedpreferences.getInt("User_Origin_Id", 1));
                            }
                            mFilterCriteria1.setSL_NO(1);
                            mFilterCriteriaList.add(mFilterCriteria1);
                        } else if (ordIDVal != -2 && mFilterMode == 0) {
                            FilterCriteria mFilterCriteria1 = new FilterCriteria();
                            mFilterCriteria1.setCONDITION_END1("");
                            mFilterCriteria1.setCONDITION_END2(null);
                            mFilterCriteria1.setCONDITION_START1("");
                            mFilterCriteria1.setCONDITION_START2("");
                            mFilterCriteria1.setDATA_TYPE(EnumeratorValues.DataTypes.Int32.getDataTypes());
                            mFilterCriteria1.setOPERATOR(EnumeratorValues.Operator.Equal.getOperator());
                            mFilterCriteria1.setPROPERTY("ORES.ORDER_ID");
                            mFilterCriteria1.setPROPERTY_VALUE(ordIDVal);
                            mFilterCriteria1.setSL_NO(1);

                            mFilterCriteriaList.add(mFilterCriteria1);
                        } else {
                            // Every other case ANDs the order with the origin row: OrderId 7 with
                            // mode 1 gives ORDER_ID = 7 AND origin. A null OrderId with a mode
                            // other than -1, 0 or 1 also lands here, and then sends ORDER_ID = -2.
                            FilterCriteria mFilterCriteria1 = new FilterCriteria();
                            mFilterCriteria1.setCONDITION_END1("");
                            mFilterCriteria1.setCONDITION_END2(null);
                            mFilterCriteria1.setCONDITION_START1("");
                            mFilterCriteria1.setCONDITION_START2("");
                            mFilterCriteria1.setDATA_TYPE(EnumeratorValues.DataTypes.Int32.getDataTypes());
                            mFilterCriteria1.setOPERATOR(EnumeratorValues.Operator.Equal.getOperator());
                            mFilterCriteria1.setPROPERTY("ORES.ORDER_ID");
                            mFilterCriteria1.setPROPERTY_VALUE(ordIDVal);
                            mFilterCriteria1.setSL_NO(1);
                            mFilterCriteriaList.add(mFilterCriteria1);


                            FilterCriteria mFilterCriteria11 = new FilterCriteria();
                            mFilterCriteria11.setCONDITION_END1("");
                            mFilterCriteria11.setCONDITION_END2(null);
                            mFilterCriteria11.setCONDITION_START1("AND");
                            mFilterCriteria11.setCONDITION_START2("");
                            mFilterCriteria11.setDATA_TYPE(EnumeratorValues.DataTypes.Int32.getDataTypes());
                            mFilterCriteria11.setOPERATOR(EnumeratorValues.Operator.Equal.getOperator());

                            // The origin is chosen the same way as in the branch without an order.
                            if (sharedpreferences.getInt("User_Origin", 3) == EnumeratorValues.OriginType.Discipline.getOriginType()) {
                                mFilterCriteria11.setPROPERTY("ORG.ORIGIN");
                                mFilterCriteria11.setPROPERTY_VALUE(EnumeratorValues.OriginType.Discipline.getOriginType());
                            } else {
                                mFilterCriteria11.setPROPERTY("UM.ORIGIN_ID");
                                mFilterCriteria11.setPROPERTY_VALUE(sharedpreferences.getInt("User_Origin_Id", 1));
                            }
                            mFilterCriteria11.setSL_NO(1);
                            mFilterCriteriaList.add(mFilterCriteria11);

                        }

                    }

                }

                // These assignments cannot clash with the home page branch, because a tag matches
                // at most one of the two branches.
                mUserRequest.setObjectProperties(mNucleusObjectPropertiesList);
                mUserRequest.setFilterCriteria(mFilterCriteriaList);

            }

        // Only the token is set on the user-list request; login name and server id stay unset.
        mUserRequest.setToken(Token);
        Call<DataResponse> call = apiService.getNucleusAPI().getUserListResponse(mUserRequest);
        call.enqueue(new Callback<DataResponse>() {
            @Override
            public void onResponse(Call<DataResponse> call, Response<DataResponse> response) {

                // Four tags receive user lists. operation is echoed back only to the
                // correspondence screen.
                DataResponse userListResponse = response.body();
                if (userListResponse == null) {
                    commonService.showToast(response.message(), MyApplication.getAppContext());
                    if (strFrom.equalsIgnoreCase("Correspondence Page")) {
                        correspondanceView.getUserListDetailsResponseError("No Internet");
                    }
                    if (strFrom.equalsIgnoreCase("Home Page")) {
                        homePageView.getUserListDetailsResponseError("No Internet");
                    }
                    if(strFrom.equalsIgnoreCase("Correspondence Details Page")) {
                        correspondenceDetailsView.getUserListDetailsResponseError("No Internet");
                    }

                    if(strFrom.equalsIgnoreCase("AdditionalFilter")) {
                        additionalFilterView.getUserListDetailsResponseError("No Internet");
                    }
                } else {
                    if (strFrom.equalsIgnoreCase("Correspondence Page")) {
                        correspondanceView.getUserListDetailsResponse(userListResponse, operation);
                    }
                    if (strFrom.equalsIgnoreCase("Home Page")) {
                        homePageView.getUserListDetailsResponse(userListResponse);
                    }
                    if(strFrom.equalsIgnoreCase("Correspondence Details Page")) {
                        correspondenceDetailsView.getUserListDetailsResponse(userListResponse);
                    }
                    if(strFrom.equalsIgnoreCase("AdditionalFilter")) {
                        additionalFilterView.getUserListDetailsResponse(userListResponse);
                    }
                }
            }

            @Override
            public void onFailure(Call<DataResponse> call, Throwable t) {

                if (!(t instanceof IllegalStateException)) {
                    commonService.showErrorToast(MyApplication.getAppContext());
                }
                if (strFrom.equalsIgnoreCase("Correspondence Page")) {
                    correspondanceView.getUserListDetailsResponseError("No Internet");
                }
                if (strFrom.equalsIgnoreCase("Home Page")) {
                    homePageView.getUserListDetailsResponseError("No Internet");
                }
                if(strFrom.equalsIgnoreCase("Correspondence Details Page")) {
                    correspondenceDetailsView.getUserListDetailsResponseError("No Internet");
                }

                if(strFrom.equalsIgnoreCase("AdditionalFilter")) {
                    additionalFilterView.getUserListDetailsResponseError("No Internet");
                }
            }
        });

    }

    /**
     * Fetches the users of one group synchronously and returns the body. It returns null when the
     * request throws, the wait is interrupted or the response has no body. The network call runs
     * on a new thread because Android rejects network I/O on the main thread, but join makes the
     * caller wait for the whole round trip.
     */
    public UserListResponse getGroupUserDetails(int groupID, int mProjectId, int mSelectedViewIndex) {
        // A one-element array lets the anonymous thread store its result, since an inner class can
        // capture only effectively final locals.
        final UserListResponse[] mUserListResponse = new UserListResponse[1];
        try {
            Thread thread = new Thread() {
                @Override
                public void run() {
                    try {
                        List<Integer> mGroupIdsList = new ArrayList<>();
                        mGroupIdsList.add(groupID);
                        GroupUsersListRequest getUserListRequest = new GroupUsersListRequest();
                        getUserListRequest.setGroupIds(mGroupIdsList);
                        getUserListRequest.setProjectId(mProjectId);
                        getUserListRequest.setOriginFiltering(mSelectedViewIndex);
                        getUserListRequest.setToken(Token);
                        getUserListRequest.setServerId(serverId);
                        getUserListRequest.setLoginName(Str_User);
                        // execute() is the blocking Retrofit call. Any exception, a network
                        // failure included, is logged and leaves the result slot null.
                        Response<UserListResponse> mResponse = apiService.getAPI().getGroupusersResponseCall(getUserListRequest).execute();
                        mUserListResponse[0] = mResponse.body();
                    } catch (Exception ex) {
                        Log.d("Error", "getWebLinksData: ");
                    }
                }
            };
            thread.start();
            // join ensures the worker has finished before the slot is read. Under the Java memory
            // model it also makes the worker's write visible to this thread.
            thread.join();
        } catch (Exception ex) {
            // An InterruptedException from join ends up here, and the method then returns the
            // slot, which may still be null.
            Log.d(TAG, "getGroupUserDetails: ");
        }

        return mUserListResponse[0];
    }

    /**
     * Uses the same blocking pattern as getGroupUserDetails to fetch the details of one
     * distribution list through the nucleus API. It returns null on any failure, so callers must
     * check before use.
     */
    public DataResponse getDistributionDetails(int mDLid, int mProjectId, int mCorrespondenceGenoKey) {
        final DataResponse[] mDataResponse = new DataResponse[1];

        try {
            Thread thread = new Thread() {
                @Override
                public void run() {
                    try {
                        // Three object properties identify the list, its project and the
                        // correspondence genealogy key. All three are sent whatever their values,
                        // 0 included.
                        List<NucleusObjectProperties> nucleusObjectPropertiesList = new ArrayList<>();
                        NucleusObjectProperties nucleusObjectProperties = new NucleusObjectProperties();
                        nucleusObjectProperties.setPROPERTY("DL_ID");
                        nucleusObjectProperties.setPROPERTY_VALUE(mDLid);
                        nucleusObjectPropertiesList.add(nucleusObjectProperties);

                        NucleusObjectProperties nucleusObjectProperties1 = new NucleusObjectProperties();
                        nucleusObjectProperties1.setPROPERTY("PROJECT_ID");
                        nucleusObjectProperties1.setPROPERTY_VALUE(mProjectId);
                        nucleusObjectPropertiesList.add(nucleusObjectProperties1);

                        NucleusObjectProperties nucleusObjectProperties2 = new NucleusObjectProperties();
                        nucleusObjectProperties2.setPROPERTY("GENO_KEY");
                        nucleusObjectProperties2.setPROPERTY_VALUE(mCorrespondenceGenoKey);
                        nucleusObjectPropertiesList.add(nucleusObjectProperties2);

                        DataRequest mDataRequest = new DataRequest();
                        mDataRequest.setObjectProperties(nucleusObjectPropertiesList);
                        mDataRequest.setToken(Token);
                        mDataRequest.setLoginName(Str_User);
                        mDataRequest.setServerId(serverId);
                        // Any exception here is logged with an empty message and leaves
                        // mDataResponse[0] null.
                        Response<DataResponse> mResponse = apiService.getNucleusAPI().getDistributionDetailsList(mDataRequest).execute();

                        mDataResponse[0] = mResponse.body();
                    } catch (Exception ex) {
                        Log.d(TAG, "run: ");
                    }
                }
            };

            // start followed by join moves the request off the caller's thread but still waits for
            // it, so the method returns only after a response or a failure.
            thread.start();
            thread.join();

        } catch (Exception ex) {
            Log.d(TAG, "getDistributionDetails: ");
        }

        return mDataResponse[0];
    }

    /**
     * Asks the server to pre-validate a workflow send for the given object and reports to the
     * correspondence screen. The workflow operation type is fixed at 1.
     */
    public void getPreValidateSend(ObjectInfoRequest mObjectInfoRequest, int processIDVal) {

        PreValidateSendRequest mPreValidateSendRequest = new PreValidateSendRequest();
        mPreValidateSendRequest.setLoginName(Str_User);
        mPreValidateSendRequest.setToken(Token);
        mPreValidateSendRequest.setServerId(serverId);
        mPreValidateSendRequest.setWorkflowOperationType(1);
        mPreValidateSendRequest.setObjectInfoRequest(mObjectInfoRequest);

        Call<PreValidatedWorkflowOperationResponse> call = apiService.getAPI().getPreValidateWorkflowOperationResponseCall(mPreValidateSendRequest);
        call.enqueue(new Callback<PreValidatedWorkflowOperationResponse>() {
            @Override
            public void onResponse(Call<PreValidatedWorkflowOperationResponse> call, Response<PreValidatedWorkflowOperationResponse> response) {

                PreValidatedWorkflowOperationResponse preValidatedWorkflowOperationResponse = response.body();
                if (preValidatedWorkflowOperationResponse == null) {
                    commonService.showToast(response.message(), MyApplication.getAppContext());
                    // Errors reach the same view method name as success, called with the "No
                    // Internet" string instead of the response object.
                    correspondanceView.getPreValidateWorkflowResponse("No Internet");

                } else {
                    correspondanceView.getPreValidateWorkflowResponse(preValidatedWorkflowOperationResponse);
                }
            }

            @Override
            public void onFailure(Call<PreValidatedWorkflowOperationResponse> call, Throwable t) {

                if (!(t instanceof IllegalStateException)) {
                    commonService.showErrorToast(MyApplication.getAppContext());
                }
                correspondanceView.getPreValidateWorkflowResponse("No Internet");
            }
        });

    }

    /**
     * Fetches the users and groups on a correspondence's distribution, by genealogy key and order
     * id, and reports them to correspondanceView.
     */
    public void getCorrespondenceDistributionUserDetails(Integer mGenoKey, Integer mOrderId) {
        GenealogyDistributionListRequest mGenealogyDistributionListRequest = new GenealogyDistributionListRequest();
        mGenealogyDistributionListRequest.setGenoKey(mGenoKey);
        mGenealogyDistributionListRequest.setOrderId(mOrderId);
        mGenealogyDistributionListRequest.setLoginName(Str_User);
        mGenealogyDistributionListRequest.setServerId(serverId);
        mGenealogyDistributionListRequest.setToken(Token);

        Call<DistributionUserAndGroupResponse> mDistributionUserAndGroupResponseCall = apiService.getAPI().getCorrespondenceDistributionUsersCall(mGenealogyDistributionListRequest);
        mDistributionUserAndGroupResponseCall.enqueue(new Callback<DistributionUserAndGroupResponse>() {
            @Override
            public void onResponse(Call<DistributionUserAndGroupResponse> call, Response<DistributionUserAndGroupResponse> response) {

                DistributionUserAndGroupResponse mDistributionUserAndGroupResponse = response.body();
                if (mDistributionUserAndGroupResponse == null) {
                    commonService.showToast(response.message(), MyApplication.getAppContext());
                    correspondanceView.getDistributionUserAndGroupResponseError("No Internet");
                } else {
                    correspondanceView.getDistributionUserAndGroupResponse(mDistributionUserAndGroupResponse);
                }
            }

            @Override
            public void onFailure(Call<DistributionUserAndGroupResponse> call, Throwable t) {
                if (!(t instanceof IllegalStateException)) {
                    commonService.showErrorToast(MyApplication.getAppContext());
                }
                correspondanceView.getDistributionUserAndGroupResponseError("No Internet");
            }
        });

    }

    /**
     * Loads the resources of a project and hands them to the correspondence screen together with
     * onOperationFrom, the caller's label returned unchanged.
     */
    public void getProjectResourceDetails(Integer mProjectId, String onOperationFrom) {
        ProjectDetailsRequest mProjectDetailsRequest = new ProjectDetailsRequest();
        mProjectDetailsRequest.setProjectId(mProjectId);
        mProjectDetailsRequest.setLoginName(Str_User);
        mProjectDetailsRequest.setToken(Token);
        mProjectDetailsRequest.setServerId(serverId);
        Call<ProjectResoucesResponse> mProjectResoucesResponseCall = apiService.getAPI().getProjectResourceCall(mProjectDetailsRequest);
        mProjectResoucesResponseCall.enqueue(new Callback<ProjectResoucesResponse>() {
            @Override
            public void onResponse(Call<ProjectResoucesResponse> call, Response<ProjectResoucesResponse> response) {
                ProjectResoucesResponse mProjectResoucesResponse = response.body();
                if (mProjectResoucesResponse == null) {
                    commonService.showToast(response.message(), MyApplication.getAppContext());
                    correspondanceView.getProjectResourceDetailsResponseError("No Internet");
                } else {
                    correspondanceView.getProjectResourceDetailsResponse(mProjectResoucesResponse, onOperationFrom);
                }
            }

            @Override
            public void onFailure(Call<ProjectResoucesResponse> call, Throwable t) {
                if (!(t instanceof IllegalStateException)) {
                    commonService.showErrorToast(MyApplication.getAppContext());
                }
                correspondanceView.getProjectResourceDetailsResponseError("No Internet");
            }
        });

    }

}
