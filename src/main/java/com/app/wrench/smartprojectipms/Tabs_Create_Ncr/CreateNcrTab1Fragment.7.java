package com.app.wrench.smartprojectipms.Tabs_Create_Ncr;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import com.app.wrench.smartprojectipms.CommonLovDialogMultiple;
import com.app.wrench.smartprojectipms.CommonLovDialogSingle;
import com.app.wrench.smartprojectipms.CommonService;
import com.app.wrench.smartprojectipms.Enumeratorhandler.EnumeratorValues;
import com.app.wrench.smartprojectipms.NumberPickerDialog;
import com.app.wrench.smartprojectipms.TokenAutoComplete.Person;
import com.app.wrench.smartprojectipms.TokenAutoComplete.TokenCompleteTextView;
import com.app.wrench.smartprojectipms.TransparentProgressDialog;
import com.app.wrench.smartprojectipms.interfaces.CreateNcrView;
import com.app.wrench.smartprojectipms.interfaces.NumberPickerDialogListener;
import com.app.wrench.smartprojectipms.interfaces.OnMultipleFileUploaded;
import com.app.wrench.smartprojectipms.model.DefectAndNcr.CustomPropertyDetail;
import com.app.wrench.smartprojectipms.model.Documents.ObjectPropertiesList;
import com.app.wrench.smartprojectipms.model.Utilities.CustomPropertyLOV;
import com.app.wrench.smartprojectipms.model.Utilities.CustomPropertyLOVResponse;
import com.app.wrench.smartprojectipms.model.Utilities.MobileObjectFieldSettings;
import com.app.wrench.smartprojectipms.presenter.DocumentAddPresenter;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

/**
 * Fragment that collects custom property values for an NCR. Each chosen value becomes a
 * CustomPropertyDetail in saveCustomPropertyList, keyed by field name in cHARFIELD.
 */
public class CreateNcrTab1Fragment extends Fragment implements CreateNcrView,
        View.OnClickListener, OnMultipleFileUploaded, TokenCompleteTextView.TokenListener<Person>, AdapterView.OnItemSelectedListener {

    CommonService commonService;
    TransparentProgressDialog pd;

    DocumentAddPresenter documentAddPresenter;
    SharedPreferences sharedpreferences;
    String date_from = "";

    List<CustomPropertyDetail> saveCustomPropertyList;
    /**
     * Scratch list refilled in getCustomPropertyLOVResponse with the saved entries of the field
     * whose list was requested.
     */
    List<CustomPropertyDetail> saveCustomPropertyListTemp;
    String customPropertyCalledFrom = "";
    EditText editTextGlobal;
    DatePickerDialog.OnDateSetListener date_for_custom;
    Calendar myCalendar_custom;

    String order_id;

    DatePickerDialog.OnDateSetListener date;


    /**
     * Opens the editor that matches the property's data type and LOV type. The checks below are
     * separate ifs, not else-ifs, so one item can match more than one of them.
     */
    private void controlOpener(ObjectPropertiesList item , EditText editText) {
        try {
            // The LOV reply arrives later, so the field is kept here. Its tag must hold the
            // ObjectPropertiesList, because the response handler casts it back.
            editTextGlobal = editText;
            if (item.getDataType() == 0 || item.getDataType() == 2) {
                if (item.getLovType() == 0) {
                    Context context = getContext();
                    Objects.requireNonNull(context);
                    NumberPickerDialog numberPickerDialog = new NumberPickerDialog((Context) context, item.getPrecision(),
                            item.getScale(), item.getFieldDescription(), editText.getText().toString());
                    numberPickerDialog.show();
                    numberPickerDialog.setNumberPickerDialogListener(new NumberPickerDialogListener() {
                        @Override
                        public void numberpickerdialogvalue(String message) {
                            if (saveCustomPropertyList.size() > 0) {
                                for (int i = 0; i < saveCustomPropertyList.size(); i++) {
                                    if (saveCustomPropertyList.get(i).getcHARFIELD().equals(item.getFieldName())) {
                                        saveCustomPropertyList.remove(i);
                                        // The match is swapped for a null instead of removed so
                                        // the indexes stay stable. The nulls are then stripped in
                                        // one pass. This branch stops at the first match, so only
                                        // one entry per field is replaced.
                                        saveCustomPropertyList.add(i, null);
                                        break;
                                    }
                                }
                                while (saveCustomPropertyList.remove(null)) {
                                    ;
                                }
                            }
                            CustomPropertyDetail customPropertyDetail = new CustomPropertyDetail();
                            customPropertyDetail.setcHARFIELD(item.getFieldName());
                            customPropertyDetail.setcHARVALUE(message);
                            // A number field keeps a single entry holding the picked text, with no
                            // lOVID.
                            saveCustomPropertyList.add(customPropertyDetail);
                            editText.setText(message);
                            updateMandatory(item.getFieldName() , message);
                        }

                        @Override
                        public void numberpickerdialogCanceled() {
                        }
                    });

                }
            }
            if (item.getDataType() == 3) {
                date_from = "customPropertyDate";
                String currentDate = editText.getText().toString();
                // Falls back to this pattern when no date format is stored. The field text must
                // match the pattern, or parsing fails and the current calendar date is shown
                // instead. An empty field also takes that fallback.
                String dateFormat = sharedpreferences.getString("CommonDateFormat", "dd/MMM/yyyy hh:mm aaa");
                SimpleDateFormat dateformat = new SimpleDateFormat(dateFormat, Locale.getDefault());
                Date date = null;
                try {
                    date = dateformat.parse(currentDate);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                if (date != null) {
                    int day = Integer.parseInt(DateFormat.format("dd", date).toString());
                    int month = Integer.parseInt(DateFormat.format("MM", date).toString());
                    int year = Integer.parseInt(DateFormat.format("yyyy", date).toString());
                    // The "MM" value is 1 to 12, but DatePickerDialog months start at 0. The
                    // constructor alone would show one month late, and the updateDate below
                    // corrects it. For example, 15/Mar/2024 gives month 3, the constructor would
                    // show April, and updateDate(2024, 2, 15) shows March.
                    DatePickerDialog dialog = new DatePickerDialog(this.getContext(), this.date, year, month, day);
                    dialog.getDatePicker().updateDate(year, month - 1, day);
                    dialog.show();
                } else {
                    // Calendar fields 1, 2 and 5 are YEAR, MONTH (0-based) and DAY_OF_MONTH.
                    new DatePickerDialog(this.getContext(), this.date_for_custom, this.myCalendar_custom.get(1),
                            this.myCalendar_custom.get(2), this.myCalendar_custom.get(5)).show();
                }
            }

            if (item.getLovType() == 1 && item.getIsMultipleLOV() == 0) {
                // These tag strings must match the ones compared in getCustomPropertyLOVResponse,
                // because that is how the reply picks the single or multiple dialog.
                customPropertyCalledFrom = "single Lov";
                MobileObjectFieldSettings mobileObjectFieldSettings = new MobileObjectFieldSettings();
                mobileObjectFieldSettings.setClassId(item.getDefaultValueInternalId());
                mobileObjectFieldSettings.setFieldName(item.getDefaultValueInternal());
                callLovSection(mobileObjectFieldSettings);
            }

            if (item.getLovType() == 1 && item.getIsMultipleLOV() == 1) {
                customPropertyCalledFrom = "multiple Lov";
                MobileObjectFieldSettings mobileObjectFieldSettings = new MobileObjectFieldSettings();
                mobileObjectFieldSettings.setClassId(item.getDefaultValueInternalId());
                mobileObjectFieldSettings.setFieldName(item.getDefaultValueInternal());
                callLovSection(mobileObjectFieldSettings);
            }

            if (item.getLovType() == 2) {
                customPropertyCalledFrom = "wrench Lov";
                MobileObjectFieldSettings mobileObjectFieldSettings = new MobileObjectFieldSettings();
                mobileObjectFieldSettings.setClassId(item.getDefaultValueInternalId());
                mobileObjectFieldSettings.setFieldName(item.getDefaultValueInternal());
                callLovSection(mobileObjectFieldSettings);
            }

        } catch (Exception e) {
            Log.d("CreateNcrTab1Fragment", "controlOpener: " + e.getMessage());
        }

    }

    /**
     * Requests the LOV values for a field. Nothing is sent and no progress dialog is shown unless
     * ncr_type is "safety" or "quality".
     */
    private void callLovSection(MobileObjectFieldSettings mobileObjectFieldSettings) {
        try {
            int orderId = 0;
            // A null or empty order id is sent as 0. A non-numeric one throws and is caught, so no
            // request is made.
            if (order_id != null && !order_id.equalsIgnoreCase("")) {
                orderId = Integer.parseInt(order_id);
            }
            documentAddPresenter = new DocumentAddPresenter(this);
            if (sharedpreferences.getString("ncr_type", "").equalsIgnoreCase("safety")) {
                documentAddPresenter.getCustomPropertyLov(mobileObjectFieldSettings, -1, EnumeratorValues.Objects.NCRSafety.getObjects(),
                        orderId, 22, -1, null);
                // The progress dialog is shown after the call is issued. Both the reply handler
                // and the error handler dismiss it.
                pd.show();
            } else if (sharedpreferences.getString("ncr_type", "").equalsIgnoreCase("quality")) {
                documentAddPresenter.getCustomPropertyLov(mobileObjectFieldSettings, -1, EnumeratorValues.Objects.NCRQuality.getObjects(),
                        orderId, 21, -1, null);
                pd.show();
            }
        } catch (Exception e) {
            Log.d("CreateNcrTab1Fragment", "callLovSection: ");
        }

    }

    @Override
    public void getCustomPropertyResponseDataError(String error) {
        try {
            pd.dismiss();
        } catch (Exception e) {
            Log.d("CreateNcrTab1Fragment", "getcusResponseError: " + e.getMessage());
        }

    }

    @Override
    public void getCustomPropertyLOVResponse(CustomPropertyLOVResponse data) {
        try {
            pd.dismiss();
            // The dialogs open only when showError returns true for the reply's error message.
            if (commonService.showError(data.getErrorMsg(), getContext())) {
                ObjectPropertiesList objectPropertiesList = (ObjectPropertiesList) editTextGlobal.getTag();
                List<CustomPropertyLOV> temp_list = new ArrayList<>();
                // For LOV type 2, preselection matches the comma-separated field text against
                // value descriptions, ignoring case. A value named twice in the text is added
                // twice.
                if (objectPropertiesList.getLovType().intValue() == 2) {
                    String[] strarray = editTextGlobal.getText().toString().split( ",");
                    for (int j = 0; j < strarray.length; j++) {
                        for (int i = 0; i < data.getCustomPropertyLOVValues().size(); i++) {
                            if ((data.getCustomPropertyLOVValues().get(i)).getValueDescription() != null
                                    && strarray[j].equalsIgnoreCase(data.getCustomPropertyLOVValues().get(i).getValueDescription())) {
                                temp_list.add(data.getCustomPropertyLOVValues().get(i));
                            }
                        }
                    }
                } else {
                    // For other LOV types, preselection uses the saved lOVIDs of this field. A
                    // null or 0 lOVID never matches. If the field has no saved entries, the
                    // isSelected flags from the reply are kept as they are.
                    saveCustomPropertyListTemp.clear();
                    for (int i = 0; i < saveCustomPropertyList.size(); i++) {
                        if (saveCustomPropertyList.get(i).getcHARFIELD().equalsIgnoreCase(objectPropertiesList.getFieldName())) {
                            saveCustomPropertyListTemp.add(saveCustomPropertyList.get(i));
                        }
                    }

                    if (saveCustomPropertyListTemp.size() > 0) {
                        for (int j = 0; j < data.getCustomPropertyLOVValues().size(); j++) {
                            int i;
                            for (i = 0; i < saveCustomPropertyListTemp.size(); i++) {
                                if (saveCustomPropertyListTemp.get(i).getlOVID() != null
                                        && saveCustomPropertyListTemp.get(i).getlOVID().intValue() == data.getCustomPropertyLOVValues().get(j).getID()
                                        && saveCustomPropertyListTemp.get(i).getlOVID().intValue() != 0) {
                                    data.getCustomPropertyLOVValues().get(j).setIsSelected(1);
                                    break;
                                }
                            }
                            // The inner loop ran to the end without a break, so no saved entry
                            // matched this value and it is cleared.
                            if (saveCustomPropertyListTemp.size() == i) {
                                data.getCustomPropertyLOVValues().get(j).setIsSelected(0);
                            }
                        }
                    }
                    for (int i = 0; i < data.getCustomPropertyLOVValues().size(); i++) {
                        if (data.getCustomPropertyLOVValues().get(i).getIsSelected() == 1) {
                            temp_list.add(data.getCustomPropertyLOVValues().get(i));
                        }
                    }

                }

                if (customPropertyCalledFrom.equalsIgnoreCase("multiple Lov")) {
                    FragmentActivity activity = getActivity();
                    Objects.requireNonNull(activity);
                    CommonLovDialogMultiple commonLovDialogMultiple = new CommonLovDialogMultiple((Context) activity, data.getCustomPropertyLOVValues(), temp_list,
                            objectPropertiesList.getFieldDescription());
                    commonLovDialogMultiple.show();
                    commonLovDialogMultiple.setCommonLovDialogMultipleListener(message -> {
                        // This loop has no break, so every entry for the field is removed. The
                        // null placeholder keeps index i on the next element; a plain remove would
                        // skip it.
                        if (saveCustomPropertyList.size() != 0) {
                            for (int i = 0; i < saveCustomPropertyList.size(); i++) {
                                if (saveCustomPropertyList.get(i).getcHARFIELD().equals(objectPropertiesList.getFieldName())) {
                                    saveCustomPropertyList.remove(i);
                                    saveCustomPropertyList.add(i, null);

                                }
                            }
                            while (saveCustomPropertyList.remove(null));
                        }
                        // Builds a comma-joined text of the chosen descriptions and adds one entry
                        // per chosen value. For example, picking "A" and "B" shows "A,B" and saves
                        // two entries with their lOVIDs.
                        String dataText = "";
                        for (int i = 0; i < message.size(); i++) {
                            if (dataText.equalsIgnoreCase("")) {
                                dataText = dataText + message.get(i).getValueDescription();
                            } else {
                                dataText = dataText + "," + message.get(i).getValueDescription();
                            }
                            CustomPropertyDetail csutomPropertyDetail = new CustomPropertyDetail();
                            csutomPropertyDetail.setcHARFIELD(objectPropertiesList.getFieldName());
                            csutomPropertyDetail.setcHARVALUE(message.get(i).getValueDescription());
                            csutomPropertyDetail.setlOVID(message.get(i).getID());
                            saveCustomPropertyList.add(csutomPropertyDetail);
                        }

                        editTextGlobal.setText(dataText);
                        // The mandatory check is rerun with the new text after every change made
                        // through a dialog.
                        updateMandatory(objectPropertiesList.getFieldName() , dataText);
                    });
                }

                if (customPropertyCalledFrom.equalsIgnoreCase("single Lov") || customPropertyCalledFrom.equalsIgnoreCase("wrench Lov")) {
                    FragmentActivity activity = getActivity();
                    Objects.requireNonNull(activity);
                    CommonLovDialogSingle commonLovDialogSingle = new CommonLovDialogSingle((Context) activity, data.getCustomPropertyLOVValues(), temp_list,
                            objectPropertiesList.getFieldDescription(),objectPropertiesList.getLovType());
                    commonLovDialogSingle.show();
                    commonLovDialogSingle.setCommonLovDialogMultipleListener(message -> {
                        if (saveCustomPropertyList.size() != 0) {
                            for (int i = 0; i < saveCustomPropertyList.size(); i++) {
                                if (saveCustomPropertyList.get(i).getcHARFIELD().equals(objectPropertiesList.getFieldName())) {
                                    saveCustomPropertyList.remove(i);
                                    saveCustomPropertyList.add(i, null);

                                }
                            }
                            while (saveCustomPropertyList.remove(null));
                        }
                        String dataText = "";
                        for (int i = 0; i < message.size(); i++) {
                            // LOV type 2 shows getValue, and the other types show
                            // getValueDescription.
                            if (objectPropertiesList.getLovType().intValue() == 2) {
                                if (dataText.equalsIgnoreCase("")) {
                                    dataText = dataText + message.get(i).getValue();
                                } else {
                                    dataText = dataText + "," + message.get(i).getValue();
                                }
                            } else {
                                if (dataText.equalsIgnoreCase("")) {
                                    dataText = dataText + message.get(i).getValueDescription();
                                } else {
                                    dataText = dataText + "," + message.get(i).getValueDescription();
                                }
                            }
                            CustomPropertyDetail csutomPropertyDetail = new CustomPropertyDetail();
                            csutomPropertyDetail.setcHARFIELD(objectPropertiesList.getFieldName());
                            csutomPropertyDetail.setcHARVALUE(message.get(i).getValueDescription());
                            // For LOV type 2 the entry stores the text joined so far and no lOVID.
                            // Picking x then y adds the entries "x" and "x,y".
                            if (objectPropertiesList.getLovType().intValue() == 2) {
                                csutomPropertyDetail.setcHARVALUE(dataText);
                            } else {
                                csutomPropertyDetail.setlOVID(message.get(i).getID());
                            }
                            saveCustomPropertyList.add(csutomPropertyDetail);
                        }

                        editTextGlobal.setText(dataText);
                        updateMandatory(objectPropertiesList.getFieldName() , dataText);
                    });
                }
            }
        } catch (Exception e) {
            Log.d("CreateNcrTab1Fragment", "getCustomPropertyResponse: " +e.getMessage());
        }
    }

    @Override
    public void getCustomPropertyLOVResponseError(String error) {

        try {
            pd.dismiss();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

}
