/*
 * Shows the tasks and the package (WBS level) attached to one NCR, and lets users with a role on
 * it attach tasks, detach them, and set or clear the package. Data arrives over EventBus: an
 * NcrDetailsTransferFragment3 event seeds the task list, the package text and the role and status
 * flags that decide which controls stay usable, and a TaskIssueEvent carries tasks picked in the
 * Search screen. Each change is sent through NcrEdittab1Presner.updatencrdetails with an action
 * string, and most update callbacks then reload the NCR so ncrDetailResponse rebuilds the adapter.
 * Choosing a package chains AdditionalFilterDialogPresenter lookups into a WbsLevelDialog, and the
 * task filter for Search is kept in SharedPreferences. The progress dialog pd is shown before each
 * request and dismissed in its callbacks.
 */
package com.app.wrench.smartprojectipms.Tabs_Edit_Ncr;

import android.animation.ObjectAnimator;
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
import com.app.wrench.smartprojectipms.customDataClasses.NcrDetails.NcrTasksCustom;
import com.app.wrench.smartprojectipms.event.IssueTabTaskEvent;
import com.app.wrench.smartprojectipms.event.NcrDetailsTransferFragment3;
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
import com.app.wrench.smartprojectipms.presenter.NcrEdittab1Presner;
import com.app.wrench.smartprojectipms.view.CreateIssueTab3View;
import com.app.wrench.smartprojectipms.view.NcrEditTab3View;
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
 * Acts as the click listener for the attach button and the package field, and as the callback
 * target for both presenters it creates, so every server result lands in one of the response or
 * error methods below.
 */
public class EditNcrFragment3 extends Fragment implements View.OnClickListener, CreateIssueTab3View, NcrEditTab3View {

    CommonService commonService;
    ImageView attach_task_btn;
    EditText package_task;
    View view;

    SharedPreferences sharedpreferences;
    /**
     * Name of the SharedPreferences file that holds the keys this fragment writes:
     * additionalFilter_task, PARENT_TASK_ID and from_issue_attach_task.
     */
    public static final String mypreference = "mypref";
    SharedPreferences.Editor editor;
    /**
     * Project order id from the fragment arguments, null when absent; it is pasted into filter
     * strings and parsed to an int before the package lookup.
     */
    String order_id;
    String project_number;
    String project_description;
    RecyclerView.LayoutManager layoutManager;
    RecyclerView recycler_tasks;
    List<NcrTasksCustom> selectList;
    List<Integer> taskIdList;
    List<Integer> taskIdList2;
    /**
     * Picks from the latest TaskIssueEvent, de-duplicated; it is refilled on each event.
     */
    List<SmartFolderTaskDetail> TaskSearchSelectList;
    TaskListAdapter taskListAdapter;
    /**
     * Colour strings from the colorsList resource; the adapter indexes it with random values from
     * 0 to 10, so the array needs at least 11 entries.
     */
    List<String> colors;
    /**
     * Tasks currently shown; replaced from events and from each NCR detail reload.
     */
    List<NcrTasksCustom> ncrTasksList;
    /**
     * Tasks from the latest pick that are not yet attached; this is what the "Add Task" update
     * sends.
     */
    List<NcrTasksCustom> ncrTasksListTemp;
    TextView no_data_document_tv;
    TransparentProgressDialog pd;

    AdditionalFilterDialogPresenter additionalFilterDialogPresenter;
    NcrEdittab1Presner ncrEdittab1Presner;
    /**
     * ncrId comes from the arguments (-1 when missing); wbsId is set by the WBS lookups;
     * wbs_level_taskId by the level dialog; ncrStatus stays 0 until the first detail event
     * arrives.
     */
    int ncrId = 0, wbsId = 0, wbs_level_taskId = 0, ncrStatus;
    String package_str = "";

    /**
     * Role flags copied from the detail event; together with ncrStatus they decide which controls
     * stay enabled and when the package field shows a validation dialog instead.
     */
    boolean isApprover = false, isCreator = false, isToBeFixedBy = false, isAuthoriseClosure = false;
    String TAG = "EditNcrFragment3";

    /**
     * Registration here and unregistration in onDetach keep the subscribers below live only while
     * the fragment is attached.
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
     * Receives the NCR details for this tab: rebuilds the task list, fills the package field,
     * stores the Search filter, and applies the role and status rules to the controls.
     */
    @Subscribe
    public void onEvent(NcrDetailsTransferFragment3 ncrDetailsTransfers) {

        // EventBus lets a subscriber cancel only while it handles the event on the posting thread,
        // which the default @Subscribe mode gives; cancelling stops lower-priority subscribers
        // from getting the same event.
        EventBus.getDefault().cancelEventDelivery(ncrDetailsTransfers);

        // The filter is rebuilt only when all three parts are present; otherwise any filter
        // already stored in preferences stays in force.
        if (ncrDetailsTransfers.getWBS_ID() != null && ncrDetailsTransfers.getTask_level() != null &&
                ncrDetailsTransfers.getWBS_CODE() != null) {
            // Only the WBS code is quote-escaped; the ids are pasted as they are. Example: WBS_ID
            // 12, level 3, code A'B, order 7 gives " AND ( WBS_ID = 12 AND LEVEL_CODE_3 = 'A''B'
            // AND ORDER_ID = 7 AND IS_SUMMARY = 0 )".
            String filter = " AND ( WBS_ID = " + ncrDetailsTransfers.getWBS_ID() +
                    " AND LEVEL_CODE_" + ncrDetailsTransfers.getTask_level() + " = '" + escapeSqlLiteral(ncrDetailsTransfers.getWBS_CODE()) +
                    "' AND ORDER_ID = " + ncrDetailsTransfers.getORDER_ID() + " AND IS_SUMMARY = 0 )";

            Log.d("eee", filter);

            // apply() writes in the background; PARENT_TASK_ID is replaced only when the event
            // carries one, so an older value otherwise remains.
            editor = sharedpreferences.edit();
            editor.putString("additionalFilter_task", filter);
            if (ncrDetailsTransfers.getPARENT_TASK_ID() != null)
                editor.putInt("PARENT_TASK_ID", ncrDetailsTransfers.getPARENT_TASK_ID());
            editor.apply();

        }

        // The text shows the WBS code with the task name in brackets, e.g. "L2 (Foundations)".
        if (ncrDetailsTransfers.getWBS_CODE() != null && ncrDetailsTransfers.getTask_name() != null) {
            package_str = ncrDetailsTransfers.getWBS_CODE() + " (" + ncrDetailsTransfers.getTask_name() + ")";
            Log.d("eee2", ncrDetailsTransfers.getWBS_CODE());

            package_task.setText(package_str);
        }

        // addAll needs a non-null list from the event, and the clear first means tasks from an
        // earlier event do not linger.
        ncrTasksList.clear();
        ncrTasksList.addAll(ncrDetailsTransfers.getNcrTaskList());

        //remove list duplicates
        Set<NcrTasksCustom> listToSet = new LinkedHashSet<>();
        // Add the elements of arraylist to the LinkedHashSet
        listToSet.addAll(ncrTasksList);
        //Now copy LinkedHashSet to arraylist with no duplicates
        ncrTasksList.clear();
        ncrTasksList.addAll(listToSet);

        // A fresh adapter is built each time; its constructor also toggles the no-data label and
        // posts the task ids in an IssueTabTaskEvent.
        taskListAdapter = new TaskListAdapter(ncrTasksList);
        recycler_tasks.setAdapter(taskListAdapter);
        taskListAdapter.notifyDataSetChanged();

        isApprover = ncrDetailsTransfers.getApprover();
        isAuthoriseClosure = ncrDetailsTransfers.getAuthoriseClosure();
        isCreator = ncrDetailsTransfers.getCreator();
        isToBeFixedBy = ncrDetailsTransfers.getToBeFixedBy();
        ncrStatus = ncrDetailsTransfers.getNcrStatus();


        // Every control is re-enabled first, so a later event with wider rights can undo a lock
        // left by an earlier one; the checks below then only take rights away.
        attach_task_btn.setVisibility(View.VISIBLE);
        recycler_tasks.setEnabled(true);
        package_task.setEnabled(true);
        package_task.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_close_black_snag, 0);

        // A user with none of the four roles gets a read-only view, whatever the status.
        if (!isCreator && !isApprover && !isAuthoriseClosure && !isToBeFixedBy) {
            attach_task_btn.setVisibility(View.INVISIBLE);
            recycler_tasks.setEnabled(false);
            package_task.setEnabled(false);
            package_task.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }

        if (ncrStatus == 1 && !isCreator && !isApprover) {

        }

        // Status 6 locks the tab for every role.
        if (ncrStatus == 6) {

            attach_task_btn.setVisibility(View.INVISIBLE);
            recycler_tasks.setEnabled(false);
            package_task.setEnabled(false);
            package_task.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);

        }

        // For statuses 2 and 3 only an approver or a user who can authorise closure keeps edit
        // rights; a creator alone is locked, e.g. status 3 with only isCreator true.
        if (ncrStatus == 2 || ncrStatus == 3) {


            if (!isApprover && !isAuthoriseClosure) {

                attach_task_btn.setVisibility(View.INVISIBLE);
                recycler_tasks.setEnabled(false);
                package_task.setEnabled(false);
                package_task.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            }
        }

        // Statuses 4 and 5 follow the same rule; an approver on status 5 without closure rights
        // stays enabled here, but a tap on the package field then shows the validation dialog
        // instead.
        if (ncrStatus == 4 || ncrStatus == 5) {


            if (!isApprover && !isAuthoriseClosure) {

                attach_task_btn.setVisibility(View.INVISIBLE);
                recycler_tasks.setEnabled(false);
                package_task.setEnabled(false);
                package_task.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            }
        }

    }

    /**
     * Handles tasks picked in Search: keeps only those not already attached and sends them to the
     * server as an "Add Task" update.
     */
    @Subscribe
    public void onEvent(TaskIssueEvent taskIssueEvent) {
        Log.d("xxx", "" + taskIssueEvent.getSmartFolderTaskDetails().size());

        ncrTasksListTemp.clear();
        // TaskSearchSelectList holds only this event's picks. Merging through a LinkedHashSet
        // drops repeats and keeps first-seen order.
        TaskSearchSelectList.clear();
        TaskSearchSelectList.addAll(taskIssueEvent.getSmartFolderTaskDetails());

        Set<SmartFolderTaskDetail> listToSet = new LinkedHashSet<>();

        listToSet.addAll(TaskSearchSelectList);
        TaskSearchSelectList.clear();
        TaskSearchSelectList.addAll(listToSet);


        // For each pick, the inner loop runs to the end only when no attached task has the same
        // id, so i equals the list size exactly for new tasks. Example: attached ids {5, 9} and
        // picks {9, 14} put only 14 into ncrTasksListTemp.
        for (int k = 0; k < TaskSearchSelectList.size(); k++) {

            int i = 0;

            for (i = 0; i < ncrTasksList.size(); i++) {
                if (ncrTasksList.get(i).getTASK_ID().equals(TaskSearchSelectList.get(k).getTaskID())) {
                    break;
                }

            }

            if (ncrTasksList.size() == i) {
                NcrTasksCustom ncrTasksCustom = new NcrTasksCustom();
                ncrTasksCustom.setTASK_NAME(TaskSearchSelectList.get(k).getTaskName());
                ncrTasksCustom.setTASK_ID(TaskSearchSelectList.get(k).getTaskID());
                ncrTasksListTemp.add(ncrTasksCustom);
            }

        }

        // The list reaches the screen only after the update reply, when getUpdateNcrTaskResponse
        // reloads the NCR details.
        ncrEdittab1Presner=new NcrEdittab1Presner(EditNcrFragment3.this);
        ncrEdittab1Presner.updatencrdetails(ncrId,null,null,null,ncrTasksListTemp,"Add Task",0);
        pd.show();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Builds the view, reads the fragment arguments, and creates the lists before any event
        // handler needs them.
        view = inflater.inflate(R.layout.activity_ncr_tab3, container, false);

        sharedpreferences = getActivity().getSharedPreferences(mypreference, Context.MODE_PRIVATE);
        commonService = new CommonService();
        pd = new TransparentProgressDialog(getContext());

        // getArguments() must be non-null; a missing order_id stays null and a missing ncr_id
        // becomes -1.
        order_id = getArguments().getString("order_id", null);
        project_number = getArguments().getString("project_number", "");
        project_description = getArguments().getString("project_description", "");
        ncrId = getArguments().getInt("ncr_id", -1);

        selectList = new ArrayList<>();
        taskIdList = new ArrayList<>();
        taskIdList2 = new ArrayList<>();
        TaskSearchSelectList = new ArrayList<>();
        colors = Arrays.asList(getResources().getStringArray(R.array.colorsList));
        ncrTasksList = new ArrayList<>();
        ncrTasksListTemp = new ArrayList<>();

        // The event handlers use package_task, recycler_tasks and attach_task_btn, so they rely on
        // this binding having run.
        initView(view);

        attach_task_btn.setOnClickListener(this);
        package_task.setOnClickListener(this);
        // Adds the tap-on-clear-icon behaviour, which runs before the ordinary click listener set
        // just above.
        clearEditTextValue(package_task, "package_task");
        return view;
    }

    /**
     * Doubles single quotes so the value stays inside its quoted SQL literal, e.g. O'Neil becomes
     * O''Neil; null becomes an empty string.
     */
    private static String escapeSqlLiteral(String value) {
        return value == null ? "" : value.replace("'", "''");
    }

    /**
     * Turns a tap on the right-hand drawable of the field into a "ClearPackage" request; Android
     * calls a touch listener only while the view is enabled, so locked fields ignore it.
     */
    private void clearEditTextValue(EditText et, String fromWhichEt) {
        et.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // getCompoundDrawables() returns left, top, right, bottom, so index 2 is the right
                // drawable.
                final int DRAWABLE_RIGHT = 2;

                if (event.getAction() == MotionEvent.ACTION_UP) {
                    // A tap counts as on the icon when x is within the icon's width of the right
                    // edge; with a width of 400 and an icon 48 wide, x of 352 or more qualifies.
                    if (event.getX() >= (et.getWidth() - et.getCompoundDrawables()[DRAWABLE_RIGHT].getBounds().width())) {
                        et.setLongClickable(false);

                        // An empty field has nothing to clear, yet the tap is still consumed
                        // below.
                        if (!et.getText().toString().equalsIgnoreCase("")) {

                            // Same gate as the package click: status 5, approver, no closure
                            // rights gets the validation message instead of a change.
                            if (ncrStatus == 5 && isApprover && !isAuthoriseClosure) {
                                inflateTheDialog();

                            } else {
                                if (fromWhichEt.equalsIgnoreCase("package_task")) {

                                    ncrEdittab1Presner = new NcrEdittab1Presner(EditNcrFragment3.this);
                                    ncrEdittab1Presner.updatencrdetails(ncrId, null,
                                            null, null, null, "ClearPackage", -1);
                                    pd.show();

                                }
                            }

                        }

                        // Consuming the event stops the normal click, so tapping the icon does not
                        // also open the WBS picker.
                        return true;
                    }
                }
                // Taps elsewhere fall through to the click handler, which starts the package
                // lookup.
                return false;
            }
        });


    }

    /**
     * Finds the child views once; fixed size lets RecyclerView skip layout passes when only item
     * contents change.
     */
    private void initView(View view) {

        package_task = view.findViewById(R.id.package_task);
        attach_task_btn = view.findViewById(R.id.attach_task_btn);
        no_data_document_tv = view.findViewById(R.id.no_data_document_tv);
        recycler_tasks = view.findViewById(R.id.recycler_tasks);
        recycler_tasks.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(getContext());
        recycler_tasks.setLayoutManager(layoutManager);

    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            // Sets up the Search screen for task picking; nothing happens without a connection.
            case R.id.attach_task_btn:

                if (commonService.checkConnection()) {

                    // Flags to the Search screen, through shared preferences, that it was opened
                    // to attach tasks.
                    editor = sharedpreferences.edit();
                    editor.putString("from_issue_attach_task", "true");
                    editor.apply();

                    // When no package filter is stored, Search is limited to the project's
                    // non-summary tasks, e.g. order 7 gives " AND ( ORDER_ID = 7 AND IS_SUMMARY =
                    // 0 )".
                    if (sharedpreferences.getString("additionalFilter_task", "").equalsIgnoreCase("")) {
                        String filter = " AND ( ORDER_ID = " + order_id + " AND IS_SUMMARY = 0 )";
                        editor = sharedpreferences.edit();
                        editor.putString("additionalFilter_task", filter);
                        editor.apply();
                    }

                    Intent intent = new Intent(getContext(), Search.class);
                    intent.putExtra("From", "issue_attach_task");
                    intent.putExtra("order_id", order_id);
                    intent.putExtra("fromSnag", "fromSnag");

                    intent.putExtra("project_number", project_number);
                    intent.putExtra("project_description", project_description);


                    startActivity(intent);
                }

                break;

            // Starts package selection: project WBS list, then the top level of its tasks, then
            // WbsLevelDialog, whose choice is saved as an "addPackage" update.
            case R.id.package_task:

                if (ncrStatus == 5 && isApprover && !isAuthoriseClosure) {
                    inflateTheDialog();

                } else {
                    // A null or blank order_id leaves projectId at 0, which leads to the
                    // select-project toast instead of a request.
                    int projectId = 0;
                    if (order_id != null && !order_id.trim().equalsIgnoreCase(""))
                        projectId = Integer.parseInt(order_id);
                    if (projectId == 0) {
                        commonService.showToast(getString(R.string.str_select_projectId), getContext());
                    } else {
                        additionalFilterDialogPresenter = new AdditionalFilterDialogPresenter(this);
                        additionalFilterDialogPresenter.getProjectBasedWBSDetails(projectId);
                        pd.show();
                    }
                }

                break;
        }
    }

    /**
     * Shows the closed-issue validation message; the close callback does nothing, so the dialog
     * only informs.
     */
    private void inflateTheDialog() {
        CustomHtmlDialog customHtmlDialog = new CustomHtmlDialog(getContext(),
                getString(R.string.str_closed_issue_validation));
        customHtmlDialog.show();
        customHtmlDialog.setCustomHtmlDialogListener(new CustomHtmlDialogListener() {
            @Override
            public void customHtmlDiloagClosed() {
            }
        });

    }

    /**
     * The code goes on only when commonService.showError returns true, and otherwise dismisses the
     * progress dialog; a null or zero WBS id is reported with a toast.
     */
    @Override
    public void getProjectBasicDetailsResponse(GetProjectBasicDetailsResponse getProjectBasedWBSDetailsResponse) {

        try {

            if (commonService.showError(getProjectBasedWBSDetailsResponse.getErrorMsg(), getContext())) {

                if (getProjectBasedWBSDetailsResponse.getWbsId() == null) {
                    commonService.showToast(getString(R.string.Str_Wbs_Level_Is_Not_Available), getContext());
                } else if (getProjectBasedWBSDetailsResponse.getWbsId() == 0) {
                    commonService.showToast(getString(R.string.Str_Wbs_Level_Is_Not_Available), getContext());
                } else {
                    wbsId = getProjectBasedWBSDetailsResponse.getWbsId();

                    // Asks for the "parent" level of the WBS, which leads to
                    // getWbsDetailsResponse.
                    additionalFilterDialogPresenter = new AdditionalFilterDialogPresenter(this);
                    additionalFilterDialogPresenter.getWbsDetailsForTask(getProjectBasedWBSDetailsResponse.getWbsId(),
                            "parent", 0, null, null);

                }
            } else {
                pd.dismiss();
            }

        } catch (Exception e) {
            pd.dismiss();
            Log.d(TAG, "getProjectBasicDetailsResponse: " + e.getLocalizedMessage());
        }
    }

    /**
     * The try keeps a failing dismiss, such as one after the screen is gone, from crashing the
     * callback.
     */
    @Override
    public void getProjectBasicDetailsResponseError(String message) {

        try {
            pd.dismiss();
        } catch (Exception e) {

            Log.d(TAG, "getProjectBasicDetailsResponseError: " + e.getMessage());
        }
    }

    /**
     * Opens the WBS level picker from the returned tasks; a null or empty collection is reported
     * as no level available.
     */
    @Override
    public void getWbsDetailsResponse(WBSDetailsResponse getWbsDetailsResponse) {

        try {
            pd.dismiss();

            if (getWbsDetailsResponse.getWbsTaskCollection() == null) {
                commonService.showToast(getString(R.string.Str_Wbs_Level_Is_Not_Available), getContext());
            } else {

                if (getWbsDetailsResponse.getWbsTaskCollection().size() == 0) {
                    commonService.showToast(getString(R.string.Str_Wbs_Level_Is_Not_Available), getContext());
                } else {

                    List<WBSTaskCollection> wbsTaskCollectionList = getWbsDetailsResponse.getWbsTaskCollection();

                    if (wbsTaskCollectionList == null)
                        wbsTaskCollectionList = new ArrayList<>();

                    Log.d("xyz1", "" + wbsId);
                    // wbsId is the one saved by the preceding project lookup and tells the dialog
                    // which WBS it browses.
                    final WbsLevelDialog wbsLevelDialog = new WbsLevelDialog(getContext(), wbsTaskCollectionList, wbsId);

                    // The dialog can't be dismissed by back or an outside tap, so it ends only
                    // through its own buttons.
                    wbsLevelDialog.setCancelable(false);
                    wbsLevelDialog.setCanceledOnTouchOutside(false);
                    wbsLevelDialog.show();
                    wbsLevelDialog.setWebLevleDialogData(new WbsLevelDialogData() {
                        @Override
                        public void getWbsDialogData(String wbsName, String wbs_levelCode, int wbs_level_taskId,
                                                     int taskLevel, int wbsId) {

                            Log.d("xyz", "getWbsDialogData: " + wbsName + " " + wbs_levelCode + " " + wbs_level_taskId +
                                    " taskLevel: " + taskLevel + " wbsId: " + wbsId);

                            // Stored on the fragment because the parameter hides the field of the
                            // same name.
                            EditNcrFragment3.this.wbs_level_taskId = wbs_level_taskId;
                            // Example: wbsId 12, taskLevel 2, name "Block A", order 7 gives " AND
                            // ( WBS_ID = 12 AND LEVEL_CODE_2 = 'Block A' AND ORDER_ID = 7 AND
                            // IS_SUMMARY = 0 )"; Search then offers only that level's tasks.
                            String filter = " AND ( WBS_ID = " + wbsId + " AND LEVEL_CODE_" + taskLevel +
                                    " = '" + escapeSqlLiteral(wbsName) + "' AND ORDER_ID = " + order_id +
                                    " AND IS_SUMMARY = 0 )";


                            editor = sharedpreferences.edit();
                            editor.putString("additionalFilter_task", filter);
                            editor.putInt("PARENT_TASK_ID", wbs_level_taskId);
                            editor.apply();

                            // Here the name comes first and the level code in brackets, unlike the
                            // code-then-task-name text set by the detail event.
                            package_task.setText(wbsName + " (" + wbs_levelCode + ")");

                            // Position -1 marks a package action that refers to no single list
                            // row.
                            ncrEdittab1Presner = new NcrEdittab1Presner(EditNcrFragment3.this);
                            ncrEdittab1Presner.updatencrdetails(ncrId, null,
                                    null, null, null, "addPackage", -1);
                            pd.show();
                        }
                    });
                }

            }

        } catch (Exception e) {
            Log.d(TAG, "getWbsDetailsResponse: " + e.getMessage());
        }


    }

    @Override
    public void getWbsDetailsResponseError(String message) {
        try {
            pd.dismiss();
        } catch (Exception e) {
            Log.d(TAG, "getWbsDetailsResponseError: " + e.getMessage());
        }

    }

    /**
     * Uses only the first WBS in the project's list; a missing list, or a null or zero id, stops
     * the flow and dismisses the progress dialog.
     */
    @Override
    public void getProjectBasedWBSDetailsResponse(GetProjectBasedWBSDetailsResponse getProjectBasedWBSDetailsResponse) {

        try {

            if (commonService.showError(getProjectBasedWBSDetailsResponse.getErrorMsg(), getContext())) {

                if (getProjectBasedWBSDetailsResponse.getGetWBSList() != null && getProjectBasedWBSDetailsResponse.getGetWBSList().size() > 0) {

                    if (getProjectBasedWBSDetailsResponse.getGetWBSList().get(0).getWbsId() == null) {
                        pd.dismiss();
                        commonService.showToast(getString(R.string.Str_Wbs_Level_Is_Not_Available), getContext());
                    } else if (getProjectBasedWBSDetailsResponse.getGetWBSList().get(0).getWbsId() == 0) {
                        pd.dismiss();
                        commonService.showToast(getString(R.string.Str_Wbs_Level_Is_Not_Available), getContext());
                    } else {
                        wbsId = getProjectBasedWBSDetailsResponse.getGetWBSList().get(0).getWbsId();

                        // Continues into getWbsDetailsResponse with the "parent" level request, as
                        // getProjectBasicDetailsResponse does.
                        additionalFilterDialogPresenter = new AdditionalFilterDialogPresenter(this);
                        additionalFilterDialogPresenter.getWbsDetailsForTask(wbsId, "parent", 0, null, null);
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
    public void getProjectBasedWBSDetailsError(String message) {
        try {
            pd.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reply to "Add Task": server errors from the first process entry are shown; on success a
     * toast appears and the NCR details are reloaded so the list shows the new tasks.
     */
    @Override
    public void getUpdateNcrTaskResponse(ProcessResponse processResponse, List<NcrTasksCustom> ncrTaskListTemp, String action) {

        try {
            pd.dismiss();

            if (processResponse.getProcessDetails().size() > 0) {

                if (processResponse.getProcessDetails().get(0).getErrorDetails().size() > 0)
                    commonService.showNucleusError(processResponse.getProcessDetails().get(0).getErrorDetails(), getContext());
                else {

                    commonService.showToast(getString(R.string.Str_Task_Attached_Successfully), getContext());

                    ncrEdittab1Presner = new NcrEdittab1Presner(EditNcrFragment3.this);
                    ncrEdittab1Presner.getNcrDetails(ncrId, "");
                    // The progress dialog is shown again for the reload and dismissed in
                    // ncrDetailResponse or ncrDetailError.
                    pd.show();
                }

            }

        } catch (Exception e) {
            Log.d(TAG, "getUpdateNcrTaskResponse: " + e.getMessage());
        }
    }

    @Override
    public void getNcrUpdateError(String message) {
        try {
            pd.dismiss();
        } catch (Exception e) {
            Log.d(TAG, "getNcrUpdateError: " + e.getMessage());
        }
    }

    /**
     * Rebuilds the task list from the reloaded NCR; a null TASKS block leaves the current list and
     * adapter as they are.
     */
    @Override
    public void ncrDetailResponse(DataResponse ncrDetailResponse) {
        try {

            pd.dismiss();

            if (ncrDetailResponse.getDataList().getTASKS() != null) {
                // The clear empties the list the old adapter still holds; the field is then
                // pointed at the newly parsed list.
                ncrTasksList.clear();
                NcrTasksCustom ncrTasksCustom = new NcrTasksCustom();
                ncrTasksList = commonService.parseNucluesData(ncrDetailResponse.getDataList().getTASKS(), ncrTasksCustom);

                // A null parse result becomes an empty list so the new adapter shows the no-data
                // label.
                if (ncrTasksList == null)
                    ncrTasksList = new ArrayList<>();

                // Each rebuild posts a fresh IssueTabTaskEvent with the current task ids from the
                // adapter constructor.
                taskListAdapter = new TaskListAdapter(ncrTasksList);
                recycler_tasks.setAdapter(taskListAdapter);

                taskListAdapter.notifyDataSetChanged();
            }

        } catch (Exception e) {
            Log.d(TAG, "ncrDetailResponse: " + e.getMessage());
        }
    }

    @Override
    public void ncrDetailError(String message) {
        try {
            pd.dismiss();
        } catch (Exception e) {
            Log.d(TAG, "ncrDetailError: " + e.getMessage());
        }
    }


    /**
     * The NCR is reloaded whether or not the server reported errors, so the list matches the
     * server either way; only "DeleteTask" gets a success toast.
     */
    @Override
    public void getNcrUpdateTaskResponse(ProcessResponse processResponse, List<NcrTasksCustom> ncrTaskListTemp, String action) {

        try {

            pd.dismiss();

            if (processResponse.getProcessDetails().size() > 0) {

                if (processResponse.getProcessDetails().get(0).getErrorDetails().size() > 0)
                    commonService.showNucleusError(processResponse.getProcessDetails().get(0).getErrorDetails(), getContext());

                else {

                    if (action.equalsIgnoreCase("DeleteTask")) {

                        commonService.showToast(getString(R.string.Str_Task_Detached_Successfully), getContext());

                    }
                }
            }

            ncrEdittab1Presner = new NcrEdittab1Presner(EditNcrFragment3.this);
            ncrEdittab1Presner.getNcrDetails(ncrId, "");
            pd.show();

        } catch (Exception e) {
            Log.d(TAG, "getNcrUpdateTaskResponse: " + e.getMessage());
        }

    }

    /**
     * Reply to clearing the package: on success the field, the stored level task id and both
     * preference keys are reset, so the next attach falls back to the order-only filter.
     */
    @Override
    public void getNcrUpdateTaskResponsePackage(ProcessResponse processResponse) {

        try {

            pd.dismiss();

            if (processResponse.getProcessDetails().size() > 0) {

                if (processResponse.getProcessDetails().get(0).getErrorDetails().size() > 0)
                    commonService.showNucleusError(processResponse.getProcessDetails().get(0).getErrorDetails(), getContext());
                else {

                    // Removing additionalFilter_task makes the empty-string check in onClick true
                    // again, which writes the default filter.
                    package_task.setText("");
                    wbs_level_taskId = 0;
                    editor = sharedpreferences.edit();
                    editor.remove("additionalFilter_task");
                    editor.remove("PARENT_TASK_ID");
                    editor.apply();

                    commonService.showToast(getString(R.string.Str_Package_Removed_Succefsully), getContext());

                }
            }

            // Reloaded even after errors, so the task list reflects the server state.
            ncrEdittab1Presner = new NcrEdittab1Presner(EditNcrFragment3.this);
            ncrEdittab1Presner.getNcrDetails(ncrId, "");
            pd.show();

        } catch (Exception e) {
            Log.d(TAG, "getNcrUpdateTaskResponsePackage: " + e.getMessage());
        }
    }


    /**
     * Reports the result of a package update with a toast only; no reload follows.
     */
    @Override
    public void getNcrUpdateTaskPackageResponse(ProcessResponse processResponse) {
        try {

            pd.dismiss();

            if (processResponse.getProcessDetails().size() > 0) {

                if (processResponse.getProcessDetails().get(0).getErrorDetails().size() > 0)
                    commonService.showNucleusError(processResponse.getProcessDetails().get(0).getErrorDetails(), getContext());
                else {
                    commonService.showToast(getString(R.string.str_package_updated_successfully), getContext());
                }

            }

        } catch (Exception e) {
            Log.d(TAG, "getIssueUpdateTaskResponsePackage: " + e.getMessage());
        }
    }

    @Override
    public void getNcrUpdateTaskPackageError(String message) {
        try {
            pd.dismiss();
        } catch (Exception e) {
            Log.d(TAG, "ncrUpdateError: " + e.getMessage());
        }
    }

    /**
     * Asks for confirmation before sending a "DeleteTask" update for the given one-item list;
     * position goes to the presenter with it, and a No or back press changes nothing.
     */
    private void deleteTask(List<NcrTasksCustom> ncrTasksCustomList, int position) {

        AlertDialog.Builder alert = new AlertDialog.Builder(getContext());

        alert.setMessage(R.string.Str_Are_You_Sure_To_Detach_The_Task);
        alert.setCancelable(true);
        alert.setPositiveButton(getString(R.string.Str_Yes),
                (dialog, which) -> {
                    // The presenter is recreated per request with this fragment as its view, so
                    // its reply lands in the callbacks above.
                    ncrEdittab1Presner = new NcrEdittab1Presner(EditNcrFragment3.this);
                    ncrEdittab1Presner.updatencrdetails(ncrId, null, null, null,
                            ncrTasksCustomList, "DeleteTask", position);
                    pd.show();
                    dialog.cancel();
                });

        alert.setNegativeButton(getString(R.string.Str_No), (dialog, which) -> dialog.cancel());

        // Create the alert dialog
        AlertDialog alertDialog = alert.create();
        alertDialog.show();

    }


    /**
     * Inner class because it reads the fragment's role flags, colours, no-data label and
     * taskIdList and calls deleteTask.
     */
    public class TaskListAdapter extends RecyclerView.Adapter<TaskListAdapter.ViewHolder> {
        Context context;

        ArrayList<Integer> colorList;
        List<NcrTasksCustom> responseArraylist;

        /**
         * Per-position UI state: expandState holds open rows, markState rows that show a tick,
         * markColor rows already given their colour.
         */
        SparseBooleanArray expandState = new SparseBooleanArray();
        SparseBooleanArray markState = new SparseBooleanArray();
        SparseBooleanArray markColor = new SparseBooleanArray();


        public class ViewHolder extends RecyclerView.ViewHolder {
            public TextView task_list_name;
            public TextView task_name_expnsn;
            public TextView task_project_id;
            public TextView resv_doc_no;

            public TextView task_status;
            public TextView task_wbs_level;
            public TextView task_percnt_compltn;
            public String letter;
            public TextView task_sent_time;
            public TextView task_stage_name;
            public TextView task_progress;
            public RelativeLayout btn_task_list_expand, task_list_relative;
            public LinearLayout task_list_linear_layout;
            public ImageView circleImageView, list_item_img_item_workspace, doc_remove_btn;

            public ExpandableLinearLayout expandableLayout_task;

            /**
             * Hides the remove button by the same role and status rules the detail event applies
             * to the other controls; the flags are read when the holder is created.
             */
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

                if (!isCreator && !isApprover && !isAuthoriseClosure && !isToBeFixedBy) {
                    doc_remove_btn.setVisibility(View.GONE);
                }

                if (ncrStatus == 1 && !isCreator && !isApprover && !isAuthoriseClosure) {

                }

                if (ncrStatus == 6) {

                    doc_remove_btn.setVisibility(View.GONE);

                }

                if (ncrStatus == 2 || ncrStatus == 3) {


                    if (!isApprover && !isAuthoriseClosure) {

                        doc_remove_btn.setVisibility(View.GONE);
                    }
                }

                if (ncrStatus == 4 || ncrStatus == 5) {

                    if (!isApprover && !isAuthoriseClosure) {

                        doc_remove_btn.setVisibility(View.GONE);
                    }
                }

            }
        }


        /**
         * Besides storing the list, the constructor toggles the no-data label and refills
         * taskIdList; responseArraylist.size() is read first, so the list must be non-null.
         */
        public TaskListAdapter(List<NcrTasksCustom> responseArraylist) {
            colorList = new ArrayList<Integer>();
            this.responseArraylist = responseArraylist;
            if (responseArraylist.size() == 0) {
                no_data_document_tv.setVisibility(View.VISIBLE);
            } else {
                no_data_document_tv.setVisibility(View.GONE);
            }

            taskIdList.clear();
            if (responseArraylist != null) {
                for (int i = 0; i < responseArraylist.size(); i++) {
                    // taskIdList is refilled by every adapter built and posted whole in an
                    // IssueTabTaskEvent.
                    taskIdList.add(responseArraylist.get(i).getTASK_ID());
                }
            }
            // Posts the ids of every task now shown so other subscribers can see which tasks are
            // attached.
            EventBus.getDefault().post(new IssueTabTaskEvent(taskIdList));
        }

        @Override
        public TaskListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.issue_task_list_item, parent, false);
            return new TaskListAdapter.ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(TaskListAdapter.ViewHolder holder, int position) {
            // Non-recyclable holders are not reused for another row, so the listeners below, which
            // capture position, stay with their own row.
            holder.setIsRecyclable(false);

            final TaskListAdapter.ViewHolder viewHolder = holder;

            holder.expandableLayout_task.setInRecyclerView(true);
            // Restores open or closed state, and the matching highlight, from expandState on each
            // bind.
            holder.expandableLayout_task.setExpanded(expandState.get(position));

            if (expandState.get(position))
                holder.task_list_linear_layout.setBackgroundColor(getResources().getColor(R.color.background_selection_list));
            else
                holder.task_list_linear_layout.setBackgroundColor(Color.WHITE);

            holder.expandableLayout_task.setListener(new ExpandableLayoutListenerAdapter() {
                @Override
                public void onPreOpen() {
                    viewHolder.task_list_linear_layout.setBackgroundColor(getResources().getColor(R.color.background_selection_list));
                    changeRotate(viewHolder.btn_task_list_expand, 0f, 180f).start();
                    expandState.put(position, true);
                }

                @Override
                public void onPreClose() {

                    if (markState.get(position)) {

                        viewHolder.task_list_linear_layout.setBackgroundColor(getResources().getColor(R.color.background_selection_list));
                        changeRotate(viewHolder.btn_task_list_expand, 180f, 0f).start();
                        expandState.put(position, false);

                    } else {
                        viewHolder.task_list_linear_layout.setBackgroundColor(Color.WHITE);
                        changeRotate(viewHolder.btn_task_list_expand, 180f, 0f).start();
                        expandState.put(position, false);

                    }
                }

            });

            // Sets the arrow without animation so a rebound open row shows 180 degrees at once.
            viewHolder.btn_task_list_expand.setRotation(expandState.get(position) ? 180f : 0f);
            viewHolder.btn_task_list_expand.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    viewHolder.expandableLayout_task.toggle();

                }
            });

            // The row's first name character becomes the avatar letter below, so task names must
            // be non-empty.
            holder.task_list_name.setText(responseArraylist.get(position).getTASK_NAME());

            String letter = responseArraylist.get(position).getTASK_NAME().substring(0, 1);
            holder.letter = letter;
            Random rand = new Random();
            // Colours are picked lazily: binding position 3 on an empty colorList adds four random
            // values, 0 to 10, and each position keeps its value for this adapter's lifetime.
            while (colorList.size() <= position) {
                colorList.add(rand.nextInt(11));
            }
            int randomNum = colorList.get(position);
            // A marked row shows a tick in its colour and the selection background instead of the
            // letter.
            if (markState.get(position)) {
                TextDrawable drawable = TextDrawable.builder().beginConfig().bold().toUpperCase().endConfig().buildRound(getResources().getString(R.string.ic_tick), Color.parseColor(colors.get(colorList.get(position))));
                holder.letter = getResources().getString(R.string.ic_tick);
                holder.circleImageView.setImageDrawable(drawable);
                holder.task_list_linear_layout.setBackgroundColor(getResources().getColor(R.color.background_selection_list));
            } else if (markColor.get(position)) {
                // Both remaining branches use colorList.get(position), so a row's colour is the
                // same on its first and later binds.
                TextDrawable drawable = TextDrawable.builder().beginConfig().bold().toUpperCase().endConfig().buildRound(letter, Color.parseColor(colors.get(colorList.get(position))));
                holder.circleImageView.setImageDrawable(drawable);
                markColor.put(position, true);
            } else {
                TextDrawable drawable = TextDrawable.builder().beginConfig().bold().toUpperCase().endConfig().buildRound(letter, Color.parseColor(colors.get(randomNum)));
                holder.circleImageView.setImageDrawable(drawable);
                markColor.put(position, true);
            }

            // Sends only the tapped task; clearSelections runs right away, before the user answers
            // the confirmation dialog.
            holder.doc_remove_btn.setOnClickListener(v -> {

                List<NcrTasksCustom> ncrTasksCustoms = new ArrayList<>();
                ncrTasksCustoms.add(responseArraylist.get(position));

                deleteTask(ncrTasksCustoms, position);
                clearSelections();

            });

        }

        /**
         * Closes every row, drops all ticks and redraws the list; colours in colorList stay.
         */
        public void clearSelections() {

            expandState.clear();
            markState.clear();
            notifyDataSetChanged();
        }

        /**
         * Returns 0 for a null list so RecyclerView shows no rows.
         */
        @Override
        public int getItemCount() {
            int arr = 0;
            if (responseArraylist == null) {
                arr = 0;
            } else {
                arr = responseArraylist.size();
            }
            return arr;
        }

        /**
         * Builds a 50 ms rotation of the expand arrow, e.g. 0 to 180 degrees on open, using an
         * interpolator from the expandable-layout library's Utils; callers start it.
         */
        private ObjectAnimator changeRotate(RelativeLayout btnTaskListExpand, float start, float end) {
            ObjectAnimator anim = ObjectAnimator.ofFloat(btnTaskListExpand, "rotation", start, end);
            anim.setDuration(50);
            anim.setInterpolator(Utils.createInterpolator(8));
            return anim;
        }

    }

}
