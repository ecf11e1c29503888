/*
 * Presenter that turns document ids and associated-document lists into requests, sends them
 * asynchronously through the Retrofit API from apiService, and hands each parsed body or an error
 * string back to a view. Each constructor stores one of four view types and sets strFrom to a
 * matching tag. The prevalidate, download and delete callbacks compare strFrom case-insensitively
 * to choose which stored view to call, while the specter, comment and genealogy lookups call
 * documentDetailsViewTab2 directly. initializeValues runs from every constructor and loads login
 * name, token and server id from the "mypref" shared preferences, and most request builders copy
 * these into each request body. A null body and a transport failure are both reported as errors,
 * with the literal "No Internet" as the message.
 */
package com.app.wrench.smartprojectipms.presenter;

import android.content.Context;

import com.app.wrench.smartprojectipms.CommonPresenter.CustomPresenter;
import com.app.wrench.smartprojectipms.CommonService;
import com.app.wrench.smartprojectipms.MyApplication;
import com.app.wrench.smartprojectipms.model.Documents.AssociatedDocsNotInNativeServerVault;
import com.app.wrench.smartprojectipms.model.Documents.AssociatedDocumentOperationParameters;
import com.app.wrench.smartprojectipms.model.Documents.DefaultGenealogy;
import com.app.wrench.smartprojectipms.model.Documents.DeleteAssociatedDocumentRequest;
import com.app.wrench.smartprojectipms.model.Documents.DocumentOperationParameters;
import com.app.wrench.smartprojectipms.model.Documents.DownloadAssociatedDocumentRequest;
import com.app.wrench.smartprojectipms.model.Documents.DownloadAssociatedDocumentResponse;
import com.app.wrench.smartprojectipms.model.Documents.GetCommentDetailsResponse;
import com.app.wrench.smartprojectipms.model.Documents.GetCommentsDetailsRequest;
import com.app.wrench.smartprojectipms.model.Documents.GetSpecterDetailsRequest;
import com.app.wrench.smartprojectipms.model.Documents.GetSpecterDetailsResponse;
import com.app.wrench.smartprojectipms.model.Utilities.BaseResponse;
import com.app.wrench.smartprojectipms.model.Utilities.GenealogyListResponse;
import com.app.wrench.smartprojectipms.service.ApiService;
import com.app.wrench.smartprojectipms.view.CommonServiceView;
import com.app.wrench.smartprojectipms.view.CorrespondanceView;
import com.app.wrench.smartprojectipms.view.CorrespondenceDetailsView;
import com.app.wrench.smartprojectipms.view.DocumentDetailsViewTab2;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DocumentDetailsTab2Presenter extends CustomPresenter {

    /**
     * Set only by the document-details-tab constructor. The specter, comment and both genealogy
     * callbacks call this view without checking strFrom.
     */
    private DocumentDetailsViewTab2 documentDetailsViewTab2;
    /**
     * Each constructor sets exactly one of these three references or documentDetailsViewTab2, so
     * the other three stay null for the presenter's lifetime.
     */
    CorrespondanceView correspondanceView;
    CorrespondenceDetailsView correspondenceDetailsView;
    CommonServiceView commonServiceView;
    /**
     * Routing tag that the callbacks compare with equalsIgnoreCase to pick the target view. Every
     * constructor replaces the initial empty value with one of four literals, so at most one
     * branch in any callback can match.
     */
    String strFrom="";


    /**
     * Tagged "DocumentDetailsTab2". It is the only constructor whose view receives specter,
     * comment and genealogy results.
     */
    public DocumentDetailsTab2Presenter(DocumentDetailsViewTab2 documentDetailsViewTab2) {

        this.documentDetailsViewTab2 = documentDetailsViewTab2;
        strFrom = "DocumentDetailsTab2";
        initializeValues();
    }


    /**
     * Tagged "Correspondence". It receives prevalidate, download and delete results through
     * correspondanceView.
     */
    public DocumentDetailsTab2Presenter(CorrespondanceView correspondanceView){
        this.correspondanceView = correspondanceView;
        strFrom = "Correspondence";
        initializeValues();
    }

    /**
     * Tagged "Correspondence Details". The prevalidate and download callbacks route to this view,
     * but deleteAssociatedDocumentPre has no branch for this tag.
     */
    public DocumentDetailsTab2Presenter(CorrespondenceDetailsView correspondenceDetailsView) {
        this.correspondenceDetailsView = correspondenceDetailsView;
        strFrom = "Correspondence Details";
        initializeValues();
    }

    /**
     * Tagged "CommonService". No strFrom comparison in this class matches this literal, so the
     * download, prevalidate and delete callbacks only toast for this view.
     */
    public DocumentDetailsTab2Presenter(CommonServiceView commonServiceView){
        this.commonServiceView = commonServiceView;
        strFrom = "CommonService";
        initializeValues();
    }


    /**
     * Fills the session fields inherited from CustomPresenter. commonService is always replaced,
     * but apiService is created only when still null, so an existing instance is reused.
     */
    private void initializeValues() {
        commonService = new CommonService();
        if (apiService == null) {
            apiService = new ApiService();
        }
        // Preferences are read once here, so later logins or token changes are not seen by an
        // existing presenter. Missing keys give a null login name and token, and a server id of
        // -1.
        sharedpreferences = MyApplication.getAppContext().getSharedPreferences("mypref", Context.MODE_PRIVATE);
        Str_User = sharedpreferences.getString("Login", null);
        Token = sharedpreferences.getString("Token", null);
        serverId = sharedpreferences.getInt("ServerId", -1);
    }



    /**
     * Wraps the three ids in a one-element list of DocumentOperationParameters. For example,
     * arguments (42, 3, 1) produce a single entry with document 42, revision 3, version 1, and
     * then the session login, token and server id are added.
     */
    public void getSpecterDetailsPre(int docId,int revNo,int verNo){

        final GetSpecterDetailsRequest getSpecterDetailsRequest=new GetSpecterDetailsRequest();
        List<DocumentOperationParameters> getSpecterDetailsRequestList=new ArrayList<>();
        DocumentOperationParameters getSpecterDetailsRequestData=new DocumentOperationParameters();
        getSpecterDetailsRequestData.setDocumentId(docId);
        getSpecterDetailsRequestData.setRevisionNo(revNo);
        getSpecterDetailsRequestData.setVersionNo(verNo);
        getSpecterDetailsRequestList.add(getSpecterDetailsRequestData);
        getSpecterDetailsRequest.setDocumentOperationParameters(getSpecterDetailsRequestList);
        getSpecterDetailsRequest.setToken(Token);
        getSpecterDetailsRequest.setLoginName(Str_User);
        getSpecterDetailsRequest.setServerId(serverId);

        // enqueue returns at once, and the result arrives later in onResponse or onFailure. On
        // Android, Retrofit runs these callbacks on the main thread by default, so the view
        // methods may update the UI.
        apiService.getAPI().getSpecterDetailsResponseCall(getSpecterDetailsRequest).enqueue(new Callback<GetSpecterDetailsResponse>() {
            @Override
            public void onResponse(Call<GetSpecterDetailsResponse> call, Response<GetSpecterDetailsResponse> response) {

                GetSpecterDetailsResponse getSpecterDetailResponse = null;
                getSpecterDetailResponse = response.body();
                // Retrofit leaves body() null for non-success HTTP codes, because the payload then
                // goes to errorBody, and also for empty bodies. The toast shows the HTTP reason
                // phrase from response.message().
                if (getSpecterDetailResponse == null) {
                    commonService.showToast(response.message(), MyApplication.getAppContext());

                    // The view gets "No Internet" even though the server did answer, so it cannot
                    // tell an HTTP error from a connection failure.
                    documentDetailsViewTab2.displaySpecterDetailError("No Internet");

                } else {
                    // Any parsed body counts as success here. Status fields inside the response,
                    // if any, are left for the view to inspect.
                    documentDetailsViewTab2.displaySpecterResponsepre(getSpecterDetailResponse);
                }
            }

            @Override
            public void onFailure(Call<GetSpecterDetailsResponse> call, Throwable t) {
                // An IllegalStateException gets no toast. Every failure is reported to the view
                // as "No Internet".
                if (!(t instanceof IllegalStateException)) {
                    commonService.showErrorToast(MyApplication.getAppContext());
                    t.printStackTrace();
                }
                documentDetailsViewTab2.displaySpecterDetailError("No Internet");
            }
        });
    }



    /**
     * Builds the same single-entry parameter list as getSpecterDetailsPre from the document,
     * revision and version ids, and attaches the same login, token and server id, but sends it to
     * the comments endpoint.
     */
    public void getCommentDetailsPre(int docId,int revNo,int verNo) {

        List<DocumentOperationParameters> documentOperationParametersList = new ArrayList<>();
        DocumentOperationParameters documentOperationParameters = new DocumentOperationParameters();
        documentOperationParameters.setDocumentId(docId);
        documentOperationParameters.setRevisionNo(revNo);
        documentOperationParameters.setVersionNo(verNo);
        documentOperationParametersList.add(documentOperationParameters);

        final GetCommentsDetailsRequest getCommentsDetailsRequest = new GetCommentsDetailsRequest();

        getCommentsDetailsRequest.setLoginName(Str_User);
        getCommentsDetailsRequest.setToken(Token);
        getCommentsDetailsRequest.setDocumentOperationParameters(documentOperationParametersList);
        getCommentsDetailsRequest.setServerId(serverId);

        apiService.getAPI().getCommentsDetailsResponseCall(getCommentsDetailsRequest).enqueue(new Callback<GetCommentDetailsResponse>() {
            @Override
            public void onResponse(Call<GetCommentDetailsResponse> call, Response<GetCommentDetailsResponse> response) {

                GetCommentDetailsResponse getCommentDetailsResponse = null;
                getCommentDetailsResponse = response.body();
                // Same null-body handling as the specter request: a reason-phrase toast, then the
                // error callback with "No Internet".
                if (getCommentDetailsResponse == null) {
                    commonService.showToast(response.message(), MyApplication.getAppContext());

                    documentDetailsViewTab2.displayCommentDetailError("No Internet");

                } else {
                    documentDetailsViewTab2.displayCommentResponsepre(getCommentDetailsResponse);

                }

            }

            @Override
            public void onFailure(Call<GetCommentDetailsResponse> call, Throwable t) {

                // Mirrors the specter failure path: a generic error toast and a printed stack
                // trace unless the throwable is an IllegalStateException, and then the error
                // callback in every case.
                if (!(t instanceof IllegalStateException)) {
                    commonService.showErrorToast(MyApplication.getAppContext());
                    t.printStackTrace();
                }
                documentDetailsViewTab2.displayCommentDetailError("No Internet");

            }
        });
    }



    /**
     * Pre-download check for associated documents. The caller's list is placed into the request as
     * given, and DownloadFolderwise is set to true here, while getDownloadAssociatedDocument sets
     * it to false. The reply type lists associated documents that are not in the native server
     * vault.
     */
    public void getAssociatedDocumentDownloadPre(List<AssociatedDocumentOperationParameters> AssociatedDocumentList) {
        DownloadAssociatedDocumentRequest downloadAssociatedDocRequest = new DownloadAssociatedDocumentRequest();
        downloadAssociatedDocRequest.setAssoDocumentOperationParameters(AssociatedDocumentList);
        downloadAssociatedDocRequest.setToken(Token);
        downloadAssociatedDocRequest.setLoginName(Str_User);
        downloadAssociatedDocRequest.setDownloadFolderwise(true);
        downloadAssociatedDocRequest.setServerId(serverId);

        apiService.getAPI().getPreValidateDownloadAssociatedDocumentCall(downloadAssociatedDocRequest).enqueue(new Callback<AssociatedDocsNotInNativeServerVault>() {
            @Override
            public void onResponse(Call<AssociatedDocsNotInNativeServerVault> call, Response<AssociatedDocsNotInNativeServerVault> response) {
                AssociatedDocsNotInNativeServerVault downloadAssociatedDocumentResponse = null;
                downloadAssociatedDocumentResponse = response.body();
                if (downloadAssociatedDocumentResponse == null) {
                    commonService.showToast(response.message(), MyApplication.getAppContext());
                    // These are separate ifs, not an else-chain. Because strFrom holds a single
                    // literal, at most one of them runs, and for the "CommonService" tag none
                    // does.
                    if (strFrom.equalsIgnoreCase("DocumentDetailsTab2")) {
                        documentDetailsViewTab2.prevalidateDownloadDocumentError("No Internet");
                    }

                    if (strFrom.equalsIgnoreCase("Correspondence")) {
                        correspondanceView.getPrevalidateDownloadFileResponseError("No Internet");
                    }

                    // Each view type exposes its own method names for the same result, so each tag
                    // needs its own branch.
                    if(strFrom.equalsIgnoreCase("Correspondence Details")){

                        correspondenceDetailsView.getAssociatedDownloadDocumentPreError("No Internet");
                    }


                } else {
                    // On success the same body object is forwarded to whichever view matches the
                    // tag.
                    if (strFrom.equalsIgnoreCase("DocumentDetailsTab2")) {
                        documentDetailsViewTab2.prevalidateDownloadDocumentResponse(downloadAssociatedDocumentResponse);
                    }
                    if (strFrom.equalsIgnoreCase("Correspondence")) {
                        correspondanceView.getPrevalidateDownloadFileResponse(downloadAssociatedDocumentResponse);
                    }
                    if(strFrom.equalsIgnoreCase("Correspondence Details")){

                        correspondenceDetailsView.getAssociatedDownloadDocumentPre(downloadAssociatedDocumentResponse);
                    }

                }

            }

            @Override
            public void onFailure(Call<AssociatedDocsNotInNativeServerVault> call, Throwable t) {
                // The toast and stack trace are skipped only for IllegalStateException, but the
                // routed error callbacks below still run for every failure.
                if (!(t instanceof IllegalStateException)) {
                    commonService.showErrorToast(MyApplication.getAppContext());
                    t.printStackTrace();
                }
                if (strFrom.equalsIgnoreCase("DocumentDetailsTab2")) {
                    documentDetailsViewTab2.prevalidateDownloadDocumentError("No Internet");
                }

                if (strFrom.equalsIgnoreCase("Correspondence")) {
                    correspondanceView.getPrevalidateDownloadFileResponseError("No Internet");
                }

                if(strFrom.equalsIgnoreCase("Correspondence Details")){

                    correspondenceDetailsView.getAssociatedDownloadDocumentPreError("No Internet");
                }
            }
        });

    }

    /**
     * Sends the same kind of request as getAssociatedDocumentDownloadPre, but with
     * DownloadFolderwise false, to the download endpoint, and expects a
     * DownloadAssociatedDocumentResponse. Nothing here requires the prevalidate call to have run
     * first; ordering is up to the caller.
     */
    public void getDownloadAssociatedDocument(List<AssociatedDocumentOperationParameters> AssociatedDocumentList) {
        DownloadAssociatedDocumentRequest downloadAssociatedDocRequest = new DownloadAssociatedDocumentRequest();
        downloadAssociatedDocRequest.setAssoDocumentOperationParameters(AssociatedDocumentList);
        downloadAssociatedDocRequest.setToken(Token);
        downloadAssociatedDocRequest.setLoginName(Str_User);
        downloadAssociatedDocRequest.setDownloadFolderwise(false);
        downloadAssociatedDocRequest.setServerId(serverId);

        apiService.getAPI().getDownloadAssociatedDocumentCall(downloadAssociatedDocRequest).enqueue(new Callback<DownloadAssociatedDocumentResponse>() {
            @Override
            public void onResponse(Call<DownloadAssociatedDocumentResponse> call, Response<DownloadAssociatedDocumentResponse> response) {

                DownloadAssociatedDocumentResponse downloadAssociatedDocumentResponse = null;
                downloadAssociatedDocumentResponse = response.body();
                // Null-body and failure handling follow the prevalidate method, with each view's
                // download-specific error method.
                if (downloadAssociatedDocumentResponse == null) {
                    commonService.showToast(response.message(), MyApplication.getAppContext());
                    if (strFrom.equalsIgnoreCase("DocumentDetailsTab2")) {
                        documentDetailsViewTab2.downloadAssociatedDocumentError("No Internet");
                    }

                    if (strFrom.equalsIgnoreCase("Correspondence")) {
                        correspondanceView.getDownloadAssociatedDocumentResponseError("No Internet");
                    }

                    if(strFrom.equalsIgnoreCase("Correspondence Details")){

                        correspondenceDetailsView.getDownloadAssociatedDocumentResponseError("No Internet");
                    }


                } else {
                    // Routing uses the same three tags as the prevalidate callbacks.
                    if (strFrom.equalsIgnoreCase("DocumentDetailsTab2")) {
                        documentDetailsViewTab2.downloadAssociatedDocumentResponse(downloadAssociatedDocumentResponse);
                    }

                    if (strFrom.equalsIgnoreCase("Correspondence")) {
                        correspondanceView.getDownloadAssociatedDocumentResponse(downloadAssociatedDocumentResponse);
                    }

                    if(strFrom.equalsIgnoreCase("Correspondence Details")){

                        correspondenceDetailsView.getDownloadAssociatedDocumentResponse(downloadAssociatedDocumentResponse);
                    }


                }

            }

            @Override
            public void onFailure(Call<DownloadAssociatedDocumentResponse> call, Throwable t) {
                // Same failure pattern: a toast and a stack trace unless the throwable is an
                // IllegalStateException, then the tag-routed error callback.
                if (!(t instanceof IllegalStateException)) {
                    commonService.showErrorToast(MyApplication.getAppContext());
                    t.printStackTrace();
                }
                if (strFrom.equalsIgnoreCase("DocumentDetailsTab2")) {
                    documentDetailsViewTab2.downloadAssociatedDocumentError("No Internet");
                }

                if (strFrom.equalsIgnoreCase("Correspondence")) {
                    correspondanceView.getDownloadAssociatedDocumentResponseError("No Internet");
                }

                if(strFrom.equalsIgnoreCase("Correspondence Details")){

                    correspondenceDetailsView.getDownloadAssociatedDocumentResponseError("No Internet");
                }

            }
        });

    }


    /**
     * Deletes one associated document. Only the id taken from the argument varies by caller; the
     * session fields are always copied in.
     */
    public void deleteAssociatedDocumentPre(AssociatedDocumentOperationParameters associatedDocumentOperationParameters){

        DeleteAssociatedDocumentRequest deleteAssociatedDocumentRequest=new DeleteAssociatedDocumentRequest();
        // The process id is the fixed value 1 for every delete request built here.
        deleteAssociatedDocumentRequest.setProcessId(1);
        // The id comes from a different getter depending on the caller: getAssoID for the
        // document-details tab, getAssociatedDocumentId for Correspondence. Other tags leave the
        // id at whatever DeleteAssociatedDocumentRequest holds by default.
        if(strFrom.equalsIgnoreCase("DocumentDetailsTab2")){
        deleteAssociatedDocumentRequest.setAssociatedDocumentId(associatedDocumentOperationParameters.getAssoID());}
        if(strFrom.equalsIgnoreCase("Correspondence")){
            deleteAssociatedDocumentRequest.setAssociatedDocumentId(associatedDocumentOperationParameters.getAssociatedDocumentId());
        }
        deleteAssociatedDocumentRequest.setToken(Token);
        deleteAssociatedDocumentRequest.setLoginName(Str_User);
        deleteAssociatedDocumentRequest.setServerId(serverId);

        apiService.getAPI().getDeleteAssociatedDocumentCall(deleteAssociatedDocumentRequest).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                BaseResponse deleteAssociatedDocumentResponse = null;
                deleteAssociatedDocumentResponse = response.body();
                // Only the document-details tab and Correspondence views are notified. Other tags
                // see only the toast.
                if (deleteAssociatedDocumentResponse == null) {
                    commonService.showToast(response.message(), MyApplication.getAppContext());
                    if (strFrom.equalsIgnoreCase("DocumentDetailsTab2")) {
                        documentDetailsViewTab2.deleteAssociatedDocumentError("No Internet");
                    }

                    if (strFrom.equalsIgnoreCase("Correspondence")) {
                        correspondanceView.getDeleteAssociatedDocumentResponseError("No Internet");
                    }


                } else {
                    // The BaseResponse body is forwarded unchanged, so the view decides whether
                    // the delete actually succeeded.
                    if (strFrom.equalsIgnoreCase("DocumentDetailsTab2")) {
                        documentDetailsViewTab2.deleteAssociatedDocumentResponse(deleteAssociatedDocumentResponse);
                    }

                    if (strFrom.equalsIgnoreCase("Correspondence")) {
                        correspondanceView.getDeleteAssociatedDocumentResponse(deleteAssociatedDocumentResponse);
                    }

                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                // Failure handling matches the other calls: toast and stack trace unless
                // IllegalStateException, then the routed error callback for the two supported
                // tags.
                if (!(t instanceof IllegalStateException)) {
                    commonService.showErrorToast(MyApplication.getAppContext());
                    t.printStackTrace();
                }
                if (strFrom.equalsIgnoreCase("DocumentDetailsTab2")) {
                    documentDetailsViewTab2.deleteAssociatedDocumentError("No Internet");
                }

                if (strFrom.equalsIgnoreCase("Correspondence")) {
                    correspondanceView.getDeleteAssociatedDocumentResponseError("No Internet");
                }
            }
        });

    }

    /**
     * Sends only the document id to the reference-genealogy endpoint. No login, token or server id
     * is added here, unlike the request-body methods above.
     */
    public void getReferenceGenealogyDetails(int documentId){
        apiService.getAPI().getReferenceDocumentGenealogyCall(documentId).enqueue(new Callback<DefaultGenealogy>() {
            @Override
            public void onResponse(Call<DefaultGenealogy> call, Response<DefaultGenealogy> response) {

                DefaultGenealogy defaultGenealogy = response.body();

                // Either a null body or a failure results in getDefaultGenealogyResponseError with
                // "No Internet".
                if (defaultGenealogy == null) {
                    commonService.showToast(response.message(), MyApplication.getAppContext());
                    documentDetailsViewTab2.getDefaultGenealogyResponseError("No Internet");

                } else {
                    documentDetailsViewTab2.getDefaultGenealogyResponse(defaultGenealogy);
                }

            }

            @Override
            public void onFailure(Call<DefaultGenealogy> call, Throwable t) {
                // Unlike the request-body methods, this failure path shows the toast but does not
                // print the stack trace.
                if (!(t instanceof IllegalStateException)) {
                    commonService.showErrorToast(MyApplication.getAppContext());
                }
                documentDetailsViewTab2.getDefaultGenealogyResponseError("No Internet");
            }
        });
    }


    /**
     * Fetches the genealogy list for one document id, again passing only the id to the endpoint
     * and sending results to documentDetailsViewTab2.
     */
    public void getGenealogyDetailData(int docId) {
        apiService.getAPI().getGenealogyDetailsCall(docId).enqueue(new Callback<GenealogyListResponse>() {
            @Override
            public void onResponse(Call<GenealogyListResponse> call, Response<GenealogyListResponse> response) {
                GenealogyListResponse genealogyDetailResponse = response.body();
                // A null body leads to a reason-phrase toast and genealogyListResponseError; any
                // non-null body goes to genealogyListResponseData.
                if (genealogyDetailResponse == null) {
                    commonService.showToast(response.message(), MyApplication.getAppContext());
                    documentDetailsViewTab2.genealogyListResponseError("No Internet");
                } else {
                    documentDetailsViewTab2.genealogyListResponseData(genealogyDetailResponse);
                }

            }

            @Override
            public void onFailure(Call<GenealogyListResponse> call, Throwable t) {
                // As in the reference-genealogy failure handler, the toast is skipped only for
                // IllegalStateException, no stack trace is printed, and the error callback always
                // runs.
                if (!(t instanceof IllegalStateException)) {
                    commonService.showErrorToast(MyApplication.getAppContext());}
                documentDetailsViewTab2.genealogyListResponseError("No Internet");
            }
        });
    }


}
