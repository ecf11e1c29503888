package com.app.wrench.smartprojectipms.Tabs_Create_Ncr;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.fragment.app.Fragment;

import com.app.wrench.smartprojectipms.ChooserDialogRelatedLink;
import com.app.wrench.smartprojectipms.CommonService;
import com.app.wrench.smartprojectipms.R;
import com.app.wrench.smartprojectipms.SmartCameraPage;
import com.app.wrench.smartprojectipms.SnagFixedByDialog;
import com.app.wrench.smartprojectipms.SnagPriorityDialog;
import com.app.wrench.smartprojectipms.TokenAutoComplete.Person;
import com.app.wrench.smartprojectipms.TokenAutoComplete.TokenCompleteTextView;
import com.app.wrench.smartprojectipms.TransparentProgressDialog;
import com.app.wrench.smartprojectipms.customDataClasses.DefectCategoryCustomClass;
import com.app.wrench.smartprojectipms.customDataClasses.DisciplineNewCustomClass;
import com.app.wrench.smartprojectipms.customDataClasses.DocTaskStatus;
import com.app.wrench.smartprojectipms.customDataClasses.OriginListCustomClass;
import com.app.wrench.smartprojectipms.customDataClasses.SnagStatusPage.SnagStatusFiles;
import com.app.wrench.smartprojectipms.customDataClasses.SpecialisationCustomClass;
import com.app.wrench.smartprojectipms.interfaces.CreateNcrView;
import com.app.wrench.smartprojectipms.interfaces.OnMultipleFileUploaded;
import com.app.wrench.smartprojectipms.interfaces.RelatedItemDialogListener;
import com.app.wrench.smartprojectipms.interfaces.SnagFixedByListener;
import com.app.wrench.smartprojectipms.interfaces.SnagPriorityListener;
import com.app.wrench.smartprojectipms.model.DefectAndNcr.CustomPropertyDetail;
import com.app.wrench.smartprojectipms.model.DefectAndNcr.NcrList.NCRClosureUser;
import com.app.wrench.smartprojectipms.model.DefectAndNcr.NcrList.NCRNotificationUser;
import com.app.wrench.smartprojectipms.model.DefectAndNcr.NcrList.NCRResolveUser;
import com.app.wrench.smartprojectipms.model.Documents.ObjectPropertiesList;
import com.app.wrench.smartprojectipms.model.WorkFlow.GetUserListResponse;
import com.app.wrench.smartprojectipms.presenter.CreateNcrPresenter;
import com.app.wrench.smartprojectipms.presenter.CreateSnagPresenter;
import com.app.wrench.smartprojectipms.presenter.DocumentAddPresenter;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.DexterError;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.PermissionRequestErrorListener;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The first NCR creation tab. It collects basic, document and advanced details, opens pickers for
 * lookup fields, and submits the NCR through CreateNcrPresenter.
 */
public class CreateNcrTab1Fragment extends Fragment implements CreateNcrView, View.OnClickListener, OnMultipleFileUploaded, TokenCompleteTextView.TokenListener<Person>, AdapterView.OnItemSelectedListener {

    CreateSnagPresenter createSnagPresenter;
    DocumentAddPresenter documentAddPresenter;
    CommonService commonService;
    TransparentProgressDialog pd;
    CreateNcrPresenter createNcrPresenter;
    SharedPreferences sharedpreferences;
    SharedPreferences.Editor editor;
    int passId;
    int severityId;
    int defect_cat_id;
    int isRectifiableId;
    int priorityId;
    //widgets
    EditText desc;
    EditText location;
    EditText notes;
    EditText target_date;
    EditText root_cause_of_incident;
    EditText penality;
    Button group_detail_btn;
    FloatingActionButton fab_create_ncr;

    Integer approverId;

    /**
     * This is the operation id set on every NCRResolveUser built when a "to be fixed by" user is
     * chosen.
     */
    int createResolveUsers = 3;

    //!  Variables for Send as parameters.
    String order_id;
    int areaId;
    int origin_id;

    List<Integer> docIds;
    List<NCRClosureUser> ncrClosureUserList;
    List<NCRResolveUser> ncrResolveUserList;
    List<NCRNotificationUser> ncrNotificationUserList;
    List<SnagStatusFiles> diskFileDetailListNew;

    ImageView img_view_add;

    LinearLayout ln_basic_details_parent;
    LinearLayout ln_basic_details_child;

    LinearLayout ln_documents_parent;
    LinearLayout ln_documents_child;

    LinearLayout ln_advanced_details_parent;
    LinearLayout ln_advanced_details_child;

    EditText snag_num;       //!Field for the Snag Number
    EditText priority;      //!Field for the Snag Priority
    EditText rectification_status;
    EditText severity;
    EditText to_be_fixed_by;
    EditText vendor;
    EditText discipline;
    EditText specialisation;
    EditText area;
    EditText defect_category;
    EditText compliance_duration;
    EditText created_date;

    /**
     * Records which date field opened the picker, as "created_date" or "target_date".
     */
    String date_from = "";

    List<GetUserListResponse> userListResponses;
    List<GetUserListResponse> userDialogListTemp;
    List<SpecialisationCustomClass> specialisationCustomClassListTemp;
    List<OriginListCustomClass> originListCustomClassListTemp;    //!Array List -> which is Global.
    List<DisciplineNewCustomClass> disciplineNewCustomClassList;
    List<DefectCategoryCustomClass> defectCategoryCustomClassList;

    Calendar myCalendar;
    Calendar myCalendar_creaeDate;
    DatePickerDialog.OnDateSetListener date;
    DatePickerDialog.OnDateSetListener date_for_create;
    String patternDate_show;


    //Temp ArrayList for get More Attachment in which Snag is created.
    List<SnagStatusFiles> snagStatusFilesListTemp;
    List<CustomPropertyDetail> saveCustomPropertyList;
    String toBeFixedByLoginName = "";
    double complianceDurationVal;
    int complianceType;
    List<Integer> taskIds;
    private List<ObjectPropertiesList> objectPropertiesListListGlobal;

    /**
     * Routes every click on the tab. Lookups that need the server run only when a connection is
     * available, and they show the progress dialog while waiting.
     */
    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.specialisation:
                if (commonService.checkConnection()) {
                    // A fresh presenter is created here and in the vendor case. The discipline and
                    // defect category cases reuse whatever createSnagPresenter already holds.
                    createSnagPresenter = new CreateSnagPresenter(this);
                    createSnagPresenter.getSpecialisation();
                    pd.show();
                }
                break;
            case R.id.discipline:
                if (commonService.checkConnection()) {
                    pd.show();
                    // The discipline list is emptied before the master data request is made.
                    disciplineNewCustomClassList.clear();
                    createSnagPresenter.getMasterDataPre();
                }
                break;
            case R.id.area:
                if (commonService.checkConnection()) {
                    pd.show();
                    // order_id must be numeric for parseInt. An empty order_id skips the area
                    // request.
                    if (!order_id.equalsIgnoreCase("")) {
                        documentAddPresenter.GetAreaCodePre(Integer.parseInt(order_id));
                    }
                }
                break;
            case R.id.defect_category:
                if (commonService.checkConnection()) {
                    pd.show();
                    // The defect category list is emptied before the request is made.
                    defectCategoryCustomClassList.clear();
                    createSnagPresenter.getDefectCategoryPre();
                }
                break;
            case R.id.vendor:
                if (commonService.checkConnection()) {
                    createSnagPresenter = new CreateSnagPresenter(this);
                    // The origin list is narrowed by the first selected specialisation. -1 is
                    // passed when no specialisation is selected.
                    if (specialisationCustomClassListTemp.size() == 0)
                        createSnagPresenter.getOriginListPre(-1);
                    else
                        createSnagPresenter.getOriginListPre(specialisationCustomClassListTemp.get(0).getSPECIALISATION_ID());
                    pd.show();
                }
                break;
            case R.id.fab_create_ncr:
                String str_snag_num = snag_num.getText().toString();
                String str_desc = desc.getText().toString();
                String str_loc = location.getText().toString();
                String str_notes = notes.getText().toString();
                String str_penality = penality.getText().toString();
                String str_root_cause_of_incident = root_cause_of_incident.getText().toString();
                String compliance_duration_temp = compliance_duration.getText().toString();

                // The compliance duration is parsed only when the field is non-empty, so an empty
                // field leaves complianceDurationVal unchanged (0.0 unless set earlier).
                // Non-numeric text makes parseDouble throw NumberFormatException.
                if (!compliance_duration_temp.equalsIgnoreCase("")) {
                    complianceDurationVal = Double.parseDouble(compliance_duration_temp);
                }
                // Reads the parent task id from preferences. It is 0 when no value was stored.
                int i = sharedpreferences.getInt("PARENT_TASK_ID", 0);
                //!The Below code for Check the Internet Connectivity.
                if (commonService.checkConnection()) {

                    // The snag number and description are rejected when empty or whitespace only.
                    // Discipline and area are rejected only when exactly empty.
                    if (str_snag_num.equalsIgnoreCase("") || str_snag_num.trim().length() == 0) {
                        commonService.showToast(getContext().getString(R.string.specify_req_field_str), getContext());
                    } else if (str_desc.equalsIgnoreCase("") || str_desc.trim().length() == 0) {
                        commonService.showToast(getContext().getString(R.string.specify_req_field_str), getContext());
                    } else if (discipline.getText().toString().equalsIgnoreCase("")) {
                        commonService.showToast(getContext().getString(R.string.specify_req_field_str), getContext());
                    } else if (area.getText().toString().equalsIgnoreCase("")) {
                        commonService.showToast(getContext().getString(R.string.specify_req_field_str), getContext());
                    } else {
                        // An empty defect category field sends id 0, even if a category id was
                        // picked earlier.
                        if (defect_category.getText().toString().equalsIgnoreCase("")) {
                            defect_cat_id = 0;
                        }

                        // An empty "to be fixed by" field sends no resolve users, whatever was
                        // selected before.
                        if (to_be_fixed_by.getText().toString().equalsIgnoreCase("")) {
                            ncrResolveUserList.clear();
                        }

                        // Counts custom properties flagged mandatory (value 1) whose display value
                        // is null or empty. objectPropertiesListListGlobal must be non-null by the
                        // time create is tapped.
                        int mandatorypropertiescount = 0;
                        for (ObjectPropertiesList obj : objectPropertiesListListGlobal) {
                            if (obj.getMandatoryProperty() == 1 && (obj.getDisplayValue() == null || obj.getDisplayValue().equalsIgnoreCase(""))) {
                                mandatorypropertiescount++;
                            }
                        }

                        // Any missing mandatory property stops the submit before the progress
                        // dialog appears, so nothing is sent.
                        if (mandatorypropertiescount > 0) {
                            commonService.showToast(getString(R.string.Str_Mandatory_Custom_Properties_Are_Not_Supplied), getContext());
                            return;
                        }

                        // The progress dialog is shown only after every check above has passed.
                        pd.show();

                        String text_create_Date = created_date.getText().toString();
                        text_create_Date = ConvertDateFormats(text_create_Date);
                        String target_date_str = target_date.getText().toString();
                        target_date_str = ConvertDateFormats(target_date_str);

                        // Only the first selected specialisation and origin are sent. Each is null
                        // when none is selected.
                        Integer specialisationId = null;
                        if (specialisationCustomClassListTemp.size() > 0)
                            specialisationId = specialisationCustomClassListTemp.get(0).getSPECIALISATION_ID();

                        Integer Origin_Id = null;
                        if (originListCustomClassListTemp.size() > 0)
                            Origin_Id = originListCustomClassListTemp.get(0).getORIGIN_ID();

                        createNcrPresenter.getCreateNcrPre(0, order_id, str_snag_num, str_desc, defect_cat_id, origin_id, areaId, str_loc, priorityId,
                                text_create_Date, target_date_str, str_notes, severityId, ncrResolveUserList,
                                ncrNotificationUserList, ncrClosureUserList, snagStatusFilesListTemp, docIds, diskFileDetailListNew, approverId,
                                Origin_Id, specialisationId, str_penality, str_root_cause_of_incident, i, complianceDurationVal, complianceType, taskIds, saveCustomPropertyList);
                    }

                }
                break;
            case R.id.priority:
                List<DocTaskStatus> docTaskStatusList = new ArrayList<>();

                DocTaskStatus docTaskStatusLowItem = new DocTaskStatus();
                // Priority ids are 0 = Low, 1 = Medium, 2 = High. The id picked in the dialog is
                // stored in priorityId and sent on create.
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

                // -1 is passed to the dialog when the field text matches none of the three labels,
                // for example while the field is still empty.
                passId = -1;
                for (int i1 = 0; i1 < docTaskStatusList.size(); i1++) {
                    // The current selection is found by comparing the visible text with the
                    // localized labels, ignoring case. The field therefore has to hold exactly one
                    // of these label strings.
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
            case R.id.rectification_status:

                List<DocTaskStatus> docTaskStatusList1 = new ArrayList<>();

                DocTaskStatus docTaskStatusYes = new DocTaskStatus();
                // For rectification, 0 means Yes and 1 means No. The picked id is stored in
                // isRectifiableId.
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
            case R.id.severity:

                List<DocTaskStatus> docTaskStatusList2 = new ArrayList<>();

                DocTaskStatus docTaskStatusLowItem1 = new DocTaskStatus();
                // Severity uses the same 0/1/2 mapping for Low/Medium/High. The picked id is
                // stored in severityId.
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
            case R.id.img_view_add:

                if (commonService.checkConnection()) {
                    // The hosting context must be an Activity, because Dexter and the settings
                    // dialog both take one.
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
                                                // "device" opens the file chooser and "camera"
                                                // starts SmartCameraPage. Any other message is
                                                // ignored.
                                                if (message.equalsIgnoreCase("device")) {
                                                    showChooser();
                                                }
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
                                    // Continues straight to the system prompt without showing a
                                    // rationale screen first.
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
                // Tapping a section header toggles its child between VISIBLE and GONE.
                if (ln_basic_details_child.getVisibility() == View.VISIBLE)
                    ln_basic_details_child.setVisibility(View.GONE);
                else
                    ln_basic_details_child.setVisibility(View.VISIBLE);
                break;
            case R.id.to_be_fixed_by:
                if (commonService.checkConnection()) {
                    // These flags are written before the user dialog is built. vendorDefectFilter
                    // is "true" only when the vendor field is non-empty.
                    editor = sharedpreferences.edit();
                    editor.putString("userProjCheckd", "true");
                    if (vendor.getText().toString().equalsIgnoreCase(""))
                        editor.putString("vendorDefectFilter", "false");
                    else
                        editor.putString("vendorDefectFilter", "true");
                    editor.apply();

                    // OriginId and OriginCode stay empty strings when no origin is selected.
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
                            userDialogListTemp = fixedByList;
                            // Only the first selected user is used. fixedByList must contain at
                            // least one entry.
                            to_be_fixed_by.setText(fixedByList.get(0).getUserName());

                            toBeFixedByLoginName = fixedByList.get(0).getLoginName();

                            // The resolve list always ends up with exactly one entry, the chosen
                            // user, tagged with operation id createResolveUsers.
                            if (ncrResolveUserList.size() > 0)
                                ncrResolveUserList.clear();

                            NCRResolveUser ncrResolveUser = new NCRResolveUser();
                            ncrResolveUser.setOPERATION_ID(createResolveUsers);
                            ncrResolveUser.setUSER_ID(fixedByList.get(0).getUserId());
                            ncrResolveUserList.add(ncrResolveUser);

                            // Load the selected user's details for the approver
                            if (commonService.checkConnection()) {
                                pd.show();
                                // The chosen user's details are fetched by login name for the
                                // approver.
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

            case R.id.group_detail_btn:
                if (commonService.checkConnection()) {
                    pd.show();
                    // The group list is requested for the current order_id.
                    createNcrPresenter.getNcrGroupListPre(order_id);
                }
                break;
            case R.id.created_date:
                date_from = "created_date";
                DatePickerDialog dialog_createdate = new DatePickerDialog(getContext(), date_for_create,
                        myCalendar_creaeDate.get(Calendar.YEAR), myCalendar_creaeDate.get(Calendar.MONTH),
                        myCalendar_creaeDate.get(Calendar.DAY_OF_MONTH));
                // The created date may be no later than now plus one hour: 60 * 60 * 1000 =
                // 3,600,000 ms past the current time.
                dialog_createdate.getDatePicker().setMaxDate(System.currentTimeMillis() + (60 * 60 * 1000));
                dialog_createdate.show();

                break;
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

                // If the target field is empty or does not match patternDate_show, the picker
                // opens on myCalendar. Otherwise it opens on the date already entered.
                if (newString_ChangeTimeInMilli == null) {
                    DatePickerDialog datePickerDialog_1 = new DatePickerDialog(getContext(), date, myCalendar.get(Calendar.YEAR),
                            myCalendar.get(Calendar.MONTH), myCalendar.get(Calendar.DAY_OF_MONTH)
                    );

                    // The neutral Clear button empties the target field without choosing a date.
                    datePickerDialog_1.setButton(DatePickerDialog.BUTTON_NEUTRAL, getString(R.string.Str_Clear_New), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            target_date.setText("");
                        }
                    });

                    String DocumentExpiryDateServer = created_date.getText().toString();
                    SimpleDateFormat sdf = new SimpleDateFormat(patternDate_show);
                    Date dateForCompare = null;
                    try {
                        dateForCompare = sdf.parse(DocumentExpiryDateServer);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    long millis = dateForCompare.getTime();

                    // The target date cannot be earlier than the created date. The created field's
                    // text must parse with patternDate_show, because the parse result is
                    // dereferenced just above.
                    datePickerDialog_1.getDatePicker().setMinDate(millis);
                    datePickerDialog_1.show();

                } else {
                    // DateFormat.format returns a CharSequence, so it is prefixed with "" to get a
                    // String for parseInt. The day, month and year come from the date already in
                    // the target field.
                    int DateVar = Integer.parseInt("" + DateFormat.format("dd", newString_ChangeTimeInMilli));
                    int MonthVar = Integer.parseInt("" + DateFormat.format("MM", newString_ChangeTimeInMilli));
                    int YearVar = Integer.parseInt("" + DateFormat.format("yyyy", newString_ChangeTimeInMilli));

                    // MonthVar here is 1-based. The updateDate call further down resets the picker
                    // to the matching 0-based month, so the constructor's month does not decide
                    // what is shown.
                    DatePickerDialog datePickerDialog = new DatePickerDialog(getContext(), date, YearVar, MonthVar, DateVar);
                    datePickerDialog.setButton(DatePickerDialog.BUTTON_NEUTRAL, getString(R.string.Str_Clear_New), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            target_date.setText("");
                            // After clearing, myCalendar is reset to the current date, so the next
                            // open of an empty target field starts from today.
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

                    // Same lower bound as the empty-target branch: no target date before the
                    // created date. The created field must hold a date in patternDate_show.
                    datePickerDialog.getDatePicker().setMinDate(millis);
                    // The "MM" pattern gives a month from 1 to 12, but DatePicker months run from
                    // 0 to 11. This call moves the picker to MonthVar - 1. For example, a target
                    // date in May gives MonthVar 5 and month index 4. Keep this call after the
                    // constructor, which received the unadjusted MonthVar.
                    datePickerDialog.getDatePicker().updateDate(YearVar, MonthVar - 1, DateVar);
                    datePickerDialog.show();
                }
                break;
        }
    }
}
