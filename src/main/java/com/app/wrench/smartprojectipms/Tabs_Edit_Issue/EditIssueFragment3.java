/*
 * Shows the tasks and the WBS package attached to one existing issue, and lets the user attach
 * tasks, detach tasks, and set or clear the package. An IssueDetailsTransferFragment3 event
 * delivers the issue's data. It fills the task list and the package field, and it decides from the
 * user's role flags and the issue status which controls stay usable. Attaching starts a search
 * screen, and a TaskIssueEvent carrying picked tasks becomes an "Add Task" update. Picking a
 * package runs a chain of presenter calls: project WBS list, then WBS details, then a level
 * dialog, then an "addPackage" update. Attach, detach and package-clear responses fetch the issue
 * details again, and that reply rebuilds the adapter. The attach response does this only when no
 * error came back. The shared progress dialog pd is shown after each request and dismissed in its
 * callback.
 */
package com.app.wrench.smartprojectipms.Tabs_Edit_Issue;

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
import androidx.annotation.Nullable;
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
import com.app.wrench.smartprojectipms.customDataClasses.IssueDetails.IssueTasksCustom;
import com.app.wrench.smartprojectipms.event.IssueDetailsTransferFragment3;
import com.app.wrench.smartprojectipms.event.IssueTabTaskEvent;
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
import com.app.wrench.smartprojectipms.presenter.IssueEdittab1Presenter;
import com.app.wrench.smartprojectipms.view.CreateIssueTab3View;
import com.app.wrench.smartprojectipms.view.IssueEditTab3View;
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
 * Serves as the view for two presenters: IssueEdittab1Presenter for issue updates and detail
 * reloads, and AdditionalFilterDialogPresenter for WBS lookups. Their results come back through
 * the interface callbacks below, and each callback dismisses pd.
 */
public class EditIssueFragment3 extends Fragment implements View.OnClickListener, CreateIssueTab3View, IssueEditTab3View {

    View view;
    EditText package_task;
    ImageView attach_task_btn;
    TextView no_data_document_tv;
    RecyclerView recycler_tasks;
    RecyclerView.LayoutManager layoutManager;

    /**
     * Backed by the private "mypref" file; this class writes the keys additionalFilter_task,
     * PARENT_TASK_ID and from_issue_attach_task to it.
     */
    SharedPreferences sharedpreferences;

    public static final String mypreference = "mypref";
    SharedPreferences.Editor editor;
    CommonService commonService;
    String order_id, project_number, project_description;
    TransparentProgressDialog pd;
    int issueId;
    /**
     * Tasks picked in the search screen; refilled from each TaskIssueEvent before duplicates are
     * removed.
     */
    List<SmartFolderTaskDetail> TaskSearchSelectList;
    List<IssueTasksCustom> selectList;
    /**
     * taskIdList holds the ids shown by the current adapter and is posted in an IssueTabTaskEvent
     * whenever an adapter is built.
     */
    List<Integer> taskIdList, taskIdList2;
    List<String> colors;
    TaskListAdapter taskListAdapter;
    /**
     * issueTasksList holds the tasks now attached to the issue and backs the adapter;
     * issueTasksListTemp holds only the newly picked tasks that are not yet attached.
     */
    List<IssueTasksCustom> issueTasksList, issueTasksListTemp;
    AdditionalFilterDialogPresenter additionalFilterDialogPresenter;
    int wbsId = 0;
    /**
     * Set from the IssueDetailsTransferFragment3 event; until that event arrives they stay false
     * and issueStatus stays 0, so only the first lock rule applies.
     */
    boolean isApprover = false, isToBeFixedBy = false, isAuthoriseClosure = false, isCreator = false;
    /**
     * wbs_level_taskId is set by the WBS level dialog and reset to 0 when the package is cleared.
     */
    int wbs_level_taskId = 0, issueStatus;
    String TAG = "EditIssueFragment3", package_str = "";

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        EventBus.getDefault().register(this);
    }


    @Override
    public void onDetach() {
        super.onDetach();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEvent(TaskIssueEvent task) {
        Log.d("xxx", "" + task.getSmartFolderTaskDetails().size());

        // Emptied first so tasks sent in an earlier batch are not sent again.
        issueTasksListTemp.clear();

        TaskSearchSelectList.clear();
        TaskSearchSelectList.addAll(task.getSmartFolderTaskDetails());


        // A LinkedHashSet drops duplicates while keeping first-seen order, using equals and
        // hashCode of SmartFolderTaskDetail. The list is emptied first, so it holds only this
        // event's selections.
        Set<SmartFolderTaskDetail> set = new LinkedHashSet<>();
        set.addAll(TaskSearchSelectList);
        TaskSearchSelectList.clear();
        TaskSearchSelectList.addAll(set);

        // only tasks not already attached to the issue are sent
        for (int i = 0; i < TaskSearchSelectList.size(); i++) {
            // Linear scan for the same task id; example: attached ids 5 and 9, picked 9 and 12:
            // for 9 the loop breaks at j=1, so it is skipped; for 12, j reaches size 2, so it is
            // added.
            int size = issueTasksList.size(), j;
            for (j = 0; j < size; j++) {
                if (issueTasksList.get(j).getTASK_ID().equals(TaskSearchSelectList.get(i).getTaskID())) {
                    break;
                }
            }
            if (j == size) {
                IssueTasksCustom tasksCustom = new IssueTasksCustom();
                tasksCustom.setTASK_NAME(TaskSearchSelectList.get(i).getTaskName());
                tasksCustom.setTASK_ID(TaskSearchSelectList.get(i).getTaskID());
                issueTasksListTemp.add(tasksCustom);
            }
        }

        // The position argument 0 goes with the "Add Task" action; the null arguments leave the
        // other issue fields out of this update.
        new IssueEdittab1Presenter(EditIssueFragment3.this).updateIssuedetails(issueId, null, null, null, issueTasksListTemp, "Add Task", 0);
        pd.show();

    }

    @Subscribe
    public void onEvent(IssueDetailsTransferFragment3 fragment3) {
        // Valid because a plain @Subscribe handler runs in POSTING mode, the only mode where
        // EventBus allows cancelling; it stops lower-priority subscribers from also receiving this
        // event.
        EventBus.getDefault().cancelEventDelivery(fragment3);

        if (fragment3.getWBS_ID() != null && fragment3.getTask_level() != null && fragment3.getWBS_CODE() != null) {
            // Example: WBS_ID 3, level 2, code A.1, order 7 gives " AND ( WBS_ID = 3 AND
            // LEVEL_CODE_2 = 'A.1' AND ORDER_ID = 7 AND IS_SUMMARY = 0  )", used as the task
            // search filter.
            String task_str = " AND ( WBS_ID = " + fragment3.getWBS_ID() + " AND LEVEL_CODE_" + fragment3.getTask_level() + " = " + "'" + fragment3.getWBS_CODE() + "'" + " AND ORDER_ID = " + fragment3.getORDER_ID() + " AND IS_SUMMARY = " + 0 + " " + " )";

            Log.d("eee", task_str);
            // Written only when all three parts exist; otherwise the filter stored earlier stays,
            // and onClick falls back to a project-wide filter only when none is stored.
            editor = sharedpreferences.edit();
            editor.putString("additionalFilter_task", task_str);
            if (fragment3.getPARENT_TASK_ID() != null) {
                editor.putInt("PARENT_TASK_ID", fragment3.getPARENT_TASK_ID());
            }
            editor.apply();
        }

        if (fragment3.getWBS_CODE() != null && fragment3.getTask_name() != null) {
            // Example: code A.1 and task name Foundations show as "A.1 (Foundations)"; without
            // both parts the field keeps its text.
            package_str = fragment3.getWBS_CODE() + " " + "(" + fragment3.getTask_name() + ")";
            Log.d("eee2", fragment3.getWBS_CODE());
            package_task.setText(package_str);
        }

        // The list is refilled in place, and the LinkedHashSet pass drops duplicates by
        // IssueTasksCustom equals and hashCode while keeping order.
        issueTasksList.clear();
        issueTasksList.addAll(fragment3.getIssueTaskList());

        Set<IssueTasksCustom> set = new LinkedHashSet<>();
        set.addAll(issueTasksList);
        issueTasksList.clear();
        issueTasksList.addAll(set);

        // A new adapter also resets the no-data label and posts the current task ids.
        taskListAdapter = new TaskListAdapter(issueTasksList);
        recycler_tasks.setAdapter(taskListAdapter);
        taskListAdapter.notifyDataSetChanged();

        this.isApprover = fragment3.getApprover();
        this.isAuthoriseClosure = fragment3.getAuthoriseClosure();
        this.isCreator = fragment3.getCreator();
        this.isToBeFixedBy = fragment3.getToBeFixedBy();
        this.issueStatus = fragment3.getIssueStatus();

        // Controls are first enabled with the clear icon restored, then each rule below can only
        // lock them, so the rule order does not change the result.
        attach_task_btn.setVisibility(View.VISIBLE);
        recycler_tasks.setEnabled(true);
        package_task.setEnabled(true);
        package_task.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_close_black_snag, 0);
        // A user with none of the four roles cannot attach, detach or edit the package; this rule
        // keeps the clear icon while disabling the field.
        if (isCreator || isApprover || isAuthoriseClosure || isToBeFixedBy) {

        } else {
            attach_task_btn.setVisibility(View.INVISIBLE);
            recycler_tasks.setEnabled(false);
            package_task.setEnabled(false);
        }
        if (issueStatus == 1 && isCreator || isApprover || isAuthoriseClosure) {

        }

        // Status 6 locks the controls for every role and removes the clear icon.
        if (issueStatus == 6) {
            attach_task_btn.setVisibility(View.INVISIBLE);
            recycler_tasks.setEnabled(false);
            package_task.setEnabled(false);
            package_task.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }

        // Statuses 2 and 3 lock the controls unless the user is an approver or may authorise
        // closure.
        if ((issueStatus == 2 || issueStatus == 3) && !isApprover && !isAuthoriseClosure) {
            attach_task_btn.setVisibility(View.INVISIBLE);
            recycler_tasks.setEnabled(false);

            package_task.setEnabled(false);
            package_task.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);

        }

        // Same lock for statuses 4 and 5; approvers may still reach the package field, where
        // onClick and the clear handler show a dialog for status 5 without closure rights.
        if ((issueStatus == 4 || issueStatus == 5) && !isApprover && !isAuthoriseClosure) {
            attach_task_btn.setVisibility(View.INVISIBLE);
            recycler_tasks.setEnabled(false);
            package_task.setEnabled(false);
            package_task.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Expects an arguments Bundle: order_id may be missing (null), and issue_id defaults to
        // -1.
        view = inflater.inflate(R.layout.activity_issue_tab3, container, false);
        // Assumes the hosting context is an Activity.
        sharedpreferences = ((Activity) getContext()).getSharedPreferences(mypreference,
                Context.MODE_PRIVATE);
        commonService = new CommonService();
        pd = new TransparentProgressDialog(getContext());
        order_id = getArguments().getString("order_id", null);
        project_number = getArguments().getString("project_number", "");
        issueId = getArguments().getInt("issue_id", -1);
        project_description = getArguments().getString("project_description", "");
        selectList = new ArrayList<>();
        taskIdList = new ArrayList<>();
        taskIdList2 = new ArrayList<>();
        TaskSearchSelectList = new ArrayList<>();
        // Row colours index this list with values 0 to 10, so it needs at least 11 entries that
        // Color.parseColor accepts.
        colors = Arrays.asList(getResources().getStringArray(R.array.colorsList));
        issueTasksList = new ArrayList<>();
        issueTasksListTemp  = new ArrayList<>();

        initView(view);

        attach_task_btn.setOnClickListener(this);
        package_task.setOnClickListener(this);

        // Adds the clear-icon touch handling on top of the click listener set just above.
        clearEditTextValue(package_task, "package_task");

        return view;
    }

    // tapping the clear icon at the right end of the field removes the package
    private void clearEditTextValue(EditText et, String fromWhichEt) {
        // Android calls an OnTouchListener only while the view is enabled, so the locks applied in
        // onEvent also turn this handler off.
        et.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Example: a field 400 px wide with a 48 px icon counts an ACTION_UP at x ≥ 352 as
                // a tap on the icon.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    // Returning true consumes the tap, so onClick, which would start the WBS
                    // chain, does not also run; taps elsewhere return false and reach onClick.
                    if (event.getX() >= (et.getWidth() - et.getCompoundDrawables()[2].getBounds().width())) {
                        et.setLongClickable(false);
                        // An empty field has no package to clear, but the tap is still consumed.
                        if (!et.getText().toString().equalsIgnoreCase("")) {
                            // For status 5, an approver without closure rights gets the
                            // closed-issue message instead of a change.
                            if (issueStatus == 5 && isApprover && !isAuthoriseClosure) {
                                inflateTheDialog();
                            } else if (fromWhichEt.equalsIgnoreCase("package_task")) {
                                // Position -1 goes with the "ClearPackage" action, and no task
                                // list is sent.
                                new IssueEdittab1Presenter(EditIssueFragment3.this).updateIssuedetails(issueId, null, null, null, null, "ClearPackage", -1);
                                pd.show();
                            }
                        }
                        return true;
                    }
                }
                return false;
            }
        });
    }

    private void initView(View view) {

        package_task = view.findViewById(R.id.package_task);
        attach_task_btn = view.findViewById(R.id.attach_task_btn);
        no_data_document_tv = view.findViewById(R.id.no_data_document_tv);
        recycler_tasks = view.findViewById(R.id.recycler_tasks);

        // The list's size does not depend on its contents, so RecyclerView can skip remeasuring on
        // item changes.
        recycler_tasks.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(getContext());
        recycler_tasks.setLayoutManager(layoutManager);

    }

    @Override
    public void onClick(View view) {

        // Handles the attach button and taps on the package field away from its clear icon.
        switch (view.getId()) {
            case R.id.attach_task_btn:
                if (commonService.checkConnection()) {

                   // Marks in the shared file that the search is opened to attach tasks to an
                   // issue.
                   editor = sharedpreferences.edit();
                    editor.putString("from_issue_attach_task", "true");
                    editor.apply();

                    // With no package filter stored, the search is limited to the whole project;
                    // example: order 7 gives " AND ( ORDER_ID = 7 AND IS_SUMMARY = 0  )".
                    if (sharedpreferences.getString("additionalFilter_task", "").equalsIgnoreCase("")) {

                        String task_str = " AND ( ORDER_ID = " + order_id + " AND IS_SUMMARY = " + 0 + " " + " )";

                        editor = sharedpreferences.edit();
                        editor.putString("additionalFilter_task", task_str);
                        editor.apply();
                    }

                    // Project details go along in the intent, while the task filter is passed only
                    // through the shared file.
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
                // Same status-5 guard as the clear handler, so approvers without closure rights
                // cannot change a package there either.
                if (issueStatus == 5 && isApprover && !isAuthoriseClosure) {
                    inflateTheDialog();
                } else {
                    int order_id_int = 0;
                    // A null or blank order id stays 0 and gets a prompt instead of a request.
                    if (order_id != null && !order_id.trim().equalsIgnoreCase(""))
                        order_id_int = Integer.parseInt(order_id);
                    if (order_id_int == 0)
                        commonService.showToast(getString(R.string.str_select_projectId), getContext());
                    else {
                        additionalFilterDialogPresenter = new AdditionalFilterDialogPresenter(EditIssueFragment3.this);
                        // Starts the package chain; getProjectBasedWBSDetailsResponse continues it
                        // with getWbsDetailsForTask, and pd stays up until that chain ends.
                        additionalFilterDialogPresenter.getProjectBasedWBSDetails(order_id_int);
                        pd.show();
                    }
                }
                break;
        }
    }

    /**
     * Shows the closed-issue message; closing it triggers no further action.
     */
    private void inflateTheDialog() {
        CustomHtmlDialog customHtmlDialog = new CustomHtmlDialog(getContext(), getString(R.string.str_closed_issue_validation));
        customHtmlDialog.show();
        customHtmlDialog.setCustomHtmlDialogListener(new CustomHtmlDialogListener() {
            @Override
            public void customHtmlDiloagClosed() {

            }
        });
    }

    @Override
    public void getProjectBasicDetailsResponse(GetProjectBasicDetailsResponse response) {
        try {
            if (commonService.showError(response.getErrorMsg(), getContext())) {
                if (response.getWbsId() == null)
                    commonService.showToast(getString(R.string.Str_Wbs_Level_Is_Not_Available), getContext());
                else if (response.getWbsId() == 0)
                    commonService.showToast(getString(R.string.Str_Wbs_Level_Is_Not_Available), getContext());
                else {
                    // Kept so the level dialog can be opened for this WBS.
                    wbsId = response.getWbsId();
                    additionalFilterDialogPresenter = new AdditionalFilterDialogPresenter(EditIssueFragment3.this);
                    additionalFilterDialogPresenter.getWbsDetailsForTask(response.getWbsId(), "parent", 0, null, null);
                }
            } else
                pd.dismiss();
        } catch (Exception ex) {
            pd.dismiss();
            Log.d(TAG, "getProjectBasicDetailsResponse: " + ex.getLocalizedMessage());
        }
    }

    @Override
    public void getProjectBasicDetailsResponseError(String error) {
        try {
            pd.dismiss();
        } catch (Exception ex) {
            Log.d(TAG, "getProjectBasicDetailsResponseError: " + ex.getMessage());
        }
    }

    @Override
    public void getWbsDetailsResponse(WBSDetailsResponse response) {

        try {
            // Dismissed first because this reply ends the lookup chain, whichever branch follows.
            pd.dismiss();
            if (response.getWbsTaskCollection() == null) {
                commonService.showToast(getString(R.string.Str_Wbs_Level_Is_Not_Available), getContext());
            } else if (response.getWbsTaskCollection().size() == 0) {
                commonService.showToast(getString(R.string.Str_Wbs_Level_Is_Not_Available), getContext());
            } else {
                List<WBSTaskCollection> wbsTaskCollections = response.getWbsTaskCollection();
                if (wbsTaskCollections == null) {
                    wbsTaskCollections = new ArrayList<>();
                }
                Log.d("xyz1", "" + wbsId);

                // Not cancellable, so the dialog closes only through its own choice, which reports
                // back to the listener below.
                WbsLevelDialog wbsLevelDialog = new WbsLevelDialog(getContext(), wbsTaskCollections, wbsId);
                wbsLevelDialog.setCancelable(false);
                wbsLevelDialog.setCanceledOnTouchOutside(false);
                wbsLevelDialog.show();
                wbsLevelDialog.setWebLevleDialogData(new WbsLevelDialogData() {
                    @Override
                    public void getWbsDialogData(String selected_wbs_code_str, String selected_wbs_code_task_str, int wbs_level_taskId, int taskLevel, int wbsId) {
                        Log.d("xyz", "getWbsDialogData: " + selected_wbs_code_str + " " + selected_wbs_code_task_str + " " + wbs_level_taskId + " taskLevel: " + taskLevel + " wbsId: " + wbsId);

                        // Stored on the fragment; a plain assignment would only reach the
                        // parameter of the same name.
                        EditIssueFragment3.this.wbs_level_taskId = wbs_level_taskId;

                        // Uses the WBS id the dialog reports, not the field; example: WBS 3, level
                        // 2, code B.4, order 7 gives "... WBS_ID = 3 AND LEVEL_CODE_2 = 'B.4' AND
                        // ORDER_ID = 7 AND IS_SUMMARY = 0 )".
                        String task_str = " AND ( WBS_ID = " + wbsId + " AND LEVEL_CODE_" + taskLevel + " = " + "'" + selected_wbs_code_str + "'" + " AND ORDER_ID = " + order_id + " AND IS_SUMMARY = " + 0 + " )";

                        editor = sharedpreferences.edit();
                        editor.putString("additionalFilter_task", task_str);
                        // The filter and the parent id are saved together so a later task search
                        // is narrowed to this package.
                        editor.putInt("PARENT_TASK_ID", wbs_level_taskId);
                        editor.apply();

                        package_task.setText(selected_wbs_code_str + " " + "(" + selected_wbs_code_task_str + ")");

                        // The field is filled before the server confirms the "addPackage" update.
                        new IssueEdittab1Presenter(EditIssueFragment3.this).updateIssuedetails(issueId, null, null, null, null, "addPackage", -1);
                        pd.show();
                    }
                });
            }
        } catch (Exception ex) {
            Log.d(TAG, "getWbsDetailsResponse: " + ex.getMessage());
        }
    }

    @Override
    public void getWbsDetailsResponseError(String error) {
        try {
            pd.dismiss();
        } catch (Exception ex) {
            Log.d(TAG, "getWbsDetailsResponseError: " + ex.getMessage());
        }
    }

    @Override
    public void getProjectBasedWBSDetailsResponse(GetProjectBasedWBSDetailsResponse response) {
        try {

            if (commonService.showError(response.getErrorMsg(), getContext())) {
                if (response.getGetWBSList() != null && response.getGetWBSList().size() > 0) {
                    if (response.getGetWBSList().get(0).getWbsId() == null) {
                        pd.dismiss();
                        commonService.showToast(getString(R.string.Str_Wbs_Level_Is_Not_Available), getContext());
                    } else if (response.getGetWBSList().get(0).getWbsId() == 0) {
                        pd.dismiss();
                        commonService.showToast(getString(R.string.Str_Wbs_Level_Is_Not_Available), getContext());
                    } else {
                        wbsId = response.getGetWBSList().get(0).getWbsId();
                        additionalFilterDialogPresenter = new AdditionalFilterDialogPresenter(EditIssueFragment3.this);
                        additionalFilterDialogPresenter.getWbsDetailsForTask(wbsId, "parent", 0, null, null);
                    }
                } else {
                    pd.dismiss();
                }
            } else
                pd.dismiss();

        } catch (Exception ex) {
                pd.dismiss();
                Log.d(TAG, "getProjectBasicDetailsResponse: " + ex.getLocalizedMessage());
        }
    }

    @Override
    public void getProjectBasedWBSDetailsError(String error) {
        try {
            pd.dismiss();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void getUpdateIssueResponse(ProcessResponse response, List<IssueTasksCustom> selectList, String actionString) {
        try {
            pd.dismiss();
            if(response.getProcessDetails().size()>0){
                if(response.getProcessDetails().get(0).getErrorDetails().size()>0) {
                    commonService.showNucleusError(response.getProcessDetails().get(0).getErrorDetails(), getContext());
                }
                else{
                    commonService.showToast(getString(R.string.Str_Task_Attached_Successfully), getContext());
                    // The reload reply reaches issueDetailResponse, which rebuilds the task list
                    // from the server.
                    new IssueEdittab1Presenter(EditIssueFragment3.this).getIssueDetails(issueId, "");
                    pd.show();
                }
            }
        } catch (Exception ex) {
            Log.d(TAG, "getUpdateIssueResponse: " + ex.getMessage());
        }
    }

    @Override
    public void getIssueUpdateTaskResponse(ProcessResponse response, String actionString, int pos) {
        try {
            pd.dismiss();
            if(response.getProcessDetails().size()>0){
                if(response.getProcessDetails().get(0).getErrorDetails().size()>0) {
                    commonService.showNucleusError(response.getProcessDetails().get(0).getErrorDetails(), getContext());
                }
                else{
                    if (actionString.equalsIgnoreCase("DeleteTask")) {
                        commonService.showToast(getString(R.string.Str_Task_Detached_Successfully), getContext());
                    }
                }
            }
            new IssueEdittab1Presenter(EditIssueFragment3.this).getIssueDetails(issueId, "");
            pd.show();
        } catch (Exception ex) {
            Log.d(TAG, "getIssueUpdateTaskResponse: " + ex.getMessage());
        }
    }

    @Override
    public void getIssueUpdateTaskResponsePackage(ProcessResponse response) {
        try {
            pd.dismiss();
            if (response.getProcessDetails().size() > 0) {
                if (response.getProcessDetails().get(0).getErrorDetails().size() > 0) {
                    commonService.showNucleusError(response.getProcessDetails().get(0).getErrorDetails(), getContext());
                } else {
                    // These resets run only when no error came back.
                    package_task.setText("");
                    wbs_level_taskId = 0;
                    editor = sharedpreferences.edit();
                    editor.remove("additionalFilter_task");
                    editor.remove("PARENT_TASK_ID");
                    editor.apply();
                    commonService.showToast(getString(R.string.Str_Package_Removed_Succefsully), getContext());
                }
            }
            new IssueEdittab1Presenter(EditIssueFragment3.this).getIssueDetails(issueId,"");
            pd.show();

        } catch (Exception ex) {
            Log.d(TAG, "getIssueUpdateTaskResponsePackage: " + ex.getMessage());
        }
    }

    @Override
    public void getIssueUpdateError(String error) {
        try {
            pd.dismiss();
        } catch (Exception ex) {
            Log.d(TAG, "getIssueUpdateError: " + ex.getMessage());
        }
    }

    @Override
    public void getIssueUpdateTaskPackageResponse(ProcessResponse response) {
        try {
            pd.dismiss();
            if(response.getProcessDetails().size()>0){
                if(response.getProcessDetails().get(0).getErrorDetails().size()>0) {
                    commonService.showNucleusError(response.getProcessDetails().get(0).getErrorDetails(), getContext());
                }
                else{
                    commonService.showToast(getString(R.string.str_package_updated_successfully), getContext());
                }
            }
        } catch (Exception ex) {
            Log.d(TAG, "getIssueUpdateTaskResponsePackage: " + ex.getMessage());
        }
    }

    @Override
    public void getIssueUpdateTaskPackageError(String error) {
        try {
            pd.dismiss();
        } catch (Exception ex) {
            Log.d(TAG, "issueUpdateError: " + ex.getMessage());
        }
    }

    @Override
    public void issueDetailResponse(DataResponse response) {
        try {
            pd.dismiss();

            if (response.getDataList().getTASKS() != null) {
                // Empties the old list before the field is pointed at the newly parsed list, which
                // becomes the adapter's data.
                issueTasksList.clear();
                IssueTasksCustom tasksCustom = new IssueTasksCustom();
                issueTasksList = (List<IssueTasksCustom>) commonService.parseNucluesData(response.getDataList().getTASKS(), tasksCustom);
                // Falls back to an empty list so the adapter shows the no-data text.
                if (issueTasksList == null) {
                    issueTasksList = new ArrayList<>();
                }
                taskListAdapter = new TaskListAdapter(issueTasksList);
                recycler_tasks.setAdapter(taskListAdapter);
                taskListAdapter.notifyDataSetChanged();
            }
        } catch (Exception ex) {
            Log.d(TAG, "issueDetailResponse: " + ex.getMessage());
        }
    }

    @Override
    public void issueDetailError(String message) {
        try {
            pd.dismiss();
        } catch (Exception ex) {
            Log.d(TAG, "issueDetailError: " + ex.getMessage());
        }
    }

    /**
     * Asks for confirmation, then sends "DeleteTask" with a one-task list and that task's row
     * position.
     */
    private void deleteTask(List<IssueTasksCustom> issueTasksList, int pos) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setMessage(R.string.Str_Are_You_Sure_To_Detach_The_Task);
        builder.setCancelable(true);

        builder.setPositiveButton(
                getString(R.string.Str_Yes),
                (dialog, id) -> {
                    // The task list and position are captured from the button that opened this
                    // dialog.
                    new IssueEdittab1Presenter(EditIssueFragment3.this).updateIssuedetails(issueId, null, null, null, issueTasksList, "DeleteTask", pos);
                    pd.show();
                    // Cancel closes the dialog after the request is sent.
                    dialog.cancel();
                });

        builder.setNegativeButton(
                getString(R.string.Str_No),
                (dialog, id) -> dialog.cancel());

        AlertDialog alert11 = builder.create();
        alert11.show();
    }


    /**
     * Keeps per-row state in SparseBooleanArrays keyed by adapter position; expandState remembers
     * open rows and colorList holds each row's colour index, so rebinding restores both.
     */
    public class TaskListAdapter extends RecyclerView.Adapter<TaskListAdapter.ViewHolder> {
        List<IssueTasksCustom> responseArraylist;
        SparseBooleanArray expandState = new SparseBooleanArray();
        SparseBooleanArray markState = new SparseBooleanArray();
        SparseBooleanArray markColor = new SparseBooleanArray();
        Context context;
        ArrayList<Integer> colorList = new ArrayList<>();

        public TaskListAdapter(List<IssueTasksCustom> responseArraylist) {
            this.responseArraylist = responseArraylist;
            // The adapter toggles the fragment's no-data label as it is built.
            if (responseArraylist.size() == 0) {
                no_data_document_tv.setVisibility(View.VISIBLE);
            } else {
                no_data_document_tv.setVisibility(View.GONE);
            }


            // taskIdList belongs to the fragment and is cleared here, so each new adapter posts
            // only the ids of its own list.
            taskIdList.clear();
            if (responseArraylist != null) {
                for (int i = 0; i < responseArraylist.size(); i++) {
                    taskIdList.add(responseArraylist.get(i).getTASK_ID());
                }
            }

            // Lets other subscribers know which task ids are shown.
            EventBus.getDefault().post(new IssueTabTaskEvent(taskIdList));

        }

        @NonNull
        @Override
        public TaskListAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.issue_task_list_item, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull final TaskListAdapter.ViewHolder holder, final int position) {
            // Keeps holders out of the recycle pool, so a row scrolled back in gets a fresh holder
            // and the listeners below stay tied to the position they capture.
            holder.setIsRecyclable(false);
            holder.expandableLayout_task.setInRecyclerView(true);
            // Restores the open or closed state stored for this position.
            holder.expandableLayout_task.setExpanded(expandState.get(position));

            if (expandState.get(position)) {
                holder.task_list_linear_layout.setBackgroundColor(getResources().getColor(R.color.background_selection_list));
            } else {
                holder.task_list_linear_layout.setBackgroundColor(Color.WHITE);
            }

            // The listener records the new state as opening or closing starts, so a later rebind
            // shows the same state.
            holder.expandableLayout_task.setListener(new ExpandableLayoutListenerAdapter() {
                @Override
                public void onPreOpen() {

                    holder.task_list_linear_layout.setBackgroundColor(getResources().getColor(R.color.background_selection_list));

                    // Turns the arrow from 0° to 180° to mark the row as open.
                    changeRotate(holder.btn_task_list_expand, 0f, 180f).start();
                    expandState.put(position, true);
                }

                @Override
                public void onPreClose() {
                    // Both branches close the row the same way; only the background differs,
                    // depending on markState.
                    if (markState.get(position)) {
                        holder.task_list_linear_layout.setBackgroundColor(getResources().getColor(R.color.background_selection_list));
                        changeRotate(holder.btn_task_list_expand, 180f, 0f).start();
                        expandState.put(position, false);
                    } else {
                        holder.task_list_linear_layout.setBackgroundColor(Color.WHITE);
                        changeRotate(holder.btn_task_list_expand, 180f, 0f).start();
                        expandState.put(position, false);
                    }
                }
            });

            // Sets the arrow angle without animation when the row is bound.
            holder.btn_task_list_expand.setRotation(expandState.get(position) ? 180f : 0f);
            holder.btn_task_list_expand.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    holder.expandableLayout_task.toggle();
                }
            });


            holder.task_list_name.setText(responseArraylist.get(position).getTASK_NAME());
            // Names must be non-null and at least one character long, since the first character
            // becomes the row's round badge.
            String upperCaseStr = responseArraylist.get(position).getTASK_NAME().substring(0, 1);
            holder.letter = upperCaseStr;
            Random rand = new Random();
            // nextInt(11) yields 0 to 10, drawn once per row the first time it is bound.
            while (colorList.size() <= position) {
                colorList.add(rand.nextInt(11));
            }
            // Shared by both letter branches; example: colorList [4, 0, 9] gives position 2 the
            // colour at colors index 9.
            int val = colorList.get(position);
            // Marked rows show a tick badge; other rows show the name's first letter in the row's
            // stored colour.
            if (markState.get(position)) {

                TextDrawable tick_mark = TextDrawable.builder().beginConfig()
                        .bold()
                        .toUpperCase()
                        .endConfig()
                        .buildRound(getResources().getString(R.string.ic_tick), Color.parseColor(colors.get(colorList.get(position))));

                holder.letter = getResources().getString(R.string.ic_tick);

                holder.circleImageView.setImageDrawable(tick_mark);
                holder.task_list_linear_layout.setBackgroundColor(getResources().getColor(R.color.background_selection_list));
            } else if (markColor.get(position)) {


                TextDrawable drawable = TextDrawable.builder()
                        .beginConfig()
                        .bold()
                        .toUpperCase()
                        .endConfig()
                        .buildRound(upperCaseStr, Color.parseColor(colors.get(colorList.get(position))));

                holder.circleImageView.setImageDrawable(drawable);
                // Both letter branches record that this row's colour has been drawn.
                markColor.put(position, true);

            } else {


                TextDrawable drawable = TextDrawable.builder()
                        .beginConfig()
                        .bold()
                        .toUpperCase()
                        .endConfig()
                        .buildRound(upperCaseStr, Color.parseColor(colors.get(val)));

                holder.circleImageView.setImageDrawable(drawable);
                markColor.put(position, true);
            }

            // Detaches only this row's task, and clears the row states at once, before the
            // confirmation is answered.
            holder.doc_remove_btn.setOnClickListener(view -> {
                List<IssueTasksCustom> tasksCustomList = new ArrayList<>();
                tasksCustomList.add(responseArraylist.get(position));
                deleteTask(tasksCustomList, position);
                clearSelections();
            });


        }

        /**
         * Forgets open and marked rows and rebinds all of them, so every row closes.
         */
        public void clearSelections() {
            expandState.clear();
            markState.clear();
            notifyDataSetChanged();
        }

        /**
         * Builds a 50 ms rotation animator for the expand arrow; callers must call start.
         */
        private ObjectAnimator changeRotate(RelativeLayout layout, float from, float to) {
            ObjectAnimator rotate = ObjectAnimator.ofFloat(layout, "rotation", from, to);
            rotate.setDuration(50);
            rotate.setInterpolator(Utils.createInterpolator(8));
            return rotate;
        }

        @Override
        public int getItemCount() {
            // Matches the size of the list given to the constructor.
            return responseArraylist.size();
        }

        /**
         * Holds one row's views and decides from the fragment's role and status fields whether the
         * remove button shows.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {
            public ImageView circleImageView;
            public TextView task_list_name;
            public LinearLayout task_list_linear_layout;
            public RelativeLayout task_list_relative;
            public TextView task_project_id;
            public TextView task_sent_time;
            public TextView resv_doc_no;
            public TextView task_wbs_level;
            public TextView task_status;
            public TextView task_stage_name;
            public TextView task_progress;
            public TextView task_name_expnsn;
            public TextView task_percnt_compltn;
            public RelativeLayout btn_task_list_expand;
            public ExpandableLinearLayout expandableLayout_task;
            public ImageView list_item_img_item_workspace, doc_remove_btn;
            public String letter;


            public ViewHolder(View itemView) {
                super(itemView);
                circleImageView = itemView.findViewById(R.id.list_item_genre_icon_task);
                task_list_name = itemView.findViewById(R.id.task_list_name);
                task_name_expnsn = itemView.findViewById(R.id.task_name);
                resv_doc_no = itemView.findViewById(R.id.resv_doc_no);
                task_status = itemView.findViewById(R.id.task_status);
                task_project_id = itemView.findViewById(R.id.task_project_id);
                task_percnt_compltn = itemView.findViewById(R.id.task_percnt_compltn);
                btn_task_list_expand = itemView.findViewById(R.id.btn_task_list_expand);
                expandableLayout_task = itemView.findViewById(R.id.expandableLayout_task);
                task_list_linear_layout = itemView.findViewById(R.id.task_list_linear_layout);
                task_list_relative = itemView.findViewById(R.id.task_list_relative);
                task_wbs_level = itemView.findViewById(R.id.task_wbs_level);
                task_sent_time = itemView.findViewById(R.id.task_sent_time);
                task_stage_name = itemView.findViewById(R.id.task_stage_name);
                task_progress = itemView.findViewById(R.id.task_progress);
                list_item_img_item_workspace = itemView.findViewById(R.id.list_item_img_item_workspace);
                doc_remove_btn = itemView.findViewById(R.id.doc_remove_btn);


                // Reads the fragment's flags when the holder is created, following the same lock
                // rules as the fragment's controls; this one hides the remove button for users
                // with none of the roles.
                if (isCreator || isApprover || isAuthoriseClosure || isToBeFixedBy) {

                } else {
                    doc_remove_btn.setVisibility(View.GONE);
                }

                if (issueStatus == 1 && isCreator || isApprover || isAuthoriseClosure) {

                }

                // Status 6 hides the remove button for every role.
                if (issueStatus == 6) {
                    doc_remove_btn.setVisibility(View.GONE);
                }

                // Statuses 2 and 3 hide it unless the user is an approver or may authorise
                // closure.
                if ((issueStatus == 2 || issueStatus == 3) && !isApprover && !isAuthoriseClosure) {
                    doc_remove_btn.setVisibility(View.GONE);
                }

                // Statuses 4 and 5 follow the same rule as 2 and 3.
                if ((issueStatus == 4 || issueStatus == 5) && !isApprover && !isAuthoriseClosure) {
                    doc_remove_btn.setVisibility(View.GONE);
                }
            }
        }
    }

}
