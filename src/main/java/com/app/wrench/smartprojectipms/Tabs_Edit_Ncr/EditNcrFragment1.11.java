package com.app.wrench.smartprojectipms.Tabs_Edit_Ncr;

import android.app.DatePickerDialog;
import android.content.SharedPreferences;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.MotionEvent;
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
import com.app.wrench.smartprojectipms.customDataClasses.DisciplineNewCustomClass;
import com.app.wrench.smartprojectipms.customDataClasses.NcrDetails.NcrResolveUsers;
import com.app.wrench.smartprojectipms.customDataClasses.OriginListCustomClass;
import com.app.wrench.smartprojectipms.customDataClasses.SpecialisationCustomClass;
import com.app.wrench.smartprojectipms.interfaces.NumberPickerDialogListener;
import com.app.wrench.smartprojectipms.interfaces.OnMultipleFileUploaded;
import com.app.wrench.smartprojectipms.model.DefectAndNcr.CustomPropertyDetail;
import com.app.wrench.smartprojectipms.model.DefectAndNcr.NcrList.NCRHeader;
import com.app.wrench.smartprojectipms.model.Documents.ObjectPropertiesList;
import com.app.wrench.smartprojectipms.model.Utilities.AreaList;
import com.app.wrench.smartprojectipms.model.Utilities.CustomPropertyLOV;
import com.app.wrench.smartprojectipms.model.Utilities.CustomPropertyLOVResponse;
import com.app.wrench.smartprojectipms.model.Utilities.MobileObjectFieldSettings;
import com.app.wrench.smartprojectipms.model.WorkFlow.GetUserListResponse;
import com.app.wrench.smartprojectipms.presenter.DocumentAddPresenter;
import com.app.wrench.smartprojectipms.view.NcrEditTab1View;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

/**
 * Edits NCR header fields and custom properties. Edited custom values are kept in
 * saveCustomPropertyList and mirrored into the display values of objectPropertiesListListGlobal.
 */
public class EditNcrFragment1 extends Fragment implements NcrEditTab1View, View.OnClickListener, TokenCompleteTextView.TokenListener<Person>, OnMultipleFileUploaded, AdapterView.OnItemSelectedListener {

    private List<ObjectPropertiesList> objectPropertiesListListGlobal;
    /**
     * One entry per field, or one per selected value for a multiple LOV.
     */
    List<CustomPropertyDetail> saveCustomPropertyList;
    /**
     * Rebuilt on each LOV response from the entries matching the requesting field.
     */
    List<CustomPropertyDetail> saveCustomPropertyListTemp;
    SharedPreferences sharedpreferences;
    CommonService commonService;
    TransparentProgressDialog pd;
    /**
     * Set in controlOpener and read when the LOV response arrives.
     */
    String customPropertyCalledFrom;

    //calendar for custom property fields
    Calendar myCalendar_custom;
    DatePickerDialog.OnDateSetListener date_for_custom;


    /**
     * Opens the editor suited to the property: number picker, date picker, or an LOV request whose
     * answer opens a list dialog. Failures are only logged.
     */
    private void controlOpener(ObjectPropertiesList objectPropertiesList, EditText edCtrl) {
        try {
            // Kept so the asynchronous LOV response knows which field to fill and can read its
            // tag.
            editTextGlobal = edCtrl;

            // Types 0 and 2 without an LOV get a numeric picker limited by the property's
            // precision and scale.
            if ((objectPropertiesList.getDataType() == 0 || objectPropertiesList.getDataType() == 2) && objectPropertiesList.getLovType() == 0) {
                NumberPickerDialog numberPickerDialog = new NumberPickerDialog(Objects.requireNonNull(getContext()), objectPropertiesList.getPrecision(),
                        objectPropertiesList.getScale(), objectPropertiesList.getFieldDescription(), edCtrl.getText().toString());
                numberPickerDialog.show();
                numberPickerDialog.setNumberPickerDialogListener(new NumberPickerDialogListener() {
                    @Override
                    public void numberpickerdialogvalue(String value) {
                        if (saveCustomPropertyList.size() > 0) {
                            for (int i = 0; i < saveCustomPropertyList.size(); i++) {
                                if (saveCustomPropertyList.get(i).getcHARFIELD().equals(objectPropertiesList.getFieldName())) {
                                    // Each matched entry is swapped for null rather than removed,
                                    // so indices stay fixed during the loop; the while below then
                                    // strips every null. The break means only the first entry for
                                    // this field is replaced, since a numeric field holds one
                                    // value.
                                    saveCustomPropertyList.remove(i);
                                    saveCustomPropertyList.add(i, null);
                                    break;
                                }
                            }
                            while (saveCustomPropertyList.remove(null)) ;
                        }
                        // The new value is appended after the old entry is gone, so the field
                        // keeps one entry.
                        CustomPropertyDetail customPropertyDetail = new CustomPropertyDetail();
                        customPropertyDetail.setcHARFIELD(objectPropertiesList.getFieldName());
                        customPropertyDetail.setcHARVALUE(value);
                        saveCustomPropertyList.add(customPropertyDetail);
                        edCtrl.setText(value);

                        updateMandatory(objectPropertiesList.getFieldName(), value);

                        snagEdited();
                    }

                    @Override
                    public void numberpickerdialogCanceled() {

                    }
                });
            }

            if (objectPropertiesList.getDataType() == 3) {// date
                // Set before the picker opens so the shared date state records that a custom
                // property date is being edited.
                date_from = "customPropertyDate";
                String orderCreatedAtStr = edCtrl.getText().toString();
                // Must match the pattern the field was filled with, or parsing fails and the
                // picker opens on the fallback date.
                String dateFormat = sharedpreferences.getString("CommonDateFormat", "dd/MMM/yyyy hh:mm aaa");

                SimpleDateFormat orderCreatedAtFormat = new SimpleDateFormat(dateFormat, Locale.getDefault());
                Date orderCreatedAtDate = null;
                try {
                    orderCreatedAtDate = orderCreatedAtFormat.parse(orderCreatedAtStr);
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                int year;
                int month;
                int day;

                if (orderCreatedAtDate != null) {
                    // "MM" gives a one-based month. For example 15/May/2024 gives day 15, month 5,
                    // year 2024, so the constructor below receives June until updateDate(2024, 4,
                    // 15) resets it.
                    day = Integer.parseInt(DateFormat.format("dd", orderCreatedAtDate).toString());
                    month = Integer.parseInt(DateFormat.format("MM", orderCreatedAtDate).toString());
                    year = Integer.parseInt(DateFormat.format("yyyy", orderCreatedAtDate).toString());

                    // The month passed here is corrected by the updateDate call below.
                    DatePickerDialog objSemiDatePicker = new DatePickerDialog(getContext(), date_for_custom, year, month, day);
                    // the picker expects a zero-based month
                    objSemiDatePicker.getDatePicker().updateDate(year, month - 1, day);

                    objSemiDatePicker.show();
                } else {
                    // An empty or unparsable field falls back to the date held in
                    // myCalendar_custom.
                    DatePickerDialog datePickerDialog = new DatePickerDialog(getContext(), date_for_custom, myCalendar_custom.get(Calendar.YEAR),
                            myCalendar_custom.get(Calendar.MONTH),
                            myCalendar_custom.get(Calendar.DAY_OF_MONTH));
                    datePickerDialog.show();
                }
            }

            // lovType 1 opens a single or multiple choice list depending on getIsMultipleLOV;
            // lovType 2 is handled separately below. The checks are independent ifs, not else-ifs.
            if (objectPropertiesList.getLovType() == 1 && objectPropertiesList.getIsMultipleLOV() == 0) {
                customPropertyCalledFrom = "single Lov";

                MobileObjectFieldSettings objectFieldSettings = new MobileObjectFieldSettings();
                objectFieldSettings.setClassId(objectPropertiesList.getDefaultValueInternalId());
                objectFieldSettings.setFieldName(objectPropertiesList.getDefaultValueInternal());
                callLovSection(objectFieldSettings);
            }


            if (objectPropertiesList.getLovType() == 1 && objectPropertiesList.getIsMultipleLOV() == 1) {
                customPropertyCalledFrom = "multiple Lov";

                MobileObjectFieldSettings objectFieldSettings = new MobileObjectFieldSettings();
                objectFieldSettings.setClassId(objectPropertiesList.getDefaultValueInternalId());
                objectFieldSettings.setFieldName(objectPropertiesList.getDefaultValueInternal());
                callLovSection(objectFieldSettings);
            }

            if (objectPropertiesList.getLovType() == 2) {
                customPropertyCalledFrom = "wrench Lov";

                MobileObjectFieldSettings objectFieldSettings = new MobileObjectFieldSettings();
                objectFieldSettings.setClassId(objectPropertiesList.getDefaultValueInternalId());
                objectFieldSettings.setFieldName(objectPropertiesList.getDefaultValueInternal());
                callLovSection(objectFieldSettings);
            }
        } catch (Exception e) {
            Log.d("EditNcrFragment1", "controlOpener: " + e.getMessage());
        }

    }

    /**
     * Parsed to an int for LOV requests; see callLovSection.
     */
    String orderId;
    EditText editTextGlobal;

    private void callLovSection(MobileObjectFieldSettings objectFieldSettings) {
        try {
            int orderIdInt = 0;
            // A null or empty orderId is sent as 0. A non-numeric one throws, is logged below, and
            // sends no request.
            if (orderId != null && !orderId.equalsIgnoreCase("")) {
                orderIdInt = Integer.parseInt(orderId);
            }

            DocumentAddPresenter documentAddPresenter = new DocumentAddPresenter(this);

            // Only "safety" and "quality" send a request. Any other ncr_type sends nothing and
            // shows no progress dialog.
            if (sharedpreferences.getString("ncr_type", "").equalsIgnoreCase("safety")) {
                documentAddPresenter.getCustomPropertyLov(objectFieldSettings, -1, EnumeratorValues.Objects.NCRSafety.getObjects(), orderIdInt, 22, -1, null);

                // pd is dismissed in the LOV response and error callbacks.
                pd.show();
            } else if (sharedpreferences.getString("ncr_type", "").equalsIgnoreCase("quality")) {
                documentAddPresenter.getCustomPropertyLov(objectFieldSettings, -1, EnumeratorValues.Objects.NCRQuality.getObjects(), orderIdInt, 21, -1, null);

                pd.show();
            }
        } catch (Exception e) {
            Log.d("EditNcrFragment1", "callLovSection: ");
        }
    }

    /**
     * Writes newValue into every property whose field name matches, ignoring case. No match
     * changes nothing.
     */
    private void updateMandatory(String objectField, String newValue) {
        for (ObjectPropertiesList objectPropertiesList : objectPropertiesListListGlobal) {
            if (objectPropertiesList.getFieldName().equalsIgnoreCase(objectField)) {
                objectPropertiesList.setDisplayValue(newValue);
            }
        }
    }

    @Override
    public void getCustomPropertyResponseDataError(String message) {
        try {
            pd.dismiss();
        } catch (Exception e) {
            Log.d("EditNcrFragment1", "getCustomPropertyResponseDataError: " + e.getMessage());
        }
    }

    @Override
    public void getCustomPropertyLOVResponse(CustomPropertyLOVResponse customPropertyLOVResponse) {
        try {
            pd.dismiss();

            // The dialog opens only when showError returns true for the response's error message.
            if (commonService.showError(customPropertyLOVResponse.getErrorMsg(), getContext())) {

                // The tag must hold the ObjectPropertiesList of the field that opened the request;
                // controlOpener sets editTextGlobal before any request is made.
                ObjectPropertiesList objPropValue = (ObjectPropertiesList) editTextGlobal.getTag();
                List<CustomPropertyLOV> preSelectedList = new ArrayList<>();
                List<CustomPropertyLOV> customPropertyLOVValues = customPropertyLOVResponse.getCustomPropertyLOVValues();

                // For lovType 2 no lOVID is stored, so preselection matches the field's
                // comma-separated text against value descriptions, ignoring case. For example
                // "A,B" preselects the values described "A" and "B". Values with a null
                // description are skipped.
                if (objPropValue.getLovType() == 2) {
                    String splittedValues[] = editTextGlobal.getText().toString().split(",");

                    for (int id_from_temp_list = 0; id_from_temp_list < splittedValues.length; id_from_temp_list++) {
                        for (int ii = 0; ii < customPropertyLOVResponse.getCustomPropertyLOVValues().size(); ii++) {
                            if (customPropertyLOVValues.get(ii).getValueDescription() != null) {
                                if (splittedValues[id_from_temp_list].equalsIgnoreCase(customPropertyLOVValues.get(ii).getValueDescription())) {
                                    preSelectedList.add(customPropertyLOVValues.get(ii));
                                }
                            }
                        }
                    }
                } else {
                    // Cleared first so entries from an earlier field do not leak into this
                    // preselection.
                    saveCustomPropertyListTemp.clear();
                    for (int id_from = 0; id_from < saveCustomPropertyList.size(); id_from++) {
                        if (saveCustomPropertyList.get(id_from).getcHARFIELD().equalsIgnoreCase(objPropValue.getFieldName())) {
                            saveCustomPropertyListTemp.add(saveCustomPropertyList.get(id_from));
                        }
                    }

                    // Saved entries for this field drive preselection by lOVID. A null lOVID or
                    // lOVID 0, as written when a field is cleared, never marks a value selected.
                    // If the field has no saved entries, the server's own isSelected flags are
                    // left as they are.
                    if (saveCustomPropertyListTemp.size() > 0) {
                        for (int ii = 0; ii < customPropertyLOVResponse.getCustomPropertyLOVValues().size(); ii++) {
                            int jj;
                            for (jj = 0; jj < saveCustomPropertyListTemp.size(); jj++) {
                                if (saveCustomPropertyListTemp.get(jj).getlOVID() != null) {
                                    if (saveCustomPropertyListTemp.get(jj).getlOVID() == customPropertyLOVValues.get(ii).getID() && saveCustomPropertyListTemp.get(jj).getlOVID() != 0) {
                                        customPropertyLOVValues.get(ii).setIsSelected(1);
                                        break;
                                    }
                                }
                            }
                            // jj reaches the size only when the inner loop ran to the end without
                            // a match, so unmatched values are explicitly deselected.
                            if (saveCustomPropertyListTemp.size() == jj) {
                                customPropertyLOVValues.get(ii).setIsSelected(0);
                            }
                        }
                    }

                    for (int ii = 0; ii < customPropertyLOVResponse.getCustomPropertyLOVValues().size(); ii++) {
                        if (customPropertyLOVValues.get(ii).getIsSelected() == 1) {
                            preSelectedList.add(customPropertyLOVValues.get(ii));
                        }
                    }
                }


                // customPropertyCalledFrom, set in controlOpener, picks which dialog opens. Any
                // other value opens none.
                if (customPropertyCalledFrom.equalsIgnoreCase("multiple Lov")) {
                    CommonLovDialogMultiple commonLovDialogMultiple = new CommonLovDialogMultiple(
                            Objects.requireNonNull(getActivity()),
                            customPropertyLOVValues,
                            preSelectedList,
                            objPropValue.getFieldDescription());

                    commonLovDialogMultiple.show();
                    commonLovDialogMultiple.setCommonLovDialogMultipleListener(selectedLovValues -> {

                        if (saveCustomPropertyList.size() != 0) {
                            for (int i = 0; i < saveCustomPropertyList.size(); i++) {
                                if (saveCustomPropertyList.get(i).getcHARFIELD().equals(objPropValue.getFieldName())) {
                                    // No break here: a multiple LOV stores one entry per selected
                                    // value, so every entry for this field must be nulled out
                                    // before the new selection is added.
                                    saveCustomPropertyList.remove(i);
                                    saveCustomPropertyList.add(i, null);
                                }
                            }
                            while (saveCustomPropertyList.remove(null)) ;
                        }

                        String customPropertiesName = "";
                        // One entry per selected value, each with its own lOVID; the field shows
                        // the descriptions joined by commas, e.g. "Red,Blue". An empty selection
                        // leaves the field blank and no entries for it.
                        for (int ii = 0; ii < selectedLovValues.size(); ii++) {
                            if (customPropertiesName.equalsIgnoreCase(""))
                                customPropertiesName += selectedLovValues.get(ii).getValueDescription();
                            else
                                customPropertiesName += "," + selectedLovValues.get(ii).getValueDescription();

                            CustomPropertyDetail selectedCustomProperty = new CustomPropertyDetail();
                            selectedCustomProperty.setcHARFIELD(objPropValue.getFieldName());
                            selectedCustomProperty.setcHARVALUE(selectedLovValues.get(ii).getValueDescription());
                            selectedCustomProperty.setlOVID(selectedLovValues.get(ii).getID());
                            saveCustomPropertyList.add(selectedCustomProperty);
                        }
                        editTextGlobal.setText(customPropertiesName);

                        updateMandatory(objPropValue.getFieldName(), customPropertiesName);

                        snagEdited();
                    });
                }

                if (customPropertyCalledFrom.equalsIgnoreCase("single Lov") || customPropertyCalledFrom.equalsIgnoreCase("wrench Lov")) {
                    CommonLovDialogSingle commonLovDialogSingle = new CommonLovDialogSingle(
                            Objects.requireNonNull(getActivity()),
                            customPropertyLOVValues,
                            preSelectedList,
                            objPropValue.getFieldDescription(),
                            objPropValue.getLovType());

                    commonLovDialogSingle.show();
                    commonLovDialogSingle.setCommonLovDialogMultipleListener(selectedLovValues -> {
                        if (saveCustomPropertyList.size() != 0) {
                            for (int i = 0; i < saveCustomPropertyList.size(); i++) {
                                if (saveCustomPropertyList.get(i).getcHARFIELD().equals(objPropValue.getFieldName())) {
                                    saveCustomPropertyList.remove(i);
                                    saveCustomPropertyList.add(i, null);
                                }
                            }
                            while (saveCustomPropertyList.remove(null)) ;
                        }

                        String customPropertiesName = "";
                        for (int ii = 0; ii < selectedLovValues.size(); ii++) {
                            // lovType 2 shows getValue; other LOVs show the description.
                            if (objPropValue.getLovType() == 2) {
                                if (customPropertiesName.equalsIgnoreCase(""))
                                    customPropertiesName += selectedLovValues.get(ii).getValue();
                                else
                                    customPropertiesName += "," + selectedLovValues.get(ii).getValue();
                            } else {
                                if (customPropertiesName.equalsIgnoreCase(""))
                                    customPropertiesName += selectedLovValues.get(ii).getValueDescription();
                                else
                                    customPropertiesName += "," + selectedLovValues.get(ii).getValueDescription();
                            }

                            CustomPropertyDetail selectedCustomProperty = new CustomPropertyDetail();
                            selectedCustomProperty.setcHARFIELD(objPropValue.getFieldName());
                            selectedCustomProperty.setcHARVALUE(selectedLovValues.get(ii).getValueDescription());

                            // For lovType 2 the value text is stored with no lOVID. With several
                            // selections, each entry holds the text joined up to that point, e.g.
                            // "X" then "X,Y".
                            if (objPropValue.getLovType() == 2) {
                                selectedCustomProperty.setcHARVALUE(customPropertiesName);
                            } else {
                                selectedCustomProperty.setlOVID(selectedLovValues.get(ii).getID());
                            }
                            saveCustomPropertyList.add(selectedCustomProperty);
                        }
                        editTextGlobal.setText(customPropertiesName);

                        updateMandatory(objPropValue.getFieldName(), customPropertiesName);

                        snagEdited();
                    });
                }
            }
        } catch (Exception e) {
            Log.d("EditNcrFragment1", "getCustomPropertyLovResponse: " + e.getMessage());
        }
    }

    @Override
    public void getCustomPropertyLOVResponseError(String message) {
        try {
            pd.dismiss();
        } catch (Exception e) {
            Log.d("EditNcrFragment1", "getCustomPropertyLOVResponseError: " + e.getMessage());
        }
    }

    String date_from = "";

    DatePickerDialog.OnDateSetListener date;

    List<DisciplineNewCustomClass> disciplineNewCustomClassListTemp;
    List<SpecialisationCustomClass> specialisationCustomClassListTemp;
    List<OriginListCustomClass> originListCustomClassListTemp;
    List<GetUserListResponse> userDialogListTemp;
    List<NcrResolveUsers> ncrResolveUsersList;
    List<AreaList> areaListsTemp;
    NCRHeader ncrHeader;
    EditText agency;
    EditText area;
    EditText area_description;
    EditText discipline;
    EditText penality;
    EditText to_be_fixed_by;

    /**
     * Clears the field when its right-hand clear icon is tapped. Also resets the matching header
     * id and selection list for the named built-in fields.
     */
    private void clearEditTextValue(EditText et, String fromWhichEt) {
        et.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Index of the right-hand drawable in the left, top, right, bottom array from
                // getCompoundDrawables.
                final int DRAWABLE_RIGHT = 2;

                if (event.getAction() == MotionEvent.ACTION_UP) {
                    // touch landed on the clear icon at the right end of the field
                    if (event.getRawX() >= (et.getRight() - et.getCompoundDrawables()[DRAWABLE_RIGHT].getBounds().width())) {
                        et.setLongClickable(false);

                        // Clearing only happens when there is text, so an empty field triggers no
                        // list changes or header resets.
                        if (!et.getText().toString().equalsIgnoreCase("")) {

                            et.setText("");

                            // All entries for the field are removed, then one entry with an empty
                            // value and lOVID 0 is added. The list therefore still carries the
                            // field, now cleared, rather than dropping it.
                            for (int id_from = 0; id_from < saveCustomPropertyList.size(); id_from++) {
                                if (saveCustomPropertyList.get(id_from).getcHARFIELD().equalsIgnoreCase(fromWhichEt)) {
                                    saveCustomPropertyList.remove(id_from);
                                    saveCustomPropertyList.add(id_from, null);
                                }
                            }

                            while (saveCustomPropertyList.remove(null)) ;
                            CustomPropertyDetail customProperty = new CustomPropertyDetail();
                            customProperty.setcHARFIELD(fromWhichEt);
                            customProperty.setcHARVALUE("");
                            customProperty.setlOVID(0);
                            saveCustomPropertyList.add(customProperty);

                            updateMandatory(fromWhichEt, "");

                            snagEdited();

                            if (fromWhichEt.equalsIgnoreCase("defect_category")) {
                                snagEdited();

                                // Cleared header ids are set to Integer.MIN_VALUE rather than 0.
                                ncrHeader.setDEFECT_CATEGORY_ID(Integer.MIN_VALUE);
                            } else if (fromWhichEt.equalsIgnoreCase("to_be_fixed_by")) {
                                snagEdited();

                                if (ncrResolveUsersList != null) {
                                    for (int ii = 0; ii < ncrResolveUsersList.size(); ii++) {
                                        // Requires userDialogListTemp to hold at least one user
                                        // whenever ncrResolveUsersList is non-empty. Only its
                                        // first user is compared.
                                        if (ncrResolveUsersList.get(ii).getLOGIN_NAME().equals(userDialogListTemp.get(0).getLoginName())) {
                                            ncrResolveUsersList.get(ii).setOperationId(4);
                                        }
                                    }
                                }

                                userDialogListTemp.clear();
                                to_be_fixed_by.setText("");

                                if (!agency.getText().toString().equalsIgnoreCase("")) {
                                    agency.setText("");
                                }
                            } else if (fromWhichEt.equalsIgnoreCase("discipline")) {
                                snagEdited();

                                disciplineNewCustomClassListTemp.clear();
                                discipline.setText("");
                                ncrHeader.setORIGIN_ID(Integer.MIN_VALUE);
                            } else if (fromWhichEt.equalsIgnoreCase("area")) {
                                snagEdited();

                                areaListsTemp.clear();
                                area.setText("");
                                area_description.setText("");
                                ncrHeader.setORD_AREA_ID(Integer.MIN_VALUE);
                            } else if (fromWhichEt.equalsIgnoreCase("specialisation")) {
                                snagEdited();

                                ncrHeader.setSPECIALISATION_ID(Integer.MIN_VALUE);
                                specialisationCustomClassListTemp.clear();
                            } else if (fromWhichEt.equalsIgnoreCase("vendor")) {
                                snagEdited();

                                ncrHeader.setVENDOR_ID(Integer.MIN_VALUE);
                                originListCustomClassListTemp.clear();
                            } else if (fromWhichEt.equalsIgnoreCase("penality")) {
                                snagEdited();

                                penality.setText("");
                                ncrHeader.setPenality("");
                            }
                        }

                        // Consuming the touch on the icon keeps the EditText from handling it,
                        // even when the field was already empty.
                        return true;
                    }
                }
                // Touches elsewhere fall through to normal EditText handling.
                return false;
            }
        });
    }
}
