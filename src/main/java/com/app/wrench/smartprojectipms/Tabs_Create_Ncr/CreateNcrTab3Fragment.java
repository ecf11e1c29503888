/*
 * Lets the user attach tasks to a new NCR and show them in a list, optionally narrowed first to
 * one WBS level of the order. Tapping the package field chains three presenter callbacks: project
 * WBS list, then parent-level WBS details, then a WbsLevelDialog whose pick is saved as a task
 * filter in SharedPreferences. The attach button opens the Search activity, which reads that
 * filter from the same preferences. Selected tasks come back through an EventBus TaskIssueEvent
 * and are merged without duplicates into TaskSearchSelectList. Each time the list is rebuilt or a
 * row is removed, the current task ids are posted as an IssueTabTaskEvent.
 */
package com.app.wrench.smartprojectipms.Tabs_Create_Ncr;

import android.animation.ObjectAnimator;
import android.app.Activity;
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
import com.app.wrench.smartprojectipms.R;
import com.app.wrench.smartprojectipms.Search;
import com.app.wrench.smartprojectipms.TransparentProgressDialog;
import com.app.wrench.smartprojectipms.WbsLevelDialog;
import com.app.wrench.smartprojectipms.event.IssueTabTaskEvent;
import com.app.wrench.smartprojectipms.event.TaskIssueEvent;
import com.app.wrench.smartprojectipms.interfaces.WbsLevelDialogData;
import com.app.wrench.smartprojectipms.model.SmartFolder.SmartFolderTaskDetail;
import com.app.wrench.smartprojectipms.model.Wbs.GetProjectBasedWBSDetailsResponse;
import com.app.wrench.smartprojectipms.model.Wbs.WBSDetailsResponse;
import com.app.wrench.smartprojectipms.model.Wbs.WBSTaskCollection;
import com.app.wrench.smartprojectipms.model.project.GetProjectBasicDetailsResponse;
import com.app.wrench.smartprojectipms.presenter.AdditionalFilterDialogPresenter;
import com.app.wrench.smartprojectipms.view.CreateIssueTab3View;
import com.github.aakira.expandablelayout.ExpandableLayoutListenerAdapter;
import com.github.aakira.expandablelayout.ExpandableLinearLayout;
import com.github.aakira.expandablelayout.Utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Random;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class CreateNcrTab3Fragment extends Fragment implements View.OnClickListener, CreateIssueTab3View {

    /**
     * Name of the private SharedPreferences file that holds the "additionalFilter_task",
     * "PARENT_TASK_ID" and "from_issue_attach_task" keys written here.
     */
    public static final String mypreference = "mypref";
    View view;
    SharedPreferences sharedpreferences;
    CommonService commonService;
    TransparentProgressDialog pd;
    AdditionalFilterDialogPresenter additionalFilterDialogPresenter;
    RecyclerView recycler_tasks;
    TextView no_data_document_tv;
    ImageView attach_task_btn;
    /**
     * WBS id taken from the first entry of the project-based WBS response; it is passed to
     * WbsLevelDialog and stays 0 until a lookup succeeds.
     */
    int wbsId = 0;
    /**
     * Task id picked in the WBS level dialog; 0 means no level is chosen, and tapping the clear
     * icon resets it to 0.
     */
    int wbs_level_taskId = 0;
    EditText package_task;
    /**
     * order_id comes from the fragment arguments and may be null; it is pasted as text into the
     * filter queries, so it is expected to hold a number.
     */
    String TAG = "CreateNcrTab3Fragment", order_id, project_description, project_number;
    SharedPreferences.Editor editor;
    RecyclerView.LayoutManager layoutManager;
    TaskListAdapter taskListAdapter;
    /**
     * taskIdList holds the ids of the shown rows in row order and is the list posted in
     * IssueTabTaskEvent; taskIdList2 collects the ids of removed rows, with no repeats.
     */
    List<Integer> taskIdList, taskIdList2;
    /**
     * Color strings from resources, indexed by the random numbers 0 to 10 that the adapter stores
     * in colorList, so the array needs at least 11 valid entries for Color.parseColor.
     */
    List<String> colors;
    /**
     * TaskSearchSelectList is the same list object the adapter displays, so removing a row in the
     * adapter also removes it here.
     */
    List<SmartFolderTaskDetail> selectList, TaskSearchSelectList;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Registering in onAttach and unregistering in onDetach keeps this fragment subscribed for
        // TaskIssueEvent for as long as it is attached to an activity.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEvent(TaskIssueEvent event) {
        // Appends the newly chosen tasks to those already shown, so several Search round trips add
        // up rather than replace each other.
        Log.d("xxx", event.getSmartFolderTaskDetails().size() + "");
        TaskSearchSelectList.addAll(event.getSmartFolderTaskDetails());

        // Removing duplicates through a LinkedHashSet keeps the first copy of each item in its
        // original order, with duplicates judged by SmartFolderTaskDetail's equals and hashCode;
        // for example [A, B] plus [B, C] becomes [A, B, B, C] and then [A, B, C].
        LinkedHashSet<SmartFolderTaskDetail> hashSet = new LinkedHashSet<>();
        hashSet.addAll(TaskSearchSelectList);
        TaskSearchSelectList.clear();
        TaskSearchSelectList.addAll(hashSet);

        // A new adapter starts with empty expand, mark and color state, so every row gets a fresh
        // random color, and its constructor posts the new id list.
        taskListAdapter = new TaskListAdapter(TaskSearchSelectList);
        recycler_tasks.setAdapter(taskListAdapter);
        taskListAdapter.notifyDataSetChanged();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Needs a non-null arguments bundle, because getArguments() is read below without a check.
        view = inflater.inflate(R.layout.activity_ncr_tab3, container, false);
        sharedpreferences = ((Activity) getContext()).getSharedPreferences(mypreference, Context.MODE_PRIVATE);
        commonService = new CommonService();
        pd = new TransparentProgressDialog(getContext());
        // A missing order id stays null, which makes the package field show a toast instead of
        // starting a lookup; project number and description fall back to empty strings.
        order_id = getArguments().getString("order_id", null);
        project_number = getArguments().getString("project_number", "");
        project_description = getArguments().getString("project_description", "");
        selectList = new ArrayList<>();
        taskIdList = new ArrayList<>();
        taskIdList2 = new ArrayList<>();
        TaskSearchSelectList = new ArrayList<>();

        colors = Arrays.asList(getResources().getStringArray(R.array.colorsList));

        initView(view);
        attach_task_btn.setOnClickListener(this);
        package_task.setOnClickListener(this);

        // Turns the package field's right-hand icon into a clear button that also drops the saved
        // WBS filter.
        clearEditTextValue(package_task, "package_task");
        return view;
    }

    private void clearEditTextValue(final EditText et, final String fromWhichEt) {
        // On ACTION_UP, a touch counts as a tap on the clear icon when its x lies within the right
        // compound drawable's width from the field's right edge; for example, width 300 and
        // drawable 48 give x >= 252. The field needs a right drawable set, because
        // getCompoundDrawables()[2] is used without a null check.
        et.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    // touch landed on the right-hand compound drawable (clear icon)
                    if (event.getX() >= (et.getWidth() - et.getCompoundDrawables()[2].getBounds().width())) {
                        et.setLongClickable(false);
                        // Clearing the package field also removes the filter and the parent task
                        // id, so the next attach tap falls back to the order-only filter.
                        if (!et.getText().toString().equalsIgnoreCase("")) {
                            et.setText("");
                            if (fromWhichEt.equalsIgnoreCase("package_task")) {
                                wbs_level_taskId = 0;
                                editor = sharedpreferences.edit();
                                editor.remove("additionalFilter_task");
                                editor.remove("PARENT_TASK_ID");
                                editor.apply();
                            }
                        }
                        // Consuming the touch here stops the click listener from also opening the
                        // WBS lookup.
                        return true;
                    }
                }
                // Any other touch is not consumed, so a normal tap still reaches onClick and
                // starts the WBS lookup.
                return false;
            }
        });
    }

    private void initView(View view) {
        package_task = view.findViewById(R.id.package_task);
        attach_task_btn = view.findViewById(R.id.attach_task_btn);
        no_data_document_tv = view.findViewById(R.id.no_data_document_tv);
        recycler_tasks = view.findViewById(R.id.recycler_tasks);
        // Fixed size lets the RecyclerView skip a relayout of itself when only the adapter
        // contents change.
        recycler_tasks.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(getContext());
        recycler_tasks.setLayoutManager(layoutManager);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.attach_task_btn:
                // Nothing happens while checkConnection reports no connection.
                if (commonService.checkConnection()) {
                    editor = sharedpreferences.edit();
                    editor.putString("from_issue_attach_task", "true");
                    editor.apply();
                    // A filter already saved from the WBS dialog is kept; only when none is stored
                    // is the order-only filter written, e.g. order_id "42" gives " AND ( ORDER_ID
                    // = 42 AND IS_SUMMARY = 0 )".
                    if (sharedpreferences.getString("additionalFilter_task", "").equalsIgnoreCase("")) {
                        String query = " AND ( ORDER_ID = " + order_id + " AND IS_SUMMARY = 0 )";
                        editor = sharedpreferences.edit();
                        editor.putString("additionalFilter_task", query);
                        editor.apply();
                    }
                    // Search is opened with the order and project values as extras; its chosen
                    // tasks are expected back as a TaskIssueEvent handled in onEvent.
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
                // A null or blank order id leaves ORDER_ID at 0, which leads to the toast below; a
                // non-numeric value makes parseInt throw NumberFormatException.
                int ORDER_ID = 0;
                if (order_id != null && !order_id.trim().equalsIgnoreCase("")) {
                    ORDER_ID = Integer.parseInt(order_id);
                }

                if (ORDER_ID == 0) {
                    commonService.showToast(getString(R.string.str_select_projectId), getContext());
                } else {
                    // The progress dialog opened here stays up across the chained callbacks and is
                    // dismissed by whichever response or error ends the chain.
                    additionalFilterDialogPresenter = new AdditionalFilterDialogPresenter(this);
                    additionalFilterDialogPresenter.getProjectBasedWBSDetails(ORDER_ID);
                    pd.show();
                }
                break;
        }
    }

    @Override
    public void getProjectBasicDetailsResponse(GetProjectBasicDetailsResponse response) {
        // A true result from showError is treated as no error; a null or 0 WBS id shows a toast,
        // and any other id requests the parent-level WBS details, which arrive in
        // getWbsDetailsResponse.
        try {
            if (commonService.showError(response.getErrorMsg(), getContext())) {
                if (response.getWbsId() == null) {
                    commonService.showToast(getString(R.string.Str_Wbs_Level_Is_Not_Available), getContext());
                } else if (response.getWbsId() == 0) {
                    commonService.showToast(getString(R.string.Str_Wbs_Level_Is_Not_Available), getContext());
                } else {
                    wbsId = response.getWbsId();

                    additionalFilterDialogPresenter = new AdditionalFilterDialogPresenter(this);
                    additionalFilterDialogPresenter.getWbsDetailsForTask(response.getWbsId(), "parent", 0, null, null);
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
    public void getProjectBasicDetailsResponseError(String message) {
        try {
            // Ends the lookup chain on a failed request by closing the progress dialog.
            pd.dismiss();
        } catch (Exception e) {
            Log.d(TAG, "getProjectBasicDetailsResponseError: " + e.getMessage());
        }
    }

    @Override
    public void getWbsDetailsResponse(WBSDetailsResponse response) {
        try {
            // This is the last step of the lookup chain, so the progress dialog is closed before
            // the outcome is known.
            pd.dismiss();
            // A null or empty collection means the WBS has no levels to offer, so only a toast is
            // shown.
            if (response.getWbsTaskCollection() == null) {
                commonService.showToast(getString(R.string.Str_Wbs_Level_Is_Not_Available), getContext());
            } else if (response.getWbsTaskCollection().size() == 0) {
                commonService.showToast(getString(R.string.Str_Wbs_Level_Is_Not_Available), getContext());
            } else {
                List<WBSTaskCollection> wbsTaskCollection = response.getWbsTaskCollection();
                if (wbsTaskCollection == null) wbsTaskCollection = new ArrayList<>();
                Log.d("xyz1", "" + wbsId);
                WbsLevelDialog dialog = new WbsLevelDialog(getContext(), wbsTaskCollection, wbsId);
                // The dialog cannot be dismissed by back or an outside touch, so it closes only
                // through its own controls.
                dialog.setCancelable(false);
                dialog.setCanceledOnTouchOutside(false);
                dialog.show();
                // The listener is attached after show(); the choice is delivered through
                // getWbsDialogData.
                dialog.setWebLevleDialogData(new WbsLevelDialogData() {
                    @Override
                    public void getWbsDialogData(String levelCode, String levelDescription, int taskID, int taskLevel, int wbs_id) {
                        Log.d("xyz", "getWbsDialogData: " + levelCode + " " + levelDescription + " " + taskID + " taskLevel: " + taskLevel + " wbsId: " + wbs_id);
                        // Saves the chosen level as the task filter, replacing any earlier one;
                        // for example wbs_id 5, taskLevel 2, code "A1" and order "42" give " AND (
                        // WBS_ID = 5 AND LEVEL_CODE_2 = 'A1' AND ORDER_ID = 42 AND IS_SUMMARY = 0
                        // )". Because the key is then non-empty, the attach button keeps this
                        // filter rather than writing the order-only one.
                        wbs_level_taskId = taskID;
                        String query = " AND ( WBS_ID = " + wbs_id + " AND LEVEL_CODE_" + taskLevel + " = '" + levelCode + "' AND ORDER_ID = " + order_id + " AND IS_SUMMARY = 0  )";
                        editor = sharedpreferences.edit();
                        editor.putString("additionalFilter_task", query);
                        editor.putInt("PARENT_TASK_ID", wbs_level_taskId);
                        editor.apply();
                        // Shows the pick as "code (description)", e.g. "A1 (Piping)"; the clear
                        // icon empties it and drops the saved filter.
                        package_task.setText(levelCode + " (" + levelDescription + ")");
                    }
                });
            }

        } catch (Exception e) {
            Log.d(TAG, "getWbsDetailsResponse: " + e.getMessage());
        }
    }

    @Override
    public void getWbsDetailsResponseError(String message) {
        try {
            // Closes the progress dialog when the WBS detail request fails, since no dialog will
            // open.
            pd.dismiss();
        } catch (Exception e) {
            Log.d(TAG, "getWbsDetailsResponseError: " + e.getMessage());
        }
    }

    @Override
    public void getProjectBasedWBSDetailsResponse(GetProjectBasedWBSDetailsResponse response) {
        try {
            // Only the first WBS of the project is used. Every branch that ends the chain closes
            // the progress dialog, while the success branch leaves it open until
            // getWbsDetailsResponse arrives.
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
                        additionalFilterDialogPresenter = new AdditionalFilterDialogPresenter(this);
                        // The same parent-level request as in getProjectBasicDetailsResponse; its
                        // result also arrives in getWbsDetailsResponse.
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
    public void getProjectBasedWBSDetailsError(String error) {
        try {
            // Ends the lookup chain when the project WBS request fails.
            pd.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the attached tasks as expandable rows with a colored letter badge and a remove button.
     * Row state is kept per position in sparse arrays and in colorList, so removing a row shifts
     * colorList and clears the sparse arrays to keep them aligned with the data.
     */
    public class TaskListAdapter extends RecyclerView.Adapter<TaskListAdapter.ViewHolder> {

        Context context;
        List<SmartFolderTaskDetail> responseArraylist;
        /**
         * expandState records which positions are open; markState makes a row show a tick badge
         * and a highlight; markColor records that a position's badge has been drawn at least once.
         */
        SparseBooleanArray expandState = new SparseBooleanArray();
        SparseBooleanArray markState = new SparseBooleanArray();
        SparseBooleanArray markColor = new SparseBooleanArray();
        /**
         * Random color index per position, added as rows are first bound and removed along with
         * their rows, so each remaining task keeps its color while the adapter lives.
         */
        ArrayList<Integer> colorList = new ArrayList<Integer>();

        /**
         * Keeps the list by reference, so it shares it with the fragment, and rebuilds taskIdList
         * in the same order before posting it; a null list posts an empty id list.
         */
        public TaskListAdapter(List<SmartFolderTaskDetail> responseArraylist) {
            this.responseArraylist = responseArraylist;

            taskIdList.clear();
            if(responseArraylist!=null) {
                for (int i = 0; i < responseArraylist.size(); i++) {
                    taskIdList.add(responseArraylist.get(i).getTaskID());
                }
            }

            EventBus.getDefault().post(new IssueTabTaskEvent(taskIdList));
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.issue_task_list_item, parent, false);
            return new ViewHolder(v);
        }

        @Override
        public void onBindViewHolder(final ViewHolder viewHolder, final int position) {
            // Holders are never recycled, so each bind sets up a fresh row from the per-position
            // state below.
            viewHolder.setIsRecyclable(false);

            viewHolder.expandableLayout_task.setInRecyclerView(true);
            // Reapplies the saved open or closed state and its matching background, because the
            // row's views do not keep it.
            viewHolder.expandableLayout_task.setExpanded(expandState.get(position));
            if (this.expandState.get(position)) {
                viewHolder.task_list_linear_layout.setBackgroundColor(getResources().getColor(R.color.background_selection_list));
            } else {
                viewHolder.task_list_linear_layout.setBackgroundColor(Color.WHITE);
            }
            // The listener updates expandState and animates the arrow; on close, a marked row
            // keeps its highlight while an unmarked one goes back to white.
            viewHolder.expandableLayout_task.setListener(new ExpandableLayoutListenerAdapter() {
                @Override
                public void onPreOpen() {
                    viewHolder.task_list_linear_layout.setBackgroundColor(getResources().getColor(R.color.background_selection_list));
                    TaskListAdapter.this.changeRotate(viewHolder.btn_task_list_expand, 0.0f, 180.0f).start();
                    TaskListAdapter.this.expandState.put(position, true);
                }

                @Override
                public void onPreClose() {
                    if (markState.get(position)) {
                        viewHolder.task_list_linear_layout.setBackgroundColor(getResources().getColor(R.color.background_selection_list));
                        TaskListAdapter.this.changeRotate(viewHolder.btn_task_list_expand, 180.0f, 0.0f).start();
                        TaskListAdapter.this.expandState.put(position, false);
                    } else {
                        viewHolder.task_list_linear_layout.setBackgroundColor(Color.WHITE);
                        TaskListAdapter.this.changeRotate(viewHolder.btn_task_list_expand, 180.0f, 0.0f).start();
                        TaskListAdapter.this.expandState.put(position, false);
                    }
                }
            });
            // Sets the arrow angle without animation so a rebound open row shows it already
            // turned.
            viewHolder.btn_task_list_expand.setRotation(expandState.get(position) ? 180f : 0f);
            viewHolder.btn_task_list_expand.setOnClickListener((btn) -> viewHolder.expandableLayout_task.toggle());

            viewHolder.task_list_name.setText(responseArraylist.get(position).getTaskObjectNo());
            viewHolder.task_name_expnsn.setText(responseArraylist.get(position).getTaskObjectNo());

            // Appending "" turns a null reserved number into the text "null", which is then shown
            // as blank.
            if ((responseArraylist.get(position).getReservedDocNumber() + "").equalsIgnoreCase("null")) {
                viewHolder.resv_doc_no.setText("");
            } else {
                viewHolder.resv_doc_no.setText(responseArraylist.get(position).getReservedDocNumber() + "");
            }

            // Status codes 0 to 4 map to the unscheduled, scheduled, in-progress, issued and
            // completed labels; any other number leaves the label as laid out, and a non-numeric
            // status makes parseInt throw.
            if (responseArraylist.get(position).getTaskStatus() != null) {
                if (Integer.parseInt(responseArraylist.get(position).getTaskStatus()) == 0) {
                    viewHolder.task_status.setText(getString(R.string.Str_UnScheduled));
                }
                if (Integer.parseInt(responseArraylist.get(position).getTaskStatus()) == 1) {
                    viewHolder.task_status.setText(getString(R.string.Str_Scheduled));
                }
                if (Integer.parseInt(responseArraylist.get(position).getTaskStatus()) == 2) {
                    viewHolder.task_status.setText(getString(R.string.Str_Work_In_Progress));
                }
                if (Integer.parseInt(responseArraylist.get(position).getTaskStatus()) == 3) {
                    viewHolder.task_status.setText(getString(R.string.Str_Issued));
                }
                if (Integer.parseInt(responseArraylist.get(position).getTaskStatus()) == 4) {
                    viewHolder.task_status.setText(getString(R.string.Str_Completed));
                }
            }

            viewHolder.task_project_id.setText(responseArraylist.get(position).getProjectNumber() + "");

            // Shows "code (description)" when both are non-blank, otherwise whichever one is
            // non-blank; when both are null or blank the label is left unchanged.
            if (responseArraylist.get(position).getWBSLevelCode() != null || responseArraylist.get(position).getWBSLevelDescription() != null) {
                if (responseArraylist.get(position).getWBSLevelCode() != null && responseArraylist.get(position).getWBSLevelDescription() != null && !responseArraylist.get(position).getWBSLevelCode().trim().equalsIgnoreCase("") && !responseArraylist.get(position).getWBSLevelDescription().trim().equalsIgnoreCase("")) {
                    viewHolder.task_wbs_level.setText(responseArraylist.get(position).getWBSLevelCode() + " (" + responseArraylist.get(position).getWBSLevelDescription() + ")");
                } else if (responseArraylist.get(position).getWBSLevelCode() != null && !responseArraylist.get(position).getWBSLevelCode().trim().equalsIgnoreCase("")) {
                    viewHolder.task_wbs_level.setText(responseArraylist.get(position).getWBSLevelCode());
                } else if (responseArraylist.get(position).getWBSLevelDescription() != null && !responseArraylist.get(position).getWBSLevelDescription().trim().equalsIgnoreCase("")) {
                    viewHolder.task_wbs_level.setText(responseArraylist.get(position).getWBSLevelDescription());
                }
            }

            // The badge letter is the first character of the task number, so an empty task number
            // makes substring throw.
            String letter = responseArraylist.get(position).getTaskObjectNo().substring(0, 1);
            viewHolder.letter = letter;
            Random rand = new Random();
            // Grows colorList up to this position with random indices 0 to 10; for example binding
            // position 3 while the list has 1 entry adds 3 entries.
            while (colorList.size() <= position) {
                colorList.add(rand.nextInt(11));
            }
            int n = colorList.get(position);
            // A marked row gets a tick badge and highlight; other rows get their letter in their
            // stored color, and both letter branches draw the same badge because n equals
            // colorList.get(position).
            if (markState.get(position)) {
                TextDrawable drawable = TextDrawable.builder().beginConfig().bold().toUpperCase().endConfig().buildRound(getResources().getString(R.string.ic_tick), Color.parseColor(colors.get(colorList.get(position))));
                viewHolder.letter = getResources().getString(R.string.ic_tick);
                viewHolder.circleImageView.setImageDrawable(drawable);
                viewHolder.task_list_linear_layout.setBackgroundColor(getResources().getColor(R.color.background_selection_list));
            } else if (markColor.get(position)) {
                TextDrawable drawable = TextDrawable.builder().beginConfig().bold().toUpperCase().endConfig().buildRound(letter, Color.parseColor(colors.get(colorList.get(position))));
                viewHolder.circleImageView.setImageDrawable(drawable);
                markColor.put(position, true);
            } else {
                TextDrawable drawable = TextDrawable.builder().beginConfig().bold().toUpperCase().endConfig().buildRound(letter, Color.parseColor(colors.get(n)));
                viewHolder.circleImageView.setImageDrawable(drawable);
                markColor.put(position, true);
            }

            viewHolder.doc_remove_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Removes the task from the data, taskIdList and colorList together so all
                    // three stay index-aligned, records its id in taskIdList2, hides the view at
                    // once and posts the shorter id list. The position captured at bind time stays
                    // correct only because notifyItemRangeChanged and clearSelections rebind the
                    // rows that follow.
                    taskIdList2.add(responseArraylist.get(position).getTaskID());
                    Log.d("xxxx", responseArraylist.size() + "");
                    responseArraylist.remove(position);
                    taskIdList.remove(position);
                    colorList.remove(position);
                    notifyItemRemoved(position);
                    notifyItemRangeChanged(position, responseArraylist.size());
                    viewHolder.itemView.setVisibility(View.GONE);
                    Log.d("xxxxremvd", responseArraylist.size() + "");

                    // A LinkedHashSet drops repeated ids while keeping the order of first removal.
                    LinkedHashSet<Integer> hashSet = new LinkedHashSet<>();
                    hashSet.addAll(taskIdList2);
                    taskIdList2.clear();
                    taskIdList2.addAll(hashSet);

                    Log.d("hh", taskIdList.size() + "\n" + taskIdList2.size());
                    EventBus.getDefault().post(new IssueTabTaskEvent(taskIdList));
                    clearSelections();
                }
            });
        }

        /**
         * Clearing expand and mark state after a removal stops state from sticking to the row that
         * moves into a freed position; notifyDataSetChanged then rebinds every row.
         */
        public void clearSelections() {
            expandState.clear();
            markState.clear();
            notifyDataSetChanged();
        }

        /**
         * Builds a 50 ms rotation animator on the arrow without starting it; callers call start().
         */
        private ObjectAnimator changeRotate(RelativeLayout target, float from, float to) {
            ObjectAnimator animator = ObjectAnimator.ofFloat(target, "rotation", from, to);
            animator.setDuration(50);
            animator.setInterpolator(Utils.createInterpolator(8));
            return animator;
        }

        @Override
        public int getItemCount() {
            // The row count is read straight from the shared list, so it drops as soon as a row is
            // removed.
            return responseArraylist.size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            public ImageView circleImageView, doc_remove_btn;
            public ImageView list_item_img_item_workspace;
            public TextView task_list_name, resv_doc_no, task_name_expnsn, task_status, task_sent_time
                    , task_project_id, task_stage_name, task_percnt_compltn, task_progress, task_wbs_level;
            /**
             * Holds the badge text of the row: the first letter of the task number, or the tick
             * string for a marked row.
             */
            public String letter;
            public RelativeLayout task_list_relative, btn_task_list_expand;
            public LinearLayout task_list_linear_layout;
            public ExpandableLinearLayout expandableLayout_task;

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
            }
        }
    }
}
