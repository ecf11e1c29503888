package com.app.wrench.smartprojectipms.Tabs_Edit_Snag;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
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
import com.app.wrench.smartprojectipms.view.SnagEditTab1View;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * First tab of the snag edit screen. It binds the form fields, sets up the date pickers and
 * spinners, and asks the presenter for users when a connection is available. The fragment itself
 * handles clicks, token changes, file upload callbacks and spinner selections.
 */
public class EditSnagFragment1 extends Fragment implements SnagEditTab1View, View.OnClickListener,
        TokenCompleteTextView.TokenListener<Person>, OnMultipleFileUploaded, AdapterView.OnItemSelectedListener {
    EditText snag_num, desc, status, defect_category, discipline, to_be_fixed_by, agency, area,
            created_date, target_date, penality, priority, location, notes, created_by, specialisation, vendor, boq_item,
            severity, rectification_remarks, area_description, actual_finish_date, compliance_duration, root_cause_of_incident;
    Spinner compliance_spinner;
    List<ComplianceModel> complianceModelList;
    ArrayAdapter<ComplianceModel> spinnerDataAdapter;

    AppCompatSpinner spinner_rectification_status;
    ImageView img_view_add, set_image;
    RecyclerView snag_image_recycler;
    ContactsCompletionView completionView_approver, completionView_notify, completionView_authorise_closure;
    Activity activity;
    DatePickerDialog.OnDateSetListener date, date_for_create, date_for_custom;
    Calendar myCalendar, myCalendar_creaeDate, myCalendar_custom;
    List<OriginListCustomClass> originListCustomClassListTemp;
    List<SnagDetailsCustomDocuments> snagDetailsDocumentsList, snagDetailsDocumentsListRemoval, snagDetailsDocumentsListAdd;
    LinearLayout ln_snag_images, ln_documents_parent, ln_basic_details_parent, ln_advanced_details_parent, ln_basic_details_child,
            ln_advanced_details_child, linear_custom_property;
    LinearLayoutManager layoutManager;
    CreateSnagPresenter createSnagPresenter;
    List<SnagNotificationCustomUsers> snagDetailsNotificationUsersList;
    List<SnagClosureCustomUsers> snagDetailsClosureUsersList;
    List<SnagResolveUser> snagResolveUserList, snagResolveRemoveuserList;
    List<SnagNotificationUser> snagNotificationUserList, snagNotificationRemoveuserList;
    List<SnagClosureUser> snagClosureUserList, snagClosureRemoveuserList;
    Integer snagId, snagStatus, snagStatusNew;
    TransparentProgressDialog pd;
    CommonService commonService;
    List<SnagImages> snagImagesList, snagImagesTemp;
    CardView card_view_image, cardview_basic_details, cardview_advanced;
    SnagDetailsPage snagDetailsPage;
    SnagHeader snagHeader;
    List<DisciplineCustomClass> disciplineCustomClassList, disciplineCustomClassListTemp;
    List<SpecialisationCustomClass> specialisationCustomClassListTemp;
    List<UserDetailsListResponse> userDetailsResponseList;
    List<SnagTasksCustom> snagTaskList;
    List<String> pathGlobal, pathLocal;
    List<AreaList> areaListsTemp;
    List<GetUserListResponse> userDialogListTemp, userApproverListTemp;
    FloatingActionButton fab_create_snag, fab_update_snag;
    String patternDate_show, orderId;
    List<Uri> uris;
    List<SnagCustomFiles> snagFilesList;
    ArrayList<SnagStatusClass> snagStatus_rectification;
    List<DefectCategoryCustomClass> defectCategoryCustomClassList;
    SharedPreferences sharedpreferences;

    List<SnagResolveCustomUsers> snagResolveCustomUsersListRemoval;
    private List<EditText> editTextCollection;
    List<DocTaskStatus> docTaskStatusesList_priority, docTaskStatusesList_severity;
    List<DisciplineNewCustomClass> disciplineNewCustomClassList, disciplineNewCustomClassListTemp;
    List<CustomPropertyDefectAndNcr> customPropertyDefectAndNcrList;
    List<CustomPropertyLovDetails> customPropertyLovDetailsList;
    List<CustomPropertyDetail> saveCustomPropertyList, saveCustomPropertyListTemp;
    private List<ObjectPropertiesList> objectPropertiesListListGlobal;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        sharedpreferences = getContext().getSharedPreferences("mypref", Context.MODE_PRIVATE);
        pd = new TransparentProgressDialog(getContext());
        commonService = new CommonService();
        // getArguments() must return a bundle here or this line throws. A missing snag_id gives
        // -1.
        snagId = getArguments().getInt("snag_id", -1);
        orderId = getArguments().getString("order_id");
        // These two keys have no explicit default, so a missing key yields 0, not null.
        snagStatus = getArguments().getInt("snag_Status");
        snagStatusNew = getArguments().getInt("snag_Status_new");
        // The stored format wins when present. Otherwise dates are shown as day/month-name/year
        // with a 12-hour time and AM/PM marker.
        patternDate_show = sharedpreferences.getString("CommonDateFormat", "dd/MMM/yyyy hh:mm aaa");

        // Every list, view, listener and adapter below is set up only when this check passes. When
        // it fails, the fields stay null and the views are never bound, so anything that later
        // touches them on this fragment will fail.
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
            // Copy and paste are blocked on these entry fields through the shared service. The
            // same is applied below to penality, compliance_duration, root_cause_of_incident and
            // the other text fields.
            commonService.disableCopyPaste(penality);
            actual_finish_date = view.findViewById(R.id.actual_finish_date);
            compliance_duration = view.findViewById(R.id.compliance_duration);
            commonService.disableCopyPaste(compliance_duration);
            root_cause_of_incident = view.findViewById(R.id.root_cause_of_incident);
            commonService.disableCopyPaste(root_cause_of_incident);
            compliance_spinner = view.findViewById(R.id.compliance_spinner);
            // Set Adapter
            complianceModelList = new ArrayList<>();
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

            // ArrayAdapter shows each ComplianceModel through its toString(), so the displayed
            // label depends on that method.
            spinnerDataAdapter = new ArrayAdapter<>(getContext(),
                    android.R.layout.simple_spinner_item, complianceModelList);
            spinnerDataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            compliance_spinner.setAdapter(spinnerDataAdapter);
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
            // Assumes the fragment's context is an Activity. Any other host context makes this
            // cast throw ClassCastException.
            activity = (Activity) (getContext());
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


            // While notes has focus, the parent is asked not to steal the touch, so the field can
            // scroll its own text inside a scrolling container. Returning false still lets the
            // EditText handle the event normally.
            notes.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    if (notes.hasFocus()) {
                        view.getParent().requestDisallowInterceptTouchEvent(true);
                        switch (motionEvent.getAction() & MotionEvent.ACTION_MASK){
                            // On a scroll action the parent is allowed to intercept again and the
                            // event is consumed here.
                            case MotionEvent.ACTION_SCROLL:
                                view.getParent().requestDisallowInterceptTouchEvent(false);
                                return true;
                        }
                    }
                    return false;
                }
            });



            // Each section header toggles its child panel between VISIBLE and GONE. GONE removes
            // the panel from layout rather than just hiding it.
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


            // Both floating buttons share this fragment's onClick, which must tell them apart by
            // view.
            fab_create_snag.setOnClickListener(this);

            fab_update_snag.setOnClickListener(this);


            final int date = myCalendar.get(Calendar.DAY_OF_MONTH);
            final int month = myCalendar.get(Calendar.MONTH);
            final int year = myCalendar.get(Calendar.YEAR);

            // The this. prefix is required because the local int date above shadows the listener
            // field of the same name.
            this.date = new DatePickerDialog.OnDateSetListener() {

                public void onDateSet(DatePicker datePicker, int year, int monthOfYear, int dayOfMonth) {
                    myCalendar.set(Calendar.YEAR, year);
                    // DatePicker months are 0-based like Calendar.MONTH, so the value passes
                    // through unchanged. January arrives as 0.
                    myCalendar.set(Calendar.MONTH, monthOfYear);
                    myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);

                    // The chosen target day is pinned to 23:59:00, so it counts through the end of
                    // that day. Picking the 5th gives the 5th at 23:59:00, whatever time the
                    // calendar held before.
                    myCalendar.set(Calendar.HOUR_OF_DAY, 23);
                    myCalendar.set(Calendar.MINUTE, 59);
                    myCalendar.set(Calendar.SECOND, 0);

                    updateLabel();
                }

            };

            // Unlike the target date, the create date keeps the time of day the calendar already
            // holds, which is the moment getInstance ran unless changed elsewhere.
            date_for_create = new DatePickerDialog.OnDateSetListener() {

                public void onDateSet(DatePicker datePicker, int year, int monthOfYear, int dayOfMonth) {
                    myCalendar_creaeDate.set(Calendar.YEAR, year);
                    myCalendar_creaeDate.set(Calendar.MONTH, monthOfYear);
                    myCalendar_creaeDate.set(Calendar.DAY_OF_MONTH, dayOfMonth);


                    updateLabel();
                }

            };

            // Custom property dates keep their own calendar, so picking one does not disturb the
            // target or create dates.
            date_for_custom = new DatePickerDialog.OnDateSetListener() {

                public void onDateSet(DatePicker datePicker, int year, int monthOfYear, int dayOfMonth) {
                    myCalendar_custom.set(Calendar.YEAR, year);
                    myCalendar_custom.set(Calendar.MONTH, monthOfYear);
                    myCalendar_custom.set(Calendar.DAY_OF_MONTH, dayOfMonth);


                    updateLabel();
                }

            };


            // The rectification spinner uses the app's own item and dropdown layouts, unlike the
            // compliance spinner, which uses the platform ones.
            ArrayAdapter<SnagStatusClass> myAdapter_status_rectification = new ArrayAdapter<>(getContext(), R.layout.custom_spinner_item, snagStatus_rectification);
            myAdapter_status_rectification.setDropDownViewResource(R.layout.simple_spinner_dropdown);
            spinner_rectification_status.setAdapter(myAdapter_status_rectification);


            // Images are laid out horizontally in normal, non-reversed order.
            layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
            snag_image_recycler.setLayoutManager(layoutManager);


            snagHeader.setOPERATION_ID(1);
            createSnagPresenter = new CreateSnagPresenter(this);


            // The connection is checked again right before the request. The progress dialog is
            // shown only when the request is actually issued.
            if (commonService.checkConnection()) {// checking if internet is available
                createSnagPresenter.getUsersPreSnag("snag_notify", orderId, "");
                pd.show();
            }


        }
        // Runs after the setup above and also when the connection check failed.
        super.onViewCreated(view, savedInstanceState);
    }




}
