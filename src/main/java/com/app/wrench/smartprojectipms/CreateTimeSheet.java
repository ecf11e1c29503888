/*
 * Creates one time log for a document or a task, taken from the ObjectId and ObjectType intent
 * extras, and can then submit it. Loading is a chain in which each view callback starts the next
 * presenter request. The document or task details fill the project, discipline and timeline; user
 * groups fill the role; custom property definitions, the inherit setting and stored values then
 * build one input per property. Every custom property edit is mirrored into
 * saveCustomPropertyList, which is sent with the log. The progress dialog pd is shown when a
 * request starts and is dismissed by the handler that ends it.
 */
package com.app.wrench.smartprojectipms;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.text.format.DateFormat;
import android.util.Log;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;

import com.app.wrench.smartprojectipms.Enumeratorhandler.EnumeratorValues;
import com.app.wrench.smartprojectipms.customDataClasses.DocTaskStatus;
import com.app.wrench.smartprojectipms.customDataClasses.HomePage.OriginCustom;
import com.app.wrench.smartprojectipms.customDataClasses.ProjectDetails;
import com.app.wrench.smartprojectipms.event.DocumentSnagEvent;
import com.app.wrench.smartprojectipms.event.TaskIssueEvent;
import com.app.wrench.smartprojectipms.interfaces.CommonDiloagListener;
import com.app.wrench.smartprojectipms.interfaces.NumberPickerDialogListener;
import com.app.wrench.smartprojectipms.interfaces.SnagPriorityListener;
import com.app.wrench.smartprojectipms.model.CustomProperties.CustomPropertyLovDetails;
import com.app.wrench.smartprojectipms.model.CustomProperties.ObjectCustomPropertyResponse;
import com.app.wrench.smartprojectipms.model.DocumentSearch.SearchObjectResponse;
import com.app.wrench.smartprojectipms.model.DocumentSearch.SearchResultObjectInfo;
import com.app.wrench.smartprojectipms.model.Documents.CustomPropertyBasicDetails;
import com.app.wrench.smartprojectipms.model.Documents.ObjectPropertiesList;
import com.app.wrench.smartprojectipms.model.Documents.SaveCustomProperty;
import com.app.wrench.smartprojectipms.model.Documents.SmartFolderDocDetails;
import com.app.wrench.smartprojectipms.model.SmartFolder.SmartFolderTaskDetail;
import com.app.wrench.smartprojectipms.model.TimeSheet.GetTaskNameResponse;
import com.app.wrench.smartprojectipms.model.TimeSheet.NewTimeLogDetails;
import com.app.wrench.smartprojectipms.model.TimeSheet.ResponseCustomPropertyInherit;
import com.app.wrench.smartprojectipms.model.TimeSheet.SaveTimeLogResponse;
import com.app.wrench.smartprojectipms.model.TimeSheet.TimeLogInputDetails;
import com.app.wrench.smartprojectipms.model.TimeSheet.TimeLogOperationDetails;
import com.app.wrench.smartprojectipms.model.TimeSheet.TimesheetSubmissionResponse;
import com.app.wrench.smartprojectipms.model.Utilities.ActivityLists;
import com.app.wrench.smartprojectipms.model.Utilities.ActivityResponse;
import com.app.wrench.smartprojectipms.model.Utilities.CustomPropertyDetailsResponse;
import com.app.wrench.smartprojectipms.model.Utilities.CustomPropertyLOV;
import com.app.wrench.smartprojectipms.model.Utilities.CustomPropertyLOVResponse;
import com.app.wrench.smartprojectipms.model.Utilities.EnableProjectSecurityResponse;
import com.app.wrench.smartprojectipms.model.Utilities.MobileObjectFieldSettings;
import com.app.wrench.smartprojectipms.model.Utilities.SubActivityList;
import com.app.wrench.smartprojectipms.model.Utilities.SubActivityResponse;
import com.app.wrench.smartprojectipms.model.Utilities.SystemList;
import com.app.wrench.smartprojectipms.model.Utilities.SystemListResponse;
import com.app.wrench.smartprojectipms.model.Utilities.UserGroupList;
import com.app.wrench.smartprojectipms.model.Utilities.UserGroupResponse;
import com.app.wrench.smartprojectipms.presenter.CreateTimeSheetPresenter;
import com.app.wrench.smartprojectipms.presenter.DocumentAddPresenter;
import com.app.wrench.smartprojectipms.view.CreateTimeSheetView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Serves as the click listener for every tappable field and button, as the network listener, and
 * as the presenter's view. Dialog choices live in single-item *Temp lists, and startSave reads
 * element 0 of each.
 */
public class CreateTimeSheet extends BaseActivityNavigation implements View.OnClickListener, ConnectivityReceiver
        .ConnectivityReceiverListener, CreateTimeSheetView {


    private final static String TAG = "CreateTimeSheet";
    FloatingActionButton fab_create_time_sheet;
    EditText time_sheet_date, time_sheet_project, time_sheet_discipline, time_sheet_activity;
    EditText time_sheet_sub_activity, time_sheet_actual_duration, time_sheet_description,
            time_sheet_task_name;
    EditText time_sheet_document_number,
            time_sheet_percentage_work_completed, time_sheet_system, time_sheet_user_name,
            time_sheet_roles, time_sheet_time_line;
    EditText time_sheet_planned_time, time_sheet_approved_actual_time,
            time_sheet_pending_for_approval, time_sheet_remaining_time;
    /**
     * Holds the last picked date. The shared date listener writes into it, updateLabel formats it,
     * and clearing the date field resets it to now.
     */
    Calendar myCalendar;
    /**
     * One listener serves both the time sheet date and date-type custom properties;
     * calendarCalledFrom tells updateLabel which field receives the text.
     */
    DatePickerDialog.OnDateSetListener date;
    Switch chk_billable;
    CreateTimeSheetPresenter createTimeSheetPresenter;
    private DocumentAddPresenter documentAddPresenter;
    private TransparentProgressDialog pd;
    private CommonService commonService;
    private Snackbar snackbar = null;
    private TextView textViewSnackBar = null;
    private ConnectivityReceiver connectivityReceiver;
    /**
     * objectId and objectType come from intent extras and default to -1. projectId starts null, is
     * filled from the document or task response or from the project dialog, and becomes -2 when
     * the project field is cleared.
     */
    private Integer projectId, objectId, objectType;
    private Button btn_save, btn_submit;
    LinearLayout ln_basic_details_parent, ln_basic_details_child;
    LinearLayout ln_custom_details_parent, linear_custom_property;
    LinearLayout linear_custom;
    private RelativeLayout time_sheet_scroll;
    /**
     * The dialog listeners clear these lists and add only the first chosen item. startSave copies
     * element 0 into the request when a list is not empty.
     */
    private List<ProjectDetails> projectDetailsListTemp;
    private List<ActivityLists> activityListsTemp;
    private List<SubActivityList> subActivityListTemp;
    private List<SystemList> systemListsTemp;
    /**
     * Definitions of the time sheet's custom properties. startSave checks their mandatory flags,
     * and updateMandatory writes each shown value into their DisplayValue.
     */
    private List<CustomPropertyBasicDetails> customPropertyDetailsGlobal;
    /**
     * Entries sent with the time log, keyed by CharName. Text, number, date and lov type 2
     * handlers replace the property's matching entry. Lov type 1 properties can hold one entry per
     * selected LovID.
     */
    private List<SaveCustomProperty> saveCustomPropertyList;
    /**
     * Scratch list that getCustomPropertyLovResponse rebuilds with the saved entries of the
     * property whose LOV dialog is opening.
     */
    private List<SaveCustomProperty> saveCustomPropertyListTemp;
    /**
     * The collection holds every group from the user group response and feeds RolesDialog. The
     * Temp list holds the chosen role, which starts as the primary group or groups.
     */
    private List<UserGroupList> userGroupListsCollection;
    private List<UserGroupList> userGroupListsTemp;
    /**
     * Every custom property EditText built by getCustomPropertyResponseData, kept so
     * clearDataBasedOnProject can blank them all when the project changes.
     */
    private List<EditText> linear;
    /**
     * Set only from the first project security response; later responses leave it unchanged. It is
     * passed to ProjectSelectionDialog each time the dialog opens.
     */
    private Integer projectSecurity = null;
    /**
     * Checkbox state returned by ProjectSelectionDialog and handed back the next time it opens, so
     * the dialog reopens as the user left it.
     */
    private Integer checkBoxState = 1;
    /**
     * Id of the chosen timeline option, sent as IsOvertime. It is -1 when nothing is chosen, and
     * the document or task response sets it to the Normal value.
     */
    private int timelineId = -1;
    /**
     * Tells getCustomPropertyLovResponse which dialog to open. controlOpener sets it to "single
     * Lov", "multiple Lov" or "wrench Lov" before sending the request.
     */
    private String customPropertyCalledFrom = "";
    /**
     * The custom property field whose date or LOV request is in flight. Its tag holds the
     * CustomPropertyBasicDetails that updateLabel and getCustomPropertyLovResponse read.
     */
    private EditText editTextGlobal;
    /**
     * Document or task response kept for its discipline code, which the activity request and
     * startSave use. It stays null until that response arrives.
     */
    private GetTaskNameResponse getTaskNameResponseGlobal;
    /**
     * Object type from the inherit response. Stored values prefill the custom property fields only
     * when it equals objectType.
     */
    private Integer customPropertyInherit;
    /**
     * Either "TimeSheet Date" or "Custom Property", set just before a date picker opens so that
     * updateLabel fills the matching field.
     */
    private String calendarCalledFrom = "";
    /**
     * 1 while chk_billable is checked and 0 otherwise; sent as the log's billable flag.
     */
    private int isBillable = 0;
    private OriginCustom originCustom;
    private SmartFolderTaskDetail smartFolderTaskDetail;
    private SmartFolderDocDetails smartFolderDocDetails;
    /**
     * Hold the linked document or task. They are seeded from the intent, replaced by Search
     * results arriving as EventBus events, and emptied when the project changes. startSave sends
     * element 0 of each when present.
     */
    private List<SmartFolderTaskDetail> smartFolderTaskDetailsTemp;
    private List<SmartFolderDocDetails> smartFolderDocDetailsListTemp;
    private String patternDate_show;
    /**
     * "Save" or "Submit", set by the button handler so getCreateTimeSheetResponse knows whether to
     * close the screen or to send the submit request.
     */
    String saveFrom = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_create_time_sheet);

        try {
            ActionBar actionBar = getSupportActionBar();
            actionBar.setDisplayHomeAsUpEnabled(true);

            // getInt returns -1 for a missing key. A type matching neither DOCUMENT nor TASK
            // leaves both linked lists empty, and startApiLoading then sends no load request.
            objectId = getIntent().getExtras().getInt("ObjectId", -1);
            objectType = getIntent().getExtras().getInt("ObjectType", -1);
            smartFolderDocDetails = (SmartFolderDocDetails) getIntent().getSerializableExtra("DocListTemp");
            smartFolderTaskDetail = (SmartFolderTaskDetail) getIntent().getSerializableExtra("TaskListTemp");

            commonService = new CommonService();
            pd = new TransparentProgressDialog(this);
            time_sheet_date = findViewById(R.id.time_sheet_date);
            time_sheet_project = findViewById(R.id.time_sheet_project);
            time_sheet_discipline = findViewById(R.id.time_sheet_discipline);
            time_sheet_activity = findViewById(R.id.time_sheet_activity);
            time_sheet_sub_activity = findViewById(R.id.time_sheet_sub_activity);
            time_sheet_actual_duration = findViewById(R.id.time_sheet_actual_duration);
            time_sheet_description = findViewById(R.id.time_sheet_description);
            time_sheet_task_name = findViewById(R.id.time_sheet_task_name);
            time_sheet_document_number = findViewById(R.id.time_sheet_document_number);
            time_sheet_percentage_work_completed = findViewById(R.id
                    .time_sheet_percentage_work_completed);
            time_sheet_system = findViewById(R.id.time_sheet_system);
            time_sheet_user_name = findViewById(R.id.time_sheet_user_name);
            time_sheet_planned_time = findViewById(R.id.time_sheet_planned_time);
            time_sheet_approved_actual_time = findViewById(R.id
                    .time_sheet_approved_actual_time);
            time_sheet_pending_for_approval = findViewById(R.id
                    .time_sheet_pending_for_approval);
            time_sheet_remaining_time = findViewById(R.id.time_sheet_remaining_time);
            time_sheet_roles = findViewById(R.id.time_sheet_roles);
            time_sheet_time_line = findViewById(R.id.time_sheet_time_line);
            chk_billable = findViewById(R.id.chk_billable);
            ln_basic_details_parent = findViewById(R.id.ln_basic_details_parent);
            ln_basic_details_child = findViewById(R.id.ln_basic_details_child);
            linear_custom_property = findViewById(R.id.linear_custom_property);
            linear_custom = findViewById(R.id.linear_custom);
            ln_custom_details_parent = findViewById(R.id.ln_custom_details_parent);
            time_sheet_scroll = findViewById(R.id.time_sheet_scroll);
            btn_submit = findViewById(R.id.btn_submit);
            btn_save = findViewById(R.id.btn_save);

            ln_basic_details_parent.setOnClickListener(this);
            ln_custom_details_parent.setOnClickListener(this);
            time_sheet_date.setOnClickListener(this);
            time_sheet_project.setOnClickListener(this);
            time_sheet_actual_duration.setOnClickListener(this);
            time_sheet_activity.setOnClickListener(this);
            time_sheet_sub_activity.setOnClickListener(this);
            time_sheet_time_line.setOnClickListener(this);
            time_sheet_system.setOnClickListener(this);
            time_sheet_roles.setOnClickListener(this);
            time_sheet_document_number.setOnClickListener(this);
            time_sheet_task_name.setOnClickListener(this);
            btn_submit.setOnClickListener(this);
            btn_save.setOnClickListener(this);

            activityListsTemp = new ArrayList<>();
            subActivityListTemp = new ArrayList<>();
            systemListsTemp = new ArrayList<>();
            customPropertyDetailsGlobal = new ArrayList<>();
            saveCustomPropertyList = new ArrayList<>();
            saveCustomPropertyListTemp = new ArrayList<>();
            userGroupListsCollection = new ArrayList<>();
            userGroupListsTemp = new ArrayList<>();
            linear = new ArrayList<>();
            smartFolderTaskDetailsTemp = new ArrayList<>();
            smartFolderDocDetailsListTemp = new ArrayList<>();

            // Seeding these lists lets startSave send the passed document or task id even if the
            // user never opens Search.
            if (objectType == EnumeratorValues.ObjectType.DOCUMENT.getObjectType()) {
                smartFolderDocDetailsListTemp.add(smartFolderDocDetails);
            }

            if (objectType == EnumeratorValues.ObjectType.TASK.getObjectType()) {
                smartFolderTaskDetailsTemp.add(smartFolderTaskDetail);
            }


            commonService.disableCopyPaste(time_sheet_date);
            commonService.disableCopyPaste(time_sheet_project);
            commonService.disableCopyPaste(time_sheet_discipline);
            commonService.disableCopyPaste(time_sheet_activity);
            commonService.disableCopyPaste(time_sheet_sub_activity);
            commonService.disableCopyPaste(time_sheet_actual_duration);
            commonService.disableCopyPaste(time_sheet_description);
            commonService.disableCopyPaste(time_sheet_task_name);
            commonService.disableCopyPaste(time_sheet_document_number);
            commonService.disableCopyPaste(time_sheet_percentage_work_completed);
            commonService.disableCopyPaste(time_sheet_system);
            commonService.disableCopyPaste(time_sheet_user_name);
            commonService.disableCopyPaste(time_sheet_roles);
            commonService.disableCopyPaste(time_sheet_time_line);
            commonService.disableCopyPaste(time_sheet_planned_time);
            commonService.disableCopyPaste(time_sheet_approved_actual_time);
            commonService.disableCopyPaste(time_sheet_pending_for_approval);
            commonService.disableCopyPaste(time_sheet_remaining_time);
            // The names passed here are the keys clearEditTextValue compares against. For example,
            // "Project" also resets projectId and clears the dependent fields, so the names must
            // match those comparisons exactly.
            clearEditTextValue(time_sheet_date, "Time Sheet Date", 0);
            clearEditTextValue(time_sheet_project, "Project", 0);
            clearEditTextValue(time_sheet_activity, "Activity", 0);
            clearEditTextValue(time_sheet_sub_activity, "Sub Activity", 0);
            clearEditTextValue(time_sheet_actual_duration, "Duration", 0);
            clearEditTextValue(time_sheet_description, "Description", 0);
            clearEditTextValue(time_sheet_task_name, "Task Name", 0);
            clearEditTextValue(time_sheet_document_number, "Document Number", 0);
            clearEditTextValue(time_sheet_percentage_work_completed, "Percentage of work completed", 0);
            clearEditTextValue(time_sheet_system, "System", 0);
            clearEditTextValue(time_sheet_roles, "Roles", 0);
            clearEditTextValue(time_sheet_time_line, "Timeline", 0);

            if (objectType == EnumeratorValues.ObjectType.DOCUMENT.getObjectType()) {
                time_sheet_document_number.setText(smartFolderDocDetailsListTemp.get(0).getDocNumber());
            }

            if (objectType == EnumeratorValues.ObjectType.TASK.getObjectType()) {
                time_sheet_task_name.setText(smartFolderTaskDetailsTemp.get(0).getTaskName());
            }


            myCalendar = Calendar.getInstance();
            // Copies the picked day into myCalendar, keeping its current time of day, and leaves
            // it to updateLabel to decide which field to fill.
            date = (view, year, monthOfYear, dayOfMonth) -> {
                myCalendar.set(Calendar.YEAR, year);
                myCalendar.set(Calendar.MONTH, monthOfYear);
                myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                updateLabel();
            };

            projectDetailsListTemp = new ArrayList<>();
            // OriginCustomTimeSheet is a JSON string in preferences. Gson returns null for an
            // empty string, so every later use of originCustom checks for null first.
            originCustom = new Gson().fromJson(sharedpreferences.getString("OriginCustomTimeSheet", ""),
                    OriginCustom.class);

            time_sheet_user_name.setText(sharedpreferences.getString("Login_Name", ""));

            // Starts the request chain. The scroll view becomes visible only when its last step,
            // getCustomPropertyResponseData, finishes.
            startApiLoading();

            // The switch's state is read only through isBillable when the log is built.
            chk_billable.setOnCheckedChangeListener((buttonView, isChecked) -> {

                if (isChecked) {
                    isBillable = 1;
                } else {
                    isBillable = 0;
                }

            });


        } catch (Exception e) {
            Log.d(TAG, "onCreate: " + e.getMessage());
        }

    }


    /**
     * Formats myCalendar with the user's CommonDateFormat, defaulting to dd/MMM/yyyy hh:mm aaa.
     * The result goes to the time sheet date field, or to editTextGlobal together with that
     * property's save entry.
     */
    private void updateLabel() {

        try {

            patternDate_show = sharedpreferences.getString("CommonDateFormat", "dd/MMM/yyyy hh:mm aaa");
            String date = "dd-MMM-yyyy hh:mm aaa";
            SimpleDateFormat dateFormat = new SimpleDateFormat(date, Locale.getDefault());
            SimpleDateFormat sdf = new SimpleDateFormat(patternDate_show, Locale.getDefault());

            if (calendarCalledFrom.equalsIgnoreCase("TimeSheet Date")) {
                // Lower-case am and pm from the formatter are upper-cased, so 09:30 am is shown as
                // 09:30 AM.
                time_sheet_date.setText(sdf.format(myCalendar.getTime()).replace("am", "AM").replace
                        ("pm", "PM"));
            }

            if (calendarCalledFrom.equalsIgnoreCase("Custom Property")) {
                editTextGlobal.setText(sdf.format(myCalendar.getTime()).replace("am", "AM").replace
                        ("pm", "PM"));

                String valueDescription = sdf.format(myCalendar.getTime()).replace("am", "AM").replace
                        ("pm", "PM");

                // The property comes from the tag set in getCustomPropertyResponseData; its
                // CharName keys the save entry.
                CustomPropertyBasicDetails customPropertyBasicDetailsTemp = (CustomPropertyBasicDetails) editTextGlobal.getTag();


                // Replacing the match with null keeps indexes stable during the scan, and the
                // while loop then strips every null. The old entry thus leaves the list before the
                // new one is appended at the end.
                if (saveCustomPropertyList.size() > 0) {
                    for (int i = 0; i < saveCustomPropertyList.size(); i++) {
                        if (saveCustomPropertyList.get(i).getCustomPropertyFieldName().equals
                                (customPropertyBasicDetailsTemp.getCharName())) {
                            saveCustomPropertyList.remove(i);
                            saveCustomPropertyList.add(i, null);
                            break;
                        }
                    }
                }
                while (saveCustomPropertyList.remove(null)) ;


                // Every entry built in this class carries process id 1 and the TimeSheet object
                // type.
                SaveCustomProperty saveCustomProperty = new SaveCustomProperty();
                saveCustomProperty.setProcessId(1);
                saveCustomProperty.setCustomPropertyFieldName(customPropertyBasicDetailsTemp
                        .getCharName());
                saveCustomProperty.setCustomPropertyValue(valueDescription);
                saveCustomProperty.setObjectId(objectId);
                saveCustomProperty.setObjectType(EnumeratorValues.Objects.TimeSheet.getObjects());

                saveCustomPropertyList.add(saveCustomProperty);
                // Mirrors the formatted text into the definition's DisplayValue.
                updateMandatory(customPropertyBasicDetailsTemp.getCharName(), valueDescription);
            }


        } catch (Exception e) {
            Log.d(TAG, "updateLabel: " + e.getMessage());
        }


    }



    @Override
    public void onClick(View v) {

        try {
            switch (v.getId()) {
                case R.id.ln_basic_details_parent:
                    // Tapping a section header toggles its body between VISIBLE and GONE.
                    if (ln_basic_details_child.getVisibility() == View.VISIBLE)
                        ln_basic_details_child.setVisibility(View.GONE);
                    else
                        ln_basic_details_child.setVisibility(View.VISIBLE);

                    break;

                case R.id.ln_custom_details_parent:
                    if (linear_custom_property.getVisibility() == View.VISIBLE)
                        linear_custom_property.setVisibility(View.GONE);
                    else
                        linear_custom_property.setVisibility(View.VISIBLE);
                    break;


                case R.id.time_sheet_date:

                    // The dialog opens on the date already shown if it parses with the current
                    // pattern; otherwise it opens on myCalendar.
                    calendarCalledFrom = "TimeSheet Date";
                    String parseData = time_sheet_date.getText().toString();
                    SimpleDateFormat sdfDate = new SimpleDateFormat(sharedpreferences.getString
                            ("CommonDateFormat", "dd/MMM/yyyy hh:mm aaa"), Locale.getDefault());
                    Date dateSD = null;
                    try {
                        dateSD = sdfDate.parse(parseData);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }

                    if (dateSD != null) {
                        // DateFormat "MM" gives months 1 to 12 while DatePicker counts from 0, so
                        // updateDate subtracts one. A parsed month of 3 becomes index 2, which is
                        // the same month.
                        int date = Integer.parseInt(DateFormat.format("dd", dateSD).toString());
                        int month = Integer.parseInt(DateFormat.format("MM", dateSD).toString());
                        int year = Integer.parseInt(DateFormat.format("yyyy", dateSD).toString());
                        DatePickerDialog datePickerDialog = new DatePickerDialog(this, CreateTimeSheet
                                .this.date, year, month, date);
                        datePickerDialog.getDatePicker().updateDate(year, month - 1, date);
                        // The latest pickable moment is now plus 1 × 60 × 60 × 1000 = 3,600,000
                        // ms, so days after that point cannot be chosen.
                        datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis() + 1 * 60 * 60 *
                                1000L);
                        datePickerDialog.show();
                    } else {
                        DatePickerDialog datePickerDialog = new DatePickerDialog(this,
                                CreateTimeSheet.this.date, myCalendar.get(Calendar.YEAR),
                                myCalendar.get(Calendar.MONTH),
                                myCalendar.get(Calendar.DAY_OF_MONTH));

                        datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis() + 1 * 60 * 60 *
                                1000L);
                        datePickerDialog.show();
                    }


                    break;

                case R.id.time_sheet_project:
                    // Picking a project takes two requests: the security flag first, then the
                    // project search, whose callback opens the selection dialog.
                    if (commonService.checkConnection()) {
                        DocumentAddPresenter documentAddPresenter = new DocumentAddPresenter(this);
                        documentAddPresenter.getEnabledProjectSecurity();
                        pd.show();
                    }
                    break;


                case R.id.time_sheet_activity:

                    if (commonService.checkConnection()) {
                        // The discipline code from the document or task response is preferred.
                        // Without it the stored origin code is sent, or null when no origin is
                        // stored.
                        createTimeSheetPresenter = new CreateTimeSheetPresenter(this);
                        if (getTaskNameResponseGlobal.getDisplnCode() != null) {
                            createTimeSheetPresenter.getActivityData(projectId, getTaskNameResponseGlobal
                                    .getDisplnCode(), null, null, null);
                        } else {
                            createTimeSheetPresenter.getActivityData(projectId, originCustom != null ?
                                    originCustom.getOriginCode() : null, null, null, null);
                        }
                        pd.show();
                    }

                    break;

                case R.id.time_sheet_sub_activity:

                    if (commonService.checkConnection()) {
                        createTimeSheetPresenter = new CreateTimeSheetPresenter(this);
                        // Uses the chosen activity's id, so an activity must be picked first. With
                        // activityListsTemp empty, get(0) throws and the catch below only logs it.
                        createTimeSheetPresenter.getSubActivityData(activityListsTemp.get(0)
                                .getActivityId());
                        pd.show();
                    }

                    break;

                case R.id.time_sheet_actual_duration:

                    // The dialog opens on the current text, and its listener writes the chosen
                    // duration back into the field.
                    DurationDialog durationDialog = new DurationDialog(this, time_sheet_actual_duration.getText()
                            .toString());
                    durationDialog.show();
                    durationDialog.setDurationDialogListener(i -> time_sheet_actual_duration.setText(i));

                    break;

                case R.id.time_sheet_time_line:

                    // The timeline offers exactly two options, Normal and Overtime; the dialog
                    // preselects the current timelineId.
                    List<DocTaskStatus> docTaskStatuses = new ArrayList<>();

                    DocTaskStatus docTaskStatus = new DocTaskStatus();
                    docTaskStatus.setId(EnumeratorValues.Timeline.Normal.getTimeline());
                    docTaskStatus.setValue(getResources().getString(R.string.Str_Normal));
                    docTaskStatuses.add(docTaskStatus);


                    DocTaskStatus docTaskStatuss = new DocTaskStatus();
                    docTaskStatuss.setId(EnumeratorValues.Timeline.Overtime.getTimeline());
                    docTaskStatuss.setValue(getResources().getString(R.string.Str_Overtime));
                    docTaskStatuses.add(docTaskStatuss);


                    String typeTimeLine = getResources().getString(R.string.Str_Timeline);
                    SnagPriorityDialog timeLineDialog = new SnagPriorityDialog(this, docTaskStatuses,
                            typeTimeLine, timelineId);

                    timeLineDialog.setCanceledOnTouchOutside(false);
                    timeLineDialog.setCancelable(true);
                    timeLineDialog.show();
                    timeLineDialog.setSnagPriorityListener(new SnagPriorityListener() {
                        @Override
                        public void snagPriorityValueSelected(String Value, int id) {
                            time_sheet_time_line.setText(Value);
                            timelineId = id;

                        }
                    });

                    break;


                case R.id.time_sheet_system:

                    if (commonService.checkConnection()) {
                        documentAddPresenter = new DocumentAddPresenter(this);

                        // The selected project's order id is parsed from its string form. With no
                        // project, -2 is sent instead.
                        if (projectDetailsListTemp.size() > 0) {
                            documentAddPresenter.GetSystemPre(Integer.parseInt(projectDetailsListTemp.get(0)
                                    .getOrderId()));
                        } else {
                            documentAddPresenter.GetSystemPre(-2);
                        }
                        pd.show();
                    }
                    break;

                case R.id.time_sheet_roles:
                    if (commonService.checkConnection()) {
                        // RolesDialog receives every group plus the current choice. Only the first
                        // returned group is kept and shown.
                        RolesDialog rolesDialog = new RolesDialog(this, userGroupListsCollection,
                                userGroupListsTemp);
                        rolesDialog.show();
                        rolesDialog.setRolesDialogListener(userGroupLists -> {
                            if (userGroupLists.size() > 0) {
                                userGroupListsTemp.clear();
                                userGroupListsTemp.add(userGroupLists.get(0));
                                time_sheet_roles.setText(userGroupLists.get(0).getGroupDescription());
                            }
                        });
                    }
                    break;

                case R.id.time_sheet_document_number:

                    // With a project set, a filter clause is stored for the Search screen; project
                    // 42 gives "AND ORDER_ID = 42". Without a project, any clause saved earlier
                    // stays in preferences.
                    if (projectId != null && projectId > 0) {
                        String queryFilter = "AND ORDER_ID = " + projectId;
                        editor = sharedpreferences.edit();
                        editor.putString("additionalFilter_time_sheet", queryFilter);
                        editor.apply();
                    }

                    // The pick comes back through the sticky DocumentSnagEvent handled by onEvent,
                    // not through an activity result.
                    Intent intent = new Intent(this, Search.class);
                    intent.putExtra("From", "Create time sheet document");
                    intent.putExtra("order_id", projectId);
                    startActivity(intent);
                    overridePendingTransition(R.anim.enter, R.anim.exit);

                    break;

                case R.id.time_sheet_task_name:

                    if (projectId != null && projectId > 0) {
                        String queryFilter = "AND ORDER_ID = " + projectId;
                        editor = sharedpreferences.edit();
                        editor.putString("additionalFilter_time_sheet", queryFilter);
                        editor.apply();
                    }

                    // A picked task comes back the same way, as a sticky TaskIssueEvent.
                    Intent intentTask = new Intent(this, Search.class);
                    intentTask.putExtra("From", "Create time sheet task");
                    intentTask.putExtra("order_id", projectId);
                    startActivity(intentTask);
                    overridePendingTransition(R.anim.enter, R.anim.exit);

                    break;

                case R.id.btn_submit:

                    // Both buttons run the same validation and save. saveFrom only decides what
                    // happens once the save response arrives.
                    if (commonService.checkConnection()) {
                        saveFrom = "Submit";
                        startSave();
                    }

                    break;

                case R.id.btn_save:
                    if (commonService.checkConnection()) {
                        saveFrom = "Save";
                        startSave();
                    }
                    break;


            }

        } catch (Exception e) {
            Log.d(TAG, "onClick: " + e.getMessage());
        }


    }

    /**
     * Checks date, activity, duration and mandatory custom properties, and shows one dialog naming
     * every missing field. Otherwise it builds a single NewTimeLogDetails and sends it together
     * with saveCustomPropertyList.
     */
    private void startSave() {
        int errorCount = 0;
        String errorMessage = "";

        if (time_sheet_date.getText().toString().equalsIgnoreCase("")) {
            errorMessage = errorMessage + getResources().getString(R.string.Str_Date_Mandatory);
            errorCount = errorCount + 1;
        }

        // Missing names are joined with ", ", so a missing activity and duration read as the two
        // strings separated by a comma, followed by one suffix.
        if (time_sheet_activity.getText().toString().equals("")) {
            errorCount = errorCount + 1;
            if (errorMessage.equalsIgnoreCase("")) {
                errorMessage = errorMessage + getResources().getString(R.string
                        .Str_Activity_Mandatory);
            } else
                errorMessage = errorMessage + ", " + getResources().getString(R.string
                        .Str_Activity_Mandatory);
        }

        if (time_sheet_actual_duration.getText().toString().equals("")) {
            errorCount = errorCount + 1;
            if (errorMessage.equalsIgnoreCase("")) {
                errorMessage = errorMessage + getResources().getString(R.string.Str_Duration_Mandatory);
            } else
                errorMessage = errorMessage + ", " + getResources().getString(R.string
                        .Str_Duration_Mandatory);
        }

        for (CustomPropertyBasicDetails customPropertyBasicDetails : customPropertyDetailsGlobal) {
            // Only properties flagged mandatory are checked. Lov type 1 needs a non-zero LovID in
            // its entry, other types need non-empty text, and a property with no entry at all
            // counts as missing.
            if (customPropertyBasicDetails.getIsMandatory() == 1) {
                // the last saved entry for this property decides whether it counts as filled
                boolean isChecker = false;
                for (SaveCustomProperty saveCustomProperty : saveCustomPropertyList) {
                    if (saveCustomProperty.getCustomPropertyFieldName().equals(customPropertyBasicDetails.getCharName())) {
                        if (customPropertyBasicDetails.getLovType() == 1) {
                            if (saveCustomProperty.getLovID() != 0) {
                                isChecker = true;
                            } else {
                                isChecker = false;
                            }

                        } else {
                            if (!saveCustomProperty.getCustomPropertyValue().equalsIgnoreCase("")) {
                                isChecker = true;
                            } else {
                                isChecker = false;
                            }

                        }
                    }
                }
                if (!isChecker) {
                    errorCount = errorCount + 1;
                    if (errorMessage.equalsIgnoreCase("")) {
                        errorMessage = errorMessage + customPropertyBasicDetails.getCharCaption();
                    } else
                        errorMessage = errorMessage + ", " + customPropertyBasicDetails
                                .getCharCaption();
                }
            }

        }

        if (!errorMessage.equalsIgnoreCase("")) {

            String erros;
            // The count picks the suffix: exactly one missing field takes the singular string, two
            // or more take the plural one.
            if (errorCount == 1) {
                erros = errorMessage + " " + getResources().getString(R.string.Str_Is_mandatory);
            } else {
                erros = errorMessage + " " + getResources().getString(R.string.Str_Are_Mandatory);
            }

            CommonDialog errorDialog = new CommonDialog(this, erros);
            errorDialog.show();
            errorDialog.setCommonDilaogListener(new CommonDiloagListener() {
                @Override
                public void commonDialogClosed() {
                }
            });
        } else {

            List<NewTimeLogDetails> newTimeLogDetailsList = new ArrayList<>();

            NewTimeLogDetails newTimeLogDetails = new NewTimeLogDetails();


            // Optional selections are copied only when their lists are not empty; otherwise those
            // request fields stay unset.
            if (activityListsTemp.size() > 0) {
                newTimeLogDetails.setActivityId(activityListsTemp.get(0).getActivityId());
            }


            newTimeLogDetails.setBillable(isBillable);

            if (!time_sheet_percentage_work_completed.getText().toString().equalsIgnoreCase("")) {
                // Integer.parseInt throws on text that is not a whole number. The exception
                // reaches onClick's catch, which logs it, and nothing is sent.
                newTimeLogDetails.setCompletionPercentage(Integer.parseInt(time_sheet_percentage_work_completed
                        .getText().toString()));
            }

            // Reads getTaskNameResponseGlobal, which the load response sets, and uses the same
            // discipline preference order as the activity request.
            if (getTaskNameResponseGlobal.getDisplnCode() != null) {
                newTimeLogDetails.setDisciplineCode(getTaskNameResponseGlobal.getDisplnCode());
            } else if (originCustom != null) {
                newTimeLogDetails.setDisciplineCode(originCustom.getOriginCode());
            }

            if (smartFolderDocDetailsListTemp.size() > 0) {
                newTimeLogDetails.setDocumentId(smartFolderDocDetailsListTemp.get(0).getDocId());
                newTimeLogDetails.setInternalRevisionNumber(smartFolderDocDetailsListTemp.get(0)
                        .getDocumentInternalRevisionNumber());
            }

            if (smartFolderTaskDetailsTemp.size() > 0) {
                newTimeLogDetails.setTaskId(smartFolderTaskDetailsTemp.get(0).getTaskID());
            }


            // Sends the display name of the device's default time zone.
            newTimeLogDetails.setTimeZone(Calendar.getInstance().getTimeZone().getDisplayName());
            newTimeLogDetails.setIsBooking(0);
            // timelineId goes out as IsOvertime, and is -1 when the timeline was cleared.
            newTimeLogDetails.setIsOvertime(timelineId);
            newTimeLogDetails.setOrderId(projectId);
            newTimeLogDetails.setProcessId(1);
            newTimeLogDetails.setRemarks(time_sheet_description.getText().toString());
            // The colon becomes a dot, so a duration of 02:30 is sent as 02.30.
            newTimeLogDetails.setDuration(time_sheet_actual_duration.getText().toString()
                    .replace(":", "."));


            if (subActivityListTemp.size() > 0) {
                newTimeLogDetails.setSubActivity(subActivityListTemp.get(0).getSubActivityDescription());
                newTimeLogDetails.setSubActivityId(subActivityListTemp.get(0).getSubActivityId());
            }

            if (systemListsTemp.size() > 0)
                newTimeLogDetails.setSystemId(systemListsTemp.get(0).getSystemId());

            // The shown date text is passed with the same CommonDateFormat pattern used to display
            // it, so both must agree.
            newTimeLogDetails.setTimeLogDate(commonService.DateEncodeWithFormat(time_sheet_date.getText().toString
                    (), sharedpreferences.getString("CommonDateFormat", "dd/MMM/yyyy hh:mm aaa")));

            newTimeLogDetailsList.add(newTimeLogDetails);

            createTimeSheetPresenter = new CreateTimeSheetPresenter(this);
            // pd stays up until getCreateTimeSheetResponse or its error handler dismisses it.
            createTimeSheetPresenter.getCreateTimeSheet(newTimeLogDetailsList, saveCustomPropertyList);
            pd.show();


        }

    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();

        editor = sharedpreferences.edit();
        editor.remove("additionalFilter_time_sheet");
        editor.apply();
    }


    /**
     * Runs when the project changes or is cleared, and blanks the linked document, the linked task
     * and every custom property field. setText on free-text fields fires their TextWatchers, which
     * store empty values. Entries of picker-based properties stay in saveCustomPropertyList.
     */
    private void clearDataBasedOnProject() {
        time_sheet_task_name.setText("");
        time_sheet_document_number.setText("");
        smartFolderDocDetailsListTemp.clear();
        smartFolderTaskDetailsTemp.clear();

        for (EditText editText : linear) {
            editText.setText("");
            editText.clearFocus();
        }
    }


    @Override
    public void getCustomPropertyDetailsResponse(CustomPropertyDetailsResponse customPropertyDetailsResponse) {
        try {
            // Every response handler here does its work only when commonService.showError returns
            // true.
            if (commonService.showError(customPropertyDetailsResponse.getErrorMsg(), this)) {
                if (customPropertyDetailsResponse.getCustomPropertyDetails() == null) {
                    pd.dismiss();
                    linear_custom_property.setVisibility(View.GONE);
                    time_sheet_scroll.setVisibility(View.VISIBLE);
                    linear_custom.setVisibility(View.GONE);
                } else if (customPropertyDetailsResponse.getCustomPropertyDetails().size() == 0) {
                    pd.dismiss();
                    linear_custom_property.setVisibility(View.GONE);
                    time_sheet_scroll.setVisibility(View.VISIBLE);
                    linear_custom.setVisibility(View.GONE);
                } else {
                    // addAll appends, so the definitions add to any already held.
                    customPropertyDetailsGlobal.addAll(customPropertyDetailsResponse.getCustomPropertyDetails());

                    createTimeSheetPresenter = new CreateTimeSheetPresenter(this);
                    createTimeSheetPresenter.getCustomPropertyInheritFromData(projectId);

                }
            }
        } catch (Exception e) {
            pd.dismiss();
            Log.d(TAG, "getCustomPropertyDetailsResponse: " + e.getMessage());
        }
    }

    @Override
    public void getCustomPropertyDetailsResponseError(String message) {
        try {
            pd.dismiss();

        } catch (Exception e) {
            Log.d(TAG, "getCustomPropertyDetailsResponseError: " + e.toString());
        }
    }

    @Override
    public void getEnabledProjectSecurity(EnableProjectSecurityResponse enableProjectSecurityResponse) {
        try {

            if (enableProjectSecurityResponse.getEnableProjectSecurity() != null) {
                if (projectSecurity == null) {
                    if (enableProjectSecurityResponse.getEnableProjectSecurity() == 1) {
                        projectSecurity = 1;
                    } else {
                        projectSecurity = 0;
                    }
                }

                documentAddPresenter = new DocumentAddPresenter(this);
                documentAddPresenter.getSearchObjectPre();
            } else {
                pd.dismiss();
            }
        } catch (Exception e) {
            pd.dismiss();
            Log.d(TAG, "getEnabledProjectSecurity: " + e.getMessage());
        }
    }

    @Override
    public void getEnableProjectSecurityError(String message) {
        try {
            pd.dismiss();
        } catch (Exception e) {
            Log.d(TAG, "getEnableProjectSecurityError: " + e.getMessage());
        }
    }

    @Override
    public void getSearchObjectResponse(SearchObjectResponse searchObjectResponse) {
        try {
            pd.dismiss();
            if (commonService.showError(searchObjectResponse.getErrorMsg(), this)) {

                List<List<SearchResultObjectInfo>> searchObjectDetails = searchObjectResponse
                        .getObjectSearchResults();

                if (searchObjectDetails != null) {
                    ProjectSelectionDialog projectSelectionDialog = new ProjectSelectionDialog
                            (this, searchObjectDetails, projectSecurity, projectDetailsListTemp,
                                    getResources().getString(R.string.Str_Project_Id), checkBoxState);
                    projectSelectionDialog.show();
                    projectSelectionDialog.setProjectSelectionDialogListener((projectDetailsList, i) -> {
                        time_sheet_project.setText(projectDetailsList.get(0).getOrderNo());
                        checkBoxState = i;

                        // A new ProjectDetails holding only order id, description and number is
                        // stored in place of the dialog's object.
                        ProjectDetails projectDetails = new ProjectDetails();
                        projectDetails.setOrderId(projectDetailsList.get(0).getOrderId());
                        projectDetails.setOrderDescription(projectDetailsList.get(0)
                                .getOrderDescription());
                        projectDetails.setOrderNo(projectDetailsList.get(0).getOrderNo());

                        projectDetailsListTemp.clear();
                        projectDetailsListTemp.add(projectDetails);
                        // projectId is parsed from the string order id. A non-numeric id throws
                        // and is logged by the catch below, after the field text has already
                        // changed.
                        projectId = Integer.parseInt(projectDetailsList.get(0).getOrderId());
                        clearDataBasedOnProject();
                    });
                }
            }
        } catch (Exception e) {
            pd.dismiss();
            Log.d(TAG, "getSearchObjectResponse: " + e.getMessage());
        }
    }

    @Override
    public void getSearchObjectResponseError(String message) {
        try {
            pd.dismiss();
        } catch (Exception e) {
            Log.d(TAG, "getSearchObjectResponseError: " + e.getMessage());
        }
    }

    @Override
    public void getActivityResponse(ActivityResponse activityResponse) {
        try {
            pd.dismiss();
            if (commonService.showError(activityResponse.getErrorMsg(), this)) {
                if (activityResponse.getActivityLists() == null) {
                    commonService.showToast(getResources().getString(R.string.Str_Activity_Not_Available), this);
                } else if (activityResponse.getActivityLists().size() == 0) {
                    commonService.showToast(getResources().getString(R.string.Str_Activity_Not_Available), this);
                } else {
                    ActivityDialog activityDialog = new ActivityDialog(this, activityResponse
                            .getActivityLists(), activityListsTemp);
                    activityDialog.show();
                    activityDialog.setActivityDialogListener(i -> {
                        if (i.size() > 0) {
                            time_sheet_activity.setText(i.get(0).getActivityDescription());
                            activityListsTemp.clear();
                            activityListsTemp.add(i.get(0));
                        }
                    });
                }
            }
        } catch (Exception e) {
            Log.d(TAG, "getActivityResponse: " + e.getMessage());
        }
    }

    @Override
    public void getActivityResponseError(String message) {
        try {
            pd.dismiss();
        } catch (Exception e) {
            Log.d(TAG, "getActivityResponseError: " + e.getMessage());
        }
    }

    @Override
    public void getSubActivityResponse(SubActivityResponse subActivityResponse) {
        try {

            pd.dismiss();
            if (commonService.showError(subActivityResponse.getErrorMsg(), this)) {
                if (subActivityResponse.getSubActivityList() == null) {
                    commonService.showToast(getResources().getString(R.string.Str_Sub_Activity_Not_Available), this);
                } else if (subActivityResponse.getSubActivityList().size() == 0) {
                    commonService.showToast(getResources().getString(R.string.Str_Sub_Activity_Not_Available), this);
                } else {
                    SubActivityDialog subActivityDialog = new SubActivityDialog
                            (this, subActivityResponse.getSubActivityList(),
                                    subActivityListTemp);
                    subActivityDialog.show();
                    subActivityDialog.setSubActivityDialogListener(i -> {
                        if (i.size() > 0) {
                            subActivityListTemp.clear();
                            subActivityListTemp.add(i.get(0));
                            time_sheet_sub_activity.setText(i.get(0).getSubActivityDescription());
                        }
                    });
                }
            }
        } catch (Exception e) {
            pd.dismiss();
            Log.d(TAG, "getSubActivityResponse: " + e.getMessage());
        }
    }

    @Override
    public void getSubActivityResponseError(String message) {
        try {
            pd.dismiss();
        } catch (Exception e) {
            Log.d(TAG, "getSubActivityResponseError: " + e.getMessage());
        }
    }

    @Override
    public void getSystemResponse(SystemListResponse systemListResponse) {
        try {
            pd.dismiss();
            if (commonService.showError(systemListResponse.getErrorMsg(), this)) {
                if (systemListResponse.getSystemLists() == null) {
                    commonService.showToast(getResources().getString(R.string.Str_System_Not_Available),
                            this);
                } else if (systemListResponse.getSystemLists().size() == 0) {
                    commonService.showToast(getResources().getString(R.string.Str_System_Not_Available),
                            this);
                } else {
                    SystemDialog systemDialog = new SystemDialog(this, systemListResponse
                            .getSystemLists(), systemListsTemp);
                    systemDialog.show();
                    systemDialog.setSystemDialogListener(i -> {
                        if (i.size() > 0) {
                            time_sheet_system.setText(i.get(0).getSystemCode());
                            systemListsTemp.clear();
                            systemListsTemp.add(i.get(0));
                        }
                    });
                }
            }
        } catch (Exception e) {
            Log.d(TAG, "getSystemResponse: " + e.getMessage());
        }
    }

    @Override
    public void getSystemResponseError(String message) {
        try {
            pd.dismiss();
        } catch (Exception e) {
            Log.d(TAG, "getSystemResponseError: " + e.getMessage());
        }
    }

    @Override
    public void getResponseCustomPropertyInherit(ResponseCustomPropertyInherit responseCustomPropertyInherit) {
        try {
            if (commonService.showError(responseCustomPropertyInherit.getErrorMsg(), this)) {
                if (responseCustomPropertyInherit.getCustomPropertyInherit() != null) {
                    customPropertyInherit = responseCustomPropertyInherit.getCustomPropertyInherit();

                    createTimeSheetPresenter = new CreateTimeSheetPresenter(this);
                    createTimeSheetPresenter.getCustomPropertyData(objectId, objectType);
                } else {
                    pd.dismiss();
                }
            } else {
                pd.dismiss();
            }
        } catch (Exception e) {
            pd.dismiss();
            Log.d(TAG, "getResponseCustomPropertyInherit: " + e.getMessage());
        }
    }

    @Override
    public void getResponseCustomPropertyInheritError(String message) {
        try {
            pd.dismiss();
        } catch (Exception e) {
            Log.d(TAG, "getResponseCustomPropertyInheritError: " + e.getMessage());
        }
    }

    @Override
    public void getTimeSheetDocumentResponse(GetTaskNameResponse getTaskNameResponse) {
        try {
            if (commonService.showError(getTaskNameResponse.getErrorMsg(), this)) {

                this.getTaskNameResponseGlobal = getTaskNameResponse;

                // Only a non-empty order number sets the project. Otherwise projectId stays null
                // and is passed that way to the user group request.
                if (getTaskNameResponse.getOrderNo() != null) {
                    if (!getTaskNameResponse.getOrderNo().equalsIgnoreCase("")) {
                        projectId = getTaskNameResponse.getOrderId();

                        ProjectDetails projectDetails = new ProjectDetails();
                        projectDetails.setOrderId(getTaskNameResponse.getOrderId() + "");
                        projectDetails.setOrderNo(getTaskNameResponse.getOrderNo());

                        // Added without clearing, so the list also keeps anything already in it.
                        projectDetailsListTemp.add(projectDetails);

                        time_sheet_project.setText(getTaskNameResponse.getOrderNo());


                    }
                }

                if (getTaskNameResponse.getTaskName() != null) {
                    time_sheet_task_name.setText(getTaskNameResponse.getTaskName());
                }

                // A reserved document number, when present, overwrites the number prefilled from
                // the intent.
                if (getTaskNameResponse.getReservedDocumentNumber() != null) {
                    time_sheet_document_number.setText(getTaskNameResponse.getReservedDocumentNumber());
                }

                // The response's discipline name is preferred, and the stored origin name is the
                // fallback.
                if (getTaskNameResponse.getDisplnName() != null) {
                    time_sheet_discipline.setText(getTaskNameResponse.getDisplnName());
                } else {
                    if (originCustom != null)
                        time_sheet_discipline.setText(originCustom.getOriginName());
                }

                time_sheet_time_line.setText(getResources().getString(R.string.Str_Normal));
                timelineId = EnumeratorValues.Timeline.Normal.getTimeline();

                createTimeSheetPresenter = new CreateTimeSheetPresenter(this);
                // pd stays shown; the next step of the chain continues in getUserGroupResponse.
                createTimeSheetPresenter.getUserGroupsData(projectId);

            } else
                pd.dismiss();
        } catch (Exception e) {
            pd.dismiss();
            Log.d(TAG, "getTimeSheetDocumentResponse: " + e.getMessage());
        }
    }

    @Override
    public void getTimeSheetDocumentResponseError(String message) {
        try {
            pd.dismiss();
        } catch (Exception e) {
            Log.d(TAG, "getTimeSheetDocumentResponseError: " + e.getMessage());
        }
    }

    @Override
    public void getTimeSheetTaskResponse(GetTaskNameResponse getTaskNameResponse) {
        try {
            if (commonService.showError(getTaskNameResponse.getErrorMsg(), this)) {
                this.getTaskNameResponseGlobal = getTaskNameResponse;
                if (getTaskNameResponse.getOrderNo() != null) {
                    if (!getTaskNameResponse.getOrderNo().equalsIgnoreCase("")) {
                        projectId = getTaskNameResponse.getOrderId();

                        ProjectDetails projectDetails = new ProjectDetails();
                        projectDetails.setOrderId(getTaskNameResponse.getOrderId() + "");
                        projectDetails.setOrderNo(getTaskNameResponse.getOrderNo());

                        projectDetailsListTemp.add(projectDetails);

                        time_sheet_project.setText(getTaskNameResponse.getOrderNo());


                    }
                }

                if (getTaskNameResponse.getTaskName() != null) {
                    time_sheet_task_name.setText(getTaskNameResponse.getTaskName());
                }

                if (getTaskNameResponse.getReservedDocumentNumber() != null) {
                    time_sheet_document_number.setText(getTaskNameResponse.getReservedDocumentNumber());
                }

                if (getTaskNameResponse.getDisplnName() != null) {
                    time_sheet_discipline.setText(getTaskNameResponse.getDisplnName());
                } else {
                    if (originCustom != null)
                        time_sheet_discipline.setText(originCustom.getOriginName());
                }

                time_sheet_time_line.setText(getResources().getString(R.string.Str_Normal));
                timelineId = EnumeratorValues.Timeline.Normal.getTimeline();


                createTimeSheetPresenter = new CreateTimeSheetPresenter(this);
                createTimeSheetPresenter.getUserGroupsData(projectId);
            } else
                pd.dismiss();
        } catch (Exception e) {
            pd.dismiss();
            Log.d(TAG, "getTimeSheetTaskResponse: " + e.getMessage());
        }
    }

    @Override
    public void getTimeSheetTaskResponseError(String message) {
        try {
            pd.dismiss();
        } catch (Exception e) {
            Log.d(TAG, "getTimeSheetTaskResponseError: " + e.getMessage());
        }
    }

    @Override
    public void getCustomPropertyResponseData(ObjectCustomPropertyResponse objectCustomPropertyResponse) {
        try {

            pd.dismiss();

            if (commonService.showError(objectCustomPropertyResponse.getErrorMsg(), this)) {


                LinearLayout.LayoutParams LLParams = new LinearLayout.LayoutParams
                        (LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

                LinearLayout.LayoutParams LLParams1 = new LinearLayout.LayoutParams
                        (LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);


                Typeface font = Typeface.createFromAsset(MyApplication.getAppContext().getResources()
                        .getAssets(), "fonts/roboto_regular.ttf");

                // Stays false only when there are no definitions, and in that case the custom
                // section is hidden.
                Boolean linearState = false;

                for (CustomPropertyBasicDetails customPropertyBasicDetails : customPropertyDetailsGlobal) {

                    linearState = true;

                    float scale = getResources().getDisplayMetrics().density;
                    // Converts three dp to pixels, adds 1 and truncates; at density 2.0 this is
                    // (int)(3 × 2.0 + 1.0) = 7.
                    int marginInDp = (int) ((3) * scale + 1.0f);

                    LinearLayout linearLayout = new LinearLayout(MyApplication.getAppContext());
                    // LLParams is one object shared by every row, so each pass sets the same
                    // margins on it.
                    LLParams.setMargins(4, 0, 4, marginInDp);
                    linearLayout.setLayoutParams(LLParams);
                    linearLayout.setOrientation(LinearLayout.VERTICAL);


                    TextInputLayout textInputLayout = new TextInputLayout(new ContextThemeWrapper(this,
                            R.style.EditTextHintAddDocument));
                    textInputLayout.setHintTextAppearance(R.style.MyTextInputLayout);
                    textInputLayout.setPadding(16, 5, 16, 10); // in pixels (left, top, right, bottom)
                    textInputLayout.setHint(customPropertyBasicDetails.getCharCaption());
                    textInputLayout.setLayoutParams(LLParams1);


                    EditText editText = new EditText(MyApplication.getAppContext());
                    editText.setPadding(18, 10, 5, 5);
                    editText.setTypeface(font, Typeface.NORMAL);
                    editText.setSingleLine(true);
                    editText.setBackground(getResources().getDrawable(R.drawable.document_add_edittext_custom));
                    // The tag carries the definition, so the click, clear and LOV handlers can
                    // read CharName, LovType and caption from the view.
                    editText.setTag(customPropertyBasicDetails);
                    // clearEditTextValue uses this right-hand close icon as the area that clears
                    // the field.
                    editText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_close_black_snag, 0);
                    editText.setCompoundDrawablePadding(40);
                    clearEditTextValue(editText, customPropertyBasicDetails.getCharName(), customPropertyBasicDetails.getLovType());

                    commonService.disableCopyPaste(editText);

                    // Any field other than free text (data type 1 with lov type 0) loses focus and
                    // cursor, and opens its picker through controlOpener when clicked.
                    if (customPropertyBasicDetails.getDataType() != 1 || customPropertyBasicDetails
                            .getLovType() != 0) {
                        editText.setCursorVisible(false);
                        editText.setOnClickListener(v -> {
                            controlOpener(customPropertyBasicDetails, editText);
                        });

                        editText.setFocusable(false);
                    }


                    // free-text fields get a TextWatcher, and a length limit and counter when
                    // their field size is positive. The watcher records typed text into
                    // saveCustomPropertyList, replacing the property's entry on every change.
                    if (customPropertyBasicDetails
                            .getLovType() == 0 && customPropertyBasicDetails.getDataType() == 1) {
                        editText.setInputType(InputType.TYPE_TEXT_FLAG_MULTI_LINE | InputType
                                .TYPE_CLASS_TEXT);
                        // The cursor appears only once the field gains focus.
                        editText.setOnFocusChangeListener((view, b) -> {

                            if (b) {
                                editText.setCursorVisible(true);
                            }
                        });
                        if (customPropertyBasicDetails.getFieldSize() > 0) {
                            textInputLayout.setCounterEnabled(true);
                            textInputLayout.setCounterMaxLength(customPropertyBasicDetails.getFieldSize());
                            editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(
                                    customPropertyBasicDetails.getFieldSize())});
                        }

                        editText.addTextChangedListener(new TextWatcher() {
                            public void afterTextChanged(Editable s) {

                                if (saveCustomPropertyList.size() > 0) {
                                    for (int i = 0; i < saveCustomPropertyList.size(); i++) {
                                        if (saveCustomPropertyList.get(i).getCustomPropertyFieldName
                                                ().equals(customPropertyBasicDetails.getCharName())) {
                                            saveCustomPropertyList.remove(i);
                                            saveCustomPropertyList.add(i, null);
                                            break;
                                        }
                                    }
                                }
                                while (saveCustomPropertyList.remove(null)) ;


                                SaveCustomProperty saveCustomProperty = new SaveCustomProperty();
                                saveCustomProperty.setProcessId(1);
                                saveCustomProperty.setCustomPropertyFieldName(customPropertyBasicDetails
                                        .getCharName());
                                saveCustomProperty.setCustomPropertyValue(s.toString());
                                saveCustomProperty.setObjectId(objectId);
                                saveCustomProperty.setObjectType(EnumeratorValues.Objects.TimeSheet.getObjects());


                                saveCustomPropertyList.add(saveCustomProperty);
                                updateMandatory(customPropertyBasicDetails.getCharName(), s.toString());


                            }

                            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                            }

                            public void onTextChanged(CharSequence s, int start, int before, int count) {
                            }
                        });
                    } else {
                        // Picker-driven fields get no TextWatcher; the picker listeners write
                        // their save entries instead.
                        editText.setImeOptions(EditorInfo.IME_ACTION_DONE);
                        editText.setInputType(InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS | InputType
                                .TYPE_CLASS_TEXT);
                    }


                    // Text size is 20 sp when commonService.getScreenSizes() is above 8, and 16 sp
                    // otherwise.
                    if (commonService.getScreenSizes() > 8) {
                        editText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
                    } else {
                        editText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                    }

                    // Stored values prefill only when the inherit object type equals this screen's
                    // object type. Integer.equals compares values, so two separately boxed equal
                    // numbers still match.
                    if (customPropertyInherit.equals(objectType)) {
                        if (customPropertyBasicDetails.getLovType() == 0 || customPropertyBasicDetails
                                .getLovType() == 2) {
                            if (objectCustomPropertyResponse.getCustomProperties() != null) {
                                for (ObjectPropertiesList objectPropertiesList : objectCustomPropertyResponse
                                        .getCustomProperties()) {

                                    // A stored property matches when its DefaultValueInternal,
                                    // parsed as an int, equals the definition's CharId. A
                                    // non-numeric value throws, and the catch below stops building
                                    // the remaining rows.
                                    if (customPropertyBasicDetails.getCharId() == Integer.parseInt
                                            (objectPropertiesList.getDefaultValueInternal())) {
                                        // A stored value of data type 3 with a date field goes
                                        // through DateParsor; otherwise the display value is used.
                                        // Each path saves the entry, shows the value and updates
                                        // DisplayValue.
                                        if (objectPropertiesList.getDataType() == 3) {
                                            if (objectPropertiesList.getDateFieldValue() != null) {
                                                saveCustomData(customPropertyBasicDetails,
                                                        commonService.DateParsor(objectPropertiesList.getDateFieldValue())
                                                        , customPropertyBasicDetails.getLovType(), 0);

                                                editText.setText(commonService.DateParsor(objectPropertiesList
                                                        .getDateFieldValue()));
                                                updateMandatory(customPropertyBasicDetails.getCharName()
                                                        , commonService.DateParsor(objectPropertiesList.getDateFieldValue
                                                                ()));
                                            } else {
                                                saveCustomData(customPropertyBasicDetails,
                                                        objectPropertiesList.getDisplayValue(),
                                                        customPropertyBasicDetails.getLovType(), 0);

                                                editText.setText(objectPropertiesList.getDisplayValue());
                                                updateMandatory(customPropertyBasicDetails.getCharName()
                                                        , objectPropertiesList.getDisplayValue());
                                            }
                                        } else {

                                            saveCustomData(customPropertyBasicDetails, objectPropertiesList
                                                            .getDisplayValue(), customPropertyBasicDetails.getLovType(),
                                                    0);
                                            // For free-text fields, the TextWatcher attached above
                                            // fires on this setText and rewrites the entry just
                                            // saved with the same text, so one entry remains.
                                            editText.setText(objectPropertiesList.getDisplayValue());
                                            updateMandatory(customPropertyBasicDetails.getCharName()
                                                    , objectPropertiesList.getDisplayValue());
                                        }
                                    }
                                }
                            }
                        } else {

                            // Collects every stored LOV row for this CharId, each saved under its
                            // own LovID, with their displays joined by commas. Rows A and B show
                            // "A,B" and leave two entries.
                            if (objectCustomPropertyResponse.getCustomPropertLovDetails() != null) {


                                String value = "";
                                for (CustomPropertyLovDetails customPropertyLovDetails : objectCustomPropertyResponse.getCustomPropertLovDetails()) {

                                    if (customPropertyBasicDetails.getCharId() == customPropertyLovDetails
                                            .getCharId()) {

                                        saveCustomData(customPropertyBasicDetails, ""
                                                , customPropertyBasicDetails.getLovType(), customPropertyLovDetails.getLovId());

                                        if (value.equalsIgnoreCase("")) {
                                            value = value + customPropertyLovDetails.getLovDisplay();
                                        } else
                                            value = value + "," + customPropertyLovDetails.getLovDisplay();
                                    }


                                }


                                editText.setText(value);
                                updateMandatory(customPropertyBasicDetails.getCharName()
                                        , value);
                            }
                        }
                    }

                    editText.setTextColor(getResources().getColor(R.color.text_color_black));
                    // Kept in linear so that a project change can clear it.
                    linear.add(editText);

                    textInputLayout.addView(editText);
                    linearLayout.addView(textInputLayout);
                    // Nesting is row LinearLayout, then TextInputLayout, then EditText, added to
                    // linear_custom_property in definition order.
                    linear_custom_property.addView(linearLayout);

                }

                if (!linearState) {
                    linear_custom.setVisibility(View.GONE);
                }

                // A visible scroll view also marks loading as done for showSnack, which reloads
                // only while the view is INVISIBLE.
                time_sheet_scroll.setVisibility(View.VISIBLE);


            }
        } catch (Exception e) {
            pd.dismiss();
            Log.d(TAG, "getCustomPropertyResponseData: " + e.getMessage());
        }
    }

    @Override
    public void getCustomPropertyResponseDataError(String message) {
        try {
            pd.dismiss();
        } catch (Exception e) {
            Log.d(TAG, "getCustomPropertyResponseDataError: " + e.getMessage());
        }
    }

    @Override
    public void getCustomPropertyLovResponse(CustomPropertyLOVResponse customPropertyLOVResponse) {
        try {
            pd.dismiss();
            if (commonService.showError(customPropertyLOVResponse.getErrorMsg(), this)) {

                CustomPropertyBasicDetails customPropertyBasicDetailsTemp = (CustomPropertyBasicDetails)
                        editTextGlobal.getTag();

                if (customPropertyLOVResponse.getCustomPropertyLOVValues() == null) {
                    commonService.showToast(customPropertyBasicDetailsTemp.getCharCaption() + " " +
                            getResources().getString(R.string.Str_Is_Not_Available), this);
                } else if (customPropertyLOVResponse.getCustomPropertyLOVValues().size() == 0) {
                    commonService.showToast(customPropertyBasicDetailsTemp.getCharCaption() + " " +
                            getResources().getString(R.string.Str_Is_Not_Available), this);
                } else {

                    List<CustomPropertyLOV> customPropertyLOVList = new ArrayList<>();

                    // For lov type 2, the preselection comes from the field text: it is split on
                    // commas and each part is matched case-insensitively to a value description.
                    // "Red,Blue" preselects both when both exist.
                    if (customPropertyBasicDetailsTemp.getLovType() == 2) {
                        String[] ValueDesc = editTextGlobal.getText().toString().split(",");

                        for (int i = 0; i < ValueDesc.length; i++) {
                            for (int j = 0; j < customPropertyLOVResponse.getCustomPropertyLOVValues().size(); j++) {
                                if (customPropertyLOVResponse.getCustomPropertyLOVValues().get(j)
                                        .getValueDescription() != null)
                                    if (ValueDesc[i].equalsIgnoreCase(customPropertyLOVResponse
                                            .getCustomPropertyLOVValues().get(j).getValueDescription())) {
                                        customPropertyLOVList.add(customPropertyLOVResponse
                                                .getCustomPropertyLOVValues().get(j));
                                    }
                            }
                        }


                    } else {
                        // For other types, the preselection comes from this property's saved
                        // entries, whose CharName is compared case-insensitively.
                        saveCustomPropertyListTemp.clear();
                        for (int j = 0; j < saveCustomPropertyList.size(); j++) {
                            if (saveCustomPropertyList.get(j).getCustomPropertyFieldName().equalsIgnoreCase
                                    (customPropertyBasicDetailsTemp.getCharName())) {
                                saveCustomPropertyListTemp.add(saveCustomPropertyList.get(j));
                            }
                        }

                        if (saveCustomPropertyListTemp.size() > 0) {
                            // An offered value is marked 1 when a non-zero saved LovID equals its
                            // ID, and 0 when the inner loop ends without a match. Saved ID 7
                            // against offered IDs 5 and 7 marks 5 as 0 and 7 as 1. With no saved
                            // entries, the flags keep the values the response carried.
                            for (int i = 0; i < customPropertyLOVResponse.getCustomPropertyLOVValues().size(); i++) {
                                int j = 0;
                                for (j = 0; j < saveCustomPropertyListTemp.size(); j++) {
                                    if (saveCustomPropertyListTemp.get(j).getLovID() ==
                                            customPropertyLOVResponse.getCustomPropertyLOVValues().get(i).getID()
                                            && saveCustomPropertyListTemp.get(j).getLovID() != 0) {
                                        customPropertyLOVResponse.getCustomPropertyLOVValues().get(i)
                                                .setIsSelected(1);
                                        break;
                                    }
                                }
                                if (saveCustomPropertyListTemp.size() == j) {
                                    customPropertyLOVResponse.getCustomPropertyLOVValues().get(i)
                                            .setIsSelected(0);
                                }
                            }
                        }

                        // Values flagged as selected become the dialog's preselection.
                        for (int i = 0; i < customPropertyLOVResponse.getCustomPropertyLOVValues().size(); i++) {
                            if (customPropertyLOVResponse.getCustomPropertyLOVValues().get(i)
                                    .getIsSelected() == 1) {
                                customPropertyLOVList.add(customPropertyLOVResponse.getCustomPropertyLOVValues().get(i));
                            }
                        }
                    }


                    if (customPropertyCalledFrom.equalsIgnoreCase("multiple Lov")) {
                        CommonLovDialogMultiple commonLovDialogMultiple = new CommonLovDialogMultiple
                                (this, customPropertyLOVResponse.getCustomPropertyLOVValues(),
                                        customPropertyLOVList, customPropertyBasicDetailsTemp.getCharCaption());
                        commonLovDialogMultiple.show();

                        commonLovDialogMultiple.setCommonLovDialogMultipleListener(tempdocCustomLovList -> {

                            // Every existing entry of the property is nulled without breaking out
                            // of the loop, then the nulls are stripped, so the chosen values
                            // replace the old ones completely. An empty choice leaves the property
                            // with no entry.
                            if (saveCustomPropertyList.size() != 0) {
                                for (int i = 0; i < saveCustomPropertyList.size(); i++) {
                                    if (saveCustomPropertyList.get(i).getCustomPropertyFieldName().equals
                                            (customPropertyBasicDetailsTemp.getCharName())) {
                                        saveCustomPropertyList.remove(i);
                                        saveCustomPropertyList.add(i, null);
                                    }
                                }
                                while (saveCustomPropertyList.remove(null)) ;
                            }

                            String finalValueDescription = "";
                            // Adds one entry per chosen value, holding its description and ID; the
                            // field shows the descriptions joined by commas.
                            for (int i = 0; i < tempdocCustomLovList.size(); i++) {
                                if (finalValueDescription.equalsIgnoreCase("")) {
                                    finalValueDescription = finalValueDescription + tempdocCustomLovList.get(i)
                                            .getValueDescription();
                                } else {
                                    finalValueDescription = finalValueDescription + "," + tempdocCustomLovList
                                            .get(i).getValueDescription();
                                }

                                SaveCustomProperty saveCustomProperty = new SaveCustomProperty();
                                saveCustomProperty.setProcessId(1);
                                saveCustomProperty.setCustomPropertyFieldName(customPropertyBasicDetailsTemp
                                        .getCharName());
                                saveCustomProperty.setCustomPropertyValue(tempdocCustomLovList.get(i)
                                        .getValueDescription());
                                saveCustomProperty.setLovID(tempdocCustomLovList.get(i).getID());
                                saveCustomProperty.setObjectId(objectId);
                                saveCustomProperty.setObjectType(EnumeratorValues.Objects.TimeSheet.getObjects());


                                saveCustomPropertyList.add(saveCustomProperty);
                            }


                            editTextGlobal.setText(finalValueDescription);
                            updateMandatory(customPropertyBasicDetailsTemp.getCharName(), finalValueDescription);
                        });
                    }
                    if (customPropertyCalledFrom.equalsIgnoreCase("single Lov") || customPropertyCalledFrom
                            .equalsIgnoreCase("wrench Lov")) {
                        CommonLovDialogSingle commonLovDialogSingle = new CommonLovDialogSingle
                                (this, customPropertyLOVResponse.getCustomPropertyLOVValues(),
                                        customPropertyLOVList, customPropertyBasicDetailsTemp.getCharCaption(),
                                        customPropertyBasicDetailsTemp.getLovType());
                        commonLovDialogSingle.show();

                        commonLovDialogSingle.setCommonLovDialogMultipleListener(tempdocCustomLovList -> {

                            // Clears the property's old entries the same way as the multiple
                            // dialog does.
                            if (saveCustomPropertyList.size() != 0) {
                                for (int i = 0; i < saveCustomPropertyList.size(); i++) {
                                    if (saveCustomPropertyList.get(i).getCustomPropertyFieldName().equals
                                            (customPropertyBasicDetailsTemp.getCharName())) {
                                        saveCustomPropertyList.remove(i);
                                        saveCustomPropertyList.add(i, null);
                                    }
                                }
                                while (saveCustomPropertyList.remove(null)) ;
                            }

                            String finalValueDescription = "";
                            for (int i = 0; i < tempdocCustomLovList.size(); i++) {
                                // Lov type 2 joins the values' Value texts and stores the joined
                                // text so far without a LovID, so the last entry holds the full
                                // list. Other types store each description with its LovID and show
                                // the descriptions.
                                if (customPropertyBasicDetailsTemp.getLovType() == 2) {
                                    if (finalValueDescription.equalsIgnoreCase("")) {
                                        finalValueDescription = finalValueDescription + tempdocCustomLovList
                                                .get(i).getValue();
                                    } else {
                                        finalValueDescription = finalValueDescription + "," + tempdocCustomLovList
                                                .get(i).getValue();
                                    }
                                } else {
                                    if (finalValueDescription.equalsIgnoreCase("")) {
                                        finalValueDescription = finalValueDescription + tempdocCustomLovList
                                                .get(i).getValueDescription();
                                    } else {
                                        finalValueDescription = finalValueDescription + "," + tempdocCustomLovList
                                                .get(i).getValueDescription();
                                    }
                                }

                                SaveCustomProperty saveCustomProperty = new SaveCustomProperty();
                                saveCustomProperty.setProcessId(1);
                                saveCustomProperty.setCustomPropertyFieldName(customPropertyBasicDetailsTemp
                                        .getCharName());
                                saveCustomProperty.setCustomPropertyValue(tempdocCustomLovList.get(i)
                                        .getValueDescription());

                                if (customPropertyBasicDetailsTemp.getLovType() == 2) {
                                    saveCustomProperty.setCustomPropertyValue(finalValueDescription);
                                } else {
                                    saveCustomProperty.setLovID(tempdocCustomLovList.get(i).getID());
                                }
                                saveCustomProperty.setObjectId(objectId);
                                saveCustomProperty.setObjectType(EnumeratorValues.Objects.TimeSheet.getObjects());


                                saveCustomPropertyList.add(saveCustomProperty);
                            }


                            editTextGlobal.setText(finalValueDescription);
                            updateMandatory(customPropertyBasicDetailsTemp.getCharName(), finalValueDescription);
                        });
                    }


                }
            }
        } catch (Exception e) {
            Log.d(TAG, "getCustomPropertyLovResponse: " + e.getMessage());
        }
    }

    @Override
    public void getCustomPropertyResponseError(String message) {
        try {
            pd.dismiss();
        } catch (Exception e) {
            Log.d(TAG, "getCustomPropertyResponseError: " + e.getMessage());
        }
    }

    @Override
    public void getUserGroupResponse(UserGroupResponse userGroupResponse) {
        try {

            if (commonService.showError(userGroupResponse.getErrorMsg(), this)) {
                userGroupListsCollection = userGroupResponse.getUserGroupLists();

                if (userGroupListsCollection != null) {
                    for (UserGroupList userGroupList : userGroupListsCollection) {
                        if (userGroupList.getIsPrimary() == 1) {
                            userGroupListsTemp.add(userGroupList);
                            time_sheet_roles.setText(userGroupListsTemp.get(0).getGroupDescription());
                        }
                    }
                }

                createTimeSheetPresenter = new CreateTimeSheetPresenter(this);
                createTimeSheetPresenter.getCustomPropertyFieldNamesData();
            }

        } catch (Exception e) {
            pd.dismiss();
            Log.d(TAG, "getUserGroupResponse: " + e.getMessage());
        }
    }

    @Override
    public void getUserGroupResponseError(String message) {
        try {
            pd.dismiss();
        } catch (Exception e) {
            Log.d(TAG, "getUserGroupResponseError: " + e.getMessage());
        }
    }

    @Override
    public void getCreateTimeSheetResponse(SaveTimeLogResponse getCreateTimeLogResponse1) {
        try {

            if (commonService.showError(getCreateTimeLogResponse1.getErrorMsg(), this)) {
                if (saveFrom.equalsIgnoreCase("Save")) {
                    commonService.showToast(getResources().getString(R.string.Str_Saved_Successfully), this);
                    pd.dismiss();
                    finish();
                }

                if (saveFrom.equalsIgnoreCase("Submit")) {
                    if (getCreateTimeLogResponse1.getTimeLogID().size() > 0) {
                        List<TimeLogInputDetails> timeLogInputDetailsList = new ArrayList<>();
                        TimeLogInputDetails timeLogInputDetails = new TimeLogInputDetails();
                        timeLogInputDetails.setProcessIdInput(1);
                        timeLogInputDetailsList.add(timeLogInputDetails);

                        List<TimeLogOperationDetails> timeLogOperationDetailsList = new ArrayList<>();
                        TimeLogOperationDetails timeLogOperationDetails = new TimeLogOperationDetails();
                        timeLogOperationDetails.setProcessIdSubmit(1);
                        timeLogOperationDetails.setRemarks("");
                        // Only the first id in getTimeLogID is submitted.
                        timeLogOperationDetails.setTimesheetId(getCreateTimeLogResponse1.getTimeLogID().get(0));
                        timeLogOperationDetailsList.add(timeLogOperationDetails);

                        createTimeSheetPresenter = new CreateTimeSheetPresenter(this);
                        createTimeSheetPresenter.getTimeSheetSubmit(timeLogInputDetailsList,
                                timeLogOperationDetailsList);

                    } else {
                        pd.dismiss();
                    }
                }
            } else {
                pd.dismiss();
            }

        } catch (Exception e) {
            pd.dismiss();
            Log.d(TAG, "getCreateTimeSheetResponse: " + e.getMessage());
        }
    }

    @Override
    public void getCreateTimeSheetResponseError(String message) {
        try {
            pd.dismiss();
        } catch (Exception e) {
            Log.d(TAG, "getCreateTimeSheetResponseError: " + e.getMessage());
        }
    }

    @Override
    public void getCreateTimeSheetSubmitResponse(TimesheetSubmissionResponse timesheetSubmissionResponse) {
        try {
            pd.dismiss();
            if (commonService.showError(timesheetSubmissionResponse.getErrorMsg(), this)) {
                commonService.showToast(getResources().getString(R.string.Str_Submitted_Successfully), this);
                finish();
            }
        } catch (Exception e) {
            Log.d(TAG, "getCreateTimeSheetSubmitResponse: " + e.getMessage());
        }
    }

    @Override
    public void getCreateTimeSheetSubmitResponseError(String message) {
        try {
            pd.dismiss();
        } catch (Exception e) {
            Log.d(TAG, "getCreateTimeSheetSubmitResponseError: " + e.getMessage());
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        try {
            if (connectivityReceiver != null) {
                unregisterReceiver(connectivityReceiver);
                connectivityReceiver = null;
            }
        } catch (Exception e) {
            Log.d(TAG, "onPause: ");
        }

    }

    @Override
    protected void onResume() {
        super.onResume();

        try {
            if (connectivityReceiver == null) {
                connectivityReceiver = new ConnectivityReceiver();
            }

            MyApplication.getInstance().setConnectivityListener(this);
            registerReceiver(connectivityReceiver, new IntentFilter(ConnectivityManager
                    .CONNECTIVITY_ACTION));

        } catch (Exception e) {
            Log.d(TAG, "onResume: ");
        }

    }

    @Override
    public void onNetworkConnectionChanged(boolean isConnected) {
        showSnack(isConnected);
    }

    private void showSnack(boolean isConnected) {
        // Offline, it dismisses pd and shows an indefinite snackbar in red. Back online, it
        // reshows pd if loading has not finished and recolours the existing snackbar. One second
        // later, on a background thread, it dismisses the snackbar and restarts loading if the
        // scroll view is still INVISIBLE.
        try {
            String message;
            int color;
            if (isConnected) {

                if (time_sheet_scroll.getVisibility() == View.INVISIBLE) {
                    pd.show();
                }


                message = getResources().getString(R.string.Str_Connected_To_Internet);
                color = getResources().getColor(R.color.white_new);
            } else {

                pd.dismiss();
                message = getResources().getString(R.string.Str_No_Internet_Connection);
                color = getResources().getColor(R.color.red);
            }

            if (!isConnected) {


                snackbar = Snackbar
                        .make(findViewById(R.id.time_sheet_scroll), message, Snackbar.LENGTH_INDEFINITE);
                // The text view is kept so the reconnect branch can recolour the same snackbar.
                textViewSnackBar = snackbar.getView().findViewById(R.id.snackbar_text);
                textViewSnackBar.setTextColor(color);

                snackbar.show();

            } else if (snackbar != null) {

                snackbar.setText(message);
                textViewSnackBar.setTextColor(color);

                final Snackbar connectedSnackbar = snackbar;
                new Thread() {
                    @Override
                    public void run() {
                        try {
                            sleep(1000);
                            connectedSnackbar.dismiss();
                            if (time_sheet_scroll.getVisibility() == View.INVISIBLE) {
                                startApiLoading();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }.start();

            }
        } catch (Exception e) {
            Log.d(TAG, "showSnack: " + e.getMessage());
        }
    }

    private void startApiLoading() {

        createTimeSheetPresenter = new CreateTimeSheetPresenter(this);

        if (objectType == EnumeratorValues.ObjectType.DOCUMENT.getObjectType()) {
            createTimeSheetPresenter.getTimeSheetDocumentData(objectId);
        }
        if (objectType == EnumeratorValues.ObjectType.TASK.getObjectType()) {
            createTimeSheetPresenter.getTimeSheetTaskData(objectId);
        }
        pd.show();


    }

    public void controlOpener(CustomPropertyBasicDetails customPropertyBasicDetails, EditText editText) {

        try {

            editTextGlobal = editText;

            if (customPropertyBasicDetails.getDataType() == 0 || customPropertyBasicDetails.getDataType()
                    == 2) {
                if (customPropertyBasicDetails.getLovType() == 0) {

                    // The picker is bounded by FieldSize and DecimalSize and starts from the
                    // current text. The chosen value replaces the property's save entry and the
                    // field text.
                    NumberPickerDialog numberPickerDialog = new NumberPickerDialog(this,
                            customPropertyBasicDetails.getFieldSize(), customPropertyBasicDetails.getDecimalSize(),
                            customPropertyBasicDetails.getCharCaption(), editText.getText().toString());
                    numberPickerDialog.show();
                    numberPickerDialog.setNumberPickerDialogListener(new NumberPickerDialogListener() {
                        @Override
                        public void numberpickerdialogvalue(String Value) {


                            if (saveCustomPropertyList.size() > 0) {
                                for (int i = 0; i < saveCustomPropertyList.size(); i++) {
                                    if (saveCustomPropertyList.get(i).getCustomPropertyFieldName
                                            ().equals(customPropertyBasicDetails.getCharName())) {
                                        saveCustomPropertyList.remove(i);
                                        saveCustomPropertyList.add(i, null);
                                        break;
                                    }
                                }
                            }
                            while (saveCustomPropertyList.remove(null)) ;


                            SaveCustomProperty saveCustomProperty = new SaveCustomProperty();
                            saveCustomProperty.setProcessId(1);
                            saveCustomProperty.setCustomPropertyFieldName(customPropertyBasicDetails
                                    .getCharName());
                            saveCustomProperty.setCustomPropertyValue(Value);
                            saveCustomProperty.setObjectId(objectId);
                            saveCustomProperty.setObjectType(EnumeratorValues.Objects.TimeSheet.getObjects());


                            saveCustomPropertyList.add(saveCustomProperty);

                            editText.setText(Value);
                            updateMandatory(customPropertyBasicDetails.getCharName(), Value);
                        }

                        @Override
                        public void numberpickerdialogCanceled() {

                        }
                    });
                }
            }

            if (customPropertyBasicDetails.getDataType() == 3) {
                // Uses the same parsing and month correction as the time sheet date, but sets no
                // latest-date limit.
                calendarCalledFrom = "Custom Property";
                String parseData = editText.getText().toString();
                SimpleDateFormat sdfDate = new SimpleDateFormat(sharedpreferences.getString
                        ("CommonDateFormat", "dd/MMM/yyyy hh:mm aaa"), Locale.getDefault());
                Date dateSD = null;
                try {
                    dateSD = sdfDate.parse(parseData);
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                if (dateSD != null) {
                    int date = Integer.parseInt(DateFormat.format("dd", dateSD).toString());
                    int month = Integer.parseInt(DateFormat.format("MM", dateSD).toString());
                    int year = Integer.parseInt(DateFormat.format("yyyy", dateSD).toString());
                    DatePickerDialog datePickerDialog = new DatePickerDialog(this, CreateTimeSheet
                            .this.date, year, month, date);
                    datePickerDialog.getDatePicker().updateDate(year, month - 1, date);
                    datePickerDialog.show();
                } else {
                    new DatePickerDialog(this, this.date, myCalendar.get(Calendar.YEAR), myCalendar
                            .get(Calendar.MONTH), myCalendar.get(Calendar.DAY_OF_MONTH)).show();
                }

            }


            // For lov type 1, MultipleLov picks the single or multiple dialog.
            // customPropertyCalledFrom must be set before the request because the response reads
            // it.
            if (customPropertyBasicDetails.getLovType() == 1) {
                if (customPropertyBasicDetails.getMultipleLov() == 0) {
                    customPropertyCalledFrom = "single Lov";
                    MobileObjectFieldSettings mobileObjectFieldSettings = new MobileObjectFieldSettings();
                    mobileObjectFieldSettings.setClassId(customPropertyBasicDetails.getClassId());
                    mobileObjectFieldSettings.setFieldName(customPropertyBasicDetails.getCharName());
                    callLovSection(mobileObjectFieldSettings);

                }

                if (customPropertyBasicDetails.getMultipleLov() == 1) {
                    customPropertyCalledFrom = "multiple Lov";
                    MobileObjectFieldSettings mobileObjectFieldSettings = new MobileObjectFieldSettings();
                    mobileObjectFieldSettings.setClassId(customPropertyBasicDetails.getClassId());
                    mobileObjectFieldSettings.setFieldName(customPropertyBasicDetails.getCharName());
                    callLovSection(mobileObjectFieldSettings);
                }
            }

            if (customPropertyBasicDetails.getLovType() == 2) {
                customPropertyCalledFrom = "wrench Lov";
                MobileObjectFieldSettings mobileObjectFieldSettings = new MobileObjectFieldSettings();
                mobileObjectFieldSettings.setClassId(customPropertyBasicDetails.getClassId());
                mobileObjectFieldSettings.setFieldName(customPropertyBasicDetails.getCharName());
                callLovSection(mobileObjectFieldSettings);
            }


        } catch (Exception e) {
            Log.d(TAG, "controlOpener: " + e.getMessage());
        }


    }

    /**
     * Requests LOV values for the field's class id and name, along with objectType, projectId and
     * objectId, keeping pd shown until a response handler dismisses it.
     */
    void callLovSection(MobileObjectFieldSettings mobileObjectFieldSettings) {
        try {
            documentAddPresenter = new DocumentAddPresenter(this);
            documentAddPresenter.getCustomPropertyLov(mobileObjectFieldSettings, -1,
                    objectType, projectId, objectId, -1, null);
            pd.show();
        } catch (Exception e) {

            Log.d(TAG, "callLovSection: ");
        }
    }

    /**
     * Copies a shown value into the DisplayValue of every definition whose CharName matches
     * case-insensitively; a name with no match changes nothing.
     */
    private void updateMandatory(String charName, String value) {
        for (int i = 0; i < customPropertyDetailsGlobal.size(); i++) {
            if (customPropertyDetailsGlobal.get(i).getCharName().equalsIgnoreCase(charName)) {
                customPropertyDetailsGlobal.get(i).setDisplayValue(value);
            }
        }
    }


    /**
     * Turns the right-hand compound drawable into a clear button. A touch released within the
     * icon's width of the right edge clears the field and the state tied to editTextName.
     * Returning true consumes the touch, so the field's click handler does not open a picker.
     */
    private void clearEditTextValue(EditText editText, String editTextName, int lovType) {

        editText.setOnTouchListener((v, event) -> {

            if (event.getAction() == MotionEvent.ACTION_UP) {

                // getCompoundDrawables()[2] is the right drawable; with a 600 px field and a 48 px
                // icon, a release at x ≥ 552 clears.
                if (event.getX() >= (editText.getWidth() - editText.getCompoundDrawables()[2].getBounds()
                        .width())) {
                    editText.setLongClickable(false);
                    editText.setCursorVisible(false);

                    editText.setText("");
                    // Each built-in field name resets its backing selection. Project sets
                    // projectId to -2, the same value the system request sends when no project is
                    // chosen.
                    if (editTextName.equalsIgnoreCase("Project")) {
                        projectDetailsListTemp.clear();
                        projectId = -2;
                        clearDataBasedOnProject();
                    }
                    if (editTextName.equalsIgnoreCase("Activity")) {
                        activityListsTemp.clear();
                    }
                    if (editTextName.equalsIgnoreCase("Time Sheet Date")) {
                        myCalendar = Calendar.getInstance();
                    }
                    if (editTextName.equalsIgnoreCase("Sub Activity")) {
                        subActivityListTemp.clear();
                    }
                    if (editTextName.equalsIgnoreCase("Timeline")) {
                        timelineId = -1;
                    }
                    if (editTextName.equalsIgnoreCase("System")) {
                        systemListsTemp.clear();
                    }
                    if (editTextName.equalsIgnoreCase("Roles")) {
                        userGroupListsTemp.clear();
                    }

                    if (lovType == 1) {
                        if (((CustomPropertyBasicDetails) editText.getTag()).getIsCorrespondenceProperty()
                                == 1) {
                            // every entry of the property goes, one per LovID.
                            removeCustomData(editTextName);

                            // An explicit entry with empty value and LovID 0 stays in the list for
                            // the cleared property, and startSave counts that LovID 0 as not
                            // filled.
                            SaveCustomProperty saveCustomProperty = new SaveCustomProperty();
                            saveCustomProperty.setProcessId(1);
                            saveCustomProperty.setCustomPropertyFieldName(editTextName);
                            saveCustomProperty.setCustomPropertyValue("");
                            saveCustomProperty.setLovID(0);
                            saveCustomProperty.setObjectId(objectId);
                            saveCustomProperty.setObjectType(EnumeratorValues.Objects.TimeSheet.getObjects());


                            saveCustomPropertyList.add(saveCustomProperty);
                            updateMandatory(editTextName, "");
                        } else {
                            removeCustomData(editTextName);
                            updateMandatory(editTextName, "");
                        }
                    } else if (lovType == 2 || (editText.getTag() instanceof CustomPropertyBasicDetails
                            && ((CustomPropertyBasicDetails) editText.getTag()).getDataType() != 1)) {
                        // Lov type 2 and non-text types have their entries removed. Free-text
                        // properties need no removal, because setText("") has already run their
                        // TextWatcher, which stored an empty value.
                        removeCustomData(editTextName);
                        updateMandatory(editTextName, "");
                    }

                    return true;
                }


            }
            // Any other touch returns false, so normal handling, clicks included, continues.
            return false;
        });
    }

    /**
     * Deletes every entry for charName, compared case-insensitively. Nulling instead of removing
     * inside the loop keeps later indexes valid, so adjacent matches at 3 and 4 are both caught.
     */
    private void removeCustomData(String charName) {
        for (int i = 0; i < saveCustomPropertyList.size(); i++) {
            if (saveCustomPropertyList.get(i).getCustomPropertyFieldName().equalsIgnoreCase(charName)) {
                saveCustomPropertyList.remove(i);
                saveCustomPropertyList.add(i, null);
            }
        }
        while (saveCustomPropertyList.remove(null)) ;
    }


    /**
     * Inserts or replaces one entry. For lov types 0 and 2, the first entry with the same CharName
     * is replaced and the text stored with LovID 0. Otherwise only an entry with the same CharName
     * and LovID is replaced, and empty text is stored with that LovID, so several LOV rows of one
     * property can coexist.
     */
    private void saveCustomData(CustomPropertyBasicDetails customPropertyBasicDetails, String
            displayValue, int lovType, int lovId) {

        if (saveCustomPropertyList.size() > 0) {
            if (lovType == 0 || lovType == 2) {
                for (int i = 0; i < saveCustomPropertyList.size(); i++) {
                    if (saveCustomPropertyList.get(i).getCustomPropertyFieldName().equals
                            (customPropertyBasicDetails.getCharName())) {
                        saveCustomPropertyList.remove(i);
                        saveCustomPropertyList.add(i, null);
                        break;
                    }
                }
            } else {
                for (int i = 0; i < saveCustomPropertyList.size(); i++) {
                    if (saveCustomPropertyList.get(i).getCustomPropertyFieldName().equals
                            (customPropertyBasicDetails.getCharName()) &&
                            saveCustomPropertyList.get(i).getLovID() == lovId) {
                        saveCustomPropertyList.remove(i);
                        saveCustomPropertyList.add(i, null);
                        break;
                    }
                }
            }
        }
        while (saveCustomPropertyList.remove(null)) ;


        SaveCustomProperty saveCustomProperty = new SaveCustomProperty();
        saveCustomProperty.setProcessId(1);
        saveCustomProperty.setCustomPropertyFieldName(customPropertyBasicDetails
                .getCharName());

        if (lovType == 0 || lovType == 2) {
            saveCustomProperty.setCustomPropertyValue(displayValue);
            saveCustomProperty.setLovID(0);
        } else {
            saveCustomProperty.setCustomPropertyValue("");
            saveCustomProperty.setLovID(lovId);
        }


        saveCustomProperty.setObjectId(objectId);
        saveCustomProperty.setObjectType(EnumeratorValues.Objects.TimeSheet.getObjects());


        saveCustomPropertyList.add(saveCustomProperty);


    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(DocumentSnagEvent documentSnagFilterEvent) {
        Log.d(TAG, "onEvent: " + documentSnagFilterEvent.getSmartFolderDocDetailsList());
        smartFolderDocDetailsListTemp.clear();
        smartFolderDocDetailsListTemp.addAll(documentSnagFilterEvent.getSmartFolderDocDetailsList());
        time_sheet_document_number.setText(documentSnagFilterEvent.getSmartFolderDocDetailsList().get
                (0).getDocNumber());

    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(TaskIssueEvent taskIssueEvent) {
        Log.d("xxx", "" + taskIssueEvent.getSmartFolderTaskDetails().size());
        smartFolderTaskDetailsTemp.clear();
        smartFolderTaskDetailsTemp.addAll(taskIssueEvent.getSmartFolderTaskDetails());
        time_sheet_task_name.setText(taskIssueEvent.getSmartFolderTaskDetails().get(0).getTaskName());
    }

    @Override
    protected void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStop() {
        super.onStop();


        DocumentSnagEvent documentSnagFilterEvent =
                EventBus.getDefault().removeStickyEvent(DocumentSnagEvent.class);

        if (documentSnagFilterEvent != null) {
            EventBus.getDefault().removeStickyEvent(documentSnagFilterEvent);
        }

        TaskIssueEvent taskIssueEvent =
                EventBus.getDefault().removeStickyEvent(TaskIssueEvent.class);

        if (taskIssueEvent != null) {
            EventBus.getDefault().removeStickyEvent(taskIssueEvent);
        }


        EventBus.getDefault().unregister(this);
    }
}
