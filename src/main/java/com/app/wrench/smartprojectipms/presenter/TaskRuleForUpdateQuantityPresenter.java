/*
 * Sends task quantity progress to the server and reports the outcome to whichever screen built the
 * presenter. Each constructor stores one view and loads the login name, token and server id from
 * the "mypref" shared preferences into fields inherited from CustomPresenter; three of them also
 * set the from tag. Every public method fills a request object and enqueues it on the Retrofit
 * API, so the result arrives later in a callback, and a missing body or a failure becomes an error
 * callback carrying "No Internet". getUpdateQuantityDetails and sendUpdateQuantity answer the
 * TaskRuleForUpdateQuantityView, sendBulkUpdateQuantity answers the BulkUpdateQuantityView, and
 * synchronizeBulkUpdateQuantity answers the offline-list or home view chosen by from, so a caller
 * must use the matching constructor.
 */
package com.app.wrench.smartprojectipms.presenter;

import android.content.Context;

import com.app.wrench.smartprojectipms.CommonPresenter.CustomPresenter;
import com.app.wrench.smartprojectipms.CommonService;
import com.app.wrench.smartprojectipms.MyApplication;
import com.app.wrench.smartprojectipms.model.SmartFolder.SmartFolderTaskDetail;
import com.app.wrench.smartprojectipms.model.Wbs.CreateRule;
import com.app.wrench.smartprojectipms.model.Wbs.TaskDetailsRequest;
import com.app.wrench.smartprojectipms.model.Wbs.TaskRuleResponse;
import com.app.wrench.smartprojectipms.model.Wbs.UpdatePercentageRequest;
import com.app.wrench.smartprojectipms.model.Wbs.UpdateProgressResponse;
import com.app.wrench.smartprojectipms.model.Wbs.UpdateTaskRequestInfo;
import com.app.wrench.smartprojectipms.service.ApiService;
import com.app.wrench.smartprojectipms.view.BulkUpdateQuantityView;
import com.app.wrench.smartprojectipms.view.HomePageView;
import com.app.wrench.smartprojectipms.view.OfflineTaskListView;
import com.app.wrench.smartprojectipms.view.TaskRuleForUpdateQuantityView;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TaskRuleForUpdateQuantityPresenter extends CustomPresenter {

    /**
     * Only the field matching the constructor used is set; the other three stay null, and a
     * callback that touches one of them throws a NullPointerException.
     */
    private TaskRuleForUpdateQuantityView taskRuleForUpdateQuantityView;
    private BulkUpdateQuantityView bulkUpdateQuantityView;
    private OfflineTaskListView offlineTaskListView;
    private HomePageView homePageView;

    /**
     * Routes synchronizeBulkUpdateQuantity results; it stays empty for the
     * TaskRuleForUpdateQuantityView constructor and otherwise holds "bulkUpdateQuantity",
     * "offlineTaskListActivity" or "homePage", compared ignoring case.
     */
    String from = "";

    /**
     * Leaves from empty, so this instance can serve getUpdateQuantityDetails and
     * sendUpdateQuantity but gets no view callback from synchronizeBulkUpdateQuantity.
     */
    public TaskRuleForUpdateQuantityPresenter(TaskRuleForUpdateQuantityView taskRuleForUpdateQuantityView) {
        this.taskRuleForUpdateQuantityView = taskRuleForUpdateQuantityView;

        // Reuses an ApiService already held in the inherited field and creates one only when none
        // is set; commonService, by contrast, is replaced on every construction.
        if (apiService == null) {
            apiService = new ApiService();
        }

        commonService = new CommonService();

        // Credentials are read once here, so a login or token saved later is not seen by this
        // instance; missing keys give null for login and token and -1 for the server id.
        sharedpreferences = MyApplication.getAppContext().getSharedPreferences("mypref", Context.MODE_PRIVATE);
        Str_User = sharedpreferences.getString("Login", null);
        Token = sharedpreferences.getString("Token", null);
        serverId = sharedpreferences.getInt("ServerId", -1);
    }

    /**
     * The from value set here has no branch in synchronizeBulkUpdateQuantity, so this instance is
     * meant for sendBulkUpdateQuantity, which answers bulkUpdateQuantityView directly.
     */
    public TaskRuleForUpdateQuantityPresenter(BulkUpdateQuantityView bulkUpdateQuantityView) {
        this.bulkUpdateQuantityView = bulkUpdateQuantityView;

        if (apiService == null) {
            apiService = new ApiService();
        }

        commonService = new CommonService();

        sharedpreferences = MyApplication.getAppContext().getSharedPreferences("mypref", Context.MODE_PRIVATE);
        Str_User = sharedpreferences.getString("Login", null);
        Token = sharedpreferences.getString("Token", null);
        serverId = sharedpreferences.getInt("ServerId", -1);

        this.from = "bulkUpdateQuantity";
    }

    /**
     * Pairs with synchronizeBulkUpdateQuantity, whose callbacks reach offlineTaskListView when
     * from holds this tag.
     */
    public TaskRuleForUpdateQuantityPresenter(OfflineTaskListView offlineTaskListView) {
        this.offlineTaskListView = offlineTaskListView;

        if (apiService == null) {
            apiService = new ApiService();
        }

        commonService = new CommonService();

        sharedpreferences = MyApplication.getAppContext().getSharedPreferences("mypref", Context.MODE_PRIVATE);
        Str_User = sharedpreferences.getString("Login", null);
        Token = sharedpreferences.getString("Token", null);
        serverId = sharedpreferences.getInt("ServerId", -1);

        this.from = "offlineTaskListActivity";
    }

    /**
     * Pairs with synchronizeBulkUpdateQuantity, whose callbacks reach homePageView when from holds
     * this tag.
     */
    public TaskRuleForUpdateQuantityPresenter(HomePageView homePageView) {
        this.homePageView = homePageView;

        if (apiService == null) {
            apiService = new ApiService();
        }

        commonService = new CommonService();

        sharedpreferences = MyApplication.getAppContext().getSharedPreferences("mypref", Context.MODE_PRIVATE);
        Str_User = sharedpreferences.getString("Login", null);
        Token = sharedpreferences.getString("Token", null);
        serverId = sharedpreferences.getInt("ServerId", -1);

        this.from = "homePage";
    }

    /**
     * Asks the server for the rules used to update a task's quantity; taskID is passed through as
     * text, and the result or error goes to taskRuleForUpdateQuantityView.
     */
    public void getUpdateQuantityDetails(String taskID) {
        TaskDetailsRequest taskDetailsRequest = new TaskDetailsRequest();
        taskDetailsRequest.setLoginName(Str_User);
        taskDetailsRequest.setTaskID(taskID);
        taskDetailsRequest.setToken(Token);

        apiService.getAPI().getTaskRulesForUpdateQuantity(taskDetailsRequest).enqueue(new Callback<TaskRuleResponse>() {
            @Override
            public void onResponse(Call<TaskRuleResponse> call, Response<TaskRuleResponse> response) {

                TaskRuleResponse taskRuleResponse = response.body();

                // A null body means the call completed without a parseable success body, for
                // example on a non-2xx status; the HTTP status message is shown as a toast and the
                // view still gets the generic "No Internet" error.
                if (taskRuleResponse == null) {
                    commonService.showToast(response.message(), MyApplication.getAppContext());
                    taskRuleForUpdateQuantityView.updateQuantityError("No Internet");
                } else {
                    taskRuleForUpdateQuantityView.updateQuantityResponse(taskRuleResponse);
                }
            }

            @Override
            public void onFailure(Call<TaskRuleResponse> call, Throwable t) {
                // Every failure is reported to the view as "No Internet"; an IllegalStateException
                // shows no toast.
                if (!(t instanceof IllegalStateException)) {
                    commonService.showErrorToast(MyApplication.getAppContext());
                    t.printStackTrace();
                }
                taskRuleForUpdateQuantityView.updateQuantityError("No Internet");
            }
        });
    }

    /**
     * Posts one earned-quantity rule for a single task. prev and prevEdittxt only decide whether a
     * previous actual value goes into the rule; the response or error goes to
     * taskRuleForUpdateQuantityView.
     */
    public void sendUpdateQuantity(String actualFinishDate, float earnedValue, String remarks, int taskId, int updatePercentageId, String updatePercentage,
                                   float prev, float prevEdittxt) {
        UpdatePercentageRequest updatePercentageRequest = new UpdatePercentageRequest();
        updatePercentageRequest.setLoginName(Str_User);
        updatePercentageRequest.setToken(Token);

        List<CreateRule> createRuleList = new ArrayList<>();
        CreateRule quantityRule = new CreateRule();
        quantityRule.setActualFinishDate(actualFinishDate);
        quantityRule.setEarnedValue(earnedValue);

        // The previous value is sent only when it lies above the new earned value and differs from
        // prevEdittxt. With earned 5, prev 8 and prevEdittxt 10 the rule carries 8; with
        // prevEdittxt 8, or with prev 4, it carries none.
        if (earnedValue != prev && prev != prevEdittxt && prev > earnedValue) {
            quantityRule.setPreviousActualValue(prev);
        }

        quantityRule.setRemarks(remarks);
        // Process id and rule type are fixed at 1 here, and the rule is chained through its parent
        // id to the rule identified by updatePercentageId.
        quantityRule.setProcessId(1);
        quantityRule.setRuleType(1);
        quantityRule.setParentRuleId(updatePercentageId);

        createRuleList.add(quantityRule);

        // The same value 2 is sent by all three update methods, so a change here should be
        // mirrored in sendBulkUpdateQuantity and synchronizeBulkUpdateQuantity.
        updatePercentageRequest.setTaskProgressCapturedAs(2);
        updatePercentageRequest.setCreateRule(createRuleList);

        List<UpdateTaskRequestInfo> updateTaskRequestInfoList = new ArrayList<>();
        UpdateTaskRequestInfo updateTaskRequestInfo = new UpdateTaskRequestInfo();
        // The process id is the fixed text "1", matching the rule's process id set above, while
        // the task id is the caller's int converted to text.
        updateTaskRequestInfo.setProcessId("1");
        updateTaskRequestInfo.setTaskId(String.valueOf(taskId));

        updateTaskRequestInfoList.add(updateTaskRequestInfo);
        updatePercentageRequest.setUpdateTaskRequestInfo(updateTaskRequestInfoList);

        // A null body and a failure are handled as in getUpdateQuantityDetails; both report
        // through updateQuantityError, since the view gets no separate error callback for sending.
        apiService.getAPI().getUpdatePercentage(updatePercentageRequest).enqueue(new Callback<UpdateProgressResponse>() {
            @Override
            public void onResponse(Call<UpdateProgressResponse> call, Response<UpdateProgressResponse> response) {
                UpdateProgressResponse updateProgressResponse = response.body();

                if (updateProgressResponse == null) {
                    commonService.showToast(response.message(), MyApplication.getAppContext());
                    taskRuleForUpdateQuantityView.updateQuantityError("No Internet");
                } else {
                    taskRuleForUpdateQuantityView.sendUpdateQuantityResponse(updateProgressResponse);
                }
            }

            @Override
            public void onFailure(Call<UpdateProgressResponse> call, Throwable t) {
                if (!(t instanceof IllegalStateException)) {
                    commonService.showErrorToast(MyApplication.getAppContext());
                    t.printStackTrace();
                }
                taskRuleForUpdateQuantityView.updateQuantityError("No Internet");
            }
        });
    }

    /**
     * Builds one request covering many tasks, with one rule and one task entry per row of the
     * list, all sharing the given actualFinishDate; an empty list still sends a request with empty
     * lists. Results go to bulkUpdateQuantityView.
     */
    public void sendBulkUpdateQuantity(List<SmartFolderTaskDetail> smartFolderTaskDetailList, String actualFinishDate) {
        UpdatePercentageRequest updatePercentageRequest = new UpdatePercentageRequest();
        updatePercentageRequest.setLoginName(Str_User);
        updatePercentageRequest.setToken(Token);

        List<CreateRule> createRuleList = new ArrayList<>();
        List<UpdateTaskRequestInfo> updateTaskRequestInfoList = new ArrayList<>();

        for (int i = 0; i < smartFolderTaskDetailList.size(); i++) {
            if (!smartFolderTaskDetailList.get(i).getEditTextValue().trim().equalsIgnoreCase("") ||
                    !smartFolderTaskDetailList.get(i).getEditTextValue().trim().equalsIgnoreCase(".")) {
                CreateRule quantityRule = new CreateRule();
                quantityRule.setActualFinishDate(actualFinishDate);

                // An empty entry or a lone "." becomes an earned value of 0; other text is parsed
                // by Float.valueOf, which throws NumberFormatException on non-numeric input before
                // any request is sent.
                if (!smartFolderTaskDetailList.get(i).getEditTextValue().trim().equalsIgnoreCase("") &&
                        !smartFolderTaskDetailList.get(i).getEditTextValue().trim().equalsIgnoreCase(".")) {
                    quantityRule.setEarnedValue(Float.valueOf(smartFolderTaskDetailList.get(i).getEditTextValue()));
                } else {
                    quantityRule.setEarnedValue(0.0F);
                }

                // The previous quantity is attached only when the row has a usable previous entry
                // and a non-null earned quantity whose text is not empty and differs from that
                // entry. The comparison is on strings, so earned "12" with entry "10" attaches 10,
                // while earned "10" with entry "10" attaches nothing.
                if (!smartFolderTaskDetailList.get(i).getPrevQtyEditTextValue().trim().equalsIgnoreCase("") &&
                        !smartFolderTaskDetailList.get(i).getPrevQtyEditTextValue().trim().equalsIgnoreCase(".")) {
                    if (smartFolderTaskDetailList.get(i).getEarnedQuantity() != null) {
                        if (!smartFolderTaskDetailList.get(i).getEarnedQuantity().toString().trim().equalsIgnoreCase("")) {
                            if (!smartFolderTaskDetailList.get(i).getEarnedQuantity().toString().trim().equalsIgnoreCase(smartFolderTaskDetailList.get(i).getPrevQtyEditTextValue())) {
                                quantityRule.setPreviousActualValue(Float.valueOf(smartFolderTaskDetailList.get(i).getPrevQtyEditTextValue()));
                            }
                        }
                    }
                }

                quantityRule.setRemarks(smartFolderTaskDetailList.get(i).getRemarksEditTextValue());
                // The rule's process id and the task entry below both use the row's task id, so
                // rows sharing a task id produce duplicate task entries here, unlike in
                // synchronizeBulkUpdateQuantity.
                quantityRule.setProcessId(smartFolderTaskDetailList.get(i).getTaskID());
                quantityRule.setRuleType(1);
                // Parent rule and description are set to null explicitly, so bulk rules are not
                // chained to an existing rule as they are in sendUpdateQuantity.
                quantityRule.setParentRuleId(null);
                quantityRule.setRuleDescription(null);

                createRuleList.add(quantityRule);

                UpdateTaskRequestInfo updateTaskRequestInfo = new UpdateTaskRequestInfo();
                updateTaskRequestInfo.setProcessId(smartFolderTaskDetailList.get(i).getTaskID() + "");
                updateTaskRequestInfo.setTaskId(smartFolderTaskDetailList.get(i).getTaskID() + "");

                updateTaskRequestInfoList.add(updateTaskRequestInfo);
            }
        }

        updatePercentageRequest.setTaskProgressCapturedAs(2);
        updatePercentageRequest.setCreateRule(createRuleList);

        updatePercentageRequest.setUpdateTaskRequestInfo(updateTaskRequestInfoList);

        apiService.getAPI().getUpdatePercentage(updatePercentageRequest).enqueue(new Callback<UpdateProgressResponse>() {
            @Override
            public void onResponse(Call<UpdateProgressResponse> call, Response<UpdateProgressResponse> response) {
                UpdateProgressResponse updateProgressResponse = response.body();

                if (updateProgressResponse == null) {
                    commonService.showToast(response.message(), MyApplication.getAppContext());
                    bulkUpdateQuantityView.sendUpdateQuantityError("No Internet");
                } else {
                    bulkUpdateQuantityView.sendUpdateQuantityResponse(updateProgressResponse);
                }
            }

            @Override
            public void onFailure(Call<UpdateProgressResponse> call, Throwable t) {
                if (!(t instanceof IllegalStateException)) {
                    commonService.showErrorToast(MyApplication.getAppContext());
                    t.printStackTrace();
                }
                bulkUpdateQuantityView.sendUpdateQuantityError("No Internet");
            }
        });
    }

    /**
     * Sends queued rows, each with its own achieved date, and reports to offlineTaskListView or
     * homePageView according to from.
     */
    public void synchronizeBulkUpdateQuantity(List<SmartFolderTaskDetail> smartFolderTaskDetailList) {
        UpdatePercentageRequest updatePercentageRequest = new UpdatePercentageRequest();
        updatePercentageRequest.setLoginName(Str_User);
        updatePercentageRequest.setToken(Token);

        List<CreateRule> createRuleList = new ArrayList<>();
        List<UpdateTaskRequestInfo> updateTaskRequestInfoList = new ArrayList<>();

        List<String> taskIdList = new ArrayList<>();

        // collect each task ID only once
        for (int i = 0; i < smartFolderTaskDetailList.size(); i++) {
            // Keeps task ids in first-seen order without repeats, using a linear search of the
            // list; task ids 7, 3, 7 give ["7", "3"]. The search reaching the end, with j equal to
            // the size, means no match was found.
            if (taskIdList.size() == 0) {
                taskIdList.add(smartFolderTaskDetailList.get(i).getTaskID() + "");
            } else {
                int j;
                for (j = 0; j < taskIdList.size(); j++) {
                    if (taskIdList.get(j).equalsIgnoreCase(smartFolderTaskDetailList.get(i).getTaskID() + "")) {
                        break;
                    }
                }

                if (j == taskIdList.size())
                    taskIdList.add(smartFolderTaskDetailList.get(i).getTaskID() + "");
            }
        }

        for (int i = 0; i < smartFolderTaskDetailList.size(); i++) {
            if (!smartFolderTaskDetailList.get(i).getEditTextValue().trim().equalsIgnoreCase("") ||
                    !smartFolderTaskDetailList.get(i).getEditTextValue().trim().equalsIgnoreCase(".")) {
                CreateRule quantityRule = new CreateRule();
                quantityRule.setActualFinishDate(smartFolderTaskDetailList.get(i).getBulkAchievedDate());

                if (!smartFolderTaskDetailList.get(i).getEditTextValue().trim().equalsIgnoreCase("") &&
                        !smartFolderTaskDetailList.get(i).getEditTextValue().trim().equalsIgnoreCase(".")) {
                    quantityRule.setEarnedValue(Float.valueOf(smartFolderTaskDetailList.get(i).getEditTextValue()));
                } else {
                    quantityRule.setEarnedValue(0.0F);
                }

                // Unlike sendBulkUpdateQuantity, any usable previous entry is sent as it is, with
                // no comparison against the earned quantity.
                if (!smartFolderTaskDetailList.get(i).getPrevQtyEditTextValue().trim().equalsIgnoreCase("") &&
                        !smartFolderTaskDetailList.get(i).getPrevQtyEditTextValue().trim().equalsIgnoreCase(".")) {
                    quantityRule.setPreviousActualValue(Float.valueOf(smartFolderTaskDetailList.get(i).getPrevQtyEditTextValue()));
                }

                quantityRule.setRemarks(smartFolderTaskDetailList.get(i).getRemarksEditTextValue());
                quantityRule.setProcessId(smartFolderTaskDetailList.get(i).getTaskID());
                quantityRule.setRuleType(1);
                quantityRule.setParentRuleId(null);
                quantityRule.setRuleDescription(null);

                createRuleList.add(quantityRule);
            }
        }

        // Task entries come from the de-duplicated id list, so a task with several rows gets
        // several rules but a single task entry.
        for (int i = 0; i < taskIdList.size(); i++) {
            UpdateTaskRequestInfo updateTaskRequestInfo = new UpdateTaskRequestInfo();
            updateTaskRequestInfo.setProcessId(taskIdList.get(i));
            updateTaskRequestInfo.setTaskId(taskIdList.get(i));

            updateTaskRequestInfoList.add(updateTaskRequestInfo);
        }

        updatePercentageRequest.setTaskProgressCapturedAs(2);
        updatePercentageRequest.setCreateRule(createRuleList);

        updatePercentageRequest.setUpdateTaskRequestInfo(updateTaskRequestInfoList);

        apiService.getAPI().getUpdatePercentage(updatePercentageRequest).enqueue(new Callback<UpdateProgressResponse>() {
            @Override
            public void onResponse(Call<UpdateProgressResponse> call, Response<UpdateProgressResponse> response) {
                UpdateProgressResponse updateProgressResponse = response.body();

                // When from matches neither branch, for example the empty value left by the first
                // constructor, the toast is still shown but no view is told that the call
                // finished.
                if (updateProgressResponse == null) {
                    commonService.showToast(response.message(), MyApplication.getAppContext());

                    if (from.equalsIgnoreCase("offlineTaskListActivity")) {
                        offlineTaskListView.sendUpdateQuantityError("No Internet");
                    } else if (from.equalsIgnoreCase("homePage")) {
                        homePageView.sendUpdateQuantityError("No Internet");
                    }
                } else {
                    if (from.equalsIgnoreCase("offlineTaskListActivity")) {
                        offlineTaskListView.sendUpdateQuantityResponse(updateProgressResponse);
                    } else if (from.equalsIgnoreCase("homePage")) {
                        homePageView.sendUpdateQuantityResponse(updateProgressResponse);
                    }
                }
            }

            @Override
            public void onFailure(Call<UpdateProgressResponse> call, Throwable t) {
                if (!(t instanceof IllegalStateException)) {
                    commonService.showErrorToast(MyApplication.getAppContext());
                    t.printStackTrace();
                }
                if (from.equalsIgnoreCase("offlineTaskListActivity")) {
                    offlineTaskListView.sendUpdateQuantityError("No Internet");
                } else if (from.equalsIgnoreCase("homePage")) {
                    homePageView.sendUpdateQuantityError("No Internet");
                }
            }
        });
    }
}
