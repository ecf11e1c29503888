/*
 * Builds the correspondence screens' server requests and sends each one as an asynchronous
 * Retrofit call: paged folder listing, download prevalidation and download, delete, read-status
 * change, follow-up flags, reply genealogy and track-mail lookups. Each constructor stores one
 * view, reads the login, token and server id from the "mypref" shared preferences, and sets the
 * strFrom tag naming that view. The request methods copy those session values into their requests
 * where the call takes them, enqueue the call, and in both callbacks compare strFrom, and for
 * follow-ups also a fromScreen argument, against fixed tag strings to choose which view method
 * receives the body or the error. A null body and a transport failure both end in a view error
 * method.
 */
package com.app.wrench.smartprojectipms.presenter;

import com.app.wrench.smartprojectipms.CommonPresenter.CustomPresenter;
import com.app.wrench.smartprojectipms.CommonService;
import com.app.wrench.smartprojectipms.Enumeratorhandler.EnumeratorValues;
import com.app.wrench.smartprojectipms.MyApplication;
import com.app.wrench.smartprojectipms.model.Documents.DefaultGenealogy;
import com.app.wrench.smartprojectipms.model.Documents.DeleteDocument;
import com.app.wrench.smartprojectipms.model.Documents.DeleteDocumentRequest;
import com.app.wrench.smartprojectipms.model.Documents.DeleteDocumentResponse;
import com.app.wrench.smartprojectipms.model.Documents.DocumentListRequest;
import com.app.wrench.smartprojectipms.model.Documents.DocumentListResponse;
import com.app.wrench.smartprojectipms.model.Documents.DocumentOperationParameters;
import com.app.wrench.smartprojectipms.model.Documents.DocumentTrackMail;
import com.app.wrench.smartprojectipms.model.Documents.DocumentTrackMailRequest;
import com.app.wrench.smartprojectipms.model.Documents.DocumentTrackMailResponse;
import com.app.wrench.smartprojectipms.model.Documents.DownloadDocumentRequest;
import com.app.wrench.smartprojectipms.model.Documents.DownloadDocumentResponse;
import com.app.wrench.smartprojectipms.model.Documents.FollowupOptions;
import com.app.wrench.smartprojectipms.model.Documents.FollowupOptionsRequest;
import com.app.wrench.smartprojectipms.model.Documents.MailTrackingDetailsResponse;
import com.app.wrench.smartprojectipms.model.Documents.ObjectPropertyRequest;
import com.app.wrench.smartprojectipms.model.Documents.PrevalidateDownloadDocumentRequest;
import com.app.wrench.smartprojectipms.model.Documents.PrevalidateDownloadDocumentResponse;
import com.app.wrench.smartprojectipms.model.Documents.SmartFolderDocDetails;
import com.app.wrench.smartprojectipms.model.PersonalSettings.TrackMailResponse;
import com.app.wrench.smartprojectipms.model.Utilities.BaseResponse;
import com.app.wrench.smartprojectipms.model.Utilities.ChangeObjectReadStatusRequest;
import com.app.wrench.smartprojectipms.model.Utilities.WorkspaceObjects;
import com.app.wrench.smartprojectipms.service.ApiService;
import com.app.wrench.smartprojectipms.view.CorrespondanceView;
import com.app.wrench.smartprojectipms.view.CorrespondenceDetailsView;
import com.app.wrench.smartprojectipms.view.CorrespondenceListView;
import com.app.wrench.smartprojectipms.view.IssueEditTab2View;
import com.app.wrench.smartprojectipms.view.NcrEditTab2View;
import com.app.wrench.smartprojectipms.view.SearchView;
import com.app.wrench.smartprojectipms.view.SnagEditTab2View;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Relies on fields it does not declare (commonService, apiService, sharedpreferences, Str_User,
 * Token, serverId). The constructors fill them and every request method reads them, so they hold
 * the session captured when the presenter was built.
 */
public class CorrespondenceListPresenter extends CustomPresenter {

    /**
     * Exactly one of these seven view fields is assigned, by the constructor that ran, and the
     * rest stay null. Callbacks reach a view only through a tag check matching that constructor,
     * except in addCorrespondenceList and getDocumentTrackingDetails, which call
     * correspondenceListView directly.
     */
    CorrespondenceListView correspondenceListView;
    SearchView searchView;
    SnagEditTab2View snagEditTab2View;
    IssueEditTab2View issueEditTab2View;
    NcrEditTab2View ncrEditTab2View;
    CorrespondanceView correspondanceView;
    CorrespondenceDetailsView correspondenceDetailsView;
    /**
     * Holds one of "Correspondence List", "Correspondence Details", "Snag Edit Page", "Issue Edit
     * Page", "Ncr Edit Page", "Correspondence Page" or "Search page". Checks use equalsIgnoreCase,
     * so letter case does not matter, but a spelling change must be made in the constructor and in
     * every check together.
     */
    String strFrom = "";

    /**
     * Builds a presenter for the main list. Its tag is accepted by every method that routes on
     * strFrom. The two methods that skip the tag check also call this view, so they work only with
     * this constructor.
     */
    public CorrespondenceListPresenter(CorrespondenceListView correspondenceListView) {
        this.correspondenceListView = correspondenceListView;
        // This setup block is repeated verbatim in all seven constructors; only the stored view
        // and the tag differ.
        commonService = new CommonService();
        // Keeps an ApiService already present in the inherited field and creates a new one only
        // when that field is null.
        if (apiService == null) {
            apiService = new ApiService();
        }
        // Reads the session once. A missing Login or Token gives null, and a missing ServerId
        // gives -1. Those values are then sent unchanged in later requests, so preferences written
        // after construction are not seen by this presenter.
        sharedpreferences = MyApplication.getAppContext().getSharedPreferences("mypref", MyApplication.getAppContext().MODE_PRIVATE);
        Str_User = sharedpreferences.getString("Login", null);
        Token = sharedpreferences.getString("Token", null);
        serverId = sharedpreferences.getInt("ServerId", -1);
        // Every strFrom check in the callbacks compares against this literal.
        strFrom = "Correspondence List";
    }

    /**
     * Builds a presenter for the details screen. "Correspondence Details" is routed only by
     * setFollowUp, through its "Correspondence Page" branch, and by
     * getReplayCorrespondenceGenealogy. The other request methods show at most a toast for this
     * presenter.
     */
    public CorrespondenceListPresenter(CorrespondenceDetailsView correspondenceDetailsView) {
        this.correspondenceDetailsView = correspondenceDetailsView;
        commonService = new CommonService();
        if (apiService == null) {
            apiService = new ApiService();
        }
        sharedpreferences = MyApplication.getAppContext().getSharedPreferences("mypref", MyApplication.getAppContext().MODE_PRIVATE);
        Str_User = sharedpreferences.getString("Login", null);
        Token = sharedpreferences.getString("Token", null);
        serverId = sharedpreferences.getInt("ServerId", -1);
        strFrom = "Correspondence Details";
    }

    /**
     * The snag, issue and NCR edit-page tags each receive prevalidation, download, read-status and
     * document track-mail results. They receive no delete, follow-up, genealogy or user track-mail
     * results.
     */
    public CorrespondenceListPresenter(SnagEditTab2View snagEditTab2View) {
        this.snagEditTab2View = snagEditTab2View;
        commonService = new CommonService();
        if (apiService == null) {
            apiService = new ApiService();
        }
        sharedpreferences = MyApplication.getAppContext().getSharedPreferences("mypref", MyApplication.getAppContext().MODE_PRIVATE);
        Str_User = sharedpreferences.getString("Login", null);
        Token = sharedpreferences.getString("Token", null);
        serverId = sharedpreferences.getInt("ServerId", -1);
        strFrom = "Snag Edit Page";
    }

    /**
     * Builds a presenter for the issue edit page. It is routed to the same methods as the snag
     * tag.
     */
    public CorrespondenceListPresenter(IssueEditTab2View issueEditTab2View) {
        this.issueEditTab2View = issueEditTab2View;
        commonService = new CommonService();
        if (apiService == null) {
            apiService = new ApiService();
        }
        sharedpreferences = MyApplication.getAppContext().getSharedPreferences("mypref", MyApplication.getAppContext().MODE_PRIVATE);
        Str_User = sharedpreferences.getString("Login", null);
        Token = sharedpreferences.getString("Token", null);
        serverId = sharedpreferences.getInt("ServerId", -1);
        strFrom = "Issue Edit Page";
    }

    /**
     * Builds a presenter for the NCR edit page. It is routed to the same methods as the snag and
     * issue tags.
     */
    public CorrespondenceListPresenter(NcrEditTab2View ncrEditTab2View) {
        this.ncrEditTab2View = ncrEditTab2View;
        commonService = new CommonService();
        if (apiService == null) {
            apiService = new ApiService();
        }
        sharedpreferences = MyApplication.getAppContext().getSharedPreferences("mypref", MyApplication.getAppContext().MODE_PRIVATE);
        Str_User = sharedpreferences.getString("Login", null);
        Token = sharedpreferences.getString("Token", null);
        serverId = sharedpreferences.getInt("ServerId", -1);
        strFrom = "Ncr Edit Page";
    }

    /**
     * Builds a presenter for the correspondence page. "Correspondence Page" is routed by
     * deleteDocumentsPre, setFollowUp and getTrackMailSettings only.
     */
    public CorrespondenceListPresenter(CorrespondanceView correspondanceView) {
        this.correspondanceView = correspondanceView;
        commonService = new CommonService();
        if (apiService == null) {
            apiService = new ApiService();
        }
        sharedpreferences = MyApplication.getAppContext().getSharedPreferences("mypref", MyApplication.getAppContext().MODE_PRIVATE);
        Str_User = sharedpreferences.getString("Login", null);
        Token = sharedpreferences.getString("Token", null);
        serverId = sharedpreferences.getInt("ServerId", -1);
        strFrom = "Correspondence Page";
    }

    /**
     * Builds a presenter for search. "Search page" gets prevalidation, download, read-status and
     * document track-mail results, the same set as the three edit pages.
     */
    public CorrespondenceListPresenter(SearchView searchView) {
        this.searchView = searchView;
        commonService = new CommonService();
        if (apiService == null) {
            apiService = new ApiService();
        }
        sharedpreferences = MyApplication.getAppContext().getSharedPreferences("mypref", MyApplication.getAppContext().MODE_PRIVATE);
        Str_User = sharedpreferences.getString("Login", null);
        Token = sharedpreferences.getString("Token", null);
        serverId = sharedpreferences.getInt("ServerId", -1);
        strFrom = "Search page";
    }

    /**
     * Requests one page of a correspondence folder; pageNo and pageSize are passed through
     * unchanged, and a count is always requested. The progress argument picks the callback pair: 0
     * uses correspondenceListView and correspondenceListViewError, and any other value uses
     * correspondenceListViewLoad and correspondenceListViewViewLoadError.
     */
    public void addCorrespondenceList(String folderId, final int folderCriteria, int pageNo, int pageSize, final int progress, String filterCriteria) {
        DocumentListRequest documentListRequest = new DocumentListRequest();
        documentListRequest.setFolderId(folderId);
        documentListRequest.setGetCount(true);
        // Folder type 19 and subtype 0 are constant for every call from this method.
        documentListRequest.setFolderType(19);
        // This empty filter is overwritten by filterCriteria two lines below, so only the argument
        // reaches the server.
        documentListRequest.setFilterCriteria("");
        documentListRequest.setFolderSubType(0);
        documentListRequest.setFilterCriteria(filterCriteria);
        documentListRequest.setServerId(serverId);
        documentListRequest.setFolderCriteria(folderCriteria);
        // The folderCriteria value chooses the column list. A value of 1 adds READ_REPLY_STATUS,
        // FOLLOWUP_STATUS and CORR_RECEIPT_DATE but omits MAIL_CC. A value of 2 adds MAIL_CC and
        // IS_CONFIDENTIAL. Any other value, for example 0 or 3, gets MAIL_CC without
        // IS_CONFIDENTIAL.
        if (folderCriteria == 1) {
            documentListRequest.setVisibleColumns("ITEM_ID,ITEM_NO,MAIL_FROM,MAIL_SUBJECT,MAIL_TO,SHORT_MESSAGE,ORDER_ID,READ_REPLY_STATUS,FOLLOWUP_STATUS,TRACK_MAIL,CORR_RECEIPT_DATE,GENO_KEY,LETTER_DATE,IS_CONFIDENTIAL");
        } else if (folderCriteria == 2) {
            documentListRequest.setVisibleColumns("ITEM_ID,ITEM_NO,MAIL_FROM,MAIL_SUBJECT,MAIL_TO,MAIL_CC,SHORT_MESSAGE,ORDER_ID,TRACK_MAIL,LETTER_DATE,IS_CONFIDENTIAL,GENO_KEY");
        } else {
            documentListRequest.setVisibleColumns("ITEM_ID,ITEM_NO,MAIL_FROM,MAIL_SUBJECT,MAIL_TO,MAIL_CC,SHORT_MESSAGE,ORDER_ID,TRACK_MAIL,LETTER_DATE,GENO_KEY");
        }
        // Login and token are the values read from preferences in the constructor, and they may be
        // null if none were stored.
        documentListRequest.setLoginName(Str_User);
        documentListRequest.setToken(Token);
        documentListRequest.setPageNum(pageNo);
        documentListRequest.setPageSize(pageSize);
        // The call runs asynchronously: enqueue returns at once, and the presenter reports the
        // result later through the callback.
        Call<DocumentListResponse> call = apiService.getAPI().getSmartFolderCorrespondenceDetailsResponseCall(documentListRequest);
        call.enqueue(new Callback<DocumentListResponse>() {
            @Override
            public void onResponse(Call<DocumentListResponse> call, Response<DocumentListResponse> response) {
                // Retrofit calls onResponse for any HTTP reply, and body() is null when the status
                // is unsuccessful. In that case the HTTP reason text from response.message() is
                // toasted and the error callback follows.
                DocumentListResponse listResponse = response.body();
                if (listResponse == null) {
                    commonService.showToast(response.message(), MyApplication.getAppContext());
                    // Errors keep the same progress split as successes. For example, progress 1
                    // with a null body calls correspondenceListViewViewLoadError("No Internet").
                    if (progress == 0) {
                        correspondenceListView.correspondenceListViewError("No Internet");
                    } else {
                        correspondenceListView.correspondenceListViewViewLoadError("No Internet");
                    }
                } else {
                    if (progress == 0) {
                        correspondenceListView.correspondenceListView(listResponse);
                    } else {
                        correspondenceListView.correspondenceListViewLoad(listResponse);
                    }
                }
            }

            @Override
            public void onFailure(Call<DocumentListResponse> call, Throwable t) {
                // An IllegalStateException gets the error callback, without a toast. The same rule
                // applies in every onFailure below.
                if (!(t instanceof IllegalStateException)) {
                    commonService.showErrorToast(MyApplication.getAppContext());
                    // This is the only failure handler in the class that also prints the stack
                    // trace; the later ones only toast.
                    t.printStackTrace();
                }
                // The error callback runs for every failure, including IllegalStateException, even
                // though no toast is shown for that case.
                if (progress == 0) {
                    correspondenceListView.correspondenceListViewError("No Internet");
                } else {
                    correspondenceListView.correspondenceListViewViewLoadError("No Internet");
                }
            }
        });
    }

    /**
     * Sends a one-entry parameter list to the prevalidation endpoint: docId with revision and
     * version numbers of -1, the same list downloadDocumentPre builds. Results reach only the
     * list, search, snag, issue and NCR views, so details-built and page-built presenters get at
     * most the toast.
     */
    public void prevalidateDownloadDocumentpre(int docId) {
        PrevalidateDownloadDocumentRequest documentRequest = new PrevalidateDownloadDocumentRequest();
        List<DocumentOperationParameters> documentOperationParameters = new ArrayList<>();
        DocumentOperationParameters documentOperationParametersMaster = new DocumentOperationParameters();
        documentOperationParametersMaster.setDocumentId(docId);
        documentOperationParametersMaster.setRevisionNo(-1);
        documentOperationParametersMaster.setVersionNo(-1);
        documentOperationParameters.add(documentOperationParametersMaster);
        documentRequest.setDocumentOperationParameters(documentOperationParameters);
        // The server id comes from preferences and is -1 when none was stored.
        documentRequest.setServerId(serverId);
        documentRequest.setLoginName(Str_User);
        documentRequest.setToken(Token);
        // The request carries the session login, token and server id, like every request here
        // except the genealogy and user track-mail calls.
        Call<PrevalidateDownloadDocumentResponse> call = apiService.getAPI().getPrevalidateDownloadDocumentResponseCall(documentRequest);
        call.enqueue(new Callback<PrevalidateDownloadDocumentResponse>() {
            @Override
            public void onResponse(Call<PrevalidateDownloadDocumentResponse> call, Response<PrevalidateDownloadDocumentResponse> response) {
                PrevalidateDownloadDocumentResponse validateDownloadDocumentResponse = response.body();
                // A null body toasts the HTTP reason and then sends "No Internet" to the matching
                // view's error method.
                if (validateDownloadDocumentResponse == null) {
                    commonService.showToast(response.message(), MyApplication.getAppContext());
                    // These are independent ifs rather than else-if chains. Because strFrom holds
                    // one value, at most one branch matches, and a tag with no branch matches
                    // none.
                    if (strFrom.equalsIgnoreCase("Correspondence List")) {
                        correspondenceListView.getPrevalidateDownloadDocumentResponseError("No Internet");
                    }
                    if (strFrom.equalsIgnoreCase("Search page")) {
                        searchView.getpreValidateDownloaDocumentResponseError("No Internet");
                    }
                    if (strFrom.equalsIgnoreCase("Snag Edit Page")) {
                        snagEditTab2View.getPrevalidateDownloadDocumentResponseError("No Internet");
                    }
                    if (strFrom.equalsIgnoreCase("Issue Edit Page")) {
                        issueEditTab2View.getPrevalidateDownloadDocumentResponseError("No Internet");
                    }
                    if (strFrom.equalsIgnoreCase("Ncr Edit Page")) {
                        ncrEditTab2View.getPrevalidateDownloadDocumentResponseError("No Internet");
                    }

                } else {
                    // The success body is passed to the view as received, and each view has its
                    // own method name for it.
                    if (strFrom.equalsIgnoreCase("Correspondence List")) { correspondenceListView.getPrevalidateDownloadDocumentResponse(validateDownloadDocumentResponse);}
                    if (strFrom.equalsIgnoreCase("Search page")) {searchView.getpreValidateDownloadDocumentResponse(validateDownloadDocumentResponse);}
                    if (strFrom.equalsIgnoreCase("Snag Edit Page")) {snagEditTab2View.getPrevalidateDownloadDocumentResponse(validateDownloadDocumentResponse);}
                    if (strFrom.equalsIgnoreCase("Issue Edit Page")) {issueEditTab2View.getPrevalidateDownloadDocumentResponse(validateDownloadDocumentResponse);}
                    if (strFrom.equalsIgnoreCase("Ncr Edit Page")) {ncrEditTab2View.getPrevalidateDownloadDocumentResponse(validateDownloadDocumentResponse);}
                }
            }

            @Override
            public void onFailure(Call<PrevalidateDownloadDocumentResponse> call, Throwable t) {
                // The toast rule is the same as in addCorrespondenceList; the routing below
                // repeats the null-body branch exactly.
                if (!(t instanceof IllegalStateException)) {
                    commonService.showErrorToast(MyApplication.getAppContext());
                }
                if (strFrom.equalsIgnoreCase("Correspondence List")) {
                    correspondenceListView.getPrevalidateDownloadDocumentResponseError("No Internet");
                }
                if (strFrom.equalsIgnoreCase("Search page")) {
                    searchView.getpreValidateDownloaDocumentResponseError("No Internet");
                }
                if (strFrom.equalsIgnoreCase("Snag Edit Page")) {
                    snagEditTab2View.getPrevalidateDownloadDocumentResponseError("No Internet");
                }
                if (strFrom.equalsIgnoreCase("Issue Edit Page")) {
                    issueEditTab2View.getPrevalidateDownloadDocumentResponseError("No Internet");
                }
                if (strFrom.equalsIgnoreCase("Ncr Edit Page")) {
                    ncrEditTab2View.getPrevalidateDownloadDocumentResponseError("No Internet");
                }
            }
        });
    }

    /**
     * Builds the same one-document request as prevalidateDownloadDocumentpre and delivers a
     * DownloadDocumentResponse. The list view receives it through getDownloadFileResponse and
     * getDownloadFileError, and the search, snag, issue and NCR views through
     * getDownloadDocumentResponse and its error method.
     */
    public void downloadDocumentPre(int docId) {
        DownloadDocumentRequest documentRequest = new DownloadDocumentRequest();
        List<DocumentOperationParameters> documentOperationParameters = new ArrayList<>();
        DocumentOperationParameters documentOperationParametersMaster = new DocumentOperationParameters();
        documentOperationParametersMaster.setDocumentId(docId);
        // The revision and version numbers of -1 match the prevalidation request, so both calls
        // name the same document revision and version.
        documentOperationParametersMaster.setRevisionNo(-1);
        documentOperationParametersMaster.setVersionNo(-1);
        documentOperationParameters.add(documentOperationParametersMaster);
        documentRequest.setDocumentOperationParameters(documentOperationParameters);
        documentRequest.setServerId(serverId);
        documentRequest.setLoginName(Str_User);
        documentRequest.setToken(Token);
        Call<DownloadDocumentResponse> call = apiService.getAPI().getDownloadDocumentResponseCall(documentRequest);
        call.enqueue(new Callback<DownloadDocumentResponse>() {
            @Override
            public void onResponse(Call<DownloadDocumentResponse> call, Response<DownloadDocumentResponse> response) {
                DownloadDocumentResponse downloadDocumentResponse = response.body();
                // A null body routes to the same five error methods that onFailure uses.
                if (downloadDocumentResponse == null) {
                    commonService.showToast(response.message(), MyApplication.getAppContext());
                    if (strFrom.equalsIgnoreCase("Correspondence List")) {
                        correspondenceListView.getDownloadFileError("No Internet");
                    }
                    if (strFrom.equalsIgnoreCase("Search page")) {
                        searchView.getDownloadDocumentResponseError("No Internet");
                    }
                    if (strFrom.equalsIgnoreCase("Snag Edit Page")) {
                        snagEditTab2View.getDownloadDocumentResponseError("No Internet");
                    }
                    if (strFrom.equalsIgnoreCase("Issue Edit Page")) {
                        issueEditTab2View.getDownloadDocumentResponseError("No Internet");
                    }
                    if (strFrom.equalsIgnoreCase("Ncr Edit Page")) {
                        ncrEditTab2View.getDownloadDocumentResponseError("No Internet");
                    }
                } else {
                    // Only the branch matching strFrom runs, so a presenter built for another view
                    // gets no result here.
                    if (strFrom.equalsIgnoreCase("Correspondence List")) {correspondenceListView.getDownloadFileResponse(downloadDocumentResponse);}
                    if (strFrom.equalsIgnoreCase("Search page")) {searchView.getDownloadDocumentResponse(downloadDocumentResponse);}
                    if (strFrom.equalsIgnoreCase("Snag Edit Page")) {snagEditTab2View.getDownloadDocumentResponse(downloadDocumentResponse);}
                    if (strFrom.equalsIgnoreCase("Issue Edit Page")) {issueEditTab2View.getDownloadDocumentResponse(downloadDocumentResponse);}
                    if (strFrom.equalsIgnoreCase("Ncr Edit Page")) {ncrEditTab2View.getDownloadDocumentResponse(downloadDocumentResponse);}
                }
            }

            @Override
            public void onFailure(Call<DownloadDocumentResponse> call, Throwable t) {
                if (!(t instanceof IllegalStateException)) {
                    commonService.showErrorToast(MyApplication.getAppContext());
                }
                if (strFrom.equalsIgnoreCase("Correspondence List")) {
                    correspondenceListView.getDownloadFileError("No Internet");
                }
                if (strFrom.equalsIgnoreCase("Search page")) {
                    searchView.getDownloadDocumentResponseError("No Internet");
                }
                if (strFrom.equalsIgnoreCase("Snag Edit Page")) {
                    snagEditTab2View.getDownloadDocumentResponseError("No Internet");
                }
                if (strFrom.equalsIgnoreCase("Issue Edit Page")) {
                    issueEditTab2View.getDownloadDocumentResponseError("No Internet");
                }
                if (strFrom.equalsIgnoreCase("Ncr Edit Page")) {
                    ncrEditTab2View.getDownloadDocumentResponseError("No Internet");
                }
            }
        });

    }

    /**
     * Deletes every document in docDetailsList with one request. Only "Correspondence List" and
     * "Correspondence Page" presenters receive the result. An empty list still sends a request
     * with no entries.
     */
    public void deleteDocumentsPre(List<SmartFolderDocDetails> docDetailsList) {
        DeleteDocumentRequest deleteDocumentRequest = new DeleteDocumentRequest();
        List<DeleteDocument> deleteDocumentList = new ArrayList<>();
        for (int i = 0; i < docDetailsList.size(); i++) {
            DeleteDocument deleteDocument = new DeleteDocument();
            deleteDocument.setDocId(docDetailsList.get(i).getDocId());
            // Process ids follow list order starting at 1, so three selected items become ids 1, 2
            // and 3. Each entry also sends revision -1.
            deleteDocument.setProcessId(i + 1);
            deleteDocument.setRevisionnumber(-1);
            deleteDocumentList.add(deleteDocument);
        }
        deleteDocumentRequest.setDeleteDocument(deleteDocumentList);
        deleteDocumentRequest.setServerId(serverId);
        deleteDocumentRequest.setLoginName(Str_User);
        deleteDocumentRequest.setToken(Token);
        // The whole batch succeeds or fails as a single call from the view's side, and one
        // response object covers all entries.
        Call<DeleteDocumentResponse> call = apiService.getAPI().getDeleteDocumentResponseCall(deleteDocumentRequest);
        call.enqueue(new Callback<DeleteDocumentResponse>() {
            @Override
            public void onResponse(Call<DeleteDocumentResponse> call, Response<DeleteDocumentResponse> response) {

                DeleteDocumentResponse deleteDocumentResponse = response.body();
                // On a null body, the page view receives its result through
                // getDeleteDocumentError, not a method named like the list view's.
                if (deleteDocumentResponse == null) {
                    commonService.showToast(response.message(), MyApplication.getAppContext());
                    if (strFrom.equalsIgnoreCase("Correspondence List")) {correspondenceListView.getDeleteDocumentResponseError("No Internet");}
                    if (strFrom.equalsIgnoreCase("Correspondence Page")) {correspondanceView.getDeleteDocumentError("No Internet");}
                } else {
                    if (strFrom.equalsIgnoreCase("Correspondence List")) {correspondenceListView.getDeleteDocumentResponse(deleteDocumentResponse);}
                    if (strFrom.equalsIgnoreCase("Correspondence Page")) {correspondanceView.getDeleteDocumentResponse(deleteDocumentResponse);}
                }
            }

            @Override
            public void onFailure(Call<DeleteDocumentResponse> call, Throwable t) {
                if (!(t instanceof IllegalStateException)) {
                    commonService.showErrorToast(MyApplication.getAppContext());
                }
                if (strFrom.equalsIgnoreCase("Correspondence List")) { correspondenceListView.getDeleteDocumentResponseError("No Internet");}
                if (strFrom.equalsIgnoreCase("Correspondence Page")) { correspondanceView.getDeleteDocumentError("No Internet");}
            }
        });
    }

    /**
     * Changes the read status of the selected items in one request. folderId and folderCriteriaId
     * are Integer and are passed to the request setters as given.
     */
    public void markReadAndUnRead(List<SmartFolderDocDetails> smartFolderDocDetailsList, Integer folderId, int objectType, int readStatus, Integer folderCriteriaId) {
        ChangeObjectReadStatusRequest changeObjectReadStatusRequest = new ChangeObjectReadStatusRequest();
        changeObjectReadStatusRequest.setFolderId(folderId);
        changeObjectReadStatusRequest.setObjectType(objectType);
        // The value sent is derived from readStatus: Read becomes UnRead, UnRead becomes Read, and
        // ReadAcknowledged is sent unchanged. Any other value matches none of the three checks and
        // leaves the request's read status unset.
        if (readStatus == EnumeratorValues.CorrespondenceReadStatus.Read.getCorrespondenceReadStatus()) { changeObjectReadStatusRequest.setReadStatus(EnumeratorValues.CorrespondenceReadStatus.UnRead.getCorrespondenceReadStatus()); }
        if (readStatus == EnumeratorValues.CorrespondenceReadStatus.UnRead.getCorrespondenceReadStatus()) { changeObjectReadStatusRequest.setReadStatus(EnumeratorValues.CorrespondenceReadStatus.Read.getCorrespondenceReadStatus()); }
        if (readStatus == EnumeratorValues.CorrespondenceReadStatus.ReadAcknowledged.getCorrespondenceReadStatus()) { changeObjectReadStatusRequest.setReadStatus(EnumeratorValues.CorrespondenceReadStatus.ReadAcknowledged.getCorrespondenceReadStatus()); }
        changeObjectReadStatusRequest.setFolderCriteriaId(folderCriteriaId);
        List<WorkspaceObjects> workspaceObjectsList = new ArrayList<>();
        // Builds one WorkspaceObjects per selected item, copying its doc id, routing id, routing
        // sub-id and run id in list order.
        for (int i = 0; i < smartFolderDocDetailsList.size(); i++) {
            WorkspaceObjects workspaceObjects = new WorkspaceObjects();
            workspaceObjects.setObjectId(smartFolderDocDetailsList.get(i).getDocId());
            workspaceObjects.setRoutingId(smartFolderDocDetailsList.get(i).getRoutingId());
            workspaceObjects.setRoutingSubId(smartFolderDocDetailsList.get(i).getRoutingSubId());
            workspaceObjects.setRunId(smartFolderDocDetailsList.get(i).getRunId());
            workspaceObjectsList.add(workspaceObjects);
        }
        changeObjectReadStatusRequest.setSelectedObjects(workspaceObjectsList);
        changeObjectReadStatusRequest.setLoginName(Str_User);
        changeObjectReadStatusRequest.setToken(Token);
        changeObjectReadStatusRequest.setServerId(serverId);
        // The response is a plain BaseResponse; the view receives it without any status
        // interpretation here.
        Call<BaseResponse> call = apiService.getAPI().getChangeObjectReadStatusResponseCall(changeObjectReadStatusRequest);
        call.enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {

                BaseResponse baseResponse = response.body();
                // Results are routed to the same five tags as the download methods; other
                // presenters get only the toast.
                if (baseResponse == null) {
                    commonService.showToast(response.message(), MyApplication.getAppContext());
                    if (strFrom.equalsIgnoreCase("Correspondence List")) { correspondenceListView.getChangeObjectReadStatusResponseError("No Internet");}
                    if (strFrom.equalsIgnoreCase("Search page")) {searchView.getChangeObjectReadStatusResponseError("No Internet");}
                    if (strFrom.equalsIgnoreCase("Snag Edit Page")) {snagEditTab2View.getChangeObjectReadStatusResponseError("No Internet");}
                    if (strFrom.equalsIgnoreCase("Issue Edit Page")) {issueEditTab2View.getChangeObjectReadStatusResponseError("No Internet");}
                    if (strFrom.equalsIgnoreCase("Ncr Edit Page")) { ncrEditTab2View.getChangeObjectReadStatusResponseError("No Internet");}
                } else {
                    if (strFrom.equalsIgnoreCase("Correspondence List")) {correspondenceListView.getChangeObjectReadStatusResponse(baseResponse);}
                    if (strFrom.equalsIgnoreCase("Search page")) { searchView.getChangeObjectReadStatusResponse(baseResponse);}
                    if (strFrom.equalsIgnoreCase("Snag Edit Page")) { snagEditTab2View.getChangeObjectReadStatusResponse(baseResponse);}
                    if (strFrom.equalsIgnoreCase("Issue Edit Page")) { issueEditTab2View.getChangeObjectReadStatusResponse(baseResponse);}
                    if (strFrom.equalsIgnoreCase("Ncr Edit Page")) { ncrEditTab2View.getChangeObjectReadStatusResponse(baseResponse);}
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                if (!(t instanceof IllegalStateException)) {
                    commonService.showErrorToast(MyApplication.getAppContext());
                }
                if (strFrom.equalsIgnoreCase("Correspondence List")) { correspondenceListView.getChangeObjectReadStatusResponseError("No Internet");}
                if (strFrom.equalsIgnoreCase("Search page")) {searchView.getChangeObjectReadStatusResponseError("No Internet");}
                if (strFrom.equalsIgnoreCase("Snag Edit Page")) { snagEditTab2View.getChangeObjectReadStatusResponseError("No Internet");}
                if (strFrom.equalsIgnoreCase("Issue Edit Page")) { issueEditTab2View.getChangeObjectReadStatusResponseError("No Internet");}
                if (strFrom.equalsIgnoreCase("Ncr Edit Page")) { ncrEditTab2View.getChangeObjectReadStatusResponseError("No Internet");}
            }
        });
    }

    /**
     * Sets follow-up state on all selected documents at once. followUpStatus chooses the operation
     * code (FolloupId) and the status sent. The fromScreen argument, together with strFrom,
     * chooses the isRecipient flag and the view that receives the result. fromScreen is read
     * inside the callback, so the caller's value at call time decides the routing.
     */
    public void setFollowUp(int calendarId, List<SmartFolderDocDetails> smartFolderDocDetailsList, int followUpStatus, String fromScreen, String optionDate, String comments) {
        // The request carries only document ids. Routing, run and revision details of the selected
        // items are not sent.
        List<Integer> actionIds = new ArrayList<>();
        for (int i = 0; i < smartFolderDocDetailsList.size(); i++) {
            actionIds.add(smartFolderDocDetailsList.get(i).getDocId());
        }
        FollowupOptionsRequest followupOptionsRequest = new FollowupOptionsRequest();
        followupOptionsRequest.setCalendarId(calendarId);
        followupOptionsRequest.setCorrespondenceDocId(actionIds);
        // Completed sends FolloupId 6 and FollowUpStatus 2, with no isRecipient, comments or due
        // date.
        if (followUpStatus == EnumeratorValues.CorrespondenceFollowUp.Completed.getCorrespondenceFollowUp()) {
            followupOptionsRequest.setFolloupId(6);
            followupOptionsRequest.setFollowUpStatus(2);
        }
        // None sends FolloupId 8 and FollowUpStatus 0. isRecipient is RecipientFlagged when
        // fromScreen is "Correspondence List". When fromScreen is "Correspondence Page", it is
        // SenderFlagged for a page-built presenter and RecipientFlagged for a details-built one.
        if (followUpStatus == EnumeratorValues.CorrespondenceFollowUp.None.getCorrespondenceFollowUp()) {
            followupOptionsRequest.setFolloupId(8);
            followupOptionsRequest.setFollowUpStatus(0);
            if (fromScreen.equalsIgnoreCase("Correspondence List")) {
                followupOptionsRequest.setIsRecipient(EnumeratorValues.CorrespondenceFollowUp.RecipientFlagged.getCorrespondenceFollowUp());
            }
            if (fromScreen.equalsIgnoreCase("Correspondence Page")) {
                if (strFrom.equalsIgnoreCase("Correspondence Page")) {
                    followupOptionsRequest.setIsRecipient(EnumeratorValues.CorrespondenceFollowUp.SenderFlagged.getCorrespondenceFollowUp());
                }
                if (strFrom.equalsIgnoreCase("Correspondence Details")) {
                    followupOptionsRequest.setIsRecipient(EnumeratorValues.CorrespondenceFollowUp.RecipientFlagged.getCorrespondenceFollowUp());
                }
            }
        }
        // Either flagged status sends FolloupId 9 together with the comments and the optionDate
        // string as the due date. For example, the list screen sending RecipientFlagged produces
        // FolloupId 9, IsRecipient SenderFlagged and FollowUpStatus 1. The page screen gives
        // IsRecipient RecipientFlagged and status 1. Any other fromScreen leaves both unset.
        if (followUpStatus == EnumeratorValues.CorrespondenceFollowUp.SenderFlagged.getCorrespondenceFollowUp() ||
                followUpStatus == EnumeratorValues.CorrespondenceFollowUp.RecipientFlagged.getCorrespondenceFollowUp()) {
            followupOptionsRequest.setFolloupId(9);
            followupOptionsRequest.setFollowUpComments(comments);
            followupOptionsRequest.setDueDate(optionDate);
            if (fromScreen.equalsIgnoreCase("Correspondence Page")) {
                followupOptionsRequest.setIsRecipient(EnumeratorValues.CorrespondenceFollowUp.RecipientFlagged.getCorrespondenceFollowUp());
                followupOptionsRequest.setFollowUpStatus(1);
            }
            if (fromScreen.equalsIgnoreCase("Correspondence List")) {
                followupOptionsRequest.setIsRecipient(EnumeratorValues.CorrespondenceFollowUp.SenderFlagged.getCorrespondenceFollowUp());
                followupOptionsRequest.setFollowUpStatus(1);
            }
        }

        // A followUpStatus matching none of the three blocks above still sends a request, with
        // only ids, calendar id and session fields set.
        followupOptionsRequest.setLoginName(Str_User);
        followupOptionsRequest.setServerId(serverId);
        followupOptionsRequest.setToken(Token);
        Call<FollowupOptions> call = apiService.getAPI().getFollowUpDatesResponseCall(followupOptionsRequest);
        // Routing in this callback goes by fromScreen first. "Correspondence List" always calls
        // correspondenceListView, so that value needs a list-built presenter. "Correspondence
        // Page" then picks the page or details view by strFrom.
        call.enqueue(new Callback<FollowupOptions>() {
            @Override
            public void onResponse(Call<FollowupOptions> call, Response<FollowupOptions> response) {

                FollowupOptions followupOptions = response.body();
                if (followupOptions == null) {
                    commonService.showToast(response.message(), MyApplication.getAppContext());
                    if (fromScreen.equalsIgnoreCase("Correspondence List")) {
                        correspondenceListView.getUpdateFollowUpResponseError("No Internet");
                    }
                    if (fromScreen.equalsIgnoreCase("Correspondence Page")) {
                        if (strFrom.equalsIgnoreCase("Correspondence Page")) {
                            correspondanceView.getFollowUpOptionsError("No Internet");
                        }
                        if (strFrom.equalsIgnoreCase("Correspondence Details")) {
                            // The details view receives the text "String error" here and in
                            // onFailure, not "No Internet".
                            correspondenceDetailsView.getFollowUpOptionsReponseError("String error");
                        }
                    }
                } else {
                    if (fromScreen.equalsIgnoreCase("Correspondence List")) {correspondenceListView.getUpdateFollowUpResponse(followupOptions);}
                    if (fromScreen.equalsIgnoreCase("Correspondence Page")) {
                        if (strFrom.equalsIgnoreCase("Correspondence Page")) { correspondanceView.getFollowUpOptions(followupOptions);}
                        if (strFrom.equalsIgnoreCase("Correspondence Details")) {correspondenceDetailsView.getFollowUpOptionsReponse(followupOptions);}
                    }
                }
            }

            @Override
            public void onFailure(Call<FollowupOptions> call, Throwable t) {
                if (!(t instanceof IllegalStateException)) {
                    commonService.showErrorToast(MyApplication.getAppContext());
                }
                // These failure branches repeat the null-body branches, including the "String
                // error" text for the details view.
                if (fromScreen.equalsIgnoreCase("Correspondence List")) { correspondenceListView.getUpdateFollowUpResponseError("No Internet");}
                if (fromScreen.equalsIgnoreCase("Correspondence Page")) {
                    if (strFrom.equalsIgnoreCase("Correspondence Page")) {correspondanceView.getFollowUpOptionsError("No Internet");}
                    if (strFrom.equalsIgnoreCase("Correspondence Details")) {correspondenceDetailsView.getFollowUpOptionsReponseError("String error");}
                }
            }
        });
    }

    /**
     * Fetches the reply genealogy of one correspondence. The call takes only documentId, with no
     * login, token or server id in its arguments. Results reach only list-built and details-built
     * presenters.
     */
    public void getReplayCorrespondenceGenealogy(int documentId) {
        Call<DefaultGenealogy> call = apiService.getAPI().getCorrespondenceReplyGenealogyCall(documentId);
        call.enqueue(new Callback<DefaultGenealogy>() {
            @Override
            public void onResponse(Call<DefaultGenealogy> call, Response<DefaultGenealogy> response) {

                DefaultGenealogy defaultGenealogy = response.body();
                // A null body sends "No Internet" to getCorrespondenceReplyGenealogyError or to
                // getReplyGenealogyResponseError, depending on the tag.
                if (defaultGenealogy == null) {
                    commonService.showToast(response.message(), MyApplication.getAppContext());
                    if (strFrom.equalsIgnoreCase("Correspondence List")) {
                        correspondenceListView.getCorrespondenceReplyGenealogyError("No Internet");
                    }
                    if (strFrom.equalsIgnoreCase("Correspondence Details")) {
                        correspondenceDetailsView.getReplyGenealogyResponseError("No Internet");
                    }

                } else {
                    if (strFrom.equalsIgnoreCase("Correspondence List")) {correspondenceListView.getCorrespondenceReplyGenealogy(defaultGenealogy);}
                    if (strFrom.equalsIgnoreCase("Correspondence Details")) {correspondenceDetailsView.getReplyGenealogyResponse(defaultGenealogy);}
                }
            }

            @Override
            public void onFailure(Call<DefaultGenealogy> call, Throwable t) {
                if (!(t instanceof IllegalStateException)) {
                    commonService.showErrorToast(MyApplication.getAppContext());
                }
                if (strFrom.equalsIgnoreCase("Correspondence List")) {
                    correspondenceListView.getCorrespondenceReplyGenealogyError("No Internet");
                }
                if (strFrom.equalsIgnoreCase("Correspondence Details")) {
                    correspondenceDetailsView.getReplyGenealogyResponseError("No Internet");
                }
            }
        });
    }

    /**
     * Fetches the track-mail settings for the login stored in Str_User. That string is the call's
     * only argument, so a null login is passed as null. Only list-built and page-built presenters
     * receive the result.
     */
    public void getTrackMailSettings() {
        Call<TrackMailResponse> call = apiService.getAPI().getTrackMailCall(Str_User);
        call.enqueue(new Callback<TrackMailResponse>() {
            @Override
            public void onResponse(Call<TrackMailResponse> call, Response<TrackMailResponse> response) {

                TrackMailResponse mailResponse = response.body();
                if (mailResponse == null) {
                    commonService.showToast(response.message(), MyApplication.getAppContext());
                    if (strFrom.equalsIgnoreCase("Correspondence List")) {
                        correspondenceListView.getTrackMailResponseError("No Internet");
                    }
                    if (strFrom.equalsIgnoreCase("Correspondence Page")) {
                        correspondanceView.getTrackMailResponseError("No Internet");
                    }
                } else {
                    // The same TrackMailResponse object is passed to whichever of the two views
                    // matches strFrom.
                    if (strFrom.equalsIgnoreCase("Correspondence List")) {correspondenceListView.getTrackMailResponse(mailResponse);}
                    if (strFrom.equalsIgnoreCase("Correspondence Page")) {correspondanceView.getTrackMailResponse(mailResponse);}
                }
            }
            @Override
            public void onFailure(Call<TrackMailResponse> call, Throwable t) {
                if (!(t instanceof IllegalStateException)) {
                    commonService.showErrorToast(MyApplication.getAppContext());
                }
                if (strFrom.equalsIgnoreCase("Correspondence List")) {
                    correspondenceListView.getTrackMailResponseError("No Internet");
                }
                if (strFrom.equalsIgnoreCase("Correspondence Page")) {
                    correspondanceView.getTrackMailResponseError("No Internet");
                }
            }
        });
    }

    /**
     * Asks for the track-mail state of several documents in one request. It builds one
     * DocumentTrackMail per id, in the order of objectIds, and an empty list still sends a
     * request. Results reach the list, search, snag, issue and NCR views.
     */
    public void getDocumentTrackmailSettingsDetails(List<Integer> objectIds) {
        DocumentTrackMailRequest documentTrackMailRequest = new DocumentTrackMailRequest();
        List<DocumentTrackMail> documentTrackMailList = new ArrayList<>();
        for (int i = 0; i < objectIds.size(); i++) {
            DocumentTrackMail documentTrackMail = new DocumentTrackMail();
            documentTrackMail.setDocumentId(objectIds.get(i));
            documentTrackMailList.add(documentTrackMail);
        }
        documentTrackMailRequest.setToken(Token);
        documentTrackMailRequest.setServerId(serverId);
        documentTrackMailRequest.setLoginName(Str_User);
        documentTrackMailRequest.setDocumentTrackMail(documentTrackMailList);
        // Unlike getTrackMailSettings, this request carries token, server id and login in its
        // body.
        Call<DocumentTrackMailResponse> call = apiService.getAPI().getDocumentTrackMailCall(documentTrackMailRequest);
        call.enqueue(new Callback<DocumentTrackMailResponse>() {
            @Override
            public void onResponse(Call<DocumentTrackMailResponse> call, Response<DocumentTrackMailResponse> response) {
                DocumentTrackMailResponse trackMailResponse = response.body();
                // A null body toasts the HTTP reason and then routes "No Internet" by tag. The
                // list view's error method here is getTrackMailDocumentresponseError.
                if (trackMailResponse == null) {
                    commonService.showToast(response.message(), MyApplication.getAppContext());
                    if (strFrom.equalsIgnoreCase("Correspondence List")) {
                        correspondenceListView.getTrackMailDocumentresponseError("No Internet");
                    }
                    if (strFrom.equalsIgnoreCase("Search page")) {
                        searchView.getTrackMailDocumentResponseError("No Internet");
                    }
                    if (strFrom.equalsIgnoreCase("Snag Edit Page")) {
                        snagEditTab2View.getTrackMailDocumentResponseError("No Internet");
                    }
                    if (strFrom.equalsIgnoreCase("Issue Edit Page")) {
                        issueEditTab2View.getTrackMailDocumentResponseError("No Internet");
                    }
                    if (strFrom.equalsIgnoreCase("Ncr Edit Page")) {
                        ncrEditTab2View.getTrackMailDocumentResponseError("No Internet");
                    }
                } else {
                    // On success, the response object goes to the one view whose tag matches
                    // strFrom.
                    if (strFrom.equalsIgnoreCase("Correspondence List")) {correspondenceListView.getTrackMailDocumentResponse(trackMailResponse);}
                    if (strFrom.equalsIgnoreCase("Search page")) {searchView.getTrackMailDocumentResponse(trackMailResponse);}
                    if (strFrom.equalsIgnoreCase("Snag Edit Page")) {snagEditTab2View.getTrackMailDocumentResponse(trackMailResponse);}
                    if (strFrom.equalsIgnoreCase("Issue Edit Page")) {issueEditTab2View.getTrackMailDocumentResponse(trackMailResponse);}
                    if (strFrom.equalsIgnoreCase("Ncr Edit Page")) {ncrEditTab2View.getTrackMailDocumentResponse(trackMailResponse);}
                }
            }

            @Override
            public void onFailure(Call<DocumentTrackMailResponse> call, Throwable t) {
                if (!(t instanceof IllegalStateException)) {
                    commonService.showErrorToast(MyApplication.getAppContext());
                }
                if (strFrom.equalsIgnoreCase("Correspondence List")) {
                    correspondenceListView.getTrackMailDocumentresponseError("No Internet");
                }
                if (strFrom.equalsIgnoreCase("Search page")) {
                    searchView.getTrackMailDocumentResponseError("No Internet");
                }
                if (strFrom.equalsIgnoreCase("Snag Edit Page")) {
                    snagEditTab2View.getTrackMailDocumentResponseError("No Internet");
                }
                if (strFrom.equalsIgnoreCase("Issue Edit Page")) {
                    issueEditTab2View.getTrackMailDocumentResponseError("No Internet");
                }
                if (strFrom.equalsIgnoreCase("Ncr Edit Page")) {
                    ncrEditTab2View.getTrackMailDocumentResponseError("No Internet");
                }
            }
        });

    }

    /**
     * Fetches mail tracking details for one correspondence, sent as object type CORRESPONDENCE
     * with revision and version -1. Like addCorrespondenceList, it calls correspondenceListView
     * without a tag check, so it needs a list-built presenter.
     */
    public void getDocumentTrackingDetails(int objectId) {
        ObjectPropertyRequest objectPropertyRequest = new ObjectPropertyRequest();
        objectPropertyRequest.setObjectId(objectId);
        objectPropertyRequest.setObjectRevisionNumber(-1);
        objectPropertyRequest.setObjectType(EnumeratorValues.ObjectType.CORRESPONDENCE.getObjectType());
        objectPropertyRequest.setObjectVersionNumber(-1);
        objectPropertyRequest.setToken(Token);
        objectPropertyRequest.setServerId(serverId);
        objectPropertyRequest.setLoginName(Str_User);
        Call<MailTrackingDetailsResponse> call = apiService.getAPI().getMailTrackingResponseCall(objectPropertyRequest);
        call.enqueue(new Callback<MailTrackingDetailsResponse>() {
            @Override
            public void onResponse(Call<MailTrackingDetailsResponse> call, Response<MailTrackingDetailsResponse> response) {
                MailTrackingDetailsResponse mailTrackingDetailsResponse = response.body();
                // A null body shows the HTTP reason toast and then the list view's error callback
                // with "No Internet".
                if (mailTrackingDetailsResponse == null) {
                    commonService.showToast(response.message(), MyApplication.getAppContext());
                    correspondenceListView.getMailTrackingDetailsResponseError("No Internet");
                } else {
                    correspondenceListView.getMailTrackingDetailsResponse(mailTrackingDetailsResponse);
                }
            }

            @Override
            public void onFailure(Call<MailTrackingDetailsResponse> call, Throwable t) {
                // IllegalStateException skips the toast, but the error callback below still runs.
                if (!(t instanceof IllegalStateException)) {
                    commonService.showErrorToast((MyApplication.getAppContext()));
                }
                correspondenceListView.getMailTrackingDetailsResponseError("No Internet");
            }
        });
    }
}
