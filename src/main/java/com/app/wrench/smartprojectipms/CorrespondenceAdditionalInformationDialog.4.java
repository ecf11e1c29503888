package com.app.wrench.smartprojectipms;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import androidx.fragment.app.DialogFragment;

import com.app.wrench.smartprojectipms.Enumeratorhandler.EnumeratorValues;
import com.app.wrench.smartprojectipms.customDataClasses.ProjectDetails;
import com.app.wrench.smartprojectipms.interfaces.NumberPickerDialogListener;
import com.app.wrench.smartprojectipms.model.Documents.AddBasicDocument;
import com.app.wrench.smartprojectipms.model.Documents.AddCorrespondenceDocument;
import com.app.wrench.smartprojectipms.model.Documents.GetDocumentPropertiesResponse;
import com.app.wrench.smartprojectipms.model.Documents.ObjectPropertiesList;
import com.app.wrench.smartprojectipms.model.Documents.SaveCustomProperty;
import com.app.wrench.smartprojectipms.model.NumberGeneration.GetDeletedNumbersResponse;
import com.app.wrench.smartprojectipms.model.Utilities.CustomPropertyLOV;
import com.app.wrench.smartprojectipms.model.Utilities.MobileObjectFieldSettings;
import com.app.wrench.smartprojectipms.model.WorkFlow.GetUserListResponse;
import com.app.wrench.smartprojectipms.presenter.AdvancedSearchPresenter;
import com.app.wrench.smartprojectipms.presenter.DocumentAddPresenter;
import com.app.wrench.smartprojectipms.view.CorrespondenceAdditionalInformatonView;
import com.app.wrench.smartprojectipms.view.ReverseMappingView;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Dialog fragment for the additional fields of a correspondence document. It receives presenter
 * results through the two view interfaces and receives picked dates as the DatePickerDialog
 * listener.
 */
public class CorrespondenceAdditionalInformationDialog extends DialogFragment implements CorrespondenceAdditionalInformatonView, ReverseMappingView, DatePickerDialog.OnDateSetListener {
    private int genealogyKey;
    AddBasicDocument addBasicDocument;
    AddCorrespondenceDocument addCorrespondenceDocument;
    private List<ProjectDetails> projectDetailsListTemp;
    private List<GetUserListResponse> getUserListTemp;

    private List<CustomPropertyLOV> customPropertyLOVListTempNew;
    private List<CustomPropertyLOV> customPropertyLovListTempNewAdd;

    List<SaveCustomProperty> saveCustomPropertyList;

    List<SaveCustomProperty> saveCustomPropertyListForNumberTemplte;
    String dateFrom = "";
    String dialogLabelCommon;

    EditText editTextCommon;

    Calendar calendar_custom;

    TransparentProgressDialog pd;
    DocumentAddPresenter documentAddPresenter;

    private GetDocumentPropertiesResponse getDocumentPropertiesResponse;
    CommonService commonService;
    List<String> stringListLov;
    /**
     * -2 is also the value restored when the order field is cleared, so it marks "no project
     * chosen".
     */
    int projectId = -2;

    SharedPreferences sharedpreferences;

    String strCustomPropertyFrom = "";

    int canChangeNumber = 1;

    EditText editTextNumber;

    int folderNumber;

    GetDeletedNumbersResponse getDeletedNumbersResponse;

    String operation = "";

    int gen_num_on_release;

    boolean state;

    /**
     * Numbering blocks are loaded only when this is above 0, so the starting -1 skips that
     * request.
     */
    int templateIdDummy = -1;
    String clicked;
    int secondClick;
    String projectIdToSendToNumbrTemplte;
    int canChangeNumberingLogic = 1;

    /**
     * Opens the picker that matches the tapped field. Every branch that needs the server checks
     * the connection first; when offline it only shows a toast.
     */
    public void controlOpener(final ObjectPropertiesList objectPropertiesList, final EditText editText) {

        // Kept in a field so the tapped EditText can still be reached after this method returns.
        editTextCommon = editText;

        switch (objectPropertiesList.getFieldName()) {
            case "ORDER_ID":
                if (commonService.checkConnection()) {
                    // The current order is added to the temp list only when the field has text and
                    // an internal id. The later lookup then starts with the existing selection in
                    // projectDetailsListTemp.
                    if (!editText.getText().toString().equalsIgnoreCase("") && objectPropertiesList.getDefaultValueInternal() != null) {
                        ProjectDetails projectDetails = new ProjectDetails();
                        projectDetails.setOrderId(objectPropertiesList.getDefaultValueInternal());
                        projectDetails.setOrderNo(objectPropertiesList.getDefaultValue());
                        projectDetails.setOrderDescription(null);

                        projectDetailsListTemp.add(projectDetails);
                    }
                    dialogLabelCommon = objectPropertiesList.getFieldDescription();
                    documentAddPresenter = new DocumentAddPresenter(this, "0");
                    documentAddPresenter.getEnabledProjectSecurity();
                    pd.show();
                } else {
                    commonService.showToast(getString(R.string.Str_Show_Toast_Error), MyApplication.getAppContext());
                }
                break;

            case "REPLAY_EXPECTED_FROM":
                if (commonService.checkConnection()) {
                    // Unlike ORDER_ID, only the text is checked here, so a null internal value can
                    // still be stored as the login name.
                    if (!editText.getText().toString().equalsIgnoreCase("")) {
                        GetUserListResponse getUserListResponse = new GetUserListResponse();
                        getUserListResponse.setLoginName(objectPropertiesList.getDefaultValueInternal());
                        getUserListResponse.setUserName(objectPropertiesList.getDefaultValue());

                        getUserListTemp.add(getUserListResponse);
                    }

                    AdvancedSearchPresenter advancedSearchPresenter = new AdvancedSearchPresenter(this);
                    advancedSearchPresenter.getUsersPre(null, null);
                    pd.show();
                } else {
                    commonService.showToast(getString(R.string.Str_Show_Toast_Error), MyApplication.getAppContext());
                }

                break;


            case "DOC_NO":
                // Removing every compound drawable also turns off the clear/numbering tap, because
                // that handler reacts only while a right drawable is present.
                if (canChangeNumber == 0) {
                    new CommonDialog(getContext(), getString(R.string.Str_Document_Number_Cannot_Change)).show();
                    editText.setClickable(true);
                    editText.setCursorVisible(false);
                    editText.setFocusable(false);
                    editText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                }

                break;

            default:

                if (objectPropertiesList.getIsCustomProperty() == 1) {

                    if (objectPropertiesList.getLovType() == 1 || objectPropertiesList.getLovType() == 2) {
                        if (commonService.checkConnection()) {
                            Boolean b = true;
                            // stringListLov records which fields have already been seeded. The
                            // values in a field's text become LOV entries only on the first open,
                            // so reopening does not add duplicates. The LOV request below still
                            // runs on every open.
                            for (int i = 0; i < stringListLov.size(); i++) {
                                if (stringListLov.get(i).equalsIgnoreCase(objectPropertiesList.getFieldName())) {
                                    b = false;
                                }
                            }
                            if (b) {
                                stringListLov.add(objectPropertiesList.getFieldName());
                                String stringToShow = editText.getText().toString();
                                String stringLov = objectPropertiesList.getLovIds();
                                if (!stringToShow.equalsIgnoreCase("")) {
                                    // Entries are paired by position: the i-th comma-separated
                                    // text goes with the i-th LOV id. For example, text "A,B" with
                                    // ids "4,7" gives (A,4) and (B,7). For type 1, the ids string
                                    // needs at least as many items as the text, or indexing fails.
                                    String[] stringToShowSplit = stringToShow.split(",");
                                    String[] stringLovItems = stringLov.split(",");
                                    for (int i = 0; i < stringToShowSplit.length; i++) {
                                        CustomPropertyLOV customPropertyLOV = new CustomPropertyLOV();
                                        customPropertyLOV.setClassId(objectPropertiesList.getDefaultValueInternalId());
                                        // The internal default value must parse as an integer, or
                                        // parseInt throws NumberFormatException.
                                        customPropertyLOV.setCharId(Integer.parseInt(objectPropertiesList.getDefaultValueInternal()));
                                        customPropertyLOV.setDescription(stringToShowSplit[i]);
                                        customPropertyLOV.setValueDescription(stringToShowSplit[i]);
                                        // Type 2 entries always get id 0. Only type 1 entries also
                                        // go into the Add list.
                                        if (objectPropertiesList.getLovType() != 2) {
                                            customPropertyLOV.setID(Integer.parseInt(stringLovItems[i]));
                                        } else {
                                            customPropertyLOV.setID(0);
                                        }

                                        customPropertyLOV.setIsSelected(0);
                                        customPropertyLOV.setValue(stringToShowSplit[i]);
                                        customPropertyLOVListTempNew.add(customPropertyLOV);

                                        if (objectPropertiesList.getLovType() == 1) {
                                            customPropertyLovListTempNewAdd.add(customPropertyLOV);
                                        }
                                    }

                                }
                            }
                            MobileObjectFieldSettings mos = new MobileObjectFieldSettings();
                            mos.setClassId(objectPropertiesList.getDefaultValueInternalId());
                            mos.setFieldName(objectPropertiesList.getDefaultValueInternal());
                            strCustomPropertyFrom = "control";
                            documentAddPresenter = new DocumentAddPresenter(this, "0");
                            documentAddPresenter.getCustomPropertyLov(mos, genealogyKey, EnumeratorValues.ObjectType.DOCUMENT.getObjectType(), projectId, folderNumber, 0, null);
                            pd.show();

                        } else {
                            commonService.showToast(getString(R.string.Str_Show_Toast_Error), MyApplication.getAppContext());
                        }

                    }
                    // A number picker opens for control type 4 with data type 0 or 2, using the
                    // field's precision and scale.
                    if (objectPropertiesList.getControlType() == 4 && (objectPropertiesList.getDataType() == 2 || objectPropertiesList.getDataType() == 0)) {

                        NumberPickerDialog numberPickerDialog = new NumberPickerDialog(getActivity(), objectPropertiesList.getPrecision(), objectPropertiesList.getScale(), objectPropertiesList.getFieldDescription(), editText.getText().toString());
                        numberPickerDialog.show();
                        numberPickerDialog.setNumberPickerDialogListener(new NumberPickerDialogListener() {
                            @Override
                            public void numberpickerdialogvalue(String number) {
                                editText.setText(number);
                                if (objectPropertiesList.getIsCustomProperty() == 1) {
                                    // Matches are first replaced by null and removed afterwards.
                                    // Removing inside the loop would shift the next element into
                                    // index i, and the loop would skip it. The null sweep also
                                    // drops any null that was already in the list.
                                    for (int i = 0; i < saveCustomPropertyList.size(); i++) {
                                        if (saveCustomPropertyList.get(i).getCustomPropertyFieldName().equalsIgnoreCase(objectPropertiesList.getFieldName())) {
                                            saveCustomPropertyList.remove(i);
                                            saveCustomPropertyList.add(i, null);
                                        }
                                    }

                                    while (saveCustomPropertyList.remove(null)) ;
                                }

                                // The old entry for this field was removed above, so the list ends
                                // with exactly one entry per field, holding the new number.
                                SaveCustomProperty saveCustomPropertyItems = new SaveCustomProperty();
                                saveCustomPropertyItems.setProcessId(1);
                                saveCustomPropertyItems.setObjectType(10);
                                saveCustomPropertyItems.setCustomPropertyFieldName(objectPropertiesList.getFieldName());
                                saveCustomPropertyItems.setDataType(0);
                                saveCustomPropertyItems.setLovID(0);
                                saveCustomPropertyItems.setObjectId(genealogyKey);
                                saveCustomPropertyItems.setCustomPropertyValue(number);
                                saveCustomPropertyList.add(saveCustomPropertyItems);

                                setDefaultValue("custom", 1, number, "", objectPropertiesList);
                            }

                            @Override
                            public void numberpickerdialogCanceled() {

                            }
                        });

                    }
                    // dateFrom tells the date callback that the result belongs to a custom
                    // property.
                    if (objectPropertiesList.getDataType() == 3) {
                        calendar_custom = Calendar.getInstance();
                        dateFrom = "customProperty";
                        if (editText.getText().toString().equalsIgnoreCase("")) {
                            // Calendar.MONTH is zero-based, and so is the month argument of
                            // DatePickerDialog, so it is passed unchanged.
                            int day = calendar_custom.get(Calendar.DAY_OF_MONTH);
                            int month = calendar_custom.get(Calendar.MONTH);
                            int year = calendar_custom.get(Calendar.YEAR);
                            new DatePickerDialog(getActivity(), this, year, month, day).show();
                        } else {
                            try {
                                Log.d("CorrespondenceAdditiona", "controlOpener: " + sharedpreferences.getString("CommonDateFormat", "dd/MMM/yyyy hh:mm aaa"));
                                // The field text is parsed with the stored date format, or
                                // "dd/MMM/yyyy hh:mm aaa" if none is stored. If parsing fails, the
                                // exception is only logged and no picker opens.
                                SimpleDateFormat sdf = new SimpleDateFormat(sharedpreferences.getString("CommonDateFormat", "dd/MMM/yyyy hh:mm aaa"));
                                String dateToPick = editText.getText().toString();
                                Date date = sdf.parse(dateToPick);
                                calendar_custom.setTime(date);
                                int day = calendar_custom.get(Calendar.DAY_OF_MONTH);
                                int month = calendar_custom.get(Calendar.MONTH);
                                int year = calendar_custom.get(Calendar.YEAR);
                                new DatePickerDialog(getActivity(), this, year, month, day).show();

                            } catch (Exception e) {
                                Log.d("CorrespondenceAdditiona", "controlOpener: " + e.getMessage());
                            }


                        }
                    }
                }

                break;
        }
    }

    /**
     * Installs a touch handler: tapping the right drawable clears the field and resets the model
     * values tied to it. For DOC_NO, the tap opens numbering instead of clearing.
     */
    private void clearEditTextValue(final EditText et, final String fromWhichEt) {

        et.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Index 2 of getCompoundDrawables() is the right drawable; the order is left, top,
                // right, bottom.
                final int DRAWABLE_RIGHT = 2;
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    // Only react to a tap on the right-hand drawable of the field
                    if (et.getCompoundDrawables()[DRAWABLE_RIGHT] != null && event.getRawX() >= (et.getRight() - et.getCompoundDrawables()[DRAWABLE_RIGHT].getBounds().width())) {
                        et.setLongClickable(false);
                        if (!et.getText().toString().equalsIgnoreCase("")) {
                            // DOC_NO text is never cleared here; tapping it with text present
                            // leads to the numbering screen.
                            if (fromWhichEt.equalsIgnoreCase("DOC_NO")) {
                                editTextNumber = et;
                                if (editTextNumber.getText().toString().equalsIgnoreCase("")) {
                                    // While secondClick is -1 and a template id is known, the
                                    // first tap loads the numbering blocks. The increment makes
                                    // the next tap go straight to the numbering screen.
                                    if (templateIdDummy > 0) {
                                        if (secondClick == -1) {
                                            clicked = "true";
                                            secondClick = secondClick + 1;
                                            documentAddPresenter = new DocumentAddPresenter(CorrespondenceAdditionalInformationDialog.this, "0");
                                            documentAddPresenter.getLoadNumberingBlocksPre(templateIdDummy);
                                        } else {
                                            goToNumberingTemplate();
                                        }
                                    } else {
                                        goToNumberingTemplate();
                                    }
                                } else {
                                    goToNumberingTemplate();
                                }
                            } else {
                                et.setText("");
                            }

                            // Each of the following blocks resets the model value behind one
                            // specific field after its text has been cleared.
                            if (fromWhichEt.equalsIgnoreCase("ORDER_ID")) {
                                projectDetailsListTemp.clear();
                                addBasicDocument.setProjectId(-2);
                                projectId = -2;
                                setDefaultValue("ORDER_ID", 0, null, null, null);
                            }
                            if (fromWhichEt.equalsIgnoreCase("Priority")) {
                                addCorrespondenceDocument.setAgeingDaysPriority(null);
                                setDefaultValue("AGEING_DAYS_PRIORITY", 0, null, null, null);

                            }
                            if (fromWhichEt.equalsIgnoreCase("Expected Receive Back")) {
                                // In Edit mode the cleared value is stored as an empty string;
                                // otherwise it is stored as null. The same rule applies to the
                                // reference number and description below.
                                if (operation.equalsIgnoreCase("Edit")) {
                                    addCorrespondenceDocument.setExpectedReplyReceiptDate("");
                                    setDefaultValue("EXPECTED_REPLY_RECEIPT_DATE", 0, "", null, null);
                                } else {
                                    addCorrespondenceDocument.setExpectedReplyReceiptDate(null);
                                    setDefaultValue("EXPECTED_REPLY_RECEIPT_DATE", 0, null, null, null);
                                }

                            }
                            if (fromWhichEt.equalsIgnoreCase("REPLAY_EXPECTED_FROM")) {
                                addCorrespondenceDocument.setReplyExpectedFrom(null);
                                getUserListTemp.clear();
                                setDefaultValue("REPLAY_EXPECTED_FROM", 0, null, null, null);
                            }
                            // The tag holds the field's property metadata. It may be absent, so
                            // every use below checks for null.
                            ObjectPropertiesList objectPropertiesList = (ObjectPropertiesList) et.getTag();
                            if (objectPropertiesList != null) {
                                if (objectPropertiesList.getFieldName().equalsIgnoreCase("CORRESPONDENCE_REF_NO")) {
                                    if (operation.equalsIgnoreCase("Edit")) {
                                        addBasicDocument.setCorresRefNumber("");
                                    } else {
                                        addBasicDocument.setCorresRefNumber(null);
                                    }
                                }
                                if (objectPropertiesList.getFieldName().equalsIgnoreCase("DOC_DESCRIPTION")) {
                                    if (operation.equalsIgnoreCase("Edit")) {
                                        addBasicDocument.setDocumentDescription("");
                                    } else {
                                        addBasicDocument.setDocumentDescription(null);
                                    }

                                }
                                if (objectPropertiesList.getFieldName().equalsIgnoreCase("DOC_NO")) {

                                }
                            }
                            // All LOV entries whose char id matches this field's internal value
                            // are dropped, using the same null-marking sweep as above so no
                            // element is skipped.
                            if ((objectPropertiesList != null) && objectPropertiesList.getIsCustomProperty() == 1 && objectPropertiesList.getDefaultValueInternal() != null) {
                                if (!objectPropertiesList.getDefaultValueInternal().equalsIgnoreCase("")) {
                                    for (int i = 0; i < customPropertyLOVListTempNew.size(); i++) {
                                        if (customPropertyLOVListTempNew.get(i).getCharId() == Integer.parseInt(objectPropertiesList.getDefaultValueInternal())) {
                                            customPropertyLOVListTempNew.remove(i);
                                            customPropertyLOVListTempNew.add(i, null);
                                        }
                                    }
                                    while (customPropertyLOVListTempNew.remove(null)) ;
                                }
                            }

                            // Saved custom property entries for the field are kept but blanked
                            // (empty value, LOV id 0) rather than removed.
                            for (int i = 0; i < saveCustomPropertyList.size(); i++) {
                                if (objectPropertiesList != null && objectPropertiesList.getFieldName().equalsIgnoreCase(saveCustomPropertyList.get(i).getCustomPropertyFieldName())) {
                                    saveCustomPropertyList.get(i).setCustomPropertyValue("");
                                    saveCustomPropertyList.get(i).setLovID(0);
                                }
                            }
                            if (objectPropertiesList != null && objectPropertiesList.getIsCustomProperty() == 1) {
                                setDefaultValue(objectPropertiesList.getFieldName(), 1, null, null, objectPropertiesList);
                            }

                        } else if (fromWhichEt.equalsIgnoreCase("DOC_NO")) {
                            editTextNumber = et;
                            if (editTextNumber.getText().toString().equalsIgnoreCase("")) {
                                if (templateIdDummy > 0) {
                                    if (secondClick == -1) {
                                        clicked = "true";
                                        secondClick = secondClick + 1;
                                        documentAddPresenter = new DocumentAddPresenter(CorrespondenceAdditionalInformationDialog.this, "0");
                                        documentAddPresenter.getLoadNumberingBlocksPre(templateIdDummy);
                                    } else {
                                        goToNumberingTemplate();
                                    }
                                } else {
                                    goToNumberingTemplate();
                                }
                            } else {
                                goToNumberingTemplate();
                            }
                        }

                        return true;
                    }
                }

                return false;
            }
        });
    }

    /**
     * Builds the inputs for the numbering screen and opens it. Nothing opens when
     * gen_num_on_release is 1.
     */
    private void goToNumberingTemplate() {
        clicked = "";
        secondClick = secondClick + 1;

        saveCustomPropertyListForNumberTemplte.clear();

        // Only the value and char id of each LOV entry are passed on. The list is rebuilt from
        // scratch on every call.
        for (int i = 0; i < customPropertyLOVListTempNew.size(); i++) {
            SaveCustomProperty saveCustomProperty = new SaveCustomProperty();
            saveCustomProperty.setCustomPropertyValue(customPropertyLOVListTempNew.get(i).getValue());
            saveCustomProperty.setCharId(customPropertyLOVListTempNew.get(i).getCharId());
            saveCustomPropertyListForNumberTemplte.add(saveCustomProperty);
        }

        // The first selected project's order number is sent, or an empty string when no order is
        // set.
        if (projectDetailsListTemp.size() > 0) {
            projectIdToSendToNumbrTemplte = projectDetailsListTemp.get(0).getOrderNo();
        } else {
            projectIdToSendToNumbrTemplte = "";
        }
        if (gen_num_on_release != 1) {
            // When state is true the user is asked first. The Yes label is on the negative button
            // and opens the screen with state as it is. The No label is on the positive button and
            // takes the false-state path.
            if (state) {
                AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                builder.setTitle(R.string.Str_alert);
                builder.setMessage(R.string.str_deleted_no_validation);
                builder.setNegativeButton(R.string.Str_Yes, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        intentToNumberingTemplate();
                        dialog.dismiss();
                    }
                });
                builder.setPositiveButton(R.string.Str_No, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        intentToNumberingTemplateWithFalseState();
                        dialog.dismiss();
                    }
                });
                builder.show();

            } else {
                intentToNumberingTemplate();
            }
        }
    }

    private void intentToNumberingTemplate() {
        Intent intent = new Intent(getContext(), NumberingTemplate.class);
        intent.putExtra("GetDocumentPropertiesResponse", getDocumentPropertiesResponse);
        intent.putExtra("getDeletedNumbersResponse", getDeletedNumbersResponse);
        // This cast needs the list instance to be Serializable; otherwise it throws
        // ClassCastException at runtime.
        intent.putExtra("saveCustomPropertyList", (Serializable) saveCustomPropertyListForNumberTemplte);
        intent.putExtra("from", "correspondence");
        intent.putExtra("folderNumber", folderNumber);
        intent.putExtra("geno_key", genealogyKey);
        intent.putExtra("objectType", 19);
        intent.putExtra("projectId", projectId);
        // The "canChangeNumber" extra carries canChangeNumberingLogic, not canChangeNumber.
        intent.putExtra("canChangeNumber", canChangeNumberingLogic);
        intent.putExtra("templateIdDummy", templateIdDummy);
        intent.putExtra("state", state);

        // state is sent twice, under "state" and under "showHideBtn".
        intent.putExtra("showHideBtn", state);
        intent.putExtra("showGenNumOnly", "");

        intent.putExtra("projectIdToSendToNumbrTemplte", projectIdToSendToNumbrTemplte);
        startActivity(intent);
    }


}
