/*
 * Sends a task's progress update, made of completion percentage, actual finish date and remarks,
 * to the server and reports the outcome to an EditTaskScheduleView. The constructor reads the
 * login name, token and server id from the "mypref" shared preferences. getUpdatePercentage_api5
 * copies the login name and token into a request that pairs one rule entry with one task entry.
 * The call runs asynchronously through Retrofit's enqueue, so the view hears back later through
 * updatePercentage or updatePercentageError.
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
import com.app.wrench.smartprojectipms.view.EditTaskScheduleView;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EditTaskSchedulePresenter extends CustomPresenter {

    private EditTaskScheduleView editTaskScheduleView;

    public EditTaskSchedulePresenter(EditTaskScheduleView editTaskScheduleView) {
        this.editTaskScheduleView = editTaskScheduleView;
        // An apiService that is already set is kept; a new one is built only while the field is
        // still null.
        if (apiService == null) {
            apiService = new ApiService();
        }
        commonService = new CommonService();
        sharedpreferences = MyApplication.getAppContext().getSharedPreferences("mypref",
                Context.MODE_PRIVATE);
        // Missing keys give null for the login and token and -1 for the server id. These are read
        // once, here, so this instance never sees a later change to the stored login.
        Str_User = sharedpreferences.getString("Login", null);
        Token = sharedpreferences.getString("Token", null);
        serverId = sharedpreferences.getInt("ServerId", -1);
    }


    /**
     * Builds and enqueues the update and returns at once; the result reaches the view later. The
     * percentage goes out as text from float-to-string concatenation, so 50 becomes "50.0" and
     * 12.5 stays "12.5".
     */
    public void getUpdatePercentage_api5(int TaskId , float completed_percentage , String ActualFinishDate , String Remarks) {
        UpdatePercentageRequest updatePercentageRequest = new UpdatePercentageRequest();
        updatePercentageRequest.setLoginName(Str_User);
        updatePercentageRequest.setToken(Token);

        List<CreateRule> createRuleList_task = new ArrayList<>();

        //UpdateTaskSchedule
        CreateRule createRule_task = new CreateRule();
        createRule_task.setActualFinishDate(ActualFinishDate);
        createRule_task.setCompletionPercentage(completed_percentage + "");
        createRule_task.setRemarks(Remarks);
        // The rule and the task entry both carry process id 1, the rule as an int and the task
        // entry as the string "1".
        createRule_task.setProcessId(1);
        createRule_task.setRuleType(1);
        createRuleList_task.add(createRule_task);

        updatePercentageRequest.setCreateRule(createRuleList_task);

        List<UpdateTaskRequestInfo> updateTaskRequestInfoList = new ArrayList<>();

        UpdateTaskRequestInfo updateTaskRequestInfo = new UpdateTaskRequestInfo();
        updateTaskRequestInfo.setProcessId("1");
        // The int task id is sent as its decimal text, so 42 becomes "42".
        updateTaskRequestInfo.setTaskId(TaskId + "");
        updateTaskRequestInfoList.add(updateTaskRequestInfo);

        updatePercentageRequest.setUpdateTaskRequestInfo(updateTaskRequestInfoList);

        Call<UpdateProgressResponse> call = apiService.getAPI().getUpdatePercentage(updatePercentageRequest);
        call.enqueue(new Callback<UpdateProgressResponse>() {
            @Override
            public void onResponse(Call<UpdateProgressResponse> call, Response<UpdateProgressResponse> response) {
                UpdateProgressResponse response1 = response.body();
                // Retrofit leaves the body null for a non-2xx status. That case toasts the HTTP
                // status message and is still reported to the view as "No Internet".
                if (response1 == null) {
                    commonService.showToast(response.message(), MyApplication.getAppContext());
                    editTaskScheduleView.updatePercentageError("No Internet");
                } else {
                    editTaskScheduleView.updatePercentage(response1);
                }
            }

            @Override
            public void onFailure(Call<UpdateProgressResponse> call, Throwable t) {
                // An IllegalStateException gets no toast, only the view error callback.
                if (!(t instanceof IllegalStateException)) {
                    commonService.showErrorToast(MyApplication.getAppContext());
                    t.printStackTrace();
                }
                editTaskScheduleView.updatePercentageError("No Internet");
            }
        });
    }
}
