/*
 * Builds NCR requests for the NCR list page and the close dialog, sends them through the Nucleus
 * API as asynchronous Retrofit calls, and hands each result or error back to a view callback. Each
 * constructor stores its view, creates the shared services and loads the login, token and server
 * ID from the "mypref" preferences, so every request carries the token read when the presenter was
 * built. getNcrList turns order, origin, status and type choices into property and filter lists.
 * removeNcrList, notifyNcrs and getUpdateNcrStatusApprove turn a selection of NCRs into one batch
 * request each. strFrom records which constructor ran and decides which view receives status
 * results.
 */
package com.app.wrench.smartprojectipms.presenter;

import android.content.Context;

import com.app.wrench.smartprojectipms.CommonPresenter.CustomPresenter;
import com.app.wrench.smartprojectipms.CommonService;
import com.app.wrench.smartprojectipms.Enumeratorhandler.EnumeratorValues;
import com.app.wrench.smartprojectipms.MyApplication;
import com.app.wrench.smartprojectipms.customDataClasses.NcrListPage.NcrCustomClassList;
import com.app.wrench.smartprojectipms.model.DefectAndNcr.DataRequest;
import com.app.wrench.smartprojectipms.model.DefectAndNcr.DataResponse;
import com.app.wrench.smartprojectipms.model.DefectAndNcr.FilterCriteria;
import com.app.wrench.smartprojectipms.model.DefectAndNcr.NcrList.NCRHeader;
import com.app.wrench.smartprojectipms.model.DefectAndNcr.NcrList.NCRList;
import com.app.wrench.smartprojectipms.model.DefectAndNcr.NcrList.NCRListRequest;
import com.app.wrench.smartprojectipms.model.DefectAndNcr.NcrList.NCRProcessHeader;
import com.app.wrench.smartprojectipms.model.DefectAndNcr.NcrList.NCRProcessImage;
import com.app.wrench.smartprojectipms.model.DefectAndNcr.NcrList.NCRProcessLog;
import com.app.wrench.smartprojectipms.model.DefectAndNcr.NcrList.NCRProcessLogRequest;
import com.app.wrench.smartprojectipms.model.DefectAndNcr.ProcessResponse;
import com.app.wrench.smartprojectipms.model.SmartFolder.NucleusObjectProperties;
import com.app.wrench.smartprojectipms.service.ApiService;
import com.app.wrench.smartprojectipms.view.CloseDefectActivityView;
import com.app.wrench.smartprojectipms.view.NcrListView;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NcrListPresenter extends CustomPresenter {
    private NcrListView ncrListView;
    private CloseDefectActivityView closeDefectActivityView;
    /**
     * Set to "CloseDialog" or "NCRPage" by the constructor. getUpdateNcrStatusApprove compares it,
     * ignoring case, to pick closeDefectActivityView or ncrListView; with the empty default
     * neither view would be called.
     */
    String strFrom="";

    /**
     * Close dialog constructor: ncrListView stays null here, so of the four request methods only
     * getUpdateNcrStatusApprove has a view to report to when the presenter is built this way.
     */
    public NcrListPresenter(CloseDefectActivityView closeDefectActivityView)
    {
        this.closeDefectActivityView=closeDefectActivityView;
        commonService=new CommonService();
        // The service is created only when none is set yet, so an existing instance is reused.
        if( apiService==null){
            apiService=new ApiService();
        }
        // Token is null when no "Token" key is stored, and serverId falls back to -1 when
        // "ServerId" is missing.
        sharedpreferences = MyApplication.getAppContext().getSharedPreferences("mypref", Context.MODE_PRIVATE);
        Str_User = sharedpreferences.getString("Login", null);
        Token= sharedpreferences.getString("Token", null);
        serverId= sharedpreferences.getInt("ServerId",-1);
        strFrom="CloseDialog";
    }
    /**
     * NCR list page constructor: every request method reports to ncrListView when the presenter is
     * built this way.
     */
    public NcrListPresenter(NcrListView ncrListView) {
        this.ncrListView=ncrListView;
        commonService=new CommonService();
        if( apiService==null){
            apiService=new ApiService();
        }
        sharedpreferences = MyApplication.getAppContext().getSharedPreferences("mypref", Context.MODE_PRIVATE);
        Str_User = sharedpreferences.getString("Login", null);
        Token= sharedpreferences.getString("Token", null);
        serverId= sharedpreferences.getInt("ServerId",-1);
        strFrom="NCRPage";
    }

    /**
     * Sends one list query and returns before the reply arrives. A successful reply reaches
     * ncrListView only when from is "" (ncrListResponse) or "Update Status"
     * (ncrListResponseStatus), ignoring case; any other value gets no success callback at all.
     */
    public void getNcrList(int mOrderid, int mHierarchIID, int mOriginId, int mSnagStatus, String mFilterId, String from) {
        DataRequest ncrListRequest=new DataRequest();
        List<NucleusObjectProperties> objectProperties =new ArrayList<>();
        List<FilterCriteria> filterCriteria=new ArrayList<>();
        NucleusObjectProperties nucleousObjects=new NucleusObjectProperties();
        nucleousObjects.setPROPERTY("ORDER_ID");
        nucleousObjects.setPROPERTY_VALUE(mOrderid);
        objectProperties.add(nucleousObjects);
        NucleusObjectProperties MyNcr=new NucleusObjectProperties();
        MyNcr.setPROPERTY("SHOW_ONLY_MY_NCR");
        // SHOW_ONLY_MY_NCR becomes 1 when the stored "myNcrCheckd" string is "true" and 0 when it
        // is "false", ignoring case. For a missing key or any other text the property is still
        // added, but with no value set.
        boolean myNcr=sharedpreferences.getString("myNcrCheckd", "").equalsIgnoreCase("true");
        if(myNcr==true) {
            MyNcr.setPROPERTY_VALUE(1);
        }
        boolean myNcrCheckd=sharedpreferences.getString("myNcrCheckd", "").equalsIgnoreCase("false");
        if(myNcrCheckd==true) {
            MyNcr.setPROPERTY_VALUE(0);
        }
        objectProperties.add(MyNcr);
        ncrListRequest.setObjectProperties(objectProperties);
        // A status of 0 leaves NCR_STATUS out of the filters. Every criterion carries SL_NO 1, and
        // each one after the first starts with "AND". Example: status 0, origin 5, type "3" gives
        // ORIGIN_ID = 5 AND NCR_TYPE_ID = 3; status 2, origin 0, type "3" gives NCR_STATUS = 2 AND
        // NCR_TYPE_ID = 3.
        if(mSnagStatus==0)
        {
            // An origin of 0 means no origin filter. The two origin tests exclude each other, so
            // exactly one set of criteria is built per call.
            if(mOriginId != 0){
                FilterCriteria filterCriteria1=new FilterCriteria();
                filterCriteria1.setSL_NO(1);
                filterCriteria1.setPROPERTY("UO.ORIGIN_ID");
                // Filter values are sent as strings, while DATA_TYPE marks them Int32.
                filterCriteria1.setPROPERTY_VALUE(""+mOriginId);
                filterCriteria1.setDATA_TYPE(EnumeratorValues.DataTypes.Int32.getDataTypes());
                filterCriteria1.setOPERATOR(EnumeratorValues.Operator.Equal.getOperator());
                filterCriteria.add(filterCriteria1);
                FilterCriteria filterCriteria2=new FilterCriteria();
                filterCriteria2.setSL_NO(1);
                filterCriteria2.setCONDITION_START1("AND");
                filterCriteria2.setPROPERTY("NH.NCR_TYPE_ID");
                // The type filter appears in all four branches, so mFilterId is always part of the
                // query.
                filterCriteria2.setPROPERTY_VALUE(""+mFilterId);
                filterCriteria2.setDATA_TYPE(EnumeratorValues.DataTypes.Int32.getDataTypes());
                filterCriteria2.setOPERATOR(EnumeratorValues.Operator.Equal.getOperator());
                filterCriteria.add(filterCriteria2);
                ncrListRequest.setFilterCriteria(filterCriteria);
            }
            if(mOriginId == 0) {
                FilterCriteria filterCriteria1 = new FilterCriteria();
                filterCriteria1.setSL_NO(1);
                filterCriteria1.setPROPERTY("NH.NCR_TYPE_ID");
                filterCriteria1.setPROPERTY_VALUE("" + mFilterId);
                filterCriteria1.setDATA_TYPE(EnumeratorValues.DataTypes.Int32.getDataTypes());
                filterCriteria1.setOPERATOR(EnumeratorValues.Operator.Equal.getOperator());
                filterCriteria.add(filterCriteria1);
                ncrListRequest.setFilterCriteria(filterCriteria);
            }
        }
        else
        {
            // With a nonzero status and origin, three criteria are chained: origin, then status,
            // then type, the last two joined with "AND".
            if(mOriginId != 0) {
                FilterCriteria filterCriteria1 = new FilterCriteria();
                filterCriteria1.setSL_NO(1);
                filterCriteria1.setPROPERTY("UO.ORIGIN_ID");
                filterCriteria1.setPROPERTY_VALUE("" + mOriginId);
                filterCriteria1.setDATA_TYPE(EnumeratorValues.DataTypes.Int32.getDataTypes());
                filterCriteria1.setOPERATOR(EnumeratorValues.Operator.Equal.getOperator());
                filterCriteria.add(filterCriteria1);

                FilterCriteria filterCriteria2 = new FilterCriteria();
                filterCriteria2.setSL_NO(1);
                filterCriteria2.setCONDITION_START1("AND");
                filterCriteria2.setPROPERTY("NH.NCR_STATUS");
                filterCriteria2.setPROPERTY_VALUE("" + mSnagStatus);
                filterCriteria2.setDATA_TYPE(EnumeratorValues.DataTypes.Int32.getDataTypes());
                filterCriteria2.setOPERATOR(EnumeratorValues.Operator.Equal.getOperator());
                filterCriteria.add(filterCriteria2);

                FilterCriteria filterCriteria3 = new FilterCriteria();
                filterCriteria3.setSL_NO(1);
                filterCriteria3.setCONDITION_START1("AND");
                filterCriteria3.setPROPERTY("NH.NCR_TYPE_ID");
                filterCriteria3.setPROPERTY_VALUE("" + mFilterId);
                filterCriteria3.setDATA_TYPE(EnumeratorValues.DataTypes.Int32.getDataTypes());
                filterCriteria3.setOPERATOR(EnumeratorValues.Operator.Equal.getOperator());
                filterCriteria.add(filterCriteria3);
                ncrListRequest.setFilterCriteria(filterCriteria);
            }

            // Status given but no origin: two criteria, status then type. Example: status 4, type
            // "7" gives NCR_STATUS = 4 AND NCR_TYPE_ID = 7.
            if(mOriginId == 0) {
                FilterCriteria filterCriteria1 = new FilterCriteria();
                filterCriteria1.setSL_NO(1);
                filterCriteria1.setPROPERTY("NH.NCR_STATUS");
                filterCriteria1.setPROPERTY_VALUE("" + mSnagStatus);
                filterCriteria1.setDATA_TYPE(EnumeratorValues.DataTypes.Int32.getDataTypes());
                filterCriteria1.setOPERATOR(EnumeratorValues.Operator.Equal.getOperator());
                filterCriteria.add(filterCriteria1);
                ncrListRequest.setFilterCriteria(filterCriteria);
                FilterCriteria filterCriteria2 = new FilterCriteria();
                filterCriteria2.setSL_NO(1);
                filterCriteria2.setCONDITION_START1("AND");
                filterCriteria2.setPROPERTY("NH.NCR_TYPE_ID");
                filterCriteria2.setPROPERTY_VALUE("" + mFilterId);
                filterCriteria2.setDATA_TYPE(EnumeratorValues.DataTypes.Int32.getDataTypes());
                filterCriteria2.setOPERATOR(EnumeratorValues.Operator.Equal.getOperator());
                filterCriteria.add(filterCriteria2);
            }
        }
        // The token is attached after the filters, whichever branch ran.
        ncrListRequest.setToken(Token);
        Gson gson = new Gson();
        gson.toJson(ncrListRequest);
        Call<DataResponse> getOrdersCall = apiService.getNucleusAPI().getNCRList(ncrListRequest);
        getOrdersCall.enqueue(new Callback<DataResponse>() {
            @Override
            public void onResponse(Call<DataResponse> call, Response<DataResponse> response) {
                DataResponse ncrListResponse = response.body();
                // A reply without a body, such as an HTTP error, shows response.message() as a
                // toast and is reported as "No Internet", the same as a network failure.
                if (ncrListResponse == null) {
                    commonService.showToast(response.message(), MyApplication.getAppContext());
                    ncrListView.ncrListError("No Internet");
                } else {
                    if(from.equalsIgnoreCase("")) {
                        ncrListView.ncrListResponse(ncrListResponse);
                    }
                    if(from.equalsIgnoreCase("Update Status")){
                        ncrListView.ncrListResponseStatus(ncrListResponse);
                    }
                }
            }
            @Override
            public void onFailure(Call<DataResponse> call, Throwable t) {
                // An IllegalStateException failure gets no toast. Every failure is reported as
                // "No Internet".
                if(!(t instanceof IllegalStateException)) {
                    commonService.showErrorToast(MyApplication.getAppContext());
                }
                ncrListView.ncrListError("No Internet");
            }
        });
    }
    /**
     * Requests removal of every listed NCR in one batch. An empty list still sends a request, with
     * no entries.
     */
    public void removeNcrList(List<NcrCustomClassList> ncrCustomClassLists ) {
        NCRListRequest ncrlistRequest = new NCRListRequest();
       ncrlistRequest.setToken(Token);

        int processId=0;
        List<NCRList> ncrLists =new ArrayList<>();
        for(int i=0;i<ncrCustomClassLists.size();i++){
            NCRList ncrList=new NCRList();
            NCRHeader ncrHe=new NCRHeader();

            ncrHe.setNCR_ID(ncrCustomClassLists.get(i).getNCR_ID());
            // Every header in this batch gets OPERATION_ID 2.
            ncrHe.setOPERATION_ID(2);

            ncrList.setnCRHeader(ncrHe);

            // PROCESS_ID numbers the entries from 1 in list order; three NCRs get 1, 2 and 3.
            processId++;
            ncrList.setPROCESS_ID(processId);

            ncrLists.add(ncrList);
        }

        ncrlistRequest.setnCRLists(ncrLists);
        Call<ProcessResponse> getOrdersCall = apiService.getNucleusAPI().getRemoveNcr(ncrlistRequest);
        getOrdersCall.enqueue(new Callback<ProcessResponse>() {
            @Override
            public void onResponse(Call<ProcessResponse> call, Response<ProcessResponse> response) {
                ProcessResponse ncrListResponse = response.body();
                // A missing body gives a toast with the HTTP message and an ncrListRemoveError,
                // not a remove response.
                if (ncrListResponse == null) {
                    commonService.showToast(response.message(), MyApplication.getAppContext());
                    ncrListView.ncrListRemoveError("No Internet");
                } else {
                    ncrListView.ncrListRemoveResponse(ncrListResponse);
                }
            }
            @Override
            public void onFailure(Call<ProcessResponse> call, Throwable t) {
                // IllegalStateException failures skip the toast; every failure still reaches
                // ncrListRemoveError.
                if(!(t instanceof IllegalStateException)) {
                    commonService.showErrorToast(MyApplication.getAppContext());
                }
                ncrListView.ncrListRemoveError("No Internet");
            }
        });
    }
    /**
     * Sends every selected NCR ID as a single NCR_ID property whose value is an int array. For
     * NCRs 12 and 40 the value is [12, 40].
     */
    public void notifyNcrs(List<NcrCustomClassList> Ncrs) {
        DataRequest ncrListRequest=new DataRequest();
        List<NucleusObjectProperties> objectProperties =new ArrayList<>();
        NucleusObjectProperties nucleousObjects=new NucleusObjectProperties();
        // i tracks the next array slot alongside the for-each loop, so ids keeps the list order.
        int[] ids = new int[Ncrs.size()]; int i=0;
        for (NcrCustomClassList ncr : Ncrs) {
            ids[i] = ncr.getNCR_ID(); i++;
        }
        nucleousObjects.setPROPERTY("NCR_ID");
        nucleousObjects.setPROPERTY_VALUE(ids);
        objectProperties.add(nucleousObjects);
        ncrListRequest.setObjectProperties(objectProperties);
        ncrListRequest.setToken(Token);
        Gson gson = new Gson();
        gson.toJson(ncrListRequest);
        Call<DataResponse> getSnagListCall = apiService.getNucleusAPI().getNotifyNcr(ncrListRequest);
        getSnagListCall.enqueue(new Callback<DataResponse>() {
            @Override
            public void onResponse(Call<DataResponse> call, Response<DataResponse> response) {
                DataResponse ncrListResponse = response.body();
                // A missing body is reported through notifyNcrError after the HTTP message is
                // toasted.
                if (ncrListResponse == null) {
                    commonService.showToast(response.message(), MyApplication.getAppContext());
                    ncrListView.notifyNcrError("No Internet");
                } else {
                    ncrListView.notifyNcrResponse(ncrListResponse);
                }
            }

            @Override
            public void onFailure(Call<DataResponse> call, Throwable t) {
                if(!(t instanceof IllegalStateException)) {
                    commonService.showErrorToast(MyApplication.getAppContext());
                }
                ncrListView.notifyNcrError("No Internet");
            }
        });
    }
    /**
     * Sends one status change per listed NCR. from "Approve" sets each to Open; "Close" sets
     * Closed and copies each NCR's actual finish date. Any other value leaves the status unset but
     * the request is still sent.
     */
    public void getUpdateNcrStatusApprove(List<NcrCustomClassList> ncrList,String from) {
        NCRProcessLogRequest ncrProcessLogRequest = new NCRProcessLogRequest();
        List<NCRProcessLog> nCRProcessLogs = new ArrayList<>();
        List<NCRProcessImage> nCRProcessImages = new ArrayList<>();
        int processId=0;
        for(int i=0;i<ncrList.size();i++){
            NCRProcessHeader nCRProcessHeader=new NCRProcessHeader();
            nCRProcessHeader.setNCR_ID(ncrList.get(i).getNCR_ID());
            if(from.equalsIgnoreCase("Approve")) {
                nCRProcessHeader.setNCR_STATUS(EnumeratorValues.SnagStatus.Open.getSnagStatus());
            }
            if(from.equalsIgnoreCase("Close")) {
                nCRProcessHeader.setNCR_STATUS(EnumeratorValues.SnagStatus.Closed.getSnagStatus());
                nCRProcessHeader.setACTUAL_FINISH_DATE(ncrList.get(i).getACTUAL_FINISH_DATE());
            }
            // Comments, remarks and rectification status are set to null, so only the status, and
            // for "Close" the finish date, are given.
            nCRProcessHeader.setCOMMENTS(null);
            nCRProcessHeader.setRECTIFICATION_REMARKS(null);
            nCRProcessHeader.setRECTIFICATION_STATUS(null);
            NCRProcessLog nCR=new NCRProcessLog();
            nCR.setnCRProcessHeader(nCRProcessHeader);
            // PROCESS_ID runs from 1 in list order, one per NCR.
            processId++;
            nCR.setPROCESS_ID(processId);
            nCRProcessLogs.add(nCR);
        }
        ncrProcessLogRequest.setNCRProcessLogs(nCRProcessLogs);
        ncrProcessLogRequest.setToken(Token);
        Gson gson = new Gson();
        gson.toJson(ncrProcessLogRequest);
        Call<ProcessResponse> getProcessSnagCall = apiService.getNucleusAPI().getProcessNCR(ncrProcessLogRequest);
        getProcessSnagCall.enqueue(new Callback<ProcessResponse>() {
            @Override
            public void onResponse(Call<ProcessResponse> call, Response<ProcessResponse> response) {
                ProcessResponse processResponse = response.body();
                if (processResponse == null) {
                    commonService.showToast(response.message(), MyApplication.getAppContext());
                    // strFrom picks the view for errors as well as for results.
                    if(strFrom.equalsIgnoreCase("CloseDialog")) {
                        closeDefectActivityView.ncrStatusProcessError("No Internet");
                    }
                    if(strFrom.equalsIgnoreCase("NCRPage")) {
                        ncrListView.ncrStatusProcessError("No Internet");
                    }
                } else {
                    // The close dialog receives ncrStatusCloseResponse whatever from holds. The
                    // list page receives ncrStatusUpdateResponse for "Approve" and
                    // ncrStatusCloseResponse for "Close".
                    if(strFrom.equalsIgnoreCase("CloseDialog")) {
                        closeDefectActivityView.ncrStatusCloseResponse(processResponse);
                    }
                    if(strFrom.equalsIgnoreCase("NCRPage")) {
                        if(from.equalsIgnoreCase("Approve")) {
                            ncrListView.ncrStatusUpdateResponse(processResponse);
                        }
                        if(from.equalsIgnoreCase("Close")) {
                            ncrListView.ncrStatusCloseResponse(processResponse);
                        }
                    }
                }
            }
            @Override
            public void onFailure(Call<ProcessResponse> call, Throwable t) {
                // Only failures other than IllegalStateException are toasted and have their stack
                // trace printed. All of them are reported as "No Internet" to whichever view
                // strFrom selects.
                if(!(t instanceof IllegalStateException)) {
                    commonService.showErrorToast(MyApplication.getAppContext());
                    t.printStackTrace();
                }
                if(strFrom.equalsIgnoreCase("CloseDialog")) {
                    closeDefectActivityView.ncrStatusProcessError("No Internet");
                }
                if(strFrom.equalsIgnoreCase("NCRPage")) {
                    ncrListView.ncrStatusProcessError("No Internet");
                }
            }
        });
    }
}
