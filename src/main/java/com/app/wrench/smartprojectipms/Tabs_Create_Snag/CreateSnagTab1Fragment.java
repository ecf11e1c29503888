package com.app.wrench.smartprojectipms.Tabs_Create_Snag;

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
import com.app.wrench.smartprojectipms.customDataClasses.OriginListCustomClass;
import com.app.wrench.smartprojectipms.customDataClasses.SnagDetails.SnagClosureCustomUsers;
import com.app.wrench.smartprojectipms.customDataClasses.SnagDetails.SnagDetailsPage;
import com.app.wrench.smartprojectipms.customDataClasses.SnagDetails.SnagNotificationCustomUsers;
import com.app.wrench.smartprojectipms.customDataClasses.SnagDetails.SnagResolveCustomUsers;
import com.app.wrench.smartprojectipms.customDataClasses.SnagGroupDetailsCustomClass;
import com.app.wrench.smartprojectipms.customDataClasses.SnagGroupListCustomClass;
import com.app.wrench.smartprojectipms.customDataClasses.SnagStatusPage.SnagStatusFiles;
import com.app.wrench.smartprojectipms.customDataClasses.SpecialisationCustomClass;
import com.app.wrench.smartprojectipms.interfaces.OnMultipleFileUploaded;
import com.app.wrench.smartprojectipms.model.DefectAndNcr.ComplianceModel;
import com.app.wrench.smartprojectipms.model.DefectAndNcr.CustomPropertyDetail;
import com.app.wrench.smartprojectipms.model.DefectAndNcr.SnagList.SnagClosureUser;
import com.app.wrench.smartprojectipms.model.DefectAndNcr.SnagList.SnagNotificationUser;
import com.app.wrench.smartprojectipms.model.DefectAndNcr.SnagList.SnagResolveUser;
import com.app.wrench.smartprojectipms.model.DefectAndNcr.SnagList.UserDetailsListResponse;
import com.app.wrench.smartprojectipms.model.Documents.ObjectPropertiesList;
import com.app.wrench.smartprojectipms.model.Utilities.AreaList;
import com.app.wrench.smartprojectipms.model.WorkFlow.GetUserListResponse;
import com.app.wrench.smartprojectipms.presenter.CreateSnagPresenter;
import com.app.wrench.smartprojectipms.presenter.DocumentAddPresenter;
import com.app.wrench.smartprojectipms.view.CreateSnagView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import android.app.TimePickerDialog;
import android.widget.TimePicker;
import java.text.ParseException;
import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.format.DateFormat;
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
import com.app.wrench.smartprojectipms.Enumeratorhandler.EnumeratorValues;
import com.app.wrench.smartprojectipms.UploadMultipleFileToVault;
import com.app.wrench.smartprojectipms.customDataClasses.DefectThumbnilCreation;
import com.app.wrench.smartprojectipms.event.CloseDialogEvent;
import com.app.wrench.smartprojectipms.event.FileDiskEvent;
import com.app.wrench.smartprojectipms.event.ImageDataCamera;
import com.app.wrench.smartprojectipms.event.IssueTabTaskEvent;
import com.app.wrench.smartprojectipms.event.SnagTabEvent;
import com.app.wrench.smartprojectipms.fileChooser.FileUtils;
import com.app.wrench.smartprojectipms.interfaces.CustomHtmlDialogListener;
import com.app.wrench.smartprojectipms.model.NumberGeneration.BlockDetails;
import com.app.wrench.smartprojectipms.model.NumberGeneration.GeneratedNumberResponse;
import com.app.wrench.smartprojectipms.model.NumberGeneration.NumberingBlocksResponse;
import com.app.wrench.smartprojectipms.model.NumberGeneration.NumberingTemplateList;
import com.app.wrench.smartprojectipms.model.NumberGeneration.NumberingTemplateResponse;
import com.app.wrench.smartprojectipms.presenter.CommonServicePresenter;
import com.app.wrench.smartprojectipms.presenter.CreateTimeSheetPresenter;
import java.io.File;
import java.util.LinkedHashSet;
import java.util.Objects;
import java.util.Set;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import com.app.wrench.smartprojectipms.SnagAreaDialog;
import com.app.wrench.smartprojectipms.SnagTreeDialog;
import com.app.wrench.smartprojectipms.interfaces.SnagAreaListener;
import com.app.wrench.smartprojectipms.interfaces.SnagTreeListener;
import com.app.wrench.smartprojectipms.model.DefectAndNcr.DataResponse;
import com.app.wrench.smartprojectipms.model.DefectAndNcr.ProcessDetail;
import com.app.wrench.smartprojectipms.model.DefectAndNcr.SnagList.Data_List;
import com.app.wrench.smartprojectipms.model.DefectAndNcr.SnagList.DefectCategoryListModel;
import com.app.wrench.smartprojectipms.model.DefectAndNcr.SnagList.Discipline_Mstr;
import com.app.wrench.smartprojectipms.model.Utilities.AreaListResponse;
import com.google.gson.Gson;
import com.app.wrench.smartprojectipms.DisciplineDialog;
import com.app.wrench.smartprojectipms.SnagListActivity;
import com.app.wrench.smartprojectipms.SnagStatusCountActivity;
import com.app.wrench.smartprojectipms.TokenAutoComplete.PersonAdapter;
import com.app.wrench.smartprojectipms.interfaces.SnagDisciplineListener;
import com.app.wrench.smartprojectipms.model.DefectAndNcr.ProcessResponse;
import com.app.wrench.smartprojectipms.model.DefectAndNcr.SnagList.GetUserDetailsResponse;
import com.app.wrench.smartprojectipms.model.Masters.GetMasterDataResponse;
import com.app.wrench.smartprojectipms.model.Utilities.UserListResponse;
import com.app.wrench.smartprojectipms.GroupsDialog;
import com.app.wrench.smartprojectipms.SpecialisationDialog;
import com.app.wrench.smartprojectipms.VendorDialog;
import com.app.wrench.smartprojectipms.interfaces.SnagGroupListener;
import com.app.wrench.smartprojectipms.interfaces.SpecialisationDialogListener;
import com.app.wrench.smartprojectipms.interfaces.VendorDialogListener;
import com.app.wrench.smartprojectipms.model.DefectAndNcr.SnagList.GetSnagGroupDetailsResponse;
import com.app.wrench.smartprojectipms.model.DefectAndNcr.SnagList.GetSnagGroupListResponse;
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
import com.app.wrench.smartprojectipms.BoqDialog;
import com.app.wrench.smartprojectipms.MyApplication;
import com.app.wrench.smartprojectipms.customDataClasses.BoqItemListCustomClass;
import com.app.wrench.smartprojectipms.interfaces.BoqDialogListener;
import com.app.wrench.smartprojectipms.model.CustomProperties.ObjectCustomPropertyResponse;
import com.google.android.material.textfield.TextInputLayout;
import com.app.wrench.smartprojectipms.CommonLovDialogMultiple;
import com.app.wrench.smartprojectipms.CommonLovDialogSingle;
import com.app.wrench.smartprojectipms.NumberPickerDialog;
import com.app.wrench.smartprojectipms.interfaces.NumberPickerDialogListener;
import com.app.wrench.smartprojectipms.model.Utilities.CustomPropertyLOV;
import com.app.wrench.smartprojectipms.model.Utilities.CustomPropertyLOVResponse;
import com.app.wrench.smartprojectipms.model.Utilities.MobileObjectFieldSettings;
import com.app.wrench.smartprojectipms.SnagViewImageDialog;
import com.bumptech.glide.Glide;

/**
 * Acts as the view for the presenters (CreateSnagView), as the token listener of the three people
 * fields, as the upload-completion callback and as the compliance spinner's selection listener.
 * Most methods below are therefore entry points called back by those collaborators rather than by
 * this class, and they share state through the fields declared here.
 */
public class CreateSnagTab1Fragment extends Fragment implements View.OnClickListener, CreateSnagView, TokenCompleteTextView.TokenListener<Person>, OnMultipleFileUploaded, AdapterView.OnItemSelectedListener {
    FloatingActionButton fab_create_snag;
    TextView notify_hint;
    /**
     * Each picker has its own calendar: myCalendar holds the target date (forced to 23:59:00 when
     * picked), myCalendar_creaeDate the created date, and myCalendar_custom the date of whichever
     * custom property is being edited. updateLabel reads the one that matches date_from.
     */
    Calendar myCalendar,myCalendar_custom,myCalendar_creaeDate;
    DatePickerDialog.OnDateSetListener date,date_for_custom,date_for_create;
    /**
     * The custom-property field most recently opened by controlOpener. The date picker, number
     * picker and LOV callbacks write their result into it and read its tag to learn which property
     * they belong to, so it must be set before any of those callbacks run.
     */
    EditText editTextGlobal;
    CreateSnagPresenter createSnagPresenter;
    public static final String mypreference = "mypref";
    SharedPreferences sharedpreferences;
    SharedPreferences.Editor editor;
    int templateId;
    Integer approverId;
    int isRectifiableId;
    /**
     * Static, so its value is shared by every instance of this fragment and outlives any one of
     * them. It starts at 0 and is only written by getCreateSnagResponseView;
     * navigateToNextActivity acts on any value other than -1.
     */
    static int process_status;
    ArrayAdapter<Person> adapter_notify;
    ArrayAdapter<Person> adapter_approver;
    ArrayAdapter<Person> adapter_AuthoriseClosure;
    /**
     * patternDate_show comes from shared preferences and is both the display and the parse pattern
     * of every date field, while patternDate_to_send is the fixed pattern dates are converted to
     * on submit. toBeFixedByLoginName holds the login of the chosen resolver for the user-details
     * lookup.
     */
    String str_user_name,str_login_name_send,order_id,patternDate_show,patternDate_to_send="dd/MMM/yyyy hh:mm a",project_number,fromCount,project_number_shrd,project_description,encd_date,toBeFixedByLoginName="";
    Person[] personList_Notify;
    Person[] personList_Approver;
    Person[] personList_AuthoriseClosure;
    /**
     * globalCounter is the index into pathLocal of the file currently being uploaded. The other
     * three are the operation ids stamped on resolve, notification and closure user entries sent
     * with the snag; they are used as given and never changed.
     */
    int user_id,globalCounter=0,createResolveUsers=3,createNotificationUsers=5,createClosureUsers=7;
    List<GetUserListResponse> userListResponses,userDialogListTemp,notifyUserDialogListTemp;
    List<DisciplineCustomClass> disciplineCustomClassListTemp;
    List<DisciplineNewCustomClass> disciplineNewCustomClassListTemp,disciplineNewCustomClassList;
    List<UserDetailsListResponse> userDetailsResponseList;
    List<AreaList> areaListsTemp;
    List<ComplianceModel> complianceModelList;
    List<SpecialisationCustomClass> specialisationCustomClassListTemp;
    List<OriginListCustomClass> originListCustomClassListTemp;
    List<CustomPropertyDefectAndNcr> customPropertyDefectAndNcrList;
    List<DisciplineCustomClass> disciplineCustomClassList;
    List<DefectCategoryCustomClass> defectCategoryCustomClassList;
    /**
     * saveCustomPropertyList holds the custom property values that go into the create request, one
     * entry per field, or one per chosen value for multi-select lookups.
     * saveCustomPropertyListTemp is scratch space used only while preselecting lookup values.
     */
    List<CustomPropertyDetail> saveCustomPropertyList,saveCustomPropertyListTemp;
    List<SnagDetailsPage> snagDetailsPageList;
    Integer boqId;
    /**
     * origin_id is the ORIGIN_ID of the chosen discipline and is what the create request sends; it
     * is distinct from originId, which comes from the arguments and is only passed back on
     * navigation. passId is shared by the three value pickers to pass the current choice's id.
     */
    int snagStatus,originId,severityId,priorityId,defect_cat_id,areaId,complianceType,origin_id,passId;
    TransparentProgressDialog pd;
    EditText notes,target_date,root_cause_of_incident,penality,compliance_duration,desc,rectification_status,rectification_remarks,notify,authorise_closure,severity,snag_num,location,area,discipline,priority,defect_category,created_date,to_be_fixed_by,vendor,agency,specialisation,boq_item,approver;
    Button group_detail_btn;
    ImageView img_view_add,set_image;
    LinearLayout linear_custom_property,ln_documents_child,ln_documents_parent,ln_basic_details_parent,ln_basic_details_child,ln_advanced_details_parent,ln_advanced_details_child;
    LinearLayoutManager layoutManager;
    RecyclerView snag_image_recycler;
    /**
     * Records which lookup dialog the pending LOV request should open: "single Lov", "multiple
     * Lov" or the lovType 2 variant, as set in controlOpener and read in
     * getCustomPropertyLOVResponse.
     */
    String customPropertyCalledFrom="";
    double complianceDurationVal;
    Spinner compliance_spinner;
    /**
     * snagStatusFilesListGlobal collects the files of the current upload batch, and
     * snagStatusFilesListTemp mirrors the images currently displayed by SnagImageAdapter; the Temp
     * list is the one sent on submit.
     */
    List<SnagStatusFiles> snagStatusFilesListTemp,snagStatusFilesListGlobal;
    List<SnagStatusFiles> diskFileDetailListNew;
    Uri imageUri;
    /**
     * Both stay null until a SnagTabEvent or IssueTabTaskEvent arrives, and they are passed to the
     * create request as they are.
     */
    List<Integer> docIds;
    List<Integer> taskIds;
    /**
     * pathLocal is reset for each pick or camera image and drives the upload chain; pathGlobal
     * only ever gains entries in this class.
     */
    List<String> diskFileDetailList,pathGlobal,pathLocal;
    List<Uri> uris;
    List<String> selectList;
    /**
     * Set by the click handler that opens a date picker ("target_date", "created_date" or
     * "customPropertyDate") so the shared updateLabel knows which field to write.
     */
    String date_from="";
    SnagImageAdapter snagImageAdapter;

    CommonService commonService;
    View view;
    ContactsCompletionView completionView_notify,completionView_approver,completionView_authorise_closure;
    /**
     * Has the same value as ATTACHMENT_CODE, so a result carrying either constant is handled by
     * the same branch of onActivityResult.
     */
    private static final int REQUEST_CODE = 6384;
    private static final String TAG = "CreateSnagTab1Fragment";
    DocumentAddPresenter documentAddPresenter;
    int defectId;

    /**
     * Every custom property received from the server; its display values are kept current by
     * updateMandatory and are checked on submit for mandatory fields left empty.
     */
    private List<ObjectPropertiesList> objectPropertiesListListGlobal;
    List<SnagResolveUser> snagResolveUserList;
    List<SnagResolveCustomUsers> snagResolveCustomUsersList;
    List<SnagNotificationUser> snagNotificationUserList;
    List<SnagNotificationCustomUsers> snagDetailsNotificationUsersList;
    List<SnagClosureUser> snagClosureUserList;
    List<SnagClosureCustomUsers> snagDetailsClosureUsersList;
    List<SnagGroupDetailsCustomClass> snagGroupDetailsCustomClassList;
    /**
     * The Temp lists hold the current selection of each dialog and are passed back into the next
     * dialog so it can open with that selection.
     */
    List<SnagGroupListCustomClass> snagGroupListCustomClassList,snagGroupListCustomClassListTemp;

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.create_snag, container, false);
        // getArguments() must be non-null here. A missing order_id stays null, which skips the
        // numbering and user requests below; the other strings default to empty.
        order_id=getArguments().getString("order_id",null);
        project_number=getArguments().getString("project_number","");
        fromCount=getArguments().getString("fromCount","");
        project_description=getArguments().getString("project_description","");
        // snag_status and origin_id are not used by the form; navigateToNextActivity hands them
        // back to the snag list screen.
        snagStatus=getArguments().getInt("snag_status");
        originId=getArguments().getInt("origin_id");

        sharedpreferences = getContext().getSharedPreferences(mypreference,
                Context.MODE_PRIVATE);
        // Every displayed date is written and later parsed with this pattern, so any text put into
        // a date field elsewhere has to match it.
        patternDate_show=sharedpreferences.getString("CommonDateFormat","dd/MMM/yyyy hh:mm aaa");

        str_login_name_send=sharedpreferences.getString("Login",null);
        str_user_name=sharedpreferences.getString("Login_Name",null);
        // -1 when no user id is stored; the value becomes the user id of the approver token
        // preselected in getSnagUserResponse.
        user_id=sharedpreferences.getInt("UserId",-1);
        project_number_shrd=sharedpreferences.getString("project_number_shrd","");

        commonService=new CommonService();
        pd=new TransparentProgressDialog(getContext());
        documentAddPresenter=new DocumentAddPresenter(this);
        createSnagPresenter=new CreateSnagPresenter(this);
        saveCustomPropertyList=new ArrayList<>();
        saveCustomPropertyListTemp=new ArrayList<>();
        customPropertyDefectAndNcrList=new ArrayList<>();
        objectPropertiesListListGlobal=new ArrayList<>();

        // The progress dialog is shown once while two requests run; every success and error
        // callback calls pd.dismiss(), and the numbering chain shows it again before each next
        // step.
        if(commonService.checkConnection()){
            pd.show();
            if(order_id!=null){
                // Starts the numbering chain: createNumberingTemplate, then
                // createLoadNumberingBlocks, then createGenerateNumber, which finally requests the
                // custom properties. The -1 is passed to the presenter unchanged.
                createSnagPresenter.getNumberingTemplatePre(order_id, -1);
                // Answered by getSnagUserResponse, which builds the suggestion lists of the
                // approver, notify and closure token fields.
                createSnagPresenter.getUsersPreSnag("snag_notify",order_id,"");
            }
        }

        // initViews must run before anything below touches a view field; the spinner listener is
        // attached right after so the first reported selection sets complianceType.
        initViews(view);
        compliance_spinner.setOnItemSelectedListener(this);
        complianceModelList=new ArrayList<>();
         // The spinner position is the index into complianceModelList, so the order of these adds
         // fixes the mapping: 0 Days sends 2, 1 Hours sends 1, 2 Weeks sends 3, 3 Months sends 4,
         // 4 Years sends 5.
         ComplianceModel complianceModelDays=new ComplianceModel();
         complianceModelDays.setComplianceName(getString(R.string.Str_Days));
         complianceModelDays.setComplianceValue(2);
         complianceModelList.add(complianceModelDays);

        ComplianceModel complianceModelHours=new ComplianceModel();
        complianceModelHours.setComplianceName(getString(R.string.Str_Hours));
        complianceModelHours.setComplianceValue(1);
        complianceModelList.add(complianceModelHours);

         ComplianceModel complianceModelWeek=new ComplianceModel();
         complianceModelWeek.setComplianceName(getString(R.string.Str_Weeks));
         complianceModelWeek.setComplianceValue(3);
         complianceModelList.add(complianceModelWeek);

         ComplianceModel complianceModelMonths=new ComplianceModel();
         complianceModelMonths.setComplianceName(getString(R.string.Str_Months));
         complianceModelMonths.setComplianceValue(4);
         complianceModelList.add(complianceModelMonths);

         ComplianceModel complianceModelYears=new ComplianceModel();
         complianceModelYears.setComplianceName(getString(R.string.Str_Years));
         complianceModelYears.setComplianceValue(5);
         complianceModelList.add(complianceModelYears);

        // ArrayAdapter shows each item through its toString, so ComplianceModel's toString decides
        // the label seen in the spinner.
        ArrayAdapter<ComplianceModel> complianceAdapter = new ArrayAdapter<ComplianceModel>(getContext(),android.R.layout.simple_spinner_item,complianceModelList);
        complianceAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

         //Setting the ArrayAdapter data on the Spinner
         compliance_spinner .setAdapter(complianceAdapter);
        // "penality" matches none of the named keys in clearEditTextValue, so clearing it takes
        // the generic custom-property path: it drops saved entries with that field name and sets
        // that name's display value to empty.
        clearEditTextValue(penality,"penality");
        // These lists are the state that click handlers, dialogs and the submit path read and
        // write; they all start empty.
        defectCategoryCustomClassList=new ArrayList<>();
        disciplineCustomClassList=new ArrayList<>();
        areaListsTemp=new ArrayList<>();
        userDialogListTemp=new ArrayList<>();
        disciplineCustomClassListTemp=new ArrayList<>();
        notifyUserDialogListTemp=new ArrayList<>();
        specialisationCustomClassListTemp=new ArrayList<>();
        originListCustomClassListTemp=new ArrayList<>();
        userDetailsResponseList=new ArrayList<>();
        snagDetailsPageList=new ArrayList<>();
        pathGlobal=new ArrayList<>();
        pathLocal=new ArrayList<>();
        uris=new ArrayList<>();
        selectList=new ArrayList<>();
        snagResolveUserList=new ArrayList<>();
        snagNotificationUserList=new ArrayList<>();
        snagClosureUserList=new ArrayList<>();
        disciplineNewCustomClassList=new ArrayList<>();
        disciplineNewCustomClassListTemp=new ArrayList<>();
        snagGroupListCustomClassListTemp=new ArrayList<>();
        snagGroupDetailsCustomClassList=new ArrayList<>();
        snagGroupListCustomClassList=new ArrayList<>();

        snagDetailsClosureUsersList=new ArrayList<>();
        snagResolveCustomUsersList=new ArrayList<>();
        snagDetailsNotificationUsersList=new ArrayList<>();
        snagStatusFilesListGlobal=new ArrayList<>();
        snagStatusFilesListTemp=new ArrayList<>();

         Log.d("kkk", String.valueOf(pathLocal.size()));

        // pathLocal was created just above and is still empty, so this always takes the first
        // branch and shows the placeholder image until SnagImageAdapter hides it.
        if(pathLocal.size()==0){

        if (set_image.getVisibility() == view.GONE) {
            set_image.setVisibility(view.VISIBLE);
        }
    }else{
        if (set_image.getVisibility() == view.VISIBLE) {
            set_image.setVisibility(view.GONE);
        }
    }

        // All three calendars start at the current moment, which is where a picker opens when its
        // field holds no parsable date.
        myCalendar=Calendar.getInstance();
        myCalendar_creaeDate=Calendar.getInstance();
        myCalendar_custom=Calendar.getInstance();
        // The listeners must exist before a click can open a picker, because the DatePickerDialog
        // constructors receive them by reference.
        datepicker();
        datepickerForCreate();
        datePickerForCustom();

        // Defaults match the ids used by the pickers in onClick: Low is 0 for both severity and
        // priority, and Yes is 0 for rectifiable.
        severity.setText(getString(R.string.Str_Low));
        severityId=0;
        priority.setText(getString(R.string.Str_Low));
        priorityId=0;
        rectification_status.setText(getString(R.string.Str_Yes));
        isRectifiableId=0;

        // This pattern is the exact one DateEncode parses, so the encoded date is built from a
        // string in this form.
        SimpleDateFormat dateFormat_to_send = new SimpleDateFormat("dd-MMM-yyyy hh:mm:ss a", java.util.Locale.getDefault());
        String strDate = dateFormat_to_send.format(new Date());
        Log.d("hhh",strDate);

        SimpleDateFormat dateFormatshow = new SimpleDateFormat(patternDate_show, java.util.Locale.getDefault());
        String strDate_show = dateFormatshow.format(new Date());
        // The replace calls turn lowercase am/pm markers into AM/PM; other texts pass through
        // unchanged.
        created_date.setText(strDate_show.replace("am", "AM").replace("pm", "PM"));

        encd_date=DateEncode(strDate);

        // Each picker field gets both a click listener that opens its dialog and a clear-icon
        // handler whose key tells clearEditTextValue which backing list or id to reset.
        defect_category.setOnClickListener(this);
        clearEditTextValue(defect_category,"defect_category");
        discipline.setOnClickListener(this);
        clearEditTextValue(discipline,"discipline");
        to_be_fixed_by.setOnClickListener(this);
        clearEditTextValue(to_be_fixed_by,"to_be_fixed_by");
        area.setOnClickListener(this);
        clearEditTextValue(area,"area");
        specialisation.setOnClickListener(this);
        clearEditTextValue(specialisation,"specialisation");
        boq_item.setOnClickListener(this);
        clearEditTextValue(boq_item,"boq");
        vendor.setOnClickListener(this);
        clearEditTextValue(vendor,"vendor");
        // The three parent rows only toggle the visibility of their child sections.
        ln_basic_details_parent.setOnClickListener(this);
        ln_advanced_details_parent.setOnClickListener(this);
        ln_documents_parent.setOnClickListener(this);
        created_date.setOnClickListener(this);
        target_date.setOnClickListener(this);
        location.setOnClickListener(this);
        priority.setOnClickListener(this);
        notes.setOnClickListener(this);
        rectification_status.setOnClickListener(this);
        severity.setOnClickListener(this);
        rectification_remarks.setOnClickListener(this);
        img_view_add.setOnClickListener(this);
        fab_create_snag.setOnClickListener(this);
        group_detail_btn.setOnClickListener(this);
        return view;
    }



    /**
     * Turns the field's right compound drawable into a clear button. On a touch release inside the
     * icon it empties the text and resets the state behind that field, chosen by the fromWhichEt
     * key; any key other than the named ones is treated as a custom property field name. The field
     * must have a right drawable, because its bounds are read on every release.
     */
    private void clearEditTextValue(final EditText et, final String fromWhichEt) {
        et.setOnTouchListener(new View.OnTouchListener()
        {
            @Override
            public boolean onTouch(View v, MotionEvent event)
            {
                // Index 2 of getCompoundDrawables() is the right-hand drawable (left, top, right,
                // bottom order).
                final int DRABLE_RIGHT = 2;
                if(event.getAction() == MotionEvent.ACTION_UP) {
                    // The touch counts as hitting the icon when its x lies within the icon's width
                    // from the right edge; with a 600 px field and a 48 px icon, any x of 552 or
                    // more clears.
                    if(event.getX() >= (et.getWidth() - et.getCompoundDrawables()[DRABLE_RIGHT].getBounds().width())) {
                        et.setLongClickable(false);//to avoid select text and copy paste
                        if(!et.getText().toString().equalsIgnoreCase("")){
                            et.setText("");
                            // The agency text comes from the chosen resolver's user details, so it
                            // is emptied together with the resolver selection.
                            if(fromWhichEt.equalsIgnoreCase("to_be_fixed_by")){
                                //clear user list on clear button action
                                userDialogListTemp.clear();
                                if(!agency.getText().toString().equalsIgnoreCase("")){
                                    agency.setText("");
                                }
                            }

                            else if(fromWhichEt.equalsIgnoreCase("discipline")){
                                // Emptying the Temp list means the next discipline dialog opens
                                // with nothing preselected; origin_id itself is not reset here.
                                disciplineNewCustomClassListTemp.clear();
                            }

                            else if(fromWhichEt.equalsIgnoreCase("area")){
                                areaListsTemp.clear();
                            }

                            else if(fromWhichEt.equalsIgnoreCase("specialisation")){
                                specialisationCustomClassListTemp.clear();
                            }
                            else if(fromWhichEt.equalsIgnoreCase("boq")){
                                // The boq item is kept only as an id, so setting it to null is
                                // what removes it from the create request.
                                boqId =null;
                            }
                            else if(fromWhichEt.equalsIgnoreCase("vendor")){
                                originListCustomClassListTemp.clear();
                            }

                            else{
                                // Custom property entries are matched to the field by name,
                                // ignoring case, and every match is replaced with a null
                                // placeholder so the indices of later entries do not shift during
                                // the loop.
                                for (int i = 0; i < saveCustomPropertyList.size(); i++) {
                                    if(saveCustomPropertyList.get(i).getcHARFIELD().equalsIgnoreCase(fromWhichEt)){
                                        //custom property list has the edittext contains id to remove
                                        saveCustomPropertyList.remove(i);
                                        saveCustomPropertyList.add(i,null);
                                    }
                                }

                                while(saveCustomPropertyList.remove(null));//null entries will be deleted here
                                // Setting the display value to empty makes the submit check count
                                // this field as missing again if it is mandatory.
                                updateMandatory(fromWhichEt, "");
                            }

                        }
                        // Returning true consumes the release so the field's click listener does
                        // not also open its picker; touches outside the icon return false and
                        // behave normally.
                        return true;
                    }
                }
                return false;
            }
        });
    }


    /**
     * Builds the listener for the created-date picker; it changes only the date fields of
     * myCalendar_creaeDate, so the time of day stays as it was until updateLabel's time picker
     * replaces it in the text.
     */
    private void datepickerForCreate() {
        date_for_create= new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                  int dayOfMonth) {
                myCalendar_creaeDate.getTime();
                myCalendar_creaeDate.set(Calendar.YEAR, year);
                myCalendar_creaeDate.set(Calendar.MONTH, monthOfYear);
                myCalendar_creaeDate.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                updateLabel();
            }

        };
    }

    /**
     * Builds the listener for custom property dates; like the created date, only year, month and
     * day are set, and updateLabel then offers a time picker.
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
     * Builds the target-date listener, which sets the chosen day and fixes the time to 23:59:00,
     * so a picked target date shows as 11:59 PM of that day.
     */
    private void datepicker() {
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
    }


    /**
     * Writes the picked date into the field named by date_from, and for the created and custom
     * dates follows with a time picker. Whatever the branch, it ends by re-encoding myCalendar,
     * the target-date calendar, into encd_date.
     */
    private void updateLabel() {
        SimpleDateFormat sdf = new SimpleDateFormat("dd-MMM-yyyy hh:mm:ss a", Locale.getDefault());
        String myFormat = patternDate_show;
        SimpleDateFormat sdf2 = new SimpleDateFormat(myFormat, Locale.getDefault());

        if (date_from.equalsIgnoreCase("target_date")) {
            // Formats with the display pattern and uppercases am/pm so the text can be parsed back
            // with patternDate_show.
            target_date.setText(sdf2.format(myCalendar.getTime()).replace("am", "AM").replace("pm", "PM"));
        }

        if (date_from.equalsIgnoreCase("created_date")) {
            created_date.setText(sdf2.format(myCalendar_creaeDate.getTime()).replace("am", "AM").replace("pm", "PM"));
            Log.d("CreateSnagTab1Fragment", "updateLabel: " + created_date.getText().toString());
            Calendar mcurrentTime = Calendar.getInstance();
            int hour = mcurrentTime.get(Calendar.HOUR_OF_DAY);
            int minute = mcurrentTime.get(Calendar.MINUTE);
            TimePickerDialog mTimePicker;
            // The time picker opens at the current clock time in 12-hour mode; its result only
            // rewrites the text and does not update myCalendar_creaeDate.
            mTimePicker = new TimePickerDialog(getContext(), new TimePickerDialog.OnTimeSetListener() {
                @Override
                public void onTimeSet(TimePicker timePicker, int selectedHour, int selectedMinute) {

                    String AM_PM;
                    String minute = "";
                    // Converts the 24-hour pick to 12-hour text: 13 becomes 1 PM, 0 becomes 12 AM,
                    // 12 stays 12 PM, and 9 stays 9 AM.
                    if (selectedHour > 12) {
                        selectedHour = selectedHour - 12;
                        AM_PM = getString(R.string.Str_PM);
                    } else if (selectedHour == 0) {
                        selectedHour = selectedHour + 12;
                        AM_PM = getString(R.string.Str_AM);
                    } else if (selectedHour == 12) {
                        AM_PM = getString(R.string.Str_PM);
                    } else {
                        AM_PM = getString(R.string.Str_AM);
                    }
                    // Minutes below 10 get a leading zero, so a pick of 14:05 gives "2:05 PM"
                    // rather than "2:5 PM".
                    if (selectedMinute < 10) {
                        minute = "0" + selectedMinute;
                    } else {
                        minute = String.valueOf(selectedMinute);
                    }

                    String time = selectedHour + ":" + minute + " " + AM_PM;
                    // Keeps the text up to the first space as the date part and appends the new
                    // time, which relies on the display pattern having no space inside its date
                    // part.
                    created_date.setText(created_date.getText().toString().substring(0, created_date.getText().toString().indexOf(" ")) + " " + time);

                }
            }, hour, minute, false);
            // show() does not wait for a choice, so the target-date check below compares against
            // the created text as it is before any time is picked.
            mTimePicker.show();

            // To validate the target date.
            if (!target_date.getText().toString().equalsIgnoreCase("")) {
                String first_date = target_date.getText().toString();
                String second_date = created_date.getText().toString();
                SimpleDateFormat sdf1 = new SimpleDateFormat(patternDate_show);
                try {
                    Date tdate1 = sdf1.parse(first_date);
                    Date tdate2 = sdf1.parse(second_date);
                    // When the target lies before the created date it is replaced by the created
                    // date's day at 11:59 PM, so a target on the day before becomes the created
                    // day's end.
                    if (tdate1.compareTo(tdate2) < 0) {
                        Log.d("jkjk", "tdate1 is small");
                        target_date.setText("");
                        // Takes the text up to the first space as the date part.
                        String created = second_date.substring(0, second_date.indexOf(" "));
                        String time = created + " " + 11 + ":" + 59 + " " + getString(R.string.Str_PM);
                        target_date.setText(time);
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        }

        // Custom property dates are displayed in the stored common format, re-read here, with
        // "dd/MMM/yyyy hh:mm aaa" as the fallback.
        if (date_from.equalsIgnoreCase("customPropertyDate")) {
            String patternDate_custom = sharedpreferences.getString("CommonDateFormat", "dd/MMM/yyyy hh:mm aaa");
            String patternDate_send = "dd-MMM-yyyy hh:mm aaa";
            SimpleDateFormat send_format = new SimpleDateFormat(patternDate_send, Locale.getDefault());
            sdf2 = new SimpleDateFormat(patternDate_custom, Locale.getDefault());

            // The date is shown and saved at once, so the value is kept even if the time picker is
            // dismissed; a chosen time then overwrites both.
            editTextGlobal.setText(sdf2.format(myCalendar_custom.getTime()).replace("am", "AM").replace("pm", "PM"));
            String customPropDate = sdf2.format(myCalendar_custom.getTime()).replace("am", "AM").replace("pm", "PM");
            saveDateCustomProperty(customPropDate);


            // The time picker starts from myCalendar_custom's own time, which the date listener
            // leaves untouched.
            int hour = myCalendar_custom.get(Calendar.HOUR_OF_DAY);
            int minute = myCalendar_custom.get(Calendar.MINUTE);
            TimePickerDialog mTimePicker;
            mTimePicker = new TimePickerDialog(getContext(), new TimePickerDialog.OnTimeSetListener() {
                @Override
                public void onTimeSet(TimePicker timePicker, int selectedHour, int selectedMinute) {

                    String AM_PM;
                    String minute = "";
                    if (selectedHour > 12) {
                        selectedHour = selectedHour - 12;
                        AM_PM = getString(R.string.Str_PM);
                    } else if (selectedHour == 0) {
                        selectedHour = selectedHour + 12;
                        AM_PM = getString(R.string.Str_AM);
                    } else if (selectedHour == 12) {
                        AM_PM = getString(R.string.Str_PM);
                    } else {
                        AM_PM = getString(R.string.Str_AM);
                    }
                    if (selectedMinute < 10) {
                        minute = "0" + selectedMinute;
                    } else {
                        minute = String.valueOf(selectedMinute);
                    }
                    String time = selectedHour + ":" + minute + " " + AM_PM;
                    // As for the created date, everything before the first space is kept as the
                    // date and the chosen time is appended.
                    String dateTime = editTextGlobal.getText().toString().substring(0, editTextGlobal.getText().toString().indexOf(" ")) + " " + time;
                    editTextGlobal.setText(dateTime);
                    saveDateCustomProperty(dateTime);
                }
            }, hour, minute, false);
            mTimePicker.show();
        }
        // Runs for every branch, so encd_date always reflects the target-date calendar, whichever
        // field was edited.
        encd_date = DateEncode(sdf.format(myCalendar.getTime()));
    }

    /**
     * Stores a date value for the custom property tied to editTextGlobal. The first saved entry
     * for that field is dropped, the new value is appended, and the property's display value is
     * updated so the mandatory check sees it; editTextGlobal must carry the property as its tag.
     */
    private void saveDateCustomProperty(String dataStr) {
        ObjectPropertiesList objectPropertiesList = (ObjectPropertiesList) editTextGlobal.getTag();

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
        customPropertyDetail.setcHARVALUE(dataStr);
        saveCustomPropertyList.add(customPropertyDetail);

        updateMandatory(objectPropertiesList.getFieldName(), dataStr);
    }

    /**
     * Turns a "dd-MMM-yyyy hh:mm:ss a" string into the "/Date(<millis><sign><hhmm>)/" form, using
     * the device time zone's offset at that date. A parse failure is logged and null is returned.
     */
    private String DateEncode(String txtselectedDate) {
        String str = null;

        try {

            String dateString = txtselectedDate;

            SimpleDateFormat format = new SimpleDateFormat("dd-MMM-yyyy hh:mm:ss a");  //Format of the date defined in the input String

            Date date = format.parse(dateString);
            // getTimezoneOffset returns minutes with the sign reversed relative to UTC: UTC+5:30
            // gives -330 and UTC-4 gives 240.
            int offset_mini = date.getTimezoneOffset();

            // Integer division truncates toward zero, so -330 splits into -5 hours and -30
            // minutes.
            int offset_hour = offset_mini / 60;
            int offset_min = offset_mini % 60;
            // Absolute values build the four-digit offset: -330 gives "05" and "30", so "0530".
            String offset_new = String.format("%02d", Math.abs((offset_mini / 60))) + String.format("%02d", Math.abs(offset_mini % 60));

            // Whole seconds are taken and "000" appended in the string, so the milliseconds part
            // always ends in three zeros; 1234 seconds becomes "1234000".
            long milliseconds = new SimpleDateFormat("dd-MMM-yyyy hh:mm:ss a").parse(dateString).getTime() / 1000;
            // UTC (both parts 0) gives "+0000", a positive offset such as 240 gives "-0400", and a
            // negative one such as -330 gives "+0530".
            if (offset_hour >= 0 && offset_min >= 0) {
                if (offset_hour <= 0 && offset_min <= 0)
                    str = "/Date(" + milliseconds + "000+" + "0000" + ")/";
                else
                    str = "/Date(" + milliseconds + "000-" + offset_new + ")/";
            } else
                str = "/Date(" + milliseconds + "000+" + offset_new + ")/";
        } catch (Exception e) {
            Log.d("e", e.toString());
        }

        return str;
    }

    /**
     * Looks up every form view once; the free-text fields have copy and paste disabled through
     * CommonService.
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
        boq_item = view.findViewById(R.id.boq_item);
        specialisation = (EditText) view.findViewById(R.id.specialisation);
        vendor = view.findViewById(R.id.vendor);
        notes = view.findViewById(R.id.notes);
        commonService.disableCopyPaste(notes);
        rectification_status = view.findViewById(R.id.rectification_status);
        severity = view.findViewById(R.id.severity);
        rectification_remarks = view.findViewById(R.id.rectification_remarks);
        completionView_notify = view.findViewById(R.id.completionView_notify);
        snag_image_recycler = view.findViewById(R.id.snag_image_recycler);
        // Attached images are laid out in one horizontal row.
        layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        snag_image_recycler.setLayoutManager(layoutManager);
        notify_hint = view.findViewById(R.id.notify_hint);
        completionView_approver = view.findViewById(R.id.completionView_approver);
        completionView_authorise_closure = view.findViewById(R.id.completionView_authorise_closure);
        fab_create_snag = view.findViewById(R.id.fab_create_snag);
        group_detail_btn = view.findViewById(R.id.group_detail_btn);
        penality = view.findViewById(R.id.penality);
        commonService.disableCopyPaste(penality);
        compliance_duration = view.findViewById(R.id.compliance_duration);
        commonService.disableCopyPaste(compliance_duration);
        root_cause_of_incident = view.findViewById(R.id.root_cause_of_incident);
        commonService.disableCopyPaste(root_cause_of_incident);
        compliance_spinner = view.findViewById(R.id.compliance_spinner);

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Rectifiable offers two options whose ids match isRectifiableId: Yes is 0 and No is
            // 1.
            case R.id.rectification_status:
                List<DocTaskStatus> docTaskStatusdelete = new ArrayList<>();
                DocTaskStatus docTaskStatusNeww = new DocTaskStatus();
                docTaskStatusNeww.setId(0);
                docTaskStatusNeww.setValue(getString(R.string.Str_yes));
                docTaskStatusdelete.add(docTaskStatusNeww);
                DocTaskStatus docTaskStatusNewwa = new DocTaskStatus();
                docTaskStatusNewwa.setId(1);
                docTaskStatusNewwa.setValue(getString(R.string.Str_No));
                docTaskStatusdelete.add(docTaskStatusNewwa);

                // passId becomes the id whose label equals the current text, ignoring case, and
                // the dialog receives it as the current choice.
                for (int r = 0; r < docTaskStatusdelete.size(); r++) {
                    if (docTaskStatusdelete.get(r).getValue().equalsIgnoreCase(rectification_status.getText().toString())) {
                        passId = docTaskStatusdelete.get(r).getId();
                    }
                }

                // Only the dialog's callback changes the field and its id; cancelling the dialog
                // leaves both as they were.
                SnagPriorityDialog cdd1 = new SnagPriorityDialog(getContext(), docTaskStatusdelete, getString(R.string.Str_Rectifiable), passId);
                cdd1.setCanceledOnTouchOutside(false);
                cdd1.setCancelable(true);
                cdd1.show();

                cdd1.setSnagPriorityListener(new SnagPriorityListener() {
                    @Override
                    public void snagPriorityValueSelected(String priorityName, int priorityId) {
                        rectification_status.setText(priorityName);
                        isRectifiableId = priorityId;
                    }
                });
                break;
            // Priority uses Low 0, Medium 1 and High 2, the same ids as severity, and the chosen
            // id is sent as priorityId.
            case R.id.priority:
                List<DocTaskStatus> docTaskStatus = new ArrayList<>();
                DocTaskStatus docTaskStatusNew = new DocTaskStatus();
                docTaskStatusNew.setId(0);
                docTaskStatusNew.setValue(getString(R.string.Str_Low));
                docTaskStatus.add(docTaskStatusNew);
                DocTaskStatus docTaskStatusNewa = new DocTaskStatus();
                docTaskStatusNewa.setId(1);
                docTaskStatusNewa.setValue(getString(R.string.Str_Medium));
                docTaskStatus.add(docTaskStatusNewa);
                DocTaskStatus docTaskStatusNewaa = new DocTaskStatus();
                docTaskStatusNewaa.setId(2);
                docTaskStatusNewaa.setValue(getString(R.string.Str_High));
                docTaskStatus.add(docTaskStatusNewaa);

                // Only the priority case resets passId to -1 before matching, so with no matching
                // label the dialog gets -1.
                passId = -1;
                for (int p = 0; p < docTaskStatus.size(); p++) {
                    if (docTaskStatus.get(p).getValue().equalsIgnoreCase(priority.getText().toString())) {
                        passId = docTaskStatus.get(p).getId();
                    }
                }
                SnagPriorityDialog cdd = new SnagPriorityDialog(getContext(), docTaskStatus, getString(R.string.Str_Priority), passId);
                cdd.setCanceledOnTouchOutside(false);
                cdd.setCancelable(true);
                cdd.show();

                cdd.setSnagPriorityListener(new SnagPriorityListener() {
                    @Override
                    public void snagPriorityValueSelected(String priorityName, int priorityId) {
                        priority.setText(priorityName);
                        // The qualified name is needed because the callback parameter priorityId
                        // hides the field of the same name.
                        CreateSnagTab1Fragment.this.priorityId = priorityId;
                    }
                });
                break;
            case R.id.severity:
                List<DocTaskStatus> docTaskStatusNewList = new ArrayList<>();
                DocTaskStatus docTaskStatusNewo = new DocTaskStatus();
                docTaskStatusNewo.setId(0);
                docTaskStatusNewo.setValue(getString(R.string.Str_Low));
                docTaskStatusNewList.add(docTaskStatusNewo);
                DocTaskStatus docTaskStatusNewob = new DocTaskStatus();
                docTaskStatusNewob.setId(1);
                docTaskStatusNewob.setValue(getString(R.string.Str_Medium));
                docTaskStatusNewList.add(docTaskStatusNewob);
                DocTaskStatus docTaskStatusNewoc = new DocTaskStatus();
                docTaskStatusNewoc.setId(2);
                docTaskStatusNewoc.setValue(getString(R.string.Str_High));
                docTaskStatusNewList.add(docTaskStatusNewoc);
                for (int r = 0; r < docTaskStatusNewList.size(); r++) {
                    if (docTaskStatusNewList.get(r).getValue().equalsIgnoreCase(severity.getText().toString())) {
                        passId = docTaskStatusNewList.get(r).getId();
                    }
                }

                SnagPriorityDialog cdd2 = new SnagPriorityDialog(getContext(), docTaskStatusNewList, getString(R.string.Str_Severity), passId);
                cdd2.setCanceledOnTouchOutside(false);
                cdd2.setCancelable(true);
                cdd2.show();
                cdd2.setSnagPriorityListener(new SnagPriorityListener() {
                    @Override
                    public void snagPriorityValueSelected(String priorityName, int priorityId) {
                        severity.setText(priorityName);
                        severityId = priorityId;
                    }
                });
                break;
            // A new presenter is created for each request; the result arrives in
            // getSpecialisationResponse, which opens the specialisation dialog.
            case R.id.specialisation:
                if (commonService.checkConnection()) {
                    createSnagPresenter = new CreateSnagPresenter(this);
                    createSnagPresenter.getSpecialisation();
                    pd.show();
                }
                break;
            case R.id.vendor:
                if (commonService.checkConnection()) {
                    createSnagPresenter = new CreateSnagPresenter(this);
                    // Vendors are filtered by the first chosen specialisation's id, or by -1 when
                    // none is chosen.
                    if (specialisationCustomClassListTemp.size() == 0) {
                        createSnagPresenter.getOriginListPre(-1);
                    } else {
                        createSnagPresenter.getOriginListPre(specialisationCustomClassListTemp.get(0).getSPECIALISATION_ID());
                    }
                    pd.show();
                }
                break;
            case R.id.boq_item:

                if (commonService.checkConnection()) {
                    createSnagPresenter = new CreateSnagPresenter(this);
                    if (specialisationCustomClassListTemp.size() > 0) {
                        // order_id must be a numeric string here, since it is parsed for the BOQ
                        // request; the list is filtered by specialisation the same way as vendors.
                        createSnagPresenter.getBoqDetails(Integer.parseInt(order_id), specialisationCustomClassListTemp.get(0).getSPECIALISATION_ID());
                    } else {
                        createSnagPresenter.getBoqDetails(Integer.parseInt(order_id), -1);
                    }
                    pd.show();
                }
                break;
            case R.id.discipline:
                if (commonService.checkConnection()) {
                    pd.show();
                    // getNewDisciplineResponse appends to this list, so it is cleared before each
                    // request to avoid repeating entries.
                    disciplineNewCustomClassList.clear();
                    createSnagPresenter.getMasterDataPre();
                }
                break;
            case R.id.defect_category:
                if (commonService.checkConnection()) {
                    pd.show();
                    // Cleared for the same reason: createDefectCategoryResponse appends every
                    // received category.
                    defectCategoryCustomClassList.clear();
                    createSnagPresenter.getDefectCategoryPre();
                }
                break;
            case R.id.area:
                if (commonService.checkConnection()) {
                    // A null or empty order id skips the area request, because parseInt would
                    // throw on it.
                    if (order_id != null && !order_id.equalsIgnoreCase("")) {
                        pd.show();
                        // The area list comes back through getAreaCodeResponse.
                        documentAddPresenter.GetAreaCodePre(Integer.parseInt(order_id));
                    }
                }
                break;
            // Submit: checks the required fields, gathers every selection kept on the fragment and
            // sends one create request, whose answer arrives in getCreateSnagResponseView.
            case R.id.fab_create_snag:

                Log.d("CreateSnagTab1Fragment", "onClick: " + saveCustomPropertyList);

                String snag_n = snag_num.getText().toString();
                String desc_n = desc.getText().toString();
                String loc_n = location.getText().toString();
                String note = notes.getText().toString();
                String penality_p = penality.getText().toString();
                String rootCause = root_cause_of_incident.getText().toString();
                String complianceDuration = compliance_duration.getText().toString();
                // An empty duration leaves complianceDurationVal as it was, which is 0.0 until a
                // value has been parsed once.
                if (!complianceDuration.equalsIgnoreCase("")) {
                    complianceDurationVal = Double.parseDouble(complianceDuration);
                }


                // The parent task id stored in shared preferences is sent with the snag; 0 when
                // none is stored.
                int parentTaskId = sharedpreferences.getInt("PARENT_TASK_ID", 0);

                if (commonService.checkConnection()) {

                    // Checks run in order: snag number, description, discipline, area; each
                    // failure shows the same required-field toast and stops the submit.
                    if (!snag_n.equalsIgnoreCase("") && snag_n.trim().length() != 0) {

                        if (!desc_n.equalsIgnoreCase("") && desc_n.trim().length() != 0) {

                            if (discipline.getText().toString().equalsIgnoreCase("")) {
                                commonService.showToast(getContext().getString(R.string.specify_req_field_str), getContext());
                            } else if (area.getText().toString().equalsIgnoreCase("")) {
                                commonService.showToast(getContext().getString(R.string.specify_req_field_str), getContext());
                            } else {
                                // Clearing the category with its icon does not reset
                                // defect_cat_id, so this reset is what stops an old category id
                                // being sent with an empty field.
                                if (defect_category.getText().toString().equalsIgnoreCase("")) {
                                    defect_cat_id = 0;
                                }

                                // Likewise, clearing the resolver text leaves snagResolveUserList
                                // filled; this drops it so no resolver is sent.
                                if (to_be_fixed_by.getText().toString().equalsIgnoreCase("")) {
                                    snagResolveUserList.clear();
                                }

                                // A custom property counts as missing when it is mandatory (1) and
                                // its display value, kept current by updateMandatory, is null or
                                // empty.
                                int mandatoryNullCount = 0;
                                for (ObjectPropertiesList objPp : objectPropertiesListListGlobal) {
                                    if ((objPp.getMandatoryProperty() == 1) && (objPp.getDisplayValue() == null || objPp.getDisplayValue().equalsIgnoreCase(""))) {
                                        mandatoryNullCount++;
                                    }
                                }

                                if (mandatoryNullCount > 0) {
                                    commonService.showToast(getString(R.string.Str_Mandatory_Custom_Properties_Are_Not_Supplied), getContext());
                                } else {
                                    pd.show();

                                    // Both dates are converted from the display pattern to
                                    // "dd/MMM/yyyy hh:mm a"; an empty target date becomes an empty
                                    // string.
                                    String getCreatedDate = created_date.getText().toString();
                                    String getTargetDate = target_date.getText().toString();

                                    String createdDate = ConvertDateFormats(getCreatedDate);
                                    String targetDate = ConvertDateFormats(getTargetDate);

                                    // Specialisation and vendor ids stay null when nothing was
                                    // chosen, and only the first entry of each selection is sent.
                                    Integer specialisationId = null;

                                    if (specialisationCustomClassListTemp.size() > 0) {
                                        specialisationId = specialisationCustomClassListTemp.get(0).getSPECIALISATION_ID();
                                    }

                                    Integer vendorId = null;
                                    if (originListCustomClassListTemp.size() > 0) {
                                        vendorId = originListCustomClassListTemp.get(0).getORIGIN_ID();
                                    }

                                    // The image list sent is snagStatusFilesListTemp, that is, the
                                    // images still shown in the row after any removals; docIds and
                                    // taskIds are null unless their events arrived.
                                    createSnagPresenter.getCreateSnagPre(0, order_id, snag_n, desc_n,
                                            defect_cat_id, origin_id, areaId, loc_n,
                                            priorityId, createdDate, targetDate, note,
                                            severityId, snagResolveUserList, snagNotificationUserList,
                                            snagClosureUserList, snagStatusFilesListTemp, docIds,
                                            diskFileDetailListNew, approverId, boqId,
                                            specialisationId, vendorId, taskIds, penality_p,
                                            rootCause, parentTaskId, complianceDurationVal, complianceType, saveCustomPropertyList);
                                }

                            }
                        } else {
                            commonService.showToast(getContext().getString(R.string.specify_req_field_str), getContext());
                        }
                    } else {
                        commonService.showToast(getContext().getString(R.string.specify_req_field_str), getContext());
                    }
                }
                break;
            case R.id.group_detail_btn:
                if (commonService.checkConnection()) {
                    pd.show();
                    createSnagPresenter = new CreateSnagPresenter(this);
                    // The group list comes back in getSnagGroupListResp, and choosing a group then
                    // pre-fills the empty fields.
                    createSnagPresenter.getSnagGroupListPre(order_id);
                }
                break;
            case R.id.img_view_add:
                if (commonService.checkConnection()) {
                    // The fragment's context is assumed to be an Activity, since Dexter needs one
                    // to request permissions.
                    final Activity activity = (Activity) getContext();
                    Dexter.withActivity(activity)
                            .withPermissions(
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                    Manifest.permission.CAMERA)
                            .withListener(new MultiplePermissionsListener() {
                                @Override
                                public void onPermissionsChecked(MultiplePermissionsReport multiplePermissionsReport) {
                                    // Storage and camera permissions must both be granted before
                                    // the source chooser opens.
                                    if (multiplePermissionsReport.areAllPermissionsGranted()) {


                                        final ChooserDialogRelatedLink cdd = new ChooserDialogRelatedLink(getContext(), "");
                                        cdd.show();
                                        cdd.setRelatedItemDialogListener(new RelatedItemDialogListener() {
                                            @Override
                                            public void relatedItemDialogValue(String relItemId, String relLinkId) {
                                                // "device" opens the system document picker through
                                                // showChooser; "camera" starts SmartCameraPage with
                                                // the attachment type "createSnag".
                                                if (relItemId.equalsIgnoreCase("device")) {
                                                    showChooser();
                                                }
                                                if (relItemId.equalsIgnoreCase("camera")) {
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
                                    // When a permission is permanently denied, the user is sent to
                                    // a dialog leading to the app settings, since asking again
                                    // would not show the system prompt.
                                    if (multiplePermissionsReport.isAnyPermissionPermanentlyDenied()) {
                                        commonService.showSettingsDialog(activity);
                                    }

                                }

                                @Override
                                public void onPermissionRationaleShouldBeShown(List<PermissionRequest> list, PermissionToken permissionToken) {
                                    // Continues the request straight away instead of showing a
                                    // rationale first.
                                    permissionToken.continuePermissionRequest();
                                }
                            }).withErrorListener(new PermissionRequestErrorListener() {
                        @Override
                        public void onError(DexterError dexterError) {
                            Log.d("Error", "Error occurred!");
                        }
                    })
                            .onSameThread()
                            .check();

                }
                break;
            case R.id.to_be_fixed_by:
                // These flags are written to shared preferences before the dialog opens;
                // vendorDefectFilter records whether a vendor is currently chosen.
                editor = sharedpreferences.edit();
                editor.putString("userProjCheckd", "true");
                if (vendor.getText().toString().equalsIgnoreCase("")) {
                    editor.putString("vendorDefectFilter", "false");
                } else {
                    editor.putString("vendorDefectFilter",
                             "true");
                }
                editor.apply();

                if (commonService.checkConnection()) {
                    String vendorId = "", vendorCode = "";

                    // Vendor id and code are passed as strings and stay empty when no vendor is
                    // chosen.
                    if (originListCustomClassListTemp.size() > 0) {
                        vendorId = originListCustomClassListTemp.get(0).getORIGIN_ID() + "";
                        vendorCode = originListCustomClassListTemp.get(0).getORIGIN_CODE() + "";
                    }
                    // userListResponses is the user list last received by getSnagUserResponse or
                    // getSnagFixedByUsersResponse; userDialogListTemp carries the current
                    // selection into the dialog.
                    SnagFixedByDialog sdd = new SnagFixedByDialog(getContext(), userListResponses, getString(R.string.Str_To_Be_Rectified_By), userDialogListTemp, order_id, vendorId, vendorCode, "Snag");
                    sdd.setCancelable(true);
                    sdd.setCanceledOnTouchOutside(false);
                    sdd.show();

                    sdd.setSnagFixedByListener(new SnagFixedByListener() {
                        @Override
                        public void snagFixedByValueSelected(List<GetUserListResponse> dialogUserList) {
                            // The dialog's list replaces the selection and only its first user is
                            // used, so exactly one resolver entry is kept.
                            userDialogListTemp = dialogUserList;
                            to_be_fixed_by.setText(dialogUserList.get(0).getUserName());
                            toBeFixedByLoginName = dialogUserList.get(0).getLoginName();
                            if (snagResolveUserList.size() > 0) {
                                snagResolveUserList.clear();
                            }

                            SnagResolveUser snagResolveUser = new SnagResolveUser();
                            snagResolveUser.setOPERATION_ID(createResolveUsers);
                            snagResolveUser.setUSER_ID(dialogUserList.get(0).getUserId());
                            snagResolveUserList.add(snagResolveUser);
                            if (commonService.checkConnection()) {
                                pd.show();
                                // getUserDetailResponseView then fills the agency field with the
                                // resolver's origin name.
                                createSnagPresenter.getUserDetailsPre(toBeFixedByLoginName);
                            }

                        }
                    });
                }
                break;
            case R.id.target_date:
                date_from = "target_date";
                String target_v_date = target_date.getText().toString();
                SimpleDateFormat target_date_k = new SimpleDateFormat(patternDate_show, Locale.getDefault());
                Date date_k = null;
                try {
                    date_k = target_date_k.parse(target_v_date);
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                if (date_k != null) {
                    // The day, month and year are read back from the parsed text; "MM" gives a
                    // 1-based month, so the third month gives mon 3.
                    int day = Integer.parseInt(DateFormat.format("dd", date_k).toString());
                    int mon = Integer.parseInt(DateFormat.format("MM", date_k).toString());
                    int year = Integer.parseInt(DateFormat.format("yyyy", date_k).toString());
                    DatePickerDialog datePickerDialog = new DatePickerDialog(getContext(), date, year, mon, day);
                    // The neutral Clear button empties the field and resets myCalendar to the
                    // current moment.
                    datePickerDialog.setButton(DatePickerDialog.BUTTON_NEUTRAL, getString(R.string.Str_Clear_New), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            target_date.setText("");
                            myCalendar = Calendar.getInstance();
                        }
                    });

                    // the target date may not be earlier than the created date
                    String created_v_date = created_date.getText().toString();
                    SimpleDateFormat format = new SimpleDateFormat(patternDate_show, Locale.getDefault());
                    Date dates = null;
                    try {
                        dates = format.parse(created_v_date);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    long millis;
                    // The created date is the earliest selectable target date; the created field
                    // must hold text in the display pattern.
                    millis = dates.getTime();
                    datePickerDialog.getDatePicker().setMinDate(millis);

                    // The constructor was given the 1-based month, and updateDate moves the picker
                    // to mon - 1, the 0-based month the picker expects: mon 3 opens on index 2.
                    datePickerDialog.getDatePicker().updateDate(year, mon - 1, day);
                    datePickerDialog.show();
                } else {
                    // With no parsable target date the picker opens on myCalendar, the current
                    // moment or the last picked target date.
                    DatePickerDialog datePickerDialog1 = new DatePickerDialog(getContext(), date, myCalendar.get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                            myCalendar.get(Calendar.DAY_OF_MONTH));

                    datePickerDialog1.setButton(DatePickerDialog.BUTTON_NEUTRAL, getString(R.string.Str_Clear_New), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            target_date.setText("");
                        }
                    });
                    String created_v_date = created_date.getText().toString();
                    SimpleDateFormat format = new SimpleDateFormat(patternDate_show);
                    Date dates = null;
                    try {
                        dates = format.parse(created_v_date);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    long millis = dates.getTime();
                    datePickerDialog1.getDatePicker().setMinDate(millis);
                    datePickerDialog1.show();
                }

                break;
            case R.id.created_date:
                date_from = "created_date";
                DatePickerDialog datePickerDialog = new DatePickerDialog(getContext(), date_for_create, myCalendar_creaeDate.get(Calendar.YEAR), myCalendar_creaeDate.get(Calendar.MONTH),
                        myCalendar_creaeDate.get(Calendar.DAY_OF_MONTH));
                // Created dates can be at most one hour ahead: 1000 * 60 * 60 is 3,600,000 ms
                // added to the current time.
                datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis() + 1000 * 60 * 60);
                datePickerDialog.show();
                break;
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

        }
    }


    /**
     * Opens the system document picker for local images with multiple selection allowed; the
     * result comes back in onActivityResult under ATTACHMENT_CODE.
     */
    private void showChooser() {
        try {
            final Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setType("image/*");
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
            intent.putExtra(Intent.EXTRA_LOCAL_ONLY, true);
            startActivityForResult(intent, ATTACHMENT_CODE);
        } catch (Exception e) {
            Log.d("e", e.toString());
        }

    }

    /**
     * Shares 6384 with REQUEST_CODE.
     */
    private static final int ATTACHMENT_CODE = 6384;

    /**
     * Handles the picked images: resolves each to a file path, checks type and size through
     * CommonService, then starts a chained upload of the accepted files. Any exception on the way
     * is logged and the pick is dropped.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == ATTACHMENT_CODE) {
            try {
                // State of the previous batch is reset for the new pick; images already displayed
                // stay in snagStatusFilesListTemp and are merged back in getManageFileResponse.
                snagStatusFilesListGlobal.clear();
                pathLocal.clear();
                uris.clear();
                globalCounter = 0;

                if (data != null) {
                    // Without clip data a single image was chosen and comes in data.getData();
                    // with it, every chosen image is an item of the clip data.
                    if (data.getClipData() == null) {

                        Uri uri = data.getData();
                        uris.add(uri);
                        String filePath = FileUtils.getPath(getContext(), uri);
                        Log.d("path", filePath);
                        // Every invisible control or format character in the resolved path is
                        // replaced by "/".
                        String  path  =filePath.replaceAll("\\p{C}", "/");
                        pathGlobal.add(  path);

                        pathLocal.add(path);
                        pd.show();
                        // An empty message means every file passed; otherwise the message is shown
                        // as HTML and the upload starts only after the dialog closes.
                        String maxFileExceep = commonService.multipleFileTypeAndSizeManage(pathLocal);
                        // pathLocal is replaced by the list filterStringPath returns, and
                        // globalCounter indexes into that list from here on.
                        pathLocal  = commonService.filterStringPath(pathLocal);
                        pd.dismiss();

                        if (maxFileExceep.equalsIgnoreCase("")) {
                            // Only the first file is uploaded here; onTaskCompleted starts each
                            // following one.
                            new UploadMultipleFileToVault(getContext(), pathLocal.get(globalCounter), globalCounter, this).execute();
                        } else {
                            //file size validation fail
                            CustomHtmlDialog c = new CustomHtmlDialog(getContext(), maxFileExceep);
                            c.show();
                            c.setCustomHtmlDialogListener(new CustomHtmlDialogListener() {
                                @Override
                                public void customHtmlDiloagClosed() {
                                    // After the warning, whatever is left in the filtered list is
                                    // uploaded, starting at index 0.
                                    if (pathLocal.size() > 0) {
                                        new UploadMultipleFileToVault(getContext(), pathLocal.get(globalCounter), globalCounter, CreateSnagTab1Fragment.this).execute();
                                    }
                                }
                            });
                        }


                    } else {
                        Log.d("data", "" + data);
                        // All uris are collected first and then resolved in the same order, so
                        // pathLocal keeps the order of selection.
                        for (int i = 0; i < data.getClipData().getItemCount(); i++) {
                            Uri uri = data.getClipData().getItemAt(i).getUri();
                            uris.add(uri);
                        }
                        for (int i = 0; i < uris.size(); i++) {
                            String filePath = FileUtils.getPath(getContext(), uris.get(i));
                            String path  =filePath.replaceAll("\\p{C}", "/");
                            pathGlobal.add(path);
                            pathLocal.add(path);
                        }

                        Log.d("path", "" + pathLocal);
                        pd.show();

                        String maxFileExceep = commonService.multipleFileTypeAndSizeManage(pathLocal);
                        pathLocal  = commonService.filterStringPath(pathLocal);
                        pd.dismiss();

                        if (maxFileExceep.equalsIgnoreCase("")) {
                            new UploadMultipleFileToVault(getContext(), pathLocal.get(globalCounter), globalCounter, this).execute();
                        } else {
                            //file size validation fail
                            CustomHtmlDialog c = new CustomHtmlDialog(getContext(), maxFileExceep);
                            c.show();
                            c.setCustomHtmlDialogListener(new CustomHtmlDialogListener() {
                                @Override
                                public void customHtmlDiloagClosed() {
                                    if (pathLocal.size() > 0) {
                                        new UploadMultipleFileToVault(getContext(), pathLocal.get(globalCounter), globalCounter, CreateSnagTab1Fragment.this).execute();
                                    }
                                }
                            });
                        }



                    }
                }

            } catch (Exception e) {
                Log.d("CreateSnagTab1Fragment", "onActivityResult: " + e.getMessage());
            }

        }
        // Always forwarded to the superclass, whatever the request code.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Called after each file upload with its temporary server name. Until the last file it records
     * the file and starts the next upload; for the last one it records it and registers the whole
     * batch. With three files, calls at counter 0 and 1 chain on, and the call at counter 2 sends
     * three entries.
     */
    @Override
    public void onTaskCompleted(String tempFileName) {
        // The comparison with size - 1 picks out the last file, which takes the registering branch
        // instead of starting another upload.
        if (globalCounter < (pathLocal.size() - 1)) {
            SnagStatusFiles snags = new SnagStatusFiles();
            snags.setFileName(pathLocal.get(globalCounter));
            snags.setTempFileName(tempFileName);

            snagStatusFilesListGlobal.add(snags);

                globalCounter++;
                new UploadMultipleFileToVault(getContext(), pathLocal.get(globalCounter), globalCounter, this).execute();

        } else {
            // Without a connection the last file is not recorded and no registration request is
            // sent.
            if (commonService.checkConnection()) {

                SnagStatusFiles snags = new SnagStatusFiles();
                snags.setFileName(pathLocal.get(globalCounter));
                snags.setTempFileName(tempFileName);

                snagStatusFilesListGlobal.add(snags);

                List<DefectThumbnilCreation> oDefectThumbnilCreation = new ArrayList<>();

                for (int i = 0; i < snagStatusFilesListGlobal.size(); i++) {
                    String localFilePath = snagStatusFilesListGlobal.get(i).getFileName();
                    // Backslashes are turned into slashes so File.getName() returns the bare file
                    // name.
                    String localPathUpdated  =  localFilePath.replaceAll("\\\\", "/");
                    File file=new File(localPathUpdated);
                    DefectThumbnilCreation s=new DefectThumbnilCreation();
                    s.setFileName(file.getName());
                    s.setEncodedFileName(snagStatusFilesListGlobal.get(i).getTempFileName());
                    oDefectThumbnilCreation.add(s);
                }

                // The response comes back in getManageFileResponse, which assigns file ids by
                // position.
                CommonServicePresenter com = new CommonServicePresenter(this);
                com.manageFileApi(oDefectThumbnilCreation);
                pd.show();
            }
        }
    }

    /**
     * When this tab is hidden while the fragment is still visible, the keyboard is closed and the
     * three token fields' suggestion drop-downs are dismissed so they do not float over the next
     * tab.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        if (isVisible() && !isVisibleToUser) {
            if (getActivity().getCurrentFocus() != null) {
                InputMethodManager imm =
                        (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }

            completionView_notify.dismissDropDown();
            completionView_authorise_closure.dismissDropDown();
            completionView_approver.dismissDropDown();
        }
    }

    /*...For Eventbus..............*/

    @Override
    public void onAttach(Context context) {
        // Registered here and unregistered in onDetach, so the event handlers below run only while
        // the fragment is attached.
        super.onAttach(context);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDetach() {
        // Sticky events stay in the bus after delivery; removing them before unregistering keeps a
        // later registration from receiving the same camera image or close signal again.
        ImageDataCamera stickyEvent = EventBus.getDefault().removeStickyEvent(ImageDataCamera.class);
        // Better check that an event was actually posted before
        if (stickyEvent != null) {
            // "Consume" the sticky event
            EventBus.getDefault().removeStickyEvent(stickyEvent);
        }
        CloseDialogEvent stickyEvent1 = EventBus.getDefault().removeStickyEvent(CloseDialogEvent.class);
        // Better check that an event was actually posted before
        if (stickyEvent1 != null) {
            // "Consume" the sticky event
            EventBus.getDefault().removeStickyEvent(stickyEvent1);
        }

        EventBus.getDefault().unregister(this);
        super.onDetach();
    }

    /**
     * Sticky, so it is also delivered at registration if such an event was posted earlier. The
     * single image path is handled like a one-file pick: reset, type and size check, then upload.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(ImageDataCamera event) {
        Log.d("Message", event.getImage());

        pathLocal.clear();
        globalCounter = 0;
        snagStatusFilesListGlobal.clear();

        String filePath = event.getImage();
        Log.d("path", filePath);
        String  path  =filePath.replaceAll("\\p{C}", "/");
        pathGlobal.add(path);
        pathLocal.add(path);
        pd.show();
        String maxFileExceep = commonService.multipleFileTypeAndSizeManage(pathLocal);
        pathLocal  = commonService.filterStringPath(pathLocal);
        pd.dismiss();

        if (maxFileExceep.equalsIgnoreCase("")) {
            new UploadMultipleFileToVault(getContext(), pathLocal.get(globalCounter), globalCounter, this).execute();
        } else {
            //file size validation fail
            CustomHtmlDialog c = new CustomHtmlDialog(getContext(), maxFileExceep);
            c.show();
            c.setCustomHtmlDialogListener(new CustomHtmlDialogListener() {
                @Override
                public void customHtmlDiloagClosed() {
                    if (pathLocal.size() > 0) {
                        new UploadMultipleFileToVault(getContext(), pathLocal.get(globalCounter), globalCounter, CreateSnagTab1Fragment.this).execute();
                    }
                }
            });
        }




    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(CloseDialogEvent event) {
        // Any other close value is ignored.
        if (event.getClose().equalsIgnoreCase("close_dialog")) {
            navigateToNextActivity();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SnagTabEvent event) {
        // Each event replaces the previous document id list rather than adding to it.
        docIds = new ArrayList<>();
        docIds.clear();
        for (int i = 0; i < event.getDocIdList().size(); i++) {
            docIds.add(event.getDocIdList().get(i));
        }
        // Duplicates are dropped while keeping first-seen order: [4, 7, 4, 2] becomes [4, 7, 2].
        Set<Integer> uniqueIds = new LinkedHashSet<>();
        uniqueIds.addAll(docIds);
        docIds.clear();
        docIds.addAll(uniqueIds);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(IssueTabTaskEvent event) {
        // Task ids get the same replace-and-dedupe treatment as document ids.
        taskIds = new ArrayList<>();
        taskIds.clear();
        for (int i = 0; i < event.getTaskIdList().size(); i++) {
            taskIds.add(event.getTaskIdList().get(i));
        }
        Set<Integer> uniqueIds = new LinkedHashSet<>();
        uniqueIds.addAll(taskIds);
        taskIds.clear();
        taskIds.addAll(uniqueIds);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FileDiskEvent event) {
        // The event's file selection replaces the previous one and is sent unchanged with the
        // create request.
        diskFileDetailListNew = new ArrayList<>();
        diskFileDetailListNew = event.getFileSelectList();
    }

    /**
     * First step of the numbering chain: takes the first template's id and asks for that
     * template's blocks.
     */
    @Override
    public void createNumberingTemplate(NumberingTemplateResponse response) {
        try {
            pd.dismiss();
            if (response != null) {
                List<NumberingTemplateList> templates = response.getNumberingTemplateList();
                if (templates != null) {
                    templateId = templates.get(0).getTemplateId();
                    if (commonService.checkConnection()) {
                        pd.show();
                        documentAddPresenter.getLoadNumberingBlocksPre(templateId);
                    }
                }

            }
        } catch (Exception e) {
            Log.d("CreateSnagTab1Fragment", "createLoadNumberingBlocks: " + e.getMessage());
        }
    }

    @Override
    public void createNumberingTemplateError(String error) {
        pd.dismiss();
    }

    /**
     * Builds one BlockDetails per numbering block and asks for a number to be generated from them
     * with the stored templateId.
     */
    @Override
    public void createLoadNumberingBlocks(NumberingBlocksResponse response, int snagNumStat) {
        try {
            pd.dismiss();

            List<BlockDetails> blockDetailsList = new ArrayList<>();

            if (response.getNumberingBlocks() != null) {
                for (int i = 0; i < response.getNumberingBlocks().size(); i++) {

                    BlockDetails blt = new BlockDetails();
                    blt.setBlockId(response.getNumberingBlocks().get(i).getBlockId());
                    blt.setBlockType(response.getNumberingBlocks().get(i).getBlockType());
                    // Every block gets process id 1; the value is not derived from the response.
                    blt.setProcessId(1);
                    // The project block uses its default value when the server gives one,
                    // otherwise the project number from shared preferences.
                    if (response.getNumberingBlocks().get(i).getBlockCode().equalsIgnoreCase("Project ID_INTERNAL")) {
                        if (response.getNumberingBlocks().get(i).getDefaultValue().equalsIgnoreCase("")) {
                            blt.setBlockValue(project_number_shrd);
                        } else {
                            blt.setBlockValue(response.getNumberingBlocks().get(i).getDefaultValue());
                        }
                    }

                    // The category block falls back to "SNAG" when it has no default value.
                    if (response.getNumberingBlocks().get(i).getBlockCode().equalsIgnoreCase("Snag Category_INTERNAL")) {
                        if (response.getNumberingBlocks().get(i).getDefaultValue().equalsIgnoreCase("")) {
                            blt.setBlockValue("SNAG");
                        } else {
                            blt.setBlockValue(response.getNumberingBlocks().get(i).getDefaultValue());
                        }
                    }

                    // Blocks with any other code are sent with no value set.
                    blockDetailsList.add(blt);
                }
            }

            if (commonService.checkConnection()) {
                pd.show();
                documentAddPresenter.generateNumber(templateId, blockDetailsList);
            }

        } catch (Exception e) {
            Log.d("CreateSnagTab1Fragment", "createLoadNumberingBlocks: " + e.getMessage());
        }
    }

    @Override
    public void createLoadNumberingBlocksError(String error) {
        pd.dismiss();
    }

    /**
     * Shows the first generated number in the snag number field and records in shared preferences
     * that a number was loaded. With an error message or no numbers the field stays empty, and the
     * submit check then blocks creation.
     */
    @Override
    public void createGenerateNumber(GeneratedNumberResponse response) {
        try {
            pd.dismiss();
            String generateNum = "";
            if (response != null) {
                if (response.getErrorMsg() == null) {
                    if (response.getGeneratedNumbers() != null && response.getGeneratedNumbers().size() > 0) {

                        generateNum = response.getGeneratedNumbers().get(0).getGeneratedNumbers();
                        snag_num.setText(generateNum);
                        if (generateNum != null && !generateNum.equalsIgnoreCase("")) {
                            editor = sharedpreferences.edit();
                            editor.putString("isSnagNumLoaded", "yes");
                            editor.apply();
                        }
                    }

                }
            }

            // Runs whether or not a number was generated, and is the only place the custom
            // property request is made, so the custom property cards depend on this step
            // completing.
            CreateTimeSheetPresenter c = new CreateTimeSheetPresenter(this);
            c.getCustomPropertyData(20, EnumeratorValues.Objects.Snag.getObjects());

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The chain stops here, so a failed number request also means no custom property cards are
     * built.
     */
    @Override
    public void createGeneratedNumberError(String error) {
        pd.dismiss();
    }

    /**
     * Converts display text to the send pattern; empty or unparsable text gives "". With the
     * default display pattern both sides produce day/month/year hh:mm AM/PM, so "15/Mar/yyyy 02:05
     * PM" keeps that shape.
     */
    private String ConvertDateFormats(String date) {
        if (!date.equalsIgnoreCase("")) {
            SimpleDateFormat formatter_show = new SimpleDateFormat(patternDate_show);
            Date date_show = null;
            try {
                date_show = formatter_show.parse(date);

                SimpleDateFormat formatter_send = new SimpleDateFormat(patternDate_to_send);
                return formatter_send.format(date_show);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        return "";
    }
    
    /**
     * Turns each category row, a list of field and value pairs, into one DefectCategoryCustomClass
     * by matching field names, then opens the tree dialog over the full list. Server error details
     * are shown instead when present.
     */
    @Override
    public void createDefectCategoryResponse(DataResponse createNcrResponse) {
        try {
            pd.dismiss();
            // The error list of the first process detail decides between showing server errors and
            // building the list.
            if (createNcrResponse.getProcessDetails().get(0).getErrorDetails().size() > 0) {
                commonService.showNucleusError(createNcrResponse.getProcessDetails().get(0).getErrorDetails(), getContext());
            } else {
                if (createNcrResponse.getDataList() != null) {
                    for(int i=0;i<createNcrResponse.getDataList().getDEFECT_CATEGORY_LIST().size();i++){
                        DefectCategoryCustomClass dccc=new DefectCategoryCustomClass();
                        // Fields are matched by name, ignoring case, so the order of pairs inside
                        // a row does not matter; numeric fields are parsed only when their value
                        // is non-null.
                        for(int i1=0;i1<createNcrResponse.getDataList().getDEFECT_CATEGORY_LIST().get(i).size();i1++){
                            if((createNcrResponse.getDataList().getDEFECT_CATEGORY_LIST().get(i).get(i1).getFieldName().equalsIgnoreCase("DEFECT_CATEGORY_ID"))&& createNcrResponse.getDataList().getDEFECT_CATEGORY_LIST().get(i).get(i1).getValue()!=null){
                                dccc.setDefectCategoryId(Integer.valueOf(createNcrResponse.getDataList().getDEFECT_CATEGORY_LIST().get(i).get(i1).getValue()));
                            }
                            if((createNcrResponse.getDataList().getDEFECT_CATEGORY_LIST().get(i).get(i1).getFieldName().equalsIgnoreCase("CATEGORY_CODE"))){
                                dccc.setCategoryCode(createNcrResponse.getDataList().getDEFECT_CATEGORY_LIST().get(i).get(i1).getValue());
                            }
                            if((createNcrResponse.getDataList().getDEFECT_CATEGORY_LIST().get(i).get(i1).getFieldName().equalsIgnoreCase("CATEGORY_DESCRIPTION"))){
                                dccc.setCategoryDescription(createNcrResponse.getDataList().getDEFECT_CATEGORY_LIST().get(i).get(i1).getValue());
                            }
                            if((createNcrResponse.getDataList().getDEFECT_CATEGORY_LIST().get(i).get(i1).getFieldName().equalsIgnoreCase("PARENT_CATEGORY_ID"))){
                                // A null parent id is stored as -1.
                                if(createNcrResponse.getDataList().getDEFECT_CATEGORY_LIST().get(i).get(i1).getValue()==null){
                                    dccc.setParentCategoryId(-1);
                                }else{
                                    dccc.setParentCategoryId(Integer.valueOf(createNcrResponse.getDataList().getDEFECT_CATEGORY_LIST().get(i).get(i1).getValue()));
                                }
                            }
                            if((createNcrResponse.getDataList().getDEFECT_CATEGORY_LIST().get(i).get(i1).getFieldName().equalsIgnoreCase("PARENT_DEFECT_CODE"))){
                                dccc.setParentDefectCode(createNcrResponse.getDataList().getDEFECT_CATEGORY_LIST().get(i).get(i1).getValue());
                            }
                            if((createNcrResponse.getDataList().getDEFECT_CATEGORY_LIST().get(i).get(i1).getFieldName().equalsIgnoreCase("PARENT_DEFECT_DESC"))){
                                dccc.setParentDefectDesc(createNcrResponse.getDataList().getDEFECT_CATEGORY_LIST().get(i).get(i1).getValue());
                            }
                            if((createNcrResponse.getDataList().getDEFECT_CATEGORY_LIST().get(i).get(i1).getFieldName().equalsIgnoreCase("CATEGORY_LEVEL"))&& createNcrResponse.getDataList().getDEFECT_CATEGORY_LIST().get(i).get(i1).getValue()!=null){
                                dccc.setCategoryLevel(Integer.valueOf(createNcrResponse.getDataList().getDEFECT_CATEGORY_LIST().get(i).get(i1).getValue()));
                            }
                            if((createNcrResponse.getDataList().getDEFECT_CATEGORY_LIST().get(i).get(i1).getFieldName().equalsIgnoreCase("SL_NO"))&& createNcrResponse.getDataList().getDEFECT_CATEGORY_LIST().get(i).get(i1).getValue()!=null){
                                dccc.setSlNo(Integer.valueOf(createNcrResponse.getDataList().getDEFECT_CATEGORY_LIST().get(i).get(i1).getValue()));
                            }
                            if((createNcrResponse.getDataList().getDEFECT_CATEGORY_LIST().get(i).get(i1).getFieldName().equalsIgnoreCase("CREATED_BY"))&&createNcrResponse.getDataList().getDEFECT_CATEGORY_LIST().get(i).get(i1).getValue()!=null){
                                dccc.setCreatedBy(Integer.valueOf(createNcrResponse.getDataList().getDEFECT_CATEGORY_LIST().get(i).get(i1).getValue() ));
                            }
                            if((createNcrResponse.getDataList().getDEFECT_CATEGORY_LIST().get(i).get(i1).getFieldName().equalsIgnoreCase("CREATED_USER_NAME"))){
                                dccc.setCreatedUserName(createNcrResponse.getDataList().getDEFECT_CATEGORY_LIST().get(i).get(i1).getValue());
                            }
                            if((createNcrResponse.getDataList().getDEFECT_CATEGORY_LIST().get(i).get(i1).getFieldName().equalsIgnoreCase("CREATED_ON"))){
                                dccc.setCreatedOn(createNcrResponse.getDataList().getDEFECT_CATEGORY_LIST().get(i).get(i1).getValue());
                            }
                            if((createNcrResponse.getDataList().getDEFECT_CATEGORY_LIST().get(i).get(i1).getFieldName().equalsIgnoreCase("LEVEL_CODE_0"))){
                                dccc.setLevelCode0(createNcrResponse.getDataList().getDEFECT_CATEGORY_LIST().get(i).get(i1).getValue());
                            }
                            if((createNcrResponse.getDataList().getDEFECT_CATEGORY_LIST().get(i).get(i1).getFieldName().equalsIgnoreCase("LEVEL_CODE_1"))){
                                dccc.setLevelCode1(createNcrResponse.getDataList().getDEFECT_CATEGORY_LIST().get(i).get(i1).getValue());
                            }
                            if((createNcrResponse.getDataList().getDEFECT_CATEGORY_LIST().get(i).get(i1).getFieldName().equalsIgnoreCase("LEVEL_CODE_2"))){
                                dccc.setLevelCode2(createNcrResponse.getDataList().getDEFECT_CATEGORY_LIST().get(i).get(i1).getValue());
                            }
                            if((createNcrResponse.getDataList().getDEFECT_CATEGORY_LIST().get(i).get(i1).getFieldName().equalsIgnoreCase("LEVEL_CODE_3"))){
                                dccc.setLevelCode3(createNcrResponse.getDataList().getDEFECT_CATEGORY_LIST().get(i).get(i1).getValue());
                            }
                            if((createNcrResponse.getDataList().getDEFECT_CATEGORY_LIST().get(i).get(i1).getFieldName().equalsIgnoreCase("LEVEL_CODE_4"))){
                                dccc.setLevelCode4(createNcrResponse.getDataList().getDEFECT_CATEGORY_LIST().get(i).get(i1).getValue());
                            }
                            if((createNcrResponse.getDataList().getDEFECT_CATEGORY_LIST().get(i).get(i1).getFieldName().equalsIgnoreCase("LEVEL_DESC_0"))){
                                dccc.setLeveldesc0(createNcrResponse.getDataList().getDEFECT_CATEGORY_LIST().get(i).get(i1).getValue());
                            }
                            if((createNcrResponse.getDataList().getDEFECT_CATEGORY_LIST().get(i).get(i1).getFieldName().equalsIgnoreCase("LEVEL_DESC_1"))){
                                dccc.setLeveldesc1(createNcrResponse.getDataList().getDEFECT_CATEGORY_LIST().get(i).get(i1).getValue());
                            }
                            if((createNcrResponse.getDataList().getDEFECT_CATEGORY_LIST().get(i).get(i1).getFieldName().equalsIgnoreCase("LEVEL_DESC_2"))){
                                dccc.setLeveldesc2(createNcrResponse.getDataList().getDEFECT_CATEGORY_LIST().get(i).get(i1).getValue());
                            }
                            if((createNcrResponse.getDataList().getDEFECT_CATEGORY_LIST().get(i).get(i1).getFieldName().equalsIgnoreCase("LEVEL_DESC_3"))){
                                dccc.setLeveldesc3(createNcrResponse.getDataList().getDEFECT_CATEGORY_LIST().get(i).get(i1).getValue());
                            }
                            if((createNcrResponse.getDataList().getDEFECT_CATEGORY_LIST().get(i).get(i1).getFieldName().equalsIgnoreCase("LEVEL_DESC_4"))){
                                dccc.setLeveldesc4(createNcrResponse.getDataList().getDEFECT_CATEGORY_LIST().get(i).get(i1).getValue());
                            }
                            if((createNcrResponse.getDataList().getDEFECT_CATEGORY_LIST().get(i).get(i1).getFieldName().equalsIgnoreCase("LEVEL_CODE"))){
                                dccc.setLevelcode(createNcrResponse.getDataList().getDEFECT_CATEGORY_LIST().get(i).get(i1).getValue());
                            }
                            if((createNcrResponse.getDataList().getDEFECT_CATEGORY_LIST().get(i).get(i1).getFieldName().equalsIgnoreCase("LEVEL_DESC"))){
                                dccc.setLeveldesc(createNcrResponse.getDataList().getDEFECT_CATEGORY_LIST().get(i).get(i1).getValue());
                            }
                            if((createNcrResponse.getDataList().getDEFECT_CATEGORY_LIST().get(i).get(i1).getFieldName().equalsIgnoreCase("IS_CHILD_EXIST"))&&createNcrResponse.getDataList().getDEFECT_CATEGORY_LIST().get(i).get(i1).getValue()!=null){
                                dccc.setIsChildExists(Integer.parseInt(createNcrResponse.getDataList().getDEFECT_CATEGORY_LIST().get(i).get(i1).getValue()));
                            }
                        }
                        defectCategoryCustomClassList.add(dccc);
                    }
                    new Gson().toJson(defectCategoryCustomClassList);

                    // An empty result only shows a toast and no dialog.
                    if(defectCategoryCustomClassList.size()==0){
                        commonService.showToast(getString(R.string.Str_Defect_Category_Is_Not_Available), getContext());
                    }else{
                        Log.d("xxx",""+defectCategoryCustomClassList.size());
                        SnagTreeDialog cdd=new SnagTreeDialog(getContext(),defectCategoryCustomClassList,getString(R.string.Str_Defect_Category));
                        cdd.setCancelable(true);
                        cdd.setCanceledOnTouchOutside(false);
                        cdd.show();
                        cdd.setSnagTreeListener(new SnagTreeListener() {
                            @Override
                            public void snagTreeValueSelected(List<DefectCategoryCustomClass> defectCategoryCustomClassList, String pathName) {
                                defect_category.setText(pathName);
                                // Only the first selected category's id is kept, while the text
                                // shows the full path the dialog returns.
                                defect_cat_id=defectCategoryCustomClassList.get(0).getDefectCategoryId();
                            }
                        });
                    }

                }

            }
        } catch (Exception e) {
            Log.d("CreateSnagTab1Fragment", "getDefectCtegoryResponse: " + e.getMessage());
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
     * Shows the project's areas in a single-choice dialog and stores the chosen area's id and
     * "CODE(DESCRIPTION)" label. When saveToken returns false the no-area toast is shown instead.
     */
    @Override
    public void getAreaCodeResponse(AreaListResponse areaListResponse) {
        try {
            if (areaListResponse != null) {
                if(commonService.saveToken(areaListResponse.getToken(),getContext())) {
                    List<AreaList> areaList = areaListResponse.getAreaList();
                    if (areaList != null) {
                        if(areaList.size()==0){
                            commonService.showToast(getString(R.string.Str_No_Area_Available_In_The_Project), getContext());
                        }else{
                            // areaListsTemp carries the current selection into the dialog.
                            SnagAreaDialog cdd=new SnagAreaDialog(getContext(),areaList,getString(R.string.Str_Area),areaListsTemp);
                            cdd.setCancelable(true);
                            cdd.setCanceledOnTouchOutside(false);
                            cdd.show();
                            cdd.setSnagAreaListener(new SnagAreaListener() {
                                @Override
                                public void snagAreaValueSelected(List<AreaList> snagAreaList) {
                                    if(snagAreaList.size()>0) {
                                        areaListsTemp = snagAreaList;
                                        areaId=snagAreaList.get(0).getAreaCodeId();
                                        area.setText(snagAreaList.get(0).getAreaCode()+"("+snagAreaList.get(0).getAreaDescription()+")");
                                    }else{
                                        area.setText("");
                                    }
                                }
                            });
                        }
                    }
                }else{
                    commonService.showToast(getString(R.string.Str_No_Area_Available_In_The_Project), getContext());
                }
            }
            // The progress dialog is dismissed after the area dialog has been created and shown.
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
     * Builds DisciplineCustomClass entries from the discipline master rows into
     * disciplineCustomClassList; fields with null values are skipped, and no dialog is opened
     * here.
     */
    @Override
    public void getDisciplineResponse(Data_List data_list) {
        try {
            pd.dismiss();
            if(data_list.getDISCIPLINE_MSTR().size()!=0){
                for(int i=0;i<data_list.getDISCIPLINE_MSTR().size();i++){
                    DisciplineCustomClass dcc=new DisciplineCustomClass();
                    for(int i1=0;i1<data_list.getDISCIPLINE_MSTR().get(i).size();i1++){
                        if(data_list.getDISCIPLINE_MSTR().get(i).get(i1).getValue()!=null){
                            if(data_list.getDISCIPLINE_MSTR().get(i).get(i1).getFieldName().equalsIgnoreCase("DISPLN_CODE")){
                                dcc.setDISPLN_CODE(data_list.getDISCIPLINE_MSTR().get(i).get(i1).getValue());
                            }
                            if(data_list.getDISCIPLINE_MSTR().get(i).get(i1).getFieldName().equalsIgnoreCase("DISPLN_NAME")){
                                dcc.setDISPLN_NAME(data_list.getDISCIPLINE_MSTR().get(i).get(i1).getValue());
                            }
                            if(data_list.getDISCIPLINE_MSTR().get(i).get(i1).getFieldName().equalsIgnoreCase("SRV_ID")){
                                dcc.setSRV_ID(Integer.valueOf(data_list.getDISCIPLINE_MSTR().get(i).get(i1).getValue()));
                            }
                            if(data_list.getDISCIPLINE_MSTR().get(i).get(i1).getFieldName().equalsIgnoreCase("LAST_EDITED_BY")){
                                dcc.setLAST_EDITED_BY(data_list.getDISCIPLINE_MSTR().get(i).get(i1).getValue());
                            }
                            if(data_list.getDISCIPLINE_MSTR().get(i).get(i1).getFieldName().equalsIgnoreCase("LAST_EDITED_ON")){
                                dcc.setLAST_EDITED_ON(data_list.getDISCIPLINE_MSTR().get(i).get(i1).getValue());
                            }
                            if(data_list.getDISCIPLINE_MSTR().get(i).get(i1).getFieldName().equalsIgnoreCase("USED_IN_DOCCAT")){
                                dcc.setUSED_IN_DOCCAT(Integer.valueOf(data_list.getDISCIPLINE_MSTR().get(i).get(i1).getValue()));
                            }
                        }
                    }
                    // Entries are appended to the existing list, which is not cleared in this
                    // method.
                    disciplineCustomClassList.add(dcc);
                }
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }




    @Override
    public void getDisciplineError(String error) {
        try {
            pd.dismiss();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Fills the agency field with the origin name of the first user-details entry; an empty list
     * leaves it unchanged.
     */
    @Override
    public void getUserDetailResponseView(GetUserDetailsResponse getUserDetailsResponse) {
        try {
            pd.dismiss();
            if (getUserDetailsResponse != null) {
                userDetailsResponseList=getUserDetailsResponse.getUserDetailsListResponse();
                if(userDetailsResponseList!=null && userDetailsResponseList.size()!=0)
                {
                    agency.setText(userDetailsResponseList.get(0).getOriginName());
                }
            }
        }catch (Exception e)
        {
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
     * Stores the process status of the create response, shows server errors when there are any,
     * and otherwise moves on to the next screen.
     */
    @Override
    public void getCreateSnagResponseView(ProcessResponse processResponse) {
        try {
            pd.dismiss();
            if (processResponse != null) {
                process_status = processResponse.getProcessDetails().get(0).getProcessStatus();
            }
            if (processResponse.getProcessDetails().get(0).getErrorDetails().size() > 0) {
                commonService.showNucleusErrorDefectAndNcr(processResponse.getProcessDetails().get(0).getErrorDetails(), getContext());
            } else {
                navigateToNextActivity();
            }
        }catch (Exception e)
        {

        }
    }

    /**
     * After a create whose status is not -1, removes the creation keys from shared preferences,
     * shows a toast, and opens the snag list or the status count screen depending on fromCount.
     * For any other fromCount only the preferences and the toast are handled.
     */
    public void navigateToNextActivity() {

        if (process_status != -1) {
            // These keys belong to the creation in progress, so they are removed before leaving.
            editor = sharedpreferences.edit();
            editor.remove("isSnagNumLoaded");
            editor.remove("from_issue_attach_task");
            editor.remove("additionalFilter_task");
            editor.remove("PARENT_TASK_ID");
            editor.apply();
            commonService.showToast("Snag Created Successfully",getContext());
            if(fromCount.equalsIgnoreCase(""))
            {
                Intent intent = new Intent(getContext(), SnagListActivity.class);
                intent.putExtra("order_id", order_id);
                intent.putExtra("project_number", project_number);
                intent.putExtra("project_description", project_description);
                intent.putExtra("snag_Status", snagStatus);
                intent.putExtra("origin_id", originId);
                startActivity(intent);
                // Custom transition animations are applied before the hosting activity finishes,
                // so back navigation does not return to this form.
                getActivity().overridePendingTransition(R.anim.exit2, R.anim.enter2);
                getActivity().finish();
            }
            else if (fromCount.equalsIgnoreCase("status count"))
            {
                Intent intent = new Intent(getContext(), SnagStatusCountActivity.class);
                intent.putExtra("order_id", order_id);
                intent.putExtra("project_number", project_number);
                intent.putExtra("project_description", project_description);
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.exit2, R.anim.enter2);
                getActivity().finish();
            }

        }
    }


    @Override
    public void getCreateSnagResponseError(String error) {
        try {
            pd.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Parses the ORIGIN rows into DisciplineNewCustomClass entries and opens the discipline
     * dialog; choosing an entry sets the label "CODE(NAME)" and origin_id, the value sent as
     * origin with the snag.
     */
    @Override
    public void getNewDisciplineResponse(GetMasterDataResponse getMasterDataResponse) {
        try {
            pd.dismiss();
            if (getMasterDataResponse != null) {
                if (getMasterDataResponse.getDataList().getORIGIN() != null) {
                    DisciplineNewCustomClass disciplineNewCustomClass;
                    for (int i = 0; i < getMasterDataResponse.getDataList().getORIGIN().size(); i++) {
                        disciplineNewCustomClass = new DisciplineNewCustomClass();
                        for (int j = 0; j < getMasterDataResponse.getDataList().getORIGIN().get(i).size(); j++) {
                            // Only non-null values are read, and numeric fields are parsed with
                            // Integer.valueOf; a value that is not a number ends the whole method
                            // through the NumberFormatException handler.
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
                    if (disciplineNewCustomClassList.size() == 0) {
                        commonService.showToast(getString(R.string.Str_discipline_Code_Not_Avilable),getContext());
                    } else {
                        // disciplineNewCustomClassListTemp carries the current choice into the
                        // dialog.
                        DisciplineDialog disciplineDialog = new DisciplineDialog(getContext(), disciplineNewCustomClassList, getString(R.string.Str_Discipline),
                                disciplineNewCustomClassListTemp);
                        disciplineDialog.setCancelable(true);
                        disciplineDialog.setCanceledOnTouchOutside(false);
                        disciplineDialog.show();
                        disciplineDialog.setDisciplineListener(new SnagDisciplineListener() {
                            @Override
                            public void snagDisciplineValueSelected(List<DisciplineNewCustomClass> disciplineNewCustomClassList) {
                                if (disciplineNewCustomClassList.size() > 0) {
                                    // The Temp list is refilled in place, keeping the same list
                                    // object the next dialog receives.
                                    disciplineNewCustomClassListTemp.clear();
                                    disciplineNewCustomClassListTemp.addAll(disciplineNewCustomClassList);
                                    discipline.setText(disciplineNewCustomClassList.get(0).getORIGIN_CODE() + "(" + disciplineNewCustomClassList.get(0).getORIGIN_NAME() + ")");
                                    origin_id = disciplineNewCustomClassList.get(0).getORIGIN_ID();
                                }
                            }
                        });

                    }
                }
            }
        }catch (NumberFormatException nfe)
        {
            nfe.printStackTrace();
        }
    }

    @Override
    public void getNewDisciplineError(String error) {
        try {
            pd.dismiss();
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    /**
     * Replaces the same userListResponses field that getSnagUserResponse fills, so the resolver
     * dialog uses whichever list arrived last.
     */
    @Override
    public void getSnagFixedByUsersResponse(UserListResponse userListResponse) {
        try {
            if (userListResponse != null) {
                userListResponses = userListResponse.getUserListResponseCollection();

            }
            pd.dismiss();
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void getSnagFixedByUsersError(String error) {
        try {
            pd.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the suggestion lists of the three token fields from one user list. Each field gets
     * its own Person array, tagged "snag_approver", "snag_notify" or "snag_authoriseClosure", so
     * onTokenAdded can tell which field a token came from.
     */
    @Override
    public void getSnagUserResponse(UserListResponse userListResponse) {
        try {
            pd.dismiss();
            if (userListResponse != null) {
                userListResponses=userListResponse.getUserListResponseCollection();
                personList_Approver=new Person[userListResponse.getUserListResponseCollection().size()];
                personList_Notify=new Person[userListResponse.getUserListResponseCollection().size()];
                personList_AuthoriseClosure=new Person[userListResponse.getUserListResponseCollection().size()];
                for (int i = 0; i < userListResponse.getUserListResponseCollection().size(); i++) {
                    personList_Approver[i] = new Person(userListResponse.getUserListResponseCollection().get(i).getLoginName(), userListResponse.getUserListResponseCollection().get(i).getUserName(),
                            userListResponse.getUserListResponseCollection().get(i).getUserId(),"snag_approver",0,0);
                }
                for (int i = 0; i < userListResponse.getUserListResponseCollection().size(); i++) {
                    personList_Notify[i] = new Person(userListResponse.getUserListResponseCollection().get(i).getLoginName(), userListResponse.getUserListResponseCollection().get(i).getUserName(),
                            userListResponse.getUserListResponseCollection().get(i).getUserId(),"snag_notify",0,0);
                }
                for (int i = 0; i < userListResponse.getUserListResponseCollection().size(); i++) {
                    personList_AuthoriseClosure[i] = new Person(userListResponse.getUserListResponseCollection().get(i).getLoginName(), userListResponse.getUserListResponseCollection().get(i).getUserName(),
                            userListResponse.getUserListResponseCollection().get(i).getUserId(),"snag_authoriseClosure",0,0);
                }
                adapter_approver = new PersonAdapter(getContext(), R.layout.person_layout_defect, personList_Approver);
                completionView_approver.setAdapter(adapter_approver);
                completionView_approver.setThreshold(0);
                completionView_approver.setTag("Approver");
                completionView_approver.setTokenListener(this);
                completionView_approver.setTokenClickStyle(TokenCompleteTextView.TokenClickStyle.Select);
                // The approver field takes at most one token.
                completionView_approver.setTokenLimit(1);
                // The logged-in user is preselected as the approver
                Person ACprofilePic = new Person(str_login_name_send, str_user_name, user_id,"snag_approver",0,0);
                // onTokenAdded is what turns an approver token into approverId.
                completionView_approver.addObjectAsync(ACprofilePic);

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
        }catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    @Override
    public void getSnagUserError(String error) {
        try {
            pd.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the snag groups of the order and, when one is chosen, requests its details so empty
     * fields can be pre-filled.
     */
    @Override
    public void getSnagGroupListResp(GetSnagGroupListResponse getSnagGroupListResponse) {
        try {
            pd.dismiss();

            SnagGroupListCustomClass snagGroupListCustomClass = new SnagGroupListCustomClass();
            if (getSnagGroupListResponse != null) {
                // A data list whose string form is "{}" is treated as empty and nothing is shown.
                if (getSnagGroupListResponse.getDataList().toString().equals("{}")) {
                    Log.d("kkl", "null");
                } else {
                    snagGroupListCustomClassList = (List<SnagGroupListCustomClass>) commonService.parseNucluesData(getSnagGroupListResponse.getDataList().getgROUPHEADER(), snagGroupListCustomClass);
                    // Duplicates are removed, as judged by the class's equals and hashCode, while
                    // keeping order.
                    LinkedHashSet<SnagGroupListCustomClass> listToSet = new LinkedHashSet<SnagGroupListCustomClass>(snagGroupListCustomClassList);
                    snagGroupListCustomClassList.clear();
                    snagGroupListCustomClassList.addAll(listToSet);
                    final GroupsDialog dialog = new GroupsDialog(getContext(), snagGroupListCustomClassList, getString(R.string.Str_Snag_Groups), snagGroupListCustomClassListTemp);
                    dialog.setCancelable(true);
                    dialog.setCanceledOnTouchOutside(false);
                    dialog.show();
                    dialog.setGroupListener(new SnagGroupListener() {
                        @Override
                        public void snagGroupValueSelected(List<SnagGroupListCustomClass> listTemp) {
                            if (listTemp.size() > 0) {
                                // Only the first chosen group's id is used for the details
                                // request.
                                snagGroupListCustomClassListTemp = listTemp;
                                Log.d("bbb", "" + snagGroupListCustomClassListTemp.get(0).getSNAG_GROUP_ID());
                                if (commonService.checkConnection()) {
                                    pd.show();
                                    createSnagPresenter.getSnagGroupDetailsPre(snagGroupListCustomClassListTemp.get(0).getSNAG_GROUP_ID());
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

    @Override
    public void getSnagGroupListError(String s) {
        pd.dismiss();
    }

    /**
     * Fills only fields that are still empty from the chosen group: closure, notify and resolve
     * users, then area, approver, discipline, vendor and specialisation. For each, it also sets
     * the id or Temp list the submit path and the dialogs read, so a pre-filled field behaves as
     * if picked by hand.
     */
    @Override
    public void getSnagGroupDetailsResp(GetSnagGroupDetailsResponse getSnagGroupDetailsResponse) {
        try {
            pd.dismiss();
            if (getSnagGroupDetailsResponse != null) {
                if (getSnagGroupDetailsResponse.getDataList().toString().equals("{}")) {
                } else {

                    /*parse targets for the user and header lists of the snag group*/
                    SnagGroupDetailsCustomClass groupDetailsCustomClass = new SnagGroupDetailsCustomClass();
                    SnagResolveCustomUsers resolveCustomUsers = new SnagResolveCustomUsers();
                    SnagNotificationCustomUsers notificationCustomUsers = new SnagNotificationCustomUsers();
                    SnagClosureCustomUsers closureCustomUsers = new SnagClosureCustomUsers();

                    //closureid
                    if (completionView_authorise_closure.getText().toString().equalsIgnoreCase("")) {
                        // fetch users from closure
                        if (getSnagGroupDetailsResponse.getDataList().getCLOSURE_USERS() != null) {
                            snagDetailsClosureUsersList = (List<SnagClosureCustomUsers>) commonService.parseNucluesData(getSnagGroupDetailsResponse.getDataList().getCLOSURE_USERS(), closureCustomUsers);
                            for (int i = 0; i < snagDetailsClosureUsersList.size(); i++) {
                                Person person = new Person(snagDetailsClosureUsersList.get(i).getLOGIN_NAME(), snagDetailsClosureUsersList.get(i).getUSER_NAME(), snagDetailsClosureUsersList.get(i).getUSER_ID(), "snag_authoriseClosure", 0, 0);
                                completionView_authorise_closure.addObjectAsync(person);
                            }
                        }
                    }

                    // Notify users follow the same rule as closure users.
                    if (completionView_notify.getText().toString().equalsIgnoreCase("")) {
                        // fetch users from notification
                        if (getSnagGroupDetailsResponse.getDataList().getNOTIFICATION_USERS() != null) {
                            snagDetailsNotificationUsersList = (List<SnagNotificationCustomUsers>) commonService.parseNucluesData(getSnagGroupDetailsResponse.getDataList().getNOTIFICATION_USERS(), notificationCustomUsers);
                            for (int i = 0; i < snagDetailsNotificationUsersList.size(); i++) {
                                Person person = new Person(snagDetailsNotificationUsersList.get(i).getLOGIN_NAME(), snagDetailsNotificationUsersList.get(i).getUSER_NAME(), snagDetailsNotificationUsersList.get(i).getUSER_ID(), "snag_notify", 0, 0);
                                completionView_notify.addObjectAsync(person);
                            }
                        }
                    }

                    // Only the first resolve user is taken, and it is set up exactly as a pick in
                    // the resolver dialog would be, including the details request that fills
                    // agency.
                    if (to_be_fixed_by.getText().toString().equalsIgnoreCase("")) {
                        if (getSnagGroupDetailsResponse.getDataList().getRESOLVE_USERS() != null) {
                            snagResolveCustomUsersList = (List<SnagResolveCustomUsers>) commonService.parseNucluesData(getSnagGroupDetailsResponse.getDataList().getRESOLVE_USERS(), resolveCustomUsers);
                            if (snagResolveCustomUsersList.size() > 0) {
                                GetUserListResponse userListResponse = new GetUserListResponse();
                                userListResponse.setUserId(snagResolveCustomUsersList.get(0).getUSER_ID());
                                userListResponse.setUserName(snagResolveCustomUsersList.get(0).getUSER_NAME());
                                userListResponse.setLoginName(snagResolveCustomUsersList.get(0).getLOGIN_NAME());

                                userDialogListTemp.clear();
                                userDialogListTemp.add(userListResponse);

                                SnagResolveUser snagResolveUser = new SnagResolveUser();
                                snagResolveUser.setOPERATION_ID(createResolveUsers);
                                snagResolveUser.setUSER_ID(snagResolveCustomUsersList.get(0).getUSER_ID());
                                if (snagResolveUserList.size() > 0) {
                                    snagResolveUserList.clear();
                                }
                                snagResolveUserList.add(snagResolveUser);

                                to_be_fixed_by.setText(snagResolveCustomUsersList.get(0).getUSER_NAME());

                                if (commonService.checkConnection()) {
                                    pd.show();
                                    //pass loginname
                                    createSnagPresenter.getUserDetailsPre(snagResolveCustomUsersList.get(0).getLOGIN_NAME());
                                }
                            }
                        }
                    }

                    //group header
                    if (getSnagGroupDetailsResponse.getDataList().getgROUPHEADER() != null) {
                        snagGroupDetailsCustomClassList = (List<SnagGroupDetailsCustomClass>) commonService.parseNucluesData(getSnagGroupDetailsResponse.getDataList().getgROUPHEADER(), groupDetailsCustomClass);
                        if (snagGroupDetailsCustomClassList.size() > 0) {

                            //area
                            if (area.getText().toString().equalsIgnoreCase("")) {
                                if (snagGroupDetailsCustomClassList.get(0).getAREA_DESCRIPTION() != null) {
                                    if (!snagGroupDetailsCustomClassList.get(0).getAREA_DESCRIPTION().equalsIgnoreCase("")) {
                                        // areaId and a one-entry areaListsTemp are set so the
                                        // submit sends this area and the area dialog opens with it
                                        // selected.
                                        areaId = snagGroupDetailsCustomClassList.get(0).getORD_AREA_ID();
                                        area.setText(snagGroupDetailsCustomClassList.get(0).getAREA_CODE() + "(" + snagGroupDetailsCustomClassList.get(0).getAREA_DESCRIPTION() + ")");

                                        AreaList areaListTemp = new AreaList();
                                        areaListTemp.setAreaCode(snagGroupDetailsCustomClassList.get(0).getAREA_CODE());
                                        areaListTemp.setAreaDescription(snagGroupDetailsCustomClassList.get(0).getAREA_DESCRIPTION());
                                        areaListTemp.setAreaCodeId(snagGroupDetailsCustomClassList.get(0).getORD_AREA_ID());
                                        areaListsTemp.clear();
                                        areaListsTemp.add(areaListTemp);
                                    }
                                }
                            }

                            //approver
                            if (completionView_approver.getText().toString().equalsIgnoreCase("")) {
                                if (snagGroupDetailsCustomClassList.get(0).getAPPROVER_NAME() != null) {
                                    if (!snagGroupDetailsCustomClassList.get(0).getAPPROVER_NAME().equalsIgnoreCase("")) {
                                        // approverId is set directly, and the token is added only
                                        // when the approver field is empty; the approver name
                                        // serves as both login and display name.
                                        approverId = snagGroupDetailsCustomClassList.get(0).getAPPROVER();
                                        Person person = new Person(snagGroupDetailsCustomClassList.get(0).getAPPROVER_NAME(), snagGroupDetailsCustomClassList.get(0).getAPPROVER_NAME(), snagGroupDetailsCustomClassList.get(0).getAPPROVER(), "snag_approver", 0, 0);
                                        completionView_approver.addObjectAsync(person);
                                    }
                                }
                            }

                            //discipline
                            if (discipline.getText().toString().equalsIgnoreCase("")) {
                                if (snagGroupDetailsCustomClassList.get(0).getORIGIN_NAME() != null) {
                                    if (!snagGroupDetailsCustomClassList.get(0).getORIGIN_NAME().equalsIgnoreCase("")) {
                                        discipline.setText(snagGroupDetailsCustomClassList.get(0).getORIGIN_CODE() + "(" + snagGroupDetailsCustomClassList.get(0).getORIGIN_NAME() + ")");
                                        // origin_id is what the submit sends; the one-entry Temp
                                        // list makes the discipline dialog open with this choice.
                                        origin_id = snagGroupDetailsCustomClassList.get(0).getORIGIN_ID();

                                        DisciplineNewCustomClass disciplineCustomClass = new DisciplineNewCustomClass();
                                        disciplineCustomClass.setORIGIN_NAME(snagGroupDetailsCustomClassList.get(0).getORIGIN_NAME());
                                        disciplineCustomClass.setORIGIN_CODE(snagGroupDetailsCustomClassList.get(0).getORIGIN_CODE());
                                        disciplineCustomClass.setORIGIN_ID(snagGroupDetailsCustomClassList.get(0).getORIGIN_ID());
                                        disciplineNewCustomClassListTemp.clear();
                                        disciplineNewCustomClassListTemp.add(disciplineCustomClass);
                                    }
                                }
                            }

                            //vendor
                            if (vendor.getText().toString().equalsIgnoreCase("")) {
                                if (snagGroupDetailsCustomClassList.get(0).getVENDOR_NAME() != null) {
                                    if (!snagGroupDetailsCustomClassList.get(0).getVENDOR_NAME().equalsIgnoreCase("")) {
                                        vendor.setText(snagGroupDetailsCustomClassList.get(0).getVENDOR_NAME());

                                        originListCustomClassListTemp.clear();
                                        OriginListCustomClass originListCustomClass = new OriginListCustomClass();
                                        // The vendor is stored as a one-entry origin list, the
                                        // same shape the vendor dialog produces, so its id is what
                                        // the submit sends.
                                        originListCustomClass.setORIGIN_ID(snagGroupDetailsCustomClassList.get(0).getVENDOR_ID());
                                        originListCustomClass.setORIGIN_NAME(snagGroupDetailsCustomClassList.get(0).getVENDOR_NAME());
                                        originListCustomClass.setORIGIN_CODE(snagGroupDetailsCustomClassList.get(0).getVENDOR_CODE());
                                        originListCustomClassListTemp.add(originListCustomClass);
                                    }
                                }
                            }

                            //specialisation
                            if (specialisation.getText().toString().equalsIgnoreCase("")) {
                                if (snagGroupDetailsCustomClassList.get(0).getSPECIALISATION_NAME() != null) {
                                    if (!snagGroupDetailsCustomClassList.get(0).getSPECIALISATION_NAME().equalsIgnoreCase("")) {
                                        specialisation.setText(snagGroupDetailsCustomClassList.get(0).getSPECIALISATION_NAME());

                                        specialisationCustomClassListTemp.clear();
                                        SpecialisationCustomClass specialisationCustomClass = new SpecialisationCustomClass();
                                        // Same for specialisation, whose id also filters later
                                        // vendor and BOQ requests.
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
    public void getSnagGroupDetailsError(String s) {
        pd.dismiss();
    }

    /**
     * Assigns the server file ids to the uploaded batch, appends the images already displayed, and
     * rebuilds the image row. The adapter's constructor then makes snagStatusFilesListTemp equal
     * to the combined list.
     */
    @Override
    public void getManageFileResponse(ManageFileResponse manageFileResponse) {
        try {
            pd.dismiss();
            // Proceeds only when showError returns true for the response's error message.
            if (commonService.showError(manageFileResponse.getErrorMsg(), getContext())) {
                for (int i = 0; i < manageFileResponse.getFileResponse().size(); i++) {
                    // Ids are matched by position, so the response must list files in the order
                    // they were sent in onTaskCompleted.
                    snagStatusFilesListGlobal.get(i).setFileId(manageFileResponse.getFileResponse().get(i).getFileID());
                }
                // New images come first and previously displayed ones follow, because the Temp
                // list is appended after the new batch.
                snagStatusFilesListGlobal.addAll(snagStatusFilesListTemp);
                snagImageAdapter = new SnagImageAdapter(snagStatusFilesListGlobal);
                snag_image_recycler.setAdapter(snagImageAdapter);
            }
        } catch (Exception e) {
            Log.d("CreateSnagTab1Fragment", "getManageFileResponse: " + e.getMessage());
        }
    }

    @Override
    public void getManageFileError(String s) {
        try {
            pd.dismiss();
        } catch (Exception e) {
            Log.d("CreateSnagTab1Fragment", "getManageFileError: " + e.getMessage());
        }
    }

    /**
     * Parses the specialisation master into a list, shows a toast when it is empty, and otherwise
     * opens the specialisation dialog with the current choice. The chosen list replaces
     * specialisationCustomClassListTemp and its first name is shown.
     */
    @Override
    public void getSpecialisationResponse(DataResponse dataResponse) {
        try {
            pd.dismiss();
            if (dataResponse.getProcessDetails().get(0).getErrorDetails().size() > 0) {
                commonService.showNucleusError(dataResponse.getProcessDetails().get(0).getErrorDetails(), getContext());
            } else {
                SpecialisationCustomClass specialisationCustomClass = new SpecialisationCustomClass();
                List<SpecialisationCustomClass> specialisationCustomClassList = (List<SpecialisationCustomClass>) commonService.parseNucluesData(dataResponse.getDataList().getSPECIALISATION_MASTER(), specialisationCustomClass);
                if (specialisationCustomClassList == null) {
                    specialisationCustomClassList = new ArrayList<>();
                }
                Log.d("CreateSnagTab1Fragment", "getSpecialisationResponse: " + specialisationCustomClassList);
                if (specialisationCustomClassList.size() == 0) {
                    commonService.showToast(getString(R.string.Str_Specialisation_Is_Not_Available), getContext());
                } else {
                    final SpecialisationDialog dialog = new SpecialisationDialog(getContext(), specialisationCustomClassList, specialisationCustomClassListTemp, getString(R.string.Str_Specialisation));
                    dialog.show();
                    dialog.setSpecialisationListener(new SpecialisationDialogListener() {
                        @Override
                        public void getSpecialisationListenerValue(List<SpecialisationCustomClass> list) {
                            specialisationCustomClassListTemp.clear();
                            specialisationCustomClassListTemp.addAll(list);
                            specialisation.setText(specialisationCustomClassListTemp.get(0).getSPECIALISATION_NAME());
                        }
                    });
                }
            }
        } catch (Exception e) {
            Log.d("CreateSnagTab1Fragment", "getSpecialisationResponse: " + e.getMessage());
        }
    }

    @Override
    public void getSpecialisationResponseError(String s) {
        try {
            pd.dismiss();
        } catch (Exception e) {
            Log.d("CreateSnagTab1Fragment", "getSpecialisationResponseError: " + e.getMessage());
        }
    }

    /**
     * Parses the vendor list and always opens the vendor dialog, even with an empty list; the
     * chosen list replaces originListCustomClassListTemp and its first vendor's name is shown.
     */
    @Override
    public void getVendorResponse(DataResponse dataResponse) {
        try {
            pd.dismiss();

            if (dataResponse.getProcessDetails().get(0).getErrorDetails().size() > 0) {
                commonService.showNucleusError(dataResponse.getProcessDetails().get(0).getErrorDetails(), getContext());
            } else {
                OriginListCustomClass originListCustomClass = new OriginListCustomClass();
                List<OriginListCustomClass> vendorList = (List<OriginListCustomClass>) commonService.parseNucluesData(dataResponse.getDataList().getOriginList(), originListCustomClass);
                if (vendorList == null) {
                    vendorList = new ArrayList<>();
                }
                Log.d("CreateSnagTab1Fragment", "getVendorResponse: " + vendorList);
                final VendorDialog vendorDialog = new VendorDialog(getContext(), vendorList, originListCustomClassListTemp, getString(R.string.Str_Vendor), specialisationCustomClassListTemp);
                vendorDialog.show();
                vendorDialog.setVendorDialogListener(new VendorDialogListener() {
                    @Override
                    public void getVendorDialogListener(List<OriginListCustomClass> list) {
                        originListCustomClassListTemp.clear();
                        originListCustomClassListTemp.addAll(list);
                        vendor.setText(originListCustomClassListTemp.get(0).getORIGIN_NAME());
                    }
                });
            }
        } catch (Exception e) {
            Log.d("CreateSnagTab1Fragment", "getVendorResponse: " + e.getMessage());
        }
    }

    @Override
    public void getVendorResponseError(String s) {
        try {
            pd.dismiss();
        } catch (Exception e) {
            Log.d("CreateSnagTab1Fragment", "getVendorResponseError: " + e.getMessage());
        }
    }



    /**
     * Parses the BOQ items and opens the BOQ dialog with the first chosen specialisation's id, or
     * -1 when none is chosen. Both branches store the chosen item's name as text and its id in
     * boqId.
     */
    @Override
    public void getBoqResponse(DataResponse dataResponse) {
        try {

            pd.dismiss();
            if (dataResponse.getProcessDetails().get(0).getErrorDetails().size() > 0) {
                commonService.showNucleusError(dataResponse.getProcessDetails().get(0).getErrorDetails(), getContext());
            } else {

                List<BoqItemListCustomClass> boqItemListCustomClassList;

                if (dataResponse.getDataList().getBOQ_ITEM_DETAILS() == null) {
                    boqItemListCustomClassList = new ArrayList<>();
                } else {
                    BoqItemListCustomClass boqItemListCustomClass = new BoqItemListCustomClass();
                    boqItemListCustomClassList = (List<BoqItemListCustomClass>) commonService.parseNucluesData(dataResponse.getDataList().getBOQ_ITEM_DETAILS(), boqItemListCustomClass);
                }

                if (boqItemListCustomClassList == null) {
                    boqItemListCustomClassList = new ArrayList<>();
                }

                if(specialisationCustomClassListTemp.size()>0){
                    BoqDialog boqDialog = new BoqDialog(getContext(), boqItemListCustomClassList, specialisationCustomClassListTemp.get(0).getSPECIALISATION_ID(), Integer.parseInt(order_id));
                    boqDialog.show();
                    boqDialog.setBoqDialogListener(new BoqDialogListener() {
                        @Override
                        public void getBoqDialogDataValue(int itemId, String name, String id1) {
                            boq_item.setText(name);
                            boqId = itemId;
                        }
                    });
                }else{
                    BoqDialog boqDialog = new BoqDialog(getContext(), boqItemListCustomClassList, -1, Integer.parseInt(order_id));
                    boqDialog.show();
                    boqDialog.setBoqDialogListener(new BoqDialogListener() {
                        @Override
                        public void getBoqDialogDataValue(int itemId, String name, String id1) {
                            boq_item.setText(name);
                            boqId = itemId;
                        }
                    });
                }





            }
        } catch (Exception e) {
            Log.d("CreateSnagTab1Fragment", "getBoqResponse: " + e.getMessage());
        }
    }

    @Override
    public void getBoqResponseError(String error) {

        try {

            pd.dismiss();


        } catch (Exception e) {
            Log.d("CreateSnagTab1Fragment", "getBoqResponseError: " + e.getMessage());
        }
    }

    /**
     * Builds one card per class of custom properties and one input per property marked as custom,
     * seeding saved values from server defaults. Properties are grouped by
     * getDefaultValueInternalId in first-seen order: ids [10, 10, 12, 10] give a card for 10
     * holding three properties and a card for 12 holding one. All properties also go into
     * objectPropertiesListListGlobal for the mandatory check.
     */
    @Override
    public void getCustomPropertyResponseData(ObjectCustomPropertyResponse objectCustomPropertyResponse) {


        try {

            pd.dismiss();

            List<Integer> tempClassId = new ArrayList<>();
            List<Integer> tempEqual = new ArrayList<>();

            // A null custom property list returns before any card is built.
            if (commonService.showError(objectCustomPropertyResponse.getErrorMsg(), getContext())) {
                if (objectCustomPropertyResponse.getCustomProperties() == null) {
                    return;
                }

                objectPropertiesListListGlobal.addAll(objectCustomPropertyResponse.getCustomProperties());


                for (int j = 0; j < objectCustomPropertyResponse.getCustomProperties().size(); j++) {
                    tempClassId.add(objectCustomPropertyResponse.getCustomProperties().get(j).getDefaultValueInternalId());
                }


                // remove duplicate class ids while keeping their order
                Set<Integer> tempSet = new LinkedHashSet<Integer>();
                tempSet.addAll(tempClassId);

                tempClassId.clear();
                tempClassId.addAll(tempSet);

                tempEqual.clear();


                for (int k = 0; k < tempClassId.size(); k++) {

                    CustomPropertyDefectAndNcr customPropertyDefectAndNcr = new CustomPropertyDefectAndNcr();
                    customPropertyDefectAndNcr.setClassId(tempClassId.get(k));

                    List<ObjectPropertiesList> objectPropertiesLists = new ArrayList<>();


                    for (int temIndex = 0; temIndex < objectCustomPropertyResponse.getCustomProperties().size(); temIndex++) {

                        // The == compares what the getters return; grouping relies on it matching
                        // equal ids.
                        if (tempClassId.get(k) == objectCustomPropertyResponse.getCustomProperties().get(temIndex).getDefaultValueInternalId()) {
                            objectPropertiesLists.add(objectCustomPropertyResponse.getCustomProperties().get(temIndex));
                        }

                    }

                    customPropertyDefectAndNcr.setCustomProperties(objectPropertiesLists);
                    customPropertyDefectAndNcrList.add(customPropertyDefectAndNcr);


                }

                Log.d("CreateSnagTab1Fragment", "getCustomPropertyResponseData: " + customPropertyDefectAndNcrList.toString());

                for (int m = 0; m < customPropertyDefectAndNcrList.size(); m++) {

                    CardView cardParent = new CardView(MyApplication.getAppContext());
                    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    layoutParams.setMargins(0, 0, 0, 10);
                    cardParent.setPadding(0, 10, 0, 10);
                    cardParent.setLayoutParams(layoutParams);


                    cardParent.setCardBackgroundColor(Color.WHITE);
                    cardParent.setMaxCardElevation(8f);
                    cardParent.setId(View.generateViewId());

                    cardParent.setUseCompatPadding(true);
                    cardParent.setPreventCornerOverlap(false);
                    // The card is tagged with its class id.
                    cardParent.setTag(customPropertyDefectAndNcrList.get(m).getClassId());
                    cardParent.setRadius(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15, getContext().getResources().getDisplayMetrics()));


                    LinearLayout linearLayoutHeadvv = new LinearLayout(getContext());
                    LinearLayout.LayoutParams params22v = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    linearLayoutHeadvv.setOrientation(LinearLayout.VERTICAL);
                    linearLayoutHeadvv.setLayoutParams(params22v);

                    float scale3v = getContext().getResources().getDisplayMetrics().density;
                    // Converts 60 dp to pixels with rounding: at density 2.0 this is 120.5, cast
                    // to 120 px for the header height.
                    int dpAsPixels3v = (int) (60 * scale3v + 0.5f);

                    LinearLayout.LayoutParams params33v = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dpAsPixels3v);

                    TextView txtHead = new TextView(MyApplication.getAppContext());
                    txtHead.setId(View.generateViewId());
                    txtHead.setGravity(Gravity.CENTER);
                    txtHead.setLayoutParams(params33v);

                    Typeface typeface = Typeface.createFromAsset(getResources().getAssets(), "fonts/roboto_regular.ttf");
                    // Header text size steps down with the value getScreenSizes returns: 22 sp
                    // above 8, 20 sp from 7 to 8, 18 sp otherwise.
                    if (commonService.getScreenSizes() > 8) {
                        txtHead.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
                    } else if (commonService.getScreenSizes() >= 7 && commonService.getScreenSizes() <= 8) {
                        txtHead.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
                    } else {
                        txtHead.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                    }

                    // The header shows the group description of the class's first property.
                    txtHead.setText(customPropertyDefectAndNcrList.get(m).getCustomProperties().get(0).getGroupDescription());
                    txtHead.setTextColor(getResources().getColor(R.color.white));
                    txtHead.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.gradient_background));

                    // Padding is 1 + 8 × density, so 17 px at density 2.0, with 8 px more on the
                    // left.
                    final int scale32 = (int) (1 + (8 * getResources().getDisplayMetrics().density));
                    txtHead.setPadding((scale32 + 8), scale32, scale32, scale32);


                    linearLayoutHeadvv.addView(txtHead);


                    LinearLayout linearLayoutv = new LinearLayout(MyApplication.getAppContext());
                    LinearLayout.LayoutParams layoutParamsv = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    float scale22v = getContext().getResources().getDisplayMetrics().density;
                    // Body top margin is 20 dp, 40 px at density 2.0.
                    int dpAsPixels2v = (int) (20 * scale22v + 0.5f);

                    layoutParamsv.setMargins(0, dpAsPixels2v, 0, 0);

                    linearLayoutv.setLayoutParams(layoutParamsv);
                    linearLayoutv.setOrientation(LinearLayout.VERTICAL);

                    // tapping the header collapses or expands the group
                    txtHead.setOnClickListener(v -> {

                        if (linearLayoutv.getVisibility() == View.VISIBLE) {


                            linearLayoutv.setVisibility(View.GONE);

                        } else {

                            linearLayoutv.setVisibility(View.VISIBLE);

                        }
                    });


                    // A card is added only when at least one property in it is marked custom (1);
                    // otherwise the built header is dropped.
                    boolean showCard = false;
                    for (int n = 0; n < customPropertyDefectAndNcrList.get(m).getCustomProperties().size(); n++) {

                        if (customPropertyDefectAndNcrList.get(m).getCustomProperties().get(n).getIsCustomProperty() == 1) {


                            showCard = true;

                            // The loop indexes are copied into finals so the click and text
                            // listeners can read them later.
                            final int finalM = m;
                            final int finalN = n;


                            float scale3 = getResources().getDisplayMetrics().density;
                            // Bottom margin is 3 × density + 1, so 7 px at density 2.0.
                            int dpAsPixels2 = (int) (3 * scale3 + 1);
                            LinearLayout lp222 = new LinearLayout(MyApplication.getAppContext());
                            LinearLayout.LayoutParams paramsInputEdit22 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                            paramsInputEdit22.setMargins(4, 0, 4, dpAsPixels2);
                            lp222.setLayoutParams(paramsInputEdit22);

                            lp222.setOrientation(LinearLayout.VERTICAL);

                            TextInputLayout textInputLayout = new TextInputLayout(new ContextThemeWrapper(getContext(), R.style.EditTextHintAddDocument));
                            textInputLayout.setHintTextAppearance(R.style.MyTextInputLayout);
                            textInputLayout.setPadding(16, 5, 16, 10);

                            textInputLayout.setHint(customPropertyDefectAndNcrList.get(m).getCustomProperties().get(n).getFieldDescription());


                            textInputLayout.setLayoutParams(params22v);


                            EditText et = new EditText(MyApplication.getAppContext());
                            et.setPadding(18, 10, 5, 5);
                            et.setTypeface(typeface, Typeface.NORMAL);
                            et.setSingleLine();


                            et.setBackground(getResources().getDrawable(R.drawable.document_add_edittext_custom));

                            // The tag links the field to its property; controlOpener and the date
                            // and LOV callbacks read it back from editTextGlobal.
                            et.setTag(customPropertyDefectAndNcrList.get(m).getCustomProperties().get(n));


                            et.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_close_black_snag, 0);
                            et.setCompoundDrawablePadding(40);
                            // The field name is the clear key, so the clear icon drops this
                            // property's saved entry and empties its display value.
                            clearEditTextValue(et, customPropertyDefectAndNcrList.get(m).getCustomProperties().get(n).getFieldName());
                            commonService.disableCopyPaste(et);


                            // Any field that is not plain text without a lookup (dataType other
                            // than 1, or lovType other than 0) cannot be typed into; tapping it
                            // opens the matching picker through controlOpener.
                            if ((customPropertyDefectAndNcrList.get(m).getCustomProperties().get(n).getDataType()) != 1 || (customPropertyDefectAndNcrList.get(m).getCustomProperties().get(n).getLovType() != 0)) {

                                et.setCursorVisible(false);
                                et.setOnClickListener(v12 -> {

                                    controlOpener(customPropertyDefectAndNcrList.get(finalM).getCustomProperties().get(finalN), et);

                                });

                                et.setFocusable(false);
                            }


                            // Plain text with a known length gets a counter and a length filter of
                            // that size, and each change replaces the saved entry for the field.
                            if (customPropertyDefectAndNcrList.get(m).getCustomProperties().get(n).getLength() != null && customPropertyDefectAndNcrList.get(m).getCustomProperties().get(n).getLovType() == 0 && customPropertyDefectAndNcrList.get(m).getCustomProperties().get(n).getDataType() == 1) {
                                et.setInputType(InputType.TYPE_TEXT_FLAG_MULTI_LINE | InputType.TYPE_CLASS_TEXT);
                                et.setOnFocusChangeListener((v1, hasFocus) -> {
                                    if (hasFocus) {
                                        et.setCursorVisible(true);
                                    }
                                });
                                textInputLayout.setCounterEnabled(true);
                                textInputLayout.setCounterMaxLength(customPropertyDefectAndNcrList.get(m).getCustomProperties().get(n).getLength());
                                et.setFilters(new InputFilter[]{new InputFilter.LengthFilter(customPropertyDefectAndNcrList.get(m).getCustomProperties().get(n).getLength())});
                                et.addTextChangedListener(new TextWatcher() {
                                    @Override
                                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                                    }

                                    @Override
                                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                                    }

                                    @Override
                                    public void afterTextChanged(Editable s) {


                                        // The first saved entry for the field is swapped for a
                                        // null placeholder, and the while loop below removes every
                                        // null, so exactly one entry per field remains after the
                                        // new one is added.
                                        if (saveCustomPropertyList.size() > 0) {
                                            for (int x = 0; x < saveCustomPropertyList.size(); x++) {

                                                if (saveCustomPropertyList.get(x).getcHARFIELD().equals(customPropertyDefectAndNcrList.get(finalM).getCustomProperties().get(finalN).getFieldName())) {
                                                    saveCustomPropertyList.remove(x);
                                                    saveCustomPropertyList.add(x, null);
                                                    break;
                                                }
                                            }
                                        }

                                        while (saveCustomPropertyList.remove(null)) ;

                                                CustomPropertyDetail customPropertyDetail = new CustomPropertyDetail();
                                                customPropertyDetail.setcHARFIELD(customPropertyDefectAndNcrList.get(finalM).getCustomProperties().get(finalN).getFieldName());

                                                customPropertyDetail.setcHARVALUE(s.toString());
                                                saveCustomPropertyList.add(customPropertyDetail);


                                                // mandatory field
                                                updateMandatory(customPropertyDefectAndNcrList.get(finalM).getCustomProperties().get(finalN).getFieldName(), s.toString());
                                            }

                                });

                            } else {

                                // Plain text without a length, and every non-typing field, gets
                                // the Done action and no suggestions instead.
                                et.setImeOptions(EditorInfo.IME_ACTION_DONE);
                                et.setInputType(InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS | InputType.TYPE_CLASS_TEXT);

                            }


                            // Input text is 20 sp when getScreenSizes returns more than 8, else 16
                            // sp.
                            if (commonService.getScreenSizes() > 8) {
                                et.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
                            } else {
                                et.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                            }

                            et.setTextColor(getResources().getColor(R.color.text_color_black));


                            // Date properties (dataType 3) prefer the date field value, formatted
                            // through DateParsor, and fall back to a non-empty display value; each
                            // default shown is also saved.
                            if (customPropertyDefectAndNcrList.get(m).getCustomProperties().get(n).getDataType() == 3) {


                                if (customPropertyDefectAndNcrList.get(m).getCustomProperties().get(n).getDateFieldValue() != null) {


                                    et.setText(commonService.DateParsor(customPropertyDefectAndNcrList.get(m).getCustomProperties().get(n).getDateFieldValue()));
                                    // Any saved entry for the field is removed first so the
                                    // default added next does not appear twice.
                                    addRemoveCustomPropertyDefaultLoad(saveCustomPropertyList, customPropertyDefectAndNcrList, m, n);

                                    CustomPropertyDetail customPropertyDetail = new CustomPropertyDetail();
                                    customPropertyDetail.setcHARFIELD(customPropertyDefectAndNcrList.get(m).getCustomProperties().get(n).getFieldName());

                                    customPropertyDetail.setcHARVALUE(commonService.DateParsor(customPropertyDefectAndNcrList.get(m).getCustomProperties().get(n).getDateFieldValue()));
                                    saveCustomPropertyList.add(customPropertyDetail);


                                } else if (customPropertyDefectAndNcrList.get(m).getCustomProperties().get(n).getDisplayValue() != null && !customPropertyDefectAndNcrList.get(m).getCustomProperties().get(n).getDisplayValue().equalsIgnoreCase("")) {

                                    et.setText(customPropertyDefectAndNcrList.get(m).getCustomProperties().get(n).getDisplayValue());
                                    addRemoveCustomPropertyDefaultLoad(saveCustomPropertyList, customPropertyDefectAndNcrList, m, n);

                                    CustomPropertyDetail customPropertyDetail = new CustomPropertyDetail();
                                    customPropertyDetail.setcHARFIELD(customPropertyDefectAndNcrList.get(m).getCustomProperties().get(n).getFieldName());

                                    customPropertyDetail.setcHARVALUE(customPropertyDefectAndNcrList.get(m).getCustomProperties().get(n).getDisplayValue());
                                    saveCustomPropertyList.add(customPropertyDetail);
                                }


                            } else {

                                // Other types show and save a non-empty display value; with none
                                // the field starts empty and nothing is saved.
                                if (customPropertyDefectAndNcrList.get(m).getCustomProperties().get(n).getDisplayValue() != null && !customPropertyDefectAndNcrList.get(m).getCustomProperties().get(n).getDisplayValue().equalsIgnoreCase("")) {
                                    et.setText(customPropertyDefectAndNcrList.get(m).getCustomProperties().get(n).getDisplayValue());
                                    addRemoveCustomPropertyDefaultLoad(saveCustomPropertyList, customPropertyDefectAndNcrList, m, n);

                                    CustomPropertyDetail customPropertyDetail = new CustomPropertyDetail();
                                    customPropertyDetail.setcHARFIELD(customPropertyDefectAndNcrList.get(m).getCustomProperties().get(n).getFieldName());

                                    customPropertyDetail.setcHARVALUE(customPropertyDefectAndNcrList.get(m).getCustomProperties().get(n).getDisplayValue());
                                    saveCustomPropertyList.add(customPropertyDetail);


                                }
                            }


                            textInputLayout.addView(et);

                            lp222.addView(textInputLayout);
                            linearLayoutv.addView(lp222);


                        }
                    }

                    if (showCard) {
                        linearLayoutHeadvv.addView(linearLayoutv);
                        cardParent.addView(linearLayoutHeadvv);


                        linear_custom_property.addView(cardParent);
                    }


                }
            }

        } catch (Exception ex) {


            Log.d("CreateSnagTab1Fragment", "getCustomPropertyResponseData: " + ex.getMessage());

        }


    }

    @Override
    public void getCustomPropertyResponseDataError(String error) {
        try {
            pd.dismiss();
        } catch (Exception e) {
            Log.d("CreateSnagTab1Fragment", "getCustomPropertyResponseDataError: " + e.getMessage());
        }
    }

    @Override
    public void onTokenIgnored(Person token) {

    }

    /**
     * Works out which lookup values are already chosen for the field in editTextGlobal, then opens
     * the single or multiple choice dialog that customPropertyCalledFrom names. The chosen values
     * replace every saved entry for the field and are joined with commas into the field's text.
     */
    @Override
    public void getCustomPropertyLOVResponse(CustomPropertyLOVResponse customPropertyLOVResponse) {
        try {
            pd.dismiss();

            if (commonService.showError(customPropertyLOVResponse.getErrorMsg(), getContext())) {
                final ObjectPropertiesList objectPropertiesList = (ObjectPropertiesList) editTextGlobal.getTag();
                List<CustomPropertyLOV> customPropertyLOV = new ArrayList<>();
                // For lovType 2 the preselection comes from the field's text: each comma-separated
                // part that equals a value description, ignoring case, is marked chosen.
                if (objectPropertiesList.getLovType() == 2) {
                    String[] multipleValu = editTextGlobal.getText().toString().split(",");
                    for (int i = 0; i < multipleValu.length; i++) {
                        for (int j = 0; j < customPropertyLOVResponse.getCustomPropertyLOVValues().size(); j++) {
                            if (customPropertyLOVResponse.getCustomPropertyLOVValues().get(j).getValueDescription() != null) {
                                if (multipleValu[i].equalsIgnoreCase(customPropertyLOVResponse.getCustomPropertyLOVValues().get(j).getValueDescription())) {
                                    customPropertyLOV.add(customPropertyLOVResponse.getCustomPropertyLOVValues().get(j));
                                }
                            }
                        }
                    }
                } else {
                    // collect the values already saved for this field
                    saveCustomPropertyListTemp.clear();
                    // Otherwise the preselection comes from saved entries: all entries for this
                    // field, matched by name ignoring case, are gathered first.
                    for (int i = 0; i < saveCustomPropertyList.size(); i++) {
                        if (saveCustomPropertyList.get(i).getcHARFIELD().equalsIgnoreCase(objectPropertiesList.getFieldName())) {
                            saveCustomPropertyListTemp.add(saveCustomPropertyList.get(i));
                        }
                    }
                    // mark the matching lookup values as selected
                    if (saveCustomPropertyListTemp.size() > 0) {
                        for (int i = 0; i < customPropertyLOVResponse.getCustomPropertyLOVValues().size(); i++) {
                            int y = 0;
                            for (y = 0; y < saveCustomPropertyListTemp.size(); y++) {
                                // A value is marked selected when some saved entry has a non-null,
                                // non-zero LOV id equal to the value's ID; the break stops the
                                // search at the first match.
                                if (saveCustomPropertyListTemp.get(y).getlOVID() == null) {
                                } else {
                                    if (saveCustomPropertyListTemp.get(y).getlOVID() == customPropertyLOVResponse.getCustomPropertyLOVValues().get(i).getID()) {
                                        if (saveCustomPropertyListTemp.get(y).getlOVID() == 0) {
                                        } else {
                                            customPropertyLOVResponse.getCustomPropertyLOVValues().get(i).setIsSelected(1);
                                            break;
                                        }
                                    }
                                }
                            }
                            // y equals the list size only when the loop ran to the end without a
                            // match, so such values are marked not selected.
                            if (saveCustomPropertyListTemp.size() == y) {
                                customPropertyLOVResponse.getCustomPropertyLOVValues().get(i).setIsSelected(0);
                            }
                        }
                    }
                    for (int i = 0; i < customPropertyLOVResponse.getCustomPropertyLOVValues().size(); i++) {
                        if (customPropertyLOVResponse.getCustomPropertyLOVValues().get(i).getIsSelected() == 1) {
                            customPropertyLOV.add(customPropertyLOVResponse.getCustomPropertyLOVValues().get(i));
                        }
                    }
                }
                if (customPropertyCalledFrom.equalsIgnoreCase("multiple Lov")) {
                    CommonLovDialogMultiple commonLovDialogMultiple = new CommonLovDialogMultiple(Objects.requireNonNull(this.getActivity()), customPropertyLOVResponse.getCustomPropertyLOVValues(), customPropertyLOV, objectPropertiesList.getFieldDescription());
                    commonLovDialogMultiple.show();
                    commonLovDialogMultiple.setCommonLovDialogMultipleListener(chosenLov -> {
                        // Every saved entry for the field is replaced by a placeholder and then
                        // removed, so the new choice fully replaces the old one.
                        if (saveCustomPropertyList.size() != 0) {
                            for (int k = 0; k < saveCustomPropertyList.size(); k++) {
                                if (saveCustomPropertyList.get(k).getcHARFIELD().equals(objectPropertiesList.getFieldName())) {
                                    saveCustomPropertyList.remove(k);
                                    saveCustomPropertyList.add(k, null);
                                }
                            }
                            while (saveCustomPropertyList.remove(null)) {
                            }
                        }
                        String multipleValueInput = "";
                        for (int i = 0; i < chosenLov.size(); i++) {
                            if (multipleValueInput.equalsIgnoreCase("")) {
                                multipleValueInput = multipleValueInput + chosenLov.get(i).getValueDescription();
                            } else {
                                multipleValueInput = multipleValueInput + "," + chosenLov.get(i).getValueDescription();
                            }
                            // A multiple choice saves one entry per chosen value, each with its
                            // description and LOV id.
                            CustomPropertyDetail customPropertyDetail = new CustomPropertyDetail();
                            customPropertyDetail.setcHARFIELD(objectPropertiesList.getFieldName());
                            customPropertyDetail.setcHARVALUE(chosenLov.get(i).getValueDescription());
                            customPropertyDetail.setlOVID(chosenLov.get(i).getID());
                            saveCustomPropertyList.add(customPropertyDetail);
                        }
                        editTextGlobal.setText(multipleValueInput);
                        updateMandatory(objectPropertiesList.getFieldName(), multipleValueInput);
                    });
                }
                if (customPropertyCalledFrom.equalsIgnoreCase("single Lov") || customPropertyCalledFrom.equalsIgnoreCase("wrench Lov")) {
                    CommonLovDialogSingle commonLovDialogSingle = new CommonLovDialogSingle(Objects.requireNonNull(this.getActivity()), customPropertyLOVResponse.getCustomPropertyLOVValues(), customPropertyLOV, objectPropertiesList.getFieldDescription(), objectPropertiesList.getLovType());
                    commonLovDialogSingle.show();
                    commonLovDialogSingle.setCommonLovDialogMultipleListener(chosenLov -> {
                        if (saveCustomPropertyList.size() != 0) {
                            for (int k = 0; k < saveCustomPropertyList.size(); k++) {
                                if (saveCustomPropertyList.get(k).getcHARFIELD().equals(objectPropertiesList.getFieldName())) {
                                    saveCustomPropertyList.remove(k);
                                    saveCustomPropertyList.add(k, null);
                                }
                            }
                            while (saveCustomPropertyList.remove(null)) {
                            }
                        }
                        String multipleValueInput = "";
                        for (int i = 0; i < chosenLov.size(); i++) {
                            // For lovType 2 the text joins each value's getValue and the saved
                            // entries carry the joined text instead of an LOV id; other types join
                            // descriptions and keep each value's id.
                            if (objectPropertiesList.getLovType() == 2) {
                                if (multipleValueInput.equalsIgnoreCase("")) {
                                    multipleValueInput = multipleValueInput + chosenLov.get(i).getValue();
                                } else {
                                    multipleValueInput = multipleValueInput + "," + chosenLov.get(i).getValue();
                                }
                            } else {
                                if (multipleValueInput.equalsIgnoreCase("")) {
                                    multipleValueInput = multipleValueInput + chosenLov.get(i).getValueDescription();
                                } else {
                                    multipleValueInput = multipleValueInput + "," + chosenLov.get(i).getValueDescription();
                                }
                            }
                            CustomPropertyDetail customPropertyDetail = new CustomPropertyDetail();
                            customPropertyDetail.setcHARFIELD(objectPropertiesList.getFieldName());
                            customPropertyDetail.setcHARVALUE(chosenLov.get(i).getValueDescription());
                            if (objectPropertiesList.getLovType() == 2) {
                                customPropertyDetail.setcHARVALUE(multipleValueInput);
                            } else {
                                customPropertyDetail.setlOVID(chosenLov.get(i).getID());

                            }
                            saveCustomPropertyList.add(customPropertyDetail);
                        }
                        editTextGlobal.setText(multipleValueInput);
                        updateMandatory(objectPropertiesList.getFieldName(), multipleValueInput);
                    });
                }

            }
        } catch (Exception e) {
            Log.d("CreateSnagTab1Fragment", "getCustomPropertyLOVResponse: " + e.getMessage());
        }
    }

    @Override
    public void getCustomPropertyLOVResponseError(String errorMsg) {

        try {
            pd.dismiss();
        } catch (Exception e) {
            Log.d("CreateSnagTab1Fragment", "getCustomPropertyLOVResponseError: " + e.getMessage());
        }
    }

    /**
     * Opens the picker a custom property's types call for and records the field in editTextGlobal
     * for the callbacks. Numeric types 0 and 2 without a lookup use the number picker, dataType 3
     * the date picker, and lookup types send an LOV request whose answer arrives in
     * getCustomPropertyLOVResponse.
     */
    private void controlOpener(final ObjectPropertiesList objectPropertiesList, final EditText editText) {
        try {
            editTextGlobal = editText;
            if (objectPropertiesList.getDataType() == 0 || objectPropertiesList.getDataType() == 2) {
                if (objectPropertiesList.getLovType() == 0) {
                    // Precision and scale of the property are passed to the number picker, along
                    // with the field's current text as its starting value.
                    NumberPickerDialog numberPickerDialog = new NumberPickerDialog(Objects.requireNonNull(getContext()), objectPropertiesList.getPrecision(), objectPropertiesList.getScale(), objectPropertiesList.getFieldDescription(), editText.getText().toString());
                    numberPickerDialog.show();
                    numberPickerDialog.setNumberPickerDialogListener(new NumberPickerDialogListener() {
                        @Override
                        public void numberpickerdialogvalue(String name) {
                            // The chosen number replaces the first saved entry for the field, and
                            // the field and its mandatory display value are updated.
                            if (saveCustomPropertyList.size() > 0) {
                                for (int i = 0; i < saveCustomPropertyList.size(); i++) {
                                    if (saveCustomPropertyList.get(i).getcHARFIELD().equals(objectPropertiesList.getFieldName())) {
                                        saveCustomPropertyList.remove(i);
                                        saveCustomPropertyList.add(i, null);
                                        break;
                                    }
                                }
                            }
                            while (saveCustomPropertyList.remove(null)) {
                            }
                            CustomPropertyDetail customPropertyDetail = new CustomPropertyDetail();
                            customPropertyDetail.setcHARFIELD(objectPropertiesList.getFieldName());
                            customPropertyDetail.setcHARVALUE(name);
                            saveCustomPropertyList.add(customPropertyDetail);
                            editText.setText(name);
                            updateMandatory(objectPropertiesList.getFieldName(), name);
                        }

                        @Override
                        public void numberpickerdialogCanceled() {

                        }
                    });
                }
            }

            if (objectPropertiesList.getDataType() == 3) {
                // Routes the coming date pick to the custom-property branch of updateLabel.
                date_from = "customPropertyDate";
                String selectedCustomDate = editText.getText().toString();

                String commonDateFormat = sharedpreferences.getString("CommonDateFormat", "dd/MMM/yyyy hh:mm aaa");
                SimpleDateFormat dateFormat = new SimpleDateFormat(commonDateFormat, Locale.getDefault());
                Date newDate = null;
                try {
                    // The text is parsed with the stored date format, or "dd/MMM/yyyy hh:mm aaa"
                    // when none is stored. Empty or unparsable text leaves newDate null, and the
                    // picker then opens on myCalendar_custom. Both branches use the
                    // date_for_custom listener.
                    newDate = dateFormat.parse(selectedCustomDate);
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                if (newDate != null) {
                    int day = Integer.parseInt(DateFormat.format("dd", newDate).toString());

                    int month = Integer.parseInt(DateFormat.format("MM", newDate).toString());

                    int year = Integer.parseInt(DateFormat.format("yyyy", newDate).toString());
                    // The constructor gets the 1-based month, and updateDate then moves the picker
                    // to month - 1, the 0-based month it expects.
                    DatePickerDialog dialog = new DatePickerDialog(getContext(), date_for_custom, year, month, day);
                    dialog.getDatePicker().updateDate(year, month - 1, day);
                    dialog.show();
                } else {
                    new DatePickerDialog(getContext(), date_for_custom, myCalendar_custom.get(Calendar.YEAR), myCalendar_custom.get(Calendar.MONTH),
                            myCalendar_custom.get(Calendar.DAY_OF_MONTH)).show();
                }


            }
            // lovType 1 picks single or multiple choice from getIsMultipleLOV; the lookup is
            // identified by the property's internal class id and field name.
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
            // lovType 2 uses the single choice dialog, but with the text and saving rules of its
            // own lovType.
            if (objectPropertiesList.getLovType() == 2) {
                customPropertyCalledFrom = "wrench Lov";
                MobileObjectFieldSettings mobileObjectFieldSettings = new MobileObjectFieldSettings();
                mobileObjectFieldSettings.setClassId(objectPropertiesList.getDefaultValueInternalId());
                mobileObjectFieldSettings.setFieldName(objectPropertiesList.getDefaultValueInternal());
                callLovSection(mobileObjectFieldSettings);
            }
        } catch (Exception e) {
            Log.d("CreateSnagTab1Fragment", "controlOpener: " + e.getMessage());
        }
    }

    /**
     * Sets the display value of every property whose field name matches, ignoring case; the submit
     * check reads these to find mandatory fields left empty.
     */
    private void updateMandatory(String propName, String displayValue) {
        for (ObjectPropertiesList propDetail : objectPropertiesListListGlobal) {
            if (propDetail.getFieldName().equalsIgnoreCase(propName)) {
                propDetail.setDisplayValue(displayValue);
            }
        }

    }

    /**
     * Removes the first saved entry for the property at class index i, property index j, so the
     * default value added next is the only entry for that field.
     */
    private void addRemoveCustomPropertyDefaultLoad(List<CustomPropertyDetail> paticularSnagOrder, List<CustomPropertyDefectAndNcr> customPropertyDefectAndNcrList, int i, int j) {
        // removes the saved entry for this custom property, if there is one
        if (paticularSnagOrder.size() > 0) {
            for (int k = 0; k < paticularSnagOrder.size(); k++) {
                if (paticularSnagOrder.get(k).getcHARFIELD().equals(customPropertyDefectAndNcrList.get(i).getCustomProperties().get(j).getFieldName())) {
                    paticularSnagOrder.remove(k);
                    paticularSnagOrder.add(k, null);
                    break;
                }
            }
        }

        while (paticularSnagOrder.remove(null)) {
        }
    }

    /**
     * Requests the lookup values for the property described by the settings; the order id is sent
     * when it is set, else 0. The local defectId hides the field of the same name, which stays
     * unchanged.
     */
    private void callLovSection(MobileObjectFieldSettings mobileObjectFieldSettings) {
        try {
            int defectId = (order_id != null && !order_id.equalsIgnoreCase("")) ? Integer.parseInt(order_id) : 0;
            documentAddPresenter = new DocumentAddPresenter(this);
            documentAddPresenter.getCustomPropertyLov(mobileObjectFieldSettings, -1, EnumeratorValues.Objects.Snag.getObjects(), defectId, 20, -1, null);
            pd.show();
        } catch (Exception e) {
            Log.d("CreateSnagTab1Fragment", "callLovSection: ");
        }
    }


    /**
     * Turns a token added to any of the three people fields into request data: the approver
     * becomes approverId, while notify and closure tokens each append a user entry with their
     * operation id.
     */
    @Override
    public void onTokenAdded(Person token) {
        if (token.getFrom().equalsIgnoreCase("snag_approver")) {
            approverId = token.getUserId();
        } else if (token.getFrom().equalsIgnoreCase("snag_notify")) {
            SnagNotificationUser notificationList = new SnagNotificationUser();
            notificationList.setOPERATION_ID(createNotificationUsers);
            notificationList.setUSER_ID(token.getUserId());
            snagNotificationUserList.add(notificationList);
        } else if (token.getFrom().equalsIgnoreCase("snag_authoriseClosure")) {
            SnagClosureUser snagClosureUserList1 = new SnagClosureUser();
            snagClosureUserList1.setOPERATION_ID(createClosureUsers);
            snagClosureUserList1.setUSER_ID(token.getUserId());
            snagClosureUserList.add(snagClosureUserList1);
        }
    }

    /**
     * Removes the user entries that match the removed token's user id from the matching list;
     * removing the approver token sets approverId to null.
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

    /**
     * The position indexes complianceModelList directly, so position 0 (Days) gives complianceType
     * 2.
     */
    @Override
    public void onItemSelected(AdapterView<?> arg0, View arg1, int position, long id) {
        arg0.getItemAtPosition(position).toString();
        complianceType = complianceModelList.get(position).getComplianceValue();
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
    }

    /**
     * Shows the attached images in a horizontal row, loaded by Glide from their local files. Its
     * constructor makes the outer snagStatusFilesListTemp equal to the displayed list, and
     * removing an image removes it from both, which keeps the submitted files in step with what is
     * shown.
     */
    public class SnagImageAdapter extends RecyclerView.Adapter<SnagImageAdapter.ViewHolder> {
        List<SnagStatusFiles> snagStatusFilesList = new ArrayList<>();

        public SnagImageAdapter(List<SnagStatusFiles> imageList) {
            // The outer Temp list is rebuilt from the given list, so it always mirrors the latest
            // adapter.
            snagStatusFilesListTemp.clear();
            for (SnagStatusFiles imageUri : imageList) {
                snagStatusFilesList.add(imageUri);
                snagStatusFilesListTemp.add(imageUri);
            }
            // The placeholder is hidden as soon as there is at least one image; the remove handler
            // shows it again when the last one goes.
            if(imageList.size()>0){
                set_image.setVisibility(View.GONE);

            }
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.image_row, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(final ViewHolder holder, final int position) {
            // Holders are not recycled, so each row keeps the listeners bound with its own
            // position until notifyDataSetChanged rebinds every row.
            holder.setIsRecyclable(false);


            final File file = new File(snagStatusFilesList.get(position).getFileName());
            // imageUri is an outer field and is overwritten by each bind.
            imageUri = Uri.fromFile(file);

            Glide.with(getContext()).load(imageUri).into(holder.snag_img_view);

            holder.remove_img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Matching entries are replaced by null, then all nulls are stripped
                    for(int i=0;i<snagStatusFilesListTemp.size();i++){

                        // Images are matched by temp file name, ignoring case, so every entry
                        // sharing the removed image's name leaves the submitted list.
                        if(snagStatusFilesListTemp.get(i).getTempFileName().equalsIgnoreCase(snagStatusFilesList.get(position).getTempFileName())){
                            snagStatusFilesListTemp.remove(i);
                            snagStatusFilesListTemp.add(i,null);
                        }
                    }

                    while(snagStatusFilesListTemp.remove(null)){

                    }
                    // The row itself is removed by position with the same null-placeholder
                    // pattern.
                    snagStatusFilesList.remove(position);
                    snagStatusFilesList.add(position, null);

                    while (snagStatusFilesList.remove(null)) {

                    }
                    // A full refresh rebinds every row, which renews the positions captured by the
                    // listeners after the removal.
                    notifyDataSetChanged();

                    if(snagStatusFilesList.size()==0){
                        set_image.setVisibility(View.VISIBLE);
                    }
                }
            });

            holder.snag_img_view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Tapping an image opens it in the viewer dialog, tagged "snag_create".
                    SnagViewImageDialog sd = new SnagViewImageDialog(getContext(), Uri.fromFile(file),"snag_create");
                    sd.setCancelable(true);
                    sd.setCanceledOnTouchOutside(false);
                    sd.show();
                }
            });

        }

        @Override
        public int getItemCount() {
            return snagStatusFilesList.size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {

            ImageView snag_img_view;
            ImageView remove_img,download_img;

            public ViewHolder(View itemView) {
                super(itemView);

                snag_img_view = itemView.findViewById(R.id.snag_img_view);
                remove_img = itemView.findViewById(R.id.remove_img);
                download_img = itemView.findViewById(R.id.download_img);
                // The download icon in the row layout is hidden, since the images on this screen
                // are local files.
                download_img.setVisibility(View.GONE);
            }
        }
    }
}
