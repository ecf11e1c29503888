/*
 * Collects progress quantities, previous quantities and remarks for a list of tasks passed in by
 * intent, lets the user set an achieved date and time, and inserts one row per updated task into
 * the local bulk progress table. An inner RecyclerView adapter binds each task, and its text
 * watchers write edits straight back into the task objects that the save button later reads
 * through sendSmartFolderTaskList. Selecting row icons opens an action mode that removes tasks
 * from the list. Files and photos for a row come back through activity results or sticky EventBus
 * events, keyed by a task id kept in shared preferences.
 */
package com.app.wrench.smartprojectipms;

import android.Manifest;
import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.ActionMode;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.webkit.MimeTypeMap;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SearchView;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.amulyakhare.textdrawable.TextDrawable;
import com.app.wrench.smartprojectipms.database.DB;
import com.app.wrench.smartprojectipms.event.HasImageEvent;
import com.app.wrench.smartprojectipms.event.ImageDataCamera;
import com.app.wrench.smartprojectipms.fileChooser.FileUtils;
import com.app.wrench.smartprojectipms.interfaces.RelatedItemDialogListener;
import com.app.wrench.smartprojectipms.model.SmartFolder.SmartFolderTaskDetail;
import com.app.wrench.smartprojectipms.model.project.ProjectSettings;
import com.app.wrench.smartprojectipms.widget.InputFilterDecimal;
import com.github.aakira.expandablelayout.ExpandableLayout;
import com.github.aakira.expandablelayout.ExpandableLayoutListenerAdapter;
import com.github.aakira.expandablelayout.ExpandableLinearLayout;
import com.github.aakira.expandablelayout.Utils;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.DexterError;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.PermissionRequestErrorListener;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import java.io.Serializable;
import java.sql.Time;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Random;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OfflineBulkUpdateQuantity extends BaseActivityNavigation implements View.OnClickListener {

    RecyclerView task_list_recycler_view;
    ActionBar actionbar;
    com.app.wrench.smartprojectipms.database.DB db;
    DatePickerDialog.OnDateSetListener date;
    Calendar myCalendar;
    /**
     * Display pattern: day/month/year with a 12-hour clock and an AM/PM marker. The time picker
     * splits the label on its first space, so the date part must not contain a space.
     */
    String patternDate_show = "dd/MM/yyyy hh:mm a";
    /**
     * Pattern for dateString, the text handed to CommonService.DateEncode once a time has been
     * accepted.
     */
    String patternDate_to_send = "dd-MMM-yyyy hh:mm:ss a";
    /**
     * Encoded achieved date written into every inserted progress row. It starts from the saved
     * "encDate" preference or from the current time, and is replaced only when a picked time
     * passes the future check.
     */
    String encd_date = "";
    /**
     * Empty until a day is picked in updateLabel. Later steps keep its date part up to the first
     * space and append the chosen time.
     */
    String dateString = "";
    String current_date_toShow = "";
    TextView achieved_date;
    FloatingActionButton fab_update_qty;
    List<String> colors;
    BulkQuantityAdapter bulkQuantityAdapter;
    SearchView search;
    RelativeLayout rl_search;
    TextView search_name_tv;
    MyActionModeCallbackTask callback;
    ActionMode actionMode;
    /**
     * Task list received from the intent, sorted by the type's own ordering. Removal in
     * alertTheUser edits this list in place, and it is also the reference set that executeFab uses
     * to pick refreshed rows.
     */
    List<SmartFolderTaskDetail> smartFolderTaskDetailList;
    List<SmartFolderTaskDetail> smartFolderTaskDetailRefreshListTemp;
    /**
     * Always the same list object the adapter is showing: the constructor sets it to the full list
     * and publishResults sets it to the filtered one. The save button therefore only looks at rows
     * that passed the last published search.
     */
    List<SmartFolderTaskDetail> sendSmartFolderTaskList;
    /**
     * Rows from the shown list whose current or previous quantity parses to a non-zero number.
     * This is the only set that validate and executeFab work on.
     */
    List<SmartFolderTaskDetail>sendSmartFolderTaskListTemp;
    LinearLayoutManager layoutManager;
    /**
     * True while an action mode started by row selection is open. The icon click handler reads it
     * so that further selections do not start a second mode.
     */
    Boolean actionModeStatus=false;
    /**
     * Count of rows marked with a tick. It is kept in step with selectList by the icon click
     * handler and is reset to 0 whenever the action mode ends.
     */
    int selectionCount=0;
    /**
     * Result of the most recent insertRow call. Because executeFab checks it after its loop, the
     * success toast depends on the last row inserted.
     */
    long insertToDb;
    /**
     * Task objects currently ticked. alertTheUser matches them by task id to remove entries from
     * smartFolderTaskDetailList.
     */
    List<SmartFolderTaskDetail> selectList;
    TransparentProgressDialog pd;
    LinearLayout ln_nodata;
    String fromWhere="";
    List<ProjectSettings> projectSettingsList;
    /**
     * Indexes into sendSmartFolderTaskList of rows that have remarks but no non-zero quantity. A
     * non-empty list triggers the confirmation dialog before saving.
     */
    List<Integer>remarksCountlist;
    List<Integer> fileAddedList;
    String path1,Str_User;
    CommonService commonService;
    /**
     * Request code that ties the document picker started in showChooser to its result in
     * onActivityResult.
     */
    private static final int REQUEST_CODE=6384;
    RelativeLayout rl_parent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters here. The database is opened before the settings query, the lists are
        // created before initView and the adapter, and the adapter exists before searchText
        // attaches a filter to it.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bulk_update_quantity);

        //initialize the object db
        db = new DB(getApplicationContext());
        //open database
        db.openDatabase();

        //get the data of task from another activities
        smartFolderTaskDetailList = (List<SmartFolderTaskDetail>) getIntent().getSerializableExtra("selectListTask");

        //Sorting the list
        Collections.sort(smartFolderTaskDetailList);


        // Settings are looked up only by the first task's project id. The adapter then reads just
        // the first settings row to decide whether the previous-quantity fields appear. A null or
        // empty task list leaves projectSettingsList empty.
        projectSettingsList = new ArrayList<>();
        if (smartFolderTaskDetailList !=null && smartFolderTaskDetailList.size() > 0){
            String selectQueryProjectSettings = "SELECT  * FROM project_settings_table where ProjectSettingsProjectId = '" + smartFolderTaskDetailList.get(0).getProjectID()+ "' ";
            projectSettingsList = db.getProjectSettingsLabels(selectQueryProjectSettings);
        }


        // The value "offlineHomePage" hides the up arrow and keeps the navigation drawer locked
        // shut. Any other value, including the empty default, shows the up arrow.
        fromWhere = sharedpreferences.getString("fromWhere", "");

        //Hide the Back button
        actionbar = getSupportActionBar();
        if (fromWhere.equalsIgnoreCase("offlineHomePage")) {
            actionbar.setDisplayHomeAsUpEnabled(false);
            mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        } else {
            actionbar.setDisplayHomeAsUpEnabled(true);
        }

        commonService=new CommonService();
        pd=new TransparentProgressDialog(this);
        //Initialise the list
        sendSmartFolderTaskList=new ArrayList<>();
        sendSmartFolderTaskListTemp=new ArrayList<>();
        smartFolderTaskDetailRefreshListTemp=new ArrayList<>();
        remarksCountlist=new ArrayList<>();
        selectList=new ArrayList<>();
        fileAddedList=new ArrayList<>();

        //Initialize the color
        String[] colorArray = getResources().getStringArray(R.array.colorsList);
        // The adapter picks colours with random.nextInt(11), so it uses indexes 0 to 10. The
        // resource array needs at least 11 entries that Color.parseColor accepts.
        colors = Arrays.asList(colorArray);
        callback = new MyActionModeCallbackTask();

        // Login name from preferences. It is stored with every progress row and every attachment
        // row inserted here.
        Str_User = sharedpreferences.getString("Login", null);
        initView();

        //click listener to pick the achieved date
        achieved_date.setOnClickListener(OfflineBulkUpdateQuantity.this);
        fab_update_qty.setOnClickListener(this);

        //set the current date and time to the achieved date
        myCalendar = Calendar.getInstance();
        // Only builds the date listener. The calendar keeps the current date and time until the
        // user picks a day.
        datepickerForCreate();

        Log.d("xxx","val date "+sharedpreferences.getString("achvDate",""));

        // An empty "encDate" means the screen was entered fresh, so the current time is encoded.
        // Otherwise the value saved by the row's next button is restored, so a trip to the detail
        // screen keeps the chosen date.
        if (sharedpreferences.getString("encDate","").trim().equalsIgnoreCase("")){
            encd_date = commonService.DateEncode(commonService.DateEncodeConversion());
        } else {
            encd_date=sharedpreferences.getString("encDate","");
        }

        Log.d("enc", "default : " + encd_date);

        // The display label follows the same rule: it shows the current time when no "achvDate"
        // was saved, or the saved label text otherwise.
        if (sharedpreferences.getString("achvDate","").trim().equalsIgnoreCase("")){
            SimpleDateFormat dateFormat_new = new SimpleDateFormat(patternDate_show, Locale.getDefault());
            String date_new = dateFormat_new.format(new Date());
            current_date_toShow=date_new;
            achieved_date.setText(date_new);
        } else {
            achieved_date.setText(sharedpreferences.getString("achvDate",""));
        }

        // The adapter, search listener and empty-list check all need a non-null list. With a null
        // extra the recycler stays without an adapter.
        if (smartFolderTaskDetailList !=null){
            //Show data in recycler view
            bulkQuantityAdapter = new BulkQuantityAdapter(smartFolderTaskDetailList);
            task_list_recycler_view.setAdapter(bulkQuantityAdapter);
            searchText(search);
            checkNoData(smartFolderTaskDetailList);
        }
    }

    /**
     * Swaps the recycler for the no-data panel and hides the save button when the list is empty,
     * and does the reverse otherwise. The visibility checks make a repeated call with the same
     * state a no-op. publishResults applies the same rule to the filtered list.
     */
    private void checkNoData(List<SmartFolderTaskDetail> smartFolderTaskDetailList) {
        if (smartFolderTaskDetailList.size() == 0){
            if (task_list_recycler_view.getVisibility() != View.GONE){
                task_list_recycler_view.setVisibility(View.GONE);
                ln_nodata.setVisibility(View.VISIBLE);
                fab_update_qty.hide();
            }
        } else {
            if (task_list_recycler_view.getVisibility() == View.GONE){
                task_list_recycler_view.setVisibility(View.VISIBLE);
                ln_nodata.setVisibility(View.GONE);
                fab_update_qty.show();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // The saved dates are removed so the next visit starts from the current time. Navigation
        // then goes explicitly to OfflineTaskListActivity with the reverse transition, and this
        // screen finishes.
        super.onBackPressed();
        editor = sharedpreferences.edit();
        editor.remove("encDate");
        editor.remove("achvDate");
        editor.apply();
        Intent calendar_intent = new Intent(OfflineBulkUpdateQuantity.this, OfflineTaskListActivity.class);
        startActivity(calendar_intent);
        overridePendingTransition(R.anim.exit2, R.anim.enter2);
        finish();
    }

    //This method is used to search the task
    private void searchText(SearchView search) {
        // The query is lowercased before filtering because performFiltering compares it with
        // lowercased task names and does not lowercase it again. Returning false leaves
        // SearchView's default handling in place.
        search.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                bulkQuantityAdapter.getFilter().filter(newText.toLowerCase());
                return false;
            }
        });
    }

    //to initialize the calendar popup for creating the date for bulk update
    private void datepickerForCreate() {
        // Stores only the year, month and day in myCalendar. The hour and minute already there are
        // kept until the time picker changes them, and updateLabel then opens the time picker.
        date = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                  int dayOfMonth) {
                Date date = myCalendar.getTime();

                myCalendar.set(Calendar.YEAR, year);
                myCalendar.set(Calendar.MONTH, monthOfYear);
                myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);

                updateLabel();
            }
        };
    }

    /**
     * Runs as the second step after a day is picked. It writes the day into dateString and the
     * label, then opens a time picker whose result either completes the date or resets the label
     * to now.
     */
    private void updateLabel() {
        //Setting the format of date
        SimpleDateFormat dateFormat_toSend = new SimpleDateFormat(patternDate_to_send, Locale.getDefault());
        String DEFAULT_PATTERN_TO_SEND = patternDate_show;
        SimpleDateFormat format_toSend = new SimpleDateFormat(DEFAULT_PATTERN_TO_SEND, Locale.getDefault());
        // dateString is always set here before the time picker opens, so the later checks for an
        // empty dateString only fail if this step is skipped.
        dateString = dateFormat_toSend.format(myCalendar.getTime());
        String date_toDisplay = format_toSend.format(myCalendar.getTime()).toUpperCase();
        achieved_date.setText(date_toDisplay);

        // The time picker opens at the current clock time, not at the time held in myCalendar.
        Calendar c = Calendar.getInstance();
        int hour = c.get(Calendar.HOUR_OF_DAY);
        int minute = c.get(Calendar.MINUTE);

        TimePickerDialog mTimePicker = new TimePickerDialog(OfflineBulkUpdateQuantity.this, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker timePicker, int selectedHour, int selectedMinute) {

                // am_pm is taken from Calendar for the picked hour. For example, hour 14 gives PM
                // and hour 9 gives AM.
                String am_pm = "";
                Calendar datetime = Calendar.getInstance();
                datetime.set(Calendar.HOUR_OF_DAY, selectedHour);
                datetime.set(Calendar.MINUTE, selectedMinute);

                if (datetime.get(Calendar.AM_PM) == Calendar.AM)
                    am_pm = "AM";
                else if (datetime.get(Calendar.AM_PM) == Calendar.PM)
                    am_pm = "PM";

                // Converts a 0–23 hour to 12-hour form: 13 becomes 1 PM, 0 becomes 12 AM, 12 stays
                // 12 PM, and 9 stays 9 AM.
                String AM_PM;
                int hour_of_12_hour_format;
                if (selectedHour > 12) {
                    hour_of_12_hour_format = selectedHour - 12;
                    AM_PM = "PM";
                } else if (selectedHour == 0) {
                    hour_of_12_hour_format = selectedHour + 12;
                    AM_PM = "AM";
                } else if (selectedHour == 12) {
                    hour_of_12_hour_format = selectedHour;
                    AM_PM = "PM";
                } else {
                    hour_of_12_hour_format = selectedHour;
                    AM_PM = "AM";
                }

                // Builds the time text with minutes padded to two digits and the hour not padded.
                // For example, 14:05 gives "2:05 PM", 0:30 gives "12:30 AM" and 9:07 gives "9:07
                // AM". Hours from 1 to 11 use the raw 24-hour value, which equals the 12-hour
                // value.
                String strHrsToShow = (datetime.get(Calendar.HOUR_OF_DAY) > 12) ? hour_of_12_hour_format + ":" + (selectedMinute < 10 ? "0" + selectedMinute : selectedMinute) + " " + am_pm : (datetime.get(Calendar.HOUR_OF_DAY) == 0) ? hour_of_12_hour_format + ":" + (selectedMinute < 10 ? "0" + selectedMinute : selectedMinute) + " " + AM_PM : (datetime.get(Calendar.HOUR_OF_DAY) == 12) ? hour_of_12_hour_format + ":" + (selectedMinute < 10 ? "0" + selectedMinute : selectedMinute) + " " + AM_PM : datetime.get(Calendar.HOUR_OF_DAY) + ":" + (selectedMinute < 10 ? "0" + selectedMinute : selectedMinute) + " " + am_pm;

                // Both now and the picked moment are formatted and parsed with the same
                // English-locale pattern, so the AM/PM text compares consistently whatever the
                // device locale.
                String strCurrentDate_toConvert = new java.text.SimpleDateFormat(patternDate_show, Locale.ENGLISH).format(new java.util.Date());
                // Keeps the label's date part, up to its first space, and appends the new time
                // text. For example, a label with a day part and "11:00 AM" becomes that day part
                // followed by " 2:05 PM".
                String strPickerDate_toConvert = achieved_date.getText().toString().substring(0, achieved_date.getText().toString().indexOf(" ")) + " " + strHrsToShow;

                SimpleDateFormat tempformat = new SimpleDateFormat(patternDate_show, Locale.ENGLISH);
                try {
                    Date currentd = tempformat.parse(strCurrentDate_toConvert);
                    Date selectedd = tempformat.parse(strPickerDate_toConvert);

                    // A picked moment later than now is refused. Only the label is reset to the
                    // current date and time; myCalendar, dateString and encd_date keep their
                    // earlier values.
                    if (selectedd.compareTo(currentd) > 0) {
                        SimpleDateFormat dateFormat_new = new SimpleDateFormat(patternDate_show, Locale.getDefault());
                        String date_new = dateFormat_new.format(new Date());
                        current_date_toShow=date_new;
                        //Setting the date when user selects the future date
                        achieved_date.setText(current_date_toShow);
                        //displaying the toast message when user selects future date
                        Toast.makeText(getApplicationContext(), R.string.str_timeValidation, Toast.LENGTH_LONG).show();

                    } else {
                        //setting the time format
                        achieved_date.setText(achieved_date.getText().toString().substring(0, achieved_date.getText().toString().indexOf(" ")) + " " + strHrsToShow);
                        // In the accepted case, dateString keeps its day part and takes the
                        // display time for now. It is overwritten again below with the seconds
                        // form that the send pattern expects.
                        if (!dateString.equalsIgnoreCase(""))
                            dateString = dateString.substring(0, dateString.indexOf(" ")) + " " + strHrsToShow;
                        myCalendar.set(Calendar.HOUR_OF_DAY, selectedHour);
                        myCalendar.set(Calendar.MINUTE, selectedMinute);

                        //set time format
                        Time time = new Time(selectedHour, selectedMinute, 0);
                        SimpleDateFormat sdf = new SimpleDateFormat("hh:mm:ss a");
                        String formattedTime = sdf.format(time);

                        Log.d("tt", "" + achieved_date.getText().toString());
                        if (!dateString.equalsIgnoreCase("")) {
                            // The full day-plus-time text is encoded here, and that encoding is
                            // what every later insert stores as AchievedDate.
                            dateString = dateString.substring(0, dateString.indexOf(" ")) + " " + formattedTime;
                            Log.d("ss", "da: " + dateString);
                            encd_date = commonService.DateEncode(dateString);

                            Log.d("enc", "ok : " + encd_date);
                        }
                    }
                } catch (ParseException e1) {
                    e1.printStackTrace();
                }
            }
        }, hour, minute, false);
        mTimePicker.show();
        // The dialog cannot be dismissed by an outside tap or the back key, and button -2 (the
        // negative button) is hidden. The only way out is to set a time.
        mTimePicker.setCanceledOnTouchOutside(false);
        mTimePicker.setCancelable(false);

        mTimePicker.getButton(-2).setVisibility(View.GONE);

    }

    //To initialize the screen
    private void initView() {
        // Besides finding views, wires the search box: tapping its row expands it, the close
        // button clears the query, collapses the box and shows the save button again, and open or
        // close toggles the title label.
        rl_parent=findViewById(R.id.rl_parent);
        ln_nodata=findViewById(R.id.ln_nodata);
        search = findViewById(R.id.search);
        search_name_tv = findViewById(R.id.search_name_tv);
        rl_search = findViewById(R.id.rl_search);
        fab_update_qty = findViewById(R.id.fab_update_qty);
        achieved_date = findViewById(R.id.achieved_date);
        layoutManager = new LinearLayoutManager(this);
        task_list_recycler_view = findViewById(R.id.task_list_recycler_view);
        task_list_recycler_view.setLayoutManager(layoutManager);
        rl_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                search.setIconified(false);
            }
        });

        search.setQueryHint(getResources().getString(R.string.Str_Search));
        View closeButton = search.findViewById(R.id.search_close_btn);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Remove the qry hint & close the search view
                search.setQuery("", false);
                search.setIconified(true);
                fab_update_qty.show();
            }
        });

        //Search view closing function
        search.setOnCloseListener(new SearchView.OnCloseListener() {
            @Override
            public boolean onClose() {
                search_name_tv.setVisibility(View.VISIBLE);
                return false;
            }
        });

        //Search view opening function
        search.setOnSearchClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                search_name_tv.setVisibility(View.GONE);

            }
        });

    }

    //used for onclick event
    @Override
    public void onClick(View v) {
        // One handler serves both the date label and the save button, dispatched by view id.
        int id = v.getId();
        if (id == R.id.achieved_date) {
            DatePickerDialog dialog = new DatePickerDialog(OfflineBulkUpdateQuantity.this, date, myCalendar.get(Calendar.YEAR), myCalendar.get(Calendar.MONTH), myCalendar.get(Calendar.DAY_OF_MONTH));
            // The limit is now plus 3,600,000 ms. Within the last hour before midnight the next
            // day becomes selectable, and the time check in updateLabel then refuses any moment
            // still in the future.
            dialog.getDatePicker().setMaxDate(System.currentTimeMillis() + (1000 * 60 * 60));// for 1 hour.
            dialog.show();
        } else if (id == R.id.fab_update_qty) {
            try {
                //closing the search view when touched on update button
                search.setIconified(true);
                if (!search.isIconified()) {
                    search.onActionViewCollapsed();
                    search_name_tv.setVisibility(View.VISIBLE);
                }
                // Both work lists are cleared so each press rebuilds them from the rows on screen.
                sendSmartFolderTaskListTemp.clear();
                remarksCountlist.clear();
                // A task counts as an update when its quantity or its previous quantity is
                // non-blank and parses to something other than zero. For example, "0", "0.0" or
                // blank in both fields leaves the task out. A value that does not parse throws
                // NumberFormatException, which the catch at the end of this branch handles, so
                // nothing is saved and a failure message is shown.
                for (int i=0;i<sendSmartFolderTaskList.size();i++) {
                    Boolean b = false,b2=false;
                    if (!sendSmartFolderTaskList.get(i).getEditTextValue().trim().equalsIgnoreCase("")) {
                        if (Double.parseDouble(sendSmartFolderTaskList.get(i).getEditTextValue()) != 0) {
                            b = true;
                        }
                    }

                    if (!sendSmartFolderTaskList.get(i).getPrevQtyEditTextValue().trim().equalsIgnoreCase("")) {
                        if (Double.parseDouble(sendSmartFolderTaskList.get(i).getPrevQtyEditTextValue()) != 0) {
                            b2 = true;
                        }
                    }

                    // A row with remarks but no non-zero quantity is only counted here and never
                    // added to the list to send. Choosing Yes in the dialog below continues with
                    // the quantity rows alone.
                    if (!sendSmartFolderTaskList.get(i).getRemarksEditTextValue().trim().equalsIgnoreCase("")
                            && !b && !b2 &&
                            !sendSmartFolderTaskList.get(i).getRemarksEditTextValue().trim().equalsIgnoreCase("")) {
                        remarksCountlist.add(i);
                    }

                    if (b || b2)
                        sendSmartFolderTaskListTemp.add(sendSmartFolderTaskList.get(i));
                }

                // When such rows exist, saving waits for the user's Yes. No closes the dialog and
                // nothing is inserted.
                if (remarksCountlist.size() > 0) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(OfflineBulkUpdateQuantity.this);
                    builder.setTitle(R.string.Str_alert);
                    builder.setMessage(R.string.str_remarks_validation);
                    builder.setNegativeButton(R.string.Str_no, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });

                    builder.setPositiveButton(R.string.Str_yes, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            validate();
                            dialog.dismiss();
                        }
                    });
                    builder.show();
                } else
                    validate();

            } catch (NumberFormatException e) {
                e.printStackTrace();
                commonService.showToast(getString(R.string.Str_OperationFailEnterQuantity), OfflineBulkUpdateQuantity.this);
            }
        }
    }

    /**
     * Fails when either field of any row to send is exactly ".". Otherwise it checks that at least
     * one non-zero quantity exists before executeFab runs.
     */
    private void validate() {
        Boolean validVal = true;
        for (int i=0;i<sendSmartFolderTaskListTemp.size();i++) {
            if (sendSmartFolderTaskListTemp.get(i).getEditTextValue().equalsIgnoreCase(".")) {
                validVal = false;
            }

            if (sendSmartFolderTaskListTemp.get(i).getPrevQtyEditTextValue().equalsIgnoreCase(".")) {
                validVal = false;
            }
        }

        Boolean b,b2;
        if (!validVal) {
            commonService.showToast(getString(R.string.Str_OperationFailEnterQuantity), OfflineBulkUpdateQuantity.this);
        } else {
            b = false;
            b2 = false;
            // Every row in the list already has a non-zero field, so b or b2 ends up true whenever
            // the list is non-empty. When every row was blank or zero the list is empty, and the
            // "cannot be zero" toast appears.
            for (int i=0;i<sendSmartFolderTaskListTemp.size();i++) {
                if (!sendSmartFolderTaskListTemp.get(i).getEditTextValue().trim().equalsIgnoreCase("")) {
                    if (Double.parseDouble(sendSmartFolderTaskListTemp.get(i).getEditTextValue()) != 0) {
                        b = true;
                    }
                }

                if (!sendSmartFolderTaskListTemp.get(i).getPrevQtyEditTextValue().trim().equalsIgnoreCase("")) {
                    if (Double.parseDouble(sendSmartFolderTaskListTemp.get(i).getPrevQtyEditTextValue()) != 0) {
                        b2 = true;
                    }
                }
            }

            if (!b2 && !b)
                commonService.showToast(getString(R.string.Str_qtyCannotBeZero), OfflineBulkUpdateQuantity.this);
            else
                executeFab();
        }
    }

    private void executeFab() {
        // Each row to send becomes one insert holding the task id, the raw quantity text, remarks,
        // login, the encoded date and the raw previous-quantity text.
        for (int i=0;i<sendSmartFolderTaskListTemp.size();i++) {
            Double  remainingCalcVal=0.0;

            insertToDb = db.insertRow(new String[]{"Taskid", "EarnedValue", "Remarks", "LoginName", "AchievedDate", "PreviousActualValue"},
                    new String[]{String.valueOf(sendSmartFolderTaskListTemp.get(i).getTaskID()),sendSmartFolderTaskListTemp.get(i).getEditTextValue(),sendSmartFolderTaskListTemp.get(i).getRemarksEditTextValue(),Str_User,encd_date,sendSmartFolderTaskListTemp.get(i).getPrevQtyEditTextValue()},"update_bulk_progress_table");

            String updateProgress = "SELECT  * FROM update_bulk_progress_table";
            List<SmartFolderTaskDetail> List_updateProgress = db.getAllUpdateBulkProgressLabels(updateProgress);
            Log.d("qwer",""+List_updateProgress.size());
            Double columnEarnedQuantity=0.0,  columnPrevQuantity = 0.0,quantityDoubleValue=0.0;
            // String.valueOf turns a null value into "null", so both a null and a blank earned
            // quantity leave the value at 0.0. The same rule applies to the quantity and
            // previous-quantity text below.
            if (String.valueOf(sendSmartFolderTaskListTemp.get(i).getEarnedQuantity()).equalsIgnoreCase("null")||String.valueOf(sendSmartFolderTaskListTemp.get(i).getEarnedQuantity()).trim().equalsIgnoreCase("")) {
                //Do Nothing
            } else {
                columnEarnedQuantity = Double.valueOf("" + sendSmartFolderTaskListTemp.get(i).getEarnedQuantity());
            }

            if (sendSmartFolderTaskListTemp.get(i).getEditTextValue().toString().equalsIgnoreCase("null")||sendSmartFolderTaskListTemp.get(i).getEditTextValue().trim().equalsIgnoreCase("")) {
                //Do Nothing
            } else {
                quantityDoubleValue = Double.valueOf("" + sendSmartFolderTaskListTemp.get(i).getEditTextValue());
            }

            if (sendSmartFolderTaskListTemp.get(i).getPrevQtyEditTextValue().equalsIgnoreCase("null")||sendSmartFolderTaskListTemp.get(i).getPrevQtyEditTextValue().trim().equalsIgnoreCase("")) {
                //Do Nothing
            } else {
                columnPrevQuantity = Double.valueOf("" + sendSmartFolderTaskListTemp.get(i).getPrevQtyEditTextValue());
            }

            // Total progress is earned plus new quantity plus previous quantity. For example,
            // earned 40, quantity 5 and previous 3 give 48.
            Double dtotal = quantityDoubleValue + columnPrevQuantity;

            Double totalValue =columnEarnedQuantity+ dtotal;
            Double budgetedOrForecast=0.0;
            // Forecast takes priority, and budget is used only when forecast is null or blank.
            // With forecast 50 and the total of 48, the remaining value is 2. With no forecast,
            // budget 45 gives -3, which is floored to 0. Without a positive base the remaining
            // value stays 0.
            if (String.valueOf(sendSmartFolderTaskListTemp.get(i).getForcastQuantity()).equalsIgnoreCase("null") || String.valueOf(sendSmartFolderTaskListTemp.get(i).getForcastQuantity()).trim().equalsIgnoreCase("")) {
                if (String.valueOf(sendSmartFolderTaskListTemp.get(i).getBudgedtedQuantity()).equalsIgnoreCase("null") || String.valueOf(sendSmartFolderTaskListTemp.get(i).getBudgedtedQuantity()).trim().equalsIgnoreCase("")) {
                    //Do Nothing
                } else {
                    budgetedOrForecast = Double.valueOf("" + sendSmartFolderTaskListTemp.get(i).getBudgedtedQuantity());
                }
            } else {
                if (sendSmartFolderTaskListTemp.get(i).getForcastQuantity().toString().equalsIgnoreCase("null") || sendSmartFolderTaskListTemp.get(i).getForcastQuantity().toString().trim().equalsIgnoreCase("")) {
                    //Do Nothing
                } else {
                    budgetedOrForecast = Double.valueOf("" + sendSmartFolderTaskListTemp.get(i).getForcastQuantity());
                }
            }

            if (budgetedOrForecast > 0) {
                remainingCalcVal = budgetedOrForecast - totalValue;
            }

            if (remainingCalcVal < 0)
                remainingCalcVal = 0.0;

            Log.d("xxx", totalValue + "\n" + remainingCalcVal);

        }

        // Code 1 is treated as success. The task table is then reloaded, and only tasks whose id
        // appears in the current list are kept, sorted and shown through a new adapter. That new
        // adapter also resets sendSmartFolderTaskList, selection and expand state.
        if (insertToDb == 1) {
            Toast.makeText(this, R.string.Str_updatedSuccessfully, Toast.LENGTH_LONG).show();
            List<SmartFolderTaskDetail>returnTasklist=db.getAllSmartFolderTaskLabels();
            smartFolderTaskDetailRefreshListTemp.clear();
            for(int i=0;i<returnTasklist.size();i++)
                for (int j=0;j <smartFolderTaskDetailList.size();j++)
                    if (returnTasklist.get(i).getTaskID().equals(smartFolderTaskDetailList.get(j).getTaskID()))
                        smartFolderTaskDetailRefreshListTemp.add(returnTasklist.get(i));

            Collections.sort(smartFolderTaskDetailRefreshListTemp);
            bulkQuantityAdapter = new BulkQuantityAdapter(smartFolderTaskDetailRefreshListTemp);
            task_list_recycler_view.setAdapter(bulkQuantityAdapter);
            bulkQuantityAdapter.notifyDataSetChanged();
        } else {
            Toast.makeText(this, R.string.Str_UpdateFail, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Opens the system document picker for any type, with several files allowed and local files
     * only. The result returns through REQUEST_CODE. When no app can handle the intent, nothing
     * happens.
     */
    private void showChooser() {
        try {
            Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
            intent.setType("*/*");
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
            intent.putExtra(Intent.EXTRA_LOCAL_ONLY, true);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            startActivityForResult(intent, REQUEST_CODE);
        } catch (ActivityNotFoundException ex) {
        }
    }


    @Override
    protected void onStart() {
        super.onStart();
        // Registering delivers any sticky camera or attachment event posted while the screen was
        // away, on the main thread.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Both sticky events are removed before unregistering, so the same image or attachment
        // flag is not handled again at the next onStart.
        ImageDataCamera event = EventBus.getDefault().getStickyEvent(ImageDataCamera.class);
        if (event != null) {
            EventBus.getDefault().removeStickyEvent(event);
        }
        HasImageEvent imageEvent = EventBus.getDefault().getStickyEvent(HasImageEvent.class);
        if (imageEvent != null){
            EventBus.getDefault().removeStickyEvent(imageEvent);
        }

        EventBus.getDefault().unregister(this);
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(ImageDataCamera event) {
        // Receives a photo path from the camera flow. Control characters in the path are replaced
        // with "/", the path is stored against the task id saved by the row's add button (-1 if
        // none was saved), and on success the task is flagged as having a bulk-update image.
        Log.d("Message", event.getImage());
        path1 = event.getImage();
        Log.d("path", path1);
        //Replacing invisible characters in the folder path
        String regex = "\\p{C}";
        path1 = path1.replaceAll(regex, "/");
        Log.d("zz2", path1);
        final Integer taskIdSave = sharedpreferences.getInt("taskIdSave",-1);

        //Save the file path to database
        long image = db.insertRow(new String[]{"Taskid", "path", "bulkUpdateLoginName"}, new String[]{String.valueOf(taskIdSave), path1, Str_User}, "bulk_update_image_table");
        if (image == 1) {
            //getting pop up message
            Snackbar snackbar = Snackbar
                    .make(rl_parent, getString(R.string.str_file_added), Snackbar.LENGTH_SHORT);
            snackbar.show();
            List<SmartFolderTaskDetail>taskList=db.getAllSmartFolderTaskLabels();

            //Updating the databse of smart folder task table
            for(int i=0;i<taskList.size();i++){
                // LastBulkUpdateImageID is set to 1 only when it is still null, so later
                // attachments to the same task leave it unchanged.
                if(taskList.get(i).getTaskID().equals(taskIdSave)){
                    if(taskList.get(i).getLastBulkUpdateImageID()==null){
                        db.updateRowDynamicColumnName(new String[] {"LastBulkUpdateImageID"}, new String[] {String.valueOf(1)}, ""+taskList.get(i).getTaskID(), "TaskID", "task_list_table");
                        Log.d("qq",""+db.getAllSmartFolderTaskLabels().size());
                    }
                }
            }
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(HasImageEvent event) {
        // Only the text "true" counts. Rows are matched by task id in responseList, the full list,
        // so a row hidden by the search is marked too.
        Log.d("kkk", "val: " + event.getHasEvent());
        if (event.getHasEvent().equalsIgnoreCase("true")) {
            int imgPosition=sharedpreferences.getInt("imgPosition",-1);
            // -1 means no add-image click has stored a position, and nothing is marked. The row
            // itself is found by the taskIdSave stored alongside it.
            if (imgPosition != -1) {
                if( bulkQuantityAdapter!=null) {
                    int taskIdSave = sharedpreferences.getInt("taskIdSave", -1);
                    for (SmartFolderTaskDetail row : bulkQuantityAdapter.responseList) {
                        // Integer is unboxed here, so ids are compared by value. The null check
                        // prevents unboxing a missing id.
                        if (row.getTaskID() != null && row.getTaskID() == taskIdSave) {
                            row.setAttachedFile(1);
                        }
                    }
                    bulkQuantityAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Several picked files arrive as ClipData and are each passed as "multiple". A single file
        // arrives via getData, and its URI is also saved as "PhotoEditingImageUri" before being
        // passed as "single". Any exception is logged, and super is still called.
        if (requestCode == REQUEST_CODE && data != null) {
            if (resultCode == RESULT_OK) {
                try {
                    // Get the File path from the Uri
                    if (data.getClipData() != null) {
                        for (int i = 0; i < data.getClipData().getItemCount(); i++) {
                            Uri uri = data.getClipData().getItemAt(i).getUri();
                            System.out.println("image" + i + "=" + uri.toString());
                            Log.d("kkk",uri.toString());
                            passUri(uri,"multiple");
                        }
                    } else {
                        Uri uri = data.getData();
                        // Log the URI
                        Log.d("Error", "Uri = " + uri.toString());
                        editor = sharedpreferences.edit();
                        editor.putString("PhotoEditingImageUri", uri.toString());
                        editor.apply();
                        passUri(uri,"single");
                    }

                } catch (Exception e) {
                    Log.d("e", "" + e.toString());
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);

    }

    /**
     * Resolves the URI to a path and decides by MIME type. Non-images are stored at once. A single
     * image opens PhotoEditing with the path and an attachment tag, and images from a multiple
     * pick are stored without editing. Any exception is logged.
     */
    private void passUri(Uri uri, String type) {
        try {
            String path = FileUtils.getPath(this, uri);
            // Remove invisible character after file selection
            String regex = "\\p{C}";
            path = path.replaceAll(regex, "/");
            // Takes the text after the last dot as the extension. A path without a dot, or an
            // extension with no known MIME type, is saved as a plain file.
            String fileExtension = path.lastIndexOf(".") >= 0 ? path.substring(path.lastIndexOf(".")) : ".";
            // Drops the leading dot before the lookup. For example, ".JPG" becomes "JPG",
            // lowercased to "jpg", which MimeTypeMap maps to an image type, and a lone "." becomes
            // an empty extension.
            fileExtension = fileExtension.substring(1, fileExtension.length());
            String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(fileExtension.toLowerCase());
            Log.d("type", "" + mimeType);
            if (mimeType == null || !mimeType.toLowerCase().startsWith("image")) {
                saveFilePathToDb(path);
            } else {
                if (type.trim().equalsIgnoreCase("single")) {
                    Intent intent = new Intent(this, PhotoEditing.class);
                    intent.putExtra("image_url", path);
                    intent.putExtra("image_from", "DocumentList");
                    intent.putExtra("Type_Of_Attachment", "OfflineBulkUpdateQuantity");
                    startActivity(intent);
                    //Screen transition animation
                    overridePendingTransition(R.anim.enter, R.anim.exit);
                } else if (type.trim().equalsIgnoreCase("multiple")) {
                    saveFilePathToDb(path);
                }
            }

        } catch (Exception e) {
            Log.d("Error", "File select error");
        }
    }

    /**
     * Posts the sticky "true" attachment event before inserting. While the activity is registered,
     * onMessageEvent receives it and marks the row, and onStop later removes it.
     */
    private void saveFilePathToDb(String path) {
        Log.d("zz", path);

        EventBus.getDefault().postSticky(new HasImageEvent("true"));
        final Integer taskIdSave = sharedpreferences.getInt("taskIdSave",-1);
        final String filepath = path;

        // Same insert and task flag update as onEvent, keyed by the taskIdSave preference written
        // when the row's add button was tapped.
        long image = db.insertRow(new String[]{"Taskid", "path", "bulkUpdateLoginName"}, new String[]{String.valueOf(taskIdSave), filepath, Str_User}, "bulk_update_image_table");
        if (image == 1) {
            //getting pop up message
            Snackbar snackbar = Snackbar
                    .make(rl_parent, getString(R.string.str_file_added), Snackbar.LENGTH_SHORT);
            snackbar.show();
            List<SmartFolderTaskDetail>taskList=db.getAllSmartFolderTaskLabels();

            //Updating the databse of smart folder task table
            for(int i=0;i<taskList.size();i++){
                if(taskList.get(i).getTaskID().equals(taskIdSave)){
                    if(taskList.get(i).getLastBulkUpdateImageID()==null){
                        db.updateRowDynamicColumnName(new String[] {"LastBulkUpdateImageID"}, new String[] {String.valueOf(1)}, ""+taskList.get(i).getTaskID(), "TaskID", "task_list_table");
                        Log.d("qq",""+db.getAllSmartFolderTaskLabels().size());
                    }
                }
            }

        }
    }

    //to remove task from the list
    private void alertTheUser() {
        // Asks before removing the ticked tasks. Yes removes every list entry whose id matches a
        // selected task, rebuilds the adapter and ends selection. No only closes the dialog.
        AlertDialog.Builder builder=new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.Str_alert));
        builder.setMessage(getString(R.string.Str_removeSelectedTask));
        builder.setNegativeButton(getString(R.string.Str_no), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        builder.setPositiveButton(getString(R.string.Str_yes), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Matches are replaced with null first and all nulls are removed afterwards, so
                // indexes do not shift while the outer loop is still walking the list.
                for (int j=0;j<smartFolderTaskDetailList.size();j++)
                    for(int i=0;i<selectList.size();i++)
                        if(smartFolderTaskDetailList.get(j).getTaskID().equals(selectList.get(i).getTaskID())) {
                            // Mark for removal; the nulls are cleared below
                            smartFolderTaskDetailList.set(j, null);
                            break;
                        }

                while(smartFolderTaskDetailList.remove(null)){}

                //Update the recycler view adapter
                bulkQuantityAdapter = new BulkQuantityAdapter(smartFolderTaskDetailList);
                task_list_recycler_view.setAdapter(bulkQuantityAdapter);
                bulkQuantityAdapter.notifyDataSetChanged();
                checkNoData(smartFolderTaskDetailList);

                try {
                    // Starting and then finishing an action mode runs the callback's create and
                    // destroy steps. That leaves the drawer unlocked and the selection state reset
                    // for the new adapter.
                    actionMode = OfflineBulkUpdateQuantity.this.startActionMode(callback);

                    actionModeStatus=false;
                    if(selectionCount !=0)
                        bulkQuantityAdapter.clearSelections();

                    selectionCount =0;
                    selectList.clear();
                    actionMode.finish();
                }catch (Exception e){
                    e.printStackTrace();
                }
                dialog.dismiss();
            }
        });
        builder.show();
    }

    //Actionbar methods start here
    class MyActionModeCallbackTask implements ActionMode.Callback {

        /**
         * Shows the remove menu while rows are selected, and locks the drawer shut until
         * onDestroyActionMode unlocks it.
         */
        @Override
        public boolean onCreateActionMode(ActionMode mode, Menu menu) {
            //Initialise the actionmode menu
            mode.getMenuInflater().inflate(R.menu.offline_bulkupdate_actionbar_menu, menu);

            menu.findItem(R.id.actionbar_remove);

            //Marking diabling the drawer layout
            mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
            return true;
        }

        @Override
        public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
            // Returning false tells the framework that nothing in the menu changed.
            return false;
        }

        @Override
        public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
            // Remove only opens the confirmation dialog. The action mode stays open until the
            // dialog's Yes path finishes it.
            if (item.getItemId() == R.id.actionbar_remove) {
                //Function for removing the task to bulk update list
                alertTheUser();
            }

            return false;
        }

        @Override
        public void onDestroyActionMode(ActionMode mode) {
            // Runs when the mode closes by any route, including the back arrow. It unlocks the
            // drawer, clears the ticks and resets the count and selectList, and any exception is
            // logged.
            try {
                //marking enabling the drawer layout
                mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);

                actionModeStatus=false;
                if(selectionCount !=0)
                    bulkQuantityAdapter.clearSelections();

                selectionCount =0;
                selectList.clear();
                actionMode.finish();
            }catch (Exception e){
                Log.d("e",""+e.toString());
            }
        }
    }
    //Actionbar methods end here

    public class BulkQuantityAdapter extends RecyclerView.Adapter<BulkQuantityAdapter.ViewHolder> implements Filterable {
        /**
         * responseList is the full list and mFilteredList is the one displayed and indexed by
         * position. Both start as the same object.
         */
        List<SmartFolderTaskDetail> responseList, mFilteredList;
        private Filter mFilter;
        /**
         * One random colour index per position, created on first bind and reused so a row keeps
         * its colour across rebinds.
         */
        ArrayList<Integer> colorList = new ArrayList<>();
        /**
         * The three state maps are keyed by position in the displayed list: expanded rows, ticked
         * rows, and rows whose letter icon has been coloured.
         */
        private SparseBooleanArray expandState = new SparseBooleanArray();
        SparseBooleanArray markState = new SparseBooleanArray();
        SparseBooleanArray markColor = new SparseBooleanArray();


        public BulkQuantityAdapter(List<SmartFolderTaskDetail> responseList) {
            this.responseList = responseList;
            this.mFilteredList = responseList;
            // The activity's send list is aliased to this same list, so edits recorded by the text
            // watchers are what the save button reads.
            sendSmartFolderTaskList = responseList;
        }

        /**
         * Drops all ticks and rebinds so the letter icons return. Any exception is swallowed.
         */
        public void clearSelections() {
            try {
                markState.clear();
                notifyDataSetChanged();
            }catch (Exception e){
            }
        }


        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.offline_bulk_update_quantity_row, parent, false);
            return new ViewHolder(v);
        }

        @Override
        public void onBindViewHolder(final ViewHolder holder, final int position) {
            // Marking the holder as not recyclable keeps each holder tied to the row it was bound
            // to. The listeners added below capture that row's position.
            holder.setIsRecyclable(false);
            //put the letter to the view
            String letterName = mFilteredList.get(position).getTaskName().substring(0, 1);
            holder.letter = letterName;
            Random random = new Random();
            // colorList holds one entry per row, drawn the first time the row is bound.
            while (colorList.size() <= position) {
                colorList.add(random.nextInt(11));
            }
            int value = colorList.get(position);
            // A ticked row shows the tick on its colour. Any other row shows the first letter of
            // its task name on the colour chosen for its position, and is recorded in markColor.
            if (markState.get(position)) {
                TextDrawable drawable;
                drawable = TextDrawable.builder()
                        .beginConfig()
                        .bold()
                        .toUpperCase()
                        .endConfig()
                        .buildRound(getResources().getString(R.string.ic_tick), Color.parseColor(colors.get(colorList.get(position))));
                holder.letter = getResources().getString(R.string.ic_tick);
                holder.circleImageView.setImageDrawable(drawable);

            } else if (markColor.get(position)) {
                TextDrawable drawable;
                drawable = TextDrawable.builder()
                        .beginConfig()
                        .bold()
                        .toUpperCase()
                        .endConfig()
                        .buildRound(letterName, Color.parseColor(colors.get(colorList.get(position))));
                holder.circleImageView.setImageDrawable(drawable);
                markColor.put(position, true);

            } else {
                TextDrawable drawable;
                drawable = TextDrawable.builder()
                        .beginConfig()
                        .bold()
                        .toUpperCase()
                        .endConfig()
                        .buildRound(letterName, Color.parseColor(colors.get(value)));
                holder.circleImageView.setImageDrawable(drawable);
                markColor.put(position, true);
            }

            //function to check the data null or not and set to the textview

            holder.taskName_top.setText(mFilteredList.get(position).getTaskObjectNo());
            holder.task_name_expand.setText(mFilteredList.get(position).getTaskObjectNo());
            holder.remarks_et.setText(mFilteredList.get(position).getRemarksEditTextValue());

            //validate the attachment are available or not for bulk update image
            if(!mFilteredList.get(position).getRemarksEditTextValue().equalsIgnoreCase("")){
                holder.ln_attachmnt.setVisibility(View.VISIBLE);
                holder.attach_img.setVisibility(View.VISIBLE);
            }
            else{
                holder.ln_attachmnt.setVisibility(View.INVISIBLE);
                holder.attach_img.setVisibility(View.INVISIBLE);
            }


            // Code and description together give "code (description)". If only one is non-blank,
            // that one is shown. If both are blank, the layout's text stays.
            if (mFilteredList.get(position).getWBSLevelCode() != null || mFilteredList.get(position).getWBSLevelDescription() != null) {
                if (mFilteredList.get(position).getWBSLevelCode() != null && mFilteredList.get(position).getWBSLevelDescription() != null && !mFilteredList.get(position).getWBSLevelCode().trim().equalsIgnoreCase("") && !mFilteredList.get(position).getWBSLevelDescription().trim().equalsIgnoreCase("")) {
                    holder.wbs_level_expand.setText(mFilteredList.get(position).getWBSLevelCode() + " (" + mFilteredList.get(position).getWBSLevelDescription() + ")");
                } else if(mFilteredList.get(position).getWBSLevelCode() != null && !mFilteredList.get(position).getWBSLevelCode().trim().equalsIgnoreCase("")) {
                    holder.wbs_level_expand.setText(mFilteredList.get(position).getWBSLevelCode());
                } else if(mFilteredList.get(position).getWBSLevelDescription() != null && !mFilteredList.get(position).getWBSLevelDescription().trim().equalsIgnoreCase("")) {
                    holder.wbs_level_expand.setText(mFilteredList.get(position).getWBSLevelDescription());
                }
            }

            //To fetch the forecast quantity and else to fetch the budgeted quantity
            double quantityValue = (mFilteredList.get(position).getForcastQuantity() != null && !mFilteredList.get(position).getForcastQuantity().toString().trim().equalsIgnoreCase("null") && !mFilteredList.get(position).getForcastQuantity().toString().trim().equalsIgnoreCase("")) ? Double.valueOf(mFilteredList.get(position).getForcastQuantity().toString()) : 0;
            if (quantityValue == 0) {
                holder.budgeted_forecast_heading.setText(R.string.Str_budgeted);
                if (mFilteredList.get(position).getBudgedtedQuantity() == null) {
                    holder.budgeted_tv.setText("0");
                } else if (!mFilteredList.get(position).getBudgedtedQuantity().toString().trim().equalsIgnoreCase("") && !mFilteredList.get(position).getBudgedtedQuantity().toString().trim().equalsIgnoreCase("null")) {
                    holder.budgeted_tv.setText("" + mFilteredList.get(position).getBudgedtedQuantity());
                } else {
                    holder.budgeted_tv.setText("0");
                }
            } else {
                holder.budgeted_forecast_heading.setText(R.string.Str_Forecast);
                if (mFilteredList.get(position).getForcastQuantity() == null) {
                    holder.budgeted_tv.setText("0");
                } else if (!mFilteredList.get(position).getForcastQuantity().toString().trim().equalsIgnoreCase("") && !mFilteredList.get(position).getForcastQuantity().toString().trim().equalsIgnoreCase("null")) {
                    holder.budgeted_tv.setText("" + mFilteredList.get(position).getForcastQuantity());
                } else {
                    holder.budgeted_tv.setText("0");
                }
            }

            // A query per bound row checks for pending progress rows for this task. Any hit
            // appends "*" to the earned and remaining values, so 12 is shown as "12*".
            String updateProgress = "SELECT  * FROM update_bulk_progress_table where TaskID = '" + mFilteredList.get(position).getTaskID() + "' ";
            List<SmartFolderTaskDetail> List_updateProgress = db.getAllUpdateBulkProgressLabels(updateProgress);

            if (mFilteredList.get(position).getEarnedQuantity() == null) {
                holder.earned_tv.setText("0");
            } else if (!mFilteredList.get(position).getEarnedQuantity().toString().trim().equalsIgnoreCase("") && !mFilteredList.get(position).getEarnedQuantity().toString().trim().equalsIgnoreCase("null")) {
                if (List_updateProgress.size() > 0) {
                    holder.earned_tv.setText(mFilteredList.get(position).getEarnedQuantity() + "*");
                } else {
                    holder.earned_tv.setText("" + mFilteredList.get(position).getEarnedQuantity());
                }
            } else {
                holder.earned_tv.setText("0");
            }



            if (mFilteredList.get(position).getTaskUom() != null&& !mFilteredList.get(position).getTaskUom().toString().trim().equalsIgnoreCase("null")) {
                holder.uom_expand.setText("" + mFilteredList.get(position).getTaskUom());
            }

            holder.percntge_compltn_expand.setText("" + mFilteredList.get(position).getTaskPercentageCompletion());

            // Only values 0 and 1 of the first settings row change the previous-quantity views.
            // With any other value, or no settings, they keep their layout visibility.
            if (projectSettingsList != null && projectSettingsList.size()>0) {
                if (projectSettingsList.get(0).getEnablePreviousActualValue() == 0) {
                    holder.prev_quantity_et.setVisibility(View.GONE);
                    holder.prev_quantity_tv.setVisibility(View.GONE);
                } else if (projectSettingsList.get(0).getEnablePreviousActualValue() == 1) {
                    holder.prev_quantity_et.setVisibility(View.VISIBLE);
                    holder.prev_quantity_tv.setVisibility(View.VISIBLE);
                }
            }

            // The quantity watchers from the ViewHolder constructor fire on these setText calls
            // and write the same text back into the row object. The remarks watcher is only added
            // after remarks are set, so it does not fire here.
            holder.prev_quantity_et.setText(mFilteredList.get(position).getPrevQtyEditTextValue());
            holder.quantity_et.setText(""+mFilteredList.get(position).getEditTextValue());

            if (List_updateProgress.size() > 0) {
                holder.remaining_tv.setText(mFilteredList.get(position).getRemainingQuantity() + "*");
            } else {
                holder.remaining_tv.setText("" + mFilteredList.get(position).getRemainingQuantity());
            }

            // An attached-file value of 1 shows the picture icon. onMessageEvent sets it after a
            // file is stored.
            if (mFilteredList.get(position).getAttachedFile() == 1){
                holder.ln_attachmnt.setVisibility(View.VISIBLE);
                holder.pic_img.setVisibility(View.VISIBLE);
            }

            //expandablelayout click event done below
            holder.expandableLayout.setInRecyclerView(true);
            // Restores the expanded state remembered for this position, because the layout
            // otherwise starts closed when the holder is bound.
            holder.expandableLayout.setExpanded(expandState.get(position));
            holder.circleImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // holder.letter holds the tick text while the row is selected. markState
                    // tells whether the row is selected, so this branch unselects.
                    if (markState.get(position)) {
                        // Unselecting flips the icon back and redraws it with the letter when the
                        // animation ends.
                        String letterName = mFilteredList.get(position).getTaskName().substring(0, 1);
                        holder.letter = letterName;
                        markState.put(position, false);
                        List_icon_rotate(holder.circleImageView, 360, 0, holder.ln_parent, 0, letterName, position);
                        //Setting the rotation effect for the check box selection
                        //Changing the selection count value
                        selectionCount--;
                        // Removes only the first selected entry with this task id: it is swapped
                        // for null and the nulls are then removed.
                        for(int i=0;i<selectList.size();i++){
                            if(selectList.get(i).getTaskID().equals(mFilteredList.get(position).getTaskID())){
                                selectList.remove(i);
                                selectList.add(i,null);
                                break;
                            }
                        }
                        while(selectList.remove(null)){}
                    } else {
                        //Setting the rotation effect for the check box selection
                        List_icon_rotate(holder.circleImageView, 0, 360, holder.ln_parent, 1, getResources().getString(R.string.ic_tick), position);
                        markState.put(position, true);
                        holder.letter = getResources().getString(R.string.ic_tick);
                        //Changing the selection count value
                        selectionCount++;
                        selectList.add(mFilteredList.get(position));
                    }

                    // The first tick starts the action mode, and each change retitles it with the
                    // count, such as "3 " plus the title string. Dropping to zero finishes the
                    // mode.
                    if (selectionCount > 0) {
                        if (!actionModeStatus) {
                            actionMode = OfflineBulkUpdateQuantity.this.startActionMode(callback);
                            actionModeStatus = true;
                        }

                        actionMode.setTitle(selectionCount + " " + getResources().getString(R.string.Str_Actionbar_title));
                    } else {
                        actionModeStatus = false;
                        actionMode.finish();
                    }
                }
            });

            // Opening rotates the arrow from 0 to 180 degrees and closing rotates it back. Each
            // move is recorded in expandState so a rebind restores it.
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

                    // The arrow is first set to the stored angle so the rotate animation starts
                    // from where the state says it is.
                    holder.arrow_button.setRotation(expandState.get(position) ? 180f : 0f);
                    onClickButton(holder.expandableLayout);
                }
            });

            holder.ln_parent.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // Returning true consumes long presses, so they neither select nor expand a
                    // row.
                    return true;
                }
            });

            holder.remarks_et.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // While a finger is on the remarks field, parent views may not intercept the
                    // touch, so the field can scroll its own text inside the scrolling list.
                    // Lifting the finger allows interception again. Returning false lets the field
                    // still handle the touch.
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
            // To do the validation when entering the value into the remarks text view
            holder.remarks_et.addTextChangedListener(new TextWatcher() {
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    //Settting the values into the array already defined here
                    mFilteredList.get(position).setRemarksEditTextValue(s.toString());
                    if(!s.toString().equalsIgnoreCase("")){
                        holder.ln_attachmnt.setVisibility(View.VISIBLE);
                        holder.attach_img.setVisibility(View.VISIBLE);
                    }
                    else{
                        holder.ln_attachmnt.setVisibility(View.INVISIBLE);
                        holder.attach_img.setVisibility(View.INVISIBLE);
                    }
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });

            // function to know the next page for bulk update detailed activity
            holder.next.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The label and the encoded date are saved first, so onCreate restores them
                    // when this screen is opened again. The full list goes under "selectListTask",
                    // the same key onCreate reads.
                    editor = sharedpreferences.edit();
                    editor.putString("achvDate",achieved_date.getText().toString());
                    editor.putString("encDate", encd_date);
                    editor.apply();
                    Intent calendar_intent = new Intent(OfflineBulkUpdateQuantity.this, OfflineBulkUpdateDetailActivity.class);
                    calendar_intent.putExtra("task_id",mFilteredList.get(position).getTaskID());
                    calendar_intent.putExtra("task_name",mFilteredList.get(position).getTaskName());
                    calendar_intent.putExtra("task_project_id",mFilteredList.get(position).getProjectID());
                    calendar_intent.putExtra("from", "OfflineBulkUpdateQuantity");
                    calendar_intent.putExtra("selectListTask", (Serializable) responseList);
                    startActivity(calendar_intent);
                    overridePendingTransition(R.anim.enter, R.anim.exit);
                }
            });

            //image view on click enabled for capturing image or selecting document to attach
            holder.add_image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position and task id are saved before the permission check, because the
                    // camera and file results arrive later in other callbacks that read them back
                    // from preferences.
                    editor = sharedpreferences.edit();
                    // imgPosition and taskIdSave are read back when the camera or file picker
                    // returns. imgPosition marks that a row was picked; taskIdSave names it.
                    editor.putInt("imgPosition",position);
                    editor.putInt("taskIdSave",mFilteredList.get(position).getTaskID());
                    editor.apply();
                    Dexter.withActivity(OfflineBulkUpdateQuantity.this).withPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA).withListener(new MultiplePermissionsListener() {
                        @Override
                        public void onPermissionsChecked(MultiplePermissionsReport report) {
                            // Both storage and camera must be granted before the chooser opens.
                            // "device" starts the document picker and "camera" opens
                            // SmartCameraPage with this screen's attachment tag.
                            if (report.areAllPermissionsGranted()) {
                                ChooserDialogRelatedLink cdd = new ChooserDialogRelatedLink(OfflineBulkUpdateQuantity.this, "");
                                cdd.show();
                                //call the interface for pass the value from chooser dialog
                                cdd.setRelatedItemDialogListener(new RelatedItemDialogListener() {
                                    @Override
                                    public void relatedItemDialogValue(String type, String value) {
                                        if(type.equalsIgnoreCase("device")){
                                            showChooser();
                                        }
                                        if(type.equalsIgnoreCase("camera")){
                                            Intent i=new Intent(OfflineBulkUpdateQuantity.this, SmartCameraPage.class);
                                            i.putExtra("Type_Of_Attachment", "OfflineBulkUpdateQuantity");
                                            startActivity(i);
                                            overridePendingTransition(R.anim.enter, R.anim.exit);
                                        }
                                    }
                                    @Override
                                    public void relatedItemDialogError(String msg) {
                                    }
                                });
                            }
                            // A permanently denied permission leads to the settings dialog, which
                            // is checked separately from the granted case.
                            if (report.isAnyPermissionPermanentlyDenied()) {
                                //GoToSetting action create here
                                commonService.showSettingsDialog(OfflineBulkUpdateQuantity.this);
                            }
                        }

                        @Override
                        public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                            // Continuing without showing a rationale lets the system permission
                            // prompt appear directly.
                            token.continuePermissionRequest();
                        }
                    })
                            .withErrorListener(new PermissionRequestErrorListener() {
                                @Override
                                public void onError(DexterError error) {
                                    Log.d("Error", "Error occurred!");
                                }
                            })
                            .onSameThread()
                            .check();
                }
            });
        }

        private void onClickButton(final ExpandableLayout expandableLayout) {
            expandableLayout.toggle();
        }

        /**
         * Rotates a view about its centre over 300 ms, using the interpolator the expandable
         * layout library builds for type 8.
         */
        public ObjectAnimator createRotateAnimator(final View target, final float from, final float to) {
            final ObjectAnimator animator = ObjectAnimator.ofFloat(target, "rotation", from, to);
            animator.setDuration(300);
            animator.setInterpolator(Utils.createInterpolator(8));
            return animator;
        }

        /**
         * A 50 ms rotation for a RelativeLayout. It returns null if building the animator throws.
         */
        private ObjectAnimator changeRotate(RelativeLayout itemView, float from, float to) {
            try {
                ObjectAnimator animator = ObjectAnimator.ofFloat(itemView, "rotation", from,
                        to);
                animator.setDuration(50);
                animator.setInterpolator(Utils.createInterpolator(8));
                return animator;
            } catch (Exception e) {
                Log.d("e", "" + e.toString());
                return null;
            }
        }

        /**
         * Flips the icon around the vertical axis over 500 ms. When the flip ends, the icon is
         * redrawn with the given text, a letter or the tick, on the colour stored for the
         * position.
         */
        private void List_icon_rotate(final ImageView itemView, float from, float to, LinearLayout ln_parent, final int pos, final String letterName, final int position) {

            try {
                ObjectAnimator animator = ObjectAnimator.ofFloat(itemView, "rotationY", from,
                        to);
                animator.setDuration(500);
                animator.setInterpolator(new AccelerateDecelerateInterpolator());
                animator.start();
                // The listener is attached right after start. That is still in time, because the
                // end callback only comes after the 500 ms run.
                animator.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animator) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animator) {
                        //setting the color for the text when rotating and unselecting check done here
                        TextDrawable drawable;
                        drawable = TextDrawable.builder()
                                .beginConfig()
                                .bold()
                                .toUpperCase()
                                .endConfig()
                                .buildRound(letterName, Color.parseColor(colors.get(colorList.get(position))));
                        itemView.setImageDrawable(drawable);
                    }

                    @Override
                    public void onAnimationCancel(Animator animator) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animator) {

                    }
                });
            } catch (Exception e) {
                Log.d("e", "" + e.toString());
            }
        }

        @Override
        public int getItemCount() {
            // Counts the filtered list, so positions always index mFilteredList.
            return mFilteredList.size();
        }

        //Filter Class
        @Override
        public Filter getFilter() {
            // One Filter is created and reused for every query.
            if (mFilter != null) {
                return mFilter;
            }
            mFilter = new Filter() {
                @Override
                protected FilterResults performFiltering(CharSequence charSequence) {
                    String charString = charSequence.toString();
                    List<SmartFolderTaskDetail> resultList;
                    if (charString.isEmpty()) {
                        resultList = responseList;
                    } else {
                        List<SmartFolderTaskDetail> filteredList = new ArrayList<>();
                        for (SmartFolderTaskDetail androidVersion : responseList) {
                            if (androidVersion.getTaskName().toLowerCase().contains(charString)) {
                                filteredList.add(androidVersion);
                            }
                        }
                        resultList = filteredList;
                    }

                    FilterResults filterResults = new FilterResults();
                    filterResults.values = resultList;
                    return filterResults;
                }

                @Override
                protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                    // Runs on the main thread. The shown list and the activity's send list both
                    // switch to the result, so saving only considers rows that passed the search.
                    mFilteredList = (List<SmartFolderTaskDetail>) filterResults.values;
                    sendSmartFolderTaskList = mFilteredList;
                    BulkQuantityAdapter.this.notifyDataSetChanged();

                    if (mFilteredList.size() == 0){
                        if (task_list_recycler_view.getVisibility() != View.GONE){
                            task_list_recycler_view.setVisibility(View.GONE);
                            ln_nodata.setVisibility(View.VISIBLE);
                            fab_update_qty.hide();
                        }
                    } else {
                        if (task_list_recycler_view.getVisibility() == View.GONE){
                            task_list_recycler_view.setVisibility(View.VISIBLE);
                            ln_nodata.setVisibility(View.GONE);
                            fab_update_qty.show();
                        }
                    }
                }
            };
            return mFilter;
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            ExpandableLinearLayout expandableLayout;
            View underline1;
            ImageView circleImageView,pic_img,add_image,attach_img,next;
            RelativeLayout arrow_button,rl_parent;
            LinearLayout ln_parent,ln_attachmnt;
            TextView taskName_top, task_name_expand,wbs_level_expand,budgeted_tv,earned_tv,remaining_tv,uom_expand,percntge_compltn_expand,prev_quantity_tv,budgeted_forecast_heading;
            EditText quantity_et,prev_quantity_et;
            EditText remarks_et;
            /**
             * Holds the text drawn on the icon, either the first letter of the task name or the
             * tick, and is updated when a row is ticked or unticked.
             */
            public String letter;


            public ViewHolder(View v) {
                super(v);
                circleImageView = v.findViewById(R.id.list_item_genre_icon_task);
                taskName_top = v.findViewById(R.id.taskName_top);
                task_name_expand = v.findViewById(R.id.task_name_expand);
                wbs_level_expand=v.findViewById(R.id.wbs_level_expand);
                budgeted_tv=v.findViewById(R.id.budgeted_tv);
                earned_tv=v.findViewById(R.id.earned_tv);
                remaining_tv=v.findViewById(R.id.remaining_tv);
                uom_expand=v.findViewById(R.id.uom_expand);
                percntge_compltn_expand=v.findViewById(R.id.percntge_compltn_expand);
                remarks_et=v.findViewById(R.id.remarks_et);
                expandableLayout=(ExpandableLinearLayout) v.findViewById(R.id.expandableLayout);
                arrow_button = v.findViewById(R.id.arrow_button);
                rl_parent = v.findViewById(R.id.rl_parent);
                ln_parent = v.findViewById(R.id.ln_parent);
                underline1 = v.findViewById(R.id.underline1);
                add_image = v.findViewById(R.id.add_image);
                attach_img = v.findViewById(R.id.attach_img);
                pic_img = v.findViewById(R.id.pic_img);
                next=v.findViewById(R.id.next);
                ln_attachmnt=v.findViewById(R.id.ln_attachmnt);
                prev_quantity_tv=v.findViewById(R.id.prev_quantity_tv);
                budgeted_forecast_heading=v.findViewById(R.id.budgeted_forecast_heading);
                quantity_et=v.findViewById(R.id.quantity_et);

                // getAdapterPosition is read at each change, so the text goes to whichever row
                // this holder shows at that moment.
                quantity_et.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        mFilteredList.get(getAdapterPosition()).setEditTextValue(quantity_et.getText().toString());
                    }

                    @Override
                    public void afterTextChanged(Editable s) {

                    }
                });
                prev_quantity_et=v.findViewById(R.id.prev_quantity_et);
                prev_quantity_et.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        mFilteredList.get(getAdapterPosition()).setPrevQtyEditTextValue(prev_quantity_et.getText().toString());
                    }

                    @Override
                    public void afterTextChanged(Editable s) {

                    }
                });

                // Both quantity fields use the same InputFilterDecimal settings, which limit what
                // can be typed before the save-time parsing.
                quantity_et.setFilters(new InputFilter[] {new InputFilterDecimal(10,4)});
                prev_quantity_et.setFilters(new InputFilter[] {new InputFilterDecimal(10,4)});
            }
        }

    }

}
