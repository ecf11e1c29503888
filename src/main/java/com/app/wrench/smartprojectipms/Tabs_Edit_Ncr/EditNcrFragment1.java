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

/**
 * First tab of the NCR edit screen. It fills the header, user, date, compliance and image fields
 * from the fragment arguments and server data. It reacts to clicks, token changes in the user
 * pickers, file upload results and spinner selections.
 */
public class EditNcrFragment1 extends Fragment implements NcrEditTab1View, View.OnClickListener, TokenCompleteTextView.TokenListener<Person>, OnMultipleFileUploaded, AdapterView.OnItemSelectedListener {
    String date_from = "";
    boolean isApprover = false;
    boolean isToBeFixedBy = false;
    boolean isAuthoriseClosure = false;
    boolean isCreator = false;
    int globalCounter = 0;
    /**
     * Integer codes for adding or removing users in three groups. Each remove code is its create
     * code plus one: 3/4, 5/6 and 7/8. The six values must stay distinct.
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
    Person[] personList_Approve;
    ArrayAdapter<Person> adapter_AuthoriseClosure;
    Person[] personList_AuthoriseClosure;
    ArrayAdapter<Person> adapter_notify;
    Person[] personList_Notify;
    ContactsCompletionView completionView_notify, completionView_authorise_closure, completionView_approver;
    Activity activity;
    Boolean isApprover1 = false;
    Boolean isToBeFixedBy1 = false;
    Boolean isAuthorizeClosure1 = false;
    Boolean flag = false;
    Boolean flag2 = false;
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
    ArrayList<SnagStatusClass> ncrStatus_rectification;
    AppCompatSpinner spinner_rectification_status;
    LinearLayoutManager layoutManager;
    NcrImageAdapater ncrImageAdapater;
    List<DocTaskStatus> docTaskStatusesList_severity;
    List<DocTaskStatus> docTaskStatusesList_priority;
    List<DisciplineNewCustomClass> disciplineNewCustomClassList;
    List<DisciplineNewCustomClass> disciplineNewCustomClassListTemp;
    List<NcrClosureUsers> ncrClosureUserList;
    List<NcrDocuments> ncrDocumentsList;
    List<NcrFiles> ncrFilesList;
    List<NcrHeaderCustom> ncrHeaderCustomList;
    List<NcrImages> ncrImagesList;
    List<NcrImages> ncrImagesTemp;
    List<NcrNotificationUsers> ncrNotificationUsersList;
    List<NcrResolveUsers> ncrResolveUsersList;
    List<SpecialisationCustomClass> specialisationCustomClassListTemp;
    List<OriginListCustomClass> originListCustomClassListTemp;
    List<NcrTasksCustom> ncrTaskList;
    LinearLayout linear_custom_property;
    List<CustomPropertyDefectAndNcr> customPropertyDefectAndNcrList;
    List<CustomPropertyLovDetails> customPropertyLovDetailsList;
    //Presenter
    CreateSnagPresenter createSnagPresenter;
    NcrEdittab1Presner ncrEdittab1Presner;
    NCRHeader ncrHeader;
    int origin_id;
    double complianceDurationVal;
    String customPropertyCalledFrom = "";
    CommonService commonService;
    Spinner compliance_spinner;
    int complianceType;
    List<ComplianceModel> complianceModelList;
    ArrayAdapter<ComplianceModel> spinnerDataAdapter;

    /**
     * Reference to an edit text, kept in a field so it can be used outside the method that set it.
     */
    EditText editTextGlobal;
    List<AreaList> areaListsTemp;
    List<GetUserListResponse> userListResponses;
    List<GetUserListResponse> userApproverListTemp;
    List<GetUserListResponse> userDialogListTemp;
    List<DefectCategoryCustomClass> defectCategoryCustomClassList;
    List<UserDetailsListResponse> userDetailsResponseList;
    int passId;
    /**
     * One calendar per picker. This keeps due, created and custom dates from overwriting each
     * other.
     */
    Calendar myCalendar, myCalendar_creaeDate, myCalendar_custom;
    TransparentProgressDialog pd;
    private static final String TAG = "EditNcrFragment1";
    Integer ncrId;
    Integer userId;
    Integer ncrStatus;
    private List<EditText> editTextCollection;
    private static final int REQUEST_CODE = 6384;
    List<Uri> uris;
    List<String> pathLocal;
    List<String> pathGlobal;
    /**
     * Name of the private preference file. The date format read here must be stored under this
     * same name to be found.
     */
    public static final String mypreference = "mypref";
    SharedPreferences sharedpreferences;
    String patternDate_show;
    SharedPreferences.Editor editor;
    int priorityId, severityId;
    List<CustomPropertyDetail> saveCustomPropertyList;
    List<CustomPropertyDetail> saveCustomPropertyListTemp;
    Boolean flagStatus = false;
    private List<ObjectPropertiesList> objectPropertiesListListGlobal;

    public EditNcrFragment1() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself. Passing true would add it twice.
        view = inflater.inflate(R.layout.ncr_edit_fragment1, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        try {
            // MODE_PRIVATE keeps the file to this app.
            sharedpreferences = getContext().getSharedPreferences(mypreference,
                    Context.MODE_PRIVATE);
            pd = new TransparentProgressDialog(getContext());
            commonService = new CommonService();
            // Defaults to -1 when the argument is absent. If getArguments() returns null, this
            // line throws. The catch below then skips every later setup step, and the remaining
            // views and lists stay null.
            ncrId = getArguments().getInt("ncr_id", -1);
            orderId = getArguments().getString("order_id");
            // No default is given, so a missing "ncr_Status" reads as 0, not -1.
            ncrStatus = getArguments().getInt("ncr_Status");
            // Fallback pattern used when no "CommonDateFormat" has been saved under the shared
            // preference file.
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
            completionView_notify = (ContactsCompletionView) view.findViewById(R.id.completionView_notify);
            completionView_authorise_closure = (ContactsCompletionView) view.findViewById(R.id.completionView_authorise_closure);
            completionView_approver = (ContactsCompletionView) view.findViewById(R.id.completionView_approver);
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
            compliance_spinner = (Spinner) view.findViewById(R.id.compliance_spinner);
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
            spinnerDataAdapter = new ArrayAdapter<ComplianceModel>(getContext(), android.R.layout.simple_spinner_item, complianceModelList);
            spinnerDataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            compliance_spinner.setAdapter(spinnerDataAdapter);
            // Runs before the lists below are created. At this point they are still null, so this
            // call must not rely on them.
            clearEditTextValue(penality, "penality");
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
            ncrHeader = new NCRHeader();
            areaListsTemp = new ArrayList<>();
            userListResponses = new ArrayList<>();
            userDialogListTemp = new ArrayList<>();
            userApproverListTemp = new ArrayList<>();
            defectCategoryCustomClassList = new ArrayList<>();
            userDetailsResponseList = new ArrayList<>();
            uris = new ArrayList<>();
            pathLocal = new ArrayList<>();
            myCalendar = Calendar.getInstance();
            myCalendar_creaeDate = Calendar.getInstance();
            myCalendar_custom = Calendar.getInstance();

            // The hosting activity, taken from the fragment context.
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
            // Both presenters receive this fragment as their view, so their results come back
            // through the interfaces it implements.
            ncrEdittab1Presner = new NcrEdittab1Presner(this);
            createSnagPresenter = new CreateSnagPresenter(this);
            // These calls replace the empty lists created above, so the spinners see the values
            // returned here.
            docTaskStatusesList_priority = commonService.initializePriority();
            docTaskStatusesList_severity = commonService.initializeSeverity();
            ncrStatus_rectification = commonService.initializerectificatinStatus(getContext());

            // While notes has focus, the parent is told not to intercept touches, so the text can
            // scroll inside the scrolling container. ACTION_SCROLL hands interception back to the
            // parent. Returning false leaves the event to the EditText itself.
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
            // Tapping the header toggles the images block. GONE also frees its layout space.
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
            // Toggles the advanced details block between shown and gone.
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
            // Toggles the basic details block between shown and gone.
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
            fab_create_ncr.setOnClickListener(this);
            fab_update_ncr.setOnClickListener(this);
            // Due-date listener. The picked day is stored with the time forced to 23:59:00, so a
            // due date covers the whole of that day. For example, picking the 5th gives the 5th at
            // 23:59:00, not the time the dialog was opened. DatePicker months are zero-based, the
            // same as Calendar.MONTH, so monthOfYear is passed through unchanged.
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
            // Only year, month and day are set here. The hour and minute stay as they were when
            // myCalendar_creaeDate was created in onViewCreated, or from the last pick.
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
            // Custom-property dates behave like the created date: only the day changes and the
            // time of day is kept. All three listeners end in the same updateLabel call.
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

            // Rectification statuses come from commonService above. The list must be filled before
            // the adapter is built, because the adapter shows this same list object.
            ArrayAdapter<SnagStatusClass> adapter = new ArrayAdapter<SnagStatusClass>(getContext(), R.layout.custom_spinner_item, ncrStatus_rectification);
            adapter.setDropDownViewResource(R.layout.simple_spinner_dropdown);
            spinner_rectification_status.setAdapter(adapter);

            // Images are shown in one horizontal row, with no reversed order.
            layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
            ncr_image_recycler.setLayoutManager(layoutManager);
            ncrHeader.setOPERATION_ID(1);

            // A request goes out only when there is a connection. Otherwise nothing is loaded and
            // the progress dialog is never shown. The dialog is shown after the call is started,
            // so whatever handles the result has to dismiss it.
            if (commonService.checkConnection()) {
                createSnagPresenter.getUsersPreSnag("ncr_notify", orderId, "");
                pd.show();
            }
        } catch (Exception e) {
            Log.d(TAG, "onViewCreated: " + e.getMessage());
        }
        // Called after the try block, so it runs even when setup failed.
        super.onViewCreated(view, savedInstanceState);
    }
}
