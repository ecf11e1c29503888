/*
 * Manages the task-attachment tab of issue creation: the user can narrow the task search to one
 * WBS level and then see, and trim, the list of tasks attached to the issue. Tapping the
 * package_task field asks the presenter for the project's WBS, then for that WBS's level details,
 * and opens a WbsLevelDialog. The chosen level becomes a where-clause string in shared preferences
 * under "additionalFilter_task", alongside "PARENT_TASK_ID". The attach button writes a default
 * clause if none is stored and starts the Search activity. Chosen tasks arrive back as a
 * TaskIssueEvent on EventBus and are shown through TaskListAdapter, which posts an
 * IssueTabTaskEvent with the current task ids whenever it is built or a row is removed.
 */
package com.app.wrench.smartprojectipms.Tabs_Create_Issue;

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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class CreateIssueTab3Fragment extends Fragment implements View.OnClickListener, CreateIssueTab3View {

    View view;
    SharedPreferences sharedpreferences;
    public static final String mypreference = "mypref";
    SharedPreferences.Editor editor;

    EditText package_task;
    ImageView attach_task_btn;
    String order_id, project_number, project_description;
    CommonService commonService;
    TransparentProgressDialog pd;
    AdditionalFilterDialogPresenter additionalFilterDialogPresenter;
    /**
     * WBS id taken from the first entry of the project-based WBS response; it is passed to
     * WbsLevelDialog and to the follow-up level-details request.
     */
    int wbsId = 0;
    /**
     * Task id of the WBS level picked in the dialog; it is stored as "PARENT_TASK_ID" and reset to
     * 0 when the field is cleared.
     */
    int wbs_level_taskId = 0;
    int projectIdIntegerTemp = 0;
    /**
     * Tasks currently attached to the issue, in first-seen order. The adapter receives this same
     * list object, so a row removed in the adapter also disappears from here.
     */
    List<SmartFolderTaskDetail> TaskSearchSelectList;
    List<SmartFolderTaskDetail> selectList;
    TaskListAdapter taskListAdapter;
    List<String> colors;
    RecyclerView recycler_tasks;
    RecyclerView.LayoutManager layoutManager;
    TextView no_data_document_tv;
    /**
     * taskIdList mirrors the adapter rows index for index and is what gets posted to subscribers;
     * taskIdList2 collects, without repeats, the ids of every task removed through the remove
     * button.
     */
    List<Integer> taskIdList,taskIdList2;
    String TAG = "CreateIssueTab3Fragment";

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Registering here and unregistering in onDetach means onEvent is only delivered while the
        // fragment is attached.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Adds the newly selected tasks, drops duplicates as judged by the elements' equals and
     * hashCode, and rebinds the list. Example: attached [A, B] plus incoming [B, C] gives [A, B,
     * B, C], and the LinkedHashSet pass reduces it to [A, B, C]. The list and recycler used here
     * are only created in onCreateView.
     */
    @Subscribe
    public void onEvent(TaskIssueEvent taskIssueEvent) {
        TaskSearchSelectList.addAll(taskIssueEvent.getSmartFolderTaskDetails());
        Set<SmartFolderTaskDetail> hashSet = new LinkedHashSet<>();
        hashSet.addAll(TaskSearchSelectList);
        TaskSearchSelectList.clear();
        TaskSearchSelectList.addAll(hashSet);
        // A new adapter is built instead of reusing the old one because its constructor rebuilds
        // taskIdList and posts the updated ids.
        taskListAdapter = new TaskListAdapter(TaskSearchSelectList);
        recycler_tasks.setAdapter(taskListAdapter);
        taskListAdapter.notifyDataSetChanged();
    }

    public CreateIssueTab3Fragment() {

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.activity_issue_tab3, container, false);
        sharedpreferences = ((Activity) getContext()).getSharedPreferences(mypreference, Context.MODE_PRIVATE);
        commonService = new CommonService();
        pd = new TransparentProgressDialog(getContext());
        // order_id defaults to null when the argument is absent; the package_task click handler
        // treats null or blank as "no project". getArguments() must return a bundle here.
        order_id = getArguments().getString("order_id", null);
        project_number = getArguments().getString("project_number", "");
        project_description = getArguments().getString("project_description", "");

        selectList = new ArrayList<SmartFolderTaskDetail>();
        taskIdList = new ArrayList<Integer>();
        taskIdList2 = new ArrayList<Integer>();
        TaskSearchSelectList = new ArrayList<SmartFolderTaskDetail>();
        // Adapter rows index this list with random values from 0 to 10, so the color array needs
        // at least 11 entries.
        colors = Arrays.asList(getResources().getStringArray(R.array.colorsList));
        initView(view);
        attach_task_btn.setOnClickListener(this);
        package_task.setOnClickListener(this);
        clearEditTextValue(package_task, "package_task");
        return view;
    }

    /**
     * Clears the field when the user lifts a finger over its right-hand compound drawable. For
     * package_task, it also drops the stored WBS filter and parent task id. The next attach then
     * falls back to the default order-only filter.
     */
    private void clearEditTextValue(EditText et, String fromWhichEt) {
        et.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    // The hit test is on the last drawable-width pixels of the field: with a width
                    // of 400 and an icon 48 wide, any x of 352 or more counts. The field must have
                    // a right compound drawable, since index 2 is read without a null check.
                    if (event.getX() >= (et.getWidth() - et.getCompoundDrawables()[2].getBounds().width())) {
                        //Drawables icon available and tapped
                        et.setLongClickable(false);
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
                        // Consuming the ACTION_UP stops the normal click from firing, so tapping
                        // the clear icon does not also open the WBS dialog.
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
        recycler_tasks.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(getContext());
        recycler_tasks.setLayoutManager(layoutManager);
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.attach_task_btn:
                // Nothing happens when there is no connection, and no message is shown here.
                if (commonService.checkConnection()) {
                    editor = sharedpreferences.edit();
                    // Marks in shared preferences that the next search was started from issue task
                    // attachment.
                    editor.putString("from_issue_attach_task", "true");
                    editor.apply();

                    String str_Where_Cond;
                    // A previously chosen WBS filter is kept; otherwise a default is stored that
                    // limits tasks to the project and excludes summary tasks. Example: order_id
                    // "57" stores " AND ( ORDER_ID = 57 AND IS_SUMMARY = 0  )".
                    if (sharedpreferences.getString("additionalFilter_task", "").equalsIgnoreCase("")) {
                        str_Where_Cond = " AND ( ORDER_ID = " + order_id + " AND IS_SUMMARY = 0  )";
                        editor = sharedpreferences.edit();
                        editor.putString("additionalFilter_task", str_Where_Cond);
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

            case R.id.package_task:
                // This local shadows the field of the same name. It stays 0 for a null or blank
                // order_id, and Integer.parseInt throws on any other non-numeric text.
                int projectIdIntegerTemp = 0;
                if (order_id != null && !order_id.trim().equalsIgnoreCase("")) {
                    projectIdIntegerTemp = Integer.parseInt(order_id);
                }
                if (projectIdIntegerTemp == 0) {
                    commonService.showToast(getString(R.string.str_select_projectId), getContext());
                } else {
                    // The presenter answers through getProjectBasedWBSDetailsResponse or
                    // getProjectBasedWBSDetailsError. The progress dialog shown next stays up
                    // until one of those paths, or the later WBS details callback, dismisses it.
                    additionalFilterDialogPresenter = new AdditionalFilterDialogPresenter(CreateIssueTab3Fragment.this);
                    additionalFilterDialogPresenter.getProjectBasedWBSDetails(projectIdIntegerTemp);
                    pd.show();
                }

                break;
        }
    }

    @Override
    public void getProjectBasicDetailsResponse(GetProjectBasicDetailsResponse response) {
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
    public void getProjectBasicDetailsResponseError(String errorMessage) {
        try {
            pd.dismiss();
        } catch (Exception e) {
            Log.d(TAG, "getProjectBasicDetailsResponseError: " + e.getMessage());
        }
    }

    @Override
    public void getWbsDetailsResponse(WBSDetailsResponse wbsDetailsResponse) {
        try {
            pd.dismiss();
            if (wbsDetailsResponse.getWbsTaskCollection() == null) {
                commonService.showToast(getString(R.string.Str_Wbs_Level_Is_Not_Available), getContext());
            } else if (wbsDetailsResponse.getWbsTaskCollection().size() == 0) {
                commonService.showToast(getString(R.string.Str_Wbs_Level_Is_Not_Available), getContext());
            } else {
                List<WBSTaskCollection> taskCollectionList = wbsDetailsResponse.getWbsTaskCollection();
                if (taskCollectionList == null) {
                    taskCollectionList = new ArrayList<WBSTaskCollection>();
                }
                Log.d("xyz1", "" + wbsId);

                WbsLevelDialog dialog = new WbsLevelDialog(getContext(), taskCollectionList, wbsId);
                dialog.setCancelable(false);
                dialog.setCanceledOnTouchOutside(false);
                dialog.show();
                dialog.setWebLevleDialogData(new WbsLevelDialogData() {
                    @Override
                    public void getWbsDialogData(String level_desc, String level_code, int level_taskId, int taskLevel, int wbsId) {
                        Log.d("xyz", "getWbsDialogData: " + level_desc + " " + level_code + " " + level_taskId + " taskLevel: " + taskLevel + " wbsId: " + wbsId);
                        wbs_level_taskId = level_taskId;
                        // single quotes doubled so the value stays inside the SQL literal
                        String levelValue = level_desc == null ? null : level_desc.replace("'", "''");
                        String str_Where_Cond = " AND ( WBS_ID = " + wbsId + " AND LEVEL_CODE_" + taskLevel + " = '" + levelValue + "' AND ORDER_ID = " + order_id + " AND IS_SUMMARY = 0  )";

                        // Storing the clause replaces any default written by the attach button, so
                        // the next search is narrowed to the chosen level.
                        editor = sharedpreferences.edit();
                        editor.putString("additionalFilter_task", str_Where_Cond);
                        editor.putInt("PARENT_TASK_ID", wbs_level_taskId);
                        editor.apply();

                        // The field shows the pick as "description (code)", for example "Block A
                        // (B-A)". The clear-icon handler in clearEditTextValue resets it along
                        // with the stored filter.
                        package_task.setText(level_desc + " (" + level_code + ")");
                    }
                });
            }
        } catch (Exception e) {
            Log.d(TAG, "getWbsDetailsResponse: " + e.getMessage());
        }
    }

    @Override
    public void getWbsDetailsResponseError(String errorMessage) {
        try {
            pd.dismiss();
        } catch (Exception e) {
            Log.d(TAG, "getWbsDetailsResponseError: " + e.getMessage());
        }
    }

    @Override
    public void getProjectBasedWBSDetailsResponse(GetProjectBasedWBSDetailsResponse getProjectBasedWBSDetailsResponse) {
        try {
            if (commonService.showError(getProjectBasedWBSDetailsResponse.getErrorMsg(), getContext())) {
                if (getProjectBasedWBSDetailsResponse.getGetWBSList() != null) {
                    if (getProjectBasedWBSDetailsResponse.getGetWBSList().size() > 0) {
                        if (getProjectBasedWBSDetailsResponse.getGetWBSList().get(0).getWbsId() == null) {
                            pd.dismiss();
                            commonService.showToast(getString(R.string.Str_Wbs_Level_Is_Not_Available), getContext());
                        } else if (getProjectBasedWBSDetailsResponse.getGetWBSList().get(0).getWbsId() == 0) {
                            pd.dismiss();
                            commonService.showToast(getString(R.string.Str_Wbs_Level_Is_Not_Available), getContext());
                        } else {
                            // Only the first WBS in the list is used; any further entries are
                            // ignored.
                            wbsId = getProjectBasedWBSDetailsResponse.getGetWBSList().get(0).getWbsId();
                            additionalFilterDialogPresenter = new AdditionalFilterDialogPresenter(this);
                            additionalFilterDialogPresenter.getWbsDetailsForTask(wbsId, "parent", 0, null, null);
                        }
                    } else {
                        pd.dismiss();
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
    public void getProjectBasedWBSDetailsError(String errorMessage) {
        try {
            pd.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the attached tasks as expandable rows, each with a colored round initial and a remove
     * button. Per-position state lives in sparse arrays and colorList, so all of these must stay
     * aligned with responseArraylist positions.
     */
    public class TaskListAdapter extends RecyclerView.Adapter<TaskListAdapter.ViewHolder> {

        Context context;
        List<SmartFolderTaskDetail> responseArraylist;
        /**
         * expandState records which positions are expanded; markState switches a row to the tick
         * badge and the selection background; markColor records that a position has already been
         * given its colored initial.
         */
        SparseBooleanArray expandState = new SparseBooleanArray();
        SparseBooleanArray markState = new SparseBooleanArray();
        SparseBooleanArray markColor = new SparseBooleanArray();
        /**
         * Random index into colors for each position, created the first time that position is
         * bound. Later rebinds reuse it, so a row keeps its color while it stays at the same
         * position.
         */
        ArrayList<Integer> colorList = new ArrayList<>();


        /**
         * Copies every task id into the fragment's shared taskIdList in row order and then posts
         * it. Building an adapter therefore always announces the full current selection, and an
         * empty list posts an empty id list.
         */
        public TaskListAdapter(List<SmartFolderTaskDetail> tasklist) {
            this.responseArraylist = tasklist;
            taskIdList.clear();
            if (tasklist != null) {
                for (int i = 0; i < tasklist.size(); i++) {
                    taskIdList.add(tasklist.get(i).getTaskID());
                }
            }
            //sending list of selected task ids to subscribers

            EventBus.getDefault().post(new IssueTabTaskEvent(taskIdList));

        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.issue_task_list_item, parent, false);
            return new ViewHolder(v);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            // Rows are never recycled, so each holder keeps the listeners bound for its own
            // position. The expand listeners write straight into expandState by that captured
            // position.
            holder.setIsRecyclable(false);
            holder.expandableLayout_task.setInRecyclerView(true);

            // Restores the expanded or collapsed state and the matching background when a row is
            // bound again, for example after notifyDataSetChanged.
            holder.expandableLayout_task.setExpanded(expandState.get(position));
            if (expandState.get(position)) {
                holder.task_list_linear_layout.setBackgroundColor(getResources().getColor(R.color.background_selection_list));
            } else {
                holder.task_list_linear_layout.setBackgroundColor(Color.WHITE);
            }
            holder.expandableLayout_task.setListener(new ExpandableLayoutListenerAdapter() {
                @Override
                public void onPreOpen() {
                    holder.task_list_linear_layout.setBackgroundColor(getResources().getColor(R.color.background_selection_list));
                    createRotateAnimator(holder.btn_task_list_expand, 0f, 180f).start();
                    expandState.put(position, true);
                }

                @Override
                public void onPreClose() {
                    // When closing, a marked row keeps the selection background and any other row
                    // goes back to white; either way the arrow rotates back and the row is
                    // recorded as collapsed.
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

            // The arrow angle is set directly at bind time, so a rebound expanded row shows a
            // rotated arrow without running the animation.
            holder.btn_task_list_expand.setRotation(expandState.get(position) ? 180f : 0f);
            holder.btn_task_list_expand.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    holder.expandableLayout_task.toggle();
                }
            });
            holder.task_list_name.setText(responseArraylist.get(position).getTaskObjectNo());
            holder.task_name_expnsn.setText(responseArraylist.get(position).getTaskObjectNo());

            // Concatenating with "" turns a null reserved number into the text "null", which is
            // then shown as blank.
            if (("" + responseArraylist.get(position).getReservedDocNumber()).equalsIgnoreCase("null")) {
                holder.resv_doc_no.setText("");
            } else {
                holder.resv_doc_no.setText("" + responseArraylist.get(position).getReservedDocNumber());
            }

            // Maps status codes 0 to 4 to their labels. A null status, or any other number, leaves
            // the text as the layout had it, and a non-numeric status makes parseInt throw.
            if (responseArraylist.get(position).getTaskStatus() != null) {
                if (Integer.parseInt(responseArraylist.get(position).getTaskStatus()) == 0) {
                    holder.task_status.setText(getString(R.string.Str_UnScheduled));
                }

                if (Integer.parseInt(responseArraylist.get(position).getTaskStatus()) == 1) {
                    holder.task_status.setText(getString(R.string.Str_Scheduled));
                }

                if (Integer.parseInt(responseArraylist.get(position).getTaskStatus()) == 2) {
                    holder.task_status.setText(getString(R.string.Str_Work_In_Progress));
                }

                if (Integer.parseInt(responseArraylist.get(position).getTaskStatus()) == 3) {
                    holder.task_status.setText(getString(R.string.Str_Issued));
                }

                if (Integer.parseInt(responseArraylist.get(position).getTaskStatus()) == 4) {
                    holder.task_status.setText(getString(R.string.Str_Completed));
                }
            }

            holder.task_project_id.setText("" + responseArraylist.get(position).getProjectNumber());

            // Shows "code (description)" when both are non-blank, otherwise whichever one is
            // non-blank. When both are blank the layout's text is left as it was.
            if (responseArraylist.get(position).getWBSLevelCode() != null || responseArraylist.get(position).getWBSLevelDescription() != null) {
                if (responseArraylist.get(position).getWBSLevelCode() != null && !responseArraylist.get(position).getWBSLevelCode().trim().equalsIgnoreCase("")
                        && responseArraylist.get(position).getWBSLevelDescription() != null && !responseArraylist.get(position).getWBSLevelDescription().trim().equalsIgnoreCase("")) {
                    holder.task_wbs_level.setText(responseArraylist.get(position).getWBSLevelCode() + " (" + responseArraylist.get(position).getWBSLevelDescription() + ")");
                } else if (responseArraylist.get(position).getWBSLevelCode() != null && !responseArraylist.get(position).getWBSLevelCode().trim().equalsIgnoreCase("")) {
                    holder.task_wbs_level.setText(responseArraylist.get(position).getWBSLevelCode());
                } else if (responseArraylist.get(position).getWBSLevelDescription() != null && !responseArraylist.get(position).getWBSLevelDescription().trim().equalsIgnoreCase("")) {
                    holder.task_wbs_level.setText(responseArraylist.get(position).getWBSLevelDescription());
                }
            }

            // The first character of the task number is the badge text, so an empty task number
            // throws here.
            String item = responseArraylist.get(position).getTaskObjectNo().substring(0, 1);
            holder.letter = item;

            Random rnd = new Random();
            // Pads colorList up to this position with random indexes from 0 to 10. For example,
            // binding position 3 against an empty list adds four values, and position 3 then keeps
            // the fourth.
            while (colorList.size() <= position) {
                colorList.add(rnd.nextInt(11));
            }
            int color = colorList.get(position);

            // Marked rows show a tick in their stored color. Other rows show their initial in the
            // same stored color, whether or not markColor is already set.
            if (markState.get(position)) {
                TextDrawable t = TextDrawable.builder()
                        .beginConfig()
                        .bold()
                        .toUpperCase()
                        .endConfig()
                        .buildRound(getResources().getString(R.string.ic_tick), Color.parseColor(colors.get(colorList.get(position))));

                holder.letter = getResources().getString(R.string.ic_tick);
                holder.circleImageView.setImageDrawable(t);
                holder.task_list_linear_layout.setBackgroundColor(getResources().getColor(R.color.background_selection_list));
            } else if (markColor.get(position)) {
                TextDrawable t = TextDrawable.builder()
                        .beginConfig()
                        .bold()
                        .toUpperCase()
                        .endConfig()
                        .buildRound(item, Color.parseColor(colors.get(colorList.get(position))));
                holder.circleImageView.setImageDrawable(t);
                markColor.put(position, true);
            } else {
                TextDrawable t = TextDrawable.builder()
                        .beginConfig()
                        .bold()
                        .toUpperCase()
                        .endConfig()
                        .buildRound(item, Color.parseColor(colors.get(color)));
                holder.circleImageView.setImageDrawable(t);
                markColor.put(position, true);
            }

            holder.doc_remove_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {


                    // Remembers the removed task id before the row is dropped; the LinkedHashSet
                    // pass below keeps each removed id only once.
                    taskIdList2.add(responseArraylist.get(position).getTaskID());

                    Log.d("xxxx", "" + responseArraylist.size());
                    // The row, its id and its color index are removed at the same index so the
                    // three lists stay aligned. On these List<Integer> objects, remove with an int
                    // argument removes by index, not by value.
                    responseArraylist.remove(position);
                    taskIdList.remove(position);
                    colorList.remove(position);
                    notifyItemRemoved(position);
                    // Positions after the removed row shift down by one, so those rows are rebound
                    // to pick up listeners with the new positions.
                    notifyItemRangeChanged(position, responseArraylist.size());
                    holder.itemView.setVisibility(View.GONE);
                    Log.d("xxxxremvd", "" + responseArraylist.size());



                    Set<Integer> hashSet = new LinkedHashSet<>();
                    hashSet.addAll(taskIdList2);
                    taskIdList2.clear();
                    taskIdList2.addAll(hashSet);


                    Log.d("hh", taskIdList.size() + "\n" + taskIdList2.size());
                    // Subscribers receive the ids that remain after the removal.
                    EventBus.getDefault().post(new IssueTabTaskEvent(taskIdList));
                    // Expand and mark state is keyed by position and would point at the wrong rows
                    // after the shift, so it is wiped and every row is rebound collapsed.
                    clearSelections();
                }
            });
        }


        public void clearSelections() {
            expandState.clear();
            markState.clear();
            this.notifyDataSetChanged();
        }


        /**
         * Builds a short rotation animation (50 ms) for the expand arrow. Callers start it
         * themselves, from 0 to 180 degrees when opening and back when closing.
         */
        private ObjectAnimator createRotateAnimator(final RelativeLayout target,
                                                    final float from,
                                                    final float to) {
            final ObjectAnimator animator = ObjectAnimator.ofFloat(target, "rotation", from, to);
            animator.setDuration(50);
            animator.setInterpolator(Utils.createInterpolator(8));
            return animator;
        }

        @Override
        public int getItemCount() {
            return responseArraylist.size();
        }


        /**
         * Looks up every view of one task row once, so binding only sets text, drawables and
         * listeners. The letter field holds the initial or the tick text that was last drawn in
         * the badge.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {
            public ImageView circleImageView, list_item_img_item_workspace, doc_remove_btn;
            public TextView task_list_name, task_name_expnsn, task_status, task_project_id, task_percnt_compltn, task_wbs_level,
                    task_sent_time, task_stage_name, task_progress, resv_doc_no;
            public RelativeLayout btn_task_list_expand;
            public LinearLayout task_list_linear_layout;
            public RelativeLayout task_list_relative;
            public ExpandableLinearLayout expandableLayout_task;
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
            }
        }
    }
}
