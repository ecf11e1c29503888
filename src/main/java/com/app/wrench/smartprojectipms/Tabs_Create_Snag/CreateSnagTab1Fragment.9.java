package com.app.wrench.smartprojectipms.Tabs_Create_Snag;
import android.app.DatePickerDialog;
import android.content.SharedPreferences;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import androidx.fragment.app.Fragment;
import com.app.wrench.smartprojectipms.CommonLovDialogMultiple;
import com.app.wrench.smartprojectipms.CommonLovDialogSingle;
import com.app.wrench.smartprojectipms.CommonService;
import com.app.wrench.smartprojectipms.Enumeratorhandler.EnumeratorValues;
import com.app.wrench.smartprojectipms.NumberPickerDialog;
import com.app.wrench.smartprojectipms.TokenAutoComplete.Person;
import com.app.wrench.smartprojectipms.TokenAutoComplete.TokenCompleteTextView;
import com.app.wrench.smartprojectipms.TransparentProgressDialog;
import com.app.wrench.smartprojectipms.customDataClasses.CustomPropertyDefectAndNcr;
import com.app.wrench.smartprojectipms.interfaces.NumberPickerDialogListener;
import com.app.wrench.smartprojectipms.interfaces.OnMultipleFileUploaded;
import com.app.wrench.smartprojectipms.model.DefectAndNcr.ComplianceModel;
import com.app.wrench.smartprojectipms.model.DefectAndNcr.CustomPropertyDetail;
import com.app.wrench.smartprojectipms.model.DefectAndNcr.SnagList.SnagClosureUser;
import com.app.wrench.smartprojectipms.model.DefectAndNcr.SnagList.SnagNotificationUser;
import com.app.wrench.smartprojectipms.model.Documents.ObjectPropertiesList;
import com.app.wrench.smartprojectipms.model.Utilities.CustomPropertyLOV;
import com.app.wrench.smartprojectipms.model.Utilities.CustomPropertyLOVResponse;
import com.app.wrench.smartprojectipms.model.Utilities.MobileObjectFieldSettings;
import com.app.wrench.smartprojectipms.presenter.DocumentAddPresenter;
import com.app.wrench.smartprojectipms.view.CreateSnagView;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

public class CreateSnagTab1Fragment extends Fragment implements View.OnClickListener, CreateSnagView,
        TokenCompleteTextView.TokenListener<Person>, OnMultipleFileUploaded, AdapterView.OnItemSelectedListener {

    TransparentProgressDialog pd;
    CommonService commonService;
    Calendar myCalendar_custom;
    DatePickerDialog.OnDateSetListener date;
    DatePickerDialog.OnDateSetListener date_for_custom;
    String date_from = "";
    String customPropertyCalledFrom = "";
    /**
     * Scratch list rebuilt on each single-choice lookup with the saved entries for one field, used
     * only to mark which lookup values are already selected.
     */
    List<CustomPropertyDetail> saveCustomPropertyListTemp;
    /**
     * Holds one detail per chosen value for each custom property field. Each picker callback first
     * clears the entries for its field, then adds the new ones.
     */
    List<CustomPropertyDetail> saveCustomPropertyList;
    private List<ObjectPropertiesList> objectPropertiesListListGlobal;
    DocumentAddPresenter documentAddPresenter;
    EditText editTextGlobal;
    SharedPreferences sharedpreferences;
    List<ComplianceModel> complianceModelList;
    Integer approverId;
    List<SnagNotificationUser> snagNotificationUserList;
    List<SnagClosureUser> snagClosureUserList;
    /**
     * These values are stamped as OPERATION_ID on every notification and closure user added from a
     * token.
     */
    int createNotificationUsers = 5;
    int createClosureUsers = 7;
    String order_id;
    int complianceType;
    View view;

    @Override
    public void onTokenIgnored(Person token) {

    }

    @Override
    public void getCustomPropertyLOVResponse(CustomPropertyLOVResponse customPropertyLOVResponse) {
        try {
            // The progress dialog is dismissed first so it is closed even if building the dialog
            // below throws.
            pd.dismiss();

            // The lookup dialog opens only when showError returns true for the response's error
            // message.
            if (commonService.showError(customPropertyLOVResponse.getErrorMsg(), getContext())) {
                // The tag on the edit text that opened the lookup must be an ObjectPropertiesList.
                // A wrong type or a missing tag throws and is only logged.
                final ObjectPropertiesList objectPropertiesList = (ObjectPropertiesList) editTextGlobal.getTag();
                List<CustomPropertyLOV> customPropertyLOV = new ArrayList<>();
                if (objectPropertiesList.getLovType() == 2) {
                    // For lovType 2 the preselection comes from the field text: each
                    // comma-separated part is matched against value descriptions, ignoring case.
                    // Values with a null description are never preselected.
                    String[] multipleValu = editTextGlobal.getText().toString().split(",");
                    for (int i = 0; i < multipleValu.length; i++) {
                        for (int j = 0; j < customPropertyLOVResponse.getCustomPropertyLOVValues().size(); j++) {
                            if (customPropertyLOVResponse.getCustomPropertyLOVValues().get(j).getValueDescription() != null) {
                                if (multipleValu[i].equalsIgnoreCase(customPropertyLOVResponse.getCustomPropertyLOVValues().get(j).getValueDescription())) {
                                    customPropertyLOV.add(customPropertyLOVResponse.getCustomPropertyLOVValues().get(j));
                                }
                            }
                        }
                    }
                } else {
                    // collect the values already saved for this field
                    saveCustomPropertyListTemp.clear();
                    for (int i = 0; i < saveCustomPropertyList.size(); i++) {
                        if (saveCustomPropertyList.get(i).getcHARFIELD().equalsIgnoreCase(objectPropertiesList.getFieldName())) {
                            saveCustomPropertyListTemp.add(saveCustomPropertyList.get(i));
                        }
                    }
                    // mark the matching lookup values as selected
                    if (saveCustomPropertyListTemp.size() > 0) {
                        for (int i = 0; i < customPropertyLOVResponse.getCustomPropertyLOVValues().size(); i++) {
                            int y = 0;
                            for (y = 0; y < saveCustomPropertyListTemp.size(); y++) {
                                // Saved entries with no lOVID are skipped and cannot mark any
                                // value as selected.
                                if (saveCustomPropertyListTemp.get(y).getlOVID() == null) {
                                } else {
                                    if (saveCustomPropertyListTemp.get(y).getlOVID() == customPropertyLOVResponse.getCustomPropertyLOVValues().get(i).getID()) {
                                        // A saved lOVID of 0 never marks a value as selected, even
                                        // when a lookup value has ID 0.
                                        if (saveCustomPropertyListTemp.get(y).getlOVID() == 0) {
                                        } else {
                                            customPropertyLOVResponse.getCustomPropertyLOVValues().get(i).setIsSelected(1);
                                            break;
                                        }
                                    }
                                }
                            }
                            // y equals the list size only when the inner loop ran to the end
                            // without a break, meaning no saved entry matched this lookup value,
                            // so it is deselected.
                            if (saveCustomPropertyListTemp.size() == y) {
                                customPropertyLOVResponse.getCustomPropertyLOVValues().get(i).setIsSelected(0);
                            }
                        }
                    }
                    for (int i = 0; i < customPropertyLOVResponse.getCustomPropertyLOVValues().size(); i++) {
                        if (customPropertyLOVResponse.getCustomPropertyLOVValues().get(i).getIsSelected() == 1) {
                            customPropertyLOV.add(customPropertyLOVResponse.getCustomPropertyLOVValues().get(i));
                        }
                    }
                }
                // customPropertyCalledFrom is set by controlOpener before the request is sent and
                // chooses the dialog. Any other value means no dialog is shown.
                if (customPropertyCalledFrom.equalsIgnoreCase("multiple Lov")) {
                    CommonLovDialogMultiple commonLovDialogMultiple = new CommonLovDialogMultiple(Objects.requireNonNull(this.getActivity()), customPropertyLOVResponse.getCustomPropertyLOVValues(), customPropertyLOV, objectPropertiesList.getFieldDescription());
                    commonLovDialogMultiple.show();
                    commonLovDialogMultiple.setCommonLovDialogMultipleListener(chosenLov -> {
                        if (saveCustomPropertyList.size() != 0) {
                            for (int k = 0; k < saveCustomPropertyList.size(); k++) {
                                if (saveCustomPropertyList.get(k).getcHARFIELD().equals(objectPropertiesList.getFieldName())) {
                                    // The matched entry is replaced with null instead of removed,
                                    // so indexes do not shift while the loop is still walking the
                                    // list; the nulls are stripped right after. This loop has no
                                    // break, so every saved entry for the field is cleared before
                                    // the new selection is added.
                                    saveCustomPropertyList.remove(k);
                                    saveCustomPropertyList.add(k, null);
                                }
                            }
                            while (saveCustomPropertyList.remove(null)) {
                            }
                        }
                        String multipleValueInput = "";
                        for (int i = 0; i < chosenLov.size(); i++) {
                            if (multipleValueInput.equalsIgnoreCase("")) {
                                multipleValueInput = multipleValueInput + chosenLov.get(i).getValueDescription();
                            } else {
                                multipleValueInput = multipleValueInput + "," + chosenLov.get(i).getValueDescription();
                            }
                            CustomPropertyDetail customPropertyDetail = new CustomPropertyDetail();
                            customPropertyDetail.setcHARFIELD(objectPropertiesList.getFieldName());
                            customPropertyDetail.setcHARVALUE(chosenLov.get(i).getValueDescription());
                            customPropertyDetail.setlOVID(chosenLov.get(i).getID());
                            saveCustomPropertyList.add(customPropertyDetail);
                        }
                        editTextGlobal.setText(multipleValueInput);
                        updateMandatory(objectPropertiesList.getFieldName(), multipleValueInput);
                    });
                }
                // Both "single Lov" and "wrench Lov" use the single-choice dialog; lovType is
                // passed along so the dialog can tell them apart.
                if (customPropertyCalledFrom.equalsIgnoreCase("single Lov") || customPropertyCalledFrom.equalsIgnoreCase("wrench Lov")) {
                    CommonLovDialogSingle commonLovDialogSingle = new CommonLovDialogSingle(Objects.requireNonNull(this.getActivity()), customPropertyLOVResponse.getCustomPropertyLOVValues(), customPropertyLOV, objectPropertiesList.getFieldDescription(), objectPropertiesList.getLovType());
                    commonLovDialogSingle.show();
                    commonLovDialogSingle.setCommonLovDialogMultipleListener(chosenLov -> {
                        if (saveCustomPropertyList.size() != 0) {
                            for (int k = 0; k < saveCustomPropertyList.size(); k++) {
                                if (saveCustomPropertyList.get(k).getcHARFIELD().equals(objectPropertiesList.getFieldName())) {
                                    saveCustomPropertyList.remove(k);
                                    saveCustomPropertyList.add(k, null);
                                }
                            }
                            while (saveCustomPropertyList.remove(null)) {
                            }
                        }
                        String multipleValueInput = "";
                        for (int i = 0; i < chosenLov.size(); i++) {
                            // For lovType 2 the field shows each choice's value rather than its
                            // description, and each saved detail carries the joined text so far
                            // with no lOVID. Picking A then B saves "A" and then "A,B".
                            if (objectPropertiesList.getLovType() == 2) {
                                if (multipleValueInput.equalsIgnoreCase("")) {
                                    multipleValueInput = multipleValueInput + chosenLov.get(i).getValue();
                                } else {
                                    multipleValueInput = multipleValueInput + "," + chosenLov.get(i).getValue();
                                }
                            } else {
                                if (multipleValueInput.equalsIgnoreCase("")) {
                                    multipleValueInput = multipleValueInput + chosenLov.get(i).getValueDescription();
                                } else {
                                    multipleValueInput = multipleValueInput + "," + chosenLov.get(i).getValueDescription();
                                }
                            }
                            CustomPropertyDetail customPropertyDetail = new CustomPropertyDetail();
                            customPropertyDetail.setcHARFIELD(objectPropertiesList.getFieldName());
                            customPropertyDetail.setcHARVALUE(chosenLov.get(i).getValueDescription());
                            if (objectPropertiesList.getLovType() == 2) {
                                customPropertyDetail.setcHARVALUE(multipleValueInput);
                            } else {
                                customPropertyDetail.setlOVID(chosenLov.get(i).getID());

                            }
                            saveCustomPropertyList.add(customPropertyDetail);
                        }
                        editTextGlobal.setText(multipleValueInput);
                        updateMandatory(objectPropertiesList.getFieldName(), multipleValueInput);
                    });
                }

            }
        } catch (Exception e) {
            Log.d("CreateSnagTab1Fragment", "getCustomPropertyLOVResponse: " + e.getMessage());
        }
    }

    @Override
    public void getCustomPropertyLOVResponseError(String errorMsg) {

        try {
            // Only the progress dialog is closed; no lookup dialog opens and errorMsg is not shown
            // here.
            pd.dismiss();
        } catch (Exception e) {
            Log.d("CreateSnagTab1Fragment", "getCustomPropertyLOVResponseError: " + e.getMessage());
        }
    }

    private void controlOpener(final ObjectPropertiesList objectPropertiesList, final EditText editText) {
        try {
            // The response handler reads the field through editTextGlobal, so it must be set
            // before any lookup request goes out.
            editTextGlobal = editText;
            // Only dataType 0 or 2 with lovType 0 opens the number picker. Other data types with
            // lovType 0 fall through to the checks below.
            if (objectPropertiesList.getDataType() == 0 || objectPropertiesList.getDataType() == 2) {
                if (objectPropertiesList.getLovType() == 0) {
                    NumberPickerDialog numberPickerDialog = new NumberPickerDialog(Objects.requireNonNull(getContext()), objectPropertiesList.getPrecision(), objectPropertiesList.getScale(), objectPropertiesList.getFieldDescription(), editText.getText().toString());
                    numberPickerDialog.show();
                    numberPickerDialog.setNumberPickerDialogListener(new NumberPickerDialogListener() {
                        @Override
                        public void numberpickerdialogvalue(String name) {
                            // The chosen number replaces any saved value for this field, is
                            // written to the edit text and is copied to the property's display
                            // value.
                            if (saveCustomPropertyList.size() > 0) {
                                for (int i = 0; i < saveCustomPropertyList.size(); i++) {
                                    if (saveCustomPropertyList.get(i).getcHARFIELD().equals(objectPropertiesList.getFieldName())) {
                                        // Swapping in null keeps the list size and indexes fixed
                                        // during the loop; the while loop below then drops every
                                        // null. Because of the break, only the first saved entry
                                        // for the field is cleared.
                                        saveCustomPropertyList.remove(i);
                                        saveCustomPropertyList.add(i, null);
                                        break;
                                    }
                                }
                            }
                            while (saveCustomPropertyList.remove(null)) {
                            }
                            CustomPropertyDetail customPropertyDetail = new CustomPropertyDetail();
                            customPropertyDetail.setcHARFIELD(objectPropertiesList.getFieldName());
                            customPropertyDetail.setcHARVALUE(name);
                            saveCustomPropertyList.add(customPropertyDetail);
                            editText.setText(name);
                            updateMandatory(objectPropertiesList.getFieldName(), name);
                        }

                        @Override
                        public void numberpickerdialogCanceled() {

                        }
                    });
                }
            }

            if (objectPropertiesList.getDataType() == 3) {
                date_from = "customPropertyDate";
                String selectedCustomDate = editText.getText().toString();

                String commonDateFormat = sharedpreferences.getString("CommonDateFormat", "dd/MMM/yyyy hh:mm aaa");
                SimpleDateFormat dateFormat = new SimpleDateFormat(commonDateFormat, Locale.getDefault());
                Date newDate = null;
                try {
                    // The text is parsed with the stored date format, or "dd/MMM/yyyy hh:mm aaa"
                    // when none is stored. Empty or unparsable text leaves newDate null, and the
                    // picker then opens on myCalendar_custom with the date_for_custom listener
                    // instead of date.
                    newDate = dateFormat.parse(selectedCustomDate);
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                if (newDate != null) {
                    int day = Integer.parseInt(DateFormat.format("dd", newDate).toString());

                    int month = Integer.parseInt(DateFormat.format("MM", newDate).toString());

                    int year = Integer.parseInt(DateFormat.format("yyyy", newDate).toString());
                    DatePickerDialog dialog = new DatePickerDialog(getContext(), date, year, month, day);
                    // The picker's month is zero-based, so updateDate passes month - 1; a parsed
                    // date of 05/Mar/2020 gives MM = 3 and picker month index 2.
                    dialog.getDatePicker().updateDate(year, month - 1, day);
                    dialog.show();
                } else {
                    new DatePickerDialog(getContext(), date_for_custom, myCalendar_custom.get(Calendar.YEAR), myCalendar_custom.get(Calendar.MONTH),
                            myCalendar_custom.get(Calendar.DAY_OF_MONTH)).show();
                }


            }
            // lovType 1 with isMultipleLOV 0 or 1 and lovType 2 each set the dialog mode, then
            // request the lookup values. The class id and field name come from the property's
            // internal default value fields.
            if (objectPropertiesList.getLovType() == 1 && objectPropertiesList.getIsMultipleLOV() == 0) {
                customPropertyCalledFrom = "single Lov";
                MobileObjectFieldSettings mobileObjectFieldSettings = new MobileObjectFieldSettings();
                mobileObjectFieldSettings.setClassId(objectPropertiesList.getDefaultValueInternalId());
                mobileObjectFieldSettings.setFieldName(objectPropertiesList.getDefaultValueInternal());
                callLovSection(mobileObjectFieldSettings);
            }
            if (objectPropertiesList.getLovType() == 1 && objectPropertiesList.getIsMultipleLOV() == 1) {
                customPropertyCalledFrom = "multiple Lov";
                MobileObjectFieldSettings mobileObjectFieldSettings = new MobileObjectFieldSettings();
                mobileObjectFieldSettings.setClassId(objectPropertiesList.getDefaultValueInternalId());
                mobileObjectFieldSettings.setFieldName(objectPropertiesList.getDefaultValueInternal());
                callLovSection(mobileObjectFieldSettings);
            }
            if (objectPropertiesList.getLovType() == 2) {
                customPropertyCalledFrom = "wrench Lov";
                MobileObjectFieldSettings mobileObjectFieldSettings = new MobileObjectFieldSettings();
                mobileObjectFieldSettings.setClassId(objectPropertiesList.getDefaultValueInternalId());
                mobileObjectFieldSettings.setFieldName(objectPropertiesList.getDefaultValueInternal());
                callLovSection(mobileObjectFieldSettings);
            }
        } catch (Exception e) {
            Log.d("CreateSnagTab1Fragment", "controlOpener: " + e.getMessage());
        }
    }

    private void updateMandatory(String propName, String displayValue) {
        // Every property whose field name matches, ignoring case, gets the new display value. No
        // match leaves the list unchanged.
        for (ObjectPropertiesList propDetail : objectPropertiesListListGlobal) {
            if (propDetail.getFieldName().equalsIgnoreCase(propName)) {
                propDetail.setDisplayValue(displayValue);
            }
        }

    }

    /**
     * i picks the entry in customPropertyDefectAndNcrList and j picks the custom property within
     * it; only the first saved entry with that field name is removed.
     */
    private void addRemoveCustomPropertyDefaultLoad(List<CustomPropertyDetail> paticularSnagOrder, List<CustomPropertyDefectAndNcr> customPropertyDefectAndNcrList, int i, int j) {
        // removes the saved entry for this custom property, if there is one
        if (paticularSnagOrder.size() > 0) {
            for (int k = 0; k < paticularSnagOrder.size(); k++) {
                if (paticularSnagOrder.get(k).getcHARFIELD().equals(customPropertyDefectAndNcrList.get(i).getCustomProperties().get(j).getFieldName())) {
                    paticularSnagOrder.remove(k);
                    // Null stands in for the removed entry so positions stay fixed until the loop
                    // breaks; the while loop below strips it.
                    paticularSnagOrder.add(k, null);
                    break;
                }
            }
        }

        while (paticularSnagOrder.remove(null)) {
        }
    }

    private void callLovSection(MobileObjectFieldSettings mobileObjectFieldSettings) {
        try {
            // A null or empty order_id sends 0 as the defect id. A non-numeric order_id throws
            // NumberFormatException, which is caught and logged, and no request is sent.
            int defectId = (order_id != null && !order_id.equalsIgnoreCase("")) ? Integer.parseInt(order_id) : 0;
            documentAddPresenter = new DocumentAddPresenter(this);
            documentAddPresenter.getCustomPropertyLov(mobileObjectFieldSettings, -1, EnumeratorValues.Objects.Snag.getObjects(), defectId, 20, -1, null);
            // Each response handler dismisses this progress dialog.
            pd.show();
        } catch (Exception e) {
            Log.d("CreateSnagTab1Fragment", "callLovSection: ");
        }
    }


    @Override
    public void onTokenAdded(Person token) {
        // The token's source picks its target. An approver replaces the single approverId; notify
        // and closure tokens each add a user tagged with its own operation id.
        if (token.getFrom().equalsIgnoreCase("snag_approver")) {
            approverId = token.getUserId();
        } else if (token.getFrom().equalsIgnoreCase("snag_notify")) {
            SnagNotificationUser notificationList = new SnagNotificationUser();
            // Every notification user is tagged with createNotificationUsers, and every closure
            // user below with createClosureUsers.
            notificationList.setOPERATION_ID(createNotificationUsers);
            notificationList.setUSER_ID(token.getUserId());
            snagNotificationUserList.add(notificationList);
        } else if (token.getFrom().equalsIgnoreCase("snag_authoriseClosure")) {
            SnagClosureUser snagClosureUserList1 = new SnagClosureUser();
            snagClosureUserList1.setOPERATION_ID(createClosureUsers);
            snagClosureUserList1.setUSER_ID(token.getUserId());
            snagClosureUserList.add(snagClosureUserList1);
        }
    }

    @Override
    public void onTokenRemoved(Person token) {
        if (token.getFrom().equalsIgnoreCase("snag_notify")) {
            for (int i = 0; i < snagNotificationUserList.size(); i++) {
                if (token.getUserId() == snagNotificationUserList.get(i).getUSER_ID()) {
                    snagNotificationUserList.remove(i);
                }
            }
        } else if (token.getFrom().equalsIgnoreCase("snag_authoriseClosure")) {
            for (int i = 0; i < snagClosureUserList.size(); i++) {
                if (token.getUserId() == snagClosureUserList.get(i).getUSER_ID()) {
                    snagClosureUserList.remove(i);
                }
            }
        } else if (token.getFrom().equalsIgnoreCase("snag_approver")) {
            // Removing the approver token clears the id, so no approver stays set.
            approverId = null;
        }
    }

    @Override
    public void onItemSelected(AdapterView<?> arg0, View arg1, int position, long id) {
        arg0.getItemAtPosition(position).toString();
        // The spinner position indexes complianceModelList directly, so the spinner items must be
        // in the same order as that list.
        complianceType = complianceModelList.get(position).getComplianceValue();
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
    }

}
