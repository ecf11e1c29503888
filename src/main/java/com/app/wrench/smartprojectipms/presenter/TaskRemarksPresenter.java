/*
 * Loads one task's details and saves a remark against a task through two asynchronous Retrofit
 * calls, passing each outcome to a TaskRemarksView. The constructor reads the login name, token
 * and server id from the "mypref" shared preferences once. Both request builders copy those stored
 * values into each request. Each call is enqueued, so both methods return at once and the result
 * arrives later through the view's success or error method. A null body and a transport failure
 * both end in the view's error method with the text "No Internet".
 */
package com.app.wrench.smartprojectipms.presenter;

import android.content.Context;

import com.app.wrench.smartprojectipms.CommonPresenter.CustomPresenter;
import com.app.wrench.smartprojectipms.CommonService;
import com.app.wrench.smartprojectipms.MyApplication;
import com.app.wrench.smartprojectipms.model.Wbs.DisplayTaskDetailsResponse;
import com.app.wrench.smartprojectipms.model.Wbs.TaskDetails;
import com.app.wrench.smartprojectipms.model.Wbs.TaskDetailsRequest;
import com.app.wrench.smartprojectipms.model.Wbs.UpdateTaskRequest;
import com.app.wrench.smartprojectipms.model.Wbs.UpdateTaskRequestInfo;
import com.app.wrench.smartprojectipms.model.Wbs.UpdateTaskResponse;
import com.app.wrench.smartprojectipms.service.ApiService;
import com.app.wrench.smartprojectipms.view.TaskRemarksView;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TaskRemarksPresenter extends CustomPresenter {
    /**
     * Set once in the constructor; both callbacks of both methods report through this reference.
     */
    TaskRemarksView taskRemarksView;

    public TaskRemarksPresenter(TaskRemarksView taskRemarksView){
        this.taskRemarksView = taskRemarksView;
        // Keeps an ApiService the base class already holds and creates a new one only when none is
        // set.
        if (apiService == null) {
            apiService = new ApiService();
        }
        commonService = new CommonService();
        // The credentials are read here once, so a later login or token change is not seen by this
        // instance. A missing Login or Token gives null and a missing ServerId gives -1, and those
        // values are sent as they are.
        sharedpreferences = MyApplication.getAppContext().getSharedPreferences("mypref", Context.MODE_PRIVATE);
        Str_User = sharedpreferences.getString("Login", null);
        Token = sharedpreferences.getString("Token", null);
        serverId = sharedpreferences.getInt("ServerId",-1);
    }
    public void getTaskDetails(int taskID){
        TaskDetailsRequest taskRemarksRequest = new TaskDetailsRequest();
        taskRemarksRequest.setLoginName(Str_User);
        // Revision and view ids go out as the fixed string "-1" on every call; the task id becomes
        // text by concatenation, so 42 is sent as "42".
        taskRemarksRequest.setRevisionNo("-1");
        taskRemarksRequest.setViewID("-1");
        taskRemarksRequest.setTaskID(taskID+"");
        taskRemarksRequest.setServerId(serverId);
        taskRemarksRequest.setToken(Token);
        Call<DisplayTaskDetailsResponse> displayTaskDetailsResponseCall = apiService.getAPI().getDisplayTaskDetails(taskRemarksRequest);
        displayTaskDetailsResponseCall.enqueue(new Callback<DisplayTaskDetailsResponse>() {
            @Override
            public void onResponse(Call<DisplayTaskDetailsResponse> call, Response<DisplayTaskDetailsResponse> response) {
                // Retrofit gives a null body when the HTTP status is not successful. That case
                // toasts the server's status message and still reports "No Internet" to the view
                // rather than the status.
                DisplayTaskDetailsResponse displayTaskDetailsResponse = response.body();
                if (displayTaskDetailsResponse == null){
                    commonService.showToast(response.message(),MyApplication.getAppContext());
                    taskRemarksView.getTaskRemarksError("No Internet");
                }
                else{
                    // A non-null body is passed on whole, without checking any of its fields.
                    taskRemarksView.getTaskRemarksRespons(displayTaskDetailsResponse);
                }
            }

            @Override
            public void onFailure(Call<DisplayTaskDetailsResponse> call, Throwable t) {
                // An IllegalStateException reports "No Internet" to the view with no toast. Every
                // other failure shows the error toast and reports "No Internet".
                if (!(t instanceof IllegalStateException)) {
                    commonService.showErrorToast(MyApplication.getAppContext());
                    // The stack trace is logged only for failures that also get the error toast.
                    t.printStackTrace();
                }
                taskRemarksView.getTaskRemarksError("No Internet");
            }
        });
    }
    /**
     * Saves one remark for one task in a single update request. One UpdateTaskRequestInfo names
     * the task and one TaskDetails carries the remark text, and each is given process id 1.
     */
    public void getTaskremarks(int taskId,String remarks){
        UpdateTaskRequest updateTaskRequest = new UpdateTaskRequest();
        updateTaskRequest.setToken(Token);
        updateTaskRequest.setServerId(serverId);
        updateTaskRequest.setLoginName(Str_User);
        List<UpdateTaskRequestInfo> updateTaskRequestInfoList= new ArrayList<>();
        UpdateTaskRequestInfo updateTaskRequestInfo = new UpdateTaskRequestInfo();
        // The process id is the string "1" here but the int 1 on the TaskDetails below. Each list
        // holds exactly one entry, so one call updates one task.
        updateTaskRequestInfo.setProcessId("1");
        updateTaskRequestInfo.setTaskId(taskId+"");
        updateTaskRequestInfoList.add(updateTaskRequestInfo);

        List<TaskDetails> taskDetailsList = new ArrayList<>();
        TaskDetails taskDetails = new TaskDetails();
        taskDetails.setProcessId(1);
        taskDetails.setRemarks(remarks);
        taskDetailsList.add(taskDetails);
        updateTaskRequest.setTaskDetails(taskDetailsList);
        updateTaskRequest.setUpdateTaskRequestInfo(updateTaskRequestInfoList);
        Call<UpdateTaskResponse> updateTaskResponseCall = apiService.getAPI().getUpdateTask(updateTaskRequest);
        updateTaskResponseCall.enqueue(new Callback<UpdateTaskResponse>() {
            @Override
            public void onResponse(Call<UpdateTaskResponse> call, Response<UpdateTaskResponse> response) {
                UpdateTaskResponse updateTaskResponse = response.body();
                // As in getTaskDetails, a null body toasts the HTTP status message and goes to the
                // update error method with "No Internet".
                if (updateTaskResponse == null){
                    commonService.showToast(response.message(),MyApplication.getAppContext());
                    taskRemarksView.updateTaskRemarksError("No Internet");
                }
                else{
                    taskRemarksView.updateTaskRemarksResponse(updateTaskResponse);
                }
            }

            @Override
            public void onFailure(Call<UpdateTaskResponse> call, Throwable t) {
                // Same failure handling as getTaskDetails, but routed to updateTaskRemarksError so
                // the view can tell a failed save from a failed load.
                if (!(t instanceof IllegalStateException)) {
                    commonService.showErrorToast(MyApplication.getAppContext());
                    t.printStackTrace();
                }
                taskRemarksView.updateTaskRemarksError("No Internet");
            }
        });
    }
}
