/*
 * Fetches the documents related to a task, and detaches documents from a task, for three screens:
 * a search list, a smart-folder task list and a task-related-document view. Each constructor
 * stores its view, loads the session login name, token and server id from preferences, and sets
 * from to a tag naming the screen. getTaskRelatedDocumentDetails uses that tag to choose which
 * view gets the fetched documents or a "No Internet" error. getDetachDocumentDetails sends an
 * UpdateTaskRequest listing the items to remove and reports to the task-related-document view.
 * Both calls run asynchronously through Retrofit callbacks.
 */
package com.app.wrench.smartprojectipms.presenter;

import android.content.Context;

import com.app.wrench.smartprojectipms.CommonPresenter.CustomPresenter;
import com.app.wrench.smartprojectipms.CommonService;
import com.app.wrench.smartprojectipms.MyApplication;
import com.app.wrench.smartprojectipms.model.Wbs.RemoveTaskRelatedItem;
import com.app.wrench.smartprojectipms.model.Wbs.TaskRelatedDocumentResponse;
import com.app.wrench.smartprojectipms.model.Wbs.TaskRelatedDocumentsDetailsRequest;
import com.app.wrench.smartprojectipms.model.Wbs.UpdateTaskRequest;
import com.app.wrench.smartprojectipms.model.Wbs.UpdateTaskRequestInfo;
import com.app.wrench.smartprojectipms.model.Wbs.UpdateTaskResponse;
import com.app.wrench.smartprojectipms.service.ApiService;
import com.app.wrench.smartprojectipms.view.SearchView;
import com.app.wrench.smartprojectipms.view.SmartFolderTaskView;
import com.app.wrench.smartprojectipms.view.TaskRelatedDocumentView;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TaskRelatedDocumentPresenter extends CustomPresenter {

    private TaskRelatedDocumentView taskRelatedDocumentView;
    private SmartFolderTaskView smartFolderTaskView;
    private SearchView searchView;

    /**
     * Screen tag, one of "Search_List", "Task_List" or "Task_Related_Document". It is compared
     * case-insensitively when results are routed.
     */
    private String from = "";

    public TaskRelatedDocumentPresenter(SearchView view) {

        this.searchView = view;

        // The three constructors do the same setup: an existing ApiService is reused, otherwise
        // one is created. Token is null and serverId is -1 if those preference keys are missing.
        if (apiService == null){
            apiService = new ApiService();
        }

        commonService = new CommonService();

        sharedpreferences = MyApplication.getAppContext().getSharedPreferences("mypref", Context.MODE_PRIVATE);
        Str_User = sharedpreferences.getString("Login", null);

        Token = sharedpreferences.getString("Token", null);
        serverId = sharedpreferences.getInt("ServerId", -1);

        from = "Search_List";

    }

    public TaskRelatedDocumentPresenter(SmartFolderTaskView view) {

        this.smartFolderTaskView = view;

        if (apiService == null){
            apiService = new ApiService();
        }

        commonService = new CommonService();

        sharedpreferences = MyApplication.getAppContext().getSharedPreferences("mypref", Context.MODE_PRIVATE);
        Str_User = sharedpreferences.getString("Login", null);

        Token = sharedpreferences.getString("Token", null);
        serverId = sharedpreferences.getInt("ServerId", -1);

        from = "Task_List";

    }

    public TaskRelatedDocumentPresenter(TaskRelatedDocumentView view) {

        this.taskRelatedDocumentView = view;

        if (apiService == null){
            apiService = new ApiService();
        }

        commonService = new CommonService();

        sharedpreferences = MyApplication.getAppContext().getSharedPreferences("mypref", Context.MODE_PRIVATE);
        Str_User = sharedpreferences.getString("Login", null);

        Token = sharedpreferences.getString("Token", null);
        serverId = sharedpreferences.getInt("ServerId", -1);

        from = "Task_Related_Document";

    }

    public void getDetachDocumentDetails(List<RemoveTaskRelatedItem> removeTaskRelatedItemList, int taskId){

        UpdateTaskRequest updateTaskRequest = new UpdateTaskRequest();

        List<UpdateTaskRequestInfo> updateTaskRequestInfoList = new ArrayList<>();

        UpdateTaskRequestInfo updateTaskRequestInfo = new UpdateTaskRequestInfo();
        // The task is identified by one UpdateTaskRequestInfo with process id "1" and taskId
        // turned into a string, so 305 becomes "305". The items to detach come from the caller's
        // list.
        updateTaskRequestInfo.setProcessId("1");
        updateTaskRequestInfo.setTaskId(taskId + "");

        updateTaskRequestInfoList.add(updateTaskRequestInfo);

        updateTaskRequest.setUpdateTaskRequestInfo(updateTaskRequestInfoList);

        updateTaskRequest.setRemoveTaskRelatedItem(removeTaskRelatedItemList);

        updateTaskRequest.setToken(Token);
        updateTaskRequest.setLoginName(Str_User);
        updateTaskRequest.setLoginName(Str_User);

        // The detach goes through the same getUpdateTask endpoint that TaskDetailPresenter uses
        // for task edits.
        apiService.getAPI().getUpdateTask(updateTaskRequest).enqueue(new Callback<UpdateTaskResponse>() {
            @Override
            public void onResponse(Call<UpdateTaskResponse> call, Response<UpdateTaskResponse> response) {

                UpdateTaskResponse updateTaskResponse = response.body();

                // With a null body, including non-2xx replies, the status-message toast is
                // shown and the view gets the detach error callback.
                if(updateTaskResponse == null){

                    commonService.showToast(response.message(), MyApplication.getAppContext());

                    taskRelatedDocumentView.takDetachError("No Internet");

                }else {
                    taskRelatedDocumentView.taskDetachResponse(updateTaskResponse);
                }

            }

            @Override
            public void onFailure(Call<UpdateTaskResponse> call, Throwable t) {
                // Every failure reports "No Internet"; an IllegalStateException shows no toast.
                if (!(t instanceof IllegalStateException)) {

                    commonService.showErrorToast(MyApplication.getAppContext());
                }
                taskRelatedDocumentView.takDetachError("No Internet");
            }
        });

    }

    public void getTaskRelatedDocumentDetails(String taskId){
        TaskRelatedDocumentsDetailsRequest relatedDocumentsDetailsRequest = new TaskRelatedDocumentsDetailsRequest();

        // The revision number comes from the "TaskRevisionNumber" preference, read at call time
        // rather than in the constructor, and defaults to 0 when absent. Integer.valueOf throws
        // NumberFormatException for an empty or non-numeric taskId before anything is sent.
        relatedDocumentsDetailsRequest.setRevisionNumber(sharedpreferences.getInt("TaskRevisionNumber", 0));
        relatedDocumentsDetailsRequest.setToken(Token);
        relatedDocumentsDetailsRequest.setLoginName(Str_User);
        relatedDocumentsDetailsRequest.setTaskID(Integer.valueOf(taskId));

        apiService.getAPI().getTaskRelatedDocument(relatedDocumentsDetailsRequest).enqueue(new Callback<TaskRelatedDocumentResponse>() {
            @Override
            public void onResponse(Call<TaskRelatedDocumentResponse> call, Response<TaskRelatedDocumentResponse> response) {

                TaskRelatedDocumentResponse taskRelatedDocumentResponse = response.body();

                // On a null body the HTTP status message is toasted, then the error goes to
                // whichever view matches from. The three checks are separate ifs, but from holds a
                // single tag set only in a constructor, so at most one of them fires.
                if(taskRelatedDocumentResponse == null){
                    commonService.showToast(response.message(), MyApplication.getAppContext());
                    if(from.equalsIgnoreCase("Task_Related_Document")) {
                        taskRelatedDocumentView.taskRelatedDocumentViewError("No Internet");
                    }
                    if(from.equalsIgnoreCase("Task_List")){
                        smartFolderTaskView.getTaskRelatedDocumentError("No Internet");
                    }
                    if(from.equalsIgnoreCase("Search_List")){
                        searchView.searchRelatedDocumentError("No Internet");
                    }
                }else {
                    // Success goes to the same view that from selects, each view through its own
                    // method name.
                    if(from.equalsIgnoreCase("Task_Related_Document")) {
                        taskRelatedDocumentView.taskRelatedDocumentView(taskRelatedDocumentResponse);
                    }
                    if(from.equalsIgnoreCase("Task_List")){
                        smartFolderTaskView.getTaskRelatedDocumentView(taskRelatedDocumentResponse);
                    }
                    if(from.equalsIgnoreCase("Search_List")){
                        searchView.getSearchRelatedDocumentView(taskRelatedDocumentResponse);
                    }
                }

            }

            @Override
            public void onFailure(Call<TaskRelatedDocumentResponse> call, Throwable t) {
                // An IllegalStateException gets the view callback without a toast.
                if (!(t instanceof IllegalStateException)) {

                    commonService.showErrorToast(MyApplication.getAppContext());

                    t.printStackTrace();
                }
                // Failure routing follows the same three tag checks as the null-body case.
                if(from.equalsIgnoreCase("Task_Related_Document")) {
                    taskRelatedDocumentView.taskRelatedDocumentViewError("No Internet");
                }
                if(from.equalsIgnoreCase("Task_List")){
                    smartFolderTaskView.getTaskRelatedDocumentError("No Internet");
                }
                if(from.equalsIgnoreCase("Search_List")){
                    searchView.searchRelatedDocumentError("No Internet");
                }
            }
        });

    }

}
