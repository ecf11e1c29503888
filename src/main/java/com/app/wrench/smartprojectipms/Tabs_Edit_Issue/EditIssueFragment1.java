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

/**
 * This is the first tab of the issue edit screen. It loads issue details, users, images and custom
 * properties through the presenters and acts as their view callback, and it is also the click,
 * token and spinner-selection listener for its own widgets.
 */
public class EditIssueFragment1 extends Fragment implements IssueEditTab1View, View.OnClickListener, TokenCompleteTextView.TokenListener<Person>, OnMultipleFileUploaded,
        AdapterView.OnItemSelectedListener {


    private static final String TAG = "EditIssueFragment1";
    private static final int REQUEST_CODE = 6384;
    public static final String mypreference = "mypref";
    SharedPreferences sharedpreferences;
    SharedPreferences.Editor editor;
    Integer userId;
    TransparentProgressDialog pd;

    String orderId;
    Calendar myCalendar,myCalendar_creaeDate,myCalendar_custom;
    Integer issueId;
    IssueEdittab1Presenter issueEdittab1Presenter;
    CreateSnagPresenter createSnagPresenter;
    List<DocTaskStatus> docTaskStatusesList_severity, docTaskStatusesList_priority;
    ArrayList<SnagStatusClass> issueStatus_rectification;
    List<DisciplineNewCustomClass> disciplineNewCustomClassList, disciplineNewCustomClassListTemp;
    List<SpecialisationCustomClass> specialisationCustomClassListTemp;
    List<OriginListCustomClass> originListCustomClassListTemp;
    List<IssueClosureUsers> issueClosureUserList;
    List<IssueDocuments> issueDocumentsList;
    List<IssueFiles> issueFilesList;
    List<IssueHeaderCustom> issueHeaderCustomList;
    List<IssueResolveUsers> issueResolveUsersList;
    List<IssueResolveUser> issueResolveUserListApi;
    List<IssueNotificationUsers> issueNotificationUsersList;
    List<IssueTasksCustom> issueTaskList;
    IssueHeader issueHeader;
    List<GetUserListResponse> userListResponses;
    List<GetUserListResponse> userDialogListTemp, userApproverListTemp;
    List<AreaList> areaListsTemp;
    List<DefectCategoryCustomClass> defectCategoryCustomClassList;
    List<UserDetailsListResponse> userDetailsResponseList;
    CardView card_view_image, cardview_basic_details, cardview_advanced;


    /**
     * The three listeners each write to their own Calendar and then share updateLabel() to refresh
     * the text.
     */
    DatePickerDialog.OnDateSetListener date,date_for_create,date_for_custom;
    List<CustomPropertyDefectAndNcr> customPropertyDefectAndNcrList;
    List<CustomPropertyLovDetails> customPropertyLovDetailsList;
    List<CustomPropertyDetail> saveCustomPropertyList , saveCustomPropertyListTemp;
    FloatingActionButton fab_create_issue, fab_update_issue;
    LinearLayout fab_sheet_item_update, fab_sheet_item_update_status;
    ImageView img_view_add, set_image;
    LinearLayout ln_issue_images, ln_basic_details_child, ln_advanced_details_child;
    LinearLayout ln_basic_details_parent, ln_advanced_details_parent,ln_documents_parent;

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
     * These role flags all start false and are only set once user data arrives.
     */
    boolean isApprover=false,isToBeFixedBy=false,isAuthoriseClosure=false,isCreator=false;
    ContactsCompletionView completionView_notify,completionView_authorise_closure,completionView_approver;
    LinearLayout linear_custom_property;
    View view;
    Integer issueStatus;
    int severityId, priorityId;
    Activity activity;
    /**
     * The empty string means no date has been chosen yet.
     */
    String date_from = "";
    String patternDate_show;
    CommonService commonService;
    List<Uri> uris;
    private List<ObjectPropertiesList> objectPropertiesListListGlobal;
    List<String> pathGlobal;
    List<String> pathLocal;
    private List<EditText> editTextCollection;

    List<IssueImages> issueImagesList , issueImagesTemp; //Images
    IssueImageAdapater issueImageAdapater;//Images Adapter

    /**
     * This counter starts at zero for each new fragment instance.
     */
    int globalCounter = 0;
    /**
     * Each remove code is its matching create code plus one: resolve 3/4, notification 5/6,
     * closure 7/8.
     */
    int createResolveUsers = 3, createNotificationUsers = 5, createClosureUsers = 7, removeResolveUsers = 4, removeNotificationUsers = 6, removeClosureusers = 8;
    int origin_id,passId,complianceType;// COMPLIANCE MODULE
    Boolean isApprover1 = false, isToBeFixedBy1 = false, isAuthorizeClosure1 = false, flag = false,flag2 =false,flagStatus = false;

    List<ComplianceModel> complianceModelList;
    ArrayAdapter<ComplianceModel> spinnerDataAdapter;
    Spinner compliance_spinner ;
    double complianceDurationVal;
    String customPropertyCalledFrom = "";


    /**
     * Fragments must keep a public no-argument constructor so the framework can recreate them;
     * inputs come from the arguments bundle instead.
     */
    public EditIssueFragment1() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.issue_edit_fragment1, container, false);
        return view;
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {


        // Any exception in this setup is only logged. Everything after the failing line is then
        // left unset, and later handlers that touch those fields can fail with null references.
        try{

            sharedpreferences = getContext().getSharedPreferences(mypreference,
                    Context.MODE_PRIVATE);

            pd = new TransparentProgressDialog(getContext());
            commonService = new CommonService();

            // When "issue_id" is absent the id becomes -1. If there are no arguments at all,
            // getArguments() returns null, the call throws, and the catch below swallows it.
            issueId = getArguments().getInt("issue_id", -1);
            orderId = getArguments().getString("order_id");
            // With no "issue_Status" argument this is 0, not null, because getInt returns a
            // primitive default.
            issueStatus = getArguments().getInt("issue_Status");
            // Used when no common date format is stored. "hh" is the 12-hour clock and "aaa" adds
            // the AM/PM marker, e.g. 05/Mar/2021 04:30 PM.
            patternDate_show = sharedpreferences.getString("CommonDateFormat", "dd/MMM/yyyy hh:mm aaa");

            issue_num = (EditText) view.findViewById(R.id.issue_num);
            desc = (EditText) view.findViewById(R.id.desc);
            status = (EditText) view.findViewById(R.id.status);
            defect_category = (EditText) view.findViewById(R.id.defect_category);
            discipline = (EditText) view.findViewById(R.id.discipline);
            to_be_fixed_by = (EditText) view.findViewById(R.id.to_be_fixed_by);
            agency = (EditText) view.findViewById(R.id.agency);
            area = (EditText) view.findViewById(R.id.area);
            location = (EditText) view.findViewById(R.id.location);
            priority = (EditText) view.findViewById(R.id.priority);
            created_date = (EditText) view.findViewById(R.id.created_date);
            target_date = (EditText) view.findViewById(R.id.target_date);
            notes = (EditText) view.findViewById(R.id.notes);
            created_by = (EditText) view.findViewById(R.id.created_by);
            specialisation = (EditText) view.findViewById(R.id.specialisation);
            vendor = (EditText) view.findViewById(R.id.vendor);
            boq_item = (EditText) view.findViewById(R.id.boq_item);
            severity = (EditText) view.findViewById(R.id.severity);
            spinner_rectification_status = (AppCompatSpinner) view.findViewById(R.id.spinner_rectification_status);
            rectification_remarks = (EditText) view.findViewById(R.id.rectification_remarks);
            area_description = (EditText) view.findViewById(R.id.area_description);
            img_view_add = (ImageView) view.findViewById(R.id.img_view_add);
            issue_image_recycler = (RecyclerView) view.findViewById(R.id.issue_image_recycler);
            card_view_image = (CardView) view.findViewById(R.id.card_view_image);
            cardview_basic_details= (CardView) view.findViewById(R.id.cardview_basic_details);
            cardview_advanced = (CardView) view.findViewById(R.id.cardview_advanced);
            set_image = (ImageView) view.findViewById(R.id.set_image);
            completionView_notify = (ContactsCompletionView) view.findViewById(R.id.completionView_notify);
            completionView_authorise_closure = (ContactsCompletionView) view.findViewById(R.id.completionView_authorise_closure);
            completionView_approver = (ContactsCompletionView) view.findViewById(R.id.completionView_approver);
            ln_issue_images = (LinearLayout) view.findViewById(R.id.ln_issue_images);
            ln_basic_details_child = (LinearLayout) view.findViewById(R.id.ln_basic_details_child);
            ln_advanced_details_child = (LinearLayout) view.findViewById(R.id.ln_advanced_details_child);
            ln_basic_details_parent = (LinearLayout) view.findViewById(R.id.ln_basic_details_parent);
            ln_advanced_details_parent = (LinearLayout) view.findViewById(R.id.ln_advanced_details_parent);
            ln_documents_parent = (LinearLayout)view.findViewById(R.id.ln_documents_parent);

            fab_create_issue = (FloatingActionButton) view.findViewById(R.id.fab_create_issue);
            fab_update_issue = (FloatingActionButton) view.findViewById(R.id.fab_update_issue);

            linear_custom_property = (LinearLayout) view.findViewById(R.id.linear_custom_property);

            penality = (EditText) view.findViewById(R.id.penality);//Compliance
            commonService.disableCopyPaste(penality);

            compliance_duration = (EditText) view.findViewById(R.id.compliance_duration);
            commonService.disableCopyPaste(compliance_duration);

            root_cause_of_incident  = (EditText) view.findViewById(R.id.root_cause_of_incident);
            commonService.disableCopyPaste(root_cause_of_incident);

            actual_finish_date = (EditText) view.findViewById(R.id.actual_finish_date);

            compliance_spinner = (Spinner) view.findViewById(R.id.compliance_spinner);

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
            // The spinner lists Days, Hours, Weeks, Months, Years in that order, so Days at index
            // 0 is the default selection. The stored values are Hours 1, Days 2, Weeks 3, Months
            // 4, Years 5. List position and value differ: position 0 holds value 2, position 1
            // holds value 1. Read the value from the selected item, never from its position.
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

            // ArrayAdapter shows each item's toString(), so the text in the compliance spinner
            // depends on what ComplianceModel returns there.
            spinnerDataAdapter = new ArrayAdapter<ComplianceModel>(getContext() , android.R.layout.simple_spinner_item , complianceModelList);
            spinnerDataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            compliance_spinner.setAdapter(spinnerDataAdapter);

            //COMPLIANCE END
            clearEditTextValue(penality,"penality");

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
            uris = new ArrayList<>();

            myCalendar = Calendar.getInstance();
            myCalendar_creaeDate = Calendar.getInstance();
            myCalendar_custom = Calendar.getInstance();

            // Assumes the host context is an Activity; any other context makes this cast throw
            // into the catch below.
            activity = (Activity) getContext();
            // Both presenters report back to this fragment, which is why it implements
            // IssueEditTab1View.
            issueEdittab1Presenter = new IssueEdittab1Presenter(this);
            createSnagPresenter = new CreateSnagPresenter(this);

            // These calls replace the empty lists created above, so the spinner adapter below is
            // built on the returned lists, not the earlier instances.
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

            notes.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (notes.hasFocus()) {
                        // While notes has focus, the scrolling parent is told not to steal
                        // touches, so a drag scrolls the notes text instead of the whole form.
                        // Returning false still lets the EditText handle the event itself.
                        v.getParent().requestDisallowInterceptTouchEvent(true);
                        // ACTION_MASK strips the pointer-index bits, so the switch sees the bare
                        // action whichever finger produced it.
                        switch (event.getAction() & MotionEvent.ACTION_MASK) {
                            case MotionEvent.ACTION_SCROLL:
                                // On a scroll action the parent is allowed to intercept again and
                                // the event is consumed here.
                                v.getParent().requestDisallowInterceptTouchEvent(false);
                                return true;
                        }
                    }
                    return false;
                }
            });

            // Tapping a section header toggles its content between visible and gone. The same
            // pattern follows for the advanced and basic sections.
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

            fab_create_issue.setOnClickListener(this);
            fab_update_issue.setOnClickListener(this);

            date = new DatePickerDialog.OnDateSetListener() {
                @Override
                public void onDateSet(DatePicker view, int year, int monthOfYear,
                                      int dayOfMonth) {
                    myCalendar.set(Calendar.YEAR, year);
                    myCalendar.set(Calendar.MONTH, monthOfYear);
                    myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);

                    // The target date is pinned to 23:59:00 of the chosen day so that the whole
                    // day counts as within target. The create-date and custom-date listeners below
                    // do not do this, so they keep the time of day at which their Calendar was
                    // made.
                    myCalendar.set(Calendar.HOUR_OF_DAY, 23);
                    myCalendar.set(Calendar.MINUTE, 59);
                    myCalendar.set(Calendar.SECOND, 0);

                    updateLabel();
                }

            };

            // Only the date fields are set here; hour and minute keep their values from when the
            // Calendar was created.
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

            // Custom-property dates use their own Calendar so that picking one does not change the
            // target or created date.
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

            // Rectification status choices come from CommonService and use the app's own spinner
            // item layouts.
            ArrayAdapter<SnagStatusClass> adapter5 = new ArrayAdapter<>(getContext(), R.layout.custom_spinner_item, issueStatus_rectification);
            adapter5.setDropDownViewResource(R.layout.simple_spinner_dropdown);
            spinner_rectification_status.setAdapter(adapter5);

            // The issue images are shown as a single horizontal strip.
            layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
            issue_image_recycler.setLayoutManager(layoutManager);

            // Operation id 1 is set on the header before any data loads.
            issueHeader.setOPERATION_ID(1);
            // The progress dialog is shown only when the user request is actually sent. Offline,
            // no users are requested and no dialog appears.
            if (commonService.checkConnection()) {
                // Loading starts with the notify user list for this order; the empty last argument
                // is passed as it stands.
                createSnagPresenter.getUsersPreSnag("issue_notify", orderId, "");

                pd.show();
            }
        }catch(Exception e ){
            Log.d(TAG, "onViewCreated: " + e.getMessage());
        }
        // The super call runs after setup, and it still runs when setup threw.
        super.onViewCreated(view, savedInstanceState);
    }


}
