/*
 * Builds request bodies for listing, removing, notifying and bulk status changes of issues, sends
 * each asynchronously through the Nucleus API with the token read at construction, and hands the
 * result to a screen callback. The constructor decides which screen gets callbacks: the
 * IssueListView constructor serves the issue page, and the CloseDefectActivityView constructor
 * serves the close dialog and records that in strFrom. Only getUpdateIssueStatusApprove consults
 * strFrom; the other three methods report to issueListView. Each call handles outcomes the same
 * way: a null body shows the HTTP message as a toast and reports "No Internet", and a transport
 * failure shows a generic error toast unless it is an IllegalStateException.
 */
package com.app.wrench.smartprojectipms.presenter;

import android.content.Context;

import com.app.wrench.smartprojectipms.CommonPresenter.CustomPresenter;
import com.app.wrench.smartprojectipms.CommonService;
import com.app.wrench.smartprojectipms.Enumeratorhandler.EnumeratorValues;
import com.app.wrench.smartprojectipms.MyApplication;
import com.app.wrench.smartprojectipms.customDataClasses.issueListPage.IssueCustomClassList;
import com.app.wrench.smartprojectipms.model.DefectAndNcr.DataRequest;
import com.app.wrench.smartprojectipms.model.DefectAndNcr.DataResponse;
import com.app.wrench.smartprojectipms.model.DefectAndNcr.FilterCriteria;
import com.app.wrench.smartprojectipms.model.DefectAndNcr.IssueList.IssueHeader;
import com.app.wrench.smartprojectipms.model.DefectAndNcr.IssueList.IssueList;
import com.app.wrench.smartprojectipms.model.DefectAndNcr.IssueList.IssueListRequest;
import com.app.wrench.smartprojectipms.model.DefectAndNcr.IssueList.IssueProcessHeader;
import com.app.wrench.smartprojectipms.model.DefectAndNcr.IssueList.IssueProcessLog;
import com.app.wrench.smartprojectipms.model.DefectAndNcr.IssueList.IssueProcessLogRequest;
import com.app.wrench.smartprojectipms.model.DefectAndNcr.ProcessResponse;
import com.app.wrench.smartprojectipms.model.SmartFolder.NucleusObjectProperties;
import com.app.wrench.smartprojectipms.service.ApiService;
import com.app.wrench.smartprojectipms.view.CloseDefectActivityView;
import com.app.wrench.smartprojectipms.view.IssueListView;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The session values Token, Str_User and serverId, plus sharedpreferences, commonService and
 * apiService, are not declared in this class; each constructor fills them before any request
 * method is called.
 */
public class IssueListPresenter extends CustomPresenter {
    IssueListView issueListView;
    /**
     * Records which screen created this presenter: "IssuePge" for the issue page or "CloseDialog"
     * for the close dialog. The routing in getUpdateIssueStatusApprove compares against these
     * exact strings, ignoring case.
     */
    String strFrom="";
    /**
     * Only the close-dialog constructor sets this field, and issueListView then stays null. The
     * issue-page constructor does the reverse.
     */
    CloseDefectActivityView closeDefectActivityView;
    /**
     * Sets up the presenter for the close dialog. The API client is created only when none is
     * present yet. Login, token and server id are read once from the "mypref" preferences, so this
     * instance never sees a token saved after construction. serverId falls back to -1 when absent.
     */
    public IssueListPresenter(CloseDefectActivityView closeDefectActivityView){
        this.closeDefectActivityView=closeDefectActivityView;
        commonService=new CommonService();
        if (apiService==null){
            apiService=new ApiService();
        }
        sharedpreferences = MyApplication.getAppContext().getSharedPreferences("mypref" , Context.MODE_PRIVATE);
        Str_User = sharedpreferences.getString("Login", null);
        Token = sharedpreferences.getString("Token", null);
        serverId =sharedpreferences.getInt("ServerId",-1);
        strFrom="CloseDialog";
    }

    /**
     * Does the same setup as the dialog constructor, but for the issue page; only the view field
     * and the strFrom tag differ.
     */
    public IssueListPresenter(IssueListView issueListView) {
        this.issueListView=issueListView;
        commonService=new CommonService();
        if (apiService==null){
            apiService=new ApiService();
        }
        sharedpreferences = MyApplication.getAppContext().getSharedPreferences("mypref" , Context.MODE_PRIVATE);
        Str_User = sharedpreferences.getString("Login", null);
        Token = sharedpreferences.getString("Token", null);
        serverId =sharedpreferences.getInt("ServerId",-1);
        strFrom="IssuePge";
    }

    /**
     * Requests the issue list for one order, narrowed by origin and by status when they are
     * non-zero, and sends the response to issueListView through a callback chosen by strFlow. Zero
     * means "no filter" for both intOriginId and IssueStatus.
     */
    public void getIssueList(int intOrderId,int intUnitId,int intOriginId, final int IssueStatus, final String strFlow) {
        DataRequest dataRequest = new DataRequest();
        final List<NucleusObjectProperties> nucleusObjectProperties = new ArrayList<>();
        List<FilterCriteria> filterCriteria = new ArrayList<>();
        NucleusObjectProperties nucleusObjectProperties1 = new NucleusObjectProperties();
        nucleusObjectProperties1.setPROPERTY("ORDER_ID");
        nucleusObjectProperties1.setPROPERTY_VALUE(intOrderId);
        nucleusObjectProperties.add(nucleusObjectProperties1);

        // flag to show only the user's own issues
        nucleusObjectProperties1 = new NucleusObjectProperties();
        nucleusObjectProperties1.setPROPERTY("SHOW_ONLY_MY_ISSUE");
        // The "myIssueCheckd" preference selects 1 or 0. Any other stored value, including the
        // empty default when the key is missing, leaves the property without a value.
        if (sharedpreferences.getString("myIssueCheckd","").equalsIgnoreCase("true")){
            nucleusObjectProperties1.setPROPERTY_VALUE(1);
        }
        if (sharedpreferences.getString("myIssueCheckd","").equalsIgnoreCase("false")){
            nucleusObjectProperties1.setPROPERTY_VALUE(0);
        }
        nucleusObjectProperties.add(nucleusObjectProperties1);


        dataRequest.setObjectProperties(nucleusObjectProperties);

        // There are four cases. Both zero sends no filter criteria at all. Only origin set sends a
        // UO.ORIGIN_ID equality, and only status set sends an IH.ISSUE_STATUS equality. Both set
        // sends both. Values travel as strings tagged as Int32.
        if (IssueStatus == 0) {
            if (intOriginId == 0) {

            } else {
                FilterCriteria filterCriteria1 = new FilterCriteria();
                filterCriteria1.setSL_NO(1);
                filterCriteria1.setPROPERTY("UO.ORIGIN_ID");
                filterCriteria1.setPROPERTY_VALUE(String.valueOf(intOriginId));
                filterCriteria1.setDATA_TYPE(EnumeratorValues.DataTypes.Int32.getDataTypes());
                filterCriteria1.setOPERATOR(EnumeratorValues.Operator.Equal.getOperator());
                filterCriteria.add(filterCriteria1);

                dataRequest.setFilterCriteria(filterCriteria);
            }

        } else if (intOriginId == 0) {
            FilterCriteria filterCriteria1 = new FilterCriteria();
            filterCriteria1.setSL_NO(1);
            filterCriteria1.setPROPERTY("IH.ISSUE_STATUS");
            filterCriteria1.setPROPERTY_VALUE(String.valueOf(IssueStatus));
            filterCriteria1.setDATA_TYPE(EnumeratorValues.DataTypes.Int32.getDataTypes());
            filterCriteria1.setOPERATOR(EnumeratorValues.Operator.Equal.getOperator());
            filterCriteria.add(filterCriteria1);

            dataRequest.setFilterCriteria(filterCriteria);
        } else {
            // With both filters, the origin criterion is SL_NO 1 and the status criterion is SL_NO
            // 2, joined by CONDITION_START1 "AND". For example, origin 5 and status 2 send
            // UO.ORIGIN_ID = "5" AND IH.ISSUE_STATUS = "2".
            FilterCriteria filterCriteria1 = new FilterCriteria();
            filterCriteria1.setSL_NO(1);
            filterCriteria1.setPROPERTY("UO.ORIGIN_ID");
            filterCriteria1.setPROPERTY_VALUE(String.valueOf(intOriginId));
            filterCriteria1.setDATA_TYPE(EnumeratorValues.DataTypes.Int32.getDataTypes());
            filterCriteria1.setOPERATOR(EnumeratorValues.Operator.Equal.getOperator());
            filterCriteria.add(filterCriteria1);

            filterCriteria1 = new FilterCriteria();
            filterCriteria1.setSL_NO(2);
            filterCriteria1.setCONDITION_START1("AND");
            filterCriteria1.setPROPERTY("IH.ISSUE_STATUS");
            filterCriteria1.setPROPERTY_VALUE(String.valueOf(IssueStatus));
            filterCriteria1.setDATA_TYPE(EnumeratorValues.DataTypes.Int32.getDataTypes());
            filterCriteria1.setOPERATOR(EnumeratorValues.Operator.Equal.getOperator());
            filterCriteria.add(filterCriteria1);

            dataRequest.setFilterCriteria(filterCriteria);
        }

        dataRequest.setToken(Token);

        Call<DataResponse> processServer = apiService.getNucleusAPI().getIssueList(dataRequest);
        processServer.enqueue(new Callback<DataResponse>() {
            @Override
            public void onResponse(Call<DataResponse> call, Response<DataResponse> response) {
                // Retrofit gives a null body for non-2xx replies as well as for an empty success
                // body, so a server error also ends here; response.message() is the HTTP reason
                // phrase shown in the toast.
                DataResponse dataResponse = response.body();
                if (dataResponse == null) {
                    commonService.showToast(response.message(), MyApplication.getAppContext());
                    issueListView.issueListViewResponseEoor("No Internet");
                } else {
                    // An empty strFlow goes to the normal list callback, and "Update Status" goes
                    // to the status-refresh callback. Any other value receives the response but
                    // calls nothing on the view.
                    if (strFlow .equalsIgnoreCase("")) {
                        issueListView.issueListViewResponse(dataResponse);
                    }
                    if (strFlow.equalsIgnoreCase("Update Status")) {
                        issueListView.issueListViewResponseStatus(dataResponse);
                    }
                }
            }

            @Override
            public void onFailure(Call<DataResponse> call, Throwable t) {
                // An IllegalStateException gets no toast, but the screen still gets the error
                // callback.
                if (!(t instanceof IllegalStateException)) {
                    commonService.showErrorToast(MyApplication.getAppContext());
                }
                issueListView.issueListViewResponseEoor("No Internet");
            }
        });


    }

    /**
     * Asks the server to remove the given issues in one request. Each issue becomes an IssueList
     * entry with OPERATION_ID 2 on its header and a PROCESS_ID numbered from 1 in list order, so
     * three selected issues go out as process ids 1, 2 and 3. An empty list still sends a request,
     * with no entries.
     */
    public void removeIssueList(List<IssueCustomClassList> issueCustomClassLists) {
        IssueListRequest issueListRequest = new IssueListRequest();
        issueListRequest.setToken(Token);
        List<IssueList> issueLists = new ArrayList<IssueList>();
        for (int i = 0; i < issueCustomClassLists.size(); i++) {
            IssueList issueList = new IssueList();
            IssueHeader issueHeader = new IssueHeader();
            issueHeader.setISSUE_ID(issueCustomClassLists.get(i).getISSUE_ID());
            issueHeader.setOPERATION_ID(2);
            issueList.setIssueHeader(issueHeader);
            issueList.setPROCESS_ID(i + 1);
            issueLists.add(issueList);
        }
        issueListRequest.setIssueLists(issueLists);


        Call<ProcessResponse> issueListCall = apiService.getNucleusAPI().getRemoveIssue(issueListRequest);
        issueListCall.enqueue(new Callback<ProcessResponse>() {
            @Override
            public void onResponse(Call<ProcessResponse> call, Response<ProcessResponse> response) {
                ProcessResponse processResponse = response.body();
                if (processResponse == null) {
                    commonService.showToast(response.message(), MyApplication.getAppContext());
                    issueListView.issueListRemoveError("No Internet");
                } else {
                    issueListView.issueListRemoveResponse(processResponse);
                }
            }

            @Override
            public void onFailure(Call<ProcessResponse> call, Throwable t) {
                if (!(t instanceof IllegalStateException)) {
                    commonService.showErrorToast(MyApplication.getAppContext());
                }
                issueListView.issueListRemoveError("No Internet");
            }
        });


    }

    /**
     * Sends one notification request for the given issues. All ids are packed into a single int
     * array as the value of one ISSUE_ID property, not one property per issue; issues 10 and 12
     * become ISSUE_ID = [10, 12].
     */
    public void notifyIssues(List<IssueCustomClassList> issueCustomClassLists) {
        DataRequest dataRequest = new DataRequest();
        List<NucleusObjectProperties> processLogFilterCriterias = new ArrayList<NucleusObjectProperties>();

        NucleusObjectProperties nucleusObjectProperties = new NucleusObjectProperties();
        int arr[] = new int[issueCustomClassLists.size()];

        for (int i = 0; i < issueCustomClassLists.size(); i++) {
            arr[i] = issueCustomClassLists.get(i).getISSUE_ID();
        }
        nucleusObjectProperties.setPROPERTY("ISSUE_ID");
        nucleusObjectProperties.setPROPERTY_VALUE(arr);
        processLogFilterCriterias.add(nucleusObjectProperties);

        dataRequest.setObjectProperties(processLogFilterCriterias);
        dataRequest.setToken(Token);
        Gson gson = new Gson();
        String json = gson.toJson(dataRequest);
        Call<DataResponse> processServer = apiService.getNucleusAPI().getNotifyIssue(dataRequest);
        processServer.enqueue(new Callback<DataResponse>() {
            @Override
            public void onResponse(Call<DataResponse> call, Response<DataResponse> response) {
                DataResponse dataResponse = response.body();
                if (dataResponse == null) {
                    commonService.showToast(response.message(), MyApplication.getAppContext());
                    issueListView.issueNotifyError("No Internet");
                } else {
                    issueListView.issueNotifyResponse(dataResponse);
                }
            }

            @Override
            public void onFailure(Call<DataResponse> call, Throwable t) {
                if (!(t instanceof IllegalStateException)) {
                    commonService.showErrorToast(MyApplication.getAppContext());
                }
                issueListView.issueNotifyError("No Internet");
            }
        });

    }

    /**
     * Changes the status of several issues in one request. strType "Approve" sets each issue to
     * the Open snag status. "Close" sets Closed and also copies each issue's ACTUAL_FINISH_DATE.
     * Any other value leaves ISSUE_STATUS unset. Comments and rectification fields are sent as
     * null, and PROCESS_ID counts from 1 in list order.
     */
    public void getUpdateIssueStatusApprove(List<IssueCustomClassList> issueCustomClassLists, final  String strType) {
        IssueProcessLogRequest issueProcessLogRequest = new IssueProcessLogRequest();
        List<IssueProcessLog> issueProcessLogs = new ArrayList<IssueProcessLog>();

        IssueProcessLog issueProcessLog = null;
        for (int i = 0; i < issueCustomClassLists.size(); i++) {
            IssueProcessHeader issueProcessHeader = new IssueProcessHeader();
            issueProcessHeader.setISSUE_ID(issueCustomClassLists.get(i).getISSUE_ID());
            if (strType.equalsIgnoreCase("Approve")) {
                issueProcessHeader.setISSUE_STATUS(EnumeratorValues.SnagStatus.Open.getSnagStatus());
            }

            if (strType.equalsIgnoreCase("Close")) {
                issueProcessHeader.setISSUE_STATUS(EnumeratorValues.SnagStatus.Closed.getSnagStatus());
                issueProcessHeader.setACTUAL_FINISH_DATE(issueCustomClassLists.get(i).getACTUAL_FINISH_DATE());
            }
            issueProcessHeader.setCOMMENTS(null);
            issueProcessHeader.setRECTIFICATION_REMARKS(null);
            issueProcessHeader.setRECTIFICATION_STATUS(null);


            issueProcessLog = new IssueProcessLog();
            issueProcessLog.setIssueProcessHeader(issueProcessHeader);
            issueProcessLog.setPROCESS_ID(i + 1);
            issueProcessLogs.add(issueProcessLog);
        }
        issueProcessLogRequest.setIssueProcessLogs(issueProcessLogs);
        issueProcessLogRequest.setToken(Token);
        Gson gson = new Gson();
        String json = gson.toJson(issueProcessLogRequest);
        Call<ProcessResponse> processServer = apiService.getNucleusAPI().getProcessIssue(issueProcessLogRequest);
        processServer.enqueue(new Callback<ProcessResponse>() {
            @Override
            public void onResponse(Call<ProcessResponse> call, Response<ProcessResponse> response) {
                ProcessResponse issueStatus = response.body();
                if (issueStatus == null) {
                    commonService.showToast(response.message(), MyApplication.getAppContext());
                    // Errors go to whichever view the constructor stored, chosen by strFrom: the
                    // issue page gets issueStatusProcessError and the dialog gets
                    // issueCloseUpdateResponseError.
                    if(strFrom.equalsIgnoreCase("CloseDialog")) {
                        closeDefectActivityView.issueCloseUpdateResponseError("No Internet");
                    }
                    if(strFrom.equalsIgnoreCase("IssuePge")) {
                        issueListView.issueStatusProcessError("No Internet");
                    }


                } else {
                    // On the issue page the callback depends on strType, but the close dialog gets
                    // issueStatusUpdateResponse for every type.
                    if(strFrom.equalsIgnoreCase("IssuePge")) {
                        if (strType.equalsIgnoreCase("Approve")) {
                            issueListView.issueStatusUpdateResponse(issueStatus);
                        }
                        if (strType.equalsIgnoreCase("Close")) {
                            issueListView.issueCloseUpdateResponse(issueStatus);
                        }
                    }
                    if(strFrom.equalsIgnoreCase("CloseDialog")) {
                        closeDefectActivityView.issueStatusUpdateResponse(issueStatus);
                    }
                }
            }

            @Override
            public void onFailure(Call<ProcessResponse> call, Throwable t) {
                // IllegalStateException gets no toast here as well, but the view is still told the
                // call ended.
                if (!(t instanceof IllegalStateException)) {
                    commonService.showErrorToast(MyApplication.getAppContext());
                    t.printStackTrace();
                }
                // Failure routing follows the same strFrom split as the null-body branch above.
                if(strFrom.equalsIgnoreCase("IssuePge")) {
                    issueListView.issueStatusProcessError("No Internet");
                }
                if(strFrom.equalsIgnoreCase("CloseDialog")) {
                    closeDefectActivityView.issueCloseUpdateResponseError("No Internet");
                }
            }
        });

    }

}
