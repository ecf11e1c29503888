/*
 * Fragment tab that loads one issue from the server, shows it for editing, and sends changed
 * header fields, user lists, custom property values and images back through presenters. Loading
 * runs as a chain of callbacks: onViewCreated asks for the user list, getSnagNotifyUserResponse
 * builds the token adapters and asks for the issue details, issueDetailResponse fills the form,
 * works out the caller's roles and asks for custom properties, and getCustomPropertyResponseData
 * builds the dynamic property cards. Every user edit goes through snagEdited, which sets the
 * preference defectNcrEditPageStatus; saving needs that flag set, and opening the status page is
 * refused while it is set. fieldEnabler decides which controls stay editable, so it must run after
 * the role flags and issueStatus are known, and it runs again whenever either changes.
 */
package com.app.wrench.smartprojectipms.Tabs_Edit_Issue;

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
import com.app.wrench.smartprojectipms.customDataClasses.IssueDetails.IssueClosureUsers;
import com.app.wrench.smartprojectipms.customDataClasses.IssueDetails.IssueDocuments;
import com.app.wrench.smartprojectipms.customDataClasses.IssueDetails.IssueFiles;
import com.app.wrench.smartprojectipms.customDataClasses.IssueDetails.IssueHeaderCustom;
import com.app.wrench.smartprojectipms.customDataClasses.IssueDetails.IssueImages;
import com.app.wrench.smartprojectipms.customDataClasses.IssueDetails.IssueNotificationUsers;
import com.app.wrench.smartprojectipms.customDataClasses.IssueDetails.IssueResolveUsers;
import com.app.wrench.smartprojectipms.customDataClasses.IssueDetails.IssueTasksCustom;
import com.app.wrench.smartprojectipms.customDataClasses.OriginListCustomClass;
import com.app.wrench.smartprojectipms.customDataClasses.SnagStatusClass;
import com.app.wrench.smartprojectipms.customDataClasses.SpecialisationCustomClass;
import com.app.wrench.smartprojectipms.interfaces.OnMultipleFileUploaded;
import com.app.wrench.smartprojectipms.model.CustomProperties.CustomPropertyLovDetails;
import com.app.wrench.smartprojectipms.model.DefectAndNcr.ComplianceModel;
import com.app.wrench.smartprojectipms.model.DefectAndNcr.CustomPropertyDetail;
import com.app.wrench.smartprojectipms.model.DefectAndNcr.IssueList.IssueHeader;
import com.app.wrench.smartprojectipms.model.DefectAndNcr.IssueList.IssueResolveUser;
import com.app.wrench.smartprojectipms.model.DefectAndNcr.SnagList.UserDetailsListResponse;
import com.app.wrench.smartprojectipms.model.Documents.ObjectPropertiesList;
import com.app.wrench.smartprojectipms.model.Utilities.AreaList;
import com.app.wrench.smartprojectipms.model.WorkFlow.GetUserListResponse;
import com.app.wrench.smartprojectipms.presenter.CreateSnagPresenter;
import com.app.wrench.smartprojectipms.presenter.IssueEdittab1Presenter;
import com.app.wrench.smartprojectipms.view.IssueEditTab1View;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import android.text.Editable;
import android.text.TextWatcher;
import com.app.wrench.smartprojectipms.Enumeratorhandler.EnumeratorValues;
import com.app.wrench.smartprojectipms.event.IssueDetailsTransferFragment2;
import com.app.wrench.smartprojectipms.event.IssueDetailsTransferFragment3;
import com.app.wrench.smartprojectipms.model.DefectAndNcr.DataResponse;
import com.app.wrench.smartprojectipms.presenter.CreateTimeSheetPresenter;
import com.google.gson.Gson;
import org.greenrobot.eventbus.EventBus;
import com.app.wrench.smartprojectipms.DisciplineDialog;
import com.app.wrench.smartprojectipms.SnagTreeDialog;
import com.app.wrench.smartprojectipms.interfaces.SnagDisciplineListener;
import com.app.wrench.smartprojectipms.interfaces.SnagTreeListener;
import com.app.wrench.smartprojectipms.model.DefectAndNcr.SnagList.GetUserDetailsResponse;
import com.app.wrench.smartprojectipms.model.Masters.GetMasterDataResponse;
import com.app.wrench.smartprojectipms.IssueViewImageDialog;
import com.app.wrench.smartprojectipms.SnagAreaDialog;
import com.app.wrench.smartprojectipms.SnagFixedByDialog;
import com.app.wrench.smartprojectipms.SpecialisationDialog;
import com.app.wrench.smartprojectipms.TokenAutoComplete.PersonAdapter;
import com.app.wrench.smartprojectipms.interfaces.SnagAreaListener;
import com.app.wrench.smartprojectipms.interfaces.SnagFixedByListener;
import com.app.wrench.smartprojectipms.interfaces.SpecialisationDialogListener;
import com.app.wrench.smartprojectipms.model.DefectAndNcr.ProcessResponse;
import com.app.wrench.smartprojectipms.model.FileManager.DownloadFileResponse;
import com.app.wrench.smartprojectipms.model.FileManager.ManageFileResponse;
import com.app.wrench.smartprojectipms.model.Utilities.AreaListResponse;
import com.app.wrench.smartprojectipms.model.Utilities.UserListResponse;
import com.app.wrench.smartprojectipms.BoqDialog;
import com.app.wrench.smartprojectipms.VendorDialog;
import com.app.wrench.smartprojectipms.customDataClasses.BoqItemListCustomClass;
import com.app.wrench.smartprojectipms.interfaces.BoqDialogListener;
import com.app.wrench.smartprojectipms.interfaces.VendorDialogListener;
import android.graphics.Color;
import android.graphics.Typeface;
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
import android.text.format.DateFormat;
import com.app.wrench.smartprojectipms.CommonLovDialogMultiple;
import com.app.wrench.smartprojectipms.CommonLovDialogSingle;
import com.app.wrench.smartprojectipms.NumberPickerDialog;
import com.app.wrench.smartprojectipms.interfaces.NumberPickerDialogListener;
import com.app.wrench.smartprojectipms.model.Utilities.CustomPropertyLOV;
import com.app.wrench.smartprojectipms.model.Utilities.CustomPropertyLOVResponse;
import com.app.wrench.smartprojectipms.model.Utilities.MobileObjectFieldSettings;
import com.app.wrench.smartprojectipms.presenter.DocumentAddPresenter;
import java.util.Objects;
import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import com.app.wrench.smartprojectipms.ChooserDialogRelatedLink;
import com.app.wrench.smartprojectipms.CommonDialog;
import com.app.wrench.smartprojectipms.IssueStatusActivity;
import com.app.wrench.smartprojectipms.SmartCameraPage;
import com.app.wrench.smartprojectipms.SnagPriorityDialog;
import com.app.wrench.smartprojectipms.interfaces.RelatedItemDialogListener;
import com.app.wrench.smartprojectipms.interfaces.SnagPriorityListener;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.DexterError;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.PermissionRequestErrorListener;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import android.app.AlertDialog;
import android.util.Base64;
import android.view.inputmethod.InputMethodManager;
import com.app.wrench.smartprojectipms.CustomHtmlDialog;
import com.app.wrench.smartprojectipms.UploadMultipleFileToVault;
import com.app.wrench.smartprojectipms.customDataClasses.DefectThumbnilCreation;
import com.app.wrench.smartprojectipms.event.DefectsStatusUpdationEvent;
import com.app.wrench.smartprojectipms.event.ImageDataCamera;
import com.app.wrench.smartprojectipms.fileChooser.FileUtils;
import com.app.wrench.smartprojectipms.interfaces.CustomHtmlDialogListener;
import com.app.wrench.smartprojectipms.presenter.CommonServicePresenter;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.single.PermissionListener;
import java.io.File;
import java.io.FileInputStream;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import com.bumptech.glide.Glide;
import com.bumptech.glide.MemoryCategory;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
/**
 * Serves as the view for IssueEdittab1Presenter, CreateSnagPresenter and the other presenters
 * created below, as the click handler for the dialog-backed fields and the two action buttons, as
 * the token listener for the three people fields, as the item listener of the compliance spinner,
 * and as the callback target of UploadMultipleFileToVault through OnMultipleFileUploaded.
 */
public class EditIssueFragment1 extends Fragment implements IssueEditTab1View, View.OnClickListener, TokenCompleteTextView.TokenListener<Person>, OnMultipleFileUploaded,
        AdapterView.OnItemSelectedListener {


    private static final String TAG = "EditIssueFragment1";
    /**
     * Request code for the image picker opened by showChooser; onActivityResult only handles
     * results that carry this code and passes the rest to the superclass.
     */
    private static final int REQUEST_CODE = 6384;
    /**
     * Name of the preferences file read here for CommonDateFormat, UserId and Server_URL, and
     * written with the edit flag defectNcrEditPageStatus and the filter values used by the
     * to-be-fixed-by dialog.
     */
    public static final String mypreference = "mypref";
    SharedPreferences sharedpreferences;
    SharedPreferences.Editor editor;
    /**
     * Logged-in user id from preferences, filled in issueDetailResponse and compared with the
     * creator, approver, resolver and closure ids to derive the isCreator, isApprover,
     * isToBeFixedBy and isAuthoriseClosure flags.
     */
    Integer userId;
    /**
     * Progress dialog shown right after each presenter request goes out and dismissed at the start
     * of every matching response or error callback.
     */
    TransparentProgressDialog pd;

    /**
     * Order id taken from the fragment arguments; area, BOQ and LOV requests pass it through
     * Integer.parseInt, so a missing or non-numeric value makes those handlers throw into their
     * own catch blocks.
     */
    String orderId;
    /**
     * Three separate calendars for the target date, the created date and custom date properties;
     * each DatePicker listener writes only its own calendar, and updateLabel reads the one that
     * matches date_from.
     */
    Calendar myCalendar,myCalendar_creaeDate,myCalendar_custom;
    /**
     * Issue id from the arguments, -1 when the argument is missing; every details, update, image
     * and custom property request uses it.
     */
    Integer issueId;
    IssueEdittab1Presenter issueEdittab1Presenter;
    CreateSnagPresenter createSnagPresenter;
    /**
     * Id and label pairs from CommonService, used during load only to turn the header's numeric
     * priority and severity into the text shown in those fields.
     */
    List<DocTaskStatus> docTaskStatusesList_severity, docTaskStatusesList_priority;
    /**
     * Rectification status entries for the spinner; the header's RECTIFICATION_STATUS is used
     * directly as the spinner position, so this list's order must follow the status values.
     */
    ArrayList<SnagStatusClass> issueStatus_rectification;
    /**
     * The first list holds the full origin list from the master data response; the Temp list is
     * the current discipline choice, passed to DisciplineDialog as its preselection and filled
     * from the header during load.
     */
    List<DisciplineNewCustomClass> disciplineNewCustomClassList, disciplineNewCustomClassListTemp;
    /**
     * Current specialisation choice; element 0 is read for the BOQ and vendor requests, so
     * choosing a specialisation narrows those lists.
     */
    List<SpecialisationCustomClass> specialisationCustomClassListTemp;
    /**
     * Current vendor choice; element 0 supplies the origin id and code handed to the
     * to-be-fixed-by dialog.
     */
    List<OriginListCustomClass> originListCustomClassListTemp;
    /**
     * Working copies of the issue's user lists. Loaded entries get operation id 0, later edits
     * either append entries carrying a create code or mark existing entries with a remove code,
     * and the full lists go to updateIssueBasicDetails on save.
     */
    List<IssueClosureUsers> issueClosureUserList;
    List<IssueDocuments> issueDocumentsList;
    List<IssueFiles> issueFilesList;
    List<IssueHeaderCustom> issueHeaderCustomList;
    /**
     * Starts as null and is replaced by a new list in onViewCreated; code that assigns a new
     * resolver still checks for null and builds the list itself when needed.
     */
    List<IssueResolveUsers> issueResolveUsersList = null;
    List<IssueResolveUser> issueResolveUserListApi;
    List<IssueNotificationUsers> issueNotificationUsersList;
    List<IssueTasksCustom> issueTaskList;
    /**
     * Change set for the save request: a field is written only when the user edits it, and after a
     * successful update the object is replaced with a fresh IssueHeader so the next save carries
     * only new edits.
     */
    IssueHeader issueHeader;
    /**
     * All users returned by getSnagNotifyUserResponse; the same list is handed to the
     * to-be-fixed-by dialog in onClick.
     */
    List<GetUserListResponse> userListResponses;
    /**
     * userDialogListTemp is the current to-be-fixed-by choice, used as the dialog preselection and
     * read at index 0 when that field is cleared.
     */
    List<GetUserListResponse> userDialogListTemp, userApproverListTemp;
    /**
     * Current area choice, passed to SnagAreaDialog as its preselection; filled from the header
     * during load and cleared after a successful update.
     */
    List<AreaList> areaListsTemp;
    /**
     * Defect category tree rows; onClick clears the list before each request so the tree dialog
     * shows only the latest response.
     */
    List<DefectCategoryCustomClass> defectCategoryCustomClassList;
    /**
     * Rows from getUserDetailsResponse; only the first entry's origin name is used, to fill the
     * agency field.
     */
    List<UserDetailsListResponse> userDetailsResponseList;
    CardView card_view_image, cardview_basic_details, cardview_advanced;


    /**
     * Listeners for the three kinds of date picker; all of them end in updateLabel, which relies
     * on date_from to know which field the picker was opened from.
     */
    DatePickerDialog.OnDateSetListener date,date_for_create,date_for_custom;
    /**
     * Custom properties grouped by group code, one entry per card built in
     * getCustomPropertyResponseData.
     */
    List<CustomPropertyDefectAndNcr> customPropertyDefectAndNcrList;
    /**
     * LOV details returned with the custom properties; a property is linked to its LOV rows when
     * its field name equals "CHAR_" followed by the row's charId.
     */
    List<CustomPropertyLovDetails> customPropertyLovDetailsList;
    /**
     * Custom property values sent on save. Each edit path first removes the field's existing entry
     * or entries and then appends the new value; saveCustomPropertyListTemp holds the saved
     * entries of the one field whose LOV dialog is about to open.
     */
    List<CustomPropertyDetail> saveCustomPropertyList , saveCustomPropertyListTemp;
    /**
     * fab_create_issue saves the edited details; fab_update_issue opens the status page.
     */
    FloatingActionButton fab_create_issue, fab_update_issue;
    LinearLayout fab_sheet_item_update, fab_sheet_item_update_status;
    ImageView img_view_add, set_image;
    LinearLayout ln_issue_images, ln_basic_details_child, ln_advanced_details_child;
    LinearLayout ln_basic_details_parent, ln_advanced_details_parent,ln_documents_parent;

    /**
     * Fields of the form; several of them are dialog-backed and not typed into, and all of them
     * are locked or unlocked together by fieldEnabler.
     */
    EditText issue_num, desc, status, defect_category, discipline, to_be_fixed_by, agency,
            area, location, priority, created_date, target_date, notes, created_by,
            specialisation, vendor, boq_item, severity, rectification_remarks, area_description, editTextGlobal,
                    penality,compliance_duration,root_cause_of_incident,actual_finish_date ; //Compliance
    AppCompatSpinner spinner_rectification_status;
    RecyclerView issue_image_recycler;
    LinearLayoutManager layoutManager;
    ArrayAdapter<Person> adapter_notify;
    ArrayAdapter<Person> adapter_AuthoriseClosure;
    ArrayAdapter<Person> adapter_Approve;
    Person[] personList_Notify,personList_AuthoriseClosure,personList_Approve;
    /**
     * Role flags from the first role check in issueDetailResponse; fieldEnabler, IssueImageHolder
     * and the events sent to the other tabs all read these flags.
     */
    boolean isApprover=false,isToBeFixedBy=false,isAuthoriseClosure=false,isCreator=false;
    /**
     * Token fields for notification users, closure authorisers and the single approver; each
     * carries its own adapter, and onTokenAdded routes people by the source tag stored on each
     * Person.
     */
    ContactsCompletionView completionView_notify,completionView_authorise_closure,completionView_approver;
    /**
     * Container that receives one card per custom property group; it is emptied after a successful
     * update before the reload rebuilds it.
     */
    LinearLayout linear_custom_property;
    View view;
    /**
     * Status code from the arguments, replaced by the server value in issueDetailResponseStatus;
     * fieldEnabler and IssueImageHolder branch on its values 1 to 6.
     */
    Integer issueStatus;
    /**
     * Ids returned by the priority and severity dialogs and copied into the header.
     */
    int severityId, priorityId;
    Activity activity;
    /**
     * Names the date field that opened the picker: "target date", "created date" or
     * "customPropertyDate"; updateLabel compares it ignoring case and does nothing for any other
     * value.
     */
    String date_from = "";
    /**
     * Display pattern from preferences. It is used both to write date fields and to parse them
     * back in onClick and updateLabel, so text written with another pattern fails to parse.
     */
    String patternDate_show;
    CommonService commonService;
    /**
     * URIs from the last image pick; cleared on every new result.
     */
    List<Uri> uris;
    /**
     * All custom properties of the issue. updateMandatory keeps their display values current, and
     * the save check counts mandatory properties whose value is still empty.
     */
    private List<ObjectPropertiesList> objectPropertiesListListGlobal;
    List<String> pathGlobal;
    /**
     * Local paths of the files in the current upload batch; globalCounter indexes the file being
     * uploaded.
     */
    List<String> pathLocal;
    /**
     * Every dynamic custom property field, so fieldEnabler and customPropertyFieldEnabler can lock
     * or unlock them with the fixed fields.
     */
    private List<EditText> editTextCollection;

    /**
     * issueImagesList is what the image strip shows; issueImagesTemp collects the images of the
     * current upload batch, whose FILE_IDs are filled in by getManageFileResponse before they are
     * attached.
     */
    List<IssueImages> issueImagesList , issueImagesTemp; //Images
    IssueImageAdapater issueImageAdapater;//Images Adapter

    /**
     * Index into pathLocal of the file whose upload finished last; reset to 0 before each batch
     * and advanced by onTaskCompleted.
     */
    int globalCounter = 0;
    /**
     * Operation codes written on user list entries: 3 and 4 for resolve users, 5 and 6 for
     * notification users, 7 and 8 for closure users, create first and remove second. The resolve
     * user code paths write the literals 3 and 4 instead of these fields.
     */
    int createResolveUsers = 3, createNotificationUsers = 5, createClosureUsers = 7, removeResolveUsers = 4, removeNotificationUsers = 6, removeClosureusers = 8;
    /**
     * origin_id is set when a discipline is chosen; passId is the id preselected in the priority
     * or severity dialog, -1 when the field text matches no entry; complianceType is the current
     * compliance unit value.
     */
    int origin_id,passId,complianceType;// COMPLIANCE MODULE
    /**
     * A second role set, computed over every resolve user, decides flag (may open the status page)
     * and flag2 (holds no role at all). flagStatus is true while issueDetailResponseStatus
     * rebuilds the closure tokens, so the token callbacks leave the lists alone.
     */
    Boolean isApprover1 = false, isToBeFixedBy1 = false, isAuthorizeClosure1 = false, flag = false,flag2 =false,flagStatus = false;

    /**
     * Fixed list of compliance units shown by compliance_spinner; the adapter labels each item
     * with its toString.
     */
    List<ComplianceModel> complianceModelList;
    ArrayAdapter<ComplianceModel> spinnerDataAdapter;
    Spinner compliance_spinner ;
    double complianceDurationVal;
    /**
     * Holds "single Lov", "multiple Lov" or "wrench Lov", set in controlOpener just before the LOV
     * request and read by getCustomPropertyLOVResponse to pick the dialog.
     */
    String customPropertyCalledFrom = "";


    public EditIssueFragment1() {
        // Required empty public constructor
    }


    /**
     * Inflates the layout and keeps the root in the field view; all lookups and wiring happen in
     * onViewCreated.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.issue_edit_fragment1, container, false);
        return view;
    }


    /**
     * Finds the views, creates the lists, wires listeners and starts the load chain. Everything
     * sits in one try block, so a failure part way only logs and leaves the later fields unset;
     * super.onViewCreated runs after the block either way.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {


        try{

            sharedpreferences = getContext().getSharedPreferences(mypreference,
                    Context.MODE_PRIVATE);

            pd = new TransparentProgressDialog(getContext());
            commonService = new CommonService();

            // Bundle.getInt returns the given default when the key is missing: -1 for issue_id
            // here, and 0 for issue_Status two lines down.
            issueId = getArguments().getInt("issue_id", -1);
            orderId = getArguments().getString("order_id");
            issueStatus = getArguments().getInt("issue_Status");
            // When no format has been saved, the display pattern falls back to dd/MMM/yyyy hh:mm
            // aaa.
            patternDate_show = sharedpreferences.getString("CommonDateFormat", "dd/MMM/yyyy hh:mm aaa");

            issue_num = view.findViewById(R.id.issue_num);
            desc = view.findViewById(R.id.desc);
            status = (EditText) view.findViewById(R.id.status);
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
            severity = view.findViewById(R.id.severity);
            spinner_rectification_status = view.findViewById(R.id.spinner_rectification_status);
            rectification_remarks = view.findViewById(R.id.rectification_remarks);
            area_description = view.findViewById(R.id.area_description);
            img_view_add = view.findViewById(R.id.img_view_add);
            issue_image_recycler = view.findViewById(R.id.issue_image_recycler);
            card_view_image = view.findViewById(R.id.card_view_image);
            cardview_basic_details= view.findViewById(R.id.cardview_basic_details);
            cardview_advanced = view.findViewById(R.id.cardview_advanced);
            set_image = view.findViewById(R.id.set_image);
            completionView_notify = view.findViewById(R.id.completionView_notify);
            completionView_authorise_closure = view.findViewById(R.id.completionView_authorise_closure);
            completionView_approver = view.findViewById(R.id.completionView_approver);
            ln_issue_images = view.findViewById(R.id.ln_issue_images);
            ln_basic_details_child = view.findViewById(R.id.ln_basic_details_child);
            ln_advanced_details_child = view.findViewById(R.id.ln_advanced_details_child);
            ln_basic_details_parent = view.findViewById(R.id.ln_basic_details_parent);
            ln_advanced_details_parent = view.findViewById(R.id.ln_advanced_details_parent);
            ln_documents_parent = view.findViewById(R.id.ln_documents_parent);

            fab_create_issue = view.findViewById(R.id.fab_create_issue);
            fab_update_issue = view.findViewById(R.id.fab_update_issue);

            linear_custom_property = view.findViewById(R.id.linear_custom_property);

            // Copy and paste are switched off on the free-text fields through CommonService.
            penality = view.findViewById(R.id.penality);//Compliance
            commonService.disableCopyPaste(penality);

            compliance_duration = view.findViewById(R.id.compliance_duration);
            commonService.disableCopyPaste(compliance_duration);

            root_cause_of_incident  = view.findViewById(R.id.root_cause_of_incident);
            commonService.disableCopyPaste(root_cause_of_incident);

            actual_finish_date = view.findViewById(R.id.actual_finish_date);

            compliance_spinner = view.findViewById(R.id.compliance_spinner);

            // Lists are created here, before any request goes out, because the response callbacks
            // add to and clear them without checking for null.
            docTaskStatusesList_severity = new ArrayList<>();
            docTaskStatusesList_priority = new ArrayList<>();
            issueStatus_rectification = new ArrayList<>();
            disciplineNewCustomClassList = new ArrayList<>();
            disciplineNewCustomClassListTemp = new ArrayList<>();
            specialisationCustomClassListTemp = new ArrayList<>();
            originListCustomClassListTemp = new ArrayList<>();
            customPropertyDefectAndNcrList = new ArrayList<>();
            customPropertyLovDetailsList = new ArrayList<>();
            saveCustomPropertyList = new ArrayList<>();
            saveCustomPropertyListTemp = new ArrayList<>();
            objectPropertiesListListGlobal = new ArrayList<>();
            editTextCollection = new ArrayList<>();

            //COMPLIANCE START
            complianceModelList = new ArrayList<>();
            // Compliance units and the values stored in the header's compliance type: Hours 1,
            // Days 2, Weeks 3, Months 4, Years 5. The list order, Days first, is the spinner
            // order, so issueDetailResponse finds the position by matching the value: a loaded
            // type 3 selects position 2, Weeks.
            ComplianceModel complianceModel2 = new ComplianceModel();
            complianceModel2.setComplianceName(getString(R.string.Str_Days));
            complianceModel2.setComplianceValue(2);
            complianceModelList.add(complianceModel2);

            ComplianceModel complianceModel3 = new ComplianceModel();
            complianceModel3.setComplianceName(getString(R.string.Str_Hours));
            complianceModel3.setComplianceValue(1);
            complianceModelList.add(complianceModel3);

            ComplianceModel complianceModel4 = new ComplianceModel();
            complianceModel4.setComplianceName(getString(R.string.Str_Weeks));
            complianceModel4.setComplianceValue(3);
            complianceModelList.add(complianceModel4);

            ComplianceModel complianceModel5 = new ComplianceModel();
            complianceModel5.setComplianceName(getString(R.string.Str_Months));
            complianceModel5.setComplianceValue(4);
            complianceModelList.add(complianceModel5);

            ComplianceModel complianceModel6 = new ComplianceModel();
            complianceModel6.setComplianceName(getString(R.string.Str_Years));
            complianceModel6.setComplianceValue(5);
            complianceModelList.add(complianceModel6);

            // The adapter displays each ComplianceModel through its toString, and the dropdown
            // uses the platform's standard dropdown row.
            spinnerDataAdapter = new ArrayAdapter<ComplianceModel>(getContext() , android.R.layout.simple_spinner_item , complianceModelList);
            spinnerDataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            compliance_spinner.setAdapter(spinnerDataAdapter);

            //COMPLIANCE END
            clearEditTextValue(penality,"penality");

            // Fresh change set for this screen; only edited fields get written into it before a
            // save.
            issueHeader = new IssueHeader();

            issueClosureUserList = new ArrayList<>();
            issueDocumentsList = new ArrayList<>();
            issueTaskList = new ArrayList<>();
            issueFilesList = new ArrayList<>();
            issueHeaderCustomList = new ArrayList<>();
            issueImagesList = new ArrayList<>();
            issueNotificationUsersList = new ArrayList<>();
            issueResolveUsersList = new ArrayList<>();
            areaListsTemp = new ArrayList<>();
            userListResponses = new ArrayList<>();
            userDialogListTemp = new ArrayList<>();
            userApproverListTemp = new ArrayList<>();
            issueImagesTemp = new ArrayList<>();
            issueResolveUserListApi = new ArrayList<>();
            defectCategoryCustomClassList = new ArrayList<>();
            userDetailsResponseList = new ArrayList<>();

            //Images
            pathLocal = new ArrayList<>();
            // Picked URIs are kept apart from pathLocal, which holds the resolved file paths.
            uris = new ArrayList<>();

            // All three calendars start at the current time, so a picker opened on an empty field
            // starts at today and keeps the current time of day.
            myCalendar = Calendar.getInstance();
            myCalendar_creaeDate = Calendar.getInstance();
            myCalendar_custom = Calendar.getInstance();

            // The hosting context is cast to Activity for the Dexter permission checks and the
            // settings dialog.
            activity = (Activity) getContext();
            // Both presenters report back to this fragment through the IssueEditTab1View
            // callbacks.
            issueEdittab1Presenter = new IssueEdittab1Presenter(this);
            createSnagPresenter = new CreateSnagPresenter(this);

            // CommonService lists replace the empty ones created above; they are used only to map
            // the loaded priority, severity and rectification status.
            docTaskStatusesList_priority = commonService.initializePriority();
            docTaskStatusesList_severity = commonService.initializeSeverity();
            issueStatus_rectification = commonService.initializerectificatinStatus(getContext());

            commonService.disableCopyPaste(issue_num);
            commonService.disableCopyPaste(desc);
            commonService.disableCopyPaste(location);
            commonService.disableCopyPaste(notes);
            commonService.disableCopyPaste(specialisation);
            commonService.disableCopyPaste(vendor);
            commonService.disableCopyPaste(boq_item);
            commonService.disableCopyPaste(penality);//COMPLIANCE
            commonService.disableCopyPaste(compliance_duration);
            commonService.disableCopyPaste(root_cause_of_incident);

            // While the notes field has focus, the parent is asked not to intercept touches so the
            // field can scroll its own text; a scroll event hands control back to the parent.
            // Returning false keeps the EditText's own touch handling.
            notes.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (notes.hasFocus()) {
                        v.getParent().requestDisallowInterceptTouchEvent(true);
                        switch (event.getAction() & MotionEvent.ACTION_MASK) {
                            case MotionEvent.ACTION_SCROLL:
                                v.getParent().requestDisallowInterceptTouchEvent(false);
                                return true;
                        }
                    }
                    return false;
                }
            });

            // Tapping a section header shows or hides its body; the same toggle is used for the
            // images, advanced and basic sections.
            ln_documents_parent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (ln_issue_images.getVisibility() == View.VISIBLE){
                        ln_issue_images.setVisibility(View.GONE);
                    }else{
                        ln_issue_images.setVisibility(View.VISIBLE);
                    }
                }
            });

            ln_advanced_details_parent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (ln_advanced_details_child.getVisibility() == View.VISIBLE){
                        ln_advanced_details_child.setVisibility(View.GONE);
                    }else{
                        ln_advanced_details_child.setVisibility(View.VISIBLE);
                    }
                }
            });

            ln_basic_details_parent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (ln_basic_details_child.getVisibility() == View.VISIBLE){
                        ln_basic_details_child.setVisibility(View.GONE);
                    }else{
                        ln_basic_details_child.setVisibility(View.VISIBLE);
                    }
                }
            });

            // Both action buttons go to onClick, which tells them apart by view id.
            fab_create_issue.setOnClickListener(this);
            fab_update_issue.setOnClickListener(this);

            // The chosen day is stored at 23:59:00, so a target date always means the end of that
            // day whatever time myCalendar held before.
            date = new DatePickerDialog.OnDateSetListener() {
                @Override
                public void onDateSet(DatePicker view, int year, int monthOfYear,
                                      int dayOfMonth) {
                    myCalendar.set(Calendar.YEAR, year);
                    myCalendar.set(Calendar.MONTH, monthOfYear);
                    myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);

                    myCalendar.set(Calendar.HOUR_OF_DAY, 23);
                    myCalendar.set(Calendar.MINUTE, 59);
                    myCalendar.set(Calendar.SECOND, 0);

                    updateLabel();
                }

            };

            // Only the day changes; the time of day stays as myCalendar_creaeDate held it, which
            // is the time the view was created unless a created date was picked earlier.
            date_for_create = new DatePickerDialog.OnDateSetListener() {
                @Override
                public void onDateSet(DatePicker view, int year, int monthOfYear,
                                      int dayOfMonth) {
                    myCalendar_creaeDate.set(Calendar.YEAR, year);
                    myCalendar_creaeDate.set(Calendar.MONTH, monthOfYear);
                    myCalendar_creaeDate.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                    updateLabel();
                }
            };

            // Custom date properties keep the time of day already in myCalendar_custom; only year,
            // month and day come from the picker.
            date_for_custom = new DatePickerDialog.OnDateSetListener() {
                @Override
                public void onDateSet(DatePicker view, int year, int monthOfYear,
                                      int dayOfMonth) {
                    myCalendar_custom.set(Calendar.YEAR, year);
                    myCalendar_custom.set(Calendar.MONTH, monthOfYear);
                    myCalendar_custom.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                    updateLabel();
                }
            };

            // Rectification status spinner; issueDetailResponse later selects the loaded status by
            // position and disables the spinner.
            ArrayAdapter<SnagStatusClass> adapter5 = new ArrayAdapter<>(getContext(), R.layout.custom_spinner_item, issueStatus_rectification);
            adapter5.setDropDownViewResource(R.layout.simple_spinner_dropdown);
            spinner_rectification_status.setAdapter(adapter5);

            // Images scroll horizontally in a single row.
            layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
            issue_image_recycler.setLayoutManager(layoutManager);

            issueHeader.setOPERATION_ID(1);
            // The load chain starts only when online; the progress dialog is closed by
            // getSnagNotifyUserResponse or its error callback. Offline, no request is made and the
            // form stays empty.
            if (commonService.checkConnection()) {
                createSnagPresenter.getUsersPreSnag("issue_notify", orderId, "");

                pd.show();
            }
        }catch(Exception e ){
            Log.d(TAG, "onViewCreated: " + e.getMessage());
        }
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Writes the date just picked into the field named by date_from and into the matching save
     * structure, then marks the page edited. All three date listeners call it after updating their
     * own calendar.
     */
    public void updateLabel() {
        // The header stores the month as a short name (MMM) while the field shows the display
        // pattern. hh with aaa gives 12-hour time, so 14:30 becomes "02:30 PM" after toUpperCase.
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MMM/yyyy hh:mm aaa", Locale.getDefault());
        SimpleDateFormat sdf1 = new SimpleDateFormat(patternDate_show, Locale.getDefault());
        // Target date: the field shows the display pattern in upper case while the header gets the
        // fixed pattern; the time is the 23:59 set by the listener.
        if (date_from.equalsIgnoreCase("target date")) {
            target_date.setText(sdf1.format(myCalendar.getTime()).toUpperCase());
            issueHeader.setTARGET_DATE(sdf.format(myCalendar.getTime()));
            snagEdited();
        }

        // Custom date property: the field shows the user's pattern while the saved value uses
        // dd-MMM-yyyy hh:mm aaa. The field's tag is its ObjectPropertiesList, set when the field
        // was built in getCustomPropertyResponseData, and gives the field name to save under.
        if (date_from.equalsIgnoreCase("customPropertyDate")) {

            String dateFormat = sharedpreferences.getString("CommonDateFormat", "dd/MMM/yyyy hh:mm aaa");
            SimpleDateFormat format1 = new SimpleDateFormat("dd-MMM-yyyy hh:mm aaa", Locale.getDefault());
            SimpleDateFormat sdf2 = new SimpleDateFormat(dateFormat, Locale.getDefault());
            String selected_value = sdf2.format(myCalendar_custom.getTime());
            // Lower-case am and pm markers from the formatter become AM and PM in the shown text.
            editTextGlobal.setText(selected_value.replace("am", "AM").replace("pm", "PM"));
            ObjectPropertiesList objectPropertiesList = (ObjectPropertiesList) editTextGlobal.getTag();
            // The old entry for this field is swapped for a null rather than removed inside the
            // loop, and the nulls are stripped afterwards. With entries [a, b, c] and a match on
            // b, the list becomes [a, null, c] and then [a, c].
            if (saveCustomPropertyList.size() > 0) {
                for (int k = 0; k < saveCustomPropertyList.size(); k++) {
                    if (saveCustomPropertyList.get(k).getcHARFIELD().equals(objectPropertiesList.getFieldName())) {
                        saveCustomPropertyList.remove(k);
                        saveCustomPropertyList.add(k, null);
                        break;
                    }
                }
            }

            while (saveCustomPropertyList.remove(null)) {
            }

            CustomPropertyDetail customPropertyDetail = new CustomPropertyDetail();
            customPropertyDetail.setcHARFIELD(objectPropertiesList.getFieldName());
            customPropertyDetail.setcHARVALUE(format1.format(myCalendar_custom.getTime()));
            saveCustomPropertyList.add(customPropertyDetail);
            // updateMandatory stores the new text as the property's display value, so the
            // mandatory check on save sees that this field is filled.
            updateMandatory(objectPropertiesList.getFieldName(), format1.format(myCalendar_custom.getTime()));
            snagEdited();

        }
        // A new created date also pulls the target date forward when the target would now fall
        // before it.
        if (date_from.equalsIgnoreCase("created date")) {
            created_date.setText(sdf1.format(myCalendar_creaeDate.getTime()).toUpperCase());

            issueHeader.setCREATED_ON(sdf.format(myCalendar_creaeDate.getTime()));
            snagEdited();
            // The comparison runs only when a target date is shown; an empty target is left empty.
            if (!target_date.getText().toString().equalsIgnoreCase("")) {
                String tdate1 = target_date.getText().toString();
                String tdate2 = created_date.getText().toString();

                // Both texts are parsed with patternDate_show, the pattern written into these
                // fields. If either fails to parse, the catch only logs and the target date is
                // left as it was.
                SimpleDateFormat sdf4 = new SimpleDateFormat(patternDate_show);
                try {
                    Date initialDate = sdf4.parse(tdate1);
                    Date finaldate = sdf4.parse(tdate2);
                    // A negative result means the target date lies before the new created date.
                    if (initialDate.compareTo(finaldate) < 0) {
                        Log.d("jkjk", "tdate1 is small");
                        target_date.setText("");
                        // The display text up to its first space is the created day, so the
                        // target moves to that day at 11:59 PM.
                        String s = tdate2.substring(0, tdate2.indexOf(" "));
                        target_date.setText(s + " 11:59 " + getString(R.string.Str_PM));
                        // This parses the text just written, in its pattern, so the header gets the
                        // "dd/MMM/yyyy" form. Str_PM must match the default locale's PM marker, or
                        // parsing fails and TARGET_DATE keeps its old value while the field shows
                        // the new one.
                        Date date = sdf4.parse(target_date.getText().toString());
                        String date12 = new SimpleDateFormat("dd/MMM/yyyy hh:mm aaa").format(date);
                        issueHeader.setTARGET_DATE(date12);
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        }


    }

    /**
     * Sets which controls are editable in layers: everything is enabled first, then the blocks for
     * no role, status 6, statuses 2 and 3, and statuses 4 and 5 each lock more. The later blocks
     * only disable, hide or remove icons, so none of them can reopen a field an earlier block
     * locked.
     */
    public void fieldEnabler(String RelatedObject_id) {

        issue_num.setEnabled(true);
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
        penality.setEnabled(true);
        compliance_duration.setEnabled(true);
        root_cause_of_incident.setEnabled(true);
        compliance_spinner.setEnabled(true);
        actual_finish_date.setEnabled(true);
        completionView_approver.setEnabled(true);
        completionView_notify.setEnabled(true);
        completionView_authorise_closure.setEnabled(true);

        // Token fields return to their editable state: collapse allowed, shown expanded, and focus
        // cleared so no dropdown stays open after a reload.
        completionView_authorise_closure.allowCollapse(true);
        completionView_notify.allowCollapse(true);

        completionView_approver.performCollapse(false);
        completionView_notify.performCollapse(false);
        completionView_authorise_closure.performCollapse(false);

        completionView_approver.clearFocus();
        completionView_notify.clearFocus();
        completionView_authorise_closure.clearFocus();

        severity.setEnabled(true);
        img_view_add.setVisibility(View.VISIBLE);
        issue_image_recycler.setEnabled(true);
        fab_create_issue.setVisibility(View.VISIBLE);

        // The close icon marks a field that clearEditTextValue can clear, the dots icon a
        // dialog-backed choice, and the calendar icon a date; the locked blocks remove all of
        // them.
        defect_category.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_close_black_snag, 0);
        discipline.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_close_black_snag, 0);
        to_be_fixed_by.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_close_black_snag, 0);
        area.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_close_black_snag, 0);
        specialisation.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_close_black_snag, 0);
        vendor.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_close_black_snag, 0);
        boq_item.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_close_black_snag, 0);
        penality.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_close_black_snag, 0);

        priority.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_more_horizontal_blue, 0);
        severity.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_more_horizontal_blue, 0);
        created_date.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_date_range_black_24dp, 0);
        target_date.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_date_range_black_24dp, 0);

        // Custom property fields are unlocked here as well; the blocks below lock them again
        // through customPropertyFieldEnabler.
        for (final EditText editText : editTextCollection) {
            editText.setEnabled(true);
            editText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_close_black_snag, 0);
            editText.setTextColor(getResources().getColor(R.color.text_color_black));
        }


        // A user who is neither creator, approver, closure authoriser nor to-be-fixed-by gets a
        // read-only form whatever the status.
        if (!(isCreator || isApprover || isAuthoriseClosure || isToBeFixedBy)) {

            issue_num.setEnabled(false);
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
            penality.setEnabled(false);
            compliance_duration.setEnabled(false);
            root_cause_of_incident.setEnabled(false);
            compliance_spinner.setEnabled(false);
            actual_finish_date.setEnabled(false);
            specialisation.setEnabled(false);
            vendor.setEnabled(false);
            boq_item.setEnabled(false);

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
            issue_image_recycler.setEnabled(false);
            fab_create_issue.setVisibility(View.GONE);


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
            penality.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);

            customPropertyFieldEnabler();
        }

        // Status 1 leaves the state set above unchanged for every role.
        if ((issueStatus == 1)) {
            if (!(isCreator || isApprover)) {
                // no field state is changed here
                boolean authoriseClosure = isAuthoriseClosure;
            }

        }

        // Status 6 locks every field for every role, including agency and to_be_fixed_by; the
        // rectification fields were already locked during load.
        if (issueStatus == 6) {

            issue_image_recycler.setEnabled(false);
            img_view_add.setVisibility(View.INVISIBLE);
            issue_num.setEnabled(false);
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
            actual_finish_date.setEnabled(false);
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

            fab_create_issue.setVisibility(View.GONE);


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
            penality.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);


            customPropertyFieldEnabler();
        }

        // Statuses 2 and 3: an approver or closure authoriser keeps the classification fields,
        // dates other than created date, notes, compliance fields, notify and closure tokens and
        // images, but loses number, description, resolver, agency, created date, approver and
        // finish date. Every other role, creator included, gets a fully locked form.
        if ((issueStatus == 2) || (issueStatus == 3)) {
            if (isApprover || isAuthoriseClosure) {

                issue_num.setEnabled(false);
                desc.setEnabled(false);
                to_be_fixed_by.setEnabled(false);
                agency.setEnabled(false);
                created_date.setEnabled(false);
                completionView_approver.setEnabled(false);
                actual_finish_date.setEnabled(false);

                to_be_fixed_by.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                created_date.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);

            } else {
                issue_num.setEnabled(false);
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
                issue_image_recycler.setEnabled(false);
                fab_create_issue.setVisibility(View.GONE);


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
                penality.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);


                customPropertyFieldEnabler();
            }
        }

        // Statuses 4 and 5 follow the same split as 2 and 3, except that an approver or closure
        // authoriser also loses the closure token field.
        if ((issueStatus == 4) || (issueStatus == 5)) {
            if (isApprover || isAuthoriseClosure) {
                issue_num.setEnabled(false);
                desc.setEnabled(false);
                to_be_fixed_by.setEnabled(false);
                agency.setEnabled(false);
                created_date.setEnabled(false);
                completionView_approver.setEnabled(false);
                actual_finish_date.setEnabled(false);

                completionView_authorise_closure.allowCollapse(false);
                completionView_authorise_closure.performCollapse(true);
                completionView_authorise_closure.setEnabled(false);
                to_be_fixed_by.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                created_date.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            } else {

                issue_num.setEnabled(false);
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
                issue_image_recycler.setEnabled(false);
                fab_create_issue.setVisibility(View.GONE);

                defect_category.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                discipline.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                to_be_fixed_by.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                area.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                penality.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);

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
     * Locks every dynamic custom property field: disabled, its clear icon removed, and its text
     * switched from black to the label colour.
     */
    private void customPropertyFieldEnabler() {
        for (EditText editText : editTextCollection) {
            editText.setEnabled(false);
            editText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            editText.setTextColor(getResources().getColor(R.color.text_color_label));
        }
    }

    /**
     * Fills the form from a full details response, computes both role sets, attaches listeners and
     * watchers, calls fieldEnabler and then requests the custom properties. It ends the load chain
     * started in onViewCreated and also runs again after a successful save.
     */
    @Override
    public void issueDetailResponse(DataResponse dataResponse) {
        try {
            pd.dismiss();
            // Records in preferences that the edit page has finished loading.
            editor = sharedpreferences.edit();
            editor.putString("Issue Edit Page Loaded", "true");
            editor.apply();

            // Role flags are reset so a reload recomputes them from the new data instead of
            // keeping the old roles.
            isApprover = false;
            isToBeFixedBy = false;
            isAuthoriseClosure = false;
            isCreator = false;

            isApprover1 = false;
            isToBeFixedBy1 = false;
            isAuthorizeClosure1 = false;

            // Each section below replaces its list only when present; a missing section keeps the
            // list's previous contents, except the header list, which is cleared here.
            if (issueHeaderCustomList != null) {
                issueHeaderCustomList.clear();
            }
            if (dataResponse.getDataList() != null) {
                if (dataResponse.getDataList().getISSUE_HEADER() != null) {
                    IssueHeaderCustom issueHeaderCustom = new IssueHeaderCustom();
                    issueHeaderCustomList = commonService.parseNucluesData(dataResponse.getDataList().getISSUE_HEADER(), issueHeaderCustom);
                }
                if (dataResponse.getDataList().getCLOSURE_USERS() != null) {
                    IssueClosureUsers issueClosureUsers = new IssueClosureUsers();
                    issueClosureUserList = commonService.parseNucluesData(dataResponse.getDataList().getCLOSURE_USERS(), issueClosureUsers);
                    // Operation id 0 marks an entry as loaded and unchanged, so the server leaves
                    // it alone unless a later edit changes the code.
                    if (issueClosureUserList.size() > 0) {
                        for (IssueClosureUsers issueClosureUsers1 : issueClosureUserList) {
                            issueClosureUsers1.setOperationId(0);
                        }
                    }
                }
                if (dataResponse.getDataList().getDOCUMENTS() != null) {
                    IssueDocuments issueDocuments = new IssueDocuments();
                    issueDocumentsList = commonService.parseNucluesData(dataResponse.getDataList().getDOCUMENTS(), issueDocuments);
                }
                if (dataResponse.getDataList().getTASKS() != null) {
                    IssueTasksCustom issueTasksCustom = new IssueTasksCustom();
                    issueTaskList = commonService.parseNucluesData(dataResponse.getDataList().getTASKS(), issueTasksCustom);
                }
                if (dataResponse.getDataList().getFILES() != null) {
                    IssueFiles issueFiles = new IssueFiles();
                    issueFilesList = commonService.parseNucluesData(dataResponse.getDataList().getFILES(), issueFiles);
                }
                if (dataResponse.getDataList().getIMAGES() != null) {
                    IssueImages issueImages = new IssueImages();
                    issueImagesList = commonService.parseNucluesData(dataResponse.getDataList().getIMAGES(), issueImages);
                }
                if (dataResponse.getDataList().getNOTIFICATION_USERS() != null) {
                    IssueNotificationUsers issueNotificationUsers = new IssueNotificationUsers();
                    issueNotificationUsersList = commonService.parseNucluesData(dataResponse.getDataList().getNOTIFICATION_USERS(), issueNotificationUsers);
                    if (issueNotificationUsersList.size() > 0) {
                        for (IssueNotificationUsers issueNotificationUsers1 : issueNotificationUsersList) {
                            issueNotificationUsers1.setOperationId(0);
                        }
                    }
                }
                if (dataResponse.getDataList().getRESOLVE_USERS() != null) {
                    IssueResolveUsers issueResolveUsers = new IssueResolveUsers();
                    issueResolveUsersList = commonService.parseNucluesData(dataResponse.getDataList().getRESOLVE_USERS(), issueResolveUsers);
                    if (issueResolveUsersList.size() > 0) {
                        for (IssueResolveUsers issueResolveUsers1 : issueResolveUsersList) {
                            issueResolveUsers1.setOperationId(0);
                        }
                    }
                }

                // A null tag makes the text watchers ignore the values filled in below
                issue_num.setTag(null);
                // From here on the first header row is read. If the response had no ISSUE_HEADER,
                // the list was just cleared, get(0) throws, and the outer catch only logs, leaving
                // the form unfilled.
                issue_num.setText(issueHeaderCustomList.get(0).getISSUE_REF_NO());
                desc.setTag(null);
                desc.setText(issueHeaderCustomList.get(0).getISSUE_DESCRIPTION());

                penality.setTag(null);
                penality.setText(issueHeaderCustomList.get(0).getPENALTY());
                // Server dates go through CommonService to the display form; a missing finish date
                // leaves the field as it was.
                if (issueHeaderCustomList.get(0).getACTUAL_FINISH_DATE() != null) {
                    actual_finish_date.setText(commonService.convertNucleusDateToAtomDateFormat(commonService.removeUnwantedLetterDate(issueHeaderCustomList.get(0).getACTUAL_FINISH_DATE())).replace("am", "AM").replace("pm", "PM"));
                }
                // The duration arrives as decimal text and is cut to a whole number: "7.0" shows 7
                // and "2.5" shows 2. Empty text leaves the field unchanged.
                if (issueHeaderCustomList.get(0).getCOMPLIANCE_DURATION() != null) {
                    compliance_duration.setTag(null);
                    if (!issueHeaderCustomList.get(0).getCOMPLIANCE_DURATION().equalsIgnoreCase("")) {
                        int mDuration = (int) Double.parseDouble(issueHeaderCustomList.get(0).getCOMPLIANCE_DURATION());
                        compliance_duration.setText("" + mDuration);
                    }
                }
                // The spinner is positioned with animation off and before its listener is
                // attached, and its tag is null, so the load does not count as an edit. With no
                // type in the header, complianceType keeps its earlier value, 0 on first load,
                // which matches no unit and leaves position 0 selected.
                compliance_spinner.setTag(null);
                if (issueHeaderCustomList.get(0).getCOMPLIANCE_DURATION_TYPE() != null) {
                    complianceType = issueHeaderCustomList.get(0).getCOMPLIANCE_DURATION_TYPE();
                }
                for (int i = 0; i < complianceModelList.size(); i++) {
                    if (complianceType == complianceModelList.get(i).getComplianceValue()) {
                        compliance_spinner.setSelection(i, false);
                    }
                }
                compliance_spinner.setOnItemSelectedListener(EditIssueFragment1.this);

                root_cause_of_incident.setTag(null);
                root_cause_of_incident.setText(issueHeaderCustomList.get(0).getROOT_CAUSE());
                status.setText(issueHeaderCustomList.get(0).getISSUE_STATUS_STR());
                // Disciplines show as CODE(NAME), the same form the discipline dialog writes.
                discipline.setText(issueHeaderCustomList.get(0).getORIGIN_CODE() + "(" + issueHeaderCustomList.get(0).getORIGIN_NAME() + ")");
                location.setTag(null);
                location.setText(issueHeaderCustomList.get(0).getISSUE_LOCATION());
                notes.setTag(null);
                notes.setText(issueHeaderCustomList.get(0).getISSUE_REMARKS());

                created_by.setText(issueHeaderCustomList.get(0).getCREATED_BY_USER());
                // Concatenating a null code gives text starting with "null", for example
                // "null(null)", so such a category is not shown.
                String category = issueHeaderCustomList.get(0).getCATEGORY_CODE() + "(" + issueHeaderCustomList.get(0).getCATEGORY_DESCRIPTION() + ")";
                if (!category.startsWith("null")) {
                    defect_category.setText(category);
                }
                // Created and target dates use the same conversion and AM/PM upper-casing as the
                // finish date.
                if (issueHeaderCustomList.get(0).getCREATED_ON() != null)
                    created_date.setText(commonService.convertNucleusDateToAtomDateFormat(commonService.removeUnwantedLetterDate(issueHeaderCustomList.get(0).getCREATED_ON())).replace("am", "AM").replace("pm", "PM"));
                if (issueHeaderCustomList.get(0).getTARGET_DATE() != null)
                    target_date.setText(commonService.convertNucleusDateToAtomDateFormat(commonService.removeUnwantedLetterDate(issueHeaderCustomList.get(0).getTARGET_DATE())).replace("am", "AM").replace("pm", "PM"));

                // Only the first resolve user is shown and seeded into the dialog preselection;
                // the role check further down looks at every resolve user.
                if (issueResolveUsersList.size() > 0) {
                    to_be_fixed_by.setText(issueResolveUsersList.get(0).getUSER_NAME());
                    agency.setText(issueResolveUsersList.get(0).getORIGIN_NAME());
                }
                // Areas without a code show only the description; otherwise CODE(DESCRIPTION),
                // matching what the area dialog writes.
                if (issueHeaderCustomList.get(0).getAREA_CODE() == null) {
                    area.setText(issueHeaderCustomList.get(0).getAREA_DESCRIPTION());
                } else {
                    area.setText(issueHeaderCustomList.get(0).getAREA_CODE() + "(" + issueHeaderCustomList.get(0).getAREA_DESCRIPTION() + ")");
                }
                area_description.setText(issueHeaderCustomList.get(0).getAREA_DESCRIPTION());

                // The loaded area becomes the area dialog's preselection.
                AreaList areaList = new AreaList();
                areaList.setAreaCode(issueHeaderCustomList.get(0).getAREA_CODE());
                areaList.setAreaDescription(issueHeaderCustomList.get(0).getAREA_DESCRIPTION());
                areaList.setAreaCodeId(issueHeaderCustomList.get(0).getORD_AREA_ID());
                areaListsTemp.add(areaList);

                rectification_remarks.setText(issueHeaderCustomList.get(0).getRECTIFICATION_REMARKS());
                // The status value is used directly as the spinner position.
                if (issueHeaderCustomList.get(0).getRECTIFICATION_STATUS() != null)
                    spinner_rectification_status.setSelection(issueHeaderCustomList.get(0).getRECTIFICATION_STATUS());


                // The loaded discipline becomes the preselection for DisciplineDialog.
                DisciplineNewCustomClass disciplineNewCustomClass = new DisciplineNewCustomClass();
                disciplineNewCustomClass.setORIGIN_CODE(issueHeaderCustomList.get(0).getORIGIN_CODE());
                disciplineNewCustomClass.setORIGIN_NAME(issueHeaderCustomList.get(0).getORIGIN_NAME());
                disciplineNewCustomClass.setORIGIN_ID(issueHeaderCustomList.get(0).getORIGIN_ID());
                disciplineNewCustomClassListTemp.add(disciplineNewCustomClass);

                // The loaded resolver becomes the dialog preselection; clearing to_be_fixed_by
                // later reads element 0 of this list.
                if (issueResolveUsersList.size() > 0) {
                    GetUserListResponse getUserListResponse = new GetUserListResponse();
                    getUserListResponse.setLoginName(issueResolveUsersList.get(0).getLOGIN_NAME());
                    getUserListResponse.setUserName(issueResolveUsersList.get(0).getUSER_NAME());
                    getUserListResponse.setUserId(issueResolveUsersList.get(0).getUSER_ID());
                    userDialogListTemp.add(getUserListResponse);
                }

                // The stored priority and severity ids are turned into labels by matching them
                // against the CommonService lists.
                for (int i = 0; i < docTaskStatusesList_priority.size(); i++) {
                    if (docTaskStatusesList_priority.get(i).getId().equals(issueHeaderCustomList.get(0).getISSUE_PRIORITY())) {
                        priority.setText(docTaskStatusesList_priority.get(i).getValue());
                    }
                }
                for (int i = 0; i < docTaskStatusesList_severity.size(); i++) {
                    if (docTaskStatusesList_severity.get(i).getId().equals(issueHeaderCustomList.get(0).getSEVERITY())) {
                        severity.setText(docTaskStatusesList_severity.get(i).getValue());
                    }
                }

                // Tokens built here pass 0 as the fifth Person argument, while dropdown entries
                // from getSnagNotifyUserResponse pass 1; onTokenAdded marks the page edited only
                // for a Person whose getNewleyAdded() is 1.
                if (issueHeaderCustomList.get(0).getAPPROVER1() != null) {
                    Person p = new Person(issueHeaderCustomList.get(0).getAPPROVER_LOGIN(), issueHeaderCustomList.get(0).getAPPROVER_USER(), issueHeaderCustomList.get(0).getAPPROVER1(), "issue_approver", 0, 0);
                    completionView_approver.addObjectSync(p);
                }
                // Closure tokens carry each user's IS_CLOSED value; onTokenAdded finds these users
                // already listed, so no new entries are appended.
                for (int i = 0; i < issueClosureUserList.size(); i++) {
                    issueClosureUserList.get(i).setOperationId(0);
                    Person p = new Person(issueClosureUserList.get(i).getLOGIN_NAME(), issueClosureUserList.get(i).getUSER_NAME(), issueClosureUserList.get(i).getUSER_ID(), "issue_authoriseClosure", 0, issueClosureUserList.get(i).getIS_CLOSED());
                    completionView_authorise_closure.addObjectSync(p);
                }
                for (int i = 0; i < issueNotificationUsersList.size(); i++) {
                    issueNotificationUsersList.get(i).setOperationId(0);
                    Person p = new Person(issueNotificationUsersList.get(i).getLOGIN_NAME(), issueNotificationUsersList.get(i).getUSER_NAME(), issueNotificationUsersList.get(i).getUSER_ID(), "issue_notify", 0, 0);
                    completionView_notify.addObjectAsync(p);
                }
                // Only the BOQ code is shown; the BOQ id is written to the header only when the
                // user picks a new item.
                if (issueHeaderCustomList.get(0).getBOQ_ITEM_CODE() != null) {
                    boq_item.setTag(null);
                    boq_item.setText(issueHeaderCustomList.get(0).getBOQ_ITEM_CODE());
                }
                // The loaded vendor becomes the single entry of the vendor selection, which
                // supplies the origin id and code for the to-be-fixed-by dialog.
                if (issueHeaderCustomList.get(0).getVENDOR_ID() != null) {
                    vendor.setTag(null);
                    vendor.setText(issueHeaderCustomList.get(0).getVENDOR_NAME());
                    originListCustomClassListTemp.clear();
                    OriginListCustomClass originListCustomClass = new OriginListCustomClass();
                    originListCustomClass.setORIGIN_NAME(issueHeaderCustomList.get(0).getVENDOR_NAME());
                    originListCustomClass.setORIGIN_ID(issueHeaderCustomList.get(0).getVENDOR_ID());
                    originListCustomClass.setORIGIN_CODE(issueHeaderCustomList.get(0).getVENDOR_CODE());
                    originListCustomClassListTemp.add(originListCustomClass);
                    vendor.setText(issueHeaderCustomList.get(0).getVENDOR_NAME());
                }
                // The loaded specialisation narrows the vendor and BOQ lists fetched later.
                if (issueHeaderCustomList.get(0).getSPECIALISATION_ID() != null) {
                    specialisationCustomClassListTemp.clear();
                    SpecialisationCustomClass specialisationCustomClass = new SpecialisationCustomClass();
                    specialisationCustomClass.setSPECIALISATION_NAME(issueHeaderCustomList.get(0).getSPECIALISATION_NAME());
                    specialisationCustomClass.setSPECIALISATION_ID(issueHeaderCustomList.get(0).getSPECIALISATION_ID());
                    specialisationCustomClassListTemp.add(specialisationCustomClass);
                    specialisation.setTag(null);
                    specialisation.setText(issueHeaderCustomList.get(0).getSPECIALISATION_NAME());
                }
                // Click and clear handlers are attached only after the fields hold their loaded
                // text. The names passed to clearEditTextValue select its branches, so they must
                // match the names tested there.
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
                specialisation.setOnClickListener(this);
                clearEditTextValue(specialisation, "specialisation");
                vendor.setOnClickListener(this);
                clearEditTextValue(vendor, "vendor");
                boq_item.setOnClickListener(this);
                clearEditTextValue(boq_item, "boq");
                priority.setOnClickListener(this);
                severity.setOnClickListener(this);

                // The field userId is set here for the role checks below.
                userId = sharedpreferences.getInt("UserId", -1);
                // The adapter is given issueImagesList itself, so later changes made through the
                // adapter change this list as well.
                issueImageAdapater = new IssueImageAdapater(issueImagesList);
                issue_image_recycler.setAdapter(issueImageAdapater);
                if (issueImagesList.size() == 0) {
                    set_image.setVisibility(View.VISIBLE);
                }

                Gson gson = new Gson();
                String json = gson.toJson(issueHeaderCustomList);
                json = gson.toJson(issueClosureUserList);
                json = gson.toJson(issueImagesList);
                json = gson.toJson(issueDocumentsList);
                json = gson.toJson(issueFilesList);
                json = gson.toJson(issueResolveUsersList);
                json = gson.toJson(issueNotificationUsersList);

                Log.d("issueHeaderCustomList", "" + issueHeaderCustomList);
                Log.d("issueClosureUserList", "" + issueClosureUserList);
                Log.d("issueImagesList", "" + issueImagesList);
                Log.d("issueDocumentsList", "" + issueDocumentsList);
                Log.d("issueFilesList", "" + issueFilesList);
                Log.d("issueResolveUsersList", "" + issueResolveUsersList);
                Log.d("issueNotificationUsersList", "" + issueNotificationUsersList);


                // The rectification fields stay read-only on this tab whatever the role or status.
                spinner_rectification_status.setEnabled(false);
                rectification_remarks.setEnabled(false);
                rectification_remarks.setFocusable(false);
                rectification_remarks.setClickable(false);

                // First role set: isToBeFixedBy looks only at the first resolve user, while
                // isAuthoriseClosure is true if any closure user matches.
                if (issueHeaderCustomList.get(0).getCREATED_BY().equals(userId)) {
                    isCreator = true;
                }
                if (issueHeaderCustomList.get(0).getAPPROVER() != null) {
                    if (issueHeaderCustomList.get(0).getAPPROVER().equals(userId)) {
                        isApprover = true;
                    }
                }
                if (issueResolveUsersList.size() > 0) {
                    if (issueResolveUsersList.get(0).getUSER_ID().equals(userId)) {
                        isToBeFixedBy = true;
                    }
                }
                if (issueClosureUserList.size() > 0) {
                    for (int i = 0; i < issueClosureUserList.size(); i++) {
                        if (issueClosureUserList.get(i).getUSER_ID().equals(userId)) {
                            isAuthoriseClosure = true;
                        }
                    }
                }
                // The other edit tabs receive documents, files, tasks and the role flags through
                // these EventBus events.
                EventBus.getDefault().post(new IssueDetailsTransferFragment2(issueDocumentsList, issueFilesList, isApprover, isToBeFixedBy, isAuthoriseClosure, isCreator, issueStatus));
                EventBus.getDefault().post(new IssueDetailsTransferFragment3(issueHeaderCustomList.get(0).getTASK_NAME(), issueHeaderCustomList.get(0).getTASK_LEVEL(), issueHeaderCustomList.get(0).getWBS_CODE(), issueHeaderCustomList.get(0).getWBS_ID(), issueHeaderCustomList.get(0).getORDER_ID(), issueHeaderCustomList.get(0).getPARENT_TASK_ID(), issueTaskList, isApprover, isToBeFixedBy, isAuthoriseClosure, isCreator, issueStatus));

                // Each watcher copies the new text into its header field and marks the page
                // edited, but only once the field's tag is non-null; the tags are set to 1 after
                // fieldEnabler below, so text filled during load is not treated as an edit.
                issue_num.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        if (issue_num.getTag() != null) {
                            snagEdited();
                            String change = s.toString();
                            issueHeader.setISSUE_REF_NO(change);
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
                            String change = s.toString();
                            issueHeader.setISSUE_DESCRIPTION(change);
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
                            String change = s.toString();
                            issueHeader.setPenality(change);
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
                        if (compliance_duration.getTag() != null) {
                            snagEdited();
                            String change = s.toString();
                            if (!change.equalsIgnoreCase("")) {
                                // An emptied duration is stored as 0.0 in the header.
                                issueHeader.setCompliance_duration(Double.valueOf(change));
                            } else {
                                issueHeader.setCompliance_duration(Double.valueOf("0"));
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
                            String change = s.toString();
                            issueHeader.setRoot_cause(change);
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
                            String change = s.toString();
                            issueHeader.setISSUE_REMARKS(change);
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
                            snagEdited();
                            String change = s.toString();
                            issueHeader.setISSUE_LOCATION(change);
                        }
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                    }
                });

                // Second role set, using a local userId that hides the field. It compares unboxed
                // values and counts the user as to-be-fixed-by when any resolve user matches, not
                // only the first.
                int userId = sharedpreferences.getInt("UserId", -1);
                if (issueHeaderCustomList.get(0).getAPPROVER() != null) {
                    if (userId == issueHeaderCustomList.get(0).getAPPROVER()) {
                        isApprover1 = true;
                    }
                }
                for (int i = 0; i < issueResolveUsersList.size(); i++) {
                    if (issueResolveUsersList.get(i).getUSER_ID() == userId) {
                        isToBeFixedBy1 = true;
                    }
                }
                for (int i = 0; i < issueClosureUserList.size(); i++) {
                    if (issueClosureUserList.get(i).getUSER_ID() == userId) {
                        isAuthorizeClosure1 = true;
                    }
                }

                // flag2 marks a user with none of the four roles.
                if (!isCreator && !isApprover1 && !isAuthorizeClosure1 && !isToBeFixedBy1) {
                    flag2 = true;
                }


                // flag, which opens the status page, is set per status: 1 or 6 needs approver; 2
                // needs any of approver, to-be-fixed-by or closure; 3 needs to-be-fixed-by; 4
                // needs to-be-fixed-by or closure; 5 needs closure. Being creator alone never sets
                // it.
                if ((issueHeaderCustomList.get(0).getISSUE_STATUS() == 1) || (issueHeaderCustomList.get(0).getISSUE_STATUS() == 6)) {
                    if (isApprover1) {
                        flag = true;

                    }
                }
                // Every branch of this chain sets flag, so it reduces to a plain OR of the three
                // roles; the order of branches does not change the result.
                if (issueHeaderCustomList.get(0).getISSUE_STATUS() == 2) {
                    if (isApprover1 && isToBeFixedBy1 && isAuthorizeClosure1) {
                        flag = true;
                    } else if (isApprover1 && isAuthorizeClosure1) {
                        flag = true;
                    } else if (isToBeFixedBy1 && isAuthorizeClosure1) {
                        flag = true;
                    } else if (isApprover1 && isToBeFixedBy1) {
                        flag = true;
                    } else if (isApprover1) {
                        flag = true;
                    } else if (isToBeFixedBy1) {
                        flag = true;
                    } else if (isAuthorizeClosure1) {
                        flag = true;
                    }
                }
                if (issueHeaderCustomList.get(0).getISSUE_STATUS() == 3) {
                    if (isToBeFixedBy1) {
                        flag = true;
                    }
                }
                if (issueHeaderCustomList.get(0).getISSUE_STATUS() == 4) {
                    if (isToBeFixedBy1 && isAuthorizeClosure1) {
                        flag = true;
                    } else if (isAuthorizeClosure1) {
                        flag = true;
                    } else if (isToBeFixedBy1) {
                        flag = true;
                    }
                }
                if (issueHeaderCustomList.get(0).getISSUE_STATUS() == 5) {
                    if (isAuthorizeClosure1) {
                        flag = true;
                    }
                }


                // fieldEnabler runs with the role flags and status just computed; the watcher tags
                // are switched on only afterwards, so enabling fields fires no edits.
                fieldEnabler("Load");

                issue_num.setTag(1);
                desc.setTag(1);
                notes.setTag(1);
                location.setTag(1);
                root_cause_of_incident.setTag(1);
                penality.setTag(1);
                compliance_duration.setTag(1);
                compliance_spinner.setTag(1);

                // The custom property request comes last; its response builds the dynamic fields
                // and calls fieldEnabler again so they obey the same rules.
                if (commonService.checkConnection()) {
                    pd.show();
                    CreateTimeSheetPresenter createTimeSheetPresenter = new CreateTimeSheetPresenter(EditIssueFragment1.this);
                    createTimeSheetPresenter.getCustomPropertyData(issueId, EnumeratorValues.Objects.Issues.getObjects());

                }
            }
        } catch (Exception e) {
            Log.d("EditIssueFragment1", "issueDetailResponse: " + e.getMessage());
        }

    }

    /**
     * Refreshes only what a status change affects: status text, rectification fields, issueStatus,
     * finish date, images, closure users and tasks. The role flags from the last full load are
     * reused, and fieldEnabler runs with the new status.
     */
    @Override
    public void issueDetailResponseStatus(DataResponse dataResponse) {
        try {
            pd.dismiss();

            if(dataResponse.getDataList() != null){
                // flagStatus stays true while the closure tokens are rebuilt, so onTokenAdded and
                // onTokenRemoved neither touch issueClosureUserList nor mark the page edited.
                flagStatus = true;
                if(dataResponse.getDataList().getISSUE_HEADER()!=null){
                    IssueHeaderCustom issueHeaderCustom = new IssueHeaderCustom();
                    issueHeaderCustomList = (List<IssueHeaderCustom>) commonService.parseNucluesData(dataResponse.getDataList().getISSUE_HEADER(),issueHeaderCustom);
                    //For status
                    status.setText(issueHeaderCustomList.get(0).getISSUE_STATUS_STR());

                    //For rect spinner
                    if (issueHeaderCustomList.get(0).getRECTIFICATION_STATUS()!=null){
                        spinner_rectification_status.setSelection(issueHeaderCustomList.get(0).getRECTIFICATION_STATUS());
                    }

                    //For rect remark status
                    rectification_remarks.setText(issueHeaderCustomList.get(0).getRECTIFICATION_REMARKS());
                    issueStatus = issueHeaderCustomList.get(0).getISSUE_STATUS();

                    //For actual finish date
                    if (issueHeaderCustomList.get(0).getACTUAL_FINISH_DATE()==null){
                        actual_finish_date.setText("");
                    }else {
                        actual_finish_date.setText(commonService.convertNucleusDateToAtomDateFormat(commonService.removeUnwantedLetterDate(issueHeaderCustomList.get(0).getACTUAL_FINISH_DATE())).replace("am", "AM").replace("pm", "PM"));
                    }
                }
                if(dataResponse.getDataList().getIMAGES() != null){
                    IssueImages issueImages = new IssueImages();
                    issueImagesList = (List<IssueImages>) commonService.parseNucluesData(dataResponse.getDataList().getIMAGES(),issueImages);
                }

                if(dataResponse.getDataList().getCLOSURE_USERS()!=null){

                    // Each pass takes the first listed user, removes it from the list, strips any
                    // nulls and removes its token, until the list is empty; the list is then
                    // replaced by the server's.
                    while (issueClosureUserList.size()>0){
                        Person person = new Person(issueClosureUserList.get(0).getLOGIN_NAME(),issueClosureUserList.get(0).getUSER_NAME(), issueClosureUserList.get(0).getUSER_ID(),
                                "issue_authoriseClosure",0,issueClosureUserList.get(0).getIS_CLOSED());
                        issueClosureUserList.remove(0);
                        while (issueClosureUserList.remove(null)) ;
                        completionView_authorise_closure.removeObjectSync(person);
                    }

                    IssueClosureUsers issueClosureUsers = new IssueClosureUsers();
                    issueClosureUserList = (List<IssueClosureUsers>) commonService.parseNucluesData(dataResponse.getDataList().getCLOSURE_USERS(), issueClosureUsers);

                    if (issueClosureUserList.size()>0){
                        for (IssueClosureUsers issueClosureUsers1 : issueClosureUserList) {
                            issueClosureUsers1.setOperationId(0);
                            Person person = new Person(issueClosureUsers1.getLOGIN_NAME(),issueClosureUsers1.getUSER_NAME(), issueClosureUsers1.getUSER_ID(),
                                    "issue_authoriseClosure",0,issueClosureUsers1.getIS_CLOSED());
                            completionView_authorise_closure.addObjectSync(person);

                        }
                    }
                    // The closure field is shown collapsed after the rebuild.
                    completionView_authorise_closure.performCollapse(true);
                }

                // With no images in the response the previous adapter and placeholder stay as they
                // were.
                if(issueImagesList.size() > 0){
                    set_image.setVisibility(View.GONE);
                    issueImageAdapater = new IssueImageAdapater(issueImagesList);
                    issue_image_recycler.setAdapter(issueImageAdapater);
                }
                if(dataResponse.getDataList().getTASKS()!=null){
                    IssueTasksCustom issueTasksCustom = new IssueTasksCustom();
                    issueTaskList =  (List<IssueTasksCustom>) commonService.parseNucluesData(dataResponse.getDataList().getTASKS(),issueTasksCustom);

                }


                // flagStatus goes back to false before fieldEnabler, so the user's own token edits
                // are tracked again.
                flagStatus = false;
                fieldEnabler("Load");

                EventBus.getDefault().post(new IssueDetailsTransferFragment2(issueDocumentsList,issueFilesList,isApprover,isToBeFixedBy,isAuthoriseClosure,isCreator,issueStatus));
                EventBus.getDefault().post(new IssueDetailsTransferFragment3(issueHeaderCustomList.get(0).getTASK_NAME(),issueHeaderCustomList.get(0).getTASK_LEVEL(),issueHeaderCustomList.get(0).getWBS_CODE(),issueHeaderCustomList.get(0).getWBS_ID(),
                        issueHeaderCustomList.get(0).getORDER_ID(),issueHeaderCustomList.get(0).getPARENT_TASK_ID(),issueTaskList,isApprover,isToBeFixedBy,isAuthoriseClosure,isCreator,issueStatus));

            }
        }
        catch (Exception e){

            Log.d("EditIssueFragment1", "issueDetailResponseStatus: " + e.getMessage());
        }
    }



    /**
     * Replaces the shown images with the response's IMAGES section and rebinds the adapter when
     * any images remain.
     */
    @Override
    public void issueDetailResponseCondition(DataResponse dataResponse) {
        try {
            pd.dismiss();

            if(dataResponse.getDataList().getIMAGES() != null){
                issueImagesList.clear();

                for(int i=0;i<dataResponse.getDataList().getIMAGES().size(); i++)
                {

                    IssueImages issueImages = new IssueImages();
                    issueImagesList = (List<IssueImages>) commonService.parseNucluesData(dataResponse.getDataList().getIMAGES(),issueImages);


                }

                if(issueImagesList.size() > 0){
                    set_image.setVisibility(View.GONE);
                    issueImageAdapater = new IssueImageAdapater(issueImagesList);
                    issue_image_recycler.setAdapter(issueImageAdapater);
                }


            }

        }
        catch (Exception e){

            Log.d("EditIssueFragment1", "issueDetailResponseCondition: " + e.getMessage());
        }

    }


    // Clears the field and its stored value when the right-hand drawable is touched
    private void clearEditTextValue(final EditText et, final String fromWhichEt){

        // A touch counts only on ACTION_UP and only within the right icon's width from the right
        // edge: with a 600 px field and a 48 px icon, x of 552 or more clears. Returning true
        // consumes the tap so the field's click handler does not open its picker; other touches
        // return false and fall through.
        et.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Index 2 of getCompoundDrawables is the right-hand drawable; the array order is
                // left, top, right, bottom.
                final int DRAWABLE_RIGHT = 2;

                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (event.getX() >= (et.getWidth() - et.getCompoundDrawables()[DRAWABLE_RIGHT].getBounds().width())) {
                        et.setLongClickable(false);

                        // Tapping the icon of an empty field is still consumed but changes
                        // nothing.
                        if (!et.getText().toString().equalsIgnoreCase("")) {
                            et.setText("");

                            // Any saved custom property entry under this name is swapped out and
                            // replaced by one with an empty value and LOV id 0, so a cleared
                            // custom property is sent as empty rather than dropped.
                            for (int i=0; i<saveCustomPropertyList.size(); i++){
                                if (saveCustomPropertyList.get(i).getcHARFIELD().equalsIgnoreCase(fromWhichEt)){
                                    saveCustomPropertyList.remove(i);
                                    saveCustomPropertyList.add(i,null);
                                }
                            }
                            while (saveCustomPropertyList.remove(null));
                            CustomPropertyDetail customPropertyDetail = new CustomPropertyDetail();
                            customPropertyDetail.setcHARFIELD(fromWhichEt);
                            customPropertyDetail.setcHARVALUE("");
                            customPropertyDetail.setlOVID(0);
                            saveCustomPropertyList.add(customPropertyDetail);
                            updateMandatory(fromWhichEt,"");
                            snagEdited();

                            // Each fixed field clears its text and its selection list and writes
                            // Integer.MIN_VALUE into the matching header id, the value this class
                            // writes for a cleared choice.
                            if (fromWhichEt.equalsIgnoreCase("defect_category")){
                                snagEdited();
                                issueHeader.setDEFECT_CATEGORY_ID(Integer.MIN_VALUE);
                            }else if (fromWhichEt.equalsIgnoreCase("to_be_fixed_by")){
                                snagEdited();

                                if (issueResolveUsersList!=null){
                                    for (int i=0; i<issueResolveUsersList.size(); i++){

                                        if (issueResolveUsersList.get(i).getLOGIN_NAME().equals(userDialogListTemp.get(0).getLoginName())){
                                            issueResolveUsersList.get(i).setOperationId(4);

                                        }
                                    }
                                }
                                userDialogListTemp.clear();
                                to_be_fixed_by.setText("");

                                if (!agency.getText().toString().equalsIgnoreCase("")){
                                    agency.setText("");
                                }
                            }else if (fromWhichEt.equalsIgnoreCase("discipline")){
                                snagEdited();
                                disciplineNewCustomClassListTemp.clear();
                                discipline.setText("");
                                issueHeader.setORIGIN_ID(Integer.MIN_VALUE);
                            }else if (fromWhichEt.equalsIgnoreCase("area")){
                                snagEdited();
                                areaListsTemp.clear();
                                area.setText("");
                                area_description.setText("");
                                issueHeader.setORD_AREA_ID(Integer.MIN_VALUE);
                            }else if (fromWhichEt.equalsIgnoreCase("specialisation")){
                                snagEdited();
                                specialisationCustomClassListTemp.clear();
                                specialisation.setText("");
                                issueHeader.setSPECIALISATION_ID(Integer.MIN_VALUE);
                            }else if (fromWhichEt.equalsIgnoreCase("vendor")){
                                snagEdited();
                                originListCustomClassListTemp.clear();
                                vendor.setText("");
                                issueHeader.setVENDOR_ID(Integer.MIN_VALUE);
                            }else if (fromWhichEt.equalsIgnoreCase("boq")){
                                snagEdited();
                                boq_item.setText("");
                                issueHeader.setBOQ_ITEM_ID(Integer.MIN_VALUE);
                            }else if (fromWhichEt.equalsIgnoreCase("penality")){
                                snagEdited();
                                penality.setText("");
                                issueHeader.setPenality("");
                            }

                        }
                        return true;
                    }
                }
                return false;
            }


        });


    }

    /**
     * Error callbacks for the details request only close the progress dialog; the form keeps what
     * it showed.
     */
    @Override
    public void issueDetailError(String error) {

        try {
            pd.dismiss();
        }
        catch (Exception e){

            Log.d("EditIssueFragment1", "issueDetailError: " + e.getMessage());
        }
    }

    /**
     * Builds the defect category tree from rows of field name and value pairs and opens
     * SnagTreeDialog. Errors reported in the process details are shown instead of the dialog.
     */
    @Override
    public void getDefectCategoryResponse(DataResponse dataResponse) {
        try {
            pd.dismiss();
            if (dataResponse.getProcessDetails().get(0).getErrorDetails().size() > 0) {

                commonService.showNucleusError(dataResponse.getProcessDetails().get(0).getErrorDetails(), getContext());

            } else if (dataResponse.getDataList().getDEFECT_CATEGORY_LIST() != null) {
                try {

                    pd.dismiss();
                    if (dataResponse.getProcessDetails().get(0).getErrorDetails().size() > 0) {

                        commonService.showNucleusError(dataResponse.getProcessDetails().get(0).getErrorDetails(), getContext());

                    } else {
                        if (dataResponse.getDataList() != null) {

                            // Each row becomes one DefectCategoryCustomClass; names are matched
                            // ignoring case, and numbers are parsed only when the value is not
                            // null, except PARENT_CATEGORY_ID, where null is stored as -1.
                            // Non-numeric text makes Integer.valueOf throw into the inner catch.
                            for (int i = 0; i < dataResponse.getDataList().getDEFECT_CATEGORY_LIST().size(); i++) {
                                DefectCategoryCustomClass dccc = new DefectCategoryCustomClass();
                                for (int i1 = 0; i1 < dataResponse.getDataList().getDEFECT_CATEGORY_LIST().get(i).size(); i1++) {

                                    if (dataResponse.getDataList().getDEFECT_CATEGORY_LIST().get(i).get(i1).getFieldName().equalsIgnoreCase("DEFECT_CATEGORY_ID")) {
                                        if (dataResponse.getDataList().getDEFECT_CATEGORY_LIST().get(i).get(i1).getValue() != null) {
                                            dccc.setDefectCategoryId(Integer.valueOf(dataResponse.getDataList().getDEFECT_CATEGORY_LIST().get(i).get(i1).getValue()));
                                        }
                                    } else if (dataResponse.getDataList().getDEFECT_CATEGORY_LIST().get(i).get(i1).getFieldName().equalsIgnoreCase("CATEGORY_CODE")) {
                                        dccc.setCategoryCode(dataResponse.getDataList().getDEFECT_CATEGORY_LIST().get(i).get(i1).getValue());
                                    } else if (dataResponse.getDataList().getDEFECT_CATEGORY_LIST().get(i).get(i1).getFieldName().equalsIgnoreCase("CATEGORY_DESCRIPTION")) {
                                        dccc.setCategoryDescription(dataResponse.getDataList().getDEFECT_CATEGORY_LIST().get(i).get(i1).getValue());
                                    } else if (dataResponse.getDataList().getDEFECT_CATEGORY_LIST().get(i).get(i1).getFieldName().equalsIgnoreCase("PARENT_CATEGORY_ID")) {
                                        if (dataResponse.getDataList().getDEFECT_CATEGORY_LIST().get(i).get(i1).getValue() == null) {
                                            dccc.setParentCategoryId(-1);
                                        } else {
                                            dccc.setParentCategoryId(Integer.valueOf(dataResponse.getDataList().getDEFECT_CATEGORY_LIST().get(i).get(i1).getValue()));
                                        }
                                    } else if (dataResponse.getDataList().getDEFECT_CATEGORY_LIST().get(i).get(i1).getFieldName().equalsIgnoreCase("PARENT_DEFECT_CODE")) {
                                        dccc.setParentDefectCode(dataResponse.getDataList().getDEFECT_CATEGORY_LIST().get(i).get(i1).getValue());
                                    } else if (dataResponse.getDataList().getDEFECT_CATEGORY_LIST().get(i).get(i1).getFieldName().equalsIgnoreCase("PARENT_DEFECT_DESC")) {
                                        dccc.setParentDefectDesc(dataResponse.getDataList().getDEFECT_CATEGORY_LIST().get(i).get(i1).getValue());
                                    } else if (dataResponse.getDataList().getDEFECT_CATEGORY_LIST().get(i).get(i1).getFieldName().equalsIgnoreCase("CATEGORY_LEVEL")) {
                                        if (dataResponse.getDataList().getDEFECT_CATEGORY_LIST().get(i).get(i1).getValue() != null) {
                                            dccc.setCategoryLevel(Integer.valueOf(dataResponse.getDataList().getDEFECT_CATEGORY_LIST().get(i).get(i1).getValue()));
                                        }
                                    } else if (dataResponse.getDataList().getDEFECT_CATEGORY_LIST().get(i).get(i1).getFieldName().equalsIgnoreCase("SL_NO")) {
                                        if (dataResponse.getDataList().getDEFECT_CATEGORY_LIST().get(i).get(i1).getValue() != null) {
                                            dccc.setSlNo(Integer.valueOf(dataResponse.getDataList().getDEFECT_CATEGORY_LIST().get(i).get(i1).getValue()));
                                        }
                                    } else if (dataResponse.getDataList().getDEFECT_CATEGORY_LIST().get(i).get(i1).getFieldName().equalsIgnoreCase("CREATED_BY")) {
                                        if (dataResponse.getDataList().getDEFECT_CATEGORY_LIST().get(i).get(i1).getValue() != null) {
                                            dccc.setCreatedBy(Integer.valueOf(dataResponse.getDataList().getDEFECT_CATEGORY_LIST().get(i).get(i1).getValue()));
                                        }
                                    } else if (dataResponse.getDataList().getDEFECT_CATEGORY_LIST().get(i).get(i1).getFieldName().equalsIgnoreCase("CREATED_USER_NAME")) {
                                        dccc.setCreatedUserName(dataResponse.getDataList().getDEFECT_CATEGORY_LIST().get(i).get(i1).getValue());
                                    } else if (dataResponse.getDataList().getDEFECT_CATEGORY_LIST().get(i).get(i1).getFieldName().equalsIgnoreCase("CREATED_ON")) {
                                        dccc.setCreatedOn(dataResponse.getDataList().getDEFECT_CATEGORY_LIST().get(i).get(i1).getValue());
                                    } else if (dataResponse.getDataList().getDEFECT_CATEGORY_LIST().get(i).get(i1).getFieldName().equalsIgnoreCase("LEVEL_CODE_0")) {
                                        dccc.setLevelCode0(dataResponse.getDataList().getDEFECT_CATEGORY_LIST().get(i).get(i1).getValue());
                                    } else if (dataResponse.getDataList().getDEFECT_CATEGORY_LIST().get(i).get(i1).getFieldName().equalsIgnoreCase("LEVEL_CODE_1")) {
                                        dccc.setLevelCode1(dataResponse.getDataList().getDEFECT_CATEGORY_LIST().get(i).get(i1).getValue());
                                    } else if (dataResponse.getDataList().getDEFECT_CATEGORY_LIST().get(i).get(i1).getFieldName().equalsIgnoreCase("LEVEL_CODE_2")) {
                                        dccc.setLevelCode2(dataResponse.getDataList().getDEFECT_CATEGORY_LIST().get(i).get(i1).getValue());
                                    } else if (dataResponse.getDataList().getDEFECT_CATEGORY_LIST().get(i).get(i1).getFieldName().equalsIgnoreCase("LEVEL_CODE_3")) {
                                        dccc.setLevelCode3(dataResponse.getDataList().getDEFECT_CATEGORY_LIST().get(i).get(i1).getValue());
                                    } else if (dataResponse.getDataList().getDEFECT_CATEGORY_LIST().get(i).get(i1).getFieldName().equalsIgnoreCase("LEVEL_CODE_4")) {
                                        dccc.setLevelCode4(dataResponse.getDataList().getDEFECT_CATEGORY_LIST().get(i).get(i1).getValue());
                                    } else if (dataResponse.getDataList().getDEFECT_CATEGORY_LIST().get(i).get(i1).getFieldName().equalsIgnoreCase("LEVEL_DESC_0")) {
                                        dccc.setLeveldesc0(dataResponse.getDataList().getDEFECT_CATEGORY_LIST().get(i).get(i1).getValue());
                                    } else if (dataResponse.getDataList().getDEFECT_CATEGORY_LIST().get(i).get(i1).getFieldName().equalsIgnoreCase("LEVEL_DESC_1")) {
                                        dccc.setLeveldesc1(dataResponse.getDataList().getDEFECT_CATEGORY_LIST().get(i).get(i1).getValue());
                                    } else if (dataResponse.getDataList().getDEFECT_CATEGORY_LIST().get(i).get(i1).getFieldName().equalsIgnoreCase("LEVEL_DESC_2")) {
                                        dccc.setLeveldesc2(dataResponse.getDataList().getDEFECT_CATEGORY_LIST().get(i).get(i1).getValue());
                                    } else if (dataResponse.getDataList().getDEFECT_CATEGORY_LIST().get(i).get(i1).getFieldName().equalsIgnoreCase("LEVEL_DESC_3")) {
                                        dccc.setLeveldesc3(dataResponse.getDataList().getDEFECT_CATEGORY_LIST().get(i).get(i1).getValue());
                                    } else if (dataResponse.getDataList().getDEFECT_CATEGORY_LIST().get(i).get(i1).getFieldName().equalsIgnoreCase("LEVEL_DESC_4")) {
                                        dccc.setLeveldesc4(dataResponse.getDataList().getDEFECT_CATEGORY_LIST().get(i).get(i1).getValue());
                                    } else if (dataResponse.getDataList().getDEFECT_CATEGORY_LIST().get(i).get(i1).getFieldName().equalsIgnoreCase("LEVEL_CODE")) {
                                        dccc.setLevelcode(dataResponse.getDataList().getDEFECT_CATEGORY_LIST().get(i).get(i1).getValue());
                                    } else if (dataResponse.getDataList().getDEFECT_CATEGORY_LIST().get(i).get(i1).getFieldName().equalsIgnoreCase("LEVEL_DESC")) {
                                        dccc.setLeveldesc(dataResponse.getDataList().getDEFECT_CATEGORY_LIST().get(i).get(i1).getValue());
                                    } else if (dataResponse.getDataList().getDEFECT_CATEGORY_LIST().get(i).get(i1).getFieldName().equalsIgnoreCase("IS_CHILD_EXIST")) {
                                        if (dataResponse.getDataList().getDEFECT_CATEGORY_LIST().get(i).get(i1).getValue() != null)
                                            dccc.setIsChildExists(Integer.parseInt(dataResponse.getDataList().getDEFECT_CATEGORY_LIST().get(i).get(i1).getValue()));
                                    }
                                }

                                defectCategoryCustomClassList.add(dccc);
                            }
                            new Gson().toJson(defectCategoryCustomClassList);
                            // An empty tree shows a toast; otherwise the dialog opens, and a pick
                            // stores the dialog's code text and the id of the first checked node.
                            if (defectCategoryCustomClassList.size() == 0) {
                                commonService.showToast(getString(R.string.Str_Defect_Category_Is_Not_Available), getContext());
                            } else {
                                Log.d("xxx", defectCategoryCustomClassList.size() + "");
                                SnagTreeDialog dialog = new SnagTreeDialog(getContext(), defectCategoryCustomClassList, getString(R.string.Str_Defect_Category));
                                dialog.setCancelable(true);
                                dialog.setCanceledOnTouchOutside(false);
                                dialog.show();
                                dialog.setSnagTreeListener(new SnagTreeListener() {
                                    @Override
                                    public void snagTreeValueSelected(List<DefectCategoryCustomClass> snagTreeCheckList, String finalStringCode) {
                                        snagEdited();
                                        defect_category.setText(finalStringCode);
                                        issueHeader.setDEFECT_CATEGORY_ID(snagTreeCheckList.get(0).getDefectCategoryId());

                                    }
                                });
                            }
                        }
                    }
                } catch (Exception e) {
                    Log.d("EditIssueFragment1", "getDefectCtegoryResponse: " + e.getMessage());
                }
            }
        } catch (Exception e) {
            Log.d("EditIssueFragment1", "getDefectCategoryResponse: " + e.getMessage());
        }
    }

    @Override
    public void getDefectCategoryError(String s) {
        try {
            pd.dismiss();

        } catch (Exception e) {
            Log.d("EditIssueFragment1", "getDefectCategoryError: d" + e.getMessage());
        }
    }

    /**
     * Fills agency from the first user detail row; it answers the request sent after a new
     * to-be-fixed-by user is picked.
     */
    @Override
    public void getUserDetailsResponse(GetUserDetailsResponse getUserDetailsResponse) {
        try {
            pd.dismiss();
            if (getUserDetailsResponse != null) {
                userDetailsResponseList = getUserDetailsResponse.getUserDetailsListResponse();
                if (userDetailsResponseList != null && userDetailsResponseList.size() != 0) {
                    agency.setText(userDetailsResponseList.get(0).getOriginName());
                }
            }
        } catch (Exception e) {
            Log.d("EditIssueFragment1", "getUserDetailResponseView: " + e.getMessage());

        }
    }

    @Override
    public void getUserDetailsError(String s) {
        try {
            pd.dismiss();

        } catch (Exception e) {
            Log.d("EditIssueFragment1", "getUserDetailResponseError: " + e.getMessage());
        }
    }

    /**
     * Shows DisciplineDialog with the origin list, preselecting the current choice. When ORIGIN is
     * missing, the list keeps whatever it held before.
     */
    @Override
    public void getmasterDataResponse(GetMasterDataResponse getMasterDataResponse) {
        try {
            pd.dismiss();
            if (getMasterDataResponse.getDataList().getORIGIN() != null) {
                disciplineNewCustomClassList.clear();
                DisciplineNewCustomClass d = new DisciplineNewCustomClass();
                disciplineNewCustomClassList = commonService.parseNucluesData(getMasterDataResponse.getDataList().getORIGIN(), d);
            }
            if (disciplineNewCustomClassList.size() == 0) {
                commonService.showToast(getString(R.string.Str_discipline_Code_Not_Avilable), getContext());
            } else {
                DisciplineDialog dialog = new DisciplineDialog(getContext(), disciplineNewCustomClassList, getString(R.string.Str_Discipline),disciplineNewCustomClassListTemp);
                dialog.setCancelable(true);
                dialog.setCanceledOnTouchOutside(false);
                dialog.show();
                dialog.setDisciplineListener(new SnagDisciplineListener() {
                    @Override
                    public void snagDisciplineValueSelected(List<DisciplineNewCustomClass> disciplineNewCustomClassListTemp) {
                        // An empty selection keeps the previous discipline; otherwise the header
                        // gets the new origin id and the text becomes CODE(NAME).
                        if (disciplineNewCustomClassListTemp.size() > 0) {
                            EditIssueFragment1.this.disciplineNewCustomClassListTemp=disciplineNewCustomClassListTemp;
                            discipline.setText(disciplineNewCustomClassListTemp.get(0).getORIGIN_CODE() + "(" + disciplineNewCustomClassListTemp.get(0).getORIGIN_NAME() + ")");
                            snagEdited();
                            origin_id = disciplineNewCustomClassListTemp.get(0).getORIGIN_ID();
                            issueHeader.setORIGIN_ID(disciplineNewCustomClassListTemp.get(0).getORIGIN_ID());
                        }
                    }
                });


            }
        } catch (Exception e) {
            Log.d("EditIssueFragment1", "getmasterDataResponse: " + e.getMessage());
        }
    }

    @Override
    public void getmasterDataError(String s) {
        try {
            pd.dismiss();
        } catch (Exception e) {
            Log.d("EditIssueFragment1", "getmasterDataError: " + e.getMessage());
        }
    }



    /**
     * Opens the to-be-fixed-by dialog with the returned users and handles the pick the same way as
     * the to_be_fixed_by case in onClick.
     */
    @Override
    public void getSnagFixedByUsersResponse(UserListResponse response) {
        try{
            pd.dismiss();


        userListResponses = response.getUserListResponseCollection();
        if (userListResponses != null && userListResponses.size() != 0) {
            SnagFixedByDialog snagFixedByDialog = new SnagFixedByDialog(getContext(), userListResponses, getString(R.string.Str_To_Be_Rectified_By),userDialogListTemp);
            snagFixedByDialog.setCancelable(true);
            snagFixedByDialog.setCanceledOnTouchOutside(false);
            snagFixedByDialog.show();
            snagFixedByDialog.setSnagFixedByListener(new SnagFixedByListener() {
                @Override
                public void snagFixedByValueSelected(List<GetUserListResponse> fixedDialogList) {

                    userDialogListTemp = fixedDialogList;
                    snagEdited();
                    to_be_fixed_by.setText(fixedDialogList.get(0).getUserName());
                    // Without a list, a new one holding only the new resolver with code 3 is
                    // created.
                    if (issueResolveUsersList==null){
                        issueResolveUsersList = new ArrayList<>();
                        IssueResolveUsers usersList = new IssueResolveUsers();
                        usersList.setOperationId(3);
                        usersList.setLOGIN_NAME(fixedDialogList.get(0).getLoginName());
                        usersList.setUSER_NAME(fixedDialogList.get(0).getUserName());
                        usersList.setUSER_ID(fixedDialogList.get(0).getUserId());
                        issueResolveUsersList.add(usersList);
                    }else {

                        int i=0;
                        // mark every existing resolver for removal before adding the new one
                        for (i=0;i<issueResolveUsersList.size();i++){
                            // The loop leaves i equal to the size, so the new entry is always
                            // appended. With [A(0)] and a pick of B the list becomes [A(4), B(3)];
                            // a later pick of C gives [A(4), B(4), C(3)].
                            issueResolveUsersList.get(i).setOperationId(4);
                        }
                        if (i==issueResolveUsersList.size()){
                            IssueResolveUsers usersList = new IssueResolveUsers();
                            usersList.setOperationId(3);
                            usersList.setLOGIN_NAME(fixedDialogList.get(0).getLoginName());
                            usersList.setUSER_NAME(fixedDialogList.get(0).getUserName());
                            usersList.setUSER_ID(fixedDialogList.get(0).getUserId());
                            issueResolveUsersList.add(usersList);
                        }
                    }
                    // The new resolver's details are fetched to fill agency in
                    // getUserDetailsResponse.
                    if (commonService.checkConnection()) {
                        createSnagPresenter.getUserDetailsPre(fixedDialogList.get(0).getLoginName());
                    }
                }
            });
        }
        }catch (Exception ex){
            Log.d("EditIssueFragment1", "getSnagFixedByUsersResponse: d"+ex.getMessage());
        }
    }
    @Override
    public void getSnagFixedByUsersError(String error) {
        try {
            pd.dismiss();

        }catch (Exception ex){
            Log.d("EditIssueFragment1", "getSnagFixedByUsersError: "+ex.getMessage());
        }
    }

    /**
     * Builds three Person arrays from the same users, each tagged with the field it belongs to, so
     * onTokenAdded and onTokenRemoved can route a token by getFrom. Then it requests the issue
     * details, the next step of the load chain.
     */
    @Override
    public void getSnagNotifyUserResponse(UserListResponse userListResponses) {
        try {
            pd.dismiss();
            if (userListResponses != null) {
                this.userListResponses = userListResponses.getUserListResponseCollection();
                personList_Notify = new Person[userListResponses.getUserListResponseCollection().size()];
                personList_AuthoriseClosure = new Person[userListResponses.getUserListResponseCollection().size()];
                personList_Approve = new Person[userListResponses.getUserListResponseCollection().size()];

                for (int i = 0; i < userListResponses.getUserListResponseCollection().size(); i++) {
                    personList_Approve[i] = new Person(userListResponses.getUserListResponseCollection().get(i).getLoginName(), userListResponses.getUserListResponseCollection().get(i).getUserName(), userListResponses.getUserListResponseCollection().get(i).getUserId(), "issue_approver", 1, 0);
                }
                for (int i = 0; i < userListResponses.getUserListResponseCollection().size(); i++) {
                    personList_Notify[i] = new Person(userListResponses.getUserListResponseCollection().get(i).getLoginName(), userListResponses.getUserListResponseCollection().get(i).getUserName(), userListResponses.getUserListResponseCollection().get(i).getUserId(), "issue_notify", 1, 0);
                }
                for (int i = 0; i < userListResponses.getUserListResponseCollection().size(); i++) {
                    personList_AuthoriseClosure[i] = new Person(userListResponses.getUserListResponseCollection().get(i).getLoginName(), userListResponses.getUserListResponseCollection().get(i).getUserName(), userListResponses.getUserListResponseCollection().get(i).getUserId(), "issue_authoriseClosure", 1, 0);
                }

                adapter_Approve = new PersonAdapter(getContext(), R.layout.person_layout_defect, personList_Approve);
                completionView_approver.setAdapter(adapter_Approve);
                // Threshold 0 lets the dropdown open with no typed characters; the approver field
                // accepts at most one token.
                completionView_approver.setThreshold(0);
                completionView_approver.setTag("Approver");
                completionView_approver.setTokenLimit(1);
                completionView_approver.setTokenListener(this);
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

            // The details request is made even when the user list came back null, so the form
            // still loads without dropdown suggestions.
            issueEdittab1Presenter = new IssueEdittab1Presenter(EditIssueFragment1.this);
            issueEdittab1Presenter.getIssueDetails(issueId,"Load");
            pd.show();
        }catch (Exception ex){
            Log.d("EditIssueFragment1", "getSnagNotifyUserResponse: "+ex.getMessage());
        }
    }
    @Override
    public void getSnagNotifyUserError(String error) {
        try {
            pd.dismiss();

        }catch (Exception ex){
            Log.d("EditIssueFragment1", "getSnagNotifyUserError: "+ex.getMessage());
        }
    }


    /**
     * No field reads this response; it only closes the progress dialog.
     */
    @Override
    public void getSnagUserResponse(UserListResponse response) {
        try{
            pd.dismiss();

        }catch (Exception ex){
            Log.d("EditIssueFragment1", "getSnagUserResponse: "+ex.getMessage());
        }
    }
    @Override
    public void getSnagUserError(String error) {
        try{
            pd.dismiss();

        }catch (Exception ex){
            Log.d("EditIssueFragment1", "getSnagUserError: "+ex.getMessage());
        }
    }



    /**
     * An empty area list shows a toast. Otherwise SnagAreaDialog opens with the current choice; a
     * pick writes text, description and header area id, while an empty pick clears only the text
     * and leaves the header id unchanged.
     */
    @Override
    public void getAreaCodeResponse(AreaListResponse areaListResponse) {
        try{
            pd.dismiss();

        if (areaListResponse.getAreaList().size() == 0) {
            commonService.showToast(getString(R.string.Str_Area_Not_Available), getContext());
        } else {
            List<AreaList> areaList = areaListResponse.getAreaList();
            SnagAreaDialog snagAreaDialog = new SnagAreaDialog(getContext(), areaList, getString(R.string.Str_Area), areaListsTemp);
            snagAreaDialog.setCancelable(true);
            snagAreaDialog.setCanceledOnTouchOutside(false);
            snagAreaDialog.show();
            snagAreaDialog.setSnagAreaListener(new SnagAreaListener() {
                @Override
                public void snagAreaValueSelected(List<AreaList> areaLists) {
                    if (areaLists.size() > 0) {
                        snagEdited();
                        areaListsTemp = areaLists;
                        if (areaLists.get(0).getAreaCode() == null){
                            area.setText(areaLists.get(0).getAreaDescription());
                        }else {
                            area.setText(areaLists.get(0).getAreaCode() + "(" + areaLists.get(0).getAreaDescription() + ")");
                        }
                        area_description.setText(areaLists.get(0).getAreaDescription());
                        issueHeader.setORD_AREA_ID(areaLists.get(0).getAreaCodeId());
                    } else {
                        area.setText("");
                    }
                }
            });
        }
        }catch (Exception ex){
            Log.d("EditIssueFragment1", "getAreaCodeResponse: "+ex.getMessage());
        }
    }
    @Override
    public void getAreaCodeError(String error) {
        try{
            pd.dismiss();

        }catch (Exception ex){
            Log.d("EditIssueFragment1", "getAreaCodeError: "+ex.getMessage());
        }
    }


    /**
     * Proceeds only when CommonService.showError returns true for the response's error message,
     * then hands the path relative to the TEMP folder to the download helper.
     */
    @Override
    public void getDownloadFileResponse(DownloadFileResponse downloadFileResponse) {
        try {
            pd.dismiss();

        if (commonService.showError(downloadFileResponse.getErrorMsg(), getContext())) {
            String filePath = downloadFileResponse.getFilePath();
            // keep the path after "TEMP" and its separator
            filePath=filePath.substring((filePath.lastIndexOf("TEMP")+5),filePath.length()).replace("\\", "/");
            // The path after TEMP gets forward slashes: a server path ending in TEMP\sub\img.png
            // becomes sub/img.png.
            commonService.allDownloadDocumentDownloadDocument(filePath,getContext());
        }
        }catch (Exception ex){
            Log.d("EditIssueFragment1", "getDownloadFileResponse: "+ex.getMessage());
        }
    }
    /**
     * Builds the image URL from the server address and opens it in IssueViewImageDialog; this is
     * the answer to a tap on a thumbnail, requested with "background".
     */
    @Override
    public void getDownloadFileResponseBackground(DownloadFileResponse downloadFileResponse) {
        try{
            pd.dismiss();

        if (commonService.showError(downloadFileResponse.getErrorMsg(),getContext())){
            String filePath = downloadFileResponse.getFilePath();
            filePath=filePath.substring((filePath.lastIndexOf("TEMP")+5),filePath.length()).replace("\\", "/");
            String servicePath = sharedpreferences.getString("Server_URL", "");
            // The server address is cut just before the character in front of its "SVC" segment,
            // and /TEMP/ plus the relative path are appended.
            servicePath=servicePath.substring(0,servicePath.indexOf("SVC")-1);
            servicePath=servicePath+"/TEMP/"+filePath;
            IssueViewImageDialog dialog = new IssueViewImageDialog(getContext(),servicePath,"EditIssueFragment1",filePath);
            dialog.show();
        }
        }catch (Exception ex){
            Log.d("EditIssueFragment1", "getDownloadFileResponseBackground: "+ex.getMessage());
        }
    }
    @Override
    public void getDownloadFileError(String error) {
        try {
            pd.dismiss();

        }catch (Exception ex){
            Log.d("EditIssueFragment1", "getDownloadFileError: "+ex.getMessage());
        }
    }


    /**
     * On success after an image is attached, the details are fetched again with "Removal" so the
     * strip shows the stored images.
     */
    @Override
    public void getUpdateIssueImage(ProcessResponse processResponse, List<IssueImages> issueImages, String operation) {
        try {
            pd.dismiss();

        if (processResponse.getProcessDetails().get(0).getErrorDetails().size() > 0) {
            commonService.showNucleusError(processResponse.getProcessDetails().get(0).getErrorDetails(), getContext());
        } else {

            commonService.showToast(getString(R.string.Str_Image_Attached_Successfully),getContext());
            if (operation.equalsIgnoreCase("Add Image")){
                issueEdittab1Presenter = new IssueEdittab1Presenter(EditIssueFragment1.this);
                issueEdittab1Presenter.getIssueDetails(issueId,"Removal");
                pd.show();
            }

        }
        }catch (Exception ex){
            Log.d("EditIssueFragment1", "getUpdateSnagImage: "+ex.getMessage());
        }
    }
    /**
     * A successful "DeleteImage" drops the image at the position sent with the request from the
     * adapter's list.
     */
    @Override
    public void getIssueUpdateImageResponse(ProcessResponse processResponse, String operation, int currentPosition) {
        try{
            pd.dismiss();

        if (processResponse.getProcessDetails().get(0).getErrorDetails().size() > 0) {
            commonService.showNucleusError(processResponse.getProcessDetails().get(0).getErrorDetails(), getContext());
        } else {
            if (operation.equalsIgnoreCase("DeleteImage")) {
                commonService.showToast(getString(R.string.Str_Image_Removed_Successfully),getContext());
                if (issueImageAdapater!=null) {
                    issueImageAdapater.refreshData(currentPosition);
                }
            }

        }
        }catch (Exception ex){
            Log.d("EditIssueFragment1", "getSnagUpdateImageResponse: "+ex.getMessage());
        }
    }
    @Override
    public void getIssueUpdateError(String error) {
        try {
            pd.dismiss();

        }catch (Exception ex){
            Log.d("EditIssueFragment1", "getSnagUpdateError: "+ex.getMessage());
        }
    }


    /**
     * On success the change set, user lists, selections, custom property values and cards are
     * cleared, the edit flag is removed, and the whole page reloads through issueDetailResponse.
     */
    @Override
    public void getIssueUpdateResponse(ProcessResponse processResponse) {
        try {
            pd.dismiss();

        if (processResponse.getProcessDetails().get(0).getErrorDetails().size() > 0) {
            if (processResponse.getProcessDetails().get(0).getErrorDetails().size() > 0) {
                commonService.showNucleusError(processResponse.getProcessDetails().get(0).getErrorDetails(), getContext());
            }
        } else {
            commonService.showToast(getString(R.string.Str_Issue_Updated_Successfully),getContext());
            
            issueHeader = null;
            issueHeader = new IssueHeader();
            issueResolveUsersList.clear();
            issueNotificationUsersList.clear();
            issueClosureUserList.clear();
            userDialogListTemp.clear();
            disciplineNewCustomClassListTemp.clear();
            areaListsTemp.clear();
            issueImagesList.clear();
            saveCustomPropertyList.clear();
            saveCustomPropertyListTemp.clear();
            customPropertyLovDetailsList.clear();
            linear_custom_property.removeAllViews();
            editor = sharedpreferences.edit();
            // Removing defectNcrEditPageStatus ends the unsaved-changes state, so the status page
            // can be opened again.
            editor.remove("defectNcrEditPageStatus");
            editor.apply();
            issueEdittab1Presenter = new IssueEdittab1Presenter(EditIssueFragment1.this);
            issueEdittab1Presenter.getIssueDetails(issueId,"Load");
            pd.show();
       
        }
        }catch (Exception ex){
            Log.d("EditIssueFragment1", "getSnagUpdateResponse: "+ex.getMessage());
        }
    }
    @Override
    public void getUpdateError(String error) {
        try{
            pd.dismiss();

        }catch (Exception ex){
            Log.d("EditIssueFragment1", "getUpdateError: "+ex.getMessage());
        }
    }


    /**
     * The i-th returned file id is written into the i-th pending image, so the response must list
     * files in the order onTaskCompleted collected them. The images are then attached with the
     * operation text "Add Image" that getUpdateIssueImage checks.
     */
    @Override
    public void getManageFileResponse(ManageFileResponse manageFileResponse) {
        try{
            pd.dismiss();
        if (commonService.showError(manageFileResponse.getErrorMsg(),getContext())){
            int i=0;
            while (i<manageFileResponse.getFileResponse().size()){
                issueImagesTemp.get(i).setFILE_ID(manageFileResponse.getFileResponse().get(i).getFileID());
                i++;
            }
            issueEdittab1Presenter = new IssueEdittab1Presenter(EditIssueFragment1.this);
            issueEdittab1Presenter.updateIssuedetails(issueId,null,null,issueImagesTemp,null,"Add Image",0);
            pd.show();
        }
        }catch (Exception ex){
            Log.d("EditIssueFragment1", "getManageFileResponse: "+ex.getMessage());
        }

    }
    @Override
    public void getManageFileError(String error) {
        try {
            pd.dismiss();

        }catch (Exception ex){
            Log.d("EditIssueFragment1", "getManageFileError: "+ex.getMessage());
        }
    }


    /**
     * A missing list is treated as empty and shows a toast. A pick replaces the contents of
     * specialisationCustomClassListTemp in place and stores the id in the header.
     */
    @Override
    public void getSpecialisationResponse(DataResponse dataResponse) {
        try{
            pd.dismiss();
        if (dataResponse.getProcessDetails().get(0).getErrorDetails().size() > 0) {
            commonService.showNucleusError(dataResponse.getProcessDetails().get(0).getErrorDetails(), getContext());
        }else {
            SpecialisationCustomClass specialisationCustomClass = new SpecialisationCustomClass();
            List<SpecialisationCustomClass> specialisationCustomClassList=(List<SpecialisationCustomClass>) commonService.parseNucluesData(dataResponse.getDataList().getSPECIALISATION_MASTER(), specialisationCustomClass);
            if (specialisationCustomClassList==null){
                specialisationCustomClassList=new ArrayList<>();
            }
            Log.d("EditIssueFragment1", "getSpecialisationResponse: "+specialisationCustomClassList);
            if (specialisationCustomClassList.size()==0){
                commonService.showToast(getString(R.string.Str_Specialisation_Is_Not_Available),getContext());
            }else {
                SpecialisationDialog specialisationDialog = new SpecialisationDialog(getContext(),specialisationCustomClassList,specialisationCustomClassListTemp,getString(R.string.Str_Specialisation));
                specialisationDialog.show();
                specialisationDialog.setSpecialisationListener(new SpecialisationDialogListener() {
                    @Override
                    public void getSpecialisationListenerValue(List<SpecialisationCustomClass> listValue) {
                        specialisationCustomClassListTemp.clear();
                       specialisationCustomClassListTemp.addAll(listValue);
                        specialisation.setText(specialisationCustomClassListTemp.get(0).getSPECIALISATION_NAME());
                        issueHeader.setSPECIALISATION_ID(specialisationCustomClassListTemp.get(0).getSPECIALISATION_ID());
                        snagEdited();
                    }
                });
            }
        }
        }catch (Exception ex){
            Log.d("EditIssueFragment1", "getSpecialisationResponse: "+ex.getMessage());
        }

    }

    /**
     * Shows VendorDialog with the current vendor and specialisation; a pick replaces the vendor
     * selection in place and stores its origin id in the header.
     */
    @Override
    public void getVendorResponse(DataResponse dataResponse) {
        try {
            pd.dismiss();
            List originListCustomClass;
            if (dataResponse.getProcessDetails().get(0).getErrorDetails().size() > 0) {
                commonService.showNucleusError(dataResponse.getProcessDetails().get(0).getErrorDetails(), getContext());
            } else {
                OriginListCustomClass customClass = new OriginListCustomClass();
                originListCustomClass = commonService.parseNucluesData(dataResponse.getDataList().getOriginList(), customClass);
                if (originListCustomClass == null) {
                    originListCustomClass = new ArrayList<>();
                }
                Log.d("EditIssueFragment1", "getVendorResponse: " + originListCustomClass);
                VendorDialog vendorDialog = new VendorDialog(getContext(), originListCustomClass, originListCustomClassListTemp, getString(R.string.Str_Vendor), specialisationCustomClassListTemp);
                vendorDialog.show();
                vendorDialog.setVendorDialogListener(new VendorDialogListener() {
                    @Override
                    public void getVendorDialogListener(List<OriginListCustomClass> originListCustomClassList) {
                        originListCustomClassListTemp.clear();
                        originListCustomClassListTemp.addAll(originListCustomClassList);
                        vendor.setText(originListCustomClassListTemp.get(0).getORIGIN_NAME());
                        issueHeader.setVENDOR_ID(originListCustomClassListTemp.get(0).getORIGIN_ID());
                        snagEdited();
                    }
                });
            }
        } catch (Exception e) {
            Log.d("EditIssueFragment1", "getVendorResponse: " + e.getMessage());
        }
    }

    @Override
    public void getVendorResponseError(String message) {
        try {
            pd.dismiss();
        } catch (Exception e) {
            Log.d("EditIssueFragment1", "getVendorResponseError: " + e.getMessage());
        }
    }

    @Override
    public void getSpecialisationResponseError(String message) {
        try {
            pd.dismiss();
        } catch (Exception e) {
            Log.d("EditIssueFragment1", "getSpecialisationResponseError: " + e.getMessage());
        }
    }

    /**
     * A missing or null BOQ list becomes empty. The dialog is filtered by the chosen
     * specialisation id, or -1 when none is chosen, and a pick writes the item code as text and
     * its id into the header.
     */
    @Override
    public void getBoqResponse(DataResponse dataResponse) {
        try {
            pd.dismiss();
            List boqItemLists;
            if (dataResponse.getProcessDetails().get(0).getErrorDetails().size() > 0) {
                commonService.showNucleusError(dataResponse.getProcessDetails().get(0).getErrorDetails(), getContext());
            } else {
                if (dataResponse.getDataList().getBOQ_ITEM_DETAILS() == null) {
                    boqItemLists = new ArrayList<>();
                } else {
                    BoqItemListCustomClass boqItemListCustomClass = new BoqItemListCustomClass();
                    boqItemLists = commonService.parseNucluesData(dataResponse.getDataList().getBOQ_ITEM_DETAILS(), boqItemListCustomClass);
                }
                if (boqItemLists == null) {
                    boqItemLists = new ArrayList<>();
                }
                if (specialisationCustomClassListTemp.size() > 0) {
                    BoqDialog boqDialog = new BoqDialog(getContext(), boqItemLists, specialisationCustomClassListTemp.get(0).getSPECIALISATION_ID(), Integer.parseInt(orderId));
                    boqDialog.show();
                    boqDialog.setBoqDialogListener(new BoqDialogListener() {
                        @Override
                        public void getBoqDialogDataValue(int boqId, String boqItemId, String boq_itemName) {
                            boq_item.setText(boqItemId);
                            issueHeader.setBOQ_ITEM_ID(boqId);
                            snagEdited();
                        }
                    });
                } else {
                    BoqDialog boqDialog = new BoqDialog(getContext(), boqItemLists, -1, Integer.parseInt(orderId));
                    boqDialog.show();
                    boqDialog.setBoqDialogListener(new BoqDialogListener() {
                        @Override
                        public void getBoqDialogDataValue(int boqId, String boqItemId, String boq_itemName) {
                            boq_item.setText(boqItemId);
                            issueHeader.setBOQ_ITEM_ID(boqId);
                            snagEdited();
                        }
                    });
                }
            }
        } catch (Exception e) {
            Log.d("EditIssueFragment1", "getBoqResponse: " + e.getMessage());
        }
    }

    @Override
    public void getBoqResponseError(String message) {
        try {
            pd.dismiss();
        } catch (Exception e) {
            Log.d("EditIssueFragment1", "getBoqResponseError: " + e.getMessage());
        }
    }


   
    /**
     * Groups the custom properties into cards, builds one field per custom property with its
     * value, seeds saveCustomPropertyList with the loaded values and then calls fieldEnabler. When
     * the response has no properties it only calls fieldEnabler.
     */
    @Override
    public void getCustomPropertyResponseData(ObjectCustomPropertyResponse objectCustomPropertyResponse) {
        try {
            pd.dismiss();
            List<Integer> customPropertyGroupCodeList = new ArrayList<>();
            List<Object> groupDetailsList = new ArrayList<>();
            if (commonService.showError(objectCustomPropertyResponse.getErrorMsg(), getContext())) {
                if (objectCustomPropertyResponse.getCustomProperties() == null) {
                    fieldEnabler("Load");
                    return;
                }
                // The global property list is replaced, not appended to, so a reload does not
                // duplicate entries in the mandatory check.
                objectPropertiesListListGlobal.clear();
                objectPropertiesListListGlobal.addAll(objectCustomPropertyResponse.getCustomProperties());
                customPropertyLovDetailsList.clear();
                customPropertyDefectAndNcrList.clear();
                if(objectCustomPropertyResponse.getCustomPropertLovDetails()!=null && objectCustomPropertyResponse.getCustomPropertLovDetails().size()>0)
                {
                    customPropertyLovDetailsList.addAll(objectCustomPropertyResponse.getCustomPropertLovDetails());
                }
                for (int i = 0; i < objectCustomPropertyResponse.getCustomProperties().size(); i++) {

                    // The group code of a property is its getDefaultValueInternalId value.
                    customPropertyGroupCodeList.add(objectCustomPropertyResponse.getCustomProperties().get(i).getDefaultValueInternalId());
                }

                // group the properties by their group code, keeping the original order
                LinkedHashSet<Integer> customPropertyGroupCodeListHashset = new LinkedHashSet<>();
                // A LinkedHashSet drops repeats and keeps the order of first appearance: codes [5,
                // 3, 5, 7] become [5, 3, 7].
                customPropertyGroupCodeListHashset.addAll(customPropertyGroupCodeList);
                customPropertyGroupCodeList.clear();
                customPropertyGroupCodeList.addAll(customPropertyGroupCodeListHashset);
                groupDetailsList.clear();
                for (int j = 0; j < customPropertyGroupCodeList.size(); j++) {
                    CustomPropertyDefectAndNcr customPropertyDefectAndNcr = new CustomPropertyDefectAndNcr();
                    customPropertyDefectAndNcr.setClassId(customPropertyGroupCodeList.get(j));

                    List<ObjectPropertiesList> insideTheClass = new ArrayList<>();
                    for (int k = 0; k < objectCustomPropertyResponse.getCustomProperties().size(); k++) {

                        if (customPropertyGroupCodeList.get(j) == objectCustomPropertyResponse.getCustomProperties().get(k)
                                .getDefaultValueInternalId()) {
                            insideTheClass.add(objectCustomPropertyResponse.getCustomProperties().get(k));
                        }

                    }
                    customPropertyDefectAndNcr.setCustomProperties(insideTheClass);
                    customPropertyDefectAndNcrList.add(customPropertyDefectAndNcr);

                }
                Log.d("EditIssueFragment1", "getCustomPropertyResponseData: " + customPropertyDefectAndNcrList);
                // One card per group code, tagged with that code.
                for (int l = 0; l < customPropertyDefectAndNcrList.size(); l++) {
                    CardView cardView = new CardView(MyApplication.getAppContext());
                    FrameLayout.LayoutParams cvParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    cvParams.setMargins(0, 0, 0, 10);
                    cardView.setPadding(0, 10, 0, 10);
                    cardView.setLayoutParams(cvParams);
                    cardView.setCardBackgroundColor(Color.WHITE);
                    cardView.setMaxCardElevation(8);
                    cardView.setId(View.generateViewId());
                    cardView.setUseCompatPadding(true);
                    cardView.setPreventCornerOverlap(false);
                    cardView.setTag(customPropertyDefectAndNcrList.get(l).getClassId());
                    float radiusInDp = 15;
                    // The corner radius converts from dp to pixels with the screen density: 15 dp
                    // at density 2 gives 30 px.
                    float radiusInPx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, radiusInDp, getContext().getResources().getDisplayMetrics());
                    cardView.setRadius(radiusInPx);
                    LinearLayout innerLinearLayout = new LinearLayout(getContext());
                    LinearLayout.LayoutParams nParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    innerLinearLayout.setOrientation(LinearLayout.VERTICAL);
                    innerLinearLayout.setLayoutParams(nParams);
                    float scale = getContext().getResources().getDisplayMetrics().density;
                    // Rounding to the nearest pixel: 60 dp at density 2 is 120.5, cut to 120.
                    int dpAsPixels = (int) (60 * scale + 0.5f);
                    LinearLayout.LayoutParams layoutParams3 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dpAsPixels);

                    TextView Groupview = new TextView(MyApplication.getAppContext());
                    Groupview.setId(View.generateViewId());
                    Groupview.setGravity(Gravity.CENTER);
                    Groupview.setLayoutParams(layoutParams3);
                    Typeface font = Typeface.createFromAsset(getResources().getAssets(), "fonts/roboto_regular.ttf");
                    // The group title text size follows getScreenSizes: above 8 uses 22sp, from 7
                    // to 8 uses 20sp, anything else 18sp.
                    if (commonService.getScreenSizes() > 8.0) {
                        Groupview.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22F);
                    } else if (commonService.getScreenSizes() >= 7.0 && commonService.getScreenSizes() <= 8.0) {
                        Groupview.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20F);

                    } else {
                        Groupview.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18F);
                    }
                    // Each card's title comes from the group description of its first property.
                    Groupview.setText(customPropertyDefectAndNcrList.get(l).getCustomProperties().get(0).getGroupDescription());
                    Groupview.setTextColor(getResources().getColor(R.color.white));
                    Groupview.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.gradient_background));
                    // At density 2 the padding is 17 px; the left side gets 8 px more.
                    int paddingPixel = (int) (8 * getResources().getDisplayMetrics().density + 1.0f);

                    Groupview.setPadding(paddingPixel + 8, paddingPixel, paddingPixel, paddingPixel);

                    innerLinearLayout.addView(Groupview);


                    LinearLayout copiedLayout = new LinearLayout(MyApplication.getAppContext());
                    LinearLayout.LayoutParams cparams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    int topMarginPixel = (int) (20 * scale + 0.5f);
                    cparams.setMargins(0, topMarginPixel, 0, 0);
                    LinearLayout.LayoutParams copiedparams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

                    copiedLayout.setLayoutParams(cparams);
                    copiedLayout.setOrientation(LinearLayout.VERTICAL);

                    // tapping the group header collapses or expands its fields
                    Groupview.setOnClickListener(v -> {
                        if (copiedLayout.getVisibility() == View.VISIBLE) {
                            copiedLayout.setVisibility(View.GONE);
                        } else {
                            copiedLayout.setVisibility(View.VISIBLE);
                        }
                    });

                    // Counts fields actually built, so a group with no custom property gets no
                    // card.
                    int customPropertyExistCount = 0;

                    for (int m = 0; m < customPropertyDefectAndNcrList.get(l).getCustomProperties().size(); m++) {

                        // Only properties flagged as custom with the value 1 get a field.
                        if (customPropertyDefectAndNcrList.get(l).getCustomProperties().get(m).getIsCustomProperty() == 1) {
                            customPropertyExistCount = customPropertyExistCount + 1;
                            int set_padding = (int) (3 * getResources().getDisplayMetrics().density + 1.0f);
                            LinearLayout copiedinnerlayout = new LinearLayout(MyApplication.getAppContext());
                            copiedparams.setMargins(4, 0, 4, set_padding);
                            copiedinnerlayout.setLayoutParams(copiedparams);
                            copiedinnerlayout.setOrientation(LinearLayout.VERTICAL);


                            TextInputLayout textInputLayout = new TextInputLayout(new ContextThemeWrapper(getContext(), R.style.EditTextHintAddDocument));
                            textInputLayout.setHintTextAppearance(R.style.MyTextInputLayout);
                            textInputLayout.setPadding(16, 5, 16, 10);
                            textInputLayout.setHint(customPropertyDefectAndNcrList.get(l).getCustomProperties().get(m).getFieldDescription());

                            textInputLayout.setLayoutParams(nParams);
                            EditText editText = new EditText(MyApplication.getAppContext());
                            editText.setPadding(18, 10, 5, 5);
                            editText.setTypeface(font, Typeface.NORMAL);
                            editText.setSingleLine();
                            editText.setBackground(getResources().getDrawable(R.drawable.document_add_edittext_custom));
                            // The tag holds the property itself; updateLabel and
                            // getCustomPropertyLOVResponse read it back to learn the field name
                            // and LOV type.
                            editText.setTag(customPropertyDefectAndNcrList.get(l).getCustomProperties().get(m));
                            editText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_close_black_snag, 0);
                            editText.setCompoundDrawablePadding(40);
                            // Clearing is registered under the property's field name, so the clear
                            // icon saves an empty value for that property.
                            clearEditTextValue(editText, customPropertyDefectAndNcrList.get(l).getCustomProperties().get(m).getFieldName());
                            commonService.disableCopyPaste(editText);
                            // Any field other than plain text, meaning data type 1 with LOV type
                            // 0, opens controlOpener on click and never takes focus or shows a
                            // cursor. The copies of l and m are needed because the lambda cannot
                            // capture the changing loop variables.
                            if (customPropertyDefectAndNcrList.get(l).getCustomProperties().get(m).getDataType() != 1
                                    || customPropertyDefectAndNcrList.get(l).getCustomProperties().get(m).getLovType() != 0) {
                                editText.setCursorVisible(false);
                                int clickL = l;
                                int clickM = m;
                                editText.setOnClickListener(v -> {
                                    controlOpener(customPropertyDefectAndNcrList.get(clickL).getCustomProperties().get(clickM), editText);
                                });
                                editText.setFocusable(false);
                            }
                            // Plain text with a length gets a character counter and a hard input
                            // limit of that length.
                            if (customPropertyDefectAndNcrList.get(l).getCustomProperties().get(m).getLength() != null &&
                                    customPropertyDefectAndNcrList.get(l).getCustomProperties().get(m).getLovType() == 0
                                    && customPropertyDefectAndNcrList.get(l).getCustomProperties().get(m).getDataType() == 1) {
                                editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
                                editText.setOnFocusChangeListener((v, hasFocus) -> {
                                    if (hasFocus) {
                                        editText.setCursorVisible(true);
                                    }
                                });
                                textInputLayout.setCounterEnabled(true);
                                textInputLayout.setCounterMaxLength(customPropertyDefectAndNcrList.get(l).getCustomProperties().get(m).getLength());
                                editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(customPropertyDefectAndNcrList.get(l).getCustomProperties().get(m).getLength())});

                                final int finalL = l;
                                final int finalM = m;
                                // The watcher is attached before the loaded text is set, so
                                // filling the field also writes its entry. getEdited() is made
                                // true only after that fill, so unless it was already true the
                                // load marks nothing edited and later typing does.
                                editText.addTextChangedListener(new TextWatcher() {
                                    @Override
                                    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                                    }

                                    @Override
                                    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                                    }

                                    @Override
                                    public void afterTextChanged(Editable editable) {

                                        if (saveCustomPropertyList.size() > 0) {
                                            for (int i = 0; i < saveCustomPropertyList.size(); i++) {
                                                if (saveCustomPropertyList.get(i).getcHARFIELD().equals(customPropertyDefectAndNcrList.get(finalL)
                                                        .getCustomProperties().get(finalM).getFieldName())) {
                                                    saveCustomPropertyList.remove(i);
                                                    saveCustomPropertyList.add(i, null);
                                                    break;
                                                }
                                            }
                                        }
                                        while (saveCustomPropertyList.remove(null)) {
                                        }
                                        ;
                                        CustomPropertyDetail customProertyDetail = new CustomPropertyDetail();
                                        customProertyDetail.setcHARFIELD(customPropertyDefectAndNcrList.get(finalL).getCustomProperties().get(finalM).getFieldName());
                                        customProertyDetail.setcHARVALUE(editable.toString());
                                        saveCustomPropertyList.add(customProertyDetail);
                                        updateMandatory(customPropertyDefectAndNcrList.get(finalL).getCustomProperties().get(finalM).getFieldName(), editable.toString());
                                        if (customPropertyDefectAndNcrList.get(finalL).getCustomProperties().get(finalM).getEdited()) {
                                            snagEdited();
                                        }
                                    }
                                });
                            } else {
                                // Other fields show a Done key and no suggestions; dialog-backed
                                // ones cannot take typing anyway since they are not focusable.
                                editText.setImeOptions(EditorInfo.IME_ACTION_DONE);
                                editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
                            }
                            // Field text size follows the same screen size check: above 8 uses
                            // 20sp, otherwise 16sp.
                            if (commonService.getScreenSizes() > 8.0) {
                                editText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20F);

                            } else {
                                editText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16F);

                            }
                            editText.setTextColor(getResources().getColor(R.color.text_color_black));
                            // Date properties show the converted date value when present,
                            // otherwise the display value; the same text is seeded as the saved
                            // value after any older entry for the field is removed.
                            if (customPropertyDefectAndNcrList.get(l).getCustomProperties().get(m).getDataType() == 3) {
                                if (customPropertyDefectAndNcrList.get(l).getCustomProperties().get(m).getDateFieldValue() != null) {
                                    editText.setText(commonService.DateParsor(customPropertyDefectAndNcrList.get(l).getCustomProperties().get(m).getDateFieldValue()));
                                    addRemoveCustomPropertyDefaultLoad(saveCustomPropertyList, customPropertyDefectAndNcrList, l, m);
                                    CustomPropertyDetail customProertyDetail = new CustomPropertyDetail();
                                    customProertyDetail.setcHARFIELD(customPropertyDefectAndNcrList.get(l).getCustomProperties().get(m).getFieldName());
                                    customProertyDetail.setcHARVALUE(commonService.DateParsor(customPropertyDefectAndNcrList.get(l).getCustomProperties().get(m).getDateFieldValue()));
                                    saveCustomPropertyList.add(customProertyDetail);
                                } else {
                                    editText.setText(customPropertyDefectAndNcrList.get(l).getCustomProperties().get(m).getDisplayValue());
                                    addRemoveCustomPropertyDefaultLoad(saveCustomPropertyList, customPropertyDefectAndNcrList, l, m);
                                    CustomPropertyDetail customProertyDetail = new CustomPropertyDetail();
                                    customProertyDetail.setcHARFIELD(customPropertyDefectAndNcrList.get(l).getCustomProperties().get(m).getFieldName());
                                    customProertyDetail.setcHARVALUE(customPropertyDefectAndNcrList.get(l).getCustomProperties().get(m).getDisplayValue());
                                    saveCustomPropertyList.add(customProertyDetail);
                                }

                            } else {
                                editText.setText(customPropertyDefectAndNcrList.get(l).getCustomProperties().get(m).getDisplayValue());
                                customPropertyDefectAndNcrList.get(l).getCustomProperties().get(m).setEdited(true);
                                // LOV type 1: each LOV detail row linked to this field by its
                                // "CHAR_" name yields one saved entry with display text and LOV
                                // id, so a multi-select field loads one entry per chosen value.
                                // Earlier entries are dropped by matching the display text, not
                                // the field name.
                                if (customPropertyDefectAndNcrList.get(l).getCustomProperties().get(m).getLovType() == 1) {
                                    for (int k = 0; k < customPropertyLovDetailsList.size(); k++) {
                                        if (customPropertyDefectAndNcrList.get(l).getCustomProperties().get(m).getFieldName() != null) {
                                            String fieldName = "CHAR_" + customPropertyLovDetailsList.get(k).getCharId();
                                            if (customPropertyDefectAndNcrList.get(l).getCustomProperties().get(m).getFieldName().equalsIgnoreCase(fieldName)) {

                                                //remove values from customDetails already added to list for edit;
                                                if (saveCustomPropertyList.size() != 0) {
                                                    for (int i = 0; i < saveCustomPropertyList.size(); i++) {
                                                        if (saveCustomPropertyList.get(i).getcHARVALUE().equals(customPropertyLovDetailsList.get(k).getLovDisplay())) {
                                                            saveCustomPropertyList.remove(i);
                                                            saveCustomPropertyList.add(i, null);
                                                        }
                                                    }
                                                    while (saveCustomPropertyList.remove(null)) {
                                                    }
                                                    ;
                                                }
                                                CustomPropertyDetail customProertyDetail = new CustomPropertyDetail();
                                                customProertyDetail.setcHARFIELD(fieldName);
                                                customProertyDetail.setcHARVALUE(customPropertyLovDetailsList.get(k).getLovDisplay());
                                                customProertyDetail.setlOVID(customPropertyLovDetailsList.get(k).getLovId());
                                                saveCustomPropertyList.add(customProertyDetail);
                                            }
                                        }
                                    }
                                } else {
                                    // Other properties save their display value after any older
                                    // entry for the field is removed.
                                    addRemoveCustomPropertyDefaultLoad(saveCustomPropertyList, customPropertyDefectAndNcrList, l, m);
                                    CustomPropertyDetail customProertyDetail = new CustomPropertyDetail();
                                    customProertyDetail.setcHARFIELD(customPropertyDefectAndNcrList.get(l).getCustomProperties().get(m).getFieldName());
                                    customProertyDetail.setcHARVALUE(customPropertyDefectAndNcrList.get(l).getCustomProperties().get(m).getDisplayValue());
                                    saveCustomPropertyList.add(customProertyDetail);
                                }

                            }


                            textInputLayout.addView(editText);
                            // Added to editTextCollection so fieldEnabler locks or unlocks it with
                            // the fixed fields.
                            editTextCollection.add(editText);
                            copiedinnerlayout.addView(textInputLayout);
                            copiedLayout.addView(copiedinnerlayout);


                        }

                    }

                    // A card is added only when at least one of its properties produced a field.
                    if (customPropertyExistCount > 0) {
                        innerLinearLayout.addView(copiedLayout);
                        cardView.addView(innerLinearLayout);
                        linear_custom_property.addView(cardView);

                    }


                }

            }
            // Runs once all dynamic fields exist, so they obey the same role and status rules as
            // the fixed fields.
            fieldEnabler("Load");
        } catch (Exception e){
            Log.d("EditIssueFragment1", "getcusResponseError: "+e.getMessage());
        }

    }
    /**
     * Removes the first saved entry whose field name equals the property's, using the null-swap
     * and strip pattern so the list keeps no placeholders.
     */
    private void addRemoveCustomPropertyDefaultLoad(List<CustomPropertyDetail> saveCustomPropertyList, List<CustomPropertyDefectAndNcr> customPropertyDefectAndNcrList, int l, int m)
    {
        if (saveCustomPropertyList.size() > 0) {
            for (int i = 0; i < saveCustomPropertyList.size(); i++) {
                if (saveCustomPropertyList.get(i).getcHARFIELD().equals(customPropertyDefectAndNcrList.get(l)
                        .getCustomProperties().get(m).getFieldName())) {
                    saveCustomPropertyList.remove(i);
                    saveCustomPropertyList.add(i, null);
                    break;
                }
            }
        }
        while (saveCustomPropertyList.remove(null)) {
        }

    }
    /**
     * Writes the new value as the display value of every property with that field name, ignoring
     * case; the mandatory check on save reads these values.
     */
    private void updateMandatory(String fieldName, String updatedValue) {
        for (ObjectPropertiesList objectPropertiesList : objectPropertiesListListGlobal) {
            if (objectPropertiesList.getFieldName().equalsIgnoreCase(fieldName)) {
                objectPropertiesList.setDisplayValue(updatedValue);
            }
        }
    }

    /**
     * Opens the editor that fits the property: a number picker, a date picker, or a LOV request
     * whose reply reaches getCustomPropertyLOVResponse. editTextGlobal remembers the field so the
     * reply and the date listener know where to write.
     */
    private void controlOpener(ObjectPropertiesList listNode,EditText editText) {
        try {
            editTextGlobal = editText;
            // Data types 0 and 2 without a LOV open a number picker limited by the property's
            // precision and scale, starting from the current text.
            if(listNode.getDataType()==0||listNode.getDataType()==2){
                if(listNode.getLovType()==0){
                    final Context context = Objects.requireNonNull(getContext());
                    NumberPickerDialog numberPickerDialog = new NumberPickerDialog(context,listNode.getPrecision(),listNode.getScale(),listNode.getFieldDescription(),editText.getText().toString());
                    numberPickerDialog.show();
                    /**select value call back function is registered here**/
                    numberPickerDialog.setNumberPickerDialogListener(new NumberPickerDialogListener() {
                        @Override
                        public void numberpickerdialogvalue(String valueEntered) {
                            // The picked number replaces the field's saved entry, becomes its text
                            // and display value, and marks the page edited.
                            if(saveCustomPropertyList.size()>0) {
                                for (int i = 0; i < saveCustomPropertyList.size(); i++) {
                                    if(saveCustomPropertyList.get(i).getcHARFIELD().equals(listNode.getFieldName())){
                                        saveCustomPropertyList.remove(i);
                                        saveCustomPropertyList.add(i, null);
                                        break;
                                    }
                                }
                                while (saveCustomPropertyList.remove(null)) {
                                }
                            }
                            CustomPropertyDetail customPropertyDetail = new CustomPropertyDetail();
                            customPropertyDetail.setcHARFIELD(listNode.getFieldName());
                            customPropertyDetail.setcHARVALUE(valueEntered);
                            saveCustomPropertyList.add(customPropertyDetail);
                            editText.setText(valueEntered);
                            updateMandatory(listNode.getFieldName(),valueEntered);
                            snagEdited();
                        }

                        @Override
                        public void numberpickerdialogCanceled() {

                        }
                    });
                }
            }
            // For dates the current text is parsed with the user's pattern; when it parses, the
            // picker opens on that date, otherwise on myCalendar_custom.
            if(listNode.getDataType()==3)
            {
                date_from = "customPropertyDate";
                String insertedDate = editText.getText().toString();
                String dateformat = sharedpreferences.getString("CommonDateFormat", "dd/MMM/yyyy hh:mm aaa");

                SimpleDateFormat format = new SimpleDateFormat(dateformat,Locale.getDefault());
                Date inputText=null;
                try {
                    inputText= format.parse(insertedDate);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                if(inputText!=null){
                    Date date = inputText;
                    // Formatting with "MM" gives a 1-based month, which the constructor receives
                    // as is; updateDate then sets month - 1, the 0-based month DatePicker expects,
                    // so a text month of 03 opens the picker on the third month.
                    int dayPar = Integer.parseInt(DateFormat.format("dd",   date).toString());
                    int monthPar = Integer.parseInt(DateFormat.format("MM",   date).toString());
                    int yearPar = Integer.parseInt(DateFormat.format("yyyy", date).toString());
                    DatePickerDialog datePickerDialog = new DatePickerDialog(getContext(), date_for_custom, yearPar, monthPar, dayPar);
                    datePickerDialog.getDatePicker().updateDate(yearPar,monthPar-1, dayPar);
                    datePickerDialog.show();
                }
                else {
                    new DatePickerDialog(getContext(), date_for_custom, myCalendar_custom.get(Calendar.YEAR), myCalendar_custom.get(Calendar.MONTH),
                            myCalendar_custom.get(Calendar.DAY_OF_MONTH)).show();
                }
            }
            // LOV type 1 with single selection, LOV type 1 with multiple selection, and LOV type 2
            // each record how the dialog must behave and then send the same LOV request.
            if(listNode.getLovType()==1 && listNode.getIsMultipleLOV()==0){
                customPropertyCalledFrom = "single Lov";
                MobileObjectFieldSettings objectFieldSettings = new MobileObjectFieldSettings();
                objectFieldSettings.setClassId(listNode.getDefaultValueInternalId());
                objectFieldSettings.setFieldName(listNode.getDefaultValueInternal());
                callLovSection(objectFieldSettings);
            }
            if(listNode.getLovType()==1 && listNode.getIsMultipleLOV()==1){
                customPropertyCalledFrom = "multiple Lov";
                MobileObjectFieldSettings objectFieldSettings = new MobileObjectFieldSettings();
                objectFieldSettings.setClassId(listNode.getDefaultValueInternalId());
                objectFieldSettings.setFieldName(listNode.getDefaultValueInternal());
                callLovSection(objectFieldSettings);
            }
            if(listNode.getLovType()==2){
                customPropertyCalledFrom = "wrench Lov";
                MobileObjectFieldSettings objectFieldSettings = new MobileObjectFieldSettings();
                objectFieldSettings.setClassId(listNode.getDefaultValueInternalId());
                objectFieldSettings.setFieldName(listNode.getDefaultValueInternal());
                callLovSection(objectFieldSettings);
            }
        }catch (Exception e) {
            Log.d("EditIssueFragment1", "controlOpener: " + e.getMessage());
        }
    }

    /**
     * Requests LOV values for the property. The order id serves as document id, 0 when it is
     * empty, with project and revision -1. The reply relies on editTextGlobal and
     * customPropertyCalledFrom still holding what controlOpener set.
     */
    private void callLovSection(MobileObjectFieldSettings objectFieldSettings) {
        try{
            int documentId,revisionId;
            if (orderId != null && !orderId.equalsIgnoreCase("")) {
                documentId = Integer.parseInt(orderId);
            } else {
                documentId = 0;
            }
            revisionId = -1;
            int projectId = -1;
            int objectId = EnumeratorValues.Objects.Issues.getObjects();
            DocumentAddPresenter documentAddPresenter = new DocumentAddPresenter(EditIssueFragment1.this);
            documentAddPresenter.getCustomPropertyLov(objectFieldSettings, projectId, objectId, documentId, 20, revisionId,null);
            pd.show();
        }catch (Exception e) {
            Log.d("EditIssueFragment1", "callLovSection: ");
        }
    }
    @Override
    public void getCustomPropertyResponseDataError(String errorData) {
        try {

            pd.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Preselects the values the field already holds and opens a single or multiple choice dialog.
     * The pick replaces all of the field's saved entries, sets its text and display value and
     * marks the page edited.
     */
    @Override
    public void getCustomPropertyLOVResponse(CustomPropertyLOVResponse customPropertyLOVResponse){
        try {
            pd.dismiss();
            if (commonService.showError(customPropertyLOVResponse.getErrorMsg(), getContext())) {
                final ObjectPropertiesList objectPropertiesList = (ObjectPropertiesList) editTextGlobal.getTag();
                List<CustomPropertyLOV> selectedCustomPropertyLOV = new ArrayList<>();
                // LOV type 2 preselects by splitting the field text on commas and matching whole
                // descriptions ignoring case: "A,B" matches "A" and "B", while "A, B" leaves " B"
                // unmatched.
                if (objectPropertiesList.getLovType() == 2) {
                    String pick = editTextGlobal.getText().toString();
                    String[] ar = pick.split(",");

                    for (int cust = 0; cust < ar.length; cust++) {
                        for (int customvalue = 0; customvalue < customPropertyLOVResponse.getCustomPropertyLOVValues().size(); customvalue++) {
                            if (customPropertyLOVResponse.getCustomPropertyLOVValues().get(customvalue).getValueDescription() != null) {
                                if (ar[cust].equalsIgnoreCase(customPropertyLOVResponse.getCustomPropertyLOVValues().get(customvalue).getValueDescription())) {
                                    selectedCustomPropertyLOV.add(customPropertyLOVResponse.getCustomPropertyLOVValues().get(customvalue));
                                }
                            }
                        }
                    }

                } else {

                    // The field's saved entries are gathered into the temp list, matched by field
                    // name ignoring case.
                    saveCustomPropertyListTemp.clear();
                    for (int p=0; p<saveCustomPropertyList.size();p++){
                        if (saveCustomPropertyList.get(p).getcHARFIELD().equalsIgnoreCase(objectPropertiesList.getFieldName())){
                            saveCustomPropertyListTemp.add(saveCustomPropertyList.get(p));
                        }
                    }

                    if (saveCustomPropertyListTemp.size() > 0) {

                        // A value counts as selected when a saved entry carries its id and that id
                        // is not 0; the inner loop reaching the end means no match, so the value
                        // is unselected. Saved ids 4 and 9 against returned ids 4, 7 and 9 select
                        // 4 and 9 only. With no saved entries the flags stay as returned.
                        for (int i = 0; i < customPropertyLOVResponse.getCustomPropertyLOVValues().size(); i++) {
                            int k;
                            for (k = 0; k < saveCustomPropertyListTemp.size(); k++) {
                                if (saveCustomPropertyListTemp.get(k).getlOVID() != null) {
                                    if (saveCustomPropertyListTemp.get(k).getlOVID() == customPropertyLOVResponse.getCustomPropertyLOVValues().get(i).getID()) {
                                        if (saveCustomPropertyListTemp.get(k).getlOVID() != 0) {
                                            customPropertyLOVResponse.getCustomPropertyLOVValues().get(i).setIsSelected(1);
                                            break;
                                        }
                                    }
                                }
                            }
                            if (saveCustomPropertyListTemp.size() == k) {
                                customPropertyLOVResponse.getCustomPropertyLOVValues().get(i).setIsSelected(0);
                            }
                        }
                    }

                    for (int i = 0; i < customPropertyLOVResponse.getCustomPropertyLOVValues().size(); i++) {
                        if (customPropertyLOVResponse.getCustomPropertyLOVValues().get(i).getIsSelected() == 1) {
                            selectedCustomPropertyLOV.add(customPropertyLOVResponse.getCustomPropertyLOVValues().get(i));
                        }
                    }
                }
                // Multiple choice: all the field's saved entries are dropped, each pick becomes
                // its own entry with description and id, and the text joins the descriptions with
                // commas, so picks Red and Blue show "Red,Blue".
                if (customPropertyCalledFrom.equalsIgnoreCase("multiple Lov")) {

                    final CommonLovDialogMultiple commonLovDialogMultiple = new CommonLovDialogMultiple((Context) Objects.requireNonNull(getActivity()),customPropertyLOVResponse.getCustomPropertyLOVValues(),selectedCustomPropertyLOV,objectPropertiesList.getFieldDescription());
                    commonLovDialogMultiple.show();
                    /**select value call back function is registered here**/
                    commonLovDialogMultiple.setCommonLovDialogMultipleListener(customPropertyLOVList -> {
                        if(saveCustomPropertyList.size()!=0) {
                            for (int i = 0; i < saveCustomPropertyList.size(); i++) {
                                if (saveCustomPropertyList.get(i).getcHARFIELD().equals(objectPropertiesList.getFieldName())) {
                                    saveCustomPropertyList.remove(i);
                                    saveCustomPropertyList.add(i, null);
                                }
                            }
                            while (saveCustomPropertyList.remove(null)) {
                            }
                        }
                        String propertyValue = "";

                        for (int i = 0; i < customPropertyLOVList.size(); i++) {
                            if (propertyValue.equalsIgnoreCase("")) {
                                propertyValue = propertyValue + customPropertyLOVList.get(i).getValueDescription();
                            } else {
                                propertyValue = propertyValue + "," + customPropertyLOVList.get(i).getValueDescription();
                            }
                            CustomPropertyDetail customPropertyDetail = new CustomPropertyDetail();
                            customPropertyDetail.setcHARFIELD(objectPropertiesList.getFieldName());

                            customPropertyDetail.setcHARVALUE(customPropertyLOVList.get(i).getValueDescription());
                            customPropertyDetail.setlOVID(customPropertyLOVList.get(i).getID());
                            saveCustomPropertyList.add(customPropertyDetail);
                        }

                        editTextGlobal.setText(propertyValue);
                        updateMandatory(objectPropertiesList.getFieldName(),propertyValue);
                        snagEdited();
                    });
                }

                // Single choice: for LOV type 2 the shown text joins the picks' values and each
                // saved entry holds the joined text so far with no LOV id; for other types it uses
                // descriptions and stores each pick's id.
                if (customPropertyCalledFrom.equalsIgnoreCase("single Lov") || customPropertyCalledFrom.equalsIgnoreCase("wrench Lov")) {

                    final CommonLovDialogSingle commonLovDialogMultiple = new CommonLovDialogSingle((Context) Objects.requireNonNull(getActivity()),customPropertyLOVResponse.getCustomPropertyLOVValues(),selectedCustomPropertyLOV,objectPropertiesList.getFieldDescription(),objectPropertiesList.getLovType());
                    commonLovDialogMultiple.show();
                    /**select value call back function is registered here**/
                    commonLovDialogMultiple.setCommonLovDialogMultipleListener(customPropertyLOVList -> {

                        if(saveCustomPropertyList.size()!=0) {
                            for (int i = 0; i < saveCustomPropertyList.size(); i++) {
                                if (saveCustomPropertyList.get(i).getcHARFIELD().equals(objectPropertiesList.getFieldName())) {
                                    saveCustomPropertyList.remove(i);
                                    saveCustomPropertyList.add(i, null);
                                }
                            }
                            while (saveCustomPropertyList.remove(null)) {
                            }
                        }
                        String propertyValue = "";
                        for (int i = 0; i < customPropertyLOVList.size(); i++) {
                            if (objectPropertiesList.getLovType() == 2) {
                                if (propertyValue.equalsIgnoreCase("")) {
                                    propertyValue = propertyValue + customPropertyLOVList.get(i).getValue();

                                } else {
                                    propertyValue = propertyValue + "," + customPropertyLOVList.get(i).getValue();
                                }
                            } else {
                                if (propertyValue.equalsIgnoreCase("")) {
                                    propertyValue = propertyValue + customPropertyLOVList.get(i).getValueDescription();
                                } else {
                                    propertyValue = propertyValue + "," + customPropertyLOVList.get(i).getValueDescription();
                                }
                            }
                            CustomPropertyDetail customPropertyDetail = new CustomPropertyDetail();
                            customPropertyDetail.setcHARFIELD(objectPropertiesList.getFieldName());
                            customPropertyDetail.setcHARVALUE(customPropertyLOVList.get(i).getValueDescription());
                            if (objectPropertiesList.getLovType() == 2) {
                                customPropertyDetail.setcHARVALUE(propertyValue);
                            } else {
                                customPropertyDetail.setlOVID(customPropertyLOVList.get(i).getID());
                            }
                            saveCustomPropertyList.add(customPropertyDetail);
                        }
                        editTextGlobal.setText(propertyValue);
                        updateMandatory(objectPropertiesList.getFieldName(),propertyValue);
                        snagEdited();
                    });
                }
            }

        } catch (Exception e) {
            Log.d("EditIssueFragment1", "getCustomPropertyResponse: "+e.getMessage());
        }
    }

    @Override
    public void getCustomPropertyLOVResponseError(String errorData) {
        try {

            pd.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Ignored while the spinner's tag is null, that is during load; afterwards a new unit marks
     * the page edited and goes to the header.
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

        if(compliance_spinner.getTag()!= null) {

            snagEdited();
            complianceType = complianceModelList.get(position).getComplianceValue();
            issueHeader.setCompliance_duration_type(complianceType);
        }
    }


    /**
     * Handles clicks on the dialog-backed fields and both action buttons; any exception in a
     * branch is logged by the catch at the end.
     */
    @Override
    public void onClick(View v) {

        try{
        switch (v.getId()) {
            case R.id.priority:
                // Priority choices with ids 0, 1 and 2 for low, medium and high, matching the ids
                // the header stores.
                List<DocTaskStatus> docTaskStatusList_pri = new ArrayList<>();
                DocTaskStatus docTaskStatus_pri = new DocTaskStatus();
                docTaskStatus_pri.setId(0);
                docTaskStatus_pri.setValue(getString(R.string.Str_Low));
                docTaskStatusList_pri.add(docTaskStatus_pri);
                docTaskStatus_pri = new DocTaskStatus();
                docTaskStatus_pri.setId(1);
                docTaskStatus_pri.setValue(getString(R.string.Str_Medium));
                docTaskStatusList_pri.add(docTaskStatus_pri);
                docTaskStatus_pri = new DocTaskStatus();
                docTaskStatus_pri.setId(2);
                docTaskStatus_pri.setValue(getString(R.string.Str_High));
                docTaskStatusList_pri.add(docTaskStatus_pri);
                passId = -1;
                // The current text is matched against the labels ignoring case to preselect an
                // entry; passId stays -1 when nothing matches.
                for (int i = 0; i < docTaskStatusList_pri.size(); i++) {
                    if (docTaskStatusList_pri.get(i).getValue().equalsIgnoreCase(priority.getText().toString())) {
                        passId = docTaskStatusList_pri.get(i).getId();
                    }
                }
                SnagPriorityDialog snagPriorityDialog = new SnagPriorityDialog(getContext(), docTaskStatusList_pri, getString(R.string.Str_Priority), passId);
                snagPriorityDialog.setCanceledOnTouchOutside(false);
                snagPriorityDialog.setCancelable(true);
                snagPriorityDialog.show();
                snagPriorityDialog.setSnagPriorityListener(new SnagPriorityListener() {
                    @Override
                    public void snagPriorityValueSelected(String value, int i) {
                        priority.setText(value);
                        snagEdited();
                        priorityId = i;
                        issueHeader.setISSUE_PRIORITY(priorityId);
                    }
                });
                break;
            // Saving needs a connection, a non-blank number and description, and a discipline and
            // area; any miss shows the same toast.
            case R.id.fab_create_issue:
                if (commonService.checkConnection()) {
                    if (issue_num.getText().toString().equalsIgnoreCase("") || issue_num.getText().toString().isEmpty() || issue_num.getText().toString().trim().length() == 0) {
                        commonService.showToast(getString(R.string.Str_Specify_All_The_Fields), getContext());
                    } else if (desc.getText().toString().equalsIgnoreCase("") || desc.getText().toString().isEmpty() || desc.getText().toString().trim().length() == 0) {
                        commonService.showToast(getString(R.string.Str_Specify_All_The_Fields), getContext());
                    } else if (discipline.getText().toString().equalsIgnoreCase("") || discipline.getText().toString().isEmpty()) {
                        commonService.showToast(getString(R.string.Str_Specify_All_The_Fields), getContext());
                    } else if (area.getText().toString().equalsIgnoreCase("") || area.getText().toString().isEmpty()) {
                        commonService.showToast(getString(R.string.Str_Specify_All_The_Fields), getContext());
                    } else {
                        // Counts mandatory custom properties whose display value is null or empty;
                        // updateMandatory keeps these values current as fields change.
                        int mandatory = 0;
                        for (ObjectPropertiesList property : objectPropertiesListListGlobal) {
                            if (property.getMandatoryProperty() == 1 && (property.getDisplayValue() == null || property.getDisplayValue().equalsIgnoreCase(""))) {
                                mandatory = mandatory + 1;
                            }
                        }
                        if (mandatory > 0) {
                            commonService.showToast(getString(R.string.Str_Mandatory_Custom_Properties_Are_Not_Supplied), getContext());
                        } else {
                            // The request goes out only when the page was edited; with no recorded
                            // edits the click does nothing.
                            if (sharedpreferences.getBoolean("defectNcrEditPageStatus", false)) {
                                pd.show();
                                issueEdittab1Presenter = new IssueEdittab1Presenter(this);
                                issueEdittab1Presenter.updateIssueBasicDetails(issueId, issueHeader, issueResolveUsersList,issueNotificationUsersList,issueClosureUserList,saveCustomPropertyList);
                            }

                        }
                    }
                }
                break;
            // The discipline dialog opens from getmasterDataResponse once the master data arrives.
            case R.id.discipline:
                createSnagPresenter = new CreateSnagPresenter(this);
                createSnagPresenter.getMasterDataPre();
                pd.show();
                break;
            // Opens a picker for the target date, starting on the date shown when it parses, with
            // the created date as the earliest choice and a Clear button.
            case R.id.target_date:
                date_from = "target date";
                String date_target = target_date.getText().toString();
                SimpleDateFormat format_target = new SimpleDateFormat(patternDate_show, Locale.getDefault());
                Date st_target = null;
                try {
                    st_target = format_target.parse(date_target);
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                if (st_target != null) {
                    int date_target_s = Integer.parseInt(DateFormat.format("dd", st_target).toString());
                    int month_target_s = Integer.parseInt(DateFormat.format("MM", st_target).toString());
                    int year_target_s = Integer.parseInt(DateFormat.format("yyyy", st_target).toString());

                    // The constructor receives the 1-based month; updateDate below resets it to
                    // month - 1, the 0-based value the picker expects.
                    DatePickerDialog datePickerDialog_target = new DatePickerDialog(getContext(), date, year_target_s, month_target_s, date_target_s);
                    // Clear empties the field and writes the literal "01-01-0001" into the
                    // header's target date.
                    datePickerDialog_target.setButton(DatePickerDialog.BUTTON_NEUTRAL, getString(R.string.Str_Clear_New), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            target_date.setText("");
                            issueHeader.setTARGET_DATE("01-01-0001");
                            snagEdited();
                        }
                    });

                    // the target date may not be earlier than the created date
                    String date_target_for_avoid_past = created_date.getText().toString();
                    SimpleDateFormat format_target_past = new SimpleDateFormat(patternDate_show, Locale.getDefault());
                    Date st_target_past = null;
                    try {
                        st_target_past = format_target_past.parse(date_target_for_avoid_past);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }

                    // If the created date text does not parse, the value is null, this call
                    // throws, and the outer catch logs without opening a picker.
                    long l_past = st_target_past.getTime();
                    datePickerDialog_target.getDatePicker().setMinDate(l_past);

                    datePickerDialog_target.getDatePicker().updateDate(year_target_s, (month_target_s - 1), date_target_s);
                    datePickerDialog_target.show();
                } else {
                    // With no parsable target date the picker starts on myCalendar, with the same
                    // minimum and Clear button.
                    DatePickerDialog datePickerDialog = new DatePickerDialog(getContext(), date, myCalendar.get(Calendar.YEAR), myCalendar.get(Calendar.MONTH), myCalendar.get(Calendar.DAY_OF_MONTH));
                    datePickerDialog.setButton(DatePickerDialog.BUTTON_NEUTRAL, getString(R.string.Str_Clear_New), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            target_date.setText("");
                            issueHeader.setTARGET_DATE("01-01-0001");
                            snagEdited();
                        }
                    });

                    String date_target_for_avoid_past = created_date.getText().toString();
                    SimpleDateFormat format_target_past = new SimpleDateFormat(patternDate_show, Locale.getDefault());
                    Date st_target_past = null;
                    try {
                        st_target_past = format_target_past.parse(date_target_for_avoid_past);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }

                    long l_past = st_target_past.getTime();
                    datePickerDialog.getDatePicker().setMinDate(l_past);


                    datePickerDialog.show();
                }
                break;
            // Opens a picker for the created date, starting on the date shown when it parses and
            // otherwise on myCalendar_creaeDate.
            case R.id.created_date:

                date_from = "created date";
                String date_created = created_date.getText().toString();
                SimpleDateFormat format_created = new SimpleDateFormat(patternDate_show, Locale.getDefault());
                Date st_created = null;
                try {
                    st_created = format_created.parse(date_created);
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                if (st_created != null) {

                    int date_created_s = Integer.parseInt(DateFormat.format("dd", st_created).toString());
                    int month_created_s = Integer.parseInt(DateFormat.format("MM", st_created).toString());
                    int year_created_s = Integer.parseInt(DateFormat.format("yyyy", st_created).toString());

                    DatePickerDialog datePickerDialog_created = new DatePickerDialog(getContext(), date_for_create, year_created_s, month_created_s, date_created_s);
                    // The latest choice is one hour after now: 1000 * 60 * 60 is 3,600,000 ms.
                    datePickerDialog_created.getDatePicker().setMaxDate(System.currentTimeMillis() + 1000 * 60 * 60);
                    datePickerDialog_created.getDatePicker().updateDate(year_created_s, (month_created_s - 1), date_created_s);
                    datePickerDialog_created.show();
                } else {
                    DatePickerDialog datePickerDialog_created = new DatePickerDialog(getContext(), date_for_create, myCalendar_creaeDate.get(Calendar.YEAR), myCalendar_creaeDate.get(Calendar.MONTH), myCalendar_creaeDate.get(Calendar.DAY_OF_MONTH));
                    datePickerDialog_created.getDatePicker().setMaxDate(System.currentTimeMillis() + 1000 * 60 * 60);
                    datePickerDialog_created.show();
                }
                break;
            // Severity uses the same three choices and preselection as priority and writes its id
            // to the header's severity.
            case R.id.severity:
                List<DocTaskStatus> docTaskStatusList = new ArrayList<>();
                DocTaskStatus docTaskStatus = new DocTaskStatus();
                docTaskStatus.setId(0);
                docTaskStatus.setValue(getString(R.string.Str_Low));
                docTaskStatusList.add(docTaskStatus);
                docTaskStatus = new DocTaskStatus();
                docTaskStatus.setId(1);
                docTaskStatus.setValue(getString(R.string.Str_Medium));
                docTaskStatusList.add(docTaskStatus);
                docTaskStatus = new DocTaskStatus();
                docTaskStatus.setId(2);
                docTaskStatus.setValue(getString(R.string.Str_High));
                docTaskStatusList.add(docTaskStatus);
                passId = -1;
                for (int i = 0; i < docTaskStatusList.size(); i++) {
                    if (docTaskStatusList.get(i).getValue().equalsIgnoreCase(severity.getText().toString())) {
                        passId = docTaskStatusList.get(i).getId();
                    }
                }
                SnagPriorityDialog snagSeverityDialog_pri = new SnagPriorityDialog(getContext(), docTaskStatusList, getString(R.string.Str_Severity), passId);
                snagSeverityDialog_pri.setCanceledOnTouchOutside(false);
                snagSeverityDialog_pri.setCancelable(true);
                snagSeverityDialog_pri.show();
                snagSeverityDialog_pri.setSnagPriorityListener(new SnagPriorityListener() {
                    @Override
                    public void snagPriorityValueSelected(String value, int i) {
                        severity.setText(value);
                        snagEdited();
                        severityId = i;
                        issueHeader.setSEVERITY(severityId);
                    }
                });
                break;
            // BOQ items are filtered by the chosen specialisation, or requested with -1 when none
            // is chosen; the list arrives in getBoqResponse.
            case R.id.boq_item:
                if (commonService.checkConnection()) {
                    createSnagPresenter = new CreateSnagPresenter(this);
                    if (specialisationCustomClassListTemp.size() > 0) {
                        createSnagPresenter.getBoqDetails(Integer.parseInt(orderId), specialisationCustomClassListTemp.get(0).getSPECIALISATION_ID());
                    } else {
                        createSnagPresenter.getBoqDetails(Integer.parseInt(orderId), -1);
                    }
                    pd.show();
                }
                break;
            // Vendors are filtered by the chosen specialisation, or requested with -1; the list
            // arrives in getVendorResponse.
            case R.id.vendor:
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
            // Area codes are requested for this order and shown by getAreaCodeResponse.
            case R.id.area:
                new DocumentAddPresenter(this).GetAreaCodePre(Integer.parseInt(orderId));
                pd.show();
                break;
            case R.id.specialisation:
                if (commonService.checkConnection()) {
                    createSnagPresenter = new CreateSnagPresenter(this);
                    createSnagPresenter.getSpecialisation();
                    pd.show();
                }
                break;
            // The previous tree is cleared before the request so getDefectCategoryResponse does
            // not append to old rows.
            case R.id.defect_category:
                defectCategoryCustomClassList.clear();
                createSnagPresenter = new CreateSnagPresenter(this);
                createSnagPresenter.getDefectCategoryPre();
                pd.show();
                break;
            // Before the resolver dialog opens, preferences record userProjCheckd as "true" and
            // vendorDefectFilter as "true" only when a vendor is shown.
            case R.id.to_be_fixed_by:
                if (commonService.checkConnection()) {
                    editor = sharedpreferences.edit();
                    editor.putString("userProjCheckd","true");
                    if (vendor.getText().toString().equalsIgnoreCase("")) {
                        editor.putString("vendorDefectFilter", "false");

                    } else {
                        editor.putString("vendorDefectFilter", "true");
                    }
                    editor.apply();
                    // The vendor's origin id and code are passed as text, empty when no vendor is
                    // chosen; an id of 12 becomes "12".
                    String originId = "", originCode = "";
                    if (originListCustomClassListTemp.size() > 0) {
                        originId = originId + originListCustomClassListTemp.get(0).getORIGIN_ID();
                        originCode = originCode + originListCustomClassListTemp.get(0).getORIGIN_CODE();
                    }

                    SnagFixedByDialog snagFixedByDialog = new SnagFixedByDialog(getContext(), userListResponses, getString(R.string.Str_To_Be_Rectified_By), userDialogListTemp, orderId, originId, originCode,"Issue Edit");
                    snagFixedByDialog.setCancelable(true);
                    snagFixedByDialog.setCanceledOnTouchOutside(false);
                    snagFixedByDialog.show();
                    snagFixedByDialog.setSnagFixedByListener(new SnagFixedByListener() {
                        @Override
                        public void snagFixedByValueSelected(List<GetUserListResponse> userDialogList) {
                            userDialogListTemp = userDialogList;
                            snagEdited();
                            to_be_fixed_by.setText(userDialogList.get(0).getUserName());
                            // A pick marks every existing resolver with code 4 and appends the new
                            // one with code 3, then fetches its details to fill agency.
                            if (issueResolveUsersList == null) {
                                IssueResolveUsers issueResolveUsers = new IssueResolveUsers();
                                issueResolveUsers.setOperationId(3);
                                issueResolveUsers.setLOGIN_NAME(userDialogList.get(0).getLoginName());
                                issueResolveUsers.setUSER_NAME(userDialogList.get(0).getUserName());
                                issueResolveUsers.setUSER_ID(userDialogList.get(0).getUserId());
                                issueResolveUsersList = new ArrayList<>();
                                issueResolveUsersList.add(issueResolveUsers);
                            } else {
                                int i = 0;
                                while (i < issueResolveUsersList.size()) {
                                    issueResolveUsersList.get(i).setOperationId(4);
                                    i++;
                                }
                                if (i == issueResolveUsersList.size()) {
                                    IssueResolveUsers issueResolveUsers = new IssueResolveUsers();
                                    issueResolveUsers.setOperationId(3);
                                    issueResolveUsers.setLOGIN_NAME(userDialogList.get(0).getLoginName());
                                    issueResolveUsers.setUSER_NAME(userDialogList.get(0).getUserName());
                                    issueResolveUsers.setUSER_ID(userDialogList.get(0).getUserId());
                                    issueResolveUsersList.add(issueResolveUsers);
                                }
                            }
                            if (commonService.checkConnection()) {
                                createSnagPresenter.getUserDetailsPre(userDialogList.get(0).getLoginName());
                            }
                        }
                    });
                }
                break;
            // Opening the status page needs a connection and no unsaved edits; with edits pending
            // a dialog asks the user to save first.
            case R.id.fab_update_issue:
                if (commonService.checkConnection()) {
                    if (sharedpreferences.getBoolean("defectNcrEditPageStatus", false)) {
                        new CommonDialog(getContext(), getString(R.string.Str_Save_The_Modified_details_to_update_the_Status)).show();
                    } else {
                        // The extras pass the second role set, which counts any resolve user, not
                        // only the first.
                        if (flag) {
                            Intent intent= new Intent(getContext(), IssueStatusActivity.class);
                            intent.putExtra("Description", issueHeaderCustomList.get(0).getISSUE_DESCRIPTION());
                            intent.putExtra("CurrentStatus", issueHeaderCustomList.get(0).getISSUE_STATUS());
                            intent.putExtra("IssueId", issueId);
                            intent.putExtra("isApprover",isApprover1);
                            intent.putExtra("isToBeFixedBy",isToBeFixedBy1);
                            intent.putExtra("isAuthorizeClosure",isAuthorizeClosure1);
                            startActivity(intent);
                        } else if(flag2){
                            commonService.showToast(getString(R.string.Str_You_Are_Not_Authorized_to_update_The_Status), getContext());
                        }else {
                            commonService.showToast(getString(R.string.Str_You_Are_Not_Authorized_to_update_The_Status), getContext());
                        }
                    }
                }
                break;

            // Camera and storage permissions are requested together; once both are granted the
            // user chooses between the device picker and the camera page.
            case R.id.img_view_add:
                Dexter.withActivity(activity)
                        .withPermissions(
                                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.CAMERA
                        )
                        .withListener(new MultiplePermissionsListener() {
                            @Override

                            public void onPermissionsChecked(MultiplePermissionsReport report) {
                                // check if all permissions are granted
                                if (report.areAllPermissionsGranted()) {
                                    // "device" opens the system picker, whose result arrives in
                                    // onActivityResult; "camera" clears the pending batch and
                                    // opens SmartCameraPage, while this fragment's ImageDataCamera
                                    // subscriber handles camera images.
                                    ChooserDialogRelatedLink chooserDialogRelatedLink = new ChooserDialogRelatedLink(getContext(), "");
                                    chooserDialogRelatedLink.show();
                                    chooserDialogRelatedLink.setRelatedItemDialogListener(new RelatedItemDialogListener() {
                                        @Override
                                        public void relatedItemDialogValue(String value, String url) {
                                            if (value.equalsIgnoreCase("device")) {
                                                showChooser();
                                            }
                                            if (value.equalsIgnoreCase("camera")) {
                                                issueImagesTemp.clear();
                                                Intent intent = new Intent(getContext(), SmartCameraPage.class);
                                                intent.putExtra("Type_Of_Attachment", "EditIssueImageAttach");
                                                startActivity(intent);
                                            }
                                        }

                                        @Override
                                        public void relatedItemDialogError(String value) {

                                        }
                                    });

                                }

                                // check for permanent denial of any permission
                                if (report.isAnyPermissionPermanentlyDenied()) {
                                    // permission is denied permanently, navigate user to app settings
                                    commonService.showSettingsDialog(activity);
                                }
                            }

                            @Override
                            public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                                // Continuing the request lets the system permission prompt show
                                // again.
                                token.continuePermissionRequest();
                            }
                        }).
                        withErrorListener(new PermissionRequestErrorListener() {
                            @Override

                            public void onError(DexterError error) {
                                // Dexter errors are only logged; no dialog opens.
                                Log.d("Error", "Error occurred!");
                            }
                        })
                        .onSameThread()
                        .check();
                break;
        }}catch (Exception ex){
            Log.d("EditIssueFragment1", "onClick: "+ex.getMessage());
        }
    }


    /**
     * Routes a new token by the field it came from. Only picks from the dropdown mark the page
     * edited, and a user already listed with an active entry is not added twice.
     */
    @Override
    public void onTokenAdded(Person person) {
        if(person.getFrom()!=null){
            // The approver goes into the header only for a newly picked person, so loading the
            // existing approver changes nothing.
            if(person.getFrom().equalsIgnoreCase("issue_approver")){
                if(person.getNewleyAdded()==1) {
                    snagEdited();
                    issueHeader.setAPPROVER(person.getUserId());
                }
            }
            else if(person.getFrom().equalsIgnoreCase("issue_notify")){
                int i=0;
                while (issueNotificationUsersList.remove(null));
                // A user already listed without the remove code 6 stops the loop early, so nothing
                // is appended. A user removed earlier, code 6, gets a new entry with code 5, and
                // the list then holds both.
                if(person.getNewleyAdded()==1) {
                    snagEdited();
                }
                IssueNotificationUsers issueNotificationUsers;
                Log.d("Hello","Hi");
                for(i=0;i<issueNotificationUsersList.size();i++){
                    if(issueNotificationUsersList.get(i).getUSER_ID().intValue()==person.getUserId() && issueNotificationUsersList.get(i).getOperationId()!=removeNotificationUsers){
                       break;
                    }
                }
                if(i==issueNotificationUsersList.size()){
                    issueNotificationUsers=new IssueNotificationUsers();
                    issueNotificationUsers.setOperationId(createNotificationUsers);
                    issueNotificationUsers.setUSER_ID(person.getUserId());
                    issueNotificationUsers.setLOGIN_NAME(person.getName());
                    issueNotificationUsers.setUSER_NAME(person.getUserName());
                    issueNotificationUsers.setNewelyAdded(1);
                    issueNotificationUsersList.add(issueNotificationUsers);
                }

            }
            else if(person.getFrom().equalsIgnoreCase("issue_authoriseClosure")){
                // Closure users follow the same rule with codes 7 and 8, and are skipped entirely
                // while flagStatus is set.
                int i=0;
                if(!flagStatus) {
                    if(person.getNewleyAdded()==1) {
                        snagEdited();
                    }
                    IssueClosureUsers issueClosureUser;
                    while (issueClosureUserList.remove(null)) ;
                    for(i=0;i<issueClosureUserList.size();i++){
                        if(issueClosureUserList.get(i).getUSER_ID().intValue()==person.getUserId() &&  issueClosureUserList.get(i).getOperationId()!=removeClosureusers){
                           break;
                        }
                    }
                    if(i==issueClosureUserList.size()) {
                        issueClosureUser = new IssueClosureUsers();
                        issueClosureUser.setOperationId(createClosureUsers);
                        issueClosureUser.setUSER_ID(person.getUserId());
                        issueClosureUser.setLOGIN_NAME(person.getName());
                        issueClosureUser.setUSER_NAME(person.getUserName());
                        issueClosureUser.setNewelyAdded(1);
                        issueClosureUserList.add(issueClosureUser);
                    }
                }
            }
        }
    }

    /**
     * Removing a token keeps the list entries but marks every entry with the same login, ignoring
     * case, with the remove code, so the save tells the server to drop them. Removing the approver
     * writes Integer.MIN_VALUE into the header.
     */
    @Override
    public void onTokenRemoved(Person person) {
        if(person.getFrom()!=null){
            if(person.getFrom().equalsIgnoreCase("issue_approver")){
                snagEdited();
                issueHeader.setAPPROVER(Integer.MIN_VALUE);
            }
            else if(person.getFrom().equalsIgnoreCase("issue_notify")){
                int i=0;
                while (issueNotificationUsersList.remove(null));
                snagEdited();
                for(i=0;i<issueNotificationUsersList.size();i++){
                    if(person.getName().equalsIgnoreCase(issueNotificationUsersList.get(i).getLOGIN_NAME())){
                        issueNotificationUsersList.get(i).setOperationId(removeNotificationUsers);
                    }
                }
            }
            else if(person.getFrom().equalsIgnoreCase("issue_authoriseClosure")){
                int i=0;
                if(!flagStatus) {
                    while (issueClosureUserList.remove(null));
                    snagEdited();
                    for(i=0;i<issueClosureUserList.size();i++){
                        if(person.getName().equalsIgnoreCase(issueClosureUserList.get(i).getLOGIN_NAME())){
                            issueClosureUserList.get(i).setOperationId(removeClosureusers);
                        }
                    }
                }
            }

        }
    }


    /**
     * Called by UploadMultipleFileToVault after each file. Every file but the last adds its image
     * record and starts the next upload; the last one adds its record and sends the whole batch to
     * manageFileApi. With three paths, calls at counters 0 and 1 upload paths 1 and 2, and the
     * call at counter 2 sends all three.
     */
    @Override
    public void onTaskCompleted(String fileNameEncoded) {
        if(globalCounter<pathLocal.size()-1) {
            IssueImages issueImages=new IssueImages();
            issueImages.setISSUE_ID(issueHeaderCustomList.get(0).getISSUE_ID());
            issueImages.setUPLOADED_BY_USER(null);
            issueImages.setFILE_UPLOADED_ON(null);
            File file = new File((pathLocal.get(globalCounter)));
            issueImages.setORIGINAL_F_NAME(file.getName());
            issueImages.setUPLOADED_BY(null);
            issueImages.setIMAGE_TYPE(1);
            issueImages.setFILE_ID(0);
            issueImages.setEncodedFileName(fileNameEncoded);
            // The whole file is read into memory and kept as Base64 without line breaks; a read
            // failure is logged and the image is added without its Base64 text.
            byte[] bytes = new byte[(int) file.length()];
            try {
                FileInputStream fileInputStream = new FileInputStream(file);
                fileInputStream.read(bytes);
                fileInputStream.close();
                issueImages.setBASE64_STRING(Base64.encodeToString(bytes, Base64.NO_WRAP));
            }
            catch (Exception e){
                Log.d("EditIssueFragment1", "onTaskCompleted: "+e.getMessage());
            }
            issueImagesTemp.add(issueImages);
            globalCounter++;
            UploadMultipleFileToVault uploadMultipleFileToVault = new UploadMultipleFileToVault(getContext(), pathLocal.get(globalCounter), globalCounter, this);
            uploadMultipleFileToVault.execute();
        }
        else{
            IssueImages issueImages=new IssueImages();
            issueImages.setISSUE_ID(issueHeaderCustomList.get(0).getISSUE_ID());
            issueImages.setUPLOADED_BY_USER(null);
            issueImages.setFILE_UPLOADED_ON(null);
            File file = new File((pathLocal.get(globalCounter)));
            issueImages.setORIGINAL_F_NAME(file.getName());
            issueImages.setUPLOADED_BY(null);
            issueImages.setIMAGE_TYPE(1);
            issueImages.setFILE_ID(0);
            issueImages.setEncodedFileName(fileNameEncoded);
            byte[] bytes = new byte[(int) file.length()];
            try {
                FileInputStream fileInputStream = new FileInputStream(file);
                fileInputStream.read(bytes);
                fileInputStream.close();
                issueImages.setBASE64_STRING(Base64.encodeToString(bytes, Base64.NO_WRAP));
            }
            catch (Exception e){
                Log.d("EditIssueFragment1", "onTaskCompleted: "+e.getMessage());
            }
            issueImagesTemp.add(issueImages);
            // Thumbnail requests pair each encoded name with its original file name; the reply
            // reaches getManageFileResponse.
            List<DefectThumbnilCreation> defectThumbnilCreationList = new ArrayList<>();
            for(int i = 0; i< issueImagesTemp.size(); i++){
                DefectThumbnilCreation defectThumbnilCreation=new DefectThumbnilCreation();
                defectThumbnilCreation.setEncodedFileName(issueImagesTemp.get(i).getEncodedFileName());
                defectThumbnilCreation.setFileName(issueImagesTemp.get(i).getORIGINAL_F_NAME());
                defectThumbnilCreationList.add(defectThumbnilCreation);
            }
            CommonServicePresenter objCommonServicePresenter=new CommonServicePresenter(this);
            objCommonServicePresenter.manageFileApi(defectThumbnilCreationList);
            pd.show();
        }
    }

    /**
     * Opens the document picker for openable, local images and allows several to be chosen. The
     * result comes back in onActivityResult under REQUEST_CODE.
     */
    private void showChooser() {
        // Asks for openable local images and allows several to be picked at once.
        try {
                Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                intent.setType("image/*");
                intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
                intent.putExtra(Intent.EXTRA_LOCAL_ONLY, true);
                startActivityForResult(intent, REQUEST_CODE);
        }
        catch (Exception e){
            Log.d("e",e.toString());
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser){
        // When the tab stops being visible, the keyboard is hidden and the three token dropdowns
        // are closed so they do not hang over the next tab.
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisible()) {
            if (!isVisibleToUser)
            {
                InputMethodManager inputMethodManager=(InputMethodManager)getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
                if(getActivity().getCurrentFocus()!=null && getActivity().getCurrentFocus().getWindowToken()!=null)
                {
                    inputMethodManager.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
                completionView_notify.dismissDropDown();
                completionView_authorise_closure.dismissDropDown();
                completionView_approver.dismissDropDown();
            }
        }
    }


    /***** send by bus *****/
    @Override
    public void onAttach(Context activity) {
        // Registers for EventBus events on attach; sticky events posted earlier are delivered to
        // the subscribers at registration.
        super.onAttach(activity);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDetach() {
        // Sticky camera and status events are removed before unregistering, so they are not
        // delivered again the next time a subscriber registers.
        ImageDataCamera stickyEvent = EventBus.getDefault().removeStickyEvent(ImageDataCamera.class);
        if(stickyEvent!=null)
        {
            EventBus.getDefault().removeStickyEvent(stickyEvent);
        }
        DefectsStatusUpdationEvent defectStatusEvent = EventBus.getDefault().removeStickyEvent(DefectsStatusUpdationEvent.class);
        if(defectStatusEvent!=null)
        {
            EventBus.getDefault().removeStickyEvent(defectStatusEvent);
        }
        EventBus.getDefault().unregister(this);
        super.onDetach();
    }

    /**
     * Single place that records an unsaved edit: the preference flag checked by the save and
     * status buttons and removed after a successful update.
     */
    public void snagEdited()
    {
       editor=sharedpreferences.edit();
       editor.putBoolean("defectNcrEditPageStatus",true);
       editor.apply();
    }
    /**
     * A status change reported elsewhere reloads the details with "Update Status".
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(DefectsStatusUpdationEvent status)
    {
        Log.d("Message",""+status.getNewStatus());
        issueEdittab1Presenter=new IssueEdittab1Presenter(EditIssueFragment1.this);
        issueEdittab1Presenter.getIssueDetails(issueId,"Update Status");
        pd.show();
    }
    /**
     * Handles one camera image as a batch of one: the path is cleaned and checked, then the upload
     * starts, or an error dialog shows and the upload starts when it closes if any path survived.
     */
    @Subscribe(sticky = true,threadMode = ThreadMode.MAIN)
    public void onEvent(ImageDataCamera imageDataCamera) {
        Log.d("Message", imageDataCamera.getImage());
        pathLocal.clear();

        globalCounter=0;
        String path=imageDataCamera.getImage();
        Log.d("path",path);
        // Invisible control and format characters in the path are replaced with slashes.
        path = path.replaceAll("\\p{C}","/");
        pathLocal.add(path);
        pd.show();
        // CommonService returns empty text when the files pass the type and size checks;
        // filterStringPath then gives the paths that remain.
        String errorMessage = commonService.multipleFileTypeAndSizeManage(pathLocal);
        pathLocal=commonService.filterStringPath(pathLocal);
        pd.dismiss();
        if (errorMessage.equalsIgnoreCase("")) {
                UploadMultipleFileToVault uploadMultipleFileToVault = new UploadMultipleFileToVault(getContext(), pathLocal.get(globalCounter), globalCounter, this);
                uploadMultipleFileToVault.execute();

        }
        else {
            CustomHtmlDialog customHtmlDialog=new CustomHtmlDialog(getContext(),errorMessage);
            customHtmlDialog.show();
            customHtmlDialog.setCustomHtmlDialogListener(new CustomHtmlDialogListener() {
                @Override
                public void customHtmlDiloagClosed() {
                    if (pathLocal.size() >0) {
                        new UploadMultipleFileToVault(getContext(), pathLocal.get(globalCounter), globalCounter, EditIssueFragment1.this).execute();
                    }
                }
            });
        }
    }

    /**
     * Only picker results are handled here. The batch state is reset before reading the result;
     * with no data, as when nothing was picked, nothing else happens.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_CODE) {
            try {
                issueImagesTemp.clear();
                pathLocal.clear();
                uris.clear();
                globalCounter=0;
                if(data!=null){
                    // A single pick comes back in getData with no ClipData; a multiple pick puts
                    // every URI in ClipData.
                    if(data.getClipData()==null){
                        Uri uri = data.getData();
                        uris.add(uri);
                        String path = FileUtils.getPath(getContext(), uri);
                        Log.d("path",path);
                        path = path.replaceAll("\\p{C}","/");
                        pathLocal.add(path);
                        pd.show();
                        String errorMessage = commonService.multipleFileTypeAndSizeManage(pathLocal);
                        pathLocal=commonService.filterStringPath(pathLocal);
                        pd.dismiss();
                        if (errorMessage.equalsIgnoreCase("")) {
                            UploadMultipleFileToVault uploadMultipleFileToVault = new UploadMultipleFileToVault(getContext(), pathLocal.get(globalCounter), globalCounter, this);
                            uploadMultipleFileToVault.execute();
                        }
                        else {
                            CustomHtmlDialog customHtmlDialog=new CustomHtmlDialog(getContext(),errorMessage);
                            customHtmlDialog.show();
                            customHtmlDialog.setCustomHtmlDialogListener(new CustomHtmlDialogListener() {
                                @Override
                                public void customHtmlDiloagClosed() {
                                    if (pathLocal .size() >0) {
                                        new UploadMultipleFileToVault(getContext(), pathLocal.get(globalCounter), globalCounter, EditIssueFragment1.this).execute();
                                    }
                                }
                            });
                        }
                    }
                    else{
                        Log.d("data", ""+data);
                        // All picked URIs are resolved to file paths before the batch is checked,
                        // so one failing path fails the whole batch in the catch below.
                        for (int i = 0; i < data.getClipData().getItemCount(); i++) {
                            Uri uri = data.getClipData().getItemAt(i).getUri();
                            uris.add(uri);
                        }
                        for(int i=0;i<uris.size();i++){
                            String path = FileUtils.getPath(getContext(), uris.get(i));
                            path = path.replaceAll("\\p{C}","/");
                            pathLocal.add(path);
                        }
                        Log.d("path", ""+pathLocal);
                        pd.show();
                        String errorMessage = commonService.multipleFileTypeAndSizeManage(pathLocal);
                        pathLocal=commonService.filterStringPath(pathLocal);
                        pd.dismiss();
                        if (errorMessage.equalsIgnoreCase("")) {
                            UploadMultipleFileToVault uploadMultipleFileToVault = new UploadMultipleFileToVault(getContext(), pathLocal.get(globalCounter), globalCounter, this);
                            uploadMultipleFileToVault.execute();
                        }
                        else {
                            CustomHtmlDialog customHtmlDialog=new CustomHtmlDialog(getContext(),errorMessage);
                            customHtmlDialog.show();
                            customHtmlDialog.setCustomHtmlDialogListener(new CustomHtmlDialogListener() {
                                @Override
                                public void customHtmlDiloagClosed() {
                                    if (pathLocal.size() >0) {
                                        new UploadMultipleFileToVault(getContext(), pathLocal.get(globalCounter), globalCounter, EditIssueFragment1.this).execute();
                                    }
                                }
                            });
                        }
                    }
                }
            } catch (Exception e) {
                Log.d("EditIssueFragment1", "onActivityResult: "+e.getMessage());
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Downloads one file after storage permission is granted; a permanent denial shows a dialog
     * that leads to the app settings.
     */
    private void permisssionDownloadOnly(int fileId) {
        try{
        Activity activity = (Activity) getContext();
        Dexter.withActivity(getActivity()).withPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .withListener(new PermissionListener() {
                    @Override
                    public void onPermissionGranted(PermissionGrantedResponse response) {
                        List<Integer> fileIdList = new ArrayList<>();
                        fileIdList.add(fileId);
                        issueEdittab1Presenter = new IssueEdittab1Presenter(EditIssueFragment1.this);
                        issueEdittab1Presenter.downloadFiles(fileIdList,"download");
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
                Log.d("Error","Error occurred!");
            }
        }).onSameThread()
                .check();
        }
        catch (Exception e) {
        Log.d("e",e.toString());
        }
    }
    /**
     * Explains that permissions are needed; the positive button hands over to CommonService's
     * settings dialog, and the negative button only closes.
     */
    private void showSettingsDialog(Activity activity) {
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
    public void onNothingSelected(AdapterView<?> adapterView) {

    }

    @Override
    public void onTokenIgnored(Person person) {

    }



    /*
     * Adapter for the issue images; shows each image and handles
     * its download and removal.
     */
    public class IssueImageAdapater extends RecyclerView.Adapter<IssueImageHolder>{
        /**
         * The adapter's list, which is the same object as issueImagesList when built in this
         * class, so removals here also change that list.
         */
        List<IssueImages> issueImageListAdapter;

        public IssueImageAdapater(List<IssueImages> issueImageListAdapter) {
            this.issueImageListAdapter = issueImageListAdapter;
        }

        @Override
        public IssueImageHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            View v =LayoutInflater.from(parent.getContext()).inflate(R.layout.image_row_issue,parent,false);
            return new IssueImageHolder(v);
        }

        /**
         * Binds one image: decodes its Base64 bytes, loads them with Glide, and wires view,
         * download and remove. Holders are marked non-recyclable so a reused row never shows
         * another image's listeners.
         */
        @Override
        public void onBindViewHolder(IssueImageHolder holder, final int position) {
          try {

              holder.setIsRecyclable(false);

              byte[] resultBlob = Base64.decode(issueImageListAdapter.get(position).getBASE64_STRING(), Base64.NO_WRAP);
              Glide.get(getContext()).setMemoryCategory(MemoryCategory.HIGH);
              RequestOptions options = new RequestOptions();
              options.priority(Priority.HIGH);
              options.fitCenter();

              Glide.with(getContext()).load(resultBlob)
                      .transition(DrawableTransitionOptions.withCrossFade()).into(holder.issue_img_view);
              // Tapping the image downloads it with "background";
              // getDownloadFileResponseBackground then opens the viewer.
              holder.issue_img_view.setOnClickListener(new View.OnClickListener() {
                  @Override
                  public void onClick(View v) {
                      List<Integer> fileIds = new ArrayList<>();
                      fileIds.add(issueImageListAdapter.get(position).getFILE_ID());
                      issueEdittab1Presenter = new IssueEdittab1Presenter(EditIssueFragment1.this);
                      issueEdittab1Presenter.downloadFiles(fileIds, "background");
                      pd.show();
                  }
              });
              // Images of type 2 hide the remove button and show the fixed marker; all others show
              // the added marker.
              if (issueImageListAdapter.get(position).getIMAGE_TYPE() == 2) {
                  holder.remove_img.setVisibility(View.GONE);
                  holder.linear_fixed.setVisibility(View.VISIBLE);
              }else{
                  holder.linear_add.setVisibility(View.VISIBLE);
              }
              holder.download_img.setOnClickListener(new View.OnClickListener() {
                  @Override
                  public void onClick(View v) {
                      if(commonService.checkConnection())permisssionDownloadOnly(issueImageListAdapter.get(position).getFILE_ID());
                  }
              });
              // Removal asks for confirmation first. An image whose FILE_ID is 0 is dropped only
              // from the list; any other is deleted on the server, and getIssueUpdateImageResponse
              // then removes it from the list at the same position.
              holder.remove_img.setOnClickListener(new View.OnClickListener() {
                  @Override
                  public void onClick(View v) {
                      if(commonService.checkConnection()){
                          AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                          builder.setMessage(R.string.Str_Are_You_Sure_To_Delete_The_Image);
                          builder.setCancelable(true);
                          builder.setPositiveButton(
                                  "Yes", new DialogInterface.OnClickListener() {
                                      public void onClick(DialogInterface dialog, int id) {

                                          if(issueImagesList.get(position).getFILE_ID()==0){//Applicable only to newly added images
                                              issueImageListAdapter.remove(position);
                                              issueImageListAdapter.add(position, null);
                                              while (issueImageListAdapter.remove(null));
                                              notifyDataSetChanged();
                                              if(issueImageListAdapter.size()==0)set_image.setVisibility(View.VISIBLE);
                                          }else{
                                              List<IssueImages> issueImages =new ArrayList<>();
                                              issueImages.add(issueImageListAdapter.get(position));
                                              issueEdittab1Presenter = new IssueEdittab1Presenter(EditIssueFragment1.this);
                                              issueEdittab1Presenter.updateIssuedetails(issueId,null, null, issueImages, null, "DeleteImage",position);
                                              pd.show();
                                          }

                                          dialog.cancel();
                                      }
                                  });

                          builder.setNegativeButton(
                                  "No", new DialogInterface.OnClickListener() {
                                      public void onClick(DialogInterface dialog, int id) {
                                          dialog.cancel();
                                      }
                                  });

                          AlertDialog alert11 = builder.create();
                          alert11.show();
                      }
                  }
              });
          }catch (Exception e){
              Log.d("EditIssueFragment1", "onBindViewHolder: "+e.getMessage());
          }
        }

        /**
         * Appends images to the shown list and redraws it.
         */
        public void addImages(List<IssueImages> imageArray){
            issueImageListAdapter.addAll(imageArray);
            notifyDataSetChanged();
        }
        /**
         * Drops one image with the null-swap pattern and shows the placeholder when the strip
         * becomes empty.
         */
        public void refreshData(int position){
            issueImageListAdapter.remove(position);
            issueImageListAdapter.add(position, null);
            while (issueImageListAdapter.remove(null));
            notifyDataSetChanged();
            if(issueImageListAdapter.size()==0)set_image.setVisibility(View.VISIBLE);
        }
        @Override
        public int getItemCount() {
            return issueImageListAdapter.size();
        }
    }
    /**
     * Row views for one image. The remove button's visibility follows the same role and status
     * rules as fieldEnabler, checked when the holder is created.
     */
    public class IssueImageHolder extends RecyclerView.ViewHolder {

        ImageView issue_img_view;
        ImageView remove_img;
        ImageView download_img;
        LinearLayout linear_fixed;
        LinearLayout linear_add;
        public IssueImageHolder(View itemView) {
            super(itemView);
            issue_img_view= itemView.findViewById(R.id.issue_img_view);
            remove_img= itemView.findViewById(R.id.remove_img);
            download_img = itemView.findViewById(R.id.download_img);
            linear_fixed = itemView.findViewById(R.id.linear_fixed);
            linear_add = itemView.findViewById(R.id.linear_add);
            //Keep default values
            remove_img.setVisibility(View.VISIBLE);
            issue_img_view.setEnabled(true);
            remove_img.setEnabled(true);
            download_img.setEnabled(true);
            if(!(isCreator||isApprover||isAuthoriseClosure||isToBeFixedBy)){
                //disabled
                remove_img.setVisibility(View.GONE);
                remove_img.setEnabled(false);

            }
            if(issueStatus==6){
                //disabled
                remove_img.setVisibility(View.GONE);
                remove_img.setEnabled(false);

            }
            if((issueStatus==2 || issueStatus==3)&& !(isApprover||isAuthoriseClosure)){
                //disabled
                remove_img.setVisibility(View.GONE);
                remove_img.setEnabled(false);

            }
            if((issueStatus==4 || issueStatus==5)&& !(isApprover||isAuthoriseClosure)){
                //disabled
                remove_img.setVisibility(View.GONE);
                remove_img.setEnabled(false);

            }
        }
    }
    /********* End of Image code ********************/



}
