/*
 * Fetches smart-folder task lists, task rule details and single-task details from the server, and
 * routes each reply to one of several view interfaces. Each constructor stores one view and loads
 * the session login, token and server id from shared preferences. The bulk-update constructor also
 * sets the from field, which drops paging and sends list results to BulkUpdateQuantityView.
 * getTaskBasicDetails instead picks its view from a caller-supplied label. Every request is
 * enqueued asynchronously and answers through the chosen view's response or error methods.
 */
package com.app.wrench.smartprojectipms.presenter;

import android.content.Context;

import com.app.wrench.smartprojectipms.CommonPresenter.CustomPresenter;
import com.app.wrench.smartprojectipms.CommonService;
import com.app.wrench.smartprojectipms.MyApplication;
import com.app.wrench.smartprojectipms.customDataClasses.UpdateTaskCustom;
import com.app.wrench.smartprojectipms.model.SmartFolder.GetSmartFolderObjectDetailsRequest;
import com.app.wrench.smartprojectipms.model.SmartFolder.GetSmartFolderTaskDetailsResponse;
import com.app.wrench.smartprojectipms.model.Wbs.TaskBasicDetailsResponse;
import com.app.wrench.smartprojectipms.model.Wbs.TaskDetail;
import com.app.wrench.smartprojectipms.model.Wbs.TaskDetailsRequest;
import com.app.wrench.smartprojectipms.model.Wbs.TaskRuleDetailsRequest;
import com.app.wrench.smartprojectipms.model.Wbs.TaskRuleDetailsResponse;
import com.app.wrench.smartprojectipms.service.ApiService;
import com.app.wrench.smartprojectipms.view.BulkUpdateQuantityView;
import com.app.wrench.smartprojectipms.view.DocumentAddView;
import com.app.wrench.smartprojectipms.view.SearchView;
import com.app.wrench.smartprojectipms.view.SmartFolderTaskView;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SmartFolderTaskPresenter extends CustomPresenter {
    /**
     * Only the view passed to the constructor that was used is set; the other three view fields
     * stay null for the presenter's lifetime.
     */
    private SmartFolderTaskView smartFolderTaskView;
    private BulkUpdateQuantityView bulkUpdateQuantityView;
    SearchView searchView;
    private DocumentAddView documentAddView;
    /**
     * Stays empty unless the BulkUpdateQuantityView constructor ran; getTaskListDetails compares
     * it case-insensitively with "bulkUpdateQuantity" to decide paging and which view gets
     * results.
     */
    String from="";

    public SmartFolderTaskPresenter(SmartFolderTaskView smartFolderTaskView) {
        this.smartFolderTaskView = smartFolderTaskView;
        initializeBlock();
    }

    public SmartFolderTaskPresenter(BulkUpdateQuantityView bulkUpdateQuantityView) {
        this.bulkUpdateQuantityView = bulkUpdateQuantityView;
        initializeBlock();
        // Set after initializeBlock, which does not read this field, so the order of these two
        // steps has no effect.
        from = "bulkUpdateQuantity";

    }
    public SmartFolderTaskPresenter(DocumentAddView documentAddView){
        this.documentAddView=documentAddView;
        initializeBlock();

    }
    public SmartFolderTaskPresenter(SearchView searchView){
        this.searchView=searchView;
        initializeBlock();
    }

    /**
     * Shared by all four constructors: creates an ApiService when the inherited field is still
     * null and otherwise reuses it, makes a new CommonService, and copies the stored credentials
     * into inherited fields.
     */
    private void initializeBlock() {
        if (apiService == null) {
            apiService = new ApiService();

        }
        commonService = new CommonService();
        sharedpreferences = MyApplication.getAppContext().getSharedPreferences("mypref", Context.MODE_PRIVATE);
        Str_User = sharedpreferences.getString("Login", null);
        Token = sharedpreferences.getString("Token", null);
        serverId = sharedpreferences.getInt("ServerId", -1);
    }

    /**
     * progress selects the delivery path: 0 sends results to taskViewResponse on the active view,
     * and any other value sends them to taskViewResponseLoad on smartFolderTaskView.
     * filterCriteria and folderCriteria are passed through unchanged.
     */
    public void getTaskListDetails(Integer folderId, int pageNum, int pageSize,
                                    int folderCriteria, int progress, String filterCriteria) {
        GetSmartFolderObjectDetailsRequest documentListRequest = new GetSmartFolderObjectDetailsRequest();
        // In bulk-update mode pageSize and pageNum are ignored and the request's page fields are
        // left unset.
        if (!from.equalsIgnoreCase("bulkUpdateQuantity")) {
            documentListRequest.setPageSize(pageSize);
            documentListRequest.setPageNum(pageNum);
        }
        documentListRequest.setFolderId(folderId);
        documentListRequest.setGetCount(true);
        documentListRequest.setFolderType(1);
        documentListRequest.setFilterCriteria(filterCriteria);
        documentListRequest.setFolderCriteria(folderCriteria);
        documentListRequest.setFolderSubType(0);
        // folder criteria 10 additionally requests the sent date and user name columns
        if(folderCriteria == 10) {
            documentListRequest.setVisibleColumns("ITEM_ID,ITEM_NO,TASK_REVNO,DOC_NO,ITEM_DESCR,PERCENT_COMPLETED,STATUS,PROGRESS_VALUE_TYPE,FORECAST_QUANTITY,DOC_GENO_KEY,RULE_SET_ID,REMAINING_QUANTITY,TASK_UOM,BUDGETED_QUANTITY,EARNED_QUANTITY,DECIMAL_PRECISION,DOC_GENEALOGY,SHEET_NO,WBS_LEVEL_CODE,WBS_LEVEL_DESC,TASK_OBJ_NO,ORDER_ID, EARLY_PERCENT,LATE_PERCENT,SENT_DATE,USER_NAME");

        }else {
            // Same column list as above minus SENT_DATE and USER_NAME; the space before
            // EARLY_PERCENT is part of the string sent to the server.
            documentListRequest.setVisibleColumns("ITEM_ID,ITEM_NO,TASK_REVNO,DOC_NO,ITEM_DESCR,PERCENT_COMPLETED,STATUS,PROGRESS_VALUE_TYPE,FORECAST_QUANTITY,DOC_GENO_KEY,RULE_SET_ID,REMAINING_QUANTITY,TASK_UOM,BUDGETED_QUANTITY,EARNED_QUANTITY,DECIMAL_PRECISION,DOC_GENEALOGY,SHEET_NO,WBS_LEVEL_CODE,WBS_LEVEL_DESC,TASK_OBJ_NO,ORDER_ID, EARLY_PERCENT,LATE_PERCENT");
        }
            // Every list request goes out with an empty sort column and the login, token and
            // server id read at construction.
            documentListRequest.setSortedColumn("");
            documentListRequest.setToken(Token);
            documentListRequest.setServerId(serverId);
            documentListRequest.setLoginName(Str_User);
            apiService.getAPI().getSmartfolderTaskDetail(documentListRequest).enqueue(new Callback<GetSmartFolderTaskDetailsResponse>() {

                @Override
                public void onResponse(Call<GetSmartFolderTaskDetailsResponse> call, Response<GetSmartFolderTaskDetailsResponse> response) {
                    GetSmartFolderTaskDetailsResponse smartFolderTaskDetails = response.body();
                    // A non-success HTTP reply leaves the body null; it is shown as a toast of the
                    // status message and reported to the view as "No Internet".
                    if (smartFolderTaskDetails == null) {
                        commonService.showToast(response.message(), MyApplication.getAppContext());
                        if (from.equalsIgnoreCase("bulkUpdateQuantity")) {
                            bulkUpdateQuantityView.taskViewError("No Internet");
                        } else {
                            smartFolderTaskView.taskViewError("No Internet");
                        }
                    } else {
                        // Example: progress 0 from the bulk-update presenter calls
                        // bulkUpdateQuantityView.taskViewResponse; progress 1 calls
                        // smartFolderTaskView.taskViewResponseLoad whatever from holds.
                        if (progress == 0) {
                            if (from.equalsIgnoreCase("bulkUpdateQuantity")) {
                                bulkUpdateQuantityView.taskViewResponse(smartFolderTaskDetails);
                            } else {
                                smartFolderTaskView.taskViewResponse(smartFolderTaskDetails);
                            }
                        } else {
                            smartFolderTaskView.taskViewResponseLoad(smartFolderTaskDetails);
                        }
                    }
                }

                @Override
                public void onFailure(Call<GetSmartFolderTaskDetailsResponse> call, Throwable e
                ) {
                    // An IllegalStateException gets the view callback, with no toast or stack trace.
                    if (! (e instanceof IllegalStateException)) {
                        commonService.showErrorToast(MyApplication.getAppContext());
                        e.printStackTrace();
                    }
                    // The view error is reported for every failure type, including the
                    // IllegalStateException case that skips the toast.
                    if (from.equalsIgnoreCase("bulkUpdateQuantity")) {
                        bulkUpdateQuantityView.taskViewError("No Internet");
                    } else {
                        smartFolderTaskView.taskViewError("No Internet");
                    }

                }
            });
        }
        /**
         * Asks for the rule details of one task, sending it as a single-entry task list with
         * revision "-1" and an empty filter condition. Results always go to smartFolderTaskView.
         */
        public void getTaskRuleDetails_api3(String taskId){
        TaskRuleDetailsRequest taskRuleDetailsRequest=new TaskRuleDetailsRequest();
        taskRuleDetailsRequest.setFilterCondition("");
        taskRuleDetailsRequest.setLoginName(Str_User);
        taskRuleDetailsRequest.setToken(Token);
            List<TaskDetail> taskList=new ArrayList<>();
            TaskDetail taskDetail=new TaskDetail();
            taskDetail.setTaskId(taskId);
            taskDetail.setRevisionNumber("-1");
            taskList.add(taskDetail);
            taskRuleDetailsRequest.setTaskDetails(taskList);
            apiService.getAPI().getTaskRuleDetails(taskRuleDetailsRequest).enqueue(new Callback<TaskRuleDetailsResponse>() {
                @Override
                public void onResponse(Call<TaskRuleDetailsResponse> call, Response<TaskRuleDetailsResponse> response) {
                    TaskRuleDetailsResponse ruleDetailsResponse=response.body();
                    // For a missing body, only a toast is shown here and the view receives no
                    // callback.
                    if (ruleDetailsResponse==null){
                        commonService.showToast(response.message(), MyApplication.getAppContext());
                    }
                    else {
                        smartFolderTaskView.taskRuleDetailsView(ruleDetailsResponse);
                    }
                }

                @Override
                public void onFailure(Call<TaskRuleDetailsResponse> call, Throwable e) {
                    // As in the list request, an IllegalStateException skips the toast and stack
                    // trace, yet taskRuleDetailsError still runs.
                    if (! (e instanceof IllegalStateException)) {
                        commonService.showErrorToast(MyApplication.getAppContext());
                        e.printStackTrace();
                    }
                    smartFolderTaskView.taskRuleDetailsError("No Internet");
                }
            });
        }
    /**
     * The from parameter shadows the field of the same name. Accepted labels, compared
     * case-insensitively, are "TaskList", "Search" and "DocumentAdd"; any other label produces no
     * view callback, though a missing body still shows a toast. Task id and revision are turned
     * into text by concatenating them with an empty string.
     */
    public void getTaskBasicDetails(final String from, final UpdateTaskCustom updateTaskCustom,
                                    final int position) {
        TaskDetailsRequest taskDetailsRequest=new TaskDetailsRequest();
        taskDetailsRequest.setTaskID(""+updateTaskCustom.getTaskId());
        taskDetailsRequest.setToken(Token);
        taskDetailsRequest.setLoginName(Str_User);
        taskDetailsRequest.setServerId(serverId);
        taskDetailsRequest.setRevisionNo(""+updateTaskCustom.getRevisionNumber());
        apiService.getAPI().getTaskBasicDetailsResponseCall(taskDetailsRequest).enqueue(new Callback<TaskBasicDetailsResponse>() {
            @Override
            public void onResponse(Call<TaskBasicDetailsResponse> call, Response<TaskBasicDetailsResponse> response) {
                TaskBasicDetailsResponse detailsResponse=response.body();
                if (detailsResponse==null){
                    commonService.showToast(response.message(), MyApplication.getAppContext());
                    // These are independent checks, but the three labels differ, so at most one
                    // view is called for a given label.
                    if (from.equalsIgnoreCase("TaskList")) {
                        smartFolderTaskView.taskBasicDetailError("No Internet");
                    }
                    if (from.equalsIgnoreCase("Search")) {
                        searchView.searchTaskDetailError("No Internet");
                    }
                    if (from.equalsIgnoreCase("DocumentAdd")) {
                        documentAddView.getTaskDetailsResponseError("No Internet");
                    }
                }
                else {
                    if (from.equalsIgnoreCase("TaskList")) {
                        // Echoes updateTaskCustom, the label and position back so the view can
                        // match the reply to the row that asked for it.
                        smartFolderTaskView.taskBasicDetailsResponse(detailsResponse, updateTaskCustom,from,position);
                    }
                    if (from.equalsIgnoreCase("Search")) {
                        searchView.searchtaskDetailResponse(detailsResponse, updateTaskCustom,from,position);
                    }
                    if (from.equalsIgnoreCase("DocumentAdd")) {
                        // The DocumentAdd view receives the response alone, without the task data
                        // or position.
                        documentAddView.getTaskDetailsResponse(detailsResponse);
                    }
                }
            }

            @Override
            public void onFailure(Call<TaskBasicDetailsResponse> call, Throwable e) {
                // Unlike the other failure handlers, this one prints no stack trace for
                // non-IllegalStateException failures.
                if (! (e instanceof IllegalStateException)) {
                    commonService.showErrorToast(MyApplication.getAppContext());
                }
                if (from.equalsIgnoreCase("TaskList")) {
                    smartFolderTaskView.taskBasicDetailError("No Internet");
                }
                if (from.equalsIgnoreCase("Search")) {
                    searchView.searchTaskDetailError("No Internet");
                }
                if (from.equalsIgnoreCase("DocumentAdd")) {
                    documentAddView.getTaskDetailsResponseError("No Internet");
                }
            }
        });
    }
    /**
     * Re-fetches one task by running the folder query filtered on its id; for example, task id 42
     * gives the filter "WD.TASK_ID=42". No page size or number is set. The column list is shorter
     * than the list query's: it leaves out the genealogy, WBS, object number, order and early/late
     * percent columns. pos is handed back unchanged so the view can update that entry.
     */
    public void getSingleTaskDetails(UpdateTaskCustom uniqueData,final int pos) {
        GetSmartFolderObjectDetailsRequest documentListRequest = new GetSmartFolderObjectDetailsRequest();
        // Folder number and folder criteria come from the stored task data, so the query runs
        // against the folder the task was listed from.
        documentListRequest.setFolderId(uniqueData.getFolderNumber());
        documentListRequest.setGetCount(true);
        documentListRequest.setFolderType(1);
        documentListRequest.setFilterCriteria("WD.TASK_ID=" + uniqueData.getTaskId());
        documentListRequest.setFolderCriteria(uniqueData.getFolderCriteria());
        documentListRequest.setFolderSubType(0);
        documentListRequest.setVisibleColumns("ITEM_ID,ITEM_NO,TASK_REVNO,DOC_NO,ITEM_DESCR,PERCENT_COMPLETED,STATUS,PROGRESS_VALUE_TYPE,FORECAST_QUANTITY,DOC_GENO_KEY,RULE_SET_ID,REMAINING_QUANTITY,TASK_UOM,BUDGETED_QUANTITY,EARNED_QUANTITY,DECIMAL_PRECISION,SHEET_NO");
        documentListRequest.setSortedColumn("");
        documentListRequest.setToken(Token);
        documentListRequest.setServerId(serverId);
        documentListRequest.setLoginName(Str_User);
        apiService.getAPI().getSmartfolderTaskDetail(documentListRequest).enqueue(new Callback<GetSmartFolderTaskDetailsResponse>() {

            @Override
            public void onResponse(Call<GetSmartFolderTaskDetailsResponse> call, Response<GetSmartFolderTaskDetailsResponse> response) {
                GetSmartFolderTaskDetailsResponse smartFolderTaskDetails = response.body();
                // A reply with no body shows a toast and reports "No Internet" to the view.
                if (smartFolderTaskDetails == null) {
                    commonService.showToast(response.message(), MyApplication.getAppContext());
                    smartFolderTaskView.getSingleItemResponseError("No Internet");
                } else {
                    smartFolderTaskView.getSingleItemResponseView(smartFolderTaskDetails,pos);
                }
            }

            @Override
            public void onFailure(Call<GetSmartFolderTaskDetailsResponse> call, Throwable t) {
                // Failures here show no toast.
                smartFolderTaskView.getSingleItemResponseError("No Internet");
            }
        });

    }


}
