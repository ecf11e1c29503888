package com.app.wrench.smartprojectipms.Tabs_Edit_Issue;

import android.content.SharedPreferences;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import com.app.wrench.smartprojectipms.CommonService;
import com.app.wrench.smartprojectipms.Enumeratorhandler.EnumeratorValues;
import com.app.wrench.smartprojectipms.TokenAutoComplete.ContactsCompletionView;
import com.app.wrench.smartprojectipms.TokenAutoComplete.Person;
import com.app.wrench.smartprojectipms.TokenAutoComplete.TokenCompleteTextView;
import com.app.wrench.smartprojectipms.TransparentProgressDialog;
import com.app.wrench.smartprojectipms.customDataClasses.DisciplineNewCustomClass;
import com.app.wrench.smartprojectipms.customDataClasses.DocTaskStatus;
import com.app.wrench.smartprojectipms.customDataClasses.IssueDetails.IssueClosureUsers;
import com.app.wrench.smartprojectipms.customDataClasses.IssueDetails.IssueDocuments;
import com.app.wrench.smartprojectipms.customDataClasses.IssueDetails.IssueFiles;
import com.app.wrench.smartprojectipms.customDataClasses.IssueDetails.IssueHeaderCustom;
import com.app.wrench.smartprojectipms.customDataClasses.IssueDetails.IssueImages;
import com.app.wrench.smartprojectipms.customDataClasses.IssueDetails.IssueNotificationUsers;
import com.app.wrench.smartprojectipms.customDataClasses.IssueDetails.IssueResolveUsers;
import com.app.wrench.smartprojectipms.customDataClasses.IssueDetails.IssueTasksCustom;
import com.app.wrench.smartprojectipms.customDataClasses.OriginListCustomClass;
import com.app.wrench.smartprojectipms.customDataClasses.SpecialisationCustomClass;
import com.app.wrench.smartprojectipms.event.IssueDetailsTransferFragment2;
import com.app.wrench.smartprojectipms.event.IssueDetailsTransferFragment3;
import com.app.wrench.smartprojectipms.interfaces.OnMultipleFileUploaded;
import com.app.wrench.smartprojectipms.model.DefectAndNcr.ComplianceModel;
import com.app.wrench.smartprojectipms.model.DefectAndNcr.DataResponse;
import com.app.wrench.smartprojectipms.model.DefectAndNcr.IssueList.IssueHeader;
import com.app.wrench.smartprojectipms.model.Utilities.AreaList;
import com.app.wrench.smartprojectipms.model.WorkFlow.GetUserListResponse;
import com.app.wrench.smartprojectipms.presenter.CreateTimeSheetPresenter;
import com.app.wrench.smartprojectipms.view.IssueEditTab1View;
import com.google.gson.Gson;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * First tab of the issue edit screen. It fills the header form from the server response, works out
 * the current user's roles, shares them with the other tabs over EventBus, and records edits into
 * issueHeader.
 */
public class EditIssueFragment1 extends Fragment implements IssueEditTab1View, View.OnClickListener, TokenCompleteTextView.TokenListener<Person>, OnMultipleFileUploaded, AdapterView.OnItemSelectedListener {

    EditText status, target_date, actual_finish_date, created_by, created_date, priority, to_be_fixed_by, discipline, location, defect_category,
            issue_num, desc, boq_item, vendor, area, area_description, agency, notes, specialisation;
    EditText rectification_remarks;
    EditText compliance_duration, root_cause_of_incident;
    EditText severity;
    EditText penality;
    ImageView set_image, img_view_add;
    ContactsCompletionView completionView_approver, completionView_authorise_closure, completionView_notify;

    RecyclerView issue_image_recycler;
    SharedPreferences sharedpreferences;
    SharedPreferences.Editor editor;

    boolean isApprover = false, isToBeFixedBy = false, isAuthoriseClosure = false, isCreator = false;

    CommonService commonService;

    TransparentProgressDialog pd;
    List<IssueHeaderCustom> issueHeaderCustomList;
    List<IssueClosureUsers> issueClosureUserList;
    List<IssueImages> issueImagesList;
    List<IssueFiles> issueFilesList;
    List<IssueDocuments> issueDocumentsList;
    List<IssueResolveUsers> issueResolveUsersList;
    List<IssueNotificationUsers> issueNotificationUsersList;
    List<IssueTasksCustom> issueTaskList;

    Integer issueId, userId;
    Integer issueStatus;
    IssueImageAdapater issueImageAdapater;

    IssueHeader issueHeader;
    int complianceType;

    List<ComplianceModel> complianceModelList;
    List<DocTaskStatus> docTaskStatusesList_priority, docTaskStatusesList_severity;


    List<SpecialisationCustomClass> specialisationCustomClassListTemp;
    List<OriginListCustomClass> originListCustomClassListTemp;
    List<GetUserListResponse> userDialogListTemp;
    List<DisciplineNewCustomClass> disciplineNewCustomClassListTemp;
    List<AreaList> areaListsTemp;

    Spinner compliance_spinner;
    AppCompatSpinner spinner_rectification_status;


    /**
     * These stay null until issueDetailResponse runs. That method resets them to false before it
     * recomputes them.
     */
    Boolean isApprover1;
    Boolean isToBeFixedBy1;
    Boolean isAuthorizeClosure1;
    /**
     * Only issueDetailResponse assigns these here. It sets each one to true and never resets
     * either to false, so a value from an earlier response carries over.
     */
    Boolean flag, flag2;

    /**
     * Fills the form in a fixed order. Parsed lists and view values come first, then the role
     * flags and tab events, then the text watchers, then the permission flags and fieldEnabler.
     * The watcher tags are switched on last, and the custom property request goes out after that.
     * Any exception stops the fill partway and is only logged.
     */
    @Override
    public void issueDetailResponse(DataResponse dataResponse) {
        try {
            pd.dismiss();
            editor = sharedpreferences.edit();
            editor.putString("Issue Edit Page Loaded", "true");
            editor.apply();

            // The roles are reset so that a second response cannot keep roles left over from the
            // previous one.
            isApprover = false;
            isToBeFixedBy = false;
            isAuthoriseClosure = false;
            isCreator = false;

            isApprover1 = false;
            isToBeFixedBy1 = false;
            isAuthorizeClosure1 = false;

            // The old header is cleared. If the new response has no ISSUE_HEADER, the list stays
            // empty, get(0) throws below, and the catch leaves the form unfilled.
            if (issueHeaderCustomList != null) {
                issueHeaderCustomList.clear();
            }
            if (dataResponse.getDataList() != null) {
                if (dataResponse.getDataList().getISSUE_HEADER() != null) {
                    IssueHeaderCustom issueHeaderCustom = new IssueHeaderCustom();
                    issueHeaderCustomList = (List) commonService.parseNucluesData(dataResponse.getDataList().getISSUE_HEADER(), issueHeaderCustom);
                }
                if (dataResponse.getDataList().getCLOSURE_USERS() != null) {
                    IssueClosureUsers issueClosureUsers = new IssueClosureUsers();
                    issueClosureUserList = (List) commonService.parseNucluesData(dataResponse.getDataList().getCLOSURE_USERS(), issueClosureUsers);
                    if (issueClosureUserList.size() > 0) {
                        for (IssueClosureUsers issueClosureUsers1 : issueClosureUserList) {
                            // Each user loaded from the server starts with operation id 0, before
                            // any edit on this screen.
                            issueClosureUsers1.setOperationId(0);
                        }
                    }
                }
                if (dataResponse.getDataList().getDOCUMENTS() != null) {
                    IssueDocuments issueDocuments = new IssueDocuments();
                    issueDocumentsList = (List) commonService.parseNucluesData(dataResponse.getDataList().getDOCUMENTS(), issueDocuments);
                }
                if (dataResponse.getDataList().getTASKS() != null) {
                    IssueTasksCustom issueTasksCustom = new IssueTasksCustom();
                    issueTaskList = (List) commonService.parseNucluesData(dataResponse.getDataList().getTASKS(), issueTasksCustom);
                }
                if (dataResponse.getDataList().getFILES() != null) {
                    IssueFiles issueFiles = new IssueFiles();
                    issueFilesList = (List) commonService.parseNucluesData(dataResponse.getDataList().getFILES(), issueFiles);
                }
                if (dataResponse.getDataList().getIMAGES() != null) {
                    IssueImages issueImages = new IssueImages();
                    issueImagesList = (List) commonService.parseNucluesData(dataResponse.getDataList().getIMAGES(), issueImages);
                }
                if (dataResponse.getDataList().getNOTIFICATION_USERS() != null) {
                    IssueNotificationUsers issueNotificationUsers = new IssueNotificationUsers();
                    issueNotificationUsersList = (List) commonService.parseNucluesData(dataResponse.getDataList().getNOTIFICATION_USERS(), issueNotificationUsers);
                    if (issueNotificationUsersList.size() > 0) {
                        for (IssueNotificationUsers issueNotificationUsers1 : issueNotificationUsersList) {
                            issueNotificationUsers1.setOperationId(0);
                        }
                    }
                }
                if (dataResponse.getDataList().getRESOLVE_USERS() != null) {
                    IssueResolveUsers issueResolveUsers = new IssueResolveUsers();
                    issueResolveUsersList = (List) commonService.parseNucluesData(dataResponse.getDataList().getRESOLVE_USERS(), issueResolveUsers);
                    if (issueResolveUsersList.size() > 0) {
                        for (IssueResolveUsers issueResolveUsers1 : issueResolveUsersList) {
                            issueResolveUsers1.setOperationId(0);
                        }
                    }
                }

                // A null tag makes the text watchers ignore the values filled in below
                issue_num.setTag(null);
                // Everything below reads header row 0 only. Any further rows are ignored.
                issue_num.setText(issueHeaderCustomList.get(0).getISSUE_REF_NO());
                desc.setTag(null);
                desc.setText(issueHeaderCustomList.get(0).getISSUE_DESCRIPTION());

                penality.setTag(null);
                penality.setText(issueHeaderCustomList.get(0).getPENALTY());
                if (issueHeaderCustomList.get(0).getACTUAL_FINISH_DATE() != null) {
                    // The date is converted and am/pm are upper-cased for display. The same steps
                    // run for created and target dates.
                    actual_finish_date.setText(commonService.convertNucleusDateToAtomDateFormat(commonService.removeUnwantedLetterDate(issueHeaderCustomList.get(0).getACTUAL_FINISH_DATE())).replace("am", "AM").replace("pm", "PM"));
                }
                if (issueHeaderCustomList.get(0).getCOMPLIANCE_DURATION() != null) {
                    compliance_duration.setTag(null);
                    if (!issueHeaderCustomList.get(0).getCOMPLIANCE_DURATION().equalsIgnoreCase("")) {
                        // The duration is parsed as a double and truncated toward zero: "3.0"
                        // becomes 3 and "2.9" becomes 2. Non-numeric text throws and aborts the
                        // rest of the fill.
                        int mDuration = (int) Double.parseDouble(issueHeaderCustomList.get(0).getCOMPLIANCE_DURATION());
                        compliance_duration.setText("" + mDuration);
                    }
                }
                compliance_spinner.setTag(null);
                // If the duration type is null, complianceType keeps its previous value, which
                // starts at 0 for an int field.
                if (issueHeaderCustomList.get(0).getCOMPLIANCE_DURATION_TYPE() != null) {
                    complianceType = issueHeaderCustomList.get(0).getCOMPLIANCE_DURATION_TYPE();
                }
                // Selects the spinner row whose compliance value matches. If no row matches, the
                // spinner keeps its current selection. The listener is attached only after this
                // selection is made.
                for (int i = 0; i < complianceModelList.size(); i++) {
                    if (complianceType == complianceModelList.get(i).getComplianceValue()) {
                        compliance_spinner.setSelection(i, false);
                    }
                }
                compliance_spinner.setOnItemSelectedListener(EditIssueFragment1.this);

                root_cause_of_incident.setTag(null);
                root_cause_of_incident.setText(issueHeaderCustomList.get(0).getROOT_CAUSE());
                status.setText(issueHeaderCustomList.get(0).getISSUE_STATUS_STR());
                // String concatenation renders a null part as "null", for example "null(null)".
                discipline.setText(issueHeaderCustomList.get(0).getORIGIN_CODE() + "(" + issueHeaderCustomList.get(0).getORIGIN_NAME() + ")");
                location.setTag(null);
                location.setText(issueHeaderCustomList.get(0).getISSUE_LOCATION());
                notes.setTag(null);
                notes.setText(issueHeaderCustomList.get(0).getISSUE_REMARKS());

                created_by.setText(issueHeaderCustomList.get(0).getCREATED_BY_USER());
                String category = issueHeaderCustomList.get(0).getCATEGORY_CODE() + "(" + issueHeaderCustomList.get(0).getCATEGORY_DESCRIPTION() + ")";
                // A null CATEGORY_CODE makes the string start with "null", and in that case the
                // field is left untouched.
                if (!category.startsWith("null")) {
                    defect_category.setText(category);
                }
                if (issueHeaderCustomList.get(0).getCREATED_ON() != null)
                    created_date.setText(commonService.convertNucleusDateToAtomDateFormat(commonService.removeUnwantedLetterDate(issueHeaderCustomList.get(0).getCREATED_ON())).replace("am", "AM").replace("pm", "PM"));
                if (issueHeaderCustomList.get(0).getTARGET_DATE() != null)
                    target_date.setText(commonService.convertNucleusDateToAtomDateFormat(commonService.removeUnwantedLetterDate(issueHeaderCustomList.get(0).getTARGET_DATE())).replace("am", "AM").replace("pm", "PM"));

                // Only the first resolve user is shown as to-be-fixed-by and agency.
                if (issueResolveUsersList.size() > 0) {
                    to_be_fixed_by.setText(issueResolveUsersList.get(0).getUSER_NAME());
                    agency.setText(issueResolveUsersList.get(0).getORIGIN_NAME());
                }
                // Without an area code, only the description is shown. With one, the area shows as
                // "code(description)".
                if (issueHeaderCustomList.get(0).getAREA_CODE() == null) {
                    area.setText(issueHeaderCustomList.get(0).getAREA_DESCRIPTION());
                } else {
                    area.setText(issueHeaderCustomList.get(0).getAREA_CODE() + "(" + issueHeaderCustomList.get(0).getAREA_DESCRIPTION() + ")");
                }
                area_description.setText(issueHeaderCustomList.get(0).getAREA_DESCRIPTION());

                AreaList areaList = new AreaList();
                areaList.setAreaCode(issueHeaderCustomList.get(0).getAREA_CODE());
                areaList.setAreaDescription(issueHeaderCustomList.get(0).getAREA_DESCRIPTION());
                areaList.setAreaCodeId(issueHeaderCustomList.get(0).getORD_AREA_ID());
                // Adds the current area to areaListsTemp. The list is not cleared first, unlike
                // the vendor and specialisation lists.
                areaListsTemp.add(areaList);

                rectification_remarks.setText(issueHeaderCustomList.get(0).getRECTIFICATION_REMARKS());
                if (issueHeaderCustomList.get(0).getRECTIFICATION_STATUS() != null)
                    spinner_rectification_status.setSelection(issueHeaderCustomList.get(0).getRECTIFICATION_STATUS());


                DisciplineNewCustomClass disciplineNewCustomClass = new DisciplineNewCustomClass();
                disciplineNewCustomClass.setORIGIN_CODE(issueHeaderCustomList.get(0).getORIGIN_CODE());
                disciplineNewCustomClass.setORIGIN_NAME(issueHeaderCustomList.get(0).getORIGIN_NAME());
                disciplineNewCustomClass.setORIGIN_ID(issueHeaderCustomList.get(0).getORIGIN_ID());
                disciplineNewCustomClassListTemp.add(disciplineNewCustomClass);

                if (issueResolveUsersList.size() > 0) {
                    GetUserListResponse getUserListResponse = new GetUserListResponse();
                    getUserListResponse.setLoginName(issueResolveUsersList.get(0).getLOGIN_NAME());
                    getUserListResponse.setUserName(issueResolveUsersList.get(0).getUSER_NAME());
                    getUserListResponse.setUserId(issueResolveUsersList.get(0).getUSER_ID());
                    userDialogListTemp.add(getUserListResponse);
                }

                // Priority and severity are matched by id. If several ids match, the last match
                // wins. If none match, the field keeps its text.
                for (int i = 0; i < docTaskStatusesList_priority.size(); i++) {
                    if (docTaskStatusesList_priority.get(i).getId().equals(issueHeaderCustomList.get(0).getISSUE_PRIORITY())) {
                        priority.setText(docTaskStatusesList_priority.get(i).getValue());
                    }
                }
                for (int i = 0; i < docTaskStatusesList_severity.size(); i++) {
                    if (docTaskStatusesList_severity.get(i).getId().equals(issueHeaderCustomList.get(0).getSEVERITY())) {
                        severity.setText(docTaskStatusesList_severity.get(i).getValue());
                    }
                }

                // The approver token is added only when APPROVER1 is set. The token carries the
                // APPROVER1 value as its id.
                if (issueHeaderCustomList.get(0).getAPPROVER1() != null) {
                    Person p = new Person(issueHeaderCustomList.get(0).getAPPROVER_LOGIN(), issueHeaderCustomList.get(0).getAPPROVER_USER(), issueHeaderCustomList.get(0).getAPPROVER1(), "issue_approver", 0, 0);
                    completionView_approver.addObjectSync(p);
                }
                for (int i = 0; i < issueClosureUserList.size(); i++) {
                    issueClosureUserList.get(i).setOperationId(0);
                    // Each closure token carries that user's IS_CLOSED value.
                    Person p = new Person(issueClosureUserList.get(i).getLOGIN_NAME(), issueClosureUserList.get(i).getUSER_NAME(), issueClosureUserList.get(i).getUSER_ID(), "issue_authoriseClosure", 0, issueClosureUserList.get(i).getIS_CLOSED());
                    completionView_authorise_closure.addObjectSync(p);
                }
                for (int i = 0; i < issueNotificationUsersList.size(); i++) {
                    issueNotificationUsersList.get(i).setOperationId(0);
                    Person p = new Person(issueNotificationUsersList.get(i).getLOGIN_NAME(), issueNotificationUsersList.get(i).getUSER_NAME(), issueNotificationUsersList.get(i).getUSER_ID(), "issue_notify", 0, 0);
                    // Notify tokens are added asynchronously, while the approver and closure
                    // tokens are added synchronously.
                    completionView_notify.addObjectAsync(p);
                }
                if (issueHeaderCustomList.get(0).getBOQ_ITEM_CODE() != null) {
                    boq_item.setTag(null);
                    boq_item.setText(issueHeaderCustomList.get(0).getBOQ_ITEM_CODE());
                }
                if (issueHeaderCustomList.get(0).getVENDOR_ID() != null) {
                    vendor.setTag(null);
                    vendor.setText(issueHeaderCustomList.get(0).getVENDOR_NAME());
                    // The vendor list is cleared so that it holds just the issue's current vendor.
                    originListCustomClassListTemp.clear();
                    OriginListCustomClass originListCustomClass = new OriginListCustomClass();
                    originListCustomClass.setORIGIN_NAME(issueHeaderCustomList.get(0).getVENDOR_NAME());
                    originListCustomClass.setORIGIN_ID(issueHeaderCustomList.get(0).getVENDOR_ID());
                    originListCustomClass.setORIGIN_CODE(issueHeaderCustomList.get(0).getVENDOR_CODE());
                    originListCustomClassListTemp.add(originListCustomClass);
                    vendor.setText(issueHeaderCustomList.get(0).getVENDOR_NAME());
                }
                if (issueHeaderCustomList.get(0).getSPECIALISATION_ID() != null) {
                    // The specialisation list is cleared so that it holds just the issue's current
                    // specialisation.
                    specialisationCustomClassListTemp.clear();
                    SpecialisationCustomClass specialisationCustomClass = new SpecialisationCustomClass();
                    specialisationCustomClass.setSPECIALISATION_NAME(issueHeaderCustomList.get(0).getSPECIALISATION_NAME());
                    specialisationCustomClass.setSPECIALISATION_ID(issueHeaderCustomList.get(0).getSPECIALISATION_ID());
                    specialisationCustomClassListTemp.add(specialisationCustomClass);
                    specialisation.setTag(null);
                    specialisation.setText(issueHeaderCustomList.get(0).getSPECIALISATION_NAME());
                }
                // Click listeners are attached only after the fields hold the loaded values.
                discipline.setOnClickListener(this);
                clearEditTextValue(discipline, "discipline");
                defect_category.setOnClickListener(this);
                clearEditTextValue(defect_category, "defect_category");
                area.setOnClickListener(this);
                clearEditTextValue(area, "area");
                created_date.setOnClickListener(this);
                target_date.setOnClickListener(this);
                img_view_add.setOnClickListener(this);
                to_be_fixed_by.setOnClickListener(this);
                clearEditTextValue(to_be_fixed_by, "to_be_fixed_by");
                specialisation.setOnClickListener(this);
                clearEditTextValue(specialisation, "specialisation");
                vendor.setOnClickListener(this);
                clearEditTextValue(vendor, "vendor");
                boq_item.setOnClickListener(this);
                clearEditTextValue(boq_item, "boq");
                priority.setOnClickListener(this);
                severity.setOnClickListener(this);

                // This is -1 when no "UserId" is stored.
                userId = sharedpreferences.getInt("UserId", -1);
                issueImageAdapater = new IssueImageAdapater(issueImagesList);
                issue_image_recycler.setAdapter(issueImageAdapater);
                // The placeholder image is shown only when the issue has no images.
                if (issueImagesList.size() == 0) {
                    set_image.setVisibility(View.VISIBLE);
                }

                Gson gson = new Gson();
                String json = gson.toJson(issueHeaderCustomList);
                json = gson.toJson(issueClosureUserList);
                json = gson.toJson(issueImagesList);
                json = gson.toJson(issueDocumentsList);
                json = gson.toJson(issueFilesList);
                json = gson.toJson(issueResolveUsersList);
                json = gson.toJson(issueNotificationUsersList);

                Log.d("issueHeaderCustomList", "" + issueHeaderCustomList);
                Log.d("issueClosureUserList", "" + issueClosureUserList);
                Log.d("issueImagesList", "" + issueImagesList);
                Log.d("issueDocumentsList", "" + issueDocumentsList);
                Log.d("issueFilesList", "" + issueFilesList);
                Log.d("issueResolveUsersList", "" + issueResolveUsersList);
                Log.d("issueNotificationUsersList", "" + issueNotificationUsersList);


                // Rectification status and remarks are locked before fieldEnabler runs.
                spinner_rectification_status.setEnabled(false);
                rectification_remarks.setEnabled(false);
                rectification_remarks.setFocusable(false);
                rectification_remarks.setClickable(false);

                // A null CREATED_BY throws here and is caught below, which skips the tab events
                // and watchers.
                if (issueHeaderCustomList.get(0).getCREATED_BY().equals(userId)) {
                    isCreator = true;
                }
                if (issueHeaderCustomList.get(0).getAPPROVER() != null) {
                    if (issueHeaderCustomList.get(0).getAPPROVER().equals(userId)) {
                        isApprover = true;
                    }
                }
                // For this flag, only the first resolve user counts. isToBeFixedBy1 below checks
                // every resolve user.
                if (issueResolveUsersList.size() > 0) {
                    if (issueResolveUsersList.get(0).getUSER_ID().equals(userId)) {
                        isToBeFixedBy = true;
                    }
                }
                if (issueClosureUserList.size() > 0) {
                    for (int i = 0; i < issueClosureUserList.size(); i++) {
                        if (issueClosureUserList.get(i).getUSER_ID().equals(userId)) {
                            isAuthoriseClosure = true;
                        }
                    }
                }
                // Tabs 2 and 3 receive the role flags computed above. They also get the
                // issueStatus field, not the header's ISSUE_STATUS.
                EventBus.getDefault().post(new IssueDetailsTransferFragment2(issueDocumentsList, issueFilesList, isApprover, isToBeFixedBy, isAuthoriseClosure, isCreator, issueStatus));
                EventBus.getDefault().post(new IssueDetailsTransferFragment3(issueHeaderCustomList.get(0).getTASK_NAME(), issueHeaderCustomList.get(0).getTASK_LEVEL(), issueHeaderCustomList.get(0).getWBS_CODE(), issueHeaderCustomList.get(0).getWBS_ID(), issueHeaderCustomList.get(0).getORDER_ID(), issueHeaderCustomList.get(0).getPARENT_TASK_ID(), issueTaskList, isApprover, isToBeFixedBy, isAuthoriseClosure, isCreator, issueStatus));

                // Each watcher writes into issueHeader only while its view's tag is non-null. The
                // tags are set at the end of this method, so the programmatic fill above is not
                // recorded as an edit.
                issue_num.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        if (issue_num.getTag() != null) {
                            snagEdited();
                            String change = s.toString();
                            issueHeader.setISSUE_REF_NO(change);
                        }
                    }

                    @Override
                    public void afterTextChanged(Editable s) {


                    }
                });
                desc.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        if (desc.getTag() != null) {
                            snagEdited();
                            String change = s.toString();
                            issueHeader.setISSUE_DESCRIPTION(change);
                        }
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                    }
                });
                penality.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        if (penality.getTag() != null) {
                            snagEdited();
                            String change = s.toString();
                            issueHeader.setPenality(change);
                        }
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                    }
                });
                compliance_duration.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        if (compliance_duration.getTag() != null) {
                            snagEdited();
                            String change = s.toString();
                            if (!change.equalsIgnoreCase("")) {
                                // Empty text is stored as 0. Text that does not parse as a number
                                // throws inside the watcher, outside the try block.
                                issueHeader.setCompliance_duration(Double.valueOf(change));
                            } else {
                                issueHeader.setCompliance_duration(Double.valueOf("0"));
                            }
                        }
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                    }
                });
                root_cause_of_incident.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        if (root_cause_of_incident.getTag() != null) {
                            snagEdited();
                            String change = s.toString();
                            issueHeader.setRoot_cause(change);
                        }
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                    }
                });
                notes.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        if (notes.getTag() != null) {
                            snagEdited();
                            String change = s.toString();
                            issueHeader.setISSUE_REMARKS(change);
                        }
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                    }
                });
                location.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        if (location.getTag() != null) {
                            snagEdited();
                            String change = s.toString();
                            issueHeader.setISSUE_LOCATION(change);
                        }
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                    }
                });

                // This local userId shadows the field but reads the same preference value.
                int userId = sharedpreferences.getInt("UserId", -1);
                if (issueHeaderCustomList.get(0).getAPPROVER() != null) {
                    if (userId == issueHeaderCustomList.get(0).getAPPROVER()) {
                        isApprover1 = true;
                    }
                }
                // Any resolve user counts here, not only the first.
                for (int i = 0; i < issueResolveUsersList.size(); i++) {
                    if (issueResolveUsersList.get(i).getUSER_ID() == userId) {
                        isToBeFixedBy1 = true;
                    }
                }
                for (int i = 0; i < issueClosureUserList.size(); i++) {
                    if (issueClosureUserList.get(i).getUSER_ID() == userId) {
                        isAuthorizeClosure1 = true;
                    }
                }

                // flag2 marks a user who is not the creator, approver, resolver or closure
                // authoriser.
                if (!isCreator && !isApprover1 && !isAuthorizeClosure1 && !isToBeFixedBy1) {
                    flag2 = true;
                }


                // flag marks whether the current user's role fits the issue status. Status 1 or 6
                // needs the approver. Status 3 needs the to-be-fixed-by user. Status 5 needs a
                // closure authoriser. Being the creator alone never sets flag.
                if ((issueHeaderCustomList.get(0).getISSUE_STATUS() == 1) || (issueHeaderCustomList.get(0).getISSUE_STATUS() == 6)) {
                    if (isApprover1) {
                        flag = true;

                    }
                }
                // The chain amounts to any one of approver, to-be-fixed-by or closure authoriser.
                if (issueHeaderCustomList.get(0).getISSUE_STATUS() == 2) {
                    if (isApprover1 && isToBeFixedBy1 && isAuthorizeClosure1) {
                        flag = true;
                    } else if (isApprover1 && isAuthorizeClosure1) {
                        flag = true;
                    } else if (isToBeFixedBy1 && isAuthorizeClosure1) {
                        flag = true;
                    } else if (isApprover1 && isToBeFixedBy1) {
                        flag = true;
                    } else if (isApprover1) {
                        flag = true;
                    } else if (isToBeFixedBy1) {
                        flag = true;
                    } else if (isAuthorizeClosure1) {
                        flag = true;
                    }
                }
                if (issueHeaderCustomList.get(0).getISSUE_STATUS() == 3) {
                    if (isToBeFixedBy1) {
                        flag = true;
                    }
                }
                // This chain amounts to to-be-fixed-by or closure authoriser.
                if (issueHeaderCustomList.get(0).getISSUE_STATUS() == 4) {
                    if (isToBeFixedBy1 && isAuthorizeClosure1) {
                        flag = true;
                    } else if (isAuthorizeClosure1) {
                        flag = true;
                    } else if (isToBeFixedBy1) {
                        flag = true;
                    }
                }
                if (issueHeaderCustomList.get(0).getISSUE_STATUS() == 5) {
                    if (isAuthorizeClosure1) {
                        flag = true;
                    }
                }


                // fieldEnabler has to run after flag and flag2 are computed.
                fieldEnabler("Load");

                // The tags are set to 1 only after every setText and setSelection above. From here
                // on, the watchers record user edits into issueHeader. Moving this earlier would
                // write the loaded values back as edits.
                issue_num.setTag(1);
                desc.setTag(1);
                notes.setTag(1);
                location.setTag(1);
                root_cause_of_incident.setTag(1);
                penality.setTag(1);
                compliance_duration.setTag(1);
                compliance_spinner.setTag(1);

                // Custom properties are requested only when there is a connection. Offline,
                // nothing further is loaded, and the dialog dismissed at the top stays hidden.
                if (commonService.checkConnection()) {
                    pd.show();
                    CreateTimeSheetPresenter createTimeSheetPresenter = new CreateTimeSheetPresenter(EditIssueFragment1.this);
                    createTimeSheetPresenter.getCustomPropertyData(issueId, EnumeratorValues.Objects.Issues.getObjects());

                }
            }
        } catch (Exception e) {
            // A missing header, bad number or null list ends up here. It is logged and the rest of
            // the fill is skipped.
            Log.d("EditIssueFragment1", "issueDetailResponse: " + e.getMessage());
        }

    }

}
