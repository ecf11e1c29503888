package com.app.wrench.smartprojectipms.Tabs_Edit_Snag;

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
import android.widget.EditText;
import android.widget.ImageView;
import androidx.fragment.app.Fragment;
import com.app.wrench.smartprojectipms.ChooserDialogRelatedLink;
import com.app.wrench.smartprojectipms.CommonDialog;
import com.app.wrench.smartprojectipms.CommonService;
import com.app.wrench.smartprojectipms.R;
import com.app.wrench.smartprojectipms.SmartCameraPage;
import com.app.wrench.smartprojectipms.SnagFixedByDialog;
import com.app.wrench.smartprojectipms.SnagPriorityDialog;
import com.app.wrench.smartprojectipms.SnagStatusActivity;
import com.app.wrench.smartprojectipms.TokenAutoComplete.Person;
import com.app.wrench.smartprojectipms.TokenAutoComplete.TokenCompleteTextView;
import com.app.wrench.smartprojectipms.TransparentProgressDialog;
import com.app.wrench.smartprojectipms.customDataClasses.DefectCategoryCustomClass;
import com.app.wrench.smartprojectipms.customDataClasses.DocTaskStatus;
import com.app.wrench.smartprojectipms.customDataClasses.OriginListCustomClass;
import com.app.wrench.smartprojectipms.customDataClasses.SnagDetails.SnagClosureCustomUsers;
import com.app.wrench.smartprojectipms.customDataClasses.SnagDetails.SnagDetailsPage;
import com.app.wrench.smartprojectipms.customDataClasses.SnagDetails.SnagImages;
import com.app.wrench.smartprojectipms.customDataClasses.SnagDetails.SnagNotificationCustomUsers;
import com.app.wrench.smartprojectipms.customDataClasses.SnagDetails.SnagResolveCustomUsers;
import com.app.wrench.smartprojectipms.customDataClasses.SpecialisationCustomClass;
import com.app.wrench.smartprojectipms.interfaces.OnMultipleFileUploaded;
import com.app.wrench.smartprojectipms.interfaces.RelatedItemDialogListener;
import com.app.wrench.smartprojectipms.interfaces.SnagFixedByListener;
import com.app.wrench.smartprojectipms.interfaces.SnagPriorityListener;
import com.app.wrench.smartprojectipms.model.DefectAndNcr.CustomPropertyDetail;
import com.app.wrench.smartprojectipms.model.DefectAndNcr.SnagList.SnagHeader;
import com.app.wrench.smartprojectipms.model.Documents.ObjectPropertiesList;
import com.app.wrench.smartprojectipms.model.WorkFlow.GetUserListResponse;
import com.app.wrench.smartprojectipms.presenter.CreateSnagPresenter;
import com.app.wrench.smartprojectipms.presenter.DocumentAddPresenter;
import com.app.wrench.smartprojectipms.presenter.SnagEdittab1Presenter;
import com.app.wrench.smartprojectipms.view.SnagEditTab1View;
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
 * First tab of the snag edit screen. It handles field clicks, token selection, file upload
 * callbacks and spinner selection for one snag.
 */
public class EditSnagFragment1 extends Fragment implements SnagEditTab1View,View.OnClickListener,
        TokenCompleteTextView.TokenListener<Person>, OnMultipleFileUploaded, AdapterView.OnItemSelectedListener {

    EditText snag_num;
    EditText discipline;
    EditText specialisation;
    EditText area;
    EditText desc;
    EditText boq_item;
    EditText defect_category;
    EditText vendor;
    EditText to_be_fixed_by;
    EditText created_date;
    EditText target_date;
    EditText priority;
    EditText severity;
    EditText status;
    ImageView img_view_add;
    FloatingActionButton fab_create_snag;
    FloatingActionButton fab_update_snag;

    List<SpecialisationCustomClass> specialisationCustomClassListTemp;
    List<OriginListCustomClass> originListCustomClassListTemp;
    List<DefectCategoryCustomClass> defectCategoryCustomClassList;
    List<GetUserListResponse> userListResponses;
    String date_from="";
    SnagDetailsPage snagDetailsPage;
    Integer snagId;
    List<GetUserListResponse> userDialogListTemp;
    SnagHeader snagHeader;
    Activity activity;
    List<SnagResolveCustomUsers> snagResolveCustomUsersList;
    List<SnagNotificationCustomUsers> snagDetailsNotificationUsersList;
    List<SnagClosureCustomUsers> snagDetailsClosureUsersList;
    List<CustomPropertyDetail> saveCustomPropertyList;
    private List<ObjectPropertiesList> objectPropertiesListListGlobal;
    List<SnagImages> snagImagesTemp;
    CommonService commonService;
    CreateSnagPresenter createSnagPresenter;
    SnagEdittab1Presenter snagEdittab1Presenter;
    TransparentProgressDialog pd;
    String patternDate_show;
    Calendar myCalendar;
    Calendar myCalendar_creaeDate;
    DatePickerDialog.OnDateSetListener date;
    DatePickerDialog.OnDateSetListener date_for_create;
    DatePickerDialog dialog;
    SharedPreferences sharedpreferences;
    SharedPreferences.Editor editor;
    /**
     * These are passed unchanged to the status screen as the user's role flags.
     */
    Boolean isApprover1,isToBeFixedBy1,isAuthorizeClosure1;
    /**
     * passId is shared by the priority and severity dialogs as the preselected option id.
     */
    int passId,priorityId,severityId;
    Boolean flag,flag2;
    /**
     * This is kept as a string and parsed to an int each time a request needs it.
     */
    String orderId;

    // Handles clicks on the edit-snag screen's fields and buttons.
    @Override
    public void onClick(View v) {

        // Every click is ignored while offline. That includes the date pickers and the priority
        // and severity lists, which make no request. Some branches check the connection a second
        // time before the request is made.
        if (commonService.checkConnection()){
            switch (v.getId()){
                case R.id.specialisation:
                    if (commonService.checkConnection()) {
                        createSnagPresenter = new CreateSnagPresenter(this);
                        createSnagPresenter.getSpecialisation();
                        pd.show();
                    }
                    break;
                case R.id.area:
                    // orderId must hold a decimal integer string, or parseInt throws before any
                    // request is made. The same applies to the BOQ lookup.
                    new DocumentAddPresenter(EditSnagFragment1.this).GetAreaCodePre(Integer.parseInt(orderId));
                    pd.show();
                    break;
                case R.id.discipline:
                    createSnagPresenter = new CreateSnagPresenter(this);
                    createSnagPresenter.getMasterDataPre();
                    pd.show();
                    break;
                case R.id.vendor:
                    if (commonService.checkConnection()) {
                        createSnagPresenter = new CreateSnagPresenter(this);
                        // Only the first selected specialisation filters the vendor list. -1 is
                        // passed when none is selected. The BOQ lookup below follows the same
                        // rule.
                        if(specialisationCustomClassListTemp.size() == 0){
                            createSnagPresenter.getOriginListPre(-1);
                        }else {
                            createSnagPresenter.getOriginListPre(specialisationCustomClassListTemp.get(0).getSPECIALISATION_ID());
                        }
                        pd.show();
                    }
                    break;
                case R.id.defect_category:
                    // The previous categories are emptied before a new request is made, so the
                    // list does not keep entries from an earlier click.
                    defectCategoryCustomClassList.clear();
                    createSnagPresenter = new CreateSnagPresenter(this);
                    createSnagPresenter.getDefectCategoryPre();
                    pd.show();
                    break;
                case R.id.boq_item:
                    if (commonService.checkConnection()) {
                        createSnagPresenter = new CreateSnagPresenter(this);
                        if(specialisationCustomClassListTemp.size() > 0) {
                            createSnagPresenter.getBoqDetails(Integer.parseInt(orderId),specialisationCustomClassListTemp.get(0).getSPECIALISATION_ID());
                        }else {
                            createSnagPresenter.getBoqDetails(Integer.parseInt(orderId),-1);
                        }
                        pd.show();
                    }
                    break;
                case R.id.to_be_fixed_by:
                    // These preferences are written before the dialog is created. apply() updates
                    // the in-memory values at once, so anything reading them right after sees the
                    // new values. vendorDefectFilter is "false" only when the vendor field is
                    // empty.
                    editor = sharedpreferences.edit();
                    editor.putString("userProjCheckd", "true");
                    if (vendor.getText().toString().equalsIgnoreCase("")){
                        editor.putString("vendorDefectFilter", "false");
                    }else {
                        editor.putString("vendorDefectFilter", "true");
                    }
                    editor.apply();
                    String vendorId = "";
                    String vendorName = "";
                    // Only the first selected vendor is passed on. vendorId becomes the string
                    // form of its ORIGIN_ID, and both values stay empty when no vendor is chosen.
                    if (originListCustomClassListTemp.size() > 0){
                        vendorId = vendorId+originListCustomClassListTemp.get(0).getORIGIN_ID();
                        vendorName = vendorName+originListCustomClassListTemp.get(0).getORIGIN_CODE();
                    }
                    if (commonService.checkConnection()) {
                        SnagFixedByDialog toBeRectifiedBy = new SnagFixedByDialog(getContext(), userListResponses, getString(R.string.Str_To_Be_Rectified_By), userDialogListTemp,orderId,vendorId,vendorName,"Snag Edit");
                        toBeRectifiedBy.setCancelable(true);
                        toBeRectifiedBy.setCanceledOnTouchOutside(false);
                        toBeRectifiedBy.show();
                        toBeRectifiedBy.setSnagFixedByListener(new SnagFixedByListener() {
                            @Override
                            public void snagFixedByValueSelected(List<GetUserListResponse> userList) {
                                userDialogListTemp = userList;
                                // The dialog must return at least one user, because only the first
                                // one is shown and recorded as resolver.
                                to_be_fixed_by.setText(userList.get(0).getUserName());
                                snagEdited();
                                // With no resolver list yet, a new list is created that holds just
                                // the chosen user, using the same operation id 3 as the branch
                                // below.
                                if (snagResolveCustomUsersList == null){
                                    snagResolveCustomUsersList = new ArrayList<>();
                                    SnagResolveCustomUsers snagResolveCustomUsers = new SnagResolveCustomUsers();
                                    snagResolveCustomUsers.setOperationId(3);
                                    snagResolveCustomUsers.setLOGIN_NAME(userList.get(0).getLoginName());
                                    snagResolveCustomUsers.setUSER_NAME(userList.get(0).getUserName());
                                    snagResolveCustomUsers.setUSER_ID(userList.get(0).getUserId());
                                    snagResolveCustomUsersList.add(snagResolveCustomUsers);
                                }else {
                                    // Mark the existing resolvers as removed, then add the newly selected one
                                    int i = 0;
                                    for (i = 0; i < snagResolveCustomUsersList.size(); i++){
                                        snagResolveCustomUsersList.get(i).setOperationId(4);
                                    }
                                    // The loop always leaves i equal to the list size, so this
                                    // branch runs whenever the list already existed. The chosen
                                    // user is appended after every earlier entry has been set to
                                    // operation id 4.
                                    if (i == snagResolveCustomUsersList.size()){
                                        SnagResolveCustomUsers snagResolveCustomUsers = new SnagResolveCustomUsers();
                                        snagResolveCustomUsers.setOperationId(3);
                                        snagResolveCustomUsers.setLOGIN_NAME(userList.get(0).getLoginName());
                                        snagResolveCustomUsers.setUSER_NAME(userList.get(0).getUserName());
                                        snagResolveCustomUsers.setUSER_ID(userList.get(0).getUserId());
                                        snagResolveCustomUsersList.add(snagResolveCustomUsers);
                                    }
                                }
                                if (commonService.checkConnection()) {
                                    // This call reuses the presenter already held in
                                    // createSnagPresenter. It does not create a new one.
                                    createSnagPresenter.getUserDetailsPre(userList.get(0).getLoginName());
                                }
                            }
                        });
                    }
                    break;
                case R.id.created_date:
                    // This records which date field opened the last picker.
                    date_from = "created date";
                    String myDate_c = created_date.getText().toString();
                    SimpleDateFormat sdf_c = new SimpleDateFormat(patternDate_show, Locale.getDefault());
                    Date date_c = null;
                    try {
                        date_c = sdf_c.parse(myDate_c);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    if (date_c != null) {
                        String Day = DateFormat.format("dd", date_c).toString();
                        int i_Day = Integer.parseInt(Day);
                        String Month = DateFormat.format("MM", date_c).toString();
                        String Year = DateFormat.format("yyyy", date_c).toString();
                        int i_Month = Integer.parseInt(Month);
                        int i_Year = Integer.parseInt(Year);
                        DatePickerDialog dialog = new DatePickerDialog(getContext(), date_for_create, i_Year, i_Month, i_Day);
                        // The created date can be at most one hour past the current time. 1000 *
                        // 3600 is 3,600,000 ms, which is one hour.
                        dialog.getDatePicker().setMaxDate(System.currentTimeMillis() + 1000 * 3600);
                        // DatePicker months run from 0 to 11, while the parsed "MM" value runs
                        // from 1 to 12. This call moves the picker to the stored date with the
                        // month reduced by one. For example, a created date of 15 March gives
                        // i_Month 3, so the picker is set to month 2.
                        dialog.getDatePicker().updateDate(i_Year, i_Month-1, i_Day);
                        dialog.show();
                    } else {
                        // When the field text cannot be parsed, the picker opens on the stored
                        // creation calendar. It still has the same one-hour upper limit.
                        DatePickerDialog dialog = new DatePickerDialog(getContext(), date_for_create, myCalendar_creaeDate.get(Calendar.YEAR), myCalendar_creaeDate.get(Calendar.MONTH), myCalendar_creaeDate.get(Calendar.DAY_OF_MONTH));
                        dialog.getDatePicker().setMaxDate(System.currentTimeMillis() + 1000 * 3600);
                        dialog.show();
                    }
                    break;
                case R.id.target_date:
                    date_from = "target date";
                    String myDate = target_date.getText().toString();
                    SimpleDateFormat sdf = new SimpleDateFormat(patternDate_show, Locale.getDefault());
                    Date date = null;
                    try {
                        date = sdf.parse(myDate);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    if (date != null) {
                        String Day = DateFormat.format("dd", date).toString();
                        int i_Day = Integer.parseInt(Day);
                        String Month = DateFormat.format("MM", date).toString();
                        String Year = DateFormat.format("yyyy", date).toString();
                        int i_Month = Integer.parseInt(Month);
                        int i_Year = Integer.parseInt(Year);
                        DatePickerDialog dialog = new DatePickerDialog(getContext(), this.date, i_Year, i_Month, i_Day);
                        dialog.setButton(DialogInterface.BUTTON_NEUTRAL, getString(R.string.Str_Clear_New), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                target_date.setText("");
                                // Clearing leaves the field empty on screen and stores this fixed
                                // date string on the header, not the old date.
                                snagHeader.setTARGET_DATE("01-01-0001");
                                snagEdited();
                            }
                        });
                        String myDate_1 = created_date.getText().toString();
                        SimpleDateFormat sdf_1 = new SimpleDateFormat(patternDate_show, Locale.getDefault());
                        Date date_1 = null;
                        try {
                            date_1 = sdf_1.parse(myDate_1);
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        // The created date text must parse with patternDate_show. The target date
                        // cannot be picked earlier than the creation date.
                        long minDate = date_1.getTime();
                        dialog.getDatePicker().setMinDate(minDate);
                        dialog.getDatePicker().updateDate(i_Year, i_Month-1, i_Day);
                        dialog.show();
                    } else {
                        // When no target date parses, the picker opens on myCalendar. It is still
                        // bounded below by the created date.
                        DatePickerDialog dialog = new DatePickerDialog(getContext(), this.date, myCalendar.get(Calendar.YEAR), myCalendar.get(Calendar.MONTH), myCalendar.get(Calendar.DAY_OF_MONTH));
                        dialog.setButton(DialogInterface.BUTTON_NEUTRAL, getString(R.string.Str_Clear_New), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                target_date.setText("");
                                snagHeader.setTARGET_DATE("01-01-0001");
                                snagEdited();
                            }
                        });
                        String myDate_1 = created_date.getText().toString();
                        SimpleDateFormat sdf_1 = new SimpleDateFormat(patternDate_show, Locale.getDefault());
                        Date date_1 = null;
                        try {
                            date_1 = sdf_1.parse(myDate_1);
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        long minDate = date_1.getTime();
                        dialog.getDatePicker().setMinDate(minDate);
                        dialog.show();
                    }
                    break;
                case R.id.priority:
                    List<DocTaskStatus> docTaskStatusList = new ArrayList<>();
                    DocTaskStatus docTaskStatus1 = new DocTaskStatus();
                    // The ids 0, 1 and 2 stand for Low, Medium and High. The chosen id is stored
                    // on the header directly as the snag priority.
                    docTaskStatus1.setId(0);
                    docTaskStatus1.setValue(getString(R.string.Str_Low));
                    docTaskStatusList.add(docTaskStatus1);
                    DocTaskStatus docTaskStatus2 = new DocTaskStatus();
                    docTaskStatus2.setId(1);
                    docTaskStatus2.setValue(getString(R.string.Str_Medium));
                    docTaskStatusList.add(docTaskStatus2);
                    DocTaskStatus docTaskStatus3 = new DocTaskStatus();
                    docTaskStatus3.setId(2);
                    docTaskStatus3.setValue(getString(R.string.Str_High));
                    docTaskStatusList.add(docTaskStatus3);
                    // passId stays -1 when the shown priority text matches none of the three
                    // options. The match ignores case.
                    passId = -1;
                    for (int i = 0; i < docTaskStatusList.size(); i++) {
                        if (docTaskStatusList.get(i).getValue().equalsIgnoreCase(priority.getText().toString())) {
                            passId = docTaskStatusList.get(i).getId();
                        }
                    }
                    SnagPriorityDialog snagPriorityDialog = new SnagPriorityDialog(getContext(), docTaskStatusList, getString(R.string.Str_Priority), passId);
                    snagPriorityDialog.setCanceledOnTouchOutside(false);
                    snagPriorityDialog.setCancelable(true);
                    snagPriorityDialog.show();
                    snagPriorityDialog.setSnagPriorityListener(new SnagPriorityListener() {
                        @Override
                        public void snagPriorityValueSelected(String priorityTxt, int id) {
                            priority.setText(priorityTxt);
                            snagEdited();
                            priorityId = id;
                            snagHeader.setSNAG_PRIORITY(priorityId);
                        }
                    });
                    break;
                case R.id.severity:
                    List<DocTaskStatus> docTaskStatusList_1 = new ArrayList<>();
                    DocTaskStatus docTaskStatus_1_1 = new DocTaskStatus();
                    // Severity uses the same 0 to 2 ids and labels as priority, and the id is
                    // stored on the header as the severity.
                    docTaskStatus_1_1.setId(0);
                    docTaskStatus_1_1.setValue(getString(R.string.Str_Low));
                    docTaskStatusList_1.add(docTaskStatus_1_1);
                    DocTaskStatus docTaskStatus_1_2 = new DocTaskStatus();
                    docTaskStatus_1_2.setId(1);
                    docTaskStatus_1_2.setValue(getString(R.string.Str_Medium));
                    docTaskStatusList_1.add(docTaskStatus_1_2);
                    DocTaskStatus docTaskStatus_1_3 = new DocTaskStatus();
                    docTaskStatus_1_3.setId(2);
                    docTaskStatus_1_3.setValue(getString(R.string.Str_High));
                    docTaskStatusList_1.add(docTaskStatus_1_3);
                    // passId is not reset before this loop. When the severity text matches no
                    // option, the dialog gets whatever passId held from the last priority or
                    // severity choice.
                    for (int i = 0; i < docTaskStatusList_1.size(); i++) {
                        if (docTaskStatusList_1.get(i).getValue().equalsIgnoreCase(severity.getText().toString())) {
                            passId = docTaskStatusList_1.get(i).getId();
                        }
                    }
                    SnagPriorityDialog snagPriorityDialog_1 = new SnagPriorityDialog(getContext(), docTaskStatusList_1, getString(R.string.Str_Severity), passId);
                    snagPriorityDialog_1.setCanceledOnTouchOutside(false);
                    snagPriorityDialog_1.setCancelable(true);
                    snagPriorityDialog_1.show();
                    snagPriorityDialog_1.setSnagPriorityListener(new SnagPriorityListener() {
                        @Override
                        public void snagPriorityValueSelected(String severityText, int id) {
                            severity.setText(severityText);
                            snagEdited();
                            severityId = id;
                            snagHeader.setSEVERITY(severityId);
                        }
                    });
                    break;
                case R.id.img_view_add:
                    Dexter.withActivity(activity)
                            .withPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
                            .withListener(new MultiplePermissionsListener() {
                                @Override
                                public void onPermissionsChecked(MultiplePermissionsReport report) {
                                    // The source chooser opens only when both storage and camera
                                    // permissions are granted.
                                    if (report.areAllPermissionsGranted()) {
                                        ChooserDialogRelatedLink chooserDialogRelatedLink = new ChooserDialogRelatedLink(EditSnagFragment1.this.getContext(), "");
                                        chooserDialogRelatedLink.show();
                                        chooserDialogRelatedLink.setRelatedItemDialogListener(new RelatedItemDialogListener() {
                                            @Override
                                            public void relatedItemDialogValue(String action, String url) {
                                                if(action.equalsIgnoreCase("device"))
                                                {
                                                    showChooser();
                                                }
                                                if (action.equalsIgnoreCase("camera")) {
                                                    // Earlier temporary images are discarded before the
                                                    // camera page opens.
                                                    snagImagesTemp.clear();
                                                    Intent intent = new Intent(getContext(),SmartCameraPage.class);
                                                    // This extra names the screen that requested the
                                                    // camera attachment.
                                                    intent.putExtra("Type_Of_Attachment","EditSnagImageAttach");
                                                    startActivity(intent);

                                                }
                                            }

                                            @Override
                                            public void relatedItemDialogError(String message) {

                                            }
                                        });
                                    }
                                    // A permanent denial cannot be answered by asking again, so
                                    // the user is sent to the settings dialog instead.
                                    if (report.isAnyPermissionPermanentlyDenied()) {
                                        commonService.showSettingsDialog(activity);
                                    }
                                }

                                @Override
                                public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                                    // The request continues without a custom rationale, so the
                                    // system prompt is shown again.
                                    token.continuePermissionRequest();
                                }
                            }) .withErrorListener(new PermissionRequestErrorListener() {
                        @Override
                        public void onError(DexterError error) {
                            Log.d("Error", "Error occurred!");
                        }
                    })
                            .onSameThread()
                            .check();
                    break;
                case R.id.fab_create_snag:
                    if (commonService.checkConnection()) {
                        // Snag number and description must contain a non-blank character after
                        // trimming. Discipline and area below only need to be non-empty, so
                        // whitespace alone passes for them.
                        if (!snag_num.getText().toString().equalsIgnoreCase("") && !snag_num.getText().toString().isEmpty() && snag_num.getText().toString().trim().length() != 0) {
                            if (!desc.getText().toString().equalsIgnoreCase("") && !desc.getText().toString().isEmpty() && desc.getText().toString().trim().length() != 0) {
                                if (!discipline.getText().toString().equalsIgnoreCase("") && !discipline.getText().toString().isEmpty()) {
                                    if (!area.getText().toString().equalsIgnoreCase("") && !area.getText().toString().isEmpty()) {
                                        int customVal = 0;
                                        // objectPropertiesListListGlobal must be non-null here.
                                        // Each mandatory property (flag 1) whose display value is
                                        // null or empty counts as one miss, and any miss blocks
                                        // the save.
                                        for (ObjectPropertiesList objectPropertiesList : objectPropertiesListListGlobal) {
                                            if (objectPropertiesList.getMandatoryProperty() == 1) {
                                                if (objectPropertiesList.getDisplayValue() == null || objectPropertiesList.getDisplayValue().equalsIgnoreCase("")) {
                                                    customVal++;
                                                }
                                            }
                                        }
                                        if (customVal > 0) {
                                            commonService.showToast(getString(R.string.Str_Mandatory_Custom_Properties_Are_Not_Supplied), getContext());
                                        } else {
                                            // The update request is sent only when the edit-status
                                            // preference is true. Otherwise valid input passes all
                                            // checks and nothing is sent, with no message shown.
                                            if (sharedpreferences.getBoolean("defectNcrEditPageStatus", false)) {
                                                pd.show();
                                                if (commonService.checkConnection()) {
                                                    snagEdittab1Presenter = new SnagEdittab1Presenter(this);
                                                    snagEdittab1Presenter.updateSnagBasicDetails(snagId, snagHeader, snagResolveCustomUsersList, snagDetailsNotificationUsersList, snagDetailsClosureUsersList, saveCustomPropertyList);
                                                }
                                            }
                                        }
                                    } else {
                                        commonService.showToast(getString(R.string.Str_Specify_All_The_Fields), getContext());
                                    }
                                } else {
                                    commonService.showToast(getString(R.string.Str_Specify_All_The_Fields), getContext());
                                }
                            } else {
                                commonService.showToast(getString(R.string.Str_Specify_All_The_Fields), getContext());
                            }
                        } else {
                            commonService.showToast(getString(R.string.Str_Specify_All_The_Fields), getContext());
                        }
                    }
                    break;
                case R.id.fab_update_snag:
                    if (commonService.checkConnection()) {
                        // A status change is refused while unsaved edits exist, so the user has to
                        // save first.
                        if(sharedpreferences.getBoolean("defectNcrEditPageStatus", false)){
                            new CommonDialog(getContext(),getString(R.string.Str_Save_The_Modified_details_to_update_the_Status)).show();
                        }else {
                            // flag and flag2 are Boolean objects, so they must be non-null when
                            // this runs or unboxing throws. Only flag opens the status screen.
                            // flag2 and the final else show the same refusal message.
                            if (flag){
                                Intent intent = new Intent(getContext(),SnagStatusActivity.class);
                                intent.putExtra("Description",snagDetailsPage.getSnagDescription());
                                intent.putExtra("CurrentStatus",snagDetailsPage.getSnagStatus());
                                intent.putExtra("SnagId",snagId);
                                intent.putExtra("isApprover",isApprover1);
                                intent.putExtra("isToBeFixedBy",isToBeFixedBy1);
                                intent.putExtra("isAuthorizeClosure",isAuthorizeClosure1);
                                startActivity(intent);
                            }else if (flag2){
                                commonService.showToast(getString(R.string.Str_You_Are_Not_Authorized_to_update_The_Status),getContext());
                            }else {
                                commonService.showToast(getString(R.string.Str_You_Are_Not_Authorized_to_update_The_Status),getContext());
                            }


                        }
                    }
                    break;
            }
        }
    }

}
