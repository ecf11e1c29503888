/*
 * Drives the first tab of a non-conformance creation screen: it collects header fields,
 * attachments and custom properties and submits them through CreateNcrPresenter.getCreateNcrPre.
 * On start, when connected and given an order_id, callbacks chain from numbering template to
 * blocks to a generated number to custom property definitions, whose cards are built in code; a
 * separate user list request fills the three token views. Picker fields send a request on click
 * and open a dialog from its callback, keeping the pick both as text and in a selection list or id
 * field that submit reads. Custom property values live in saveCustomPropertyList, while
 * objectPropertiesListListGlobal mirrors them for the mandatory check. Picked images upload one at
 * a time through onTaskCompleted, are registered through manageFileApi and are listed by
 * NcrImageAdapter, whose constructor also resets the attachment list that submit sends.
 */
package com.app.wrench.smartprojectipms.Tabs_Create_Ncr;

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
import com.app.wrench.smartprojectipms.customDataClasses.NcrCreate.NcrClosureCustomUsers;
import com.app.wrench.smartprojectipms.customDataClasses.NcrCreate.NcrGroupDetailsCustomClass;
import com.app.wrench.smartprojectipms.customDataClasses.NcrCreate.NcrNotificationCustomUsers;
import com.app.wrench.smartprojectipms.customDataClasses.NcrCreate.NcrResolveCustomUsers;
import com.app.wrench.smartprojectipms.customDataClasses.OriginListCustomClass;
import com.app.wrench.smartprojectipms.customDataClasses.SnagGroupListCustomClass;
import com.app.wrench.smartprojectipms.customDataClasses.SnagStatusPage.SnagStatusFiles;
import com.app.wrench.smartprojectipms.customDataClasses.SpecialisationCustomClass;
import com.app.wrench.smartprojectipms.interfaces.CreateNcrView;
import com.app.wrench.smartprojectipms.interfaces.OnMultipleFileUploaded;
import com.app.wrench.smartprojectipms.model.DefectAndNcr.ComplianceModel;
import com.app.wrench.smartprojectipms.model.DefectAndNcr.CustomPropertyDetail;
import com.app.wrench.smartprojectipms.model.DefectAndNcr.NcrList.NCRClosureUser;
import com.app.wrench.smartprojectipms.model.DefectAndNcr.NcrList.NCRNotificationUser;
import com.app.wrench.smartprojectipms.model.DefectAndNcr.NcrList.NCRResolveUser;
import com.app.wrench.smartprojectipms.model.DefectAndNcr.SnagList.UserDetailsListResponse;
import com.app.wrench.smartprojectipms.model.Documents.ObjectPropertiesList;
import com.app.wrench.smartprojectipms.model.Utilities.AreaList;
import com.app.wrench.smartprojectipms.model.WorkFlow.GetUserListResponse;
import com.app.wrench.smartprojectipms.presenter.CreateNcrPresenter;
import com.app.wrench.smartprojectipms.presenter.CreateSnagPresenter;
import com.app.wrench.smartprojectipms.presenter.DocumentAddPresenter;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import android.app.TimePickerDialog;
import android.widget.TimePicker;
import com.app.wrench.smartprojectipms.Enumeratorhandler.EnumeratorValues;
import com.app.wrench.smartprojectipms.model.NumberGeneration.BlockDetails;
import com.app.wrench.smartprojectipms.model.NumberGeneration.GeneratedNumberResponse;
import com.app.wrench.smartprojectipms.model.NumberGeneration.NumberingBlocksResponse;
import com.app.wrench.smartprojectipms.model.NumberGeneration.NumberingTemplateList;
import com.app.wrench.smartprojectipms.model.NumberGeneration.NumberingTemplateResponse;
import com.app.wrench.smartprojectipms.presenter.CreateTimeSheetPresenter;
import java.text.ParseException;
import com.app.wrench.smartprojectipms.SnagAreaDialog;
import com.app.wrench.smartprojectipms.SnagTreeDialog;
import com.app.wrench.smartprojectipms.interfaces.SnagAreaListener;
import com.app.wrench.smartprojectipms.interfaces.SnagTreeListener;
import com.app.wrench.smartprojectipms.model.DefectAndNcr.DataResponse;
import com.app.wrench.smartprojectipms.model.DefectAndNcr.SnagList.GetUserDetailsResponse;
import com.app.wrench.smartprojectipms.model.Utilities.AreaListResponse;
import com.google.gson.Gson;
import com.app.wrench.smartprojectipms.DisciplineDialog;
import com.app.wrench.smartprojectipms.GroupsDialog;
import com.app.wrench.smartprojectipms.TokenAutoComplete.PersonAdapter;
import com.app.wrench.smartprojectipms.interfaces.SnagDisciplineListener;
import com.app.wrench.smartprojectipms.interfaces.SnagGroupListener;
import com.app.wrench.smartprojectipms.model.DefectAndNcr.ProcessResponse;
import com.app.wrench.smartprojectipms.model.DefectAndNcr.SnagList.GetSnagGroupListResponse;
import com.app.wrench.smartprojectipms.model.Masters.GetMasterDataResponse;
import com.app.wrench.smartprojectipms.model.Utilities.UserListResponse;
import java.util.LinkedHashSet;
import java.util.Set;
import com.app.wrench.smartprojectipms.SpecialisationDialog;
import com.app.wrench.smartprojectipms.VendorDialog;
import com.app.wrench.smartprojectipms.interfaces.SpecialisationDialogListener;
import com.app.wrench.smartprojectipms.interfaces.VendorDialogListener;
import com.app.wrench.smartprojectipms.model.DefectAndNcr.SnagList.GetSnagGroupDetailsResponse;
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
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import com.app.wrench.smartprojectipms.MyApplication;
import com.app.wrench.smartprojectipms.model.CustomProperties.ObjectCustomPropertyResponse;
import com.google.android.material.textfield.TextInputLayout;
import android.text.format.DateFormat;
import androidx.fragment.app.FragmentActivity;
import com.app.wrench.smartprojectipms.CommonLovDialogMultiple;
import com.app.wrench.smartprojectipms.CommonLovDialogSingle;
import com.app.wrench.smartprojectipms.NumberPickerDialog;
import com.app.wrench.smartprojectipms.interfaces.NumberPickerDialogListener;
import com.app.wrench.smartprojectipms.model.Utilities.CustomPropertyLOV;
import com.app.wrench.smartprojectipms.model.Utilities.CustomPropertyLOVResponse;
import com.app.wrench.smartprojectipms.model.Utilities.MobileObjectFieldSettings;
import java.util.Objects;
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
import com.app.wrench.smartprojectipms.NcrListActivity;
import com.app.wrench.smartprojectipms.NcrStatusCountActivity;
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
public class CreateNcrTab1Fragment extends Fragment implements CreateNcrView, View.OnClickListener,
        OnMultipleFileUploaded, TokenCompleteTextView.TokenListener<Person>, AdapterView.OnItemSelectedListener {
    /**
     * Request code handed to startActivityForResult in showChooser; onActivityResult only
     * processes results that carry this code, so both sides must use the same constant or picked
     * images are silently dropped.
     */
    private static final int REQUEST_CODE = 6384;
    /**
     * Reassigned on every bind in NcrImageAdapter, so at any moment it only holds the URI of the
     * most recently bound attachment; the remove and preview handlers use their own captured File
     * instead.
     */
    Uri imageUri;
    SharedPreferences sharedpreferences;
    /**
     * Name of the private SharedPreferences file: the fragment reads login data, the date display
     * pattern, ncr_type and PARENT_TASK_ID from it, and writes the isSnagNumLoaded, userProjCheckd
     * and vendorDefectFilter flags into it.
     */
    public static final String mypreference = "mypref";
    View view;
    /**
     * order_id comes from the fragment arguments and may be null; when it is, the start-up
     * numbering and user requests are skipped, and it is parsed as an int for the area and LOV
     * requests, so it must hold digits there. The two login strings come from preferences and
     * build the default approver token.
     */
    String order_id, str_user_name, str_login_name_send;
    /**
     * Replaced with a new instance before the specialisation and vendor requests; the instance
     * made in onCreateView serves the numbering, user, discipline, category and user detail
     * requests.
     */
    CreateSnagPresenter createSnagPresenter;
    /**
     * One progress dialog shared by every request: each request shows it and the matching success
     * or error callback dismisses it, so any new presenter call needs a callback path that reaches
     * dismiss.
     */
    TransparentProgressDialog pd;
    CommonService commonService;
    /**
     * Rows of the defect category tree; cleared on every category click and refilled by
     * createDefectCategoryResponse, so the dialog never mixes two responses.
     */
    List<DefectCategoryCustomClass> defectCategoryCustomClassList;
    /**
     * Picker-backed fields: clicking most of them opens a selection dialog fed by a server
     * request, several also get a clear drawable through clearEditTextValue, and their text is
     * what the submit validation checks for emptiness.
     */
    EditText defect_category, discipline, to_be_fixed_by, area,
            specialisation, vendor,  target_date,  location,
           priority, notes,  rectification_status,  severity;
    //widgets
    EditText desc;
    List<DisciplineCustomClass> disciplineCustomClassList;
    List<AreaList> areaListsTemp;
    /**
     * Current rectifier selection, handed to the rectifier dialog for preselection; a pick
     * replaces the list reference, the clear drawable empties it and a group's resolve user
     * refills it with one entry.
     */
    List<GetUserListResponse> userDialogListTemp;
    List<DisciplineCustomClass> disciplineCustomClassListTemp;
    //!Array List -> which is Global.
    List<DisciplineNewCustomClass> disciplineNewCustomClassList;
    /**
     * Current discipline selection, passed to the discipline dialog so it opens with the earlier
     * pick marked; the dialog data itself lives in disciplineNewCustomClassList, which is cleared
     * before each request.
     */
    List<DisciplineNewCustomClass> disciplineNewCustomClassListTemp;
    List<GetUserListResponse> notifyUserDialogListTemp;
    /**
     * Details of the chosen rectifier from the user details request; only the first entry is read,
     * for the agency field.
     */
    List<UserDetailsListResponse> userDetailsResponseList;
    /**
     * Current specialisation and vendor selections; the first item of each supplies the ids sent
     * on submit, and the specialisation id also filters the vendor request.
     */
    List<SpecialisationCustomClass> specialisationCustomClassListTemp;
    List<OriginListCustomClass> originListCustomClassListTemp;
    /**
     * pathLocal is the current upload batch and is replaced by the filtered list before uploading,
     * uris holds the picked URIs of that batch, and pathGlobal keeps every path ever picked
     * because nothing clears it.
     */
    List<String> pathLocal;
    List<Uri> uris;
    List<String> diskFileDetailList;
    List<String> pathGlobal;
    /**
     * Presenters report back through this fragment's CreateNcrView callbacks, which is why every
     * request and every response handler sits in this class.
     */
    CreateNcrPresenter createNcrPresenter;
    DocumentAddPresenter documentAddPresenter;
    List<String> selectList;
    /**
     * Document and task ids delivered by the tab events, de-duplicated there; both stay null until
     * their event arrives and are sent as they are.
     */
    List<Integer> docIds;
    List<Integer> taskIds;
    EditText approver, notify, authorise_closure;
    /**
     * Defect category id picked in the tree dialog; forced back to 0 at submit time whenever the
     * category field is empty, so a cleared field never sends a stale id.
     */
    int defect_cat_id;
    /**
     * Area id from the area dialog or from a selected group's header; sent on submit, where the
     * area text must also be non-empty.
     */
    int areaId;
    int defectId;
    /**
     * Boxed so it can be null: set by the approver token or group details, reset to null when the
     * approver token is removed, and sent as is on submit.
     */
    Integer approverId;
    /**
     * Discipline (origin) id chosen in the discipline dialog or taken from group details; distinct
     * from originId, which only carries the launch argument back when navigating away.
     */
    int origin_id;
    /**
     * Index into pathLocal of the file currently uploading; reset to 0 whenever a new batch starts
     * and advanced only by onTaskCompleted.
     */
    int globalCounter = 0;
    /**
     * Operation ids written into the resolve, notification and closure user entries respectively;
     * every entry this fragment builds in those three lists carries the matching constant (3, 5 or
     * 7).
     */
    int createResolveUsers = 3;
    int createNotificationUsers = 5;
    int createClosureUsers = 7;
    /**
     * The three user lists passed to the create request; the resolve list holds at most one entry
     * because every writer clears it first, while the notify and closure lists follow the token
     * views through onTokenAdded and onTokenRemoved.
     */
    List<NCRResolveUser> ncrResolveUserList;
    List<NCRNotificationUser> ncrNotificationUserList;
    List<NCRClosureUser> ncrClosureUserList;
    /**
     * Shows the chosen rectifier's origin name; emptied together with the rectifier by the clear
     * drawable.
     */
    EditText agency;
    EditText penality;
    ImageView set_image;
    /**
     * Adapters and backing arrays for the three token views, all built from one user list in
     * getUserResponse; each array wraps the same users with a different "from" tag so token
     * callbacks can tell the views apart.
     */
    ArrayAdapter<Person> adapter_notify;
    ArrayAdapter<Person> adapter_approver;
    ArrayAdapter<Person> adapter_AuthoriseClosure;
    Person[] personList_Notify;
    Person[] personList_Approver;
    Person[] personList_AuthoriseClosure;
    /**
     * Full user list from the user request; handed to the rectifier dialog and stays null until
     * getUserResponse has run.
     */
    List<GetUserListResponse> userListResponses;
    /**
     * Receives the generated number; submit refuses while it is blank or only spaces.
     */
    EditText snag_num;
    /**
     * ncrStatus, originId and property are read from the arguments only to be passed back to the
     * list activity after a successful create.
     */
    int ncrStatus;
    /**
     * Token views for notify, approver and closure users; getNcrGroupDetailsResp treats an empty
     * view text as "no users chosen" before filling them.
     */
    ContactsCompletionView completionView_notify;
    ContactsCompletionView completionView_approver;
    ContactsCompletionView completionView_authorise_closure;
    /**
     * Lists parsed from a group's details and read only inside getNcrGroupDetailsResp, where they
     * feed the token views and the rectifier field.
     */
    List<NcrClosureCustomUsers> snagDetailsClosureUsersList;
    List<NcrNotificationCustomUsers> snagDetailsNotificationUsersList;
    List<NcrResolveCustomUsers> snagResolveCustomUsersList;
    /**
     * The custom property field whose picker is open: controlOpener sets it before opening a
     * dialog or starting an LOV request, and the custom date listener and LOV response write into
     * whatever field it points to, so only one custom picker should be pending at a time.
     */
    EditText editTextGlobal;
    /**
     * Current group selection, passed to the groups dialog so it opens with the earlier pick
     * marked.
     */
    List<SnagGroupListCustomClass> snagGroupListCustomClassListTemp;
    List<NcrGroupDetailsCustomClass> snagGroupDetailsCustomClassList;
    List<SnagGroupListCustomClass> issueGroupListCustomClassList;
    /**
     * Custom property values sent with the create request as field/value pairs plus an optional
     * LOV id; most writers keep a single entry per field name, while a multiple LOV keeps one
     * entry per chosen value. Reassigned to a fresh list in onCreateView.
     */
    List<CustomPropertyDetail> saveCustomPropertyList = new ArrayList<>();
    FloatingActionButton fab_create_ncr;
    /**
     * Custom property definitions grouped into cards, one entry per distinct class id, built in
     * getCustomPropertyResponseData.
     */
    List<CustomPropertyDefectAndNcr> customPropertyDefectAndNcrList = new ArrayList<>();
    /**
     * Parsed compliance duration; only overwritten when the field has text, so an emptied field
     * keeps the previously parsed value.
     */
    double complianceDurationVal;

    /**
     * templateId is the first numbering template's id and is reused when generating the number;
     * passId is the preselected id shared by the priority, rectification and severity dialogs.
     */
    int templateId, passId;

    /**
     * Every custom property definition received; updateMandatory writes current values into their
     * display values, and submit counts mandatory ones whose display value is still empty.
     */
    private List<ObjectPropertiesList> objectPropertiesListListGlobal;
    /**
     * Files uploaded in the current batch, in upload order; cleared when a batch starts and given
     * server file ids in getManageFileResponse.
     */
    List<SnagStatusFiles> snagStatusFilesListGlobal;
    //Temp ArrayList for get More Attachment in which Snag is created.
    List<SnagStatusFiles> snagStatusFilesListTemp;
    /**
     * File selection delivered by FileDiskEvent; stays null until that event arrives and is then
     * sent with the create request.
     */
    List<SnagStatusFiles> diskFileDetailListNew;
    /**
     * Created date in the display pattern; its text is parsed again for the target date minimum
     * and for the request.
     */
    EditText created_date;
    EditText rectification_remarks;
    EditText root_cause_of_incident;
    /**
     * Date listeners for the created date and for custom date properties; both only set the
     * calendar's date fields and then call updateLabel, which picks the field to write from
     * date_from.
     */
    DatePickerDialog.OnDateSetListener date_for_create;
    DatePickerDialog.OnDateSetListener date_for_custom;
    /**
     * Calendar behind the created date field; only year, month and day are set from the picker,
     * the time is replaced in the text by the time picker.
     */
    Calendar myCalendar_creaeDate;
    /**
     * Last date encoded by DateEncode; recomputed at start and after every date pick from the
     * target calendar.
     */
    String encd_date;
    TextView notify_hint;
    ImageView img_view_add;
    Button group_detail_btn;
    /**
     * Login name of the chosen rectifier, used to fetch that user's details for the agency field.
     */
    String toBeFixedByLoginName = "";
    /**
     * Selection ids for the three fixed-choice dialogs; 0 matches the Low and Yes defaults set in
     * onCreateView. priorityId and severityId go into the create request.
     */
    int priorityId, severityId, isRectifiableId;
    String project_description;
    /**
     * Display pattern from preferences, used both to format and to parse every date field;
     * patternDate_to_send is the fixed pattern ConvertDateFormats emits for the create request.
     */
    String patternDate_show;
    String patternDate_to_send = "dd/MMM/yyyy hh:mm a";
    /**
     * Compliance unit value from the spinner: 2 days, 1 hours, 3 weeks, 4 months, 5 years, as
     * built in onCreateView.
     */
    int complianceType;
    /**
     * Launch argument passed back unchanged as both property_value and ncr_Property when returning
     * to the list.
     */
    String property;
    LinearLayout ln_basic_details_parent, ln_advanced_details_parent, ln_documents_parent,
            ln_basic_details_child, ln_advanced_details_child, ln_documents_child,
            linear_custom_property;

    /**
     * Horizontal list of uploaded attachments; a new NcrImageAdapter is set after every finished
     * upload batch.
     */
    RecyclerView ncr_image_recycler;
    LinearLayoutManager layoutManager;
    NcrImageAdapter ncrImageAdapter;

    private static final String TAG = "CreateNcrTab1Fragment";
    SharedPreferences.Editor editor;
    /**
     * Tells updateLabel which field the last date pick belongs to: "target_date", "created_date"
     * or "customPropertyDate"; set just before the matching picker opens.
     */
    String date_from = "";

    /**
     * myCalendar backs the target date and is the calendar updateLabel encodes; myCalendar_custom
     * backs custom date properties.
     */
    Calendar myCalendar;
    Calendar myCalendar_custom;
    DatePickerDialog.OnDateSetListener date;
    /**
     * Launch source from the arguments: empty returns to the NCR list, "status count" to the
     * status count screen, and any other value leaves the screen open after a successful create.
     */
    String fromCount;

    List<ComplianceModel> complianceModelList;
    /**
     * Its selection listener is this fragment, which copies the chosen unit into complianceType.
     */
    Spinner compliance_spinner;

    int user_id;

    EditText compliance_duration;
    /**
     * Static, so shared by all instances and kept between openings; it holds the last create
     * response's process status, and navigateToNextActivity refuses to leave when it is -1.
     */
    static int process_status = 0;
    String project_number;
    /**
     * Project number from preferences, used as the project numbering block's value when the server
     * gives no default.
     */
    String project_number_shrd;
    int originId;
    /**
     * Scratch list of the saved entries for one field, rebuilt each time a non-type-2 LOV response
     * arrives.
     */
    List<CustomPropertyDetail> saveCustomPropertyListTemp;
    /**
     * Which LOV dialog to open when the LOV response arrives: "single Lov", "multiple Lov" or
     * "wrench Lov", set in controlOpener.
     */
    String customPropertyCalledFrom = "";


    /**
     * Reads arguments and preferences, starts the numbering and user requests, builds the views
     * and their defaults, and wires every click and clear handler before returning the inflated
     * tab layout.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.create_ncr_tab1_fragment, container, false);

        // getArguments() must not be null here; the getInt calls fall back to 0 when their key is
        // missing.
        order_id = getArguments().getString("order_id", null);
        project_number = getArguments().getString("project_number", "");
        fromCount = getArguments().getString("fromCount", "");
        project_description = getArguments().getString("project_description", "");
        ncrStatus = getArguments().getInt("ncr_status");
        originId = getArguments().getInt("origin_id");
        property = getArguments().getString("property_value");
        sharedpreferences = getContext().getSharedPreferences(mypreference,
                Context.MODE_PRIVATE);
        // Display pattern for every date field; all later parsing uses the same pattern, so the
        // shown text has to round-trip through SimpleDateFormat.
        patternDate_show = sharedpreferences.getString("CommonDateFormat", "dd/MMM/yyyy hh:mm aaa");

        str_login_name_send = sharedpreferences.getString("Login", null);
        str_user_name = sharedpreferences.getString("Login_Name", null);
        // -1 when no user id is stored; it becomes the id of the default approver token.
        user_id = sharedpreferences.getInt("UserId", -1);

        project_number_shrd = sharedpreferences.getString("project_number_shrd", "");

        commonService = new CommonService();
        pd = new TransparentProgressDialog(getContext());
        documentAddPresenter = new DocumentAddPresenter(CreateNcrTab1Fragment.this);
        createSnagPresenter = new CreateSnagPresenter(CreateNcrTab1Fragment.this);
        createNcrPresenter = new CreateNcrPresenter(CreateNcrTab1Fragment.this);

        // Starts two independent request chains: the numbering template, whose callbacks go on to
        // blocks, number generation and custom properties, and the user list for the token views.
        // One show covers both; without a connection or an order_id neither runs, so no number is
        // generated and no custom property cards appear.
        if (commonService.checkConnection()) {
            pd.show();
            if (order_id != null) {
                createSnagPresenter.getNumberingTemplatePre(order_id, -1);
                createSnagPresenter.getUsersPreSnag("snag_notify", order_id, "");
            }

        }
        // View lookups must come before everything below, which calls methods on those fields.
        initViews(view);

        compliance_spinner.setOnItemSelectedListener(this);
        // Spinner entries in display order with their sent values: Days 2, Hours 1, Weeks 3,
        // Months 4, Years 5. onItemSelected maps by position, so choosing the third entry (Weeks)
        // sets complianceType to 3; reordering these adds changes which value each label sends.
        complianceModelList = new ArrayList<>();
        ComplianceModel complianceModel = new ComplianceModel();
        complianceModel.setComplianceName(getString(R.string.Str_Days));
        complianceModel.setComplianceValue(2);
        complianceModelList.add(complianceModel);

        complianceModel = new ComplianceModel();
        complianceModel.setComplianceName(getString(R.string.Str_Hours));
        complianceModel.setComplianceValue(1);
        complianceModelList.add(complianceModel);

        complianceModel = new ComplianceModel();
        complianceModel.setComplianceName(getString(R.string.Str_Weeks));
        complianceModel.setComplianceValue(3);
        complianceModelList.add(complianceModel);

        complianceModel = new ComplianceModel();
        complianceModel.setComplianceName(getString(R.string.Str_Months));
        complianceModel.setComplianceValue(4);
        complianceModelList.add(complianceModel);

        complianceModel = new ComplianceModel();
        complianceModel.setComplianceName(getString(R.string.Str_Years));
        complianceModel.setComplianceValue(5);
        complianceModelList.add(complianceModel);

        // ArrayAdapter renders each ComplianceModel through its toString().
        ArrayAdapter<ComplianceModel> complianceAdapter = new ArrayAdapter<ComplianceModel>(getContext(), android.R.layout.simple_spinner_item, complianceModelList);
        //Setting the ArrayAdapter data on the Spinner
        complianceAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        compliance_spinner.setAdapter(complianceAdapter);


        // Attaches the clear-on-drawable behaviour to the penalty field under the key "penality";
        // the other built-in fields get theirs below, after their click listeners.
        clearEditTextValue(penality, "penality");
        // Every shared list starts empty here; adapters, dialogs and the submit path call methods
        // on them without null checks.
        defectCategoryCustomClassList = new ArrayList<>();
        disciplineCustomClassList = new ArrayList<>();
        areaListsTemp = new ArrayList<>();
        userDialogListTemp = new ArrayList<>();
        disciplineCustomClassListTemp = new ArrayList<>();
        notifyUserDialogListTemp = new ArrayList<>();
        userDetailsResponseList = new ArrayList<>();
        specialisationCustomClassListTemp = new ArrayList<>();
        originListCustomClassListTemp = new ArrayList<>();
        pathGlobal = new ArrayList<>();
        pathLocal = new ArrayList<>();
        uris = new ArrayList<>();
        selectList = new ArrayList<>();
        ncrResolveUserList = new ArrayList<>();
        ncrNotificationUserList = new ArrayList<>();
        ncrClosureUserList = new ArrayList<>();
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
        saveCustomPropertyList = new ArrayList<>();
        saveCustomPropertyListTemp = new ArrayList<>();
        customPropertyDefectAndNcrList = new ArrayList<>();
        objectPropertiesListListGlobal = new ArrayList<>();

        // pathLocal was just created empty, so this always takes the first branch and shows the
        // placeholder image until attachments arrive.
        Log.d("kkk", "" + pathLocal.size());
        if (pathLocal.size() == 0) {
            if (set_image.getVisibility() == View.GONE) {
                set_image.setVisibility(View.VISIBLE);
            }
        } else {
            if (set_image.getVisibility() == View.VISIBLE) {
                set_image.setVisibility(View.GONE);
            }
        }

        // Three separate calendars for the target date, the created date and custom date
        // properties; each picker reads and writes only its own.
        myCalendar = Calendar.getInstance();
        myCalendar_creaeDate = Calendar.getInstance();
        myCalendar_custom = Calendar.getInstance();


        // The date-set listeners must exist before any date field can be clicked, since onClick
        // and controlOpener pass them into the dialogs.
        datepicker();
        datepickerForCreate();
        datePickerForCustom();

        // These defaults match id 0 in the priority, severity and rectification choice lists built
        // in onClick, so the dialogs open with the first choice marked.
        severity.setText(getString(R.string.Str_Low));
        severityId = 0;
        priority.setText(getString(R.string.Str_Low));
        priorityId = 0;
        rectification_status.setText(R.string.Str_Yes);
        isRectifiableId = 0;
        // Formatted in the fixed pattern DateEncode parses, so this first encoding always
        // succeeds.
        String DateFormat = "dd-MMM-yyyy hh:mm:ss a";
        final String date = new SimpleDateFormat(DateFormat,
                Locale.getDefault()).format(new Date());
        Log.d("hhh", date);
        String DateFormat1 = patternDate_show;
        String date1 = new SimpleDateFormat(DateFormat1,
                Locale.getDefault()).format(new Date());
        // am/pm is upper-cased so the created date looks the same as it does after the user edits
        // it in updateLabel.
        created_date.setText(date1.replace("am", "AM").replace("pm", "PM"));
        encd_date = DateEncode(date);

        // Each clearEditTextValue call passes the name under which a cleared value is saved as a
        // custom property entry and looked up in updateMandatory.
        defect_category.setOnClickListener(CreateNcrTab1Fragment.this);

        clearEditTextValue(defect_category, "defect_category");

        discipline.setOnClickListener(CreateNcrTab1Fragment.this);
        clearEditTextValue(discipline, "discipline");
        to_be_fixed_by.setOnClickListener(CreateNcrTab1Fragment.this);
        clearEditTextValue(to_be_fixed_by, "to_be_fixed_by");
        area.setOnClickListener(CreateNcrTab1Fragment.this);
        clearEditTextValue(area, "area");
        specialisation.setOnClickListener(CreateNcrTab1Fragment.this);
        clearEditTextValue(specialisation, "specialisation");
        vendor.setOnClickListener(CreateNcrTab1Fragment.this);
        clearEditTextValue(vendor, "vendor");

        ln_basic_details_parent.setOnClickListener(CreateNcrTab1Fragment.this);
        ln_advanced_details_parent.setOnClickListener(CreateNcrTab1Fragment.this);
        ln_documents_parent.setOnClickListener(CreateNcrTab1Fragment.this);
        created_date.setOnClickListener(CreateNcrTab1Fragment.this);
        target_date.setOnClickListener(CreateNcrTab1Fragment.this);
        location.setOnClickListener(CreateNcrTab1Fragment.this);
        priority.setOnClickListener(CreateNcrTab1Fragment.this);
        notes.setOnClickListener(CreateNcrTab1Fragment.this);
        rectification_status.setOnClickListener(CreateNcrTab1Fragment.this);
        severity.setOnClickListener(CreateNcrTab1Fragment.this);
        rectification_remarks.setOnClickListener(CreateNcrTab1Fragment.this);
        img_view_add.setOnClickListener(CreateNcrTab1Fragment.this);
        fab_create_ncr.setOnClickListener(CreateNcrTab1Fragment.this);
        group_detail_btn.setOnClickListener(CreateNcrTab1Fragment.this);

        return view;
    }

    // Tapping the right-hand drawable clears the field and resets its saved custom property
    private void clearEditTextValue(final EditText et, final String fromWhichEt) {
        // Only ACTION_UP inside the end drawable is consumed; every other touch returns false, so
        // the field's normal click still opens its picker.
        et.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    // Index 2 of getCompoundDrawables is the right drawable, so the hit zone is
                    // the rightmost strip as wide as the icon: with a 600px field and a 48px icon,
                    // releases at x 552 or more clear it. Every field passed here needs a right
                    // drawable, since its bounds are read unconditionally.
                    if (event.getX() >= (et.getWidth() - et.getCompoundDrawables()[2].getBounds().width())) {
                        et.setLongClickable(false);
                        // An already empty field is left as it is, but the tap is still consumed.
                        if (!et.getText().toString().equalsIgnoreCase("")) {
                            et.setText("");
                            // Every entry for this field is replaced by null in place, which keeps
                            // indexes stable during the loop, and the loop below strips all nulls;
                            // unlike the other writers this removes all entries, including the
                            // several a multiple LOV leaves.
                            for (int i = 0; i < saveCustomPropertyList.size(); i++) {
                                if (saveCustomPropertyList.get(i).getcHARFIELD().equalsIgnoreCase(fromWhichEt)) {
                                    saveCustomPropertyList.remove(i);
                                    saveCustomPropertyList.add(i, null);
                                }
                            }
                            do {
                            } while (saveCustomPropertyList.remove(null));
                            // The field is then re-added with an empty value and LOV id 0, so the
                            // submitted list states the cleared value explicitly instead of
                            // omitting the field.
                            CustomPropertyDetail pd = new CustomPropertyDetail();
                            pd.setcHARFIELD(fromWhichEt);
                            pd.setcHARVALUE("");
                            pd.setlOVID(0);
                            saveCustomPropertyList.add(pd);

                            // Blanking the display value makes the submit check count this field
                            // as missing if it is mandatory.
                            updateMandatory(fromWhichEt, "");
                            // Built-in picker fields also drop their dialog selection so the next
                            // dialog opens with nothing marked; clearing the rectifier also
                            // empties agency, while the resolve user list itself is only emptied
                            // at submit when the rectifier text is blank.
                            if (fromWhichEt.equalsIgnoreCase("to_be_fixed_by")) {
                                userDialogListTemp.clear();
                                if (!agency.getText().toString().equalsIgnoreCase("")) {
                                    agency.setText("");
                                }
                            } else if (fromWhichEt.equalsIgnoreCase("discipline")) {
                                disciplineNewCustomClassListTemp.clear();
                            } else if (fromWhichEt.equalsIgnoreCase("area")) {
                                areaListsTemp.clear();
                            } else if (fromWhichEt.equalsIgnoreCase("specialisation")) {
                                specialisationCustomClassListTemp.clear();
                            } else if (fromWhichEt.equalsIgnoreCase("vendor")) {
                                originListCustomClassListTemp.clear();
                            }
                        }
                        // Consumes the release so no click reaches the field and its picker stays
                        // closed.
                        return true;
                    }
                }
                return false;
            }
        });
    }


    /**
     * Only the date part comes from this picker; the time is chosen afterwards in the time picker
     * that updateLabel opens for the created date.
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
     * Same shape for custom date properties; the field written is editTextGlobal, chosen earlier
     * in controlOpener.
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
     * Builds the listener used by both target date dialogs in onClick.
     */
    private void datepicker() {
        date = new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                  int dayOfMonth) {
                myCalendar.set(Calendar.YEAR, year);
                myCalendar.set(Calendar.MONTH, monthOfYear);
                myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                // set time to the end of the chosen day
                myCalendar.set(Calendar.HOUR_OF_DAY, 23);
                myCalendar.set(Calendar.MINUTE, 59);
                // Seconds go to 0, so a picked target always lands on 23:59:00 of the chosen day.
                myCalendar.set(Calendar.SECOND, 00);
                updateLabel();

            }

        };
    }



    /**
     * Writes the chosen date into the field named by date_from, then recomputes encd_date from the
     * target calendar, whichever field was edited.
     */
    private void updateLabel() {

        SimpleDateFormat sdf;
        // format matches the pattern DateEncode parses; formatter uses the user's display pattern.
        SimpleDateFormat format = new SimpleDateFormat("dd-MMM-yyyy hh:mm:ss a", Locale.getDefault());
        SimpleDateFormat formatter = new SimpleDateFormat(patternDate_show, Locale.getDefault());

        String pattern = "dd-MMM-yyyy hh:mm aaa";
        String commonDatePattern;
        // The target date is shown in the display pattern with AM and PM upper-cased.
        if (date_from.equalsIgnoreCase("target_date")) {
            target_date.setText(formatter.format(myCalendar.getTime()).replace("am", "AM").replace("pm", "PM"));

        }

        // Custom dates are displayed in the preference pattern but saved in the fixed "dd-MMM-yyyy
        // hh:mm aaa" pattern, so the stored value's layout does not depend on the user's setting.
        if (date_from.equalsIgnoreCase("customPropertyDate")) {
            commonDatePattern = sharedpreferences.getString("CommonDateFormat", "dd/MMM/yyyy hh:mm aaa");
            SimpleDateFormat formatter1 = new SimpleDateFormat(pattern, Locale.getDefault());
            sdf = new SimpleDateFormat(commonDatePattern, Locale.getDefault());
            editTextGlobal.setText(sdf.format(myCalendar_custom.getTime()).replace("am", "AM").replace("pm", "PM"));
            // The field's tag holds its property definition, set when the field was built in
            // getCustomPropertyResponseData; its field name keys the saved entry.
            ObjectPropertiesList objectTAG = (ObjectPropertiesList) editTextGlobal.getTag();


                // Only the first entry for this field is nulled (the loop breaks), then all nulls
                // are stripped and a fresh entry appended, so the field ends with one entry at the
                // end of the list.
                if (saveCustomPropertyList.size() > 0) {
                    for (int k = 0; k < saveCustomPropertyList.size(); k++) {

                        if (saveCustomPropertyList.get(k).getcHARFIELD().equals(objectTAG.getFieldName())) {
                            saveCustomPropertyList.remove(k);
                            saveCustomPropertyList.add(k, null);
                            break;
                        }
                    }
                }

                while (saveCustomPropertyList.remove(null)) ;

                CustomPropertyDetail addCustomDetails = new CustomPropertyDetail();
                addCustomDetails.setcHARFIELD(objectTAG.getFieldName());
                addCustomDetails.setcHARVALUE(formatter1.format(myCalendar_custom.getTime()));

                saveCustomPropertyList.add(addCustomDetails);

                // The display value gets the same fixed-pattern text, so the mandatory check now
                // sees the field as filled.
                updateMandatory(objectTAG.getFieldName(), formatter1.format(myCalendar_custom.getTime()));


        }


        // For the created date the chosen day is shown first and a time picker follows to replace
        // the time part of the text.
        if (date_from.equalsIgnoreCase("created_date")) {
            created_date.setText(formatter.format(myCalendar_creaeDate.getTime()).replace("am", "AM").replace("pm", "PM"));
            Log.d("CreateNcrTab1Fragment", "updateLabel: " + created_date.getText().toString());


            // The time picker starts at the current time in 12-hour mode (last argument false).
            final Calendar c = Calendar.getInstance();
            int mHour = c.get(Calendar.HOUR_OF_DAY);
            int mMinute = c.get(Calendar.MINUTE);

            TimePickerDialog timePickerDialog = new TimePickerDialog(getContext(), new TimePickerDialog.OnTimeSetListener() {

                @Override

                public void onTimeSet(TimePicker view, int hour, int minute) {

                    // Converts the 24-hour result to 12-hour text: 13 becomes 1 PM, 0 becomes 12
                    // AM, 12 stays 12 PM, and 9 stays 9 AM.
                    String AM_PM;
                    if (hour > 12) {
                        hour -= 12;
                        AM_PM = getString(R.string.Str_PM);
                    } else if (hour == 0) {
                        hour += 12;
                        AM_PM = getString(R.string.Str_AM);

                    } else if (hour == 12) {
                        AM_PM = getString(R.string.Str_PM);
                    } else {
                        AM_PM = getString(R.string.Str_AM);
                    }

                    // Minutes are padded to two digits (5 becomes "05"); hours are not, so 9 and 5
                    // give "9:05 AM".
                    String minu;
                    if (minute < 10) {
                        minu = "0" + minute;
                    } else {
                        minu = String.valueOf(minute);
                    }

                    String strTime = hour + ":" + minu + " " + AM_PM;

                    // Everything before the first space of the current text is kept as the date,
                    // which relies on the display pattern having no space inside its date part.
                    created_date.setText(created_date.getText().toString().substring(0, created_date.getText().toString().indexOf(" ")) + " " + strTime);


                }

            }, mHour, mMinute, false);

            // show() returns at once, so the comparison below uses the created date text as it
            // stands before any time is picked.
            timePickerDialog.show();




            // Runs only when a target date is already set.
            if (!target_date.getText().toString().equalsIgnoreCase("")) {

                String tdate1 = target_date.getText().toString();
                String tdate2 = created_date.getText().toString();

                // Both texts are parsed with the display pattern; a parse failure is only printed
                // and leaves the target untouched.
                SimpleDateFormat dates = new SimpleDateFormat(patternDate_show);
                Date date1=null;
                Date date2=null;
                try {
                    date1 = dates.parse(tdate1);
                    date2 = dates.parse(tdate2);
                    int i = date1.compareTo(date2);

                    // target date before the created date: move it to the end of the created day
                    if (i < 0) {
                        Log.d("jkjk","tdate1 is small");
                        target_date.setText("");

                        // Takes the created text up to its first space as its date part.
                        String tstr = tdate2.substring(0,tdate2.indexOf(" "));

                        // The new target is the created day's date part followed by 11:59 and the
                        // localised PM string.
                        target_date.setText(tstr + " 11:59" + " " +getString(R.string.Str_PM));
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }

            }

        }

        // myCalendar belongs to the target date, so after a created or custom pick encd_date still
        // reflects the target calendar.
        encd_date = DateEncode(format.format(myCalendar.getTime()));

    }


    /**
     * Takes a date in "dd-MMM-yyyy hh:mm:ss a" and returns it as "/Date(" + milliseconds + signed
     * hhmm offset + ")/", or null when parsing fails.
     */
    private String DateEncode(String dates) {

        /**************Convert the given date string into "/Date(------)/" format *****************/
        try {

            SimpleDateFormat formatter = new SimpleDateFormat("dd-MMM-yyyy hh:mm:ss a");
            Date date2 = (formatter.parse(dates));

            // offset in minutes, positive west of UTC
            int offset = date2.getTimezoneOffset();

            // Splits the offset into hours and minutes; both keep the offset's sign because Java
            // integer division and remainder truncate toward zero.
            int trimhour = offset / 60;
            int minutes = offset % 60;

            // Offset digits come from absolute values, two digits each: 330 minutes gives "0530"
            // and 240 gives "0400".
            String newOffset = String.format("%02d", Math.abs(offset / 60)) + String.format("%02d", Math.abs(offset % 60));

            String patternForDate = "dd-MMM-yyyy hh:mm:ss a";

            SimpleDateFormat format = new SimpleDateFormat(patternForDate);

            Date parsedDate = (format.parse(dates));

            // Milliseconds are cut to seconds and "000" is appended below, which loses nothing
            // because the pattern carries no fraction of a second.
            long date_temp = parsedDate.getTime() / 1000;

            // The sign is the reverse of getTimezoneOffset: zero gives "+0000"; a positive offset
            // such as 240 gives "-0400"; a negative one such as -330 reaches the last return and
            // gives "+0530".
            if (trimhour >= 0 && minutes >= 0) {
                if (trimhour <= 0 && minutes <= 0)
                    return "/Date(" + date_temp + "000+0000" + ")/";
                return "/Date(" + date_temp + "000-" + newOffset + ")/";
            }
            return "/Date(" + date_temp + "000+" + newOffset + ")/";

        } catch (Exception ex) {
            // Any parse failure ends here and the method returns null.
            Log.d("e", ex.toString());
        }

        return null;
    }

    /**
     * Binds the layout's views to fields; the free-text ones also get copy and paste disabled
     * through CommonService.
     */
    private void initViews(View view) {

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
        specialisation = view.findViewById(R.id.specialisation);
        vendor = view.findViewById(R.id.vendor);
        notes = view.findViewById(R.id.notes);
        commonService.disableCopyPaste(notes);
        rectification_status = view.findViewById(R.id.rectification_status);
        severity = view.findViewById(R.id.severity);
        rectification_remarks = view.findViewById(R.id.rectification_remarks);

        completionView_notify = view.findViewById(R.id.completionView_notify);
        ncr_image_recycler = view.findViewById(R.id.ncr_image_recycler);
        // Attachments are laid out in a single horizontal row.
        layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        ncr_image_recycler.setLayoutManager(layoutManager);


        notify_hint = view.findViewById(R.id.notify_hint);
        completionView_approver = view.findViewById(R.id.completionView_approver);
        completionView_authorise_closure = view.findViewById(R.id.completionView_authorise_closure);

        fab_create_ncr = view.findViewById(R.id.fab_create_ncr);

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
     * First step of the numbering chain: takes the id of the first template returned and asks for
     * its blocks. An empty template list throws on get(0), which the catch only logs, so the chain
     * stops and no number is generated.
     */
    @Override
    public void createNumberingTemplate(NumberingTemplateResponse value) {
        try {
            pd.dismiss();
            if (value != null) {
                List<NumberingTemplateList> numTemplateList  = value.getNumberingTemplateList();
                if (numTemplateList != null) {
                    templateId = numTemplateList.get(0).getTemplateId();

                    if(commonService.checkConnection()){
                        pd.show();
                        documentAddPresenter.getLoadNumberingBlocksPre(templateId);
                    }
                }
            }
        }
        catch(Exception e){
            Log.d("CreateNcrTab1Fragment","createLoadNumberingBlocks: "+e.getMessage());
        }

    }

    /**
     * Ends the numbering chain; no number is generated and the custom property request is never
     * made.
     */
    @Override
    public void createNumberingTemplateError(String throwable) {
            pd.dismiss();
    }

    /**
     * Second step: turns every numbering block into a BlockDetails with process id 1 and requests
     * the generated number for templateId. Values are filled only for the project block and the
     * two NC category blocks; other blocks are sent without a value.
     */
    @Override
    public void createLoadNumberingBlocks(NumberingBlocksResponse value,int isConstantPassed) {

        try {
            pd.dismiss();

            List<BlockDetails> blockDetailsList = new ArrayList<>();

            if (value.getNumberingBlocks() != null) {
                for (int i = 0; i < value.getNumberingBlocks().size(); i++) {

                    BlockDetails blockDetails = new BlockDetails();

                    blockDetails.setBlockId(value.getNumberingBlocks().get(i).getBlockId());
                    blockDetails.setBlockType(value.getNumberingBlocks().get(i).getBlockType());
                    blockDetails.setProcessId(1);



                    // The project block uses the server default when present, otherwise the
                    // project number from preferences.
                    if (value.getNumberingBlocks().get(i).getBlockCode().equalsIgnoreCase("Project ID_INTERNAL")) {

                        if (value.getNumberingBlocks().get(i).getDefaultValue().equalsIgnoreCase("")) {
                            blockDetails.setBlockValue(project_number_shrd);
                        } else {
                            blockDetails.setBlockValue(value.getNumberingBlocks().get(i).getDefaultValue());
                        }


                    }
                    // The NC category blocks use the server default when present, otherwise the
                    // fixed placeholder texts below.
                    if (value.getNumberingBlocks().get(i).getBlockCode().equalsIgnoreCase("NC-Quality Category_INTERNAL")) {

                        if (value.getNumberingBlocks().get(i).getDefaultValue().equalsIgnoreCase("")) {
                            blockDetails.setBlockValue("NC-Quality Category Code Internal");
                        } else {
                            blockDetails.setBlockValue(value.getNumberingBlocks().get(i).getDefaultValue());
                        }
                    } else if (value.getNumberingBlocks().get(i).getBlockCode().equalsIgnoreCase("NC-Safety Category_INTERNAL")) {
                        if (value.getNumberingBlocks().get(i).getDefaultValue().equalsIgnoreCase("")) {
                            blockDetails.setBlockValue("NC-Safety Category Code Internal");
                        } else {
                            blockDetails.setBlockValue(value.getNumberingBlocks().get(i).getDefaultValue());
                        }
                    }
                    blockDetailsList.add(blockDetails);

                }
            }

            // The request is made even when the block list was null, in which case an empty list
            // is sent.
            if(commonService.checkConnection()){

                pd.show();
                documentAddPresenter.generateNumber(templateId, blockDetailsList);

            }

        }
        catch(Exception e){
            Log.d("CreateNcrTab1Fragment","createLoadNumberingBlocks: "+e.getMessage());
        }

    }

    @Override
    public void createLoadNumberingBlocksError(String throwable) {
        pd.dismiss();
    }

    /**
     * Third step: shows the first generated number and then loads custom property definitions; the
     * chain moves on to custom properties even when the response carried an error message or no
     * number.
     */
    @Override
    public void createGenerateNumber(GeneratedNumberResponse value) {
        try {
            pd.dismiss();




            if (value != null && value.getErrorMsg() == null){
                if(value.getGeneratedNumbers() != null && value.getGeneratedNumbers().size() > 0){
                    String strSnag = value.getGeneratedNumbers().get(0).getGeneratedNumbers();
                    snag_num.setText(strSnag);

                    // A non-empty number sets isSnagNumLoaded to "yes" in preferences;
                    // navigateToNextActivity removes the key after a successful create.
                    if(strSnag != null && !strSnag.equalsIgnoreCase("")){
                        editor = sharedpreferences.edit();
                        editor.putString("isSnagNumLoaded", "yes");
                        editor.apply();
                    }
                }
            }

            if(commonService.checkConnection()){
                pd.show();
                CreateTimeSheetPresenter presenter = new CreateTimeSheetPresenter(this);

                // ncr_type chooses the object: "safety" asks with class 22 and the NCRSafety
                // object, "quality" with class 21 and NCRQuality; any other value sends no
                // request.
                if(sharedpreferences.getString("ncr_type","").equalsIgnoreCase("safety")){
                    presenter.getCustomPropertyData(22, EnumeratorValues.Objects.NCRSafety.getObjects());
                }else if(sharedpreferences.getString("ncr_type","").equalsIgnoreCase("quality")){
                    presenter.getCustomPropertyData(21, EnumeratorValues.Objects.NCRQuality.getObjects());
                }

            }



        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void createGeneratedNumberError(String throwable) {
        pd.dismiss();
    }


    /**
     * Shows server errors when the first process detail has any; otherwise rebuilds category rows
     * from name/value pairs and opens the category tree. The list was cleared in onClick before
     * the request, so the dialog shows only this response's rows.
     */
    @Override
    public void createDefectCategoryResponse(DataResponse dataResponse) {
        try {

            pd.dismiss();

            if (dataResponse.getProcessDetails().get(0).getErrorDetails().size() > 0) {

                commonService.showNucleusError(dataResponse.getProcessDetails().get(0).getErrorDetails(), getContext());

            } else {

                if (dataResponse.getDataList() != null) {

                    // Each row arrives as a list of field name / value pairs
                    for (int i = 0; i < dataResponse.getDataList().getDEFECT_CATEGORY_LIST().size(); i++) {

                        DefectCategoryCustomClass dccc = new DefectCategoryCustomClass();

                        for (int j = 0; j < dataResponse.getDataList().getDEFECT_CATEGORY_LIST().get(i).size(); j++) {

                            // Numeric fields go through Integer.valueOf; a non-numeric value
                            // throws and the outer catch drops the whole response after logging
                            // it.
                            if (dataResponse.getDataList().getDEFECT_CATEGORY_LIST().get(i).get(j).getFieldName().equalsIgnoreCase("DEFECT_CATEGORY_ID")) {
                                if (dataResponse.getDataList().getDEFECT_CATEGORY_LIST().get(i).get(j).getValue() != null) {
                                    dccc.setDefectCategoryId(Integer.valueOf(dataResponse.getDataList().getDEFECT_CATEGORY_LIST().get(i).get(j).getValue()));
                                }
                            }

                            if (dataResponse.getDataList().getDEFECT_CATEGORY_LIST().get(i).get(j).getFieldName().equalsIgnoreCase("CATEGORY_CODE")) {

                                dccc.setCategoryCode(dataResponse.getDataList().getDEFECT_CATEGORY_LIST().get(i).get(j).getValue());
                            }

                            if (dataResponse.getDataList().getDEFECT_CATEGORY_LIST().get(i).get(j).getFieldName().equalsIgnoreCase("CATEGORY_DESCRIPTION")) {

                                dccc.setCategoryDescription(dataResponse.getDataList().getDEFECT_CATEGORY_LIST().get(i).get(j).getValue());
                            }

                            if (dataResponse.getDataList().getDEFECT_CATEGORY_LIST().get(i).get(j).getFieldName().equalsIgnoreCase("PARENT_CATEGORY_ID")) {

                                // A missing parent id becomes -1, which marks a top-level
                                // category.
                                if (dataResponse.getDataList().getDEFECT_CATEGORY_LIST().get(i).get(j).getValue()==null){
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

                            if (dataResponse.getDataList().getDEFECT_CATEGORY_LIST().get(i).get(j).getFieldName().equalsIgnoreCase("CATEGORY_LEVEL")) {
                                if (dataResponse.getDataList().getDEFECT_CATEGORY_LIST().get(i).get(j).getValue() != null) {
                                    dccc.setCategoryLevel(Integer.valueOf(dataResponse.getDataList().getDEFECT_CATEGORY_LIST().get(i).get(j).getValue()));
                                }
                            }

                            if (dataResponse.getDataList().getDEFECT_CATEGORY_LIST().get(i).get(j).getFieldName().equalsIgnoreCase("SL_NO")) {
                                if (dataResponse.getDataList().getDEFECT_CATEGORY_LIST().get(i).get(j).getValue() != null) {
                                    dccc.setSlNo(Integer.valueOf((dataResponse.getDataList().getDEFECT_CATEGORY_LIST().get(i).get(j).getValue())));
                                }
                            }

                            if (dataResponse.getDataList().getDEFECT_CATEGORY_LIST().get(i).get(j).getFieldName().equalsIgnoreCase("CREATED_BY")) {
                                if (dataResponse.getDataList().getDEFECT_CATEGORY_LIST().get(i).get(j).getValue() != null) {
                                    dccc.setCreatedBy(Integer.valueOf(dataResponse.getDataList().getDEFECT_CATEGORY_LIST().get(i).get(j).getValue()));
                                }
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
                                dccc.setLevelCode2 (dataResponse.getDataList().getDEFECT_CATEGORY_LIST().get(i).get(j).getValue());
                            }
                            if (dataResponse.getDataList().getDEFECT_CATEGORY_LIST().get(i).get(j).getFieldName().equalsIgnoreCase("LEVEL_CODE_3")) {
                                dccc.setLevelCode3 (dataResponse.getDataList().getDEFECT_CATEGORY_LIST().get(i).get(j).getValue());
                            }
                            if (dataResponse.getDataList().getDEFECT_CATEGORY_LIST().get(i).get(j).getFieldName().equalsIgnoreCase("LEVEL_CODE_4")) {
                                dccc.setLevelCode4 (dataResponse.getDataList().getDEFECT_CATEGORY_LIST().get(i).get(j).getValue());
                            }

                            if (dataResponse.getDataList().getDEFECT_CATEGORY_LIST().get(i).get(j).getFieldName().equalsIgnoreCase("LEVEL_DESC_0")) {
                                dccc.setLeveldesc0(dataResponse.getDataList().getDEFECT_CATEGORY_LIST().get(i).get(j).getValue());
                            }
                            if (dataResponse.getDataList().getDEFECT_CATEGORY_LIST().get(i).get(j).getFieldName().equalsIgnoreCase("LEVEL_DESC_1")) {
                                dccc.setLeveldesc1 (dataResponse.getDataList().getDEFECT_CATEGORY_LIST().get(i).get(j).getValue());
                            }
                            if (dataResponse.getDataList().getDEFECT_CATEGORY_LIST().get(i).get(j).getFieldName().equalsIgnoreCase("LEVEL_DESC_2")) {
                                dccc.setLeveldesc2 (dataResponse.getDataList().getDEFECT_CATEGORY_LIST().get(i).get(j).getValue());
                            }
                            if (dataResponse.getDataList().getDEFECT_CATEGORY_LIST().get(i).get(j).getFieldName().equalsIgnoreCase("LEVEL_DESC_3")) {
                                dccc.setLeveldesc3 (dataResponse.getDataList().getDEFECT_CATEGORY_LIST().get(i).get(j).getValue());
                            }
                            if (dataResponse.getDataList().getDEFECT_CATEGORY_LIST().get(i).get(j).getFieldName().equalsIgnoreCase("LEVEL_DESC_4")) {
                                dccc.setLeveldesc4 (dataResponse.getDataList().getDEFECT_CATEGORY_LIST().get(i).get(j).getValue());
                            }

                            if (dataResponse.getDataList().getDEFECT_CATEGORY_LIST().get(i).get(j).getFieldName().equalsIgnoreCase("LEVEL_CODE")) {
                                dccc.setLevelcode (dataResponse.getDataList().getDEFECT_CATEGORY_LIST().get(i).get(j).getValue());
                            }

                            if (dataResponse.getDataList().getDEFECT_CATEGORY_LIST().get(i).get(j).getFieldName().equalsIgnoreCase("LEVEL_DESC")) {
                                dccc.setLeveldesc (dataResponse.getDataList().getDEFECT_CATEGORY_LIST().get(i).get(j).getValue());
                            }

                            if (dataResponse.getDataList().getDEFECT_CATEGORY_LIST().get(i).get(j).getFieldName().equalsIgnoreCase("IS_CHILD_EXIST")) {
                                if (dataResponse.getDataList().getDEFECT_CATEGORY_LIST().get(i).get(j).getValue() != null) {
                                    dccc.setIsChildExists (Integer.parseInt(dataResponse.getDataList().getDEFECT_CATEGORY_LIST().get(i).get(j).getValue()));
                                }
                            }
                        }

                        defectCategoryCustomClassList.add(dccc);
                    }

                    Gson gson = new Gson();
                    gson.toJson(defectCategoryCustomClassList);
                    // No rows gives a toast instead of a dialog.
                    if (defectCategoryCustomClassList.size() == 0) {
                        commonService.showToast(getString(R.string.Str_Defect_Category_Is_Not_Available), getContext());
                    } else {
                        Log.d("xxx","" + defectCategoryCustomClassList.size());
                        final SnagTreeDialog snagTreeDialog = new SnagTreeDialog(getContext(), defectCategoryCustomClassList, getString(R.string.Str_Defect_Category));
                        snagTreeDialog.setCancelable(true);
                        snagTreeDialog.setCanceledOnTouchOutside(false);
                        snagTreeDialog.show();
                        snagTreeDialog.setSnagTreeListener(new SnagTreeListener() {
                            @Override
                            public void snagTreeValueSelected(List<DefectCategoryCustomClass> snagTreeTempList, String categoryDescription) {
                                // The field shows the chosen description while the id comes from
                                // the first item of the selected list.
                                defect_category.setText(categoryDescription);
                                defect_cat_id = snagTreeTempList.get(0).getDefectCategoryId();
                            }
                        });
                    }
                }
            }

        } catch (Exception e) {
            Log.d("CreateNcrTab1Fragment", "getDefectCtegoryResponse: " + e.getMessage());
        }
    }

    @Override
    public void createDefectCategoryError(String error) {
        try {
            pd.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * saveToken gates the dialog: when it returns false the no-area toast is shown instead. The
     * dialog receives areaListsTemp so the current area is preselected.
     */
    @Override
    public void getAreaCodeResponse(AreaListResponse response) {
        try {

                if (response!=null){

                    if (commonService.saveToken(response.getToken(),getContext())){
                        List<AreaList> tempList=response.getAreaList();

                        if (tempList!=null){

                            if (tempList.size()!=0){
                                final SnagAreaDialog snagAreaDialog=new SnagAreaDialog(getContext(),tempList,getString(R.string.Str_Area),areaListsTemp);
                                snagAreaDialog.setCancelable(true);
                                snagAreaDialog.setCanceledOnTouchOutside(false);
                                snagAreaDialog.show();
                                snagAreaDialog.setSnagAreaListener(new SnagAreaListener() {
                                    @Override
                                    public void snagAreaValueSelected(List<AreaList> areaListsTempLocal) {

                                        // A non-empty pick replaces areaListsTemp with the
                                        // dialog's list and takes code, description and id from
                                        // its first item; an empty pick only clears the text.
                                        if (areaListsTempLocal.size() > 0) {
                                            areaListsTemp = areaListsTempLocal;
                                            area.setText(areaListsTempLocal.get(0).getAreaCode() + "(" + areaListsTempLocal.get(0).getAreaDescription() + ")");
                                            areaId  = areaListsTempLocal.get(0).getAreaCodeId();
                                        } else {
                                            area.setText("");
                                        }
                                    }
                                });
                            } else {
                                commonService.showToast(getString(R.string.Str_No_Area_Available_In_The_Project),getContext());
                            }
                        }
                    } else {
                        commonService.showToast(getString(R.string.Str_No_Area_Available_In_The_Project),getContext());
                    }
                }

            // Dismissed after the dialog is shown; an exception thrown before this point skips the
            // dismiss.
            pd.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void getAreaResponseError(String error) {
        try {
            pd.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Result of the user details request made after a rectifier is chosen; agency shows the first
     * entry's origin name, and a null or empty list leaves agency unchanged.
     */
    @Override
    public void getUserDetailResponseView(GetUserDetailsResponse getUserDetailsResponse) {
        try {

            pd.dismiss();

            if (getUserDetailsResponse!=null){
                this.userDetailsResponseList =getUserDetailsResponse.getUserDetailsListResponse();
                if (userDetailsResponseList!=null){
                    if (userDetailsResponseList.size()!=0){
                        agency.setText(userDetailsResponseList.get(0).getOriginName());
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void getUserDetailResponseError(String error) {
        try {
            pd.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    /**
     * Rebuilds disciplineNewCustomClassList (cleared on click) from ORIGIN rows and opens the
     * discipline dialog with the current selection; pairs with a null value are skipped, and only
     * NumberFormatException is caught here.
     */
    @Override
    public void getNewDisciplineResponse(GetMasterDataResponse getMasterDataResponse) {

        try {
            pd.dismiss();

            if (getMasterDataResponse != null) {

                if (getMasterDataResponse.getDataList().getORIGIN() != null) {

                for (int i = 0; i < getMasterDataResponse.getDataList().getORIGIN().size(); i++) {
                    DisciplineNewCustomClass disciplineNewCustomClass = new DisciplineNewCustomClass();

                    for (int j = 0; j < getMasterDataResponse.getDataList().getORIGIN().get(i).size(); j++) {


                        // Numeric fields go through Integer.valueOf, so one bad number abandons
                        // the whole list.
                        if (getMasterDataResponse.getDataList().getORIGIN().get(i).get(j).getValue() != null) {

                            if (getMasterDataResponse.getDataList().getORIGIN().get(i).get(j).getFieldName().equalsIgnoreCase("ORIGIN_ID")) {
                                disciplineNewCustomClass.setORIGIN_ID(Integer.valueOf(getMasterDataResponse.getDataList().getORIGIN().get(i).get(j).getValue()));

                            }
                            if (getMasterDataResponse.getDataList().getORIGIN().get(i).get(j).getFieldName().equalsIgnoreCase("ORIGIN")) {
                                disciplineNewCustomClass.setORIGIN(Integer.valueOf(getMasterDataResponse.getDataList().getORIGIN().get(i).get(j).getValue()));

                            }
                            if (getMasterDataResponse.getDataList().getORIGIN().get(i).get(j).getFieldName().equalsIgnoreCase("ORIGIN_STR")) {
                                disciplineNewCustomClass.setORIGIN_STR(getMasterDataResponse.getDataList().getORIGIN().get(i).get(j).getValue());

                            }

                            if (getMasterDataResponse.getDataList().getORIGIN().get(i).get(j).getFieldName().equalsIgnoreCase("ORIGIN_TYPE")) {
                                disciplineNewCustomClass.setORIGIN_TYPE(getMasterDataResponse.getDataList().getORIGIN().get(i).get(j).getValue());
                            }
                            if (getMasterDataResponse.getDataList().getORIGIN().get(i).get(j).getFieldName().equalsIgnoreCase("ORIGIN_CODE")) {
                                disciplineNewCustomClass.setORIGIN_CODE(getMasterDataResponse.getDataList().getORIGIN().get(i).get(j).getValue());
                            }
                            if (getMasterDataResponse.getDataList().getORIGIN().get(i).get(j).getFieldName().equalsIgnoreCase("ORIGIN_NAME")) {
                                disciplineNewCustomClass.setORIGIN_NAME(getMasterDataResponse.getDataList().getORIGIN().get(i).get(j).getValue());
                            }
                            if (getMasterDataResponse.getDataList().getORIGIN().get(i).get(j).getFieldName().equalsIgnoreCase("ADDR1")) {
                                disciplineNewCustomClass.setADDR1(getMasterDataResponse.getDataList().getORIGIN().get(i).get(j).getValue());
                            }

                            if (getMasterDataResponse.getDataList().getORIGIN().get(i).get(j).getFieldName().equalsIgnoreCase("ADDR2")) {
                                disciplineNewCustomClass.setADDR2(getMasterDataResponse.getDataList().getORIGIN().get(i).get(j).getValue());
                            }
                            if (getMasterDataResponse.getDataList().getORIGIN().get(i).get(j).getFieldName().equalsIgnoreCase("ADDR3")) {
                                disciplineNewCustomClass.setADDR3(getMasterDataResponse.getDataList().getORIGIN().get(i).get(j).getValue());
                            }

                            if (getMasterDataResponse.getDataList().getORIGIN().get(i).get(j).getFieldName().equalsIgnoreCase("CITY")) {
                                disciplineNewCustomClass.setCITY(getMasterDataResponse.getDataList().getORIGIN().get(i).get(j).getValue());
                            }

                            if (getMasterDataResponse.getDataList().getORIGIN().get(i).get(j).getFieldName().equalsIgnoreCase("PHONE")) {
                                disciplineNewCustomClass.setPHONE(getMasterDataResponse.getDataList().getORIGIN().get(i).get(j).getValue());
                            }

                            if (getMasterDataResponse.getDataList().getORIGIN().get(i).get(j).getFieldName().equalsIgnoreCase("MOBILE")) {
                                disciplineNewCustomClass.setMOBILE(getMasterDataResponse.getDataList().getORIGIN().get(i).get(j).getValue());
                            }
                            if (getMasterDataResponse.getDataList().getORIGIN().get(i).get(j).getFieldName().equalsIgnoreCase("FAX")) {
                                disciplineNewCustomClass.setFAX(getMasterDataResponse.getDataList().getORIGIN().get(i).get(j).getValue());
                            }
                            if (getMasterDataResponse.getDataList().getORIGIN().get(i).get(j).getFieldName().equalsIgnoreCase("EMAIL")) {
                                disciplineNewCustomClass.setEMAIL(getMasterDataResponse.getDataList().getORIGIN().get(i).get(j).getValue());
                            }

                            if (getMasterDataResponse.getDataList().getORIGIN().get(i).get(j).getFieldName().equalsIgnoreCase("DOC_ORIGIN")) {
                                disciplineNewCustomClass.setDOC_ORIGIN(getMasterDataResponse.getDataList().getORIGIN().get(i).get(j).getValue());
                            }
                            if (getMasterDataResponse.getDataList().getORIGIN().get(i).get(j).getFieldName().equalsIgnoreCase("SRV_ID")) {
                                disciplineNewCustomClass.setSRV_ID(Integer.valueOf(getMasterDataResponse.getDataList().getORIGIN().get(i).get(j).getValue()));
                            }

                            if (getMasterDataResponse.getDataList().getORIGIN().get(i).get(j).getFieldName().equalsIgnoreCase("USED_IN_DOCCAT")) {
                                disciplineNewCustomClass.setUSED_IN_DOCCAT(Integer.valueOf(getMasterDataResponse.getDataList().getORIGIN().get(i).get(j).getValue()));
                            }

                            if (getMasterDataResponse.getDataList().getORIGIN().get(i).get(j).getFieldName().equalsIgnoreCase("LAST_EDITED_BY")) {
                                disciplineNewCustomClass.setLAST_EDITED_BY(getMasterDataResponse.getDataList().getORIGIN().get(i).get(j).getValue());
                            }

                            if (getMasterDataResponse.getDataList().getORIGIN().get(i).get(j).getFieldName().equalsIgnoreCase("LAST_EDITED_ON")) {
                                disciplineNewCustomClass.setLAST_EDITED_ON(getMasterDataResponse.getDataList().getORIGIN().get(i).get(j).getValue());
                            }
                            if (getMasterDataResponse.getDataList().getORIGIN().get(i).get(j).getFieldName().equalsIgnoreCase("MAXIMUM_ALLOWED_FILE_SIZE")) {
                                disciplineNewCustomClass.setMAXIMUM_ALLOWED_FILE_SIZE(Integer.valueOf(getMasterDataResponse.getDataList().getORIGIN().get(i).get(j).getValue()));
                            }


                        }
                    }

                    disciplineNewCustomClassList.add(disciplineNewCustomClass);
                }

                // No rows gives a toast instead of a dialog.
                if(disciplineNewCustomClassList.size()==0){
                    commonService.showToast(getString(R.string.Str_discipline_Code_Not_Avilable),getContext());

                }else {
                    DisciplineDialog disciplineDialog = new DisciplineDialog(getContext(), disciplineNewCustomClassList, getString(R.string.Str_Discipline),disciplineNewCustomClassListTemp);
                    disciplineDialog.setCancelable(true);
                    disciplineDialog.setCanceledOnTouchOutside(false);
                    disciplineDialog.show();
                    disciplineDialog.setDisciplineListener(new SnagDisciplineListener() {
                        @Override
                        public void snagDisciplineValueSelected(List<DisciplineNewCustomClass> disciplineNewCustomClassListStr) {
                            // An empty pick leaves text, id and selection as they were; otherwise
                            // the first item supplies code, name and origin_id.
                            if (disciplineNewCustomClassListStr.size() > 0) {
                                disciplineNewCustomClassListTemp = disciplineNewCustomClassListStr;
                                discipline.setText(disciplineNewCustomClassListStr.get(0).getORIGIN_CODE()+"("+disciplineNewCustomClassListStr.get(0).getORIGIN_NAME()+")");

                                origin_id=disciplineNewCustomClassListStr.get(0).getORIGIN_ID();



                            }

                        }
                    });
                }
            }
        }
        }catch (NumberFormatException e){

            e.printStackTrace();
        }
    }


    @Override
    public void getNewDisciplineError(String message) {

        try {
            pd.dismiss();

        } catch (Exception e) {
            e.printStackTrace();
            ;

        }
    }

    /**
     * Only dismisses the progress dialog; the returned list is not used here.
     */
    @Override
    public void getFixedByUsersResponse(UserListResponse userListResponse) {

        try {
            pd.dismiss();

        } catch (Exception e) {
            e.printStackTrace();
            ;

        }
    }




    @Override
    public void getFixedByUsersError(String message) {

        try {
            pd.dismiss();

        } catch (Exception e) {
            e.printStackTrace();
            ;

        }


    }

    /**
     * Builds one Person array per token view from the same user list, each tagged with the "from"
     * value that onTokenAdded and onTokenRemoved switch on, and attaches them to the three views.
     * The list itself is kept for the rectifier dialog.
     */
    @Override
    public void getUserResponse(UserListResponse userListResponse) {

        try {
            pd.dismiss();
            if (userListResponse != null) {

                userListResponses = userListResponse.getUserListResponseCollection();
                personList_Approver = new Person[userListResponse.getUserListResponseCollection().size()];
                personList_Notify = new Person[userListResponse.getUserListResponseCollection().size()];
                personList_AuthoriseClosure = new Person[userListResponse.getUserListResponseCollection().size()];

                for (int i = 0; i < userListResponse.getUserListResponseCollection().size(); i++) {
                    Person persons = new Person(userListResponse.getUserListResponseCollection().get(i).getLoginName(), userListResponse.getUserListResponseCollection().get(i).getUserName(), userListResponse.getUserListResponseCollection().get(i).getUserId(), "snag_approver",0,0);
                    personList_Approver[i] = persons;
                }

                for (int i = 0; i < userListResponse.getUserListResponseCollection().size(); i++) {
                    Person persons = new Person(userListResponse.getUserListResponseCollection().get(i).getLoginName(), userListResponse.getUserListResponseCollection().get(i).getUserName(), userListResponse.getUserListResponseCollection().get(i).getUserId(), "snag_notify",0,0);
                    personList_Notify[i] = persons;
                }
                for (int i = 0; i < userListResponse.getUserListResponseCollection().size(); i++) {
                    Person persons = new Person(userListResponse.getUserListResponseCollection().get(i).getLoginName(), userListResponse.getUserListResponseCollection().get(i).getUserName(), userListResponse.getUserListResponseCollection().get(i).getUserId(), "snag_authoriseClosure",0,0);
                    personList_AuthoriseClosure[i] = persons;
                }
                adapter_approver = new PersonAdapter(getContext(), R.layout.person_layout_defect, personList_Approver);
                completionView_approver.setAdapter(adapter_approver);
                // The approver view allows a single token and is pre-filled with the logged-in
                // user from preferences; its token listener is registered before that token is
                // added.
                completionView_approver.setThreshold(0);
                completionView_approver.setTag("Approver");
                completionView_approver.setTokenListener(this);
                completionView_approver.setTokenClickStyle(TokenCompleteTextView.TokenClickStyle.Select);
                completionView_approver.setTokenLimit(1);
                // user_id is -1 when preferences hold no id.
                Person loginPerson = new Person(str_login_name_send, str_user_name, user_id, "snag_approver",0,0);
                completionView_approver.addObjectAsync(loginPerson);

                // The notify and closure views set no token limit.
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
        } catch(Exception e){
            e.printStackTrace();
        }
    }


    @Override
    public void getUserError(String message) {

        try {
            pd.dismiss();

        } catch (Exception e) {
            e.printStackTrace();
            ;

        }
    }


    /**
     * Stores the first process detail's status in the static process_status, then shows any error
     * details or moves on; navigateToNextActivity still refuses when the status is -1. Exceptions
     * here are swallowed without logging.
     */
    @Override
    public void getCreateNcrResponseView(ProcessResponse processResponse) {

        try {
            pd.dismiss();
            if (processResponse != null) {
                process_status=processResponse.getProcessDetails().get(0).getProcessStatus();

            }

            if (processResponse.getProcessDetails().get(0).getErrorDetails().size() > 0) {
                commonService.showNucleusErrorDefectAndNcr(processResponse.getProcessDetails().get(0).getErrorDetails(),getContext());
            } else {
                navigateToNextActivity();
            }
        }catch(Exception e){

        }
    }

    @Override
    public void getCreateNcrResponseError(String message) {

        try {
            pd.dismiss();

        } catch (Exception e) {
            e.printStackTrace();
            ;

        }
    }

    /**
     * A data list that prints as "{}" counts as empty and nothing opens. Otherwise the group
     * headers are parsed, de-duplicated and shown; picking a group requests its details with the
     * first selected group's NCR_GROUP_ID.
     */
    @Override
    public void getNcrGroupListResp(GetSnagGroupListResponse getSnagGroupListResponse) {

        try {
            pd.dismiss();
            SnagGroupListCustomClass snagGroupListCustomClass = new SnagGroupListCustomClass();

            if (getSnagGroupListResponse != null) {
                if (getSnagGroupListResponse.getDataList().toString().equals("{}")) {
                    Log.d("kkl", "null");
                } else {

                    List<SnagGroupListCustomClass> list_snag = (List<SnagGroupListCustomClass>) commonService.parseNucluesData(getSnagGroupListResponse.getDataList().getgROUPHEADER(), snagGroupListCustomClass);
                    // drop duplicate groups while keeping their order
                    Set<SnagGroupListCustomClass> result = new LinkedHashSet<SnagGroupListCustomClass>(list_snag);
                    list_snag.clear();
                    list_snag.addAll(result);



                    GroupsDialog groupsDialog = new GroupsDialog(getContext(), list_snag, getString(R.string.Str_Non_Conformance_Groups),snagGroupListCustomClassListTemp);
                    groupsDialog.setCancelable(true);
                    groupsDialog.setCanceledOnTouchOutside(false);
                    groupsDialog.show();
                    groupsDialog.setGroupListener(new SnagGroupListener() {
                        @Override
                        public void snagGroupValueSelected(List<SnagGroupListCustomClass> snagGroupListCustomClassList) {
                            if (snagGroupListCustomClassList.size() > 0) {


                                // The selection is kept so the next groups dialog opens with it
                                // marked.
                                snagGroupListCustomClassListTemp = snagGroupListCustomClassList;
                                Log.d("bbb", "" + snagGroupListCustomClassListTemp.get(0).getNCR_GROUP_ID());

                                if (commonService.checkConnection()) {
                                    pd.show();

                                    createNcrPresenter.getNcrGroupDetailsPre(snagGroupListCustomClassListTemp.get(0).getNCR_GROUP_ID());

                                }
                            }
                        }

                    });


                }

            }
            } catch(Exception e){
                e.printStackTrace();
            }
    }

    @Override
    public void getNcrGroupListError(String message) {

        try {
            pd.dismiss();

        } catch (Exception e) {
            e.printStackTrace();
            ;

        }
    }

    /**
     * Copies a group's defaults into the form, but only into fields that are still empty, so
     * anything the user already entered wins. Each filled field also gets its matching id and
     * selection list, keeping later dialogs and the submit payload consistent with the text.
     */
    @Override
    public void getNcrGroupDetailsResp(GetSnagGroupDetailsResponse snagGroupDetailsResponse) {
        try {

            pd.dismiss();

            if (snagGroupDetailsResponse != null) {

                if (!snagGroupDetailsResponse.getDataList().toString().equals("{}")) {

                    NcrGroupDetailsCustomClass snagGroupDetailsCustomClassObj = new NcrGroupDetailsCustomClass();
                    NcrResolveCustomUsers resolveCustomUsers = new NcrResolveCustomUsers();
                    NcrNotificationCustomUsers notificationCustomUsers = new NcrNotificationCustomUsers();
                    NcrClosureCustomUsers closureCustomUsers = new NcrClosureCustomUsers();

                    // Closure and notify users are added as tokens, so onTokenAdded builds their
                    // request entries; emptiness is judged by the token view's text.
                    if (completionView_authorise_closure.getText().toString().equalsIgnoreCase("")) {

                        if (snagGroupDetailsResponse.getDataList().getCLOSURE_USERS() != null) {

                            snagDetailsClosureUsersList = (List<NcrClosureCustomUsers>) commonService.parseNucluesData(snagGroupDetailsResponse.getDataList().getCLOSURE_USERS(), closureCustomUsers);

                            for (int i = 0; i < snagDetailsClosureUsersList.size(); i++) {

                                Person person = new Person(snagDetailsClosureUsersList.get(i).getLOGIN_NAME(),
                                        snagDetailsClosureUsersList.get(i).getUSER_NAME(),
                                        snagDetailsClosureUsersList.get(i).getUSER_ID(), "snag_authoriseClosure", 0, 0);
                                completionView_authorise_closure.addObjectAsync(person);
                            }
                        }
                    }

                    if (completionView_notify.getText().toString().equalsIgnoreCase("")) {

                        if (snagGroupDetailsResponse.getDataList().getNOTIFICATION_USERS() != null) {

                            snagDetailsNotificationUsersList = (List<NcrNotificationCustomUsers>) commonService.parseNucluesData(snagGroupDetailsResponse.getDataList().getNOTIFICATION_USERS(), notificationCustomUsers);

                            for (int i = 0; i < snagDetailsNotificationUsersList.size(); i++) {

                                Person person = new Person(snagDetailsNotificationUsersList.get(i).getLOGIN_NAME(),
                                        snagDetailsNotificationUsersList.get(i).getUSER_NAME(),
                                        snagDetailsNotificationUsersList.get(i).getUSER_ID(), "snag_notify", 0, 0);
                                completionView_notify.addObjectAsync(person);

                            }
                        }
                    }

                    // Only the first resolve user is used: it becomes the single rectifier
                    // selection and resolve entry, and its details are fetched to fill agency.
                    if (to_be_fixed_by.getText().toString().equalsIgnoreCase("")) {

                        if (snagGroupDetailsResponse.getDataList().getRESOLVE_USERS() != null) {

                            snagResolveCustomUsersList = (List<NcrResolveCustomUsers>) commonService.parseNucluesData(snagGroupDetailsResponse.getDataList().getRESOLVE_USERS(), resolveCustomUsers);

                            if (snagResolveCustomUsersList.size() > 0) {


                                GetUserListResponse getUserListResponse = new GetUserListResponse();
                                getUserListResponse.setUserId(snagResolveCustomUsersList.get(0).getUSER_ID());
                                getUserListResponse.setUserName(snagResolveCustomUsersList.get(0).getUSER_NAME());
                                getUserListResponse.setLoginName(snagResolveCustomUsersList.get(0).getLOGIN_NAME());

                                userDialogListTemp.clear();
                                userDialogListTemp.add(getUserListResponse);

                                NCRResolveUser ncrResolveUser = new NCRResolveUser();
                                ncrResolveUser.setOPERATION_ID(createResolveUsers);
                                ncrResolveUser.setUSER_ID(snagResolveCustomUsersList.get(0).getUSER_ID());

                                if (ncrResolveUserList.size() > 0) {
                                    ncrResolveUserList.clear();
                                }
                                ncrResolveUserList.add(ncrResolveUser);

                                to_be_fixed_by.setText(snagResolveCustomUsersList.get(0).getUSER_NAME());

                                if (commonService.checkConnection()) {
                                    pd.show();
                                    createSnagPresenter.getUserDetailsPre(snagResolveCustomUsersList.get(0).getLOGIN_NAME());
                                }

                            }
                        }
                    }

                    // All header defaults below come from the first header row.
                    if (snagGroupDetailsResponse.getDataList().getgROUPHEADER() != null) {

                        snagGroupDetailsCustomClassList = (List<NcrGroupDetailsCustomClass>) commonService.parseNucluesData(snagGroupDetailsResponse.getDataList().getgROUPHEADER(), snagGroupDetailsCustomClassObj);

                        if (snagGroupDetailsCustomClassList.size() > 0) {

                            if (area.getText().toString().equalsIgnoreCase("")) {

                                if (snagGroupDetailsCustomClassList.get(0).getAREA_DESCRIPTION() != null) {

                                    if (!snagGroupDetailsCustomClassList.get(0).getAREA_DESCRIPTION().equalsIgnoreCase("")) {

                                        area.setText(snagGroupDetailsCustomClassList.get(0).getAREA_CODE() + "(" + snagGroupDetailsCustomClassList.get(0).getAREA_DESCRIPTION() + ")");
                                        areaId = snagGroupDetailsCustomClassList.get(0).getORD_AREA_ID();

                                        AreaList areaList = new AreaList();
                                        areaList.setAreaCode(snagGroupDetailsCustomClassList.get(0).getAREA_CODE());
                                        areaList.setAreaDescription(snagGroupDetailsCustomClassList.get(0).getAREA_DESCRIPTION());
                                        areaList.setAreaCodeId(snagGroupDetailsCustomClassList.get(0).getORD_AREA_ID());

                                        areaListsTemp.clear();
                                        areaListsTemp.add(areaList);

                                    }
                                }
                            }

                            // The approver token uses the approver name as both login and display
                            // name; approverId is also set directly here.
                            if (completionView_approver.getText().toString().equalsIgnoreCase("")) {

                                if (snagGroupDetailsCustomClassList.get(0).getAPPROVER_NAME() != null) {
                                    if (!snagGroupDetailsCustomClassList.get(0).getAPPROVER_NAME().equalsIgnoreCase("")) {

                                        approverId = snagGroupDetailsCustomClassList.get(0).getAPPROVER();

                                        Person person = new Person(snagGroupDetailsCustomClassList.get(0).getAPPROVER_NAME(),
                                                snagGroupDetailsCustomClassList.get(0).getAPPROVER_NAME(),
                                                snagGroupDetailsCustomClassList.get(0).getAPPROVER(), "snag_approver", 0, 0);
                                        completionView_approver.addObjectAsync(person);

                                    }
                                }
                            }

                            if (discipline.getText().toString().equalsIgnoreCase("")) {

                                if (snagGroupDetailsCustomClassList.get(0).getORIGIN_NAME() != null) {

                                    if (!snagGroupDetailsCustomClassList.get(0).getORIGIN_NAME().equalsIgnoreCase("")) {

                                        discipline.setText(snagGroupDetailsCustomClassList.get(0).getORIGIN_CODE() + "(" + snagGroupDetailsCustomClassList.get(0).getORIGIN_NAME() + ")");
                                        origin_id = snagGroupDetailsCustomClassList.get(0).getORIGIN_ID();

                                        DisciplineNewCustomClass disciplineNewCustomClass = new DisciplineNewCustomClass();
                                        disciplineNewCustomClass.setORIGIN_NAME(snagGroupDetailsCustomClassList.get(0).getORIGIN_NAME());
                                        disciplineNewCustomClass.setORIGIN_CODE(snagGroupDetailsCustomClassList.get(0).getORIGIN_CODE());
                                        disciplineNewCustomClass.setORIGIN_ID(snagGroupDetailsCustomClassList.get(0).getORIGIN_ID());

                                        disciplineNewCustomClassListTemp.clear();
                                        disciplineNewCustomClassListTemp.add(disciplineNewCustomClass);
                                    }
                                }
                            }

                            // Vendor and specialisation selections are rebuilt as one-item lists
                            // so the vendor dialog filter and the submit ids agree with the text.
                            if (vendor.getText().toString().equalsIgnoreCase("")) {

                                if (snagGroupDetailsCustomClassList.get(0).getVENDOR_NAME() != null) {

                                    if (!snagGroupDetailsCustomClassList.get(0).getVENDOR_NAME().equalsIgnoreCase("")) {
                                        vendor.setText(snagGroupDetailsCustomClassList.get(0).getVENDOR_NAME());

                                        originListCustomClassListTemp.clear();

                                        OriginListCustomClass originListCustomClass = new OriginListCustomClass();
                                        originListCustomClass.setORIGIN_ID(snagGroupDetailsCustomClassList.get(0).getVENDOR_ID());
                                        originListCustomClass.setORIGIN_NAME(snagGroupDetailsCustomClassList.get(0).getVENDOR_NAME());
                                        originListCustomClass.setORIGIN_CODE(snagGroupDetailsCustomClassList.get(0).getVENDOR_CODE());

                                        originListCustomClassListTemp.add(originListCustomClass);
                                    }
                                }
                            }

                            if (specialisation.getText().toString().equalsIgnoreCase("")) {

                                if (snagGroupDetailsCustomClassList.get(0).getSPECIALISATION_NAME() != null) {

                                    if (!snagGroupDetailsCustomClassList.get(0).getSPECIALISATION_NAME().equalsIgnoreCase("")) {
                                        specialisation.setText(snagGroupDetailsCustomClassList.get(0).getSPECIALISATION_NAME());

                                        specialisationCustomClassListTemp.clear();

                                        SpecialisationCustomClass specialisationCustomClass = new SpecialisationCustomClass();
                                        specialisationCustomClass.setSPECIALISATION_ID(snagGroupDetailsCustomClassList.get(0).getSPECIALISATION_ID());
                                        specialisationCustomClass.setSPECIALISATION_NAME(snagGroupDetailsCustomClassList.get(0).getSPECIALISATION_NAME());

                                        specialisationCustomClassListTemp.add(specialisationCustomClass);

                                    }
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
    public void getNcrGroupDetailsError(String errorMessage) {
        try {
            pd.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Last step of an upload batch: server file ids are copied by index onto the batch's files, so
     * the response has to list them in upload order and count.
     */
    @Override
    public void getManageFileResponse(ManageFileResponse manageFileResponse) {

        try {
            pd.dismiss();

            if (commonService.showError(manageFileResponse.getErrorMsg(), getContext())) {

                for (int i = 0; i < manageFileResponse.getFileResponse().size(); i++) {

                    snagStatusFilesListGlobal.get(i).setFileId(manageFileResponse.getFileResponse().get(i).getFileID());

                }

                // Previously kept attachments are appended after the new ones and the adapter is
                // rebuilt; its constructor resets snagStatusFilesListTemp to the combined list.
                // Example: a first batch of A and B gives [A, B]; a later batch with C gives [C,
                // A, B].
                snagStatusFilesListGlobal.addAll(snagStatusFilesListTemp);
                ncrImageAdapter = new NcrImageAdapter(snagStatusFilesListGlobal);
                ncr_image_recycler.setAdapter(ncrImageAdapter);

            }

        } catch (Exception e) {
            Log.d("CreateNcrTab1Fragment", "getManageFileResponse: " + e.getMessage());
        }
    }

    @Override
    public void getManageFileError(String eMessage) {

        try {
            pd.dismiss();
        } catch (Exception e) {
            Log.d("CreateNcrTab1Fragment", "getManageFileError: " + e.getMessage());

        }
    }

    /**
     * Shows server errors, or parses SPECIALISATION_MASTER rows; a null parse result is treated as
     * empty and gives a toast instead of a dialog.
     */
    @Override
    public void getSpecialisationResponse(DataResponse specialisationResponse) {

        try {

            pd.dismiss();

            if (specialisationResponse.getProcessDetails().get(0).getErrorDetails().size() > 0) {

                commonService.showNucleusError(specialisationResponse.getProcessDetails().get(0).getErrorDetails(),
                        getContext());

            } else {

                SpecialisationCustomClass specialisationCustomClass =
                        new SpecialisationCustomClass();

                List<SpecialisationCustomClass> specialisationList = (List<SpecialisationCustomClass>) commonService.parseNucluesData(specialisationResponse.getDataList().getSPECIALISATION_MASTER(), specialisationCustomClass);

                if (specialisationList == null) {
                    specialisationList = new ArrayList<>();
                }

                Log.d("CreateNcrTab1Fragment", "getSpecialisationResponse: " + specialisationList);


                if (specialisationList.size()==0)
                {
                    commonService.showToast(getString(R.string.Str_Specialisation_Is_Not_Available),getContext());
                }
                else
                {
                    SpecialisationDialog specialisationDialog = new SpecialisationDialog(getContext(), specialisationList, specialisationCustomClassListTemp, getString(R.string.Str_Specialisation));
                    specialisationDialog.show();
                    specialisationDialog.setSpecialisationListener(new SpecialisationDialogListener() {
                        @Override
                        public void getSpecialisationListenerValue(List<SpecialisationCustomClass> snagSpecialisationList) {

                            // The pick replaces the contents of specialisationCustomClassListTemp
                            // in place and the field shows its first name; the vendor click reads
                            // this list to filter vendors.
                            specialisationCustomClassListTemp.clear();
                            specialisationCustomClassListTemp.addAll(snagSpecialisationList);

                            specialisation.setText(specialisationCustomClassListTemp.get(0).getSPECIALISATION_NAME());

                        }
                    });
                }
            }

        } catch (Exception e) {

            Log.d("CreateNcrTab1Fragment", "getSpecialisationResponse: " + e.getMessage());

        }

    }

    @Override
    public void getSpecialisationResponseError(String errorMessage) {
        try {

            pd.dismiss();

        } catch (Exception e) {
            Log.d("CreateNcrTab1Fragment", "getSpecialisationResponseError: " + e.getMessage());
        }

    }

    /**
     * Parses origin rows, filtered by the specialisation id given at click time, and opens the
     * vendor dialog even when the list is empty.
     */
    @Override
    public void getVendorResponse(DataResponse vendorResponse) {
        try {

            pd.dismiss();

            if (vendorResponse.getProcessDetails().get(0).getErrorDetails().size() > 0) {

                commonService.showNucleusError(vendorResponse.getProcessDetails().get(0).getErrorDetails(),
                        getContext());

            } else {

                OriginListCustomClass originListCustomClass =
                        new OriginListCustomClass();

                List<OriginListCustomClass> specialisationList = (List<OriginListCustomClass>) commonService.parseNucluesData(vendorResponse.getDataList().getOriginList(), originListCustomClass);

                if (specialisationList == null) {
                    specialisationList = new ArrayList<>();
                }

                Log.d("CreateNcrTab1Fragment", "getVendorResponse: " + specialisationList);

                VendorDialog vendorDialog = new VendorDialog(getContext(), specialisationList, originListCustomClassListTemp, getString(R.string.Str_Vendor), specialisationCustomClassListTemp);
                vendorDialog.show();
                vendorDialog.setVendorDialogListener(new VendorDialogListener() {
                    @Override
                    public void getVendorDialogListener(List<OriginListCustomClass> vendorListDialogList) {
                        // The pick replaces originListCustomClassListTemp in place; its first
                        // item's name is shown, its id is sent on submit and its id and code go to
                        // the rectifier dialog.
                        originListCustomClassListTemp.clear();
                        originListCustomClassListTemp.addAll(vendorListDialogList);

                        vendor.setText(originListCustomClassListTemp.get(0).getORIGIN_NAME());

                    }
                });

            }

        } catch (Exception e) {

            Log.d("CreateNcrTab1Fragment", "getVendorResponse: " + e.getMessage());

        }

    }

    @Override
    public void getVendorResponseError(String errorMessage) {

        try {

            pd.dismiss();

        } catch (Exception e) {
            Log.d("CreateNcrTab1Fragment", "getVendorResponseError: " + e.getMessage());
        }
    }

    /**
     * Last step of the start-up chain: builds one card per class id, each with a tappable header
     * and one input per custom property, and seeds saveCustomPropertyList with every shown
     * property's starting value.
     */
    @Override
    public void getCustomPropertyResponseData(ObjectCustomPropertyResponse response) {
        try {
            pd.dismiss();
            List<Integer> sortedClassId = new ArrayList<>();
            List<ObjectPropertiesList> objectPropertiesList = new ArrayList<>();
            if (commonService.showError(response.getErrorMsg(), getContext())) {
                if (response.getCustomProperties() != null) {
                    // Definitions are kept for the mandatory check before any grouping.
                    objectPropertiesListListGlobal.addAll(response.getCustomProperties());
                    // Class ids are collected in arrival order and de-duplicated with a
                    // LinkedHashSet, so cards follow the order in which each class first appears:
                    // ids 7, 3, 7 give a card for 7, then one for 3.
                    for (int i = 0; i < response.getCustomProperties().size(); i++) {
                        sortedClassId.add(response.getCustomProperties().get(i).getDefaultValueInternalId());
                    }
                    Set<Integer> sortedClassIdHashset = new LinkedHashSet<>();
                    sortedClassIdHashset.addAll(sortedClassId);
                    sortedClassId.clear();
                    sortedClassId.addAll(sortedClassIdHashset);
                    objectPropertiesList.clear();
                    // Each card holds every property whose class id equals its own, in response
                    // order.
                    for (int j = 0; j < sortedClassId.size(); j++) {
                        CustomPropertyDefectAndNcr customPropertyDefectAndNcr = new CustomPropertyDefectAndNcr();
                        customPropertyDefectAndNcr.setClassId(sortedClassId.get(j));
                        List<ObjectPropertiesList> objectPropertiesListCardwise = new ArrayList<>();
                        for (int k = 0; k < response.getCustomProperties().size(); k++) {
                            if (sortedClassId.get(j) == response.getCustomProperties().get(k).getDefaultValueInternalId()) {
                                objectPropertiesListCardwise.add(response.getCustomProperties().get(k));
                            }
                        }
                        customPropertyDefectAndNcr.setCustomProperties(objectPropertiesListCardwise);
                        customPropertyDefectAndNcrList.add(customPropertyDefectAndNcr);
                    }
                    Log.d("CreateNcrTab1Fragment", "getCustomPropertyResponseData: " + customPropertyDefectAndNcrList);

                    // Card styling is in raw pixels: a 10px bottom margin and 10px vertical
                    // padding, with the radius converted from dp below.
                    for (int z = 0; z < customPropertyDefectAndNcrList.size(); z++) {
                        CardView cardView = new CardView(MyApplication.getAppContext());
                        FrameLayout.LayoutParams cardViewParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                        cardViewParams.setMargins(0, 0, 0, 10);
                        cardView.setPadding(0, 10, 0, 10);
                        cardView.setLayoutParams(cardViewParams);
                        cardView.setCardBackgroundColor(Color.WHITE);
                        cardView.setMaxCardElevation(8);
                        int id = View.generateViewId();
                        cardView.setId(id);
                        cardView.setUseCompatPadding(true);
                        cardView.setPreventCornerOverlap(false);
                        cardView.setTag(customPropertyDefectAndNcrList.get(z).getClassId());
                        // 15dp becomes the corner radius in pixels: 30px at density 2.0.
                        float dpAsPixels = TypedValue
                                .applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15, getContext().getResources().getDisplayMetrics());

                        cardView.setRadius(dpAsPixels);

                        LinearLayout customPropertyCard = new LinearLayout(getContext());
                        LinearLayout.LayoutParams customPropertyParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        customPropertyCard.setOrientation(LinearLayout.VERTICAL);
                        customPropertyCard.setLayoutParams(customPropertyParams);


                        Typeface typeface = Typeface.createFromAsset(getResources().getAssets(), "fonts/roboto_regular.ttf");

                        float factor = getContext().getResources().getDisplayMetrics().density;
                        // Header height is 60dp rounded: at density 3.0 that is 180.5, truncated
                        // to 180px.
                        LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) (60 * factor + 0.5f));
                        final TextView textV = new TextView(MyApplication.getAppContext());
                        textV.setId(View.generateViewId());
                        textV.setGravity(Gravity.CENTER);
                        textV.setLayoutParams(textParams);

                        //Setting TextStyle
                        if (commonService.getScreenSizes() > 8) {
                            textV.setTextSize(TypedValue.COMPLEX_UNIT_SP,
                                    22);
                        } else if (commonService.getScreenSizes() >= 7 && commonService.getScreenSizes() <= 8) {
                            textV.setTextSize(TypedValue.COMPLEX_UNIT_SP,
                                    20);
                        } else {
                            textV.setTextSize(TypedValue.COMPLEX_UNIT_SP,
                                    18);
                        }
                        // The header text is the group description of the card's first property.
                        textV.setText(customPropertyDefectAndNcrList.get(z).getCustomProperties().get(0).getGroupDescription());
                        textV.setTextColor(getResources().getColor(R.color.white));
                        textV.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.gradient_background));
                        int paddingPixel = 8;
                        float density = getResources().getDisplayMetrics().density;
                        // Padding is 8dp plus one pixel: 17px at density 2.0, with 8px more on the
                        // left.
                        int paddingDp = (int) ((density * paddingPixel) + 1.0f);
                        textV.setPadding(paddingDp + 8, paddingDp + 0, paddingDp, paddingDp + 0);
                        customPropertyCard.addView(textV);


                        LinearLayout subLinLay = new LinearLayout(MyApplication.getAppContext());
                        LinearLayout.LayoutParams subLinParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        // A 20dp gap separates the header from the fields.
                        subLinParams.setMargins(0, (int) ((factor * 20) + 0.5f), 0, 0);
                        LinearLayout.LayoutParams subLinParamschild = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        subLinLay.setLayoutParams(subLinParams);
                        subLinLay.setOrientation(LinearLayout.VERTICAL);


                        // The group header toggles the visibility of its fields
                        textV.setOnClickListener((View v) -> {
                            if (subLinLay.getVisibility() == View.VISIBLE) {
                                subLinLay.setVisibility(View.GONE);
                            } else {
                                subLinLay.setVisibility(View.VISIBLE);
                            }
                        });

                        // Becomes true once any property in the card gets an input; cards without
                        // one are never added.
                        boolean hasAnyFieldToShow = false;

                        for (int j = 0; j < customPropertyDefectAndNcrList.get(z).getCustomProperties().size(); j++) {

                            // Only entries flagged as custom properties get an input.
                            if (customPropertyDefectAndNcrList.get(z).getCustomProperties().get(j).getIsCustomProperty() == 1) {

                                int densityPadding = (int) ((getResources().getDisplayMetrics().density * 3) + 1.0f);
                                LinearLayout linearLayout = new LinearLayout(MyApplication.getAppContext());
                                subLinParamschild.setMargins(4, 0, 4, densityPadding);
                                linearLayout.setLayoutParams(subLinParamschild);
                                linearLayout.setOrientation(LinearLayout.VERTICAL);

                                //INITIALIZE TEXT INPUT LAYOUTS
                                final TextInputLayout hintTextInputLayout = new TextInputLayout(new ContextThemeWrapper(getContext(), R.style.EditTextHintAddDocument));
                                hintTextInputLayout.setHintTextAppearance(R.style.MyTextInputLayout);
                                hintTextInputLayout.setPadding(16, 5, 16, 10);
                                hintTextInputLayout.setHint(customPropertyDefectAndNcrList.get(z).getCustomProperties().get(j).getFieldDescription());
                                hintTextInputLayout.setLayoutParams(customPropertyParams);


                                //INITIALIZE EDIT TEXTS
                                final EditText customDynamicEditText = new EditText(MyApplication.getAppContext());
                                customDynamicEditText.setPadding(18, 10, 5, 5);
                                customDynamicEditText.setTypeface(typeface, Typeface.NORMAL);
                                customDynamicEditText.setSingleLine();
                                customDynamicEditText.setBackground(getResources().getDrawable(R.drawable.document_add_edittext_custom));
                                // The definition is stored as the tag so controlOpener,
                                // updateLabel and the LOV response can read its field name, type
                                // and description.
                                customDynamicEditText.setTag(customPropertyDefectAndNcrList.get(z).getCustomProperties().get(j));
                                customDynamicEditText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_close_black_snag, 0);
                                customDynamicEditText.setCompoundDrawablePadding(40);

                                /* set onclick listener to clear the field*/
                                clearEditTextValue(customDynamicEditText, customPropertyDefectAndNcrList.get(z).getCustomProperties().get(j).getFieldName());

                                commonService.disableCopyPaste(customDynamicEditText);

                                //INITIALIZE CLICK and FOCUS LISTENERS
                                if (customPropertyDefectAndNcrList.get(z).getCustomProperties().get(j).getDataType() != 1
                                        || (customPropertyDefectAndNcrList.get(z).getCustomProperties().get(j).getLovType() != 0)) {
                                    // Non-text types and LOV fields act as buttons: no cursor, not
                                    // focusable, and a click opens the matching picker; clickZ and
                                    // clickJ are effectively final copies of the loop indexes for
                                    // the lambda.
                                    customDynamicEditText.setCursorVisible(false);
                                    int clickZ = z;
                                    int clickJ = j;
                                    customDynamicEditText.setOnClickListener(v -> {
                                        controlOpener(customPropertyDefectAndNcrList.get(clickZ).getCustomProperties().get(clickJ), customDynamicEditText);
                                    });
                                    customDynamicEditText.setFocusable(false);
                                }


                                // Plain text with a length gets a counter and a hard limit: with
                                // length 50 the counter shows n/50 and input past 50 characters is
                                // rejected by the LengthFilter.
                                if (customPropertyDefectAndNcrList.get(z).getCustomProperties().get(j).getLength() != null && customPropertyDefectAndNcrList.get(z).getCustomProperties().get(j).getLovType() == 0 && customPropertyDefectAndNcrList.get(z).getCustomProperties().get(j).getDataType() == 1) {
                                    customDynamicEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
                                    customDynamicEditText.setOnFocusChangeListener((View v, boolean hasFocus) -> {
                                        if (hasFocus) {
                                            customDynamicEditText.setCursorVisible(true);
                                        }
                                    });
                                    hintTextInputLayout.setCounterEnabled(true);
                                    hintTextInputLayout.setCounterMaxLength(customPropertyDefectAndNcrList.get(z).getCustomProperties().get(j).getLength());
                                    int finalZ = z;
                                    int finalJ = j;
                                    customDynamicEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(customPropertyDefectAndNcrList.get(z).getCustomProperties().get(j).getLength())});


                                    customDynamicEditText.addTextChangedListener(new TextWatcher() {
                                        @Override
                                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                                        }

                                        @Override
                                        public void onTextChanged(CharSequence s, int start, int before, int count) {

                                        }

                                        @Override
                                        public void afterTextChanged(Editable s) {
                                            // Every text change replaces the first saved entry for
                                            // this field and appends the new value, so the field
                                            // keeps a single entry that moves to the end of the
                                            // list.
                                            if (saveCustomPropertyList.size() > 0) {
                                                for (int k = 0; k < saveCustomPropertyList.size(); k++) {
                                                    if (saveCustomPropertyList.get(k).getcHARFIELD().equals(customPropertyDefectAndNcrList.get(finalZ).getCustomProperties().get(finalJ).getFieldName())

                                                    ) {
                                                        saveCustomPropertyList.remove(k);
                                                        saveCustomPropertyList.add(k, null);
                                                        break;
                                                    }
                                                }
                                            }
                                            while (saveCustomPropertyList.remove(null)) {
                                            }

                                            CustomPropertyDetail customPropertyDetail = new CustomPropertyDetail();
                                            customPropertyDetail.setcHARFIELD(customPropertyDefectAndNcrList.get(finalZ).getCustomProperties().get(finalJ).getFieldName());
                                            customPropertyDetail.setcHARVALUE(s.toString());
                                            saveCustomPropertyList.add(customPropertyDetail);

                                            updateMandatory(customPropertyDefectAndNcrList.get(finalZ).getCustomProperties().get(finalJ).getFieldName(), s.toString());
                                        }
                                    });
                                } else {
                                    // All other fields get a Done action and no suggestions.
                                    customDynamicEditText.setImeOptions(EditorInfo.IME_ACTION_DONE);
                                    customDynamicEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
                                }

                                // Date fields show the server date converted by DateParsor when
                                // present, otherwise the display value; other types show the
                                // display value.
                                if (customPropertyDefectAndNcrList.get(z).getCustomProperties().get(j).getDataType() == 3) {

                                    if (customPropertyDefectAndNcrList.get(z).getCustomProperties().get(j).getDateFieldValue() != null) {

                                        customDynamicEditText.setText(commonService.DateParsor(customPropertyDefectAndNcrList.get(z).getCustomProperties().get(j).getDateFieldValue()));


                                        // Clearing any old entry first means each shown property
                                        // ends with exactly one entry, even when its value is
                                        // null.
                                        addRemoveCustomPropertyDefaultLoad(saveCustomPropertyList, customPropertyDefectAndNcrList, z, j);

                                        CustomPropertyDetail customPropertyDetail = new CustomPropertyDetail();
                                        customPropertyDetail.setcHARFIELD(customPropertyDefectAndNcrList.get(z).getCustomProperties().get(j).getFieldName());
                                        customPropertyDetail.setcHARVALUE(commonService.DateParsor(customPropertyDefectAndNcrList.get(z).getCustomProperties().get(j).getDateFieldValue()));
                                        saveCustomPropertyList.add(customPropertyDetail);
                                    } else {

                                        customDynamicEditText.setText(customPropertyDefectAndNcrList.get(z).getCustomProperties().get(j).getDisplayValue());


                                        addRemoveCustomPropertyDefaultLoad(saveCustomPropertyList, customPropertyDefectAndNcrList, z, j);

                                        CustomPropertyDetail customPropertyDetail = new CustomPropertyDetail();
                                        customPropertyDetail.setcHARFIELD(customPropertyDefectAndNcrList.get(z).getCustomProperties().get(j).getFieldName());
                                        customPropertyDetail.setcHARVALUE(customPropertyDefectAndNcrList.get(z).getCustomProperties().get(j).getDisplayValue());
                                        saveCustomPropertyList.add(customPropertyDetail);
                                    }
                                } else {

                                    customDynamicEditText.setText(customPropertyDefectAndNcrList.get(z).getCustomProperties().get(j).getDisplayValue());


                                    addRemoveCustomPropertyDefaultLoad(saveCustomPropertyList, customPropertyDefectAndNcrList, z, j);

                                    CustomPropertyDetail customPropertyDetail = new CustomPropertyDetail();
                                    customPropertyDetail.setcHARFIELD(customPropertyDefectAndNcrList.get(z).getCustomProperties().get(j).getFieldName());
                                    customPropertyDetail.setcHARVALUE(customPropertyDefectAndNcrList.get(z).getCustomProperties().get(j).getDisplayValue());
                                    saveCustomPropertyList.add(customPropertyDetail);
                                }


                                // Field text is 20sp when getScreenSizes reports more than 8, 16sp
                                // otherwise.
                                if (commonService.getScreenSizes() > 8) {
                                    customDynamicEditText.setTextSize(TypedValue.COMPLEX_UNIT_SP,
                                            20);
                                } else {
                                    customDynamicEditText.setTextSize(TypedValue.COMPLEX_UNIT_SP,
                                            16);
                                }

                                customDynamicEditText.setTextColor(getResources().getColor(R.color.text_color_black));
                                hintTextInputLayout.addView(customDynamicEditText);
                                linearLayout.addView(hintTextInputLayout);
                                subLinLay.addView(linearLayout);
                                hasAnyFieldToShow = true;


                            }
                        }
                        // Cards are added to the container only here, after all of their fields
                        // are built.
                        if (hasAnyFieldToShow) {
                            customPropertyCard.addView(subLinLay);
                            cardView.addView(customPropertyCard);
                            linear_custom_property.addView(cardView);
                        }


                    }
                }
            }
        } catch (Exception e) {
            Log.d("CreateNcrTab1Fragment", "getcusResponseError: " + e.getMessage());
        }
    }




    /**
     * Removes any saved entry for the given card's property so it can be added again.
     */
    private void addRemoveCustomPropertyDefaultLoad(List<CustomPropertyDetail> customPropertyDetail, List<CustomPropertyDefectAndNcr> locationCustomProperties, int
            cardIndex, int z) {

        // Only the first matching entry is nulled (the loop breaks), then every null is removed;
        // cardIndex picks the card and z the property inside it.
        if (customPropertyDetail.size() > 0) {
            for (int k = 0; k < customPropertyDetail.size(); k++) {
                if (customPropertyDetail.get(k).getcHARFIELD().equals(locationCustomProperties.get(cardIndex).getCustomProperties().get(z).getFieldName())) {
                    customPropertyDetail.remove(k);
                    customPropertyDetail.add(k, null);
                    break;
                }
            }
        }
        while (customPropertyDetail.remove(null)) {
        }
    }


    /**
     * Copies a field's current value into the display value of every definition with that field
     * name, ignoring case; submit counts mandatory definitions whose display value is still null
     * or empty.
     */
    private void updateMandatory(String name, String value) {
        for (ObjectPropertiesList objectPropertiesList : objectPropertiesListListGlobal) {
            if (objectPropertiesList.getFieldName().equalsIgnoreCase(name)) {
                objectPropertiesList.setDisplayValue(value);
            }
        }
    }


    /**
     * Opens the picker that matches a custom property's type. editTextGlobal is set first because
     * the date listener and the LOV response, which arrive later, write into that field.
     */
    private void controlOpener(ObjectPropertiesList item , EditText editText) {
        try {
            editTextGlobal = editText;
            // Number types 0 and 2 without an LOV open a number picker using the field's precision
            // and scale; a numeric field with an LOV skips this and reaches the LOV branches
            // below.
            if (item.getDataType() == 0 || item.getDataType() == 2) {
                if (item.getLovType() == 0) {
                    Context context = getContext();
                    Objects.requireNonNull(context);
                    NumberPickerDialog numberPickerDialog = new NumberPickerDialog(context, item.getPrecision(),
                            item.getScale(), item.getFieldDescription(), editText.getText().toString());
                    numberPickerDialog.show();
                    numberPickerDialog.setNumberPickerDialogListener(new NumberPickerDialogListener() {
                        @Override
                        public void numberpickerdialogvalue(String message) {
                            // The picked number replaces the first saved entry for the field, then
                            // the text and the display value are updated.
                            if (saveCustomPropertyList.size() > 0) {
                                for (int i = 0; i < saveCustomPropertyList.size(); i++) {
                                    if (saveCustomPropertyList.get(i).getcHARFIELD().equals(item.getFieldName())) {
                                        saveCustomPropertyList.remove(i);
                                        saveCustomPropertyList.add(i, null);
                                        break;
                                    }
                                }
                                while (saveCustomPropertyList.remove(null)) {
                                    ;
                                }
                            }
                            CustomPropertyDetail customPropertyDetail = new CustomPropertyDetail();
                            customPropertyDetail.setcHARFIELD(item.getFieldName());
                            customPropertyDetail.setcHARVALUE(message);
                            saveCustomPropertyList.add(customPropertyDetail);
                            editText.setText(message);
                            updateMandatory(item.getFieldName() , message);
                        }

                        @Override
                        public void numberpickerdialogCanceled() {
                        }
                    });

                }
            }
            // Date type 3 opens the custom date picker; date_from tells updateLabel to write into
            // editTextGlobal.
            if (item.getDataType() == 3) {
                date_from = "customPropertyDate";
                String currentDate = editText.getText().toString();
                String dateFormat = sharedpreferences.getString("CommonDateFormat", "dd/MMM/yyyy hh:mm aaa");
                SimpleDateFormat dateformat = new SimpleDateFormat(dateFormat, Locale.getDefault());
                Date date = null;
                try {
                    date = dateformat.parse(currentDate);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                if (date != null) {
                    // "MM" yields a 1-based month that is passed unchanged to the constructor;
                    // updateDate then sets month - 1, so a parsed third month lands on picker
                    // index 2.
                    int day = Integer.parseInt(DateFormat.format("dd", date).toString());
                    int month = Integer.parseInt(DateFormat.format("MM", date).toString());
                    int year = Integer.parseInt(DateFormat.format("yyyy", date).toString());
                    DatePickerDialog dialog = new DatePickerDialog(this.getContext(), this.date_for_custom, year, month, day);
                    dialog.getDatePicker().updateDate(year, month - 1, day);
                    dialog.show();
                } else {
                    // get(1), get(2) and get(5) are Calendar.YEAR, MONTH and DAY_OF_MONTH; an
                    // empty or unparsable field opens at the last custom date picked, or today.
                    new DatePickerDialog(this.getContext(), this.date_for_custom, this.myCalendar_custom.get(1),
                            this.myCalendar_custom.get(2), this.myCalendar_custom.get(5)).show();
                }
            }

            // LOV kinds: type 1 with IsMultipleLOV 0 is single, type 1 with 1 is multiple, type 2
            // is the third kind; each records its kind for the response and requests values with
            // the property's internal class id and field name.
            if (item.getLovType() == 1 && item.getIsMultipleLOV() == 0) {
                customPropertyCalledFrom = "single Lov";
                MobileObjectFieldSettings mobileObjectFieldSettings = new MobileObjectFieldSettings();
                mobileObjectFieldSettings.setClassId(item.getDefaultValueInternalId());
                mobileObjectFieldSettings.setFieldName(item.getDefaultValueInternal());
                callLovSection(mobileObjectFieldSettings);
            }

            if (item.getLovType() == 1 && item.getIsMultipleLOV() == 1) {
                customPropertyCalledFrom = "multiple Lov";
                MobileObjectFieldSettings mobileObjectFieldSettings = new MobileObjectFieldSettings();
                mobileObjectFieldSettings.setClassId(item.getDefaultValueInternalId());
                mobileObjectFieldSettings.setFieldName(item.getDefaultValueInternal());
                callLovSection(mobileObjectFieldSettings);
            }

            if (item.getLovType() == 2) {
                customPropertyCalledFrom = "wrench Lov";
                MobileObjectFieldSettings mobileObjectFieldSettings = new MobileObjectFieldSettings();
                mobileObjectFieldSettings.setClassId(item.getDefaultValueInternalId());
                mobileObjectFieldSettings.setFieldName(item.getDefaultValueInternal());
                callLovSection(mobileObjectFieldSettings);
            }

        } catch (Exception e) {
            Log.d("CreateNcrTab1Fragment", "controlOpener: " + e.getMessage());
        }

    }

    /**
     * Requests LOV values for a custom property, choosing object and class id from ncr_type as
     * createGenerateNumber does; order_id becomes 0 when null or empty. Any other ncr_type sends
     * nothing and shows no progress dialog, and a non-numeric order_id throws and is only logged.
     */
    private void callLovSection(MobileObjectFieldSettings mobileObjectFieldSettings) {
        try {
            int orderId = 0;
            if (order_id != null && !order_id.equalsIgnoreCase("")) {
                orderId = Integer.parseInt(order_id);
            }
            // A fresh presenter is created for every LOV request.
            documentAddPresenter = new DocumentAddPresenter(this);
            if (sharedpreferences.getString("ncr_type", "").equalsIgnoreCase("safety")) {
                documentAddPresenter.getCustomPropertyLov(mobileObjectFieldSettings, -1, EnumeratorValues.Objects.NCRSafety.getObjects(),
                        orderId, 22, -1, null);
                pd.show();
            } else if (sharedpreferences.getString("ncr_type", "").equalsIgnoreCase("quality")) {
                documentAddPresenter.getCustomPropertyLov(mobileObjectFieldSettings, -1, EnumeratorValues.Objects.NCRQuality.getObjects(),
                        orderId, 21, -1, null);
                pd.show();
            }
        } catch (Exception e) {
            Log.d("CreateNcrTab1Fragment", "callLovSection: ");
        }

    }

    @Override
    public void getCustomPropertyResponseDataError(String error) {
        try {
            pd.dismiss();
        } catch (Exception e) {
            Log.d("CreateNcrTab1Fragment", "getcusResponseError: " + e.getMessage());
        }

    }

    /**
     * Works out which values to preselect, then opens the single or multiple LOV dialog and writes
     * the pick back into editTextGlobal and saveCustomPropertyList.
     */
    @Override
    public void getCustomPropertyLOVResponse(CustomPropertyLOVResponse data) {
        try {
            pd.dismiss();
            if (commonService.showError(data.getErrorMsg(), getContext())) {
                ObjectPropertiesList objectPropertiesList = (ObjectPropertiesList) editTextGlobal.getTag();
                List<CustomPropertyLOV> temp_list = new ArrayList<>();
                // For LOV type 2 the preselection matches the field's comma-separated text against
                // value descriptions, ignoring case: the text "A,B" selects the values described A
                // and B.
                if (objectPropertiesList.getLovType().intValue() == 2) {
                    String[] strarray = editTextGlobal.getText().toString().split( ",");
                    for (int j = 0; j < strarray.length; j++) {
                        for (int i = 0; i < data.getCustomPropertyLOVValues().size(); i++) {
                            if ((data.getCustomPropertyLOVValues().get(i)).getValueDescription() != null
                                    && strarray[j].equalsIgnoreCase(data.getCustomPropertyLOVValues().get(i).getValueDescription())) {
                                temp_list.add(data.getCustomPropertyLOVValues().get(i));
                            }
                        }
                    }
                } else {
                    // Other types preselect by saved LOV ids for this field: each value is flagged
                    // 1 when a saved entry has the same non-zero id, else 0. With saved ids 4 and
                    // 9, values 4 and 9 are flagged and the rest cleared.
                    saveCustomPropertyListTemp.clear();
                    for (int i = 0; i < saveCustomPropertyList.size(); i++) {
                        if (saveCustomPropertyList.get(i).getcHARFIELD().equalsIgnoreCase(objectPropertiesList.getFieldName())) {
                            saveCustomPropertyListTemp.add(saveCustomPropertyList.get(i));
                        }
                    }

                    // With no saved entries for the field the server's own isSelected flags are
                    // kept.
                    if (saveCustomPropertyListTemp.size() > 0) {
                        for (int j = 0; j < data.getCustomPropertyLOVValues().size(); j++) {
                            int i;
                            for (i = 0; i < saveCustomPropertyListTemp.size(); i++) {
                                if (saveCustomPropertyListTemp.get(i).getlOVID() != null
                                        && saveCustomPropertyListTemp.get(i).getlOVID().intValue() == data.getCustomPropertyLOVValues().get(j).getID()
                                        && saveCustomPropertyListTemp.get(i).getlOVID().intValue() != 0) {
                                    data.getCustomPropertyLOVValues().get(j).setIsSelected(1);
                                    break;
                                }
                            }
                            // i equals the size only when the inner loop ended without finding a
                            // match.
                            if (saveCustomPropertyListTemp.size() == i) {
                                data.getCustomPropertyLOVValues().get(j).setIsSelected(0);
                            }
                        }
                    }
                    // The flagged values become the list the dialog opens with.
                    for (int i = 0; i < data.getCustomPropertyLOVValues().size(); i++) {
                        if (data.getCustomPropertyLOVValues().get(i).getIsSelected() == 1) {
                            temp_list.add(data.getCustomPropertyLOVValues().get(i));
                        }
                    }

                }

                if (customPropertyCalledFrom.equalsIgnoreCase("multiple Lov")) {
                    FragmentActivity activity = getActivity();
                    Objects.requireNonNull(activity);
                    CommonLovDialogMultiple commonLovDialogMultiple = new CommonLovDialogMultiple((Context) activity, data.getCustomPropertyLOVValues(), temp_list,
                            objectPropertiesList.getFieldDescription());
                    commonLovDialogMultiple.show();
                    commonLovDialogMultiple.setCommonLovDialogMultipleListener(message -> {
                        // A multiple pick first drops every saved entry for the field (there is no
                        // break), then adds one entry per chosen value with its description and
                        // id; the field shows the descriptions joined by commas, such as "A,B".
                        if (saveCustomPropertyList.size() != 0) {
                            for (int i = 0; i < saveCustomPropertyList.size(); i++) {
                                if (saveCustomPropertyList.get(i).getcHARFIELD().equals(objectPropertiesList.getFieldName())) {
                                    saveCustomPropertyList.remove(i);
                                    saveCustomPropertyList.add(i, null);

                                }
                            }
                            while (saveCustomPropertyList.remove(null));
                        }
                        String dataText = "";
                        for (int i = 0; i < message.size(); i++) {
                            if (dataText.equalsIgnoreCase("")) {
                                dataText = dataText + message.get(i).getValueDescription();
                            } else {
                                dataText = dataText + "," + message.get(i).getValueDescription();
                            }
                            CustomPropertyDetail csutomPropertyDetail = new CustomPropertyDetail();
                            csutomPropertyDetail.setcHARFIELD(objectPropertiesList.getFieldName());
                            csutomPropertyDetail.setcHARVALUE(message.get(i).getValueDescription());
                            csutomPropertyDetail.setlOVID(message.get(i).getID());
                            saveCustomPropertyList.add(csutomPropertyDetail);
                        }

                        editTextGlobal.setText(dataText);
                        updateMandatory(objectPropertiesList.getFieldName() , dataText);
                    });
                }

                if (customPropertyCalledFrom.equalsIgnoreCase("single Lov") || customPropertyCalledFrom.equalsIgnoreCase("wrench Lov")) {
                    FragmentActivity activity = getActivity();
                    Objects.requireNonNull(activity);
                    CommonLovDialogSingle commonLovDialogSingle = new CommonLovDialogSingle((Context) activity, data.getCustomPropertyLOVValues(), temp_list,
                            objectPropertiesList.getFieldDescription(),objectPropertiesList.getLovType());
                    commonLovDialogSingle.show();
                    commonLovDialogSingle.setCommonLovDialogMultipleListener(message -> {
                        // A single pick also drops every saved entry for the field before adding
                        // the new ones.
                        if (saveCustomPropertyList.size() != 0) {
                            for (int i = 0; i < saveCustomPropertyList.size(); i++) {
                                if (saveCustomPropertyList.get(i).getcHARFIELD().equals(objectPropertiesList.getFieldName())) {
                                    saveCustomPropertyList.remove(i);
                                    saveCustomPropertyList.add(i, null);

                                }
                            }
                            while (saveCustomPropertyList.remove(null));
                        }
                        String dataText = "";
                        for (int i = 0; i < message.size(); i++) {
                            // Type 2 shows and saves the value itself and stores no LOV id; other
                            // types show the description and store the chosen id. The description
                            // set just below is overwritten for type 2.
                            if (objectPropertiesList.getLovType().intValue() == 2) {
                                if (dataText.equalsIgnoreCase("")) {
                                    dataText = dataText + message.get(i).getValue();
                                } else {
                                    dataText = dataText + "," + message.get(i).getValue();
                                }
                            } else {
                                if (dataText.equalsIgnoreCase("")) {
                                    dataText = dataText + message.get(i).getValueDescription();
                                } else {
                                    dataText = dataText + "," + message.get(i).getValueDescription();
                                }
                            }
                            CustomPropertyDetail csutomPropertyDetail = new CustomPropertyDetail();
                            csutomPropertyDetail.setcHARFIELD(objectPropertiesList.getFieldName());
                            csutomPropertyDetail.setcHARVALUE(message.get(i).getValueDescription());
                            if (objectPropertiesList.getLovType().intValue() == 2) {
                                csutomPropertyDetail.setcHARVALUE(dataText);
                            } else {
                                csutomPropertyDetail.setlOVID(message.get(i).getID());
                            }
                            saveCustomPropertyList.add(csutomPropertyDetail);
                        }

                        editTextGlobal.setText(dataText);
                        updateMandatory(objectPropertiesList.getFieldName() , dataText);
                    });
                }
            }
        } catch (Exception e) {
            Log.d("CreateNcrTab1Fragment", "getCustomPropertyResponse: " +e.getMessage());
        }
    }

    @Override
    public void getCustomPropertyLOVResponseError(String error) {

        try {
            pd.dismiss();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Central click handler for every registered view, dispatching on the view id.
     */
    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            // A new presenter is created for each specialisation request.
            case R.id.specialisation:
                if (commonService.checkConnection()) {
                    createSnagPresenter = new CreateSnagPresenter(this);
                    createSnagPresenter.getSpecialisation();
                    pd.show();
                }
                break;
            case R.id.discipline:
                if (commonService.checkConnection()) {
                    pd.show();
                    // Cleared before the request because the response appends to this list.
                    disciplineNewCustomClassList.clear();
                    createSnagPresenter.getMasterDataPre();
                }
                break;
            case R.id.area:
                if (commonService.checkConnection()) {
                    // order_id must be numeric for parseInt. A null or empty order_id skips the
                    // area request.
                    if (order_id != null && !order_id.equalsIgnoreCase("")) {
                        pd.show();
                        documentAddPresenter.GetAreaCodePre(Integer.parseInt(order_id));
                    }
                }
                break;
            case R.id.defect_category:
                if (commonService.checkConnection()) {
                    pd.show();
                    // Cleared for the same reason before the category request.
                    defectCategoryCustomClassList.clear();
                    createSnagPresenter.getDefectCategoryPre();
                }
                break;
            case R.id.vendor:
                if (commonService.checkConnection()) {
                    createSnagPresenter = new CreateSnagPresenter(this);
                    // Vendors are filtered by the chosen specialisation id, or -1 when none is
                    // chosen.
                    if (specialisationCustomClassListTemp.size() == 0)
                        createSnagPresenter.getOriginListPre(-1);
                    else
                        createSnagPresenter.getOriginListPre(specialisationCustomClassListTemp.get(0).getSPECIALISATION_ID());
                    pd.show();
                }
                break;
            // Submit reads the texts, checks number, description, discipline and area in that
            // order (the first empty one gives the required-field toast), then blocks on empty
            // mandatory custom properties before sending.
            case R.id.fab_create_ncr:
                String str_snag_num = snag_num.getText().toString();
                String str_desc = desc.getText().toString();
                String str_loc = location.getText().toString();
                String str_notes = notes.getText().toString();
                String str_penality = penality.getText().toString();
                String str_root_cause_of_incident = root_cause_of_incident.getText().toString();
                String compliance_duration_temp = compliance_duration.getText().toString();

                // An empty duration keeps complianceDurationVal at its earlier value; other text
                // goes through Double.parseDouble.
                if (!compliance_duration_temp.equalsIgnoreCase("")) {
                    complianceDurationVal = Double.parseDouble(compliance_duration_temp);
                }
                // Parent task id from preferences, 0 when absent; navigateToNextActivity removes
                // it after success.
                int i = sharedpreferences.getInt("PARENT_TASK_ID", 0);
                //!The Below code for Check the Internet Connectivity.
                if (commonService.checkConnection()) {

                    if (str_snag_num.equalsIgnoreCase("") || str_snag_num.trim().length() == 0) {
                        commonService.showToast(getContext().getString(R.string.specify_req_field_str), getContext());
                    } else if (str_desc.equalsIgnoreCase("") || str_desc.trim().length() == 0) {
                        commonService.showToast(getContext().getString(R.string.specify_req_field_str), getContext());
                    } else if (discipline.getText().toString().equalsIgnoreCase("")) {
                        commonService.showToast(getContext().getString(R.string.specify_req_field_str), getContext());
                    } else if (area.getText().toString().equalsIgnoreCase("")) {
                        commonService.showToast(getContext().getString(R.string.specify_req_field_str), getContext());
                    } else {
                        // Empty optional fields reset what they feed: the category id to 0 and the
                        // resolve user list to empty.
                        if (defect_category.getText().toString().equalsIgnoreCase("")) {
                            defect_cat_id = 0;
                        }

                        if (to_be_fixed_by.getText().toString().equalsIgnoreCase("")) {
                            ncrResolveUserList.clear();
                        }

                        // Example: two mandatory properties, one filled and one blank, give a
                        // count of 1 and stop the request with a toast.
                        int mandatorypropertiescount = 0;
                        for (ObjectPropertiesList obj : objectPropertiesListListGlobal) {
                            if (obj.getMandatoryProperty() == 1 && (obj.getDisplayValue() == null || obj.getDisplayValue().equalsIgnoreCase(""))) {
                                mandatorypropertiescount++;
                            }
                        }

                        if (mandatorypropertiescount > 0) {
                            commonService.showToast(getString(R.string.Str_Mandatory_Custom_Properties_Are_Not_Supplied), getContext());
                            return;
                        }

                        pd.show();

                        // Both dates are rewritten from the display pattern to the send pattern;
                        // an empty target date goes as an empty string.
                        String text_create_Date = created_date.getText().toString();
                        text_create_Date = ConvertDateFormats(text_create_Date);
                        String target_date_str = target_date.getText().toString();
                        target_date_str = ConvertDateFormats(target_date_str);

                        // Specialisation and vendor ids stay null when nothing is selected.
                        Integer specialisationId = null;
                        if (specialisationCustomClassListTemp.size() > 0)
                            specialisationId = specialisationCustomClassListTemp.get(0).getSPECIALISATION_ID();

                        Integer Origin_Id = null;
                        if (originListCustomClassListTemp.size() > 0)
                            Origin_Id = originListCustomClassListTemp.get(0).getORIGIN_ID();

                        // docIds, taskIds and diskFileDetailListNew stay null until their events
                        // arrive and are passed as they are.
                        createNcrPresenter.getCreateNcrPre(0, order_id, str_snag_num, str_desc, defect_cat_id, origin_id, areaId, str_loc, priorityId,
                                text_create_Date, target_date_str, str_notes, severityId, ncrResolveUserList,
                                ncrNotificationUserList, ncrClosureUserList, snagStatusFilesListTemp, docIds, diskFileDetailListNew, approverId,
                                Origin_Id, specialisationId, str_penality, str_root_cause_of_incident, i, complianceDurationVal, complianceType, taskIds, saveCustomPropertyList);
                    }

                }
                break;
            // Priority choices with ids 0 Low, 1 Medium, 2 High; passId is the id whose label
            // matches the current text, or -1 when none matches, and the dialog uses it to mark
            // the current choice.
            case R.id.priority:
                List<DocTaskStatus> docTaskStatusList = new ArrayList<>();

                DocTaskStatus docTaskStatusLowItem = new DocTaskStatus();
                docTaskStatusLowItem.setId(0);
                docTaskStatusLowItem.setValue(getString(R.string.Str_Low));
                docTaskStatusList.add(docTaskStatusLowItem);

                DocTaskStatus docTaskStatusMediumItem = new DocTaskStatus();
                docTaskStatusMediumItem.setId(1);
                docTaskStatusMediumItem.setValue(getString(R.string.Str_Medium));
                docTaskStatusList.add(docTaskStatusMediumItem);

                DocTaskStatus docTaskStatusHighItem = new DocTaskStatus();
                docTaskStatusHighItem.setId(2);
                docTaskStatusHighItem.setValue(getString(R.string.Str_High));
                docTaskStatusList.add(docTaskStatusHighItem);

                passId = -1;
                for (int i1 = 0; i1 < docTaskStatusList.size(); i1++) {
                    if (docTaskStatusList.get(i1).getValue().equalsIgnoreCase(priority.getText().toString())) {
                        passId = docTaskStatusList.get(i1).getId();
                    }
                }

                SnagPriorityDialog snagPriorityDialog = new SnagPriorityDialog(getContext(), docTaskStatusList, getString(R.string.Str_Priority), passId);
                snagPriorityDialog.setCanceledOnTouchOutside(false);
                snagPriorityDialog.setCancelable(true);
                snagPriorityDialog.show();
                snagPriorityDialog.setSnagPriorityListener(new SnagPriorityListener() {
                    @Override
                    public void snagPriorityValueSelected(String value, int selectedId) {
                        priority.setText(value);
                        priorityId = selectedId;
                    }
                });

                break;
            // Rectifiable choices with ids 0 yes and 1 no; the chosen id goes into
            // isRectifiableId.
            case R.id.rectification_status:

                List<DocTaskStatus> docTaskStatusList1 = new ArrayList<>();

                DocTaskStatus docTaskStatusYes = new DocTaskStatus();
                docTaskStatusYes.setId(0);
                docTaskStatusYes.setValue(getString(R.string.Str_yes));
                docTaskStatusList1.add(docTaskStatusYes);

                DocTaskStatus docTaskStatusNo = new DocTaskStatus();
                docTaskStatusNo.setId(1);
                docTaskStatusNo.setValue(getString(R.string.Str_No));
                docTaskStatusList1.add(docTaskStatusNo);

                for (int i1 = 0; i1 < docTaskStatusList1.size(); i1++) {
                    if (docTaskStatusList1.get(i1).getValue().equalsIgnoreCase(rectification_status.getText().toString())) {
                        passId = docTaskStatusList1.get(i1).getId();
                    }
                }

                SnagPriorityDialog rectificationDialog = new SnagPriorityDialog(getContext(), docTaskStatusList1, getString(R.string.Str_Rectifiable), passId);
                rectificationDialog.setCanceledOnTouchOutside(false);
                rectificationDialog.setCancelable(true);
                rectificationDialog.show();

                rectificationDialog.setSnagPriorityListener(new SnagPriorityListener() {
                    @Override
                    public void snagPriorityValueSelected(String value, int selectedId) {
                        rectification_status.setText(value);
                        isRectifiableId = selectedId;
                    }
                });

                break;
            // Severity uses the same three ids and labels as priority.
            case R.id.severity:

                List<DocTaskStatus> docTaskStatusList2 = new ArrayList<>();

                DocTaskStatus docTaskStatusLowItem1 = new DocTaskStatus();
                docTaskStatusLowItem1.setId(0);
                docTaskStatusLowItem1.setValue(getString(R.string.Str_Low));
                docTaskStatusList2.add(docTaskStatusLowItem1);

                DocTaskStatus docTaskStatusMediumItem1 = new DocTaskStatus();
                docTaskStatusMediumItem1.setId(1);
                docTaskStatusMediumItem1.setValue(getString(R.string.Str_Medium));
                docTaskStatusList2.add(docTaskStatusMediumItem1);

                DocTaskStatus docTaskStatusHighItem1 = new DocTaskStatus();
                docTaskStatusHighItem1.setId(2);
                docTaskStatusHighItem1.setValue(getString(R.string.Str_High));
                docTaskStatusList2.add(docTaskStatusHighItem1);

                for (int i1 = 0; i1 < docTaskStatusList2.size(); i1++) {
                    if (docTaskStatusList2.get(i1).getValue().equalsIgnoreCase(severity.getText().toString())) {
                        passId = docTaskStatusList2.get(i1).getId();
                    }
                }

                SnagPriorityDialog snagPriorityDialog2 = new SnagPriorityDialog(getContext(), docTaskStatusList2, getString(R.string.Str_Severity), passId);
                snagPriorityDialog2.setCanceledOnTouchOutside(false);
                snagPriorityDialog2.setCancelable(true);
                snagPriorityDialog2.show();

                snagPriorityDialog2.setSnagPriorityListener(new SnagPriorityListener() {
                    @Override
                    public void snagPriorityValueSelected(String value, int selectedId) {
                        severity.setText(value);
                        severityId = selectedId;
                    }
                });
                break;
            // Attachments: asks for storage and camera permission through Dexter; when both are
            // granted a chooser offers the device picker or the camera page.
            case R.id.img_view_add:

                if (commonService.checkConnection()) {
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
                                        ChooserDialogRelatedLink chooserDialog = new ChooserDialogRelatedLink(getContext(), "");
                                        chooserDialog.show();
                                        chooserDialog.setRelatedItemDialogListener(new RelatedItemDialogListener() {
                                            @Override
                                            public void relatedItemDialogValue(String message, String pathDescription) {
                                                if (message.equalsIgnoreCase("device")) {
                                                    showChooser();
                                                }
                                                // The camera page is started with "createSnag" as
                                                // its attachment type.
                                                if (message.equalsIgnoreCase("camera")) {
                                                    Intent intent = new Intent(getContext(), SmartCameraPage.class);
                                                    intent.putExtra("Type_Of_Attachment", "createSnag");
                                                    startActivity(intent);
                                                }
                                            }

                                            @Override
                                            public void relatedItemDialogError(String errorMessage) {

                                            }
                                        });

                                    }
                                    // check for permanent denial of any permission
                                    if (report.isAnyPermissionPermanentlyDenied()) {
                                        commonService.showSettingsDialog(activity);
                                    }
                                }


                                @Override
                                public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                                    // Continues the request without showing a rationale.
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
            case R.id.ln_basic_details_parent:
                if (ln_basic_details_child.getVisibility() == View.VISIBLE)
                    ln_basic_details_child.setVisibility(View.GONE);
                else
                    ln_basic_details_child.setVisibility(View.VISIBLE);
                break;
            // Before opening the rectifier dialog, preferences record userProjCheckd and, by
            // whether vendor has text, vendorDefectFilter; the vendor's id and code go to the
            // dialog as strings, "" when none is chosen.
            case R.id.to_be_fixed_by:
                if (commonService.checkConnection()) {
                    editor = sharedpreferences.edit();
                    editor.putString("userProjCheckd", "true");
                    if (vendor.getText().toString().equalsIgnoreCase(""))
                        editor.putString("vendorDefectFilter", "false");
                    else
                        editor.putString("vendorDefectFilter", "true");
                    editor.apply();

                    String OriginId = "";
                    String OriginCode = "";
                    if (originListCustomClassListTemp.size() > 0) {
                        OriginId = originListCustomClassListTemp.get(0).getORIGIN_ID() + "";
                        OriginCode = originListCustomClassListTemp.get(0).getORIGIN_CODE() + "";
                    }

                    SnagFixedByDialog snagFixedByDialog = new SnagFixedByDialog(getContext(), userListResponses, getString(R.string.Str_To_Be_Rectified_By), userDialogListTemp,
                            order_id, OriginId, OriginCode, "Ncr");
                    snagFixedByDialog.setCancelable(true);
                    snagFixedByDialog.setCanceledOnTouchOutside(false);
                    snagFixedByDialog.show();

                    snagFixedByDialog.setSnagFixedByListener(new SnagFixedByListener() {
                        @Override
                        public void snagFixedByValueSelected(List<GetUserListResponse> fixedByList) {
                            // The pick becomes the single resolve user with operation id
                            // createResolveUsers, and its login name drives the details request
                            // that fills agency.
                            userDialogListTemp = fixedByList;
                            to_be_fixed_by.setText(fixedByList.get(0).getUserName());

                            toBeFixedByLoginName = fixedByList.get(0).getLoginName();

                            if (ncrResolveUserList.size() > 0)
                                ncrResolveUserList.clear();

                            NCRResolveUser ncrResolveUser = new NCRResolveUser();
                            ncrResolveUser.setOPERATION_ID(createResolveUsers);
                            ncrResolveUser.setUSER_ID(fixedByList.get(0).getUserId());
                            ncrResolveUserList.add(ncrResolveUser);

                            // Load the selected user's details for the approver
                            if (commonService.checkConnection()) {
                                pd.show();
                                createSnagPresenter.getUserDetailsPre(toBeFixedByLoginName);
                            }
                        }
                    });
                }
                break;

            case R.id.ln_advanced_details_parent:
                if (ln_advanced_details_child.getVisibility() == View.VISIBLE)
                    ln_advanced_details_child.setVisibility(View.GONE);
                else
                    ln_advanced_details_child.setVisibility(View.VISIBLE);
                break;

            case R.id.ln_documents_parent:
                if (ln_documents_child.getVisibility() == View.VISIBLE)
                    ln_documents_child.setVisibility(View.GONE);
                else
                    ln_documents_child.setVisibility(View.VISIBLE);
                break;

            // Group button: the list response opens the groups dialog, whose pick fills empty
            // fields from the group's details.
            case R.id.group_detail_btn:
                if (commonService.checkConnection()) {
                    pd.show();
                    createNcrPresenter.getNcrGroupListPre(order_id);
                }
                break;
            // The created date picker starts at its calendar's date; the latest allowed date is
            // now plus one hour (3,600,000 ms).
            case R.id.created_date:
                date_from = "created_date";
                DatePickerDialog dialog_createdate = new DatePickerDialog(getContext(), date_for_create,
                        myCalendar_creaeDate.get(Calendar.YEAR), myCalendar_creaeDate.get(Calendar.MONTH),
                        myCalendar_creaeDate.get(Calendar.DAY_OF_MONTH));
                dialog_createdate.getDatePicker().setMaxDate(System.currentTimeMillis() + (60 * 60 * 1000));
                dialog_createdate.show();

                break;
            // The target picker starts at the current target text when it parses, otherwise at
            // myCalendar; the earliest allowed date is the created date. The neutral button clears
            // the field.
            case R.id.target_date:

                date_from = "target_date";
                String s_target = target_date.getText().toString();

                SimpleDateFormat sdf_ChangeTimeInMilli = new SimpleDateFormat(patternDate_show, Locale.getDefault());
                Date newString_ChangeTimeInMilli = null;
                try {
                    newString_ChangeTimeInMilli = sdf_ChangeTimeInMilli.parse(s_target);

                } catch (ParseException e) {
                    e.printStackTrace();
                }

                if (newString_ChangeTimeInMilli == null) {
                    DatePickerDialog datePickerDialog_1 = new DatePickerDialog(getContext(), date, myCalendar.get(Calendar.YEAR),
                            myCalendar.get(Calendar.MONTH), myCalendar.get(Calendar.DAY_OF_MONTH)
                    );

                    datePickerDialog_1.setButton(DatePickerDialog.BUTTON_NEUTRAL, getString(R.string.Str_Clear_New), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            target_date.setText("");
                        }
                    });

                    // The created date text is parsed with the display pattern to get the minimum.
                    String DocumentExpiryDateServer = created_date.getText().toString();
                    SimpleDateFormat sdf = new SimpleDateFormat(patternDate_show);
                    Date dateForCompare = null;
                    try {
                        dateForCompare = sdf.parse(DocumentExpiryDateServer);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    long millis = dateForCompare.getTime();

                    datePickerDialog_1.getDatePicker().setMinDate(millis);
                    datePickerDialog_1.show();

                } else {
                    // Month handling as in controlOpener: the 1-based month goes to the
                    // constructor and updateDate then sets month - 1.
                    int DateVar = Integer.parseInt("" + DateFormat.format("dd", newString_ChangeTimeInMilli));
                    int MonthVar = Integer.parseInt("" + DateFormat.format("MM", newString_ChangeTimeInMilli));
                    int YearVar = Integer.parseInt("" + DateFormat.format("yyyy", newString_ChangeTimeInMilli));

                    DatePickerDialog datePickerDialog = new DatePickerDialog(getContext(), date, YearVar, MonthVar, DateVar);
                    datePickerDialog.setButton(DatePickerDialog.BUTTON_NEUTRAL, getString(R.string.Str_Clear_New), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            target_date.setText("");
                            // Clearing an existing target also resets myCalendar to now.
                            myCalendar = Calendar.getInstance();
                        }
                    });

                    String DocumentExpiryDateServer = created_date.getText().toString();
                    SimpleDateFormat sdf = new SimpleDateFormat(patternDate_show, Locale.getDefault());
                    Date dateForCompare = null;
                    try {
                        dateForCompare = sdf.parse(DocumentExpiryDateServer);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    long millis = dateForCompare.getTime();

                    datePickerDialog.getDatePicker().setMinDate(millis);
                    datePickerDialog.getDatePicker().updateDate(YearVar, MonthVar - 1, DateVar);
                    datePickerDialog.show();
                }
                break;
        }
    }

    /**
     * Opens the system document picker for images, allowing several and only local ones; the
     * result returns to onActivityResult with REQUEST_CODE.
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
     * Re-formats a display-pattern date into "dd/MMM/yyyy hh:mm a"; empty input or a parse failure
     * returns "".
     */
    private String ConvertDateFormats(String date) {

        if (!date.equalsIgnoreCase("")) {
            Date _date = null;
            try {
                _date = new SimpleDateFormat(patternDate_show).parse(date);
                java.text.DateFormat dateFormat_show = new SimpleDateFormat(patternDate_to_send);
                date = dateFormat_show.format(_date);
                return date;
            } catch (ParseException e) {
                e.printStackTrace();
            }

        }

        return "";
    }

    /**
     * Starts a new upload batch: clears the batch lists and the counter, collects one URI from
     * getData or several from ClipData, and uploads the files one at a time starting at index 0.
     * The result code is not checked; a null Intent does nothing.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {

            if (requestCode == REQUEST_CODE) {
                snagStatusFilesListGlobal.clear();
                pathLocal.clear();
                uris.clear();
                globalCounter = 0;

                if (data != null) {
                    if (data.getClipData() == null) {

                        Uri diskItem = null;
                        diskItem = data.getData();
                        uris.add(diskItem);
                        String path = FileUtils.getPath(getContext(), diskItem);
                        Log.d("path", path);
                        // Control characters in the resolved path are replaced with "/".
                        String pathNew = path.replaceAll("\\p{C}", "/");
                        pathGlobal.add(pathNew);
                        pathLocal.add(pathNew);

                        pd.show();
                        // The type and size check returns "" when every file passes;
                        // filterStringPath's result replaces pathLocal, and only that list is
                        // uploaded.
                        String msg = commonService.multipleFileTypeAndSizeManage(pathLocal);
                        pathLocal = commonService.filterStringPath(pathLocal);
                        pd.dismiss();
                        if (msg.equalsIgnoreCase("")) {
                            new UploadMultipleFileToVault(getContext(), pathLocal.get(globalCounter), globalCounter, CreateNcrTab1Fragment.this).execute();
                        } else {
                            CustomHtmlDialog dialog = new CustomHtmlDialog(getContext(), msg);
                            dialog.show();
                            dialog.setCustomHtmlDialogListener(new CustomHtmlDialogListener() {
                                @Override
                                public void customHtmlDiloagClosed() {
                                    if (pathLocal.size() > 0)
                                        new UploadMultipleFileToVault(getContext(), pathLocal.get(globalCounter), globalCounter, CreateNcrTab1Fragment.this).execute();

                                }
                            });
                        }

                    } else {
                        Log.d("data", data + "");
                        for (int i = 0; i < data.getClipData().getItemCount(); i++) {
                            Uri diskItem = null;
                            diskItem = data.getClipData().getItemAt(i).getUri();
                            uris.add(diskItem);
                        }

                        // Paths are resolved only after every URI is collected, keeping the
                        // selection order.
                        for (int j = 0; j < uris.size(); j++) {
                            String path = FileUtils.getPath(getContext(), uris.get(j));
                            String pathNew = path.replaceAll("\\p{C}", "/");
                            pathGlobal.add(pathNew);
                            pathLocal.add(pathNew);
                        }
                        Log.d("path", pathLocal + "");

                        pd.show();
                        String msg = commonService.multipleFileTypeAndSizeManage(pathLocal);
                        pathLocal = commonService.filterStringPath(pathLocal);
                        pd.dismiss();
                        if (msg.equalsIgnoreCase("")) {
                            new UploadMultipleFileToVault(getContext(), pathLocal.get(globalCounter), globalCounter, CreateNcrTab1Fragment.this).execute();
                        } else {
                            CustomHtmlDialog dialog = new CustomHtmlDialog(getContext(), msg);
                            dialog.show();
                            dialog.setCustomHtmlDialogListener(new CustomHtmlDialogListener() {
                                @Override
                                public void customHtmlDiloagClosed() {
                                    if (pathLocal.size() > 0)
                                        new UploadMultipleFileToVault(getContext(), pathLocal.get(globalCounter), globalCounter, CreateNcrTab1Fragment.this).execute();

                                }
                            });
                        }


                    }
                }
            }

        } catch (Exception e) {
            Log.d("CreateNcrTab1Fragment", "onActivityResult: " + e.getMessage());
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Called after each upload with the temp file name. While files remain it records the finished
     * file and uploads the next; the last one is recorded and every batch file goes to
     * manageFileApi, answered in getManageFileResponse. With three paths, indexes 0 and 1 take the
     * first branch and index 2 the second; a single path goes straight to the second.
     */
    @Override
    public void onTaskCompleted(String result) {
        if (globalCounter < pathLocal.size() - 1) {
            SnagStatusFiles statusFiles = new SnagStatusFiles();
            statusFiles.setFileName(pathLocal.get(globalCounter));
            statusFiles.setTempFileName(result);
            snagStatusFilesListGlobal.add(statusFiles);
            globalCounter++;
            new UploadMultipleFileToVault(getContext(), pathLocal.get(globalCounter), globalCounter, CreateNcrTab1Fragment.this).execute();

        } else {
            if (commonService.checkConnection()) {
                SnagStatusFiles statusFiles = new SnagStatusFiles();
                statusFiles.setFileName(pathLocal.get(globalCounter));
                statusFiles.setTempFileName(result);
                snagStatusFilesListGlobal.add(statusFiles);

                List<DefectThumbnilCreation> creationList = new ArrayList<>();

                for (int i = 0; i < snagStatusFilesListGlobal.size(); i++) {
                    // Backslashes become "/" so File.getName returns just the file name.
                    String p = snagStatusFilesListGlobal.get(i).getFileName().replaceAll("\\\\", "/");
                    File file = new File(p);
                    DefectThumbnilCreation creation = new DefectThumbnilCreation();
                    creation.setFileName(file.getName());
                    creation.setEncodedFileName(snagStatusFilesListGlobal.get(i).getTempFileName());
                    creationList.add(creation);
                }

                new CommonServicePresenter(this).manageFileApi(creationList);

                pd.show();
            }

        }
    }

    /**
     * When the tab is hidden while its view is shown, closes the keyboard and the three token
     * drop-downs.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisible()) {
            if(!isVisibleToUser){

                if(getActivity().getCurrentFocus()!= null){
                    InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }


                completionView_notify.dismissDropDown();
                completionView_authorise_closure.dismissDropDown();
                completionView_approver.dismissDropDown();
            }
        }
    }

    /**
     * Registers for EventBus events while attached; onDetach unregisters.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDetach() {
        // Sticky camera and close events are removed before unregistering, so a later registration
        // does not receive them again.
        if (EventBus.getDefault().getStickyEvent(ImageDataCamera.class) != null) {
            ImageDataCamera stickyEvent = EventBus.getDefault().removeStickyEvent(ImageDataCamera.class);
            if (stickyEvent != null) {
                EventBus.getDefault().removeStickyEvent(stickyEvent);
            }
        }

        if (EventBus.getDefault().getStickyEvent(CloseDialogEvent.class) != null) {
            CloseDialogEvent closeDialogEvent = EventBus.getDefault().removeStickyEvent(CloseDialogEvent.class);
            if (closeDialogEvent != null) {
                EventBus.getDefault().removeStickyEvent(closeDialogEvent);
            }
        }

        EventBus.getDefault().unregister(this);
        super.onDetach();

    }

    /**
     * Sticky camera result delivered on the main thread: starts a one-file batch in the same way
     * as a single device pick.
     */
    @org.greenrobot.eventbus.Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(ImageDataCamera messageEvent) {
        Log.d("Message", messageEvent.getImage());
        pathLocal.clear();
        globalCounter = 0;
        snagStatusFilesListGlobal.clear();
        String path = messageEvent.getImage();
        Log.d("path", path);
        String pathNew = path.replaceAll("\\p{C}", "/");
        pathGlobal.add(pathNew);
        pathLocal.add(pathNew);
        pd.show();


        String msg = commonService.multipleFileTypeAndSizeManage(pathLocal);
        pathLocal = commonService.filterStringPath(pathLocal);
        pd.dismiss();
        if (msg.equalsIgnoreCase("")) {
            new UploadMultipleFileToVault(getContext(), pathLocal.get(globalCounter), globalCounter, CreateNcrTab1Fragment.this).execute();
        } else {
            CustomHtmlDialog dialog1 = new CustomHtmlDialog(getContext(), msg);
            dialog1.show();
            dialog1.setCustomHtmlDialogListener(new CustomHtmlDialogListener() {
                @Override
                public void customHtmlDiloagClosed() {
                    if (pathLocal.size() > 0)
                        new UploadMultipleFileToVault(getContext(), pathLocal.get(globalCounter), globalCounter, CreateNcrTab1Fragment.this).execute();

                }
            });
        }
    }

    /**
     * Sticky close event: "close_dialog" leads to navigateToNextActivity, which still requires
     * process_status to differ from -1.
     */
    @org.greenrobot.eventbus.Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(CloseDialogEvent messageEvent) {
        if (messageEvent.getClose().equalsIgnoreCase("close_dialog"))
            navigateToNextActivity();
    }

    /**
     * Leaves the screen unless process_status is -1; since it is static and starts at 0, it is -1
     * only when a create response set it so. Clears the keys this flow wrote, shows the success
     * toast and opens the screen chosen by fromCount, finishing the host activity.
     */
    private void navigateToNextActivity() {
        if (process_status != -1) {
            editor = sharedpreferences.edit();
            editor.remove("isSnagNumLoaded");
            editor.remove("from_issue_attach_task");
            editor.remove("additionalFilter_task");
            editor.remove("PARENT_TASK_ID");
            editor.apply();

            commonService.showToast(getString(R.string.Str_Non_Conformance_Created_Successfully), getContext());

            // Empty fromCount goes back to the NCR list with the launch arguments; "status count"
            // goes to the status count screen with project data only.
            if (fromCount.equalsIgnoreCase("")) {
                Intent in = new Intent(getContext(), NcrListActivity.class);
                in.putExtra("order_id", order_id);
                in.putExtra("project_number", project_number);
                in.putExtra("project_description", project_description);
                in.putExtra("ncr_Status", ncrStatus);
                in.putExtra("origin_id", originId);
                in.putExtra("property_value", property);
                in.putExtra("ncr_Property", property);
                startActivity(in);
                getActivity().overridePendingTransition(R.anim.exit2, R.anim.enter2);
                getActivity().finish();
            } else if (fromCount.equalsIgnoreCase("status count")) {
                Intent in = new Intent(getContext(), NcrStatusCountActivity.class);
                in.putExtra("order_id", order_id);
                in.putExtra("project_number", project_number);
                in.putExtra("project_description", project_description);
                startActivity(in);
                getActivity().overridePendingTransition(R.anim.exit2, R.anim.enter2);
                getActivity().finish();
            }


        }
    }

    /**
     * Replaces docIds with the event's ids, duplicates removed in first-seen order: [5, 3, 5]
     * becomes [5, 3].
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SnagTabEvent event) {

        docIds = new ArrayList<>();
        docIds.clear();
        for (int i = 0; i < event.getDocIdList().size(); i++) {
            docIds.add(event.getDocIdList().get(i));
        }
        Set<Integer> uniquedocid = new LinkedHashSet<>();
        uniquedocid.addAll(docIds);
        docIds.clear();
        docIds.addAll(uniquedocid);

    }

    /**
     * Replaces taskIds the same way: [8, 8, 2] becomes [8, 2].
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(IssueTabTaskEvent event) {
        taskIds = new ArrayList<>();
        taskIds.clear();
        for (int i = 0; i < event.getTaskIdList().size(); i++) {
            taskIds.add(event.getTaskIdList().get(i));
        }
        Set<Integer> uniqueTaskid = new LinkedHashSet<>();
        uniqueTaskid.addAll(taskIds);
        taskIds.clear();
        taskIds.addAll(uniqueTaskid);
    }

    /**
     * Keeps the event's file list reference as delivered; it is sent with the create request.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FileDiskEvent event) {
        diskFileDetailListNew = new ArrayList<>();
        diskFileDetailListNew = event.getFileSelectList();
    }

    /**
     * Routes tokens by their "from" tag: approver sets approverId, while notify and closure each
     * append a user entry with their operation id.
     */
    @Override
    public void onTokenAdded(Person token) {
        if (token.getFrom().equalsIgnoreCase("snag_approver")) {
            approverId = token.getUserId();
        } else if (token.getFrom().equalsIgnoreCase("snag_notify")) {
            NCRNotificationUser user = new NCRNotificationUser();
            user.setOPERATION_ID(createNotificationUsers);
            user.setUSER_ID(token.getUserId());
            ncrNotificationUserList.add(user);
        } else if (token.getFrom().equalsIgnoreCase("snag_authoriseClosure")) {
            NCRClosureUser user = new NCRClosureUser();
            user.setOPERATION_ID(createClosureUsers);
            user.setUSER_ID(token.getUserId());
            ncrClosureUserList.add(user);
        }
    }

    /**
     * Removes notify or closure entries whose user id matches the token; removing the approver
     * sets approverId to null.
     */
    @Override
    public void onTokenRemoved(Person token) {
        if (token.getFrom().equalsIgnoreCase("snag_notify")) {
            for (int i = 0; i < ncrNotificationUserList.size(); i++) {
                if (token.getUserId() == ncrNotificationUserList.get(i).getUSER_ID()) {
                    ncrNotificationUserList.remove(i);
                }
            }
        } else if (token.getFrom().equalsIgnoreCase("snag_authoriseClosure")) {
            for (int i = 0; i < ncrClosureUserList.size(); i++) {
                if (token.getUserId() == ncrClosureUserList.get(i).getUSER_ID()) {
                    ncrClosureUserList.remove(i);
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
     * position indexes complianceModelList, so the spinner order and the list order have to match.
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        complianceType = complianceModelList.get(position).getComplianceValue();
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    /**
     * Shows the kept attachments; its own list and the fragment's snagStatusFilesListTemp are kept
     * in step, and the latter is what submit sends.
     */
    public class NcrImageAdapter extends RecyclerView.Adapter<NcrImageAdapter.ViewHolder> {


        List<SnagStatusFiles> snagStatusFilesList = new ArrayList<>();


        public class ViewHolder extends RecyclerView.ViewHolder {

            ImageView snag_img_view, remove_img, download_img;

            public ViewHolder(View v) {
                super(v);
                snag_img_view = v.findViewById(R.id.snag_img_view);
                remove_img = v.findViewById(R.id.remove_img);
                download_img = v.findViewById(R.id.download_img);
                // The download button is hidden in every row.
                download_img.setVisibility(View.GONE);

            }
        }


        /**
         * Rebuilds snagStatusFilesListTemp from the given list, so after each batch the submitted
         * list matches what is shown; a non-empty list hides the placeholder.
         */
        public NcrImageAdapter(List<SnagStatusFiles> snagStatusFilesListLocal) {
            snagStatusFilesListTemp.clear();
            for (SnagStatusFiles snagStatusFiles : snagStatusFilesListLocal) {
                snagStatusFilesList.add(snagStatusFiles);
                snagStatusFilesListTemp.add(snagStatusFiles);
            }

            if (snagStatusFilesListLocal.size() > 0) {
                set_image.setVisibility(View.GONE);
            }

        }

        // Create new views (invoked by the layout manager)
        @Override
        public NcrImageAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // create a new view
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.image_row, parent, false);
            return new ViewHolder(v);
        }

        @Override
        public void onBindViewHolder(final ViewHolder holder, final int position) {

            try {
                // - get element from your dataset at this position
                // - replace the contents of the view with that element
                holder.setIsRecyclable(false);
                // Each attachment is loaded by Glide from its local file path.
                final File file = new File(snagStatusFilesList.get(position).getFileName());
                imageUri = Uri.fromFile(file);
                Glide.with(getContext()).load(imageUri).into(holder.snag_img_view);

                // Removing drops every kept entry with the same temp file name, then the item at
                // the bound position, and rebinds all rows; the placeholder returns once the list
                // is empty.
                holder.remove_img.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        for (int i = 0; i < snagStatusFilesListTemp.size(); i++) {
                            if (snagStatusFilesListTemp.get(i).getTempFileName().equalsIgnoreCase(snagStatusFilesList.get(position).getTempFileName())) {
                                snagStatusFilesListTemp.remove(i);
                                snagStatusFilesListTemp.add(i, null);
                            }
                        }
                        while (snagStatusFilesListTemp.remove(null)) {
                        }

                        snagStatusFilesList.remove(position);
                        snagStatusFilesList.add(position, null);
                        while (snagStatusFilesList.remove(null)) {
                        }
                        notifyDataSetChanged();
                        if (snagStatusFilesList.size() == 0) {
                            set_image.setVisibility(View.VISIBLE);
                        }
                    }
                });

                // Tapping a thumbnail opens the file in SnagViewImageDialog.
                holder.snag_img_view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {


                        SnagViewImageDialog viewImageDialog = new SnagViewImageDialog(getContext(), Uri.fromFile(file), "snag_create");
                        viewImageDialog.setCancelable(true);
                        viewImageDialog.setCanceledOnTouchOutside(false);
                        viewImageDialog.show();
                    }
                });
            } catch (Exception e) {
                Log.d("CreateNcrTab1Fragment", "onBindViewHolder: " + e.getMessage());
            }


        }

        // Return the size of your dataset (invoked by the layout manager)
        @Override
        public int getItemCount() {
            // Row count follows the adapter's own list, which shrinks as attachments are removed.
            return snagStatusFilesList.size();
        }
    }

}
