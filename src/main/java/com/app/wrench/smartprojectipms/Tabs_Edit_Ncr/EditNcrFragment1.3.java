package com.app.wrench.smartprojectipms.Tabs_Edit_Ncr;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import androidx.fragment.app.Fragment;

import com.app.wrench.smartprojectipms.ChooserDialogRelatedLink;
import com.app.wrench.smartprojectipms.CommonDialog;
import com.app.wrench.smartprojectipms.CommonService;
import com.app.wrench.smartprojectipms.NcrStatusActivity;
import com.app.wrench.smartprojectipms.R;
import com.app.wrench.smartprojectipms.SmartCameraPage;
import com.app.wrench.smartprojectipms.SnagFixedByDialog;
import com.app.wrench.smartprojectipms.SnagPriorityDialog;
import com.app.wrench.smartprojectipms.TokenAutoComplete.Person;
import com.app.wrench.smartprojectipms.TokenAutoComplete.TokenCompleteTextView;
import com.app.wrench.smartprojectipms.TransparentProgressDialog;
import com.app.wrench.smartprojectipms.customDataClasses.DefectCategoryCustomClass;
import com.app.wrench.smartprojectipms.customDataClasses.DocTaskStatus;
import com.app.wrench.smartprojectipms.customDataClasses.NcrDetails.NcrClosureUsers;
import com.app.wrench.smartprojectipms.customDataClasses.NcrDetails.NcrHeaderCustom;
import com.app.wrench.smartprojectipms.customDataClasses.NcrDetails.NcrImages;
import com.app.wrench.smartprojectipms.customDataClasses.NcrDetails.NcrNotificationUsers;
import com.app.wrench.smartprojectipms.customDataClasses.NcrDetails.NcrResolveUsers;
import com.app.wrench.smartprojectipms.customDataClasses.OriginListCustomClass;
import com.app.wrench.smartprojectipms.customDataClasses.SpecialisationCustomClass;
import com.app.wrench.smartprojectipms.interfaces.OnMultipleFileUploaded;
import com.app.wrench.smartprojectipms.interfaces.RelatedItemDialogListener;
import com.app.wrench.smartprojectipms.interfaces.SnagFixedByListener;
import com.app.wrench.smartprojectipms.interfaces.SnagPriorityListener;
import com.app.wrench.smartprojectipms.model.DefectAndNcr.CustomPropertyDetail;
import com.app.wrench.smartprojectipms.model.DefectAndNcr.NcrList.NCRHeader;
import com.app.wrench.smartprojectipms.model.Documents.ObjectPropertiesList;
import com.app.wrench.smartprojectipms.model.WorkFlow.GetUserListResponse;
import com.app.wrench.smartprojectipms.presenter.CreateSnagPresenter;
import com.app.wrench.smartprojectipms.presenter.DocumentAddPresenter;
import com.app.wrench.smartprojectipms.presenter.NcrEdittab1Presner;
import com.app.wrench.smartprojectipms.view.NcrEditTab1View;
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
 * Fragment that edits an NCR. Taps on the form's fields and buttons open the matching
 * date pickers, selection dialogs, permission checks and save or status actions.
 */
public class EditNcrFragment1 extends Fragment implements NcrEditTab1View, View.OnClickListener, TokenCompleteTextView.TokenListener<Person>, OnMultipleFileUploaded, AdapterView.OnItemSelectedListener {
    Calendar myCalendar, myCalendar_creaeDate;
    DatePickerDialog.OnDateSetListener date, date_for_create;
    TransparentProgressDialog pd;
    String orderId;
    int passId;
    Activity activity;
    CommonService commonService;
    CreateSnagPresenter createSnagPresenter;
    private List<ObjectPropertiesList> objectPropertiesListListGlobal;
    List<CustomPropertyDetail> saveCustomPropertyList;
    EditText ncr_num, desc, priority, status, vendor, to_be_fixed_by, target_date, specialisation, discipline, defect_category, area, created_date, severity;
    List<OriginListCustomClass> originListCustomClassListTemp;
    List<SpecialisationCustomClass> specialisationCustomClassListTemp;
    List<GetUserListResponse> userListResponses, userDialogListTemp;
    List<DefectCategoryCustomClass> defectCategoryCustomClassList;
    int priorityId, severityId;
    String patternDate_show;
    String date_from = "";
    ImageView img_view_add;
    FloatingActionButton fab_create_ncr, fab_update_ncr;
    SharedPreferences sharedpreferences;
    SharedPreferences.Editor editor;
    Boolean flag, flag2;
    Integer ncrId;
    NCRHeader ncrHeader;
    NcrEdittab1Presner ncrEdittab1Presner;
    List<NcrImages> ncrImagesTemp;
    Boolean isApprover1, isToBeFixedBy1, isAuthorizeClosure1;
    List<NcrResolveUsers> ncrResolveUsersList;
    List<NcrNotificationUsers> ncrNotificationUsersList;
    List<NcrClosureUsers> ncrClosureUserList;
    List<NcrHeaderCustom> ncrHeaderCustomList;

    /**
     * Handles every clickable field and button on the form by view id. Any exception thrown inside
     * is only logged, so a failed step leaves the screen as it was and shows no message.
     */
    @Override
    public void onClick(View v) {
        try {
            switch (v.getId()) {
                case R.id.fab_create_ncr:

                    if (commonService.checkConnection()) {
                        // The number and the description are rejected when blank or whitespace
                        // only. Discipline and area are rejected only when completely empty.
                        if (ncr_num.getText().toString().equalsIgnoreCase("") || ncr_num.getText().toString().isEmpty() || ncr_num.getText().toString().trim().length() == 0) {
                            commonService.showToast(getString(R.string.Str_Specify_All_The_Fields), getContext());
                        } else if (desc.getText().toString().equalsIgnoreCase("") || desc.getText().toString().isEmpty() || desc.getText().toString().trim().length() == 0) {
                            commonService.showToast(getString(R.string.Str_Specify_All_The_Fields), getContext());
                        } else if (discipline.getText().toString().equalsIgnoreCase("") || discipline.getText().toString().isEmpty()) {
                            commonService.showToast(getString(R.string.Str_Specify_All_The_Fields), getContext());
                        } else if (area.getText().toString().equalsIgnoreCase("") || area.getText().toString().isEmpty()) {
                            commonService.showToast(getString(R.string.Str_Specify_All_The_Fields), getContext());
                        } else {
                            //check for mandatory properties
                            int mandatoryCount = 0;
                            // A property counts as missing when its mandatory flag is 1 and its
                            // display value is null or empty. Text made only of whitespace counts
                            // as supplied.
                            for (ObjectPropertiesList objectPropertiesList : objectPropertiesListListGlobal) {
                                if (objectPropertiesList.getMandatoryProperty() == 1) {
                                    if (objectPropertiesList.getDisplayValue() == null || objectPropertiesList.getDisplayValue().equalsIgnoreCase("")) {
                                        mandatoryCount = mandatoryCount + 1;
                                    }

                                }
                            }
                            if (mandatoryCount > 0) {
                                commonService.showToast(getString(R.string.Str_Mandatory_Custom_Properties_Are_Not_Supplied), getContext());
                            } else {
                                // The save is sent only while the edit flag in preferences is
                                // true. When it is false, nothing is sent and no message is shown.
                                if (sharedpreferences.getBoolean("defectNcrEditPageStatus", false)) {
                                    pd.show();
                                    ncrEdittab1Presner = new NcrEdittab1Presner(this);
                                    ncrEdittab1Presner.updateNcrBasicDetails(ncrId, ncrHeader, ncrResolveUsersList, ncrNotificationUsersList, ncrClosureUserList, saveCustomPropertyList);

                                }
                            }
                        }
                    }

                    break;
                case R.id.fab_update_ncr:

                    if (commonService.checkConnection()) {
                        // The status cannot be changed while edits are unsaved. The user is told
                        // to save first.
                        if (sharedpreferences.getBoolean("defectNcrEditPageStatus", false)) {
                            CommonDialog commonDialog = new CommonDialog(getContext(), getString(R.string.Str_Save_The_Modified_details_to_update_the_Status));
                            commonDialog.show();
                        } else {
                            // Only flag opens the status screen. The flag2 branch and the final
                            // branch show the same message.
                            if (flag) {
                                Intent intent = new Intent(getContext(), NcrStatusActivity.class);
                                // The first custom header supplies the description and current
                                // status, so ncrHeaderCustomList must not be empty here.
                                intent.putExtra("Description", ncrHeaderCustomList.get(0).getNCR_DESCRIPTION());
                                intent.putExtra("CurrentStatus", ncrHeaderCustomList.get(0).getNCR_STATUS());
                                intent.putExtra("NcrId", ncrId);
                                intent.putExtra("isApprover", isApprover1);
                                intent.putExtra("isToBeFixedBy", isToBeFixedBy1);
                                intent.putExtra("isAuthorizeClosure", isAuthorizeClosure1);
                                startActivity(intent);
                            } else if (flag2) {
                                commonService.showToast(getString(R.string.Str_You_Are_Not_Authorized_to_update_The_Status), getContext());
                            } else {
                                commonService.showToast(getString(R.string.Str_You_Are_Not_Authorized_to_update_The_Status), getContext());
                            }
                        }
                    }

                    break;
                case R.id.img_view_add:

                    // Storage and camera permissions are both requested. The source chooser opens
                    // only when both are granted, and callbacks arrive on the calling thread
                    // because of onSameThread.
                    Dexter.withActivity(activity).withPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA).withListener(new MultiplePermissionsListener() {
                        @Override
                        public void onPermissionsChecked(MultiplePermissionsReport report) {
                            if (report.areAllPermissionsGranted()) {
                                ChooserDialogRelatedLink chooserDialogRelatedLink = new ChooserDialogRelatedLink(getContext(), "");
                                chooserDialogRelatedLink.show();

                                chooserDialogRelatedLink.setRelatedItemDialogListener(new RelatedItemDialogListener() {
                                    @Override
                                    public void relatedItemDialogValue(String value, String default1) {
                                        if (value.equalsIgnoreCase("device")) {
                                            showChooser();
                                        }
                                        if (value.equalsIgnoreCase("camera")) {
                                            // Images held from earlier are discarded before the
                                            // camera page opens.
                                            ncrImagesTemp.clear();

                                            Intent intent = new Intent(getContext(), SmartCameraPage.class);
                                            intent.putExtra("Type_Of_Attachment", "EditNcrImageAttach");
                                            startActivity(intent);
                                        }
                                    }

                                    @Override
                                    public void relatedItemDialogError(String error) {

                                    }
                                });
                            }
                            // This check is separate from the grant check above. Any permanent
                            // denial sends the user to the settings dialog.
                            if (report.isAnyPermissionPermanentlyDenied()) {
                                commonService.showSettingsDialog(activity);
                            }
                        }

                        @Override
                        public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, final PermissionToken token) {
                            // The request continues without showing a rationale.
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
                    break;
                case R.id.target_date:
                    // Records which date field opened the picker.
                    date_from = "target date";
                    String some_in_date_str = target_date.getText().toString();
                    // If the field is empty or does not match patternDate_show, parsing fails and
                    // the picker opens at myCalendar's date instead.
                    SimpleDateFormat date_in = new SimpleDateFormat(patternDate_show, Locale.getDefault());

                    Date d_date;
                    try {
                        d_date = date_in.parse(some_in_date_str);
                    } catch (ParseException pe) {
                        pe.printStackTrace();
                        d_date = null;
                    }

                    if (d_date != null) {
                        int day = Integer.parseInt(android.text.format.DateFormat.format("dd", d_date)
                                .toString());
                        int month = Integer.parseInt(android.text.format.DateFormat.format(
                                "MM", d_date).toString());
                        int year = Integer.parseInt(android.text.format.DateFormat.format(
                                "yyyy", d_date).toString());
                        DatePickerDialog datePickerDialog = new DatePickerDialog(getContext(), date, year, month, day);
                        datePickerDialog.setButton(DialogInterface.BUTTON_NEUTRAL, getString(R.string.Str_Clear_New), new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                target_date.setText("");
                                // Clearing stores this fixed string in the header rather than an
                                // empty value, and the visible field is emptied.
                                ncrHeader.setTARGET_DATE("01-01-0001");
                                snagEdited();
                            }
                        });

                        // The created date is read back with the same display pattern, so both
                        // fields must hold text in that format.
                        String some_in_date_str_new = created_date.getText().toString();
                        SimpleDateFormat date_in_new = new SimpleDateFormat(patternDate_show, Locale.getDefault());


                        Date d_date_new;
                        try {
                            d_date_new = date_in_new.parse(some_in_date_str_new);
                        } catch (ParseException pe) {
                            pe.printStackTrace();
                            d_date_new = null;
                        }
                        // The earliest selectable target date is the created date, so a target
                        // date can never be picked before the NCR was created.
                        long millis = d_date_new.getTime();
                        datePickerDialog.getDatePicker().setMinDate(millis);
                        // "MM" yields 1 to 12 while DatePicker months run 0 to 11, so the month is
                        // moved back by one here. For example, a stored "05" parses to 5 and the
                        // picker is set to month 4, which is May.
                        datePickerDialog.getDatePicker().updateDate(year, month - 1, day);
                        datePickerDialog.show();
                    } else {
                        // Calendar.MONTH is already zero-based, so the fallback calendar's values
                        // go to the picker unchanged.
                        DatePickerDialog datePickerDialog = new DatePickerDialog(getContext(), date, myCalendar.get(Calendar.YEAR), myCalendar.get(Calendar.MONTH), myCalendar.get(Calendar.DATE));
                        datePickerDialog.setButton(DialogInterface.BUTTON_NEUTRAL, getString(R.string.Str_Clear_New), new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                target_date.setText("");
                                ncrHeader.setTARGET_DATE("01-01-0001");
                                snagEdited();
                            }
                        });
                        String some_in_date_str_new = created_date.getText().toString();
                        SimpleDateFormat date_in_new = new SimpleDateFormat(patternDate_show, Locale.getDefault());


                        Date d_date_new;
                        try {
                            d_date_new = date_in_new.parse(some_in_date_str_new);
                        } catch (ParseException pe) {
                            pe.printStackTrace();
                            d_date_new = null;
                        }
                        long millis = d_date_new.getTime();
                        datePickerDialog.getDatePicker().setMinDate(millis);
                        datePickerDialog.show();

                    }

                    break;

                case R.id.created_date:
                    date_from = "created date";
                    String some_in_date_str1 = created_date.getText().toString();
                    SimpleDateFormat date_in1 = new SimpleDateFormat(patternDate_show, Locale.getDefault());


                    Date d_date1;
                    try {
                        d_date1 = date_in1.parse(some_in_date_str1);
                    } catch (ParseException pe) {
                        pe.printStackTrace();
                        d_date1 = null;
                    }

                    if (d_date1 != null) {
                        int day1 = Integer.parseInt(android.text.format.DateFormat.format("dd", d_date1)
                                .toString());
                        int month1 = Integer.parseInt(android.text.format.DateFormat.format(
                                "MM", d_date1).toString());
                        int year1 = Integer.parseInt(android.text.format.DateFormat.format(
                                "yyyy", d_date1).toString());
                        DatePickerDialog datePickerDialog1 = new DatePickerDialog(getContext(), date_for_create, year1, month1, day1);
                        // The created date may be at most one hour ahead of the current time: 60 *
                        // 60 * 1000 = 3,600,000 ms.
                        datePickerDialog1.getDatePicker().setMaxDate(System.currentTimeMillis() + 60 * 60 * 1000);
                        // Same one-based to zero-based month shift as for the target date.
                        datePickerDialog1.getDatePicker().updateDate(year1, month1 - 1, day1);
                        datePickerDialog1.show();
                    } else {
                        DatePickerDialog datePickerDialog1 = new DatePickerDialog(getContext(), date_for_create, myCalendar_creaeDate.get(Calendar.YEAR), myCalendar_creaeDate.get(Calendar.MONTH), myCalendar_creaeDate.get(Calendar.DATE));
                        datePickerDialog1.getDatePicker().setMaxDate(System.currentTimeMillis() + 60 * 60 * 1000);
                        datePickerDialog1.show();
                    }
                    break;
                case R.id.priority:

                    final List<DocTaskStatus> docTaskStatusListPriority = new ArrayList<>();
                    DocTaskStatus docTaskStatusLow = new DocTaskStatus();
                    docTaskStatusLow.setId(0);
                    docTaskStatusLow.setValue(getString(R.string.Str_Low));
                    docTaskStatusListPriority.add(docTaskStatusLow);
                    DocTaskStatus docTaskStatusMedium = new DocTaskStatus();
                    docTaskStatusMedium.setId(1);
                    docTaskStatusMedium.setValue(getString(R.string.Str_Medium));
                    docTaskStatusListPriority.add(docTaskStatusMedium);
                    DocTaskStatus docTaskStatusHigh = new DocTaskStatus();
                    docTaskStatusHigh.setId(2);
                    docTaskStatusHigh.setValue(getString(R.string.Str_High));
                    docTaskStatusListPriority.add(docTaskStatusHigh);
                    // -1 means the current text matches none of the labels. Matching ignores case
                    // and compares against the localized labels, so ids 0, 1 and 2 stay tied to
                    // the Low, Medium and High order built above.
                    passId = -1;
                    for (int i = 0; i < docTaskStatusListPriority.size(); i++) {
                        if (docTaskStatusListPriority.get(i).getValue().equalsIgnoreCase(priority.getText().toString())) {
                            passId = docTaskStatusListPriority.get(i).getId();
                        }
                    }
                    SnagPriorityDialog snagPriorityDialog = new SnagPriorityDialog(getContext(), docTaskStatusListPriority, getString(R.string.Str_Priority), passId);
                    snagPriorityDialog.setCanceledOnTouchOutside(false);
                    snagPriorityDialog.setCancelable(true);
                    snagPriorityDialog.show();

                    snagPriorityDialog.setSnagPriorityListener(new SnagPriorityListener() {
                        @Override
                        public void snagPriorityValueSelected(String statusTypeCode, int id) {
                            priority.setText(statusTypeCode);
                            priorityId = id;
                            // The header keeps the numeric id, not the label, and snagEdited runs
                            // after every change.
                            ncrHeader.setNCR_PRIORITY(priorityId);
                            snagEdited();
                        }
                    });
                    break;
                case R.id.severity:


                    final List<DocTaskStatus> docTaskStatusListSeverity = new ArrayList<>();

                    DocTaskStatus docTaskStatusLow1 = new DocTaskStatus();
                    docTaskStatusLow1.setId(0);
                    docTaskStatusLow1.setValue(getString(R.string.Str_Low));
                    docTaskStatusListSeverity.add(docTaskStatusLow1);
                    DocTaskStatus docTaskStatusMedium1 = new DocTaskStatus();
                    docTaskStatusMedium1.setId(1);
                    docTaskStatusMedium1.setValue(getString(R.string.Str_Medium));
                    docTaskStatusListSeverity.add(docTaskStatusMedium1);
                    DocTaskStatus docTaskStatusHigh1 = new DocTaskStatus();
                    docTaskStatusHigh1.setId(2);
                    docTaskStatusHigh1.setValue(getString(R.string.Str_High));
                    docTaskStatusListSeverity.add(docTaskStatusHigh1);
                    // Severity uses the same 0 to 2 ids and -1 fallback as priority.
                    passId = -1;
                    for (int i = 0; i < docTaskStatusListSeverity.size(); i++) {
                        if (docTaskStatusListSeverity.get(i).getValue().equalsIgnoreCase(severity.getText().toString())) {
                            passId = docTaskStatusListSeverity.get(i).getId();
                        }
                    }


                    SnagPriorityDialog snagPriorityDialogSeverity = new SnagPriorityDialog(getContext(), docTaskStatusListSeverity, getString(R.string.Str_Severity), passId);
                    snagPriorityDialogSeverity.setCanceledOnTouchOutside(false);
                    snagPriorityDialogSeverity.setCancelable(true);
                    snagPriorityDialogSeverity.show();

                    snagPriorityDialogSeverity.setSnagPriorityListener(new SnagPriorityListener() {
                        @Override
                        public void snagPriorityValueSelected(String statusTypeCode, int id) {
                            severity.setText(statusTypeCode);
                            severityId = id;
                            ncrHeader.setSEVERITY(severityId);
                            snagEdited();
                        }
                    });
                    break;

                case R.id.to_be_fixed_by:

                    if (commonService.checkConnection()) {
                        // These preferences are written and applied before the dialog is built.
                        // vendorDefectFilter is "true" only when the vendor field holds text.
                        editor = sharedpreferences.edit();
                        editor.putString("userProjCheckd", "true");
                        if (vendor.getText().toString().equalsIgnoreCase("")) {
                            editor.putString("vendorDefectFilter", "false");
                        } else {
                            editor.putString("vendorDefectFilter", "true");
                        }
                        editor.apply();
                        String origin_code = "";
                        String orgin_id = "";
                        // The first origin supplies the id and code. With no origin chosen, both
                        // are passed as empty strings.
                        if (originListCustomClassListTemp.size() > 0) {
                            orgin_id = "" + originListCustomClassListTemp.get(0).getORIGIN_ID();
                            origin_code = "" + originListCustomClassListTemp.get(0).getORIGIN_CODE();
                        }

                        SnagFixedByDialog snagFixedByDialog = new SnagFixedByDialog(getContext(), userListResponses, getString(R.string.Str_To_Be_Rectified_By),
                                userDialogListTemp, orderId, orgin_id, origin_code, "Ncr Edit");
                        snagFixedByDialog.setCancelable(true);
                        snagFixedByDialog.setCanceledOnTouchOutside(false);
                        snagFixedByDialog.show();

                        snagFixedByDialog.setSnagFixedByListener(new SnagFixedByListener() {
                            @Override
                            public void snagFixedByValueSelected(List<GetUserListResponse> getUserListResponseNew) {
                                userDialogListTemp = getUserListResponseNew;
                                // Only the first user in the returned list is used, so the list
                                // must hold at least one entry.
                                to_be_fixed_by.setText(getUserListResponseNew.get(0).getUserName());
                                snagEdited();

                                // With no list yet, the chosen user becomes its only entry, with
                                // operation id 3.
                                if (ncrResolveUsersList == null) {
                                    ncrResolveUsersList = new ArrayList<>();
                                    NcrResolveUsers ncrResolveUsers = new NcrResolveUsers();
                                    ncrResolveUsers.setOperationId(3);
                                    ncrResolveUsers.setLOGIN_NAME(userDialogListTemp.get(0).getLoginName());
                                    ncrResolveUsers.setUSER_NAME(userDialogListTemp.get(0).getUserName());
                                    ncrResolveUsers.setUSER_ID(userDialogListTemp.get(0).getUserId());
                                    ncrResolveUsersList.add(ncrResolveUsers);
                                } else {
                                    int k;
                                    // Every existing resolve user is given operation id 4 before
                                    // the new one is appended. The loop always ends with k equal
                                    // to the size, so the new entry with operation id 3 is always
                                    // added.
                                    for (k = 0; k < ncrResolveUsersList.size(); k++) {
                                        ncrResolveUsersList.get(k).setOperationId(4);
                                    }
                                    if (k == ncrResolveUsersList.size()) {
                                        NcrResolveUsers ncrResolveUsers = new NcrResolveUsers();
                                        ncrResolveUsers.setOperationId(3);
                                        ncrResolveUsers.setLOGIN_NAME(userDialogListTemp.get(0).getLoginName());
                                        ncrResolveUsers.setUSER_NAME(userDialogListTemp.get(0).getUserName());
                                        ncrResolveUsers.setUSER_ID(userDialogListTemp.get(0).getUserId());
                                        ncrResolveUsersList.add(ncrResolveUsers);
                                    }
                                }


                                if (commonService.checkConnection()) {
                                    createSnagPresenter.getUserDetailsPre(getUserListResponseNew.get(0).getLoginName());
                                }

                            }
                        });
                    }
                    break;

                case R.id.specialisation:
                    if (commonService.checkConnection()) {
                        // A new presenter is created for each request. The progress dialog is
                        // shown right after the call is made.
                        createSnagPresenter = new CreateSnagPresenter(this);
                        createSnagPresenter.getSpecialisation();
                        pd.show();
                    }
                    break;
                case R.id.defect_category:
                    if (commonService.checkConnection()) {
                        // The old categories are cleared before the fetch, so the new results
                        // replace them instead of adding to them.
                        defectCategoryCustomClassList.clear();
                        createSnagPresenter = new CreateSnagPresenter(this);
                        createSnagPresenter.getDefectCategoryPre();
                        pd.show();
                    }

                    break;
                case R.id.discipline:
                    if (commonService.checkConnection()) {
                        createSnagPresenter = new CreateSnagPresenter(this);
                        createSnagPresenter.getMasterDataPre();
                        pd.show();
                    }
                    break;
                case R.id.vendor:
                    if (commonService.checkConnection()) {
                        createSnagPresenter = new CreateSnagPresenter(this);
                        // -1 is passed when no specialisation is chosen. Otherwise the first
                        // chosen specialisation's id is used.
                        if (specialisationCustomClassListTemp.size() == 0) {
                            createSnagPresenter.getOriginListPre(-1);
                        } else {
                            createSnagPresenter.getOriginListPre(specialisationCustomClassListTemp.get(0).getSPECIALISATION_ID());
                        }

                        pd.show();
                    }

                    break;
                case R.id.area:
                    if (commonService.checkConnection()) {
                        DocumentAddPresenter documentAddPresenter = new DocumentAddPresenter(this);
                        // orderId must be a decimal integer string. Anything else throws here and
                        // ends up in the outer catch.
                        documentAddPresenter.GetAreaCodePre(Integer.parseInt(orderId));
                        pd.show();
                    }
                    break;

            }
        } catch (Exception ex) {
            Log.d("EditNcrFragment1", "onClick: " + ex.getMessage());

        }
    }
}
