package com.app.wrench.smartprojectipms.Tabs_Edit_Issue;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.Spinner;
import androidx.fragment.app.Fragment;
import com.app.wrench.smartprojectipms.CommonLovDialogMultiple;
import com.app.wrench.smartprojectipms.CommonLovDialogSingle;
import com.app.wrench.smartprojectipms.CommonService;
import com.app.wrench.smartprojectipms.Enumeratorhandler.EnumeratorValues;
import com.app.wrench.smartprojectipms.NumberPickerDialog;
import com.app.wrench.smartprojectipms.TokenAutoComplete.Person;
import com.app.wrench.smartprojectipms.TokenAutoComplete.TokenCompleteTextView;
import com.app.wrench.smartprojectipms.TransparentProgressDialog;
import com.app.wrench.smartprojectipms.interfaces.NumberPickerDialogListener;
import com.app.wrench.smartprojectipms.interfaces.OnMultipleFileUploaded;
import com.app.wrench.smartprojectipms.model.DefectAndNcr.ComplianceModel;
import com.app.wrench.smartprojectipms.model.DefectAndNcr.CustomPropertyDetail;
import com.app.wrench.smartprojectipms.model.DefectAndNcr.IssueList.IssueHeader;
import com.app.wrench.smartprojectipms.model.Documents.ObjectPropertiesList;
import com.app.wrench.smartprojectipms.model.Utilities.CustomPropertyLOV;
import com.app.wrench.smartprojectipms.model.Utilities.CustomPropertyLOVResponse;
import com.app.wrench.smartprojectipms.model.Utilities.MobileObjectFieldSettings;
import com.app.wrench.smartprojectipms.presenter.DocumentAddPresenter;
import com.app.wrench.smartprojectipms.view.IssueEditTab1View;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

public class EditIssueFragment1 extends Fragment implements IssueEditTab1View, View.OnClickListener, TokenCompleteTextView.TokenListener<Person>, OnMultipleFileUploaded, AdapterView.OnItemSelectedListener {
    Spinner compliance_spinner;
    int complianceType;
    List<ComplianceModel> complianceModelList;
    //For Date picker
    DatePickerDialog.OnDateSetListener date;
    /**
     * This holds one entry per saved value. saveCustomPropertyListTemp is scratch space used only
     * while building a LOV response.
     */
    List<CustomPropertyDetail> saveCustomPropertyList,saveCustomPropertyListTemp;
    String customPropertyCalledFrom;
    DatePickerDialog.OnDateSetListener date_for_custom;
    String date_from = "";
    View view;
    EditText editTextGlobal;
    TransparentProgressDialog pd;
    CommonService commonService;
    String orderId;
    SharedPreferences sharedpreferences;
    IssueHeader issueHeader;
    Calendar myCalendar_custom;

    private void controlOpener(ObjectPropertiesList listNode,EditText editText) {
        try {
            // The response to the async LOV request reads this field later, so it is kept here
            // before any request is made.
            editTextGlobal = editText;
            // Data types 0 and 2 with LOV type 0 are edited through the number picker, which is
            // prefilled with the current text.
            if(listNode.getDataType()==0||listNode.getDataType()==2){
                if(listNode.getLovType()==0){
                    final Context context = (Context) Objects.requireNonNull(getContext());
                    NumberPickerDialog numberPickerDialog = new NumberPickerDialog(context,listNode.getPrecision(),listNode.getScale(),listNode.getFieldDescription(),editText.getText().toString());
                    numberPickerDialog.show();
                    /**select value call back function is registered here**/
                    numberPickerDialog.setNumberPickerDialogListener(new NumberPickerDialogListener() {
                        @Override
                        public void numberpickerdialogvalue(String valueEntered) {
                            // With nothing saved yet there is nothing to replace, so the new entry
                            // is simply appended.
                            if(saveCustomPropertyList.size()>0) {
                                for (int i = 0; i < saveCustomPropertyList.size(); i++) {
                                    if(saveCustomPropertyList.get(i).getcHARFIELD().equals(listNode.getFieldName())){
                                        // The match is swapped for a null placeholder instead of
                                        // being removed, so the indices of later entries stay put
                                        // during the loop. The break means only the first entry
                                        // for this field is replaced here.
                                        saveCustomPropertyList.remove(i);
                                        saveCustomPropertyList.add(i, null);
                                        break;
                                    }
                                }
                                // The empty loop body is intended: remove(null) returns true while
                                // a placeholder remains, so this strips every null left by the
                                // loop above.
                                while (saveCustomPropertyList.remove(null)) {
                                }
                            }
                            CustomPropertyDetail customPropertyDetail = new CustomPropertyDetail();
                            customPropertyDetail.setcHARFIELD(listNode.getFieldName());
                            customPropertyDetail.setcHARVALUE(valueEntered);
                            saveCustomPropertyList.add(customPropertyDetail);
                            editText.setText(valueEntered);
                            updateMandatory(listNode.getFieldName(),valueEntered);
                            snagEdited();
                        }

                        @Override
                        public void numberpickerdialogCanceled() {

                        }
                    });
                }
            }
            if(listNode.getDataType()==3)
            {
                // This records that the pending date pick came from a custom property rather than
                // another date field.
                date_from = "customPropertyDate";
                String insertedDate = editText.getText().toString();
                // If no format is stored, this default pattern is used. Text that does not parse
                // leaves inputText null, and the picker then opens at myCalendar_custom.
                String dateformat = sharedpreferences.getString("CommonDateFormat", "dd/MMM/yyyy hh:mm aaa");

                SimpleDateFormat format = new SimpleDateFormat(dateformat,Locale.getDefault());
                Date inputText=null;
                try {
                    inputText= format.parse(insertedDate);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                if(inputText!=null){
                    Date date = inputText;
                    int dayPar = Integer.parseInt(DateFormat.format("dd",   date).toString());
                    int monthPar = Integer.parseInt(DateFormat.format("MM",   date).toString());
                    int yearPar = Integer.parseInt(DateFormat.format("yyyy", date).toString());
                    DatePickerDialog datePickerDialog = new DatePickerDialog(getContext(), date_for_custom, yearPar, monthPar, dayPar);
                    // DatePicker months are zero-based, so the parsed month is reduced by one
                    // before the date is set. A March value gives monthPar 3 and picker month 2.
                    datePickerDialog.getDatePicker().updateDate(yearPar,monthPar-1, dayPar);
                    datePickerDialog.show();
                }
                else {
                    new DatePickerDialog(getContext(), date_for_custom, myCalendar_custom.get(Calendar.YEAR), myCalendar_custom.get(Calendar.MONTH),
                            myCalendar_custom.get(Calendar.DAY_OF_MONTH)).show();
                }
            }
            // The three LOV branches build the same request. They differ only in
            // customPropertyCalledFrom, which later picks the dialog and the way values are saved.
            if(listNode.getLovType()==1 && listNode.getIsMultipleLOV()==0){
                customPropertyCalledFrom = "single Lov";
                MobileObjectFieldSettings objectFieldSettings = new MobileObjectFieldSettings();
                objectFieldSettings.setClassId(listNode.getDefaultValueInternalId());
                objectFieldSettings.setFieldName(listNode.getDefaultValueInternal());
                callLovSection(objectFieldSettings);
            }
            if(listNode.getLovType()==1 && listNode.getIsMultipleLOV()==1){
                customPropertyCalledFrom = "multiple Lov";
                MobileObjectFieldSettings objectFieldSettings = new MobileObjectFieldSettings();
                objectFieldSettings.setClassId(listNode.getDefaultValueInternalId());
                objectFieldSettings.setFieldName(listNode.getDefaultValueInternal());
                callLovSection(objectFieldSettings);
            }
            if(listNode.getLovType()==2){
                customPropertyCalledFrom = "wrench Lov";
                MobileObjectFieldSettings objectFieldSettings = new MobileObjectFieldSettings();
                objectFieldSettings.setClassId(listNode.getDefaultValueInternalId());
                objectFieldSettings.setFieldName(listNode.getDefaultValueInternal());
                callLovSection(objectFieldSettings);
            }
        }catch (Exception e) {
            // Any failure while opening a control, such as a missing context, is only logged, and
            // no picker is shown.
            Log.d("EditIssueFragment1", "controlOpener: " + e.getMessage());
        }
    }

    private void callLovSection(MobileObjectFieldSettings objectFieldSettings) {
        try{
            int documentId,revisionId;
            // A null or empty orderId sends 0. Non-numeric text makes parseInt throw, which is
            // only logged, so no request is sent and the progress dialog is not shown.
            if (orderId != null && !orderId.equalsIgnoreCase("")) {
                documentId = Integer.parseInt(orderId);
            } else {
                documentId = 0;
            }
            revisionId = -1;
            int projectId = -1;
            int objectId = EnumeratorValues.Objects.Issues.getObjects();
            DocumentAddPresenter documentAddPresenter = new DocumentAddPresenter(EditIssueFragment1.this);
            documentAddPresenter.getCustomPropertyLov(objectFieldSettings, projectId, objectId, documentId, 20, revisionId,null);
            // The progress dialog is dismissed by the response callback or either error callback.
            pd.show();
        }catch (Exception e) {
            Log.d("EditIssueFragment1", "callLovSection: ");
        }
    }
    /**
     * Error callbacks only close the progress dialog, and the field keeps its current value.
     */
    @Override
    public void getCustomPropertyResponseDataError(String errorData) {
        try {

            pd.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void getCustomPropertyLOVResponse(CustomPropertyLOVResponse customPropertyLOVResponse){
        try {
            pd.dismiss();
            // The code goes on to open a dialog only when showError returns true.
            if (commonService.showError(customPropertyLOVResponse.getErrorMsg(), getContext())) {
                // This requires the field's tag to be its ObjectPropertiesList. editTextGlobal,
                // set in controlOpener, tells this async response which field it belongs to.
                final ObjectPropertiesList objectPropertiesList = (ObjectPropertiesList) editTextGlobal.getTag();
                List<CustomPropertyLOV> selectedCustomPropertyLOV = new ArrayList<>();
                if (objectPropertiesList.getLovType() == 2) {
                    String pick = editTextGlobal.getText().toString();
                    // Preselection for LOV type 2 matches each comma-separated piece of the field
                    // text against the value descriptions, ignoring case. Pieces are not trimmed,
                    // so "A, B" does not match a value "B".
                    String[] ar = pick.split(",");

                    for (int cust = 0; cust < ar.length; cust++) {
                        for (int customvalue = 0; customvalue < customPropertyLOVResponse.getCustomPropertyLOVValues().size(); customvalue++) {
                            if (customPropertyLOVResponse.getCustomPropertyLOVValues().get(customvalue).getValueDescription() != null) {
                                if (ar[cust].equalsIgnoreCase(customPropertyLOVResponse.getCustomPropertyLOVValues().get(customvalue).getValueDescription())) {
                                    selectedCustomPropertyLOV.add(customPropertyLOVResponse.getCustomPropertyLOVValues().get(customvalue));
                                }
                            }
                        }
                    }

                } else {

                    // The scratch list is refilled on each response with the saved entries for
                    // this field only.
                    saveCustomPropertyListTemp.clear();
                    for (int p=0; p<saveCustomPropertyList.size();p++){
                        if (saveCustomPropertyList.get(p).getcHARFIELD().equalsIgnoreCase(objectPropertiesList.getFieldName())){
                            saveCustomPropertyListTemp.add(saveCustomPropertyList.get(p));
                        }
                    }

                    // When this field has no saved entries, the IsSelected flags arrive from the
                    // response unchanged.
                    if (saveCustomPropertyListTemp.size() > 0) {

                        for (int i = 0; i < customPropertyLOVResponse.getCustomPropertyLOVValues().size(); i++) {
                            int k;
                            for (k = 0; k < saveCustomPropertyListTemp.size(); k++) {
                                if (saveCustomPropertyListTemp.get(k).getlOVID() != null) {
                                    // Only a saved entry with a non-zero lOVID equal to the
                                    // value's ID marks the value selected. If the inner loop
                                    // finishes without a break (k equals size), the value is
                                    // cleared to 0.
                                    if (saveCustomPropertyListTemp.get(k).getlOVID() == customPropertyLOVResponse.getCustomPropertyLOVValues().get(i).getID()) {
                                        if (saveCustomPropertyListTemp.get(k).getlOVID() != 0) {
                                            customPropertyLOVResponse.getCustomPropertyLOVValues().get(i).setIsSelected(1);
                                            break;
                                        }
                                    }
                                }
                            }
                            if (saveCustomPropertyListTemp.size() == k) {
                                customPropertyLOVResponse.getCustomPropertyLOVValues().get(i).setIsSelected(0);
                            }
                        }
                    }

                    // The preselected values passed to the dialog are those flagged 1, either by
                    // the server or by the matching above.
                    for (int i = 0; i < customPropertyLOVResponse.getCustomPropertyLOVValues().size(); i++) {
                        if (customPropertyLOVResponse.getCustomPropertyLOVValues().get(i).getIsSelected() == 1) {
                            selectedCustomPropertyLOV.add(customPropertyLOVResponse.getCustomPropertyLOVValues().get(i));
                        }
                    }
                }
                // The dialog is chosen by customPropertyCalledFrom, set before the request. These
                // strings must match the ones assigned in controlOpener.
                if (customPropertyCalledFrom.equalsIgnoreCase("multiple Lov")) {

                    final CommonLovDialogMultiple commonLovDialogMultiple = new CommonLovDialogMultiple((Context) Objects.requireNonNull(getActivity()),customPropertyLOVResponse.getCustomPropertyLOVValues(),selectedCustomPropertyLOV,objectPropertiesList.getFieldDescription());
                    commonLovDialogMultiple.show();
                    /**select value call back function is registered here**/
                    commonLovDialogMultiple.setCommonLovDialogMultipleListener(customPropertyLOVList -> {
                        if(saveCustomPropertyList.size()!=0) {
                            // There is no break here, unlike the number picker, so every saved
                            // entry for this field is replaced. A multiple LOV field can hold
                            // several entries with the same cHARFIELD.
                            for (int i = 0; i < saveCustomPropertyList.size(); i++) {
                                if (saveCustomPropertyList.get(i).getcHARFIELD().equals(objectPropertiesList.getFieldName())) {
                                    saveCustomPropertyList.remove(i);
                                    saveCustomPropertyList.add(i, null);
                                }
                            }
                            while (saveCustomPropertyList.remove(null)) {
                            }
                        }
                        String propertyValue = "";

                        // The text field shows the descriptions joined by commas, such as "A,B".
                        // Each chosen value is still saved as its own entry with its lOVID.
                        for (int i = 0; i < customPropertyLOVList.size(); i++) {
                            if (propertyValue.equalsIgnoreCase("")) {
                                propertyValue = propertyValue + customPropertyLOVList.get(i).getValueDescription();
                            } else {
                                propertyValue = propertyValue + "," + customPropertyLOVList.get(i).getValueDescription();
                            }
                            CustomPropertyDetail customPropertyDetail = new CustomPropertyDetail();
                            customPropertyDetail.setcHARFIELD(objectPropertiesList.getFieldName());

                            customPropertyDetail.setcHARVALUE(customPropertyLOVList.get(i).getValueDescription());
                            customPropertyDetail.setlOVID(customPropertyLOVList.get(i).getID());
                            saveCustomPropertyList.add(customPropertyDetail);
                        }

                        editTextGlobal.setText(propertyValue);
                        updateMandatory(objectPropertiesList.getFieldName(),propertyValue);
                        snagEdited();
                    });
                }

                if (customPropertyCalledFrom.equalsIgnoreCase("single Lov") || customPropertyCalledFrom.equalsIgnoreCase("wrench Lov")) {

                    final CommonLovDialogSingle commonLovDialogMultiple = new CommonLovDialogSingle((Context) Objects.requireNonNull(getActivity()),customPropertyLOVResponse.getCustomPropertyLOVValues(),selectedCustomPropertyLOV,objectPropertiesList.getFieldDescription(),objectPropertiesList.getLovType());
                    commonLovDialogMultiple.show();
                    /**select value call back function is registered here**/
                    commonLovDialogMultiple.setCommonLovDialogMultipleListener(customPropertyLOVList -> {

                        if(saveCustomPropertyList.size()!=0) {
                            for (int i = 0; i < saveCustomPropertyList.size(); i++) {
                                if (saveCustomPropertyList.get(i).getcHARFIELD().equals(objectPropertiesList.getFieldName())) {
                                    saveCustomPropertyList.remove(i);
                                    saveCustomPropertyList.add(i, null);
                                }
                            }
                            while (saveCustomPropertyList.remove(null)) {
                            }
                        }
                        String propertyValue = "";
                        for (int i = 0; i < customPropertyLOVList.size(); i++) {
                            // LOV type 2 shows getValue, while other types show
                            // getValueDescription.
                            if (objectPropertiesList.getLovType() == 2) {
                                if (propertyValue.equalsIgnoreCase("")) {
                                    propertyValue = propertyValue + customPropertyLOVList.get(i).getValue();

                                } else {
                                    propertyValue = propertyValue + "," + customPropertyLOVList.get(i).getValue();
                                }
                            } else {
                                if (propertyValue.equalsIgnoreCase("")) {
                                    propertyValue = propertyValue + customPropertyLOVList.get(i).getValueDescription();
                                } else {
                                    propertyValue = propertyValue + "," + customPropertyLOVList.get(i).getValueDescription();
                                }
                            }
                            CustomPropertyDetail customPropertyDetail = new CustomPropertyDetail();
                            customPropertyDetail.setcHARFIELD(objectPropertiesList.getFieldName());
                            customPropertyDetail.setcHARVALUE(customPropertyLOVList.get(i).getValueDescription());
                            if (objectPropertiesList.getLovType() == 2) {
                                // For LOV type 2 the value saved is the joined string built so
                                // far, not the single value, and no lOVID is set. With picks X
                                // then Y, the entries hold "X" and then "X,Y".
                                customPropertyDetail.setcHARVALUE(propertyValue);
                            } else {
                                customPropertyDetail.setlOVID(customPropertyLOVList.get(i).getID());
                            }
                            saveCustomPropertyList.add(customPropertyDetail);
                        }
                        editTextGlobal.setText(propertyValue);
                        updateMandatory(objectPropertiesList.getFieldName(),propertyValue);
                        snagEdited();
                    });
                }
            }

        } catch (Exception e) {
            Log.d("EditIssueFragment1", "getCustomPropertyResponse: "+e.getMessage());
        }
    }

    @Override
    public void getCustomPropertyLOVResponseError(String errorData) {
        try {

            pd.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

        // Selections are ignored until the spinner has a tag. This keeps the selection Android
        // delivers when the spinner is first laid out from counting as an edit.
        if(compliance_spinner.getTag()!= null) {

            snagEdited();
            // The position indexes complianceModelList directly, so the adapter must list items in
            // the same order.
            complianceType = complianceModelList.get(position).getComplianceValue();
            issueHeader.setCompliance_duration_type(complianceType);
        }
    }
}
