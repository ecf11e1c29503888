/*
 * Fetches the details of one document revision and delivers them to whichever of three screens
 * created the presenter: the document details tab, the correspondence page or the correspondence
 * details view. Each constructor stores only its own view, sets the strFrom tag that names it, and
 * caches the login, token and server ID from the "mypref" shared preferences.
 * getDisplayDocumentDetailsPre builds the request from its arguments plus those cached values and
 * queues it through Retrofit. Each callback then compares strFrom against the three tags so that
 * only the stored view is called. The other two view fields stay null, so every view call has to
 * sit behind its tag check.
 */
package com.app.wrench.smartprojectipms.presenter;

import android.content.Context;

import com.app.wrench.smartprojectipms.CommonPresenter.CustomPresenter;
import com.app.wrench.smartprojectipms.CommonService;
import com.app.wrench.smartprojectipms.MyApplication;
import com.app.wrench.smartprojectipms.model.Documents.DisplayDocumentDetailsResponse;
import com.app.wrench.smartprojectipms.model.Documents.GetDisplayDocumentDetailsRequest;
import com.app.wrench.smartprojectipms.service.ApiService;
import com.app.wrench.smartprojectipms.view.CorrespondanceView;
import com.app.wrench.smartprojectipms.view.CorrespondenceDetailsView;
import com.app.wrench.smartprojectipms.view.DocumentDetailsViewTab1;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DocumentDetailsTab1Presenter extends CustomPresenter {
    private DocumentDetailsViewTab1 documentDetailsViewTab1;
    private CorrespondanceView correspondanceView;
    private CorrespondenceDetailsView  correspondenceDetailsView;
    // Identifies which view receives the callbacks
    String strFrom="";
    String Str_User;
    String Token;
    Integer serverId;

    /**
     * This constructor serves the document details tab, and the tag "DocumentDetailsTab1" selects
     * its success and error methods.
     */
    public DocumentDetailsTab1Presenter(DocumentDetailsViewTab1 documentDetailsViewTab1) {
        commonService= new CommonService();
        this.documentDetailsViewTab1 = documentDetailsViewTab1;
        // The ApiService is created only if the inherited field is still null.
        if(apiService==null){
            apiService=new ApiService();

        }
        strFrom="DocumentDetailsTab1";
        sharedpreferences = MyApplication.getAppContext().getSharedPreferences("mypref",
                Context.MODE_PRIVATE);
        Str_User=sharedpreferences.getString("Login", null);
        Token=sharedpreferences.getString("Token", null);
        // Absent preference keys leave the login and token null and the server ID -1, and these
        // are copied into the request without checks.
        serverId=sharedpreferences.getInt("ServerId", -1);


    }
    /**
     * This constructor serves the correspondence page, and the tag "CorrespondencePage" routes
     * both results and errors to correspondanceView.
     */
    public DocumentDetailsTab1Presenter(CorrespondanceView correspondanceView) {
        this.correspondanceView= correspondanceView;
        commonService= new CommonService();

        if(apiService==null){
            apiService=new ApiService();

        }
        strFrom="CorrespondencePage";
        sharedpreferences = MyApplication.getAppContext().getSharedPreferences("mypref",
                Context.MODE_PRIVATE);
        Str_User=sharedpreferences.getString("Login", null);
        Token=sharedpreferences.getString("Token", null);
        serverId=sharedpreferences.getInt("ServerId", -1);


    }
    /**
     * This constructor serves the correspondence details screen, and the tag
     * "CorrespondenceDetailsView" routes results to correspondenceDetailsView.
     */
    public DocumentDetailsTab1Presenter(CorrespondenceDetailsView  correspondenceDetailsView) {
        this.correspondenceDetailsView= correspondenceDetailsView;
        commonService= new CommonService();

        if(apiService==null){
            apiService=new ApiService();

        }
        strFrom="CorrespondenceDetailsView";
        sharedpreferences = MyApplication.getAppContext().getSharedPreferences("mypref",
                Context.MODE_PRIVATE);
        Str_User=sharedpreferences.getString("Login", null);
        Token=sharedpreferences.getString("Token", null);
        serverId=sharedpreferences.getInt("ServerId", -1);


    }


    /**
     * The three ints are copied into the request unchanged. The call is asynchronous, so results
     * reach the view only through the callbacks below.
     */
    public void getDisplayDocumentDetailsPre(int documentID, int revisionNo ,int genoKey){

        GetDisplayDocumentDetailsRequest displayDocumentDetailsRequest=new GetDisplayDocumentDetailsRequest();
        displayDocumentDetailsRequest.setDocumentID(documentID);
        displayDocumentDetailsRequest.setRevisionNo(revisionNo);
        displayDocumentDetailsRequest.setGenoKey(genoKey);
        // The view ID is fixed at -1 on every request, and callers cannot change it.
        displayDocumentDetailsRequest.setViewID(-1);
        displayDocumentDetailsRequest.setLoginName(Str_User);
        displayDocumentDetailsRequest.setToken(Token);
        displayDocumentDetailsRequest.setServerId(serverId);


        Call<DisplayDocumentDetailsResponse> determinaintecall= apiService.getAPI().getDisplayDocumnetResponseCall(displayDocumentDetailsRequest);
        determinaintecall.enqueue(new Callback<DisplayDocumentDetailsResponse>() {
            @Override
            public void onResponse(Call<DisplayDocumentDetailsResponse> call, Response<DisplayDocumentDetailsResponse> response) {

                DisplayDocumentDetailsResponse displayDocumentDetailsResponse = response.body();
                // A null body, as Retrofit gives for a non-2xx status, toasts the HTTP status
                // message for every caller, then sends "No Internet" to the tagged view's error
                // method.
                if (displayDocumentDetailsResponse == null)
                {
                    commonService.showToast(response.message(),MyApplication.getAppContext());
                    // The three tags differ and every constructor sets one of them, so exactly one
                    // of these branches runs.
                    if(strFrom.equalsIgnoreCase("DocumentDetailsTab1"))
                        documentDetailsViewTab1.displayDocumentDetailError("No Internet");
                    if(strFrom.equalsIgnoreCase("CorrespondencePage"))
                        correspondanceView.getCorrespondenceDetailsResponseError("No Internet");
                    if(strFrom.equalsIgnoreCase("CorrespondenceDetailsView"))
                        correspondenceDetailsView.getCorrespondenceDetailsResponseError("No Internet");

                    return;
                }
                // Each screen has its own success method. For example, a presenter built with a
                // CorrespondanceView reaches only getCorrespondenceDetailsResponse here.
                if(strFrom.equalsIgnoreCase("DocumentDetailsTab1"))
                    documentDetailsViewTab1.displayDocumentDetailsResponsepre(displayDocumentDetailsResponse);
                if(strFrom.equalsIgnoreCase("CorrespondencePage"))
                    correspondanceView.getCorrespondenceDetailsResponse(displayDocumentDetailsResponse);
                if(strFrom.equalsIgnoreCase("CorrespondenceDetailsView"))
                    correspondenceDetailsView.getCorresondenceDetailsResponse(displayDocumentDetailsResponse);
            }

            @Override
            public void onFailure(Call<DisplayDocumentDetailsResponse> call, Throwable t) {

                // An IllegalStateException skips logging and the toast, but still reaches the tagged view.
                if (!(t instanceof IllegalStateException))
                    t.printStackTrace();
                // Only the document details tab can show the error toast. The two correspondence
                // screens get the error callback with no toast, whatever the Throwable.
                if(strFrom.equalsIgnoreCase("DocumentDetailsTab1")) {
                    if (!(t instanceof IllegalStateException))
                        commonService.showErrorToast(MyApplication.getAppContext());
                    documentDetailsViewTab1.displayDocumentDetailError("No Internet");
                }
                // For example, a timeout on the correspondence page prints the stack trace above,
                // shows no toast, and calls getCorrespondenceDetailsResponseError.
                if(strFrom.equalsIgnoreCase("CorrespondencePage"))
                    correspondanceView.getCorrespondenceDetailsResponseError("No Internet");
                if(strFrom.equalsIgnoreCase("CorrespondenceDetailsView"))
                    correspondenceDetailsView.getCorrespondenceDetailsResponseError("No Internet");

            }
        });

    }

}
