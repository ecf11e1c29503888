package com.app.wrench.smartprojectipms.Tabs_Create_Issue;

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
import com.app.wrench.smartprojectipms.model.DefectAndNcr.IssueList.IssueClosureUser;
import com.app.wrench.smartprojectipms.model.DefectAndNcr.IssueList.IssueNotificationUser;
import com.app.wrench.smartprojectipms.model.DefectAndNcr.IssueList.IssueResolveUser;
import com.app.wrench.smartprojectipms.model.Documents.ObjectPropertiesList;
import com.app.wrench.smartprojectipms.model.WorkFlow.GetUserListResponse;
import com.app.wrench.smartprojectipms.presenter.CreateIssuePresenter;
import com.app.wrench.smartprojectipms.presenter.CreateSnagPresenter;
import com.app.wrench.smartprojectipms.presenter.DocumentAddPresenter;
import com.app.wrench.smartprojectipms.view.CreateIssueView;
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
 * First tab of the create-issue screen. It collects basic, advanced and document details,
 * validates them, and submits them through CreateIssuePresenter. Lookup data comes from the snag,
 * issue and document presenters.
 */
public class CreateIssueTab1Fragment extends Fragment implements CreateIssueView, View.OnClickListener, OnMultipleFileUploaded, TokenCompleteTextView.TokenListener<Person>, AdapterView.OnItemSelectedListener {
    EditText specialisation, snag_num, desc, defect_category, area, location, notes, created_date, target_date, priority, to_be_fixed_by, penality, vendor, boq_item, root_cause_of_incident, discipline, rectification_status, severity, compliance_duration;
    ImageView img_view_add;

    FloatingActionButton fab_create_issue;
    Button group_detail_btn;
    LinearLayout ln_advanced_details_child, ln_advanced_details_parent, ln_basic_details_child, ln_basic_details_parent, ln_documents_child, ln_documents_parent;
    /**
     * defect_cat_id 0 is the value sent when no defect category is chosen. passId is shared by the
     * priority, severity and rectifiable pickers.
     */
    int passId, defect_cat_id = 0, areaId, isRectifiableId, priorityId, severityId, complianceType;
    int origin_id;
    double complianceDurationVal;
    private List<ObjectPropertiesList> objectPropertiesListListGlobal;
    List<CustomPropertyDetail> saveCustomPropertyList;
    DocumentAddPresenter documentAddPresenter;
    CreateIssuePresenter createIssuePresenter;
    TransparentProgressDialog pd;
    List<SpecialisationCustomClass> specialisationCustomClassListTemp;
    Calendar myCalendar, myCalendar_creaeDate;
    DatePickerDialog.OnDateSetListener date;
    DatePickerDialog.OnDateSetListener date_for_create;
    String patternDate_show;
    List<IssueResolveUser> snagResolveUserList;
    List<IssueNotificationUser> snagNotificationUserList;
    List<IssueClosureUser> snagClosureUserList;
    List<SnagStatusFiles> snagStatusFilesListTemp;
    List<SnagStatusFiles> diskFileDetailListNew;
    List<GetUserListResponse> userDialogListTemp;
    List<GetUserListResponse> userListResponses;
    SharedPreferences sharedpreferences;
    SharedPreferences.Editor editor;
    List<OriginListCustomClass> originListCustomClassListTemp;
    Integer approverId, boqId;
    String order_id;
    CreateSnagPresenter createSnagPresenter;
    List<DefectCategoryCustomClass> defectCategoryCustomClassList;
    String date_from = "", toBeFixedByLoginName = "";
    /**
     * Operation id attached to every resolve user this fragment adds.
     */
    int createResolveUsers = 3;
    List<DisciplineNewCustomClass> disciplineNewCustomClassList;
    List<Integer> docIds;
    List<Integer> taskIds;
    CommonService commonService;

    @Override
    public void onClick(View view) {
        // Handles every tappable control in the tab, dispatched by view id.
        switch (view.getId()) {

            //Add file for Snag
            case R.id.img_view_add:
                // Network-dependent actions run only when checkConnection returns true. Otherwise
                // nothing more happens for the tap here.
                if (commonService.checkConnection()) {

                    Activity activity = (Activity) getContext();
                    // Storage write and camera must both be granted before the attachment chooser
                    // opens.
                    Dexter.withActivity(activity)
                            .withPermissions(
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                    Manifest.permission.CAMERA)
                            .withListener(new MultiplePermissionsListener() {
                                @Override
                                public void onPermissionsChecked(MultiplePermissionsReport report) {
                                    // check if all permissions are granted
                                    if (report.areAllPermissionsGranted()) {
                                        final ChooserDialogRelatedLink dialog = new ChooserDialogRelatedLink(getContext(), "");
                                        dialog.show();

                                        dialog.setRelatedItemDialogListener(new RelatedItemDialogListener() {
                                            @Override
                                            public void relatedItemDialogValue(String type, String selectedValue) {

                                                // Types are compared case-insensitively. Any type
                                                // other than "device" or "camera" does nothing.
                                                if (type.equalsIgnoreCase("device")) {
                                                    showChooser();
                                                }
                                                if (type.equalsIgnoreCase("camera")) {
                                                    Intent intent = new Intent(getContext(), SmartCameraPage.class);
                                                    // Tells SmartCameraPage the attachment is for
                                                    // creating a snag.
                                                    intent.putExtra("Type_Of_Attachment", "createSnag");
                                                    startActivity(intent);
                                                }
                                            }

                                            @Override
                                            public void relatedItemDialogError(String error) {

                                            }
                                        });
                                    }

                                    // check for permanent denial of any permission
                                    if (report.isAnyPermissionPermanentlyDenied()) {
                                        // show alert dialog navigating to Settings
                                        commonService.showSettingsDialog(activity);
                                    }
                                }

                                @Override
                                public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                                    // Continues the system request straight away without showing
                                    // an explanation first.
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

            //create issue
            case R.id.fab_create_issue:
                String snag_num1 = snag_num.getText().toString();
                String desc1 = desc.getText().toString();
                String location1 = location.getText().toString();
                String notes1 = notes.getText().toString();
                String penality1 = penality.getText().toString();
                String root_cause1 = root_cause_of_incident.getText().toString();

                String complianceDurationStr = compliance_duration.getText().toString();

                // An empty field leaves complianceDurationVal at its previous value, which is 0.0
                // before any entry. Otherwise the text is parsed, so "2.5" gives 2.5.
                if (!complianceDurationStr.equalsIgnoreCase("")) {
                    complianceDurationVal = Double.parseDouble(complianceDurationStr);
                }

                // Falls back to 0 when no parent task id has been stored.
                int parentTaskId = sharedpreferences.getInt("PARENT_TASK_ID", 0);

                if (commonService.checkConnection()) {

                    // Checks run in order: snag number, description, discipline, area. The first
                    // empty one shows the required-field toast and stops the create. Only snag
                    // number and description are trimmed, so whitespace alone fails those two.
                    if (snag_num1.equalsIgnoreCase("") || snag_num1.trim().length() == 0) {
                        commonService.showToast(getContext().getString(R.string.specify_req_field_str), getContext());
                    } else {
                        if (desc1.equalsIgnoreCase("") || desc1.trim().length() == 0) {
                            commonService.showToast(getContext().getString(R.string.specify_req_field_str), getContext());
                        } else {

                            if (discipline.getText().toString().equalsIgnoreCase("")) {
                                commonService.showToast(getContext().getString(R.string.specify_req_field_str), getContext());
                            } else {

                                if (area.getText().toString().equalsIgnoreCase("")) {
                                    commonService.showToast(getContext().getString(R.string.specify_req_field_str), getContext());
                                } else {

                                    // A cleared defect category field sends 0, not the id of an
                                    // earlier selection.
                                    if (defect_category.getText().toString().equalsIgnoreCase("")) {
                                        defect_cat_id = 0;
                                    }

                                    // A cleared "to be fixed by" field sends no resolve users,
                                    // even if one was chosen earlier.
                                    if (to_be_fixed_by.getText().toString().equalsIgnoreCase("")) {
                                        snagResolveUserList.clear();
                                    }


                                    // Counts custom properties flagged mandatory (1) whose display
                                    // value is null or empty. Any count above zero blocks the
                                    // create.
                                    int mandatoryFieldCount = 0;

                                    for (ObjectPropertiesList objectPropertiesListObj : objectPropertiesListListGlobal) {
                                        if (objectPropertiesListObj.getMandatoryProperty() == 1) {
                                            if (objectPropertiesListObj.getDisplayValue() == null || objectPropertiesListObj.getDisplayValue().equalsIgnoreCase("")) {
                                                mandatoryFieldCount++;
                                            }
                                        }
                                    }

                                    if (mandatoryFieldCount > 0) {
                                        commonService.showToast(getString(R.string.Str_Mandatory_Custom_Properties_Are_Not_Supplied), getContext());
                                    } else {
                                        pd.show();

                                        String created_date1 = ConvertDateFormats(created_date.getText().toString());
                                        String target_date1 = ConvertDateFormats(target_date.getText().toString());

                                        // Both stay null when nothing is selected. Only the first
                                        // entry of each selection list is sent.
                                        Integer spclnId = null;
                                        Integer origId = null;

                                        if (specialisationCustomClassListTemp.size() > 0) {
                                            spclnId = specialisationCustomClassListTemp.get(0).getSPECIALISATION_ID();
                                        }

                                        if (originListCustomClassListTemp.size() > 0) {
                                            origId = originListCustomClassListTemp.get(0).getORIGIN_ID();
                                        }

                                        // Every value gathered above goes to the presenter in one
                                        // call. The first argument is passed as 0.
                                        createIssuePresenter.getCreateIssuePre(0, order_id, snag_num1, desc1, defect_cat_id, origin_id, areaId, location1, priorityId, created_date1, target_date1, notes1, severityId, snagResolveUserList, snagNotificationUserList, snagClosureUserList, snagStatusFilesListTemp, docIds,
                                                diskFileDetailListNew, approverId, boqId, spclnId,origId, taskIds, penality1, root_cause1, parentTaskId, complianceDurationVal, complianceType, saveCustomPropertyList);
                                    }
                                }
                            }
                        }
                    }
                }

                break;

            //Group name selection
            case R.id.group_detail_btn:
                if (commonService.checkConnection()) {
                    pd.show();
                    createIssuePresenter.getIssueGroupListPre(order_id);
                }
                break;
            case R.id.specialisation:
                if (commonService.checkConnection()) {
                    // A new presenter bound to this view is created on each tap.
                    createSnagPresenter = new CreateSnagPresenter(this);
                    createSnagPresenter.getSpecialisation();
                    pd.show();
                }
                break;

            case R.id.boq_item:
                if (commonService.checkConnection()) {
                    createSnagPresenter = new CreateSnagPresenter(this);
                    if (specialisationCustomClassListTemp.size() > 0) {
                        // order_id must hold an integer here. -1 is passed as the specialisation
                        // when none is selected.
                        createSnagPresenter.getBoqDetails(Integer.parseInt(order_id), specialisationCustomClassListTemp.get(0).getSPECIALISATION_ID());
                    } else {
                        createSnagPresenter.getBoqDetails(Integer.parseInt(order_id), -1);
                    }
                    pd.show();
                }
                break;
            case R.id.vendor:
                if (commonService.checkConnection()) {
                    createSnagPresenter = new CreateSnagPresenter(this);
                    if (specialisationCustomClassListTemp.size() == 0) {
                        // -1 requests the origin list without a specialisation filter.
                        createSnagPresenter.getOriginListPre(-1);
                    } else {
                        createSnagPresenter.getOriginListPre(specialisationCustomClassListTemp.get(0).getSPECIALISATION_ID());
                    }
                    pd.show();
                }
                break;
            case R.id.priority:
                // Priority ids are Low = 0, Medium = 1, High = 2. The chosen id is stored in
                // priorityId and sent with the issue.
                List<DocTaskStatus> docTaskStatusListLimited = new ArrayList<>();
                DocTaskStatus docTaskStatusLimitedRecordLow = new DocTaskStatus();
                docTaskStatusLimitedRecordLow.setId(0);
                docTaskStatusLimitedRecordLow.setValue(getString(R.string.Str_Low));
                docTaskStatusListLimited.add(docTaskStatusLimitedRecordLow);
                DocTaskStatus docTaskStatusLimitedRecordMedium = new DocTaskStatus();
                docTaskStatusLimitedRecordMedium.setId(1);
                docTaskStatusLimitedRecordMedium.setValue(getString(R.string.Str_Medium));
                docTaskStatusListLimited.add(docTaskStatusLimitedRecordMedium);
                DocTaskStatus docTaskStatusLimitedRecordHigh = new DocTaskStatus();
                docTaskStatusLimitedRecordHigh.setId(2);
                docTaskStatusLimitedRecordHigh.setValue(getString(R.string.Str_High));
                docTaskStatusListLimited.add(docTaskStatusLimitedRecordHigh);

                // -1 matches no entry, so no priority is preselected when the field is empty or
                // holds text outside Low, Medium and High.
                passId = -1;
                for (int i = 0; i < docTaskStatusListLimited.size(); i++) {
                    if (docTaskStatusListLimited.get(i).getValue().equalsIgnoreCase(priority.getText().toString())) {
                        passId = docTaskStatusListLimited.get(i).getId();
                    }
                }

                // SnagPriorityDialog serves as a generic single-choice picker. The title and
                // entries are supplied here, and passId marks the preselected id.
                SnagPriorityDialog dialog = new SnagPriorityDialog(getContext(), docTaskStatusListLimited, getString(R.string.Str_Priority), passId);
                dialog.setCanceledOnTouchOutside(false);
                dialog.setCancelable(true);
                dialog.show();
                dialog.setSnagPriorityListener(new SnagPriorityListener() {
                    @Override
                    public void snagPriorityValueSelected(String value, int selectedId) {
                        priority.setText(value);
                        priorityId = selectedId;
                    }
                });
                break;

            //Target DATE selection
            case R.id.target_date:
                // Records which date field opened the picker before it is shown.
                date_from = "target_date";

                String currentDate_Target = target_date.getText().toString();

                SimpleDateFormat sdf0 = new SimpleDateFormat(patternDate_show, Locale.getDefault());
                Date date_Target = null;
                try {
                    date_Target = sdf0.parse(currentDate_Target);
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                Date date_Created = null;
                // A target text that parses in patternDate_show opens the picker on that date.
                // Empty or unparsable text falls to the else branch, which starts from myCalendar.
                if (date_Target != null) {
                    int day_Target = Integer.parseInt(DateFormat.format("dd", date_Target).toString());
                    int month_Target = Integer.parseInt(DateFormat.format("MM", date_Target).toString());
                    int year_Target = Integer.parseInt(DateFormat.format("yyyy", date_Target).toString());

                    // The year, month and day passed here are provisional. The updateDate call
                    // below moves the picker to the parsed target date.
                    DatePickerDialog targetDialog = new DatePickerDialog(getContext(), date, year_Target, month_Target, day_Target);
                    targetDialog.setButton(DatePickerDialog.BUTTON_NEUTRAL, getString(R.string.Str_Clear_New), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int i) {
                            target_date.setText("");
                            // Clearing resets myCalendar to now. The next open with an empty field
                            // then starts on the current day, not on the cleared date.
                            myCalendar = Calendar.getInstance();
                        }
                    });

                    // the target date may not be earlier than the created date
                    String currentDate_Created = created_date.getText().toString();
                    SimpleDateFormat sdf1 = new SimpleDateFormat(patternDate_show, Locale.getDefault());
                    try {
                        date_Created = sdf1.parse(currentDate_Created);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    // The target date cannot be earlier than the created date. The picker's
                    // minimum is the created date's time in milliseconds.
                    targetDialog.getDatePicker().setMinDate(date_Created.getTime());
                    // The picker month is zero-based, but month_Target came from "MM" and is
                    // one-based. The constructor above received the raw value, so this call must
                    // come after it to land on the right month: text "03" gives 3, and the picker
                    // gets 2.
                    targetDialog.getDatePicker().updateDate(year_Target, month_Target - 1, day_Target);
                    targetDialog.show();
                } else {
                    // Calendar.MONTH is already zero-based, so no month correction is needed in
                    // this branch.
                    DatePickerDialog clearDialog = new DatePickerDialog(getContext(), date, myCalendar.get(Calendar.YEAR), myCalendar.get(Calendar.MONTH), myCalendar.get(Calendar.DAY_OF_MONTH));
                    clearDialog.setButton(DatePickerDialog.BUTTON_NEUTRAL, getString(R.string.Str_Clear_New), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int i) {
                            target_date.setText("");
                        }
                    });

                    String currentDate_Created = created_date.getText().toString();
                    SimpleDateFormat sdf1 = new SimpleDateFormat(patternDate_show);
                    try {
                        date_Created = sdf1.parse(currentDate_Created);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    // Same rule as the parsed-target branch: the created date is the earliest
                    // target date the picker allows.
                    clearDialog.getDatePicker().setMinDate(date_Created.getTime());
                    clearDialog.show();
                }


                break;

            //Date - For Create
            case R.id.created_date:
                // Records which date field opened the picker before it is shown.
                date_from = "created_date";
                DatePickerDialog createDateDialog = new DatePickerDialog(getContext(), date_for_create,
                        myCalendar_creaeDate.get(Calendar.YEAR), myCalendar_creaeDate.get(Calendar.MONTH),
                        myCalendar_creaeDate.get(Calendar.DAY_OF_MONTH));
                // Upper bound is now plus 1000*60*60 = 3,600,000 ms, which is one hour. A created
                // date after that cannot be picked.
                createDateDialog.getDatePicker().setMaxDate(System.currentTimeMillis() + (1000 * 60 * 60));
                createDateDialog.show();
                break;
            case R.id.discipline:
                if (commonService.checkConnection()) {
                    pd.show();
                    // The list is emptied before the request so new master data does not pile onto
                    // earlier results.
                    disciplineNewCustomClassList.clear();
                    createSnagPresenter.getMasterDataPre();
                }
                break;
            case R.id.area:
                if (commonService.checkConnection()) {
                    pd.show();
                    // The area request is made only for a non-empty order_id, because it is parsed
                    // as an integer.
                    if (!order_id.equalsIgnoreCase("")) {
                        documentAddPresenter.GetAreaCodePre(Integer.parseInt(order_id));
                    }
                }
                break;
            case R.id.defect_category:
                if (commonService.checkConnection()) {
                    pd.show();
                    // Emptied before the request for the same reason as the discipline list.
                    defectCategoryCustomClassList.clear();
                    createSnagPresenter.getDefectCategoryPre();
                }
                break;
            case R.id.severity:

                // Severity uses the same ids as priority: Low = 0, Medium = 1, High = 2. The
                // chosen id goes to severityId.
                List<DocTaskStatus> docTaskStatusListLimitedSeverity = new ArrayList<>();
                DocTaskStatus docTaskStatusLimitedSevLow = new DocTaskStatus();
                docTaskStatusLimitedSevLow.setId(0);
                docTaskStatusLimitedSevLow.setValue(getString(R.string.Str_Low));
                docTaskStatusListLimitedSeverity.add(docTaskStatusLimitedSevLow);
                DocTaskStatus docTaskStatusLimitedSevMedium = new DocTaskStatus();
                docTaskStatusLimitedSevMedium.setId(1);
                docTaskStatusLimitedSevMedium.setValue(getString(R.string.Str_Medium));
                docTaskStatusListLimitedSeverity.add(docTaskStatusLimitedSevMedium);
                DocTaskStatus docTaskStatusLimitedSevHigh = new DocTaskStatus();
                docTaskStatusLimitedSevHigh.setId(2);
                docTaskStatusLimitedSevHigh.setValue(getString(R.string.Str_High));
                docTaskStatusListLimitedSeverity.add(docTaskStatusLimitedSevHigh);

                for (int i = 0; i < docTaskStatusListLimitedSeverity.size(); i++) {
                    if (docTaskStatusListLimitedSeverity.get(i).getValue().equalsIgnoreCase(severity.getText().toString())) {
                        passId = docTaskStatusListLimitedSeverity.get(i).getId();
                    }
                }

                SnagPriorityDialog dialog3 = new SnagPriorityDialog(getContext(), docTaskStatusListLimitedSeverity, getString(R.string.Str_Severity), passId);
                dialog3.setCanceledOnTouchOutside(false);
                dialog3.setCancelable(true);
                dialog3.show();
                dialog3.setSnagPriorityListener(new SnagPriorityListener() {
                    @Override
                    public void snagPriorityValueSelected(String value, int selectedId) {
                        severity.setText(value);
                        severityId = selectedId;
                    }
                });
                break;
            case R.id.rectification_status:

                // Rectifiable ids are Yes = 0, No = 1. The chosen id is stored in isRectifiableId.
                List<DocTaskStatus> docTaskStatusListLimitedYesNo = new ArrayList<>();
                DocTaskStatus docTaskStatusLimitedYes = new DocTaskStatus();
                docTaskStatusLimitedYes.setId(0);
                docTaskStatusLimitedYes.setValue(getString(R.string.Str_Yes));
                docTaskStatusListLimitedYesNo.add(docTaskStatusLimitedYes);
                DocTaskStatus docTaskStatusLimitedNo = new DocTaskStatus();
                docTaskStatusLimitedNo.setId(1);
                docTaskStatusLimitedNo.setValue(getString(R.string.Str_No));
                docTaskStatusListLimitedYesNo.add(docTaskStatusLimitedNo);

                for (int i = 0; i < docTaskStatusListLimitedYesNo.size(); i++) {
                    if (docTaskStatusListLimitedYesNo.get(i).getValue().equalsIgnoreCase(rectification_status.getText().toString())) {
                        passId = docTaskStatusListLimitedYesNo.get(i).getId();
                    }
                }

                SnagPriorityDialog dialog2 = new SnagPriorityDialog(getContext(), docTaskStatusListLimitedYesNo, getString(R.string.Str_Rectifiable), passId);
                dialog2.setCanceledOnTouchOutside(false);
                dialog2.setCancelable(true);
                dialog2.show();
                dialog2.setSnagPriorityListener(new SnagPriorityListener() {
                    @Override
                    public void snagPriorityValueSelected(String value, int selectedId) {
                        rectification_status.setText(value);
                        isRectifiableId = selectedId;
                    }
                });
                break;

            // Tapping a section header toggles its child between VISIBLE and GONE.
            case R.id.ln_advanced_details_parent:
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

            case R.id.to_be_fixed_by:
                if (commonService.checkConnection()) {

                    // These flags are stored as the strings "true" and "false", not booleans. They
                    // are written before the dialog is created. vendorDefectFilter is "true" only
                    // when a vendor is filled in.
                    editor = sharedpreferences.edit();
                    editor.putString("userProjCheckd", "true");

                    if (vendor.getText().toString().equalsIgnoreCase("")) {
                        editor.putString("vendorDefectFilter", "false");
                    } else {
                        editor.putString("vendorDefectFilter", "true");
                    }

                    editor.apply();

                    String vendorId = "";
                    String vendorName = "";

                    // Vendor id and code come from the first selected origin. Both stay empty
                    // strings when no origin is selected.
                    if (originListCustomClassListTemp.size() > 0) {
                        vendorId = "" + originListCustomClassListTemp.get(0).getORIGIN_ID();
                        vendorName = "" + originListCustomClassListTemp.get(0).getORIGIN_CODE();
                    }

                    final SnagFixedByDialog fixedByDialog = new SnagFixedByDialog(getContext(), userListResponses,
                            getString(R.string.Str_To_Be_Rectified_By), userDialogListTemp, order_id,
                            vendorId, vendorName, "Issue");
                    fixedByDialog.setCancelable(true);
                    fixedByDialog.setCanceledOnTouchOutside(false);
                    fixedByDialog.show();

                    fixedByDialog.setSnagFixedByListener(new SnagFixedByListener() {
                        @Override
                        public void snagFixedByValueSelected(List<GetUserListResponse> getUserListResponses) {
                            // Keeps the full selection so the dialog can show it next time. Only
                            // the first selected user fills the field and becomes the resolver.
                            userDialogListTemp = getUserListResponses;

                            to_be_fixed_by.setText(getUserListResponses.get(0).getUserName());

                            toBeFixedByLoginName = getUserListResponses.get(0).getLoginName();

                            // The resolve list is replaced, so after a selection it holds exactly
                            // one user, tagged with operation id createResolveUsers (3).
                            if (snagResolveUserList.size() > 0) {
                                snagResolveUserList.clear();
                            }
                            IssueResolveUser issueResolveUser = new IssueResolveUser();
                            issueResolveUser.setOPERATION_ID(createResolveUsers);
                            issueResolveUser.setUSER_ID(getUserListResponses.get(0).getUserId());
                            snagResolveUserList.add(issueResolveUser);

                            if (commonService.checkConnection()) {

                                pd.show();

                                // Loads details for the chosen user, looked up by login name.
                                createSnagPresenter.getUserDetailsPre(toBeFixedByLoginName);
                            }

                        }
                    });
                }

                break;

        }
    }
}
