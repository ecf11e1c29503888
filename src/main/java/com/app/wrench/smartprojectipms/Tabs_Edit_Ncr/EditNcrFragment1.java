package com.app.wrench.smartprojectipms.Tabs_Edit_Ncr;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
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
import com.app.wrench.smartprojectipms.customDataClasses.DisciplineNewCustomClass;
import com.app.wrench.smartprojectipms.customDataClasses.DocTaskStatus;
import com.app.wrench.smartprojectipms.customDataClasses.NcrDetails.NcrClosureUsers;
import com.app.wrench.smartprojectipms.customDataClasses.NcrDetails.NcrDocuments;
import com.app.wrench.smartprojectipms.customDataClasses.NcrDetails.NcrFiles;
import com.app.wrench.smartprojectipms.customDataClasses.NcrDetails.NcrHeaderCustom;
import com.app.wrench.smartprojectipms.customDataClasses.NcrDetails.NcrImages;
import com.app.wrench.smartprojectipms.customDataClasses.NcrDetails.NcrNotificationUsers;
import com.app.wrench.smartprojectipms.customDataClasses.NcrDetails.NcrResolveUsers;
import com.app.wrench.smartprojectipms.customDataClasses.NcrDetails.NcrTasksCustom;
import com.app.wrench.smartprojectipms.customDataClasses.OriginListCustomClass;
import com.app.wrench.smartprojectipms.customDataClasses.SnagStatusClass;
import com.app.wrench.smartprojectipms.customDataClasses.SpecialisationCustomClass;
import com.app.wrench.smartprojectipms.interfaces.OnMultipleFileUploaded;
import com.app.wrench.smartprojectipms.model.CustomProperties.CustomPropertyLovDetails;
import com.app.wrench.smartprojectipms.model.DefectAndNcr.ComplianceModel;
import com.app.wrench.smartprojectipms.model.DefectAndNcr.CustomPropertyDetail;
import com.app.wrench.smartprojectipms.model.DefectAndNcr.NcrList.NCRHeader;
import com.app.wrench.smartprojectipms.model.DefectAndNcr.SnagList.UserDetailsListResponse;
import com.app.wrench.smartprojectipms.model.Documents.ObjectPropertiesList;
import com.app.wrench.smartprojectipms.model.Utilities.AreaList;
import com.app.wrench.smartprojectipms.model.WorkFlow.GetUserListResponse;
import com.app.wrench.smartprojectipms.presenter.CreateSnagPresenter;
import com.app.wrench.smartprojectipms.presenter.NcrEdittab1Presner;
import com.app.wrench.smartprojectipms.view.NcrEditTab1View;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import android.view.inputmethod.InputMethodManager;
import com.app.wrench.smartprojectipms.CustomHtmlDialog;
import com.app.wrench.smartprojectipms.UploadMultipleFileToVault;
import com.app.wrench.smartprojectipms.event.DefectsStatusUpdationEvent;
import com.app.wrench.smartprojectipms.event.ImageDataCamera;
import com.app.wrench.smartprojectipms.interfaces.CustomHtmlDialogListener;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import com.app.wrench.smartprojectipms.ChooserDialogRelatedLink;
import com.app.wrench.smartprojectipms.CommonDialog;
import com.app.wrench.smartprojectipms.NcrStatusActivity;
import com.app.wrench.smartprojectipms.SmartCameraPage;
import com.app.wrench.smartprojectipms.SnagFixedByDialog;
import com.app.wrench.smartprojectipms.SnagPriorityDialog;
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
import com.app.wrench.smartprojectipms.TokenAutoComplete.PersonAdapter;
import com.app.wrench.smartprojectipms.model.Utilities.UserListResponse;
import android.text.Editable;
import android.text.TextWatcher;
import com.app.wrench.smartprojectipms.Enumeratorhandler.EnumeratorValues;
import com.app.wrench.smartprojectipms.event.NcrDetailsTransferFragment2;
import com.app.wrench.smartprojectipms.event.NcrDetailsTransferFragment3;
import com.app.wrench.smartprojectipms.model.DefectAndNcr.DataResponse;
import com.app.wrench.smartprojectipms.presenter.CreateTimeSheetPresenter;
import com.google.gson.Gson;
import com.app.wrench.smartprojectipms.SnagAreaDialog;
import com.app.wrench.smartprojectipms.interfaces.SnagAreaListener;
import com.app.wrench.smartprojectipms.model.Utilities.AreaListResponse;
import com.app.wrench.smartprojectipms.NcrViewImageDialog;
import com.app.wrench.smartprojectipms.SnagTreeDialog;
import com.app.wrench.smartprojectipms.interfaces.SnagTreeListener;
import com.app.wrench.smartprojectipms.model.DefectAndNcr.ProcessResponse;
import com.app.wrench.smartprojectipms.model.DefectAndNcr.SnagList.GetUserDetailsResponse;
import com.app.wrench.smartprojectipms.model.FileManager.DownloadFileResponse;
import com.app.wrench.smartprojectipms.DisciplineDialog;
import com.app.wrench.smartprojectipms.SpecialisationDialog;
import com.app.wrench.smartprojectipms.VendorDialog;
import com.app.wrench.smartprojectipms.interfaces.SnagDisciplineListener;
import com.app.wrench.smartprojectipms.interfaces.SpecialisationDialogListener;
import com.app.wrench.smartprojectipms.interfaces.VendorDialogListener;
import com.app.wrench.smartprojectipms.model.DefectAndNcr.ProcessDetail;
import com.app.wrench.smartprojectipms.model.FileManager.ManageFileResponse;
import com.app.wrench.smartprojectipms.model.Masters.GetMasterDataResponse;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.InputFilter;
import android.text.InputType;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.core.content.ContextCompat;
import com.app.wrench.smartprojectipms.MyApplication;
import com.app.wrench.smartprojectipms.model.CustomProperties.ObjectCustomPropertyResponse;
import com.google.android.material.textfield.TextInputLayout;
import java.util.LinkedHashSet;
import java.util.Set;
import android.text.format.DateFormat;
import com.app.wrench.smartprojectipms.CommonLovDialogMultiple;
import com.app.wrench.smartprojectipms.CommonLovDialogSingle;
import com.app.wrench.smartprojectipms.NumberPickerDialog;
import com.app.wrench.smartprojectipms.interfaces.NumberPickerDialogListener;
import com.app.wrench.smartprojectipms.model.Utilities.CustomPropertyLOV;
import com.app.wrench.smartprojectipms.model.Utilities.CustomPropertyLOVResponse;
import com.app.wrench.smartprojectipms.model.Utilities.MobileObjectFieldSettings;
import java.util.Objects;
import android.util.Base64;
import androidx.appcompat.app.AlertDialog;
import com.app.wrench.smartprojectipms.customDataClasses.DefectThumbnilCreation;
import com.app.wrench.smartprojectipms.fileChooser.FileUtils;
import com.app.wrench.smartprojectipms.presenter.CommonServicePresenter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.MemoryCategory;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.single.PermissionListener;
import java.io.File;
import java.io.FileInputStream;
/**
 * Every presenter result arrives through the NcrEditTab1View callbacks. Token changes in the three
 * people fields come through TokenListener, each finished file upload through
 * OnMultipleFileUploaded, and compliance unit changes through OnItemSelectedListener. All of them
 * work on the same fields, so a callback sees whatever the last response or edit left behind.
 */
public class EditNcrFragment1 extends Fragment implements NcrEditTab1View, View.OnClickListener, TokenCompleteTextView.TokenListener<Person>, OnMultipleFileUploaded, AdapterView.OnItemSelectedListener {
    /**
     * Names the date picker that was opened last: "target date", "created date" or
     * "customPropertyDate". updateLabel chooses its branch by this value, so every picker must set
     * it before it is shown.
     */
    String date_from = "";
    /**
     * Roles of the signed-in user on the loaded NCR. ncrDetailResponse resets and recomputes them
     * on every full load, and fieldEnabler, NcrImageHolder and the events posted to the other tabs
     * read them.
     */
    boolean isApprover = false;
    boolean isToBeFixedBy = false;
    boolean isAuthoriseClosure = false;
    boolean isCreator = false;
    /**
     * Index into pathLocal of the file being uploaded now. It is reset to 0 before each batch and
     * advanced by onTaskCompleted.
     */
    int globalCounter = 0;
    /**
     * Operation ids written onto user-list entries. 3, 5 and 7 mark a resolver, notification or
     * closure user to add, and 4, 6 and 8 mark one to remove. Entries loaded from the server are
     * set to 0.
     */
    int createResolveUsers = 3;
    int createNotificationUsers = 5;
    int createClosureUsers = 7;
    int removeResolveUsers = 4;
    int removeNotificationUsers = 6;
    int removeClosureusers = 8;
    View view;
    View overlay;
    CardView sheet;
    ArrayAdapter<Person> adapter_approve;
    /**
     * Suggestions for the approver field, one Person per project user, filled by
     * getSnagNotifyUserResponse. The notify and closure arrays below hold the same users, each
     * tagged for its own field.
     */
    Person[] personList_Approve;
    ArrayAdapter<Person> adapter_AuthoriseClosure;
    Person[] personList_AuthoriseClosure;
    ArrayAdapter<Person> adapter_notify;
    Person[] personList_Notify;
    ContactsCompletionView completionView_notify, completionView_authorise_closure, completionView_approver;
    Activity activity;
    /**
     * A second set of role flags, computed in ncrDetailResponse against the "UserId" preference.
     * They decide flag and are passed to NcrStatusActivity. isToBeFixedBy1 checks every resolver,
     * while isToBeFixedBy checks only the first.
     */
    Boolean isApprover1 = false;
    Boolean isToBeFixedBy1 = false;
    Boolean isAuthorizeClosure1 = false;
    /**
     * True when the NCR's current status and the user's roles allow opening NcrStatusActivity. It
     * is cleared at the start of every ncrDetailResponse.
     */
    Boolean flag = false;
    Boolean flag2 = false;
    /**
     * Project order id from the fragment arguments. It is sent as text with the user request and
     * parsed to an int for the area and LOV requests.
     */
    String orderId;
    EditText status, ncr_num, desc, defect_category, discipline, to_be_fixed_by, agency, area, location, priority,
            created_date, target_date, notes, created_by, specialisation, vendor, severity, rectification_remarks, root_cause_of_incident,
            penality, compliance_duration, actual_finish_date, area_description;
    ImageView img_view_add, set_image;
    RecyclerView ncr_image_recycler;
    CardView card_view_image, cardview_basic_details, cardview_advanced;
    LinearLayout fab_sheet_item_update, fab_sheet_item_update_status, ln_ncr_images,
            ln_basic_details_child, ln_advanced_details_child, ln_basic_details_parent, ln_advanced_details_parent;
    FloatingActionButton fab_update_ncr, fab_create_ncr;
    DatePickerDialog.OnDateSetListener date_for_create, date_for_custom, date;
    LinearLayout ln_documents_parent;
    /**
     * Rectification status choices from commonService. A stored RECTIFICATION_STATUS is used
     * directly as a position in this list.
     */
    ArrayList<SnagStatusClass> ncrStatus_rectification;
    AppCompatSpinner spinner_rectification_status;
    LinearLayoutManager layoutManager;
    NcrImageAdapater ncrImageAdapater;
    /**
     * Id and text pairs from commonService. ncrDetailResponse uses them to turn the stored
     * NCR_PRIORITY and SEVERITY ids into display text.
     */
    List<DocTaskStatus> docTaskStatusesList_severity;
    List<DocTaskStatus> docTaskStatusesList_priority;
    List<DisciplineNewCustomClass> disciplineNewCustomClassList = new ArrayList<>();
    /**
     * The current discipline selection. It is seeded from the loaded header and passed to
     * DisciplineDialog so the dialog can mark the current choice.
     */
    List<DisciplineNewCustomClass> disciplineNewCustomClassListTemp = new ArrayList<>();
    /**
     * Closure users of the NCR. Like the notification and resolver lists below, each entry's
     * operationId tells the next save whether to add it, remove it or leave it as it is.
     */
    List<NcrClosureUsers> ncrClosureUserList = new ArrayList<>();
    List<NcrDocuments> ncrDocumentsList;
    List<NcrFiles> ncrFilesList;
    List<NcrHeaderCustom> ncrHeaderCustomList;
    /**
     * Images shown in the strip. ncrDetailResponse hands this same list object to the adapter, so
     * removals made in the adapter change this list too.
     */
    List<NcrImages> ncrImagesList = new ArrayList<>();
    /**
     * Images of the current upload batch. onTaskCompleted builds them and getManageFileResponse
     * gives them server file ids.
     */
    List<NcrImages> ncrImagesTemp = new ArrayList<>();
    List<NcrNotificationUsers> ncrNotificationUsersList = new ArrayList<>();
    List<NcrResolveUsers> ncrResolveUsersList = new ArrayList<>();
    /**
     * The chosen specialisation. Its first entry filters the vendor request and is passed to
     * VendorDialog.
     */
    List<SpecialisationCustomClass> specialisationCustomClassListTemp = new ArrayList<>();
    /**
     * The chosen vendor. Its first entry supplies the origin id and code that the fixed-by dialog
     * receives.
     */
    List<OriginListCustomClass> originListCustomClassListTemp = new ArrayList<>();
    /**
     * Tasks of the NCR. They are forwarded to the third tab's event and sent along with every
     * image update.
     */
    List<NcrTasksCustom> ncrTaskList = new ArrayList<>();
    /**
     * Container that receives the custom property cards. It is emptied after a successful save.
     */
    LinearLayout linear_custom_property;
    /**
     * Custom properties grouped by getDefaultValueInternalId, one entry per group, in the order
     * each group first appears.
     */
    List<CustomPropertyDefectAndNcr> customPropertyDefectAndNcrList;
    /**
     * LOV details from the custom property response. They seed LOV-type fields with their saved
     * display text and LOV id.
     */
    List<CustomPropertyLovDetails> customPropertyLovDetailsList = new ArrayList<>();
    //Presenter
    CreateSnagPresenter createSnagPresenter;
    NcrEdittab1Presner ncrEdittab1Presner;
    /**
     * Collects the edited values: each edit handler calls one setter, and updateNcrBasicDetails
     * sends the object. A cleared id is written as Integer.MIN_VALUE and a cleared target date as
     * "01-01-0001".
     */
    NCRHeader ncrHeader;
    /**
     * Origin id of the last discipline chosen in the dialog; the same value is written into
     * ncrHeader.
     */
    int origin_id;
    double complianceDurationVal;
    /**
     * Holds "single Lov", "multiple Lov" or "wrench Lov". controlOpener sets it before the LOV
     * request, and getCustomPropertyLOVResponse opens the matching dialog by it.
     */
    String customPropertyCalledFrom = "";
    CommonService commonService;
    Spinner compliance_spinner;
    /**
     * Value of the compliance unit, between 1 and 5. It is read from the loaded header and changed
     * by onItemSelected.
     */
    int complianceType;
    List<ComplianceModel> complianceModelList;
    ArrayAdapter<ComplianceModel> spinnerDataAdapter;

    /**
     * The custom property field whose picker is open. Its tag holds the field's
     * ObjectPropertiesList, which updateLabel and getCustomPropertyLOVResponse read to know which
     * property to update.
     */
    EditText editTextGlobal;
    /**
     * The current area selection, passed to SnagAreaDialog so it can mark the current choice.
     */
    List<AreaList> areaListsTemp = new ArrayList<>();
    /**
     * Project users from the user request. They are also passed to the fixed-by dialog opened from
     * onClick.
     */
    List<GetUserListResponse> userListResponses;
    List<GetUserListResponse> userApproverListTemp;
    /**
     * The current "to be rectified by" user. Only the first entry is shown and used.
     */
    List<GetUserListResponse> userDialogListTemp = new ArrayList<>();
    /**
     * Defect categories parsed from the last category response. onClick clears the list before
     * each request, because the response appends to it.
     */
    List<DefectCategoryCustomClass> defectCategoryCustomClassList;
    List<UserDetailsListResponse> userDetailsResponseList;
    /**
     * Id of the priority or severity whose text matches the field, or -1 when none matches. The
     * dialog marks this id as preselected.
     */
    int passId;
    /**
     * Calendars behind the target date, created date and custom date pickers. Each date listener
     * writes only its own calendar.
     */
    Calendar myCalendar, myCalendar_creaeDate, myCalendar_custom;
    TransparentProgressDialog pd;
    private static final String TAG = "EditNcrFragment1";
    /**
     * NCR id from the arguments, or -1 when none was passed.
     */
    Integer ncrId;
    Integer userId;
    Integer ncrStatus;
    /**
     * Custom property EditTexts built in getCustomPropertyResponseData. fieldEnabler enables them
     * and customPropertyFieldEnabler disables them.
     */
    private List<EditText> editTextCollection;
    /**
     * Request code that links the document picker to its result in onActivityResult.
     */
    private static final int REQUEST_CODE = 6384;
    List<Uri> uris;
    /**
     * Paths of the files in the current upload batch, after cleaning and filtering. globalCounter
     * indexes this list.
     */
    List<String> pathLocal;
    List<String> pathGlobal;
    /**
     * Name of the preferences file. It holds the user id, date format, NCR type, server URL and
     * the edit flags this fragment reads and writes.
     */
    public static final String mypreference = "mypref";
    SharedPreferences sharedpreferences;
    /**
     * Display date pattern from the "CommonDateFormat" preference. Every date field on the form is
     * formatted and parsed with it.
     */
    String patternDate_show;
    SharedPreferences.Editor editor;
    /**
     * Ids chosen in the priority and severity dialogs. onClick builds both lists as Low 0, Medium
     * 1 and High 2.
     */
    int priorityId, severityId;
    /**
     * Custom property values waiting to be sent. There is one CustomPropertyDetail per field, or
     * one per chosen value for multiple LOVs, and every change first removes the field's earlier
     * entries.
     */
    List<CustomPropertyDetail> saveCustomPropertyList = new ArrayList<>();
    /**
     * The saved entries of a single field. getCustomPropertyLOVResponse rebuilds it to find which
     * LOV values to preselect.
     */
    List<CustomPropertyDetail> saveCustomPropertyListTemp = new ArrayList<>();
    /**
     * True only while ncrDetailResponseStatus replaces the closure tokens. During that time
     * onTokenAdded and onTokenRemoved ignore closure token changes.
     */
    Boolean flagStatus = false;
    /**
     * All custom properties of the NCR. The save button counts the mandatory ones whose display
     * value is empty, and updateMandatory keeps display values in step with edits.
     */
    private List<ObjectPropertiesList> objectPropertiesListListGlobal;

    public EditNcrFragment1() {
    }

    /**
     * Inflates ncr_edit_fragment1 and keeps it in view. Everything else waits for onViewCreated.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.ncr_edit_fragment1, container, false);
        return view;
    }

    /**
     * Binds the views, builds the compliance units and fresh state lists, wires the section
     * toggles and date listeners, then starts the load chain with the user request. Any exception
     * is logged, and the rest of the set-up after the failing step is skipped.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        try {
            // Every preference this fragment reads or writes lives in this private "mypref" file.
            sharedpreferences = getContext().getSharedPreferences(mypreference,
                    Context.MODE_PRIVATE);
            pd = new TransparentProgressDialog(getContext());
            commonService = new CommonService();
            // The NCR id defaults to -1. ncr_Status defaults to 0, which none of the status checks
            // in fieldEnabler (1 to 6) match.
            ncrId = getArguments().getInt("ncr_id", -1);
            orderId = getArguments().getString("order_id");
            ncrStatus = getArguments().getInt("ncr_Status");
            // Falls back to "dd/MMM/yyyy hh:mm aaa" when no format is stored, which is the same
            // pattern updateLabel uses for the header.
            patternDate_show = sharedpreferences.getString("CommonDateFormat", "dd/MMM/yyyy hh:mm aaa");
            linear_custom_property = view.findViewById(R.id.linear_custom_property);
            ncr_num = view.findViewById(R.id.ncr_num);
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
            severity = view.findViewById(R.id.severity);
            spinner_rectification_status = view.findViewById(R.id.spinner_rectification_status);
            rectification_remarks = view.findViewById(R.id.rectification_remarks);
            area_description = view.findViewById(R.id.area_description);
            img_view_add = view.findViewById(R.id.img_view_add);
            ncr_image_recycler = view.findViewById(R.id.ncr_image_recycler);
            card_view_image = view.findViewById(R.id.card_view_image);
            cardview_basic_details = view.findViewById(R.id.cardview_basic_details);
            cardview_advanced = view.findViewById(R.id.cardview_advanced);
            set_image = view.findViewById(R.id.set_image);
            completionView_notify = view.findViewById(R.id.completionView_notify);
            completionView_authorise_closure = view.findViewById(R.id.completionView_authorise_closure);
            completionView_approver = view.findViewById(R.id.completionView_approver);
            ln_ncr_images = view.findViewById(R.id.ln_ncr_images);
            ln_basic_details_child = view.findViewById(R.id.ln_basic_details_child);
            ln_advanced_details_child = view.findViewById(R.id.ln_advanced_details_child);
            ln_basic_details_parent = view.findViewById(R.id.ln_basic_details_parent);
            ln_advanced_details_parent = view.findViewById(R.id.ln_advanced_details_parent);
            ln_documents_parent = view.findViewById(R.id.ln_documents_parent);
            fab_create_ncr = view.findViewById(R.id.fab_create_ncr);
            fab_update_ncr = view.findViewById(R.id.fab_update_ncr);
            penality = view.findViewById(R.id.penality);
            commonService.disableCopyPaste(penality);
            compliance_duration = view.findViewById(R.id.compliance_duration);
            commonService.disableCopyPaste(compliance_duration);
            root_cause_of_incident = view.findViewById(R.id.root_cause_of_incident);
            commonService.disableCopyPaste(root_cause_of_incident);
            actual_finish_date = view.findViewById(R.id.actual_finish_date);
            compliance_spinner = view.findViewById(R.id.compliance_spinner);
            // The units go into the list as Days, Hours, Weeks, Months, Years with the values 2,
            // 1, 3, 4, 5. The spinner shows them in that order, ncrDetailResponse finds a position
            // by value, and onItemSelected turns a position back into a value, e.g. position 2
            // gives 3 (Weeks).
            complianceModelList = new ArrayList<>();
            //for days
            ComplianceModel complianceModel = new ComplianceModel();
            complianceModel.setComplianceName(getString(R.string.Str_Days));
            complianceModel.setComplianceValue(2);
            complianceModelList.add(complianceModel);
            //for hours
            complianceModel = new ComplianceModel();
            complianceModel.setComplianceName(getString(R.string.Str_Hours));
            complianceModel.setComplianceValue(1);
            complianceModelList.add(complianceModel);
            //for weeks
            complianceModel = new ComplianceModel();
            complianceModel.setComplianceName(getString(R.string.Str_Weeks));
            complianceModel.setComplianceValue(3);
            complianceModelList.add(complianceModel);
            //for months
            complianceModel = new ComplianceModel();
            complianceModel.setComplianceName(getString(R.string.Str_Months));
            complianceModel.setComplianceValue(4);
            complianceModelList.add(complianceModel);
            //for years
            complianceModel = new ComplianceModel();
            complianceModel.setComplianceName(getString(R.string.Str_Years));
            complianceModel.setComplianceValue(5);
            complianceModelList.add(complianceModel);
            // ArrayAdapter labels each ComplianceModel with its toString text.
            spinnerDataAdapter = new ArrayAdapter<ComplianceModel>(getContext(), android.R.layout.simple_spinner_item, complianceModelList);
            spinnerDataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            compliance_spinner.setAdapter(spinnerDataAdapter);
            // The clear icon on the penalty field empties it and, through clearEditTextValue,
            // sends an empty penalty in the header.
            clearEditTextValue(penality, "penality");
            // Every state list is recreated here, so a recreated view starts empty instead of
            // reusing the lists of an earlier view.
            ncrTaskList = new ArrayList<>();
            docTaskStatusesList_severity = new ArrayList<>();
            docTaskStatusesList_priority = new ArrayList<>();
            ncrStatus_rectification = new ArrayList<>();
            disciplineNewCustomClassList = new ArrayList<>();
            disciplineNewCustomClassListTemp = new ArrayList<>();
            ncrClosureUserList = new ArrayList<>();
            ncrDocumentsList = new ArrayList<>();
            ncrFilesList = new ArrayList<>();
            ncrHeaderCustomList = new ArrayList<>();
            ncrImagesList = new ArrayList<>();
            ncrNotificationUsersList = new ArrayList<>();
            ncrResolveUsersList = new ArrayList<>();
            ncrImagesTemp = new ArrayList<>();
            specialisationCustomClassListTemp = new ArrayList<>();
            originListCustomClassListTemp = new ArrayList<>();
            customPropertyDefectAndNcrList = new ArrayList<>();
            customPropertyLovDetailsList = new ArrayList<>();
            saveCustomPropertyList = new ArrayList<>();
            saveCustomPropertyListTemp = new ArrayList<>();
            objectPropertiesListListGlobal = new ArrayList<>();

            editTextCollection = new ArrayList<>();
            // A fresh header for this view; only values edited from now on are written into it.
            ncrHeader = new NCRHeader();
            areaListsTemp = new ArrayList<>();
            userListResponses = new ArrayList<>();
            userDialogListTemp = new ArrayList<>();
            userApproverListTemp = new ArrayList<>();
            defectCategoryCustomClassList = new ArrayList<>();
            userDetailsResponseList = new ArrayList<>();
            uris = new ArrayList<>();
            pathLocal = new ArrayList<>();
            // All three date calendars start at the current moment.
            myCalendar = Calendar.getInstance();
            myCalendar_creaeDate = Calendar.getInstance();
            myCalendar_custom = Calendar.getInstance();

            // The hosting context is kept as an Activity for Dexter and for the settings prompt.
            activity = (Activity) getContext();
            commonService.disableCopyPaste(ncr_num);
            commonService.disableCopyPaste(desc);
            commonService.disableCopyPaste(location);
            commonService.disableCopyPaste(notes);
            commonService.disableCopyPaste(vendor);
            commonService.disableCopyPaste(specialisation);
            commonService.disableCopyPaste(penality);
            commonService.disableCopyPaste(compliance_duration);
            commonService.disableCopyPaste(root_cause_of_incident);
            // Both presenters report back through this fragment's NcrEditTab1View methods. Several
            // handlers below create a new presenter before each request.
            ncrEdittab1Presner = new NcrEdittab1Presner(this);
            createSnagPresenter = new CreateSnagPresenter(this);
            // These lists map stored values to text: priority and severity ids in
            // ncrDetailResponse, and rectification statuses as spinner items.
            docTaskStatusesList_priority = commonService.initializePriority();
            docTaskStatusesList_severity = commonService.initializeSeverity();
            ncrStatus_rectification = commonService.initializerectificatinStatus(getContext());

            // While notes has focus, it asks the parent not to intercept touches, so the
            // multi-line field scrolls its own text instead of the page. Returning false leaves
            // normal text handling in place.
            notes.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    if (notes.hasFocus()) {
                        view.getParent().requestDisallowInterceptTouchEvent(true);
                        switch (motionEvent.getAction() & MotionEvent.ACTION_MASK) {
                            case MotionEvent.ACTION_SCROLL:
                                view.getParent().requestDisallowInterceptTouchEvent(false);
                                return true;
                        }
                    }
                    return false;
                }
            });
            // Tapping a section header shows or hides its body. The image, advanced and basic
            // sections toggle independently of each other.
            ln_documents_parent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (ln_ncr_images.getVisibility() == View.VISIBLE) {
                        ln_ncr_images.setVisibility(View.GONE);
                    } else {
                        ln_ncr_images.setVisibility(View.VISIBLE);
                    }
                }
            });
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
            fab_create_ncr.setOnClickListener(this);
            fab_update_ncr.setOnClickListener(this);
            // A chosen target date is stored as 23:59:00 on the chosen day, so the target covers
            // the whole day.
            date = new DatePickerDialog.OnDateSetListener() {

                @Override
                public void onDateSet(DatePicker view, int year,
                                      int monthOfYear, int dayOfMonth) {
                    myCalendar.set(Calendar.YEAR, year);
                    myCalendar.set(Calendar.MONTH, monthOfYear);
                    myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                    myCalendar.set(Calendar.HOUR_OF_DAY, 23);
                    myCalendar.set(Calendar.MINUTE, 59);
                    myCalendar.set(Calendar.SECOND, 0);
                    updateLabel();
                }

            };
            // The created date changes only year, month and day and keeps the time already in its
            // calendar, which starts at the moment the view was created.
            date_for_create = new DatePickerDialog.OnDateSetListener() {

                @Override
                public void onDateSet(DatePicker view, int year,
                                      int monthOfYear, int dayOfMonth) {
                    myCalendar_creaeDate.set(Calendar.YEAR, year);
                    myCalendar_creaeDate.set(Calendar.MONTH, monthOfYear);
                    myCalendar_creaeDate.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                    updateLabel();
                }
            };
            // All custom date fields share one calendar. updateLabel finds the field being edited
            // through editTextGlobal.
            date_for_custom = new DatePickerDialog.OnDateSetListener() {
                @Override
                public void onDateSet(DatePicker view, int year,
                                      int monthOfYear, int dayOfMonth) {
                    myCalendar_custom.set(Calendar.YEAR, year);
                    myCalendar_custom.set(Calendar.MONTH, monthOfYear);
                    myCalendar_custom.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                    updateLabel();
                }

            };

            // Spinner items are the rectification statuses. ncrDetailResponse selects one by
            // position.
            ArrayAdapter<SnagStatusClass> adapter = new ArrayAdapter<SnagStatusClass>(getContext(), R.layout.custom_spinner_item, ncrStatus_rectification);
            adapter.setDropDownViewResource(R.layout.simple_spinner_dropdown);
            spinner_rectification_status.setAdapter(adapter);

            // Images are laid out in one row that scrolls sideways.
            layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
            ncr_image_recycler.setLayoutManager(layoutManager);
            // Operation id 1 is put on the header before any edit. The edit handlers then fill in
            // the other values.
            ncrHeader.setOPERATION_ID(1);

            // Only the user request is sent here. Its success callback requests the NCR details.
            // If it fails, getSnagNotifyUserError only closes the progress dialog, so nothing else
            // is loaded; offline, nothing is requested at all.
            if (commonService.checkConnection()) {
                createSnagPresenter.getUsersPreSnag("ncr_notify", orderId, "");
                pd.show();
            }
        } catch (Exception e) {
            Log.d(TAG, "onViewCreated: " + e.getMessage());
        }
        // super runs after the set-up even when the set-up threw, because the catch only logs.
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Applies the last picker result to the field named by date_from. The display text uses
     * patternDate_show, the header gets the send format, and the edit flag is set. The
     * created-date branch can also move the target date.
     */
    public void updateLabel() {
        // The header gets month abbreviations (MMM), while the text fields show the display pattern.
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MMM/yyyy hh:mm aaa", Locale.getDefault());
        SimpleDateFormat sdf_show = new SimpleDateFormat(patternDate_show, Locale.getDefault());

        // The target date shows upper-cased display text, e.g. "apr" becomes "APR", while the
        // header gets the send format.
        if(date_from.equalsIgnoreCase("target date")) {
            target_date.setText(sdf_show.format(myCalendar.getTime()).toUpperCase());
            // The send format uses the default locale, e.g. 07/Apr/2024 11:59 PM for a target
            // picked on 7 April.
            ncrHeader.setTARGET_DATE(sdf.format(myCalendar.getTime()));
            snagEdited();
        }

        if(date_from.equalsIgnoreCase("customPropertyDate")) {

            // Custom dates read the display pattern again from preferences. They are saved in a
            // dashed form, e.g. 07-Apr-2024 11:59 PM, not in the slashed header form.
            String patternDate = sharedpreferences.getString("CommonDateFormat", "dd/MMM/yyyy hh:mm aaa");
            SimpleDateFormat sdf_customProperty = new SimpleDateFormat("dd-MMM-yyyy hh:mm aaa", Locale.getDefault());
            SimpleDateFormat sdf_show_customProperty = new SimpleDateFormat(patternDate, Locale.getDefault());
            // Only lowercase am and pm markers are upper-cased; the rest of the text stays as
            // formatted.
            editTextGlobal.setText(sdf_show_customProperty.format(myCalendar_custom.getTime()).replace("am","AM").replace("pm","PM"));

            // The tag was put on the EditText when getCustomPropertyResponseData built it, so it
            // is the property this date belongs to.
            ObjectPropertiesList selectedCustomProperty = (ObjectPropertiesList) editTextGlobal.getTag();
            // The field's first saved entry is swapped for null in place, and the loop after it
            // removes the null. The new value is then appended at the end of the list.
            if(saveCustomPropertyList.size() > 0) {
                for(int i=0;i<saveCustomPropertyList.size(); i++) {
                    if(saveCustomPropertyList.get(i).getcHARFIELD().equals(selectedCustomProperty.getFieldName())) {
                        saveCustomPropertyList.remove(i);
                        saveCustomPropertyList.add(i,null);
                        break;
                    }
                }
            }

            // drop the placeholder left by the replaced entry
            while (saveCustomPropertyList.remove(null));
            CustomPropertyDetail customPropertyDetail = new CustomPropertyDetail();
            customPropertyDetail.setcHARFIELD(selectedCustomProperty.getFieldName());
            customPropertyDetail.setcHARVALUE(sdf_customProperty.format(myCalendar_custom.getTime()));
            saveCustomPropertyList.add(customPropertyDetail);

            // Keeps the mandatory check run by the save button in step with the new date.
            updateMandatory(selectedCustomProperty.getFieldName(),sdf_customProperty.format(myCalendar_custom.getTime()));
            snagEdited();
        }

        // The created date updates its text and the header, then checks the target date against
        // it.
        if(date_from.equalsIgnoreCase("created date")) {
            created_date.setText(sdf_show.format(myCalendar_creaeDate.getTime()).toUpperCase());
            ncrHeader.setCREATED_ON(sdf.format(myCalendar_creaeDate.getTime()));
            snagEdited();

            // With no target date there is nothing to compare.
            if(!target_date.getText().toString().equalsIgnoreCase("")) {
                String tdate1 = target_date.getText().toString();
                String tdate2 = created_date.getText().toString();

                // The parse uses the default locale, like the formatting. Text that does not parse
                // raises ParseException, which is caught and leaves the target date unchanged.
                SimpleDateFormat format = new SimpleDateFormat(patternDate_show);
                try {
                    Date date1 = format.parse(tdate1);
                    Date date2 = format.parse(tdate2);
                    // A target date earlier than the new created date is moved to 11:59 PM on the
                    // created day.
                    if(date1.compareTo(date2)<0) {
                        Log.d("jkjk","tdate1 is small");
                        target_date.setText("");
                        // This takes the text up to the first space as the day. For example,
                        // "05/MAR/2024 09:15 AM" gives "05/MAR/2024 11:59 PM".
                        String targetdateNewexportedDate = tdate2.substring(0,tdate2.indexOf(" ")) + " "+"11:59"+" "+getString(R.string.Str_PM);
                        target_date.setText(targetdateNewexportedDate);

                        // The display text is parsed again with its pattern so that the header gets
                        // the send format with a month abbreviation.
                        Date date = format.parse(target_date.getText().toString());
                        String sdf_userFormat_send_str_formated = new SimpleDateFormat("dd/MMM/yyyy hh:mm aaa").format(date);
                        ncrHeader.setTARGET_DATE(sdf_userFormat_send_str_formated);
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * When this tab stops being visible while its view is showing, the keyboard is hidden and the
     * three token drop-downs are closed, so none of them stays over the next tab.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisible() && !isVisibleToUser) {

            InputMethodManager inputMethodManager = (InputMethodManager)                     getActivity().getSystemService(
                    Context.INPUT_METHOD_SERVICE );

            // Without a focused window there is no token to hide the keyboard from, so the call is
            // skipped.
            if ( getActivity().getCurrentFocus() != null && getActivity().getCurrentFocus().getWindowToken() != null ) {
                inputMethodManager.hideSoftInputFromWindow(
                        getActivity().getCurrentFocus().getWindowToken(), 2);
            }

            // A token field's suggestion list would otherwise stay open after switching tabs.
            completionView_notify.dismissDropDown();
            completionView_authorise_closure.dismissDropDown();
            completionView_approver.dismissDropDown();
        }
    }

    /**
     * The fragment stays registered for the camera and status events for as long as it is
     * attached.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        EventBus.getDefault().register(this);
    }

    /**
     * Removes the sticky camera and status events before unregistering, so that a later
     * registration does not receive them again.
     */
    @Override
    public void onDetach() {
        ImageDataCamera stickyEvent = EventBus.getDefault().removeStickyEvent(ImageDataCamera.class);
        if(stickyEvent != null) {
            EventBus.getDefault().removeStickyEvent(stickyEvent);
        }

        DefectsStatusUpdationEvent stickyEvent_otherClass = EventBus.getDefault().removeStickyEvent(DefectsStatusUpdationEvent.class);
        if(stickyEvent_otherClass != null) {
            EventBus.getDefault().removeStickyEvent(stickyEvent_otherClass);
        }
        EventBus.getDefault().unregister(this);
        super.onDetach();
    }

    /**
     * Marks the form as changed in preferences. The save and status buttons read this flag, and
     * getNcrUpdateResponse removes it.
     */
    public void snagEdited() {
        editor = sharedpreferences.edit();
        editor.putBoolean("defectNcrEditPageStatus", true);
        editor.apply();
    }

    /**
     * A status change re-requests the details with the "Update Status" label. Because the
     * subscription is sticky, an event posted before registration is still delivered once
     * registration happens.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(DefectsStatusUpdationEvent event){
        Log.d("Message",event.getNewStatus()+"");

        ncrEdittab1Presner  = new NcrEdittab1Presner(this);
        ncrEdittab1Presner.getNcrDetails(ncrId, "Update Status");

        pd.show();
    }

    /**
     * A camera capture becomes a one-file batch. The path is cleaned and checked, the upload of
     * index 0 starts, and onTaskCompleted carries on from there. ncrImagesTemp was already cleared
     * when the camera was chosen in onClick.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(ImageDataCamera event){
        Log.d("Message",event.getImage());
        pathLocal.clear();
        globalCounter =0;
        String imageUri = event.getImage();
        Log.d("path",imageUri);
        // Every character in the regex class \p{C} (control, format and similar invisible
        // characters) is replaced with "/".
        imageUri = imageUri.replaceAll("\\p{C}", "/");
        pathLocal.add(imageUri);

        pd.show();
        // multipleFileTypeAndSizeManage returns "" when every file passes. Otherwise its message
        // is shown as HTML, and the upload continues with whatever filterStringPath left in
        // pathLocal.
        String tyreSizeMessage = commonService.multipleFileTypeAndSizeManage(pathLocal);
        pathLocal = commonService.filterStringPath(pathLocal);
        pd.dismiss();

        if(tyreSizeMessage.equalsIgnoreCase("")) {
            UploadMultipleFileToVault uploadMultipleFileToVault = new UploadMultipleFileToVault(getContext(),pathLocal.get(globalCounter), globalCounter, EditNcrFragment1.this);
            uploadMultipleFileToVault.execute();
        } else {
            final CustomHtmlDialog alert = new CustomHtmlDialog(getContext(),tyreSizeMessage);
            alert.show();
            alert.setCustomHtmlDialogListener(new CustomHtmlDialogListener() {
                @Override
                public void customHtmlDiloagClosed() {
                    // After the message is closed, the upload starts only if some path is left.
                    if(pathLocal.size() > 0) {
                        UploadMultipleFileToVault uploadMultipleFileToVault = new UploadMultipleFileToVault(getContext(),pathLocal.get(globalCounter), globalCounter, EditNcrFragment1.this);
                        uploadMultipleFileToVault.execute();
                    }
                }
            });
        }
    }

    /**
     * Handles every click on the form: save, status, add image, the two date pickers, the priority
     * and severity dialogs, and the lookups that fetch their data first. An exception, e.g. from
     * parsing, is logged and the click does nothing more.
     */
    @Override
    public void onClick(View v) {
        try {
            switch (v.getId()) {
                case R.id.fab_create_ncr:

                    // The save button does nothing while checkConnection reports no connection.
                    if (commonService.checkConnection()) {
                        // Number and description must contain non-space text, while discipline and
                        // area only need to be non-empty. Each failure shows the same toast.
                        if (ncr_num.getText().toString().equalsIgnoreCase("") || ncr_num.getText().toString().isEmpty() || ncr_num.getText().toString().trim().length() == 0) {
                            commonService.showToast(getString(R.string.Str_Specify_All_The_Fields), getContext());
                        } else if (desc.getText().toString().equalsIgnoreCase("") || desc.getText().toString().isEmpty() || desc.getText().toString().trim().length() == 0) {
                            commonService.showToast(getString(R.string.Str_Specify_All_The_Fields), getContext());
                        } else if (discipline.getText().toString().equalsIgnoreCase("") || discipline.getText().toString().isEmpty()) {
                            commonService.showToast(getString(R.string.Str_Specify_All_The_Fields), getContext());
                        } else if (area.getText().toString().equalsIgnoreCase("") || area.getText().toString().isEmpty()) {
                            commonService.showToast(getString(R.string.Str_Specify_All_The_Fields), getContext());
                        } else {
                            //check for mandatory properties
                            int mandatoryCount = 0;
                            // Counts mandatory properties (getMandatoryProperty() == 1) whose
                            // display value is null or empty; a single one blocks the save.
                            for (ObjectPropertiesList objectPropertiesList : objectPropertiesListListGlobal) {
                                if (objectPropertiesList.getMandatoryProperty() == 1) {
                                    if (objectPropertiesList.getDisplayValue() == null || objectPropertiesList.getDisplayValue().equalsIgnoreCase("")) {
                                        mandatoryCount = mandatoryCount + 1;
                                    }

                                }
                            }
                            if (mandatoryCount > 0) {
                                commonService.showToast(getString(R.string.Str_Mandatory_Custom_Properties_Are_Not_Supplied), getContext());
                            } else {
                                // Nothing is sent while the edit flag is false, so saving without
                                // changes does nothing. The reply comes back in
                                // getNcrUpdateResponse or getUpdateError.
                                if (sharedpreferences.getBoolean("defectNcrEditPageStatus", false)) {
                                    pd.show();
                                    ncrEdittab1Presner = new NcrEdittab1Presner(this);
                                    ncrEdittab1Presner.updateNcrBasicDetails(ncrId, ncrHeader, ncrResolveUsersList, ncrNotificationUsersList, ncrClosureUserList, saveCustomPropertyList);

                                }
                            }
                        }
                    }

                    break;
                case R.id.fab_update_ncr:

                    // Unsaved edits block the status page, and a dialog tells the user to save
                    // first.
                    if (commonService.checkConnection()) {
                        if (sharedpreferences.getBoolean("defectNcrEditPageStatus", false)) {
                            CommonDialog commonDialog = new CommonDialog(getContext(), getString(R.string.Str_Save_The_Modified_details_to_update_the_Status));
                            commonDialog.show();
                        } else {
                            // flag comes from ncrDetailResponse. NcrStatusActivity receives the
                            // description, the current status, the NCR id and the three role
                            // flags.
                            if (flag) {
                                Intent intent = new Intent(getContext(), NcrStatusActivity.class);
                                intent.putExtra("Description", ncrHeaderCustomList.get(0).getNCR_DESCRIPTION());
                                intent.putExtra("CurrentStatus", ncrHeaderCustomList.get(0).getNCR_STATUS());
                                intent.putExtra("NcrId", ncrId);
                                intent.putExtra("isApprover", isApprover1);
                                intent.putExtra("isToBeFixedBy", isToBeFixedBy1);
                                intent.putExtra("isAuthorizeClosure", isAuthorizeClosure1);
                                startActivity(intent);
                            } else if (flag2) {
                                commonService.showToast(getString(R.string.Str_You_Are_Not_Authorized_to_update_The_Status), getContext());
                            } else {
                                commonService.showToast(getString(R.string.Str_You_Are_Not_Authorized_to_update_The_Status), getContext());
                            }
                        }
                    }

                    break;
                case R.id.img_view_add:

                    // Storage and camera permissions must both be granted before the source
                    // chooser opens. A permanent denial shows the settings prompt instead.
                    Dexter.withActivity(activity).withPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA).withListener(new MultiplePermissionsListener() {
                        @Override
                        public void onPermissionsChecked(MultiplePermissionsReport report) {
                            if (report.areAllPermissionsGranted()) {
                                ChooserDialogRelatedLink chooserDialogRelatedLink = new ChooserDialogRelatedLink(getContext(), "");
                                chooserDialogRelatedLink.show();

                                chooserDialogRelatedLink.setRelatedItemDialogListener(new RelatedItemDialogListener() {
                                    @Override
                                    public void relatedItemDialogValue(String value, String default1) {
                                        // "device" opens the system document picker. "camera"
                                        // clears the batch list and opens SmartCameraPage with the
                                        // "EditNcrImageAttach" type.
                                        if (value.equalsIgnoreCase("device")) {
                                            showChooser();
                                        }
                                        if (value.equalsIgnoreCase("camera")) {
                                            ncrImagesTemp.clear();

                                            Intent intent = new Intent(getContext(), SmartCameraPage.class);
                                            intent.putExtra("Type_Of_Attachment", "EditNcrImageAttach");
                                            startActivity(intent);
                                        }
                                    }

                                    @Override
                                    public void relatedItemDialogError(String error) {

                                    }
                                });
                            }
                            if (report.isAnyPermissionPermanentlyDenied()) {
                                commonService.showSettingsDialog(activity);
                            }
                        }

                        @Override
                        public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, final PermissionToken token) {
                            // The request goes on without showing a rationale.
                            token.continuePermissionRequest();
                        }
                    }).withErrorListener(new PermissionRequestErrorListener() {
                        @Override
                        public void onError(DexterError error) {
                            Log.d("Error", "Error occurred!");
                        }
                    })
                            .onSameThread()
                            .check();
                    break;
                // Opens the target picker at the current target date, or at myCalendar when the
                // field is empty or does not parse. Days before the created date cannot be picked.
                case R.id.target_date:
                    date_from = "target date";
                    String some_in_date_str = target_date.getText().toString();
                    SimpleDateFormat date_in = new SimpleDateFormat(patternDate_show, Locale.getDefault());

                    Date d_date;
                    try {
                        d_date = date_in.parse(some_in_date_str);
                    } catch (ParseException pe) {
                        pe.printStackTrace();
                        d_date = null;
                    }

                    // DateFormat gives a 1-based month; for 7 April "MM" gives 4. The dialog is
                    // built with 4, which it would show as May, so updateDate further down passes
                    // 3 to show April.
                    if (d_date != null) {
                        int day = Integer.parseInt(android.text.format.DateFormat.format("dd", d_date)
                                .toString());
                        int month = Integer.parseInt(android.text.format.DateFormat.format(
                                "MM", d_date).toString());
                        int year = Integer.parseInt(android.text.format.DateFormat.format(
                                "yyyy", d_date).toString());
                        DatePickerDialog datePickerDialog = new DatePickerDialog(getContext(), date, year, month, day);
                        // The neutral button clears the target date: the text is emptied, the
                        // header gets "01-01-0001" and the edit flag is set.
                        datePickerDialog.setButton(DialogInterface.BUTTON_NEUTRAL, getString(R.string.Str_Clear_New), new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                target_date.setText("");
                                ncrHeader.setTARGET_DATE("01-01-0001");
                                snagEdited();
                            }
                        });

                        String some_in_date_str_new = created_date.getText().toString();
                        SimpleDateFormat date_in_new = new SimpleDateFormat(patternDate_show, Locale.getDefault());


                        Date d_date_new;
                        try {
                            d_date_new = date_in_new.parse(some_in_date_str_new);
                        } catch (ParseException pe) {
                            pe.printStackTrace();
                            d_date_new = null;
                        }
                        // The created date sets the earliest day that can be picked. If the
                        // created date does not parse, d_date_new is null, the call throws,
                        // onClick's catch logs it and no picker opens.
                        long millis = d_date_new.getTime();
                        datePickerDialog.getDatePicker().setMinDate(millis);
                        datePickerDialog.getDatePicker().updateDate(year, month - 1, day);
                        datePickerDialog.show();
                    } else {
                        // With no usable target date, the picker starts at myCalendar, which holds
                        // the current moment or the last target picked.
                        DatePickerDialog datePickerDialog = new DatePickerDialog(getContext(), date, myCalendar.get(Calendar.YEAR), myCalendar.get(Calendar.MONTH), myCalendar.get(Calendar.DATE));
                        datePickerDialog.setButton(DialogInterface.BUTTON_NEUTRAL, getString(R.string.Str_Clear_New), new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                target_date.setText("");
                                ncrHeader.setTARGET_DATE("01-01-0001");
                                snagEdited();
                            }
                        });
                        String some_in_date_str_new = created_date.getText().toString();
                        SimpleDateFormat date_in_new = new SimpleDateFormat(patternDate_show, Locale.getDefault());


                        Date d_date_new;
                        try {
                            d_date_new = date_in_new.parse(some_in_date_str_new);
                        } catch (ParseException pe) {
                            pe.printStackTrace();
                            d_date_new = null;
                        }
                        long millis = d_date_new.getTime();
                        datePickerDialog.getDatePicker().setMinDate(millis);
                        datePickerDialog.show();

                    }

                    break;

                // Opens the created-date picker at its current value, or at myCalendar_creaeDate
                // when the text does not parse. The latest moment that can be picked is an hour
                // from now.
                case R.id.created_date:
                    date_from = "created date";
                    String some_in_date_str1 = created_date.getText().toString();
                    SimpleDateFormat date_in1 = new SimpleDateFormat(patternDate_show, Locale.getDefault());


                    Date d_date1;
                    try {
                        d_date1 = date_in1.parse(some_in_date_str1);
                    } catch (ParseException pe) {
                        pe.printStackTrace();
                        d_date1 = null;
                    }

                    if (d_date1 != null) {
                        int day1 = Integer.parseInt(android.text.format.DateFormat.format("dd", d_date1)
                                .toString());
                        int month1 = Integer.parseInt(android.text.format.DateFormat.format(
                                "MM", d_date1).toString());
                        int year1 = Integer.parseInt(android.text.format.DateFormat.format(
                                "yyyy", d_date1).toString());
                        DatePickerDialog datePickerDialog1 = new DatePickerDialog(getContext(), date_for_create, year1, month1, day1);
                        // 60 * 60 * 1000 is 3,600,000 ms, one hour past the current time.
                        datePickerDialog1.getDatePicker().setMaxDate(System.currentTimeMillis() + 60 * 60 * 1000);
                        // Same month correction as the target picker: "MM" is 1-based and
                        // updateDate needs it zero-based.
                        datePickerDialog1.getDatePicker().updateDate(year1, month1 - 1, day1);
                        datePickerDialog1.show();
                    } else {
                        DatePickerDialog datePickerDialog1 = new DatePickerDialog(getContext(), date_for_create, myCalendar_creaeDate.get(Calendar.YEAR), myCalendar_creaeDate.get(Calendar.MONTH), myCalendar_creaeDate.get(Calendar.DATE));
                        datePickerDialog1.getDatePicker().setMaxDate(System.currentTimeMillis() + 60 * 60 * 1000);
                        datePickerDialog1.show();
                    }
                    break;
                // The priority choices are built fresh on each tap as Low, Medium and High with
                // the ids 0, 1 and 2.
                case R.id.priority:

                    final List<DocTaskStatus> docTaskStatusListPriority = new ArrayList<>();
                    DocTaskStatus docTaskStatusLow = new DocTaskStatus();
                    docTaskStatusLow.setId(0);
                    docTaskStatusLow.setValue(getString(R.string.Str_Low));
                    docTaskStatusListPriority.add(docTaskStatusLow);
                    DocTaskStatus docTaskStatusMedium = new DocTaskStatus();
                    docTaskStatusMedium.setId(1);
                    docTaskStatusMedium.setValue(getString(R.string.Str_Medium));
                    docTaskStatusListPriority.add(docTaskStatusMedium);
                    DocTaskStatus docTaskStatusHigh = new DocTaskStatus();
                    docTaskStatusHigh.setId(2);
                    docTaskStatusHigh.setValue(getString(R.string.Str_High));
                    docTaskStatusListPriority.add(docTaskStatusHigh);
                    // passId ends as the id whose text equals the field, ignoring case, or -1 when
                    // the field is empty or matches nothing.
                    passId = -1;
                    for (int i = 0; i < docTaskStatusListPriority.size(); i++) {
                        if (docTaskStatusListPriority.get(i).getValue().equalsIgnoreCase(priority.getText().toString())) {
                            passId = docTaskStatusListPriority.get(i).getId();
                        }
                    }
                    SnagPriorityDialog snagPriorityDialog = new SnagPriorityDialog(getContext(), docTaskStatusListPriority, getString(R.string.Str_Priority), passId);
                    snagPriorityDialog.setCanceledOnTouchOutside(false);
                    snagPriorityDialog.setCancelable(true);
                    snagPriorityDialog.show();

                    // A choice updates the text, priorityId, the header's NCR_PRIORITY and the
                    // edit flag.
                    snagPriorityDialog.setSnagPriorityListener(new SnagPriorityListener() {
                        @Override
                        public void snagPriorityValueSelected(String statusTypeCode, int id) {
                            priority.setText(statusTypeCode);
                            priorityId = id;
                            ncrHeader.setNCR_PRIORITY(priorityId);
                            snagEdited();
                        }
                    });
                    break;
                case R.id.severity:


                    // Severity reuses the priority dialog with the same three ids, and the choice
                    // goes to the header's SEVERITY.
                    final List<DocTaskStatus> docTaskStatusListSeverity = new ArrayList<>();

                    DocTaskStatus docTaskStatusLow1 = new DocTaskStatus();
                    docTaskStatusLow1.setId(0);
                    docTaskStatusLow1.setValue(getString(R.string.Str_Low));
                    docTaskStatusListSeverity.add(docTaskStatusLow1);
                    DocTaskStatus docTaskStatusMedium1 = new DocTaskStatus();
                    docTaskStatusMedium1.setId(1);
                    docTaskStatusMedium1.setValue(getString(R.string.Str_Medium));
                    docTaskStatusListSeverity.add(docTaskStatusMedium1);
                    DocTaskStatus docTaskStatusHigh1 = new DocTaskStatus();
                    docTaskStatusHigh1.setId(2);
                    docTaskStatusHigh1.setValue(getString(R.string.Str_High));
                    docTaskStatusListSeverity.add(docTaskStatusHigh1);
                    passId = -1;
                    for (int i = 0; i < docTaskStatusListSeverity.size(); i++) {
                        if (docTaskStatusListSeverity.get(i).getValue().equalsIgnoreCase(severity.getText().toString())) {
                            passId = docTaskStatusListSeverity.get(i).getId();
                        }
                    }


                    SnagPriorityDialog snagPriorityDialogSeverity = new SnagPriorityDialog(getContext(), docTaskStatusListSeverity, getString(R.string.Str_Severity), passId);
                    snagPriorityDialogSeverity.setCanceledOnTouchOutside(false);
                    snagPriorityDialogSeverity.setCancelable(true);
                    snagPriorityDialogSeverity.show();

                    snagPriorityDialogSeverity.setSnagPriorityListener(new SnagPriorityListener() {
                        @Override
                        public void snagPriorityValueSelected(String statusTypeCode, int id) {
                            severity.setText(statusTypeCode);
                            severityId = id;
                            ncrHeader.setSEVERITY(severityId);
                            snagEdited();
                        }
                    });
                    break;

                // Writes two filter switches to preferences, with "vendorDefectFilter" "true" only
                // when a vendor is shown. It then opens the fixed-by dialog with the first
                // vendor's id and code, or with empty strings when no vendor is chosen.
                case R.id.to_be_fixed_by:

                    if (commonService.checkConnection()) {
                        editor = sharedpreferences.edit();
                        editor.putString("userProjCheckd", "true");
                        if (vendor.getText().toString().equalsIgnoreCase("")) {
                            editor.putString("vendorDefectFilter", "false");
                        } else {
                            editor.putString("vendorDefectFilter", "true");
                        }
                        editor.apply();
                        String origin_code = "";
                        String orgin_id = "";
                        if (originListCustomClassListTemp.size() > 0) {
                            orgin_id = "" + originListCustomClassListTemp.get(0).getORIGIN_ID();
                            origin_code = "" + originListCustomClassListTemp.get(0).getORIGIN_CODE();
                        }

                        SnagFixedByDialog snagFixedByDialog = new SnagFixedByDialog(getContext(), userListResponses, getString(R.string.Str_To_Be_Rectified_By),
                                userDialogListTemp, orderId, orgin_id, origin_code, "Ncr Edit");
                        snagFixedByDialog.setCancelable(true);
                        snagFixedByDialog.setCanceledOnTouchOutside(false);
                        snagFixedByDialog.show();

                        // A new resolver replaces the old one: every existing entry is marked 4
                        // (remove) and the new user is appended with 3 (add). E.g. [A:0] becomes
                        // [A:4, B:3], and choosing C after that gives [A:4, B:4, C:3].
                        snagFixedByDialog.setSnagFixedByListener(new SnagFixedByListener() {
                            @Override
                            public void snagFixedByValueSelected(List<GetUserListResponse> getUserListResponseNew) {
                                userDialogListTemp = getUserListResponseNew;
                                to_be_fixed_by.setText(getUserListResponseNew.get(0).getUserName());
                                snagEdited();

                                // A null list is replaced by a new list that holds only the new
                                // user.
                                if (ncrResolveUsersList == null) {
                                    ncrResolveUsersList = new ArrayList<>();
                                    NcrResolveUsers ncrResolveUsers = new NcrResolveUsers();
                                    ncrResolveUsers.setOperationId(3);
                                    ncrResolveUsers.setLOGIN_NAME(userDialogListTemp.get(0).getLoginName());
                                    ncrResolveUsers.setUSER_NAME(userDialogListTemp.get(0).getUserName());
                                    ncrResolveUsers.setUSER_ID(userDialogListTemp.get(0).getUserId());
                                    ncrResolveUsersList.add(ncrResolveUsers);
                                } else {
                                    int k;
                                    for (k = 0; k < ncrResolveUsersList.size(); k++) {
                                        ncrResolveUsersList.get(k).setOperationId(4);
                                    }
                                    if (k == ncrResolveUsersList.size()) {
                                        NcrResolveUsers ncrResolveUsers = new NcrResolveUsers();
                                        ncrResolveUsers.setOperationId(3);
                                        ncrResolveUsers.setLOGIN_NAME(userDialogListTemp.get(0).getLoginName());
                                        ncrResolveUsers.setUSER_NAME(userDialogListTemp.get(0).getUserName());
                                        ncrResolveUsers.setUSER_ID(userDialogListTemp.get(0).getUserId());
                                        ncrResolveUsersList.add(ncrResolveUsers);
                                    }
                                }


                                // Fetches the chosen user's details so getUserDetailsResponse can
                                // fill in the agency.
                                if (commonService.checkConnection()) {
                                    createSnagPresenter.getUserDetailsPre(getUserListResponseNew.get(0).getLoginName());
                                }

                            }
                        });
                    }
                    break;

                // Each lookup field fetches its data first; the dialog opens in the matching
                // response callback.
                case R.id.specialisation:
                    if (commonService.checkConnection()) {
                        createSnagPresenter = new CreateSnagPresenter(this);
                        createSnagPresenter.getSpecialisation();
                        pd.show();
                    }
                    break;
                case R.id.defect_category:
                    if (commonService.checkConnection()) {
                        // Cleared here because getDefectCategoryResponse appends every row to this
                        // list.
                        defectCategoryCustomClassList.clear();
                        createSnagPresenter = new CreateSnagPresenter(this);
                        createSnagPresenter.getDefectCategoryPre();
                        pd.show();
                    }

                    break;
                case R.id.discipline:
                    if (commonService.checkConnection()) {
                        createSnagPresenter = new CreateSnagPresenter(this);
                        createSnagPresenter.getMasterDataPre();
                        pd.show();
                    }
                    break;
                case R.id.vendor:
                    // The vendor list is filtered by the chosen specialisation, or requested with
                    // -1 when no specialisation is chosen.
                    if (commonService.checkConnection()) {
                        createSnagPresenter = new CreateSnagPresenter(this);
                        if (specialisationCustomClassListTemp.size() == 0) {
                            createSnagPresenter.getOriginListPre(-1);
                        } else {
                            createSnagPresenter.getOriginListPre(specialisationCustomClassListTemp.get(0).getSPECIALISATION_ID());
                        }

                        pd.show();
                    }

                    break;
                case R.id.area:
                    if (commonService.checkConnection()) {
                        DocumentAddPresenter documentAddPresenter = new DocumentAddPresenter(this);
                        // orderId must be numeric. Otherwise parseInt throws and onClick's catch
                        // logs it.
                        documentAddPresenter.GetAreaCodePre(Integer.parseInt(orderId));
                        pd.show();
                    }
                    break;

            }
        } catch (Exception ex) {
            Log.d("EditNcrFragment1", "onClick: " + ex.getMessage());

        }
    }

    /**
     * Opens the fixed-by dialog over the returned users; an empty or null collection opens
     * nothing. The selection is handled like the to_be_fixed_by click in onClick.
     */
    @Override
    public void getSnagFixedByUsersResponse(UserListResponse userListResponse) {

        try {
            pd.dismiss();
            // userListResponses is replaced, so fixed-by dialogs opened later from onClick use
            // this list.
            userListResponses = userListResponse.getUserListResponseCollection();
            if (userListResponses != null && userListResponses.size() != 0) {
                SnagFixedByDialog snagFixedByDialog;
                snagFixedByDialog = new SnagFixedByDialog(getContext(), userListResponses, getString(R.string.Str_To_Be_Rectified_By), userDialogListTemp);
                snagFixedByDialog.setCancelable(true);
                snagFixedByDialog.setCanceledOnTouchOutside(false);
                snagFixedByDialog.show();
                snagFixedByDialog.setSnagFixedByListener(new SnagFixedByListener() {

                    @Override
                    public void snagFixedByValueSelected(List<GetUserListResponse> userListResponse) {
                        userDialogListTemp = userListResponse;
                        to_be_fixed_by.setText(userListResponse.get(0).getUserName());
                        snagEdited();

                        if (ncrResolveUsersList == null) {
                            ncrResolveUsersList = new ArrayList<>();
                            NcrResolveUsers ncrResolveUsers = new NcrResolveUsers();
                            ncrResolveUsers.setOperationId(3);
                            ncrResolveUsers.setLOGIN_NAME(userListResponse.get(0).getLoginName());
                            ncrResolveUsers.setUSER_NAME(userListResponse.get(0).getUserName());
                            ncrResolveUsers.setUSER_ID(userListResponse.get(0).getUserId());
                            ncrResolveUsersList.add(ncrResolveUsers);
                        } else {
                            // mark the existing resolvers as removed, then add the new one
                            int counter = 0;
                            while (counter < ncrResolveUsersList.size()) {
                                ncrResolveUsersList.get(counter).setOperationId(4);
                                counter++;
                            }
                            if (counter == ncrResolveUsersList.size()) {
                                NcrResolveUsers ncrResolveUsers = new NcrResolveUsers();
                                ncrResolveUsers.setOperationId(3);
                                ncrResolveUsers.setLOGIN_NAME(userListResponse.get(0).getLoginName());
                                ncrResolveUsers.setUSER_NAME(userListResponse.get(0).getUserName());
                                ncrResolveUsers.setUSER_ID(userListResponse.get(0).getUserId());
                                ncrResolveUsersList.add(ncrResolveUsers);
                            }
                        }

                        // Fetches the new resolver's details to fill in the agency.
                        if (commonService.checkConnection()) {
                            createSnagPresenter.getUserDetailsPre(userListResponse.get(0).getLoginName());
                        }
                    }
                });

            }


        } catch (Exception e) {
            Log.d("EditNcrFragment1", "getSnagFixedByUsersResponse: d" + e.getMessage());
        }

    }

    @Override
    public void getSnagFixedByUsersError(String message) {
        try {
            pd.dismiss();
        } catch (Exception e) {
            Log.d("EditNcrFragment1", "getSnagFixedByUsersError: " + e.getMessage());
        }
    }

    /**
     * Builds the suggestions of all three token fields from one user list, then asks for the NCR
     * details. The details request is sent even when the response is null.
     */
    @Override
    public void getSnagNotifyUserResponse(UserListResponse userListResponse) {
        try {
            pd.dismiss();

            if (userListResponse != null) {
                userListResponses = userListResponse.getUserListResponseCollection();
                // Three separate arrays, because each Person carries the name of its field, which
                // onTokenAdded and onTokenRemoved read through getFrom().
                personList_Notify = new Person[userListResponse.getUserListResponseCollection().size()];
                personList_AuthoriseClosure = new Person[userListResponse.getUserListResponseCollection().size()];
                personList_Approve = new Person[userListResponse.getUserListResponseCollection().size()];
                for (int i = 0; i < userListResponse.getUserListResponseCollection().size(); i++) {
                    // Suggestions pass 1 in the fifth argument, while tokens rebuilt from saved
                    // users in ncrDetailResponse pass 0. onTokenAdded sets the edit flag only for
                    // tokens whose getNewleyAdded() is 1.
                    Person personApprove = new Person(
                            userListResponse.getUserListResponseCollection().get(i).getLoginName(),
                            userListResponse.getUserListResponseCollection().get(i).getUserName(),
                            userListResponse.getUserListResponseCollection().get(i).getUserId(),
                            "ncr_approver",
                            1,
                            0
                    );
                    personList_Approve[i] = personApprove;
                }

                for (int i = 0; i < userListResponse.getUserListResponseCollection().size(); i++) {
                    Person note = new Person(
                            userListResponse.getUserListResponseCollection().get(i).getLoginName(),
                            userListResponse.getUserListResponseCollection().get(i).getUserName(),
                            userListResponse.getUserListResponseCollection().get(i).getUserId(),
                            "ncr_notify",
                            1,
                            0
                    );
                    personList_Notify[i] = note;
                }

                for (int i = 0; i < userListResponse.getUserListResponseCollection().size(); i++) {
                    Person authoriseClosure = new Person(
                            userListResponse.getUserListResponseCollection().get(i).getLoginName(),
                            userListResponse.getUserListResponseCollection().get(i).getUserName(),
                            userListResponse.getUserListResponseCollection().get(i).getUserId(),
                            "ncr_authoriseClosure",
                            1,
                            0
                    );
                    personList_AuthoriseClosure[i] = authoriseClosure;
                }
                // A threshold of 0 lists suggestions without any typing, and the approver field
                // accepts a single token.
                adapter_approve = new PersonAdapter(getContext(), R.layout.person_layout_defect, personList_Approve);
                completionView_approver.setAdapter(adapter_approve);
                completionView_approver.setThreshold(0);
                completionView_approver.setTokenLimit(1);
                completionView_approver.setTag("Approver");
                completionView_approver.setTokenListener(this);
                // With the Select click style, tapping a token selects it.
                completionView_approver.setTokenClickStyle(TokenCompleteTextView.TokenClickStyle.Select);

                adapter_notify = new PersonAdapter(getContext(), R.layout.person_layout_defect, personList_Notify);
                completionView_notify.setAdapter(adapter_notify);
                completionView_notify.setThreshold(0);
                completionView_notify.setTokenListener(this);
                completionView_notify.setTokenClickStyle(TokenCompleteTextView.TokenClickStyle.Select);

                adapter_AuthoriseClosure = new PersonAdapter(getContext(), R.layout.person_layout_defect, personList_AuthoriseClosure);
                completionView_authorise_closure.setAdapter(adapter_AuthoriseClosure);
                completionView_authorise_closure.setThreshold(0);
                completionView_authorise_closure.setTokenListener(this);
                completionView_authorise_closure.setTokenClickStyle(TokenCompleteTextView.TokenClickStyle.Select);

            }
            // Continues the chain: the details response fills the form.
            ncrEdittab1Presner = new NcrEdittab1Presner(this);
            ncrEdittab1Presner.getNcrDetails(ncrId, "Load");
            pd.show();
        } catch (Exception e) {
            Log.d("EditNcrFragment1", "getSnagNotifyUserResponse: " + e.getMessage());
        }

    }

    @Override
    public void getSnagNotifyUserError(String message) {
        try {
            pd.dismiss();
        } catch (Exception e) {
            Log.d("EditNcrFragment1", "getSnagNotifyUserError: " + e.getMessage());
        }

    }

    @Override
    public void getSnagUserError(String message) {
        try {
            pd.dismiss();
        } catch (Exception e) {
            Log.d("EditNcrFragment1", "getSnagUserError: " + e.getMessage());
        }

    }


    //enables or disables the fields according to the user's role on the NCR and the NCR status
    public void fieldEnabler(String permitStatus) {

        // First enables every field and restores every icon. The role check and the status checks
        // after it only disable, so a field ends up enabled only if no later block turns it off.
        ncr_num.setEnabled(true);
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
        penality.setEnabled(true);
        compliance_duration.setEnabled(true);
        root_cause_of_incident.setEnabled(true);
        compliance_spinner.setEnabled(true);
        actual_finish_date.setEnabled(true);
        // Token fields may collapse again and are expanded, then lose focus so that no drop-down
        // stays open.
        completionView_authorise_closure.allowCollapse(true);
        completionView_notify.allowCollapse(true);
        completionView_approver.performCollapse(false);
        completionView_notify.performCollapse(false);
        completionView_authorise_closure.performCollapse(false);
        completionView_approver.setEnabled(true);
        completionView_notify.setEnabled(true);
        completionView_authorise_closure.setEnabled(true);
        severity.setEnabled(true);
        img_view_add.setVisibility(View.VISIBLE);
        ncr_image_recycler.setEnabled(true);
        fab_create_ncr.setVisibility(View.VISIBLE);
        completionView_approver.clearFocus();
        completionView_notify.clearFocus();
        completionView_authorise_closure.clearFocus();


        // The clear icon on lookup fields is the target of clearEditTextValue. Priority and
        // severity show a more icon, and the dates show a calendar icon.
        defect_category.setCompoundDrawablesWithIntrinsicBounds( 0, 0, R.drawable.ic_close_black_snag, 0);
        discipline.setCompoundDrawablesWithIntrinsicBounds( 0, 0, R.drawable.ic_close_black_snag, 0);
        to_be_fixed_by.setCompoundDrawablesWithIntrinsicBounds( 0, 0, R.drawable.ic_close_black_snag, 0);
        area.setCompoundDrawablesWithIntrinsicBounds( 0, 0, R.drawable.ic_close_black_snag, 0);
        specialisation.setCompoundDrawablesWithIntrinsicBounds( 0, 0, R.drawable.ic_close_black_snag, 0);
        vendor.setCompoundDrawablesWithIntrinsicBounds( 0, 0, R.drawable.ic_close_black_snag, 0);
        penality.setCompoundDrawablesWithIntrinsicBounds( 0, 0, R.drawable.ic_close_black_snag, 0);
        priority.setCompoundDrawablesWithIntrinsicBounds( 0, 0, R.drawable.ic_more_horizontal_blue, 0);
        severity.setCompoundDrawablesWithIntrinsicBounds( 0, 0, R.drawable.ic_more_horizontal_blue, 0);
        created_date.setCompoundDrawablesWithIntrinsicBounds( 0, 0, R.drawable.ic_date_range_black_24dp, 0);
        target_date.setCompoundDrawablesWithIntrinsicBounds( 0, 0, R.drawable.ic_date_range_black_24dp, 0);

        // Dynamic custom fields are enabled too, with the clear icon and black text.
        for(EditText editText:editTextCollection){
            editText.setEnabled(true);
            editText.setCompoundDrawablesWithIntrinsicBounds( 0, 0, R.drawable.ic_close_black_snag, 0);
            editText.setTextColor(getResources().getColor(R.color.text_color_black));
        }





        // Any one of the four roles keeps everything enabled at this step. With none, every field,
        // token field, the image add button and the save button are turned off.
        if (isCreator || isApprover || isAuthoriseClosure || isToBeFixedBy) {

        } else {

            ncr_num.setEnabled(false);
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
            penality.setEnabled(false);
            compliance_duration.setEnabled(false);
            root_cause_of_incident.setEnabled(false);
            compliance_spinner.setEnabled(false);
            penality.setCompoundDrawablesWithIntrinsicBounds( 0, 0, 0, 0);
            actual_finish_date.setEnabled(false);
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
            ncr_image_recycler.setEnabled(false);
            fab_create_ncr.setVisibility(View.GONE);
            defect_category.setCompoundDrawablesWithIntrinsicBounds( 0, 0, 0, 0);
            discipline.setCompoundDrawablesWithIntrinsicBounds( 0, 0, 0, 0);
            to_be_fixed_by.setCompoundDrawablesWithIntrinsicBounds( 0, 0, 0, 0);
            area.setCompoundDrawablesWithIntrinsicBounds( 0, 0, 0, 0);
            penality.setCompoundDrawablesWithIntrinsicBounds( 0, 0, 0, 0);
            priority.setCompoundDrawablesWithIntrinsicBounds( 0, 0, 0, 0);
            severity.setCompoundDrawablesWithIntrinsicBounds( 0, 0, 0, 0);
            created_date.setCompoundDrawablesWithIntrinsicBounds( 0, 0, 0, 0);
            target_date.setCompoundDrawablesWithIntrinsicBounds( 0, 0, 0, 0);
            specialisation.setCompoundDrawablesWithIntrinsicBounds( 0, 0, 0, 0);
            vendor.setCompoundDrawablesWithIntrinsicBounds( 0, 0, 0, 0);
            customPropertyFieldEnabler();


        }




        if (ncrStatus == 1) {

            if(!(isCreator  || isApprover) && isAuthoriseClosure
            ) {


            }


        }



        // Status 6 locks the form for everyone whatever their roles, including the fixed-by and
        // agency fields that the role step leaves to the roles.
        if(ncrStatus == 6){
            ncr_image_recycler.setEnabled(false);
            img_view_add.setVisibility(View.INVISIBLE);
            ncr_num.setEnabled(false);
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
            penality.setEnabled(false);
            compliance_duration.setEnabled(false);
            root_cause_of_incident.setEnabled(false);
            compliance_spinner.setEnabled(false);
            actual_finish_date.setEnabled(false);
            penality.setCompoundDrawablesWithIntrinsicBounds( 0, 0, 0, 0);
            completionView_approver.setEnabled(false);
            completionView_authorise_closure.allowCollapse(false);
            completionView_notify.allowCollapse(false);
            completionView_notify.performCollapse(true);
            completionView_authorise_closure.performCollapse(true);
            completionView_notify.setEnabled(false);
            completionView_authorise_closure.setEnabled(false);
            severity.setEnabled(false);
            to_be_fixed_by.setEnabled(false);
            agency.setEnabled(false);
            fab_create_ncr.setVisibility(View.GONE);
            defect_category.setCompoundDrawablesWithIntrinsicBounds( 0, 0, 0, 0);
            discipline.setCompoundDrawablesWithIntrinsicBounds( 0, 0, 0, 0);
            to_be_fixed_by.setCompoundDrawablesWithIntrinsicBounds( 0, 0, 0, 0);
            area.setCompoundDrawablesWithIntrinsicBounds( 0, 0, 0, 0);
            priority.setCompoundDrawablesWithIntrinsicBounds( 0, 0, 0, 0);
            severity.setCompoundDrawablesWithIntrinsicBounds( 0, 0, 0, 0);
            created_date.setCompoundDrawablesWithIntrinsicBounds( 0, 0, 0, 0);
            target_date.setCompoundDrawablesWithIntrinsicBounds( 0, 0, 0, 0);
            specialisation.setCompoundDrawablesWithIntrinsicBounds( 0, 0, 0, 0);
            vendor.setCompoundDrawablesWithIntrinsicBounds( 0, 0, 0, 0);
            penality.setCompoundDrawablesWithIntrinsicBounds( 0, 0, 0, 0);
            customPropertyFieldEnabler();


        }


        // In statuses 2 and 3, users who are neither approver nor closure authoriser get a
        // read-only form. Those two roles keep most fields, but lose the number, description,
        // fixed-by, agency, created date, approver and actual finish date.
        if(ncrStatus == 2 || ncrStatus == 3){
            if(!isApprover && !isAuthoriseClosure){
                ncr_num.setEnabled(false);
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
                completionView_approver.setEnabled(false);
                penality.setEnabled(false);
                compliance_duration.setEnabled(false);
                root_cause_of_incident.setEnabled(false);
                compliance_spinner.setEnabled(false);
                actual_finish_date.setEnabled(false);
                penality.setCompoundDrawablesWithIntrinsicBounds( 0, 0, 0, 0);
                completionView_authorise_closure.allowCollapse(false);
                completionView_notify.allowCollapse(false);
                completionView_notify.performCollapse(true);
                completionView_authorise_closure.performCollapse(true);
                completionView_notify.setEnabled(false);
                completionView_authorise_closure.setEnabled(false);
                severity.setEnabled(false);
                spinner_rectification_status.setEnabled(false);
                rectification_remarks.setEnabled(false);
                img_view_add.setVisibility(View.INVISIBLE);
                ncr_image_recycler.setEnabled(false);
                fab_create_ncr.setVisibility(View.GONE);
                defect_category.setCompoundDrawablesWithIntrinsicBounds( 0, 0, 0, 0);
                discipline.setCompoundDrawablesWithIntrinsicBounds( 0, 0, 0, 0);
                to_be_fixed_by.setCompoundDrawablesWithIntrinsicBounds( 0, 0, 0, 0);
                area.setCompoundDrawablesWithIntrinsicBounds( 0, 0, 0, 0);
                priority.setCompoundDrawablesWithIntrinsicBounds( 0, 0, 0, 0);
                severity.setCompoundDrawablesWithIntrinsicBounds( 0, 0, 0, 0);
                created_date.setCompoundDrawablesWithIntrinsicBounds( 0, 0, 0, 0);
                target_date.setCompoundDrawablesWithIntrinsicBounds( 0, 0, 0, 0);
                specialisation.setCompoundDrawablesWithIntrinsicBounds( 0, 0, 0, 0);
                vendor.setCompoundDrawablesWithIntrinsicBounds( 0, 0, 0, 0);
                penality.setCompoundDrawablesWithIntrinsicBounds( 0, 0, 0, 0);
                customPropertyFieldEnabler();
            } else {
                ncr_num.setEnabled(false);
                desc.setEnabled(false);
                to_be_fixed_by.setEnabled(false);
                agency.setEnabled(false);
                created_date.setEnabled(false);
                completionView_approver.setEnabled(false);
                actual_finish_date.setEnabled(false);
                to_be_fixed_by.setCompoundDrawablesWithIntrinsicBounds( 0, 0, 0, 0);
                created_date.setCompoundDrawablesWithIntrinsicBounds( 0, 0, 0, 0);
            }
        }
        // Statuses 4 and 5 follow the same split. For the two roles, the status field and the
        // closure token field are locked as well.
        if(ncrStatus == 4 || ncrStatus == 5){
            if(!isApprover && !isAuthoriseClosure){
                ncr_num.setEnabled(false);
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
                penality.setEnabled(false);
                compliance_duration.setEnabled(false);
                root_cause_of_incident.setEnabled(false);
                compliance_spinner.setEnabled(false);
                penality.setCompoundDrawablesWithIntrinsicBounds( 0, 0, 0, 0);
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
                img_view_add.setVisibility(View.INVISIBLE);
                ncr_image_recycler.setEnabled(false);
                fab_create_ncr.setVisibility(View.GONE);
                defect_category.setCompoundDrawablesWithIntrinsicBounds( 0, 0, 0, 0);
                discipline.setCompoundDrawablesWithIntrinsicBounds( 0, 0, 0, 0);
                to_be_fixed_by.setCompoundDrawablesWithIntrinsicBounds( 0, 0, 0, 0);
                area.setCompoundDrawablesWithIntrinsicBounds( 0, 0, 0, 0);
                priority.setCompoundDrawablesWithIntrinsicBounds( 0, 0, 0, 0);
                severity.setCompoundDrawablesWithIntrinsicBounds( 0, 0, 0, 0);
                created_date.setCompoundDrawablesWithIntrinsicBounds( 0, 0, 0, 0);
                target_date.setCompoundDrawablesWithIntrinsicBounds( 0, 0, 0, 0);
                specialisation.setCompoundDrawablesWithIntrinsicBounds( 0, 0, 0, 0);
                vendor.setCompoundDrawablesWithIntrinsicBounds( 0, 0, 0, 0);
                penality.setCompoundDrawablesWithIntrinsicBounds( 0, 0, 0, 0);
                customPropertyFieldEnabler();
            } else {
                ncr_num.setEnabled(false);
                desc.setEnabled(false);
                to_be_fixed_by.setEnabled(false);
                agency.setEnabled(false);
                created_date.setEnabled(false);
                completionView_approver.setEnabled(false);
                status.setFocusable(false);
                status.setClickable(false);
                completionView_authorise_closure.allowCollapse(false);
                completionView_authorise_closure.performCollapse(true);
                completionView_authorise_closure.setEnabled(false);
                actual_finish_date.setEnabled(false);
                to_be_fixed_by.setCompoundDrawablesWithIntrinsicBounds( 0, 0, 0, 0);
                created_date.setCompoundDrawablesWithIntrinsicBounds( 0, 0, 0, 0);
            }
        }

    }


    /**
     * Disables every dynamic custom field, removes its clear icon and greys its text.
     */
    private void customPropertyFieldEnabler(){
        for(EditText editText:editTextCollection){
            editText.setEnabled(false);
            editText.setCompoundDrawablesWithIntrinsicBounds( 0, 0, 0, 0);
            editText.setTextColor(getResources().getColor(R.color.text_color_label));
        }
    }
    /**
     * Fills the form from a full detail response, recomputes the roles and the status flag, posts
     * the data to the other tabs, arms the change watchers and requests custom properties. A null
     * data list leaves the form as it was, even though the role flags have already been reset.
     */
    @Override
    public void ncrDetailResponse(DataResponse dataResponse) {
        try {
            pd.dismiss();
            // Records in preferences that the edit page has loaded.
            editor = sharedpreferences.edit();
            editor.putString("Ncr Edit Page Loaded","true");
            editor.apply();
            // Roles are reset before they are recomputed, so a reload after a change of users does
            // not keep old roles.
            isCreator = false;
            isToBeFixedBy = false;
            isApprover = false;
            isAuthoriseClosure = false;
            isApprover1 = false;
            isToBeFixedBy1 = false;
            isAuthorizeClosure1 = false;
            flag = false;
            if (ncrHeaderCustomList!=null)
                ncrHeaderCustomList.clear();
            // Each part of the data list is parsed only when present; a missing part keeps the
            // list from before.
            if (dataResponse.getDataList() != null) {

                if (dataResponse.getDataList().getNCR_HEADER() != null) {
                    NcrHeaderCustom ncrHeader1 = new NcrHeaderCustom();
                    // parseNucluesData turns the response rows into objects of the prototype's
                    // class. Every header read below uses the first row.
                    ncrHeaderCustomList = (List<NcrHeaderCustom>) commonService.parseNucluesData(dataResponse.getDataList().getNCR_HEADER(), ncrHeader1);
                }
                if (dataResponse.getDataList().getCLOSURE_USERS() != null) {
                    NcrClosureUsers ncrClosureUsers = new NcrClosureUsers();
                    ncrClosureUserList = (List<NcrClosureUsers>) commonService.parseNucluesData(dataResponse.getDataList().getCLOSURE_USERS(), ncrClosureUsers);
                    if (ncrClosureUserList.size()>0){
                        for(NcrClosureUsers modelsnag : ncrClosureUserList){
                            // Loaded entries start at operation 0, so only ids set by later edits
                            // mark an add or a removal.
                            modelsnag.setOperationId(0);
                        }
                    }
                }
                if (dataResponse.getDataList().getDOCUMENTS() != null) {
                    NcrDocuments ncrDocuments = new NcrDocuments();
                    ncrDocumentsList = (List<NcrDocuments>) commonService.parseNucluesData(dataResponse.getDataList().getDOCUMENTS(), ncrDocuments);
                }
                if (dataResponse.getDataList().getTASKS() != null) {
                    NcrTasksCustom ncrTasks = new NcrTasksCustom();
                    ncrTaskList = (List<NcrTasksCustom>) commonService.parseNucluesData(dataResponse.getDataList().getTASKS(), ncrTasks);
                }
                // Tags are cleared before setText, because each TextWatcher acts only when its
                // field's tag is non-null. They are set to 1 at the end, so loaded text is not
                // recorded as an edit.
                penality.setTag(null);
                penality.setText(ncrHeaderCustomList.get(0).getPENALTY());

                // The actual finish date is shown only when the server has one.
                if(ncrHeaderCustomList.get(0).getACTUAL_FINISH_DATE()!= null) {
                    actual_finish_date.setText(commonService.convertNucleusDateToAtomDateFormat
                            (commonService.removeUnwantedLetterDate(ncrHeaderCustomList.get(0).getACTUAL_FINISH_DATE())).replace("am","AM").replace("pm","PM"));
                }

                if (ncrHeaderCustomList.get(0).getCOMPLIANCE_DURATION()!=null) {
                    compliance_duration.setTag(null);
                    if(!ncrHeaderCustomList.get(0).getCOMPLIANCE_DURATION().equalsIgnoreCase("")){
                        // The stored duration is parsed as a double and truncated, e.g. "3.0"
                        // shows as 3 and "2.75" as 2.
                        int c=(int)Double.parseDouble(ncrHeaderCustomList.get(0).getCOMPLIANCE_DURATION());
                        compliance_duration.setText(""+c);
                    }

                }
                if (ncrHeaderCustomList.get(0).getCOMPLIANCE_DURATION_TYPE()!=null) {
                    complianceType=ncrHeaderCustomList.get(0).getCOMPLIANCE_DURATION_TYPE();
                }
                // Selects the unit whose value equals the stored type. Without a stored type,
                // complianceType keeps its last value, initially 0, which matches no unit.
                for (int i=0; i<complianceModelList.size(); i++){
                    if (complianceType==complianceModelList.get(i).getComplianceValue()){
                        compliance_spinner.setSelection(i,false);
                    }
                }

                // The listener is attached after the selection, and onItemSelected also waits for
                // the spinner's tag, so loading does not count as an edit.
                compliance_spinner.setOnItemSelectedListener(EditNcrFragment1.this);
                root_cause_of_incident.setTag(null);
                root_cause_of_incident.setText(ncrHeaderCustomList.get(0).getROOT_CAUSE());

                if (dataResponse.getDataList().getFILES() != null) {
                    NcrFiles ncrFiles = new NcrFiles();
                    ncrFilesList = (List<NcrFiles>) commonService.parseNucluesData(dataResponse.getDataList().getFILES(), ncrFiles);
                }
                // Images and then notification and resolver users follow, each reset to operation
                // 0 like the closure users.
                if (dataResponse.getDataList().getIMAGES() != null) {
                    NcrImages getNcrImages = new NcrImages();
                    ncrImagesList = (List<NcrImages>) commonService.parseNucluesData(dataResponse.getDataList().getIMAGES(), getNcrImages);
                }
                if (dataResponse.getDataList().getNOTIFICATION_USERS() != null) {

                    NcrNotificationUsers ncrNotificationUsers = new NcrNotificationUsers();
                    ncrNotificationUsersList = (List<NcrNotificationUsers>) commonService.parseNucluesData(dataResponse.getDataList().getNOTIFICATION_USERS(), ncrNotificationUsers);
                    if (ncrNotificationUsersList.size()>0){
                        for(NcrNotificationUsers modelsnag : ncrNotificationUsersList){
                            modelsnag.setOperationId(0);
                        }
                    }
                }
                if (dataResponse.getDataList().getRESOLVE_USERS() != null) {

                    NcrResolveUsers ncrResolveUsers = new NcrResolveUsers();
                    ncrResolveUsersList = (List<NcrResolveUsers>) commonService.parseNucluesData(dataResponse.getDataList().getRESOLVE_USERS(), ncrResolveUsers);
                    if (ncrResolveUsersList.size()>0){
                        for(NcrResolveUsers modelsnag : ncrResolveUsersList){
                            modelsnag.setOperationId(0);
                        }
                    }
                }
                ncr_num.setTag(null);
                desc.setTag(null);
                notes.setTag(null);
                location.setTag(null);
                ncr_num.setText(ncrHeaderCustomList.get(0).getNCR_REF_NO());
                desc.setText(ncrHeaderCustomList.get(0).getNCR_DESCRIPTION());
                status.setText(ncrHeaderCustomList.get(0).getNCR_STATUS_STR());
                // Discipline is shown as CODE(NAME).
                discipline.setText(ncrHeaderCustomList.get(0).getORIGIN_CODE() + "(" + ncrHeaderCustomList.get(0).getORIGIN_NAME() + ")");
                location.setText(ncrHeaderCustomList.get(0).getNCR_LOCATION());
                notes.setText(ncrHeaderCustomList.get(0).getNCR_REMARKS());
                created_by.setText(ncrHeaderCustomList.get(0).getCREATED_BY_USER());

                if(ncrHeaderCustomList.get(0).getCREATED_ON()!= null) {
                    // Server dates are cleaned, converted to the display format, and get
                    // upper-case AM and PM.
                    created_date.setText(commonService.convertNucleusDateToAtomDateFormat
                            (commonService.removeUnwantedLetterDate(ncrHeaderCustomList.get(0).getCREATED_ON())).replace("am","AM").replace("pm","PM"));
                }

                if(ncrHeaderCustomList.get(0).getTARGET_DATE()!= null) {
                    target_date.setText(commonService.convertNucleusDateToAtomDateFormat(commonService.removeUnwantedLetterDate(ncrHeaderCustomList.get(0).getTARGET_DATE())).replace("am","AM").replace("pm","PM"));
                }

                // Only the first resolver is shown, with its origin as the agency.
                if (ncrResolveUsersList.size()>0) {
                    to_be_fixed_by.setText(ncrResolveUsersList.get(0).getUSER_NAME());
                    agency.setText(ncrResolveUsersList.get(0).getORIGIN_NAME());
                }



                // With no area code, only the description is shown; otherwise CODE(DESCRIPTION).
                if (ncrHeaderCustomList.get(0).getAREA_CODE()==null){
                    area.setText(ncrHeaderCustomList.get(0).getAREA_DESCRIPTION());
                }
                else {
                    area.setText(ncrHeaderCustomList.get(0).getAREA_CODE() + "(" + ncrHeaderCustomList.get(0).getAREA_DESCRIPTION() + ")");
                }
                area_description.setText(ncrHeaderCustomList.get(0).getAREA_DESCRIPTION());
                // String concatenation turns a null code into "null", so a missing code gives e.g.
                // "null(x)" and the field is left unset.
                String cat=ncrHeaderCustomList.get(0).getCATEGORY_CODE() + "(" + ncrHeaderCustomList.get(0).getCATEGORY_DESCRIPTION() + ")";
                if (!cat.startsWith("null"))
                    defect_category.setText(cat);
                rectification_remarks.setText(ncrHeaderCustomList.get(0).getRECTIFICATION_REMARKS());
                // The stored rectification status is used directly as the spinner position.
                if (ncrHeaderCustomList.get(0).getRECTIFICATION_STATUS() != null)
                    spinner_rectification_status.setSelection(ncrHeaderCustomList.get(0).getRECTIFICATION_STATUS());

                // Seeds the area, discipline and resolver selections so that their dialogs open
                // with the current values marked.
                AreaList areaList = new AreaList();
                areaList.setAreaCode(ncrHeaderCustomList.get(0).getAREA_CODE());
                areaList.setAreaDescription(ncrHeaderCustomList.get(0).getAREA_DESCRIPTION());
                areaList.setAreaCodeId(ncrHeaderCustomList.get(0).getORD_AREA_ID());
                areaListsTemp.add(areaList);

                DisciplineNewCustomClass disciplineNewCustomClass = new DisciplineNewCustomClass();
                disciplineNewCustomClass.setORIGIN_CODE(ncrHeaderCustomList.get(0).getORIGIN_CODE());
                disciplineNewCustomClass.setORIGIN_NAME(ncrHeaderCustomList.get(0).getORIGIN_NAME());
                disciplineNewCustomClass.setORIGIN_ID(ncrHeaderCustomList.get(0).getORIGIN_ID());
                disciplineNewCustomClassListTemp.add(disciplineNewCustomClass);

                if (ncrResolveUsersList.size()>0) {
                    GetUserListResponse getUserListResponse = new GetUserListResponse();
                    getUserListResponse.setLoginName(ncrResolveUsersList.get(0).getLOGIN_NAME());
                    getUserListResponse.setUserName(ncrResolveUsersList.get(0).getUSER_NAME());
                    getUserListResponse.setUserId(ncrResolveUsersList.get(0).getUSER_ID());
                    userDialogListTemp.add(getUserListResponse);
                }
                // Maps the stored priority and severity ids to their text. An id matching nothing
                // leaves the field as it was.
                for (int i=0;i<docTaskStatusesList_priority.size();i++) {
                    if (docTaskStatusesList_priority.get(i).getId().equals(ncrHeaderCustomList.get(0).getNCR_PRIORITY())) {
                        priority.setText(docTaskStatusesList_priority.get(i).getValue());
                    }
                }
                for (int i=0; i<docTaskStatusesList_severity.size(); i++) {
                    if (docTaskStatusesList_severity.get(i).getId().equals(ncrHeaderCustomList.get(0).getSEVERITY())) {
                        severity.setText(docTaskStatusesList_severity.get(i).getValue());
                    }
                }
                // Saved people come back as tokens with 0 in the fifth argument, so onTokenAdded
                // does not set the edit flag for them.
                if (ncrHeaderCustomList.get(0).getAPPROVER1() != null){
                    Person individual_approver_new = new Person(ncrHeaderCustomList.get(0).getAPPROVER_LOGIN(),ncrHeaderCustomList.get(0).getAPPROVER_USER(), ncrHeaderCustomList.get(0).getAPPROVER1(),"ncr_approver",0,0);
                    completionView_approver.addObjectAsync(individual_approver_new);
                }
                for (int i=0;i<ncrClosureUserList.size();i++){
                    ncrClosureUserList.get(i).setOperationId(0);
                    Person individual_approver_new = new Person(ncrClosureUserList.get(i).getLOGIN_NAME(),ncrClosureUserList.get(i).getUSER_NAME(), ncrClosureUserList.get(i).getUSER_ID(),"ncr_authoriseClosure",0,ncrClosureUserList.get(i).getIS_CLOSED());
                    // Closure tokens are added synchronously and carry each user's IS_CLOSED
                    // value.
                    completionView_authorise_closure.addObjectSync(individual_approver_new);
                }
                for (int i=0;i<ncrNotificationUsersList.size();i++){
                    ncrNotificationUsersList.get(i).setOperationId(0);
                    Person individual_approver_new = new Person(ncrNotificationUsersList.get(i).getLOGIN_NAME(),ncrNotificationUsersList.get(i).getUSER_NAME(), ncrNotificationUsersList.get(i).getUSER_ID(),"ncr_notify",0,0);
                    completionView_notify.addObjectAsync(individual_approver_new);
                }

                // Specialisation and vendor are seeded only when the header has their ids, and
                // each replaces any earlier selection.
                if (ncrHeaderCustomList.get(0).getSPECIALISATION_ID() != null) {
                    specialisationCustomClassListTemp.clear();
                    SpecialisationCustomClass specialisationCustomClass = new SpecialisationCustomClass();
                    specialisationCustomClass.setSPECIALISATION_ID(ncrHeaderCustomList.get(0).getSPECIALISATION_ID());
                    specialisationCustomClass.setSPECIALISATION_NAME(ncrHeaderCustomList.get(0).getSPECIALISATION_NAME());
                    specialisationCustomClassListTemp.add(specialisationCustomClass);
                    specialisation.setTag(null);
                    specialisation.setText(ncrHeaderCustomList.get(0).getSPECIALISATION_NAME());
                }
                if (ncrHeaderCustomList.get(0).getVENDOR_ID() != null) {
                    vendor.setTag(null);
                    originListCustomClassListTemp.clear();
                    OriginListCustomClass originListCustomClass = new OriginListCustomClass();
                    originListCustomClass.setORIGIN_ID(ncrHeaderCustomList.get(0).getVENDOR_ID());
                    originListCustomClass.setORIGIN_CODE(ncrHeaderCustomList.get(0).getVENDOR_CODE());
                    originListCustomClass.setORIGIN_NAME(ncrHeaderCustomList.get(0).getVENDOR_NAME());
                    originListCustomClassListTemp.add(originListCustomClass);
                    vendor.setText(ncrHeaderCustomList.get(0).getVENDOR_NAME());
                }

                // Click and clear handlers are attached only now, so no lookup can start before
                // the details have loaded.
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
                vendor.setOnClickListener(this);
                clearEditTextValue(vendor, "vendor");
                specialisation.setOnClickListener(this);
                clearEditTextValue(specialisation, "specialisation");
                priority.setOnClickListener(this);
                severity.setOnClickListener(this);
                // The signed-in user's id, or -1 when none is stored.
                userId = sharedpreferences.getInt("UserId", -1);
                // The adapter receives ncrImagesList itself, so removals inside the adapter change
                // this list.
                ncrImageAdapater = new NcrImageAdapater(ncrImagesList);
                ncr_image_recycler.setAdapter(ncrImageAdapater);
                // An empty image list shows the set_image placeholder.
                if (ncrImagesList.size() == 0) {
                    set_image.setVisibility(View.VISIBLE);
                }
                Gson gson = new Gson();
                String json = gson.toJson(ncrHeaderCustomList);
                json = gson.toJson(ncrClosureUserList);
                json = gson.toJson(ncrImagesList);
                json = gson.toJson(ncrDocumentsList);
                json = gson.toJson(ncrFilesList);
                json = gson.toJson(ncrResolveUsersList);
                json = gson.toJson(ncrNotificationUsersList);
                Log.d("ncrHeaderCustomList",ncrHeaderCustomList+"");
                Log.d("ncrClosureUserList",ncrClosureUserList+"");
                Log.d("ncrImagesList",ncrImagesList+"");
                Log.d("ncrDocumentsList",ncrDocumentsList+"");
                Log.d("ncrFilesList",ncrFilesList+"");
                Log.d("ncrResolveUsersList",ncrResolveUsersList+"");
                Log.d("ncrNotificationUsersList",ncrNotificationUsersList+"");

                // Rectification fields are always read-only here, and fieldEnabler never enables
                // them again.
                spinner_rectification_status.setEnabled(false);
                rectification_remarks.setEnabled(false);
                rectification_remarks.setFocusable(false);
                rectification_remarks.setClickable(false);

                //Creator
                if (ncrHeaderCustomList.get(0).getCREATED_BY().equals(userId))
                    isCreator = true;

                //Approved By
                if(ncrHeaderCustomList.get(0).getAPPROVER()!=null && ncrHeaderCustomList.get(0).getAPPROVER().equals(userId))
                    isApprover = true;

                //Fixed By
                if(ncrResolveUsersList.size()>0 && ncrResolveUsersList.get(0).getUSER_ID().equals(userId))
                    isToBeFixedBy = true;

                //Authorise Closure
                if(ncrClosureUserList.size()>0) {
                    // The user counts as a closure authoriser when any closure user has the
                    // signed-in id.
                    for (int i =0; i<ncrClosureUserList.size(); i++) {
                        if(ncrClosureUserList.get(i).getUSER_ID().equals(userId))
                            isAuthoriseClosure = true;
                    }
                }

                // A plain post, not a sticky one, so only subscribers registered right now receive
                // the documents, files, tasks, roles and status.
                EventBus.getDefault().post(new NcrDetailsTransferFragment2(ncrDocumentsList, ncrFilesList, isApprover, isToBeFixedBy, isAuthoriseClosure, isCreator, ncrStatus));
                EventBus.getDefault().post(new NcrDetailsTransferFragment3(ncrHeaderCustomList.get(0).getTASK_NAME(), ncrHeaderCustomList.get(0).getTASK_LEVEL(), ncrHeaderCustomList.get(0).getWBS_CODE(), ncrHeaderCustomList.get(0).getWBS_ID(), ncrHeaderCustomList.get(0).getORDER_ID(), ncrHeaderCustomList.get(0).getPARENT_TASK_ID(), ncrTaskList, isApprover, isToBeFixedBy, isAuthoriseClosure, isCreator, ncrStatus));


                // Each watcher copies its field's text into the matching ncrHeader setter and sets
                // the edit flag, but only after the field's tag has been set.
                ncr_num.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        if(ncr_num.getTag()!=null) {
                            snagEdited();
                            String ncr_num=s.toString();
                            ncrHeader.setNCR_REF_NO(ncr_num);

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
                        if(desc.getTag()!=null) {
                            snagEdited();
                            String description=s.toString();
                            ncrHeader.setNCR_DESCRIPTION(description);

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
                        if(penality.getTag()!=null) {
                            snagEdited();
                            String penality=s.toString();
                            ncrHeader.setPenality(penality);

                        }
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                    }
                });
                compliance_duration.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        if(compliance_duration.getTag()!=null) {
                            snagEdited();
                            String duration=s.toString();
                            // An emptied duration is sent as 0; any other text is parsed with
                            // Double.valueOf.
                            if(!duration.equalsIgnoreCase(""))
                            ncrHeader.setCompliance_duration(Double.valueOf(duration));
                            else
                                ncrHeader.setCompliance_duration(Double.valueOf("0"));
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
                        if(root_cause_of_incident.getTag()!=null) {
                            snagEdited();
                            String root_cause=s.toString();
                            ncrHeader.setRoot_cause(root_cause);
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
                        if(notes.getTag()!=null) {
                            snagEdited();
                            String notes=s.toString();
                            ncrHeader.setNCR_REMARKS(notes);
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
                        if(location.getTag()!=null) {
                            snagEdited();
                            String location=s.toString();
                            ncrHeader.setNCR_LOCATION(location);
                        }
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                    }
                });


                // Roles of the logged-in user and whether the NCR status lets them edit
                int loginId = sharedpreferences.getInt("UserId",-1);
                // This second role set compares with the "UserId" preference read again, and it
                // checks every resolver, not only the first.
                if (ncrHeaderCustomList.get(0).getAPPROVER() != null && loginId == ncrHeaderCustomList.get(0).getAPPROVER()){
                    isApprover1 = true;
                }
                for (int i=0; i<ncrResolveUsersList.size();i++){
                    if (ncrResolveUsersList.get(i).getUSER_ID() == loginId){
                        isToBeFixedBy1 = true;
                    }
                }
                for (int i=0; i< ncrClosureUserList.size(); i++){
                    if (ncrClosureUserList.get(i).getUSER_ID() == loginId){
                        isAuthorizeClosure1 = true;
                    }
                }

                // flag2 is set when the user is not the approver, not a closure authoriser and not
                // the creator. It is never set back to false here.
                if (!isApprover1 && !isAuthorizeClosure1 && !isAuthorizeClosure1 && !isCreator){
                    flag2 = true;
                }
                // flag is reset at the start of each response and only set to true here.
                // Statuses 1 and 6 allow the approver.
                if ((ncrHeaderCustomList.get(0).getNCR_STATUS() == 1 || ncrHeaderCustomList.get(0).getNCR_STATUS() == 6) && isApprover1){
                    flag = true;
                }
                // In status 2 every branch sets flag, so being approver, resolver or closure
                // authoriser is each enough on its own.
                if (ncrHeaderCustomList.get(0).getNCR_STATUS() == 2){
                    if (isApprover1 && isToBeFixedBy1 && isAuthorizeClosure1){
                        flag = true;
                    }else if (isApprover1 && isAuthorizeClosure1){
                        flag = true;
                    }else if (isToBeFixedBy1 && isAuthorizeClosure1){
                        flag = true;
                    }else if (isApprover1 && isToBeFixedBy1){
                        flag = true;
                    }else if (isApprover1){
                        flag = true;
                    }else if (isToBeFixedBy1){
                        flag = true;
                    }else if (isAuthorizeClosure1){
                        flag = true;
                    }
                }
                // Status 3 needs a resolver, status 4 a resolver or a closure authoriser, and
                // status 5 a closure authoriser.
                if (ncrHeaderCustomList.get(0).getNCR_STATUS() == 3 && isToBeFixedBy1){
                    flag = true;
                }
                if (ncrHeaderCustomList.get(0).getNCR_STATUS() == 4){
                    if (isToBeFixedBy1 && isAuthorizeClosure1){
                        flag = true;
                    }else if (isAuthorizeClosure1){
                        flag = true;
                    }else if (isToBeFixedBy1){
                        flag = true;
                    }
                }
                if (ncrHeaderCustomList.get(0).getNCR_STATUS() == 5 && isAuthorizeClosure1){
                    flag = true;
                }

                // Field states are applied before the tags arm the text watchers and the
                // compliance spinner.
                fieldEnabler("Load");
                ncr_num.setTag(1);
                desc.setTag(1);
                notes.setTag(1);
                location.setTag(1);
                root_cause_of_incident.setTag(1);
                penality.setTag(1);
                compliance_duration.setTag(1);
                compliance_spinner.setTag(1);

                // The object type sent with the custom property request depends on the "ncr_type"
                // preference being "safety" or "quality".
                if (commonService.checkConnection()){
                    pd.show();
                    CreateTimeSheetPresenter presenter = new CreateTimeSheetPresenter(EditNcrFragment1.this);
                    if (sharedpreferences.getString("ncr_type","").equalsIgnoreCase("safety"))
                        presenter.getCustomPropertyData(ncrId, EnumeratorValues.Objects.NCRSafety.getObjects());
                    else if (sharedpreferences.getString("ncr_type","").equalsIgnoreCase("quality"))
                        presenter.getCustomPropertyData(ncrId, EnumeratorValues.Objects.NCRQuality.getObjects());
                }
            }
        } catch (Exception ex) {
            Log.d("EditNcrFragment1", "ncrDetailResponse: "+ex.getMessage());
        }
    }

    /**
     * Refreshes only the parts a status change affects: status text, rectification fields,
     * ncrStatus, actual finish date, images, closure users and tasks. It then reapplies field
     * states and posts the events again with the roles from the last full load.
     */
    @Override
    public void ncrDetailResponseStatus(DataResponse ncrDetailResponse) {
        try {
            pd.dismiss();
            if (ncrDetailResponse.getDataList() != null) {

                // Stays true while the closure tokens are replaced, so onTokenAdded and
                // onTokenRemoved return early.
                flagStatus = true;
                if( ncrDetailResponse.getDataList().getNCR_HEADER()!=null){
                    NcrHeaderCustom ncrHeaderCustom = new NcrHeaderCustom();
                    ncrHeaderCustomList = commonService.parseNucluesData(ncrDetailResponse.getDataList().getNCR_HEADER(), ncrHeaderCustom);
                    status.setText(ncrHeaderCustomList.get(0).getNCR_STATUS_STR());
                    if(ncrHeaderCustomList.get(0).getRECTIFICATION_STATUS()!=null){
                        spinner_rectification_status.setSelection(ncrHeaderCustomList.get(0).getRECTIFICATION_STATUS().intValue());
                    }
                    rectification_remarks.setText(ncrHeaderCustomList.get(0).getRECTIFICATION_REMARKS());
                    // ncrStatus follows the server here, so fieldEnabler and newly created image
                    // rows use the new status.
                    ncrStatus = ncrHeaderCustomList.get(0).getNCR_STATUS();
                    if (ncrHeaderCustomList.get(0).getACTUAL_FINISH_DATE() != null) {
                        // A missing actual finish date now empties the field instead of keeping
                        // old text.
                        actual_finish_date.setText(commonService.convertNucleusDateToAtomDateFormat(commonService.removeUnwantedLetterDate(ncrHeaderCustomList.get(0).getACTUAL_FINISH_DATE())).replace("am", "AM").replace("pm", "PM"));
                    } else {
                        actual_finish_date.setText("");
                    }
                }

                if(ncrDetailResponse.getDataList().getIMAGES()!=null){
                    NcrImages ncrImages = new NcrImages();
                    ncrImagesList = commonService.parseNucluesData(ncrDetailResponse.getDataList().getIMAGES(), ncrImages);
                }

                if( ncrDetailResponse.getDataList().getCLOSURE_USERS()!=null){
                    // Remove the previously shown closure users before loading the new ones
                    while (ncrClosureUserList.size() > 0) {
                        // Each pass rebuilds the token for the first entry, drops that entry and
                        // removes the token from the view, until the list is empty.
                        Person person = new Person(ncrClosureUserList.get(0).getLOGIN_NAME(), ncrClosureUserList.get(0).getUSER_NAME(), ncrClosureUserList.get(0).getUSER_ID().intValue(), "ncr_authoriseClosure",0, ncrClosureUserList.get(0).getIS_CLOSED());
                        ncrClosureUserList.remove(0);
                        while (ncrClosureUserList.remove(null)) ;
                        completionView_authorise_closure.removeObjectSync(person);
                    }
                    NcrClosureUsers ncrClosureUsers = new NcrClosureUsers();
                    // The new closure users start at operation 0 and are added as tokens while
                    // flagStatus is still true.
                    ncrClosureUserList = commonService.parseNucluesData(ncrDetailResponse.getDataList().getCLOSURE_USERS(), ncrClosureUsers);
                    if (ncrClosureUserList.size() > 0) {
                        for (NcrClosureUsers ncrClosureUser : ncrClosureUserList) {
                            ncrClosureUser.setOperationId(0);
                            Person person = new Person(ncrClosureUser.getLOGIN_NAME(), ncrClosureUser.getUSER_NAME(), ncrClosureUser.getUSER_ID().intValue(), "ncr_authoriseClosure",0, ncrClosureUser.getIS_CLOSED());
                            completionView_authorise_closure.addObjectSync(person);
                        }
                    }
                    // The closure field is collapsed after it is rebuilt.
                    completionView_authorise_closure.performCollapse(true);
                }

                // The adapter is replaced only when images exist, so an empty result keeps the
                // current strip.
                if (ncrImagesList.size() > 0) {
                    set_image.setVisibility(View.GONE);
                    ncrImageAdapater = new NcrImageAdapater(ncrImagesList);
                    ncr_image_recycler.setAdapter(ncrImageAdapater);
                }

                if( ncrDetailResponse.getDataList().getTASKS()!=null){
                    NcrTasksCustom ncrTasksCustom = new NcrTasksCustom();
                    ncrTaskList = commonService.parseNucluesData(ncrDetailResponse.getDataList().getTASKS(), ncrTasksCustom);
                }

                // Reapplies field states for the new status; flagStatus is lowered only after the
                // tokens and field states are done.
                fieldEnabler("Load");
                flagStatus=false;

                NcrDetailsTransferFragment2 ncrDetailsTransferFragment2 = new NcrDetailsTransferFragment2(ncrDocumentsList,ncrFilesList,isApprover,isToBeFixedBy, isAuthoriseClosure, isCreator, ncrStatus);
                EventBus.getDefault().post(ncrDetailsTransferFragment2);
                NcrDetailsTransferFragment3 ncrDetailsTransferFragment3 = new NcrDetailsTransferFragment3(ncrHeaderCustomList.get(0).getTASK_NAME(),ncrHeaderCustomList.get(0).getTASK_LEVEL(),ncrHeaderCustomList.get(0).getWBS_CODE(),ncrHeaderCustomList.get(0).getWBS_ID(),ncrHeaderCustomList.get(0).getORDER_ID(),ncrHeaderCustomList.get(0).getPARENT_TASK_ID(), ncrTaskList, isApprover,isToBeFixedBy,isAuthoriseClosure,isCreator,ncrStatus);
                EventBus.getDefault().post(ncrDetailsTransferFragment3);
            }

        } catch (Exception e) {
            Log.d("EditNcrFragment1", "ncrDetailResponseStatus: " + e.getMessage());
        }
    }

    /**
     * Reloads only the image strip from a detail response. As in ncrDetailResponseStatus, an empty
     * result keeps the current adapter.
     */
    @Override
    public void ncrDetailResponseCondition(DataResponse ncrDetailResponse) {
        try {
            pd.dismiss();
            if(ncrDetailResponse.getDataList().getIMAGES()!=null){
                ncrImagesList.clear();
                for(int i=0; i<ncrDetailResponse.getDataList().getIMAGES().size(); i++){
                    NcrImages ncrImages = new NcrImages();
                    ncrImagesList = commonService.parseNucluesData(ncrDetailResponse.getDataList().getIMAGES(), ncrImages);
                }
                if (ncrImagesList.size() > 0) {
                    set_image.setVisibility(View.GONE);
                    ncrImageAdapater = new NcrImageAdapater(ncrImagesList);
                    ncr_image_recycler.setAdapter(ncrImageAdapater);
                }
            }
        } catch (Exception e) {
            Log.d("EditNcrFragment1", "ncrDetailResponseCondition: " + e.getMessage());
        }
    }

    @Override
    public void ncrDetailError(String error) {
        try {
            pd.dismiss();
        } catch (Exception e) {
            Log.d("EditNcrFragment1", "ncrDetailError: " + e.getMessage());
        }
    }

    /**
     * Shows the area dialog over the returned areas, or a toast when there are none. A selection
     * replaces areaListsTemp and sets the header's ORD_AREA_ID, while an empty selection only
     * empties the text.
     */
    @Override
    public void getAreaCodeResponse(AreaListResponse response) {
        try {
            pd.dismiss();

            if (response.getAreaList().size() == 0) {
                commonService.showToast(getString(R.string.Str_Area_Not_Available), getContext());
            } else {
                List<AreaList> areaListList = response.getAreaList();
                SnagAreaDialog dialog = new SnagAreaDialog(getContext(), areaListList, getString(R.string.Str_Area), areaListsTemp);
                dialog.setCancelable(true);
                dialog.setCanceledOnTouchOutside(false);
                dialog.show();

                dialog.setSnagAreaListener(new SnagAreaListener() {
                    @Override
                    public void snagAreaValueSelected(List<AreaList> areaListsTemp) {
                        if (areaListsTemp.size() > 0) {
                            snagEdited();
                            EditNcrFragment1.this.areaListsTemp = areaListsTemp;

                            if (areaListsTemp.get(0).getAreaCode() == null) {
                                area.setText(areaListsTemp.get(0).getAreaDescription());
                            } else {
                                area.setText(areaListsTemp.get(0).getAreaCode() + "(" + areaListsTemp.get(0).getAreaDescription() + ")");
                            }
                            // area_description shows the description alone, whichever form the
                            // area field uses.
                            area_description.setText(areaListsTemp.get(0).getAreaDescription());
                            ncrHeader.setORD_AREA_ID(areaListsTemp.get(0).getAreaCodeId());
                        } else {
                            area.setText("");
                        }
                    }
                });

            }
        } catch (Exception e) {
            Log.d("EditNcrFragment1", "getAreaCodeResponse: " + e.getMessage());
        }
    }

    @Override
    public void getAreaCodeError(String error) {
        try {
            pd.dismiss();
        } catch (Exception e) {
            Log.d("EditNcrFragment1", "getAreaCodeError: " + e.getMessage());
        }
    }

    /**
     * Builds the defect category tree from rows of name and value pairs and opens it in
     * SnagTreeDialog. When the server returns error details, they are shown instead.
     */
    @Override
    public void getDefectCategoryResponse(DataResponse dataResponse) {
        try{
            pd.dismiss();
            if(dataResponse.getProcessDetails().get(0).getErrorDetails().size() >0){
                commonService.showNucleusError(dataResponse.getProcessDetails().get(0).getErrorDetails(),getContext());

            }else {
                if (dataResponse.getDataList().getDEFECT_CATEGORY_LIST() != null ){

                    try {
                        pd.dismiss();
                        if (dataResponse.getProcessDetails().get(0).getErrorDetails().size() > 0) {
                            commonService.showNucleusError(dataResponse.getProcessDetails().get(0).getErrorDetails(), getContext());

                        } else {
                            if (dataResponse.getDataList() != null) {
                                // Each row is a list of fields matched by name, ignoring case.
                                // Numeric fields are parsed only when non-null, and a value that
                                // is not a number throws, which ends the build in the inner catch.
                                for (int i = 0; i < dataResponse.getDataList().getDEFECT_CATEGORY_LIST().size(); i++) {
                                    DefectCategoryCustomClass dccc = new DefectCategoryCustomClass();
                                    for (int j = 0; j < dataResponse.getDataList().getDEFECT_CATEGORY_LIST().get(i).size(); j++) {
                                        if (dataResponse.getDataList().getDEFECT_CATEGORY_LIST().get(i).get(j).getFieldName().equalsIgnoreCase("DEFECT_CATEGORY_ID") && dataResponse.getDataList().getDEFECT_CATEGORY_LIST().get(i).get(j).getValue() != null) {
                                            dccc.setDefectCategoryId(Integer.valueOf(dataResponse.getDataList().getDEFECT_CATEGORY_LIST().get(i).get(j).getValue()));
                                        }
                                        if (dataResponse.getDataList().getDEFECT_CATEGORY_LIST().get(i).get(j).getFieldName().equalsIgnoreCase("CATEGORY_CODE")) {
                                            dccc.setCategoryCode(dataResponse.getDataList().getDEFECT_CATEGORY_LIST().get(i).get(j).getValue());
                                        }
                                        if (dataResponse.getDataList().getDEFECT_CATEGORY_LIST().get(i).get(j).getFieldName().equalsIgnoreCase("CATEGORY_DESCRIPTION")) {
                                            dccc.setCategoryDescription(dataResponse.getDataList().getDEFECT_CATEGORY_LIST().get(i).get(j).getValue());
                                        }
                                        // A null parent id is stored as -1.
                                        if (dataResponse.getDataList().getDEFECT_CATEGORY_LIST().get(i).get(j).getFieldName().equalsIgnoreCase("PARENT_CATEGORY_ID")) {
                                            if (dataResponse.getDataList().getDEFECT_CATEGORY_LIST().get(i).get(j).getValue() == null) {
                                                dccc.setParentCategoryId(-1);
                                            } else {
                                                dccc.setParentCategoryId(Integer.valueOf(dataResponse.getDataList().getDEFECT_CATEGORY_LIST().get(i).get(j).getValue()));
                                            }
                                        }
                                        if (dataResponse.getDataList().getDEFECT_CATEGORY_LIST().get(i).get(j).getFieldName().equalsIgnoreCase("PARENT_DEFECT_CODE")) {
                                            dccc.setParentDefectCode(dataResponse.getDataList().getDEFECT_CATEGORY_LIST().get(i).get(j).getValue());
                                        }
                                        if (dataResponse.getDataList().getDEFECT_CATEGORY_LIST().get(i).get(j).getFieldName().equalsIgnoreCase("PARENT_DEFECT_DESC")) {
                                            dccc.setParentDefectDesc(dataResponse.getDataList().getDEFECT_CATEGORY_LIST().get(i).get(j).getValue());
                                        }
                                        if (dataResponse.getDataList().getDEFECT_CATEGORY_LIST().get(i).get(j).getFieldName().equalsIgnoreCase("CATEGORY_LEVEL") && dataResponse.getDataList().getDEFECT_CATEGORY_LIST().get(i).get(j).getValue() != null) {
                                            dccc.setCategoryLevel(Integer.valueOf(dataResponse.getDataList().getDEFECT_CATEGORY_LIST().get(i).get(j).getValue()));
                                        }
                                        if (dataResponse.getDataList().getDEFECT_CATEGORY_LIST().get(i).get(j).getFieldName().equalsIgnoreCase("SL_NO") && dataResponse.getDataList().getDEFECT_CATEGORY_LIST().get(i).get(j).getValue() != null) {
                                            dccc.setSlNo(Integer.valueOf(dataResponse.getDataList().getDEFECT_CATEGORY_LIST().get(i).get(j).getValue()));
                                        }
                                        if (dataResponse.getDataList().getDEFECT_CATEGORY_LIST().get(i).get(j).getFieldName().equalsIgnoreCase("CREATED_BY") && dataResponse.getDataList().getDEFECT_CATEGORY_LIST().get(i).get(j).getValue() != null) {
                                            dccc.setCreatedBy(Integer.valueOf(dataResponse.getDataList().getDEFECT_CATEGORY_LIST().get(i).get(j).getValue()));
                                        }
                                        if (dataResponse.getDataList().getDEFECT_CATEGORY_LIST().get(i).get(j).getFieldName().equalsIgnoreCase("CREATED_USER_NAME")) {
                                            dccc.setCreatedUserName(dataResponse.getDataList().getDEFECT_CATEGORY_LIST().get(i).get(j).getValue());
                                        }
                                        if (dataResponse.getDataList().getDEFECT_CATEGORY_LIST().get(i).get(j).getFieldName().equalsIgnoreCase("CREATED_ON")) {
                                            dccc.setCreatedOn(dataResponse.getDataList().getDEFECT_CATEGORY_LIST().get(i).get(j).getValue());
                                        }
                                        if (dataResponse.getDataList().getDEFECT_CATEGORY_LIST().get(i).get(j).getFieldName().equalsIgnoreCase("LEVEL_CODE_0")) {
                                            dccc.setLevelCode0(dataResponse.getDataList().getDEFECT_CATEGORY_LIST().get(i).get(j).getValue());
                                        }
                                        if (dataResponse.getDataList().getDEFECT_CATEGORY_LIST().get(i).get(j).getFieldName().equalsIgnoreCase("LEVEL_CODE_1")) {
                                            dccc.setLevelCode1(dataResponse.getDataList().getDEFECT_CATEGORY_LIST().get(i).get(j).getValue());
                                        }
                                        if (dataResponse.getDataList().getDEFECT_CATEGORY_LIST().get(i).get(j).getFieldName().equalsIgnoreCase("LEVEL_CODE_2")) {
                                            dccc.setLevelCode2(dataResponse.getDataList().getDEFECT_CATEGORY_LIST().get(i).get(j).getValue());
                                        }
                                        if (dataResponse.getDataList().getDEFECT_CATEGORY_LIST().get(i).get(j).getFieldName().equalsIgnoreCase("LEVEL_CODE_3")) {
                                            dccc.setLevelCode3(dataResponse.getDataList().getDEFECT_CATEGORY_LIST().get(i).get(j).getValue());
                                        }
                                        if (dataResponse.getDataList().getDEFECT_CATEGORY_LIST().get(i).get(j).getFieldName().equalsIgnoreCase("LEVEL_CODE_4")) {
                                            dccc.setLevelCode4(dataResponse.getDataList().getDEFECT_CATEGORY_LIST().get(i).get(j).getValue());
                                        }
                                        if (dataResponse.getDataList().getDEFECT_CATEGORY_LIST().get(i).get(j).getFieldName().equalsIgnoreCase("LEVEL_DESC_0")) {
                                            dccc.setLeveldesc0(dataResponse.getDataList().getDEFECT_CATEGORY_LIST().get(i).get(j).getValue());
                                        }
                                        if (dataResponse.getDataList().getDEFECT_CATEGORY_LIST().get(i).get(j).getFieldName().equalsIgnoreCase("LEVEL_DESC_1")) {
                                            dccc.setLeveldesc1(dataResponse.getDataList().getDEFECT_CATEGORY_LIST().get(i).get(j).getValue());
                                        }
                                        if (dataResponse.getDataList().getDEFECT_CATEGORY_LIST().get(i).get(j).getFieldName().equalsIgnoreCase("LEVEL_DESC_2")) {
                                            dccc.setLeveldesc2(dataResponse.getDataList().getDEFECT_CATEGORY_LIST().get(i).get(j).getValue());
                                        }
                                        if (dataResponse.getDataList().getDEFECT_CATEGORY_LIST().get(i).get(j).getFieldName().equalsIgnoreCase("LEVEL_DESC_3")) {
                                            dccc.setLeveldesc3(dataResponse.getDataList().getDEFECT_CATEGORY_LIST().get(i).get(j).getValue());
                                        }
                                        if (dataResponse.getDataList().getDEFECT_CATEGORY_LIST().get(i).get(j).getFieldName().equalsIgnoreCase("LEVEL_DESC_4")) {
                                            dccc.setLeveldesc4(dataResponse.getDataList().getDEFECT_CATEGORY_LIST().get(i).get(j).getValue());
                                        }
                                        if (dataResponse.getDataList().getDEFECT_CATEGORY_LIST().get(i).get(j).getFieldName().equalsIgnoreCase("LEVEL_CODE")) {
                                            dccc.setLevelcode(dataResponse.getDataList().getDEFECT_CATEGORY_LIST().get(i).get(j).getValue());
                                        }
                                        if (dataResponse.getDataList().getDEFECT_CATEGORY_LIST().get(i).get(j).getFieldName().equalsIgnoreCase("LEVEL_DESC")) {
                                            dccc.setLeveldesc(dataResponse.getDataList().getDEFECT_CATEGORY_LIST().get(i).get(j).getValue());
                                        }

                                        if (dataResponse.getDataList().getDEFECT_CATEGORY_LIST().get(i).get(j).getFieldName().equalsIgnoreCase("IS_CHILD_EXIST") && dataResponse.getDataList().getDEFECT_CATEGORY_LIST().get(i).get(j).getValue() != null) {
                                            dccc.setIsChildExists(Integer.parseInt(dataResponse.getDataList().getDEFECT_CATEGORY_LIST().get(i).get(j).getValue()));
                                        }
                                    }
                                    defectCategoryCustomClassList.add(dccc);
                                }
                                Gson gson = new Gson();
                                gson.toJson(defectCategoryCustomClassList);
                                // No rows gives a toast instead of an empty tree.
                                if (defectCategoryCustomClassList.size() == 0) {
                                    commonService.showToast(getString(R.string.Str_Defect_Category_Is_Not_Available), getContext());

                                } else {
                                    Log.d("xxx", "" + defectCategoryCustomClassList.size());
                                    final SnagTreeDialog snagTreeDialog = new SnagTreeDialog(getContext(), defectCategoryCustomClassList, getString(R.string.Str_Defect_Category));
                                    snagTreeDialog.setCancelable(true);
                                    snagTreeDialog.setCanceledOnTouchOutside(false);

                                    snagTreeDialog.show();
                                    // The dialog returns the chosen path as text, and the header
                                    // gets the id of the first selected category.
                                    snagTreeDialog.setSnagTreeListener(new SnagTreeListener() {
                                        @Override
                                        public void snagTreeValueSelected(List<DefectCategoryCustomClass> list, String treeViewMsg) {

                                            snagEdited();

                                            defect_category.setText(treeViewMsg);
                                            ncrHeader.setDEFECT_CATEGORY_ID(list.get(0).getDefectCategoryId());
                                        }
                                    });

                                }
                            }
                        }
                    }catch (Exception ex){
                        Log.d("EditNcrFragment1","getDefectCtegoryResponse: "+ex.getMessage());
                    }
                }
            }

        }catch (Exception ex){
            Log.d("EditNcrFragment1","getDefectCategoryResponse: "+ex.getMessage());
        }

    }

    @Override
    public void getDefectCategoryError(String error) {
        try{
            pd.dismiss();
        }catch (Exception ex){
            Log.d("EditNcrFragment1","getDefectCategoryError: d"+ex.getMessage());

        }
    }

    /**
     * Downloads a file that the server placed under its TEMP folder.
     */
    @Override
    public void getDownloadFileResponse(DownloadFileResponse downloadFileResponse) {
        try{
            pd.dismiss();
            // Continues only when showError returns true for the response's error message.
            if(commonService.showError(downloadFileResponse.getErrorMsg(),getContext())){

                // path relative to the server's TEMP folder
                String documentPath = downloadFileResponse.getFilePath().substring(downloadFileResponse.getFilePath().
                        lastIndexOf("TEMP")+5,downloadFileResponse.getFilePath().length());
                // The relative path starts 5 characters after the last "TEMP", skipping the word
                // and one separator. E.g. D:\App\TEMP\ab\x.jpg gives ab\x.jpg, which becomes
                // ab/x.jpg here.
                documentPath = documentPath.replace("\\","/");
                commonService.allDownloadDocumentDownloadDocument(documentPath,getContext());

            }

        }catch (Exception ex){
            Log.d("EditNcrFragment1","getDownloadFileResponse: "+ex.getMessage());
        }
    }

    /**
     * Opens a downloaded image in NcrViewImageDialog, loaded from the server's TEMP folder.
     */
    @Override
    public void getDownloadFileResponseBackground(DownloadFileResponse downloadFileResponse){
        try{
            pd.dismiss();
            if(commonService.showError(downloadFileResponse.getErrorMsg(),getContext())){
                String fileRelativePath = downloadFileResponse.getFilePath().substring(downloadFileResponse.getFilePath().
                        lastIndexOf("TEMP")+5,downloadFileResponse.getFilePath().length());
                fileRelativePath = fileRelativePath.replace("\\","/");
                String url = sharedpreferences.getString("Server_URL","");
                // The base is the server URL up to the character before "SVC", so a value of the
                // form base/SVC/... becomes base. The image address is then base/TEMP/ followed by
                // the relative path.
                url = url.substring(0,url.indexOf("SVC")-1);

                String  tempUrl =  url + "/TEMP/"+fileRelativePath;
                NcrViewImageDialog ncrViewImageDialog = new NcrViewImageDialog(getContext(),tempUrl,"EditNcrFragment1",fileRelativePath);
                ncrViewImageDialog.show();
            }

        }catch (Exception ex){
            Log.d("EditNcrFragment1","getDownloadFileResponseBackground: "+ex.getMessage());
        }
    }

    @Override
    public void getDownloadFileError(String error) {
        try{
            pd.dismiss();
        }catch (Exception ex){
            Log.d("EditNcrFragment1","getDownloadFileError: "+ex.getMessage());
        }
    }

    /**
     * After images are attached, re-requests the details with the "Removal" label. Other remarks
     * only show the toast.
     */
    @Override
    public void getUpdateNcrImage(ProcessResponse processResponse, List<NcrImages> imageList, String remarksDesc) {
        try{
            pd.dismiss();
            if(processResponse.getProcessDetails().get(0).getErrorDetails().size()>0){
                commonService.showNucleusError(processResponse.getProcessDetails().get(0).getErrorDetails(),getContext());
            }
            else{
                commonService.showToast(getString(R.string.Str_Image_Attached_Successfully),getContext());
                if(remarksDesc.equalsIgnoreCase("Add Image")){
                    ncrEdittab1Presner = new NcrEdittab1Presner(this);
                    ncrEdittab1Presner.getNcrDetails(ncrId,"Removal");
                    pd.show();

                }
            }

        }catch (Exception ex){
            Log.d("EditNcrFragment1","getUpdateSnagImage: "+ex.getMessage());
        }
    }

    /**
     * A successful "DeleteImage" removes the row at the position where the delete started.
     */
    @Override
    public void getNcrUpdateImageResponse(ProcessResponse processResponse, String delete, int position) {
        try{
            pd.dismiss();
            if(processResponse.getProcessDetails().get(0).getErrorDetails().size()>0){
                commonService.showNucleusError(processResponse.getProcessDetails().get(0).getErrorDetails(),getContext());
            }
            else{
                if(delete.equalsIgnoreCase("DeleteImage")){
                    commonService.showToast(getString(R.string.Str_Image_Removed_Successfully),getContext());
                    if(ncrImageAdapater!=null)
                        ncrImageAdapater.refreshData(position);
                }
            }

        }catch (Exception ex){
            Log.d("EditNcrFragment1","getNcrUpdateImageResponse: "+ex.getMessage());
        }
    }

    @Override
    public void getNcrUpdateError(String error) {
        try{
            pd.dismiss();

        }catch (Exception ex){
            Log.d("EditNcrFragment1","getNcrUpdateError: "+ex.getMessage());
        }
    }

    /**
     * Fills the agency with the origin of the first returned user.
     */
    @Override
    public void getUserDetailsResponse(GetUserDetailsResponse responseBody) {
        try {
            pd.dismiss();
            if(responseBody!=null){
                userDetailsResponseList = responseBody.getUserDetailsListResponse();
                if(userDetailsResponseList!=null && userDetailsResponseList.size()!=0){
                    agency.setText(userDetailsResponseList.get(0).getOriginName());
                }
            }

        }catch (Exception ex){
            Log.d("EditNcrFragment1","getUserDetailResponseView: "+ex.getMessage());
        }
    }

    @Override
    public void getUserDetailsError(String error) {
        try{
            pd.dismiss();

        }catch (Exception ex){
            Log.d("EditNcrFragment1","getUserDetailResponseError: "+ex.getMessage());

        }
    }


    /**
     * Parses the discipline list and opens DisciplineDialog with the current choice marked. If the
     * response has no ORIGIN part, the previous list is reused.
     */
    @Override
    public void getmasterDataResponse(GetMasterDataResponse getMasterDataResponse) {
        try {
            pd.dismiss();
            if (getMasterDataResponse.getDataList().getORIGIN() != null) {
                disciplineNewCustomClassList.clear();
                DisciplineNewCustomClass disciplineData = new DisciplineNewCustomClass();
                disciplineNewCustomClassList = commonService.parseNucluesData(getMasterDataResponse.getDataList().getORIGIN(), disciplineData);

            }

            if (disciplineNewCustomClassList.size() == 0) {
                commonService.showToast(getString(R.string.Str_discipline_Code_Not_Avilable), getContext());
            } else {
                final DisciplineDialog disciplineDialog = new DisciplineDialog(getContext(), disciplineNewCustomClassList, getString(R.string.Str_Discipline), disciplineNewCustomClassListTemp);
                disciplineDialog.setCancelable(true);
                disciplineDialog.setCanceledOnTouchOutside(false);
                disciplineDialog.show();
                disciplineDialog.setDisciplineListener(new SnagDisciplineListener() {
                    @Override
                    public void snagDisciplineValueSelected(List<DisciplineNewCustomClass> disciplineNewCustomClassList) {
                        // A choice sets the text as CODE(NAME), origin_id and the header's
                        // ORIGIN_ID.
                        if (disciplineNewCustomClassList.size() > 0) {
                            snagEdited();
                            disciplineNewCustomClassListTemp = disciplineNewCustomClassList;
                            discipline.setText(disciplineNewCustomClassList.get(0).getORIGIN_CODE() +
                                    "(" + disciplineNewCustomClassList.get(0).getORIGIN_NAME() + ")");
                            origin_id = disciplineNewCustomClassList.get(0).getORIGIN_ID();
                            ncrHeader.setORIGIN_ID(disciplineNewCustomClassList.get(0).getORIGIN_ID());
                        }
                    }
                });
            }

        } catch (Exception e) {
            Log.d("EditNcrFragment1", "getmasterDataResponse: " + e.getMessage());

        }

    }

    @Override
    public void getmasterDataError(String response) {
        try {
            pd.dismiss();
        } catch (Exception e) {
            Log.d("EditNcrFragment1", "getmasterDataError: " + e.getMessage());
        }
    }

    /**
     * After a successful save, drops every pending change: header, user lists, selections, images,
     * the edit flag, custom property values and cards. It then reloads with "Load", which rebuilds
     * the cards through getCustomPropertyResponseData.
     */
    @Override
    public void getNcrUpdateResponse(ProcessResponse processResponse) {
        try {
            pd.dismiss();
            // On errors the details are shown and every pending change is kept for another try.
            if (processResponse.getProcessDetails().get(0).getErrorDetails().size() > 0) {
                if (processResponse.getProcessDetails().get(0).getErrorDetails().size() > 0) {
                    commonService.showNucleusError(processResponse.getProcessDetails().get(0).getErrorDetails(), getContext());
                }
            } else {
                commonService.showToast(getString(R.string.Str_Ncr_Updated_Successfully), getContext());

                ncrHeader = null;
                ncrHeader = new NCRHeader();

                ncrResolveUsersList.clear();

                ncrNotificationUsersList.clear();

                ncrClosureUserList.clear();

                editor = sharedpreferences.edit();
                userDialogListTemp.clear();

                disciplineNewCustomClassListTemp.clear();

                areaListsTemp.clear();

                ncrImagesList.clear();

                editor = sharedpreferences.edit();
                // Removes the edit flag and "from_issue_attach_task" from preferences.
                editor.remove("defectNcrEditPageStatus");
                editor.remove("from_issue_attach_task");
                editor.apply();
                saveCustomPropertyList.clear();
                saveCustomPropertyListTemp.clear();
                customPropertyLovDetailsList.clear();
                linear_custom_property.removeAllViews();
                ncrEdittab1Presner = new NcrEdittab1Presner(EditNcrFragment1.this);
                ncrEdittab1Presner.getNcrDetails(ncrId, "Load");
                pd.show();

            }
        } catch (Exception e) {
            Log.d("EditNcrFragment1", "getNcrUpdateResponse: " + e.getMessage());
        }
    }

    @Override
    public void getUpdateError(String error) {
        try {
            pd.dismiss();
        } catch (Exception e) {
            Log.d("EditNcrFragment1", "getUpdateError: " + e.getMessage());
        }
    }

    /**
     * Copies the server file ids onto the batch by position, so the i-th response entry belongs to
     * the i-th batch image. It then sends the batch with the "Add Image" label, and
     * getUpdateNcrImage handles the reply.
     */
    @Override
    public void getManageFileResponse(ManageFileResponse manageFileResponse) {
        try {
            pd.dismiss();
            if (commonService.showError(manageFileResponse.getErrorMsg(), getContext())) {
                for (int i = 0; i < manageFileResponse.getFileResponse().size(); i++) {
                    ncrImagesTemp.get(i).setFILE_ID(manageFileResponse.getFileResponse().get(i).getFileID());
                }
                ncrEdittab1Presner = new NcrEdittab1Presner(EditNcrFragment1.this);
                ncrEdittab1Presner.updatencrdetails(ncrId, null, null, ncrImagesTemp, ncrTaskList, "Add Image", 0);
                pd.show();
            }
        } catch (Exception e) {
            Log.d("EditNcrFragment1", "getManageFileResponse: " + e.getMessage());
        }
    }

    @Override
    public void getManageFileError(String error) {
        try {
            pd.dismiss();
        } catch (Exception e) {
            Log.d("EditNcrFragment1", "getManageFileError: " + e.getMessage());
        }
    }

    /**
     * Shows the specialisation dialog. A choice replaces the selection and sets the header's
     * SPECIALISATION_ID.
     */
    @Override
    public void getSpecialisationResponse(DataResponse dataResponse) {
        try {
            pd.dismiss();
            if (dataResponse.getProcessDetails().get(0).getErrorDetails().size() > 0) {
                commonService.showNucleusError(dataResponse.getProcessDetails().get(0).getErrorDetails(), getContext());
            } else {
                SpecialisationCustomClass specialisationCustomClass = new SpecialisationCustomClass();
                List<SpecialisationCustomClass> specialisationList = commonService.parseNucluesData(dataResponse.getDataList().getSPECIALISATION_MASTER(), specialisationCustomClass);

                // A missing list counts as empty and gives the toast.
                if (specialisationList == null) {
                    specialisationList = new ArrayList<>();
                }

                Log.d("EditNcrFragment1", "getSpecialisationResponse: " + specialisationList);

                if (specialisationList.size() == 0) {
                    commonService.showToast(getString(R.string.Str_Specialisation_Is_Not_Available), getContext());
                } else {
                    final SpecialisationDialog specialisationDialog = new SpecialisationDialog(getContext(), specialisationList,
                            specialisationCustomClassListTemp, getString(R.string.Str_Specialisation));
                    specialisationDialog.show();

                    specialisationDialog.setSpecialisationListener(new SpecialisationDialogListener() {
                        @Override
                        public void getSpecialisationListenerValue(List<SpecialisationCustomClass> specialisationCustomClassesTemp) {
                            specialisationCustomClassListTemp.clear();
                            specialisationCustomClassListTemp.addAll(specialisationCustomClassesTemp);
                            specialisation.setText(specialisationCustomClassListTemp.get(0).getSPECIALISATION_NAME());
                            ncrHeader.setSPECIALISATION_ID(specialisationCustomClassListTemp.get(0).getSPECIALISATION_ID());
                            snagEdited();
                        }
                    });
                }
            }
        } catch (Exception e) {
            Log.d("EditNcrFragment1", "getSpecialisationResponse: " + e.getMessage());
        }
    }

    @Override
    public void getSpecialisationResponseError(String error) {
        try {
            pd.dismiss();
        } catch (Exception e) {
            Log.d("EditNcrFragment1", "getSpecialisationResponseError: " + e.getMessage());
        }
    }

    /**
     * Shows the vendor dialog with the current vendor and specialisation. A choice replaces the
     * vendor selection and sets the header's VENDOR_ID.
     */
    @Override
    public void getVendorResponse(DataResponse dataResponse) {
        pd.dismiss();

        if (dataResponse.getProcessDetails().get(0).getErrorDetails().size() > 0) {
            commonService.showNucleusError(dataResponse.getProcessDetails().get(0).getErrorDetails(), getContext());
        } else {
            OriginListCustomClass originListCustomClass = new OriginListCustomClass();
            List<OriginListCustomClass> originList = commonService.parseNucluesData(dataResponse.getDataList().getOriginList(), originListCustomClass);

            if (originList == null) {
                originList = new ArrayList<>();
            }

            Log.d("EditNcrFragment1", "getVendorResponse: " + originList);

            VendorDialog vendorDialog = new VendorDialog(getContext(), originList, originListCustomClassListTemp, getString(R.string.Str_Vendor),
                    specialisationCustomClassListTemp);
            vendorDialog.show();

            vendorDialog.setVendorDialogListener(new VendorDialogListener() {
                @Override
                public void getVendorDialogListener(List<OriginListCustomClass> originListCustomClassList) {
                    originListCustomClassListTemp.clear();
                    originListCustomClassListTemp.addAll(originListCustomClassList);

                    vendor.setText(originListCustomClassListTemp.get(0).getORIGIN_NAME());
                    ncrHeader.setVENDOR_ID(originListCustomClassListTemp.get(0).getORIGIN_ID());

                    snagEdited();
                }
            });
        }
    }

    @Override
    public void getVendorResponseError(String error) {
        try {
            pd.dismiss();
        } catch (Exception e) {
            Log.d("EditNcrFragment1", "getVendorResponseError: " + e.getMessage());
        }
    }

    /**
     * Groups the returned custom properties, builds one card per group with one field per custom
     * property, saves each field's current value in saveCustomPropertyList, and finally applies
     * field states. A response without properties only applies field states.
     */
    @Override
    public void getCustomPropertyResponseData(ObjectCustomPropertyResponse customPropData) {
        try {
            pd.dismiss();
            List<Integer> uniqueGroup = new ArrayList<>();
            List<ObjectPropertiesList> uniqueObjectList = new ArrayList<>();
            if (commonService.showError(customPropData.getErrorMsg(), getContext())) {
                if (customPropData.getCustomProperties() == null) {
                    fieldEnabler("Load");
                    return;
                } else {
                    // The global list is refreshed on every response, so the mandatory check sees
                    // the latest properties.
                    objectPropertiesListListGlobal.clear();
                    objectPropertiesListListGlobal.addAll(customPropData.getCustomProperties());
                    customPropertyLovDetailsList.clear();
                    customPropertyDefectAndNcrList.clear();
                    if (customPropData.getCustomPropertLovDetails() != null && customPropData.getCustomPropertLovDetails().size() > 0)
                        customPropertyLovDetailsList.addAll(customPropData.getCustomPropertLovDetails());
                    for (int i = 0; i < customPropData.getCustomProperties().size(); i++) {
                        // getDefaultValueInternalId is the group key. The LinkedHashSet keeps
                        // first-seen order without repeats, e.g. 5, 3, 5, 7 becomes 5, 3, 7.
                        uniqueGroup.add(customPropData.getCustomProperties().get(i).getDefaultValueInternalId());
                    }
                    Set<Integer> hs = new LinkedHashSet<>();
                    hs.addAll(uniqueGroup);
                    uniqueGroup.clear();
                    uniqueGroup.addAll(hs);
                    uniqueObjectList.clear();
                    for (int j = 0; j < uniqueGroup.size(); j++) {
                        CustomPropertyDefectAndNcr cpd = new CustomPropertyDefectAndNcr();
                        cpd.setClassId(uniqueGroup.get(j));
                        List<ObjectPropertiesList> objectPropertiesList = new ArrayList<>();
                        for (int i = 0; i < customPropData.getCustomProperties().size(); i++) {
                            if (uniqueGroup.get(j) == customPropData.getCustomProperties().get(i).getDefaultValueInternalId()) {
                                objectPropertiesList.add(customPropData.getCustomProperties().get(i));
                            }
                        }
                        cpd.setCustomProperties(objectPropertiesList);
                        customPropertyDefectAndNcrList.add(cpd);
                    }
                    Log.d("EditNcrFragment1", "getCustomPropertyResponseData: " + customPropertyDefectAndNcrList);
                    // Each card has a coloured header with the first property's group description;
                    // tapping it shows or hides that group's fields.
                    for (int i = 0; i < customPropertyDefectAndNcrList.size(); i++) {
                        CardView cardView1 = new CardView(MyApplication.getAppContext());
                        FrameLayout.LayoutParams cardLayoutParam = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                        cardLayoutParam.setMargins(0, 0, 0, 10);
                        cardView1.setPadding(0, 10, 0, 10);
                        cardView1.setLayoutParams(cardLayoutParam);
                        cardView1.setCardBackgroundColor(Color.WHITE);
                        cardView1.setMaxCardElevation(8);
                        cardView1.setId(View.generateViewId());
                        cardView1.setUseCompatPadding(true);
                        cardView1.setPreventCornerOverlap(false);
                        // The card's tag is its group key.
                        cardView1.setTag(customPropertyDefectAndNcrList.get(i).getClassId());
                        cardView1.setRadius(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15,
                                getContext().getResources().getDisplayMetrics()));
                        LinearLayout parentLinear = new LinearLayout(getContext());
                        LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                                LinearLayout.LayoutParams.WRAP_CONTENT);
                        parentLinear.setOrientation(LinearLayout.VERTICAL);
                        parentLinear.setLayoutParams(param);
                        float scale = getContext().getResources().getDisplayMetrics().density;
                        // Converts dp to pixels with rounding: at density 2, 60 dp gives
                        // (int)(120.5) = 120 px.
                        int dpAsPixels = (int) (60 * scale + 0.5f);
                        LinearLayout.LayoutParams layoutParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, dpAsPixels);
                        TextView textView = new TextView(MyApplication.getAppContext());
                        textView.setId(View.generateViewId());
                        textView.setGravity(Gravity.CENTER);
                        textView.setLayoutParams(layoutParam);
                        Typeface myCustomFont = Typeface.createFromAsset(getResources().getAssets(), "fonts/roboto_regular.ttf");
                        // Header text size follows commonService's screen size: above 8 gives
                        // 22sp, 7 to 8 gives 20sp, anything else 18sp.
                        if (commonService.getScreenSizes() > 8)
                            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
                        else if (commonService.getScreenSizes() >= 7 && commonService.getScreenSizes() <= 8)
                            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
                        else
                            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                        textView.setText(customPropertyDefectAndNcrList.get(i).getCustomProperties().get(0).getGroupDescription());
                        textView.setTextColor(getResources().getColor(R.color.white));
                        textView.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.gradient_background));
                        float scale2 = getResources().getDisplayMetrics().density;
                        // At density 2 this gives (int)(17) = 17 px of padding, plus 8 more on the
                        // left.
                        int dpAsPixels2 = (int) (8 * scale2 + 1);
                        textView.setPadding(dpAsPixels2 + 8, dpAsPixels2, dpAsPixels2, dpAsPixels2);
                        parentLinear.addView(textView);
                        LinearLayout childLinear = new LinearLayout(MyApplication.getAppContext());
                        LinearLayout.LayoutParams chiLinParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                                LinearLayout.LayoutParams.WRAP_CONTENT);
                        float scale1 = getContext().getResources().getDisplayMetrics().density;
                        int dpAsPixels1 = (int) (20 * scale1 + 0.5f);
                        chiLinParam.setMargins(0, dpAsPixels1, 0, 0);
                        LinearLayout.LayoutParams innerChiParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                                LinearLayout.LayoutParams.WRAP_CONTENT);
                        childLinear.setLayoutParams(chiLinParam);
                        childLinear.setOrientation(LinearLayout.VERTICAL);
                        boolean isHaveCustomProperties = false;
                        textView.setOnClickListener(view -> {
                            // Tapping the group header toggles its fields
                            if (childLinear.getVisibility() == View.VISIBLE) {
                                childLinear.setVisibility(View.GONE);
                            } else {
                                childLinear.setVisibility(View.VISIBLE);
                            }
                        });
                        // Only entries with getIsCustomProperty() == 1 get a field, and a group
                        // without any is not added to the form.
                        for (int j = 0; j < customPropertyDefectAndNcrList.get(i).getCustomProperties().size(); j++) {
                            if (customPropertyDefectAndNcrList.get(i).getCustomProperties().get(j).getIsCustomProperty() == 1) {
                                float scaleInner = getResources().getDisplayMetrics().density;
                                int dpAsPixelsInner = (int) (3 * scaleInner + 1);
                                LinearLayout childInnerLinear = new LinearLayout(MyApplication.getAppContext());
                                // One layout-params object is shared by every field row, with a
                                // bottom margin of 3 dp plus 1 px.
                                innerChiParam.setMargins(4, 0, 4, dpAsPixelsInner);
                                childInnerLinear.setLayoutParams(innerChiParam);
                                childInnerLinear.setOrientation(LinearLayout.VERTICAL);
                                TextInputLayout textInputLayout = new TextInputLayout(new ContextThemeWrapper(getContext(), R.style.EditTextHintAddDocument));
                                textInputLayout.setHintTextAppearance(R.style.MyTextInputLayout);
                                textInputLayout.setPadding(16, 5, 16, 10);
                                textInputLayout.setHint(customPropertyDefectAndNcrList.get(i).getCustomProperties().get(j).getFieldDescription());
                                textInputLayout.setLayoutParams(param);
                                EditText etAddDocument = new EditText(MyApplication.getAppContext());
                                etAddDocument.setPadding(18, 10, 5, 5);
                                etAddDocument.setTypeface(myCustomFont, 0);
                                etAddDocument.setSingleLine();
                                Drawable img = getResources().getDrawable(R.drawable.document_add_edittext_custom);
                                etAddDocument.setBackground(img);
                                // The tag carries the property, so the click, date and LOV
                                // handlers know which field they serve.
                                etAddDocument.setTag(customPropertyDefectAndNcrList.get(i).getCustomProperties().get(j));
                                etAddDocument.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_close_black_snag, 0);
                                etAddDocument.setCompoundDrawablePadding(40);
                                // The clear icon uses the property's field name as the key in
                                // saveCustomPropertyList.
                                clearEditTextValue(etAddDocument, customPropertyDefectAndNcrList.get(i).getCustomProperties().get(j).getFieldName());
                                commonService.disableCopyPaste(etAddDocument);
                                // Everything except free text (data type 1 with no LOV) is
                                // non-focusable with a hidden cursor, and opens controlOpener on
                                // click.
                                if (!(customPropertyDefectAndNcrList.get(i).getCustomProperties().get(j).getDataType() == 1 &&
                                        customPropertyDefectAndNcrList.get(i).getCustomProperties().get(j).getLovType() == 0)) {
                                    etAddDocument.setCursorVisible(false);
                                    int finalI1 = i;
                                    int finalJ = j;
                                    etAddDocument.setOnClickListener(view -> controlOpener(customPropertyDefectAndNcrList.get(finalI1).getCustomProperties().get(finalJ), etAddDocument));
                                    etAddDocument.setFocusable(false);
                                }
                                // Free text with a length gets a counter and a length filter of
                                // that many characters, and its watcher replaces the field's saved
                                // entry on every change.
                                if (customPropertyDefectAndNcrList.get(i).getCustomProperties().get(j).getLength() != null
                                        && customPropertyDefectAndNcrList.get(i).getCustomProperties().get(j).getLovType() == 0
                                        && customPropertyDefectAndNcrList.get(i).getCustomProperties().get(j).getDataType() == 1) {
                                    etAddDocument.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
                                    etAddDocument.setOnFocusChangeListener((view, hasFocus) -> {
                                        if (hasFocus) {
                                            etAddDocument.setCursorVisible(true);
                                        }
                                    });
                                    textInputLayout.setCounterEnabled(true);
                                    textInputLayout.setCounterMaxLength(customPropertyDefectAndNcrList.get(i).getCustomProperties().get(j).getLength());
                                    etAddDocument.setFilters(new InputFilter[]{new InputFilter.LengthFilter(customPropertyDefectAndNcrList.get(i).getCustomProperties().get(j).getLength())});
                                    int finalI2 = i;
                                    int finalJ1 = j;
                                    etAddDocument.addTextChangedListener(new TextWatcher() {
                                        @Override
                                        public void afterTextChanged(Editable s) {
                                            if (saveCustomPropertyList.size() > 0) {
                                                for (int k = 0; k < saveCustomPropertyList.size(); k++) {
                                                    if (saveCustomPropertyList.get(k).getcHARFIELD().
                                                            equals(customPropertyDefectAndNcrList.get(finalI2)
                                                                    .getCustomProperties().get(finalJ1).getFieldName())) {
                                                        saveCustomPropertyList.remove(k);
                                                        saveCustomPropertyList.add(k, null);
                                                        break;
                                                    }
                                                }
                                            }
                                            while (saveCustomPropertyList.remove(null));
                                            CustomPropertyDetail cpd = new CustomPropertyDetail();
                                            cpd.setcHARFIELD(customPropertyDefectAndNcrList.get(finalI2).
                                                    getCustomProperties().get(finalJ1).getFieldName());
                                            cpd.setcHARVALUE(s.toString());
                                            saveCustomPropertyList.add(cpd);
                                            updateMandatory(customPropertyDefectAndNcrList.get(finalI2).
                                                    getCustomProperties().get(finalJ1).getFieldName(), s.toString());
                                            // The edit flag is set only when the property's edited
                                            // flag is true.
                                            if (customPropertyDefectAndNcrList.get(finalI2).
                                                    getCustomProperties().get(finalJ1).getEdited()) {
                                                snagEdited();
                                            }
                                        }

                                        @Override
                                        public void beforeTextChanged(CharSequence s,
                                                                      int start, int count, int after) {
                                        }

                                        @Override
                                        public void onTextChanged(CharSequence s,
                                                                  int start, int before, int count) {
                                        }
                                    });
                                } else {
                                    // Other fields get single-line text input without suggestions
                                    // and a fixed IME action.
                                    etAddDocument.setImeOptions(6);
                                    etAddDocument.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
                                }
                                if (commonService.getScreenSizes() > 8)
                                    etAddDocument.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
                                else
                                    etAddDocument.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                                etAddDocument.setTextColor(getResources().getColor(R.color.text_color_black));
                                // Date properties show DateParsor's text for the stored date, or
                                // the display value when no date is stored, and that text becomes
                                // the saved entry.
                                if (customPropertyDefectAndNcrList.get(i).getCustomProperties().get(j).getDataType() == 3) {
                                    if (customPropertyDefectAndNcrList.get(i).getCustomProperties().get(j).getDateFieldValue() != null) {
                                        etAddDocument.setText(commonService.DateParsor(customPropertyDefectAndNcrList.get(i).
                                                getCustomProperties().get(j).getDateFieldValue()));
                                        addRemoveCustomPropertyDefaultLoad(saveCustomPropertyList,
                                                customPropertyDefectAndNcrList, i, j);
                                        CustomPropertyDetail customPropertyDetail = new CustomPropertyDetail();
                                        customPropertyDetail.setcHARFIELD(customPropertyDefectAndNcrList.get(i)
                                                .getCustomProperties().get(j).getFieldName());
                                        customPropertyDetail.setcHARVALUE(commonService.DateParsor(customPropertyDefectAndNcrList.get(i)
                                                .getCustomProperties().get(j).getDateFieldValue()));
                                        saveCustomPropertyList.add(customPropertyDetail);
                                    } else {
                                        etAddDocument.setText(customPropertyDefectAndNcrList.get(i).getCustomProperties().get(j).getDisplayValue());
                                        addRemoveCustomPropertyDefaultLoad(saveCustomPropertyList,
                                                customPropertyDefectAndNcrList, i, j);
                                        CustomPropertyDetail customPropertyDetail = new CustomPropertyDetail();
                                        customPropertyDetail.setcHARFIELD(customPropertyDefectAndNcrList.get(i)
                                                .getCustomProperties().get(j).getFieldName());
                                        customPropertyDetail.setcHARVALUE(customPropertyDefectAndNcrList.get(i)
                                                .getCustomProperties().get(j).getDisplayValue());
                                        saveCustomPropertyList.add(customPropertyDetail);
                                    }
                                } else {
                                    etAddDocument.setText(customPropertyDefectAndNcrList.get(i).getCustomProperties().get(j).getDisplayValue());
                                    // setEdited comes after setText, so the watcher that fires for
                                    // the loaded text runs before this line marks the property as
                                    // edited.
                                    customPropertyDefectAndNcrList.get(i).getCustomProperties().get(j).setEdited(true);
                                    // For LOV type 1, the LOV detail whose "CHAR_" plus charId
                                    // equals the field name supplies the saved value and LOV id,
                                    // e.g. charId 12 matches CHAR_12. Saved entries with the same
                                    // display text are removed first.
                                    if (customPropertyDefectAndNcrList.get(i).getCustomProperties().get(j).getLovType() == 1) {
                                        for (int k = 0; k < customPropertyLovDetailsList.size(); k++) {
                                            if (customPropertyDefectAndNcrList.get(i).getCustomProperties().get(j).getFieldName() != null) {
                                                String value = "CHAR_" + customPropertyLovDetailsList.get(k).getCharId();
                                                if (customPropertyDefectAndNcrList.get(i).getCustomProperties().get(j).getFieldName().equalsIgnoreCase(value)) {
                                                    if (saveCustomPropertyList.size() != 0) {
                                                        for (int l = 0; l < saveCustomPropertyList.size(); l++) {
                                                            if (Objects.equals(saveCustomPropertyList.get(l).getcHARVALUE(),
                                                                    customPropertyLovDetailsList.get(k).getLovDisplay())) {
                                                                saveCustomPropertyList.remove(l);
                                                                saveCustomPropertyList.add(l, null);
                                                            }
                                                        }
                                                        while (saveCustomPropertyList.remove(null)) ;
                                                    }
                                                    CustomPropertyDetail customPropertyDetail = new CustomPropertyDetail();
                                                    customPropertyDetail.setcHARFIELD(value);
                                                    customPropertyDetail.setcHARVALUE(customPropertyLovDetailsList.get(k).getLovDisplay());
                                                    customPropertyDetail.setlOVID(customPropertyLovDetailsList.get(k).getLovId());
                                                    saveCustomPropertyList.add(customPropertyDetail);
                                                }
                                            }
                                        }
                                    } else {
                                        addRemoveCustomPropertyDefaultLoad(saveCustomPropertyList,
                                                customPropertyDefectAndNcrList, i, j);
                                        CustomPropertyDetail customPropertyDetail = new CustomPropertyDetail();
                                        customPropertyDetail.setcHARFIELD(customPropertyDefectAndNcrList.get(i)
                                                .getCustomProperties().get(j).getFieldName());
                                        customPropertyDetail.setcHARVALUE(customPropertyDefectAndNcrList.get(i)
                                                .getCustomProperties().get(j).getDisplayValue());
                                        saveCustomPropertyList.add(customPropertyDetail);
                                    }
                                }
                                // Every field built here joins editTextCollection so fieldEnabler
                                // can enable or disable it.
                                textInputLayout.addView(etAddDocument);
                                editTextCollection.add(etAddDocument);
                                childInnerLinear.addView(textInputLayout);
                                childLinear.addView(childInnerLinear);
                                isHaveCustomProperties = true;
                            }
                        }
                        if (isHaveCustomProperties) {
                            parentLinear.addView(childLinear);
                            cardView1.addView(parentLinear);
                            linear_custom_property.addView(cardView1);
                        }
                    }
                }
            }
            // New fields start enabled, so field states are applied after they are built.
            fieldEnabler("Load");
        } catch (Exception e) {
            Log.d("EditNcrFragment1", "getcusResponseError: " + e.getMessage());
        }
    }

    /**
     * Removes the first saved entry for the property at i and j, if there is one, by swapping it
     * for null and then removing the nulls.
     */
    private void addRemoveCustomPropertyDefaultLoad(List<CustomPropertyDetail> saveCPList,
                                                    List<CustomPropertyDefectAndNcr> customList, int i, int j) {
        if (saveCPList.size() > 0) {
            for (int k = 0; k < saveCPList.size(); k++) {
                if (saveCPList.get(k).getcHARFIELD().
                        equals(customList.get(i)
                                .getCustomProperties().get(j).getFieldName())) {
                    saveCPList.remove(k);
                    saveCPList.add(k, null);
                    break;
                }
            }
        }
        while (saveCPList.remove(null)) ;
    }


    /**
     * Opens the picker that fits the property: a number picker for data types 0 and 2 without LOV,
     * a date picker for type 3, or an LOV request for LOV types 1 and 2. The chosen value replaces
     * the field's saved entry and updates the mandatory check.
     */
    private void controlOpener(ObjectPropertiesList objectPropertiesList, EditText edCtrl) {
        try {
            // Stored first, because the date listener and the LOV response find the field through
            // editTextGlobal.
            editTextGlobal = edCtrl;

            if ((objectPropertiesList.getDataType() == 0 || objectPropertiesList.getDataType() == 2) && objectPropertiesList.getLovType() == 0) {
                // The property's precision and scale bound the number picker, and the current text
                // is its starting value.
                NumberPickerDialog numberPickerDialog = new NumberPickerDialog(Objects.requireNonNull(getContext()), objectPropertiesList.getPrecision(),
                        objectPropertiesList.getScale(), objectPropertiesList.getFieldDescription(), edCtrl.getText().toString());
                numberPickerDialog.show();
                numberPickerDialog.setNumberPickerDialogListener(new NumberPickerDialogListener() {
                    @Override
                    public void numberpickerdialogvalue(String value) {
                        if (saveCustomPropertyList.size() > 0) {
                            for (int i = 0; i < saveCustomPropertyList.size(); i++) {
                                if (saveCustomPropertyList.get(i).getcHARFIELD().equals(objectPropertiesList.getFieldName())) {
                                    saveCustomPropertyList.remove(i);
                                    saveCustomPropertyList.add(i, null);
                                    break;
                                }
                            }
                            while (saveCustomPropertyList.remove(null)) ;
                        }
                        CustomPropertyDetail customPropertyDetail = new CustomPropertyDetail();
                        customPropertyDetail.setcHARFIELD(objectPropertiesList.getFieldName());
                        customPropertyDetail.setcHARVALUE(value);
                        saveCustomPropertyList.add(customPropertyDetail);
                        edCtrl.setText(value);

                        updateMandatory(objectPropertiesList.getFieldName(), value);

                        snagEdited();
                    }

                    @Override
                    public void numberpickerdialogCanceled() {

                    }
                });
            }

            // The date picker opens at the field's date when it parses with the stored pattern,
            // and otherwise at the last custom date picked.
            if (objectPropertiesList.getDataType() == 3) {// date
                date_from = "customPropertyDate";
                String orderCreatedAtStr = edCtrl.getText().toString();
                String dateFormat = sharedpreferences.getString("CommonDateFormat", "dd/MMM/yyyy hh:mm aaa");

                SimpleDateFormat orderCreatedAtFormat = new SimpleDateFormat(dateFormat, Locale.getDefault());
                Date orderCreatedAtDate = null;
                try {
                    orderCreatedAtDate = orderCreatedAtFormat.parse(orderCreatedAtStr);
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                int year;
                int month;
                int day;

                if (orderCreatedAtDate != null) {
                    // "MM" gives a 1-based month.
                    day = Integer.parseInt(DateFormat.format("dd", orderCreatedAtDate).toString());
                    month = Integer.parseInt(DateFormat.format("MM", orderCreatedAtDate).toString());
                    year = Integer.parseInt(DateFormat.format("yyyy", orderCreatedAtDate).toString());

                    DatePickerDialog objSemiDatePicker = new DatePickerDialog(getContext(), date_for_custom, year, month, day);
                    // the picker expects a zero-based month
                    objSemiDatePicker.getDatePicker().updateDate(year, month - 1, day);

                    objSemiDatePicker.show();
                } else {
                    DatePickerDialog datePickerDialog = new DatePickerDialog(getContext(), date_for_custom, myCalendar_custom.get(Calendar.YEAR),
                            myCalendar_custom.get(Calendar.MONTH),
                            myCalendar_custom.get(Calendar.DAY_OF_MONTH));
                    datePickerDialog.show();
                }
            }

            // Single and multiple LOVs differ only in customPropertyCalledFrom. All three LOV
            // kinds send the property's class id and internal field name.
            if (objectPropertiesList.getLovType() == 1 && objectPropertiesList.getIsMultipleLOV() == 0) {
                customPropertyCalledFrom = "single Lov";

                MobileObjectFieldSettings objectFieldSettings = new MobileObjectFieldSettings();
                objectFieldSettings.setClassId(objectPropertiesList.getDefaultValueInternalId());
                objectFieldSettings.setFieldName(objectPropertiesList.getDefaultValueInternal());
                callLovSection(objectFieldSettings);
            }


            if (objectPropertiesList.getLovType() == 1 && objectPropertiesList.getIsMultipleLOV() == 1) {
                customPropertyCalledFrom = "multiple Lov";

                MobileObjectFieldSettings objectFieldSettings = new MobileObjectFieldSettings();
                objectFieldSettings.setClassId(objectPropertiesList.getDefaultValueInternalId());
                objectFieldSettings.setFieldName(objectPropertiesList.getDefaultValueInternal());
                callLovSection(objectFieldSettings);
            }

            if (objectPropertiesList.getLovType() == 2) {
                customPropertyCalledFrom = "wrench Lov";

                MobileObjectFieldSettings objectFieldSettings = new MobileObjectFieldSettings();
                objectFieldSettings.setClassId(objectPropertiesList.getDefaultValueInternalId());
                objectFieldSettings.setFieldName(objectPropertiesList.getDefaultValueInternal());
                callLovSection(objectFieldSettings);
            }
        } catch (Exception e) {
            Log.d("EditNcrFragment1", "controlOpener: " + e.getMessage());
        }

    }

    /**
     * Requests the LOV values for a field. The object type follows the "ncr_type" preference, each
     * type passes its own fixed number, and any other type sends nothing. An empty or missing
     * orderId is sent as 0.
     */
    private void callLovSection(MobileObjectFieldSettings objectFieldSettings) {
        try {
            int orderIdInt = 0;
            if (orderId != null && !orderId.equalsIgnoreCase("")) {
                orderIdInt = Integer.parseInt(orderId);
            }

            DocumentAddPresenter documentAddPresenter = new DocumentAddPresenter(this);

            if (sharedpreferences.getString("ncr_type", "").equalsIgnoreCase("safety")) {
                documentAddPresenter.getCustomPropertyLov(objectFieldSettings, -1, EnumeratorValues.Objects.NCRSafety.getObjects(), orderIdInt, 22, -1, null);

                pd.show();
            } else if (sharedpreferences.getString("ncr_type", "").equalsIgnoreCase("quality")) {
                documentAddPresenter.getCustomPropertyLov(objectFieldSettings, -1, EnumeratorValues.Objects.NCRQuality.getObjects(), orderIdInt, 21, -1, null);

                pd.show();
            }
        } catch (Exception e) {
            Log.d("EditNcrFragment1", "callLovSection: ");
        }
    }

    /**
     * Every property with this field name, compared ignoring case, gets the new display value that
     * the mandatory check reads.
     */
    private void updateMandatory(String objectField, String newValue) {
        for (ObjectPropertiesList objectPropertiesList : objectPropertiesListListGlobal) {
            if (objectPropertiesList.getFieldName().equalsIgnoreCase(objectField)) {
                objectPropertiesList.setDisplayValue(newValue);
            }
        }
    }

    @Override
    public void getCustomPropertyResponseDataError(String message) {
        try {
            pd.dismiss();
        } catch (Exception e) {
            Log.d("EditNcrFragment1", "getCustomPropertyResponseDataError: " + e.getMessage());
        }
    }

    /**
     * Works out which LOV values are already chosen for editTextGlobal's property and opens the
     * single or multiple LOV dialog with them marked. The choice replaces every saved entry of
     * that field.
     */
    @Override
    public void getCustomPropertyLOVResponse(CustomPropertyLOVResponse customPropertyLOVResponse) {
        try {
            pd.dismiss();

            if (commonService.showError(customPropertyLOVResponse.getErrorMsg(), getContext())) {

                ObjectPropertiesList objPropValue = (ObjectPropertiesList) editTextGlobal.getTag();
                List<CustomPropertyLOV> preSelectedList = new ArrayList<>();
                List<CustomPropertyLOV> customPropertyLOVValues = customPropertyLOVResponse.getCustomPropertyLOVValues();

                // Type 2 values are matched by description against the field text split on commas,
                // e.g. "A,B" marks A and B. The pieces are not trimmed, so "A, B" yields " B",
                // which matches nothing.
                if (objPropValue.getLovType() == 2) {
                    String splittedValues[] = editTextGlobal.getText().toString().split(",");

                    for (int id_from_temp_list = 0; id_from_temp_list < splittedValues.length; id_from_temp_list++) {
                        for (int ii = 0; ii < customPropertyLOVResponse.getCustomPropertyLOVValues().size(); ii++) {
                            if (customPropertyLOVValues.get(ii).getValueDescription() != null) {
                                if (splittedValues[id_from_temp_list].equalsIgnoreCase(customPropertyLOVValues.get(ii).getValueDescription())) {
                                    preSelectedList.add(customPropertyLOVValues.get(ii));
                                }
                            }
                        }
                    }
                } else {
                    // Other types use the saved entries: a value is selected when its ID equals a
                    // saved nonzero lovId, and unselected otherwise.
                    saveCustomPropertyListTemp.clear();
                    for (int id_from = 0; id_from < saveCustomPropertyList.size(); id_from++) {
                        if (saveCustomPropertyList.get(id_from).getcHARFIELD().equalsIgnoreCase(objPropValue.getFieldName())) {
                            saveCustomPropertyListTemp.add(saveCustomPropertyList.get(id_from));
                        }
                    }

                    if (saveCustomPropertyListTemp.size() > 0) {
                        for (int ii = 0; ii < customPropertyLOVResponse.getCustomPropertyLOVValues().size(); ii++) {
                            int jj;
                            for (jj = 0; jj < saveCustomPropertyListTemp.size(); jj++) {
                                if (saveCustomPropertyListTemp.get(jj).getlOVID() != null) {
                                    if (saveCustomPropertyListTemp.get(jj).getlOVID() == customPropertyLOVValues.get(ii).getID() && saveCustomPropertyListTemp.get(jj).getlOVID() != 0) {
                                        customPropertyLOVValues.get(ii).setIsSelected(1);
                                        break;
                                    }
                                }
                            }
                            // jj reaching the end means no saved entry matched this value.
                            if (saveCustomPropertyListTemp.size() == jj) {
                                customPropertyLOVValues.get(ii).setIsSelected(0);
                            }
                        }
                    }

                    // The preselected list is every value whose isSelected is 1.
                    for (int ii = 0; ii < customPropertyLOVResponse.getCustomPropertyLOVValues().size(); ii++) {
                        if (customPropertyLOVValues.get(ii).getIsSelected() == 1) {
                            preSelectedList.add(customPropertyLOVValues.get(ii));
                        }
                    }
                }


                if (customPropertyCalledFrom.equalsIgnoreCase("multiple Lov")) {
                    CommonLovDialogMultiple commonLovDialogMultiple = new CommonLovDialogMultiple(
                            Objects.requireNonNull(getActivity()),
                            customPropertyLOVValues,
                            preSelectedList,
                            objPropValue.getFieldDescription());

                    commonLovDialogMultiple.show();
                    commonLovDialogMultiple.setCommonLovDialogMultipleListener(selectedLovValues -> {

                        // These dialog handlers remove every saved entry of the field, not just
                        // the first, so several chosen values can replace several old ones.
                        if (saveCustomPropertyList.size() != 0) {
                            for (int i = 0; i < saveCustomPropertyList.size(); i++) {
                                if (saveCustomPropertyList.get(i).getcHARFIELD().equals(objPropValue.getFieldName())) {
                                    saveCustomPropertyList.remove(i);
                                    saveCustomPropertyList.add(i, null);
                                }
                            }
                            while (saveCustomPropertyList.remove(null)) ;
                        }

                        String customPropertiesName = "";
                        // One entry per chosen value, with its LOV id; the field shows the
                        // descriptions joined by commas.
                        for (int ii = 0; ii < selectedLovValues.size(); ii++) {
                            if (customPropertiesName.equalsIgnoreCase(""))
                                customPropertiesName += selectedLovValues.get(ii).getValueDescription();
                            else
                                customPropertiesName += "," + selectedLovValues.get(ii).getValueDescription();

                            CustomPropertyDetail selectedCustomProperty = new CustomPropertyDetail();
                            selectedCustomProperty.setcHARFIELD(objPropValue.getFieldName());
                            selectedCustomProperty.setcHARVALUE(selectedLovValues.get(ii).getValueDescription());
                            selectedCustomProperty.setlOVID(selectedLovValues.get(ii).getID());
                            saveCustomPropertyList.add(selectedCustomProperty);
                        }
                        editTextGlobal.setText(customPropertiesName);

                        updateMandatory(objPropValue.getFieldName(), customPropertiesName);

                        snagEdited();
                    });
                }

                if (customPropertyCalledFrom.equalsIgnoreCase("single Lov") || customPropertyCalledFrom.equalsIgnoreCase("wrench Lov")) {
                    CommonLovDialogSingle commonLovDialogSingle = new CommonLovDialogSingle(
                            Objects.requireNonNull(getActivity()),
                            customPropertyLOVValues,
                            preSelectedList,
                            objPropValue.getFieldDescription(),
                            objPropValue.getLovType());

                    commonLovDialogSingle.show();
                    commonLovDialogSingle.setCommonLovDialogMultipleListener(selectedLovValues -> {
                        if (saveCustomPropertyList.size() != 0) {
                            for (int i = 0; i < saveCustomPropertyList.size(); i++) {
                                if (saveCustomPropertyList.get(i).getcHARFIELD().equals(objPropValue.getFieldName())) {
                                    saveCustomPropertyList.remove(i);
                                    saveCustomPropertyList.add(i, null);
                                }
                            }
                            while (saveCustomPropertyList.remove(null)) ;
                        }

                        String customPropertiesName = "";
                        for (int ii = 0; ii < selectedLovValues.size(); ii++) {
                            // Type 2 shows getValue and saves the joined text so far instead of a
                            // LOV id, e.g. choices A then B give entries "A" and "A,B". Other
                            // types save each description with its id.
                            if (objPropValue.getLovType() == 2) {
                                if (customPropertiesName.equalsIgnoreCase(""))
                                    customPropertiesName += selectedLovValues.get(ii).getValue();
                                else
                                    customPropertiesName += "," + selectedLovValues.get(ii).getValue();
                            } else {
                                if (customPropertiesName.equalsIgnoreCase(""))
                                    customPropertiesName += selectedLovValues.get(ii).getValueDescription();
                                else
                                    customPropertiesName += "," + selectedLovValues.get(ii).getValueDescription();
                            }

                            CustomPropertyDetail selectedCustomProperty = new CustomPropertyDetail();
                            selectedCustomProperty.setcHARFIELD(objPropValue.getFieldName());
                            selectedCustomProperty.setcHARVALUE(selectedLovValues.get(ii).getValueDescription());

                            if (objPropValue.getLovType() == 2) {
                                selectedCustomProperty.setcHARVALUE(customPropertiesName);
                            } else {
                                selectedCustomProperty.setlOVID(selectedLovValues.get(ii).getID());
                            }
                            saveCustomPropertyList.add(selectedCustomProperty);
                        }
                        editTextGlobal.setText(customPropertiesName);

                        updateMandatory(objPropValue.getFieldName(), customPropertiesName);

                        snagEdited();
                    });
                }
            }
        } catch (Exception e) {
            Log.d("EditNcrFragment1", "getCustomPropertyLovResponse: " + e.getMessage());
        }
    }

    @Override
    public void getCustomPropertyLOVResponseError(String message) {
        try {
            pd.dismiss();
        } catch (Exception e) {
            Log.d("EditNcrFragment1", "getCustomPropertyLOVResponseError: " + e.getMessage());
        }
    }

    /**
     * Attaches a touch handler that treats a finger lifted inside the right-hand icon as a clear.
     * The text is emptied, the field's saved entries become one empty entry, the edit flag is set,
     * and the matching header value or selection is reset.
     */
    private void clearEditTextValue(EditText et, String fromWhichEt) {
        et.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Index 2 of getCompoundDrawables is the right-hand drawable; the order is left,
                // top, right, bottom.
                final int DRAWABLE_RIGHT = 2;

                if (event.getAction() == MotionEvent.ACTION_UP) {
                    // touch landed on the clear icon at the right end of the field
                    if (event.getX() >= (et.getWidth() - et.getCompoundDrawables()[DRAWABLE_RIGHT].getBounds().width())) {
                        et.setLongClickable(false);

                        // An empty field is left alone, but the touch is still consumed.
                        if (!et.getText().toString().equalsIgnoreCase("")) {

                            et.setText("");

                            // Runs for every field, built-in ones too, with fromWhichEt as the
                            // key. The single empty entry it adds has lovId 0.
                            for (int id_from = 0; id_from < saveCustomPropertyList.size(); id_from++) {
                                if (saveCustomPropertyList.get(id_from).getcHARFIELD().equalsIgnoreCase(fromWhichEt)) {
                                    saveCustomPropertyList.remove(id_from);
                                    saveCustomPropertyList.add(id_from, null);
                                }
                            }

                            while (saveCustomPropertyList.remove(null)) ;
                            CustomPropertyDetail customProperty = new CustomPropertyDetail();
                            customProperty.setcHARFIELD(fromWhichEt);
                            customProperty.setcHARVALUE("");
                            customProperty.setlOVID(0);
                            saveCustomPropertyList.add(customProperty);

                            updateMandatory(fromWhichEt, "");

                            snagEdited();

                            // Built-in fields reset their header value to Integer.MIN_VALUE, and
                            // the penalty to "".
                            if (fromWhichEt.equalsIgnoreCase("defect_category")) {
                                snagEdited();

                                ncrHeader.setDEFECT_CATEGORY_ID(Integer.MIN_VALUE);
                            } else if (fromWhichEt.equalsIgnoreCase("to_be_fixed_by")) {
                                snagEdited();

                                // Marks the resolver whose login matches the current selection as
                                // removed (4). It reads the first entry of userDialogListTemp
                                // before clearing it.
                                if (ncrResolveUsersList != null) {
                                    for (int ii = 0; ii < ncrResolveUsersList.size(); ii++) {
                                        if (ncrResolveUsersList.get(ii).getLOGIN_NAME().equals(userDialogListTemp.get(0).getLoginName())) {
                                            ncrResolveUsersList.get(ii).setOperationId(4);
                                        }
                                    }
                                }

                                userDialogListTemp.clear();
                                to_be_fixed_by.setText("");

                                if (!agency.getText().toString().equalsIgnoreCase("")) {
                                    agency.setText("");
                                }
                            } else if (fromWhichEt.equalsIgnoreCase("discipline")) {
                                snagEdited();

                                disciplineNewCustomClassListTemp.clear();
                                discipline.setText("");
                                ncrHeader.setORIGIN_ID(Integer.MIN_VALUE);
                            } else if (fromWhichEt.equalsIgnoreCase("area")) {
                                snagEdited();

                                areaListsTemp.clear();
                                area.setText("");
                                area_description.setText("");
                                ncrHeader.setORD_AREA_ID(Integer.MIN_VALUE);
                            } else if (fromWhichEt.equalsIgnoreCase("specialisation")) {
                                snagEdited();

                                ncrHeader.setSPECIALISATION_ID(Integer.MIN_VALUE);
                                specialisationCustomClassListTemp.clear();
                            } else if (fromWhichEt.equalsIgnoreCase("vendor")) {
                                snagEdited();

                                ncrHeader.setVENDOR_ID(Integer.MIN_VALUE);
                                originListCustomClassListTemp.clear();
                            } else if (fromWhichEt.equalsIgnoreCase("penality")) {
                                snagEdited();

                                penality.setText("");
                                ncrHeader.setPenality("");
                            }
                        }

                        // Returning true consumes the touch, so the field's click handler does not
                        // open its dialog.
                        return true;
                    }
                }
                return false;
            }
        });
    }

    /**
     * Mirrors token additions into ncrHeader and the notification and closure lists. Only tokens
     * with getNewleyAdded() == 1 set the edit flag.
     */
    @Override
    public void onTokenAdded(Person token) {
        if (token.getFrom() != null) {
            if (token.getFrom().equalsIgnoreCase("ncr_approver")) {
                // The approver goes straight into the header.
                if (token.getNewleyAdded() == 1) {
                    snagEdited();
                    ncrHeader.setAPPROVER(token.getUserId());
                }
            } else if (token.getFrom().equalsIgnoreCase("ncr_notify")) {
                if (token.getNewleyAdded() == 1) {
                    snagEdited();

                }

                while (ncrNotificationUsersList.remove(null)) ;
                Log.d("Hello", "Hi");

                //Check if username is available and not flagged for removal
                int i = 0;
                // A user already listed without the remove id (6) ends the search. Otherwise an
                // add entry (5) is appended, so re-adding a user removed in this session leaves
                // both a 6 and a 5 entry for them.
                for (; i < ncrNotificationUsersList.size(); i++) {
                    if (ncrNotificationUsersList.get(i).getUSER_ID() == token.getUserId() && ncrNotificationUsersList.get(i).getOperationId() != removeNotificationUsers) {
                        break;
                    }
                }
                if (i == ncrNotificationUsersList.size()) {
                    NcrNotificationUsers notutilization = new NcrNotificationUsers();
                    notutilization.setOperationId(createNotificationUsers);
                    notutilization.setUSER_ID(token.getUserId());
                    notutilization.setLOGIN_NAME(token.getName());
                    notutilization.setUSER_NAME(token.getUserName());
                    notutilization.setNewelyAdded(1);
                    ncrNotificationUsersList.add(notutilization);
                }

            } else if (token.getFrom().equalsIgnoreCase("ncr_authoriseClosure")) {
                // Closure tokens being replaced by ncrDetailResponseStatus are ignored.
                if (flagStatus) {
                    return;
                }
                if (token.getNewleyAdded() == 1) {
                    snagEdited();
                }

                while (ncrClosureUserList.remove(null)) ;
                //Check if username is available and not flagged for removal
                int i = 0;
                // Same rule with the closure ids: remove 8, add 7.
                for (; i < ncrClosureUserList.size(); i++) {
                    if (ncrClosureUserList.get(i).getUSER_ID() == token.getUserId() && ncrClosureUserList.get(i).getOperationId() != removeClosureusers) {
                        break;
                    }
                }
                if (i == ncrClosureUserList.size()) {
                    NcrClosureUsers ncrClosureUser = new NcrClosureUsers();
                    ncrClosureUser.setOperationId(createClosureUsers);
                    ncrClosureUser.setUSER_ID(token.getUserId());
                    ncrClosureUser.setLOGIN_NAME(token.getName());
                    ncrClosureUser.setUSER_NAME(token.getUserName());
                    ncrClosureUser.setNewelyAdded(1);
                    ncrClosureUserList.add(ncrClosureUser);
                }
            }
        }
    }


    /**
     * Mirrors token removals. The approver becomes Integer.MIN_VALUE, and every notification or
     * closure entry with the token's login name is marked as removed.
     */
    @Override
    public void onTokenRemoved(Person token) {
        if (token.getFrom() != null) {
            if (token.getFrom().equalsIgnoreCase("ncr_approver")) {
                ncrHeader.setAPPROVER(Integer.MIN_VALUE);
                snagEdited();
            } else if (token.getFrom().equalsIgnoreCase("ncr_notify")) {
                snagEdited();
                while (ncrNotificationUsersList.remove(null)) ;
                for (int i = 0; i < ncrNotificationUsersList.size(); i++) {
                    if (token.getName().equalsIgnoreCase(ncrNotificationUsersList.get(i).getLOGIN_NAME())) {
                        // An entry added in this session (5) is switched to 6 as well.
                        ncrNotificationUsersList.get(i).setOperationId(removeNotificationUsers);
                    }
                }
            } else if (token.getFrom().equalsIgnoreCase("ncr_authoriseClosure")) {
                if (flagStatus) {
                    return;
                }
                snagEdited();
                while (ncrClosureUserList.remove(null)) ;
                for (int i = 0; i < ncrClosureUserList.size(); i++) {
                    if (token.getName().equalsIgnoreCase(ncrClosureUserList.get(i).getLOGIN_NAME())) {
                        ncrClosureUserList.get(i).setOperationId(removeClosureusers);
                    }
                }
            }
        }
    }

    @Override
    public void onTokenIgnored(Person token) {

    }

    /**
     * Opens the system document picker for images, several at once and local only. The result
     * comes back in onActivityResult under REQUEST_CODE.
     */
    private void showChooser() {
        try {
            Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setType("image/*");
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
            intent.putExtra(Intent.EXTRA_LOCAL_ONLY, true);
            startActivityForResult(intent, REQUEST_CODE);
        } catch (Exception e) {
            Log.d("e", e.toString());
        }
    }

    /**
     * Turns the picked documents into local paths, checks them and starts uploading the first one.
     * The batch state is reset before anything else.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case REQUEST_CODE:
                try {
                    ncrImagesTemp.clear();
                    pathLocal.clear();
                    uris.clear();
                    globalCounter = 0;
                    // Null data leaves nothing but the reset.
                    if (data != null) {
                        // A single pick arrives in getData(), several in getClipData().
                        if (data.getClipData() == null) {
                            Uri uri = data.getData();
                            uris.add(uri);

                            // FileUtils.getPath resolves the content URI to a file path, which the
                            // uploader and onTaskCompleted open as a File.
                            String path = FileUtils.getPath(getContext(), uris.get(0));
                            Log.d("path", path);
                            String cleanedStr = path.replaceAll("\\p{C}", "/");
                            pathLocal.add(cleanedStr);
                            pd.show();
                            // The same check as for camera images: "" means every file passed,
                            // otherwise the message is shown and the filtered paths are uploaded
                            // after it is closed.
                            String allowed = commonService.multipleFileTypeAndSizeManage(pathLocal);
                            pathLocal = commonService.filterStringPath(pathLocal);
                            pd.dismiss();
                            if (allowed.equalsIgnoreCase("")) // All files are good to upload
                            {
                                new UploadMultipleFileToVault(getContext(), pathLocal.get(globalCounter), globalCounter, this).execute();
                            } else {
                                CustomHtmlDialog customHtmlDialog = new CustomHtmlDialog(getContext(), allowed);
                                customHtmlDialog.show();
                                customHtmlDialog.setCustomHtmlDialogListener(new CustomHtmlDialogListener() {
                                    @Override
                                    public void customHtmlDiloagClosed() {
                                        if (pathLocal.size() > 0) {

                                            new UploadMultipleFileToVault(getContext(), pathLocal.get(globalCounter), globalCounter, EditNcrFragment1.this).execute();

                                        }
                                    }
                                });
                            }
                        } else {
                            Log.d("data", "" + data);
                            // Collects every picked URI before resolving any path.
                            for (int i = 0; i < data.getClipData().getItemCount(); i++) {
                                Uri fileUri = data.getClipData().getItemAt(i).getUri();
                                uris.add(fileUri);
                            }
                            for (int i = 0; i < uris.size(); i++) {
                                String path = FileUtils.getPath(getContext(), uris.get(i));
                                String cleanedStr = path.replaceAll("\\p{C}", "/");
                                pathLocal.add(cleanedStr);
                            }
                            Log.d("path", "" + pathLocal);

                            pd.show();
                            String allowed = commonService.multipleFileTypeAndSizeManage(pathLocal);
                            pathLocal = commonService.filterStringPath(pathLocal);
                            pd.dismiss();
                            if (allowed.equalsIgnoreCase("")) // All files are good to upload
                            {
                                new UploadMultipleFileToVault(getContext(), pathLocal.get(globalCounter), globalCounter, this).execute();
                            } else {
                                CustomHtmlDialog customHtmlDialog = new CustomHtmlDialog(getContext(), allowed);
                                customHtmlDialog.show();
                                customHtmlDialog.setCustomHtmlDialogListener(new CustomHtmlDialogListener() {
                                    @Override
                                    public void customHtmlDiloagClosed() {
                                        if (pathLocal.size() > 0) {

                                            new UploadMultipleFileToVault(getContext(), pathLocal.get(globalCounter), globalCounter, EditNcrFragment1.this).execute();

                                        }

                                    }
                                });
                            }
                        }
                    }
                } catch (Exception e) {
                    Log.d("EditNcrFragment1", "onActivityResult: " + e.getMessage());
                }
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Called after each file's upload with the server's encoded name. The current file becomes an
     * NcrImages with FILE_ID 0, IMAGE_TYPE 1 and Base64 contents. The next file is then uploaded,
     * and after the last one the batch goes to manageFileApi. E.g. with three paths, the calls at
     * index 0 and 1 start the next upload and the call at index 2 finishes the batch.
     */
    @Override
    public void onTaskCompleted(String imageName) {
        if (globalCounter < pathLocal.size() - 1) // If we have images to upload
        {
            NcrImages ncrImages = new NcrImages();
            // The NCR id comes from the loaded header, so uploads need a completed detail load.
            ncrImages.setNCR_ID(ncrHeaderCustomList.get(0).getNCR_ID());
            ncrImages.setUPLOADED_BY_USER(null);
            ncrImages.setFILE_UPLOADED_ON(null);
            File pic = new File(pathLocal.get(globalCounter));
            ncrImages.setORIGINAL_F_NAME((pic.getName()).replaceAll("\\\\", "/"));
            ncrImages.setUPLOADED_BY(null);
            ncrImages.setIMAGE_TYPE(1);

            ncrImages.setFILE_ID(0);
            ncrImages.setEncodedFileName(imageName);

            // The whole file is read into one array sized from its length and encoded without line
            // breaks. A read failure leaves BASE64_STRING unset, but the image is still added.
            int size = (int) pic.length();
            byte[] bytes = new byte[size];
            try {
                FileInputStream buf = new FileInputStream(pic);
                buf.read(bytes);
                buf.close();
                String base64String = Base64.encodeToString(bytes, Base64.NO_WRAP);
                ncrImages.setBASE64_STRING(base64String);
            } catch (Exception e) {
                Log.d("EditNcrFragment1", "onTaskCompleted: " + e.getMessage());
            }
            ncrImagesTemp.add(ncrImages);
            globalCounter = globalCounter + 1;
            // globalCounter was advanced first, so this uploads the next path.
            new UploadMultipleFileToVault(getContext(), pathLocal.get(globalCounter), globalCounter, this).execute();
        } else // Our files are finished uploading
        {
            NcrImages ncrImages = new NcrImages();
            ncrImages.setNCR_ID(ncrHeaderCustomList.get(0).getNCR_ID());
            ncrImages.setUPLOADED_BY_USER(null);
            ncrImages.setFILE_UPLOADED_ON(null);
            File pic = new File(pathLocal.get(globalCounter));
            ncrImages.setORIGINAL_F_NAME((pic.getName()).replaceAll("\\\\", "/"));
            ncrImages.setUPLOADED_BY(null);
            ncrImages.setIMAGE_TYPE(1);
            ncrImages.setFILE_ID(0);
            ncrImages.setEncodedFileName(imageName);

            int size = (int) pic.length();
            byte[] bytes = new byte[size];
            try {
                FileInputStream buf = new FileInputStream(pic);
                buf.read(bytes);
                buf.close();
                String base64String = Base64.encodeToString(bytes, Base64.NO_WRAP);
                ncrImages.setBASE64_STRING(base64String);
            } catch (Exception e) {
                Log.d("EditNcrFragment1", "onTaskCompleted: " + e.getMessage());
            }

            ncrImagesTemp.add(ncrImages);
            // The manage-file request lists every batch image's encoded name and file name, in
            // batch order, which getManageFileResponse relies on.
            List<DefectThumbnilCreation> defectThumbnilCreationList = new ArrayList<>();

            for (int k = 0; k < ncrImagesTemp.size(); k++) {
                DefectThumbnilCreation defectThumbnilCreation1 = new DefectThumbnilCreation();
                defectThumbnilCreation1.setEncodedFileName(ncrImagesTemp.get(k).getEncodedFileName());
                defectThumbnilCreation1.setFileName(ncrImagesTemp.get(k).getORIGINAL_F_NAME());
                defectThumbnilCreationList.add(defectThumbnilCreation1);
            }

            CommonServicePresenter commonServicePresenter = new CommonServicePresenter(this);
            commonServicePresenter.manageFileApi(defectThumbnilCreationList);
            pd.show();


        }
    }

    /**
     * Changes after loading set the edit flag and the header's duration type, e.g. position 0
     * (Days) gives 2.
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        if (compliance_spinner.getTag() != null) {
            snagEdited();
            complianceType = complianceModelList.get(position).getComplianceValue();
            ncrHeader.setCompliance_duration_type(complianceType);
        }

    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    /**
     * Asks for storage permission, then requests the file with the "download" label; tapping the
     * image uses "background" instead. A permanent denial opens the settings prompt.
     */
    private void permisssionDownloadOnly(final int file_id) {
        try {
            Activity activity = ((Activity) getContext());
            Dexter.withActivity(getActivity())
                    .withPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .withListener(new PermissionListener() {
                        @Override
                        public void onPermissionGranted(PermissionGrantedResponse response) {
                            List<Integer> file_ids = new ArrayList<>();
                            file_ids.add(file_id);
                            ncrEdittab1Presner = new NcrEdittab1Presner(EditNcrFragment1.this);
                            ncrEdittab1Presner.downloadFiles(file_ids, "download");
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
                        public void onPermissionRationaleShouldBeShown(PermissionRequest permission,
                                                                       PermissionToken token) {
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
        } catch (Exception e) {
            Log.d("e", e.toString());
        }
    }

    /**
     * A two-button prompt whose positive button hands off to commonService.showSettingsDialog.
     */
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

    @Override
    public void getBoqResponse(DataResponse dataResponse) {

    }

    @Override
    public void getBoqResponseError(String s) {

    }

    @Override
    public void getSnagUserResponse(UserListResponse userListResponse) {

    }

    /**
     * Adapter over the list it was given, which it changes in place when images are removed.
     */
    public class NcrImageAdapater extends RecyclerView.Adapter<NcrImageHolder> {

        List<NcrImages> ncrImageListAdapter;

        public NcrImageAdapater(List<NcrImages> ncrImageListAdapter) {
            this.ncrImageListAdapter = ncrImageListAdapter;
        }

        @Override
        public NcrImageHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.image_row_ncr, viewGroup, false);
            return new NcrImageHolder(view);
        }

        /**
         * Binds one image. The Base64 contents are loaded through Glide, tapping the image opens
         * it through the "background" download, and the remove button deletes it locally or on the
         * server.
         */
        @Override
        public void onBindViewHolder(NcrImageHolder ncrImageHolder, final int pos) {
            // Rows are not recycled, so each row keeps the listeners and visibility set here.
            ncrImageHolder.setIsRecyclable(false);
            String base = ncrImageListAdapter.get(pos).getBASE64_STRING();
            // The stored Base64 text is decoded to bytes, and Glide loads the bytes directly.
            byte[] decodedBytes = Base64.decode(base, Base64.NO_WRAP);
            Glide.get(getContext()).setMemoryCategory(MemoryCategory.HIGH);
            RequestOptions requestOptions = new RequestOptions();
            requestOptions.priority(Priority.HIGH);
            requestOptions.fitCenter();
            Glide.with(getContext()).load(decodedBytes).transition(DrawableTransitionOptions.withCrossFade()).into(ncrImageHolder.ncr_img_view);
            ncrImageHolder.ncr_img_view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    List<Integer> file_ids = new ArrayList<>();
                    file_ids.add(ncrImageListAdapter.get(pos).getFILE_ID());
                    ncrEdittab1Presner = new NcrEdittab1Presner(EditNcrFragment1.this);
                    ncrEdittab1Presner.downloadFiles(file_ids, "background");
                    pd.show();
                }
            });
            // Type 2 images hide the remove button and show linear_fixed, while others show
            // linear_add. Images attached from this tab have type 1.
            if (ncrImageListAdapter.get(pos).getIMAGE_TYPE() == 2) {
                ncrImageHolder.remove_img.setVisibility(View.GONE);
                ncrImageHolder.linear_fixed.setVisibility(View.VISIBLE);
            } else {
                ncrImageHolder.linear_add.setVisibility(View.VISIBLE);
            }

            ncrImageHolder.download_img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Download image from vault.
                    if (commonService.checkConnection()) {
                        permisssionDownloadOnly(ncrImageListAdapter.get(pos).getFILE_ID());
                    }
                }
            });
            ncrImageHolder.remove_img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    if (commonService.checkConnection()) {
                        //Show dialog to confirm image deletion. On yes, remove image from list
                        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());

                        builder.setMessage(getString(R.string.Str_Are_You_Sure_To_Delete_The_Image));
                        builder.setCancelable(true);
                        builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int id) {
                                // FILE_ID 0 marks an image not yet stored on the server, so it is
                                // dropped locally. Other images are deleted on the server and
                                // removed from the list in getNcrUpdateImageResponse.
                                if (ncrImageListAdapter.get(pos).getFILE_ID() == 0) {
                                    ncrImageListAdapter.remove(pos);
                                    ncrImageListAdapter.add(pos, null);
                                    while (ncrImageListAdapter.remove(null)) ;
                                    notifyDataSetChanged();
                                    if (ncrImageListAdapter.size() == 0) {
                                        set_image.setVisibility(View.VISIBLE);
                                    }
                                } else {
                                    List<NcrImages> ncrImages = new ArrayList<>();
                                    ncrImages.add(ncrImageListAdapter.get(pos));
                                    ncrEdittab1Presner = new NcrEdittab1Presner(EditNcrFragment1.this);
                                    ncrEdittab1Presner.updatencrdetails(ncrId, null, null, ncrImages, ncrTaskList, "DeleteImage", pos);
                                    pd.show();
                                }
                                dialog.cancel();
                            }
                        });

                        builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int id) {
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
         * Appends images and redraws the strip.
         */
        public void addImages(List<NcrImages> ncrImages) {
            this.ncrImageListAdapter.addAll(ncrImages);
            notifyDataSetChanged();
        }

        /**
         * Removes the row at pos by swapping it for null and removing the nulls, then shows the
         * placeholder when no rows remain.
         */
        public void refreshData(int pos) {
            ncrImageListAdapter.remove(pos);
            ncrImageListAdapter.add(pos, null);
            while (ncrImageListAdapter.remove(null)) ;
            notifyDataSetChanged();
            if (ncrImageListAdapter.size() == 0) {
                set_image.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public int getItemCount() {
            return ncrImageListAdapter.size();
        }
    }


    /**
     * Holds the views of one row. Whether the remove button shows is decided once here, from the
     * roles and ncrStatus at the time the row is created.
     */
    public class NcrImageHolder extends RecyclerView.ViewHolder {
        ImageView remove_img, ncr_img_view, download_img;
        LinearLayout linear_fixed, linear_add;

        public NcrImageHolder(View itemView) {
            super(itemView);


            ncr_img_view = itemView.findViewById(R.id.ncr_img_view);
            remove_img = itemView.findViewById(R.id.remove_img);
            download_img = itemView.findViewById(R.id.download_img);
            linear_fixed = itemView.findViewById(R.id.linear_fixed);
            linear_add = itemView.findViewById(R.id.linear_add);

            // Every button starts visible and enabled. Remove is then hidden when the user has no
            // role or the status forbids it.
            remove_img.setVisibility(View.VISIBLE);
            ncr_img_view.setEnabled(true);
            remove_img.setEnabled(true);
            download_img.setEnabled(true);

            // Hide the remove button for users with none of the editing roles
            if (!isCreator && !isApprover && !isAuthoriseClosure && !isToBeFixedBy) {
                remove_img.setVisibility(View.GONE);
                remove_img.setEnabled(false);
            }
            // Status 6 hides remove for everyone.
            if (ncrStatus == 6) {
                remove_img.setVisibility(View.GONE);
                remove_img.setEnabled(false);
            }

            // In these statuses only approvers and closure authorisers may remove images
            if (ncrStatus == 2 || ncrStatus == 3) {
                if (!(isApprover || isAuthoriseClosure)) {
                    remove_img.setVisibility(View.GONE);
                    remove_img.setEnabled(false);
                }
            }
            if (ncrStatus == 4 || ncrStatus == 5) {
                if (!(isApprover || isAuthoriseClosure)) {
                    remove_img.setVisibility(View.GONE);
                    remove_img.setEnabled(false);
                }
            }
        }
    }
}
