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

/**
 * First tab of the create-snag form. It serves as its own click, token, file-upload and spinner
 * listener and as the view for both presenters.
 */
public class CreateSnagTab1Fragment extends Fragment implements View.OnClickListener, CreateSnagView, TokenCompleteTextView.TokenListener<Person>, OnMultipleFileUploaded, AdapterView.OnItemSelectedListener {
    FloatingActionButton fab_create_snag;
    TextView notify_hint;
    Calendar myCalendar,myCalendar_custom,myCalendar_creaeDate;
    DatePickerDialog.OnDateSetListener date,date_for_custom,date_for_create;
    EditText editTextGlobal;
    CreateSnagPresenter createSnagPresenter;
    public static final String mypreference = "mypref";
    SharedPreferences sharedpreferences;
    SharedPreferences.Editor editor;
    int templateId;
    Integer approverId;
    int isRectifiableId;
    /**
     * static, so one value is shared by every instance of this fragment.
     */
    static int process_status;
    ArrayAdapter<Person> adapter_notify;
    ArrayAdapter<Person> adapter_approver;
    ArrayAdapter<Person> adapter_AuthoriseClosure;
    String str_user_name,str_login_name_send,order_id,patternDate_show,patternDate_to_send="dd/MMM/yyyy hh:mm a",project_number,fromCount,project_number_shrd,project_description,encd_date,toBeFixedByLoginName="";
    Person[] personList_Notify;
    Person[] personList_Approver;
    Person[] personList_AuthoriseClosure;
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
    List<CustomPropertyDetail> saveCustomPropertyList,saveCustomPropertyListTemp;
    List<SnagDetailsPage> snagDetailsPageList;
    Integer boqId;
    int snagStatus,originId,severityId,priorityId,defect_cat_id,areaId,complianceType,origin_id,passId;
    TransparentProgressDialog pd;
    EditText notes,target_date,root_cause_of_incident,penality,compliance_duration,desc,rectification_status,rectification_remarks,notify,authorise_closure,severity,snag_num,location,area,discipline,priority,defect_category,created_date,to_be_fixed_by,vendor,agency,specialisation,boq_item,approver;
    Button group_detail_btn;
    ImageView img_view_add,set_image;
    LinearLayout linear_custom_property,ln_documents_child,ln_documents_parent,ln_basic_details_parent,ln_basic_details_child,ln_advanced_details_parent,ln_advanced_details_child;
    LinearLayoutManager layoutManager;
    RecyclerView snag_image_recycler;
    String customPropertyCalledFrom="";
    double complianceDurationVal;
    Spinner compliance_spinner;
    List<SnagStatusFiles> snagStatusFilesListTemp,snagStatusFilesListGlobal;
    List<SnagStatusFiles> diskFileDetailListNew;
    Uri imageUri;
    List<Integer> docIds;
    List<Integer> taskIds;
    List<String> diskFileDetailList,pathGlobal,pathLocal;
    List<Uri> uris;
    List<String> selectList;
    String date_from="";
    SnagImageAdapter snagImageAdapter;

    CommonService commonService;
    View view;
    ContactsCompletionView completionView_notify,completionView_approver,completionView_authorise_closure;
    private static final int REQUEST_CODE = 6384;
    private static final String TAG = "CreateSnagTab1Fragment";
    DocumentAddPresenter documentAddPresenter;
    int defectId;

    private List<ObjectPropertiesList> objectPropertiesListListGlobal;
    List<SnagResolveUser> snagResolveUserList;
    List<SnagResolveCustomUsers> snagResolveCustomUsersList;
    List<SnagNotificationUser> snagNotificationUserList;
    List<SnagNotificationCustomUsers> snagDetailsNotificationUsersList;
    List<SnagClosureUser> snagClosureUserList;
    List<SnagClosureCustomUsers> snagDetailsClosureUsersList;
    List<SnagGroupDetailsCustomClass> snagGroupDetailsCustomClassList;
    List<SnagGroupListCustomClass> snagGroupListCustomClassList,snagGroupListCustomClassListTemp;

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.create_snag, container, false);
        // getInt falls back to 0 when snag_status or origin_id is absent, so a missing argument
        // reads as id 0.
        order_id=getArguments().getString("order_id",null);
        project_number=getArguments().getString("project_number","");
        fromCount=getArguments().getString("fromCount","");
        project_description=getArguments().getString("project_description","");
        snagStatus=getArguments().getInt("snag_status");
        originId=getArguments().getInt("origin_id");

        sharedpreferences = getContext().getSharedPreferences(mypreference,
                Context.MODE_PRIVATE);
        patternDate_show=sharedpreferences.getString("CommonDateFormat","dd/MMM/yyyy hh:mm aaa");

        str_login_name_send=sharedpreferences.getString("Login",null);
        str_user_name=sharedpreferences.getString("Login_Name",null);
        // user_id is -1 when no user id has been saved.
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

        // Both requests need an order id, so without one the form opens with no numbering template
        // and no notify users loaded. The progress dialog is still shown whenever a connection
        // exists.
        if(commonService.checkConnection()){
            pd.show();
            if(order_id!=null){
                createSnagPresenter.getNumberingTemplatePre(order_id, -1);
                createSnagPresenter.getUsersPreSnag("snag_notify",order_id,"");
            }
        }

        // Views must be bound before the spinner listener, the clear handlers and the defaults
        // below touch them.
        initViews(view);
        compliance_spinner.setOnItemSelectedListener(this);
        complianceModelList=new ArrayList<>();
         // The list order is the display order, so Days sits at position 0 and is selected first.
         // The stored compliance values (Hours 1, Days 2, Weeks 3, Months 4, Years 5) differ from
         // the positions, so always read the value from the model, never the index.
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

        // simple_spinner_item shows each item through its toString(), so ComplianceModel decides
        // the label.
        ArrayAdapter<ComplianceModel> aa = new ArrayAdapter<ComplianceModel>(getContext(),android.R.layout.simple_spinner_item,complianceModelList);
        aa.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

         //Setting the ArrayAdapter data on the Spinner
         compliance_spinner .setAdapter(aa);
        // Clear handlers are attached after initViews, so the fields are already bound. Each field
        // named here resets its matching selection list or id when cleared.
        clearEditTextValue(penality,"penality");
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

        // pathLocal was created empty just above, so on this path the first branch always runs and
        // set_image is made visible.
        if(pathLocal.size()==0){

        if (set_image.getVisibility() == view.GONE) {
            set_image.setVisibility(view.VISIBLE);
        }
    }else{
        if (set_image.getVisibility() == view.VISIBLE) {
            set_image.setVisibility(view.GONE);
        }
    }

        // There are separate calendars for the target date, the created date and custom date
        // properties, so picking one date never changes the others.
        myCalendar=Calendar.getInstance();
        myCalendar_creaeDate=Calendar.getInstance();
        myCalendar_custom=Calendar.getInstance();
        datepicker();
        datepickerForCreate();
        datePickerForCustom();

        // The defaults are severity Low, priority Low and rectifiable Yes, each stored with id 0.
        severity.setText(getString(R.string.Str_Low));
        severityId=0;
        priority.setText(getString(R.string.Str_Low));
        priorityId=0;
        rectification_status.setText(getString(R.string.Str_Yes));
        isRectifiableId=0;

        // This fixed pattern feeds DateEncode. The user's display pattern below is used only for
        // the on-screen value, so changing the display format does not change what is encoded.
        SimpleDateFormat dateFormat_to_send = new SimpleDateFormat("dd-MMM-yyyy hh:mm:ss a", java.util.Locale.getDefault());
        String strDate = dateFormat_to_send.format(new Date());
        Log.d("hhh",strDate);

        SimpleDateFormat dateFormatshow = new SimpleDateFormat(patternDate_show, java.util.Locale.getDefault());
        String strDate_show = dateFormatshow.format(new Date());
        // Lower-case am/pm markers are upper-cased for display, e.g. "09:15 pm" becomes "09:15
        // PM".
        created_date.setText(strDate_show.replace("am", "AM").replace("pm", "PM"));

        encd_date=DateEncode(strDate);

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
     * Turns the right-hand drawable of a field into a clear button. Named pickers also reset the
     * selection state behind them. Any other name is treated as the CHARFIELD of a custom
     * property, and that property's saved value is dropped.
     */
    private void clearEditTextValue(final EditText et, final String fromWhichEt) {
        et.setOnTouchListener(new View.OnTouchListener()
        {
            @Override
            public boolean onTouch(View v, MotionEvent event)
            {
                // getCompoundDrawables() returns left, top, right, bottom, so index 2 is the
                // right-hand drawable.
                final int DRABLE_RIGHT = 2;
                if(event.getAction() == MotionEvent.ACTION_UP) {
                    // A tap counts as "clear" only when it lands within the width of the
                    // right-hand compound drawable, measured in from the field's right edge. A tap
                    // anywhere else falls through to the normal click handling.
                    if(event.getRawX() >= (et.getRight() - et.getCompoundDrawables()[DRABLE_RIGHT].getBounds().width())) {
                        et.setLongClickable(false);//to avoid select text and copy paste
                        if(!et.getText().toString().equalsIgnoreCase("")){
                            et.setText("");
                            // Clearing the assignee also clears the agency field and the chosen
                            // users, so the two fields never disagree.
                            if(fromWhichEt.equalsIgnoreCase("to_be_fixed_by")){
                                //clear user list on clear button action
                                userDialogListTemp.clear();
                                if(!agency.getText().toString().equalsIgnoreCase("")){
                                    agency.setText("");
                                }
                            }

                            else if(fromWhichEt.equalsIgnoreCase("discipline")){
                                disciplineNewCustomClassListTemp.clear();
                            }

                            else if(fromWhichEt.equalsIgnoreCase("area")){
                                areaListsTemp.clear();
                            }

                            else if(fromWhichEt.equalsIgnoreCase("specialisation")){
                                specialisationCustomClassListTemp.clear();
                            }
                            else if(fromWhichEt.equalsIgnoreCase("boq")){
                                // A null boqId means no BOQ item is selected.
                                boqId =null;
                            }
                            else if(fromWhichEt.equalsIgnoreCase("vendor")){
                                originListCustomClassListTemp.clear();
                            }

                            else{
                                // Removing an entry here would shift the later entries down and
                                // skip the one after it, so each match is swapped for a null in
                                // place and the index stays valid. All the nulls are then dropped
                                // together by the loop below.
                                for (int i = 0; i < saveCustomPropertyList.size(); i++) {
                                    if(saveCustomPropertyList.get(i).getcHARFIELD().equalsIgnoreCase(fromWhichEt)){
                                        //custom property list has the edittext contains id to remove
                                        saveCustomPropertyList.remove(i);
                                        saveCustomPropertyList.add(i,null);
                                    }
                                }

                                while(saveCustomPropertyList.remove(null));//null entries will be deleted here
                            }

                        }
                        // Consuming the ACTION_UP stops the view's own touch handling, so a tap on
                        // the clear icon does not also fire the click listener that opens the
                        // field's picker. This happens even when the field was already empty.
                        return true;
                    }
                }
                return false;
            }
        });
    }


    private void datepickerForCreate() {
        date_for_create= new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                  int dayOfMonth) {
                // The result is not used. The call only makes the calendar compute its fields
                // before the date parts are overwritten.
                myCalendar_creaeDate.getTime();
                myCalendar_creaeDate.set(Calendar.YEAR, year);
                myCalendar_creaeDate.set(Calendar.MONTH, monthOfYear);
                myCalendar_creaeDate.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                updateLabel();
            }

        };
    }

    /**
     * This picker sets only the date parts, so myCalendar_custom keeps its current time of day.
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
                // monthOfYear is zero-based, the same as Calendar.MONTH, so it is stored without
                // adjustment.
                myCalendar.set(Calendar.YEAR, year);
                myCalendar.set(Calendar.MONTH, monthOfYear);
                myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                // Setting the time to 23:59:00 makes the target date cover the whole chosen day,
                // not just its start.
                myCalendar.set(Calendar.HOUR_OF_DAY, 23);
                myCalendar.set(Calendar.MINUTE, 59);
                myCalendar.set(Calendar.SECOND, 0);
                updateLabel();
            }

        };
    }
}
