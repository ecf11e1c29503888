/*
 * Shows one snag (defect) in an editable form, decides from the snag status and the logged-in
 * user's roles which parts may change, and sends the changes back through presenters. Loading is a
 * chain: onViewCreated asks for the user list, getSnagNotifyUserResponse fills the three person
 * pickers and asks for the snag details, snagDetailsResponse fills the form, works out the roles
 * and asks for custom properties, and getCustomPropertyResponseData builds those fields and calls
 * fieldEnabler. Each edit writes into snagHeader, the user lists (tagged with operation ids) or
 * saveCustomPropertyList, and calls snagEdited to set a shared preference flag that both floating
 * buttons check. Picked or captured images go through a one-at-a-time upload chain ending in
 * onTaskCompleted, getManageFileResponse and an "Add Image" update, and EventBus carries data to
 * and from the sibling tabs.
 */
package com.app.wrench.smartprojectipms.Tabs_Edit_Snag;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.app.wrench.smartprojectipms.CommonService;
import com.app.wrench.smartprojectipms.R;
import com.app.wrench.smartprojectipms.TokenAutoComplete.ContactsCompletionView;
import com.app.wrench.smartprojectipms.TokenAutoComplete.Person;
import com.app.wrench.smartprojectipms.TokenAutoComplete.TokenCompleteTextView;
import com.app.wrench.smartprojectipms.TransparentProgressDialog;
import com.app.wrench.smartprojectipms.customDataClasses.CustomPropertyDefectAndNcr;
import com.app.wrench.smartprojectipms.customDataClasses.DefectCategoryCustomClass;
import com.app.wrench.smartprojectipms.customDataClasses.DisciplineCustomClass;
import com.app.wrench.smartprojectipms.customDataClasses.DisciplineNewCustomClass;
import com.app.wrench.smartprojectipms.customDataClasses.DocTaskStatus;
import com.app.wrench.smartprojectipms.customDataClasses.OriginListCustomClass;
import com.app.wrench.smartprojectipms.customDataClasses.SnagDetails.SnagClosureCustomUsers;
import com.app.wrench.smartprojectipms.customDataClasses.SnagDetails.SnagCustomFiles;
import com.app.wrench.smartprojectipms.customDataClasses.SnagDetails.SnagDetailsCustomDocuments;
import com.app.wrench.smartprojectipms.customDataClasses.SnagDetails.SnagDetailsPage;
import com.app.wrench.smartprojectipms.customDataClasses.SnagDetails.SnagImages;
import com.app.wrench.smartprojectipms.customDataClasses.SnagDetails.SnagNotificationCustomUsers;
import com.app.wrench.smartprojectipms.customDataClasses.SnagDetails.SnagResolveCustomUsers;
import com.app.wrench.smartprojectipms.customDataClasses.SnagDetails.SnagTasksCustom;
import com.app.wrench.smartprojectipms.customDataClasses.SnagStatusClass;
import com.app.wrench.smartprojectipms.customDataClasses.SpecialisationCustomClass;
import com.app.wrench.smartprojectipms.interfaces.OnMultipleFileUploaded;
import com.app.wrench.smartprojectipms.model.CustomProperties.CustomPropertyLovDetails;
import com.app.wrench.smartprojectipms.model.DefectAndNcr.ComplianceModel;
import com.app.wrench.smartprojectipms.model.DefectAndNcr.CustomPropertyDetail;
import com.app.wrench.smartprojectipms.model.DefectAndNcr.SnagList.SnagClosureUser;
import com.app.wrench.smartprojectipms.model.DefectAndNcr.SnagList.SnagHeader;
import com.app.wrench.smartprojectipms.model.DefectAndNcr.SnagList.SnagNotificationUser;
import com.app.wrench.smartprojectipms.model.DefectAndNcr.SnagList.SnagResolveUser;
import com.app.wrench.smartprojectipms.model.DefectAndNcr.SnagList.UserDetailsListResponse;
import com.app.wrench.smartprojectipms.model.Documents.ObjectPropertiesList;
import com.app.wrench.smartprojectipms.model.Utilities.AreaList;
import com.app.wrench.smartprojectipms.model.WorkFlow.GetUserListResponse;
import com.app.wrench.smartprojectipms.presenter.CreateSnagPresenter;
import com.app.wrench.smartprojectipms.presenter.SnagEdittab1Presenter;
import com.app.wrench.smartprojectipms.view.SnagEditTab1View;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import android.content.Context;
import android.view.MotionEvent;
import android.widget.DatePicker;
import android.app.TimePickerDialog;
import android.util.Log;
import android.widget.TimePicker;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import android.text.Editable;
import android.text.TextWatcher;
import com.app.wrench.smartprojectipms.Enumeratorhandler.EnumeratorValues;
import com.app.wrench.smartprojectipms.event.SnagDetailsTransferFragment2;
import com.app.wrench.smartprojectipms.event.SnagDetailsTransferFragment3;
import com.app.wrench.smartprojectipms.model.DefectAndNcr.Common_Format;
import com.app.wrench.smartprojectipms.model.DefectAndNcr.DataResponse;
import com.app.wrench.smartprojectipms.presenter.CreateTimeSheetPresenter;
import com.google.gson.Gson;
import org.greenrobot.eventbus.EventBus;
import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.format.DateFormat;
import com.app.wrench.smartprojectipms.ChooserDialogRelatedLink;
import com.app.wrench.smartprojectipms.CommonDialog;
import com.app.wrench.smartprojectipms.SmartCameraPage;
import com.app.wrench.smartprojectipms.SnagFixedByDialog;
import com.app.wrench.smartprojectipms.SnagPriorityDialog;
import com.app.wrench.smartprojectipms.SnagStatusActivity;
import com.app.wrench.smartprojectipms.interfaces.RelatedItemDialogListener;
import com.app.wrench.smartprojectipms.interfaces.SnagFixedByListener;
import com.app.wrench.smartprojectipms.interfaces.SnagPriorityListener;
import com.app.wrench.smartprojectipms.presenter.DocumentAddPresenter;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.DexterError;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.PermissionRequestErrorListener;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.app.wrench.smartprojectipms.SnagTreeDialog;
import com.app.wrench.smartprojectipms.interfaces.SnagTreeListener;
import com.app.wrench.smartprojectipms.DisciplineDialog;
import com.app.wrench.smartprojectipms.SnagAreaDialog;
import com.app.wrench.smartprojectipms.interfaces.SnagAreaListener;
import com.app.wrench.smartprojectipms.interfaces.SnagDisciplineListener;
import com.app.wrench.smartprojectipms.model.DefectAndNcr.SnagList.GetUserDetailsResponse;
import com.app.wrench.smartprojectipms.model.Masters.GetMasterDataResponse;
import com.app.wrench.smartprojectipms.model.Utilities.AreaListResponse;
import com.app.wrench.smartprojectipms.model.Utilities.UserListResponse;
import com.app.wrench.smartprojectipms.BoqDialog;
import com.app.wrench.smartprojectipms.SnagViewImageDialog;
import com.app.wrench.smartprojectipms.SpecialisationDialog;
import com.app.wrench.smartprojectipms.TokenAutoComplete.PersonAdapter;
import com.app.wrench.smartprojectipms.VendorDialog;
import com.app.wrench.smartprojectipms.customDataClasses.BoqItemListCustomClass;
import com.app.wrench.smartprojectipms.interfaces.BoqDialogListener;
import com.app.wrench.smartprojectipms.interfaces.SpecialisationDialogListener;
import com.app.wrench.smartprojectipms.interfaces.VendorDialogListener;
import com.app.wrench.smartprojectipms.model.DefectAndNcr.ProcessResponse;
import com.app.wrench.smartprojectipms.model.FileManager.DownloadFileResponse;
import com.app.wrench.smartprojectipms.model.FileManager.ManageFileResponse;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.InputFilter;
import android.text.InputType;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.inputmethod.EditorInfo;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.core.content.ContextCompat;
import com.app.wrench.smartprojectipms.MyApplication;
import com.app.wrench.smartprojectipms.model.CustomProperties.ObjectCustomPropertyResponse;
import com.google.android.material.textfield.TextInputLayout;
import java.util.LinkedHashSet;
import com.app.wrench.smartprojectipms.CommonLovDialogMultiple;
import com.app.wrench.smartprojectipms.CommonLovDialogSingle;
import com.app.wrench.smartprojectipms.interfaces.CommonLovDialogMultipleListener;
import com.app.wrench.smartprojectipms.NumberPickerDialog;
import com.app.wrench.smartprojectipms.interfaces.NumberPickerDialogListener;
import com.app.wrench.smartprojectipms.model.Utilities.CustomPropertyLOV;
import com.app.wrench.smartprojectipms.model.Utilities.CustomPropertyLOVResponse;
import com.app.wrench.smartprojectipms.model.Utilities.MobileObjectFieldSettings;
import java.util.Objects;
import android.util.Base64;
import android.view.inputmethod.InputMethodManager;
import com.app.wrench.smartprojectipms.CustomHtmlDialog;
import com.app.wrench.smartprojectipms.UploadMultipleFileToVault;
import com.app.wrench.smartprojectipms.customDataClasses.DefectThumbnilCreation;
import com.app.wrench.smartprojectipms.event.DefectsStatusUpdationEvent;
import com.app.wrench.smartprojectipms.event.ImageDataCamera;
import com.app.wrench.smartprojectipms.event.SnagDetailsTransferDocumentsToFragment1;
import com.app.wrench.smartprojectipms.event.SnagDetailsTransferFilesToFragement1;
import com.app.wrench.smartprojectipms.fileChooser.FileUtils;
import com.app.wrench.smartprojectipms.interfaces.CustomHtmlDialogListener;
import com.app.wrench.smartprojectipms.presenter.CommonServicePresenter;
import java.io.File;
import java.io.FileInputStream;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import androidx.appcompat.app.AlertDialog;
import com.bumptech.glide.Glide;
import com.bumptech.glide.MemoryCategory;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.single.PermissionListener;

/**
 * All the callbacks below share this fragment's fields. The fragment is the view for several
 * presenters, the click handler for the form's fields and buttons, the token listener of the three
 * person pickers, the upload callback for UploadMultipleFileToVault and the item listener of the
 * compliance spinner. Most callbacks dismiss the shared progress dialog first and catch every
 * exception, so a failure in one callback is only logged and leaves the form as it was at that
 * point.
 */
public class EditSnagFragment1 extends Fragment implements SnagEditTab1View, View.OnClickListener, TokenCompleteTextView.TokenListener<Person>, OnMultipleFileUploaded, AdapterView.OnItemSelectedListener {

    /**
     * Request code used when showChooser opens the image picker. onActivityResult handles only
     * results that carry this code and passes everything else to the superclass.
     */
    private static final int REQUEST_CODE = 6384;
    private static final String TAG = "EditSnagFragment1";

    /**
     * Id of the option whose text matches what the priority or severity field shows. It is passed
     * to SnagPriorityDialog as the current choice and is -1 when the text matches none of the
     * options, for example when the field is empty.
     */
    int passId;

    /**
     * Helper for connection checks, date conversion, parsing of server rows, toasts and error
     * display. It is created in onViewCreated, and nearly every method below uses it.
     */
    CommonService commonService;
    View view;
    /**
     * The area currently chosen for the snag. It is seeded from the loaded snag, handed to
     * SnagAreaDialog as the preselection, replaced by the dialog's result and emptied when the
     * area is cleared with its icon.
     */
    List<AreaList> areaListsTemp;

    // configuring recyclerview
    LinearLayoutManager layoutManager;
    RecyclerView snag_image_recycler;
    CardView cardview_basic_details;
    ImageView set_image;
    LinearLayout ln_basic_details_parent, ln_basic_details_child, ln_advanced_details_parent, ln_advanced_details_child, ln_snag_images, ln_documents_parent;
    /**
     * Role flags for the logged-in user, recomputed on every full load in snagDetailsResponse.
     * They decide what fieldEnabler leaves editable and whether image rows allow removal, and they
     * go to the other tabs in the transfer events.
     */
    boolean isApprover = false, isToBeFixedBy = false, isAuthoriseClosure = false, isCreator = false;
    /**
     * A second set of role flags, worked out later in snagDetailsResponse. Unlike isToBeFixedBy,
     * isToBeFixedBy1 checks every resolve user, not just the first. These flags decide flag and
     * are passed to SnagStatusActivity.
     */
    Boolean isApprover1 = false, isToBeFixedBy1 = false, isAuthorizeClosure1 = false;
    FloatingActionButton fab_create_snag, fab_update_snag;
    /**
     * Users returned by the notify-user request. The same list is passed to SnagFixedByDialog when
     * the resolve user field is tapped, so that dialog works from what the first load fetched.
     */
    List<GetUserListResponse> userListResponses;
    /**
     * Dropdown entries for the approver, notify and closure pickers. All three are built from one
     * user list, but each entry carries its own source name, so the token callbacks can tell which
     * picker a token came from.
     */
    Person[] personList_Approve, personList_Notify, personList_AuthoriseClosure;
    ArrayAdapter<Person> adapter_approve, adapter_notify, adapter_AuthoriseClosure;
    ContactsCompletionView completionView_approver, completionView_notify, completionView_authorise_closure;
    ImageView img_view_add;
    EditText
            snag_num, area_description, desc, location,
            boq_item, agency, vendor, discipline, specialisation, defect_category,
            root_cause_of_incident, priority, penality, to_be_fixed_by, severity, status,
            rectification_remarks, compliance_duration, area, notes, actual_finish_date, target_date, created_date, created_by;

    /**
     * Only boq_id is initialised here. snagStatus and snagId come from the arguments in
     * onViewCreated, and userId stays null until snagDetailsResponse reads it. Integer.MIN_VALUE
     * is the value this code writes for a cleared BOQ item.
     */
    Integer snagStatus, userId, snagId, boq_id = Integer.MIN_VALUE;
    String orderId;
    LinearLayout fab_sheet_item_update, fab_sheet_item_update_status;
    /**
     * The custom property field that a picker was last opened for. controlOpener sets it, and
     * updateLabel, saveDateCustomProperty and getCustomPropertyLovResponse read the field and its
     * tag, so it must be set before any of those run.
     */
    EditText editTextGlobal;
    AppCompatSpinner spinner_rectification_status;
    Spinner compliance_spinner;
    ArrayAdapter<ComplianceModel> spinnerDataAdapter;
    /**
     * Id-to-text tables from CommonService. They turn the loaded priority and severity ids into
     * the text shown in those fields.
     */
    List<DocTaskStatus> docTaskStatusesList_priority, docTaskStatusesList_severity;
    Activity activity;

    public static final String mypreference = "mypref";
    /**
     * createSnagPresenter serves the lookups and the resolver details. snagEdittab1Presenter
     * serves loading, saving, image changes and downloads. Most requests first replace these with
     * new instances.
     */
    CreateSnagPresenter createSnagPresenter;
    SnagEdittab1Presenter snagEdittab1Presenter;
    /**
     * globalCounter is the index in pathLocal of the file being uploaded now. Each new batch
     * resets it to 0, and onTaskCompleted moves it forward before starting the next upload.
     */
    int globalCounter = 0, uniqueFileId = 1, uniqueFileTab2 = 1;


    List<OriginListCustomClass> originListCustomClassListTemp;

    List<DisciplineCustomClass> disciplineCustomClassListTemp, disciplineCustomClassList;
    List<DisciplineNewCustomClass> disciplineNewCustomClassList, disciplineNewCustomClassListTemp;
    List<SpecialisationCustomClass> specialisationCustomClassListTemp;
    List<DefectCategoryCustomClass> defectCategoryCustomClassList;

    /**
     * Progress dialog shown before each request and dismissed by that request's response or error
     * callback. A failure inside snagDetailsResponse also dismisses it.
     */
    TransparentProgressDialog pd;
    List<String> pathGlobal;
    /**
     * Local paths of the images in the current upload batch, after CommonService has filtered
     * them. The upload calls and onTaskCompleted index into this list with globalCounter.
     */
    List<String> pathLocal;
    List<Uri> uris;

    /**
     * Linked documents: the loaded list, plus the additions and removals gathered from the
     * document events sent by the other tab.
     */
    List<SnagDetailsCustomDocuments> snagDetailsDocumentsList, snagDetailsDocumentsListAdd, snagDetailsDocumentsListRemoval;
    /**
     * snagImagesList backs the image strip. snagImagesTemp holds the images of the current upload
     * batch: onTaskCompleted fills it, and getManageFileResponse gives each image its server file
     * id in order.
     */
    List<SnagImages> snagImagesList, snagImagesTemp;
    List<ComplianceModel> complianceModelList;
    /**
     * Value of the chosen compliance unit, one of the values set on the spinner options in
     * onViewCreated. It starts at 0, which matches no option.
     */
    int complianceType;
    /**
     * Tells updateLabel which field the last date picker was for: "target date", "created date" or
     * "customPropertyDate". It is set just before the matching picker opens.
     */
    String date_from = "";

    /**
     * Collects only the header values changed in this session, and the save button sends it.
     * Cleared fields are written as Integer.MIN_VALUE, or as an empty string for penalty. After a
     * successful update a fresh, empty header replaces it.
     */
    SnagHeader snagHeader;
    List<SnagResolveUser> snagResolveUserList;
    /**
     * Tasks of the snag. They are parsed from the load and status responses and sent to the third
     * tab.
     */
    List<SnagTasksCustom> snagTaskList;
    /**
     * Notification and closure users, each carrying an operation id. The token callbacks add
     * entries and mark removals, and the whole lists go out on save.
     */
    List<SnagNotificationCustomUsers> snagDetailsNotificationUsersList;
    List<SnagClosureCustomUsers> snagDetailsClosureUsersList;
    /**
     * Resolve users of the snag, each with an operation id: 0 for a loaded user, 3 (the value of
     * createResolveUsers) for one picked now and 4 (removeResolveUsers) for one dropped. The whole
     * list, marks included, is sent on save.
     */
    List<SnagResolveCustomUsers> snagResolveCustomUsersList, snagResolveCustomUsersListRemoval;
    /**
     * Custom properties grouped by class id. Each entry becomes one card in
     * linear_custom_property.
     */
    List<CustomPropertyDefectAndNcr> customPropertyDefectAndNcrList;
    List<UserDetailsListResponse> userDetailsResponseList;
    /**
     * LOV details that came with the custom properties. They are used while loading to rebuild the
     * saved LOV id of single-choice LOV fields.
     */
    List<CustomPropertyLovDetails> customPropertyLovDetailsList;

    List<SnagResolveUser> snagResolveRemoveuserList;
    List<SnagNotificationUser> snagNotificationUserList, snagNotificationRemoveuserList;
    List<SnagClosureUser> snagClosureUserList, snagClosureRemoveuserList;

    List<SnagCustomFiles> snagFilesList, snagFilesAdd, snagFilesremoval;
    /**
     * Operation ids written into the user lists. Users loaded from the server get 0, the create
     * values mark users added here, and the remove values mark users dropped here.
     */
    int createResolveUsers = 3, createNotificationUsers = 5, createClosureUsers = 7, removeResolveUsers = 4, removeNotificationUsers = 6, removeClosureusers = 8;


    /**
     * Parsed snapshot of the snag as last loaded. A full load replaces it, while a status refresh
     * updates only some of its fields.
     */
    SnagDetailsPage snagDetailsPage;

    int priorityId, severityId, origin_id;
    /**
     * Options of the rectification status spinner. The server's RECTIFICATION_STATUS number is
     * used directly as the spinner position.
     */
    ArrayList<SnagStatusClass> snagStatus_rectification;

    /**
     * Custom property values sent on save, keyed by the field name in cHARFIELD. A single-value
     * field keeps one entry, and a multiple-choice LOV field keeps one entry per chosen value. The
     * Temp list is scratch space for getCustomPropertyLovResponse.
     */
    List<CustomPropertyDetail> saveCustomPropertyList, saveCustomPropertyListTemp;

    Integer snagStatusNew;
    /**
     * flag allows opening SnagStatusActivity, and flag2 marks a user with none of the roles.
     * flagStatus is true only while snagDetailsResponseUpdateStatus rebuilds the closure tokens,
     * so the token callbacks skip those changes.
     */
    Boolean flag = false, flag2 = false, flagStatus = false, isEdited = false;

    LinearLayout linear_custom_property;
    /**
     * Every custom property field built in getCustomPropertyResponseData, so that fieldEnabler and
     * customPropertyFieldEnabler can switch them all together.
     */
    private List<EditText> editTextCollection;
    DatePickerDialog dialog;

    //calanders;
    Calendar myCalendar_custom, myCalendar, myCalendar_creaeDate;

    DatePickerDialog.OnDateSetListener date_for_create, date_for_custom, date;
    /**
     * Preference file shared with the rest of the app. It holds the user id, date format, server
     * URL and the edit flag read throughout this class.
     */
    SharedPreferences sharedpreferences;
    SharedPreferences.Editor editor;
    SnagImageAdapater snagImageAdapater;
    /**
     * Display pattern for dates, read from the "CommonDateFormat" preference. Dates shown on
     * screen are parsed back with it, so the shown text and this pattern must agree.
     */
    String patternDate_show;


    CardView card_view_image;
    /**
     * Flat list of the custom property definitions. updateMandatory keeps their display values in
     * step with edits, and the save button counts mandatory ones that have no value.
     */
    private List<ObjectPropertiesList> objectPropertiesListListGlobal;

    /**
     * userDialogListTemp holds the resolve user picked now and is passed as the preselection to
     * SnagFixedByDialog. Clearing the field reads its first entry.
     */
    List<GetUserListResponse> userDialogListTemp, userApproverListTemp;

    double complianceDurationVal;
    /**
     * Which LOV dialog getCustomPropertyLovResponse should open: "single Lov", "multiple Lov" or
     * "wrench Lov". controlOpener sets it before the request.
     */
    String customPropertyCalledFrom = "";
    CardView cardview_advanced;

    public EditSnagFragment1() {
        // Required empty public constructor
    }

    /**
     * Only inflates the layout. All setup waits for onViewCreated, which receives this view.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.snag_edit_fragment1, container, false);


        return view;
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        sharedpreferences = getContext().getSharedPreferences("mypref", Context.MODE_PRIVATE);
        pd = new TransparentProgressDialog(getContext());
        commonService = new CommonService();
        // getArguments() is used directly, so the fragment must be created with arguments. snag_id
        // falls back to -1, and a missing snag_Status reads as 0.
        snagId = getArguments().getInt("snag_id", -1);
        orderId = getArguments().getString("order_id");
        snagStatus = getArguments().getInt("snag_Status");
        snagStatusNew = getArguments().getInt("snag_Status_new");
        patternDate_show = sharedpreferences.getString("CommonDateFormat", "dd/MMM/yyyy hh:mm aaa");

        // All setup below, including the first request, runs only when CommonService reports a
        // connection. Without one, the lists and listeners stay unset and nothing is loaded.
        if (commonService.checkConnection()) {


            snagDetailsPage = new SnagDetailsPage();
            snagDetailsClosureUsersList = new ArrayList<>();
            snagImagesList = new ArrayList<>();
            snagImagesTemp = new ArrayList<>();
            snagDetailsDocumentsList = new ArrayList<>();
            snagTaskList = new ArrayList<>();
            snagDetailsDocumentsListRemoval = new ArrayList<>();
            snagDetailsDocumentsListAdd = new ArrayList<>();
            snagFilesList = new ArrayList<>();
            snagDetailsNotificationUsersList = new ArrayList<>();
            defectCategoryCustomClassList = new ArrayList<>();
            disciplineCustomClassList = new ArrayList<>();
            disciplineCustomClassListTemp = new ArrayList<>();
            areaListsTemp = new ArrayList<>();
            userDialogListTemp = new ArrayList<>();
            userApproverListTemp = new ArrayList<>();
            userDetailsResponseList = new ArrayList<>();
            specialisationCustomClassListTemp = new ArrayList<>();
            originListCustomClassListTemp = new ArrayList<>();
            snagResolveUserList = new ArrayList<>();
            snagNotificationUserList = new ArrayList<>();
            snagClosureUserList = new ArrayList<>();
            snagResolveRemoveuserList = new ArrayList<>();
            snagNotificationRemoveuserList = new ArrayList<>();
            snagClosureRemoveuserList = new ArrayList<>();
            editTextCollection = new ArrayList<>();
            snagResolveCustomUsersListRemoval = new ArrayList<>();
            myCalendar = Calendar.getInstance();
            myCalendar_creaeDate = Calendar.getInstance();
            myCalendar_custom = Calendar.getInstance();

            // Starts the header that collects edits. It is replaced after each successful save.
            snagHeader = new SnagHeader();

            // initialising views
            snag_num = view.findViewById(R.id.snag_num);
            desc = view.findViewById(R.id.desc);
            status = view.findViewById(R.id.status);
            defect_category = view.findViewById(R.id.defect_category);
            discipline = view.findViewById(R.id.discipline);
            to_be_fixed_by = view.findViewById(R.id.to_be_fixed_by);
            agency = view.findViewById(R.id.agency);
            area = view.findViewById(R.id.area);
            location = view.findViewById(R.id.location);
            priority = view.findViewById(R.id.priority);
            created_date = view.findViewById(R.id.created_date);
            target_date = view.findViewById(R.id.target_date);
            notes = view.findViewById(R.id.notes);
            created_by = view.findViewById(R.id.created_by);
            specialisation = view.findViewById(R.id.specialisation);
            vendor = view.findViewById(R.id.vendor);
            boq_item = view.findViewById(R.id.boq_item);
            completionView_approver = view.findViewById(R.id.completionView_approver);
            severity = view.findViewById(R.id.severity);
            spinner_rectification_status = view.findViewById(R.id.spinner_rectification_status);
            rectification_remarks = view.findViewById(R.id.rectification_remarks);
            area_description = view.findViewById(R.id.area_description);
            img_view_add = view.findViewById(R.id.img_view_add);
            snag_image_recycler = view.findViewById(R.id.snag_image_recycler);
            card_view_image = view.findViewById(R.id.card_view_image);
            cardview_basic_details = view.findViewById(R.id.cardview_basic_details);
            cardview_advanced = view.findViewById(R.id.cardview_advanced);
            set_image = view.findViewById(R.id.set_image);
            completionView_notify = view.findViewById(R.id.completionView_notify);
            completionView_authorise_closure = view.findViewById(R.id.completionView_authorise_closure);
            ln_snag_images = view.findViewById(R.id.ln_snag_images);
            ln_basic_details_child = view.findViewById(R.id.ln_basic_details_child);
            ln_advanced_details_child = view.findViewById(R.id.ln_advanced_details_child);
            ln_basic_details_parent = view.findViewById(R.id.ln_basic_details_parent);
            ln_advanced_details_parent = view.findViewById(R.id.ln_advanced_details_parent);
            ln_documents_parent = view.findViewById(R.id.ln_documents_parent);
            fab_create_snag = view.findViewById(R.id.fab_create_snag);
            fab_update_snag = view.findViewById(R.id.fab_update_snag);
            penality = view.findViewById(R.id.penality);
            linear_custom_property = view.findViewById(R.id.linear_custom_property);
            // Copy and paste are turned off on these text fields, here and for the fields below.
            commonService.disableCopyPaste(penality);
            actual_finish_date = view.findViewById(R.id.actual_finish_date);
            compliance_duration = view.findViewById(R.id.compliance_duration);
            commonService.disableCopyPaste(compliance_duration);
            root_cause_of_incident = view.findViewById(R.id.root_cause_of_incident);
            commonService.disableCopyPaste(root_cause_of_incident);
            compliance_spinner = view.findViewById(R.id.compliance_spinner);
            // Set Adapter
            complianceModelList = new ArrayList<>();
            // The spinner order is Days, Hours, Weeks, Months, Years, but the values are 2, 1, 3,
            // 4 and 5. A spinner position is therefore not the value: position 0 carries 2 and
            // position 1 carries 1. Lookups by value go through complianceModelList.
            ComplianceModel complianceModel = new ComplianceModel();
            complianceModel.setComplianceName(getString(R.string.Str_Days));
            complianceModel.setComplianceValue(2);
            complianceModelList.add(complianceModel);

            ComplianceModel complianceModel1 = new ComplianceModel();
            complianceModel1.setComplianceName(getString(R.string.Str_Hours));
            complianceModel1.setComplianceValue(1);
            complianceModelList.add(complianceModel1);

            ComplianceModel complianceModel2 = new ComplianceModel();
            complianceModel2.setComplianceName(getString(R.string.Str_Weeks));
            complianceModel2.setComplianceValue(3);
            complianceModelList.add(complianceModel2);

            ComplianceModel complianceModel3 = new ComplianceModel();
            complianceModel3.setComplianceName(getString(R.string.Str_Months));
            complianceModel3.setComplianceValue(4);
            complianceModelList.add(complianceModel3);

            ComplianceModel complianceModel4 = new ComplianceModel();
            complianceModel4.setComplianceName(getString(R.string.Str_Years));
            complianceModel4.setComplianceValue(5);
            complianceModelList.add(complianceModel4);

            spinnerDataAdapter = new ArrayAdapter<>(getContext(),
                    android.R.layout.simple_spinner_item, complianceModelList);
            spinnerDataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            compliance_spinner.setAdapter(spinnerDataAdapter);
            // Penalty gets its clear handler now. The picker fields get theirs only after the snag
            // has loaded.
            clearEditTextValue(penality, "penality");
            docTaskStatusesList_severity = new ArrayList<>();
            docTaskStatusesList_priority = new ArrayList<>();
            snagStatus_rectification = new ArrayList<>();
            disciplineNewCustomClassList = new ArrayList<>();
            disciplineNewCustomClassListTemp = new ArrayList<>();
            customPropertyDefectAndNcrList = new ArrayList<>();
            customPropertyLovDetailsList = new ArrayList<>();
            saveCustomPropertyList = new ArrayList<>();
            saveCustomPropertyListTemp = new ArrayList<>();
            objectPropertiesListListGlobal = new ArrayList<>();

            pathGlobal = new ArrayList<>();
            pathLocal = new ArrayList<>();
            uris = new ArrayList<>();
            // The context is cast to Activity for the permission requests made when adding images.
            activity = (Activity) (getContext());
            // These replace the empty lists created just above with the tables from CommonService.
            docTaskStatusesList_priority = commonService.initializePriority();
            docTaskStatusesList_severity = commonService.initializeSeverity();
            snagStatus_rectification = commonService.initializerectificatinStatus(getContext());
            commonService.disableCopyPaste(snag_num);
            commonService.disableCopyPaste(desc);
            commonService.disableCopyPaste(location);
            commonService.disableCopyPaste(notes);
            commonService.disableCopyPaste(specialisation);
            commonService.disableCopyPaste(vendor);
            commonService.disableCopyPaste(boq_item);


            // While the notes field has focus, the parent is asked not to intercept touches, so
            // the multi-line text can scroll inside the page. A scroll action hands control back.
            // Returning false leaves normal text handling in place.
            notes.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    if (notes.hasFocus()) {
                        view.getParent().requestDisallowInterceptTouchEvent(true);
                        switch (motionEvent.getAction() & MotionEvent.ACTION_MASK){
                            case MotionEvent.ACTION_SCROLL:
                                view.getParent().requestDisallowInterceptTouchEvent(false);
                                return true;
                        }
                    }
                    return false;
                }
            });



            // Tapping the documents header shows or hides the image section.
            ln_documents_parent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (ln_snag_images.getVisibility() == View.VISIBLE) {
                        ln_snag_images.setVisibility(View.GONE);
                    } else {
                        ln_snag_images.setVisibility(View.VISIBLE);
                    }
                }
            });

            // The advanced and basic details headers toggle their own sections in the same way.
            ln_advanced_details_parent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (ln_advanced_details_child.getVisibility() == View.VISIBLE) {
                        ln_advanced_details_child.setVisibility(View.GONE);
                    } else {
                        ln_advanced_details_child.setVisibility(View.VISIBLE);
                    }
                }
            });

            ln_basic_details_parent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (ln_basic_details_child.getVisibility() == View.VISIBLE) {
                        ln_basic_details_child.setVisibility(View.GONE);
                    } else {
                        ln_basic_details_child.setVisibility(View.VISIBLE);
                    }
                }
            });


            // Both floating buttons go to onClick, which tells them apart by view id.
            fab_create_snag.setOnClickListener(this);

            fab_update_snag.setOnClickListener(this);


            final int date = myCalendar.get(Calendar.DAY_OF_MONTH);
            final int month = myCalendar.get(Calendar.MONTH);
            final int year = myCalendar.get(Calendar.YEAR);

            // Target date listener. It stores the picked day and fixes the time at 23:59:00, so a
            // target date always means the end of that day, then lets updateLabel write it out.
            this.date = new DatePickerDialog.OnDateSetListener() {

                public void onDateSet(DatePicker datePicker, int year, int monthOfYear, int dayOfMonth) {
                    myCalendar.set(Calendar.YEAR, year);
                    myCalendar.set(Calendar.MONTH, monthOfYear);
                    myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);

                    myCalendar.set(Calendar.HOUR_OF_DAY, 23);
                    myCalendar.set(Calendar.MINUTE, 59);
                    myCalendar.set(Calendar.SECOND, 0);

                    updateLabel();
                }

            };

            // Created date listener. Only the day, month and year change; the time of day stays
            // whatever the calendar already held, which is the time it was created unless changed
            // since.
            date_for_create = new DatePickerDialog.OnDateSetListener() {

                public void onDateSet(DatePicker datePicker, int year, int monthOfYear, int dayOfMonth) {
                    myCalendar_creaeDate.set(Calendar.YEAR, year);
                    myCalendar_creaeDate.set(Calendar.MONTH, monthOfYear);
                    myCalendar_creaeDate.set(Calendar.DAY_OF_MONTH, dayOfMonth);


                    updateLabel();
                }

            };

            // Custom date listener. It sets the day, then updateLabel shows it and opens a time
            // picker for the hour.
            date_for_custom = new DatePickerDialog.OnDateSetListener() {

                public void onDateSet(DatePicker datePicker, int year, int monthOfYear, int dayOfMonth) {
                    myCalendar_custom.set(Calendar.YEAR, year);
                    myCalendar_custom.set(Calendar.MONTH, monthOfYear);
                    myCalendar_custom.set(Calendar.DAY_OF_MONTH, dayOfMonth);


                    updateLabel();
                }

            };


            // Rectification status spinner. Its selection is set from the loaded snag, and it is
            // disabled after load.
            ArrayAdapter<SnagStatusClass> myAdapter_status_rectification = new ArrayAdapter<>(getContext(), R.layout.custom_spinner_item, snagStatus_rectification);
            myAdapter_status_rectification.setDropDownViewResource(R.layout.simple_spinner_dropdown);
            spinner_rectification_status.setAdapter(myAdapter_status_rectification);


            // The images scroll sideways in one row.
            layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
            snag_image_recycler.setLayoutManager(layoutManager);


            // Every header sent on save carries operation id 1.
            snagHeader.setOPERATION_ID(1);
            createSnagPresenter = new CreateSnagPresenter(this);


            // First request of the load chain. getSnagNotifyUserResponse continues it by asking
            // for the snag details, and the progress dialog stays up until the last step dismisses
            // it.
            if (commonService.checkConnection()) {// checking if internet is available
                createSnagPresenter.getUsersPreSnag("snag_notify", orderId, "");
                pd.show();
            }


        }
        super.onViewCreated(view, savedInstanceState);
    }


    // Tapping the right-hand drawable of the field clears it and resets the matching snag value.
    private void clearEditTextValue(final EditText et, final String fromWhichEt) {

        et.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    // The touch counts only when it lands within the right-hand drawable's width
                    // of the right edge. With a 600-pixel field and a 48-pixel icon, x must be at
                    // least 552. Index 2 of getCompoundDrawables() is the right-hand drawable.
                    if (event.getX() >= (et.getWidth() - et.getCompoundDrawables()[2].getBounds().width())) {
                        et.setLongClickable(false);
                        // Tapping the icon of an empty field changes nothing, but the touch is
                        // still consumed.
                        if (!et.getText().toString().equalsIgnoreCase("")) {
                            et.setText("");

                            // Each branch marks the page as edited and sets the header back to its
                            // cleared value, Integer.MIN_VALUE for ids, so the save sends the
                            // removal.
                            if (fromWhichEt.equalsIgnoreCase("defect_category")) {
                                snagEdited();
                                snagHeader.setDEFECT_CATEGORY_ID(Integer.MIN_VALUE);

                            } else if (fromWhichEt.equalsIgnoreCase("to_be_fixed_by")) {
                                snagEdited();
                                // Resolve users whose login equals the one picked are marked 4,
                                // the value of removeResolveUsers. This reads the first entry of
                                // userDialogListTemp, so a picked user must be present. Agency is
                                // cleared as well, because it shows the resolver's origin.
                                if (snagResolveCustomUsersList != null) {
                                    for (int i = 0; i < snagResolveCustomUsersList.size(); i++) {
                                        if (snagResolveCustomUsersList.get(i).getLOGIN_NAME().equals(userDialogListTemp.get(0).getLoginName())) {
                                            snagResolveCustomUsersList.get(i).setOperationId(4);
                                        }
                                    }
                                }
                                userDialogListTemp.clear();
                                to_be_fixed_by.setText("");
                                if (!agency.getText().toString().equalsIgnoreCase("")) {
                                    agency.setText("");
                                }

                            } else if (fromWhichEt.equalsIgnoreCase("discipline")) {
                                // This also empties the discipline preselection, so the dialog
                                // next opens with nothing chosen.
                                snagEdited();
                                disciplineNewCustomClassListTemp.clear();
                                discipline.setText("");
                                snagHeader.setORIGIN_ID(Integer.MIN_VALUE);

                            } else if (fromWhichEt.equalsIgnoreCase("area")) {
                                // Clearing the area also clears its description field.
                                snagEdited();
                                areaListsTemp.clear();
                                area.setText("");
                                area_description.setText("");
                                snagHeader.setORD_AREA_ID(Integer.MIN_VALUE);

                            } else if (fromWhichEt.equalsIgnoreCase("vendor")) {
                                snagEdited();
                                originListCustomClassListTemp.clear();
                                vendor.setText("");
                                snagHeader.setVENDOR_ID(Integer.MIN_VALUE);

                            } else if (fromWhichEt.equalsIgnoreCase("specialisation")) {
                                snagEdited();
                                specialisationCustomClassListTemp.clear();
                                specialisation.setText("");
                                snagHeader.setSPECIALISATION_ID(Integer.MIN_VALUE);

                            } else if (fromWhichEt.equalsIgnoreCase("boq")) {
                                // boq_id is reset along with the header value.
                                snagEdited();
                                boq_item.setText("");
                                boq_id = Integer.MIN_VALUE;
                                snagHeader.setBOQ_ITEM_ID(Integer.MIN_VALUE);

                            } else if (fromWhichEt.equalsIgnoreCase("penality")) {
                                // Penalty is a text value, so it is cleared to an empty string
                                // rather than Integer.MIN_VALUE. Any other name, such as a custom
                                // property field name, matches no branch, and only the text is
                                // cleared.
                                snagEdited();
                                penality.setText("");
                                snagHeader.setPenality("");
                            }
                        }
                        // Consuming the touch stops the field's click handler, which would open
                        // its picker, from also running.
                        return true;
                    }
                }
                // Other touches go on to normal handling, including the click that opens a picker.
                return false;
            }
        });
    }


    public void updateLabel() {
        // sdf gives the fixed pattern that the header stores, and sdf01 gives the user's display
        // pattern.
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MMM/yyyy hh:mm aaa", Locale.getDefault());
        SimpleDateFormat sdf01 = new SimpleDateFormat(patternDate_show, Locale.getDefault());
        if (date_from.equalsIgnoreCase("target date")) {
            // The field shows the display pattern. The header stores the month-name form from sdf.
            // Upper-casing turns the am/pm marker into AM/PM.
            target_date.setText(sdf01.format(myCalendar.getTime()).toUpperCase());
            snagHeader.setTARGET_DATE(sdf.format(myCalendar.getTime()));
            snagEdited();
        }
        if (date_from.equalsIgnoreCase("customPropertyDate")) {
            String commonDateFormat = sharedpreferences.getString("CommonDateFormat", "dd/MMM/yyyy hh:mm aaa");
            SimpleDateFormat sdf_temp = new SimpleDateFormat("dd-MMM-yyyy hh:mm aaa", Locale.getDefault());
            SimpleDateFormat sdf_custom = new SimpleDateFormat(commonDateFormat, Locale.getDefault());
            // The picked day is shown and saved at once in the common format. The time picker
            // below then replaces the time part.
            editTextGlobal.setText(sdf_custom.format(myCalendar_custom.getTime()).replace("am", "AM").replace("pm", "PM"));
            saveDateCustomProperty(sdf_custom.format(myCalendar_custom.getTime()).replace("am", "AM").replace("pm", "PM"));

            // The time picker opens at the hour and minute the custom calendar already holds, in
            // 12-hour mode.
            final int hour = myCalendar_custom.get(Calendar.HOUR_OF_DAY);
            final int minute = myCalendar_custom.get(Calendar.MINUTE);

            TimePickerDialog timePickerDialog = new TimePickerDialog(getContext(), new TimePickerDialog.OnTimeSetListener() {
                @Override
                public void onTimeSet(TimePicker timePicker, int hourOfDay, int minute) {
                    String am_pm;

                    // Converts the 24-hour value to 12-hour text: 0 becomes 12 AM, 9 stays 9 AM,
                    // 12 stays 12 PM and 15 becomes 3 PM. The AM and PM texts come from string
                    // resources.
                    if (hourOfDay > 12) {
                        hourOfDay -= 12;
                        am_pm = getString(R.string.Str_PM);
                    } else if (hourOfDay == 0) {
                        hourOfDay += 12;
                        am_pm = getString(R.string.Str_AM);
                    } else if (hourOfDay == 12) {
                        am_pm = getString(R.string.Str_PM);
                    } else {
                        am_pm = getString(R.string.Str_AM);
                    }

                    // Minutes are padded to two digits but hours are not, so 15:07 gives "3:07
                    // PM".
                    String theTime = hourOfDay + ":" + (minute < 10 ? ("0" + minute) : String.valueOf(minute)) + " " + am_pm;

                    // Keep the date part of the field and replace the time part with the picked time
                    String task1 = editTextGlobal.getText().toString().substring(0, editTextGlobal.getText().toString().indexOf(" "));
                    // The result is shown and also saved as this field's value, replacing the
                    // entry saved before the time was picked.
                    String finalDate = task1 + " " + theTime;
                    editTextGlobal.setText(finalDate);
                    saveDateCustomProperty(finalDate);
                }
            }, hour, minute, false);

            timePickerDialog.show();
        }

        if (date_from.equalsIgnoreCase("created date")) {
            created_date.setText(sdf01.format(myCalendar_creaeDate.getTime()).toUpperCase());
            snagHeader.setCREATED_ON(sdf.format(myCalendar_creaeDate.getTime()));
            snagEdited();

            // A target date earlier than the new created date is moved to the end of the created day
            if (!target_date.getText().toString().equalsIgnoreCase("")) {
                String tdate1 = target_date.getText().toString();
                String tdate2 = created_date.getText().toString();
                // Both texts are in patternDate_show, as written above, or the comparison fails.
                SimpleDateFormat sdf1 = new SimpleDateFormat(patternDate_show);
                try {
                    // Only a target strictly earlier than the new created date is moved; an equal
                    // time stays.
                    if (sdf1.parse(tdate1).compareTo(sdf1.parse(tdate2)) < 0) {
                        Log.d("jkjk", "tdate1 is small");
                        target_date.setText("");
                        // The text up to the first space is the date part of the display text,
                        // so the time part is cut off.
                        String tdate3 = tdate2.substring(0, tdate2.indexOf(" "));
                        // The new target keeps the created day and uses 11:59 PM, the same
                        // end-of-day rule the target date listener applies. The PM text comes from
                        // a string resource, and it must parse with the display pattern for the
                        // next step to succeed.
                        String finalDate = tdate3 + " " + "11:59" + " " + getString(R.string.Str_PM);
                        target_date.setText(finalDate);

                        // The fixed display text is parsed again with its pattern so the header
                        // gets the month-name form it stores.
                        Date targetDate = sdf1.parse(target_date.getText().toString());
                        SimpleDateFormat output = new SimpleDateFormat("dd/MMM/yyyy hh:mm aaa");
                        String date1 = output.format(targetDate);
                        snagHeader.setTARGET_DATE(date1);
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Replaces the saved value of the field held in editTextGlobal with finalDate. The matching
     * entry is nulled in place and then all nulls are stripped, so the other entries keep their
     * order: with [A, B, C] and B matching, the list becomes [A, C] and then [A, C, B']. The
     * display value is then updated for the mandatory check, and the page is marked as edited.
     */
    private void saveDateCustomProperty(String finalDate) {
        ObjectPropertiesList objectPropertiesList_save = (ObjectPropertiesList) editTextGlobal.getTag();

        // Replace any earlier value of this field with a null placeholder, then drop the placeholders
        if (saveCustomPropertyList.size() > 0) {
            for (int i = 0; i < saveCustomPropertyList.size(); i++) {
                if (saveCustomPropertyList.get(i).getcHARFIELD().equals(objectPropertiesList_save.getFieldName())) {
                    saveCustomPropertyList.remove(i);
                    saveCustomPropertyList.add(i, null);
                    break;
                }
            }
        }
        while (saveCustomPropertyList.remove(null)) ;

        CustomPropertyDetail customPropertyDetail = new CustomPropertyDetail();
        customPropertyDetail.setcHARFIELD(objectPropertiesList_save.getFieldName());
        customPropertyDetail.setcHARVALUE(finalDate);
        saveCustomPropertyList.add(customPropertyDetail);
        updateMandatory(objectPropertiesList_save.getFieldName(), finalDate);
        snagEdited();

    }

    /**
     * Enables or disables the form fields depending on the snag status and the user's role.
     */
    public void fieldEnabler(String accessType) {
        // First every control is made editable and given its icon. The blocks that follow only
        // switch parts off again, so the outcome comes from the current roles and snagStatus
        // alone, except for the rectification controls noted below.
        snag_num.setEnabled(true);
        desc.setEnabled(true);
        defect_category.setEnabled(true);
        discipline.setEnabled(true);
        to_be_fixed_by.setEnabled(true);
        agency.setEnabled(true);
        area.setEnabled(true);
        area_description.setEnabled(true);
        location.setEnabled(true);
        priority.setEnabled(true);
        created_date.setEnabled(true);
        target_date.setEnabled(true);
        notes.setEnabled(true);
        specialisation.setEnabled(true);
        vendor.setEnabled(true);
        boq_item.setEnabled(true);
        actual_finish_date.setEnabled(true);
        penality.setEnabled(true);
        compliance_duration.setEnabled(true);
        root_cause_of_incident.setEnabled(true);
        compliance_spinner.setEnabled(true);
        penality.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_close_black_snag, 0);
        // The closure and notify pickers may collapse, and all three pickers start expanded.
        completionView_authorise_closure.allowCollapse(true);
        completionView_notify.allowCollapse(true);
        completionView_approver.performCollapse(false);
        completionView_notify.performCollapse(false);
        completionView_authorise_closure.performCollapse(false);
        completionView_approver.setEnabled(true);
        completionView_notify.setEnabled(true);
        completionView_authorise_closure.setEnabled(true);
        completionView_approver.clearFocus();
        completionView_notify.clearFocus();
        completionView_authorise_closure.clearFocus();
        severity.setEnabled(true);
        img_view_add.setVisibility(View.VISIBLE);
        snag_image_recycler.setEnabled(true);
        fab_create_snag.setVisibility(View.VISIBLE);
        defect_category.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_close_black_snag, 0);
        discipline.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_close_black_snag, 0);
        to_be_fixed_by.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_close_black_snag, 0);
        area.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_close_black_snag, 0);
        specialisation.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_close_black_snag, 0);
        vendor.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_close_black_snag, 0);
        boq_item.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_close_black_snag, 0);
        priority.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_more_horizontal_blue, 0);
        severity.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_more_horizontal_blue, 0);
        created_date.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_date_range_black_24dp, 0);
        target_date.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_date_range_black_24dp, 0);

        // Custom property fields are reset too, with black text and the clear icon.
        for (EditText editText : editTextCollection) {
            editText.setEnabled(true);
            editText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_close_black_snag, 0);
            editText.setTextColor(getResources().getColor(R.color.text_color_black));
        }

        // A user with none of the four roles gets a read-only form: every field off, no add-image
        // icon and no save button.
        if (!isCreator && !isApprover && !isAuthoriseClosure && !isToBeFixedBy) {
            snag_num.setEnabled(false);
            desc.setEnabled(false);
            defect_category.setEnabled(false);
            discipline.setEnabled(false);
            to_be_fixed_by.setEnabled(false);
            agency.setEnabled(false);
            area.setEnabled(false);
            area_description.setEnabled(false);
            location.setEnabled(false);
            priority.setEnabled(false);
            created_date.setEnabled(false);
            target_date.setEnabled(false);
            notes.setEnabled(false);
            specialisation.setEnabled(false);
            vendor.setEnabled(false);
            boq_item.setEnabled(false);

            // Rectification status and remarks are never re-enabled by the reset above. Once
            // disabled, they stay disabled on later calls unless other code enables them.
            penality.setEnabled(false);
            compliance_duration.setEnabled(false);
            root_cause_of_incident.setEnabled(false);
            compliance_spinner.setEnabled(false);
            penality.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);

            actual_finish_date.setEnabled(false);
            completionView_approver.setEnabled(false);
            completionView_authorise_closure.allowCollapse(false);
            completionView_notify.allowCollapse(false);
            completionView_notify.performCollapse(false);
            completionView_authorise_closure.performCollapse(false);

            completionView_notify.setEnabled(false);
            completionView_authorise_closure.setEnabled(false);
            severity.setEnabled(false);
            spinner_rectification_status.setEnabled(false);
            rectification_remarks.setEnabled(false);
            img_view_add.setVisibility(View.INVISIBLE);
            snag_image_recycler.setEnabled(false);
            fab_create_snag.setVisibility(View.GONE);
            defect_category.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            discipline.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            to_be_fixed_by.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            area.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            priority.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            severity.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            created_date.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            target_date.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            specialisation.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            vendor.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            boq_item.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            customPropertyFieldEnabler();
        }
        if (snagStatus == 1 && (!isCreator && !isApprover) && !isAuthoriseClosure) {

        }
        // Status 6 locks the form for everyone, whatever their roles, and collapses the notify and
        // closure pickers.
        if (snagStatus == 6) {
            snag_image_recycler.setEnabled(false);
            img_view_add.setVisibility(View.INVISIBLE);

            snag_num.setEnabled(false);
            desc.setEnabled(false);
            defect_category.setEnabled(false);
            discipline.setEnabled(false);
            area.setEnabled(false);
            area_description.setEnabled(false);
            location.setEnabled(false);
            priority.setEnabled(false);
            created_date.setEnabled(false);
            target_date.setEnabled(false);
            notes.setEnabled(false);
            specialisation.setEnabled(false);
            vendor.setEnabled(false);
            boq_item.setEnabled(false);

            penality.setEnabled(false);
            compliance_duration.setEnabled(false);
            root_cause_of_incident.setEnabled(false);
            compliance_spinner.setEnabled(false);
            penality.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            actual_finish_date.setEnabled(false);

            completionView_approver.setEnabled(false);
            completionView_approver.setEnabled(false);
            completionView_authorise_closure.allowCollapse(false);
            completionView_notify.allowCollapse(false);
            completionView_authorise_closure.performCollapse(true);
            completionView_notify.performCollapse(true);
            completionView_notify.setEnabled(false);
            completionView_authorise_closure.setEnabled(false);

            severity.setEnabled(false);
            to_be_fixed_by.setEnabled(false);
            agency.setEnabled(false);
            fab_create_snag.setVisibility(View.GONE);

            defect_category.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            discipline.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            to_be_fixed_by.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            area.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            priority.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            severity.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            created_date.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            target_date.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            specialisation.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            vendor.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            boq_item.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);

            customPropertyFieldEnabler();
        }

        // Status 2 or 3: an approver or closure authoriser may still change most fields, but not
        // the reference, description, resolver, agency, created date, actual finish date or
        // approver. Anyone else, even the creator or the resolver, gets the full lock.
        if (snagStatus == 2 || snagStatus == 3) {
            if (isApprover || isAuthoriseClosure) {
                snag_num.setEnabled(false);
                desc.setEnabled(false);
                to_be_fixed_by.setEnabled(false);
                agency.setEnabled(false);
                created_date.setEnabled(false);
                actual_finish_date.setEnabled(false);
                completionView_approver.setEnabled(false);
                to_be_fixed_by.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                created_date.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);

            } else {
                snag_num.setEnabled(false);
                desc.setEnabled(false);
                defect_category.setEnabled(false);
                discipline.setEnabled(false);
                to_be_fixed_by.setEnabled(false);
                agency.setEnabled(false);
                area.setEnabled(false);
                area_description.setEnabled(false);
                location.setEnabled(false);
                priority.setEnabled(false);
                created_date.setEnabled(false);
                target_date.setEnabled(false);
                notes.setEnabled(false);
                specialisation.setEnabled(false);
                vendor.setEnabled(false);
                boq_item.setEnabled(false);

                penality.setEnabled(false);
                compliance_duration.setEnabled(false);
                root_cause_of_incident.setEnabled(false);
                compliance_spinner.setEnabled(false);
                penality.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                actual_finish_date.setEnabled(false);

                completionView_approver.setEnabled(false);
                completionView_authorise_closure.allowCollapse(false);
                completionView_notify.allowCollapse(false);
                completionView_notify.performCollapse(true);
                completionView_authorise_closure.performCollapse(true);

                completionView_approver.setEnabled(false);
                completionView_notify.setEnabled(false);
                completionView_authorise_closure.setEnabled(false);

                severity.setEnabled(false);
                spinner_rectification_status.setEnabled(false);
                rectification_remarks.setEnabled(false);
                img_view_add.setVisibility(View.INVISIBLE);
                snag_image_recycler.setEnabled(false);
                fab_create_snag.setVisibility(View.GONE);

                defect_category.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                discipline.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                to_be_fixed_by.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                area.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                priority.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                severity.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                created_date.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                target_date.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                specialisation.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                vendor.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                boq_item.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                customPropertyFieldEnabler();
            }
        }

        // Status 4 or 5 follows the same split, but here the approver or authoriser also loses the
        // closure picker. The locked add icon is GONE rather than INVISIBLE, so it gives up its
        // space in the layout.
        if (snagStatus == 4 || snagStatus == 5) {
            if (isApprover || isAuthoriseClosure) {
                snag_num.setEnabled(false);
                desc.setEnabled(false);
                to_be_fixed_by.setEnabled(false);
                agency.setEnabled(false);
                created_date.setEnabled(false);
                actual_finish_date.setEnabled(false);
                completionView_approver.setEnabled(false);
                completionView_authorise_closure.allowCollapse(false);
                completionView_authorise_closure.performCollapse(true);
                completionView_authorise_closure.setEnabled(false);
                to_be_fixed_by.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                created_date.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);

            } else {
                snag_num.setEnabled(false);
                desc.setEnabled(false);
                defect_category.setEnabled(false);
                discipline.setEnabled(false);
                to_be_fixed_by.setEnabled(false);
                agency.setEnabled(false);
                area.setEnabled(false);
                area_description.setEnabled(false);
                location.setEnabled(false);
                priority.setEnabled(false);
                created_date.setEnabled(false);
                target_date.setEnabled(false);
                notes.setEnabled(false);
                specialisation.setEnabled(false);
                vendor.setEnabled(false);
                boq_item.setEnabled(false);

                penality.setEnabled(false);
                compliance_duration.setEnabled(false);
                root_cause_of_incident.setEnabled(false);
                compliance_spinner.setEnabled(false);
                penality.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                actual_finish_date.setEnabled(false);

                completionView_approver.setEnabled(false);
                completionView_authorise_closure.allowCollapse(false);
                completionView_notify.allowCollapse(false);
                completionView_notify.performCollapse(true);
                completionView_authorise_closure.performCollapse(true);
                completionView_notify.setEnabled(false);
                completionView_authorise_closure.setEnabled(false);

                severity.setEnabled(false);
                spinner_rectification_status.setEnabled(false);
                rectification_remarks.setEnabled(false);
                img_view_add.setVisibility(View.GONE);
                snag_image_recycler.setEnabled(false);
                fab_create_snag.setVisibility(View.GONE);

                defect_category.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                discipline.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                to_be_fixed_by.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                area.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                priority.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                severity.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                created_date.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                target_date.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                specialisation.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                vendor.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                boq_item.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                customPropertyFieldEnabler();
            }
        }
    }

    /**
     * Locks every custom property field: disabled, no clear icon, and text in the label colour.
     */
    private void customPropertyFieldEnabler() {
        for (EditText editText : editTextCollection) {
            editText.setEnabled(false);
            editText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            editText.setTextColor(getResources().getColor(R.color.text_color_label));
        }
    }
    /**
     * Fills the form from a full load. It parses the first header row and the user, image,
     * document, task and file lists, then fills the fields with their text watchers muted and
     * seeds the dialog preselections. It works out both sets of role flags, sends the data to the
     * other tabs, switches the watchers on and asks for the custom properties. Any exception stops
     * the rest and dismisses the progress dialog.
     */
    @Override
    public void snagDetailsResponse(DataResponse dataResponse) {
        try {
            // Roles start as false on every load, so a changed user or snag is judged afresh.
            isApprover = false;
            isToBeFixedBy = false;
            isAuthoriseClosure = false;
            isCreator = false;

            isApprover1=false;
            isToBeFixedBy1=false;
            isAuthorizeClosure1=false;

            snagDetailsPage = null;
            snagDetailsPage = new SnagDetailsPage();
            // Records in preferences that the edit page has loaded.
            editor = sharedpreferences.edit();
            editor.putString("Snag Edit Page Loaded", "true");
            editor.apply();

            // Only the first header row is read. Each value is matched by field name, ignoring
            // case. Integers are parsed only when the value is non-null, so a missing field leaves
            // the SnagDetailsPage default. A non-numeric value throws and ends the whole load in
            // the catch below.
            if (dataResponse.getDataList().getSNAG_HEADER() != null) {
                for (int i = 0; i < dataResponse.getDataList().getSNAG_HEADER().get(0).size(); i++) {
                    if (dataResponse.getDataList().getSNAG_HEADER().get(0).get(i).getFieldName().equalsIgnoreCase("SNAG_ID")) {
                        if (dataResponse.getDataList().getSNAG_HEADER().get(0).get(i).getValue() != null) {
                            snagDetailsPage.setSnagId(Integer.parseInt(dataResponse.getDataList().getSNAG_HEADER().get(0).get(i).getValue()));
                        }
                    }
                    // ORDER_ID is parsed without a null check.
                    if (dataResponse.getDataList().getSNAG_HEADER().get(0).get(i).getFieldName().equalsIgnoreCase("ORDER_ID")) {

                        snagDetailsPage.setOrderId(Integer.parseInt(dataResponse.getDataList().getSNAG_HEADER().get(0).get(i).getValue()));

                    }
                    if (dataResponse.getDataList().getSNAG_HEADER().get(0).get(i).getFieldName().equalsIgnoreCase("SNAG_REF_NO")) {

                        snagDetailsPage.setSnagReferNo(dataResponse.getDataList().getSNAG_HEADER().get(0).get(i).getValue());

                    }
                    if (dataResponse.getDataList().getSNAG_HEADER().get(0).get(i).getFieldName().equalsIgnoreCase("SNAG_DESCRIPTION")) {

                        snagDetailsPage.setSnagDescription(dataResponse.getDataList().getSNAG_HEADER().get(0).get(i).getValue());

                    }
                    if (dataResponse.getDataList().getSNAG_HEADER().get(0).get(i).getFieldName().equalsIgnoreCase("DEFECT_CATEGORY_ID")) {
                        if (dataResponse.getDataList().getSNAG_HEADER().get(0).get(i).getValue() != null) {
                            snagDetailsPage.setDefectCategoryId(Integer.parseInt(dataResponse.getDataList().getSNAG_HEADER().get(0).get(i).getValue()));
                        }
                    }
                    if (dataResponse.getDataList().getSNAG_HEADER().get(0).get(i).getFieldName().equalsIgnoreCase("ORIGIN_ID")) {
                        if (dataResponse.getDataList().getSNAG_HEADER().get(0).get(i).getValue() != null) {
                            snagDetailsPage.setOriginId(Integer.parseInt(dataResponse.getDataList().getSNAG_HEADER().get(0).get(i).getValue()));
                        }
                    }
                    if (dataResponse.getDataList().getSNAG_HEADER().get(0).get(i).getFieldName().equalsIgnoreCase("ORD_AREA_ID")) {
                        if (dataResponse.getDataList().getSNAG_HEADER().get(0).get(i).getValue() != null) {
                            snagDetailsPage.setOrderAreaId(Integer.parseInt(dataResponse.getDataList().getSNAG_HEADER().get(0).get(i).getValue()));
                        }
                    }
                    if (dataResponse.getDataList().getSNAG_HEADER().get(0).get(i).getFieldName().equalsIgnoreCase("SNAG_LOCATION")) {
                        snagDetailsPage.setSnagLocation(dataResponse.getDataList().getSNAG_HEADER().get(0).get(i).getValue());
                    }
                    if (dataResponse.getDataList().getSNAG_HEADER().get(0).get(i).getFieldName().equalsIgnoreCase("SNAG_PRIORITY")) {
                        if (dataResponse.getDataList().getSNAG_HEADER().get(0).get(i).getValue() != null) {
                            snagDetailsPage.setSnagPriority(Integer.parseInt(dataResponse.getDataList().getSNAG_HEADER().get(0).get(i).getValue()));
                        }
                    }
                    if (dataResponse.getDataList().getSNAG_HEADER().get(0).get(i).getFieldName().equalsIgnoreCase("CREATED_BY")) {
                        if (dataResponse.getDataList().getSNAG_HEADER().get(0).get(i).getValue() != null) {
                            snagDetailsPage.setCreatedBy(Integer.parseInt(dataResponse.getDataList().getSNAG_HEADER().get(0).get(i).getValue()));
                        }
                    }
                    if (dataResponse.getDataList().getSNAG_HEADER().get(0).get(i).getFieldName().equalsIgnoreCase("CREATED_ON")) {
                        snagDetailsPage.setCreatedOn(dataResponse.getDataList().getSNAG_HEADER().get(0).get(i).getValue());
                    }
                    if (dataResponse.getDataList().getSNAG_HEADER().get(0).get(i).getFieldName().equalsIgnoreCase("TARGET_DATE")) {
                        snagDetailsPage.setTargetDate(dataResponse.getDataList().getSNAG_HEADER().get(0).get(i).getValue());
                    }
                    if (dataResponse.getDataList().getSNAG_HEADER().get(0).get(i).getFieldName().equalsIgnoreCase("SNAG_REMARKS")) {
                        snagDetailsPage.setSnagRemarks(dataResponse.getDataList().getSNAG_HEADER().get(0).get(i).getValue());
                    }
                    if (dataResponse.getDataList().getSNAG_HEADER().get(0).get(i).getFieldName().equalsIgnoreCase("SEVERITY")) {
                        if (dataResponse.getDataList().getSNAG_HEADER().get(0).get(i).getValue() != null) {
                            snagDetailsPage.setSeverity(Integer.parseInt(dataResponse.getDataList().getSNAG_HEADER().get(0).get(i).getValue()));
                        }
                    }
                    // The page's snagStatus field is not changed here. The value from the
                    // arguments stays in use for fieldEnabler and the image rows until a status
                    // refresh replaces it.
                    if (dataResponse.getDataList().getSNAG_HEADER().get(0).get(i).getFieldName().equalsIgnoreCase("SNAG_STATUS")) {
                        if (dataResponse.getDataList().getSNAG_HEADER().get(0).get(i).getValue() != null) {
                            snagDetailsPage.setSnagStatus(Integer.parseInt(dataResponse.getDataList().getSNAG_HEADER().get(0).get(i).getValue()));
                        }
                    }
                    if (dataResponse.getDataList().getSNAG_HEADER().get(0).get(i).getFieldName().equalsIgnoreCase("APPROVER")) {
                        if (dataResponse.getDataList().getSNAG_HEADER().get(0).get(i).getValue() != null) {
                            snagDetailsPage.setApprover(Integer.parseInt(dataResponse.getDataList().getSNAG_HEADER().get(0).get(i).getValue()));
                        }
                    }
                    if (dataResponse.getDataList().getSNAG_HEADER().get(0).get(i).getFieldName().equalsIgnoreCase("LAST_EDITED_BY")) {
                        if (dataResponse.getDataList().getSNAG_HEADER().get(0).get(i).getValue() != null) {
                            snagDetailsPage.setLastEditedBy(Integer.parseInt(dataResponse.getDataList().getSNAG_HEADER().get(0).get(i).getValue()));
                        }
                    }
                    if (dataResponse.getDataList().getSNAG_HEADER().get(0).get(i).getFieldName().equalsIgnoreCase("LAST_EDITED_ON")) {
                        snagDetailsPage.setLastEditedOn(dataResponse.getDataList().getSNAG_HEADER().get(0).get(i).getValue());
                    }
                    if (dataResponse.getDataList().getSNAG_HEADER().get(0).get(i).getFieldName().equalsIgnoreCase("NOTIFICATION_STATUS")) {
                        if (dataResponse.getDataList().getSNAG_HEADER().get(0).get(i).getValue() != null) {
                            snagDetailsPage.setNotificationStatus(Integer.parseInt(dataResponse.getDataList().getSNAG_HEADER().get(0).get(i).getValue()));
                        }
                    }
                    if (dataResponse.getDataList().getSNAG_HEADER().get(0).get(i).getFieldName().equalsIgnoreCase("NOTIFICATION_SENT_ON")) {

                        snagDetailsPage.setNotificationSentOn(dataResponse.getDataList().getSNAG_HEADER().get(0).get(i).getValue());
                    }
                    if (dataResponse.getDataList().getSNAG_HEADER().get(0).get(i).getFieldName().equalsIgnoreCase("RECTIFICATION_STATUS")) {
                        if (dataResponse.getDataList().getSNAG_HEADER().get(0).get(i).getValue() != null) {
                            snagDetailsPage.setRectificationStatus(Integer.parseInt(dataResponse.getDataList().getSNAG_HEADER().get(0).get(i).getValue()));
                        }
                    }
                    if (dataResponse.getDataList().getSNAG_HEADER().get(0).get(i).getFieldName().equalsIgnoreCase("RECTIFICATION_REMARKS")) {
                        snagDetailsPage.setRectificationRemarks(dataResponse.getDataList().getSNAG_HEADER().get(0).get(i).getValue());
                    }
                    if (dataResponse.getDataList().getSNAG_HEADER().get(0).get(i).getFieldName().equalsIgnoreCase("ORDER_NO")) {

                        snagDetailsPage.setOrderNo(dataResponse.getDataList().getSNAG_HEADER().get(0).get(i).getValue());
                    }
                    if (dataResponse.getDataList().getSNAG_HEADER().get(0).get(i).getFieldName().equalsIgnoreCase("CATEGORY_CODE")) {
                        snagDetailsPage.setCategoryCode(dataResponse.getDataList().getSNAG_HEADER().get(0).get(i).getValue());
                    }
                    if (dataResponse.getDataList().getSNAG_HEADER().get(0).get(i).getFieldName().equalsIgnoreCase("CATEGORY_DESCRIPTION")) {
                        snagDetailsPage.setCategoryDescription(dataResponse.getDataList().getSNAG_HEADER().get(0).get(i).getValue());
                    }
                    if (dataResponse.getDataList().getSNAG_HEADER().get(0).get(i).getFieldName().equalsIgnoreCase("ORIGIN_CODE")) {
                        snagDetailsPage.setOriginCode(dataResponse.getDataList().getSNAG_HEADER().get(0).get(i).getValue());
                    }

                    if (dataResponse.getDataList().getSNAG_HEADER().get(0).get(i).getFieldName().equalsIgnoreCase("ORIGIN_NAME")) {
                        snagDetailsPage.setOriginName(dataResponse.getDataList().getSNAG_HEADER().get(0).get(i).getValue());
                    }
                    if (dataResponse.getDataList().getSNAG_HEADER().get(0).get(i).getFieldName().equalsIgnoreCase("CREATED_BY_USER")) {
                        snagDetailsPage.setCreatedByuser(dataResponse.getDataList().getSNAG_HEADER().get(0).get(i).getValue());
                    }
                    if (dataResponse.getDataList().getSNAG_HEADER().get(0).get(i).getFieldName().equalsIgnoreCase("APPROVER_USER")) {
                        snagDetailsPage.setApproveruser(dataResponse.getDataList().getSNAG_HEADER().get(0).get(i).getValue());
                    }
                    if (dataResponse.getDataList().getSNAG_HEADER().get(0).get(i).getFieldName().equalsIgnoreCase("LAST_EDITED_BY_USER")) {
                        snagDetailsPage.setLastEditedByUser(dataResponse.getDataList().getSNAG_HEADER().get(0).get(i).getValue());
                    }
                    if (dataResponse.getDataList().getSNAG_HEADER().get(0).get(i).getFieldName().equalsIgnoreCase("AREA_CODE")) {
                        snagDetailsPage.setAreaCode(dataResponse.getDataList().getSNAG_HEADER().get(0).get(i).getValue());
                    }
                    if (dataResponse.getDataList().getSNAG_HEADER().get(0).get(i).getFieldName().equalsIgnoreCase("AREA_DESCRIPTION")) {
                        snagDetailsPage.setAreaDescription(dataResponse.getDataList().getSNAG_HEADER().get(0).get(i).getValue());
                    }
                    // CREATED_BY is read a second time here into createdByNew, so both fields hold
                    // the same value.
                    if (dataResponse.getDataList().getSNAG_HEADER().get(0).get(i).getFieldName().equalsIgnoreCase("CREATED_BY")) {
                        if (dataResponse.getDataList().getSNAG_HEADER().get(0).get(i).getValue() != null) {
                            snagDetailsPage.setCreatedByNew(Integer.parseInt(dataResponse.getDataList().getSNAG_HEADER().get(0).get(i).getValue()));
                        }
                    }
                    if (dataResponse.getDataList().getSNAG_HEADER().get(0).get(i).getFieldName().equalsIgnoreCase("SNAG_STATUS_STR")) {

                        snagDetailsPage.setSnagStatusString(dataResponse.getDataList().getSNAG_HEADER().get(0).get(i).getValue());
                    }
                    if (dataResponse.getDataList().getSNAG_HEADER().get(0).get(i).getFieldName().equalsIgnoreCase("RECTIFICATION_STATUS_STR")) {

                        snagDetailsPage.setRectificationStatusString(dataResponse.getDataList().getSNAG_HEADER().get(0).get(i).getValue());
                    }
                    if (dataResponse.getDataList().getSNAG_HEADER().get(0).get(i).getFieldName().equalsIgnoreCase("APPROVER1")) {
                        if (dataResponse.getDataList().getSNAG_HEADER().get(0).get(i).getValue() != null) {
                            snagDetailsPage.setApprover1(Integer.parseInt(dataResponse.getDataList().getSNAG_HEADER().get(0).get(i).getValue()));
                        }
                    }
                    if (dataResponse.getDataList().getSNAG_HEADER().get(0).get(i).getFieldName().equalsIgnoreCase("APPROVER_LOGIN")) {

                        snagDetailsPage.setApprover_login(dataResponse.getDataList().getSNAG_HEADER().get(0).get(i).getValue());
                    }
                    if (dataResponse.getDataList().getSNAG_HEADER().get(0).get(i).getFieldName().equalsIgnoreCase("SPECIALISATION_ID")) {
                        if (dataResponse.getDataList().getSNAG_HEADER().get(0).get(i).getValue() != null) {
                            snagDetailsPage.setSpecialisationId(Integer.parseInt(dataResponse.getDataList().getSNAG_HEADER().get(0).get(i).getValue()));
                        }
                    }
                    if (dataResponse.getDataList().getSNAG_HEADER().get(0).get(i).getFieldName().equalsIgnoreCase("SPECIALISATION_NAME")) {
                        if (dataResponse.getDataList().getSNAG_HEADER().get(0).get(i).getValue() != null) {
                            snagDetailsPage.setSpecialisationName(dataResponse.getDataList().getSNAG_HEADER().get(0).get(i).getValue());
                        }
                    }
                    if (dataResponse.getDataList().getSNAG_HEADER().get(0).get(i).getFieldName().equalsIgnoreCase("VENDOR_ID")) {
                        if (dataResponse.getDataList().getSNAG_HEADER().get(0).get(i).getValue() != null) {
                            snagDetailsPage.setVendorId(Integer.parseInt(dataResponse.getDataList().getSNAG_HEADER().get(0).get(i).getValue()));
                        }
                    }
                    if (dataResponse.getDataList().getSNAG_HEADER().get(0).get(i).getFieldName().equalsIgnoreCase("VENDOR_CODE")) {
                        if (dataResponse.getDataList().getSNAG_HEADER().get(0).get(i).getValue() != null) {
                            snagDetailsPage.setVendorCode(dataResponse.getDataList().getSNAG_HEADER().get(0).get(i).getValue());
                        }
                    }
                    if (dataResponse.getDataList().getSNAG_HEADER().get(0).get(i).getFieldName().equalsIgnoreCase("VENDOR_NAME")) {
                        if (dataResponse.getDataList().getSNAG_HEADER().get(0).get(i).getValue() != null) {
                            snagDetailsPage.setVendorName(dataResponse.getDataList().getSNAG_HEADER().get(0).get(i).getValue());
                        }
                    }
                    if (dataResponse.getDataList().getSNAG_HEADER().get(0).get(i).getFieldName().equalsIgnoreCase("BOQ_ITEM_ID")) {
                        if (dataResponse.getDataList().getSNAG_HEADER().get(0).get(i).getValue() != null) {
                            snagDetailsPage.setBoqItemId(Integer.parseInt(dataResponse.getDataList().getSNAG_HEADER().get(0).get(i).getValue()));
                        }
                    }
                    if (dataResponse.getDataList().getSNAG_HEADER().get(0).get(i).getFieldName().equalsIgnoreCase("BOQ_ITEM_CODE")) {
                        if (dataResponse.getDataList().getSNAG_HEADER().get(0).get(i).getValue() != null) {
                            snagDetailsPage.setBoqItemCode(dataResponse.getDataList().getSNAG_HEADER().get(0).get(i).getValue());
                        }
                    }
                    if (dataResponse.getDataList().getSNAG_HEADER().get(0).get(i).getFieldName().equalsIgnoreCase("BOQ_ITEM_DESCRIPTION")) {
                        if (dataResponse.getDataList().getSNAG_HEADER().get(0).get(i).getValue() != null) {
                            snagDetailsPage.setBoqItemDescription(dataResponse.getDataList().getSNAG_HEADER().get(0).get(i).getValue());
                        }
                    }
                    if (dataResponse.getDataList().getSNAG_HEADER().get(0).get(i).getFieldName().equalsIgnoreCase("PENALTY")) {
                        if (dataResponse.getDataList().getSNAG_HEADER().get(0).get(i).getValue() != null) {
                            snagDetailsPage.setPENALTY(dataResponse.getDataList().getSNAG_HEADER().get(0).get(i).getValue());
                        }
                    }
                    if (dataResponse.getDataList().getSNAG_HEADER().get(0).get(i).getFieldName().equalsIgnoreCase("ROOT_CAUSE")) {
                        if (dataResponse.getDataList().getSNAG_HEADER().get(0).get(i).getValue() != null) {
                            snagDetailsPage.setROOT_CAUSE(dataResponse.getDataList().getSNAG_HEADER().get(0).get(i).getValue());
                        }
                    }
                    if (dataResponse.getDataList().getSNAG_HEADER().get(0).get(i).getFieldName().equalsIgnoreCase("COMPLIANCE_DURATION")) {
                        if (dataResponse.getDataList().getSNAG_HEADER().get(0).get(i).getValue() != null) {
                            snagDetailsPage.setCOMPLIANCE_DURATION(dataResponse.getDataList().getSNAG_HEADER().get(0).get(i).getValue());
                        }
                    }
                    // This field and PARENT_TASK_ID also skip empty strings, which the other
                    // integer fields do not.
                    if (dataResponse.getDataList().getSNAG_HEADER().get(0).get(i).getFieldName().equalsIgnoreCase("COMPLIANCE_DURATION_TYPE")) {
                        if (dataResponse.getDataList().getSNAG_HEADER().get(0).get(i).getValue() != null && !dataResponse.getDataList().getSNAG_HEADER().get(0).get(i).getValue().equalsIgnoreCase("")) {
                            snagDetailsPage.setCOMPLIANCE_DURATION_TYPE(Integer.valueOf(dataResponse.getDataList().getSNAG_HEADER().get(0).get(i).getValue()));
                        }
                    }
                    if (dataResponse.getDataList().getSNAG_HEADER().get(0).get(i).getFieldName().equalsIgnoreCase("PARENT_TASK_ID")) {
                        if (dataResponse.getDataList().getSNAG_HEADER().get(0).get(i).getValue() != null && !dataResponse.getDataList().getSNAG_HEADER().get(0).get(i).getValue().equalsIgnoreCase("")) {
                            snagDetailsPage.setPARENT_TASK_ID(Integer.valueOf(dataResponse.getDataList().getSNAG_HEADER().get(0).get(i).getValue()));
                        }
                    }
                    if (dataResponse.getDataList().getSNAG_HEADER().get(0).get(i).getFieldName().equalsIgnoreCase("ACTUAL_FINISH_DATE")) {
                        if (dataResponse.getDataList().getSNAG_HEADER().get(0).get(i).getValue() != null) {
                            snagDetailsPage.setACTUAL_FINISH_DATE(dataResponse.getDataList().getSNAG_HEADER().get(0).get(i).getValue());
                        }
                    }

                    if (dataResponse.getDataList().getSNAG_HEADER().get(0).get(i).getFieldName().equalsIgnoreCase("TASK_NAME")) {
                        if (dataResponse.getDataList().getSNAG_HEADER().get(0).get(i).getValue() != null) {
                            snagDetailsPage.setTASK_NAME(dataResponse.getDataList().getSNAG_HEADER().get(0).get(i).getValue());
                        }
                    }
                    if (dataResponse.getDataList().getSNAG_HEADER().get(0).get(i).getFieldName().equalsIgnoreCase("TASK_LEVEL")) {
                        if (dataResponse.getDataList().getSNAG_HEADER().get(0).get(i).getValue() != null) {
                            snagDetailsPage.setTASK_LEVEL(Integer.valueOf(dataResponse.getDataList().getSNAG_HEADER().get(0).get(i).getValue()));
                        }
                    }

                    if (dataResponse.getDataList().getSNAG_HEADER().get(0).get(i).getFieldName().equalsIgnoreCase("WBS_CODE")) {
                        if (dataResponse.getDataList().getSNAG_HEADER().get(0).get(i).getValue() != null) {
                            snagDetailsPage.setWBS_CODE(dataResponse.getDataList().getSNAG_HEADER().get(0).get(i).getValue());
                        }
                    }

                    if (dataResponse.getDataList().getSNAG_HEADER().get(0).get(i).getFieldName().equalsIgnoreCase("WBS_ID")) {
                        if (dataResponse.getDataList().getSNAG_HEADER().get(0).get(i).getValue() != null) {
                            snagDetailsPage.setWBS_ID(Integer.valueOf(dataResponse.getDataList().getSNAG_HEADER().get(0).get(i).getValue()));
                        }
                    }


                }
            }
            // Closure users come through the generic parser and are all marked 0, meaning loaded
            // and unchanged.
            if (dataResponse.getDataList().getCLOSURE_USERS() != null) {
                snagDetailsClosureUsersList = commonService.parseNucluesData(dataResponse.getDataList().getCLOSURE_USERS(), new SnagClosureCustomUsers());

                if (snagDetailsClosureUsersList.size() > 0) {
                    for (SnagClosureCustomUsers snagClosureCustomUsers : snagDetailsClosureUsersList) {
                        snagClosureCustomUsers.setOperationId(0);
                    }
                }

            }
            // Images are appended to snagImagesList, not replaced; getSnagUpdateResponse clears
            // the list before its reload. Each row is a list of field-value pairs matched by name,
            // like the header.
            if (dataResponse.getDataList().getIMAGES() != null) {
                for (int i = 0; i < dataResponse.getDataList().getIMAGES().size(); i++) {
                    SnagImages snagImages = new SnagImages();
                    for (int j = 0; j < dataResponse.getDataList().getIMAGES().get(i).size(); j++) {
                        if (dataResponse.getDataList().getIMAGES().get(i).get(j).getFieldName().equalsIgnoreCase("SNAG_ID")) {
                            if (dataResponse.getDataList().getIMAGES().get(i).get(j).getValue() != null) {
                                snagImages.setSnagId(Integer.parseInt(dataResponse.getDataList().getIMAGES().get(i).get(j).getValue()));
                            }
                        }
                        if (dataResponse.getDataList().getIMAGES().get(i).get(j).getFieldName().equalsIgnoreCase("FILE_ID")) {
                            if (dataResponse.getDataList().getIMAGES().get(i).get(j).getValue() != null) {
                                snagImages.setFileId(Integer.parseInt(dataResponse.getDataList().getIMAGES().get(i).get(j).getValue()));
                            }
                        }
                        if (dataResponse.getDataList().getIMAGES().get(i).get(j).getFieldName().equalsIgnoreCase("IMAGE_TYPE")) {
                            if (dataResponse.getDataList().getIMAGES().get(i).get(j).getValue() != null) {
                                snagImages.setImageType(Integer.parseInt(dataResponse.getDataList().getIMAGES().get(i).get(j).getValue()));
                            }
                        }
                        if (dataResponse.getDataList().getIMAGES().get(i).get(j).getFieldName().equalsIgnoreCase("UPLOADED_BY")) {
                            if (dataResponse.getDataList().getIMAGES().get(i).get(j).getValue() != null) {
                                snagImages.setUploadedBY(Integer.parseInt(dataResponse.getDataList().getIMAGES().get(i).get(j).getValue()));
                            }
                        }
                        if (dataResponse.getDataList().getIMAGES().get(i).get(j).getFieldName().equalsIgnoreCase("FILE_UPLOADED_ON")) {
                            snagImages.setFileUploadedOn(dataResponse.getDataList().getIMAGES().get(i).get(j).getValue());
                        }
                        if (dataResponse.getDataList().getIMAGES().get(i).get(j).getFieldName().equalsIgnoreCase("ORIGINAL_F_NAME")) {
                            snagImages.setOriginalFileName(dataResponse.getDataList().getIMAGES().get(i).get(j).getValue());
                        }
                        if (dataResponse.getDataList().getIMAGES().get(i).get(j).getFieldName().equalsIgnoreCase("UPLOADED_BY_USER")) {
                            snagImages.setUploadedByUser(dataResponse.getDataList().getIMAGES().get(i).get(j).getValue());
                        }
                        if (dataResponse.getDataList().getIMAGES().get(i).get(j).getFieldName().equalsIgnoreCase("BASE64_STRING")) {
                            snagImages.setBase64String(dataResponse.getDataList().getIMAGES().get(i).get(j).getValue());
                        }

                    }
                    snagImagesList.add(snagImages);
                }
            }
            // Documents, tasks and files are parsed with the generic parser. Documents and files
            // go to the second tab, and tasks to the third, through the events below.
            if (dataResponse.getDataList().getDOCUMENTS() != null) {
                SnagDetailsCustomDocuments snagDetailsCustomDocuments = new SnagDetailsCustomDocuments();
                snagDetailsDocumentsList = commonService.parseNucluesData(dataResponse.getDataList().getDOCUMENTS(), snagDetailsCustomDocuments);
            }
            if (dataResponse.getDataList().getTASKS() != null) {
                SnagTasksCustom snagTasksCustom = new SnagTasksCustom();
                snagTaskList = commonService.parseNucluesData(dataResponse.getDataList().getTASKS(), snagTasksCustom);
                Log.d("xx", "" + snagTaskList.size());
            }
            if (dataResponse.getDataList().getFILES() != null) {
                SnagCustomFiles snagCustomFiles = new SnagCustomFiles();
                snagFilesList = commonService.parseNucluesData(dataResponse.getDataList().getFILES(), snagCustomFiles);
            }
            // Resolve users are marked 0. When the response has none, an empty list replaces the
            // old one, so later code can read its size.
            if (dataResponse.getDataList().getRESOLVE_USERS() != null) {
                SnagResolveCustomUsers snagResolveCustomUsers = new SnagResolveCustomUsers();
                snagResolveCustomUsersList = commonService.parseNucluesData(dataResponse.getDataList().getRESOLVE_USERS(), snagResolveCustomUsers);

                if (snagResolveCustomUsersList.size() > 0) {
                    for (SnagResolveCustomUsers customUsers : snagResolveCustomUsersList) {
                        customUsers.setOperationId(0);
                    }
                }
            } else {
                snagResolveCustomUsersList = new ArrayList<>();
            }
            // Notification users are marked 0. When the response has none, the previous list
            // stays.
            if (dataResponse.getDataList().getNOTIFICATION_USERS() != null) {

                SnagNotificationCustomUsers snagNotificationCustomUsers = new SnagNotificationCustomUsers();
                snagDetailsNotificationUsersList = commonService.parseNucluesData(dataResponse.getDataList().getNOTIFICATION_USERS(), snagNotificationCustomUsers);
                for (SnagNotificationCustomUsers customUsers : snagDetailsNotificationUsersList) {
                    customUsers.setOperationId(0);
                }
            }

            // Null tags mute the text watchers, so filling the fields is not recorded as an edit.
            // The tags are set to 1 at the end of this method.
            snag_num.setTag(null);
            desc.setTag(null);
            notes.setTag(null);
            location.setTag(null);
            boq_item.setTag(null);
            specialisation.setTag(null);
            root_cause_of_incident.setTag(null);
            penality.setTag(null);
            compliance_duration.setTag(null);
            compliance_spinner.setTag(null);

            snag_num.setText(snagDetailsPage.getSnagReferNo());
            desc.setText(snagDetailsPage.getSnagDescription());
            status.setText(snagDetailsPage.getSnagStatusString());
            // Discipline shows CODE(NAME). Concatenating a missing value gives the text "null".
            discipline.setText(snagDetailsPage.getOriginCode() + "(" + snagDetailsPage.getOriginName() + ")");
            location.setText(snagDetailsPage.getSnagLocation());
            notes.setText(snagDetailsPage.getSnagRemarks());
            created_by.setText(snagDetailsPage.getCreatedByuser());
            boq_item.setText(snagDetailsPage.getBoqItemCode());
            vendor.setText(snagDetailsPage.getVendorName());
            specialisation.setText(snagDetailsPage.getSpecialisationName());
            penality.setText(snagDetailsPage.getPENALTY());

            // CommonService converts the server date to the display form, and am/pm are
            // upper-cased to match what the pickers write.
            if (snagDetailsPage.getACTUAL_FINISH_DATE() != null) {
                actual_finish_date.setText(commonService.convertNucleusDateToAtomDateFormat(commonService.removeUnwantedLetterDate(snagDetailsPage.getACTUAL_FINISH_DATE())).replace("am", "AM").replace("pm", "PM"));
            }


            String compliance_dur;
            if (snagDetailsPage.getCOMPLIANCE_DURATION() != null) {
                if (!snagDetailsPage.getCOMPLIANCE_DURATION().equalsIgnoreCase("")) {
                    // The duration may arrive with decimals; the cast drops them, so "2.75" shows
                    // as 2.
                    int  com_dur = (int) Double.parseDouble(snagDetailsPage.getCOMPLIANCE_DURATION());
                    compliance_dur = String.valueOf(com_dur);
                    compliance_duration.setText(compliance_dur);

                }
            }
            // When the response has no type, the one from the previous load is kept.
            if (snagDetailsPage.getCOMPLIANCE_DURATION_TYPE() != null) {
                complianceType = snagDetailsPage.getCOMPLIANCE_DURATION_TYPE();
            }
            // Finds the spinner position for the stored value: a stored 3 selects position 2,
            // Weeks. A value that matches no option, such as the starting 0, leaves the selection
            // unchanged. Passing false skips the animation.
            for (int k = 0; k < complianceModelList.size(); k++) {
                if (complianceType == complianceModelList.get(k).getComplianceValue()) {
                    compliance_spinner.setSelection(k, false);
                }
            }

            compliance_spinner.setOnItemSelectedListener(this);
            root_cause_of_incident.setTag(null);
            root_cause_of_incident.setText(snagDetailsPage.getROOT_CAUSE());
            if (snagDetailsPage.getCreatedOn() != null)
                created_date.setText(commonService.convertNucleusDateToAtomDateFormat(commonService.removeUnwantedLetterDate(snagDetailsPage.getCreatedOn())).replace("am", "AM").replace("pm", "PM"));
            if (snagDetailsPage.getTargetDate() != null)
                target_date.setText(commonService.convertNucleusDateToAtomDateFormat(commonService.removeUnwantedLetterDate(snagDetailsPage.getTargetDate())).replace("am", "AM").replace("pm", "PM"));

            // Only the first resolve user is shown, with its origin as the agency.
            if(snagResolveCustomUsersList.size()>0)
            {
                to_be_fixed_by.setText(snagResolveCustomUsersList.get(0).getUSER_NAME());
                agency.setText(snagResolveCustomUsersList.get(0).getORIGIN_NAME());
            }
            // An area without a code shows only its description.
            if (snagDetailsPage.getAreaCode() == null) {
                area.setText(snagDetailsPage.getAreaDescription());
            } else {
                area.setText(snagDetailsPage.getAreaCode() + "(" + snagDetailsPage.getAreaDescription() + ")");
            }
            area_description.setText(snagDetailsPage.getAreaDescription());
            // When the category code is missing, the joined text starts with "null", and the field
            // is left as it was.
            String category_code_decs = snagDetailsPage.getCategoryCode() + "(" + snagDetailsPage.getCategoryDescription() + ")";
            if(!category_code_decs.startsWith("null"))
            {
                defect_category.setText(category_code_decs);
            }
            rectification_remarks.setText(snagDetailsPage.getRectificationRemarks());
            // The status number is used directly as the spinner position.
            if (snagDetailsPage.getRectificationStatus() != null) {
                spinner_rectification_status.setSelection(snagDetailsPage.getRectificationStatus());
            }

            // The current area, discipline, specialisation, vendor and resolver are stored as the
            // preselections the picker dialogs open with. Area and discipline are always stored,
            // even with empty values; the others only when present.
            AreaList areaList = new AreaList();
            areaList.setAreaCode(snagDetailsPage.getAreaCode());
            areaList.setAreaDescription(snagDetailsPage.getAreaDescription());
            areaList.setAreaCodeId(snagDetailsPage.getOrderAreaId());
            areaListsTemp.add(areaList);

            DisciplineNewCustomClass disciplineNewCustomClass = new DisciplineNewCustomClass();
            disciplineNewCustomClass.setORIGIN_CODE(snagDetailsPage.getOriginCode());
            disciplineNewCustomClass.setORIGIN_NAME(snagDetailsPage.getOriginName());
            disciplineNewCustomClass.setORIGIN_ID(snagDetailsPage.getOriginId());
            disciplineNewCustomClassListTemp.add(disciplineNewCustomClass);

            if (snagDetailsPage.getSpecialisationId() != null) {
                SpecialisationCustomClass specialisationCustomClass = new SpecialisationCustomClass();
                specialisationCustomClass.setSPECIALISATION_ID(snagDetailsPage.getSpecialisationId());
                specialisationCustomClass.setSPECIALISATION_NAME(snagDetailsPage.getSpecialisationName());
                specialisationCustomClassListTemp.add(specialisationCustomClass);
            }
            if (snagDetailsPage.getVendorId() != null) {
                OriginListCustomClass originListCustomClass = new OriginListCustomClass();
                originListCustomClass.setORIGIN_ID(snagDetailsPage.getVendorId());
                originListCustomClass.setORIGIN_CODE(snagDetailsPage.getVendorCode());
                originListCustomClass.setORIGIN_NAME(snagDetailsPage.getVendorName());
                originListCustomClassListTemp.add(originListCustomClass);
            }
            if(snagResolveCustomUsersList.size()>0) {

                GetUserListResponse getUserListResponse = new GetUserListResponse();
                getUserListResponse.setLoginName(snagResolveCustomUsersList.get(0).getLOGIN_NAME());
                getUserListResponse.setUserName(snagResolveCustomUsersList.get(0).getUSER_NAME());
                getUserListResponse.setUserId(snagResolveCustomUsersList.get(0).getUSER_ID());
                userDialogListTemp.add(getUserListResponse);

            }
            // Priority and severity texts are looked up by id; no match leaves the text as it was.
            for (int j = 0; j < docTaskStatusesList_priority.size(); j++) {
                if (docTaskStatusesList_priority.get(j).getId().equals(snagDetailsPage.getSnagPriority())) {
                    priority.setText(docTaskStatusesList_priority.get(j).getValue());
                }
            }
            for (int j = 0; j < docTaskStatusesList_severity.size(); j++) {
                if (docTaskStatusesList_severity.get(j).getId().equals(snagDetailsPage.getSeverity())) {
                    severity.setText(docTaskStatusesList_severity.get(j).getValue());
                }
            }

            // Loaded tokens pass 0 as the fifth Person argument, while the dropdown entries built
            // in getSnagNotifyUserResponse pass 1. onTokenAdded records an edit only when
            // getNewleyAdded() is 1, so these loads are not counted as changes.
            if(snagDetailsPage.getApprover1()!=null) {
                Person person_approver = new Person(snagDetailsPage.getApprover_login(), snagDetailsPage.getApproveruser(), snagDetailsPage.getApprover1(), "snag_aprover", 0, 0);
                completionView_approver.addObjectAsync(person_approver);
            }



            // Closure tokens are added synchronously and carry each user's IS_CLOSED value.
            for (int j = 0; j < snagDetailsClosureUsersList.size(); j++) {
                snagDetailsClosureUsersList.get(j).setOperationId(0);
                Person ob_authorised_closure = new Person(snagDetailsClosureUsersList.get(j).getLOGIN_NAME(), snagDetailsClosureUsersList.get(j).getUSER_NAME(), snagDetailsClosureUsersList.get(j).getUSER_ID(), "snag_authoriseClosure", 0, snagDetailsClosureUsersList.get(j).getIS_CLOSED());
                completionView_authorise_closure.addObjectSync(ob_authorised_closure);
            }
            for (int j = 0; j < snagDetailsNotificationUsersList.size(); j++) {
                snagDetailsNotificationUsersList.get(j).setOperationId(0);
                Person ob_notifies = new Person(snagDetailsNotificationUsersList.get(j).getLOGIN_NAME(), snagDetailsNotificationUsersList.get(j).getUSER_NAME(), snagDetailsNotificationUsersList.get(j).getUSER_ID(), "snag_notify", 0, 0);
                completionView_notify.addObjectAsync(ob_notifies);
            }
            // Click and clear handlers are attached only now, so the pickers cannot open before
            // the snag has loaded and the preselections exist.
            discipline.setOnClickListener(this);
            clearEditTextValue(discipline, "discipline");
            defect_category.setOnClickListener(this);
            clearEditTextValue(defect_category, "defect_category");
            area.setOnClickListener(this);
            clearEditTextValue(area, "area");
            created_date.setOnClickListener(this);
            target_date.setOnClickListener(this);
            img_view_add.setOnClickListener(this);
            to_be_fixed_by.setOnClickListener(this);
            clearEditTextValue(to_be_fixed_by, "to_be_fixed_by");
            boq_item.setOnClickListener(this);
            clearEditTextValue(boq_item, "boq");
            vendor.setOnClickListener(this);
            clearEditTextValue(vendor, "vendor");
            specialisation.setOnClickListener(this);
            clearEditTextValue(specialisation, "specialisation");
            priority.setOnClickListener(this);
            severity.setOnClickListener(this);

            // Logged-in user id from preferences, -1 when missing. All role checks compare against
            // it.
            userId = sharedpreferences.getInt("UserId", -1);

            // The adapter shares the snagImagesList object itself, so changes to that list show
            // after the next notify.
            snagImageAdapater = new SnagImageAdapater(snagImagesList);
            snag_image_recycler.setAdapter(snagImageAdapater);
             if (snagDetailsPage.getRectificationStatus() != null) {
                spinner_rectification_status.setSelection(snagDetailsPage.getRectificationStatus());
            }
            rectification_remarks.setText(snagDetailsPage.getRectificationRemarks());
            // The empty-image placeholder is shown when no image was loaded.
            if (snagImagesList.size() == 0) {
                set_image.setVisibility(View.VISIBLE);
            }
            Gson gson = new Gson();
            gson.toJson(snagDetailsPage);
            gson.toJson(snagDetailsClosureUsersList);
            gson.toJson(snagImagesList);
            gson.toJson(snagDetailsDocumentsList);
            gson.toJson(snagFilesList);
            gson.toJson(snagResolveCustomUsersList);
            gson.toJson(snagDetailsNotificationUsersList);

            Log.d("SnagDetailspage", "" + snagDetailsPage);
            Log.d("snagDetailsClosureUsersList", "" + snagDetailsClosureUsersList);
            Log.d("snagImagesList", "" + snagImagesList);
            Log.d("snagDetailsDocumentsList", "" + snagDetailsDocumentsList);
            Log.d("snagFilesList", "" + snagFilesList);
            Log.d("snagResolveUserList", "" + snagResolveCustomUsersList);
            Log.d("snagDetailsNotificationUsersList", "" + snagDetailsNotificationUsersList);

            // Rectification status and remarks are read-only on this tab for every user.
            spinner_rectification_status.setEnabled(false);
            rectification_remarks.setEnabled(false);
            rectification_remarks.setFocusable(false);
            rectification_remarks.setClickable(false);
            // Role checks for the first set of flags. getCreatedBy() must be non-null. Only the
            // first resolve user can make isToBeFixedBy true, while any closure user can make
            // isAuthoriseClosure true.
            if (snagDetailsPage.getCreatedBy().equals(userId)) {
                isCreator = true;
            }
            if (snagDetailsPage.getApprover() != null) {
                if (snagDetailsPage.getApprover().equals(userId)) {
                    isApprover = true;
                }
            }

            if(snagResolveCustomUsersList.size()>0) {
                if (snagResolveCustomUsersList.get(0).getUSER_ID().equals(userId)) {
                    isToBeFixedBy = true;
                }
            }
            if (snagDetailsClosureUsersList.size() > 0) {
                for (int j = 0; j < snagDetailsClosureUsersList.size(); j++) {
                    if (snagDetailsClosureUsersList.get(j).getUSER_ID().equals(userId)) {
                        isAuthoriseClosure = true;
                    }
                }
            }
            // The sibling tabs get the documents, files, tasks and header details along with the
            // current status and role flags, so they can apply the same rules.
            EventBus.getDefault().post(new SnagDetailsTransferFragment2(snagDetailsDocumentsList, snagFilesList, snagStatus, isApprover, isToBeFixedBy, isAuthoriseClosure, isCreator));
            EventBus.getDefault().post(new SnagDetailsTransferFragment3(snagDetailsPage.getTASK_NAME(), snagDetailsPage.getTASK_LEVEL(), snagDetailsPage.getWBS_CODE(), snagDetailsPage.getWBS_ID(), snagDetailsPage.getOrderId(), snagDetailsPage.getPARENT_TASK_ID(), snagTaskList, isApprover, isToBeFixedBy, isAuthoriseClosure, isCreator, snagStatus));

            // Each text watcher writes to snagHeader and marks an edit only when its field's tag
            // is set, which happens after loading.
            snag_num.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                    if (snag_num.getTag() != null) {
                        String value = s.toString();
                        snagHeader.setSNAG_REF_NO(value);
                        snagEdited();
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
            desc.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                    if (desc.getTag() != null) {
                        snagEdited();
                        String value = s.toString();
                        snagHeader.setSNAG_DESCRIPTION(value);
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });

            penality.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                    if (penality.getTag() != null) {
                        snagEdited();
                        String value = s.toString();
                        snagHeader.setPenality(value);
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
            // An empty duration is sent as 0. Text that is not a number makes Double.valueOf throw
            // inside the watcher.
            compliance_duration.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                    if (compliance_duration.getTag() != null) {
                        snagEdited();
                        String value = s.toString();
                        if (!value.equalsIgnoreCase("")) {
                            snagHeader.setCompliance_duration(Double.valueOf(value));
                        } else {
                            snagHeader.setCompliance_duration(Double.valueOf("0"));
                        }
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
            root_cause_of_incident.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                    if (root_cause_of_incident.getTag() != null) {
                        snagEdited();
                        String value = s.toString();
                        snagHeader.setRoot_cause(value);
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
            notes.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                    if (notes.getTag() != null) {
                        snagEdited();
                        String value = s.toString();
                        snagHeader.setSNAG_REMARKS(value);
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
            location.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                    if (location.getTag() != null) {
                        String value = s.toString();
                        snagHeader.setSNAG_LOCATION(value);
                        snagEdited();
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });

            // This local userId hides the field but holds the same preference value.
            int userId=sharedpreferences.getInt("UserId",-1);

            if(snagDetailsPage.getApprover()!=null) {
                if (userId == snagDetailsPage.getApprover()) {
                    isApprover1 = true;
                }
            }

            // Here every resolve user and every closure user is checked.
            for(int j=0;j<snagResolveCustomUsersList.size();j++)
            {
                if(snagResolveCustomUsersList.get(j).getUSER_ID()==userId)
                {
                    isToBeFixedBy1=true;
                }
            }
            for(int j=0;j<snagDetailsClosureUsersList.size();j++)
            {
                if(snagDetailsClosureUsersList.get(j).getUSER_ID()==userId)
                {
                    isAuthorizeClosure1=true;
                }
            }
            // flag2 marks a user with no role at all; the status button then refuses.
            if(!isApprover1 && !isToBeFixedBy1 && !isAuthorizeClosure1){
                if(!isCreator){
                    flag2=true;
                }
            }

            // flag decides whether the status button opens SnagStatusActivity. Status 1 or 6 needs
            // the approver. Status 2 accepts any of approver, resolver or closure authoriser,
            // since every branch of its chain sets flag. Status 3 needs the resolver, status 4 the
            // resolver or closure authoriser, and status 5 the closure authoriser.
            if(snagDetailsPage.getSnagStatus()==1|| snagDetailsPage.getSnagStatus()==6)
            {
                if(isApprover1)
                {
                    flag=true;
                }
            }
            if(snagDetailsPage.getSnagStatus()==2)
            {
                if(isApprover1 && isToBeFixedBy1 && isAuthorizeClosure1)
                    flag=true;
                else if(isApprover1 && isAuthorizeClosure1)
                    flag=true;
                else if(isToBeFixedBy1 && isAuthorizeClosure1)
                    flag=true;
                else if(isApprover1 && isToBeFixedBy1)
                    flag=true;
                else if(isApprover1)
                    flag=true;
                else if(isToBeFixedBy1)
                    flag=true;
                else if(isAuthorizeClosure1)
                    flag=true;
            }
            if(snagDetailsPage.getSnagStatus()==3 && isToBeFixedBy1)
                flag=true;
            if(snagDetailsPage.getSnagStatus()==4)
            {
                if(isToBeFixedBy1 && isAuthorizeClosure1)
                    flag=true;
                else if(isAuthorizeClosure1)
                    flag=true;
                else if(isToBeFixedBy1)
                    flag=true;
            }
            if(snagDetailsPage.getSnagStatus()==5 && isAuthorizeClosure1)
                flag=true;

            // From here on, the text watchers and the compliance spinner record changes.
            snag_num.setTag(1);
            desc.setTag(1);
            notes.setTag(1);
            location.setTag(1);
            root_cause_of_incident.setTag(1);
            penality.setTag(1);
            compliance_duration.setTag(1);
            compliance_spinner.setTag(1);

            // The progress dialog stays up until the custom property response arrives.
            if (commonService.checkConnection()) {
                // Load the snag's custom properties.
                new CreateTimeSheetPresenter(this).getCustomPropertyData(snagId, EnumeratorValues.Objects.Snag.getObjects());
            }
        } catch (Exception e) {
            // Any failure during the load ends here, dismissing the progress dialog.
            pd.dismiss();
            Log.d("EditSnagFragment1", "snagDetailsResponse: " + e.getMessage());
        }
    }

    /**
     * Refreshes the parts a status change can alter: closure users, status texts, rectification
     * values, actual finish date, images and tasks. It then reruns fieldEnabler and sends the new
     * status to the other tabs. A null data list changes nothing.
     */
    @Override
    public void snagDetailsResponseUpdateStatus(DataResponse dataResponse) {
        try {
            pd.dismiss();
            if (dataResponse.getDataList() != null) {
                // flagStatus mutes the closure token callbacks while the pickers are rebuilt, so
                // removing and re-adding tokens does not mark the list or the page as edited.
                flagStatus = true;
                if (dataResponse.getDataList().getCLOSURE_USERS() != null) {
                    // Removes the first closure user and its token until the list is empty.
                    while (snagDetailsClosureUsersList.size() > 0) {
                        Person person = new Person(snagDetailsClosureUsersList.get(0).getLOGIN_NAME(), snagDetailsClosureUsersList.get(0).getUSER_NAME(), snagDetailsClosureUsersList.get(0).getUSER_ID(), "snag_authoriseClosure", 0,
                                snagDetailsClosureUsersList.get(0).getIS_CLOSED()
                        );
                        snagDetailsClosureUsersList.remove(0);
                        while (snagDetailsClosureUsersList.remove(null)) {
                        }
                        completionView_authorise_closure.removeObjectSync(person);
                    }
                    SnagClosureCustomUsers custom = new SnagClosureCustomUsers();
                    // The fresh closure users are marked 0 and shown as tokens.
                    snagDetailsClosureUsersList = (List<SnagClosureCustomUsers>) commonService.parseNucluesData(dataResponse.getDataList().getCLOSURE_USERS(), custom);
                    if (snagDetailsClosureUsersList.size() > 0) {
                        for (SnagClosureCustomUsers closureCustomUsers : snagDetailsClosureUsersList) {
                            closureCustomUsers.setOperationId(0);
                            Person person = new Person(closureCustomUsers.getLOGIN_NAME(), closureCustomUsers.getUSER_NAME(), closureCustomUsers.getUSER_ID(), "snag_authoriseClosure", 0,
                                    closureCustomUsers.getIS_CLOSED()
                            );
                            completionView_authorise_closure.addObjectSync(person);
                        }
                    }
                    completionView_authorise_closure.performCollapse(true);
                }
                if (dataResponse.getDataList().getSNAG_HEADER() != null) {
                    for (int i = 0; i < dataResponse.getDataList().getSNAG_HEADER().get(0).size(); i++) {
                        if (dataResponse.getDataList().getSNAG_HEADER().get(0).get(i).getFieldName().equalsIgnoreCase("SNAG_STATUS")) {
                            if (dataResponse.getDataList().getSNAG_HEADER().get(0).get(i).getValue() != null) {
                                snagDetailsPage.setSnagStatus(Integer.parseInt(dataResponse.getDataList().getSNAG_HEADER().get(0).get(i).getValue()));
                            }
                        }
                        if (dataResponse.getDataList().getSNAG_HEADER().get(0).get(i).getFieldName().equalsIgnoreCase("SNAG_STATUS_STR")) {
                            snagDetailsPage.setSnagStatusString(dataResponse.getDataList().getSNAG_HEADER().get(0).get(i).getValue());
                            status.setText(dataResponse.getDataList().getSNAG_HEADER().get(0).get(i).getValue());
                        }

                        if (dataResponse.getDataList().getSNAG_HEADER().get(0).get(i).getFieldName().equalsIgnoreCase("RECTIFICATION_STATUS_STR")) {
                            snagDetailsPage.setRectificationStatusString(dataResponse.getDataList().getSNAG_HEADER().get(0).get(i).getValue());

                        }

                        if (dataResponse.getDataList().getSNAG_HEADER().get(0).get(i).getFieldName().equalsIgnoreCase("RECTIFICATION_STATUS")) {

                            if (dataResponse.getDataList().getSNAG_HEADER().get(0).get(i).getValue() != null) {
                                snagDetailsPage.setRectificationStatus(Integer.parseInt(dataResponse.getDataList().getSNAG_HEADER().get(0).get(i).getValue()));
                                spinner_rectification_status.setSelection(Integer.parseInt(dataResponse.getDataList().getSNAG_HEADER().get(0).get(i).getValue()));
                            }
                        }

                        if (dataResponse.getDataList().getSNAG_HEADER().get(0).get(i).getFieldName().equalsIgnoreCase("RECTIFICATION_REMARKS")) {
                            snagDetailsPage.setRectificationRemarks(dataResponse.getDataList().getSNAG_HEADER().get(0).get(i).getValue());
                            rectification_remarks.setText(dataResponse.getDataList().getSNAG_HEADER().get(0).get(i).getValue());
                        }
                        // snagStatus itself is updated, so fieldEnabler and new image rows use the
                        // new status. This value is parsed without a null check.
                        if (dataResponse.getDataList().getSNAG_HEADER().get(0).get(i).getFieldName().equalsIgnoreCase("SNAG_STATUS")) {
                            snagStatus = Integer.parseInt(dataResponse.getDataList().getSNAG_HEADER().get(0).get(i).getValue());
                        }
                        if (dataResponse.getDataList().getSNAG_HEADER().get(0).get(i).getFieldName().equalsIgnoreCase("ACTUAL_FINISH_DATE")) {
                            if (dataResponse.getDataList().getSNAG_HEADER().get(0).get(i).getValue() != null) {
                                actual_finish_date.setText(commonService.convertNucleusDateToAtomDateFormat(commonService.removeUnwantedLetterDate(dataResponse.getDataList().getSNAG_HEADER().get(0).get(i).getValue())).replace("am", "AM").replace("pm", "PM"));
                            } else {
                                actual_finish_date.setText("");
                            }
                        }
                    }
                }
                // The image list is cleared every time; a new adapter is set only when at least
                // one image came back.
                snagImagesList.clear();
                if (dataResponse.getDataList().getIMAGES() != null) {
                    for (int i = 0; i < dataResponse.getDataList().getIMAGES().size(); i++) {
                        SnagImages images = new SnagImages();
                        for (int j = 0; j < dataResponse.getDataList().getIMAGES().get(i).size(); j++) {
                            if (dataResponse.getDataList().getIMAGES().get(i).get(j).getFieldName().equalsIgnoreCase("SNAG_ID")) {
                                if (dataResponse.getDataList().getIMAGES().get(i).get(j).getValue() != null) {
                                    images.setSnagId(Integer.parseInt(dataResponse.getDataList().getIMAGES().get(i).get(j).getValue()));
                                }
                            }
                            if (dataResponse.getDataList().getIMAGES().get(i).get(j).getFieldName().equalsIgnoreCase("FILE_ID")) {
                                if (dataResponse.getDataList().getIMAGES().get(i).get(j).getValue() != null) {
                                    images.setFileId(Integer.parseInt(dataResponse.getDataList().getIMAGES().get(i).get(j).getValue()));
                                }
                            }
                            if (dataResponse.getDataList().getIMAGES().get(i).get(j).getFieldName().equalsIgnoreCase("IMAGE_TYPE")) {
                                if (dataResponse.getDataList().getIMAGES().get(i).get(j).getValue() != null) {
                                    images.setImageType(Integer.parseInt(dataResponse.getDataList().getIMAGES().get(i).get(j).getValue()));
                                }
                            }
                            if (dataResponse.getDataList().getIMAGES().get(i).get(j).getFieldName().equalsIgnoreCase("UPLOADED_BY")) {
                                if (dataResponse.getDataList().getIMAGES().get(i).get(j).getValue() != null) {
                                    images.setUploadedBY(Integer.parseInt(dataResponse.getDataList().getIMAGES().get(i).get(j).getValue()));
                                }
                            }

                            if (dataResponse.getDataList().getIMAGES().get(i).get(j).getFieldName().equalsIgnoreCase("FILE_UPLOADED_ON")) {
                                images.setFileUploadedOn(dataResponse.getDataList().getIMAGES().get(i).get(j).getValue());
                            }
                            if (dataResponse.getDataList().getIMAGES().get(i).get(j).getFieldName().equalsIgnoreCase("ORIGINAL_F_NAME")) {
                                images.setOriginalFileName(dataResponse.getDataList().getIMAGES().get(i).get(j).getValue());
                            }
                            if (dataResponse.getDataList().getIMAGES().get(i).get(j).getFieldName().equalsIgnoreCase("UPLOADED_BY_USER")) {
                                images.setUploadedByUser(dataResponse.getDataList().getIMAGES().get(i).get(j).getValue());
                            }
                            if (dataResponse.getDataList().getIMAGES().get(i).get(j).getFieldName().equalsIgnoreCase("BASE64_STRING")) {
                                images.setBase64String(dataResponse.getDataList().getIMAGES().get(i).get(j).getValue());
                            }
                        }
                        snagImagesList.add(images);
                    }
                }
                if (snagImagesList.size() > 0) {
                    set_image.setVisibility(View.GONE);
                    snagImageAdapater = new SnagImageAdapater(snagImagesList);
                    snag_image_recycler.setAdapter(snagImageAdapater);
                }
                if (dataResponse.getDataList().getTASKS() != null) {
                    SnagTasksCustom custom = new SnagTasksCustom();
                    snagTaskList = (List<SnagTasksCustom>) commonService.parseNucluesData(dataResponse.getDataList().getTASKS(), custom);
                    Log.d("xx", snagTaskList.size() + "");
                }
                // flagStatus is cleared before fieldEnabler runs and the events go out.
                flagStatus = false;
                fieldEnabler("Load");
                EventBus.getDefault().post(new SnagDetailsTransferFragment2(snagDetailsDocumentsList, snagFilesList, snagStatus, isApprover, isToBeFixedBy, isAuthoriseClosure, isCreator));
                EventBus.getDefault().post(new SnagDetailsTransferFragment3(snagDetailsPage.getTASK_NAME(), snagDetailsPage.getTASK_LEVEL(), snagDetailsPage.getWBS_CODE(), snagDetailsPage.getWBS_ID(), snagDetailsPage.getOrderId(), snagDetailsPage.getPARENT_TASK_ID(), snagTaskList, isApprover, isToBeFixedBy, isAuthoriseClosure, isCreator, snagStatus));


            }
        } catch (Exception e) {
            Log.d("EditSnagFragment1", "snagDetailsResponseUpdateStatus: " + e.getMessage());
        }
    }


    /**
     * Refreshes only the images; a response without images leaves the list as it was.
     */
    @Override
    public void snagDetailResponseCondition(DataResponse dataResponse) {
        try {
            pd.dismiss();
            if (dataResponse.getDataList().getIMAGES() != null) {
                snagImagesList.clear();
                for (int i = 0; i < dataResponse.getDataList().getIMAGES().size(); i++) {
                    SnagImages images = new SnagImages();
                    for (int j = 0; j < dataResponse.getDataList().getIMAGES().get(i).size(); j++) {
                        if (dataResponse.getDataList().getIMAGES().get(i).get(j).getFieldName().equalsIgnoreCase("SNAG_ID")) {
                            if (dataResponse.getDataList().getIMAGES().get(i).get(j).getValue() != null) {
                                images.setSnagId(Integer.parseInt(dataResponse.getDataList().getIMAGES().get(i).get(j).getValue()));
                            }
                        }
                        if (dataResponse.getDataList().getIMAGES().get(i).get(j).getFieldName().equalsIgnoreCase("FILE_ID")) {
                            if (dataResponse.getDataList().getIMAGES().get(i).get(j).getValue() != null) {
                                images.setFileId(Integer.parseInt(dataResponse.getDataList().getIMAGES().get(i).get(j).getValue()));
                            }
                        }
                        if (dataResponse.getDataList().getIMAGES().get(i).get(j).getFieldName().equalsIgnoreCase("IMAGE_TYPE")) {
                            if (dataResponse.getDataList().getIMAGES().get(i).get(j).getValue() != null) {
                                images.setImageType(Integer.parseInt(dataResponse.getDataList().getIMAGES().get(i).get(j).getValue()));
                            }
                        }
                        if (dataResponse.getDataList().getIMAGES().get(i).get(j).getFieldName().equalsIgnoreCase("UPLOADED_BY")) {
                            if (dataResponse.getDataList().getIMAGES().get(i).get(j).getValue() != null) {
                                images.setUploadedBY(Integer.parseInt(dataResponse.getDataList().getIMAGES().get(i).get(j).getValue()));
                            }
                        }

                        if (dataResponse.getDataList().getIMAGES().get(i).get(j).getFieldName().equalsIgnoreCase("FILE_UPLOADED_ON")) {
                            images.setFileUploadedOn(dataResponse.getDataList().getIMAGES().get(i).get(j).getValue());
                        }
                        if (dataResponse.getDataList().getIMAGES().get(i).get(j).getFieldName().equalsIgnoreCase("ORIGINAL_F_NAME")) {
                            images.setOriginalFileName(dataResponse.getDataList().getIMAGES().get(i).get(j).getValue());
                        }
                        if (dataResponse.getDataList().getIMAGES().get(i).get(j).getFieldName().equalsIgnoreCase("UPLOADED_BY_USER")) {
                            images.setUploadedByUser(dataResponse.getDataList().getIMAGES().get(i).get(j).getValue());
                        }
                        if (dataResponse.getDataList().getIMAGES().get(i).get(j).getFieldName().equalsIgnoreCase("BASE64_STRING")) {
                            images.setBase64String(dataResponse.getDataList().getIMAGES().get(i).get(j).getValue());
                        }
                    }
                    snagImagesList.add(images);
                }
                if (snagImagesList.size() > 0) {
                    set_image.setVisibility(View.GONE);
                    snagImageAdapater = new SnagImageAdapater(snagImagesList);
                    snag_image_recycler.setAdapter(snagImageAdapater);
                }
            }
        } catch (Exception e) {
            Log.d("EditSnagFragment1", "snagDetailResponseCondition: " + e.getMessage());
        }
    }


    /**
     * Error callbacks like this one only dismiss the progress dialog; any message is dropped.
     */
    @Override
    public void snagDetailError(String s) {
        try {
            pd.dismiss();
        } catch (Exception e) {
            Log.d("EditSnagFragment1", "snagDetailError: " + e.getMessage());
        }

    }

    // Handles clicks on the edit-snag screen's fields and buttons.
    @Override
    public void onClick(View v) {

        // No branch runs without a connection. Each lookup branch creates a presenter, sends its
        // request and shows the progress dialog, which the matching response dismisses.
        if (commonService.checkConnection()){
            switch (v.getId()){
                case R.id.specialisation:
                    if (commonService.checkConnection()) {
                        createSnagPresenter = new CreateSnagPresenter(this);
                        createSnagPresenter.getSpecialisation();
                        pd.show();
                    }
                    break;
                case R.id.area:
                    // orderId must hold a number here, since it is parsed directly.
                    new DocumentAddPresenter(EditSnagFragment1.this).GetAreaCodePre(Integer.parseInt(orderId));
                    pd.show();
                    break;
                case R.id.discipline:
                    createSnagPresenter = new CreateSnagPresenter(this);
                    createSnagPresenter.getMasterDataPre();
                    pd.show();
                    break;
                case R.id.vendor:
                    if (commonService.checkConnection()) {
                        createSnagPresenter = new CreateSnagPresenter(this);
                        // Vendors are filtered by the chosen specialisation, or by -1 when none is
                        // chosen.
                        if(specialisationCustomClassListTemp.size() == 0){
                            createSnagPresenter.getOriginListPre(-1);
                        }else {
                            createSnagPresenter.getOriginListPre(specialisationCustomClassListTemp.get(0).getSPECIALISATION_ID());
                        }
                        pd.show();
                    }
                    break;
                case R.id.defect_category:
                    // The category list is emptied first because the response appends to it.
                    defectCategoryCustomClassList.clear();
                    createSnagPresenter = new CreateSnagPresenter(this);
                    createSnagPresenter.getDefectCategoryPre();
                    pd.show();
                    break;
                case R.id.boq_item:
                    if (commonService.checkConnection()) {
                        createSnagPresenter = new CreateSnagPresenter(this);
                        // BOQ items are filtered the same way as vendors.
                        if(specialisationCustomClassListTemp.size() > 0) {
                            createSnagPresenter.getBoqDetails(Integer.parseInt(orderId),specialisationCustomClassListTemp.get(0).getSPECIALISATION_ID());
                        }else {
                            createSnagPresenter.getBoqDetails(Integer.parseInt(orderId),-1);
                        }
                        pd.show();
                    }
                    break;
                case R.id.to_be_fixed_by:
                    // Stores "userProjCheckd" and, in "vendorDefectFilter", whether a vendor is
                    // set, before the dialog opens.
                    editor = sharedpreferences.edit();
                    editor.putString("userProjCheckd", "true");
                    if (vendor.getText().toString().equalsIgnoreCase("")){
                        editor.putString("vendorDefectFilter", "false");
                    }else {
                        editor.putString("vendorDefectFilter", "true");
                    }
                    editor.apply();
                    String vendorId = "";
                    String vendorName = "";
                    // The chosen vendor's id and code go to the dialog as text; both stay empty
                    // when no vendor is chosen.
                    if (originListCustomClassListTemp.size() > 0){
                        vendorId = vendorId+originListCustomClassListTemp.get(0).getORIGIN_ID();
                        vendorName = vendorName+originListCustomClassListTemp.get(0).getORIGIN_CODE();
                    }
                    if (commonService.checkConnection()) {
                        SnagFixedByDialog toBeRectifiedBy = new SnagFixedByDialog(getContext(), userListResponses, getString(R.string.Str_To_Be_Rectified_By), userDialogListTemp,orderId,vendorId,vendorName,"Snag Edit");
                        toBeRectifiedBy.setCancelable(true);
                        toBeRectifiedBy.setCanceledOnTouchOutside(false);
                        toBeRectifiedBy.show();
                        toBeRectifiedBy.setSnagFixedByListener(new SnagFixedByListener() {
                            @Override
                            public void snagFixedByValueSelected(List<GetUserListResponse> userList) {
                                // The picked user becomes the new preselection and is shown in the
                                // field.
                                userDialogListTemp = userList;
                                to_be_fixed_by.setText(userList.get(0).getUserName());
                                snagEdited();
                                if (snagResolveCustomUsersList == null){
                                    snagResolveCustomUsersList = new ArrayList<>();
                                    SnagResolveCustomUsers snagResolveCustomUsers = new SnagResolveCustomUsers();
                                    snagResolveCustomUsers.setOperationId(3);
                                    snagResolveCustomUsers.setLOGIN_NAME(userList.get(0).getLoginName());
                                    snagResolveCustomUsers.setUSER_NAME(userList.get(0).getUserName());
                                    snagResolveCustomUsers.setUSER_ID(userList.get(0).getUserId());
                                    snagResolveCustomUsersList.add(snagResolveCustomUsers);
                                }else {
                                    // Mark the existing resolvers as removed, then add the newly selected one
                                    int i = 0;
                                    // Every resolve user already listed is marked 4, and then the
                                    // new one is added with 3. Starting from [A(0)], picking B
                                    // gives [A(4), B(3)], and picking C next gives [A(4), B(4),
                                    // C(3)]. The size check is always true after the loop.
                                    for (i = 0; i < snagResolveCustomUsersList.size(); i++){
                                        snagResolveCustomUsersList.get(i).setOperationId(4);
                                    }
                                    if (i == snagResolveCustomUsersList.size()){
                                        SnagResolveCustomUsers snagResolveCustomUsers = new SnagResolveCustomUsers();
                                        snagResolveCustomUsers.setOperationId(3);
                                        snagResolveCustomUsers.setLOGIN_NAME(userList.get(0).getLoginName());
                                        snagResolveCustomUsers.setUSER_NAME(userList.get(0).getUserName());
                                        snagResolveCustomUsers.setUSER_ID(userList.get(0).getUserId());
                                        snagResolveCustomUsersList.add(snagResolveCustomUsers);
                                    }
                                }
                                // The user's details are requested so getUserDetailResponseView
                                // can fill in the agency.
                                if (commonService.checkConnection()) {
                                    createSnagPresenter.getUserDetailsPre(userList.get(0).getLoginName());
                                }
                            }
                        });
                    }
                    break;
                case R.id.created_date:
                    date_from = "created date";
                    // Opens the picker on the shown created date, parsed with the display pattern.
                    String myDate_c = created_date.getText().toString();
                    SimpleDateFormat sdf_c = new SimpleDateFormat(patternDate_show, Locale.getDefault());
                    Date date_c = null;
                    try {
                        date_c = sdf_c.parse(myDate_c);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    if (date_c != null) {
                        String Day = DateFormat.format("dd", date_c).toString();
                        int i_Day = Integer.parseInt(Day);
                        String Month = DateFormat.format("MM", date_c).toString();
                        String Year = DateFormat.format("yyyy", date_c).toString();
                        int i_Month = Integer.parseInt(Month);
                        int i_Year = Integer.parseInt(Year);
                        // The dialog constructor takes a month counted from 0, but i_Month counts
                        // from 1, so updateDate sets the day again with i_Month - 1. The latest
                        // day that can be picked is one hour past now (1000 × 3600 milliseconds).
                        DatePickerDialog dialog = new DatePickerDialog(getContext(), date_for_create, i_Year, i_Month, i_Day);
                        dialog.getDatePicker().setMaxDate(System.currentTimeMillis() + 1000 * 3600);
                        dialog.getDatePicker().updateDate(i_Year, i_Month-1, i_Day);
                        dialog.show();
                    } else {
                        // When the text cannot be parsed, the picker starts at the created-date
                        // calendar.
                        DatePickerDialog dialog = new DatePickerDialog(getContext(), date_for_create, myCalendar_creaeDate.get(Calendar.YEAR), myCalendar_creaeDate.get(Calendar.MONTH), myCalendar_creaeDate.get(Calendar.DAY_OF_MONTH));
                        dialog.getDatePicker().setMaxDate(System.currentTimeMillis() + 1000 * 3600);
                        dialog.show();
                    }
                    break;
                case R.id.target_date:
                    // Opens on the shown target date, with the created date as the earliest day
                    // that can be picked. The created date text must parse with the display
                    // pattern.
                    date_from = "target date";
                    String myDate = target_date.getText().toString();
                    SimpleDateFormat sdf = new SimpleDateFormat(patternDate_show, Locale.getDefault());
                    Date date = null;
                    try {
                        date = sdf.parse(myDate);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    if (date != null) {
                        String Day = DateFormat.format("dd", date).toString();
                        int i_Day = Integer.parseInt(Day);
                        String Month = DateFormat.format("MM", date).toString();
                        String Year = DateFormat.format("yyyy", date).toString();
                        int i_Month = Integer.parseInt(Month);
                        int i_Year = Integer.parseInt(Year);
                        DatePickerDialog dialog = new DatePickerDialog(getContext(), this.date, i_Year, i_Month, i_Day);
                        // The neutral Clear button empties the field and stores "01-01-0001" as
                        // the header target date, the value this code sends for a cleared target
                        // date.
                        dialog.setButton(DialogInterface.BUTTON_NEUTRAL, getString(R.string.Str_Clear_New), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                target_date.setText("");
                                snagHeader.setTARGET_DATE("01-01-0001");
                                snagEdited();
                            }
                        });
                        String myDate_1 = created_date.getText().toString();
                        SimpleDateFormat sdf_1 = new SimpleDateFormat(patternDate_show, Locale.getDefault());
                        Date date_1 = null;
                        try {
                            date_1 = sdf_1.parse(myDate_1);
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        long minDate = date_1.getTime();
                        dialog.getDatePicker().setMinDate(minDate);
                        // Same month correction as for the created date.
                        dialog.getDatePicker().updateDate(i_Year, i_Month-1, i_Day);
                        dialog.show();
                    } else {
                        DatePickerDialog dialog = new DatePickerDialog(getContext(), this.date, myCalendar.get(Calendar.YEAR), myCalendar.get(Calendar.MONTH), myCalendar.get(Calendar.DAY_OF_MONTH));
                        dialog.setButton(DialogInterface.BUTTON_NEUTRAL, getString(R.string.Str_Clear_New), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                target_date.setText("");
                                snagHeader.setTARGET_DATE("01-01-0001");
                                snagEdited();
                            }
                        });
                        String myDate_1 = created_date.getText().toString();
                        SimpleDateFormat sdf_1 = new SimpleDateFormat(patternDate_show, Locale.getDefault());
                        Date date_1 = null;
                        try {
                            date_1 = sdf_1.parse(myDate_1);
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        long minDate = date_1.getTime();
                        dialog.getDatePicker().setMinDate(minDate);
                        dialog.show();
                    }
                    break;
                case R.id.priority:
                    // The options Low, Medium and High carry ids 0, 1 and 2. The shown text is
                    // matched ignoring case, so "medium" preselects 1.
                    List<DocTaskStatus> docTaskStatusList = new ArrayList<>();
                    DocTaskStatus docTaskStatus1 = new DocTaskStatus();
                    docTaskStatus1.setId(0);
                    docTaskStatus1.setValue(getString(R.string.Str_Low));
                    docTaskStatusList.add(docTaskStatus1);
                    DocTaskStatus docTaskStatus2 = new DocTaskStatus();
                    docTaskStatus2.setId(1);
                    docTaskStatus2.setValue(getString(R.string.Str_Medium));
                    docTaskStatusList.add(docTaskStatus2);
                    DocTaskStatus docTaskStatus3 = new DocTaskStatus();
                    docTaskStatus3.setId(2);
                    docTaskStatus3.setValue(getString(R.string.Str_High));
                    docTaskStatusList.add(docTaskStatus3);
                    passId = -1;
                    for (int i = 0; i < docTaskStatusList.size(); i++) {
                        if (docTaskStatusList.get(i).getValue().equalsIgnoreCase(priority.getText().toString())) {
                            passId = docTaskStatusList.get(i).getId();
                        }
                    }
                    SnagPriorityDialog snagPriorityDialog = new SnagPriorityDialog(getContext(), docTaskStatusList, getString(R.string.Str_Priority), passId);
                    snagPriorityDialog.setCanceledOnTouchOutside(false);
                    snagPriorityDialog.setCancelable(true);
                    snagPriorityDialog.show();
                    snagPriorityDialog.setSnagPriorityListener(new SnagPriorityListener() {
                        @Override
                        public void snagPriorityValueSelected(String priorityTxt, int id) {
                            // The picked id is written to the header, and the page is marked as
                            // edited.
                            priority.setText(priorityTxt);
                            snagEdited();
                            priorityId = id;
                            snagHeader.setSNAG_PRIORITY(priorityId);
                        }
                    });
                    break;
                case R.id.severity:
                    List<DocTaskStatus> docTaskStatusList_1 = new ArrayList<>();
                    DocTaskStatus docTaskStatus_1_1 = new DocTaskStatus();
                    docTaskStatus_1_1.setId(0);
                    docTaskStatus_1_1.setValue(getString(R.string.Str_Low));
                    docTaskStatusList_1.add(docTaskStatus_1_1);
                    DocTaskStatus docTaskStatus_1_2 = new DocTaskStatus();
                    docTaskStatus_1_2.setId(1);
                    docTaskStatus_1_2.setValue(getString(R.string.Str_Medium));
                    docTaskStatusList_1.add(docTaskStatus_1_2);
                    DocTaskStatus docTaskStatus_1_3 = new DocTaskStatus();
                    docTaskStatus_1_3.setId(2);
                    docTaskStatus_1_3.setValue(getString(R.string.Str_High));
                    docTaskStatusList_1.add(docTaskStatus_1_3);
                    // passId stays -1 when the shown severity text matches none of the three
                    // options. The match ignores case.
                    passId = -1;
                    for (int i = 0; i < docTaskStatusList_1.size(); i++) {
                        if (docTaskStatusList_1.get(i).getValue().equalsIgnoreCase(severity.getText().toString())) {
                            passId = docTaskStatusList_1.get(i).getId();
                        }
                    }
                    SnagPriorityDialog snagPriorityDialog_1 = new SnagPriorityDialog(getContext(), docTaskStatusList_1, getString(R.string.Str_Severity), passId);
                    snagPriorityDialog_1.setCanceledOnTouchOutside(false);
                    snagPriorityDialog_1.setCancelable(true);
                    snagPriorityDialog_1.show();
                    snagPriorityDialog_1.setSnagPriorityListener(new SnagPriorityListener() {
                        @Override
                        public void snagPriorityValueSelected(String severityText, int id) {
                            severity.setText(severityText);
                            snagEdited();
                            severityId = id;
                            snagHeader.setSEVERITY(severityId);
                        }
                    });
                    break;
                case R.id.img_view_add:
                    // Storage and camera permissions are requested first. With both granted, a
                    // chooser offers the device picker or the camera. A permanently denied
                    // permission leads to the settings dialog.
                    Dexter.withActivity(activity)
                            .withPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
                            .withListener(new MultiplePermissionsListener() {
                                @Override
                                public void onPermissionsChecked(MultiplePermissionsReport report) {
                                    if (report.areAllPermissionsGranted()) {
                                        ChooserDialogRelatedLink chooserDialogRelatedLink = new ChooserDialogRelatedLink(EditSnagFragment1.this.getContext(), "");
                                        chooserDialogRelatedLink.show();
                                        chooserDialogRelatedLink.setRelatedItemDialogListener(new RelatedItemDialogListener() {
                                            @Override
                                            public void relatedItemDialogValue(String action, String url) {
                                                if(action.equalsIgnoreCase("device"))
                                                {
                                                    showChooser();
                                                }
                                                if (action.equalsIgnoreCase("camera")) {
                                                    // Before the camera page opens, the upload batch is
                                                    // emptied. The captured path comes back through the
                                                    // ImageDataCamera event below.
                                                    snagImagesTemp.clear();
                                                    Intent intent = new Intent(getContext(),SmartCameraPage.class);
                                                    intent.putExtra("Type_Of_Attachment","EditSnagImageAttach");
                                                    startActivity(intent);

                                                }
                                            }

                                            @Override
                                            public void relatedItemDialogError(String message) {

                                            }
                                        });
                                    }
                                    if (report.isAnyPermissionPermanentlyDenied()) {
                                        commonService.showSettingsDialog(activity);
                                    }
                                }

                                @Override
                                public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                                    token.continuePermissionRequest();
                                }
                            }) .withErrorListener(new PermissionRequestErrorListener() {
                        @Override
                        public void onError(DexterError error) {
                            Log.d("Error", "Error occurred!");
                        }
                    })
                            .onSameThread()
                            .check();
                    break;
                case R.id.fab_create_snag:
                    if (commonService.checkConnection()) {
                        // Saving needs a non-blank reference number and description, plus a
                        // discipline and an area; any missing one shows the same message. Text
                        // made only of spaces fails the trim test.
                        if (!snag_num.getText().toString().equalsIgnoreCase("") && !snag_num.getText().toString().isEmpty() && snag_num.getText().toString().trim().length() != 0) {
                            if (!desc.getText().toString().equalsIgnoreCase("") && !desc.getText().toString().isEmpty() && desc.getText().toString().trim().length() != 0) {
                                if (!discipline.getText().toString().equalsIgnoreCase("") && !discipline.getText().toString().isEmpty()) {
                                    if (!area.getText().toString().equalsIgnoreCase("") && !area.getText().toString().isEmpty()) {
                                        // Counts mandatory custom properties whose display value
                                        // is null or empty; one or more blocks the save.
                                        int customVal = 0;
                                        for (ObjectPropertiesList objectPropertiesList : objectPropertiesListListGlobal) {
                                            if (objectPropertiesList.getMandatoryProperty() == 1) {
                                                if (objectPropertiesList.getDisplayValue() == null || objectPropertiesList.getDisplayValue().equalsIgnoreCase("")) {
                                                    customVal++;
                                                }
                                            }
                                        }
                                        if (customVal > 0) {
                                            commonService.showToast(getString(R.string.Str_Mandatory_Custom_Properties_Are_Not_Supplied), getContext());
                                        } else {
                                            // Nothing is sent unless snagEdited has set the edit
                                            // flag since the last save, so a tap with no changes
                                            // does nothing.
                                            if (sharedpreferences.getBoolean("defectNcrEditPageStatus", false)) {
                                                pd.show();
                                                if (commonService.checkConnection()) {
                                                    snagEdittab1Presenter = new SnagEdittab1Presenter(this);
                                                    // Sends the header changes, the three user lists
                                                    // with their operation ids, and the custom property
                                                    // values. getSnagUpdateResponse handles the reply.
                                                    snagEdittab1Presenter.updateSnagBasicDetails(snagId, snagHeader, snagResolveCustomUsersList, snagDetailsNotificationUsersList, snagDetailsClosureUsersList, saveCustomPropertyList);
                                                }
                                            }
                                        }
                                    } else {
                                        commonService.showToast(getString(R.string.Str_Specify_All_The_Fields), getContext());
                                    }
                                } else {
                                    commonService.showToast(getString(R.string.Str_Specify_All_The_Fields), getContext());
                                }
                            } else {
                                commonService.showToast(getString(R.string.Str_Specify_All_The_Fields), getContext());
                            }
                        } else {
                            commonService.showToast(getString(R.string.Str_Specify_All_The_Fields), getContext());
                        }
                    }
                    break;
                case R.id.fab_update_snag:
                    if (commonService.checkConnection()) {
                        // Unsaved edits block the status change, and a message asks the user to
                        // save first.
                        if(sharedpreferences.getBoolean("defectNcrEditPageStatus", false)){
                            new CommonDialog(getContext(),getString(R.string.Str_Save_The_Modified_details_to_update_the_Status)).show();
                        }else {
                            // With flag set, SnagStatusActivity opens with the description,
                            // current status, snag id and the second set of role flags. Otherwise
                            // both branches show the same refusal.
                            if (flag){
                                Intent intent = new Intent(getContext(),SnagStatusActivity.class);
                                intent.putExtra("Description",snagDetailsPage.getSnagDescription());
                                intent.putExtra("CurrentStatus",snagDetailsPage.getSnagStatus());
                                intent.putExtra("SnagId",snagId);
                                intent.putExtra("isApprover",isApprover1);
                                intent.putExtra("isToBeFixedBy",isToBeFixedBy1);
                                intent.putExtra("isAuthorizeClosure",isAuthorizeClosure1);
                                startActivity(intent);
                            }else if (flag2){
                                commonService.showToast(getString(R.string.Str_You_Are_Not_Authorized_to_update_The_Status),getContext());
                            }else {
                                commonService.showToast(getString(R.string.Str_You_Are_Not_Authorized_to_update_The_Status),getContext());
                            }


                        }
                    }
                    break;
            }
        }
    }

    //region :: DISCIPLINE PROCESS RESPONSE
    @Override
    public void getDisciplineResposne(DataResponse response) {
        try {
            pd.dismiss();
            disciplineCustomClassList.clear();

            if (response.getProcessDetails().get(0).getErrorDetails().size() > 0) {
                //Error
                commonService.showNucleusError(response.getProcessDetails().get(0).getErrorDetails(), getContext());
            } else {
                if (response.getDataList().getDISCIPLINE_MSTR() != null) {
                    for (int i = 0; i < response.getDataList().getDISCIPLINE_MSTR().size(); i++) {
                        DisciplineCustomClass dcc = new DisciplineCustomClass();
                        for (int i1 = 0; i1 < response.getDataList().getDISCIPLINE_MSTR().get(i).size(); i1++) {
                            // Fields with a null value are skipped, and numbers are parsed with
                            // Integer.valueOf.
                            if (response.getDataList().getDISCIPLINE_MSTR().get(i).get(i1).getValue() != null) {
                                if (response.getDataList().getDISCIPLINE_MSTR().get(i).get(i1).getFieldName().equalsIgnoreCase("DISPLN_CODE")) {
                                    dcc.setDISPLN_CODE(response.getDataList().getDISCIPLINE_MSTR().get(i).get(i1).getValue());
                                }

                                if (response.getDataList().getDISCIPLINE_MSTR().get(i).get(i1).getFieldName().equalsIgnoreCase("DISPLN_NAME")) {
                                    dcc.setDISPLN_NAME(response.getDataList().getDISCIPLINE_MSTR().get(i).get(i1).getValue());
                                }

                                if (response.getDataList().getDISCIPLINE_MSTR().get(i).get(i1).getFieldName().equalsIgnoreCase("SRV_ID")) {
                                    dcc.setSRV_ID(Integer.valueOf(response.getDataList().getDISCIPLINE_MSTR().get(i).get(i1).getValue()));
                                }

                                if (response.getDataList().getDISCIPLINE_MSTR().get(i).get(i1).getFieldName().equalsIgnoreCase("LAST_EDITED_BY")) {
                                    dcc.setLAST_EDITED_BY(response.getDataList().getDISCIPLINE_MSTR().get(i).get(i1).getValue());
                                }

                                if (response.getDataList().getDISCIPLINE_MSTR().get(i).get(i1).getFieldName().equalsIgnoreCase("LAST_EDITED_ON")) {
                                    dcc.setLAST_EDITED_ON(response.getDataList().getDISCIPLINE_MSTR().get(i).get(i1).getValue());
                                }

                                if (response.getDataList().getDISCIPLINE_MSTR().get(i).get(i1).getFieldName().equalsIgnoreCase("USED_IN_DOCCAT")) {
                                    dcc.setUSED_IN_DOCCAT(Integer.valueOf(response.getDataList().getDISCIPLINE_MSTR().get(i).get(i1).getValue()));
                                }
                            }
                        }
                        disciplineCustomClassList.add(dcc);
                    }
                }

                if (disciplineCustomClassList.size() == 0) {
                    commonService.showToast(getString(R.string.Str_discipline_Code_Not_Avilable), getContext());
                }
            }
        } catch (Exception e) {
            Log.d("EditSnagFragment1", "getDisciplineResposne: " + e.getMessage());
        }
    }

    @Override
    public void getDisciplineError(String msg) {
        try {
            pd.dismiss();
        } catch (Exception e) {
            Log.d("EditSnagFragment1", "getDisciplineError: " + e.getMessage());
        }
    }
    //endregion

    //region :: DEFECT CATEGORY PROCESS RESPONSE
    @Override
    public void getDefectCtegoryResponse(DataResponse response) {
        // Parses defect category rows and opens SnagTreeDialog on them. Errors reported in the
        // first process entry are shown instead, and an empty list shows a message.
        try {
            pd.dismiss();
            if (response.getProcessDetails().get(0).getErrorDetails().size() > 0) {
                //Error
                commonService.showNucleusError(response.getProcessDetails().get(0).getErrorDetails(), getContext());
            } else {
                if (response.getDataList() != null) {
                    for (int i = 0; i < response.getDataList().getDEFECT_CATEGORY_LIST().size(); i++) {

                        DefectCategoryCustomClass dccc = new DefectCategoryCustomClass();
                        for (int i1 = 0; i1 < response.getDataList().getDEFECT_CATEGORY_LIST().get(i).size(); i1++) {
                            if (response.getDataList().getDEFECT_CATEGORY_LIST().get(i).get(i1).getFieldName().equalsIgnoreCase("DEFECT_CATEGORY_ID")) {
                                if (response.getDataList().getDEFECT_CATEGORY_LIST().get(i).get(i1).getValue() != null) {
                                    dccc.setDefectCategoryId(Integer.valueOf(response.getDataList().getDEFECT_CATEGORY_LIST().get(i).get(i1).getValue()));
                                }
                            }

                            if (response.getDataList().getDEFECT_CATEGORY_LIST().get(i).get(i1).getFieldName().equalsIgnoreCase("CATEGORY_CODE")) {
                                dccc.setCategoryCode(response.getDataList().getDEFECT_CATEGORY_LIST().get(i).get(i1).getValue());
                            }

                            if (response.getDataList().getDEFECT_CATEGORY_LIST().get(i).get(i1).getFieldName().equalsIgnoreCase("CATEGORY_DESCRIPTION")) {
                                dccc.setCategoryDescription(response.getDataList().getDEFECT_CATEGORY_LIST().get(i).get(i1).getValue());
                            }

                            if (response.getDataList().getDEFECT_CATEGORY_LIST().get(i).get(i1).getFieldName().equalsIgnoreCase("PARENT_CATEGORY_ID")) {
                                // A missing parent id becomes -1.
                                if (response.getDataList().getDEFECT_CATEGORY_LIST().get(i).get(i1).getValue() == null) {
                                    dccc.setParentCategoryId(-1);
                                } else {
                                    dccc.setParentCategoryId(Integer.valueOf(response.getDataList().getDEFECT_CATEGORY_LIST().get(i).get(i1).getValue()));
                                }
                            }

                            if (response.getDataList().getDEFECT_CATEGORY_LIST().get(i).get(i1).getFieldName().equalsIgnoreCase("PARENT_DEFECT_CODE")) {
                                dccc.setParentDefectCode(response.getDataList().getDEFECT_CATEGORY_LIST().get(i).get(i1).getValue());
                            }

                            if (response.getDataList().getDEFECT_CATEGORY_LIST().get(i).get(i1).getFieldName().equalsIgnoreCase("PARENT_DEFECT_DESC")) {
                                dccc.setParentDefectDesc(response.getDataList().getDEFECT_CATEGORY_LIST().get(i).get(i1).getValue());
                            }

                            if (response.getDataList().getDEFECT_CATEGORY_LIST().get(i).get(i1).getFieldName().equalsIgnoreCase("CATEGORY_LEVEL")) {
                                if (response.getDataList().getDEFECT_CATEGORY_LIST().get(i).get(i1).getValue() != null)
                                    dccc.setCategoryLevel(Integer.valueOf(response.getDataList().getDEFECT_CATEGORY_LIST().get(i).get(i1).getValue()));
                            }
                            if (response.getDataList().getDEFECT_CATEGORY_LIST().get(i).get(i1).getFieldName().equalsIgnoreCase("SL_NO")) {
                                if (response.getDataList().getDEFECT_CATEGORY_LIST().get(i).get(i1).getValue() != null)
                                    dccc.setSlNo(Integer.valueOf(response.getDataList().getDEFECT_CATEGORY_LIST().get(i).get(i1).getValue()));
                            }

                            if (response.getDataList().getDEFECT_CATEGORY_LIST().get(i).get(i1).getFieldName().equalsIgnoreCase("CREATED_BY")) {
                                if (response.getDataList().getDEFECT_CATEGORY_LIST().get(i).get(i1).getValue() != null)
                                    dccc.setCreatedBy(Integer.valueOf(response.getDataList().getDEFECT_CATEGORY_LIST().get(i).get(i1).getValue()));
                            }

                            if (response.getDataList().getDEFECT_CATEGORY_LIST().get(i).get(i1).getFieldName().equalsIgnoreCase("CREATED_USER_NAME")) {
                                dccc.setCreatedUserName(response.getDataList().getDEFECT_CATEGORY_LIST().get(i).get(i1).getValue());
                            }

                            if (response.getDataList().getDEFECT_CATEGORY_LIST().get(i).get(i1).getFieldName().equalsIgnoreCase("CREATED_ON")) {
                                dccc.setCreatedOn(response.getDataList().getDEFECT_CATEGORY_LIST().get(i).get(i1).getValue());
                            }

                            if (response.getDataList().getDEFECT_CATEGORY_LIST().get(i).get(i1).getFieldName().equalsIgnoreCase("LEVEL_CODE_0")) {
                                dccc.setLevelCode0(response.getDataList().getDEFECT_CATEGORY_LIST().get(i).get(i1).getValue());
                            }

                            if (response.getDataList().getDEFECT_CATEGORY_LIST().get(i).get(i1).getFieldName().equalsIgnoreCase("LEVEL_CODE_1")) {
                                dccc.setLevelCode1(response.getDataList().getDEFECT_CATEGORY_LIST().get(i).get(i1).getValue());
                            }

                            if (response.getDataList().getDEFECT_CATEGORY_LIST().get(i).get(i1).getFieldName().equalsIgnoreCase("LEVEL_CODE_2")) {
                                dccc.setLevelCode2(response.getDataList().getDEFECT_CATEGORY_LIST().get(i).get(i1).getValue());
                            }

                            if (response.getDataList().getDEFECT_CATEGORY_LIST().get(i).get(i1).getFieldName().equalsIgnoreCase("LEVEL_CODE_3")) {
                                dccc.setLevelCode3(response.getDataList().getDEFECT_CATEGORY_LIST().get(i).get(i1).getValue());
                            }

                            if (response.getDataList().getDEFECT_CATEGORY_LIST().get(i).get(i1).getFieldName().equalsIgnoreCase("LEVEL_CODE_4")) {
                                dccc.setLevelCode4(response.getDataList().getDEFECT_CATEGORY_LIST().get(i).get(i1).getValue());
                            }

                            if (response.getDataList().getDEFECT_CATEGORY_LIST().get(i).get(i1).getFieldName().equalsIgnoreCase("LEVEL_DESC_0")) {
                                dccc.setLeveldesc0(response.getDataList().getDEFECT_CATEGORY_LIST().get(i).get(i1).getValue());
                            }

                            if (response.getDataList().getDEFECT_CATEGORY_LIST().get(i).get(i1).getFieldName().equalsIgnoreCase("LEVEL_DESC_1")) {
                                dccc.setLeveldesc1(response.getDataList().getDEFECT_CATEGORY_LIST().get(i).get(i1).getValue());
                            }

                            if (response.getDataList().getDEFECT_CATEGORY_LIST().get(i).get(i1).getFieldName().equalsIgnoreCase("LEVEL_DESC_2")) {
                                dccc.setLeveldesc2(response.getDataList().getDEFECT_CATEGORY_LIST().get(i).get(i1).getValue());
                            }

                            if (response.getDataList().getDEFECT_CATEGORY_LIST().get(i).get(i1).getFieldName().equalsIgnoreCase("LEVEL_DESC_3")) {
                                dccc.setLeveldesc3(response.getDataList().getDEFECT_CATEGORY_LIST().get(i).get(i1).getValue());
                            }

                            if (response.getDataList().getDEFECT_CATEGORY_LIST().get(i).get(i1).getFieldName().equalsIgnoreCase("LEVEL_DESC_4")) {
                                dccc.setLeveldesc4(response.getDataList().getDEFECT_CATEGORY_LIST().get(i).get(i1).getValue());
                            }

                            if (response.getDataList().getDEFECT_CATEGORY_LIST().get(i).get(i1).getFieldName().equalsIgnoreCase("LEVEL_CODE")) {
                                dccc.setLevelcode(response.getDataList().getDEFECT_CATEGORY_LIST().get(i).get(i1).getValue());
                            }

                            if (response.getDataList().getDEFECT_CATEGORY_LIST().get(i).get(i1).getFieldName().equalsIgnoreCase("LEVEL_DESC")) {
                                dccc.setLeveldesc(response.getDataList().getDEFECT_CATEGORY_LIST().get(i).get(i1).getValue());
                            }

                            if (response.getDataList().getDEFECT_CATEGORY_LIST().get(i).get(i1).getFieldName().equalsIgnoreCase("IS_CHILD_EXIST")) {
                                if (response.getDataList().getDEFECT_CATEGORY_LIST().get(i).get(i1).getValue() != null)
                                    dccc.setIsChildExists(Integer.parseInt(response.getDataList().getDEFECT_CATEGORY_LIST().get(i).get(i1).getValue()));
                            }
                        }
                        defectCategoryCustomClassList.add(dccc);
                    }

                    String categoryCustom = new Gson().toJson(defectCategoryCustomClassList);
                    if (defectCategoryCustomClassList.size() == 0) {
                        commonService.showToast(getString(R.string.Str_Defect_Category_Is_Not_Available), getContext());
                    } else {
                        Log.d("xxx", defectCategoryCustomClassList.size() + "");
                        SnagTreeDialog dialog = new SnagTreeDialog(getContext(), defectCategoryCustomClassList, getString(R.string.Str_Defect_Category));
                        dialog.setCancelable(true);
                        dialog.setCanceledOnTouchOutside(false);
                        dialog.show();
                        // The dialog returns the chosen path. Its string is shown, and the header
                        // gets the first entry's id.
                        dialog.setSnagTreeListener(new SnagTreeListener() {
                            @Override
                            public void snagTreeValueSelected(List<DefectCategoryCustomClass> categoryList1, String categoryListString1) {

                                defect_category.setText(categoryListString1);
                                snagEdited();
                                snagHeader.setDEFECT_CATEGORY_ID(categoryList1.get(0).getDefectCategoryId());
                            }
                        });
                    }
                }
            }
        } catch (Exception e) {
            Log.d("EditSnagFragment1", "getDefectCtegoryResponse: " + e.getMessage());
        }
    }

    @Override
    public void getDefectCategoryError(String msg) {
        try {
            pd.dismiss();
        } catch (Exception e) {
            Log.d("EditSnagFragment1", "getDefectCategoryError: " + e.getMessage());
        }
    }

    /**
     * Opens the area picker with the current area preselected; an empty response shows a message.
     */
    @Override
    public void getAreaCodeResponse(final AreaListResponse areaListResponse) {
        try {
            pd.dismiss();
            if(areaListResponse.getAreaList().size()==0){
                commonService.showToast(getString(R.string.Str_Area_Not_Available),getContext());
            }
            else {
                final List<AreaList> areaListList = areaListResponse.getAreaList();
                SnagAreaDialog snagAreaDialog = new SnagAreaDialog(
                        getContext(), areaListList, getString(R.string.Str_Area), areaListsTemp);
                snagAreaDialog.setCancelable(true);
                snagAreaDialog.setCanceledOnTouchOutside(false);
                snagAreaDialog.show();
                snagAreaDialog.setSnagAreaListener(new SnagAreaListener() {
                    @Override
                    public void snagAreaValueSelected(List<AreaList> areaListTemp) {
                        // An empty result only clears the text and leaves the header's area id
                        // unchanged. Otherwise the area shows CODE(DESCRIPTION), or just the
                        // description when there is no code.
                        if (areaListTemp.size() > 0) {
                            areaListsTemp = areaListTemp;
                            snagEdited();
                            if (areaListTemp.get(0).getAreaCode() != null) {
                                area.setText(areaListTemp.get(0).getAreaCode() + "(" + areaListTemp.get(0).getAreaDescription() + ")");
                            }
                            else {
                                area.setText(areaListTemp.get(0).getAreaDescription());
                            }
                            area_description.setText(areaListTemp.get(0).getAreaDescription());
                            snagHeader.setORD_AREA_ID(areaListTemp.get(0).getAreaCodeId());
                        } else {
                            area.setText("");
                        }
                    }
                });
            }
        }
        catch (Exception e){
            Log.d("EditSnagFragment1", "getAreaCodeResponse: "+ e.getMessage() );
        }
    }

    @Override
    public void getAreaCodeError(String error) {
        try {
            pd.dismiss();
        }
        catch (Exception e){
            Log.d("EditSnagFragment1", "getAreaCodeError: "+ e.getMessage() );
        }
    }

    /**
     * Parses the ORIGIN rows into discipline options, skipping null values, and opens
     * DisciplineDialog with the current choice. A missing ORIGIN list does nothing beyond
     * dismissing the progress dialog.
     */
    @Override
    public void getMasterDataResponse(final GetMasterDataResponse ddnResponse) {
        try {
            pd.dismiss();
            if(ddnResponse.getDataList().getORIGIN()!=null) {
                disciplineNewCustomClassList.clear();
                for (int i = 0; i < ddnResponse.getDataList().getORIGIN().size(); i++) {
                    DisciplineNewCustomClass disciplineNewCustomClass = new DisciplineNewCustomClass();
                    for (int j = 0; j < ddnResponse.getDataList().getORIGIN().get(i).size(); j++) {
                        if (ddnResponse.getDataList().getORIGIN().get(i).get(j).getValue() != null) {
                            if (ddnResponse.getDataList().getORIGIN().get(i).get(j).getFieldName().equalsIgnoreCase("ORIGIN_ID")) {
                                disciplineNewCustomClass.setORIGIN_ID(Integer.valueOf(ddnResponse.getDataList().getORIGIN().get(i).get(j).getValue()));
                            }
                            if (ddnResponse.getDataList().getORIGIN().get(i).get(j).getFieldName().equalsIgnoreCase("ORIGIN")) {
                                disciplineNewCustomClass.setORIGIN(Integer.valueOf(ddnResponse.getDataList().getORIGIN().get(i).get(j).getValue()));
                            }
                            if (ddnResponse.getDataList().getORIGIN().get(i).get(j).getFieldName().equalsIgnoreCase("ORIGIN_STR")) {
                                disciplineNewCustomClass.setORIGIN_STR(ddnResponse.getDataList().getORIGIN().get(i).get(j).getValue());
                            }
                            if (ddnResponse.getDataList().getORIGIN().get(i).get(j).getFieldName().equalsIgnoreCase("ORIGIN_TYPE")) {
                                disciplineNewCustomClass.setORIGIN_TYPE(ddnResponse.getDataList().getORIGIN().get(i).get(j).getValue());
                            }
                            if (ddnResponse.getDataList().getORIGIN().get(i).get(j).getFieldName().equalsIgnoreCase("ORIGIN_CODE")) {
                                disciplineNewCustomClass.setORIGIN_CODE(ddnResponse.getDataList().getORIGIN().get(i).get(j).getValue());
                            }
                            if (ddnResponse.getDataList().getORIGIN().get(i).get(j).getFieldName().equalsIgnoreCase("ORIGIN_NAME")) {
                                disciplineNewCustomClass.setORIGIN_NAME(ddnResponse.getDataList().getORIGIN().get(i).get(j).getValue());
                            }
                            if (ddnResponse.getDataList().getORIGIN().get(i).get(j).getFieldName().equalsIgnoreCase("ADDR1")) {
                                disciplineNewCustomClass.setADDR1(ddnResponse.getDataList().getORIGIN().get(i).get(j).getValue());
                            }
                            if (ddnResponse.getDataList().getORIGIN().get(i).get(j).getFieldName().equalsIgnoreCase("ADDR2")) {
                                disciplineNewCustomClass.setADDR2(ddnResponse.getDataList().getORIGIN().get(i).get(j).getValue());
                            }
                            if (ddnResponse.getDataList().getORIGIN().get(i).get(j).getFieldName().equalsIgnoreCase("ADDR3")) {
                                disciplineNewCustomClass.setADDR3(ddnResponse.getDataList().getORIGIN().get(i).get(j).getValue());
                            }
                            if (ddnResponse.getDataList().getORIGIN().get(i).get(j).getFieldName().equalsIgnoreCase("CITY")) {
                                disciplineNewCustomClass.setCITY(ddnResponse.getDataList().getORIGIN().get(i).get(j).getValue());
                            }
                            if (ddnResponse.getDataList().getORIGIN().get(i).get(j).getFieldName().equalsIgnoreCase("PHONE")) {
                                disciplineNewCustomClass.setPHONE(ddnResponse.getDataList().getORIGIN().get(i).get(j).getValue());
                            }
                            if (ddnResponse.getDataList().getORIGIN().get(i).get(j).getFieldName().equalsIgnoreCase("MOBILE")) {
                                disciplineNewCustomClass.setMOBILE(ddnResponse.getDataList().getORIGIN().get(i).get(j).getValue());
                            }
                            if (ddnResponse.getDataList().getORIGIN().get(i).get(j).getFieldName().equalsIgnoreCase("FAX")) {
                                disciplineNewCustomClass.setFAX(ddnResponse.getDataList().getORIGIN().get(i).get(j).getValue());
                            }
                            if (ddnResponse.getDataList().getORIGIN().get(i).get(j).getFieldName().equalsIgnoreCase("EMAIL")) {
                                disciplineNewCustomClass.setEMAIL(ddnResponse.getDataList().getORIGIN().get(i).get(j).getValue());
                            }
                            if (ddnResponse.getDataList().getORIGIN().get(i).get(j).getFieldName().equalsIgnoreCase("DOC_ORIGIN")) {
                                disciplineNewCustomClass.setDOC_ORIGIN(ddnResponse.getDataList().getORIGIN().get(i).get(j).getValue());
                            }
                            if (ddnResponse.getDataList().getORIGIN().get(i).get(j).getFieldName().equalsIgnoreCase("SRV_ID")) {
                                disciplineNewCustomClass.setSRV_ID(Integer.valueOf(ddnResponse.getDataList().getORIGIN().get(i).get(j).getValue()));
                            }
                            if (ddnResponse.getDataList().getORIGIN().get(i).get(j).getFieldName().equalsIgnoreCase("USED_IN_DOCCAT")) {
                                disciplineNewCustomClass.setUSED_IN_DOCCAT(Integer.valueOf(ddnResponse.getDataList().getORIGIN().get(i).get(j).getValue()));
                            }
                            if (ddnResponse.getDataList().getORIGIN().get(i).get(j).getFieldName().equalsIgnoreCase("LAST_EDITED_BY")) {
                                disciplineNewCustomClass.setLAST_EDITED_BY(ddnResponse.getDataList().getORIGIN().get(i).get(j).getValue());
                            }
                            if (ddnResponse.getDataList().getORIGIN().get(i).get(j).getFieldName().equalsIgnoreCase("LAST_EDITED_ON")) {
                                disciplineNewCustomClass.setLAST_EDITED_ON(ddnResponse.getDataList().getORIGIN().get(i).get(j).getValue());
                            }
                            if (ddnResponse.getDataList().getORIGIN().get(i).get(j).getFieldName().equalsIgnoreCase("MAXIMUM_ALLOWED_FILE_SIZE")) {
                                disciplineNewCustomClass.setMAXIMUM_ALLOWED_FILE_SIZE(Integer.valueOf(ddnResponse.getDataList().getORIGIN().get(i).get(j).getValue()));
                            }
                        }
                    }
                    disciplineNewCustomClassList.add(disciplineNewCustomClass);
                }

                if(disciplineNewCustomClassList.size()==0){
                    commonService.showToast(getString(R.string.Str_discipline_Code_Not_Avilable),getContext());
                }
                else {
                    final DisciplineDialog disciplineDialog = new DisciplineDialog(
                            getContext(), disciplineNewCustomClassList, getString(R.string.Str_Discipline), disciplineNewCustomClassListTemp);
                    disciplineDialog.setCancelable(true);
                    disciplineDialog.setCanceledOnTouchOutside(false);
                    disciplineDialog.show();
                    disciplineDialog.setDisciplineListener(new SnagDisciplineListener() {
                        @Override
                        public void snagDisciplineValueSelected(List<DisciplineNewCustomClass> disciplineNewCustomClassListTemp) {
                            // An empty result changes nothing. Otherwise the first entry becomes
                            // the discipline, and its id goes to the header as ORIGIN_ID.
                            if (disciplineNewCustomClassListTemp.size() > 0) {
                                EditSnagFragment1.this.disciplineNewCustomClassListTemp = disciplineNewCustomClassListTemp;
                                discipline.setText(disciplineNewCustomClassListTemp.get(0).getORIGIN_CODE() + "(" + disciplineNewCustomClassListTemp.get(0).getORIGIN_NAME() + ")");
                                snagEdited();
                                origin_id = disciplineNewCustomClassListTemp.get(0).getORIGIN_ID();
                                snagHeader.setORIGIN_ID(disciplineNewCustomClassListTemp.get(0).getORIGIN_ID());
                            }

                        }
                    });
                }
            }
        }catch (Exception e){
            Log.d("EditSnagFragment1", "getMasterDataResponse: "+ e.getMessage() );
        }
    }

    @Override
    public void getMasterDataError(String error) {
        try {
            pd.dismiss();
        }
        catch (Exception e){
            Log.d("EditSnagFragment1", "getMasterDataError: "+ e.getMessage() );
        }
    }

    /**
     * Opens the resolve user picker from a fetched user list and handles the result the same way
     * as the to_be_fixed_by branch of onClick. An empty or null list opens nothing.
     */
    @Override
    public void getSnagFixedByUsersResponse(UserListResponse uln) {
        try {
            pd.dismiss();
            userListResponses = uln.getUserListResponseCollection();
            if (userListResponses != null && userListResponses.size() != 0) {
                SnagFixedByDialog snagFixedByDialog = new SnagFixedByDialog(
                        getContext(),
                        userListResponses,
                        getString(R.string.Str_To_Be_Rectified_By),
                        userDialogListTemp);

                snagFixedByDialog.setCancelable(true);
                snagFixedByDialog.setCanceledOnTouchOutside(false);
                snagFixedByDialog.show();
                snagFixedByDialog.setSnagFixedByListener(new SnagFixedByListener() {
                            @Override
                            public void snagFixedByValueSelected(List<GetUserListResponse> userDialogListTemp) {
                                EditSnagFragment1.this.userDialogListTemp = userDialogListTemp;
                                to_be_fixed_by.setText(userDialogListTemp.get(0).getUserName());
                                snagEdited();

                                if (snagResolveCustomUsersList == null) {
                                    snagResolveCustomUsersList = new ArrayList<>();
                                    SnagResolveCustomUsers snagResolveUser = new SnagResolveCustomUsers();
                                    snagResolveUser.setOperationId(3);
                                    snagResolveUser.setLOGIN_NAME(userDialogListTemp.get(0).getLoginName());
                                    snagResolveUser.setUSER_NAME(userDialogListTemp.get(0).getUserName());
                                    snagResolveUser.setUSER_ID(userDialogListTemp.get(0).getUserId());

                                    snagResolveCustomUsersList.add(snagResolveUser);
                                } else {
                                    // existing users are marked with operation 4 before the new one is added
                                    int i;
                                    for (i = 0; i < snagResolveCustomUsersList.size(); i++) {
                                        snagResolveCustomUsersList.get(i).setOperationId(4);
                                    }

                                    if (i == snagResolveCustomUsersList.size()) {
                                        SnagResolveCustomUsers snagResolveUser = new SnagResolveCustomUsers();
                                        snagResolveUser.setOperationId(3);
                                        snagResolveUser.setLOGIN_NAME(userDialogListTemp.get(0).getLoginName());
                                        snagResolveUser.setUSER_NAME(userDialogListTemp.get(0).getUserName());
                                        snagResolveUser.setUSER_ID(userDialogListTemp.get(0).getUserId());

                                        snagResolveCustomUsersList.add(snagResolveUser);
                                    }
                                }
                                if(commonService.checkConnection()){
                                    createSnagPresenter.getUserDetailsPre(userDialogListTemp.get(0).getLoginName());
                                }
                            }
                        });

            }
        }
        catch (Exception e){
            Log.d("EditSnagFragment1", "getSnagFixedByUsersResponse: d"+ e.getMessage() );
        }
    }

    @Override
    public void getSnagFixedByUsersError(String error) {
        try {
            pd.dismiss();
        }
        catch (Exception e){
            Log.d("EditSnagFragment1", "getSnagFixedByUsersError: "+ e.getMessage() );
        }
    }

    @Override
    public void getSnagUserResponse(UserListResponse snagByUserResponse) {
        try {
            pd.dismiss();
        }
        catch (Exception e){
            Log.d("EditSnagFragment1", "getSnagUserResponse: "+ e.getMessage() );
        }
    }

    @Override
    public void getSnagUserError(String error) {
        try {
            pd.dismiss();
        }
        catch (Exception e){
            Log.d("EditSnagFragment1", "getSnagUserError: "+ e.getMessage() );
        }
    }

    /**
     * Fills the agency with the origin name of the first detail returned for the picked resolver.
     */
    @Override
    public void getUserDetailResponseView(GetUserDetailsResponse getUserDetailsResponse) {
        try {
            pd.dismiss();
            if(getUserDetailsResponse!=null){
                userDetailsResponseList=getUserDetailsResponse.getUserDetailsListResponse();
                if(userDetailsResponseList!=null && userDetailsResponseList.size()!=0){
                    agency.setText(userDetailsResponseList.get(0).getOriginName());
                }
            }
        }
        catch (Exception e){
            Log.d("EditSnagFragment1", "getUserDetailResponseView: "+ e.getMessage() );
        }
    }

    @Override
    public void getUserDetailResponseError(String error) {
        try {
            pd.dismiss();
        }catch (Exception e){
            Log.d("EditSnagFragment1", "getUserDetailResponseError: "+ e.getMessage() );
        }
    }
    /**
     * Builds the dropdown entries of the three person pickers from one user list. Each entry
     * passes 1 as the fifth Person argument, which onTokenAdded reads as picked by the user. The
     * snag detail request follows even when the body is null.
     */
    @Override
    public void getSnagNotifyUserResponse(UserListResponse body) {
        try{
           pd.dismiss();
            if(body!=null) {

                userListResponses=body.getUserListResponseCollection();

                // The three arrays have the same size as the user list, one entry per user.
                personList_Notify = new Person[body.getUserListResponseCollection().size()];
                personList_AuthoriseClosure = new Person[body.getUserListResponseCollection().size()];
                personList_Approve = new Person[body.getUserListResponseCollection().size()];

                for (int i = 0; i < body.getUserListResponseCollection().size(); i++) {
                    personList_Approve[i] = new Person(body.getUserListResponseCollection().get(i).getLoginName(), body.getUserListResponseCollection().get(i).getUserName(), body.getUserListResponseCollection().get(i).getUserId(),"snag_aprover",1,0);
                }

                for (int i = 0; i < body.getUserListResponseCollection().size(); i++) {
                    personList_Notify[i] = new Person(body.getUserListResponseCollection().get(i).getLoginName(), body.getUserListResponseCollection().get(i).getUserName(), body.getUserListResponseCollection().get(i).getUserId(),"snag_notify",1,0);
                }

                for (int i = 0; i < body.getUserListResponseCollection().size(); i++) {
                    personList_AuthoriseClosure[i] = new Person(body.getUserListResponseCollection().get(i).getLoginName(), body.getUserListResponseCollection().get(i).getUserName(), body.getUserListResponseCollection().get(i).getUserId(),"snag_authoriseClosure",1,0);
                }


                adapter_approve = new PersonAdapter(getContext(), R.layout.person_layout_defect, personList_Approve);
                completionView_approver.setAdapter(adapter_approve);
                completionView_approver.setThreshold(0);//will start working from first character
                completionView_approver.setTag("Approver");
                // The approver picker holds at most one token.
                completionView_approver.setTokenLimit(1);
                completionView_approver.setTokenListener(this);
                completionView_approver.setTokenClickStyle(TokenCompleteTextView.TokenClickStyle.Select);


                adapter_notify = new PersonAdapter(getContext(), R.layout.person_layout_defect, personList_Notify);
                completionView_notify.setAdapter(adapter_notify);
                completionView_notify.setThreshold(0);//will start working from first character
                completionView_notify.setTokenListener(this);
                completionView_notify.setTokenClickStyle(TokenCompleteTextView.TokenClickStyle.Select);


                adapter_AuthoriseClosure = new PersonAdapter(getContext(), R.layout.person_layout_defect, personList_AuthoriseClosure);
                completionView_authorise_closure.setAdapter(adapter_AuthoriseClosure);
                completionView_authorise_closure.setThreshold(0);//will start working from first character
                completionView_authorise_closure.setTokenListener(this);
                completionView_authorise_closure.setTokenClickStyle(TokenCompleteTextView.TokenClickStyle.Select);

            }
            // Second step of the load chain: ask for the snag details in "Load" mode.
            snagEdittab1Presenter = new SnagEdittab1Presenter(EditSnagFragment1.this);
            snagEdittab1Presenter.getSnagdetails(snagId, "Load");
            pd.show();
        }catch (Exception e){
            Log.d("EditSnagFragment1", "getSnagNotifyUserResponse: "+e.getMessage());
        }



    }

    @Override
    public void getSnagNotifyUserError(String msg) {
        try{
            pd.dismiss();
        }catch (Exception e){
            Log.d("EditSnagFragment1", "getSnagNotifyUserError: "+e.getMessage());
        }

    }

    /**
     * After a successful delete, the image is removed from the strip at the row it had.
     */
    @Override
    public void getSnagUpdateImageResponse(ProcessResponse response, String action, int position) {
        try{
            pd.dismiss();
            if(response.getProcessDetails().get(0).getErrorDetails().size()>0){
                commonService.showNucleusError(response.getProcessDetails().get(0).getErrorDetails(), getContext());
            }else {
                if(action.equalsIgnoreCase("DeleteImage")){

                    commonService.showToast(getString(R.string.Str_Image_Removed_Successfully),getContext());

                    if(snagImageAdapater!=null){
                        snagImageAdapater.refreshData(position);
                    }
                }

            }
        }catch (Exception e){
            Log.d("EditSnagFragment1", "getSnagUpdateImageResponse: "+e.getMessage());
        }
    }

    /**
     * After an image is attached, the snag details are requested again in "Removal" mode.
     */
    @Override
    public void getUpdateSnagImage(ProcessResponse body, List<SnagImages> snagImagesList, String action) {

        try{
            pd.dismiss();
            if(body.getProcessDetails().get(0).getErrorDetails().size()>0){
                commonService.showNucleusError(body.getProcessDetails().get(0).getErrorDetails(), getContext());
            }else {
                commonService.showToast(getString(R.string.Str_Image_Attached_Successfully), getContext());
                if(action.equalsIgnoreCase("Add Image")) {

                    snagEdittab1Presenter = new SnagEdittab1Presenter(EditSnagFragment1.this);
                    snagEdittab1Presenter.getSnagdetails(snagId, "Removal");
                    pd.show();
                }
            }

        }catch (Exception e){
            Log.d("EditSnagFragment1", "getUpdateSnagImage: "+e.getMessage());
        }
    }

    @Override
    public void getSnagUpdateError(String msg) {


        try{
            pd.dismiss();
        }catch (Exception e){
            Log.d("EditSnagFragment1", "getSnagUpdateError: "+e.getMessage());
        }

    }

    /**
     * On success the header and working lists are reset, and the edit flag and
     * "from_issue_attach_task" are removed from preferences. The custom property cards are taken
     * down, and the snag is reloaded with the same "Load" request the first load uses.
     */
    @Override
    public void getSnagUpdateResponse(ProcessResponse response) {

        try{
          pd.dismiss();
            if(response.getProcessDetails().get(0).getErrorDetails().size()>0){
                if(response.getProcessDetails().get(0).getErrorDetails().size()>0) {
                    commonService.showNucleusError(response.getProcessDetails().get(0).getErrorDetails(), getContext());
                }
            }else {
                commonService.showToast(getString(R.string.Str_Snag_Updated_Successfully), getContext());
                snagHeader=null;
                snagHeader=new SnagHeader();
                snagResolveCustomUsersList.clear();
                snagDetailsNotificationUsersList.clear();
                snagDetailsClosureUsersList.clear();
                userDialogListTemp.clear();
                disciplineNewCustomClassListTemp.clear();
                areaListsTemp.clear();
                snagImagesList.clear();
                editor = sharedpreferences.edit();
                editor.remove("defectNcrEditPageStatus");
                editor.remove("from_issue_attach_task");
                editor.apply();
                linear_custom_property.removeAllViews();
                snagEdittab1Presenter = new SnagEdittab1Presenter(EditSnagFragment1.this);
                snagEdittab1Presenter.getSnagdetails(snagId,"Load");
                pd.show();
            }
        }catch (Exception e){
            Log.d("EditSnagFragment1", "getSnagUpdateResponse: "+e.getMessage());
        }


    }

    @Override
    public void getUpdateError(String msg) {
        try{
            pd.dismiss();
        }catch (Exception e){
            Log.d("EditSnagFragment1", "getUpdateError: "+e.getMessage());
        }

    }

    /**
     * Takes the server path after "TEMP" plus one separator and turns backslashes into slashes, so
     * a path ending in TEMP\abc\x.jpg gives abc/x.jpg. CommonService then downloads it.
     */
    @Override
    public void getDownloadFileResponse(DownloadFileResponse body) {

        try{
        pd.dismiss();
            if(commonService.showError(body.getErrorMsg(), getContext())){

                String path=body.getFilePath().substring(body.getFilePath().lastIndexOf("TEMP")+5,body.getFilePath().length()).replace("\\","/");
                commonService.allDownloadDocumentDownloadDocument(path,getContext());

            }
        }catch (Exception e){
            Log.d("EditSnagFragment1", "getDownloadFileResponse: "+e.getMessage());
        }
    }

    /**
     * Builds the image URL from the stored server URL. The part before the character that precedes
     * "SVC" is kept and /TEMP/ plus the file path is appended, so <base>/SVC/... becomes
     * <base>/TEMP/abc/x.jpg. The stored URL must contain "SVC".
     */
    @Override
    public void getDownloadFileResponseBackground(DownloadFileResponse body) {

        try{
            pd.dismiss();
            if(commonService.showError(body.getErrorMsg(), getContext())){
                String path=body.getFilePath().substring(body.getFilePath().lastIndexOf("TEMP")+5,body.getFilePath().length()).replace("\\","/");
                String url=sharedpreferences.getString("Server_URL","");
                String serverurl=url.substring(0,url.indexOf("SVC")-1)+"/TEMP/"+path;
                SnagViewImageDialog snagViewImageDialog=new SnagViewImageDialog(getContext(),serverurl,"EditSnagFragment1",path);
                snagViewImageDialog.show();
            }
        }catch (Exception e){
            Log.d("EditSnagFragment1", "getDownloadFileResponseBackground: "+e.getMessage());
        }
    }

    @Override
    public void getDownloadFileError(String error) {

        try{
            pd.dismiss();
        }catch (Exception e){
            Log.d("EditSnagFragment1", "getDownloadFileError: d"+e.getMessage());
        }
    }

    /**
     * File ids are given to snagImagesTemp in response order, so the response must list the files
     * in the order they were sent. The batch is then attached to the snag as "Add Image".
     */
    @Override
    public void getManageFileResponse(ManageFileResponse body) {
        try{
            pd.dismiss();
            if(commonService.showError(body.getErrorMsg(), getContext())){
                for (int i=0;i<body.getFileResponse().size();i++){
                    snagImagesTemp.get(i).setFileId(body.getFileResponse().get(i).getFileID());
                }
                snagEdittab1Presenter = new SnagEdittab1Presenter(EditSnagFragment1.this);
                snagEdittab1Presenter.updateSnagdetails(snagId, null,null,snagImagesTemp,null,"Add Image",0);
                pd.show();
            }

        }catch (Exception e){
            Log.d("EditSnagFragment1", "getManageFileResponse: "+e.getMessage());
        }

    }

    @Override
    public void getManageFileError(String error) {
        try{
            pd.dismiss();

        }catch (Exception e){
            Log.d("EditSnagFragment1", "getManageFileError: "+e.getMessage());
        }
    }

    /**
     * Opens SpecialisationDialog with the current choice preselected; an empty or null list shows
     * a message.
     */
    @Override
    public void getSpecialisationResponse(DataResponse body) {
        try{
           pd.dismiss();
            if(body.getProcessDetails().get(0).getErrorDetails().size()>0){
                commonService.showNucleusError(body.getProcessDetails().get(0).getErrorDetails(), getContext());
            }else {

                SpecialisationCustomClass specialisationCustomClassObj=new SpecialisationCustomClass();
                List<SpecialisationCustomClass> specialisationCustomClassList= commonService.parseNucluesData(body.getDataList().getSPECIALISATION_MASTER(), specialisationCustomClassObj);


                if (specialisationCustomClassList==null ){
                 specialisationCustomClassList=new ArrayList<>();
                }
                Log.d("EditSnagFragment1", "getSpecialisationResponse: "+specialisationCustomClassList);
                if(specialisationCustomClassList.size()==0){
                    commonService.showToast(getString(R.string.Str_Specialisation_Is_Not_Available),getContext());
                }else {
                    SpecialisationDialog specialisationDialog=new SpecialisationDialog(getContext(), specialisationCustomClassList,specialisationCustomClassListTemp,getString(R.string.Str_Specialisation));
                    specialisationDialog.show();
                    specialisationDialog.setSpecialisationListener(new SpecialisationDialogListener() {
                        @Override
                        public void getSpecialisationListenerValue(List<SpecialisationCustomClass> specialisationCustomClassList) {
                            // The choice replaces the contents of the same list object that the
                            // vendor and BOQ lookups read for their filter. Vendor and BOQ are not
                            // cleared when the specialisation changes.
                            specialisationCustomClassListTemp.clear();
                            specialisationCustomClassListTemp.addAll(specialisationCustomClassList);

                            specialisation.setText(specialisationCustomClassListTemp.get(0).getSPECIALISATION_NAME());
                            snagHeader.setSPECIALISATION_ID(specialisationCustomClassListTemp.get(0).getSPECIALISATION_ID());
                            snagEdited();

                        }
                    });
                }
            }
        }catch (Exception e){
            Log.d("EditSnagFragment1", "getSpecialisationResponse: "+e.getMessage());
        }

    }

    @Override
    public void getSpecialisationResponseError(String error) {

        try{
            pd.dismiss();
        }catch (Exception e){
            Log.d("EditSnagFragment1", "getSpecialisationResponseError: "+e.getMessage());
        }
    }

    /**
     * Opens VendorDialog even when the list is empty, passing the current vendor and
     * specialisation choices.
     */
    @Override
    public void getVendorResponse(DataResponse body) {

        try{
           pd.dismiss();
            if(body.getProcessDetails().get(0).getErrorDetails().size()>0){
                commonService.showNucleusError(body.getProcessDetails().get(0).getErrorDetails(), getContext());
            }else {
                OriginListCustomClass originListCustomClassMaster=new OriginListCustomClass();
                List<OriginListCustomClass> originListCustomClassList= commonService.parseNucluesData(body.getDataList().getOriginList(), originListCustomClassMaster);


                if (originListCustomClassList==null ){
                    originListCustomClassList=new ArrayList<>();
                }
                Log.d("EditSnagFragment1", "getVendorResponse: "+originListCustomClassList);

                VendorDialog vendorDialog=new VendorDialog(getContext(), originListCustomClassList,originListCustomClassListTemp,getString(R.string.Str_Vendor),specialisationCustomClassListTemp);
                vendorDialog.show();
                 vendorDialog.setVendorDialogListener(new VendorDialogListener() {
                     @Override
                     public void getVendorDialogListener(List<OriginListCustomClass> originListCustomClassList) {

                         originListCustomClassListTemp.clear();
                         originListCustomClassListTemp.addAll(originListCustomClassList);

                         vendor.setText(originListCustomClassListTemp.get(0).getORIGIN_NAME());
                         snagHeader.setVENDOR_ID(originListCustomClassListTemp.get(0).getORIGIN_ID());
                         snagEdited();

                     }
                 });
            }
        }catch (Exception e){
            Log.d("EditSnagFragment1", "getVendorResponse: "+e.getMessage());
        }

    }

    @Override
    public void getVendorResponseError(String error) {

        try{
            pd.dismiss();
        }catch (Exception e){
            Log.d("EditSnagFragment1", "getVendorResponseError: "+e.getMessage());
        }
    }

    /**
     * Opens BoqDialog filtered by the chosen specialisation, or by -1 when none is chosen; the two
     * branches differ only in that id.
     */
    @Override
    public void getBoqResponse(DataResponse body) {
        try{
          pd.dismiss();

            if(body.getProcessDetails().get(0).getErrorDetails().size()>0){
                commonService.showNucleusError(body.getProcessDetails().get(0).getErrorDetails(), getContext());
            }else {

                BoqItemListCustomClass boqItemListCustomClassObj=new BoqItemListCustomClass();
                List<BoqItemListCustomClass> boqItemListCustomClassList=null;
                    if(body.getDataList().getBOQ_ITEM_DETAILS()==null){
                        boqItemListCustomClassList=new ArrayList<>();
                    }else {
                        boqItemListCustomClassList = commonService.parseNucluesData(body.getDataList().getBOQ_ITEM_DETAILS(), boqItemListCustomClassObj);
                    }

                if (boqItemListCustomClassList==null ){
                    boqItemListCustomClassList=new ArrayList<>();
                }

                if(specialisationCustomClassListTemp.size()>0){
                BoqDialog boqDialog=new BoqDialog(getContext(), boqItemListCustomClassList,specialisationCustomClassListTemp.get(0).getSPECIALISATION_ID(),Integer.parseInt(orderId));
                boqDialog.show();
                boqDialog.setBoqDialogListener(new BoqDialogListener() {
                    @Override
                    public void getBoqDialogDataValue(int BOQ_ITEM_ID, String NAME, String DESCRIPTION) {

                        boq_item.setText(NAME);

                        boq_id=BOQ_ITEM_ID;
                        snagHeader.setBOQ_ITEM_ID(BOQ_ITEM_ID);
                        snagEdited();

                    }
                });

                }else {
                    BoqDialog boqDialog=new BoqDialog(getContext(), boqItemListCustomClassList,-1,Integer.parseInt(orderId));
                    boqDialog.show();
                    boqDialog.setBoqDialogListener(new BoqDialogListener() {
                        @Override
                        public void getBoqDialogDataValue(int BOQ_ITEM_ID, String NAME, String DESCRIPTION) {

                            boq_item.setText(NAME);

                            boq_id=BOQ_ITEM_ID;
                            snagHeader.setBOQ_ITEM_ID(BOQ_ITEM_ID);
                            snagEdited();

                        }
                    });

                }
            }
        }catch (Exception e){
            Log.d("EditSnagFragment1", "getBoqResponse: "+e.getMessage());
        }
    }

    /**
     * Builds the custom property cards. Properties are grouped by class id in the order the ids
     * first appear, with one card per group and a field for each property marked as custom. Loaded
     * values are also written to saveCustomPropertyList. fieldEnabler runs at the end, or straight
     * away when the response has no properties.
     */
    @Override
    public void getCustomPropertyResponseData(ObjectCustomPropertyResponse response) {
        try {
            pd.dismiss();

            List<Integer> classIdList = new ArrayList<>();
            List<CustomPropertyDefectAndNcr> customPropertyDefectAndNcrList1 = new ArrayList<>();

            if (commonService.showError(response.getErrorMsg(), getContext())) {

                if (response.getCustomProperties() == null) {
                    fieldEnabler("Load");
                    return;
                }

                objectPropertiesListListGlobal.clear();
                objectPropertiesListListGlobal.addAll(response.getCustomProperties());

                customPropertyLovDetailsList.clear();
                customPropertyDefectAndNcrList.clear();

                if (response.getCustomPropertLovDetails() != null && response.getCustomPropertLovDetails().size() > 0) {
                    customPropertyLovDetailsList.addAll(response.getCustomPropertLovDetails());
                }

                for (int i = 0; i < response.getCustomProperties().size(); i++) {
                    classIdList.add(response.getCustomProperties().get(i).getDefaultValueInternalId());
                }
                // Drop duplicate class ids while keeping their order
                LinkedHashSet<Integer> linkedHashSet = new LinkedHashSet<>();
                linkedHashSet.addAll(classIdList);
                classIdList.clear();
                classIdList.addAll(linkedHashSet);

                customPropertyDefectAndNcrList1.clear();
                // Group the custom properties by class id
                for (int i = 0; i < classIdList.size(); i++) {
                    CustomPropertyDefectAndNcr customPropertyDefectAndNcr = new CustomPropertyDefectAndNcr();
                    customPropertyDefectAndNcr.setClassId(classIdList.get(i));
                    List<ObjectPropertiesList> objectPropertiesLists = new ArrayList<>();
                    for (int j = 0; j < response.getCustomProperties().size(); j++) {
                        if (classIdList.get(i) == response.getCustomProperties().get(j).getDefaultValueInternalId()) {
                            objectPropertiesLists.add(response.getCustomProperties().get(j));
                        }
                    }
                    customPropertyDefectAndNcr.setCustomProperties(objectPropertiesLists);
                    customPropertyDefectAndNcrList.add(customPropertyDefectAndNcr);
                }

                Log.d("EditSnagFragment1", "getCustomPropertyResponseData: " + customPropertyDefectAndNcrList);


                for (int k = 0; k < customPropertyDefectAndNcrList.size(); k++) {
                    // Card for one group, tagged with its class id, with 15 dp corners.
                    CardView cv = new CardView(MyApplication.getAppContext());
                    FrameLayout.LayoutParams llp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

                    int pxLeft = 0;
                    int pxTop = 0;
                    int pxRight = 0;
                    int pxBottom = 10;
                    llp.setMargins(pxLeft, pxTop, pxRight, pxBottom);
                    cv.setPadding(0, 10, 0, 10);
                    cv.setLayoutParams(llp);
                    cv.setCardBackgroundColor(Color.WHITE);
                    cv.setMaxCardElevation(8);
                    cv.setId(View.generateViewId());
                    cv.setUseCompatPadding(true);
                    cv.setPreventCornerOverlap(false);
                    cv.setTag(customPropertyDefectAndNcrList.get(k).getClassId());
                    float cardCorner = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                            15, getContext().getResources().getDisplayMetrics()
                    );
                    cv.setRadius(cardCorner);

                    LinearLayout linearLayout = new LinearLayout(getContext());
                    LinearLayout.LayoutParams llp_linearLayout = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    linearLayout.setOrientation(LinearLayout.VERTICAL);
                    linearLayout.setLayoutParams(llp_linearLayout);

                    float scale = getContext().getResources().getDisplayMetrics().density;

                    TextView txtView = new TextView(MyApplication.getAppContext());

                    // 60 dp in pixels, rounded: at density 2 this is 120.5, cut to 120.
                    int pixel = (int) (60 * scale + 0.5f);

                    LinearLayout.LayoutParams llp_txtView = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, pixel);
                    txtView.setId(View.generateViewId());
                    txtView.setGravity(Gravity.CENTER);
                    txtView.setLayoutParams(llp_txtView);
                    Typeface typeface = Typeface.createFromAsset(getResources().getAssets(),
                            "fonts/roboto_regular.ttf");

                    // Header text size steps with the screen size from CommonService: above 8
                    // gives 22 sp, 7 to 8 gives 20 sp, and smaller gives 18 sp.
                    if (commonService.getScreenSizes() > 8) {
                        txtView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
                    } else if (commonService.getScreenSizes() >= 7 && commonService.getScreenSizes() <= 8) {
                        txtView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
                    } else {
                        txtView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                    }
                    // The header shows the group description of the group's first property.
                    txtView.setText(customPropertyDefectAndNcrList.get(k).getCustomProperties().get(0).getGroupDescription());
                    txtView.setTextColor(getResources().getColor(R.color.white));
                    Drawable myDrawable = ContextCompat.getDrawable(getContext(), R.drawable.gradient_background);
                    txtView.setBackground(myDrawable);
                    int padding = (int) (8 * getResources().getDisplayMetrics().density + 1.0f);
                    txtView.setPadding(padding + 8, padding, padding, padding);
                    linearLayout.addView(txtView);

                    LinearLayout linearLayoutRecycleView = new LinearLayout(MyApplication.getAppContext());
                    LinearLayout.LayoutParams llp_linearLayoutRecycleView = new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    int pxLeft_linearLayoutRecycleView = 0;
                    int pxTop_linearLayoutRecycleView = (int) (20 * scale + 0.5f);
                    int pxRight_linearLayoutRecycleView = 0;
                    int pxBottom_linearLayoutRecycleView = 0;
                    llp_linearLayoutRecycleView.setMargins(pxLeft_linearLayoutRecycleView, pxTop_linearLayoutRecycleView,
                            pxRight_linearLayoutRecycleView, pxBottom_linearLayoutRecycleView);


                    LinearLayout.LayoutParams llp_txtView_hint = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

                    linearLayoutRecycleView.setLayoutParams(llp_linearLayoutRecycleView);
                    linearLayoutRecycleView.setOrientation(LinearLayout.VERTICAL);
                    // Tapping the group header collapses or expands its fields
                    txtView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (linearLayoutRecycleView.getVisibility() == View.VISIBLE) {
                                linearLayoutRecycleView.setVisibility(View.GONE);
                            } else {
                                linearLayoutRecycleView.setVisibility(View.VISIBLE);
                            }
                        }
                    });

                    // Local flag, separate from the field of the same name. It turns true once a
                    // field is added, and only then is the card attached.
                    boolean flag = false;
                    // To Add Edit Text

                    for (int i = 0; i < customPropertyDefectAndNcrList.get(k).getCustomProperties().size(); i++) {
                        // Only properties with IsCustomProperty 1 become fields.
                        if (customPropertyDefectAndNcrList.get(k).getCustomProperties().get(i).getIsCustomProperty() == 1) {
                            int pixel_ap = (int) (3 * getResources().getDisplayMetrics().density + 1.0f);
                            LinearLayout linearLayout_ap = new LinearLayout(MyApplication.getAppContext());
                            int pxLeft_linearLayout = 4;
                            int pxTop_linearLayout = 0;
                            int pxRight_linearLayout = 4;
                            int pxBottom_linearLayout = pixel_ap;
                            llp_txtView_hint.setMargins(pxLeft_linearLayout, pxTop_linearLayout, pxRight_linearLayout, pxBottom_linearLayout);
                            linearLayout_ap.setLayoutParams(llp_txtView_hint);
                            linearLayout_ap.setOrientation(LinearLayout.VERTICAL);

                            // Each field sits in a TextInputLayout whose hint is the property
                            // description.
                            TextInputLayout textInputLayout = new TextInputLayout(new ContextThemeWrapper(getContext(), R.style.EditTextHintAddDocument));
                            textInputLayout.setHintTextAppearance(R.style.MyTextInputLayout);
                            textInputLayout.setPadding(16, 5, 16, 10);
                            textInputLayout.setHint(customPropertyDefectAndNcrList.get(k).getCustomProperties().get(i).getFieldDescription());
                            textInputLayout.setLayoutParams(llp_linearLayout);

                            EditText editText = new EditText(MyApplication.getAppContext());
                            editText.setPadding(18, 10, 5, 5);
                            editText.setTypeface(typeface, Typeface.NORMAL);
                            editText.setSingleLine();
                            editText.setBackground(getResources().getDrawable(R.drawable.document_add_edittext_custom));
                            // The tag holds the property definition, which the pickers and
                            // saveDateCustomProperty read back.
                            editText.setTag(customPropertyDefectAndNcrList.get(k).getCustomProperties().get(i));
                            editText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_close_black_snag, 0);
                            editText.setCompoundDrawablePadding(40);
                            // The clear icon gets the field name, which matches no named branch,
                            // so tapping it only empties the text.
                            clearEditTextValue(editText, customPropertyDefectAndNcrList.get(k).getCustomProperties().get(i).getFieldName());

                            commonService.disableCopyPaste(editText);


                            // Anything but a plain text field opens a picker instead of the keyboard
                            if (customPropertyDefectAndNcrList.get(k).getCustomProperties().get(i).getDataType() != 1 ||
                                    customPropertyDefectAndNcrList.get(k).getCustomProperties().get(i).getLovType() != 0) {

                                // The field cannot take focus, so taps go to controlOpener and no
                                // keyboard appears.
                                editText.setCursorVisible(false);
                                final int finalK = k;
                                final int finalI = i;
                                editText.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        controlOpener(customPropertyDefectAndNcrList.get(finalK).getCustomProperties().get(finalI), editText);
                                    }
                                });

                                editText.setFocusable(false);
                            }
                            // Plain text fields with a length get a counter and a length filter of
                            // that size, plus a watcher that keeps the saved value up to date.
                            if (customPropertyDefectAndNcrList.get(k).getCustomProperties().get(i).getLength() != null &&
                                    customPropertyDefectAndNcrList.get(k).getCustomProperties().get(i).getLovType() == 0 &&
                                    customPropertyDefectAndNcrList.get(k).getCustomProperties().get(i).getDataType() == 1) {

                                editText.setInputType(InputType.TYPE_TEXT_FLAG_MULTI_LINE | InputType.TYPE_CLASS_TEXT);

                                editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                                    @Override
                                    public void onFocusChange(View view, boolean hasFocus) {
                                        if (hasFocus) {
                                            editText.setCursorVisible(true);
                                        }
                                    }
                                });
                                textInputLayout.setCounterEnabled(true);
                                textInputLayout.setCounterMaxLength(customPropertyDefectAndNcrList.get(k).getCustomProperties().get(i).getLength());
                                editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(customPropertyDefectAndNcrList.get(k).getCustomProperties().get(i).getLength())});

                                final int finalK2 = k;
                                final int finalI2 = i;
                                editText.addTextChangedListener(new TextWatcher() {

                                    @Override
                                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                                    }

                                    @Override
                                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                                    }

                                    @Override
                                    public void afterTextChanged(Editable editable) {

                                        // Replace any earlier value saved for this field
                                        if (saveCustomPropertyList.size() > 0) {
                                            for (int i = 0; i < saveCustomPropertyList.size(); i++) {
                                                if (saveCustomPropertyList.get(i).getcHARFIELD().equals(customPropertyDefectAndNcrList.get(finalK2).getCustomProperties().get(finalI2).getFieldName())) {
                                                    saveCustomPropertyList.remove(i);
                                                    saveCustomPropertyList.add(i, null);
                                                    break;
                                                }
                                            }
                                        }

                                        while (saveCustomPropertyList.remove(null)) {
                                        }

                                        CustomPropertyDetail customPropertyDetail = new CustomPropertyDetail();
                                        customPropertyDetail.setcHARFIELD(customPropertyDefectAndNcrList.get(finalK2).getCustomProperties().get(finalI2).getFieldName());
                                        customPropertyDetail.setcHARVALUE(editable.toString());
                                        saveCustomPropertyList.add(customPropertyDetail);


                                        updateMandatory(customPropertyDefectAndNcrList.get(finalK2).getCustomProperties().get(finalI2).getFieldName(), editable.toString());


                                        // The edit is recorded only when the property's edited
                                        // flag is set. A field loaded with a value has its text
                                        // set while the flag is still false and gets the flag just
                                        // after, so loading does not count as an edit but later
                                        // typing does.
                                        if (customPropertyDefectAndNcrList.get(finalK2).getCustomProperties().get(finalI2).getEdited()) {
                                            snagEdited();
                                        }
                                    }
                                });
                            } else {
                                // Other fields use the Done action and no suggestions.
                                editText.setImeOptions(EditorInfo.IME_ACTION_DONE);
                                editText.setInputType(InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS | InputType.TYPE_CLASS_TEXT);
                            }

                            // Field text size is 20 sp above screen size 8 and 16 sp otherwise.
                            if (commonService.getScreenSizes() > 8) {
                                editText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
                            } else {
                                editText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                            }


                            editText.setTextColor(getResources().getColor(R.color.text_color_black));
                            // Date properties show the date value converted by DateParsor, or else
                            // the display value. Either way, any earlier saved entry for the field
                            // is dropped and the loaded value is saved.
                            if (customPropertyDefectAndNcrList.get(k).getCustomProperties().get(i).getDataType() == 3) {
                                if (customPropertyDefectAndNcrList.get(k).getCustomProperties().get(i).getDateFieldValue() != null) {
                                    editText.setText(commonService.DateParsor(customPropertyDefectAndNcrList.get(k).getCustomProperties().get(i).getDateFieldValue()));
                                    addRemoveCustomPropertyDefaultLoad(saveCustomPropertyList, customPropertyDefectAndNcrList, k, i);
                                    CustomPropertyDetail customPropertyDetail = new CustomPropertyDetail();
                                    customPropertyDetail.setcHARFIELD(customPropertyDefectAndNcrList.get(k).getCustomProperties().get(i).getFieldName());
                                    customPropertyDetail.setcHARVALUE(commonService.DateParsor(customPropertyDefectAndNcrList.get(k).getCustomProperties().get(i).getDateFieldValue()));
                                    saveCustomPropertyList.add(customPropertyDetail);
                                } else {
                                    if (customPropertyDefectAndNcrList.get(k).getCustomProperties().get(i).getDisplayValue() != null && !customPropertyDefectAndNcrList.get(k).getCustomProperties().get(i).getDisplayValue().equalsIgnoreCase("")) {
                                        editText.setText(customPropertyDefectAndNcrList.get(k).getCustomProperties().get(i).getDisplayValue());
                                        addRemoveCustomPropertyDefaultLoad(saveCustomPropertyList, customPropertyDefectAndNcrList, k, i);
                                        CustomPropertyDetail customPropertyDetail = new CustomPropertyDetail();
                                        customPropertyDetail.setcHARFIELD(customPropertyDefectAndNcrList.get(k).getCustomProperties().get(i).getFieldName());
                                        customPropertyDetail.setcHARVALUE(customPropertyDefectAndNcrList.get(k).getCustomProperties().get(i).getDisplayValue());
                                        saveCustomPropertyList.add(customPropertyDetail);
                                    }

                                }
                            } else if (customPropertyDefectAndNcrList.get(k).getCustomProperties().get(i).getDisplayValue() != null && !customPropertyDefectAndNcrList.get(k).getCustomProperties().get(i).getDisplayValue().equalsIgnoreCase("")) {
                                editText.setText(customPropertyDefectAndNcrList.get(k).getCustomProperties().get(i).getDisplayValue());
                                customPropertyDefectAndNcrList.get(k).getCustomProperties().get(i).setEdited(true);

                                // For a single-choice LOV, every LOV detail whose field name,
                                // "CHAR_" plus its char id (for example CHAR_12), equals this
                                // field adds a saved entry with its display text and LOV id. Saved
                                // entries whose value equals that display text are dropped first;
                                // that match is by value, across all fields.
                                if (customPropertyDefectAndNcrList.get(k).getCustomProperties().get(i).getLovType() == 1) {
                                    for (int j = 0; j < customPropertyLovDetailsList.size(); j++) {
                                        if (customPropertyDefectAndNcrList.get(k).getCustomProperties().get(i).getFieldName() != null) {
                                            String fieldName = "CHAR_" + customPropertyLovDetailsList.get(j).getCharId();
                                            if (customPropertyDefectAndNcrList.get(k).getCustomProperties().get(i).getFieldName().equalsIgnoreCase(fieldName)) {
                                                if (saveCustomPropertyList.size() != 0) {
                                                    for (int l = 0; l < saveCustomPropertyList.size(); l++) {
                                                        if (saveCustomPropertyList.get(l).getcHARVALUE().equals(customPropertyLovDetailsList.get(j).getLovDisplay())) {
                                                            saveCustomPropertyList.remove(l);
                                                            saveCustomPropertyList.add(l, null);
                                                        }
                                                    }
                                                }
                                                while (saveCustomPropertyList.remove(null)) {
                                                }
                                                CustomPropertyDetail customPropertyDetail = new CustomPropertyDetail();
                                                customPropertyDetail.setcHARFIELD(fieldName);
                                                customPropertyDetail.setcHARVALUE(customPropertyLovDetailsList.get(j).getLovDisplay());
                                                customPropertyDetail.setlOVID(customPropertyLovDetailsList.get(j).getLovId());
                                                saveCustomPropertyList.add(customPropertyDetail);
                                            }
                                        }
                                    }
                                } else {
                                    // Other typed fields replace their saved entry with the loaded
                                    // display value.
                                    addRemoveCustomPropertyDefaultLoad(saveCustomPropertyList, customPropertyDefectAndNcrList, k, i);
                                    CustomPropertyDetail customPropertyDetail = new CustomPropertyDetail();
                                    customPropertyDetail.setcHARFIELD(customPropertyDefectAndNcrList.get(k).getCustomProperties().get(i).getFieldName());
                                    customPropertyDetail.setcHARVALUE(customPropertyDefectAndNcrList.get(k).getCustomProperties().get(i).getDisplayValue());
                                    saveCustomPropertyList.add(customPropertyDetail);
                                }
                            }

                            textInputLayout.addView(editText);
                            // The field joins editTextCollection so that the enable and lock
                            // methods reach it.
                            editTextCollection.add(editText);
                            linearLayout_ap.addView(textInputLayout);
                            linearLayoutRecycleView.addView(linearLayout_ap);
                            flag = true;
                        }
                    }


                    if (flag) {
                        linearLayout.addView(linearLayoutRecycleView);
                        cv.addView(linearLayout);
                        linear_custom_property.addView(cv);
                    }
                }
            }
            // Runs after the cards exist, so the new fields follow the same roles and status.
            fieldEnabler("Load");
        } catch (Exception e) {
            Log.d("EditSnagFragment1", "getCustomPropertyResponseData: " + e.getMessage());
        }
    }


    @Override
    public void getCustomPropertyResponseDataError(String errorMessage) {
        try {
            pd.dismiss();
        } catch (Exception e) {
            Log.d("EditSnagFragment1", "getCustomPropertyResponseDataError: " + e.getMessage());
        }
    }

    /**
     * Opens the LOV dialog for the field in editTextGlobal and works out which values start as
     * selected. When a choice is made, that field's saved entries are replaced, the field text is
     * set, the display value is updated and the page is marked as edited. A response error stops
     * before any dialog.
     */
    @Override
    public void getCustomPropertyLovResponse(final CustomPropertyLOVResponse customPropertyLOVResponse) {
        try {

            // return in case of common error
            pd.dismiss();
            if (!commonService.showError(customPropertyLOVResponse.getErrorMsg(), getContext())) {
                return;
            }

            // work out which values are already selected
            ObjectPropertiesList objectPropertiesList = (ObjectPropertiesList) editTextGlobal.getTag();
            // This holds the field's LOV type.
            int checkBoxesListLexgth = objectPropertiesList.getLovType();
            final List<CustomPropertyLOV> selectedCustomPropertyLOV = new ArrayList<>();


            // lov type 2: match the current text against the value descriptions
            if (checkBoxesListLexgth == 2) {

                // Values are split on commas as they stand, so "A, B" yields " B", which matches
                // no description.
                String[] checkBoxValues = editTextGlobal.getText().toString().split(",");

                // check for matching values
                for (int runningValue = 0; runningValue < checkBoxValues.length; runningValue++) {
                    for (int i = 0; i < customPropertyLOVResponse.getCustomPropertyLOVValues().size(); i++) {

                        if (customPropertyLOVResponse.getCustomPropertyLOVValues().get(i).getValueDescription() != null && checkBoxValues[runningValue].equalsIgnoreCase(customPropertyLOVResponse.getCustomPropertyLOVValues().get(i).getValueDescription())) {
                            selectedCustomPropertyLOV.add(customPropertyLOVResponse.getCustomPropertyLOVValues().get(i));
                        }
                    }
                }

            } else {

                // collect the saved values of this field
                saveCustomPropertyListTemp.clear();
                // Collects this field's saved entries, matching the field name ignoring case.
                for (int i = 0; i < saveCustomPropertyList.size(); i++) {
                    if (saveCustomPropertyList.get(i).getcHARFIELD().equalsIgnoreCase(objectPropertiesList.getFieldName())) {
                        saveCustomPropertyListTemp.add(saveCustomPropertyList.get(i));
                    }

                }

                //Set Selected Checkboxes
                if (saveCustomPropertyListTemp.size() > 0) {
                    for (int i = 0; i < customPropertyLOVResponse.getCustomPropertyLOVValues().size(); i++) {

                        int j = 0;
                        // A value is selected when a saved entry carries its ID as a non-zero LOV
                        // id. j equals the list size only when no entry broke the loop, and then
                        // the value is set as unselected. When the field has no saved entries, the
                        // server's own selection flags are kept.
                        for (j = 0; j < saveCustomPropertyListTemp.size(); j++) {
                            if (saveCustomPropertyListTemp.get(j).getlOVID() != null && saveCustomPropertyListTemp.get(j).getlOVID().intValue() == customPropertyLOVResponse.getCustomPropertyLOVValues().get(i).getID()) {

                                if (saveCustomPropertyListTemp.get(j).getlOVID() != 0) {
                                    customPropertyLOVResponse.getCustomPropertyLOVValues().get(i).setIsSelected(1);
                                    break;
                                }
                            }
                        }
                        if (saveCustomPropertyListTemp.size() == j) {
                            customPropertyLOVResponse.getCustomPropertyLOVValues().get(i).setIsSelected(0);
                        }
                    }
                }

                // get the selected list
                for (int i = 0; i < customPropertyLOVResponse.getCustomPropertyLOVValues().size(); i++) {
                    if (customPropertyLOVResponse.getCustomPropertyLOVValues().get(i).getIsSelected() == 1) {
                        selectedCustomPropertyLOV.add(customPropertyLOVResponse.getCustomPropertyLOVValues().get(i));
                    }
                }
            }


            // traverse to multiple dialog
            if (customPropertyCalledFrom.equalsIgnoreCase("multiple Lov")) {

                // Without a host activity this throws, and the outer catch only logs it.
                Objects.requireNonNull(getActivity());

                CommonLovDialogMultiple commonLovDialogMultipleDiscipline;
                commonLovDialogMultipleDiscipline = new CommonLovDialogMultiple(getActivity(), customPropertyLOVResponse.getCustomPropertyLOVValues(), selectedCustomPropertyLOV, objectPropertiesList.getFieldDescription());

                commonLovDialogMultipleDiscipline.show();
                commonLovDialogMultipleDiscipline.setCommonLovDialogMultipleListener(new CommonLovDialogMultipleListener() {
                    @Override
                    public void customPropertyLovResponse(List<CustomPropertyLOV> customPropertyLOVs) {


                        // remove old
                        if (saveCustomPropertyList.size() != 0) {
                            // All saved entries for this field are nulled in place and stripped
                            // afterwards. Nulling instead of removing keeps the indexes steady, so
                            // no entry is skipped.
                            for (int kj = 0; kj < saveCustomPropertyList.size(); kj++) {
                                if (saveCustomPropertyList.get(kj).getcHARFIELD().equals(objectPropertiesList.getFieldName())) {
                                    saveCustomPropertyList.remove(kj);
                                    saveCustomPropertyList.add(kj, null);
                                }
                            }

                            while (saveCustomPropertyList.remove(null)) {
                            }
                        }

                        // The chosen descriptions are joined with commas for the field text, and
                        // each one is saved as a separate entry with its LOV id.
                        String value = "";
                        for (int jk = 0; jk < customPropertyLOVs.size(); jk++) {
                            if (value.equalsIgnoreCase("")) {
                                value += customPropertyLOVs.get(jk).getValueDescription();
                            } else {
                                value += "," + customPropertyLOVs.get(jk).getValueDescription();
                            }

                            // save the selected value
                            CustomPropertyDetail customPropertyDetail = new CustomPropertyDetail();
                            customPropertyDetail.setcHARFIELD(objectPropertiesList.getFieldName());
                            customPropertyDetail.setcHARVALUE(customPropertyLOVs.get(jk).getValueDescription());
                            customPropertyDetail.setlOVID(customPropertyLOVs.get(jk).getID());
                            saveCustomPropertyList.add(customPropertyDetail);



                        }

                        editTextGlobal.setText(value);
                        updateMandatory(objectPropertiesList.getFieldName(), value);
                        snagEdited();
                    }
                });

            }


            // traverse to single dialog
            if (customPropertyCalledFrom.equalsIgnoreCase("single Lov") || customPropertyCalledFrom.equalsIgnoreCase("wrench Lov")) {

                Objects.requireNonNull(getActivity());

                CommonLovDialogSingle commonLovDialogSingleDiscipline;
                // The single dialog also gets the LOV type.
                commonLovDialogSingleDiscipline = new CommonLovDialogSingle(getActivity(), customPropertyLOVResponse.getCustomPropertyLOVValues(), selectedCustomPropertyLOV, objectPropertiesList.getFieldDescription(), objectPropertiesList.getLovType());

                commonLovDialogSingleDiscipline.show();
                commonLovDialogSingleDiscipline.setCommonLovDialogMultipleListener(new CommonLovDialogMultipleListener() {
                    @Override
                    public void customPropertyLovResponse(List<CustomPropertyLOV> customPropertyLOVs) {


                        // remove old
                        if (saveCustomPropertyList.size() != 0) {
                            for (int kj = 0; kj < saveCustomPropertyList.size(); kj++) {
                                if (saveCustomPropertyList.get(kj).getcHARFIELD().equals(objectPropertiesList.getFieldName())) {
                                    saveCustomPropertyList.remove(kj);
                                    saveCustomPropertyList.add(kj, null);
                                }
                            }

                            while (saveCustomPropertyList.remove(null)) {
                            }
                        }

                        String value = "";
                        for (int jk = 0; jk < customPropertyLOVs.size(); jk++) {

                            // lov type 2 shows the value, others the description
                            if (objectPropertiesList.getLovType() == 2) {
                                if (value.equalsIgnoreCase("")) {
                                    value += customPropertyLOVs.get(jk).getValue();
                                } else {
                                    value += "," + customPropertyLOVs.get(jk).getValue();
                                }
                            } else {
                                if (value.equalsIgnoreCase("")) {
                                    value += customPropertyLOVs.get(jk).getValueDescription();
                                } else {
                                    value += "," + customPropertyLOVs.get(jk).getValueDescription();
                                }
                            }

                            // save the selected value
                            CustomPropertyDetail customPropertyDetail = new CustomPropertyDetail();
                            customPropertyDetail.setcHARFIELD(objectPropertiesList.getFieldName());
                            customPropertyDetail.setcHARVALUE(customPropertyLOVs.get(jk).getValueDescription());

                            // lov type 2 stores the joined text, others the lov id
                            if (objectPropertiesList.getLovType() == 2) {
                                customPropertyDetail.setcHARVALUE(value);
                            } else {
                                customPropertyDetail.setlOVID(customPropertyLOVs.get(jk).getID());
                            }

                            saveCustomPropertyList.add(customPropertyDetail);

                        }

                        editTextGlobal.setText(value);
                        updateMandatory(objectPropertiesList.getFieldName(), value);
                        snagEdited();
                    }
                });

            }

        } catch (Exception e) {
            Log.d("EditSnagFragment1", "getCustomPropertyLovResponse: " + e.getMessage());
        }
    }

    @Override
    public void getCustomPropertyLOVResponseError(String errorMessage) {
        try {
            pd.dismiss();
        } catch (Exception e) {
            Log.d("EditSnagFragment1", "getCustomPropertyLOVResponseError: " + e.getMessage());
        }
    }

    /**
     * Drops the first saved entry whose field name equals that of property j in group i; nothing
     * changes when none matches.
     */
    private void addRemoveCustomPropertyDefaultLoad(List<CustomPropertyDetail> customPropertyDetail, List<CustomPropertyDefectAndNcr> objectPropertiesList, int i, int j) {
        if (customPropertyDetail.size() > 0) {
            for (int l = 0; l < customPropertyDetail.size(); l++) {
                if (customPropertyDetail.get(l).getcHARFIELD().equals(objectPropertiesList.get(i).getCustomProperties().get(j).getFieldName())) {
                    customPropertyDetail.remove(l);
                    customPropertyDetail.add(l, null);
                    break;
                }
            }
        }
        while (customPropertyDetail.remove(null)) {
        }
    }


    /**
     * Every definition with this field name, ignoring case, gets the new display value, which the
     * save button's mandatory check reads.
     */
    private void updateMandatory(String fieldName, String displayValue) {
        for (ObjectPropertiesList objectPropertiesList : objectPropertiesListListGlobal) {
            if (objectPropertiesList.getFieldName().equalsIgnoreCase(fieldName)) {
                objectPropertiesList.setDisplayValue(displayValue);
            }
        }
    }


    /**
     * Opens the editor that fits the property and remembers the field in editTextGlobal. Data
     * types 0 and 2 without a LOV open a number picker, type 3 opens a date picker, and LOV types
     * 1 and 2 open a list loaded from the server. More than one of these can apply.
     */
    private void controlOpener(final ObjectPropertiesList objectPropertiesList_, final EditText editText) {
        try {

            editTextGlobal = editText;

            // to create custom number picker
            if ((objectPropertiesList_.getDataType() == 0 || objectPropertiesList_.getDataType() == 2) && objectPropertiesList_.getLovType() == 0) {
                Objects.requireNonNull(getContext());

                int precision = objectPropertiesList_.getPrecision();
                int scale = objectPropertiesList_.getScale();
                String fieldDescription = objectPropertiesList_.getFieldDescription();
                String editTextValue = editText.getText().toString();


                // The picker gets the precision, scale, description and current text. Its result
                // replaces the saved entry and the text.
                NumberPickerDialog numberPickerDialog = new NumberPickerDialog(getContext(), precision, scale, fieldDescription, editTextValue);
                numberPickerDialog.show();
                numberPickerDialog.setNumberPickerDialogListener(new NumberPickerDialogListener() {
                    @Override
                    public void numberpickerdialogvalue(String valueToUpdate) {


                        // remove old
                        if (saveCustomPropertyList.size() > 0) {
                            for (int i = 0; i < saveCustomPropertyList.size(); i++) {
                                if (saveCustomPropertyList.get(i).getcHARFIELD().equals(objectPropertiesList_.getFieldName())) {
                                    saveCustomPropertyList.remove(i);
                                    saveCustomPropertyList.add(i, null);
                                    break;
                                }
                            }
                        }
                        while (saveCustomPropertyList.remove(null)) {
                        }

                        // save the entered value
                        CustomPropertyDetail customPropertyDetail = new CustomPropertyDetail();
                        customPropertyDetail.setcHARFIELD(objectPropertiesList_.getFieldName());
                        customPropertyDetail.setcHARVALUE(valueToUpdate);
                        saveCustomPropertyList.add(customPropertyDetail);


                        editText.setText(valueToUpdate);
                        updateMandatory(objectPropertiesList_.getFieldName(), valueToUpdate);
                        snagEdited();
                    }

                    @Override
                    public void numberpickerdialogCanceled() {
                    }

                });
            }

            // to create custom date picker
            if (objectPropertiesList_.getDataType() == 3) {

                // Marks the next date for updateLabel as a custom property date.
                date_from = "customPropertyDate";
                String dateToUpdate = editText.getText().toString();

                String formateToParse = sharedpreferences.getString("CommonDateFormat", "dd/MMM/yyyy hh:mm aaa");
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat(formateToParse
                        , Locale.getDefault());
                Date dateForMilliseconds = null;
                try {
                    dateForMilliseconds = simpleDateFormat.parse(dateToUpdate);
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                if (dateForMilliseconds != null) {
                    int date = Integer.parseInt(DateFormat.format("dd", dateForMilliseconds).toString());
                    int month = Integer.parseInt(DateFormat.format("MM", dateForMilliseconds).toString());
                    int year = Integer.parseInt(DateFormat.format("yyyy", dateForMilliseconds).toString());
                    // Same month handling as for the created date: the constructor gets a month
                    // counted from 1, and updateDate sets it again minus one.
                    DatePickerDialog datePickerDialog = new DatePickerDialog(getContext(), this.date_for_custom, year, month, date);
                    datePickerDialog.getDatePicker().updateDate(year, month - 1, date);
                    datePickerDialog.show();
                } else {
                    DatePickerDialog datePickerDialog = new DatePickerDialog(getContext(), this.date_for_custom, myCalendar_custom
                            .get(Calendar.YEAR), myCalendar_custom.get(Calendar.MONTH),
                            myCalendar_custom.get(Calendar.DAY_OF_MONTH));
                    datePickerDialog.show();
                }


            }

            // to show lov
            if (objectPropertiesList_.getLovType() == 1 && objectPropertiesList_.getIsMultipleLOV() == 0) {
                // LOV requests use the property's class id and internal name. The response opens
                // the dialog chosen by customPropertyCalledFrom.
                customPropertyCalledFrom = "single Lov";
                MobileObjectFieldSettings mobileObjectFieldSettings = new MobileObjectFieldSettings();
                mobileObjectFieldSettings.setClassId(objectPropertiesList_.getDefaultValueInternalId());
                mobileObjectFieldSettings.setFieldName(objectPropertiesList_.getDefaultValueInternal());
                callLovSection(mobileObjectFieldSettings);
            }

            // to show lov
            if (objectPropertiesList_.getLovType() == 1 && objectPropertiesList_.getIsMultipleLOV() == 1) {
                customPropertyCalledFrom = "multiple Lov";
                MobileObjectFieldSettings mobileObjectFieldSettings = new MobileObjectFieldSettings();
                mobileObjectFieldSettings.setClassId(objectPropertiesList_.getDefaultValueInternalId());
                mobileObjectFieldSettings.setFieldName(objectPropertiesList_.getDefaultValueInternal());
                callLovSection(mobileObjectFieldSettings);
            }

            // to show lov
            if (objectPropertiesList_.getLovType() == 2) {
                customPropertyCalledFrom = "wrench Lov";
                MobileObjectFieldSettings mobileObjectFieldSettings = new MobileObjectFieldSettings();
                mobileObjectFieldSettings.setClassId(objectPropertiesList_.getDefaultValueInternalId());
                mobileObjectFieldSettings.setFieldName(objectPropertiesList_.getDefaultValueInternal());
                callLovSection(mobileObjectFieldSettings);
            }
        } catch (Exception e) {
            Log.d("EditSnagFragment1", "controlOpener: " + e.getMessage());
        }

    }

    /**
     * The order id is sent when orderId holds a number; an empty or null value sends 0.
     */
    private void callLovSection(MobileObjectFieldSettings mobileObjectFieldSettings) {
        try {
            int linkedOrderId = 0;
            if (orderId != null && !orderId.equalsIgnoreCase(""))
                linkedOrderId = Integer.parseInt(orderId);
            DocumentAddPresenter addPresenter = new DocumentAddPresenter(this);
            addPresenter.getCustomPropertyLov(mobileObjectFieldSettings, -1, EnumeratorValues.Objects.Snag.getObjects(), linkedOrderId, 20, -1, null);
            pd.show();
        } catch (Exception ex) {
            Log.d("EditSnagFragment1", "callLovSection: ");
        }
    }

    /**
     * Opens the system document picker for images, allowing several and local files only. The
     * result returns to onActivityResult.
     */
    private void showChooser() {
        try {

            Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setType("image/*");

            // allow multiple selection, local files only
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
            intent.putExtra(Intent.EXTRA_LOCAL_ONLY, true);

            startActivityForResult(intent, REQUEST_CODE);

        } catch (Exception e) {
            Log.d("e", e.toString());
        }
    }


    /**
     * Starts an upload batch from the picked images. The old batch is cleared and the counter
     * reset. One image comes in getData and several in getClipData; each URI becomes a local path.
     * CommonService checks type and size and filters the list. With no message the first upload
     * starts; otherwise the message is shown, and uploading starts when it closes if any path is
     * left. A null data changes nothing.
     */
    @Override
    public void onActivityResult(final int requestCode, final int resultCode, Intent data) {
        if (requestCode == REQUEST_CODE) {
            try {
                snagImagesTemp.clear();
                pathLocal.clear();
                uris.clear();


                globalCounter = 0;

                if (data != null) {
                    if (data.getClipData() == null) {
                        Uri selectedFileUri = data.getData();
                        uris.add(selectedFileUri);
                        String path = "";
                        path = FileUtils.getPath(getContext(), selectedFileUri);
                        Log.d("path", path);

                        // Characters in Unicode's "other" category, such as control characters,
                        // are replaced by slashes.
                        String pathEdit = path.replaceAll("\\p{C}", "/");

                        pathLocal.add(pathEdit);
                        pd.show();


                        String message = commonService.multipleFileTypeAndSizeManage(pathLocal);

                        pathLocal = commonService.filterStringPath(pathLocal);
                        pd.dismiss();
                        if (message.equalsIgnoreCase("")) {
                            // Only the first file is uploaded here; onTaskCompleted starts each
                            // one after it.
                            new UploadMultipleFileToVault(getContext(), pathLocal.get(globalCounter), globalCounter, this).execute();
                        } else {

                            CustomHtmlDialog customHtmlDialog = new CustomHtmlDialog(getContext(), message);
                            customHtmlDialog.show();


                            customHtmlDialog.setCustomHtmlDialogListener(new CustomHtmlDialogListener() {
                                @Override
                                public void customHtmlDiloagClosed() {
                                    if (pathLocal.size() > 0) {
                                        new UploadMultipleFileToVault(getContext(), pathLocal.get(globalCounter), globalCounter, EditSnagFragment1.this).execute();
                                    }
                                }
                            });
                        }
                    } else {
                        Log.d("data", "" + data);
                        for (int i = 0; i < data.getClipData().getItemCount(); i++) {
                            Uri uri = data.getClipData().getItemAt(i).getUri();
                            uris.add(uri);
                        }
                        for (int i = 0; i < uris.size(); i++) {
                            String pathEdit = FileUtils.getPath(getContext(), uris.get(i)).replaceAll("\\p{C}", "/");
                            pathLocal.add(pathEdit);
                        }
                        Log.d("path", "" + pathLocal);
                        pd.show();
                        String message = commonService.multipleFileTypeAndSizeManage(pathLocal);
                        pathLocal = commonService.filterStringPath(pathLocal);
                        pd.dismiss();
                        if (message.equalsIgnoreCase("")) {
                            new UploadMultipleFileToVault(getContext(), pathLocal.get(globalCounter), globalCounter, this).execute();
                        } else {
                            CustomHtmlDialog customHtmlDialog = new CustomHtmlDialog(getContext(), message);
                            customHtmlDialog.show();


                            customHtmlDialog.setCustomHtmlDialogListener(new CustomHtmlDialogListener() {
                                @Override
                                public void customHtmlDiloagClosed() {
                                    if (pathLocal.size() > 0) {
                                        new UploadMultipleFileToVault(getContext(), pathLocal.get(globalCounter), globalCounter, EditSnagFragment1.this).execute();
                                    }
                                }
                            });

                        }
                    }
                }
            } catch (Exception ex) {
                Log.d("EditSnagFragment1", "onActivityResult: " + ex.getMessage());

            }

        }

        super.onActivityResult(requestCode, resultCode, data);
    }


    /**
     * Called after each file upload with the encoded file name. Until the last path, it records
     * the image and uploads the next one; for the last path it also records the image and sends
     * the whole batch to manageFileApi. With three paths, the calls at 0 and 1 start uploads 1 and
     * 2, and the call at 2 sends all three.
     */
    @Override
    public void onTaskCompleted(String filedata) {

        if (globalCounter < pathLocal.size() - 1) {
            SnagImages snagImages = new SnagImages();
            snagImages.setSnagId(snagDetailsPage.getSnagId());
            snagImages.setUploadedByUser(null);
            snagImages.setFileUploadedOn(null);
            File file = new File(pathLocal.get(globalCounter));
            snagImages.setOriginalFileName(file.getName().replaceAll("\\\\", "/"));
            snagImages.setUploadedBY(null);
            snagImages.setImageType(1);
            snagImages.setFileId(0);
            snagImages.setEncodeFileName(filedata);

            // The whole file is read into memory and encoded as Base64 without line breaks. A read
            // failure is logged, and the image is kept without Base64 text.
            byte[] bytes = new byte[(int) file.length()];

            FileInputStream fileInputStream = null;
            try {
                fileInputStream = new FileInputStream(file);
                fileInputStream.read(bytes);

                fileInputStream.close();

                String base64String = Base64.encodeToString(bytes, Base64.NO_WRAP);
                snagImages.setBase64String(base64String);

            } catch (Exception e) {
                Log.d("EditSnagFragment1", "onTaskCompleted: " + e.getMessage());
            }

            snagImagesTemp.add(snagImages);

            // The counter moves before the next upload starts, so the next callback records the
            // right file.
            globalCounter++;
            new UploadMultipleFileToVault(getContext(), pathLocal.get(globalCounter), globalCounter, this).execute();
        } else {
            SnagImages snagImages = new SnagImages();
            snagImages.setSnagId(snagDetailsPage.getSnagId());
            snagImages.setUploadedByUser(null);
            snagImages.setFileUploadedOn(null);
            File file = new File(pathLocal.get(globalCounter));
            snagImages.setOriginalFileName(file.getName().replaceAll("\\\\", "/"));
            snagImages.setUploadedBY(null);
            snagImages.setImageType(1);
            snagImages.setFileId(0);
            snagImages.setEncodeFileName(filedata);

            byte[] bytes = new byte[(int) file.length()];

            FileInputStream fileInputStream = null;
            try {
                fileInputStream = new FileInputStream(file);
                fileInputStream.read(bytes);

                fileInputStream.close();

                String base64String = Base64.encodeToString(bytes, Base64.NO_WRAP);
                snagImages.setBase64String(base64String);

            } catch (Exception e) {
                Log.d("EditSnagFragment1", "onTaskCompleted: " + e.getMessage());
            }
            snagImagesTemp.add(snagImages);
            // Each batch image goes to the file service with its encoded and original names.
            List<DefectThumbnilCreation> snagImagesList = new ArrayList<>();

            for (int i=0;i<snagImagesTemp.size();i++)
            {
                DefectThumbnilCreation snagImages1 = new DefectThumbnilCreation();
                snagImages1.setEncodedFileName(snagImagesTemp.get(i).getEncodeFileName());
                snagImages1.setFileName(snagImagesTemp.get(i).getOriginalFileName());
                snagImagesList.add(snagImages1);
            }

            new CommonServicePresenter(this).manageFileApi(snagImagesList);

            pd.show();

        }
    }

    /**
     * When this tab stops being visible, the keyboard is hidden and the three dropdowns are
     * closed.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisible() && !isVisibleToUser)
        {

            InputMethodManager inputManager = (InputMethodManager) getActivity()
                    .getSystemService(Context.INPUT_METHOD_SERVICE);

            if (getActivity().getCurrentFocus() != null && getActivity().getCurrentFocus().getWindowToken() != null) {

                inputManager.hideSoftInputFromWindow(getActivity()
                        .getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
            completionView_notify.dismissDropDown();
            completionView_authorise_closure.dismissDropDown();
            completionView_approver.dismissDropDown();

        }
    }

    /**
     * Registers for the sticky events below, which may be delivered at once if they were posted
     * earlier.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        EventBus.getDefault().register(this);

    }

    @Override
    public void onDetach() {
        // Sticky camera and status events are removed before unregistering, so a later attach does
        // not replay them.
        ImageDataCamera stickyEvent = EventBus.getDefault().removeStickyEvent(ImageDataCamera.class);

        if(stickyEvent!=null)
        {
            EventBus.getDefault().removeStickyEvent(stickyEvent);
        }
        DefectsStatusUpdationEvent defectsStatusUpdationEvent = EventBus.getDefault().removeStickyEvent(DefectsStatusUpdationEvent.class);

        if(defectsStatusUpdationEvent!=null)
        {
            EventBus.getDefault().removeStickyEvent(defectsStatusUpdationEvent);
        }

        EventBus.getDefault().unregister(this);

        super.onDetach();
    }




    /**
     * Sets the "defectNcrEditPageStatus" flag, which the save button requires and which blocks the
     * status button. A successful update removes it.
     */
    public void snagEdited() {
        editor = sharedpreferences.edit();
        editor.putBoolean("defectNcrEditPageStatus", true);
        editor.apply();

    }

    /**
     * A captured image arrives as a path and starts a one-image batch with the same checks as
     * picked images.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(ImageDataCamera imageDetails) {
        Log.d("Message", imageDetails.getImage());
        pathLocal.clear();
        globalCounter = 0;

        String path = imageDetails.getImage();

        Log.d("path", path);

        String pathEdit = path.replaceAll("\\p{C}", "/");

        pathLocal.add(pathEdit);


        pd.show();
        //file type and size manager

        String message = commonService.multipleFileTypeAndSizeManage(pathLocal);

        pathLocal = commonService.filterStringPath(pathLocal);

        pd.dismiss();

        if (message.equalsIgnoreCase("")) {
            new UploadMultipleFileToVault(getContext(), pathLocal.get(globalCounter), globalCounter, EditSnagFragment1.this).execute();
        } else {

            CustomHtmlDialog customHtmlDialog = new CustomHtmlDialog(getContext(), message);
            customHtmlDialog.show();


            customHtmlDialog.setCustomHtmlDialogListener(new CustomHtmlDialogListener() {
                @Override
                public void customHtmlDiloagClosed() {
                    if (pathLocal.size() > 0) {
                        new UploadMultipleFileToVault(getContext(), pathLocal.get(globalCounter), globalCounter, EditSnagFragment1.this).execute();
                    }
                }
            });

        }


    }


    /**
     * A status change elsewhere triggers a details request in "Update Status" mode.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(DefectsStatusUpdationEvent defectsStatusUpdationEvent) {

        Log.d("Message", "" + defectsStatusUpdationEvent.getNewStatus());


        snagEdittab1Presenter = new SnagEdittab1Presenter(this);
        snagEdittab1Presenter.getSnagdetails(snagId, "Update Status");


        pd.show();


    }


    /**
     * Tracks document changes from the documents tab. "Add" appends to the additions each incoming
     * document whose IDOC_ID is not among the loaded ones. "Remove" moves loaded matches to the
     * removals and takes them out of the loaded list, then also drops matches from the additions.
     * Adding D1 and then removing it leaves it in neither list.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(SnagDetailsTransferDocumentsToFragment1 snagDetailsTransferDocumentsToFragment1) {
        String from = snagDetailsTransferDocumentsToFragment1.getFrom();

        if (from.equalsIgnoreCase("Add")) {
            Log.d("val", "" + snagDetailsDocumentsList);
            Log.d("val", "" + snagDetailsTransferDocumentsToFragment1.getSnagDetailsCustomDocumentsList());
            int value = 0;
            Log.d("HI", "Hello");
            for (int i = 0; i < snagDetailsTransferDocumentsToFragment1.getSnagDetailsCustomDocumentsList().size(); i++) {
                for (value = 0; value < snagDetailsDocumentsList.size(); value++) {
                    if (snagDetailsTransferDocumentsToFragment1.getSnagDetailsCustomDocumentsList().get(i).getIDOC_ID().equals(snagDetailsDocumentsList.get(value).getIDOC_ID())) {
                        break;
                    }
                }
                if (value == snagDetailsDocumentsList.size()) {
                    snagDetailsDocumentsListAdd.add(snagDetailsTransferDocumentsToFragment1.getSnagDetailsCustomDocumentsList().get(i));
                }
            }
            Log.d("val", "" + snagDetailsDocumentsListAdd);
        }
        if (from.equalsIgnoreCase("Remove")) {
            Log.d("val", "" + snagDetailsTransferDocumentsToFragment1.getSnagDetailsCustomDocumentsList());
            int value = 0;
            Log.d("HI", "Hello");
            for (int i = 0; i < snagDetailsTransferDocumentsToFragment1.getSnagDetailsCustomDocumentsList().size(); i++) {
                for (value = 0; value < snagDetailsDocumentsList.size(); value++) {
                    if (snagDetailsTransferDocumentsToFragment1.getSnagDetailsCustomDocumentsList().get(i).getIDOC_ID().equals(snagDetailsDocumentsList.get(value).getIDOC_ID())) {
                        break;
                    }
                }
                if (value != snagDetailsDocumentsList.size()) {
                    snagDetailsDocumentsListRemoval.add(snagDetailsTransferDocumentsToFragment1.getSnagDetailsCustomDocumentsList().get(i));
                    // The matched entry is nulled and stripped, so the list keeps its order.
                    snagDetailsDocumentsList.remove(value);
                    snagDetailsDocumentsList.add(value, null);
                    while (snagDetailsDocumentsList.remove(null))
                        ;
                }
            }
            for (int i = 0; i < snagDetailsTransferDocumentsToFragment1.getSnagDetailsCustomDocumentsList().size(); i++) {
                for (value = 0; value < snagDetailsDocumentsListAdd.size(); value++) {
                    if (snagDetailsTransferDocumentsToFragment1.getSnagDetailsCustomDocumentsList().get(i).getIDOC_ID().equals(snagDetailsDocumentsListAdd.get(value).getIDOC_ID())) {
                        break;
                    }
                }
                if (value != snagDetailsDocumentsListAdd.size()) {

                    snagDetailsDocumentsListAdd.remove(value);
                    snagDetailsDocumentsListAdd.add(value, null);
                    while (snagDetailsDocumentsListAdd.remove(null))
                        ;
                }
            }
            Log.d("val", "" + snagDetailsDocumentsListRemoval);
            Log.d("val", "" + snagDetailsDocumentsListAdd);
        }

    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(SnagDetailsTransferFilesToFragement1 snagDetailsTransferFilesToFragement1) {
        String from = snagDetailsTransferFilesToFragement1.getFrom();

        if (from.equalsIgnoreCase("Add")) {
        }
        if (from.equalsIgnoreCase("Remove")) {
        }


    }


    /**
     * Records a picked token. An approver picked by the user sets the header approver. A notify or
     * closure user is added with its create id only when the list has no entry with that user id
     * that is not marked as removed, so loaded users are not added again.
     */
    @Override
    public void onTokenAdded(Person token) {
        if (token.getFrom() != null) {

            if (token.getFrom().equalsIgnoreCase("snag_aprover")) {
                if (token.getNewleyAdded() == 1) {
                    snagEdited();
                    snagHeader.setAPPROVER(token.getUserId());
                }


            } else if (token.getFrom().equalsIgnoreCase("snag_notify")) {
                if (token.getNewleyAdded() == 1) {
                    snagEdited();
                }
                Log.d("Hello", "Hi");
                int value = 0;
                while (snagDetailsNotificationUsersList.remove(null)) ;
                for (value = 0; value < snagDetailsNotificationUsersList.size(); value++) {

                    if (snagDetailsNotificationUsersList.get(value).getUSER_ID() == token.getUserId()) {
                        if (snagDetailsNotificationUsersList.get(value).getOperationId() != removeNotificationUsers) {
                            break;
                        }

                    }
                }
                if (value == snagDetailsNotificationUsersList.size()) {
                    SnagNotificationCustomUsers snagDetailsNotificationUsers = new SnagNotificationCustomUsers();

                    /*set user state as new*/
                    snagDetailsNotificationUsers.setOperationId(createNotificationUsers);

                    snagDetailsNotificationUsers.setUSER_ID(token.getUserId());
                    snagDetailsNotificationUsers.setLOGIN_NAME(token.getName());
                    snagDetailsNotificationUsers.setUSER_NAME(token.getUserName());
                    snagDetailsNotificationUsers.setNewelyAdded(1);
                    snagDetailsNotificationUsersList.add(snagDetailsNotificationUsers);
                }

            } else if (token.getFrom().equalsIgnoreCase("snag_authoriseClosure")) {
                // Ignored while snagDetailsResponseUpdateStatus rebuilds the closure tokens.
                if (!flagStatus) {

                    if (token.getNewleyAdded() == 1) {
                        snagEdited();
                    }
                    int value = 0;
                    while (snagDetailsClosureUsersList.remove(null)) ;
                    for (value = 0; value < snagDetailsClosureUsersList.size(); value++) {
                        if (snagDetailsClosureUsersList.get(value).getUSER_ID() == token.getUserId()) {
                            if (snagDetailsClosureUsersList.get(value).getOperationId() != removeClosureusers) {
                                break;
                            }

                        }
                    }
                    if (value == snagDetailsClosureUsersList.size()) {
                        SnagClosureCustomUsers snagDetailsClosureUsers = new SnagClosureCustomUsers();

                        /*set user state as new*/
                        snagDetailsClosureUsers.setOperationId(createClosureUsers);

                        snagDetailsClosureUsers.setUSER_ID(token.getUserId());
                        snagDetailsClosureUsers.setLOGIN_NAME(token.getName());
                        snagDetailsClosureUsers.setUSER_NAME(token.getUserName());
                        snagDetailsClosureUsers.setNewelyAdded(1);
                        snagDetailsClosureUsersList.add(snagDetailsClosureUsers);
                    }
                }
            }
        }

    }

    /**
     * Records a removed token. The approver becomes Integer.MIN_VALUE in the header. Notify and
     * closure entries are matched by login name, ignoring case, and every match gets the remove
     * id, including users added in this session.
     */
    @Override
    public void onTokenRemoved(Person token) {

        if (token.getFrom() != null) {
            if (token.getFrom().equalsIgnoreCase("snag_aprover")) {
                snagEdited();

                snagHeader.setAPPROVER(Integer.MIN_VALUE);
            } else if (token.getFrom().equalsIgnoreCase("snag_notify")) {
                snagEdited();
                while (snagDetailsNotificationUsersList.remove(null)) ;
                for (int value = 0; value < snagDetailsNotificationUsersList.size(); value++) {
                    if (token.getName().equalsIgnoreCase(snagDetailsNotificationUsersList.get(value).getLOGIN_NAME())) {
                        snagDetailsNotificationUsersList.get(value).setOperationId(removeNotificationUsers);

                    }
                }


            } else if (token.getFrom().equalsIgnoreCase("snag_authoriseClosure")) {
                if (!flagStatus) {
                    snagEdited();
                    while (snagDetailsClosureUsersList.remove(null)) ;
                    for (int value = 0; value < snagDetailsClosureUsersList.size(); value++) {
                        if (token.getName().equalsIgnoreCase(snagDetailsClosureUsersList.get(value).getLOGIN_NAME())) {
                            snagDetailsClosureUsersList.get(value).setOperationId(removeClosureusers);

                        }
                    }
                }
            }
        }


    }

    /**
     * Only after loading does a selection change the header: position 0 stores 2 (Days), and
     * position 1 stores 1 (Hours).
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        if (compliance_spinner.getTag() != null) {

            snagEdited();

            complianceType = complianceModelList.get(position).getComplianceValue();

            snagHeader.setCompliance_duration_type(complianceType);



        }


    }

    @Override
    public void getBoqResponseError(String error){
        try {
            pd.dismiss();
        } catch (Exception e) {
            Log.d("EditSnagFragment1", "getBoqResponseError: " + e.getMessage());
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    @Override
    public void onTokenIgnored(Person person) {

    }

    /*This method is used to downloadFile the files*/

    private void permisssionDownloadOnly(final int fileId){
        try {
            final Activity activity = (Activity) getContext();
            Dexter.withActivity(getActivity())
                    .withPermission("android.permission.WRITE_EXTERNAL_STORAGE")
                    .withListener(new PermissionListener() {
                        @Override
                        public void onPermissionGranted(PermissionGrantedResponse response) {
                            List<Integer> files = new ArrayList<>();
                            files.add(fileId);
                            snagEdittab1Presenter = new SnagEdittab1Presenter(EditSnagFragment1.this);
                            snagEdittab1Presenter.downloadFiles(files,"download");
                            pd.show();
                        }

                        @Override
                        public void onPermissionDenied(PermissionDeniedResponse response) {
                            if (response.isPermanentlyDenied()) {
                                // navigate user to app settings
                                showSettingsDialog(activity);
                            }
                        }

                        @Override
                        public void onPermissionRationaleShouldBeShown(PermissionRequest permission, PermissionToken token) {
                            token.continuePermissionRequest();
                        }
                    }).withErrorListener(new PermissionRequestErrorListener() {
                @Override
                public void onError(DexterError error) {
                    Log.d("Error", "Error occurred!");
                }
            }).onSameThread().check();
        }
        catch (Exception e){
            Log.d("e",e.toString());
        }
    }

    /*This method asks the user to grant the permission from the app settings*/

    private void showSettingsDialog(final Activity activity) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle(getString(R.string.Str_Need_Permissions));
        builder.setMessage(R.string.Str_Permission_Grant);
        builder.setPositiveButton(getString(R.string.Str_Goto_Settings), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
                commonService.showSettingsDialog(activity);
            }
        });
        builder.setNegativeButton(getString(R.string.Str_Cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        builder.show();
    }

    /**
     * Adapter for the image strip. It keeps the list it is given rather than a copy, so it shares
     * snagImagesList when built from it.
     */
    public class SnagImageAdapater extends RecyclerView.Adapter<SnagImageHolder>{

        List<SnagImages> snagImageListAdapter;

        public SnagImageAdapater(List<SnagImages> snagImageListAdapter){
            this.snagImageListAdapter = snagImageListAdapter;
        }

        @Override
        public SnagImageHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.image_row, parent, false);
            return new SnagImageHolder(v);
        }

        @Override
        public void onBindViewHolder(final SnagImageHolder holder, final int position) {

            // Rows are not recycled, so each keeps the visibility set for its own image.
            holder.setIsRecyclable(false);

            // Images are shown from their Base64 text, decoded to bytes for Glide. Glide's memory
            // category is raised for the whole app.
            byte[] decodedString = Base64.decode(snagImageListAdapter.get(position).getBase64String(),Base64.NO_WRAP);
            Glide.get(getContext()).setMemoryCategory(MemoryCategory.HIGH);
            final RequestOptions requestOptions = new RequestOptions();
            requestOptions.priority(Priority.HIGH);
            requestOptions.fitCenter();

            Glide.with(getContext()).load(decodedString)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(holder.snag_img_view);

            // Tapping an image downloads it in "background" mode, and
            // getDownloadFileResponseBackground opens the viewer.
            holder.snag_img_view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    List<Integer> files = new ArrayList<>();
                    files.add(snagImageListAdapter.get(position).getFileId());
                    snagEdittab1Presenter = new SnagEdittab1Presenter(EditSnagFragment1.this);
                    snagEdittab1Presenter.downloadFiles(files,"background");
                    pd.show();
                }
            });

            // Type 2 images show the fixed marker and no remove button; other images show the
            // added marker.
            if(snagImageListAdapter.get(position).getImageType()==2){
                holder.linear_fixed.setVisibility(View.VISIBLE);
                holder.remove_img.setVisibility(View.GONE);
            }
            else{
                holder.linear_add.setVisibility(View.VISIBLE);
            }

            holder.download_img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(commonService.checkConnection()) {
                        permisssionDownloadOnly(snagImageListAdapter.get(position).getFileId());
                    }
                }
            });


            // Removal asks for confirmation. An image with file id 0 is only taken out of the
            // list; any other is deleted on the server as "DeleteImage" and taken out in
            // getSnagUpdateImageResponse.
            holder.remove_img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(commonService.checkConnection()) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                        builder.setMessage(R.string.Str_Are_You_Sure_To_Delete_The_Image);
                        builder.setCancelable(true);

                        builder.setPositiveButton(
                                getString(R.string.Str_Yes),
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, final int which) {
                                        // The file id is read from snagImagesList, which is the
                                        // adapter's list when the adapter was built from it.
                                        if(snagImagesList.get(position).getFileId() == 0){

                                            snagImageListAdapter.remove(position);
                                            snagImageListAdapter.add(position, null);
                                            while (snagImageListAdapter.remove(null));
                                            notifyDataSetChanged();
                                            if(snagImageListAdapter.size() == 0) {
                                                set_image.setVisibility(View.VISIBLE);
                                            }

                                        }else {

                                            List<SnagImages> snagImagesList = new ArrayList<>();

                                            snagImagesList.add(snagImageListAdapter.get(position));

                                            snagEdittab1Presenter = new SnagEdittab1Presenter(EditSnagFragment1.this);

                                            snagEdittab1Presenter.updateSnagdetails(snagId,null,null,snagImagesList,null,"DeleteImage",position);

                                            pd.show();

                                        }

                                        dialog.cancel();
                                    }
                                });

                        builder.setNegativeButton(getString(R.string.Str_No),
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.cancel();
                                    }
                                });
                        AlertDialog alert11 = builder.create();
                        alert11.show();
                    }
                }
            });

        }

        /**
         * Tints every compound drawable of the view with the given colour resource.
         */
        private void setTextViewDrawableColor(TextView textView, int color) {
            for (Drawable drawable : textView.getCompoundDrawables()) {
                if (drawable != null) {
                    drawable.setColorFilter(new PorterDuffColorFilter(ContextCompat.getColor(textView.getContext(), color), PorterDuff.Mode.SRC_IN));
                }
            }
        }

        /**
         * Appends the images and redraws the strip.
         */
        public void addImages(List<SnagImages> snagImages){
            this.snagImageListAdapter.addAll(snagImages);
            notifyDataSetChanged();
        }

        /**
         * Removes the entry at position and shows the placeholder when none remain.
         */
        public void refreshData(int position){
            this.snagImageListAdapter.remove(position);
            this.snagImageListAdapter.add(position, null);
            while (this.snagImageListAdapter.remove(null));
            notifyDataSetChanged();
            if(this.snagImageListAdapter.size() == 0) {
                set_image.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public int getItemCount() {
            return snagImageListAdapter.size();
        }
    }

    /**
     * Holder for one image row. Its remove and tap rules are set when the holder is created, from
     * snagStatus and the role flags at that moment.
     */
    public class SnagImageHolder extends RecyclerView.ViewHolder{

        ImageView snag_img_view,remove_img,download_img;
        LinearLayout linear_fixed,linear_add;

        public SnagImageHolder(View itemView) {
            super(itemView);
            snag_img_view = itemView.findViewById(R.id.snag_img_view);
            remove_img = itemView.findViewById(R.id.remove_img);
            download_img = itemView.findViewById(R.id.download_img);
            linear_fixed = itemView.findViewById(R.id.linear_fixed);
            linear_add = itemView.findViewById(R.id.linear_add);

            remove_img.setVisibility(View.VISIBLE);
            snag_img_view.setEnabled(true);
            remove_img.setEnabled(true);
            download_img.setEnabled(true);

            // Status 6 hides the remove button for everyone.
            if (snagStatus == 6) {
                remove_img.setVisibility(View.GONE);
                remove_img.setEnabled(false);
            }
            // In statuses 2 to 5, only an approver or closure authoriser may remove or open
            // images.
            if ((snagStatus == 2 || snagStatus == 3)) {
                if(!isApprover && !isAuthoriseClosure){
                    remove_img.setVisibility(View.GONE);
                    snag_img_view.setEnabled(false);
                    remove_img.setEnabled(false);
                }
            }
            if ((snagStatus == 4 || snagStatus == 5)) {
                if(!isApprover && !isAuthoriseClosure){
                    remove_img.setVisibility(View.GONE);
                    snag_img_view.setEnabled(false);
                    remove_img.setEnabled(false);
                }
            }
            // users with no role on the snag cannot remove images
            if (!isCreator && !isApprover && !isAuthoriseClosure && !isToBeFixedBy) {
                remove_img.setVisibility(View.GONE);
                snag_img_view.setEnabled(false);
                remove_img.setEnabled(false);
            }
        }
    }
}
