/*
 * Backs a task's related-files tab by listing the task's related files, removing selected ones and
 * requesting downloads, each as one asynchronous Retrofit call whose outcome goes to the single
 * TaskRelatedFileView. Credentials are read from "mypref" once in the constructor and attached to
 * every request. A null body is reported through the matching error callback with the text "No
 * Internet" after toasting the HTTP message. A transport failure is reported the same way after a
 * generic error toast.
 */
package com.app.wrench.smartprojectipms.presenter;

import android.content.Context;

import com.app.wrench.smartprojectipms.CommonPresenter.CustomPresenter;
import com.app.wrench.smartprojectipms.CommonService;
import com.app.wrench.smartprojectipms.MyApplication;
import com.app.wrench.smartprojectipms.model.Documents.SelectedObjects;
import com.app.wrench.smartprojectipms.model.FileManager.DownloadFileResponse;
import com.app.wrench.smartprojectipms.model.FileManager.DownloadfileRequest;
import com.app.wrench.smartprojectipms.model.Wbs.RelatedFileRequest;
import com.app.wrench.smartprojectipms.model.Wbs.RelatedFileResponse;
import com.app.wrench.smartprojectipms.model.Wbs.RemoveTaskRelatedFile;
import com.app.wrench.smartprojectipms.model.Wbs.TaskRelatedFiles;
import com.app.wrench.smartprojectipms.model.Wbs.UpdateTaskRequest;
import com.app.wrench.smartprojectipms.model.Wbs.UpdateTaskRequestInfo;
import com.app.wrench.smartprojectipms.model.Wbs.UpdateTaskResponse;
import com.app.wrench.smartprojectipms.service.ApiService;
import com.app.wrench.smartprojectipms.view.TaskRelatedFileView;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TaskRelatedFileTabPresenter extends CustomPresenter {
    TaskRelatedFileView taskRelatedFileView;

    /**
     * An apiService already present on the inherited field is kept. A missing login or token
     * becomes null and a missing server id becomes -1.
     */
    public TaskRelatedFileTabPresenter(TaskRelatedFileView taskRelatedFileView) {
        this.taskRelatedFileView = taskRelatedFileView;

        if (apiService == null) {
            apiService = new ApiService();
        }
        commonService = new CommonService();
        sharedpreferences = MyApplication.getAppContext().getSharedPreferences("mypref", Context.MODE_PRIVATE);
        Str_User = sharedpreferences.getString("Login", null);
        Token = sharedpreferences.getString("Token", null);
        serverId =sharedpreferences.getInt("ServerId",-1);
    }


    /**
     * The revision number comes from preferences rather than the caller, defaulting to 0 when none
     * is stored, and is sent together with the taskId passed in.
     */
    public void getTaskRelatedFiles(int taskId) {
        RelatedFileRequest relatedFileRequest = new RelatedFileRequest();
        relatedFileRequest.setTaskId(taskId);
        relatedFileRequest.setTaskRevisionNumber(sharedpreferences.getInt("TaskRevisionNumber",0));
        relatedFileRequest.setToken(Token);
        relatedFileRequest.setLoginName(Str_User);
        relatedFileRequest.setServerId(serverId);

        Call<RelatedFileResponse> call = apiService.getAPI().getRelatedResponseCall(relatedFileRequest);
        call.enqueue(new Callback<RelatedFileResponse>() {
            @Override
            public void onResponse(Call<RelatedFileResponse> call, Response<RelatedFileResponse> response) {
                RelatedFileResponse relatedFileResponse = response.body();
                // Retrofit gives a null body for a non-2xx reply, so the HTTP message is toasted
                // and the view receives the same error text used for network failures.
                if (relatedFileResponse==null){
                    commonService.showToast(response.message(),MyApplication.getAppContext());
                    taskRelatedFileView.getTaskRelatedFilesError("No Internet");
                }else{
                    taskRelatedFileView.getTaskRelatedFilesResponse(relatedFileResponse);
                }
            }

            @Override
            public void onFailure(Call<RelatedFileResponse> call, Throwable t) {
                // IllegalStateException failures notify the view without a toast.
                if (!(t instanceof IllegalStateException)) {
                    commonService.showErrorToast(MyApplication.getAppContext());
                }
                taskRelatedFileView.getTaskRelatedFilesError("No Internet");
            }
        });

    }

    /**
     * Builds one remove entry per selected file, keyed by its related file id with process id 1,
     * all under a single task info entry for taskId. An empty selection still sends the request,
     * with an empty remove list.
     */
    public void getRemovetaskRelatedFile(int taskId, List<TaskRelatedFiles> selectedFiles) {

        UpdateTaskRequest updateTaskRequest = new UpdateTaskRequest();


        List<RemoveTaskRelatedFile> removeTaskRelatedFileList = new ArrayList<>();
        for (int i=0;i<selectedFiles.size();i++){
            RemoveTaskRelatedFile removeTaskRelatedFile = new RemoveTaskRelatedFile();
            removeTaskRelatedFile.setProcessId(1);
            removeTaskRelatedFile.setRelatedFileId(selectedFiles.get(i).getRelatedFileId());
            removeTaskRelatedFileList.add(removeTaskRelatedFile);
        }

        List<UpdateTaskRequestInfo> updateTaskRequestInfoArrayList = new ArrayList<>();
        UpdateTaskRequestInfo updateTaskRequestInfo = new UpdateTaskRequestInfo();
        updateTaskRequestInfo.setProcessId("1");
        updateTaskRequestInfo.setTaskId("" + taskId);
        updateTaskRequestInfoArrayList.add(updateTaskRequestInfo);

        updateTaskRequest.setUpdateTaskRequestInfo(updateTaskRequestInfoArrayList);
        updateTaskRequest.setRemoveTaskRelatedFile(removeTaskRelatedFileList);

        updateTaskRequest.setToken(Token);
        updateTaskRequest.setLoginName(Str_User);
        updateTaskRequest.setServerId(serverId);

        Call<UpdateTaskResponse> call = apiService.getAPI().getRemoveTaskResponseCall(updateTaskRequest);
        call.enqueue(new Callback<UpdateTaskResponse>() {
            @Override
            public void onResponse(Call<UpdateTaskResponse> call, Response<UpdateTaskResponse> response) {
                UpdateTaskResponse updateTaskResponse = response.body();
                // A null body is reported through the remove error callback, so the view gets
                // exactly one of its two callbacks per call.
                if (updateTaskResponse==null){
                    commonService.showToast(response.message(),MyApplication.getAppContext());
                    taskRelatedFileView.getTaskRemoveRelatedFileError("No Internet");
                }else {
                    taskRelatedFileView.getTaskRemoveRelatedFileResponse(updateTaskResponse);
                }
            }

            @Override
            public void onFailure(Call<UpdateTaskResponse> call, Throwable t) {
                if (!(t instanceof IllegalStateException)) {
                    commonService.showErrorToast(MyApplication.getAppContext());
                }
                taskRelatedFileView.getTaskRemoveRelatedFileError("No Internet");
            }
        });

    }

    /**
     * Requests downloads by the selected files' file ids, not by the related file ids that removal
     * uses, and sends no task id.
     */
    public void getDownloadRelatedFile(List<TaskRelatedFiles> selectedFiles) {
        DownloadfileRequest downloadfileRequest  = new DownloadfileRequest();

        List<SelectedObjects> selectedObjectList = new ArrayList<>();
        for (int i=0;i<selectedFiles.size();i++){
            SelectedObjects selectedObjects = new SelectedObjects();
            selectedObjects.setObjectId(selectedFiles.get(i).getFileId());
            selectedObjectList.add(selectedObjects);
        }

        downloadfileRequest.setLoginName(Str_User);
        downloadfileRequest.setToken(Token);
        downloadfileRequest.setServerId(serverId);
        downloadfileRequest.setSelectedObjects(selectedObjectList);

        Call<DownloadFileResponse> call = apiService.getAPI().getdownloadFile(downloadfileRequest);
        call.enqueue(new Callback<DownloadFileResponse>() {
            @Override
            public void onResponse(Call<DownloadFileResponse> call, Response<DownloadFileResponse> response) {
                DownloadFileResponse downloadFileResponse = response.body();
                // A null body, which Retrofit gives for a non-2xx reply, is treated like a network
                // error.
                if (downloadFileResponse==null){
                    commonService.showToast(response.message(),MyApplication.getAppContext());
                    taskRelatedFileView.downloadRelatedFileError("No Internet");
                }else {
                    taskRelatedFileView.downloadRelatedFileResponse(downloadFileResponse);
                }
            }

            @Override
            public void onFailure(Call<DownloadFileResponse> call, Throwable t) {
                if (!(t instanceof IllegalStateException)) {
                    commonService.showErrorToast(MyApplication.getAppContext());
                }
                taskRelatedFileView.downloadRelatedFileError("No Internet");
            }
        });

    }
}
