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

/**
 * Tab that collects the fields of a new NCR; it is the view for three presenters and the listener
 * for its own clicks, spinner selections, token changes and multi-file uploads.
 */
public class CreateNcrTab1Fragment extends Fragment implements CreateNcrView, View.OnClickListener,
        OnMultipleFileUploaded, TokenCompleteTextView.TokenListener<Person>, AdapterView.OnItemSelectedListener {
    private static final int REQUEST_CODE = 6384;
    Uri imageUri;
    SharedPreferences sharedpreferences;
    public static final String mypreference = "mypref";
    View view;
    String order_id, str_user_name, str_login_name_send;
    CreateSnagPresenter createSnagPresenter;
    TransparentProgressDialog pd;
    CommonService commonService;
    List<DefectCategoryCustomClass> defectCategoryCustomClassList;
    EditText defect_category, discipline, to_be_fixed_by, area,
            specialisation, vendor,  target_date,  location,
           priority, notes,  rectification_status,  severity;
    EditText desc;
    List<DisciplineCustomClass> disciplineCustomClassList;
    List<AreaList> areaListsTemp;
    List<GetUserListResponse> userDialogListTemp;
    List<DisciplineCustomClass> disciplineCustomClassListTemp;
    List<DisciplineNewCustomClass> disciplineNewCustomClassList;
    List<DisciplineNewCustomClass> disciplineNewCustomClassListTemp;
    List<GetUserListResponse> notifyUserDialogListTemp;
    List<UserDetailsListResponse> userDetailsResponseList;
    List<SpecialisationCustomClass> specialisationCustomClassListTemp;
    List<OriginListCustomClass> originListCustomClassListTemp;
    List<String> pathLocal;
    List<Uri> uris;
    List<String> diskFileDetailList;
    List<String> pathGlobal;
    CreateNcrPresenter createNcrPresenter;
    DocumentAddPresenter documentAddPresenter;
    List<String> selectList;
    List<Integer> docIds;
    List<Integer> taskIds;
    EditText approver, notify, authorise_closure;
    int defect_cat_id;
    int areaId;
    int defectId;
    Integer approverId;
    int origin_id;
    int globalCounter = 0;
    int createResolveUsers = 3;
    int createNotificationUsers = 5;
    int createClosureUsers = 7;
    List<NCRResolveUser> ncrResolveUserList;
    List<NCRNotificationUser> ncrNotificationUserList;
    List<NCRClosureUser> ncrClosureUserList;
    EditText agency;
    EditText penality;
    ImageView set_image;
    ArrayAdapter<Person> adapter_notify;
    ArrayAdapter<Person> adapter_approver;
    ArrayAdapter<Person> adapter_AuthoriseClosure;
    Person[] personList_Notify;
    Person[] personList_Approver;
    Person[] personList_AuthoriseClosure;
    List<GetUserListResponse> userListResponses;
    EditText snag_num;
    int ncrStatus;
    ContactsCompletionView completionView_notify;
    ContactsCompletionView completionView_approver;
    ContactsCompletionView completionView_authorise_closure;
    List<NcrClosureCustomUsers> snagDetailsClosureUsersList;
    List<NcrNotificationCustomUsers> snagDetailsNotificationUsersList;
    List<NcrResolveCustomUsers> snagResolveCustomUsersList;
    EditText editTextGlobal;
    List<SnagGroupListCustomClass> snagGroupListCustomClassListTemp;
    List<NcrGroupDetailsCustomClass> snagGroupDetailsCustomClassList;
    List<SnagGroupListCustomClass> issueGroupListCustomClassList;
    List<CustomPropertyDetail> saveCustomPropertyList;
    FloatingActionButton fab_create_ncr;
    List<CustomPropertyDefectAndNcr> customPropertyDefectAndNcrList;
    double complianceDurationVal;

    int templateId, passId;

    private List<ObjectPropertiesList> objectPropertiesListListGlobal;
    List<SnagStatusFiles> snagStatusFilesListGlobal;
    List<SnagStatusFiles> snagStatusFilesListTemp;
    List<SnagStatusFiles> diskFileDetailListNew;
    EditText created_date;
    EditText rectification_remarks;
    EditText root_cause_of_incident;
    DatePickerDialog.OnDateSetListener date_for_create;
    DatePickerDialog.OnDateSetListener date_for_custom;
    Calendar myCalendar_creaeDate;
    String encd_date;
    TextView notify_hint;
    ImageView img_view_add;
    Button group_detail_btn;
    String toBeFixedByLoginName = "";
    int priorityId, severityId, isRectifiableId;
    String project_description;
    String patternDate_show;
    String patternDate_to_send = "dd/MMM/yyyy hh:mm a";
    int complianceType;
    String property;
    LinearLayout ln_basic_details_parent, ln_advanced_details_parent, ln_documents_parent,
            ln_basic_details_child, ln_advanced_details_child, ln_documents_child,
            linear_custom_property;

    RecyclerView ncr_image_recycler;
    LinearLayoutManager layoutManager;
    NcrImageAdapter ncrImageAdapter;

    private static final String TAG = "CreateNcrTab1Fragment";
    SharedPreferences.Editor editor;
    String date_from = "";

    Calendar myCalendar;
    Calendar myCalendar_custom;
    DatePickerDialog.OnDateSetListener date;
    String fromCount;

    List<ComplianceModel> complianceModelList;
    Spinner compliance_spinner;

    int user_id;

    EditText compliance_duration;
    /**
     * Static, so one value is shared by every instance of this fragment.
     */
    static int process_status;
    String project_number;
    String project_number_shrd;
    int originId;
    List<CustomPropertyDetail> saveCustomPropertyListTemp;
    String customPropertyCalledFrom = "";


    /**
     * Requires fragment arguments; getArguments() is dereferenced without a null check. Missing
     * ints read as 0, and a missing "property_value" leaves property null.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.create_ncr_tab1_fragment, container, false);

        order_id = getArguments().getString("order_id", null);
        project_number = getArguments().getString("project_number", "");
        fromCount = getArguments().getString("fromCount", "");
        project_description = getArguments().getString("project_description", "");
        ncrStatus = getArguments().getInt("ncr_status");
        originId = getArguments().getInt("origin_id");
        property = getArguments().getString("property_value");
        sharedpreferences = getContext().getSharedPreferences(mypreference,
                Context.MODE_PRIVATE);
        patternDate_show = sharedpreferences.getString("CommonDateFormat", "dd/MMM/yyyy hh:mm aaa");

        str_login_name_send = sharedpreferences.getString("Login", null);
        str_user_name = sharedpreferences.getString("Login_Name", null);
        // Stays -1 when no "UserId" has been stored.
        user_id = sharedpreferences.getInt("UserId", -1);

        project_number_shrd = sharedpreferences.getString("project_number_shrd", "");

        commonService = new CommonService();
        pd = new TransparentProgressDialog(getContext());
        documentAddPresenter = new DocumentAddPresenter(CreateNcrTab1Fragment.this);
        createSnagPresenter = new CreateSnagPresenter(CreateNcrTab1Fragment.this);
        createNcrPresenter = new CreateNcrPresenter(CreateNcrTab1Fragment.this);

        // Server lookups start only when a connection exists and an order id was passed; otherwise
        // the form opens without them.
        if (commonService.checkConnection()) {
            pd.show();
            if (order_id != null) {
                createSnagPresenter.getNumberingTemplatePre(order_id, -1);
                createSnagPresenter.getUsersPreSnag("snag_notify", order_id, "");
            }

        }
        // Must run before any field below is touched, since the spinner, edit texts and buttons
        // are only bound here.
        initViews(view);

        compliance_spinner.setOnItemSelectedListener(this);
        // List order fixes spinner positions: position 0 is Days, so Days is the default
        // selection. Stored values are not positions, e.g. Hours is at position 1 with value 2
        // going to Days and 1 to Hours.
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

        ArrayAdapter<ComplianceModel> aa = new ArrayAdapter<ComplianceModel>(getContext(), android.R.layout.simple_spinner_item, complianceModelList);
        //Setting the ArrayAdapter data on the Spinner
        aa.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        compliance_spinner.setAdapter(aa);


        // The touch listener reads saveCustomPropertyList only when the user taps, so the list
        // being created a few lines later is enough.
        clearEditTextValue(penality, "penality");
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

        Log.d("kkk", "" + pathLocal.size());
        // pathLocal was just created, so it is always empty here and the placeholder image ends up
        // visible.
        if (pathLocal.size() == 0) {
            if (set_image.getVisibility() == View.GONE) {
                set_image.setVisibility(View.VISIBLE);
            }
        } else {
            if (set_image.getVisibility() == View.VISIBLE) {
                set_image.setVisibility(View.GONE);
            }
        }

        myCalendar = Calendar.getInstance();
        myCalendar_creaeDate = Calendar.getInstance();
        myCalendar_custom = Calendar.getInstance();


        datepicker();
        datepickerForCreate();
        datePickerForCustom();

        // Defaults for a new NCR: severity and priority Low and rectifiable Yes, each with id 0.
        severity.setText(getString(R.string.Str_Low));
        severityId = 0;
        priority.setText(getString(R.string.Str_Low));
        priorityId = 0;
        rectification_status.setText(R.string.Str_Yes);
        isRectifiableId = 0;
        // This fixed pattern feeds DateEncode and is separate from the display pattern, so
        // changing the user's display format does not change the encoded value.
        String DateFormat = "dd-MMM-yyyy hh:mm:ss a";
        final String date = new SimpleDateFormat(DateFormat,
                Locale.getDefault()).format(new Date());
        Log.d("hhh", date);
        String DateFormat1 = patternDate_show;
        String date1 = new SimpleDateFormat(DateFormat1,
                Locale.getDefault()).format(new Date());
        // SimpleDateFormat can give lowercase markers in some locales; e.g. "03:07 pm" is shown as
        // "03:07 PM".
        created_date.setText(date1.replace("am", "AM").replace("pm", "PM"));
        encd_date = DateEncode(date);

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
        // Only a finger lift inside the right-hand drawable counts, measured by its width from the
        // right edge of the field, e.g. right edge 900 and icon width 60 means raw x of 840 or
        // more.
        et.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    // Long-clicking is switched off on a clear tap, and the event is consumed even
                    // when the field is already empty, so the field's click handler does not run
                    // for it.
                    if (event.getRawX() >= (et.getRight() - et.getCompoundDrawables()[2].getBounds().width())) {
                        et.setLongClickable(false);
                        if (!et.getText().toString().equalsIgnoreCase("")) {
                            et.setText("");
                            // Matching entries are swapped for null in place instead of removed,
                            // so indices stay aligned and the loop does not skip the element after
                            // a match.
                            for (int i = 0; i < saveCustomPropertyList.size(); i++) {
                                if (saveCustomPropertyList.get(i).getcHARFIELD().equalsIgnoreCase(fromWhichEt)) {
                                    saveCustomPropertyList.remove(i);
                                    saveCustomPropertyList.add(i, null);
                                }
                            }
                            // remove(null) drops one null per call and returns false once none are
                            // left, so this empty loop strips all the placeholders.
                            do {
                            } while (saveCustomPropertyList.remove(null));
                            // Whether the field had zero or several saved entries, it ends with
                            // exactly one blank entry whose LOV id is 0, which records the cleared
                            // state.
                            CustomPropertyDetail pd = new CustomPropertyDetail();
                            pd.setcHARFIELD(fromWhichEt);
                            pd.setcHARVALUE("");
                            pd.setlOVID(0);
                            saveCustomPropertyList.add(pd);

                            updateMandatory(fromWhichEt, "");
                            // Agency is cleared together with the fixer, and each lookup field
                            // also empties its cached selection list.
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
                        // Consumes the event so the tap on the icon is not also handled as a
                        // normal touch.
                        return true;
                    }
                }
                // Other touches fall through to the default handling, including the click listener
                // set in onCreateView.
                return false;
            }
        });
    }


    /**
     * Picker result for the created date. DatePicker months are zero-based like Calendar.MONTH, so
     * they are copied directly. The time of day is left as it was when the calendar was created.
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
     * Same as the created-date picker but writes to the calendar used for custom date properties;
     * the time of day is not reset here either.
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
     * Target-date picker. Unlike the other two pickers, it also moves the time to 23:59:00 so the
     * whole chosen day counts.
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
                myCalendar.set(Calendar.SECOND, 00);
                // Called only after the time is set, so the updated label sees the end-of-day
                // value.
                updateLabel();

            }

        };
    }

}
