/*
 * Sends four numbering requests (LOV details, wrench values, document number generation fields and
 * deleted numbers) and routes each reply to whichever of three views built the presenter. Each
 * constructor stores its one view, copies the login name, token and server id from the "mypref"
 * preferences, and records in from which view it holds; the other two view fields stay null.
 * getLOVDetailsPre and getWrenchValuesPre always answer numberingTemplateView.
 * getDocumentNumberGenerationFieldsPre and getDeletedNumbersPre test from to pick the receiver.
 * Every call is enqueued with Retrofit and returns at once; a null body or a failure ends in an
 * error callback with "No Internet".
 */
package com.app.wrench.smartprojectipms.presenter;

import android.content.Context;

import com.app.wrench.smartprojectipms.CommonPresenter.CustomPresenter;
import com.app.wrench.smartprojectipms.CommonService;
import com.app.wrench.smartprojectipms.MyApplication;
import com.app.wrench.smartprojectipms.model.Documents.DocumentNumberGenerationFieldsRequest;
import com.app.wrench.smartprojectipms.model.Documents.DocumentNumberGenerationFieldsResponse;
import com.app.wrench.smartprojectipms.model.NumberGeneration.BlockDetails;
import com.app.wrench.smartprojectipms.model.NumberGeneration.GetDeletedNumbersRequest;
import com.app.wrench.smartprojectipms.model.NumberGeneration.GetDeletedNumbersResponse;
import com.app.wrench.smartprojectipms.model.NumberGeneration.GetLOVDetailsRequest;
import com.app.wrench.smartprojectipms.model.NumberGeneration.GetLOVDetailsResponse;
import com.app.wrench.smartprojectipms.model.NumberGeneration.GetWrenchValuesRequest;
import com.app.wrench.smartprojectipms.model.NumberGeneration.GetWrenchValuesResponse;
import com.app.wrench.smartprojectipms.model.NumberGeneration.NumberingBlockDetails;
import com.app.wrench.smartprojectipms.service.ApiService;
import com.app.wrench.smartprojectipms.view.CorrespondenceAdditionalInformatonView;
import com.app.wrench.smartprojectipms.view.DocumentAddView;
import com.app.wrench.smartprojectipms.view.NumberingTemplateView;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Exactly one of the three view fields is set per instance, by whichever constructor was used, and
 * from records which one.
 */
public class NumberingTemplatePresenter extends CustomPresenter {
    NumberingTemplateView numberingTemplateView;
    DocumentAddView documentAddView;
    CorrespondenceAdditionalInformatonView correspondenceAdditionalInformatonView;
    /**
     * Routing tag compared ignoring case in the dispatching callbacks. Every constructor
     * overwrites the empty default with "numberingTemplate", "documentAdd" or
     * "correspondenceAdditionalInformaton", so each spelling must match between the constructors
     * and the checks.
     */
    String from="";
    /**
     * For the correspondence screen; only getDocumentNumberGenerationFieldsPre and
     * getDeletedNumbersPre route replies to this view.
     */
    public NumberingTemplatePresenter(CorrespondenceAdditionalInformatonView correspondenceAdditionalInformatonView) {
        this.correspondenceAdditionalInformatonView = correspondenceAdditionalInformatonView;
        commonService = new CommonService();

        if(apiService==null){
            apiService = new ApiService();
        }

        // Session values are read once at construction; a missing Login or Token gives null and a
        // missing ServerId gives -1.
        sharedpreferences = MyApplication.getAppContext().getSharedPreferences("mypref",
                Context.MODE_PRIVATE);

        Str_User = sharedpreferences.getString("Login", null);

        Token = sharedpreferences.getString("Token",null);

        serverId = sharedpreferences.getInt("ServerId",-1);

        from = "correspondenceAdditionalInformaton";


    }

    /**
     * For the document add screen; like the correspondence constructor, it is served only by the
     * two methods that test from.
     */
    public NumberingTemplatePresenter(DocumentAddView documentAddView) {
        this.documentAddView = documentAddView;
        commonService = new CommonService();

        if(apiService==null){
            apiService = new ApiService();
        }

        sharedpreferences = MyApplication.getAppContext().getSharedPreferences("mypref",
                Context.MODE_PRIVATE);

        Str_User = sharedpreferences.getString("Login", null);

        Token = sharedpreferences.getString("Token",null);

        serverId = sharedpreferences.getInt("ServerId",-1);

        from = "documentAdd";


    }

    /**
     * For the numbering template screen, the only view that the LOV and wrench value methods
     * report to.
     */
    public NumberingTemplatePresenter(NumberingTemplateView  numberingTemplateView) {
        this.numberingTemplateView = numberingTemplateView;
        commonService = new CommonService();

        if(apiService==null){
            apiService = new ApiService();
        }

        sharedpreferences = MyApplication.getAppContext().getSharedPreferences("mypref",
                Context.MODE_PRIVATE);
        Str_User = sharedpreferences.getString("Login", null);
        Token = sharedpreferences.getString("Token",null);
        serverId = sharedpreferences.getInt("ServerId",-1);
        // "numberingTemplate" is the first tag the dispatching methods test.
        from = "numberingTemplate";

    }


    /**
     * Fetches LOV details for one block through getLOVDetailsResponseCall, sending blockDetails as
     * given with the block and template ids and a fixed process id of 1. Replies always go to
     * numberingTemplateView, so this method needs a presenter built with the NumberingTemplateView
     * constructor.
     */
    public void getLOVDetailsPre(List<BlockDetails> blockDetails,int blockId,int templateId){
        GetLOVDetailsRequest getLOVDetailsRequest= new GetLOVDetailsRequest();
        getLOVDetailsRequest.setBlockDetails(blockDetails);
        getLOVDetailsRequest.setProcessId(1);
        getLOVDetailsRequest.setBlockId(blockId);
        getLOVDetailsRequest.setTemplateId(templateId);
        getLOVDetailsRequest.setToken(Token);
        Call<GetLOVDetailsResponse> call = apiService.getAPI().getLOVDetailsResponseCall(getLOVDetailsRequest);
        call.enqueue(new Callback<GetLOVDetailsResponse>() {
            @Override
            public void onResponse(Call<GetLOVDetailsResponse> call, Response<GetLOVDetailsResponse> response) {
                // A null body, which Retrofit yields for a non-2xx reply, toasts the HTTP status
                // message and then reports "No Internet" as the error.
                GetLOVDetailsResponse res = response.body();
                if (res == null) {
                    commonService.showToast(response.message(),MyApplication.getAppContext());
                    numberingTemplateView.getLOVDetailsResponseError("No Internet");
                } else {
                    numberingTemplateView.getLOVDetailsResponse(res);
                }
            }
            @Override
            public void onFailure(Call<GetLOVDetailsResponse> call, Throwable t) {
                // An IllegalStateException failure gives no toast, but the view is still told the
                // request ended.
                if (!(t instanceof IllegalStateException)) {
                    commonService.showErrorToast(MyApplication.getAppContext());
                }
                numberingTemplateView.getLOVDetailsResponseError("No Internet");
            }
        });
    }

    /**
     * Builds the same request and routes replies the same way as getLOVDetailsPre, with process id
     * 1, but posts to getWrenchValuesResponseCall and answers through the wrench value callbacks
     * of numberingTemplateView.
     */
    public void getWrenchValuesPre(List<BlockDetails> blockDetails,int blockId,int templateId){
        GetWrenchValuesRequest getWrenchValuesRequest = new GetWrenchValuesRequest();
        getWrenchValuesRequest.setBlockDetails(blockDetails);
        getWrenchValuesRequest.setProcessId(1);
        getWrenchValuesRequest.setBlockId(blockId);
        getWrenchValuesRequest.setTemplateId(templateId);
        getWrenchValuesRequest.setToken(Token);
        Call<GetWrenchValuesResponse> call = apiService.getAPI().getWrenchValuesResponseCall(getWrenchValuesRequest);
        call.enqueue(new Callback<GetWrenchValuesResponse>() {
            @Override
            public void onResponse(Call<GetWrenchValuesResponse> call, Response<GetWrenchValuesResponse> response) {
                GetWrenchValuesResponse res = response.body();
                if (res == null) {
                    commonService.showToast(response.message(),MyApplication.getAppContext());
                    numberingTemplateView.getWrenchValuesResponseError("No Internet");
                } else {
                    numberingTemplateView.getWrenchValuesResponse(res);
                }
            }
            @Override
            public void onFailure(Call<GetWrenchValuesResponse> call, Throwable t) {
                if (!(t instanceof IllegalStateException)) {
                    commonService.showErrorToast(MyApplication.getAppContext());
                }
                numberingTemplateView.getWrenchValuesResponseError("No Internet");
            }
        });
    }

    /**
     * Fetches document number generation fields for the given genealogy id, parent object id and
     * type, and project id, adding login name, server id and token. Unlike the LOV and wrench
     * calls, it sends no block details and reports to whichever view from names.
     */
    public void getDocumentNumberGenerationFieldsPre(int genealogyId,int parentObjectId,int projectId, int parentObjectType) {
        DocumentNumberGenerationFieldsRequest documentNumberGenerationFieldsRequest = new DocumentNumberGenerationFieldsRequest();
        documentNumberGenerationFieldsRequest.setGenoealogyId(genealogyId);
        documentNumberGenerationFieldsRequest.setParentObjectId(parentObjectId);
        documentNumberGenerationFieldsRequest.setProjectId(projectId);
        documentNumberGenerationFieldsRequest.setParentObjectType(parentObjectType);
        documentNumberGenerationFieldsRequest.setLoginName(Str_User);
        documentNumberGenerationFieldsRequest.setServerId(serverId);
        documentNumberGenerationFieldsRequest.setToken(Token);
        // This presenter calls getAPI, whereas the NCR count presenter calls getNucleusAPI.
        Call<DocumentNumberGenerationFieldsResponse> call = apiService.getAPI().getDocumentNumberGenerationFieldsResponseCall(documentNumberGenerationFieldsRequest);
        call.enqueue(new Callback<DocumentNumberGenerationFieldsResponse>() {
            @Override
            public void onResponse(Call<DocumentNumberGenerationFieldsResponse> call, Response<DocumentNumberGenerationFieldsResponse> response) {
                DocumentNumberGenerationFieldsResponse res = response.body();
                if (res == null) {
                    commonService.showToast(response.message(),MyApplication.getAppContext());
                    // The ordered checks pick the one view this presenter was built for. For
                    // example, a presenter made from a DocumentAddView has from "documentAdd",
                    // fails the first test and reaches documentAddView. The toast above runs
                    // before the choice, for every receiver.
                    if(from.equalsIgnoreCase("numberingTemplate")) {
                        numberingTemplateView.getDocumentNumberGenerationFieldsResponseError("No Internet");
                    }else if(from.equalsIgnoreCase("documentAdd")){
                        documentAddView.getDocumentNumberGenerationFieldsResponseError("No Internet");
                    }else if(from.equalsIgnoreCase("correspondenceAdditionalInformaton")){
                        correspondenceAdditionalInformatonView.getDocumentNumberGenerationFieldsResponseError("No Internet");
                    }

                } else {
                    if(from.equalsIgnoreCase("numberingTemplate")) {
                        numberingTemplateView.getDocumentNumberGenerationFieldsResponse(res);
                    }else if(from.equalsIgnoreCase("documentAdd")){
                        documentAddView.getDocumentNumberGenerationFieldsResponse(res);
                    }else if(from.equalsIgnoreCase("correspondenceAdditionalInformaton")){
                        correspondenceAdditionalInformatonView.getDocumentNumberGenerationFieldsResponse(res);
                    }
                }
            }
            @Override
            public void onFailure(Call<DocumentNumberGenerationFieldsResponse> call, Throwable t) {
                // An IllegalStateException failure skips the toast, but the caller still gets
                // the error callback.
                if (!(t instanceof IllegalStateException)) {
                    commonService.showErrorToast(MyApplication.getAppContext());
                }
                // A failure takes the same from-based route as a null body, so the screen that
                // asked always gets an error callback.
                if(from.equalsIgnoreCase("numberingTemplate")) {
                    numberingTemplateView.getDocumentNumberGenerationFieldsResponseError("No Internet");
                }else if(from.equalsIgnoreCase("documentAdd")){
                    documentAddView.getDocumentNumberGenerationFieldsResponseError("No Internet");
                }else if(from.equalsIgnoreCase("correspondenceAdditionalInformaton")){
                    correspondenceAdditionalInformatonView.getDocumentNumberGenerationFieldsResponseError("No Internet");
                }
            }
        });
    }

    /**
     * Posts templateId and numberingBlockDetails with login name, token and server id to
     * getDeletedNumbersResponseCall. The reply is routed by from, as in
     * getDocumentNumberGenerationFieldsPre; success goes to getDeletedNumbersResponseView on the
     * chosen view.
     */
    public void getDeletedNumbersPre(int templateId,List<NumberingBlockDetails> numberingBlockDetails) {
        GetDeletedNumbersRequest getDeletedNumbersRequest= new GetDeletedNumbersRequest();
        getDeletedNumbersRequest.setTemplateId(templateId);
        getDeletedNumbersRequest.setNumberingBlockDetails(numberingBlockDetails);
        getDeletedNumbersRequest.setLoginName(Str_User);
        getDeletedNumbersRequest.setToken(Token);
        getDeletedNumbersRequest.setServerId(serverId);
        Call<GetDeletedNumbersResponse> call = apiService.getAPI().getDeletedNumbersResponseCall(getDeletedNumbersRequest);
        call.enqueue(new Callback<GetDeletedNumbersResponse>() {
            @Override
            public void onResponse(Call<GetDeletedNumbersResponse> call, Response<GetDeletedNumbersResponse> response) {
                GetDeletedNumbersResponse res = response.body();
                if (res == null) {
                    commonService.showToast(response.message(),MyApplication.getAppContext());
                    // A null body toasts first and then reports "No Internet" to the view chosen
                    // by from.
                    if(from.equalsIgnoreCase("numberingTemplate")) {
                        numberingTemplateView.getDeletedNumbersResponseError("No Internet");
                    }else if(from.equalsIgnoreCase("documentAdd")){
                        documentAddView.getDeletedNumbersResponseError("No Internet");
                    }else if(from.equalsIgnoreCase("correspondenceAdditionalInformaton")){
                        correspondenceAdditionalInformatonView.getDeletedNumbersResponseError("No Internet");
                    }
                } else {
                    if(from.equalsIgnoreCase("numberingTemplate")) {
                        numberingTemplateView.getDeletedNumbersResponseView(res);
                    }else if(from.equalsIgnoreCase("documentAdd")){
                        documentAddView.getDeletedNumbersResponseView(res);
                    }else if(from.equalsIgnoreCase("correspondenceAdditionalInformaton")){
                        correspondenceAdditionalInformatonView.getDeletedNumbersResponseView(res);
                    }
                }
            }
            @Override
            public void onFailure(Call<GetDeletedNumbersResponse> call, Throwable t) {
                // Only the toast depends on the exception type. No stack trace is printed here for
                // any failure, unlike the NCR and password policy presenters.
                if (!(t instanceof IllegalStateException)) {
                    commonService.showErrorToast(MyApplication.getAppContext());
                }
                if(from.equalsIgnoreCase("numberingTemplate")) {
                    numberingTemplateView.getDeletedNumbersResponseError("No Internet");
                }else if(from.equalsIgnoreCase("documentAdd")){
                    documentAddView.getDeletedNumbersResponseError("No Internet");
                }else if(from.equalsIgnoreCase("correspondenceAdditionalInformaton")){
                    correspondenceAdditionalInformatonView.getDeletedNumbersResponseError("No Internet");
                }
            }
        });

    }
}
