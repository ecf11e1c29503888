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

/**
 * This is the first tab of issue creation. The fragment itself is the click, spinner, token and
 * file-upload listener and the presenters' view, so every callback lands on this instance.
 */
public class CreateIssueTab1Fragment extends Fragment implements CreateIssueView, View.OnClickListener, OnMultipleFileUploaded, TokenCompleteTextView.TokenListener<Person>, AdapterView.OnItemSelectedListener
{
    private static final String TAG = "CreateIsueTab1Fragment";
    private static final int REQUEST_CODE = 6384;
    View view;
    public static final String mypreference = "mypref";

    SharedPreferences sharedpreferences;
    SharedPreferences.Editor editor;
    CommonService commonService;
    TransparentProgressDialog pd;
    CreateSnagPresenter createSnagPresenter;
    CreateIssuePresenter createIssuePresenter;
    int user_id;
    String str_login_name_send;
    String str_user_name;
    String order_id;
    LinearLayoutManager layoutManager;

    EditText snag_num, boq_item, agency, notes, defect_category, rectification_status, location, desc, discipline,
            priority, to_be_fixed_by, specialisation, vendor, area, created_date, target_date, rectification_remarks, severity,
            root_cause_of_incident;
    int templateId;
    int isRectifiableId;

    int severityId, areaId, priorityId;
    Integer boqId;
    Integer approverId;
    int defectId, defect_cat_id, origin_id;
    LinearLayout ln_basic_details_parent, ln_advanced_details_parent, ln_documents_parent;
    LinearLayout ln_basic_details_child, ln_advanced_details_child, ln_documents_child;
    ImageView img_view_add, set_image;
    RecyclerView issue_image_recycler;
    List<String> pathGlobal, pathLocal, diskFileDetailList;
    List<Uri> uris;
    List<Integer> docIds;
    List<Integer> taskIds;
    DatePickerDialog.OnDateSetListener date, date_for_create, date_for_custom;
    Calendar myCalendar, myCalendar_creaeDate, myCalendar_custom;
    List<UserDetailsListResponse> userDetailsResponseList;
    Uri imageUri;
    DocumentAddPresenter documentAddPresenter;
    IssueImageAdapter issueImageAdapter;
    FloatingActionButton fab_create_issue;
    String encd_date;
    String date_from = "";
    int globalCounter = 0;
    List<String> selectList;

    List<GetUserListResponse> userDialogListTemp;
    List<GetUserListResponse> notifyUserDialogListTemp;
    List<DisciplineCustomClass> disciplineCustomClassListTemp;
    List<SpecialisationCustomClass> specialisationCustomClassListTemp;
    List<AreaList> areaListsTemp;
    List<OriginListCustomClass> originListCustomClassListTemp;
    List<DisciplineNewCustomClass> disciplineNewCustomClassList;
    List<DisciplineNewCustomClass> disciplineNewCustomClassListTemp;
    List<SnagGroupListCustomClass> snagGroupListCustomClassListTemp;
    List<IssueClosureUser> snagClosureUserList;
    String patternDate_show;

    String fromCount;

    int createResolveUsers = 3;
    int createNotificationUsers = 5;
    int createClosureUsers = 7;

    String toBeFixedByLoginName = "";

    List<SnagStatusFiles> diskFileDetailListNew;
    List<IssueNotificationUser> snagNotificationUserList;
    List<IssueResolveUser> snagResolveUserList;
    List<CustomPropertyDefectAndNcr> customPropertyDefectAndNcrList;
    List<DisciplineCustomClass> disciplineCustomClassList;
    List<GetUserListResponse> userListResponses;
    List<DefectCategoryCustomClass> defectCategoryCustomClassList;
    /**
     * The send pattern stays fixed whatever display format is stored in preferences.
     */
    String project_number, patternDate_to_send = "dd/MMM/yyyy hh:mm a", project_number_shrd;
    String customPropertyCalledFrom = "";
    ArrayAdapter<Person> adapter_notify, adapter_AuthoriseClosure, adapter_approver;

    Person[] personList_Notify, personList_AuthoriseClosure, personList_Approver;
    ContactsCompletionView completionView_notify, completionView_approver, completionView_authorise_closure;
    LinearLayout linear_custom_property;
    Button group_detail_btn;
    EditText editTextGlobal;
    EditText compliance_duration, penality;
    EditText approver, authorise_closure, notify;
    List<CustomPropertyDetail> saveCustomPropertyList, saveCustomPropertyListTemp;
    List<IssueGroupDetailsCustomClass> snagGroupDetailsCustomClassList;
    List<SnagGroupListCustomClass> issueGroupListCustomClassList;
    List<IssueClosureCustomUsers> snagDetailsClosureUsersList;
    List<IssueResolveCustomUsers> snagResolveCustomUsersList;
    List<IssueNotificationCustomUsers> snagDetailsNotificationUsersList;
    TextView notify_hint;
    Spinner compliance_spinner;
    double complianceDurationVal;
    int complianceType;
    List<ComplianceModel> complianceModelList;
    List<SnagStatusFiles> snagStatusFilesListTemp, snagStatusFilesListGlobal;
    /**
     * The field is static, so its value is shared by every instance of this fragment.
     */
    static int process_status;

    int issueStatus;
    int originId;
    int passId;
    String project_description;

    private List<ObjectPropertiesList> objectPropertiesListListGlobal;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.create_issue_tab1_fragment, container, false);
        // The arguments bundle must be set, because it is read here without a null check. A
        // missing order_id becomes null.
        order_id = getArguments().getString("order_id", null);
        project_number = getArguments().getString("project_number", "");
        fromCount = getArguments().getString("fromCount", "");
        project_description = getArguments().getString("project_description", "");
        issueStatus = getArguments().getInt("issue_status");
        originId = getArguments().getInt("origin_id");
        sharedpreferences = getContext().getSharedPreferences(mypreference, Context.MODE_PRIVATE);
        // If no format is stored, display dates use "dd/MMM/yyyy hh:mm aaa".
        patternDate_show = sharedpreferences.getString("CommonDateFormat", "dd/MMM/yyyy hh:mm aaa");
        str_login_name_send = sharedpreferences.getString("Login", null);
        str_user_name = sharedpreferences.getString("Login_Name", null);
        project_number_shrd = sharedpreferences.getString("project_number_shrd", "");

        // The value is -1 when no user id has been stored.
        user_id = sharedpreferences.getInt("UserId", -1);
        commonService = new CommonService();
        pd = new TransparentProgressDialog(getContext());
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
            // Loading only starts when the arguments carry an order id.
            if (order_id != null) {
                createSnagPresenter.getNumberingTemplatePre(order_id, -1);
                createSnagPresenter.getUsersPreSnag("snag_notify", order_id, "");
            }
        }

        // initViews must run before anything below, because every view field it assigns is used
        // from here on.
        initViews(view);

        compliance_spinner.setOnItemSelectedListener(this);
        complianceModelList = new ArrayList<>();

        // Each unit's value is its own code, not its position: Days 2, Hours 1, Weeks 3, Months 4,
        // Years 5. Days is added first, so it is the spinner's initial choice. A selected position
        // must be mapped through complianceModelList to get the code.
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

        ArrayAdapter<ComplianceModel> adp1 = new ArrayAdapter<ComplianceModel>(getContext(), android.R.layout.simple_spinner_item, complianceModelList);
        adp1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        compliance_spinner.setAdapter(adp1);

        clearEditTextValue(penality, "penality");

        // This replaces the list made earlier. The clear listeners read the field when touched, so
        // they always work on the current list.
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
        // pathLocal was just created and is empty here, so the placeholder image is always shown
        // on first load.
        if (pathLocal.size() == 0) {
            if (set_image.getVisibility() == View.GONE) {
                set_image.setVisibility(View.VISIBLE);
            }
        } else {
            if (set_image.getVisibility() == View.VISIBLE) {
                set_image.setVisibility(View.GONE);
            }
        }


        // All three calendars start at the current date and time. Each picker then overwrites only
        // the parts it sets.
        myCalendar = Calendar.getInstance();
        myCalendar_creaeDate = Calendar.getInstance();
        myCalendar_custom = Calendar.getInstance();

        // These calls build the date-set listeners and store them in date, date_for_create and
        // date_for_custom. They must run before any picker is shown.
        datepicker();
        datepickerForCreate();
        datePickerForCustom();


        // Severity and priority both default to Low with id 0. Rectifiable defaults to Yes, which
        // also uses id 0.
        severity.setText(getString(R.string.Str_Low));
        severityId = 0;

        priority.setText(getString(R.string.Str_Low));
        priorityId = 0;

        rectification_status.setText(getString(R.string.Str_Yes));
        isRectifiableId = 0;

        // This fixed pattern feeds the encoded date and is kept apart from the user's display
        // pattern. It does not change with the stored format.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd-MMM-yyyy hh:mm:ss a", Locale.getDefault());
        String currentDate = simpleDateFormat.format(new Date());
        Log.d("hhh", currentDate);

        SimpleDateFormat simpleDateFormat1 = new SimpleDateFormat(patternDate_show, Locale.getDefault());
        String currentDate1 = simpleDateFormat1.format(new Date());
        // Some locales print am/pm in lower case, so the marker is forced to upper case for
        // display.
        currentDate1 = currentDate1.replace("am", "AM").replace("pm", "PM");

        created_date.setText(currentDate1);
        // encd_date is built from the fixed-pattern string, not from the displayed text.
        encd_date = DateEncode(currentDate);


        defect_category.setOnClickListener(this);
        // Each tag passed here names the custom property field that is removed and re-added as
        // empty when the field is cleared.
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
        // The tag is "boq", not "boq_item". It must match the check in clearEditTextValue and the
        // saved property's field name.
        clearEditTextValue(boq_item, "boq");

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
     * Tapping the right-hand drawable clears the field, its saved custom property and any
     * selection that depends on it. A touch anywhere else falls through, so the field's click
     * handler still opens its picker.
     */
    private void clearEditTextValue(final EditText et, final String fromWhichEt) {
        et.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Compound drawables come in the order left, top, right, bottom, so index 2 is the
                // clear icon at the end of the field.
                final int DRAWABLE_RIGHT = 2;
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (event.getRawX() >= (et.getRight() - et.getCompoundDrawables()[DRAWABLE_RIGHT].getBounds().width())) {
                        et.setLongClickable(false);
                        if (!et.getText().toString().equalsIgnoreCase("")) {
                            et.setText("");
                            // Matches are swapped for null and then purged, so removing inside the
                            // loop never shifts the indices still to be visited.
                            for (int i = 0; i < saveCustomPropertyList.size(); i++) {
                                if (saveCustomPropertyList.get(i).getcHARFIELD().equalsIgnoreCase(fromWhichEt)) {
                                    saveCustomPropertyList.remove(i);
                                    saveCustomPropertyList.add(i, null);
                                }
                            }
                            while (saveCustomPropertyList.remove(null)) ;

                            // After the purge, exactly one entry for this field remains: an empty
                            // value with LOV id 0, so the cleared state is saved rather than just
                            // dropped.
                            CustomPropertyDetail customPropertyChar = new CustomPropertyDetail();
                            customPropertyChar.setcHARFIELD(fromWhichEt);
                            customPropertyChar.setcHARVALUE("");
                            customPropertyChar.setlOVID(0);
                            saveCustomPropertyList.add(customPropertyChar);

                            updateMandatory(fromWhichEt, "");

                            // Clearing the fixer also clears the agency text and the chosen users,
                            // because both follow from that selection.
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
                                // A null boqId means no BOQ item is chosen.
                                boqId = null;
                            } else if (fromWhichEt.equalsIgnoreCase("vendor")) {
                                originListCustomClassListTemp.clear();
                            } else if (fromWhichEt.equalsIgnoreCase("specialisation")) {
                                specialisationCustomClassListTemp.clear();
                            }
                            // The touch is consumed here, so the click listener does not reopen
                            // the picker right after the clear.
                            return true;
                        }
                        // A tap on the icon of a field that is already empty is consumed too, and
                        // does nothing.
                        return true;
                    }
                }
                // Returning false leaves the event to normal handling, so ordinary taps reach
                // onClick.
                return false;
            }
        });
    }

    /**
     * Only the day is replaced, so the creation date keeps the time of day its calendar already
     * held.
     */
    private void datepickerForCreate() {

        date_for_create = new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                  int dayOfMonth) {
                // DatePicker months are zero-based, the same as Calendar.MONTH, so the value is
                // passed through unchanged.
                myCalendar_creaeDate.set(Calendar.YEAR, year);
                myCalendar_creaeDate.set(Calendar.MONTH, monthOfYear);
                myCalendar_creaeDate.set(Calendar.DAY_OF_MONTH, dayOfMonth);

                updateLabel();
            }
        };
    }

    /**
     * Same as the creation picker: the date changes and the time of day is left alone.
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
                // With the minute at 59 and the second at 0, the target time ends up as 23:59:00
                // on the chosen day.
                myCalendar.set(Calendar.MINUTE, 59);
                myCalendar.set(Calendar.SECOND, 0);
                updateLabel();
            }
        };
    }

}
