/*
 * Builds requests for one task's schedule, rules and actual dates, sends each one asynchronously
 * through Retrofit, and passes the parsed body to the matching TaskScheduleView callback. The
 * constructor copies the login name, token and server id out of the "mypref" shared preferences
 * once, and every request here carries that login name and token. The public methods do not depend
 * on each other. Because they only enqueue calls, replies can arrive in any order, whatever order
 * the calls were made in. An empty body shows a toast with the HTTP message, and a network failure
 * sends "No Internet" to the view.
 */
package com.app.wrench.smartprojectipms.presenter;

import android.content.Context;

import com.app.wrench.smartprojectipms.CommonPresenter.CustomPresenter;
import com.app.wrench.smartprojectipms.CommonService;
import com.app.wrench.smartprojectipms.MyApplication;
import com.app.wrench.smartprojectipms.model.Wbs.DisplayTaskDetailsResponse;
import com.app.wrench.smartprojectipms.model.Wbs.ProjectRuleListResponse;
import com.app.wrench.smartprojectipms.model.Wbs.TaskBasicDetailsRequest;
import com.app.wrench.smartprojectipms.model.Wbs.TaskDetail;
import com.app.wrench.smartprojectipms.model.Wbs.TaskDetailsRequest;
import com.app.wrench.smartprojectipms.model.Wbs.TaskRuleDetailsRequest;
import com.app.wrench.smartprojectipms.model.Wbs.TaskRuleDetailsResponse;
import com.app.wrench.smartprojectipms.model.Wbs.TaskScheduleDetailsRequest;
import com.app.wrench.smartprojectipms.model.Wbs.TaskScheduleDetailsResponse;
import com.app.wrench.smartprojectipms.model.Wbs.UpdateRule;
import com.app.wrench.smartprojectipms.model.Wbs.UpdateTaskCompletionRequest;
import com.app.wrench.smartprojectipms.model.Wbs.UpdateTaskCompletionResponse;
import com.app.wrench.smartprojectipms.model.Wbs.UpdateTaskRequest;
import com.app.wrench.smartprojectipms.model.Wbs.UpdateTaskRequestInfo;
import com.app.wrench.smartprojectipms.model.Wbs.UpdateTaskResponse;
import com.app.wrench.smartprojectipms.service.ApiService;
import com.app.wrench.smartprojectipms.view.TaskScheduleView;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TaskSchedulePresenter extends CustomPresenter
{
    /**
     * Receives every success and error callback from this presenter; the callbacks run when
     * Retrofit delivers a reply.
     */
    private TaskScheduleView taskScheduleView;

    /**
     * Credentials are read once here, so a token stored in preferences after construction is not
     * seen until a new presenter is created.
     */
    public TaskSchedulePresenter(TaskScheduleView taskScheduleView)
    {
        this.taskScheduleView = taskScheduleView;

        // Creates an ApiService only when none is set yet; an existing one is reused.
        if (apiService == null)
        {
            apiService = new ApiService();
        }

        commonService = new CommonService();

        sharedpreferences = MyApplication.getAppContext().getSharedPreferences("mypref", Context.MODE_PRIVATE);
        this.Str_User = sharedpreferences.getString("Login", null);
        this.Token = sharedpreferences.getString("Token", null);
        this.serverId = sharedpreferences.getInt("ServerId", -1);
    }

    /**
     * Requests the schedule details of one task, with revision and view both fixed at "-1". The
     * body goes to taskScheduleDetailView; an empty body or a failure goes to
     * taskScheduleDetailError.
     */
    public void getTaskScheduleDetail_api1(String taskID)
    {
        TaskScheduleDetailsRequest taskScheduleDetailsRequest = new TaskScheduleDetailsRequest();

        taskScheduleDetailsRequest.setLoginName(Str_User);
        taskScheduleDetailsRequest.setRevisionNo("-1");
        taskScheduleDetailsRequest.setTaskID(taskID);
        taskScheduleDetailsRequest.setViewID("-1");
        taskScheduleDetailsRequest.setToken(Token);

        Call<TaskScheduleDetailsResponse> call = apiService.getAPI().getTaskScheduleDetails(taskScheduleDetailsRequest);
        call.enqueue(new Callback<TaskScheduleDetailsResponse>()
        {
            @Override
            public void onResponse(Call<TaskScheduleDetailsResponse> call, Response<TaskScheduleDetailsResponse> response)
            {

                TaskScheduleDetailsResponse taskScheduleDetailsResponse = response.body();
                // Retrofit leaves body() null for non-2xx replies, so an HTTP error such as 500
                // lands here too: the toast shows the status message, but the view is still told
                // "No Internet".
                if (taskScheduleDetailsResponse == null)
                {
                    commonService.showToast(response.message(), MyApplication.getAppContext());
                    taskScheduleView.taskScheduleDetailError("No Internet");

                } else
                {
                    taskScheduleView.taskScheduleDetailView(taskScheduleDetailsResponse);
                }
            }

            @Override
            public void onFailure(Call<TaskScheduleDetailsResponse> call, Throwable t)
            {
                // An IllegalStateException gets the view callback without a toast. Every callback in
                // this class uses the same filter.
                if (!(t instanceof IllegalStateException))
                {
                    commonService.showErrorToast(MyApplication.getAppContext());
                    t.printStackTrace();
                }
                taskScheduleView.taskScheduleDetailError("No Internet");
            }
        });

    }

    /**
     * Requests the project rule list for a task, with the same login, token, revision and view
     * values as the schedule request, but in a TaskBasicDetailsRequest.
     */
    public void getProjectRuleList_api2(String taskID)
    {
        TaskBasicDetailsRequest taskBasicDetailsRequest = new TaskBasicDetailsRequest();
        taskBasicDetailsRequest.setLoginName(Str_User);
        taskBasicDetailsRequest.setRevisionNo("-1");
        taskBasicDetailsRequest.setTaskID(taskID);
        taskBasicDetailsRequest.setToken(Token);
        taskBasicDetailsRequest.setViewID("-1");

        Call<ProjectRuleListResponse> call = apiService.getAPI().getProjectRuleList(taskBasicDetailsRequest);
        call.enqueue(new Callback<ProjectRuleListResponse>()
        {
            @Override
            public void onResponse(Call<ProjectRuleListResponse> call, Response<ProjectRuleListResponse> response)
            {
                ProjectRuleListResponse projectRuleListResponse = response.body();

                // An empty body only shows a toast here; the view gets neither
                // taskProjectRuleListView nor taskProjectRuleListError.
                if (projectRuleListResponse == null)
                {
                    commonService.showToast(response.message(), MyApplication.getAppContext());

                } else
                {
                    taskScheduleView.taskProjectRuleListView(projectRuleListResponse);
                }
            }

            @Override
            public void onFailure(Call<ProjectRuleListResponse> call, Throwable t)
            {
                if (!(t instanceof IllegalStateException))
                {
                    commonService.showErrorToast(MyApplication.getAppContext());
                    t.printStackTrace();
                }
                taskScheduleView.taskProjectRuleListError("No Internet");
            }
        });
    }

    /**
     * Requests rule details for a single task. The request holds a list of TaskDetail entries, so
     * the task is wrapped in a one-element list.
     */
    public void getTaskRuleDetails_api3(String taskID)
    {
        TaskRuleDetailsRequest taskRuleDetailsRequest = new TaskRuleDetailsRequest();
        taskRuleDetailsRequest.setFilterCondition("");
        taskRuleDetailsRequest.setLoginName(Str_User);
        taskRuleDetailsRequest.setToken(Token);

        TaskDetail taskDetail;
        List<TaskDetail> taskDetailList = new ArrayList<TaskDetail>();

        // The one entry carries the task id and revision "-1"; its other fields are left unset.
        taskDetail = new TaskDetail();
        taskDetail.setTaskId(taskID);
        taskDetail.setRevisionNumber("-1");

        taskDetailList.add(taskDetail);

        taskRuleDetailsRequest.setTaskDetails(taskDetailList);

        Call<TaskRuleDetailsResponse> call = apiService.getAPI().getTaskRuleDetails(taskRuleDetailsRequest);
        call.enqueue(new Callback<TaskRuleDetailsResponse>()
        {
            @Override
            public void onResponse(Call<TaskRuleDetailsResponse> call, Response<TaskRuleDetailsResponse> response)
            {
                TaskRuleDetailsResponse taskRuleDetailsResponse = response.body();

                // As with the rule list, an empty body produces only a toast and no view callback.
                if (taskRuleDetailsResponse == null)
                {
                    commonService.showToast(response.message(), MyApplication.getAppContext());

                } else
                {
                    taskScheduleView.taskRuleDetailsView(taskRuleDetailsResponse);
                }
            }

            @Override
            public void onFailure(Call<TaskRuleDetailsResponse> call, Throwable t)
            {
                if (!(t instanceof IllegalStateException))
                {
                    commonService.showErrorToast(MyApplication.getAppContext());
                    t.printStackTrace();
                }
                taskScheduleView.taskRuleDetailsError("No Internet");
            }
        });

    }

    /**
     * Sends one rule update for one task: a single UpdateRule with the rule id and actual finish
     * date, and a single UpdateTaskRequestInfo with the task id. Success goes to updateTaskView.
     * Errors go to taskRuleDetailsError, the same callback used by getTaskRuleDetails_api3, so
     * that callback alone does not say which of the two calls failed.
     */
    public void getUpdateTask_api4(String TaskID, String ruleId, String ActualFinishDate)
    {
        UpdateTaskRequest updateTaskRequest = new UpdateTaskRequest();

        updateTaskRequest.setLoginName(Str_User);
        updateTaskRequest.setToken(Token);

        UpdateRule updateRule;
        List<UpdateRule> updateRuleList = new ArrayList<UpdateRule>();
        updateRule = new UpdateRule();
        updateRule.setActualFinishDate(ActualFinishDate);
        // The rule entry and the task info entry both carry process id "1".
        updateRule.setProcessId("1");
        updateRule.setRuleId(ruleId);

        updateRuleList.add(updateRule);

        updateTaskRequest.setUpdateRule(updateRuleList);

        UpdateTaskRequestInfo updateTaskRequestInfo;
        List<UpdateTaskRequestInfo> updateTaskRequestInfoList = new ArrayList<UpdateTaskRequestInfo>();
        updateTaskRequestInfo = new UpdateTaskRequestInfo();

        updateTaskRequestInfo.setProcessId("1");
        updateTaskRequestInfo.setTaskId(TaskID);

        updateTaskRequestInfoList.add(updateTaskRequestInfo);

        updateTaskRequest.setUpdateTaskRequestInfo(updateTaskRequestInfoList);

        Call<UpdateTaskResponse> call = apiService.getAPI().getUpdateTask(updateTaskRequest);
        call.enqueue(new Callback<UpdateTaskResponse>()
        {
            @Override
            public void onResponse(Call<UpdateTaskResponse> call, Response<UpdateTaskResponse> response)
            {
                UpdateTaskResponse updateTaskResponse = response.body();

                // Empty body: toast, and the same error callback as a failure.
                if (updateTaskResponse == null)
                {
                    commonService.showToast(response.message(), MyApplication.getAppContext());
                    taskScheduleView.taskRuleDetailsError("No Internet");

                } else
                {
                    taskScheduleView.updateTaskView(updateTaskResponse);
                }
            }

            @Override
            public void onFailure(Call<UpdateTaskResponse> call, Throwable t)
            {
                if (!(t instanceof IllegalStateException))
                {
                    commonService.showErrorToast(MyApplication.getAppContext());
                    t.printStackTrace();
                }
                taskScheduleView.taskRuleDetailsError("No Internet");
            }
        });
    }

    /**
     * Sets a task's actual start date through the task-completion endpoint. The task id goes in
     * the UpdateTaskRequestInfo entry, and the date goes in a separate TaskDetail entry that has
     * no task id of its own. For example, ("42", d) sends info [{processId "1", taskId "42"}] and
     * taskDetails [{processId 1, actualStartDate d}].
     */
    public void updateActualStartDate(String taskId, String actualStartDate)
    {
        UpdateTaskCompletionRequest updateTaskCompletionRequest = new UpdateTaskCompletionRequest();
        UpdateTaskRequestInfo updateTaskRequestInfo = new UpdateTaskRequestInfo();
        List<UpdateTaskRequestInfo> updateTaskRequestInfoList = new ArrayList<UpdateTaskRequestInfo>();

        updateTaskRequestInfo.setProcessId("1");
        updateTaskRequestInfo.setTaskId(taskId);

        updateTaskRequestInfoList.add(updateTaskRequestInfo);

        updateTaskCompletionRequest.setUpdateTaskRequestInfo(updateTaskRequestInfoList);

        TaskDetail taskDetail = new TaskDetail();
        List<TaskDetail> taskDetailList = new ArrayList<TaskDetail>();

        // TaskDetail takes the process id as an int, while UpdateTaskRequestInfo takes it as the
        // string "1".
        taskDetail.setProcessId(1);
        taskDetail.setActualStartDate(actualStartDate);
        taskDetailList.add(taskDetail);

        updateTaskCompletionRequest.setTaskDetails(taskDetailList);
        updateTaskCompletionRequest.setToken(Token);
        updateTaskCompletionRequest.setLoginName(Str_User);

        Call<UpdateTaskCompletionResponse> call = apiService.getAPI().getUpdateTaskCompletionCall(updateTaskCompletionRequest);
        call.enqueue(new Callback<UpdateTaskCompletionResponse>()
        {
            @Override
            public void onResponse(Call<UpdateTaskCompletionResponse> call, Response<UpdateTaskCompletionResponse> response)
            {
                UpdateTaskCompletionResponse updateTaskCompletionResponse = response.body();

                // Unlike the rule list and rule details calls, an empty body here also reports "No
                // Internet" to the view.
                if (updateTaskCompletionResponse == null)
                {
                    commonService.showToast(response.message(), MyApplication.getAppContext());
                    taskScheduleView.updateActualStartDateError("No Internet");

                } else
                {
                    taskScheduleView.updateActualStartDateView(updateTaskCompletionResponse);
                }
            }

            @Override
            public void onFailure(Call<UpdateTaskCompletionResponse> call, Throwable t)
            {
                if (!(t instanceof IllegalStateException))
                {
                    commonService.showErrorToast(MyApplication.getAppContext());
                    t.printStackTrace();
                }
                taskScheduleView.updateActualStartDateError("No Internet");
            }
        });
    }

    /**
     * Builds the same request as updateActualStartDate and sends it to the same endpoint, except
     * that the TaskDetail carries actualFinishDate. The results go to the finish-date callbacks. A
     * change to the shape of this request must be made in both methods.
     */
    public void updateActualFinishDate(String taskId, String actualFinishDate)
    {
        UpdateTaskCompletionRequest updateTaskCompletionRequest = new UpdateTaskCompletionRequest();
        UpdateTaskRequestInfo updateTaskRequestInfo = new UpdateTaskRequestInfo();
        List<UpdateTaskRequestInfo> updateTaskRequestInfoList = new ArrayList<UpdateTaskRequestInfo>();

        updateTaskRequestInfo.setProcessId("1");
        updateTaskRequestInfo.setTaskId(taskId);

        updateTaskRequestInfoList.add(updateTaskRequestInfo);

        updateTaskCompletionRequest.setUpdateTaskRequestInfo(updateTaskRequestInfoList);

        TaskDetail taskDetail = new TaskDetail();
        List<TaskDetail> taskDetailList = new ArrayList<TaskDetail>();

        taskDetail.setProcessId(1);
        taskDetail.setActualFinishDate(actualFinishDate);
        taskDetailList.add(taskDetail);

        updateTaskCompletionRequest.setTaskDetails(taskDetailList);
        updateTaskCompletionRequest.setToken(Token);
        updateTaskCompletionRequest.setLoginName(Str_User);

        Call<UpdateTaskCompletionResponse> call = apiService.getAPI().getUpdateTaskCompletionCall(updateTaskCompletionRequest);
        call.enqueue(new Callback<UpdateTaskCompletionResponse>()
        {
            @Override
            public void onResponse(Call<UpdateTaskCompletionResponse> call, Response<UpdateTaskCompletionResponse> response)
            {
                UpdateTaskCompletionResponse updateTaskCompletionResponse = response.body();

                // An empty body and a failure both end in updateActualFinishDateError, so the view
                // always receives one finish-date callback.
                if (updateTaskCompletionResponse == null)
                {
                    commonService.showToast(response.message(), MyApplication.getAppContext());
                    taskScheduleView.updateActualFinishDateError("No Internet");

                } else
                {
                    taskScheduleView.updateActualFinishDateView(updateTaskCompletionResponse);
                }
            }

            @Override
            public void onFailure(Call<UpdateTaskCompletionResponse> call, Throwable t)
            {
                if (!(t instanceof IllegalStateException))
                {
                    commonService.showErrorToast(MyApplication.getAppContext());
                    t.printStackTrace();
                }
                taskScheduleView.updateActualFinishDateError("No Internet");
            }
        });
    }

    /**
     * Requests display details for one task. It sets the same login, revision, view, task and
     * token values as the schedule request, but uses a TaskDetailsRequest and a different
     * endpoint.
     */
    public void getTaskViewDetails(String taskID)
    {
        TaskDetailsRequest taskDetailsRequest = new TaskDetailsRequest();

        taskDetailsRequest.setLoginName(Str_User);
        taskDetailsRequest.setRevisionNo("-1");
        taskDetailsRequest.setViewID("-1");
        taskDetailsRequest.setTaskID(taskID);
        taskDetailsRequest.setToken(Token);

        Call<DisplayTaskDetailsResponse> call = apiService.getAPI().getDisplayTaskDetails(taskDetailsRequest);
        call.enqueue(new Callback<DisplayTaskDetailsResponse>()
        {
            @Override
            public void onResponse(Call<DisplayTaskDetailsResponse> call, Response<DisplayTaskDetailsResponse> response)
            {
                DisplayTaskDetailsResponse displayTaskDetailsResponse = response.body();

                // Like the schedule request, an empty body both shows a toast and calls the view's
                // error callback.
                if (displayTaskDetailsResponse == null)
                {
                    commonService.showToast(response.message(), MyApplication.getAppContext());
                    taskScheduleView.taskDetailViewError("No Internet");
                } else
                {
                    taskScheduleView.taskDetailViewResponse(displayTaskDetailsResponse);
                }
            }

            @Override
            public void onFailure(Call<DisplayTaskDetailsResponse> call, Throwable t)
            {
                if (!(t instanceof IllegalStateException))
                {
                    commonService.showErrorToast(MyApplication.getAppContext());
                    t.printStackTrace();
                }
                taskScheduleView.taskDetailViewError("No Internet");
            }
        });

    }
}
