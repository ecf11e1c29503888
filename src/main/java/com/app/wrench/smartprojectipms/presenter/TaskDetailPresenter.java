/*
 * Loads and updates task data on the server for three kinds of screen: the task detail view, the
 * document-add view and the task custom property dialog. Each constructor stores one view and
 * records in strFrom which screen built it, leaving the other two view fields unset; it then calls
 * initializeBlock to load the shared session values. Each public method fills a request with the
 * stored login name and token and enqueues it through Retrofit. Its callback then hands the body,
 * or a "No Internet" error, to a view. getProjectBasicDetails picks that view from the Context
 * passed in, while getUpdateTaskDetails picks it from strFrom.
 */
package com.app.wrench.smartprojectipms.presenter;

import android.content.Context;

import com.app.wrench.smartprojectipms.CommonPresenter.CustomPresenter;
import com.app.wrench.smartprojectipms.CommonService;
import com.app.wrench.smartprojectipms.DocumentAdd;
import com.app.wrench.smartprojectipms.MyApplication;
import com.app.wrench.smartprojectipms.TaskDetailActivity;
import com.app.wrench.smartprojectipms.model.Documents.SaveCustomProperty;
import com.app.wrench.smartprojectipms.model.Wbs.CreateTaskResource;
import com.app.wrench.smartprojectipms.model.Wbs.DisplayTaskDetailsResponse;
import com.app.wrench.smartprojectipms.model.Wbs.RemoveTaskResource;
import com.app.wrench.smartprojectipms.model.Wbs.TaskDetail;
import com.app.wrench.smartprojectipms.model.Wbs.TaskDetails;
import com.app.wrench.smartprojectipms.model.Wbs.TaskDetailsRequest;
import com.app.wrench.smartprojectipms.model.Wbs.UpdateTaskCompletionRequest;
import com.app.wrench.smartprojectipms.model.Wbs.UpdateTaskCompletionResponse;
import com.app.wrench.smartprojectipms.model.Wbs.UpdateTaskRequest;
import com.app.wrench.smartprojectipms.model.Wbs.UpdateTaskRequestInfo;
import com.app.wrench.smartprojectipms.model.Wbs.UpdateTaskResponse;
import com.app.wrench.smartprojectipms.model.project.GetProjectBasicDetailsRequest;
import com.app.wrench.smartprojectipms.model.project.GetProjectBasicDetailsResponse;
import com.app.wrench.smartprojectipms.service.ApiService;
import com.app.wrench.smartprojectipms.view.DocumentAddView;
import com.app.wrench.smartprojectipms.view.TaskCustomPropertyEditDialogView;
import com.app.wrench.smartprojectipms.view.TaskDetailView;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TaskDetailPresenter extends CustomPresenter {

    private TaskDetailView taskDetailView;
    private DocumentAddView documentAddView;
    private TaskCustomPropertyEditDialogView taskCustomPropertyEditDialogView;

    /**
     * Tag for the screen that built this presenter: "Document", "TaskCustomPropertyDialog" or
     * "TaskDetails". Of the methods here, only getUpdateTaskDetails reads it.
     */
    String strFrom = "";

    public TaskDetailPresenter(DocumentAddView documentAddView) {
        this.documentAddView = documentAddView;

        strFrom = "Document";

        initializeBlock();
    }

    public TaskDetailPresenter(TaskCustomPropertyEditDialogView taskCustomPropertyEditDialogView) {

        this.taskCustomPropertyEditDialogView = taskCustomPropertyEditDialogView;

        strFrom = "TaskCustomPropertyDialog";

        initializeBlock();

    }

    public TaskDetailPresenter(TaskDetailView taskDetailView) {

        this.taskDetailView = taskDetailView;

        strFrom = "TaskDetails";

        initializeBlock();

    }

    /**
     * Shared setup for all three constructors. It reuses an existing ApiService or creates one,
     * makes a new CommonService, and reads login name, token and server id from the "mypref"
     * preferences, defaulting to null, null and -1.
     */
    void initializeBlock() {

        if (apiService == null){
            apiService = new ApiService();
        }

        commonService = new CommonService();

        sharedpreferences = MyApplication.getAppContext().getSharedPreferences("mypref", Context.MODE_PRIVATE);
        Str_User = sharedpreferences.getString("Login", null);

        Token = sharedpreferences.getString("Token", null);
        serverId = sharedpreferences.getInt("ServerId", -1);

    }

    public void getTaskViewDetails(String taskId){
        TaskDetailsRequest taskDetailsRequest = new TaskDetailsRequest();

        taskDetailsRequest.setLoginName(Str_User);
        // RevisionNo and ViewID are fixed at "-1", and taskId is sent as the given string without
        // being parsed.
        taskDetailsRequest.setRevisionNo("-1");
        taskDetailsRequest.setViewID("-1");
        taskDetailsRequest.setTaskID(taskId);
        taskDetailsRequest.setToken(Token);

        apiService.getAPI().getDisplayTaskDetails(taskDetailsRequest).enqueue(new Callback<DisplayTaskDetailsResponse>() {
            @Override
            public void onResponse(Call<DisplayTaskDetailsResponse> call, Response<DisplayTaskDetailsResponse> response) {

                DisplayTaskDetailsResponse displayTaskDetailsResponse = response.body();
                // Retrofit also gives a null body for non-2xx replies. In that case the HTTP
                // status message is toasted before the error reaches taskDetailView.
                if(displayTaskDetailsResponse == null){

                    commonService.showToast(response.message(), MyApplication.getAppContext());

                    taskDetailView.taskDetailViewError("No Internet");

                }else{
                    taskDetailView.taskDetailViewResponse(displayTaskDetailsResponse);
                }


            }

            @Override
            public void onFailure(Call<DisplayTaskDetailsResponse> call, Throwable t) {

                // IllegalStateException failures get the view callback without a toast.
                if (!(t instanceof IllegalStateException)) {

                    commonService.showErrorToast(MyApplication.getAppContext());
                    t.printStackTrace();
                }
                taskDetailView.taskDetailViewError("No Internet");

            }
        });

    }

    public void getUpdateTaskCompletionPercentage(String taskId, String completionPercent){

        UpdateTaskCompletionRequest updateTaskCompletionRequest = new UpdateTaskCompletionRequest();

        UpdateTaskRequestInfo updateTaskRequestInfo = new UpdateTaskRequestInfo();
        List<UpdateTaskRequestInfo> updateTaskRequestInfoList = new ArrayList<>();

        // The task id goes into an UpdateTaskRequestInfo and the percentage into a TaskDetail, and
        // both carry process id 1 (a string in one, an int in the other). For taskId "17" and "50"
        // the request holds one info entry {1, "17"} and one detail entry {1, "50"}.
        updateTaskRequestInfo.setProcessId("1");
        updateTaskRequestInfo.setTaskId(taskId);

        updateTaskRequestInfoList.add(updateTaskRequestInfo);

        updateTaskCompletionRequest.setUpdateTaskRequestInfo(updateTaskRequestInfoList);

        TaskDetail taskDetail = new TaskDetail();

        List<TaskDetail> taskDetailList = new ArrayList<>();

        taskDetail.setProcessId(1);
        taskDetail.setCompletedPercentage(completionPercent);

        taskDetailList.add(taskDetail);

        updateTaskCompletionRequest.setTaskDetails(taskDetailList);

        updateTaskCompletionRequest.setToken(Token);
        updateTaskCompletionRequest.setLoginName(Str_User);

        // The outcome is reported only through taskDetailView's updateTaskCompletion methods.
        apiService.getAPI().getUpdateTaskCompletionCall(updateTaskCompletionRequest).enqueue(new Callback<UpdateTaskCompletionResponse>() {
            @Override
            public void onResponse(Call<UpdateTaskCompletionResponse> call, Response<UpdateTaskCompletionResponse> response) {

                UpdateTaskCompletionResponse updateTaskCompletionResponse = response.body();

                if(updateTaskCompletionResponse == null){

                    commonService.showToast(response.message(), MyApplication.getAppContext());

                    taskDetailView.updateTaskCompletionViewError("No Internet");

                }else {
                    taskDetailView.updateTaskCompletionViewResponse(updateTaskCompletionResponse);
                }

            }

            @Override
            public void onFailure(Call<UpdateTaskCompletionResponse> call, Throwable t) {

                if (!(t instanceof IllegalStateException)) {

                    commonService.showErrorToast(MyApplication.getAppContext());
                    t.printStackTrace();
                }
                taskDetailView.updateTaskCompletionViewError("No Internet");

            }
        });

    }

    public void getProjectBasicDetails(String projectID, Context context){
        GetProjectBasicDetailsRequest detailsRequest = new GetProjectBasicDetailsRequest();

        // Integer.valueOf throws NumberFormatException for an empty or non-numeric projectID
        // before any request is made. For "12" the request carries project id 12.
        detailsRequest.setProjectId(Integer.valueOf(projectID));
        detailsRequest.setLoginName(Str_User);
        detailsRequest.setToken(Token);

        apiService.getAPI().getProjectBasicDetailsResponseCall(detailsRequest).enqueue(new Callback<GetProjectBasicDetailsResponse>() {
            @Override
            public void onResponse(Call<GetProjectBasicDetailsResponse> call, Response<GetProjectBasicDetailsResponse> response) {

                GetProjectBasicDetailsResponse projectBasicDetailsResponse = response.body();

                if(projectBasicDetailsResponse == null){
                    commonService.showToast(response.message(), MyApplication.getAppContext());
                    // On a null body the Context picks the target: a TaskDetailActivity gets
                    // taskDetailView's error, and any other Context goes to documentAddView.
                    if(context instanceof TaskDetailActivity) {
                        taskDetailView.getProjectBasicDetailsViewError("No Internet");
                    }else{
                        documentAddView.getProjectDetailsError("No Internet");
                    }
                }else {
                    // On success each view is checked separately. A Context that is neither a
                    // TaskDetailActivity nor a DocumentAdd receives no callback.
                    if(context instanceof TaskDetailActivity) {
                        taskDetailView.getProjectBasicDetailsViewResponse(projectBasicDetailsResponse);
                    }
                    if(context instanceof DocumentAdd) {
                        documentAddView.getProjectDetailsResponse(projectBasicDetailsResponse);
                    }
                }

            }

            @Override
            public void onFailure(Call<GetProjectBasicDetailsResponse> call, Throwable t) {
                if (!(t instanceof IllegalStateException)) {
                    commonService.showErrorToast(MyApplication.getAppContext());
                    t.printStackTrace();
                }
                // Failures use the same split as the null-body case: a TaskDetailActivity goes to
                // taskDetailView and everything else goes to documentAddView.
                if(context instanceof TaskDetailActivity) {
                    taskDetailView.getProjectBasicDetailsViewError("No Internet");
                }else{
                    documentAddView.getProjectDetailsError("No Internet");
                }
            }
        });
    }

    public void getUpdateTaskDetails(List<UpdateTaskRequestInfo> updateTaskRequestInfoList, List<TaskDetails> taskDetailList,
                                     List<SaveCustomProperty> customPropertyList, List<CreateTaskResource> createTaskResourcesList,
                                     List<RemoveTaskResource> removeTaskResourcesList, String attachmentType){

        // The caller's lists are set on a single UpdateTaskRequest as they are, with no checks on
        // them here.
        UpdateTaskRequest updateTaskRequest = new UpdateTaskRequest();

        updateTaskRequest.setUpdateTaskRequestInfo(updateTaskRequestInfoList);

        updateTaskRequest.setSaveCustomProperty(customPropertyList);

        updateTaskRequest.setTaskDetails(taskDetailList);

        updateTaskRequest.setCreateTaskResource(createTaskResourcesList);
        updateTaskRequest.setRemoveTaskResource(removeTaskResourcesList);

        updateTaskRequest.setToken(Token);
        // This is the only request in this class that also carries serverId.
        updateTaskRequest.setServerId(serverId);
        updateTaskRequest.setLoginName(Str_User);

        apiService.getAPI().getUpdateTask(updateTaskRequest).enqueue(new Callback<UpdateTaskResponse>() {
            @Override
            public void onResponse(Call<UpdateTaskResponse> call, Response<UpdateTaskResponse> response) {

                UpdateTaskResponse updateTaskResponse = response.body();

                if(updateTaskResponse == null){

                    commonService.showToast(response.message(), MyApplication.getAppContext());

                    // The tag was stored as "TaskCustomPropertyDialog", and equalsIgnoreCase lets
                    // it match this spelling. Presenters built for the other two screens get only
                    // the toast here and no view callback.
                    if(strFrom.equalsIgnoreCase("taskCustomPropertyDialog")){
                        taskCustomPropertyEditDialogView.getUpdateTaskResponseError("No Internet");
                    }
                }else if (strFrom.equalsIgnoreCase("taskCustomPropertyDialog")){
                        taskCustomPropertyEditDialogView.getUpdateTaskResponse(updateTaskResponse);
                }

            }

            @Override
            public void onFailure(Call<UpdateTaskResponse> call, Throwable t) {

                // An IllegalStateException gets the callback without a toast.
                if (!(t instanceof IllegalStateException)) {

                    commonService.showErrorToast(MyApplication.getAppContext());
                    t.printStackTrace();
                }
                // As in onResponse, only the custom property dialog is told about the failure.
                if(strFrom.equalsIgnoreCase("taskCustomPropertyDialog")){
                    taskCustomPropertyEditDialogView.getUpdateTaskResponseError("No Internet");
                }

            }
        });

    }
}
