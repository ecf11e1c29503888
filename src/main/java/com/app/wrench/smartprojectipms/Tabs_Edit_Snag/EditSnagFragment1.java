package com.app.wrench.smartprojectipms.Tabs_Edit_Snag;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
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
import com.app.wrench.smartprojectipms.presenter.SnagEdittab1Presenter;
import com.app.wrench.smartprojectipms.view.SnagEditTab1View;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Besides being a Fragment, this class acts as the view for the snag edit presenter, the click
 * handler, the listener for Person tokens, the callback for multiple file uploads and the spinner
 * selection listener.
 */
public class EditSnagFragment1 extends Fragment implements SnagEditTab1View, View.OnClickListener, TokenCompleteTextView.TokenListener<Person>, OnMultipleFileUploaded, AdapterView.OnItemSelectedListener {

    /**
     * If this code goes through a fragment's startActivityForResult, it has to fit in the lower 16
     * bits. 6384 fits.
     */
    private static final int REQUEST_CODE = 6384;
    private static final String TAG = "EditSnagFragment1";

    int passId;

    CommonService commonService;
    View view;
    List<AreaList> areaListsTemp;

    // configuring recyclerview
    LinearLayoutManager layoutManager;
    RecyclerView snag_image_recycler;
    CardView cardview_basic_details;
    ImageView set_image;
    LinearLayout ln_basic_details_parent, ln_basic_details_child, ln_advanced_details_parent, ln_advanced_details_child, ln_snag_images, ln_documents_parent;
    boolean isApprover = false, isToBeFixedBy = false, isAuthoriseClosure = false, isCreator = false;
    /**
     * These boxed flags start at false, not null, so unboxing them in a condition does not throw
     * before they are first set.
     */
    Boolean isApprover1 = false, isToBeFixedBy1 = false, isAuthorizeClosure1 = false;
    FloatingActionButton fab_create_snag, fab_update_snag;
    List<GetUserListResponse> userListResponses;
    Person[] personList_Approve, personList_Notify, personList_AuthoriseClosure;
    ArrayAdapter<Person> adapter_approve, adapter_notify, adapter_AuthoriseClosure;
    ContactsCompletionView completionView_approver, completionView_notify, completionView_authorise_closure;
    ImageView img_view_add;
    EditText
            snag_num, area_description, desc, location,
            boq_item, agency, vendor, discipline, specialisation, defect_category,
            root_cause_of_incident, priority, penality, to_be_fixed_by, severity, status,
            rectification_remarks, compliance_duration, area, notes, actual_finish_date, target_date, created_date, created_by;

    /**
     * Only boq_id gets the Integer.MIN_VALUE initializer; snagStatus, userId and snagId start as
     * null, so unboxing them before they are assigned throws a NullPointerException.
     */
    Integer snagStatus, userId, snagId, boq_id = Integer.MIN_VALUE;
    String orderId;
    LinearLayout fab_sheet_item_update, fab_sheet_item_update_status;
    EditText editTextGlobal;
    AppCompatSpinner spinner_rectification_status;
    Spinner compliance_spinner;
    ArrayAdapter<ComplianceModel> spinnerDataAdapter;
    List<DocTaskStatus> docTaskStatusesList_priority, docTaskStatusesList_severity;
    Activity activity;

    /**
     * A different name here opens a separate SharedPreferences file, so values saved under the old
     * name would no longer be read.
     */
    public static final String mypreference = "mypref";
    CreateSnagPresenter createSnagPresenter;
    SnagEdittab1Presenter snagEdittab1Presenter;
    int globalCounter = 0, uniqueFileId = 1, uniqueFileTab2 = 1;


    List<OriginListCustomClass> originListCustomClassListTemp;

    List<DisciplineCustomClass> disciplineCustomClassListTemp, disciplineCustomClassList;
    List<DisciplineNewCustomClass> disciplineNewCustomClassList, disciplineNewCustomClassListTemp;
    List<SpecialisationCustomClass> specialisationCustomClassListTemp;
    List<DefectCategoryCustomClass> defectCategoryCustomClassList;

    TransparentProgressDialog pd;
    List<String> pathGlobal;
    List<String> pathLocal;
    List<Uri> uris;

    List<SnagDetailsCustomDocuments> snagDetailsDocumentsList, snagDetailsDocumentsListAdd, snagDetailsDocumentsListRemoval;
    List<SnagImages> snagImagesList, snagImagesTemp;
    List<ComplianceModel> complianceModelList;
    int complianceType;
    /**
     * Starts as an empty string rather than null, so string calls on it do not throw before a date
     * is picked.
     */
    String date_from = "";

    SnagHeader snagHeader;
    List<SnagResolveUser> snagResolveUserList;
    List<SnagTasksCustom> snagTaskList;
    List<SnagNotificationCustomUsers> snagDetailsNotificationUsersList;
    List<SnagClosureCustomUsers> snagDetailsClosureUsersList;
    List<SnagResolveCustomUsers> snagResolveCustomUsersList, snagResolveCustomUsersListRemoval;
    List<CustomPropertyDefectAndNcr> customPropertyDefectAndNcrList;
    List<UserDetailsListResponse> userDetailsResponseList;
    List<CustomPropertyLovDetails> customPropertyLovDetailsList;

    List<SnagResolveUser> snagResolveRemoveuserList;
    List<SnagNotificationUser> snagNotificationUserList, snagNotificationRemoveuserList;
    List<SnagClosureUser> snagClosureUserList, snagClosureRemoveuserList;

    List<SnagCustomFiles> snagFilesList, snagFilesAdd, snagFilesremoval;
    /**
     * Codes come in create/remove pairs per user group: resolve 3/4, notification 5/6, closure
     * 7/8. Keep all six distinct so one code never stands for two actions.
     */
    int createResolveUsers = 3, createNotificationUsers = 5, createClosureUsers = 7, removeResolveUsers = 4, removeNotificationUsers = 6, removeClosureusers = 8;


    SnagDetailsPage snagDetailsPage;

    /**
     * These are primitives, so they read 0 until they are assigned and are never null.
     */
    int priorityId, severityId, origin_id;
    ArrayList<SnagStatusClass> snagStatus_rectification;

    List<CustomPropertyDetail> saveCustomPropertyList, saveCustomPropertyListTemp;

    Integer snagStatusNew;
    /**
     * All four boxed flags start at false, so each one is unboxable from construction on.
     */
    Boolean flag = false, flag2 = false, flagStatus = false, isEdited = false;

    LinearLayout linear_custom_property;
    private List<EditText> editTextCollection;
    DatePickerDialog dialog;

    //calanders;
    Calendar myCalendar_custom, myCalendar, myCalendar_creaeDate;

    DatePickerDialog.OnDateSetListener date_for_create, date_for_custom, date;
    SharedPreferences sharedpreferences;
    SharedPreferences.Editor editor;
    SnagImageAdapater snagImageAdapater;
    String patternDate_show;


    CardView card_view_image;
    private List<ObjectPropertiesList> objectPropertiesListListGlobal;

    List<GetUserListResponse> userDialogListTemp, userApproverListTemp;

    /**
     * A primitive double, so it reads 0.0 until a duration is set.
     */
    double complianceDurationVal;
    /**
     * Empty rather than null, so comparing it with equals is safe before any caller name is
     * stored.
     */
    String customPropertyCalledFrom = "";
    CardView cardview_advanced;

    /**
     * The framework recreates fragments through this no-argument constructor, for example after a
     * configuration change, so any input has to travel in the arguments Bundle rather than through
     * constructor parameters.
     */
    public EditSnagFragment1() {
        // Required empty public constructor
    }

    /**
     * attachToRoot is false because the fragment manager adds the returned view to the container
     * itself. Attaching it here as well would give the view a second parent.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.snag_edit_fragment1, container, false);


        // The inflated root is also kept in the field so that later code can look up child views
        // without inflating again.
        return view;
    }

}
