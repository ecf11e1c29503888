package com.app.wrench.smartprojectipms.Tabs_Edit_Issue;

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
import com.app.wrench.smartprojectipms.IssueStatusActivity;
import com.app.wrench.smartprojectipms.R;
import com.app.wrench.smartprojectipms.SmartCameraPage;
import com.app.wrench.smartprojectipms.SnagFixedByDialog;
import com.app.wrench.smartprojectipms.SnagPriorityDialog;
import com.app.wrench.smartprojectipms.TokenAutoComplete.Person;
import com.app.wrench.smartprojectipms.TokenAutoComplete.TokenCompleteTextView;
import com.app.wrench.smartprojectipms.TransparentProgressDialog;
import com.app.wrench.smartprojectipms.customDataClasses.DefectCategoryCustomClass;
import com.app.wrench.smartprojectipms.customDataClasses.DocTaskStatus;
import com.app.wrench.smartprojectipms.customDataClasses.IssueDetails.IssueClosureUsers;
import com.app.wrench.smartprojectipms.customDataClasses.IssueDetails.IssueHeaderCustom;
import com.app.wrench.smartprojectipms.customDataClasses.IssueDetails.IssueImages;
import com.app.wrench.smartprojectipms.customDataClasses.IssueDetails.IssueNotificationUsers;
import com.app.wrench.smartprojectipms.customDataClasses.IssueDetails.IssueResolveUsers;
import com.app.wrench.smartprojectipms.customDataClasses.OriginListCustomClass;
import com.app.wrench.smartprojectipms.customDataClasses.SpecialisationCustomClass;
import com.app.wrench.smartprojectipms.interfaces.OnMultipleFileUploaded;
import com.app.wrench.smartprojectipms.interfaces.RelatedItemDialogListener;
import com.app.wrench.smartprojectipms.interfaces.SnagFixedByListener;
import com.app.wrench.smartprojectipms.interfaces.SnagPriorityListener;
import com.app.wrench.smartprojectipms.model.DefectAndNcr.CustomPropertyDetail;
import com.app.wrench.smartprojectipms.model.DefectAndNcr.IssueList.IssueHeader;
import com.app.wrench.smartprojectipms.model.Documents.ObjectPropertiesList;
import com.app.wrench.smartprojectipms.model.WorkFlow.GetUserListResponse;
import com.app.wrench.smartprojectipms.presenter.CreateSnagPresenter;
import com.app.wrench.smartprojectipms.presenter.DocumentAddPresenter;
import com.app.wrench.smartprojectipms.presenter.IssueEdittab1Presenter;
import com.app.wrench.smartprojectipms.view.IssueEditTab1View;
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
 * First tab of the issue edit screen: it shows the issue header fields, opens pickers and dialogs
 * for them, and records every change in issueHeader and the user lists, which are sent together on
 * save.
 */
public class EditIssueFragment1 extends Fragment implements IssueEditTab1View, View.OnClickListener, TokenCompleteTextView.TokenListener<Person>, OnMultipleFileUploaded, AdapterView.OnItemSelectedListener {

    EditText issue_num, priority, discipline, severity, area, to_be_fixed_by, vendor, specialisation, defect_category
            , target_date, created_date, boq_item, status;
    EditText desc;
    FloatingActionButton fab_create_issue, fab_update_issue;
    TransparentProgressDialog pd;
    CommonService commonService;
    CreateSnagPresenter createSnagPresenter;
    String orderId;
    int passId;
    int priorityId;
    int severityId;
    List<DefectCategoryCustomClass> defectCategoryCustomClassList;
    List<SpecialisationCustomClass> specialisationCustomClassListTemp;
    List<GetUserListResponse> userDialogListTemp;
    List<OriginListCustomClass> originListCustomClassListTemp;
    List<GetUserListResponse> userListResponses;
    IssueHeader issueHeader;
    private List<ObjectPropertiesList> objectPropertiesListListGlobal;
    List<IssueResolveUsers> issueResolveUsersList;
    List<IssueNotificationUsers> issueNotificationUsersList;
    List<IssueClosureUsers> issueClosureUserList;
    SharedPreferences sharedpreferences;
    Boolean isApprover1, isAuthorizeClosure1, isToBeFixedBy1;
    Activity activity;
    ImageView img_view_add;
    List<IssueImages> issueImagesTemp;
    Calendar myCalendar, myCalendar_creaeDate;
    /**
     * Set to "target date" or "created date" just before the matching date picker opens.
     */
    String date_from = "";
    String patternDate_show;
    SharedPreferences.Editor editor;
    DatePickerDialog.OnDateSetListener date;
    DatePickerDialog.OnDateSetListener date_for_create;
    Boolean flag,flag2;
    IssueEdittab1Presenter issueEdittab1Presenter;
    List<IssueHeaderCustom> issueHeaderCustomList;
    List<CustomPropertyDetail> saveCustomPropertyList;
    Integer issueId;


    @Override
    public void onClick(View v) {

        // Any exception thrown by a case, including a failed Integer.parseInt on orderId or a null
        // field, lands here and is only logged, so the click silently does nothing.
        try{
        switch (v.getId()) {
            case R.id.priority:
                List<DocTaskStatus> docTaskStatusList_pri = new ArrayList<>();
                DocTaskStatus docTaskStatus_pri = new DocTaskStatus();
                docTaskStatus_pri.setId(0);
                docTaskStatus_pri.setValue(getString(R.string.Str_Low));
                docTaskStatusList_pri.add(docTaskStatus_pri);
                docTaskStatus_pri = new DocTaskStatus();
                docTaskStatus_pri.setId(1);
                docTaskStatus_pri.setValue(getString(R.string.Str_Medium));
                docTaskStatusList_pri.add(docTaskStatus_pri);
                docTaskStatus_pri = new DocTaskStatus();
                docTaskStatus_pri.setId(2);
                docTaskStatus_pri.setValue(getString(R.string.Str_High));
                docTaskStatusList_pri.add(docTaskStatus_pri);
                // Reset to -1 so the dialog opens with no preselection when the field text matches
                // none of the three labels.
                passId = -1;
                for (int i = 0; i < docTaskStatusList_pri.size(); i++) {
                    // The displayed text is matched against the localized labels ignoring case; if
                    // several matched, the last one would win.
                    if (docTaskStatusList_pri.get(i).getValue().equalsIgnoreCase(priority.getText().toString())) {
                        passId = docTaskStatusList_pri.get(i).getId();
                    }
                }
                SnagPriorityDialog snagPriorityDialog = new SnagPriorityDialog(getContext(), docTaskStatusList_pri, getString(R.string.Str_Priority), passId);
                snagPriorityDialog.setCanceledOnTouchOutside(false);
                snagPriorityDialog.setCancelable(true);
                snagPriorityDialog.show();
                snagPriorityDialog.setSnagPriorityListener(new SnagPriorityListener() {
                    @Override
                    public void snagPriorityValueSelected(String value, int i) {
                        priority.setText(value);
                        snagEdited();
                        // The index returned by the dialog is stored directly, which works because
                        // the ids 0, 1 and 2 equal the list positions.
                        priorityId = i;
                        issueHeader.setISSUE_PRIORITY(priorityId);
                    }
                });
                break;
            case R.id.fab_create_issue:
                if (commonService.checkConnection()) {
                    // The trim check also rejects a number made only of spaces.
                    if (issue_num.getText().toString().equalsIgnoreCase("") || issue_num.getText().toString().isEmpty() || issue_num.getText().toString().trim().length() == 0) {
                        commonService.showToast(getString(R.string.Str_Specify_All_The_Fields), getContext());
                    } else if (desc.getText().toString().equalsIgnoreCase("") || desc.getText().toString().isEmpty() || desc.getText().toString().trim().length() == 0) {
                        commonService.showToast(getString(R.string.Str_Specify_All_The_Fields), getContext());
                    } else if (discipline.getText().toString().equalsIgnoreCase("") || discipline.getText().toString().isEmpty()) {
                        commonService.showToast(getString(R.string.Str_Specify_All_The_Fields), getContext());
                    } else if (area.getText().toString().equalsIgnoreCase("") || area.getText().toString().isEmpty()) {
                        commonService.showToast(getString(R.string.Str_Specify_All_The_Fields), getContext());
                    } else {
                        int mandatory = 0;
                        // Every custom property flagged mandatory (value 1) needs a non-null,
                        // non-empty display value; even one missing blocks the save.
                        for (ObjectPropertiesList property : objectPropertiesListListGlobal) {
                            if (property.getMandatoryProperty() == 1 && (property.getDisplayValue() == null || property.getDisplayValue().equalsIgnoreCase(""))) {
                                mandatory = mandatory + 1;
                            }
                        }
                        if (mandatory > 0) {
                            commonService.showToast(getString(R.string.Str_Mandatory_Custom_Properties_Are_Not_Supplied), getContext());
                        } else {
                            // The update is sent only while the edit flag in shared preferences is
                            // true; otherwise the button does nothing and shows no message.
                            if (sharedpreferences.getBoolean("defectNcrEditPageStatus", false)) {
                                // The progress dialog is shown before the request is started.
                                pd.show();
                                issueEdittab1Presenter = new IssueEdittab1Presenter(this);
                                issueEdittab1Presenter.updateIssueBasicDetails(issueId, issueHeader, issueResolveUsersList,issueNotificationUsersList,issueClosureUserList,saveCustomPropertyList);
                            }

                        }
                    }
                }
                break;
            case R.id.discipline:
                // A new presenter is created for each request, and its results come back through
                // the IssueEditTab1View methods.
                createSnagPresenter = new CreateSnagPresenter(this);
                createSnagPresenter.getMasterDataPre();
                pd.show();
                break;
            case R.id.target_date:
                date_from = "target date";
                String date_target = target_date.getText().toString();
                // The field text is parsed with the display pattern in the default locale; if
                // parsing fails, st_target stays null and the else branch opens the picker on
                // myCalendar instead.
                SimpleDateFormat format_target = new SimpleDateFormat(patternDate_show, Locale.getDefault());
                Date st_target = null;
                try {
                    st_target = format_target.parse(date_target);
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                if (st_target != null) {
                    int date_target_s = Integer.parseInt(DateFormat.format("dd", st_target).toString());
                    int month_target_s = Integer.parseInt(DateFormat.format("MM", st_target).toString());
                    int year_target_s = Integer.parseInt(DateFormat.format("yyyy", st_target).toString());

                    DatePickerDialog datePickerDialog_target = new DatePickerDialog(getContext(), date, year_target_s, month_target_s, date_target_s);
                    datePickerDialog_target.setButton(DatePickerDialog.BUTTON_NEUTRAL, getString(R.string.Str_Clear_New), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            target_date.setText("");
                            // Clearing stores this fixed date string rather than null, and the
                            // field is emptied to match.
                            issueHeader.setTARGET_DATE("01-01-0001");
                            snagEdited();
                        }
                    });

                    // the target date may not be earlier than the created date
                    String date_target_for_avoid_past = created_date.getText().toString();
                    SimpleDateFormat format_target_past = new SimpleDateFormat(patternDate_show, Locale.getDefault());
                    Date st_target_past = null;
                    try {
                        st_target_past = format_target_past.parse(date_target_for_avoid_past);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }

                    // If the created date text does not parse, st_target_past stays null and
                    // getTime throws here; the outer catch logs it and no picker is shown.
                    long l_past = st_target_past.getTime();
                    datePickerDialog_target.getDatePicker().setMinDate(l_past);

                    // The constructor above receives the 1-based month from "MM", while DatePicker
                    // months are 0-based, so the date is set again with month - 1; for 15 March,
                    // "MM" gives 3 and the picker needs 2.
                    datePickerDialog_target.getDatePicker().updateDate(year_target_s, (month_target_s - 1), date_target_s);
                    datePickerDialog_target.show();
                } else {
                    // Calendar already gives a 0-based month, so this picker needs no month - 1
                    // correction.
                    DatePickerDialog datePickerDialog = new DatePickerDialog(getContext(), date, myCalendar.get(Calendar.YEAR), myCalendar.get(Calendar.MONTH), myCalendar.get(Calendar.DAY_OF_MONTH));
                    datePickerDialog.setButton(DatePickerDialog.BUTTON_NEUTRAL, getString(R.string.Str_Clear_New), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            target_date.setText("");
                            issueHeader.setTARGET_DATE("01-01-0001");
                            snagEdited();
                        }
                    });

                    // The created date is again the lower bound, so a target date cannot be picked
                    // before the issue's creation.
                    String date_target_for_avoid_past = created_date.getText().toString();
                    SimpleDateFormat format_target_past = new SimpleDateFormat(patternDate_show, Locale.getDefault());
                    Date st_target_past = null;
                    try {
                        st_target_past = format_target_past.parse(date_target_for_avoid_past);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }

                    long l_past = st_target_past.getTime();
                    datePickerDialog.getDatePicker().setMinDate(l_past);


                    datePickerDialog.show();
                }
                break;
            case R.id.created_date:

                date_from = "created date";
                String date_created = created_date.getText().toString();
                SimpleDateFormat format_created = new SimpleDateFormat(patternDate_show, Locale.getDefault());
                Date st_created = null;
                try {
                    st_created = format_created.parse(date_created);
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                if (st_created != null) {

                    int date_created_s = Integer.parseInt(DateFormat.format("dd", st_created).toString());
                    int month_created_s = Integer.parseInt(DateFormat.format("MM", st_created).toString());
                    int year_created_s = Integer.parseInt(DateFormat.format("yyyy", st_created).toString());

                    DatePickerDialog datePickerDialog_created = new DatePickerDialog(getContext(), date_for_create, year_created_s, month_created_s, date_created_s);
                    // Creation may be at most one hour past the current time: 1000 * 60 * 60 =
                    // 3,600,000 ms is added to System.currentTimeMillis().
                    datePickerDialog_created.getDatePicker().setMaxDate(System.currentTimeMillis() + 1000 * 60 * 60);
                    // Same 0-based month adjustment as for the target date: "MM" for July gives 7,
                    // and the picker is set with 6.
                    datePickerDialog_created.getDatePicker().updateDate(year_created_s, (month_created_s - 1), date_created_s);
                    datePickerDialog_created.show();
                } else {
                    DatePickerDialog datePickerDialog_created = new DatePickerDialog(getContext(), date_for_create, myCalendar_creaeDate.get(Calendar.YEAR), myCalendar_creaeDate.get(Calendar.MONTH), myCalendar_creaeDate.get(Calendar.DAY_OF_MONTH));
                    datePickerDialog_created.getDatePicker().setMaxDate(System.currentTimeMillis() + 1000 * 60 * 60);
                    datePickerDialog_created.show();
                }
                break;
            case R.id.severity:
                List<DocTaskStatus> docTaskStatusList = new ArrayList<>();
                DocTaskStatus docTaskStatus = new DocTaskStatus();
                docTaskStatus.setId(0);
                docTaskStatus.setValue(getString(R.string.Str_Low));
                docTaskStatusList.add(docTaskStatus);
                docTaskStatus = new DocTaskStatus();
                docTaskStatus.setId(1);
                docTaskStatus.setValue(getString(R.string.Str_Medium));
                docTaskStatusList.add(docTaskStatus);
                docTaskStatus = new DocTaskStatus();
                docTaskStatus.setId(2);
                docTaskStatus.setValue(getString(R.string.Str_High));
                docTaskStatusList.add(docTaskStatus);
                // The matching id is written into the shared passId field, which the severity
                // dialog then uses as its preselection.
                for (int i = 0; i < docTaskStatusList.size(); i++) {
                    if (docTaskStatusList.get(i).getValue().equalsIgnoreCase(severity.getText().toString())) {
                        passId = docTaskStatusList.get(i).getId();
                    }
                }
                SnagPriorityDialog snagSeverityDialog_pri = new SnagPriorityDialog(getContext(), docTaskStatusList, getString(R.string.Str_Severity), passId);
                snagSeverityDialog_pri.setCanceledOnTouchOutside(false);
                snagSeverityDialog_pri.setCancelable(true);
                snagSeverityDialog_pri.show();
                snagSeverityDialog_pri.setSnagPriorityListener(new SnagPriorityListener() {
                    @Override
                    public void snagPriorityValueSelected(String value, int i) {
                        severity.setText(value);
                        snagEdited();
                        severityId = i;
                        issueHeader.setSEVERITY(severityId);
                    }
                });
                break;
            case R.id.boq_item:
                if (commonService.checkConnection()) {
                    createSnagPresenter = new CreateSnagPresenter(this);
                    // The first selected specialisation filters the BOQ lookup; -1 is passed when
                    // none is selected.
                    if (specialisationCustomClassListTemp.size() > 0) {
                        createSnagPresenter.getBoqDetails(Integer.parseInt(orderId), specialisationCustomClassListTemp.get(0).getSPECIALISATION_ID());
                    } else {
                        createSnagPresenter.getBoqDetails(Integer.parseInt(orderId), -1);
                    }
                    pd.show();
                }
                break;
            case R.id.vendor:
                if (commonService.checkConnection()) {
                    createSnagPresenter = new CreateSnagPresenter(this);
                    // The origin list is filtered the same way: first specialisation id, or -1
                    // when none is selected.
                    if (specialisationCustomClassListTemp.size() == 0) {
                        createSnagPresenter.getOriginListPre(-1);
                    } else {
                        createSnagPresenter.getOriginListPre(specialisationCustomClassListTemp.get(0).getSPECIALISATION_ID());
                    }

                    pd.show();
                }
                break;
            case R.id.area:
                // The area lookup is filtered by the numeric order id, and a non-numeric orderId
                // throws here.
                new DocumentAddPresenter(this).GetAreaCodePre(Integer.parseInt(orderId));
                pd.show();
                break;
            case R.id.specialisation:
                if (commonService.checkConnection()) {
                    createSnagPresenter = new CreateSnagPresenter(this);
                    createSnagPresenter.getSpecialisation();
                    pd.show();
                }
                break;
            case R.id.defect_category:
                // The list is emptied before reloading, so the new results do not add to old
                // entries.
                defectCategoryCustomClassList.clear();
                createSnagPresenter = new CreateSnagPresenter(this);
                createSnagPresenter.getDefectCategoryPre();
                pd.show();
                break;
            case R.id.to_be_fixed_by:
                if (commonService.checkConnection()) {
                    editor = sharedpreferences.edit();
                    // These flags are stored as the strings "true" and "false", not as booleans.
                    editor.putString("userProjCheckd","true");
                    // Vendor filtering is switched on only when a vendor is shown in the field.
                    if (vendor.getText().toString().equalsIgnoreCase("")) {
                        editor.putString("vendorDefectFilter", "false");

                    } else {
                        editor.putString("vendorDefectFilter", "true");
                    }
                    editor.apply();
                    // Origin id and code are passed as strings and stay empty when no origin is
                    // selected.
                    String originId = "", originCode = "";
                    if (originListCustomClassListTemp.size() > 0) {
                        originId = originId + originListCustomClassListTemp.get(0).getORIGIN_ID();
                        originCode = originCode + originListCustomClassListTemp.get(0).getORIGIN_CODE();
                    }

                    SnagFixedByDialog snagFixedByDialog = new SnagFixedByDialog(getContext(), userListResponses, getString(R.string.Str_To_Be_Rectified_By), userDialogListTemp, orderId, originId, originCode,"Issue Edit");
                    snagFixedByDialog.setCancelable(true);
                    snagFixedByDialog.setCanceledOnTouchOutside(false);
                    snagFixedByDialog.show();
                    snagFixedByDialog.setSnagFixedByListener(new SnagFixedByListener() {
                        @Override
                        public void snagFixedByValueSelected(List<GetUserListResponse> userDialogList) {
                            userDialogListTemp = userDialogList;
                            snagEdited();
                            // Only the first user returned by the dialog is shown and stored, even
                            // if several are passed back.
                            to_be_fixed_by.setText(userDialogList.get(0).getUserName());
                            // The first choice creates the list with one entry marked operation 3.
                            if (issueResolveUsersList == null) {
                                IssueResolveUsers issueResolveUsers = new IssueResolveUsers();
                                issueResolveUsers.setOperationId(3);
                                issueResolveUsers.setLOGIN_NAME(userDialogList.get(0).getLoginName());
                                issueResolveUsers.setUSER_NAME(userDialogList.get(0).getUserName());
                                issueResolveUsers.setUSER_ID(userDialogList.get(0).getUserId());
                                issueResolveUsersList = new ArrayList<>();
                                issueResolveUsersList.add(issueResolveUsers);
                            } else {
                                // Existing resolvers are kept and marked 4, and the newly chosen
                                // user is appended with 3, so earlier entries stay in the list
                                // sent on save.
                                int i = 0;
                                while (i < issueResolveUsersList.size()) {
                                    issueResolveUsersList.get(i).setOperationId(4);
                                    i++;
                                }
                                if (i == issueResolveUsersList.size()) {
                                    IssueResolveUsers issueResolveUsers = new IssueResolveUsers();
                                    issueResolveUsers.setOperationId(3);
                                    issueResolveUsers.setLOGIN_NAME(userDialogList.get(0).getLoginName());
                                    issueResolveUsers.setUSER_NAME(userDialogList.get(0).getUserName());
                                    issueResolveUsers.setUSER_ID(userDialogList.get(0).getUserId());
                                    issueResolveUsersList.add(issueResolveUsers);
                                }
                            }
                            // User details for the chosen login are fetched only while a
                            // connection is available.
                            if (commonService.checkConnection()) {
                                createSnagPresenter.getUserDetailsPre(userDialogList.get(0).getLoginName());
                            }
                        }
                    });
                }
                break;
            case R.id.fab_update_issue:
                if (commonService.checkConnection()) {
                    // While there are unsaved edits, a status change is refused and the user is
                    // told to save first.
                    if (sharedpreferences.getBoolean("defectNcrEditPageStatus", false)) {
                        new CommonDialog(getContext(), getString(R.string.Str_Save_The_Modified_details_to_update_the_Status)).show();
                    } else {
                        // Only flag opens the status screen; with flag2 or neither, the same
                        // not-authorized toast is shown.
                        if (flag) {
                            Intent intent= new Intent(getContext(), IssueStatusActivity.class);
                            // Description and current status are taken from the first element of
                            // issueHeaderCustomList.
                            intent.putExtra("Description", issueHeaderCustomList.get(0).getISSUE_DESCRIPTION());
                            intent.putExtra("CurrentStatus", issueHeaderCustomList.get(0).getISSUE_STATUS());
                            intent.putExtra("IssueId", issueId);
                            intent.putExtra("isApprover",isApprover1);
                            intent.putExtra("isToBeFixedBy",isToBeFixedBy1);
                            intent.putExtra("isAuthorizeClosure",isAuthorizeClosure1);
                            startActivity(intent);
                        } else if(flag2){
                            commonService.showToast(getString(R.string.Str_You_Are_Not_Authorized_to_update_The_Status), getContext());
                        }else {
                            commonService.showToast(getString(R.string.Str_You_Are_Not_Authorized_to_update_The_Status), getContext());
                        }
                    }
                }
                break;

            case R.id.img_view_add:
                // Both storage write and camera permission must be granted before the chooser
                // opens, even for picking a file from the device.
                Dexter.withActivity(activity)
                        .withPermissions(
                                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.CAMERA
                        )
                        .withListener(new MultiplePermissionsListener() {
                            @Override

                            public void onPermissionsChecked(MultiplePermissionsReport report) {
                                // check if all permissions are granted
                                if (report.areAllPermissionsGranted()) {
                                    ChooserDialogRelatedLink chooserDialogRelatedLink = new ChooserDialogRelatedLink(getContext(), "");
                                    chooserDialogRelatedLink.show();
                                    chooserDialogRelatedLink.setRelatedItemDialogListener(new RelatedItemDialogListener() {
                                        @Override
                                        public void relatedItemDialogValue(String value, String url) {
                                            if (value.equalsIgnoreCase("device")) {
                                                showChooser();
                                            }
                                            if (value.equalsIgnoreCase("camera")) {
                                                // Earlier temporary images are dropped before the
                                                // camera opens, so only the new capture is held.
                                                issueImagesTemp.clear();
                                                Intent intent = new Intent(getContext(), SmartCameraPage.class);
                                                // This extra value tells the camera screen which
                                                // kind of attachment it is producing.
                                                intent.putExtra("Type_Of_Attachment", "EditIssueImageAttach");
                                                startActivity(intent);
                                            }
                                        }

                                        @Override
                                        public void relatedItemDialogError(String value) {

                                        }
                                    });

                                }

                                // check for permanent denial of any permission
                                if (report.isAnyPermissionPermanentlyDenied()) {
                                    // permission is denied permanently, navigate user to app settings
                                    commonService.showSettingsDialog(activity);
                                }
                            }

                            @Override
                            public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                                // The request goes on without showing a rationale first.
                                token.continuePermissionRequest();
                            }
                        }).
                        withErrorListener(new PermissionRequestErrorListener() {
                            @Override

                            public void onError(DexterError error) {
                                Log.d("Error", "Error occurred!");
                            }
                        })
                        .onSameThread()
                        .check();
                break;
        }}catch (Exception ex){
            Log.d("EditIssueFragment1", "onClick: "+ex.getMessage());
        }
    }

}
