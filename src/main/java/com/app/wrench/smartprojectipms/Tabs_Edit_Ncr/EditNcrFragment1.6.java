package com.app.wrench.smartprojectipms.Tabs_Edit_Ncr;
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
import com.app.wrench.smartprojectipms.customDataClasses.NcrDetails.NcrClosureUsers;
import com.app.wrench.smartprojectipms.customDataClasses.NcrDetails.NcrDocuments;
import com.app.wrench.smartprojectipms.customDataClasses.NcrDetails.NcrFiles;
import com.app.wrench.smartprojectipms.customDataClasses.NcrDetails.NcrHeaderCustom;
import com.app.wrench.smartprojectipms.customDataClasses.NcrDetails.NcrImages;
import com.app.wrench.smartprojectipms.customDataClasses.NcrDetails.NcrNotificationUsers;
import com.app.wrench.smartprojectipms.customDataClasses.NcrDetails.NcrResolveUsers;
import com.app.wrench.smartprojectipms.customDataClasses.NcrDetails.NcrTasksCustom;
import com.app.wrench.smartprojectipms.customDataClasses.OriginListCustomClass;
import com.app.wrench.smartprojectipms.customDataClasses.SpecialisationCustomClass;
import com.app.wrench.smartprojectipms.event.NcrDetailsTransferFragment2;
import com.app.wrench.smartprojectipms.event.NcrDetailsTransferFragment3;
import com.app.wrench.smartprojectipms.interfaces.OnMultipleFileUploaded;
import com.app.wrench.smartprojectipms.model.DefectAndNcr.ComplianceModel;
import com.app.wrench.smartprojectipms.model.DefectAndNcr.DataResponse;
import com.app.wrench.smartprojectipms.model.DefectAndNcr.NcrList.NCRHeader;
import com.app.wrench.smartprojectipms.model.Utilities.AreaList;
import com.app.wrench.smartprojectipms.model.WorkFlow.GetUserListResponse;
import com.app.wrench.smartprojectipms.presenter.CreateTimeSheetPresenter;
import com.app.wrench.smartprojectipms.view.NcrEditTab1View;
import com.google.gson.Gson;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class EditNcrFragment1 extends Fragment implements NcrEditTab1View, View.OnClickListener, TokenCompleteTextView.TokenListener<Person>, OnMultipleFileUploaded , AdapterView.OnItemSelectedListener {
    EditText ncr_num, desc, status,penality,compliance_duration,root_cause_of_incident, discipline, location, notes,  created_date, created_by, target_date, actual_finish_date, to_be_fixed_by, agency, area, area_description, defect_category, rectification_remarks;
    ContactsCompletionView completionView_authorise_closure, completionView_notify, completionView_approver;
    CommonService commonService;
    SharedPreferences sharedpreferences;
    SharedPreferences.Editor editor;
    Integer ncrStatus, ncrId, userId;
    NCRHeader ncrHeader;
    ImageView img_view_add, set_image;
    List<GetUserListResponse> userDialogListTemp;
    NcrImageAdapater ncrImageAdapater;
    List<DisciplineNewCustomClass> disciplineNewCustomClassListTemp;
    List<AreaList> areaListsTemp;
    List<OriginListCustomClass> originListCustomClassListTemp;
    TransparentProgressDialog pd;
    RecyclerView ncr_image_recycler;
    AppCompatSpinner spinner_rectification_status;
    Spinner compliance_spinner;
    boolean isCreator, isToBeFixedBy, isApprover, isAuthoriseClosure;

    Boolean isApprover1, isToBeFixedBy1, isAuthorizeClosure1, flag, flag2;

    EditText priority, severity;
    List<DocTaskStatus> docTaskStatusesList_priority, docTaskStatusesList_severity;
    List<ComplianceModel> complianceModelList;
    int complianceType;


    List<NcrDocuments> ncrDocumentsList;
    List<NcrFiles> ncrFilesList;
    List<NcrNotificationUsers> ncrNotificationUsersList;
    List<NcrClosureUsers> ncrClosureUserList;
    List<NcrHeaderCustom> ncrHeaderCustomList;
    List<NcrTasksCustom> ncrTaskList;
    List<NcrImages> ncrImagesList;
    List<NcrResolveUsers> ncrResolveUsersList;
    List<SpecialisationCustomClass> specialisationCustomClassListTemp;
    EditText specialisation, vendor;
    /**
     * Fills the edit tab from the NCR detail response, works out the user's roles and whether the
     * NCR status lets them edit, and shares this with the other tabs. It then attaches the edit
     * watchers and requests custom properties.
     */
    @Override
    public void ncrDetailResponse(DataResponse dataResponse) {
        try {
            // Closes the dialog shown for the detail request before the response is parsed.
            pd.dismiss();
            // Stored as the string "true" before any parsing, so it is set even when the rest of
            // the load fails.
            editor = sharedpreferences.edit();
            editor.putString("Ncr Edit Page Loaded","true");
            editor.apply();
            // Role flags are reset on each response, so roles from a previous NCR do not carry
            // over.
            isCreator = false;
            isToBeFixedBy = false;
            isApprover = false;
            isAuthoriseClosure = false;
            isApprover1 = false;
            isToBeFixedBy1 = false;
            isAuthorizeClosure1 = false;
            // An empty list is kept when the response has no NCR_HEADER section, so get(0) below
            // throws. Other sections that are absent keep the list from an earlier response, or
            // stay null on the first one.
            if (ncrHeaderCustomList!=null)
                ncrHeaderCustomList.clear();
            if (dataResponse.getDataList() != null) {

                if (dataResponse.getDataList().getNCR_HEADER() != null) {
                    NcrHeaderCustom ncrHeader1 = new NcrHeaderCustom();
                    ncrHeaderCustomList = (List<NcrHeaderCustom>) commonService.parseNucluesData(dataResponse.getDataList().getNCR_HEADER(), ncrHeader1);
                }
                if (dataResponse.getDataList().getCLOSURE_USERS() != null) {
                    NcrClosureUsers ncrClosureUsers = new NcrClosureUsers();
                    ncrClosureUserList = (List<NcrClosureUsers>) commonService.parseNucluesData(dataResponse.getDataList().getCLOSURE_USERS(), ncrClosureUsers);
                    if (ncrClosureUserList.size()>0){
                        for(NcrClosureUsers modelsnag : ncrClosureUserList){
                            // Every user loaded from the server starts with operation id 0.
                            // Closure and notification users are set to 0 again when their tokens
                            // are built below.
                            modelsnag.setOperationId(0);
                        }
                    }
                }
                if (dataResponse.getDataList().getDOCUMENTS() != null) {
                    NcrDocuments ncrDocuments = new NcrDocuments();
                    ncrDocumentsList = (List<NcrDocuments>) commonService.parseNucluesData(dataResponse.getDataList().getDOCUMENTS(), ncrDocuments);
                }
                if (dataResponse.getDataList().getTASKS() != null) {
                    NcrTasksCustom ncrTasks = new NcrTasksCustom();
                    ncrTaskList = (List<NcrTasksCustom>) commonService.parseNucluesData(dataResponse.getDataList().getTASKS(), ncrTasks);
                }
                // A null tag makes the penalty watcher skip this setText. Every field that has a
                // watcher is cleared the same way before it is filled, because watchers added by
                // an earlier response are still attached.
                penality.setTag(null);
                penality.setText(ncrHeaderCustomList.get(0).getPENALTY());

                if(ncrHeaderCustomList.get(0).getACTUAL_FINISH_DATE()!= null) {
                    // The date is cleaned, converted, then am/pm is upper-cased. For example,
                    // "10:30 am" is shown as "10:30 AM".
                    actual_finish_date.setText(commonService.convertNucleusDateToAtomDateFormat
                            (commonService.removeUnwantedLetterDate(ncrHeaderCustomList.get(0).getACTUAL_FINISH_DATE())).replace("am","AM").replace("pm","PM"));
                }

                if (ncrHeaderCustomList.get(0).getCOMPLIANCE_DURATION()!=null) {
                    compliance_duration.setTag(null);
                    if(!ncrHeaderCustomList.get(0).getCOMPLIANCE_DURATION().equalsIgnoreCase("")){
                        // A stored value such as "15.0" is shown as "15". Decimals are truncated,
                        // so "2.7" shows "2". An empty value leaves the field unchanged.
                        int c=(int)Double.parseDouble(ncrHeaderCustomList.get(0).getCOMPLIANCE_DURATION());
                        compliance_duration.setText(""+c);
                    }

                }
                // When the type is null, complianceType keeps its previous value, which is 0 on a
                // first load.
                if (ncrHeaderCustomList.get(0).getCOMPLIANCE_DURATION_TYPE()!=null) {
                    complianceType=ncrHeaderCustomList.get(0).getCOMPLIANCE_DURATION_TYPE();
                }
                // There is no break, so if several entries share the value, the last one is
                // selected. If none matches, the spinner is left as it was.
                for (int i=0; i<complianceModelList.size(); i++){
                    if (complianceType==complianceModelList.get(i).getComplianceValue()){
                        compliance_spinner.setSelection(i,false);
                    }
                }

                // The listener is attached after the stored selection has been applied with
                // animation off.
                compliance_spinner.setOnItemSelectedListener(EditNcrFragment1.this);
                root_cause_of_incident.setTag(null);
                root_cause_of_incident.setText(ncrHeaderCustomList.get(0).getROOT_CAUSE());

                if (dataResponse.getDataList().getFILES() != null) {
                    NcrFiles ncrFiles = new NcrFiles();
                    ncrFilesList = (List<NcrFiles>) commonService.parseNucluesData(dataResponse.getDataList().getFILES(), ncrFiles);
                }
                if (dataResponse.getDataList().getIMAGES() != null) {
                    NcrImages getNcrImages = new NcrImages();
                    ncrImagesList = (List<NcrImages>) commonService.parseNucluesData(dataResponse.getDataList().getIMAGES(), getNcrImages);
                }
                if (dataResponse.getDataList().getNOTIFICATION_USERS() != null) {

                    NcrNotificationUsers ncrNotificationUsers = new NcrNotificationUsers();
                    ncrNotificationUsersList = (List<NcrNotificationUsers>) commonService.parseNucluesData(dataResponse.getDataList().getNOTIFICATION_USERS(), ncrNotificationUsers);
                    if (ncrNotificationUsersList.size()>0){
                        for(NcrNotificationUsers modelsnag : ncrNotificationUsersList){
                            modelsnag.setOperationId(0);
                        }
                    }
                }
                if (dataResponse.getDataList().getRESOLVE_USERS() != null) {

                    NcrResolveUsers ncrResolveUsers = new NcrResolveUsers();
                    ncrResolveUsersList = (List<NcrResolveUsers>) commonService.parseNucluesData(dataResponse.getDataList().getRESOLVE_USERS(), ncrResolveUsers);
                    if (ncrResolveUsersList.size()>0){
                        for(NcrResolveUsers modelsnag : ncrResolveUsersList){
                            modelsnag.setOperationId(0);
                        }
                    }
                }
                ncr_num.setTag(null);
                desc.setTag(null);
                notes.setTag(null);
                location.setTag(null);
                ncr_num.setText(ncrHeaderCustomList.get(0).getNCR_REF_NO());
                desc.setText(ncrHeaderCustomList.get(0).getNCR_DESCRIPTION());
                status.setText(ncrHeaderCustomList.get(0).getNCR_STATUS_STR());
                // Shown as CODE(Name). A null code or name appears as the text "null".
                discipline.setText(ncrHeaderCustomList.get(0).getORIGIN_CODE() + "(" + ncrHeaderCustomList.get(0).getORIGIN_NAME() + ")");
                location.setText(ncrHeaderCustomList.get(0).getNCR_LOCATION());
                notes.setText(ncrHeaderCustomList.get(0).getNCR_REMARKS());
                created_by.setText(ncrHeaderCustomList.get(0).getCREATED_BY_USER());

                if(ncrHeaderCustomList.get(0).getCREATED_ON()!= null) {
                    created_date.setText(commonService.convertNucleusDateToAtomDateFormat
                            (commonService.removeUnwantedLetterDate(ncrHeaderCustomList.get(0).getCREATED_ON())).replace("am","AM").replace("pm","PM"));
                }

                if(ncrHeaderCustomList.get(0).getTARGET_DATE()!= null) {
                    target_date.setText(commonService.convertNucleusDateToAtomDateFormat(commonService.removeUnwantedLetterDate(ncrHeaderCustomList.get(0).getTARGET_DATE())).replace("am","AM").replace("pm","PM"));
                }

                // Only the first resolve user fills the to-be-fixed-by and agency fields.
                if (ncrResolveUsersList.size()>0) {
                    to_be_fixed_by.setText(ncrResolveUsersList.get(0).getUSER_NAME());
                    agency.setText(ncrResolveUsersList.get(0).getORIGIN_NAME());
                }



                // Without an area code only the description is shown. Otherwise it is
                // CODE(Description).
                if (ncrHeaderCustomList.get(0).getAREA_CODE()==null){
                    area.setText(ncrHeaderCustomList.get(0).getAREA_DESCRIPTION());
                }
                else {
                    area.setText(ncrHeaderCustomList.get(0).getAREA_CODE() + "(" + ncrHeaderCustomList.get(0).getAREA_DESCRIPTION() + ")");
                }
                area_description.setText(ncrHeaderCustomList.get(0).getAREA_DESCRIPTION());
                String cat=ncrHeaderCustomList.get(0).getCATEGORY_CODE() + "(" + ncrHeaderCustomList.get(0).getCATEGORY_DESCRIPTION() + ")";
                // A null category code makes the string start with "null", and the field is then
                // left unchanged.
                if (!cat.startsWith("null"))
                    defect_category.setText(cat);
                rectification_remarks.setText(ncrHeaderCustomList.get(0).getRECTIFICATION_REMARKS());
                // The stored status is used directly as the spinner index, so it must lie within
                // the spinner's entries. For example, 0 selects the first.
                spinner_rectification_status.setSelection(ncrHeaderCustomList.get(0).getRECTIFICATION_STATUS());

                AreaList areaList = new AreaList();
                areaList.setAreaCode(ncrHeaderCustomList.get(0).getAREA_CODE());
                areaList.setAreaDescription(ncrHeaderCustomList.get(0).getAREA_DESCRIPTION());
                areaList.setAreaCodeId(ncrHeaderCustomList.get(0).getORD_AREA_ID());
                // Seeds the area list with the saved area. The list is appended to, not cleared.
                areaListsTemp.add(areaList);

                DisciplineNewCustomClass disciplineNewCustomClass = new DisciplineNewCustomClass();
                disciplineNewCustomClass.setORIGIN_CODE(ncrHeaderCustomList.get(0).getORIGIN_CODE());
                disciplineNewCustomClass.setORIGIN_NAME(ncrHeaderCustomList.get(0).getORIGIN_NAME());
                disciplineNewCustomClass.setORIGIN_ID(ncrHeaderCustomList.get(0).getORIGIN_ID());
                // Seeds the discipline list with the saved origin. The list is appended to, not
                // cleared.
                disciplineNewCustomClassListTemp.add(disciplineNewCustomClass);

                // Seeds the user picker with the saved first resolve user.
                if (ncrResolveUsersList.size()>0) {
                    GetUserListResponse getUserListResponse = new GetUserListResponse();
                    getUserListResponse.setLoginName(ncrResolveUsersList.get(0).getLOGIN_NAME());
                    getUserListResponse.setUserName(ncrResolveUsersList.get(0).getUSER_NAME());
                    getUserListResponse.setUserId(ncrResolveUsersList.get(0).getUSER_ID());
                    userDialogListTemp.add(getUserListResponse);
                }
                for (int i=0;i<docTaskStatusesList_priority.size();i++) {
                    // getId() must not be null. If no entry matches the stored priority, the field
                    // keeps its current text.
                    if (docTaskStatusesList_priority.get(i).getId().equals(ncrHeaderCustomList.get(0).getNCR_PRIORITY())) {
                        priority.setText(docTaskStatusesList_priority.get(i).getValue());
                    }
                }
                for (int i=0; i<docTaskStatusesList_severity.size(); i++) {
                    if (docTaskStatusesList_severity.get(i).getId().equals(ncrHeaderCustomList.get(0).getSEVERITY())) {
                        severity.setText(docTaskStatusesList_severity.get(i).getValue());
                    }
                }
                // The approver token is added only when APPROVER1 is set. Its last two Person
                // arguments are 0.
                if (ncrHeaderCustomList.get(0).getAPPROVER1() != null){
                    Person individual_approver_new = new Person(ncrHeaderCustomList.get(0).getAPPROVER_LOGIN(),ncrHeaderCustomList.get(0).getAPPROVER_USER(), ncrHeaderCustomList.get(0).getAPPROVER1(),"ncr_approver",0,0);
                    completionView_approver.addObjectAsync(individual_approver_new);
                }
                for (int i=0;i<ncrClosureUserList.size();i++){
                    ncrClosureUserList.get(i).setOperationId(0);
                    // Closure tokens pass the user's IS_CLOSED value as the last Person argument,
                    // where the other token views pass 0.
                    Person individual_approver_new = new Person(ncrClosureUserList.get(i).getLOGIN_NAME(),ncrClosureUserList.get(i).getUSER_NAME(), ncrClosureUserList.get(i).getUSER_ID(),"ncr_authoriseClosure",0,ncrClosureUserList.get(i).getIS_CLOSED());
                    completionView_authorise_closure.addObjectSync(individual_approver_new);
                }
                for (int i=0;i<ncrNotificationUsersList.size();i++){
                    ncrNotificationUsersList.get(i).setOperationId(0);
                    Person individual_approver_new = new Person(ncrNotificationUsersList.get(i).getLOGIN_NAME(),ncrNotificationUsersList.get(i).getUSER_NAME(), ncrNotificationUsersList.get(i).getUSER_ID(),"ncr_notify",0,0);
                    completionView_notify.addObjectAsync(individual_approver_new);
                }

                if (ncrHeaderCustomList.get(0).getSPECIALISATION_ID() != null) {
                    // Cleared first so the list holds only the saved specialisation.
                    specialisationCustomClassListTemp.clear();
                    SpecialisationCustomClass specialisationCustomClass = new SpecialisationCustomClass();
                    specialisationCustomClass.setSPECIALISATION_ID(ncrHeaderCustomList.get(0).getSPECIALISATION_ID());
                    specialisationCustomClass.setSPECIALISATION_NAME(ncrHeaderCustomList.get(0).getSPECIALISATION_NAME());
                    specialisationCustomClassListTemp.add(specialisationCustomClass);
                    specialisation.setTag(null);
                    specialisation.setText(ncrHeaderCustomList.get(0).getSPECIALISATION_NAME());
                }
                if (ncrHeaderCustomList.get(0).getVENDOR_ID() != null) {
                    vendor.setTag(null);
                    // Cleared first so the list holds only the saved vendor.
                    originListCustomClassListTemp.clear();
                    OriginListCustomClass originListCustomClass = new OriginListCustomClass();
                    originListCustomClass.setORIGIN_ID(ncrHeaderCustomList.get(0).getVENDOR_ID());
                    originListCustomClass.setORIGIN_CODE(ncrHeaderCustomList.get(0).getVENDOR_CODE());
                    originListCustomClass.setORIGIN_NAME(ncrHeaderCustomList.get(0).getVENDOR_NAME());
                    originListCustomClassListTemp.add(originListCustomClass);
                    vendor.setText(ncrHeaderCustomList.get(0).getVENDOR_NAME());
                }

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
                vendor.setOnClickListener(this);
                clearEditTextValue(vendor, "vendor");
                specialisation.setOnClickListener(this);
                clearEditTextValue(specialisation, "specialisation");
                priority.setOnClickListener(this);
                severity.setOnClickListener(this);
                // -1 when no user id is stored, so all the role checks below stay false.
                userId = sharedpreferences.getInt("UserId", -1);
                ncrImageAdapater = new NcrImageAdapater(ncrImagesList);
                ncr_image_recycler.setAdapter(ncrImageAdapater);
                // The placeholder is made visible when there are no images. It is not hidden here
                // when images exist.
                if (ncrImagesList.size() == 0) {
                    set_image.setVisibility(View.VISIBLE);
                }
                Gson gson = new Gson();
                String json = gson.toJson(ncrHeaderCustomList);
                json = gson.toJson(ncrClosureUserList);
                json = gson.toJson(ncrImagesList);
                json = gson.toJson(ncrDocumentsList);
                json = gson.toJson(ncrFilesList);
                json = gson.toJson(ncrResolveUsersList);
                json = gson.toJson(ncrNotificationUsersList);
                Log.d("ncrHeaderCustomList",ncrHeaderCustomList+"");
                Log.d("ncrClosureUserList",ncrClosureUserList+"");
                Log.d("ncrImagesList",ncrImagesList+"");
                Log.d("ncrDocumentsList",ncrDocumentsList+"");
                Log.d("ncrFilesList",ncrFilesList+"");
                Log.d("ncrResolveUsersList",ncrResolveUsersList+"");
                Log.d("ncrNotificationUsersList",ncrNotificationUsersList+"");

                // Rectification status and remarks are locked on every load before fieldEnabler
                // runs.
                spinner_rectification_status.setEnabled(false);
                rectification_remarks.setEnabled(false);
                rectification_remarks.setFocusable(false);
                rectification_remarks.setClickable(false);

                //Creator
                if (ncrHeaderCustomList.get(0).getCREATED_BY().equals(userId))
                    isCreator = true;

                //Approved By
                if(ncrHeaderCustomList.get(0).getAPPROVER()!=null && ncrHeaderCustomList.get(0).getAPPROVER().equals(userId))
                    isApprover = true;

                //Fixed By
                if(ncrResolveUsersList.size()>0 && ncrResolveUsersList.get(0).getUSER_ID().equals(userId))
                    isToBeFixedBy = true;

                //Authorise Closure
                if(ncrClosureUserList.size()>0) {
                    for (int i =0; i<ncrClosureUserList.size(); i++) {
                        if(ncrClosureUserList.get(i).getUSER_ID().equals(userId))
                            isAuthoriseClosure = true;
                    }
                }

                // A plain post reaches only subscribers registered at this moment. ncrStatus is
                // this fragment's field, not the NCR_STATUS read from the header.
                EventBus.getDefault().post(new NcrDetailsTransferFragment2(ncrDocumentsList, ncrFilesList, isApprover, isToBeFixedBy, isAuthoriseClosure, isCreator, ncrStatus));
                EventBus.getDefault().post(new NcrDetailsTransferFragment3(ncrHeaderCustomList.get(0).getTASK_NAME(), ncrHeaderCustomList.get(0).getTASK_LEVEL(), ncrHeaderCustomList.get(0).getWBS_CODE(), ncrHeaderCustomList.get(0).getWBS_ID(), ncrHeaderCustomList.get(0).getORDER_ID(), ncrHeaderCustomList.get(0).getPARENT_TASK_ID(), ncrTaskList, isApprover, isToBeFixedBy, isAuthoriseClosure, isCreator, ncrStatus));


                ncr_num.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        // Only changes made after the load, once the tag is 1, are recorded.
                        // snagEdited runs first, then the new text is copied into ncrHeader, not
                        // into ncrHeaderCustomList.
                        if(ncr_num.getTag()!=null) {
                            snagEdited();
                            String ncr_num=s.toString();
                            ncrHeader.setNCR_REF_NO(ncr_num);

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
                        if(desc.getTag()!=null) {
                            snagEdited();
                            String description=s.toString();
                            ncrHeader.setNCR_DESCRIPTION(description);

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
                        if(penality.getTag()!=null) {
                            snagEdited();
                            String penality=s.toString();
                            ncrHeader.setPenality(penality);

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
                        if(compliance_duration.getTag()!=null) {
                            snagEdited();
                            String duration=s.toString();
                            // An empty field is stored as 0.0.
                            if(!duration.equalsIgnoreCase(""))
                            ncrHeader.setCompliance_duration(Double.valueOf(duration));
                            else
                                ncrHeader.setCompliance_duration(Double.valueOf("0"));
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
                        if(root_cause_of_incident.getTag()!=null) {
                            snagEdited();
                            String root_cause=s.toString();
                            ncrHeader.setRoot_cause(root_cause);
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
                        if(notes.getTag()!=null) {
                            snagEdited();
                            String notes=s.toString();
                            ncrHeader.setNCR_REMARKS(notes);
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
                        if(location.getTag()!=null) {
                            snagEdited();
                            String location=s.toString();
                            ncrHeader.setNCR_LOCATION(location);
                        }
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                    }
                });


                // Roles of the logged-in user and whether the NCR status lets them edit
                int loginId = sharedpreferences.getInt("UserId",-1);
                if (ncrHeaderCustomList.get(0).getAPPROVER() != null && loginId == ncrHeaderCustomList.get(0).getAPPROVER()){
                    isApprover1 = true;
                }
                // Unlike isToBeFixedBy above, which checks only the first resolve user, this
                // checks every resolve user against the login id.
                for (int i=0; i<ncrResolveUsersList.size();i++){
                    if (ncrResolveUsersList.get(i).getUSER_ID() == loginId){
                        isToBeFixedBy1 = true;
                    }
                }
                for (int i=0; i< ncrClosureUserList.size(); i++){
                    if (ncrClosureUserList.get(i).getUSER_ID() == loginId){
                        isAuthorizeClosure1 = true;
                    }
                }

                // flag2 is set when the user is not the approver, not a closure authoriser and not
                // the creator. Like flag, it is never set back to false here.
                if (!isApprover1 && !isAuthorizeClosure1 && !isAuthorizeClosure1 && !isCreator){
                    flag2 = true;
                }
                // flag is only ever set to true here and never reset, so a true from an earlier
                // response carries over. Statuses 1 and 6 allow the approver.
                if ((ncrHeaderCustomList.get(0).getNCR_STATUS() == 1 || ncrHeaderCustomList.get(0).getNCR_STATUS() == 6) && isApprover1){
                    flag = true;
                }
                // For status 2 the chain amounts to approver OR resolve user OR closure
                // authoriser. For example, a user who is only a closure authoriser gets flag true.
                if (ncrHeaderCustomList.get(0).getNCR_STATUS() == 2){
                    if (isApprover1 && isToBeFixedBy1 && isAuthorizeClosure1){
                        flag = true;
                    }else if (isApprover1 && isAuthorizeClosure1){
                        flag = true;
                    }else if (isToBeFixedBy1 && isAuthorizeClosure1){
                        flag = true;
                    }else if (isApprover1 && isToBeFixedBy1){
                        flag = true;
                    }else if (isApprover1){
                        flag = true;
                    }else if (isToBeFixedBy1){
                        flag = true;
                    }else if (isAuthorizeClosure1){
                        flag = true;
                    }
                }
                // Status 3 allows only a resolve user, and status 5 below only a closure
                // authoriser.
                if (ncrHeaderCustomList.get(0).getNCR_STATUS() == 3 && isToBeFixedBy1){
                    flag = true;
                }
                // For status 4, a resolve user or a closure authoriser sets flag. An approver
                // alone leaves it unchanged.
                if (ncrHeaderCustomList.get(0).getNCR_STATUS() == 4){
                    if (isToBeFixedBy1 && isAuthorizeClosure1){
                        flag = true;
                    }else if (isAuthorizeClosure1){
                        flag = true;
                    }else if (isToBeFixedBy1){
                        flag = true;
                    }
                }
                if (ncrHeaderCustomList.get(0).getNCR_STATUS() == 5 && isAuthorizeClosure1){
                    flag = true;
                }

                // Runs while the text tags are still null. Field changes it makes are therefore
                // not recorded as user edits, and only the tags set to 1 below turn the watchers
                // on.
                fieldEnabler("Load");
                ncr_num.setTag(1);
                desc.setTag(1);
                notes.setTag(1);
                location.setTag(1);
                root_cause_of_incident.setTag(1);
                penality.setTag(1);
                compliance_duration.setTag(1);
                compliance_spinner.setTag(1);

                // Custom properties are requested only when a connection is available. The object
                // type comes from the stored "ncr_type", compared case-insensitively. Any value
                // other than "safety" or "quality" sends no request.
                if (commonService.checkConnection()){
                    pd.show();
                    CreateTimeSheetPresenter presenter = new CreateTimeSheetPresenter(EditNcrFragment1.this);
                    if (sharedpreferences.getString("ncr_type","").equalsIgnoreCase("safety"))
                        presenter.getCustomPropertyData(ncrId, EnumeratorValues.Objects.NCRSafety.getObjects());
                    else if (sharedpreferences.getString("ncr_type","").equalsIgnoreCase("quality"))
                        presenter.getCustomPropertyData(ncrId, EnumeratorValues.Objects.NCRQuality.getObjects());
                }
            }
        } catch (Exception ex) {
            Log.d("EditNcrFragment1", "ncrDetailResponse: "+ex.getMessage());
        }
    }

}
