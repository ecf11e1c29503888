/*
 * Builds requests about a task's related files from user input and values cached in the "mypref"
 * shared preferences, sends each one asynchronously through the Retrofit API, and passes the
 * outcome to a view. Each constructor binds one of three view types and loads the login name,
 * token and server id once, so every later request reuses those values until a new presenter is
 * made. The attach, update and manage-file requests all point the server at a file under its TEMP
 * folder, with the URL built from the stored server URL and a file name. The nine-argument
 * getTaskAttachment picks its view from the from tag, while every other method reports only to the
 * TaskRelatedView.
 */
package com.app.wrench.smartprojectipms.presenter;

import android.content.Context;

import com.app.wrench.smartprojectipms.CommonPresenter.CustomPresenter;
import com.app.wrench.smartprojectipms.CommonService;
import com.app.wrench.smartprojectipms.MyApplication;
import com.app.wrench.smartprojectipms.model.FileManager.ManageFileRequest;
import com.app.wrench.smartprojectipms.model.FileManager.ManageFileResponse;
import com.app.wrench.smartprojectipms.model.Utilities.AssociationPurposeResponse;
import com.app.wrench.smartprojectipms.model.Wbs.AttachTaskRelatedFile;
import com.app.wrench.smartprojectipms.model.Wbs.TaskRelatedFiles;
import com.app.wrench.smartprojectipms.model.Wbs.UpdateTaskRelatedFile;
import com.app.wrench.smartprojectipms.model.Wbs.UpdateTaskRequest;
import com.app.wrench.smartprojectipms.model.Wbs.UpdateTaskRequestInfo;
import com.app.wrench.smartprojectipms.model.Wbs.UpdateTaskResponse;
import com.app.wrench.smartprojectipms.service.ApiService;
import com.app.wrench.smartprojectipms.view.HomePageView;
import com.app.wrench.smartprojectipms.view.OfflineTaskListView;
import com.app.wrench.smartprojectipms.view.TaskRelatedView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TaskRelatedFilePresenter extends CustomPresenter {


    /**
     * Set only by the TaskRelatedView constructor, yet every callback outside the nine-argument
     * getTaskAttachment calls it, so those methods need a presenter built with that constructor.
     */
    TaskRelatedView taskRelatedView;
    HomePageView homePageView;
    /**
     * Routing tag read only by the nine-argument getTaskAttachment: the other two constructors set
     * "homePage" or "offlineTaskListActivity", and the TaskRelatedView constructor leaves it
     * empty, in which case that method's callbacks notify no view.
     */
    String from="";
    OfflineTaskListView offlineTaskListView;

    /**
     * An apiService already present on the inherited field is kept. Credentials are read once,
     * with a missing login or token stored as null and a missing server id as -1, and they go into
     * every request unchanged.
     */
    public TaskRelatedFilePresenter(TaskRelatedView taskRelatedView) {
        this.taskRelatedView = taskRelatedView;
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
     * Binds the home page view and tags the presenter "homePage" so the nine-argument attach
     * reports its result here.
     */
    public TaskRelatedFilePresenter(HomePageView homePageView) {
        this.homePageView = homePageView;
        if (apiService == null) {
            apiService = new ApiService();
        }
        commonService = new CommonService();
        sharedpreferences = MyApplication.getAppContext().getSharedPreferences("mypref", Context.MODE_PRIVATE);
        Str_User = sharedpreferences.getString("Login", null);
        Token = sharedpreferences.getString("Token", null);
        serverId =sharedpreferences.getInt("ServerId",-1);
        from = "homePage";
    }

    /**
     * Binds the offline task list view and tags the presenter "offlineTaskListActivity" so the
     * nine-argument attach reports its result here.
     */
    public TaskRelatedFilePresenter(OfflineTaskListView offlineTaskListView) {
        this.offlineTaskListView = offlineTaskListView;
        if (apiService == null) {
            apiService = new ApiService();
        }
        commonService = new CommonService();
        sharedpreferences = MyApplication.getAppContext().getSharedPreferences("mypref", Context.MODE_PRIVATE);
        Str_User = sharedpreferences.getString("Login", null);
        Token = sharedpreferences.getString("Token", null);
        serverId =sharedpreferences.getInt("ServerId",-1);
        from = "offlineTaskListActivity";
    }

    /**
     * Fetches the association purposes with no request body. Retrofit yields a null body for a
     * non-2xx reply, so the HTTP message is toasted and the view gets the same "No Internet" error
     * used for network failures.
     */
    public void getTaskAssociationPurpose(){
        Call<AssociationPurposeResponse> call=apiService.getAPI().getAssociationPurposeResponseCall();
        call.enqueue(new Callback<AssociationPurposeResponse>() {
            @Override
            public void onResponse(Call<AssociationPurposeResponse> call, Response<AssociationPurposeResponse> response) {
                AssociationPurposeResponse associationPurposeResponse =response.body();
                if (associationPurposeResponse==null){
                    commonService.showToast(response.message(),MyApplication.getAppContext());
                    taskRelatedView.getTaskRelatedViewError("No Internet");
                }else {
                    taskRelatedView.getTaskRelatedViewResponse(associationPurposeResponse);
                }
            }

            @Override
            public void onFailure(Call<AssociationPurposeResponse> call, Throwable t) {
                // Every failure is reported to the view as "No Internet"; an IllegalStateException
                // shows no toast.
                if (!(t instanceof IllegalStateException)) {
                    commonService.showErrorToast(MyApplication.getAppContext());
                }
                taskRelatedView.getTaskRelatedViewError("No Internet");
            }
        });
    }

   /**
    * Attaches one file to the task whose id is stored under NewTaskID, and uses the source
    * location as the file name as well.
    */
   public void getTaskAttachment(String sourceFileLocation, String remarks, int purposeId, double gpsLongitude, double gpsLatitude,
                                 double gpsAltitude, String gpsLocation){
           String url= sharedpreferences.getString("Server_URL","");
           String removeSVCClient=url.substring(0,url.indexOf("SVC")-1);
           String fileUrl=removeSVCClient+"/TEMP/"+sourceFileLocation;
           List<AttachTaskRelatedFile> attachTaskRelatedFiles = new ArrayList<>();
           AttachTaskRelatedFile attachTaskRelatedFile = new AttachTaskRelatedFile();
           attachTaskRelatedFile.setProcessId(1);
           // A purpose id of zero or less is left unset rather than sent.
           if (purposeId>0){
               attachTaskRelatedFile.setPurposeId(purposeId);
           }
           // An empty remarks string is skipped in the same way. Remarks must not be null, because
           // equalsIgnoreCase is called on it.
           if (!remarks.equalsIgnoreCase("")){
               attachTaskRelatedFile.setRemarks(remarks);
           }
           attachTaskRelatedFile.setFileUrl(fileUrl);
           // The file is declared unencrypted, and process id 1 is used on both the file entry and
           // the task info entry.
           attachTaskRelatedFile.setIsEncrypted(0);
           attachTaskRelatedFile.setSourceFileLocation(sourceFileLocation);
           attachTaskRelatedFile.setFileName(sourceFileLocation);
           attachTaskRelatedFile.setGpsAltitude(gpsAltitude);
           attachTaskRelatedFile.setGpsLatitude(gpsLatitude);
           attachTaskRelatedFile.setGpsLongitude(gpsLongitude);
           attachTaskRelatedFile.setGpsLocation(gpsLocation);
           attachTaskRelatedFiles.add(attachTaskRelatedFile);

           List<UpdateTaskRequestInfo> updateTaskRequestInfoList = new ArrayList<>();
           UpdateTaskRequestInfo updateTaskRequestInfo = new UpdateTaskRequestInfo();
           // The stored int is concatenated into a string, so a missing NewTaskID is sent as "0".
           updateTaskRequestInfo.setTaskId(""+sharedpreferences.getInt("NewTaskID",0));
           updateTaskRequestInfo.setProcessId("1");
           updateTaskRequestInfoList.add(updateTaskRequestInfo);

           UpdateTaskRequest updateTaskRequest = new UpdateTaskRequest();
           updateTaskRequest.setServerId(serverId);
           updateTaskRequest.setToken(Token);
           updateTaskRequest.setLoginName(Str_User);
           updateTaskRequest.setAttachTaskRelatedFile(attachTaskRelatedFiles);
           updateTaskRequest.setUpdateTaskRequestInfo(updateTaskRequestInfoList);

           Call<UpdateTaskResponse> call = apiService.getAPI().getAttachTaskRelatedResponseCall(updateTaskRequest);
           // Both the success path and the failure path end in exactly one call to one of the
           // view's two attach callbacks.
           call.enqueue(new Callback<UpdateTaskResponse>() {
               @Override
               public void onResponse(Call<UpdateTaskResponse> call, Response<UpdateTaskResponse> response) {
                   UpdateTaskResponse updateTaskResponse = response.body();
                   if (updateTaskResponse==null){
                      commonService.showToast(response.message(),MyApplication.getAppContext());
                      taskRelatedView.getTaskAttachRelatedError("No Internet");
                   }else {
                       taskRelatedView.getTaskAttachRelatedResponse(updateTaskResponse);
                   }

               }

               @Override
               public void onFailure(Call<UpdateTaskResponse> call, Throwable t) {
                   if (!(t instanceof IllegalStateException)) {
                       commonService.showErrorToast(MyApplication.getAppContext());
                   }
                   taskRelatedView.getTaskAttachRelatedError("No Internet");
               }
           });

   }
    /**
     * Builds the same attach request as the seven-argument overload, except that the task id and a
     * display file name come from the caller instead of preferences, and the result is routed by
     * the from tag.
     */
    public void getTaskAttachment(String sourceFileLocation, String remarks, int purposeId, double gpsLongitude, double gpsLatitude,
                                  double gpsAltitude, String gpsLocation, String taskId, String fileName){
        String url= sharedpreferences.getString("Server_URL","");
        String removeSVCClient=url.substring(0,url.indexOf("SVC")-1);
        String fileUrl=removeSVCClient+"/TEMP/"+sourceFileLocation;
        List<AttachTaskRelatedFile> attachTaskRelatedFiles = new ArrayList<>();
        AttachTaskRelatedFile attachTaskRelatedFile = new AttachTaskRelatedFile();
        attachTaskRelatedFile.setProcessId(1);
        if (purposeId>0){
            attachTaskRelatedFile.setPurposeId(purposeId);
        }
        if (!remarks.equalsIgnoreCase("")){
            attachTaskRelatedFile.setRemarks(remarks);
        }
        attachTaskRelatedFile.setFileUrl(fileUrl);
        attachTaskRelatedFile.setIsEncrypted(0);
        attachTaskRelatedFile.setSourceFileLocation(sourceFileLocation);
        // Unlike the other overload, the file name may differ from the source location, which is
        // what the TEMP URL is built from.
        attachTaskRelatedFile.setFileName(fileName);
        attachTaskRelatedFile.setGpsAltitude(gpsAltitude);
        attachTaskRelatedFile.setGpsLatitude(gpsLatitude);
        attachTaskRelatedFile.setGpsLongitude(gpsLongitude);
        attachTaskRelatedFile.setGpsLocation(gpsLocation);
        attachTaskRelatedFiles.add(attachTaskRelatedFile);

        List<UpdateTaskRequestInfo> updateTaskRequestInfoList = new ArrayList<>();
        UpdateTaskRequestInfo updateTaskRequestInfo = new UpdateTaskRequestInfo();
        // taskId is used as given, and a null string would be sent as "null" after concatenation.
        updateTaskRequestInfo.setTaskId(""+taskId);
        updateTaskRequestInfo.setProcessId("1");
        updateTaskRequestInfoList.add(updateTaskRequestInfo);

        UpdateTaskRequest updateTaskRequest = new UpdateTaskRequest();
        updateTaskRequest.setServerId(serverId);
        updateTaskRequest.setToken(Token);
        updateTaskRequest.setLoginName(Str_User);
        updateTaskRequest.setAttachTaskRelatedFile(attachTaskRelatedFiles);
        updateTaskRequest.setUpdateTaskRequestInfo(updateTaskRequestInfoList);

        Call<UpdateTaskResponse> call = apiService.getAPI().getAttachTaskRelatedResponseCall(updateTaskRequest);
        call.enqueue(new Callback<UpdateTaskResponse>() {
            @Override
            public void onResponse(Call<UpdateTaskResponse> call, Response<UpdateTaskResponse> response) {
                UpdateTaskResponse updateTaskResponse = response.body();
                if (updateTaskResponse==null){
                    commonService.showToast(response.message(),MyApplication.getAppContext());
                    // With the TaskRelatedView constructor, from is empty, so neither branch runs
                    // and the toast is the only feedback.
                    if (from.equalsIgnoreCase("homePage")){
                        homePageView.getTaskAttachRelatedError("No Internet");
                    }else if (from.equalsIgnoreCase("offlineTaskListActivity")){
                        offlineTaskListView.getTaskAttachRelatedError("No Internet");
                    }
                }else {
                    if (from.equalsIgnoreCase("homePage")){
                        homePageView.getTaskAttachRelatedResponse(updateTaskResponse);
                    }else if (from.equalsIgnoreCase("offlineTaskListActivity")){
                        offlineTaskListView.getTaskAttachRelatedResponse(updateTaskResponse);
                    }

                }

            }

            @Override
            public void onFailure(Call<UpdateTaskResponse> call, Throwable t) {
                if (!(t instanceof IllegalStateException)) {
                    commonService.showErrorToast(MyApplication.getAppContext());
                }
                // The failure path routes by the same tag, so again no view is notified when from
                // is empty.
                if (from.equalsIgnoreCase("homePage")){
                    homePageView.getTaskAttachRelatedError("No Internet");
                }else if (from.equalsIgnoreCase("offlineTaskListActivity")){
                    offlineTaskListView.getTaskAttachRelatedError("No Internet");
                }
            }
        });

    }

    /**
     * Updates an existing related file of the current task rather than adding a new one. The
     * related file id is taken from a list cached as JSON under taskRelatedFilesListTemp.
     */
    public void getUpdateTaskAttachment(String fileName, String filePath, int purposeId, double gpsLongitude, double gpsLatitude,
                                        double gpsAltitude, String gpsLocation) {
        String url = sharedpreferences.getString("Server_URL", "");
        String removeSVCClient = url.substring(0, url.indexOf("SVC") - 1);
        String fileUrl = removeSVCClient + "/TEMP/" + fileName;

        Gson gson = new Gson();
        String json = "";
        List<TaskRelatedFiles> taskRelatedFilesList = new ArrayList<>();
        TypeToken<ArrayList<TaskRelatedFiles>> taskRealatedFiles = new TypeToken<ArrayList<TaskRelatedFiles>>() {
        };
        // Gson returns null for a null string, so the cached list must exist and hold at least one
        // entry, or get(0) below throws.
        json = sharedpreferences.getString("taskRelatedFilesListTemp", null);
        taskRelatedFilesList = gson.fromJson(json, taskRealatedFiles.getType());

        List<UpdateTaskRelatedFile> updateTaskRelatedFiles = new ArrayList<>();
        UpdateTaskRelatedFile updateTaskRelatedFile = new UpdateTaskRelatedFile();
        updateTaskRelatedFile.setFileName(fileName);
        updateTaskRelatedFile.setFileUrl(fileUrl);
        updateTaskRelatedFile.setIsEncrypted(0);
        updateTaskRelatedFile.setProcessId(1);
        updateTaskRelatedFile.setGpsAltitude(gpsAltitude);

        updateTaskRelatedFile.setGpsLatitude(gpsLatitude);
        updateTaskRelatedFile.setGpsLongitude(gpsLongitude);
        updateTaskRelatedFile.setGpsLocation(gpsLocation);
        // Unlike the attach methods, a missing purpose is sent explicitly as Integer.MIN_VALUE
        // instead of being left unset.
        if (purposeId > 0) {
            updateTaskRelatedFile.setPurposeId(purposeId);
        } else {
            updateTaskRelatedFile.setPurposeId(Integer.MIN_VALUE);
        }

        // The filePath argument goes into the remarks field, and fileName serves as both the file
        // name and the source location.
        updateTaskRelatedFile.setRemarks(filePath);
        updateTaskRelatedFile.setSourceFileLocation(fileName);
        // Only the first cached entry is consulted, so the update targets that related file
        // whatever file name is passed.
        updateTaskRelatedFile.setRelatedFileId(taskRelatedFilesList.get(0).getRelatedFileId());
        updateTaskRelatedFiles.add(updateTaskRelatedFile);

        List<UpdateTaskRequestInfo> updateTaskRequestInfoList = new ArrayList<>();
        UpdateTaskRequestInfo updateTaskRequestInfo = new UpdateTaskRequestInfo();
        // The task id is read from NewTaskID exactly as in the seven-argument attach, with "0"
        // sent when none is stored.
        updateTaskRequestInfo.setTaskId("" + sharedpreferences.getInt("NewTaskID", 0));
        updateTaskRequestInfo.setProcessId("1");
        updateTaskRequestInfoList.add(updateTaskRequestInfo);

        UpdateTaskRequest updateTaskRequest = new UpdateTaskRequest();
        updateTaskRequest.setUpdateTaskRelatedFile(updateTaskRelatedFiles);
        updateTaskRequest.setUpdateTaskRequestInfo(updateTaskRequestInfoList);
        updateTaskRequest.setToken(Token);
        updateTaskRequest.setLoginName(Str_User);
        updateTaskRequest.setServerId(serverId);

        Call<UpdateTaskResponse> call = apiService.getAPI().getUpdateTaskResponseCall(updateTaskRequest);
        call.enqueue(new Callback<UpdateTaskResponse>() {
            @Override
            public void onResponse(Call<UpdateTaskResponse> call, Response<UpdateTaskResponse> response) {
                UpdateTaskResponse updateTaskResponse =response.body();
                if (updateTaskResponse==null){
                    commonService.showToast(response.message(),MyApplication.getAppContext());
                    taskRelatedView.getTaskUpdateRelatedError("No Internet");
                }else {
                    taskRelatedView.getTaskUpdateRelatedResponse(updateTaskResponse);
                }
            }

            @Override
            public void onFailure(Call<UpdateTaskResponse> call, Throwable t) {
                if (!(t instanceof IllegalStateException)) {
                    commonService.showErrorToast(MyApplication.getAppContext());
                }
                taskRelatedView.getTaskUpdateRelatedError("No Internet");
            }
        });

    }

    /**
     * Registers a file in the server's TEMP folder as a managed file. It sends the same name as
     * file name and source location, a fixed document type of 43 and no encryption, and the result
     * goes to the TaskRelatedView.
     */
    public void getmanageFileDocument(String fileName) {
        String url= sharedpreferences.getString("Server_URL","");
        String removeSVCClient=url.substring(0,url.indexOf("SVC")-1);
        String fileUrl=removeSVCClient+"/TEMP/"+fileName;
        ManageFileRequest manageFileRequest = new ManageFileRequest();
        manageFileRequest.setFileName(fileName);
        manageFileRequest.setFileURL(fileUrl);
        manageFileRequest.setSourceLocation(fileName);
        manageFileRequest.setIsEncrypted(0);
        manageFileRequest.setDocumentType(43);
        manageFileRequest.setToken(Token);
        manageFileRequest.setLoginName(Str_User);
        manageFileRequest.setServerId(serverId);

        Call<ManageFileResponse> call=apiService.getAPI().getManageFileResponseCall(manageFileRequest);
        call.enqueue(new Callback<ManageFileResponse>() {
            @Override
            public void onResponse(Call<ManageFileResponse> call, Response<ManageFileResponse> response) {
                ManageFileResponse manageFileResponse=response.body();
                if (manageFileResponse==null){
                    commonService.showToast(response.message(),MyApplication.getAppContext());
                    taskRelatedView.getManageFileError("No Internet");
                }else {
                    taskRelatedView.getManagedFileResponse(manageFileResponse);
                }
            }

            @Override
            public void onFailure(Call<ManageFileResponse> call, Throwable t) {
                if (!(t instanceof IllegalStateException)) {
                    commonService.showErrorToast(MyApplication.getAppContext());
                }
                taskRelatedView.getManageFileError("No Internet");
            }
        });

    }
}
