/*
 * Shows the saved offline progress entries and attached files for one task and lets the user edit,
 * re-date, delete and save them. onCreate reads the task id and origin from the Intent, loads
 * progress rows, image rows and project settings from the local database, and hands the rows to
 * two inner RecyclerView adapters. The progress adapter writes typed quantities, remarks and
 * picked dates straight into the row objects it shares with the activity. The floating button
 * validates those shared rows, and executeFab writes each one back to update_bulk_progress_table.
 * goBack then returns to whichever screen opened this one, carrying the task selection.
 */
package com.app.wrench.smartprojectipms;

import android.animation.ObjectAnimator;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.core.widget.NestedScrollView;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.wrench.smartprojectipms.database.DB;
import com.app.wrench.smartprojectipms.model.SmartFolder.SmartFolderTaskDetail;
import com.app.wrench.smartprojectipms.model.project.ProjectSettings;
import com.app.wrench.smartprojectipms.widget.InputFilterDecimal;
import com.github.aakira.expandablelayout.ExpandableLayout;
import com.github.aakira.expandablelayout.ExpandableLayoutListenerAdapter;
import com.github.aakira.expandablelayout.ExpandableLinearLayout;
import com.github.aakira.expandablelayout.Utils;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.io.Serializable;
import java.sql.Time;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class OfflineBulkUpdateDetailActivity extends BaseActivityNavigation implements View.OnClickListener {

    /**
     * Separate managers are needed because a LinearLayoutManager can be attached to only one
     * RecyclerView at a time.
     */
    LinearLayoutManager layoutManager,layoutManager_files;
    /**
     * Replaced on every date tap by datepickerForCreate, so it always targets the row that was
     * tapped last.
     */
    DatePickerDialog.OnDateSetListener date;
    /**
     * Shared by the date picker and the time picker; it is reset to the current moment on each
     * date tap before the picked date is written into it.
     */
    Calendar myCalendar;
    String task_name;
    int task_id,project_id;
    TextView task_name_tv,no_data_document_tv,no_data_files_tv;
    NestedScrollView nested_scroll_view;
    ActionBar actionbar;
    FloatingActionButton fab_update_bulk_details;
    public static final String mypreference = "mypref";
    /**
     * After onCreate this is the same list object as smartFolderTaskDetailList and the adapter's
     * responseList, because the adapter constructor assigns it.
     */
    List<SmartFolderTaskDetail> sendSmartFolderTaskList;
    List<SmartFolderTaskDetail> smartFolderTaskDetailList;
    List<SmartFolderTaskDetail> smartFolderImageList;
    TransparentProgressDialog pd;
    private static final String TAG = "OfflineBulkUpdateDetail";
    DB db;
    RecyclerView recycler_dates,recycler_files;
    BulkUpdateDatesQuantityAdapter bulkUpdateDatesQuantityAdapter;
    BulkFileAdapter bulkFileAdapter;
    CommonService commonService;
    List<SmartFolderTaskDetail> sendSmartFolderTaskListTemp;
    List<SmartFolderTaskDetail> smartFolderTaskDetailRefreshListTemp;
    List<Integer> hasZeroList;
    List<SmartFolderTaskDetail> updateBulkProgressList;
    Double old_earned_qty=0.0,new_earned_qty=0.0;
    Double old_remaining_qty=0.0;
    /**
     * Display format for achieved dates; the time picker code splits it at the first space into
     * date part and time part.
     */
    String patternDate_show = "dd/MM/yyyy hh:mm a";
    /**
     * Format of dateString; like the display format, its date part ends at the first space, which
     * updateLabel relies on when it appends the time.
     */
    String patternDate_to_send = "dd-MMM-yyyy hh:mm:ss a";
    String encd_date = "";
    List<ProjectSettings> projectSettingsList;
    /**
     * Picked date in the send format; empty until a date is chosen in this screen.
     */
    String dateString = "";
    /**
     * Origin sent in the Intent; goBack acts only on the values OfflineBulkUpdateQuantity and
     * OfflineTaskListActivity.
     */
    String from="";
    String current_date_toShow="";
    String fromWhere="";
    /**
     * Task selection carried in from the previous screen and handed back to it in goBack.
     */
    List<SmartFolderTaskDetail> selectListTask;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_offline_bulk_update_detail);
        
        // Read from the shared preferences set up by the base activity; an empty default means the
        // up button is shown.
        fromWhere=sharedpreferences.getString("fromWhere","");
        
        actionbar = getSupportActionBar();
        // When opened from the offline home page the up arrow is hidden and the drawer is locked
        // closed, so back navigation goes only through onBackPressed.
        if(fromWhere.equalsIgnoreCase("offlineHomePage")){
            actionbar.setDisplayHomeAsUpEnabled(false);
            mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        }else {
            actionbar.setDisplayHomeAsUpEnabled(true);
        }

        commonService=new CommonService();
        db=new DB(getApplicationContext());
        // The database is opened before any of the queries below run.
        db.openDatabase();

        // getExtras() must return non-null: this screen expects task_id, task_name,
        // task_project_id and from in its Intent.
        task_id=getIntent().getExtras().getInt("task_id");
        task_name=getIntent().getExtras().getString("task_name");
        project_id=getIntent().getExtras().getInt("task_project_id");
        from=getIntent().getExtras().getString("from");
        // The Intent's serializable extra is cast to a list; goBack reads and forwards it.
        selectListTask=(List<SmartFolderTaskDetail>)getIntent().getSerializableExtra("selectListTask");

        projectSettingsList= new ArrayList<>();
        // This empty list is replaced when the dates adapter is built further down, so validation
        // always sees the adapter's rows.
        sendSmartFolderTaskList=new ArrayList<>();
        smartFolderTaskDetailRefreshListTemp=new ArrayList<>();
        sendSmartFolderTaskListTemp=new ArrayList<>();
        hasZeroList=new ArrayList<>();
        updateBulkProgressList=new ArrayList<>();

        // Every progress row for the task; their edit, previous-quantity and remarks fields become
        // what the dates list shows and edits.
        String updateBulkProgress = "SELECT  * FROM update_bulk_progress_table where TaskID = '" + task_id+"' ";
//        Get from Local Db
        smartFolderTaskDetailList = db.getAllUpdateBulkProgressLabels(updateBulkProgress);

        String editedBulkProgressImagePaths = "SELECT  * FROM bulk_update_image_table where Taskid = '" + task_id + "' ";
//        Get from Local Db
        smartFolderImageList = db.getAllUpdateBulkImageLabels(editedBulkProgressImagePaths);
        Log.d("qrn", "" + smartFolderImageList.size());


//        Project Settings
        String query = "SELECT  * FROM project_settings_table where ProjectSettingsProjectId = '" + project_id + "' ";
        // The dates adapter reads element 0 of this list when binding each row, so at least one
        // settings row must exist for the project.
        projectSettingsList = db.getProjectSettingsLabels(query);
        Log.d(TAG, "onCreate: "+projectSettingsList);

        // Views must be bound here before the listeners and adapters below use them.
        initView();

        // Touching the scroll area takes focus away from any field inside either list; returning
        // false lets the scroll view still handle the touch.
        nested_scroll_view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (recycler_dates.hasFocus()) {
                    recycler_dates.clearFocus();
                }
                if (recycler_files.hasFocus()) {
                    recycler_files.clearFocus();
                }
                return false;
            }
        });
        task_name_tv.setText(""+task_name);
        fab_update_bulk_details.setOnClickListener(this);

//        getting data
        if(smartFolderTaskDetailList.size()==0){
            no_data_document_tv.setVisibility(View.VISIBLE);
            recycler_dates.setVisibility(View.GONE);
        }
        // Building the adapter also points sendSmartFolderTaskList at smartFolderTaskDetailList.
        bulkUpdateDatesQuantityAdapter=new BulkUpdateDatesQuantityAdapter(smartFolderTaskDetailList);
        recycler_dates.setAdapter(bulkUpdateDatesQuantityAdapter);
        bulkUpdateDatesQuantityAdapter.notifyDataSetChanged();

//        getting data
        if(smartFolderImageList.size()==0){
            no_data_files_tv.setVisibility(View.VISIBLE);
            recycler_files.setVisibility(View.GONE);
        }
        // The file adapter keeps the same list object as smartFolderImageList, so removals in it
        // are seen here too.
        bulkFileAdapter=new BulkFileAdapter(smartFolderImageList);
        recycler_files.setAdapter(bulkFileAdapter);
        bulkFileAdapter.notifyDataSetChanged();

    }

    @Override
    public void onBackPressed() {
        // The default back handling runs first, and goBack then starts the previous screen for the
        // two known origins; for any other value of from nothing more happens.
        super.onBackPressed();
        goBack();
    }

    private void goBack() {
        // Reloads every stored task, keeps those whose TaskID matches a selected task, and copies
        // the selection's unsaved quantity, previous quantity and remarks onto them. For example,
        // stored tasks 5, 7, 9 and a selection of 9 and 7 give a list of 7 then 9, in stored
        // order, each with the selection's typed values. A TaskID appearing twice in the selection
        // adds that task twice.
        if(from.equalsIgnoreCase("OfflineBulkUpdateQuantity")) {
            List<SmartFolderTaskDetail> labels = db.getAllSmartFolderTaskLabels();
            // Cleared first so repeated calls do not append to an earlier result.
            smartFolderTaskDetailRefreshListTemp.clear();
            for (int i = 0; i < labels.size(); i++) {
                for (int j = 0; j < selectListTask.size(); j++) {
                    if (labels.get(i).getTaskID().equals(selectListTask.get(j).getTaskID())) {
                        labels.get(i).setEditTextValue(selectListTask.get(j).getEditTextValue());
                        labels.get(i).setPrevQtyEditTextValue(selectListTask.get(j).getPrevQtyEditTextValue());
                        labels.get(i).setRemarksEditTextValue(selectListTask.get(j).getRemarksEditTextValue());
                        smartFolderTaskDetailRefreshListTemp.add(labels.get(i));
                    }
                }
            }
            Intent intent = new Intent(OfflineBulkUpdateDetailActivity.this, OfflineBulkUpdateQuantity.class);
            intent.putExtra("selectListTask", (Serializable) smartFolderTaskDetailRefreshListTemp);
            startActivity(intent);
            overridePendingTransition(R.anim.exit2, R.anim.enter2);
            // finish removes this screen so back from the restarted screen does not return here.
            finish();
        }else if(from.equalsIgnoreCase("OfflineTaskListActivity")) {
            Intent intent = new Intent(OfflineBulkUpdateDetailActivity.this, OfflineTaskListActivity.class);
            intent.putExtra("selectListTask", (Serializable) selectListTask);
            startActivity(intent);
            overridePendingTransition(R.anim.exit2, R.anim.enter2);
            finish();
        }
    }

    private void initView() {
        nested_scroll_view=findViewById(R.id.nested_scroll_view);
        no_data_document_tv=findViewById(R.id.no_data_document_tv);
        no_data_files_tv=findViewById(R.id.no_data_files_tv);
        task_name_tv=findViewById(R.id.task_name_tv);
        fab_update_bulk_details=findViewById(R.id.fab_update_bulk_details);
        layoutManager = new LinearLayoutManager(this);
        recycler_dates=findViewById(R.id.recycler_dates);
        recycler_dates.setLayoutManager(layoutManager);
        layoutManager_files = new LinearLayoutManager(this);
        recycler_files=findViewById(R.id.recycler_files);
        recycler_files.setLayoutManager(layoutManager_files);
    }

    @Override
    public void onClick(View v) {
        // Only the floating update button is handled; other ids fall through with no action.
        switch (v.getId()){
            case R.id.fab_update_bulk_details:
                try {
                        // True means no quantity field is a lone "." ; such text would make
                        // Double.parseDouble fail in the checks and totals that follow.
                        Boolean isZero=true;
                    // The loop is bounded by sendSmartFolderTaskList but reads
                    // smartFolderTaskDetailList; after onCreate both names refer to the same list.
                    for (int j = 0; j < sendSmartFolderTaskList.size(); j++) {
                        if(smartFolderTaskDetailList.get(j).getEditTextValue().equalsIgnoreCase("."))
                        {
                            isZero=false;
                        }
                        if(smartFolderTaskDetailList.get(j).getPrevQtyEditTextValue().equalsIgnoreCase("."))
                        {
                            isZero=false;
                        }
                    }
                    if(!isZero) {
                        commonService.showToast(getString(R.string.Str_OperationFailEnterQuantity), this);
                    }
                    else {
                        // Save needs at least one non-zero value in either quantity field across
                        // all rows; blank fields are skipped.
                        hasZeroList.clear();
                        Boolean hasValues = false,hasValuesPrev=false;
                        // For example, rows ("0", "") and ("", "2.5") set hasValuesPrev, so
                        // executeFab runs; rows that are all "0" or blank show the cannot-be-zero
                        // toast instead.
                        for (int h = 0; h < sendSmartFolderTaskList.size(); h++) {
                            if(!sendSmartFolderTaskList.get(h).getEditTextValue().trim().equalsIgnoreCase("")){
                                if(Double.parseDouble(sendSmartFolderTaskList.get(h).getEditTextValue())!=0){
                                    hasValues =true;
                                }
                            }
                            if(!sendSmartFolderTaskList.get(h).getPrevQtyEditTextValue().trim().equalsIgnoreCase("")){
                                if(Double.parseDouble(sendSmartFolderTaskList.get(h).getPrevQtyEditTextValue())!=0){
                                    hasValuesPrev =true;
                                }
                            }
                        }
                        if (hasValuesPrev==false&&hasValues==false) {
                            commonService.showToast(getString(R.string.Str_qtyCannotBeZero), this);
                        } else {
                            executeFab();
                        }
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                break;
        }
    }


    public void executeFab() {
        try {
        // Reads this task's stored earned and remaining quantities; text equal to "null" counts as
        // 0.0.
        String labels = "SELECT  * FROM task_list_table where TaskID = '" + task_id + "' ";
        List<SmartFolderTaskDetail> labels2 = db.getAllSmartFolderTaskLabels(labels);
        Log.d("qq", "" + labels2.size());
        String labels3 = "SELECT  * FROM update_bulk_progress_table where TaskID = '" + task_id + "' ";
        List<SmartFolderTaskDetail> labels4 = db.getAllUpdateBulkProgressLabels(labels3);
//        Total Quantity
        double em, rem;
        em=0.0;rem=0.0;
        if (labels2.size() > 0) {
            em = labels2.get(0).getEarnedQuantity().toString().equalsIgnoreCase("null") ? 0.0: Double.parseDouble(labels2.get(0).getEarnedQuantity().toString());
            rem = labels2.get(0).getRemainingQuantity().toString().equalsIgnoreCase("null") ? 0.0 : Double.parseDouble(labels2.get(0).getRemainingQuantity().toString());
        }
        Log.d("kk", "tot: " + em+"\n rem: " + rem);

        // Sums the quantity and previous quantity of every stored progress row for the task; a
        // blank field adds 0. For example, rows (3, 1) and (2, blank) give 6.0.
        double existingValue = 0.0;
        for (int i = 0; i < labels4.size(); i++) {
            Double actualValue=0.0,prevValue=0.0;
            if(!labels4.get(i).getEditTextValue().trim().equalsIgnoreCase("")) {
                actualValue = Double.parseDouble(labels4.get(i).getEditTextValue());
            }
            if(!labels4.get(i).getPrevQtyEditTextValue().trim().equalsIgnoreCase("")) {
                prevValue = Double.parseDouble(labels4.get(i).getPrevQtyEditTextValue());
            }
//             all existing values added into existingValue
            existingValue = existingValue + actualValue + prevValue;
        }
        Log.d("kk", "" + existingValue);
//            All new total Added
        double grandtotal = 0.0;
        // Adds both quantity fields of every edited row; a field counts 0 when it is null, blank
        // or the text "null". For example, rows ("3", "1.5") and ("", "2") give 3 + 1.5 + 0 + 2 =
        // 6.5.
        for (int j = 0; j < sendSmartFolderTaskList.size(); j++) {
            grandtotal = grandtotal + (!(sendSmartFolderTaskList.get(j).getEditTextValue()!=null&&!sendSmartFolderTaskList.get(j).getEditTextValue().trim().equalsIgnoreCase("")&&!sendSmartFolderTaskList.get(j).getEditTextValue().equalsIgnoreCase("null")) ? 0 :Double.parseDouble(sendSmartFolderTaskList.get(j).getEditTextValue())) + (!(sendSmartFolderTaskList.get(j).getPrevQtyEditTextValue()!=null&&!sendSmartFolderTaskList.get(j).getPrevQtyEditTextValue().trim().equalsIgnoreCase("")&&!sendSmartFolderTaskList.get(j).getPrevQtyEditTextValue().equalsIgnoreCase("null")) ? 0 :Double.parseDouble(sendSmartFolderTaskList.get(j).getPrevQtyEditTextValue()));
        }
        Log.d("kk", "neww: " + grandtotal);

        labels = "SELECT  * FROM task_list_table where TaskID = '" + task_id + "' ";
        labels2 = db.getAllSmartFolderTaskLabels(labels);
        if (labels2.size() > 0) {
            double earnedQty= 0.0;
            if(!labels2.get(0).getEarnedQuantity().toString().equalsIgnoreCase("null")){
                earnedQty=Double.parseDouble(labels2.get(0).getEarnedQuantity().toString())   ;
            }
            double remainingQty=0.0;
            if(!labels2.get(0).getRemainingQuantity().toString().equalsIgnoreCase("null")){
                remainingQty=Double.parseDouble(labels2.get(0).getRemainingQuantity().toString());
            }
        }

        // Writes each adapter row back to update_bulk_progress_table by its offline id; the column
        // names and the values are matched by position in the two arrays. Appending "" to the
        // quantity turns a null value into the text "null".
        for (int i = 0; i < bulkUpdateDatesQuantityAdapter.responseList.size(); i++) {
            db.updateRowDynamicColumnName(new String[]{"EarnedValue","Remarks","AchievedDate","PreviousActualValue"}, new String[]{bulkUpdateDatesQuantityAdapter.responseList.get(i).getEditTextValue()+"",bulkUpdateDatesQuantityAdapter.responseList.get(i).getRemarksEditTextValue(),bulkUpdateDatesQuantityAdapter.responseList.get(i).getBulkAchievedDate(),bulkUpdateDatesQuantityAdapter.responseList.get(i).getPrevQtyEditTextValue()},
                    bulkUpdateDatesQuantityAdapter.responseList.get(i).getOfflineId()+"", "id", "update_bulk_progress_table");

        }

        commonService.showToast(getString(R.string.Str_updatedSuccessfully), OfflineBulkUpdateDetailActivity.this);
        // On success the user is sent back to the calling screen right after the toast.
        goBack();
    }
        catch (Exception e){
            Log.d(TAG, "executeFab: ");
        }
    }

    /**
     * Lists the files attached to the task, showing the name and any upload error for each and
     * letting the user remove one.
     */
    public class BulkFileAdapter extends RecyclerView.Adapter<BulkFileAdapter.ViewHolder> {

        List<SmartFolderTaskDetail> responseFileList;

        public BulkFileAdapter(List<SmartFolderTaskDetail> responseFileList) {
            this.responseFileList=responseFileList;
        }

        @Override
        public BulkFileAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.offline_file_row, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(BulkFileAdapter.ViewHolder holder, final  int position) {
            // The shown name is the text after the last "/", so "/a/b/photo.jpg" shows
            // "photo.jpg"; a path with no slash is shown whole because lastIndexOf returns -1 and
            // the cut starts at 0. A null or empty path leaves the label as it was.
            String link_toPreview=responseFileList.get(position).getImagePath();
            if(link_toPreview!=null&&(!link_toPreview.equalsIgnoreCase(""))) {
                int lastindex = link_toPreview.lastIndexOf("/") + 1;
                String filename = link_toPreview.substring(lastindex);
                holder.file_name_tv.setText(filename);
            }
            // The position is fixed when the row is bound; after a removal, notifyDataSetChanged
            // rebinds the rows so later taps use current positions.
            holder.remove_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    alertUser(holder,position);
                }
            });
            // An empty label is set when there is no error so a reused row does not keep another
            // file's message.
            if(responseFileList.get(position).getUploadImageError()!=null){
                holder.upload_error_tv.setText(""+responseFileList.get(position).getUploadImageError());
            }else{
                holder.upload_error_tv.setText("");
            }
        }

        /**
         * Asks before removing; on yes the file's row is deleted from bulk_update_image_table by
         * its image id, then dropped from the list.
         */
        private void alertUser(final ViewHolder holder, final int position) {
            AlertDialog.Builder builder = new AlertDialog.Builder(
                    OfflineBulkUpdateDetailActivity.this);
            builder.setTitle(R.string.Str_alert);
            builder.setMessage(getString(R.string.Str_RemoveSelectedFile));
            builder.setNegativeButton(R.string.Str_no,
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.dismiss();
                        }
                    });
            builder.setPositiveButton(R.string.Str_yes,
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            db.deleteEntry(""+responseFileList.get(position).getBulkImageId(), "id",
                                    "bulk_update_image_table");
                            Toast.makeText(OfflineBulkUpdateDetailActivity.this,R.string.Str_FileRemovedSuccessfully,Toast.LENGTH_LONG).show();
                            // Removed after the database delete, because the id is read from this
                            // element first.
                            responseFileList.remove(position);
                            notifyDataSetChanged();
                            // When the last file goes, the placeholder replaces the empty list.
                            if (responseFileList.size() == 0) {
                                no_data_files_tv.setVisibility(View.VISIBLE);
                                recycler_files.setVisibility(View.GONE);
                            }
                            dialog.dismiss();
                        }
                    });
            builder.show();
        }

        @Override
        public int getItemCount() {
            return responseFileList.size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            TextView file_name_tv,upload_error_tv;
            ImageView remove_btn;
            public ViewHolder(View itemView) {
                super(itemView);
                file_name_tv = itemView.findViewById(R.id.file_name_tv);
                remove_btn = itemView.findViewById(R.id.remove_btn);
                upload_error_tv = itemView.findViewById(R.id.upload_error_tv);
            }
        }
    }

    /**
     * Lists the task's dated progress entries, letting the user edit quantities and remarks,
     * change the achieved date and time, expand or collapse a row, and delete an entry.
     */
    public class BulkUpdateDatesQuantityAdapter extends RecyclerView.Adapter<BulkUpdateDatesQuantityAdapter.ViewHolder> {
        List<SmartFolderTaskDetail> responseList;
        /**
         * Open or closed state per position; positions never opened read as false, so rows start
         * collapsed.
         */
        private SparseBooleanArray expandState = new SparseBooleanArray();
        SparseBooleanArray markState = new SparseBooleanArray();

        public BulkUpdateDatesQuantityAdapter(List<SmartFolderTaskDetail> responseList) {
            this.responseList = responseList;
            // Makes the activity's validation list the same object as this adapter's rows, so text
            // typed into a row is what onClick checks and executeFab saves.
            sendSmartFolderTaskList=responseList;
        }

        @Override
        public BulkUpdateDatesQuantityAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.dates_quantities_row, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(BulkUpdateDatesQuantityAdapter.ViewHolder holder, final  int position) {
            // Rows are not recycled, so each holder and the listeners attached to it stay with one
            // entry.
            holder.setIsRecyclable(false);
//            Date
            String createdAt = commonService.DateParsorValueTime(responseList.get(position).getBulkAchievedDate());
            holder.date_tv.setText(createdAt.toUpperCase());
            holder.date_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The picker opens on the current day; datepickerForCreate must run before the
                    // dialog is built so the dialog gets the listener bound to this row.
                    myCalendar = Calendar.getInstance();
                    datepickerForCreate(holder,position);
                    DatePickerDialog datePickerDialog = new DatePickerDialog(v.getRootView().getContext(),date, myCalendar.get(Calendar.YEAR),myCalendar.get(Calendar.MONTH),myCalendar.get(Calendar.DAY_OF_MONTH));
                    // Latest selectable day is now plus one hour, in milliseconds; later times on
                    // the chosen day are rejected in the time step.
                    datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis() + 3600000L);
                    datePickerDialog.show();
                }
            });

            // The previous-quantity fields are hidden when the project disables them, but the next
            // check shows them again for any entry that already has a previous value.
            if(projectSettingsList.get(0).getEnablePreviousActualValue()==0)
            {
                holder.previous_quantity.setVisibility(View.GONE);
                holder.prev_quantity_tv.setVisibility(View.GONE);
            }
            if(!responseList.get(position).getPrevQtyEditTextValue().equalsIgnoreCase("")){
                holder.previous_quantity.setVisibility(View.VISIBLE);
                holder.prev_quantity_tv.setVisibility(View.VISIBLE);
            }

            double quantity = 0,previous_quantity= 0;
            // Null, blank or a lone "." counts as 0 and is not parsed.
            if (responseList.get(position).getPrevQtyEditTextValue() != null && !(responseList.get(position).getPrevQtyEditTextValue().equalsIgnoreCase("") || responseList.get(position).getPrevQtyEditTextValue().equalsIgnoreCase("."))) {
                previous_quantity = Double.parseDouble(responseList.get(position).getPrevQtyEditTextValue());
                Log.d("zzz pre", "" + previous_quantity);
            }
            // String.valueOf uses E notation for large or very small doubles, for example
            // 12345678.0 gives "1.2345678E7"; such values are reformatted to plain digits
            // ("12345678"), and anything else is shown exactly as stored.
            if (String.valueOf(previous_quantity).toLowerCase().contains("e")) {
                String orderPrice1=formatMyDecimal(previous_quantity);
                holder.previous_quantity.setText(""+orderPrice1);
            }
            else {
                holder.previous_quantity.setText(responseList.get(position).getPrevQtyEditTextValue());
            }

            // The quantity field follows the same rule as the previous quantity above.
            if (responseList.get(position).getEditTextValue() != null && !(responseList.get(position).getEditTextValue().equalsIgnoreCase("") || responseList.get(position).getEditTextValue().equalsIgnoreCase("."))) {
                quantity = Double.parseDouble(responseList.get(position).getEditTextValue());
                Log.d("zzz", "" + quantity);
            }
            if (String.valueOf(quantity).toLowerCase().contains("e")) {
                String orderPrice1=formatMyDecimal(quantity);
                holder.quantity_et.setText(""+orderPrice1);
            }
            else {
                holder.quantity_et.setText(responseList.get(position).getEditTextValue());
            }
            holder.remarks_et.setText(responseList.get(position).getRemarksEditTextValue() );
            // Shows any quantity error stored on the entry.
            holder.qty_error_tv.setText(responseList.get(position).getUploadQuantityError());

            // Deletion is confirmed first in alertTheUser; an exception while opening the dialog
            // is only printed.
            holder.delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        alertTheUser(position, holder);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
//           Toggle Button
            holder.expandableLayout.setInRecyclerView(true);
            holder.expandableLayout.setExpanded(expandState.get(position));
            // The listener keeps the arrow and the stored state in step with each open or close.
            holder.expandableLayout.setListener(new ExpandableLayoutListenerAdapter() {
                @Override
                public void onPreOpen() {
                    createRotateAnimator(holder.arrow_button, 0f, 180f).start();
                    expandState.put(position, true);
                }

                @Override
                public void onPreClose() {
                    createRotateAnimator(holder.arrow_button, 180f, 0f).start();
                    expandState.put(position, false);
                }
            });

            holder.ln_parent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The arrow is first snapped to the stored angle so the rotation animation in
                    // the listener starts from the right place.
                    holder.arrow_button.setRotation(expandState.get(position) ? 180f : 0f);
                    onClickButton(holder.expandableLayout);
                }
            });

            // While a finger is on the remarks field the parents may not take the touch, so the
            // field can scroll its own text; ACTION_UP hands control back. Returning false lets
            // the field still handle the event.
            holder.remarks_et.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (v.getId() == R.id.remarks_et) {
                        v.getParent().requestDisallowInterceptTouchEvent(true);
                        switch (event.getAction() & MotionEvent.ACTION_MASK) {
                            case MotionEvent.ACTION_UP:
                                v.getParent().requestDisallowInterceptTouchEvent(false);
                                break;
                        }
                    }
                    return false;
                }
            });
            // Each change to the remarks is copied into the entry at the position bound here, so
            // unsaved remarks survive until executeFab writes them.
            holder.remarks_et.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    responseList.get(position).setRemarksEditTextValue(s.toString());
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });

        }

        /**
         * Plain digits for doubles that would otherwise print in E notation: up to four decimals
         * when the number has a positive fractional part, otherwise no decimals. For example,
         * 10000000.0 gives "10000000" and 12345678.5 gives "12345678.5".
         */
        private String formatMyDecimal(double number) {
            DecimalFormat decimalFormat;
            if(number-(int)number>0) {
                decimalFormat = new DecimalFormat("#.####");
            }else {
                decimalFormat = new DecimalFormat("0");
                decimalFormat.setMaximumFractionDigits(0);
            }
            return decimalFormat.format(number);
        }

        /**
         * Builds the date listener for one row; on a pick it writes year, month and day into
         * myCalendar and moves on to choosing the time in updateLabel.
         */
        private void datepickerForCreate(final ViewHolder holder, final int position) {
            date = new DatePickerDialog.OnDateSetListener() {
                @Override
                public void onDateSet(DatePicker view, int year, int monthOfYear,
                                      int dayOfMonth) {
                    myCalendar.getTime();
                    myCalendar.set(Calendar.YEAR, year);
                    myCalendar.set(Calendar.MONTH, monthOfYear);
                    myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                    updateLabel(holder,position);
                }
            };
        }
        /**
         * Shows the picked date with the calendar's current time, stores it in dateString in the
         * send format, and opens a 12-hour time picker set to the current time. The picker cannot
         * be cancelled and its negative button is hidden, so a time must be chosen to finish the
         * change.
         */
        private void updateLabel(final ViewHolder holder,final  int position) {
            String patternDate = "dd-MMM-yyyy hh:mm:ss a";
            SimpleDateFormat sdf = new SimpleDateFormat(patternDate, Locale.getDefault());
            SimpleDateFormat formatDate = new SimpleDateFormat(patternDate_show, Locale.getDefault());
            SimpleDateFormat formatDateToSend = new SimpleDateFormat(patternDate_to_send, Locale.getDefault());
            dateString = formatDateToSend.format(myCalendar.getTime());
            holder.date_tv.setText(formatDate.format(myCalendar.getTime()).toUpperCase());
            TimePickerDialog.OnTimeSetListener timePickerDialog = null;
            Calendar mcurrentTime = Calendar.getInstance();
            int hour = mcurrentTime.get(Calendar.HOUR_OF_DAY);
            int minute = mcurrentTime.get(Calendar.MINUTE);
            timePickerDialog = new TimePickerDialog.OnTimeSetListener() {
                @Override
                public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                    // Converts the 24-hour value to a 12-hour label: 0 becomes 12 AM, 1 to 11 stay
                    // AM, 12 stays PM and 13 to 23 lose 12 and are PM. For example, 14:05 gives
                    // "2:05 PM" and 0:07 gives "12:07 AM".
                    int hour = hourOfDay % 12;
                    String a ="PM";
                    if (hourOfDay > 12) {
                        hour = hourOfDay-12;
                        a = "PM";
                    } else if (hourOfDay == 0) {
                        hour = hourOfDay + 12;
                        a = "AM";
                    } else if (hourOfDay == 12) {
                        hour = hourOfDay;

                        a = "PM";
                    }else{
                        hour = hourOfDay ;
                        a = "AM";
                    }
                    String time = hour+":"+(minute<10? "0"+minute:String.valueOf(minute))+" "+a;
                    // Now, formatted and parsed back with the same pattern, so the comparison
                    // below works at minute precision with no seconds.
                    String currentDate  = new SimpleDateFormat(patternDate_show, Locale.ENGLISH).format(new Date());
                    // Candidate moment: the date part of the label (up to its first space)
                    // followed by the chosen time.
                    String changedDateForValidation = holder.date_tv.getText().toString().substring(0,holder.date_tv.getText().toString().indexOf(" ")) + " "+time;
                    // This parser uses English AM/PM markers, matching the time text built above.
                    // If it rejects either string, the exception is only printed and neither the
                    // label nor the stored date changes.
                    SimpleDateFormat sdf = new SimpleDateFormat(patternDate_show, Locale.ENGLISH);
                    try {
                        java.util.Date dateCurrent = sdf.parse(currentDate);
                        java.util.Date d1 = sdf.parse(changedDateForValidation);
                        int earlyDate = d1.compareTo(dateCurrent);
                        // A moment later than now is refused: the label is reset to the current
                        // date and time, a toast explains why, and the entry's stored date is not
                        // changed.
                        if(earlyDate>0) {
                            current_date_toShow = new SimpleDateFormat(patternDate_show, Locale.getDefault()).format(new Date());
                            holder.date_tv.setText(current_date_toShow);
                            Toast.makeText(getApplicationContext(), R.string.str_timeValidation, Toast.LENGTH_LONG).show();
                        }else{
                            holder.date_tv.setText(holder.date_tv.getText().toString().substring(0,holder.date_tv.getText().toString().indexOf(" ")) + " "+time);
                            // dateString is empty when no date was picked in this screen; then
                            // only the label changes and nothing is stored on the entry.
                            if(!dateString.equalsIgnoreCase("")){
                                dateString=dateString.substring(0,dateString.indexOf(" "))+ " "+time;
                            }
                            myCalendar.set(Calendar.HOUR, hourOfDay);
                            myCalendar.set(Calendar.MINUTE, minute);
                            Time mytime =   new Time(hourOfDay, minute, 0);
                            SimpleDateFormat formatter = new SimpleDateFormat("hh:mm:ss a");
                            String formattedTime = formatter.format(mytime);
                            Log.d("tt", holder.date_tv.getText().toString());
                            if(!dateString.equalsIgnoreCase("")){
                                // The time part is rebuilt as hh:mm:ss a, for example 14:05 gives
                                // "02:05:00 PM", and the encoded result goes into the entry; it
                                // reaches the database only when executeFab saves.
                                dateString=dateString.substring(0,dateString.indexOf(" "))+ " "+formattedTime;
                                Log.d("ss", "da: "+dateString);
                                encd_date=commonService.DateEncode(dateString);
                                responseList.get(position).setBulkAchievedDate(encd_date);
                                Log.d("enc", "ok : "+encd_date+responseList.get(position).getBulkAchievedDate());
                            }
                        }
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }
            };
            TimePickerDialog mTimePicker;
            // false selects 12-hour mode, matching the AM/PM label built in onTimeSet.
            mTimePicker = new TimePickerDialog(OfflineBulkUpdateDetailActivity.this, timePickerDialog, hour, minute, false);
            mTimePicker.show();
            mTimePicker.setCanceledOnTouchOutside(false);
            mTimePicker.setCancelable(false);
            mTimePicker.getButton(DialogInterface.BUTTON_NEGATIVE).setVisibility(View.GONE);
        }
        /**
         * Asks before deleting an entry. On yes it reads the task's stored earned and remaining
         * quantities, adds the entry's two quantities to new_earned_qty, logs the derived totals,
         * deletes the row from update_bulk_progress_table and drops it from the list.
         */
        private void alertTheUser(final int position, final ViewHolder holder) {
            AlertDialog.Builder builder = new AlertDialog.Builder(OfflineBulkUpdateDetailActivity.this);
            builder.setTitle(R.string.Str_alert);
            builder.setMessage(getString(R.string.Str_removeSelectedQtyDetail));
            builder.setNegativeButton(R.string.Str_no, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    dialog.dismiss();
                }
            });
            builder.setPositiveButton(R.string.Str_yes, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
//                    Delete in sqlite
//                    Get it from local DB

                    List<SmartFolderTaskDetail> labels44 = db.getAllSmartFolderTaskLabels();
                    // For each stored task with this entry's TaskID, blank or "null" quantities
                    // leave the old values as they were, and a "null" entry quantity adds nothing.
                    for(int n=0;n<labels44.size();n++){
                        if(labels44.get(n).getTaskID().equals(responseList.get(position).getTaskID())){
                            if(!labels44.get(n).getRemainingQuantity().toString().equalsIgnoreCase("null")&&!labels44.get(n).getRemainingQuantity().toString().trim().equalsIgnoreCase("")){
                                old_remaining_qty = Double.valueOf(""+labels44.get(n).getRemainingQuantity());
                            }
                            if(!labels44.get(n).getEarnedQuantity().toString().equalsIgnoreCase("null")&&!labels44.get(n).getEarnedQuantity().toString().trim().equalsIgnoreCase("")){
                                old_earned_qty = Double.valueOf(""+labels44.get(n).getEarnedQuantity());
                            }
                            if(!responseList.get(position).getEditTextValue().toString().equalsIgnoreCase("null")) {
                                Double actual=0.0,prev_val=0.0;
                                if(!responseList.get(position).getEditTextValue().trim().equalsIgnoreCase("")) {
                                    actual = Double.parseDouble(responseList.get(position).getEditTextValue());
                                }
                                if(!responseList.get(position).getPrevQtyEditTextValue().trim().equalsIgnoreCase("")) {
                                    prev_val = Double.parseDouble(responseList.get(position).getPrevQtyEditTextValue());
                                }
                                // new_earned_qty is an activity field that is added to here and
                                // not cleared in this method.
                                new_earned_qty = new_earned_qty+actual+prev_val;
                            }
                        }
                    }
                    // Never below zero. For example, earned 10 and removed entry values 3 and 1
                    // give 6; with remaining 5 the new remaining is 5 + 4 = 9.
                    Double earned_removed =  old_earned_qty-new_earned_qty;
                    if(earned_removed<0){
                        earned_removed=0.0;
                    }
                    Double  remaining_new = (old_remaining_qty+new_earned_qty);
                    Log.d("xx", "earned: "+earned_removed+"\nremaing: "+remaining_new);


                    // Deleted by the entry's offline id before the entry is dropped from the list,
                    // since the id is read from it.
                    db.deleteEntry(""+responseList.get(position).getOfflineId(),"id",
                            "update_bulk_progress_table");
                    Toast.makeText(OfflineBulkUpdateDetailActivity.this,R.string.Str_task_qty_detail_removed_success,Toast.LENGTH_LONG).show();
                    responseList.remove(position);
                    notifyItemRemoved(position);
                    // The row is also hidden and the whole list redrawn, so the remaining rows
                    // rebind with their new positions.
                    notifyItemRangeChanged(position, responseList.size());
                    holder.itemView.setVisibility(View.GONE);
                    notifyDataSetChanged();
                    // When the last entry goes, the placeholder replaces the empty list.
                    if (responseList.size() == 0) {
                        no_data_document_tv.setVisibility(View.VISIBLE);
                        recycler_dates.setVisibility(View.GONE);
                    }
                    dialog.dismiss();
                }
            });
            builder.show();
        }

        private void onClickButton(final ExpandableLayout expandableLayout) {
            expandableLayout.toggle();
        }

        /**
         * A 300 ms linear rotation of the given view between two angles; callers start it
         * themselves.
         */
        public ObjectAnimator createRotateAnimator(final View target, final float from, final float to) {
            ObjectAnimator animator = ObjectAnimator.ofFloat(target, "rotation", from, to);
            animator.setDuration(300);
            animator.setInterpolator(Utils.createInterpolator(Utils.LINEAR_INTERPOLATOR));
            return animator;
        }

        @Override
        public int getItemCount() {
            return responseList.size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            TextView date_tv,prev_quantity_tv,qty_error_tv;
            EditText quantity_et,remarks_et,previous_quantity;
            ImageView delete;
            ExpandableLinearLayout expandableLayout;
            RelativeLayout rl_parent,arrow_button;
            LinearLayout ln_parent;
            View underline1;

            public ViewHolder(View itemView) {
                super(itemView);
                date_tv = itemView.findViewById(R.id.date_tv);
                remarks_et = itemView.findViewById(R.id.remarks_et);
                delete = itemView.findViewById(R.id.delete);
                expandableLayout = (ExpandableLinearLayout) itemView.findViewById(R.id.expandableLayout);
                arrow_button = itemView.findViewById(R.id.arrow_button);
                rl_parent =  itemView.findViewById(R.id.rl_parent);
                ln_parent =  itemView.findViewById(R.id.ln_parent);
                underline1=itemView.findViewById(R.id.underline1);
                qty_error_tv = itemView.findViewById(R.id.qty_error_tv);
                prev_quantity_tv =  itemView.findViewById(R.id.prev_quantity_tv);
                quantity_et = itemView.findViewById(R.id.quantity_et);
                previous_quantity=itemView.findViewById(R.id.previous_quantity);
                // On every change the typed text is stored into the entry at the holder's current
                // adapter position, so the shared list holds the latest input for validation and
                // saving.
                previous_quantity.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                        responseList.get(getAdapterPosition()).setPrevQtyEditTextValue(previous_quantity.getText().toString());
                    }

                    @Override
                    public void afterTextChanged(Editable s) {

                    }
                });
                // Both quantity fields use the same InputFilterDecimal with arguments 10 and 4 to
                // filter what can be typed.
                previous_quantity.setFilters(new InputFilter[]{new InputFilterDecimal(10,4)});
                // The quantity field is copied into the entry the same way as the previous
                // quantity above.
                quantity_et.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                        responseList.get(getAdapterPosition()).setEditTextValue(quantity_et.getText().toString());
                    }

                    @Override
                    public void afterTextChanged(Editable s) {

                    }
                });
                quantity_et.setFilters(new InputFilter[]{new InputFilterDecimal(10,4)});
            }
        }
    }

}
