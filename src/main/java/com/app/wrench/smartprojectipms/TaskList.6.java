package com.app.wrench.smartprojectipms;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.text.format.DateFormat;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.ActionMode;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.amulyakhare.textdrawable.TextDrawable;
import com.app.wrench.smartprojectipms.Enumeratorhandler.EnumeratorValues;
import com.app.wrench.smartprojectipms.customDataClasses.ExistingAttachCustom;
import com.app.wrench.smartprojectipms.customDataClasses.UpdateTaskCustom;
import com.app.wrench.smartprojectipms.holder.MyViewHolder3;
import com.app.wrench.smartprojectipms.model.Documents.SelectedObjects;
import com.app.wrench.smartprojectipms.model.SmartFolder.SmartFolderTaskDetail;
import com.app.wrench.smartprojectipms.model.Wbs.TaskProperty;
import com.app.wrench.smartprojectipms.model.WorkFlow.ObjectInfoRequest;
import com.app.wrench.smartprojectipms.presenter.CheckListPresenter;
import com.app.wrench.smartprojectipms.presenter.GetProjectSettingsPresenter;
import com.app.wrench.smartprojectipms.presenter.SmartFolderTaskPresenter;
import com.app.wrench.smartprojectipms.presenter.TaskRelatedDocumentPresenter;
import com.app.wrench.smartprojectipms.view.GetProjectSettingsView;
import com.app.wrench.smartprojectipms.view.SmartFolderTaskView;
import com.github.aakira.expandablelayout.ExpandableLayoutListenerAdapter;
import com.github.aakira.expandablelayout.Utils;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Random;

/**
 * Task list for a smart folder. Rows can be opened, expanded, or selected through their avatar for
 * multi-row actions, and several paths hand task context to other screens through shared
 * preferences before starting them.
 */
public class TaskList extends BaseActivityNavigation implements SmartFolderTaskView, GetProjectSettingsView, ConnectivityReceiver.ConnectivityReceiverListener {

    ArrayList<SmartFolderTaskDetail> smartFolderTaskDetails_list;

    int pos;

    SharedPreferences sharedpreferences;
    SharedPreferences.Editor editor;

    ExistingAttachCustom existingAttachCustom;

    CommonService commonService;

    TransparentProgressDialog pd;

    GetProjectSettingsPresenter getProjectSettingsPresenter;

    TaskListAdapter taskListAdapter;

    int obj_type,obj_sub_type;

    SmartFolderTaskPresenter smartFolderTaskPresenter;

    /**
     * Avatar colour strings; must hold at least 11 entries, indexed 0 to 10 on bind.
     */
    List<String> colors;

    Integer Folder_Criteria_Id,Folder_Number;

    String Folder_Name;

    ActionMode actionMode;
    MyActionModeCallbackTask callback;

    /**
     * Number of marked rows; changes together with selectList in the avatar handler.
     */
    int selectionCount = 0;

    Boolean actionModeStatus = false;

    /**
     * Task details of the marked rows, in the order they were selected.
     */
    List<SmartFolderTaskDetail> selectList;

    int projectSettingCounter = 0;


    /**
     * Binds task rows. Expand, selection and avatar-colour state live in the sparse arrays below,
     * keyed by adapter position.
     */
    public class TaskListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        List<SmartFolderTaskDetail> smartFolderTaskDetails_list;
        /**
         * Positions whose detail panel is open.
         */
        SparseBooleanArray expandState = new SparseBooleanArray();

        /**
         * Positions currently selected and showing the tick.
         */
        SparseBooleanArray markState = new SparseBooleanArray();

        /**
         * Positions whose avatar colour has already been chosen once.
         */
        SparseBooleanArray markColor = new SparseBooleanArray();

        /**
         * Indexes into colors, appended once per bind.
         */
        ArrayList<Integer> colorList = new ArrayList<>();

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

            try {

                final MyViewHolder3 viewHolder = (MyViewHolder3) holder;

                // Holders are never reused, so every listener below keeps the position and holder
                // it was bound with. This holds only while rows are not reordered, inserted or
                // removed without being rebound.
                viewHolder.setIsRecyclable(false);

                viewHolder.expandableLayout_task.setInRecyclerView(true);

                // SparseBooleanArray returns false for positions never stored, so every row starts
                // collapsed.
                viewHolder.expandableLayout_task.setExpanded(expandState.get(position));

                // An expanded row gets the selection tint; the mark-state check further down can
                // also apply it to collapsed rows.
                if (expandState.get(position)) {
                    viewHolder.task_list_linear_layout.setBackgroundColor(getResources().getColor(R.color.background_selection_list));
                } else {
                    viewHolder.task_list_linear_layout.setBackgroundColor(Color.WHITE);
                }

                // Capture modes 1 and 3 hide the manual-progress icon; 2 and 0 pick the quantity
                // and date icons. Holders are not reused, so no branch has to restore visibility.
                if (smartFolderTaskDetails_list.get(position).getProgressCapturedAs() == 1 || smartFolderTaskDetails_list.get(position).getProgressCapturedAs() == 3) {
                    viewHolder.list_item_img_manual.setVisibility(View.GONE);
                }

                if (smartFolderTaskDetails_list.get(position).getProgressCapturedAs() == 2) {
                    viewHolder.list_item_img_manual.setBackgroundResource(R.drawable.ic_quantity);
                }

                if (smartFolderTaskDetails_list.get(position).getProgressCapturedAs() == 0) {
                    viewHolder.list_item_img_manual.setBackgroundResource(R.drawable.ic_date);
                }

                viewHolder.expandableLayout_task.setListener(new ExpandableLayoutListenerAdapter() {
                    @Override
                    public void onPreOpen() {
                        viewHolder.task_list_linear_layout.setBackgroundColor(getResources().getColor(R.color.background_selection_list));
                        changeRotate(viewHolder.btn_task_list_expand, 0F, 180F).start();
                        // Expansion is kept by position, so a row bound again later opens in the
                        // same state.
                        expandState.put(position, true);
                    }

                    @Override
                    public void onPreClose() {
                        // Both branches collapse the row and rotate the arrow back. A selected row
                        // keeps its tint after closing; an unselected one returns to white.
                        if (markState.get(position)) {
                            viewHolder.task_list_linear_layout.setBackgroundColor(getResources().getColor(R.color.background_selection_list));
                            changeRotate(viewHolder.btn_task_list_expand, 180F, 0F).start();
                            expandState.put(position, false);
                        } else {
                            viewHolder.task_list_linear_layout.setBackgroundColor(Color.WHITE);
                            changeRotate(viewHolder.btn_task_list_expand, 180F, 0F).start();
                            expandState.put(position, false);
                        }
                    }
                });

                // The arrow angle is set directly on bind because the rotate animation runs only
                // on a toggle.
                viewHolder.btn_task_list_expand.setRotation(expandState.get(position) ? 180F : 0F);
                viewHolder.btn_task_list_expand.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        viewHolder.expandableLayout_task.toggle();
                    }
                });

                // pos holds the position of the most recently bound row, not of the row last
                // tapped.
                pos = position;

                // Rows without a task name fall back to the task object number, in both the title
                // and the expanded view.
                if (smartFolderTaskDetails_list.get(position).getTaskName() != null) {
                    viewHolder.task_list_name.setText(smartFolderTaskDetails_list.get(position).getTaskName());
                    viewHolder.task_name_expnsn.setText(smartFolderTaskDetails_list.get(position).getTaskName());
                } else {
                    viewHolder.task_list_name.setText(smartFolderTaskDetails_list.get(position).getTaskObjectNo());
                    viewHolder.task_name_expnsn.setText(smartFolderTaskDetails_list.get(position).getTaskObjectNo());
                }

                // Concatenating with "" turns a null number into the text "null", so a null number
                // shows as blank. So does a stored value spelled "null" in any case.
                if ((smartFolderTaskDetails_list.get(position).getReservedDocNumber() + "").equalsIgnoreCase("null")) {
                    viewHolder.resv_doc_no.setText("");
                } else {
                    viewHolder.resv_doc_no.setText("" + smartFolderTaskDetails_list.get(position).getReservedDocNumber());
                }

                if (smartFolderTaskDetails_list.get(position).getTaskStatus() != null) {
                    // Statuses 0 to 4 map to fixed labels; any other value leaves the text as the
                    // layout sets it.
                    if (Integer.parseInt(smartFolderTaskDetails_list.get(position).getTaskStatus()) == 0) {
                        viewHolder.task_status.setText(getString(R.string.Str_UnScheduled));
                    }
                    if (Integer.parseInt(smartFolderTaskDetails_list.get(position).getTaskStatus()) == 1) {
                        viewHolder.task_status.setText(getString(R.string.Str_Scheduled));
                    }
                    if (Integer.parseInt(smartFolderTaskDetails_list.get(position).getTaskStatus()) == 2) {
                        viewHolder.task_status.setText(getString(R.string.Str_Work_In_Progress));
                    }
                    if (Integer.parseInt(smartFolderTaskDetails_list.get(position).getTaskStatus()) == 3) {
                        viewHolder.task_status.setText(getString(R.string.Str_Issued));
                    }
                    if (Integer.parseInt(smartFolderTaskDetails_list.get(position).getTaskStatus()) == 4) {
                        viewHolder.task_status.setText(getString(R.string.Str_Completed));
                    }
                }

                viewHolder.task_project_id.setText(smartFolderTaskDetails_list.get(position).getProjectNumber() + "");

                viewHolder.task_progress.setVisibility(View.VISIBLE);

                if (smartFolderTaskDetails_list.get(position).getPercentageDecimalPrecision() == 0) {

                    // Math.round rounds half up: 45.5 shows as 46 and 45.49 as 45.
                    long rounded = Math.round(smartFolderTaskDetails_list.get(position).getTaskPercentageCompletion());

                    viewHolder.task_percnt_compltn.setText("" + rounded);

                    viewHolder.task_progress.setText(getString(R.string.Str_Progress) + " : " + rounded + " %");

                } else {
                    // Precision n builds "0." followed by n zeros; with 2 the pattern is "0.00"
                    // and 45.678 shows as "45.68". DecimalFormat rounds half-even, so 0.125 shows
                    // as "0.12", and it uses the default locale's decimal separator.
                    String s = "0.";
                    for (int i = 0; i < smartFolderTaskDetails_list.get(position).getPercentageDecimalPrecision(); i++) {
                        s += "0";
                    }
                    DecimalFormat df = new DecimalFormat(s);

                    viewHolder.task_percnt_compltn.setText("" + df.format(smartFolderTaskDetails_list.get(position).getTaskPercentageCompletion()));

                    viewHolder.task_progress.setText(getString(R.string.Str_Progress) + " : " + df.format(smartFolderTaskDetails_list.get(position).getTaskPercentageCompletion()) + " %");
                }

                // Code and description show as "CODE (DESCRIPTION)" when both are non-blank,
                // otherwise whichever one is non-blank. The text is left untouched when both are
                // null or both blank.
                if (!(smartFolderTaskDetails_list.get(position).getWBSLevelCode() == null && smartFolderTaskDetails_list.get(position).getWBSLevelDescription() == null)) {
                    if (!smartFolderTaskDetails_list.get(position).getWBSLevelCode().trim().equalsIgnoreCase("") && !smartFolderTaskDetails_list.get(position).getWBSLevelDescription().trim().equalsIgnoreCase("")) {
                        viewHolder.task_wbs_level.setText(smartFolderTaskDetails_list.get(position).getWBSLevelCode() + " (" + smartFolderTaskDetails_list.get(position).getWBSLevelDescription() + ")");
                    } else if (!smartFolderTaskDetails_list.get(position).getWBSLevelCode().trim().equalsIgnoreCase("")) {
                        viewHolder.task_wbs_level.setText(smartFolderTaskDetails_list.get(position).getWBSLevelCode());
                    } else if (!smartFolderTaskDetails_list.get(position).getWBSLevelDescription().trim().equalsIgnoreCase("")) {
                        viewHolder.task_wbs_level.setText(smartFolderTaskDetails_list.get(position).getWBSLevelDescription());
                    }
                }

                if (Folder_Criteria_Id != null) {
                    if (Folder_Criteria_Id == 10) {
                        viewHolder.task_stage_name.setText(getString(R.string.Str_Send_By) + " : " + smartFolderTaskDetails_list.get(position).getSentBy());
                        String sendDate = "";
                        // When the send date is null, sendDate stays empty and the parse below
                        // throws ParseException. The catch at the end of this method then ends
                        // binding for the row, so listeners set after this point are not attached
                        // to it.
                        if (smartFolderTaskDetails_list.get(position).getSendDate() != null) {
                            sendDate = commonService.DateParsor(smartFolderTaskDetails_list.get(position).getSendDate());
                        }
                        // Both patterns use the default locale, so the MMM month text in sendDate
                        // has to be in that locale for parsing to succeed.
                        SimpleDateFormat sdf = new SimpleDateFormat("dd/MMM/yyyy hh:mm aaa", Locale.getDefault());
                        SimpleDateFormat sdfDate = new SimpleDateFormat("dd/MMM/yyyy", Locale.getDefault());

                        // DateFormat.parse reads only as much text as the pattern needs. The
                        // date-only pattern therefore yields midnight of the send day, while date
                        // keeps the full send time used for display.
                        Date dateS = sdfDate.parse(sendDate);
                        Date date = sdf.parse(sendDate);

                        Date todayTemp = new Date();
                        SimpleDateFormat sdfDate2 = new SimpleDateFormat("dd/MMM/yyyy", Locale.getDefault());
                        // Formatting today with the date-only pattern and parsing it back drops
                        // the time of day. today is then also midnight, and compareTo returns 0
                        // for any send time on the current day.
                        String todayDate = sdfDate2.format(todayTemp);
                        Date today = sdfDate2.parse(todayDate);

                        // A task sent today at 15:07 shows "3:07 PM". "h" has no leading zero,
                        // "mm" always has two digits, and the am/pm text follows the default
                        // locale.
                        if (dateS.compareTo(today) == 0) {
                            String hour = (String) DateFormat.format("h", date);
                            String min = (String) DateFormat.format("mm", date);
                            String am_pm = (String) DateFormat.format("aaa", date);
                            viewHolder.task_sent_time.setText(hour + ":" + min + " " + am_pm);
                        } else {
                            // getYear returns the year minus 1900 for both values, so comparing
                            // them still works. Sends from earlier days of this year show the
                            // month abbreviation and the day of month without a leading zero.
                            if (dateS.getYear() == today.getYear()) {
                                String monthName = (String) DateFormat.format("MMM", date);
                                viewHolder.task_sent_time.setText(monthName + " " + dateS.getDate());
                            } else {
                                // Sends from another year show the full numeric date with
                                // two-digit day and month, taken from the time-bearing date.
                                SimpleDateFormat sdfDate3 = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
                                String dateNew = sdfDate3.format(date);
                                viewHolder.task_sent_time.setText(dateNew);
                            }
                        }
                        viewHolder.task_sent_time.setVisibility(View.VISIBLE);
                        viewHolder.task_stage_name.setVisibility(View.VISIBLE);
                    }
                }

                // Only these three operation types, matched ignoring case, show the workspace
                // icon. IsForwarded 1 picks the forwarded variant of each.
                if (smartFolderTaskDetails_list.get(position).getOperationType() != null) {
                    if (smartFolderTaskDetails_list.get(position).getOperationType().equalsIgnoreCase("For Information")) {
                        viewHolder.list_item_img_item_workspace.setVisibility(View.VISIBLE);
                        if (smartFolderTaskDetails_list.get(position).getIsForwarded() == 1) {
                            viewHolder.list_item_img_item_workspace.setImageResource(R.drawable.ic_workspace_for_info_forward);
                        } else {
                            viewHolder.list_item_img_item_workspace.setImageResource(R.drawable.ic_workspace_for_information);
                        }
                    } else if (smartFolderTaskDetails_list.get(position).getOperationType().equalsIgnoreCase("Forward")) {
                        viewHolder.list_item_img_item_workspace.setVisibility(View.VISIBLE);
                        if (smartFolderTaskDetails_list.get(position).getIsForwarded() == 1) {
                            viewHolder.list_item_img_item_workspace.setImageResource(R.drawable.ic_workspace_forward_forward);
                        } else {
                            viewHolder.list_item_img_item_workspace.setImageResource(R.drawable.ic_workspace_for_forward);
                        }
                    } else if (smartFolderTaskDetails_list.get(position).getOperationType().equalsIgnoreCase("For Action")) {
                        viewHolder.list_item_img_item_workspace.setVisibility(View.VISIBLE);
                        if (smartFolderTaskDetails_list.get(position).getIsForwarded() == 1) {
                            viewHolder.list_item_img_item_workspace.setImageResource(R.drawable.ic_workspace_for_action_forward);
                        } else {
                            viewHolder.list_item_img_item_workspace.setImageResource(R.drawable.ic_workspace_for_action);
                        }
                    }
                }

                // The first character of the task object number is the avatar letter, so the
                // object number must be non-null with at least one character.
                String oneLetter = smartFolderTaskDetails_list.get(position).getTaskObjectNo().substring(0, 1);

                viewHolder.letter = oneLetter;

                // nextInt(11) gives 0 to 10, so colors must hold at least 11 entries that
                // Color.parseColor accepts.
                int x = new Random().nextInt(11);

                // colorList grows by one on every bind, including rebinds of rows already shown.
                colorList.add(x);

                // Mark state takes priority over colour state: a selected row is redrawn with the
                // tick and the selection tint even when collapsed.
                if (markState.get(position)) {
                    TextDrawable checkDrawable = TextDrawable.builder()
                            .beginConfig().bold().
                                    toUpperCase()
                            .endConfig()
                            .buildRound(getResources().getString(R.string.ic_tick), Color.parseColor(colors.get(colorList.get(position))));


                    viewHolder.letter = getResources().getString(R.string.ic_tick);
                    viewHolder.circleImageView.setImageDrawable(checkDrawable);
                    viewHolder.task_list_linear_layout.setBackgroundColor(getResources().getColor(R.color.background_selection_list));
                } else if (markColor.get(position)) {

                    TextDrawable myDrawable = TextDrawable.builder()
                            .beginConfig().bold().
                                    toUpperCase()
                            .endConfig()
                            .buildRound(oneLetter, Color.parseColor(colors.get(colorList.get(position))));
                    viewHolder.circleImageView.setImageDrawable(myDrawable);

                    markColor.put(position, true);
                } else {
                    TextDrawable myDrawable = TextDrawable.builder()
                            .beginConfig().bold().
                                    toUpperCase()
                            .endConfig()
                            .buildRound(oneLetter, Color.parseColor(colors.get(x)));
                    viewHolder.circleImageView.setImageDrawable(myDrawable);

                    markColor.put(position, true);
                }

                viewHolder.task_list_linear_layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Tapping a row body acts only while nothing is selected. During a
                        // selection the avatar is the only control that changes it.
                        if (selectList.size() == 0) {

                            // Task context for the next screens is stored as JSON under
                            // "existingAttachCustom" plus individual keys. apply updates the
                            // in-memory preferences at once and writes to disk later, so later
                            // reads in this process see the new values.
                            existingAttachCustom.setGenoKey(smartFolderTaskDetails_list.get(position).getDocumentGenoKey());
                            existingAttachCustom.setFrom("Link");
                            existingAttachCustom.setOrderId(smartFolderTaskDetails_list.get(position).getProjectID());
                            existingAttachCustom.setRevisionNumber(smartFolderTaskDetails_list.get(position).getTaskRevisionNumber());
                            existingAttachCustom.setTaskId(smartFolderTaskDetails_list.get(position).getTaskID());
                            existingAttachCustom.setFolder_Criteria_Id(Folder_Criteria_Id);
                            existingAttachCustom.setFolderName(Folder_Name);
                            existingAttachCustom.setFolderNumber(Folder_Number);
                            existingAttachCustom.setDocument_Genealogy_Key(smartFolderTaskDetails_list.get(position).getDocumentGenoKey());
                            existingAttachCustom.setDocument_Genalogy_String(smartFolderTaskDetails_list.get(position).getDocumentGenealogy());
                            existingAttachCustom.setReserved_Document_Number(smartFolderTaskDetails_list.get(position).getReservedDocNumber());
                            existingAttachCustom.setTaskName(smartFolderTaskDetails_list.get(position).getTaskObjectNo());

                            if (smartFolderTaskDetails_list.get(position).getSheetNumber() != null) {
                                existingAttachCustom.setSheetNumber(smartFolderTaskDetails_list.get(position).getSheetNumber());
                            }

                            editor = sharedpreferences.edit();
                            Gson gson = new Gson();
                            String json = gson.toJson(existingAttachCustom);
                            editor.putString("existingAttachCustom", json);
                            editor.putInt("NewTaskID", smartFolderTaskDetails_list.get(position).getTaskID());
                            editor.putInt("TaskRevisionNumber", smartFolderTaskDetails_list.get(position).getTaskRevisionNumber());
                            editor.putString("NewTaskName_Task_Detail", smartFolderTaskDetails_list.get(position).getTaskObjectNo());
                            editor.putInt("NewTask_Routing_Id", smartFolderTaskDetails_list.get(position).getRoutingId());
                            editor.putInt("NewTask_Routing_Sub_Id", smartFolderTaskDetails_list.get(position).getRoutingSubId());
                            editor.putInt("NewTask_Run_Id", smartFolderTaskDetails_list.get(position).getRunId());
                            editor.putInt("Document_geno_key", smartFolderTaskDetails_list.get(position).getDocumentGenoKey());
                            editor.apply();

                            // Without a project ID nothing is requested and the progress dialog
                            // stays hidden, so the tap only updates the stored preferences.
                            if (smartFolderTaskDetails_list.get(position).getProjectID() != null) {
                                pd.show();
                                editor = sharedpreferences.edit();
                                editor.putString("fromOnlineOrOffline", "online");
                                // The value "fromDetails" marks a tap on the row body. The
                                // progress icon writes "scheduleTab" under the same key and
                                // otherwise follows the same steps.
                                editor.putString("fromDetails", "fromDetails");
                                editor.putInt("pos", position);
                                editor.apply();
                                getProjectSettingsPresenter.getProjectSettings(smartFolderTaskDetails_list.get(position).getProjectID());
                            }
                        }
                    }
                });

                viewHolder.list_item_img_right.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Offline taps do nothing; the task detail screen opens only with a
                        // connection.
                        if (commonService.checkConnection()) {

                            existingAttachCustom.setGenoKey(smartFolderTaskDetails_list.get(position).getDocumentGenoKey());
                            existingAttachCustom.setFrom("Link");
                            existingAttachCustom.setOrderId(smartFolderTaskDetails_list.get(position).getProjectID());
                            existingAttachCustom.setRevisionNumber(smartFolderTaskDetails_list.get(position).getTaskRevisionNumber());
                            existingAttachCustom.setTaskId(smartFolderTaskDetails_list.get(position).getTaskID());
                            existingAttachCustom.setFolder_Criteria_Id(Folder_Criteria_Id);
                            existingAttachCustom.setFolderName(Folder_Name);
                            existingAttachCustom.setFolderNumber(Folder_Number);
                            existingAttachCustom.setDocument_Genealogy_Key(smartFolderTaskDetails_list.get(position).getDocumentGenoKey());
                            existingAttachCustom.setDocument_Genalogy_String(smartFolderTaskDetails_list.get(position).getDocumentGenealogy());
                            existingAttachCustom.setReserved_Document_Number(smartFolderTaskDetails_list.get(position).getReservedDocNumber());
                            existingAttachCustom.setTaskName(smartFolderTaskDetails_list.get(position).getTaskObjectNo());

                            if (smartFolderTaskDetails_list.get(position).getSheetNumber() != null) {
                                existingAttachCustom.setSheetNumber(smartFolderTaskDetails_list.get(position).getSheetNumber());
                            }

                            editor = sharedpreferences.edit();
                            Gson gson = new Gson();
                            String json = gson.toJson(existingAttachCustom);
                            editor.putString("existingAttachCustom", json);
                            editor.putInt("NewTaskID", smartFolderTaskDetails_list.get(position).getTaskID());
                            editor.putInt("TaskRevisionNumber", smartFolderTaskDetails_list.get(position).getTaskRevisionNumber());
                            editor.putString("NewTaskName_Task_Detail", smartFolderTaskDetails_list.get(position).getTaskObjectNo());
                            editor.putInt("NewTask_Routing_Id", smartFolderTaskDetails_list.get(position).getRoutingId());
                            editor.putInt("NewTask_Routing_Sub_Id", smartFolderTaskDetails_list.get(position).getRoutingSubId());
                            editor.putInt("NewTask_Run_Id", smartFolderTaskDetails_list.get(position).getRunId());
                            editor.putInt("Document_geno_key", smartFolderTaskDetails_list.get(position).getDocumentGenoKey());
                            // Only this path also stores the project ID under
                            // "TaskResourceTabProject".
                            editor.putInt("TaskResourceTabProject", smartFolderTaskDetails_list.get(position).getProjectID());
                            editor.apply();

                            Intent intent = new Intent(TaskList.this, TaskDetailActivity.class);
                            intent.putExtra("Folder_Name", Folder_Name);
                            intent.putExtra("Folder_Number", Folder_Number);
                            intent.putExtra("Task_Id", smartFolderTaskDetails_list.get(position).getTaskID());
                            intent.putExtra("Folder_Criteria_Id", Folder_Criteria_Id);
                            intent.putExtra("From", "");
                            intent.putExtra("Task_Name", smartFolderTaskDetails_list.get(position).getTaskObjectNo());
                            intent.putExtra("Task_Routing_Id", smartFolderTaskDetails_list.get(position).getRoutingId());
                            intent.putExtra("Task_Routing_SubId", smartFolderTaskDetails_list.get(position).getRoutingSubId());
                            intent.putExtra("Task_Rund_Id", smartFolderTaskDetails_list.get(position).getRunId());
                            intent.putExtra("RevisionNo", smartFolderTaskDetails_list.get(position).getTaskRevisionNumber());
                            startActivity(intent);

                            overridePendingTransition(R.anim.enter, R.anim.exit);
                            // This activity finishes after starting the detail screen, so it is
                            // removed from the back stack.
                            finish();
                        }

                    }
                });

                viewHolder.list_item_img_prgrss.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Same preference writes as the row-body tap, but only while online.
                        if (commonService.checkConnection()) {

                            existingAttachCustom.setGenoKey(smartFolderTaskDetails_list.get(position).getDocumentGenoKey());
                            existingAttachCustom.setFrom("Link");
                            existingAttachCustom.setOrderId(smartFolderTaskDetails_list.get(position).getProjectID());
                            existingAttachCustom.setRevisionNumber(smartFolderTaskDetails_list.get(position).getTaskRevisionNumber());
                            existingAttachCustom.setTaskId(smartFolderTaskDetails_list.get(position).getTaskID());
                            existingAttachCustom.setFolder_Criteria_Id(Folder_Criteria_Id);
                            existingAttachCustom.setFolderName(Folder_Name);
                            existingAttachCustom.setFolderNumber(Folder_Number);
                            existingAttachCustom.setDocument_Genealogy_Key(smartFolderTaskDetails_list.get(position).getDocumentGenoKey());
                            existingAttachCustom.setDocument_Genalogy_String(smartFolderTaskDetails_list.get(position).getDocumentGenealogy());
                            existingAttachCustom.setReserved_Document_Number(smartFolderTaskDetails_list.get(position).getReservedDocNumber());
                            existingAttachCustom.setTaskName(smartFolderTaskDetails_list.get(position).getTaskObjectNo());

                            if (smartFolderTaskDetails_list.get(position).getSheetNumber() != null) {
                                existingAttachCustom.setSheetNumber(smartFolderTaskDetails_list.get(position).getSheetNumber());
                            }

                            editor = sharedpreferences.edit();
                            Gson gson = new Gson();
                            String json = gson.toJson(existingAttachCustom);
                            editor.putString("existingAttachCustom", json);
                            editor.putInt("NewTaskID", smartFolderTaskDetails_list.get(position).getTaskID());
                            editor.putInt("TaskRevisionNumber", smartFolderTaskDetails_list.get(position).getTaskRevisionNumber());
                            editor.putString("NewTaskName_Task_Detail", smartFolderTaskDetails_list.get(position).getTaskObjectNo());
                            editor.putInt("NewTask_Routing_Id", smartFolderTaskDetails_list.get(position).getRoutingId());
                            editor.putInt("NewTask_Routing_Sub_Id", smartFolderTaskDetails_list.get(position).getRoutingSubId());
                            editor.putInt("NewTask_Run_Id", smartFolderTaskDetails_list.get(position).getRunId());
                            editor.putInt("Document_geno_key", smartFolderTaskDetails_list.get(position).getDocumentGenoKey());
                            editor.apply();

                            if (smartFolderTaskDetails_list.get(position).getProjectID() != null) {
                                pd.show();
                                editor = sharedpreferences.edit();
                                editor.putString("fromOnlineOrOffline", "online");
                                editor.putString("fromDetails", "scheduleTab");
                                editor.putInt("pos", position);
                                editor.apply();
                                getProjectSettingsPresenter.getProjectSettings(smartFolderTaskDetails_list.get(position).getProjectID());
                            }
                        }
                    }
                });

                viewHolder.list_item_img_more.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The layout is inflated with the decor view for layout parameters but not
                        // attached to it; the dialog becomes its parent.
                        View view = LayoutInflater.from(TaskList.this).inflate(R.layout.fragment_task_list_dialog, (ViewGroup) getWindow().getDecorView().getRootView(), false);
                        final BottomSheetDialog mBottomSheetDialog = new BottomSheetDialog(TaskList.this);
                        mBottomSheetDialog.setContentView(view);
                        final BottomSheetBehavior mBehavior = BottomSheetBehavior.from((View) view.getParent());
                        mBottomSheetDialog.setOnShowListener(new DialogInterface.OnShowListener() {
                            @Override
                            public void onShow(DialogInterface dialog) {
                                // The sheet's height is known only once it is shown. Setting the
                                // peek height here to the full content height makes the sheet open
                                // without being dragged up.
                                mBehavior.setPeekHeight(view.getHeight());
                            }
                        });
                        mBottomSheetDialog.show();
                        LinearLayout fragment_task_list_link= (LinearLayout) view.findViewById(R.id.fragment_task_list_link);
                        LinearLayout fragment_task_list_refer= (LinearLayout) view.findViewById(R.id.fragment_task_list_refer);
                        LinearLayout fragment_task_list_file= (LinearLayout) view.findViewById(R.id.fragment_task_list_file);
                        LinearLayout fragment_task_existing_link_document= (LinearLayout) view.findViewById(R.id.fragment_task_existing_link_document);
                        LinearLayout fragment_task_existing_refer_document= (LinearLayout) view.findViewById(R.id.fragment_task_existing_refer_document);
                        LinearLayout fragment_task_list_comment_attach= (LinearLayout) view.findViewById(R.id.fragment_task_list_comment_attach);
                        LinearLayout fragment_task_reassign= (LinearLayout) view.findViewById(R.id.fragment_task_reassign);
                        LinearLayout fragment_task_forward= (LinearLayout) view.findViewById(R.id.fragment_task_forward);
                        LinearLayout fragment_task_checkList= (LinearLayout) view.findViewById(R.id.fragment_task_checkList);
                        LinearLayout fragment_task_time_sheet= (LinearLayout) view.findViewById(R.id.fragment_task_time_sheet);

                        // Reassign, forward and time sheet entries are made visible only for
                        // folder criteria 10. Folder_Criteria_Id is unboxed here, so it must be
                        // non-null.
                        if(Folder_Criteria_Id == 10)
                        {
                            fragment_task_reassign.setVisibility(View.VISIBLE);
                            fragment_task_forward.setVisibility(View.VISIBLE);
                            fragment_task_time_sheet.setVisibility(View.VISIBLE);
                        }

                        fragment_task_time_sheet.setOnClickListener(view1 -> {
                            if(commonService.checkConnection()){
                                Intent intent = new Intent(TaskList.this, CreateTimeSheet.class);
                                intent.putExtra("ObjectId", smartFolderTaskDetails_list.get(position).getTaskID());
                                intent.putExtra("ObjectType", EnumeratorValues.ObjectType.TASK.getObjectType());
                                // "TaskListTemp" carries the whole task detail, so
                                // SmartFolderTaskDetail must be Serializable or Parcelable for
                                // this putExtra to compile.
                                intent.putExtra("TaskListTemp", smartFolderTaskDetails_list.get(position));
                                startActivity(intent);

                                overridePendingTransition(R.anim.enter, R.anim.exit);
                                mBottomSheetDialog.dismiss();
                            }
                        });

                            fragment_task_checkList.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (commonService.checkConnection()) {
                                    // The checklist request is sent before the progress dialog
                                    // appears; both happen only while online.
                                    new CheckListPresenter(TaskList.this).getTriggeredCheckLists(smartFolderTaskDetails_list.get(position).getTaskID(),null,EnumeratorValues.ObjectType.TASK.getObjectType(),null,null);
                                    // show progress
                                    pd.show();
                                    mBottomSheetDialog.dismiss();
                                }
                            }
                        });

                        fragment_task_reassign.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                List<SelectedObjects> seletectdList = new ArrayList<>();
                                SelectedObjects selectedObjects = new SelectedObjects();
                                selectedObjects.setObjectId(smartFolderTaskDetails_list.get(position).getTaskID());
                                selectedObjects.setRoutingSubId(smartFolderTaskDetails_list.get(position).getRoutingSubId());
                                selectedObjects.setRoutingId(smartFolderTaskDetails_list.get(position).getRoutingId());
                                selectedObjects.setRunId(smartFolderTaskDetails_list.get(position).getRunId());

                                seletectdList.add(selectedObjects);

                                // A task without a project ID is reassigned with -2 in place of
                                // the project ID.
                                if (smartFolderTaskDetails_list.get(position).getProjectID() != null) {
                                    commonService.startReassign(TaskList.this, seletectdList, EnumeratorValues.ObjectType.TASK.getObjectType(),smartFolderTaskDetails_list.get(position).getProjectID());
                                } else {
                                    commonService.startReassign(TaskList.this, seletectdList, EnumeratorValues.ObjectType.TASK.getObjectType(),-2);
                                }
                                mBottomSheetDialog.dismiss();

                                clearActionMode();
                            }
                        });

                        fragment_task_forward.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                List<SelectedObjects> seletectdList = new ArrayList<>();
                                SelectedObjects selectedObjects = new SelectedObjects();
                                selectedObjects.setObjectId(smartFolderTaskDetails_list.get(position).getTaskID());
                                selectedObjects.setRoutingSubId(smartFolderTaskDetails_list.get(position).getRoutingSubId());
                                selectedObjects.setRoutingId(smartFolderTaskDetails_list.get(position).getRoutingId());
                                selectedObjects.setRunId(smartFolderTaskDetails_list.get(position).getRunId());

                                seletectdList.add(selectedObjects);

                                // As with reassign, a task without a project ID is forwarded with
                                // -2 in place of the project ID.
                                if (smartFolderTaskDetails_list.get(position).getProjectID() != null) {
                                    commonService.startWorkflowForward(TaskList.this, seletectdList, EnumeratorValues.ObjectType.TASK.getObjectType(),smartFolderTaskDetails_list.get(position).getProjectID());
                                } else {
                                    commonService.startWorkflowForward(TaskList.this, seletectdList, EnumeratorValues.ObjectType.TASK.getObjectType(),-2);
                                }

                                mBottomSheetDialog.dismiss();

                                clearActionMode();
                            }
                        });

                        fragment_task_list_comment_attach.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The sheet closes first. The preferences are written even when
                                // offline, but related documents are requested only online.
                                mBottomSheetDialog.dismiss();

                                existingAttachCustom.setGenoKey(smartFolderTaskDetails_list.get(position).getDocumentGenoKey());
                                existingAttachCustom.setFrom("Link");
                                existingAttachCustom.setOrderId(smartFolderTaskDetails_list.get(position).getProjectID());
                                existingAttachCustom.setRevisionNumber(smartFolderTaskDetails_list.get(position).getTaskRevisionNumber());
                                existingAttachCustom.setTaskId(smartFolderTaskDetails_list.get(position).getTaskID());
                                existingAttachCustom.setFolder_Criteria_Id(Folder_Criteria_Id);
                                existingAttachCustom.setFolderName(Folder_Name);
                                existingAttachCustom.setFolderNumber(Folder_Number);
                                existingAttachCustom.setDocument_Genealogy_Key(smartFolderTaskDetails_list.get(position).getDocumentGenoKey());
                                existingAttachCustom.setDocument_Genalogy_String(smartFolderTaskDetails_list.get(position).getDocumentGenealogy());
                                existingAttachCustom.setReserved_Document_Number(smartFolderTaskDetails_list.get(position).getReservedDocNumber());
                                existingAttachCustom.setTaskName(smartFolderTaskDetails_list.get(position).getTaskObjectNo());

                                if (smartFolderTaskDetails_list.get(position).getSheetNumber() != null) {
                                    existingAttachCustom.setSheetNumber(smartFolderTaskDetails_list.get(position).getSheetNumber());
                                }

                                // This path sets obj_sub_type 12; the link, refer and file entries
                                // use 18. All of them use obj_type 10.
                                obj_sub_type = 12;
                                obj_type = 10;

                                editor = sharedpreferences.edit();
                                Gson gson = new Gson();
                                String json = gson.toJson(existingAttachCustom);
                                editor.putString("existingAttachCustom", json);
                                editor.putString("attached_comment_task", "true");
                                editor.putInt("Document_geno_key", smartFolderTaskDetails_list.get(position).getDocumentGenoKey());
                                editor.apply();

                                if (commonService.checkConnection()) {
                                    new TaskRelatedDocumentPresenter(TaskList.this).getTaskRelatedDocumentDetails(smartFolderTaskDetails_list.get(position).getTaskID() + "");
                                    pd.show();
                                }

                            }
                        });

                        fragment_task_existing_link_document.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                existingAttachCustom.setGenoKey(smartFolderTaskDetails_list.get(position).getDocumentGenoKey());
                                existingAttachCustom.setFrom("Link");
                                existingAttachCustom.setOrderId(smartFolderTaskDetails_list.get(position).getProjectID());
                                existingAttachCustom.setRevisionNumber(smartFolderTaskDetails_list.get(position).getTaskRevisionNumber());
                                existingAttachCustom.setTaskId(smartFolderTaskDetails_list.get(position).getTaskID());
                                existingAttachCustom.setFolder_Criteria_Id(Folder_Criteria_Id);
                                existingAttachCustom.setFolderName(Folder_Name);
                                existingAttachCustom.setFolderNumber(Folder_Number);

                                existingAttachCustom.setDocument_Genalogy_String(smartFolderTaskDetails_list.get(position).getDocumentGenealogy());
                                existingAttachCustom.setReserved_Document_Number(smartFolderTaskDetails_list.get(position).getReservedDocNumber());
                                existingAttachCustom.setTaskName(smartFolderTaskDetails_list.get(position).getTaskObjectNo());
                                existingAttachCustom.setDocument_Genealogy_Key(smartFolderTaskDetails_list.get(position).getDocumentGenoKey());
                                // Here the sheet number is copied without the null check used by
                                // the other paths.
                                existingAttachCustom.setSheetNumber(smartFolderTaskDetails_list.get(position).getSheetNumber());

                                editor = sharedpreferences.edit();
                                // Both existing-document entries set this flag, open Search and
                                // finish this activity. They differ only in From: "Link" here,
                                // "Refer" below.
                                editor.putBoolean("existing_documt_document_list", true);
                                Gson gson = new Gson();
                                String json = gson.toJson(existingAttachCustom);
                                editor.putString("existingAttachCustom", json);
                                editor.apply();

                                Intent intent = new Intent(TaskList.this, Search.class);
                                startActivity(intent);

                                overridePendingTransition(R.anim.enter, R.anim.exit);
                                finish();
                            }
                        });

                        fragment_task_existing_refer_document.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                existingAttachCustom.setGenoKey(smartFolderTaskDetails_list.get(position).getDocumentGenoKey());
                                // "Refer" is the only difference from the existing-link entry
                                // above.
                                existingAttachCustom.setFrom("Refer");
                                existingAttachCustom.setOrderId(smartFolderTaskDetails_list.get(position).getProjectID());
                                existingAttachCustom.setRevisionNumber(smartFolderTaskDetails_list.get(position).getTaskRevisionNumber());
                                existingAttachCustom.setTaskId(smartFolderTaskDetails_list.get(position).getTaskID());
                                existingAttachCustom.setFolder_Criteria_Id(Folder_Criteria_Id);
                                existingAttachCustom.setFolderName(Folder_Name);
                                existingAttachCustom.setFolderNumber(Folder_Number);

                                existingAttachCustom.setDocument_Genalogy_String(smartFolderTaskDetails_list.get(position).getDocumentGenealogy());
                                existingAttachCustom.setReserved_Document_Number(smartFolderTaskDetails_list.get(position).getReservedDocNumber());
                                existingAttachCustom.setTaskName(smartFolderTaskDetails_list.get(position).getTaskObjectNo());
                                existingAttachCustom.setDocument_Genealogy_Key(smartFolderTaskDetails_list.get(position).getDocumentGenoKey());
                                existingAttachCustom.setSheetNumber(smartFolderTaskDetails_list.get(position).getSheetNumber());

                                editor = sharedpreferences.edit();
                                editor.putBoolean("existing_documt_document_list", true);
                                Gson gson = new Gson();
                                String json = gson.toJson(existingAttachCustom);
                                editor.putString("existingAttachCustom", json);
                                editor.apply();

                                Intent intent = new Intent(TaskList.this, Search.class);
                                startActivity(intent);

                                overridePendingTransition(R.anim.enter, R.anim.exit);
                                finish();
                            }
                        });

                        fragment_task_list_link.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mBottomSheetDialog.dismiss();
                                editor = sharedpreferences.edit();
                                editor.putInt("NewTaskID", smartFolderTaskDetails_list.get(position).getTaskID());
                                editor.putInt("TaskRevisionNumber", smartFolderTaskDetails_list.get(position).getTaskRevisionNumber());
                                // obj_type and obj_sub_type are set on the activity before
                                // callDialog, so they describe the task this sheet was opened for.
                                obj_type = 10;
                                obj_sub_type = 18;

                                editor.putString("attached_comment_task", "false");
                                editor.putInt("Document_geno_key", smartFolderTaskDetails_list.get(position).getDocumentGenoKey());
                                Gson gson = new Gson();
                                List<TaskProperty> objectProps = new ArrayList();

                                TaskProperty taskProperty = new TaskProperty();
                                // The status goes out as a single STATUS property in fixed English
                                // text, not the localized labels used in the list. getTaskStatus
                                // must be a numeric string here, and a value outside 0 to 4 leaves
                                // the display value unset.
                                taskProperty.setFieldName("STATUS");

                                if (Integer.parseInt(smartFolderTaskDetails_list.get(position).getTaskStatus()) == 0) {
                                    taskProperty.setDisplayValue("Unscheduled");
                                }
                                if (Integer.parseInt(smartFolderTaskDetails_list.get(position).getTaskStatus()) == 1) {
                                    taskProperty.setDisplayValue("Scheduled");
                                }
                                if (Integer.parseInt(smartFolderTaskDetails_list.get(position).getTaskStatus()) == 2) {
                                    taskProperty.setDisplayValue("Work In Progress");
                                }
                                if (Integer.parseInt(smartFolderTaskDetails_list.get(position).getTaskStatus()) == 3) {
                                    taskProperty.setDisplayValue("Issued");
                                }
                                if (Integer.parseInt(smartFolderTaskDetails_list.get(position).getTaskStatus()) == 4) {
                                    taskProperty.setDisplayValue("Completed");
                                }


                                objectProps.add(taskProperty);

                                String objProps = gson.toJson(objectProps);
                                editor.putString("TaskPrperties", objProps);
                                editor.apply();
                                editor.apply();
                                // The second argument names the attachment kind: "Link" here,
                                // "Refer" and "Document" in the next two entries.
                                callDialog(smartFolderTaskDetails_list.get(position).getDocumentGenoKey(), "Link");
                            }
                        });

                        fragment_task_list_refer.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mBottomSheetDialog.dismiss();
                                obj_type = 10;
                                obj_sub_type = 18;
                                editor = sharedpreferences.edit();
                                editor.putInt("NewTaskID", smartFolderTaskDetails_list.get(position).getTaskID());
                                editor.putInt("TaskRevisionNumber", smartFolderTaskDetails_list.get(position).getTaskRevisionNumber());
                                editor.putString("attached_comment_task", "false");
                                editor.putInt("Document_geno_key", smartFolderTaskDetails_list.get(position).getDocumentGenoKey());
                                Gson gson = new Gson();
                                List<TaskProperty> objectProps = new ArrayList();
                                TaskProperty taskProperty = new TaskProperty();
                                taskProperty.setFieldName("STATUS");
                                if (Integer.parseInt(smartFolderTaskDetails_list.get(position).getTaskStatus()) == 0) {
                                    taskProperty.setDisplayValue("Unscheduled");
                                }
                                if (Integer.parseInt(smartFolderTaskDetails_list.get(position).getTaskStatus()) == 1) {
                                    taskProperty.setDisplayValue("Scheduled");
                                }
                                if (Integer.parseInt(smartFolderTaskDetails_list.get(position).getTaskStatus()) == 2) {
                                    taskProperty.setDisplayValue("Work In Progress");
                                }
                                if (Integer.parseInt(smartFolderTaskDetails_list.get(position).getTaskStatus()) == 3) {
                                    taskProperty.setDisplayValue("Issued");
                                }
                                if (Integer.parseInt(smartFolderTaskDetails_list.get(position).getTaskStatus()) == 4) {
                                    taskProperty.setDisplayValue("Completed");
                                }
                                objectProps.add(taskProperty);

                                String objProps = gson.toJson(objectProps);
                                editor.putString("TaskPrperties", objProps);
                                editor.apply();
                                editor.apply();
                                callDialog(smartFolderTaskDetails_list.get(position).getDocumentGenoKey(), "Refer");
                            }
                        });

                        fragment_task_list_file.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                obj_type = 10;
                                obj_sub_type = 18;
                                mBottomSheetDialog.dismiss();
                                editor = sharedpreferences.edit();
                                editor.putInt("NewTaskID", smartFolderTaskDetails_list.get(position).getTaskID());
                                editor.putInt("TaskRevisionNumber", smartFolderTaskDetails_list.get(position).getTaskRevisionNumber());
                                editor.putString("attached_comment_task", "false");
                                editor.putInt("Document_geno_key", smartFolderTaskDetails_list.get(position).getDocumentGenoKey());
                                Gson gson = new Gson();
                                List<TaskProperty> objectProps = new ArrayList();
                                TaskProperty taskProperty = new TaskProperty();
                                taskProperty.setFieldName("STATUS");
                                if (Integer.parseInt(smartFolderTaskDetails_list.get(position).getTaskStatus()) == 0) {
                                    taskProperty.setDisplayValue("Unscheduled");
                                }
                                if (Integer.parseInt(smartFolderTaskDetails_list.get(position).getTaskStatus()) == 1) {
                                    taskProperty.setDisplayValue("Scheduled");
                                }
                                if (Integer.parseInt(smartFolderTaskDetails_list.get(position).getTaskStatus()) == 2) {
                                    taskProperty.setDisplayValue("Work In Progress");
                                }
                                if (Integer.parseInt(smartFolderTaskDetails_list.get(position).getTaskStatus()) == 3) {
                                    taskProperty.setDisplayValue("Issued");
                                }
                                if (Integer.parseInt(smartFolderTaskDetails_list.get(position).getTaskStatus()) == 4) {
                                    taskProperty.setDisplayValue("Completed");
                                }
                                objectProps.add(taskProperty);
                                String objProps = gson.toJson(objectProps);
                                editor.putString("TaskPrperties", objProps);
                                editor.apply();
                                editor.apply();
                                callDialog(smartFolderTaskDetails_list.get(position).getDocumentGenoKey(), "Document");
                            }
                        });

                    }
                });


                viewHolder.list_item_img_manual.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // The progress dialog appears before the request, and a new presenter is
                        // created on each tap.
                        pd.show();

                        smartFolderTaskPresenter = new SmartFolderTaskPresenter(TaskList.this);

                        int progressCaptured;
                        // A missing capture mode or rule set is passed as -1, and missing
                        // quantities or unit as empty strings, so these fields never reach the
                        // update object as null.
                        if (smartFolderTaskDetails_list.get(position).getProgressCapturedAs() != null) {
                            progressCaptured = smartFolderTaskDetails_list.get(position).getProgressCapturedAs();
                        } else {
                            progressCaptured = -1;
                        }

                        int ruleSetID;
                        if (smartFolderTaskDetails_list.get(position).getRuleSetID() != null) {
                            ruleSetID = smartFolderTaskDetails_list.get(position).getRuleSetID();
                        } else {
                            ruleSetID = -1;
                        }

                        String budgetedQty = "";
                        if (smartFolderTaskDetails_list.get(position).getBudgedtedQuantity() != null) {
                            budgetedQty = smartFolderTaskDetails_list.get(position).getBudgedtedQuantity() + "";
                        }

                        String forcastQty = "";
                        if (smartFolderTaskDetails_list.get(position).getForcastQuantity() != null) {
                            forcastQty = smartFolderTaskDetails_list.get(position).getForcastQuantity() + "";
                        }

                        String remainQty = "";
                        if (smartFolderTaskDetails_list.get(position).getRemainingQuantity() != null) {
                            remainQty = smartFolderTaskDetails_list.get(position).getRemainingQuantity() + "";
                        }

                        String cumulativeQty = "";
                        if (smartFolderTaskDetails_list.get(position).getEarnedQuantity() != null) {
                            cumulativeQty = smartFolderTaskDetails_list.get(position).getEarnedQuantity() + "";
                        }

                        String uom = "";
                        if (smartFolderTaskDetails_list.get(position).getTaskUom() != null) {
                            uom = smartFolderTaskDetails_list.get(position).getTaskUom() + "";
                        }

                        UpdateTaskCustom updateTaskCustom = new UpdateTaskCustom();
                        updateTaskCustom.setTaskId(smartFolderTaskDetails_list.get(position).getTaskID());
                        updateTaskCustom.setTaskName(smartFolderTaskDetails_list.get(position).getTaskObjectNo());
                        updateTaskCustom.setBudgetedQuantity(budgetedQty);
                        updateTaskCustom.setCumulatedQuantitiy(cumulativeQty);
                        updateTaskCustom.setForecastQuantity(forcastQty);
                        updateTaskCustom.setProgress(progressCaptured);
                        updateTaskCustom.setRemainingQuantity(remainQty);
                        updateTaskCustom.setRuleSetId(ruleSetID);
                        updateTaskCustom.setUom(uom);
                        updateTaskCustom.setFolderNumber(Folder_Number);
                        updateTaskCustom.setDecimalSize(smartFolderTaskDetails_list.get(position).getPercentageDecimalPrecision());
                        updateTaskCustom.setPercentCompleted(smartFolderTaskDetails_list.get(position).getTaskPercentageCompletion());
                        updateTaskCustom.setRevisionNumber(smartFolderTaskDetails_list.get(position).getTaskRevisionNumber());
                        updateTaskCustom.setRoutingId(smartFolderTaskDetails_list.get(position).getRoutingId());
                        updateTaskCustom.setRoutingSubId(smartFolderTaskDetails_list.get(position).getRoutingSubId());
                        updateTaskCustom.setRunId(smartFolderTaskDetails_list.get(position).getRunId());
                        updateTaskCustom.setFolderCriteria(Folder_Criteria_Id);

                        updateTaskCustom.setEarlyPercentage(smartFolderTaskDetails_list.get(position).getEarlyPercentage());

                        updateTaskCustom.setLatePercentage(smartFolderTaskDetails_list.get(position).getLatePercentage());

                        smartFolderTaskPresenter.getTaskBasicDetails("TaskList", updateTaskCustom, position);

                    }
                });

                viewHolder.circleImageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // a selected row shows the tick instead of its letter
                        if (viewHolder.letter.matches("[ ✓ ]*")) {

                            String oneLetter = smartFolderTaskDetails_list.get(position).getTaskObjectNo().substring(0, 1);

                            viewHolder.letter = oneLetter;

                            markState.put(position, false);

                            List_icon_rotate(viewHolder.circleImageView, 360F, 0F, viewHolder.task_list_linear_layout, 0, oneLetter, position);

                            selectionCount--;

                            for (int i = 0; i < selectList.size(); i++) {
                                if (Folder_Criteria_Id == 10) {
                                    // In folder criteria 10 a row is matched on task ID, routing
                                    // ID, routing sub ID, routing sub type and run ID together. In
                                    // every other folder the task ID alone picks the entry to
                                    // drop.
                                    if (selectList.get(i).getTaskID().equals(smartFolderTaskDetails_list.get(position).getTaskID()) && selectList.get(i).getRoutingId().equals(smartFolderTaskDetails_list.get(position).getRoutingId())
                                            && selectList.get(i).getRoutingSubId().equals(smartFolderTaskDetails_list.get(position).getRoutingSubId()) && selectList.get(i).getRoutingSubType().equals(smartFolderTaskDetails_list.get(position).getRoutingSubType())
                                            && selectList.get(i).getRunId().equals(smartFolderTaskDetails_list.get(position).getRunId())) {
                                        // The matched entry is replaced by a null in the same slot
                                        // and the loop stops, so only the first match is removed.
                                        selectList.remove(i);
                                        selectList.add(i, null);
                                        break;
                                    }
                                } else {
                                    if (selectList.get(i).getTaskID().equals(smartFolderTaskDetails_list.get(position).getTaskID())) {
                                        selectList.remove(i);
                                        selectList.add(i, null);
                                        break;
                                    }
                                }
                            }
                            while (selectList.remove(null)) ;

                        } else {

                            List_icon_rotate(viewHolder.circleImageView, 0F, 360F, viewHolder.task_list_linear_layout, 1, getResources().getString(R.string.ic_tick), position);

                            markState.put(position, true);
                            viewHolder.letter = getResources().getString(R.string.ic_tick);
                            selectionCount++;
                            selectList.add(smartFolderTaskDetails_list.get(position));
                        }

                        // Action mode starts once, on the first selection, and actionModeStatus
                        // blocks a second start. Later selections only change the title, e.g. "3 "
                        // followed by the actionbar title string.
                        if (selectionCount > 0) {
                            if (!actionModeStatus) {
                                actionMode = startActionMode(callback);
                                actionModeStatus = true;
                            }
                            actionMode.setTitle(selectionCount + " " + getResources().getString(R.string.Str_Actionbar_title));

                        } else {
                            // The last deselection closes action mode. This relies on actionMode
                            // having been started by an earlier selection.
                            actionModeStatus = false;

                            actionMode.finish();
                        }
                    }
                });

                viewHolder.list_item_img_reassign.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        List<SelectedObjects> seletectdList = new ArrayList<>();
                        SelectedObjects selectedObjects = new SelectedObjects();
                        selectedObjects.setObjectId(smartFolderTaskDetails_list.get(position).getTaskID());
                        selectedObjects.setRoutingSubId(smartFolderTaskDetails_list.get(position).getRoutingSubId());
                        selectedObjects.setRoutingId(smartFolderTaskDetails_list.get(position).getRoutingId());
                        selectedObjects.setRunId(smartFolderTaskDetails_list.get(position).getRunId());

                        seletectdList.add(selectedObjects);

                        if (smartFolderTaskDetails_list.get(position).getProjectID() != null) {
                            commonService.startReassign(TaskList.this, seletectdList, EnumeratorValues.ObjectType.TASK.getObjectType(),smartFolderTaskDetails_list.get(position).getProjectID());
                        } else {
                            commonService.startReassign(TaskList.this, seletectdList, EnumeratorValues.ObjectType.TASK.getObjectType(),-2);
                        }

                        // After reassigning, all selection state is reset: the drawer is unlocked
                        // and marks are cleared only if something was selected. The counters and
                        // list are then emptied, and action mode is finished if it was started.
                        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
                        actionModeStatus = false;
                        if (selectionCount != 0) {
                            taskListAdapter.clearSelections();
                        }
                        selectionCount = 0;
                        selectList.clear();
                        projectSettingCounter = 0;

                        if (actionMode != null) {
                            actionMode.finish();
                        }
                    }
                });

                viewHolder.list_item_img_send.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (commonService.checkConnection()) {
                            // This replaces the activity's sharedpreferences field with the
                            // "mypref" file, so later reads and edits through that field use it.
                            // Login and token are null when not stored.
                            sharedpreferences = MyApplication.getAppContext().getSharedPreferences("mypref", MODE_PRIVATE);
                            String loginparam = sharedpreferences.getString("Login", null);
                            String token = sharedpreferences.getString("Token", null);

                            ObjectInfoRequest objectInfoRequest = new ObjectInfoRequest();
                            List<SelectedObjects> selectedObjectsList = new ArrayList<>();
                            SelectedObjects selectedObjects = new SelectedObjects();

                            selectedObjects.setObjectId(smartFolderTaskDetails_list.get(position).getTaskID());
                            selectedObjects.setRoutingId(smartFolderTaskDetails_list.get(position).getRoutingId());
                            selectedObjects.setRoutingSubId(smartFolderTaskDetails_list.get(position).getRoutingSubId());
                            selectedObjects.setRunId(smartFolderTaskDetails_list.get(position).getRunId());

                            selectedObjectsList.add(selectedObjects);

                            objectInfoRequest.setObjectIds(selectedObjectsList);
                            // The same object type, 1, goes into the request and into
                            // startWorkflow.
                            objectInfoRequest.setObjectType(1);
                            objectInfoRequest.setLoginName(loginparam);
                            objectInfoRequest.setToken(token);

                            commonService.startWorkflow(TaskList.this,objectInfoRequest,1);
                        }
                    }
                });
            } catch (Exception e) {
                // Any exception while binding is only logged, so the row keeps whatever was set
                // before the failure.
                Log.d("e", e.toString());
            }
        }


        @Override
        public int getItemCount() {
            return smartFolderTaskDetails_list.size();
        }


        /**
         * Builds, but does not start, a 50 ms rotation of the expand arrow. It returns null if
         * building fails, and callers call start on the result directly.
         */
        private ObjectAnimator changeRotate(RelativeLayout button, float from, float to) {
            try {
                ObjectAnimator rotate = ObjectAnimator.ofFloat(button, "rotation", from, to);
                rotate.setDuration(50);
                rotate.setInterpolator(Utils.createInterpolator(8));
                return rotate;
            } catch (Exception e) {
                Log.d("e", e.toString());
                return null;
            }
        }

        /**
         * Flips the avatar about its vertical axis over 500 ms; i == 1 means the row is being
         * selected. The background changes at once, but the new tick or letter drawable is set
         * only when the flip ends, in the colour stored for this position.
         */
        private void List_icon_rotate(final ImageView textView, float from, float to, LinearLayout item_main_layout, int i, String text, int position) {
            try {
                ObjectAnimator oa = ObjectAnimator.ofFloat(textView, "rotationY", from, to);
                oa.setDuration(500);
                oa.setInterpolator(new AccelerateDecelerateInterpolator());
                oa.start();

                if (i == 1) {
                    item_main_layout.setBackgroundColor(getResources().getColor(R.color.background_selection_list));
                } else if (expandState.get(position)) {
                    item_main_layout.setBackgroundColor(getResources().getColor(R.color.background_selection_list));
                } else {
                    item_main_layout.setBackgroundColor(Color.WHITE);
                }
                oa.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animator) {

                    }

                    @Override
                    public void onAnimationCancel(Animator animator) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animator) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animator) {

                        TextDrawable myDrawable = TextDrawable.builder()
                                .beginConfig().bold().
                                        toUpperCase()
                                .endConfig()
                                .buildRound(text, Color.parseColor(colors.get(colorList.get(position))));
                        textView.setImageDrawable(myDrawable);

                    }
                });
            } catch (Exception e) {
                Log.d("e", e.toString());
            }

        }
    }

}
