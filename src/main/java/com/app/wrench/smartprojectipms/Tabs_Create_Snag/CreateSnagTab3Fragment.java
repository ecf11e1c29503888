/*
 * Shows and edits the list of tasks attached to a snag being created, and lets the user pick a WBS
 * level that narrows the later task search. Tasks arrive through EventBus as TaskIssueEvent while
 * the fragment is attached, are merged without duplicates into TaskSearchSelectList and drawn by
 * the inner TaskListAdapter, which posts the current task ids back as IssueTabTaskEvent whenever
 * it is built or a row is removed. Tapping the package field asks AdditionalFilterDialogPresenter
 * for the project's WBS list and then its WBS details; the response callbacks drive a progress
 * dialog and a WbsLevelDialog. The chosen level is stored in shared preferences as
 * "additionalFilter_task" and "PARENT_TASK_ID", which the attach button keeps when it opens the
 * Search screen.
 */
package com.app.wrench.smartprojectipms.Tabs_Create_Snag;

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
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class CreateSnagTab3Fragment extends Fragment implements View.OnClickListener, CreateIssueTab3View {

    /**
     * Name of the private preferences file opened in onCreateView; the keys used here are
     * "additionalFilter_task", "PARENT_TASK_ID" and "from_issue_attach_task".
     */
    public static final String mypreference = "mypref";
    View view;
    /**
     * Colour strings from R.array.colorsList, indexed through the adapter's colorList and parsed
     * with Color.parseColor for each row's round badge.
     */
    List<String> colors;
    TransparentProgressDialog pd;
    /**
     * taskIdList holds the ids of the rows shown, in row order; the adapter constructor rebuilds
     * it and row removal trims it. taskIdList2 collects the ids the user removed, kept free of
     * duplicates.
     */
    List<Integer> taskIdList, taskIdList2;
    RecyclerView recycler_tasks;
    String TAG = "CreateSnagTab3Fragment";
    AdditionalFilterDialogPresenter additionalFilterDialogPresenter;
    RecyclerView.LayoutManager layoutManager;
    ImageView attach_task_btn;
    EditText package_task;
    TextView no_data_document_tv;
    /**
     * TaskSearchSelectList gathers tasks from every TaskIssueEvent and is the same list instance
     * the adapter edits, so a removed row also leaves this list.
     */
    List<SmartFolderTaskDetail> selectList, TaskSearchSelectList;
    CommonService commonService;
    SharedPreferences sharedpreferences;
    SharedPreferences.Editor editor;
    /**
     * order_id comes from the fragment arguments and is null when absent; it serves both as the
     * project id for the WBS lookup and as the ORDER_ID value in filter text.
     */
    String order_id, project_number, project_description;
    TaskListAdapter taskListAdapter;
    /**
     * wbsId is the WBS id from the latest usable response and is passed to WbsLevelDialog;
     * wbs_level_taskId is the task id of the chosen level and goes back to 0 when the field is
     * cleared.
     */
    int wbsId = 0, wbs_level_taskId = 0, projectIdIntegerTemp = 0;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Registration lasts from attach to detach. onEvent uses TaskSearchSelectList and
        // recycler_tasks, which exist only once onCreateView has run.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEvent(TaskIssueEvent taskIssueEvent) {
        // New tasks are appended, then passed through a LinkedHashSet, which keeps first-seen
        // order and drops entries that SmartFolderTaskDetail's equals treats as equal. For
        // example, [A, B] plus an event with [B, C] gives [A, B, B, C] and then [A, B, C].
        TaskSearchSelectList.addAll(taskIssueEvent.getSmartFolderTaskDetails());
        Set set = new LinkedHashSet();
        set.addAll(TaskSearchSelectList);
        TaskSearchSelectList.clear();
        TaskSearchSelectList.addAll(set);
        // A fresh adapter is built for each event, so its constructor rebuilds taskIdList and
        // posts the ids again, and any expand state of the old adapter is lost.
        taskListAdapter = new TaskListAdapter(TaskSearchSelectList);
        recycler_tasks.setAdapter(taskListAdapter);
        taskListAdapter.notifyDataSetChanged();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.activity_snag_tab3, container, false);
        sharedpreferences = ((Activity) getContext()).getSharedPreferences(mypreference, Context.MODE_PRIVATE);
        commonService = new CommonService();
        pd = new TransparentProgressDialog(getContext());

        // A missing order_id stays null; onClick checks it before the package-field lookup.
        order_id = getArguments().getString("order_id", null);

        project_number = getArguments().getString("project_number", "");
        project_description = getArguments().getString("project_description", "");

        selectList = new ArrayList<>();
        taskIdList = new ArrayList<>();
        taskIdList2 = new ArrayList<>();
        TaskSearchSelectList = new ArrayList<>();
        // Loaded before initView and before any adapter exists, because row binding indexes into
        // this list.
        colors = Arrays.asList(getResources().getStringArray(R.array.colorsList));
        initView(view);

        attach_task_btn.setOnClickListener(this);
        package_task.setOnClickListener(this);
        // Only the package field gets the clear-on-icon behaviour; the string tag picks which
        // preference keys are removed.
        clearEditTextValue(package_task, "package_task");
        return view;
    }

    // Tapping the right-hand drawable clears the field and the stored task filter.
    private void clearEditTextValue(EditText et, String fromWhichEt) {
        final String fromWhichEt2 = fromWhichEt;
        et.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // getCompoundDrawables returns left, top, right, bottom, so index 2 is the end
                // icon.
                final int DRAWABLE_RIGHT = 2;
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    // The hit area is the rightmost strip as wide as the icon. For example, with a
                    // 600 px field and a 48 px icon, any release at x ≥ 552 counts.
                    if (event.getX() >= (et.getWidth() - et.getCompoundDrawables()[DRAWABLE_RIGHT].getBounds().width())) {
                        et.setLongClickable(false);
                        // An icon tap on an empty field changes nothing but still returns true
                        // below, so the touch is consumed either way.
                        if (!et.getText().toString().equalsIgnoreCase("")) {
                            et.setText("");
                            // For the package field the stored filter and parent task id are also
                            // removed, so the next attach tap falls back to the order-only filter.
                            if (fromWhichEt2.equalsIgnoreCase("package_task")) {
                                wbs_level_taskId = 0;
                                editor = sharedpreferences.edit();
                                editor.remove("additionalFilter_task");
                                editor.remove("PARENT_TASK_ID");
                                editor.apply();
                            }
                        }
                        return true;
                    }
                }
                // Touches outside the icon return false so normal click handling, and with it the
                // WBS picker in onClick, still runs.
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
        // Rows stack vertically; the adapter is set later, by onEvent.
        recycler_tasks.setLayoutManager(layoutManager);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.attach_task_btn) {
            if (commonService.checkConnection()) {
                editor = sharedpreferences.edit();
                // The flag is stored before Search is started.
                editor.putString("from_issue_attach_task", "true");
                editor.apply();
                // A default filter is written only when none is stored, so a WBS-level filter
                // chosen earlier survives. With order_id "125" the default is " AND ( ORDER_ID =
                // 125 AND IS_SUMMARY = 0  )".
                if (sharedpreferences.getString("additionalFilter_task", "").equalsIgnoreCase("")) {
                    String filter = " AND ( ORDER_ID = " + order_id + " AND IS_SUMMARY = 0  )";
                    editor = sharedpreferences.edit();
                    editor.putString("additionalFilter_task", filter);
                    editor.apply();
                }

                // The Search screen gets the project details and origin markers as extras; results
                // come back to this fragment only through TaskIssueEvent.
                Intent intent = new Intent(getContext(), Search.class);
                intent.putExtra("From", "issue_attach_task");
                intent.putExtra("order_id", order_id);
                intent.putExtra("fromSnag", "fromSnag");
                intent.putExtra("project_number", project_number);
                intent.putExtra("project_description", project_description);
                startActivity(intent);
            }
        } else if (id == R.id.package_task) {
            // A null or blank order_id leaves the id at 0, which shows a toast instead of calling
            // the presenter.
            int projectIdInteger = 0;
            if (order_id != null && !order_id.trim().equalsIgnoreCase("")) {
                projectIdInteger = Integer.parseInt(order_id);
            }
            if (projectIdInteger == 0) {
                commonService.showToast(getString(R.string.str_select_projectId), getContext());
            } else {
                // A new presenter is built for each tap with this fragment as its view. The
                // progress dialog shown after the request is dismissed by whichever response or
                // error callback ends the chain.
                additionalFilterDialogPresenter = new AdditionalFilterDialogPresenter(CreateSnagTab3Fragment.this);
                additionalFilterDialogPresenter.getProjectBasedWBSDetails(projectIdInteger);
                pd.show();
            }
        }
    }

    @Override
    public void getProjectBasicDetailsResponse(GetProjectBasicDetailsResponse projectBasicDetailsResponse) {
        try {
            if (commonService.showError(projectBasicDetailsResponse.getErrorMsg(), getContext())) {
                if (projectBasicDetailsResponse.getWbsId() == null) {
                    commonService.showToast(getString(R.string.Str_Wbs_Level_Is_Not_Available), getContext());
                } else {
                    if (projectBasicDetailsResponse.getWbsId() == 0) {
                        commonService.showToast(getString(R.string.Str_Wbs_Level_Is_Not_Available), getContext());
                    } else {
                        wbsId = projectBasicDetailsResponse.getWbsId();
                        additionalFilterDialogPresenter = new AdditionalFilterDialogPresenter(CreateSnagTab3Fragment.this);
                        // Same request as in getProjectBasedWBSDetailsResponse: the "parent" level
                        // with 0 and two nulls as the remaining arguments.
                        additionalFilterDialogPresenter.getWbsDetailsForTask(projectBasicDetailsResponse.getWbsId(), "parent", 0, null, null);
                    }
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
            pd.dismiss();
        } catch (Exception e) {
            Log.d(TAG, "getProjectBasicDetailsResponseError: " + e.getMessage());
        }
    }

    @Override
    public void getWbsDetailsResponse(WBSDetailsResponse wbsDetailsResponse) {
        try {
            // Dismissed first, so the spinner ends whether a dialog, a toast or an exception
            // follows.
            pd.dismiss();
            // A null or empty task collection only shows a toast; the level dialog needs at least
            // one entry.
            if (wbsDetailsResponse.getWbsTaskCollection() == null) {
                commonService.showToast(getString(R.string.Str_Wbs_Level_Is_Not_Available), getContext());
            } else {
                if (wbsDetailsResponse.getWbsTaskCollection().size() == 0) {
                    commonService.showToast(getString(R.string.Str_Wbs_Level_Is_Not_Available), getContext());
                } else {
                    List<WBSTaskCollection> wbsTaskCollections = wbsDetailsResponse.getWbsTaskCollection();
                    if (wbsTaskCollections == null) {
                        wbsTaskCollections = new ArrayList<>();
                    }

                    Log.d("xyz1", wbsId + "");
                    WbsLevelDialog wbsLevelDialog = new WbsLevelDialog(getContext(), wbsTaskCollections, wbsId);
                    // The dialog cannot be cancelled by back or outside taps, so it closes only
                    // through its own controls.
                    wbsLevelDialog.setCancelable(false);
                    wbsLevelDialog.setCanceledOnTouchOutside(false);
                    wbsLevelDialog.show();
                    wbsLevelDialog.setWebLevleDialogData(new WbsLevelDialogData() {
                        @Override
                        public void getWbsDialogData(String wbsLevelCode, String wbsLevelDescription, int TaskId, int TaskLevel, int WBS_ID) {
                            Log.d("xyz", "getWbsDialogData: " + wbsLevelCode + " " + wbsLevelDescription + " " + TaskId + " taskLevel: " + TaskLevel + " wbsId: " + WBS_ID);
                            wbs_level_taskId = TaskId;
                            String filter = " AND ( WBS_ID = " + WBS_ID + " AND LEVEL_CODE_" + TaskLevel + " = '" + wbsLevelCode + "' AND ORDER_ID = " + order_id + " AND IS_SUMMARY = 0 )";
                            editor = sharedpreferences.edit();
                            editor.putString("additionalFilter_task", filter);
                            editor.putInt("PARENT_TASK_ID", wbs_level_taskId);
                            editor.apply();
                            package_task.setText(wbsLevelCode + " (" + wbsLevelDescription + ")");
                        }
                    });
                }
            }
        } catch (Exception e) {
            // An exception here is only logged; the progress dialog was already dismissed at the
            // top of the method.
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

    @Override
    public void getProjectBasedWBSDetailsResponse(GetProjectBasedWBSDetailsResponse getProjectBasedWBSDetailsResponse) {
        try {
            if (commonService.showError(getProjectBasedWBSDetailsResponse.getErrorMsg(), getContext())) {
                if (getProjectBasedWBSDetailsResponse.getGetWBSList() != null) {
                    if (getProjectBasedWBSDetailsResponse.getGetWBSList().size() > 0) {
                        // getWbsId is a boxed value, so null is checked before the zero comparison
                        // unboxes it.
                        if (getProjectBasedWBSDetailsResponse.getGetWBSList().get(0).getWbsId() == null) {
                            pd.dismiss();
                            commonService.showToast(getString(R.string.Str_Wbs_Level_Is_Not_Available), getContext());
                        } else {
                            if (getProjectBasedWBSDetailsResponse.getGetWBSList().get(0).getWbsId() == 0) {
                                pd.dismiss();
                                commonService.showToast(getString(R.string.Str_Wbs_Level_Is_Not_Available), getContext());
                            } else {
                                wbsId = getProjectBasedWBSDetailsResponse.getGetWBSList().get(0).getWbsId();
                                additionalFilterDialogPresenter = new AdditionalFilterDialogPresenter(CreateSnagTab3Fragment.this);
                                additionalFilterDialogPresenter.getWbsDetailsForTask(wbsId, "parent", 0, null, null);
                            }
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
            // Any exception while reading the response still closes the progress dialog so the
            // screen is not left blocked.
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
     * Binds task rows over a list shared with the fragment. Expand, mark and colour state is kept
     * per row position, not per task id, so it is reset or shifted whenever rows are removed.
     */
    public class TaskListAdapter extends RecyclerView.Adapter<TaskListAdapter.ViewHolder> {

        /**
         * Position to expanded flag; written by the expand listeners and read on each bind to
         * restore the row.
         */
        private SparseBooleanArray expandState = new SparseBooleanArray();
        private Context context;

        List<SmartFolderTaskDetail> responseArraylist;
        /**
         * markState selects the tick badge and highlighted background; markColor is set once a
         * row's badge has been drawn.
         */
        SparseBooleanArray markState = new SparseBooleanArray();
        SparseBooleanArray markColor = new SparseBooleanArray();
        /**
         * Per-position index into colors, grown on first bind of a row and shifted on removal so
         * each row keeps its colour.
         */
        ArrayList<Integer> colorList = new ArrayList<>();

        public TaskListAdapter(List<SmartFolderTaskDetail> responseArraylist) {
            this.responseArraylist = responseArraylist;
            // Rebuilds taskIdList in list order so its indexes match row positions, then posts the
            // ids. A null list posts an empty id list, though getItemCount would then fail.
            taskIdList.clear();
            if (responseArraylist != null) {
                for (int i = 0; i < responseArraylist.size(); i++) {
                    taskIdList.add(responseArraylist.get(i).getTaskID());
                }
            }
            EventBus.getDefault().post(new IssueTabTaskEvent(taskIdList));
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.issue_task_list_item, parent, false);
            return new ViewHolder(v);
        }

        @Override
        public void onBindViewHolder(final ViewHolder viewHolder, final int position) {
            // Holders are not recycled, so the listeners below, which capture this position and
            // this holder, stay tied to one row view.
            viewHolder.setIsRecyclable(false);
            viewHolder.expandableLayout_task.setInRecyclerView(true);
            // Restores the stored expand state and matching background before the listener is
            // attached, so the restore does not fire onPreOpen.
            viewHolder.expandableLayout_task.setExpanded(expandState.get(position));
            if (expandState.get(position)) {
                viewHolder.task_list_linear_layout.setBackgroundColor(getResources().getColor(R.color.background_selection_list));
            } else {
                viewHolder.task_list_linear_layout.setBackgroundColor(Color.WHITE);
            }

            viewHolder.expandableLayout_task.setListener(new ExpandableLayoutListenerAdapter() {
                @Override
                public void onPreOpen() {
                    viewHolder.task_list_linear_layout.setBackgroundColor(getResources().getColor(R.color.background_selection_list));
                    createRotateAnimator(viewHolder.btn_task_list_expand, 0f, 180f).start();
                    expandState.put(position, true);
                }

                @Override
                public void onPreClose() {
                    // Both branches rotate the arrow back and record the row as closed; a marked
                    // row keeps its highlighted background, others go white.
                    if (markState.get(position)) {
                        viewHolder.task_list_linear_layout.setBackgroundColor(getResources().getColor(R.color.background_selection_list));
                        createRotateAnimator(viewHolder.btn_task_list_expand, 180f, 0f).start();
                        expandState.put(position, false);
                    } else {
                        viewHolder.task_list_linear_layout.setBackgroundColor(Color.WHITE);
                        createRotateAnimator(viewHolder.btn_task_list_expand, 180f, 0f).start();
                        expandState.put(position, false);
                    }
                }
            });
            // Sets the arrow angle directly, without animation, to match the restored state.
            viewHolder.btn_task_list_expand.setRotation(expandState.get(position) ? 180f : 0f);
            viewHolder.btn_task_list_expand.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    viewHolder.expandableLayout_task.toggle();
                }
            });

            viewHolder.task_list_name.setText(responseArraylist.get(position).getTaskObjectNo());
            viewHolder.task_name_expnsn.setText(responseArraylist.get(position).getTaskObjectNo());

            // Concatenating with "" turns a null number into the text "null", which is why that
            // text is compared and shown as blank.
            if ((responseArraylist.get(position).getReservedDocNumber() + "").equalsIgnoreCase("null")) {
                viewHolder.resv_doc_no.setText("");
            } else {
                viewHolder.resv_doc_no.setText(responseArraylist.get(position).getReservedDocNumber() + "");
            }

            // Status codes 0 to 4 map to the five status strings; any other value leaves the
            // TextView untouched.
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

            // Both code and description non-blank gives "code (description)". Otherwise the
            // non-blank one is shown alone, and if both are blank the TextView is left unchanged.
            // For example, code "B2" with description "" shows "B2".
            if (responseArraylist.get(position).getWBSLevelCode() != null || responseArraylist.get(position).getWBSLevelDescription() != null) {
                if (responseArraylist.get(position).getWBSLevelCode() != null && responseArraylist.get(position).getWBSLevelDescription() != null && !responseArraylist.get(position).getWBSLevelCode().trim().equalsIgnoreCase("") && !responseArraylist.get(position).getWBSLevelDescription().trim().equalsIgnoreCase("")) {
                    viewHolder.task_wbs_level.setText(responseArraylist.get(position).getWBSLevelCode() + " (" + responseArraylist.get(position).getWBSLevelDescription() + ")");
                } else if (responseArraylist.get(position).getWBSLevelCode() != null && !responseArraylist.get(position).getWBSLevelCode().trim().equalsIgnoreCase("")) {
                    viewHolder.task_wbs_level.setText(responseArraylist.get(position).getWBSLevelCode());
                } else if (responseArraylist.get(position).getWBSLevelDescription() != null && !responseArraylist.get(position).getWBSLevelDescription().trim().equalsIgnoreCase("")) {
                    viewHolder.task_wbs_level.setText(responseArraylist.get(position).getWBSLevelDescription());
                }
            }

            // With min 0 and max 11 the draw below is r.nextInt(11).
            int max = 11;
            String docNumber = responseArraylist.get(position).getTaskObjectNo();
            // The badge letter is the first character of the task object number, so that value
            // needs at least one character.
            final String letter = docNumber.substring(0, 1);
            viewHolder.letter = letter;

            Random r = new Random();
            int min = 0;
            // nextInt(11) gives an index from 0 to 10, so R.array.colorsList must hold at least 11
            // parseable colours.
            // colorList holds one entry per row, drawn the first time the row is bound.
            while (colorList.size() <= position) {
                colorList.add(r.nextInt(max - min) + min);
            }
            int i1 = colorList.get(position);

            // A marked row shows a tick on its stored colour and a highlighted background;
            // otherwise the first letter is drawn on the same stored colour, since i1 equals
            // colorList.get(position).
            if (markState.get(position)) {
                TextDrawable drawable = TextDrawable.builder()
                        .beginConfig()
                        .bold()
                        .toUpperCase()
                        .endConfig()

                        .buildRound(getResources().getString(R.string.ic_tick), Color.parseColor(colors.get(colorList.get(position))));

                // letter records what the badge shows, the tick text here instead of the first
                // character.
                viewHolder.letter = getResources().getString(R.string.ic_tick);
                viewHolder.circleImageView.setImageDrawable(drawable);

                viewHolder.task_list_linear_layout.setBackgroundColor(getResources().getColor(R.color.background_selection_list));
            } else if (markColor.get(position)) {
                TextDrawable drawable = TextDrawable.builder()
                        .beginConfig()
                        .bold()
                        .toUpperCase()
                        .endConfig()

                        .buildRound(letter, Color.parseColor(colors.get(colorList.get(position))));

                viewHolder.circleImageView.setImageDrawable(drawable);
                markColor.put(position, true);

            } else {
                TextDrawable drawable = TextDrawable.builder()
                        .beginConfig()
                        .bold()
                        .toUpperCase()
                        .endConfig()

                        .buildRound(letter, Color.parseColor(colors.get(i1)));

                viewHolder.circleImageView.setImageDrawable(drawable);
                markColor.put(position, true);
            }

            // Removes the row at its bound position from the shared list, taskIdList and colorList
            // together, keeping the three aligned by index. The removed id goes into taskIdList2,
            // and the view is hidden at once because this holder is never recycled. Then the
            // updated ids are posted.
            viewHolder.doc_remove_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    taskIdList2.add(responseArraylist.get(position).getTaskID());
                    Log.d("xxxx", responseArraylist.size() + "");

                    responseArraylist.remove(position);
                    taskIdList.remove(position);
                    colorList.remove(position);

                    notifyItemRemoved(position);
                    // Rebinds the rows that moved up, so their captured positions and colours
                    // match their new indexes.
                    notifyItemRangeChanged(position, responseArraylist.size());
                    viewHolder.itemView.setVisibility(View.GONE);

                    Log.d("xxxxremvd", responseArraylist.size() + "");

                    // Deduplicates the removed ids while keeping first-seen order; for example [5,
                    // 9, 5] becomes [5, 9].
                    Set set = new LinkedHashSet();
                    set.addAll(taskIdList2);
                    taskIdList2.clear();
                    taskIdList2.addAll(set);
                    Log.d("hh", taskIdList.size() + "\n" + taskIdList2.size());

                    EventBus.getDefault().post(new IssueTabTaskEvent(taskIdList));
                    // State is keyed by position, so after a removal old entries would point at
                    // the row that shifted into that slot. For example, removing row 0 of [A, B,
                    // C] would hand B's slot state to C, so all expand and mark state is cleared
                    // instead.
                    clearSelections();
                }
            });
        }

        public void clearSelections() {
            // Both maps are emptied and notifyDataSetChanged rebinds every row collapsed, unmarked
            // and with fresh positions.
            expandState.clear();
            markState.clear();
            notifyDataSetChanged();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            public ImageView circleImageView, list_item_img_item_workspace, doc_remove_btn;
            public TextView task_list_name, task_name_expnsn, resv_doc_no, task_status, task_project_id, task_percnt_compltn, task_wbs_level, task_sent_time, task_stage_name, task_progress;
            public RelativeLayout btn_task_list_expand, task_list_relative;
            /**
             * The character drawn in the badge, or the tick text for marked rows.
             */
            public String letter;
            public ExpandableLinearLayout expandableLayout_task;
            public LinearLayout task_list_linear_layout;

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

        /**
         * Builds a 50 ms linear rotation of the expand arrow; callers pass 0 to 180 degrees on
         * open and 180 to 0 on close and start it themselves.
         */
        private ObjectAnimator createRotateAnimator(final RelativeLayout target, final float from, final float to) {
            ObjectAnimator animator = ObjectAnimator.ofFloat(target, "rotation", from, to);
            animator.setDuration(50);
            animator.setInterpolator(Utils.createInterpolator(Utils.LINEAR_INTERPOLATOR));
            return animator;
        }

        @Override
        public int getItemCount() {
            // Reads the live list size, so a removal through responseArraylist lowers the count
            // before the notify calls run.
            return responseArraylist.size();
        }
    }
}
