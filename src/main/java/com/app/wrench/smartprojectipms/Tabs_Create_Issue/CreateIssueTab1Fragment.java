/*
 * Drives the first tab of the issue-creation screen: it collects the issue fields, custom
 * properties, users and image attachments, then submits them through CreateIssuePresenter.
 * onCreateView starts a chain of presenter callbacks (numbering template, numbering blocks,
 * generated number, then custom property definitions) and also requests the user list that feeds
 * the approver, notify and closure token fields. Each picker field calls a presenter on click and
 * opens its dialog from the matching response callback. Every choice is kept in a "Temp" selection
 * list or an id field, which the create button reads later. Images are uploaded one at a time with
 * UploadMultipleFileToVault, registered through manageFileApi and listed by the inner
 * IssueImageAdapter, while EventBus events supply document ids, task ids, disk files and camera
 * images.
 */
package com.app.wrench.smartprojectipms.Tabs_Create_Issue;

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
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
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
import com.app.wrench.smartprojectipms.customDataClasses.IssueCreate.IssueClosureCustomUsers;
import com.app.wrench.smartprojectipms.customDataClasses.IssueCreate.IssueGroupDetailsCustomClass;
import com.app.wrench.smartprojectipms.customDataClasses.IssueCreate.IssueNotificationCustomUsers;
import com.app.wrench.smartprojectipms.customDataClasses.IssueCreate.IssueResolveCustomUsers;
import com.app.wrench.smartprojectipms.customDataClasses.OriginListCustomClass;
import com.app.wrench.smartprojectipms.customDataClasses.SnagGroupListCustomClass;
import com.app.wrench.smartprojectipms.customDataClasses.SnagStatusPage.SnagStatusFiles;
import com.app.wrench.smartprojectipms.customDataClasses.SpecialisationCustomClass;
import com.app.wrench.smartprojectipms.interfaces.OnMultipleFileUploaded;
import com.app.wrench.smartprojectipms.model.DefectAndNcr.ComplianceModel;
import com.app.wrench.smartprojectipms.model.DefectAndNcr.CustomPropertyDetail;
import com.app.wrench.smartprojectipms.model.DefectAndNcr.IssueList.IssueClosureUser;
import com.app.wrench.smartprojectipms.model.DefectAndNcr.IssueList.IssueNotificationUser;
import com.app.wrench.smartprojectipms.model.DefectAndNcr.IssueList.IssueResolveUser;
import com.app.wrench.smartprojectipms.model.DefectAndNcr.SnagList.UserDetailsListResponse;
import com.app.wrench.smartprojectipms.model.Documents.ObjectPropertiesList;
import com.app.wrench.smartprojectipms.model.Utilities.AreaList;
import com.app.wrench.smartprojectipms.model.WorkFlow.GetUserListResponse;
import com.app.wrench.smartprojectipms.presenter.CreateIssuePresenter;
import com.app.wrench.smartprojectipms.presenter.CreateSnagPresenter;
import com.app.wrench.smartprojectipms.presenter.DocumentAddPresenter;
import com.app.wrench.smartprojectipms.view.CreateIssueView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import android.app.TimePickerDialog;
import android.widget.TimePicker;
import com.app.wrench.smartprojectipms.GroupsDialog;
import com.app.wrench.smartprojectipms.interfaces.SnagGroupListener;
import com.app.wrench.smartprojectipms.model.DefectAndNcr.SnagList.GetSnagGroupListResponse;
import java.text.ParseException;
import java.util.LinkedHashSet;
import java.util.Set;
import com.app.wrench.smartprojectipms.BoqDialog;
import com.app.wrench.smartprojectipms.SpecialisationDialog;
import com.app.wrench.smartprojectipms.VendorDialog;
import com.app.wrench.smartprojectipms.customDataClasses.BoqItemListCustomClass;
import com.app.wrench.smartprojectipms.interfaces.BoqDialogListener;
import com.app.wrench.smartprojectipms.interfaces.SpecialisationDialogListener;
import com.app.wrench.smartprojectipms.interfaces.VendorDialogListener;
import com.app.wrench.smartprojectipms.model.DefectAndNcr.DataResponse;
import com.app.wrench.smartprojectipms.model.DefectAndNcr.ProcessDetail;
import com.app.wrench.smartprojectipms.model.DefectAndNcr.SnagList.GetSnagGroupDetailsResponse;
import com.app.wrench.smartprojectipms.model.FileManager.FileResponse;
import com.app.wrench.smartprojectipms.model.FileManager.ManageFileResponse;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.inputmethod.EditorInfo;
import android.widget.FrameLayout;
import androidx.annotation.Dimension;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import com.app.wrench.smartprojectipms.MyApplication;
import com.app.wrench.smartprojectipms.model.CustomProperties.ObjectCustomPropertyResponse;
import com.google.android.material.textfield.TextInputLayout;
import android.text.format.DateFormat;
import com.app.wrench.smartprojectipms.CommonLovDialogMultiple;
import com.app.wrench.smartprojectipms.CommonLovDialogSingle;
import com.app.wrench.smartprojectipms.Enumeratorhandler.EnumeratorValues;
import com.app.wrench.smartprojectipms.NumberPickerDialog;
import com.app.wrench.smartprojectipms.interfaces.NumberPickerDialogListener;
import com.app.wrench.smartprojectipms.model.NumberGeneration.BlockDetails;
import com.app.wrench.smartprojectipms.model.NumberGeneration.GeneratedNumberResponse;
import com.app.wrench.smartprojectipms.model.NumberGeneration.NumberingBlocksResponse;
import com.app.wrench.smartprojectipms.model.NumberGeneration.NumberingTemplateList;
import com.app.wrench.smartprojectipms.model.NumberGeneration.NumberingTemplateResponse;
import com.app.wrench.smartprojectipms.model.Utilities.CustomPropertyLOV;
import com.app.wrench.smartprojectipms.model.Utilities.CustomPropertyLOVResponse;
import com.app.wrench.smartprojectipms.model.Utilities.MobileObjectFieldSettings;
import com.app.wrench.smartprojectipms.presenter.CreateTimeSheetPresenter;
import java.util.Objects;
import com.app.wrench.smartprojectipms.SnagAreaDialog;
import com.app.wrench.smartprojectipms.SnagTreeDialog;
import com.app.wrench.smartprojectipms.interfaces.SnagAreaListener;
import com.app.wrench.smartprojectipms.interfaces.SnagTreeListener;
import com.app.wrench.smartprojectipms.model.DefectAndNcr.ProcessResponse;
import com.app.wrench.smartprojectipms.model.DefectAndNcr.SnagList.DefectCategoryListModel;
import com.app.wrench.smartprojectipms.model.DefectAndNcr.SnagList.GetUserDetailsResponse;
import com.app.wrench.smartprojectipms.model.Utilities.AreaListResponse;
import com.google.gson.Gson;
import com.app.wrench.smartprojectipms.DisciplineDialog;
import com.app.wrench.smartprojectipms.TokenAutoComplete.PersonAdapter;
import com.app.wrench.smartprojectipms.interfaces.SnagDisciplineListener;
import com.app.wrench.smartprojectipms.model.DefectAndNcr.Common_Format;
import com.app.wrench.smartprojectipms.model.Masters.GetMasterDataResponse;
import com.app.wrench.smartprojectipms.model.Utilities.UserListResponse;
import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import com.app.wrench.smartprojectipms.ChooserDialogRelatedLink;
import com.app.wrench.smartprojectipms.SmartCameraPage;
import com.app.wrench.smartprojectipms.SnagFixedByDialog;
import com.app.wrench.smartprojectipms.SnagPriorityDialog;
import com.app.wrench.smartprojectipms.customDataClasses.DocTaskStatus;
import com.app.wrench.smartprojectipms.interfaces.RelatedItemDialogListener;
import com.app.wrench.smartprojectipms.interfaces.SnagFixedByListener;
import com.app.wrench.smartprojectipms.interfaces.SnagPriorityListener;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.DexterError;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.PermissionRequestErrorListener;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import android.view.inputmethod.InputMethodManager;
import com.app.wrench.smartprojectipms.CustomHtmlDialog;
import com.app.wrench.smartprojectipms.IssueListActivity;
import com.app.wrench.smartprojectipms.IssueStatusCountActivity;
import com.app.wrench.smartprojectipms.SnagViewImageDialog;
import com.app.wrench.smartprojectipms.UploadMultipleFileToVault;
import com.app.wrench.smartprojectipms.customDataClasses.DefectThumbnilCreation;
import com.app.wrench.smartprojectipms.event.CloseDialogEvent;
import com.app.wrench.smartprojectipms.event.FileDiskEvent;
import com.app.wrench.smartprojectipms.event.ImageDataCamera;
import com.app.wrench.smartprojectipms.event.IssueTabTaskEvent;
import com.app.wrench.smartprojectipms.event.SnagTabEvent;
import com.app.wrench.smartprojectipms.fileChooser.FileUtils;
import com.app.wrench.smartprojectipms.interfaces.CustomHtmlDialogListener;
import com.app.wrench.smartprojectipms.presenter.CommonServicePresenter;
import com.bumptech.glide.Glide;
import java.io.File;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
/**
 * Serves as the view for the presenters created in onCreateView, so every response and error
 * callback below runs on this fragment. It is also the shared click listener for the picker
 * fields, section headers and buttons, the completion callback for each file upload, the token
 * listener for the three user fields and the item listener of the compliance spinner.
 */
public class CreateIssueTab1Fragment extends Fragment implements CreateIssueView, View.OnClickListener, OnMultipleFileUploaded, TokenCompleteTextView.TokenListener<Person>, AdapterView.OnItemSelectedListener
{
    private static final String TAG = "CreateIsueTab1Fragment";
    /**
     * Tags the document picker started in showChooser; onActivityResult acts only on results that
     * carry this code, and any other request code goes straight to the superclass.
     */
    private static final int REQUEST_CODE = 6384;
    View view;
    /**
     * Name of the private preferences file read in onCreateView for the login, user id, date
     * pattern and project number, and written with flags such as isSnagNumLoaded, userProjCheckd
     * and vendorDefectFilter.
     */
    public static final String mypreference = "mypref";

    SharedPreferences sharedpreferences;
    SharedPreferences.Editor editor;
    /*Helper Variable*/
    CommonService commonService;
    TransparentProgressDialog pd;
    /**
     * createSnagPresenter serves the numbering template, users, master data, defect categories,
     * specialisations, vendors, BOQ items and user details; createIssuePresenter serves issue
     * groups and the create call itself.
     */
    CreateSnagPresenter createSnagPresenter;
    CreateIssuePresenter createIssuePresenter;
    /**
     * Logged-in user id, -1 when the preference is missing; together with the login and user name
     * below it builds the approver token that getUserResponse adds by default.
     */
    int user_id;
    String str_login_name_send;
    String str_user_name;
    /**
     * Project order id from the fragment arguments, null when absent. A null value skips the
     * numbering and user requests in onCreateView, and the BOQ, area and LOV paths parse it as an
     * integer, so those paths need numeric text.
     */
    String order_id;
    LinearLayoutManager layoutManager;

    EditText snag_num, boq_item, agency, notes, defect_category, rectification_status, location, desc, discipline,
            priority, to_be_fixed_by, specialisation, vendor, area, created_date, target_date, rectification_remarks, severity,
            root_cause_of_incident;
    /**
     * Id of the first numbering template returned; it is kept between createNumberingTemplate and
     * createLoadNumberingBlocks because generateNumber needs the same id together with the block
     * values.
     */
    int templateId;
    /**
     * Set from the Yes/No dialog in onClick: 0 for the first entry, 1 for the second; onCreateView
     * starts it at 0 to match the default text.
     */
    int isRectifiableId;

    /**
     * severityId and priorityId are positions 0, 1 or 2 of the Low, Medium, High lists; areaId is
     * the area code id from the area dialog or from the issue group details.
     */
    int severityId, areaId, priorityId;
    /**
     * Boxed so that null can stand for no BOQ item; the clear icon on the BOQ field resets it to
     * null and the create call passes it unchanged.
     */
    Integer boqId;
    /**
     * Null while no approver token is present; onTokenAdded sets it from a snag_approver token,
     * onTokenRemoved clears it, and the group details callback may also set it directly.
     */
    Integer approverId;
    /**
     * defect_cat_id is 0 until a category is chosen and is forced back to 0 at submit time when
     * the category field is empty; origin_id is the origin id of the chosen discipline.
     */
    int defectId, defect_cat_id = 0, origin_id;
    LinearLayout ln_basic_details_parent, ln_advanced_details_parent, ln_documents_parent;
    LinearLayout ln_basic_details_child, ln_advanced_details_child, ln_documents_child;
    ImageView img_view_add, set_image;
    RecyclerView issue_image_recycler;
    /**
     * pathLocal is the current upload batch, indexed by globalCounter and replaced by the filtered
     * list before uploading; pathGlobal gathers every path added across batches.
     */
    List<String> pathGlobal, pathLocal, diskFileDetailList;
    List<Uri> uris;
    /**
     * docIds and taskIds stay null until a SnagTabEvent or IssueTabTaskEvent arrives, and are
     * passed to the create call as they are.
     */
    List<Integer> docIds;
    List<Integer> taskIds;
    /**
     * One listener per calendar below: date writes myCalendar for the target date, date_for_create
     * writes myCalendar_creaeDate, and date_for_custom writes myCalendar_custom for custom date
     * properties.
     */
    DatePickerDialog.OnDateSetListener date, date_for_create, date_for_custom;
    Calendar myCalendar, myCalendar_creaeDate, myCalendar_custom;
    /**
     * Details of the user chosen as fixed-by; the first entry's origin name fills the agency
     * field.
     */
    List<UserDetailsListResponse> userDetailsResponseList;
    Uri imageUri;
    /**
     * DocumentAddPresenter serves numbering blocks, number generation, the area list and custom
     * property LOV values.
     */
    DocumentAddPresenter documentAddPresenter;
    IssueImageAdapter issueImageAdapter;
    FloatingActionButton fab_create_issue;
    String encd_date;
    /**
     * Names the field the next date pick belongs to: target_date, created_date or
     * customPropertyDate. Each opener sets it just before showing its picker, and updateLabel
     * branches on it.
     */
    String date_from = "";
    /**
     * Position in pathLocal of the file being uploaded; reset to 0 before each batch and advanced
     * in onTaskCompleted.
     */
    int globalCounter = 0;
    List<String> selectList;

    /**
     * Each ...Temp list holds the current choice of one picker. It is passed to the dialog so the
     * choice shows as selected, and the create call or later requests read the id from its first
     * element.
     */
    List<GetUserListResponse> userDialogListTemp;
    List<GetUserListResponse> notifyUserDialogListTemp;
    List<DisciplineCustomClass> disciplineCustomClassListTemp;
    List<SpecialisationCustomClass> specialisationCustomClassListTemp;
    List<AreaList> areaListsTemp;
    List<OriginListCustomClass> originListCustomClassListTemp;
    /**
     * Discipline entries from the last master data response; the discipline click clears it before
     * each request because getNewDisciplineResponse appends to it.
     */
    List<DisciplineNewCustomClass> disciplineNewCustomClassList;
    List<DisciplineNewCustomClass> disciplineNewCustomClassListTemp;
    List<SnagGroupListCustomClass> snagGroupListCustomClassListTemp;
    List<IssueClosureUser> snagClosureUserList;
    /**
     * Display pattern for the created and target fields, taken from preferences with a fallback;
     * the same pattern also parses those fields back, so any text written to them must follow it.
     */
    String patternDate_show;

    /**
     * Either empty or status count; navigateToNextActivity uses it to choose the screen opened
     * after a create.
     */
    String fromCount;

    /**
     * OPERATION_ID values put on the resolve, notification and closure user entries sent with the
     * issue.
     */
    int createResolveUsers = 3;
    int createNotificationUsers = 5;
    int createClosureUsers = 7;

    /**
     * Login of the chosen fixed-by user, used to request that user's details, whose origin name
     * fills the agency field.
     */
    String toBeFixedByLoginName = "";

    List<SnagStatusFiles> diskFileDetailListNew;
    /**
     * Users sent with the issue: each entry pairs a user id with the matching OPERATION_ID
     * constant.
     */
    List<IssueNotificationUser> snagNotificationUserList;
    List<IssueResolveUser> snagResolveUserList;
    /**
     * Custom property definitions grouped by getDefaultValueInternalId, one entry per card built
     * in getCustomPropertyResponseData; the field lambdas index into it by card and field
     * position.
     */
    List<CustomPropertyDefectAndNcr> customPropertyDefectAndNcrList=new ArrayList<>();
    List<DisciplineCustomClass> disciplineCustomClassList;
    List<GetUserListResponse> userListResponses;
    List<DefectCategoryCustomClass> defectCategoryCustomClassList;
    /**
     * patternDate_to_send is the pattern ConvertDateFormats writes for both dates sent to the
     * server.
     */
    String project_number, patternDate_to_send = "dd/MMM/yyyy hh:mm a", project_number_shrd;
    /**
     * Set by controlOpener before an LOV request to single Lov, multiple Lov or wrench Lov;
     * getCustomPropertyLOVResponse compares against these exact texts to pick the dialog.
     */
    String customPropertyCalledFrom = "";
    ArrayAdapter<Person> adapter_notify, adapter_AuthoriseClosure, adapter_approver;

    /**
     * Built in getUserResponse from the same user list: one Person per user and field, differing
     * only in their tag.
     */
    Person[] personList_Notify, personList_AuthoriseClosure, personList_Approver;
    /**
     * Token fields for notify, approver and closure users; adding or removing their tokens updates
     * the user lists and approverId through onTokenAdded and onTokenRemoved.
     */
    ContactsCompletionView completionView_notify, completionView_approver, completionView_authorise_closure;
    LinearLayout linear_custom_property;
    Button group_detail_btn;
    /**
     * The custom property field last opened through controlOpener. The custom date listener and
     * the LOV response both write into it and read its ObjectPropertiesList tag, so opening a
     * second field before a response arrives makes that response fill the newer field.
     */
    EditText editTextGlobal;
    EditText compliance_duration, penality;
    EditText approver, authorise_closure, notify;
    /**
     * Values submitted as custom properties: field name, text and an optional LOV id. Writers
     * first drop the entries for their field and then add, so a single-value field ends with one
     * entry while a multiple LOV field has one entry per chosen value. saveCustomPropertyListTemp
     * is scratch space for LOV preselection.
     */
    List<CustomPropertyDetail> saveCustomPropertyList=new ArrayList<>(), saveCustomPropertyListTemp;
    /**
     * Parsed parts of the last issue group details response: header rows and the closure, resolve
     * and notification users.
     */
    List<IssueGroupDetailsCustomClass> snagGroupDetailsCustomClassList;
    List<SnagGroupListCustomClass> issueGroupListCustomClassList;
    List<IssueClosureCustomUsers> snagDetailsClosureUsersList;
    List<IssueResolveCustomUsers> snagResolveCustomUsersList;
    List<IssueNotificationCustomUsers> snagDetailsNotificationUsersList;
    TextView notify_hint;
    Spinner compliance_spinner;
    /**
     * complianceDurationVal keeps the last parsed duration; complianceType is the value of the
     * chosen spinner entry.
     */
    double complianceDurationVal;
    int complianceType;
    List<ComplianceModel> complianceModelList;
    /**
     * snagStatusFilesListGlobal collects the batch now uploading; snagStatusFilesListTemp mirrors
     * the rows shown by IssueImageAdapter and is the file list sent with the issue.
     */
    List<SnagStatusFiles> snagStatusFilesListTemp, snagStatusFilesListGlobal;
    /**
     * Static, so the status from the last create response is held at class level;
     * navigateToNextActivity proceeds only when it is not -1.
     */
    static int process_status;

    int issueStatus;
    int originId;
    /**
     * Position of the current text in the priority, severity or rectifiable list, handed to the
     * dialog as the preselected entry.
     */
    int passId;
    String project_description;

    /**
     * Holds the same property objects as the custom property response. updateMandatory writes each
     * current value into their display value, and the create button counts mandatory ones whose
     * display value is still null or empty.
     */
    private List<ObjectPropertiesList> objectPropertiesListListGlobal;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.create_issue_tab1_fragment, container, false);
        // getArguments() must be non-null here. Only order_id defaults to null; the other strings
        // default to empty, and an empty fromCount later means returning to the issue list.
        order_id = getArguments().getString("order_id", null);
        project_number = getArguments().getString("project_number", "");
        fromCount = getArguments().getString("fromCount", "");
        project_description = getArguments().getString("project_description", "");
        // issue_status and origin_id are used on this screen only to be passed back to
        // IssueListActivity after a successful create.
        issueStatus = getArguments().getInt("issue_status");
        originId = getArguments().getInt("origin_id");
        sharedpreferences = getContext().getSharedPreferences(mypreference, Context.MODE_PRIVATE);
        // Fallback display pattern when no CommonDateFormat is stored; updateLabel and
        // controlOpener use the same fallback.
        patternDate_show = sharedpreferences.getString("CommonDateFormat", "dd/MMM/yyyy hh:mm aaa");
        str_login_name_send = sharedpreferences.getString("Login", null);
        str_user_name = sharedpreferences.getString("Login_Name", null);
        project_number_shrd = sharedpreferences.getString("project_number_shrd", "");

        user_id = sharedpreferences.getInt("UserId", -1);
        commonService = new CommonService();
        // One progress dialog is shared by all requests: it is shown before a presenter call and
        // dismissed at the start of the matching callback.
        pd = new TransparentProgressDialog(getContext());
        // Each presenter is given this fragment as its view, which is how responses reach the
        // overridden callbacks below.
        documentAddPresenter = new DocumentAddPresenter(this);
        createSnagPresenter = new CreateSnagPresenter(this);
        createIssuePresenter = new CreateIssuePresenter(this);
        saveCustomPropertyList = new ArrayList<>();
        saveCustomPropertyListTemp = new ArrayList<>();
        customPropertyDefectAndNcrList = new ArrayList<>();
        objectPropertiesListListGlobal = new ArrayList<>();

        // Load the numbering template and notification users first
        if (commonService.checkConnection()) {
            pd.show();
            // Both requests need an order id. The template response starts the chain
            // createNumberingTemplate, createLoadNumberingBlocks, createGenerateNumber, and that
            // last step requests the custom property definitions, so the custom property cards
            // appear only after numbering has been tried.
            if (order_id != null) {
                createSnagPresenter.getNumberingTemplatePre(order_id, -1);
                createSnagPresenter.getUsersPreSnag("snag_notify", order_id, "");
            }
        }

        // initViews binds every view field, so it has to run before any listener or adapter is set
        // below.
        initViews(view);

        compliance_spinner.setOnItemSelectedListener(this);
        complianceModelList = new ArrayList<>();

        // Spinner entries in display order Days, Hours, Weeks, Months, Years carry the values 2,
        // 1, 3, 4, 5. onItemSelected copies the value at the chosen position into complianceType,
        // so picking Hours, at position 1, sends 1.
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

        // The plain ArrayAdapter shows each ComplianceModel through its toString, and its
        // positions follow complianceModelList order.
        ArrayAdapter<ComplianceModel> adp1 = new ArrayAdapter<ComplianceModel>(getContext(), android.R.layout.simple_spinner_item, complianceModelList);
        adp1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        compliance_spinner.setAdapter(adp1);

        // The penalty field gets the clear-icon behaviour under the key penality; clearing it
        // stores a blank entry under that key in saveCustomPropertyList.
        clearEditTextValue(penality, "penality");

        // All lists are created here, so they are empty rather than null when the first callback
        // or click arrives.
        saveCustomPropertyList = new ArrayList<>();
        defectCategoryCustomClassList = new ArrayList<>();
        disciplineCustomClassList = new ArrayList<>();
        areaListsTemp = new ArrayList<>();
        userDialogListTemp = new ArrayList<>();
        disciplineCustomClassListTemp = new ArrayList<>();
        notifyUserDialogListTemp = new ArrayList<>();
        userDetailsResponseList = new ArrayList<>();
        pathGlobal = new ArrayList<>();
        pathLocal = new ArrayList<>();
        uris = new ArrayList<>();
        selectList = new ArrayList<>();
        snagResolveUserList = new ArrayList<>();
        snagNotificationUserList = new ArrayList<>();
        snagClosureUserList = new ArrayList<>();
        disciplineNewCustomClassList = new ArrayList<>();
        disciplineNewCustomClassListTemp = new ArrayList<>();
        snagGroupListCustomClassListTemp = new ArrayList<>();
        snagGroupDetailsCustomClassList = new ArrayList<>();
        issueGroupListCustomClassList = new ArrayList<>();
        snagDetailsClosureUsersList = new ArrayList<>();
        snagResolveCustomUsersList = new ArrayList<>();
        snagDetailsNotificationUsersList = new ArrayList<>();
        snagStatusFilesListGlobal = new ArrayList<>();
        snagStatusFilesListTemp = new ArrayList<>();
        specialisationCustomClassListTemp = new ArrayList<>();
        originListCustomClassListTemp = new ArrayList<>();

        Log.d("kkk", "" + pathLocal.size());
        // The placeholder image stays visible while no attachment is listed; IssueImageAdapter
        // hides it once rows exist.
        if (pathLocal.size() == 0) {
            if (set_image.getVisibility() == View.GONE) {
                set_image.setVisibility(View.VISIBLE);
            }
        } else {
            if (set_image.getVisibility() == View.VISIBLE) {
                set_image.setVisibility(View.GONE);
            }
        }


        // All three calendars start at the current time, which is where the pickers open when a
        // field holds no parsable date.
        myCalendar = Calendar.getInstance();
        myCalendar_creaeDate = Calendar.getInstance();
        myCalendar_custom = Calendar.getInstance();

        // The listeners must exist before any picker opens, since the pickers take them as
        // arguments.
        datepicker();
        datepickerForCreate();
        datePickerForCustom();


        // These defaults match entry 0 of the Low/Medium/High and Yes/No lists built in onClick,
        // so the shown text and the stored id agree before any choice is made.
        severity.setText(getString(R.string.Str_Low));
        severityId = 0;

        priority.setText(getString(R.string.Str_Low));
        priorityId = 0;

        rectification_status.setText(getString(R.string.Str_Yes));
        isRectifiableId = 0;

        // This fixed pattern is the one DateEncode parses; the display pattern cannot be used for
        // encoding.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd-MMM-yyyy hh:mm:ss a", Locale.getDefault());
        String currentDate = simpleDateFormat.format(new Date());
        Log.d("hhh", currentDate);

        SimpleDateFormat simpleDateFormat1 = new SimpleDateFormat(patternDate_show, Locale.getDefault());
        String currentDate1 = simpleDateFormat1.format(new Date());
        // Upper-cases the markers so the field shows AM or PM whichever case the locale produces;
        // the text still has to parse with patternDate_show later.
        currentDate1 = currentDate1.replace("am", "AM").replace("pm", "PM");

        created_date.setText(currentDate1);
        // encd_date starts as the encoded current time and is rebuilt from myCalendar on every
        // date pick.
        encd_date = DateEncode(currentDate);


        // Each picker field gets a click listener that opens its picker and a touch listener for
        // its clear icon; the touch listener consumes taps on the icon, so clearing does not also
        // open the picker.
        defect_category.setOnClickListener(this);
        clearEditTextValue(defect_category, "defect_category");

        discipline.setOnClickListener(this);
        clearEditTextValue(discipline, "discipline");

        to_be_fixed_by.setOnClickListener(this);
        clearEditTextValue(to_be_fixed_by, "to_be_fixed_by");

        area.setOnClickListener(this);
        clearEditTextValue(area, "area");

        specialisation.setOnClickListener(this);
        clearEditTextValue(specialisation, "specialisation");

        vendor.setOnClickListener(this);
        clearEditTextValue(vendor, "vendor");

        boq_item.setOnClickListener(this);
        clearEditTextValue(boq_item, "boq");

        // Section headers toggle the visibility of their child layouts in onClick.
        ln_basic_details_parent.setOnClickListener(this);

        ln_advanced_details_parent.setOnClickListener(this);
        ln_documents_parent.setOnClickListener(this);
        created_date.setOnClickListener(this);
        target_date.setOnClickListener(this);

        location.setOnClickListener(this);
        priority.setOnClickListener(this);
        specialisation.setOnClickListener(this);
        notes.setOnClickListener(this);
        rectification_status.setOnClickListener(this);
        severity.setOnClickListener(this);
        rectification_remarks.setOnClickListener(this);
        img_view_add.setOnClickListener(this);
        fab_create_issue.setOnClickListener(this);
        group_detail_btn.setOnClickListener(this);

        return view;
    }

    /**
     * Wires a clear action to a field. A touch released on the right-hand icon empties the text,
     * records a blank value for fromWhichEt in saveCustomPropertyList, blanks its display value
     * and resets the selection tied to that field. fromWhichEt is both the storage key and the
     * switch that picks which cache to reset.
     */
    private void clearEditTextValue(final EditText et, final String fromWhichEt) {
        et.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                final int DRAWABLE_RIGHT = 2;
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    // getCompoundDrawables returns left, top, right and bottom, so index 2 is the
                    // right icon, and the field must have one or this line throws. The touch
                    // counts when it ends within the icon's width of the right edge: with a 400 px
                    // field and a 48 px icon, any x of 352 or more clears.
                    if (event.getX() >= (et.getWidth() - et.getCompoundDrawables()[DRAWABLE_RIGHT].getBounds().width())) {
                        et.setLongClickable(false);
                        if (!et.getText().toString().equalsIgnoreCase("")) {
                            et.setText("");
                            // Matching entries become null instead of being removed so that the
                            // loop indices stay aligned; the while loop below then strips every
                            // null in one pass.
                            for (int i = 0; i < saveCustomPropertyList.size(); i++) {
                                if (saveCustomPropertyList.get(i).getcHARFIELD().equalsIgnoreCase(fromWhichEt)) {
                                    saveCustomPropertyList.remove(i);
                                    saveCustomPropertyList.add(i, null);
                                }
                            }
                            while (saveCustomPropertyList.remove(null)) ;

                            // An explicit blank entry with LOV id 0 is added, so the cleared field
                            // is still sent, empty, rather than left out.
                            CustomPropertyDetail customPropertyChar = new CustomPropertyDetail();
                            customPropertyChar.setcHARFIELD(fromWhichEt);
                            customPropertyChar.setcHARVALUE("");
                            customPropertyChar.setlOVID(0);
                            saveCustomPropertyList.add(customPropertyChar);

                            // Blanking the display value makes a mandatory custom property count
                            // as unfilled again at submit time.
                            updateMandatory(fromWhichEt, "");

                            // Resetting the field's selection list stops the next dialog from
                            // preselecting the cleared choice and stops the create call from
                            // reading its id. Clearing the fixed-by user also clears the agency
                            // that came from that user's details.
                            if (fromWhichEt.equalsIgnoreCase("to_be_fixed_by")) {
                                userDialogListTemp.clear();
                                if (!agency.getText().toString().equalsIgnoreCase("")){
                                    agency.setText("");
                                }
                            } else if (fromWhichEt.equalsIgnoreCase("discipline")) {
                                disciplineNewCustomClassListTemp.clear();
                            } else if (fromWhichEt.equalsIgnoreCase("area")) {
                                areaListsTemp.clear();
                            } else if (fromWhichEt.equalsIgnoreCase("boq")) {
                                // The BOQ field keeps its choice in boqId rather than in a list,
                                // so null is its cleared state.
                                boqId = null;
                            } else if (fromWhichEt.equalsIgnoreCase("vendor")) {
                                originListCustomClassListTemp.clear();
                            } else if (fromWhichEt.equalsIgnoreCase("specialisation")) {
                                specialisationCustomClassListTemp.clear();
                            }
                            // Returning true consumes the touch, so the field's click listener,
                            // which would open the picker, does not run. A tap on the icon of an
                            // already empty field is consumed too and changes nothing.
                            return true;
                        }
                        return true;
                    }
                }
                // Touches that are not a release on the icon fall through to normal handling,
                // which lets the click listener open the picker.
                return false;
            }
        });
    }

    /**
     * Builds the listener for the created-date picker. It writes only year, month and day into
     * myCalendar_creaeDate; the time is chosen in the step that updateLabel opens.
     */
    private void datepickerForCreate() {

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
    }

    /**
     * Builds the listener for custom date properties; the chosen day goes into myCalendar_custom,
     * and updateLabel writes it to editTextGlobal because date_from is customPropertyDate.
     */
    private void datePickerForCustom() {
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
    }

    /**
     * Builds the listener for the target date. It keeps the picked day and fixes the clock to
     * 23:59:00, so the target covers the whole day.
     */
    private void datepicker() {
        date = new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                  int dayOfMonth) {
                myCalendar.set(Calendar.YEAR, year);
                myCalendar.set(Calendar.MONTH, monthOfYear);
                myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);

                // Target date is the end of the chosen day
                myCalendar.set(Calendar.HOUR_OF_DAY, 23);
                myCalendar.set(Calendar.MINUTE, 59);
                myCalendar.set(Calendar.SECOND, 0);
                updateLabel();
            }
        };
    }

    /**
     * Writes the picked day to the field named by date_from, using patternDate_show for the shown
     * text. For created_date it then opens a time picker and pulls an earlier target date forward.
     * Every call ends by re-encoding myCalendar, the target calendar, into encd_date, whichever
     * field was picked.
     */
    private void updateLabel() {
        java.text.DateFormat fmtDateAndTime = new SimpleDateFormat("dd-MMM-yyyy hh:mm:ss a", Locale.getDefault());
        SimpleDateFormat sdf = new SimpleDateFormat(patternDate_show, Locale.getDefault());
        if (date_from.equalsIgnoreCase("target_date")) {
            // The target text shows 11:59 PM because the listener fixed the time to 23:59.
            target_date.setText(sdf.format(myCalendar.getTime()).replace("am", "AM").replace("pm", "PM"));
        }
        if (date_from.equalsIgnoreCase("customPropertyDate")) {
            // The shown text follows the stored display pattern, while the value saved for the
            // server uses the fixed pattern on the next line, so the two texts can differ.
            String fomat = sharedpreferences.getString("CommonDateFormat", "dd/MMM/yyyy hh:mm aaa");
            SimpleDateFormat fmtDateAndTime1 = new SimpleDateFormat("dd-MMM-yyyy hh:mm aaa", Locale.getDefault());
            SimpleDateFormat sdf1 = new SimpleDateFormat(fomat, Locale.getDefault());
            editTextGlobal.setText(sdf1.format(myCalendar_custom.getTime()).replace("am", "AM").replace("pm", "PM"));

            // The field's tag is the ObjectPropertiesList set when the field was built; its field
            // name is the key for the saved entry.
            ObjectPropertiesList objectPropertiesList = (ObjectPropertiesList) editTextGlobal.getTag();

            // Drops the first entry for this field (the loop breaks after one) before adding the
            // new date, so a single-value date field keeps one entry.
            if (saveCustomPropertyList.size() > 0) {
                for (int j = 0; j < saveCustomPropertyList.size(); j++) {
                    if (saveCustomPropertyList.get(j).getcHARFIELD().equals(objectPropertiesList.getFieldName())) {
                        saveCustomPropertyList.remove(j);
                        saveCustomPropertyList.add(j, null);
                        break;
                    }
                }
            }
            while (saveCustomPropertyList.remove(null)) {
            }

            CustomPropertyDetail customPropertyDetail = new CustomPropertyDetail();
            customPropertyDetail.setcHARFIELD(objectPropertiesList.getFieldName());
            customPropertyDetail.setcHARVALUE(fmtDateAndTime1.format(myCalendar_custom.getTime()));
            saveCustomPropertyList.add(customPropertyDetail);

            // The display value gets the stored-form date, which is enough for the mandatory check
            // since it only tests for null or empty.
            updateMandatory(objectPropertiesList.getFieldName(), fmtDateAndTime1.format(myCalendar_custom.getTime()));

        }
        if (date_from.equalsIgnoreCase("created_date")) {
            // The day is shown first with the calendar's current clock part; the time picker then
            // replaces everything after the first space.
            created_date.setText(sdf.format(myCalendar_creaeDate.getTime()).replace("am", "AM").replace("pm", "PM"));
            Log.d("CreateIsueTab1Fragment", "updateLabel: " + created_date.getText().toString());
            // The time picker opens on the current clock time in 12-hour mode, set by the false
            // argument.
            Calendar mcurrentTime = Calendar.getInstance();
            int hour = mcurrentTime.get(Calendar.HOUR_OF_DAY);
            int minute = mcurrentTime.get(Calendar.MINUTE);
            TimePickerDialog mTimePicker = new TimePickerDialog(getContext(), new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker timePicker, int selectedHour, int selectedMinute) {
                        // Converts the 24-hour pick to 12-hour text: 15 becomes 3 with PM, 0
                        // becomes 12 with AM, 12 stays 12 with PM, and 9 stays 9 with AM. Minutes
                        // below 10 get a leading zero, so 7 shows as 07.
                        String checkTime = "";
                        if (selectedHour > 12) {
                            selectedHour = selectedHour - 12;
                            checkTime = getString(R.string.Str_PM);
                        } else if (selectedHour == 0) {
                            selectedHour = selectedHour + 12;
                            checkTime = getString(R.string.Str_AM);
                        } else if (selectedHour == 12) {
                            checkTime = getString(R.string.Str_PM);
                        } else {
                            checkTime = getString(R.string.Str_AM);
                        }
                        String minuteText = (selectedMinute < 10) ? "0" + selectedMinute : String.valueOf(selectedMinute);
                        String selectedTime = selectedHour + ":" + minuteText + " " + checkTime;
                        // Keeps the text before the first space as the day and replaces the rest,
                        // so the date part of patternDate_show must contain no space; a day text D
                        // with 15:07 picked becomes D 3:07 followed by the Str_PM text.
                        int indexPos = created_date.getText().toString().indexOf(" ");
                        String dateSt = created_date.getText().toString().substring(0, indexPos);
                        created_date.setText(dateSt + " " + selectedTime);
                    }
                }, hour, minute, false);
                // show() returns at once, so the target check below runs against created_date as
                // set by the date step, before any time is chosen.
                mTimePicker.show();


            // If a target date is set and it parses earlier than the created date, the target
            // moves to 11:59 PM of the created day. The text up to the first space is taken as
            // that day. On a parse failure the target stays as it is.
            if (!target_date.getText().toString().equalsIgnoreCase("")) {
                String targetDatetime = target_date.getText().toString();
                String createDateTime = created_date.getText().toString();

                SimpleDateFormat dateFormat = new SimpleDateFormat(patternDate_show);
                Date date1, date2;
                try {
                    date1 = dateFormat.parse(targetDatetime);
                    date2 = dateFormat.parse(createDateTime);
                    if (date1.compareTo(date2) < 0) {
                        Log.d("jkjk","tdate1 is small");
                        target_date.setText("");
                        // With created text D 10:00 AM and an earlier target, the target becomes D
                        // 11:59 PM, built from the created day and the Str_PM string.
                        String dateSt = createDateTime.substring(0, createDateTime.indexOf(" "));
                        target_date.setText(dateSt + " " + "11:59 " + getString(R.string.Str_PM));
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }


        }


        encd_date = DateEncode(fmtDateAndTime.format(myCalendar.getTime()));

    }

    /**
     * Turns text in the dd-MMM-yyyy hh:mm:ss a pattern into the /Date(millis±hhmm)/ form.
     * Date.getTimezoneOffset gives the minutes to add to local time to reach UTC, so its sign is
     * the reverse of the zone's. For UTC+05:30 the offset is -330, hrs -5 and mits -30, giving
     * +0530; for UTC-05:00 it is 300, giving -0500; an offset of 0 gives +0000. Any parse failure
     * is logged and returns null.
     */
    private String DateEncode(String myDateString) {
        SimpleDateFormat isoFormat;
        try {
            isoFormat = new SimpleDateFormat("dd-MMM-yyyy hh:mm:ss a");

            int offset = isoFormat.parse(myDateString).getTimezoneOffset();
            int hrs = offset / 60;
            int mits = offset % 60;          //remaining minutes
            // Absolute hours and minutes, each padded to two digits, so an offset of -330 yields
            // 0530 and 300 yields 0500; the branches below choose the sign.
            String s = String.format("%02d", Math.abs(offset / 60)) + String.format("%02d", Math.abs(offset % 60));
            long time = isoFormat.parse(myDateString).getTime();
            // Whole seconds are kept and 000 is appended, so 1700000000123 ms is written as
            // 1700000000000.
            time = time / 1000;
            if (hrs >= 0 && mits >= 0) {
                if ((hrs <= 0 && mits <= 0)) {
                    return "/Date(" + time + "000+0000)/" + "";
                } else {
                    return "/Date(" + time + "000-" + s + ")/" + "";
                }

            } else {
                return "/Date(" + time + "000+" + s + ")/" + "";
            }

        } catch (Exception e) {
            Log.d("e", e.toString());
            return null;
        }
    }

    /**
     * Binds every view field from the inflated layout and blocks copy and paste on the free-text
     * fields; onCreateView calls it before attaching listeners.
     */
    private void initViews(View view){

        linear_custom_property = view.findViewById(R.id.linear_custom_property);
        ln_documents_parent = view.findViewById(R.id.ln_documents_parent);
        ln_documents_child = view.findViewById(R.id.ln_documents_child);

        ln_basic_details_parent = view.findViewById(R.id.ln_basic_details_parent);
        ln_basic_details_child = view.findViewById(R.id.ln_basic_details_child);
        ln_advanced_details_parent = view.findViewById(R.id.ln_advanced_details_parent);
        ln_advanced_details_child = view.findViewById(R.id.ln_advanced_details_child);
        img_view_add = view.findViewById(R.id.img_view_add);
        set_image = view.findViewById(R.id.set_image);

        snag_num = view.findViewById(R.id.snag_num);
        specialisation = view.findViewById(R.id.specialisation);
        vendor = view.findViewById(R.id.vendor);
        boq_item = view.findViewById(R.id.boq_item);
        commonService.disableCopyPaste(snag_num);
        desc = view.findViewById(R.id.desc);
        commonService.disableCopyPaste(desc);
        defect_category = view.findViewById(R.id.defect_category);
        discipline = view.findViewById(R.id.discipline);
        to_be_fixed_by = view.findViewById(R.id.to_be_fixed_by);
        agency = view.findViewById(R.id.agency);
        area = view.findViewById(R.id.area);
        location = view.findViewById(R.id.location);
        commonService.disableCopyPaste(location);
        priority = view.findViewById(R.id.priority);
        created_date = view.findViewById(R.id.created_date);
        target_date = view.findViewById(R.id.target_date);
        notes = view.findViewById(R.id.notes);
        commonService.disableCopyPaste(notes);
        rectification_status = view.findViewById(R.id.rectification_status);
        severity = view.findViewById(R.id.severity);
        rectification_remarks = view.findViewById(R.id.rectification_remarks);
        completionView_notify = view.findViewById(R.id.completionView_notify);

        issue_image_recycler = view.findViewById(R.id.issue_image_recycler);
        // Attachments scroll horizontally in a single row.
        layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        issue_image_recycler.setLayoutManager(layoutManager);

        notify_hint = view.findViewById(R.id.notify_hint);

        completionView_approver = view.findViewById(R.id.completionView_approver);
        completionView_authorise_closure = view.findViewById(R.id.completionView_authorise_closure);
        fab_create_issue = view.findViewById(R.id.fab_create_issue);

        group_detail_btn = view.findViewById(R.id.group_detail_btn);

        penality = view.findViewById(R.id.penality);
        commonService.disableCopyPaste(penality);
        compliance_duration = view.findViewById(R.id.compliance_duration);
        commonService.disableCopyPaste(compliance_duration);
        root_cause_of_incident = view.findViewById(R.id.root_cause_of_incident);
        commonService.disableCopyPaste(root_cause_of_incident);
        compliance_spinner = view.findViewById(R.id.compliance_spinner);

    }

    /**
     * Error callbacks of this kind only dismiss the progress dialog; the fields keep what they
     * held and the user can try again.
     */
    @Override
    public void getIssueGroupListError(String errorMsg) {
        try {
            pd.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Shows the issue groups of the order. An empty data list, whose text form is {}, shows
     * nothing. The parsed headers are de-duplicated in first-seen order, as decided by the class's
     * equals and hashCode, and the dialog preselects the current group choice.
     */
    @Override
    public void getIssueGroupListResp(GetSnagGroupListResponse getSnagGroupListResponse) {
        try {
            pd.dismiss();
            SnagGroupListCustomClass snagGroupListCustomClass = new SnagGroupListCustomClass();
            if (getSnagGroupListResponse != null) {
                if (getSnagGroupListResponse.getDataList().toString().equals("{}")) {
                    Log.d("kkl", "null");
                } else {
                    List<SnagGroupListCustomClass> snagGroupListCustomClassList = (List<SnagGroupListCustomClass>) commonService.parseNucluesData(getSnagGroupListResponse.getDataList().getgROUPHEADER(), snagGroupListCustomClass);

                    Set<SnagGroupListCustomClass> uniqueList = new LinkedHashSet<>(snagGroupListCustomClassList);
                    snagGroupListCustomClassList.clear();
                    snagGroupListCustomClassList.addAll(uniqueList);

                    final GroupsDialog alert = new GroupsDialog(getContext(), snagGroupListCustomClassList, getString(R.string.Str_Issue_Groups), snagGroupListCustomClassListTemp);
                    alert.setCancelable(true);
                    alert.setCanceledOnTouchOutside(false);
                    alert.show();

                    alert.setGroupListener(new SnagGroupListener() {
                        @Override
                        public void snagGroupValueSelected(List<SnagGroupListCustomClass> list) {
                            // An empty selection leaves the current group and fields as they are;
                            // otherwise only the first chosen group's details are requested.
                            if (list.size() > 0) {

                                snagGroupListCustomClassListTemp = list;

                                Log.d("bbb", "" + snagGroupListCustomClassListTemp.get(0).getISSUE_GROUP_ID());

                                if (commonService.checkConnection()) {
                                    pd.show();
                                    createIssuePresenter.getIssueGroupDetailsPre(snagGroupListCustomClassListTemp.get(0).getISSUE_GROUP_ID());
                                }

                            }
                        }
                    });

                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Prefills fields from the chosen issue group, but only where a field is still empty, so
     * anything already entered wins. Each prefilled choice is mirrored into its selection list or
     * id field, which the later dialogs and the create call read.
     */
    @Override
    public void getIssueGroupDetailsResp(GetSnagGroupDetailsResponse getSnagGroupDetailsResponse) {
        try {
            pd.dismiss();
            if (getSnagGroupDetailsResponse != null) {
                if (!getSnagGroupDetailsResponse.getDataList().toString().equals("{}")) {
                    IssueGroupDetailsCustomClass issueGroupDetailsCustomClass = new IssueGroupDetailsCustomClass();
                    IssueResolveCustomUsers issueResolveCustomUsers = new IssueResolveCustomUsers();
                    IssueNotificationCustomUsers issueNotificationCustomUsers = new IssueNotificationCustomUsers();
                    IssueClosureCustomUsers issueClosureCustomUsers = new IssueClosureCustomUsers();

                    //close users
                    if (completionView_authorise_closure.getText().toString().equalsIgnoreCase("") && getSnagGroupDetailsResponse.getDataList().getCLOSURE_USERS()!=null){
                        // Each added token fires onTokenAdded, which puts the user into
                        // snagClosureUserList because of the snag_authoriseClosure tag.
                        snagDetailsClosureUsersList= commonService.parseNucluesData(getSnagGroupDetailsResponse.getDataList().getCLOSURE_USERS(),issueClosureCustomUsers);
                        for (int i=0;i<snagDetailsClosureUsersList.size();i++){
                            Person creator = new Person(snagDetailsClosureUsersList.get(i).getLOGIN_NAME(), snagDetailsClosureUsersList.get(i).getUSER_NAME(), snagDetailsClosureUsersList.get(i).getUSER_ID(), "snag_authoriseClosure",0,0);
                            completionView_authorise_closure.addObjectAsync(creator);
                        }
                    }

                    //notify users
                    if (completionView_notify.getText().toString().equalsIgnoreCase("") && getSnagGroupDetailsResponse.getDataList().getNOTIFICATION_USERS()!=null){
                        // The snag_notify tag routes each added token into
                        // snagNotificationUserList through onTokenAdded.
                        snagDetailsNotificationUsersList=commonService.parseNucluesData(getSnagGroupDetailsResponse.getDataList().getNOTIFICATION_USERS(),issueNotificationCustomUsers);
                        for (int i=0;i<snagDetailsNotificationUsersList.size();i++){
                            Person creator = new Person(snagDetailsNotificationUsersList.get(i).getLOGIN_NAME(), snagDetailsNotificationUsersList.get(i).getUSER_NAME(), snagDetailsNotificationUsersList.get(i).getUSER_ID(), "snag_notify",0,0);
                            completionView_notify.addObjectAsync(creator);
                        }
                    }

                    //resolve users
                    if (to_be_fixed_by.getText().toString().equalsIgnoreCase("") && getSnagGroupDetailsResponse.getDataList().getRESOLVE_USERS()!=null)
                    {
                        snagResolveCustomUsersList= commonService.parseNucluesData(getSnagGroupDetailsResponse.getDataList().getRESOLVE_USERS(),issueResolveCustomUsers);

                        // Only the first resolve user is taken, as the fixed-by field holds one
                        // user. It replaces any earlier resolver in both userDialogListTemp and
                        // snagResolveUserList, tagged with OPERATION_ID createResolveUsers.
                        if (snagResolveCustomUsersList.size()>0){
                            GetUserListResponse userListResponse=new GetUserListResponse();
                            userListResponse.setUserId(snagResolveCustomUsersList.get(0).getUSER_ID());
                            userListResponse.setUserName(snagResolveCustomUsersList.get(0).getUSER_NAME());
                            userListResponse.setLoginName(snagResolveCustomUsersList.get(0).getLOGIN_NAME());
                            userDialogListTemp.clear();
                            userDialogListTemp.add(userListResponse);

                            IssueResolveUser issueResolveUser=new IssueResolveUser();
                            issueResolveUser.setOPERATION_ID(createResolveUsers);
                            issueResolveUser.setUSER_ID(snagResolveCustomUsersList.get(0).getUSER_ID());
                            if (snagResolveUserList.size()>0){
                                snagResolveUserList.clear();
                            }
                            snagResolveUserList.add(issueResolveUser);

                            to_be_fixed_by.setText(snagResolveCustomUsersList.get(0).getUSER_NAME());

                            if (commonService.checkConnection())
                            {
                                pd.show();
                                // The user details response fills the agency field from this
                                // user's origin name.
                                createSnagPresenter.getUserDetailsPre(snagResolveCustomUsersList.get(0).getLOGIN_NAME());
                            }
                        }
                    }

                    //group details
                    if (getSnagGroupDetailsResponse.getDataList().getgROUPHEADER()!=null){
                        snagGroupDetailsCustomClassList= commonService.parseNucluesData(getSnagGroupDetailsResponse.getDataList().getgROUPHEADER(),issueGroupDetailsCustomClass);

                        // Only the first header row is used for area, approver, discipline, vendor
                        // and specialisation.
                        if (snagGroupDetailsCustomClassList.size()>0){

                            if (area.getText().toString().equalsIgnoreCase("") && snagGroupDetailsCustomClassList.get(0).getAREA_DESCRIPTION() != null && !snagGroupDetailsCustomClassList.get(0).getAREA_DESCRIPTION().equalsIgnoreCase("")){
                                // Area text takes the form CODE(DESCRIPTION), the same form the
                                // area dialog writes.
                                area.setText(snagGroupDetailsCustomClassList.get(0).getAREA_CODE() + "("+snagGroupDetailsCustomClassList.get(0).getAREA_DESCRIPTION()+")");
                                areaId=snagGroupDetailsCustomClassList.get(0).getORD_AREA_ID();

                                AreaList areaList=new AreaList();
                                areaList.setAreaCode(snagGroupDetailsCustomClassList.get(0).getAREA_CODE());
                                areaList.setAreaDescription(snagGroupDetailsCustomClassList.get(0).getAREA_DESCRIPTION());
                                areaList.setAreaCodeId(snagGroupDetailsCustomClassList.get(0).getORD_AREA_ID());

                                areaListsTemp.clear();
                                areaListsTemp.add(areaList);
                            }

                            if (completionView_approver.getText().toString().equalsIgnoreCase("") && snagGroupDetailsCustomClassList.get(0).getAPPROVER_NAME()!=null && !snagGroupDetailsCustomClassList.get(0).getAPPROVER_NAME().equalsIgnoreCase("")){

                                // approverId is set directly here and again by onTokenAdded when
                                // the token lands.
                                approverId=snagGroupDetailsCustomClassList.get(0).getAPPROVER();

                                Person creator = new Person(snagGroupDetailsCustomClassList.get(0)
                                        .getAPPROVER_NAME(), snagGroupDetailsCustomClassList.get(0)
                                        .getAPPROVER_NAME(), snagGroupDetailsCustomClassList
                                        .get(0).getAPPROVER(), "snag_approver",0,0);
                                completionView_approver.addObjectAsync(creator);
                            }

                            if (discipline.getText().toString().equalsIgnoreCase("") && snagGroupDetailsCustomClassList.get(0).getORIGIN_NAME()!=null && !snagGroupDetailsCustomClassList.get(0).getORIGIN_NAME().equalsIgnoreCase("")){
                                // Discipline text is CODE(NAME), and the chosen origin goes into
                                // origin_id and the discipline selection list, just as the
                                // discipline dialog does.
                                discipline.setText(snagGroupDetailsCustomClassList.get(0).getORIGIN_CODE() + "("+snagGroupDetailsCustomClassList.get(0).getORIGIN_NAME()+")");
                                origin_id=snagGroupDetailsCustomClassList.get(0).getORIGIN_ID();

                                DisciplineNewCustomClass disciplineNewCustomClass=new DisciplineNewCustomClass();
                                disciplineNewCustomClass.setORIGIN_NAME(snagGroupDetailsCustomClassList.get(0).getORIGIN_NAME());
                                disciplineNewCustomClass.setORIGIN_CODE(snagGroupDetailsCustomClassList.get(0).getORIGIN_CODE());
                                disciplineNewCustomClass.setORIGIN_ID(snagGroupDetailsCustomClassList.get(0).getORIGIN_ID());
                                disciplineNewCustomClassListTemp.clear();
                                disciplineNewCustomClassListTemp.add(disciplineNewCustomClass);

                            }

                            // Vendors are stored as OriginListCustomClass with the vendor id in
                            // ORIGIN_ID, because the vendor dialog, the fixed-by dialog and the
                            // create call read origin fields.
                            if (vendor.getText().toString().equalsIgnoreCase("") && snagGroupDetailsCustomClassList.get(0).getVENDOR_NAME()!=null && !snagGroupDetailsCustomClassList.get(0).getVENDOR_NAME().equalsIgnoreCase("")){
                                vendor.setText(snagGroupDetailsCustomClassList.get(0).getVENDOR_NAME());

                                originListCustomClassListTemp.clear();

                                OriginListCustomClass originListCustomClass=new OriginListCustomClass();
                                originListCustomClass.setORIGIN_ID(snagGroupDetailsCustomClassList.get(0).getVENDOR_ID());
                                originListCustomClass.setORIGIN_NAME(snagGroupDetailsCustomClassList.get(0).getVENDOR_NAME());
                                originListCustomClass.setORIGIN_CODE(snagGroupDetailsCustomClassList.get(0).getVENDOR_CODE());

                                originListCustomClassListTemp.add(originListCustomClass);
                            }

                            // A prefilled specialisation also narrows later BOQ and vendor
                            // requests, which send its id.
                            if (specialisation.getText().toString().equalsIgnoreCase("") && snagGroupDetailsCustomClassList.get(0).getSPECIALISATION_NAME()!=null && !snagGroupDetailsCustomClassList.get(0).getSPECIALISATION_NAME().equalsIgnoreCase("")){
                                specialisation.setText(snagGroupDetailsCustomClassList.get(0).getSPECIALISATION_NAME());

                                specialisationCustomClassListTemp.clear();
                                SpecialisationCustomClass specialisationCustomClass=new SpecialisationCustomClass();
                                specialisationCustomClass.setSPECIALISATION_ID(snagGroupDetailsCustomClassList.get(0).getSPECIALISATION_ID());
                                specialisationCustomClass.setSPECIALISATION_NAME(snagGroupDetailsCustomClassList.get(0).getSPECIALISATION_NAME());
                                specialisationCustomClassListTemp.add(specialisationCustomClass);
                            }

                        }
                    }

                }

            }

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void getIssueGroupDetailsError(String error) {
        pd.dismiss();
    }

    /**
     * Receives the server file ids for the batch just uploaded. Ids are assigned by position, so
     * the i-th response belongs to the i-th entry of snagStatusFilesListGlobal, in the order
     * onTaskCompleted built. Files kept from earlier batches, held in snagStatusFilesListTemp, are
     * appended after the new ones, and the new adapter copies the combined list back into
     * snagStatusFilesListTemp. Two earlier files plus three new ones give five rows, new ones
     * first.
     */
    @Override
    public void getManageFileResponse(ManageFileResponse manageFileResponse) {
        try{
            pd.dismiss();
            if (commonService.showError(manageFileResponse.getErrorMsg(),getContext())){
                for (int i=0;i<manageFileResponse.getFileResponse().size();i++){
                    snagStatusFilesListGlobal.get(i).setFileId(manageFileResponse.getFileResponse().get(i).getFileID());
                }

                snagStatusFilesListGlobal.addAll(snagStatusFilesListTemp);
                issueImageAdapter=new IssueImageAdapter(snagStatusFilesListGlobal);
                issue_image_recycler.setAdapter(issueImageAdapter);
            }
        }catch (Exception e){
            Log.d("CreateIsueTab1Fragment", "getManageFileResponse: "+e.getMessage());
        }
    }

    @Override
    public void getmanagefileError(String error) {
        try{
            pd.dismiss();
        }catch (Exception e){
            Log.d("CreateIsueTab1Fragment", "getmanagefileError: "+e.getMessage());
        }
    }

    /**
     * Opens the specialisation dialog. An error in the first process detail is shown instead, a
     * null parse result counts as empty, and an empty list only shows a toast.
     */
    @Override
    public void getSpecialisationResponse(DataResponse dataResponse) {
        try{
            pd.dismiss();
            if (dataResponse.getProcessDetails().get(0).getErrorDetails().size() > 0) {
                commonService.showNucleusError(dataResponse.getProcessDetails().get(0).getErrorDetails(),getContext());
            } else {
                SpecialisationCustomClass specialisationCustomClass = new SpecialisationCustomClass();

                List specialisationCustomClassList = commonService
                        .parseNucluesData(dataResponse.getDataList().getSPECIALISATION_MASTER(),
                                specialisationCustomClass);
                if (specialisationCustomClassList == null) {
                    specialisationCustomClassList = new ArrayList<>();
                }
                Log.d("CreateIsueTab1Fragment", "getSpecialisationResponse: "+specialisationCustomClassList);
                if (specialisationCustomClassList.size() == 0) {
                    commonService.showToast(getString(R.string.Str_Specialisation_Is_Not_Available),getContext());
                } else {
                    SpecialisationDialog specialisationDialog = new SpecialisationDialog(getContext(),specialisationCustomClassList,specialisationCustomClassListTemp,getString(R.string.Str_Specialisation));
                    specialisationDialog.show();
                    specialisationDialog.setSpecialisationListener(new SpecialisationDialogListener() {
                        @Override
                        public void getSpecialisationListenerValue( List<SpecialisationCustomClass> specialisationCustomClassList) {
                            // The selection replaces the previous one and the first entry's name
                            // is shown; later BOQ and vendor requests send its id.
                            specialisationCustomClassListTemp.clear();
                            specialisationCustomClassListTemp.addAll(specialisationCustomClassList);

                            specialisation.setText(specialisationCustomClassListTemp.get(0).getSPECIALISATION_NAME());
                        }
                    });
                }

            }

        }catch (Exception e){
            Log.d("CreateIsueTab1Fragment", "getSpecialisationResponse: "+e.getMessage());
        }
    }

    @Override
    public void getSpecialisationResponseError(String error) {
        try{
            pd.dismiss();
        }catch (Exception e){
            Log.d("CreateIsueTab1Fragment", "getSpecialisationResponseError: "+e.getMessage());
        }
    }

    /**
     * Opens the vendor dialog with the current vendor and specialisation choices; unlike the
     * specialisation callback, an empty list still opens the dialog.
     */
    @Override
    public void getVendorResponse(DataResponse dataResponse) {
        try{
            pd.dismiss();
            if (dataResponse.getProcessDetails().get(0).getErrorDetails().size() > 0) {
                commonService.showNucleusError(dataResponse.getProcessDetails().get(0).getErrorDetails(),getContext());
            } else {
                OriginListCustomClass originListCustomClass = new OriginListCustomClass();

                List originList = commonService
                        .parseNucluesData(dataResponse.getDataList().getOriginList(),
                                originListCustomClass);
                if (originList == null) {
                    originList = new ArrayList<>();
                }
                Log.d("CreateIsueTab1Fragment", "getVendorResponse: "+originList);
                VendorDialog vendorDialog = new VendorDialog(getContext(),originList, originListCustomClassListTemp,getString(R.string.Str_Vendor),specialisationCustomClassListTemp);
                vendorDialog.show();

                vendorDialog.setVendorDialogListener(new VendorDialogListener() {
                    @Override
                    public void getVendorDialogListener(List<OriginListCustomClass> originListCustomClass) {
                        // Only the first chosen vendor is shown, and its id and code are what the
                        // create call and the fixed-by dialog read.
                        originListCustomClassListTemp.clear();
                        originListCustomClassListTemp.addAll(originListCustomClass);

                        vendor.setText(originListCustomClassListTemp.get(0).getORIGIN_NAME());

                    }
                });
            }

        }catch (Exception e){
            Log.d("CreateIsueTab1Fragment", "getVendorResponse: "+e.getMessage());
        }
    }

    @Override
    public void getVendorResponseError(String error) {
        try{
            pd.dismiss();
        }catch (Exception e){
            Log.d("CreateIsueTab1Fragment", "getVendorResponseError: "+e.getMessage());
        }
    }

    /**
     * Opens the BOQ dialog. Missing BOQ details, or a null parse result, become an empty list. The
     * dialog receives the chosen specialisation id, or -1 when none is chosen, and the order id
     * parsed as an integer.
     */
    @Override
    public void getBoqResponse(DataResponse dataResponse) {
        try{
            pd.dismiss();
            if (dataResponse.getProcessDetails().get(0).getErrorDetails().size() > 0) {
                commonService.showNucleusError(dataResponse.getProcessDetails().get(0).getErrorDetails(),getContext());
            } else {
                List boqItemListCustomClassesList;
                if (dataResponse.getDataList().getBOQ_ITEM_DETAILS()==null){
                    boqItemListCustomClassesList=new ArrayList<>();
                }
                else {
                    BoqItemListCustomClass boqItemListCustomClass=new BoqItemListCustomClass();
                    boqItemListCustomClassesList=commonService.parseNucluesData(dataResponse.getDataList().getBOQ_ITEM_DETAILS(),boqItemListCustomClass);
                }
                if (boqItemListCustomClassesList==null){
                    boqItemListCustomClassesList=new ArrayList<>();
                }

                if (specialisationCustomClassListTemp.size()>0){
                    // Both branches store the chosen item the same way; they differ only in the
                    // specialisation id handed to the dialog.
                    BoqDialog dialog = new BoqDialog(getContext(),boqItemListCustomClassesList,specialisationCustomClassListTemp.get(0).getSPECIALISATION_ID(),Integer.parseInt(order_id));
                    dialog.show();
                    dialog.setBoqDialogListener(new BoqDialogListener() {
                        @Override
                        public void getBoqDialogDataValue( int boqId,String boqItem,String boqItemId) {
                            boq_item.setText(boqItem);
                            // The qualified field is needed because the listener's boqId parameter
                            // shadows the field.
                            CreateIssueTab1Fragment.this.boqId=boqId;
                        }
                    });
                }else {
                    BoqDialog dialog = new BoqDialog(getContext(),boqItemListCustomClassesList,-1, Integer.parseInt(order_id));
                    dialog.show();
                    dialog.setBoqDialogListener(new BoqDialogListener() {
                        @Override
                        public void getBoqDialogDataValue( int boqId,String boqItem,String boqItemId) {
                            boq_item.setText(boqItem);
                            CreateIssueTab1Fragment.this.boqId=boqId;
                        }
                    });
                }

            }

        }catch (Exception e){
            Log.d("CreateIsueTab1Fragment", "getBoqResponse: "+e.getMessage());
        }
    }

    @Override
    public void getBoqResponseError(String error) {
        try{
            pd.dismiss();
        }catch (Exception e){
            Log.d("CreateIsueTab1Fragment", "getBoqResponseError: "+e.getMessage());
        }
    }


    /**
     * Builds one card per custom property group under linear_custom_property. Properties are
     * grouped by getDefaultValueInternalId in first-seen order, each card's header comes from its
     * first property, and only properties with isCustomProperty 1 get a field. Each field is
     * tagged with its ObjectPropertiesList and seeded into saveCustomPropertyList with its default
     * value. Free-text fields update that list as the user types; all others open controlOpener on
     * click.
     */
    @Override
    public void getCustomPropertyResponseData(ObjectCustomPropertyResponse objectCustomPropertyResponse) {
        try{

                pd.dismiss();
                List<Integer> customPropertyGroupId=new ArrayList<>();
                List<CustomPropertyDetail> getAllCustomProperty=new ArrayList<>();

                // Continues only when commonService.showError returns true; a response without
                // properties stops here and leaves no cards.
                if (commonService.showError(objectCustomPropertyResponse.getErrorMsg(),getContext())){
                    if (objectCustomPropertyResponse.getCustomProperties()==null){
                        return;
                    }

                    // The same property objects are kept for updateMandatory and the submit check,
                    // so a default display value already counts as supplied.
                    objectPropertiesListListGlobal.addAll(objectCustomPropertyResponse.getCustomProperties());

                    for(int i=0;i<objectCustomPropertyResponse.getCustomProperties().size();i++ ){
                        customPropertyGroupId.add(objectCustomPropertyResponse.getCustomProperties().get(i).getDefaultValueInternalId());
                    }

                    // De-duplicates the group ids in first-seen order, so ids 4, 4, 9, 4 give
                    // groups 4 and 9.
                    LinkedHashSet<Integer> reverseRemoveDuplicate=new LinkedHashSet<>();
                    reverseRemoveDuplicate.addAll(customPropertyGroupId);
                    customPropertyGroupId.clear();
                    customPropertyGroupId.addAll(reverseRemoveDuplicate);


                    getAllCustomProperty.clear();

                    // For each group, the matching properties are gathered in response order into
                    // one CustomPropertyDefectAndNcr entry.
                    for (int i=0;i<customPropertyGroupId.size();i++){
                        CustomPropertyDefectAndNcr customPropertyDefectAndNcr=new CustomPropertyDefectAndNcr();
                        customPropertyDefectAndNcr.setClassId(customPropertyGroupId.get(i));
                        List<ObjectPropertiesList> secondLevelGroupList   =  new ArrayList<>();
                        for(int j=0;j<objectCustomPropertyResponse.getCustomProperties().size();j++ ){
                            if(customPropertyGroupId.get(i)==objectCustomPropertyResponse.getCustomProperties().get(j).getDefaultValueInternalId()){
                                secondLevelGroupList.add(objectCustomPropertyResponse.getCustomProperties().get(j));
                            }
                        }
                        customPropertyDefectAndNcr.setCustomProperties(secondLevelGroupList);
                        customPropertyDefectAndNcrList.add(customPropertyDefectAndNcr);
                    }

                    Log.d("CreateIsueTab1Fragment", "getCustomPropertyResponseData: "+customPropertyDefectAndNcrList);

                    for (int k=0;k<customPropertyDefectAndNcrList.size();k++){
                        // Cards, headers and fields are built in code, with sizes converted from
                        // dp using this fragment's display metrics.
                        CardView cardView = new CardView(MyApplication.getAppContext());
                        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        layoutParams.setMargins(0,0,0,10);
                        cardView.setPadding(0,10,0,10);
                        cardView.setLayoutParams(layoutParams);
                        cardView.setCardBackgroundColor(Color.WHITE);
                        cardView.setMaxCardElevation(8);
                        // A generated id keeps each card distinct from the layout's own ids.
                        int uniqueCardId = View.generateViewId();
                        cardView.setId(uniqueCardId);
                        cardView.setUseCompatPadding(true);
                        cardView.setPreventCornerOverlap(false);
                        // The card is tagged with its group id.
                        cardView.setTag(customPropertyDefectAndNcrList.get(k).getClassId());
                        // A 15 dp corner radius converted to pixels for the current screen
                        // density.
                        cardView.setRadius(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15,getContext().getResources().getDisplayMetrics()));

                        LinearLayout mainLinear = new LinearLayout(getContext());
                        LinearLayout.LayoutParams relativeParamsMain = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        mainLinear.setOrientation(LinearLayout.VERTICAL);
                        mainLinear.setLayoutParams(relativeParamsMain);

                        float convert_dpTopx_indis_obseravtion_text = getContext().getResources().getDisplayMetrics().density;
                        // The header is 60 dp tall, rounded to pixels: density 2 gives 60 × 2 +
                        // 0.5 = 120.5, cut to 120 px.
                        ViewGroup.LayoutParams layoutParamss = new LinearLayout.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT, (int) (60 * convert_dpTopx_indis_obseravtion_text + 0.5f));
                        TextView tv = new TextView(MyApplication.getAppContext());
                        int id = View.generateViewId();
                        tv.setId(id);
                        tv.setGravity(Gravity.CENTER);

                        tv.setLayoutParams(layoutParamss);
                        // The font is loaded from assets once per card and applied to every field
                        // of that card.
                        Typeface myTypeface = Typeface.createFromAsset(getResources().getAssets(), "fonts/roboto_regular.ttf");

                        // Header text is 22 sp when getScreenSizes exceeds 8, 20 sp from 7 to 8
                        // inclusive, and 18 sp below 7.
                        if(commonService.getScreenSizes() > 8){
                            tv.setTextSize(Dimension.SP,22f);
                        }else {
                            if(commonService.getScreenSizes()>= 7 && commonService.getScreenSizes() <= 8){
                                tv.setTextSize(Dimension.SP,20f);
                            }else {
                                tv.setTextSize(Dimension.SP,18f);
                            }
                        }
                        tv.setText(customPropertyDefectAndNcrList.get(k).getCustomProperties().get(0).getGroupDescription());
                        tv.setTextColor(getResources().getColor(R.color.white));
                        tv.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.gradient_background));
                        int paddingdp = 8;
                        float density_indiscard_reason = getResources().getDisplayMetrics().density;
                        // Padding of 8 dp plus one pixel: density 2 gives 17 px on each side, and
                        // the left side gets 8 more, 25 px.
                        int paddingPixel = (int) (paddingdp * density_indiscard_reason + 1.0f);
                        tv.setPadding(paddingPixel + 8, paddingPixel, paddingPixel, paddingPixel);
                        mainLinear.addView(tv);

                        LinearLayout customPropertyLinear = new LinearLayout(MyApplication.getAppContext());
                        LinearLayout.LayoutParams relativeParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

                        float convert_dptopx_obs = getContext().getResources().getDisplayMetrics().density;
                        // A top margin of 20 dp for the field block, 40 px at density 2.
                        int convert_dpTopx_obsr = (int) (20 * convert_dptopx_obs + 0.5f);

                        relativeParams.setMargins(0, convert_dpTopx_obsr, 0, 0);
                        LinearLayout.LayoutParams linearLayoutParamsnew = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        customPropertyLinear.setLayoutParams(relativeParams);
                        customPropertyLinear.setOrientation(LinearLayout.VERTICAL);

                        // Tapping the header folds or unfolds the card's fields.
                        tv.setOnClickListener(v -> {
                            if (customPropertyLinear.getVisibility() == View.VISIBLE) {
                                customPropertyLinear.setVisibility(View.GONE);
                            } else {
                                customPropertyLinear.setVisibility(View.VISIBLE);
                            }
                        });

                        // Becomes true once a field is added; a group whose properties all have an
                        // isCustomProperty other than 1 gets no card.
                        boolean isVisible=false;
                        for(int l=0;l<customPropertyDefectAndNcrList.get(k).getCustomProperties().size();l++){
                            if ( customPropertyDefectAndNcrList.get(k).getCustomProperties().get(l).getIsCustomProperty()==1){
                                isVisible=true;
                                float displayMetrics = getResources().getDisplayMetrics().density;
                                // A bottom margin of 3 dp plus one pixel under each field, 7 px at
                                // density 2. The same LayoutParams object serves every field of
                                // the card.
                                int dpToPixels = (int) (3 * displayMetrics + 1.0f);
                                LinearLayout innerLinearLayout = new LinearLayout(MyApplication.getAppContext());

                                linearLayoutParamsnew.setMargins(4, 0, 4, dpToPixels);
                                innerLinearLayout.setLayoutParams(linearLayoutParamsnew);
                                innerLinearLayout.setOrientation(LinearLayout.VERTICAL);

                                // The themed context styles the floating hint of the code-built
                                // layout.
                                Context wrapper = new ContextThemeWrapper(getContext(), R.style.EditTextHintAddDocument);
                                TextInputLayout textInputLayout = new TextInputLayout(wrapper);
                                textInputLayout.setHintTextAppearance(R.style.MyTextInputLayout);
                                textInputLayout.setPadding(16, 5, 16, 10);
                                textInputLayout.setHint(customPropertyDefectAndNcrList.get(k).getCustomProperties().get(l).getFieldDescription());
                                textInputLayout.setLayoutParams(relativeParamsMain);

                                EditText ed = new EditText(MyApplication.getAppContext());
                                ed.setPadding(18, 10, 5, 5);
                                ed.setTypeface(myTypeface, Typeface.NORMAL);
                                ed.setSingleLine();
                                ed.setBackground(getResources().getDrawable(R.drawable.document_add_edittext_custom));
                                // The tag carries the property definition; controlOpener,
                                // updateLabel and the LOV response read the field name, type and
                                // LOV type from it.
                                ed.setTag(customPropertyDefectAndNcrList.get(k).getCustomProperties().get(l));
                                // The close icon is the right drawable that clearEditTextValue
                                // hit-tests, so it must be set before that touch listener can
                                // work.
                                ed.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_close_black_snag, 0);
                                ed.setCompoundDrawablePadding(40);
                                clearEditTextValue(ed,customPropertyDefectAndNcrList.get(k).getCustomProperties().get(l).getFieldName());
                                commonService.disableCopyPaste(ed);

                                // Free text is dataType 1 with lovType 0 and stays editable. Every
                                // other kind is read-only, hides the cursor and opens
                                // controlOpener on click.
                                if(  customPropertyDefectAndNcrList.get(k).getCustomProperties().get(l).getDataType() == 1 &&  customPropertyDefectAndNcrList.get(k).getCustomProperties().get(l).getLovType() == 0){

                                }else {
                                    ed.setCursorVisible(false);
                                    int finalK = k;
                                    int finalL = l;

                                    // finalK and finalL are effectively final copies, so the
                                    // lambda can index the property.
                                    ed.setOnClickListener(v -> controlOpener(customPropertyDefectAndNcrList.get(finalK).getCustomProperties().get(finalL),ed));

                                    ed.setFocusable(false);
                                }

                                // Length limits apply only to free text with a length set. The
                                // counter shows the limit and a LengthFilter rejects input past
                                // it, so with a length of 50 the 51st character is dropped.
                                if(  customPropertyDefectAndNcrList.get(k).getCustomProperties().get(l).getLength() != null && customPropertyDefectAndNcrList.get(k).getCustomProperties().get(l).getLovType()==0 &&  customPropertyDefectAndNcrList.get(k).getCustomProperties().get(l).getDataType() == 1 ){

                                    ed.setInputType(InputType.TYPE_CLASS_TEXT|InputType.TYPE_TEXT_FLAG_MULTI_LINE);
                                    ed.setOnFocusChangeListener((v, hasFocus) -> {
                                        // Show the cursor once the field gains focus
                                        if (hasFocus) {
                                            ed.setCursorVisible(true);
                                        }
                                    });

                                    textInputLayout.setCounterEnabled(true);
                                    textInputLayout.setCounterMaxLength( customPropertyDefectAndNcrList.get(k).getCustomProperties().get(l).getLength());
                                    int maxLength =  customPropertyDefectAndNcrList.get(k).getCustomProperties().get(l).getLength();
                                    ed.setFilters(new InputFilter[] {new InputFilter.LengthFilter(maxLength)});

                                    int finalK1 = k;
                                    int finalL1 = l;
                                    // Keeps the saved value and the display value in step with
                                    // every edit. The watcher is attached before the default text
                                    // is set below, so that setText already runs it once.
                                    ed.addTextChangedListener(new TextWatcher() {
                                        @Override
                                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                                        }

                                        @Override
                                        public void onTextChanged(CharSequence s, int start, int before, int count) {

                                        }

                                        @Override
                                        public void afterTextChanged(Editable s) {

                                            // Drops the first entry for this field, then strips
                                            // nulls, before adding the new text.
                                            if (saveCustomPropertyList.size()>0){
                                                for(int i=0;i<saveCustomPropertyList.size();i++){
                                                    if (saveCustomPropertyList.get(i).getcHARFIELD().equals( customPropertyDefectAndNcrList.get(finalK1).getCustomProperties().get(finalL1).getFieldName())){
                                                        saveCustomPropertyList.remove(i);
                                                        saveCustomPropertyList.add(i,null);
                                                        break;
                                                    }
                                                }
                                            }
                                            while (saveCustomPropertyList.remove(null)){};

                                            CustomPropertyDetail customPropertyDetail=new CustomPropertyDetail();
                                            customPropertyDetail.setcHARFIELD( customPropertyDefectAndNcrList.get(finalK1).getCustomProperties().get(finalL1).getFieldName());
                                            customPropertyDetail.setcHARVALUE(s.toString());
                                            saveCustomPropertyList.add(customPropertyDetail);

                                            updateMandatory( customPropertyDefectAndNcrList.get(finalK1).getCustomProperties().get(finalL1).getFieldName(),s.toString());
                                        }
                                    });


                                }else {
                                    // Fields outside the length branch get a Done action and no
                                    // suggestions.
                                    ed.setImeOptions(EditorInfo.IME_ACTION_DONE);
                                    ed.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS); // Set input type to text
                                }

                                // Field text is 20 sp when getScreenSizes exceeds 8, otherwise 16
                                // sp.
                                if(commonService.getScreenSizes() > 8){
                                    ed.setTextSize(Dimension.SP,20f);
                                }else {
                                    ed.setTextSize(Dimension.SP,16f);
                                }
                                ed.setTextColor(getResources().getColor(R.color.text_color_black));

                                // Date properties (dataType 3) show commonService.DateParsor's
                                // text for their date value when one exists; every other case
                                // shows the display value.
                                if( customPropertyDefectAndNcrList.get(k).getCustomProperties().get(l).getDataType() == 3){

                                    if(customPropertyDefectAndNcrList.get(k).getCustomProperties().get(l).getDateFieldValue() != null ){
                                        ed.setText(commonService.DateParsor(customPropertyDefectAndNcrList.get(k).getCustomProperties().get(l).getDateFieldValue()));
                                        // For a free-text field, setText has already fired the
                                        // watcher, which added an entry.
                                        // addRemoveCustomPropertyDefaultLoad drops that entry and
                                        // the add below puts it back, so seeding does not leave a
                                        // second entry.
                                        addRemoveCustomPropertyDefaultLoad(saveCustomPropertyList, customPropertyDefectAndNcrList, k, l);

                                        CustomPropertyDetail customPropertyDetail = new CustomPropertyDetail();
                                        customPropertyDetail.setcHARFIELD(customPropertyDefectAndNcrList.get(k).getCustomProperties().get(l).getFieldName());
                                        customPropertyDetail.setcHARVALUE(commonService.DateParsor(customPropertyDefectAndNcrList.get(k).getCustomProperties().get(l).getDateFieldValue()));
                                        saveCustomPropertyList.add(customPropertyDetail);

                                    }else {
                                        ed.setText( customPropertyDefectAndNcrList.get(k).getCustomProperties().get(l).getDisplayValue());
                                        addRemoveCustomPropertyDefaultLoad(saveCustomPropertyList, customPropertyDefectAndNcrList, k, l);

                                        CustomPropertyDetail customPropertyDetail = new CustomPropertyDetail();
                                        customPropertyDetail.setcHARFIELD(customPropertyDefectAndNcrList.get(k).getCustomProperties().get(l).getFieldName());
                                        customPropertyDetail.setcHARVALUE(customPropertyDefectAndNcrList.get(k).getCustomProperties().get(l).getDisplayValue());
                                        saveCustomPropertyList.add(customPropertyDetail);

                                    }

                                }else {
                                    ed.setText( customPropertyDefectAndNcrList.get(k).getCustomProperties().get(l).getDisplayValue());
                                    addRemoveCustomPropertyDefaultLoad(saveCustomPropertyList, customPropertyDefectAndNcrList, k, l);

                                    CustomPropertyDetail customPropertyDetail = new CustomPropertyDetail();
                                    customPropertyDetail.setcHARFIELD(customPropertyDefectAndNcrList.get(k).getCustomProperties().get(l).getFieldName());
                                    customPropertyDetail.setcHARVALUE(customPropertyDefectAndNcrList.get(k).getCustomProperties().get(l).getDisplayValue());
                                    saveCustomPropertyList.add(customPropertyDetail);

                                }

                                textInputLayout.addView(ed);

                                innerLinearLayout.addView(textInputLayout);
                                customPropertyLinear.addView(innerLinearLayout);

                            }
                        }

                        // Only groups with at least one shown field reach the screen.
                        if(isVisible){
                            mainLinear.addView(customPropertyLinear);
                            cardView.addView(mainLinear);
                            linear_custom_property.addView(cardView);
                        }


                    }

                }

            }catch (Exception e){
                Log.d("CreateIsueTab1Fragment", "getcusResponseError: "+e.getMessage());
            }

    }
    /**
     * Removes the first saved entry whose field name equals that of property l in group k, by
     * nulling it and then stripping nulls; it runs before a default value is seeded.
     */
    private void addRemoveCustomPropertyDefaultLoad(List<CustomPropertyDetail> saveCustomPropertyList, List<CustomPropertyDefectAndNcr> customPropertyDefectAndNcrList, int k, int l) {
        if (saveCustomPropertyList.size()>0){
            for(int i=0;i<saveCustomPropertyList.size();i++){
                if (saveCustomPropertyList.get(i).getcHARFIELD().equals(     customPropertyDefectAndNcrList.get(k).getCustomProperties().get(l).getFieldName())){
                    saveCustomPropertyList.remove(i);
                    saveCustomPropertyList.add(i,null);
                    break;
                }
            }
        }
        while (saveCustomPropertyList.remove(null)){};
    }

    /**
     * Writes value into the display value of every property whose field name matches, ignoring
     * case; the submit check reads these display values to find unfilled mandatory properties.
     */
    private void updateMandatory( String fieldName,String value){
        for(ObjectPropertiesList objectPropertiesList:objectPropertiesListListGlobal){
            if(objectPropertiesList.getFieldName().equalsIgnoreCase(fieldName)){
                objectPropertiesList.setDisplayValue(value);
            }
        }
    }

    @Override
    public void getCustomPropertyResponseDataError(String errorMessage) {
        try {
            pd.dismiss();
        } catch (Exception e) {
            Log.d("CreateIsueTab1Fragment", "getcusResponseError: " + e.getMessage());
        }
    }

    /**
     * Opens the LOV dialog for editTextGlobal with the current choice preselected. For lovType 2
     * the preselection comes from the field's comma-separated text; for other types it comes from
     * LOV ids already saved for the field. customPropertyCalledFrom then picks the multiple or
     * single dialog, and the chosen values replace the field's saved entries.
     */
    @Override
    public void getCustomPropertyLOVResponse(CustomPropertyLOVResponse customPropertyLOVResponse) {
        try {
            pd.dismiss();
            if (commonService.showError(customPropertyLOVResponse.getErrorMsg(), getContext())) {
                ObjectPropertiesList objectPropertiesListCproperty = (ObjectPropertiesList) editTextGlobal.getTag();
                List<CustomPropertyLOV> list = new ArrayList<>();
                // Splits the current text on commas and selects every LOV value whose description
                // equals a part, ignoring case, so a field showing A,B preselects A and B.
                if (objectPropertiesListCproperty.getLovType() == 2) {
                    String[] strArray = editTextGlobal.getText().toString().split(",");
                    for (int j = 0; j < strArray.length; j++) {
                        for (int i = 0; i < customPropertyLOVResponse.getCustomPropertyLOVValues().size(); i++) {
                            if (customPropertyLOVResponse.getCustomPropertyLOVValues().get(i).getValueDescription() != null) {
                                if (strArray[j].equalsIgnoreCase(customPropertyLOVResponse.getCustomPropertyLOVValues().get(i).getValueDescription())) {
                                    list.add(customPropertyLOVResponse.getCustomPropertyLOVValues().get(i));
                                }
                            }
                        }
                    }
                } else {
                    // Collects the saved entries for this field; with none saved, no value is
                    // preselected.
                    saveCustomPropertyListTemp.clear();
                    for (int i = 0; i < saveCustomPropertyList.size(); i++) {
                        if (saveCustomPropertyList.get(i).getcHARFIELD().equalsIgnoreCase(objectPropertiesListCproperty.getFieldName())) {
                            saveCustomPropertyListTemp.add(saveCustomPropertyList.get(i));
                        }
                    }
                    if (saveCustomPropertyListTemp.size() > 0) {
                        for (int j = 0; j < customPropertyLOVResponse.getCustomPropertyLOVValues().size(); j++) {
                            // For each LOV value, k walks the saved entries. A saved non-zero LOV
                            // id equal to the value's id marks it selected and breaks with k below
                            // the size; running out leaves k equal to the size and clears the
                            // mark. Saved ids 4 and 9 against values 4 and 7 select 4 at k = 0 and
                            // unmark 7 at k = 2.
                            int k = 0;
                            do {
                                if (saveCustomPropertyListTemp.get(k).getlOVID() != null) {
                                    if (saveCustomPropertyListTemp.get(k).getlOVID().intValue() == customPropertyLOVResponse.getCustomPropertyLOVValues().get(j).getID()) {
                                        if (saveCustomPropertyListTemp.get(k).getlOVID().intValue() != 0) {
                                            customPropertyLOVResponse.getCustomPropertyLOVValues().get(j).setIsSelected(1);
                                            break;
                                        }
                                    }
                                }
                                k++;
                            } while (saveCustomPropertyListTemp.size() != k);
                            if (saveCustomPropertyListTemp.size() == k) {
                                customPropertyLOVResponse.getCustomPropertyLOVValues().get(j).setIsSelected(0);
                            }
                        }
                    }
                    // The preselected list is every value now marked 1.
                    for (int i = 0; i < customPropertyLOVResponse.getCustomPropertyLOVValues().size(); i++) {
                        if (customPropertyLOVResponse.getCustomPropertyLOVValues().get(i).getIsSelected() == 1) {
                            list.add(customPropertyLOVResponse.getCustomPropertyLOVValues().get(i));
                        }
                    }
                }
                if (customPropertyCalledFrom.equalsIgnoreCase("multiple Lov")) {
                    CommonLovDialogMultiple dialogCommonLov = new CommonLovDialogMultiple(Objects.requireNonNull(getActivity()), customPropertyLOVResponse.getCustomPropertyLOVValues(), list, objectPropertiesListCproperty.getFieldDescription());
                    dialogCommonLov.show();
                    dialogCommonLov.setCommonLovDialogMultipleListener(selectedLOV -> {
                        // Every saved entry for the field is removed, not only the first, because
                        // a multiple LOV keeps one entry per value.
                        if (saveCustomPropertyList.size() != 0) {
                            for (int i = 0; i < saveCustomPropertyList.size(); i++) {
                                if (saveCustomPropertyList.get(i).getcHARFIELD().equals(objectPropertiesListCproperty.getFieldName())) {
                                    saveCustomPropertyList.remove(i);
                                    saveCustomPropertyList.add(i, null);
                                }
                            }
                            do {
                            } while (saveCustomPropertyList.remove(null));
                        }
                        String selectedLOVString = "";
                        // Builds the comma-joined text and one entry per chosen value with its LOV
                        // id, so choosing A and B shows A,B and saves two entries.
                        for (int i = 0; i < selectedLOV.size(); i++) {
                            if (selectedLOVString.equalsIgnoreCase("")) {
                                selectedLOVString = selectedLOVString + selectedLOV.get(i).getValueDescription();
                            } else {
                                selectedLOVString = selectedLOVString + "," + selectedLOV.get(i).getValueDescription();
                            }
                            CustomPropertyDetail saveCustomProperty = new CustomPropertyDetail();
                            saveCustomProperty.setcHARFIELD(objectPropertiesListCproperty.getFieldName());
                            saveCustomProperty.setcHARVALUE(selectedLOV.get(i).getValueDescription());
                            saveCustomProperty.setlOVID(selectedLOV.get(i).getID());
                            saveCustomPropertyList.add(saveCustomProperty);
                        }
                        // The field shows the joined text, and the display value gets the same
                        // text, which satisfies the mandatory check.
                        editTextGlobal.setText(selectedLOVString);
                        updateMandatory(objectPropertiesListCproperty.getFieldName(), selectedLOVString);
                    });
                }
                // Single and wrench LOVs share one dialog class, which also receives the LOV type.
                if (customPropertyCalledFrom.equalsIgnoreCase("single Lov") || customPropertyCalledFrom.equalsIgnoreCase("wrench Lov")) {
                    CommonLovDialogSingle dialogCommonLov = new CommonLovDialogSingle(Objects.requireNonNull(getActivity()), customPropertyLOVResponse.getCustomPropertyLOVValues(), list, objectPropertiesListCproperty.getFieldDescription(), objectPropertiesListCproperty.getLovType());
                    dialogCommonLov.show();
                    dialogCommonLov.setCommonLovDialogMultipleListener(selectedLOV -> {
                        if (saveCustomPropertyList.size() != 0) {
                            for (int i = 0; i < saveCustomPropertyList.size(); i++) {
                                if (saveCustomPropertyList.get(i).getcHARFIELD().equals(objectPropertiesListCproperty.getFieldName())) {
                                    saveCustomPropertyList.remove(i);
                                    saveCustomPropertyList.add(i, null);
                                }
                            }
                            do {
                            } while (saveCustomPropertyList.remove(null));
                        }
                        String selectedLOVString = "";
                        for (int i = 0; i < selectedLOV.size(); i++) {
                            // lovType 2 shows each value's getValue text; the other types show the
                            // description.
                            if (objectPropertiesListCproperty.getLovType() == 2) {
                                if (selectedLOVString.equalsIgnoreCase("")) {
                                    selectedLOVString = selectedLOVString + selectedLOV.get(i).getValue();
                                } else {
                                    selectedLOVString = selectedLOVString + "," + selectedLOV.get(i).getValue();
                                }
                            } else {
                                if (selectedLOVString.equalsIgnoreCase("")) {
                                    selectedLOVString = selectedLOVString + selectedLOV.get(i).getValueDescription();
                                } else {
                                    selectedLOVString = selectedLOVString + "," + selectedLOV.get(i).getValueDescription();
                                }
                            }
                            CustomPropertyDetail saveCustomProperty = new CustomPropertyDetail();
                            saveCustomProperty.setcHARFIELD(objectPropertiesListCproperty.getFieldName());
                            saveCustomProperty.setcHARVALUE(selectedLOV.get(i).getValueDescription());
                            // For lovType 2 the saved text is the joined string so far and no LOV
                            // id is set; other types save the description with the LOV id.
                            if (objectPropertiesListCproperty.getLovType() == 2) {
                                saveCustomProperty.setcHARVALUE(selectedLOVString);
                            } else {
                                saveCustomProperty.setlOVID(selectedLOV.get(i).getID());
                            }
                            saveCustomPropertyList.add(saveCustomProperty);
                        }
                        editTextGlobal.setText(selectedLOVString);
                        updateMandatory(objectPropertiesListCproperty.getFieldName(), selectedLOVString);

                    });
                }
            }
        } catch (Exception e) {
            Log.d("CreateIsueTab1Fragment", "getCustomPropertyResponse: " + e.getMessage());
        }
    }

    @Override
    public void getCustomPropertyLOVResponseError(String errorMessage) {
        try {
            pd.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the control for a read-only custom property field from its definition: a number picker
     * for numeric types without an LOV, a date picker for dataType 3, or an LOV request for
     * lovType 1 or 2. The checks are independent ifs, so every one that matches the definition
     * runs.
     */
    private void controlOpener(ObjectPropertiesList objectPropertiesList, EditText editText) {
        try {
            // Stored first so the LOV response and the custom date listener know which field to
            // fill.
            editTextGlobal = editText;
            if (objectPropertiesList.getDataType() == 0 || objectPropertiesList.getDataType() == 2) {
                if (objectPropertiesList.getLovType() == 0) {
                    // The number picker receives the property's precision, scale and description
                    // together with the field's current text.
                    NumberPickerDialog np = new NumberPickerDialog(Objects.requireNonNull(getContext()), objectPropertiesList.getPrecision(), objectPropertiesList.getScale(), objectPropertiesList.getFieldDescription(), editText.getText().toString());
                    np.show();
                    np.setNumberPickerDialogListener(new NumberPickerDialogListener() {
                        @Override
                        public void numberpickerdialogvalue(String Str) {
                            // Replaces the first saved entry for the field with the picked number
                            // and mirrors it into the text and the display value.
                            if (saveCustomPropertyList.size() > 0) {
                                for (int i = 0; i < saveCustomPropertyList.size(); i++) {
                                    if (saveCustomPropertyList.get(i).getcHARFIELD().equals(objectPropertiesList.getFieldName())) {
                                        saveCustomPropertyList.remove(i);
                                        saveCustomPropertyList.add(i, null);
                                        break;
                                    }
                                }
                                do {
                                } while (saveCustomPropertyList.remove(null));
                            }
                            CustomPropertyDetail cp = new CustomPropertyDetail();
                            cp.setcHARFIELD(objectPropertiesList.getFieldName());
                            cp.setcHARVALUE(Str);
                            saveCustomPropertyList.add(cp);
                            editText.setText(Str);
                            updateMandatory(objectPropertiesList.getFieldName(), Str);
                        }

                        @Override
                        public void numberpickerdialogCanceled() {
                        }
                    });
                }
            }
            if (objectPropertiesList.getDataType() == 3) {
                // date_from routes the pick in updateLabel to editTextGlobal.
                date_from = "customPropertyDate";
                String dateValue = editText.getText().toString();
                // If no format is stored, this default is used. Text that does not parse,
                // including an empty field, leaves dateObj null. The picker then opens on
                // myCalendar_custom instead of the parsed date.
                String format = sharedpreferences.getString("CommonDateFormat", "dd/MMM/yyyy hh:mm aaa");
                SimpleDateFormat sdf = new SimpleDateFormat(format, Locale.getDefault());
                Date dateObj = null;
                try {
                    dateObj = sdf.parse(dateValue);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                if (dateObj != null) {

                    // DateFormat.format with MM gives a 1-based month. The constructor receives it
                    // as is, and updateDate below passes inMonth - 1, the 0-based month the picker
                    // uses, so a value in March opens on March.
                    final int inDay = Integer.parseInt(DateFormat.format("dd", dateObj).toString());
                    final int inMonth = Integer.parseInt(DateFormat.format("MM", dateObj).toString());
                    final int inYear = Integer.parseInt(DateFormat.format("yyyy", dateObj).toString());
                    DatePickerDialog datePickerDialog = new DatePickerDialog(
                            getContext(), date_for_custom,
                            inYear,
                            inMonth, inDay);
                    datePickerDialog.getDatePicker().updateDate(inYear, inMonth - 1, inDay);
                    datePickerDialog.show();
                } else {
                    // Unparsable or empty text opens the picker on myCalendar_custom, which holds
                    // the current time or the last custom pick.
                    new DatePickerDialog(getContext(), date_for_custom, myCalendar_custom.get(Calendar.YEAR), myCalendar_custom.get(Calendar.MONTH),
                            myCalendar_custom.get(Calendar.DAY_OF_MONTH)).show();
                }
            }
            // lovType 1 splits into single and multiple by getIsMultipleLOV; lovType 2 is the
            // wrench LOV. The LOV's class id and field name come from the property's
            // default-value-internal fields.
            if (objectPropertiesList.getLovType() == 1 && objectPropertiesList.getIsMultipleLOV() == 0) {
                customPropertyCalledFrom = "single Lov";
                MobileObjectFieldSettings mobileObjectFieldSettings = new MobileObjectFieldSettings();
                mobileObjectFieldSettings.setClassId(objectPropertiesList.getDefaultValueInternalId());
                mobileObjectFieldSettings.setFieldName(objectPropertiesList.getDefaultValueInternal());
                callLovSection(mobileObjectFieldSettings);
            }
            if (objectPropertiesList.getLovType() == 1 && objectPropertiesList.getIsMultipleLOV() == 1) {
                customPropertyCalledFrom = "multiple Lov";
                MobileObjectFieldSettings mobileObjectFieldSettings = new MobileObjectFieldSettings();
                mobileObjectFieldSettings.setClassId(objectPropertiesList.getDefaultValueInternalId());
                mobileObjectFieldSettings.setFieldName(objectPropertiesList.getDefaultValueInternal());
                callLovSection(mobileObjectFieldSettings);
            }
            if (objectPropertiesList.getLovType() == 2) {
                customPropertyCalledFrom = "wrench Lov";
                MobileObjectFieldSettings mobileObjectFieldSettings = new MobileObjectFieldSettings();
                mobileObjectFieldSettings.setClassId(objectPropertiesList.getDefaultValueInternalId());
                mobileObjectFieldSettings.setFieldName(objectPropertiesList.getDefaultValueInternal());
                callLovSection(mobileObjectFieldSettings);
            }
        } catch (Exception e) {
            Log.d("CreateIsueTab1Fragment", "controlOpener: " + e.getMessage());
        }
    }

    /**
     * Requests LOV values for a custom property. The job id is the numeric order id, or 0 when
     * there is none; a fresh DocumentAddPresenter sends the request, and the progress dialog is
     * shown after the call.
     */
    private void callLovSection(MobileObjectFieldSettings mobileObjectFieldSettings) {
        try {
            int jobId;
            if (order_id != null && !order_id.equalsIgnoreCase("")) {
                jobId = Integer.parseInt(order_id);
            } else {
                jobId = 0;
            }
            documentAddPresenter = new DocumentAddPresenter(this);
            // The remaining arguments are fixed; 20 is the same value getCustomPropertyData
            // receives in createGenerateNumber.
            documentAddPresenter.getCustomPropertyLov(mobileObjectFieldSettings, -1,
                    70,
                    jobId, 20, -1, null);
            pd.show();
        } catch (Exception e) {
            Log.d("CreateIsueTab1Fragment", "callLovSection: ");
        }
    }

    /**
     * First step of the numbering chain: it takes the first template's id and asks for its blocks.
     * An empty list throws at get(0), the catch only logs, and the chain stops there.
     */
    @Override
    public void createNumberingTemplate(NumberingTemplateResponse numberingTemplateResponse) {
        try {
            pd.dismiss();
            if (numberingTemplateResponse != null) {
                List<NumberingTemplateList> list = numberingTemplateResponse.getNumberingTemplateList();
                if (list != null) {
                    templateId = list.get(0).getTemplateId();
                    if (commonService.checkConnection()) {
                        pd.show();
                        documentAddPresenter.getLoadNumberingBlocksPre(templateId);
                    }
                }
            }
        } catch (Exception e) {
            Log.d("CreateIsueTab1Fragment", "createLoadNumberingBlocks: " + e.getMessage());
        }
    }

    @Override
    public void createNumberingTemplateError(String errorMessage) {
        pd.dismiss();
    }

    /**
     * Builds the block values for number generation, all with process id 1. The project block gets
     * its default value or, when that is empty, the project number from preferences; the issue
     * category block gets its default or ISSUE. Other blocks carry no value, and generation is
     * requested even when no blocks came back.
     */
    @Override
    public void createLoadNumberingBlocks(NumberingBlocksResponse numberingBlocksResponse, int flag) {
        try {
            pd.dismiss();
            List<BlockDetails> blocks = new ArrayList<>();
            if (numberingBlocksResponse.getNumberingBlocks() != null) {
                for (int i = 0; i < numberingBlocksResponse.getNumberingBlocks().size(); i++) {
                    BlockDetails blockDetails = new BlockDetails();
                    blockDetails.setBlockId(numberingBlocksResponse.getNumberingBlocks().get(i).getBlockId());
                    blockDetails.setBlockType(numberingBlocksResponse.getNumberingBlocks().get(i).getBlockType());
                    blockDetails.setProcessId(1);
                    if (numberingBlocksResponse.getNumberingBlocks().get(i).getBlockCode().equalsIgnoreCase("Project ID_INTERNAL")) {
                        if (numberingBlocksResponse.getNumberingBlocks().get(i).getDefaultValue().equalsIgnoreCase("")) {
                            blockDetails.setBlockValue(project_number_shrd);
                        } else {
                            blockDetails.setBlockValue(numberingBlocksResponse.getNumberingBlocks().get(i).getDefaultValue());
                        }
                    }
                    if (numberingBlocksResponse.getNumberingBlocks().get(i).getBlockCode().equalsIgnoreCase("Issue Category_INTERNAL")) {
                        if (numberingBlocksResponse.getNumberingBlocks().get(i).getDefaultValue().equalsIgnoreCase("")) {
                            blockDetails.setBlockValue("ISSUE");
                        } else {
                            blockDetails.setBlockValue(numberingBlocksResponse.getNumberingBlocks().get(i).getDefaultValue());
                        }
                    }
                    blocks.add(blockDetails);
                }
            }
            if (commonService.checkConnection()) {
                pd.show();
                documentAddPresenter.generateNumber(templateId, blocks);
            }
        } catch (Exception e) {
            Log.d("CreateIsueTab1Fragment", "createLoadNumberingBlocks: " + e.getMessage());
        }
    }

    @Override
    public void createLoadNumberingBlocksError(String errorMessage) {
        pd.dismiss();
    }

    /**
     * Shows the first generated number and records isSnagNumLoaded, which navigateToNextActivity
     * removes after a successful create. Whatever the outcome, it then asks for the Issue custom
     * property definitions, the last step of the chain.
     */
    @Override
    public void createGenerateNumber(GeneratedNumberResponse generatedNumberResponse) {
        try {
            pd.dismiss();
            if (generatedNumberResponse != null) {
                if (generatedNumberResponse.getErrorMsg() == null) {
                    if (generatedNumberResponse.getGeneratedNumbers() != null) {
                        if (generatedNumberResponse.getGeneratedNumbers().size() > 0) {
                            String generetedNo = generatedNumberResponse.getGeneratedNumbers().get(0).getGeneratedNumbers();
                            snag_num.setText(generetedNo);
                            // The flag is written only for a non-empty number.
                            if (generetedNo != null && !generetedNo.equalsIgnoreCase("")) {
                                editor = sharedpreferences.edit();
                                editor.putString("isSnagNumLoaded", "yes");
                                editor.apply();
                            }
                        }
                    }
                }
            }
            if (commonService.checkConnection()) {
                pd.show();
                CreateTimeSheetPresenter createTimeSheetPresenter = new CreateTimeSheetPresenter(this);
                // CreateTimeSheetPresenter is also given this fragment as its view.
                createTimeSheetPresenter.getCustomPropertyData(20, EnumeratorValues.Objects.Issues.getObjects());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void createGeneratedNumberError(String errorMessage) {
        try {
            pd.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Converts the defect category rows into DefectCategoryCustomClass objects and opens the
     * category tree. Each row is a list of field and value pairs matched by name, ignoring case,
     * and a null parent id becomes -1. Numeric fields go through Integer.valueOf, so a non-numeric
     * value throws, the catch logs it and no dialog opens.
     */
    @Override
    public void createDefectCategoryResponse(DataResponse createIssueModel) {
        try {
            pd.dismiss();
            if(createIssueModel.getProcessDetails().get(0).getErrorDetails().size()>0){
                commonService.showNucleusError(createIssueModel.getProcessDetails().get(0).getErrorDetails(),getContext());
            }else if(createIssueModel.getDataList()!=null) {
                for (int i = 0; i < createIssueModel.getDataList().getDEFECT_CATEGORY_LIST().size(); i++) {
                    // Each row is a list of field/value pairs describing one defect category
                    DefectCategoryCustomClass defectCategoryCustomClass = new DefectCategoryCustomClass();
                    for (int i1 = 0; i1 < ((List) createIssueModel.getDataList().getDEFECT_CATEGORY_LIST().get(i)).size(); i1++) {
                        DefectCategoryListModel field = (DefectCategoryListModel) ((List) createIssueModel.getDataList()
                                .getDEFECT_CATEGORY_LIST().get(i)).get(i1);

                        if(field.getFieldName().
                                equalsIgnoreCase("DEFECT_CATEGORY_ID")&&field.getValue()!=null){

                            defectCategoryCustomClass.setDefectCategoryId(Integer.valueOf(field.getValue()));
                        }
                        if(field.getFieldName().
                                equalsIgnoreCase("CATEGORY_CODE")){

                            defectCategoryCustomClass.setCategoryCode(field.getValue());

                        }
                        if(field.getFieldName().
                                equalsIgnoreCase("CATEGORY_DESCRIPTION")){

                            defectCategoryCustomClass.setCategoryDescription(field.getValue());

                        }
                        if (field.getFieldName().
                                equalsIgnoreCase("PARENT_CATEGORY_ID")) {

                            if(field.getValue()==null){
                                defectCategoryCustomClass.setParentCategoryId(-1);
                            }else{
                                defectCategoryCustomClass.setParentCategoryId(Integer.valueOf(field.getValue()));
                            }
                        }
                        if(field.getFieldName().
                                equalsIgnoreCase("PARENT_DEFECT_CODE")){

                            defectCategoryCustomClass.setParentDefectCode(field.getValue());

                        }
                        if(field.getFieldName().
                                equalsIgnoreCase("PARENT_DEFECT_DESC")){

                            defectCategoryCustomClass.setParentDefectDesc(field.getValue());

                        }
                        if(field.getFieldName()
                                .equalsIgnoreCase("CATEGORY_LEVEL")&&
                                field.getValue()!=null){

                            defectCategoryCustomClass.setCategoryLevel(Integer.valueOf(field.getValue()));

                        }
                        if(field.getFieldName()
                                .equalsIgnoreCase("SL_NO")&&
                                field.getValue()!=null){

                            defectCategoryCustomClass.setSlNo(Integer.valueOf(field.getValue()));

                        }
                        if(field.getFieldName()
                                .equalsIgnoreCase("CREATED_BY")&&
                                field.getValue()!=null){

                            defectCategoryCustomClass.setCreatedBy(Integer.valueOf(field.getValue()));

                        }
                        if(field.getFieldName().
                                equalsIgnoreCase("CREATED_USER_NAME")){

                            defectCategoryCustomClass.setCreatedUserName(field.getValue());

                        }
                        if(field.getFieldName().
                                equalsIgnoreCase("CREATED_ON")){

                            defectCategoryCustomClass.setCreatedOn(field.getValue());

                        }
                        if(field.getFieldName().
                                equalsIgnoreCase("LEVEL_CODE_0")){

                            defectCategoryCustomClass.setLevelCode0(field.getValue());

                        }
                        if(field.getFieldName().
                                equalsIgnoreCase("LEVEL_CODE_1")){

                            defectCategoryCustomClass.setLevelCode1(field.getValue());

                        }
                        if(field.getFieldName().
                                equalsIgnoreCase("LEVEL_CODE_2")){

                            defectCategoryCustomClass.setLevelCode2(field.getValue());

                        }
                        if(field.getFieldName().
                                equalsIgnoreCase("LEVEL_CODE_3")){

                            defectCategoryCustomClass.setLevelCode3(field.getValue());

                        }
                        if(field.getFieldName().
                                equalsIgnoreCase("LEVEL_CODE_4")){

                            defectCategoryCustomClass.setLevelCode4(field.getValue());

                        }
                        if(field.getFieldName().
                                equalsIgnoreCase("LEVEL_DESC_0")){

                            defectCategoryCustomClass.setLeveldesc0(field.getValue());

                        }
                        if(field.getFieldName().
                                equalsIgnoreCase("LEVEL_DESC_1")){

                            defectCategoryCustomClass.setLeveldesc1(field.getValue());

                        }
                        if(field.getFieldName().
                                equalsIgnoreCase("LEVEL_DESC_2")){

                            defectCategoryCustomClass.setLeveldesc2(field.getValue());

                        }
                        if(field.getFieldName().
                                equalsIgnoreCase("LEVEL_DESC_3")){

                            defectCategoryCustomClass.setLeveldesc3(field.getValue());

                        }
                        if(field.getFieldName().
                                equalsIgnoreCase("LEVEL_DESC_4")){

                            defectCategoryCustomClass.setLeveldesc4(field.getValue());

                        }
                        if(field.getFieldName().
                                equalsIgnoreCase("LEVEL_CODE")){

                            defectCategoryCustomClass.setLevelcode(field.getValue());

                        }
                        if(field.getFieldName().
                                equalsIgnoreCase("LEVEL_DESC")){

                            defectCategoryCustomClass.setLeveldesc(field.getValue());

                        }
                        if(field.getFieldName().
                                equalsIgnoreCase("IS_CHILD_EXIST")&&
                                field.getValue()!=null){

                            defectCategoryCustomClass.setIsChildExists(Integer.parseInt(field.getValue()));

                        }

                    }
                    // Results are appended to defectCategoryCustomClassList, which the
                    // defect_category click clears before each request.
                    defectCategoryCustomClassList.add(defectCategoryCustomClass);
                }

                new Gson().toJson(defectCategoryCustomClassList);
                if(defectCategoryCustomClassList.size()==0){
                    commonService.showToast(getString(R.string.Str_Defect_Category_Is_Not_Available),getContext());
                }else {
                    Log.d("xxx", "" + defectCategoryCustomClassList.size());
                    SnagTreeDialog snagTreeDialog = new SnagTreeDialog(getContext(), defectCategoryCustomClassList,
                            getString(R.string.Str_Defect_Category));
                    snagTreeDialog.setCancelable(true);
                    snagTreeDialog.setCanceledOnTouchOutside(false);
                    snagTreeDialog.show();
                    snagTreeDialog.setSnagTreeListener(new SnagTreeListener() {
                        @Override
                        public void snagTreeValueSelected(List<DefectCategoryCustomClass> list, String text) {
                            // The dialog returns the text shown in the field and a list whose
                            // first element's id is stored.
                            defect_category.setText(text);

                            defect_cat_id= list.get(0).getDefectCategoryId();
                        }
                    });

                }
            }

        } catch (Exception e) {
            Log.d("CreateIsueTab1Fragment", "getDefectCtegoryResponse: "+e.getMessage());
        }
    }

    @Override
    public void createDefectCategoryError(String error) {
        try {
            pd.dismiss();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    //AreaListResponse
    @Override
    public void getAreaCodeResponse(AreaListResponse areaListResponse) {
        // Shows the area dialog once commonService.saveToken accepts the response token. A
        // rejected token or an empty list shows the no-area toast, and a null list shows nothing.
        // The progress dialog is dismissed after the dialog is set up.
        try {

            if(areaListResponse!=null){
                if(commonService.saveToken(areaListResponse.getToken(),getContext())) {
                    List<AreaList> areaLists = areaListResponse.getAreaList();
                    if(areaLists!=null) {
                        if(areaLists.size()!=0) {
                            // The dialog preselects areaListsTemp, the current area.
                            SnagAreaDialog snagTreeDialog = new SnagAreaDialog(getContext(), areaLists,
                                    getString(R.string.Str_Area), areaListsTemp);
                            snagTreeDialog.setCancelable(true);
                            snagTreeDialog.setCanceledOnTouchOutside(false);
                            snagTreeDialog.show();
                            snagTreeDialog.setSnagAreaListener(new SnagAreaListener() {
                                @Override
                                public void snagAreaValueSelected(List<AreaList> mAreaList) {
                                    // An empty selection clears the text but leaves areaId and
                                    // areaListsTemp as they were.
                                    if (mAreaList.size() > 0) {
                                        areaListsTemp = mAreaList;
                                        area.setText(mAreaList.get(0).getAreaCode() + "("
                                                + mAreaList.get(0).getAreaDescription() + ")");

                                        // areaId is the id sent with the issue, while the text
                                        // shows CODE(DESCRIPTION).
                                        areaId = mAreaList.get(0).getAreaCodeId();
                                    } else {
                                        area.setText("");
                                    }
                                }
                            });
                        }else{
                            commonService.showToast(getString(R.string.Str_No_Area_Available_In_The_Project),getContext());
                        }
                    }
                }else{
                    commonService.showToast(getString(R.string.Str_No_Area_Available_In_The_Project),getContext());
                }
            }

            pd.dismiss();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void getAreaResponseError(String msg) {
        try {
            pd.dismiss();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Fills agency with the origin name of the first user detail, for the user last picked or
     * prefilled as fixed-by.
     */
    @Override
    public void getUserDetailResponseView(GetUserDetailsResponse areaListResponse) {
        try {
          pd.dismiss();
            if(areaListResponse!=null){
                List<UserDetailsListResponse> userDetailsListResponses = areaListResponse.getUserDetailsListResponse();
                userDetailsResponseList =userDetailsListResponses;
                if(userDetailsResponseList!=null) {
                    if (userDetailsResponseList.size() != 0) {
                        agency.setText(userDetailsResponseList.get(0).getOriginName());
                    }

                }
            }
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void getUserDetailResponseError(String msg) {
        try {
            pd.dismiss();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Stores the process status from the first process detail, shows any errors it carries and
     * otherwise moves on through navigateToNextActivity. The catch is empty, so a malformed
     * response leaves the screen as it is.
     */
    @Override
    public void getCreateIssueResponseView(ProcessResponse createIssueResponse) {
        try {
            pd.dismiss();
            if(createIssueResponse!=null) {
                // process_status is read before the error check, so a failed create also updates
                // it; navigation still needs a value other than -1.
                process_status = createIssueResponse.getProcessDetails().get(0).getProcessStatus();
            }
            if(createIssueResponse.getProcessDetails().get(0).getErrorDetails().size()>0){
                commonService.showNucleusErrorDefectAndNcr(createIssueResponse.getProcessDetails().get(0).getErrorDetails(),getContext());
            }else{
                navigateToNextActivity();
            }

        }catch (Exception e){

        }

    }

    @Override
    public void getCreateIssueResponseError(String msg) {
        try {
        pd.dismiss();
        }catch (Exception e){
            e.printStackTrace();
        }
    }


    /**
     * Builds the discipline list from the ORIGIN rows, each a list of field and value pairs. Pairs
     * with a null value are skipped, and numeric fields go through Integer.valueOf. The discipline
     * click clears the list before each request, and the dialog preselects the current discipline.
     * Only NumberFormatException is caught here.
     */
    @Override
    public void getNewDisciplineResponse(GetMasterDataResponse getMasterDataResponse) {

        try {

            pd.dismiss();

            if (getMasterDataResponse != null && getMasterDataResponse.getDataList().getORIGIN() != null) {

                for (int i = 0; i < getMasterDataResponse.getDataList().getORIGIN().size(); i++) {

                    DisciplineNewCustomClass disciplineNewCustomClass = new DisciplineNewCustomClass();

                    for (int j = 0; j < getMasterDataResponse.getDataList().getORIGIN().get(i).size(); j++) {

                        if (getMasterDataResponse.getDataList().getORIGIN().get(i).get(j).getValue() != null) {
                            if (getMasterDataResponse.getDataList().getORIGIN().get(i).get(j).getFieldName().equalsIgnoreCase("ORIGIN_ID")) {
                                disciplineNewCustomClass.setORIGIN_ID(Integer.valueOf(getMasterDataResponse.getDataList().getORIGIN().get(i).get(j).getValue()));
                            }
                            if (getMasterDataResponse.getDataList().getORIGIN().get(i).get(j).getFieldName().equalsIgnoreCase("ORIGIN")) {
                                disciplineNewCustomClass.setORIGIN(Integer.valueOf(getMasterDataResponse.getDataList().getORIGIN().get(i).get(j).getValue()));
                            }
                            if (getMasterDataResponse.getDataList().getORIGIN().get(i).get(j).getFieldName().equalsIgnoreCase("ORIGIN_STR")) {
                                disciplineNewCustomClass.setORIGIN_STR((getMasterDataResponse.getDataList().getORIGIN().get(i).get(j).getValue()));
                            }
                            if (getMasterDataResponse.getDataList().getORIGIN().get(i).get(j).getFieldName().equalsIgnoreCase("ORIGIN_TYPE")) {
                                disciplineNewCustomClass.setORIGIN_TYPE((getMasterDataResponse.getDataList().getORIGIN().get(i).get(j).getValue()));
                            }
                            if (getMasterDataResponse.getDataList().getORIGIN().get(i).get(j).getFieldName().equalsIgnoreCase("ORIGIN_CODE")) {
                                disciplineNewCustomClass.setORIGIN_CODE((getMasterDataResponse.getDataList().getORIGIN().get(i).get(j).getValue()));
                            }
                            if (getMasterDataResponse.getDataList().getORIGIN().get(i).get(j).getFieldName().equalsIgnoreCase("ORIGIN_NAME")) {
                                disciplineNewCustomClass.setORIGIN_NAME((getMasterDataResponse.getDataList().getORIGIN().get(i).get(j).getValue()));
                            }

                            if (getMasterDataResponse.getDataList().getORIGIN().get(i).get(j).getFieldName().equalsIgnoreCase("ADDR1")) {
                                disciplineNewCustomClass.setADDR1((getMasterDataResponse.getDataList().getORIGIN().get(i).get(j).getValue()));
                            }
                            if (getMasterDataResponse.getDataList().getORIGIN().get(i).get(j).getFieldName().equalsIgnoreCase("ADDR2")) {
                                disciplineNewCustomClass.setADDR2((getMasterDataResponse.getDataList().getORIGIN().get(i).get(j).getValue()));
                            }
                            if (getMasterDataResponse.getDataList().getORIGIN().get(i).get(j).getFieldName().equalsIgnoreCase("ADDR3")) {
                                disciplineNewCustomClass.setADDR3((getMasterDataResponse.getDataList().getORIGIN().get(i).get(j).getValue()));
                            }
                            if (getMasterDataResponse.getDataList().getORIGIN().get(i).get(j).getFieldName().equalsIgnoreCase("CITY")) {
                                disciplineNewCustomClass.setCITY((getMasterDataResponse.getDataList().getORIGIN().get(i).get(j).getValue()));
                            }

                            if (getMasterDataResponse.getDataList().getORIGIN().get(i).get(j).getFieldName().equalsIgnoreCase("PHONE")) {
                                disciplineNewCustomClass.setPHONE((getMasterDataResponse.getDataList().getORIGIN().get(i).get(j).getValue()));
                            }
                            if (getMasterDataResponse.getDataList().getORIGIN().get(i).get(j).getFieldName().equalsIgnoreCase("MOBILE")) {
                                disciplineNewCustomClass.setMOBILE((getMasterDataResponse.getDataList().getORIGIN().get(i).get(j).getValue()));
                            }
                            if (getMasterDataResponse.getDataList().getORIGIN().get(i).get(j).getFieldName().equalsIgnoreCase("FAX")) {
                                disciplineNewCustomClass.setFAX((getMasterDataResponse.getDataList().getORIGIN().get(i).get(j).getValue()));
                            }
                            if (getMasterDataResponse.getDataList().getORIGIN().get(i).get(j).getFieldName().equalsIgnoreCase("EMAIL")) {
                                disciplineNewCustomClass.setEMAIL((getMasterDataResponse.getDataList().getORIGIN().get(i).get(j).getValue()));
                            }

                            if (getMasterDataResponse.getDataList().getORIGIN().get(i).get(j).getFieldName().equalsIgnoreCase("DOC_ORIGIN")) {
                                disciplineNewCustomClass.setDOC_ORIGIN((getMasterDataResponse.getDataList().getORIGIN().get(i).get(j).getValue()));
                            }
                            if (getMasterDataResponse.getDataList().getORIGIN().get(i).get(j).getFieldName().equalsIgnoreCase("SRV_ID")) {
                                disciplineNewCustomClass.setSRV_ID(Integer.valueOf(getMasterDataResponse.getDataList().getORIGIN().get(i).get(j).getValue()));
                            }
                            if (getMasterDataResponse.getDataList().getORIGIN().get(i).get(j).getFieldName().equalsIgnoreCase("USED_IN_DOCCAT")) {
                                disciplineNewCustomClass.setUSED_IN_DOCCAT(Integer.valueOf(getMasterDataResponse.getDataList().getORIGIN().get(i).get(j).getValue()));
                            }
                            if (getMasterDataResponse.getDataList().getORIGIN().get(i).get(j).getFieldName().equalsIgnoreCase("LAST_EDITED_BY")) {
                                disciplineNewCustomClass.setLAST_EDITED_BY((getMasterDataResponse.getDataList().getORIGIN().get(i).get(j).getValue()));
                            }
                            if (getMasterDataResponse.getDataList().getORIGIN().get(i).get(j).getFieldName().equalsIgnoreCase("LAST_EDITED_ON")) {
                                disciplineNewCustomClass.setLAST_EDITED_ON((getMasterDataResponse.getDataList().getORIGIN().get(i).get(j).getValue()));
                            }
                            if (getMasterDataResponse.getDataList().getORIGIN().get(i).get(j).getFieldName().equalsIgnoreCase("MAXIMUM_ALLOWED_FILE_SIZE")) {
                                disciplineNewCustomClass.setMAXIMUM_ALLOWED_FILE_SIZE(Integer.valueOf(getMasterDataResponse.getDataList().getORIGIN().get(i).get(j).getValue()));
                            }


                        }
                    }


                    disciplineNewCustomClassList.add(disciplineNewCustomClass);

                }


                if(disciplineNewCustomClassList.size()==0){
                    commonService.showToast(getString(R.string.Str_discipline_Code_Not_Avilable),getContext());
                }else{
                    DisciplineDialog disciplineDialog = new DisciplineDialog(getContext(), disciplineNewCustomClassList, getString(R.string.Str_Discipline), disciplineNewCustomClassListTemp);
                    disciplineDialog.setCancelable(true);
                    disciplineDialog.setCanceledOnTouchOutside(false);
                    disciplineDialog.show();

                    disciplineDialog.setDisciplineListener(new SnagDisciplineListener() {
                        @Override
                        public void snagDisciplineValueSelected(List<DisciplineNewCustomClass> covL) {

                            if (covL.size() > 0) {
                                // The first chosen discipline sets the shown CODE(NAME) text and
                                // origin_id.
                                disciplineNewCustomClassListTemp = covL;
                                discipline.setText(covL.get(0).getORIGIN_CODE() + "(" + covL.get(0).getORIGIN_NAME() + ")");
                                origin_id = covL.get(0).getORIGIN_ID();

                            }
                        }
                    });

                }








            }


        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void getNewDisciplineError(String message) {
        try {
            pd.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The fixed-by user list is not read here; the fixed-by dialog gets userListResponses from
     * getUserResponse instead.
     */
    @Override
    public void getFixedByUsersResponse(UserListResponse userListResponse) {
        try {
            pd.dismiss();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void getFixedByUsersError(String message) {
        try {
            pd.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fills the approver, notify and authorise-closure token fields from one user list. Three
     * Person arrays hold the same users under different tags, snag_approver, snag_notify and
     * snag_authoriseClosure, which onTokenAdded and onTokenRemoved use to route each token. The
     * raw list is also kept in userListResponses for the fixed-by dialog.
     */
    @Override
    public void getUserResponse(UserListResponse userListResponse) {
        try {
            pd.dismiss();

            if (userListResponse != null) {
                userListResponses = userListResponse.getUserListResponseCollection();
                // The arrays are sized to the list, one slot per user.
                personList_Approver = new Person[userListResponse.getUserListResponseCollection().size()];
                personList_Notify = new Person[userListResponse.getUserListResponseCollection().size()];
                personList_AuthoriseClosure = new Person[userListResponse.getUserListResponseCollection().size()];
                for (int i = 0; i < userListResponse.getUserListResponseCollection().size(); i++) {
                    personList_Approver[i] = new Person(userListResponse.getUserListResponseCollection().get(i).getLoginName(),
                            userListResponse.getUserListResponseCollection().get(i).getUserName(), userListResponse.getUserListResponseCollection().get(i).getUserId(), "snag_approver", 0, 0);
                }

                for (int i = 0; i < userListResponse.getUserListResponseCollection().size(); i++) {
                    personList_Notify[i] = new Person(userListResponse.getUserListResponseCollection().get(i).getLoginName(),
                            userListResponse.getUserListResponseCollection().get(i).getUserName(), userListResponse.getUserListResponseCollection().get(i).getUserId(), "snag_notify", 0, 0);
                }


                for (int i = 0; i < userListResponse.getUserListResponseCollection().size(); i++) {
                    personList_AuthoriseClosure[i] = new Person(userListResponse.getUserListResponseCollection().get(i).getLoginName(),
                            userListResponse.getUserListResponseCollection().get(i).getUserName(), userListResponse.getUserListResponseCollection().get(i).getUserId(), "snag_authoriseClosure", 0,0);
                }

                adapter_approver = new PersonAdapter(getContext(), R.layout.person_layout_defect, personList_Approver);
                completionView_approver.setAdapter(adapter_approver);
                completionView_approver.setThreshold(0);
                completionView_approver.setTag("Approver");
                completionView_approver.setTokenListener(this);
                completionView_approver.setTokenClickStyle(TokenCompleteTextView.TokenClickStyle.Select);
                // The approver field takes one token, and the logged-in user is added as the
                // default approver, which sets approverId through onTokenAdded.
                completionView_approver.setTokenLimit(1);

                Person person = new Person(str_login_name_send, str_user_name, user_id, "snag_approver", 0, 0);
                completionView_approver.addObjectAsync(person);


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
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void getUserError(String message) {
        try {
            pd.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Dispatches by view id. Picker fields request their data and open the dialog from the
     * matching callback. The priority, severity and rectifiable fields open local dialogs, section
     * headers toggle their children, and the floating button validates the form and submits the
     * issue.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            //Add file for Snag
            case R.id.img_view_add:
                if (commonService.checkConnection()) {

                    // Dexter needs the hosting Activity, so the context is cast to it.
                    Activity activity = (Activity) getContext();
                    Dexter.withActivity(activity)
                            .withPermissions(
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                    Manifest.permission.CAMERA)
                            .withListener(new MultiplePermissionsListener() {
                                @Override
                                public void onPermissionsChecked(MultiplePermissionsReport report) {
                                    // check if all permissions are granted
                                    if (report.areAllPermissionsGranted()) {
                                        // The chooser dialog reports device or camera as the type
                                        // string.
                                        final ChooserDialogRelatedLink dialog = new ChooserDialogRelatedLink(getContext(), "");
                                        dialog.show();

                                        dialog.setRelatedItemDialogListener(new RelatedItemDialogListener() {
                                            @Override
                                            public void relatedItemDialogValue(String type, String selectedValue) {

                                                // device opens the system document picker; camera
                                                // starts SmartCameraPage with the createSnag
                                                // attachment type.
                                                if (type.equalsIgnoreCase("device")) {
                                                    showChooser();
                                                }
                                                if (type.equalsIgnoreCase("camera")) {
                                                    Intent intent = new Intent(getContext(), SmartCameraPage.class);
                                                    intent.putExtra("Type_Of_Attachment", "createSnag");
                                                    startActivity(intent);
                                                }
                                            }

                                            @Override
                                            public void relatedItemDialogError(String error) {

                                            }
                                        });
                                    }

                                    // check for permanent denial of any permission
                                    if (report.isAnyPermissionPermanentlyDenied()) {
                                        // show alert dialog navigating to Settings
                                        commonService.showSettingsDialog(activity);
                                    }
                                }

                                @Override
                                public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                                    // Continuing lets the system prompt appear again instead of
                                    // stopping at the rationale.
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

                }
                break;

            //create issue
            case R.id.fab_create_issue:
                // Every text value is read before validation, so the submitted values are those at
                // tap time.
                String snag_num1 = snag_num.getText().toString();
                String desc1 = desc.getText().toString();
                String location1 = location.getText().toString();
                String notes1 = notes.getText().toString();
                String penality1 = penality.getText().toString();
                String root_cause1 = root_cause_of_incident.getText().toString();

                String complianceDurationStr = compliance_duration.getText().toString();

                // An empty duration keeps the previous value, 0.0 at first; text such as 1.5
                // becomes 1.5.
                if (!complianceDurationStr.equalsIgnoreCase("")) {
                    complianceDurationVal = Double.parseDouble(complianceDurationStr);
                }

                // PARENT_TASK_ID defaults to 0 and is removed from preferences after a successful
                // create.
                int parentTaskId = sharedpreferences.getInt("PARENT_TASK_ID", 0);

                if (commonService.checkConnection()) {

                    // Issue number, description, discipline and area are required, checked in that
                    // order with the same toast; a number or description made only of spaces also
                    // fails.
                    if (snag_num1.equalsIgnoreCase("") || snag_num1.trim().length() == 0) {
                        commonService.showToast(getContext().getString(R.string.specify_req_field_str), getContext());
                    } else {
                        if (desc1.equalsIgnoreCase("") || desc1.trim().length() == 0) {
                            commonService.showToast(getContext().getString(R.string.specify_req_field_str), getContext());
                        } else {

                            if (discipline.getText().toString().equalsIgnoreCase("")) {
                                commonService.showToast(getContext().getString(R.string.specify_req_field_str), getContext());
                            } else {

                                if (area.getText().toString().equalsIgnoreCase("")) {
                                    commonService.showToast(getContext().getString(R.string.specify_req_field_str), getContext());
                                } else {

                                    // An empty category field sends 0, whatever defect_cat_id
                                    // held.
                                    if (defect_category.getText().toString().equalsIgnoreCase("")) {
                                        defect_cat_id = 0;
                                    }

                                    // An empty fixed-by field sends no resolve users.
                                    if (to_be_fixed_by.getText().toString().equalsIgnoreCase("")) {
                                        snagResolveUserList.clear();
                                    }


                                    // Counts mandatory custom properties whose display value is
                                    // null or empty; any such property blocks the submit with one
                                    // toast.
                                    int mandatoryFieldCount = 0;

                                    for (ObjectPropertiesList objectPropertiesListObj : objectPropertiesListListGlobal) {
                                        if (objectPropertiesListObj.getMandatoryProperty() == 1) {
                                            if (objectPropertiesListObj.getDisplayValue() == null || objectPropertiesListObj.getDisplayValue().equalsIgnoreCase("")) {
                                                mandatoryFieldCount++;
                                            }
                                        }
                                    }

                                    if (mandatoryFieldCount > 0) {
                                        commonService.showToast(getString(R.string.Str_Mandatory_Custom_Properties_Are_Not_Supplied), getContext());
                                    } else {
                                        pd.show();

                                        // Dates go from the display pattern to
                                        // patternDate_to_send; an empty or unparsable target date
                                        // becomes an empty string.
                                        String created_date1 = ConvertDateFormats(created_date.getText().toString());
                                        String target_date1 = ConvertDateFormats(target_date.getText().toString());

                                        // Specialisation and vendor ids are null when nothing is
                                        // chosen and are taken from the first element otherwise.
                                        Integer spclnId = null;
                                        Integer origId = null;

                                        if (specialisationCustomClassListTemp.size() > 0) {
                                            spclnId = specialisationCustomClassListTemp.get(0).getSPECIALISATION_ID();
                                        }

                                        if (originListCustomClassListTemp.size() > 0) {
                                            origId = originListCustomClassListTemp.get(0).getORIGIN_ID();
                                        }

                                        // The first argument is 0 and the order id is passed as
                                        // text. Files come from snagStatusFilesListTemp, the rows
                                        // on screen; docIds, taskIds and diskFileDetailListNew
                                        // come from EventBus events and may be null.
                                        createIssuePresenter.getCreateIssuePre(0, order_id, snag_num1, desc1, defect_cat_id, origin_id, areaId, location1, priorityId, created_date1, target_date1, notes1, severityId, snagResolveUserList, snagNotificationUserList, snagClosureUserList, snagStatusFilesListTemp, docIds,
                                                diskFileDetailListNew, approverId, boqId, spclnId,origId, taskIds, penality1, root_cause1, parentTaskId, complianceDurationVal, complianceType, saveCustomPropertyList);
                                    }
                                }
                            }
                        }
                    }
                }

                break;

            //Group name selection
            case R.id.group_detail_btn:
                if (commonService.checkConnection()) {
                    pd.show();
                    // Asks for the order's issue groups.
                    createIssuePresenter.getIssueGroupListPre(order_id);
                }
                break;
            // A fresh presenter is built for each request.
            case R.id.specialisation:
                if (commonService.checkConnection()) {
                    createSnagPresenter = new CreateSnagPresenter(this);
                    createSnagPresenter.getSpecialisation();
                    pd.show();
                }
                break;

            // BOQ items are filtered by the first chosen specialisation's id, or by -1 when none
            // is chosen; order_id is parsed here, so it must be numeric.
            case R.id.boq_item:
                if (commonService.checkConnection()) {
                    createSnagPresenter = new CreateSnagPresenter(this);
                    if (specialisationCustomClassListTemp.size() > 0) {
                        createSnagPresenter.getBoqDetails(Integer.parseInt(order_id), specialisationCustomClassListTemp.get(0).getSPECIALISATION_ID());
                    } else {
                        createSnagPresenter.getBoqDetails(Integer.parseInt(order_id), -1);
                    }
                    pd.show();
                }
                break;
            // Vendors are filtered the same way, by specialisation id or -1.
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
            // Builds the Low, Medium, High list with ids 0, 1, 2, which are the priorityId values.
            case R.id.priority:
                List<DocTaskStatus> docTaskStatusListLimited = new ArrayList<>();
                DocTaskStatus docTaskStatusLimitedRecordLow = new DocTaskStatus();
                docTaskStatusLimitedRecordLow.setId(0);
                docTaskStatusLimitedRecordLow.setValue(getString(R.string.Str_Low));
                docTaskStatusListLimited.add(docTaskStatusLimitedRecordLow);
                DocTaskStatus docTaskStatusLimitedRecordMedium = new DocTaskStatus();
                docTaskStatusLimitedRecordMedium.setId(1);
                docTaskStatusLimitedRecordMedium.setValue(getString(R.string.Str_Medium));
                docTaskStatusListLimited.add(docTaskStatusLimitedRecordMedium);
                DocTaskStatus docTaskStatusLimitedRecordHigh = new DocTaskStatus();
                docTaskStatusLimitedRecordHigh.setId(2);
                docTaskStatusLimitedRecordHigh.setValue(getString(R.string.Str_High));
                docTaskStatusListLimited.add(docTaskStatusLimitedRecordHigh);

                // passId starts at -1 and becomes the id whose text equals the field, ignoring
                // case, so Medium preselects 1 and an unmatched text passes -1.
                passId = -1;
                for (int i = 0; i < docTaskStatusListLimited.size(); i++) {
                    if (docTaskStatusListLimited.get(i).getValue().equalsIgnoreCase(priority.getText().toString())) {
                        passId = docTaskStatusListLimited.get(i).getId();
                    }
                }

                SnagPriorityDialog dialog = new SnagPriorityDialog(getContext(), docTaskStatusListLimited, getString(R.string.Str_Priority), passId);
                dialog.setCanceledOnTouchOutside(false);
                dialog.setCancelable(true);
                dialog.show();
                dialog.setSnagPriorityListener(new SnagPriorityListener() {
                    @Override
                    public void snagPriorityValueSelected(String value, int selectedId) {
                        priority.setText(value);
                        priorityId = selectedId;
                    }
                });
                break;

            //Target DATE selection
            case R.id.target_date:
                // The target picker opens on the shown target date when it parses, otherwise on
                // myCalendar; in both cases the created date is the earliest day allowed.
                date_from = "target_date";

                String currentDate_Target = target_date.getText().toString();

                SimpleDateFormat sdf0 = new SimpleDateFormat(patternDate_show, Locale.getDefault());
                Date date_Target = null;
                try {
                    date_Target = sdf0.parse(currentDate_Target);
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                Date date_Created = null;
                if (date_Target != null) {
                    // The month from MM is 1-based. The constructor receives it unchanged, and
                    // updateDate below passes month - 1, the month the picker expects.
                    int day_Target = Integer.parseInt(DateFormat.format("dd", date_Target).toString());
                    int month_Target = Integer.parseInt(DateFormat.format("MM", date_Target).toString());
                    int year_Target = Integer.parseInt(DateFormat.format("yyyy", date_Target).toString());

                    DatePickerDialog targetDialog = new DatePickerDialog(getContext(), date, year_Target, month_Target, day_Target);
                    // Clear empties the field and resets myCalendar to now, so the next encoded
                    // date starts from the current time.
                    targetDialog.setButton(DatePickerDialog.BUTTON_NEUTRAL, getString(R.string.Str_Clear_New), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int i) {
                            target_date.setText("");
                            myCalendar = Calendar.getInstance();
                        }
                    });

                    // the target date may not be earlier than the created date
                    String currentDate_Created = created_date.getText().toString();
                    SimpleDateFormat sdf1 = new SimpleDateFormat(patternDate_show, Locale.getDefault());
                    try {
                        date_Created = sdf1.parse(currentDate_Created);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    // setMinDate uses the parsed created date, so no target day before the created
                    // day can be picked.
                    targetDialog.getDatePicker().setMinDate(date_Created.getTime());
                    targetDialog.getDatePicker().updateDate(year_Target, month_Target - 1, day_Target);
                    targetDialog.show();
                } else {
                    // With no parsable target, the picker opens on myCalendar and Clear only
                    // empties the text.
                    DatePickerDialog clearDialog = new DatePickerDialog(getContext(), date, myCalendar.get(Calendar.YEAR), myCalendar.get(Calendar.MONTH), myCalendar.get(Calendar.DAY_OF_MONTH));
                    clearDialog.setButton(DatePickerDialog.BUTTON_NEUTRAL, getString(R.string.Str_Clear_New), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int i) {
                            target_date.setText("");
                        }
                    });

                    String currentDate_Created = created_date.getText().toString();
                    SimpleDateFormat sdf1 = new SimpleDateFormat(patternDate_show);
                    try {
                        date_Created = sdf1.parse(currentDate_Created);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    // The same created-date lower bound applies here.
                    clearDialog.getDatePicker().setMinDate(date_Created.getTime());
                    clearDialog.show();
                }


                break;

            //Date - For Create
            case R.id.created_date:
                // The created-date picker opens on the last created day picked, or on today.
                date_from = "created_date";
                DatePickerDialog createDateDialog = new DatePickerDialog(getContext(), date_for_create,
                        myCalendar_creaeDate.get(Calendar.YEAR), myCalendar_creaeDate.get(Calendar.MONTH),
                        myCalendar_creaeDate.get(Calendar.DAY_OF_MONTH));
                // The latest allowed day is one hour past now: 1000 × 60 × 60 = 3,600,000 ms.
                createDateDialog.getDatePicker().setMaxDate(System.currentTimeMillis() + (1000 * 60 * 60));
                createDateDialog.show();
                break;
            case R.id.discipline:
                if (commonService.checkConnection()) {
                    pd.show();
                    // The discipline list is cleared here because getNewDisciplineResponse appends
                    // to it.
                    disciplineNewCustomClassList.clear();
                    createSnagPresenter.getMasterDataPre();
                }
                break;
            case R.id.area:
                if (commonService.checkConnection()) {
                    // The area request is made only for a non-null, non-empty order_id, because it
                    // is parsed as an integer.
                    if (order_id != null && !order_id.equalsIgnoreCase("")) {
                        pd.show();
                        documentAddPresenter.GetAreaCodePre(Integer.parseInt(order_id));
                    }
                }
                break;
            case R.id.defect_category:
                if (commonService.checkConnection()) {
                    pd.show();
                    // Cleared for the same reason: createDefectCategoryResponse appends to it.
                    defectCategoryCustomClassList.clear();
                    createSnagPresenter.getDefectCategoryPre();
                }
                break;
            // The same Low, Medium, High list with ids 0, 1, 2, used here for severityId.
            case R.id.severity:

                List<DocTaskStatus> docTaskStatusListLimitedSeverity = new ArrayList<>();
                DocTaskStatus docTaskStatusLimitedSevLow = new DocTaskStatus();
                docTaskStatusLimitedSevLow.setId(0);
                docTaskStatusLimitedSevLow.setValue(getString(R.string.Str_Low));
                docTaskStatusListLimitedSeverity.add(docTaskStatusLimitedSevLow);
                DocTaskStatus docTaskStatusLimitedSevMedium = new DocTaskStatus();
                docTaskStatusLimitedSevMedium.setId(1);
                docTaskStatusLimitedSevMedium.setValue(getString(R.string.Str_Medium));
                docTaskStatusListLimitedSeverity.add(docTaskStatusLimitedSevMedium);
                DocTaskStatus docTaskStatusLimitedSevHigh = new DocTaskStatus();
                docTaskStatusLimitedSevHigh.setId(2);
                docTaskStatusLimitedSevHigh.setValue(getString(R.string.Str_High));
                docTaskStatusListLimitedSeverity.add(docTaskStatusLimitedSevHigh);

                // passId takes the id whose text matches the severity field.
                for (int i = 0; i < docTaskStatusListLimitedSeverity.size(); i++) {
                    if (docTaskStatusListLimitedSeverity.get(i).getValue().equalsIgnoreCase(severity.getText().toString())) {
                        passId = docTaskStatusListLimitedSeverity.get(i).getId();
                    }
                }

                SnagPriorityDialog dialog3 = new SnagPriorityDialog(getContext(), docTaskStatusListLimitedSeverity, getString(R.string.Str_Severity), passId);
                dialog3.setCanceledOnTouchOutside(false);
                dialog3.setCancelable(true);
                dialog3.show();
                dialog3.setSnagPriorityListener(new SnagPriorityListener() {
                    @Override
                    public void snagPriorityValueSelected(String value, int selectedId) {
                        severity.setText(value);
                        severityId = selectedId;
                    }
                });
                break;
            // Yes and No with ids 0 and 1, used for isRectifiableId.
            case R.id.rectification_status:

                List<DocTaskStatus> docTaskStatusListLimitedYesNo = new ArrayList<>();
                DocTaskStatus docTaskStatusLimitedYes = new DocTaskStatus();
                docTaskStatusLimitedYes.setId(0);
                docTaskStatusLimitedYes.setValue(getString(R.string.Str_Yes));
                docTaskStatusListLimitedYesNo.add(docTaskStatusLimitedYes);
                DocTaskStatus docTaskStatusLimitedNo = new DocTaskStatus();
                docTaskStatusLimitedNo.setId(1);
                docTaskStatusLimitedNo.setValue(getString(R.string.Str_No));
                docTaskStatusListLimitedYesNo.add(docTaskStatusLimitedNo);

                for (int i = 0; i < docTaskStatusListLimitedYesNo.size(); i++) {
                    if (docTaskStatusListLimitedYesNo.get(i).getValue().equalsIgnoreCase(rectification_status.getText().toString())) {
                        passId = docTaskStatusListLimitedYesNo.get(i).getId();
                    }
                }

                SnagPriorityDialog dialog2 = new SnagPriorityDialog(getContext(), docTaskStatusListLimitedYesNo, getString(R.string.Str_Rectifiable), passId);
                dialog2.setCanceledOnTouchOutside(false);
                dialog2.setCancelable(true);
                dialog2.show();
                dialog2.setSnagPriorityListener(new SnagPriorityListener() {
                    @Override
                    public void snagPriorityValueSelected(String value, int selectedId) {
                        rectification_status.setText(value);
                        isRectifiableId = selectedId;
                    }
                });
                break;

            // Section headers fold and unfold their child layouts.
            case R.id.ln_advanced_details_parent:
                if (ln_advanced_details_child.getVisibility() == View.VISIBLE) {
                    ln_advanced_details_child.setVisibility(View.GONE);
                } else {
                    ln_advanced_details_child.setVisibility(View.VISIBLE);
                }
                break;

            case R.id.ln_basic_details_parent:
                if (ln_basic_details_child.getVisibility() == View.VISIBLE) {
                    ln_basic_details_child.setVisibility(View.GONE);
                } else {
                    ln_basic_details_child.setVisibility(View.VISIBLE);
                }
                break;

            case R.id.ln_documents_parent:
                if (ln_documents_child.getVisibility() == View.VISIBLE) {
                    ln_documents_child.setVisibility(View.GONE);
                } else {
                    ln_documents_child.setVisibility(View.VISIBLE);
                }
                break;

            // Opens the fixed-by user dialog. Before that it stores userProjCheckd as true, and
            // vendorDefectFilter as true only when a vendor is shown. It also passes the first
            // chosen vendor's id and code, or empty strings.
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

                    String vendorId = "";
                    String vendorName = "";

                    if (originListCustomClassListTemp.size() > 0) {
                        vendorId = "" + originListCustomClassListTemp.get(0).getORIGIN_ID();
                        vendorName = "" + originListCustomClassListTemp.get(0).getORIGIN_CODE();
                    }

                    // The dialog gets userListResponses from getUserResponse, the current choice
                    // for preselection, the order id and the Issue type.
                    final SnagFixedByDialog fixedByDialog = new SnagFixedByDialog(getContext(), userListResponses,
                            getString(R.string.Str_To_Be_Rectified_By), userDialogListTemp, order_id,
                            vendorId, vendorName, "Issue");
                    fixedByDialog.setCancelable(true);
                    fixedByDialog.setCanceledOnTouchOutside(false);
                    fixedByDialog.show();

                    fixedByDialog.setSnagFixedByListener(new SnagFixedByListener() {
                        @Override
                        public void snagFixedByValueSelected(List<GetUserListResponse> getUserListResponses) {
                            // Only the first chosen user is used. Its name is shown, it becomes
                            // the single resolver with OPERATION_ID createResolveUsers, and its
                            // details are requested to fill agency.
                            userDialogListTemp = getUserListResponses;

                            to_be_fixed_by.setText(getUserListResponses.get(0).getUserName());

                            toBeFixedByLoginName = getUserListResponses.get(0).getLoginName();

                            if (snagResolveUserList.size() > 0) {
                                snagResolveUserList.clear();
                            }
                            IssueResolveUser issueResolveUser = new IssueResolveUser();
                            issueResolveUser.setOPERATION_ID(createResolveUsers);
                            issueResolveUser.setUSER_ID(getUserListResponses.get(0).getUserId());
                            snagResolveUserList.add(issueResolveUser);

                            if (commonService.checkConnection()) {

                                pd.show();

                                createSnagPresenter.getUserDetailsPre(toBeFixedByLoginName);
                            }

                        }
                    });
                }

                break;

        }
    }

    /**
     * Reformats a date from patternDate_show to patternDate_to_send. Empty input or a parse
     * failure returns an empty string, which the create call receives in place of a date.
     */
    private String ConvertDateFormats(String date) {
        String convertedDate = "";
        if (!date.equalsIgnoreCase("")) {
            try {
                SimpleDateFormat sdf1 = new SimpleDateFormat(patternDate_show);
                Date date1 = sdf1.parse(date);
                SimpleDateFormat sdf = new SimpleDateFormat(patternDate_to_send);
                convertedDate = sdf.format(date1);
            } catch (ParseException e) {
                e.printStackTrace();
                convertedDate = "";
            }
        }
        return convertedDate;
    }

    /**
     * Opens the system document picker for images, allowing several and only local ones; the
     * result comes back to onActivityResult under REQUEST_CODE.
     */
    private void showChooser() {
        try {
            Intent target = new Intent(Intent.ACTION_OPEN_DOCUMENT);
            target.addCategory(Intent.CATEGORY_OPENABLE);
            target.setType("image/*");

            target.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
            target.putExtra(Intent.EXTRA_LOCAL_ONLY, true);
            startActivityForResult(target, REQUEST_CODE);
        } catch (Exception e) {
            Log.d("e", e.toString());
        }
    }

    /**
     * Starts an upload batch from the picked images. The batch state (snagStatusFilesListGlobal,
     * pathLocal, uris and globalCounter) is reset first. A single pick arrives in getData, several
     * arrive in getClipData. Paths are resolved, checked by multipleFileTypeAndSizeManage and
     * filtered, then the first file is uploaded and onTaskCompleted carries on with the rest. The
     * result code is not examined, and a null Intent does nothing.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_CODE) {
            try {
                snagStatusFilesListGlobal.clear();
                pathLocal.clear();
                uris.clear();
                globalCounter = 0;

                if (null != data) {
                    if (data.getClipData() == null) {
                        Uri uri = data.getData();
                        uris.add(uri);

                        String path = FileUtils.getPath(getContext(), uri);

                        Log.d("path", path);
                        // \p{C} matches Unicode control and other invisible characters; each one
                        // becomes a slash.
                        String path_local = path.replaceAll("\\p{C}", "/");
                        pathGlobal.add(path_local);
                        pathLocal.add(path_local);
                        pd.show();
                        // An empty error string means every file passed. Otherwise the message is
                        // shown first, and the upload starts after the dialog closes if any path
                        // is left after filtering.
                        String error = commonService.multipleFileTypeAndSizeManage(pathLocal);
                        pathLocal = commonService.filterStringPath(pathLocal);
                        pd.dismiss();
                        if (error.equalsIgnoreCase("")) {
                            new UploadMultipleFileToVault(getContext(), pathLocal.get(globalCounter), globalCounter, this).execute();
                        } else {
                            final CustomHtmlDialog customHtmlDialog = new CustomHtmlDialog(getContext(), error);
                            customHtmlDialog.show();
                            customHtmlDialog.setCustomHtmlDialogListener(new CustomHtmlDialogListener() {
                                @Override
                                public void customHtmlDiloagClosed() {
                                    if (pathLocal.size()>0) {
                                        new UploadMultipleFileToVault(getContext(), pathLocal.get(globalCounter), globalCounter, CreateIssueTab1Fragment.this).execute();
                                    }
                                }
                            });
                        }

                    } else {
                        Log.d("data", data + "");
                        for (int i = 0; i < data.getClipData().getItemCount(); i++) {
                            Uri uri = data.getClipData().getItemAt(i).getUri();
                            uris.add(uri);

                        }

                        for (int i = 0; i < uris.size(); i++) {
                            String path = FileUtils.getPath(getContext(), uris.get(i));
                            path = path.replaceAll("\\p{C}", "/");
                            pathGlobal.add(path);
                            pathLocal.add(path);
                        }
                        Log.d("path", pathLocal + "");
                        pd.show();
                        String error = commonService.multipleFileTypeAndSizeManage(pathLocal);
                        pathLocal = commonService.filterStringPath(pathLocal);
                        pd.dismiss();
                        if (error.equalsIgnoreCase("")) {
                            new UploadMultipleFileToVault(getContext(), pathLocal.get(globalCounter), globalCounter, this).execute();
                        } else {
                            final CustomHtmlDialog customHtmlDialog = new CustomHtmlDialog(getContext(), error);
                            customHtmlDialog.show();
                            customHtmlDialog.setCustomHtmlDialogListener(new CustomHtmlDialogListener() {
                                @Override
                                public void customHtmlDiloagClosed() {
                                    if (pathLocal.size()>0) {
                                        new UploadMultipleFileToVault(getContext(), pathLocal.get(globalCounter), globalCounter, CreateIssueTab1Fragment.this).execute();
                                    }
                                }
                            });
                        }
                    }
                }


            } catch (Exception e) {
                Log.d("CreateIsueTab1Fragment", "onActivityResult: "+e.getMessage());
            }
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Called after each file upload, since uploads run one at a time. Each completion records the
     * local path and the returned temporary name, then starts the next file. After the last file
     * it builds one thumbnail entry per file, base name plus encoded name, and calls
     * manageFileApi. With three paths, counters 0 and 1 record and continue, and counter 2 records
     * and sends three entries.
     */
    @Override
    public void onTaskCompleted(String fileName) {

        if (globalCounter < pathLocal.size() - 1){
            SnagStatusFiles snagStatusFiles = new SnagStatusFiles();
            snagStatusFiles.setFileName(pathLocal.get(globalCounter));
            snagStatusFiles.setTempFileName(fileName);
            snagStatusFilesListGlobal.add(snagStatusFiles);

            globalCounter++;
            new UploadMultipleFileToVault(getContext(),pathLocal.get(globalCounter),globalCounter,this).execute();
        }else {
            // Without a connection at the last step, the last file is not recorded and no
            // registration request is sent.
            if(commonService.checkConnection()){
                SnagStatusFiles snagStatusFiles = new SnagStatusFiles();
                snagStatusFiles.setFileName(pathLocal.get(globalCounter));
                snagStatusFiles.setTempFileName(fileName);
                snagStatusFilesListGlobal.add(snagStatusFiles);

                List<DefectThumbnilCreation> defectThumbnilCreationList = new ArrayList<>();
                for (int i = 0; i < snagStatusFilesListGlobal.size(); i++) {
                    // Backslashes become slashes so that File.getName returns the base name.
                    String path = snagStatusFilesListGlobal.get(i).getFileName().replaceAll("\\\\", "/");
                    File file = new File(path);
                    DefectThumbnilCreation defectThumbnilCreation = new DefectThumbnilCreation();
                    defectThumbnilCreation.setFileName(file.getName());
                    defectThumbnilCreation.setEncodedFileName(snagStatusFilesListGlobal.get(i).getTempFileName());
                    defectThumbnilCreationList.add(defectThumbnilCreation);
                }
                new CommonServicePresenter(CreateIssueTab1Fragment.this).manageFileApi(defectThumbnilCreationList);
                pd.show();
            }

        }
    }

    /**
     * isVisible() ensures the view exists before its fields are touched; the keyboard is hidden
     * only when some view holds focus.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisible() && !isVisibleToUser) {
            // Hide the keyboard and any open suggestion lists when the tab is hidden
            if (getActivity().getCurrentFocus() != null) {
                InputMethodManager inputManager = (InputMethodManager) getActivity()
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.hideSoftInputFromWindow(getActivity().getCurrentFocus()
                                .getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
            completionView_notify.dismissDropDown();
            completionView_authorise_closure.dismissDropDown();
            completionView_approver.dismissDropDown();
        }
    }


    /**
     * Registering in onAttach lets sticky events posted earlier, such as a camera image, be
     * delivered as soon as the fragment attaches.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        EventBus.getDefault().register(this);
    }

    /**
     * Removes the sticky camera-image and close-dialog events before unregistering, so a later
     * subscriber does not receive them again.
     */
    @Override
    public void onDetach() {
        ImageDataCamera event = EventBus.getDefault().removeStickyEvent(ImageDataCamera.class);
        if (event != null) {
            EventBus.getDefault().removeStickyEvent(event);
        }
        CloseDialogEvent closeDialogEvent = EventBus.getDefault().removeStickyEvent(CloseDialogEvent.class);
        if (closeDialogEvent != null) {
            EventBus.getDefault().removeStickyEvent(closeDialogEvent);
        }

        EventBus.getDefault().unregister(this);
        super.onDetach();
    }

    /**
     * Receives a camera image path as a sticky event on the main thread and runs it through the
     * same batch steps as onActivityResult: reset, clean the path, check, filter, then upload the
     * first file.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(ImageDataCamera event){
        Log.d("Message",event.getImage());
        pathLocal.clear();
        globalCounter = 0;
        snagStatusFilesListGlobal.clear();
        String path = event.getImage();


        Log.d("path", path);
        String path_local = path.replaceAll("\\p{C}", "/");
        pathGlobal.add(path_local);
        pathLocal.add(path_local);


        pd.show();
        String error = commonService.multipleFileTypeAndSizeManage(pathLocal);
        pathLocal = commonService.filterStringPath(pathLocal);
        pd.dismiss();
        if (error.equalsIgnoreCase("")) {
            new UploadMultipleFileToVault(getContext(), pathLocal.get(globalCounter), globalCounter, CreateIssueTab1Fragment.this).execute();
        } else {
            final CustomHtmlDialog customHtmlDialog = new CustomHtmlDialog(getContext(), error);
            customHtmlDialog.show();
            customHtmlDialog.setCustomHtmlDialogListener(new CustomHtmlDialogListener() {
                @Override
                public void customHtmlDiloagClosed() {
                    if (pathLocal.size()>0) {
                        new UploadMultipleFileToVault(getContext(), pathLocal.get(globalCounter), globalCounter, CreateIssueTab1Fragment.this).execute();
                    }
                }
            });
        }

    }
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(CloseDialogEvent event) {
        // Only the close_dialog value triggers navigation, and navigateToNextActivity then checks
        // process_status.
        if (event.getClose().equalsIgnoreCase("close_dialog")) {
            navigateToNextActivity();
        }
    }

    /**
     * Leaves the screen after a create, unless process_status is -1. It clears the numbering and
     * task preferences and shows the success toast. It then opens the issue list when fromCount is
     * empty, or the status count screen when it is status count, and finishes this activity. Any
     * other fromCount keeps the screen open after the toast.
     */
    private void navigateToNextActivity(){
        if (process_status!=-1){
            editor = sharedpreferences.edit();
            editor.remove("isSnagNumLoaded");
            editor.remove("from_issue_attach_task");
            editor.remove("additionalFilter_task");
            editor.remove("PARENT_TASK_ID");
            editor.apply();
            commonService.showToast(getString(R.string.Str_issue_created_successfully), getContext());
            if (fromCount.equalsIgnoreCase("")) {
                Intent intent_issue = new Intent(getContext(), IssueListActivity.class);
                intent_issue.putExtra("order_id", order_id);
                intent_issue.putExtra("project_number", project_number);
                intent_issue.putExtra("project_description", project_description);
                intent_issue.putExtra("issue_Status", issueStatus);
                intent_issue.putExtra("origin_id", originId);
                startActivity(intent_issue);
                getActivity().overridePendingTransition(R.anim.exit2, R.anim.enter2);
                getActivity().finish();
            }else if (fromCount.equalsIgnoreCase("status count")){
                Intent intent_issue_status = new Intent(getContext(), IssueStatusCountActivity.class);
                intent_issue_status.putExtra("order_id", order_id);
                intent_issue_status.putExtra("project_number", project_number);
                intent_issue_status.putExtra("project_description", project_description);
                startActivity(intent_issue_status);
                getActivity().overridePendingTransition(R.anim.exit2, R.anim.enter2);
                getActivity().finish();
            }

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SnagTabEvent event) {

        // Copies the document ids and removes duplicates in first-seen order, so 5, 3, 5 becomes
        // 5, 3.
        docIds = new ArrayList<Integer>();
        docIds.clear();
        for (int i = 0; i < event.getDocIdList().size(); i++) {
            docIds.add(event.getDocIdList().get(i));
        }

        LinkedHashSet<Integer> hashSet = new LinkedHashSet<>();
        hashSet.addAll(docIds);
        docIds.clear();
        docIds.addAll(hashSet);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(IssueTabTaskEvent event) {

        // Task ids are copied and de-duplicated the same way.
        taskIds = new ArrayList<Integer>();
        taskIds.clear();
        for (int i = 0; i < event.getTaskIdList().size(); i++) {
            taskIds.add(event.getTaskIdList().get(i));
        }

        LinkedHashSet<Integer> hashSet = new LinkedHashSet<>();
        hashSet.addAll(taskIds);
        taskIds.clear();
        taskIds.addAll(hashSet);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FileDiskEvent event) {
        // The event's own list is kept, replacing any earlier one, and is sent with the issue as
        // the disk file list.
        diskFileDetailListNew = new ArrayList<>();
        diskFileDetailListNew = event.getFileSelectList();
    }

    //add and remove issue users, get issue approver
    @Override
    public void onTokenAdded(Person token) {
        // Routes a token by the tag set when its Person was built. snag_approver sets approverId,
        // while snag_notify and snag_authoriseClosure add a user entry with OPERATION_ID 5 or 7.
        // Each call adds an entry, and no duplicate check is made here.
        if (token.getFrom().equalsIgnoreCase("snag_approver")) {
            approverId = token.getUserId();
        } else if (token.getFrom().equalsIgnoreCase("snag_notify")) {
            IssueNotificationUser issueNotificationUser = new IssueNotificationUser();
            issueNotificationUser.setOPERATION_ID(createNotificationUsers);
            issueNotificationUser.setUSER_ID(token.getUserId());

            snagNotificationUserList.add(issueNotificationUser);
        } else if (token.getFrom().equalsIgnoreCase("snag_authoriseClosure")) {
            IssueClosureUser issueClosureUser = new IssueClosureUser();
            issueClosureUser.setOPERATION_ID(createClosureUsers);
            issueClosureUser.setUSER_ID(token.getUserId());

            snagClosureUserList.add(issueClosureUser);
        }
    }

    /**
     * Removes the notify or closure entries whose user id matches the token; removing the approver
     * token sets approverId to null.
     */
    @Override
    public void onTokenRemoved(Person token) {
        if (token.getFrom().equalsIgnoreCase("snag_notify")) {
            for (int i = 0; i < snagNotificationUserList.size(); i++) {
                if (token.getUserId() == snagNotificationUserList.get(i).getUSER_ID()) {
                    snagNotificationUserList.remove(i);
                }
            }
        } else if (token.getFrom().equalsIgnoreCase("snag_authoriseClosure")) {
            for (int i = 0; i < snagClosureUserList.size(); i++) {
                if (token.getUserId() == snagClosureUserList.get(i).getUSER_ID()) {
                    snagClosureUserList.remove(i);
                }
            }
        } else if (token.getFrom().equalsIgnoreCase("snag_approver")) {
            approverId = null;
        }
    }

    @Override
    public void onTokenIgnored(Person token) {

    }


    /**
     * The position indexes complianceModelList, which backs the spinner in the same order, so
     * position 3, Months, gives complianceType 4.
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        String item = parent.getItemAtPosition(position).toString();
        complianceType = complianceModelList.get(position).getComplianceValue();
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }



    /**
     * Adapter for the attachment strip. It keeps its own copy of the file list and also resets
     * snagStatusFilesListTemp to the same entries, so the create call and the next upload batch
     * see the rows on screen.
     */
    public class IssueImageAdapter extends RecyclerView.Adapter<IssueImageAdapter.ViewHolder> {
        List<SnagStatusFiles> snagStatusFilesList = new ArrayList<>();

        /**
         * Copies each file into both lists; snagStatusFilesListTemp is cleared first, so it ends
         * up matching this adapter.
         */
        public IssueImageAdapter(List<SnagStatusFiles> snagStatusFilesList) {
            snagStatusFilesListTemp.clear();
            for (SnagStatusFiles s : snagStatusFilesList) {
                this.snagStatusFilesList.add(s);
                snagStatusFilesListTemp.add(s);
            }
            // Rows hide the placeholder, and removing the last row shows it again.
            if (snagStatusFilesList.size() > 0) {
                set_image.setVisibility(View.GONE);
            }
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.image_row, parent, false);

            return new ViewHolder(v);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, final int position) {
            // Rows are not recycled, so each holder keeps the file and listeners bound for its
            // position.
            holder.setIsRecyclable(false);

            final File file = new File(snagStatusFilesList.get(position).getFileName());

            // imageUri is overwritten on every bind and holds the last bound file.
            imageUri = Uri.fromFile(file);

            Glide.with(getContext())
                    .load(imageUri)

                    .into(holder.snag_img_view);

            holder.remove_img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Removes every entry with the same temporary name from
                    // snagStatusFilesListTemp, nulling first and then stripping nulls, so the file
                    // is no longer sent with the issue.
                    for (int i = 0; i < snagStatusFilesListTemp.size(); i++) {
                        if (snagStatusFilesListTemp.get(i).getTempFileName().equalsIgnoreCase(snagStatusFilesList.get(position).getTempFileName())) {
                            snagStatusFilesListTemp.remove(i);
                            snagStatusFilesListTemp.add(i, null);
                        }

                    }
                    while (snagStatusFilesListTemp.remove(null)) ;
                    // The row is removed at the position captured at bind time;
                    // notifyDataSetChanged then rebinds all rows, so the captured positions match
                    // the list again.
                    snagStatusFilesList.remove(position);
                    snagStatusFilesList.add(position, null);
                    while (snagStatusFilesList.remove(null)) ;
                    notifyDataSetChanged();
                    if (snagStatusFilesList.size() == 0) {
                        set_image.setVisibility(View.VISIBLE);
                    }

                }
            });
            holder.snag_img_view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {


                    // Tapping the thumbnail opens a full view of the local file.
                    SnagViewImageDialog faultViewImageDialog = new SnagViewImageDialog(getContext(), Uri.fromFile(file), "snag_create");
                    faultViewImageDialog.setCancelable(true);
                    faultViewImageDialog.setCanceledOnTouchOutside(false);
                    faultViewImageDialog.show();
                }
            });
        }

        @Override
        public int getItemCount() {
            return snagStatusFilesList.size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {

            ImageView snag_img_view;
            ImageView remove_img;
            ImageView download_img;

            public ViewHolder(View itemView) {
                super(itemView);


                snag_img_view = itemView.findViewById(R.id.snag_img_view);
                remove_img = itemView.findViewById(R.id.remove_img);
                download_img = itemView.findViewById(R.id.download_img);
                // The download icon is always hidden in this adapter.
                download_img.setVisibility(View.GONE);

            }
        }
    }

}
