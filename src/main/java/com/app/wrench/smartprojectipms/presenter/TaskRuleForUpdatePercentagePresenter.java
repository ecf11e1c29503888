/*
 * Records a rule against one task by posting an UpdatePercentageRequest to the getUpdatePercentage
 * endpoint. The rule carries a finish date, earned value, parent rule id and description, but no
 * remarks. The constructor caches the login name, token and server id from shared preferences, and
 * the request is built from the login name and token. The call runs asynchronously, and its
 * outcome reaches the TaskRuleForUpdatePercentageView as either a response or a "No Internet"
 * error.
 */
package com.app.wrench.smartprojectipms.presenter;

import android.content.Context;

import com.app.wrench.smartprojectipms.CommonPresenter.CustomPresenter;
import com.app.wrench.smartprojectipms.CommonService;
import com.app.wrench.smartprojectipms.MyApplication;
import com.app.wrench.smartprojectipms.model.Wbs.CreateRule;
import com.app.wrench.smartprojectipms.model.Wbs.UpdatePercentageRequest;
import com.app.wrench.smartprojectipms.model.Wbs.UpdateProgressResponse;
import com.app.wrench.smartprojectipms.model.Wbs.UpdateTaskRequestInfo;
import com.app.wrench.smartprojectipms.service.ApiService;
import com.app.wrench.smartprojectipms.view.TaskRuleForUpdatePercentageView;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TaskRuleForUpdatePercentagePresenter extends CustomPresenter {

    /**
     * Private and assigned only in the constructor; both callbacks of sendUpdatePercentage report
     * to it.
     */
    private TaskRuleForUpdatePercentageView taskRuleForUpdatePercentageView;

    public TaskRuleForUpdatePercentagePresenter(TaskRuleForUpdatePercentageView taskRuleForUpdatePercentageView){
        this.taskRuleForUpdatePercentageView = taskRuleForUpdatePercentageView;

        // Reuses the base class's ApiService when one exists and builds one only when it is null.
        if (apiService == null) {
            apiService = new ApiService();
        }
        commonService = new CommonService();
        // Credentials are captured once here. Absent keys give null for Login and Token and -1 for
        // ServerId, and those are sent as they are.
        sharedpreferences = MyApplication.getAppContext().getSharedPreferences("mypref", Context.MODE_PRIVATE);
        Str_User = sharedpreferences.getString("Login", null);
        Token = sharedpreferences.getString("Token", null);
        serverId = sharedpreferences.getInt("ServerId",-1);
    }

    /**
     * The int named updateTaskRequestInfo carries the task id and is sent as text in the single
     * info entry, so 15 becomes "15".
     */
    public void sendUpdatePercentage(String finishDate, float earnedValue, int parentRuleId,
                                     String ruleDescription, int updateTaskRequestInfo){
        UpdatePercentageRequest updatePercentageRequest = new UpdatePercentageRequest();
        updatePercentageRequest.setLoginName(Str_User);
        updatePercentageRequest.setToken(Token);
        List<CreateRule> createRuleList = new ArrayList<>();
        // One CreateRule per call, with process id fixed at 1. The date and earned value pass
        // through unchecked, and no remark is set.
        CreateRule createRule = new CreateRule();
        createRule.setActualFinishDate(finishDate);
        createRule.setEarnedValue(earnedValue);
        createRule.setProcessId(1);
        createRule.setParentRuleId(parentRuleId);
        createRule.setRuleDescription(ruleDescription);
        createRuleList.add(createRule);

        updatePercentageRequest.setCreateRule(createRuleList);
        List<UpdateTaskRequestInfo> updateTaskRequestInfoList = new ArrayList<>();
        UpdateTaskRequestInfo updateTaskRequestInfo1 = new UpdateTaskRequestInfo();
        // The string "1" here matches the int process id 1 given to the CreateRule.
        updateTaskRequestInfo1.setProcessId("1");
        updateTaskRequestInfo1.setTaskId(updateTaskRequestInfo+"");
        updateTaskRequestInfoList.add(updateTaskRequestInfo1);

        updatePercentageRequest.setUpdateTaskRequestInfo(updateTaskRequestInfoList);

        Call<UpdateProgressResponse> updateProgressResponseCall = apiService.getAPI().getUpdatePercentage(updatePercentageRequest);
        updateProgressResponseCall.enqueue(new Callback<UpdateProgressResponse>() {
            @Override
            public void onResponse(Call<UpdateProgressResponse> call, Response<UpdateProgressResponse> response) {
                UpdateProgressResponse updateProgressResponse = response.body();
                // A null body, as Retrofit returns for an unsuccessful HTTP status, toasts the
                // status message and reports "No Internet" to the view.
                if (updateProgressResponse == null){
                    commonService.showToast(response.message(),MyApplication.getAppContext());
                    taskRuleForUpdatePercentageView.sendUpdatePercentageError("No Internet");
                }
                else{
                    taskRuleForUpdatePercentageView.sendUpdatePercentageResponse(updateProgressResponse);
                }
            }

            @Override
            public void onFailure(Call<UpdateProgressResponse> call, Throwable t) {
                // An IllegalStateException gets no toast but is still reported to the view.
                if (!(t instanceof IllegalStateException)) {
                    commonService.showErrorToast(MyApplication.getAppContext());
                    // The stack trace is printed only when the error toast is also shown.
                    t.printStackTrace();
                }
                taskRuleForUpdatePercentageView.sendUpdatePercentageError("No Internet");
            }
        });
    }

}
