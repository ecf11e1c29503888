/*
 * Loads, edits and downloads data for one snag through asynchronous Retrofit calls, and reports
 * each result back to a screen view. One presenter serves four views, and the constructor that
 * builds it fixes both the view field that is set and the strFrom tag. Every response and failure
 * callback tests that tag, case-insensitively, to choose which view method to call. The login
 * name, token and server id are read from shared preferences once, at construction, and are reused
 * by every request. Edit requests wrap a single SnagList carrying PROCESS_ID 1 and a header with
 * OPERATION_ID 1; the fromWhere argument selects which child lists are filled and which view
 * method receives the answer.
 */
package com.app.wrench.smartprojectipms.presenter;

import android.content.Context;

import com.app.wrench.smartprojectipms.CommonPresenter.CustomPresenter;
import com.app.wrench.smartprojectipms.CommonService;
import com.app.wrench.smartprojectipms.MyApplication;
import com.app.wrench.smartprojectipms.customDataClasses.SnagDetails.SnagClosureCustomUsers;
import com.app.wrench.smartprojectipms.customDataClasses.SnagDetails.SnagCustomFiles;
import com.app.wrench.smartprojectipms.customDataClasses.SnagDetails.SnagDetailsCustomDocuments;
import com.app.wrench.smartprojectipms.customDataClasses.SnagDetails.SnagImages;
import com.app.wrench.smartprojectipms.customDataClasses.SnagDetails.SnagNotificationCustomUsers;
import com.app.wrench.smartprojectipms.customDataClasses.SnagDetails.SnagResolveCustomUsers;
import com.app.wrench.smartprojectipms.customDataClasses.SnagDetails.SnagTasksCustom;
import com.app.wrench.smartprojectipms.model.DefectAndNcr.CustomPropertyDetail;
import com.app.wrench.smartprojectipms.model.DefectAndNcr.DataRequest;
import com.app.wrench.smartprojectipms.model.DefectAndNcr.DataResponse;
import com.app.wrench.smartprojectipms.model.DefectAndNcr.ProcessResponse;
import com.app.wrench.smartprojectipms.model.DefectAndNcr.SnagList.SnagClosureUser;
import com.app.wrench.smartprojectipms.model.DefectAndNcr.SnagList.SnagDocument;
import com.app.wrench.smartprojectipms.model.DefectAndNcr.SnagList.SnagFile;
import com.app.wrench.smartprojectipms.model.DefectAndNcr.SnagList.SnagHeader;
import com.app.wrench.smartprojectipms.model.DefectAndNcr.SnagList.SnagImage;
import com.app.wrench.smartprojectipms.model.DefectAndNcr.SnagList.SnagList;
import com.app.wrench.smartprojectipms.model.DefectAndNcr.SnagList.SnagListRequest;
import com.app.wrench.smartprojectipms.model.DefectAndNcr.SnagList.SnagNotificationUser;
import com.app.wrench.smartprojectipms.model.DefectAndNcr.SnagList.SnagResolveUser;
import com.app.wrench.smartprojectipms.model.DefectAndNcr.SnagList.SnagTask;
import com.app.wrench.smartprojectipms.model.Documents.SelectedObjects;
import com.app.wrench.smartprojectipms.model.FileManager.DownloadFileResponse;
import com.app.wrench.smartprojectipms.model.FileManager.DownloadfileRequest;
import com.app.wrench.smartprojectipms.model.SmartFolder.NucleusObjectProperties;
import com.app.wrench.smartprojectipms.service.ApiService;
import com.app.wrench.smartprojectipms.view.SnagEditTab1View;
import com.app.wrench.smartprojectipms.view.SnagEditTab2View;
import com.app.wrench.smartprojectipms.view.SnagEditTab3View;
import com.app.wrench.smartprojectipms.view.SnagListView;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Only one of the four view fields is assigned for each instance, and the other three stay null. A
 * callback therefore works only when the view it targets is the one that was passed to the
 * constructor.
 */
public class SnagEdittab1Presenter extends CustomPresenter {
    /**
     * Holds the tag written by the constructor ("Fragment1", "Fragment2", "Fragment3" or
     * "SnagList"). getSnagdetails also takes a parameter named strFrom, so its callbacks reach
     * this field through SnagEdittab1Presenter.this.strFrom.
     */
    String strFrom = "";
    /**
     * These four fields are set only by the constructors. Each constructor assigns exactly one of
     * them, paired with the matching strFrom tag.
     */
    SnagEditTab1View snagEditTab1View;
    SnagEditTab2View snagEditTab2View;
    SnagEditTab3View snagEditTab3View;
    SnagListView snagListView;

    /**
     * Builds the presenter for the first edit tab. The four constructors differ only in which view
     * field they set and which tag they write into strFrom.
     */
    public SnagEdittab1Presenter(SnagEditTab1View snagEditTab1View) {
        this.snagEditTab1View = snagEditTab1View;
        // Each presenter gets its own CommonService, which the callbacks use to show toasts.
        commonService = new CommonService();
        // An ApiService that is already present is kept, and a new one is created only when the
        // inherited field is null.
        if (apiService == null)
            apiService = new ApiService();

        // The credentials are copied here, so a token stored later is not seen by this presenter;
        // a new presenter has to be built to pick it up.
        sharedpreferences = MyApplication.getAppContext().getSharedPreferences("mypref",
                Context.MODE_PRIVATE);
        Str_User = sharedpreferences.getString("Login", null);
        Token = sharedpreferences.getString("Token", null);
        // serverId is -1 when no ServerId is stored. downloadFiles sends that value as it stands.
        serverId = sharedpreferences.getInt("ServerId", -1);
        // With this tag, getSnagdetails and downloadFiles route their results to snagEditTab1View.
        strFrom = "Fragment1";


    }

    /**
     * With the "Fragment2" tag, detail and download results go to snagEditTab2View.
     */
    public SnagEdittab1Presenter(SnagEditTab2View snagEditTab2View) {
        this.snagEditTab2View = snagEditTab2View;
        commonService = new CommonService();
        if (apiService == null)
            apiService = new ApiService();

        sharedpreferences = MyApplication.getAppContext().getSharedPreferences("mypref",
                Context.MODE_PRIVATE);
        Str_User = sharedpreferences.getString("Login", null);
        Token = sharedpreferences.getString("Token", null);
        serverId = sharedpreferences.getInt("ServerId", -1);
        strFrom = "Fragment2";


    }

    /**
     * With the "Fragment3" tag, only getSnagdetails routes results here, because downloadFiles has
     * no branch for this tag.
     */
    public SnagEdittab1Presenter(SnagEditTab3View snagEditTab3View) {
        this.snagEditTab3View = snagEditTab3View;
        commonService = new CommonService();
        if (apiService == null)
            apiService = new ApiService();

        sharedpreferences = MyApplication.getAppContext().getSharedPreferences("mypref",
                Context.MODE_PRIVATE);
        Str_User = sharedpreferences.getString("Login", null);
        Token = sharedpreferences.getString("Token", null);
        serverId = sharedpreferences.getInt("ServerId", -1);
        strFrom = "Fragment3";


    }

    /**
     * With the "SnagList" tag, only getSnagdetails reports back to this view.
     */
    public SnagEdittab1Presenter(SnagListView snagListView) {
        this.snagListView = snagListView;
        commonService = new CommonService();
        if (apiService == null)
            apiService = new ApiService();

        sharedpreferences = MyApplication.getAppContext().getSharedPreferences("mypref",
                Context.MODE_PRIVATE);
        Str_User = sharedpreferences.getString("Login", null);
        Token = sharedpreferences.getString("Token", null);
        serverId = sharedpreferences.getInt("ServerId", -1);
        strFrom = "SnagList";


    }


    /**
     * Fetches one snag by id, sent as a single SNAG_ID property together with the token. The
     * parameter strFrom shadows the field: the field picks the view, and the parameter only picks
     * among the three Tab1 callbacks. The other views ignore it. For example, a Fragment1
     * presenter called with "Removal" calls snagDetailResponseCondition.
     */
    public void getSnagdetails(int SnagId, final String strFrom) {
        final DataRequest request = new DataRequest();
        List<NucleusObjectProperties> nucleusObjectPropertiesList = new ArrayList<>();
        NucleusObjectProperties nucleusObjectProperties = new NucleusObjectProperties();
        nucleusObjectProperties.setPROPERTY("SNAG_ID");
        nucleusObjectProperties.setPROPERTY_VALUE(SnagId);
        nucleusObjectPropertiesList.add(nucleusObjectProperties);
        request.setObjectProperties(nucleusObjectPropertiesList);
        request.setToken(Token);
        // enqueue returns at once, and the callbacks run later on Retrofit's callback executor,
        // which is the main thread on Android by default. A caller must not expect the view to be
        // updated when this method returns.
        apiService.getNucleusAPI().getSnagDetails(request).enqueue(new Callback<DataResponse>() {
            @Override
            public void onResponse(Call<DataResponse> call, Response<DataResponse> response) {
                DataResponse dataResponse = response.body();
                // Retrofit leaves body() null when the response is not successful or has no body.
                // The HTTP status message is toasted, and the view still gets the "No Internet"
                // error string whatever the real cause was.
                if (dataResponse == null) {
                    commonService.showToast(response.message(), MyApplication.getAppContext());
                    // These ifs are not chained with else. Because the tag never changes after
                    // construction, at most one of them matches.
                    if (SnagEdittab1Presenter.this.strFrom.equalsIgnoreCase("Fragment1")) {

                        snagEditTab1View.snagDetailError("No Internet");
                    }
                    if (SnagEdittab1Presenter.this.strFrom.equalsIgnoreCase("Fragment2")) {

                        snagEditTab2View.getSnagDetailsError("No Internet");
                    }
                    if (SnagEdittab1Presenter.this.strFrom.equalsIgnoreCase("Fragment3")) {
                        snagEditTab3View.snagDetailError("No Internet");
                    }
                    if (SnagEdittab1Presenter.this.strFrom.equalsIgnoreCase("SnagList"))
                    {
                        snagListView.snagDetailsError("No Internet");


                    }
                } else {

                // The bare strFrom here is the method parameter, since it shadows the field inside
                // this anonymous class. If a parameter matches none of "Load", "Removal" or
                // "Update Status", the successful response is dropped without any callback.
                if (SnagEdittab1Presenter.this.strFrom.equalsIgnoreCase("Fragment1")) {
                    if (strFrom.equalsIgnoreCase("Load"))
                        snagEditTab1View.snagDetailsResponse(dataResponse);
                    if (strFrom.equalsIgnoreCase("Removal"))
                        snagEditTab1View.snagDetailResponseCondition(dataResponse);  //response -removal condition

                    if (strFrom.equalsIgnoreCase("Update Status"))
                        snagEditTab1View.snagDetailsResponseUpdateStatus(dataResponse);

                }
                // Fragment2, Fragment3 and SnagList each have a single response method, so they
                // receive the data whatever the parameter says.
                if (SnagEdittab1Presenter.this.strFrom.equalsIgnoreCase("Fragment2")) {

                    snagEditTab2View.getSnagDetailsResponse(dataResponse);
                }
                if (SnagEdittab1Presenter.this.strFrom.equalsIgnoreCase("Fragment3")) {
                    snagEditTab3View.snagDetailResponse(dataResponse);
                }
                if (SnagEdittab1Presenter.this.strFrom.equalsIgnoreCase("SnagList")) {

                    snagListView.snagDetailsResponse(dataResponse);
                }


            }
            }

            @Override
            public void onFailure(Call<DataResponse> call, Throwable t) {
                // A failure other than an IllegalStateException is toasted and logged. Every
                // failure is reported to whichever view the constructor stored.
                if (!(t instanceof IllegalStateException)) {
                    commonService.showErrorToast(MyApplication.getAppContext());
                    t.printStackTrace();
                }
                if (SnagEdittab1Presenter.this.strFrom.equalsIgnoreCase("Fragment1")) {


                    snagEditTab1View.snagDetailError("No Internet");
                }
                if (SnagEdittab1Presenter.this.strFrom.equalsIgnoreCase("Fragment2")) {

                    snagEditTab2View.getSnagDetailsError("No Internet");
                }
                if (SnagEdittab1Presenter.this.strFrom.equalsIgnoreCase("Fragment3")) {
                    snagEditTab3View.snagDetailError("No Internet");
                }
                if (SnagEdittab1Presenter.this.strFrom.equalsIgnoreCase("SnagList")) {
                    snagListView.snagDetailsError("No Internet");

                }
            }
        });
    }


    /**
     * Saves the basic fields and user lists of one snag. The header is rebuilt field by field from
     * snagHeader, so any field of snagHeader not copied below is not sent. The three user lists
     * and their elements must be non-null, because size() and get(i) are called on them. The
     * result goes only to snagEditTab1View, so this needs the Fragment1 constructor.
     */
    public void updateSnagBasicDetails(int SnagID, SnagHeader snagHeader,
                                       List<SnagResolveCustomUsers> snagResolveCustomUsers1,
                                       List<SnagNotificationCustomUsers> snagNotificationCustomUsers1,
                                       List<SnagClosureCustomUsers> SnagClosureCustomUsers1,
                                       List<CustomPropertyDetail> customPropertyDetails) {

        SnagListRequest request = new SnagListRequest();
        List<SnagList> snagLists = new ArrayList<>();
        SnagList snagList = new SnagList();

        SnagHeader snagHeader1 = new SnagHeader();
        // The snag id comes from the SnagID parameter, not from snagHeader. A stale id inside the
        // passed header therefore has no effect.
        snagHeader1.setOPERATION_ID(1);
        snagHeader1.setSNAG_ID(SnagID);
        snagHeader1.setAPPROVER(snagHeader.getAPPROVER());
        snagHeader1.setSNAG_LOCATION(snagHeader.getSNAG_LOCATION());
        snagHeader1.setSNAG_REMARKS(snagHeader.getSNAG_REMARKS());
        snagHeader1.setTARGET_DATE(snagHeader.getTARGET_DATE());
        snagHeader1.setCREATED_ON(snagHeader.getCREATED_ON());
        snagHeader1.setSEVERITY(snagHeader.getSEVERITY());
        snagHeader1.setSNAG_PRIORITY(snagHeader.getSNAG_PRIORITY());
        snagHeader1.setORIGIN_ID(snagHeader.getORIGIN_ID());
        snagHeader1.setORD_AREA_ID(snagHeader.getORD_AREA_ID());
        snagHeader1.setDEFECT_CATEGORY_ID(snagHeader.getDEFECT_CATEGORY_ID());
        snagHeader1.setSNAG_DESCRIPTION(snagHeader.getSNAG_DESCRIPTION());
        snagHeader1.setSNAG_REF_NO(snagHeader.getSNAG_REF_NO());
        snagHeader1.setSPECIALISATION_ID(snagHeader.getSPECIALISATION_ID());
        snagHeader1.setVENDOR_ID(snagHeader.getVENDOR_ID());
        snagHeader1.setBOQ_ITEM_ID(snagHeader.getBOQ_ITEM_ID());
        snagHeader1.setRoot_cause(snagHeader.getRoot_cause());
        snagHeader1.setPenality(snagHeader.getPenality());
        snagHeader1.setCompliance_duration(snagHeader.getCompliance_duration());
        snagHeader1.setCompliance_duration_type(snagHeader.getCompliance_duration_type());

        // The parent task id is sent only when a nonzero PARENT_TASK_ID is stored; otherwise the
        // header field is left unset. This differs from the task and package branches of
        // updateSnagdetails, which send Integer.MIN_VALUE in that case.
        int parenttaskid = sharedpreferences.getInt("PARENT_TASK_ID", 0);
        if (parenttaskid != 0) {
            snagHeader1.setParent_task_id(parenttaskid);
        }
        snagList.setSnagHeader(snagHeader1);

        List<SnagResolveUser> snagResolveUserList = new ArrayList<>();
        // Only entries with a nonzero operation id are sent. For example, three resolve users with
        // operation ids 0, 2 and 0 produce a list holding just the second user, stamped with
        // SnagID.
        for (int i = 0; i < snagResolveCustomUsers1.size(); i++) {

            if (snagResolveCustomUsers1.get(i).getOperationId() != 0) {
                SnagResolveUser snagResolveUser = new SnagResolveUser();
                snagResolveUser.setSNAG_ID(SnagID);
                snagResolveUser.setOPERATION_ID(snagResolveCustomUsers1.get(i).getOperationId());
                snagResolveUser.setUSER_ID(snagResolveCustomUsers1.get(i).getUSER_ID());
                snagResolveUserList.add(snagResolveUser);
            }

        }
        // Notification users are filtered in the same way, and entries whose operation id is 0 are
        // skipped.
        List<SnagNotificationUser> snagNotificationUserList = new ArrayList<>();
        for (int i = 0; i < snagNotificationCustomUsers1.size(); i++) {

            if (snagNotificationCustomUsers1.get(i).getOperationId() != 0) {
                SnagNotificationUser snagNotificationUser = new SnagNotificationUser();
                snagNotificationUser.setSNAG_ID(SnagID);
                snagNotificationUser.setOPERATION_ID(snagNotificationCustomUsers1.get(i).getOperationId());
                snagNotificationUser.setUSER_ID(snagNotificationCustomUsers1.get(i).getUSER_ID());
                snagNotificationUserList.add(snagNotificationUser);
            }

        }

        // Closure users follow the same rule. If every operation id is 0, an empty list is sent
        // rather than none.
        List<SnagClosureUser> snagClosureUsers = new ArrayList<>();
        for (int i = 0; i < SnagClosureCustomUsers1.size(); i++) {

            if (SnagClosureCustomUsers1.get(i).getOperationId() != 0) {
                SnagClosureUser snagClosureUser = new SnagClosureUser();
                snagClosureUser.setSNAG_ID(SnagID);
                snagClosureUser.setOPERATION_ID(SnagClosureCustomUsers1.get(i).getOperationId());
                snagClosureUser.setUSER_ID(SnagClosureCustomUsers1.get(i).getUSER_ID());
                snagClosureUsers.add(snagClosureUser);
            }

        }

        snagList.setSnagClosureUsers(snagClosureUsers);
        snagList.setSnagNotificationUsers(snagNotificationUserList);
        snagList.setSnagResolveUsers(snagResolveUserList);
        // customPropertyDetails is attached as passed, without filtering or checks.
        snagList.setCustomPropertyDetails(customPropertyDetails);
        snagList.setPROCESS_ID(1);
        snagLists.add(snagList);
        request.setSnagLists(snagLists);

        request.setToken(Token);

        // This posts to the same getUpdateSnag endpoint that updateSnagdetails uses; only the
        // content of the SnagList differs.
        apiService.getNucleusAPI().getUpdateSnag(request).enqueue(new Callback<ProcessResponse>() {
            @Override
            public void onResponse(Call<ProcessResponse> call, Response<ProcessResponse> response) {

                ProcessResponse processResponse = response.body();
                if (processResponse == null) {
                    commonService.showToast(response.message(), MyApplication.getAppContext());
                    // A null body produces a toast of the status message followed by the generic
                    // error on the Tab1 view.
                    snagEditTab1View.getUpdateError("No Internet");
                } else {

                    snagEditTab1View.getSnagUpdateResponse(processResponse);
                }
            }

            @Override
            public void onFailure(Call<ProcessResponse> call, Throwable t) {
                // An IllegalStateException gets no toast, but the view callback still runs. The
                // other callbacks in this class treat it the same way.
                if (!(t instanceof IllegalStateException)) {
                    commonService.showErrorToast(MyApplication.getAppContext());
                    t.printStackTrace();
                }
                snagEditTab1View.getUpdateError("No Internet");

            }
        });
    }

    /**
     * Sends one change to a snag's documents, files, images, tasks or task package, chosen by
     * fromWhere, which is compared case-insensitively. Only the list that the matching branch
     * loops over is read while the request is built. The success callbacks return position to the
     * delete handlers and the input list to the add handlers. The view that a given fromWhere
     * targets must be the one this presenter was built with.
     */
    public void updateSnagdetails(int SnagId, List<SnagDetailsCustomDocuments> snagDetailsCustomDocumentslist,
                                  List<SnagCustomFiles> snagCustomFiles,
                                  List<SnagImages> snagImage,
                                  List<SnagTasksCustom> snagtaskslist, final String fromWhere, final int position) {

        final SnagListRequest request = new SnagListRequest();
        // ClearPackage sends only the header, with parent task id Integer.MIN_VALUE no matter what
        // is stored. This is the same value that addPackage falls back to when no PARENT_TASK_ID
        // is set.
        if (fromWhere.equalsIgnoreCase("ClearPackage")) {
            List<SnagList> snagLists = new ArrayList<>();
            SnagList snagList = new SnagList();
            SnagHeader snagHeader = new SnagHeader();
            snagHeader.setOPERATION_ID(1);
            snagHeader.setSNAG_ID(SnagId);
            snagHeader.setParent_task_id(Integer.MIN_VALUE);
            snagList.setSnagHeader(snagHeader);
            snagList.setPROCESS_ID(1);
            snagLists.add(snagList);

            request.setSnagLists(snagLists);
            request.setToken(Token);

        }
        // addPackage sends the stored PARENT_TASK_ID when it is nonzero and Integer.MIN_VALUE
        // otherwise, and adds no child lists.
        if (fromWhere.equalsIgnoreCase("addPackage")) {
            List<SnagList> snagLists = new ArrayList<>();
            SnagList snagList = new SnagList();
            SnagHeader snagHeader = new SnagHeader();
            snagHeader.setOPERATION_ID(1);
            snagHeader.setSNAG_ID(SnagId);
            int parenttaskid = sharedpreferences.getInt("PARENT_TASK_ID", 0);
            if (parenttaskid != 0) {
                snagHeader.setParent_task_id(parenttaskid);
            } else {
                snagHeader.setParent_task_id(Integer.MIN_VALUE);
            }
            snagList.setSnagHeader(snagHeader);
            snagList.setPROCESS_ID(1);
            snagLists.add(snagList);

            request.setSnagLists(snagLists);
            request.setToken(Token);

        }

        // Each document is sent with OPERATION_ID 12 and its IDOC_ID; the "Add Document" branch
        // sends the same shape with 11.
        if (fromWhere.equalsIgnoreCase("DeleteDocument")) {
            List<SnagList> snagLists = new ArrayList<>();
            SnagList snagList = new SnagList();
            SnagHeader snagHeader = new SnagHeader();
            snagHeader.setOPERATION_ID(1);
            snagHeader.setSNAG_ID(SnagId);
            List<SnagDocument> snagDocumentList = new ArrayList<>();
            for (int i = 0; i < snagDetailsCustomDocumentslist.size(); i++) {
                SnagDocument snagDocument = new SnagDocument();
                snagDocument.setIDOC_ID(snagDetailsCustomDocumentslist.get(i).getIDOC_ID());
                snagDocument.setOPERATION_ID(12);
                snagDocument.setSNAG_ID(SnagId);
                snagDocumentList.add(snagDocument);

            }
            snagList.setSnagHeader(snagHeader);
            snagList.setSnagDocuments(snagDocumentList);
            snagList.setPROCESS_ID(1);
            snagLists.add(snagList);


            request.setSnagLists(snagLists);
            request.setToken(Token);
        }
        // Tasks are sent with OPERATION_ID 16, and "Add Task" uses 15. Both branches also send a
        // parent task id, using the same fallback as addPackage.
        if (fromWhere.equalsIgnoreCase("DeleteTask")) {
            List<SnagList> snagLists = new ArrayList<>();
            SnagList snagList = new SnagList();
            SnagHeader snagHeader = new SnagHeader();
            snagHeader.setOPERATION_ID(1);
            snagHeader.setSNAG_ID(SnagId);
            int parenttaskid = sharedpreferences.getInt("PARENT_TASK_ID", 0);
            if (parenttaskid != 0) {
                snagHeader.setParent_task_id(parenttaskid);
            } else {
                snagHeader.setParent_task_id(Integer.MIN_VALUE);
            }
            List<SnagTask> snagTaskList = new ArrayList<>();
            for (int i = 0; i < snagtaskslist.size(); i++) {
                SnagTask snagTask = new SnagTask();
                snagTask.setSNAG_ID(SnagId);
                snagTask.setOPERATION_ID(16);
                snagTask.setTASK_ID(snagtaskslist.get(i).getTASK_ID());
                snagTaskList.add(snagTask);

            }
            snagList.setSnagHeader(snagHeader);
            snagList.setSnagTasks(snagTaskList);
            snagList.setPROCESS_ID(1);
            snagLists.add(snagList);


            request.setSnagLists(snagLists);
            request.setToken(Token);
        }
        // File entries here carry only FILE_ID and OPERATION_ID 14, without a SNAG_ID. The Add
        // File branch, by contrast, sets SNAG_ID on each entry.
        if (fromWhere.equalsIgnoreCase("DeleteFile")) {
            List<SnagList> snagLists = new ArrayList<>();
            SnagList snagList = new SnagList();
            SnagHeader snagHeader = new SnagHeader();
            snagHeader.setOPERATION_ID(1);
            snagHeader.setSNAG_ID(SnagId);
            List<SnagFile> snagFileList = new ArrayList<>();
            for (int i = 0; i < snagCustomFiles.size(); i++) {
                SnagFile snagFile = new SnagFile();
                snagFile.setFILE_ID(snagCustomFiles.get(i).getFILE_ID());
                snagFile.setOPERATION_ID(14);
                snagFileList.add(snagFile);

            }
            snagList.setSnagHeader(snagHeader);
            snagList.setSnagFiles(snagFileList);
            snagList.setPROCESS_ID(1);
            snagLists.add(snagList);


            request.setSnagLists(snagLists);
            request.setToken(Token);

        }
        // Images are identified by file id and sent with OPERATION_ID 10. "Add Image" uses 9 and
        // also sends the original file name.
        if (fromWhere.equalsIgnoreCase("DeleteImage")) {
            List<SnagList> snagLists = new ArrayList<>();
            SnagList snagList = new SnagList();
            SnagHeader snagHeader = new SnagHeader();
            snagHeader.setOPERATION_ID(1);
            snagHeader.setSNAG_ID(SnagId);
            List<SnagImage> snagImageList = new ArrayList<>();
            for (int i = 0; i < snagImage.size(); i++) {
                SnagImage snagImagess = new SnagImage();
                snagImagess.setSNAG_ID(SnagId);
                snagImagess.setOPERATION_ID(10);
                snagImagess.setFILE_ID(snagImage.get(i).getFileId());
                snagImageList.add(snagImagess);

            }
            snagList.setSnagHeader(snagHeader);
            snagList.setSnagImages(snagImageList);
            snagList.setPROCESS_ID(1);
            snagLists.add(snagList);


            request.setSnagLists(snagLists);
            request.setToken(Token);

        }


        if (fromWhere.equalsIgnoreCase("Add Document")) {
            List<SnagList> snagLists = new ArrayList<>();
            SnagList snagList = new SnagList();
            SnagHeader snagHeader = new SnagHeader();
            snagHeader.setOPERATION_ID(1);
            snagHeader.setSNAG_ID(SnagId);
            List<SnagDocument> snagDocumentList = new ArrayList<>();
            for (int i = 0; i < snagDetailsCustomDocumentslist.size(); i++) {
                SnagDocument snagDocument = new SnagDocument();
                snagDocument.setSNAG_ID(SnagId);
                snagDocument.setIDOC_ID(snagDetailsCustomDocumentslist.get(i).getIDOC_ID());

                snagDocument.setOPERATION_ID(11);
                snagDocumentList.add(snagDocument);

            }
            snagList.setSnagHeader(snagHeader);
            snagList.setSnagDocuments(snagDocumentList);
            snagList.setPROCESS_ID(1);
            snagLists.add(snagList);


            request.setSnagLists(snagLists);
            request.setToken(Token);
        }
        // New files are sent with OPERATION_ID 13. Each one is given a temporary URL rather than a
        // file id.
        if (fromWhere.equalsIgnoreCase("Add File")) {
            List<SnagList> snagLists = new ArrayList<>();
            SnagList snagList = new SnagList();
            SnagHeader snagHeader = new SnagHeader();
            snagHeader.setOPERATION_ID(1);
            snagHeader.setSNAG_ID(SnagId);
            List<SnagFile> snagFileList = new ArrayList<>();
            for (int i = 0; i < snagCustomFiles.size(); i++) {
                SnagFile snagFile = new SnagFile();
                snagFile.setSNAG_ID(SnagId);
                snagFile.setORIGINAL_FILE_NAME(snagCustomFiles.get(i).getORIGINAL_F_NAME());
                snagFile.setOPERATION_ID(13);
                // The URL is the stored tempUrl_Formated prefix followed by the file's temp name.
                // For example, a prefix "P/" and a temp name "a.jpg" give "P/a.jpg".
                snagFile.setTEMP_FILE_URL(
                        sharedpreferences.getString("tempUrl_Formated", "") +
                                snagCustomFiles.get(i).getTempFilename());
                snagFileList.add(snagFile);


            }
            snagList.setSnagHeader(snagHeader);
            snagList.setSnagFiles(snagFileList);
            snagList.setPROCESS_ID(1);
            snagLists.add(snagList);


            request.setSnagLists(snagLists);
            request.setToken(Token);
        }
        // Each image reuses the file id and original name held by the SnagImages item, together
        // with the snag id.
        if (fromWhere.equalsIgnoreCase("Add Image")) {
            List<SnagList> snagLists = new ArrayList<>();
            SnagList snagList = new SnagList();
            SnagHeader snagHeader = new SnagHeader();
            snagHeader.setOPERATION_ID(1);
            snagHeader.setSNAG_ID(SnagId);
            List<SnagImage> snagImagesList = new ArrayList<>();
            for (int i = 0; i < snagImage.size(); i++) {
                SnagImage snagImage1 = new SnagImage();
                snagImage1.setFILE_ID(snagImage.get(i).getFileId());
                snagImage1.setOPERATION_ID(9);
                snagImage1.setORIGINAL_FILE_NAME(snagImage.get(i).getOriginalFileName());
                snagImage1.setSNAG_ID(SnagId);
                snagImagesList.add(snagImage1);

            }
            snagList.setSnagHeader(snagHeader);
            snagList.setSnagImages(snagImagesList);
            snagList.setPROCESS_ID(1);
            snagLists.add(snagList);


            request.setSnagLists(snagLists);
            request.setToken(Token);
        }

        // The request built here has the same shape as DeleteTask but uses OPERATION_ID 15 for
        // each task.
        if (fromWhere.equalsIgnoreCase("Add Task")) {
            List<SnagList> snagLists = new ArrayList<>();
            SnagList snagList = new SnagList();
            SnagHeader snagHeader = new SnagHeader();
            snagHeader.setOPERATION_ID(1);
            snagHeader.setSNAG_ID(SnagId);
            int parenttaskid = sharedpreferences.getInt("PARENT_TASK_ID", 0);
            if (parenttaskid != 0) {
                snagHeader.setParent_task_id(parenttaskid);
            } else {
                snagHeader.setParent_task_id(Integer.MIN_VALUE);
            }
            List<SnagTask> snagTaskList = new ArrayList<>();
            for (int i = 0; i < snagtaskslist.size(); i++) {
                SnagTask snagTask = new SnagTask();
                snagTask.setSNAG_ID(SnagId);
                snagTask.setOPERATION_ID(15);
                snagTask.setTASK_ID(snagtaskslist.get(i).getTASK_ID());
                snagTaskList.add(snagTask);

            }
            snagList.setSnagHeader(snagHeader);
            snagList.setSnagTasks(snagTaskList);
            snagList.setPROCESS_ID(1);
            snagLists.add(snagList);


            request.setSnagLists(snagLists);
            request.setToken(Token);

        }


        // The callbacks capture fromWhere, position and the input lists, and hand the lists back
        // to the views unchanged. A caller that changes those lists before the response arrives
        // will see the changed contents.
        apiService.getNucleusAPI().getUpdateSnag(request).enqueue(new Callback<ProcessResponse>() {
            @Override
            public void onResponse(Call<ProcessResponse> call, Response<ProcessResponse> response) {


                ProcessResponse processResponse = response.body();
                if (processResponse == null) {
                    commonService.showToast(response.message(), MyApplication.getAppContext());
                    // Document and file actions report errors to Tab2, image actions to Tab1, and
                    // task actions plus ClearPackage to Tab3. addPackage is the only action with
                    // its own package error method.
                    if (fromWhere.equalsIgnoreCase("DeleteDocument") || fromWhere.equalsIgnoreCase("DeleteFile") || fromWhere.equalsIgnoreCase("Add Document") || fromWhere.equalsIgnoreCase("Add File"))

                        snagEditTab2View.getUpdateSnagResponseError("No Internet");
                    if (fromWhere.equalsIgnoreCase("DeleteImage") || fromWhere.equalsIgnoreCase("Add Image"))

                        snagEditTab1View.getSnagUpdateError("No Internet");
                    if (fromWhere.equalsIgnoreCase("Add Task")||fromWhere.equalsIgnoreCase("DeleteTask")||fromWhere.equalsIgnoreCase("ClearPackage"))

                        snagEditTab3View.getSnagUpdateError("No Internet");
                    if (fromWhere.equalsIgnoreCase("addPackage"))

                        snagEditTab3View.getSnagUpdateTaskPackageError("No Internet");


                } else {
                    // Both delete branches share one Tab2 callback and receive fromWhere so the
                    // view can tell them apart. position is passed back so the view can locate the
                    // removed row.
                    if (fromWhere.equalsIgnoreCase("DeleteDocument") || fromWhere.equalsIgnoreCase("DeleteFile"))
                        snagEditTab2View.getUpdateSnagResponse(processResponse, fromWhere, position);
                    if (fromWhere.equalsIgnoreCase("DeleteImage"))
                        snagEditTab1View.getSnagUpdateImageResponse(processResponse, fromWhere, position);
                    // The add branches return the original input list rather than anything taken
                    // from the response.
                    if (fromWhere.equalsIgnoreCase("Add Document"))
                        snagEditTab2View.getUpdateSnagDocumentResponse(processResponse, snagDetailsCustomDocumentslist, fromWhere);
                    if (fromWhere.equalsIgnoreCase("Add File"))
                        snagEditTab2View.getUpdateSnagFileResponse(processResponse, snagCustomFiles, fromWhere);
                    if (fromWhere.equalsIgnoreCase("Add Image"))
                        snagEditTab1View.getUpdateSnagImage(processResponse, snagImage, fromWhere);
                    if (fromWhere.equalsIgnoreCase("Add Task"))
                        snagEditTab3View.getUpdateSnagResponse(processResponse, snagtaskslist , fromWhere);
                    if (fromWhere.equalsIgnoreCase("DeleteTask"))
                        snagEditTab3View.getSnagUpdateTaskResponse(processResponse, fromWhere, position);
                    // ClearPackage and addPackage each receive only the response, without
                    // fromWhere or position.
                    if(fromWhere.equalsIgnoreCase("ClearPackage"))
                        snagEditTab3View.getSnagUpdateTaskResponsePackage(processResponse);
                    if(fromWhere.equalsIgnoreCase("addPackage"))
                        snagEditTab3View.getSnagUpdateTaskPackageResponse(processResponse);

                }
            }
            @Override
            public void onFailure(Call<ProcessResponse> call, Throwable t) {
                if (!(t instanceof IllegalStateException)) {
                    commonService.showErrorToast(MyApplication.getAppContext());
                    t.printStackTrace();
                }
                // Failure routing repeats the null-body routing above, so each action gets the
                // same error callback whichever way the call fails.
                if (fromWhere.equalsIgnoreCase("DeleteDocument") || fromWhere.equalsIgnoreCase("DeleteFile") || fromWhere.equalsIgnoreCase("Add Document") || fromWhere.equalsIgnoreCase("Add File"))

                    snagEditTab2View.getUpdateSnagResponseError("No Internet");
                if (fromWhere.equalsIgnoreCase("DeleteImage") || fromWhere.equalsIgnoreCase("Add Image"))

                    snagEditTab1View.getSnagUpdateError("No Internet");
                if (fromWhere.equalsIgnoreCase("Add Task")||fromWhere.equalsIgnoreCase("DeleteTask")||fromWhere.equalsIgnoreCase("ClearPackage"))

                    snagEditTab3View.getSnagUpdateError("No Internet");
                if (fromWhere.equalsIgnoreCase("addPackage"))

                    snagEditTab3View.getSnagUpdateTaskPackageError("No Internet");
            }
        });

    }


    /**
     * Requests the files behind the given object ids. strFileType only matters for the Fragment1
     * view, where it picks the foreground ("download") or background handler. objectIdList must be
     * non-null, and its entries are unboxed into SelectedObjects.
     */
    public void downloadFiles(List<Integer> objectIdList, String strFileType) {
        DownloadfileRequest request = new DownloadfileRequest();
        List<SelectedObjects> selectedObjectsList = new ArrayList<>();
        // One SelectedObjects is created per id, in list order. For example, ids [5, 8] produce
        // two entries whose object ids are 5 and 8.
        for (int i = 0; i < objectIdList.size(); i++) {
            SelectedObjects selectedObjects = new SelectedObjects();
            selectedObjects.setObjectId(objectIdList.get(i));
            selectedObjectsList.add(selectedObjects);
        }
        // Unlike the snag calls, this request also carries the login name and server id read at
        // construction.
        request.setLoginName(Str_User);
        request.setToken(Token);
        request.setServerId(serverId);
        request.setSelectedObjects(selectedObjectsList);
        // This call goes through getAPI() instead of getNucleusAPI(), the client used by the other
        // methods in this class.
        apiService.getAPI().getdownloadFile(request).enqueue(new Callback<DownloadFileResponse>() {
            @Override
            public void onResponse(Call<DownloadFileResponse> call, Response<DownloadFileResponse> response) {
                DownloadFileResponse downloadfileResponse = response.body();

                if (downloadfileResponse == null) {
                    commonService.showToast(response.message(), MyApplication.getAppContext());

                    // Only the Fragment1 and Fragment2 tags are handled. For the Fragment3 and
                    // SnagList tags, the toast is the only visible result.
                    if (SnagEdittab1Presenter.this.strFrom.equalsIgnoreCase("Fragment1")) {

                        snagEditTab1View.getDownloadFileError("No Internet");
                    }
                    if (SnagEdittab1Presenter.this.strFrom.equalsIgnoreCase("Fragment2")) {

                        snagEditTab2View.getDownloadFileError("No Internet");
                    }


                } else {
                    if (SnagEdittab1Presenter.this.strFrom.equalsIgnoreCase("Fragment1")) {

                        // If strFileType is neither "download" nor "background", the response
                        // reaches no Tab1 callback.
                        if (strFileType.equalsIgnoreCase("download"))
                            snagEditTab1View.getDownloadFileResponse(downloadfileResponse);
                        if (strFileType.equalsIgnoreCase("background"))
                            snagEditTab1View.getDownloadFileResponseBackground(downloadfileResponse);
                    }
                    // Tab2 has a single download handler, so it ignores strFileType.
                    if (SnagEdittab1Presenter.this.strFrom.equalsIgnoreCase("Fragment2")) {

                        snagEditTab2View.getDownloadFileResponse(downloadfileResponse);
                    }
                }
            }

            @Override
            public void onFailure(Call<DownloadFileResponse> call, Throwable t) {
                // This failure path shows no toast and prints no stack trace; it only tells the
                // Tab1 or Tab2 view, and the other two tags get nothing.
                if (SnagEdittab1Presenter.this.strFrom.equalsIgnoreCase("Fragment1")) {


                    snagEditTab1View.getDownloadFileError("No Internet");
                }
                if (SnagEdittab1Presenter.this.strFrom.equalsIgnoreCase("Fragment2")) {


                    snagEditTab2View.getDownloadFileError("No Internet");
                }

            }
        });
    }

}
