/*
 * Shows a task's schedule screen: its planned, forecast and actual start and finish dates, its
 * project rule set name, and its progress rules, split into a project section and a manual
 * section. Loading starts in startOperation, which runs from onResume and from a sticky
 * TaskDetailsTransferSchedule event, and asks TaskSchedulePresenter for the task details.
 * taskDetailViewResponse then reads the percent complete and the progress value type, and requests
 * the schedule dates, the rule set and the rule details. taskRuleDetailsView picks a row adapter
 * by that value type (Date, Quantity, Percentage or Hybrid), and the inner adapters read shared
 * fragment fields such as Task_Id, commonService, pd and the preference flags. Date edits go
 * through a date picker, then a time picker; the update callbacks either refresh the dates or show
 * the server's message.
 */
package com.app.wrench.smartprojectipms.Tabs_Task;

import android.animation.ObjectAnimator;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.wrench.smartprojectipms.CommonService;
import com.app.wrench.smartprojectipms.CustomHtmlDialog;
import com.app.wrench.smartprojectipms.EditTaskSchedule;
import com.app.wrench.smartprojectipms.HybridUpdateScheduleActivity;
import com.app.wrench.smartprojectipms.MyApplication;
import com.app.wrench.smartprojectipms.PercentageUpdateScheduleActivity;
import com.app.wrench.smartprojectipms.R;
import com.app.wrench.smartprojectipms.TaskRuleForUpdateQuantityActivity;
import com.app.wrench.smartprojectipms.TransparentProgressDialog;
import com.app.wrench.smartprojectipms.event.MessageEvent;
import com.app.wrench.smartprojectipms.event.TaskDetailEvent;
import com.app.wrench.smartprojectipms.event.TaskDetailsTransferSchedule;
import com.app.wrench.smartprojectipms.interfaces.CustomHtmlDialogListener;
import com.app.wrench.smartprojectipms.model.Wbs.DisplayTaskDetailsResponse;
import com.app.wrench.smartprojectipms.model.Wbs.ProjectRuleListResponse;
import com.app.wrench.smartprojectipms.model.Wbs.TaskRuleDetailsResponse;
import com.app.wrench.smartprojectipms.model.Wbs.TaskRulesInfo;
import com.app.wrench.smartprojectipms.model.Wbs.TaskScheduleDetailsResponse;
import com.app.wrench.smartprojectipms.model.Wbs.UpdateTaskCompletionResponse;
import com.app.wrench.smartprojectipms.model.Wbs.UpdateTaskResponse;
import com.app.wrench.smartprojectipms.presenter.TaskSchedulePresenter;
import com.app.wrench.smartprojectipms.view.TaskScheduleView;
import com.github.aakira.expandablelayout.ExpandableLayout;
import com.github.aakira.expandablelayout.ExpandableLayoutListenerAdapter;
import com.github.aakira.expandablelayout.ExpandableLinearLayout;
import com.github.aakira.expandablelayout.Utils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements TaskScheduleView, so TaskSchedulePresenter reports each request's result or failure
 * through the View and Error methods below. Each of these callbacks dismisses the shared progress
 * dialog pd on its normal path.
 */
public class TaskScheduleFragment extends Fragment implements TaskScheduleView {

    /**
     * Public no-argument constructor, which the fragment framework uses when it recreates the
     * fragment. The task and folder values come from the arguments bundle read in startOperation,
     * not from here.
     */
    public TaskScheduleFragment() {

    }

    /**
     * Resolved once, when the class is first loaded, from the application context. It keeps
     * whichever translation of Str_Schedule was active at that moment.
     */
    public static final String TITLE = MyApplication.getAppContext().getString(R.string.Str_Schedule);
    private static final String TAG = "TaskScheduleFragment";
    /**
     * Name of the private SharedPreferences file. startOperation reads the quantity display flags
     * from it, and the rule callbacks write ruleSetType2 and ProjectRuleListSizeZero into it.
     */
    private static final String mypreference = "mypref";
    View view;
    RecyclerView.LayoutManager layoutManager_manual;
    RecyclerView.LayoutManager layoutManager;
    CommonService commonService;
    SharedPreferences.Editor editor;
    /**
     * Date-type rule rows split by their rule type text. startOperation replaces both with empty
     * lists on every load, and taskRuleDetailsView only appends to them, so each load starts from
     * empty sections.
     */
    List<TaskRulesInfo> taskRulesInfos_manual;
    List<TaskRulesInfo> taskRulesInfos_project;
    /**
     * Full rule list of the last rule details response, child rules included. The Quantity,
     * Percentage and Hybrid adapters receive it alongside a filtered list of top-level rows, so
     * they can look children up by parent id.
     */
    List<TaskRulesInfo> taskRulesInfos;
    /**
     * Top-level rows built for the Quantity, Percentage and Hybrid layouts. Rows with parent id -1
     * go to taskRulesInfosFiltered and rows with parent id -2 go to the manual list. The first
     * list is renewed inside each branch; the manual one is renewed only in startOperation.
     */
    List<TaskRulesInfo> taskRulesInfosFiltered, taskRulesInfosFiltered_manual;
    TextView no_data_projects_tv, no_data_projects_tv_manual, manual_rule_heading;
    RelativeLayout rl_task;
    TextView planned_start, planned_finish, forecasted_start, forecasted_finish, actual_start, actual_finish, ruleset;
    ImageView edit;
    /**
     * progress is the whole-number part of prgrss. showHidePrevAchvdQty holds the
     * enablePrevAchvQty preference, which is -1 when unset; only the value 1 shows the previous
     * achieved quantity line in quantity rows.
     */
    int progress = 0, Task_Id, Folder_Number, showHidePrevAchvdQty;
    /**
     * flag records which actual-date field opened the picker ("start" or "finish"), so the time
     * callback knows which update to send. bulkUpdateQuantityEnabled holds the
     * BulkUpdateQuantityEnabled preference; "true" hides the per-row edit button of quantity rows.
     * The two displayVal_ values arrive through TaskDetailEvent and are only forwarded to the
     * hybrid editor.
     */
    String Folder_Name, raw_date, displayVal_budgeted_qty, displayVal_uom, flag, bulkUpdateQuantityEnabled = "";
    /**
     * date and myCalendar back the task-level actual start and finish pickers. calendar supplies
     * the picker's starting values when a field shows no date yet.
     */
    DatePickerDialog.OnDateSetListener date;
    Calendar calendar, myCalendar;
    TransparentProgressDialog pd;
    /**
     * Progress value type taken from the PROGRESS_VALUE_TYPE task property. It stays null until
     * taskDetailViewResponse sees that property; taskRuleDetailsView compares it with the Date,
     * Quantity, Percentage and Hybrid names to choose a layout.
     */
    String displayVal = null;
    TaskSchedulePresenter taskSchedulePresenter;
    RecyclerView recyclerView, recyclerView_manual;
    ScheduleAdapter scheduleAdapter_manual;
    /**
     * Percent complete parsed from PERCENT_COMPLETED, with the fraction kept. It gates the edit
     * button and is passed on to EditTaskSchedule.
     */
    double prgrss;
    SharedPreferences sharedpreferences;

    /**
     * Unregisters when the view goes, so events stop reaching view fields that belong to the old
     * view. onCreateView registers again if the view is rebuilt, as happens after the detach and
     * attach in updateTaskView.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Because the subscription is sticky, EventBus also delivers the last posted
     * TaskDetailsTransferSchedule the moment this fragment registers. Each registration can
     * therefore rerun the whole load.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(TaskDetailsTransferSchedule event) {
        startOperation();
    }

    /**
     * Registration happens here, before onCreateView has set any view field. A waiting sticky
     * event is therefore delivered before the views exist.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Removes the stored TaskDetailsTransferSchedule, so a later registration, of this or
        // another subscriber, is not handed the same event and reloaded by it.
        TaskDetailsTransferSchedule stickyEvent = EventBus.getDefault().removeStickyEvent(TaskDetailsTransferSchedule.class);
        if (stickyEvent != null) {
            EventBus.getDefault().removeStickyEvent(stickyEvent);
        }
        EventBus.getDefault().unregister(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.task_schedule_fragment, container, false);
        if (isAdded()) {
            // initView must run before startOperation, because startOperation attaches listeners
            // to actual_start, actual_finish and edit. On a normal start, onResume comes after
            // this method, which keeps that order.
            initView(view);

        }
        // The isRegistered check matters because EventBus throws when the same subscriber
        // registers twice. After onAttach the fragment is already registered; the check only
        // registers again when onDestroyView unregistered it and the view is being rebuilt.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return view;
    }


    @Override
    public void onResume() {
        super.onResume();
        // Reloads everything whenever the fragment resumes, so returning from EditTaskSchedule or
        // one of the rule editors shows fresh data.
        startOperation();
    }

    /**
     * Rebuilds the fragment's working state and starts the load chain. It reads the two
     * preferences, creates a new CommonService, dialog and presenter, reads Task_Id, Folder_Number
     * and Folder_Name from the arguments, and wires the date fields and the edit button. When
     * online, it asks for the task details, whose response drives every further request. Any
     * exception skips the rest of the method and is only logged.
     */
    private void startOperation() {
        try {
            sharedpreferences = getContext().getSharedPreferences(mypreference, Context.MODE_PRIVATE);
            showHidePrevAchvdQty = sharedpreferences.getInt("enablePrevAchvQty", -1);
            bulkUpdateQuantityEnabled = sharedpreferences.getString("BulkUpdateQuantityEnabled", "");
            commonService = new CommonService();
            pd = new TransparentProgressDialog(getContext());
            taskRulesInfos_manual = new ArrayList<>();
            taskRulesInfos_project = new ArrayList<>();
            taskRulesInfosFiltered_manual = new ArrayList<>();
            calendar = Calendar.getInstance();
            taskSchedulePresenter = new TaskSchedulePresenter(this);
            // Bundle.getInt returns 0 for a missing key, so a fragment created without these
            // arguments queries task 0. If getArguments itself is null, control passes straight to
            // the catch.
            Task_Id = getArguments().getInt("Task_Id");
            Folder_Number = getArguments().getInt("Folder_Number");
            Folder_Name = getArguments().getString("Folder_Name");
            myCalendar = Calendar.getInstance();
            // Shared date callback for both actual-date fields. It stores the chosen day in
            // myCalendar and hands over to updateLabel, which asks for a time and then sends the
            // update that flag selects.
            date = new DatePickerDialog.OnDateSetListener() {

                @Override
                public void onDateSet(DatePicker view, int year, int monthOfYear,
                                      int dayOfMonth) {
                    myCalendar.set(Calendar.YEAR, year);
                    myCalendar.set(Calendar.MONTH, monthOfYear);
                    myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                    updateLabel();
                }

            };
            actual_start.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // When the field shows Not Set or nothing, the picker opens on today. The
                    // three locals hold DATE, MONTH and YEAR under the names shown. The
                    // DatePickerDialog constructor takes year, month and day, so passing cur_day,
                    // cur_month, cur_year hands it the year first.
                    int cur_year = calendar.get(Calendar.DATE);
                    int cur_month = calendar.get(Calendar.MONTH);
                    int cur_day = calendar.get(Calendar.YEAR);
                    String date = actual_start.getText().toString();
                    if (date.equalsIgnoreCase(getContext().getString(R.string.Str_Not_Set)) || date.equalsIgnoreCase("")) {

                    } else {
                        // A shown date is cut at its first slash, its last slash and its first
                        // space, so the text must read day/month/year followed by a space and a
                        // time. The part before the first slash ends up as the picker's day. The
                        // middle part is converted by commonService.getMonth. The part after the
                        // last slash, up to the space, becomes the picker's year.
                        cur_year = Integer.parseInt(date.substring(0, date.indexOf("/")));
                        cur_month = commonService.getMonth(date.substring(date.indexOf("/") + 1, date.lastIndexOf("/")));
                        cur_day = Integer.parseInt(date.substring(date.lastIndexOf("/") + 1, date.indexOf(" ")));
                    }
                    flag = "start";
                    new DatePickerDialog(view.getContext(), TaskScheduleFragment.this.date, cur_day, cur_month, cur_year).show();
                }
            });

            // Same parsing and picker as actual_start. Only flag differs, and that makes
            // updateLabel call updateActualFinishDate instead of updateActualStartDate.
            actual_finish.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int cur_year = calendar.get(Calendar.DATE);
                    int cur_month = calendar.get(Calendar.MONTH);
                    int cur_day = calendar.get(Calendar.YEAR);
                    String date = actual_finish.getText().toString();
                    if (date.equalsIgnoreCase(getContext().getString(R.string.Str_Not_Set)) || date.equalsIgnoreCase("")) {

                    } else {
                        cur_year = Integer.parseInt(date.substring(0, date.indexOf("/")));
                        cur_month = commonService.getMonth(date.substring(date.indexOf("/") + 1, date.lastIndexOf("/")));
                        cur_day = Integer.parseInt(date.substring(date.lastIndexOf("/") + 1, date.indexOf(" ")));
                    }
                    flag = "finish";
                    new DatePickerDialog(view.getContext(), TaskScheduleFragment.this.date, cur_day, cur_month, cur_year).show();
                }
            });

            // Calling pd.dismiss before pd.show keeps a single visible dialog when startOperation
            // runs again while an earlier load still shows it. Offline, nothing is requested and
            // the fields keep whatever they showed before.
            if (commonService.checkConnection()) {
                pd.dismiss();
                pd.show();
                taskSchedulePresenter.getTaskViewDetails(Task_Id + "");
            }
            edit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (commonService.checkConnection()) {
                        // prgrss keeps the fraction, so 99.9 or more blocks the editor. For
                        // example, prgrss 99.95 shows the maximum-attained message.
                        if (prgrss >= 99.9) {
                            commonService.showToast(getContext().getString(R.string.Str_task_attained_maximum), getContext());
                        } else {
                            // The editor receives the task and folder values plus the fractional
                            // percentage. R.anim.enter and R.anim.exit replace the default
                            // activity transition.
                            Intent i = new Intent(getContext(), EditTaskSchedule.class);
                            i.putExtra("taskId", Task_Id);
                            i.putExtra("Folder_Number", Folder_Number);
                            i.putExtra("Folder_Name", Folder_Name);
                            i.putExtra("PercentageComplted", prgrss);
                            startActivity(i);
                            getActivity().overridePendingTransition(R.anim.enter, R.anim.exit);
                        }
                    }
                }
            });

        } catch (Exception e) {
            Log.d("Test", "test");
        }

    }


    /**
     * Second step of the task-level actual-date edit. After a date is chosen, it opens a
     * TimePickerDialog on the current time in 12-hour mode, and that dialog's callback builds the
     * value sent to the server. Only the date part of myCalendar is used, so the time of day it
     * holds is dropped.
     */
    private void updateLabel() {
        // The trailing space in the pattern lets the code cut the text at its first space. That
        // leaves just the yyyy-MM-dd part for the value built in the time callback.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss ", Locale.getDefault());
        final String dateSendToWebservice = sdf.format(myCalendar.getTime());
        Calendar mcurrentTime = Calendar.getInstance();
        int hour = mcurrentTime.get(Calendar.HOUR_OF_DAY);
        int minute = mcurrentTime.get(Calendar.MINUTE);
        TimePickerDialog mTimePicker;
        mTimePicker = new TimePickerDialog(getContext(), new TimePickerDialog.OnTimeSetListener() {

            @Override
            public void onTimeSet(TimePicker timePicker, int selectedHour, int selectedMinute) {
                String am_pm;
                // Turns the 24-hour picker value into 12-hour text. 13 becomes 1 PM, 0 becomes 12
                // AM, 12 stays 12 PM, and 1 to 11 stay AM with their own number.
                if (selectedHour > 12) {
                    selectedHour -= 12;
                    am_pm = getString(R.string.Str_PM);
                } else if (selectedHour == 0) {
                    selectedHour += 12;
                    am_pm = getString(R.string.Str_AM);
                } else if (selectedHour == 12) {
                    am_pm = getString(R.string.Str_PM);
                } else {
                    am_pm = getString(R.string.Str_AM);
                }
                String minu;

                // Minutes are zero-padded to two digits: 5 becomes 05, 0 becomes 00, and 30 stays
                // 30.
                if (selectedMinute < 10) {
                    minu = "0" + selectedMinute;
                } else {
                    minu = String.valueOf(selectedMinute);
                }
                String time = selectedHour + ":" + minu + " " + am_pm;
                // The value sent is the picked date, a space and the 12-hour time. For example,
                // picking 13:05 gives the yyyy-MM-dd part followed by " 1:05 PM". The hour is not
                // padded, so 9:05 gives "9:05 AM".
                String end = dateSendToWebservice.substring(0, dateSendToWebservice.indexOf(" ")) + " " + time;

                if (commonService.checkConnection()) {
                    pd.show();
                    // pd stays visible until the matching update callback, or its error callback,
                    // dismisses it.
                    if (flag.equalsIgnoreCase("start")) {
                        taskSchedulePresenter.updateActualStartDate(Task_Id + "", end);
                    } else if (flag.equalsIgnoreCase("finish")) {
                        taskSchedulePresenter.updateActualFinishDate(Task_Id + "", end);
                    }
                }
            }
        }, hour, minute, false);
        mTimePicker.show();
    }


    /**
     * Looks up the fixed views of task_schedule_fragment and gives each list its own
     * LinearLayoutManager, because a RecyclerView layout manager can be attached to only one
     * RecyclerView. setHasFixedSize tells each list that its own size does not change with its
     * adapter contents.
     */
    private void initView(View view) {
        no_data_projects_tv = view.findViewById(R.id.no_data_projects_tv);
        no_data_projects_tv_manual = view.findViewById(R.id.no_data_projects_tv_manual);
        manual_rule_heading = view.findViewById(R.id.manual_rule_heading);
        planned_start = view.findViewById(R.id.planned_start);
        planned_finish = view.findViewById(R.id.planned_finish);
        forecasted_start = view.findViewById(R.id.forecasted_start);
        forecasted_finish = view.findViewById(R.id.forecasted_finish);
        ruleset = view.findViewById(R.id.ruleset);
        actual_start = view.findViewById(R.id.actual_start);
        actual_finish = view.findViewById(R.id.actual_finish);
        edit = view.findViewById(R.id.edit);
        rl_task = view.findViewById(R.id.rl_task);
        recyclerView = view.findViewById(R.id.recycler_task_schedule_tab2);
        recyclerView_manual = view.findViewById(R.id.recycler_task_schedule_tab2_manual);
        recyclerView_manual.setHasFixedSize(true);
        recyclerView.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(getContext());
        layoutManager_manual = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView_manual.setLayoutManager(layoutManager_manual);
    }

    /**
     * Non-sticky, so only TaskDetailEvent posts made while this fragment is registered arrive.
     * Until one does, both values are null, and the hybrid editor receives null extras.
     */
    @Subscribe(sticky = false, threadMode = ThreadMode.MAIN)
    public void onTaskMessageEvent(TaskDetailEvent taskDetailEvent) {
        displayVal_budgeted_qty = taskDetailEvent.getDisplayVal_budgeted_qty();
        displayVal_uom = taskDetailEvent.getDisplayVal_uom();
    }


    /**
     * Fills the six task-level date fields. Each getter's result is concatenated with an empty
     * string, so a null date becomes the text "null", which dateFormat turns into Not Set.
     */
    @Override
    public void taskScheduleDetailView(TaskScheduleDetailsResponse taskScheduleDetailsResponse) {
        String plan_start = taskScheduleDetailsResponse.getPlannedStartDate() + "";
        String plan_finish = taskScheduleDetailsResponse.getPlannedFinishDate() + "";
        String forecast_start = taskScheduleDetailsResponse.getForecastStartDate() + "";
        String forecast_finish = taskScheduleDetailsResponse.getForecastFinishDate() + "";
        String actual_start1 = taskScheduleDetailsResponse.getActualStartDate() + "";
        String actual_finish1 = taskScheduleDetailsResponse.getActualFinishDate() + "";
        planned_start.setText(dateFormat(plan_start));
        planned_finish.setText(dateFormat(plan_finish));
        forecasted_start.setText(dateFormat(forecast_start));
        forecasted_finish.setText(dateFormat(forecast_finish));
        actual_start.setText(dateFormat(actual_start1));
        actual_finish.setText(dateFormat(actual_finish1));


        pd.dismiss();
    }

    /**
     * The match is case-insensitive. Any other text, including an empty string, goes to
     * commonService.DateParsor.
     */
    private String dateFormat(String date) {
        if (!"null".equalsIgnoreCase(date)) {
            return commonService.DateParsor(date);
        } else {
            return getString(R.string.Str_Not_Set);
        }
    }

    @Override
    public void taskScheduleDetailError(String message) {
        pd.dismiss();
    }

    /**
     * Shows the project rule set name and stores in ruleSetType2 whether its type is 2. With
     * several rules, each iteration overwrites both the label and the preference, so the last rule
     * decides both. With no rules, the label shows the Str_No_Rule_Set_Avilable text and the
     * preference keeps its old value.
     */
    @Override
    public void taskProjectRuleListView(ProjectRuleListResponse projectRuleListResponse) {
        try {
            if (projectRuleListResponse.getProjectRules().size() == 0) {
                ruleset.setText(getContext().getString(R.string.Str_No_Rule_Set_Avilable));
            }
            for (int i = 0; i < projectRuleListResponse.getProjectRules().size(); i++) {
                String rulesetName = projectRuleListResponse.getProjectRules().get(i).getRuleSetName();
                if (projectRuleListResponse.getProjectRules().get(i).getRuleSetType() == 2) {
                    editor = sharedpreferences.edit();
                    editor.putString("ruleSetType2", "true");
                    editor.apply();
                } else {
                    editor = sharedpreferences.edit();
                    editor.putString("ruleSetType2", "false");
                    editor.apply();
                }
                ruleset.setText(rulesetName);
                rulesetName.equalsIgnoreCase(getContext().getString(R.string.Str_Date));
            }
        } catch (Exception e) {
            Log.d("Error", "taskProjectRuleListView: ");
        }

        // Dismissed after the catch, so the dialog also closes when the response carries no rule
        // list.
        pd.dismiss();
    }

    @Override
    public void taskProjectRuleListError(String message) {
        pd.dismiss();
    }

    /**
     * Builds the rule lists for the layout named by displayVal. Date passes the raw rows, split by
     * rule type text, to ScheduleAdapter. Quantity and Percentage copy the top-level rows (parent
     * id -1 for project, -2 for manual) and give the adapters the full list as well, so child rows
     * can be shown. Hybrid does the same for project rows only. Each branch is a separate
     * case-insensitive check.
     */
    @Override
    public void taskRuleDetailsView(TaskRuleDetailsResponse taskRuleDetailsResponse) {
        try {
            taskRulesInfos = new ArrayList<>(taskRuleDetailsResponse.getTaskRulesInfo());
            // ProjectRuleListSizeZero records whether the response had no rule rows at all. It is
            // rewritten on every response.
            if (taskRuleDetailsResponse.getTaskRulesInfo().size() == 0) {
                no_data_projects_tv.setVisibility(View.VISIBLE);
                editor = sharedpreferences.edit();
                editor.putString("ProjectRuleListSizeZero", "true");
                editor.apply();
            } else {
                editor = sharedpreferences.edit();
                editor.putString("ProjectRuleListSizeZero", "false");
                editor.apply();
            }
            displayVal.equalsIgnoreCase(getContext().getString(R.string.Str_No_Rule_Set_Avilable));
            // For date-type tasks the edit button is shown unless the task is complete: progress
            // equal to 100, or a prgrss of 99.9 or more, hides it. For example, 99.95 gives
            // progress 99 but still hides the button.
            if (displayVal.equalsIgnoreCase(getContext().getString(R.string.Str_Date))) {
                edit.setVisibility(View.VISIBLE);
                if (progress == 100 || prgrss >= 99.9) {
                    edit.setVisibility(View.GONE);
                }

                if (taskRulesInfos.size() > 0) {
                    // Rows whose rule type text is neither Manual Rules nor Project Rules are
                    // dropped from both sections.
                    for (int i = 0; i < taskRulesInfos.size(); i++) {
                        if (taskRulesInfos.get(i).getRuleTypeText().equalsIgnoreCase("Manual Rules")) {
                            taskRulesInfos_manual.add(taskRulesInfos.get(i));
                        } else if (taskRulesInfos.get(i).getRuleTypeText().equalsIgnoreCase("Project Rules")) {
                            taskRulesInfos_project.add(taskRulesInfos.get(i));
                        }
                    }
                    // The manual heading shows in both cases; only the no-data text depends on the
                    // manual list being empty.
                    if (taskRulesInfos_manual.size() == 0) {
                        manual_rule_heading.setVisibility(View.VISIBLE);
                        no_data_projects_tv_manual.setVisibility(View.VISIBLE);
                    } else {
                        manual_rule_heading.setVisibility(View.VISIBLE);
                    }

                    if (taskRulesInfos_project.size() == 0) {
                        no_data_projects_tv.setVisibility(View.VISIBLE);
                    }


                    scheduleAdapter_manual = new ScheduleAdapter(taskRulesInfos_manual);
                    ScheduleAdapter scheduleAdapter = new ScheduleAdapter(taskRulesInfos_project);
                    // An adapter is attached to a list only if at least one row of that type
                    // exists, so an empty section keeps no adapter and shows only its no-data
                    // text. Calling setAdapter again for each matching row leaves the same adapter
                    // in place.
                    for (int i = 0; i < taskRulesInfos.size(); i++) {
                        if (taskRulesInfos.get(i).getRuleTypeText().equalsIgnoreCase("Manual Rules")) {
                            recyclerView_manual.setAdapter(scheduleAdapter_manual);
                            scheduleAdapter_manual.notifyDataSetChanged();
                        } else if (taskRulesInfos.get(i).getRuleTypeText().equalsIgnoreCase("Project Rules")) {
                            recyclerView.setAdapter(scheduleAdapter);
                            scheduleAdapter.notifyDataSetChanged();
                        }
                    }

                }
            }
            // Compared with the literal text Quantity rather than a string resource, unlike the
            // other three layouts.
            if (displayVal.equalsIgnoreCase("Quantity")) {
                taskRulesInfosFiltered = new ArrayList<>();
                if (taskRulesInfos.size() > 0) {
                    for (int i = 0; i < taskRulesInfos.size(); i++) {
                        // Only rows whose parent id is -1 or -2 become top-level entries. Their
                        // fields are copied into new TaskRulesInfo objects, so a quantity row
                        // carries only the fields set here. Rows with any other parent id are
                        // children, and they appear only through the full list passed to the
                        // adapter.
                        if (taskRulesInfos.get(i).getParentRuleId().equals(-1)) {
                            TaskRulesInfo taskRulesInfo = new TaskRulesInfo();
                            taskRulesInfo.setRuleName(taskRulesInfos.get(i).getRuleName());
                            taskRulesInfo.setPlannedFinishDate(taskRulesInfos.get(i).getPlannedFinishDate());
                            taskRulesInfo.setForecastFinishDate(taskRulesInfos.get(i).getForecastFinishDate());
                            taskRulesInfo.setPercentage(taskRulesInfos.get(i).getPercentage());
                            taskRulesInfo.setForecastedQuantity(taskRulesInfos.get(i).getForecastedQuantity());
                            taskRulesInfo.setAchievedQuantity(taskRulesInfos.get(i).getAchievedQuantity());
                            taskRulesInfo.setParentRuleId(taskRulesInfos.get(i).getParentRuleId());
                            taskRulesInfo.setRuleID(taskRulesInfos.get(i).getRuleID());
                            taskRulesInfo.setActualFinishDate(taskRulesInfos.get(i).getActualFinishDate());
                            taskRulesInfo.setEarnedValue(taskRulesInfos.get(i).getEarnedValue());
                            taskRulesInfo.setPrevCumulativeAchQuantity(taskRulesInfos.get(i).getPrevCumulativeAchQuantity());
                            taskRulesInfosFiltered.add(taskRulesInfo);
                        }
                        if (taskRulesInfos.get(i).getParentRuleId().equals(-2)) {
                            TaskRulesInfo taskRulesInfo = new TaskRulesInfo();
                            taskRulesInfo.setRuleName(taskRulesInfos.get(i).getRuleName());
                            taskRulesInfo.setPlannedFinishDate(taskRulesInfos.get(i).getPlannedFinishDate());
                            taskRulesInfo.setForecastFinishDate(taskRulesInfos.get(i).getForecastFinishDate());
                            taskRulesInfo.setPercentage(taskRulesInfos.get(i).getPercentage());
                            taskRulesInfo.setForecastedQuantity(taskRulesInfos.get(i).getForecastedQuantity());
                            taskRulesInfo.setAchievedQuantity(taskRulesInfos.get(i).getAchievedQuantity());
                            taskRulesInfo.setParentRuleId(taskRulesInfos.get(i).getParentRuleId());
                            taskRulesInfo.setRuleID(taskRulesInfos.get(i).getRuleID());
                            taskRulesInfo.setActualFinishDate(taskRulesInfos.get(i).getActualFinishDate());
                            taskRulesInfo.setEarnedValue(taskRulesInfos.get(i).getEarnedValue());
                            taskRulesInfo.setPrevCumulativeAchQuantity(taskRulesInfos.get(i).getPrevCumulativeAchQuantity());
                            taskRulesInfosFiltered_manual.add(taskRulesInfo);
                        }
                    }
                    // The manual heading always shows; the no-data texts appear only for the list
                    // that ended up empty after filtering.
                    if (taskRulesInfosFiltered_manual.size() == 0) {
                        manual_rule_heading.setVisibility(View.VISIBLE);
                        no_data_projects_tv_manual.setVisibility(View.VISIBLE);
                    } else {
                        manual_rule_heading.setVisibility(View.VISIBLE);
                    }
                    if (taskRulesInfosFiltered.size() == 0) {
                        no_data_projects_tv.setVisibility(View.VISIBLE);
                    }
                    // The third argument tells QuantityScheduleAdapter how to fill each row's
                    // expandable part. "Projects" lists the child rows. "manual" falls back to the
                    // row's own values when the row has no children.
                    QuantityScheduleAdapter schedule = new QuantityScheduleAdapter(taskRulesInfos, taskRulesInfosFiltered, "Projects");
                    QuantityScheduleAdapter schedule_manual = new QuantityScheduleAdapter(taskRulesInfos, taskRulesInfosFiltered_manual, "manual");
                    for (int i = 0; i < taskRulesInfos.size(); i++) {
                        if (taskRulesInfos.get(i).getRuleTypeText().equalsIgnoreCase("Manual Rules")) {
                            recyclerView_manual.setAdapter(schedule_manual);
                            schedule_manual.notifyDataSetChanged();
                        } else if (taskRulesInfos.get(i).getRuleTypeText().equalsIgnoreCase("Project Rules")) {
                            recyclerView.setAdapter(schedule);
                            schedule.notifyDataSetChanged();
                        }
                    }
                }
            }
            // Same split as the Quantity branch, but the copies carry no quantity fields.
            // PercentageScheduleAdapter shows the percentage, the dates and the children's earned
            // values.
            if (displayVal.equalsIgnoreCase(getContext().getString(R.string.Str_Percentage))) {
                taskRulesInfosFiltered = new ArrayList<>();
                if (taskRulesInfos.size() > 0) {
                    for (int i = 0; i < taskRulesInfos.size(); i++) {
                        if (taskRulesInfos.get(i).getParentRuleId().equals(-1)) {
                            TaskRulesInfo taskRulesInfo = new TaskRulesInfo();
                            taskRulesInfo.setRuleName(taskRulesInfos.get(i).getRuleName());
                            taskRulesInfo.setPercentage(taskRulesInfos.get(i).getPercentage());
                            taskRulesInfo.setPlannedFinishDate(taskRulesInfos.get(i).getPlannedFinishDate());
                            taskRulesInfo.setForecastFinishDate(taskRulesInfos.get(i).getForecastFinishDate());
                            taskRulesInfo.setActualFinishDate(taskRulesInfos.get(i).getActualFinishDate());
                            taskRulesInfo.setParentRuleId(taskRulesInfos.get(i).getParentRuleId());
                            taskRulesInfo.setRuleID(taskRulesInfos.get(i).getRuleID());
                            taskRulesInfo.setEarnedValue(taskRulesInfos.get(i).getEarnedValue());
                            taskRulesInfosFiltered.add(taskRulesInfo);
                        }
                        if (taskRulesInfos.get(i).getParentRuleId().equals(-2)) {
                            TaskRulesInfo taskRulesInfo = new TaskRulesInfo();
                            taskRulesInfo.setRuleName(taskRulesInfos.get(i).getRuleName());
                            taskRulesInfo.setPercentage(taskRulesInfos.get(i).getPercentage());
                            taskRulesInfo.setPlannedFinishDate(taskRulesInfos.get(i).getPlannedFinishDate());
                            taskRulesInfo.setForecastFinishDate(taskRulesInfos.get(i).getForecastFinishDate());
                            taskRulesInfo.setActualFinishDate(taskRulesInfos.get(i).getActualFinishDate());
                            taskRulesInfo.setParentRuleId(taskRulesInfos.get(i).getParentRuleId());
                            taskRulesInfo.setRuleID(taskRulesInfos.get(i).getRuleID());
                            taskRulesInfo.setEarnedValue(taskRulesInfos.get(i).getEarnedValue());
                            taskRulesInfosFiltered_manual.add(taskRulesInfo);
                        }
                    }
                    if (taskRulesInfosFiltered_manual.size() == 0) {
                        manual_rule_heading.setVisibility(View.VISIBLE);
                        no_data_projects_tv_manual.setVisibility(View.VISIBLE);
                    } else {
                        manual_rule_heading.setVisibility(View.VISIBLE);
                    }
                    if (taskRulesInfosFiltered.size() == 0) {
                        no_data_projects_tv.setVisibility(View.VISIBLE);
                    }
                    PercentageScheduleAdapter projectRuleListResponse = new PercentageScheduleAdapter(taskRulesInfos, taskRulesInfosFiltered);
                    PercentageScheduleAdapter projectRuleListResponse_manual = new PercentageScheduleAdapter(taskRulesInfos, taskRulesInfosFiltered_manual);
                    for (int i = 0; i < taskRulesInfos.size(); i++) {
                        if (taskRulesInfos.get(i).getRuleTypeText().equalsIgnoreCase("Manual Rules")) {
                            recyclerView_manual.setAdapter(projectRuleListResponse_manual);
                            projectRuleListResponse_manual.notifyDataSetChanged();
                        } else if (taskRulesInfos.get(i).getRuleTypeText().equalsIgnoreCase("Project Rules")) {
                            recyclerView.setAdapter(projectRuleListResponse);
                            projectRuleListResponse.notifyDataSetChanged();
                        }
                    }
                }
            }
            // Only parent id -1 rows are kept, and only the project list receives an adapter. The
            // manual list is left as it was. The copies also carry the remaining quantity, which
            // the hybrid editor receives.
            if (displayVal.equalsIgnoreCase(getContext().getString(R.string.Str_Hybrid))) {
                taskRulesInfosFiltered = new ArrayList<>();
                if (taskRulesInfos.size() > 0) {
                    for (int i = 0; i < taskRulesInfos.size(); i++) {
                        if (taskRulesInfos.get(i).getParentRuleId().equals(-1)) {
                            TaskRulesInfo taskRulesInfo = new TaskRulesInfo();
                            taskRulesInfo.setRuleName(taskRulesInfos.get(i).getRuleName());
                            taskRulesInfo.setEarnedValue(taskRulesInfos.get(i).getEarnedValue());
                            taskRulesInfo.setPlannedFinishDate(taskRulesInfos.get(i).getPlannedFinishDate());
                            taskRulesInfo.setForecastFinishDate(taskRulesInfos.get(i).getForecastFinishDate());
                            taskRulesInfo.setActualFinishDate(taskRulesInfos.get(i).getActualFinishDate());
                            taskRulesInfo.setParentRuleId(taskRulesInfos.get(i).getParentRuleId());
                            taskRulesInfo.setRuleID(taskRulesInfos.get(i).getRuleID());
                            taskRulesInfo.setAchievedQuantity(taskRulesInfos.get(i).getAchievedQuantity());
                            taskRulesInfo.setRemainingQuantity(taskRulesInfos.get(i).getRemainingQuantity());
                            taskRulesInfosFiltered.add(taskRulesInfo);
                        }
                    }
                    HybridScheduleAdapter projectRuleListResponse = new HybridScheduleAdapter(taskRulesInfos, taskRulesInfosFiltered);
                    recyclerView.setAdapter(projectRuleListResponse);
                    projectRuleListResponse.notifyDataSetChanged();
                }
            }
            pd.dismiss();
        } catch (Exception e) {
            Log.d("TaskScheduleFragment", "taskRuleDetailsView: ");
        }
    }


    @Override
    public void taskRuleDetailsError(String message) {
        try {
            pd.dismiss();
        } catch (Exception e) {
            Log.d("TaskScheduleFragment", "taskRuleDetailsError: ");
        }
    }

    /**
     * Handles the result of getUpdateTask_api4, sent by ScheduleAdapter's date edit. The first
     * error message decides the outcome. An empty string, or a null or empty message list, counts
     * as success and shows a toast. Any other text is shown in CustomHtmlDialog, and the fragment
     * is then detached and attached to rebuild its view.
     */
    @Override
    public void updateTaskView(UpdateTaskResponse updateTaskResponse) {
        try {
            String errorCode = "";
            try {
                errorCode = updateTaskResponse.getErrorMsg().get(0);
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (errorCode.equalsIgnoreCase("")) {
                pd.dismiss();
                commonService.showToast(getContext().getString(R.string.Str_updated_successfully), getContext());
            } else {
                pd.dismiss();
                CustomHtmlDialog customHtmlDialog = new CustomHtmlDialog(getContext(), errorCode);
                customHtmlDialog.show();
                customHtmlDialog.setCustomHtmlDialogListener(new CustomHtmlDialogListener() {
                    @Override
                    public void customHtmlDiloagClosed() {

                    }
                });
                // Detaching and attaching the fragment rebuilds its view through onCreateView.
                // onCreateView registers for events again, because onDestroyView unregistered
                // them.
                FragmentTransaction ft = getFragmentManager().beginTransaction();
                ft.detach(this).attach(this).commit();
            }
        } catch (Exception e) {
            Log.d("TaskScheduleFragment", "updateTaskView: " + e.getMessage());
        }
    }

    @Override
    public void updateTaskError(String message) {
        try {
            pd.dismiss();
        } catch (Exception e) {
            Log.d("TaskScheduleFragment", "updateTaskError: " + e.getMessage());
        }
    }

    /**
     * Follows the same error-message rule as updateTaskView, but dismisses pd first. On success it
     * only refetches the schedule dates through getTaskScheduleDetail_api1, so the actual start
     * field shows the date as the server now reports it. A new presenter is created for that call.
     */
    @Override
    public void updateActualStartDateView(UpdateTaskCompletionResponse updateTaskCompletionResponse) {
        pd.dismiss();
        String errorCode = "";
        try {
            errorCode = updateTaskCompletionResponse.getErrorMsg().get(0);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (errorCode.equalsIgnoreCase("")) {
            commonService.showToast(getContext().getString(R.string.Str_Actual_Start_Update_Successfully), getContext());
            taskSchedulePresenter = new TaskSchedulePresenter(this);
            taskSchedulePresenter.getTaskScheduleDetail_api1(Task_Id + "");
        } else {
            new CustomHtmlDialog(getContext(), errorCode).show();
        }
    }

    @Override
    public void updateActualStartDateError(String message) {
        pd.dismiss();
    }

    /**
     * Mirror of updateActualStartDateView for the finish field. Only the success toast text
     * differs.
     */
    @Override
    public void updateActualFinishDateView(UpdateTaskCompletionResponse updateTaskCompletionResponse) {
        pd.dismiss();
        String errorCode = "";
        try {
            errorCode = updateTaskCompletionResponse.getErrorMsg().get(0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (errorCode.equalsIgnoreCase("")) {
            commonService.showToast(getContext().getString(R.string.Str_Actal_Finish_Date_Updated_Sucessfully), getContext());
            taskSchedulePresenter = new TaskSchedulePresenter(this);
            taskSchedulePresenter.getTaskScheduleDetail_api1(Task_Id + "");
        } else {
            new CustomHtmlDialog(getContext(), errorCode).show();
        }
    }

    @Override
    public void updateActualFinishDateError(String message) {
        pd.dismiss();
    }

    /**
     * Scans the task's properties for two fields. PERCENT_COMPLETED sets prgrss and its truncated
     * int form progress; for example, "99.95" gives prgrss 99.95 and progress 99.
     * PROGRESS_VALUE_TYPE sets displayVal and, when online, sends the three follow-up requests,
     * whose callbacks fill in the dates, the rule set label and the rule lists.
     */
    @Override
    public void taskDetailViewResponse(DisplayTaskDetailsResponse displayTaskDetailsResponse) {
        try {
            pd.dismiss();
            for (int i = 0; i < displayTaskDetailsResponse.getTaskProperties().size(); i++) {
                String status = displayTaskDetailsResponse.getTaskProperties().get(i).getFieldName();
                if (status.equalsIgnoreCase("PERCENT_COMPLETED")) {
                    String value = displayTaskDetailsResponse.getTaskProperties().get(i).getDisplayValue();

                    // An empty value leaves prgrss and progress unchanged. A value that is not a
                    // number makes parseDouble throw, which ends the scan in the catch, so any
                    // later property in the list is never read.
                    if (!value.equalsIgnoreCase("")) {
                        prgrss = Double.parseDouble(value);
                        progress = (int) prgrss;
                    }
                }
                if (status.equalsIgnoreCase("PROGRESS_VALUE_TYPE")) {
                    displayVal = displayTaskDetailsResponse.getTaskProperties().get(i).getDisplayValue();
                    if (commonService.checkConnection()) {
                        // All three requests share one pd. Each of their callbacks dismisses it,
                        // so the dialog closes with the first callback that runs.
                        pd.show();
                        taskSchedulePresenter.getTaskScheduleDetail_api1(Task_Id + "");
                        taskSchedulePresenter.getProjectRuleList_api2(Task_Id + "");
                        taskSchedulePresenter.getTaskRuleDetails_api3(Task_Id + "");
                    }

                }
            }
        } catch (Exception e) {
            Log.d("error", "taskDetailViewResponse: ");
        }
    }

    @Override
    public void taskDetailViewError(String message) {
        pd.dismiss();
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
    }

    /**
     * Row adapter for date-type tasks. Each row shows a rule's name, planned percentage and
     * planned, forecast and actual finish dates, and the actual date can be changed in place.
     * date, myCalendar and pos are shared by all rows: every bind replaces the listener, and the
     * clicked row's position is stored in pos so the listener writes to the right rule.
     */
    public class ScheduleAdapter extends RecyclerView.Adapter<ScheduleAdapter.ViewHolder> {
        List<TaskRulesInfo> taskRulesInfos;
        DatePickerDialog.OnDateSetListener date;
        Calendar myCalendar;
        String raw_date;
        int pos;

        public ScheduleAdapter(List<TaskRulesInfo> taskRulesInfos) {
            this.taskRulesInfos = taskRulesInfos;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.task_schedule_row_item, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(final ViewHolder holder, final int position) {

            // Only the literal text "null" counts as missing. The planned percentage is
            // concatenated with an empty string, so a null value turns into that text and shows as
            // Not Set.
            if (!"null".equalsIgnoreCase(taskRulesInfos.get(position).getRuleName())) {
                holder.RuleName.setText(taskRulesInfos.get(position).getRuleName());
            } else {
                holder.RuleName.setText(getContext().getString(R.string.Str_Not_Set));
            }
            if (!"null".equalsIgnoreCase(taskRulesInfos.get(position).getPlannedPercentage() + "")) {
                holder.plannedpercentage.setText(taskRulesInfos.get(position).getPlannedPercentage() + " %");
            } else {
                holder.plannedpercentage.setText(getContext().getString(R.string.Str_Not_Set));
            }
            // Each date is concatenated with an empty string before formatting, so a missing date
            // becomes "null", and dateFormatter shows it as Not Set.
            holder.planned_date.setText(dateFormatter(taskRulesInfos.get(position).getPlannedFinishDate() + ""));
            holder.forecast_date.setText(dateFormatter(taskRulesInfos.get(position).getForecastFinishDate() + ""));
            holder.actual_date.setText(dateFormatter(taskRulesInfos.get(position).getActualFinishDate() + ""));
            myCalendar = Calendar.getInstance();
            // Sends the picked date for the rule at pos, using yyyy-MM-dd plus the time of day
            // myCalendar got at the last bind. It then writes the same moment into that row:
            // formatted as dd-MMM-yyyy hh:mm:ss a, encoded by commonService.DateEncode and stored
            // as the actual finish date. notifyDataSetChanged then redraws every row.
            date = new DatePickerDialog.OnDateSetListener() {

                @Override
                public void onDateSet(DatePicker view, int year, int monthOfYear,
                                      int dayOfMonth) {
                    myCalendar.set(Calendar.YEAR, year);
                    myCalendar.set(Calendar.MONTH, monthOfYear);
                    myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss ", Locale.getDefault());
                    final String end = sdf.format(myCalendar.getTime());
                    if (commonService.checkConnection()) {
                        pd.show();
                        taskSchedulePresenter.getUpdateTask_api4(Task_Id + "", taskRulesInfos.get(pos).getRuleID() + "", end);
                    }
                    SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MMM-yyyy hh:mm:ss a", Locale.getDefault());
                    raw_date = dateFormat.format(myCalendar.getTime());
                    String rawdate = commonService.DateEncode(raw_date);
                    dateFormatter(rawdate);
                    taskRulesInfos.get(pos).setActualFinishDate(rawdate);
                    notifyDataSetChanged();
                }

            };
            holder.actual_date.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Same starting-value logic as the task-level fields, but the row text is cut
                    // at hyphens, so it must read day-month-year followed by a space. The part
                    // before the first hyphen ends up as the picker's day, and the part after the
                    // last hyphen, up to the space, as its year.
                    int cur_year = calendar.get(Calendar.DATE);
                    int cur_month = calendar.get(Calendar.MONTH);
                    int cur_day = calendar.get(Calendar.YEAR);
                    String date = holder.actual_date.getText().toString();
                    if (date.equalsIgnoreCase(getContext().getString(R.string.Str_Not_Set))) {

                    } else {
                        cur_year = Integer.parseInt(date.substring(0, date.indexOf("-")));
                        cur_month = commonService.getMonth(date.substring(date.indexOf("-") + 1, date.lastIndexOf("-")));
                        cur_day = Integer.parseInt(date.substring(date.lastIndexOf("-") + 1, date.indexOf(" ")));
                    }
                    new DatePickerDialog(view.getContext(), ScheduleAdapter.this.date, cur_day, cur_month, cur_year).show();
                    // pos is set after show(). That is enough, because the listener runs only once
                    // the user confirms a date.
                    pos = position;
                }
            });

            // Handles taps on the field's right-hand compound drawable; index 2 of
            // getCompoundDrawables is the right drawable. An ACTION_UP whose x lies within that
            // drawable's width of the right edge opens the picker and returns true, which consumes
            // the touch so the click listener does not also fire. Every other touch returns false
            // and reaches the click listener.
            holder.actual_date.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    final int DRAWABLE_RIGHT = 2;
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        if (event.getX() >= (holder.actual_date.getWidth() - holder.actual_date.getCompoundDrawables()[DRAWABLE_RIGHT].getBounds().width())) {
                            int cur_year = calendar.get(Calendar.DATE);
                            int cur_month = calendar.get(Calendar.MONTH);
                            int cur_day = calendar.get(Calendar.YEAR);
                            String date = holder.actual_date.getText().toString();
                            if (date.equalsIgnoreCase(getContext().getString(R.string.Str_Not_Set))) {

                            } else {
                                cur_year = Integer.parseInt(date.substring(0, date.indexOf("-")));
                                cur_month = commonService.getMonth(date.substring(date.indexOf("-") + 1, date.lastIndexOf("-")));
                                cur_day = Integer.parseInt(date.substring(date.lastIndexOf("-") + 1, date.indexOf(" ")));
                            }
                            new DatePickerDialog(v.getContext(), ScheduleAdapter.this.date, cur_day, cur_month, cur_year).show();
                            pos = position;
                            return true;
                        }
                    }
                    return false;
                }
            });
        }

        /**
         * Parses the text with the Date(String) constructor, then reads its local year, month, day
         * and time fields back as if they were UTC. The millisecond count is therefore the local
         * wall-clock time taken as UTC: text reading 10:30:00 yields the milliseconds of 10:30:00
         * UTC on that day. The count is wrapped as /Date(millis+0000)/.
         */
        public String DateEncode(String date) {
            Date date1 = new Date(date);
            Date dateUtc = new Date(Date.UTC(date1.getYear(), date1.getMonth(), date1.getDate(), date1.getHours(), date1.getMinutes(), date1.getSeconds()));
            String dateS = dateUtc.getTime() + "";
            return "/Date(" + dateS + "+0000)/";
        }

        /**
         * Formats a date for the row cells with the full format. The literal text "null" becomes
         * the localized Not Set string.
         */
        private String dateFormatter(String date) {
            if (!"null".equalsIgnoreCase(date)) {
                return commonService.DateParsorFullFormat(date);
            } else {
                return getString(R.string.Str_Not_Set);
            }
        }

        @Override
        public int getItemCount() {
            return taskRulesInfos.size();
        }

        /**
         * Holds the five text views of task_schedule_row_item, looked up once for each inflated
         * row.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {
            TextView RuleName, plannedpercentage, planned_date, forecast_date, actual_date;


            public ViewHolder(View itemView) {
                super(itemView);
                RuleName = itemView.findViewById(R.id.RuleName);
                plannedpercentage = itemView.findViewById(R.id.plannedpercentage);
                planned_date = itemView.findViewById(R.id.planned_date);
                forecast_date = itemView.findViewById(R.id.forecast_date);
                actual_date = itemView.findViewById(R.id.actual_date);
            }
        }
    }

    /**
     * Row adapter for hybrid tasks. Each row is a top-level rule from the filtered list, with an
     * expandable part that lists the earned value and actual finish date of every child rule found
     * in the full list. expandState remembers which positions are open, so a row that is bound
     * again keeps its state.
     */
    public class HybridScheduleAdapter extends RecyclerView.Adapter<HybridScheduleAdapter.ViewHolder> {
        List<TaskRulesInfo> taskRulesInfos, taskRulesInfosFiltered;
        private SparseBooleanArray expandState = new SparseBooleanArray();

        public HybridScheduleAdapter(List<TaskRulesInfo> taskRulesInfos, List<TaskRulesInfo> taskRulesInfosFiltered) {
            this.taskRulesInfos = taskRulesInfos;
            this.taskRulesInfosFiltered = taskRulesInfosFiltered;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.hybrid_schedule_row_item, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(final ViewHolder holder, final int position) {
            // Rows are not recycled because each bind appends TextViews to linear_earned and
            // linear_actualdate. A reused holder would still hold the children of the row it
            // showed before, and the bind would add more.
            holder.setIsRecyclable(false);
            if (!"null".equalsIgnoreCase(taskRulesInfosFiltered.get(position).getRuleName())) {
                holder.RuleName.setText(taskRulesInfosFiltered.get(position).getRuleName());
            } else {
                holder.RuleName.setText(getContext().getString(R.string.Str_Not_Set));
            }
            if (!"null".equalsIgnoreCase(taskRulesInfosFiltered.get(position).getEarnedValue() + "")) {
                holder.EarnedPercentage.setText(taskRulesInfosFiltered.get(position).getEarnedValue() + " ");
            } else {
                holder.EarnedPercentage.setText(getContext().getString(R.string.Str_Not_Set));
            }
            if (!"null".equalsIgnoreCase(taskRulesInfosFiltered.get(position).getPlannedFinishDate() + "")) {
                holder.planned_date.setText(dateFormatter(taskRulesInfosFiltered.get(position).getPlannedFinishDate() + ""));
            } else {
                holder.planned_date.setText(getContext().getString(R.string.Str_Not_Set));
            }
            if (!"null".equalsIgnoreCase(taskRulesInfosFiltered.get(position).getForecastFinishDate() + "")) {
                holder.forecast_date.setText(dateFormatter(taskRulesInfosFiltered.get(position).getForecastFinishDate() + ""));
            } else {
                holder.forecast_date.setText(getContext().getString(R.string.Str_Not_Set));
            }
            if (!"null".equalsIgnoreCase(taskRulesInfosFiltered.get(position).getActualFinishDate() + "")) {
                holder.actual_date.setText(dateFormatter(taskRulesInfosFiltered.get(position).getActualFinishDate() + ""));
            } else {
                holder.actual_date.setText(getContext().getString(R.string.Str_Not_Set));
            }

            // Opens HybridUpdateScheduleActivity for this rule. The actual date and rule name are
            // read from the row's text views, so a missing date is passed as the Not Set text.
            // quantity_achieved carries the rule's earned value.
            holder.edit_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (commonService.checkConnection()) {
                        Intent i = new Intent(v.getContext(), HybridUpdateScheduleActivity.class);
                        i.putExtra("budgeted_quantity", displayVal_budgeted_qty);
                        i.putExtra("task_uom", displayVal_uom);
                        i.putExtra("taskId", Task_Id);
                        i.putExtra("ruleid", taskRulesInfosFiltered.get(position).getRuleID());
                        i.putExtra("ruleDesc", taskRulesInfosFiltered.get(position).getRuleName());
                        String actual_dte = holder.actual_date.getText().toString();
                        String rule_name_str = holder.RuleName.getText().toString();
                        i.putExtra("actual_dte", actual_dte);
                        i.putExtra("rule_name_str", rule_name_str);
                        i.putExtra("quantity_achieved", taskRulesInfosFiltered.get(position).getEarnedValue() + "");
                        i.putExtra("remaining_quantity", taskRulesInfosFiltered.get(position).getRemainingQuantity() + "");
                        startActivity(i);
                    }
                }
            });


            // Finds this row's children: entry i counts when its parent id equals the rule id of
            // an entry k that is this row's own rule. The scan is quadratic in the size of the
            // full list. Each child adds an earned-value line, but a date line only when it has a
            // date, so the two columns can differ in length.
            for (int i = 0; i < taskRulesInfos.size(); i++) {
                for (int k = 0; k < taskRulesInfos.size(); k++) {
                    if (taskRulesInfos.get(i).getParentRuleId().equals(taskRulesInfos.get(k).getRuleID())
                            && taskRulesInfosFiltered.get(position).getRuleID().equals(taskRulesInfos.get(k).getRuleID())) {
                        // Text size is 18 when commonService.getScreenSizes() reports more than
                        // 8.0, and 12 otherwise. setTextSize with a single float argument uses
                        // scaled pixels.
                        TextView t1 = new TextView(getContext());
                        t1.setText(taskRulesInfos.get(i).getEarnedValue() + " ");
                        // View ids come from the child's index in the full list: i + 5 for earned
                        // values and i + 6 for dates.
                        t1.setId(i + 5);
                        holder.linear_earned.addView(t1);
                        if (commonService.getScreenSizes() > 8.0){
                            t1.setTextSize(18);
                        }else{
                            t1.setTextSize(12);
                        }

                        if (!"null".equalsIgnoreCase(taskRulesInfos.get(i).getActualFinishDate()+"")) {
                            TextView t2 = new TextView(getContext());
                            t2.setText(dateFormatter(taskRulesInfos.get(i).getActualFinishDate() + ""));
                            t2.setId(i + 6);
                            if (commonService.getScreenSizes() > 8.0){
                                t2.setTextSize(18);
                            }else{
                                t2.setTextSize(12);
                            }
                            holder.linear_actualdate.addView(t2);
                        }
                    }
                }
            }

            // setInRecyclerView tells the expandable layout that it sits in a list. setExpanded
            // restores the stored state; SparseBooleanArray reports false for positions never
            // opened, so rows start collapsed.
            holder.expandableLayout.setInRecyclerView(true);
            holder.expandableLayout.setExpanded(expandState.get(position));
            // Before the row opens or closes, the arrow rotates between 0 and 180 degrees, the new
            // state is stored by position, and underline1 is hidden while the row is open.
            holder.expandableLayout.setListener(new ExpandableLayoutListenerAdapter() {
                @Override
                public void onPreOpen() {
                    createRotateAnimator(holder.buttonLayout, 0f, 180f).start();
                    expandState.put(position, true);
                    holder.underline1.setVisibility(View.GONE);
                }

                @Override
                public void onPreClose() {
                    createRotateAnimator(holder.buttonLayout, 180f, 0f).start();
                    expandState.put(position, false);
                    holder.underline1.setVisibility(View.VISIBLE);
                }
            });

            // Sets the arrow angle without animation, to match the stored state on each bind.
            holder.buttonLayout.setRotation(expandState.get(position) ? 180f : 0f);
            holder.buttonLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onClickButton(holder.expandableLayout);
                }
            });
        }


        /**
         * Formats a date with the full format and returns the fixed English text Not Set for the
         * literal text "null".
         */
        private String dateFormatter(String date) {
            if (!"null".equalsIgnoreCase(date)) {
                return commonService.DateParsorFullFormat(date);
            } else {
                return "Not Set";
            }
        }

        private void onClickButton(final ExpandableLayout expandableLayout) {
            expandableLayout.toggle();
        }

        /**
         * Builds, but does not start, a 300 ms linear rotation of target between the two angles;
         * the expand listener starts it.
         */
        public ObjectAnimator createRotateAnimator(final View target, final float from, final float to) {
            final ObjectAnimator animator = ObjectAnimator.ofFloat(target, "rotation", from, to);
            animator.setDuration(300);
            animator.setInterpolator(Utils.createInterpolator(Utils.LINEAR_INTERPOLATOR));
            return animator;
        }

        @Override
        public int getItemCount() {
            return taskRulesInfosFiltered.size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            RelativeLayout buttonLayout, mainParent;
            TextView RuleName, EarnedPercentage, planned_date, forecast_date, actual_date;
            ExpandableLinearLayout expandableLayout;
            View underline1;
            TextView edit_btn;
            LinearLayout linear_earned, linear_actualdate, ln_child1, ln_child2;

            public ViewHolder(View itemView) {
                super(itemView);
                RuleName = itemView.findViewById(R.id.RuleName);
                EarnedPercentage = itemView.findViewById(R.id.EarnedPercentage);
                planned_date = itemView.findViewById(R.id.planned_date);
                forecast_date = itemView.findViewById(R.id.forecast_date);
                actual_date = itemView.findViewById(R.id.actual_date);
                buttonLayout = itemView.findViewById(R.id.button);
                expandableLayout = (ExpandableLinearLayout) itemView.findViewById(R.id.expandableLayout);
                underline1 = itemView.findViewById(R.id.underline1);
                edit_btn = itemView.findViewById(R.id.edit_btn);
                ln_child1 = itemView.findViewById(R.id.ln_child1);
                ln_child2 = itemView.findViewById(R.id.ln_child2);
                mainParent = itemView.findViewById(R.id.mainParent);
                linear_actualdate = itemView.findViewById(R.id.linear_actualdate);
                linear_earned = itemView.findViewById(R.id.linear_earned);
            }
        }
    }

    /**
     * Row adapter for percentage tasks, used for both the project list and the manual list. It
     * works like HybridScheduleAdapter, but shows the rule's percentage instead of its earned
     * value and opens PercentageUpdateScheduleActivity.
     */
    public class PercentageScheduleAdapter extends RecyclerView.Adapter<PercentageScheduleAdapter.ViewHolder> {
        List<TaskRulesInfo> taskRulesInfos;
        List<TaskRulesInfo> taskRulesInfosFiltered;
        private SparseBooleanArray expandState = new SparseBooleanArray();

        public PercentageScheduleAdapter(List<TaskRulesInfo> taskRulesInfos, List<TaskRulesInfo> taskRulesInfosFiltered) {
            this.taskRulesInfos = taskRulesInfos;
            this.taskRulesInfosFiltered = taskRulesInfosFiltered;
        }

        @Override
        public PercentageScheduleAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.percentage_schedule_row, parent, false);
            return new PercentageScheduleAdapter.ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(final PercentageScheduleAdapter.ViewHolder holder, final int position) {
            // Not recycled for the same reason as the hybrid rows: each bind appends child
            // TextViews.
            holder.setIsRecyclable(false);
            if (!"null".equalsIgnoreCase(taskRulesInfosFiltered.get(position).getRuleName())) {
                holder.RuleName.setText(taskRulesInfosFiltered.get(position).getRuleName());
            } else {
                holder.RuleName.setText(getContext().getString(R.string.Str_Not_Set));
            }
            if (!"null".equalsIgnoreCase(taskRulesInfosFiltered.get(position).getPercentage() + "")) {
                holder.Percentage.setText(taskRulesInfosFiltered.get(position).getPercentage() + " ");
            } else {
                holder.Percentage.setText(getContext().getString(R.string.Str_Not_Set));
            }
            if (!"null".equalsIgnoreCase(taskRulesInfosFiltered.get(position).getPlannedFinishDate() + "")) {
                holder.plannedfinishdate.setText(dateFormatter(taskRulesInfosFiltered.get(position).getPlannedFinishDate() + ""));
            } else {
                holder.plannedfinishdate.setText(getContext().getString(R.string.Str_Not_Set));
            }
            if (!"null".equalsIgnoreCase(taskRulesInfosFiltered.get(position).getForecastFinishDate() + "")) {
                holder.forecastfinishDate.setText(dateFormatter(taskRulesInfosFiltered.get(position).getForecastFinishDate() + ""));
            } else {
                holder.forecastfinishDate.setText(getContext().getString(R.string.Str_Not_Set));
            }
            if (!"null".equalsIgnoreCase(taskRulesInfosFiltered.get(position).getActualFinishDate() + "")) {
                holder.ActualFinishDate.setText(dateFormatter(taskRulesInfosFiltered.get(position).getActualFinishDate() + ""));
            } else {
                holder.ActualFinishDate.setText(getContext().getString(R.string.Str_Not_Set));
            }

            // The rule's earned value is passed to the editor as earnedPercentage after string
            // concatenation, so a missing value arrives as the text null.
            holder.edit_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (commonService.checkConnection()) {
                        Intent i = new Intent(v.getContext(), PercentageUpdateScheduleActivity.class);
                        i.putExtra("taskId", Task_Id);
                        i.putExtra("ruleid", taskRulesInfosFiltered.get(position).getRuleID());
                        i.putExtra("ruleDesc", taskRulesInfosFiltered.get(position).getRuleName());
                        String actual_dte = holder.ActualFinishDate.getText().toString();
                        String rule_name_str = holder.RuleName.getText().toString();
                        String earnedPercentage = taskRulesInfosFiltered.get(position).getEarnedValue() + "";
                        i.putExtra("actual_dte", actual_dte);
                        i.putExtra("rule_name_str", rule_name_str);
                        i.putExtra("earnedPercentage", earnedPercentage);
                        startActivity(i);
                    }
                }
            });

            // Same child lookup as the hybrid adapter: the children of this row, with a date line
            // only for children that have a date.
            for (int i = 0; i < taskRulesInfos.size(); i++) {
                for (int k = 0; k < taskRulesInfos.size(); k++) {
                    if (taskRulesInfos.get(i).getParentRuleId().equals(taskRulesInfos.get(k).getRuleID())
                            && taskRulesInfosFiltered.get(position).getRuleID().equals(taskRulesInfos.get(k).getRuleID())) {
                        TextView t1 = new TextView(getContext());
                        t1.setText(taskRulesInfos.get(i).getEarnedValue() + " ");
                        t1.setId(i + 5);
                        holder.linear_earned.addView(t1);
                        if (commonService.getScreenSizes() > 8.0){
                            t1.setTextSize(18);
                        }else{
                            t1.setTextSize(12);
                        }

                        if (!"null".equalsIgnoreCase(taskRulesInfos.get(i).getActualFinishDate()+"")) {
                            TextView t2 = new TextView(getContext());
                            t2.setText(dateFormatter(taskRulesInfos.get(i).getActualFinishDate() + ""));
                            t2.setId(i + 6);
                            if (commonService.getScreenSizes() > 8.0){
                                t2.setTextSize(18);
                            }else{
                                t2.setTextSize(12);
                            }
                            holder.linear_actualdate.addView(t2);
                        }
                    }
                }
            }

            holder.expandableLayout.setInRecyclerView(true);
            holder.expandableLayout.setExpanded(expandState.get(position));
            holder.expandableLayout.setListener(new ExpandableLayoutListenerAdapter() {
                @Override
                public void onPreOpen() {
                    createRotateAnimator(holder.buttonLayout, 0f, 180f).start();
                    expandState.put(position, true);
                    holder.underline1.setVisibility(View.GONE);
                }

                @Override
                public void onPreClose() {
                    createRotateAnimator(holder.buttonLayout, 180f, 0f).start();
                    expandState.put(position, false);
                    holder.underline1.setVisibility(View.VISIBLE);
                }
            });

            holder.buttonLayout.setRotation(expandState.get(position) ? 180f : 0f);
            holder.buttonLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onClickButton(holder.expandableLayout);
                }
            });
        }

        private void onClickButton(final ExpandableLayout expandableLayout) {
            expandableLayout.toggle();
        }

        public ObjectAnimator createRotateAnimator(final View target, final float from, final float to) {
            final ObjectAnimator animator = ObjectAnimator.ofFloat(target, "rotation", from, to);
            animator.setDuration(300);
            animator.setInterpolator(Utils.createInterpolator(Utils.LINEAR_INTERPOLATOR));
            return animator;
        }

        /**
         * Also logs commonService.DateParsorValueTime of each dated value under the tag dddd.
         */
        private String dateFormatter(String date) {
            if (!"null".equalsIgnoreCase(date)) {
                String myDate = commonService.DateParsorFullFormat(date);
                Log.d("dddd", commonService.DateParsorValueTime(date) + "\n");
                return myDate;
            } else {
                // Like ScheduleAdapter's formatter, this one returns the localized Not Set text.
                return getString(R.string.Str_Not_Set);
            }
        }

        @Override
        public int getItemCount() {
            return taskRulesInfosFiltered.size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            TextView RuleName, Percentage, plannedfinishdate, forecastfinishDate, ActualFinishDate;
            RelativeLayout buttonLayout, mainParent;
            ExpandableLinearLayout expandableLayout;
            View underline1;
            TextView edit_btn;
            LinearLayout ln_child1, ln_child2, linear_earned, linear_actualdate;

            public ViewHolder(View itemView) {
                super(itemView);
                RuleName = itemView.findViewById(R.id.RuleName);
                Percentage = itemView.findViewById(R.id.Percentage);
                plannedfinishdate = itemView.findViewById(R.id.plannedfinishdate);
                forecastfinishDate = itemView.findViewById(R.id.forecastfinishDate);
                ActualFinishDate = itemView.findViewById(R.id.ActualFinishDate);
                buttonLayout = itemView.findViewById(R.id.button);
                expandableLayout = (ExpandableLinearLayout) itemView.findViewById(R.id.expandableLayout);
                underline1 = itemView.findViewById(R.id.underline1);
                edit_btn = itemView.findViewById(R.id.edit_btn);
                ln_child1 = itemView.findViewById(R.id.ln_child1);
                ln_child2 = itemView.findViewById(R.id.ln_child2);
                mainParent = itemView.findViewById(R.id.mainParent);
                linear_actualdate = itemView.findViewById(R.id.linear_actualdate);
                linear_earned = itemView.findViewById(R.id.linear_earned);
            }
        }
    }

    /**
     * Row adapter for quantity tasks, used for both lists; from selects how the expandable part is
     * filled. Rows show percentage, forecast, achieved and previous achieved quantities along with
     * the dates. The edit button opens TaskRuleForUpdateQuantityActivity unless bulk quantity
     * update is on.
     */
    public class QuantityScheduleAdapter extends RecyclerView.Adapter<QuantityScheduleAdapter.ViewHolder> {
        List<TaskRulesInfo> taskRulesInfos;
        List<TaskRulesInfo> taskRulesInfosFiltered;
        String from;
        private SparseBooleanArray expandState = new SparseBooleanArray();

        public QuantityScheduleAdapter(List<TaskRulesInfo> taskRulesInfos, List<TaskRulesInfo> taskRulesInfosFiltered, String from) {
            this.taskRulesInfos = taskRulesInfos;
            this.taskRulesInfosFiltered = taskRulesInfosFiltered;
            this.from = from;
        }

        @Override
        public QuantityScheduleAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.quantity_schedule_row, parent, false);
            return new QuantityScheduleAdapter.ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(final QuantityScheduleAdapter.ViewHolder holder, final int position) {
            // Not recycled because the expandable part gets TextViews appended on every bind.
            holder.setIsRecyclable(false);

            if (!"null".equalsIgnoreCase(taskRulesInfosFiltered.get(position).getRuleName())) {
                holder.RuleName.setText(taskRulesInfosFiltered.get(position).getRuleName());
            } else {
                holder.RuleName.setText(getContext().getString(R.string.Str_Not_Set));
            }

            if (!"null".equalsIgnoreCase(taskRulesInfosFiltered.get(position).getPlannedFinishDate() + "")) {
                holder.plannedfinishdate.setText(dateFormatter(taskRulesInfosFiltered.get(position).getPlannedFinishDate() + ""));
            } else {
                holder.plannedfinishdate.setText(getContext().getString(R.string.Str_Not_Set));
            }

            if (!"null".equalsIgnoreCase(taskRulesInfosFiltered.get(position).getActualFinishDate() + "")) {
                holder.actualfinishDate.setText(dateFormatter(taskRulesInfosFiltered.get(position).getActualFinishDate() + ""));
            } else {
                holder.actualfinishDate.setText(getContext().getString(R.string.Str_Not_Set));
            }

            if (!"null".equalsIgnoreCase(taskRulesInfosFiltered.get(position).getForecastFinishDate() + "")) {
                holder.forecastfinishDate.setText(dateFormatter(taskRulesInfosFiltered.get(position).getForecastFinishDate() + ""));
            } else {
                holder.forecastfinishDate.setText(getContext().getString(R.string.Str_Not_Set));
            }

            if (!"null".equalsIgnoreCase(taskRulesInfosFiltered.get(position).getPercentage() + "")) {
                holder.Percentage.setText(taskRulesInfosFiltered.get(position).getPercentage() + " ");
            } else {
                holder.Percentage.setText(getContext().getString(R.string.Str_Not_Set));
            }
            if (!"null".equalsIgnoreCase(taskRulesInfosFiltered.get(position).getForecastedQuantity() + "")) {
                holder.ForecastedQuantity.setText(taskRulesInfosFiltered.get(position).getForecastedQuantity() + " ");
            } else {
                holder.ForecastedQuantity.setText(getContext().getString(R.string.Str_Not_Set));
            }
            // A missing achieved quantity, or a missing previous achieved quantity further down,
            // is shown as 0 rather than Not Set.
            if (!"null".equalsIgnoreCase(taskRulesInfosFiltered.get(position).getAchievedQuantity() + "")) {
                holder.AchievedQuantity.setText(taskRulesInfosFiltered.get(position).getAchievedQuantity() + " ");
            } else {
                holder.AchievedQuantity.setText("0");
            }

            // INVISIBLE rather than GONE keeps the line's space in the row whenever the
            // enablePrevAchvQty preference is anything but 1, including the -1 of an unset
            // preference.
            if (showHidePrevAchvdQty == 1) {
                holder.ln_prev_qty.setVisibility(View.VISIBLE);
            } else {
                holder.ln_prev_qty.setVisibility(View.INVISIBLE);
            }

            if (!"null".equalsIgnoreCase(taskRulesInfosFiltered.get(position).getPrevCumulativeAchQuantity() + "")) {
                holder.PreviousAchievedQuantity.setText(taskRulesInfosFiltered.get(position).getPrevCumulativeAchQuantity() + " ");
            } else {
                holder.PreviousAchievedQuantity.setText("0");
            }

            // Bulk update mode removes the per-rule edit button. The check is case-insensitive,
            // and the empty default shows the button.
            if (bulkUpdateQuantityEnabled.equalsIgnoreCase("true")) {
                holder.edit_btn.setVisibility(View.GONE);
            } else {
                holder.edit_btn.setVisibility(View.VISIBLE);
            }

            holder.edit_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (commonService.checkConnection()) {
                        Intent i = new Intent(v.getContext(), TaskRuleForUpdateQuantityActivity.class);
                        i.putExtra("taskId", Task_Id);
                        i.putExtra("ruleid", taskRulesInfosFiltered.get(position).getRuleID());
                        i.putExtra("ruleDesc", taskRulesInfosFiltered.get(position).getRuleName());
                        startActivity(i);
                    }
                }
            });
            // The manual list is built with "manual", which matches here case-insensitively. A
            // manual rule with no children shows its own earned value and actual date. A rule with
            // children lists each child's values instead: for example, two children give two
            // earned-value lines, up to two date lines, and none of the rule's own values.
            if(from.equalsIgnoreCase("Manual")) {
                int h =0;
                for (int i = 0; i < taskRulesInfos.size(); i++) {
                    if(taskRulesInfos.get(i).getParentRuleId().equals(taskRulesInfosFiltered.get(position).getRuleID())){
                        h++;
                    }
                }
                if(h==0){
                    // The null check is on the earned value itself, so a rule without one adds no
                    // earned-value line.
                    if((taskRulesInfosFiltered.get(position).getEarnedValue()!=null)) {
                        TextView t1 = new TextView(getContext());
                        t1.setText(taskRulesInfosFiltered.get(position).getEarnedValue()+" ");
                        if (commonService.getScreenSizes() > 8.0) {
                            t1.setTextSize(18);
                        } else {
                            t1.setTextSize(12);
                        }

                        holder.linear_earned.addView(t1);
                    }
                    if (!"null".equalsIgnoreCase(taskRulesInfosFiltered.get(position).getActualFinishDate()+"")){
                        TextView t2 = new TextView(getContext());
                        t2.setText(dateFormatter(taskRulesInfosFiltered.get(position).getActualFinishDate() + ""));
                        if (commonService.getScreenSizes() > 8.0) {
                            t2.setTextSize(18);
                        } else {
                            t2.setTextSize(12);
                        }
                        holder.linear_actualdate.addView(t2);
                    }

                }else{
                    for (int i = 0; i < taskRulesInfos.size(); i++) {
                        if(taskRulesInfos.get(i).getParentRuleId().equals(taskRulesInfosFiltered.get(position).getRuleID())){
                            if((taskRulesInfos.get(i).getEarnedValue()!=null)){
                                TextView t1 = new TextView(getContext());
                                t1.setText(taskRulesInfos.get(i).getEarnedValue()+" ");
                                t1.setId(i+5);
                                if (commonService.getScreenSizes() > 8.0) {
                                    t1.setTextSize(18);
                                } else {
                                    t1.setTextSize(12);
                                }

                                holder.linear_earned.addView(t1);
                            }
                            if (!"null".equalsIgnoreCase(taskRulesInfos.get(i).getActualFinishDate()+"")){
                                TextView t2 = new TextView(getContext());
                                t2.setText(dateFormatter(taskRulesInfos.get(i).getActualFinishDate() + ""));
                                t2.setId(i+6);
                                if (commonService.getScreenSizes() > 8.0) {
                                    t2.setTextSize(18);
                                } else {
                                    t2.setTextSize(12);
                                }
                                holder.linear_actualdate.addView(t2);
                            }
                        }
                    }

                }
            }
            // Project rows only ever list their children, so a project rule without children keeps
            // an empty expandable part. View ids here use offsets of 500 and 600.
            if(from.equalsIgnoreCase("Projects")) {
                for (int i = 0; i < taskRulesInfos.size(); i++) {
                    if(taskRulesInfos.get(i).getParentRuleId().equals(taskRulesInfosFiltered.get(position).getRuleID())){

                        TextView t1 = new TextView(getContext());
                        t1.setText(taskRulesInfos.get(i).getEarnedValue()+" ");
                        t1.setId(i+500);
                        if (commonService.getScreenSizes() > 8.0) {
                            t1.setTextSize(18);
                        } else {
                            t1.setTextSize(12);
                        }

                        holder.linear_earned.addView(t1);

                        if (!"null".equalsIgnoreCase(taskRulesInfos.get(i).getActualFinishDate()+"")){
                            TextView t2 = new TextView(getContext());
                            t2.setText(dateFormatter(taskRulesInfos.get(i).getActualFinishDate() + ""));
                            t2.setId(i+600);
                            if (commonService.getScreenSizes() > 8.0) {
                                t2.setTextSize(18);
                            } else {
                                t2.setTextSize(12);
                            }
                            holder.linear_actualdate.addView(t2);
                        }
                    }
                }
            }
            // Expand state, arrow rotation and underline handling work as in the other two
            // expandable adapters.
            holder.expandableLayout.setInRecyclerView(true);
            holder.expandableLayout.setExpanded(expandState.get(position));
            holder.expandableLayout.setListener(new ExpandableLayoutListenerAdapter() {
                @Override
                public void onPreOpen() {
                    createRotateAnimator(holder.buttonLayout, 0f, 180f).start();
                    expandState.put(position, true);
                    holder.underline1.setVisibility(View.GONE);
                }

                @Override
                public void onPreClose() {
                    createRotateAnimator(holder.buttonLayout, 180f, 0f).start();
                    expandState.put(position, false);
                    holder.underline1.setVisibility(View.VISIBLE);
                }
            });

            holder.buttonLayout.setRotation(expandState.get(position) ? 180f : 0f);
            holder.buttonLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onClickButton(holder.expandableLayout);
                }
            });
        }


        private void onClickButton(final ExpandableLayout expandableLayout) {
            expandableLayout.toggle();
        }

        @Override
        public int getItemCount() {
            return taskRulesInfosFiltered.size();
        }


        /**
         * Returns the same fixed English Not Set text as HybridScheduleAdapter's formatter.
         */
        private String dateFormatter(String date) {
            if (!"null".equalsIgnoreCase(date)) {
                return commonService.DateParsorFullFormat(date);
            } else {
                return "Not Set";
            }
        }


        public ObjectAnimator createRotateAnimator(final View target, final float from, final float to) {
            final ObjectAnimator animator = ObjectAnimator.ofFloat(target, "rotation", from, to);
            animator.setDuration(300);
            animator.setInterpolator(Utils.createInterpolator(Utils.LINEAR_INTERPOLATOR));
            return animator;
        }

        /**
         * Holds the views of quantity_schedule_row, including ln_prev_qty, whose visibility
         * follows the enablePrevAchvQty preference.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {
            TextView RuleName, plannedfinishdate, forecastfinishDate, Percentage, ForecastedQuantity, AchievedQuantity;
            RelativeLayout buttonLayout, mainParent;
            ExpandableLinearLayout expandableLayout;
            View underline1;
            TextView edit_btn;
            TextView actualfinishDate;
            LinearLayout ln_child1, ln_child2, linear_earned, linear_actualdate, ln_prev_qty;
            TextView PreviousAchievedQuantity;
            public ViewHolder(View itemView) {
                super(itemView);
                RuleName = itemView.findViewById(R.id.RuleName);
                plannedfinishdate = itemView.findViewById(R.id.plannedfinishdate);
                forecastfinishDate = itemView.findViewById(R.id.forecastfinishDate);
                Percentage = itemView.findViewById(R.id.Percentage);
                ForecastedQuantity = itemView.findViewById(R.id.ForecastedQuantity);
                AchievedQuantity = itemView.findViewById(R.id.AchievedQuantity);
                buttonLayout = itemView.findViewById(R.id.button);
                expandableLayout = (ExpandableLinearLayout) itemView.findViewById(R.id.expandableLayout);
                underline1 = itemView.findViewById(R.id.underline1);
                edit_btn = itemView.findViewById(R.id.edit_btn);
                actualfinishDate = itemView.findViewById(R.id.actualfinishDate);
                ln_child1 = itemView.findViewById(R.id.ln_child1);
                ln_child2 = itemView.findViewById(R.id.ln_child2);
                linear_earned = itemView.findViewById(R.id.linear_earned);
                mainParent = itemView.findViewById(R.id.mainParent);
                linear_actualdate = itemView.findViewById(R.id.linear_actualdate);
                PreviousAchievedQuantity = itemView.findViewById(R.id.PreviousAchievedQuantity);
                ln_prev_qty = itemView.findViewById(R.id.ln_prev_qty);
            }
        }
    }

}
