package com.app.wrench.smartprojectipms.Tabs_Edit_Snag;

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
import com.app.wrench.smartprojectipms.customDataClasses.OriginListCustomClass;
import com.app.wrench.smartprojectipms.customDataClasses.SnagDetails.SnagClosureCustomUsers;
import com.app.wrench.smartprojectipms.customDataClasses.SnagDetails.SnagCustomFiles;
import com.app.wrench.smartprojectipms.customDataClasses.SnagDetails.SnagDetailsCustomDocuments;
import com.app.wrench.smartprojectipms.customDataClasses.SnagDetails.SnagDetailsPage;
import com.app.wrench.smartprojectipms.customDataClasses.SnagDetails.SnagImages;
import com.app.wrench.smartprojectipms.customDataClasses.SnagDetails.SnagNotificationCustomUsers;
import com.app.wrench.smartprojectipms.customDataClasses.SnagDetails.SnagResolveCustomUsers;
import com.app.wrench.smartprojectipms.customDataClasses.SnagDetails.SnagTasksCustom;
import com.app.wrench.smartprojectipms.customDataClasses.SpecialisationCustomClass;
import com.app.wrench.smartprojectipms.event.SnagDetailsTransferFragment2;
import com.app.wrench.smartprojectipms.event.SnagDetailsTransferFragment3;
import com.app.wrench.smartprojectipms.interfaces.OnMultipleFileUploaded;
import com.app.wrench.smartprojectipms.model.DefectAndNcr.Common_Format;
import com.app.wrench.smartprojectipms.model.DefectAndNcr.ComplianceModel;
import com.app.wrench.smartprojectipms.model.DefectAndNcr.DataResponse;
import com.app.wrench.smartprojectipms.model.DefectAndNcr.SnagList.SnagHeader;
import com.app.wrench.smartprojectipms.model.Utilities.AreaList;
import com.app.wrench.smartprojectipms.model.WorkFlow.GetUserListResponse;
import com.app.wrench.smartprojectipms.presenter.CreateTimeSheetPresenter;
import com.app.wrench.smartprojectipms.view.SnagEditTab1View;
import com.google.gson.Gson;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * First tab of the snag edit screen. It fills the header fields from the server response, works
 * out the user's roles, passes data to the other tabs through EventBus, and records header edits
 * in snagHeader.
 */
public class EditSnagFragment1 extends Fragment implements SnagEditTab1View, View.OnClickListener, TokenCompleteTextView.TokenListener<Person>, OnMultipleFileUploaded, AdapterView.OnItemSelectedListener {
    TransparentProgressDialog pd;
    EditText snag_num, desc, status, discipline, location, notes, created_by, created_date, target_date, to_be_fixed_by, area, vendor, boq_item, specialisation, defect_category, area_description, agency
            , root_cause_of_incident, penality, compliance_duration, actual_finish_date;
    RecyclerView snag_image_recycler;
    ContactsCompletionView completionView_authorise_closure, completionView_approver, completionView_notify;
    ImageView set_image, img_view_add;
    CommonService commonService;
    Integer snagStatus;
    SharedPreferences sharedpreferences;
    SharedPreferences.Editor editor;
    Integer snagId;
    SnagDetailsPage snagDetailsPage;
    List<SnagClosureCustomUsers> snagDetailsClosureUsersList;
    List<SnagNotificationCustomUsers> snagDetailsNotificationUsersList;
    List<SnagImages> snagImagesList;
    List<SnagDetailsCustomDocuments> snagDetailsDocumentsList;
    List<SnagTasksCustom> snagTaskList;
    List<SnagCustomFiles> snagFilesList;
    List<SnagResolveCustomUsers> snagResolveCustomUsersList;
    Integer userId;
    SnagImageAdapater snagImageAdapater;
    List<AreaList> areaListsTemp;
    List<DisciplineNewCustomClass> disciplineNewCustomClassListTemp;
    List<SpecialisationCustomClass> specialisationCustomClassListTemp;
    List<OriginListCustomClass> originListCustomClassListTemp;
    List<GetUserListResponse> userDialogListTemp;
    boolean isApprover, isToBeFixedBy, isAuthoriseClosure, isCreator;
    EditText priority, severity;
    List<DocTaskStatus> docTaskStatusesList_priority;
    List<DocTaskStatus> docTaskStatusesList_severity;
    AppCompatSpinner spinner_rectification_status;
    EditText rectification_remarks;
    Boolean isApprover1,isToBeFixedBy1,isAuthorizeClosure1;

    Spinner compliance_spinner;
    List<ComplianceModel> complianceModelList;
    SnagHeader snagHeader;
    int complianceType;
    Boolean flag, flag2;
    @Override
    public void snagDetailsResponse(DataResponse dataResponse) {
        try {
            // The role flags are reset on every response so a reload does not keep a role from an
            // earlier one.
            isApprover = false;
            isToBeFixedBy = false;
            isAuthoriseClosure = false;
            isCreator = false;

            isApprover1=false;
            isToBeFixedBy1=false;
            isAuthorizeClosure1=false;

            snagDetailsPage = null;
            snagDetailsPage = new SnagDetailsPage();
            // Records in shared preferences that the edit page has loaded, before any parsing that
            // might fail.
            editor = sharedpreferences.edit();
            editor.putString("Snag Edit Page Loaded", "true");
            editor.apply();

            // The header arrives as rows of field-name/value pairs; only row 0 is read. An empty
            // header list makes get(0) throw, which lands in the catch block. Names match
            // case-insensitively, names not listed below are ignored, and a repeated name
            // overwrites the earlier value.
            if (dataResponse.getDataList().getSNAG_HEADER() != null) {
                for (int i = 0; i < dataResponse.getDataList().getSNAG_HEADER().get(0).size(); i++) {
                    if (dataResponse.getDataList().getSNAG_HEADER().get(0).get(i).getFieldName().equalsIgnoreCase("SNAG_ID")) {
                        if (dataResponse.getDataList().getSNAG_HEADER().get(0).get(i).getValue() != null) {
                            snagDetailsPage.setSnagId(Integer.parseInt(dataResponse.getDataList().getSNAG_HEADER().get(0).get(i).getValue()));
                        }
                    }
                    // ORDER_ID has no null check, so the row must carry a numeric value. A null or
                    // non-numeric value makes parseInt throw and ends the whole load in the catch
                    // block.
                    if (dataResponse.getDataList().getSNAG_HEADER().get(0).get(i).getFieldName().equalsIgnoreCase("ORDER_ID")) {

                        snagDetailsPage.setOrderId(Integer.parseInt(dataResponse.getDataList().getSNAG_HEADER().get(0).get(i).getValue()));

                    }
                    if (dataResponse.getDataList().getSNAG_HEADER().get(0).get(i).getFieldName().equalsIgnoreCase("SNAG_REF_NO")) {

                        snagDetailsPage.setSnagReferNo(dataResponse.getDataList().getSNAG_HEADER().get(0).get(i).getValue());

                    }
                    if (dataResponse.getDataList().getSNAG_HEADER().get(0).get(i).getFieldName().equalsIgnoreCase("SNAG_DESCRIPTION")) {

                        snagDetailsPage.setSnagDescription(dataResponse.getDataList().getSNAG_HEADER().get(0).get(i).getValue());

                    }
                    if (dataResponse.getDataList().getSNAG_HEADER().get(0).get(i).getFieldName().equalsIgnoreCase("DEFECT_CATEGORY_ID")) {
                        if (dataResponse.getDataList().getSNAG_HEADER().get(0).get(i).getValue() != null) {
                            snagDetailsPage.setDefectCategoryId(Integer.parseInt(dataResponse.getDataList().getSNAG_HEADER().get(0).get(i).getValue()));
                        }
                    }
                    if (dataResponse.getDataList().getSNAG_HEADER().get(0).get(i).getFieldName().equalsIgnoreCase("ORIGIN_ID")) {
                        if (dataResponse.getDataList().getSNAG_HEADER().get(0).get(i).getValue() != null) {
                            snagDetailsPage.setOriginId(Integer.parseInt(dataResponse.getDataList().getSNAG_HEADER().get(0).get(i).getValue()));
                        }
                    }
                    if (dataResponse.getDataList().getSNAG_HEADER().get(0).get(i).getFieldName().equalsIgnoreCase("ORD_AREA_ID")) {
                        if (dataResponse.getDataList().getSNAG_HEADER().get(0).get(i).getValue() != null) {
                            snagDetailsPage.setOrderAreaId(Integer.parseInt(dataResponse.getDataList().getSNAG_HEADER().get(0).get(i).getValue()));
                        }
                    }
                    if (dataResponse.getDataList().getSNAG_HEADER().get(0).get(i).getFieldName().equalsIgnoreCase("SNAG_LOCATION")) {
                        snagDetailsPage.setSnagLocation(dataResponse.getDataList().getSNAG_HEADER().get(0).get(i).getValue());
                    }
                    if (dataResponse.getDataList().getSNAG_HEADER().get(0).get(i).getFieldName().equalsIgnoreCase("SNAG_PRIORITY")) {
                        if (dataResponse.getDataList().getSNAG_HEADER().get(0).get(i).getValue() != null) {
                            snagDetailsPage.setSnagPriority(Integer.parseInt(dataResponse.getDataList().getSNAG_HEADER().get(0).get(i).getValue()));
                        }
                    }
                    // CREATED_BY is matched twice: here into createdBy and again further down into
                    // createdByNew, both with the same parsed value.
                    if (dataResponse.getDataList().getSNAG_HEADER().get(0).get(i).getFieldName().equalsIgnoreCase("CREATED_BY")) {
                        if (dataResponse.getDataList().getSNAG_HEADER().get(0).get(i).getValue() != null) {
                            snagDetailsPage.setCreatedBy(Integer.parseInt(dataResponse.getDataList().getSNAG_HEADER().get(0).get(i).getValue()));
                        }
                    }
                    if (dataResponse.getDataList().getSNAG_HEADER().get(0).get(i).getFieldName().equalsIgnoreCase("CREATED_ON")) {
                        snagDetailsPage.setCreatedOn(dataResponse.getDataList().getSNAG_HEADER().get(0).get(i).getValue());
                    }
                    if (dataResponse.getDataList().getSNAG_HEADER().get(0).get(i).getFieldName().equalsIgnoreCase("TARGET_DATE")) {
                        snagDetailsPage.setTargetDate(dataResponse.getDataList().getSNAG_HEADER().get(0).get(i).getValue());
                    }
                    if (dataResponse.getDataList().getSNAG_HEADER().get(0).get(i).getFieldName().equalsIgnoreCase("SNAG_REMARKS")) {
                        snagDetailsPage.setSnagRemarks(dataResponse.getDataList().getSNAG_HEADER().get(0).get(i).getValue());
                    }
                    if (dataResponse.getDataList().getSNAG_HEADER().get(0).get(i).getFieldName().equalsIgnoreCase("SEVERITY")) {
                        if (dataResponse.getDataList().getSNAG_HEADER().get(0).get(i).getValue() != null) {
                            snagDetailsPage.setSeverity(Integer.parseInt(dataResponse.getDataList().getSNAG_HEADER().get(0).get(i).getValue()));
                        }
                    }
                    if (dataResponse.getDataList().getSNAG_HEADER().get(0).get(i).getFieldName().equalsIgnoreCase("SNAG_STATUS")) {
                        if (dataResponse.getDataList().getSNAG_HEADER().get(0).get(i).getValue() != null) {
                            snagDetailsPage.setSnagStatus(Integer.parseInt(dataResponse.getDataList().getSNAG_HEADER().get(0).get(i).getValue()));
                        }
                    }
                    if (dataResponse.getDataList().getSNAG_HEADER().get(0).get(i).getFieldName().equalsIgnoreCase("APPROVER")) {
                        if (dataResponse.getDataList().getSNAG_HEADER().get(0).get(i).getValue() != null) {
                            snagDetailsPage.setApprover(Integer.parseInt(dataResponse.getDataList().getSNAG_HEADER().get(0).get(i).getValue()));
                        }
                    }
                    if (dataResponse.getDataList().getSNAG_HEADER().get(0).get(i).getFieldName().equalsIgnoreCase("LAST_EDITED_BY")) {
                        if (dataResponse.getDataList().getSNAG_HEADER().get(0).get(i).getValue() != null) {
                            snagDetailsPage.setLastEditedBy(Integer.parseInt(dataResponse.getDataList().getSNAG_HEADER().get(0).get(i).getValue()));
                        }
                    }
                    if (dataResponse.getDataList().getSNAG_HEADER().get(0).get(i).getFieldName().equalsIgnoreCase("LAST_EDITED_ON")) {
                        snagDetailsPage.setLastEditedOn(dataResponse.getDataList().getSNAG_HEADER().get(0).get(i).getValue());
                    }
                    if (dataResponse.getDataList().getSNAG_HEADER().get(0).get(i).getFieldName().equalsIgnoreCase("NOTIFICATION_STATUS")) {
                        if (dataResponse.getDataList().getSNAG_HEADER().get(0).get(i).getValue() != null) {
                            snagDetailsPage.setNotificationStatus(Integer.parseInt(dataResponse.getDataList().getSNAG_HEADER().get(0).get(i).getValue()));
                        }
                    }
                    if (dataResponse.getDataList().getSNAG_HEADER().get(0).get(i).getFieldName().equalsIgnoreCase("NOTIFICATION_SENT_ON")) {

                        snagDetailsPage.setNotificationSentOn(dataResponse.getDataList().getSNAG_HEADER().get(0).get(i).getValue());
                    }
                    if (dataResponse.getDataList().getSNAG_HEADER().get(0).get(i).getFieldName().equalsIgnoreCase("RECTIFICATION_STATUS")) {
                        if (dataResponse.getDataList().getSNAG_HEADER().get(0).get(i).getValue() != null) {
                            snagDetailsPage.setRectificationStatus(Integer.parseInt(dataResponse.getDataList().getSNAG_HEADER().get(0).get(i).getValue()));
                        }
                    }
                    if (dataResponse.getDataList().getSNAG_HEADER().get(0).get(i).getFieldName().equalsIgnoreCase("RECTIFICATION_REMARKS")) {
                        snagDetailsPage.setRectificationRemarks(dataResponse.getDataList().getSNAG_HEADER().get(0).get(i).getValue());
                    }
                    if (dataResponse.getDataList().getSNAG_HEADER().get(0).get(i).getFieldName().equalsIgnoreCase("ORDER_NO")) {

                        snagDetailsPage.setOrderNo(dataResponse.getDataList().getSNAG_HEADER().get(0).get(i).getValue());
                    }
                    if (dataResponse.getDataList().getSNAG_HEADER().get(0).get(i).getFieldName().equalsIgnoreCase("CATEGORY_CODE")) {
                        snagDetailsPage.setCategoryCode(dataResponse.getDataList().getSNAG_HEADER().get(0).get(i).getValue());
                    }
                    if (dataResponse.getDataList().getSNAG_HEADER().get(0).get(i).getFieldName().equalsIgnoreCase("CATEGORY_DESCRIPTION")) {
                        snagDetailsPage.setCategoryDescription(dataResponse.getDataList().getSNAG_HEADER().get(0).get(i).getValue());
                    }
                    if (dataResponse.getDataList().getSNAG_HEADER().get(0).get(i).getFieldName().equalsIgnoreCase("ORIGIN_CODE")) {
                        snagDetailsPage.setOriginCode(dataResponse.getDataList().getSNAG_HEADER().get(0).get(i).getValue());
                    }

                    if (dataResponse.getDataList().getSNAG_HEADER().get(0).get(i).getFieldName().equalsIgnoreCase("ORIGIN_NAME")) {
                        snagDetailsPage.setOriginName(dataResponse.getDataList().getSNAG_HEADER().get(0).get(i).getValue());
                    }
                    if (dataResponse.getDataList().getSNAG_HEADER().get(0).get(i).getFieldName().equalsIgnoreCase("CREATED_BY_USER")) {
                        snagDetailsPage.setCreatedByuser(dataResponse.getDataList().getSNAG_HEADER().get(0).get(i).getValue());
                    }
                    if (dataResponse.getDataList().getSNAG_HEADER().get(0).get(i).getFieldName().equalsIgnoreCase("APPROVER_USER")) {
                        snagDetailsPage.setApproveruser(dataResponse.getDataList().getSNAG_HEADER().get(0).get(i).getValue());
                    }
                    if (dataResponse.getDataList().getSNAG_HEADER().get(0).get(i).getFieldName().equalsIgnoreCase("LAST_EDITED_BY_USER")) {
                        snagDetailsPage.setLastEditedByUser(dataResponse.getDataList().getSNAG_HEADER().get(0).get(i).getValue());
                    }
                    if (dataResponse.getDataList().getSNAG_HEADER().get(0).get(i).getFieldName().equalsIgnoreCase("AREA_CODE")) {
                        snagDetailsPage.setAreaCode(dataResponse.getDataList().getSNAG_HEADER().get(0).get(i).getValue());
                    }
                    if (dataResponse.getDataList().getSNAG_HEADER().get(0).get(i).getFieldName().equalsIgnoreCase("AREA_DESCRIPTION")) {
                        snagDetailsPage.setAreaDescription(dataResponse.getDataList().getSNAG_HEADER().get(0).get(i).getValue());
                    }
                    if (dataResponse.getDataList().getSNAG_HEADER().get(0).get(i).getFieldName().equalsIgnoreCase("CREATED_BY")) {
                        if (dataResponse.getDataList().getSNAG_HEADER().get(0).get(i).getValue() != null) {
                            snagDetailsPage.setCreatedByNew(Integer.parseInt(dataResponse.getDataList().getSNAG_HEADER().get(0).get(i).getValue()));
                        }
                    }
                    if (dataResponse.getDataList().getSNAG_HEADER().get(0).get(i).getFieldName().equalsIgnoreCase("SNAG_STATUS_STR")) {

                        snagDetailsPage.setSnagStatusString(dataResponse.getDataList().getSNAG_HEADER().get(0).get(i).getValue());
                    }
                    if (dataResponse.getDataList().getSNAG_HEADER().get(0).get(i).getFieldName().equalsIgnoreCase("RECTIFICATION_STATUS_STR")) {

                        snagDetailsPage.setRectificationStatusString(dataResponse.getDataList().getSNAG_HEADER().get(0).get(i).getValue());
                    }
                    if (dataResponse.getDataList().getSNAG_HEADER().get(0).get(i).getFieldName().equalsIgnoreCase("APPROVER1")) {
                        if (dataResponse.getDataList().getSNAG_HEADER().get(0).get(i).getValue() != null) {
                            snagDetailsPage.setApprover1(Integer.parseInt(dataResponse.getDataList().getSNAG_HEADER().get(0).get(i).getValue()));
                        }
                    }
                    if (dataResponse.getDataList().getSNAG_HEADER().get(0).get(i).getFieldName().equalsIgnoreCase("APPROVER_LOGIN")) {

                        snagDetailsPage.setApprover_login(dataResponse.getDataList().getSNAG_HEADER().get(0).get(i).getValue());
                    }
                    if (dataResponse.getDataList().getSNAG_HEADER().get(0).get(i).getFieldName().equalsIgnoreCase("SPECIALISATION_ID")) {
                        if (dataResponse.getDataList().getSNAG_HEADER().get(0).get(i).getValue() != null) {
                            snagDetailsPage.setSpecialisationId(Integer.parseInt(dataResponse.getDataList().getSNAG_HEADER().get(0).get(i).getValue()));
                        }
                    }
                    if (dataResponse.getDataList().getSNAG_HEADER().get(0).get(i).getFieldName().equalsIgnoreCase("SPECIALISATION_NAME")) {
                        if (dataResponse.getDataList().getSNAG_HEADER().get(0).get(i).getValue() != null) {
                            snagDetailsPage.setSpecialisationName(dataResponse.getDataList().getSNAG_HEADER().get(0).get(i).getValue());
                        }
                    }
                    if (dataResponse.getDataList().getSNAG_HEADER().get(0).get(i).getFieldName().equalsIgnoreCase("VENDOR_ID")) {
                        if (dataResponse.getDataList().getSNAG_HEADER().get(0).get(i).getValue() != null) {
                            snagDetailsPage.setVendorId(Integer.parseInt(dataResponse.getDataList().getSNAG_HEADER().get(0).get(i).getValue()));
                        }
                    }
                    if (dataResponse.getDataList().getSNAG_HEADER().get(0).get(i).getFieldName().equalsIgnoreCase("VENDOR_CODE")) {
                        if (dataResponse.getDataList().getSNAG_HEADER().get(0).get(i).getValue() != null) {
                            snagDetailsPage.setVendorCode(dataResponse.getDataList().getSNAG_HEADER().get(0).get(i).getValue());
                        }
                    }
                    if (dataResponse.getDataList().getSNAG_HEADER().get(0).get(i).getFieldName().equalsIgnoreCase("VENDOR_NAME")) {
                        if (dataResponse.getDataList().getSNAG_HEADER().get(0).get(i).getValue() != null) {
                            snagDetailsPage.setVendorName(dataResponse.getDataList().getSNAG_HEADER().get(0).get(i).getValue());
                        }
                    }
                    if (dataResponse.getDataList().getSNAG_HEADER().get(0).get(i).getFieldName().equalsIgnoreCase("BOQ_ITEM_ID")) {
                        if (dataResponse.getDataList().getSNAG_HEADER().get(0).get(i).getValue() != null) {
                            snagDetailsPage.setBoqItemId(Integer.parseInt(dataResponse.getDataList().getSNAG_HEADER().get(0).get(i).getValue()));
                        }
                    }
                    if (dataResponse.getDataList().getSNAG_HEADER().get(0).get(i).getFieldName().equalsIgnoreCase("BOQ_ITEM_CODE")) {
                        if (dataResponse.getDataList().getSNAG_HEADER().get(0).get(i).getValue() != null) {
                            snagDetailsPage.setBoqItemCode(dataResponse.getDataList().getSNAG_HEADER().get(0).get(i).getValue());
                        }
                    }
                    if (dataResponse.getDataList().getSNAG_HEADER().get(0).get(i).getFieldName().equalsIgnoreCase("BOQ_ITEM_DESCRIPTION")) {
                        if (dataResponse.getDataList().getSNAG_HEADER().get(0).get(i).getValue() != null) {
                            snagDetailsPage.setBoqItemDescription(dataResponse.getDataList().getSNAG_HEADER().get(0).get(i).getValue());
                        }
                    }
                    if (dataResponse.getDataList().getSNAG_HEADER().get(0).get(i).getFieldName().equalsIgnoreCase("PENALTY")) {
                        if (dataResponse.getDataList().getSNAG_HEADER().get(0).get(i).getValue() != null) {
                            snagDetailsPage.setPENALTY(dataResponse.getDataList().getSNAG_HEADER().get(0).get(i).getValue());
                        }
                    }
                    if (dataResponse.getDataList().getSNAG_HEADER().get(0).get(i).getFieldName().equalsIgnoreCase("ROOT_CAUSE")) {
                        if (dataResponse.getDataList().getSNAG_HEADER().get(0).get(i).getValue() != null) {
                            snagDetailsPage.setROOT_CAUSE(dataResponse.getDataList().getSNAG_HEADER().get(0).get(i).getValue());
                        }
                    }
                    if (dataResponse.getDataList().getSNAG_HEADER().get(0).get(i).getFieldName().equalsIgnoreCase("COMPLIANCE_DURATION")) {
                        if (dataResponse.getDataList().getSNAG_HEADER().get(0).get(i).getValue() != null) {
                            snagDetailsPage.setCOMPLIANCE_DURATION(dataResponse.getDataList().getSNAG_HEADER().get(0).get(i).getValue());
                        }
                    }
                    if (dataResponse.getDataList().getSNAG_HEADER().get(0).get(i).getFieldName().equalsIgnoreCase("COMPLIANCE_DURATION_TYPE")) {
                        // The empty-string guard matters for this field and PARENT_TASK_ID because
                        // Integer.valueOf("") throws. The other numeric fields only guard against
                        // null.
                        if (dataResponse.getDataList().getSNAG_HEADER().get(0).get(i).getValue() != null && !dataResponse.getDataList().getSNAG_HEADER().get(0).get(i).getValue().equalsIgnoreCase("")) {
                            snagDetailsPage.setCOMPLIANCE_DURATION_TYPE(Integer.valueOf(dataResponse.getDataList().getSNAG_HEADER().get(0).get(i).getValue()));
                        }
                    }
                    if (dataResponse.getDataList().getSNAG_HEADER().get(0).get(i).getFieldName().equalsIgnoreCase("PARENT_TASK_ID")) {
                        if (dataResponse.getDataList().getSNAG_HEADER().get(0).get(i).getValue() != null && !dataResponse.getDataList().getSNAG_HEADER().get(0).get(i).getValue().equalsIgnoreCase("")) {
                            snagDetailsPage.setPARENT_TASK_ID(Integer.valueOf(dataResponse.getDataList().getSNAG_HEADER().get(0).get(i).getValue()));
                        }
                    }
                    if (dataResponse.getDataList().getSNAG_HEADER().get(0).get(i).getFieldName().equalsIgnoreCase("ACTUAL_FINISH_DATE")) {
                        if (dataResponse.getDataList().getSNAG_HEADER().get(0).get(i).getValue() != null) {
                            snagDetailsPage.setACTUAL_FINISH_DATE(dataResponse.getDataList().getSNAG_HEADER().get(0).get(i).getValue());
                        }
                    }

                    if (dataResponse.getDataList().getSNAG_HEADER().get(0).get(i).getFieldName().equalsIgnoreCase("TASK_NAME")) {
                        if (dataResponse.getDataList().getSNAG_HEADER().get(0).get(i).getValue() != null) {
                            snagDetailsPage.setTASK_NAME(dataResponse.getDataList().getSNAG_HEADER().get(0).get(i).getValue());
                        }
                    }
                    if (dataResponse.getDataList().getSNAG_HEADER().get(0).get(i).getFieldName().equalsIgnoreCase("TASK_LEVEL")) {
                        if (dataResponse.getDataList().getSNAG_HEADER().get(0).get(i).getValue() != null) {
                            snagDetailsPage.setTASK_LEVEL(Integer.valueOf(dataResponse.getDataList().getSNAG_HEADER().get(0).get(i).getValue()));
                        }
                    }

                    if (dataResponse.getDataList().getSNAG_HEADER().get(0).get(i).getFieldName().equalsIgnoreCase("WBS_CODE")) {
                        if (dataResponse.getDataList().getSNAG_HEADER().get(0).get(i).getValue() != null) {
                            snagDetailsPage.setWBS_CODE(dataResponse.getDataList().getSNAG_HEADER().get(0).get(i).getValue());
                        }
                    }

                    if (dataResponse.getDataList().getSNAG_HEADER().get(0).get(i).getFieldName().equalsIgnoreCase("WBS_ID")) {
                        if (dataResponse.getDataList().getSNAG_HEADER().get(0).get(i).getValue() != null) {
                            snagDetailsPage.setWBS_ID(Integer.valueOf(dataResponse.getDataList().getSNAG_HEADER().get(0).get(i).getValue()));
                        }
                    }


                }
            }
            // Every loaded closure user starts with operation id 0. The same reset is repeated
            // when the tokens are built below.
            if (dataResponse.getDataList().getCLOSURE_USERS() != null) {
                snagDetailsClosureUsersList = commonService.parseNucluesData(dataResponse.getDataList().getCLOSURE_USERS(), new SnagClosureCustomUsers());

                if (snagDetailsClosureUsersList.size() > 0) {
                    for (SnagClosureCustomUsers snagClosureCustomUsers : snagDetailsClosureUsersList) {
                        snagClosureCustomUsers.setOperationId(0);
                    }
                }

            }
            // Each image row is a list of field/value pairs that fills one SnagImages. The result
            // is appended to snagImagesList, which must already exist, since it is not created
            // here.
            if (dataResponse.getDataList().getIMAGES() != null) {
                for (int i = 0; i < dataResponse.getDataList().getIMAGES().size(); i++) {
                    SnagImages snagImages = new SnagImages();
                    for (int j = 0; j < dataResponse.getDataList().getIMAGES().get(i).size(); j++) {
                        if (dataResponse.getDataList().getIMAGES().get(i).get(j).getFieldName().equalsIgnoreCase("SNAG_ID")) {
                            if (dataResponse.getDataList().getIMAGES().get(i).get(j).getValue() != null) {
                                snagImages.setSnagId(Integer.parseInt(dataResponse.getDataList().getIMAGES().get(i).get(j).getValue()));
                            }
                        }
                        if (dataResponse.getDataList().getIMAGES().get(i).get(j).getFieldName().equalsIgnoreCase("FILE_ID")) {
                            if (dataResponse.getDataList().getIMAGES().get(i).get(j).getValue() != null) {
                                snagImages.setFileId(Integer.parseInt(dataResponse.getDataList().getIMAGES().get(i).get(j).getValue()));
                            }
                        }
                        if (dataResponse.getDataList().getIMAGES().get(i).get(j).getFieldName().equalsIgnoreCase("IMAGE_TYPE")) {
                            if (dataResponse.getDataList().getIMAGES().get(i).get(j).getValue() != null) {
                                snagImages.setImageType(Integer.parseInt(dataResponse.getDataList().getIMAGES().get(i).get(j).getValue()));
                            }
                        }
                        if (dataResponse.getDataList().getIMAGES().get(i).get(j).getFieldName().equalsIgnoreCase("UPLOADED_BY")) {
                            if (dataResponse.getDataList().getIMAGES().get(i).get(j).getValue() != null) {
                                snagImages.setUploadedBY(Integer.parseInt(dataResponse.getDataList().getIMAGES().get(i).get(j).getValue()));
                            }
                        }
                        if (dataResponse.getDataList().getIMAGES().get(i).get(j).getFieldName().equalsIgnoreCase("FILE_UPLOADED_ON")) {
                            snagImages.setFileUploadedOn(dataResponse.getDataList().getIMAGES().get(i).get(j).getValue());
                        }
                        if (dataResponse.getDataList().getIMAGES().get(i).get(j).getFieldName().equalsIgnoreCase("ORIGINAL_F_NAME")) {
                            snagImages.setOriginalFileName(dataResponse.getDataList().getIMAGES().get(i).get(j).getValue());
                        }
                        if (dataResponse.getDataList().getIMAGES().get(i).get(j).getFieldName().equalsIgnoreCase("UPLOADED_BY_USER")) {
                            snagImages.setUploadedByUser(dataResponse.getDataList().getIMAGES().get(i).get(j).getValue());
                        }
                        // The image content comes inline as a Base64 string and is kept on the
                        // SnagImages entry as received.
                        if (dataResponse.getDataList().getIMAGES().get(i).get(j).getFieldName().equalsIgnoreCase("BASE64_STRING")) {
                            snagImages.setBase64String(dataResponse.getDataList().getIMAGES().get(i).get(j).getValue());
                        }

                    }
                    snagImagesList.add(snagImages);
                }
            }
            if (dataResponse.getDataList().getDOCUMENTS() != null) {
                SnagDetailsCustomDocuments snagDetailsCustomDocuments = new SnagDetailsCustomDocuments();
                snagDetailsDocumentsList = commonService.parseNucluesData(dataResponse.getDataList().getDOCUMENTS(), snagDetailsCustomDocuments);
            }
            if (dataResponse.getDataList().getTASKS() != null) {
                SnagTasksCustom snagTasksCustom = new SnagTasksCustom();
                snagTaskList = commonService.parseNucluesData(dataResponse.getDataList().getTASKS(), snagTasksCustom);
                Log.d("xx", "" + snagTaskList.size());
            }
            if (dataResponse.getDataList().getFILES() != null) {
                SnagCustomFiles snagCustomFiles = new SnagCustomFiles();
                snagFilesList = commonService.parseNucluesData(dataResponse.getDataList().getFILES(), snagCustomFiles);
            }
            // Loaded resolve users start with operation id 0, like the closure and notification
            // users.
            if (dataResponse.getDataList().getRESOLVE_USERS() != null) {
                SnagResolveCustomUsers snagResolveCustomUsers = new SnagResolveCustomUsers();
                snagResolveCustomUsersList = commonService.parseNucluesData(dataResponse.getDataList().getRESOLVE_USERS(), snagResolveCustomUsers);

                if (snagResolveCustomUsersList.size() > 0) {
                    for (SnagResolveCustomUsers customUsers : snagResolveCustomUsersList) {
                        customUsers.setOperationId(0);
                    }
                }
            }
            if (dataResponse.getDataList().getNOTIFICATION_USERS() != null) {

                SnagNotificationCustomUsers snagNotificationCustomUsers = new SnagNotificationCustomUsers();
                snagDetailsNotificationUsersList = commonService.parseNucluesData(dataResponse.getDataList().getNOTIFICATION_USERS(), snagNotificationCustomUsers);
                for (SnagNotificationCustomUsers customUsers : snagDetailsNotificationUsersList) {
                    customUsers.setOperationId(0);
                }
            }

            // Each text watcher below acts only while its view's tag is non-null. Clearing the
            // tags here, before any setText, stops the loaded values from being recorded in
            // snagHeader as user edits or from calling snagEdited(). This matters from the second
            // response on, when watchers added by an earlier call are already attached.
            snag_num.setTag(null);
            desc.setTag(null);
            notes.setTag(null);
            location.setTag(null);
            boq_item.setTag(null);
            specialisation.setTag(null);
            root_cause_of_incident.setTag(null);
            penality.setTag(null);
            compliance_duration.setTag(null);
            compliance_spinner.setTag(null);

            snag_num.setText(snagDetailsPage.getSnagReferNo());
            desc.setText(snagDetailsPage.getSnagDescription());
            status.setText(snagDetailsPage.getSnagStatusString());
            // Shown as code followed by name in parentheses. For example, code "CIV" and name
            // "Civil" give "CIV(Civil)". A missing part appears as the text "null".
            discipline.setText(snagDetailsPage.getOriginCode() + "(" + snagDetailsPage.getOriginName() + ")");
            location.setText(snagDetailsPage.getSnagLocation());
            notes.setText(snagDetailsPage.getSnagRemarks());
            created_by.setText(snagDetailsPage.getCreatedByuser());
            boq_item.setText(snagDetailsPage.getBoqItemCode());
            vendor.setText(snagDetailsPage.getVendorName());
            specialisation.setText(snagDetailsPage.getSpecialisationName());
            penality.setText(snagDetailsPage.getPENALTY());

            if (snagDetailsPage.getACTUAL_FINISH_DATE() != null) {
                // The server date is cleaned, converted to the display format, and then the am/pm
                // marker is upper-cased. The created and target dates below go through the same
                // steps.
                actual_finish_date.setText(commonService.convertNucleusDateToAtomDateFormat(commonService.removeUnwantedLetterDate(snagDetailsPage.getACTUAL_FINISH_DATE())).replace("am", "AM").replace("pm", "PM"));
            }


            String compliance_dur;
            if (snagDetailsPage.getCOMPLIANCE_DURATION() != null) {
                if (!snagDetailsPage.getCOMPLIANCE_DURATION().equalsIgnoreCase("")) {
                    // The stored duration may carry decimals, so it is parsed as a double and
                    // truncated toward zero for display. For example, "12.0" shows as "12" and
                    // "2.9" as "2". The empty-string check comes first because parseDouble("")
                    // throws.
                    int  com_dur = (int) Double.parseDouble(snagDetailsPage.getCOMPLIANCE_DURATION());
                    compliance_dur = String.valueOf(com_dur);
                    compliance_duration.setText(compliance_dur);

                }
            }
            // When the header has no COMPLIANCE_DURATION_TYPE, complianceType keeps its previous
            // value, which is 0 for an int field never assigned.
            if (snagDetailsPage.getCOMPLIANCE_DURATION_TYPE() != null) {
                complianceType = snagDetailsPage.getCOMPLIANCE_DURATION_TYPE();
            }
            // Selects the spinner entry whose compliance value equals complianceType; if several
            // match, the last one wins, and if none match, the selection is left as it was. The
            // item-selected listener is attached only after this, and the spinner's tag stays null
            // until the end of the method.
            for (int k = 0; k < complianceModelList.size(); k++) {
                if (complianceType == complianceModelList.get(k).getComplianceValue()) {
                    compliance_spinner.setSelection(k, false);
                }
            }

            compliance_spinner.setOnItemSelectedListener(this);
            root_cause_of_incident.setTag(null);
            root_cause_of_incident.setText(snagDetailsPage.getROOT_CAUSE());
            if (snagDetailsPage.getCreatedOn() != null)
                created_date.setText(commonService.convertNucleusDateToAtomDateFormat(commonService.removeUnwantedLetterDate(snagDetailsPage.getCreatedOn())).replace("am", "AM").replace("pm", "PM"));
            if (snagDetailsPage.getTargetDate() != null)
                target_date.setText(commonService.convertNucleusDateToAtomDateFormat(commonService.removeUnwantedLetterDate(snagDetailsPage.getTargetDate())).replace("am", "AM").replace("pm", "PM"));

            // Only the first resolve user is shown in the to-be-fixed-by and agency fields.
            if(snagResolveCustomUsersList.size()>0)
            {
                to_be_fixed_by.setText(snagResolveCustomUsersList.get(0).getUSER_NAME());
                agency.setText(snagResolveCustomUsersList.get(0).getORIGIN_NAME());
            }
            // With an area code the text reads as code(description), for example "A1(Ground
            // floor)". Without one, only the description is shown.
            if (snagDetailsPage.getAreaCode() == null) {
                area.setText(snagDetailsPage.getAreaDescription());
            } else {
                area.setText(snagDetailsPage.getAreaCode() + "(" + snagDetailsPage.getAreaDescription() + ")");
            }
            area_description.setText(snagDetailsPage.getAreaDescription());
            // The code and description are joined even when the code is null, which yields text
            // starting with "null". Such text is not shown. For example, a null code with
            // description "Crack" gives "null(Crack)" and is skipped.
            String category_code_decs = snagDetailsPage.getCategoryCode() + "(" + snagDetailsPage.getCategoryDescription() + ")";
            if(!category_code_decs.startsWith("null"))
            {
                defect_category.setText(category_code_decs);
            }
            rectification_remarks.setText(snagDetailsPage.getRectificationRemarks());
            // The rectification status number is used directly as the spinner position. For
            // example, status 2 selects the third entry, so the adapter order must follow the
            // status values.
            if (snagDetailsPage.getRectificationStatus() != null) {
                spinner_rectification_status.setSelection(snagDetailsPage.getRectificationStatus());
            }

            // The temp lists are seeded with the snag's current area, discipline, specialisation,
            // vendor and first resolve user, built from the parsed header. Area and discipline are
            // always added, even when their ids are null.
            AreaList areaList = new AreaList();
            areaList.setAreaCode(snagDetailsPage.getAreaCode());
            areaList.setAreaDescription(snagDetailsPage.getAreaDescription());
            areaList.setAreaCodeId(snagDetailsPage.getOrderAreaId());
            areaListsTemp.add(areaList);

            DisciplineNewCustomClass disciplineNewCustomClass = new DisciplineNewCustomClass();
            disciplineNewCustomClass.setORIGIN_CODE(snagDetailsPage.getOriginCode());
            disciplineNewCustomClass.setORIGIN_NAME(snagDetailsPage.getOriginName());
            disciplineNewCustomClass.setORIGIN_ID(snagDetailsPage.getOriginId());
            disciplineNewCustomClassListTemp.add(disciplineNewCustomClass);

            if (snagDetailsPage.getSpecialisationId() != null) {
                SpecialisationCustomClass specialisationCustomClass = new SpecialisationCustomClass();
                specialisationCustomClass.setSPECIALISATION_ID(snagDetailsPage.getSpecialisationId());
                specialisationCustomClass.setSPECIALISATION_NAME(snagDetailsPage.getSpecialisationName());
                specialisationCustomClassListTemp.add(specialisationCustomClass);
            }
            if (snagDetailsPage.getVendorId() != null) {
                OriginListCustomClass originListCustomClass = new OriginListCustomClass();
                originListCustomClass.setORIGIN_ID(snagDetailsPage.getVendorId());
                originListCustomClass.setORIGIN_CODE(snagDetailsPage.getVendorCode());
                originListCustomClass.setORIGIN_NAME(snagDetailsPage.getVendorName());
                originListCustomClassListTemp.add(originListCustomClass);
            }
            if(snagResolveCustomUsersList.size()>0) {

                GetUserListResponse getUserListResponse = new GetUserListResponse();
                getUserListResponse.setLoginName(snagResolveCustomUsersList.get(0).getLOGIN_NAME());
                getUserListResponse.setUserName(snagResolveCustomUsersList.get(0).getUSER_NAME());
                getUserListResponse.setUserId(snagResolveCustomUsersList.get(0).getUSER_ID());
                userDialogListTemp.add(getUserListResponse);

            }
            // Priority is looked up by id in the priority status list. If the snag has no
            // priority, equals(null) is false and the field keeps its text; if several entries
            // match, the last one wins.
            for (int j = 0; j < docTaskStatusesList_priority.size(); j++) {
                if (docTaskStatusesList_priority.get(j).getId().equals(snagDetailsPage.getSnagPriority())) {
                    priority.setText(docTaskStatusesList_priority.get(j).getValue());
                }
            }
            // Same lookup as for priority, against the severity list.
            for (int j = 0; j < docTaskStatusesList_severity.size(); j++) {
                if (docTaskStatusesList_severity.get(j).getId().equals(snagDetailsPage.getSeverity())) {
                    severity.setText(docTaskStatusesList_severity.get(j).getValue());
                }
            }

            // The approver token is added only when APPROVER1 is present. Its display name and
            // login come from APPROVER_USER and APPROVER_LOGIN.
            if(snagDetailsPage.getApprover1()!=null) {
                Person person_approver = new Person(snagDetailsPage.getApprover_login(), snagDetailsPage.getApproveruser(), snagDetailsPage.getApprover1(), "snag_aprover", 0, 0);
                completionView_approver.addObjectAsync(person_approver);
            }



            // Closure users are added synchronously and carry their IS_CLOSED value into the
            // token. The approver and notification tokens are added asynchronously with 0 in that
            // position.
            for (int j = 0; j < snagDetailsClosureUsersList.size(); j++) {
                snagDetailsClosureUsersList.get(j).setOperationId(0);
                Person ob_authorised_closure = new Person(snagDetailsClosureUsersList.get(j).getLOGIN_NAME(), snagDetailsClosureUsersList.get(j).getUSER_NAME(), snagDetailsClosureUsersList.get(j).getUSER_ID(), "snag_authoriseClosure", 0, snagDetailsClosureUsersList.get(j).getIS_CLOSED());
                completionView_authorise_closure.addObjectSync(ob_authorised_closure);
            }
            for (int j = 0; j < snagDetailsNotificationUsersList.size(); j++) {
                snagDetailsNotificationUsersList.get(j).setOperationId(0);
                Person ob_notifies = new Person(snagDetailsNotificationUsersList.get(j).getLOGIN_NAME(), snagDetailsNotificationUsersList.get(j).getUSER_NAME(), snagDetailsNotificationUsersList.get(j).getUSER_ID(), "snag_notify", 0, 0);
                completionView_notify.addObjectAsync(ob_notifies);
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
            boq_item.setOnClickListener(this);
            clearEditTextValue(boq_item, "boq");
            vendor.setOnClickListener(this);
            clearEditTextValue(vendor, "vendor");
            specialisation.setOnClickListener(this);
            clearEditTextValue(specialisation, "specialisation");
            priority.setOnClickListener(this);
            severity.setOnClickListener(this);

            // Read from shared preferences; -1 when no user id is stored, which then matches no
            // role below.
            userId = sharedpreferences.getInt("UserId", -1);

            snagImageAdapater = new SnagImageAdapater(snagImagesList);
            snag_image_recycler.setAdapter(snagImageAdapater);
             if (snagDetailsPage.getRectificationStatus() != null) {
                spinner_rectification_status.setSelection(snagDetailsPage.getRectificationStatus());
            }
            rectification_remarks.setText(snagDetailsPage.getRectificationRemarks());
            // The placeholder image is made visible only when the snag has no images; it is not
            // hidden here when images exist.
            if (snagImagesList.size() == 0) {
                set_image.setVisibility(View.VISIBLE);
            }
            Gson gson = new Gson();
            gson.toJson(snagDetailsPage);
            gson.toJson(snagDetailsClosureUsersList);
            gson.toJson(snagImagesList);
            gson.toJson(snagDetailsDocumentsList);
            gson.toJson(snagFilesList);
            gson.toJson(snagResolveCustomUsersList);
            gson.toJson(snagDetailsNotificationUsersList);

            Log.d("SnagDetailspage", "" + snagDetailsPage);
            Log.d("snagDetailsClosureUsersList", "" + snagDetailsClosureUsersList);
            Log.d("snagImagesList", "" + snagImagesList);
            Log.d("snagDetailsDocumentsList", "" + snagDetailsDocumentsList);
            Log.d("snagFilesList", "" + snagFilesList);
            Log.d("snagResolveUserList", "" + snagResolveCustomUsersList);
            Log.d("snagDetailsNotificationUsersList", "" + snagDetailsNotificationUsersList);

            // Rectification status and remarks are read-only on this tab whatever the user's role.
            spinner_rectification_status.setEnabled(false);
            rectification_remarks.setEnabled(false);
            rectification_remarks.setFocusable(false);
            rectification_remarks.setClickable(false);
            // getCreatedBy() must be non-null; a header without CREATED_BY throws here and skips
            // the rest of the setup, including the event posts and arming the watchers.
            if (snagDetailsPage.getCreatedBy().equals(userId)) {
                isCreator = true;
            }
            if (snagDetailsPage.getApprover() != null) {
                if (snagDetailsPage.getApprover().equals(userId)) {
                    isApprover = true;
                }
            }

            // Only the first resolve user decides isToBeFixedBy for the event posts; getUSER_ID()
            // must be non-null.
            if(snagResolveCustomUsersList.size()>0) {
                if (snagResolveCustomUsersList.get(0).getUSER_ID().equals(userId)) {
                    isToBeFixedBy = true;
                }
            }
            // Any matching closure user sets isAuthoriseClosure; later matches do not change it.
            if (snagDetailsClosureUsersList.size() > 0) {
                for (int j = 0; j < snagDetailsClosureUsersList.size(); j++) {
                    if (snagDetailsClosureUsersList.get(j).getUSER_ID().equals(userId)) {
                        isAuthoriseClosure = true;
                    }
                }
            }
            // Posted only after the role flags above are computed, because the other tabs receive
            // them by value. snagStatus is the field of this fragment, not the status parsed from
            // the header.
            EventBus.getDefault().post(new SnagDetailsTransferFragment2(snagDetailsDocumentsList, snagFilesList, snagStatus, isApprover, isToBeFixedBy, isAuthoriseClosure, isCreator));
            EventBus.getDefault().post(new SnagDetailsTransferFragment3(snagDetailsPage.getTASK_NAME(), snagDetailsPage.getTASK_LEVEL(), snagDetailsPage.getWBS_CODE(), snagDetailsPage.getWBS_ID(), snagDetailsPage.getOrderId(), snagDetailsPage.getPARENT_TASK_ID(), snagTaskList, isApprover, isToBeFixedBy, isAuthoriseClosure, isCreator, snagStatus));

            snag_num.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                    // Watchers copy the new text into snagHeader, which must be non-null by now,
                    // and call snagEdited() to mark the snag as changed.
                    if (snag_num.getTag() != null) {
                        String value = s.toString();
                        snagHeader.setSNAG_REF_NO(value);
                        snagEdited();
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
                        String value = s.toString();
                        snagHeader.setSNAG_DESCRIPTION(value);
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
                        String value = s.toString();
                        snagHeader.setPenality(value);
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

                    // An emptied field is stored as a duration of 0 instead of being left unset.
                    if (compliance_duration.getTag() != null) {
                        snagEdited();
                        String value = s.toString();
                        if (!value.equalsIgnoreCase("")) {
                            snagHeader.setCompliance_duration(Double.valueOf(value));
                        } else {
                            snagHeader.setCompliance_duration(Double.valueOf("0"));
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
                        String value = s.toString();
                        snagHeader.setRoot_cause(value);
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
                        String value = s.toString();
                        snagHeader.setSNAG_REMARKS(value);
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
                        String value = s.toString();
                        snagHeader.setSNAG_LOCATION(value);
                        snagEdited();
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });

            // This local int shadows the userId field for the rest of the method. Comparisons
            // below against Integer getters unbox and compare by value; -1 is returned when no
            // "UserId" is stored, so no role matches then.
            int userId=sharedpreferences.getInt("UserId",-1);

            if(snagDetailsPage.getApprover()!=null) {
                if (userId == snagDetailsPage.getApprover()) {
                    isApprover1 = true;
                }
            }

            // Unlike the check at 639, this scans every resolve user, not only the first one, to
            // set isToBeFixedBy1.
            for(int j=0;j<snagResolveCustomUsersList.size();j++)
            {
                if(snagResolveCustomUsersList.get(j).getUSER_ID()==userId)
                {
                    isToBeFixedBy1=true;
                }
            }
            for(int j=0;j<snagDetailsClosureUsersList.size();j++)
            {
                if(snagDetailsClosureUsersList.get(j).getUSER_ID()==userId)
                {
                    isAuthorizeClosure1=true;
                }
            }
            // flag2 is set only when the user holds none of approver, to-be-fixed-by or closure
            // and is not the creator. Like flag, it is never reset to false here.
            if(!isApprover1 && !isToBeFixedBy1 && !isAuthorizeClosure1){
                if(!isCreator){
                    flag2=true;
                }
            }

            // flag is only ever set to true in this block and never cleared, so it keeps any value
            // it had before the call. Status 1 or 6 needs the approver role. Status 2 needs any of
            // the three roles, since every branch of the chain ends in true. Status 3 needs
            // to-be-fixed-by. Status 4 needs to-be-fixed-by or closure. Status 5 needs closure.
            // getSnagStatus() is unboxed, so a header without SNAG_STATUS throws here and ends in
            // the catch block.
            if(snagDetailsPage.getSnagStatus()==1|| snagDetailsPage.getSnagStatus()==6)
            {
                if(isApprover1)
                {
                    flag=true;
                }
            }
            if(snagDetailsPage.getSnagStatus()==2)
            {
                if(isApprover1 && isToBeFixedBy1 && isAuthorizeClosure1)
                    flag=true;
                else if(isApprover1 && isAuthorizeClosure1)
                    flag=true;
                else if(isToBeFixedBy1 && isAuthorizeClosure1)
                    flag=true;
                else if(isApprover1 && isToBeFixedBy1)
                    flag=true;
                else if(isApprover1)
                    flag=true;
                else if(isToBeFixedBy1)
                    flag=true;
                else if(isAuthorizeClosure1)
                    flag=true;
            }
            if(snagDetailsPage.getSnagStatus()==3 && isToBeFixedBy1)
                flag=true;
            if(snagDetailsPage.getSnagStatus()==4)
            {
                if(isToBeFixedBy1 && isAuthorizeClosure1)
                    flag=true;
                else if(isAuthorizeClosure1)
                    flag=true;
                else if(isToBeFixedBy1)
                    flag=true;
            }
            if(snagDetailsPage.getSnagStatus()==5 && isAuthorizeClosure1)
                flag=true;

            // Arms the watchers only after every programmatic setText above has run, so from here
            // on only real user input reaches snagHeader. Moving this earlier would make the
            // loaded values count as edits.
            snag_num.setTag(1);
            desc.setTag(1);
            notes.setTag(1);
            location.setTag(1);
            root_cause_of_incident.setTag(1);
            penality.setTag(1);
            compliance_duration.setTag(1);
            compliance_spinner.setTag(1);

            // Skipped entirely when there is no connection, so the custom properties stay unloaded
            // in that case.
            if (commonService.checkConnection()) {
                // Load the snag's custom properties.
                new CreateTimeSheetPresenter(this).getCustomPropertyData(snagId, EnumeratorValues.Objects.Snag.getObjects());
            }
        } catch (Exception e) {
            // Dismisses the progress dialog and logs the message; views filled before the failure
            // keep their values, and the watchers may remain unarmed.
            pd.dismiss();
            Log.d("EditSnagFragment1", "snagDetailsResponse: " + e.getMessage());
        }
    }


}
