package com.app.wrench.smartprojectipms.Tabs_Create_Snag;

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
import com.app.wrench.smartprojectipms.interfaces.OnMultipleFileUploaded;
import com.app.wrench.smartprojectipms.interfaces.RelatedItemDialogListener;
import com.app.wrench.smartprojectipms.interfaces.SnagFixedByListener;
import com.app.wrench.smartprojectipms.interfaces.SnagPriorityListener;
import com.app.wrench.smartprojectipms.model.DefectAndNcr.CustomPropertyDetail;
import com.app.wrench.smartprojectipms.model.DefectAndNcr.SnagList.SnagClosureUser;
import com.app.wrench.smartprojectipms.model.DefectAndNcr.SnagList.SnagNotificationUser;
import com.app.wrench.smartprojectipms.model.DefectAndNcr.SnagList.SnagResolveUser;
import com.app.wrench.smartprojectipms.model.Documents.ObjectPropertiesList;
import com.app.wrench.smartprojectipms.model.WorkFlow.GetUserListResponse;
import com.app.wrench.smartprojectipms.presenter.CreateSnagPresenter;
import com.app.wrench.smartprojectipms.presenter.DocumentAddPresenter;
import com.app.wrench.smartprojectipms.view.CreateSnagView;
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
 * First tab of the create-snag form. One click handler serves every field, and the presenter
 * results come back through the CreateSnagView callbacks.
 */
public class CreateSnagTab1Fragment extends Fragment implements View.OnClickListener,
        CreateSnagView, TokenCompleteTextView.TokenListener<Person>, OnMultipleFileUploaded,
        AdapterView.OnItemSelectedListener {

    /**
     * Holds "target_date" or "created_date" to record which field opened the most recent date
     * picker.
     */
    String date_from = "";
    EditText snag_num, vendor, desc, location, notes, to_be_fixed_by, target_date, created_date,
            penality, root_cause_of_incident, compliance_duration, rectification_status;
    ImageView img_view_add;

    FloatingActionButton fab_create_snag;
    Button group_detail_btn;
    List<SnagStatusFiles> diskFileDetailListNew;
    TransparentProgressDialog pd;
    String patternDate_show;
    Calendar myCalendar;
    Calendar myCalendar_creaeDate;
    DatePickerDialog.OnDateSetListener date;
    DatePickerDialog.OnDateSetListener date_for_create;
    CreateSnagPresenter createSnagPresenter;
    /**
     * Sent as OPERATION_ID on the single resolve user built when a "to be rectified by" user is
     * chosen.
     */
    int createResolveUsers = 3;
    int passId, isRectifiableId;
    List<SnagResolveUser> snagResolveUserList;
    List<SnagStatusFiles> snagStatusFilesListTemp;
    List<CustomPropertyDetail> saveCustomPropertyList;
    List<SnagNotificationUser> snagNotificationUserList;
    List<SnagClosureUser> snagClosureUserList;
    List<GetUserListResponse> userListResponses;
    List<GetUserListResponse> userDialogListTemp;
    SharedPreferences.Editor editor;
    /**
     * Zero means no defect category; it is forced back to zero on save when the category field is
     * empty.
     */
    int defect_cat_id = 0;
    int origin_id = 0;
    int priorityId, severityId;

    String toBeFixedByLoginName = "";
    CommonService commonService;
    SharedPreferences sharedpreferences;
    EditText priority, severity;
    LinearLayout ln_basic_details_parent, ln_advanced_details_parent, ln_documents_parent;
    LinearLayout ln_basic_details_child, ln_advanced_details_child, ln_documents_child;
    int areaId = 0;
    EditText area;
    DocumentAddPresenter documentAddPresenter;
    List<DisciplineNewCustomClass> disciplineNewCustomClassList;
    EditText discipline, boq_item,specialisation;
    Integer boqId;
    String order_id;
    List<SpecialisationCustomClass> specialisationCustomClassListTemp;
    List<OriginListCustomClass> originListCustomClassListTemp;
    List<Integer> docIds;
    List<Integer> taskIds;
    Integer approverId;

    EditText defect_category;
    List<DefectCategoryCustomClass> defectCategoryCustomClassList;

    private List<ObjectPropertiesList> objectPropertiesListListGlobal;

    int complianceType;
    /**
     * Kept between save attempts, so an empty compliance field on a later save reuses the last
     * parsed value (0.0 until one is parsed).
     */
    double complianceDurationVal;

    @Override
    public void onClick(View view) {
        // Each case is chosen by the clicked view's id. Lookups that call the server first check
        // the connection and do nothing when offline.
        switch (view.getId()) {
            case R.id.rectification_status:
                List<DocTaskStatus> docTaskStatusdelete = new ArrayList<>();
                DocTaskStatus docTaskStatusNeww = new DocTaskStatus();
                docTaskStatusNeww.setId(0);
                docTaskStatusNeww.setValue(getString(R.string.Str_yes));
                docTaskStatusdelete.add(docTaskStatusNeww);
                DocTaskStatus docTaskStatusNewwa = new DocTaskStatus();
                docTaskStatusNewwa.setId(1);
                docTaskStatusNewwa.setValue(getString(R.string.Str_No));
                docTaskStatusdelete.add(docTaskStatusNewwa);

                // The dialog's current choice is found by matching the field text without regard
                // to case. Id 0 is yes and 1 is no.
                for (int r = 0; r < docTaskStatusdelete.size(); r++) {
                    if (docTaskStatusdelete.get(r).getValue().equalsIgnoreCase(rectification_status.getText().toString())) {
                        passId = docTaskStatusdelete.get(r).getId();
                    }
                }

                // The listener is attached after show(), so the selection only arrives later
                // through the callback.
                SnagPriorityDialog cdd1 = new SnagPriorityDialog(getContext(), docTaskStatusdelete, getString(R.string.Str_Rectifiable), passId);
                cdd1.setCanceledOnTouchOutside(false);
                cdd1.setCancelable(true);
                cdd1.show();

                cdd1.setSnagPriorityListener(new SnagPriorityListener() {
                    @Override
                    public void snagPriorityValueSelected(String priorityName, int priorityId) {
                        rectification_status.setText(priorityName);
                        // Holds the list id of the chosen entry, 0 for yes and 1 for no.
                        isRectifiableId = priorityId;
                    }
                });
                break;
            case R.id.priority:
                List<DocTaskStatus> docTaskStatus = new ArrayList<>();
                DocTaskStatus docTaskStatusNew = new DocTaskStatus();
                docTaskStatusNew.setId(0);
                docTaskStatusNew.setValue(getString(R.string.Str_Low));
                docTaskStatus.add(docTaskStatusNew);
                DocTaskStatus docTaskStatusNewa = new DocTaskStatus();
                docTaskStatusNewa.setId(1);
                docTaskStatusNewa.setValue(getString(R.string.Str_Medium));
                docTaskStatus.add(docTaskStatusNewa);
                DocTaskStatus docTaskStatusNewaa = new DocTaskStatus();
                docTaskStatusNewaa.setId(2);
                docTaskStatusNewaa.setValue(getString(R.string.Str_High));
                docTaskStatus.add(docTaskStatusNewaa);

                // Reset to -1 so that an empty or unmatched priority field passes -1 instead of
                // the previous dialog's id.
                passId = -1;
                for (int p = 0; p < docTaskStatus.size(); p++) {
                    if (docTaskStatus.get(p).getValue().equalsIgnoreCase(priority.getText().toString())) {
                        passId = docTaskStatus.get(p).getId();
                    }
                }
                SnagPriorityDialog cdd = new SnagPriorityDialog(getContext(), docTaskStatus, getString(R.string.Str_Priority), passId);
                cdd.setCanceledOnTouchOutside(false);
                cdd.setCancelable(true);
                cdd.show();

                cdd.setSnagPriorityListener(new SnagPriorityListener() {
                    @Override
                    public void snagPriorityValueSelected(String priorityName, int priorityId) {
                        priority.setText(priorityName);
                        // Qualified with the outer class because the callback parameter of the
                        // same name hides the field.
                        CreateSnagTab1Fragment.this.priorityId = priorityId;
                    }
                });
                break;
            case R.id.severity:
                List<DocTaskStatus> docTaskStatusNewList = new ArrayList<>();
                DocTaskStatus docTaskStatusNewo = new DocTaskStatus();
                docTaskStatusNewo.setId(0);
                docTaskStatusNewo.setValue(getString(R.string.Str_Low));
                docTaskStatusNewList.add(docTaskStatusNewo);
                DocTaskStatus docTaskStatusNewob = new DocTaskStatus();
                docTaskStatusNewob.setId(1);
                docTaskStatusNewob.setValue(getString(R.string.Str_Medium));
                docTaskStatusNewList.add(docTaskStatusNewob);
                DocTaskStatus docTaskStatusNewoc = new DocTaskStatus();
                docTaskStatusNewoc.setId(2);
                docTaskStatusNewoc.setValue(getString(R.string.Str_High));
                docTaskStatusNewList.add(docTaskStatusNewoc);
                for (int r = 0; r < docTaskStatusNewList.size(); r++) {
                    if (docTaskStatusNewList.get(r).getValue().equalsIgnoreCase(severity.getText().toString())) {
                        passId = docTaskStatusNewList.get(r).getId();
                    }
                }

                // passId is not reset before this lookup, so an unmatched severity text passes
                // whatever id the last dialog left.
                SnagPriorityDialog cdd2 = new SnagPriorityDialog(getContext(), docTaskStatusNewList, getString(R.string.Str_Severity), passId);
                cdd2.setCanceledOnTouchOutside(false);
                cdd2.setCancelable(true);
                cdd2.show();
                cdd2.setSnagPriorityListener(new SnagPriorityListener() {
                    @Override
                    public void snagPriorityValueSelected(String priorityName, int priorityId) {
                        severity.setText(priorityName);
                        severityId = priorityId;
                    }
                });
                break;
            case R.id.specialisation:
                if (commonService.checkConnection()) {
                    // A fresh presenter is made for this request, and the other lookups below
                    // reuse the current one.
                    createSnagPresenter = new CreateSnagPresenter(this);
                    createSnagPresenter.getSpecialisation();
                    pd.show();
                }
                break;
            case R.id.vendor:
                if (commonService.checkConnection()) {
                    createSnagPresenter = new CreateSnagPresenter(this);
                    // Only the first selected specialisation filters the origin list. -1 is sent
                    // when none is chosen.
                    if (specialisationCustomClassListTemp.size() == 0) {
                        createSnagPresenter.getOriginListPre(-1);
                    } else {
                        createSnagPresenter.getOriginListPre(specialisationCustomClassListTemp.get(0).getSPECIALISATION_ID());
                    }
                    pd.show();
                }
                break;
            case R.id.boq_item:

                if (commonService.checkConnection()) {
                    createSnagPresenter = new CreateSnagPresenter(this);
                    if (specialisationCustomClassListTemp.size() > 0) {
                        // order_id must hold an integer here; an empty or non-numeric value throws
                        // NumberFormatException.
                        createSnagPresenter.getBoqDetails(Integer.parseInt(order_id), specialisationCustomClassListTemp.get(0).getSPECIALISATION_ID());
                    } else {
                        createSnagPresenter.getBoqDetails(Integer.parseInt(order_id), -1);
                    }
                    pd.show();
                }
                break;
            case R.id.discipline:
                if (commonService.checkConnection()) {
                    pd.show();
                    // The list is emptied before reloading so the new master data starts from
                    // nothing.
                    disciplineNewCustomClassList.clear();
                    createSnagPresenter.getMasterDataPre();
                }
                break;
            case R.id.defect_category:
                if (commonService.checkConnection()) {
                    pd.show();
                    defectCategoryCustomClassList.clear();
                    createSnagPresenter.getDefectCategoryPre();
                }
                break;
            case R.id.area:
                if (commonService.checkConnection()) {
                    pd.show();
                    // An empty order id skips the area request, because parseInt would throw on
                    // it.
                    if (!order_id.equalsIgnoreCase("")) {
                        documentAddPresenter.GetAreaCodePre(Integer.parseInt(order_id));
                    }
                }
                break;
            case R.id.fab_create_snag:

                Log.d("CreateSnagTab1Fragment", "onClick: " + saveCustomPropertyList);

                String snag_n = snag_num.getText().toString();
                String desc_n = desc.getText().toString();
                String loc_n = location.getText().toString();
                String note = notes.getText().toString();
                String penality_p = penality.getText().toString();
                String rootCause = root_cause_of_incident.getText().toString();
                String complianceDuration = compliance_duration.getText().toString();
                // An empty field keeps the earlier value. Non-numeric text throws
                // NumberFormatException before any validation runs.
                if (!complianceDuration.equalsIgnoreCase("")) {
                    complianceDurationVal = Double.parseDouble(complianceDuration);
                }


                // 0 is sent when no parent task id is stored.
                int parentTaskId = sharedpreferences.getInt("PARENT_TASK_ID", 0);

                if (commonService.checkConnection()) {

                    // Rejects both empty and whitespace-only snag numbers, such as "   ".
                    if (!snag_n.equalsIgnoreCase("") && snag_n.trim().length() != 0) {

                        if (!desc_n.equalsIgnoreCase("") && desc_n.trim().length() != 0) {

                            // Discipline and area are required. All missing required fields share
                            // the same toast.
                            if (discipline.getText().toString().equalsIgnoreCase("")) {
                                commonService.showToast(getContext().getString(R.string.specify_req_field_str), getContext());
                            } else if (area.getText().toString().equalsIgnoreCase("")) {
                                commonService.showToast(getContext().getString(R.string.specify_req_field_str), getContext());
                            } else {
                                // An empty category field sends 0, even if a category id was set
                                // by an earlier selection.
                                if (defect_category.getText().toString().equalsIgnoreCase("")) {
                                    defect_cat_id = 0;
                                }

                                // Clearing the field drops any resolve user chosen earlier, so
                                // none is sent.
                                if (to_be_fixed_by.getText().toString().equalsIgnoreCase("")) {
                                    snagResolveUserList.clear();
                                }

                                // Counts custom properties flagged mandatory (1) whose display
                                // value is null or empty. Whitespace counts as supplied, and any
                                // single miss blocks the save.
                                int mandatoryNullCount = 0;
                                for (ObjectPropertiesList objPp : objectPropertiesListListGlobal) {
                                    if ((objPp.getMandatoryProperty() == 1) && (objPp.getDisplayValue() == null || objPp.getDisplayValue().equalsIgnoreCase(""))) {
                                        mandatoryNullCount++;
                                    }
                                }

                                if (mandatoryNullCount > 0) {
                                    commonService.showToast(getString(R.string.Str_Mandatory_Custom_Properties_Are_Not_Supplied), getContext());
                                } else {
                                    // The progress dialog is shown only after every check has
                                    // passed.
                                    pd.show();

                                    String getCreatedDate = created_date.getText().toString();
                                    String getTargetDate = target_date.getText().toString();

                                    String createdDate = ConvertDateFormats(getCreatedDate);
                                    String targetDate = ConvertDateFormats(getTargetDate);

                                    // The id stays null when no specialisation is chosen, unlike
                                    // the -1 that the lookups send.
                                    Integer specialisationId = null;

                                    if (specialisationCustomClassListTemp.size() > 0) {
                                        specialisationId = specialisationCustomClassListTemp.get(0).getSPECIALISATION_ID();
                                    }

                                    // vendorId comes from the first origin list entry and is null
                                    // when there is none. origin_id is sent separately.
                                    Integer vendorId = null;
                                    if (originListCustomClassListTemp.size() > 0) {
                                        vendorId = originListCustomClassListTemp.get(0).getORIGIN_ID();
                                    }

                                    createSnagPresenter.getCreateSnagPre(0, order_id, snag_n, desc_n,
                                            defect_cat_id, origin_id, areaId, loc_n,
                                            priorityId, createdDate, targetDate, note,
                                            severityId, snagResolveUserList, snagNotificationUserList,
                                            snagClosureUserList, snagStatusFilesListTemp, docIds,
                                            diskFileDetailListNew, approverId, boqId,
                                            specialisationId, vendorId, taskIds, penality_p,
                                            rootCause, parentTaskId, complianceDurationVal, complianceType, saveCustomPropertyList);
                                }

                            }
                        } else {
                            commonService.showToast(getContext().getString(R.string.specify_req_field_str), getContext());
                        }
                    } else {
                        commonService.showToast(getContext().getString(R.string.specify_req_field_str), getContext());
                    }
                }
                break;
            case R.id.group_detail_btn:
                if (commonService.checkConnection()) {
                    pd.show();
                    createSnagPresenter = new CreateSnagPresenter(this);
                    createSnagPresenter.getSnagGroupListPre(order_id);
                }
                break;
            case R.id.img_view_add:
                if (commonService.checkConnection()) {
                    // Dexter needs an Activity, so the fragment's host context is cast to one.
                    final Activity activity = (Activity) getContext();
                    Dexter.withActivity(activity)
                            .withPermissions(
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                    Manifest.permission.CAMERA)
                            .withListener(new MultiplePermissionsListener() {
                                @Override
                                public void onPermissionsChecked(MultiplePermissionsReport multiplePermissionsReport) {
                                    // The source chooser opens only when both storage and camera
                                    // are granted.
                                    if (multiplePermissionsReport.areAllPermissionsGranted()) {


                                        final ChooserDialogRelatedLink cdd = new ChooserDialogRelatedLink(getContext(), "");
                                        cdd.show();
                                        cdd.setRelatedItemDialogListener(new RelatedItemDialogListener() {
                                            @Override
                                            public void relatedItemDialogValue(String relItemId, String relLinkId) {
                                                // "device" opens the file chooser and "camera" opens
                                                // the in-app camera. The extra tells the camera page
                                                // the attachment belongs to snag creation.
                                                if (relItemId.equalsIgnoreCase("device")) {
                                                    showChooser();
                                                }
                                                if (relItemId.equalsIgnoreCase("camera")) {
                                                    Intent intent = new Intent(getContext(), SmartCameraPage.class);
                                                    intent.putExtra("Type_Of_Attachment", "createSnag");
                                                    startActivity(intent);
                                                }
                                            }

                                            @Override
                                            public void relatedItemDialogError(String error) {
                                            }
                                        });
                                    }
                                    // Checked separately from the grant result, so a permanent
                                    // denial sends the user to the settings dialog.
                                    if (multiplePermissionsReport.isAnyPermissionPermanentlyDenied()) {
                                        commonService.showSettingsDialog(activity);
                                    }

                                }

                                @Override
                                public void onPermissionRationaleShouldBeShown(List<PermissionRequest> list, PermissionToken permissionToken) {
                                    // Continues straight to the system prompt without showing a
                                    // rationale of its own.
                                    permissionToken.continuePermissionRequest();
                                }
                            }).withErrorListener(new PermissionRequestErrorListener() {
                        @Override
                        public void onError(DexterError dexterError) {
                            Log.d("Error", "Error occurred!");
                        }
                    })
                            .onSameThread()
                            .check();

                }
                break;
            case R.id.to_be_fixed_by:
                // These flags are written and applied before the dialog is built.
                // vendorDefectFilter is "true" only when the vendor field has text.
                editor = sharedpreferences.edit();
                editor.putString("userProjCheckd", "true");
                if (vendor.getText().toString().equalsIgnoreCase("")) {
                    editor.putString("vendorDefectFilter", "false");
                } else {
                    editor.putString("vendorDefectFilter",
                             "true");
                }
                editor.apply();

                if (commonService.checkConnection()) {
                    String vendorId = "", vendorCode = "";

                    if (originListCustomClassListTemp.size() > 0) {
                        // Both stay empty strings when no vendor is chosen. The + "" turns the id
                        // and code into text.
                        vendorId = originListCustomClassListTemp.get(0).getORIGIN_ID() + "";
                        vendorCode = originListCustomClassListTemp.get(0).getORIGIN_CODE() + "";
                    }
                    SnagFixedByDialog sdd = new SnagFixedByDialog(getContext(), userListResponses, getString(R.string.Str_To_Be_Rectified_By), userDialogListTemp, order_id, vendorId, vendorCode, "Snag");
                    sdd.setCancelable(true);
                    sdd.setCanceledOnTouchOutside(false);
                    sdd.show();

                    sdd.setSnagFixedByListener(new SnagFixedByListener() {
                        @Override
                        public void snagFixedByValueSelected(List<GetUserListResponse> dialogUserList) {
                            // Only the first selected user fills the field, the login name and the
                            // resolve user. An empty selection list would throw on get(0).
                            userDialogListTemp = dialogUserList;
                            to_be_fixed_by.setText(dialogUserList.get(0).getUserName());
                            toBeFixedByLoginName = dialogUserList.get(0).getLoginName();
                            // The resolve list always ends up holding exactly one user, the latest
                            // selection.
                            if (snagResolveUserList.size() > 0) {
                                snagResolveUserList.clear();
                            }

                            SnagResolveUser snagResolveUser = new SnagResolveUser();
                            snagResolveUser.setOPERATION_ID(createResolveUsers);
                            snagResolveUser.setUSER_ID(dialogUserList.get(0).getUserId());
                            snagResolveUserList.add(snagResolveUser);
                            if (commonService.checkConnection()) {
                                pd.show();
                                // The user's details are requested by login name once the resolve
                                // user is set.
                                createSnagPresenter.getUserDetailsPre(toBeFixedByLoginName);
                            }

                        }
                    });
                }
                break;
            case R.id.target_date:
                date_from = "target_date";
                String target_v_date = target_date.getText().toString();
                // An empty or unparsable target date leaves date_k null, and the else branch then
                // opens the picker on myCalendar instead.
                SimpleDateFormat target_date_k = new SimpleDateFormat(patternDate_show, Locale.getDefault());
                Date date_k = null;
                try {
                    date_k = target_date_k.parse(target_v_date);
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                if (date_k != null) {
                    // "MM" yields 1 to 12 while DatePicker months are zero-based. For March, mon
                    // is 3 and updateDate below gets 2.
                    int day = Integer.parseInt(DateFormat.format("dd", date_k).toString());
                    int mon = Integer.parseInt(DateFormat.format("MM", date_k).toString());
                    int year = Integer.parseInt(DateFormat.format("yyyy", date_k).toString());
                    DatePickerDialog datePickerDialog = new DatePickerDialog(getContext(), date, year, mon, day);
                    datePickerDialog.setButton(DatePickerDialog.BUTTON_NEUTRAL, getString(R.string.Str_Clear_New), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            target_date.setText("");
                            // Clearing also resets myCalendar to now, so a later open without a
                            // date starts from today.
                            myCalendar = Calendar.getInstance();
                        }
                    });

                    // the target date may not be earlier than the created date
                    String created_v_date = created_date.getText().toString();
                    SimpleDateFormat format = new SimpleDateFormat(patternDate_show, Locale.getDefault());
                    Date dates = null;
                    try {
                        dates = format.parse(created_v_date);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    long millis;
                    millis = dates.getTime();
                    // setMinDate takes epoch milliseconds from the parsed created date.
                    datePickerDialog.getDatePicker().setMinDate(millis);

                    // Sets the zero-based month after construction, because the constructor above
                    // received the one-based value.
                    datePickerDialog.getDatePicker().updateDate(year, mon - 1, day);
                    datePickerDialog.show();
                } else {
                    DatePickerDialog datePickerDialog1 = new DatePickerDialog(getContext(), date, myCalendar.get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                            myCalendar.get(Calendar.DAY_OF_MONTH));

                    datePickerDialog1.setButton(DatePickerDialog.BUTTON_NEUTRAL, getString(R.string.Str_Clear_New), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            target_date.setText("");
                        }
                    });
                    String created_v_date = created_date.getText().toString();
                    SimpleDateFormat format = new SimpleDateFormat(patternDate_show);
                    Date dates = null;
                    try {
                        dates = format.parse(created_v_date);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    long millis = dates.getTime();
                    datePickerDialog1.getDatePicker().setMinDate(millis);
                    datePickerDialog1.show();
                }

                break;
            case R.id.created_date:
                date_from = "created_date";
                DatePickerDialog datePickerDialog = new DatePickerDialog(getContext(), date_for_create, myCalendar_creaeDate.get(Calendar.YEAR), myCalendar_creaeDate.get(Calendar.MONTH),
                        myCalendar_creaeDate.get(Calendar.DAY_OF_MONTH));
                // The latest allowed date is now plus one hour: 1000 * 60 * 60 = 3,600,000 ms.
                // This fits in an int before it is added to the long.
                datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis() + 1000 * 60 * 60);
                datePickerDialog.show();
                break;
            case R.id.ln_advanced_details_parent:

                // Each section header toggles its child between visible and gone.
                if (ln_advanced_details_child.getVisibility() == View.VISIBLE) {
                    ln_advanced_details_child.setVisibility(View.GONE);
                } else {
                    ln_advanced_details_child.setVisibility(View.VISIBLE);
                }

                break;

            case R.id.ln_basic_details_parent:

                if (ln_basic_details_child.getVisibility() == View.VISIBLE) {
                    ln_basic_details_child.setVisibility(View.GONE);
                } else {
                    ln_basic_details_child.setVisibility(View.VISIBLE);
                }
                break;

            case R.id.ln_documents_parent:

                if (ln_documents_child.getVisibility() == View.VISIBLE) {
                    ln_documents_child.setVisibility(View.GONE);
                } else {
                    ln_documents_child.setVisibility(View.VISIBLE);
                }
                break;

        }
    }


}
