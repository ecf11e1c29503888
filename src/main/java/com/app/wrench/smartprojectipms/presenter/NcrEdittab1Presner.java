/*
 * Sends NCR requests to the server through Retrofit and hands each result back to one of four
 * screen views. A constructor picks the view, records a tag naming it, and loads the login name,
 * token and server id from shared preferences for later requests. getNcrDetails fetches one NCR,
 * downloadFiles fetches files by object id, updatencrdetails adds or removes documents, files,
 * images, tasks or the task package, and updateNcrBasicDetails saves header fields and user lists.
 * Each callback picks its target view either from the constructor tag or from the update type
 * string passed in by the caller.
 */
package com.app.wrench.smartprojectipms.presenter;

import android.content.Context;

import com.app.wrench.smartprojectipms.CommonPresenter.CustomPresenter;
import com.app.wrench.smartprojectipms.CommonService;
import com.app.wrench.smartprojectipms.MyApplication;
import com.app.wrench.smartprojectipms.customDataClasses.NcrDetails.NcrClosureUsers;
import com.app.wrench.smartprojectipms.customDataClasses.NcrDetails.NcrDocuments;
import com.app.wrench.smartprojectipms.customDataClasses.NcrDetails.NcrFiles;
import com.app.wrench.smartprojectipms.customDataClasses.NcrDetails.NcrImages;
import com.app.wrench.smartprojectipms.customDataClasses.NcrDetails.NcrNotificationUsers;
import com.app.wrench.smartprojectipms.customDataClasses.NcrDetails.NcrResolveUsers;
import com.app.wrench.smartprojectipms.customDataClasses.NcrDetails.NcrTasksCustom;
import com.app.wrench.smartprojectipms.model.DefectAndNcr.CustomPropertyDetail;
import com.app.wrench.smartprojectipms.model.DefectAndNcr.DataRequest;
import com.app.wrench.smartprojectipms.model.DefectAndNcr.DataResponse;
import com.app.wrench.smartprojectipms.model.DefectAndNcr.NcrList.NCRClosureUser;
import com.app.wrench.smartprojectipms.model.DefectAndNcr.NcrList.NCRDocument;
import com.app.wrench.smartprojectipms.model.DefectAndNcr.NcrList.NCRFile;
import com.app.wrench.smartprojectipms.model.DefectAndNcr.NcrList.NCRHeader;
import com.app.wrench.smartprojectipms.model.DefectAndNcr.NcrList.NCRImage;
import com.app.wrench.smartprojectipms.model.DefectAndNcr.NcrList.NCRList;
import com.app.wrench.smartprojectipms.model.DefectAndNcr.NcrList.NCRListRequest;
import com.app.wrench.smartprojectipms.model.DefectAndNcr.NcrList.NCRNotificationUser;
import com.app.wrench.smartprojectipms.model.DefectAndNcr.NcrList.NCRResolveUser;
import com.app.wrench.smartprojectipms.model.DefectAndNcr.NcrList.NCRTask;
import com.app.wrench.smartprojectipms.model.DefectAndNcr.ProcessResponse;
import com.app.wrench.smartprojectipms.model.Documents.SelectedObjects;
import com.app.wrench.smartprojectipms.model.FileManager.DownloadFileResponse;
import com.app.wrench.smartprojectipms.model.FileManager.DownloadfileRequest;
import com.app.wrench.smartprojectipms.model.SmartFolder.NucleusObjectProperties;
import com.app.wrench.smartprojectipms.service.ApiService;
import com.app.wrench.smartprojectipms.view.NcrEditTab1View;
import com.app.wrench.smartprojectipms.view.NcrEditTab2View;
import com.app.wrench.smartprojectipms.view.NcrEditTab3View;
import com.app.wrench.smartprojectipms.view.NcrListView;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Holds references for four different views, but each constructor assigns exactly one of them, so
 * the other three stay null for the lifetime of that instance. A caller must only start requests
 * whose callbacks reach the view the presenter was built with.
 */
public class NcrEdittab1Presner extends CustomPresenter {

    /**
     * Only the field that matches the constructor used is non-null. getNcrDetails and
     * downloadFiles guard every call with a strFrom check, while the two update methods choose a
     * view from the update type alone or always use the first tab.
     */
    NcrEditTab1View ncrEditTab1View;
    NcrEditTab2View ncrEditTab2View;
    NcrEditTab3View ncrEditTab3View;
    NcrListView ncrListView;
    // Identifies which view created this presenter
    String strFrom="";

    /**
     * Tags the presenter "Fragment1", so detail and download results reach the first edit tab. The
     * ApiService is created only when the inherited field is still null, while CommonService and
     * the preference values are loaded again on every construction. A missing ServerId reads as
     * -1, and a missing Login or Token reads as null.
     */
    public NcrEdittab1Presner(NcrEditTab1View ncrEditTab1View) {
        this.ncrEditTab1View=ncrEditTab1View;
        if (apiService == null) {
            apiService = new ApiService();
        }
        commonService = new CommonService();
        sharedpreferences = MyApplication.getAppContext().getSharedPreferences("mypref", Context.MODE_PRIVATE);
        Str_User = sharedpreferences.getString("Login", null);
        Token = sharedpreferences.getString("Token", null);
        serverId = sharedpreferences.getInt("ServerId", -1);
        strFrom="Fragment1";
    }

    /**
     * Same setup as the first constructor, but tagged "Fragment2". Detail results go to
     * getncrDetailsResponse whatever objectType was, and download results go to
     * getDownloadFileResponse whatever download mode was passed.
     */
    public NcrEdittab1Presner(NcrEditTab2View ncrEditTab2View) {
        this.ncrEditTab2View=ncrEditTab2View;
        if (apiService == null) {
            apiService = new ApiService();
        }
        commonService = new CommonService();
        sharedpreferences = MyApplication.getAppContext().getSharedPreferences("mypref", Context.MODE_PRIVATE);
        Str_User = sharedpreferences.getString("Login", null);
        Token = sharedpreferences.getString("Token", null);
        serverId = sharedpreferences.getInt("ServerId", -1);
        strFrom="Fragment2";
    }

    /**
     * Tagged "Fragment3": this view receives NCR detail results and errors, but downloadFiles has
     * no branch for it. A download started from here gets no view callback, only the toast when
     * the body is null.
     */
    public NcrEdittab1Presner(NcrEditTab3View ncrEditTab3View) {
        this.ncrEditTab3View=ncrEditTab3View;
        if (apiService == null) {
            apiService = new ApiService();
        }
        commonService = new CommonService();
        sharedpreferences = MyApplication.getAppContext().getSharedPreferences("mypref", Context.MODE_PRIVATE);
        Str_User = sharedpreferences.getString("Login", null);
        Token = sharedpreferences.getString("Token", null);
        serverId = sharedpreferences.getInt("ServerId", -1);
        strFrom="Fragment3";
    }

    /**
     * Tagged "NcrListView": like the third tab, this view receives NCR detail results and errors
     * but no download callbacks.
     */
    public NcrEdittab1Presner(NcrListView ncrListView) {
        this.ncrListView=ncrListView;
        if (apiService == null) {
            apiService = new ApiService();
        }
        commonService = new CommonService();
        sharedpreferences = MyApplication.getAppContext().getSharedPreferences("mypref", Context.MODE_PRIVATE);
        Str_User = sharedpreferences.getString("Login", null);
        Token = sharedpreferences.getString("Token", null);
        serverId = sharedpreferences.getInt("ServerId", -1);
        strFrom="NcrListView";
    }
    /**
     * Asks the server for one NCR by sending a single NCR_ID property, with objectId as its value,
     * plus the stored token. objectType matters only for the first tab, where "Load", "Removal"
     * and "Update Status" each pick a different response handler, compared ignoring case. Any
     * other value there gives the first tab no callback on success. The other views always get
     * their one response handler.
     */
    public void getNcrDetails(int objectId,String objectType){
        DataRequest data=new DataRequest();
        List<NucleusObjectProperties> objectPropertiesList=new ArrayList<>();

        NucleusObjectProperties objectProperties=new NucleusObjectProperties();
        objectProperties.setPROPERTY("NCR_ID");
        objectProperties.setPROPERTY_VALUE(objectId);
        objectPropertiesList.add(objectProperties);
        data.setObjectProperties(objectPropertiesList);
        data.setToken(Token);
        // Retrofit runs this call in the background and delivers the callback later on the Android
        // main thread, so this method returns before any view is updated.
        apiService.getNucleusAPI().getNCRDetails(data).enqueue(new Callback<DataResponse>() {
            @Override
            public void onResponse(Call<DataResponse> call, Response<DataResponse> response) {
                DataResponse dataResponse = response.body();
                // Retrofit gives a null body when the response has no success body, for example a
                // non-2xx status. The HTTP status message is toasted, and the tagged view gets its
                // error callback with the fixed text "No Internet".
                if (dataResponse == null) {
                    commonService.showToast(response.message(), MyApplication.getAppContext());
                    if (strFrom.equalsIgnoreCase("Fragment1")) {
                        ncrEditTab1View.ncrDetailError("No Internet");
                    }
                    if (strFrom.equalsIgnoreCase("Fragment2")) {
                        ncrEditTab2View.getncrDetailsError("No Internet");
                    }
                    if (strFrom.equalsIgnoreCase("NcrListView")) {
                        ncrListView.ncrDetailError("No Internet");
                    }
                    if (strFrom.equalsIgnoreCase("Fragment3")) {
                        ncrEditTab3View.ncrDetailError("No Internet");
                    }

                } else {
                    // The tag is fixed per constructor, so at most one of these independent
                    // strFrom checks can match, and they behave like a switch.
                    if (strFrom.equalsIgnoreCase("Fragment1")) {
                        if(objectType.equalsIgnoreCase("Load")) {
                            ncrEditTab1View.ncrDetailResponse(dataResponse);
                        }
                        if(objectType.equalsIgnoreCase("Removal")) {
                            ncrEditTab1View.ncrDetailResponseCondition(dataResponse);
                        }
                        if(objectType.equalsIgnoreCase("Update Status")) {
                            ncrEditTab1View.ncrDetailResponseStatus(dataResponse);
                        }
                    }
                    if (strFrom.equalsIgnoreCase("Fragment2")) {
                        ncrEditTab2View.getncrDetailsResponse(dataResponse);
                    }
                    if (strFrom.equalsIgnoreCase("NcrListView")) {
                        ncrListView.ncrDetailResponse(dataResponse);
                    }
                    if (strFrom.equalsIgnoreCase("Fragment3")) {
                        ncrEditTab3View.ncrDetailResponse(dataResponse);
                    }
                }
            }

            @Override
            public void onFailure(Call<DataResponse> call, Throwable t) {
                // An IllegalStateException shows no toast and prints no stack trace, but the
                // calling view still receives the error callback so the load ends.
                if (!(t instanceof IllegalStateException)) {
                    commonService.showErrorToast(MyApplication.getAppContext());
                    t.printStackTrace();
                }
                // The failure path sends the same "No Internet" text as the null-body path, so a
                // view cannot tell the two cases apart by the message.
                if (strFrom.equalsIgnoreCase("Fragment1")) {
                    ncrEditTab1View.ncrDetailError("No Internet");
                }
                if (strFrom.equalsIgnoreCase("Fragment2")) {
                    ncrEditTab2View.getncrDetailsError("No Internet");
                }
                if (strFrom.equalsIgnoreCase("NcrListView")) {
                    ncrListView.ncrDetailError("No Internet");
                }
                if (strFrom.equalsIgnoreCase("Fragment3")) {
                    ncrEditTab3View.ncrDetailError("No Internet");
                }
            }
        });
    }
    /**
     * Downloads all given object ids in one request, with one SelectedObjects entry per id in list
     * order; an empty list sends an empty selection. The parameter strfrom differs from the field
     * strFrom only in case. The field picks the view, and the parameter picks the first tab's
     * handler: "download" or "background". Any other mode gives the first tab no callback.
     */
    public void downloadFiles(List<Integer> objectId,String strfrom){
        DownloadfileRequest downloadfileRequest=new DownloadfileRequest();
        List<SelectedObjects> selectedObjectsList=new ArrayList<>();

        for(int i=0;i<objectId.size();i++){
            SelectedObjects selectedObjects=new SelectedObjects();
            selectedObjects.setObjectId(objectId.get(i));
            selectedObjectsList.add(selectedObjects);
        }

        // Unlike getNcrDetails, this request goes through getAPI rather than getNucleusAPI and
        // carries the login name and server id as well as the token.
        downloadfileRequest.setLoginName(Str_User);
        downloadfileRequest.setToken(Token);
        downloadfileRequest.setServerId(serverId);
        downloadfileRequest.setSelectedObjects(selectedObjectsList);

        apiService.getAPI().getdownloadFile(downloadfileRequest).enqueue(new Callback<DownloadFileResponse>() {
            @Override
            public void onResponse(Call<DownloadFileResponse> call, Response<DownloadFileResponse> response) {
                DownloadFileResponse dataResponse = response.body();
                // On a null body, only the first and second tabs get an error callback; the third
                // tab and the list view see just the toast with the HTTP message.
                if (dataResponse == null) {
                    commonService.showToast(response.message(), MyApplication.getAppContext());
                    if (strFrom.equalsIgnoreCase("Fragment1")) {
                        ncrEditTab1View.getDownloadFileError("No Internet");
                    }
                    if (strFrom.equalsIgnoreCase("Fragment2")) {

                        ncrEditTab2View.getDownloadFileError("No Internet");
                    }
                } else {
                    if (strFrom.equalsIgnoreCase("Fragment1")) {

                        if (strfrom.equalsIgnoreCase("download")) {
                            ncrEditTab1View.getDownloadFileResponse(dataResponse);
                        }
                        if (strfrom.equalsIgnoreCase("background")){
                            ncrEditTab1View.getDownloadFileResponseBackground(dataResponse);
                        }
                    }
                    if (strFrom.equalsIgnoreCase("Fragment2")) {
                        ncrEditTab2View.getDownloadFileResponse(dataResponse);
                    }
                }
            }

            // This failure path shows no toast and prints no stack trace, unlike the other three
            // requests. Only the first two tabs are told, with "No Internet".
            @Override
            public void onFailure(Call<DownloadFileResponse> call, Throwable t) {
                if (strFrom.equalsIgnoreCase("Fragment1")) {
                    ncrEditTab1View.getDownloadFileError("No Internet");
                }

                if (strFrom.equalsIgnoreCase("Fragment2")) {
                    ncrEditTab2View.getDownloadFileError("No Internet");
                }
            }
        });
    }
    /**
     * Builds one update request whose content depends on strUpdateType, matched ignoring case
     * against ten fixed strings, so at most one block applies. Every block wraps a single NCRList
     * with PROCESS_ID 1 and a header holding operation 1 and the NCR id, then attaches the child
     * rows for that type. If no string matches, the request is sent with no lists and no token.
     * Results are routed by update type, not by strFrom, so the presenter must have been built
     * with the view that type maps to.
     */
    public void updatencrdetails(int objectId,List<NcrDocuments> selectedDocumnetsList,List<NcrFiles> selectedFilesList
            ,List<NcrImages> selctedImagesList,List<NcrTasksCustom> selectedTaskList,String strUpdateType,int position){
        NCRListRequest ncrListRequest=new NCRListRequest();
        // ClearPackage sends only the header, with the parent task id set to Integer.MIN_VALUE; no
        // child lists are attached. Setting the operation and NCR id a second time leaves the same
        // values in place.
        if(strUpdateType.equalsIgnoreCase("ClearPackage")) {
            List<NCRList> ncrLists = new ArrayList<>();
            NCRList ncrList = new NCRList();
            NCRHeader ncrHeader = new NCRHeader();
            ncrHeader.setOPERATION_ID(1);
            ncrHeader.setNCR_ID(objectId);
            ncrHeader.setOPERATION_ID(1);
            ncrHeader.setNCR_ID(objectId);
            ncrHeader.setParent_task_id(Integer.MIN_VALUE);

            ncrList.setnCRHeader(ncrHeader);
            ncrList.setPROCESS_ID(1);
            ncrLists.add(ncrList);
            ncrListRequest.setnCRLists(ncrLists);
            ncrListRequest.setToken(Token);
        }
        // addPackage reads PARENT_TASK_ID from preferences with a default of 0. A stored non-zero
        // id such as 42 is sent as is, while 0 or a missing key falls back to Integer.MIN_VALUE,
        // the same value ClearPackage sends.
        if(strUpdateType.equalsIgnoreCase("addPackage")) {
            List<NCRList> ncrLists = new ArrayList<>();
            NCRList ncrList = new NCRList();
            NCRHeader ncrHeader = new NCRHeader();
            ncrHeader.setOPERATION_ID(1);
            ncrHeader.setNCR_ID(objectId);
            int task_id=sharedpreferences.getInt("PARENT_TASK_ID",0);
            if(task_id!=0){
                ncrHeader.setParent_task_id(sharedpreferences.getInt("PARENT_TASK_ID",0));
            }
            else{
                ncrHeader.setParent_task_id(Integer.MIN_VALUE);
            }

            ncrList.setnCRHeader(ncrHeader);

            ncrList.setPROCESS_ID(1);
            ncrLists.add(ncrList);
            ncrListRequest.setnCRLists(ncrLists);
            ncrListRequest.setToken(Token);
        }
       // Each selected task becomes one row with operation 16, the NCR id and its TASK_ID. An
       // empty selection still sends the header with an empty task list.
       if(strUpdateType.equalsIgnoreCase("DeleteTask")) {
            List<NCRList> ncrLists = new ArrayList<>();
            NCRList ncrList = new NCRList();
            NCRHeader ncrHeader = new NCRHeader();
            ncrHeader.setOPERATION_ID(1);
            ncrHeader.setNCR_ID(objectId);
            List<NCRTask> ncrTasksList = new ArrayList<>();
            for (int t = 0; t < selectedTaskList.size(); t++) {
                NCRTask ncrTask = new NCRTask();
                ncrTask.setNCR_ID(objectId);
                ncrTask.setOPERATION_ID(16);
                ncrTask.setTASK_ID(selectedTaskList.get(t).getTASK_ID());
                ncrTasksList.add(ncrTask);
            }

            ncrList.setnCRHeader(ncrHeader);
            ncrList.setnCRTasks(ncrTasksList);
            ncrList.setPROCESS_ID(1);
            ncrLists.add(ncrList);
            ncrListRequest.setnCRLists(ncrLists);
            ncrListRequest.setToken(Token);
        }
        // Document removal rows use operation 12 with the IDOC_ID and NCR id; Add Document below
        // builds the same rows with operation 11.
        if(strUpdateType.equalsIgnoreCase("DeleteDocument")) {
            List<NCRList> ncrLists = new ArrayList<>();
            NCRList ncrList = new NCRList();
            NCRHeader ncrHeader = new NCRHeader();
            ncrHeader.setOPERATION_ID(1);
            ncrHeader.setNCR_ID(objectId);
            List<NCRDocument> ncrDocumentList = new ArrayList<>();
            for(int d=0;d<selectedDocumnetsList.size();d++) {
                NCRDocument ncrDocument = new NCRDocument();
                ncrDocument.setIDOC_ID(selectedDocumnetsList.get(d).getIDOC_ID());
                ncrDocument.setOPERATION_ID(12);
                ncrDocument.setNCR_ID(objectId);
                ncrDocumentList.add(ncrDocument);
            }
            ncrList.setnCRHeader(ncrHeader);
            ncrList.setnCRDocuments(ncrDocumentList);
            ncrList.setPROCESS_ID(1);
            ncrLists.add(ncrList);
            ncrListRequest.setnCRLists(ncrLists);
            ncrListRequest.setToken(Token);
        }
        // File removal rows carry only the FILE_ID and operation 14, without the NCR id that the
        // other child rows include.
        if(strUpdateType.equalsIgnoreCase("DeleteFile")) {
            List<NCRList> ncrLists = new ArrayList<>();
            NCRList ncrList = new NCRList();
            NCRHeader ncrHeader = new NCRHeader();
            ncrHeader.setOPERATION_ID(1);
            ncrHeader.setNCR_ID(objectId);
            List<NCRFile> ncrFilesList = new ArrayList<>();
            for(int d=0;d<selectedFilesList.size();d++) {
                NCRFile ncrFile = new NCRFile();
                ncrFile.setFILE_ID(selectedFilesList.get(d).getFILE_ID());
                ncrFile.setOPERATION_ID(14);
                ncrFilesList.add(ncrFile);
            }
            ncrList.setnCRHeader(ncrHeader);
            ncrList.setnCRFiles(ncrFilesList);
            ncrList.setPROCESS_ID(1);
            ncrLists.add(ncrList);
            ncrListRequest.setnCRLists(ncrLists);
            ncrListRequest.setToken(Token);
        }
        // Image removal rows use operation 10 with the NCR id and FILE_ID; Add Image below uses
        // operation 9 and also sends the original file name.
        if(strUpdateType.equalsIgnoreCase("DeleteImage")) {
            List<NCRList> ncrLists = new ArrayList<>();
            NCRList ncrList = new NCRList();
            NCRHeader ncrHeader = new NCRHeader();
            ncrHeader.setOPERATION_ID(1);
            ncrHeader.setNCR_ID(objectId);
            List<NCRImage> ncrFilesList = new ArrayList<>();
            for(int d=0;d<selctedImagesList.size();d++) {
                NCRImage ncrImage = new NCRImage();
                ncrImage.setNCR_ID(objectId);
                ncrImage.setOPERATION_ID(10);
                ncrImage.setFILE_ID(selctedImagesList.get(d).getFILE_ID());
                ncrFilesList.add(ncrImage);
            }
            ncrList.setnCRHeader(ncrHeader);
            ncrList.setnCRImages(ncrFilesList);
            ncrList.setPROCESS_ID(1);
            ncrLists.add(ncrList);
            ncrListRequest.setnCRLists(ncrLists);
            ncrListRequest.setToken(Token);
        }
        if(strUpdateType.equalsIgnoreCase("Add Document")){
            List<NCRList> ncrLists=new ArrayList<>();
            NCRList ncrList=new NCRList();
            NCRHeader ncrHeader=new NCRHeader();
            ncrHeader.setOPERATION_ID(1);
            ncrHeader.setNCR_ID(objectId);
            List<NCRDocument> ncrDocumentList=new ArrayList<>();
            for(int d=0;d<selectedDocumnetsList.size();d++){
                NCRDocument ncrDocument=new NCRDocument();
                ncrDocument.setNCR_ID(objectId);
                ncrDocument.setIDOC_ID(selectedDocumnetsList.get(d).getIDOC_ID());
                ncrDocument.setOPERATION_ID(11);
                ncrDocumentList.add(ncrDocument);
            }
            ncrList.setnCRHeader(ncrHeader);
            ncrList.setnCRDocuments(ncrDocumentList);
            ncrList.setPROCESS_ID(1);
            ncrLists.add(ncrList);
            ncrListRequest.setnCRLists(ncrLists);
            ncrListRequest.setToken(Token);
        }
        // Add File rows use operation 13 and send the original file name plus a temporary file URL
        // instead of a file id.
        if(strUpdateType.equalsIgnoreCase("Add File")){
            List<NCRList> ncrLists=new ArrayList<>();
            NCRList ncrList=new NCRList();
            NCRHeader ncrHeader=new NCRHeader();
            ncrHeader.setOPERATION_ID(1);
            ncrHeader.setNCR_ID(objectId);
            List<NCRFile> ncrFileList=new ArrayList<>();
            for(int d=0;d<selectedFilesList.size();d++){
                NCRFile ncrDocument=new NCRFile();
                ncrDocument.setNCR_ID(objectId);
                ncrDocument.setORIGINAL_FILE_NAME(selectedFilesList.get(d).getORIGINAL_F_NAME());
                ncrDocument.setOPERATION_ID(13);
                // The temp URL is the stored tempUrl_Formated prefix followed by the file's temp
                // name. With prefix "up/tmp/" and temp name "a1.jpg", the value sent is
                // "up/tmp/a1.jpg"; a missing prefix leaves just the temp name. The preference is
                // read again for each file.
                String tempString=sharedpreferences.getString("tempUrl_Formated","");
                String strTempFileurl=tempString+selectedFilesList.get(d).getTempFilename();
                ncrDocument.setTEMP_FILE_URL(strTempFileurl);
                ncrFileList.add(ncrDocument);
            }
            ncrList.setnCRHeader(ncrHeader);
            ncrList.setnCRFiles(ncrFileList);
            ncrList.setPROCESS_ID(1);
            ncrLists.add(ncrList);
            ncrListRequest.setnCRLists(ncrLists);
            ncrListRequest.setToken(Token);
        }
        if(strUpdateType.equalsIgnoreCase("Add Image")){
            List<NCRList> ncrLists=new ArrayList<>();
            NCRList ncrList=new NCRList();
            NCRHeader ncrHeader=new NCRHeader();
            ncrHeader.setOPERATION_ID(1);
            ncrHeader.setNCR_ID(objectId);
            List<NCRImage> ncrImagesList=new ArrayList<>();
            for(int d=0;d<selctedImagesList.size();d++){
                NCRImage ncrDocument=new NCRImage();
                ncrDocument.setOPERATION_ID(9);
                ncrDocument.setFILE_ID(selctedImagesList.get(d).getFILE_ID());
                ncrDocument.setORIGINAL_FILE_NAME(selctedImagesList.get(d).getORIGINAL_F_NAME());
                ncrDocument.setNCR_ID(objectId);
                ncrImagesList.add(ncrDocument);
            }
            ncrList.setnCRHeader(ncrHeader);
            ncrList.setnCRImages(ncrImagesList);
            ncrList.setPROCESS_ID(1);
            ncrLists.add(ncrList);
            ncrListRequest.setnCRLists(ncrLists);
            ncrListRequest.setToken(Token);
        }
        // Add Task rows use operation 15 with the NCR id and each selected TASK_ID, mirroring the
        // DeleteTask rows above.
        if(strUpdateType.equalsIgnoreCase("Add Task")){
            List<NCRList> ncrLists=new ArrayList<>();
            NCRList ncrList=new NCRList();
            NCRHeader ncrHeader=new NCRHeader();
            ncrHeader.setOPERATION_ID(1);
            ncrHeader.setNCR_ID(objectId);
            List<NCRTask> ncrTasksList=new ArrayList<>();
            for(int t=0;t<selectedTaskList.size();t++){
                NCRTask ncrTask=new NCRTask();
                ncrTask.setNCR_ID(objectId);
                ncrTask.setOPERATION_ID(15);
                ncrTask.setTASK_ID(selectedTaskList.get(t).getTASK_ID());
                ncrTasksList.add(ncrTask);
            }
            ncrList.setnCRHeader(ncrHeader);
            ncrList.setnCRTasks(ncrTasksList);
            ncrList.setPROCESS_ID(1);
            ncrLists.add(ncrList);
            ncrListRequest.setnCRLists(ncrLists);
            ncrListRequest.setToken(Token);
        }
        Gson gson1=new Gson();
        String value=gson1.toJson(ncrListRequest).toString();
        // Both paths below route by strUpdateType. Document and file types go to the second tab,
        // image types to the first, task types and ClearPackage to the third, and addPackage to
        // the third tab's package handlers.
        apiService.getNucleusAPI().getUpdateNcr(ncrListRequest).enqueue(new Callback<ProcessResponse>() {
            @Override
            public void onResponse(Call<ProcessResponse> call, Response<ProcessResponse> response) {
                ProcessResponse dataResponse = response.body();
                // On a null body, each of the ten recognised types gets exactly one error
                // callback. addPackage has its own package error handler, while ClearPackage
                // shares the general one with the task types.
                if (dataResponse == null) {
                    commonService.showToast(response.message(), MyApplication.getAppContext());
                    if(strUpdateType.equalsIgnoreCase("DeleteDocument") || strUpdateType.equalsIgnoreCase("DeleteFile")|| strUpdateType.equalsIgnoreCase("Add Document")
                            || strUpdateType.equalsIgnoreCase("Add File")) {
                        ncrEditTab2View.getUpdateNcrResponseError("No Internet");
                    }
                    if(strUpdateType.equalsIgnoreCase("DeleteImage") || strUpdateType.equalsIgnoreCase("Add Image")) {
                        ncrEditTab1View.getNcrUpdateError("No Internet");
                    }
                    if(strUpdateType.equalsIgnoreCase("Add Task") || strUpdateType.equalsIgnoreCase("DeleteTask")||strUpdateType.equalsIgnoreCase("ClearPackage")) {
                        ncrEditTab3View.getNcrUpdateError("No Internet");
                    }
                    if(strUpdateType.equalsIgnoreCase("addPackage")){
                        ncrEditTab3View.getNcrUpdateTaskPackageError("No Internet");
                    }

                } else {
                    // Deletions echo back the position argument unchanged. Document and file
                    // deletions share getUpdateNcrResponse and are told apart only by the
                    // strUpdateType passed along.
                    if(strUpdateType.equalsIgnoreCase("DeleteDocument") ||strUpdateType.equalsIgnoreCase("DeleteFile")) {
                        ncrEditTab2View.getUpdateNcrResponse(dataResponse,strUpdateType,position);
                    }
                    if(strUpdateType.equalsIgnoreCase("DeleteImage") ) {
                        ncrEditTab1View.getNcrUpdateImageResponse(dataResponse,strUpdateType,position);
                    }
                    // Additions hand back the same list the caller passed in, together with the
                    // server's ProcessResponse and the update type.
                    if (strUpdateType.equalsIgnoreCase("Add Document")) {
                        ncrEditTab2View.getUpdateNcrDocumentResponse(dataResponse,selectedDocumnetsList,strUpdateType);
                    }
                    if (strUpdateType.equalsIgnoreCase("Add File")) {
                        ncrEditTab2View.getUpdateNcrFileResponse(dataResponse,selectedFilesList,strUpdateType);
                    }
                    if (strUpdateType.equalsIgnoreCase("Add Image")) {
                        ncrEditTab1View.getUpdateNcrImage(dataResponse,selctedImagesList,strUpdateType);
                    }
                    if (strUpdateType.equalsIgnoreCase("Add Task")) {
                        ncrEditTab3View.getUpdateNcrTaskResponse(dataResponse,selectedTaskList,strUpdateType);
                    }
                    // The names are easy to confuse: Add Task calls getUpdateNcrTaskResponse,
                    // while DeleteTask calls getNcrUpdateTaskResponse.
                    if (strUpdateType.equalsIgnoreCase("DeleteTask")) {
                        ncrEditTab3View.getNcrUpdateTaskResponse(dataResponse,selectedTaskList,strUpdateType);
                    }
                    // The two package types give their callbacks only the ProcessResponse, with no
                    // list or position.
                    if (strUpdateType.equalsIgnoreCase("ClearPackage")) {
                        ncrEditTab3View.getNcrUpdateTaskResponsePackage(dataResponse);
                    }
                    if(strUpdateType.equalsIgnoreCase("addPackage")){
                        ncrEditTab3View.getNcrUpdateTaskPackageResponse(dataResponse);
                    }
                }
            }

            @Override
            public void onFailure(Call<ProcessResponse> call, Throwable t) {
                // As with the other calls, an IllegalStateException produces no toast, but the view
                // callback still runs.
                if (!(t instanceof IllegalStateException)) {
                    commonService.showErrorToast(MyApplication.getAppContext());
                    t.printStackTrace();
                }
                // Failure routing mirrors the null-body routing above, so each recognised type
                // again gets exactly one error callback, and an unmatched type gets none.
                if(strUpdateType.equalsIgnoreCase("DeleteDocument") || strUpdateType.equalsIgnoreCase("DeleteFile")|| strUpdateType.equalsIgnoreCase("Add Document")
                        || strUpdateType.equalsIgnoreCase("Add File")) {
                    ncrEditTab2View.getUpdateNcrResponseError("No Internet");
                }
                if(strUpdateType.equalsIgnoreCase("DeleteImage") || strUpdateType.equalsIgnoreCase("Add Image")) {
                    ncrEditTab1View.getNcrUpdateError("No Internet");
                }
                if(strUpdateType.equalsIgnoreCase("Add Task") || strUpdateType.equalsIgnoreCase("DeleteTask")||strUpdateType.equalsIgnoreCase("ClearPackage")) {
                    ncrEditTab3View.getNcrUpdateError("No Internet");
                }
                if(strUpdateType.equalsIgnoreCase("addPackage")){
                    ncrEditTab3View.getNcrUpdateTaskPackageError("No Internet");
                }

            }
        });
    }
    /**
     * Saves the NCR's basic fields and user assignments in one request. A fresh header receives
     * operation 1, the NCR id and only the fields copied below from the given header; anything
     * else set on that header is not sent. The three filtered user lists and the custom properties
     * are attached, and the result always goes to the first tab.
     */
    public void updateNcrBasicDetails(int objectId,NCRHeader ncrHeader,List<NcrResolveUsers> getResovelist,List<NcrNotificationUsers> getNotificationList
    ,List<NcrClosureUsers> getClosureList,List<CustomPropertyDetail> customPropertyDetails){
        NCRListRequest ncrListRequest=new NCRListRequest();
        List<NCRList> ncrLists=new ArrayList<>();
        NCRList ncrList=new NCRList();
        NCRHeader ncrHeaderNew=new NCRHeader();
        ncrHeaderNew.setOPERATION_ID(1);
        ncrHeaderNew.setNCR_ID(objectId);
        ncrHeaderNew.setAPPROVER(ncrHeader.getAPPROVER());
        ncrHeaderNew.setNCR_LOCATION(ncrHeader.getNCR_LOCATION());
        ncrHeaderNew.setNCR_REMARKS(ncrHeader.getNCR_REMARKS());
        ncrHeaderNew.setTARGET_DATE(ncrHeader.getTARGET_DATE());
        ncrHeaderNew.setCREATED_ON(ncrHeader.getCREATED_ON());
        ncrHeaderNew.setSEVERITY(ncrHeader.getSEVERITY());
        ncrHeaderNew.setNCR_PRIORITY(ncrHeader.getNCR_PRIORITY());
        ncrHeaderNew.setORIGIN_ID(ncrHeader.getORIGIN_ID());
        ncrHeaderNew.setORD_AREA_ID(ncrHeader.getORD_AREA_ID());
        ncrHeaderNew.setDEFECT_CATEGORY_ID(ncrHeader.getDEFECT_CATEGORY_ID());
        ncrHeaderNew.setNCR_DESCRIPTION(ncrHeader.getNCR_DESCRIPTION());
        ncrHeaderNew.setNCR_REF_NO(ncrHeader.getNCR_REF_NO());
        ncrHeaderNew.setVENDOR_ID(ncrHeader.getVENDOR_ID());
        ncrHeaderNew.setSPECIALISATION_ID(ncrHeader.getSPECIALISATION_ID());
        ncrHeaderNew.setRoot_cause(ncrHeader.getRoot_cause());
        ncrHeaderNew.setPenality(ncrHeader.getPenality());
        ncrHeaderNew.setCompliance_duration(ncrHeader.getCompliance_duration());
        ncrHeaderNew.setCompliance_duration_type(ncrHeader.getCompliance_duration_type());

        // The parent task id is set only when PARENT_TASK_ID is non-zero. Otherwise it is left
        // unset here, whereas addPackage sends Integer.MIN_VALUE in that case.
        int task_id=sharedpreferences.getInt("PARENT_TASK_ID",0);
        if(task_id!=0){
            ncrHeaderNew.setParent_task_id(task_id);
        }
        ncrList.setnCRHeader(ncrHeaderNew);
        List<NCRResolveUser> ncrResolveUsers=new ArrayList<>();
        // Entries whose operation id is 0 are skipped, and the rest keep their own operation id.
        // For resolve users with operation ids 0, 1 and 0, only the second is sent. The
        // notification and closure loops below use the same filter, so a list with only zero
        // operations becomes an empty list.
        for(int i=0;i<getResovelist.size();i++){
            if(getResovelist.get(i).getOperationId()!=0) {
                NCRResolveUser ncrResolveUser = new NCRResolveUser();
                ncrResolveUser.setNCR_ID(objectId);
                ncrResolveUser.setOPERATION_ID(getResovelist.get(i).getOperationId());
                ncrResolveUser.setUSER_ID(getResovelist.get(i).getUSER_ID());
                ncrResolveUsers.add(ncrResolveUser);
            }
        }
        List<NCRNotificationUser> ncrNotificationUsers=new ArrayList<>();
        for(int j=0;j<getNotificationList.size();j++){
            if(getNotificationList.get(j).getOperationId()!=0) {
                NCRNotificationUser ncrNotificationUser = new NCRNotificationUser();
                ncrNotificationUser.setNCR_ID(objectId);
                ncrNotificationUser.setOPERATION_ID(getNotificationList.get(j).getOperationId());
                ncrNotificationUser.setUSER_ID(getNotificationList.get(j).getUSER_ID());
                ncrNotificationUsers.add(ncrNotificationUser);
            }
        }
        List<NCRClosureUser> ncrClosureUsers=new ArrayList<>();
        for(int t=0;t<getClosureList.size();t++){
            if(getClosureList.get(t).getOperationId()!=0) {
                NCRClosureUser ncrClosureUser = new NCRClosureUser();
                ncrClosureUser.setNCR_ID(objectId);
                ncrClosureUser.setOPERATION_ID(getClosureList.get(t).getOperationId());
                ncrClosureUser.setUSER_ID(getClosureList.get(t).getUSER_ID());
                ncrClosureUsers.add(ncrClosureUser);
            }
        }
        ncrList.setnCRClosureUsers(ncrClosureUsers);
        ncrList.setnCRNotificationUsers(ncrNotificationUsers);
        ncrList.setnCRResolveUsers(ncrResolveUsers);
        // Custom property details are attached without the operation-id filter used for the user
        // lists.
        ncrList.setCustomPropertyDetails(customPropertyDetails);
        ncrList.setPROCESS_ID(1);
        ncrLists.add(ncrList);
        ncrListRequest.setnCRLists(ncrLists);
        ncrListRequest.setToken(Token);

        Gson gson1=new Gson();
        String check=gson1.toJson(ncrListRequest);
        apiService.getNucleusAPI().getUpdateNcr(ncrListRequest).enqueue(new Callback<ProcessResponse>() {
            @Override
            public void onResponse(Call<ProcessResponse> call, Response<ProcessResponse> response) {
                ProcessResponse dataResponse = response.body();
                // A null body toasts the HTTP message, and a failure toasts a generic error unless
                // it is an IllegalStateException. Both cases end in getUpdateError with "No
                // Internet".
                if (dataResponse == null) {
                    commonService.showToast(response.message(), MyApplication.getAppContext());
                    ncrEditTab1View.getUpdateError("No Internet");

                } else {
                   ncrEditTab1View.getNcrUpdateResponse(dataResponse);
                }
            }

            @Override
            public void onFailure(Call<ProcessResponse> call, Throwable t) {
                if (!(t instanceof IllegalStateException)) {
                    commonService.showErrorToast(MyApplication.getAppContext());
                    t.printStackTrace();
                }
                ncrEditTab1View.getUpdateError("No Internet");

            }
        });
    }
}
