package com.app.wrench.smartprojectipms.Tabs_Edit_Snag;
import android.app.DatePickerDialog;
import android.content.Intent;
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
import com.app.wrench.smartprojectipms.model.DefectAndNcr.CustomPropertyDetail;
import com.app.wrench.smartprojectipms.model.Documents.ObjectPropertiesList;
import com.app.wrench.smartprojectipms.model.Utilities.CustomPropertyLOV;
import com.app.wrench.smartprojectipms.model.Utilities.CustomPropertyLOVResponse;
import com.app.wrench.smartprojectipms.model.Utilities.MobileObjectFieldSettings;
import com.app.wrench.smartprojectipms.presenter.DocumentAddPresenter;
import com.app.wrench.smartprojectipms.view.SnagEditTab1View;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

/**
 * This snag edit tab keeps the edited custom property values in saveCustomPropertyList and edits
 * one field at a time through editTextGlobal.
 */
public class EditSnagFragment1 extends Fragment implements SnagEditTab1View, View.OnClickListener, TokenCompleteTextView.TokenListener<Person>, OnMultipleFileUploaded, AdapterView.OnItemSelectedListener {
    CommonService commonService;

    TransparentProgressDialog pd;
    /**
     * This holds one entry per chosen value, so a multi-select field can have several entries with
     * the same field name.
     */
    List<CustomPropertyDetail> saveCustomPropertyList;
    List<CustomPropertyDetail> saveCustomPropertyListTemp;
    String date_from = "";
    SharedPreferences sharedpreferences;
    Calendar myCalendar_custom;
    DatePickerDialog.OnDateSetListener date;
    DatePickerDialog.OnDateSetListener date_for_custom;
    DatePickerDialog dialog;
    EditText editTextGlobal;
    String customPropertyCalledFrom;

    String orderId;


    private List<ObjectPropertiesList> objectPropertiesListListGlobal;


    @Override
    public void getCustomPropertyResponseDataError(String errorMessage) {
        // The error callbacks only close the progress dialog. The catch covers a dialog that was
        // never created.
        try {
            pd.dismiss();
        } catch (Exception e) {
            Log.d("EditSnagFragment1", "getCustomPropertyResponseDataError: " + e.getMessage());
        }
    }

    @Override
    public void getCustomPropertyLovResponse(final CustomPropertyLOVResponse customPropertyLOVResponse) {
        try {

            // return in case of common error
            pd.dismiss();
            // The progress dialog is dismissed before this check, so it closes whether or not the
            // response carries an error.
            if (!commonService.showError(customPropertyLOVResponse.getErrorMsg(), getContext())) {
                return;
            }

            // work out which values are already selected
            ObjectPropertiesList objectPropertiesList = (ObjectPropertiesList) editTextGlobal.getTag();
            // Despite its name, this holds the LOV type.
            int checkBoxesListLexgth = objectPropertiesList.getLovType();
            final List<CustomPropertyLOV> selectedCustomPropertyLOV = new ArrayList<>();


            // lov type 2: match the current text against the value descriptions
            if (checkBoxesListLexgth == 2) {

                // The text is split on bare commas with no trimming. "A, B" yields " B", which
                // will not match "B", and a description that itself contains a comma can never
                // match.
                String[] checkBoxValues = editTextGlobal.getText().toString().split(",");

                // check for matching values
                for (int runningValue = 0; runningValue < checkBoxValues.length; runningValue++) {
                    for (int i = 0; i < customPropertyLOVResponse.getCustomPropertyLOVValues().size(); i++) {

                        // Every equal description is added, so repeated text or duplicate
                        // descriptions produce duplicate selections.
                        if (customPropertyLOVResponse.getCustomPropertyLOVValues().get(i).getValueDescription() != null && checkBoxValues[runningValue].equalsIgnoreCase(customPropertyLOVResponse.getCustomPropertyLOVValues().get(i).getValueDescription())) {
                            selectedCustomPropertyLOV.add(customPropertyLOVResponse.getCustomPropertyLOVValues().get(i));
                        }
                    }
                }

            } else {

                // collect the saved values of this field
                saveCustomPropertyListTemp.clear();
                for (int i = 0; i < saveCustomPropertyList.size(); i++) {
                    // The field match is case-insensitive here, but the removal loops use equals,
                    // which is case-sensitive.
                    if (saveCustomPropertyList.get(i).getcHARFIELD().equalsIgnoreCase(objectPropertiesList.getFieldName())) {
                        saveCustomPropertyListTemp.add(saveCustomPropertyList.get(i));
                    }

                }

                //Set Selected Checkboxes
                if (saveCustomPropertyListTemp.size() > 0) {
                    for (int i = 0; i < customPropertyLOVResponse.getCustomPropertyLOVValues().size(); i++) {

                        int j = 0;
                        for (j = 0; j < saveCustomPropertyListTemp.size(); j++) {
                            if (saveCustomPropertyListTemp.get(j).getlOVID() != null && saveCustomPropertyListTemp.get(j).getlOVID().intValue() == customPropertyLOVResponse.getCustomPropertyLOVValues().get(i).getID()) {

                                if (saveCustomPropertyListTemp.get(j).getlOVID() != 0) {
                                    customPropertyLOVResponse.getCustomPropertyLOVValues().get(i).setIsSelected(1);
                                    break;
                                }
                            }
                        }
                        // j only equals the size when the inner loop ran out without a break. A
                        // value that isn't saved, or whose saved LOV id is 0, is therefore
                        // deselected, overriding the flag that came in the response.
                        if (saveCustomPropertyListTemp.size() == j) {
                            customPropertyLOVResponse.getCustomPropertyLOVValues().get(i).setIsSelected(0);
                        }
                    }
                }

                // get the selected list
                for (int i = 0; i < customPropertyLOVResponse.getCustomPropertyLOVValues().size(); i++) {
                    if (customPropertyLOVResponse.getCustomPropertyLOVValues().get(i).getIsSelected() == 1) {
                        selectedCustomPropertyLOV.add(customPropertyLOVResponse.getCustomPropertyLOVValues().get(i));
                    }
                }
            }


            // traverse to multiple dialog
            if (customPropertyCalledFrom.equalsIgnoreCase("multiple Lov")) {

                // The returned value is unused. This only throws when the fragment is detached,
                // and the outer catch logs that.
                Objects.requireNonNull(getActivity());

                CommonLovDialogMultiple commonLovDialogMultipleDiscipline;
                commonLovDialogMultipleDiscipline = new CommonLovDialogMultiple(getActivity(), customPropertyLOVResponse.getCustomPropertyLOVValues(), selectedCustomPropertyLOV, objectPropertiesList.getFieldDescription());

                commonLovDialogMultipleDiscipline.show();
                // The listener runs later, after this try block has finished, so exceptions inside
                // it are not caught here.
                commonLovDialogMultipleDiscipline.setCommonLovDialogMultipleListener(new CommonLovDialogMultiple.CommonLovDialogMultipleListener() {
                    @Override
                    public void onValueSelected(List<CustomPropertyLOV> customPropertyLOVs) {


                        // remove old
                        if (saveCustomPropertyList.size() != 0) {
                            // Matching entries are swapped for null in place so the indices don't
                            // shift while the loop runs. The while loop after it then drops every
                            // null, including any null already in the list.
                            for (int kj = 0; kj < saveCustomPropertyList.size(); kj++) {
                                if (saveCustomPropertyList.get(kj).getcHARFIELD().equals(objectPropertiesList.getFieldName())) {
                                    saveCustomPropertyList.remove(kj);
                                    saveCustomPropertyList.add(kj, null);
                                }
                            }

                            while (saveCustomPropertyList.remove(null)) {
                            }
                        }

                        String value = "";
                        for (int jk = 0; jk < customPropertyLOVs.size(); jk++) {
                            if (value.equalsIgnoreCase("")) {
                                value += customPropertyLOVs.get(jk).getValueDescription();
                            } else {
                                value += "," + customPropertyLOVs.get(jk).getValueDescription();
                            }

                            // save the selected value
                            CustomPropertyDetail customPropertyDetail = new CustomPropertyDetail();
                            customPropertyDetail.setcHARFIELD(objectPropertiesList.getFieldName());
                            customPropertyDetail.setcHARVALUE(customPropertyLOVs.get(jk).getValueDescription());
                            customPropertyDetail.setlOVID(customPropertyLOVs.get(jk).getID());
                            saveCustomPropertyList.add(customPropertyDetail);



                        }

                        editTextGlobal.setText(value);
                        updateMandatory(objectPropertiesList.getFieldName(), value);
                        snagEdited();
                    }
                });

            }


            // traverse to single dialog
            if (customPropertyCalledFrom.equalsIgnoreCase("single Lov") || customPropertyCalledFrom.equalsIgnoreCase("wrench Lov")) {

                Objects.requireNonNull(getActivity());

                CommonLovDialogSingle commonLovDialogSingleDiscipline;
                commonLovDialogSingleDiscipline = new CommonLovDialogSingle(getActivity(), customPropertyLOVResponse.getCustomPropertyLOVValues(), selectedCustomPropertyLOV, objectPropertiesList.getFieldDescription(), objectPropertiesList.getLovType());

                commonLovDialogSingleDiscipline.show();
                commonLovDialogSingleDiscipline.setCommonLovDialogMultipleListener(new CommonLovDialogSingle.CommonLovDialogMultipleListener() {
                    @Override
                    public void onValueSelected(List<CustomPropertyLOV> customPropertyLOVs) {


                        // remove old
                        if (saveCustomPropertyList.size() != 0) {
                            for (int kj = 0; kj < saveCustomPropertyList.size(); kj++) {
                                if (saveCustomPropertyList.get(kj).getcHARFIELD().equals(objectPropertiesList.getFieldName())) {
                                    // Every saved entry for this field is replaced, because the
                                    // loop has no break.
                                    saveCustomPropertyList.remove(kj);
                                    saveCustomPropertyList.add(kj, null);
                                }
                            }

                            while (saveCustomPropertyList.remove(null)) {
                            }
                        }

                        String value = "";
                        for (int jk = 0; jk < customPropertyLOVs.size(); jk++) {

                            // lov type 2 shows the value, others the description
                            if (objectPropertiesList.getLovType() == 2) {
                                if (value.equalsIgnoreCase("")) {
                                    value += customPropertyLOVs.get(jk).getValue();
                                } else {
                                    value += "," + customPropertyLOVs.get(jk).getValue();
                                }
                            } else {
                                if (value.equalsIgnoreCase("")) {
                                    value += customPropertyLOVs.get(jk).getValueDescription();
                                } else {
                                    value += "," + customPropertyLOVs.get(jk).getValueDescription();
                                }
                            }

                            // save the selected value
                            CustomPropertyDetail customPropertyDetail = new CustomPropertyDetail();
                            customPropertyDetail.setcHARFIELD(objectPropertiesList.getFieldName());
                            customPropertyDetail.setcHARVALUE(customPropertyLOVs.get(jk).getValueDescription());

                            // lov type 2 stores the joined text, others the lov id
                            if (objectPropertiesList.getLovType() == 2) {
                                // For LOV type 2, each detail gets the joined text built so far.
                                // Picking A then B saves "A" on the first detail and "A,B" on the
                                // second, and neither gets a LOV id.
                                customPropertyDetail.setcHARVALUE(value);
                            } else {
                                customPropertyDetail.setlOVID(customPropertyLOVs.get(jk).getID());
                            }

                            saveCustomPropertyList.add(customPropertyDetail);

                        }

                        editTextGlobal.setText(value);
                        updateMandatory(objectPropertiesList.getFieldName(), value);
                        snagEdited();
                    }
                });

            }

        } catch (Exception e) {
            Log.d("EditSnagFragment1", "getCustomPropertyLovResponse: " + e.getMessage());
        }
    }

    @Override
    public void getCustomPropertyLOVResponseError(String errorMessage) {
        try {
            pd.dismiss();
        } catch (Exception e) {
            Log.d("EditSnagFragment1", "getCustomPropertyLOVResponseError: " + e.getMessage());
        }
    }

    /**
     * Only the first saved entry whose name matches the custom property at [i][j] is removed.
     * Nulls are then purged from the whole list.
     */
    private void addRemoveCustomPropertyDefaultLoad(List<CustomPropertyDetail> customPropertyDetail, List<CustomPropertyDefectAndNcr> objectPropertiesList, int i, int j) {
        if (customPropertyDetail.size() > 0) {
            for (int l = 0; l < customPropertyDetail.size(); l++) {
                if (customPropertyDetail.get(l).getcHARFIELD().equals(objectPropertiesList.get(i).getCustomProperties().get(j).getFieldName())) {
                    customPropertyDetail.remove(l);
                    customPropertyDetail.add(l, null);
                    break;
                }
            }
        }
        // remove(null) drops one null per call, so the loop runs until none are left.
        while (customPropertyDetail.remove(null)) {
        }
    }


    /**
     * Every property whose name matches, ignoring case, gets the new display value.
     */
    private void updateMandatory(String fieldName, String displayValue) {
        for (ObjectPropertiesList objectPropertiesList : objectPropertiesListListGlobal) {
            if (objectPropertiesList.getFieldName().equalsIgnoreCase(fieldName)) {
                objectPropertiesList.setDisplayValue(displayValue);
            }
        }
    }


    private void controlOpener(final ObjectPropertiesList objectPropertiesList_, final EditText editText) {
        try {

            editTextGlobal = editText;

            // to create custom number picker
            if ((objectPropertiesList_.getDataType() == 0 || objectPropertiesList_.getDataType() == 2) && objectPropertiesList_.getLovType() == 0) {
                Objects.requireNonNull(getContext());

                int precision = objectPropertiesList_.getPrecision();
                int scale = objectPropertiesList_.getScale();
                String fieldDescription = objectPropertiesList_.getFieldDescription();
                String editTextValue = editText.getText().toString();


                NumberPickerDialog numberPickerDialog = new NumberPickerDialog(getContext(), precision, scale, fieldDescription, editTextValue);
                numberPickerDialog.show();
                numberPickerDialog.setNumberPickerDialogListener(new NumberPickerDialogListener() {
                    @Override
                    public void numberpickerdialogvalue(String valueToUpdate) {


                        // remove old
                        if (saveCustomPropertyList.size() > 0) {
                            // Unlike the LOV listeners, this loop stops at the first saved entry
                            // for the field, so any further entries with the same name stay.
                            for (int i = 0; i < saveCustomPropertyList.size(); i++) {
                                if (saveCustomPropertyList.get(i).getcHARFIELD().equals(objectPropertiesList_.getFieldName())) {
                                    saveCustomPropertyList.remove(i);
                                    saveCustomPropertyList.add(i, null);
                                    break;
                                }
                            }
                        }
                        while (saveCustomPropertyList.remove(null)) {
                        }

                        // save the entered value
                        CustomPropertyDetail customPropertyDetail = new CustomPropertyDetail();
                        customPropertyDetail.setcHARFIELD(objectPropertiesList_.getFieldName());
                        customPropertyDetail.setcHARVALUE(valueToUpdate);
                        saveCustomPropertyList.add(customPropertyDetail);


                        editText.setText(valueToUpdate);
                        updateMandatory(objectPropertiesList_.getFieldName(), valueToUpdate);
                        snagEdited();
                    }

                    @Override
                    public void numberpickerdialogCanceled() {
                    }

                });
            }

            // to create custom date picker
            if (objectPropertiesList_.getDataType() == 3) {

                date_from = "customPropertyDate";
                String dateToUpdate = editText.getText().toString();

                // The pattern must match how the field text was written. Empty text or a mismatch
                // fails to parse, and the picker then opens at myCalendar_custom.
                String formateToParse = sharedpreferences.getString("CommonDateFormat", "dd/MMM/yyyy hh:mm aaa");
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat(formateToParse
                        , Locale.getDefault());
                Date dateForMilliseconds = null;
                try {
                    dateForMilliseconds = simpleDateFormat.parse(dateToUpdate);
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                if (dateForMilliseconds != null) {
                    int date = Integer.parseInt(DateFormat.format("dd", dateForMilliseconds).toString());
                    int month = Integer.parseInt(DateFormat.format("MM", dateForMilliseconds).toString());
                    int year = Integer.parseInt(DateFormat.format("yyyy", dateForMilliseconds).toString());
                    // The date picker is built with the 1-based month from "MM", which is one too
                    // high for it. The updateDate call below corrects this with month - 1, so
                    // month 3 in the text becomes picker index 2. Keep both calls together.
                    DatePickerDialog datePickerDialog = new DatePickerDialog(getContext(), this.date_for_custom, year, month, date);
                    datePickerDialog.getDatePicker().updateDate(year, month - 1, date);
                    datePickerDialog.show();
                } else {
                    // myCalendar_custom must already be set, or this throws and is only logged.
                    DatePickerDialog datePickerDialog = new DatePickerDialog(getContext(), this.date_for_custom, myCalendar_custom
                            .get(Calendar.YEAR), myCalendar_custom.get(Calendar.MONTH),
                            myCalendar_custom.get(Calendar.DAY_OF_MONTH));
                    datePickerDialog.show();
                }


            }

            // to show lov
            if (objectPropertiesList_.getLovType() == 1 && objectPropertiesList_.getIsMultipleLOV() == 0) {
                customPropertyCalledFrom = "single Lov";
                MobileObjectFieldSettings mobileObjectFieldSettings = new MobileObjectFieldSettings();
                // The LOV request uses the field's internal default value id and name as its class
                // id and field name.
                mobileObjectFieldSettings.setClassId(objectPropertiesList_.getDefaultValueInternalId());
                mobileObjectFieldSettings.setFieldName(objectPropertiesList_.getDefaultValueInternal());
                callLovSection(mobileObjectFieldSettings);
            }

            // to show lov
            if (objectPropertiesList_.getLovType() == 1 && objectPropertiesList_.getIsMultipleLOV() == 1) {
                customPropertyCalledFrom = "multiple Lov";
                MobileObjectFieldSettings mobileObjectFieldSettings = new MobileObjectFieldSettings();
                mobileObjectFieldSettings.setClassId(objectPropertiesList_.getDefaultValueInternalId());
                mobileObjectFieldSettings.setFieldName(objectPropertiesList_.getDefaultValueInternal());
                callLovSection(mobileObjectFieldSettings);
            }

            // to show lov
            if (objectPropertiesList_.getLovType() == 2) {
                customPropertyCalledFrom = "wrench Lov";
                MobileObjectFieldSettings mobileObjectFieldSettings = new MobileObjectFieldSettings();
                mobileObjectFieldSettings.setClassId(objectPropertiesList_.getDefaultValueInternalId());
                mobileObjectFieldSettings.setFieldName(objectPropertiesList_.getDefaultValueInternal());
                callLovSection(mobileObjectFieldSettings);
            }
        } catch (Exception e) {
            Log.d("EditSnagFragment1", "controlOpener: " + e.getMessage());
        }

    }

    private void callLovSection(MobileObjectFieldSettings mobileObjectFieldSettings) {
        try {
            int linkedOrderId = 0;
            // A null or empty order id is sent as 0. A non-numeric one throws before any request
            // is made, so the progress dialog is never shown.
            if (orderId != null && !orderId.equalsIgnoreCase(""))
                linkedOrderId = Integer.parseInt(orderId);
            DocumentAddPresenter addPresenter = new DocumentAddPresenter(this);
            addPresenter.getCustomPropertyLov(mobileObjectFieldSettings, -1, EnumeratorValues.Objects.Snag.getObjects(), linkedOrderId, 20, -1, null);
            // The LOV response and error callbacks above are what dismiss this dialog.
            pd.show();
        } catch (Exception ex) {
            Log.d("EditSnagFragment1", "callLovSection: ");
        }
    }

    private void showChooser() {
        // startActivityForResult hands this request code back with the result, so the result
        // handler must check for the same value.
        int PICK_IMAGE_MULTIPLE = 6384;
        try {

            Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setType("image/*");

            // allow multiple selection, local files only
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
            // Selection can span several images, and only documents already on the device are
            // offered.
            intent.putExtra(Intent.EXTRA_LOCAL_ONLY, true);

            startActivityForResult(intent, PICK_IMAGE_MULTIPLE);

        } catch (Exception e) {
            Log.d("e", e.toString());
        }
    }


}
