/*
 * Fetches and saves timesheet data over Retrofit for the timesheet screen, and loads custom
 * properties for the issue, snag and NCR create and edit screens. Each constructor stores one view
 * and tags the instance in strFrom, then initializeValue copies the saved session (login name,
 * token, server id) into inherited fields. Each public method builds a request stamped with that
 * session, enqueues it, and passes either the body to the view's success method or the text "No
 * Internet" to its error method. Only getCustomPropertyData picks its view by strFrom; every other
 * method reports to createTimeSheetView, which only the timesheet constructor sets.
 */
package com.app.wrench.smartprojectipms.presenter;

import android.content.Context;

import com.app.wrench.smartprojectipms.CommonPresenter.CustomPresenter;
import com.app.wrench.smartprojectipms.CommonService;
import com.app.wrench.smartprojectipms.Enumeratorhandler.EnumeratorValues;
import com.app.wrench.smartprojectipms.MyApplication;
import com.app.wrench.smartprojectipms.interfaces.CreateNcrView;
import com.app.wrench.smartprojectipms.model.CustomProperties.CustomPropertyRequest;
import com.app.wrench.smartprojectipms.model.CustomProperties.ObjectCustomPropertyResponse;
import com.app.wrench.smartprojectipms.model.Documents.SaveCustomProperty;
import com.app.wrench.smartprojectipms.model.TimeSheet.GetTaskNameRequest;
import com.app.wrench.smartprojectipms.model.TimeSheet.GetTaskNameResponse;
import com.app.wrench.smartprojectipms.model.TimeSheet.NewTimeLogDetails;
import com.app.wrench.smartprojectipms.model.TimeSheet.NewTimeLogRequest;
import com.app.wrench.smartprojectipms.model.TimeSheet.RequestCustomPropertyInherit;
import com.app.wrench.smartprojectipms.model.TimeSheet.ResponseCustomPropertyInherit;
import com.app.wrench.smartprojectipms.model.TimeSheet.SaveTimeLogResponse;
import com.app.wrench.smartprojectipms.model.TimeSheet.TimeLogInputDetails;
import com.app.wrench.smartprojectipms.model.TimeSheet.TimeLogOperationDetails;
import com.app.wrench.smartprojectipms.model.TimeSheet.TimesheetSubmissionRequest;
import com.app.wrench.smartprojectipms.model.TimeSheet.TimesheetSubmissionResponse;
import com.app.wrench.smartprojectipms.model.Utilities.ActivityRequest;
import com.app.wrench.smartprojectipms.model.Utilities.ActivityResponse;
import com.app.wrench.smartprojectipms.model.Utilities.CustomPropertyDetailsResponse;
import com.app.wrench.smartprojectipms.model.Utilities.GroupFilterRequest;
import com.app.wrench.smartprojectipms.model.Utilities.SubActivityRequest;
import com.app.wrench.smartprojectipms.model.Utilities.SubActivityResponse;
import com.app.wrench.smartprojectipms.model.Utilities.UserGroupResponse;
import com.app.wrench.smartprojectipms.service.ApiService;
import com.app.wrench.smartprojectipms.view.CreateIssueView;
import com.app.wrench.smartprojectipms.view.CreateSnagView;
import com.app.wrench.smartprojectipms.view.CreateTimeSheetView;
import com.app.wrench.smartprojectipms.view.IssueEditTab1View;
import com.app.wrench.smartprojectipms.view.NcrEditTab1View;
import com.app.wrench.smartprojectipms.view.SnagEditTab1View;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CreateTimeSheetPresenter extends CustomPresenter {

    /**
     * Tag naming the view this instance serves, read only by getCustomPropertyData and compared
     * with equalsIgnoreCase; while it stays at its empty default no branch matches, so no view
     * hears the result, though the toast still shows.
     */
    String strFrom = "";

    /**
     * One view field per supported screen; each constructor fills exactly one of them and leaves
     * the others null, so a callback must only touch the field matching strFrom.
     */
    private CreateTimeSheetView createTimeSheetView;
    private CreateIssueView createIssueView;
    private IssueEditTab1View issueEditTab1View;
    private CreateSnagView createSnagView;
    private CreateNcrView createNcrView;
    private SnagEditTab1View snagEditTab1View;
    private NcrEditTab1View ncrEditTab1View;


    /**
     * This is the only constructor that makes every method usable, because all methods except
     * getCustomPropertyData call createTimeSheetView without checking for null.
     */
    public CreateTimeSheetPresenter(CreateTimeSheetView view) {
        // The view is stored before initializeValue runs, but their order does not matter:
        // initializeValue reads neither the view fields nor strFrom.
        this.createTimeSheetView = view;
        initializeValue();
        strFrom = "timesheet";
    }

    /**
     * Presenters built for the issue, snag and NCR screens are meant for getCustomPropertyData;
     * the other methods would reach the null createTimeSheetView when their callback fires.
     */
    public CreateTimeSheetPresenter(CreateIssueView view) {
        this.createIssueView = view;
        initializeValue();
        strFrom = "CreateIssue";
    }

    public CreateTimeSheetPresenter(IssueEditTab1View view) {
        this.issueEditTab1View = view;
        initializeValue();
        strFrom = "editIssue";
    }

    public CreateTimeSheetPresenter(CreateSnagView view) {
        this.createSnagView = view;
        initializeValue();
        strFrom = "createSnag";
    }

    public CreateTimeSheetPresenter(CreateNcrView view) {
        this.createNcrView = view;
        initializeValue();
        strFrom = "createNcr";
    }

    public CreateTimeSheetPresenter(SnagEditTab1View view) {
        this.snagEditTab1View = view;
        initializeValue();
        strFrom = "editSnag";
    }

    public CreateTimeSheetPresenter(NcrEditTab1View view) {
        this.ncrEditTab1View = view;
        initializeValue();
        strFrom = "editNcr";
    }

    /**
     * Shared setup for all constructors: a fresh CommonService for toasts, an ApiService (kept if
     * already present), and the session read once from the "mypref" preferences, so a later login
     * change is only seen by a new presenter.
     */
    private void initializeValue() {
        commonService = new CommonService();

        // Reuses an existing ApiService rather than replacing it; only a null field gets a new
        // instance.
        if (apiService == null)
            apiService = new ApiService();

        // The application context is used because the presenter holds no Context of its own.
        sharedpreferences = MyApplication.getAppContext().getSharedPreferences("mypref", Context.MODE_PRIVATE);
        // The login name and token default to null and the server id to -1 when nothing is saved,
        // and those defaults are sent as they are in every request below.
        this.Str_User = sharedpreferences.getString("Login", null);
        this.Token = sharedpreferences.getString("Token", null);
        this.serverId = sharedpreferences.getInt("ServerId", -1);
    }


    //to get custompropertyfieldnames
    public void getCustomPropertyFieldNamesData() {
        // The request carries only the timesheet folder type, with none of the session fields that
        // the other calls stamp onto their requests.
        apiService.getAPI().getCustomPropertyFieldNamesCall(EnumeratorValues.FolderType.TimeSheet.getFolderType()).enqueue(new Callback<CustomPropertyDetailsResponse>() {
            @Override
            public void onResponse(Call<CustomPropertyDetailsResponse> call, Response<CustomPropertyDetailsResponse> response) {
                // Retrofit leaves body() null when the status is not successful or the body is
                // empty, so this branch covers server errors as well as missing data.
                CustomPropertyDetailsResponse response1 = response.body();
                if (response1 == null) {
                    // response.message() is the HTTP status text, so the toast shows the server's
                    // reason while the view still gets "No Internet".
                    commonService.showToast(response.message(), MyApplication.getAppContext());
                    createTimeSheetView.getCustomPropertyDetailsResponseError("No Internet");
                } else {
                    createTimeSheetView.getCustomPropertyDetailsResponse(response1);
                }
            }

            @Override
            public void onFailure(Call<CustomPropertyDetailsResponse> call, Throwable t) {
                // An IllegalStateException gets the error callback, without a toast.
                if (!(t instanceof IllegalStateException)) {
                    commonService.showErrorToast(MyApplication.getAppContext());
                }
                createTimeSheetView.getCustomPropertyDetailsResponseError("No Internet");

            }
        });

    }

    //to get inherit from values
    public void getCustomPropertyInheritFromData(Integer OrderId) {

        // Builds the inherit lookup for one order; OrderId is an Integer and is passed through
        // unchecked, including null.
        final RequestCustomPropertyInherit requestCustomPropertyInherit = new RequestCustomPropertyInherit();
        requestCustomPropertyInherit.setOrderId(OrderId);
        requestCustomPropertyInherit.setToken(Token);
        requestCustomPropertyInherit.setServerId(serverId);
        requestCustomPropertyInherit.setLoginName(Str_User);

        // On success the whole inherit response goes to the timesheet view, which decides what
        // values to copy.
        apiService.getAPI().getCustomPropertyInheritFromCall(requestCustomPropertyInherit).enqueue(new Callback<ResponseCustomPropertyInherit>() {
            @Override
            public void onResponse(Call<ResponseCustomPropertyInherit> call, Response<ResponseCustomPropertyInherit> response) {
                ResponseCustomPropertyInherit response1 = response.body();
                if (response1 == null) {
                    commonService.showToast(response.message(), MyApplication.getAppContext());
                    createTimeSheetView.getResponseCustomPropertyInheritError("No Internet");
                } else {
                    createTimeSheetView.getResponseCustomPropertyInherit(response1);
                }
            }

            @Override
            public void onFailure(Call<ResponseCustomPropertyInherit> call, Throwable t) {
                if (!(t instanceof IllegalStateException)) {
                    commonService.showErrorToast(MyApplication.getAppContext());
                }
                createTimeSheetView.getResponseCustomPropertyInheritError("No Internet");

            }
        });

    }

    //to get Custom Property
    public void getCustomPropertyData(int ObjectId, int objectType) {

        // Asks for the custom property values of one object, identified by its id together with
        // its type code, so the same call serves timesheets, issues, snags and NCRs.
        final CustomPropertyRequest customPropertyRequest = new CustomPropertyRequest();
        customPropertyRequest.setObjectId(ObjectId);
        customPropertyRequest.setObjectType(objectType);
        customPropertyRequest.setToken(Token);
        customPropertyRequest.setLoginName(Str_User);
        customPropertyRequest.setServerId(serverId);

        // Both callbacks below resolve the target view from strFrom at the moment the reply
        // arrives.
        apiService.getAPI().getCustomPropertyResponseCall(customPropertyRequest).enqueue(new Callback<ObjectCustomPropertyResponse>() {
            @Override
            public void onResponse(Call<ObjectCustomPropertyResponse> call, Response<ObjectCustomPropertyResponse> response) {
                ObjectCustomPropertyResponse response1 = response.body();
                if (response1 == null) {
                    commonService.showToast(response.message(), MyApplication.getAppContext());
                    // Picks the error receiver by tag; for example, a presenter made with a
                    // SnagEditTab1View has strFrom "editSnag", so a null body calls
                    // snagEditTab1View with "No Internet".
                    if (strFrom.equalsIgnoreCase("timesheet"))
                        createTimeSheetView.getCustomPropertyResponseDataError("No Internet");
                    else if (strFrom.equalsIgnoreCase("CreateIssue"))
                        createIssueView.getCustomPropertyResponseDataError("No Internet");
                    else if (strFrom.equalsIgnoreCase("editIssue"))
                        issueEditTab1View.getCustomPropertyResponseDataError("No Internet");
                    else if (strFrom.equalsIgnoreCase("createSnag"))
                        createSnagView.getCustomPropertyResponseDataError("No Internet");
                    else if (strFrom.equalsIgnoreCase("createNcr"))
                        createNcrView.getCustomPropertyResponseDataError("No Internet");
                    else if (strFrom.equalsIgnoreCase("editSnag"))
                        snagEditTab1View.getCustomPropertyResponseDataError("No Internet");
                    else if (strFrom.equalsIgnoreCase("editNcr"))
                        ncrEditTab1View.getCustomPropertyResponseDataError("No Internet");
                } else {
                    // Same tag chain for success; the "editSnag" example above would hand
                    // response1 to snagEditTab1View.getCustomPropertyResponseData, and the six
                    // other views are not touched.
                    if (strFrom.equalsIgnoreCase("timesheet"))
                        createTimeSheetView.getCustomPropertyResponseData(response1);
                    else if (strFrom.equalsIgnoreCase("CreateIssue"))
                        createIssueView.getCustomPropertyResponseData(response1);
                    else if (strFrom.equalsIgnoreCase("editIssue"))
                        issueEditTab1View.getCustomPropertyResponseData(response1);
                    else if (strFrom.equalsIgnoreCase("createSnag"))
                        createSnagView.getCustomPropertyResponseData(response1);
                    else if (strFrom.equalsIgnoreCase("createNcr"))
                        createNcrView.getCustomPropertyResponseData(response1);
                    else if (strFrom.equalsIgnoreCase("editSnag"))
                        snagEditTab1View.getCustomPropertyResponseData(response1);
                    else if (strFrom.equalsIgnoreCase("editNcr"))
                        ncrEditTab1View.getCustomPropertyResponseData(response1);
                }
            }

            @Override
            public void onFailure(Call<ObjectCustomPropertyResponse> call, Throwable t) {
                // The same dispatch as for a null body, without the toast for an
                // IllegalStateException as in the other requests.
                if (!(t instanceof IllegalStateException)) {
                    commonService.showErrorToast(MyApplication.getAppContext());
                }
                // Each tag maps to the field its own constructor set, so the chosen view is never
                // one of the null fields.
                if (strFrom.equalsIgnoreCase("timesheet"))
                    createTimeSheetView.getCustomPropertyResponseDataError("No Internet");
                else if (strFrom.equalsIgnoreCase("CreateIssue"))
                    createIssueView.getCustomPropertyResponseDataError("No Internet");
                else if (strFrom.equalsIgnoreCase("editIssue"))
                    issueEditTab1View.getCustomPropertyResponseDataError("No Internet");
                else if (strFrom.equalsIgnoreCase("createSnag"))
                    createSnagView.getCustomPropertyResponseDataError("No Internet");
                else if (strFrom.equalsIgnoreCase("createNcr"))
                    createNcrView.getCustomPropertyResponseDataError("No Internet");
                else if (strFrom.equalsIgnoreCase("editSnag"))
                    snagEditTab1View.getCustomPropertyResponseDataError("No Internet");
                else if (strFrom.equalsIgnoreCase("editNcr"))
                    ncrEditTab1View.getCustomPropertyResponseDataError("No Internet");

            }
        });

    }

    //to get documents - timesheet
    public void getTimeSheetDocumentData(int projectId) {

        // The project id travels in the request's ObjectId field; the task lookup below sends the
        // same request shape to a different endpoint.
        final GetTaskNameRequest request = new GetTaskNameRequest();
        request.setObjectId(projectId);
        request.setLoginName(Str_User);
        request.setServerId(serverId);
        request.setToken(Token);

        // Success and failure both report to the document callbacks of the timesheet view,
        // separate from the task callbacks, so both loads can be pending at once.
        apiService.getAPI().getDocumentDetailsTimeSheetCall(request).enqueue(new Callback<GetTaskNameResponse>() {
            @Override
            public void onResponse(Call<GetTaskNameResponse> call, Response<GetTaskNameResponse> response) {
                GetTaskNameResponse response1 = response.body();
                // A null body still shows the server status text before the view is told to treat
                // it as an error.
                if (response1 == null) {
                    commonService.showToast(response.message(), MyApplication.getAppContext());
                    createTimeSheetView.getTimeSheetDocumentResponseError("No Internet");
                } else {
                    createTimeSheetView.getTimeSheetDocumentResponse(response1);
                }

            }

            @Override
            public void onFailure(Call<GetTaskNameResponse> call, Throwable t) {
                if (!(t instanceof IllegalStateException)) {
                    commonService.showErrorToast(MyApplication.getAppContext());
                }
                createTimeSheetView.getTimeSheetDocumentResponseError("No Internet");

            }
        });

    }

    //to get task name - timesheet
    public void getTimeSheetTaskData(int projectId) {

        // Same request as the document lookup, built again here rather than shared, with the
        // project id once more in ObjectId.
        final GetTaskNameRequest request = new GetTaskNameRequest();
        request.setObjectId(projectId);
        request.setLoginName(Str_User);
        request.setServerId(serverId);
        request.setToken(Token);

        // The reply goes to the task callbacks, so the view can tell it apart from the document
        // reply that uses the same response type.
        apiService.getAPI().getTaskDetailsForTimeSheetCall(request).enqueue(new Callback<GetTaskNameResponse>() {
            @Override
            public void onResponse(Call<GetTaskNameResponse> call, Response<GetTaskNameResponse> response) {
                GetTaskNameResponse response1 = response.body();
                if (response1 == null) {
                    commonService.showToast(response.message(), MyApplication.getAppContext());
                    createTimeSheetView.getTimeSheetTaskResponseError("No Internet");
                } else {
                    createTimeSheetView.getTimeSheetTaskResponse(response1);
                }

            }

            @Override
            public void onFailure(Call<GetTaskNameResponse> call, Throwable t) {
                if (!(t instanceof IllegalStateException)) {
                    commonService.showErrorToast(MyApplication.getAppContext());
                }
                createTimeSheetView.getTimeSheetTaskResponseError("No Internet");

            }
        });
    }

    //to get activity
    public void getActivityData(Integer ProjectId, String DisciplineCode, Integer WFID, Integer StageID, Integer IsUnfiltered) {

        // All five filters are copied through unchanged and may be null; IsUnfiltered is sent as
        // the request's IsUnfilteredFromMasters flag.
        final ActivityRequest activityRequest = new ActivityRequest();
        activityRequest.setProjectId(ProjectId);
        activityRequest.setDisciplineCode(DisciplineCode);
        activityRequest.setWFID(WFID);
        activityRequest.setStageID(StageID);
        activityRequest.setIsUnfilteredFromMasters(IsUnfiltered);
        activityRequest.setToken(Token);
        activityRequest.setLoginName(Str_User);
        activityRequest.setServerId(serverId);

        // Success and failure are reported to the timesheet view's activity callbacks.
        apiService.getAPI().getActivityCall(activityRequest).enqueue(new Callback<ActivityResponse>() {
            @Override
            public void onResponse(Call<ActivityResponse> call, Response<ActivityResponse> response) {
                ActivityResponse response1 = response.body();
                if (response1 == null) {
                    commonService.showToast(response.message(), MyApplication.getAppContext());
                    createTimeSheetView.getActivityResponseError("No Internet");
                } else {
                    createTimeSheetView.getActivityResponse(response1);
                }
            }

            @Override
            public void onFailure(Call<ActivityResponse> call, Throwable t) {
                if (!(t instanceof IllegalStateException)) {
                    commonService.showErrorToast(MyApplication.getAppContext());
                }
                createTimeSheetView.getActivityResponseError("No Internet");
            }
        });

    }

    //to get sub activity

    public void getSubActivityData(Integer ActivityID) {

        // Sub-activities are requested for one activity id, typically one the user picked from the
        // getActivityData result.
        final SubActivityRequest subActivityRequest = new SubActivityRequest();
        subActivityRequest.setActivityId(ActivityID);
        subActivityRequest.setToken(Token);
        subActivityRequest.setLoginName(Str_User);
        subActivityRequest.setServerId(serverId);

        // The reply goes to the timesheet view's sub-activity callbacks; a null body and a failure
        // both end in the error callback.
        apiService.getAPI().getSubActivityCall(subActivityRequest).enqueue(new Callback<SubActivityResponse>() {
            @Override
            public void onResponse(Call<SubActivityResponse> call, Response<SubActivityResponse> response) {
                SubActivityResponse response1 = response.body();
                if (response1 == null) {
                    commonService.showToast(response.message(), MyApplication.getAppContext());
                    createTimeSheetView.getSubActivityResponseError("No Internet");
                } else {
                    createTimeSheetView.getSubActivityResponse(response1);
                }
            }

            @Override
            public void onFailure(Call<SubActivityResponse> call, Throwable t) {
                if (!(t instanceof IllegalStateException)) {
                    commonService.showErrorToast(MyApplication.getAppContext());
                }
                createTimeSheetView.getSubActivityResponseError("No Internet");
            }
        });

    }

    //to do createtimesheet
    public void getCreateTimeSheet(List<NewTimeLogDetails> list, List<SaveCustomProperty> list1) {
        // Saves new time log entries together with their custom property values in one request;
        // both lists are passed as given, with no check for null or empty.
        final NewTimeLogRequest request = new NewTimeLogRequest();
        request.setNewTimeLogDetails(list);
        request.setSaveCustomProperties(list1);
        request.setServerId(serverId);
        request.setToken(Token);
        request.setLoginName(Str_User);

        // The save result, or "No Internet" on a null body or failure, goes only to the timesheet
        // view.
        apiService.getAPI().getCreateTimeSheetCall(request).enqueue(new Callback<SaveTimeLogResponse>() {
            @Override
            public void onResponse(Call<SaveTimeLogResponse> call, Response<SaveTimeLogResponse> response) {
                SaveTimeLogResponse response1 = response.body();
                // A null body here means the save result is unknown to the view, which only gets
                // the error text.
                if (response1 == null) {
                    commonService.showToast(response.message(), MyApplication.getAppContext());
                    createTimeSheetView.getCreateTimeSheetResponseError("No Internet");
                } else {
                    createTimeSheetView.getCreateTimeSheetResponse(response1);
                }
            }

            @Override
            public void onFailure(Call<SaveTimeLogResponse> call, Throwable t) {
                if (!(t instanceof IllegalStateException)) {
                    commonService.showErrorToast(MyApplication.getAppContext());
                }
                createTimeSheetView.getCreateTimeSheetResponseError("No Internet");
            }
        });
    }

    //to get usergroups
    public void getUserGroupsData(Integer ProjectId) {
        // The login name is set twice: once as the filter selecting whose groups to return and
        // once as the caller sent with every request.
        final GroupFilterRequest groupFilterRequest = new GroupFilterRequest();
        groupFilterRequest.setGroupResourceFilterProjectId(ProjectId);
        groupFilterRequest.setFilterbyLoginName(Str_User);
        groupFilterRequest.setServerId(serverId);
        groupFilterRequest.setToken(Token);
        groupFilterRequest.setLoginName(Str_User);

        // Success and failure both report to the timesheet view's user group callbacks.
        apiService.getAPI().getUserGroupsCall(groupFilterRequest).enqueue(new Callback<UserGroupResponse>() {
            @Override
            public void onResponse(Call<UserGroupResponse> call, Response<UserGroupResponse> response) {
                UserGroupResponse response1 = response.body();
                if (response1 == null) {
                    commonService.showToast(response.message(), MyApplication.getAppContext());
                    createTimeSheetView.getUserGroupResponseError("No Internet");
                } else {
                    createTimeSheetView.getUserGroupResponse(response1);
                }
            }

            @Override
            public void onFailure(Call<UserGroupResponse> call, Throwable t) {
                if (!(t instanceof IllegalStateException)) {
                    commonService.showErrorToast(MyApplication.getAppContext());
                }
                createTimeSheetView.getUserGroupResponseError("No Internet");
            }
        });
    }

    //to submit timesheet
    public void getTimeSheetSubmit(List<TimeLogInputDetails> list, List<TimeLogOperationDetails> list1) {
        // Submits time logs: list becomes the input details and list1 the submit details, both
        // passed through unchanged.
        final TimesheetSubmissionRequest request = new TimesheetSubmissionRequest();
        request.setTimeLogInputDetails(list);
        request.setTimeLogSubmitDetails(list1);
        request.setServerId(serverId);
        request.setToken(Token);
        request.setLoginName(Str_User);

        // The result goes to the submit callbacks, which are separate from the create callbacks
        // used by getCreateTimeSheet.
        apiService.getAPI().getTimeSheetSubmissionCall(request).enqueue(new Callback<TimesheetSubmissionResponse>() {
            @Override
            public void onResponse(Call<TimesheetSubmissionResponse> call, Response<TimesheetSubmissionResponse> response) {
                TimesheetSubmissionResponse response1 = response.body();
                // As with the save, a null body leaves the submit outcome unknown to the view,
                // which only gets the error text.
                if (response1 == null) {
                    commonService.showToast(response.message(), MyApplication.getAppContext());
                    createTimeSheetView.getCreateTimeSheetSubmitResponseError("No Internet");
                } else {
                    createTimeSheetView.getCreateTimeSheetSubmitResponse(response1);
                }
            }

            @Override
            public void onFailure(Call<TimesheetSubmissionResponse> call, Throwable t) {
                // Same failure rule as every other request: no toast for an IllegalStateException,
                // but the view's error callback always runs.
                if (!(t instanceof IllegalStateException)) {
                    commonService.showErrorToast(MyApplication.getAppContext());
                }
                createTimeSheetView.getCreateTimeSheetSubmitResponseError("No Internet");
            }
        });
    }


}
