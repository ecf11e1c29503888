/*
 * Builds the requests for creating an issue and for reading issue groups, sends them through the
 * nucleus API, and passes each result or error back to one CreateIssueView. The constructor loads
 * the session token from the "mypref" shared preferences, and every request carries that token.
 * getCreateIssuePre puts the caller's values into an IssueHeader and turns the file, document and
 * task inputs into child rows. It then wraps everything in a single IssueList. The two group
 * methods each send one ObjectProperty filter, ORDER_ID or ISSUE_GROUP_ID. All three calls handle
 * results the same way: a null body shows the HTTP message as a toast, and a failure shows a
 * generic error toast unless it is an IllegalStateException. Both cases end in the view's error
 * callback.
 */
package com.app.wrench.smartprojectipms.presenter;

import android.content.Context;
import android.util.Base64;
import android.util.Log;

import com.app.wrench.smartprojectipms.CommonPresenter.CustomPresenter;
import com.app.wrench.smartprojectipms.CommonService;
import com.app.wrench.smartprojectipms.MyApplication;
import com.app.wrench.smartprojectipms.customDataClasses.SnagStatusPage.SnagStatusFiles;
import com.app.wrench.smartprojectipms.model.DefectAndNcr.CustomPropertyDetail;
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
import com.app.wrench.smartprojectipms.model.DefectAndNcr.SnagList.GetSnagGroupDetailsRequest;
import com.app.wrench.smartprojectipms.model.DefectAndNcr.SnagList.GetSnagGroupDetailsResponse;
import com.app.wrench.smartprojectipms.model.DefectAndNcr.SnagList.GetSnagGroupListRequest;
import com.app.wrench.smartprojectipms.model.DefectAndNcr.SnagList.GetSnagGroupListResponse;
import com.app.wrench.smartprojectipms.model.DefectAndNcr.SnagList.ObjectProperty;
import com.app.wrench.smartprojectipms.service.ApiService;
import com.app.wrench.smartprojectipms.view.CreateIssueView;
import com.google.gson.Gson;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CreateIssuePresenter extends CustomPresenter {
    String strFrom;
    private CreateIssueView createIssueView;

    /**
     * The token, login and server id are read once here. A token stored after construction is not
     * picked up by later calls.
     */
    public CreateIssuePresenter(CreateIssueView createIssueView) {
        this.createIssueView = createIssueView;
        if (apiService == null) {
            apiService = new ApiService();
        }
        commonService = new CommonService();
        sharedpreferences = MyApplication.getAppContext().getSharedPreferences("mypref", Context.MODE_PRIVATE);
        Str_User = sharedpreferences.getString("Login", null);
        Token = sharedpreferences.getString("Token", null);
        serverId = sharedpreferences.getInt("ServerId", -1);
        strFrom = "CreateIssue";

    }

    /**
     * Each child row gets a fixed operation code and ISSUE_ID 0: images use 9, documents 11, files
     * 13 and tasks 15. The header takes operationName as its operation id. The call is
     * asynchronous, and the view hears back through getCreateIssueResponseView or
     * getCreateIssueResponseError.
     */
    public void getCreateIssuePre(int operationName, String strOrderID, String strIssueRefNumber, String strIssueRefName, int strQuill_DefectCategory, int idOrigin, int ordAreaId, String strIssueLocation, int spPriority, String createdOn, String targetDate, String strEdtRemarks, int spSeverity, List<IssueResolveUser> issueResolveUsers, List<IssueNotificationUser> issueNotificationUsers, List<IssueClosureUser> issueClosureUsers, List<SnagStatusFiles> snagStatusFilesList, List<Integer> snagIdList, List<SnagStatusFiles> sampleFiles, Integer intApprover, Integer intBoqId, Integer intSpecs, Integer intAssignTo, List<Integer> taskList, String str_penality, String str_rc, int parentTaskId, double complianceduration, int complianceduration_type, List<CustomPropertyDetail> customProperty) {
        IssueListRequest issueListRequest = new IssueListRequest();
        issueListRequest.setToken(Token);
        IssueHeader issueHeader = new IssueHeader();
        issueHeader.setOPERATION_ID(operationName);
        // A null or empty order id leaves ORDER_ID unset. Any other text must be numeric, because
        // Integer.valueOf throws NumberFormatException before anything is sent.
        if (strOrderID != null && !strOrderID.equalsIgnoreCase(""))
            issueHeader.setORDER_ID(Integer.valueOf(strOrderID));
        issueHeader.setISSUE_REF_NO(strIssueRefNumber);
        issueHeader.setISSUE_DESCRIPTION(strIssueRefName);
        // A value of 0 means no category, so DEFECT_CATEGORY_ID is left unset rather than sent as
        // 0.
        if (strQuill_DefectCategory != 0)
            issueHeader.setDEFECT_CATEGORY_ID(strQuill_DefectCategory);
        issueHeader.setORIGIN_ID(idOrigin);
        issueHeader.setORD_AREA_ID(ordAreaId);
        issueHeader.setISSUE_LOCATION(strIssueLocation);
        issueHeader.setISSUE_PRIORITY(spPriority);
        issueHeader.setCREATED_ON(createdOn);
        issueHeader.setTARGET_DATE(targetDate);
        issueHeader.setISSUE_REMARKS(strEdtRemarks);
        issueHeader.setSEVERITY(spSeverity);
        // These boxed ids come from the caller and may be null. They are copied to the header
        // without any check.
        issueHeader.setAPPROVER(intApprover);
        issueHeader.setBOQ_ITEM_ID(intBoqId);
        issueHeader.setSPECIALISATION_ID(intSpecs);
        issueHeader.setVENDOR_ID(intAssignTo);
        issueHeader.setRoot_cause(str_rc);
        issueHeader.setPenality(str_penality);
        // Like the category, a parent task id of 0 means none, so the field is left unset.
        if (parentTaskId != 0)
            issueHeader.setParent_task_id(parentTaskId);
        issueHeader.setCompliance_duration(complianceduration);
        issueHeader.setCompliance_duration_type(complianceduration_type);

        List<IssueImage> issueImageList = new ArrayList<>();
        // When the list is null, an empty image list is sent.
        if (snagStatusFilesList != null) {
            for (int i = 0; i < snagStatusFilesList.size(); i++) {
                // Backslashes become forward slashes so File.getName can find the last segment.
                // For example, "dir\\pic.jpg" becomes "dir/pic.jpg", which gives the name
                // "pic.jpg".
                String strImagePath = snagStatusFilesList.get(i).getFileName().replaceAll("\\\\", "/");
                File file = new File(strImagePath);
                IssueImage issueImage = new IssueImage();
                issueImage.setOPERATION_ID(9);
                issueImage.setISSUE_ID(0);
                issueImage.setFILE_ID(snagStatusFilesList.get(i).getFileId());
                issueImage.setIMAGE_TYPE(null);

                issueImage.setORIGINAL_FILE_NAME(file.getName());
                // The image is read and encoded, but the result is not attached to the request
                byte[] bytearray = new byte[(int) file.length()];
                // A read error is only logged. The image entry is still added with its name and
                // file id.
                try {
                    FileInputStream fileInputStream = new FileInputStream(file);
                    fileInputStream.read(bytearray);
                    fileInputStream.close();
                    Base64.encodeToString(bytearray, Base64.NO_WRAP);

                } catch (Exception sql) {
                    Log.d("e", sql.getMessage());
                }
                issueImageList.add(issueImage);
            }
        }
        List<IssueDocument> issueDocumentList = new ArrayList<>();
        // Each id in snagIdList becomes one IssueDocument row with operation 11, in list order.
        if (snagIdList != null) {
            for (int i = 0; i < snagIdList.size(); i++) {
                IssueDocument issueDocument = new IssueDocument();
                issueDocument.setIDOC_ID(snagIdList.get(i));
                issueDocument.setISSUE_ID(0);
                issueDocument.setOPERATION_ID(11);
                issueDocumentList.add(issueDocument);
            }
        }
        List<IssueTask> issueTasksList = new ArrayList<>();
        if (taskList != null) {
            for (int i = 0; i < taskList.size(); i++) {
                IssueTask issueTask = new IssueTask();
                issueTask.setTASK_ID(taskList.get(i));
                issueTask.setISSUE_ID(0);
                issueTask.setOPERATION_ID(15);
                issueTasksList.add(issueTask);
            }
        }
        List<IssueFile> issueFileList = new ArrayList<>();
        // Sample files are sent only as a name plus a temporary URL. Their FILE_ID is 0 and their
        // content is not read here.
        if (sampleFiles != null) {
            for (int i = 0; i < sampleFiles.size(); i++) {
                String strFilePath = sampleFiles.get(i).getFileName().replaceAll("\\\\", "/");
                File file = new File(strFilePath);
                IssueFile issueFile = new IssueFile();
                issueFile.setOPERATION_ID(13);
                issueFile.setISSUE_ID(0);
                issueFile.setFILE_ID(0);

                issueFile.setORIGINAL_FILE_NAME(file.getName());
                // The URL joins the "tempUrl_Formated" preference, or an empty string if it is
                // missing, with the temporary file name. For example, prefix P and name t.pdf give
                // "Pt.pdf".
                issueFile.setTEMP_FILE_URL(sharedpreferences.getString("tempUrl_Formated", "") + sampleFiles.get(i).getTempFileName());
                issueFileList.add(issueFile);
            }
        }
        // The user lists and custom properties go in exactly as the caller passed them, including
        // null.
        IssueList issueList = new IssueList();
        issueList.setIssueHeader(issueHeader);
        issueList.setIssueResolveUsers(issueResolveUsers);
        issueList.setIssueNotificationUsers(issueNotificationUsers);
        issueList.setIssueClosureUsers(issueClosureUsers);
        issueList.setIssueImages(issueImageList);
        issueList.setIssueDocuments(issueDocumentList);
        issueList.setIssueFiles(issueFileList);
        issueList.setCustomPropertyDetails(customProperty);
        issueList.setIssueTasks(issueTasksList);
        issueList.setPROCESS_ID(1);
        // The request always carries exactly one IssueList.
        List<IssueList> issueLists = new ArrayList<>();
        issueLists.add(issueList);
        issueListRequest.setIssueLists(issueLists);
        Gson gson = new Gson();
        // Only issueLists is serialised for the debug log, so the token in the request does not
        // appear in it.
        String str = gson.toJson(issueLists);
        Log.d("vvv", str);
        apiService.getNucleusAPI().getCreateIssue(issueListRequest).enqueue(new Callback<ProcessResponse>() {
            @Override
            public void onResponse(Call<ProcessResponse> call, retrofit2.Response<ProcessResponse> response) {

                ProcessResponse processResponse = response.body();
                // A null body means a non-2xx status or no content. The toast shows the HTTP
                // status message, and the view still gets its error callback.
                if (processResponse == null) {
                    commonService.showToast(response.message(), MyApplication.getAppContext());
                    createIssueView.getCreateIssueResponseError("No Internet");
                } else {
                    createIssueView.getCreateIssueResponseView(processResponse);

                }
            }

            @Override
            public void onFailure(Call<ProcessResponse> call, Throwable t) {
                // An IllegalStateException gets the error callback, without a toast.
                if (!(t instanceof IllegalStateException)) {
                    commonService.showErrorToast(MyApplication.getAppContext());
                    t.printStackTrace();
                }
                createIssueView.getCreateIssueResponseError("No Internet");
            }
        });
    }


    /**
     * Asks for the issue groups filtered by ORDER_ID. strOrderID must not be null. An empty string
     * still sends the ORDER_ID property, just without a value. Non-numeric text throws
     * NumberFormatException before any request is made.
     */
    public void getIssueGroupListPre(String strOrderID) {
        GetSnagGroupListRequest getSnagGroupListRequest = new GetSnagGroupListRequest();
        ObjectProperty objectProperty = new ObjectProperty();
        objectProperty.setPROPERTY("ORDER_ID");
        if (!strOrderID.equalsIgnoreCase("")) {
            objectProperty.setPROPERTYVALUE(Integer.valueOf(strOrderID));
        }
        List<ObjectProperty> objectPropertyList = new ArrayList<>();
        objectPropertyList.add(objectProperty);
        getSnagGroupListRequest.setObjectProperties(objectPropertyList);
        getSnagGroupListRequest.setToken(Token);
        apiService.getNucleusAPI().getIssueGroupList(getSnagGroupListRequest).enqueue(new Callback<GetSnagGroupListResponse>() {
            @Override
            public void onResponse(Call<GetSnagGroupListResponse> call, Response<GetSnagGroupListResponse> response) {
                // A null body is handled the same way as in the create call: a toast with
                // response.message(), then getIssueGroupListError.
                GetSnagGroupListResponse getSnagGroupListResponse = response.body();

                if (getSnagGroupListResponse == null) {
                    commonService.showToast(response.message(), MyApplication.getAppContext());
                    createIssueView.getIssueGroupListError("No Internet");
                } else {
                    createIssueView.getIssueGroupListResp(getSnagGroupListResponse);
                }

            }

            @Override
            public void onFailure(Call<GetSnagGroupListResponse> call, Throwable t) {
                // An IllegalStateException reaches the error callback without a toast or stack
                // trace.
                if (!(t instanceof IllegalStateException)) {
                    commonService.showErrorToast(MyApplication.getAppContext());
                    t.printStackTrace();
                }
                createIssueView.getIssueGroupListError("No Internet");
            }
        });

    }

    /**
     * Asks for the details of one group, filtered by ISSUE_GROUP_ID. The id is sent as given and
     * is not checked for null.
     */
    public void getIssueGroupDetailsPre(Integer integerOItemId) {
        GetSnagGroupDetailsRequest getSnagGroupDetailsRequest = new GetSnagGroupDetailsRequest();
        List<ObjectProperty> objectPropertyList = new ArrayList<>();
        ObjectProperty objectProperty = new ObjectProperty();
        objectProperty.setPROPERTY("ISSUE_GROUP_ID");
        objectProperty.setPROPERTYVALUE(integerOItemId);
        objectPropertyList.add(objectProperty);
        getSnagGroupDetailsRequest.setObjectProperties(objectPropertyList);
        getSnagGroupDetailsRequest.setToken(Token);
        apiService.getNucleusAPI().getIssueGroupDetails(getSnagGroupDetailsRequest).enqueue(new Callback<GetSnagGroupDetailsResponse>() {
            @Override
            public void onResponse(Call<GetSnagGroupDetailsResponse> call, Response<GetSnagGroupDetailsResponse> response) {
                GetSnagGroupDetailsResponse getSnagGroupDetailsResponse = response.body();
                // A missing body shows the HTTP status message and then reports the error to the
                // view.
                if (getSnagGroupDetailsResponse == null) {
                    commonService.showToast(response.message(), MyApplication.getAppContext());
                    createIssueView.getIssueGroupDetailsError("No Internet");
                } else {
                    createIssueView.getIssueGroupDetailsResp(getSnagGroupDetailsResponse);
                }
            }

            @Override
            public void onFailure(Call<GetSnagGroupDetailsResponse> call, Throwable t) {
                // Other failures, such as lost connectivity, show the generic error toast before
                // the view is told.
                if (!(t instanceof IllegalStateException)) {
                    commonService.showErrorToast(MyApplication.getAppContext());
                    t.printStackTrace();
                }
                createIssueView.getIssueGroupDetailsError("No Internet");

            }
        });
    }
}
