/*
 * Fetches the resources of one task and applies resource changes through the same getUpdateTask
 * endpoint that the remarks presenter uses, reporting each result to a TaskResourceView. The
 * constructor caches the login name, token and server id from shared preferences, and the requests
 * copy them in. Both calls are asynchronous. A body goes to the view's success method, while a
 * null body or a transport failure goes to its error method with "No Internet". The update call
 * also hands back the caller's operation string with a successful response.
 */
package com.app.wrench.smartprojectipms.presenter;

import android.content.Context;

import com.app.wrench.smartprojectipms.CommonPresenter.CustomPresenter;
import com.app.wrench.smartprojectipms.CommonService;
import com.app.wrench.smartprojectipms.MyApplication;
import com.app.wrench.smartprojectipms.model.Wbs.CreateTaskResource;
import com.app.wrench.smartprojectipms.model.Wbs.RemoveTaskResource;
import com.app.wrench.smartprojectipms.model.Wbs.TaskDetailsRequest;
import com.app.wrench.smartprojectipms.model.Wbs.TaskResouceDetailsResponse;
import com.app.wrench.smartprojectipms.model.Wbs.UpdateTaskRequest;
import com.app.wrench.smartprojectipms.model.Wbs.UpdateTaskRequestInfo;
import com.app.wrench.smartprojectipms.model.Wbs.UpdateTaskResponse;
import com.app.wrench.smartprojectipms.service.ApiService;
import com.app.wrench.smartprojectipms.view.TaskResourceView;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TaskResourcePresenter extends CustomPresenter {
    TaskResourceView taskResourceView;

    public TaskResourcePresenter(TaskResourceView taskResourceView){
        this.taskResourceView = taskResourceView;
        // Reuses an ApiService the base class already holds; a new one is built only when it is
        // null.
        if (apiService == null) {
            apiService = new ApiService();
        }
        commonService = new CommonService();
        // Read once per presenter. Missing keys give null for Login and Token and -1 for ServerId,
        // and those defaults are sent unchanged.
        sharedpreferences = MyApplication.getAppContext().getSharedPreferences("mypref", Context.MODE_PRIVATE);
        Str_User = sharedpreferences.getString("Login", null);
        Token = sharedpreferences.getString("Token", null);
        serverId = sharedpreferences.getInt("ServerId",-1);
    }
    public void getTaskResourceDetails(int taskId){
        // The task id becomes text by concatenation, so a taskId of 7 is sent as "7".
        TaskDetailsRequest taskDetailsRequest = new TaskDetailsRequest();
        taskDetailsRequest.setTaskID(taskId+"");
        taskDetailsRequest.setToken(Token);
        taskDetailsRequest.setLoginName(Str_User);
        Call<TaskResouceDetailsResponse> taskResouceDetailsResponseCall = apiService.getAPI().getTaskResourceDetailsCall(taskDetailsRequest);
        taskResouceDetailsResponseCall.enqueue(new Callback<TaskResouceDetailsResponse>() {
            @Override
            public void onResponse(Call<TaskResouceDetailsResponse> call, Response<TaskResouceDetailsResponse> response) {
                TaskResouceDetailsResponse taskResouceDetailsResponse = response.body();
                // A null body, which Retrofit returns for an unsuccessful HTTP status, toasts the
                // server's status message. It then reports "No Internet" rather than that status.
                if (taskResouceDetailsResponse == null){
                    commonService.showToast(response.message(),MyApplication.getAppContext());
                    taskResourceView.getTaskResouceDetailsResponseError("No Internet");
                }
                else{
                    taskResourceView.getTaskResouceDetailsResponse(taskResouceDetailsResponse);
                }
            }

            @Override
            public void onFailure(Call<TaskResouceDetailsResponse> call, Throwable t) {
                // Every failure reports "No Internet"; an IllegalStateException shows no toast.
                if (!(t instanceof IllegalStateException)) {
                    commonService.showErrorToast(MyApplication.getAppContext());
                    // The trace is printed only alongside the error toast.
                    t.printStackTrace();
                }
                taskResourceView.getTaskResouceDetailsResponseError("No Internet");
            }
        });
    }
    /**
     * Sends resource additions and removals in one update request. The three lists are attached as
     * given, so the caller decides which tasks they name and whether any of them is empty.
     * operation is final so the anonymous callback can capture it and return it with the response.
     */
    public void updateTaskResources(List<UpdateTaskRequestInfo> updateTaskRequestInfoList,
                                    List<CreateTaskResource> createTaskResourceList,
                                    List<RemoveTaskResource> removeTaskResourceList, final String operation){
        UpdateTaskRequest updateTaskRequest = new UpdateTaskRequest();
        updateTaskRequest.setUpdateTaskRequestInfo(updateTaskRequestInfoList);
        updateTaskRequest.setCreateTaskResource(createTaskResourceList);
        updateTaskRequest.setRemoveTaskResource(removeTaskResourceList);
        updateTaskRequest.setLoginName(Str_User);
        updateTaskRequest.setToken(Token);
        updateTaskRequest.setServerId(serverId);
        Call<UpdateTaskResponse> updateTaskResponseCall = apiService.getAPI().getUpdateTask(updateTaskRequest);
        updateTaskResponseCall.enqueue(new Callback<UpdateTaskResponse>() {
            @Override
            public void onResponse(Call<UpdateTaskResponse> call, Response<UpdateTaskResponse> response) {
                UpdateTaskResponse updateTaskResponse = response.body();
                // Only the success method receives operation. A null body or a failure reaches the
                // error method without it, so that method cannot tell which change failed.
                if (updateTaskResponse == null){
                    commonService.showToast(response.message(),MyApplication.getAppContext());
                    taskResourceView.getUpdateTaskResponseError("No Internet");
                }
                else{
                    taskResourceView.getUpdateTaskResponse(updateTaskResponse,operation);
                }
            }

            @Override
            public void onFailure(Call<UpdateTaskResponse> call, Throwable t) {
                // An IllegalStateException reports the error with no toast and no stack trace. Any
                // other failure shows the error toast and prints its trace first.
                if (!(t instanceof IllegalStateException)) {
                    commonService.showErrorToast(MyApplication.getAppContext());
                    t.printStackTrace();
                }
                taskResourceView.getUpdateTaskResponseError("No Internet");
            }
        });
    }
}
