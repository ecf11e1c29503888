/*
 * Builds issue requests, sends them to the server through Retrofit calls, and hands each result or
 * error back to whichever issue screen asked for it. A presenter is built with exactly one view,
 * and that constructor records a source tag. The detail and download callbacks use that tag to
 * choose a view. The update callbacks choose a view from the operation string passed in, so the
 * caller must have built the presenter with the view that string leads to. Login name, token and
 * server id are read from the private "mypref" preferences once, at construction, and reused by
 * every request.
 */
package com.app.wrench.smartprojectipms.presenter;

import android.content.Context;
import android.content.SharedPreferences;

import com.app.wrench.smartprojectipms.CommonPresenter.CustomPresenter;
import com.app.wrench.smartprojectipms.CommonService;
import com.app.wrench.smartprojectipms.MyApplication;
import com.app.wrench.smartprojectipms.customDataClasses.IssueDetails.IssueClosureUsers;
import com.app.wrench.smartprojectipms.customDataClasses.IssueDetails.IssueDocuments;
import com.app.wrench.smartprojectipms.customDataClasses.IssueDetails.IssueFiles;
import com.app.wrench.smartprojectipms.customDataClasses.IssueDetails.IssueImages;
import com.app.wrench.smartprojectipms.customDataClasses.IssueDetails.IssueNotificationUsers;
import com.app.wrench.smartprojectipms.customDataClasses.IssueDetails.IssueResolveUsers;
import com.app.wrench.smartprojectipms.customDataClasses.IssueDetails.IssueTasksCustom;
import com.app.wrench.smartprojectipms.model.DefectAndNcr.CustomPropertyDetail;
import com.app.wrench.smartprojectipms.model.DefectAndNcr.DataRequest;
import com.app.wrench.smartprojectipms.model.DefectAndNcr.DataResponse;
import com.app.wrench.smartprojectipms.model.DefectAndNcr.IssueList.IssueClosureUser;
import com.app.wrench.smartprojectipms.model.DefectAndNcr.IssueList.IssueDocument;
import com.app.wrench.smartprojectipms.model.DefectAndNcr.IssueList.IssueFile;
import com.app.wrench.smartprojectipms.model.DefectAndNcr.IssueList.IssueHeader;
import com.app.wrench.smartprojectipms.model.DefectAndNcr.IssueList.IssueImage;
import com.app.wrench.smartprojectipms.model.DefectAndNcr.IssueList.IssueList;
import com.app.wrench.smartprojectipms.model.DefectAndNcr.IssueList.IssueListRequest;
import com.app.wrench.smartprojectipms.model.DefectAndNcr.IssueList.IssueNotificationUser;
import com.app.wrench.smartprojectipms.model.DefectAndNcr.IssueList.IssueResolveUser;
import com.app.wrench.smartprojectipms.model.DefectAndNcr.IssueList.IssueTask;
import com.app.wrench.smartprojectipms.model.DefectAndNcr.ProcessResponse;
import com.app.wrench.smartprojectipms.model.Documents.SelectedObjects;
import com.app.wrench.smartprojectipms.model.FileManager.DownloadFileResponse;
import com.app.wrench.smartprojectipms.model.FileManager.DownloadfileRequest;
import com.app.wrench.smartprojectipms.model.SmartFolder.NucleusObjectProperties;
import com.app.wrench.smartprojectipms.service.ApiService;
import com.app.wrench.smartprojectipms.view.IssueEditTab1View;
import com.app.wrench.smartprojectipms.view.IssueEditTab2View;
import com.app.wrench.smartprojectipms.view.IssueEditTab3View;
import com.app.wrench.smartprojectipms.view.IssueListView;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Serves four screens with one class: the three issue-edit tabs and the issue list. Only the view
 * field set by the chosen constructor is non-null, so every callback must reach a view through a
 * check that matches how the presenter was built.
 */
public class IssueEdittab1Presenter  extends CustomPresenter {

    /**
     * Set only by the tab-one constructor. It receives detail results, downloads, image updates
     * and basic-detail saves.
     */
    IssueEditTab1View issueEditTab1View;
    /**
     * Set only by the tab-two constructor. It receives detail results, downloads, and document and
     * file updates.
     */
    IssueEditTab2View issueEditTab2View;
    /**
     * Set only by the tab-three constructor. It receives detail results and task or package
     * updates.
     */
    IssueEditTab3View issueEditTab3View;
    /**
     * Set only by the list constructor. It receives only issue-detail results.
     */
    IssueListView issueListView;
    /**
     * Source tag compared case-insensitively in the detail and download callbacks. Its value is
     * one of "Fragment1", "Fragment2", "Fragment3" or "IssueList", fixed by the constructor. The
     * empty default matches none of them, so a callback would then reach no view.
     */
    String strFrom="";

    /**
     * Each of the four constructors repeats the same setup and differs only in which view field it
     * fills and which tag it stores. Credentials are read here, once, so a token changed later in
     * preferences is not seen by this instance.
     */
    public IssueEdittab1Presenter(IssueEditTab3View view) {
        this.issueEditTab3View=view;
        commonService = new CommonService();
        // Makes an ApiService only when the inherited field is still null, so one already present
        // is reused.
        if(apiService == null) {
            apiService = new ApiService();
        }
        // A missing "Login" or "Token" entry leaves the value null, and a missing "ServerId" gives
        // -1. These values go into the requests unchanged.
        sharedpreferences = MyApplication.getAppContext().getSharedPreferences("mypref", Context.MODE_PRIVATE);
        Str_User = sharedpreferences.getString("Login",null);
        Token = sharedpreferences.getString("Token",null);
        serverId = sharedpreferences.getInt("ServerId",-1);
        // Ties this instance to tab three, so detail callbacks call issueEditTab3View and no other
        // view.
        strFrom="Fragment3";
    }


    /**
     * Builds a presenter for tab one. This is the only source for which the detail and download
     * calls look at their own `from` argument to pick a callback.
     */
    public IssueEdittab1Presenter(IssueEditTab1View view) {
        this.issueEditTab1View=view;
        commonService = new CommonService();
        if(apiService == null) {
            apiService = new ApiService();
        }
        sharedpreferences = MyApplication.getAppContext().getSharedPreferences("mypref", Context.MODE_PRIVATE);
        Str_User = sharedpreferences.getString("Login",null);
        Token = sharedpreferences.getString("Token",null);
        serverId = sharedpreferences.getInt("ServerId",-1);
        strFrom="Fragment1";
    }


    /**
     * Builds a presenter for tab two. Its detail and download results go to a single callback
     * each, whatever `from` is passed.
     */
    public IssueEdittab1Presenter(IssueEditTab2View view) {
        this.issueEditTab2View=view;
        commonService = new CommonService();
        if(apiService == null) {
            apiService = new ApiService();
        }
        sharedpreferences = MyApplication.getAppContext().getSharedPreferences("mypref", Context.MODE_PRIVATE);
        Str_User = sharedpreferences.getString("Login",null);
        Token = sharedpreferences.getString("Token",null);
        serverId = sharedpreferences.getInt("ServerId",-1);
        strFrom="Fragment2";
    }



    /**
     * Builds a presenter for the issue list. Downloads send nothing back to this view, and so do
     * updates.
     */
    public IssueEdittab1Presenter(IssueListView issueListView) {
        this.issueListView=issueListView;
        commonService = new CommonService();
        if(apiService == null) {
            apiService = new ApiService();
        }
        sharedpreferences = MyApplication.getAppContext().getSharedPreferences("mypref", Context.MODE_PRIVATE);
        Str_User = sharedpreferences.getString("Login",null);
        Token = sharedpreferences.getString("Token",null);
        serverId = sharedpreferences.getInt("ServerId",-1);
        strFrom="IssueList";
    }

    /**
     * Requests one issue's full details by sending a single ISSUE_ID property with the token. The
     * answer goes to the view picked by strFrom. For tab one, `from` picks the callback: "Load",
     * "Update Status" or "Removal". Any other value sends no success callback at all. Other
     * sources ignore `from`.
     */
    public void getIssueDetails(int issueId,String from) {
        DataRequest dataRequest = new DataRequest();
        List<NucleusObjectProperties> listNutObject = new ArrayList<>();
        NucleusObjectProperties ob = new NucleusObjectProperties();
        // The server is sent a generic property list rather than a typed id, so the issue is named
        // by the key "ISSUE_ID".
        ob.setPROPERTY("ISSUE_ID");
        ob.setPROPERTY_VALUE(issueId);
        listNutObject.add(ob);
        dataRequest.setObjectProperties(listNutObject);
        dataRequest.setToken(Token) ;
        // The call is asynchronous: this method returns at once, and the view hears back later
        // from onResponse or onFailure.
        apiService.getNucleusAPI().getIssueDetails(dataRequest).enqueue(new Callback<DataResponse>() {
            @Override
            public void onResponse(Call<DataResponse> call, Response<DataResponse> response) {
                DataResponse dataResponse = response.body();
                // A null body covers both error HTTP statuses and empty bodies. The server's
                // status message is shown as a toast, then the view gets the same "No Internet"
                // error as on a network failure.
                if (dataResponse == null) {
                    commonService.showToast(response.message(), MyApplication.getAppContext());
                    if(strFrom.equalsIgnoreCase("Fragment1")) {
                        issueEditTab1View.issueDetailError("No Internet");
                    }
                    if(strFrom.equalsIgnoreCase("Fragment2")) {
                        issueEditTab2View.getIssueDetailsError("No Internet");
                    }
                    if(strFrom.equalsIgnoreCase("IssueList")) {
                        issueListView.issueDetailsError("No Internet");
                    }
                    if(strFrom.equalsIgnoreCase("Fragment3")) {
                        issueEditTab3View.issueDetailError("No Internet");
                    }
                }
                else {

                    // Only one of these source checks can match, because strFrom never changes
                    // after construction.
                    if(strFrom.equalsIgnoreCase("Fragment1")) {
                        // For example, a tab-one presenter called with "Update Status" routes to
                        // issueDetailResponseStatus. "load" would also match, because the test
                        // ignores case.
                        if(from.equalsIgnoreCase("Load")) {
                            issueEditTab1View.issueDetailResponse(dataResponse);
                        }
                        if(from.equalsIgnoreCase("Update Status")) {
                            issueEditTab1View.issueDetailResponseStatus(dataResponse);
                        }
                        if(from.equalsIgnoreCase("Removal")) {
                            issueEditTab1View.issueDetailResponseCondition(dataResponse);
                        }

                    }
                    if(strFrom.equalsIgnoreCase("Fragment2")) {
                        issueEditTab2View.getissueDetailsResponse(dataResponse);
                    }
                    if(strFrom.equalsIgnoreCase("IssueList")) {
                        issueListView.issueDetailsResponse(dataResponse);
                    }
                    if(strFrom.equalsIgnoreCase("Fragment3")) {
                        issueEditTab3View.issueDetailResponse(dataResponse);
                    }
                }
            }

            @Override
            public void onFailure(Call<DataResponse> call, Throwable t) {
                // An IllegalStateException gets no toast. Every failure is reported to the
                // building view.
                if (!(t instanceof IllegalStateException)) {
                    // Shows a general error toast and logs the stack trace before the view is
                    // told.
                    commonService.showErrorToast(MyApplication.getAppContext());
                    t.printStackTrace();
                }
                if(strFrom.equalsIgnoreCase("Fragment1")) {
                    issueEditTab1View.issueDetailError("No Internet");
                }
                if(strFrom.equalsIgnoreCase("Fragment2")) {
                    issueEditTab2View.getIssueDetailsError("No Internet");
                }
                if(strFrom.equalsIgnoreCase("IssueList")) {
                    issueListView.issueDetailsError("No Internet");
                }
                if(strFrom.equalsIgnoreCase("Fragment3")) {
                    issueEditTab3View.issueDetailError("No Internet");
                }
            }
        });

    }


    //download file

    public void downloadFiles(List<Integer> objectList,String from) {

        // Collects the objects to download into one request, one SelectedObjects entry per id, in
        // the order given. An empty list still sends a request, but with no objects.
        DownloadfileRequest downloadfileRequest = new DownloadfileRequest();
        List<SelectedObjects> listobj = new ArrayList<>();
        for(int i=0;i<objectList.size();i++)
        {
            SelectedObjects ob = new SelectedObjects();
            ob.setObjectId(objectList.get(i));
            listobj.add(ob);
        }
        // Unlike the other calls, the download request carries the login name and server id along
        // with the token.
        downloadfileRequest.setLoginName(Str_User);
        downloadfileRequest.setToken(Token);
        downloadfileRequest.setServerId(serverId);
        downloadfileRequest.setSelectedObjects(listobj);

        // Uses getAPI(), not getNucleusAPI() as the issue calls do, so downloads go through a
        // separate API interface.
        apiService.getAPI().getdownloadFile(downloadfileRequest).enqueue(new Callback<DownloadFileResponse>() {
            @Override
            public void onResponse(Call<DownloadFileResponse> call, Response<DownloadFileResponse> response) {
                DownloadFileResponse download = response.body();
                // Only the two tab sources get download errors or results. A presenter built for
                // tab three or the issue list sends its views nothing about downloads.
                if (download == null) {
                    commonService.showToast(response.message(), MyApplication.getAppContext());
                    if(strFrom.equalsIgnoreCase("Fragment1")) {
                        issueEditTab1View.getDownloadFileError("No Internet");
                    }
                    if(strFrom.equalsIgnoreCase("Fragment2")) {
                        issueEditTab2View.getDownloadFileError("No Internet");
                    }

                } else {

                    // Tab one picks its callback from `from`: "download" or "background". Any
                    // other value means the successful response reaches no view.
                    if(strFrom.equalsIgnoreCase("Fragment1")) {
                        if(from.equalsIgnoreCase("download")) {
                            issueEditTab1View.getDownloadFileResponse(download);
                        }
                        if(from.equalsIgnoreCase("background")) {
                            issueEditTab1View.getDownloadFileResponseBackground(download);
                        }
                    }

                    if(strFrom.equalsIgnoreCase("Fragment2")) {
                        issueEditTab2View.getDownloadFileResponse(download);
                    }


                }
            }

            @Override
            public void onFailure(Call<DownloadFileResponse> call, Throwable t) {
                // No toast is shown here, unlike the other failure handlers. Only the view's error
                // callback reports the failure.
                if(strFrom.equalsIgnoreCase("Fragment1")) {
                    issueEditTab1View.getDownloadFileError("No Internet");
                }
                if(strFrom.equalsIgnoreCase("Fragment2")) {
                    issueEditTab2View.getDownloadFileError("No Internet");
                }
            }
        });


    }


    //update issue
    public void updateIssuedetails(int issueId,List<IssueDocuments> docList,List<IssueFiles> fileList,List<IssueImages> imageList,List<IssueTasksCustom> taskList,String from,int  pos) {
        // Builds one IssueList entry for the operation named by `from` and sends it as an issue
        // update. Every branch sets header OPERATION_ID 1 and PROCESS_ID 1 and attaches the token.
        // Each child item gets its own OPERATION_ID, paired with the branch: 9 or 10 for adding or
        // deleting images, 11 or 12 for documents, 13 or 14 for files, and 15 or 16 for tasks.
        // `pos` is not used to build the request; it is only passed back to some callbacks. Which
        // list argument is read depends on the branch, and the others may go unused.
        IssueListRequest request=new IssueListRequest();
        List<IssueList> issueList=new ArrayList<>();


        // Sends a header whose parent task id is Integer.MIN_VALUE, and no children.
        if(from.equalsIgnoreCase("ClearPackage"))
        {
            IssueList list=new IssueList();
            IssueHeader ob= new IssueHeader();
            ob.setOPERATION_ID(1);
            ob.setISSUE_ID(issueId);
            // Integer.MIN_VALUE is the value this method uses for "no parent task". Here it is
            // always used, whatever is stored in preferences.
            ob.setParent_task_id(Integer.MIN_VALUE);
            list.setIssueHeader(ob);
            list.setPROCESS_ID(1);
            issueList.add(list);
            request.setIssueLists(issueList);
            request.setToken(Token);
        }



        // Sends the header alone, with the parent task id taken from preferences. This is how a
        // stored package is linked to the issue.
        if(from.equalsIgnoreCase("addPackage"))
        {
            IssueList list=new IssueList();
            IssueHeader ob= new IssueHeader();
            ob.setOPERATION_ID(1);
            ob.setISSUE_ID(issueId);
            // PARENT_TASK_ID defaults to 0 when absent, and 0 is treated as "none". For example, a
            // stored 42 is sent as 42, while a missing entry or 0 becomes Integer.MIN_VALUE.
            int pId= sharedpreferences.getInt("PARENT_TASK_ID",0);
            if(pId!=0)
            {
                ob.setParent_task_id(pId);
            }
            else {
                ob.setParent_task_id(Integer.MIN_VALUE);
            }
            list.setIssueHeader(ob);
            list.setPROCESS_ID(1);
            issueList.add(list);
            request.setIssueLists(issueList);
            request.setToken(Token);
        }

        // Sends the parent task header together with one task item per entry in taskList. Each
        // item carries only the task id and operation 16.
        if(from.equalsIgnoreCase("DeleteTask"))
        {
            IssueList list=new IssueList();
            IssueHeader ob= new IssueHeader();
            ob.setOPERATION_ID(1);
            ob.setISSUE_ID(issueId);
            int pId= sharedpreferences.getInt("PARENT_TASK_ID",0);
            if(pId!=0)
            {
                ob.setParent_task_id(pId);
            }
            else {
                ob.setParent_task_id(Integer.MIN_VALUE);
            }
            List<IssueTask> listtask=new ArrayList<>();
            // Every entry in taskList is sent. The list is not filtered or checked for duplicates,
            // so it should hold just the tasks chosen for this operation.
            for(int i=0;i<taskList.size();i++)
            {
                IssueTask task=new IssueTask();
                task.setISSUE_ID(issueId);
                task.setOPERATION_ID(16);
                task.setTASK_ID(taskList.get(i).getTASK_ID());
                listtask.add(task);
            }
            list.setIssueHeader(ob);
            list.setIssueTasks(listtask);
            list.setPROCESS_ID(1);
            issueList.add(list);
            request.setIssueLists(issueList);
            request.setToken(Token);
        }



        // Sends one document item per entry in docList, with its IDOC_ID and operation 12. No
        // parent task id is set for document, file or image operations.
        if(from.equalsIgnoreCase("DeleteDocument"))
        {
            IssueList list=new IssueList();
            IssueHeader ob= new IssueHeader();
            ob.setOPERATION_ID(1);
            ob.setISSUE_ID(issueId);
            List<IssueDocument> listdoc=new ArrayList<>();
            for(int i=0;i<docList.size();i++)
            {
                IssueDocument doc=new IssueDocument();

                doc.setIDOC_ID(docList.get(i).getIDOC_ID());
                // The operation id is set on each item, not just once for the batch, because the
                // header carries its own fixed id of 1.
                doc.setOPERATION_ID(12);
                doc.setISSUE_ID(issueId);
                listdoc.add(doc);
            }
            list.setIssueHeader(ob);
            list.setIssueDocuments(listdoc);
            list.setPROCESS_ID(1);
            issueList.add(list);
            request.setIssueLists(issueList);
            request.setToken(Token);
        }


        // Sends one file item per entry in fileList, with its FILE_ID and operation 14.
        if(from.equalsIgnoreCase("DeleteFile"))
        {
            IssueList list=new IssueList();
            IssueHeader ob= new IssueHeader();
            ob.setOPERATION_ID(1);
            ob.setISSUE_ID(issueId);
            List<IssueFile> listfile=new ArrayList<>();
            for(int i=0;i<fileList.size();i++)
            {
                IssueFile file=new IssueFile();
                file.setFILE_ID(fileList.get(i).getFILE_ID());
                file.setOPERATION_ID(14);

                listfile.add(file);
            }
            list.setIssueHeader(ob);
            list.setIssueFiles(listfile);
            list.setPROCESS_ID(1);
            issueList.add(list);
            request.setIssueLists(issueList);
            request.setToken(Token);
        }


        // Sends one image item per entry in imageList, with its FILE_ID and operation 10.
        if(from.equalsIgnoreCase("DeleteImage"))
        {
            IssueList list=new IssueList();
            IssueHeader ob= new IssueHeader();
            ob.setOPERATION_ID(1);
            ob.setISSUE_ID(issueId);
            List<IssueImage> listimage=new ArrayList<>();
            for(int i=0;i<imageList.size();i++)
            {
                IssueImage doc=new IssueImage();

                doc.setISSUE_ID(issueId);
                doc.setOPERATION_ID(10);
                doc.setFILE_ID(imageList.get(i).getFILE_ID());

                listimage.add(doc);
            }
            list.setIssueHeader(ob);
            list.setIssueImages(listimage);
            list.setPROCESS_ID(1);
            issueList.add(list);
            request.setIssueLists(issueList);
            request.setToken(Token);
        }


        // Sends the documents in docList with operation 11. The same list is later handed back to
        // tab two when the request succeeds.
        if(from.equalsIgnoreCase("Add Document"))
        {
            IssueList flist=new IssueList();
            IssueHeader ob= new IssueHeader();
            ob.setOPERATION_ID(1);
            ob.setISSUE_ID(issueId);

            List<IssueDocument> listdoc=new ArrayList<>();
            for(int i=0;i<docList.size();i++)
            {
                IssueDocument doc= new IssueDocument();
                doc.setISSUE_ID(issueId);
                doc.setIDOC_ID(docList.get(i).getIDOC_ID());
                doc.setOPERATION_ID(11);
                listdoc.add(doc);
            }

            flist.setIssueHeader(ob);
            flist.setIssueDocuments(listdoc);
            flist.setPROCESS_ID(1);
            issueList.add(flist);
            request.setIssueLists(issueList);
            request.setToken(Token);
        }


        // New files are sent by name and temporary URL, not by file id, together with operation
        // 13.
        if(from.equalsIgnoreCase("Add File"))
        {
            IssueList flist=new IssueList();
            IssueHeader ob= new IssueHeader();
            ob.setOPERATION_ID(1);
            ob.setISSUE_ID(issueId);

            List<IssueFile> listfile=new ArrayList<>();
            for(int i=0;i<fileList.size();i++)
            {
                IssueFile doc= new IssueFile();
                doc.setISSUE_ID(issueId);
                doc.setORIGINAL_FILE_NAME(fileList.get(i).getORIGINAL_F_NAME());
                doc.setOPERATION_ID(13);
                // The temporary URL joins a prefix stored in preferences to the file's temporary
                // name. For example, a prefix "P/" and a name "a.jpg" give "P/a.jpg". With no
                // stored prefix, the bare name is sent.
                doc.setTEMP_FILE_URL(sharedpreferences.getString("tempUrl_Formated","")+""+fileList.get(i).getTempFilename());
                listfile.add(doc);
            }

            flist.setIssueHeader(ob);
            flist.setIssueFiles(listfile);
            flist.setPROCESS_ID(1);
            issueList.add(flist);
            request.setIssueLists(issueList);
            request.setToken(Token);
        }


        // Images are sent by FILE_ID and original name, with operation 9. Both come from the
        // entries in imageList.
        if(from.equalsIgnoreCase("Add Image"))
        {
            IssueList flist=new IssueList();
            IssueHeader ob= new IssueHeader();
            ob.setOPERATION_ID(1);
            ob.setISSUE_ID(issueId);

            List<IssueImage> listimage=new ArrayList<>();
            for(int i=0;i<imageList.size();i++)
            {
                IssueImage doc= new IssueImage();
                doc.setOPERATION_ID(9);
                doc.setFILE_ID(imageList.get(i).getFILE_ID());
                doc.setORIGINAL_FILE_NAME(imageList.get(i).getORIGINAL_F_NAME());
                doc.setISSUE_ID(issueId);
                listimage.add(doc);
            }

            flist.setIssueHeader(ob);
            flist.setIssueImages(listimage);
            flist.setPROCESS_ID(1);
            issueList.add(flist);
            request.setIssueLists(issueList);
            request.setToken(Token);
        }

        // Builds the same header as DeleteTask, but each task goes out with operation 15.
        if(from.equalsIgnoreCase("Add Task"))
        {
            IssueList flist=new IssueList();
            IssueHeader ob= new IssueHeader();
            ob.setOPERATION_ID(1);
            ob.setISSUE_ID(issueId);
            int pId= sharedpreferences.getInt("PARENT_TASK_ID",0);
            if(pId!=0)
            {
                ob.setParent_task_id(pId);
            }
            else {
                ob.setParent_task_id(Integer.MIN_VALUE);
            }
            List<IssueTask> tList=new ArrayList<>();
            for(int i=0;i<taskList.size();i++)
            {
                IssueTask task=new IssueTask();
                task.setISSUE_ID(issueId);
                task.setOPERATION_ID(15);
                task.setTASK_ID(taskList.get(i).getTASK_ID());
                tList.add(task);
            }
            flist.setIssueHeader(ob);
            flist.setIssueTasks(tList);
            flist.setPROCESS_ID(1);
            issueList.add(flist);
            request.setIssueLists(issueList);
            request.setToken(Token);
        }

        // If `from` matched no branch, the request is sent without issue lists or token. No
        // callback below matches that `from` either, so the view hears nothing back.
        apiService.getNucleusAPI().getUpdateIssue(request).enqueue(new Callback<ProcessResponse>() {
            @Override
            public void onResponse(Call<ProcessResponse> call, Response<ProcessResponse> response) {
                ProcessResponse load = response.body();
                if (load == null) {

                    commonService.showToast(response.message(), MyApplication.getAppContext());

                    // Errors are routed by operation, not by strFrom. Document and file operations
                    // report to tab two, image operations to tab one, and task and clear-package
                    // operations to tab three. addPackage has its own error callback.
                    if(from.equalsIgnoreCase("DeleteDocument") || from.equalsIgnoreCase("DeleteFile") || from.equalsIgnoreCase("Add Document") || from.equalsIgnoreCase("Add File")) {
                        issueEditTab2View.getUpdateIssueResponseError("No Internet");
                    }

                    if(from.equalsIgnoreCase("DeleteImage") || from.equalsIgnoreCase("Add Image")) {
                        issueEditTab1View.getIssueUpdateError("No Internet");
                    }

                    if(from.equalsIgnoreCase("Add Task") || from.equalsIgnoreCase("DeleteTask") || from.equalsIgnoreCase("ClearPackage")) {
                        issueEditTab3View.getIssueUpdateError("No Internet");
                    }
                    if(from.equalsIgnoreCase("addPackage")) {
                        issueEditTab3View.getIssueUpdateTaskPackageError("No Internet");
                    }
                } else {
                    // Each branch below hands the response back to the tab that owns that kind of
                    // item. Deletes return `pos`, so the view knows which row was affected. Adds
                    // return the list that was sent.
                    if(from.equalsIgnoreCase("DeleteDocument") || from.equalsIgnoreCase("DeleteFile"))
                    {
                        issueEditTab2View.getUpdateIssueResponse(load,from,pos);

                    }
                    if(from.equalsIgnoreCase("DeleteImage")) {
                        issueEditTab1View.getIssueUpdateImageResponse(load,from,pos);

                    }
                    if( from.equalsIgnoreCase("Add Document"))
                    {
                        // docList is the caller's own list object, returned so the view can match
                        // what it asked to add with the result.
                        issueEditTab2View.getUpdateIssueDocumentResponse(load,docList,from);
                    }

                    if( from.equalsIgnoreCase("Add File"))
                    {
                        issueEditTab2View.getUpdateIssueFileResponse(load,fileList,from);
                    }
                    if( from.equalsIgnoreCase("Add Image"))
                    {
                        issueEditTab1View.getUpdateIssueImage(load,imageList,from);
                    }

                    if( from.equalsIgnoreCase("Add Task"))
                    {
                        issueEditTab3View.getUpdateIssueResponse(load,taskList,from);
                    }
                    if( from.equalsIgnoreCase("DeleteTask"))
                    {

                        issueEditTab3View.getIssueUpdateTaskResponse(load,from,pos);
                    }
                    if( from.equalsIgnoreCase("ClearPackage"))
                    {

                        // ClearPackage and addPackage have their own callbacks, which receive only
                        // the response.
                        issueEditTab3View.getIssueUpdateTaskResponsePackage(load);
                    }

                    if( from.equalsIgnoreCase("addPackage"))
                    {

                        issueEditTab3View.getIssueUpdateTaskPackageResponse(load);
                    }
                }
            }

            @Override
            public void onFailure(Call<ProcessResponse> call, Throwable t) {
                // Unlike the empty-body case above, no server message is available here, so a
                // general error toast is shown instead.
                if (!(t instanceof IllegalStateException)) {
                    commonService.showErrorToast(MyApplication.getAppContext());
                    t.printStackTrace();
                }
                // Uses the same routing as the empty-body branch above, so every failure reaches
                // the same view that a success would have reached.
                if(from.equalsIgnoreCase("DeleteDocument") || from.equalsIgnoreCase("DeleteFile") || from.equalsIgnoreCase("Add Document") || from.equalsIgnoreCase("Add File")) {
                    issueEditTab2View.getUpdateIssueResponseError("No Internet");
                }

                if(from.equalsIgnoreCase("DeleteImage") || from.equalsIgnoreCase("Add Image")) {
                    issueEditTab1View.getIssueUpdateError("No Internet");
                }

                if(from.equalsIgnoreCase("Add Task") || from.equalsIgnoreCase("DeleteTask") || from.equalsIgnoreCase("ClearPackage")) {
                    issueEditTab3View.getIssueUpdateError("No Internet");
                }
                if(from.equalsIgnoreCase("addPackage")) {
                    issueEditTab3View.getIssueUpdateTaskPackageError("No Internet");
                }
            }
        });

    }


    /**
     * Saves the editable header fields and the user lists of one issue in a single update. The
     * request has a freshly built header for issueId, so only the fields copied below are sent.
     * The result always goes to issueEditTab1View, so the presenter must have been built for tab
     * one.
     */
    public void updateIssueBasicDetails(int issueId,IssueHeader header,List<IssueResolveUsers> resolveList,List<IssueNotificationUsers> notificationList,List<IssueClosureUsers> closureList,List<CustomPropertyDetail> customList) {
        IssueListRequest request=new IssueListRequest();


            // The request always holds exactly one IssueList, with header OPERATION_ID 1 and
            // PROCESS_ID 1, just as the item updates do.
            List<IssueList> listIssue=new ArrayList<>();
            IssueList list= new IssueList();
            IssueHeader ob= new IssueHeader();
            ob.setOPERATION_ID(1);
            ob.setISSUE_ID(issueId);


            // The given header is used only as a source of values. Its own issue id and any field
            // not copied here are ignored.
            ob.setAPPROVER(header.getAPPROVER());
            ob.setISSUE_LOCATION(header.getISSUE_LOCATION());
            ob.setISSUE_REMARKS(header.getISSUE_REMARKS());
            ob.setTARGET_DATE(header.getTARGET_DATE());
            ob.setCREATED_ON(header.getCREATED_ON());
            ob.setSEVERITY(header.getSEVERITY());
            ob.setISSUE_PRIORITY(header.getISSUE_PRIORITY());
            ob.setORIGIN_ID(header.getORIGIN_ID());
            ob.setORD_AREA_ID(header.getORD_AREA_ID());
            ob.setDEFECT_CATEGORY_ID(header.getDEFECT_CATEGORY_ID());
            ob.setISSUE_DESCRIPTION(header.getISSUE_DESCRIPTION());
            ob.setISSUE_REF_NO(header.getISSUE_REF_NO());
            ob.setVENDOR_ID(header.getVENDOR_ID());
            ob.setSPECIALISATION_ID(header.getSPECIALISATION_ID());
            ob.setBOQ_ITEM_ID(header.getBOQ_ITEM_ID());
            ob.setRoot_cause(header.getRoot_cause());
            ob.setPenality(header.getPenality());
            ob.setCompliance_duration(header.getCompliance_duration());
            ob.setCompliance_duration_type(header.getCompliance_duration_type());

            // This local variable just refers to the inherited preferences field and reads the
            // same store.
            SharedPreferences sharedpreferences = this.sharedpreferences;
            int pId= sharedpreferences.getInt("PARENT_TASK_ID",0);
            // Unlike the task branches of updateIssuedetails, a stored 0 leaves the parent task id
            // unset instead of sending Integer.MIN_VALUE.
            if(pId!=0)
            {
                ob.setParent_task_id(pId);
            }

            list.setIssueHeader(ob);

            //resolve users
            List<IssueResolveUser> listresolveUsers=new ArrayList<>();
            for(int i=0; i<resolveList.size(); i++)
            {
                // Users whose operation id is 0 are left out, so only changed entries are sent.
                // For example, resolve users with operation ids 0, 2 and 3 send two entries,
                // carrying 2 and 3.
                if(resolveList.get(i).getOperationId()!=0) {
                    IssueResolveUser issueResolcserUser = new IssueResolveUser();
                    issueResolcserUser.setISSUE_ID(issueId);
                    issueResolcserUser.setOPERATION_ID(resolveList.get(i).getOperationId());
                    issueResolcserUser.setUSER_ID(resolveList.get(i).getUSER_ID());
                    listresolveUsers.add(issueResolcserUser);
                }
            }

            //notification users
            List<IssueNotificationUser> listnotificationUsers=new ArrayList<>();
            // Notification users use the same filter: an operation id of 0 means the entry is
            // skipped.
            for(int i=0; i<notificationList.size(); i++)
            {
                if(notificationList.get(i).getOperationId()!=0) {
                    IssueNotificationUser notificationUser = new IssueNotificationUser();
                    notificationUser.setISSUE_ID(issueId);
                    notificationUser.setOPERATION_ID(notificationList.get(i).getOperationId());
                    notificationUser.setUSER_ID(notificationList.get(i).getUSER_ID());
                    listnotificationUsers.add(notificationUser);
                }
            }

            //closure users

        List<IssueClosureUser> listclosureUsers=new ArrayList<>();
            // Closure users use the same filter, and each kept entry is stamped with issueId.
            for(int i=0; i<closureList.size(); i++)
            {
                if(closureList.get(i).getOperationId()!=0) {
                    IssueClosureUser closureUser = new IssueClosureUser();
                    closureUser.setISSUE_ID(issueId);
                    closureUser.setOPERATION_ID(closureList.get(i).getOperationId());
                    closureUser.setUSER_ID(closureList.get(i).getUSER_ID());
                    listclosureUsers.add(closureUser);
                }
            }


            // Empty lists are still attached when every entry was filtered out. The lists are
            // never left null.
            list.setIssueClosureUsers(listclosureUsers);
            list.setIssueNotificationUsers(listnotificationUsers);
            list.setIssueResolveUsers(listresolveUsers);
            // Custom properties are passed through as given, with no filtering by operation id.
            list.setCustomPropertyDetails(customList);

            list.setPROCESS_ID(1);
            listIssue.add(list);

            request.setIssueLists(listIssue);
            request.setToken(Token);

        Gson gson = new Gson();
               String json = gson.toJson(request);
        // This shares the update endpoint with updateIssuedetails, but every outcome is reported
        // only to tab one.
        apiService.getNucleusAPI().getUpdateIssue(request).enqueue(new Callback<ProcessResponse>() {
            @Override
            public void onResponse(Call<ProcessResponse> call, Response<ProcessResponse> response) {
                ProcessResponse load = response.body();
                if (load == null) {

                    commonService.showToast(response.message(), MyApplication.getAppContext());
                    // An empty body is reported through the same getUpdateError callback as a
                    // network failure.
                    issueEditTab1View.getUpdateError("No Internet");

                } else {

                    issueEditTab1View.getIssueUpdateResponse(load);

                }
            }

            @Override
            public void onFailure(Call<ProcessResponse> call, Throwable t) {
                // As in the other handlers, an IllegalStateException skips the toast and the stack
                // trace, but still reaches the view below.
                if (!(t instanceof IllegalStateException)) {
                    commonService.showErrorToast(MyApplication.getAppContext());
                    t.printStackTrace();
                }
                issueEditTab1View.getUpdateError("No Internet");
            }
        });

    }



}
