package com.app.wrench.smartprojectipms.Tabs_Create_Issue;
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
import com.app.wrench.smartprojectipms.interfaces.NumberPickerDialogListener;
import com.app.wrench.smartprojectipms.interfaces.OnMultipleFileUploaded;
import com.app.wrench.smartprojectipms.model.DefectAndNcr.CustomPropertyDetail;
import com.app.wrench.smartprojectipms.model.Documents.ObjectPropertiesList;
import com.app.wrench.smartprojectipms.model.NumberGeneration.BlockDetails;
import com.app.wrench.smartprojectipms.model.NumberGeneration.GeneratedNumberResponse;
import com.app.wrench.smartprojectipms.model.NumberGeneration.NumberingBlocksResponse;
import com.app.wrench.smartprojectipms.model.NumberGeneration.NumberingTemplateList;
import com.app.wrench.smartprojectipms.model.NumberGeneration.NumberingTemplateResponse;
import com.app.wrench.smartprojectipms.model.Utilities.CustomPropertyLOV;
import com.app.wrench.smartprojectipms.model.Utilities.CustomPropertyLOVResponse;
import com.app.wrench.smartprojectipms.model.Utilities.MobileObjectFieldSettings;
import com.app.wrench.smartprojectipms.presenter.CreateTimeSheetPresenter;
import com.app.wrench.smartprojectipms.presenter.DocumentAddPresenter;
import com.app.wrench.smartprojectipms.view.CreateIssueView;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

/**
 * This is the first tab of issue creation. It fills in the issue number through the numbering
 * callbacks and edits custom properties through number, date and LOV pickers. Chosen values are
 * kept in saveCustomPropertyList, keyed by field name.
 */
public class CreateIssueTab1Fragment extends Fragment implements CreateIssueView, View.OnClickListener, OnMultipleFileUploaded, TokenCompleteTextView.TokenListener<Person>, AdapterView.OnItemSelectedListener {

    DatePickerDialog.OnDateSetListener date, date_for_custom;
    String date_from = "";
    EditText editTextGlobal;
    CommonService commonService;
    EditText snag_num;
    SharedPreferences sharedpreferences;
    SharedPreferences.Editor editor;
    List<CustomPropertyDetail> saveCustomPropertyList, saveCustomPropertyListTemp;
    DocumentAddPresenter documentAddPresenter;
    int templateId;
    Calendar myCalendar_custom;
    String project_number_shrd;
    TransparentProgressDialog pd;
    String order_id;
    String customPropertyCalledFrom = "";

    @Override
    public void getCustomPropertyResponseDataError(String errorMessage) {
        try {
            // The catch covers a pd that is null or already gone, so an error callback never
            // throws.
            pd.dismiss();
        } catch (Exception e) {
            Log.d("CreateIsueTab1Fragment", "getcusResponseError: " + e.getMessage());
        }
    }

    @Override
    public void getCustomPropertyLOVResponse(CustomPropertyLOVResponse customPropertyLOVResponse) {
        try {
            pd.dismiss();
            // The dialog is built only when commonService.showError returns true for the
            // response's error message.
            if (commonService.showError(customPropertyLOVResponse.getErrorMsg(), getContext())) {
                ObjectPropertiesList objectPropertiesListCproperty = (ObjectPropertiesList) editTextGlobal.getTag();
                List<CustomPropertyLOV> list = new ArrayList<>();
                if (objectPropertiesListCproperty.getLovType() == 2) {
                    // For lovType 2, preselection comes from the field's current text, not from
                    // saved ids. Each comma-separated piece is compared untrimmed and
                    // case-insensitively with every description. A description listed twice in the
                    // response is added twice.
                    String[] strArray = editTextGlobal.getText().toString().split(",");
                    for (int j = 0; j < strArray.length; j++) {
                        for (int i = 0; i < customPropertyLOVResponse.getCustomPropertyLOVValues().size(); i++) {
                            if (customPropertyLOVResponse.getCustomPropertyLOVValues().get(i).getValueDescription() != null) {
                                if (strArray[j].equalsIgnoreCase(customPropertyLOVResponse.getCustomPropertyLOVValues().get(i).getValueDescription())) {
                                    list.add(customPropertyLOVResponse.getCustomPropertyLOVValues().get(i));
                                }
                            }
                        }
                    }
                } else {
                    // The temp list is rebuilt on every response so that saved values of a
                    // previously opened field are not counted as selections for this one.
                    saveCustomPropertyListTemp.clear();
                    for (int i = 0; i < saveCustomPropertyList.size(); i++) {
                        // A saved entry with a null field name throws here. The outer catch then
                        // swallows it, and no dialog opens.
                        if (saveCustomPropertyList.get(i).getcHARFIELD().equalsIgnoreCase(objectPropertiesListCproperty.getFieldName())) {
                            saveCustomPropertyListTemp.add(saveCustomPropertyList.get(i));
                        }
                    }
                    if (saveCustomPropertyListTemp.size() > 0) {
                        for (int j = 0; j < customPropertyLOVResponse.getCustomPropertyLOVValues().size(); j++) {
                            int k = 0;
                            // This do-while runs at least once, which the size check above makes
                            // legal. A break leaves k below size. Running out of entries leaves k
                            // equal to size, which the check after the loop uses to mark the value
                            // unselected.
                            do {
                                if (saveCustomPropertyListTemp.get(k).getlOVID() != null) {
                                    if (saveCustomPropertyListTemp.get(k).getlOVID().intValue() == customPropertyLOVResponse.getCustomPropertyLOVValues().get(j).getID()) {
                                        // An lOVID of 0 is never treated as a selection, even when
                                        // a list value has ID 0.
                                        if (saveCustomPropertyListTemp.get(k).getlOVID().intValue() != 0) {
                                            customPropertyLOVResponse.getCustomPropertyLOVValues().get(j).setIsSelected(1);
                                            break;
                                        }
                                    }
                                }
                                k++;
                            } while (saveCustomPropertyListTemp.size() != k);
                            if (saveCustomPropertyListTemp.size() == k) {
                                customPropertyLOVResponse.getCustomPropertyLOVValues().get(j).setIsSelected(0);
                            }
                        }
                    }
                    for (int i = 0; i < customPropertyLOVResponse.getCustomPropertyLOVValues().size(); i++) {
                        if (customPropertyLOVResponse.getCustomPropertyLOVValues().get(i).getIsSelected() == 1) {
                            list.add(customPropertyLOVResponse.getCustomPropertyLOVValues().get(i));
                        }
                    }
                }
                // customPropertyCalledFrom is the value controlOpener set just before the request.
                // It picks the dialog, and "wrench Lov" shares the single-select dialog.
                if (customPropertyCalledFrom.equalsIgnoreCase("multiple Lov")) {
                    CommonLovDialogMultiple dialogCommonLov = new CommonLovDialogMultiple(Objects.requireNonNull(getActivity()), customPropertyLOVResponse.getCustomPropertyLOVValues(), list, objectPropertiesListCproperty.getFieldDescription());
                    dialogCommonLov.show();
                    dialogCommonLov.setCommonLovDialogMultipleListener(selectedLOV -> {
                        if (saveCustomPropertyList.size() != 0) {
                            for (int i = 0; i < saveCustomPropertyList.size(); i++) {
                                if (saveCustomPropertyList.get(i).getcHARFIELD().equals(objectPropertiesListCproperty.getFieldName())) {
                                    // The entry is swapped for null in place so the list keeps its
                                    // size and indices during the scan, letting every entry for
                                    // this field be found. The do-while below then strips all the
                                    // nulls in one pass.
                                    saveCustomPropertyList.remove(i);
                                    saveCustomPropertyList.add(i, null);
                                }
                            }
                            do {
                            } while (saveCustomPropertyList.remove(null));
                        }
                        String selectedLOVString = "";
                        for (int i = 0; i < selectedLOV.size(); i++) {
                            // The first item is added without a separator, so three picks give
                            // "A,B,C". An empty selection clears the field text and leaves no
                            // saved entry for it.
                            if (selectedLOVString.equalsIgnoreCase("")) {
                                selectedLOVString = selectedLOVString + selectedLOV.get(i).getValueDescription();
                            } else {
                                selectedLOVString = selectedLOVString + "," + selectedLOV.get(i).getValueDescription();
                            }
                            // In the multiple-LOV dialog each selected value is saved as its own
                            // entry with its LOV id.
                            CustomPropertyDetail saveCustomProperty = new CustomPropertyDetail();
                            saveCustomProperty.setcHARFIELD(objectPropertiesListCproperty.getFieldName());
                            saveCustomProperty.setcHARVALUE(selectedLOV.get(i).getValueDescription());
                            saveCustomProperty.setlOVID(selectedLOV.get(i).getID());
                            saveCustomPropertyList.add(saveCustomProperty);
                        }
                        editTextGlobal.setText(selectedLOVString);
                        updateMandatory(objectPropertiesListCproperty.getFieldName(), selectedLOVString);
                    });
                }
                if (customPropertyCalledFrom.equalsIgnoreCase("single Lov") || customPropertyCalledFrom.equalsIgnoreCase("wrench Lov")) {
                    CommonLovDialogSingle dialogCommonLov = new CommonLovDialogSingle(Objects.requireNonNull(getActivity()), customPropertyLOVResponse.getCustomPropertyLOVValues(), list, objectPropertiesListCproperty.getFieldDescription(), objectPropertiesListCproperty.getLovType());
                    dialogCommonLov.show();
                    dialogCommonLov.setCommonLovDialogMultipleListener(selectedLOV -> {
                        if (saveCustomPropertyList.size() != 0) {
                            for (int i = 0; i < saveCustomPropertyList.size(); i++) {
                                if (saveCustomPropertyList.get(i).getcHARFIELD().equals(objectPropertiesListCproperty.getFieldName())) {
                                    saveCustomPropertyList.remove(i);
                                    saveCustomPropertyList.add(i, null);
                                }
                            }
                            do {
                            } while (saveCustomPropertyList.remove(null));
                        }
                        String selectedLOVString = "";
                        for (int i = 0; i < selectedLOV.size(); i++) {
                            // The text shown for lovType 2 is built from getValue. Other types use
                            // the description, which is also what gets stored as the value.
                            if (objectPropertiesListCproperty.getLovType() == 2) {
                                if (selectedLOVString.equalsIgnoreCase("")) {
                                    selectedLOVString = selectedLOVString + selectedLOV.get(i).getValue();
                                } else {
                                    selectedLOVString = selectedLOVString + "," + selectedLOV.get(i).getValue();
                                }
                            } else {
                                if (selectedLOVString.equalsIgnoreCase("")) {
                                    selectedLOVString = selectedLOVString + selectedLOV.get(i).getValueDescription();
                                } else {
                                    selectedLOVString = selectedLOVString + "," + selectedLOV.get(i).getValueDescription();
                                }
                            }
                            CustomPropertyDetail saveCustomProperty = new CustomPropertyDetail();
                            saveCustomProperty.setcHARFIELD(objectPropertiesListCproperty.getFieldName());
                            saveCustomProperty.setcHARVALUE(selectedLOV.get(i).getValueDescription());
                            // For lovType 2 no LOV id is stored, and each entry holds the joined
                            // string built so far. Picking values A then B saves "A" and then
                            // "A,B" under the same field.
                            if (objectPropertiesListCproperty.getLovType() == 2) {
                                saveCustomProperty.setcHARVALUE(selectedLOVString);
                            } else {
                                saveCustomProperty.setlOVID(selectedLOV.get(i).getID());
                            }
                            saveCustomPropertyList.add(saveCustomProperty);
                        }
                        editTextGlobal.setText(selectedLOVString);
                        updateMandatory(objectPropertiesListCproperty.getFieldName(), selectedLOVString);

                    });
                }
            }
        } catch (Exception e) {
            Log.d("CreateIsueTab1Fragment", "getCustomPropertyResponse: " + e.getMessage());
        }
    }

    @Override
    public void getCustomPropertyLOVResponseError(String errorMessage) {
        try {
            pd.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * This opens the editor that matches the field's data type and LOV type. The EditText is kept
     * in editTextGlobal so that the LOV response can read its tag and write the result back.
     */
    private void controlOpener(ObjectPropertiesList objectPropertiesList, EditText editText) {
        try {
            editTextGlobal = editText;
            // Data types 0 and 2 with no LOV open a number picker limited by the field's precision
            // and scale.
            if (objectPropertiesList.getDataType() == 0 || objectPropertiesList.getDataType() == 2) {
                if (objectPropertiesList.getLovType() == 0) {
                    NumberPickerDialog np = new NumberPickerDialog(Objects.requireNonNull(getContext()), objectPropertiesList.getPrecision(), objectPropertiesList.getScale(), objectPropertiesList.getFieldDescription(), editText.getText().toString());
                    np.show();
                    np.setNumberPickerDialogListener(new NumberPickerDialogListener() {
                        @Override
                        public void numberpickerdialogvalue(String Str) {
                            if (saveCustomPropertyList.size() > 0) {
                                for (int i = 0; i < saveCustomPropertyList.size(); i++) {
                                    if (saveCustomPropertyList.get(i).getcHARFIELD().equals(objectPropertiesList.getFieldName())) {
                                        // Only the first entry for this field is replaced here,
                                        // because of the break. This is unlike the LOV listeners,
                                        // which clear every entry for the field.
                                        saveCustomPropertyList.remove(i);
                                        saveCustomPropertyList.add(i, null);
                                        break;
                                    }
                                }
                                do {
                                } while (saveCustomPropertyList.remove(null));
                            }
                            CustomPropertyDetail cp = new CustomPropertyDetail();
                            cp.setcHARFIELD(objectPropertiesList.getFieldName());
                            cp.setcHARVALUE(Str);
                            saveCustomPropertyList.add(cp);
                            editText.setText(Str);
                            updateMandatory(objectPropertiesList.getFieldName(), Str);
                        }

                        @Override
                        public void numberpickerdialogCanceled() {
                        }
                    });
                }
            }
            if (objectPropertiesList.getDataType() == 3) {
                // This marks that the picker was opened for a custom property date.
                date_from = "customPropertyDate";
                String dateValue = editText.getText().toString();
                // If no format is stored, this default is used. Text that does not parse,
                // including an empty field, leaves dateObj null. The picker then opens on
                // myCalendar_custom with the date_for_custom listener instead of date.
                String format = sharedpreferences.getString("CommonDateFormat", "dd/MMM/yyyy hh:mm aaa");
                SimpleDateFormat sdf = new SimpleDateFormat(format, Locale.getDefault());
                Date dateObj = null;
                try {
                    dateObj = sdf.parse(dateValue);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                if (dateObj != null) {

                    // DateFormat "MM" gives 1 to 12, but DatePicker months run 0 to 11. For
                    // 15/Mar/2024, inMonth is 3, so the constructor's month is one ahead.
                    // updateDate then resets it to index 2. Both lines must change together.
                    final int inDay = Integer.parseInt(DateFormat.format("dd", dateObj).toString());
                    final int inMonth = Integer.parseInt(DateFormat.format("MM", dateObj).toString());
                    final int inYear = Integer.parseInt(DateFormat.format("yyyy", dateObj).toString());
                    DatePickerDialog datePickerDialog = new DatePickerDialog(
                            getContext(), date,
                            inYear,
                            inMonth, inDay);
                    datePickerDialog.getDatePicker().updateDate(inYear, inMonth - 1, inDay);
                    datePickerDialog.show();
                } else {
                    new DatePickerDialog(getContext(), date_for_custom, myCalendar_custom.get(Calendar.YEAR), myCalendar_custom.get(Calendar.MONTH),
                            myCalendar_custom.get(Calendar.DAY_OF_MONTH)).show();
                }
            }
            // These checks are independent of the data-type checks above, so one field can open
            // both a picker and an LOV request.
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
            Log.d("CreateIsueTab1Fragment", "controlOpener: " + e.getMessage());
        }
    }

    private void callLovSection(MobileObjectFieldSettings mobileObjectFieldSettings) {
        try {
            int jobId;
            // A null or empty order_id sends job id 0. A non-numeric order_id throws, and the
            // catch skips the request and the progress dialog.
            if (order_id != null && !order_id.equalsIgnoreCase("")) {
                jobId = Integer.parseInt(order_id);
            } else {
                jobId = 0;
            }
            // This replaces the shared presenter that the numbering callbacks also use.
            documentAddPresenter = new DocumentAddPresenter(this);
            documentAddPresenter.getCustomPropertyLov(mobileObjectFieldSettings, -1,
                    70,
                    jobId, 20, -1, null);
            // The progress dialog is shown after the request is sent. Each response and error
            // callback dismisses it.
            pd.show();
        } catch (Exception e) {
            Log.d("CreateIsueTab1Fragment", "callLovSection: ");
        }
    }

    /**
     * This is step one of the numbering chain: template, then blocks, then generated number, then
     * custom property data. Each step starts the next only when commonService.checkConnection()
     * passes, so a lost connection stops the chain with the dialog dismissed.
     */
    @Override
    public void createNumberingTemplate(NumberingTemplateResponse numberingTemplateResponse) {
        try {
            pd.dismiss();
            if (numberingTemplateResponse != null) {
                List<NumberingTemplateList> list = numberingTemplateResponse.getNumberingTemplateList();
                if (list != null) {
                    // Only the first template is used. An empty list throws, the catch ends the
                    // chain, and no number is generated.
                    templateId = list.get(0).getTemplateId();
                    if (commonService.checkConnection()) {
                        pd.show();
                        documentAddPresenter.getLoadNumberingBlocksPre(templateId);
                    }
                }
            }
        } catch (Exception e) {
            Log.d("CreateIsueTab1Fragment", "createLoadNumberingBlocks: " + e.getMessage());
        }
    }

    @Override
    public void createNumberingTemplateError(String errorMessage) {
        pd.dismiss();
    }

    @Override
    public void createLoadNumberingBlocks(NumberingBlocksResponse numberingBlocksResponse, int flag) {
        try {
            pd.dismiss();
            List<BlockDetails> blocks = new ArrayList<>();
            if (numberingBlocksResponse.getNumberingBlocks() != null) {
                for (int i = 0; i < numberingBlocksResponse.getNumberingBlocks().size(); i++) {
                    BlockDetails blockDetails = new BlockDetails();
                    blockDetails.setBlockId(numberingBlocksResponse.getNumberingBlocks().get(i).getBlockId());
                    blockDetails.setBlockType(numberingBlocksResponse.getNumberingBlocks().get(i).getBlockType());
                    // Every block is sent with process id 1.
                    blockDetails.setProcessId(1);
                    // Only these two block codes get a value. Other blocks are sent with id and
                    // type only. A null default value throws and stops the chain.
                    if (numberingBlocksResponse.getNumberingBlocks().get(i).getBlockCode().equalsIgnoreCase("Project ID_INTERNAL")) {
                        if (numberingBlocksResponse.getNumberingBlocks().get(i).getDefaultValue().equalsIgnoreCase("")) {
                            // An empty default falls back to the project number held in
                            // project_number_shrd.
                            blockDetails.setBlockValue(project_number_shrd);
                        } else {
                            blockDetails.setBlockValue(numberingBlocksResponse.getNumberingBlocks().get(i).getDefaultValue());
                        }
                    }
                    if (numberingBlocksResponse.getNumberingBlocks().get(i).getBlockCode().equalsIgnoreCase("Issue Category_INTERNAL")) {
                        if (numberingBlocksResponse.getNumberingBlocks().get(i).getDefaultValue().equalsIgnoreCase("")) {
                            blockDetails.setBlockValue("ISSUE");
                        } else {
                            blockDetails.setBlockValue(numberingBlocksResponse.getNumberingBlocks().get(i).getDefaultValue());
                        }
                    }
                    blocks.add(blockDetails);
                }
            }
            if (commonService.checkConnection()) {
                pd.show();
                documentAddPresenter.generateNumber(templateId, blocks);
            }
        } catch (Exception e) {
            Log.d("CreateIsueTab1Fragment", "createLoadNumberingBlocks: " + e.getMessage());
        }
    }

    @Override
    public void createLoadNumberingBlocksError(String errorMessage) {
        pd.dismiss();
    }

    @Override
    public void createGenerateNumber(GeneratedNumberResponse generatedNumberResponse) {
        try {
            pd.dismiss();
            if (generatedNumberResponse != null) {
                // When the server reports an error, the number field is left untouched. Custom
                // properties are still loaded below.
                if (generatedNumberResponse.getErrorMsg() == null) {
                    if (generatedNumberResponse.getGeneratedNumbers() != null) {
                        if (generatedNumberResponse.getGeneratedNumbers().size() > 0) {
                            String generetedNo = generatedNumberResponse.getGeneratedNumbers().get(0).getGeneratedNumbers();
                            snag_num.setText(generetedNo);
                            // The flag is written only for a non-empty number. A null or empty
                            // result leaves any earlier "yes" in place.
                            if (generetedNo != null && !generetedNo.equalsIgnoreCase("")) {
                                editor = sharedpreferences.edit();
                                editor.putString("isSnagNumLoaded", "yes");
                                editor.apply();
                            }
                        }
                    }
                }
            }
            // This runs whatever the number result was, so custom property data is requested even
            // when numbering failed.
            if (commonService.checkConnection()) {
                pd.show();
                CreateTimeSheetPresenter createTimeSheetPresenter = new CreateTimeSheetPresenter(this);
                createTimeSheetPresenter.getCustomPropertyData(20, EnumeratorValues.Objects.Issues.getObjects());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void createGeneratedNumberError(String errorMessage) {
        try {
            pd.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
