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
import android.content.Intent;
import com.app.wrench.smartprojectipms.event.DocumentSnagEvent;
import com.app.wrench.smartprojectipms.model.Documents.AddDocumentResponseInfo;
import com.app.wrench.smartprojectipms.model.Documents.SmartFolderDocDetails;
import com.app.wrench.smartprojectipms.model.NumberGeneration.GenNoDetails;
import com.app.wrench.smartprojectipms.model.NumberGeneration.GetNumberingBlockValueResponse;
import com.app.wrench.smartprojectipms.model.Utilities.GetMobileObjectFieldSettingsResponse;
import com.app.wrench.smartprojectipms.presenter.CommonServicePresenter;
import com.app.wrench.smartprojectipms.interfaces.SingleSelectionDialogListener;
import com.app.wrench.smartprojectipms.interfaces.SingleSelectionDialogTwoSectionListener;
import com.app.wrench.smartprojectipms.model.DocumentSearch.SearchObjectResponse;
import com.app.wrench.smartprojectipms.model.Masters.RevisionSeriesDetailsList;
import com.app.wrench.smartprojectipms.model.Documents.DocumentNumberingTemplateResponse;
import com.app.wrench.smartprojectipms.model.Masters.SheetSizeList;
import com.app.wrench.smartprojectipms.model.Utilities.ApprovalRequirementListResponse;
import com.app.wrench.smartprojectipms.model.Utilities.AreaListResponse;
import com.app.wrench.smartprojectipms.model.Utilities.LifeCycleStatusListResponse;
import com.app.wrench.smartprojectipms.model.Utilities.SystemListResponse;
import com.app.wrench.smartprojectipms.interfaces.CustomPropertySingleLovListener;
import com.app.wrench.smartprojectipms.model.Documents.GenealogyLevels;
import com.app.wrench.smartprojectipms.model.Documents.GetDocumentPropertiesResponse;
import com.app.wrench.smartprojectipms.model.NumberGeneration.BlockDetails;
import com.app.wrench.smartprojectipms.model.NumberGeneration.GeneratedNumber;
import com.app.wrench.smartprojectipms.model.NumberGeneration.GeneratedNumberResponse;
import com.app.wrench.smartprojectipms.model.NumberGeneration.NumberingBlock;
import com.app.wrench.smartprojectipms.model.NumberGeneration.NumberingBlockDetails;
import com.app.wrench.smartprojectipms.model.NumberGeneration.NumberingBlocksResponse;
import com.app.wrench.smartprojectipms.model.Utilities.CustomPropertyLOVResponse;
import com.app.wrench.smartprojectipms.interfaces.CustomPropertyMultipleLOVListener;
import com.app.wrench.smartprojectipms.model.SmartFolder.NucleusPersonalFolderObjectLinkResponse;
import com.app.wrench.smartprojectipms.model.Utilities.BaseResponse;
import com.app.wrench.smartprojectipms.model.WorkFlow.PreValidatedWorkflowOperationObjectInfo;
import java.util.Collections;
import com.app.wrench.smartprojectipms.interfaces.CustomHtmlDialogListener;
import com.app.wrench.smartprojectipms.model.Utilities.EnableProjectSecurityResponse;
import com.app.wrench.smartprojectipms.model.WorkFlow.AssignWorkflowDetails;
import com.app.wrench.smartprojectipms.model.WorkFlow.AssignWorkflowResponse;
import com.app.wrench.smartprojectipms.model.WorkFlow.DocumentOperationResponse;
import com.app.wrench.smartprojectipms.model.WorkFlow.RoutingMessages;
import com.app.wrench.smartprojectipms.model.WorkFlow.RoutingMessagesList;
import com.app.wrench.smartprojectipms.model.WorkFlow.WFTeamStagePropertiesResponse;
import com.app.wrench.smartprojectipms.model.WorkFlow.WorkflowMail;
import com.app.wrench.smartprojectipms.model.WorkFlow.WorkflowResourceResponse;
import com.app.wrench.smartprojectipms.model.WorkFlow.WorkflowStageResource;
import com.app.wrench.smartprojectipms.model.project.GetProjectBasicDetailsResponse;
import com.app.wrench.smartprojectipms.model.project.ProjectsBasicDetail;
import com.app.wrench.smartprojectipms.model.Wbs.TaskBasicDetailsResponse;
import com.app.wrench.smartprojectipms.model.WorkFlow.HasWFResponse;
import com.app.wrench.smartprojectipms.model.WorkFlow.WorkflowTeamResponse;
import com.app.wrench.smartprojectipms.model.project.GenoProjectGenealogyAndWFResponse;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.ActionMode;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import com.app.wrench.smartprojectipms.interfaces.CommonDiloagListener;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import java.util.Arrays;
import android.text.format.DateFormat;
import com.app.wrench.smartprojectipms.interfaces.NumberPickerDialogListener;
import java.text.ParseException;
import java.util.Date;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.location.Address;
import android.location.Geocoder;
import java.io.IOException;
import java.io.Serializable;

public class DocumentAdd extends BaseActivityNavigation implements DocumentAddView, ReverseMappingView,
        View.OnClickListener  {

    /**
     * Read from the "TaskRevisionNumber" preference only when objectType is 1. It is sent with the
     * permission check on OK and with the request that links the new document to the task.
     */
    int taskRevisionNumber;
    /**
     * Properties passed under the "DocumentProperties" extra. Their default values pre-fill
     * fields, their EnableEditor and EnableRemoveButton flags lock fields in task link mode, and
     * their internal IDs seed the revision, project and genealogy values.
     */
    ArrayList<ObjectPropertiesList> objectPropertiesLists;
    /**
     * File name from the "Image_url" extra. When the GENO_KEY row is built, a non-empty name
     * becomes the source location and file name, and is appended under /TEMP/ to the server base
     * URL to form the file URL.
     */
    String image_url;



    /**
     * Name of the preferences file. The same literal "mypref" is also written out directly in
     * onCreate, so both spellings must stay equal.
     */
    public static final String mypreference = "mypref";
    private static final String TAG = "DocumentAdd";
    ActionBar actionbar;
    LinearLayout linear_parent_document_add;
    Button btn_document_add_cancel, btn_document_add_ok;
    CommonService commonService;
    /**
     * Every generated text field, tagged with its field name. getNumberingBlockValueResponseView
     * searches this list by tag to write mapped values back, so the list is cleared before rows
     * are rebuilt.
     */
    List<EditText> editTextCollectionList;
    /**
     * Selected field settings split by the custom-property flag, while totalList keeps the server
     * order and drives addDesign. generalList is also scanned to learn whether a REV_NO_VALUE
     * field is on screen.
     */
    List<MobileObjectFieldSettings> generalList, customList, totalList;
    /**
     * Payload of the add request. It is cleared and refilled with the single addBasicDocument each
     * time OK passes validation, so it never holds more than one entry when sent.
     */
    List<AddBasicDocument> addBasicDocumentList;

    //Data Create Class
    AddBasicDocument addBasicDocument;
    /**
     * Custom property values to submit. Each handler removes the existing entries for a field name
     * before adding new ones, so a text field has at most one entry, while a LOV field may have
     * one entry per picked LOV ID.
     */
    List<SaveCustomProperty> saveCustomPropertyList;
    /**
     * The DOC_NO field captured when its icon is tapped. onEvent writes the number returned by the
     * numbering template into it, so it must be set before that screen is opened.
     */
    EditText editTextNumber;
    /**
     * Fields whose values depend on the chosen project, registered through addProjectReset.
     * projectChooserCleaner blanks the non-LOV ones, and the LOV ones are reloaded for the new
     * project.
     */
    List<ProjectReset> projectResets;
    TransparentProgressDialog pd;
    /**
     * Positions, within the block list built in addLoadNumberingBlocks, of non-autogenerate blocks
     * that still have an empty value. If any remain, the user is sent to the template screen
     * instead of the number being generated directly.
     */
    List<Integer> containsEmptyBlockValList;
    /**
     * Mapped codes (origin, area, discipline, project number, and so on) used to fill numbering
     * block defaults when the DOC_NO icon triggers block loading.
     */
    DocumentNumberGenerationFieldsResponse documentNumberGenerationFieldsResponse;

    /**
     * Task to link the new document to, read from the "NewTaskID" preference when objectType is 1.
     * It is also passed back to the task screens on navigation.
     */
    int taskId;


    /**
     * -1 means no project is chosen. The area and system lookups refuse with a toast while it is
     * -1, and clearing ORDER_ID sets it back to -1.
     */
    int projectId = -1;
    Calendar calendar;
    /**
     * Task properties parsed with Gson from the "TaskPrperties" preference. A missing preference
     * yields null, which postAddOperation checks before searching for the STATUS entry.
     */
    List<TaskProperty> taskPropertyList;


    /**
     * 0 blocks manual editing of DOC_NO and shows a "cannot change" dialog instead. It comes from
     * the numbering details, and is forced back to 1 when the template contains any
     * non-autogenerate block.
     */
    int canChangeNumber = 1;
    /**
     * The workflow filters (system, area, project) are boxed so that null can mean "not set" when
     * they are passed to the resource query. A null project ID makes startWorkflowResourceLoading
     * use the preference team instead of the project's workflow details.
     */
    Integer systemIdWorkflow;
    Integer areaCodeWorkflow;
    Integer projectIdWorkflow;

    //Presenter Create
    DocumentAddPresenter documentAddPresenter;


    /**
     * Stored only after a successful add. postAddOperation and the routing-message handler read
     * the first entry's document ID from it, so neither may run before addDocumentDetails
     * succeeds.
     */
    private AddDocumentResponse addDocumentResponseGlobal;

    /**
     * Numbering template ID from the numbering details. It stays -1 until they arrive, and only a
     * value above 0 lets the first DOC_NO tap try to build the number from blocks.
     */
    int templateIdDummy = -1;


    /**
     * Caller tag from the "from" extra. It chooses the post-add and abort destination:
     * "TaskDetails", "TaskList", "Search", or "Document Details Tab 2", which posts an event
     * instead of opening a list.
     */
    String from;
    /**
     * Location values are parsed from string preferences only when "LocationGranted" is "true".
     * Missing or empty strings leave them at 0, and the GPS fields copy whatever they hold.
     */
    double currentLatitude;
    double currentLongitude;
    double altitude;
    String address;
    /**
     * The *temp lists hold the current selection of each lookup. They are handed to the dialogs so
     * the chosen row can be marked. projectDetailsListtemp entry 0 is the current project, and
     * lifeCycleStatusListListtemp entry 0 is the current life cycle status.
     */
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

    /**
     * Holds the date being edited. controlOpener seeds it from the field text, the date listener
     * overwrites year, month and day, and updateLabel formats it.
     */
    Calendar myCalendar;
    DatePickerDialog.OnDateSetListener date;
    /**
     * 0 adds a standalone document, and 1 adds one that is then linked to a task. The value
     * chooses the startup request, the checks made on OK and the post-add path.
     */
    int objectType;
    private CheckBox chk_start_workflow;
    String server_url;
    SingleSelectionDialog singleSelectionDialog;

    //Dialog Classes
    SingleSelcetionDialogTwoSection singleSelcetionDialogTwoSection;

    NumberingTemplatePresenter numberingTemplatePresenter;
    /**
     * View ID of the field whose lookup is open, set by controlOpener. The dialog handlers fetch
     * that EditText by this ID, disable it while the dialog is showing and re-enable it on pick or
     * cancel.
     */
    int commonEdittextIdKeeper;
    /**
     * Last deleted-numbers response. It is forwarded to the numbering template screen, and whether
     * its list is empty decides the state flag.
     */
    GetDeletedNumbersResponse getDeletedNumbersResponse;

    /**
     * "Related Destination" preference. When it is "Link" and objectType is 1, fields with preset
     * values may be locked and their clear icons hidden.
     */
    String destination;

    /**
     * "SmartFolderNumber" preference, passed with every custom property LOV request. It is
     * separate from the "Folder_Number" preference used when linking and navigating.
     */
    int FolderNumber;
    int canChangeNumberingLogic = 1;

    /**
     * 1 makes revision handlers fill the default or first revision silently. Tapping REV_NO_VALUE
     * sets it to 0 so the next revision result opens a selection dialog, and picking or cancelling
     * sets it back to 1.
     */
    int revisionDialog = 1;

    int userrevisionStatus = 1;
    /**
     * 0 means the chosen life cycle status reuses the project's revision series, so internal and
     * user revisions are both updated. 1 means the status has its own series, so REV_NO_VALUE
     * lookups use that series ID and leave the internal revision untouched.
     */
    int lcsStatus = 0;

    int previousAppearence = 0;
    int lcsRevision = -1;
    /**
     * Defaults read while the GENO_KEY row is built, each -1 when absent. They choose which
     * revision series is requested first: the life cycle status series wins over the internal
     * series.
     */
    int mappedRevision = -1;
    int mappedInternalRevision = -1;
    int mappedLcsRevision = -1;

    /**
     * In task link mode these become 1 when the system or approval field is not locked by the
     * linked task. While they stay 0, a filled field of that kind does not reopen its lookup.
     */
    int systemLinkStatus = 0;
    int approvalLinkStatus = 0;

    /**
     * Project security flag from the server, passed to the project dialog. A value of 1 also sets
     * the "DocumentAddProjectEnabled" preference.
     */
    int projectSecurity = 0;

    /**
     * Resources sent with the workflow assignment: first-stage resources, possibly the current
     * user, and then the other stages' resources appended when the routing messages arrive.
     */
    List<WorkflowResource> workflowResourceListGlobal;

    /**
     * Every resource from the last resource fetch. Only the subset on firstWorkflowStageId is
     * copied into workflowResourceListGlobal until assignment time.
     */
    List<WorkflowResource> allWorkflowResourceGlobal;

    /**
     * View IDs of the revision, life cycle status and document number fields, recorded when their
     * rows are built. Handlers that run without a user tap use these IDs instead of
     * commonEdittextIdKeeper.
     */
    int commonIdKeeperRevision;
    int commonIdkeeperLcs;

    int commonIdkeeperDocumentNo;
    int commonIdKeeperdocumentNumber;


    /**
     * Settings of the field whose lookup is open. The LOV handlers parse a character ID from its
     * field name after the first five characters, so only custom property fields named that way
     * may reach them.
     */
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
    /**
     * This field is assigned three times in onCreate. The last assignment, the activity's own
     * "mypref" file, is the one used afterwards.
     */
    SharedPreferences sharedpreferences;
    String locationGranted;
    /**
     * Workflow team chosen for the project. 0 means none, and the code treats only a value above 1
     * as a usable team. Wherever it is above 1 it takes precedence over the "Add Document Workflow
     * Team Id" preference.
     */
    int projectWorkflowTeamId = 0;
    /**
     * ID of the last stage whose type is 1 in the team's stage properties. Resources are filtered
     * by it, and new owner resources and workflow mail are attached to it.
     */
    int firstWorkflowStageId = 0;
    /**
     * Project ID from the "OrderId" extra. -2 means it was not supplied, in which case the task
     * path leaves the project unset on the model.
     */
    int orderId;

    /**
     * Team setting taken from the first workflow team returned. When it is 1, addDocumentDetails
     * adds the current login as a first-stage resource if no entry already counts as them.
     */
    int bypassFirstStageOnStart = 0;

    List<WFTeamStageProperties> wfTeamStagePropertiesListGlobal;

    /**
     * True when the server reports deleted numbers. goToNumberingTemplate then asks whether to
     * reuse them before opening the template screen.
     */
    boolean state = false;
    int geno_key;
    /**
     * Order number (not ID) of the current project. It is passed to the template screen and
     * replaces PROJ_NO block defaults.
     */
    String projectIdToSendToNumbrTemplte = "";
    SharedPreferences.Editor editor;

    /**
     * -1 until the DOC_NO icon is first used. Only that first tap on an empty field with a
     * template tries to build the number from blocks, and each visit to the template screen
     * increments it.
     */
    int secondClick = -1;
    /**
     * "true" only while a block load started from the DOC_NO icon is pending. It enables the
     * manual-block filling in addLoadNumberingBlocks, and onEvent or goToNumberingTemplate clears
     * it.
     */
    String clicked = "";

    /**
     * Which kind of date field opened the picker. updateLabel uses it to store an end-of-life date
     * on the model, or to ask for a time and store a custom property.
     */
    String calendarCalledFrom = "";

    @Override
    protected void onStart() {
        super.onStart();
        // Registering here lets the sticky NumberingTemplateEvent posted by the template screen
        // reach onEvent when this screen comes back to the foreground.
        EventBus.getDefault().register(this);
    }
    @Override
    protected void onStop() {
        super.onStop();
        // The sticky event is removed before unregistering so that the same generated number is
        // not delivered again on the next onStart.
        NumberingTemplateEvent stickyEvent = EventBus.getDefault().removeStickyEvent(
                NumberingTemplateEvent.class);
        if (stickyEvent != null) {
            EventBus.getDefault().removeStickyEvent(stickyEvent);
        }
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(NumberingTemplateEvent numberingTemplateEvent){
        // Shows the chosen number in the DOC_NO field captured when the icon was tapped, and
        // clears the pending-click flag.
        editTextNumber.setText(numberingTemplateEvent.getGeneratedNumberingTemplate());
        clicked = "";

        if(commonService.checkConnection()) {
            pd.show();
            // Asks the server to split the generated number back into its mapped field values.
            // getNumberingBlockValueResponseView writes those values into the matching fields.
            new ReverseMappingPresenter(this).getNumberingBlockValuePre(geno_key, numberingTemplateEvent.getTemplateId(), numberingTemplateEvent.getGeneratedNumberingTemplate(), 0, projectId);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout provides the parent container that addDesign fills with one row per selected
        // field, plus the OK and Cancel buttons and the start-workflow checkbox.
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
        // The first read of the preferences, later replaced. The server URL is read through the
        // application context, and the folder values come from the activity's own copy of the same
        // file.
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

        sharedpreferences =  MyApplication.getAppContext().getSharedPreferences(mypreference,Context.MODE_PRIVATE);
        server_url = sharedpreferences.getString("Server_URL",null);

        sharedpreferences = getSharedPreferences("mypref", Context.MODE_PRIVATE);
        // -1 when no smart folder number is stored. It is sent unchanged with LOV requests.
        FolderNumber = sharedpreferences.getInt("SmartFolderNumber",-1);

        destination = sharedpreferences.getString("Related Destination", "");


        containsEmptyBlockValList =new ArrayList<>();

        // Without extras, geno_key stays 0, objectType 0, orderId 0 and from null. The later
        // requests and navigation rely on these values coming from the caller.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            image_url =bundle.getString("Image_url",null);
            geno_key =bundle.getInt("GenoKey",-1);
            // The two search lists are cast from Serializable extras and are not read anywhere
            // else in this class.
            smartFolderRuleCriteria = (ArrayList<SmartFolderRuleCriterion>) bundle.getSerializable("RuleCriteriaList");
            searchObjectCustomList = (ArrayList<SearchObjectCustom>) bundle.getSerializable("SearchObjectCustomList");

            objectPropertiesLists = (ArrayList<ObjectPropertiesList>) bundle.getSerializable("DocumentProperties");

            // 0 is the default, so a caller that omits "ObjectType" gets the standalone document
            // flow.
            objectType = bundle.getInt("ObjectType",0);

            orderId = bundle.getInt("OrderId" , -2);

            from = bundle.getString("from","");
        }

        documentAddPresenter=new DocumentAddPresenter(this);

        numberingTemplatePresenter = new NumberingTemplatePresenter(this);

        locationGranted = sharedpreferences.getString("LocationGranted","false");


        Log.d(TAG, "onCreate: "+sharedpreferences.getInt("Add Document Workflow Team Id" ,-1));

        // Both branches send the same startup request. The only difference is that the stored
        // coordinates and address are parsed first when location was granted.
        if(locationGranted.equalsIgnoreCase("true")){
            String latitude = sharedpreferences.getString("Lattitude","");
            String longitude = sharedpreferences.getString("Longitude","");
            String altitude1 = sharedpreferences.getString("Altitude","");
            address = sharedpreferences.getString("Address","");

            // An empty stored string leaves the coordinate at 0. A non-empty one is parsed as a
            // double.
            if(!latitude.equalsIgnoreCase("")){
                currentLatitude =Double.parseDouble(latitude);
            }
            if(!longitude.equalsIgnoreCase("")){
                currentLongitude=Double.parseDouble(longitude);
            }
            if(!altitude1.equalsIgnoreCase("")){
                altitude=Double.parseDouble(altitude1);
            }

            // The document path fetches the field settings directly. The task path first fetches
            // the project by orderId, and the project or task details handler then requests the
            // field settings once projectId is known.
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

        // Task values come from preferences written by the task screens, not from extras.
        if(objectType == 1){

            taskRevisionNumber = sharedpreferences.getInt("TaskRevisionNumber",-1);

            taskId = sharedpreferences.getInt("NewTaskID", -1);

            // Gson returns null for a missing string, so taskPropertyList may be null here.
            taskPropertyList = new Gson().fromJson(sharedpreferences.getString("TaskPrperties",null), new TypeToken<List<TaskProperty>>() {
            }.getType());
            // Only an orderId that was actually supplied (not -2) is set on the model as the
            // project.
            if(orderId != -2){
                addBasicDocument.setProjectId(orderId);
            }
        }



        myCalendar = Calendar.getInstance();

        // The picker reports a zero-based month, which is stored as is in the Calendar. The
        // formatting is left to updateLabel.
        date = (view, year, monthOfYear, dayOfMonth) -> {
            myCalendar.set(Calendar.YEAR, year);
            myCalendar.set(Calendar.MONTH, monthOfYear);
            myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            updateLabel();
        };



    }




    /**
     * Writes the picked date into the field recorded in commonEdittextIdKeeper, using the
     * "CommonDateFormat" preference with its time part taken from myCalendar. For the end-of-life
     * field it also stores a separately formatted, encoded date on the model. For a custom date
     * property it opens a time picker and stores the combined date and time text as the property
     * value.
     */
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

        // Lower-case am and pm from the locale are upper-cased, so with the default pattern a 2:07
        // pm time shows as "02:07 PM".
        editText.setText(sdf.format(myCalendar.getTime()).replace("am","AM").replace("pm","PM"));

        if(calendarCalledFrom.equalsIgnoreCase("End of Life")){
            // End of life is stored in a fixed "dd-MMM-yyyy hh:mm:ss a" form, independent of the
            // display pattern, and then passed through commonService.DateEncode.
            SimpleDateFormat sdf1 = new SimpleDateFormat("dd-MMM-yyyy hh:mm:ss a", Locale.getDefault());
            String EndDate=sdf1.format(myCalendar.getTime());
            EndDate = commonService.DateEncode(EndDate);

            addBasicDocument.setEndOfLife(EndDate);
        }

            // The time picker starts at the current time in 12-hour mode, because the last
            // constructor argument is false.
            if(calendarCalledFrom.equalsIgnoreCase("Custom property")){
                final Calendar mcurrentTime = Calendar.getInstance();
                int hour = mcurrentTime.get(Calendar.HOUR_OF_DAY);
                int minute = mcurrentTime.get(Calendar.MINUTE);
                TimePickerDialog mTimePicker = new TimePickerDialog(this, new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker timePicker, int selectedHour , int selectedMinute) {

                        String AM_PM_Time = "";
                        // Converts the picker's 0–23 hour to a 12-hour label. For example, 0 gives
                        // 12 AM, 9 gives 9 AM, 12 gives 12 PM and 15 gives 3 PM.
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
                        // Minutes under 10 get a leading zero, so 15:07 becomes "3:07 PM" rather
                        // than "3:7 PM".
                        if(selectedMinute < 10){
                            selectedTime = selectedHour + ":" + '0'+ selectedMinute + " " + AM_PM_Time;
                        }
                        else{
                            selectedTime = selectedHour + ":" +  selectedMinute + " " + AM_PM_Time;
                        }

                        // keep the date part and replace the time part with the picked time
                        String currentText = editText.getText().toString();
                        // Keeps everything before the first space (the date part, in both date
                        // patterns used here) and replaces the rest with the picked time.
                        int spaceIndex = editText.getText().toString().indexOf(" ");
                        currentText = currentText.substring(0, spaceIndex) + " " + selectedTime;

                        editText.setText(currentText);

                        String tag = editText.getTag().toString();
                        // drop any earlier value stored for this custom property
                        for(int i=0;i < saveCustomPropertyList.size();i++){
                            if(saveCustomPropertyList.get(i).getCustomPropertyFieldName().equalsIgnoreCase(tag)){
                                // The matching entry is swapped for null so the indexes stay valid
                                // while the loop runs. All nulls are then removed, which leaves at
                                // most the new entry for this field.
                                saveCustomPropertyList.remove(i);
                                saveCustomPropertyList.add(i,null);
                            }
                        }

                        while (saveCustomPropertyList.remove(null)){ };


                        // The stored value is the full date-and-time text as displayed, tied to
                        // geno_key with process ID 1 and object type 10, like every other custom
                        // property entry in this class.
                        SaveCustomProperty saveCustomProperty=new SaveCustomProperty();
                        saveCustomProperty.setProcessId(1);
                        saveCustomProperty.setObjectId(geno_key);
                        saveCustomProperty.setObjectType(10);
                        saveCustomProperty.setCustomPropertyFieldName(tag);
                        saveCustomProperty.setCustomPropertyValue(currentText);
                        saveCustomPropertyList.add(saveCustomProperty);
                    }
                }, hour, minute, false);
                mTimePicker.show();

            }

    }

    @Override
    public void onBackPressed() {
        // Back goes through the same confirmation dialog as Cancel instead of closing the screen
        // at once.
        backControl();
    }

    private void startWorkflowResourceLoading() {
        WorkflowPresenter workflowPresenter = new WorkflowPresenter(this);
        // With no project, the workflow team named in preferences is requested unless that
        // preference is 0. With a project, the project's genealogy and workflow details are
        // requested under the "load" tag, which decides whether the checkbox is shown.
        if(projectIdWorkflow == null){
            if(sharedpreferences.getInt("Add Document Workflow Team Id" ,-1) != 0){
                workflowPresenter.sendGetWorkflowTeamPre(0,sharedpreferences.getInt("Add Document Workflow Team Id" ,-1),"Document Add" , null);
            }
        }
        else{
            workflowPresenter.getProjectWorkflowDetails(projectIdWorkflow,"load");
        }
        pd.show();
    }

    /**
     * Reloads the resources of the current team after the area or system filter changes. The stage
     * list holds only 0, and the project team is used when one was found, otherwise the preference
     * team.
     */
    private void loadWorkflowResources() {
        WorkflowPresenter workflowPresenter = new WorkflowPresenter(this);
        List<Integer> workflowStageIdList = new ArrayList<>();
        workflowStageIdList.add(0);
        if(projectWorkflowTeamId == 0){
            workflowPresenter.getWorkflowResourcesPreForCondition(sharedpreferences.getInt("Add Document Workflow Team Id" ,-1), EnumeratorValues.ObjectType.DOCUMENT.getObjectType(), workflowStageIdList , projectIdWorkflow , areaCodeWorkflow , systemIdWorkflow);
        }
        else {
            workflowPresenter.getWorkflowResourcesPreForCondition(projectWorkflowTeamId, EnumeratorValues.ObjectType.DOCUMENT.getObjectType(), workflowStageIdList , projectIdWorkflow , areaCodeWorkflow , systemIdWorkflow);
        }
        pd.show();
    }


    /**
     * Runs after the document exists and any workflow assignment has succeeded. The document path
     * either posts the new ID to the snag screen, jumps straight to the list for folders with
     * criteria 6, or links the document into the "Folder_Number" folder. The task path either
     * shows a released-task notice or links the document to the task.
     */
    private void postAddOperation() {
        int folderId = sharedpreferences.getInt("Folder_Number", -1);
        documentAddPresenter = new DocumentAddPresenter(this);
        if (objectType == 0) {
            String param = from;
            // A caller on the document details tab gets the new document ID through a sticky
            // DocumentSnagEvent and this screen closes without opening a list.
            if (param.equalsIgnoreCase("Document Details Tab 2")) {
                //for document snag activity only
                pd.dismiss();
                List<SmartFolderDocDetails> smartFolderDocDetailsList = new ArrayList<>();
                SmartFolderDocDetails smartFolderDocDetails = new SmartFolderDocDetails();
                smartFolderDocDetails.setDocId(addDocumentResponseGlobal.getAddDocumentInfo().get(0).getDocumentId());
                smartFolderDocDetailsList.add(smartFolderDocDetails);
                EventBus.getDefault().postSticky(new DocumentSnagEvent(smartFolderDocDetailsList));
                finish();
            } else {
                // For folders whose criteria ID is 6 no link request is sent. The stored location
                // is cleared so the next add screen starts without it, and the user goes back to
                // the folder's document list.
                if (sharedpreferences.getInt("Folder_Criteria_id", -1) == 6) {
                    editor = sharedpreferences.edit();
                    editor.remove("LocationGranted");
                    editor.remove("Lattitude");
                    editor.remove("Longitude");
                    editor.remove("Altitude");
                    editor.remove("Address");
                    editor.apply();
                    commonService.showToast(getString(R.string.Str_Document_Added_Successfully), DocumentAdd.this);
                    Intent intent;
                    int folderID = sharedpreferences.getInt("Folder_Number", -1);
                    int criteriaId = sharedpreferences.getInt("Folder_Criteria_id", -1);
                    String folderName = sharedpreferences.getString("Folder_Name", null);
                    intent = new Intent(this, DocumentList.class);
                    intent.putExtra("Folder_Name", folderName);
                    intent.putExtra("Folder_Number", folderID);
                    intent.putExtra("Folder_Criteria_id", criteriaId);
                    startActivity(intent);
                    overridePendingTransition(R.anim.exit2, R.anim.enter2);
                    finish();
                } else {
                    // For any other folder the new document is linked into the folder first, and
                    // the navigation happens in addPersonalFolderObjectLink.
                    documentAddPresenter.addDocumentObjectLinkPre(folderId, addDocumentResponseGlobal.getAddDocumentInfo().get(0).getDocumentId());
                    pd.show();
                }
            }

        }
        if (objectType == 1) {
            String status = "";
            // Takes the display value of the last STATUS property. It stays empty when the list is
            // null or has no STATUS entry.
            if (taskPropertyList != null) {
                for (int i = 0; i < taskPropertyList.size(); i++) {
                    if (taskPropertyList.get(i).getFieldName().equalsIgnoreCase("STATUS")) {
                        status = taskPropertyList.get(i).getDisplayValue();
                    }
                }
            }
            // For an Issued task in link mode no link request is made. A dialog reports that the
            // document was added, and closing it returns to the screen named by from.
            if (status.equalsIgnoreCase("Issued") && destination.equalsIgnoreCase("Link")) {
                CommonDialog commonDialog = new CommonDialog(DocumentAdd.this, getString(R.string.Str_Documet_Added_Task_Released));
                commonDialog.setCancelable(false);
                commonDialog.setCanceledOnTouchOutside(false);
                commonDialog.show();
                commonDialog.setCommonDilaogListener(() -> {
                    int folderID = sharedpreferences.getInt("TaskSmartFolderID", -1);
                    String folderName = sharedpreferences.getString("TaskSmartFolderName", "");
                    int folderCriteria = sharedpreferences.getInt("TaskSmartFolderCriteriaId", -1);
                    Intent intent;
                    editor = sharedpreferences.edit();
                    editor.remove("DocumentAddProjectEnabled");
                    editor.remove("LocationGranted");
                    editor.remove("Lattitude");
                    editor.remove("Longitude");
                    editor.remove("Altitude");
                    editor.remove("Address");
                    editor.apply();
                    if (from.equals("TaskDetails")) {
                        intent = new Intent(this, TaskDetailActivity.class);
                        intent.putExtra("Folder_Number", folderID);
                        intent.putExtra("Task_Id", taskId);
                        intent.putExtra("Folder_Name", folderName);
                        intent.putExtra("From", "Document Add");
                        intent.putExtra("Task_Name", sharedpreferences.getString("NewTaskName_Task_Detail", ""));
                        intent.putExtra("Task_Routing_Id", sharedpreferences.getInt("NewTask_Routing_Id", -1));
                        intent.putExtra("Task_Routing_SubId", sharedpreferences.getInt("NewTask_Routing_Sub_Id", -1));
                        intent.putExtra("Task_Rund_Id", sharedpreferences.getInt("NewTask_Run_Id", -1));
                        startActivity(intent);
                        overridePendingTransition(R.anim.exit2, R.anim.enter2);
                        finish();
                    }
                    if (from.equals("TaskList")) {
                        intent = new Intent(this, TaskList.class);
                        intent.putExtra("Folder_Number", folderID);
                        intent.putExtra("Folder_Name", folderName);
                        intent.putExtra("Folder_Criteria_id", folderCriteria);
                        startActivity(intent);
                        overridePendingTransition(R.anim.exit2, R.anim.enter2);
                        finish();
                    }
                    if (from.equals("Search")) {
                        intent = new Intent(this, Search.class);
                        intent.putExtra("isOpen", 1);
                        intent.putExtra("From", "Task");
                        startActivity(intent);
                        overridePendingTransition(R.anim.exit2, R.anim.enter2);
                        finish();
                    }
                });
            } else {
                // Links the single new document to the task, passing its file ID, the genealogy
                // key, the task revision and the destination. The navigation then happens in
                // getLinkDocumentLinkDocumentToObjectResponse.
                List<SmartFolderDocDetails> smartFolderDocDetailsList = new ArrayList<>();
                SmartFolderDocDetails smartFolderDocDetails = new SmartFolderDocDetails();
                smartFolderDocDetails.setDocId(addDocumentResponseGlobal.getAddDocumentInfo().get(0).getDocumentId());
                smartFolderDocDetailsList.add(smartFolderDocDetails);
                documentAddPresenter.getLinkDocumentLinkDocumentToObject(taskId, smartFolderDocDetailsList, addDocumentResponseGlobal.getAddDocumentInfo().get(0).getFileId(), geno_key, taskRevisionNumber, destination, EnumeratorValues.Objects.Task.getObjects(), EnumeratorValues.DocumentType.MainDocument.getDocumentType());
                pd.show();
            }
        }
    }

    @Override
    public void getNumberingBlockValueResponseView(GetNumberingBlockValueResponse getNumberingBlockValueResponse) {
        try {
            pd.dismiss();
            if (getNumberingBlockValueResponse != null) {
                for (int i = 0; i < getNumberingBlockValueResponse.getGenNoDetails().size(); i++) {
                    for (int j = 0; j < totalList.size(); j++) {
                        // Entries or fields without a name are skipped, so a missing mapping
                        // leaves the field unchanged.
                        if (getNumberingBlockValueResponse.getGenNoDetails().get(i).getMappingField() != null && totalList.get(j).getFieldName() != null && getNumberingBlockValueResponse.getGenNoDetails().get(i).getMappingField().equalsIgnoreCase(totalList.get(j).getFieldName())) {
                           for(int k=0;k<editTextCollectionList.size();k++){
                               if(editTextCollectionList.get(k).getTag().equals(totalList.get(j).getFieldName())){
                                   editTextCollectionList.get(k).setText(getNumberingBlockValueResponse.getGenNoDetails().get(i).getMappingFieldValue());
                               }
                           }
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void getNumberingBlockValueError(String error) {
        try {
            pd.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void addGetMobileObjectProperties(GetMobileObjectFieldSettingsResponse getMobileObjectFieldSettingsResponse) {
        // First copies each property's description onto the setting with the same field name
        // (ignoring case), so the hints show the caller's descriptions.
        for (int i = 0; i < objectPropertiesLists.size(); i++) {
            for (int j = 0; j < getMobileObjectFieldSettingsResponse.getMobileObjectFieldSettings().size(); j++) {
                if (getMobileObjectFieldSettingsResponse.getMobileObjectFieldSettings().get(j).getFieldName().equalsIgnoreCase(objectPropertiesLists.get(i).getFieldName())) {
                    getMobileObjectFieldSettingsResponse.getMobileObjectFieldSettings().get(j).setFieldDescription(objectPropertiesLists.get(i).getFieldDescription());
                }
            }
        }

        // Each setting is copied into a new object whose control type is adjusted, and the later
        // checks override the earlier ones. A custom property with data type 2, control type 0 and
        // isLov 1 first becomes 4, then ends as 1 because the LOV check runs last.
        for (int i = 0; i < getMobileObjectFieldSettingsResponse.getMobileObjectFieldSettings().size(); i++) {
            MobileObjectFieldSettings mobileObjectFieldSettings = new MobileObjectFieldSettings();
            // The three document-number fields are always typed in, and the revision, sheet size
            // and GPS location fields always open a lookup, whatever the server says.
            if (getMobileObjectFieldSettingsResponse.getMobileObjectFieldSettings().get(i).getFieldName().equals("DOC_NO") || getMobileObjectFieldSettingsResponse.getMobileObjectFieldSettings().get(i).getFieldName().equals("CLIENT_DOC_NO") || getMobileObjectFieldSettingsResponse.getMobileObjectFieldSettings().get(i).getFieldName().equals("VENDOR_DOC_NO")) {
                mobileObjectFieldSettings.setControlType(0);
            } else if (getMobileObjectFieldSettingsResponse.getMobileObjectFieldSettings().get(i).getFieldName().equals("REV_NO_VALUE") || getMobileObjectFieldSettingsResponse.getMobileObjectFieldSettings().get(i).getFieldName().equals("SHEET_SIZE")) {
                mobileObjectFieldSettings.setControlType(1);
            } else if (getMobileObjectFieldSettingsResponse.getMobileObjectFieldSettings().get(i).getFieldName().equals("GPS_LOCATION")) {
                mobileObjectFieldSettings.setControlType(1);
            } else {
                mobileObjectFieldSettings.setControlType(getMobileObjectFieldSettingsResponse.getMobileObjectFieldSettings().get(i).getControlType());
            }
            // Custom properties with data type 3 become control type 3, which controlOpener opens
            // as a date picker. Data types 2 and 0 become control type 4, which opens the number
            // picker.
            if ((getMobileObjectFieldSettingsResponse.getMobileObjectFieldSettings().get(i).getDataType() == 3) && (getMobileObjectFieldSettingsResponse.getMobileObjectFieldSettings().get(i).getIsCustomProperty() == 1)) {
                mobileObjectFieldSettings.setControlType(3);
            }
            if ((getMobileObjectFieldSettingsResponse.getMobileObjectFieldSettings().get(i).getDataType() == 2) && (getMobileObjectFieldSettingsResponse.getMobileObjectFieldSettings().get(i).getIsCustomProperty() == 1)) {
                mobileObjectFieldSettings.setControlType(4);
            }
            if ((getMobileObjectFieldSettingsResponse.getMobileObjectFieldSettings().get(i).getDataType() == 0) && (getMobileObjectFieldSettingsResponse.getMobileObjectFieldSettings().get(i).getIsCustomProperty() == 1)) {
                mobileObjectFieldSettings.setControlType(4);
            }
            // A text control backed by a single or multiple LOV (isLov 1 or 2) is turned into a
            // lookup control, type 1.
            if ((getMobileObjectFieldSettingsResponse.getMobileObjectFieldSettings().get(i).getControlType() == 0) && ((getMobileObjectFieldSettingsResponse.getMobileObjectFieldSettings().get(i).getIsLov() == 1) || (getMobileObjectFieldSettingsResponse.getMobileObjectFieldSettings().get(i).getIsLov() == 2))) {
                mobileObjectFieldSettings.setControlType(1);
            }
            mobileObjectFieldSettings.setClassId(getMobileObjectFieldSettingsResponse.getMobileObjectFieldSettings().get(i).getClassId());
            mobileObjectFieldSettings.setClassName(getMobileObjectFieldSettingsResponse.getMobileObjectFieldSettings().get(i).getClassName());
            mobileObjectFieldSettings.setDataType(getMobileObjectFieldSettingsResponse.getMobileObjectFieldSettings().get(i).getDataType());
            mobileObjectFieldSettings.setFieldDescription(getMobileObjectFieldSettingsResponse.getMobileObjectFieldSettings().get(i).getFieldDescription());
            mobileObjectFieldSettings.setFieldName(getMobileObjectFieldSettingsResponse.getMobileObjectFieldSettings().get(i).getFieldName());
            mobileObjectFieldSettings.setIsCustomProperty(getMobileObjectFieldSettingsResponse.getMobileObjectFieldSettings().get(i).getIsCustomProperty());
            mobileObjectFieldSettings.setIsLov(getMobileObjectFieldSettingsResponse.getMobileObjectFieldSettings().get(i).getIsLov());
            mobileObjectFieldSettings.setIsMultipleLOV(getMobileObjectFieldSettingsResponse.getMobileObjectFieldSettings().get(i).getIsMultipleLOV());
            mobileObjectFieldSettings.setSelected(getMobileObjectFieldSettingsResponse.getMobileObjectFieldSettings().get(i).getSelected());
            mobileObjectFieldSettings.setMandatory(getMobileObjectFieldSettingsResponse.getMobileObjectFieldSettings().get(i).getMandatory());
            mobileObjectFieldSettings.setOrderSerialNo(getMobileObjectFieldSettingsResponse.getMobileObjectFieldSettings().get(i).getOrderSerialNo());
            mobileObjectFieldSettings.setPropertyId(getMobileObjectFieldSettingsResponse.getMobileObjectFieldSettings().get(i).getPropertyId());
            mobileObjectFieldSettings.setRangeId(getMobileObjectFieldSettingsResponse.getMobileObjectFieldSettings().get(i).getRangeId());
            mobileObjectFieldSettings.setFieldSize(getMobileObjectFieldSettingsResponse.getMobileObjectFieldSettings().get(i).getFieldSize());
            mobileObjectFieldSettings.setDecimalSize(getMobileObjectFieldSettingsResponse.getMobileObjectFieldSettings().get(i).getDecimalSize());
            // Unselected settings are dropped from all three lists, so they get no row and none of
            // their defaults are applied.
            if (getMobileObjectFieldSettingsResponse.getMobileObjectFieldSettings().get(i).getIsCustomProperty() == 1) {
                if (mobileObjectFieldSettings.getSelected())
                    customList.add(mobileObjectFieldSettings);
            } else {
                if (mobileObjectFieldSettings.getSelected())
                    generalList.add(mobileObjectFieldSettings);
            }
            if (mobileObjectFieldSettings.getSelected())
                totalList.add(mobileObjectFieldSettings);
        }

        // Rows are built in server order. addDesign may itself send revision and numbering
        // requests while building a row.
        editTextCollectionList.clear();
        for (int i = 0; i < totalList.size(); i++) {
            addDesign(totalList.get(i));
        }
        // Area code, system id and project id from the default values of the object properties
        if (objectPropertiesLists != null) {
            for (int i = 0; i < objectPropertiesLists.size(); i++) {
                if (objectPropertiesLists.get(i).getDefaultValueInternal() != null) {
                    if (objectPropertiesLists.get(i).getFieldName().equalsIgnoreCase("AREA_CODE")) {
                        if (!objectPropertiesLists.get(i).getDefaultValueInternal().equalsIgnoreCase("")) {
                            areaCodeWorkflow = Integer.parseInt(objectPropertiesLists.get(i).getDefaultValueInternal());
                        }
                    }
                    if (objectPropertiesLists.get(i).getFieldName().equalsIgnoreCase("SYSTEM_CODE")) {
                        if (!objectPropertiesLists.get(i).getDefaultValueInternal().equalsIgnoreCase("")) {
                            systemIdWorkflow = Integer.parseInt(objectPropertiesLists.get(i).getDefaultValueInternal());
                        }
                    }
                    if (objectPropertiesLists.get(i).getFieldName().equalsIgnoreCase("ORDER_ID")) {
                        if (!objectPropertiesLists.get(i).getDefaultValueInternal().equalsIgnoreCase("")) {
                            projectIdWorkflow = Integer.parseInt(objectPropertiesLists.get(i).getDefaultValueInternal());
                        }
                    }
                }
            }
        }
        // A task first checks whether it already has a workflow, and that check decides whether
        // resources load. A standalone document goes straight to workflow loading using the
        // filters parsed above.
        if (objectType == 1) {
            CommonServicePresenter commonServicePresenter = new CommonServicePresenter(this);
            commonServicePresenter.checkHasWorkFlow(taskId, objectType);
            pd.show();
        } else {
            startWorkflowResourceLoading();
        }
    }

    @Override
    public void addGetMobileObjectPropertiesError(String error) {
        pd.dismiss();
    }

    @Override
    public void addRevisionDetails(Integer revisionNo) {
        // Always requests the external series entries for the given number. The internal ones are
        // requested only while the life cycle status reuses the project series (lcsStatus 0).
        documentAddPresenter = new DocumentAddPresenter(this);
        if (lcsStatus == 0) {
            documentAddPresenter.getNewRevisionSeriesDetailsPre(geno_key, projectId, 0, revisionNo, "Internal");
        }
        documentAddPresenter.getNewRevisionSeriesDetailsPre(geno_key, projectId, 0, revisionNo, "External");
    }


    @Override
    public void addRevisionSeriesDetails(RevisionSeriesDetailsList revisionSeriesDetailsList) {

        // revNo ends at generalList.size() when no REV_NO_VALUE field is shown
        int revNo;
        for (revNo = 0; revNo < generalList.size(); revNo++) {
            if (generalList.get(revNo).getFieldName().equals("REV_NO_VALUE")) {
                break;
            }
        }

        // An empty collection changes nothing; only the progress dialog is dismissed.
        if (revisionSeriesDetailsList.getRevisionSeriesDetailsResponseCollection().size() > 0) {
            // revNo reaches generalList.size() only when no REV_NO_VALUE field was selected, so
            // the model gets its series without any display.
            if (revNo == generalList.size()) {
                addBasicDocument.setRevisionNumberIndex(revisionSeriesDetailsList.getRevisionSeriesDetailsResponseCollection().get(0).getInternalRevisionNumber());
                addBasicDocument.setRevisionSeriesId(revisionSeriesDetailsList.getRevisionSeriesID());
            } else if (revisionDialog == 1) {

                // The field recorded for REV_NO_VALUE shows the first entry's external number.
                // With lcsStatus 1 only the user revision is updated, because the internal
                // revision belongs to the life cycle status series.
                EditText edit = findViewById(commonIdKeeperRevision);
                edit.setText("");
                edit.setText(revisionSeriesDetailsList.getRevisionSeriesDetailsResponseCollection().get(0).getExternalRevisionNumber());

                if(lcsStatus == 0) {
                    addBasicDocument.setRevisionNumberIndex(revisionSeriesDetailsList.getRevisionSeriesDetailsResponseCollection().get(0).getInternalRevisionNumber());
                    addBasicDocument.setRevisionSeriesId(revisionSeriesDetailsList.getRevisionSeriesID());
                }

                addBasicDocument.setUserRevisionNumberValue(revisionSeriesDetailsList.getRevisionSeriesDetailsResponseCollection().get(0).getExternalRevisionNumber());
                addBasicDocument.setUserRevisionSeriesId(revisionSeriesDetailsList.getRevisionSeriesID());
                addBasicDocument.setUserRevisionNumberIndex(revisionSeriesDetailsList.getRevisionSeriesDetailsResponseCollection().get(0).getInternalRevisionNumber());
                addBasicDocument.setUserRevisionNumberStatus(0);

                // The entry is added to the selection list so that a later dialog marks it as
                // current.
                revisionSeriesDetailsListResponsestemp.add(revisionSeriesDetailsList.getRevisionSeriesDetailsResponseCollection().get(0));

            } else {

                // Uses the field that controlOpener recorded. For REV_NO_VALUE this is also the ID
                // stored in commonIdKeeperRevision.
                final EditText edit = findViewById(commonEdittextIdKeeper);

                singleSelectionDialog = new SingleSelectionDialog(this, mobileObjectFieldSettings_global, revisionSeriesDetailsList.getRevisionSeriesDetailsResponseCollection(), revisionSeriesDetailsListResponsestemp);
                singleSelectionDialog.show();

                singleSelectionDialog.setCancelable(false);
                singleSelectionDialog.setCanceledOnTouchOutside(false);

                // The field stays disabled until pick or cancel, so a second tap cannot open
                // another dialog over this one.
                edit.setEnabled(false);

                singleSelectionDialog.setSingleSelectionDialogListener(new SingleSelectionDialogListener() {
                    @Override
                    public void singleSelectedDialogValue(String value, int id) {

                        edit.setEnabled(true);
                        edit.setText("");
                        edit.setText(value);

                        revisionDialog = 1;
                        revisionSeriesDetailsListResponsestemp.clear();

                        // The selection list is rebuilt to hold only the entries whose internal
                        // number equals the picked ID.
                        for (int rev = 0; rev < revisionSeriesDetailsList.getRevisionSeriesDetailsResponseCollection().size(); rev++) {
                            if (revisionSeriesDetailsList.getRevisionSeriesDetailsResponseCollection().get(rev).getInternalRevisionNumber() == id) {
                                revisionSeriesDetailsListResponsestemp.add(revisionSeriesDetailsList.getRevisionSeriesDetailsResponseCollection().get(rev));
                            }
                        }

                        // While lcsStatus is 0, the internal revision follows the series' first
                        // entry, while the user revision takes the picked value and ID.
                        if(lcsStatus == 0) {
                            addBasicDocument.setRevisionNumberIndex(revisionSeriesDetailsList.getRevisionSeriesDetailsResponseCollection().get(0).getInternalRevisionNumber());
                            addBasicDocument.setRevisionSeriesId(revisionSeriesDetailsList.getRevisionSeriesID());
                        }
                        addBasicDocument.setUserRevisionNumberValue(value);
                        addBasicDocument.setUserRevisionSeriesId(revisionSeriesDetailsList.getRevisionSeriesID());
                        addBasicDocument.setUserRevisionNumberIndex(id);
                        addBasicDocument.setUserRevisionNumberStatus(0);
                    }

                    @Override
                    public void singleSelectedDialogCancel() {

                        revisionDialog = 1;
                        edit.setEnabled(true);
                    }

                    @Override
                    public void singleSelecedDialogStringValue(String stringValue, String keyValue) {

                    }
                });

            }
        }
        pd.dismiss();
    }

    @Override
    public void addRevisionSeriesDetailsError(String response) {
        pd.dismiss();
    }

    @Override
    public void addNewRevisionSeriesDetails(RevisionSeriesDetailsList revisionSeriesDetailsList, String revType) {

        if (revType.equalsIgnoreCase("Internal")) {

            if (lcsStatus == 0) {
                int revisionNumber = -1;

                // The target internal number is the INT_REV_NO default. It stays -1 when that
                // default is empty, and then no entry matches.
                for (int defaultSee = 0; defaultSee < objectPropertiesLists.size(); defaultSee++) {
                    if (objectPropertiesLists.get(defaultSee).getFieldName().equalsIgnoreCase("INT_REV_NO")) {
                        if (!objectPropertiesLists.get(defaultSee).getDefaultValueInternal().equalsIgnoreCase("")) {
                            revisionNumber = Integer.parseInt(objectPropertiesLists.get(defaultSee).getDefaultValueInternal());
                        }
                    }
                }

                int setValue = 0;

                // Finds the entry with the target internal number. With entries 1, 2, 3 and a
                // default of "3", setValue ends at 2 and revision 3 is used; with no match it ends
                // at the list size.
                for (setValue = 0; setValue < revisionSeriesDetailsList.getRevisionSeriesDetailsResponseCollection().size(); setValue++) {
                    if (revisionSeriesDetailsList.getRevisionSeriesDetailsResponseCollection().get(setValue).getInternalRevisionNumber() == revisionNumber) {
                        break;
                    }
                }

                // Without a match the first entry is used. If the list is empty, the model is left
                // unchanged.
                if (setValue == revisionSeriesDetailsList.getRevisionSeriesDetailsResponseCollection().size()) {

                    if (revisionSeriesDetailsList.getRevisionSeriesDetailsResponseCollection().size() > 0) {
                        addBasicDocument.setRevisionNumberIndex(revisionSeriesDetailsList.getRevisionSeriesDetailsResponseCollection().get(0).getInternalRevisionNumber());
                        addBasicDocument.setRevisionSeriesId(revisionSeriesDetailsList.getRevisionSeriesID());
                    }
                } else {

                    addBasicDocument.setRevisionNumberIndex(revisionSeriesDetailsList.getRevisionSeriesDetailsResponseCollection().get(setValue).getInternalRevisionNumber());
                    addBasicDocument.setRevisionSeriesId(revisionSeriesDetailsList.getRevisionSeriesID());

                }
            }
        }

        if (revType.equalsIgnoreCase("External")) {

            // Null when no REV_NO_VALUE row was built, which is why the silent branch checks it
            // before writing.
            final EditText edit = findViewById(commonIdKeeperRevision);

            if (revisionDialog == 1) {

                int revisionNumber = -1;

                // The REV_NO_VALUE default is tried first and the INT_REV_NO default second. Each
                // is used only when its display default is non-empty, and its internal default is
                // then parsed.
                for (int defaultSee = 0; defaultSee < objectPropertiesLists.size(); defaultSee++) {
                    if (objectPropertiesLists.get(defaultSee).getFieldName().equalsIgnoreCase("REV_NO_VALUE")) {
                        if (!objectPropertiesLists.get(defaultSee).getDefaultValue().equalsIgnoreCase("")) {
                            revisionNumber = Integer.parseInt(objectPropertiesLists.get(defaultSee).getDefaultValueInternal());
                        }
                    }
                }

                if (revisionNumber == -1) {
                    for (int defaultSee = 0; defaultSee < objectPropertiesLists.size(); defaultSee++) {
                        if (objectPropertiesLists.get(defaultSee).getFieldName().equalsIgnoreCase("INT_REV_NO")) {
                            if (!objectPropertiesLists.get(defaultSee).getDefaultValue().equalsIgnoreCase("")) {
                                revisionNumber = Integer.parseInt(objectPropertiesLists.get(defaultSee).getDefaultValueInternal());
                            }
                        }
                    }
                }

                int setValue = 0;

                for (setValue = 0; setValue < revisionSeriesDetailsList.getRevisionSeriesDetailsResponseCollection().size(); setValue++) {
                    if (revisionSeriesDetailsList.getRevisionSeriesDetailsResponseCollection().get(setValue).getInternalRevisionNumber() == revisionNumber) {
                        break;
                    }
                }

                // No matching entry, so the first external revision is shown and stored.
                if (setValue == revisionSeriesDetailsList.getRevisionSeriesDetailsResponseCollection().size()) {

                    if (revisionSeriesDetailsList.getRevisionSeriesDetailsResponseCollection().size() > 0) {
                        if(edit != null) {
                            edit.setText(revisionSeriesDetailsList.getRevisionSeriesDetailsResponseCollection().get(0).getExternalRevisionNumber());
                        }
                        addBasicDocument.setUserRevisionNumberValue(revisionSeriesDetailsList.getRevisionSeriesDetailsResponseCollection().get(0).getExternalRevisionNumber());
                        addBasicDocument.setUserRevisionSeriesId(revisionSeriesDetailsList.getRevisionSeriesID());
                        addBasicDocument.setUserRevisionNumberIndex(revisionSeriesDetailsList.getRevisionSeriesDetailsResponseCollection().get(0).getInternalRevisionNumber());
                        revisionSeriesDetailsListResponsestemp.add(revisionSeriesDetailsList.getRevisionSeriesDetailsResponseCollection().get(0));
                    }
                } else {

                    if(edit != null) {
                        edit.setText(revisionSeriesDetailsList.getRevisionSeriesDetailsResponseCollection().get(setValue).getExternalRevisionNumber());
                    }
                    addBasicDocument.setUserRevisionNumberValue(revisionSeriesDetailsList.getRevisionSeriesDetailsResponseCollection().get(setValue).getExternalRevisionNumber());
                    addBasicDocument.setUserRevisionSeriesId(revisionSeriesDetailsList.getRevisionSeriesID());
                    addBasicDocument.setUserRevisionNumberIndex(revisionSeriesDetailsList.getRevisionSeriesDetailsResponseCollection().get(setValue).getInternalRevisionNumber());
                    revisionSeriesDetailsListResponsestemp.add(revisionSeriesDetailsList.getRevisionSeriesDetailsResponseCollection().get(setValue));
                }

                // Both silent cases mark the user revision status as 0 before the model is sent.
                addBasicDocument.setUserRevisionNumberStatus(0);


            } else {

                // Dialog branch: unlike the handler above, it only changes the user revision,
                // never the internal one.
                singleSelectionDialog = new SingleSelectionDialog(this, mobileObjectFieldSettings_global, revisionSeriesDetailsList.getRevisionSeriesDetailsResponseCollection(), revisionSeriesDetailsListResponsestemp);
                singleSelectionDialog.show();

                singleSelectionDialog.setCancelable(false);
                singleSelectionDialog.setCanceledOnTouchOutside(false);

                edit.setEnabled(false);

                singleSelectionDialog.setSingleSelectionDialogListener(new SingleSelectionDialogListener() {
                    @Override
                    public void singleSelectedDialogValue(String value, int id) {

                        edit.setEnabled(true);
                        edit.setText("");
                        edit.setText(value);

                        revisionDialog = 1;
                        revisionSeriesDetailsListResponsestemp.clear();

                        for (int rev = 0; rev < revisionSeriesDetailsList.getRevisionSeriesDetailsResponseCollection().size(); rev++) {
                            if (revisionSeriesDetailsList.getRevisionSeriesDetailsResponseCollection().get(rev).getInternalRevisionNumber() == id) {
                                revisionSeriesDetailsListResponsestemp.add(revisionSeriesDetailsList.getRevisionSeriesDetailsResponseCollection().get(rev));
                            }
                        }

                        addBasicDocument.setUserRevisionNumberValue(value);
                        addBasicDocument.setUserRevisionSeriesId(revisionSeriesDetailsList.getRevisionSeriesID());
                        addBasicDocument.setUserRevisionNumberIndex(id);
                        addBasicDocument.setUserRevisionNumberStatus(0);
                    }

                    @Override
                    public void singleSelectedDialogCancel() {

                        revisionDialog = 1;
                        edit.setEnabled(true);

                    }

                    @Override
                    public void singleSelecedDialogStringValue(String stringValue, String keyValue) {

                    }
                });
            }
        }
        pd.dismiss();
    }

    @Override
    public void addNewRevisionSeriesDetailsError(String response) {
        pd.dismiss();
    }

    @Override
    public void addSearchObjectDetails(final SearchObjectResponse searchObjectResponse) {
        List<ProjectDetails> projectDetailsList = new ArrayList<>();

        if (sharedpreferences.getBoolean("DocumentAddProjectEnabled", false)) {

            for (int i = 0; i < searchObjectResponse.getObjectSearchResults().size(); i++) {
                ProjectDetails projectDetails = new ProjectDetails();
                projectDetails.setOrderDescription(searchObjectResponse.getObjectSearchResults().get(i).get(6).getPropertyValue());
                projectDetails.setOrderId(searchObjectResponse.getObjectSearchResults().get(i).get(4).getPropertyValue());
                projectDetails.setOrderNo(searchObjectResponse.getObjectSearchResults().get(i).get(5).getPropertyValue());
                projectDetailsList.add(projectDetails);
            }

        } else {
            for (int i = 0; i < searchObjectResponse.getObjectSearchResults().size(); i++) {
                ProjectDetails projectDetails = new ProjectDetails();
                projectDetails.setOrderDescription(searchObjectResponse.getObjectSearchResults().get(i).get(6).getPropertyValue());
                projectDetails.setOrderId(searchObjectResponse.getObjectSearchResults().get(i).get(4).getPropertyValue());
                projectDetails.setOrderNo(searchObjectResponse.getObjectSearchResults().get(i).get(5).getPropertyValue());
                projectDetailsList.add(projectDetails);
            }

        }

        // The current project list is passed so the dialog can mark it, and projectSecurity is
        // passed along with it.
        singleSelcetionDialogTwoSection = new SingleSelcetionDialogTwoSection(DocumentAdd.this, projectDetailsList, projectDetailsListtemp, projectSecurity);
        singleSelcetionDialogTwoSection.setCanceledOnTouchOutside(false);
        singleSelcetionDialogTwoSection.setCancelable(false);
        singleSelcetionDialogTwoSection.show();

        final EditText edit = findViewById(commonEdittextIdKeeper);

        edit.setEnabled(false);

        singleSelcetionDialogTwoSection.setSingleSelectionDialogTwoSectionListener(new SingleSelectionDialogTwoSectionListener() {
            @Override
            public void singleSelectedDialogValue(String name, int id) {

                edit.setEnabled(true);

                edit.setText("");
                edit.setText(name);

                // The ID comes from the dialog, while only the name is kept as the order number.
                // That number is what PROJ_NO blocks and the template screen receive.
                projectId = id;

                projectDetailsListtemp.clear();

                // A new project discards any life cycle status choice, so revisions go back to the
                // project series.
                lcsStatus = 0;

                ProjectDetails details = new ProjectDetails();
                details.setOrderId(id + "");
                details.setOrderNo(name);
                projectDetailsListtemp.add(details);

                if (projectDetailsListtemp.size() > 0) {
                    projectIdToSendToNumbrTemplte = projectDetailsListtemp.get(0).getOrderNo();
                } else {
                    projectIdToSendToNumbrTemplte = "";
                }

                addBasicDocument.setProjectId(projectId);

                revisionSeriesDetailsListResponsestemp.clear();

                documentAddPresenter = new DocumentAddPresenter(DocumentAdd.this);
                // Numbering details lead on to the generation fields and the blocks, which may
                // regenerate the document number for the new project.
                documentAddPresenter.getDocumentNumberingDetailsPre(projectId, geno_key);
                documentAddPresenter.getRevisionDetailsPre(projectId, geno_key, 0);

                // Only LOV-backed fields registered as project-dependent are reloaded. The
                // last-but-one argument is 1 here instead of the 0 controlOpener sends when the
                // user opens a lookup.
                for (int security = 0; security < projectResets.size(); security++) {
                    if (projectResets.get(security).getIsLov() == 1) {
                        documentAddPresenter.getCustomPropertyLov(projectResets.get(security).getMobileObjectFieldSettings(), geno_key, objectType, projectId, FolderNumber, 1, null);
                    }
                }

                // The project team is reset to 0 so the genealogy response can choose a team for
                // the new project from scratch.
                projectWorkflowTeamId = 0;
                projectIdWorkflow = id;

                WorkflowPresenter workflowPresenter = new WorkflowPresenter(DocumentAdd.this);
                workflowPresenter.getProjectWorkflowDetails(projectIdWorkflow, "project");

                pd.show();

                projectChooserCleaner();

            }

            @Override
            public void singleSelectionDialogCancel() {
                edit.setEnabled(true);
            }

            @Override
            public void singleSelectionDialogValueString(String name, String value, String docTempId) {

            }
        });
        // The progress dialog is dismissed as soon as the project dialog shows. The requests
        // started by a pick show it again themselves.
        pd.dismiss();
    }

    @Override
    public void addSearchObjectDetailsError(String s) {
        pd.dismiss();
    }

    @Override
    public void addGetLifeCycleStatus(LifeCycleStatusListResponse lifeCycleStatusListResponse, String action) {

        // An empty list only shows a toast, whichever action was requested.
        if (lifeCycleStatusListResponse.getLifeCycleStatusLists().size() == 0) {
            commonService.showToast(getString(R.string.Str_Life_Cycle_Status_Not_Available), DocumentAdd.this);
        } else {
            if (action.equalsIgnoreCase("Dialog")) {

                singleSelcetionDialogTwoSection = new SingleSelcetionDialogTwoSection(DocumentAdd.this, DocumentAdd.this, lifeCycleStatusListResponse.getLifeCycleStatusLists(), lifeCycleStatusListListtemp);
                singleSelcetionDialogTwoSection.setCanceledOnTouchOutside(false);
                singleSelcetionDialogTwoSection.setCancelable(false);
                singleSelcetionDialogTwoSection.show();

                // Uses the ID kept for the status field rather than commonEdittextIdKeeper.
                final EditText editText = findViewById(commonIdkeeperLcs);
                editText.setEnabled(false);

                singleSelcetionDialogTwoSection.setSingleSelectionDialogTwoSectionListener(new SingleSelectionDialogTwoSectionListener() {
                    @Override
                    public void singleSelectedDialogValue(String selectedDialogValue, int selectedDialogID) {

                    }

                    @Override
                    public void singleSelectionDialogValueString(String selectedDialogValue, String selectedDialogID, String notUsed) {
                        editText.setEnabled(true);
                        editText.setText("");
                        editText.setText(selectedDialogValue);
                        addBasicDocument.setLifeCycleStatusCode(selectedDialogID);

                        lifeCycleStatusListListtemp.clear();
                        for (int i = 0; i < lifeCycleStatusListResponse.getLifeCycleStatusLists().size(); i++) {
                            if (lifeCycleStatusListResponse.getLifeCycleStatusLists().get(i).getLCSCode().equals(selectedDialogID)) {
                                lifeCycleStatusListListtemp.add(lifeCycleStatusListResponse.getLifeCycleStatusLists().get(i));
                            }
                        }


                        // A status that reuses the existing series sets lcsStatus 0 and reloads
                        // the project revisions. Any other status sets lcsStatus 1 and requests
                        // the external entries of its own series, which then fill REV_NO_VALUE.
                        for (int i = 0; i < lifeCycleStatusListResponse.getLifeCycleStatusLists().size(); i++) {



                            if (selectedDialogID.equals(lifeCycleStatusListResponse.getLifeCycleStatusLists().get(i).getLCSCode())) {

                                if (lifeCycleStatusListResponse.getLifeCycleStatusLists().get(i).getUseExistingRevisionSeries() == 1) {

                                    revisionSeriesDetailsListResponsestemp.clear();
                                    lcsStatus = 0;
                                    documentAddPresenter = new DocumentAddPresenter(DocumentAdd.this);
                                    documentAddPresenter.getRevisionDetailsPre(projectId, geno_key, 0);
                                } else {

                                    revisionSeriesDetailsListResponsestemp.clear();
                                    lcsStatus = 1;
                                    documentAddPresenter = new DocumentAddPresenter(DocumentAdd.this);
                                    documentAddPresenter.getNewRevisionSeriesDetailsPre(geno_key, projectId, 0,
                                            lifeCycleStatusListResponse.getLifeCycleStatusLists().get(i).getRevisionSeriesId(), "External");
                                }

                            }


                        }



                        // The project's workflow details are reloaded because team selection
                        // compares the issue purpose code with the status now held in
                        // lifeCycleStatusListListtemp.
                        if (projectDetailsListtemp.size() > 0) {
                            projectWorkflowTeamId = 0;
                            projectIdWorkflow = Integer.parseInt(projectDetailsListtemp.get(0).getOrderId());
                            WorkflowPresenter workflowPresenter = new WorkflowPresenter(DocumentAdd.this);
                            workflowPresenter.getProjectWorkflowDetails(projectIdWorkflow, "project");
                            pd.show();
                        }

                    }

                    @Override
                    public void singleSelectionDialogCancel() {
                        editText.setEnabled(true);
                    }
                });

            }



            // Re-applies the revision mode of the status currently held, if any. Nothing happens
            // when no status is held.
            if (action.equalsIgnoreCase("Clear")) {
                if (lifeCycleStatusListListtemp.size() > 0) {
                    if (lifeCycleStatusListListtemp.get(0).getUseExistingRevisionSeries() == 1) {

                        lcsStatus = 0;
                        documentAddPresenter = new DocumentAddPresenter(DocumentAdd.this);
                        documentAddPresenter.getRevisionDetailsPre(projectId, geno_key, 0);

                    } else {

                        lcsRevision = -1;
                        lcsStatus = 1;
                        documentAddPresenter = new DocumentAddPresenter(DocumentAdd.this);
                        documentAddPresenter.getNewRevisionSeriesDetailsPre(geno_key, projectId, 0,
                                lifeCycleStatusListListtemp.get(0).getRevisionSeriesId(), "External");
                    }

                }

            }


        }

        pd.dismiss();
    }

    @Override
    public void addLifeCycleStatusError(String s) {
        pd.dismiss();
    }

    @Override
    public void addAreaCode(AreaListResponse areaListResponse) {
        if (areaListResponse.getAreaList().size() == 0) {
            commonService.showToast("Area code not available.", DocumentAdd.this);
        } else {
            singleSelcetionDialogTwoSection = new SingleSelcetionDialogTwoSection(DocumentAdd.this, areaListResponse.getAreaList(), areaListListtemp);
            singleSelcetionDialogTwoSection.setCanceledOnTouchOutside(false);
            singleSelcetionDialogTwoSection.setCancelable(false);
            singleSelcetionDialogTwoSection.show();

            final EditText editText = findViewById(commonEdittextIdKeeper);
            editText.setEnabled(false);

            singleSelcetionDialogTwoSection.setSingleSelectionDialogTwoSectionListener(new SingleSelectionDialogTwoSectionListener() {
                @Override
                public void singleSelectedDialogValue(String selectedDialogValue, int selectedDialogID) {
                    editText.setEnabled(true);
                    editText.setText("");
                    editText.setText(selectedDialogValue);

                    // Only the picked area is kept so the dialog can mark it next time.
                    areaListListtemp.clear();
                    for (int i = 0; i < areaListResponse.getAreaList().size(); i++) {
                        if (areaListResponse.getAreaList().get(i).getAreaCodeId() == selectedDialogID) {
                            areaListListtemp.add(areaListResponse.getAreaList().get(i));
                        }
                    }


                    addBasicDocument.setAreaCodeID(String.valueOf(selectedDialogID));
                    areaCodeWorkflow = selectedDialogID;
                    loadWorkflowResources();
                }

                @Override
                public void singleSelectionDialogCancel() {
                    editText.setEnabled(true);
                }

                @Override
                public void singleSelectionDialogValueString(String selectedDialogValue, String selectedDialogID, String notUsed) {

                }
            });

        }

        pd.dismiss();
    }

    @Override
    public void addAreaCodeError(String s) {
        pd.dismiss();
    }

    @Override
    public void addSystemCode(SystemListResponse systemListResponse) {
        if (systemListResponse.getSystemLists().size() == 0) {
            commonService.showToast(getString(R.string.Str_System_Not_Available), DocumentAdd.this);
        } else {
            singleSelcetionDialogTwoSection = new SingleSelcetionDialogTwoSection(DocumentAdd.this, systemListResponse.getSystemLists(), "System", systemListListtemp);
            singleSelcetionDialogTwoSection.setCanceledOnTouchOutside(false);
            singleSelcetionDialogTwoSection.setCancelable(false);
            singleSelcetionDialogTwoSection.show();

            final EditText editText = findViewById(commonEdittextIdKeeper);
            editText.setEnabled(false);

            singleSelcetionDialogTwoSection.setSingleSelectionDialogTwoSectionListener(new SingleSelectionDialogTwoSectionListener() {
                @Override
                public void singleSelectedDialogValue(String selectedDialogValue, int selectedDialogID) {
                    editText.setEnabled(true);
                    editText.setText("");
                    editText.setText(selectedDialogValue);

                    systemListListtemp.clear();
                    for (int i = 0; i < systemListResponse.getSystemLists().size(); i++) {
                        if (systemListResponse.getSystemLists().get(i).getSystemId() == selectedDialogID) {
                            systemListListtemp.add(systemListResponse.getSystemLists().get(i));
                        }
                    }


                    addBasicDocument.setSystemId(String.valueOf(selectedDialogID));
                    systemIdWorkflow = selectedDialogID;
                    loadWorkflowResources();
                }

                @Override
                public void singleSelectionDialogCancel() {
                    editText.setEnabled(true);
                }

                @Override
                public void singleSelectionDialogValueString(String selectedDialogValue, String selectedDialogID, String notUsed) {

                }
            });
        }
        pd.dismiss();
    }

    @Override
    public void addSystemCodeError(String s) {
        pd.dismiss();
    }

    @Override
    public void addApprovalRequirementCode(ApprovalRequirementListResponse approvalRequirementListResponse) {
        if (approvalRequirementListResponse.getApprovalRequirementLists().size() == 0) {
            commonService.showToast(getString(R.string.Str_Approval_Requirement_Not_Available), DocumentAdd.this);
        } else {
            singleSelcetionDialogTwoSection = new SingleSelcetionDialogTwoSection(DocumentAdd.this, approvalRequirementListResponse.getApprovalRequirementLists(), 1, approvalRequirementListListtemp);
            singleSelcetionDialogTwoSection.setCanceledOnTouchOutside(false);
            singleSelcetionDialogTwoSection.setCancelable(false);
            singleSelcetionDialogTwoSection.show();

            final EditText editText = findViewById(commonEdittextIdKeeper);
            editText.setEnabled(false);


            singleSelcetionDialogTwoSection.setSingleSelectionDialogTwoSectionListener(new SingleSelectionDialogTwoSectionListener() {
                @Override
                public void singleSelectedDialogValue(String selectedDialogValue, int notUsed) {
                    commonService.showToast(getString(R.string.Str_System_Not_Available), DocumentAdd.this);
                }

                @Override
                public void singleSelectionDialogValueString(String selectedDialogValue, String selectedDialogID, String notUsed) {
                    editText.setEnabled(true);
                    editText.setText("");
                    editText.setText(selectedDialogValue);

                    approvalRequirementListListtemp.clear();
                    for (int i = 0; i < approvalRequirementListResponse.getApprovalRequirementLists().size(); i++) {
                        if (approvalRequirementListResponse.getApprovalRequirementLists().get(i).getApprovalRequirementCode().equals(selectedDialogID)) {
                            approvalRequirementListListtemp.add(approvalRequirementListResponse.getApprovalRequirementLists().get(i));
                        }
                    }


                    addBasicDocument.setApprovalRequirementCode(selectedDialogID);
                }

                @Override
                public void singleSelectionDialogCancel() {
                    editText.setEnabled(true);
                }
            });

        }
        pd.dismiss();
    }

    @Override
    public void addApprovalRequirementError(String s) {
        pd.dismiss();
    }

    @Override
    public void addSheetSize(SheetSizeList sheetSizeList) {

        if (sheetSizeList.getSheetSizeResponseCollection().size() == 0) {
            commonService.showToast(getString(R.string.Str_Sheet_Size_Not_Available), DocumentAdd.this);
        } else {

            List<SheetSizeListResponse> sheetSizeListResponse = new ArrayList<>();
            for (int i = 0; i < sheetSizeList.getSheetSizeResponseCollection().size(); i++) {
                if (sheetSizeList.getSheetSizeResponseCollection().get(i).getSheetSize() != null)
                    sheetSizeListResponse.add(sheetSizeList.getSheetSizeResponseCollection().get(i));
            }


            final EditText editText = findViewById(commonEdittextIdKeeper);

            singleSelectionDialog = new SingleSelectionDialog(DocumentAdd.this, sheetSizeListResponse, mobileObjectFieldSettings_global, sheetSizeListResponsestemp);
            singleSelectionDialog.setCanceledOnTouchOutside(false);
            singleSelectionDialog.setCancelable(false);
            singleSelectionDialog.show();

            editText.setEnabled(false);
            singleSelectionDialog.setSingleSelectionDialogListener(new SingleSelectionDialogListener() {
                @Override
                public void singleSelectedDialogValue(String selectedDialogValue, int selectedDialogID) {
                    editText.setEnabled(true);

                    editText.setText("");
                    editText.setText(selectedDialogValue);

                    addBasicDocument.setSheetSize(selectedDialogID);

                    sheetSizeListResponsestemp.clear();
                    for (int i = 0; i < sheetSizeListResponse.size(); i++) {
                        if (sheetSizeListResponse.get(i).getSheetSizeId() == selectedDialogID) {
                            sheetSizeListResponsestemp.add(sheetSizeListResponse.get(i));
                        }
                    }

                }

                @Override
                public void singleSelecedDialogStringValue(String selectedDialogStringValue, String notUsed) {

                }

                @Override
                public void singleSelectedDialogCancel() {
                    editText.setEnabled(true);
                }
            });
        }
        pd.dismiss();
    }


    @Override
    public void addSheetSizeError(String s) {
        pd.dismiss();
    }

    @Override
    public void addNumberingDetails(DocumentNumberingTemplateResponse documentNumberingTemplateResponse) {

        canChangeNumber = documentNumberingTemplateResponse.getCanChangeNumberingLogic();

        canChangeNumberingLogic = documentNumberingTemplateResponse.getCanChangeNumberingLogic();
        templateIdDummy = documentNumberingTemplateResponse.getTemplateId();

        int projectTaskIds = -2;

        if (objectType == 1) {
            if (taskId != 0) {
                projectTaskIds = taskId;
            }
        }

        numberingTemplatePresenter.getDocumentNumberGenerationFieldsPre(geno_key, projectTaskIds, projectId, objectType);
    }

    @Override
    public void addNumberingDetailsError(String s) {
        pd.dismiss();
    }

    @Override
    public void addLoadNumberingBlocks(NumberingBlocksResponse loadNumberingBlocksResponsies, int blockId) {
        if (loadNumberingBlocksResponsies != null) {
            List<NumberingBlockDetails> numberingBlockDetailsList = new ArrayList<>();
            numberingBlockDetailsList.clear();
            // The block list with server defaults is sent with the deleted-numbers query, which
            // sets the state flag used when the template screen opens.
            for (int iterateNumberingBlockIndex = 0; iterateNumberingBlockIndex < loadNumberingBlocksResponsies.getNumberingBlocks().size(); iterateNumberingBlockIndex++) {
                NumberingBlockDetails numberingBlockDetails = new NumberingBlockDetails();
                numberingBlockDetails.setBlockId(loadNumberingBlocksResponsies.getNumberingBlocks().get(iterateNumberingBlockIndex).getBlockId());
                numberingBlockDetails.setBlockValue(loadNumberingBlocksResponsies.getNumberingBlocks().get(iterateNumberingBlockIndex).getDefaultValue());
                numberingBlockDetails.setDisplayOrder(loadNumberingBlocksResponsies.getNumberingBlocks().get(iterateNumberingBlockIndex).getDisplayOrder());
                numberingBlockDetailsList.add(numberingBlockDetails);
            }

            // Offline, the deleted-numbers query is skipped and state keeps its previous value.
            if (commonService.checkConnection()) {
                pd.show();
                numberingTemplatePresenter.getDeletedNumbersPre(blockId, numberingBlockDetailsList);
            }

            int loadNumberingBlocksResponsiesSizeTemp = loadNumberingBlocksResponsies.getNumberingBlocks().size();

            List<BlockDetails> blockDetailsListAuto = new ArrayList<>();
            List<BlockDetails> blockDetailsListManual = new ArrayList<>();

            // A template without blocks triggers nothing.
            if (loadNumberingBlocksResponsiesSizeTemp > 0) {
                int checkBlockType = 0;
                for (int i = 0; i < loadNumberingBlocksResponsies.getNumberingBlocks().size(); i++) {
                    if (loadNumberingBlocksResponsies.getNumberingBlocks().get(i).getBlockType().equals("Autogenerate")) {
                        checkBlockType++;
                        BlockDetails blockDetails = new BlockDetails();
                        blockDetails.setBlockId(loadNumberingBlocksResponsies.getNumberingBlocks().get(i).getBlockId());
                        blockDetails.setBlockType(loadNumberingBlocksResponsies.getNumberingBlocks().get(i).getBlockType());
                        blockDetails.setProcessId(1);
                        blockDetailsListAuto.add(blockDetails);
                    } else {


                        if (clicked.equalsIgnoreCase("true")) {

                            List<GetDocumentPropertiesResponse> temp = new ArrayList<>();
                            GetDocumentPropertiesResponse getDocumentPropertiesResponsetmp = new GetDocumentPropertiesResponse();
                            getDocumentPropertiesResponsetmp.setDocumentProperties(objectPropertiesLists);
                            temp.clear();
                            temp.add(getDocumentPropertiesResponsetmp);

                            // The fill below reads only the block and the generation fields. When
                            // the property list is empty it never runs, and the block keeps its
                            // server default.
                            for (int mapping = 0; mapping < temp.get(0).getDocumentProperties().size(); mapping++) {

                                if (loadNumberingBlocksResponsies.getNumberingBlocks().get(i).getMappingFieldName() != null && documentNumberGenerationFieldsResponse != null) {

                                    // A null default becomes "" so the emptiness checks further on
                                    // can compare it.
                                    if (loadNumberingBlocksResponsies.getNumberingBlocks().get(i).getDefaultValue() == null) {
                                        loadNumberingBlocksResponsies.getNumberingBlocks().get(i).setDefaultValue("");
                                    }


                                    if (loadNumberingBlocksResponsies.getNumberingBlocks().get(i).getMappingFieldName().equalsIgnoreCase("DOC_ORIGIN_CODE")) {
                                        if (documentNumberGenerationFieldsResponse.getDocumentOriginCode() != null) {
                                            loadNumberingBlocksResponsies.getNumberingBlocks().get(i).setDefaultValue(documentNumberGenerationFieldsResponse.getDocumentOriginCode());
                                        }

                                    } else if (loadNumberingBlocksResponsies.getNumberingBlocks().get(i).getMappingFieldName().equalsIgnoreCase("AREA_CODE")) {
                                        if (documentNumberGenerationFieldsResponse.getAreaCode() != null) {
                                            loadNumberingBlocksResponsies.getNumberingBlocks().get(i).setDefaultValue(documentNumberGenerationFieldsResponse.getAreaCode());
                                        }
                                    } else if (loadNumberingBlocksResponsies.getNumberingBlocks().get(i).getMappingFieldName().equalsIgnoreCase("DISPLN_CODE")) {
                                        if (documentNumberGenerationFieldsResponse.getDisciplineCode() != null) {
                                            loadNumberingBlocksResponsies.getNumberingBlocks().get(i).setDefaultValue(documentNumberGenerationFieldsResponse.getDisciplineCode());
                                        }

                                    } else if (loadNumberingBlocksResponsies.getNumberingBlocks().get(i).getMappingFieldName().equalsIgnoreCase("SENDER_CODE")) {
                                        if (documentNumberGenerationFieldsResponse.getDisciplineCode() != null) {
                                            loadNumberingBlocksResponsies.getNumberingBlocks().get(i).setDefaultValue(documentNumberGenerationFieldsResponse.getDisciplineCode());
                                        }

                                    } else if (loadNumberingBlocksResponsies.getNumberingBlocks().get(i).getMappingFieldName().equalsIgnoreCase("PARENT_DOC_NO")) {
                                        if (documentNumberGenerationFieldsResponse.getParentDocNumber() != null) {
                                            loadNumberingBlocksResponsies.getNumberingBlocks().get(i).setDefaultValue(documentNumberGenerationFieldsResponse.getParentDocNumber());
                                        }
                                    } else if (loadNumberingBlocksResponsies.getNumberingBlocks().get(i).getMappingFieldName().equalsIgnoreCase("PROJ_NO")) {
                                        if (documentNumberGenerationFieldsResponse.getProjectNumber() != null) {
                                            loadNumberingBlocksResponsies.getNumberingBlocks().get(i).setDefaultValue(documentNumberGenerationFieldsResponse.getProjectNumber());
                                        }
                                    } else if (loadNumberingBlocksResponsies.getNumberingBlocks().get(i).getMappingFieldName().equalsIgnoreCase("RECEIVER_CODE")) {
                                        if (documentNumberGenerationFieldsResponse.getReceiverCode() != null) {
                                            loadNumberingBlocksResponsies.getNumberingBlocks().get(i).setDefaultValue(documentNumberGenerationFieldsResponse.getReceiverCode());
                                        }
                                    } else if (loadNumberingBlocksResponsies.getNumberingBlocks().get(i).getMappingFieldName().equalsIgnoreCase("SYSTEM_CODE")) {
                                        if (documentNumberGenerationFieldsResponse.getSystemCode() != null) {
                                            loadNumberingBlocksResponsies.getNumberingBlocks().get(i).setDefaultValue(documentNumberGenerationFieldsResponse.getSystemCode());
                                        }
                                    } else if (loadNumberingBlocksResponsies.getNumberingBlocks().get(i).getMappingFieldName().equalsIgnoreCase("INITIAL")) {
                                        if (documentNumberGenerationFieldsResponse.getUserInitial() != null) {
                                            loadNumberingBlocksResponsies.getNumberingBlocks().get(i).setDefaultValue(documentNumberGenerationFieldsResponse.getUserInitial());
                                        }
                                    } else if (loadNumberingBlocksResponsies.getNumberingBlocks().get(i).getMappingFieldName().equalsIgnoreCase("LEAF_LEVEL")) {
                                        // LEAF_LEVEL takes the code of the first genealogy level,
                                        // and only when at least one level exists.
                                        if (documentNumberGenerationFieldsResponse.getGenealogyLevels() != null && documentNumberGenerationFieldsResponse.getGenealogyLevels().size() > 0) {
                                            loadNumberingBlocksResponsies.getNumberingBlocks().get(i).setDefaultValue(documentNumberGenerationFieldsResponse.getGenealogyLevels().get(0).getLevelCode());
                                        }
                                    }


                                    if (!loadNumberingBlocksResponsies.getNumberingBlocks().get(i).getDefaultValue().equalsIgnoreCase("")) {
                                        loadNumberingBlocksResponsies.getNumberingBlocks().get(i).setDefaultValue(loadNumberingBlocksResponsies.getNumberingBlocks().get(i).getDefaultValue());
                                    }

                                    // When an ORDER_ID property exists and a project is chosen,
                                    // the chosen project's order number replaces the PROJ_NO
                                    // default.
                                    if (loadNumberingBlocksResponsies.getNumberingBlocks().get(i).getMappingFieldName().equalsIgnoreCase("PROJ_NO")) {
                                        for (int ms = 0; ms < temp.get(0).getDocumentProperties().size(); ms++) {
                                            if (temp.get(0).getDocumentProperties().get(ms).getFieldName().equalsIgnoreCase("ORDER_ID")) {
                                                if (!projectIdToSendToNumbrTemplte.equalsIgnoreCase("")) {

                                                    loadNumberingBlocksResponsies.getNumberingBlocks().get(i).setDefaultValue(projectIdToSendToNumbrTemplte);

                                                }
                                            }
                                        }
                                    }
                                }
                            }

                            // A saved custom property whose field name equals the block's mapping
                            // field overrides the default. If several entries match, the last one
                            // wins.
                            for (int customProperty = 0; customProperty < saveCustomPropertyList.size(); customProperty++) {
                                if (loadNumberingBlocksResponsies.getNumberingBlocks().get(i).getMappingFieldName() != null) {
                                    if (loadNumberingBlocksResponsies.getNumberingBlocks().get(i).getMappingFieldName().equalsIgnoreCase(saveCustomPropertyList.get(customProperty).getCustomPropertyFieldName())) {
                                        loadNumberingBlocksResponsies.getNumberingBlocks().get(i).setDefaultValue(saveCustomPropertyList.get(customProperty).getCustomPropertyValue());
                                    }
                                }
                            }


                        }
                    }

                    // Runs for every block, automatic ones included, so the manual list keeps the
                    // full block order the number is generated from. The empty-value list is
                    // rebuilt from scratch each pass, so after the last pass it covers every block.
                    if (clicked.equalsIgnoreCase("true")) {
                        BlockDetails blockDetails = new BlockDetails();
                        blockDetails.setBlockId(loadNumberingBlocksResponsies.getNumberingBlocks().get(i).getBlockId());
                        blockDetails.setBlockType(loadNumberingBlocksResponsies.getNumberingBlocks().get(i).getBlockType());
                        blockDetails.setProcessId(1);
                        blockDetails.setBlockValue(loadNumberingBlocksResponsies.getNumberingBlocks().get(i).getDefaultValue());
                        blockDetailsListManual.add(blockDetails);

                        containsEmptyBlockValList.clear();

                        // After the last block the list holds the positions of empty manual
                        // blocks. With blocks [auto, manual "", manual "X"] it ends as [1], so the
                        // template screen opens instead of generating.
                        for (int ii = 0; ii < blockDetailsListManual.size(); ii++) {
                            if (!blockDetailsListManual.get(ii).getBlockType().equalsIgnoreCase("Autogenerate")) {
                                if (blockDetailsListManual.get(ii).getBlockValue().equalsIgnoreCase("")) {
                                    containsEmptyBlockValList.add(ii);
                                }
                            }
                        }

                    }

                }
                if (clicked.equalsIgnoreCase("true")) {
                    // All manual blocks have values, so the number is generated from the full
                    // ordered list including autogenerate blocks.
                    if (containsEmptyBlockValList.size() == 0) {
                        documentAddPresenter = new DocumentAddPresenter(this);
                        documentAddPresenter.generateNumber(blockId, blockDetailsListManual);
                    } else {
                        goToNumberingTemplate();
                    }
                }

                // Compares the autogenerate count with the block count. For example, 3 of 3
                // generates immediately, while 2 of 3 leaves DOC_NO editable.
                if (checkBlockType == loadNumberingBlocksResponsiesSizeTemp) {
                    documentAddPresenter = new DocumentAddPresenter(this);
                    documentAddPresenter.generateNumber(blockId, blockDetailsListAuto);
                } else {
                    canChangeNumber = 1;
                }
            }
        }
    }

    @Override
    public void addLoadNumberingBlocksError(String addLoadNumberingBlocksError) {
        pd.dismiss();
    }

    @Override
    public void addGenerateNumber(GeneratedNumberResponse generatedNumberResponses) {
        if (generatedNumberResponses.getGeneratedNumbers().size() > 0) {
            EditText docNumbers = findViewById(commonIdKeeperdocumentNumber);
            docNumbers.setText(generatedNumberResponses.getGeneratedNumbers().get(0).getGeneratedNumbers());
            addBasicDocument.setDocumentNumber(generatedNumberResponses.getGeneratedNumbers().get(0).getGeneratedNumbers());
        }
        pd.dismiss();
    }

    @Override
    public void addGeneratedNumberError(String addGeneratedNumberError) {
        pd.dismiss();
    }

    @Override
    public void addCustomPropertyLov(CustomPropertyLOVResponse addCustomPropertyLovResponsies) {
        int charID = Integer.parseInt(mobileObjectFieldSettings_global.getFieldName().substring(5));

        final List<CustomPropertyLOV> customPropertyLOVS = new ArrayList<>();

        for (int x = 0; x < addCustomPropertyLovResponsies.getCustomPropertyLOVValues().size(); x++) {

            if (addCustomPropertyLovResponsies.getCustomPropertyLOVValues().get(x).getValue() != null) {

                CustomPropertyLOV customPropertyLOV = new CustomPropertyLOV();
                customPropertyLOV.setCharId(charID);
                customPropertyLOV.setClassId(addCustomPropertyLovResponsies.getCustomPropertyLOVValues().get(x).getClassId());
                customPropertyLOV.setDescription(addCustomPropertyLovResponsies.getCustomPropertyLOVValues().get(x).getDescription());
                customPropertyLOV.setID(addCustomPropertyLovResponsies.getCustomPropertyLOVValues().get(x).getID());
                customPropertyLOV.setIsSelected(addCustomPropertyLovResponsies.getCustomPropertyLOVValues().get(x).getIsSelected());
                customPropertyLOV.setValue(addCustomPropertyLovResponsies.getCustomPropertyLOVValues().get(x).getValue());
                customPropertyLOV.setValueDescription(addCustomPropertyLovResponsies.getCustomPropertyLOVValues().get(x).getValueDescription());
                customPropertyLOVS.add(customPropertyLOV);
            }
        }


        // The current markers and the LOV mode go to the dialog so it can mark the existing
        // choice.
        CustomPropertySingleLovDialog customPropertysinglelovcustomdialog = new CustomPropertySingleLovDialog(customPropertyLOVS, this, mobileObjectFieldSettings_global.getFieldDescription(), customPropertyLOVListtemp, mobileObjectFieldSettings_global.getIsLov(), charID);
        customPropertysinglelovcustomdialog.show();
        customPropertysinglelovcustomdialog.setCancelable(false);
        customPropertysinglelovcustomdialog.setCanceledOnTouchOutside(false);

        final EditText editText = findViewById(commonEdittextIdKeeper);
        editText.setEnabled(false);
        customPropertysinglelovcustomdialog.customPropertySingleLovDialogListener(new CustomPropertySingleLovListener() {
            @Override
            public void customPropertySingleLovDialogValue(String customPropertySingleLovSelectedItem,int mycharid) {
                editText.setEnabled(true);
                editText.setText("");
                editText.setText(customPropertySingleLovSelectedItem);

                // Markers for this character ID are nulled in place and then removed, so the
                // indexes stay valid during the loop.
                for (int iNullL = 0; iNullL < customPropertyLOVListtemp.size(); iNullL++) {
                    if (customPropertyLOVListtemp.get(iNullL).getCharId() == charID) {
                        customPropertyLOVListtemp.remove(iNullL);
                        customPropertyLOVListtemp.add(iNullL, null);
                    }
                }
                while (customPropertyLOVListtemp.remove(null)) {
                }

                // A picked ID of 0 means the dialog reports no ID, so the marker is found by
                // matching the description text instead.
                if (mycharid == 0) {
                    for (int textLov = 0; textLov < customPropertyLOVS.size(); textLov++) {
                        Log.d("t",customPropertyLOVS.get(textLov).getValueDescription().equals(customPropertySingleLovSelectedItem)+"");
                        if (customPropertyLOVS.get(textLov).getValueDescription().equals(customPropertySingleLovSelectedItem)) {
                            customPropertyLOVListtemp.add(customPropertyLOVS.get(textLov));
                        }
                    }
                }
                else{

                    for (int textLov = 0; textLov < customPropertyLOVS.size(); textLov++) {

                        if (customPropertyLOVS.get(textLov).getID() == mycharid) {
                            customPropertyLOVListtemp.add(customPropertyLOVS.get(textLov));
                        }
                    }
                }

                for (int iNull = 0; iNull < saveCustomPropertyList.size(); iNull++) {
                    if (saveCustomPropertyList.get(iNull).getCustomPropertyFieldName().equals(mobileObjectFieldSettings_global.getFieldName())) {
                        saveCustomPropertyList.remove(iNull);
                        saveCustomPropertyList.add(iNull, null);
                    }
                }
                while (saveCustomPropertyList.remove(null)) {
                }


                // For isLov 2 only the text is saved. For other LOV modes the LOV ID is saved
                // together with the text.
                if(mobileObjectFieldSettings_global.getIsLov()==2){

                    SaveCustomProperty saveCustomPropertyCojj = new SaveCustomProperty();
                    saveCustomPropertyCojj.setProcessId(1);
                    saveCustomPropertyCojj.setObjectId(geno_key);
                    saveCustomPropertyCojj.setObjectType(10);
                    saveCustomPropertyCojj.setCustomPropertyFieldName(mobileObjectFieldSettings_global.getFieldName());
                    saveCustomPropertyCojj.setCustomPropertyValue(customPropertySingleLovSelectedItem);
                    saveCustomPropertyList.add(saveCustomPropertyCojj);
                }
                else {
                    SaveCustomProperty saveCustomPropertyCo = new SaveCustomProperty();
                    saveCustomPropertyCo.setProcessId(1);
                    saveCustomPropertyCo.setObjectId(geno_key);
                    saveCustomPropertyCo.setObjectType(10);
                    saveCustomPropertyCo.setCustomPropertyFieldName(mobileObjectFieldSettings_global.getFieldName());
                    saveCustomPropertyCo.setLovID(mycharid);
                    saveCustomPropertyCo.setCustomPropertyValue(customPropertySingleLovSelectedItem);
                    saveCustomPropertyList.add(saveCustomPropertyCo);
                }
            }

            @Override
            public void customPropertySingleLovDialogCncel() {
                editText.setEnabled(true);
            }
        });

        pd.dismiss();
    }

    @Override
    public void addCustomPropertyLovError(String addCustomPropertyLovError) {
        pd.dismiss();
    }

    @Override
    public void addCustomPropertyNoDialog(CustomPropertyLOVResponse value, final MobileObjectFieldSettings mobileObjectFieldSettings) {
        String fieldNumberString=mobileObjectFieldSettings.getFieldName().substring(5);
        int charId=Integer.parseInt(fieldNumberString);
        List<CustomPropertyLOV> customPropertyLOVList=new ArrayList<>();
        for (int i=0;i<value.getCustomPropertyLOVValues().size();i++)
        {
            if (value.getCustomPropertyLOVValues().get(i).getValue() != null) {
                CustomPropertyLOV customPropertyLOVTemp = new CustomPropertyLOV();
                customPropertyLOVTemp.setCharId(charId);
                customPropertyLOVTemp.setClassId(value.getCustomPropertyLOVValues().get(i).getClassId());
                customPropertyLOVTemp.setDescription(value.getCustomPropertyLOVValues().get(i).getDescription());
                customPropertyLOVTemp.setID(value.getCustomPropertyLOVValues().get(i).getID());
                customPropertyLOVTemp.setIsSelected(value.getCustomPropertyLOVValues().get(i).getIsSelected());
                customPropertyLOVTemp.setValue(value.getCustomPropertyLOVValues().get(i).getValue());
                customPropertyLOVTemp.setValueDescription(value.getCustomPropertyLOVValues().get(i).getValueDescription());
                customPropertyLOVList.add(customPropertyLOVTemp);
            }
        }

        List<SaveCustomProperty> saveCustomPropertyListTemp=new ArrayList<>();

        // The saved entries for this field are moved aside so they can be filtered, and then only
        // the survivors are added back.
        for (int i=0;i<saveCustomPropertyList.size();i++)
        {
            if (saveCustomPropertyList.get(i).getCustomPropertyFieldName().equalsIgnoreCase(mobileObjectFieldSettings.getFieldName())){
                saveCustomPropertyListTemp.add(saveCustomPropertyList.get(i));
                saveCustomPropertyList.remove(i);
                saveCustomPropertyList.add(i,null);
            }
        }
        while(saveCustomPropertyList.remove(null));

        // Drop saved values whose LOV entry is no longer offered
        for (int i=0;i<saveCustomPropertyListTemp.size();i++)
        {
            // index reaches the list size only when no offered ID matches. With offered IDs [4,
            // 7], a saved ID 9 gives index 2 and is dropped, while 7 breaks the loop and is kept.
            // An empty offered list drops every saved entry.
            int index=0;
            for (int j=0;j<customPropertyLOVList.size();j++)
            {
                if (customPropertyLOVList.get(j).getID()==saveCustomPropertyListTemp.get(i).getLovID()){
                    index=0;
                    break;
                }
                else
                    index++;
            }

            if (index==customPropertyLOVList.size()){
                saveCustomPropertyListTemp.remove(i);
                saveCustomPropertyListTemp.add(i, null);
            }
        }

        while(saveCustomPropertyListTemp.remove(null));
        saveCustomPropertyList.addAll(saveCustomPropertyListTemp);


        for (int i=0;i<customPropertyLOVListtemp.size();i++)
        {
            // Same counting in the other direction. A marker for this character ID is dropped when
            // no surviving saved entry has its ID, so no survivors means every marker for the
            // field goes.
            int index=0;
            for (int j=0;j<saveCustomPropertyListTemp.size();j++)
            {
                if (customPropertyLOVListtemp.get(i).getID()==saveCustomPropertyListTemp.get(j).getLovID()){
                    index=0;
                    break;
                }
                else
                    index++;
            }
            if (index==saveCustomPropertyListTemp.size() && customPropertyLOVListtemp.get(i).getCharId()==Integer.parseInt(fieldNumberString)){
                customPropertyLOVListtemp.remove(i);
                customPropertyLOVListtemp.add(i, null);
            }
        }
        while(customPropertyLOVListtemp.remove(null));


        // The field text becomes the comma-joined descriptions of the surviving IDs, for example
        // "A,B" for two kept values. With no survivors the text is empty.
        for (int i=0;i<projectResets.size();i++){
            if (projectResets.get(i).getFieldName().equalsIgnoreCase(mobileObjectFieldSettings.getFieldName())){
                EditText edittextTemp=findViewById(projectResets.get(i).getId());
                edittextTemp.setText("");
                String valueDescription="";
                for (int j=0;j<saveCustomPropertyList.size();j++){
                    if (saveCustomPropertyList.get(j).getCustomPropertyFieldName().equalsIgnoreCase(mobileObjectFieldSettings.getFieldName())){
                        for (int k=0;k<customPropertyLOVList.size();k++){
                            if (customPropertyLOVList.get(k).getID()==saveCustomPropertyList.get(j).getLovID()){
                                if (valueDescription.equalsIgnoreCase("")){
                                    valueDescription = valueDescription
                                            + customPropertyLOVList.get(k).getValueDescription();
                                }else{
                                    valueDescription = valueDescription + "," +
                                            customPropertyLOVList.get(k).getValueDescription();
                                }
                            }
                        }
                    }
                }
                edittextTemp.setText(valueDescription);
            }
        }

    }

    @Override
    public void addCustomPropertyMultipleLOV(CustomPropertyLOVResponse value) {
        final EditText editTextTemp;
        String fieldNumberString=mobileObjectFieldSettings_global.getFieldName().substring(5);
        final int charId=Integer.parseInt(fieldNumberString);
        List<CustomPropertyLOV> customPropertyLOVTempFortransalationTable=new ArrayList<>();
        for (int i=0;i<value.getCustomPropertyLOVValues().size();i++)
        {
            if (value.getCustomPropertyLOVValues().get(i).getValue() != null) {
                CustomPropertyLOV customPropertyLOV = new CustomPropertyLOV();
                customPropertyLOV.setCharId(charId);
                customPropertyLOV.setClassId(value.getCustomPropertyLOVValues().get(i).getClassId());
                customPropertyLOV.setDescription(value.getCustomPropertyLOVValues().get(i).getDescription());
                customPropertyLOV.setID(value.getCustomPropertyLOVValues().get(i).getID());
                customPropertyLOV.setIsSelected(value.getCustomPropertyLOVValues().get(i).getIsSelected());
                customPropertyLOV.setValue(value.getCustomPropertyLOVValues().get(i).getValue());
                customPropertyLOV.setValueDescription(value.getCustomPropertyLOVValues().get(i).getValueDescription());
                customPropertyLOVTempFortransalationTable.add(customPropertyLOV);
            }
        }
        editTextTemp= findViewById(commonEdittextIdKeeper);
        final CustomPropertyMultipleLovDialog customPropertyMultipleLovDialog = new CustomPropertyMultipleLovDialog(DocumentAdd.this, customPropertyLOVTempFortransalationTable,mobileObjectFieldSettings_global.getFieldDescription(),customPropertyLOVListtemp,charId);
        customPropertyMultipleLovDialog.setCancelable(false);
        customPropertyMultipleLovDialog.show();
        customPropertyMultipleLovDialog.setCanceledOnTouchOutside(false);
        editTextTemp.setEnabled(false);
        final EditText finalEditTextTemp = editTextTemp;
        customPropertyMultipleLovDialog.setCustomPropertyMultipleLovDialogListener(new CustomPropertyMultipleLOVListener() {
            @Override
            public void customPropertyMultipleLovDialogValue(List<CustomPropertyLOV> customPropertyLOVList) {
                finalEditTextTemp.setEnabled(true);
                for (int i=0;i<customPropertyLOVListtemp.size();i++){
                    if (customPropertyLOVListtemp.get(i).getCharId()==charId){
                        customPropertyLOVListtemp.remove(i);
                        customPropertyLOVListtemp.add(i, null);
                    }
                }

                while(customPropertyLOVListtemp.remove(null));

                for (int i=0;i<customPropertyLOVList.size();i++)
                {
                    if(customPropertyLOVList.get(i).getCharId()==charId){
                        CustomPropertyLOV customPropertyLOVevalue=new CustomPropertyLOV();
                        customPropertyLOVevalue.setCharId(charId);
                        customPropertyLOVevalue.setClassId(customPropertyLOVList.get(i).getClassId());
                        customPropertyLOVevalue.setDescription(customPropertyLOVList.get(i).getDescription());
                        customPropertyLOVevalue.setID(customPropertyLOVList.get(i).getID());
                        customPropertyLOVevalue.setIsSelected(customPropertyLOVList.get(i).getIsSelected());
                        customPropertyLOVevalue.setValue(customPropertyLOVList.get(i).getValue());
                        customPropertyLOVevalue.setValueDescription(customPropertyLOVList.get(i).getValueDescription());

                        customPropertyLOVListtemp.add(customPropertyLOVevalue);
                    }
                }

                for (int i=0;i<saveCustomPropertyList.size();i++){
                    if (saveCustomPropertyList.get(i).getCustomPropertyFieldName().equals(mobileObjectFieldSettings_global.getFieldName())){
                        saveCustomPropertyList.remove(i);
                        saveCustomPropertyList.add(i, null);
                    }
                }

                while(saveCustomPropertyList.remove(null));

                // Sorting uses the CustomPropertyLOV natural ordering, so both the descriptions
                // and the saved entries follow that order.
                Collections.sort(customPropertyLOVList);

                String valueDescription="";
                String values="";
                for (int i=0;i<customPropertyLOVList.size();i++){
                    if(customPropertyLOVList.get(i).getCharId()==charId){
                        if (valueDescription.equals(""))
                            valueDescription = valueDescription + customPropertyLOVList.get(i).getValueDescription();
                        else
                            valueDescription = valueDescription +","+customPropertyLOVList.get(i).getValueDescription();

                        // values accumulates, so each saved entry carries the values chosen so
                        // far. Choices "a", "b", "c" give entries holding "a", "a,b" and "a,b,c".
                        // Null or empty values are skipped in the join, but their entries are
                        // still saved.
                        if (values.equals("")){
                            if (customPropertyLOVList.get(i).getValue()!=null && !customPropertyLOVList.get(i).getValue().equalsIgnoreCase(""))
                                values=customPropertyLOVList.get(i).getValue();
                        }

                        else
                        {
                            if (customPropertyLOVList.get(i).getValue()!=null && !customPropertyLOVList.get(i).getValue().equalsIgnoreCase(""))
                                values=values+','+customPropertyLOVList.get(i).getValue();
                        }


                        SaveCustomProperty saveCustomProperty=new SaveCustomProperty();
                        saveCustomProperty.setProcessId(1);
                        saveCustomProperty.setObjectId(geno_key);
                        saveCustomProperty.setObjectType(10);
                        saveCustomProperty.setCustomPropertyFieldName(mobileObjectFieldSettings_global.getFieldName());
                        saveCustomProperty.setLovID((customPropertyLOVList.get(i).getID()));
                        saveCustomProperty.setCustomPropertyValue(values);
                        saveCustomPropertyList.add(saveCustomProperty);
                    }
                }
                finalEditTextTemp.setText("");
                finalEditTextTemp.setText(valueDescription);
            }

            @Override
            public void customPropertyDialogCanceled() {
                finalEditTextTemp.setEnabled(true);
            }
        });
        pd.dismiss();

    }

    @Override
    public void addCustomPropertyMultipleLovError(String value) {
        pd.dismiss();
    }

    @Override
    public void addDocumentDetails(final AddDocumentResponse value,int objectType) {
        String errorString = "";

        if(value.getErrorMsg()!=null){
            for (int i=0;i<value.getErrorMsg().size();i++){
                errorString=errorString+value.getErrorMsg().get(i);
            }
            CustomHtmlDialog customHtmlDialog=new CustomHtmlDialog(DocumentAdd.this,errorString);
            customHtmlDialog.setCanceledOnTouchOutside(false);
            customHtmlDialog.setCancelable(false);
            customHtmlDialog.show();
            customHtmlDialog.setCustomHtmlDialogListener(() -> {});
            pd.dismiss();
        }
        else{


            addDocumentResponseGlobal=value;
            // The owner is added only when the team allows it through preferences or bypasses its
            // first stage on start.
            if (sharedpreferences.getInt("Add Document CanAdOwnerAsFirstStageResource", 0) == 1 || bypassFirstStageOnStart == 1){
                int matchIndex=0;
                // An entry with a sequence counts as the current login only when that sequence is
                // 2; an entry without a sequence counts on login name alone. matchIndex ends equal to
                // the list size only when nothing matched.
                for (int i=0;i<workflowResourceListGlobal.size();i++){
                    if (workflowResourceListGlobal.get(i).getSequence() != null) {
                        if (workflowResourceListGlobal.get(i).getLoginName().equals(sharedpreferences.getString("Login", "")) && workflowResourceListGlobal.get(i).getSequence() == 2)
                            break;
                    }
                    else {
                        if (workflowResourceListGlobal.get(i).getLoginName().equals(sharedpreferences.getString("Login", "")))
                            break;
                    }
                    matchIndex++;
                }
                // Current user is not yet a resource of the first stage, so add them
                if (matchIndex==workflowResourceListGlobal.size()){
                    WorkflowResource workflowResource=new WorkflowResource();
                    workflowResource.setLoginName(sharedpreferences.getString("Login", null));
                    workflowResource.setStageId(firstWorkflowStageId);
                    workflowResource.setResourceType(2);
                    workflowResource.setSequence(null);
                    workflowResourceListGlobal.add(workflowResource);
                }
            }

            boolean startWorkflow=false;
            // The checkbox must be ticked and a team ID above 1 must come from either the
            // preference or the project.
            if (sharedpreferences.getInt("Add Document Workflow Team Id", -1) > 1 && chk_start_workflow.isChecked())
                startWorkflow=true;
            else if (projectWorkflowTeamId > 1 && chk_start_workflow.isChecked())
                startWorkflow=true;

            // The project team is checked first. Its routing messages lead on to the assignment,
            // whose success calls postAddOperation.
            if (projectWorkflowTeamId > 1 && workflowResourceListGlobal.size()>0 && chk_start_workflow.isChecked()){
                List<PreValidatedWorkflowOperationObjectInfo> preValidatedWorkflowOperationObjectInfoList=new ArrayList<>();
                PreValidatedWorkflowOperationObjectInfo preValidatedWorkflowOperationObjectInfo=new PreValidatedWorkflowOperationObjectInfo();
                preValidatedWorkflowOperationObjectInfo.setObjectId(value.getAddDocumentInfo().get(0).getDocumentId());
                preValidatedWorkflowOperationObjectInfo.setStageId(firstWorkflowStageId);
                preValidatedWorkflowOperationObjectInfo.setWorkflowTeamId(projectWorkflowTeamId);
                preValidatedWorkflowOperationObjectInfoList.add(preValidatedWorkflowOperationObjectInfo);
                WorkflowPresenter workflowPresenter = new WorkflowPresenter(DocumentAdd.this);
                workflowPresenter.getWorkflowRoutingMessagesPre(EnumeratorValues.ObjectType.DOCUMENT.getObjectType(), preValidatedWorkflowOperationObjectInfoList,EnumeratorValues.Operations.Assign.getOperations(),null);
                pd.show();
            }
            else if(sharedpreferences.getInt("Add Document Workflow Team Id", -1) > 1 && workflowResourceListGlobal.size()>0 && chk_start_workflow.isChecked()){
                List<PreValidatedWorkflowOperationObjectInfo> preValidatedWorkflowOperationObjectInfoList=new ArrayList<>();
                PreValidatedWorkflowOperationObjectInfo preValidatedWorkflowOperationObjectInfo=new PreValidatedWorkflowOperationObjectInfo();
                preValidatedWorkflowOperationObjectInfo.setObjectId(value.getAddDocumentInfo().get(0).getDocumentId());
                preValidatedWorkflowOperationObjectInfo.setStageId(firstWorkflowStageId);
                preValidatedWorkflowOperationObjectInfo.setWorkflowTeamId(sharedpreferences.getInt("Add Document Workflow Team Id", -1));
                preValidatedWorkflowOperationObjectInfoList.add(preValidatedWorkflowOperationObjectInfo);
                WorkflowPresenter workflowPresenter = new WorkflowPresenter(DocumentAdd.this);
                workflowPresenter.getWorkflowRoutingMessagesPre(EnumeratorValues.ObjectType.DOCUMENT.getObjectType(), preValidatedWorkflowOperationObjectInfoList,EnumeratorValues.Operations.Assign.getOperations(),null);
                pd.show();
            }
            else if (startWorkflow && workflowResourceListGlobal.size()==0){
                CustomHtmlDialog customHtmlDialog=new CustomHtmlDialog(DocumentAdd.this,getString(R.string.Str_Workflow_Cannot_Be_Started_Without_Assigning_Resources_To_The_First_Stage));
                customHtmlDialog.setCanceledOnTouchOutside(false);
                customHtmlDialog.setCancelable(false);
                customHtmlDialog.show();
                customHtmlDialog.setCustomHtmlDialogListener(() -> postAddOperation());
            }

            else
                postAddOperation();
        }
    }

    @Override
    public void addDocumentError(String value) {
        pd.dismiss();
    }

    @Override
    public void addPersonalFolderObjectLink(NucleusPersonalFolderObjectLinkResponse value) {
        if (value.getProcessDetails() != null && value.getProcessDetails().size() > 0) {
            if (value.getProcessDetails().get(0).getErrorDetails() != null && value.getProcessDetails().get(0).getErrorDetails().size() > 0) {
                CommonDialog commonDialog = new CommonDialog(DocumentAdd.this, value.getProcessDetails().get(0).getErrorDetails().get(0).getErrorMsg());
                commonDialog.setCanceledOnTouchOutside(false);
                commonDialog.setCancelable(false);
                commonDialog.show();
                commonDialog.setCommonDilaogListener(() -> {});
            }
            else {
                editor=sharedpreferences.edit();
                editor.remove("LocationGranted");
                editor.remove("Lattitude");
                editor.remove("Longitude");
                editor.remove("Altitude");
                editor.remove("Address");
                editor.apply();

                commonService.showToast(getString(R.string.Str_Document_Added_Successfully),DocumentAdd.this);

                int folderNumber=sharedpreferences.getInt("Folder_Number",-1);
                int folderCriteriaId=sharedpreferences.getInt("Folder_Criteria_id",-1);
                String folderNamePref=sharedpreferences.getString("Folder_Name",null);

                Intent intent=new Intent(DocumentAdd.this,DocumentList.class);
                intent.putExtra("Folder_Name",folderNamePref);
                intent.putExtra("Folder_Number",folderNumber);
                intent.putExtra("Folder_Criteria_id",folderCriteriaId);
                startActivity(intent);
                overridePendingTransition(R.anim.exit2, R.anim.enter2);
                finish();
            }
        }
        pd.dismiss();
    }

    @Override
    public void addPersonalFolderObjectLinkError(String value) {
        pd.dismiss();
    }

    @Override
    public void getPermissionToAddRelatedItemToTaskResponse(BaseResponse value) {
        if (value.getErrorMsg() != null) {
            if (value.getErrorMsg().size() > 0) {
                String errorMsg = "";
                for (int i = 0; i < value.getErrorMsg().size(); i++) {
                    errorMsg = errorMsg + value.getErrorMsg().get(i);
                }
                CustomHtmlDialog customHtmlDialog = new CustomHtmlDialog(DocumentAdd.this, errorMsg);
                customHtmlDialog.setCancelable(false);
                customHtmlDialog.setCanceledOnTouchOutside(false);
                customHtmlDialog.show();
                customHtmlDialog.setCustomHtmlDialogListener(() -> {});
                pd.dismiss();
            }
        } else {
            if (!commonService.checkConnection()) {
                commonService.showToast(getString(R.string.Str_Show_Toast_Error), DocumentAdd.this);
            } else {
                documentAddPresenter = new DocumentAddPresenter(DocumentAdd.this);
                documentAddPresenter.addDocumentPre(addBasicDocumentList, saveCustomPropertyList,null,null,objectType);
                pd.show();
            }
        }
    }

    @Override
    public void getPermissionToAddRelatedItemToTaskPreError(String value) {
        pd.dismiss();
    }



    @Override
    public void getLinkDocumentLinkDocumentToObjectResponse(DocumentOperationResponse addDocumentToObjectResponse) {
        String status = "";
        if (addDocumentToObjectResponse.getErrorMsg() != null) {
            if (addDocumentToObjectResponse.getErrorMsg().size() > 0) {
                for (int i = 0; i < addDocumentToObjectResponse.getErrorMsg().size(); i++) {
                    status += (addDocumentToObjectResponse.getErrorMsg().get(i));

                }
                if (status.contains("This task is completed")) {
                    status = getString(R.string.Str_Document_IS_Added_Successfully) + status;
                }

                CustomHtmlDialog customHtmlDialog = new CustomHtmlDialog(this, status);
                customHtmlDialog.setCanceledOnTouchOutside(false);
                customHtmlDialog.setCancelable(false);
                customHtmlDialog.show();
                customHtmlDialog.setCustomHtmlDialogListener(new CustomHtmlDialogListener() {
                    @Override
                    public void customHtmlDiloagClosed() {

                    }
                });
            }
        } else {
            status = getString(R.string.Str_Document_IS_Added_Successfully);
            commonService.showToast(status,this);
            int folderNumber = sharedpreferences.getInt("TaskSmartFolderID", -1);
            String folderName = sharedpreferences.getString("TaskSmartFolderName", "");
            int criteriaId = sharedpreferences.getInt("TaskSmartFolderCriteriaId", -1);
            editor = sharedpreferences.edit();
            editor.remove("DocumentAddProjectEnabled");
            editor.remove("LocationGranted");
            editor.remove("Lattitude");
            editor.remove("Longitude");
            editor.remove("Altitude");
            editor.remove("Address");
            editor.apply();


            if (from.equals("TaskDetails")) {
                Intent intent = new Intent(DocumentAdd.this, TaskDetailActivity.class);
                intent.putExtra("Folder_Number", folderNumber);
                intent.putExtra("Task_Id", taskId);
                intent.putExtra("Folder_Name", folderName);
                intent.putExtra("From", "Document Add");
                intent.putExtra("Task_Name", sharedpreferences.getString("NewTaskName_Task_Detail", ""));
                intent.putExtra("Task_Routing_Id", sharedpreferences.getInt("NewTask_Routing_Id", -1));
                intent.putExtra("Task_Routing_SubId", sharedpreferences.getInt("NewTask_Routing_Sub_Id", -1));
                intent.putExtra("Task_Rund_Id", sharedpreferences.getInt("NewTask_Run_Id", -1));
                startActivity(intent);
                overridePendingTransition(R.anim.exit2, R.anim.enter2);
                finish();


            }
            if (from.equals("TaskList")) {
                Intent intent = new Intent(DocumentAdd.this, TaskList.class);
                intent.putExtra("Folder_Number", folderNumber);
                intent.putExtra("Folder_Name", folderName);
                intent.putExtra("Folder_Criteria_id", criteriaId);
                startActivity(intent);
                overridePendingTransition(R.anim.exit2, R.anim.enter2);
                finish();
            }
            if (from.equals("Search")) {
                Intent intent = new Intent(DocumentAdd.this, Search.class);
                intent.putExtra("isOpen", 1);
                intent.putExtra("From", "Task");
                startActivity(intent);
                overridePendingTransition(R.anim.exit2, R.anim.enter2);
                finish();
            }
        }
        pd.dismiss();
    }
    @Override
    public void getLinkDocumentLinkDocumentToObjectError(String error) {
        pd.dismiss();
    }

    @Override
    public void getProjectDetailsResponse(GetProjectBasicDetailsResponse getProjectBasicDetailsResponse) {
        String status = "";
        if (getProjectBasicDetailsResponse.getErrorMsg() != null) {
            if (getProjectBasicDetailsResponse.getErrorMsg().size() > 0) {
                pd.dismiss();
                for (int i = 0; i < getProjectBasicDetailsResponse.getErrorMsg().size(); i++) {
                    status += getProjectBasicDetailsResponse.getErrorMsg().get(i);
                }
                CustomHtmlDialog customHtmlDialog = new CustomHtmlDialog(this, status);
                customHtmlDialog.setCancelable(false);
                customHtmlDialog.setCanceledOnTouchOutside(false);
                customHtmlDialog.show();
                customHtmlDialog.setCustomHtmlDialogListener(new CustomHtmlDialogListener() {
                    @Override
                    public void customHtmlDiloagClosed() {
                        editor = sharedpreferences.edit();
                        editor.remove("DocumentAddProjectEnabled");
                        editor.remove("LocationGranted");
                        editor.remove("Lattitude");
                        editor.remove("Longitude");
                        editor.remove("Altitude");
                        editor.remove("Address");
                        editor.apply();
                        // task object
                        if (objectType == 1) {
                            int folderNumber = sharedpreferences.getInt("TaskSmartFolderID", -1);
                            String folderName = sharedpreferences.getString("TaskSmartFolderName", "");

                            Intent intent = new Intent(DocumentAdd.this, TaskDetailActivity.class);
                            intent.putExtra("Folder_Number", folderNumber);
                            intent.putExtra("Task_Id", taskId);
                            intent.putExtra("Folder_Name", folderName);
                            intent.putExtra("From", "Document Add");
                            intent.putExtra("Task_Name", sharedpreferences.getString("NewTaskName_Task_Detail", ""));
                            intent.putExtra("Task_Routing_Id", sharedpreferences.getInt("NewTask_Routing_Id", -1));
                            intent.putExtra("Task_Routing_SubId", sharedpreferences.getInt("NewTask_Routing_Sub_Id", -1));
                            intent.putExtra("Task_Rund_Id", sharedpreferences.getInt("NewTask_Run_Id", -1));
                            startActivity(intent);
                            overridePendingTransition(R.anim.exit2, R.anim.enter2);
                            finish();
                        }
                        // document object
                        if (objectType == 0) {
                            int folderNumber = sharedpreferences.getInt("Folder_Number", -1);
                            int FolderCriteriaId = sharedpreferences.getInt("Folder_Criteria_id", -1);

                            String folderName = sharedpreferences.getString("Folder_Name", null);

                            Intent intent = new Intent(DocumentAdd.this, DocumentList.class);
                            intent.putExtra("Folder_Name", folderName);
                            intent.putExtra("Folder_Number", folderNumber);
                            intent.putExtra("Folder_Criteria_id", FolderCriteriaId);
                            startActivity(intent);
                            overridePendingTransition(R.anim.exit2, R.anim.enter2);
                            finish();
                        }
                    }
                });
            }
        } else {
            projectId = getProjectBasicDetailsResponse.getProjectsBasicDetails().get(0).getProjectId();
            ProjectDetails projectDetails = new ProjectDetails();
            projectDetails.setOrderDescription(getProjectBasicDetailsResponse.getProjectsBasicDetails().get(0).getProjectDescription());
            projectDetails.setOrderId("" + getProjectBasicDetailsResponse.getProjectsBasicDetails().get(0).getProjectId());
            projectDetails.setOrderNo(getProjectBasicDetailsResponse.getProjectsBasicDetails().get(0).getProjectNumber());
            projectDetailsListtemp.add(projectDetails);


            documentAddPresenter = new DocumentAddPresenter(this);
            documentAddPresenter.getMobileObjectPropertiesPre(geno_key);
        }
    }

    @Override
    public void getProjectDetailsError(String error) {
        pd.dismiss();
    }
    @Override
    public void getEnabledProjectSecurity(EnableProjectSecurityResponse enableProjectSecurityResponse) {
        if (commonService.showError(enableProjectSecurityResponse.getErrorMsg(), this)) {
            try {
                if (enableProjectSecurityResponse.getEnableProjectSecurity() == 1) {
                    editor = sharedpreferences.edit();
                    editor.putBoolean("DocumentAddProjectEnabled", true);
                    editor.apply();
                }
                projectSecurity = enableProjectSecurityResponse.getEnableProjectSecurity();
                pd.dismiss();

                documentAddPresenter = new DocumentAddPresenter(this);
                documentAddPresenter.getSearchObjectPre();
                pd.show();
            } catch (Exception ex) {
                // An exception here is only logged, so pd may stay visible.
                Log.d("e", ex.getMessage());
            }
        }
    }

    @Override
    public void getEnableProjectSecurityError(String error) {
        try {
            pd.dismiss();
        } catch (Exception ex) {
            Log.d("e", ex.getMessage());
        }
    }

    @Override
    public void getWorkflowTeamStagePropertiesResponse(WFTeamStagePropertiesResponse getWorkflowTeamStagePropertiesResponse) {
        try {
            if (commonService.showError(getWorkflowTeamStagePropertiesResponse.getErrorMsg(), this)) {
                wfTeamStagePropertiesListGlobal = getWorkflowTeamStagePropertiesResponse.getWFTeamStageProperties();

                if (wfTeamStagePropertiesListGlobal == null) {
                    wfTeamStagePropertiesListGlobal = new ArrayList<>();
                }

                for (int i = 0; i < wfTeamStagePropertiesListGlobal.size(); i++) {
                    if (wfTeamStagePropertiesListGlobal.get(i).getStageType() == 1) {
                        firstWorkflowStageId = wfTeamStagePropertiesListGlobal.get(i).getStageId();
                    }
                }
                WorkflowPresenter workflowPresenter = new WorkflowPresenter(this);
                List<Integer> resourceType = new ArrayList<>();
                resourceType.add(0);
                if (projectWorkflowTeamId == 0) {
                    workflowPresenter.getWorkflowResourcesPreForCondition(sharedpreferences.getInt("Add Document Workflow Team Id", -1),
                            EnumeratorValues.ObjectType.DOCUMENT.getObjectType(),
                            resourceType, projectIdWorkflow, areaCodeWorkflow, systemIdWorkflow);
                } else {
                    workflowPresenter.getWorkflowResourcesPreForCondition(projectWorkflowTeamId,
                            EnumeratorValues.ObjectType.DOCUMENT.getObjectType(),
                            resourceType, projectIdWorkflow, areaCodeWorkflow, systemIdWorkflow);
                }
                pd.show();

            } else {
                pd.dismiss();
            }

        } catch (Exception ex) {
            Log.d("DocumentAdd", "getWorkflowTeamStagePropertiesResponse: " + ex.getMessage());
        }
    }

    @Override
    public void getWorkflowTeamStagePropertiesResponseError(String error) {
        try {
            pd.dismiss();
        } catch (Exception ex) {
            Log.d("DocumentAdd", "getWorkflowTeamStagePropertiesResponseError: " + ex.getMessage());
        }
    }

    @Override
    public void getWorkflowResourceResponse(WorkflowResourceResponse getWorkflowResourceResponse) {
        try {
            if (commonService.showError(getWorkflowResourceResponse.getErrorMsg(), this)) {
                allWorkflowResourceGlobal.clear();
                workflowResourceListGlobal.clear();
                for (int i = 0; i < getWorkflowResourceResponse.getWorkflowResourceList().size(); i++) {
                    if (getWorkflowResourceResponse.getWorkflowResourceList().get(i).getStageId() == firstWorkflowStageId) {
                        workflowResourceListGlobal.add(getWorkflowResourceResponse.getWorkflowResourceList().get(i));
                    }
                }
                allWorkflowResourceGlobal.addAll(getWorkflowResourceResponse.getWorkflowResourceList());
                if (sharedpreferences.getInt("Add Document Can Start Workflow", 0) == 1) {
                    chk_start_workflow.setChecked(true);
                }
                chk_start_workflow.setVisibility(View.VISIBLE);
                chk_start_workflow.setEnabled(true);
                WorkflowPresenter getWorkflowTeamPre = new WorkflowPresenter(this);
                List<Integer> workflowTeamId = new ArrayList<>();
                // Only a project team above 1 counts, matching the precedence used when the
                // workflow is assigned.
                if (projectWorkflowTeamId > 1) {
                    workflowTeamId.add(projectWorkflowTeamId);
                } else {
                    workflowTeamId.add(sharedpreferences.getInt("Add Document Workflow Team Id", -1));
                }

                getWorkflowTeamPre.getWorkflowTeamDetails(workflowTeamId);
            } else {
                pd.dismiss();
            }


        } catch (Exception ex) {
            Log.d("DocumentAdd", "getWorkflowResourceResponse: " + ex.getMessage());
        }
    }

    @Override
    public void getWorkflowResourceResponseError(String error) {
        try {
            pd.dismiss();
        } catch (Exception ex) {
            Log.d("DocumentAdd", "getWorkflowResourceResponseError: " + ex.getMessage());
        }
    }

    @Override
    public void getAssignWorkflowResponse(AssignWorkflowResponse assignWorkflowResponse) {
        try {
            if (commonService.showError(assignWorkflowResponse.getErrorMsg(), this)) {
                postAddOperation();
            }
        } catch (Exception ex) {
            Log.d("DocumentAdd", "getAssignWorkflowResponse: " + ex.getMessage());
        }
    }

    @Override
    public void getAssignWorkflowResponseError(String error) {
        try {
            pd.dismiss();
        } catch (Exception ex) {
            Log.d("DocumentAdd", "getAssignWorkflowResponseError: " + ex.getMessage());
        }
    }

    @Override
    public void getWorkflowRoutingMessagesResponse(RoutingMessages getRoutingMessagesResponse) {
        try {
            if (commonService.showError(getRoutingMessagesResponse.getErrorMsg(), this)) {
                List<AssignWorkflowDetails> assignWorkflowDetailsList = new ArrayList<>();
                AssignWorkflowDetails assignWorkflowDetails = new AssignWorkflowDetails();

                if (projectWorkflowTeamId > 1) {
                    assignWorkflowDetails.setWorkflowTeamId(projectWorkflowTeamId);
                } else {
                    assignWorkflowDetails.setWorkflowTeamId(sharedpreferences.getInt("Add Document Workflow Team Id", -1));
                }
                assignWorkflowDetails.setProcessId(1);
                assignWorkflowDetails.setObjectId(addDocumentResponseGlobal.getAddDocumentInfo().get(0).getDocumentId());
                assignWorkflowDetails.setObjectType(EnumeratorValues.ObjectType.DOCUMENT.getObjectType());
                assignWorkflowDetails.setMailRequired(1);
                assignWorkflowDetails.setMessageContent(getRoutingMessagesResponse.getRoutingMessagesList().get(0).getRouteMessage());
                assignWorkflowDetails.setMessageSubjectCcUser(getRoutingMessagesResponse.getRoutingMessagesList().get(0).getcCMessage());
                assignWorkflowDetails.setMessageSubjectToUser(getRoutingMessagesResponse.getRoutingMessagesList().get(0).getRouteSubject());
                assignWorkflowDetailsList.add(assignWorkflowDetails);

                // From here on workflowResourceListGlobal holds every stage's resources, not only
                // the first stage's.
                for (int i = 0; i < allWorkflowResourceGlobal.size(); i++) {
                    if (allWorkflowResourceGlobal.get(i).getStageId() != firstWorkflowStageId) {
                        workflowResourceListGlobal.add(allWorkflowResourceGlobal.get(i));
                    }
                }
                List<WorkflowStageResource> workflowStageResourceList = new ArrayList<>();
                for (int i = 0; i < workflowResourceListGlobal.size(); i++) {
                    WorkflowStageResource workflowStageResource = new WorkflowStageResource();
                    workflowStageResource.setLoginName(workflowResourceListGlobal.get(i).getLoginName());
                    workflowStageResource.setProcessId(1);
                    workflowStageResource.setStageId(workflowResourceListGlobal.get(i).getStageId());
                    workflowStageResource.setResourceType(workflowResourceListGlobal.get(i).getResourceType());
                    workflowStageResource.setSequence(workflowResourceListGlobal.get(i).getSequence());
                    workflowStageResourceList.add(workflowStageResource);
                }
                List<WorkflowMail> workflowMailList = new ArrayList<>();
                WorkflowMail workflowMail = new WorkflowMail();
                workflowMail.setMailSubject(getRoutingMessagesResponse.getRoutingMessagesList().get(0).getRouteSubject());
                workflowMail.setMailContent(getRoutingMessagesResponse.getRoutingMessagesList().get(0).getRouteMessage());
                workflowMail.setProcessId(1);
                workflowMail.setStageId(firstWorkflowStageId);
                workflowMailList.add(workflowMail);
                WorkflowPresenter workflowPresenter = new WorkflowPresenter(this);
                workflowPresenter.getAssignWorkflow(assignWorkflowDetailsList, workflowStageResourceList, workflowMailList);


            } else {
                pd.dismiss();
            }

        } catch (Exception ex) {
            Log.d("DocumentAdd", "getWorkflowRoutingMessagesResponse: " + ex.getMessage());
        }
    }

    @Override
    public void getWorkflowRoutingMessagesError(String error) {
        try {
            pd.dismiss();
        } catch (Exception ex) {
            Log.d("DocumentAdd", "getWorkflowRoutingMessagesError: " + ex.getMessage());
        }
    }

    @Override
    public void getGenoProjectGenealogyAndWFResponse(GenoProjectGenealogyAndWFResponse genoProjectGenealogyAndWFResponse, String fromMethod) {
        try {
            pd.dismiss();
            if(commonService.showError(genoProjectGenealogyAndWFResponse.getErrorMsg(), DocumentAdd.this)) {
                if (genoProjectGenealogyAndWFResponse.getProjectGenealogyAndWFDetails().size() > 0) {
                    // Prefer the workflow team whose issue purpose matches the first life cycle status,
                    // otherwise fall back to the entry without an issue purpose.
                    boolean orCreated = false;
                    // For example, entries for this key (purpose "X", team 5) and (purpose ID 0,
                    // team 3) give team 5 when the held status code is "X" and team 3 otherwise.
                    // If neither matches, the team keeps its value, which callers reset to 0
                    // beforehand.
                    for(int i = 0; i < genoProjectGenealogyAndWFResponse.getProjectGenealogyAndWFDetails().size(); i++){
                        if(genoProjectGenealogyAndWFResponse.getProjectGenealogyAndWFDetails().get(i).getGenoKey() == geno_key){
                            if(lifeCycleStatusListListtemp.size() > 0 && genoProjectGenealogyAndWFResponse.getProjectGenealogyAndWFDetails().get(i).getIssuePurposeode() != null && genoProjectGenealogyAndWFResponse.getProjectGenealogyAndWFDetails().get(i).getIssuePurposeode().equals(lifeCycleStatusListListtemp.get(0).getLCSCode())){
                                orCreated = true;
                                projectWorkflowTeamId = genoProjectGenealogyAndWFResponse.getProjectGenealogyAndWFDetails().get(i).getWfTeamId();
                            }
                        }
                    }
                    for(int i = 0; i < genoProjectGenealogyAndWFResponse.getProjectGenealogyAndWFDetails().size(); i++){
                        if(genoProjectGenealogyAndWFResponse.getProjectGenealogyAndWFDetails().get(i).getGenoKey() == geno_key){
                            if(genoProjectGenealogyAndWFResponse.getProjectGenealogyAndWFDetails().get(i).getIssuePurposeID() == 0 && !orCreated){
                                projectWorkflowTeamId = genoProjectGenealogyAndWFResponse.getProjectGenealogyAndWFDetails().get(i).getWfTeamId();
                            }
                        }
                    }
                }
                // With neither a project team nor a preference team, the checkbox is hidden.
                // Otherwise the chosen team is requested, with the project team preferred.
                if(fromMethod.equalsIgnoreCase("load") || fromMethod.equalsIgnoreCase("project")) {
                    if(projectWorkflowTeamId == 0 && sharedpreferences.getInt("Add Document Workflow Team Id", 0)==0){
                        chk_start_workflow.setVisibility(View.GONE);
                    }
                    else {
                        chk_start_workflow.setVisibility(View.VISIBLE);
                        WorkflowPresenter workflowPresenter = new WorkflowPresenter(DocumentAdd.this);
                        if(projectWorkflowTeamId == 0)
                            workflowPresenter.sendGetWorkflowTeamPre(0, sharedpreferences.getInt("Add Document Workflow Team Id", -1), "Document Add", null);
                        else
                            workflowPresenter.sendGetWorkflowTeamPre(0, projectWorkflowTeamId, "Document Add", null);

                        pd.show();
                    }
                }
            }
        } catch (Exception e) {
            Log.d("DocumentAdd", "getGenoProjectGenealogyAndWFResponse: " + e.getMessage());
        }
    }

    @Override
    public void getGenoProjectGenealogyAndWFResponseError(String error) {
        try {
            pd.dismiss();
        } catch (Exception e) {
            Log.d("DocumentAdd", "getGenoProjectGenealogyAndWFResponseError: " + e.getMessage());
        }
    }

    @Override
    public void getHasWorkflowResponse(HasWFResponse hasWFResponse) {
        try {
            pd.dismiss();
            if(commonService.showError(hasWFResponse.getErrorMsg(), DocumentAdd.this)) {
                if (destination.equalsIgnoreCase("Link")) {
                    if (hasWFResponse.getWFTeamId() == 0) {
                        startWorkflowResourceLoading();
                    } else {
                        editor = sharedpreferences.edit();
                        editor.remove("Add Document CanAdOwnerAsFirstStageResource");
                        editor.remove("Add Document Workflow Team Id");
                        editor.apply();
                    }
                } else {
                    startWorkflowResourceLoading();
                }
            }
        } catch (Exception e) {
            Log.d("DocumentAdd", "getHasWorkflowResponse: " + e.getMessage());
        }
    }

    @Override
    public void getHasWorkflowResponseError(String error) {
        try {
            pd.dismiss();
        } catch (Exception e) {
            Log.d("DocumentAdd", "getHasWorkflowResponseError: " + e.getMessage());
        }
    }

    @Override
    public void getWorkFlowTeamResponse(WorkflowTeamResponse workflowTeamResponse) {
        try {
            pd.dismiss();
            if(commonService.showError(workflowTeamResponse.getErrorMsg(), DocumentAdd.this)) {
                // Only the first team's bypass setting is used. An empty list throws and is caught
                // and logged below.
                bypassFirstStageOnStart = workflowTeamResponse.getWorkflowTeamList().get(0).getBypassFirstStageOnStart();
            }
        } catch (Exception e) {
            Log.d("DocumentAdd", "getWorkFlowTeamResponse: " + e.getMessage());
        }
    }

    @Override
    public void getWorkflowTeamError(String error) {
        try {
            pd.dismiss();
        } catch (Exception e) {
            Log.d("DocumentAdd", "getWorkflowTeamError: " + e.getMessage());
        }
    }
    @Override
    public void getTaskDetailsResponse(TaskBasicDetailsResponse taskBasicDetailsResponse) {
        try {
            String message = "";
            if(taskBasicDetailsResponse.getErrorMsg()!=null) {
                if (taskBasicDetailsResponse.getErrorMsg().size() > 0) {
                    pd.dismiss();
                    for (int i = 0; i < taskBasicDetailsResponse.getErrorMsg().size(); i++) {
                        message = message + taskBasicDetailsResponse.getErrorMsg().get(i);
                    }
                    CustomHtmlDialog customHtmlDialog = new CustomHtmlDialog(DocumentAdd.this, message);
                    customHtmlDialog.setCancelable(false);
                    customHtmlDialog.setCanceledOnTouchOutside(false);
                    customHtmlDialog.show();
                    customHtmlDialog.setCustomHtmlDialogListener(new CustomHtmlDialogListener() {
                        @Override
                        public void customHtmlDiloagClosed() {
                            editor = sharedpreferences.edit();
                            editor.remove("DocumentAddProjectEnabled");
                            editor.remove("LocationGranted");
                            editor.remove("Lattitude");
                            editor.remove("Longitude");
                            editor.remove("Altitude");
                            editor.remove("Address");

                            editor.apply();

                            if(objectType == 1){
                                // This local variable shadows the taskId field and actually holds
                                // the folder ID, which is why the task ID is read explicitly from
                                // DocumentAdd.this.
                                int taskId = sharedpreferences.getInt("TaskSmartFolderID", -1);
                                String taskName = sharedpreferences.getString("TaskSmartFolderName", "");
                                Intent intent = new Intent(DocumentAdd.this,TaskDetailActivity.class);
                                intent.putExtra("Folder_Number", taskId);
                                intent.putExtra("Task_Id", DocumentAdd.this.taskId);
                                intent.putExtra("Folder_Name", taskName);
                                intent.putExtra("From", "Document Add");
                                intent.putExtra("Task_Name", sharedpreferences.getString("NewTaskName_Task_Detail", ""));
                                intent.putExtra("Task_Routing_Id", sharedpreferences.getInt("NewTask_Routing_Id", -1));
                                intent.putExtra("Task_Routing_SubId", sharedpreferences.getInt("NewTask_Routing_Sub_Id", -1));
                                intent.putExtra("Task_Rund_Id", sharedpreferences.getInt("NewTask_Run_Id", -1));
                                startActivity(intent);
                                overridePendingTransition(R.anim.exit2, R.anim.enter2);
                                finish();
                            }

                            if(objectType == 0){
                                int folderNumber = sharedpreferences.getInt("Folder_Number", -1);
                                int folder_Criteria_id = sharedpreferences.getInt("Folder_Criteria_id", -1);
                                String folder_Name = sharedpreferences.getString("Folder_Name", null);
                                Intent intent = new Intent(DocumentAdd.this,DocumentList.class);
                                intent.putExtra("Folder_Name", folder_Name);
                                intent.putExtra("Folder_Number", folderNumber);
                                intent.putExtra("Folder_Criteria_id", folder_Criteria_id);
                                startActivity(intent);
                                overridePendingTransition(R.anim.exit2, R.anim.enter2);
                                finish();
                            }
                        }
                    });
                }
            }
            else{
                projectId = taskBasicDetailsResponse.getTaskBasicProperties().get(0).getOrderID();

                ProjectDetails projectDetails = new ProjectDetails();
                projectDetails.setOrderDescription(taskBasicDetailsResponse.getTaskBasicProperties().get(0).getOrderDescription());
                projectDetails.setOrderId(taskBasicDetailsResponse.getTaskBasicProperties().get(0).getOrderID() + "");
                projectDetails.setOrderNo(taskBasicDetailsResponse.getTaskBasicProperties().get(0).getOrderNo());

                projectDetailsListtemp.add(projectDetails);

                documentAddPresenter = new DocumentAddPresenter(DocumentAdd.this);
                documentAddPresenter.getMobileObjectPropertiesPre(geno_key);
            }
        } catch (Exception e) {
            Log.d("DocumentAdd", "getTaskDetailsResponse: " + e.getMessage());
        }
    }

    @Override
    public void getTaskDetailsResponseError(String error) {
        try {
            pd.dismiss();
        } catch (Exception e) {
            Log.d("DocumentAdd", "getTaskDetailsResponseError: " + e.getMessage());
        }
    }

    @Override
    public void getDeletedNumbersResponseView(GetDeletedNumbersResponse getDeletedNumbersResponse) {
        try{
            pd.dismiss();
            if(getDeletedNumbersResponse != null) {
                this.getDeletedNumbersResponse = getDeletedNumbersResponse;
                if (getDeletedNumbersResponse.getDeletedNumbers() != null) {
                    if(getDeletedNumbersResponse.getDeletedNumbers().size() == 0){
                        state = false;
                    }
                    else{
                        state = true;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void getDeletedNumbersResponseError(String error) {
        try {
            pd.dismiss();
        } catch (Exception e) {
            Log.d("DocumentAdd", "getDeletedNumbersResponseError: " + e.getMessage());
        }
    }

    @Override
    public void getDocumentNumberGenerationFieldsResponse(DocumentNumberGenerationFieldsResponse documentNumberGenerationFieldsResponse) {
        try {
            this.documentNumberGenerationFieldsResponse = documentNumberGenerationFieldsResponse;
            documentAddPresenter = new DocumentAddPresenter(DocumentAdd.this);
            documentAddPresenter.getLoadNumberingBlocksPre(templateIdDummy);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Builds one form row for a field setting and applies its defaults. INT_REV_NO and the three
     * GPS coordinates get no row and only set model values. GENO_KEY gets a read-only row that
     * also sets origin, file and revision sources. Every other field gets an EditText wired for
     * typing or for its lookup, plus a trailing clear or more icon.
     */
    public void addDesign(final MobileObjectFieldSettings mobileObjectFieldSettings) {
        Log.d("mob", "" + mobileObjectFieldSettings);

        if (mobileObjectFieldSettings.getFieldName().equals("INT_REV_NO"))
        {
            Log.d("Hello","Hi");
            int i = 0;
            // The loop stops early only at an INT_REV_NO entry with an empty default. A non-empty
            // default is stored as the internal revision and the loop runs to the end.
            for (i = 0;i < objectPropertiesLists.size();i++)
            {
                if (objectPropertiesLists.get(i).getFieldName().equalsIgnoreCase("INT_REV_NO"))
                {
                    if (objectPropertiesLists.get(i).getDefaultValueInternal().equalsIgnoreCase(""))
                    {
                        break;
                    }
                    addBasicDocument.setRevisionNumberIndex(Integer.parseInt(objectPropertiesLists.get(i).getDefaultValueInternal()));
                    addBasicDocument.setRevisionSeriesId(objectPropertiesLists.get(i).getDefaultValueInternalId());
                }
            }

            // Reached only after that early stop, with i pointing at the INT_REV_NO entry. The
            // internal entries of its series are then requested using the mapped genealogy key and
            // project.
            if (i != objectPropertiesLists.size())
            {
                for (int j = 0;j < objectPropertiesLists.size();j++)
                {
                    if (objectPropertiesLists.get(j).getFieldName().equalsIgnoreCase("GENO_KEY"))
                    {
                        if (!objectPropertiesLists.get(j).getDefaultValueInternal().equalsIgnoreCase(""))
                        {
                            geno_key = Integer.parseInt(objectPropertiesLists.get(j).getDefaultValueInternal());
                        }
                    }
                    if (objectPropertiesLists.get(j).getFieldName().equalsIgnoreCase("ORDER_ID"))
                    {
                        if (!objectPropertiesLists.get(j).getDefaultValueInternal().equalsIgnoreCase(""))
                        {
                            projectId = Integer.parseInt(objectPropertiesLists.get(j).getDefaultValueInternal());
                        }
                    }
                }
                documentAddPresenter = new DocumentAddPresenter(DocumentAdd.this);
                documentAddPresenter.getNewRevisionSeriesDetailsPre(geno_key, projectId, objectType, objectPropertiesLists.get(i).getDefaultValueInternalId(), "Internal");
            }
        }

        else if (mobileObjectFieldSettings.getFieldName().equals("GPS_LATITUDE"))
        {
            addBasicDocument.setGpsLatitude(currentLatitude);
        }

        else if (mobileObjectFieldSettings.getFieldName().equals("GPS_LONGITUDE"))
        {
            addBasicDocument.setGpsLongitude(currentLongitude);
        }

        else if (mobileObjectFieldSettings.getFieldName().equals("GPS_ALTITUDE"))
        {
            addBasicDocument.setGpsAltitude(altitude);
        }

        else
        {

            //--------------------------------------------------------------------------------
            //-------                   Horizontal Layout made                           -----
            //--------------------------------------------------------------------------------
            LinearLayout horizontal_layout = new LinearLayout(this);
            // Each row is a horizontal layout in which the input takes weight 0.9 and the icon
            // 0.1.
            LinearLayout.LayoutParams linear_layout_params = new LinearLayout.LayoutParams
                    (LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            linear_layout_params.setMargins(16, 10, 0, 0);
            horizontal_layout.setOrientation(LinearLayout.HORIZONTAL);
            horizontal_layout.setLayoutParams(linear_layout_params);

            int width = Resources.getSystem().getDisplayMetrics().widthPixels;
            LinearLayout.LayoutParams text_input_params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);
            text_input_params.weight = (float) .9;


            TextInputLayout textinputlayout = new TextInputLayout(new ContextThemeWrapper(this, R.style.EditTextHintAddDocument));
            textinputlayout.setHintTextAppearance(R.style.MyTextInputLayout);
            textinputlayout.setPadding(16, 5, 0, 5);
            textinputlayout.setHint(mobileObjectFieldSettings.getFieldDescription());

            //--------------------------------------------------------------------------------
            //-------                   EditText made                          -----
            //--------------------------------------------------------------------------------

            final TextInputEditText text_input_edittext = new TextInputEditText(this);
            // A generated ID lets the shared keepers and handlers find this field later through
            // findViewById.
            text_input_edittext.setId(View.generateViewId());

            text_input_edittext.setBackground(getResources().getDrawable(R.drawable.document_add_edittext_custom));

            text_input_edittext.setImeOptions(EditorInfo.IME_ACTION_DONE);
            text_input_edittext.setTypeface(Typeface.createFromAsset(getResources().getAssets(), "fonts/roboto_regular.ttf"), Typeface.NORMAL);
            text_input_edittext.setInputType(InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS | InputType.TYPE_CLASS_TEXT);
            // The tag is the field name, which getNumberingBlockValueResponseView and the custom
            // date handler rely on.
            text_input_edittext.setTag(mobileObjectFieldSettings.getFieldName());
            text_input_edittext.setEnabled(true);
            editTextCollectionList.add(text_input_edittext);


            // A getScreenSizes value above 8 gets the larger 20sp text, and anything else gets
            // 16sp.
            if (commonService.getScreenSizes() > 8)
            {
                text_input_edittext.setTextSize(TypedValue.COMPLEX_UNIT_SP, (float) 20.0);
            }

            else
            {
                text_input_edittext.setTextSize(TypedValue.COMPLEX_UNIT_SP, (float) 16.0);
            }

            text_input_edittext.setPadding(0, 10, 10, 10);

            text_input_edittext.setLongClickable(false);

            // Long click is off and the selection action mode refuses to start, so no copy or
            // paste menu appears on these fields.
            text_input_edittext.setCustomSelectionActionModeCallback(new ActionMode.Callback() {
                @Override
                public boolean onCreateActionMode(ActionMode mode, Menu menu) {
                    return false;
                }

                @Override
                public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
                    return false;
                }

                @Override
                public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
                    return false;
                }

                @Override
                public void onDestroyActionMode(ActionMode mode) {

                }
            });




            // Typed custom text is limited to the field's configured size.
            if (mobileObjectFieldSettings.getControlType() == 0 && mobileObjectFieldSettings.getIsCustomProperty() == 1)
            {
                text_input_edittext.setFilters(new InputFilter[] {new InputFilter.LengthFilter(mobileObjectFieldSettings.getFieldSize())});
            }

            if (mobileObjectFieldSettings.getFieldName().equalsIgnoreCase("DOC_NO"))
            {
                commonIdkeeperDocumentNo = text_input_edittext.getId();
            }

            //_________________________getting_lcs_edittext________________
            if (mobileObjectFieldSettings.getFieldName().equalsIgnoreCase("LCS_STATUS_CODE"))
            {
                commonIdkeeperLcs = text_input_edittext.getId();
            }
            if (mobileObjectFieldSettings.getFieldName().equalsIgnoreCase("REV_NO_VALUE"))
            {
                commonIdKeeperRevision = text_input_edittext.getId();
            }
            if (mobileObjectFieldSettings.getFieldName().equalsIgnoreCase("GPS_LOCATION"))
            {
                addBasicDocument.setGpsLocation(address);
                text_input_edittext.setText(address);
            }

            // Number-picker fields start at "0", or at "0.0" when the field has decimals.
            if (mobileObjectFieldSettings.getControlType() == 4 && mobileObjectFieldSettings.getIsCustomProperty() == 1)
            {
                if (mobileObjectFieldSettings.getDecimalSize() == 0)
                {
                    text_input_edittext.setText("0");
                }
                else
                {
                    text_input_edittext.setText("0.0");
                }
            }

            textinputlayout.setLayoutParams(text_input_params);

            // GENO_KEY is shown read-only. Its property default sets the genealogy key and ID on
            // the model, while the other defaults choose the project, the revision sources and the
            // origin.
            if (mobileObjectFieldSettings.getFieldName().equals("GENO_KEY"))
            {
                int i = -1;
                if (objectPropertiesLists != null)
                {

                    for (int j = 0 ;j<objectPropertiesLists.size();j++)
                    {
                        if (objectPropertiesLists.get(j).getFieldName().equalsIgnoreCase("GENO_KEY"))
                        {
                            geno_key = Integer.parseInt(objectPropertiesLists.get(j).getDefaultValueInternal());
                            addBasicDocument.setGenealogyId(Integer.parseInt(objectPropertiesLists.get(j).getDefaultValueInternal()));
                            text_input_edittext.setText(objectPropertiesLists.get(j).getDefaultValue());
                        }
                    }

                    for (int j = 0 ;j<objectPropertiesLists.size();j++)
                    {
                        if (objectPropertiesLists.get(j).getFieldName().equalsIgnoreCase("ORDER_ID"))
                        {
                            if (!objectPropertiesLists.get(j).getDefaultValueInternal().equalsIgnoreCase(""))
                            {
                                projectId = Integer.parseInt(objectPropertiesLists.get(j).getDefaultValueInternal());
                            }
                        }

                        if (objectPropertiesLists.get(j).getFieldName().equalsIgnoreCase("REV_NO_VALUE"))
                        {
                            if (!objectPropertiesLists.get(j).getDefaultValueInternal().equalsIgnoreCase(""))
                            {
                                mappedRevision = Integer.parseInt(objectPropertiesLists.get(j).getDefaultValueInternal());
                            }
                        }

                        if (objectPropertiesLists.get(j).getFieldName().equalsIgnoreCase("INT_REV_NO"))
                        {
                            if (!objectPropertiesLists.get(j).getDefaultValueInternal().equalsIgnoreCase(""))
                            {
                                mappedInternalRevision = objectPropertiesLists.get(j).getDefaultValueInternalId();
                            }
                        }

                        if (objectPropertiesLists.get(j).getFieldName().equalsIgnoreCase("DOC_ORIGIN_TYPE"))
                        {
                            if (!objectPropertiesLists.get(j).getDefaultValueInternal().equalsIgnoreCase(""))
                            {
                                i = Integer.parseInt(objectPropertiesLists.get(j).getDefaultValueInternal());
                            }
                        }
                        if (objectPropertiesLists.get(j).getFieldName().equalsIgnoreCase("DOC_ORIGIN"))
                        {
                            if (!objectPropertiesLists.get(j).getDefaultValueInternal().equalsIgnoreCase(""))
                            {
                                addBasicDocument.setDocumentOriginName(objectPropertiesLists.get(j).getDefaultValueInternal());
                            }
                        }


                        if (objectPropertiesLists.get(j).getFieldName().equalsIgnoreCase("LCS_STATUS_CODE"))
                        {
                            Log.d("Hello","Hi");
                            if (!objectPropertiesLists.get(j).getDefaultValueInternal().equalsIgnoreCase("") && objectPropertiesLists.get(j).getDefaultValueInternalId() != 0)
                            {
                                mappedLcsRevision = objectPropertiesLists.get(j).getDefaultValueInternalId();

                            }
                        }
                    }

                    // Without a REV_NO_VALUE default, the life cycle status series is used if
                    // mapped (which sets lcsStatus to 1), otherwise the internal series. With a
                    // REV_NO_VALUE default, only a mapped status series triggers a request here.
                    if (mappedRevision == -1)
                    {
                        Log.d("Hi","jee");
                        if (mappedLcsRevision != -1)
                        {
                            lcsStatus = 1;
                            documentAddPresenter = new DocumentAddPresenter(DocumentAdd.this);
                            documentAddPresenter.getNewRevisionSeriesDetailsPre(geno_key, projectId, objectType, mappedLcsRevision, "External");
                        }
                        else if (mappedInternalRevision != -1)
                        {
                            documentAddPresenter = new DocumentAddPresenter(DocumentAdd.this);
                            documentAddPresenter.getNewRevisionSeriesDetailsPre(geno_key, projectId, objectType, mappedInternalRevision, "External");
                        }
                    }
                    else
                    {
                        if (mappedLcsRevision != -1)
                        {
                            lcsStatus = 1;
                            documentAddPresenter = new DocumentAddPresenter(DocumentAdd.this);
                            documentAddPresenter.getNewRevisionSeriesDetailsPre(geno_key, projectId, objectType, mappedLcsRevision, "External");
                        }
                    }


                }
                // When no DOC_ORIGIN_TYPE default was found, the origin type comes from the "Add
                // Document Origin" preference, or 0 if that is missing.
                if (i == -1) {

                    i = sharedpreferences.getInt("Add Document Origin", 0);
                    addBasicDocument.setDocumentOriginType(i);

                } else {
                    addBasicDocument.setDocumentOriginType(i);
                }
                addBasicDocument.setProcessId(1);
                addBasicDocument.setDocumentType(1);

                // The base address is the text before the character that precedes "SVC", so a URL
                // of the form <base>/SVC/... gives <base>, and the file URL becomes
                // <base>/TEMP/<image name>.
                i = server_url.indexOf("SVC");
                String demo = server_url.substring(0, i - 1);

                String temp_file = demo + "/TEMP/" + image_url;
                // An empty image name leaves the source location, file name and URL unset.
                if (!image_url.equalsIgnoreCase(""))
                {
                    addBasicDocument.setSourceLocation(image_url);
                    addBasicDocument.setFileName(image_url);
                    addBasicDocument.setFileURL(temp_file);
                }
                // These flags stop the row from taking focus or showing a cursor, so it is
                // display-only.
                text_input_edittext.setFocusable(false);
                text_input_edittext.setActivated(false);
                text_input_edittext.setCursorVisible(false);
                text_input_edittext.setPressed(false);
                text_input_edittext.setMovementMethod(null);

                if (mobileObjectFieldSettings.getFieldName().equalsIgnoreCase("GENO_KEY"))
                {
                    text_input_edittext.setSingleLine(false);
                    text_input_edittext.setInputType(InputType.TYPE_TEXT_FLAG_MULTI_LINE | InputType.TYPE_CLASS_TEXT);
                }

                else
                {
                    text_input_edittext.setSingleLine();
                }

                //--------------------------------------------------------------------------------
                //-------                   Image View made                          -----
                //--------------------------------------------------------------------------------

                LinearLayout.LayoutParams image_view_params = new LinearLayout.LayoutParams(0, 50);
                image_view_params.gravity = Gravity.END;
                image_view_params.weight = (float) 0.1;


                ImageView image_view = new ImageView(this);
                image_view.setId(View.generateViewId());
                image_view.setClickable(true);
                image_view.setPadding(0, 0, 0, 0);
                image_view.setLayoutParams(image_view_params);
                image_view.setFocusable(true);
                textinputlayout.addView(text_input_edittext);

                horizontal_layout.addView(textinputlayout);
                horizontal_layout.addView(image_view);
            }


            else
            {

                // Non-custom lookup controls are made non-focusable, so a tap goes to the click
                // listener instead of opening the keyboard.
                if ((mobileObjectFieldSettings.getControlType() == 1 || mobileObjectFieldSettings.getControlType() == 2 ||
                        mobileObjectFieldSettings.getControlType() == 3) && mobileObjectFieldSettings.getIsCustomProperty() == 0)

                {
                    text_input_edittext.setFocusable(false);
                }

                if (mobileObjectFieldSettings.getIsCustomProperty() == 1 && mobileObjectFieldSettings.getIsLov() == 1)
                {
                    text_input_edittext.setFocusable(false);
                }

                if (mobileObjectFieldSettings.getIsCustomProperty() == 1 && mobileObjectFieldSettings.getIsLov() == 2)
                {
                    text_input_edittext.setFocusable(false);
                }

                if (mobileObjectFieldSettings.getIsCustomProperty() == 1 && mobileObjectFieldSettings.getControlType() == 3)
                {
                    text_input_edittext.setFocusable(false);
                }

                // Non-custom numeric fields accept digits only, at most six of them. Custom
                // numeric fields open the number picker instead.
                if (mobileObjectFieldSettings.getControlType() == 4)
                {
                    if (mobileObjectFieldSettings.getIsCustomProperty() == 0)
                    {
                        text_input_edittext.setInputType(InputType.TYPE_CLASS_NUMBER);
                        text_input_edittext.setFilters(new InputFilter[] {new InputFilter.LengthFilter(6)});
                    }

                    else
                    {
                        text_input_edittext.setFocusable(false);
                    }
                }

                if (mobileObjectFieldSettings.getControlType() == 0 || (mobileObjectFieldSettings.getControlType() == 4 &&
                        mobileObjectFieldSettings.getIsCustomProperty() == 0) || (mobileObjectFieldSettings.getControlType() == 2))
                {
                    // Focusing DOC_NO while the template forbids changes shows the "cannot change"
                    // dialog and makes the field non-focusable again.
                    text_input_edittext.setOnFocusChangeListener(new View.OnFocusChangeListener()
                    {
                        @Override
                        public void onFocusChange(View view, boolean b) {
                            if (b && mobileObjectFieldSettings.getFieldName().equals("DOC_NO") && canChangeNumber == 0) {
                                final CommonDialog dialog = new CommonDialog(DocumentAdd.this, getString(R.string.Str_Document_Number_Cannot_Change));
                                dialog.setCanceledOnTouchOutside(false);
                                dialog.setCancelable(false);
                                dialog.show();

                                dialog.setCommonDilaogListener(new CommonDiloagListener() {
                                    @Override
                                    public void commonDialogClosed() {

                                    }
                                });
                                text_input_edittext.setFocusable(false);

                            }
                        }
                    });

                    // Free-text edits are copied into the matching model field as they happen.
                    // Custom properties keep one saved entry each, which is replaced on every
                    // change.
                    text_input_edittext.addTextChangedListener(new TextWatcher(){

                        @Override
                        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                        }

                        @Override
                        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                        }

                        @Override
                        public void afterTextChanged(Editable editable) {

                            Log.d("hello", mobileObjectFieldSettings.getFieldName());
                            if (mobileObjectFieldSettings.getFieldName().equals("DOC_NO") && !text_input_edittext.getText().equals(""))
                            {
                                addBasicDocument.setDocumentNumber(text_input_edittext.getText().toString());
                            }

                            if (mobileObjectFieldSettings.getFieldName().equals("DOC_DESCRIPTION") && !text_input_edittext.getText().equals(""))
                            {
                                addBasicDocument.setDocumentDescription(text_input_edittext.getText().toString());
                            }

                            if (mobileObjectFieldSettings.getFieldName().equals("CLIENT_DOC_NO") && !text_input_edittext.getText().equals(""))
                            {
                                addBasicDocument.setClientDocumentNumber(text_input_edittext.getText().toString());
                            }

                            if (mobileObjectFieldSettings.getFieldName().equals("VENDOR_DOC_NO") && !text_input_edittext.getText().equals(""))
                            {
                                addBasicDocument.setVendorDocumentNumber(text_input_edittext.getText().toString());
                            }

                            if (mobileObjectFieldSettings.getFieldName().equals("SHEET_NO") && !text_input_edittext.getText().equals(""))
                            {
                                addBasicDocument.setSheetnumber(text_input_edittext.getText().toString());
                                Log.d("Sheetnumber", text_input_edittext.getText().toString());
                            }
                            // NO_OF_SHEETS is parsed as an integer whenever it is non-empty.
                            if (mobileObjectFieldSettings.getFieldName().equals("NO_OF_SHEETS") && !text_input_edittext.getText().toString().equals(""))
                            {
                                addBasicDocument.setNumberofSheets(Integer.parseInt(text_input_edittext.getText().toString()));
                                Log.d("Sheetnumber", text_input_edittext.getText().toString());
                            }

                            if (mobileObjectFieldSettings.getIsCustomProperty() == 1)

                            {
                                int i = 0;
                                // An existing entry for this field is removed and re-added with
                                // the new text, or left removed if the text is empty. Otherwise
                                // the new entry is appended.
                                for (i = 0;i < saveCustomPropertyList.size();i++)
                                {
                                    if (saveCustomPropertyList.get(i).getCustomPropertyFieldName().equals(mobileObjectFieldSettings.getFieldName()))
                                    {
                                        saveCustomPropertyList.remove(i);
                                        if (!text_input_edittext.getText().toString().equals("")) {
                                            SaveCustomProperty saveCustomProperty = new SaveCustomProperty();
                                            saveCustomProperty.setProcessId(1);
                                            saveCustomProperty.setObjectId(geno_key);
                                            saveCustomProperty.setObjectType(10);
                                            saveCustomProperty.setCustomPropertyFieldName(mobileObjectFieldSettings.getFieldName());
                                            saveCustomProperty.setCustomPropertyValue(text_input_edittext.getText().toString());
                                            saveCustomPropertyList.add(saveCustomProperty);
                                        }
                                        break;
                                    }
                                }

                                if (i == saveCustomPropertyList.size() && !text_input_edittext.getText().toString().equals(""))
                                {
                                    SaveCustomProperty saveCustomProperty = new SaveCustomProperty();
                                    saveCustomProperty.setProcessId(1);
                                    saveCustomProperty.setObjectId(geno_key);
                                    saveCustomProperty.setObjectType(10);
                                    saveCustomProperty.setCustomPropertyFieldName(mobileObjectFieldSettings.getFieldName());
                                    saveCustomProperty.setCustomPropertyValue(text_input_edittext.getText().toString());
                                    saveCustomPropertyList.add(saveCustomProperty);
                                }
                            }
                        }
                    });


                    if (mobileObjectFieldSettings.getControlType() == 0 && mobileObjectFieldSettings.getFieldName().equals("DOC_NO"))
                    {
                        // stays -1 only when neither a project nor a preset document number is mapped
                        int docType = -1;
                        // The DOC_NO field ID is kept so the generated number can be written into
                        // it later.
                        commonIdKeeperdocumentNumber = text_input_edittext.getId();
                        // A mapped project or a preset document number on a task sets docType.
                        // Only when neither exists are the numbering details requested here;
                        // otherwise the project default requests them further down.
                        if (objectPropertiesLists != null)
                        {
                            for (int j = 0 ;j<objectPropertiesLists.size();j++)
                            {
                                if (objectPropertiesLists.get(j).getFieldName().equalsIgnoreCase("ORDER_ID"))
                                {
                                    if (!objectPropertiesLists.get(j).getDefaultValueInternal().equalsIgnoreCase(""))
                                    {
                                        docType = Integer.parseInt(objectPropertiesLists.get(j).getDefaultValueInternal());
                                    }
                                }
                            }

                            for (int j = 0 ;j<objectPropertiesLists.size();j++)
                            {
                                if (objectPropertiesLists.get(j).getFieldName().equalsIgnoreCase("DOC_NO"))
                                {
                                    if (!objectPropertiesLists.get(j).getDefaultValue().equalsIgnoreCase("") && objectType == 1)
                                    {
                                        text_input_edittext.setText(objectPropertiesLists.get(j).getFieldName());
                                        addBasicDocument.setDocumentNumber(objectPropertiesLists.get(j).getDefaultValue());
                                        text_input_edittext.setFocusable(false);
                                        docType = 1;
                                    }
                                }
                            }
                        }
                        if (docType == -1) {
                            documentAddPresenter = new DocumentAddPresenter(this);
                            documentAddPresenter.getDocumentNumberingDetailsPre(projectId, geno_key);
                        }
                        pd.show();

                        // When changes are allowed, a tap makes the field editable unless a task
                        // supplied a preset document number. When they are not allowed, the tap
                        // shows the "cannot change" dialog.
                        text_input_edittext.setOnClickListener(new View.OnClickListener()
                        {
                            @Override
                            public void onClick(View view)
                            {
                                int i;
                                if (canChangeNumber != 0)
                                {
                                    for ( i = 0;i < objectPropertiesLists.size();i++)
                                    {
                                        if (objectPropertiesLists.get(i).getFieldName().equalsIgnoreCase("DOC_NO"))
                                        {
                                            if (!objectPropertiesLists.get(i).getDefaultValue().equalsIgnoreCase("") && objectType == 1) {
                                                text_input_edittext.setFocusable(false);
                                                break;
                                            }
                                        }
                                    }
                                    if (i == objectPropertiesLists.size()) {
                                        text_input_edittext.setFocusable(true);
                                        text_input_edittext.setFocusableInTouchMode(true);
                                        text_input_edittext.requestFocus();
                                        text_input_edittext.setClickable(true);
                                    }
                                }
                                else
                                {
                                    final CommonDialog dialog = new CommonDialog(DocumentAdd.this, getString(R.string.Str_Document_Number_Cannot_Change));
                                    dialog.setCanceledOnTouchOutside(false);
                                    dialog.setCancelable(false);
                                    dialog.show();

                                    dialog.setCommonDilaogListener(new CommonDiloagListener() {
                                        @Override
                                        public void commonDialogClosed() {

                                        }
                                    });
                                    text_input_edittext.setFocusable(false);
                                }
                            }
                        });

                    }
                }

                else
                {
                    // Lookup fields: data type 3 opens the date picker, custom control type 4
                    // opens the number picker, and control type 1 opens the field's lookup.
                    if (mobileObjectFieldSettings.getDataType() == 3)
                    {
                        text_input_edittext.setInputType(InputType.TYPE_CLASS_DATETIME);
                        text_input_edittext.setOnClickListener(new View.OnClickListener()
                        {
                            @Override
                            public void onClick(View view)
                            {
                                controlOpener(text_input_edittext.getId(), mobileObjectFieldSettings);
                            }
                        });
                    }

                    else if (mobileObjectFieldSettings.getControlType() == 4 && mobileObjectFieldSettings.getIsCustomProperty() == 1)
                    {
                        text_input_edittext.setOnClickListener(new View.OnClickListener()
                        {
                            @Override
                            public void onClick(View view)
                            {
                                controlOpener(text_input_edittext.getId(), mobileObjectFieldSettings);
                            }
                        });
                    }

                    else if (mobileObjectFieldSettings.getControlType() == 1)
                    {
                        text_input_edittext.setOnClickListener(new View.OnClickListener()
                        {
                            @Override
                            public void onClick(View view)
                            {
                                // Tapping REV_NO_VALUE asks the next revision result for a
                                // selection dialog instead of a silent fill.
                                if (mobileObjectFieldSettings.getFieldName().equals("REV_NO_VALUE"))
                                {
                                    revisionDialog = 0;
                                }
                                controlOpener(text_input_edittext.getId(), mobileObjectFieldSettings);
                            }
                        });
                    }
                }

                // SHEET_NO starts at "1", which already satisfies the sheet-number check on OK. A
                // property default below may replace it.
                if (mobileObjectFieldSettings.getFieldName().equals("SHEET_NO"))
                {
                    text_input_edittext.setText("1");
                    addBasicDocument.setSheetnumber("1");
                }



                if (objectPropertiesLists != null) {
                    int i;
                    for (int j = 0; j < objectPropertiesLists.size(); j++) {
                        // A mapped project becomes the current project (by ID only). Its numbering
                        // details are requested unless this is a task with a preset document
                        // number, and the field is locked in task link mode.
                        if (mobileObjectFieldSettings.getFieldName().equals("ORDER_ID")
                                && objectPropertiesLists.get(j).getFieldName().equals("ORDER_ID"))
                        {
                            if (!objectPropertiesLists.get(j).getDefaultValueInternal().equalsIgnoreCase("")) {
                                text_input_edittext.setText(objectPropertiesLists.get(j).getDefaultValue());
                                projectId = Integer.parseInt(objectPropertiesLists.get(j).getDefaultValueInternal());

                                ProjectDetails projectDetails = new ProjectDetails();
                                projectDetails.setOrderId(objectPropertiesLists.get(j).getDefaultValueInternal());
                                projectDetailsListtemp.add(projectDetails);

                                addBasicDocument.setProjectId(Integer.parseInt(objectPropertiesLists.get(j).getDefaultValueInternal()));
                                if (!(objectType==1) || addBasicDocument.getDocumentNumber() == null)
                                {
                                    documentAddPresenter.getDocumentNumberingDetailsPre(projectId, geno_key);
                                }
                                if (objectType == 1 && destination.equalsIgnoreCase("Link"))
                                {
                                    text_input_edittext.setFocusable(false);
                                }
                            }
                        }

                        else if (mobileObjectFieldSettings.getFieldName().equals("CLIENT_DOC_NO")
                                && objectPropertiesLists.get(j).getFieldName().equals("CLIENT_DOC_NO"))
                        {
                            if (!objectPropertiesLists.get(j).getDefaultValue().equalsIgnoreCase(""))
                            {
                                text_input_edittext.setText(objectPropertiesLists.get(j).getDefaultValue());
                                addBasicDocument.setClientDocumentNumber(objectPropertiesLists.get(j).getDefaultValue());
                                if (objectType == 1 && destination.equalsIgnoreCase("Link") && objectPropertiesLists.get(j).getEnableEditor() == 0)
                                {
                                    text_input_edittext.setFocusable(false);
                                }
                            }
                        }

                        else if (mobileObjectFieldSettings.getFieldName().equals("VENDOR_DOC_NO")
                                && objectPropertiesLists.get(j).getFieldName().equals("VENDOR_DOC_NO"))
                        {
                            if (!objectPropertiesLists.get(j).getDefaultValue().equalsIgnoreCase(""))
                            {
                                text_input_edittext.setText(objectPropertiesLists.get(j).getDefaultValue());
                                addBasicDocument.setVendorDocumentNumber(objectPropertiesLists.get(j).getDefaultValue());
                                if (objectType == 1 && destination.equalsIgnoreCase("Link") && objectPropertiesLists.get(j).getEnableEditor() == 0)
                                {
                                    text_input_edittext.setFocusable(false);
                                }
                            }
                        }

                        else if (mobileObjectFieldSettings.getFieldName().equals("DOC_DESCRIPTION")
                                && objectPropertiesLists.get(j).getFieldName().equals("DOC_DESCRIPTION"))
                        {
                            if (!objectPropertiesLists.get(j).getDefaultValue().equalsIgnoreCase(""))
                            {
                                text_input_edittext.setText(objectPropertiesLists.get(j).getDefaultValue());
                                addBasicDocument.setDocumentDescription(objectPropertiesLists.get(j).getDefaultValue());
                            }
                        }

                        else if (mobileObjectFieldSettings.getFieldName().equalsIgnoreCase("APR_REQ_DESC")
                                && objectPropertiesLists.get(j).getFieldName().equals("APR_REQ_DESC"))
                        {
                            // Each code-backed default (approval, area, system, status) is stored
                            // as the held selection and on the model. The field is also registered
                            // with addProjectReset so a project change clears it.
                            if (!objectPropertiesLists.get(j).getDefaultValueInternal().equalsIgnoreCase(""))
                            {
                                approvalRequirementListListtemp.clear();
                                ApprovalRequirementList approvalRequirementList = new ApprovalRequirementList();
                                approvalRequirementList.setApprovalRequirementCode(objectPropertiesLists.get(j).getDefaultValueInternal());
                                approvalRequirementList.setApprovalRequirementDescription(objectPropertiesLists.get(j).getDefaultValue());
                                approvalRequirementListListtemp.add(approvalRequirementList);

                                text_input_edittext.setText(objectPropertiesLists.get(j).getDefaultValue());
                                addBasicDocument.setApprovalRequirementCode(objectPropertiesLists.get(j).getDefaultValueInternal());
                                addProjectReset(mobileObjectFieldSettings, text_input_edittext.getId());
                            }
                        }

                        else if (mobileObjectFieldSettings.getFieldName().equalsIgnoreCase("AREA_CODE")
                                && objectPropertiesLists.get(j).getFieldName().equalsIgnoreCase("AREA_CODE"))
                        {
                            if (!objectPropertiesLists.get(j).getDefaultValueInternal().equalsIgnoreCase(""))
                            {
                                areaListListtemp.clear();
                                AreaList areaList = new AreaList();
                                // The area description is taken from the separate AREA_DESCRIPTION
                                // property.
                                areaList.setAreaCode(objectPropertiesLists.get(j).getDefaultValue());
                                areaList.setAreaCodeId(Integer.parseInt(objectPropertiesLists.get(j).getDefaultValueInternal()));
                                for (int k = 0;k < objectPropertiesLists.size();k++)
                                {
                                    if (objectPropertiesLists.get(k).getFieldName().equalsIgnoreCase("AREA_DESCRIPTION"))
                                    {
                                        areaList.setAreaDescription(objectPropertiesLists.get(k).getDefaultValue());
                                    }
                                }
                                areaListListtemp.add(areaList);

                                addBasicDocument.setAreaCodeID(objectPropertiesLists.get(j).getDefaultValueInternal());
                                text_input_edittext.setText(objectPropertiesLists.get(j).getDefaultValue());
                                addProjectReset(mobileObjectFieldSettings, text_input_edittext.getId());
                            }
                        }

                        else if (mobileObjectFieldSettings.getFieldName().equalsIgnoreCase("SYSTEM_CODE")
                                && objectPropertiesLists.get(j).getFieldName().equalsIgnoreCase("SYSTEM_CODE"))
                        {
                            if (!objectPropertiesLists.get(j).getDefaultValueInternal().equalsIgnoreCase(""))
                            {
                                systemListListtemp.clear();
                                SystemList systemList = new SystemList();
                                systemList.setSystemId(Integer.parseInt(objectPropertiesLists.get(j).getDefaultValueInternal()));
                                systemList.setSystemCode(objectPropertiesLists.get(j).getDefaultValue());
                                for (int k = 0;k < objectPropertiesLists.size();k++)
                                {
                                    if (objectPropertiesLists.get(k).getFieldName().equalsIgnoreCase("ORDER_SYSTEM_DESCRIPTION"))
                                    {
                                        systemList.setSystemDescription(objectPropertiesLists.get(k).getDefaultValue());
                                    }
                                }

                                systemListListtemp.add(systemList);

                                addBasicDocument.setSystemId(objectPropertiesLists.get(j).getDefaultValueInternal());
                                text_input_edittext.setText(objectPropertiesLists.get(j).getDefaultValue());
                                addProjectReset(mobileObjectFieldSettings, text_input_edittext.getId());
                            }
                        }

                        else if (mobileObjectFieldSettings.getFieldName().equalsIgnoreCase("DOC_NO")
                                && objectPropertiesLists.get(j).getFieldName().equalsIgnoreCase("DOC_NO"))
                        {
                            // A preset document number is always locked for a task, even outside
                            // link mode.
                            if (!objectPropertiesLists.get(j).getDefaultValue().equalsIgnoreCase(""))
                            {
                                text_input_edittext.setText(objectPropertiesLists.get(j).getDefaultValue());
                                addBasicDocument.setDocumentNumber(objectPropertiesLists.get(j).getDefaultValue());
                                if (objectType == 1)
                                {
                                    text_input_edittext.setFocusable(false);
                                }
                            }
                        }

                        else if (mobileObjectFieldSettings.getFieldName().equalsIgnoreCase("SHEET_NO")
                                && objectPropertiesLists.get(j).getFieldName().equalsIgnoreCase("SHEET_NO"))
                        {
                            if (!objectPropertiesLists.get(j).getDefaultValue().equalsIgnoreCase(""))
                            {
                                text_input_edittext.setText(objectPropertiesLists.get(j).getDefaultValue());
                                addBasicDocument.setSheetnumber(objectPropertiesLists.get(j).getDefaultValue());
                                if (objectType == 1 && destination.equalsIgnoreCase("Link") && objectPropertiesLists.get(j).getEnableEditor() == 0)
                                {
                                    text_input_edittext.setFocusable(false);
                                }
                            }
                        }

                        else if (mobileObjectFieldSettings.getFieldName().equalsIgnoreCase("LCS_STATUS_CODE")
                                && objectPropertiesLists.get(j).getFieldName().equalsIgnoreCase("LCS_STATUS_CODE"))
                        {
                            if (!objectPropertiesLists.get(j).getDefaultValue().equalsIgnoreCase(""))
                            {

                                // The status default is stored with its revision series ID, so a
                                // REV_NO_VALUE lookup with lcsStatus 1 can use it.
                                text_input_edittext.setText(objectPropertiesLists.get(j).getDefaultValue());
                                addBasicDocument.setLifeCycleStatusCode(objectPropertiesLists.get(j).getDefaultValueInternal());


                                LifeCycleStatusList lifeCycleStatusList = new LifeCycleStatusList();
                                lifeCycleStatusList.setLCSCode(objectPropertiesLists.get(j).getDefaultValueInternal());
                                lifeCycleStatusList.setLCSDescription(objectPropertiesLists.get(j).getDefaultValue());
                                lifeCycleStatusList.setRevisionSeriesId(objectPropertiesLists.get(j).getDefaultValueInternalId());
                                lifeCycleStatusListListtemp.add(lifeCycleStatusList);

                                addProjectReset(mobileObjectFieldSettings, text_input_edittext.getId());
                                commonIdkeeperLcs = text_input_edittext.getId();

                            }
                        }

                        else if (mobileObjectFieldSettings.getFieldName().equalsIgnoreCase("NO_OF_SHEETS")
                                && objectPropertiesLists.get(j).getFieldName().equalsIgnoreCase("NO_OF_SHEETS"))
                        {
                            if (!objectPropertiesLists.get(j).getDefaultValue().equalsIgnoreCase(""))
                            {
                                text_input_edittext.setText(objectPropertiesLists.get(j).getDefaultValue());
                                addBasicDocument.setNumberofSheets(Integer.parseInt(objectPropertiesLists.get(j).getDefaultValue()));
                            }
                        }

                        else if (mobileObjectFieldSettings.getFieldName().equalsIgnoreCase("INT_REV_NO")
                                && objectPropertiesLists.get(j).getFieldName().equalsIgnoreCase("INT_REV_NO"))
                        {
                            documentAddPresenter = new DocumentAddPresenter(this);
                            documentAddPresenter.getNewRevisionSeriesDetailsPre(geno_key, projectId, objectType, objectPropertiesLists.get(j).getDefaultValueInternalId(), "Internal");
                        }
                        else if (mobileObjectFieldSettings.getFieldName().equalsIgnoreCase("REV_NO_VALUE")
                                && objectPropertiesLists.get(j).getFieldName().equalsIgnoreCase("REV_NO_VALUE"))
                        {
                            // The REV_NO_VALUE default requests the external entries of its
                            // series, unless a status series has already taken over (lcsStatus 1).
                            // Without a default, the INT_REV_NO series is used instead.
                            commonIdKeeperRevision = text_input_edittext.getId();
                            documentAddPresenter = new DocumentAddPresenter(DocumentAdd.this);
                            if (!objectPropertiesLists.get(j).getDefaultValue().equalsIgnoreCase(""))
                            {
                                if (lcsStatus != 1)
                                {
                                    documentAddPresenter.getNewRevisionSeriesDetailsPre(geno_key, projectId, objectType,objectPropertiesLists.get(j).getDefaultValueInternalId(), "External");
                                }

                            }
                            else
                            {
                                for (int k = 0;k < objectPropertiesLists.size();k++)
                                {
                                    if (objectPropertiesLists.get(k).getFieldName().equalsIgnoreCase("INT_REV_NO"))
                                    {
                                        documentAddPresenter.getNewRevisionSeriesDetailsPre(geno_key, projectId, objectType,objectPropertiesLists.get(k).getDefaultValueInternalId(), "External");
                                    }
                                }
                            }
                        }


                        else if (mobileObjectFieldSettings.getFieldName().equalsIgnoreCase("SHEET_SIZE")
                                && objectPropertiesLists.get(j).getFieldName().equalsIgnoreCase("SHEET_SIZE"))
                        {
                            if (!objectPropertiesLists.get(j).getDefaultValue().equalsIgnoreCase(""))
                            {
                                text_input_edittext.setText(objectPropertiesLists.get(j).getDefaultValue());
                                addBasicDocument.setSheetSize(Integer.parseInt(objectPropertiesLists.get(j).getDefaultValueInternal()));

                                SheetSizeListResponse sheetSizeListResponse = new SheetSizeListResponse();
                                sheetSizeListResponse.setSheetSize(objectPropertiesLists.get(j).getDefaultValue());
                                sheetSizeListResponse.setSheetSizeId(Integer.parseInt(objectPropertiesLists.get(j).getDefaultValueInternal()));
                                sheetSizeListResponsestemp.add(sheetSizeListResponse);


                            }
                        }

                        else if (mobileObjectFieldSettings.getIsCustomProperty() == 1
                                && objectPropertiesLists.get(j).getIsCustomProperty() == 1
                                && mobileObjectFieldSettings.getFieldName().equals(objectPropertiesLists.get(j).getFieldName())
                                && objectPropertiesLists.get(j).getDefaultValue() != null
                                && !objectPropertiesLists.get(j).getDefaultValueInternal().equalsIgnoreCase("")
                                && !objectPropertiesLists.get(j).getDefaultValue().equalsIgnoreCase(""))
                        {
                            // Custom defaults need a non-empty display and internal value.
                            // Single-LOV fields are registered for project reset so they can be
                            // reloaded.
                            text_input_edittext.setText(objectPropertiesLists.get(j).getDefaultValue());

                            if (mobileObjectFieldSettings.getIsLov() == 1)
                            {
                                addProjectReset(mobileObjectFieldSettings, text_input_edittext.getId());
                            }

                            for (i = 0;i < saveCustomPropertyList.size();i++)
                            {
                                if (saveCustomPropertyList.get(i).getCustomPropertyFieldName().equals(mobileObjectFieldSettings.getFieldName()))
                                {
                                    // null keeps the slot until the replacement is added; nulls are removed below
                                    saveCustomPropertyList.remove(i);
                                    // Each branch below fills the replacement entry: the LOV ID
                                    // plus a marker for LOV fields, and the date part or the raw
                                    // text for other fields.
                                    saveCustomPropertyList.add(i, null);
                                    SaveCustomProperty saveCustomProperty = new SaveCustomProperty();
                                    saveCustomProperty.setProcessId(1);
                                    saveCustomProperty.setObjectId(geno_key);
                                    saveCustomProperty.setObjectType(10);
                                    saveCustomProperty.setCustomPropertyFieldName(mobileObjectFieldSettings.getFieldName());
                                    if (mobileObjectFieldSettings.getIsLov() == 1)
                                    {
                                        if (!objectPropertiesLists.get(j).getDefaultValueInternal().equalsIgnoreCase(""))
                                        {
                                            saveCustomProperty.setLovID(Integer.parseInt(objectPropertiesLists.get(j).getLovIds()));

                                            int charID = Integer.parseInt(mobileObjectFieldSettings.getFieldName().substring(5));
                                            CustomPropertyLOV custompropertylov = new CustomPropertyLOV();
                                            custompropertylov.setCharId(charID);
                                            custompropertylov.setClassId(0);
                                            custompropertylov.setID(Integer.parseInt(objectPropertiesLists.get(j).getLovIds()));
                                            custompropertylov.setValueDescription(objectPropertiesLists.get(j).getDefaultValue());

                                            customPropertyLOVListtemp.add(custompropertylov);

                                        }
                                    }

                                    else if(mobileObjectFieldSettings.getIsLov() == 2)
                                    {
                                        if (!objectPropertiesLists.get(j).getDefaultValueInternal().equalsIgnoreCase(""))
                                        {
                                            saveCustomProperty.setLovID(Integer.parseInt(objectPropertiesLists.get(j).getLovIds()));

                                            int charID = Integer.parseInt(mobileObjectFieldSettings.getFieldName().substring(5));
                                            CustomPropertyLOV custompropertylov = new CustomPropertyLOV();
                                            custompropertylov.setCharId(charID);
                                            custompropertylov.setClassId(0);
                                            custompropertylov.setID(Integer.parseInt(objectPropertiesLists.get(j).getLovIds()));
                                            custompropertylov.setValueDescription(objectPropertiesLists.get(j).getDefaultValue());

                                            customPropertyLOVListtemp.add(custompropertylov);
                                        }

                                    }

                                    else
                                    {
                                        if (mobileObjectFieldSettings.getControlType() == 3)
                                        {
                                            // For date controls only the text before the first
                                            // space is saved, which drops the time part of the
                                            // default.
                                            if (objectPropertiesLists.get(j).getDefaultValue().contains(" "))
                                            {
                                                saveCustomProperty.setCustomPropertyValue(
                                                        objectPropertiesLists.get(j).getDefaultValue().substring(0,objectPropertiesLists.get(j).getDefaultValue().indexOf(" ")));
                                            }
                                            else
                                            {
                                                saveCustomProperty.setCustomPropertyValue(objectPropertiesLists.get(j).getDefaultValue());
                                            }
                                        }
                                        else
                                        {
                                            saveCustomProperty.setCustomPropertyValue(objectPropertiesLists.get(j).getDefaultValue());
                                        }
                                    }
                                    saveCustomPropertyList.add(saveCustomProperty);
                                    break;
                                }
                            }

                            if (i == saveCustomPropertyList.size())
                            {
                                if (mobileObjectFieldSettings.getIsLov() == 1)
                                {
                                    if (!objectPropertiesLists.get(j).getDefaultValueInternal().equalsIgnoreCase(""))
                                    {
                                        // Multi-value defaults are split on commas with the
                                        // surrounding spaces trimmed. IDs "4, 7" with texts "A, B"
                                        // give two saved entries and two markers, pairing 4 with A
                                        // and 7 with B.
                                        List<String> tambla = Arrays.asList(objectPropertiesLists.get(j).getLovIds().split("\\s*,\\s*"));
                                        List<String> tambla1 = Arrays.asList(objectPropertiesLists.get(j).getDefaultValue().split("\\s*,\\s*"));
                                        Log.d("test", "" + tambla);
                                        for (int k = 0; k < tambla.size(); k++) {
                                            SaveCustomProperty saveCustomProperty = new SaveCustomProperty();
                                            saveCustomProperty.setProcessId(1);
                                            saveCustomProperty.setObjectId(geno_key);
                                            saveCustomProperty.setObjectType(10);
                                            saveCustomProperty.setCustomPropertyFieldName(mobileObjectFieldSettings.getFieldName());
                                            saveCustomProperty.setLovID(Integer.parseInt(tambla.get(k)));


                                            saveCustomPropertyList.add(saveCustomProperty);

                                            int charID = Integer.parseInt(mobileObjectFieldSettings.getFieldName().substring(5));
                                            CustomPropertyLOV custompropertylov = new CustomPropertyLOV();
                                            custompropertylov.setCharId(charID);
                                            custompropertylov.setClassId(0);
                                            custompropertylov.setID(Integer.parseInt(tambla.get(k)));
                                            custompropertylov.setValueDescription(tambla1.get(k));

                                            customPropertyLOVListtemp.add(custompropertylov);

                                        }
                                    }
                                }

                                else if (mobileObjectFieldSettings.getIsLov() == 2)
                                {
                                    SaveCustomProperty saveCustomProperty = new SaveCustomProperty();
                                    saveCustomProperty.setProcessId(1);
                                    saveCustomProperty.setObjectId(geno_key);
                                    saveCustomProperty.setObjectType(10);
                                    saveCustomProperty.setCustomPropertyFieldName(mobileObjectFieldSettings.getFieldName());
                                    // A single-choice LOV-2 default saves its LOV ID when one
                                    // exists, otherwise its text.
                                    if (!objectPropertiesLists.get(j).getDefaultValueInternal().equalsIgnoreCase(""))
                                    {
                                        if (!objectPropertiesLists.get(j).getLovIds().equalsIgnoreCase(""))
                                        {
                                            saveCustomProperty.setLovID(Integer.parseInt(objectPropertiesLists.get(j).getLovIds()));
                                        }

                                        else
                                        {
                                            saveCustomProperty.setCustomPropertyValue(objectPropertiesLists.get(j).getDefaultValue());
                                        }

                                        int charID = Integer.parseInt(mobileObjectFieldSettings.getFieldName().substring(5));
                                        CustomPropertyLOV custompropertylov = new CustomPropertyLOV();
                                        custompropertylov.setCharId(charID);
                                        custompropertylov.setClassId(0);
                                        if (!objectPropertiesLists.get(j).getLovIds().equalsIgnoreCase(""))
                                        {
                                            custompropertylov.setID(Integer.parseInt(objectPropertiesLists.get(j).getLovIds()));
                                        }
                                        custompropertylov.setValueDescription(objectPropertiesLists.get(j).getDefaultValue());

                                        customPropertyLOVListtemp.add(custompropertylov);

                                        saveCustomPropertyList.add(saveCustomProperty);
                                    }

                                }

                                else {
                                    SaveCustomProperty saveCustomProperty = new SaveCustomProperty();
                                    saveCustomProperty.setProcessId(1);
                                    saveCustomProperty.setObjectId(geno_key);
                                    saveCustomProperty.setObjectType(10);
                                    saveCustomProperty.setCustomPropertyFieldName(mobileObjectFieldSettings.getFieldName());
                                    if (mobileObjectFieldSettings.getControlType() == 3)
                                    {
                                        if (objectPropertiesLists.get(j).getDefaultValue().contains(" "))
                                        {
                                            saveCustomProperty.setCustomPropertyValue(
                                                    objectPropertiesLists.get(j).getDefaultValue().substring(0,objectPropertiesLists.get(j).getDefaultValue().indexOf(" ")));
                                        }
                                        else
                                        {
                                            saveCustomProperty.setCustomPropertyValue(objectPropertiesLists.get(j).getDefaultValue());
                                        }
                                    }
                                    else
                                    {
                                        saveCustomProperty.setCustomPropertyValue(objectPropertiesLists.get(j).getDefaultValue());
                                    }
                                    saveCustomPropertyList.add(saveCustomProperty);
                                }
                            }
                            while (saveCustomPropertyList.remove(null));

                        }
                    }
                }

                //--------------------------------------------------------------------------------
                //-------                   Image View made                          -----
                //--------------------------------------------------------------------------------

                LinearLayout.LayoutParams image_view_params = new LinearLayout.LayoutParams(0, 45);
                image_view_params.gravity = Gravity.CENTER;
                image_view_params.weight = (float) 0.1;

                ImageView image_view = new ImageView(this);
                image_view.setId(View.generateViewId());
                image_view.setClickable(true);
                image_view.setPadding(0, 20, 0, 0);
                image_view.setLayoutParams(image_view_params);
                image_view.setFocusable(true);

                // DOC_NO shows a "more" icon that leads to numbering, and every other field shows
                // a clear icon. Both route to clearDataOnImage.
                if (mobileObjectFieldSettings.getFieldName().equalsIgnoreCase("DOC_NO"))
                {
                    image_view.setImageResource(R.drawable.ic_more_horiz_black);
                }

                else
                {
                    image_view.setImageResource(R.drawable.ic_clear_black);
                }


                image_view.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View view)
                    {
                        clearDataOnImage(text_input_edittext.getId(), mobileObjectFieldSettings);
                    }
                });
                textinputlayout.addView(text_input_edittext);
                horizontal_layout.addView(textinputlayout);
                // REV_NO_VALUE keeps the icon slot but shows no image.
                if (mobileObjectFieldSettings.getFieldName().equals("REV_NO_VALUE"))
                {
                    image_view.setImageResource(0);

                    horizontal_layout.addView(image_view);
                }

                else if (mobileObjectFieldSettings.getFieldName().equalsIgnoreCase("DOC_NO") && objectType==1 && destination.equalsIgnoreCase("Link"))
                {
                    // In task link mode the icon is hidden when the task locks a preset value. It
                    // is still added invisibly, so the row keeps the same width.
                    int k;
                    for (k = 0;k < objectPropertiesLists.size();k++)
                    {
                        if (objectPropertiesLists.get(k).getFieldName().equalsIgnoreCase("DOC_NO") && objectPropertiesLists.get(k).getEnableEditor() == 0)
                        {
                            if (!objectPropertiesLists.get(k).getDefaultValue().equalsIgnoreCase("") && objectType==1)
                            {
                                break;
                            }
                        }

                    }
                    if (k == objectPropertiesLists.size())
                    {
                        horizontal_layout.addView(image_view);
                    }
                    else
                    {
                        image_view.setVisibility(View.INVISIBLE);
                        horizontal_layout.addView(image_view);
                    }
                }

                else if (mobileObjectFieldSettings.getFieldName().equalsIgnoreCase("GPS_LOCATION"))
                {
                    image_view.setVisibility(View.INVISIBLE);
                    horizontal_layout.addView(image_view);
                }

                else if (mobileObjectFieldSettings.getFieldName().equalsIgnoreCase("CLIENT_DOC_NO") && objectType==1 && destination.equalsIgnoreCase("Link"))
                {
                    int k;
                    for (k = 0;k < objectPropertiesLists.size();k++)
                    {
                        if (objectPropertiesLists.get(k).getFieldName().equalsIgnoreCase("CLIENT_DOC_NO") && objectPropertiesLists.get(k).getEnableEditor() == 0)
                        {
                            if (!objectPropertiesLists.get(k).getDefaultValue().equalsIgnoreCase("") && objectType==1)
                            {
                                break;
                            }
                        }

                    }
                    if (k == objectPropertiesLists.size())
                    {
                        horizontal_layout.addView(image_view);
                    }
                    else
                    {
                        image_view.setVisibility(View.INVISIBLE);
                        horizontal_layout.addView(image_view);
                    }
                }

                else if (mobileObjectFieldSettings.getFieldName().equalsIgnoreCase("VENDOR_DOC_NO") && objectType==1 && destination.equalsIgnoreCase("Link"))
                {
                    int k;
                    for (k = 0;k < objectPropertiesLists.size();k++)
                    {
                        if (objectPropertiesLists.get(k).getFieldName().equalsIgnoreCase("VENDOR_DOC_NO") && objectPropertiesLists.get(k).getEnableEditor() == 0)
                        {
                            if (!objectPropertiesLists.get(k).getDefaultValue().equalsIgnoreCase("") && objectType==1)
                            {
                                break;
                            }
                        }

                    }
                    if (k == objectPropertiesLists.size())
                    {
                        horizontal_layout.addView(image_view);
                    }
                    else
                    {
                        image_view.setVisibility(View.INVISIBLE);
                        horizontal_layout.addView(image_view);
                    }
                }

                else if (mobileObjectFieldSettings.getFieldName().equalsIgnoreCase("SHEET_NO") && objectType==1 && destination.equalsIgnoreCase("Link"))
                {
                    int k;
                    for (k = 0;k < objectPropertiesLists.size();k++)
                    {
                        if (objectPropertiesLists.get(k).getFieldName().equalsIgnoreCase("SHEET_NO") && objectPropertiesLists.get(k).getEnableEditor() == 0)
                        {
                            if (!objectPropertiesLists.get(k).getDefaultValue().equalsIgnoreCase("") && objectType==1)
                            {
                                break;
                            }
                        }

                    }
                    if (k == objectPropertiesLists.size())
                    {
                        horizontal_layout.addView(image_view);
                    }
                    else
                    {
                        image_view.setVisibility(View.INVISIBLE);
                        horizontal_layout.addView(image_view);
                    }
                }

                else if (mobileObjectFieldSettings.getFieldName().equalsIgnoreCase("ORDER_ID") && objectType==1 && destination.equalsIgnoreCase("Link"))
                {
                    int k;
                    for (k = 0;k < objectPropertiesLists.size();k++)
                    {
                        if (objectPropertiesLists.get(k).getFieldName().equalsIgnoreCase("ORDER_ID") && objectPropertiesLists.get(k).getEnableEditor() == 0)
                        {
                            if (!objectPropertiesLists.get(k).getDefaultValue().equalsIgnoreCase("") && objectType==1)
                            {
                                break;
                            }
                        }

                    }
                    if (k == objectPropertiesLists.size())
                    {
                        horizontal_layout.addView(image_view);
                    }
                    else
                    {
                        image_view.setVisibility(View.INVISIBLE);
                        horizontal_layout.addView(image_view);
                    }
                }

                else if (mobileObjectFieldSettings.getFieldName().equalsIgnoreCase("APR_REQ_DESC") && objectType==1 && destination.equalsIgnoreCase("Link"))
                {
                    int k;
                    // The approval and system fields use the remove-button flag instead of the
                    // editor flag. When they are not locked they set their link status to 1, which
                    // later lets a filled field reopen its lookup.
                    for (k = 0;k < objectPropertiesLists.size();k++)
                    {
                        if (objectPropertiesLists.get(k).getFieldName().equalsIgnoreCase("APR_REQ_DESC") && objectPropertiesLists.get(k).getEnableRemoveButton() == 0)
                        {
                            if (!objectPropertiesLists.get(k).getDefaultValue().equalsIgnoreCase("") && objectType==1)
                            {
                                break;
                            }
                        }

                    }
                    if (k == objectPropertiesLists.size())
                    {
                        approvalLinkStatus = 1;
                        horizontal_layout.addView(image_view);
                    }
                    else
                    {
                        image_view.setVisibility(View.INVISIBLE);
                        horizontal_layout.addView(image_view);
                    }
                }

                else if (mobileObjectFieldSettings.getFieldName().equalsIgnoreCase("SYSTEM_CODE") && objectType==1 && destination.equalsIgnoreCase("Link"))
                {
                    int k;
                    for (k = 0;k < objectPropertiesLists.size();k++)
                    {
                        if (objectPropertiesLists.get(k).getFieldName().equalsIgnoreCase("SYSTEM_CODE") && objectPropertiesLists.get(k).getEnableRemoveButton() == 0)
                        {
                            if (!objectPropertiesLists.get(k).getDefaultValue().equalsIgnoreCase("") && objectType==1)
                            {
                                break;
                            }
                        }

                    }
                    if (k == objectPropertiesLists.size())
                    {
                        systemLinkStatus = 1;
                        horizontal_layout.addView(image_view);
                    }
                    else
                    {
                        image_view.setVisibility(View.INVISIBLE);
                        horizontal_layout.addView(image_view);
                    }
                }
                else
                {
                    horizontal_layout.addView(image_view);
                }

            }

            // Rows are appended to the parent in the order addDesign is called, which is the
            // server's field order.
            linear_parent_document_add.addView(horizontal_layout);
        }
    }

    /**
     * Opens the lookup for a tapped field after recording its view ID and settings for the
     * response handlers. It dispatches on the field name, then on the custom LOV flags, then on
     * the date control type. When offline it only shows a toast.
     */
    public void controlOpener(final int viewId, final MobileObjectFieldSettings mobileObjectFieldSettings) {

        commonEdittextIdKeeper = viewId;
        mobileObjectFieldSettings_global = mobileObjectFieldSettings;
        Log.d("MobileObjectSettings=", "" + mobileObjectFieldSettings_global);

        if (commonService.checkConnection()) {
            if (mobileObjectFieldSettings.getFieldName().equals("REV_NO_VALUE")) {

                 pd.show();
                commonIdKeeperRevision = viewId;
                documentAddPresenter = new DocumentAddPresenter(this);
                // With a status-specific series, the held status's series is requested directly.
                // This requires a status to be held at index 0.
                if (lcsStatus == 1)
                {
                    documentAddPresenter.getNewRevisionSeriesDetailsPre(geno_key, projectId, 0, lifeCycleStatusListListtemp.get(0).getRevisionSeriesId(), "External");
                }
                else
                documentAddPresenter.getRevisionDetailsPre(projectId,geno_key,0);

            } else if (mobileObjectFieldSettings.getFieldName().equals("ORDER_ID")) {
                // In task link mode the project cannot be changed, so nothing is requested.
                if (!(objectType == 1 && destination.equalsIgnoreCase("Link"))) {
                    documentAddPresenter = new DocumentAddPresenter(this);
                    documentAddPresenter.getEnabledProjectSecurity();

                    pd.show();
                }
            } else if (mobileObjectFieldSettings.getFieldName().equals("LCS_STATUS_CODE")) {
                // Opening the status lookup registers the field for project reset, so a later
                // project pick clears it.
                addProjectReset(mobileObjectFieldSettings, commonEdittextIdKeeper);
                pd.show();
                documentAddPresenter = new DocumentAddPresenter(this);
                documentAddPresenter.GetLifeCycleStatusPre(projectId, "Dialog");
                commonIdkeeperLcs = viewId;

            } else if (mobileObjectFieldSettings.getFieldName().equals("AREA_CODE")) {
                addProjectReset(mobileObjectFieldSettings, commonEdittextIdKeeper);
                // Area and system lists are per project, so with no project (-1) only a toast
                // appears.
                if (projectId == -1) {
                    commonService.showToast(getString(R.string.Str_Area_Not_Available), this);
                } else {
                    pd.show();
                    documentAddPresenter = new DocumentAddPresenter(this);
                    documentAddPresenter.GetAreaCodePre(projectId);
                }
            } else if (mobileObjectFieldSettings.getFieldName().equals("SYSTEM_CODE")) {
                addProjectReset(mobileObjectFieldSettings, commonEdittextIdKeeper);
                EditText editText = findViewById(viewId);
                // In task link mode a filled system field stays fixed unless it was found not
                // locked when its row was built.
                if (!(objectType == 1 && destination.equalsIgnoreCase("Link") && !editText.getText().toString().equalsIgnoreCase("") && systemLinkStatus == 0)) {
                    if (projectId == -1) {
                        commonService.showToast(getString(R.string.Str_System_Not_Available), this);
                    } else {
                        pd.show();
                        documentAddPresenter = new DocumentAddPresenter(this);
                        documentAddPresenter.GetSystemPre(projectId);
                    }
                }

            } else if (mobileObjectFieldSettings.getFieldName().equals("APR_REQ_DESC")) {
                EditText editText = findViewById(viewId);

                if (!(objectType == 1 && destination.equalsIgnoreCase("Link") && !editText.getText().toString().equalsIgnoreCase("") && approvalLinkStatus == 0)) {
                    addProjectReset(mobileObjectFieldSettings, commonEdittextIdKeeper);
                    pd.show();
                    documentAddPresenter = new DocumentAddPresenter(this);
                    documentAddPresenter.getApprovalrequirementCodePre(projectId);
                }

            } else if (mobileObjectFieldSettings.getFieldName().equals("SHEET_SIZE")) {
                pd.show();
                documentAddPresenter = new DocumentAddPresenter(this);
                documentAddPresenter.getSheetSizePre();
            } else if (mobileObjectFieldSettings.getIsCustomProperty() == 1 && (mobileObjectFieldSettings.getIsLov() == 1 || mobileObjectFieldSettings.getIsLov() == 2)) {
                // Single-LOV custom fields are registered for project reset. Multi-mode LOV fields
                // (isLov 2) are not.
                if (mobileObjectFieldSettings.getIsLov() == 1)
                    addProjectReset(mobileObjectFieldSettings, commonEdittextIdKeeper);
                pd.show();
                documentAddPresenter = new DocumentAddPresenter(this);
                documentAddPresenter.getCustomPropertyLov(mobileObjectFieldSettings, geno_key, objectType, projectId, FolderNumber, 0, null);
            } else if (mobileObjectFieldSettings.getControlType() == 3) {
                if (mobileObjectFieldSettings.getFieldName().equals("END_OF_LIFE")) {
                    calendarCalledFrom = "End of Life";
                } else if (mobileObjectFieldSettings.getIsCustomProperty() == 1) {
                    calendarCalledFrom = "Custom property";
                }
                // The field text is parsed with the display pattern so the picker opens on the
                // current value. Text that cannot be parsed falls through to today's date.
                String dateText = (((EditText) (findViewById(viewId))).getText().toString());
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat(sharedpreferences.getString("CommonDateFormat", "dd/MMM/yyyy hh:mm aaa"), Locale.getDefault());
                Date dateFormateEnd = null;
                try {
                    dateFormateEnd = simpleDateFormat.parse(dateText);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                if (dateFormateEnd != null) {
                    // DateFormat "MM" is one-based, so a month of "03" opens the picker at
                    // zero-based month 2 after updateDate subtracts 1.
                    int date1 = Integer.parseInt(DateFormat.format("dd", dateFormateEnd).toString());
                    int month = Integer.parseInt(DateFormat.format("MM", dateFormateEnd).toString());
                    int year = Integer.parseInt(DateFormat.format("yyyy", dateFormateEnd).toString());
                    myCalendar.setTime(dateFormateEnd);
                    DatePickerDialog datePickerDialog = new DatePickerDialog(this, date, year, month, date1);
                    datePickerDialog.getDatePicker().updateDate(year, month - 1, date1);
                    datePickerDialog.show();
                } else {
                    // When Date is Empty
                    myCalendar = Calendar.getInstance();
                    new DatePickerDialog(this, date, myCalendar.get(Calendar.YEAR), myCalendar.get(Calendar.MONTH), myCalendar.get(Calendar.DAY_OF_MONTH)).show();
                }
            }

            // This check is separate from the chain above, and it is the only handling a custom
            // numeric field gets.
            if (mobileObjectFieldSettings.getControlType() == 4 && mobileObjectFieldSettings.getIsCustomProperty() == 1) {
                EditText editText = findViewById(viewId);
                final NumberPickerDialog numberPickerDialog = new NumberPickerDialog(this, mobileObjectFieldSettings.getFieldSize(), mobileObjectFieldSettings.getDecimalSize(), mobileObjectFieldSettings.getFieldDescription(), editText.getText().toString());
                numberPickerDialog.setCanceledOnTouchOutside(false);
                numberPickerDialog.setCancelable(false);
                numberPickerDialog.show();
                editText.setEnabled(false);
                numberPickerDialog.setNumberPickerDialogListener(new NumberPickerDialogListener() {
                    @Override
                    public void numberpickerdialogvalue(String Value) {
                        editText.setText(Value);
                        editText.setEnabled(true);
                        int i = 0;
                        // Same replace-or-append rule as the text watcher: at most one saved entry
                        // per numeric field, holding the picked value.
                        while (i < saveCustomPropertyList.size()) {
                            if (saveCustomPropertyList.get(i).getCustomPropertyFieldName().equals(mobileObjectFieldSettings.getFieldName())) {
                                saveCustomPropertyList.remove(i);
                                if (!(editText.getText().equals(""))) {
                                    //to replace the existing custom property value of this field
                                    SaveCustomProperty saveCustomProperty = new SaveCustomProperty();
                                    saveCustomProperty.setProcessId(1);
                                    saveCustomProperty.setObjectId(geno_key);
                                    saveCustomProperty.setObjectType(10);
                                    saveCustomProperty.setCustomPropertyFieldName(mobileObjectFieldSettings.getFieldName());
                                    saveCustomProperty.setCustomPropertyValue(editText.getText().toString());

                                    saveCustomPropertyList.add(saveCustomProperty);
                                }
                                break;
                            }
                            i++;
                        }
                        if (i == saveCustomPropertyList.size() && !(editText.getText().equals(""))) {

                            //to add the custom property value when the field has no entry yet
                            SaveCustomProperty saveCustomProperty = new SaveCustomProperty();
                            saveCustomProperty.setProcessId(1);
                            saveCustomProperty.setObjectId(geno_key);
                            saveCustomProperty.setObjectType(10);
                            saveCustomProperty.setCustomPropertyFieldName(mobileObjectFieldSettings.getFieldName());
                            saveCustomProperty.setCustomPropertyValue(editText.getText().toString());

                            saveCustomPropertyList.add(saveCustomProperty);
                        }
                    }

                    @Override
                    public void numberpickerdialogCanceled() {
                        editText.setEnabled(true);
                    }
                });

            }

        } else {
            commonService.showToast(getString(R.string.Str_Show_Toast_Error), this);
        }
    }

    public void projectChooserCleaner2() {         // Clears the fields that depend on the selected project.
        // Blanks the system, area and status fields after the project is cleared, forgets their
        // selections, resets the revision mode, and clears the system and area IDs on the model.
        // The status request is made with "Clear".
        for (int i = 0; i < projectResets.size(); i++) {
            if (projectResets.get(i).getMobileObjectFieldSettings().getFieldName().equalsIgnoreCase("SYSTEM_CODE")) {
                ((EditText) findViewById(projectResets.get(i).getId())).setText("");
            }
            if (projectResets.get(i).getMobileObjectFieldSettings().getFieldName().equalsIgnoreCase("AREA_CODE")) {
                ((EditText) findViewById(projectResets.get(i).getId())).setText("");
            }
            if (projectResets.get(i).getMobileObjectFieldSettings().getFieldName().equalsIgnoreCase("LCS_STATUS_CODE")) {
                ((EditText) findViewById(projectResets.get(i).getId())).setText("");
            }
        }
        areaListListtemp.clear();
        systemListListtemp.clear();
        lifeCycleStatusListListtemp.clear();
        lcsStatus = 0;
        documentAddPresenter = new DocumentAddPresenter(this);
        documentAddPresenter.GetLifeCycleStatusPre(projectId, "Clear");
        addBasicDocument.setSystemId("");
        addBasicDocument.setAreaCodeID("");
    }


    /**
     * Handles the trailing icon of a row. Most fields just blank their text and model value. Area,
     * system, project and status also refresh workflow, numbering or revision data. DOC_NO leads
     * to number building or the template screen, and any custom property also drops its saved
     * values and markers.
     */
    public void clearDataOnImage(final int viewId, MobileObjectFieldSettings mobileObjectFieldSettings)
    {
        EditText editText = findViewById(viewId);
        switch (mobileObjectFieldSettings.getFieldName()) {
            case "SHEET_SIZE":
                editText.setText("");
                sheetSizeListResponsestemp.clear();
                addBasicDocument.setSheetSize(-1);
                break;
            case "AREA_CODE":
                editText.setText("");
                addBasicDocument.setAreaCodeID("");
                areaCodeWorkflow = null;
                loadWorkflowResources();
                break;
            case "SYSTEM_CODE":
                editText.setText("");
                systemListListtemp.clear();
                addBasicDocument.setSystemId("");
                systemIdWorkflow = null;
                loadWorkflowResources();
                break;

            case "APR_REQ_DESC":
                editText.setText("");
                approvalRequirementListListtemp.clear();
                addBasicDocument.setApprovalRequirementCode("");
                break;

            case "CLIENT_DOC_NO":
                editText.setText("");
                addBasicDocument.setClientDocumentNumber("");
                break;
            case "VENDOR_DOC_NO":
                editText.setText("");
                addBasicDocument.setVendorDocumentNumber("");
                break;

            case "SHEET_NO":
                editText.setText("");
                addBasicDocument.setSheetnumber("");
                break;

            case "NO_OF_SHEETS":
                editText.setText("");
                addBasicDocument.setNumberofSheets(-1);
                break;

            // Clearing the project sets it to -1, clears the dependent fields and re-requests
            // numbering details and revisions with -1. Workflow resources are reloaded with
            // project ID 0 and team 0.
            case "ORDER_ID":
                editText.setText("");
                addBasicDocument.setProjectId(-1);
                projectId = -1;
                projectDetailsListtemp.clear();
                projectChooserCleaner2();
                documentAddPresenter = new DocumentAddPresenter(this);
                documentAddPresenter.getDocumentNumberingDetailsPre(projectId, geno_key);
                projectIdWorkflow = 0;
                projectWorkflowTeamId = 0;
                loadWorkflowResources();
                documentAddPresenter.getRevisionDetailsPre(projectId,geno_key,0);
                documentAddPresenter = new DocumentAddPresenter(this);
                break;
            case "DOC_DESCRIPTION":
                editText.setText("");
                addBasicDocument.setDocumentDescription("");
                break;
            case "END_OF_LIFE":
                editText.setText("");
                addBasicDocument.setEndOfLife(null);
                break;
            case "LCS_STATUS_CODE":
                editText.setText("");
               // Clearing the status returns revisions to the project series and reloads the
               // project's workflow details, since team choice depends on the status.
               lcsStatus = 0;
               revisionSeriesDetailsListResponsestemp.clear();
               lifeCycleStatusListListtemp.clear();
               addBasicDocument.setLifeCycleStatusCode("");
               documentAddPresenter = new DocumentAddPresenter(this);
               documentAddPresenter.getRevisionDetailsPre(projectId, geno_key,0);
                if (projectDetailsListtemp.size() > 0) {
                    projectWorkflowTeamId = 0;
                    projectIdWorkflow = Integer.parseInt(projectDetailsListtemp.get(0).getOrderId());
                    WorkflowPresenter workflowPresenter = new WorkflowPresenter(this);
                    workflowPresenter.getProjectWorkflowDetails(projectIdWorkflow, "project");
                    pd.show();
                }
                break;
            case "DOC_NO":
                // When the template allows changes, the first tap on an empty DOC_NO with a
                // template (secondClick -1 to 0) loads the blocks and may build the number without
                // leaving the screen. Later taps, a filled field or no template open the template
                // screen.
                if (canChangeNumber == 0) {
                    CommonDialog commonDialog = new CommonDialog(DocumentAdd.this, getString(R.string.Str_Document_Number_Cannot_Change));
                    commonDialog.setCanceledOnTouchOutside(false);
                    commonDialog.setCancelable(false);
                    commonDialog.show();
                    commonDialog.setCommonDilaogListener(new CommonDiloagListener() {
                        @Override
                        public void commonDialogClosed() {
                        }
                    });
                } else {
                    editTextNumber = editText;
                    if (editText.getText().toString().equalsIgnoreCase("")) {
                        if (templateIdDummy > 0) {
                            if (secondClick == -1) {
                                clicked = "true";
                                secondClick++;
                                documentAddPresenter = new DocumentAddPresenter(this);
                                documentAddPresenter.getLoadNumberingBlocksPre(templateIdDummy);
                            } else {
                                goToNumberingTemplate();
                            }
                        } else {
                            goToNumberingTemplate();
                        }
                    } else {
                        goToNumberingTemplate();
                    }
                }
                break;
        }

        // Custom property fields also lose the markers whose IDs match saved entries of this
        // field, and then lose those saved entries.
        if(mobileObjectFieldSettings.getIsCustomProperty()==1)
        {
            editText.setText("");
            for(int j=0;j<saveCustomPropertyList.size();j++)
            {
                for(int k=0;k<customPropertyLOVListtemp.size();k++)
                {
                    if(customPropertyLOVListtemp.get(k).getID()==saveCustomPropertyList.get(j).getLovID() && mobileObjectFieldSettings.getFieldName().equalsIgnoreCase(saveCustomPropertyList.get(j).getCustomPropertyFieldName()))
                    {
                        customPropertyLOVListtemp.remove(k);
                        customPropertyLOVListtemp.add(k,null);
                    }
                }
                while(customPropertyLOVListtemp.remove(null)) {

                }
                if(saveCustomPropertyList.get(j).getCustomPropertyFieldName().equals(mobileObjectFieldSettings.getFieldName()))
                {
                    saveCustomPropertyList.remove(j);
                    saveCustomPropertyList.add(j,null);
                }
            }
            while(saveCustomPropertyList.remove(null)) {

            }
        }
    }


    /**
     * Clears the pending-click flag and counts the visit. When deleted numbers exist, the user is
     * asked first: the Yes label sits on the negative button and opens the normal template, while
     * No opens it in generate-only mode.
     */
    private void goToNumberingTemplate() {
        clicked= "";
        secondClick++;
        if(projectDetailsListtemp.size()>0){
            projectIdToSendToNumbrTemplte = projectDetailsListtemp.get(0).getOrderNo();
        }else{
            projectIdToSendToNumbrTemplte = "";
        }
        if(state) {
            AlertDialog.Builder builder = new AlertDialog.Builder(DocumentAdd.this);
            builder.setTitle(R.string.Str_alert);
            builder.setMessage(R.string.str_deleted_no_validation);
            builder.setNegativeButton(R.string.Str_Yes, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    intentToNumberingTemplate();
                    dialog.dismiss();
                }
            });
            builder.setPositiveButton(R.string.Str_No, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    intentToNumberingTemplateWithFalseState();
                    dialog.dismiss();
                }
            });
            builder.show();
        }else{
            intentToNumberingTemplate();
        }
    }

    private void intentToNumberingTemplate() {
        // Sends the form's current values (properties, saved custom values, revisions, sheet
        // number, project and template) to the template screen. The chosen number comes back as a
        // sticky NumberingTemplateEvent handled by onEvent.
        Intent intent = new Intent(DocumentAdd.this, NumberingTemplate.class);
        GetDocumentPropertiesResponse getDocumentPropertiesResponse = new GetDocumentPropertiesResponse();
        getDocumentPropertiesResponse.setDocumentProperties(objectPropertiesLists);
        intent.putExtra("GetDocumentPropertiesResponse", getDocumentPropertiesResponse);
        intent.putExtra("getDeletedNumbersResponse", getDeletedNumbersResponse);
        intent.putExtra("from", "document");
        intent.putExtra("saveCustomPropertyList", (Serializable)  saveCustomPropertyList);
        intent.putExtra("geno_key", geno_key);
        intent.putExtra("objectType", objectType);
        intent.putExtra("projectId", projectId);
        intent.putExtra("taskId", taskId);
        intent.putExtra("userRevisionNumber",addBasicDocument.getUserRevisionNumberValue());
        intent.putExtra("revisionNumber",""+addBasicDocument.getRevisionNumberIndex());
        intent.putExtra("sheetNumber",addBasicDocument.getSheetnumber());
        intent.putExtra("canChangeNumber",canChangeNumberingLogic);
        intent.putExtra("templateIdDummy",templateIdDummy);
        intent.putExtra("state",state);
        intent.putExtra("showHideBtn",state);
        intent.putExtra("showGenNumOnly","");
        intent.putExtra("projectIdToSendToNumbrTemplte",  projectIdToSendToNumbrTemplte);
        startActivity(intent);
    }

    /**
     * Opens the numbering template with state false, showing only number generation.
     */
    private void intentToNumberingTemplateWithFalseState() {
        // Differs from intentToNumberingTemplate only in sending state false and showGenNumOnly
        // "true". showHideBtn still carries the real state.
        Intent intent = new Intent(DocumentAdd.this, NumberingTemplate.class);
        GetDocumentPropertiesResponse getDocumentPropertiesResponse = new GetDocumentPropertiesResponse();
        getDocumentPropertiesResponse.setDocumentProperties(objectPropertiesLists);
        intent.putExtra("GetDocumentPropertiesResponse", getDocumentPropertiesResponse);
        intent.putExtra("getDeletedNumbersResponse", getDeletedNumbersResponse);
        intent.putExtra("from", "document");
        intent.putExtra("saveCustomPropertyList", (Serializable)  saveCustomPropertyList);
        intent.putExtra("geno_key", geno_key);
        intent.putExtra("objectType", objectType);
        intent.putExtra("projectId", projectId);
        intent.putExtra("taskId", taskId);
        intent.putExtra("userRevisionNumber",addBasicDocument.getUserRevisionNumberValue());
        intent.putExtra("revisionNumber",""+addBasicDocument.getRevisionNumberIndex());
        intent.putExtra("sheetNumber",addBasicDocument.getSheetnumber());
        intent.putExtra("canChangeNumber",canChangeNumberingLogic);
        intent.putExtra("templateIdDummy",templateIdDummy);
        intent.putExtra("state",false);
        intent.putExtra("showHideBtn",state);
        intent.putExtra("showGenNumOnly", "true");
        intent.putExtra("projectIdToSendToNumbrTemplte",  projectIdToSendToNumbrTemplte);
        startActivity(intent);
    }


    @Override
    public void addRevisionDetailsError(String message) {

    }

    @Override
    public void getDocumentNumberGenerationFieldsResponseError(String msg) {

    }


    //**********************************LOCATION SERVICE CODE************************************************************************************//
//******************************************************************************
    //Locationservice for lat lang

    private class MyLocationListener implements LocationListener{

        @Override
        public void onLocationChanged(Location location) {
            // Stores the new fix in the same fields that the GPS rows and addDesign read.
            currentLatitude = location.getLatitude();
            currentLongitude = location.getLongitude();
            altitude=location.getAltitude();
            //convert lat and long to address
             Geocoder geocoder;
             List<Address> addresses;
             geocoder = new Geocoder(DocumentAdd.this.getBaseContext(), Locale.getDefault());
             try {
                 // Every location update geocodes the fix again and sends the presenter request
                 // again, so repeated fixes send repeated requests. The address keeps its previous
                 // value when no result comes back or the geocoder throws an IOException.
                 addresses = geocoder.getFromLocation(currentLatitude, currentLongitude, 1);
                 if (addresses != null && addresses.size() > 0) {
                     address = addresses.get(0).getAddressLine(0);
                 }
             } catch (IOException e) {
                 e.printStackTrace();
             }
             if(objectType==0){
                 documentAddPresenter.getMobileObjectPropertiesPre(geno_key);
                 pd.show();
             }else{
                 TaskDetailPresenter taskDetailPresenter = new TaskDetailPresenter(DocumentAdd.this);
                 taskDetailPresenter.getProjectBasicDetails(orderId+"",DocumentAdd.this);
                 pd.show();
             }
        }
        @Override
        public void onProviderDisabled(String s) {

        }

        @Override
        public void onProviderEnabled(String s) {

        }

        @Override
        public void onStatusChanged(String s, int i, Bundle bundle) {

        }
    }

    /**
     * The revision series counts as missing when it is null or 0. OK refuses to submit in that
     * case.
     */
    public Boolean checkRevision(){
        if(addBasicDocument.getRevisionSeriesId() == null){
            return true;
        }else if(addBasicDocument.getRevisionSeriesId() == 0){
            return true;
        }
        return false;
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_document_add_cancel:
                backControl();
                break;

            case R.id.btn_document_add_ok:
                if(checkRevision() == true){
                    CommonDialog commonDialog = new CommonDialog(this, getString(R.string.Str_Revision_Series_Not_Supplied));
                    commonDialog.setCanceledOnTouchOutside(false);
                    commonDialog.setCancelable(false);
                    commonDialog.show();
                    commonDialog.setCommonDilaogListener(new CommonDiloagListener() {
                        @Override
                        public void commonDialogClosed() {

                        }
                    });
                }else if(checkFields() == true){
                    if(addBasicDocument.getDocumentNumber() == null){
                        addBasicDocument.setDocumentNumber("");
                    }

                    if(addBasicDocumentList.size() > 0){
                        addBasicDocumentList.clear();
                    }
                    if(addBasicDocument.getAreaCodeID() != null){
                        if(addBasicDocument.getAreaCodeID().equals("")){
                            addBasicDocument.setAreaCodeID("0");
                        }
                    }

                    if(addBasicDocument.getSystemId() != null){
                        if(addBasicDocument.getSystemId().equals("")){
                            addBasicDocument.setSystemId("0");
                        }
                    }

                    // The project team takes precedence. A team is attached only when "Add
                    // Document Can Start Workflow" is 1 and the team ID is above 1.
                    if(projectWorkflowTeamId>1 && sharedpreferences.getInt("Add Document Can Start Workflow",0)==1){
                        addBasicDocument.setWorkflowTeamId(projectWorkflowTeamId);
                    }else if (sharedpreferences.getInt("Add Document Workflow Team Id",0)>1 && sharedpreferences.getInt("Add Document Can Start Workflow",0)==1){
                        addBasicDocument.setWorkflowTeamId(sharedpreferences.getInt("Add Document Workflow Team Id",0));
                    }

                    addBasicDocumentList.add(addBasicDocument);
                    Log.d("AddDocumentList",""+addBasicDocumentList);
                    Log.d("CustomList",""+saveCustomPropertyList);
                    documentAddPresenter = new DocumentAddPresenter(this);
                    if(objectType==0){
                        documentAddPresenter.addDocumentPre(addBasicDocumentList,saveCustomPropertyList,null,null,objectType);
                    }
                    if(objectType==1){
                        //get permissionToAddWork...
                        documentAddPresenter.getPermissionToAddRelatedItemToTaskPre(taskId,taskRevisionNumber,geno_key,projectId);
                    }
                    pd.show();
                }else{
                    CommonDialog commonDialog = new CommonDialog(this, getString(R.string.Str_Document_Add_Mandatory_Details_Not_Provided));
                    commonDialog.setCanceledOnTouchOutside(false);
                    commonDialog.setCancelable(false);
                    commonDialog.show();
                    commonDialog.setCommonDilaogListener(new CommonDiloagListener() {
                        @Override
                        public void commonDialogClosed() {
                        }
                    });
                }
                break;
            default:
                break;
        }
    }


    /**
     * Registers a field once by name, ignoring case. A later call for the same name keeps the
     * first view ID.
     */
    public void addProjectReset(MobileObjectFieldSettings mobileObjectFieldSettings, int id){
        int i = 0;
        while(i < projectResets.size() && !projectResets.get(i).getFieldName().equalsIgnoreCase(mobileObjectFieldSettings.getFieldName())){
            i++;
        }

        if(i == projectResets.size()){
            ProjectReset projectReset = new ProjectReset();
            projectReset.setFieldName(mobileObjectFieldSettings.getFieldName());
            projectReset.setId(id);
            projectReset.setMobileObjectFieldSettings(mobileObjectFieldSettings);
            projectReset.setIsLov(mobileObjectFieldSettings.getIsLov());
            projectResets.add(projectReset);
        }
    }

    /**
     * Blanks the text of registered non-LOV fields, the LOV ones being reloaded separately for the
     * new project. It then forgets the status, area, system and approval selections, resets the
     * revision mode, and clears those codes and the document number on the model and on screen.
     */
    public void projectChooserCleaner(){
        for(int i=0;i<projectResets.size();i++){
            if(projectResets.get(i).getIsLov() == 0){
                ((EditText)findViewById(projectResets.get(i).getId())).setText("");
            }
        }
        lifeCycleStatusListListtemp.clear();
        areaListListtemp.clear();
        systemListListtemp.clear();
        approvalRequirementListListtemp.clear();
        lcsStatus=0;
        addBasicDocument.setSystemId("");
        addBasicDocument.setAreaCodeID("");
        addBasicDocument.setApprovalRequirementCode("");
        addBasicDocument.setLifeCycleStatusCode("");
        addBasicDocument.setDocumentNumber("");
        ((EditText)findViewById(commonIdkeeperDocumentNo)).setText("");

    }

    public Boolean checkFields(){
        // The mandatory set is a non-empty document number, a non-zero revision series and a
        // non-empty sheet number. The default sheet number "1" already satisfies the last check.
        if(addBasicDocument.getDocumentNumber() != null && addBasicDocument.getRevisionSeriesId() != null
                && addBasicDocument.getSheetnumber() != null && !addBasicDocument.getDocumentNumber().equals("") && addBasicDocument.getRevisionSeriesId()!= 0 && !addBasicDocument.getSheetnumber().equals("")){
            return true;
        }else{
            return false;
        }
    }

    public void backControl(){
        // Asks before abandoning the form. Yes clears the stored location (and, for tasks, the
        // project flag) and returns to the screen named by from. The document path also removes
        // "iGenoKey" and opens the document list unless the caller was the details tab. No does
        // nothing.
        if(objectType==1){
            mDrawerLayout.closeDrawers();
            AlertDialog.Builder builder = new AlertDialog.Builder(DocumentAdd.this);
            builder.setTitle(R.string.Str_Abort);
            builder.setCancelable(false);
                builder.setMessage(R.string.Str_Abort_Operation);
                builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });

                builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which)
                    {
                        //for filters
                        int folderNumber = sharedpreferences.getInt("TaskSmartFolderID", -1);
                        String folderName = sharedpreferences.getString("TaskSmartFolderName", "");
                        int folderCriteriaId = sharedpreferences.getInt("TaskSmartFolderCriteriaId", -1);

                        //Clear shared preferences......
                        editor = sharedpreferences.edit();
                        editor.remove("DocumentAddProjectEnabled");
                        editor.remove("LocationGranted");
                        editor.remove("Lattitude");
                        editor.remove("Longitude");
                        editor.remove("Altitude");
                        editor.remove("Address");
                        editor.apply();
                        if(from.equals("TaskDetails")) {
                            Intent intent = new Intent(DocumentAdd.this, TaskDetailActivity.class);
                            intent.putExtra("Folder_Number", folderNumber);
                            intent.putExtra("Task_Id", taskId);
                            intent.putExtra("Folder_Name", folderName);
                            intent.putExtra("From", "Document Add");
                            intent.putExtra("Task_Name",sharedpreferences.getString("NewTaskName_Task_Detail",""));
                            intent.putExtra("Task_Routing_Id",sharedpreferences.getInt("NewTask_Routing_Id",-1));
                            intent.putExtra("Task_Routing_SubId",sharedpreferences.getInt("NewTask_Routing_Sub_Id",-1));
                            intent.putExtra("Task_Rund_Id",sharedpreferences.getInt("NewTask_Run_Id",-1));
                            startActivity(intent);
                            overridePendingTransition(R.anim.exit2, R.anim.enter2);
                            DocumentAdd.this.finish();
                        }if(from.equals("TaskList")) {
                            Intent intent = new Intent(DocumentAdd.this, TaskList.class);
                            intent.putExtra("Folder_Number",folderNumber);
                            intent.putExtra("Folder_Name",folderName);
                            intent.putExtra("Folder_Criteria_id",folderCriteriaId);
                            startActivity(intent);
                            overridePendingTransition(R.anim.exit2, R.anim.enter2);
                            DocumentAdd.this.finish();
                        }if(from.equals("Search")){
                            Intent intent = new Intent(DocumentAdd.this, Search.class);
                            intent.putExtra("isOpen", 1);
                            intent.putExtra("From","Task");
                            startActivity(intent);
                            overridePendingTransition(R.anim.exit2, R.anim.enter2);
                            DocumentAdd.this.finish();
                        }
                    }
                });
                builder.create().show();
        }else{
            AlertDialog.Builder builder = new AlertDialog.Builder(DocumentAdd.this);
            builder.setTitle(R.string.Str_Abort);
            builder.setCancelable(false);
            builder.setMessage(R.string.Str_Abort_Operation);
            builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                }
            });

            builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which)
                {

                    editor = sharedpreferences.edit();
                    editor.remove("LocationGranted");
                    editor.remove("Lattitude");
                    editor.remove("Longitude");
                    editor.remove("Altitude");
                    editor.remove("Address");
                    editor.remove("iGenoKey");
                    editor.apply();

                    if(!from.equalsIgnoreCase("Document Details Tab 2")) {
                        int folderNumber = sharedpreferences.getInt("Folder_Number", -1);
                        int folderCriteriaId = sharedpreferences.getInt("Folder_Criteria_id", -1);
                        String folderName = sharedpreferences.getString("Folder_Name", null);

                        Intent intent = new Intent(DocumentAdd.this, DocumentList.class);
                        intent.putExtra("Folder_Name", folderName);
                        intent.putExtra("Folder_Number", folderNumber);
                        intent.putExtra("Folder_Criteria_id", folderCriteriaId);
                        startActivity(intent);
                        overridePendingTransition(R.anim.exit2, R.anim.enter2);
                    }
                    DocumentAdd.this.finish();

                }
            });
            builder.create().show();
        }
    }

}
