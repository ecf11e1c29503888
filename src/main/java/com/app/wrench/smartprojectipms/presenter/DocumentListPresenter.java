/*
 * Fetches one page of folder items from the server and hands the result to whichever screen built
 * the presenter. Each constructor stores one view, reads login name, token and server id from the
 * "mypref" preferences, and records in strFrom which view it holds. addDocumentList builds a
 * DocumentListRequest whose columns and folder criteria depend on that mode and on reviewStatus,
 * sends it asynchronously, and routes the success or error to the stored view. The viewLoad
 * argument chooses between each view's first-load callbacks and its ViewLoad callbacks.
 */
package com.app.wrench.smartprojectipms.presenter;

import android.content.Context;

import com.app.wrench.smartprojectipms.CommonPresenter.CustomPresenter;
import com.app.wrench.smartprojectipms.CommonService;
import com.app.wrench.smartprojectipms.MyApplication;
import com.app.wrench.smartprojectipms.model.Documents.DocumentListRequest;
import com.app.wrench.smartprojectipms.model.Documents.DocumentListResponse;
import com.app.wrench.smartprojectipms.service.ApiService;
import com.app.wrench.smartprojectipms.view.CorrespondenceListView;
import com.app.wrench.smartprojectipms.view.DocumentListView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DocumentListPresenter extends CustomPresenter {
    private DocumentListView documentListView;
    private CorrespondenceListView correspondenceListView;
    /**
     * Mode tag set by the constructor, either "DocumentList" or "CorrespondenceList". Every
     * callback branch in addDocumentList matches against it case-insensitively, so only the one
     * view field that the constructor set is ever called; the other stays null.
     */
    String strFrom = "";
    String Str_User, Token;
    /**
     * These values are read once at construction, so later changes to the preferences are not seen
     * by this instance. serverId is -1 when "ServerId" was never stored, and Str_User and Token
     * are null when their keys are missing.
     */
    Integer serverId;

    public DocumentListPresenter(DocumentListView documentListView) {
        this.documentListView = documentListView;
        commonService = new CommonService();
        // commonService is always replaced here, but a new ApiService is only created when the
        // field inherited from CustomPresenter is still null.
        if (apiService == null) {
            apiService = new ApiService();
        }
        sharedpreferences = MyApplication.getAppContext().getSharedPreferences("mypref", Context.MODE_PRIVATE);
        Str_User = sharedpreferences.getString("Login", null);
        Token = sharedpreferences.getString("Token", null);
        serverId = sharedpreferences.getInt("ServerId", -1);
        strFrom = "DocumentList";
    }

    public DocumentListPresenter(CorrespondenceListView correspondenceListView) {
        this.correspondenceListView = correspondenceListView;
        commonService = new CommonService();
        if (apiService == null) {
            apiService = new ApiService();
        }
        sharedpreferences = MyApplication.getAppContext().getSharedPreferences("mypref", Context.MODE_PRIVATE);
        Str_User = sharedpreferences.getString("Login", null);
        Token = sharedpreferences.getString("Token", null);
        serverId = sharedpreferences.getInt("ServerId", -1);
        strFrom = "CorrespondenceList";
    }

    /**
     * pageNum and pageSize go straight into the request, and GetCount is always true. The sql
     * argument ends up as the filter criteria that is sent. If viewLoad is 0, results go to the
     * first-load callbacks; any other value sends them to the ViewLoad variants.
     */
    public void addDocumentList(String folderId, int reviewStatus, final int pageNum, int pageSize, final int viewLoad, String sql) {
        DocumentListRequest requestList = new DocumentListRequest();
        requestList.setFolderId(folderId);
        requestList.setGetCount(true);
        requestList.setFolderType(0);
        requestList.setFilterCriteria("");
        requestList.setFolderSubType(0);
        requestList.setFilterCriteria(sql);
        requestList.setServerId(serverId);
        // In correspondence mode, reviewStatus is always forwarded and mail columns are requested.
        // In document mode, reviewStatus is forwarded only when it equals 6.
        if (strFrom.equalsIgnoreCase("CorrespondenceList")) {

            requestList.setFolderCriteria(reviewStatus);
            requestList.setVisibleColumns("ITEM_ID,ITEM_NO,MAIL_FROM,MAIL_SUBJECT,MAIL_TO,SHORT_MESSAGE,SENT_BY_USER,GENO_KEY,SENT_DATE,ORDER_ID");
        } else {
            // Example: reviewStatus 6 sends criteria 6 and sixteen columns, adding RUN_ID,
            // ROUTING_ID, ROUTING_SUB_ID, SENT_BY_USER and SENT_DATE. reviewStatus 2 sends -1 and
            // the eleven base columns.
            if (reviewStatus == 6) {
                requestList.setFolderCriteria(reviewStatus);
                requestList.setVisibleColumns("ITEM_ID,INT_REV_NO,VERSION_NO,ITEM_DESCR,ITEM_NO,REV_NO_VALUE,ORDER_NO,CREATED_ON,USER_REV_NO_VALUE,GENO_KEY,RUN_ID,ROUTING_ID,ROUTING_SUB_ID,ORDER_ID,SENT_BY_USER,SENT_DATE");
            } else {
                requestList.setFolderCriteria(-1);
                requestList.setVisibleColumns("ITEM_ID,INT_REV_NO,VERSION_NO,ITEM_DESCR,ITEM_NO,REV_NO_VALUE,ORDER_NO,CREATED_ON,USER_REV_NO_VALUE,GENO_KEY,ORDER_ID");
            }
        }
        requestList.setLoginName(Str_User);
        requestList.setToken(Token);
        requestList.setPageNum(pageNum);
        requestList.setPageSize(pageSize);
        Call<DocumentListResponse> call = null;
        // enqueue runs the request asynchronously, so this method returns before either callback
        // fires.
        call = apiService.getAPI().getDocumentListResponseCall(requestList);
        call.enqueue(new Callback<DocumentListResponse>() {
            @Override
            public void onResponse(Call<DocumentListResponse> call, Response<DocumentListResponse> response) {
                DocumentListResponse responseDocument = response.body();
                // Retrofit returns a null body for non-2xx replies, so a server rejection lands
                // here. The HTTP status message is toasted, then the view receives the same "No
                // Internet" text that network failures produce.
                if (responseDocument == null) {
                    commonService.showToast(response.message(), MyApplication.getAppContext());

                    if (strFrom.equalsIgnoreCase("DocumentList")) {
                        if (viewLoad == 0) {
                            documentListView.documentListResponseError("No Internet");
                        } else {
                            documentListView.documentListResponseFromViewLoadError("No Internet");
                        }
                    }
                    if (strFrom.equalsIgnoreCase("CorrespondenceList")) {
                        if (viewLoad == 0) {
                            correspondenceListView.correspondenceListViewError("No Internet");
                        } else {
                            correspondenceListView.correspondenceListViewViewLoadError("No Internet");
                        }
                    }
                } else {
                    if (strFrom.equalsIgnoreCase("DocumentList")) {
                        if (viewLoad == 0) {
                            documentListView.documentListResponseFromView(responseDocument);
                        } else {
                            documentListView.documentListResponseFromViewLoad(responseDocument);
                        }
                    }
                    if (strFrom.equalsIgnoreCase("CorrespondenceList")) {
                        if (viewLoad == 0) {
                            correspondenceListView.correspondenceListView(responseDocument);
                        } else {
                            correspondenceListView.correspondenceListViewLoad(responseDocument);
                        }
                    }
                }
            }


            @Override
            public void onFailure(Call<DocumentListResponse> call, Throwable t) {
                // IllegalStateException failures get no toast, but the view is still told of the
                // error.
                if (!(t instanceof IllegalStateException)) {
                    commonService.showErrorToast(MyApplication.getAppContext());
                    t.printStackTrace();
                }
                // This uses the same routing as the null-body case, so the view gets one error
                // callback whether the request failed or the server rejected it.
                if (strFrom.equalsIgnoreCase("DocumentList")) {
                    if (viewLoad == 0) {
                        documentListView.documentListResponseError("No Internet");
                    } else {
                        documentListView.documentListResponseFromViewLoadError("No Internet");
                    }
                }
                if (strFrom.equalsIgnoreCase("CorrespondenceList")) {
                    if (viewLoad == 0) {
                        correspondenceListView.correspondenceListViewError("No Internet");
                    } else {
                        correspondenceListView.correspondenceListViewViewLoadError("No Internet");
                    }
                }
            }
        });
    }

}
