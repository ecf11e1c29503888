/*
 * Fetches project WBS data, project basic details and WBS task levels from the Retrofit API, and
 * routes each result to one of three view interfaces. Each constructor stores one view and loads
 * the login, token and server id from the "mypref" preferences. The first two constructors also
 * set fromWhichView, which every callback checks to pick either the additional-filter view or the
 * create-issue tab. getWbsDetailsForTask adds a second routing key, from: it sends "parent"
 * results to those views and "child" results to the WBS level dialog, together with the tree item
 * and node that asked for them.
 */
package com.app.wrench.smartprojectipms.presenter;

import android.content.Context;

import com.app.wrench.smartprojectipms.CommonPresenter.CustomPresenter;
import com.app.wrench.smartprojectipms.CommonService;
import com.app.wrench.smartprojectipms.MyApplication;
import com.app.wrench.smartprojectipms.holder.WbsLevelItemHolder;
import com.app.wrench.smartprojectipms.model.Wbs.GetProjectBasedWBSDetailsResponse;
import com.app.wrench.smartprojectipms.model.Wbs.WBSDetailsRequest;
import com.app.wrench.smartprojectipms.model.Wbs.WBSDetailsResponse;
import com.app.wrench.smartprojectipms.model.Wbs.WBSFilter;
import com.app.wrench.smartprojectipms.model.project.GetProjectBasicDetailsRequest;
import com.app.wrench.smartprojectipms.model.project.GetProjectBasicDetailsResponse;
import com.app.wrench.smartprojectipms.service.ApiService;
import com.app.wrench.smartprojectipms.view.AdditionalFilterView;
import com.app.wrench.smartprojectipms.view.CreateIssueTab3View;
import com.app.wrench.smartprojectipms.view.WbsLevelDialogView;
import com.unnamed.b.atv.model.TreeNode;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AdditionalFilterDialogPresenter extends CustomPresenter {

    /**
     * Routing key read in every callback. It stays empty for the WbsLevelDialogView constructor,
     * so for such an instance only "child" WBS results reach a view.
     */
    String fromWhichView = "";

    AdditionalFilterView additionalFilterView;

    CreateIssueTab3View createIssueTab3View;

    // wbs level Dialog
    WbsLevelDialogView wbsLevelDialogView;

    public AdditionalFilterDialogPresenter(AdditionalFilterView additionalFilterView) {
        this.additionalFilterView = additionalFilterView;
        commonService = new CommonService();
        if (apiService == null)
            apiService = new ApiService();
        sharedpreferences = MyApplication.getAppContext().getSharedPreferences("mypref",
                Context.MODE_PRIVATE);
        Str_User = sharedpreferences.getString("Login", null);
        Token = sharedpreferences.getString("Token", null);
        serverId  =sharedpreferences.getInt("ServerId",-1);
        fromWhichView = "additionalFilter";
    }

    public AdditionalFilterDialogPresenter(CreateIssueTab3View createIssueTab3View) {
        this.createIssueTab3View = createIssueTab3View;
        commonService = new CommonService();
        if (apiService == null)
            apiService = new ApiService();
        sharedpreferences = MyApplication.getAppContext().getSharedPreferences("mypref",
                Context.MODE_PRIVATE);
        Str_User = sharedpreferences.getString("Login", null);
        Token = sharedpreferences.getString("Token", null);
        serverId  =sharedpreferences.getInt("ServerId",-1);
        fromWhichView = "createIssueTab3";
    }
    /**
     * Leaves fromWhichView empty. From this instance, the results of getProjectBasedWBSDetails and
     * getProjectBasicDetails, and "parent" WBS results, are delivered to no view.
     */
    public AdditionalFilterDialogPresenter(WbsLevelDialogView wbsLevelDialogView) {
        this.wbsLevelDialogView = wbsLevelDialogView;
        if (apiService == null)
            apiService = new ApiService();
        sharedpreferences = MyApplication.getAppContext().getSharedPreferences("mypref",
                Context.MODE_PRIVATE);
        Str_User = sharedpreferences.getString("Login", null);
        Token = sharedpreferences.getString("Token", null);
        serverId  =sharedpreferences.getInt("ServerId",-1);
    }

    /**
     * Sends only the project id, without token, server id or login. Each outcome goes to the view
     * picked by fromWhichView; a null body shows the HTTP status message as a toast and reports
     * "No Internet" to that view.
     */
    public void getProjectBasedWBSDetails(Integer projectId) {
        apiService.getAPI().getProjectBasedWBSDetailsCall(projectId).enqueue(new Callback<GetProjectBasedWBSDetailsResponse>() {
            @Override
            public void onResponse(Call<GetProjectBasedWBSDetailsResponse> call, Response<GetProjectBasedWBSDetailsResponse> response) {
                GetProjectBasedWBSDetailsResponse getProjectBasedWBSDetailsResponse = response.body();
                // A null body means Retrofit got a non-success HTTP status or an empty body; the
                // toast shows the HTTP reason text.
                if (getProjectBasedWBSDetailsResponse == null) {
                    commonService.showToast(response.message(),MyApplication.getAppContext());
                    if(fromWhichView.equalsIgnoreCase("additionalFilter"))
                        additionalFilterView.getProjectBasedWBSDetailsError("No Internet");
                    if(fromWhichView.equalsIgnoreCase("createIssueTab3"))
                        createIssueTab3View.getProjectBasedWBSDetailsError("No Internet");
                } else {
                    if(fromWhichView.equalsIgnoreCase("additionalFilter"))
                        additionalFilterView.getProjectBasedWBSDetailsResponse(getProjectBasedWBSDetailsResponse);
                    if(fromWhichView.equalsIgnoreCase("createIssueTab3"))
                        createIssueTab3View.getProjectBasedWBSDetailsResponse(getProjectBasedWBSDetailsResponse);
                }
            }

            @Override
            public void onFailure(Call<GetProjectBasedWBSDetailsResponse> call, Throwable t) {
                // An IllegalStateException gets the error callback, without a toast.
                if(!(t instanceof IllegalStateException)) {
                    commonService.showErrorToast(MyApplication.getAppContext());
                }
                if(fromWhichView.equalsIgnoreCase("additionalFilter"))
                    additionalFilterView.getProjectBasedWBSDetailsError("No Internet");
                if(fromWhichView.equalsIgnoreCase("createIssueTab3"))
                    createIssueTab3View.getProjectBasedWBSDetailsError("No Internet");
            }
        });
    }


    /**
     * Unlike the project WBS call, this request carries the token, server id and login read at
     * construction. A missing server id is sent as -1, the default used when reading preferences.
     */
    public void getProjectBasicDetails(int projectId) {
        GetProjectBasicDetailsRequest projectBasicDetailsRequest = new GetProjectBasicDetailsRequest();
        projectBasicDetailsRequest.setProjectId(projectId);
        projectBasicDetailsRequest.setToken(Token);
        projectBasicDetailsRequest.setServerId(serverId);
        projectBasicDetailsRequest.setLoginName(Str_User);
        apiService.getAPI().getProjectBasicDetailsResponseCall(projectBasicDetailsRequest)
                .enqueue(new Callback<GetProjectBasicDetailsResponse>() {
                    @Override
                    public void onResponse(Call<GetProjectBasicDetailsResponse> call, Response<GetProjectBasicDetailsResponse> response) {
                        GetProjectBasicDetailsResponse getProjectBasicDetailsResponse = response.body();
                        if (getProjectBasicDetailsResponse == null) {
                            commonService.showToast(response.message(),MyApplication.getAppContext());
                            if(fromWhichView.equalsIgnoreCase("additionalFilter"))
                                additionalFilterView.getProjectBasicDetailsResponseError("No Internet");
                            if(fromWhichView.equalsIgnoreCase("createIssueTab3"))
                                createIssueTab3View.getProjectBasicDetailsResponseError("No Internet");
                        } else {
                            if(fromWhichView.equalsIgnoreCase("additionalFilter"))
                                additionalFilterView.getProjectBasicDetailsResponse(getProjectBasicDetailsResponse);
                            if(fromWhichView.equalsIgnoreCase("createIssueTab3"))
                                createIssueTab3View.getProjectBasicDetailsResponse(getProjectBasicDetailsResponse);
                        }
                    }

                    @Override
                    public void onFailure(Call<GetProjectBasicDetailsResponse> call, Throwable t) {
                        // Only the toast depends on the throwable type; the error callback below
                        // is reached on every failure.
                        if(!(t instanceof IllegalStateException)) {
                            commonService.showErrorToast(MyApplication.getAppContext());
                        }
                        if(fromWhichView.equalsIgnoreCase("additionalFilter"))
                            additionalFilterView.getProjectBasicDetailsResponseError("No Internet");
                        if(fromWhichView.equalsIgnoreCase("createIssueTab3"))
                            createIssueTab3View.getProjectBasicDetailsResponseError("No Internet");
                    }
                });
    }

    /**
     * Builds a filter list whose content depends on from, matched case-insensitively: "parent"
     * asks for the top levels, and "child" asks for the direct children of parentId. Any other
     * value sends an empty filter list, and no branch in the callbacks matches, so the result
     * reaches no view. item and parent are not used in the request; they are handed back unchanged
     * to the dialog with the response.
     */
    public void getWbsDetailsForTask(int wbsId, String from, int parentId, WbsLevelItemHolder.WbsTreeItem item, TreeNode parent) {
        WBSDetailsRequest taskDetailsRequest = new WBSDetailsRequest();
        taskDetailsRequest.setWBSId(wbsId);
        List<WBSFilter> taskFilter = new ArrayList<>();
        if(from.equalsIgnoreCase("parent")) {
            WBSFilter wbsFilter = new WBSFilter();
            wbsFilter.setCondition(Integer.valueOf(5));
            // The condition-5 filter's value is an expression string sent as is; here it limits
            // TASK_LEVEL to 0 or 1 and requires a non-null WBS_CODE.
            wbsFilter.setValue("(TASK_LEVEL=0 OR TASK_LEVEL=1) AND WBS_CODE IS NOT NULL");
            taskFilter.add(wbsFilter);
            WBSFilter wbsFilter1 = new WBSFilter();
            wbsFilter1.setCondition(Integer.valueOf(6));
            wbsFilter1.setValue("1");
            taskFilter.add(wbsFilter1);
        }
        if(from.equalsIgnoreCase("child")) {
            WBSFilter wbsFilter = new WBSFilter();
            wbsFilter.setCondition(Integer.valueOf(5));
            // The parent id is concatenated into the expression: for parentId 12 the value becomes
            // "ISNULL(PARENT_ID, 0) =12". With parentId 0, rows whose PARENT_ID is null also
            // satisfy it, since ISNULL turns null into 0.
            wbsFilter.setValue("ISNULL(PARENT_ID, 0) ="+parentId);
            taskFilter.add(wbsFilter);
            // Both branches add the same condition-6 filter with value "1", so every request with
            // a recognised from value carries exactly two filters.
            WBSFilter wbsFilter1 = new WBSFilter();
            wbsFilter1.setCondition(Integer.valueOf(6));
            wbsFilter1.setValue("1");
            taskFilter.add(wbsFilter1);
        }
        // Comma-separated list of task columns to return, sent the same for parent and child
        // requests.
        taskDetailsRequest.setTaskFieldList("PARENT_ID,TASK_ID,TASK_NAME,SLNO,WBS_CODE,HAS_CHILD_LEVEL,HAS_CHILD_TASK");
        List<Integer> wbsProperties = new ArrayList<>();
        // A single WBS property, 2, is requested for both kinds of call.
        wbsProperties.add(2);
        taskDetailsRequest.setWBSProperties(wbsProperties);
        taskDetailsRequest.setWbsFilter(taskFilter);
        taskDetailsRequest.setToken(Token);
        taskDetailsRequest.setServerId(serverId);
        taskDetailsRequest.setLoginName(Str_User);
        apiService.getAPI().getWBSDetailsResponseCall(taskDetailsRequest).enqueue(new Callback<WBSDetailsResponse>() {
            @Override
            public void onResponse(Call<WBSDetailsResponse> call, Response<WBSDetailsResponse> response) {
                WBSDetailsResponse taskDetailsResponse = response.body();
                if (taskDetailsResponse == null) {
                    commonService.showToast(response.message(),MyApplication.getAppContext());
                    // For "parent", the target view is chosen by fromWhichView. For "child", the
                    // dialog view is used regardless of it, so a child request has to come from an
                    // instance built with a WbsLevelDialogView.
                    if(from.equalsIgnoreCase("parent") && fromWhichView.equalsIgnoreCase("additionalFilter")) additionalFilterView.getWbsDetailsResponseError("No Internet");
                    if(from.equalsIgnoreCase("parent") && fromWhichView.equalsIgnoreCase("createIssueTab3")) createIssueTab3View.getWbsDetailsResponseError("No Internet");
                    if(from.equalsIgnoreCase("child")) wbsLevelDialogView.getWbsDetailsResponseError("No Internet");
                } else {
                    if(from.equalsIgnoreCase("parent") && fromWhichView.equalsIgnoreCase("additionalFilter")) additionalFilterView.getWbsDetailsResponse(taskDetailsResponse);
                    if(from.equalsIgnoreCase("parent") && fromWhichView.equalsIgnoreCase("createIssueTab3")) createIssueTab3View.getWbsDetailsResponse(taskDetailsResponse);

                    if(from.equalsIgnoreCase("child")) wbsLevelDialogView.getWbsDetailsResponse(taskDetailsResponse,item,parent);
                }
            }

            @Override
            public void onFailure(Call<WBSDetailsResponse> call, Throwable t) {
                // As in the other callbacks, the error reaches the matching view whatever the
                // throwable type; for a "child" request, that view is the dialog.
                if(!(t instanceof IllegalStateException)) {
                    commonService.showErrorToast(MyApplication.getAppContext());
                }
                if(from.equalsIgnoreCase("parent") && fromWhichView.equalsIgnoreCase("additionalFilter")) additionalFilterView.getWbsDetailsResponseError("No Internet");
                if(from.equalsIgnoreCase("parent") && fromWhichView.equalsIgnoreCase("createIssueTab3")) createIssueTab3View.getWbsDetailsResponseError("No Internet");
                if(from.equalsIgnoreCase("child")) wbsLevelDialogView.getWbsDetailsResponseError("No Internet");
            }
        });
    }

}
