/*
 * Builds the snag screen's server requests from user choices and stored session data, sends them
 * asynchronously with Retrofit, and passes each reply or error text back to a view. The
 * constructor that was used decides which view is held and sets strFrom to "SnagPage" or
 * "CloseDialog". Only the status-update callbacks read that field to pick a view. The list, remove
 * and notify callbacks always report to snagListView. Every request carries the Token read from
 * shared preferences at construction, so a login change is only seen by a presenter created
 * afterwards. Each method returns at once and its results arrive later in the Callback methods.
 */
package com.app.wrench.smartprojectipms.presenter;

import android.content.Context;
import android.util.Log;

import com.app.wrench.smartprojectipms.CommonPresenter.CustomPresenter;
import com.app.wrench.smartprojectipms.CommonService;
import com.app.wrench.smartprojectipms.Enumeratorhandler.EnumeratorValues;
import com.app.wrench.smartprojectipms.MyApplication;
import com.app.wrench.smartprojectipms.customDataClasses.SnagCustomClassList;
import com.app.wrench.smartprojectipms.model.DefectAndNcr.DataRequest;
import com.app.wrench.smartprojectipms.model.DefectAndNcr.DataResponse;
import com.app.wrench.smartprojectipms.model.DefectAndNcr.FilterCriteria;
import com.app.wrench.smartprojectipms.model.DefectAndNcr.ProcessResponse;
import com.app.wrench.smartprojectipms.model.DefectAndNcr.SnagList.SnagHeader;
import com.app.wrench.smartprojectipms.model.DefectAndNcr.SnagList.SnagList;
import com.app.wrench.smartprojectipms.model.DefectAndNcr.SnagList.SnagListRequest;
import com.app.wrench.smartprojectipms.model.DefectAndNcr.SnagList.SnagProcessHeader;
import com.app.wrench.smartprojectipms.model.DefectAndNcr.SnagList.SnagProcessLog;
import com.app.wrench.smartprojectipms.model.DefectAndNcr.SnagList.SnagProcessLogRequest;
import com.app.wrench.smartprojectipms.model.SmartFolder.NucleusObjectProperties;
import com.app.wrench.smartprojectipms.service.ApiService;
import com.app.wrench.smartprojectipms.view.CloseDefectActivityView;
import com.app.wrench.smartprojectipms.view.SnagListView;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * commonService, apiService, sharedpreferences, Str_User, Token and serverId are inherited from
 * CustomPresenter, and both constructors fill them in the same way.
 */
public class SnagListPresenter extends CustomPresenter {

    /**
     * Set only by the SnagListView constructor, so it is null when the presenter was built for the
     * close dialog.
     */
    SnagListView snagListView;
    /**
     * Set only by the CloseDefectActivityView constructor, so it is null when the presenter was
     * built for the snag page.
     */
    CloseDefectActivityView closeDefectActivityView;
    /**
     * Records which constructor ran, "SnagPage" or "CloseDialog". getUpdateSnagStatusApprove's
     * callbacks read it to choose which view to notify.
     */
    String strFrom = "";


    public SnagListPresenter(SnagListView snagListView) {

        this.snagListView = snagListView;

        commonService = new CommonService();
        // An ApiService is created only when the inherited field is still null, so an existing
        // instance is kept.
        if (apiService == null) {
            apiService = new ApiService();
        }

        // Login name, token and server id are read once here. A missing login or token is null,
        // and a missing server id is -1.
        sharedpreferences = MyApplication.getAppContext().getSharedPreferences("mypref", Context.MODE_PRIVATE);
        Str_User = sharedpreferences.getString("Login", null);
        Token = sharedpreferences.getString("Token", null);
        serverId = sharedpreferences.getInt("ServerId", -1);
        strFrom = "SnagPage";
    }

    public SnagListPresenter(CloseDefectActivityView closeDefectActivityView) {

        this.closeDefectActivityView = closeDefectActivityView;

        commonService = new CommonService();
        if (apiService == null) {
            apiService = new ApiService();
        }

        sharedpreferences = MyApplication.getAppContext().getSharedPreferences("mypref", Context.MODE_PRIVATE);
        Str_User = sharedpreferences.getString("Login", null);
        Token = sharedpreferences.getString("Token", null);
        serverId = sharedpreferences.getInt("ServerId", -1);
        strFrom = "CloseDialog";
    }

    /**
     * Requests the snags of the order given by intExpedient and filters them by origin and state
     * as set out below. The strFrom parameter hides the field of the same name, so the callback
     * routes on the caller's value. An empty string goes to sngListViewResponse, "Update Status"
     * goes to snagListViewResponseStatus, and any other value delivers nothing on success.
     */
    public void getSnagList(int intExpedient, int intOrigin, int intType, int intState, String strFrom) {

        DataRequest snagListRequest = new DataRequest();

        List<NucleusObjectProperties> snagListRequestObjectProperties = new ArrayList<>();
        List<FilterCriteria> snagListRequestFilterCriteria = new ArrayList<>();

        NucleusObjectProperties nucleusOP = new NucleusObjectProperties();
        nucleusOP.setPROPERTY("ORDER_ID");
        nucleusOP.setPROPERTY_VALUE(intExpedient);
        snagListRequestObjectProperties.add(nucleusOP);
        NucleusObjectProperties nucleusqw = new NucleusObjectProperties();
        nucleusqw.setPROPERTY("SHOW_ONLY_MY_SNAG");
        // The "my snags" switch is stored as text. "true" sends 1 and "false" sends 0, with case
        // ignored. With the default empty string neither branch runs, and SHOW_ONLY_MY_SNAG is
        // still added without its PROPERTY_VALUE being set here.
        String strSnagMyFilter = sharedpreferences.getString("mySnagCheckd","");
        Log.d("mySnagCheckd",sharedpreferences.getString("mySnagCheckd","Heello"));
        if (strSnagMyFilter.equalsIgnoreCase("true"))
        {
            nucleusqw.setPROPERTY_VALUE(1);
        }
        if (strSnagMyFilter.equalsIgnoreCase("false"))
        {
            nucleusqw.setPROPERTY_VALUE(0);
        }
        snagListRequestObjectProperties.add(nucleusqw);
        snagListRequest.setObjectProperties(snagListRequestObjectProperties);

        // With intType 0 only origin is filtered. A non-zero intOrigin adds one origin criterion,
        // and zero leaves setFilterCriteria uncalled, so no filter list is attached. Any other
        // intType always adds a state criterion. For example, intType 1, intOrigin 3 and intState
        // 2 give SL_NO 1 UO.ORIGIN_ID = "3", then SL_NO 2 AND SH.SNAG_STATUS = "2".
        if (intType == 0) {
            if (intOrigin != 0) {
                FilterCriteria filterCriteria = new FilterCriteria();
                filterCriteria.setSL_NO(1);
                filterCriteria.setPROPERTY("UO.ORIGIN_ID");
                // Criterion values travel as strings with a separate Int32 data type, so the int
                // is turned into text by concatenation.
                filterCriteria.setPROPERTY_VALUE(intOrigin+"");
                filterCriteria.setDATA_TYPE(EnumeratorValues.DataTypes.Int32.getDataTypes());
                filterCriteria.setOPERATOR(EnumeratorValues.Operator.Equal.getOperator());
                snagListRequestFilterCriteria.add(filterCriteria);
                snagListRequest.setFilterCriteria(snagListRequestFilterCriteria);
            }
        } else {


            if (intOrigin != 0) {

                FilterCriteria filterCriteria1 = new FilterCriteria();
                filterCriteria1.setSL_NO(1);
                filterCriteria1.setPROPERTY("UO.ORIGIN_ID");
                filterCriteria1.setPROPERTY_VALUE(intOrigin+"");
                filterCriteria1.setDATA_TYPE(EnumeratorValues.DataTypes.Int32.getDataTypes());
                filterCriteria1.setOPERATOR(EnumeratorValues.Operator.Equal.getOperator());
                snagListRequestFilterCriteria.add(filterCriteria1);

                // The second criterion joins the first through CONDITION_START1 "AND". The first
                // criterion carries no join condition.
                FilterCriteria filterCriteria2 = new FilterCriteria();
                filterCriteria2.setSL_NO(2);
                filterCriteria2.setCONDITION_START1("AND");
                filterCriteria2.setPROPERTY("SH.SNAG_STATUS");
                filterCriteria2.setPROPERTY_VALUE(intState+"");
                filterCriteria2.setDATA_TYPE(EnumeratorValues.DataTypes.Int32.getDataTypes());
                filterCriteria2.setOPERATOR(EnumeratorValues.Operator.Equal.getOperator());
                snagListRequestFilterCriteria.add(filterCriteria2);

                snagListRequest.setFilterCriteria(snagListRequestFilterCriteria);


            } else {

                // With no origin, the state criterion stands alone as SL_NO 1 with no AND. For
                // example, intState 4 gives SH.SNAG_STATUS = "4".
                FilterCriteria filterCriteria3 = new FilterCriteria();
                filterCriteria3.setSL_NO(1);
                filterCriteria3.setPROPERTY("SH.SNAG_STATUS");
                filterCriteria3.setPROPERTY_VALUE(intState+"");
                filterCriteria3.setDATA_TYPE(EnumeratorValues.DataTypes.Int32.getDataTypes());
                filterCriteria3.setOPERATOR(EnumeratorValues.Operator.Equal.getOperator());
                snagListRequestFilterCriteria.add(filterCriteria3);

                snagListRequest.setFilterCriteria(snagListRequestFilterCriteria);

            }

        }
        // The token is added after the filters, and it is the value read at construction.
        snagListRequest.setToken(Token);

        Gson gson = new Gson();
        String json = gson.toJson(snagListRequest);

        //get snag list
        Call<DataResponse> snagListCall = apiService.getNucleusAPI().getSnagList(snagListRequest);
        snagListCall.enqueue(new Callback<DataResponse>() {
            @Override
            public void onResponse(Call<DataResponse> call, Response<DataResponse> response) {
                DataResponse snagListRespBody = response.body();

                // A null body comes from a non-success HTTP status or an empty reply. The HTTP
                // message is toasted, and the view gets the same "No Internet" text used for
                // network failures.
                if (snagListRespBody == null) {
                    commonService.showToast(response.message(), MyApplication.getAppContext());
                    snagListView.snagListViewError("No Internet");
                } else {
                    if (strFrom.equalsIgnoreCase("")) {
                        snagListView.sngListViewResponse(snagListRespBody);
                    }
                    if (strFrom.equalsIgnoreCase("Update Status")) {
                        snagListView.snagListViewResponseStatus(snagListRespBody);
                    }
                }
            }

            @Override
            public void onFailure(Call<DataResponse> call, Throwable t) {
                // Every failure, IllegalStateException included, reports "No Internet".
                snagListView.snagListViewError("No Internet");

            }
        });

    }

    //remove snaglist

    public void removeSnagList(List<SnagCustomClassList> snagCustomClassLists) {


        // Builds one SnagList entry per selected snag, each with OPERATION_ID 2 and a PROCESS_ID
        // that counts from 1 in list order. For example, snags 40 and 41 become PROCESS_ID 1 and
        // 2. An empty input still sends a request, with an empty list.
        SnagListRequest removeSnagRequest = new SnagListRequest();
        removeSnagRequest.setToken(Token);

        List<SnagList> snagLists = new ArrayList<>();

        for (int i = 0; i < snagCustomClassLists.size(); i++) {

            SnagList snagList = new SnagList();
            SnagHeader snagHeader = new SnagHeader();
            snagHeader.setSNAG_ID(snagCustomClassLists.get(i).getSnagId());
            snagHeader.setOPERATION_ID(2);

            snagList.setSnagHeader(snagHeader);
            snagList.setPROCESS_ID(i + 1);

            snagLists.add(snagList);
        }

        // The list is attached only after the loop, so the request holds every entry in input
        // order.
        removeSnagRequest.setSnagLists(snagLists);

        //call api service
        Call<ProcessResponse> removeSnagResponseCall = apiService.getNucleusAPI().getRemoveSnag(removeSnagRequest);
        removeSnagResponseCall.enqueue(new Callback<ProcessResponse>() {
            @Override
            public void onResponse(Call<ProcessResponse> call, Response<ProcessResponse> response) {
                ProcessResponse removeSnagListResponseBody = response.body();

                // As in getSnagList, a null body is toasted and reported as "No Internet", here
                // through sngListRemoveError. Network failures below skip the toast.
                if (removeSnagListResponseBody == null) {

                    commonService.showToast(response.message(), MyApplication.getAppContext());
                    snagListView.sngListRemoveError("No Internet");

                } else {
                    snagListView.snagListRemoveResponse(removeSnagListResponseBody);
                }
            }

            @Override
            public void onFailure(Call<ProcessResponse> call, Throwable t) {
                snagListView.sngListRemoveError("No Internet");

            }
        });
    }

    /**
     * Sends every selected snag id in one SNAG_ID property whose value is an int array. For
     * example, ids 10 and 12 give [10, 12], rather than one property per snag.
     */
    public void notifySnags(List<SnagCustomClassList> snagCustomClassLists) {


        DataRequest notifySnagRequest = new DataRequest();

        List<NucleusObjectProperties> notifySnagProperties = new ArrayList<>();
        NucleusObjectProperties nucleusObjectProperties = new NucleusObjectProperties();
        // The array is sized from the list, so each slot matches the list position of its snag.
        int SNAG_ID_ARRAY[] = new int[snagCustomClassLists.size()];

        for (int i = 0; i < snagCustomClassLists.size(); i++) {
            SNAG_ID_ARRAY[i] = snagCustomClassLists.get(i).getSnagId();
        }

        nucleusObjectProperties.setPROPERTY("SNAG_ID");
        nucleusObjectProperties.setPROPERTY_VALUE(SNAG_ID_ARRAY);

        notifySnagProperties.add(nucleusObjectProperties);
        notifySnagRequest.setObjectProperties(notifySnagProperties);

        notifySnagRequest.setToken(Token);

        Gson gson = new Gson();
        String json = gson.toJson(notifySnagRequest);

        //notify snags
        Call<DataResponse> notifySnagCall = apiService.getNucleusAPI().getNotifySnag(notifySnagRequest);
        notifySnagCall.enqueue(new Callback<DataResponse>() {
            @Override
            public void onResponse(Call<DataResponse> call, Response<DataResponse> response) {
                DataResponse notifySnagRespBody = response.body();

                // A null body is toasted and reported through snagNotifyError. Network failures
                // below report the same text without a toast.
                if (notifySnagRespBody == null) {
                    commonService.showToast(response.message(), MyApplication.getAppContext());
                    snagListView.snagNotifyError("No Internet");
                } else {

                    snagListView.snagNotifyResponse(notifySnagRespBody);
                }
            }

            @Override
            public void onFailure(Call<DataResponse> call, Throwable t) {
                snagListView.snagNotifyError("No Internet");

            }
        });


    }


    //update snagStatus
    public void getUpdateSnagStatusApprove(List<SnagCustomClassList> snagCustomClassList, final String from) {

        // Builds one process log per snag, numbered from 1. The from argument chooses the status.
        // "Approve" sets Open. "Close" sets Closed and copies each snag's actual finish date. Any
        // other text leaves the status unset.
        SnagProcessLogRequest updateSnagStatus_requuest = new SnagProcessLogRequest();

        List<SnagProcessLog> snagProcessLogs = new ArrayList<>();


        for (int i = 0; i < snagCustomClassList.size(); i++) {
            SnagProcessLog smp = new SnagProcessLog();
            SnagProcessHeader snagProcessHeader = new SnagProcessHeader();
            snagProcessHeader.setSNAG_ID(snagCustomClassList.get(i).getSnagId());
            if (from.equalsIgnoreCase("Approve")) {
                snagProcessHeader.setSNAG_STATUS(EnumeratorValues.SnagStatus.Open.getSnagStatus());
            }
            if (from.equalsIgnoreCase("Close")) {
                snagProcessHeader.setSNAG_STATUS(EnumeratorValues.SnagStatus.Closed.getSnagStatus());
                snagProcessHeader.setACTUAL_FINISH_DATE(snagCustomClassList.get(i).getActualFinishDate());
            }
            // Comments and rectification fields are set to null for every snag, whatever from is.
            snagProcessHeader.setCOMMENTS(null);
            snagProcessHeader.setRECTIFICATION_STATUS(null);
            snagProcessHeader.setRECTIFICATION_REMARKS(null);
            smp.setSnagProcessHeader(snagProcessHeader);
            smp.setPROCESS_ID(i + 1);
            snagProcessLogs.add(smp);
        }
        updateSnagStatus_requuest.setSnagProcessLogs(snagProcessLogs);
        updateSnagStatus_requuest.setToken(Token);

        Gson gson = new Gson();
        String json = gson.toJson(updateSnagStatus_requuest);


        Call<ProcessResponse> responseCall = apiService.getNucleusAPI().getProcessSnag(updateSnagStatus_requuest);
        responseCall.enqueue(new Callback<ProcessResponse>() {
            @Override
            public void onResponse(Call<ProcessResponse> call, Response<ProcessResponse> response) {
                ProcessResponse apiResponse = response.body();
                if (apiResponse == null) {
                    commonService.showToast(response.message(), MyApplication.getAppContext());
                    // The strFrom field, fixed by the constructor, picks the view. The view
                    // belonging to the other page is null, so only the matching branch is reached.
                    if (strFrom.equalsIgnoreCase("SnagPage")) {
                        snagListView.snagStatusProcessError("No Internet");
                    }
                    if (strFrom.equalsIgnoreCase("CloseDialog")) {
                        closeDefectActivityView.snagStatusProcessError("No Internet");
                    }

                } else {
                    // The close dialog gets snagStatusUpdateResponse for any value of from.
                    if (strFrom.equalsIgnoreCase("CloseDialog")) {
                        closeDefectActivityView.snagStatusUpdateResponse(apiResponse);
                    }
                    if (strFrom.equalsIgnoreCase("SnagPage")) {
                        // On the snag page the success method depends on from. Approve and Close
                        // use different methods, and any other value calls neither.
                        if (from.equalsIgnoreCase("Approve")) {
                            snagListView.snagStatusUpdateResponse(apiResponse);
                        }
                        if (from.equalsIgnoreCase("Close")) {
                            snagListView.snagStatusCloseResponse(apiResponse);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<ProcessResponse> call, Throwable t) {
                // An IllegalStateException gets no error toast or stack trace, yet the view chosen
                // by strFrom is still told of the failure.
                if (!(t instanceof IllegalStateException))
                {
                    commonService.showErrorToast(MyApplication.getAppContext());
                    t.printStackTrace();
                }
                if (strFrom.equalsIgnoreCase("SnagPage")) {
                    snagListView.snagStatusProcessError("No Internet");
                }
                if (strFrom.equalsIgnoreCase("CloseDialog")) {
                    closeDefectActivityView.snagStatusProcessError("No Internet");
                }
            }
        });

    }
}
