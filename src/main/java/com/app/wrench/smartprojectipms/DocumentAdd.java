package com.app.wrench.smartprojectipms;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TimePicker;

import androidx.appcompat.app.ActionBar;

import com.app.wrench.smartprojectipms.Enumeratorhandler.EnumeratorValues;
import com.app.wrench.smartprojectipms.customDataClasses.ProjectDetails;
import com.app.wrench.smartprojectipms.customDataClasses.ProjectReset;
import com.app.wrench.smartprojectipms.customDataClasses.SearchObjectCustom;
import com.app.wrench.smartprojectipms.event.NumberingTemplateEvent;
import com.app.wrench.smartprojectipms.model.Documents.AddBasicDocument;
import com.app.wrench.smartprojectipms.model.Documents.AddDocumentResponse;
import com.app.wrench.smartprojectipms.model.Documents.DocumentNumberGenerationFieldsResponse;
import com.app.wrench.smartprojectipms.model.Documents.ObjectPropertiesList;
import com.app.wrench.smartprojectipms.model.Documents.SaveCustomProperty;
import com.app.wrench.smartprojectipms.model.Masters.RevisionSeriesDetailsListResponse;
import com.app.wrench.smartprojectipms.model.Masters.SheetSizeListResponse;
import com.app.wrench.smartprojectipms.model.NumberGeneration.GetDeletedNumbersResponse;
import com.app.wrench.smartprojectipms.model.SmartFolder.SmartFolderRuleCriterion;
import com.app.wrench.smartprojectipms.model.Utilities.ApprovalRequirementList;
import com.app.wrench.smartprojectipms.model.Utilities.AreaList;
import com.app.wrench.smartprojectipms.model.Utilities.CustomPropertyLOV;
import com.app.wrench.smartprojectipms.model.Utilities.LifeCycleStatusList;
import com.app.wrench.smartprojectipms.model.Utilities.MobileObjectFieldSettings;
import com.app.wrench.smartprojectipms.model.Utilities.SystemList;
import com.app.wrench.smartprojectipms.model.Wbs.TaskProperty;
import com.app.wrench.smartprojectipms.model.WorkFlow.WFTeamStageProperties;
import com.app.wrench.smartprojectipms.model.WorkFlow.WorkflowResource;
import com.app.wrench.smartprojectipms.presenter.DocumentAddPresenter;
import com.app.wrench.smartprojectipms.presenter.NumberingTemplatePresenter;
import com.app.wrench.smartprojectipms.presenter.ReverseMappingPresenter;
import com.app.wrench.smartprojectipms.presenter.TaskDetailPresenter;
import com.app.wrench.smartprojectipms.presenter.WorkflowPresenter;
import com.app.wrench.smartprojectipms.view.DocumentAddView;
import com.app.wrench.smartprojectipms.view.ReverseMappingView;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.SettingsClient;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Screen for adding a document or task-linked object. It builds its form from server field
 * settings and receives numbering results through EventBus and reverse mapping callbacks.
 */
public class DocumentAdd extends BaseActivityNavigation implements DocumentAddView, ReverseMappingView,
        View.OnClickListener  {

    int taskRevisionNumber;
    ArrayList<ObjectPropertiesList> objectPropertiesLists;
    String image_url;



    public static final String mypreference = "mypref";
    private static final String TAG = "DocumentAdd";
    ActionBar actionbar;
    LinearLayout linear_parent_document_add;
    Button btn_document_add_cancel, btn_document_add_ok;
    CommonService commonService;
    List<EditText> editTextCollectionList;
    List<MobileObjectFieldSettings> generalList, customList, totalList;
    List<AddBasicDocument> addBasicDocumentList;
    AddBasicDocument addBasicDocument;
    List<SaveCustomProperty> saveCustomPropertyList;
    EditText editTextNumber;
    List<ProjectReset> projectResets;
    TransparentProgressDialog pd;
    List<Integer> containsEmptyBlockValList;
    DocumentNumberGenerationFieldsResponse documentNumberGenerationFieldsResponse;

    int taskId;


    /**
     * -1 until a project is chosen. It is passed to reverse mapping of generated numbers.
     */
    int projectId = -1;
    Calendar calendar;
    List<TaskProperty> taskPropertyList;


    int canChangeNumber = 1;
    Integer systemIdWorkflow;
    Integer areaCodeWorkflow;

    Integer projectIdWorkflow;
    DocumentAddPresenter documentAddPresenter;


    private AddDocumentResponse addDocumentResponseGlobal;


    int templateIdDummy = -1;


    String from;
    double currentLatitude;
    double currentLongitude;
    double altitude;
    String address;
    List<ProjectDetails> projectDetailsListtemp;
    List<ApprovalRequirementList> approvalRequirementListListtemp;
    List<LifeCycleStatusList> lifeCycleStatusListListtemp;
    List<AreaList> areaListListtemp;
    List<SystemList> systemListListtemp;
    List<CustomPropertyLOV> customPropertyLOVListtemp;
    List<RevisionSeriesDetailsListResponse> revisionSeriesDetailsListResponsestemp;
    List<SheetSizeListResponse> sheetSizeListResponsestemp;
    ArrayList<SearchObjectCustom> searchObjectCustomList;
    ArrayList<SmartFolderRuleCriterion> smartFolderRuleCriteria;

    Calendar myCalendar;
    DatePickerDialog.OnDateSetListener date;

    int objectType;
    private CheckBox chk_start_workflow;
    String server_url;
    SingleSelectionDialog singleSelectionDialog;
    SingleSelcetionDialogTwoSection singleSelcetionDialogTwoSection;

    NumberingTemplatePresenter numberingTemplatePresenter;
    /**
     * View id of the field the date picker writes into, and the field updateLabel looks up.
     */
    int commonEdittextIdKeeper;
    GetDeletedNumbersResponse getDeletedNumbersResponse;

    String destination;

    int FolderNumber;
    int canChangeNumberingLogic = 1;

    int revisionDialog = 1;

    int userrevisionStatus = 1;

    int lcsStatus = 0;

    int previousAppearence = 0;

    int lcsRevision = -1;

    int mappedRevision = -1;
    int mappedInternalRevision = -1;
    int mappedLcsRevision = -1;

    int systemLinkStatus = 0;
    int approvalLinkStatus = 0;

    int projectSecurity = 0;

    List<WorkflowResource> workflowResourceListGlobal;

    List<WorkflowResource> allWorkflowResourceGlobal;

    int commonIdKeeperRevision;
    int commonIdkeeperLcs;
    int commonIdkeeperDocumentNo;
    int commonIdKeeperdocumentNumber;


    MobileObjectFieldSettings mobileObjectFieldSettings_global;


    private int REQUEST_CHECK_SETTINGS = 200;
    private LocationRequest mLocationRequest;
    private LocationCallback mLocationCallback;
    private SettingsClient mSettingsClient;
    private LocationSettingsRequest mLocationSettingsRequest;
    private FusedLocationProviderClient mFusedLocationClient;
    private Location mCurrentLocation;
    GoogleApiClient googleApiClient;

    private LocationManager locationMangaer = null;
    private LocationListener locationListener = null;
    SharedPreferences sharedpreferences;
    String locationGranted;


    int projectWorkflowTeamId = 0;

    int firstWorkflowStageId = 0;
    /**
     * -2 is the sentinel for "no OrderId extra".
     */
    int orderId;

    int bypassFirstStageOnStart = 0;

    List<WFTeamStageProperties> wfTeamStagePropertiesListGlobal;

    boolean state = false;
    int geno_key;

    String projectIdToSendToNumbrTemplte = "";
    SharedPreferences.Editor editor;

    /**
     * -1 until a second click has been recorded.
     */
    int secondClick = -1;

    String clicked = "";

    /**
     * Set before opening the date picker so that updateLabel knows which field the date belongs
     * to.
     */
    String calendarCalledFrom = "";

    @Override
    protected void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
    }
    @Override
    protected void onStop() {
        super.onStop();
        // Clears the sticky numbering result on stop, so it is not delivered again when onStart
        // registers this activity a second time.
        NumberingTemplateEvent stickyEvent = EventBus.getDefault().removeStickyEvent(
                NumberingTemplateEvent.class);
        if (stickyEvent != null) {
            EventBus.getDefault().removeStickyEvent(stickyEvent);
        }
        // Unregistering here pairs with the registration in onStart, so events only reach the
        // activity while it is started.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Sticky delivery hands over a result that was posted while this activity was not registered.
     * MAIN is used because the handler writes to views.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(NumberingTemplateEvent numberingTemplateEvent){
        // The generated number is shown at once, before the block values come back from reverse
        // mapping.
        editTextNumber.setText(numberingTemplateEvent.getGeneratedNumberingTemplate());
        clicked = "";

        // Reverse mapping is requested only when a connection is available. Without one, only the
        // text field changes.
        if(commonService.checkConnection()) {
            pd.show();
            new ReverseMappingPresenter(this).getNumberingBlockValuePre(geno_key, numberingTemplateEvent.getTemplateId(), numberingTemplateEvent.getGeneratedNumberingTemplate(), 0, projectId);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_document_add);

        actionbar = getSupportActionBar();
        actionbar.setDisplayHomeAsUpEnabled(true);
        sheetSizeListResponsestemp = new ArrayList<>();

        revisionSeriesDetailsListResponsestemp = new ArrayList<>();

        projectDetailsListtemp = new ArrayList<>();

        lifeCycleStatusListListtemp = new ArrayList<>();

        areaListListtemp = new ArrayList<>();

        systemListListtemp = new ArrayList<>();
        approvalRequirementListListtemp = new ArrayList<>();
        customPropertyLOVListtemp = new ArrayList<>();
        sharedpreferences = getSharedPreferences("mypref", Context.MODE_PRIVATE);


        commonService = new CommonService();

        calendar = Calendar.getInstance();
        pd=new TransparentProgressDialog(this);

        linear_parent_document_add =  findViewById(R.id.linear_parent_document_add);

        btn_document_add_cancel= findViewById(R.id.btn_document_add_cancel);
        btn_document_add_ok = findViewById(R.id.btn_document_add_ok);
        chk_start_workflow = findViewById(R.id.chk_start_workflow);

        btn_document_add_cancel.setOnClickListener(this);
        btn_document_add_ok.setOnClickListener(this);

        getDeletedNumbersResponse=new GetDeletedNumbersResponse();
        editTextCollectionList=new ArrayList<>();
        generalList=new ArrayList<>();
        customList=new ArrayList<>();
        totalList=new ArrayList<>();
        addBasicDocumentList=new ArrayList<>();
        saveCustomPropertyList=new ArrayList<>();
        projectResets=new ArrayList<>();

        addBasicDocument=new AddBasicDocument();

        workflowResourceListGlobal = new ArrayList<>();

        allWorkflowResourceGlobal = new ArrayList<>();

        // The server URL is read through the application context, but from the same "mypref" file
        // used elsewhere in this activity.
        sharedpreferences =  MyApplication.getAppContext().getSharedPreferences(mypreference,Context.MODE_PRIVATE);
        server_url = sharedpreferences.getString("Server_URL",null);

        sharedpreferences = getSharedPreferences("mypref", Context.MODE_PRIVATE);
        // -1 when no smart folder number has been stored.
        FolderNumber = sharedpreferences.getInt("SmartFolderNumber",-1);

        destination = sharedpreferences.getString("Related Destination", "");


        containsEmptyBlockValList =new ArrayList<>();

        Bundle bundle = getIntent().getExtras();
        // When extras are missing, GenoKey falls back to -1, ObjectType to 0, OrderId to -2 and
        // from to an empty string.
        if (bundle != null) {
            image_url =bundle.getString("Image_url",null);
            geno_key =bundle.getInt("GenoKey",-1);
            smartFolderRuleCriteria = (ArrayList<SmartFolderRuleCriterion>) bundle.getSerializable("RuleCriteriaList");
            searchObjectCustomList = (ArrayList<SearchObjectCustom>) bundle.getSerializable("SearchObjectCustomList");

            objectPropertiesLists = (ArrayList<ObjectPropertiesList>) bundle.getSerializable("DocumentProperties");

            objectType = bundle.getInt("ObjectType",0);

            orderId = bundle.getInt("OrderId" , -2);

            from = bundle.getString("from","");
        }

        documentAddPresenter=new DocumentAddPresenter(this);

        numberingTemplatePresenter = new NumberingTemplatePresenter(this);

        locationGranted = sharedpreferences.getString("LocationGranted","false");


        Log.d(TAG, "onCreate: "+sharedpreferences.getInt("Add Document Workflow Team Id" ,-1));

        // Both branches load the same data. The granted branch only adds the stored coordinates
        // and address.
        if(locationGranted.equalsIgnoreCase("true")){
            String latitude = sharedpreferences.getString("Lattitude","");
            String longitude = sharedpreferences.getString("Longitude","");
            String altitude1 = sharedpreferences.getString("Altitude","");
            address = sharedpreferences.getString("Address","");

            // Stored coordinates are strings. An empty value is skipped, which leaves the field at
            // 0.0.
            if(!latitude.equalsIgnoreCase("")){
                currentLatitude =Double.parseDouble(latitude);
            }
            if(!longitude.equalsIgnoreCase("")){
                currentLongitude=Double.parseDouble(longitude);
            }
            if(!altitude1.equalsIgnoreCase("")){
                altitude=Double.parseDouble(altitude1);
            }

            // Object type 0 loads the mobile field settings for geno_key. Any other type first
            // loads the project's basic details for orderId.
            if(objectType == 0){
                documentAddPresenter.getMobileObjectPropertiesPre(geno_key);
                pd.show();
            }
            else {
                new TaskDetailPresenter(this).getProjectBasicDetails(orderId+"" , this);
                pd.show();
            }


        }
        else{
            if(objectType == 0){
                documentAddPresenter.getMobileObjectPropertiesPre(geno_key);
                pd.show();
            }
            else {
                new TaskDetailPresenter(this).getProjectBasicDetails(orderId+"" , this);
                pd.show();
            }
        }

        // Object type 1 takes its task revision, task id and task properties from preferences
        // rather than from the intent.
        if(objectType == 1){

            taskRevisionNumber = sharedpreferences.getInt("TaskRevisionNumber",-1);

            taskId = sharedpreferences.getInt("NewTaskID", -1);

            // If no task properties were stored, Gson returns null for the null string, so
            // taskPropertyList stays null.
            taskPropertyList = new Gson().fromJson(sharedpreferences.getString("TaskPrperties",null), new TypeToken<List<TaskProperty>>() {
            }.getType());
            // -2 marks that no OrderId extra was passed, and in that case the project id is left
            // unset.
            if(orderId != -2){
                addBasicDocument.setProjectId(orderId);
            }
        }



        myCalendar = Calendar.getInstance();

        // monthOfYear is zero-based, the same as Calendar.MONTH, so it is set without adjustment.
        date = (view, year, monthOfYear, dayOfMonth) -> {
            myCalendar.set(Calendar.YEAR, year);
            myCalendar.set(Calendar.MONTH, monthOfYear);
            myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            updateLabel();
        };



    }




    private void updateLabel() {
        String myFormat = sharedpreferences.getString("CommonDateFormat","dd/MMM/yyyy hh:mm aaa");
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.getDefault());

        EditText editText = findViewById(commonEdittextIdKeeper);
        CharSequence format2 =sdf.format(myCalendar.getTime());
        String dateTEsr ;
        dateTEsr =sdf.format(myCalendar.getTime());
        format2 = dateTEsr.replace("am","AM");
        dateTEsr = format2.toString();
        format2 = dateTEsr.replace("pm", "PM");

        // Only the lowercase am/pm markers are rewritten, so a time shown as "09:30 pm" becomes
        // "09:30 PM".
        editText.setText(sdf.format(myCalendar.getTime()).replace("am","AM").replace("pm","PM"));

        // End of Life is stored using its own fixed pattern, "dd-MMM-yyyy hh:mm:ss a", encoded
        // separately from the user's display format.
        if(calendarCalledFrom.equalsIgnoreCase("End of Life")){
            SimpleDateFormat sdf1 = new SimpleDateFormat("dd-MMM-yyyy hh:mm:ss a", Locale.getDefault());
            String EndDate=sdf1.format(myCalendar.getTime());
            EndDate = commonService.DateEncode(EndDate);

            addBasicDocument.setEndOfLife(EndDate);
        }

            // For custom properties, a time picker follows the date picker. It opens at the
            // current time in 12-hour mode.
            if(calendarCalledFrom.equalsIgnoreCase("Custom property")){
                final Calendar mcurrentTime = Calendar.getInstance();
                int hour = mcurrentTime.get(Calendar.HOUR_OF_DAY);
                int minute = mcurrentTime.get(Calendar.MINUTE);
                TimePickerDialog mTimePicker = new TimePickerDialog(this, new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker timePicker, int selectedHour , int selectedMinute) {

                        String AM_PM_Time = "";
                        // Converts the picker's 24-hour value to 12-hour form: 13 to 23 become 1
                        // to 11 PM, 0 becomes 12 AM, 12 stays 12 PM, and 1 to 11 stay AM. For
                        // example, 14:30 gives "2:30 PM" and 0:05 gives "12:05 AM".
                        if (selectedHour> 12)
                        {
                            selectedHour = selectedHour - 12;
                            AM_PM_Time = getString(R.string.Str_PM);
                        }
                        else if (selectedHour == 0)
                        {
                            selectedHour = selectedHour + 12;
                            AM_PM_Time = getString(R.string.Str_AM);
                        }
                        else if (selectedHour == 12)
                        {
                            AM_PM_Time = getString(R.string.Str_PM);
                        }
                        else
                        {
                            AM_PM_Time = getString(R.string.Str_AM);
                        }
                        String selectedTime = "";
                        // Pads single-digit minutes, so a minute of 7 is shown as "07".
                        if(selectedMinute < 10){
                            selectedTime = selectedHour + ":" + '0'+ selectedMinute + " " + AM_PM_Time;
                        }
                        else{
                            selectedTime = selectedHour + ":" +  selectedMinute + " " + AM_PM_Time;
                        }

                        // keep the date part and replace the time part with the picked time
                        String currentText = editText.getText().toString();
                        // Everything before the first space is kept as the date part. With the
                        // default format "dd/MMM/yyyy hh:mm aaa" that is the whole date.
                        int spaceIndex = editText.getText().toString().indexOf(" ");
                        currentText = currentText.substring(0, spaceIndex) + " " + selectedTime;

                        editText.setText(currentText);

                        String tag = editText.getTag().toString();
                        // drop any earlier value stored for this custom property
                        for(int i=0;i < saveCustomPropertyList.size();i++){
                            if(saveCustomPropertyList.get(i).getCustomPropertyFieldName().equalsIgnoreCase(tag)){
                                // Each matching entry is swapped for a null placeholder rather
                                // than removed, so the indexes of later entries do not shift while
                                // the loop is still walking the list. The nulls are then purged in
                                // one pass below.
                                saveCustomPropertyList.remove(i);
                                saveCustomPropertyList.add(i,null);
                            }
                        }

                        while (saveCustomPropertyList.remove(null)){ };


                        SaveCustomProperty saveCustomProperty=new SaveCustomProperty();
                        saveCustomProperty.setProcessId(1);
                        saveCustomProperty.setObjectId(geno_key);
                        saveCustomProperty.setObjectType(10);
                        saveCustomProperty.setCustomPropertyFieldName(tag);
                        // The stored value is the displayed text, so it holds the date in the
                        // user's format plus the 12-hour time with an AM/PM suffix.
                        saveCustomProperty.setCustomPropertyValue(currentText);
                        saveCustomPropertyList.add(saveCustomProperty);
                    }
                }, hour, minute, false);
                mTimePicker.show();

            }

    }

    @Override
    public void onBackPressed() {
        backControl();
    }

    private void startWorkflowResourceLoading() {
        WorkflowPresenter workflowPresenter = new WorkflowPresenter(this);
        // Without a workflow project, the team id comes from preferences. A stored 0 skips the
        // request, while a missing key (-1) still sends it.
        if(projectIdWorkflow == null){
            if(sharedpreferences.getInt("Add Document Workflow Team Id" ,-1) != 0){
                // The progress dialog below is shown whichever request, if any, is sent.
                workflowPresenter.sendGetWorkflowTeamPre(0,sharedpreferences.getInt("Add Document Workflow Team Id" ,-1),"Document Add" , null);
            }
        }
        else{
            workflowPresenter.getProjectWorkflowDetails(projectIdWorkflow,"load");
        }
        pd.show();
    }

    /**
     * Requests resources for a single stage id, 0. The project, area and system filters are passed
     * as they are and may be null.
     */
    private void loadWorkflowResources() {
        WorkflowPresenter workflowPresenter = new WorkflowPresenter(this);
        List<Integer> workflowStageIdList = new ArrayList<>();
        workflowStageIdList.add(0);
        // A projectWorkflowTeamId of 0 means no project team was chosen, so the team id stored in
        // preferences is used instead.
        if(projectWorkflowTeamId == 0){
            workflowPresenter.getWorkflowResourcesPreForCondition(sharedpreferences.getInt("Add Document Workflow Team Id" ,-1), EnumeratorValues.ObjectType.DOCUMENT.getObjectType(), workflowStageIdList , projectIdWorkflow , areaCodeWorkflow , systemIdWorkflow);
        }
        else {
            workflowPresenter.getWorkflowResourcesPreForCondition(projectWorkflowTeamId, EnumeratorValues.ObjectType.DOCUMENT.getObjectType(), workflowStageIdList , projectIdWorkflow , areaCodeWorkflow , systemIdWorkflow);
        }
        pd.show();
    }

}
