/*
 * Shows the tasks attached to one snag and lets permitted users attach tasks, detach them, and set
 * or clear the snag's WBS package. It is driven by two EventBus events.
 * SnagDetailsTransferFragment3 supplies the current task list, the package and the user's role and
 * status flags, and those flags decide what stays editable. TaskIssueEvent supplies tasks picked
 * elsewhere, and the new ones are sent to SnagEdittab1Presenter. Package selection chains a
 * project WBS lookup, a WBS detail lookup and a WbsLevelDialog, then stores a SQL-style filter in
 * shared preferences for the task search. After each successful update the snag details are
 * reloaded, and the list is rebuilt from the reply while the progress dialog pd covers each
 * request.
 */
package com.app.wrench.smartprojectipms.Tabs_Edit_Snag;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.amulyakhare.textdrawable.TextDrawable;
import com.app.wrench.smartprojectipms.CommonService;
import com.app.wrench.smartprojectipms.CustomHtmlDialog;
import com.app.wrench.smartprojectipms.R;
import com.app.wrench.smartprojectipms.Search;
import com.app.wrench.smartprojectipms.TransparentProgressDialog;
import com.app.wrench.smartprojectipms.WbsLevelDialog;
import com.app.wrench.smartprojectipms.customDataClasses.SnagDetails.SnagTasksCustom;
import com.app.wrench.smartprojectipms.event.SnagDetailsTransferFragment3;
import com.app.wrench.smartprojectipms.event.TaskIssueEvent;
import com.app.wrench.smartprojectipms.interfaces.CustomHtmlDialogListener;
import com.app.wrench.smartprojectipms.interfaces.WbsLevelDialogData;
import com.app.wrench.smartprojectipms.model.DefectAndNcr.DataResponse;
import com.app.wrench.smartprojectipms.model.DefectAndNcr.ProcessResponse;
import com.app.wrench.smartprojectipms.model.SmartFolder.SmartFolderTaskDetail;
import com.app.wrench.smartprojectipms.model.Wbs.GetProjectBasedWBSDetailsResponse;
import com.app.wrench.smartprojectipms.model.Wbs.WBSDetailsResponse;
import com.app.wrench.smartprojectipms.model.Wbs.WBSTaskCollection;
import com.app.wrench.smartprojectipms.model.project.GetProjectBasicDetailsResponse;
import com.app.wrench.smartprojectipms.presenter.AdditionalFilterDialogPresenter;
import com.app.wrench.smartprojectipms.presenter.SnagEdittab1Presenter;
import com.app.wrench.smartprojectipms.view.CreateIssueTab3View;
import com.app.wrench.smartprojectipms.view.SnagEditTab3View;
import com.github.aakira.expandablelayout.ExpandableLayoutListenerAdapter;
import com.github.aakira.expandablelayout.ExpandableLinearLayout;
import com.github.aakira.expandablelayout.Utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Random;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Acts as the view for both the issue-tab callbacks (WBS and project lookups) and the snag-edit
 * callbacks (update and detail replies). Each presenter created here reports back through these
 * overridden methods.
 */
public class EditSnagFragment3 extends Fragment implements View.OnClickListener, CreateIssueTab3View, SnagEditTab3View {

    View view;
    ImageView attach_task_btn;
    RecyclerView.LayoutManager layoutManager;
    /**
     * order_id comes from the fragment arguments and may be null. It is parsed as an int before
     * the WBS lookup and is concatenated into the stored filter strings.
     */
    String order_id, project_number, project_description;
    List<SnagTasksCustom> selectList;

    /**
     * Each TaskListAdapter built here appends the task IDs of its list to this field.
     */
    List<Integer> taskIdList;
    List<Integer> taskIdList2;

    TransparentProgressDialog pd;
    TaskListAdapter taskListAdapter;

    /**
     * Tasks received in the latest TaskIssueEvent, deduplicated in arrival order before being
     * compared with the attached tasks.
     */
    List<SmartFolderTaskDetail> TaskSearchSelectList;
    RecyclerView recycler_tasks;

    TextView no_data_document_tv;

    /**
     * Set from the details event. Values 2 to 6 restrict who may edit, as applied in onEvent and
     * in the adapter's ViewHolder.
     */
    int snagStatus;
    SharedPreferences sharedpreferences;
    /**
     * Name of the private preferences file that holds "additionalFilter_task", "PARENT_TASK_ID"
     * and "from_issue_attach_task", the keys this fragment writes and reads.
     */
    public static final String mypreference = "mypref";
    /**
     * The four role flags are copied from the details event and combined with snagStatus to lock
     * or unlock the attach button, the list and the package field.
     */
    boolean isApprover = false;
    boolean isToBeFixedBy = false;
    boolean isAuthoriseClosure = false;
    boolean isCreator = false;

    CommonService commonService;
    List<String> colors;
    EditText package_task;
    AdditionalFilterDialogPresenter additionalFilterDialogPresenter;
    /**
     * WBS id of the first entry returned by the project-based lookup; it is handed to
     * WbsLevelDialog so the dialog can open at that root.
     */
    int wbsId = 0;
    /**
     * Task id of the chosen WBS level, stored as PARENT_TASK_ID. It is reset to 0 whenever the
     * package is cleared.
     */
    int wbs_level_taskId = 0;
    String TAG = "EditSnagFragment3";
    SharedPreferences.Editor editor;
    String package_str = "";

    SnagEdittab1Presenter snagEdittab1Presenter;
    /**
     * Snag id from the arguments, -1 when absent. It is passed unchanged to every update and
     * reload request.
     */
    int snagId;
    /**
     * List currently shown. onEvent clears and refills it, while snagDetailResponse replaces the
     * field with the parsed reply.
     */
    List<SnagTasksCustom> snagTasksList;
    /**
     * Holds only the batch of newly selected tasks that are not yet attached, rebuilt on each
     * TaskIssueEvent.
     */
    List<SnagTasksCustom> snagTasksListTemp;
    List<SnagTasksCustom> snagTasksListFiltered;

    public EditSnagFragment3() {


    }


    /**
     * Registering here and unregistering in onDetach limits event delivery to the time the
     * fragment is attached.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Receives the snag's current state and rebuilds the tab from it. cancelEventDelivery stops
     * EventBus from passing this event on to subscribers still waiting in the same posting.
     */
    @Subscribe
    public void onEvent(SnagDetailsTransferFragment3 snagDetailsTransferFragment3) {
        EventBus.getDefault().cancelEventDelivery(snagDetailsTransferFragment3);
        // The package filter is stored only when WBS id, level and code are all present. For
        // WBS_ID 12, level 3, code A.1 and order 7 it reads " AND ( WBS_ID = 12 AND LEVEL_CODE_3 =
        // 'A.1' AND ORDER_ID = 7 AND IS_SUMMARY = 0 )".
        if (snagDetailsTransferFragment3.getWBS_ID() != null && snagDetailsTransferFragment3.getTask_level() != null && snagDetailsTransferFragment3.getWBS_CODE() != null) {
            String additionalFilterTask = " AND ( WBS_ID = " + snagDetailsTransferFragment3.getWBS_ID() + " AND LEVEL_CODE_" + snagDetailsTransferFragment3.getTask_level() + " = '" + snagDetailsTransferFragment3.getWBS_CODE() + "' AND ORDER_ID = " + snagDetailsTransferFragment3.getORDER_ID() + " AND IS_SUMMARY = 0 )";
            Log.d("eee", additionalFilterTask);
            editor = sharedpreferences.edit();
            editor.putString("additionalFilter_task", additionalFilterTask);
            // PARENT_TASK_ID is written only when the event carries one; otherwise any earlier
            // stored value remains.
            if (snagDetailsTransferFragment3.getPARENT_TASK_ID() != null) {
                editor.putInt("PARENT_TASK_ID", snagDetailsTransferFragment3.getPARENT_TASK_ID());
            }
            editor.apply();
        }
        // The package field shows the code followed by the task name in brackets, for example "A.1
        // (Level A)".
        if (snagDetailsTransferFragment3.getWBS_CODE() != null && snagDetailsTransferFragment3.getTask_name() != null) {
            package_str = snagDetailsTransferFragment3.getWBS_CODE() + " (" + snagDetailsTransferFragment3.getTask_name() + ")";
            Log.d("eee2", snagDetailsTransferFragment3.getWBS_CODE());
            package_task.setText(package_str);
        }


        Log.d("qq", "size: " + snagDetailsTransferFragment3.getSnagTaskList());

        snagTasksList.clear();
        snagTasksList.addAll(snagDetailsTransferFragment3.getSnagTaskList());

        // Copying through a LinkedHashSet drops repeated entries and keeps the first occurrence's
        // order. Which entries count as equal depends on SnagTasksCustom's equals and hashCode.
        Set<SnagTasksCustom> set = new LinkedHashSet<>();
        set.addAll(snagTasksList);
        snagTasksList.clear();
        snagTasksList.addAll(set);

        // A new adapter is built on each event, so its constructor also updates the no-data label
        // and its ViewHolders read the role flags set just below when they are created.
        taskListAdapter = new TaskListAdapter(snagTasksList);
        recycler_tasks.setAdapter(taskListAdapter);
        taskListAdapter.notifyDataSetChanged();

        isApprover = snagDetailsTransferFragment3.getApprover();
        isAuthoriseClosure = snagDetailsTransferFragment3.getAuthoriseClosure();
        isCreator = snagDetailsTransferFragment3.getCreator();
        isToBeFixedBy = snagDetailsTransferFragment3.getToBeFixedBy();
        snagStatus = snagDetailsTransferFragment3.getSnagStatus();


        // Everything is first made editable, and each status or role check below can only disable
        // it. That order lets a later event unlock controls that an earlier one locked.
        attach_task_btn.setVisibility(View.VISIBLE);
        recycler_tasks.setEnabled(true);
        package_task.setEnabled(true);
        package_task.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_close_black_snag, 0);
        // A user holding none of the four roles cannot change tasks or the package in any status.
        if (!isCreator && !isApprover && !isAuthoriseClosure && !isToBeFixedBy) {
            attach_task_btn.setVisibility(View.INVISIBLE);
            recycler_tasks.setEnabled(false);
            package_task.setEnabled(false);
            package_task.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }
        if (snagStatus == 1) {
            if (!isCreator && !isApprover && !isAuthoriseClosure)
                if (!isToBeFixedBy) {

                }
        }
        // Status 6 locks the tab for every user, whatever the roles.
        if (snagStatus == 6) {
            attach_task_btn.setVisibility(View.INVISIBLE);
            recycler_tasks.setEnabled(false);
            package_task.setEnabled(false);
            package_task.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);


        }

        // In statuses 2 and 3 only an approver or a user who may authorise closure keeps editing.
        // For example, a creator-only user with status 3 is locked out.
        if (snagStatus == 2 || snagStatus == 3) {
            if (!isApprover && !isAuthoriseClosure) {
                attach_task_btn.setVisibility(View.INVISIBLE);
                recycler_tasks.setEnabled(false);
                package_task.setEnabled(false);
                package_task.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            }
        }

        // Statuses 4 and 5 follow the same rule as 2 and 3.
        if (snagStatus == 4 || snagStatus == 5) {
            if (!isApprover && !isAuthoriseClosure) {
                attach_task_btn.setVisibility(View.INVISIBLE);
                recycler_tasks.setEnabled(false);
                package_task.setEnabled(false);
                package_task.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            }
        }

    }

    /**
     * Receives the tasks chosen in the task search and asks the server to attach only those not
     * already in snagTasksList.
     */
    @Subscribe
    public void onEvent(TaskIssueEvent taskIssueEvent) {
        Log.d("xxx", taskIssueEvent.getSmartFolderTaskDetails().size() + "");
        // The temp list is cleared first so the request carries only this event's selections.
        snagTasksListTemp.clear();
        TaskSearchSelectList.clear();
        TaskSearchSelectList.addAll(taskIssueEvent.getSmartFolderTaskDetails());

        Set<SmartFolderTaskDetail> set = new LinkedHashSet<>();
        set.addAll(TaskSearchSelectList);
        TaskSearchSelectList.clear();
        TaskSearchSelectList.addAll(set);

        // Collect only the selected tasks that are not attached yet
        int i = 0, j = 0;
        // The inner loop breaks on the first matching TASK_ID, so reaching j == size means no
        // match. With attached IDs [5, 8] and selected IDs [8, 9], 8 stops at j = 1 and is
        // skipped, while 9 runs to j = 2 == size and is added. Using equals compares the ID values
        // rather than object references.
        for (i = 0; i < TaskSearchSelectList.size(); i++) {
            for (j = 0; j < snagTasksList.size(); j++) {
                if (snagTasksList.get(j).getTASK_ID().equals(TaskSearchSelectList.get(i).getTaskID())) {
                    break;
                }
            }
            if (j == snagTasksList.size()) {
                SnagTasksCustom snagTasksCustom = new SnagTasksCustom();
                snagTasksCustom.setTASK_NAME(TaskSearchSelectList.get(i).getTaskName());
                snagTasksCustom.setTASK_ID(TaskSearchSelectList.get(i).getTaskID());
                snagTasksListTemp.add(snagTasksCustom);
            }
        }

        // Deduplicates the new tasks again before they are sent.
        Set<SnagTasksCustom> set1 = new LinkedHashSet<>();
        set1.addAll(snagTasksListTemp);
        snagTasksListTemp.clear();
        snagTasksListTemp.addAll(set1);

        snagEdittab1Presenter = new SnagEdittab1Presenter(this);
        // Tag "Add Task" with position 0 labels the request. pd is shown after the call and is
        // dismissed by the reply callbacks below.
        snagEdittab1Presenter.updateSnagdetails(snagId, null, null, null, snagTasksListTemp, "Add Task", 0);
        pd.show();
    }

    /**
     * Needs fragment arguments holding order_id, project_number, project_description and snag_id,
     * because getArguments() is dereferenced directly. The lists are created before initView and
     * before any adapter can be built, and the listeners are attached only after initView has
     * found the views.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.activity_snag_tab3, container, false);
        // The context is cast to Activity, so the fragment must be hosted by an Activity.
        sharedpreferences = ((Activity) getContext()).getSharedPreferences(mypreference, Context.MODE_PRIVATE);
        commonService = new CommonService();
        pd = new TransparentProgressDialog(getContext());
        order_id = getArguments().getString("order_id", null);
        project_number = getArguments().getString("project_number", "");
        project_description = getArguments().getString("project_description", "");
        snagId = getArguments().getInt("snag_id", -1);

        selectList = new ArrayList<>();
        taskIdList = new ArrayList<>();
        taskIdList2 = new ArrayList<>();
        TaskSearchSelectList = new ArrayList<>();
        // The adapter picks colour indexes from 0 to 10 in this array, so R.array.colorsList needs
        // at least 11 entries, each parseable by Color.parseColor.
        colors = Arrays.asList(getResources().getStringArray(R.array.colorsList));
        snagTasksList = new ArrayList<>();
        snagTasksListTemp = new ArrayList<>();
        snagTasksListFiltered = new ArrayList<>();
        initView(view);


        attach_task_btn.setOnClickListener(this);
        package_task.setOnClickListener(this);
        // Adds the tap-to-clear behaviour to the package field alongside its click listener.
        clearEditTextValue(package_task, "package_task");
        return view;
    }

    /**
     * Treats a touch released over the field's trailing compound drawable as a request to clear
     * the package. A View passes touches to its OnTouchListener only while enabled, and onEvent
     * removes that drawable only together with setEnabled(false).
     */
    private void clearEditTextValue(EditText et, String fromWhichEt) {
        et.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    // Touch released on the trailing (clear) drawable
                    if (event.getX() >= (et.getWidth() - et.getCompoundDrawables()[(2)].getBounds().width())) {
                        et.setLongClickable(false);
                        // An empty field has no package to clear, so the tap is consumed without a
                        // request.
                        if (!et.getText().toString().equalsIgnoreCase("")) {
                            // A status-5 snag whose user is an approver but may not authorise
                            // closure gets the validation dialog instead of a change; onClick
                            // applies the same rule.
                            if (snagStatus == 5 && isApprover && !isAuthoriseClosure) {
                                inflateTheDialog();
                            } else {
                                if (fromWhichEt.equalsIgnoreCase("package_task")) {
                                    // Local package state and the stored filter are dropped before
                                    // the request. getSnagUpdateTaskResponsePackage clears them
                                    // again and empties the text only when the server reports no
                                    // error.
                                    wbs_level_taskId = 0;
                                    editor = sharedpreferences.edit();
                                    editor.remove("additionalFilter_task");
                                    editor.remove("PARENT_TASK_ID");
                                    editor.apply();

                                    snagEdittab1Presenter = new SnagEdittab1Presenter(EditSnagFragment3.this);
                                    snagEdittab1Presenter.updateSnagdetails(snagId, null, null, null, null, "ClearPackage", -1);
                                    pd.show();
                                }
                            }
                        }
                        // Returning true consumes the release, so the field's click listener does
                        // not also open the WBS picker. Touches elsewhere return false and reach
                        // onClick as normal.
                        return true;
                    }
                }

                return false;
            }
        });

    }

    /**
     * Shows the closed-snag validation message in an HTML dialog; closing it triggers no further
     * action.
     */
    private void inflateTheDialog() {
        CustomHtmlDialog customHtmlDialog = new CustomHtmlDialog(getContext(), getString(R.string.str_closed_snag_validation));
        customHtmlDialog.show();
        customHtmlDialog.setCustomHtmlDialogListener(new CustomHtmlDialogListener() {
            @Override
            public void customHtmlDiloagClosed() {

            }
        });
    }


    /**
     * Finds the tab's views and gives the task list a vertical LinearLayoutManager.
     */
    private void initView(@NonNull View view) {

        package_task = view.findViewById(R.id.package_task);
        attach_task_btn = view.findViewById(R.id.attach_task_btn);
        no_data_document_tv = view.findViewById(R.id.no_data_document_tv);
        recycler_tasks = view.findViewById(R.id.recycler_tasks);
        recycler_tasks.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(getContext());
        recycler_tasks.setLayoutManager(layoutManager);

    }

    /**
     * Handles the attach button, which opens the task search, and the package field, which starts
     * the WBS lookup chain.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.attach_task_btn:
                // The attach flow starts only when CommonService reports a connection.
                if (commonService.checkConnection()) {
                    editor = sharedpreferences.edit();
                    editor.putString("from_issue_attach_task", "true");
                    editor.apply();
                    // The order-only filter is stored only when no filter exists, so a package
                    // chosen earlier keeps narrowing the search. For order 7 it reads " AND (
                    // ORDER_ID = 7 AND IS_SUMMARY = 0 )".
                    if (sharedpreferences.getString("additionalFilter_task", "").equalsIgnoreCase("")) {
                        String additionalFilter = " AND ( ORDER_ID = " + order_id + " AND IS_SUMMARY = 0 )";
                        editor = sharedpreferences.edit();
                        editor.putString("additionalFilter_task", additionalFilter);
                        editor.apply();
                    }
                    // Opens Search with the attach-task mode, the order and the project details as
                    // extras.
                    Intent intent = new Intent(getContext(), Search.class);
                    intent.putExtra("From", "issue_attach_task");
                    intent.putExtra("order_id", order_id);
                    intent.putExtra("fromSnag", "fromSnag");
                    intent.putExtra("project_number", project_number);
                    intent.putExtra("project_description", project_description);

                    startActivity(intent);
                }
                break;
            case R.id.package_task:
                if (snagStatus == 5 && isApprover && !isAuthoriseClosure) {
                    inflateTheDialog();
                } else {
                    // id stays 0 when order_id is null or blank, which leads to the toast asking
                    // for a project instead of a lookup.
                    int id = 0;
                    if (order_id != null && !order_id.trim().equalsIgnoreCase("")) {
                        id = Integer.parseInt(order_id);
                    }
                    if (id != 0) {
                        // Starts the chain getProjectBasedWBSDetails, then
                        // getProjectBasedWBSDetailsResponse, then getWbsDetailsForTask, then
                        // getWbsDetailsResponse. pd stays visible until one of those callbacks
                        // dismisses it.
                        additionalFilterDialogPresenter = new AdditionalFilterDialogPresenter(EditSnagFragment3.this);
                        additionalFilterDialogPresenter.getProjectBasedWBSDetails(id);
                        pd.show();
                    } else {
                        commonService.showToast(getString(R.string.str_select_projectId), getContext());
                    }
                }
                break;

            default:
                break;
        }
    }

    /**
     * Alternative entry to the WBS chain that takes the WBS id straight from project basic
     * details. It continues only when showError returns true and the id is neither null nor 0.
     */
    @Override
    public void getProjectBasicDetailsResponse(GetProjectBasicDetailsResponse getProjectBasicDetailsResponse) {
        try {
            if (commonService.showError(getProjectBasicDetailsResponse.getErrorMsg(), getContext())) {
                if (getProjectBasicDetailsResponse.getWbsId() != null) {
                    if (getProjectBasicDetailsResponse.getWbsId() != 0) {
                        wbsId = getProjectBasicDetailsResponse.getWbsId();
                        additionalFilterDialogPresenter = new AdditionalFilterDialogPresenter(EditSnagFragment3.this);
                        // The "parent" level with task 0 and null codes asks for the top-level WBS
                        // entries, whose reply arrives in getWbsDetailsResponse.
                        additionalFilterDialogPresenter.getWbsDetailsForTask(getProjectBasicDetailsResponse.getWbsId(), "parent", 0, null, null);

                    } else {
                        commonService.showToast(getString(R.string.Str_Wbs_Level_Is_Not_Available), getContext());
                    }
                } else {
                    commonService.showToast(getString(R.string.Str_Wbs_Level_Is_Not_Available), getContext());

                }
            } else {
                pd.dismiss();
            }
        } catch (Exception e) {
            pd.dismiss();
            Log.d(TAG, "getProjectBasicDetailsResponse: " + e.getLocalizedMessage());
        }
    }

    @Override
    public void getProjectBasicDetailsResponseError(String error) {
        try {
            pd.dismiss();
        } catch (Exception e) {
            Log.d(TAG, "getProjectBasicDetailsResponseError: " + e.getMessage());
        }
    }

    /**
     * Final step of the package chain: it dismisses pd and, when the reply holds WBS entries,
     * shows the level picker. Choosing a level stores the filter and requests the package update.
     */
    @Override
    public void getWbsDetailsResponse(WBSDetailsResponse wbsDetailsResponse) {
        try {
            pd.dismiss();
            if (wbsDetailsResponse.getWbsTaskCollection() != null) {
                if (wbsDetailsResponse.getWbsTaskCollection().size() != 0) {
                    List<WBSTaskCollection> wbsTaskCollectionList = wbsDetailsResponse.getWbsTaskCollection();
                    if (wbsTaskCollectionList == null) {
                        wbsTaskCollectionList = new ArrayList<>();
                    }
                    Log.d("xyz1", wbsId + "");
                    WbsLevelDialog wbsLevelDialog = new WbsLevelDialog(getContext(), wbsTaskCollectionList, wbsId);
                    // The dialog cannot be dismissed by back or an outside touch, so the user
                    // leaves it only through its own controls.
                    wbsLevelDialog.setCancelable(false);
                    wbsLevelDialog.setCanceledOnTouchOutside(false);
                    wbsLevelDialog.show();
                    wbsLevelDialog.setWebLevleDialogData(new WbsLevelDialogData() {
                        @Override
                        public void getWbsDialogData(String wbsCode, String wbsTitle, int taskId, int taskLevel, int wbsId) {
                            Log.d("xyz", "getWbsDialogData: " + wbsCode + " " + wbsTitle + " " + taskId + " taskLevel: " + taskLevel + " wbsId: " + wbsId);
                            wbs_level_taskId = taskId;
                            String additionalFilterTask = " AND ( WBS_ID = " + wbsId + " AND LEVEL_CODE_" + taskLevel + " = '" + wbsCode + "' AND ORDER_ID = " + order_id + " AND IS_SUMMARY = 0 )";
                            editor = sharedpreferences.edit();
                            editor.putString("additionalFilter_task", additionalFilterTask);
                            editor.putInt("PARENT_TASK_ID", wbs_level_taskId);
                            editor.apply();
                            package_task.setText(wbsCode + " (" + wbsTitle + ")");
                            snagEdittab1Presenter = new SnagEdittab1Presenter(EditSnagFragment3.this);
                            // Tag "addPackage" with position -1 marks a package change rather than
                            // a task at a list position.
                            snagEdittab1Presenter.updateSnagdetails(snagId, null, null, null, null, "addPackage", -1);
                            pd.show();
                        }
                    });
                } else {
                    commonService.showToast(getString(R.string.Str_Wbs_Level_Is_Not_Available), getContext());
                }
            } else {
                commonService.showToast(getString(R.string.Str_Wbs_Level_Is_Not_Available), getContext());
            }
        } catch (Exception e) {

            Log.d(TAG, "getWbsDetailsResponse: " + e.getMessage());
        }
    }

    @Override
    public void getWbsDetailsResponseError(String error) {
        try {
            pd.dismiss();

        } catch (Exception e) {
            Log.d(TAG, "getWbsDetailsResponseError: " + e.getMessage());
        }
    }

    /**
     * Only the first WBS in the project list is used. A null or 0 id dismisses pd and shows a
     * toast, while an empty list dismisses pd without a message.
     */
    @Override
    public void getProjectBasedWBSDetailsResponse(GetProjectBasedWBSDetailsResponse getProjectBasedWBSDetailsResponse) {
        try {
            if (commonService.showError(getProjectBasedWBSDetailsResponse.getErrorMsg(), getContext())) {
                if (getProjectBasedWBSDetailsResponse.getGetWBSList() != null && getProjectBasedWBSDetailsResponse.getGetWBSList().size() > 0) {
                    if (getProjectBasedWBSDetailsResponse.getGetWBSList().get(0).getWbsId() != null) {
                        if (getProjectBasedWBSDetailsResponse.getGetWBSList().get(0).getWbsId() != 0) {
                            wbsId = getProjectBasedWBSDetailsResponse.getGetWBSList().get(0).getWbsId();
                            additionalFilterDialogPresenter = new AdditionalFilterDialogPresenter(EditSnagFragment3.this);
                            additionalFilterDialogPresenter.getWbsDetailsForTask(wbsId, "parent", 0, null, null);

                        } else {
                            pd.dismiss();
                            commonService.showToast(getString(R.string.Str_Wbs_Level_Is_Not_Available), getContext());
                        }
                    } else {
                        pd.dismiss();
                        commonService.showToast(getString(R.string.Str_Wbs_Level_Is_Not_Available), getContext());

                    }
                } else {
                    pd.dismiss();
                }
            } else {
                pd.dismiss();
            }
        } catch (Exception e) {
            pd.dismiss();
            Log.d(TAG, "getProjectBasicDetailsResponse: " + e.getLocalizedMessage());
        }
    }

    @Override
    public void getProjectBasedWBSDetailsError(String error) {
        try {
            pd.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * On success it shows the attached-task toast and reloads the snag. pd is re-shown for the
     * reload and closed by snagDetailResponse or snagDetailError. An error or an empty process
     * list triggers no reload.
     */
    @Override
    public void getUpdateSnagResponse(ProcessResponse processResponse, List<SnagTasksCustom> snagTasksList, String tag) {
        try {

            pd.dismiss();
            if (processResponse.getProcessDetails().size() > 0) {
                if (processResponse.getProcessDetails().get(0).getErrorDetails().size() > 0) {
                    commonService.showNucleusError(processResponse.getProcessDetails().get(0).getErrorDetails(), getContext());
                } else {

                    commonService.showToast(getString(R.string.Str_Task_Attached_Successfully), getContext());
                    new SnagEdittab1Presenter(this).getSnagdetails(snagId, "");

                    pd.show();

                }
            }
        } catch (Exception e) {
            Log.d(TAG, "getUpdateIssueResponse: " + e.getMessage());
        }

    }

    /**
     * The snag is reloaded whatever the reply contains, so the list matches the server even after
     * an error. The "DeleteTask" tag set in deleteTask selects the detached-task toast.
     */
    @Override
    public void getSnagUpdateTaskResponse(ProcessResponse processResponse, String tag, int pos) {
        try {
            pd.dismiss();
            if (processResponse.getProcessDetails().size() > 0) {
                if (processResponse.getProcessDetails().get(0).getErrorDetails().size() > 0) {
                    commonService.showNucleusError(processResponse.getProcessDetails().get(0).getErrorDetails(), getContext());
                } else {

                    if (tag.equalsIgnoreCase("DeleteTask")) {
                        commonService.showToast(getString(R.string.Str_Task_Detached_Successfully), getContext());
                    }
                }
            }
            new SnagEdittab1Presenter(this).getSnagdetails(snagId, "");
            pd.show();

        } catch (Exception e) {
            Log.d(TAG, "getIssueUpdateTaskResponse: " + e.getMessage());
        }

    }

    /**
     * Local package text, level id and stored filter are reset only on success, but the reload
     * runs in every case.
     */
    @Override
    public void getSnagUpdateTaskResponsePackage(ProcessResponse processResponse) {
        try {
            pd.dismiss();
            if (processResponse.getProcessDetails().size() > 0) {
                if (processResponse.getProcessDetails().get(0).getErrorDetails().size() > 0) {
                    commonService.showNucleusError(processResponse.getProcessDetails().get(0).getErrorDetails(), getContext());
                } else {
                    package_task.setText("");
                    wbs_level_taskId = 0;
                    editor = sharedpreferences.edit();
                    editor.remove("additionalFilter_task");
                    editor.remove("PARENT_TASK_ID");
                    editor.apply();
                    commonService.showToast(getString(R.string.Str_Package_Removed_Succefsully), getContext());
                }
            }
            new SnagEdittab1Presenter(this).getSnagdetails(snagId, "");
            pd.show();


        } catch (Exception e) {
            Log.d(TAG, "getIssueUpdateTaskResponsePackage: " + e.getMessage());
        }
    }

    @Override
    public void getSnagUpdateError(String error) {
        try {
            pd.dismiss();
        } catch (Exception e) {
            Log.d(TAG, "getIssueUpdateError: " + e.getMessage());

        }
    }

    /**
     * Reports package update success or errors only; unlike the other update replies it does not
     * reload the snag.
     */
    @Override
    public void getSnagUpdateTaskPackageResponse(ProcessResponse processResponse) {
        try {
            pd.dismiss();
            if (processResponse.getProcessDetails().size() > 0) {
                if (processResponse.getProcessDetails().get(0).getErrorDetails().size() > 0) {
                    commonService.showNucleusError(processResponse.getProcessDetails().get(0).getErrorDetails(), getContext());
                } else {
                    commonService.showToast(getString(R.string.str_package_updated_successfully), getContext());
                }
            }

        } catch (Exception e) {
            Log.d(TAG, "getIssueUpdateTaskResponsePackage: " + e.getMessage());
        }
    }

    @Override
    public void getSnagUpdateTaskPackageError(String error) {
        try {
            pd.dismiss();
        } catch (Exception e) {
            Log.d(TAG, "ncrUpdateError: " + e.getMessage());

        }
    }

    /**
     * When the reply carries TASKS, CommonService parses them into SnagTasksCustom rows, and a
     * null result becomes an empty list. The field is then replaced and a new adapter is bound.
     * Without TASKS the current list stays on screen.
     */
    @Override
    public void snagDetailResponse(DataResponse dataResponse) {

        try {
            pd.dismiss();
            if (dataResponse.getDataList().getTASKS() != null) {
                snagTasksList.clear();
                snagTasksListFiltered.clear();
                SnagTasksCustom snagTasksCustom1 = new SnagTasksCustom();
                snagTasksList = commonService.parseNucluesData(dataResponse.getDataList().getTASKS(), snagTasksCustom1);
                if (snagTasksList == null) {
                    snagTasksList = new ArrayList<>();
                }

                taskListAdapter = new TaskListAdapter(snagTasksList);
                recycler_tasks.setAdapter(taskListAdapter);
                taskListAdapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            Log.d(TAG, "issueDetailResponse: " + e.getMessage());
        }
    }

    @Override
    public void snagDetailError(String error) {
        try {
            pd.dismiss();
        } catch (Exception e) {
            Log.d(TAG, "issueDetailError: " + e.getMessage());

        }
    }

    /**
     * Asks for confirmation before detaching. Only "Yes" sends the "DeleteTask" request with the
     * single-task list and its row position.
     */
    private void deleteTask(List<SnagTasksCustom> old_snagTasksList, int Pos) {

        final AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setMessage(R.string.Str_Are_You_Sure_To_Detach_The_Task);
        builder.setCancelable(true);

        builder.setPositiveButton(
                getString(R.string.Str_Yes),
                (dialog, id) -> {
                    new SnagEdittab1Presenter(EditSnagFragment3.this).updateSnagdetails(snagId, null, null, null, old_snagTasksList, "DeleteTask", Pos);
                    pd.show();
                    dialog.cancel();
                });

        builder.setNegativeButton(
                getString(R.string.Str_No),
                (dialog, id) -> dialog.cancel());

        final AlertDialog alert = builder.create();
        alert.show();
    }


    /**
     * Binds each attached task to an expandable row with a coloured letter avatar and a remove
     * button. It works on the list passed in at construction.
     */
    public class TaskListAdapter extends RecyclerView.Adapter<TaskListAdapter.ViewHolder> {

        /**
         * expandState, markState and markColor are keyed by adapter position and hold whether a
         * row is expanded, ticked, or has already had its avatar coloured.
         */
        SparseBooleanArray expandState = new SparseBooleanArray();
        SparseBooleanArray markState = new SparseBooleanArray();
        SparseBooleanArray markColor = new SparseBooleanArray();
        List<SnagTasksCustom> responseArraylist;
        Context context;
        /**
         * Holds one colour index per row position, drawn once so that a row keeps its colour
         * across rebinds.
         */
        ArrayList<Integer> colorList = new ArrayList<>();


        /**
         * The remove button's visibility is settled when the holder is created, using the
         * fragment's flags at that moment and the same status and role rules as onEvent.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {
            public TextView task_name_expnsn, resv_doc_no, task_status, task_project_id, task_percnt_compltn, task_list_name, task_wbs_level, task_sent_time, task_stage_name, task_progress;
            public ImageView circleImageView;
            public ImageView list_item_img_item_workspace;
            public RelativeLayout btn_task_list_expand, task_list_relative;
            public ExpandableLinearLayout expandableLayout_task;
            public LinearLayout task_list_linear_layout;
            public ImageView doc_remove_btn;
            public String letter;

            public ViewHolder(View view) {
                super(view);
                circleImageView = view.findViewById(R.id.list_item_genre_icon_task);
                task_list_name = view.findViewById(R.id.task_list_name);
                task_name_expnsn = view.findViewById(R.id.task_name);
                resv_doc_no = view.findViewById(R.id.resv_doc_no);
                task_status = view.findViewById(R.id.task_status);
                task_project_id = view.findViewById(R.id.task_project_id);
                task_percnt_compltn = view.findViewById(R.id.task_percnt_compltn);
                btn_task_list_expand = view.findViewById(R.id.btn_task_list_expand);
                expandableLayout_task = view.findViewById(R.id.expandableLayout_task);
                task_list_linear_layout = view.findViewById(R.id.task_list_linear_layout);
                task_list_relative = view.findViewById(R.id.task_list_relative);
                task_wbs_level = view.findViewById(R.id.task_wbs_level);
                task_sent_time = view.findViewById(R.id.task_sent_time);
                task_stage_name = view.findViewById(R.id.task_stage_name);
                task_progress = view.findViewById(R.id.task_progress);


                list_item_img_item_workspace = view.findViewById(R.id.list_item_img_item_workspace);
                doc_remove_btn = view.findViewById(R.id.doc_remove_btn);

                if (!isCreator && !isApprover && !isAuthoriseClosure && !isToBeFixedBy) {
                    doc_remove_btn.setVisibility(View.GONE);
                }

                if (snagStatus == 1) {
                    if (!isCreator && !isApprover && !isAuthoriseClosure)
                        if (!isToBeFixedBy) {

                        }
                }
                // Status 6 hides the remove button for every user.
                if (snagStatus == 6) {
                    doc_remove_btn.setVisibility(View.GONE);
                }

                // In statuses 2 to 5 only approvers or users who may authorise closure see the
                // remove button.
                if (snagStatus == 2 || snagStatus == 3) {
                    if (!isApprover && !isAuthoriseClosure) {
                        doc_remove_btn.setVisibility(View.GONE);
                    }
                }

                if (snagStatus == 4 || snagStatus == 5) {
                    if (!isApprover && !isAuthoriseClosure) {
                        doc_remove_btn.setVisibility(View.GONE);
                    }
                }


            }


        }

        /**
         * The list must be non-null because size() is read first. An empty list shows the no-data
         * label, and any other list hides it.
         */
        public TaskListAdapter(List<SnagTasksCustom> responseArraylist) {
            this.responseArraylist = responseArraylist;
            if (responseArraylist.size() == 0) {
                no_data_document_tv.setVisibility(View.VISIBLE);
            } else {
                no_data_document_tv.setVisibility(View.GONE);
            }

            if (responseArraylist != null) {
                for (int i = 0; i < responseArraylist.size(); i++) {
                    taskIdList.add(responseArraylist.get(i).getTASK_ID());

                }
            }

        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int position) {
            View entryView = LayoutInflater.from(parent.getContext()).inflate(R.layout.issue_task_list_item, parent, false);

            return new ViewHolder(entryView);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            // Each holder is kept out of recycling, so listeners that capture this position are
            // not reused for another row.
            holder.setIsRecyclable(false);

            holder.expandableLayout_task.setInRecyclerView(true);
            // Restores the row's expanded state and background from expandState when it is
            // rebound.
            holder.expandableLayout_task.setExpanded(expandState.get(position));
            if (expandState.get(position))
                holder.task_list_linear_layout.setBackgroundColor(getResources().getColor(R.color.background_selection_list));
            else holder.task_list_linear_layout.setBackgroundColor(Color.WHITE);

            holder.expandableLayout_task.setListener(new ExpandableLayoutListenerAdapter() {

                @Override
                public void onPreOpen() {
                    holder.task_list_linear_layout.setBackgroundColor(getResources().getColor(R.color.background_selection_list));
                    createRotateAnimator(holder.btn_task_list_expand, 0f, 180f).start();
                    expandState.put(position, true);
                }

                @Override
                public void onPreClose() {
                    // A ticked row keeps the selection background when collapsed; otherwise it
                    // returns to white. Both paths record the collapse.
                    if (markState.get(position)) {
                        holder.task_list_linear_layout.setBackgroundColor(getResources().getColor(R.color.background_selection_list));
                        createRotateAnimator(holder.btn_task_list_expand, 180f, 0f).start();
                        expandState.put(position, false);
                    } else {
                        holder.task_list_linear_layout.setBackgroundColor(Color.WHITE);
                        createRotateAnimator(holder.btn_task_list_expand, 180f, 0f).start();
                        expandState.put(position, false);
                    }
                }
            });

            // Sets the arrow angle directly on bind so the rebuilt row matches expandState without
            // animating.
            holder.btn_task_list_expand.setRotation(expandState.get(position) ? 180f : 0f);
            holder.btn_task_list_expand.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    holder.expandableLayout_task.toggle();
                }
            });

            holder.task_list_name.setText(responseArraylist.get(position).getTASK_NAME());

            // substring(0, 1) needs a task name of at least one character.
            String firstLetter = responseArraylist.get(position).getTASK_NAME().substring(0, 1);
            holder.letter = firstLetter;

            Random rnd = new Random();
            // colorList holds one entry per row, drawn the first time the row is bound.
            while (colorList.size() <= position) {
                colorList.add(rnd.nextInt(11));
            }
            int color_rand = colorList.get(position);
            // A ticked row shows the tick glyph in its colour. Otherwise the first letter is
            // drawn, and both remaining branches use the same stored colour index.
            if (markState.get(position)) {
                TextDrawable drawable = TextDrawable.builder()
                        .beginConfig()
                        .bold()
                        .toUpperCase()
                        .endConfig()
                        .buildRound(getResources().getString(R.string.ic_tick), Color.parseColor(colors.get(colorList.get(position))));

                holder.letter = getResources().getString(R.string.ic_tick);
                holder.circleImageView.setImageDrawable(drawable);
                holder.task_list_linear_layout.setBackgroundColor(getResources().getColor(R.color.background_selection_list));

            } else if (markColor.get(position)) {
                TextDrawable drawable = TextDrawable.builder()
                        .beginConfig()
                        .bold()
                        .toUpperCase()
                        .endConfig()
                        .buildRound(firstLetter, Color.parseColor(colors.get(colorList.get(position))));
                holder.circleImageView.setImageDrawable(drawable);
                markColor.put(position, true);

            } else {

                TextDrawable drawable = TextDrawable.builder()
                        .beginConfig()
                        .bold()
                        .toUpperCase()
                        .endConfig()
                        .buildRound(firstLetter, Color.parseColor(colors.get(color_rand)));
                holder.circleImageView.setImageDrawable(drawable);
                markColor.put(position, true);
            }


            holder.doc_remove_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The row's task is wrapped in a one-item list because the update request
                    // takes a list of tasks.
                    List<SnagTasksCustom> old_snagTasksList = new ArrayList<>();
                    old_snagTasksList.add(responseArraylist.get(position));

                    Set<SnagTasksCustom> set = new LinkedHashSet<>();
                    set.addAll(old_snagTasksList);
                    old_snagTasksList.clear();
                    old_snagTasksList.addAll(set);

                    deleteTask(old_snagTasksList, position);

                    // Collapses and unticks every row at once, while the confirmation dialog is
                    // still open.
                    clearSelections();

                }
            });


        }

        /**
         * Clears expansion and tick state but keeps colorList and markColor, so avatar colours
         * stay the same after the refresh.
         */
        public void clearSelections() {
            expandState.clear();
            markState.clear();
            this.notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            return responseArraylist.size();
        }


        /**
         * Builds a 50 ms linear animation of the view's rotation property between the two angles;
         * the caller must start it.
         */
        private ObjectAnimator createRotateAnimator(final RelativeLayout target, final float from, final float to) {
            ObjectAnimator animator = ObjectAnimator.ofFloat(target, "rotation", from, to);
            animator.setDuration(50);
            animator.setInterpolator(Utils.createInterpolator(Utils.LINEAR_INTERPOLATOR));
            return animator;
        }
    }

}
